/*
 * Draws the page dots from two fields the pager keeps current: mCurrentPage and mPageOffset.
 * setViewPager registers this view as the pager's page-change listener, and each scroll or
 * selection callback rewrites those fields, invalidates, then forwards the event to mListener.
 * onDraw and onMeasure read the page count from the adapter on every pass, so notifyDataSetChanged
 * only has to request layout and a redraw.
 */
package smart.norbetia.pageindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Row of circles under a ViewPager, one per page: the current page is filled with the fill
 * colour, the others are outlined with the stroke colour. It follows the pager as it scrolls and
 * passes the pager events on to the listener set with setOnPageChangeListener.
 */
public class CirclePageIndicator extends View implements PageIndicator {

	private final Paint mPaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float mRadius;
	private boolean mCentered = true;
	private ViewPager mViewPager;
	private ViewPager.OnPageChangeListener mListener;
	private int mCurrentPage;
	private float mPageOffset;

	public CirclePageIndicator(Context context) {
		super(context);
		// Radius defaults to 3 dp; at density 2 that is 6 px.
		mRadius = 3 * context.getResources().getDisplayMetrics().density;
		mPaintStroke.setStyle(Paint.Style.STROKE);
		mPaintStroke.setStrokeWidth(context.getResources().getDisplayMetrics().density);
		mPaintStroke.setColor(0xFFDDDDDD);
		mPaintFill.setStyle(Paint.Style.FILL);
		mPaintFill.setColor(0xFFFFFFFF);
	}

	public void setFillColor(int fillColor) {
		mPaintFill.setColor(fillColor);
		invalidate();
	}

	public void setStrokeColor(int strokeColor) {
		mPaintStroke.setColor(strokeColor);
		invalidate();
	}

	public void setRadius(float radius) {
		mRadius = radius;
		invalidate();
	}

	public void setCentered(boolean centered) {
		mCentered = centered;
		invalidate();
	}

	@Override
	public void setViewPager(ViewPager view) {
		// Rebinding the same pager returns early, so this view is never added as its listener
		// twice.
		if (mViewPager == view) {
			return;
		}
		if (mViewPager != null) {
			mViewPager.removeOnPageChangeListener(this);
		}
		if (view.getAdapter() == null) {
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		}
		mViewPager = view;
		mViewPager.addOnPageChangeListener(this);
		mCurrentPage = mViewPager.getCurrentItem();
		invalidate();
	}

	@Override
	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	@Override
	public void notifyDataSetChanged() {
		requestLayout();
		invalidate();
	}

	@Override
	public void setCurrentItem(int item) {
		if (mViewPager == null) {
			throw new IllegalStateException("ViewPager has not been bound.");
		}
		mViewPager.setCurrentItem(item);
		// Sets the page directly so the dot moves at once, without waiting for the pager's
		// callback.
		mCurrentPage = item;
		invalidate();
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mListener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mViewPager == null || mViewPager.getAdapter() == null) {
			return;
		}
		int count = mViewPager.getAdapter().getCount();
		if (count == 0) {
			return;
		}
		// Centres sit 3 radii apart, leaving a gap of one radius; the whole row spans count times
		// 3r minus r. With r = 6 and 4 pages, the spacing is 18 and the span is 66.
		float separacion = mRadius * 3;
		float anchoTotal = separacion * count - mRadius;
		float inicioX = getPaddingLeft() + mRadius;
		if (mCentered) {
			// With 100 px of content width and no padding, the first centre is (100 - 66) / 2 + 6
			// = 23.
			inicioX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - anchoTotal) / 2f + mRadius;
		}
		float centroY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		for (int i = 0; i < count; i++) {
			float x = inicioX + i * separacion;
			if (mPaintStroke.getStrokeWidth() > 0) {
				// The outline radius is reduced by half the stroke width, so the stroke stays
				// inside a circle of radius mRadius.
				canvas.drawCircle(x, centroY, mRadius - mPaintStroke.getStrokeWidth() / 2f, mPaintStroke);
			}
		}
		// The offset slides the filled dot between neighbours: page 1 at offset 0.5 puts it at
		// inicioX + 1.5 × 18.
		float xActual = inicioX + (mCurrentPage + mPageOffset) * separacion;
		canvas.drawCircle(xActual, centroY, mRadius, mPaintFill);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = (mViewPager != null && mViewPager.getAdapter() != null) ? mViewPager.getAdapter().getCount() : 0;
		// The +1 covers the float-to-int truncation of the size.
		int anchoDeseado = (int) (getPaddingLeft() + getPaddingRight() + count * mRadius * 3 + 1);
		int altoDeseado = (int) (getPaddingTop() + getPaddingBottom() + 2 * mRadius + 1);
		setMeasuredDimension(resolveSize(anchoDeseado, widthMeasureSpec), resolveSize(altoDeseado, heightMeasureSpec));
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// position is the page at the left of the scroll, and the offset is the fraction moved
		// toward the next page.
		mCurrentPage = position;
		mPageOffset = positionOffset;
		invalidate();
		if (mListener != null) {
			mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		mCurrentPage = position;
		// A selected page rests exactly on its dot, so the offset is cleared.
		mPageOffset = 0;
		invalidate();
		if (mListener != null) {
			mListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (mListener != null) {
			mListener.onPageScrollStateChanged(state);
		}
	}
}
