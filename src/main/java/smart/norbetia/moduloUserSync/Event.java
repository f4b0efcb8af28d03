/*
 * Holds one event: scalar fields, four raw Jackson JsonNode trees for activities, attendants,
 * speakers and companies, and an Android Context, all supplied to a single positional constructor.
 * The list accessors keep no parsed results; each call hands the stored node and context to
 * FuncionesUserSync and returns whatever it builds, so repeated calls rebuild the lists. getts_m
 * parses the ts text into epoch milliseconds on demand and returns 0 when ts is absent or
 * unparseable.
 */
package smart.norbetia.moduloUserSync;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Event
{

    /**
     * These are compile-time constants, so their values are copied into any class that reads them;
     * changing one requires recompiling those callers too.
     */
    public final static String EVENT_ABOUT = "about";
    public final static String EVENT_ACTIVITIES = "activities";
    public final static String EVENT_INFO = "info";
    public final static String EVENT_RULES = "rules";
    public final static String EVENT_COMPANIES= "companies";
    public final static String EVENT_SPEAKERS = "speakers";
    public final static String EVENT_ATTENDANTS = "attendants";

    public final static String EVENT_ACTIVITYSURVEY = "activitysurvey";
    public final static String EVENT_SURVEY_QUESTIONS = "activitysurveyquestions";
    public final static String EVENT_ASKSPEAKER = "askspeaker";

    private int id;
    private int establishment;
    private String startDate;
    private String endDate;
    private int status;
    private String name;
    private String description;
    private int place;
    /**
     * Coordinates are stored as given without range checks; the constructor takes longitude before
     * latitude.
     */
    private double longitude;
    private double latitude;
    private int hotelId;
    private int hotelLevel;
    private int moduloPlace;
    private String namePlace;
    private String congressCode;
    private String facebookUrl;
    private String twitterHashtag;
    private String twitterUrl;

    private String template;

    private String ts;
    private long ts_m;
    private ArrayList<Integer> images;

    /**
     * Kept for the object's lifetime and passed on by every list accessor below.
     */
    private Context contexto;

    /**
     * Raw trees stay unparsed until an accessor asks FuncionesUserSync to read them.
     */
    private JsonNode activities;
    private JsonNode attendants;
    private JsonNode speakers;
    private JsonNode companies;

    /**
     * Parameters do not follow field order: contexto comes first, congressCode and ts precede
     * name, images sits between description and place, and longitude precedes latitude. Adjacent
     * int, double and String parameters let a swapped argument compile and be stored silently in
     * the wrong field. ts_m is not assigned here.
     */
    public Event(Context contexto, int id, int establishment, String startDate, String endDate, int status, String congressCode, String ts, String name, String description, ArrayList<Integer> images, int place, double longitude, double latitude, int moduloPlace, String namePlace, int hotelId, int hotelLevel, String facebookUrl, String twitterHashtag, String twitterUrl, String template, JsonNode activities, JsonNode attendants, JsonNode speakers, JsonNode companies) {
        this.id = id;
        this.establishment = establishment;
        this.startDate = startDate;
        this.endDate = endDate;
        this.status = status;
        this.ts = ts;
        this.name = name;
        this.description = description;
        this.images = images;
        this.place = place;
        this.longitude = longitude;
        this.latitude = latitude;
        this.hotelId = hotelId;
        this.hotelLevel = hotelLevel;
        this.congressCode = congressCode;
        this.facebookUrl = facebookUrl;
        this.twitterHashtag = twitterHashtag;
        this.twitterUrl = twitterUrl;
        this.template = template;
        this.activities = activities;
        this.attendants = attendants;
        this.speakers = speakers;
        this.companies = companies;
        // These setters only assign, so calling them here has the same effect as the direct
        // assignments above.
        this.setModuloPlace(moduloPlace);
        this.setNamePlace(namePlace);
        this.contexto = contexto;
    }

    public int getid() {
        return id;
    }

    public void setid(int id) {
        this.id = id;
    }

    public int getestablishment() {
        return establishment;
    }

    public void setestablishment(int establishment) {
        this.establishment = establishment;
    }

    public String getstartDate() {
        return startDate;
    }

    public void setstartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getendDate() {
        return endDate;
    }

    public void setendDate(String endDate) {
        this.endDate = endDate;
    }

    public int getstatus() {
        return status;
    }

    public void setstatus(int status) {
        this.status = status;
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

    public String getCongressCode() {
        return congressCode;
    }

    public void setCongressCode(String congressCode) {
        this.congressCode = congressCode;
    }

    public String getFacebookUrl() {
        return facebookUrl;
    }

    public void setFacebookUrl(String facebookUrl) {
        this.facebookUrl = facebookUrl;
    }

    public String getTwitterHashtag() {
        return twitterHashtag;
    }

    public void setTwitterHashtag(String twitterHashtag) {
        this.twitterHashtag = twitterHashtag;
    }

    public String getTwitterUrl() {
        return twitterUrl;
    }

    public void setTwitterUrl(String twitterUrl) {
        this.twitterUrl = twitterUrl;
    }

    public String getts() {
        return ts;
    }

    public void setts(String ts) {
        this.ts = ts;
    }

    /**
     * Returns the epoch milliseconds of ts, read in the JVM default time zone and computed afresh
     * on every call; 0 means ts was null or did not parse.
     */
    public long getts_m() {

        Date mydate = null;
        // Each call builds its own formatter, so concurrent calls share no SimpleDateFormat state.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        long z = 0;

        if (this.ts != null)
        {
            try {
                // Trailing characters after the seconds are ignored and lenient parsing rolls
                // seconds over: 10:15:75 is read as 10:16:15.
                mydate = sdf.parse(ts);
            } catch (ParseException e) {
                // The stack trace is printed and the exception dropped; with mydate still null the
                // result stays 0.
                e.printStackTrace();
            }
            if (mydate != null) {
                z = mydate.getTime();
            }
        }
        return z;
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

    public String getTemplate() {
        return template;
    }

    /**
     * Each call passes the context first and the raw activities node second; the returned list is
     * built by FuncionesUserSync, not cached here.
     */
    public ArrayList<EventActivity> getActivities()
    {
        return FuncionesUserSync.getEventActivities(this.contexto, activities);
    }

    /**
     * Looks the id up in the stored activities node via FuncionesUserSync on every call.
     */
    public EventActivity getActivityById(int id)
    {
        return FuncionesUserSync.getEventActivityById(contexto, activities, id);
    }

    /**
     * Unlike the activity methods, this and the speaker and company accessors pass the node first
     * and the context second.
     */
    public ArrayList<EventAttendant> getAttendants()
    {
        return FuncionesUserSync.getEventAttendants(attendants,contexto);
    }

    public ArrayList<EventSpeaker> getSpeakers()
    {
        return FuncionesUserSync.getEventSpeakers(speakers,contexto);
    }

    public ArrayList<EventCompany> getCompanies()
    {
        return FuncionesUserSync.getEventCompanies(companies,contexto);
    }

    public int getModuloPlace() {
        return moduloPlace;
    }

    public void setModuloPlace(int moduloPlace) {
        this.moduloPlace = moduloPlace;
    }

    public String getNamePlace() {
        return namePlace;
    }

    public void setNamePlace(String namePlace) {
        this.namePlace = namePlace;
    }
}
