package smart.norbetia.pageindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import smart.norbetia.elment_interface.PageListenerChange;
import smart.norbetia.modulos.Funciones_Utilidades;

/**
 * Scrollable row of tabs bound to a ViewPager: one tab per page with the page title, a line under
 * the current tab that slides with the pager, and a tap on a tab shows its page. Tabs take the
 * template fonts given by key (or the plain colour and size setters), optional vertical separators
 * between them, and a fixed width when setWidthTabItem is used. Subclasses can build their own
 * tab views by overriding addTextTab and calling addTab.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	/**
	 * The only child of the scroll view; tab i is always child i, which the drawing and scrolling
	 * code rely on.
	 */
	private final LinearLayout tabsContainer;
	private ViewPager pager;
	private ViewPager.OnPageChangeListener delegatePageListener;
	private PageListenerChange listenerPage;
	/**
	 * One listener instance, so setViewPager can remove it from the previous pager before adding
	 * it to the new one.
	 */
	private final PageListener pageListener = new PageListener();

	/**
	 * Set only by notifyDataSetChanged. It stays 0 until a pager is set, and then scrollToChild
	 * and onDraw do nothing.
	 */
	private int tabCount;
	/** Page whose tab is under the indicator; public so a caller can move the strip by hand. */
	public int currentPosition = 0;
	/**
	 * Fraction from 0 to 1 of the way from currentPosition to the next page, taken from
	 * onPageScrolled.
	 */
	private float currentPositionOffset = 0f;
	/**
	 * Tab styled as selected. It changes only in onPageSelected, so during a drag it can differ
	 * from currentPosition.
	 */
	private int selectedPosition = 0;

	private final Paint rectPaint;
	private final Paint dividerPaint;
	private int indicatorColor = 0xFF666666;
	private int indicatorHeight;
	private int indicatorGravity = Gravity.NO_GRAVITY;
	private boolean indicatorShadow = false;
	private boolean verticalSeparators = false;
	private int dividerPadding;
	private int dividerWidth;
	private int tabPadding;
	private int widthTabItem = 0;

	private String textKeyFocus = null;
	private String textKeyNormal = null;
	private int textColor = 0xFF666666;
	private int textColorSelected = 0xFF666666;
	private int textSize;
	private int textSizeSelected;
	/**
	 * Once a size or colour setter has been called, that value overrides the template font for
	 * every tab.
	 */
	private boolean textSizeFijado = false;
	private boolean textColorFijado = false;

	public PagerSlidingTabStrip(Context context) {
		super(context);
		// Stretches the tab row to at least the strip width, so a few tabs still fill it.
		setFillViewport(true);
		// Without this, a ViewGroup skips onDraw and the indicator line is never drawn.
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);

		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(tabsContainer);

		indicatorHeight = dp(3);
		dividerPadding = dp(12);
		dividerWidth = dp(1);
		tabPadding = dp(12);
		// The default size is 12sp converted to px, because updateTabStyles applies sizes in px.
		textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
		textSizeSelected = textSize;

		rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		rectPaint.setStyle(Paint.Style.FILL);
		dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// Dividers are black at alpha 0x1A, about 10%.
		dividerPaint.setColor(0x1A000000);
	}

	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}

	public void setViewPager(ViewPager pager) {
		// notifyDataSetChanged reads the count and titles from the adapter, so the adapter must be
		// set first.
		if (pager.getAdapter() == null) {
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		}
		// Detach from the old pager so that only one pager drives the strip.
		if (this.pager != null) {
			this.pager.removeOnPageChangeListener(pageListener);
		}
		this.pager = pager;
		pager.addOnPageChangeListener(pageListener);
		// Start the indicator and the selected style at the pager's current page, so the first
		// draw matches it.
		currentPosition = pager.getCurrentItem();
		selectedPosition = currentPosition;
		notifyDataSetChanged();
	}

	/**
	 * Rebuilds the tabs from the pager's adapter.
	 */
	public void notifyDataSetChanged() {
		// Call only after setViewPager, because this reads the pager's adapter.
		tabsContainer.removeAllViews();
		tabCount = pager.getAdapter().getCount();
		for (int i = 0; i < tabCount; i++) {
			CharSequence title = pager.getAdapter().getPageTitle(i);
			// A null title gives an empty tab.
			addTextTab(i, title == null ? "" : title.toString());
		}
		updateTabStyles();
		// The new tabs have no position until they are laid out, so the scroll is posted to run
		// after the current pass.
		post(new Runnable() {
			@Override
			public void run() {
				scrollToChild(currentPosition, 0);
			}
		});
	}

	/**
	 * Builds the tab for one page; the default is a centred text with the page title.
	 */
	protected void addTextTab(final int position, String title) {
		TextView tab = new TextView(getContext());
		tab.setText(title);
		tab.setGravity(Gravity.CENTER);
		tab.setSingleLine();
		addTab(position, tab);
	}

	/**
	 * Adds tab at position; a tap on it shows that page.
	 */
	protected void addTab(final int position, View tab) {
		tab.setFocusable(true);
		tab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tab keeps the position it was built with. Tabs are rebuilt whenever the
				// adapter changes, so this stays correct.
				pager.setCurrentItem(position);
			}
		});
		tab.setPadding(tabPadding, 0, tabPadding, 0);
		LinearLayout.LayoutParams lp;
		if (widthTabItem > 0) {
			lp = new LinearLayout.LayoutParams(widthTabItem, LinearLayout.LayoutParams.MATCH_PARENT);
		} else {
			lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
		}
		// Inserted at index position, which must not exceed the current child count.
		// notifyDataSetChanged adds tabs in order 0..n-1.
		tabsContainer.addView(tab, position, lp);
	}

	/**
	 * Only TextView tabs are restyled; custom tab views are left as they are.
	 */
	private void updateTabStyles() {
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			View v = tabsContainer.getChildAt(i);
			if (v instanceof TextView) {
				TextView tab = (TextView) v;
				boolean selected = i == selectedPosition;
				String key = selected ? textKeyFocus : textKeyNormal;
				if (key != null) {
					// The template font goes first so that any fixed size or colour below can
					// overwrite it.
					Funciones_Utilidades.Pon_Atributos_texto(getContext(), key, tab, 4);
				}
				// sizes and colours given with the setters win over the template font
				if (key == null || textSizeFijado) {
					// Sizes are in px.
					tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? textSizeSelected : textSize);
				}
				if (key == null || textColorFijado) {
					tab.setTextColor(selected ? textColorSelected : textColor);
				}
				tab.setGravity(Gravity.CENTER);
			}
		}
	}

	/**
	 * Scrolls the strip so the tab at position, moved by offset px, is at the left edge.
	 */
	public void scrollToChild(int position, int offset) {
		// Does nothing when there are no tabs or the position has no tab yet.
		if (tabCount == 0 || position >= tabsContainer.getChildCount()) {
			return;
		}
		// For example, a tab at left 300 px with offset 60 gives scrollX 360. HorizontalScrollView
		// clamps this to its scroll range.
		int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
		scrollTo(newScrollX, 0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing to draw in the layout editor or before tabs exist.
		if (isInEditMode() || tabCount == 0 || tabsContainer.getChildCount() == 0) {
			return;
		}
		final int height = getHeight();

		if (indicatorShadow) {
			// Same RGB as the indicator at alpha 0x40. The height is a third of the indicator, at
			// least 1 px: 6 px gives 2 px.
			rectPaint.setColor((indicatorColor & 0x00FFFFFF) | 0x40000000);
			canvas.drawRect(0, height - Math.max(1, indicatorHeight / 3), tabsContainer.getWidth(), height, rectPaint);
		}

		// Clamped to the last tab, because currentPosition is public and can be set beyond it.
		View currentTab = tabsContainer.getChildAt(Math.min(currentPosition, tabsContainer.getChildCount() - 1));
		float lineLeft = currentTab.getLeft();
		float lineRight = currentTab.getRight();
		// Slide toward the next tab only while dragging and only if a next tab exists.
		if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
			View nextTab = tabsContainer.getChildAt(currentPosition + 1);
			// Linear blend: with offset 0.25, current left 0 and next left 200, the line starts at
			// 50.
			lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
			lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
		}
		if (indicatorGravity == Gravity.CENTER) {
			// the line covers only the middle half of the tab
			float quarter = (lineRight - lineLeft) / 4f;
			lineLeft += quarter;
			lineRight -= quarter;
		}
		rectPaint.setColor(indicatorColor);
		canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);

		// One divider at the right edge of each tab except the last, inset by dividerPadding at
		// top and bottom.
		if (verticalSeparators && dividerWidth > 0) {
			dividerPaint.setStrokeWidth(dividerWidth);
			for (int i = 0; i < tabCount - 1; i++) {
				View tab = tabsContainer.getChildAt(i);
				canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
			}
		}
	}

	/**
	 * Keeps the strip in step with the pager, then forwards every callback to the delegate.
	 */
	private class PageListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// The strip scrolls in proportion to the drag. With a tab width of 200 and offset 0.5,
			// it scrolls to the tab's left + 100.
			currentPosition = position;
			currentPositionOffset = positionOffset;
			if (position < tabsContainer.getChildCount()) {
				scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
			}
			invalidate();
			if (delegatePageListener != null) {
				delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			// When scrolling settles, snap the current tab to the left edge with no partial
			// offset.
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				scrollToChild(pager.getCurrentItem(), 0);
			}
			if (delegatePageListener != null) {
				delegatePageListener.onPageScrollStateChanged(state);
			}
		}

		@Override
		public void onPageSelected(int position) {
			// Tab styles change only when a page is selected, not during a drag.
			selectedPosition = position;
			updateTabStyles();
			// listenerPage is called before the delegate.
			if (listenerPage != null) {
				listenerPage.onSelectedPage(position);
			}
			if (delegatePageListener != null) {
				delegatePageListener.onPageSelected(position);
			}
		}
	}

	/**
	 * Receives each pager callback after the strip has handled it; null stops forwarding.
	 */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.delegatePageListener = listener;
	}

	public void setListenerPage(PageListenerChange listenerPage) {
		this.listenerPage = listenerPage;
	}

	public void setIndicatorColor(int indicatorColor) {
		this.indicatorColor = indicatorColor;
		invalidate();
	}

	public void setIndicatorHeight(int indicatorLineHeightPx) {
		this.indicatorHeight = indicatorLineHeightPx;
		invalidate();
	}

	/**
	 * Gravity.CENTER draws the line only under the middle half of the tab; any other value
	 * underlines the whole tab.
	 */
	public void setIndicatorGravity(int gravity) {
		this.indicatorGravity = gravity;
		invalidate();
	}

	/**
	 * Draws a faint line of the indicator colour along the whole bottom of the strip.
	 */
	public void setIndicatorShadow(boolean shadow) {
		this.indicatorShadow = shadow;
		invalidate();
	}

	public void setVerticalSeparators(boolean verticalSeparators) {
		this.verticalSeparators = verticalSeparators;
		invalidate();
	}

	/**
	 * Top and bottom inset of the dividers, in px.
	 */
	public void setDividerPadding(int dividerPaddingPx) {
		this.dividerPadding = dividerPaddingPx;
		invalidate();
	}

	public void setdividerWidth(int dividerWidthPx) {
		this.dividerWidth = dividerWidthPx;
		invalidate();
	}

	/**
	 * Space in dp on each side of the tab texts, so neighbouring tabs are 2 x margen apart.
	 */
	public void setMargen_central(int margen) {
		setTabPaddingLeftRight(dp(margen));
	}

	/**
	 * Applies to the existing tabs and to tabs that addTab builds later.
	 */
	public void setTabPaddingLeftRight(int paddingPx) {
		this.tabPadding = paddingPx;
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			tabsContainer.getChildAt(i).setPadding(tabPadding, 0, tabPadding, 0);
		}
	}

	/**
	 * Fixed width for every tab; 0 sizes each tab to its content.
	 */
	public void setWidthTabItem(int widthTabItem) {
		// Resizes the existing tabs, which all carry LinearLayout params from addTab. Tabs built
		// later use this width too.
		this.widthTabItem = widthTabItem;
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabsContainer.getChildAt(i).getLayoutParams();
			lp.width = widthTabItem > 0 ? widthTabItem : LinearLayout.LayoutParams.WRAP_CONTENT;
			tabsContainer.getChildAt(i).setLayoutParams(lp);
		}
	}

	/**
	 * Template font of the selected tab. null leaves that tab with only the size and colour
	 * values.
	 */
	public void setTextKeyFocus(String key) {
		this.textKeyFocus = key;
		updateTabStyles();
	}

	public void setTextKeyNormal(String key) {
		this.textKeyNormal = key;
		updateTabStyles();
	}

	/**
	 * Either colour setter fixes both colours, so the colour not set keeps its default 0xFF666666
	 * over the template font.
	 */
	public void setTextColor(int textColor) {
		this.textColorFijado = true;
		this.textColor = textColor;
		updateTabStyles();
	}

	public void setTextColorSelected(int textColorSelected) {
		this.textColorFijado = true;
		this.textColorSelected = textColorSelected;
		updateTabStyles();
	}

	/**
	 * Either size setter fixes both sizes, so the size not set keeps the 12sp default.
	 */
	public void setTextSize(int textSizePx) {
		this.textSizeFijado = true;
		this.textSize = textSizePx;
		updateTabStyles();
	}

	public void setTextSizeSelected(int textSizePx) {
		this.textSizeFijado = true;
		this.textSizeSelected = textSizePx;
		updateTabStyles();
	}
}
