package mobi.obtelio.widget.adapterview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Base of the XML attribute sets of the adapter views in this package; each view reads its own
 * styleable in a subclass (GridPatternAttributes for GridPatternView). attrs is null for views
 * built in code.
 */
public abstract class Attributes 
{
	/**
	 * attrs may be null, and subclasses read their styleable from it.
	 */
	protected Attributes(Context context, AttributeSet attrs)
	{
	}
}
