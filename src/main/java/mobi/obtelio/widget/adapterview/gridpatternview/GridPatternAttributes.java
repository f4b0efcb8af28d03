/*
 * Reads one ratio from styled XML attributes once, after the base class parses its own, and keeps
 * it fixed; 1.2 applies when no attribute set is given or the ratio is unset.
 */
package mobi.obtelio.widget.adapterview.gridpatternview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import mobi.obtelio.widget.adapterview.Attributes;

import smart.norbetia.R;

public class GridPatternAttributes extends Attributes {
	private static class DefaultValues {
		private static final float RATIO = 1.2f;
	}

	private final float mRatio;
	
	public GridPatternAttributes(Context context, AttributeSet attrs) {
		super(context, attrs);

		if (attrs != null) {
			final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GridPatternView, 0, 0);
			try {
				mRatio = ta.getFloat(R.styleable.GridPatternView_ratio, DefaultValues.RATIO);
			} finally {
				// Runs in finally so the typed array is released even when reading fails.
				ta.recycle();
			}
		} else {
			mRatio = DefaultValues.RATIO;
		}
	}

	/**
	 * Returns the grid-view ratio.
	 */
	public float getRatio() {
		return mRatio;
	}

}
