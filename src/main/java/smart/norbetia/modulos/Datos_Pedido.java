/*
 * Holds one order record as plain mutable fields set by the constructor and exposed through
 * getters and setters that do no checking. Monetary values and the order contents stay as text,
 * and the only derived value is getts_m, which reparses ts into epoch milliseconds on each call.
 */
package smart.norbetia.modulos;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Datos_Pedido{
    private int id;
    private int service;
    private int stay;
    private int Hotel;
    private String roomNumber;
    private String name;
    private String creationDatetime;
    private String deliveryDatetime;
    private int status;
    private String orderData; //js con productos Y combos
    /**
     * Both order amounts are kept as strings; nothing here converts them to numbers or checks that
     * they agree.
     */
    private String orderFinalValue;
    private String orderValue;
    private String ts;
    /**
     * Not a constructor parameter, so it starts at 0 and changes only through setts_m.
     */
    private long ts_m;
    private String comment;
    private String serviceComment;
    
    /**
     * Assigns every argument to its field unchanged, nulls included; ts_m is left at its default.
     */
    public Datos_Pedido(int id, int service, int stay, int Hotel, String roomNumber, String name, String creationDatetime, String deliveryDatetime, 
            int status, String orderData, String orderFinalValue, String orderValue, String ts, String comment, String serviceComment) {
        this.id = id;
        this.service = service;
        this.stay = stay;
        this.Hotel = Hotel;
        this.roomNumber = roomNumber;
        this.name = name;
        this.creationDatetime = creationDatetime;
        this.deliveryDatetime = deliveryDatetime;
        this.status = status;
        this.orderData = orderData;
        this.orderFinalValue = orderFinalValue;
        this.orderValue = orderValue;
        this.ts = ts;
        this.comment = comment;
        this.serviceComment = serviceComment;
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
    
     public int getHotel() {
        return Hotel;
    }

    public void setHotel(int Hotel) {
        this.Hotel = Hotel;
    }

    public String getroomNumber() {
        return roomNumber;
    }

    public void setroomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getname() {
        return name;
    }

    public void setname(String name) {
        this.name = name;
    }

    public String getcreationDatetime() {
        return creationDatetime;
    }

    public void setcreationDatetime(String creationDatetime) {
        this.creationDatetime = creationDatetime;
    }

    public String getdeliveryDatetime() {
        return deliveryDatetime;
    }

    public void setdeliveryDatetime(String deliveryDatetime) {
        this.deliveryDatetime = deliveryDatetime;
    }

    public int getstatus() {
        return status;
    }

    public void setstatus(int status) {
        this.status = status;
    }

    public String getorderData() {
        return orderData;
    }

    public void setorderData(String orderData) {
        this.orderData = orderData;
    }

    public String getOrderFinalValue() {
        return orderFinalValue;
    }

    public void setOrderFinalValue(String orderFinalValue) {
        this.orderFinalValue = orderFinalValue;
    }

    public String getOrderValue() {
        return orderValue;
    }

    public void setOrderValue(String orderValue) {
        this.orderValue = orderValue;
    }

    public String getts() {
        return ts;
    }

    public void setts(String ts) {
        this.ts = ts;
    }
    
    /**
     * Reads ts as year-month-day then 24-hour time in the JVM default time zone and returns epoch
     * milliseconds, or 0 when ts is null or cannot be parsed.
     */
    public long getts_m() {
        Date date = null;
        // Built per call because SimpleDateFormat is not thread-safe and must not be shared
        // between concurrent callers.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (ts != null) {
            try {
            // Only the leading part of ts must match; trailing text is ignored, and lenient
            // parsing rolls overflowing fields forward, so hour 24 becomes midnight of the
            // following day.
            date = formatter.parse(ts);
            } catch (ParseException e) {
                // On failure the trace is printed and date stays null, so the method returns 0
                // instead of throwing.
                e.printStackTrace();
            }
            return date != null ? date.getTime() : 0;
        }else {
            return 0;
        }
    }
    
    /**
     * Writes ts_m only; ts is unchanged, so getts_m keeps deriving its value from ts.
     */
    public void setts_m(long ts_m) {
        this.ts_m = ts_m;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
    
    public String getServiceComment() {
        return serviceComment;
    }

    public void setServiceComment(String serviceComment) {
        this.serviceComment = serviceComment;
    }
    
}
