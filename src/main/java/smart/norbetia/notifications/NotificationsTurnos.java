/*
 * Shows a turn notification as a dialog as soon as the activity is created. onCreate loads server
 * UI strings from the shared preference "strings_complejo", reads the saved device height and
 * marks the current context as "no_menu_manager". It then builds the message from the "name" extra
 * plus the "WILL_BEGIN_IN_MINUTES" string and runs the inner AsyncTask. That task's onPreExecute
 * fills in, styles and shows a dialog that cannot be cancelled; its OK button closes the dialog
 * and finishes the activity.
 */
package smart.norbetia.notifications;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.R;
import smart.norbetia.tools.Funciones_aux;

public class NotificationsTurnos extends Activity {
	Bundle extras;
	String str_fromserver_ok;
	String str_fromserver_in_minutes;
	JSONObject json_strings_server;
	/**
	 * Height used for tablet text scaling; it defaults to 800 when "alto" was never saved.
	 */
	int height_device = 800;

	public void onResume(Bundle savedInstanceState) {

	}

	@Override
	public void onPause() {
		super.onPause();

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity, and the event is still handed to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			finish();
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before the task is created below, because both the message suffix and the
		// button label come from these strings.
		obtiene_strings();
		SharedPreferences device = getSharedPreferences("device_caracteristicas", Context.MODE_MULTI_PROCESS);
		height_device = device.getInt("alto", 800);
		pintaCurrentContext("no_menu_manager");
		Bundle extras = getIntent().getExtras();
		String texto_recibido = extras.getString("name");
		extras.getString("desc");

		// For a name "Pool", the message is "Pool " followed by the WILL_BEGIN_IN_MINUTES text and
		// a newline. If the strings failed to load, Java string concatenation inserts "null" in
		// place of that text.
		new LongTimeConsumingOperationOK(texto_recibido + " " + str_fromserver_in_minutes + "\n").execute();
	}

	/**
	 * Parses the stored JSON and keeps the "OK" and "WILL_BEGIN_IN_MINUTES" strings. The default
	 * "-" used when nothing is stored is not JSON, so parsing throws, the exception is caught, and
	 * both fields remain null.
	 */
	public void obtiene_strings() {
		SharedPreferences strings_complejo = getSharedPreferences("strings_complejo", Context.MODE_MULTI_PROCESS);
		String stringdestrings = strings_complejo.getString("strings_complejo", "-");
		try {
			json_strings_server = new JSONObject(stringdestrings);
			str_fromserver_ok = json_strings_server.getString("OK");
			str_fromserver_in_minutes = json_strings_server.getString("WILL_BEGIN_IN_MINUTES");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NullPointerException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Delegates to Funciones_aux.adapta_tam_texto_tablet with this screen's height_device, which
	 * enlarges the text only on a large screen layout.
	 */
	public void adapta_tam_texto_tablet(TextView tex1, Context mContext) {

		Funciones_aux.adapta_tam_texto_tablet(tex1, mContext, height_device);

	}

	/**
	 * Saves the label under "currentContext" with commit(), which writes synchronously.
	 */
	public void pintaCurrentContext(String currentContextM) {
		SharedPreferences currentContext = getSharedPreferences("currentContext", Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor edit = currentContext.edit();
		edit.putString("currentContext", currentContextM);
		edit.commit();

	}

	/**
	 * doInBackground returns true straight away and onPostExecute does nothing, so running the
	 * task only shows the dialog from onPreExecute on the UI thread.
	 */
	private class LongTimeConsumingOperationOK extends AsyncTask<String, Void, Boolean> {

		private Dialog dialog;
		private String titu = "";
		private int tipo_ok = 0;

		public LongTimeConsumingOperationOK(String cadena_votacion) {
			super();
			dialog = new Dialog(NotificationsTurnos.this, R.style.DialogDark);
			dialog.setContentView(R.layout.custom_dialog_ok_zero);
			// titu holds the composed message built in onCreate.
			this.titu = cadena_votacion;
		}

		@Override
		protected void onPreExecute() {
			Log.i("on pre", "execute");
			SharedPreferences pref = getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
			// "Resort" is used as the title when no "complex_name_app" is stored.
			String name_complex = pref.getString("complex_name_app", "Resort");
			TextView title = (TextView) dialog.findViewById(R.id.titlecustomdialog);
			title.setText(name_complex);
			TextView text = (TextView) dialog.findViewById(R.id.textcustomdialog);
			text.setText(titu);

			Funciones_aux.pinta_atributos_font_templates("SPLASH_ALERT_TITLE", title, 0, NotificationsTurnos.this);
			Funciones_aux.pinta_atributos_font_templates("SPLASH_ALERT", text, 0, NotificationsTurnos.this);
			ImageView icon = (ImageView) dialog.findViewById(R.id.relcustomdialog);
			Button image_dialog = (Button) dialog.findViewById(R.id.imagecustomdialog_ok);
			// The label is null if the server strings could not be parsed.
			image_dialog.setText(str_fromserver_ok);
			Funciones_aux.pinta_atributos_font_templates("OPTION_BUTTON_TITLE", image_dialog, 0, NotificationsTurnos.this);

			adapta_tam_texto_tablet(title, NotificationsTurnos.this);
			adapta_tam_texto_tablet(text, NotificationsTurnos.this);
			adapta_tam_texto_tablet(image_dialog, NotificationsTurnos.this);
			// Since it is not cancelable, the OK button is the only way to close the dialog.
			dialog.setCancelable(false);
			dialog.show();

			// Clicking OK dismisses the dialog if it is still showing, then finishes the activity.
			image_dialog.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					System.gc();
					if (dialog.isShowing())
						dialog.dismiss();
					NotificationsTurnos.this.finish();

				}
			});

		}

		@Override
		protected void onPostExecute(Boolean result) {

		}

		@Override
		protected Boolean doInBackground(String... params) {
			return true;
		}

	}

}
