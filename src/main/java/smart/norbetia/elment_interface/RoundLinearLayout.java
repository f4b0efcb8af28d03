package smart.norbetia.elment_interface;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.TypedValue;
import android.widget.LinearLayout;

/**
 * LinearLayout whose content is clipped to a rectangle with rounded corners, e.g. the balloon
 * of the lobby map.
 */
public class RoundLinearLayout extends LinearLayout {

	private float radio;
	private final Path path = new Path();

	public RoundLinearLayout(Context context) {
		super(context);
		setWillNotDraw(false);
	}

	/**
	 * Radius of the corners in dp.
	 */
	public void changeSizeRound(int radioDp) {
		// The radius is converted to px once, for example 8 dp at density 2.0 is 16 px. Until this
		// is called the radius is 0 and the corners are square.
		radio = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radioDp, getResources().getDisplayMetrics());
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// The path is rebuilt on every draw, so it follows the current width and height.
		path.reset();
		path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radio, radio, Path.Direction.CW);
		// Saving and restoring limits the clip to the children, so drawing after this is not
		// clipped.
		int save = canvas.save();
		canvas.clipPath(path);
		super.dispatchDraw(canvas);
		canvas.restoreToCount(save);
	}
}
