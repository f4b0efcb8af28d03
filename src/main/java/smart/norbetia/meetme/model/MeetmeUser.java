/*
 * Model of an app user with an ordering id, uid, country, gender code, photo number, block flag,
 * age and raw social-network JSON. The social networks stay as JSON until getSocialNetworks
 * converts them through FuncionesMeetme; the other members only store and return values.
 */
package smart.norbetia.meetme.model;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;

import smart.norbetia.meetme.FuncionesMeetme;

public class MeetmeUser {

	//Attributes
	private int id_orden;
	private String uid;
	private String country;
	/**
	 * Gender is an int code here, while ChatUser uses a boolean.
	 */
	private int gender;
	private int photo;
	/**
	 * Kept as raw JSON; converted on each call to getSocialNetworks.
	 */
	private JsonNode socialNetworks;
	private String name;
	private boolean blocked;
    /**
     * Set only by the constructor, since the class has no setter for it.
     */
    private int age;

    public MeetmeUser(int id_orden, String uid, String country, int gender,
                      String name, int photo, JsonNode socialNetworks, boolean blocked, int age) {
        super();
        this.id_orden = id_orden;
        this.uid = uid;
        this.country = country;
        this.gender = gender;
        this.photo = photo;
        this.socialNetworks = socialNetworks;
        this.name = name;
        this.blocked = blocked;
        this.age = age;
    }

	public int getid() {
		return id_orden;
	}

	public void setid(int id) {
		this.id_orden = id;
	}

	public String getuid() {
		return uid;
	}

	public void setuid(String uid) {
		this.uid = uid;
	}

	public String getcountry() {
		return country;
	}

	public void setcountry(String country) {
		this.country = country;
	}

	public String getname() {
		return name;
	}

	public void setname(String name) {
		this.name = name;
	}

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getPhoto() {
        return photo;
    }

    public void setPhoto(int photo) {
        this.photo = photo;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public void setblocked(boolean blocked) {
        this.blocked = blocked;
    }

    /**
     * Builds the list from the stored JSON on every call, so a change made with setSocialNetworks
     * appears in the next result.
     */
    public ArrayList<UserSocialNetwork> getSocialNetworks() {
        return FuncionesMeetme.getUserSocialNetworks(socialNetworks);
    }

    public void setSocialNetworks(JsonNode socialNetworks) {
		this.socialNetworks = socialNetworks;
	}

	public int getAge() {
        return this.age;
    }

}
