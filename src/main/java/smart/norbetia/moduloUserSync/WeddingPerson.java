/*
 * Value holder for one person tied to a wedding by numeric id: name, last name, email, three
 * social profile URLs, image ids and a text timestamp. It has no Context and does no lookups of
 * its own. Wedding's getBride, getGroom and getAttendants return this type. getts_m converts the
 * timestamp text to epoch milliseconds on each call.
 */
package smart.norbetia.moduloUserSync;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class WeddingPerson {
    private int id;
    private int wedding;
    private String name;
    private String lastname;
    private String email;
    private String twitterUrl;
    private String facebookUrl;
    private String googlePlusUrl;
    private String ts;
    private long ts_m;
    private ArrayList<Integer> images;

    /**
     * The argument order differs from the field order: mTs comes third and the social URLs come
     * last. ts_m is left at 0, and images keeps the caller's list.
     */
    public WeddingPerson(int mId, int mWedding, String mTs, String mName, String mLastName, ArrayList<Integer> mImages, String mEmail, String mTwitter, String mFacebook, String mGoogle){
        id=mId;
        wedding=mWedding;
        name=mName;
        lastname=mLastName;
        images=mImages;
        email=mEmail;
        twitterUrl=mTwitter;
        facebookUrl=mFacebook;
        googlePlusUrl=mGoogle;
        ts=mTs;
    }
    // getters y setters

    public int getid() {return id;	}

    public void setid(int id) {this.id = id;}

    public int getwedding() {return wedding;	}

    public void setwedding(int wedding) {this.wedding = wedding;	}

    public String getname() {return name;	}

    public void setname(String name) {this.name = name;	}

    public String getlastname() {return lastname;	}

    public void setlastname(String lastname) {this.lastname = lastname;	}

    public String getemail() {return email;	}

    public void setemail(String email) {this.email = email;	}

    public String gettwitterUrl() {return twitterUrl;	}

    public void settwitterUrl(String twitterUrl) {this.twitterUrl = twitterUrl;	}

    public String getfacebookUrl() {return facebookUrl;	}

    public void setfacebookUrl(String facebookUrl) {this.facebookUrl = facebookUrl;	}

    public String getgooglePlusUrl() {return googlePlusUrl;	}

    public void setgooglePlusUrl(String googlePlusUrl) {this.googlePlusUrl = googlePlusUrl;	}

    public String getts() {return ts;	}

    public void setts(String ts) {this.ts = ts;	}

    /**
     * Null or unparsable ts gives 0; otherwise the text is read with the pattern below in the
     * default time zone.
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

    public ArrayList<Integer> getimages(){	return images;	}

    public void setimages(ArrayList<Integer> images){	this.images = images;	}

}
