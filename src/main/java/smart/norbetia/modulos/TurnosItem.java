/*
 * Holds one turn's schedule, pricing and booking limits as a mutable record: whole-number prices
 * for adults, kids and babies, a bookings quota, minimum and maximum pax, three flags, a season
 * number and name, start and end strings and a timestamp string ts. The constructor fills every
 * field except ts_m, and each field has a plain getter and setter. The one derived value is
 * getts_m, which parses ts into epoch milliseconds on each call instead of returning the stored
 * ts_m.
 */
package smart.norbetia.modulos;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TurnosItem {

    private int id;
    private String starts;
    private int duration;
    private int adultsPrice;
    private int kidsPrice;
    private int babiesPrice;
    private int bookingsQuota;
    private int minPax;
    private int maxPax;
    private boolean letsplayEnabled;
    private boolean turnStatus;
    private boolean seasonLocked;
    private String turnName;
    private int season;
    private String ends;
    /**
     * Text timestamp that getts_m parses; it must match yyyy-MM-dd HH:mm:ss for getts_m to return
     * anything but 0.
     */
    private String ts;
    /**
     * Written only by setts_m and never read here; the constructor leaves it at 0 and getts_m
     * ignores it.
     */
    private long ts_m;


    /**
     * Takes every field except ts_m in declaration order and checks no argument, so nulls or a
     * minPax above maxPax are kept as given.
     */
    public TurnosItem(int id, String starts, int duration, int adultsPrice, int kidsPrice, int babiesPrice, int bookingsQuota, int minPax, int maxPax, boolean letsplayEnabled, boolean turnStatus, boolean seasonLocked, String turnName, int season, String ends, String ts) {
        this.id = id;
        this.starts = starts;
        this.duration = duration;
        this.adultsPrice = adultsPrice;
        this.kidsPrice = kidsPrice;
        this.babiesPrice = babiesPrice;
        this.bookingsQuota = bookingsQuota;
        this.minPax = minPax;
        this.maxPax = maxPax;
        this.letsplayEnabled = letsplayEnabled;
        this.turnStatus = turnStatus;
        this.seasonLocked = seasonLocked;
        this.turnName = turnName;
        this.season = season;
        this.ends = ends;
        this.ts = ts;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStarts() {
        return starts;
    }

    public void setStarts(String starts) {
        this.starts = starts;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getAdultsPrice() {
        return adultsPrice;
    }

    public void setAdultsPrice(int adultsPrice) {
        this.adultsPrice = adultsPrice;
    }

    public int getKidsPrice() {
        return kidsPrice;
    }

    public void setKidsPrice(int kidsPrice) {
        this.kidsPrice = kidsPrice;
    }

    public int getBabiesPrice() {
        return babiesPrice;
    }

    public void setBabiesPrice(int babiesPrice) {
        this.babiesPrice = babiesPrice;
    }

    public int getBookingsQuota() {
        return bookingsQuota;
    }

    public void setBookingsQuota(int bookingsQuota) {
        this.bookingsQuota = bookingsQuota;
    }

    public int getMinPax() {
        return minPax;
    }

    public void setMinPax(int minPax) {
        this.minPax = minPax;
    }

    public int getMaxPax() {
        return maxPax;
    }

    public void setMaxPax(int maxPax) {
        this.maxPax = maxPax;
    }

    public boolean isLetsplayEnabled() {
        return letsplayEnabled;
    }

    public void setLetsplayEnabled(boolean letsplayEnabled) {
        this.letsplayEnabled = letsplayEnabled;
    }

    public boolean isTurnStatus() {
        return turnStatus;
    }

    public void setTurnStatus(boolean turnStatus) {
        this.turnStatus = turnStatus;
    }

    public boolean isSeasonLocked() {
        return seasonLocked;
    }

    public void setSeasonLocked(boolean seasonLocked) {
        this.seasonLocked = seasonLocked;
    }

    public String getTurnName() {
        return turnName;
    }

    public void setTurnName(String turnName) {
        this.turnName = turnName;
    }

    public int getSeason() {
        return season;
    }

    public void setSeason(int season) {
        this.season = season;
    }


    public String getEnds() {
        return ends;
    }

    public void setEnds(String ends) {
        this.ends = ends;
    }

    public String getts() {
        return ts;
    }

    public void setts(String ts) {
        this.ts = ts;
    }


    /**
     * Parses ts with a new SimpleDateFormat on each call, reading it in the device's default time
     * zone, and returns milliseconds since the epoch. A null ts, or text the pattern cannot match
     * such as a value without the time part, returns 0 after printing the stack trace, so that 0
     * cannot be told apart from the epoch itself. Text after the seconds is ignored, and because
     * the formatter is lenient an out-of-range field such as minute 75 rolls over into the next
     * hour.
     */
    public long getts_m() {

        long millisecond = 0;
        Date d = null;
        final DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        if (this.ts != null) {
            try {
                d = formatter.parse(this.ts);
                millisecond = d.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return millisecond;
    }

    /**
     * Stores a value that getts_m never returns; callers of getts_m still get the value parsed
     * from ts.
     */
    public void setts_m(long ts_m) {
        this.ts_m = ts_m;
    }
}
