/*
 * Holds one booking record as plain mutable fields, filled through a single positional constructor
 * and then read or changed through getters and setters. The only computed value is getts_m, which
 * parses the ts text timestamp into epoch milliseconds each time it is called and returns 0 when
 * that fails. Nothing validates or cross-checks the fields, so counts, prices and the flattened
 * custom-data values hold exactly what the caller passed.
 */
package smart.norbetia.moduloUserSync;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * No equals or hashCode override is present, so two Booking objects with the same id are different
 * keys in hash-based collections and unequal in list lookups.
 */
public class Booking {

    private boolean voucherRedeemed;
    private boolean mobileBooking;
    /**
     * paxAdult, paxChildren and paxBaby are stored separately from totalPax and nothing here sums
     * them, so a caller that changes one count must also set totalPax to keep them in agreement.
     */
    private int paxAdult;
    private int id;
    private String roomNumber;
    private String serviceComment;
    private String name;
    /**
     * creationDatetime and bookingDate stay as unparsed text; ts is the only timestamp this class
     * converts.
     */
    private String creationDatetime;
    private int turn;
    private String bookingDate;
    private int stay;
    private int status;
    private int establishment;
    private int totalPax;
    private int cmsModule;
    private int paxChildren;
    private int duration;
    /**
     * bookingPrice is an int while bookingFinalPrice is a String, and the class never converts
     * between the two.
     */
    private int bookingPrice;
    private int createBy;
    /**
     * customData holds raw text, while the customData_* fields below hold separate values passed
     * to the constructor; nothing here derives one from the other, so updating one side leaves the
     * other unchanged.
     */
    private String customData;
    private int service;
    private String comment;
    private String bookingFinalPrice;
    private int user;
    private String info_json;
    private int customData_pax;
    private String customData_voucher_code;
    private int customData_campaign;
    private int customData_bookingItem_combo;
    private int customData_bookingItem_product;
    private int customData_bookingItem_productType;
    private int customData_bookingItem_tableType;

    private long ts_m;
    /**
     * Source text for getts_m, parsed with the pattern yyyy-MM-dd HH:mm:ss.
     */
    private String ts;
    private int paxBaby;
    private String bookingHour;
    private int bookingSystem;

    /**
     * Parameters do not follow field declaration order: ts, paxBaby, bookingHour and bookingSystem
     * come right after the two flags, before paxAdult and id. With this many adjacent int and
     * String parameters, a swapped argument still compiles and is stored silently in the wrong
     * field. ts_m is not assigned here.
     */
    public Booking(boolean voucherRedeemed, boolean mobileBooking, String ts, int paxBaby, String bookingHour, int bookingSystem, int paxAdult, int id, String roomNumber, String serviceComment, String name, String creationDatetime, int turn, String bookingDate, int stay, int status, int establishment, int totalPax, int cmsModule, int paxChildren, int duration, int bookingPrice, int createBy, String customData, int service, String comment, String bookingFinalPrice, int user, String info_json, int customData_pax, String customData_voucher_code, int customData_campaign, int customData_bookingItem_combo, int customData_bookingItem_product, int customData_bookingItem_productType, int customData_bookingItem_tableType) {
        this.voucherRedeemed = voucherRedeemed;
        this.mobileBooking = mobileBooking;
        this.ts = ts;
        this.paxBaby = paxBaby;
        this.bookingHour = bookingHour;
        this.bookingSystem = bookingSystem;
        this.paxAdult = paxAdult;
        this.id = id;
        this.roomNumber = roomNumber;
        this.serviceComment = serviceComment;
        this.name = name;
        this.creationDatetime = creationDatetime;
        this.turn = turn;
        this.bookingDate = bookingDate;
        this.stay = stay;
        this.status = status;
        this.establishment = establishment;
        this.totalPax = totalPax;
        this.cmsModule = cmsModule;
        this.paxChildren = paxChildren;
        this.duration = duration;
        this.bookingPrice = bookingPrice;
        this.createBy = createBy;
        this.customData = customData;
        this.service = service;
        this.comment = comment;
        this.bookingFinalPrice = bookingFinalPrice;
        this.user = user;
        this.info_json = info_json;
        this.customData_pax = customData_pax;
        this.customData_voucher_code = customData_voucher_code;
        this.customData_campaign = customData_campaign;
        this.customData_bookingItem_combo = customData_bookingItem_combo;
        this.customData_bookingItem_product = customData_bookingItem_product;
        this.customData_bookingItem_productType = customData_bookingItem_productType;
        this.customData_bookingItem_tableType = customData_bookingItem_tableType;
    }

    public int getCustomData_pax() {
        return customData_pax;
    }

    public void setCustomData_pax(int customData_pax) {
        this.customData_pax = customData_pax;
    }

    public String getCustomData_voucher_code() {
        return customData_voucher_code;
    }

    public void setCustomData_voucher_code(String customData_voucher_code) {
        this.customData_voucher_code = customData_voucher_code;
    }

    public int getCustomData_campaign() {
        return customData_campaign;
    }

    public void setCustomData_campaign(int customData_campaign) {
        this.customData_campaign = customData_campaign;
    }

    public int getCustomData_bookingItem_combo() {
        return customData_bookingItem_combo;
    }

    public void setCustomData_bookingItem_combo(int customData_bookingItem_combo) {
        this.customData_bookingItem_combo = customData_bookingItem_combo;
    }

