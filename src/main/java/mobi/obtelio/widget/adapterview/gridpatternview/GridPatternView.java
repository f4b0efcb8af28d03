/*
 * Makes one child view per adapter item, places them by pattern group in onLayout and scrolls them
 * sideways. Adapter changes, a new adapter or a new group set mDataChanged and request a layout.
 * onLayout then rebuilds the children in adapter order, so a child's index is its adapter
 * position, and it computes mContentWidth, which clampScroll uses to bound every scroll. Touches
 * drag past the slop, fling through the OverScroller that computeScroll advances, or become
 * performItemClick.
 */
package mobi.obtelio.widget.adapterview.gridpatternview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter view that lays its items out in pattern groups, side by side, scrolling horizontally.
 * A group is a list of GridPatternItemDefinition cells; item n takes the next cell, and when a
 * group is full the next group (or the first again) starts to its right. The group's rows share
 * the view's height; a cell is ratio times as wide as it is high.
 */
public class GridPatternView<T extends Adapter> extends AdapterView<T> 
{
	private final GridPatternAttributes mAttributes;
	private final List<List<GridPatternItemDefinition>> mGroups = new ArrayList<List<GridPatternItemDefinition>>();
	private T mAdapter;
	/**
	 * Set by the data observer, setAdapter and addGridPatternGroupDefinition; onLayout clears it
	 * after rebuilding the children.
	 */
	private boolean mDataChanged;
	/**
	 * Right edge of the furthest cell plus the right padding, or 0 without an adapter or groups;
	 * the upper bound of scrolling.
	 */
	private int mContentWidth;

	private final OverScroller mScroller;
	private VelocityTracker mVelocityTracker;
	private final int mTouchSlop;
	private final int mMinimumVelocity;
	private final int mMaximumVelocity;
	/**
	 * mDownX is where the touch went down, for the slop test; mLastX is the previous x, for
	 * per-move drag deltas.
	 */
	private float mDownX;
	private float mLastX;
	private boolean mIsBeingDragged;

	private final DataSetObserver mDataSetObserver = new DataSetObserver() 
	{
		@Override
		public void onChanged()
		{
			mDataChanged = true;
			requestLayout();
		}

		@Override
		public void onInvalidated()
		{
			mDataChanged = true;
			requestLayout();
		}
	};

	public GridPatternView(Context context)
	{
		this(context, null);
	}

