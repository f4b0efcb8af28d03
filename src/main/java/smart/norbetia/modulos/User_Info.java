/*
 * Holds one user's profile in two forms: typed fields, and a Jackson tree parsed from the user's
 * JSON, whose "data" object the setters edit alongside the fields. Per-establishment values (user
 * type, check-in, check-out, travels-with) are parallel lists matched by position to the
 * establishment id list, and lookups scan that id list for a complex id. The establishment setters
 * write into "data.establishments" keyed by the id's decimal text, so the id list must be set
 * before the lists that hang off it. A modification flag decides whether field setters may add
 * keys that "data" lacks.
 */
package smart.norbetia.modulos;

import android.content.Context;
import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.meetme.model.UserSocialNetwork;

/**
 * Fields and the JSON tree are separate copies: the constructor fills both but never checks that
 * they agree, and only the setters keep them in step afterwards.
 */
public class User_Info {
    public final static String USER_ID = "id";
    public final static String USER_NAMEPASS = "name_pass";
    public final static String USER_TYPE = "type";
    public final static String USER_ROOM = "room";
    private int age;
    private int UID;
    private int appId;
    private String country;
    private String ts;
    private long ts_m;//ts pasado a un tiempo medible en milisegundos
    private String userkey;
    private String deviceKey;
    private String name;
    private String nationalIdNumber;
    private String lastname;
    private String birthdate;
    private String email;
    private int gender;
    private boolean autologin;
    private int photo;
    private ArrayList<Integer> array_id_hotel;
    private ArrayList<String> array_user_type;
    private ArrayList<String> array_user_checkin;
    private ArrayList<String> array_user_checkout;
    private ArrayList<String> array_user_room;
    private ArrayList<String> array_user_travels_with;
    private String json_user_credentials;
    /**
     * Raw text given to the constructor or to setjson_user_original; getjson_user_original returns
     * the tree, not this string.
     */
    private String json_user_original;
    /**
     * Live tree that the setters edit; it stays null if the JSON fails to parse, and the setters
     * and getjson_user_original need it non-null.
     */
    private JsonNode nodo;
    private JsonNode SocialNetworks;
    /**
     * While false, the guarded setters only overwrite keys already present in "data"; while true,
     * they write unconditionally and may add new keys.
     */
    private boolean modificandoUserInfo = false;


