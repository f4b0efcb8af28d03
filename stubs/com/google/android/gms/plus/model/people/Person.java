// Stand-in for com.google.android.gms.plus.model.people.Person (Google+ profile of Google Play
// services). Only the getters this project reads.
package com.google.android.gms.plus.model.people;

public interface Person {

	String getId();

	String getDisplayName();

	String getTagline();

	String getAboutMe();

	String getBirthday();

	String getCurrentLocation();

	int getGender();

	Image getImage();

	String getNickname();

	String getLanguage();

	interface Image {
		String getUrl();
	}
}
