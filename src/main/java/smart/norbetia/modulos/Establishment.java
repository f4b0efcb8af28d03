/*
 * Holds one establishment's profile as a mutable bean, filled once by the constructor and then
 * read or changed field by field. Plain values such as name, address, coordinates, login settings
 * and timestamps sit beside Jackson JsonNode trees for steeper, languages, dependent
 * establishments and the autologin template. These trees are stored as given and are not parsed
 * here. Lookups by external system pass either the raw externalIds string or the
 * dependent-establishments tree to Funciones_Utilidades, which does the matching. getts_m parses
 * the ts string to epoch milliseconds on each call, and getLanguages writes the languages tree to
 * the Android log before returning it.
 */
package smart.norbetia.modulos;

import android.util.Log;

import com.fasterxml.jackson.databind.JsonNode;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;

public class Establishment {
    private int id_Establishment;
    private String Country;
    private String timezone;
    private int status;
    private String ts;
    private String name;
    private int id_logotipe;
    private int total_room;
    /**
     * Boxed Doubles, but they are assigned only from primitive doubles in the constructor and
     * setters. So they are never null, and the unboxing in the getters cannot fail.
     */
    private Double latitud;
    private Double longitud;
    private int login_type;
    private String website;
    private String facebook_Url;
    private String twitter_Url;
    private String descripcion;
    private String first_address_line;
    private String city;
    private String postal_code;
    private String country_mail;
    private String meetme_allowedto;
    private String meetme_accountDuration;
    private int autologinRadio;
    private int template;
    /**
     * Image ids kept by reference: the caller's list and the getter's result are the same object.
     */
    private ArrayList<Integer> images;
    private String lastUpdate;
    /**
     * Kept as unparsed text. Each lookup hands it to Funciones_Utilidades together with a system
     * number.
     */
    private String externalIds;
    /**
     * Jackson trees are stored without copying. If a caller later mutates an ObjectNode or
     * ArrayNode it passed in, the change is visible here too.
     */
    private JsonNode steeper;
    private JsonNode languages;
    private JsonNode dependentEstablishments;
    private JsonNode autologinTemplate;
    private int zoomLevelAndroid;
    /**
     * Set only by setts_m. getts_m computes its value from ts and does not read this field.
     */
    private long ts_m;
    private String name_en;
    private String checkoutTime;

    /**
     * Most arguments are assigned directly, but autologinTemplate and dependentEstablishments go
     * through their setters. Any logic later added to those two setters therefore also runs during
     * construction. name_en_aux is stored as name_en, and latitud and longitud arrive as
     * primitives and are boxed. ts_m is not set here and starts at 0.
     */
    public Establishment(int id_Establishment, String country, String timezone, int status, String ts, String name, int id_logotipe, int total_room, double latitud, double longitud, int login_type, String website, String facebook_Url, String twitter_Url, String descripcion, String first_address_line, String city, String postal_code, String country_mail, String meetme_allowedto, String meetme_accountDuration, int autologinRadio, int template, ArrayList<Integer> images, String lastUpdate, String externalIds, JsonNode steeper, JsonNode languages, JsonNode dependentEstablishments, JsonNode autologinTemplate,int zoomLevelAndroid,String name_en_aux,String checkoutTime) {
        this.id_Establishment = id_Establishment;
        this.Country = country;
        this.timezone = timezone;
        this.status = status;
        this.ts = ts;
        this.name = name;
        this.id_logotipe = id_logotipe;
        this.total_room = total_room;
        this.latitud = latitud;
        this.longitud = longitud;
        this.login_type = login_type;
        this.website = website;
        this.facebook_Url = facebook_Url;
        this.twitter_Url = twitter_Url;
        this.descripcion = descripcion;
        this.first_address_line = first_address_line;
        this.city = city;
        this.postal_code = postal_code;
        this.country_mail = country_mail;
        this.meetme_allowedto = meetme_allowedto;
        this.meetme_accountDuration = meetme_accountDuration;
        this.autologinRadio = autologinRadio;
        this.template = template;
        this.images = images;
        this.lastUpdate = lastUpdate;
        this.externalIds = externalIds;
        this.zoomLevelAndroid = zoomLevelAndroid;
        this.steeper = steeper;
        setAutologinTemplate(autologinTemplate);
        this.languages = languages;
        this.name_en = name_en_aux;
        this.checkoutTime=checkoutTime;
        setDependentEstablishments(dependentEstablishments);
    }

    public int getZoomLevelAndroid() {
        return zoomLevelAndroid;
    }

    public void setZoomLevelAndroid(int zoomLevelAndroid) {
        this.zoomLevelAndroid= zoomLevelAndroid;
    }
    public int getid_Establishment() {
        return this.id_Establishment;
    }

    public void setid_Establishment(int id_Establishment) {
        this.id_Establishment = id_Establishment;
    }
    public String getCountry() {
        return this.Country;
    }

    public void setCountry(String Country) {
        this.Country = Country;
    }
    public String gettimezone() {
        return this.timezone;
    }