    /**
     * Lists and the social-network node are kept as the references passed in, so later changes by
     * the caller show through here.
     */
    public User_Info(String json_user,int age, int UID, int appId,
                     String country, String ts, String userkey,
                     String deviceKey, String name,String nationalIdNumber, String lastname,
                     String birthdate, String email, int gender,
                     boolean autologin, int photo, ArrayList<Integer> array_id_hotel, ArrayList<String> array_user_type, String json_user_credentials,
                     ArrayList<String> array_user_checkin, ArrayList<String> array_user_checkout, ArrayList<String> array_user_room, JsonNode SocialNetworks,
                     ArrayList<String> array_user_travels_with
    ) {

        this.json_user_original = json_user;
        this.age = age;
        this.UID = UID;
        this.appId = appId;
        this.country = country;
        this.ts = ts;
        this.userkey = userkey;
        this.deviceKey = deviceKey;
        this.name = name;
        this.nationalIdNumber = nationalIdNumber;
        this.lastname = lastname;
        this.birthdate = birthdate;
        this.email = email;
        this.gender = gender;
        this.autologin = autologin;
        this.photo = photo;
        this.array_id_hotel = array_id_hotel;
        this.array_user_type = array_user_type;
        this.json_user_credentials = json_user_credentials;
        this.array_user_checkin = array_user_checkin;
        this.array_user_checkout = array_user_checkout;
        this.array_user_room = array_user_room;
        this.array_user_travels_with = array_user_travels_with;
        this.SocialNetworks = SocialNetworks;

        // JsonProcessingException is a subclass of IOException; either failure is only printed and
        // leaves nodo unset.
        ObjectMapper mapper = new ObjectMapper();
        try {
            this.nodo = mapper.readTree(json_user_original);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public ArrayList<String> getArray_user_room() {
        return array_user_room;
    }

    /**
     * Updates only the field; unlike the other list setters, nothing is written to the tree.
     */
    public void setArray_user_room(ArrayList<String> array_user_room) {
        this.array_user_room = array_user_room;
    }

    /**
     * Serializes the current tree, so any edits made through the setters are included.
     */
    public String getjson_user_original() {
        return nodo.toString();
    }

    public JsonNode getSocialNetworks() {
        return SocialNetworks;
    }

    /**
     * Only the field changes; the tree is not touched.
     */
    public void setSocialNetworks(JsonNode socialNetworks_) {
        this.SocialNetworks = socialNetworks_;
    }


    /**
     * Replaces the tree outright, so earlier setter edits are lost; the typed fields keep their
     * old values.
     */
    public void setjson_user_original(String json_user_original) {
        this.json_user_original = json_user_original;

        ObjectMapper mapper = new ObjectMapper();
        try {
            this.nodo = mapper.readTree(json_user_original);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    public int getAge() {
        return age;
    }

    /**
     * No modification-flag check here: if "data" lacks "age", neither the field nor the tree
     * changes, and the new value is dropped.
     */
    public void setAge(int age) {
        if (this.nodo.path("data").has("age")) {
            this.age = age;
            ObjectNode node = (ObjectNode) nodo.path("data");
            node.put("age", age);
        }
    }

    public int getUID() {
        return UID;
    }

    public void setUID(int UID) {
        if (this.nodo.path("data").has("uid")) {
            this.UID = UID;
            ObjectNode node = (ObjectNode) nodo.path("data");
            node.put("uid", UID);
        }
    }

    public int getappId() {
        return appId;
    }

    /**
     * Same pattern for each guarded setter below: with the flag off, a missing key means the call
     * does nothing at all; with it on, "data" must already be a JSON object, since path returns a
     * missing node that cannot be cast to ObjectNode.
     */
    public void setappId(int appId) {
        if (!getModificandoUserInfo()) {
            if (this.nodo.path("data").has("appId")) {
                this.appId = appId;
                ObjectNode node = (ObjectNode) nodo.path("data");
                node.put("appId", appId);
            }
        } else {
            this.appId = appId;
            ObjectNode node = (ObjectNode) nodo.path("data");
            node.put("appId", appId);
        }
    }

    public String getcountry() {
        return country;
    }

    public void setcountry(String country) {
        if (!getModificandoUserInfo()) {
            if (this.nodo.path("data").has("country")) {
                this.country = country;
                ObjectNode node = (ObjectNode) nodo.path("data");
                node.put("country", country);
            }
        } else {
            this.country = country;
            ObjectNode node = (ObjectNode) nodo.path("data");
            node.put("country", country);
        }
    }

    public String getts() {
        return ts;
    }

    public void setts(String ts) {
        if (!getModificandoUserInfo()) {
            if (this.nodo.path("data").has("ts")) {
                this.ts = ts;
                ObjectNode node = (ObjectNode) nodo.path("data");
                node.put("ts", ts);
            }
        } else {
            this.ts = ts;
            ObjectNode node = (ObjectNode) nodo.path("data");
            node.put("ts", ts);
        }
    }

    /**
     * Derives milliseconds from ts on each call instead of reading the ts_m field; a null or
     * unparseable ts yields 0.
     */
    public long getts_m() {
        long ts_millis = 0;
        Date d_aux = null;
        // Expects a date, a space, then a 24-hour time, interpreted in the device's default time
        // zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (ts != null) {
            try {
                d_aux = formatter.parse(ts);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (d_aux != null) {
                ts_millis = d_aux.getTime();
            }
        }
        return ts_millis;
    }

    /**
     * getts_m never reads this field, so setting it does not change what getts_m returns.
     */
    public void setts_m(long ts_m) {
        this.ts_m = ts_m;
    }

    public void setuserkey(String userkey) {
        if (!getModificandoUserInfo()) {
            if (this.nodo.path("data").has("userkey")) {
                this.userkey = userkey;
                ObjectNode node = (ObjectNode) nodo.path("data");
                node.put("userkey", userkey);
            }
        } else {
            this.userkey = userkey;
            ObjectNode node = (ObjectNode) nodo.path("data");
            node.put("userkey", userkey);
        }
    }

    public String getuserkey() {
        return userkey;
    }

    public void setdeviceKey(String deviceKey) {
        if (!getModificandoUserInfo()) {
            if (this.nodo.path("data").has("deviceKey")) {
                this.deviceKey = deviceKey;
                ObjectNode node = (ObjectNode) nodo.path("data");
                node.put("deviceKey", deviceKey);
            }
        } else {
            this.deviceKey = deviceKey;
            ObjectNode node = (ObjectNode) nodo.path("data");
            node.put("deviceKey", deviceKey);
        }
    }

    public String getdeviceKey() {
        return deviceKey;
    }

    public void setname(String name) {
        if (!getModificandoUserInfo()) {
            if (this.nodo.path("data").has("name")) {
                this.name = name;
                ObjectNode node = (ObjectNode) nodo.path("data");
                node.put("name", name);
            }
        } else {
            this.name = name;
            ObjectNode node = (ObjectNode) nodo.path("data");
            node.put("name", name);
        }
    }

    public String getname() {
        return name;
    }

    public void setnationalIdNumber(String nationalIdNumber) {
        if (!getModificandoUserInfo()) {
            if (this.nodo.path("data").has("nationalIdNumber")) {
                this.nationalIdNumber = nationalIdNumber;
                ObjectNode node = (ObjectNode) nodo.path("data");
                node.put("nationalIdNumber", nationalIdNumber);
            }
        } else {
            this.nationalIdNumber = nationalIdNumber;
            ObjectNode node = (ObjectNode) nodo.path("data");
            node.put("nationalIdNumber", nationalIdNumber);
        }
    }

    public String getnationalIdNumber() {
        return nationalIdNumber;
    }

    public void setlastname(String lastname) {
        if (!getModificandoUserInfo()) {
            if (this.nodo.path("data").has("lastname")) {
                this.lastname = lastname;
                ObjectNode node = (ObjectNode) nodo.path("data");
                node.put("lastname", lastname);
            }
        } else {
            this.lastname = lastname;
            ObjectNode node = (ObjectNode) nodo.path("data");
            node.put("lastname", lastname);
        }
    }

    public String getlastname() {
        return lastname;
    }

    public void setbirthdate(String birthdate) {
        if (!getModificandoUserInfo()) {
            if (this.nodo.path("data").has("birthdate")) {
                this.birthdate = birthdate;
                ObjectNode node = (ObjectNode) nodo.path("data");
                node.put("birthdate", birthdate);
            }
        } else {
            this.birthdate = birthdate;
            ObjectNode node = (ObjectNode) nodo.path("data");
            node.put("birthdate", birthdate);
        }
    }

    public String getbirthdate() {
        return birthdate;
    }

    public void setemail(String email) {
        if (!getModificandoUserInfo()) {
            if (this.nodo.path("data").has("email")) {
                this.email = email;
                ObjectNode node = (ObjectNode) nodo.path("data");
                node.put("email", email);
            }
        } else {
            this.email = email;
            ObjectNode node = (ObjectNode) nodo.path("data");
            node.put("email", email);
        }
    }

    public String getemail() {
        return email;
    }

    public void setgender(int gender) {
        if (!getModificandoUserInfo()) {
            if (this.nodo.path("data").has("gender")) {
                this.gender = gender;
                ObjectNode node = (ObjectNode) nodo.path("data");
                node.put("gender", gender);
            }
        } else {
            this.gender = gender;
            ObjectNode node = (ObjectNode) nodo.path("data");
            node.put("gender", gender);
        }
    }

    /**
     * Reports the stored value -1 as 0; for example, a stored -1 gives 0 here but -1 from
     * getgenderAutentico.
     */
    public int getgender() {
        return gender == -1 ? 0 : gender;
    }

    /**
     * Returns the stored value unchanged, including -1.
     */
    public int getgenderAutentico() {
        return gender;
    }


    public void setautologin(boolean autologin) {
        if (!getModificandoUserInfo()) {
            if (this.nodo.path("data").has("autologin")) {
                this.autologin = autologin;
                ObjectNode node = (ObjectNode) nodo.path("data");
                node.put("autologin", autologin);
            }
        } else {
            this.autologin = autologin;
            ObjectNode node = (ObjectNode) nodo.path("data");
            node.put("autologin", autologin);
        }
    }

    public boolean getautologin() {
        return autologin;
    }

    public void setphoto(int photo) {
        if (!getModificandoUserInfo()) {
            if (this.nodo.path("data").has("photo")) {
                this.photo = photo;
                ObjectNode node = (ObjectNode) nodo.path("data");
                node.put("photo", photo);
            }
        } else {
            this.photo = photo;
            ObjectNode node = (ObjectNode) nodo.path("data");
            node.put("photo", photo);
        }
    }

    public int getphoto() {
        return photo;
    }


    /**
     * Adds an entry to "data.establishments" for each id not already there; existing entries and
     * entries for ids missing from the new list stay as they are.
     */
    public void setarray_id_hotel(ArrayList<Integer> array_id_hotel) {
        this.array_id_hotel = array_id_hotel;

        for (int i = 0; i < array_id_hotel.size(); i++) {

            // Keys are the id's decimal text, so id 12 lives under "12"; if "establishments" is
            // absent, has is false and the cast below fails.
            if (!this.nodo.path("data").path("establishments").has(array_id_hotel.get(i).toString())) {
                ObjectNode node = (ObjectNode) nodo.path("data").path("establishments");
                ObjectNode node2 = node.putObject(array_id_hotel.get(i).toString());
                // Stores the four-letter text "null", not a JSON null, until setarray_user_type
                // overwrites it.
                node2.put("userType", "null");
            }


        }
    }

    public ArrayList<Integer> getarray_id_hotel() {
        return array_id_hotel;
    }

    /**
     * Index i of the type list pairs with index i of the id list; types past the end of the id
     * list are skipped, and ids with no entry in the tree are ignored.
     */
    public void setarray_user_type(ArrayList<String> array_user_type) {
        this.array_user_type = array_user_type;

        for (int i = 0; i < array_user_type.size(); i++) {

            // Needs array_id_hotel set first, since it is dereferenced here without a null check.
            if (array_id_hotel.size() > i) {
                if (this.nodo.path("data").path("establishments").has(array_id_hotel.get(i).toString())) {
                    ObjectNode node = (ObjectNode) nodo.path("data").path("establishments").path(array_id_hotel.get(i).toString());
                    node.put("userType", array_user_type.get(i).toString());
                }
            }

        }
    }

    public ArrayList<String> getarray_user_type() {
        return array_user_type;
    }

    /**
     * Returns the type at the first matching index; a null list or a type list longer than the id
     * list throws inside the loop, which is swallowed, returning whatever was found before.
     */
    public String getUser_type(int id_complex) {
        String ret = null;

        try {
            for (int i = 0; i < array_user_type.size(); i++) {
                // The Integer from the list is unboxed, so this compares numbers rather than
                // object identity.
                if (array_id_hotel.get(i) == id_complex) {
                    ret = array_user_type.get(i).toString();
                    break;
                }
            }

            Log.i("testinapp8", "array user: " + array_user_type.toString() + " " + id_complex);
        } catch (Exception e) {
        }

        Log.i("testin app4", "ret usertype: " + ret + " " + id_complex);

        return ret;
    }

    /**
     * True for VISITOR, CLIENT or PRECLIENT; id 0, null lists or no match give false, and the
     * match is only used when Utils.checkStr accepts it.
     */
    public boolean checkUserInComplex(int id_complex) {
        boolean ret = false;

        String userType = null;

        if (array_user_type != null && array_id_hotel != null) {
            if (id_complex != 0) {

                try {
                    for (int i = 0; i < array_user_type.size(); i++) {
                        if (array_id_hotel.get(i) == id_complex) {
                            userType = array_user_type.get(i).toString();
                            break;
                        }
                    }

                } catch (Exception e) {
                }

                if (Utils.checkStr(userType)) {
                    // Exact, case-sensitive comparison; a type like "client" would not match.
                    if (userType.equals("VISITOR") || userType.equals("CLIENT") || userType.equals("PRECLIENT")) {
                        ret = true;
                    }
                }

            }
        }

        return ret;
    }

    /**
     * Same lookup as checkUserInComplex but only CLIENT counts.
     */
    public boolean checkUserInComplexStay(int id_complex) {
        boolean ret = false;

        String userType = null;

        if (array_user_type != null && array_id_hotel != null) {
            if (id_complex != 0) {

                try {
                    for (int i = 0; i < array_user_type.size(); i++) {
                        if (array_id_hotel.get(i) == id_complex) {
                            userType = array_user_type.get(i).toString();
                            break;
                        }
                    }

                } catch (Exception e) {
                }

                if (Utils.checkStr(userType)) {
                    if (userType.equals("CLIENT")) {
                        ret = true;
                    }
                }

            }
        }

        return ret;
    }

    /**
     * The complex id comes from the "id_complex_app" preference; when it is missing it reads as 0,
     * and checkUser returns false for 0.
     */
    public boolean checkUserIsClientInComplex(Context contexto) {
        // Must run before the read below, since the read goes through
        // Utils.shared_pref_user_preferences.
        Utils.openShared(contexto, "3");
        int id_complex_hotel = Utils.shared_pref_user_preferences.getInt("id_complex_app", 0);
        return checkUser(id_complex_hotel);
    }

    /**
     * Same preference lookup, but accepts CLIENT or VISITOR via checkUserClientOrVisitor.
     */
    public boolean checkUserIsClientOrVisitorInComplex(Context contexto) {

        Utils.openShared(contexto, "3");
        int id_complex_hotel = Utils.shared_pref_user_preferences.getInt("id_complex_app", 0);
        return checkUserClientOrVisitor(id_complex_hotel);
    }


    public boolean checkUserIsClientInComplex(int id_complex) {
        return checkUser(id_complex);
    }

    /**
     * Gives the same result as checkUserInComplexStay (CLIENT only) and also logs the list, the
     * match, or the empty case.
     */
    public boolean checkUser(int id_complex) {

        boolean ret = false;

        String userType = null;


        if (array_user_type != null && array_id_hotel != null && id_complex != 0) {
            Logger.debugSR1_Basic("testinapp8", id_complex + " checkUser checkuser arr: " + array_user_type.toString());
            try {
                for (int i = 0; i < array_user_type.size(); i++) {
                    if (array_id_hotel.get(i) == id_complex) {
                        userType = array_user_type.get(i).toString();
                        break;
                    }
                }

            } catch (Exception e) {
            }
            Logger.debugSR1_Basic("testinapp8", "checkUser userType " + userType);
            if (Utils.checkStr(userType)) {
                if (userType.equals("CLIENT")) {
                    ret = true;
                }
            }

        } else {
            Logger.debugSR1_Basic("testinapp8", "checkUser array_user_type vacio");
        }

        return ret;
    }


    /**
     * Unlike checkUserInComplex, PRECLIENT is not accepted here.
     */
    public boolean checkUserClientOrVisitor(int id_complex) {

        boolean ret = false;

        String userType = null;


        if (array_user_type != null && array_id_hotel != null && id_complex != 0) {
            Logger.debugSR1_Basic("testinapp8", id_complex + " checkUserClientOrVisitor checkuser arr: " + array_user_type.toString());
            try {
                for (int i = 0; i < array_user_type.size(); i++) {
                    if (array_id_hotel.get(i) == id_complex) {
                        userType = array_user_type.get(i).toString();
                        break;
                    }
                }

            } catch (Exception e) {
            }
            Logger.debugSR1_Basic("testinapp8", "checkUserClientOrVisitor userType " + userType);
            if (Utils.checkStr(userType)) {
                if (userType.equals("CLIENT") || userType.equals("VISITOR")) {
                    ret = true;
                }
            }

        } else {
            Logger.debugSR1_Basic("testinapp8", "checkUserClientOrVisitor array_user_type vacio");
        }

        return ret;
    }

    /**
     * No flag or key check: "data" must already be an object, and "credentials" is added or
     * replaced.
     */
    public void setUserCredentials(String jsonob) {
        this.json_user_credentials = jsonob;
        ObjectNode node = (ObjectNode) nodo.path("data");
        // Stored as a JSON string value holding the text, not as a nested object.
        node.put("credentials", jsonob);
    }

    /**
     * Parses the stored text with org.json each call; null text or invalid JSON gives null.
     */
    public JSONObject getCredentials() {
        JSONObject object = null;
        if (json_user_credentials != null) {
            try {
                object = new JSONObject(json_user_credentials);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return object;
    }

    /**
     * Reads the value under the complex id's decimal text as a string and parses that as an
     * object; any failure, including null credentials or a missing key, gives null.
     */
    public JSONObject getCredentials(int id_complex) {
        JSONObject object_id_complex = null;
        try {
            JSONObject object = new JSONObject(this.json_user_credentials);
            object_id_complex = new JSONObject(object.getString(String.valueOf(id_complex)));
        } catch (Exception e) {
        }
        return object_id_complex;
    }

    /**
     * Call with true before setters that must add keys to "data", and with false afterwards to
     * restore the guarded behavior.
     */
    public void setModificandoUserInfo(boolean mod) {
        this.modificandoUserInfo = mod;
    }

    public boolean getModificandoUserInfo() {
        return this.modificandoUserInfo;
    }

    /**
     * Same pairing by index as setarray_user_type, writing "checkIn" into each existing
     * establishment entry.
     */
    public void setarray_user_checkin(ArrayList<String> array_user_checkin) {
        this.array_user_checkin = array_user_checkin;
        for (int i = 0; i < array_user_checkin.size(); i++) {

            if (array_id_hotel.size() > i) {
                if (this.nodo.path("data").path("establishments").has(array_id_hotel.get(i).toString())) {
                    ObjectNode node = (ObjectNode) nodo.path("data").path("establishments").path(array_id_hotel.get(i).toString());
                    node.put("checkIn", array_user_checkin.get(i).toString());
                }
            }

        }
    }

    public ArrayList<String> getarray_user_checkin() {
        return array_user_checkin;
    }

    /**
     * No break, so the last matching index wins: ids [5, 5] with check-ins [a, b] and id 5 give b.
     */
    public String getUser_checkin(int id_complex) {
        String ret = null;

        try {
            // An exception from a null list or a check-in list longer than the id list is
            // swallowed, keeping any earlier match.
            for (int i = 0; i < array_user_checkin.size(); i++) {
                if (array_id_hotel.get(i) == id_complex) {
                    ret = array_user_checkin.get(i).toString();
                }
            }

        } catch (Exception e) {
        }

        return ret;
    }

    /**
     * Same pairing by index, writing "checkOut" into each existing establishment entry.
     */
    public void setarray_user_checkout(ArrayList<String> array_user_checkout) {
        this.array_user_checkout = array_user_checkout;
        for (int i = 0; i < array_user_checkout.size(); i++) {

            if (array_id_hotel.size() > i) {
                if (this.nodo.path("data").path("establishments").has(array_id_hotel.get(i).toString())) {
                    ObjectNode node = (ObjectNode) nodo.path("data").path("establishments").path(array_id_hotel.get(i).toString());
                    node.put("checkOut", array_user_checkout.get(i).toString());
                }
            }

        }
    }

    public ArrayList<String> getarray_user_checkout() {
        return array_user_checkout;
    }

    /**
     * Like getUser_checkin, the last matching index wins and errors inside the loop are swallowed.
     */
    public String getUser_checkout(int id_complex) {
        String ret = null;

        try {
            for (int i = 0; i < array_user_checkout.size(); i++) {
                if (array_id_hotel.get(i) == id_complex) {
                    ret = array_user_checkout.get(i).toString();
                }
            }

        } catch (Exception e) {
        }

        return ret;
    }

    /**
     * Converts only when the stored node is a JSON array; a non-array node, a null node or a
     * conversion error returns null.
     */
    public ArrayList<UserSocialNetwork> getSocialNetworks(Context contexto_) {
        try {
            if (this.SocialNetworks.isArray()) {
                return Funciones_Utilidades.getUserSocialNetworks(this.SocialNetworks, contexto_);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same pairing by index, writing "travelsWith" into each existing establishment entry.
     */
    public void setarray_user_travelswith(ArrayList<String> array_user_travels_with) {
        this.array_user_travels_with = array_user_travels_with;
        for (int i = 0; i < array_user_travels_with.size(); i++) {

            if (array_id_hotel.size() > i) {
                if (this.nodo.path("data").path("establishments").has(array_id_hotel.get(i).toString())) {
                    ObjectNode node = (ObjectNode) nodo.path("data").path("establishments").path(array_id_hotel.get(i).toString());
                    node.put("travelsWith", array_user_travels_with.get(i).toString());
                }
            }

        }
    }

    public ArrayList<String> getarray_user_travelswith() {
        return array_user_travels_with;
    }

    /**
     * Last matching index wins, and errors from null or mismatched lists leave any earlier match
     * in place.
     */
    public String getUser_travelswith(int id_complex) {
        String ret = null;

        try {
            for (int i = 0; i < array_user_travels_with.size(); i++) {
                if (array_id_hotel.get(i) == id_complex) {
                    ret = array_user_travels_with.get(i).toString();
                }
            }

        } catch (Exception e) {
        }

        return ret;
    }
}
