/*
 * Models one event activity built from synced data: plain fields (ids, name, place, coordinates,
 * hotel, attachment) are stored as given, while calendar items, speakers and surveys are kept as
 * raw Jackson JsonNode trees along with an Android Context. The list getters pass those trees and
 * the Context to FuncionesUserSync each time they are called. Conversion therefore happens on read
 * rather than at construction, and a setter that replaces a tree changes what the next read
 * returns. The timestamp string ts is parsed into epoch milliseconds on demand.
 */
package smart.norbetia.moduloUserSync;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class EventActivity {

    private int id;
    private int congress;
    private String name;
    private String description;
    private ArrayList<Integer> images;
    private int place;
    private int pdfAttachment;
    private double longitude;
    private double latitude;
    private int hotelId;
    private int hotelLevel;
    private String ts;
    private long ts_m;
    /**
     * Raw JSON for calendar entries; getWeddingCalendarActivity and getEventCalendarActivity both
     * read this one node, each converting it into its own entry type.
     */
    private JsonNode calendarItems;
    /**
     * Kept for the object's lifetime and passed to each of the four FuncionesUserSync conversions
     * below.
     */
    Context contexto;
    private JsonNode speakers;
    private String namePlace;
    private int moduloPlace;
    boolean userQuestionsEnabled;
    private JsonNode surveys;

    /**
     * Parameter order differs from the field order: moduloPlace comes before namePlace, and the
     * surveys tree arrives last as surveys_aux, so positional callers must follow this signature
     * rather than the field list.
     */
    public EventActivity(JsonNode calendarItems, Context contexto, int id, int congress, String ts, String name, String description, ArrayList<Integer> images,
                         int place, double longitude, double latitude, int moduloPlace, String namePlace, int hotelId, int hotelLevel, int pdfAttachment, JsonNode speakers, boolean userQuestionsEnabled, JsonNode surveys_aux) {
        this.id = id;
    	this.congress= congress;
        this.name = name;
        this.description = description;
        this.images = images;
        this.place = place;
        this.longitude = longitude;
        this.latitude = latitude;
        this.hotelId = hotelId;
        this.hotelLevel = hotelLevel;
        this.ts = ts;
        this.calendarItems = calendarItems;
        this.contexto = contexto;
        this.pdfAttachment = pdfAttachment;
        this.speakers = speakers;
        this.setModuloPlace(moduloPlace);
        this.setNamePlace(namePlace);
        this.userQuestionsEnabled = userQuestionsEnabled;
        this.surveys = surveys_aux;

    }

    public int getid() {
		return id;
	}

	public void setid(int id) {
		this.id = id;
	}

    public int getcongress() {
        return congress;
    }

    public void setcongress(int congress) {
        this.congress = congress;
    }

    public int getpdfAttachment() {
        return pdfAttachment;
    }

    public void setpdfAttachment(int pdfAttachment) {
        this.pdfAttachment = pdfAttachment;
    }


    public String getname() {
		return name;
	}

	public void setname(String name) {
		this.name = name;
	}

	public String getdescription() {
		return description;
	}

	public void setdescription(String description) {
		this.description = description;
	}

	public int getplace() {
		return place;
	}

	public void setplace(int place) {
		this.place = place;
	}

	public double getlongitude() {
		return longitude;
	}

	public void setlongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getlatitude() {
		return latitude;
	}

	public void setlatitude(double latitude) {
		this.latitude = latitude;
	}

	public int gethotelId() {
		return hotelId;
	}

	public void sethotelId(int hotelId) {
		this.hotelId = hotelId;
	}

	public int gethotelLevel() {
		return hotelLevel;
	}

	public void sethotelLevel(int hotelLevel) {
		this.hotelLevel = hotelLevel;
	}

	public String getts() {
		return ts;
	}

	public void setts(String ts) {
		this.ts = ts;
	}

    public long getts_m() {

        long milliseconds = 0;

        // The pattern expects year-month-day, a space, then a 24-hour hour:minute:second.
        // SimpleDateFormat reads it in the device's default time zone, so the same ts yields
        // different milliseconds on devices set to different zones.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        if (ts != null) {
            Date d = null;
            try {
                d = formatter.parse(ts);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // unparseable timestamps count as 0
            if (d != null) {
                milliseconds = d.getTime();
            }
        }

        // A null ts never reaches the parser and also yields 0, so a missing timestamp and one
        // that fails to parse give the same result.
        return milliseconds;

    }


    public void setts_m(long ts_m) {
        this.ts_m = ts_m;
    }


    public ArrayList<Integer> getimages() {
        return images;
    }

    public void setimages(ArrayList<Integer> images) {
        this.images = images;
    }


    public ArrayList<WeddingActivityCalendar> getWeddingCalendarActivity() {

        ArrayList<WeddingActivityCalendar> calendarActivity = FuncionesUserSync.getWeddingCalendarItems(this.contexto, this.calendarItems);
        return calendarActivity;

    }

    public ArrayList<EventActivityCalendar> getEventCalendarActivity() {

        // Besides the raw items, this activity's name, place, moduloPlace and namePlace are passed
        // along, so changing them through their setters alters the entries produced by later
        // calls.
        ArrayList<EventActivityCalendar> eventCalendarActivity = FuncionesUserSync.getEventCalendarItems(this.contexto, this.calendarItems, this.name, this.place, this.moduloPlace, this.namePlace);
        return eventCalendarActivity;

    }

    public ArrayList<String> getSpeakers() {

        ArrayList<String> speakersActivity = FuncionesUserSync.getEventSpeakersActivity(this.contexto, this.speakers);
        return speakersActivity;

    }

    public void setSpeakers(JsonNode speakers) {

        this.speakers = speakers;

    }

    public String getNamePlace() {
        return namePlace;
    }

    public void setNamePlace(String namePlace) {
        this.namePlace = namePlace;
    }

    public int getModuloPlace() {
        return moduloPlace;
    }

    public void setModuloPlace(int moduloPlace) {
        this.moduloPlace = moduloPlace;
    }


    public boolean getUserQuestionsEnabled() {

        return this.userQuestionsEnabled;
    }

    public void setUserQuestionsEnabled(boolean questions) {

        this.userQuestionsEnabled = questions;
    }

    public ArrayList<EventSurvey> getSurveys() {

        // The survey tree is converted together with congress, name and id; this local list
        // shadows the surveys field, which holds the raw JSON.
        ArrayList<EventSurvey> surveys = FuncionesUserSync.getEventActivitySurveys(this.contexto, this.surveys, this.congress, this.name, this.id);
        return surveys;

    }

    public void setSurveys(JsonNode surveys) {

        this.surveys = surveys;

    }


}
