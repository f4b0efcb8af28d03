/*
 * Holds one wedding activity's fields, plus the raw JSON node of its calendar entries and an
 * Android Context. Both are kept only so getWeddingCalendarActivity can pass them to
 * FuncionesUserSync. The calendar entries stay unparsed until that getter is called. getts_m turns
 * the text timestamp into epoch milliseconds on demand.
 */
package smart.norbetia.moduloUserSync;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class WeddingActivity {
    private int id;
    private int wedding;
    private String name;
    private String description;
    private int place;
    private double longitude;
    private double latitude;
    private int hotelId;
    private int hotelLevel;
    private String ts;
    private long ts_m;
    private ArrayList<Integer> images;
    /**
     * Raw JSON for this activity's calendar entries, kept unparsed and read only by
     * getWeddingCalendarActivity.
     */
    JsonNode calendarItems;
    Context contexto;

    /**
     * Sets each field from its argument except ts_m, which stays 0; images and calendarItems keep
     * the caller's references.
     */
    public WeddingActivity(JsonNode calendarItems, Context contexto, int mId, int mWedding, String mTs, String mName, String mDescription, ArrayList<Integer> mImages, int mPlace, double mLongitude, double mLatitude, int mHotelId, int mHotelLevel){
        id=mId;
        wedding=mWedding;
        name=mName;
        description=mDescription;
        images=mImages;
        place=mPlace;
        longitude=mLongitude;
        latitude=mLatitude;
        hotelId=mHotelId;
        hotelLevel=mHotelLevel;
        ts=mTs;
        this.calendarItems=calendarItems;
        this.contexto=contexto;
    }
    // getters y setters

    public int getid() {return id;	}

    public void setid(int id) {this.id = id;}

    public int getwedding() {return wedding;	}

    public void setwedding(int wedding) {this.wedding = wedding;	}

    public String getname() {return name;	}

    public void setname(String name) {this.name = name;	}

    public String getdescription() {return description;	}

    public void setdescription(String description) {this.description = description;	}

    public int getplace() {return place;	}

    public void setplace(int place) {this.place = place;	}

    public double getlongitude() {return longitude;	}

    public void setlongitude(double longitude) {this.longitude = longitude;	}

    public double getlatitude() {return latitude; }

    public void setlatitude(double latitude) {this.latitude = latitude;	}

    public int gethotelId() {return hotelId;	}

    public void sethotelId(int hotelId) {this.hotelId = hotelId;	}

    public int gethotelLevel() {return hotelLevel; }

    public void sethotelLevel(int hotelLevel) {this.hotelLevel = hotelLevel;}

    public String getts() {return ts;	}

    public void setts(String ts) {this.ts = ts;	}

    /**
     * Same conversion as in Wedding: ts is parsed with the pattern below in the default time zone,
     * and null or unparsable text gives 0.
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
                // The failure is only printed, and 0 is returned.
                e.printStackTrace();
            }
        }
        return milliseconds;
    }

    public void setts_m(long timeStamp) {this.ts_m = timeStamp;}

    public ArrayList<Integer> getimages(){	return images;	}

    public void setimages(ArrayList<Integer> images){	this.images = images;	}

    /**
     * Builds the calendar list from the stored JSON through FuncionesUserSync on every call; no
     * result is kept on this object.
     */
    public ArrayList<WeddingActivityCalendar> getWeddingCalendarActivity(){
        return FuncionesUserSync.getWeddingCalendarItems(contexto, calendarItems);
    }
}
