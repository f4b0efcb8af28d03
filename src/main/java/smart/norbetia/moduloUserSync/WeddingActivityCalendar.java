/*
 * Value holder for one calendar slot of a wedding activity, linked to a wedding and an activity by
 * numeric id. Date, start and end are kept as text and the duration as an int. getts_m is the only
 * method with logic: it parses ts into epoch milliseconds.
 */
package smart.norbetia.moduloUserSync;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class WeddingActivityCalendar {
    private int id;
    private int wedding;
    private int activity;
    private int duration;
    private String date;
    private String starts;
    private String ends;
    private String ts;
    private long ts_m;

    /**
     * Fills every field except ts_m, which keeps its default of 0; nothing checks duration against
     * starts and ends.
     */
    public WeddingActivityCalendar(int mId, int mWedding, int mActivity, String mTs, String mDate, String mStarts, String mEnds, int mDuration){
        id=mId;
        wedding=mWedding;
        activity=mActivity;
        date=mDate;
        starts=mStarts;
        ends=mEnds;
        duration=mDuration;
        ts=mTs;
    }
    // getters y setters

    public int getid() {return id;	}

    public void setid(int id) {this.id = id;}

    public int getwedding() {return wedding;	}

    public void setwedding(int wedding) {this.wedding = wedding;	}

    public int getactivity() {return activity;	}

    public void setactivity(int activity) {this.activity = activity;	}

    public int getduration() {return duration;	}

    public void setduration(int duration) {this.duration = duration;	}

    public String getdate() {return date;	}

    public void setdate(String date) {this.date = date;	}

    public String getstarts() {return starts;	}

    public void setstarts(String starts) {this.starts = starts;	}

    public String getends() {return ends;	}

    public void setends(String ends) {this.ends = ends;	}

    public String getts() {return ts;	}

    public void setts(String ts) {this.ts = ts;	}

    /**
     * Returns 0 when ts is null or does not match the pattern; otherwise it returns the parsed
     * time in the default zone as milliseconds.
     */
    public long getts_m() {

        long milliseconds=0;
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (ts != null) {
            try {
                Date d = df.parse(ts);
                milliseconds = d.getTime();
            } catch (ParseException e)
            {
                // The failure is only printed, and the method still returns 0.
                e.printStackTrace();
            }
        }
        return milliseconds;
    }

    public void setts_m(long timeStamp) {this.ts_m = timeStamp;}
}
