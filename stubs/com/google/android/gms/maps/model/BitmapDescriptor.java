// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (Google Play services maps):
// the image of a marker or ground overlay. Only what this project calls.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

	private final Bitmap bitmap;

	BitmapDescriptor(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/** The image this descriptor draws (read by the stand-in map). */
	public Bitmap getBitmap() {
		return bitmap;
	}
}
