/*
 * Holds one calendar entry of an event activity: identifiers, the owning activity's name and
 * place, the entry's date, start and end as separate strings, and an integer duration. Values are
 * stored as passed. Two getters turn strings into epoch milliseconds: getts_m parses the ts
 * string, and getts_starts parses date joined with starts. Both use the same pattern and return 0
 * on failure.
 */
package smart.norbetia.moduloUserSync;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EventActivityCalendar {
    private int id;
    private int congress;
    private int activity;
    private String date;
    private String starts;
    private String ends;
    private String ts;
    private long ts_m;
    private String nameActivity;
    private int place;
    private String namePlace;
    private int moduloPlace;
    private boolean userQuestionsEnabled;
    private int duration;


    /**
     * Positional order matters: ts comes before date, duration sits after ends, and moduloPlace
     * precedes namePlace, unlike the field declarations.
     */
    public EventActivityCalendar(int id, int congress, int activity, String ts, String date, String starts, String ends, int duration, String nameActivity, int place, int moduloPlace, String namePlace, boolean userQuestionsEnabled) {
        this.id = id;
        this.congress = congress;
        this.activity = activity;
        this.date = date;
        this.starts = starts;
        this.ends = ends;
        this.duration = duration;
        this.nameActivity = nameActivity;
        this.place = place;
        this.moduloPlace = moduloPlace;
        this.namePlace = namePlace;
        this.ts = ts;
        this.userQuestionsEnabled = userQuestionsEnabled;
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

    public int getactivity() {
        return activity;
    }

    public void setactivity(int activity) {
        this.activity = activity;
    }

    public int getduration() {
        return duration;
    }

    public void setduration(int duration) {
        this.duration = duration;
    }

    public String getdate() {
        return date;
    }

    public void setdate(String date) {
        this.date = date;
    }

    public String getstarts() {
        return starts;
    }

    public void setstarts(String starts) {
        this.starts = starts;
    }


    public String getends() {
        return ends;
    }

    public void setends(String ends) {
        this.ends = ends;
    }

    public String getts() {
        return ts;
    }

    public void setts(String ts) {
        this.ts = ts;
    }

    public long getts_m() {

        long milliseconds = 0;

        // Parsing uses the device's default time zone.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // A null ts skips parsing and yields 0, the same as a string that fails to parse.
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

        return milliseconds;

    }

    public void setts_m(long ts_m) {
        this.ts_m = ts_m;
    }

    /**
     * Builds a start instant by joining date and starts with a space, so date must be
     * year-month-day and starts must be hour:minute:second for the pattern to match.
     */
    public long getts_starts() {

        // Parsing uses the device's default time zone.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long milliseconds = 0;
        // If date is null, the joined text begins with the word null, parsing throws, and the
        // method returns 0; ends and duration play no part here.
        String strdate = date + " " + starts;

        try {
            Date d = formatter.parse(strdate);
            milliseconds = d.getTime();
        } catch (ParseException e) {
            // After a failure, milliseconds keeps its initial 0, which is what the method returns.
            e.printStackTrace();
        }

        return milliseconds;

    }

    public String getNameActivity() {
        return nameActivity;
    }

    public void setNameActivity(String name_activity) {
        this.nameActivity = name_activity;
    }


    public int getPlace() {
        return place;
    }

    public void setPlace(int place) {
        this.place = place;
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

    public boolean getUserQuestionsEnabled() {
        return userQuestionsEnabled;
    }

    public void setUserQuestionsEnabled(boolean userQuestionsEnabled) {
        this.userQuestionsEnabled = userQuestionsEnabled;
    }
}
