// Stand-in for uk.co.jasonfry.android.tools.ui.PageControl (JasonFry's android-tools, which no
// registry serves): a row of dots, one per page, with the current page's dot filled. SwipeView
// keeps it up to date.
package uk.co.jasonfry.android.tools.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PageControl extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float dotRadius;
	private final float dotSpacing;
	private int pageCount;
	private int currentPage;

	public PageControl(Context context) {
		this(context, null);
	}

	public PageControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		dotRadius = 4 * density;
		dotSpacing = 8 * density;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
		requestLayout();
		invalidate();
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = (int) Math.ceil(pageCount * 2 * dotRadius + Math.max(0, pageCount - 1) * dotSpacing) + getPaddingLeft() + getPaddingRight();
		int height = (int) Math.ceil(2 * dotRadius) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float total = pageCount * 2 * dotRadius + Math.max(0, pageCount - 1) * dotSpacing;
		float x = (getWidth() - total) / 2f + dotRadius;
		float y = getHeight() / 2f;
		for (int i = 0; i < pageCount; i++) {
			paint.setColor(i == currentPage ? Color.WHITE : Color.GRAY);
			canvas.drawCircle(x, y, dotRadius, paint);
			x += 2 * dotRadius + dotSpacing;
		}
	}
}
