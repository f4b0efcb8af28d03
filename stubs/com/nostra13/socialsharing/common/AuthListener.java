// Stand-in for com.nostra13.socialsharing.common.AuthListener (Android-Social-Sharing, which no
// registry serves).
package com.nostra13.socialsharing.common;

public interface AuthListener {

	void onAuthSucceed();

	void onAuthFail(String error);
}
