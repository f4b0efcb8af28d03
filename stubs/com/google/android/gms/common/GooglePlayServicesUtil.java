// Stand-in for com.google.android.gms.common.GooglePlayServicesUtil (Google Play services). The
// services this build uses are the stand-ins beside this file, which are always present, so
// availability is SUCCESS; the error dialog explains any other code. Only what this project calls.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public final class GooglePlayServicesUtil {

	private GooglePlayServicesUtil() {
	}

	public static int isGooglePlayServicesAvailable(Context context) {
		return ConnectionResult.SUCCESS;
	}

	/** A dialog that tells the user what the error code means; null for SUCCESS, as the real one. */
	public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
		if (errorCode == ConnectionResult.SUCCESS) {
			return null;
		}
		// requestCode is unused: this dialog only explains, where the real one can start the fix.
		return new AlertDialog.Builder(activity)
				.setMessage(message(errorCode))
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}

	private static String message(int errorCode) {
		switch (errorCode) {
			case ConnectionResult.SERVICE_MISSING:
				return "Google Play services is missing.";
			case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
				return "Google Play services needs to be updated.";
			case ConnectionResult.SERVICE_DISABLED:
				return "Google Play services is disabled.";
			case ConnectionResult.SIGN_IN_REQUIRED:
				return "Sign in to your Google account.";
			case ConnectionResult.INVALID_ACCOUNT:
				return "The Google account is not valid.";
			case ConnectionResult.NETWORK_ERROR:
				return "A network error occurred.";
			default:
				return "Google Play services error " + errorCode + ".";
		}
	}
}