    public void settimezone(String timezone) {
        this.timezone = timezone;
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
        // A fresh formatter per call avoids sharing a SimpleDateFormat between threads.
        // Year-month-day and 24-hour time are read in the device's default time zone.
        DateFormat  inputFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


        long timeInMiliSeconds;

        // A null ts bypasses parsing and yields 0.
        if(this.ts!=null)
        {
            try {
                // Lenient parsing rolls over out-of-range fields; for example, day 32 of one month
                // is read as day 1 of the next. Characters after the seconds are ignored.
                Fechaoperar  = inputFormatter.parse(this.ts);
            } catch (ParseException e) {
                // The parse error is printed and swallowed, not rethrown.
                e.printStackTrace();
            }

            // Milliseconds since the epoch, in UTC.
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
    public String getname() {
        return this.name;
    }

    public void setname(String name) {
        this.name = name;
    }
    public int getid_logotipe() {
        return this.id_logotipe;
    }

    public void setid_logotipe(int id_logotipe) {
        this.id_logotipe = id_logotipe;
    }
    public int gettotal_room() {
        return this.total_room;
    }

    public void settotal_room(int total_room) {
        this.total_room = total_room;
    }
    /**
     * Unboxes the stored Double, which the assignments above keep non-null.
     */
    public double getlatitud() {
        return this.latitud;
    }

    public void setlatitud(double latitud) {
        this.latitud = latitud;
    }
    public double getlongitud() {
        return this.longitud;
    }

    public void setlongitud(double longitud) {
        this.longitud = longitud;
    }
    public int getlogin_type() {
        return this.login_type;
    }

    public void setlogin_type(int login_type) {
        this.login_type = login_type;
    }
    public String getwebsite() {
        return this.website;
    }

    public void setwebsite(String website) {
        this.website = website;
    }
    public String getfacebook_Url() {
        return this.facebook_Url;
    }

    public void setfacebook_Url(String facebook_Url) {
        this.facebook_Url = facebook_Url;
    }
    public String gettwitter_Url() {
        return this.twitter_Url;
    }

    public void settwitter_Url(String twitter_Url) {
        this.twitter_Url = twitter_Url;
    }
    public String getdescripcion() {
        return this.descripcion;
    }

    public void setdescripcion(String descripcion) {
        this.descripcion = descripcion;
    }
    public String getfirst_address_line() {
        return this.first_address_line;
    }

    public void setfirst_address_line(String first_address_line) {
        this.first_address_line = first_address_line;
    }
    public String getcity() {
        return this.city;
    }

    public void setcity(String city) {
        this.city = city;
    }
    public String getpostal_code() {
        return this.postal_code;
    }

    public void setpostal_code(String postal_code) {
        this.postal_code = postal_code;
    }
    public String getcountry_mail() {
        return this.country_mail;
    }

    public void setcountry_mail(String country_mail) {
        this.country_mail = country_mail;
    }
    /**
     * Reads and writes the template field despite the apptemplate name. The constructor's template
     * argument lands in the same field.
     */
    public int getapptemplate() {
        return this.template;
    }

    public void setapptemplate(int template) {
        this.template = template;
    }
    public String getmeetme_allowedto() {
        return this.meetme_allowedto;
    }

    public void setmeetme_allowedto(String meetme_allowedto) {
        this.meetme_allowedto = meetme_allowedto;
    }
    public String getmeetme_accountDuration() {
        return this.meetme_accountDuration;
    }

    public void setmeetme_accountDuration(String meetme_accountDuration) {
        this.meetme_accountDuration = meetme_accountDuration;
    }
    public int getautologinRadio() {
        return this.autologinRadio;
    }

    public void setautologinRadio(int autologinRadio) {
        this.autologinRadio = autologinRadio;
    }
    public ArrayList<Integer> getimages() {
        return this.images;
    }

    public void setimages(ArrayList<Integer> images) {
        this.images = images;
    }
    public String getlastUpdate() {
        return this.lastUpdate;
    }

    public void setlastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setExternalIds(String externalIds) {
        this.externalIds = externalIds;
    }

    public String getExternalIds() {
        return externalIds;
    }
    /**
     * Passes the raw externalIds string and the requested system number to Funciones_Utilidades.
     * What comes back for a system with no entry is decided there.
     */
    public String getExternalIdFromExternalSystem(int externalSystem){
        return Funciones_Utilidades.getIdExternalFromExternalSystemEstablishment(this.externalIds, externalSystem);
    }

    public JsonNode getSteeper() {
        return steeper;
    }

    public void setSteeper(JsonNode steeper) {
        this.steeper = steeper;
    }

    public JsonNode getLanguages(){
        // Logs the tree's JSON text under the "languages" tag on every call. The text is wrapped
        // in colons so that empty or whitespace-only content is still visible in the log.
        Log.i("languages", "getLanguages:"+this.languages.toString()+":");
        return this.languages;}

    public void setLanguages(JsonNode languages) {
        this.languages = languages;
    }

    public JsonNode getDependentEstablishments() {
        return dependentEstablishments;
    }

    public void setDependentEstablishments(JsonNode dependentEstablishments) {
        this.dependentEstablishments = dependentEstablishments;
    }

    /**
     * The result is built by Funciones_Utilidades from the stored Jackson tree and the given
     * system number. Callers get an org.json JSONArray rather than the JsonNode held in the field.
     */
    public JSONArray getDependentEstablishmentsArray(int externalSystem) {
        return Funciones_Utilidades.getIdExternalsFromExternalSystemDependentEstablishment(this.dependentEstablishments, externalSystem);
    }

    public JsonNode getAutologinTemplate() {
        return autologinTemplate;
    }

    public void setAutologinTemplate(JsonNode autologinTemplate) {
        this.autologinTemplate = autologinTemplate;
    }

    public String getName_en() {
        return name_en;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }

    public String getCheckoutTime() {
        return checkoutTime;
    }

    public void setCheckoutTime(String checkoutTime) {
        this.checkoutTime = checkoutTime;
    }
}
