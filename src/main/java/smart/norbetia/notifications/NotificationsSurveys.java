/*
 * Shows a survey notification screen. On creation it loads server-provided UI strings from the
 * shared preference "strings_complejo", reads the device height saved under "alto", and records
 * "no_menu_manager" as the current context in shared preferences. The inner AsyncTask holds a
 * dialog that cannot be cancelled; its title, message and OK button are styled through
 * Funciones_aux and scaled for tablets using height_device. Pressing OK dismisses the dialog and
 * finishes the activity. obtiene_strings has to run before the dialog is shown, because the button
 * label comes from str_fromserver_ok.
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

public class NotificationsSurveys extends Activity {
	Bundle extras;
	String str_fromserver_ok;
	String str_fromserver_in_minutes;
	JSONObject json_strings_server;
	/**
	 * Screen height used for tablet text scaling; it stays 800 when the preference "alto" is
	 * missing.
	 */
	int height_device = 800;

	public void onResume(Bundle savedInstanceState) {

	}

	@Override
	public void onPause() {
		super.onPause();

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity, and the key event is still passed on to the superclass
		// afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			finish();
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("surveys", "oncreate notificationssurveys");
		// Loads the strings first, so str_fromserver_ok and str_fromserver_in_minutes are set
		// before any dialog reads them.
		obtiene_strings();
		SharedPreferences device = getSharedPreferences("device_caracteristicas", Context.MODE_MULTI_PROCESS);
		height_device = device.getInt("alto", 800);
		pintaCurrentContext("no_menu_manager");
		Bundle extras = getIntent().getExtras();
		extras.getString("id");
		extras.getString("name");
		Log.i("surveys", "notificationssurveys antes de lanzar el popup");
	}

	/**
	 * Parses the stored JSON of server strings into json_strings_server and takes its "OK" and
	 * "WILL_BEGIN_IN_MINUTES" entries. When nothing is stored, the default "-" is not valid JSON,
	 * so a JSONException is caught and both strings stay null. If "OK" exists but
	 * "WILL_BEGIN_IN_MINUTES" does not, only str_fromserver_ok is set.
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
	 * Stores the given label under "currentContext"; commit() writes synchronously, so the value
	 * is saved before onCreate goes on.
	 */
	public void pintaCurrentContext(String currentContextM) {
		SharedPreferences currentContext = getSharedPreferences("currentContext", Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor edit = currentContext.edit();
		edit.putString("currentContext", currentContextM);
		edit.commit();

	}

	/**
	 * Does no background work, since doInBackground just returns true and onPostExecute is empty.
	 * Its whole effect is the dialog built in the constructor and shown in onPreExecute, which
	 * runs on the UI thread.
	 */
	private class LongTimeConsumingOperationOK extends AsyncTask<String, Void, Boolean> {

		private Dialog dialog;
		private String titu = "";
		private int tipo_ok = 0;

		public LongTimeConsumingOperationOK(String cadena_votacion) {
			super();
			dialog = new Dialog(NotificationsSurveys.this, R.style.DialogDark);
			dialog.setContentView(R.layout.custom_dialog_ok_zero);
			// titu is the message text shown in the dialog body.
			this.titu = cadena_votacion;
		}

		@Override
		protected void onPreExecute() {
			Log.i("on pre", "execute");
			SharedPreferences pref = getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
			// The title falls back to "Resort" when no complex name is stored under
			// "complex_name_app".
			String name_complex = pref.getString("complex_name_app", "Resort");
			TextView title = (TextView) dialog.findViewById(R.id.titlecustomdialog);
			title.setText(name_complex);
			TextView text = (TextView) dialog.findViewById(R.id.textcustomdialog);
			text.setText(titu);

			Funciones_aux.pinta_atributos_font_templates("SPLASH_ALERT_TITLE", title, 0, NotificationsSurveys.this);
			Funciones_aux.pinta_atributos_font_templates("SPLASH_ALERT", text, 0, NotificationsSurveys.this);
			ImageView icon = (ImageView) dialog.findViewById(R.id.relcustomdialog);
			Button image_dialog = (Button) dialog.findViewById(R.id.imagecustomdialog_ok);
			// This label is null if obtiene_strings could not parse the stored strings.
			image_dialog.setText(str_fromserver_ok);
			Funciones_aux.pinta_atributos_font_templates("OPTION_BUTTON_TITLE", image_dialog, 0, NotificationsSurveys.this);

			adapta_tam_texto_tablet(title, NotificationsSurveys.this);
			adapta_tam_texto_tablet(text, NotificationsSurveys.this);
			adapta_tam_texto_tablet(image_dialog, NotificationsSurveys.this);
			// Because the dialog is not cancelable, back or an outside tap cannot close it; only
			// the OK button below dismisses it.
			dialog.setCancelable(false);
			dialog.show();

			// The listener is attached after show(). Pressing OK dismisses the dialog if it is
			// still visible, then finishes the activity.
			image_dialog.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					System.gc();
					if (dialog.isShowing())
						dialog.dismiss();
					NotificationsSurveys.this.finish();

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
