package smart.norbetia.alertas;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.interfaces.Response_Alert;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Funciones_Utilidades;

/**
 * Dialog that builds its option buttons and alert backgrounds in code. Botones maps each key in
 * Array_Valores_Botones to that button's content, so both must be set before either button builder
 * runs.
 */
public class AlertSR1 extends DialogFragment {

	private Context context;

	String[] Array_Valores_Botones;
	TreeMap<String,String> Botones;
	private String identificador = "";

	/**
	 * Kept so the anonymous listeners below can dismiss this dialog without qualifying the outer
	 * instance.
	 */
	private DialogFragment me = this;

	/**
	 * When null, the System button clicks go to ManagerInterno instead of a callback.
	 */
	private Response_Alert response_Alert = null;


	/**
	 * Builds one button per entry of Botones, stacked vertically, with each text taken from the
	 * Botones value looked up by Array_Valores_Botones[pos]. The loop counts Botones but indexes
	 * the array, so the array needs at least as many entries as the map has.
	 */
	public View VistaArrayBotones_Basic() {

		LinearLayout Fondo_VistaArrayBotones = new LinearLayout(context);

		// Params de fondo de todo
		LinearLayout.LayoutParams params_Fondo_Fondo_VistaArrayBotones = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		Fondo_VistaArrayBotones.setLayoutParams(params_Fondo_Fondo_VistaArrayBotones);
		Fondo_VistaArrayBotones.setOrientation(LinearLayout.VERTICAL);
		Fondo_VistaArrayBotones.setGravity(Gravity.LEFT);

		for (int i = 0; i < Botones.size(); i++) {
			// Copied into a final local so each listener keeps its own index rather than the loop
			// variable.
			final int pos = i;
			final LinearLayout Fondo_Boton = new LinearLayout(context);

			LinearLayout.LayoutParams lp_Fondo_Boton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) Clase_Configuracion_Alertas_Options_Basic.getAlto_Fondo_Boton());
			// Only the top and side margins are set, so consecutive buttons are separated by the
			// top margin alone.
			lp_Fondo_Boton.setMargins((int) Clase_Configuracion_Alertas_Options_Basic.getMargen_Laterales_Botones(), (int) Clase_Configuracion_Alertas_Options_Basic.getAlto_Margen_Mensaje_Botones(), (int) Clase_Configuracion_Alertas_Options_Basic.getMargen_Laterales_Botones(), 0);
			Fondo_Boton.setLayoutParams(lp_Fondo_Boton);

