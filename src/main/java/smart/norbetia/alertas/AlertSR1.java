package smart.norbetia.alertas;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Comparator;
import java.util.TreeMap;
import smart.norbetia.interfaces.Response_Alert;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Funciones_Utilidades;

public class AlertSR1 extends DialogFragment {
	private String identificador = "";
	private DialogFragment me = this;
	private Context context;
	private Response_Alert response_Alert = null;
	private boolean tipo_info_manager_interno = false;
	private String info_response = "";
	private int align_message = Gravity.CENTER;

	public static final int Tipo_Alerta_YESoNO_OK = 0;
	public static final int Tipo_Alerta_OPTION = 1;
	public static final int Tipo_Alerta_TOAST = 2;
	public static final int Tipo_Alerta_OPTION_BASIC = 3;
	public static final int Tipo_Alerta_SYSTEM = 4;
	public static final int Tipo_Alerta_CALENDAR = 5;
	public static final int Tipo_Alerta_TIME = 6;
	public static final int Tipo_Alerta_EDIT_YES_NO = 7;
	public static final int Tipo_Alerta_SHARED = 8;
	public static final int Tipo_SHARED_FACEBOOK = 9;
	public static final int Tipo_SHARED_TWITTER = 10;
	public static final int Tipo_SHARED_GOOGLE_PLUS = 11;
	public static final int Tipo_SHARED_LINKEDIN = 12;
	public static final int Tipo_Alerta_MULTI_SHARE = 13;
	public static final int Tipo_TWITTER_TWIT = 14;
	public static final int Tipo_Alerta_LOADING_BASIC = 15;
	public static final int Tipo_Alerta_LOADING_TEXT = 16;
	public static final int Tipo_Alerta_LOADING_TEXT_EXTERNO = 17;
	public static final int Tipo_Alerta_EDIT_CUSTOM = 18;
	public static final int Tipo_Alerta_EDIT_NO_CANCELABLE = 19;

	public static String font_normal_titillium = "TitilliumText25L-400wt";
	public static String font_normal_titillium_bold = "TitilliumText22L-Bold";

	private String title;
	private String message;
	TreeMap<String, String> Botones;
	private int Tipo_Vista;
	private int Tipo_Alerta;
	private int Tipo_Share;

	String[] Array_Valores_Botones;

	int as = 0;

	// Orders the button keys by their numeric value.
	class MyComparator implements Comparator<String> {

		/**
		 * Keys are compared as numbers, not as text. Every key must parse as a float, or
		 * Float.valueOf throws NumberFormatException and the sort in init fails. Example: "10",
		 * "2" and "1.5" sort to "1.5", "2", "10".
		 */
		public int compare(String lhs, String rhs) {
			return Float.valueOf(lhs.toString()).compareTo(
					Float.valueOf(rhs.toString()));
		}
	}

