/*
 * Describes one slot offered for booking: start, id, duration, court, share and free flags, float
 * prices per adult, kid and baby, a total price, display text and the raw voucher and campaign
 * JSON nodes. Plain getters and setters expose the stored values. The four Context-taking methods
 * pass the stored voucher and campaign nodes, plus the start string for getValue_Turno, to static
 * helpers in Funciones_Booking. Their results therefore depend on those helpers and on what the
 * nodes hold at call time; nothing is cached here.
 */
package smart.norbetia.modulos;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;

import smart.norbetia.moduloUserSync.Campaign;
import smart.norbetia.moduloUserSync.Funciones_Booking;
import smart.norbetia.moduloUserSync.Voucher;

public class Turnos_Available {

    private String starts;
    private String id;
    private int duration;
    private boolean shareEnabled;
    private boolean free;
    private String match;
    private float adultsPrice;
    private float kidsPrice;
    private float babiesPrice;
    /**
     * Kept as raw JSON; getId_Voucher, getVoucher and getValue_Turno hand it to Funciones_Booking
     * on every call.
     */
    private JsonNode json_voucher;
    /**
     * Raw campaign JSON, read by getCampaign and getValue_Turno.
     */
    private JsonNode json_campaign;
    private String json_total;
    private int court;
    private String selectorText;
    private String Field_dynamic;
    /**
     * Held apart from the per-person prices; nothing in this class derives it from them, so
     * callers must keep the two consistent.
     */
    private float TotalPrice;

    /**
     * Stores every argument as given; the JSON nodes are kept by reference, so later changes to
     * those node objects show up in the Funciones_Booking results.
     */
    public Turnos_Available(String starts, String id, int duration, boolean shareEnabled, boolean free, String match, float adultsPrice, float kidsPrice, float babiesPrice, JsonNode json_voucher, JsonNode json_campaign, String json_total, int court, String selectorText, String Field_dynamic, float TotalPrice) {
        this.starts = starts;
        this.id = id;
        this.duration = duration;
        this.shareEnabled = shareEnabled;
        this.free = free;
        this.match = match;
        this.adultsPrice = adultsPrice;
        this.kidsPrice = kidsPrice;
        this.babiesPrice = babiesPrice;
        this.json_voucher = json_voucher;
        this.json_campaign = json_campaign;
        this.json_total = json_total;
        this.court = court;
        this.selectorText = selectorText;
        this.Field_dynamic = Field_dynamic;
        this.TotalPrice = TotalPrice;
    }

    public float getTotalPrice() {
        return TotalPrice;
    }

    public void setTotalPrice(float totalPrice) {
        TotalPrice = totalPrice;
    }

    public String getField_dynamic() {
        return Field_dynamic;
    }

    public void setField_dynamic(String field_dynamic) {
        Field_dynamic = field_dynamic;
    }

    public String getSelectorText() {
        return selectorText;
    }

    public void setSelectorText(String selectorText) {
        this.selectorText = selectorText;
    }

    public int getCourt() {
        return court;
    }

    public void setCourt(int court) {
        this.court = court;
    }

    public String getstarts() {
        return starts;
    }

    public void setstarts(String starts) {
        this.starts = starts;
    }

    public String getid() {
        return id;
    }

    public void setid(String id) {
        this.id = id;
    }

    public int getduration() {
        return duration;
    }

    public void setduration(int duration) {
        this.duration = duration;
    }

    public boolean getshareEnabled() {
        return shareEnabled;
    }

    public void setshareEnabled(boolean shareEnabled) {
        this.shareEnabled = shareEnabled;
    }

    public boolean getfree() {
        return free;
    }

    public void setfree(boolean free) {
        this.free = free;
    }

    public String getmatch() {
        return match;
    }

    public void setmatch(String match) {
        this.match = match;
    }

    public float getadultsPrice() {
        return adultsPrice;
    }

    /**
     * Takes an int that widens to float, so a fractional adult price can only come from the
     * constructor, while the kids and babies setters take float.
     */
    public void setadultsPrice(int adultsPrice) {
        this.adultsPrice = adultsPrice;
    }

    public JsonNode getJson_voucher() {
        return json_voucher;
    }

    public void setJson_voucher(JsonNode json_voucher) {
        this.json_voucher = json_voucher;
    }

    public JsonNode getJson_campaign() {
        return json_campaign;
    }

    public void setJson_campaign(JsonNode json_campaign) {
        this.json_campaign = json_campaign;
    }

    public String getJson_total() {
        return json_total;
    }

    public void setJson_total(String json_total) {
        this.json_total = json_total;
    }

    /**
     * Re-reads json_voucher on each call and passes it with the context as it stands, null
     * included.
     */
    public String getId_Voucher(Context context) {
        return Funciones_Booking.getTurno_Voucher_ID(json_voucher, context);
    }

    public Voucher getVoucher(Context context) {
        return Funciones_Booking.get_Voucher(json_voucher, context);
    }

    public Campaign getCampaign(Context context) {
        return Funciones_Booking.get_Campaing(json_campaign, context);
    }

    /**
     * Combines voucher, campaign and the slot's start string in one helper call; it is the only
     * delegating method that depends on starts, so setstarts also changes its result.
     */
    public String getValue_Turno(Context context) {
        return Funciones_Booking.getTurno_Available_Value(json_voucher, json_campaign, this.starts, context);
    }

    public float getKidsPrice() {
        return kidsPrice;
    }

    public void setKidsPrice(float kidsPrice) {
        this.kidsPrice = kidsPrice;
    }

    public float getBabiesPrice() {
        return babiesPrice;
    }

    public void setBabiesPrice(float babiesPrice) {
        this.babiesPrice = babiesPrice;
    }

}
