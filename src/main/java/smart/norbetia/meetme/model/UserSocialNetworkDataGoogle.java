package smart.norbetia.meetme.model;

/**
 * Google+ data of a user social network, as read by FuncionesMeetme.getUserSocialNetworksGoogle.
 * publicProfileUrl holds the profile picture url when the network gave no profile url.
 */
public class UserSocialNetworkDataGoogle {

	private String gender;
	private String userName;
	private String nick_name;
	private String userEmail;
	private String language;
	private String publicProfileUrl;

	/**
	 * Values are kept exactly as given and may be null. Only userName, nick_name and
	 * publicProfileUrl can be read back. gender, userEmail and language have no getter.
	 */
	public UserSocialNetworkDataGoogle(String gender, String userName, String nick_name, String userEmail, String language, String publicProfileUrl) {
		this.gender = gender;
		this.userName = userName;
		this.nick_name = nick_name;
		this.userEmail = userEmail;
		this.language = language;
		this.publicProfileUrl = publicProfileUrl;
	}

	public String getUserName() {
		return userName;
	}

	public String getNick_name() {
		return nick_name;
	}

	public String getPublicProfileUrl() {
		return publicProfileUrl;
	}

}
