// Stand-in for com.nostra13.socialsharing.common.LogoutListener (Android-Social-Sharing, which no
// registry serves).
package com.nostra13.socialsharing.common;

public interface LogoutListener {

	void onLogoutComplete();
}
