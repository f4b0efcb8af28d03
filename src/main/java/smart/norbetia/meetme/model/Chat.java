/*
 * Model of a conversation that keeps most server fields as given, including the raw users JSON and
 * a text timestamp. Two values are worked out only when asked for: getts_m parses ts into epoch
 * milliseconds each time it is called, and getUsers turns the stored JSON into ChatUser objects
 * through FuncionesMeetme, using the Context passed to the constructor. That Context is kept in
 * the package-private contexto field, so a Chat has to be built with the constructor before
 * getUsers is useful. itemType and itemId are plain values that the constructor sets and the class
 * never reads.
 */
package smart.norbetia.meetme.model;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import smart.norbetia.meetme.FuncionesMeetme;

public class Chat {

	private int id;
	private int appId;
	private String conversationName;
	private int establishment;
	private boolean groupalConversation;
	private String hash;
	private int participants;
	private int photo;
	private String started;
	private int starter;
	private String userStatus;
    /**
     * Raw JSON for the participants, kept unparsed; getUsers converts it on every call, and
     * setUsers replaces it.
     */
    private JsonNode users;
    /**
     * Text timestamp in the form yyyy-MM-dd HH:mm:ss; getts_m reads it.
     */
    private String ts;

	/**
	 * Written only by setts_m; getts_m always parses ts again and does not read this field.
	 */
	private long ts_m;

	/**
	 * Stores the Context as well as the data, because getUsers later hands it to FuncionesMeetme.
	 */
	public Chat(Context contexto, int id, int appId, String conversationName,
                int establishment, boolean groupalConversation, String hash,
                int participants, int photo, String started, int starter,
                String userStatus, JsonNode users, String ts, int itemType, int itemId) {
		super();
		this.contexto = contexto;
		this.id = id;
		this.appId = appId;
		this.conversationName = conversationName;
		this.establishment = establishment;
		this.groupalConversation = groupalConversation;
		this.hash = hash;
		this.participants = participants;
		this.photo = photo;
		this.started = started;
		this.starter = starter;
		this.userStatus = userStatus;
		this.users = users;
        this.ts = ts;
        this.itemType = itemType;
        this.itemId = itemId;
	}

    public String getts() {
        return ts;
    }

    public void setts(String ts) {
        this.ts = ts;
    }

    /**
     * Turns ts into milliseconds since the epoch, or 0 when ts is null or does not parse. For
     * example, a ts holding only a date with no time part throws ParseException, which is logged,
     * so the method returns 0.
     */
    public long getts_m() {

        Date date_ts = null;

        //Creando el formateador
        DateFormat formatter = null;
        // A new SimpleDateFormat is made on each call and uses the device's default time zone, so
        // the same ts can give different millisecond values on devices set to different zones.
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        //Reparseando la fecha
        if (this.ts != null) {
            try {
                // DateFormat.parse(String) reads from the start of the text and need not use all
                // of it, so text after the seconds field is ignored.
                date_ts = formatter.parse(this.ts);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return date_ts != null ? date_ts.getTime() : 0;
        }
        else
            return 0;

    }

    public void setts_m(long ts_m) {
        this.ts_m = ts_m;
    }

    public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getAppId() {
		return appId;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public String getConversationName() {
		return conversationName;
	}

	public void setConversationName(String conversationName) {
		this.conversationName = conversationName;
	}

	public int getEstablishment() {
		return establishment;
	}

	public void setEstablishment(int establishment) {
		this.establishment = establishment;
	}

	public boolean isGroupalConversation() {
		return groupalConversation;
	}

	public void setGroupalConversation(boolean groupalConversation) {
		this.groupalConversation = groupalConversation;
	}

	public String getHash() {
		return hash;
	}

	public void setHash(String hash) {
		this.hash = hash;
	}

	public int getParticipants() {
		return participants;
	}

	public void setParticipants(int participants) {
		this.participants = participants;
	}

	public int getPhoto() {
		return photo;
	}

	public void setPhoto(int photo) {
		this.photo = photo;
	}

	public String getStarted() {
		return started;
	}

	public void setStarted(String started) {
		this.started = started;
	}

	public int getStarter() {
		return starter;
	}

	public void setStarter(int starter) {
		this.starter = starter;
	}

	public String getUserStatus() {
		return userStatus;
	}

	public void setUserStatus(String userStatus) {
		this.userStatus = userStatus;
	}

	/**
	 * The JSON is converted on each call through FuncionesMeetme with the stored Context, so a
	 * change made with setUsers shows up in the next result.
	 */
	public ArrayList<ChatUser> getUsers() {
		return FuncionesMeetme.getChatUsers(users, contexto);
	}

	public void setUsers(JsonNode users) {
		this.users = users;
	}

    /**
     * Short debug text made of id, participant count and the users JSON printed as is; a null
     * users node prints as null.
     */
    public String chatToString() {
        String t = "";

        t += "id: " + id;
        t += " participantes: " + participants;
        t += " users: " + users;

        return t;
    }

	/*
    ============================================================================
    =  Getters and setters
    ============================================================================
     */
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    private int itemType;

    private int itemId;

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    /*
    ============================================================================
    =  Services
    ============================================================================
     */

    //Context
    Context contexto;
}
