package smart.norbetia.new_frontpage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

/**
 * Background of the front page balloon, drawn in code: a rounded box of the given colour with a
 * small pointer centred under it.
 */
public class View_Globe_Background extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();
	private final int ancho;
	private final int alto;

	public View_Globe_Background(Context context, int ancho, int alto, int color) {
		super(context);
		this.ancho = ancho;
		this.alto = alto;
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// ancho and alto are the preferred size. The parent's measure spec can still shrink or fix
		// it.
		setMeasuredDimension(resolveSize(ancho, widthMeasureSpec), resolveSize(alto, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float w = getWidth();
		float h = getHeight();
		// the pointer takes the lowest tenth of the height
		float altoPico = h * 0.1f;
		// The corner radius is 8% of the shorter side. For w=300 and h=200 it is 16, and altoPico
		// is 20, so the box is 180 high.
		float radio = Math.min(w, h) * 0.08f;
		canvas.drawRoundRect(new RectF(0, 0, w, h - altoPico), radio, radio, paint);
		// The path is reused, so it is reset first; otherwise each draw would add another
		// triangle.
		path.reset();
		// The pointer is twice altoPico wide and altoPico high, with its tip at the bottom centre.
		path.moveTo(w / 2f - altoPico, h - altoPico);
		path.lineTo(w / 2f, h);
		path.lineTo(w / 2f + altoPico, h - altoPico);
		path.close();
		canvas.drawPath(path, paint);
	}
}