	/**
	 * Stores the state that onCreateView needs later. It must be called before the dialog is
	 * shown. With a null context, onCreateView dismisses the dialog instead of building a view.
	 * This variant sets no Response_Alert and records tipo_info_manager_interno instead. Botones
	 * must not be null, because its keys are read at once.
	 */
	public void init_m(final Context context, final String identificador,
			String title, String message, final int Tipo_Vista,
			final int Tipo_Alerta, TreeMap<String, String> Botones,
			boolean tipo_info_manager_interno, String info_response) {
		this.context = context;
		this.title = title;
		this.info_response = info_response;
		this.message = message;
		this.Tipo_Vista = Tipo_Vista;
		this.Tipo_Alerta = Tipo_Alerta;
		this.Botones = Botones;
		this.tipo_info_manager_interno = tipo_info_manager_interno;

		// The TreeMap keeps its keys in string order, so "10" comes before "2". The copy is sorted
		// again numerically below, and Array_Valores_Botones holds that numeric order.
		Array_Valores_Botones = Botones.keySet().toArray(
				new String[Botones.size()]);

		for (int i = 0; i < Array_Valores_Botones.length; i++) {
			Log.d("PRUEBA_JSON", "Array_Valores_Botones: "
					+ Array_Valores_Botones[i]);
		}
		// The sort must run after the array is filled from Botones, and before any view reads
		// Array_Valores_Botones.
		Arrays.sort(Array_Valores_Botones, new MyComparator());
		this.identificador = identificador;

		// Each configuration class is initialised with the same context and buttons before
		// setStyle, so any of the alert types can read its settings when the view is inflated.
		Clase_Configuracion_Alertas.init(context, Botones);
		Clase_Configuracion_Alertas_Options.init(context, Botones);
		Clase_Configuracion_Alertas_Options_Basic.init(context, Botones);
		Clase_Configuracion_Alertas_System.init(context, Botones);
		Clase_Configuracion_Alertas_Toast.init(context);
		Clase_Configuracion_Alertas_System_Message.init(context, Botones);
		Clase_Configuracion_Alertas_Loading.init(context);
		Clase_Configuracion_Alertas_Loading_Text.init(context);
		Clase_Configuracion_Alertas_Edit.init(context, Botones);

		setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme);
	}

	/**
	 * Same setup as init_m, but a Response_Alert is kept to receive the result. align_message
	 * keeps its default of Gravity.CENTER.
	 */
	public void init(final Context context, final String identificador,
			String title, String message, final int Tipo_Vista,
			final int Tipo_Alerta, TreeMap<String, String> Botones,
			Response_Alert response_Alert, String info_response) {
		this.context = context;
		this.title = title;
		this.info_response = info_response;
		this.message = message;
		this.Tipo_Vista = Tipo_Vista;
		this.Tipo_Alerta = Tipo_Alerta;
		this.Botones = Botones;
		this.response_Alert = response_Alert;

		Array_Valores_Botones = Botones.keySet().toArray(
				new String[Botones.size()]);

		for (int i = 0; i < Array_Valores_Botones.length; i++) {
			Log.d("PRUEBA_JSON", "Array_Valores_Botones: "
					+ Array_Valores_Botones[i]);
		}
		Arrays.sort(Array_Valores_Botones, new MyComparator());
		this.identificador = identificador;

		Clase_Configuracion_Alertas.init(context, Botones);
		Clase_Configuracion_Alertas_Options.init(context, Botones);
		Clase_Configuracion_Alertas_Options_Basic.init(context, Botones);
		Clase_Configuracion_Alertas_System.init(context, Botones);
		Clase_Configuracion_Alertas_Toast.init(context);
		Clase_Configuracion_Alertas_System_Message.init(context, Botones);
		Clase_Configuracion_Alertas_Loading.init(context);
		Clase_Configuracion_Alertas_Loading_Text.init(context);
		Clase_Configuracion_Alertas_Edit.init(context, Botones);

		setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme);
	}

	/**
	 * Same as the previous overload, plus an explicit gravity for the message text.
	 */
	public void init(final Context context, final String identificador,
			String title, String message, final int Tipo_Vista,
			final int Tipo_Alerta, TreeMap<String, String> Botones,
			Response_Alert response_Alert, String info_response,
			int align_message) {
		this.context = context;
		this.title = title;
		this.info_response = info_response;
		this.message = message;
		this.Tipo_Vista = Tipo_Vista;
		this.Tipo_Alerta = Tipo_Alerta;
		this.Botones = Botones;
		this.response_Alert = response_Alert;
		this.align_message = align_message;

		Array_Valores_Botones = Botones.keySet().toArray(
				new String[Botones.size()]);

		for (int i = 0; i < Array_Valores_Botones.length; i++) {
			Log.d("PRUEBA_JSON", "Array_Valores_Botones: "
					+ Array_Valores_Botones[i]);
		}
		Arrays.sort(Array_Valores_Botones, new MyComparator());
		this.identificador = identificador;

		Clase_Configuracion_Alertas.init(context, Botones);
		Clase_Configuracion_Alertas_Options.init(context, Botones);
		Clase_Configuracion_Alertas_Options_Basic.init(context, Botones);
		Clase_Configuracion_Alertas_System.init(context, Botones);
		Clase_Configuracion_Alertas_Toast.init(context);
		Clase_Configuracion_Alertas_System_Message.init(context, Botones);
		Clase_Configuracion_Alertas_Loading.init(context);
		Clase_Configuracion_Alertas_Loading_Text.init(context);
		Clase_Configuracion_Alertas_Edit.init(context, Botones);

		setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme);
	}

	/**
	 * This overload leaves info_response and response_Alert unchanged. It does not call init on
	 * the Loading or Loading_Text configurations.
	 */
	public void init(final Context context, final String identificador,
			String title, String message, final int Tipo_Vista,
			final int Tipo_Alerta, TreeMap<String, String> Botones) {
		this.context = context;
		this.title = title;
		this.message = message;
		this.Tipo_Vista = Tipo_Vista;
		this.Tipo_Alerta = Tipo_Alerta;
		this.Botones = Botones;
		Array_Valores_Botones = Botones.keySet().toArray(
				new String[Botones.size()]);

		for (int i = 0; i < Array_Valores_Botones.length; i++) {
			Log.d("PRUEBA_JSON", "Array_Valores_Botones: "
					+ Array_Valores_Botones[i]);
		}
		Arrays.sort(Array_Valores_Botones, new MyComparator());
		this.identificador = identificador;

		Clase_Configuracion_Alertas.init(context, Botones);
		Clase_Configuracion_Alertas_Options.init(context, Botones);
		Clase_Configuracion_Alertas_Options_Basic.init(context, Botones);
		Clase_Configuracion_Alertas_System.init(context, Botones);
		Clase_Configuracion_Alertas_Toast.init(context);
		Clase_Configuracion_Alertas_System_Message.init(context, Botones);
		// Only the configurations listed above are initialised here.
		Clase_Configuracion_Alertas_Edit.init(context, Botones);

		setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme);
	}

	/**
	 * Setup for the share alerts. Tipo_Share records which share target is used. No Response_Alert
	 * is set.
	 */
	public void initShared(final Context context, final String identificador,
			String title, String message, final int Tipo_Vista,
			final int Tipo_Alerta, TreeMap<String, String> Botones,
			String info_response, int Tipo_Share) {
		this.context = context;
		this.title = title;
		this.Tipo_Share = Tipo_Share;
		this.info_response = info_response;
		this.message = message;
		this.Tipo_Vista = Tipo_Vista;
		this.Tipo_Alerta = Tipo_Alerta;
		this.Botones = Botones;
		Array_Valores_Botones = Botones.keySet().toArray(
				new String[Botones.size()]);

		// The same numeric ordering as the other init methods, so the button order does not depend
		// on which entry point was used.
		Arrays.sort(Array_Valores_Botones, new MyComparator());
		this.identificador = identificador;

		Clase_Configuracion_Alertas.init(context, Botones);
		Clase_Configuracion_Alertas_Options.init(context, Botones);
		Clase_Configuracion_Alertas_Options_Basic.init(context, Botones);
		Clase_Configuracion_Alertas_System.init(context, Botones);
		Clase_Configuracion_Alertas_Toast.init(context);
		Clase_Configuracion_Alertas_System_Message.init(context, Botones);
		Clase_Configuracion_Alertas_Loading.init(context);
		Clase_Configuracion_Alertas_Loading_Text.init(context);
		Clase_Configuracion_Alertas_Edit.init(context, Botones);

		setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme);
	}

	/**
	 * A null context means no init method ran. The dialog then dismisses itself and returns no
	 * view. Any exception while building the view returns whatever view was made so far, which may
	 * be null.
	 */
	@SuppressLint("NewApi")
	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		View vista = null;
		try {
			if ((context != null)) {
				vista = inflateMe(context);
				// This runs after inflateMe, so the animation that inflateMe set on the window
				// attributes is already in place when the layout and dim settings are applied.
				getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
				getDialog().getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));
				// The window fills the screen, and each alert layout centres its own content
				// inside it.
				getDialog().getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				// The attributes are read, changed and written back, so the dim amount of 0.6
				// takes effect together with FLAG_DIM_BEHIND.
				WindowManager.LayoutParams lp = getDialog().getWindow()
						.getAttributes();
				lp.dimAmount = 0.6f;
				getDialog().getWindow().setAttributes(lp);
				getDialog()
						.getWindow()
						.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

				return vista;
			} else {
				try {
					me.dismiss();
					return null;
				} catch (Exception ex) {
					ex.printStackTrace();
					return null;
				}
			}
		} catch (Exception e) {
			return vista;
		}
	}

	/**
	 * An exception from the superclass is caught and printed, so it does not stop the dialog.
	 */
	@Override
	public void onActivityCreated(final Bundle arg0) {
		try {
			super.onActivityCreated(arg0);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Chooses the view builder and the window animation from Tipo_Alerta. A type with no case
	 * here, such as 9 to 12 or 14, leaves the view null. Each animation assignment is wrapped on
	 * its own, so a failure there still returns the built view.
	 */
	private View inflateMe(final Context context) {
		View vista = null;
		switch (Tipo_Alerta) {
		case Tipo_Alerta_YESoNO_OK:
			// The first argument to the builders is always 1. Botones.size() is passed as the
			// button count.
			vista = CargarAlertaYESoNO_OK(1, Botones.size());
			try {
				getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas.getTipoAnimacion(context);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case Tipo_Alerta_OPTION:
			vista = CargarVistaOPTION(1, Botones.size());
			try {
				getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas_Options
						.getTipoAnimacion(context);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case Tipo_Alerta_TOAST:
			vista = CargarAlertaToast(1);
			try {
				getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas_Toast
						.getTipoAnimacion(context);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case Tipo_Alerta_OPTION_BASIC:
			vista = CargarVistaOPTION_BASIC(1);
			try {
				getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas_Options_Basic
						.getTipoAnimacion(context);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case Tipo_Alerta_SYSTEM:
			vista = CargarVistaOPTION_SYSTEM(1);
			try {
				getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas_System
						.getTipoAnimacion(context);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case Tipo_Alerta_CALENDAR:
			vista = CargarVistaCALENDAR(1);
			try {
				getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas_Calendar
						.getTipoAnimacion(context);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case Tipo_Alerta_TIME:
			vista = CargarVistaTIME(1);
			try {
				getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas_Time
						.getTipoAnimacion(context);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case Tipo_Alerta_EDIT_YES_NO:
			vista = CargarAlertaEditYesNo(1, Botones.size());
			try {
				getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas.getTipoAnimacion(context);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case Tipo_Alerta_SHARED:
			vista = CargarAlertaShared(1, Botones.size());
			try {
				getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas.getTipoAnimacion(context);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		// The multi share type uses the System configuration's animation.
		case Tipo_Alerta_MULTI_SHARE:
			vista = CargarVistaMulti_Share(1);
			try {
				getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas_System
						.getTipoAnimacion(context);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case Tipo_Alerta_LOADING_BASIC:
			vista = CargarVistaLoadingBasic(1);
			try {
				getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas_Loading
						.getTipoAnimacion(context);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case Tipo_Alerta_LOADING_TEXT:
			vista = CargarVistaLoadingText(1);
			try {
				getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas_Loading
						.getTipoAnimacion(context);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case Tipo_Alerta_LOADING_TEXT_EXTERNO:
			vista = CargarVistaLoadingTextLoginExterno(1);
			try {
				getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas_Loading
						.getTipoAnimacion(context);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case Tipo_Alerta_EDIT_CUSTOM:
			vista = CargarAlertaEditCustom(1, Botones.size());
			try {
				getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas_Edit
						.getTipoAnimacion(context);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case Tipo_Alerta_EDIT_NO_CANCELABLE:
			vista = CargarAlertaEditNoCancelable(1, Botones.size());
			try {
				getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas_Edit
						.getTipoAnimacion(context);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		}
		return vista;
	}

	/**
	 * A full screen root with a centred white box that holds an optional title and a scrollable
	 * message. Tapping the root or the box dismisses the dialog, so this alert has no buttons.
	 */
	private View CargarAlertaToast(final int tipo_vista) {
		// Padre.
		RelativeLayout Fondo_root = new RelativeLayout(context);
		RelativeLayout.LayoutParams params_Fondo_root = new LayoutParams(
				Utils.getWidthDevice(context), Utils.getHeightDevice(context));
		Fondo_root.setLayoutParams(params_Fondo_root);
		Fondo_root.setGravity(Gravity.CENTER);
		Fondo_root.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View arg0) {
				me.dismiss();
			}
		});

		// Limite.
		LinearLayout Fondo_Liminte = new LinearLayout(context);
		RelativeLayout.LayoutParams params_Fondo_Liminte = new LayoutParams(
				Utils.getWidthDevice(context),
				Clase_Configuracion_Alertas_Toast.getAlto_Fondo_Background());
		Fondo_Liminte.setLayoutParams(params_Fondo_Liminte);
		Fondo_Liminte.setGravity(Gravity.CENTER);
		Fondo_root.addView(Fondo_Liminte);

		// Fondo único.
		LinearLayout Fondo_alerta = new LinearLayout(context);
		RelativeLayout.LayoutParams params_Fondo_alerta = new LayoutParams(
				Clase_Configuracion_Alertas_Toast.getAncho_Fondo_Background(),
				LayoutParams.WRAP_CONTENT);
		Fondo_alerta.setLayoutParams(params_Fondo_alerta);
		Fondo_alerta.setBackgroundColor(Color.WHITE);
		Fondo_alerta.setOrientation(LinearLayout.VERTICAL);
		Fondo_alerta.setGravity(Gravity.CENTER);
		// The same border margin is used on all four sides.
		Fondo_alerta.setPadding(
				(int) Clase_Configuracion_Alertas_Toast.getMargen_Borde(),
				(int) Clase_Configuracion_Alertas_Toast.getMargen_Borde(),
				(int) Clase_Configuracion_Alertas_Toast.getMargen_Borde(),
				(int) Clase_Configuracion_Alertas_Toast.getMargen_Borde());
		Fondo_Liminte.addView(Fondo_alerta);
		Fondo_alerta.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View arg0) {
				me.dismiss();
			}
		});

		// Imagen.
		Funciones_Utilidades.Obtener_Image_Template(context, Fondo_alerta, 2,
				Clase_Configuracion_Alertas_Toast.getKey_Imagen_Background(),
				Utils.getTamanioImageDownload(3, context),
				Clase_Configuracion_Alertas_Toast.getAncho_Fondo_Background(),
				Clase_Configuracion_Alertas_Toast.getAlto_Fondo_Background(), 0,
				4);

		// Título.
		if ((title != null) && (title.length() > 0)) {
			TextView textView_Titulo = new TextView(context);
			textView_Titulo.setTextColor(Color.BLACK);
			LinearLayout.LayoutParams lp_textView_Titulo = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT,
					Clase_Configuracion_Alertas_Toast.getAlto_Fondo_Titulo());
			textView_Titulo.setLayoutParams(lp_textView_Titulo);
			Funciones_Utilidades.Pon_Atributos_texto(context,
					Clase_Configuracion_Alertas.getKey_Font_Titulo(),
					textView_Titulo, 4, Gravity.CENTER, 0, 0, 0, 0);
			textView_Titulo.setText(title);

			// If no font is configured for the key, the title falls back to black Titillium bold
			// at size 13.
			if (!Funciones_Utilidades.hasKeyFont(context,
					Clase_Configuracion_Alertas.getKey_Font_Titulo())) {
				Funciones_Utilidades.Pon_Atributos_texto_Full_No_Key(
						title,
						context,
						Color.BLACK,
						13,
						font_normal_titillium_bold, false,
						textView_Titulo, 4, Gravity.CENTER, 0, 0, 0, 0);
			}
			Fondo_alerta.addView(textView_Titulo);
		}

		// Mensaje.
		// Contenedor Scroll.
		ScrollView ScrollView_General = new ScrollView(context);
		FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		ScrollView_General.setLayoutParams(lp_ScrollView_General);
		Fondo_alerta.addView(ScrollView_General);

		LinearLayout Fondo_Scroll = new LinearLayout(context);
		RelativeLayout.LayoutParams params_Fondo_Scroll = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		Fondo_Scroll.setLayoutParams(params_Fondo_Scroll);
		Fondo_Scroll.setGravity(Gravity.CENTER);
		Fondo_Scroll.setOrientation(LinearLayout.VERTICAL);
		ScrollView_General.addView(Fondo_Scroll);

		TextView textView_Toast = new TextView(context);
		textView_Toast.setTextColor(Color.DKGRAY);
		LinearLayout.LayoutParams lp_textView_Toast = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp_textView_Toast
				.setMargins(
						0,
						(int) Clase_Configuracion_Alertas_Toast
								.getMargen_Borde(),
						0,
						(int) Clase_Configuracion_Alertas_Toast
								.getMargen_Borde());
		textView_Toast.setLayoutParams(lp_textView_Toast);
		Funciones_Utilidades.Pon_Atributos_texto(context,
				Clase_Configuracion_Alertas.getKey_Font_Mensaje(),
				textView_Toast, 4, Gravity.CENTER, 0, 0, 0, 0);
		textView_Toast.setText(message);

		// If no font is configured for the message key, the text falls back to black Titillium at
		// size 12. The grey colour set above is then replaced.
		if (!Funciones_Utilidades.hasKeyFont(context,
				Clase_Configuracion_Alertas.getKey_Font_Mensaje())) {
			Funciones_Utilidades.Pon_Atributos_texto_Full_No_Key(message, context, Color.BLACK, 12,
					font_normal_titillium, false,
					textView_Toast, 4, Gravity.CENTER, 0, 0, 0, 0);
		}
		Fondo_Scroll.addView(textView_Toast);

		return Fondo_root;
	}

}
