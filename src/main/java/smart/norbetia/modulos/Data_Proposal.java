/*
 * Holds one booking proposal record as plain mutable fields, filled all at once by the constructor
 * and then read or changed through paired getters and setters that do no checking. The only
 * derived value is getts_m, which reparses the ts text into epoch milliseconds on every call
 * instead of caching it.
 */
package smart.norbetia.modulos;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Data_Proposal {
    
    private int id;
    private int service;
    private int stay;
    private int user;
    private int hotel;
    private String room_number;
    private String name;
    /**
     * Date-like values such as creationDateTime, bookingDate and bookingHour are kept as raw text;
     * nothing here parses or validates them.
     */
    private String creationDateTime;
    private int bookingSystem;
    private String bookingHour;
    private String bookingDate;
    private int turn;
    private int status;
    private String ts;
    private String comment;
    private int customData_pax; //numero de personas
    /**
     * Not set by the constructor, so it stays 0 until setts_m is called.
     */
    private long ts_m;

    /**
     * Copies every argument straight into its field with no null or range checks, so a null ts or
     * comment is stored as is; ts_m is not a parameter.
     */
    public Data_Proposal(int id, int service, int stay, int user, int hotel,
                         String room_number, String name, String creationDateTime,
                         int bookingSystem, String bookingHour, String bookingDate,
                         int turn, int status, String ts, String comment, int customData_pax) {
        this.id = id;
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
        this.customData_pax = customData_pax;
    }
    
    public int getid() {
        return id;
    }

    public void setid(int id) {
        this.id = id;
    }

    public int getservice() {
        return service;
    }

    public void setservice(int service) {
        this.service = service;
    }

    public int getstay() {
        return stay;
    }

    public void setstay(int stay) {
        this.stay = stay;
    }

    public int getuser() {
        return user;
    }

    public void setuser(int user) {
        this.user = user;
    }

    public int gethotel() {
        return hotel;
    }

    public void sethotel(int hotel) {
        this.hotel = hotel;
    }

    public String getroom_number() {
        return room_number;
    }

    public void setroom_number(String room_number) {
        this.room_number = room_number;
    }

    public String getname() {
        return name;
    }

    public void setname(String name) {
        this.name = name;
    }

    public String getcreationDateTime() {
        return creationDateTime;
    }

    public void setcreationDateTime(String creationDateTime) {
        this.creationDateTime = creationDateTime;
    }

    public int getbookingSystem() {
        return bookingSystem;
    }

    public void setbookingSystem(int bookingSystem) {
        this.bookingSystem = bookingSystem;
    }

    public String getbookingHour() {
        return bookingHour;
    }

    public void setbookingHour(String bookingHour) {
        this.bookingHour = bookingHour;
    }

    public String getbookingDate() {
        return bookingDate;
    }

    public void setbookingDate(String bookingDate) {
        this.bookingDate = bookingDate;
    }

    public int getturn() {
        return turn;
    }

    public void setturn(int turn) {
        this.turn = turn;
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
    
    /**
     * Returns ts as milliseconds since the epoch, read in the JVM default time zone with the
     * pattern year-month-day then 24-hour time; a null ts gives 0, and so does text that fails to
     * parse.
     */
    public long getts_m() {
        Date date = null;
        // A new formatter is built on each call because SimpleDateFormat keeps mutable state and
        // is not safe to share across threads.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (ts != null) {
            try {
                // parse reads from the start of the string and ignores any trailing characters, so
                // a value with fractional seconds after the seconds field still parses; the
                // default lenient mode also rolls an out-of-range field, such as minute 61, into
                // the next hour.
                date = formatter.parse(ts);
            } catch (ParseException e) {
                // The failure is only printed; date stays null, so the return below gives 0, which
                // callers cannot tell apart from a real epoch-zero timestamp.
                e.printStackTrace();
            }
            return date != null ? date.getTime() : 0;
        }else {
            return 0;
        }
    }
    
    /**
     * Stores the value in ts_m alone; ts is left unchanged, so getts_m keeps deriving its result
     * from ts.
     */
    public void setts_m(long ts_m) {
        this.ts_m = ts_m;
    }

    public String getcomment() {
        return comment;
    }

    public void setcomment(String comment) {
        this.comment = comment;
    }
    
    public int getcustomData_pax() {
        return customData_pax;
    }

    public void setcustomData_pax(int customData_pax) {
        this.customData_pax = customData_pax;
    }
    
}
