/*
 * Holds one voucher: its id and code, owner, expiry text, campaign, item and service identifiers,
 * three integer amounts, currency and status codes, and a timestamp string ts. The timestamp can
 * be read two ways. getts_m parses ts fresh on every call, while getts_m_variable returns the ts_m
 * field, which changes only when one of the two setts_m methods runs. Calling setts_m() after
 * setts keeps the two readings in agreement.
 */
package smart.norbetia.moduloUserSync;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Voucher {

    /**
     * Read through getId but written through setidVoucher; the names differ, so search for both
     * when renaming.
     */
    private int idVoucher;
    private String voucherCode;
    private int user;
    private String expirationDate;
    private int campaign;
    private int itemId;
    private int establishment;
    private int itemType;
    /**
     * serviceValue, voucherValue and finalPrice are stored independently; no method here computes
     * finalPrice from the other two.
     */
    private int serviceValue;
    private int voucherValue;
    private int finalPrice;
    private int currency;
    private int status;
    private int cmsModule;
    private int serviceId;
    private String ts;
    private long ts_m;

    /**
     * ts is the fourteenth argument, between status and cmsModule, and most neighbouring
     * parameters are ints, so a misplaced argument still compiles. ts_m is not set here and starts
     * at 0.
     */
    public Voucher(int id_voucher,String voucherCode,int user,String expirationDate,int campaign,int itemId,int establishment,int itemType,int serviceValue,int voucherValue,int finalPrice,int currency,int status,String  ts,int cmsModule,int serviceId) {


        this.idVoucher = id_voucher;
        this.voucherCode = voucherCode;
        this.user = user;
        this.expirationDate = expirationDate;
        this.campaign = campaign;
        this.itemId = itemId;
        this.establishment = establishment;
        this.itemType = itemType;
        this.serviceValue = serviceValue;
        this.voucherValue = voucherValue;
        this.finalPrice = finalPrice;
        this.currency = currency;
        this.status = status;
        this.ts = ts;
        this.cmsModule = cmsModule;
        this.serviceId = serviceId;

    }

    public int getId() {
        return idVoucher;
    }
    public void setidVoucher(int idVoucher) {
        this.idVoucher = idVoucher;
    }

    public String getVoucherCode() {
        return voucherCode;
    }
    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }

    public int getuser() {
        return user;
    }
    public void setuser(int user) {
        this.user = user;
    }

    public String getexpirationDate() {
        return expirationDate;
    }
    public void setexpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public int getcampaign() {
        return campaign;
    }
    public void setcampaign(int campaign) {
        this.campaign = campaign;
    }

    public int getitemId() {
        return itemId;
    }
    public void setitemId(int itemId) {
        this.itemId = itemId;
    }

    public int getestablishment() {
        return establishment;
    }
    public void setestablishment(int establishment) {
        this.establishment = establishment;
    }

    public int getitemType() {
        return itemType;
    }
    public void setitemType(int itemType) {
        this.itemType = itemType;
    }

    public int getserviceValue() {
        return serviceValue;
    }
    public void setserviceValue(int serviceValue) {
        this.serviceValue = serviceValue;
    }


    public int getvoucherValue() {
        return voucherValue;
    }
    public void setvoucherValue(int voucherValue) {
        this.voucherValue = voucherValue;
    }

    public int getfinalPrice() {
        return finalPrice;
    }
    public void setfinalPrice(int finalPrice) {
        this.finalPrice = finalPrice;
    }

    public int getcurrency() {
        return currency;
    }
    public void setcurrency(int currency) {
        this.currency = currency;
    }

    public int getstatus() {
        return status;
    }
    public void setstatus(int status) {
        this.status = status;
    }

    public int getCmsModule() {
        return cmsModule;
    }
    public void setCmsModule(int cmsModule) {
        this.cmsModule = cmsModule;
    }

    public int getServiceId() {
        return serviceId;
    }
    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public String getts() {
        return ts;
    }
    public void setts(String ts) {
        this.ts = ts;
    }

    /**
     * Returns the stored value. It is 0 until a setts_m method has run, and it lags behind if
     * setts has changed ts since then.
     */
    public long getts_m_variable(){
        return this.ts_m;
    }

    /**
     * Ignores ts_m and recomputes from ts, so it reflects the current ts; a null ts gives 0.
     */
    public long getts_m() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date hora1 = null;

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

    /**
     * Stores the value as given without checking it against ts, so getts_m and getts_m_variable
     * may then disagree.
     */
    public void setts_m(long ts_m) {
        this.ts_m = ts_m;
    }

    // Stores the parsed ts as epoch milliseconds in ts_m (0 when ts is null).
    public void setts_m() {

        // A fresh formatter per call. The pattern is read in the device's default time zone, so
        // the same ts maps to different milliseconds on devices set to different zones.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date hora1 = null;

        if(ts!= null)
        {
            try {
                hora1 = simpleDateFormat.parse(ts);

            } catch (ParseException e) {
                e.printStackTrace();
            }

            // For example, with the default zone set to UTC, a ts one second past the epoch stores
            // 1000.
            this.ts_m = hora1.getTime();
        }
        else
            this.ts_m = 0;
    }

}
