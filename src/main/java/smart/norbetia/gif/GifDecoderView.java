package smart.norbetia.gif;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.view.View;

import java.io.InputStream;

/**
 * Plays an animated GIF read from a stream, in a loop, scaled to the size of the view. A null or
 * unreadable stream leaves the view empty.
 */
public class GifDecoderView extends View {

	private final Movie movie;
	/**
	 * 0 means not started; the first drawn frame sets it to the current uptime.
	 */
	private long inicio = 0;

	@SuppressWarnings("deprecation")
	public GifDecoderView(Context context, InputStream stream) {
		super(context);
		// Movie only draws in software
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		movie = stream != null ? Movie.decodeStream(stream) : null;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
			return;
		}
		long ahora = SystemClock.uptimeMillis();
		if (inicio == 0) {
			inicio = ahora;
		}
		// A zero duration, as in a still GIF, becomes 1000 ms so the modulo never divides by zero.
		// Example: duration 800 and 2000 ms elapsed give time 400.
		int duracion = movie.duration() > 0 ? movie.duration() : 1000;
		movie.setTime((int) ((ahora - inicio) % duracion));
		// Width and height are scaled independently, so the aspect ratio is not kept.
		float escalaX = (float) getWidth() / movie.width();
		float escalaY = (float) getHeight() / movie.height();
		int save = canvas.save();
		canvas.scale(escalaX, escalaY);
		movie.draw(canvas, 0, 0);
		canvas.restoreToCount(save);
		// Schedules the next frame; this loop keeps the animation running.
		postInvalidateOnAnimation();
	}
}
