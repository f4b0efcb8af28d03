/*
 * Holds one show entry as a flat record of ints, doubles, booleans and Strings. All 22 values are
 * supplied through one constructor, and each has its own getter and setter. The class computes
 * nothing: prices, capacity and times are stored exactly as passed, with no checks between fields,
 * so callers that need consistent data must enforce it themselves.
 */
package smart.norbetia.modulos;

public class Clase_Theme_Park_Shows {
    private int id;
    private int season;
    private String starts;
    private String ends;
    /**
     * The duration is not derived from starts and ends, so the three can disagree. For example,
     * starts and ends an hour apart with a duration of 30 are stored as given.
     */
    private int duration;
    /**
     * The three prices are set independently; nothing ties kidsPrice or babiesPrice to
     * adultsPrice, and negative values are accepted.
     */
    private double adultsPrice;
    private double kidsPrice;
    private double babiesPrice;
    /**
     * bookingsQuota is a double while minPax and maxPax are ints, and this class never compares
     * them.
     */
    private double bookingsQuota;
    /**
     * No check keeps minPax at or below maxPax; a record built with minPax 10 and maxPax 4 is
     * stored unchanged.
     */
    private int minPax;
    private int maxPax;
    /**
     * The three flags are independent booleans set by position in the constructor as
     * letsplayEnabled, turnStatus and seasonLocked, so a swapped argument is not caught by the
     * compiler.
     */
    private boolean letsplayEnabled;
    private boolean turnStatus;
    private boolean seasonLocked;
    private String turnName;
    private String ts;
    private int module;
    private int category;

    public int getId_item() {
        return id_item;
    }

    public void setId_item(int id_item) {
        this.id_item = id_item;
    }

    /**
     * These fields are declared between accessors. Their placement has no effect because they have
     * no initializers and the constructor assigns every one of them.
     */
    private int id_item;
    private String date;
    private int id_complex;

    public String getText_desc() {
        return text_desc;
    }

    public void setText_desc(String text_desc) {
        this.text_desc = text_desc;
    }

    private String text_desc;

    public int getId_complex() {
        return id_complex;
    }

    public void setId_complex(int id_complex) {
        this.id_complex = id_complex;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getModule() {
        return module;
    }

    public void setModule(int module) {
        this.module = module;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getTurnName() {
        return turnName;
    }

    public void setTurnName(String turnName) {
        this.turnName = turnName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSeason() {
        return season;
    }

    public void setSeason(int season) {
        this.season = season;
    }

    public String getStarts() {
        return starts;
    }

    public void setStarts(String starts) {
        this.starts = starts;
    }

    public String getEnds() {
        return ends;
    }

    public void setEnds(String ends) {
        this.ends = ends;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public double getAdultsPrice() {
        return adultsPrice;
    }

    public void setAdultsPrice(double adultsPrice) {
        this.adultsPrice = adultsPrice;
    }

    public double getKidsPrice() {
        return kidsPrice;
    }

    public void setKidsPrice(double kidsPrice) {
        this.kidsPrice = kidsPrice;
    }

    public double getBabiesPrice() {
        return babiesPrice;
    }

    public void setBabiesPrice(double babiesPrice) {
        this.babiesPrice = babiesPrice;
    }

    public double getBookingsQuota() {
        return bookingsQuota;
    }

    public void setBookingsQuota(double bookingsQuota) {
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

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    /**
     * Arguments are positional, and many neighbouring parameters share a type. adultsPrice,
     * kidsPrice, babiesPrice and bookingsQuota are four doubles in a row; letsplayEnabled,
     * turnStatus and seasonLocked are three booleans; module, category and id_item are consecutive
     * ints. Swapping any of them compiles silently and only shows up as wrong data later.
     */
    public Clase_Theme_Park_Shows(int id, int season, String starts, String ends, int duration, double adultsPrice, double kidsPrice, double babiesPrice, double bookingsQuota, int minPax, int maxPax, boolean letsplayEnabled, boolean turnStatus, boolean seasonLocked, String turnName, String ts, int module, int category, int id_item, String date, int id_complex, String text_desc) {
        this.id = id;
        this.season = season;
        this.starts = starts;
        this.ends = ends;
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
        this.ts = ts;
        this.module = module;
        this.category = category;
        this.id_item = id_item;
        this.date = date;
        this.id_complex = id_complex;
        this.text_desc = text_desc;
    }
}
