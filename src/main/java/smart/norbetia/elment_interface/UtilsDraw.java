package smart.norbetia.elment_interface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;

/**
 * Draws the rounded backgrounds of the buttons and badges that are built in code, and multi-line
 * text on map markers.
 */
public class UtilsDraw {

	/**
	 * ancho x alto bitmap filled with color, with corners of radius corner.
	 */
	public static Bitmap CreateBackground(int ancho, int alto, int corner, int color) {
		// Sizes are clamped to 1 px because createBitmap throws on a width or height of 0 or less.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(ancho, 1), Math.max(alto, 1), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
		// This uses the bitmap's clamped size, not ancho and alto.
		canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), corner, corner, paint);
		return bitmap;
	}

	/**
	 * Rounded background filled with color and outlined inside its edge by a line of anchoLinea
	 * px in colorLinea.
	 */
	public static Bitmap CreateBackgroundBorder(int ancho, int alto, int corner, int color, int anchoLinea, int colorLinea) {
		Bitmap bitmap = CreateBackground(ancho, alto, corner, color);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(anchoLinea);
		paint.setColor(colorLinea);
		// A stroke is centred on its path, so insetting by half its width keeps the whole line
		// inside the bitmap. For example, a 4 px line is inset by 2.
		float mitad = anchoLinea / 2f;
		canvas.drawRoundRect(new RectF(mitad, mitad, bitmap.getWidth() - mitad, bitmap.getHeight() - mitad), corner, corner, paint);
		return bitmap;
	}

	/**
	 * Two layers: the border colour fills the whole shape and the background colour is drawn on
	 * top, inset by anchoBorde on every side, so the border keeps the rounded outline.
	 */
	public static Bitmap CreateBackgroundBorderDobleCapa(int ancho, int alto, int corner, int color, int anchoBorde, int colorBorde) {
		Bitmap bitmap = CreateBackground(ancho, alto, corner, colorBorde);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
		// The inner radius shrinks by the border width so the two curves stay parallel. For
		// example, corner 10 with border 3 gives 7, and it never goes below 0.
		float radioInterior = Math.max(corner - anchoBorde, 0);
		canvas.drawRoundRect(new RectF(anchoBorde, anchoBorde, bitmap.getWidth() - anchoBorde, bitmap.getHeight() - anchoBorde),
				radioInterior, radioInterior, paint);
		return bitmap;
	}

	/**
	 * Badge with texto in white on a rounded background of color; the bitmap is as wide as the
	 * text plus one corner radius on each side.
	 */
	public static Bitmap CreateBackgroundWidthText(int corner, int color, String texto, int tamanioTexto, Context context) {
		if (texto == null) {
			texto = "";
		}
		Paint paintText = new Paint(Paint.ANTI_ALIAS_FLAG);
		// The text is always white, whatever color is.
		paintText.setColor(0xFFFFFFFF);
		paintText.setTextSize(tamanioTexto);
		paintText.setTextAlign(Paint.Align.CENTER);
		Rect bounds = new Rect();
		// bounds is used only to centre the text vertically.
		paintText.getTextBounds(texto, 0, texto.length(), bounds);
		// For example, text measuring 60 px with corner 8 gives a width of 76.
		int ancho = (int) paintText.measureText(texto) + corner * 2;
		// For example, size 20 with corner 8 gives a height of 28.
		int alto = tamanioTexto + corner;
		Bitmap bitmap = CreateBackground(ancho, alto, corner, color);
		Canvas canvas = new Canvas(bitmap);
		// exactCenterY is negative above the baseline, so subtracting it moves the baseline down
		// until the glyphs sit centred.
		canvas.drawText(texto, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f - bounds.exactCenterY(), paintText);
		return bitmap;
	}

	/**
	 * Draws texto centred on x, wrapped by words to the width of limites. The block of lines is
	 * centred vertically on y; interlineado is the line height in text sizes and maxLineas the
	 * number of lines kept (0 or less keeps all).
	 */
	public static void drawMultilineText(String texto, int x, int y, Paint paint, Canvas canvas, float tamanioTexto, Rect limites,
			int interlineado, int maxLineas) {
		// Null draws nothing. Empty text also draws nothing, because it yields no line.
		if (texto == null) {
			return;
		}
		ArrayList<String> lineas = new ArrayList<String>();
		String linea = "";
		// Only single spaces separate words. Other whitespace stays inside a word.
		for (String palabra : texto.split(" ")) {
			String prueba = linea.length() == 0 ? palabra : linea + " " + palabra;
			// A word is never split. A word wider than limites gets a line of its own and
			// overflows it.
			if (linea.length() > 0 && paint.measureText(prueba) > limites.width()) {
				lineas.add(linea);
				linea = palabra;
			} else {
				linea = prueba;
			}
		}
		if (linea.length() > 0) {
			lineas.add(linea);
		}
		// Extra lines are dropped with no ellipsis.
		if (maxLineas > 0 && lineas.size() > maxLineas) {
			lineas = new ArrayList<String>(lineas.subList(0, maxLineas));
		}
		// An interlineado below 1 is treated as 1.
		float altoLinea = tamanioTexto * Math.max(interlineado, 1);
		// The first baseline goes up by half the block height, and a third of the text size is
		// added so the glyph middles land on y. For example, 3 lines at size 20 give y - 20 +
		// 6.67.
		float primera = y - (altoLinea * (lineas.size() - 1)) / 2f + tamanioTexto / 3f;
		for (int i = 0; i < lineas.size(); i++) {
			canvas.drawText(lineas.get(i), x, primera + i * altoLinea, paint);
		}
	}
}
