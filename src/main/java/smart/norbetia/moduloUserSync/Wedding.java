/*
 * Holds one wedding's fields as plain values, plus an Android Context and a node string. Those two
 * are kept only so the bride, groom, attendant and activity lookups can be handed to
 * FuncionesUserSync. Scalar fields are set by the constructor and changed through setters. The
 * related people and activities are never stored here; they are fetched through a delegated call
 * each time they are asked for.
 */
package smart.norbetia.moduloUserSync;

import android.content.Context;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Wedding {
    /**
     * Passed through to every FuncionesUserSync lookup and not read anywhere else in this class.
     */
    private Context contexto;
    /**
     * Identifies this wedding to the FuncionesUserSync lookups for its people and activities.
     */
    private String nodo;
    private int id;
    private int establishment;
    private String startDate;
    private String endDate;
    private int status;
    private String weddingCode;
    private String name;
    private String description;
    private int place;
    private double longitude;
    private double latitude;
    private int hotelId;
    private int hotelLevel;
    private String ts;
    private long ts_m;
    /**
     * Holds the same list object the caller passed in, so later changes to that list show through
     * getimages.
     */
    private ArrayList<Integer> images;

    /**
     * Every argument goes into its field, but ts_m stays at its default of 0; nodo and contexto
     * come first here but are assigned last.
     */
    public Wedding(String nodo, Context contexto, int mId, int mEstablishment, String mStartDate, String mEndDate, int mStatus, String mWeddingCode, String mTs, String mName, String mDescription, ArrayList<Integer> mImages, int mPlace, double mLongitude, double mLatitude, int mHotelId, int mHotelLevel){
        id=mId;
        establishment=mEstablishment;
        startDate=mStartDate;
        endDate=mEndDate;
        status=mStatus;
        weddingCode=mWeddingCode;
        ts=mTs;
        name=mName;
        description=mDescription;
        images=mImages;
        place=mPlace;
        longitude=mLongitude;
        latitude=mLatitude;
        hotelId=mHotelId;
        hotelLevel=mHotelLevel;
        this.contexto=contexto;
        this.nodo=nodo;
    }
    // getters y setters

    public int getid() {return id;	}

    public void setid(int id) {this.id = id;}

    public int getestablishment() {return establishment;	}

    public void setestablishment(int establishment) {this.establishment = establishment;	}

    public String getstartDate() {return startDate;	}

    public void setstartDate(String startDate) {this.startDate = startDate;	}

    public String getendDate() {return endDate;	}

    public void setendDate(String endDate) {this.endDate = endDate;	}

    public int getstatus() {return status;	}

    public void setstatus(int status) {this.status = status;	}

    public String getweddingCode() {return weddingCode;	}

    public void setweddingCode(String weddingCode) {this.weddingCode = weddingCode;	}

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
     * Parses ts again on every call and returns epoch milliseconds, read in the device's default
     * time zone. A null ts and one that fails to parse both return 0, so callers cannot tell them
     * from a real zero.
     */
    public long getts_m() {

        long milliseconds=0;
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // calls.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (ts != null) {
            try {
                Date d = df.parse(ts);
                milliseconds = d.getTime();
            } catch (ParseException e)
            {
                // The failure is only printed; control falls through and the starting value of 0
                // is returned.
                e.printStackTrace();
            }
        }
        return milliseconds;
    }

    public void setts_m(long timeStamp) {this.ts_m = timeStamp;}

    public ArrayList<Integer> getimages(){	return images;	}

    public void setimages(ArrayList<Integer> images){	this.images = images;	}

    /**
     * Delegates with the role string "bride"; nothing is cached, so each call repeats the lookup.
     */
    public WeddingPerson getBride(){
        return FuncionesUserSync.getWeddingPerson(contexto, nodo, "bride");
    }

    public WeddingPerson getGroom(){
        return FuncionesUserSync.getWeddingPerson(contexto, nodo, "groom");
    }

    /**
     * Attendants are looked up by node alone, with no role string, unlike getBride and getGroom.
     */
    public ArrayList<WeddingPerson> getAttendants(){
        return FuncionesUserSync.getWeddingAttendants(contexto, nodo);
    }

    public ArrayList<WeddingActivity> getActivities(){
        return FuncionesUserSync.getWeddingActivities(contexto, nodo);
    }

}
