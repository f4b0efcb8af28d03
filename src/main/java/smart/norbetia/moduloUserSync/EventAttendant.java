/*
 * Represents one attendee of an event: ids for the record, the event, the user and their stay,
 * plus name, last name, email, room number, image ids and a raw JsonNode of social networks. Plain
 * values are stored as passed, and the ts string is parsed to epoch milliseconds on request. The
 * social-network tree is logged and converted into UserSocialNetwork objects by FuncionesMeetme
 * only when getSocialNetworks is called, so replacing it with setSocialNetworks changes later
 * results.
 */
package smart.norbetia.moduloUserSync;

import com.fasterxml.jackson.databind.JsonNode;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import smart.norbetia.lib.Logger;
import smart.norbetia.meetme.FuncionesMeetme;
import smart.norbetia.meetme.model.UserSocialNetwork;

public class EventAttendant {

    private int id;
    private int congress;
    private int userId;
    private int userStay;
    private String ts;
    private long ts_m;
    private String name;
    private String roomNumber;
    private int uid;
    private String email;
    private String lastname;
    private ArrayList<Integer> images;
    private JsonNode socialNetworks;

    /**
     * Argument order is id, congress, userId, userStay, then ts before name; uid follows
     * roomNumber and precedes email, so several neighbouring int or String parameters can be
     * swapped without a compile error.
     */
    public EventAttendant (int id, int congress, int userId, int userStay, String ts, String name, String roomNumber, int uid, String email, String lastname, ArrayList<Integer> images, JsonNode socialNetworks) {

        this.id = id;
        this.congress = congress;
        this.userId = userId;
        this.userStay = userStay;
        this.ts = ts;
        this.name = name;
        this.roomNumber = roomNumber;
        this.uid = uid;
        this.email = email;
        this.lastname = lastname;
        this.images = images;
        this.socialNetworks = socialNetworks;

    }

    public String getts() {
        return ts;
    }

    public void setts(String ts) {
        this.ts = ts;
    }

    public long getts_m() {

        long milliseconds = 0;

        // Parsed in the device's default time zone; a null ts bypasses parsing and also returns 0.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        if (ts != null) {
            Date d = null;
            try {
                d = formatter.parse(ts);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // unparseable timestamps count as 0
            if (d != null) {
                milliseconds = d.getTime();
            }
        }

        return milliseconds;

    }

    public void setts_m(long ts_m) {
        this.ts_m = ts_m;
    }

    public ArrayList<Integer> getimages() {
        return images;
    }

    public void setimages(ArrayList<Integer> images) {
        this.images = images;
    }

    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }

    public int getCongress() {
        return congress;
    }
    public void setCongress(int congress_id) {
        this.congress = congress_id;
    }

    public int getUserId() {
        return userId;
    }
    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserStay() {
        return userStay;
    }

    public void setUserStay(int userStay) {
        this.userStay = userStay;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public ArrayList<UserSocialNetwork> getSocialNetworks() {

        // Logs the raw tree before conversion; string concatenation prints null when no social
        // networks were supplied, so the log line is still written.
        Logger.debugSR1_Full ("SOCIAL", "socialNetworks: " + this.socialNetworks, "");

        // Conversion runs on every call, reading whatever tree socialNetworks holds at that
        // moment.
        ArrayList<UserSocialNetwork> networks = FuncionesMeetme.getUserSocialNetworks(this.socialNetworks);

        return networks;

    }

    public void setSocialNetworks(JsonNode socialNetworks) {
        this.socialNetworks = socialNetworks;

    }


}
