/*
 * Declares an Activity subclass with no members of its own.
 */
package smart.norbetia;

import android.app.Activity;

public class ScannerActivity extends Activity {
}
