/*
 * Bridge activity that copies the "bundle app", "cliente_o_no" and "boolean_flag_ofline" extras
 * into a new intent for Login, then starts it and finishes at once.
 */
package smart.norbetia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class Download_puente_process_home_app extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Log.i("ts_mark", "download puente de main a login");

		Intent i1 = new Intent();
		i1.setClass(this, Login.class);
		Bundle extras = getIntent().getExtras();
		// Requires extras: when getExtras returns null, this line throws before reaching the try
		// below.
		String cliente_o_no_already = extras.getString("cliente_o_no");
		i1.putExtra("bundle app", extras.getBundle("bundle app"));
		i1.putExtra("cliente_o_no", cliente_o_no_already);
		
		try {
			boolean boolean_flag_ofline = extras.getBoolean("boolean_flag_ofline");
			i1.putExtra("boolean_flag_ofline", boolean_flag_ofline);
		}catch(NullPointerException exc) {
			exc.printStackTrace();
		}
		
		Log.i("en download", "puente process para home_app");
		startActivity(i1);
		finish();
	}

}
