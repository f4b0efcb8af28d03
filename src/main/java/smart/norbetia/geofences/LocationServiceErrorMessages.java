/*
 * Turns a Google Play services ConnectionResult error code into a readable message drawn from the
 * app's string resources. The class cannot be instantiated, so callers use the static
 * getErrorString directly with any Context that can reach those resources.
 */
package smart.norbetia.geofences;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.common.ConnectionResult;

import smart.norbetia.R;

/**
 * Map error codes to error messages.
 */
public class LocationServiceErrorMessages {

    // Private constructor for this class.
    private LocationServiceErrorMessages() {
    }

    /**
     * Returns an error string based on the connection result (errorCode) passed in.
     * @param errorCode An error code from a connection result object.
     * @param context The context that called for the error string.
     * @return An error message.
     */
    public static String getErrorString(Context context, int errorCode) {
        // Resources come from the caller's Context on each call, so the strings are resolved in
        // whatever configuration that Context carries.
        Resources mResources = context.getResources();
        String errorString;
        // Each listed code maps to exactly one string resource; for example
        // ConnectionResult.NETWORK_ERROR yields R.string.connection_error_network.
        switch (errorCode) {
            case ConnectionResult.SERVICE_MISSING:
                errorString = mResources.getString(R.string.connection_error_missing);
                break;
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
                errorString = mResources.getString(R.string.connection_error_outdated);
                break;
            case ConnectionResult.SERVICE_DISABLED:
                errorString = mResources.getString(R.string.connection_error_disabled);
                break;
            case ConnectionResult.SIGN_IN_REQUIRED:
                errorString = mResources.getString(R.string.connection_error_sign_in_required);
                break;
            case ConnectionResult.INVALID_ACCOUNT:
                errorString = mResources.getString(R.string.connection_error_invalid_account);
                break;
            case ConnectionResult.RESOLUTION_REQUIRED:
                errorString = mResources.getString(R.string.connection_error_needs_resolution);
                break;
            case ConnectionResult.NETWORK_ERROR:
                errorString = mResources.getString(R.string.connection_error_network);
                break;
            case ConnectionResult.INTERNAL_ERROR:
                errorString = mResources.getString(R.string.connection_error_internal);
                break;
            case ConnectionResult.DEVELOPER_ERROR:
                errorString = mResources.getString(R.string.connection_error_misconfigured);
                break;
            case ConnectionResult.SERVICE_INVALID:
                errorString = mResources.getString(R.string.connection_error_invalid);
                break;
            case ConnectionResult.LICENSE_CHECK_FAILED:
                errorString = mResources.getString(R.string.connection_error_license_check_failed);
                break;
            // Any code not listed above, ConnectionResult.SUCCESS included, falls through to the
            // generic unknown-error string, so every input gets a message.
            default:
                errorString = mResources.getString(R.string.connection_error_unknown);
                break;
        }
        // Every branch, default included, assigns errorString, which lets Java accept returning it
        // without an initial value.
        return errorString;
    }
}