    public int getCustomData_bookingItem_product() {
        return customData_bookingItem_product;
    }

    public void setCustomData_bookingItem_product(int customData_bookingItem_product) {
        this.customData_bookingItem_product = customData_bookingItem_product;
    }

    public int getCustomData_bookingItem_productType() {
        return customData_bookingItem_productType;
    }

    public void setCustomData_bookingItem_productType(int customData_bookingItem_productType) {
        this.customData_bookingItem_productType = customData_bookingItem_productType;
    }

    public int getCustomData_bookingItem_tableType() {
        return customData_bookingItem_tableType;
    }

    public void setCustomData_bookingItem_tableType(int customData_bookingItem_tableType) {
        this.customData_bookingItem_tableType = customData_bookingItem_tableType;
    }

    public String getInfo_json() {
        return info_json;
    }

    public void setInfo_json(String info_json) {
        this.info_json = info_json;
    }

    public int getPaxBaby() {
        return paxBaby;
    }

    public void setPaxBaby(int paxBaby) {
        this.paxBaby = paxBaby;
    }

    public String getBookingHour() {
        return bookingHour;
    }

    public void setBookingHour(String bookingHour) {
        this.bookingHour = bookingHour;
    }

    public int getBookingSystem() {
        return bookingSystem;
    }

    public void setBookingSystem(int bookingSystem) {
        this.bookingSystem = bookingSystem;
    }

    public boolean isVoucherRedeemed() {
        return voucherRedeemed;
    }

    public void setVoucherRedeemed(boolean voucherRedeemed) {
        this.voucherRedeemed = voucherRedeemed;
    }

    public boolean isMobileBooking() {
        return mobileBooking;
    }

    public void setMobileBooking(boolean mobileBooking) {
        this.mobileBooking = mobileBooking;
    }

    public int getPaxAdult() {
        return paxAdult;
    }

    public void setPaxAdult(int paxAdult) {
        this.paxAdult = paxAdult;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getServiceComment() {
        return serviceComment;
    }

    public void setServiceComment(String serviceComment) {
        this.serviceComment = serviceComment;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreationDatetime() {
        return creationDatetime;
    }

    public void setCreationDatetime(String creationDatetime) {
        this.creationDatetime = creationDatetime;
    }

    public int getTurn() {
        return turn;
    }

    public void setTurn(int turn) {
        this.turn = turn;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public void setBookingDate(String bookingDate) {
        this.bookingDate = bookingDate;
    }

    public int getStay() {
        return stay;
    }

    public void setStay(int stay) {
        this.stay = stay;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getEstablishment() {
        return establishment;
    }

    public void setEstablishment(int establishment) {
        this.establishment = establishment;
    }

    public int getTotalPax() {
        return totalPax;
    }

    public void setTotalPax(int totalPax) {
        this.totalPax = totalPax;
    }

    public int getCmsModule() {
        return cmsModule;
    }

    public void setCmsModule(int cmsModule) {
        this.cmsModule = cmsModule;
    }

    public int getPaxChildren() {
        return paxChildren;
    }

    public void setPaxChildren(int paxChildren) {
        this.paxChildren = paxChildren;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getBookingPrice() {
        return bookingPrice;
    }

    public void setBookingPrice(int bookingPrice) {
        this.bookingPrice = bookingPrice;
    }

    public int getCreateBy() {
        return createBy;
    }

    public void setCreateBy(int createBy) {
        this.createBy = createBy;
    }

    public String getCustomData() {
        return customData;
    }

    public void setCustomData(String customData) {
        this.customData = customData;
    }

    public int getService() {
        return service;
    }

    public void setService(int service) {
        this.service = service;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getBookingFinalPrice() {
        return bookingFinalPrice;
    }

    public void setBookingFinalPrice(String bookingFinalPrice) {
        this.bookingFinalPrice = bookingFinalPrice;
    }

    public int getUser() {
        return user;
    }

    public void setUser(int user) {
        this.user = user;
    }

    /**
     * Parses ts on every call and returns its epoch milliseconds, reading the wall-clock fields in
     * the JVM default time zone, so the same text gives different results on devices set to
     * different zones. Returns 0 when ts is null or cannot be parsed.
     */
    public long getts_m()
    {
        Date mydate = null;
        // A formatter created per call shares no state between concurrent callers, which matters
        // because SimpleDateFormat is not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // 0 is the fallback result for every failure path below.
        long z = 0;
        // A null ts skips parsing, so the method returns 0 without printing anything.
        if (ts != null)
        {
            try {
                // parse(String) reads from the start of the text and ignores anything after the
                // pattern, so a value ending in 10:15:30.5 yields the whole second 10:15:30. The
                // default formatter is lenient, so an out-of-range field rolls over: minute 61
                // becomes one minute past the next hour. Text missing the time part throws.
                mydate = sdf.parse(ts);
            } catch (ParseException e) {
                // A failure only prints the stack trace; mydate stays null, so execution falls
                // through and returns 0 instead of propagating the exception.
                e.printStackTrace();
            }
            if (mydate != null) {
                z = mydate.getTime();
            }

        }
        // Results differ by exactly the elapsed milliseconds: two ts values one second apart give
        // numbers 1000 apart.
        return z;
    }

    /**
     * Writes only the ts_m field; ts is left as is, so later getts_m calls still reflect ts.
     */
    public void setts_m(long ts_m) {
        this.ts_m = ts_m;
    }
}
