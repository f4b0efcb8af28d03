/*
 * Holds the profile data read for one user's social network account: id, headline, names, email,
 * profile and picture urls, a picture value and the raw positions node. Values are stored exactly
 * as passed to the constructor. Only id, headline, names and the two urls have getters; email,
 * picture and positions are kept without one.
 */
package smart.norbetia.meetme.model;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * LinkedIn data of a user social network, as read by FuncionesMeetme.getUserSocialNetworksLinkedin.
 */
public class UserSocialNetworkDataLinkedIn {

	private String id;
	private String headline;
	private String lastName;
	private String firstName;
	private String email;
	private String publicProfileUrl;
	private String pictureUrl;
	private String picture;
	/**
	 * Positions stay as a JSON node and are not parsed into objects here.
	 */
	private JsonNode positions;

	public UserSocialNetworkDataLinkedIn(String id, String headline, String lastName, String firstName, String email, String publicProfileUrl, String pictureUrl, String picture, JsonNode positions) {
		this.id = id;
		this.headline = headline;
		this.lastName = lastName;
		this.firstName = firstName;
		this.email = email;
		this.publicProfileUrl = publicProfileUrl;
		this.pictureUrl = pictureUrl;
		this.picture = picture;
		this.positions = positions;
	}

	public String getId() {
		return id;
	}

	public String getHeadline() {
		return headline;
	}

	public String getLastName() {
		return lastName;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getPublicProfileUrl() {
		return publicProfileUrl;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}

}
