package smart.norbetia.fragments;

import android.content.Context;
import android.widget.ScrollView;

/**
 * ScrollView of the side menu that reports every scroll change, so the drawer can redraw its
 * shadow and active-row arrow while the list moves.
 */
public class MenuScrollView extends ScrollView {

	public interface OnScrollChangedListener {
		void onScrollChanged();
	}

	private OnScrollChangedListener mOnScrollChangedListener;

	public MenuScrollView(Context context) {
		super(context);
	}

	public void setOnScrollChangedListener(OnScrollChangedListener listener) {
		// Passing null removes the listener. Only one listener is kept at a time.
		mOnScrollChangedListener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (mOnScrollChangedListener != null) {
			// No offsets are passed on, so the listener must read the scroll position itself.
			mOnScrollChangedListener.onScrollChanged();
		}
	}
}
