/*
 * Facebook profile data for a user: the social id, the network number and the raw profile JSON.
 * The name and email getters read keys from that JSON and return an empty string when the key is
 * missing or reading it throws; the picture getter builds an address from the social id alone.
 */
package smart.norbetia.meetme.model;

import com.fasterxml.jackson.databind.JsonNode;

public class UserSocialNetworkDataFacebook {

	private String id_user_social;
	private int id_network;
	private JsonNode social_data;

	public String getId_user_social() {
		return id_user_social;
	}


	public void setId_user_social(String id_user_social) {
		this.id_user_social = id_user_social;
	}


	public int getId_network() {
		return id_network;
	}


	public void setId_network(int id_network) {
		this.id_network = id_network;
	}


	public JsonNode getSocial_data() {
		return social_data;
	}


	public void setSocial_data(JsonNode social_data) {
		this.social_data = social_data;
	}


	public UserSocialNetworkDataFacebook(String id_user_social, int id_network,
                                         JsonNode social_data) {
		super();
		this.id_user_social = id_user_social;
		this.id_network = id_network;
		this.social_data = social_data;
	}


	/**
	 * Returns an empty string when the key is missing or when social_data is null, because the
	 * NullPointerException is caught. If name holds something other than text, Jackson's textValue
	 * returns null, and that null is passed back.
	 */
	public String getNameSocialData() {

        try {
            if (this.social_data.has("name"))
                return this.social_data.get("name").textValue();
            else
                return "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

	}

	/**
	 * Builds a Graph API profile-picture address for id_user_social that asks for a 140 by 140
	 * square. It never reads social_data, and a null id appears in the address as the text null.
	 */
	public String getPictureSocialData() {

        try {
            return "https://graph.facebook.com/" + this.id_user_social + "/picture?width=140&height=140&type=square";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

	}

    /**
     * Follows the same rules as getNameSocialData, using the email key.
     */
    public String getEmailSocialData() {

        try {
            if (this.social_data.has("email"))
                return this.social_data.get("email").textValue();
            else
                return "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }
}
