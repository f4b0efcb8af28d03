package smart.norbetia.login;

import android.graphics.Bitmap;

/**
 * Box blur done in Java on the pixels of a bitmap, for the blurred backgrounds of the login
 * screens.
 */
public class BlurImages {

	/**
	 * Returns a blurred copy of sentBitmap; radius is the number of pixels taken on each side.
	 * A radius below 1 returns null.
	 */
	public static Bitmap fastblur(Bitmap sentBitmap, int radius) {
		if (radius < 1 || sentBitmap == null) {
			return null;
		}
		// Working on a mutable ARGB_8888 copy leaves sentBitmap untouched and fixes the channel
		// layout read below.
		Bitmap bitmap = sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pix = new int[w * h];
		int[] tmp = new int[w * h];
		bitmap.getPixels(pix, 0, w, 0, 0, w, h);
		// horizontal pass into tmp, vertical pass back into pix
		pasada(pix, tmp, w, h, radius, 1, w);
		// The second pass runs down columns, with lines of length h, step w between pixels and
		// step 1 between columns.
		pasada(tmp, pix, h, w, radius, w, 1);
		bitmap.setPixels(pix, 0, w, 0, 0, w, h);
		return bitmap;
	}

	/**
	 * One box blur pass along lines of length largo; paso moves along a line and salto between
	 * lines.
	 */
	private static void pasada(int[] in, int[] out, int largo, int lineas, int radius, int paso, int salto) {
		for (int l = 0; l < lineas; l++) {
			int base = l * salto;
			for (int i = 0; i < largo; i++) {
				int a = 0, r = 0, g = 0, b = 0, n = 0;
				// The window is clipped at the edges, so border pixels average fewer samples. For
				// example, radius 2 at i = 0 averages 3 pixels.
				for (int k = Math.max(0, i - radius); k <= Math.min(largo - 1, i + radius); k++) {
					int c = in[base + k * paso];
					// The unsigned shift keeps alpha in 0–255.
					a += (c >>> 24);
					r += (c >> 16) & 0xff;
					g += (c >> 8) & 0xff;
					b += c & 0xff;
					n++;
				}
				out[base + i * paso] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
			}
		}
	}
}
