package smart.norbetia.newfragments;

import android.content.Context;
import android.widget.EditText;

/**
 * Search field of the lists and the map, built in code.
 */
public class ExtendedEditText extends EditText {

	/**
	 * There is no (Context, AttributeSet) constructor, so this view cannot be inflated from XML.
	 */
	public ExtendedEditText(Context context) {
		super(context);
	}
}
