package smart.norbetia.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Bar with two thumbs that selects a range between an absolute minimum and maximum. On the time
 * bars each value is a quarter of an hour (value 37 is 09:15) and the thumbs show their time
 * above them; the two ends show the limit texts.
 */
public class RangeSeekBar<T extends Number> extends ImageView {

	/**
	 * pressedThumb is THUMB_NONE between touches, so mover changes nothing then.
	 */
	private static final int THUMB_NONE = 0, THUMB_MIN = 1, THUMB_MAX = 2;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Bitmap thumbMin;
	private final Bitmap thumbMax;
	private final float tamanioTextoMin;
	private final float tamanioTextoMax;
	private final float tamanioTextoLimites;

	private T absoluteMinValue;
	private T absoluteMaxValue;
	/**
	 * Thumb positions are fractions of the track: 0 is at the left padding, 1 at the right. Every
	 * setter and mover keep min <= max.
	 */
	private double normalizedMinValue = 0d;
	private double normalizedMaxValue = 1d;
	private int pressedThumb = THUMB_NONE;

	private int colorNoSeleccionado = 0xFFBBBBBB;
	private int colorSeleccionado = 0xFF3399CC;
	private int colorTextoLimites = 0xFF000000;
	private int colorTextoMin = 0xFF000000;
	private int colorTextoMax = 0xFF000000;
	private String textoLimiteInferior = null;
	private String textoLimiteSuperior = null;

	/** true on the time bars: labels are "HH:MM" of the value in quarters of an hour. */
	protected boolean etiquetasHora = true;

