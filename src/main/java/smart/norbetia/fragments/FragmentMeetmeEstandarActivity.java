/*
 * Activity that only runs the base onCreate, setting no layout of its own.
 */
package smart.norbetia.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class FragmentMeetmeEstandarActivity extends Activity{
    Context context;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
    }

}
