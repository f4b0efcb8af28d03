/*
 * Holds one booking record as a mutable bean. The constructor takes every value at once, and the
 * fields are then read or replaced through plain getters and setters, with no validation or
 * copying on either side. Identifiers for module, service, stay, user, hotel and booking items are
 * ints, while dates, hours, timestamps and comments stay as strings. The one computed value is
 * getts_m, which parses the ts string into epoch milliseconds on each call. The seating and
 * proposal lists and the three PriceConcepts objects are held by reference, so changes made
 * through a returned list show up in this booking.
 */
package smart.norbetia.modulos;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public  class Datos_Reserva {
    private int id;
    private int cmsModule;
    private int service;
    private int stay;
    private int user;
    private int hotel;
    private String room_number;
    private String name;
    private String creationDateTime;
    private int bookingSystem;
    private String bookingHour;
    private String bookingDate;
    private int turn;
    private int status;
    private String ts;
    private String comment;
    private int customData_pax;
    private boolean mobileBooking;
    private String customData_voucher_code;
    private int customData_campaign;
    private int customData_bookingItem_combo;
    private int customData_bookingItem_product;
    private int customData_bookingItem_productType;
    private int customData_bookingItem_tableType;
    /**
     * Seating ids as boxed Integers. The list passed in is the same object that is stored and
     * later returned, so the caller and this booking share it.
     */
    private ArrayList<Integer> listSeatings;
    private double bookingPrice;
    private double bookingFinalPrice;
    private String Coment_Propousal;
    /**
     * Shared by reference in the same way as listSeatings: nothing here copies it or checks it for
     * null.
     */
    private ArrayList<Propousal>ArrayPropousal;
    /**
     * Raw price text kept beside the three PriceConcepts objects below. Nothing in this class
     * derives one from the other or keeps them consistent.
     */
    private String priceConcepts;
    /**
     * Prices split by adults, kids and babies. The constructor receives these in the reverse order
     * of their declaration here.
     */
    private PriceConcepts PriceConceptsAdults;
    private PriceConcepts PriceConceptsKids;
    private PriceConcepts PriceConceptsBabies;
    private int court;
    private int shared;
    /**
     * Written only through setts_m. The constructor leaves it at 0, and getts_m derives its result
     * from ts rather than reading this field.
     */
    private long ts_m;
    private String serviceComment;

    /**
     * Argument order differs from field order in two places. mobileBooking comes before
     * customData_pax, and the PriceConcepts objects arrive as babies, kids, adults, while the
     * fields are declared adults, kids, babies. Positional callers must follow the signature, or
     * the values land in the wrong fields. Every argument is stored as given, and ts_m is not
     * among them.
     */
    public Datos_Reserva(int id, int cmsModule, int service, int stay, int user, int hotel, String room_number, String name, String creationDateTime, int bookingSystem, String bookingHour, String bookingDate, int turn, int status, String ts, String comment,boolean mobileBooking, int customData_pax, String customData_voucher_code, int customData_campaign, int customData_bookingItem_combo, int customData_bookingItem_product, int customData_bookingItem_productType, int customData_bookingItem_tableType, ArrayList<Integer> listSeatings, double bookingPrice, double bookingFinalPrice, String coment_Propousal,  ArrayList<Propousal> arrayPropousal,String priceConcepts,PriceConcepts PriceConceptsBabies,PriceConcepts PriceConceptsKids,PriceConcepts PriceConceptsAdults,int court,int shared,String serviceComment) {
        this.id = id;
        this.cmsModule = cmsModule;
        this.service = service;
        this.stay = stay;
        this.user = user;
        this.hotel = hotel;
        this.room_number = room_number;
        this.name = name;
        this.creationDateTime = creationDateTime;
        this.bookingSystem = bookingSystem;
        this.bookingHour = bookingHour;
        this.bookingDate = bookingDate;
        this.turn = turn;
        this.status = status;
        this.ts = ts;
        this.comment = comment;
        this.mobileBooking = mobileBooking;
        this.customData_pax = customData_pax;
        this.customData_voucher_code = customData_voucher_code;
        this.customData_campaign = customData_campaign;
        this.customData_bookingItem_combo = customData_bookingItem_combo;
        this.customData_bookingItem_product = customData_bookingItem_product;
        this.customData_bookingItem_productType = customData_bookingItem_productType;
        this.customData_bookingItem_tableType = customData_bookingItem_tableType;
        // Kept by reference: later edits to the caller's list change this booking's seatings.
        this.listSeatings = listSeatings;
        this.bookingPrice = bookingPrice;
        this.bookingFinalPrice = bookingFinalPrice;
        this.Coment_Propousal = coment_Propousal;
        this.ArrayPropousal = arrayPropousal;
        this.priceConcepts=priceConcepts;
        // Each PriceConcepts parameter is matched to its field by name here, so the unusual
        // parameter order does not swap them.
        this.PriceConceptsAdults=PriceConceptsAdults;
        this.PriceConceptsKids=PriceConceptsKids;
        this.PriceConceptsBabies=PriceConceptsBabies;
        this.court=court;
        this.shared=shared;
        this.serviceComment=serviceComment;
    }

    public int getCourt() {
        return court;
    }
    public void setCourt(int court) {
        this.court = court;
    }
    public int getShared() {
        return shared;
    }
    public void setShared(int shared) {
        this.shared = shared;
    }

    public PriceConcepts getPriceConceptsBabies() {
        return PriceConceptsBabies;
    }

    public void setPriceConceptsBabies(PriceConcepts priceConceptsBabies) {
        PriceConceptsBabies = priceConceptsBabies;
    }

    public PriceConcepts getPriceConceptsKids() {
        return PriceConceptsKids;
    }

    public void setPriceConceptsKids(PriceConcepts priceConceptsKids) {
        PriceConceptsKids = priceConceptsKids;
    }

    public PriceConcepts getPriceConceptsAdults() {
        return PriceConceptsAdults;
    }

    public void setPriceConceptsAdults(PriceConcepts priceConceptsAdults) {
        PriceConceptsAdults = priceConceptsAdults;
    }

    public String getPriceConcepts() {
        return priceConcepts;
    }

    public void setPriceConcepts(String priceConcepts) {
        this.priceConcepts = priceConcepts;
    }

    public String getComent_Propousal() {
        return Coment_Propousal;
    }

    public void setComent_Propousal(String coment_Propousal) {
        Coment_Propousal = coment_Propousal;
    }

    /**
     * Returns the live list rather than a copy, so adding or removing proposals through it changes
     * this booking.
     */
    public ArrayList<Propousal> getArrayPropousal() {
        return ArrayPropousal;
    }

    public void setArrayPropousal(ArrayList<Propousal> arrayPropousal) {
        ArrayPropousal = arrayPropousal;
    }

    /**
     * Stored independently of bookingPrice. Nothing here derives one from the other or checks
     * which is larger.
     */
    public double getBookingFinalPrice() {
        return bookingFinalPrice;
    }

    public void setBookingFinalPrice(double bookingFinalPrice) {
        this.bookingFinalPrice = bookingFinalPrice;
    }

    public double getBookingPrice() {
        return bookingPrice;
    }

    public void setBookingPrice(double bookingPrice) {
        this.bookingPrice = bookingPrice;
    }

    public int getid() {
        return this.id;
    }

    public void setid(int id) {
        this.id = id;
    }
    public int getCmsModule() {
        return this.cmsModule;
    }

    public void setCmsModule(int cmsModule) {
        this.cmsModule = cmsModule;
    }
    public int getservice() {
        return this.service;
    }

    public void setservice(int service) {
        this.service = service;
    }
    public int getstay() {
        return this.stay;
    }

    public void setstay(int stay) {
        this.stay = stay;
    }
    public int getuser() {
        return this.user;
    }

    public void setuser(int user) {
        this.user = user;
    }
    public int gethotel() {
        return this.hotel;
    }

    public void sethotel(int hotel) {
        this.hotel = hotel;
    }
    public String getroom_number() {
        return this.room_number;
    }

    public void setroom_number(String room_number) {
        this.room_number = room_number;
    }
    public String getname() {
        return this.name;
    }

    public void setname(String name) {
        this.name = name;
    }
    public String getcreationDateTime() {
        return this.creationDateTime;
    }

    public void setcreationDateTime(String creationDateTime) {
        this.creationDateTime = creationDateTime;
    }
    public int getbookingSystem() {
        return this.bookingSystem;
    }

    public void setbookingSystem(int bookingSystem) {
        this.bookingSystem = bookingSystem;
    }
    public String getbookingHour() {
        return this.bookingHour;
    }

    public void setbookingHour(String bookingHour) {
        this.bookingHour = bookingHour;
    }
    public String getbookingDate() {
        return this.bookingDate;
    }

    public void setbookingDate(String bookingDate) {
        this.bookingDate = bookingDate;
    }
    public int getturn() {
        return this.turn;
    }

    public void setturn(int turn) {
        this.turn = turn;
    }
    public int getstatus() {
        return this.status;
    }

    public void setstatus(int status) {
        this.status = status;
    }
    public String getts() {
        return this.ts;
    }

    public void setts(String ts) {
        this.ts = ts;
    }
    // Timestamp string parsed to milliseconds, or 0 when there is none
    public long getts_m() {

        Date Fechaoperar = null;
        // A new formatter is built on every call, which avoids sharing SimpleDateFormat, a class
        // that is not safe for concurrent use. The pattern expects a four-digit year, then
        // two-digit month and day, then 24-hour hours, minutes and seconds. Parsing uses the
        // device's default time zone, so the same ts yields different milliseconds on devices set
        // to different zones.
        DateFormat  inputFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


        long timeInMiliSeconds;

        // A null ts skips parsing entirely and gives 0.
        if(this.ts!=null)
        {
            try {
                // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead
                // of failing; for example, month 13 becomes January of the following year. Text
                // after the seconds is ignored, because parse only needs a match at the start of
                // the string.
                Fechaoperar  = inputFormatter.parse(this.ts);
            } catch (ParseException e) {
                // The exception is printed and swallowed here, not passed on to the caller.
                e.printStackTrace();
            }

            // getTime counts milliseconds since the Unix epoch in UTC, whatever zone the text was
            // read in.
            timeInMiliSeconds = Fechaoperar.getTime();
        }
        else
        {
            timeInMiliSeconds=0;
        }
        return timeInMiliSeconds ;


    }

    public void setts_m(long ts_m) {
        this.ts_m = ts_m;
    }
    public String getcomment() {
        return this.comment;
    }

    public void setcomment(String comment) {
        this.comment = comment;
    }
    public int getcustomData_pax() {
        return this.customData_pax;
    }

    public void setcustomData_pax(int customData_pax) {
        this.customData_pax = customData_pax;
    }

    public boolean isMobileBooking() {
        return mobileBooking;
    }

    public void setMobileBooking(boolean mobileBooking) {
        this.mobileBooking = mobileBooking;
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

    /**
     * Returns the stored list itself, so callers that modify it change this booking.
     */
    public ArrayList<Integer> getlistSeatings() {
        return listSeatings;
    }

    public void setlistSeatings(ArrayList<Integer> listSeatings) {
        this.listSeatings = listSeatings;
    }

    public String getServiceComment() {
        return serviceComment;
    }

    public void setServiceComment(String serviceComment) {
        this.serviceComment = serviceComment;
    }
}