	public GridPatternView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mAttributes = new GridPatternAttributes(context, attrs);
		mScroller = new OverScroller(context);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		mTouchSlop = configuration.getScaledTouchSlop();
		mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
		mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
	}

	/**
	 * Adds a pattern group; the list is copied, so the caller may reuse it.
	 */
	public void addGridPatternGroupDefinition(List<GridPatternItemDefinition> definitions)
	{
		mGroups.add(new ArrayList<GridPatternItemDefinition>(definitions));
		mDataChanged = true;
		requestLayout();
	}

	@Override
	public T getAdapter()
	{
		return mAdapter;
	}

	@Override
	public void setAdapter(T adapter)
	{
		if (mAdapter != null)
		{
			mAdapter.unregisterDataSetObserver(mDataSetObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null)
		{
			mAdapter.registerDataSetObserver(mDataSetObserver);
		}
		mDataChanged = true;
		scrollTo(0, 0);
		requestLayout();
	}

	@Override
	public View getSelectedView()
	{
		// Items are not selectable
		return null;
	}

	@Override
	public void setSelection(int position)
	{
		// Brings the item's column into view
		if (position >= 0 && position < getChildCount())
		{
			scrollTo(clampScroll(getChildAt(position).getLeft()), 0);
		}
	}

	private static int groupColumns(List<GridPatternItemDefinition> group)
	{
		int columns = 0;
		for (GridPatternItemDefinition d : group)
		{
			// Width in columns is the furthest right edge of any cell: cells at column 0 width 2
			// and column 2 width 1 give max(2, 3) = 3. groupRows does the same with rows and
			// heights.
			columns = Math.max(columns, d.getColumn() + d.getWidth());
		}
		return columns;
	}

	private static int groupRows(List<GridPatternItemDefinition> group)
	{
		int rows = 0;
		for (GridPatternItemDefinition d : group)
		{
			rows = Math.max(rows, d.getRow() + d.getHeight());
		}
		return rows;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		super.onLayout(changed, left, top, right, bottom);
		if (mAdapter == null || mGroups.isEmpty())
		{
			removeAllViewsInLayout();
			mContentWidth = 0;
			return;
		}
		// Items are made once per data change and kept; the adapter's views are reused.
		int count = mAdapter.getCount();
		// A count that differs from the child count also forces a rebuild, even without a change
		// notice.
		if (mDataChanged || getChildCount() != count)
		{
			// The previous children go back to getView as convert views at the same positions.
			List<View> old = new ArrayList<View>();
			for (int i = 0; i < getChildCount(); i++)
			{
				old.add(getChildAt(i));
			}
			removeAllViewsInLayout();
			for (int i = 0; i < count; i++)
			{
				View child = mAdapter.getView(i, i < old.size() ? old.get(i) : null, this);
				LayoutParams lp = child.getLayoutParams();
				if (lp == null)
				{
					lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				}
				// The final true keeps the addition from requesting another layout during this
				// one.
				addViewInLayout(child, i, lp, true);
			}
			mDataChanged = false;
		}

		int height = bottom - top - getPaddingTop() - getPaddingBottom();
		int groupIndex = 0;
		int cellIndex = 0;
		int groupLeft = getPaddingLeft();
		int contentRight = getPaddingLeft();
		for (int i = 0; i < count; i++)
		{
			List<GridPatternItemDefinition> group = mGroups.get(groupIndex);
			// With groups A of 3 cells and B of 1, items 0 to 2 fill A, item 3 starts B to the
			// right of A, and item 4 starts A again to the right of B.
			if (cellIndex >= group.size())
			{
				// Group full: the next one starts to its right
				groupLeft += groupColumns(group) * cellWidth(group, height);
				groupIndex = (groupIndex + 1) % mGroups.size();
				group = mGroups.get(groupIndex);
				cellIndex = 0;
			}
			GridPatternItemDefinition def = group.get(cellIndex++);
			// Rows share the height: 600 px over 2 rows gives 300 per row, and with ratio 1.5 each
			// column is 450 wide.
			float cellHeight = (float) height / Math.max(groupRows(group), 1);
			float cellWidth = cellWidth(group, height);
			// Both edges are rounded from float positions, so neighbouring cells meet on the same
			// pixel. With cellWidth 450, a cell at column 1 spanning 2 gets l = groupLeft + 450
			// and r = groupLeft + 1350.
			int l = groupLeft + Math.round(def.getColumn() * cellWidth);
			int t = getPaddingTop() + Math.round(def.getRow() * cellHeight);
			int r = groupLeft + Math.round((def.getColumn() + def.getWidth()) * cellWidth);
			int b = getPaddingTop() + Math.round((def.getRow() + def.getHeight()) * cellHeight);
			View child = getChildAt(i);
			child.measure(MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(b - t, MeasureSpec.EXACTLY));
			child.layout(l, t, r, b);
			contentRight = Math.max(contentRight, r);
		}
		mContentWidth = contentRight + getPaddingRight();
		// Pulls the scroll back inside the new content, for instance after items were removed.
		scrollTo(clampScroll(getScrollX()), 0);
	}

	private float cellWidth(List<GridPatternItemDefinition> group, int height)
	{
		return (float) height / Math.max(groupRows(group), 1) * mAttributes.getRatio();
	}

	private int clampScroll(int x)
	{
		// When the content is narrower than the view the upper bound is negative and the result is
		// 0.
		return Math.max(0, Math.min(x, mContentWidth - getWidth()));
	}

	@Override
	protected int computeHorizontalScrollRange()
	{
		return Math.max(mContentWidth, getWidth());
	}

	@Override
	protected int computeHorizontalScrollOffset()
	{
		return getScrollX();
	}

	@Override
	protected int computeHorizontalScrollExtent()
	{
		return getWidth();
	}

	@Override
	public void computeScroll()
	{
		// True while a fling runs; each frame moves to the scroller's x and posts another frame.
		if (mScroller.computeScrollOffset())
		{
			scrollTo(clampScroll(mScroller.getCurrX()), 0);
			awakenScrollBars();
			postInvalidateOnAnimation();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		switch (ev.getActionMasked())
		{
			case MotionEvent.ACTION_DOWN:
				mDownX = mLastX = ev.getX();
				// A touch during a fling stops it and takes the gesture at once.
				mIsBeingDragged = !mScroller.isFinished();
				if (mIsBeingDragged)
				{
					mScroller.abortAnimation();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (Math.abs(ev.getX() - mDownX) > mTouchSlop)
				{
					mIsBeingDragged = true;
					mLastX = ev.getX();
					if (getParent() != null)
					{
						getParent().requestDisallowInterceptTouchEvent(true);
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				mIsBeingDragged = false;
				break;
		}
		// True sends the rest of the gesture to onTouchEvent instead of the children.
		return mIsBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		if (mVelocityTracker == null)
		{
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(ev);
		switch (ev.getActionMasked())
		{
			case MotionEvent.ACTION_DOWN:
				mDownX = mLastX = ev.getX();
				if (!mScroller.isFinished())
				{
					mScroller.abortAnimation();
				}
				return true;
			case MotionEvent.ACTION_MOVE:
			{
				float x = ev.getX();
				if (!mIsBeingDragged && Math.abs(x - mDownX) > mTouchSlop)
				{
					mIsBeingDragged = true;
					if (getParent() != null)
					{
						getParent().requestDisallowInterceptTouchEvent(true);
					}
				}
				if (mIsBeingDragged)
				{
					// A finger moving left raises scrollX: from mLastX 300 to x 280 scrolls 20 px
					// further right.
					scrollTo(clampScroll(getScrollX() + Math.round(mLastX - x)), 0);
					awakenScrollBars();
				}
				mLastX = x;
				return true;
			}
			case MotionEvent.ACTION_UP:
				if (mIsBeingDragged)
				{
					mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
					int velocity = (int) mVelocityTracker.getXVelocity();
					if (Math.abs(velocity) > mMinimumVelocity)
					{
						// Negated because a finger moving right must lower scrollX; the fling
						// stays between 0 and mContentWidth minus the width.
						mScroller.fling(getScrollX(), 0, -velocity, 0, 0, Math.max(0, mContentWidth - getWidth()), 0, 0);
						postInvalidateOnAnimation();
					}
				}
				else
				{
					// A tap on an item
					int position = pointToPosition((int) ev.getX() + getScrollX(), (int) ev.getY());
					// Child bounds are in content coordinates, hence the scrollX added to x; y
					// needs none because there is no vertical scroll. A miss gives
					// INVALID_POSITION.
					if (position >= 0)
					{
						performItemClick(getChildAt(position), position, mAdapter.getItemId(position));
					}
				}
				endDrag();
				return true;
			case MotionEvent.ACTION_CANCEL:
				endDrag();
				return true;
		}
		return true;
	}

	private void endDrag()
	{
		mIsBeingDragged = false;
		if (mVelocityTracker != null)
		{
			mVelocityTracker.recycle();
			mVelocityTracker = null;
		}
	}

	private int pointToPosition(int x, int y)
	{
		for (int i = 0; i < getChildCount(); i++)
		{
			View child = getChildAt(i);
			if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom())
			{
				return i;
			}
		}
		return INVALID_POSITION;
	}
}
