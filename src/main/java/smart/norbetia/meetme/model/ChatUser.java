/*
 * Model of one participant in a chat, built from data such as the users JSON of a Chat. Apart from
 * plain getters and setters, the only logic is getts_m, which parses the text timestamp ts into
 * epoch milliseconds when it is called. The two constructors differ only in whether id is passed;
 * without it, id stays at the int default of 0 until setId is called.
 */
package smart.norbetia.meetme.model;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ChatUser {

	//Atributos
	private int id;
	private boolean starter;
	/**
	 * joined and leave are stored as given and never parsed here.
	 */
	private String joined;
	private String leave;
	private int status;
	private String name;
	private String country;
	/**
	 * Gender is a boolean here, while MeetmeUser keeps it as an int.
	 */
	private boolean gender;
	private int photo;
    private String ts;

	/**
	 * Written only by setts_m; getts_m parses ts instead of reading this field.
	 */
	private long ts_m;

	/**
	 * Sets every field, including id.
	 */
	public ChatUser(int id, boolean starter, String joined, String leave,
                    int status, String name, String country, boolean gender,
                    int photo, String ts) {
		super();
		this.id = id;
		this.starter = starter;
		this.joined = joined;
		this.leave = leave;
		this.status = status;
		this.name = name;
		this.country = country;
		this.gender = gender;
		this.photo = photo;
        this.ts = ts;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public boolean isStarter() {
		return starter;
	}

	public void setStarter(boolean starter) {
		this.starter = starter;
	}

	public String getJoined() {
		return joined;
	}

	public void setJoined(String joined) {
		this.joined = joined;
	}

	public String getLeave() {
		return leave;
	}

	public void setLeave(String leave) {
		this.leave = leave;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public boolean isGender() {
		return gender;
	}

	public void setGender(boolean gender) {
		this.gender = gender;
	}

	public int getPhoto() {
		return photo;
	}

	public void setPhoto(int photo) {
		this.photo = photo;
	}

	/**
	 * Leaves id at 0; call setId if the participant needs an id.
	 */
	public ChatUser(boolean starter, String joined, String leave, int status,
                    String name, String country, boolean gender, int photo,
                    String ts) {
		super();
		this.starter = starter;
		this.joined = joined;
		this.leave = leave;
		this.status = status;
		this.name = name;
		this.country = country;
		this.gender = gender;
		this.photo = photo;
        this.ts = ts;
	}

    public String getts() {
        return ts;
    }

    public void setts(String ts) {
        this.ts = ts;
    }

    /**
     * Parses ts with the pattern yyyy-MM-dd HH:mm:ss in the device's default time zone. It returns
     * 0 when ts is null, and also when parsing fails, after printing the stack trace.
     */
    public long getts_m() {

        Date date_ts = null;

        //Creando el formateador
        DateFormat formatter = null;
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        //Reparseando la fecha
        if (this.ts != null) {
            try {
                // parse(String) can succeed without using the whole string, so text after the
                // seconds is ignored.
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

}
