package slide.menu.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

/**
 * Side menu of an activity: a drawer holding the menu on the left and the content above it.
 * Opening slides the content to the right, uncovering the menu.
 *
 * Built with MENU_DRAG_CONTENT (0) the drawer becomes the activity's content view; with
 * MENU_DRAG_WINDOW (1) it wraps the whole window, title bar included.
 */
public class MenuDrawerManager 
{
	public static final int MENU_DRAG_CONTENT = 0;
	public static final int MENU_DRAG_WINDOW = 1;

	public static final int STATE_CLOSED = 0;
	public static final int STATE_CLOSING = 1;
	public static final int STATE_DRAGGING = 2;
	/**
	 * States are compared only for equality here.
	 */
	public static final int STATE_OPENING = 4;
	public static final int STATE_OPEN = 8;

	public static final int TOUCH_MODE_NONE = 0;
	public static final int TOUCH_MODE_BEZEL = 1;

	private static final String STATE_MENU_OPEN = "slide.menu.widget.MenuDrawerManager.menuOpen";

	private final Activity mActivity;
	private final int mDragMode;
	private final MenuDrawer mMenuDrawer;
	private boolean mContentAttached;

	public MenuDrawerManager(Activity activity, int dragMode)
	{
		mActivity = activity;
		mDragMode = dragMode;
		mMenuDrawer = new MenuDrawer(activity);
		// The decor view's single child moves into the content container, so the title bar slides
		// with the content. This needs the window's decor view to be built already.
		if (dragMode == MENU_DRAG_WINDOW)
		{
			// The window's own top view (title bar and content) moves into the drawer.
			ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
			View decorChild = decorView.getChildAt(0);
			decorView.removeView(decorChild);
			mMenuDrawer.mContentContainer.addView(decorChild, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			decorView.addView(mMenuDrawer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

	/**
	 * The drawer view, for touch mode, peeking and redraws.
	 */
	public MenuDrawer getMenuDrawer()
	{
		return mMenuDrawer;
	}

	/**
	 * Puts the layout in the content part of the drawer.
	 */
	public void setContentView(int layoutResId)
	{
		if (mDragMode == MENU_DRAG_WINDOW)
		{
			// Here the activity's content frame already sits inside the drawer.
			mActivity.setContentView(layoutResId);
		}
		else
		{
			mMenuDrawer.mContentContainer.removeAllViews();
			LayoutInflater.from(mActivity).inflate(layoutResId, mMenuDrawer.mContentContainer, true);
			// The drawer becomes the content view only once; later calls only replace the inflated
			// layout.
			if (!mContentAttached)
			{
				mActivity.setContentView(mMenuDrawer);
				mContentAttached = true;
			}
		}
	}

	/**
	 * Puts the view in the menu part of the drawer, filling it.
	 */
	public void setMenuViewLayout(View view)
	{
		mMenuDrawer.mMenuContainer.removeAllViews();
		mMenuDrawer.mMenuContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * The menu part; its width is the menu width once laid out.
	 */
	public View getMenuView()
	{
		return mMenuDrawer.mMenuContainer;
	}

	public void toggleMenu()
	{
		int state = mMenuDrawer.mDrawerState;
		// Opening counts as open, so a toggle during opening closes. Dragging and closing open.
		if (state == STATE_OPEN || state == STATE_OPENING)
		{
			mMenuDrawer.closeMenu(true);
		}
		else
		{
			mMenuDrawer.openMenu(true);
		}
	}

	public void closeMenu()
	{
		closeMenu(true);
	}

	public void closeMenu(boolean animate)
	{
		mMenuDrawer.closeMenu(animate);
	}

	/**
	 * Marks the menu row of the screen on show; an arrow points at it at the content's edge while
	 * the menu is visible.
	 */
	public void setActiveView(View v)
	{
		mMenuDrawer.mActiveView = v;
		mMenuDrawer.invalidate();
	}

	/**
	 * STATE_CLOSED, STATE_CLOSING, STATE_DRAGGING, STATE_OPENING or STATE_OPEN.
	 */
	public int getDrawerState()
	{
		return mMenuDrawer.mDrawerState;
	}

	public Parcelable onSaveDrawerState()
	{
		Bundle state = new Bundle();
		int drawerState = mMenuDrawer.mDrawerState;
		// A moving menu is saved by where it is heading; dragging is saved as closed.
		state.putBoolean(STATE_MENU_OPEN, drawerState == STATE_OPEN || drawerState == STATE_OPENING);
		return state;
	}

	public void onRestoreDrawerState(Parcelable in)
	{
		if (in instanceof Bundle && ((Bundle) in).getBoolean(STATE_MENU_OPEN, false))
		{
			// Restored without animation, straight to the open offset.
			mMenuDrawer.openMenu(false);
		}
	}

	/**
	 * The drawer view: the menu container below, the content container above it.
	 */
	public static class MenuDrawer extends FrameLayout 
	{
		private static final int MAX_ANIMATION_DURATION = 600;
		/**
		 * E.g. an 1080 px wide drawer gets an 864 px menu.
		 */
		private static final float MENU_WIDTH_PERCENT = 0.8f;

		final FrameLayout mMenuContainer;
		final FrameLayout mContentContainer;
		View mActiveView;
		int mDrawerState = STATE_CLOSED;

		private int mTouchMode = TOUCH_MODE_NONE;
		private final int mBezelSize;
		private final int mTouchSlop;
		private final int mArrowSize;
		private final Paint mArrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final Path mArrowPath = new Path();
		private final Rect mActiveRect = new Rect();

		private ValueAnimator mAnimator;
		private float mDownX;
		private float mDownTranslation;
		private boolean mIsDragging;

		private long mPeekStartDelay;
		private long mPeekDelay;
		private int mPeekDuration;
		private final Runnable mPeekRunnable = new Runnable() 
		{
			@Override
			public void run()
			{
				peek();
			}
		};

		public MenuDrawer(Context context)
		{
			super(context);
			float density = context.getResources().getDisplayMetrics().density;
			mBezelSize = (int) (24 * density);
			mArrowSize = (int) (10 * density);
			mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
			mArrowPaint.setColor(Color.WHITE);

			mMenuContainer = new FrameLayout(context);
			mMenuContainer.setVisibility(View.INVISIBLE);
			addView(mMenuContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			mContentContainer = new FrameLayout(context);
			addView(mContentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			setWillNotDraw(false);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
		{
			int width = MeasureSpec.getSize(widthMeasureSpec);
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mMenuContainer.getLayoutParams();
			int menuWidth = (int) (width * MENU_WIDTH_PERCENT);
			// Set before super.onMeasure, so this same pass measures the menu at the new width.
			if (lp.width != menuWidth)
			{
				lp.width = menuWidth;
			}
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			// Keeps an open menu's content at the menu width when the width changes.
			if (mDrawerState == STATE_OPEN)
			{
				mContentContainer.setTranslationX(menuWidth);
			}
		}

		/**
		 * TOUCH_MODE_NONE: the menu opens only from code. TOUCH_MODE_BEZEL: dragging from the
		 * left edge opens it too.
		 */
		public void setTouchMode(int touchMode)
		{
			mTouchMode = touchMode;
		}

		/**
		 * startDelay before the first peek, delay between peeks, peekDuration of each.
		 */
		public void setPeekDelays(long startDelay, long delay, int peekDuration)
		{
			mPeekStartDelay = startDelay;
			mPeekDelay = delay;
			mPeekDuration = peekDuration;
		}

		/**
		 * Shows a bit of the menu and hides it again, to hint that it is there; it repeats every
		 * peek delay for as long as the menu stays closed.
		 */
		public void peekDrawer()
		{
			removeCallbacks(mPeekRunnable);
			postDelayed(mPeekRunnable, mPeekStartDelay);
		}

		private void peek()
		{
			if (mDrawerState != STATE_CLOSED)
			{
				return;
			}
			// A peek uncovers a third of the menu, e.g. 288 of 864 px.
			final int peekSize = getMenuWidth() / 3;
			// The out and back trips each take half the peek duration, at least 1 ms.
			final int half = Math.max(mPeekDuration / 2, 1);
			animateTo(peekSize, half, STATE_OPENING, new Runnable() 
			{
				@Override
				public void run()
				{
					animateTo(0, half, STATE_CLOSING, new Runnable() 
					{
						@Override
						public void run()
						{
							// With no positive delay, the menu peeks only once.
							if (mPeekDelay > 0)
							{
								postDelayed(mPeekRunnable, mPeekDelay);
							}
						}
					});
				}
			});
		}

		private int getMenuWidth()
		{
			int width = mMenuContainer.getWidth();
			// Before the first layout the width is 0, so the screen width times 0.8 stands in to
			// give open and peek a distance.
			if (width == 0)
			{
				width = (int) (getResources().getDisplayMetrics().widthPixels * MENU_WIDTH_PERCENT);
			}
			return width;
		}

		void openMenu(boolean animate)
		{
			// A pending peek would otherwise start and pull the content back.
			removeCallbacks(mPeekRunnable);
			if (animate)
			{
				animateTo(getMenuWidth(), -1, STATE_OPENING, null);
			}
			else
			{
				cancelAnimation();
				setContentOffset(getMenuWidth());
				setDrawerState(STATE_OPEN);
			}
		}

		void closeMenu(boolean animate)
		{
			removeCallbacks(mPeekRunnable);
			if (animate)
			{
				animateTo(0, -1, STATE_CLOSING, null);
			}
			else
			{
				cancelAnimation();
				setContentOffset(0);
				setDrawerState(STATE_CLOSED);
			}
		}

		private void cancelAnimation()
		{
			if (mAnimator != null)
			{
				// The field is cleared before cancel. cancel calls onAnimationEnd at once, and
				// that listener then sees a different mAnimator and leaves the offset and state
				// alone.
				ValueAnimator animator = mAnimator;
				mAnimator = null;
				animator.cancel();
			}
		}

		/**
		 * Slides the content to the offset; duration -1 takes a time in proportion to the
		 * distance. The state is movingState while it moves and open or closed at the end.
		 */
		private void animateTo(final float target, int duration, int movingState, final Runnable onEnd)
		{
			cancelAnimation();
			float start = mContentContainer.getTranslationX();
			if (start == target)
			{
				setContentOffset(target);
				// No movement means no animation: the state is set and onEnd runs at once.
				setDrawerState(target > 0 ? STATE_OPEN : STATE_CLOSED);
				if (onEnd != null)
				{
					onEnd.run();
				}
				return;
			}
			if (duration < 0)
			{
				// Time in proportion to distance, e.g. 432 of 864 px takes 300 ms, and the full
				// width takes 600 ms.
				duration = (int) (MAX_ANIMATION_DURATION * Math.abs(target - start) / Math.max(getMenuWidth(), 1));
			}
			final ValueAnimator animator = ValueAnimator.ofFloat(start, target);
			animator.setDuration(duration);
			animator.setInterpolator(new DecelerateInterpolator());
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() 
			{
				@Override
				public void onAnimationUpdate(ValueAnimator animation)
				{
					setContentOffset((Float) animation.getAnimatedValue());
				}
			});
			animator.addListener(new AnimatorListenerAdapter() 
			{
				@Override
				public void onAnimationEnd(Animator animation)
				{
					// A cancelled animation was replaced by another one, which sets the state.
					if (mAnimator != animator)
					{
						return;
					}
					mAnimator = null;
					setContentOffset(target);
					// A peek stops short of the menu width and is still on its way out.
					setDrawerState(target <= 0 ? STATE_CLOSED : (target >= getMenuWidth() ? STATE_OPEN : STATE_OPENING));
					if (onEnd != null)
					{
						onEnd.run();
					}
				}
			});
			mAnimator = animator;
			// Set after mAnimator, so a drag or a new animation can cancel this one.
			setDrawerState(movingState);
			animator.start();
		}

		private void setContentOffset(float offset)
		{
			mContentContainer.setTranslationX(offset);
			// While the menu is fully covered it is invisible, so it draws nothing and gets no
			// touches.
			mMenuContainer.setVisibility(offset > 0 ? View.VISIBLE : View.INVISIBLE);
			// Redraws so dispatchDraw moves the arrow with the content edge.
			invalidate();
		}

		private void setDrawerState(int state)
		{
			mDrawerState = state;
		}

		@Override
		public boolean onInterceptTouchEvent(MotionEvent ev)
		{
			if (ev.getActionMasked() == MotionEvent.ACTION_DOWN)
			{
				float x = ev.getX();
				float offset = mContentContainer.getTranslationX();
				mIsDragging = false;
				mDownX = x;
				// A drag continues from where the content sits, even mid-animation.
				mDownTranslation = offset;
				// Open: a touch on the content closes or drags the menu.
				if (offset > 0 && x >= offset)
				{
					return true;
				}
				// Closed: with the bezel mode a touch at the left edge can drag it open.
				if (mDrawerState == STATE_CLOSED && mTouchMode == TOUCH_MODE_BEZEL && x <= mBezelSize)
				{
					return true;
				}
			}
			return false;
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev)
		{
			switch (ev.getActionMasked())
			{
				case MotionEvent.ACTION_DOWN:
				{
					// Only a touch on the content of an open menu, or on the bezel of a closed one.
					float offset = mContentContainer.getTranslationX();
					// mDownX was set by onInterceptTouchEvent for this same DOWN. This path is
					// reached when no child took the touch, and the same rule applies.
					return (offset > 0 && mDownX >= offset)
							|| (mDrawerState == STATE_CLOSED && mTouchMode == TOUCH_MODE_BEZEL && mDownX <= mBezelSize);
				}
				case MotionEvent.ACTION_MOVE:
				{
					float dx = ev.getX() - mDownX;
					if (!mIsDragging && Math.abs(dx) > mTouchSlop)
					{
						mIsDragging = true;
						cancelAnimation();
						removeCallbacks(mPeekRunnable);
						setDrawerState(STATE_DRAGGING);
					}
					if (mIsDragging)
					{
						// Clamped between closed (0) and fully open (the menu width).
						float offset = Math.max(0, Math.min(mDownTranslation + dx, getMenuWidth()));
						setContentOffset(offset);
					}
					return true;
				}
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					if (mIsDragging)
					{
						mIsDragging = false;
						// Released past half the menu snaps open, e.g. at 500 of 864 px. Otherwise
						// it closes.
						if (mContentContainer.getTranslationX() > getMenuWidth() / 2)
						{
							openMenu(true);
						}
						else
						{
							closeMenu(true);
						}
					}
					else if (mContentContainer.getTranslationX() > 0)
					{
						closeMenu(true);
					}
					return true;
			}
			return true;
		}

		@Override
		protected void dispatchDraw(Canvas canvas)
		{
			super.dispatchDraw(canvas);
			float offset = mContentContainer.getTranslationX();
			// The arrow is drawn only while the menu shows and the active view sits inside it.
			if (mActiveView == null || offset <= 0 || mActiveView.getParent() == null || !isDescendant(mActiveView))
			{
				return;
			}
			mActiveView.getDrawingRect(mActiveRect);
			// Converted to drawer coordinates, the ones the canvas and the content offset use.
			offsetDescendantRectToMyCoords(mActiveView, mActiveRect);
			float centerY = mActiveRect.exactCenterY();
			mArrowPath.reset();
			// A left-pointing triangle whose base lies on the content edge, 2 × mArrowSize tall
			// and centred on the active row.
			mArrowPath.moveTo(offset, centerY - mArrowSize);
			mArrowPath.lineTo(offset - mArrowSize, centerY);
			mArrowPath.lineTo(offset, centerY + mArrowSize);
			mArrowPath.close();
			canvas.drawPath(mArrowPath, mArrowPaint);
		}

		private boolean isDescendant(View view)
		{
			android.view.ViewParent parent = view.getParent();
			while (parent != null)
			{
				if (parent == mMenuContainer)
				{
					return true;
				}
				parent = parent.getParent();
			}
			return false;
		}
	}
}
