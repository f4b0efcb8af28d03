package smart.norbetia.meetme.view;

import android.content.Context;
import android.graphics.Bitmap;

import smart.norbetia.views.RangeSeekBar;

/**
 * Age range bar of the Meetme filters: the range bar with the plain values over the thumbs.
 */
public class FiltersRangeSeekBar<T extends Number> extends RangeSeekBar<T> {

	/**
	 * tamanioTexto: size of the values over the thumbs; tamanioLimites: size of the values at the
	 * two ends.
	 */
	public FiltersRangeSeekBar(Context context, int ancho, int alto, int tamanioTexto, int tamanioLimites, Bitmap thumb1, Bitmap thumb2) {
		// The same text size is passed to both of the parent's text-size parameters, so all values
		// over the thumbs share one size.
		super(context, ancho, alto, tamanioTexto, tamanioTexto, tamanioLimites, thumb1, thumb2);
		// The values over the thumbs are shown as plain numbers, not as hour labels.
		etiquetasHora = false;
	}

	/**
	 * Colours of the bar inside and outside the selection, of the end values and of the values
	 * over the thumbs.
	 */
	public void setColorBarra(int colorSeleccionado, int colorNoSeleccionado, int colorTextoLimites, int colorTexto) {
		// The parent takes the unselected colour first, so the first two arguments are swapped
		// here. colorTexto fills both of its last two colour slots.
		setColorBarra(colorNoSeleccionado, colorSeleccionado, colorTextoLimites, colorTexto, colorTexto);
	}
}
