package smart.norbetia.pageindicator;

import android.content.Context;

/**
 * Tab strip of the schedule carousel: the tabs take their fonts from the template and are set up
 * in one call with sizes, paddings and colours for the selected and the other tabs.
 */
public class TabPageIndicator extends PagerSlidingTabStrip {

	public TabPageIndicator(Context context) {
		super(context);
	}

	/**
	 * keyNormal / keyFocus: template fonts of the other and the selected tab; tamanioNormal /
	 * tamanioBold: their text sizes in px; paddingLateral: space in px at both ends of the strip;
	 * paddingCentral: space in px on each side of every tab; the two colours are the text colours
	 * of the selected and the other tabs.
	 */
	public void TabPageIndicatorValores(String keyNormal, String keyFocus, int tamanioNormal, int tamanioBold,
			int paddingLateral, int paddingCentral, int colorSelected, int colorUnSelected) {
		// Set the keys first; each later setter restyles the tabs again with the keys in place.
		setTextKeyNormal(keyNormal);
		setTextKeyFocus(keyFocus);
		// The size and colour setters make these values override the template fonts.
		setTextSize(tamanioNormal);
		setTextSizeSelected(tamanioBold);
		setTextColor(colorUnSelected);
		setTextColorSelected(colorSelected);
		// The indicator line takes the colour of the selected text.
		setIndicatorColor(colorSelected);
		// Padding on the scroll view itself, so it applies only at the two ends of the strip.
		setPadding(paddingLateral, 0, paddingLateral, 0);
		// Taken in px, unlike setMargen_central, which takes dp.
		setTabPaddingLeftRight(paddingCentral);
	}
}
