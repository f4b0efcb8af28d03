// Stand-in for com.google.android.gms.maps.model.BitmapDescriptorFactory (Google Play services
// maps). Only what this project calls.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {

	private BitmapDescriptorFactory() {
	}

	public static BitmapDescriptor fromBitmap(Bitmap image) {
		if (image == null) {
			throw new NullPointerException("null bitmap");
		}
		// The real factory copies the pixels, so later changes to the caller's bitmap do not show.
		return new BitmapDescriptor(image.copy(image.getConfig() != null ? image.getConfig() : Bitmap.Config.ARGB_8888, false));
	}
}
