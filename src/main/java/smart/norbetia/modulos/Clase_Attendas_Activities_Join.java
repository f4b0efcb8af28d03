/*
 * Holds the values passed to the constructor, with no setters to change them; only name and the
 * social networks JSON node have getters.
 */
package smart.norbetia.modulos;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * A user who joined an activity.
 */
public class Clase_Attendas_Activities_Join {

	private int uid;
	private String name;
	private String country;
	private int gender;
	/**
	 * Stored by plain assignment, without a copy, so this is the same Jackson node the caller
	 * passed in.
	 */
	private JsonNode socialNetworks;

	public Clase_Attendas_Activities_Join(int uid, String name, String country, int gender, JsonNode socialNetworks) {
		this.uid = uid;
		this.name = name;
		this.country = country;
		this.gender = gender;
		this.socialNetworks = socialNetworks;
	}

	public String getName() {
		return name;
	}

	public JsonNode getSocialNetworks() {
		return socialNetworks;
	}

}
