// Stand-in for uk.co.jasonfry.android.tools.ui.SwipeView (JasonFry's android-tools, which no
// registry serves): a horizontal pager. Views added to it become pages of its child container;
// each page is as wide as the view, a swipe snaps to the nearest page, and page changes go to the
// OnPageChangedListener and the PageControl. Only what this project calls.
package uk.co.jasonfry.android.tools.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class SwipeView extends HorizontalScrollView {

	public interface OnPageChangedListener {
		void onPageChanged(int oldPage, int newPage);
	}

	private final LinearLayout container;
	private int currentPage;
	private OnPageChangedListener onPageChangedListener;
	private PageControl pageControl;
	private boolean flung;

	public SwipeView(Context context) {
		this(context, null);
	}

	public SwipeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.HORIZONTAL);
		super.addView(container, -1, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public LinearLayout getChildContainer() {
		return container;
	}

	@Override
	public void addView(View child) {
		addView(child, -1);
	}

	@Override
	public void addView(View child, int index) {
		ViewGroup.LayoutParams params = child.getLayoutParams();
		addView(child, index, params != null ? params : new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void addView(View child, ViewGroup.LayoutParams params) {
		addView(child, -1, params);
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		container.addView(child, index, params);
		if (pageControl != null) {
			pageControl.setPageCount(container.getChildCount());
		}
	}

	public void setOnPageChangedListener(OnPageChangedListener listener) {
		onPageChangedListener = listener;
	}

	public void setPageControl(PageControl pageControl) {
		this.pageControl = pageControl;
		if (pageControl != null) {
			pageControl.setPageCount(container.getChildCount());
			pageControl.setCurrentPage(currentPage);
		}
	}

	/** Shows the page at once (no animation). */
	public void scrollToPage(int page) {
		setPage(page);
		scrollTo(currentPage * getWidth(), 0);
	}

	private void smoothScrollToPage(int page) {
		setPage(page);
		smoothScrollTo(currentPage * getWidth(), 0);
	}

	private void setPage(int page) {
		int last = Math.max(0, container.getChildCount() - 1);
		int newPage = Math.max(0, Math.min(last, page));
		if (newPage == currentPage) {
			return;
		}
		int oldPage = currentPage;
		currentPage = newPage;
		if (pageControl != null) {
			pageControl.setCurrentPage(newPage);
		}
		if (onPageChangedListener != null) {
			onPageChangedListener.onPageChanged(oldPage, newPage);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Keeps the current page in view when the size changes, or when it was chosen before
		// the first layout.
		scrollTo(currentPage * getWidth(), 0);
	}

	@Override
	public void fling(int velocityX) {
		// A fling moves one page, in its direction.
		if (getWidth() > 0 && velocityX != 0) {
			flung = true;
			smoothScrollToPage(currentPage + (velocityX > 0 ? 1 : -1));
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		flung = false;
		boolean handled = super.onTouchEvent(event);
		int action = event.getActionMasked();
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && getWidth() > 0 && !flung) {
			// Not flung: snap to the page that shows most.
			smoothScrollToPage(Math.round(getScrollX() / (float) getWidth()));
		}
		return handled;
	}
}
