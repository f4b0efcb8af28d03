/*
 * Holds one voucher campaign as plain mutable fields set through a single positional constructor
 * and then read or changed through getters and setters. Two accessors compute values instead of
 * returning fields: getts_m turns the ts text into epoch milliseconds on each call, and
 * getimagesString converts the image id list into strings. The images list is stored and returned
 * by reference, so the constructor's caller, getimages callers and this object all work on one
 * shared list.
 */
package smart.norbetia.moduloUserSync;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * No equals or hashCode override is present, so Campaign instances compare by identity even when
 * their ids match.
 */
public class Campaign
{

    private int cancelledVouchers;
    private int createdBy;
    private int creationLimit;
    private String deliveryFrom;
    private String deliveryTo;
    /**
     * Hotel, Description and Name start with a capital letter, unlike the other fields; their
     * accessors are getHotel, getDescription and getName, while most others keep the field's
     * lowercase first letter after get, as in getid.
     */
    private int Hotel;
    /**
     * Voucher counters and limits are stored as given; nothing in this class checks that expired,
     * redeemed or cancelled counts stay within generatedVouchers or any limit.
     */
    private int expiredVouchers;
    private int generatedVouchers;
    private int id;
    private int itemId;
    private int itemType;
    private int maxPaxPerVoucher;
    private int maxVouchersToReddemByPurchase;
    private int minimumPurchase;
    private int redeemedVouchers;
    private int redemptionLimit;
    private boolean sameVoucherAssignmentForAll;
    private int status;
    private boolean targetedCampaign;
    private String Description;
    private String Name;
    private int tipeId;
    private int valueType;
    private String voucherAssignment;
    private String voucherAssignmentFilter;
    private int voucherValue;
    private int vouchersToAssign;
    private String ts;
    private long ts_m;
    /**
     * May be null; getimagesString treats null as an empty list, while getimages returns the null
     * unchanged.
     */
    private ArrayList<Integer> images;

    /**
     * Parameters follow field declaration order, with hotel, description and name in lowercase, ts
     * next to last and images last. Most parameters are adjacent ints, so a swapped argument
     * compiles and lands silently in the wrong field. ts_m is not assigned here.
     */
    public Campaign(int cancelledVouchers, int createdBy, int creationLimit, String deliveryFrom, String deliveryTo, int hotel, int expiredVouchers, int generatedVouchers, int id, int itemId, int itemType, int maxPaxPerVoucher, int maxVouchersToReddemByPurchase, int minimumPurchase, int redeemedVouchers, int redemptionLimit, boolean sameVoucherAssignmentForAll, int status, boolean targetedCampaign, String description, String name, int tipeId, int valueType, String voucherAssignment, String voucherAssignmentFilter, int voucherValue, int vouchersToAssign, String ts, ArrayList<Integer> images) {
        this.cancelledVouchers = cancelledVouchers;
        this.createdBy = createdBy;
        this.creationLimit = creationLimit;
        this.deliveryFrom = deliveryFrom;
        this.deliveryTo = deliveryTo;
        // No this. prefix is needed because Java names are case-sensitive: the lowercase parameter
        // hotel does not shadow the field Hotel. The same holds for Description and Name below.
        Hotel = hotel;
        this.expiredVouchers = expiredVouchers;
        this.generatedVouchers = generatedVouchers;
        this.id = id;
        this.itemId = itemId;
        this.itemType = itemType;
        this.maxPaxPerVoucher = maxPaxPerVoucher;
        this.maxVouchersToReddemByPurchase = maxVouchersToReddemByPurchase;
        this.minimumPurchase = minimumPurchase;
        this.redeemedVouchers = redeemedVouchers;
        this.redemptionLimit = redemptionLimit;
        this.sameVoucherAssignmentForAll = sameVoucherAssignmentForAll;
        this.status = status;
        this.targetedCampaign = targetedCampaign;
        Description = description;
        Name = name;
        this.tipeId = tipeId;
        this.valueType = valueType;
        this.voucherAssignment = voucherAssignment;
        this.voucherAssignmentFilter = voucherAssignmentFilter;
        this.voucherValue = voucherValue;
        this.vouchersToAssign = vouchersToAssign;
        this.ts = ts;
        // Stores the caller's list reference rather than a copy, so later changes the caller makes
        // to that list show up in this campaign.
        this.images = images;
    }

    public int getcancelledVouchers() {
        return cancelledVouchers;
    }

    public void setcancelledVouchers(int cancelledVouchers) {
        this.cancelledVouchers = cancelledVouchers;
    }

    public int getcreatedBy() {
        return createdBy;
    }

    public void setcreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public int getcreationLimit() {
        return creationLimit;
    }

    public void setcreationLimit(int creationLimit) {
        this.creationLimit = creationLimit;
    }

    public String getdeliveryFrom() {
        return deliveryFrom;
    }

    public void setdeliveryFrom(String deliveryFrom) {
        this.deliveryFrom = deliveryFrom;
    }

    public String getdeliveryTo() {
        return deliveryTo;
    }

    public void setdeliveryTo(String deliveryTo) {
        this.deliveryTo = deliveryTo;
    }

    public int getHotel() {
        return Hotel;
    }

    public void setHotel(int hotel) {
        Hotel = hotel;
    }

    public int getexpiredVouchers() {
        return expiredVouchers;
    }

    public void setexpiredVouchers(int expiredVouchers) {
        this.expiredVouchers = expiredVouchers;
    }

