/*
 * Holds one booking record as plain mutable fields, filled in a single constructor call and then
 * read or changed through paired getters and setters. Dates and times are kept as strings, and
 * getts_m is the one method that computes anything: on each call it parses ts with the pattern
 * "yyyy-MM-dd HH:mm:ss" into epoch milliseconds. The class does no validation, so values, nulls
 * included, are stored exactly as given. The Android Context passed to the constructor is kept on
 * the instance alongside the data.
 */
package smart.norbetia.moduloUserSync;

import android.content.Context;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ExternalBooking       {

    private int pax;
    private int id;
    private int stay;
    private String roomNumber;
    private String creationDatetime;
    /**
     * Kept as free text separate from bookingDate; nothing in the class combines or checks the
     * two.
     */
    private String bookingHour;
    private String bookingDate;
    private String name;
    private String customData;
    /**
     * Expected in the yyyy-MM-dd HH:mm:ss form that getts_m parses.
     */
    private String ts;
    /**
     * Set only through setts_m; getts_m computes its result from ts rather than returning this
     * value.
     */
    private long   ts_m;
    private String comment;
    private String info_json;
    private int child;
    private int establishment;
    private int status;
    private int createdBy;
    /**
     * Held as its own field next to customData; the class never extracts it from the customData
     * string.
     */
    private int customData_pax;
    private String customData_name;
    Context contexto;

    /**
     * Copies each argument into its field with no checks, so nulls and any numbers are stored as
     * passed; ctx goes into contexto.
     */
    public ExternalBooking(int id, int child,int establishment, String roomNumber, String name,
                           String creationDatetime,
                           int createdBy, int pax, String bookingHour, String bookingDate,
                           String customData,int customData_pax,String customData_name,
                           int status, String comment, String ts,Context ctx,String info_json) {
        this.id = id;
        this.child = child;
        // There is no stay parameter, so this assigns the field to itself and stay keeps its
        // default 0 until setstay is called.
        this.stay = stay;
        this.establishment = establishment;
        this.roomNumber = roomNumber;
        this.name = name;
        this.creationDatetime = creationDatetime;
        this.createdBy = createdBy;
        this.pax = pax;
        this.bookingHour = bookingHour;
        this.bookingDate = bookingDate;
        this.customData=customData;
        this.customData_pax=customData_pax;
        this.customData_name=customData_name;
        this.status = status;
        this.comment = comment;
        this.ts = ts;
        this.contexto=ctx;
        this.info_json=info_json;
    }

    public String getInfo_json() {
        return info_json;
    }

    public void setInfo_json(String info_json) {
        this.info_json = info_json;
    }

    public int getCustomData_pax() {
        return customData_pax;
    }

    public void setCustomData_pax(int customData_pax) {
        this.customData_pax = customData_pax;
    }

    public String getCustomData_name() {
        return customData_name;
    }

    public void setCustomData_name(String customData_name) {
        this.customData_name = customData_name;
    }

    public int getid() {
        return id;
    }

    public void setid(int idActual) {
        this.id = idActual;
    }


    public int getchild() {
        return child;
    }

    public void setchild(int idPost) {
        this.child = idPost;
    }

    public int getstay() {
        return stay;
    }

    public void setstay(int stay) {
        this.stay = stay;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getCreationDatetime() {
        return creationDatetime;
    }

    public void setCreationDatetime(String creationDatetime) {
        this.creationDatetime = creationDatetime;
    }

    public String getBookingHour() {
        return bookingHour;
    }

    public void setBookingHour(String bookingHour) {
        this.bookingHour = bookingHour;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public void setBookingDate(String bookingDate) {
        this.bookingDate = bookingDate;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCustomData() {
        return customData;
    }

    public void setCustomData(String customData) {
        this.customData = customData;
    }



    public int getPax() {
        return pax;
    }

    public void setPax(int pax) {
        this.pax = pax;
    }

    public int getcreatedBy() {
        return createdBy;
    }

    public void setcreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }


    public String getname() {
        return name;
    }

    public void setname(String name) {
        this.name = name;
    }

    public int getestablishment() { return establishment;}

    public void setestablishment(int establishment) {
        this.establishment = establishment;
    }

    public int getstatus() {
        return status;
    }

    public void setstatus(int status) {
        this.status = status;
    }

    public String getts() {
        return ts;
    }

    public void setts(String ts) {
        this.ts = ts;
    }
    // Timestamp in milliseconds parsed from ts; 0 when ts is missing or unparseable
    public long getts_m()
    {
        Date date = null;
        // The formatter uses the device's default time zone and is lenient, so the result depends
        // on that zone, and out-of-range fields such as minute 75 roll over instead of failing.
        final DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        if (ts!=null) {
            try {
                // parse reads from the start of the string and ignores trailing text, so
                // characters after the seconds do not cause a failure.
                date = formatter.parse(ts);
            } catch (ParseException e) {
                // The exception is only printed and not rethrown, so date stays null and execution
                // continues.
                e.printStackTrace();
            }
            // A timestamp at the epoch start also gives 0, so callers cannot tell it apart from a
            // failed parse.
            return date != null ? date.getTime() : 0;
        }
        else
        {
            return 0;
        }
    }
    /**
     * Only stores the number; ts is unchanged, so getts_m still reflects ts afterwards.
     */
    public void setts_m(long ts_m) {
        this.ts_m=ts_m;
    }

}