			Fondo_Boton.setOrientation(LinearLayout.VERTICAL);
			Fondo_Boton.setGravity(Gravity.LEFT);

			Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton, 2, Clase_Configuracion_Alertas_Options_Basic.getKey_Imagen_Button(), Utils.getTamanioImageDownload(3, context), (int) Clase_Configuracion_Alertas_Options_Basic.getAnchoBoton(),
					(int) Clase_Configuracion_Alertas_Options_Basic.getAlto_Fondo_Boton(), 0, 0x4);

			// Cambia la imagen del boton mientras esta pulsado
			Fondo_Boton.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {

					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton, 2, Clase_Configuracion_Alertas_Options_Basic.getKey_Imagen_Button_foco(), Utils.getTamanioImageDownload(3, context), (int) Clase_Configuracion_Alertas_Options_Basic.getAnchoBoton(),
								(int) Clase_Configuracion_Alertas_Options_Basic.getAlto_Fondo_Boton(), 0, 0x0);

					} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {

						Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton, 2, Clase_Configuracion_Alertas_Options_Basic.getKey_Imagen_Button(), Utils.getTamanioImageDownload(3, context), (int) Clase_Configuracion_Alertas_Options_Basic.getAnchoBoton(),
								(int) Clase_Configuracion_Alertas_Options_Basic.getAlto_Fondo_Boton(), 0, 0);
					}

					// Returning false leaves the event unconsumed, so the click listener below
					// still fires after the image swap.
					return false;
				}
			});

			/*
			 * click en botones para ejecutar toda la logica
			 */
			Fondo_Boton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View arg0) {
					// The key itself is sent as the chosen option, parsed as an int, so every
					// entry of Array_Valores_Botones must be a decimal integer or Integer.valueOf
					// throws NumberFormatException.
					ManagerInterno.OptionButtonControl(identificador, Integer.valueOf(Array_Valores_Botones[pos]));
					// Dismissed only after the option has been handled.
					me.dismiss();
				}
			});

			TextView textView_boton = new TextView(context);
			LinearLayout.LayoutParams lp_textView_boton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			textView_boton.setLayoutParams(lp_textView_boton);

			Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_Options_Basic.getKey_Font_Button(), textView_boton, 4, Gravity.CENTER, 0, 0, 0, 0);

			// Here the Botones value is a string key resolved through Obtener_String_Key, whereas
			// the System variant treats the same value as JSON.
			textView_boton.setText(Funciones_Utilidades.Obtener_String_Key(context, Botones.get(Array_Valores_Botones[pos])));
			Fondo_Boton.addView(textView_boton);

			Fondo_VistaArrayBotones.addView(Fondo_Boton);

		}
		return Fondo_VistaArrayBotones;
	}


	/**
	 * Variant where each Botones value is a JSON object string that is used both for the label and
	 * as the payload passed on click.
	 */
	public View VistaArrayBotones_Basic_System() {

		LinearLayout Fondo_VistaArrayBotones = new LinearLayout(context);

		// Params de fondo de todo
		LinearLayout.LayoutParams params_Fondo_Fondo_VistaArrayBotones = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		Fondo_VistaArrayBotones.setLayoutParams(params_Fondo_Fondo_VistaArrayBotones);
		Fondo_VistaArrayBotones.setOrientation(LinearLayout.VERTICAL);
		Fondo_VistaArrayBotones.setGravity(Gravity.LEFT);

		for (int i = 0; i < Botones.size(); i++) {
			final int pos = i;
			final LinearLayout Fondo_Boton = new LinearLayout(context);

			LinearLayout.LayoutParams lp_Fondo_Boton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) Clase_Configuracion_Alertas_System.getAlto_Fondo_Boton());
			lp_Fondo_Boton.setMargins((int) Clase_Configuracion_Alertas_System.getMargen_Laterales_Botones(), (int) Clase_Configuracion_Alertas_System.getAlto_Margen_Mensaje_Botones(), (int) Clase_Configuracion_Alertas_System.getMargen_Laterales_Botones(), 0);
			Fondo_Boton.setLayoutParams(lp_Fondo_Boton);

			Fondo_Boton.setOrientation(LinearLayout.VERTICAL);
			Fondo_Boton.setGravity(Gravity.LEFT);

			Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton, 2, Clase_Configuracion_Alertas_System.getKey_Imagen_Button(), Utils.getTamanioImageDownload(3, context), (int) Clase_Configuracion_Alertas_System.getAnchoBoton(),
					(int) Clase_Configuracion_Alertas_System.getAlto_Fondo_Boton(), 0, 0x4);

			// Cambia la imagen del boton mientras esta pulsado
			Fondo_Boton.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {

					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton, 2, Clase_Configuracion_Alertas_System.getKey_Imagen_Button_foco(), Utils.getTamanioImageDownload(3, context), (int) Clase_Configuracion_Alertas_System.getAnchoBoton(),
								(int) Clase_Configuracion_Alertas_System.getAlto_Fondo_Boton(), 0, 0x0);

					} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {

						Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton, 2, Clase_Configuracion_Alertas_System.getKey_Imagen_Button(), Utils.getTamanioImageDownload(3, context), (int) Clase_Configuracion_Alertas_System.getAnchoBoton(),
								(int) Clase_Configuracion_Alertas_System.getAlto_Fondo_Boton(), 0, 0);
					}

					return false;
				}
			});

			// Stays empty when the JSON does not parse, lacks "tipo" or "label_value", or is of
			// another type, so the button then shows no text.
			String key_name_json = "";

			// El texto del boton solo se toma de las opciones de tipo "booking"
			try {
				JSONObject json_alert = new JSONObject(Botones.get(Array_Valores_Botones[pos]));
				// getString throws JSONException if "tipo" is missing, which ends in the catch
				// below with the label still empty.
				if (json_alert.getString("tipo").equals("booking")) {
					key_name_json = json_alert.getString("label_value");
				}
			} catch (JSONException e) {
				// A malformed entry only loses its label; the button is still built and still
				// clickable.
				e.printStackTrace();
			}

			Log.d("PRUEBA_JSON","key_name_json: "+key_name_json);
			Log.d("PRUEBA_JSON","identificador: "+identificador);
			Log.d("PRUEBA_JSON","Array_Valores_Botones[pos]: "+Botones.get(Array_Valores_Botones[pos]));
			Log.d("PRUEBA_JSON","POS: "+pos);

			// Se pasan las respuestas de los dialogs al objeto response_Alert si existe
			Fondo_Boton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View arg0) {
					// The callback receives the button index and its raw JSON string, not the
					// parsed label.
					if (response_Alert != null) {
						// The callback and the dismiss are posted to the activity's UI thread.
						me.getActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Log.d("PRUEBA_JSON","response_Alert response_Alert  Array_Valores_Botones[pos]: "+Botones.get(Array_Valores_Botones[pos]));
								response_Alert.onResponse_alert( identificador, pos,Botones.get(Array_Valores_Botones[pos]));
								me.dismiss();
							}
						});

					} else {
						// Unlike the basic buttons, this path passes the index pos and the JSON
						// string, not an integer parsed from the key.
						ManagerInterno.OptionTabButtonActionExtends(identificador,pos,Botones.get(Array_Valores_Botones[pos]));
						me.dismiss();
					}
				}
			});

			TextView textView_boton = new TextView(context);
			LinearLayout.LayoutParams lp_textView_boton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			textView_boton.setLayoutParams(lp_textView_boton);

			// Set before Pon_Atributos_texto, so any color that call applies wins.
			textView_boton.setTextColor(Color.DKGRAY);
			Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_System.getKey_Font_Button(), textView_boton, 4, Gravity.CENTER, 0, 0, 0, 0);

			textView_boton.setText(key_name_json);
			Fondo_Boton.addView(textView_boton);

			Fondo_VistaArrayBotones.addView(Fondo_Boton);

		}
		return Fondo_VistaArrayBotones;
	}




	///////////////////calendar/////

	public View CargarVistaCALENDAR(final int tipo_vista) {

		RelativeLayout Fondo_root = new RelativeLayout(context);
		RelativeLayout.LayoutParams params_Fondo_root = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
		params_Fondo_root.addRule(RelativeLayout.CENTER_IN_PARENT);
		Fondo_root.setLayoutParams(params_Fondo_root);
		Fondo_root.setGravity(Gravity.CENTER);

		RelativeLayout Fondo_Visible = new RelativeLayout(context);
		RelativeLayout.LayoutParams params_Fondo_Visible = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Options_Basic.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_Options_Basic.getAlto_Fondo_Background());
		params_Fondo_Visible.addRule(RelativeLayout.CENTER_IN_PARENT);
		Fondo_Visible.setLayoutParams(params_Fondo_Visible);

		RelativeLayout Fondo_alerta = new RelativeLayout(context);
		RelativeLayout.LayoutParams params_Fondo_alerta = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_System.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_System.getTamanio_Total_Alerta_Con_Bordes());
		Fondo_alerta.setLayoutParams(params_Fondo_alerta);
		// The rule goes into the same params object already given to Fondo_alerta, so it still
		// applies at the next layout pass and keeps the panel at the bottom of Fondo_Visible.
		params_Fondo_alerta.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// Equal padding on all four sides keeps the content inside the background image's border,
		// which is drawn at the full size including borders.
		Fondo_alerta.setPadding((int) Clase_Configuracion_Alertas_System.getMargen_Borde(), (int) Clase_Configuracion_Alertas_System.getMargen_Borde(), (int) Clase_Configuracion_Alertas_System.getMargen_Borde(),
				(int) Clase_Configuracion_Alertas_System.getMargen_Borde());

		Fondo_Visible.addView(Fondo_alerta);

		// The image is requested at the same width and total height as the panel's layout params,
		// so the background fills the panel.
		Funciones_Utilidades.Obtener_Image_Template(context, Fondo_alerta, 1, Clase_Configuracion_Alertas_System.getKey_Imagen_Background(), Utils.getTamanioImageDownload(3, context),
				Clase_Configuracion_Alertas_System.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_System.getTamanio_Total_Alerta_Con_Bordes(), 0, 0x4);

		return Fondo_root;

	}

	///////////////////////////////TIME////////////////////////////////
	////////////////////////////////////////////////////////////////////

	public View CargarVistaTIME(final int tipo_vista) {

		RelativeLayout Fondo_root = new RelativeLayout(context);
		RelativeLayout.LayoutParams params_Fondo_root = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
		params_Fondo_root.addRule(RelativeLayout.CENTER_IN_PARENT);
		Fondo_root.setLayoutParams(params_Fondo_root);
		Fondo_root.setGravity(Gravity.CENTER);

		RelativeLayout Fondo_Visible = new RelativeLayout(context);
		RelativeLayout.LayoutParams params_Fondo_Visible = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Options_Basic.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_Options_Basic.getAlto_Fondo_Background());
		params_Fondo_Visible.addRule(RelativeLayout.CENTER_IN_PARENT);
		Fondo_Visible.setLayoutParams(params_Fondo_Visible);

		RelativeLayout Fondo_alerta = new RelativeLayout(context);
		RelativeLayout.LayoutParams params_Fondo_alerta = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_System.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_System.getTamanio_Total_Alerta_Con_Bordes());
		Fondo_alerta.setLayoutParams(params_Fondo_alerta);
		params_Fondo_alerta.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		Fondo_alerta.setPadding((int) Clase_Configuracion_Alertas_System.getMargen_Borde(), (int) Clase_Configuracion_Alertas_System.getMargen_Borde(), (int) Clase_Configuracion_Alertas_System.getMargen_Borde(),
				(int) Clase_Configuracion_Alertas_System.getMargen_Borde());

		Fondo_Visible.addView(Fondo_alerta);

		Funciones_Utilidades.Obtener_Image_Template(context, Fondo_alerta, 1, Clase_Configuracion_Alertas_System.getKey_Imagen_Background(), Utils.getTamanioImageDownload(3, context),
				Clase_Configuracion_Alertas_System.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_System.getTamanio_Total_Alerta_Con_Bordes(), 0, 0x4);

		return Fondo_root;

	}
}