    public int getgeneratedVouchers() {
        return generatedVouchers;
    }

    public void setgeneratedVouchers(int generatedVouchers) {
        this.generatedVouchers = generatedVouchers;
    }

    public int getid() {
        return id;
    }

    public void setid(int id) {
        this.id = id;
    }

    public int getitemType() {
        return itemType;
    }

    public void setitemType(int itemType) {
        this.itemType = itemType;
    }

    public int getitemId() {
        return itemId;
    }

    public void setitemId(int itemId) {
        this.itemId = itemId;
    }

    public int getmaxPaxPerVoucher() {
        return maxPaxPerVoucher;
    }

    public void setmaxPaxPerVoucher(int maxPaxPerVoucher) {
        this.maxPaxPerVoucher = maxPaxPerVoucher;
    }

    public int getmaxVouchersToReddemByPurchase() {
        return maxVouchersToReddemByPurchase;
    }

    public void setmaxVouchersToReddemByPurchase(int maxVouchersToReddemByPurchase) {
        this.maxVouchersToReddemByPurchase = maxVouchersToReddemByPurchase;
    }

    public int getminimumPurchase() {
        return minimumPurchase;
    }

    public void setminimumPurchase(int minimumPurchase) {
        this.minimumPurchase = minimumPurchase;
    }

    public int getredeemedVouchers() {
        return redeemedVouchers;
    }

    public void setredeemedVouchers(int redeemedVouchers) {
        this.redeemedVouchers = redeemedVouchers;
    }

    public int getredemptionLimit() {
        return redemptionLimit;
    }

    public void setredemptionLimit(int redemptionLimit) {
        this.redemptionLimit = redemptionLimit;
    }

    public boolean getsameVoucherAssignmentForAll() {
        return sameVoucherAssignmentForAll;
    }

    public void setsameVoucherAssignmentForAll(boolean sameVoucherAssignmentForAll) {
        this.sameVoucherAssignmentForAll = sameVoucherAssignmentForAll;
    }

    public int getstatus() {
        return status;
    }

    public void setstatus(int status) {
        this.status = status;
    }

    public boolean gettargetedCampaign() {
        return targetedCampaign;
    }

    public void settargetedCampaign(boolean targetedCampaign) {
        this.targetedCampaign = targetedCampaign;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int gettipeId() {
        return tipeId;
    }

    public void settipeId(int tipeId) {
        this.tipeId = tipeId;
    }

    public int getvalueType() {
        return valueType;
    }

    public void setvalueType(int valueType) {
        this.valueType = valueType;
    }

    public String getvoucherAssignment() {
        return voucherAssignment;
    }

    public void setvoucherAssignment(String voucherAssignment) {
        this.voucherAssignment = voucherAssignment;
    }

    public String getvoucherAssignmentFilter() {
        return voucherAssignmentFilter;
    }

    public void setvoucherAssignmentFilter(String voucherAssignmentFilter) {
        this.voucherAssignmentFilter = voucherAssignmentFilter;
    }

    public int getvoucherValue() {
        return voucherValue;
    }

    public void setvoucherValue(int voucherValue) {
        this.voucherValue = voucherValue;
    }

    public int getvouchersToAssign() {
        return vouchersToAssign;
    }

    public void setvouchersToAssign(int vouchersToAssign) {
        this.vouchersToAssign = vouchersToAssign;
    }

    public String getts()
    {
        return ts;
    }


    public void setts(String ts) {
        this.ts = ts;
    }


    /**
     * Converts ts to epoch milliseconds on each call, using the JVM default time zone for the
     * wall-clock fields; returns 0 when ts is null or does not parse.
     */
    public long getts_m() {

        Date mydate = null;
        // A fresh formatter per call keeps concurrent callers from sharing SimpleDateFormat state,
        // which that class does not guard.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long z = 0;

        if(this.ts != null)
        {
            try {
                // Parsing starts at the first character and stops after the seconds field, so
                // trailing text such as .0 is ignored; the formatter is lenient, so hour 24 rolls
                // over to 00 of the following day.
                mydate = sdf.parse(this.ts);
            } catch (ParseException e) {
                // The exception is printed and swallowed; mydate stays null and the method returns
                // 0.
                e.printStackTrace();
            }
            if (mydate != null) {
                z =  mydate.getTime();
            }
        }
        // Two ts values one minute apart produce results 60000 apart.
        return z;
    }

    public void setts_m(long ts_m) {
        this.ts_m = ts_m;
    }

    /**
     * Returns the stored list itself, so adding or removing ids through it changes this campaign's
     * images.
     */
    public ArrayList<Integer> getimages() {
        return images;
    }

    public void setimages(ArrayList<Integer> images) {
        this.images = images;
    }

    /**
     * Builds a new list of decimal strings in the same order as images; for example ids 12 and 7
     * give "12" and "7".
     */
    public ArrayList<String> getimagesString()
    {
        ArrayList<String> ArrayStrinsIds = new ArrayList<>();
        // A null images list yields an empty list, so this method never returns null.
        if(this.images != null) {
            for (int i = 0; i < this.images.size(); i++) {
                // String.valueOf receives the boxed Integer, so a null element becomes the text
                // null instead of throwing.
                ArrayStrinsIds.add(String.valueOf(this.images.get(i)));
            }
        }
        return ArrayStrinsIds;
    }
}
