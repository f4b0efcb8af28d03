/*
 * Holds one establishment record as read from the Elastic searches: identifiers, names, address,
 * links, coordinates and two raw JSON nodes, each with a plain getter and setter. The constructor
 * keeps every argument by reference, so lists and JSON nodes passed in stay shared with the
 * caller. Time is held twice: ts keeps a date-time text and ts_m a number. getts_m derives
 * milliseconds from the text on each call, while getTs_m only returns the stored number.
 */
package smart.norbetia.elastic;

import com.fasterxml.jackson.databind.JsonNode;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Aquí se guardarán los datos que irá consultando el sistema a través de las búsquedas en Elastic.
 */

public class EstablishmentElastic {

    private int id_Establishment;
    private String name;
    private String name_en;
    /**
     * Kept as passed in by the constructor or setImages, so later changes the caller makes to that
     * list show up here.
     */
    private ArrayList<Integer> images;
    private int id_logotipe;
    private int id_small_logotipe;
    /**
     * Date-time text expected as yyyy-MM-dd HH:mm:ss; getts_m parses it into milliseconds.
     */
    private String ts;
    /**
     * Written only by setts_m and setTs_m; the constructor leaves it at 0, so getTs_m returns 0
     * until one of those setters runs.
     */
    private long ts_m;
    private String descripcion;
    private ArrayList<String> searchableName;
    private ArrayList<String> searchableDescription;
    private String firstAddressLine;
    private String secondAddressLine;
    private String postalCode;
    private String country;
    private String city;
    private String region;
    private String website;
    private String twitter_Url;
    /**
     * Boxed Doubles, so a record can have a null latitude or longitude; unboxing a null into a
     * double throws.
     */
    private Double latitud;
    private Double longitud;
    /**
     * Stored as raw Jackson trees without any check of their shape; callers read them through
     * JsonNode methods.
     */
    private JsonNode appIds;
    private JsonNode destinations;


    /**
     * The argument named ts_m is a date-time string and goes into ts, not into the long field
     * ts_m, which stays 0 after construction.
     */
    public EstablishmentElastic(int id_Establishment, String name, String name_en, ArrayList<Integer> images, int id_logotipe, int id_small_logotipe,
                                String ts_m, String descripcion, ArrayList<String> searchableName, ArrayList<String> searchableDescription,
                                String firstAddressLine, String secondAddressLine, String postalCode, String country, String city,
                                String region, String website, String twitter_Url, Double latitud, Double longitud, JsonNode appIds, JsonNode destinations) {
        this.id_Establishment = id_Establishment;
        this.name = name;
        this.name_en = name_en;
        this.images = images;
        this.id_logotipe = id_logotipe;
        this.id_small_logotipe = id_small_logotipe;
        this.ts = ts_m;
        this.descripcion = descripcion;
        this.searchableName = searchableName;
        this.searchableDescription = searchableDescription;
        this.firstAddressLine = firstAddressLine;
        this.secondAddressLine = secondAddressLine;
        this.postalCode = postalCode;
        this.country = country;
        this.city = city;
        this.region = region;
        this.website = website;
        this.twitter_Url = twitter_Url;
        this.latitud = latitud;
        this.longitud = longitud;
        this.appIds = appIds;
        this.destinations = destinations;
    }

    /**
     * Returns ts as epoch milliseconds, read in the default time zone, parsing again on every call
     * without using or updating the ts_m field. A null ts, or text that does not match the pattern
     * from its start, gives 0, the same value as the epoch itself, so a caller cannot tell a
     * missing time from that instant.
     */
    public long getts_m() {
        Date date = null;
        // SimpleDateFormat keeps internal state while parsing, so a new one per call means no
        // instance is shared between threads.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long fecha_long = 0;

        if (this.ts != null) {
            try {
                date = formatter.parse(this.ts);

            } catch (ParseException e) {
                // On failure the trace is printed and date stays null, so the method goes on to
                // return 0.
                e.printStackTrace();
            }
            if (date != null) {
                fecha_long = date.getTime();
            }
        }

        return fecha_long;
    }

    /**
     * Writes the long field that getTs_m returns; getts_m ignores it and keeps deriving its value
     * from ts.
     */
    public void setts_m(long ts_m) {
        this.ts_m = ts_m;
    }

    public int getId_Establishment() {
        return id_Establishment;
    }

    public void setId_Establishment(int id_Establishment) {
        this.id_Establishment = id_Establishment;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName_en() {
        return name_en;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }

    public ArrayList<Integer> getImages() {
        return images;
    }

    public void setImages(ArrayList<Integer> images) {
        this.images = images;
    }

    public int getId_logotipe() {
        return id_logotipe;
    }

    public void setId_logotipe(int id_logotipe) {
        this.id_logotipe = id_logotipe;
    }

    public int getId_small_logotipe() {
        return id_small_logotipe;
    }

    public void setId_small_logotipe(int id_small_logotipe) {
        this.id_small_logotipe = id_small_logotipe;
    }

    public String getTs() {
        return ts;
    }

    /**
     * Changing ts changes what getts_m returns but leaves the ts_m field as it was.
     */
    public void setTs(String ts) {
        this.ts = ts;
    }

    /**
     * Returns the stored number with no parsing, unlike getts_m, which reads ts.
     */
    public long getTs_m() {
        return this.ts_m;
    }

    public void setTs_m(long ts_m) {
        this.ts_m = ts_m;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public ArrayList<String> getSearchableName() {
        return searchableName;
    }

    public void setSearchableName(ArrayList<String> searchableName) {
        this.searchableName = searchableName;
    }

    public ArrayList<String> getSearchableDescription() {
        return searchableDescription;
    }

    public void setSearchableDescription(ArrayList<String> searchableDescription) {
        this.searchableDescription = searchableDescription;
    }

    public String getFirstAddressLine() {
        return firstAddressLine;
    }

    public void setFirstAddressLine(String firstAddressLine) {
        this.firstAddressLine = firstAddressLine;
    }

    public String getSecondAddressLine() {
        return secondAddressLine;
    }

    public void setSecondAddressLine(String secondAddressLine) {
        this.secondAddressLine = secondAddressLine;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getTwitter_Url() {
        return twitter_Url;
    }

    public void setTwitter_Url(String twitter_Url) {
        this.twitter_Url = twitter_Url;
    }

    public Double getLatitud() {
        return latitud;
    }

    public void setLatitud(Double latitud) {
        this.latitud = latitud;
    }

    public Double getLongitud() {
        return longitud;
    }

    public void setLongitud(Double longitud) {
        this.longitud = longitud;
    }

    public JsonNode getAppIds() {
        return appIds;
    }

    public void setAppIds(JsonNode appIds) {
        this.appIds = appIds;
    }

    public JsonNode getDestinations() {
        return destinations;
    }

    public void setDestinations(JsonNode destinations) {
        this.destinations = destinations;
    }


}
