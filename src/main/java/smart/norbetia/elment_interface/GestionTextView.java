/*
 * Fills a text-bearing view from a ConfigTextParam, choosing how by an integer view-type code.
 * Nothing is applied when the param has a text key. Only the name, hint and padding values are
 * read, and a code outside 0 to 5 leaves the view unchanged.
 */
package smart.norbetia.elment_interface;

import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

public class GestionTextView {

	/**
	 * The view must match the type code: TextView for 0, 3 and 5, EditText for 1 and 2, WebView
	 * for 4. Otherwise the cast throws ClassCastException. A null name never overwrites anything.
	 */
	public static void LoadParam( ConfigTextParam configTextparam, View view, int typeView ) {
		if ( configTextparam.getText_Key() == null ) {
			switch( typeView ) {
				case 0://TextView
					TextView textview = ( TextView ) view;
					if ( configTextparam.getText_Name() != null ) {
						textview.setText( configTextparam.getText_Name() );
					}
					break;
				case 1://EditText
					EditText edittext = ( EditText ) view;
					// A non-empty hint means the name is the value and the hint is the hint.
					// Otherwise, including when the hint is null, the name becomes the hint.
					if ( configTextparam.getText_Name_Hint() != null && configTextparam.getText_Name_Hint().length() > 0 ) {
						if ( configTextparam.getText_Name() != null && configTextparam.getText_Name().length() > 0 ) {
							edittext.setText( configTextparam.getText_Name() );
						}
						if ( configTextparam.getText_Name_Hint() != null ) {
							edittext.setHint( configTextparam.getText_Name_Hint() );
						}
					} else {
						if ( configTextparam.getText_Name() != null ) {
							edittext.setHint( configTextparam.getText_Name() );
						}
					}
					break;
				// Phone fields follow the same name and hint rule as case 1.
				case 2://EditText --> Phone
					EditText edittext_phone = ( EditText ) view;
					if ( configTextparam.getText_Name_Hint() != null && configTextparam.getText_Name_Hint().length() > 0 ) {
						if ( configTextparam.getText_Name() != null && configTextparam.getText_Name().length() > 0 ) {
							edittext_phone.setText( configTextparam.getText_Name() );
						}
						if ( configTextparam.getText_Name_Hint() != null ) {
							edittext_phone.setHint( configTextparam.getText_Name_Hint() );
						}

					} else {
						if ( configTextparam.getText_Name() != null ) {
							edittext_phone.setHint( configTextparam.getText_Name() );
						}
					}
					break;
				case 3://TextView --> HTML
					TextView textview_html = ( TextView ) view;
					if ( configTextparam.getText_Name() != null ) {
						textview_html.setText( Html.fromHtml( configTextparam.getText_Name() ) );
					}
					break;
				case 4://WebView --> HTML
					WebView webview = ( WebView ) view;
					if ( configTextparam.getText_Name() != null ) {
						// Loads the name as an HTML document with no base URL, encoded as UTF-8.
						webview.loadDataWithBaseURL(null, configTextparam.getText_Name(), "text/html", "UTF-8", null);
					}
					// Padding is applied even when the name is null.
					webview.setPadding(
							configTextparam.getPaddingLeft(),
							configTextparam.getPaddingTop(),
							configTextparam.getPaddingRight(),
							configTextparam.getPaddingBottom()
					);
					break;
				case 5://TextView --> Elipse
					// Text is set exactly as in case 0.
					TextView textview_elipse = ( TextView ) view;
					if ( configTextparam.getText_Name() != null ) {
						textview_elipse.setText( configTextparam.getText_Name() );
					}
					break;
			}
			
		}
	}
}
