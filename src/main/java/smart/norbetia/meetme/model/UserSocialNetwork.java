/*
 * Links a user to one social network by network number, social id and status, and keeps that
 * network's data as raw JSON. Three getters turn the JSON into a Facebook, LinkedIn or Google data
 * object by passing it, with the caller's Context, to FuncionesMeetme. None of these getters reads
 * socialNetwork, so the caller chooses the getter that fits the stored network.
 */
package smart.norbetia.meetme.model;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;

import smart.norbetia.meetme.FuncionesMeetme;

public class UserSocialNetwork {

	private int user;
	private int socialNetwork;
	private String socialId;
	private int status;
	/**
	 * Raw network-specific JSON; only the three conversion getters and setSocialNetworkData use
	 * it.
	 */
	private JsonNode socialNetworkData;

	public int getUser() {
		return user;
	}



	public void setUser(int user) {
		this.user = user;
	}



	public int getSocialNetwork() {
		return socialNetwork;
	}



	public void setSocialNetwork(int socialNetwork) {
		this.socialNetwork = socialNetwork;
	}



	public String getSocialId() {
		return socialId;
	}



	public void setSocialId(String socialId) {
		this.socialId = socialId;
	}



	public int getStatus() {
		return status;
	}



	public void setStatus(int status) {
		this.status = status;
	}


	public UserSocialNetwork(int user, int socialNetwork, String socialId,
                             int status, JsonNode socialNetworkData) {
		super();
		this.user = user;
		this.socialNetwork = socialNetwork;
		this.socialId = socialId;
		this.status = status;
		this.socialNetworkData = socialNetworkData;
	}

	/**
	 * Converts the stored JSON through FuncionesMeetme on each call; the Context comes from the
	 * caller and is not stored.
	 */
	public UserSocialNetworkDataFacebook getSocialNetworkDataFacebook(Context contexto) {

        return FuncionesMeetme.getUserSocialNetworksFacebook(this.socialNetworkData, contexto);

	}

    /**
     * Same delegation as the Facebook getter, using the LinkedIn converter.
     */
    public UserSocialNetworkDataLinkedIn getSocialNetworkDataLinkedin(Context contexto) {

        return FuncionesMeetme.getUserSocialNetworksLinkedin(this.socialNetworkData, contexto);

    }

    /**
     * Same delegation, using the Google converter.
     */
    public UserSocialNetworkDataGoogle getSocialGooglePlusData(Context contexto) {

        return FuncionesMeetme.getUserSocialNetworksGoogle(this.socialNetworkData, contexto);

    }

	public void setSocialNetworkData(JsonNode socialNetworkData) {
		this.socialNetworkData = socialNetworkData;
	}

}