	/**
	 * ancho x alto is the size of the bar; the three sizes are the text sizes over the first and
	 * the second thumb and of the limits; thumb1 and thumb2 are the images of the two thumbs.
	 */
	public RangeSeekBar(Context context, int ancho, int alto, float tamanioTextoMin, float tamanioTextoMax, float tamanioTextoLimites,
			Bitmap thumb1, Bitmap thumb2) {
		super(context);
		this.tamanioTextoMin = tamanioTextoMin;
		this.tamanioTextoMax = tamanioTextoMax;
		this.tamanioTextoLimites = tamanioTextoLimites;
		// thumbs take a third of the bar height
		int lado = Math.max(1, alto / 3);
		// lado is at least 1 because createScaledBitmap rejects a zero size. For example, alto 90
		// gives 30 px square thumbs.
		this.thumbMin = thumb1 != null ? Bitmap.createScaledBitmap(thumb1, lado, lado, true) : null;
		this.thumbMax = thumb2 != null ? Bitmap.createScaledBitmap(thumb2, lado, lado, true) : null;
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	/**
	 * This is half the width of the first thumb that exists. Without images it is a sixth of the
	 * view height, half of an alto/3 side.
	 */
	private float mitadThumb() {
		Bitmap b = thumbMin != null ? thumbMin : thumbMax;
		return b != null ? b.getWidth() / 2f : getHeight() / 6f;
	}

	/**
	 * Pads the sides by half a thumb so the thumbs are never cut at the ends.
	 */
	public void setInitialPadding(Context context) {
		// Without thumb images this uses getHeight(), which is 0 before layout, so the padding
		// would be 0.
		int padding = (int) Math.ceil(mitadThumb());
		setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
	}

	/**
	 * This selects the whole range again. Set selected values after it, since they are normalized
	 * against these limits.
	 */
	public void setRangeValues(T minValue, T maxValue) {
		this.absoluteMinValue = minValue;
		this.absoluteMaxValue = maxValue;
		normalizedMinValue = 0d;
		normalizedMaxValue = 1d;
		invalidate();
	}

	public T getSelectedMinValue() {
		return normalizedToValue(normalizedMinValue);
	}

	public void setSelectedMinValue(T value) {
		// Clamped to [0, 1] and never past the max thumb, so a value outside the limits sits at
		// the nearest end.
		normalizedMinValue = Math.max(0d, Math.min(1d, Math.min(valueToNormalized(value), normalizedMaxValue)));
		invalidate();
	}

	public T getSelectedMaxValue() {
		return normalizedToValue(normalizedMaxValue);
	}

	public void setSelectedMaxValue(T value) {
		normalizedMaxValue = Math.max(0d, Math.min(1d, Math.max(valueToNormalized(value), normalizedMinValue)));
		invalidate();
	}

	/**
	 * Colours of the bar outside and inside the selection, of the limit texts and of the texts
	 * over the first and second thumb.
	 */
	public void setColorBarra(int colorNoSeleccionado, int colorSeleccionado, int colorTextoLimites, int colorTextoMin, int colorTextoMax) {
		this.colorNoSeleccionado = colorNoSeleccionado;
		this.colorSeleccionado = colorSeleccionado;
		this.colorTextoLimites = colorTextoLimites;
		this.colorTextoMin = colorTextoMin;
		this.colorTextoMax = colorTextoMax;
		invalidate();
	}

	/** Text at the left end; null shows the label of the minimum value. */
	public void load_Text_Limit_Inferior(String texto) {
		textoLimiteInferior = texto;
		invalidate();
	}

	/** Text at the right end; null shows the label of the maximum value. */
	public void load_Text_Limit_Superior(String texto) {
		textoLimiteSuperior = texto;
		invalidate();
	}

	/**
	 * "HH:MM" of value counted in quarters of an hour: 0 is 00:00, 37 is 09:15, 96 is 24:00.
	 */
	public String getHourFiveteenMinutesForValue(Number value) {
		// Truncated to int first. 37 gives 555 minutes, "09:15". There is no wrap at a day: 100
		// gives "25:00".
		int minutos = value.intValue() * 15;
		return String.format("%02d:%02d", minutos / 60, minutos % 60);
	}

	private String etiqueta(Number value) {
		return etiquetasHora ? getHourFiveteenMinutesForValue(value) : String.valueOf(value);
	}

	@SuppressWarnings("unchecked")
	private T normalizedToValue(double normalized) {
		// Needs setRangeValues first. The result takes the type of the minimum, e.g. limits 0..96
		// at 0.385 give 36.96, which becomes Integer 37.
		double min = absoluteMinValue.doubleValue();
		double v = min + normalized * (absoluteMaxValue.doubleValue() - min);
		Number n;
		if (absoluteMinValue instanceof Integer) {
			n = Integer.valueOf((int) Math.round(v));
		} else if (absoluteMinValue instanceof Long) {
			n = Long.valueOf(Math.round(v));
		} else if (absoluteMinValue instanceof Float) {
			n = Float.valueOf((float) v);
		} else if (absoluteMinValue instanceof Short) {
			n = Short.valueOf((short) Math.round(v));
		} else if (absoluteMinValue instanceof Byte) {
			n = Byte.valueOf((byte) Math.round(v));
		} else {
			n = Double.valueOf(v);
		}
		return (T) n;
	}

	private double valueToNormalized(T value) {
		double min = absoluteMinValue.doubleValue();
		double max = absoluteMaxValue.doubleValue();
		// Equal limits would divide by zero, so both thumbs then sit at the left.
		if (max == min) {
			return 0d;
		}
		return (value.doubleValue() - min) / (max - min);
	}

	/**
	 * For example, width 300 with 15 px padding on each side maps 0.5 to 15 + 0.5 * 270 = 150.
	 */
	private float normalizedToScreen(double normalized) {
		return (float) (getPaddingLeft() + normalized * (getWidth() - getPaddingLeft() - getPaddingRight()));
	}

	private double screenToNormalized(float x) {
		int ancho = getWidth() - getPaddingLeft() - getPaddingRight();
		// Before layout the usable width is 0, and every touch maps to the left end.
		if (ancho <= 0) {
			return 0d;
		}
		return Math.min(1d, Math.max(0d, (x - getPaddingLeft()) / ancho));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches are not consumed while disabled or before setRangeValues.
		if (!isEnabled() || absoluteMinValue == null) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			float x = event.getX();
			float dMin = Math.abs(x - normalizedToScreen(normalizedMinValue));
			float dMax = Math.abs(x - normalizedToScreen(normalizedMaxValue));
			// with both thumbs on the same spot, the one that can still move is taken
			if (dMin == dMax) {
				// With the thumbs overlapping at the right end only the min thumb can move.
				// Otherwise the side of the touch picks the thumb.
				pressedThumb = normalizedMinValue >= 1d ? THUMB_MIN : (x < normalizedToScreen(normalizedMinValue) ? THUMB_MIN : THUMB_MAX);
			} else {
				pressedThumb = dMin < dMax ? THUMB_MIN : THUMB_MAX;
			}
			setPressed(true);
			if (getParent() != null) {
				// Keeps a scrolling parent from taking the drag away while a thumb moves.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			mover(event.getX());
			break;
		case MotionEvent.ACTION_MOVE:
			mover(event.getX());
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// The release point counts too, and CANCEL applies it the same way.
			mover(event.getX());
			pressedThumb = THUMB_NONE;
			setPressed(false);
			break;
		default:
			break;
		}
		return true;
	}

	private void mover(float x) {
		double n = screenToNormalized(x);
		if (pressedThumb == THUMB_MIN) {
			// A thumb stops at the other one, so they never cross.
			normalizedMinValue = Math.min(n, normalizedMaxValue);
		} else if (pressedThumb == THUMB_MAX) {
			normalizedMaxValue = Math.max(n, normalizedMinValue);
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing of the bar is drawn before setRangeValues, since labels need both limits.
		if (absoluteMinValue == null) {
			return;
		}
		float centroY = getHeight() / 2f;
		// The track is a thirtieth of the height and at least 2 px; a 90 px bar gives 3 px.
		float grosor = Math.max(2f, getHeight() / 30f);
		float izquierda = getPaddingLeft();
		float derecha = getWidth() - getPaddingRight();
		float xMin = normalizedToScreen(normalizedMinValue);
		float xMax = normalizedToScreen(normalizedMaxValue);

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(colorNoSeleccionado);
		canvas.drawRect(izquierda, centroY - grosor / 2, derecha, centroY + grosor / 2, paint);
		paint.setColor(colorSeleccionado);
		// The selected part is drawn over the full track, so it must come second.
		canvas.drawRect(xMin, centroY - grosor / 2, xMax, centroY + grosor / 2, paint);

		float mitad = mitadThumb();
		if (thumbMin != null) {
			canvas.drawBitmap(thumbMin, xMin - thumbMin.getWidth() / 2f, centroY - thumbMin.getHeight() / 2f, paint);
		}
		if (thumbMax != null) {
			canvas.drawBitmap(thumbMax, xMax - thumbMax.getWidth() / 2f, centroY - thumbMax.getHeight() / 2f, paint);
		}

		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(tamanioTextoMin);
		paint.setColor(colorTextoMin);
		// The baseline sits half a text size above the thumb's top edge.
		canvas.drawText(etiqueta(getSelectedMinValue()), xMin, centroY - mitad - tamanioTextoMin / 2, paint);
		paint.setTextSize(tamanioTextoMax);
		paint.setColor(colorTextoMax);
		canvas.drawText(etiqueta(getSelectedMaxValue()), xMax, centroY - mitad - tamanioTextoMax / 2, paint);

		paint.setTextSize(tamanioTextoLimites);
		paint.setColor(colorTextoLimites);
		// The limit texts sit one text size below the thumbs, aligned to the padding edges so they
		// stay at the track ends.
		float yLimites = centroY + mitad + tamanioTextoLimites;
		paint.setTextAlign(Paint.Align.LEFT);
		canvas.drawText(textoLimiteInferior != null ? textoLimiteInferior : etiqueta(absoluteMinValue), izquierda, yLimites, paint);
		paint.setTextAlign(Paint.Align.RIGHT);
		canvas.drawText(textoLimiteSuperior != null ? textoLimiteSuperior : etiqueta(absoluteMaxValue), derecha, yLimites, paint);
	}
}
