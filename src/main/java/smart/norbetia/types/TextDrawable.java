/*
 * Draws a small light-green oval with a thin, translucent dark outline and black bold serif text
 * over it, all placed around the canvas origin rather than the drawable's bounds. The text and an
 * image are stored from the constructor.
 */
package smart.norbetia.types;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public class TextDrawable extends Drawable {

    private String tx;
    private Drawable img;

    public TextDrawable(String text,Drawable image) {

        tx=text;
        img=image;
    }

    @Override
    public void draw(Canvas canvas) {
        Paint paintOval=new Paint();
        paintOval.setARGB(255, 144, 255, 173);
        paintOval.setAntiAlias(true);
        paintOval.setStyle(Paint.Style.FILL);
        RectF rect=new RectF();
        // The oval spans x from -10 to 12 and y from -6 to 6 around the origin, so callers must
        // translate the canvas to where the badge should appear.
        rect.set(-10, -6, 12, 6);
        canvas.drawOval(rect, paintOval);
        paintOval.setARGB(180, 40, 40, 40);
        paintOval.setStrokeWidth(0.5f);
        paintOval.setStyle(Paint.Style.STROKE);
        canvas.drawOval(rect, paintOval);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.SERIF);
        paint.setFakeBoldText(true);
        paint.setTextSize(10);
        // Size-10 text starts at x -2 with its baseline at y 2, so long strings extend past the
        // oval's right edge at 12.
        canvas.drawText(tx, -2, 2 , paint);
    }

    @Override
    public int getOpacity() {
        // UNKNOWN opacity makes no claim about transparency.
        return PixelFormat.UNKNOWN;
    }

    /**
     * Alpha and color filter requests are ignored, so draw always uses its fixed colors.
     */
    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter cf) {

    }


}
