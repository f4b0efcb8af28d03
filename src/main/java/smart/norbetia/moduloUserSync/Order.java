/*
 * Holds one order as received: flags for voucher redemption and mobile origin, turn, stay,
 * establishment, service and user ids, two integer amounts, room number, name, status and several
 * date-time strings, plus raw orderData and info_json text. Nothing here parses orderData or
 * info_json, or checks the amounts against each other. Only ts is interpreted, by getts_m, which
 * converts it to epoch milliseconds each time it runs.
 */
package smart.norbetia.moduloUserSync;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Order {

    private boolean voucherRedeemed;
    private int turn;
    private String orderData;
    /**
     * Stored alongside orderFinalValue as a separate int; the class never derives either from the
     * other, so the caller must set both.
     */
    private int orderValue;
    private int stay;
    private String ts;
    private int status;
    private int establishment;
    private boolean mobileOrder;
    private int id;
    private String roomNumber;
    private int orderFinalValue;
    private String name;
    private int service;
    private String creationDatetime;
    private int user;
    private String deliveryDatetime;
    /**
     * Text kept exactly as passed in; no method here reads its contents.
     */
    private String info_json;
    /**
     * Written only by setts_m; getts_m recomputes from ts instead of reading it.
     */
    private long ts_m;


    /**
     * Eighteen positional parameters, with ints, strings and booleans interleaved. Adjacent ints
     * such as orderValue and stay, or status and establishment, can be swapped without a compile
     * error.
     */
    public Order(boolean voucherRedeemed,int turn,String orderData,int orderValue,int stay,String ts,int status,int establishment,boolean mobileOrder,int id,String roomNumber,int orderFinalValue,String name,int service,String creationDatetime,int user,String deliveryDatetime,String info_json) {
        this.voucherRedeemed = voucherRedeemed;
        this.turn = turn;
        this.orderData = orderData;
        this.orderValue = orderValue;
        this.stay = stay;
        this.ts = ts;
        this.status = status;
        this.establishment = establishment;
        this.mobileOrder = mobileOrder;
        this.id = id;
        this.roomNumber = roomNumber;
        this.orderFinalValue = orderFinalValue;
        this.name = name;
        this.service = service;
        this.creationDatetime = creationDatetime;
        this.user = user;
        this.deliveryDatetime = deliveryDatetime;
        this.info_json = info_json;


    }

    public String getInfo_json() {
        return info_json;
    }

    public void setInfo_json(String info_json) {
        this.info_json = info_json;
    }

    public int getTurn() {
        return turn;
    }
    public void setTurn(int turn) {
        this.turn = turn;
    }


    public String getOrderData() {
        return orderData;
    }
    public void setOrderData(String orderData) {
        this.orderData = orderData;
    }

    public int getOrderValue() {
        return orderValue;
    }
    public void setOrderValue(int orderValue) {
        this.orderValue = orderValue;
    }

    public int getStay() {
        return stay;
    }
    public void setStay(int stay) {
        this.stay = stay;
    }

    public String getTs() {
        return ts;
    }
    public void setTs(String ts) {
        this.ts = ts;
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

    public boolean isMobileOrder() {
        return mobileOrder;
    }
    public void setMobileOrder(boolean mobileOrder) {
        this.mobileOrder = mobileOrder;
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

    public int getOrderFinalValue() {
        return orderFinalValue;
    }
    public void setOrderFinalValue(int orderFinalValue) {
        this.orderFinalValue = orderFinalValue;
    }

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }

    public int getService() {
        return service;
    }
    public void setService(int service) {
        this.service = service;
    }

    public String getCreationDatetime() {
        return creationDatetime;
    }
    public void setCreationDatetime(String creationDatetime) {
        this.creationDatetime = creationDatetime;
    }

    public int getUser() {
        return user;
    }
    public void setUser(int user) {
        this.user = user;
    }

    public String getDeliveryDatetime() {
        return deliveryDatetime;
    }
    public void setDeliveryDatetime(String deliveryDatetime) {
        this.deliveryDatetime = deliveryDatetime;
    }

    /**
     * Builds a fresh SimpleDateFormat on each call, which avoids sharing a formatter whose parse
     * state is mutable. The pattern reads the leading yyyy-MM-dd HH:mm:ss text in the device's
     * default time zone and ignores anything after it, so a ts with a fractional second still
     * parses.
     */
    public long getts_m(){

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date hora1 = null;
        // A null ts returns 0, the epoch itself, so a missing timestamp compares as earlier than
        // any later parsed time.
        if(ts!= null)
        {
            try {
                hora1 = simpleDateFormat.parse(ts);

            } catch (ParseException e) {
                e.printStackTrace();
            }

            return hora1.getTime();
        }
        else
            return 0;

    }

    public void setts_m(long ts_m) {
        this.ts_m = ts_m;
    }

}
