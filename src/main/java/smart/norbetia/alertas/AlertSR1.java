/*
 * Builds custom-drawn alert dialogs and shows them: a DialogFragment that, after one of the init
 * methods has stored the title, message, button map and answer target, builds its whole view tree
 * in code when the framework asks for its view. inflateMe picks one of the Cargar* builders by
 * Tipo_Alerta. Each builder reads sizes, image keys and font keys through static getters of
 * Clase_Configuracion_Alertas* classes, most of which the init methods prepare with the same
 * context and button map. Most buttons report the chosen option either to the Response_Alert given
 * to init or, when that is null, to static methods of ManagerInterno, and then dismiss the dialog.
 * The share variants hand off to OpenShare, which dismisses this dialog and opens a Facebook share
 * or a Twitter or LinkedIn dialog fragment. An init method must run before show(), because it
 * supplies the context that onCreateView checks and it sets the dialog style.
 */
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
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.interfaces.Response_Alert;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Funciones_Utilidades;
import android.view.MotionEvent;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.imagescache.CacheImageView;
import android.view.View.OnTouchListener;
import org.json.JSONException;
import org.json.JSONObject;
import android.widget.EditText;
import smart.norbetia.lib.Logger;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.social.FacebookLoginDialogFragment;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import smart.norbetia.R;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import com.facebook.share.model.ShareLinkContent;
import smart.norbetia.Login;
import smart.norbetia.social.FuncionesSocial;
import smart.norbetia.social.LinkedinLoginDialogFragment;
import smart.norbetia.social.TwitterLoginDialogFragment;


/**
 * All configuration reaches an instance through the init methods, not through fragment arguments
 * or saved state. If the framework recreates the fragment on its own, every field below is back at
 * its default, and onCreateView then finds context null and dismisses. Callers therefore create an
 * instance, call exactly one init variant, and only then show it.
 */
public class AlertSR1 extends DialogFragment {
	/**
	 * Caller-chosen id handed back unchanged with every answer, to Response_Alert.onResponse_alert
	 * or to the ManagerInterno calls, so the receiver can tell which alert produced the answer. It
	 * stays empty only if no init method ran.
	 */
	private String identificador = "";
	/**
	 * Self-reference used inside the many anonymous listeners and runnables, where a bare this
	 * would name the listener object rather than the dialog. Through it they dismiss the dialog
	 * and reach its activity for runOnUiThread.
	 */
	private DialogFragment me = this;
	/**
	 * Set only by the init methods and used to build every view. onCreateView treats null as "not
	 * initialised" and dismisses; the Facebook branch of CargarAlertaShared sets it back to null
	 * after opening the Facebook fragment.
	 */
	private Context context;
	/**
	 * When non-null, the handlers that check it deliver the answer here instead of to
	 * ManagerInterno. Only the nine- and ten-argument init methods assign it; init_m, initShared
	 * and the seven-argument init leave it unchanged, which on a fresh instance means null.
	 */
	private Response_Alert response_Alert = null;
	/**
	 * Assigned only by init_m. In the two-button YESoNO alert, when there is no response_Alert,
	 * true sends answers to ManagerInterno.OptionTabButtonActionExtends together with
	 * info_response, while false sends them to ManagerInterno.OptionButtonControl with the answer
	 * number alone.
	 */
	private boolean tipo_info_manager_interno = false;
	/**
	 * Payload returned alongside some answers, such as the YESoNO answers sent to a
	 * Response_Alert. For the share alerts it is the JSON text that OpenShare reads the post
	 * fields from, and the Twitter and LinkedIn fragments receive it as is.
	 */
	private String info_response = "";
	/**
	 * Gravity of the message text. Only CargarAlertaYESoNO_OK reads it, and only the ten-argument
	 * init changes it, so every other alert keeps its message centred.
	 */
	private int align_message = Gravity.CENTER;

	/**
	 * Values of Tipo_Alerta that inflateMe switches on. The values 9 to 12 and 14 have no case
	 * there, so an alert initialised with one of them builds no view. They serve instead as the
	 * share ids that OpenShare matches, where they appear as the literals 9, 10, 12 and 14.
	 */
	public static final int Tipo_Alerta_YESoNO_OK = 0;
	public static final int Tipo_Alerta_OPTION = 1;
	public static final int Tipo_Alerta_TOAST = 2;
	public static final int Tipo_Alerta_OPTION_BASIC = 3;
	public static final int Tipo_Alerta_SYSTEM = 4;
	public static final int Tipo_Alerta_CALENDAR = 5;
	public static final int Tipo_Alerta_TIME = 6;
	public static final int Tipo_Alerta_EDIT_YES_NO = 7;
	public static final int Tipo_Alerta_SHARED = 8;
	/**
	 * OpenShare has branches for 9, 10, 12 and 14; the value 11 falls to its default branch, which
	 * does nothing and leaves the prompt open.
	 */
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

	/**
	 * Font names for the fallback in CargarAlertaToast, used only when
	 * Funciones_Utilidades.hasKeyFont reports that the configured title or message font key is not
	 * available. They are public and not final, so other code can change them before a toast is
	 * built.
	 */
	public static String font_normal_titillium = "TitilliumText25L-400wt";
	public static String font_normal_titillium_bold = "TitilliumText22L-Bold";
    /**
     * Text for the title and message areas of most builders. The loading views use message
     * differently: CargarVistaLoadingText treats it as a string key to resolve, and
     * CargarVistaLoadingTextLoginExterno shows it as literal text.
     */
    private String title, message;
	/**
	 * Button definitions keyed by numeric strings. For most alerts a value is a string key for the
	 * label; for the system list and the multi-share list a value is a JSON object. Being a
	 * TreeMap, it keeps its keys in string order, so a key "10" comes before "2" when iterating
	 * the map directly.
	 */
	TreeMap<String, String> Botones;
	private int Tipo_Vista;
	/**
	 * Tipo_Alerta picks the builder in inflateMe. Tipo_Share is the share id that the Yes button
	 * of the two-button shared alert passes to OpenShare, and only initShared sets it.
	 */
	private int Tipo_Alerta;
	private int Tipo_Share;

	/**
	 * Keys of Botones re-sorted by numeric value. The list builders that work by position read
	 * labels and values through this array, so the order on screen follows the numbers. With keys
	 * "1", "2" and "10", the map iterates 1, 10, 2, while this array holds 1, 2, 10.
	 */
	String[] Array_Valores_Botones;

	int as = 0;
	
	/**
	 * Orders button keys by the float value of their text, so every key must parse as a number, or
	 * Arrays.sort throws NumberFormatException out of the init method. Keys "2" and "2.0" compare
	 * equal; Arrays.sort on objects is stable, so such keys keep their map order.
	 */
	class MyComparator implements Comparator<String> {

		@Override
		public int compare(String lhs, String rhs) {
			// Float.valueOf accepts forms such as "3", "1.5" and "-2"; the result's compareTo
			// gives a negative, zero or positive value that puts the smaller number first.
			return Float.valueOf(lhs.toString()) .compareTo(Float.valueOf(rhs.toString()));
		}
	}

	/**
	 * Init variant for callers with no Response_Alert that want the two-button YESoNO answers
	 * routed through ManagerInterno.OptionTabButtonActionExtends with info_response. It leaves
	 * response_Alert and align_message as they were. Botones must not be null, since its key set
	 * is read right away.
	 */
	public void init_m(final Context context, final String identificador,
			String title, String message, final int Tipo_Vista,
			final int Tipo_Alerta, TreeMap<String, String> Botones,
			boolean tipo_info_manager_interno, String info_response) {
		// The map is stored by reference, but Array_Valores_Botones below is a one-time snapshot
		// of its keys. Adding or removing entries after init leaves the two out of step for the
		// positional builders.
		this.context = context;
		this.title = title;
		this.info_response = info_response;
		this.message = message;
		this.Tipo_Vista = Tipo_Vista;
		this.Tipo_Alerta = Tipo_Alerta;
		this.Botones = Botones;
		this.tipo_info_manager_interno = tipo_info_manager_interno;

		// toArray with a presized array fills that array with the keys in the TreeMap's string
		// order; the sort further down reorders them numerically.
		Array_Valores_Botones = Botones.keySet().toArray(
				new String[Botones.size()]);

		// Logs each key in map order under the PRUEBA_JSON tag, before the numeric sort changes
		// the order.
		for (int i = 0; i < Array_Valores_Botones.length; i++) {
			Log.d("PRUEBA_JSON", "Array_Valores_Botones: "
					+ Array_Valores_Botones[i]);
		}
		// The sort must follow the copy and come before any builder runs, because
		// VistaArrayBotones_Basic, VistaArrayBotones_Basic_System and
		// VistaArrayBotones_Multi_Share index this array by button position.
		Arrays.sort(Array_Valores_Botones, new MyComparator());
		this.identificador = identificador;

		// Static calls that prepare each configuration class from the context and, for the classes
		// that size or label buttons, the button map. The builders later read the results through
		// static getters of the same classes, so these calls must precede show().
		Clase_Configuracion_Alertas.init(context, Botones);
		Clase_Configuracion_Alertas_Options.init(context, Botones);
		Clase_Configuracion_Alertas_Options_Basic.init(context, Botones);
		Clase_Configuracion_Alertas_System.init(context, Botones);
		// The Toast, Loading and Loading_Text configurations take only the context; their builders
		// never look at the button map.
		Clase_Configuracion_Alertas_Toast.init(context);
		Clase_Configuracion_Alertas_System_Message.init(context, Botones);
		Clase_Configuracion_Alertas_Loading.init(context);
		Clase_Configuracion_Alertas_Loading_Text.init(context);
		Clase_Configuracion_Alertas_Edit.init(context, Botones);

		// setStyle has effect only before the dialog is created, which is one more reason an init
		// method must run before show(). The platform's base android.R.style.Theme is used;
		// onCreateView then strips the title and makes the window background transparent.
		setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme);
	}

	/**
	 * Usual entry point when the caller wants answers delivered to a Response_Alert together with
	 * info_response. Passing null for response_Alert sends the answers to ManagerInterno instead.
	 * tipo_info_manager_interno is not touched and stays false on a fresh instance.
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

		// Same snapshot of the keys as in init_m, taken before the numeric sort.
		Array_Valores_Botones = Botones.keySet().toArray(
				new String[Botones.size()]);

		for (int i = 0; i < Array_Valores_Botones.length; i++) {
			Log.d("PRUEBA_JSON", "Array_Valores_Botones: "
					+ Array_Valores_Botones[i]);
		}
		// Numeric reorder of the snapshot; a key that does not parse as a number throws here,
		// before any configuration class is prepared.
		Arrays.sort(Array_Valores_Botones, new MyComparator());
		this.identificador = identificador;

		// Prepares the same configuration classes, in the same order, as init_m; the builders
		// depend on them being ready before the dialog is shown.
		Clase_Configuracion_Alertas.init(context, Botones);
		Clase_Configuracion_Alertas_Options.init(context, Botones);
		Clase_Configuracion_Alertas_Options_Basic.init(context, Botones);
		Clase_Configuracion_Alertas_System.init(context, Botones);
		Clase_Configuracion_Alertas_Toast.init(context);
		Clase_Configuracion_Alertas_System_Message.init(context, Botones);
		Clase_Configuracion_Alertas_Loading.init(context);
		Clase_Configuracion_Alertas_Loading_Text.init(context);
		Clase_Configuracion_Alertas_Edit.init(context, Botones);

		// Style choice identical to the other init variants.
		setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme);
	}

	/**
	 * Same as the nine-argument init plus the gravity for the message of the YESoNO alert; for
	 * example Gravity.LEFT | Gravity.TOP left-aligns a long message and starts it at the top of
	 * its area. Other alert types ignore this value.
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
		// Only this variant writes align_message; the others keep the value from the field
		// initialiser, Gravity.CENTER.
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
	 * Shortest variant: no callback and no payload. Unlike the other variants it calls neither
	 * Clase_Configuracion_Alertas_Loading.init nor Clase_Configuracion_Alertas_Loading_Text.init.
	 * It also leaves response_Alert, info_response and tipo_info_manager_interno with whatever
	 * values they had.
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
		// Same key snapshot as the other variants; keys are not logged before the sort here
		// either, only by the loop that follows.
		Array_Valores_Botones = Botones.keySet().toArray(
				new String[Botones.size()]);

		for (int i = 0; i < Array_Valores_Botones.length; i++) {
			Log.d("PRUEBA_JSON", "Array_Valores_Botones: "
					+ Array_Valores_Botones[i]);
		}
		Arrays.sort(Array_Valores_Botones, new MyComparator());
		this.identificador = identificador;

		// The configuration classes prepared here stop after the Edit configuration; the Loading
		// and Loading_Text ones are left out.
		Clase_Configuracion_Alertas.init(context, Botones);
		Clase_Configuracion_Alertas_Options.init(context, Botones);
		Clase_Configuracion_Alertas_Options_Basic.init(context, Botones);
		Clase_Configuracion_Alertas_System.init(context, Botones);
		Clase_Configuracion_Alertas_Toast.init(context);
		Clase_Configuracion_Alertas_System_Message.init(context, Botones);
		Clase_Configuracion_Alertas_Edit.init(context, Botones);

		setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme);
	}

	/**
	 * Entry point for the shared alert: Tipo_Share is the share id that its Yes button passes to
	 * OpenShare, and info_response carries the JSON text with the post fields. It does not log the
	 * keys and does not assign response_Alert.
	 */
	public void initShared(final Context context, final String identificador,
			String title, String message, final int Tipo_Vista,
			final int Tipo_Alerta, TreeMap<String, String> Botones,
			String info_response, int Tipo_Share) {
		this.context = context;
		this.title = title;
		// Stored before anything else is done with the map; only CargarAlertaShared reads it, when
		// its Yes button is pressed.
		this.Tipo_Share = Tipo_Share;
		this.info_response = info_response;
		this.message = message;
		this.Tipo_Vista = Tipo_Vista;
		this.Tipo_Alerta = Tipo_Alerta;
		this.Botones = Botones;
		// Key snapshot and numeric sort as in the other variants, without the debug logging loop.
		Array_Valores_Botones = Botones.keySet().toArray(
				new String[Botones.size()]);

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
	 * Builds the content first, then configures the dialog window: no title bar, a transparent
	 * background so only the drawn views are visible, a window stretched to the full screen, and
	 * 60 percent dimming of whatever lies behind it. Without a context the dialog dismisses itself
	 * and supplies no view.
	 */
	@SuppressLint("NewApi")
	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		// Declared outside the try so the outer catch can still return a view that inflateMe
		// finished before a later window call failed.
		View vista = null;
		try {
			// context is null when no init ran on this instance, as happens after the framework
			// recreates the fragment by itself, or after the Facebook branch of the shared alert
			// cleared it.
			if ((context != null)) {
				vista = inflateMe(context);
				// FEATURE_NO_TITLE has to be requested before the dialog's content is installed.
				// That happens after onCreateView returns, and the views from inflateMe are not
				// attached to the window yet, so the request is still allowed here.
				getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
				// A transparent window background removes the default dialog frame, leaving the
				// background images drawn by the builders as the only visible surface.
				getDialog().getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));
				// MATCH_PARENT on both axes lets the builders' root views, which are sized to the
				// whole device, fill the screen instead of being clipped to a dialog-sized window.
				getDialog().getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				// getAttributes returns the window's own parameter object, so the animation style
				// that inflateMe stored in it is carried along when the object is written back
				// below.
				WindowManager.LayoutParams lp = getDialog().getWindow()
						.getAttributes();
				// dimAmount runs from 0 for no dimming to 1 for black; 0.6 darkens what is behind
				// the window by 60 percent. It applies only while FLAG_DIM_BEHIND is set, which
				// the call after setAttributes adds.
				lp.dimAmount = 0.6f;
				getDialog().getWindow().setAttributes(lp);
				// Setting the flag after setAttributes keeps it; adding a flag changes the same
				// attribute object rather than replacing it.
				getDialog()
						.getWindow()
						.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

				// The returned tree becomes the dialog's content; the framework installs it after
				// onCreateView returns.
				return vista;
			} else {
				// Dismiss is attempted inside its own try; any exception it raises is printed and
				// null is still returned, so the framework simply gets no view.
				try {
					me.dismiss();
					return null;
				} catch (Exception ex) {
					ex.printStackTrace();
					return null;
				}
			}
		} catch (Exception e) {
			// Returns the built view even when a window call failed after inflateMe, so the
			// content still appears with whatever window settings were applied before the failure;
			// if inflateMe itself threw, this is null.
			return vista;
		}
	}

	/**
	 * The superclass step installs the view from onCreateView into the dialog, among other things.
	 * Any exception it raises is printed instead of propagated, so a failure there does not crash
	 * the host activity.
	 */
	@Override
	public void onActivityCreated(final Bundle arg0) {
		try {
			// Must still be called so the dialog receives its content view; skipping it would
			// leave the dialog empty.
			super.onActivityCreated(arg0);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Dispatches on Tipo_Alerta to the builder for that alert type and stores that type's window
	 * animation style in the dialog's window attributes. Builders that draw bottom buttons receive
	 * Botones.size() as their button count: one entry gives a single OK button, two give Yes and
	 * No, and zero or three or more give no bottom buttons. Types without a case, such as the
	 * share ids, leave the view null.
	 */
	private View inflateMe(final Context context) {
		View vista = null;
		// Tipo_Alerta comes from the init call; a value outside the cases falls through the switch
		// and returns null, which onCreateView passes on as the content.
		switch (Tipo_Alerta) {
		case Tipo_Alerta_YESoNO_OK:
			vista = CargarAlertaYESoNO_OK(1, Botones.size());
			// Each animation assignment has its own try, so a failure there only loses the window
			// animation and keeps the view already built.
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
			// The calendar and time views take their animation from
			// Clase_Configuracion_Alertas_Calendar and Clase_Configuracion_Alertas_Time, which
			// none of the init methods call an init on.
			vista = CargarVistaCALENDAR(1);
			try {
				// Same pattern as the other cases: the animation style is read with the context
				// and written into the window attributes.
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
			// The editable Yes/No alert shares the standard alert's animation from
			// Clase_Configuracion_Alertas.
			vista = CargarAlertaEditYesNo(1, Botones.size());
			try {
				getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas.getTipoAnimacion(context);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case Tipo_Alerta_SHARED:
			// The shared prompt uses the standard alert's animation as well, and its button count
			// also comes from the map size.
			vista = CargarAlertaShared(1, Botones.size());
			try {
				getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas.getTipoAnimacion(context);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case Tipo_Alerta_MULTI_SHARE:
			// The multi-share menu takes its window animation from the System configuration, while
			// CargarVistaMulti_Share reads all its sizes from the System_Message configuration.
			vista = CargarVistaMulti_Share(1);
			try {
				// Animation from the System configuration, the same one the system option sheet
				// uses.
				getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas_System
						.getTipoAnimacion(context);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case Tipo_Alerta_LOADING_BASIC:
			// All three loading views use the Loading configuration's animation, even the two
			// whose sizes come from the Loading_Text configuration.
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
			// Both editable variants take their animation from the Edit configuration and receive
			// the map size as button count.
			vista = CargarAlertaEditCustom(1, Botones.size());
			try {
				getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas_Edit
						.getTipoAnimacion(context);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case Tipo_Alerta_EDIT_NO_CANCELABLE:
			// The non-cancelable editor uses the same button-count rule as EDIT_CUSTOM: one entry
			// gives OK, two give Yes and No.
			vista = CargarAlertaEditNoCancelable(1, Botones.size());
			try {
				getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas_Edit
						.getTipoAnimacion(context);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		}
		// null here means Tipo_Alerta matched no case; onCreateView still adjusts the window and
		// returns it.
		return vista;
	}

	/**
	 * Builds a message card centred on a full-screen root: a full-width band of the Toast
	 * configuration's height holds a white box of the configured width whose height follows its
	 * content. Tapping the root or the box dismisses the dialog, so any touch closes the card. The
	 * optional title and the message take their font keys from Clase_Configuracion_Alertas, with
	 * built-in Titillium fonts applied when a key has no font.
	 */
	private View CargarAlertaToast(final int tipo_vista) {
		// Padre.
		RelativeLayout Fondo_root = new RelativeLayout(context);
		// Sizing the root to the device in pixels, with CENTER gravity, places the band in the
		// vertical middle of the screen.
		RelativeLayout.LayoutParams params_Fondo_root = new LayoutParams(
				Utils.getWidthDevice(context), Utils.getHeightDevice(context));
		Fondo_root.setLayoutParams(params_Fondo_root);
		Fondo_root.setGravity(Gravity.CENTER);
		// Tapping anywhere on the backdrop closes the card without reporting any answer.
		Fondo_root.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View arg0) {
				me.dismiss();
			}
		});

		// Limite.
		LinearLayout Fondo_Liminte = new LinearLayout(context);
		// The band spans the screen width with the Toast background height and centres the card
		// inside it, so the card can never be taller than that height.
		RelativeLayout.LayoutParams params_Fondo_Liminte = new LayoutParams(
				Utils.getWidthDevice(context),
				Clase_Configuracion_Alertas_Toast.getAlto_Fondo_Background());
		Fondo_Liminte.setLayoutParams(params_Fondo_Liminte);
		Fondo_Liminte.setGravity(Gravity.CENTER);
		Fondo_root.addView(Fondo_Liminte);

		// Fondo único.
		LinearLayout Fondo_alerta = new LinearLayout(context);
		// The box width comes from the Toast configuration; its height is WRAP_CONTENT, so it
		// grows with the title and message up to the band's height.
		RelativeLayout.LayoutParams params_Fondo_alerta = new LayoutParams(
				Clase_Configuracion_Alertas_Toast.getAncho_Fondo_Background(),
				LayoutParams.WRAP_CONTENT);
		Fondo_alerta.setLayoutParams(params_Fondo_alerta);
		Fondo_alerta.setBackgroundColor(Color.WHITE);
		Fondo_alerta.setOrientation(LinearLayout.VERTICAL);
		Fondo_alerta.setGravity(Gravity.CENTER);
		// One border margin on all four sides keeps the title and message clear of the edge of the
		// background image.
		Fondo_alerta.setPadding(
				(int) Clase_Configuracion_Alertas_Toast.getMargen_Borde(),
				(int) Clase_Configuracion_Alertas_Toast.getMargen_Borde(),
				(int) Clase_Configuracion_Alertas_Toast.getMargen_Borde(),
				(int) Clase_Configuracion_Alertas_Toast.getMargen_Borde());
		Fondo_Liminte.addView(Fondo_alerta);
		// A tap on the card itself also dismisses. The background comes from the Toast
		// configuration's image key, requested through Obtener_Image_Template at the card's
		// configured width and background height.
		Fondo_alerta.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View arg0) {
				me.dismiss();
			}
		});

		// Imagen.
		Funciones_Utilidades.Obtener_Image_Template(context, Fondo_alerta, 2,
				Clase_Configuracion_Alertas_Toast.getKey_Imagen_Background(),
				Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context),
				Clase_Configuracion_Alertas_Toast.getAncho_Fondo_Background(),
				Clase_Configuracion_Alertas_Toast.getAlto_Fondo_Background(), 0,
				4);

		// Título.
		if ((title != null) && (title.length() > 0)) {
			// The title row exists only for a non-null, non-empty title; otherwise the message
			// sits alone at the top of the card.
			TextView textView_Titulo = new TextView(context);
			// Black is a starting colour; the font-key call below runs afterwards and so sets the
			// final text attributes.
			textView_Titulo.setTextColor(Color.BLACK);
			LinearLayout.LayoutParams lp_textView_Titulo = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT,
					Clase_Configuracion_Alertas_Toast.getAlto_Fondo_Titulo());
			textView_Titulo.setLayoutParams(lp_textView_Titulo);
			// The configured title font key is applied first, then the text is set; the fallback
			// below runs only when that key has no font.
			Funciones_Utilidades.Pon_Atributos_texto(context,
					Clase_Configuracion_Alertas.getKey_Font_Titulo(),
					textView_Titulo, 4, Gravity.CENTER, 0, 0, 0, 0);
			textView_Titulo.setText(title);

			// hasKeyFont decides between the configured font and the built-in bold Titillium face;
			// the fallback call sets text, black colour, size 13 and that face in one step.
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
			// The title row is added before the scroll view, so in the vertical box the title
			// always comes first.
			Fondo_alerta.addView(textView_Titulo);
		}

		// Mensaje.
		// Contenedor Scroll.
		ScrollView ScrollView_General = new ScrollView(context);
		// The ScrollView lets a message taller than the remaining card space scroll instead of
		// being cut off; its height follows the content.
		FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		ScrollView_General.setLayoutParams(lp_ScrollView_General);
		Fondo_alerta.addView(ScrollView_General);

		// A ScrollView holds a single child, so the message goes inside this vertical container
		// rather than directly into the scroll view.
		LinearLayout Fondo_Scroll = new LinearLayout(context);
		RelativeLayout.LayoutParams params_Fondo_Scroll = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		Fondo_Scroll.setLayoutParams(params_Fondo_Scroll);
		Fondo_Scroll.setGravity(Gravity.CENTER);
		Fondo_Scroll.setOrientation(LinearLayout.VERTICAL);
		ScrollView_General.addView(Fondo_Scroll);

		// Dark grey is the starting colour; the font-key call and the fallback below may replace
		// it, the fallback with black.
		TextView textView_Toast = new TextView(context);
		textView_Toast.setTextColor(Color.DKGRAY);
		LinearLayout.LayoutParams lp_textView_Toast = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Margins above and below equal the border margin, spacing the message from the title and
		// from the card's bottom padding.
		lp_textView_Toast
				.setMargins(
						0,
						(int) Clase_Configuracion_Alertas_Toast
								.getMargen_Borde(),
						0,
						(int) Clase_Configuracion_Alertas_Toast
								.getMargen_Borde());
		textView_Toast.setLayoutParams(lp_textView_Toast);
		// The message uses the Clase_Configuracion_Alertas message font key, not a Toast-specific
		// one.
		Funciones_Utilidades.Pon_Atributos_texto(context,
				Clase_Configuracion_Alertas.getKey_Font_Mensaje(),
				textView_Toast, 4, Gravity.CENTER, 0, 0, 0, 0);
		textView_Toast.setText(message);

		// Same fallback rule as the title: normal Titillium at size 12 in black, applied only when
		// the message font key has no font.
		if (!Funciones_Utilidades.hasKeyFont(context,
				Clase_Configuracion_Alertas.getKey_Font_Mensaje())) {
			Funciones_Utilidades.Pon_Atributos_texto_Full_No_Key(message, context, Color.BLACK, 12,
					font_normal_titillium, false,
					textView_Toast, 4, Gravity.CENTER, 0, 0, 0, 0);
		}
		// The message is the scroll container's only child, so the whole message scrolls as one
		// block.
		Fondo_Scroll.addView(textView_Toast);

		// The full-screen root is returned, not the card, so the root's dismiss-on-tap covers the
		// whole screen.
		return Fondo_root;
	}

    /**
     * Builds the standard alert: a box centred in a container of the configured background size,
     * optional logo bands above and below, a fixed-height title, a scrollable message, and one or
     * two buttons on the bottom edge. tipo_botones is the number of entries in Botones: 1 gives an
     * OK button labelled from key "1", 2 gives Yes and No labelled from keys "1" and "2", and any
     * other count gives no buttons, leaving only the logo bands to close the dialog.
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    private  View CargarAlertaYESoNO_OK(int tipo_vista, int tipo_botones) {
        //fondo draws
        RelativeLayout Fondo_root = new RelativeLayout(context);
        // The full-screen root centres the visible container. It has no click listener, so tapping
        // the dimmed area around the alert does not close it; only the logo bands and the buttons
        // do.
        RelativeLayout.LayoutParams params_Fondo_root = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
        Fondo_root.setLayoutParams(params_Fondo_root);
        Fondo_root.setGravity(Gravity.CENTER);

        //AlL Layout
        RelativeLayout Fondo_Visible = new RelativeLayout(context);
        // The visible container is the configured background size and holds the two logo bands and
        // the alert box, each positioned inside it by RelativeLayout rules.
        RelativeLayout.LayoutParams params_Fondo_Visible = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas.getAncho_Fondo_Background(), Clase_Configuracion_Alertas.getAlto_Fondo_Background());
        Fondo_Visible.setLayoutParams(params_Fondo_Visible);

        //Layout LOGO SUPERIOR
        LinearLayout Fondo_Logo_Superior = new LinearLayout(context);
        // Top logo band: full background width, aligned to the container's top edge and centred
        // horizontally.
        final RelativeLayout.LayoutParams params_Fondo_Logo_Superior = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas.getAncho_Fondo_Background(), (int)Clase_Configuracion_Alertas_Options.getAlto_Fondo_Logo_Superior());
        // The two rules together pin the band to the top and centre it horizontally within the
        // container.
        params_Fondo_Logo_Superior.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params_Fondo_Logo_Superior.addRule(RelativeLayout.CENTER_HORIZONTAL);
        Fondo_Logo_Superior.setLayoutParams(params_Fondo_Logo_Superior);
        Fondo_Logo_Superior.setGravity(Gravity.CENTER_HORIZONTAL);
        Fondo_Visible.addView(Fondo_Logo_Superior);

        // Tapping either logo band dismisses without reporting an answer to a callback or to
        // ManagerInterno.
        Fondo_Logo_Superior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                me.dismiss();
            }
        });

        //Logo Superior Image
        CacheImageView imageView_Logo_Superior = new CacheImageView(context);
        // The logo image fills its band's width at the Clase_Configuracion_Alertas top-logo
        // height.
        LinearLayout.LayoutParams lp_imageView_Logo_Superior = new LinearLayout.LayoutParams(Clase_Configuracion_Alertas.getAncho_Fondo_Background(), (int)Clase_Configuracion_Alertas.getAlto_Fondo_Logo_Superior());
        imageView_Logo_Superior.setLayoutParams(lp_imageView_Logo_Superior);
        Fondo_Logo_Superior.addView(imageView_Logo_Superior);

        // The top logo always comes from the fixed key NAVIGATION_BAR_LOGO, the same key every
        // alert type with a top logo uses.
        Funciones_Utilidades.Obtener_Image_Template(context, imageView_Logo_Superior, 8, "NAVIGATION_BAR_LOGO", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), Clase_Configuracion_Alertas.getAncho_Fondo_Background(), (int)Clase_Configuracion_Alertas.getAlto_Fondo_Logo_Superior(), 0, 0, 4);

        //Layaout logo inferior
        LinearLayout Fondo_Logo_Inferior = new LinearLayout(context);
        // Bottom logo band: full background width, aligned to the container's bottom edge; it
        // stays an empty clickable strip.
        RelativeLayout.LayoutParams params_Fondo_Logo_Inferior = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas.getAncho_Fondo_Background(), (int)Clase_Configuracion_Alertas.getAlto_Fondo_Logo_Inferior());
        params_Fondo_Logo_Inferior.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        Fondo_Logo_Inferior.setLayoutParams(params_Fondo_Logo_Inferior);
        Fondo_Visible.addView(Fondo_Logo_Inferior);

        // The bottom band dismisses on tap, just like the top one.
        Fondo_Logo_Inferior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                me.dismiss();
            }
        });
///////////////////////////////////////////FONDO ALERTA //////////////////////////////////////////////////////////////////////////////////
        RelativeLayout Fondo_alerta = new RelativeLayout(context);
        // The alert box's height is getTamanio_Total_Alerta_Con_Bordes, and its padding is the
        // border margin, so the title, message and buttons are laid out inside the padded area.
        final RelativeLayout.LayoutParams params_Fondo_alerta = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas.getAncho_Fondo_Background(), Clase_Configuracion_Alertas.getTamanio_Total_Alerta_Con_Bordes());
        Fondo_alerta.setLayoutParams(params_Fondo_alerta);
        // The rule is added after setLayoutParams but still applies, because it is written into
        // the same params object before the first layout pass.
        params_Fondo_alerta.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Equal padding on all sides; the title's top alignment and the buttons' bottom alignment
        // are measured from inside this padding.
        Fondo_alerta.setPadding((int)Clase_Configuracion_Alertas.getMargen_Borde(), (int)Clase_Configuracion_Alertas.getMargen_Borde(), (int)Clase_Configuracion_Alertas.getMargen_Borde(), (int)Clase_Configuracion_Alertas.getMargen_Borde());
        Fondo_Visible.addView(Fondo_alerta);
        Fondo_alerta.setBackgroundColor(Color.WHITE);

        // The alert's background image is requested at the box's full size, border included, so it
        // covers the padding area too.
        Funciones_Utilidades.Obtener_Image_Template(context, Fondo_alerta, 1, Clase_Configuracion_Alertas.getKey_Imagen_Background(), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), Clase_Configuracion_Alertas.getAncho_Fondo_Background(), Clase_Configuracion_Alertas.getTamanio_Total_Alerta_Con_Bordes(), 0, 4);

        // The box was added after both logo bands, so by default it draws over them. bringToFront
        // moves a band to the top of the drawing order when the configuration asks, letting a logo
        // overlap the box edge.
        if(Clase_Configuracion_Alertas.getLogo_Superior_Front()){
            Fondo_Logo_Superior.bringToFront();
        }

        if(Clase_Configuracion_Alertas.getLogo_Inferior_Front()){
            Fondo_Logo_Inferior.bringToFront();
        }

        //Titulo...
        LinearLayout Fondo_Titulo = new LinearLayout(context);
        // Fixed-height title row at the top of the padded box; the message container is placed
        // below it by id.
        RelativeLayout.LayoutParams lp_Fondo_Titulo = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas.getAlto_Fondo_Titulo());
        lp_Fondo_Titulo.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        Fondo_Titulo.setLayoutParams(lp_Fondo_Titulo);
        // Id 111 is what the message containers' RelativeLayout.BELOW rules refer to. Each builder
        // makes its own tree, so reusing the same literal in every builder causes no clash.
        Fondo_Titulo.setId(111);

        TextView textView_Titulo = new TextView(context);
        textView_Titulo.setTextColor(Color.BLACK);
        LinearLayout.LayoutParams lp_textView_Titulo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        textView_Titulo.setLayoutParams(lp_textView_Titulo);

        // The title's font key comes from Clase_Configuracion_Alertas; the title is always centred
        // whatever align_message says.
        Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Titulo(), textView_Titulo, 4, Gravity.CENTER, 0, 0, 0, 0);
        textView_Titulo.setText(title);

        Fondo_Titulo.addView(textView_Titulo);
        Fondo_alerta.addView(Fondo_Titulo);

        //Layout general...
        LinearLayout Fondo_Layout_Mensaje = new LinearLayout(context);
        // The message area has a fixed height from the configuration, and the ScrollView inside
        // matches it, so text taller than the area scrolls instead of pushing the buttons down.
        RelativeLayout.LayoutParams lp_Fondo_Layout_Mensaje = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas.getAlto_Fondo_Message());
        // BELOW the title id places the message area directly under the fixed-height title row.
        lp_Fondo_Layout_Mensaje.addRule(RelativeLayout.BELOW, Fondo_Titulo.getId());
        Fondo_Layout_Mensaje.setLayoutParams(lp_Fondo_Layout_Mensaje);
        Fondo_alerta.addView(Fondo_Layout_Mensaje);

        ScrollView ScrollView_Mensaje = new ScrollView(context);
        // The scroll view matches the message area's height exactly, so its visible window is the
        // configured message height.
        FrameLayout.LayoutParams lp_ScrollView_Mensaje = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas.getAlto_Fondo_Message());
        ScrollView_Mensaje.setLayoutParams(lp_ScrollView_Mensaje);
        Fondo_Layout_Mensaje.addView(ScrollView_Mensaje);

        //Mensaje...
        LinearLayout Fondo_Message = new LinearLayout(context);
        // The inner container is also at least the message height, so a short message still fills
        // the scroll window and its gravity applies over the whole area.
        RelativeLayout.LayoutParams lp_Fondo_Message = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas.getAlto_Fondo_Message());
        // The bottom margin holds the configured gap between the message and the buttons.
        lp_Fondo_Message.setMargins(0, 0, 0, (int)Clase_Configuracion_Alertas.getAlto_Margen_Mensaje_Botones());
        Fondo_Message.setMinimumHeight((int)Clase_Configuracion_Alertas.getAlto_Fondo_Message());
        lp_Fondo_Message.addRule(RelativeLayout.BELOW, Fondo_Titulo.getId());
        Fondo_Message.setLayoutParams(lp_Fondo_Message);

        TextView textView_Message = new TextView(context);
        LinearLayout.LayoutParams lp_textView_Message = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Setting the minimum height a second time repeats the earlier call with the same value
        // and changes nothing.
        Fondo_Message.setMinimumHeight((int)Clase_Configuracion_Alertas.getAlto_Fondo_Message());
        textView_Message.setLayoutParams(lp_textView_Message);
        textView_Message.setTextColor(Color.DKGRAY);

        // align_message takes the place of the centred gravity the other builders use, so only
        // here does the ten-argument init control message alignment.
        Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Mensaje(), textView_Message, 4, align_message, 0, 0, 0, 0);
        textView_Message.setText(message);
        Fondo_Message.addView(textView_Message);

        ScrollView_Mensaje.addView(Fondo_Message);

        // Example: Botones {"1" -> ok_key} gives one centred OK button; {"1" -> yes_key, "2" ->
        // no_key} gives Yes at the bottom left and No at the bottom right; three entries fall to
        // default and show no bottom button.
        switch (tipo_botones) { //Permite indicar si solo se necesita un boton != (YES, NO)
            case 1: // solo un boton...
                //Boton OK...
                final LinearLayout Fondo_Boton_OK = new LinearLayout(context);
                // CENTER_IN_PARENT together with ALIGN_PARENT_BOTTOM keeps the OK button
                // horizontally centred on the bottom edge of the padded box.
                RelativeLayout.LayoutParams lp_Fondo_Boton_OK = new RelativeLayout.LayoutParams((int)Clase_Configuracion_Alertas.getAnchoBoton(), (int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones());
                lp_Fondo_Boton_OK.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lp_Fondo_Boton_OK.addRule(RelativeLayout.CENTER_IN_PARENT);
                Fondo_Boton_OK.setOrientation(LinearLayout.VERTICAL);
                // Equal side margins keep the centred button symmetric.
                lp_Fondo_Boton_OK.setMargins((int)Clase_Configuracion_Alertas.getMargen_Laterales_Botones(), 0, (int)Clase_Configuracion_Alertas.getMargen_Laterales_Botones(), 0);
                Fondo_Boton_OK.setLayoutParams(lp_Fondo_Boton_OK);
                // The normal OK image; the touch listener swaps it for the focus image while the
                // button is held.
                Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_OK, 2, Clase_Configuracion_Alertas.getKey_Imagen_Button_OK(), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), (int)Clase_Configuracion_Alertas.getAnchoBoton(), (int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0, 4);

                final TextView textView_boton_OK = new TextView(context);
                textView_boton_OK.setTextColor(Color.BLACK);
                LinearLayout.LayoutParams lp_textView_boton_OK = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                textView_boton_OK.setLayoutParams(lp_textView_boton_OK);
                Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_OK(), textView_boton_OK, 4, Gravity.CENTER, 0, 0, 0, 0);

                // The map value is a string key that Obtener_String_Key resolves to the label
                // shown. The map must contain exactly the key "1": a key such as "1.0" sorts the
                // same but is not found by this lookup.
                textView_boton_OK.setText(Funciones_Utilidades.Obtener_String_Key(context, Botones.get("1")));
                Fondo_Boton_OK.addView(textView_boton_OK);
                Fondo_alerta.addView(Fondo_Boton_OK);

                // Shows the focused font and image while the finger is down and restores the
                // normal ones on release or cancel, so an aborted press does not leave the button
                // highlighted.
                Fondo_Boton_OK.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // ACTION_DOWN selects the focus variants of both font key and image key
                        // from Clase_Configuracion_Alertas.
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_OK_Foco(), textView_boton_OK, 4, Gravity.CENTER, 0, 0, 0, 0);
                            Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_OK, 2, Clase_Configuracion_Alertas.getKey_Imagen_Button_foco_OK(), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), (int)Clase_Configuracion_Alertas.getAnchoBoton(), (int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0, 0);
                        } else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_OK(), textView_boton_OK, 4, Gravity.CENTER, 0, 0, 0, 0);
                            Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_OK, 2, Clase_Configuracion_Alertas.getKey_Imagen_Button_OK(), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), (int)Clase_Configuracion_Alertas.getAnchoBoton(), (int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0, 0);
                        }
                        // Returning false leaves the event to the view's own touch handling, which
                        // is what fires the click listener after ACTION_UP; returning true would
                        // swallow the click.
                        return false;
                    }
                });

                // With a Response_Alert the answer is 1 plus info_response; otherwise
                // ManagerInterno.OptionButtonControl receives the id and 1. In both cases the
                // answer goes out before dismiss.
                Fondo_Boton_OK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // The single-button path does not look at tipo_info_manager_interno; only
                        // the two-button path does.
                        if(response_Alert != null){
                            response_Alert.onResponse_alert(identificador, 1, info_response);
                            me.dismiss();
                        }else{
                            ManagerInterno.OptionButtonControl(identificador, 1);
                            me.dismiss();
                        }
                    }
                });

                break;
            // Two entries: Yes and No share the bottom edge, Yes labelled from key "1" and No from
            // key "2".
            case 2: //Si utilizara ambos botones Yes_NO
                //Boton YES....
                final LinearLayout Fondo_Boton_Yes = new LinearLayout(context);
                RelativeLayout.LayoutParams lp_Fondo_Boton_Yes = new RelativeLayout.LayoutParams((int)Clase_Configuracion_Alertas.getAnchoBoton(), (int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones());
                lp_Fondo_Boton_Yes.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // Yes sits at the bottom left and No at the bottom right, each with a side margin
                // only on its outer edge.
                lp_Fondo_Boton_Yes.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                // Only the left margin is set, keeping the Yes button off the box's left padding
                // edge by the configured amount.
                lp_Fondo_Boton_Yes.setMargins((int)Clase_Configuracion_Alertas.getMargen_Laterales_Botones(), 0, 0, 0);
                Fondo_Boton_Yes.setLayoutParams(lp_Fondo_Boton_Yes);
                Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_Yes, 2, Clase_Configuracion_Alertas.getKey_Imagen_Button_YES(), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), (int)Clase_Configuracion_Alertas.getAnchoBoton(), (int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0, 4);

                final TextView textView_boton_Yes = new TextView(context);
                textView_boton_Yes.setTextColor(Color.BLACK);
                LinearLayout.LayoutParams lp_textView_boton_Yes = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                textView_boton_Yes.setLayoutParams(lp_textView_boton_Yes);
                Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_YES(), textView_boton_Yes, 4, Gravity.CENTER, 0, 0, 0, 0);

                // The Yes label comes from the map entry "1", the same key the single OK button
                // uses.
                textView_boton_Yes.setText(Funciones_Utilidades.Obtener_String_Key(context, Botones.get("1")));

                // Same press feedback as the OK button, with the YES font and image keys and their
                // focus variants.
                Fondo_Boton_Yes.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_YES_Foco(), textView_boton_Yes, 4, Gravity.CENTER, 0, 0, 0, 0);
                            Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_Yes, 2, Clase_Configuracion_Alertas.getKey_Imagen_Button_foco_YES(), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), (int)Clase_Configuracion_Alertas.getAnchoBoton(), (int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0, 0);
                        } else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_YES(), textView_boton_Yes, 4, Gravity.CENTER, 0, 0, 0, 0);
                            Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_Yes, 2, Clase_Configuracion_Alertas.getKey_Imagen_Button_YES(), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), (int)Clase_Configuracion_Alertas.getAnchoBoton(), (int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0, 0);
                        }
                        return false;
                    }
                });

                // Three routes for answer 1: the Response_Alert;
                // ManagerInterno.OptionTabButtonActionExtends with info_response when init_m asked
                // for it; or ManagerInterno.OptionButtonControl. Each is posted through
                // runOnUiThread, and since onClick already runs on the main thread,
                // Activity.runOnUiThread runs it at once, so the answer and dismiss finish before
                // onClick returns.
                Fondo_Boton_Yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        if(response_Alert != null){
                            // The callback receives identificador, answer 1 and info_response, and
                            // the dialog closes right after.
                            me.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    response_Alert.onResponse_alert(identificador, 1, info_response);
                                    me.dismiss();
                                }
                            });
                        }else{
                            // True only after init_m; the nine- and ten-argument init methods
                            // never set it, so their no-callback answers go to
                            // OptionButtonControl.
                            if(tipo_info_manager_interno){
                                me.getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ManagerInterno.OptionTabButtonActionExtends(identificador, 1, info_response);
                                        me.dismiss();
                                    }
                                });
                            }else{
                                me.getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ManagerInterno.OptionButtonControl(identificador, 1);
                                        me.dismiss();
                                    }
                                });
                            }
                        }
                    }
                });
                // The label is attached after the listeners; the order has no effect, since
                // listeners are read only when events arrive.
                Fondo_Boton_Yes.addView(textView_boton_Yes);
                Fondo_alerta.addView(Fondo_Boton_Yes);

                //Boton NO....
                final LinearLayout Fondo_Boton_No = new LinearLayout(context);
                RelativeLayout.LayoutParams lp_Fondo_Boton_No = new RelativeLayout.LayoutParams((int)Clase_Configuracion_Alertas.getAnchoBoton(), (int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones());
                lp_Fondo_Boton_No.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // Mirror of the Yes layout: ALIGN_PARENT_RIGHT with a margin on the right side
                // only.
                lp_Fondo_Boton_No.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                lp_Fondo_Boton_No.setMargins(0, 0, (int)Clase_Configuracion_Alertas.getMargen_Laterales_Botones(), 0);
                Fondo_Boton_No.setLayoutParams(lp_Fondo_Boton_No);
                Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_No, 2, Clase_Configuracion_Alertas.getKey_Imagen_Button_NO(), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), (int)Clase_Configuracion_Alertas.getAnchoBoton(), (int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0, 4);

                final TextView textView_boton_No = new TextView(context);
                textView_boton_No.setTextColor(Color.BLACK);
                LinearLayout.LayoutParams lp_textView_boton_No = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                textView_boton_No.setLayoutParams(lp_textView_boton_No);
                Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_NO(), textView_boton_No, 4, Gravity.CENTER, 0, 0, 0, 0);

                // The No label comes from the map entry "2"; a map with two entries under other
                // keys shows no text for these buttons.
                textView_boton_No.setText(Funciones_Utilidades.Obtener_String_Key(context, Botones.get("2")));
                Fondo_Boton_No.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_NO_Foco(), textView_boton_No, 4, Gravity.CENTER, 0, 0, 0, 0);
                            Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_No, 2, Clase_Configuracion_Alertas.getKey_Imagen_Button_foco_NO(), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), (int)Clase_Configuracion_Alertas.getAnchoBoton(), (int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0, 0);
                        } else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_NO(), textView_boton_No, 4, Gravity.CENTER, 0, 0, 0, 0);
                            Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_No, 2, Clase_Configuracion_Alertas.getKey_Imagen_Button_NO(), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), (int)Clase_Configuracion_Alertas.getAnchoBoton(), (int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0, 0);
                        }
                        return false;
                    }
                });
                // Mirror of the Yes handler with answer 2, following the same three routes and the
                // same answer-then-dismiss order.
                Fondo_Boton_No.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // The Response_Alert receives answer 2 together with the same
                        // info_response as Yes.
                        if(response_Alert != null){
                            me.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    response_Alert.onResponse_alert(identificador, 2, info_response);
                                    me.dismiss();
                                }
                            });
                        }else{
                            // Same tipo_info_manager_interno switch as for Yes, so both buttons of
                            // one alert always report to the same receiver.
                            if(tipo_info_manager_interno){
                                me.getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ManagerInterno.OptionTabButtonActionExtends(identificador, 2, info_response);
                                        me.dismiss();
                                    }
                                });
                            }else{
                                me.getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ManagerInterno.OptionButtonControl(identificador, 2);
                                        me.dismiss();
                                    }
                                });
                            }
                        }
                    }
                });
                Fondo_Boton_No.addView(textView_boton_No);
                Fondo_alerta.addView(Fondo_Boton_No);

                break;
            // Any other count builds no button; the alert then closes only through the logo bands.
            default:
                break;
        }

        // The visible container is attached last, with all its children already in place, and the
        // root is returned complete.
        Fondo_root.addView(Fondo_Visible);

        return Fondo_root;
    }
	
	
	/**
	 * Builds an option-list alert from the Options configuration: logo bands, title, scrollable
	 * message and, pinned to the bottom of the box, a scrollable column of buttons produced by
	 * VistaArrayBotones. The box's vertical anchoring depends on which logo bands have height.
	 * tipo_botones is not read, so the button count follows the map size.
	 */
	private View CargarVistaOPTION(int tipo_vista, int tipo_botones){

		//Fondo general a pantalla completa
		RelativeLayout Fondo_root = new RelativeLayout (context);
		// The root also carries CENTER_IN_PARENT, and its CENTER gravity places the visible
		// container in the middle of the screen.
		RelativeLayout.LayoutParams params_Fondo_root =
				new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
		params_Fondo_root.addRule(RelativeLayout.CENTER_IN_PARENT);
		Fondo_root.setLayoutParams (params_Fondo_root);
		Fondo_root.setGravity(Gravity.CENTER);
		
		//Cofiguración para centrar todo el contenido
		RelativeLayout Fondo_Visible = new RelativeLayout (context);
		// Unlike the standard alert, the visible container is explicitly centred inside the root.
		RelativeLayout.LayoutParams params_Fondo_Visible =
				 new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Options.getAncho_Fondo_Background()
						                              , Clase_Configuracion_Alertas_Options.getAlto_Fondo_Background());
		params_Fondo_Visible.addRule(RelativeLayout.CENTER_IN_PARENT);
		Fondo_Visible.setLayoutParams (params_Fondo_Visible);
		

		
		//Logos
		LinearLayout Fondo_Logo_Superior = new LinearLayout (context);
		// Top logo band sized from the Options configuration, pinned to the top edge and centred
		// horizontally.
		RelativeLayout.LayoutParams params_Fondo_Logo_Superior =
				new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Options.getAncho_Fondo_Background(),
												(int) Clase_Configuracion_Alertas_Options.getAlto_Fondo_Logo_Superior()
												);

		params_Fondo_Logo_Superior.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params_Fondo_Logo_Superior.addRule(RelativeLayout.CENTER_HORIZONTAL);
		Fondo_Logo_Superior.setLayoutParams (params_Fondo_Logo_Superior);
		Fondo_Logo_Superior.setGravity(Gravity.CENTER_HORIZONTAL);
		Fondo_Visible.addView(Fondo_Logo_Superior);
		
		
		// The logo bands are the only way to close this alert without choosing an option.
		Fondo_Logo_Superior.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				me.dismiss();
			}
		});
		
		
		//IMAGEN LOGO SUPERIOR
		CacheImageView imageView_Logo_Superior = new CacheImageView(context);
		LinearLayout.LayoutParams lp_imageView_Logo_Superior = new LinearLayout.LayoutParams
				(Clase_Configuracion_Alertas_Options.getAncho_Fondo_Background(),
				(int) Clase_Configuracion_Alertas_Options.getAlto_Fondo_Logo_Superior());
		imageView_Logo_Superior.setLayoutParams(lp_imageView_Logo_Superior);
		Fondo_Logo_Superior.addView(imageView_Logo_Superior);
		//Obtener imagen
		Funciones_Utilidades.Obtener_Image_Template(context, imageView_Logo_Superior,
				8,
				 "NAVIGATION_BAR_LOGO",
				 Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,context),
				 Clase_Configuracion_Alertas_Options.getAncho_Fondo_Background(),
				 (int) Clase_Configuracion_Alertas_Options.getAlto_Fondo_Logo_Superior(),
				 0
				,0
				,4
		);
		
		
		// Bottom logo band; it holds no image and is only a clickable strip of the configured
		// height.
		LinearLayout Fondo_Logo_Inferior = new LinearLayout (context);
		RelativeLayout.LayoutParams params_Fondo_Logo_Inferior =
				new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Options.getAncho_Fondo_Background(),
												(int) Clase_Configuracion_Alertas_Options.getAlto_Fondo_Logo_Inferior()
												);

		params_Fondo_Logo_Inferior.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		Fondo_Logo_Inferior.setLayoutParams (params_Fondo_Logo_Inferior);
		Fondo_Visible.addView(Fondo_Logo_Inferior);
		
		// Tapping the bottom band also dismisses without an answer.
		Fondo_Logo_Inferior.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				me.dismiss();
			}
		});
		
		
		//Alerta
		RelativeLayout Fondo_alerta = new RelativeLayout (context);
		// The box spans the background width and the total alert height including borders.
		RelativeLayout.LayoutParams params_Fondo_alerta =	new RelativeLayout.LayoutParams(
				Clase_Configuracion_Alertas_Options.getAncho_Fondo_Background(),
				Clase_Configuracion_Alertas_Options.getTamanio_Total_Alerta_Con_Bordes()
				);
		Fondo_alerta.setLayoutParams(params_Fondo_alerta);
		// Anchoring rule: with no top logo but a bottom logo, the box goes to the top; with a top
		// logo but no bottom logo, to the bottom; otherwise it is centred. Example: top height 0
		// and bottom height 40 give ALIGN_PARENT_TOP, so the box fills the top and the bottom band
		// shows beneath it.
		if(((int)Clase_Configuracion_Alertas_Options.getAlto_Fondo_Logo_Superior()==0)&&((int)Clase_Configuracion_Alertas_Options.getAlto_Fondo_Logo_Inferior()!=0)){
			params_Fondo_alerta.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		}else if(((int)Clase_Configuracion_Alertas_Options.getAlto_Fondo_Logo_Superior()!=0)&&((int)Clase_Configuracion_Alertas_Options.getAlto_Fondo_Logo_Inferior()==0)){
			params_Fondo_alerta.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		}else{
			params_Fondo_alerta.addRule(RelativeLayout.CENTER_IN_PARENT);
		}
		
		
		// Border padding on all sides; the title row and the button area align to the inside of
		// this padding.
		Fondo_alerta.setPadding((int)Clase_Configuracion_Alertas_Options.getMargen_Borde(),
					 (int)Clase_Configuracion_Alertas_Options.getMargen_Borde(),	 (int)Clase_Configuracion_Alertas_Options.getMargen_Borde(),
					 (int)Clase_Configuracion_Alertas_Options.getMargen_Borde());
		
		Fondo_Visible.addView (Fondo_alerta);
		
		
		// The box background comes from the Options configuration's image key, requested at the
		// box's full size.
		Funciones_Utilidades.Obtener_Image_Template(context, Fondo_alerta,
				1,	//--------------- Identificador de que es una layout
				Clase_Configuracion_Alertas_Options.getKey_Imagen_Background(),
				Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,context),
				Clase_Configuracion_Alertas_Options.getAncho_Fondo_Background(),
				Clase_Configuracion_Alertas_Options.getTamanio_Total_Alerta_Con_Bordes(),
				   0
				 ,4
		);
		
		// Same bring-to-front rule as the standard alert, using the Options configuration's flags.
		if(Clase_Configuracion_Alertas_Options.getLogo_Superior_Front()){
			Fondo_Logo_Superior.bringToFront();
		}
		if(Clase_Configuracion_Alertas_Options.getLogo_Inferior_Front()){
			Fondo_Logo_Inferior.bringToFront();
		}
		

		
		//Titulo
		LinearLayout Fondo_Titulo = new LinearLayout (context);
		RelativeLayout.LayoutParams lp_Fondo_Titulo =
				new RelativeLayout.LayoutParams (LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas_Options.getAlto_Fondo_Titulo());
		lp_Fondo_Titulo.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		Fondo_Titulo.setLayoutParams(lp_Fondo_Titulo);
		
		// Id 111 again serves as the anchor for the message area's BELOW rule.
		Fondo_Titulo.setId(111);
		
		//TITULO
		TextView textView_Titulo = new TextView (context);		
		LinearLayout.LayoutParams lp_textView_Titulo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		textView_Titulo.setLayoutParams(lp_textView_Titulo);
		// The title uses the Options configuration's title font key, centred.
		Funciones_Utilidades.Pon_Atributos_texto(context,
				Clase_Configuracion_Alertas_Options.getKey_Font_Titulo()
				 ,textView_Titulo
				 ,4
				 ,Gravity.CENTER
				 ,0
				 ,0
				 ,0
				 ,0
				);

		textView_Titulo.setText(title);
		Fondo_Titulo.addView(textView_Titulo);
		Fondo_alerta.addView(Fondo_Titulo);
		
		
		//Message
		
		LinearLayout Fondo_Layout_Mensaje = new LinearLayout (context);
		// Fixed-height message area under the title; the scroll view inside it has the same
		// height.
		RelativeLayout.LayoutParams lp_Fondo_Layout_Mensaje =
				new RelativeLayout.LayoutParams (LayoutParams.MATCH_PARENT,(int)Clase_Configuracion_Alertas_Options.getAlto_Fondo_Message());
		lp_Fondo_Layout_Mensaje.addRule(RelativeLayout.BELOW,  Fondo_Titulo.getId());
		
		Fondo_Layout_Mensaje.setLayoutParams(lp_Fondo_Layout_Mensaje);
		Fondo_alerta.addView(Fondo_Layout_Mensaje);
		
		
	      //Set Scroll Mensaje
			ScrollView ScrollView_Mensaje = new ScrollView(context);
			// A message longer than the area scrolls within it, leaving the button area below
			// untouched.
			FrameLayout.LayoutParams lp_ScrollView_Mensaje = new FrameLayout.LayoutParams(
					LayoutParams.MATCH_PARENT,
					(int)Clase_Configuracion_Alertas_Options.getAlto_Fondo_Message()
					);
			ScrollView_Mensaje.setLayoutParams(lp_ScrollView_Mensaje);
			Fondo_Layout_Mensaje.addView(ScrollView_Mensaje);
			
			
	      //set text message
			LinearLayout Fondo_Message = new LinearLayout(context);
			// Unlike the standard alert, the message container wraps its content, so a short
			// message only takes its own height at the top of the scroll area.
			RelativeLayout.LayoutParams lp_Fondo_Message;
				lp_Fondo_Message = new RelativeLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			
	        // The bottom margin keeps the configured gap between the message and what follows.
	        lp_Fondo_Message.setMargins(
	        		0,
	        		0,
	        		0,
	        		(int)Clase_Configuracion_Alertas_Options.getAlto_Margen_Mensaje_Botones());
	        
	        lp_Fondo_Message.addRule(RelativeLayout.BELOW,  Fondo_Titulo.getId());
	        
			Fondo_Message.setLayoutParams(lp_Fondo_Message);
			
			TextView textView_Message = new TextView(context);
			
			LinearLayout.LayoutParams lp_textView_Message = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			
					textView_Message.setLayoutParams(lp_textView_Message);
					// The message is always centred here; align_message does not apply to option
					// alerts.
					Funciones_Utilidades.Pon_Atributos_texto(context, 
							Clase_Configuracion_Alertas_Options.getKey_Font_Mensaje()
							 ,textView_Message
							 ,4
							 ,Gravity.CENTER
							 ,0
							 ,0
							 ,0
							 ,0
							);
					
			Fondo_Message.addView(textView_Message);
			
			textView_Message.setText(message);
			
			// The message container is the scroll view's single child.
			ScrollView_Mensaje.addView(Fondo_Message);
		
	
	// -- Fondo Botones
		//Layout Botones
		LinearLayout Fondo_Botones = new LinearLayout (context);
		// The button column gets its own fixed-height area on the bottom edge of the box, separate
		// from the message area.
		RelativeLayout.LayoutParams lp_Fondo_Botones =
				new RelativeLayout.LayoutParams (LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas_Options.getAlto_Fondo_Botones());
		lp_Fondo_Botones.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		Fondo_Botones.setLayoutParams(lp_Fondo_Botones);
		Fondo_alerta.addView(Fondo_Botones);
		
		
		//Scroll de los botones
			ScrollView ScrollView_Botones = new ScrollView(context);
			// A ScrollView lets a list with more buttons than fit in that height scroll.
			FrameLayout.LayoutParams lp_ScrollView_Botones = new FrameLayout.LayoutParams(
					LayoutParams.MATCH_PARENT,
					(int)Clase_Configuracion_Alertas_Options.getAlto_Fondo_Botones()
					);
			ScrollView_Botones.setLayoutParams(lp_ScrollView_Botones);
			Fondo_Botones.addView(ScrollView_Botones);
			
			// VistaArrayBotones builds the buttons from the map; the scroll view takes it as its
			// only child.
			ScrollView_Botones.addView(VistaArrayBotones());
		
	
	// The visible container is attached once fully built.
	Fondo_root.addView(Fondo_Visible);
	
		return Fondo_root;	
}
	

	/**
	 * Builds one full-width button per map entry, labelled from keys "1" up to the map size, in
	 * that order. It expects keys to be exactly "1" to "n": for a map with keys "1" and "3", the
	 * second button looks up "2", finds no value, and still reports 2 when clicked. Clicks always
	 * go to ManagerInterno.OptionButtonControl with the 1-based position, even when a
	 * Response_Alert was given.
	 */
	public View VistaArrayBotones (){
		LinearLayout Fondo_VistaArrayBotones = new LinearLayout(context);
		LinearLayout.LayoutParams params_Fondo_Fondo_VistaArrayBotones = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		Fondo_VistaArrayBotones.setLayoutParams(params_Fondo_Fondo_VistaArrayBotones);
		// Vertical orientation stacks the buttons top to bottom in key order.
		Fondo_VistaArrayBotones.setOrientation(LinearLayout.VERTICAL);
		Fondo_VistaArrayBotones.setGravity(Gravity.LEFT);

		// The loop runs over positions, not over map keys, which is why the labels are looked up
		// by the number built from the position.
		for(int i=0; i< Botones.size(); i++){
			// A final copy of the loop index, since the anonymous click listener captures it; each
			// button keeps its own value.
			final int pos = i;
			
	    //FONDO BOTON
			final LinearLayout Fondo_Boton = new LinearLayout(context);
			// Each button fills the width and has the Options configuration's single-button
			// height.
			LinearLayout.LayoutParams lp_Fondo_Boton = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT,(int)Clase_Configuracion_Alertas_Options.getAlto_Fondo_Boton());

			// Side margins plus a top gap equal to the message-to-buttons gap, so the same gap
			// also separates consecutive buttons.
			lp_Fondo_Boton.setMargins((int)Clase_Configuracion_Alertas_Options.getMargen_Laterales_Botones(),
					(int)Clase_Configuracion_Alertas_Options.getAlto_Margen_Mensaje_Botones(),
					(int)Clase_Configuracion_Alertas_Options.getMargen_Laterales_Botones(),
					0);
			Fondo_Boton.setLayoutParams(lp_Fondo_Boton);
			Fondo_Boton.setOrientation(LinearLayout.VERTICAL);
			Fondo_Boton.setGravity(Gravity.LEFT);
			
			//Se muestra la imagen
			Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton,
					2,	//--------------- 2-> Botones de layout
					Clase_Configuracion_Alertas_Options.getKey_Imagen_Button(),
					 Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,context),
					((int)Clase_Configuracion_Alertas_Options.getAnchoBoton()),
					(int)Clase_Configuracion_Alertas_Options.getAlto_Fondo_Boton(),
					   0
					 ,4
			);
			
			
		//TEXTVIEW
			TextView textView_boton = new TextView (context);
			
			// The label fills its button so its centred gravity places the text in the middle of
			// the button image.
			LinearLayout.LayoutParams lp_textView_boton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			textView_boton.setLayoutParams(lp_textView_boton);
	
			// Button labels use the Options configuration's button font key.
			Funciones_Utilidades.Pon_Atributos_texto(context, 
					Clase_Configuracion_Alertas_Options.getKey_Font_Button()
					 ,textView_boton
					 ,4
					 ,Gravity.CENTER
					 ,0
					 ,0
					 ,0
					 ,0
					);
			
			// Example: position 0 shows the label stored under "1", position 1 the label under
			// "2".
			textView_boton.setText(Funciones_Utilidades.Obtener_String_Key(context, Botones.get(String.valueOf(pos+1))));
			
			
			//Cambia la imagen del boton mientras esta pulsado
			  Fondo_Boton.setOnTouchListener(new OnTouchListener() {

			        @Override
			        public boolean onTouch(View v, MotionEvent event) {

			            // Only the background image swaps between the normal and the focus key;
			            // the label font is not changed, unlike the YESoNO buttons.
			            // event.ACTION_DOWN reads the static constant through the instance and
			            // equals MotionEvent.ACTION_DOWN.
			            if(event.getAction()== event.ACTION_DOWN){

			            	// The focus image is requested at the same width and height as the
			            	// normal one, so the button does not change size while pressed.
			            	Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton,
			    					2,	//--------------- 2-> Botones de layout
			    					Clase_Configuracion_Alertas_Options.getKey_Imagen_Button_foco(),
			    					 Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,context),
			    					((int)Clase_Configuracion_Alertas_Options.getAnchoBoton()),
			    					(int)Clase_Configuracion_Alertas_Options.getAlto_Fondo_Boton(),
			    					   0
			    					 ,0
			    			);
			            	
			            

			            }else if(event.getAction()== event.ACTION_UP || event.getAction()== event.ACTION_CANCEL){
			            	
			            	// Release or cancel restores the normal image, so a press dragged off
			            	// the button also ends unhighlighted.
			            	Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton,
			    					2,	//--------------- 2-> Botones de layout
			    					Clase_Configuracion_Alertas_Options.getKey_Imagen_Button(),
			    					 Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,context),
			    					((int)Clase_Configuracion_Alertas_Options.getAnchoBoton()),
			    					(int)Clase_Configuracion_Alertas_Options.getAlto_Fondo_Boton(),
			    					   0
			    					 ,0
			    			);
			            	
			            }
			          // Returning false hands the event on to the view's own touch handling, which
			          // still performs the click after ACTION_UP.
			          return false;
			           }
			    });
			
			
			// Each click reports and dismisses in one step, with no runOnUiThread wrapping.
			Fondo_Boton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					
					// pos+1 maps the 0-based loop index back to the 1-based key, so the first
					// button reports 1.
					ManagerInterno.OptionButtonControl (identificador, pos+1);
					me.dismiss();
				}
			});
			
			Log.d("ALERTAS", "(int)Clase_Configuracion_Alertas_Options.getAnchoBoton(): "+(int)Clase_Configuracion_Alertas_Options.getAnchoBoton());
			
			Fondo_Boton.addView(textView_boton);
			// Buttons are appended in loop order, which is the numeric order 1, 2, 3 and so on.
			Fondo_VistaArrayBotones.addView(Fondo_Boton);
		
		}
		
		// The column's height wraps its buttons; the enclosing scroll view decides how much of it
		// is visible.
		return Fondo_VistaArrayBotones;
	}

	/**
	 * Same layout as CargarVistaOPTION, but with all values from the Options_Basic configuration
	 * and with buttons from VistaArrayBotones_Basic, which follow the numerically sorted keys and
	 * report the key itself rather than the position.
	 */
	private View CargarVistaOPTION_BASIC(int tipo_vista) {
		// window
		RelativeLayout Fondo_root = new RelativeLayout(context);
		RelativeLayout.LayoutParams params_Fondo_root = new RelativeLayout.LayoutParams(
				Utils.getWidthDevice(context),
				Utils.getHeightDevice(context));
		params_Fondo_root
				.addRule(RelativeLayout.CENTER_IN_PARENT);
		Fondo_root.setLayoutParams(params_Fondo_root);
		Fondo_root.setGravity(Gravity.CENTER);

		// Visible Background
		RelativeLayout Fondo_Visible = new RelativeLayout(context);
		// The visible container uses the Options_Basic background size and is centred in the root.
		RelativeLayout.LayoutParams params_Fondo_Visible = new RelativeLayout.LayoutParams(
				Clase_Configuracion_Alertas_Options_Basic.getAncho_Fondo_Background(),
				Clase_Configuracion_Alertas_Options_Basic.getAlto_Fondo_Background());
		params_Fondo_Visible
				.addRule(RelativeLayout.CENTER_IN_PARENT);
		Fondo_Visible.setLayoutParams(params_Fondo_Visible);

		// Logo Superior
		LinearLayout Fondo_Logo_Superior = new LinearLayout(context);
		RelativeLayout.LayoutParams params_Fondo_Logo_Superior = new RelativeLayout.LayoutParams(
				Clase_Configuracion_Alertas_Options_Basic.getAncho_Fondo_Background(),
				(int) Clase_Configuracion_Alertas_Options_Basic.getAlto_Fondo_Logo_Superior());
		params_Fondo_Logo_Superior
				.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params_Fondo_Logo_Superior
				.addRule(RelativeLayout.CENTER_HORIZONTAL);
		Fondo_Logo_Superior.setLayoutParams(params_Fondo_Logo_Superior);
		Fondo_Logo_Superior.setGravity(Gravity.CENTER_HORIZONTAL);
		Fondo_Visible.addView(Fondo_Logo_Superior);

		// The top logo band dismisses without an answer, as in the other option alerts.
		Fondo_Logo_Superior.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				me.dismiss();
			}
		});

		CacheImageView imageView_Logo_Superior = new CacheImageView(context);
		LinearLayout.LayoutParams lp_imageView_Logo_Superior = new LinearLayout.LayoutParams(
				Clase_Configuracion_Alertas_Options_Basic.getAncho_Fondo_Background(),
				(int) Clase_Configuracion_Alertas_Options_Basic.getAlto_Fondo_Logo_Superior());
		imageView_Logo_Superior.setLayoutParams(lp_imageView_Logo_Superior);
		Fondo_Logo_Superior.addView(imageView_Logo_Superior);
		// The top logo is the NAVIGATION_BAR_LOGO image at the Options_Basic top-logo size.
		Funciones_Utilidades.Obtener_Image_Template(context,
				imageView_Logo_Superior,
				8,
				"NAVIGATION_BAR_LOGO",
				Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context),
				Clase_Configuracion_Alertas_Options_Basic.getAncho_Fondo_Background(),
				(int) Clase_Configuracion_Alertas_Options_Basic.getAlto_Fondo_Logo_Superior(),
				0, 0, 4);

		// Logo Inferior
		LinearLayout Fondo_Logo_Inferior = new LinearLayout(context);
		RelativeLayout.LayoutParams params_Fondo_Logo_Inferior = new RelativeLayout.LayoutParams(
				Clase_Configuracion_Alertas_Options_Basic.getAncho_Fondo_Background(),
				(int) Clase_Configuracion_Alertas_Options_Basic.getAlto_Fondo_Logo_Inferior());
		params_Fondo_Logo_Inferior
				.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		Fondo_Logo_Inferior.setLayoutParams(params_Fondo_Logo_Inferior);
		Fondo_Visible.addView(Fondo_Logo_Inferior);

		Fondo_Logo_Inferior.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				me.dismiss();
			}
		});

		// Alert Background
		RelativeLayout Fondo_alerta = new RelativeLayout(context);
		// Box of the background width and the total height including borders from Options_Basic.
		RelativeLayout.LayoutParams params_Fondo_alerta = new RelativeLayout.LayoutParams(
				Clase_Configuracion_Alertas_Options_Basic.getAncho_Fondo_Background(),
				Clase_Configuracion_Alertas_Options_Basic.getTamanio_Total_Alerta_Con_Bordes());
		Fondo_alerta.setLayoutParams(params_Fondo_alerta);
		// Same anchoring rule as the option alert: top when only the bottom logo has height,
		// bottom when only the top one does, centred otherwise.
		if ((int) Clase_Configuracion_Alertas_Options_Basic.getAlto_Fondo_Logo_Superior() == 0
				&& (int) Clase_Configuracion_Alertas_Options_Basic
						.getAlto_Fondo_Logo_Inferior() != 0)
			params_Fondo_alerta.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		else if ((int) Clase_Configuracion_Alertas_Options_Basic.getAlto_Fondo_Logo_Superior() != 0
				&& (int) Clase_Configuracion_Alertas_Options_Basic
						.getAlto_Fondo_Logo_Inferior() == 0)
			params_Fondo_alerta.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		else
			params_Fondo_alerta.addRule(RelativeLayout.CENTER_IN_PARENT);
		// Border padding from Options_Basic on all four sides.
		Fondo_alerta.setPadding((int) Clase_Configuracion_Alertas_Options_Basic.getMargen_Borde(),
				(int) Clase_Configuracion_Alertas_Options_Basic.getMargen_Borde(),
				(int) Clase_Configuracion_Alertas_Options_Basic.getMargen_Borde(),
				(int) Clase_Configuracion_Alertas_Options_Basic.getMargen_Borde());
		Fondo_Visible.addView(Fondo_alerta);

		// Background image for the box at its full size, borders included.
		Funciones_Utilidades.Obtener_Image_Template(context, Fondo_alerta,
				1,
				Clase_Configuracion_Alertas_Options_Basic.getKey_Imagen_Background(),
				Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context),
				Clase_Configuracion_Alertas_Options_Basic.getAncho_Fondo_Background(),
				Clase_Configuracion_Alertas_Options_Basic.getTamanio_Total_Alerta_Con_Bordes(),
				0, 4);

		// What will happen in front?
		if (Clase_Configuracion_Alertas_Options_Basic.getLogo_Superior_Front())
			Fondo_Logo_Superior.bringToFront();
		// A bottom logo flagged as front is drawn over the box.
		if (Clase_Configuracion_Alertas_Options_Basic.getLogo_Inferior_Front())
			Fondo_Logo_Inferior.bringToFront();

		// Title
		LinearLayout Fondo_Titulo = new LinearLayout(context);
		RelativeLayout.LayoutParams lp_Fondo_Titulo = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				(int) Clase_Configuracion_Alertas_Options_Basic.getAlto_Fondo_Titulo());
		lp_Fondo_Titulo.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		Fondo_Titulo.setLayoutParams(lp_Fondo_Titulo);
		// Anchor id for the message area's BELOW rule.
		Fondo_Titulo.setId(111);
		TextView textView_Titulo = new TextView(context);
		LinearLayout.LayoutParams lp_textView_Titulo = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		textView_Titulo.setLayoutParams(lp_textView_Titulo);
		Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_Options_Basic.getKey_Font_Titulo(),
				textView_Titulo, 4, Gravity.CENTER, 0, 0, 0, 0);
		textView_Titulo.setText(title);
		Fondo_Titulo.addView(textView_Titulo);
		Fondo_alerta.addView(Fondo_Titulo);

		// Message and buttons
		LinearLayout Fondo_Layout_Mensaje = new LinearLayout(context);
		RelativeLayout.LayoutParams lp_Fondo_Layout_Mensaje = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				(int) Clase_Configuracion_Alertas_Options_Basic.getAlto_Fondo_Message());
		lp_Fondo_Layout_Mensaje.addRule(RelativeLayout.BELOW,
				Fondo_Titulo.getId());
		Fondo_Layout_Mensaje.setLayoutParams(lp_Fondo_Layout_Mensaje);
		Fondo_alerta.addView(Fondo_Layout_Mensaje);

		ScrollView ScrollView_Mensaje = new ScrollView(context);
		FrameLayout.LayoutParams lp_ScrollView_Mensaje = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				(int) Clase_Configuracion_Alertas_Options_Basic.getAlto_Fondo_Message());
		ScrollView_Mensaje.setLayoutParams(lp_ScrollView_Mensaje);
		Fondo_Layout_Mensaje.addView(ScrollView_Mensaje);

		LinearLayout Fondo_Message = new LinearLayout(context);
		// The message container wraps its content, so a short message sits at the top of the
		// fixed-height scroll area.
		RelativeLayout.LayoutParams lp_Fondo_Message = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp_Fondo_Message.setMargins(0,
				0,
				0,
				(int) Clase_Configuracion_Alertas_Options_Basic.getAlto_Margen_Mensaje_Botones());
		lp_Fondo_Message.addRule(RelativeLayout.BELOW,
				Fondo_Titulo.getId());
		Fondo_Message.setLayoutParams(lp_Fondo_Message);
		TextView textView_Message = new TextView(context);
		LinearLayout.LayoutParams lp_textView_Message = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		textView_Message.setLayoutParams(lp_textView_Message);
		// Message font key from Options_Basic, always centred.
		Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_Options_Basic.getKey_Font_Mensaje(),
				textView_Message, 4, Gravity.CENTER, 0, 0, 0, 0);
		textView_Message.setText(message);
		Fondo_Message.addView(textView_Message);
		ScrollView_Mensaje.addView(Fondo_Message);

		// Fixed-height button area at the bottom of the box, with its own scroll view.
		LinearLayout Fondo_Botones = new LinearLayout(context);
		RelativeLayout.LayoutParams lp_Fondo_Botones = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				(int) Clase_Configuracion_Alertas_Options_Basic.getAlto_Fondo_Botones());
		lp_Fondo_Botones.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		Fondo_Botones.setLayoutParams(lp_Fondo_Botones);
		Fondo_alerta.addView(Fondo_Botones);

		ScrollView ScrollView_Botones = new ScrollView(context);
		FrameLayout.LayoutParams lp_ScrollView_Botones = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				(int) Clase_Configuracion_Alertas_Options_Basic.getAlto_Fondo_Botones());
		ScrollView_Botones.setLayoutParams(lp_ScrollView_Botones);
		Fondo_Botones.addView(ScrollView_Botones);
		// Buttons in numeric key order, each reporting its own key.
		ScrollView_Botones.addView(VistaArrayBotones_Basic());

		// The root is returned with the visible container as its only child.
		Fondo_root.addView(Fondo_Visible);
		return Fondo_root;
	}

	/**
	 * Builds a sheet pinned to the bottom of the screen from the System configuration: a white box
	 * with title, scrollable message and a button list from VistaArrayBotones_Basic_System, whose
	 * labels and answers come from JSON values in the map. The box is always aligned to the bottom
	 * edge, whatever the logo heights.
	 */
	private View CargarVistaOPTION_SYSTEM(int tipo_vista) {
		// window
		RelativeLayout Fondo_root = new RelativeLayout(context);
		// The root still covers the whole device; only the placement of its child changes.
		RelativeLayout.LayoutParams params_Fondo_root = new RelativeLayout.LayoutParams(
				Utils.getWidthDevice(context),
				Utils.getHeightDevice(context));
		// The root's ALIGN_PARENT_BOTTOM and BOTTOM gravity put the visible container at the
		// bottom edge instead of the middle.
		params_Fondo_root
				.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		Fondo_root.setLayoutParams(params_Fondo_root);
		Fondo_root.setGravity(Gravity.BOTTOM);

		// Visible Background
		RelativeLayout Fondo_Visible = new RelativeLayout(context);
		// The visible container has the System background size and is pinned to the root's bottom.
		RelativeLayout.LayoutParams params_Fondo_Visible = new RelativeLayout.LayoutParams(
				Clase_Configuracion_Alertas_System.getAncho_Fondo_Background(),
				Clase_Configuracion_Alertas_System.getAlto_Fondo_Background());
		params_Fondo_Visible
				.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		Fondo_Visible.setLayoutParams(params_Fondo_Visible);

		// Logo Superior
		LinearLayout Fondo_Logo_Superior = new LinearLayout(context);
		RelativeLayout.LayoutParams params_Fondo_Logo_Superior = new RelativeLayout.LayoutParams(
				Clase_Configuracion_Alertas_System.getAncho_Fondo_Background(),
				(int) Clase_Configuracion_Alertas_System.getAlto_Fondo_Logo_Superior());
		params_Fondo_Logo_Superior
				.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params_Fondo_Logo_Superior
				.addRule(RelativeLayout.CENTER_HORIZONTAL);
		Fondo_Logo_Superior.setLayoutParams(params_Fondo_Logo_Superior);
		Fondo_Logo_Superior.setGravity(Gravity.CENTER_HORIZONTAL);
		Fondo_Visible.addView(Fondo_Logo_Superior);

		// Both logo bands dismiss on tap, the only way to close the sheet without pressing a
		// button.
		Fondo_Logo_Superior.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				me.dismiss();
			}
		});

		// Logo Inferior
		LinearLayout Fondo_Logo_Inferior = new LinearLayout(context);
		RelativeLayout.LayoutParams params_Fondo_Logo_Inferior = new RelativeLayout.LayoutParams(
				Clase_Configuracion_Alertas_System.getAncho_Fondo_Background(),
				(int) Clase_Configuracion_Alertas_System.getAlto_Fondo_Logo_Inferior());
		params_Fondo_Logo_Inferior
				.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		Fondo_Logo_Inferior.setLayoutParams(params_Fondo_Logo_Inferior);
		Fondo_Visible.addView(Fondo_Logo_Inferior);

		// Bottom band dismiss handler, the same as the top one.
		Fondo_Logo_Inferior.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				me.dismiss();
			}
		});

		// Alert Background
		RelativeLayout Fondo_alerta = new RelativeLayout(context);
		RelativeLayout.LayoutParams params_Fondo_alerta = new RelativeLayout.LayoutParams(
				Clase_Configuracion_Alertas_System.getAncho_Fondo_Background(),
				Clase_Configuracion_Alertas_System.getTamanio_Total_Alerta_Con_Bordes());
		Fondo_alerta.setLayoutParams(params_Fondo_alerta);
		// White under the background image, so the sheet stays opaque while that image is still
		// missing.
		Fondo_alerta.setBackgroundColor(Color.WHITE);

		// Always bottom-aligned; the logo-height rule of the option alerts does not apply to this
		// sheet.
		params_Fondo_alerta.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		Fondo_alerta.setPadding((int) Clase_Configuracion_Alertas_System.getMargen_Borde(),
				(int) Clase_Configuracion_Alertas_System.getMargen_Borde(),
				(int) Clase_Configuracion_Alertas_System.getMargen_Borde(),
				(int) Clase_Configuracion_Alertas_System.getMargen_Borde());
		Fondo_Visible.addView(Fondo_alerta);

		// The System configuration's background key supplies the sheet image at its full size.
		Funciones_Utilidades.Obtener_Image_Template(context, Fondo_alerta,
				1,
				Clase_Configuracion_Alertas_System.getKey_Imagen_Background(),
				Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context),
				Clase_Configuracion_Alertas_System.getAncho_Fondo_Background(),
				Clase_Configuracion_Alertas_System.getTamanio_Total_Alerta_Con_Bordes(),
				0, 4);

		// What will happen in front?
		if (Clase_Configuracion_Alertas_System.getLogo_Superior_Front())
			Fondo_Logo_Superior.bringToFront();
		// A bottom logo flagged as front is drawn over the sheet.
		if (Clase_Configuracion_Alertas_System.getLogo_Inferior_Front())
			Fondo_Logo_Inferior.bringToFront();

		// Title
		LinearLayout Fondo_Titulo = new LinearLayout(context);
		RelativeLayout.LayoutParams lp_Fondo_Titulo = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				(int) Clase_Configuracion_Alertas_System.getAlto_Fondo_Titulo());
		lp_Fondo_Titulo.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		Fondo_Titulo.setLayoutParams(lp_Fondo_Titulo);
		Fondo_Titulo.setId(111);
		TextView textView_Titulo = new TextView(context);
		LinearLayout.LayoutParams lp_textView_Titulo = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		textView_Titulo.setLayoutParams(lp_textView_Titulo);
		// The colour is set before Pon_Atributos_texto runs, so any colour that helper applies
		// from the font key takes its place.
		textView_Titulo.setTextColor(Color.BLACK);
		Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_System.getKey_Font_Titulo(),
				textView_Titulo, 4, Gravity.CENTER, 0, 0, 0, 0);
		textView_Titulo.setText(title);
		Fondo_Titulo.addView(textView_Titulo);
		Fondo_alerta.addView(Fondo_Titulo);

		// Message and buttons
		LinearLayout Fondo_Layout_Mensaje = new LinearLayout(context);
		RelativeLayout.LayoutParams lp_Fondo_Layout_Mensaje = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				(int) Clase_Configuracion_Alertas_System.getAlto_Fondo_Message());
		lp_Fondo_Layout_Mensaje.addRule(RelativeLayout.BELOW,
				Fondo_Titulo.getId());
		Fondo_Layout_Mensaje.setLayoutParams(lp_Fondo_Layout_Mensaje);
		Fondo_alerta.addView(Fondo_Layout_Mensaje);

		ScrollView ScrollView_Mensaje = new ScrollView(context);
		FrameLayout.LayoutParams lp_ScrollView_Mensaje = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				(int) Clase_Configuracion_Alertas_System.getAlto_Fondo_Message());
		ScrollView_Mensaje.setLayoutParams(lp_ScrollView_Mensaje);
		Fondo_Layout_Mensaje.addView(ScrollView_Mensaje);

		LinearLayout Fondo_Message = new LinearLayout(context);
		// The message container wraps its content, as in the other list alerts.
		RelativeLayout.LayoutParams lp_Fondo_Message = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp_Fondo_Message.setMargins(0,
				0,
				0,
				(int) Clase_Configuracion_Alertas_System.getAlto_Margen_Mensaje_Botones());
		lp_Fondo_Message.addRule(RelativeLayout.BELOW,
				Fondo_Titulo.getId());
		Fondo_Message.setLayoutParams(lp_Fondo_Message);
		TextView textView_Message = new TextView(context);
		LinearLayout.LayoutParams lp_textView_Message = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		textView_Message.setLayoutParams(lp_textView_Message);
		// Dark grey message text, set before the font-key call just like the title colour.
		textView_Message.setTextColor(Color.DKGRAY);
		Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_System.getKey_Font_Mensaje(),
				textView_Message, 4, Gravity.CENTER, 0, 0, 0, 0);
		textView_Message.setText(message);
		Fondo_Message.addView(textView_Message);
		ScrollView_Mensaje.addView(Fondo_Message);

		// Fixed-height button area pinned to the bottom of the sheet.
		LinearLayout Fondo_Botones = new LinearLayout(context);
		RelativeLayout.LayoutParams lp_Fondo_Botones = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				(int) Clase_Configuracion_Alertas_System.getAlto_Fondo_Botones());
		lp_Fondo_Botones.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		Fondo_Botones.setLayoutParams(lp_Fondo_Botones);
		Fondo_alerta.addView(Fondo_Botones);

		ScrollView ScrollView_Botones = new ScrollView(context);
		FrameLayout.LayoutParams lp_ScrollView_Botones = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				(int) Clase_Configuracion_Alertas_System.getAlto_Fondo_Botones());
		ScrollView_Botones.setLayoutParams(lp_ScrollView_Botones);
		Fondo_Botones.addView(ScrollView_Botones);
		// Buttons built from the JSON values; see VistaArrayBotones_Basic_System for labels and
		// answers.
		ScrollView_Botones.addView(VistaArrayBotones_Basic_System());

		Fondo_root.addView(Fondo_Visible);
		return Fondo_root;
	}


	/**
	 * Builds the buttons in numeric key order through Array_Valores_Botones: position i shows the
	 * label for the i-th smallest key and, when clicked, sends that key parsed as an integer to
	 * ManagerInterno.OptionButtonControl. Example: keys "1", "2", "10" give buttons in the order
	 * 1, 2, 10, and the third reports 10. Keys must be integer strings: "1.5" sorts fine but makes
	 * Integer.valueOf throw NumberFormatException on click.
	 */
	public View VistaArrayBotones_Basic() {

		LinearLayout Fondo_VistaArrayBotones = new LinearLayout(context);

		// Params de fondo de todo
		LinearLayout.LayoutParams params_Fondo_Fondo_VistaArrayBotones = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		Fondo_VistaArrayBotones.setLayoutParams(params_Fondo_Fondo_VistaArrayBotones);
		// Buttons stack vertically in the order of Array_Valores_Botones.
		Fondo_VistaArrayBotones.setOrientation(LinearLayout.VERTICAL);
		Fondo_VistaArrayBotones.setGravity(Gravity.LEFT);

		// Botones.size() equals the length of Array_Valores_Botones as long as the map is not
		// changed after init.
		for (int i = 0; i < Botones.size(); i++) {
			// Final copy of the index for the click listener, which reads Array_Valores_Botones at
			// click time.
			final int pos = i;
			final LinearLayout Fondo_Boton = new LinearLayout(context);

			// Full-width button of the Options_Basic single-button height.
			LinearLayout.LayoutParams lp_Fondo_Boton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) Clase_Configuracion_Alertas_Options_Basic.getAlto_Fondo_Boton());
			// Side margins and a top gap from Options_Basic; the top gap repeats between buttons.
			lp_Fondo_Boton.setMargins((int) Clase_Configuracion_Alertas_Options_Basic.getMargen_Laterales_Botones(), (int) Clase_Configuracion_Alertas_Options_Basic.getAlto_Margen_Mensaje_Botones(), (int) Clase_Configuracion_Alertas_Options_Basic.getMargen_Laterales_Botones(), 0);
			Fondo_Boton.setLayoutParams(lp_Fondo_Boton);

			Fondo_Boton.setOrientation(LinearLayout.VERTICAL);
			Fondo_Boton.setGravity(Gravity.LEFT);

			// Normal button image from Options_Basic; the touch listener swaps in the focus image
			// while pressed.
			Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton, 2, Clase_Configuracion_Alertas_Options_Basic.getKey_Imagen_Button(), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), (int) Clase_Configuracion_Alertas_Options_Basic.getAnchoBoton(),
					(int) Clase_Configuracion_Alertas_Options_Basic.getAlto_Fondo_Boton(), 0, 0x4);

			// Cambia la imagen del boton mientras esta pulsado
			Fondo_Boton.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {

					// Only the image changes during a press; the label keeps its font.
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton, 2, Clase_Configuracion_Alertas_Options_Basic.getKey_Imagen_Button_foco(), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), (int) Clase_Configuracion_Alertas_Options_Basic.getAnchoBoton(),
								(int) Clase_Configuracion_Alertas_Options_Basic.getAlto_Fondo_Boton(), 0, 0x0);

					} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {

						Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton, 2, Clase_Configuracion_Alertas_Options_Basic.getKey_Imagen_Button(), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), (int) Clase_Configuracion_Alertas_Options_Basic.getAnchoBoton(),
								(int) Clase_Configuracion_Alertas_Options_Basic.getAlto_Fondo_Boton(), 0, 0);
					}

					// Returning false keeps the click listener working after ACTION_UP.
					return false;
				}
			});

			/*
			 * click en botones para ejecutar toda la logica
			 */
			Fondo_Boton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View arg0) {
					// Reports the key itself, not the position, so gaps such as keys 1, 3, 7 reach
					// the receiver unchanged. response_Alert is not consulted here.
					ManagerInterno.OptionButtonControl(identificador, Integer.valueOf(Array_Valores_Botones[pos]));
					// Dismisses right after reporting, on the same call.
					me.dismiss();
				}
			});

			TextView textView_boton = new TextView(context);
			LinearLayout.LayoutParams lp_textView_boton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			textView_boton.setLayoutParams(lp_textView_boton);

			Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_Options_Basic.getKey_Font_Button(), textView_boton, 4, Gravity.CENTER, 0, 0, 0, 0);

			// The label lookup uses the same sorted key as the click, so text and reported value
			// always match.
			textView_boton.setText(Funciones_Utilidades.Obtener_String_Key(context, Botones.get(Array_Valores_Botones[pos])));
			Fondo_Boton.addView(textView_boton);

			Fondo_VistaArrayBotones.addView(Fondo_Boton);

		}
		// The column wraps its buttons and is scrolled by the caller's scroll view.
		return Fondo_VistaArrayBotones;
	}


	/**
	 * Builds buttons whose map values are JSON objects. The label is the object's "label_value"
	 * only when its "tipo" is "booking"; any other tipo, a missing field, or text that is not JSON
	 * leaves the label empty. A click reports the 0-based position in numeric key order together
	 * with the raw JSON text: to Response_Alert when present, otherwise to
	 * ManagerInterno.OptionTabButtonActionExtends.
	 */
	public View VistaArrayBotones_Basic_System() {

		LinearLayout Fondo_VistaArrayBotones = new LinearLayout(context);

		// Params de fondo de todo
		LinearLayout.LayoutParams params_Fondo_Fondo_VistaArrayBotones = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		Fondo_VistaArrayBotones.setLayoutParams(params_Fondo_Fondo_VistaArrayBotones);
		Fondo_VistaArrayBotones.setOrientation(LinearLayout.VERTICAL);
		Fondo_VistaArrayBotones.setGravity(Gravity.LEFT);

		// Iterates positions; Array_Valores_Botones translates each position into a map key in
		// numeric order.
		for (int i = 0; i < Botones.size(); i++) {
			final int pos = i;
			final LinearLayout Fondo_Boton = new LinearLayout(context);

			// Button sizes and margins come from the System configuration.
			LinearLayout.LayoutParams lp_Fondo_Boton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) Clase_Configuracion_Alertas_System.getAlto_Fondo_Boton());
			lp_Fondo_Boton.setMargins((int) Clase_Configuracion_Alertas_System.getMargen_Laterales_Botones(), (int) Clase_Configuracion_Alertas_System.getAlto_Margen_Mensaje_Botones(), (int) Clase_Configuracion_Alertas_System.getMargen_Laterales_Botones(), 0);
			Fondo_Boton.setLayoutParams(lp_Fondo_Boton);

			Fondo_Boton.setOrientation(LinearLayout.VERTICAL);
			Fondo_Boton.setGravity(Gravity.LEFT);

			// Normal button image from the System configuration; the touch listener swaps it while
			// pressed.
			Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton, 2, Clase_Configuracion_Alertas_System.getKey_Imagen_Button(), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), (int) Clase_Configuracion_Alertas_System.getAnchoBoton(),
					(int) Clase_Configuracion_Alertas_System.getAlto_Fondo_Boton(), 0, 0x4);

			// Cambia la imagen del boton mientras esta pulsado
			Fondo_Boton.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {

					// Image swap only, with the System configuration's focus key.
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton, 2, Clase_Configuracion_Alertas_System.getKey_Imagen_Button_foco(), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), (int) Clase_Configuracion_Alertas_System.getAnchoBoton(),
								(int) Clase_Configuracion_Alertas_System.getAlto_Fondo_Boton(), 0, 0x0);

					} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {

						Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton, 2, Clase_Configuracion_Alertas_System.getKey_Imagen_Button(), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), (int) Clase_Configuracion_Alertas_System.getAnchoBoton(),
								(int) Clase_Configuracion_Alertas_System.getAlto_Fondo_Boton(), 0, 0);
					}

					return false;
				}
			});

			// Starts empty so a failed parse or a non-booking entry still yields a button, only
			// without text.
			String key_name_json = "";

			// El texto del boton solo se toma de las opciones de tipo "booking"
			try {
				// Each value is parsed anew for its label; the click handler below passes the
				// unparsed text instead.
				JSONObject json_alert = new JSONObject(Botones.get(Array_Valores_Botones[pos]));
				// getString throws JSONException when "tipo" is missing, which the catch handles
				// the same way as text that is not JSON.
				if (json_alert.getString("tipo").equals("booking")) {
					key_name_json = json_alert.getString("label_value");
				}
			} catch (JSONException e) {
				// The exception is printed and the button is still built, with an empty label.
				e.printStackTrace();
			}

			// Debug logging of the label, id, value and position under the PRUEBA_JSON tag.
			Log.d("PRUEBA_JSON","key_name_json: "+key_name_json);
			Log.d("PRUEBA_JSON","identificador: "+identificador);
			Log.d("PRUEBA_JSON","Array_Valores_Botones[pos]: "+Botones.get(Array_Valores_Botones[pos]));
			Log.d("PRUEBA_JSON","POS: "+pos);

			// Se pasan las respuestas de los dialogs al objeto response_Alert si existe
			Fondo_Boton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View arg0) {
					// This list builder honours response_Alert. Example: keys "1" and "2", second
					// button clicked: the receiver gets position 1 and the JSON text stored under
					// "2".
					if (response_Alert != null) {
						// Called from onClick on the main thread, so runOnUiThread runs the
						// callback and dismiss at once.
						me.getActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Log.d("PRUEBA_JSON","response_Alert response_Alert  Array_Valores_Botones[pos]: "+Botones.get(Array_Valores_Botones[pos]));
								// The position is 0-based, unlike VistaArrayBotones, which reports
								// 1-based numbers.
								response_Alert.onResponse_alert( identificador, pos,Botones.get(Array_Valores_Botones[pos]));
								me.dismiss();
							}
						});

					} else {
						// Without a callback the same position and JSON text go to ManagerInterno,
						// then the dialog closes.
						ManagerInterno.OptionTabButtonActionExtends(identificador,pos,Botones.get(Array_Valores_Botones[pos]));
						me.dismiss();
					}
				}
			});

			TextView textView_boton = new TextView(context);
			LinearLayout.LayoutParams lp_textView_boton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			textView_boton.setLayoutParams(lp_textView_boton);

			// Dark grey before the font-key call, which may set its own colour afterwards.
			textView_boton.setTextColor(Color.DKGRAY);
			Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_System.getKey_Font_Button(), textView_boton, 4, Gravity.CENTER, 0, 0, 0, 0);

			// The label is the booking label or empty; the JSON text itself is never shown.
			textView_boton.setText(key_name_json);
			Fondo_Boton.addView(textView_boton);

			Fondo_VistaArrayBotones.addView(Fondo_Boton);

		}
		return Fondo_VistaArrayBotones;
	}




	///////////////////calendar/////

	public View CargarVistaCALENDAR(final int tipo_vista) {

		// Assembles the calendar view's parts: a full-screen centred root, a container sized from
		// Options_Basic, and inside it an alert box that takes its size, padding and background
		// from the System configuration, aligned to the container's bottom.
		RelativeLayout Fondo_root = new RelativeLayout(context);
		RelativeLayout.LayoutParams params_Fondo_root = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
		params_Fondo_root.addRule(RelativeLayout.CENTER_IN_PARENT);
		Fondo_root.setLayoutParams(params_Fondo_root);
		Fondo_root.setGravity(Gravity.CENTER);

		// The container is centred in the root and sized from Options_Basic.
		RelativeLayout Fondo_Visible = new RelativeLayout(context);
		RelativeLayout.LayoutParams params_Fondo_Visible = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Options_Basic.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_Options_Basic.getAlto_Fondo_Background());
		params_Fondo_Visible.addRule(RelativeLayout.CENTER_IN_PARENT);
		Fondo_Visible.setLayoutParams(params_Fondo_Visible);

		// The box's width and height come from the System configuration, not Options_Basic.
		RelativeLayout Fondo_alerta = new RelativeLayout(context);
		RelativeLayout.LayoutParams params_Fondo_alerta = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_System.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_System.getTamanio_Total_Alerta_Con_Bordes());
		Fondo_alerta.setLayoutParams(params_Fondo_alerta);
		// The rule pins the box to the container's bottom edge.
		params_Fondo_alerta.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		Fondo_alerta.setPadding((int) Clase_Configuracion_Alertas_System.getMargen_Borde(), (int) Clase_Configuracion_Alertas_System.getMargen_Borde(), (int) Clase_Configuracion_Alertas_System.getMargen_Borde(),
				(int) Clase_Configuracion_Alertas_System.getMargen_Borde());

		Fondo_Visible.addView(Fondo_alerta);

		// Background image from the System configuration at the box's full size.
		Funciones_Utilidades.Obtener_Image_Template(context, Fondo_alerta, 1, Clase_Configuracion_Alertas_System.getKey_Imagen_Background(), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context),
				Clase_Configuracion_Alertas_System.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_System.getTamanio_Total_Alerta_Con_Bordes(), 0, 0x4);

		// The root is what inflateMe receives for this type.
		return Fondo_root;

	}

	///////////////////////////////TIME////////////////////////////////
	////////////////////////////////////////////////////////////////////

	public View CargarVistaTIME(final int tipo_vista) {

		// Builds the same parts as the calendar view, with identical sizes and keys; only the
		// window animation that inflateMe assigns is different.
		RelativeLayout Fondo_root = new RelativeLayout(context);
		RelativeLayout.LayoutParams params_Fondo_root = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
		params_Fondo_root.addRule(RelativeLayout.CENTER_IN_PARENT);
		Fondo_root.setLayoutParams(params_Fondo_root);
		Fondo_root.setGravity(Gravity.CENTER);

		RelativeLayout Fondo_Visible = new RelativeLayout(context);
		RelativeLayout.LayoutParams params_Fondo_Visible = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Options_Basic.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_Options_Basic.getAlto_Fondo_Background());
		params_Fondo_Visible.addRule(RelativeLayout.CENTER_IN_PARENT);
		Fondo_Visible.setLayoutParams(params_Fondo_Visible);

		// Same System-sized box aligned to the container's bottom, as in the calendar view.
		RelativeLayout Fondo_alerta = new RelativeLayout(context);
		RelativeLayout.LayoutParams params_Fondo_alerta = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_System.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_System.getTamanio_Total_Alerta_Con_Bordes());
		Fondo_alerta.setLayoutParams(params_Fondo_alerta);
		params_Fondo_alerta.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		Fondo_alerta.setPadding((int) Clase_Configuracion_Alertas_System.getMargen_Borde(), (int) Clase_Configuracion_Alertas_System.getMargen_Borde(), (int) Clase_Configuracion_Alertas_System.getMargen_Borde(),
				(int) Clase_Configuracion_Alertas_System.getMargen_Borde());

		Fondo_Visible.addView(Fondo_alerta);

		Funciones_Utilidades.Obtener_Image_Template(context, Fondo_alerta, 1, Clase_Configuracion_Alertas_System.getKey_Imagen_Background(), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context),
				Clase_Configuracion_Alertas_System.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_System.getTamanio_Total_Alerta_Con_Bordes(), 0, 0x4);

		// The root is returned to inflateMe.
		return Fondo_root;

	}
	
	
	/**
	 * Builds an alert with an editable message: an EditText on a light grey background, prefilled
	 * with message, in a fixed-height scroll area. With one map entry the OK button sends 1
	 * through OptionButtonControl without the text; with two, Yes sends 1 with an empty string and
	 * No sends 2 with the edited text. Tapping a logo band dismisses without an answer.
	 */
	private View CargarAlertaEditCustom(int tipo_vista, int tipo_botones){
		RelativeLayout Fondo_root=new RelativeLayout(context);
		RelativeLayout.LayoutParams params_Fondo_root=new RelativeLayout.LayoutParams(Utils.getWidthDevice(context),Utils.getHeightDevice(context));
		Fondo_root.setLayoutParams(params_Fondo_root);
		// CENTER_VERTICAL combined with CENTER_HORIZONTAL is the same as CENTER: the visible
		// container sits in the middle of the screen.
		Fondo_root.setGravity(Gravity.CENTER_VERTICAL|Gravity.CENTER_HORIZONTAL);
		
			// Visible container sized from the Edit configuration.
			RelativeLayout Fondo_Visible=new RelativeLayout(context);
			RelativeLayout.LayoutParams params_Fondo_Visible=new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Edit.getAncho_Fondo_Background(),Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Background());
			Fondo_Visible.setLayoutParams(params_Fondo_Visible);

				LinearLayout Fondo_Logo_Superior=new LinearLayout(context);//contendra la imagen personalizada
				RelativeLayout.LayoutParams params_Fondo_Logo_Superior=new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Edit.getAncho_Fondo_Background(),(int)Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Logo_Superior());
				params_Fondo_Logo_Superior.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				params_Fondo_Logo_Superior.addRule(RelativeLayout.CENTER_HORIZONTAL);
				Fondo_Logo_Superior.setLayoutParams(params_Fondo_Logo_Superior);
				Fondo_Logo_Superior.setGravity(Gravity.CENTER_HORIZONTAL);
				Fondo_Visible.addView(Fondo_Logo_Superior);
				// The top band dismisses on tap; the non-cancelable variant leaves out these
				// listeners.
				Fondo_Logo_Superior.setOnClickListener(new View.OnClickListener(){	
					@Override
					public void onClick(View arg0) {	
						me.dismiss();
					}				
				});
				
					CacheImageView imageView_Logo_Superior =new CacheImageView(context);
					LinearLayout.LayoutParams lp_imageView_Logo_Superior =new LinearLayout.LayoutParams(Clase_Configuracion_Alertas_Edit.getAncho_Fondo_Background(),(int)Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Logo_Superior());
					imageView_Logo_Superior.setLayoutParams(lp_imageView_Logo_Superior);
					Fondo_Logo_Superior.addView(imageView_Logo_Superior);
				
					// Top logo from the fixed NAVIGATION_BAR_LOGO key at the Edit configuration's
					// size.
					Funciones_Utilidades.Obtener_Image_Template(context, imageView_Logo_Superior, 8, "NAVIGATION_BAR_LOGO",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,context),Clase_Configuracion_Alertas_Edit.getAncho_Fondo_Background(), (int)Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Logo_Superior(), 0, 0, 4);
				
				LinearLayout Fondo_Logo_Inferior=new LinearLayout(context);//contendra la imagen personalizada
				RelativeLayout.LayoutParams params_Fondo_Logo_Inferior=new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Edit.getAncho_Fondo_Background(),(int)Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Logo_Inferior());
				params_Fondo_Logo_Inferior.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
								Fondo_Logo_Inferior.setLayoutParams(params_Fondo_Logo_Inferior);
				Fondo_Visible.addView(Fondo_Logo_Inferior);
				// The bottom band dismisses too, discarding any text typed so far.
				Fondo_Logo_Inferior.setOnClickListener(new View.OnClickListener(){	
					@Override
					public void onClick(View arg0) {	
						me.dismiss();
					}				
				});
				
					
				
				// Box sized to the Edit configuration's total height including borders and centred
				// in the container.
				RelativeLayout Fondo_alerta=new RelativeLayout(context);//fondo background, con los bordes dentro de este
				RelativeLayout.LayoutParams params_Fondo_alerta=new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Edit.getAncho_Fondo_Background(),Clase_Configuracion_Alertas_Edit.getTamanio_Total_Alerta_Con_Bordes());
				Fondo_alerta.setLayoutParams(params_Fondo_alerta);
				// Centring is the only anchoring used; the logo-height rule of the option alerts
				// does not apply here.
				params_Fondo_alerta.addRule(RelativeLayout.CENTER_IN_PARENT);//para que quede en el centro
				Fondo_alerta.setPadding((int)Clase_Configuracion_Alertas_Edit.getMargen_Borde(),(int)Clase_Configuracion_Alertas_Edit.getMargen_Borde(),(int)Clase_Configuracion_Alertas_Edit.getMargen_Borde(),(int)Clase_Configuracion_Alertas_Edit.getMargen_Borde());
				Fondo_Visible.addView(Fondo_alerta);

					
					// Background image from the Edit configuration at the box's full size.
					Funciones_Utilidades.Obtener_Image_Template(context, Fondo_alerta, 1,Clase_Configuracion_Alertas_Edit.getKey_Imagen_Background(),Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,context),Clase_Configuracion_Alertas_Edit.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_Edit.getTamanio_Total_Alerta_Con_Bordes(), 0 ,4);

				// Logos flagged as front are drawn above the box.
				if(Clase_Configuracion_Alertas_Edit.getLogo_Superior_Front()) Fondo_Logo_Superior.bringToFront();
				if(Clase_Configuracion_Alertas_Edit.getLogo_Inferior_Front()) Fondo_Logo_Inferior.bringToFront();
				LinearLayout Fondo_Titulo=new LinearLayout(context);//contendra el texto del titulo
				RelativeLayout.LayoutParams lp_Fondo_Titulo=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,(int)(Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Titulo()));
				lp_Fondo_Titulo.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				Fondo_Titulo.setLayoutParams(lp_Fondo_Titulo);
				// Anchor id for the BELOW rules of the message containers.
				Fondo_Titulo.setId(111);
				
					TextView textView_Titulo=new TextView(context);
					LinearLayout.LayoutParams lp_textView_Titulo=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
					textView_Titulo.setLayoutParams(lp_textView_Titulo);
					Funciones_Utilidades.Pon_Atributos_texto(context,Clase_Configuracion_Alertas_Edit.getKey_Font_Titulo(), textView_Titulo, 4, Gravity.CENTER,0,0,0,0);
					textView_Titulo.setText(title);
				Fondo_Titulo.addView(textView_Titulo);
				Fondo_alerta.addView(Fondo_Titulo);
		
				
				// Fixed-height message area under the title, with its content centred.
				LinearLayout Fondo_Layout_Mensaje=new LinearLayout(context);//contendrá el scroll del mensaje
				RelativeLayout.LayoutParams lp_Fondo_Layout_Mensaje=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Message());
				lp_Fondo_Layout_Mensaje.addRule(RelativeLayout.BELOW, Fondo_Titulo.getId());
				Fondo_Layout_Mensaje.setLayoutParams(lp_Fondo_Layout_Mensaje);
				// CENTER gravity centres the scroll view inside the message area.
				Fondo_Layout_Mensaje.setGravity(Gravity.CENTER);
				Fondo_alerta.addView(Fondo_Layout_Mensaje);
				
				ScrollView ScrollView_Mensaje=new ScrollView(context);
				FrameLayout.LayoutParams lp_ScrollView_Mensaje=new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Message());
				ScrollView_Mensaje.setLayoutParams(lp_ScrollView_Mensaje);
				Fondo_Layout_Mensaje.addView(ScrollView_Mensaje);
				
				// The edit field's container has the message height, so the field fills the scroll
				// window.
				LinearLayout Fondo_Message=new LinearLayout(context);//contendrá el texto editable del mensaje
				RelativeLayout.LayoutParams lp_Fondo_Message=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Message());
				
				// Centres the edit field inside its container.
				Fondo_Message.setGravity(Gravity.CENTER);
				lp_Fondo_Message.setMargins(0, 0,0, (int)Clase_Configuracion_Alertas_Edit.getAlto_Margen_Mensaje_Botones());
				lp_Fondo_Message.addRule(RelativeLayout.BELOW, Fondo_Titulo.getId());
				Fondo_Message.setLayoutParams(lp_Fondo_Message);
				
					// The text is read when No is pressed, not copied now, so the receiver gets
					// whatever the user typed.
					final EditText textView_Message=new EditText(context);
					// The field is exactly the message height, keeping it inside the scroll
					// window.
					LinearLayout.LayoutParams lp_textView_Message=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Message());
					textView_Message.setLayoutParams(lp_textView_Message);
					Funciones_Utilidades.Pon_Atributos_texto(context,Clase_Configuracion_Alertas_Edit.getKey_Font_Mensaje(), textView_Message, 4, Gravity.CENTER,0,0,0,0);
					// Light grey marks the editable area against the alert's background image.
					textView_Message.setBackgroundColor(Color.LTGRAY);
					textView_Message.setText(message);
				Fondo_Message.addView(textView_Message);
				ScrollView_Mensaje.addView(Fondo_Message);
				

				// Button count is the map size: 1 gives OK, 2 gives Yes and No; with any other
				// count the switch builds nothing, since it has no default case.
				switch(tipo_botones){
				// Single OK button centred on the bottom edge.
				case 1:
						final LinearLayout Fondo_Boton_OK=new LinearLayout(context);
						RelativeLayout.LayoutParams lp_Fondo_Boton_OK=new RelativeLayout.LayoutParams((int)Clase_Configuracion_Alertas_Edit.getAnchoBoton(),(int)Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones());
						lp_Fondo_Boton_OK.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
						lp_Fondo_Boton_OK.addRule(RelativeLayout.CENTER_IN_PARENT);
						Fondo_Boton_OK.setOrientation(LinearLayout.VERTICAL);
						lp_Fondo_Boton_OK.setMargins((int)Clase_Configuracion_Alertas_Edit.getMargen_Laterales_Botones(),0,(int)Clase_Configuracion_Alertas_Edit.getMargen_Laterales_Botones(),0);
						Fondo_Boton_OK.setLayoutParams(lp_Fondo_Boton_OK);
						
						Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_OK, 2,Clase_Configuracion_Alertas_Edit.getKey_Imagen_Button_OK(),Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,context),(int)Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int)Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones(), 0 ,4);
						
							final TextView textView_boton_OK=new TextView(context);
							LinearLayout.LayoutParams lp_textView_boton_OK=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
							textView_boton_OK.setLayoutParams(lp_textView_boton_OK);
							Funciones_Utilidades.Pon_Atributos_texto(context,Clase_Configuracion_Alertas_Edit.getKey_Font_Button_OK(), textView_boton_OK, 4, Gravity.CENTER,0,0,0,0);
							// The OK label comes from the map key "1".
							textView_boton_OK.setText(Funciones_Utilidades.Obtener_String_Key(context, Botones.get("1")));
							
							// Same press feedback as the standard alert, with the Edit
							// configuration's font and image keys.
							Fondo_Boton_OK.setOnTouchListener(new View.OnTouchListener() {
								@Override
								public boolean onTouch(View v, MotionEvent event) {
									if (event.getAction() == MotionEvent.ACTION_DOWN) {
										  // cambio de color Fondo
										Funciones_Utilidades.Pon_Atributos_texto(context,Clase_Configuracion_Alertas_Edit.getKey_Font_Button_OK_Foco(), textView_boton_OK, 4, Gravity.CENTER,0,0,0,0);
										Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_OK, 2,Clase_Configuracion_Alertas_Edit.getKey_Imagen_Button_foco_OK(),Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,context),(int)Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int)Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones(), 0 ,0);

									} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
										Funciones_Utilidades.Pon_Atributos_texto(context,Clase_Configuracion_Alertas_Edit.getKey_Font_Button_OK(), textView_boton_OK, 4, Gravity.CENTER,0,0,0,0);
										Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_OK, 2,Clase_Configuracion_Alertas_Edit.getKey_Imagen_Button_OK(),Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,context),(int)Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int)Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones(), 0 ,0);
									}
									return false;
								}
							});
							// OK sends answer 1 and closes; it never consults response_Alert.
							Fondo_Boton_OK.setOnClickListener(new View.OnClickListener(){	
								@Override
								public void onClick(View arg0) {	
									// The OK answer carries no text, so whatever was typed is
									// dropped.
									ManagerInterno.OptionButtonControl(identificador,1);
									me.dismiss();
								}				
							});
							
							
							Fondo_Boton_OK.addView(textView_boton_OK);
						Fondo_alerta.addView(Fondo_Boton_OK);
						break;
				// Two entries: Yes on the left, No on the right.
				case 2:

					
					final LinearLayout Fondo_Boton_Yes=new LinearLayout(context);//contendrá su imagen de fondo
					RelativeLayout.LayoutParams lp_Fondo_Boton_Yes=new RelativeLayout.LayoutParams((int)Clase_Configuracion_Alertas_Edit.getAnchoBoton(),(int)Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones());
					lp_Fondo_Boton_Yes.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					lp_Fondo_Boton_Yes.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					lp_Fondo_Boton_Yes.setMargins((int)Clase_Configuracion_Alertas_Edit.getMargen_Laterales_Botones(), 0, 0, 0);
					Fondo_Boton_Yes.setLayoutParams(lp_Fondo_Boton_Yes);
					
					Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_Yes, 2,Clase_Configuracion_Alertas_Edit.getKey_Imagen_Button_YES(),Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,context),(int)Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int)Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones(), 0 ,4);
					
						final TextView textView_boton_Yes=new TextView(context);
						LinearLayout.LayoutParams lp_textView_boton_Yes=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
						textView_boton_Yes.setLayoutParams(lp_textView_boton_Yes);
						Funciones_Utilidades.Pon_Atributos_texto(context,Clase_Configuracion_Alertas_Edit.getKey_Font_Button_YES(), textView_boton_Yes, 4, Gravity.CENTER,0,0,0,0);
						// The Yes label comes from key "1"; No reads key "2" further down.
						textView_boton_Yes.setText(Funciones_Utilidades.Obtener_String_Key(context, Botones.get("1")));
						
						// Press feedback with the YES font and image keys and their focus
						// variants.
						Fondo_Boton_Yes.setOnTouchListener(new View.OnTouchListener() {
							@Override
							public boolean onTouch(View v, MotionEvent event) {
								if (event.getAction() == MotionEvent.ACTION_DOWN) {
									Funciones_Utilidades.Pon_Atributos_texto(context,Clase_Configuracion_Alertas_Edit.getKey_Font_Button_YES_Foco(), textView_boton_Yes, 4, Gravity.CENTER,0,0,0,0);
									  // cambio de color Fondo
									Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_Yes, 2,Clase_Configuracion_Alertas_Edit.getKey_Imagen_Button_foco_YES(),Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,context),(int)Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int)Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones(), 0 ,0);
								} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
									Funciones_Utilidades.Pon_Atributos_texto(context,Clase_Configuracion_Alertas_Edit.getKey_Font_Button_YES(), textView_boton_Yes, 4, Gravity.CENTER,0,0,0,0);
									Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_Yes, 2,Clase_Configuracion_Alertas_Edit.getKey_Imagen_Button_YES(),Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,context),(int)Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int)Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones(), 0 ,0);
								}
								return false;
							}
						});
						// Yes does not consult response_Alert.
						Fondo_Boton_Yes.setOnClickListener(new View.OnClickListener(){	
							@Override
							public void onClick(View arg0) {
									// Yes passes an empty string as its payload and never reads
									// the EditText.
									ManagerInterno.OptionTabButtonActionExtends(identificador,1,"");
							me.dismiss();
						}				
					});
						Fondo_Boton_Yes.addView(textView_boton_Yes);
					Fondo_alerta.addView(Fondo_Boton_Yes);
				
					
					
					
					final LinearLayout Fondo_Boton_No=new LinearLayout(context);//contendrá su imagen de fondo
					RelativeLayout.LayoutParams lp_Fondo_Boton_No=new RelativeLayout.LayoutParams((int)Clase_Configuracion_Alertas_Edit.getAnchoBoton(),(int)Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones());
					lp_Fondo_Boton_No.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					lp_Fondo_Boton_No.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					lp_Fondo_Boton_No.setMargins(0,0,(int)Clase_Configuracion_Alertas_Edit.getMargen_Laterales_Botones(), 0);
					Fondo_Boton_No.setLayoutParams(lp_Fondo_Boton_No);
					
					Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_No, 2,Clase_Configuracion_Alertas_Edit.getKey_Imagen_Button_NO(),Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,context),(int)Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int)Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones(), 0 ,4);

						final TextView textView_boton_No=new TextView(context);
						LinearLayout.LayoutParams lp_textView_boton_No=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
						textView_boton_No.setLayoutParams(lp_textView_boton_No);
						Funciones_Utilidades.Pon_Atributos_texto(context,Clase_Configuracion_Alertas_Edit.getKey_Font_Button_NO(), textView_boton_No, 4, Gravity.CENTER,0,0,0,0);
						// The No label comes from map key "2".
						textView_boton_No.setText(Funciones_Utilidades.Obtener_String_Key(context, Botones.get("2")));
						
						// Press feedback with the NO keys.
						Fondo_Boton_No.setOnTouchListener(new View.OnTouchListener() {
							@Override
							public boolean onTouch(View v, MotionEvent event) {
								if (event.getAction() == MotionEvent.ACTION_DOWN) {
									Funciones_Utilidades.Pon_Atributos_texto(context,Clase_Configuracion_Alertas_Edit.getKey_Font_Button_NO_Foco(), textView_boton_No, 4, Gravity.CENTER,0,0,0,0);
									  // cambio de color Fondo
									Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_No, 2,Clase_Configuracion_Alertas_Edit.getKey_Imagen_Button_foco_NO(),Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,context),(int)Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int)Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones(), 0 ,0);

								} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
									Funciones_Utilidades.Pon_Atributos_texto(context,Clase_Configuracion_Alertas_Edit.getKey_Font_Button_NO(), textView_boton_No, 4, Gravity.CENTER,0,0,0,0);
									Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_No, 2,Clase_Configuracion_Alertas_Edit.getKey_Imagen_Button_NO(),Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,context),(int)Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int)Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones(), 0 ,0);

								}
								return false;
							}
						});
						
						// No is the only button here that returns the edited text.
						Fondo_Boton_No.setOnClickListener(new View.OnClickListener(){	
							@Override
							public void onClick(View arg0) {
								// With a callback, the text goes to Response_Alert as answer 2 and
								// the dialog closes, both run at once through runOnUiThread
								// because onClick is already on the main thread.
								if(response_Alert!=null)
									me.getActivity().runOnUiThread(new Runnable(){
										@Override
										public void run() {
											// Logs the typed text through Logger.debugSR1_Full
											// before it is delivered.
											Logger.debugSR1_Full("AUTHENTICATOR", "pulsando sobre el boton si, textView_Message.getText().toString(): "+textView_Message.getText().toString(), "");
										response_Alert.onResponse_alert(identificador,2,textView_Message.getText().toString());
										me.dismiss();
									}});
								else{
										// Without a callback, ManagerInterno receives answer 2
										// with the typed text.
										ManagerInterno.OptionTabButtonActionExtends(identificador,2,textView_Message.getText().toString());
									me.dismiss();
								}
								
							}				
						});
						
						Fondo_Boton_No.addView(textView_boton_No);
					Fondo_alerta.addView(Fondo_Boton_No);
					
					break;
				

			
			}

		// The visible container is attached after its children are complete.
		Fondo_root.addView(Fondo_Visible);
return Fondo_root;
}

    // Builds the view tree of a non-cancelable alert with an editable message and its buttons.
    @SuppressLint("ResourceType")
    private View CargarAlertaEditNoCancelable(int tipo_vista, int tipo_botones) {

        // The same parts as the editable alert are built, with declarations split from
        // assignments.
        RelativeLayout Fondo_root;
        RelativeLayout.LayoutParams params_Fondo_root;

        Fondo_root = new RelativeLayout(context);
        params_Fondo_root = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
        Fondo_root.setLayoutParams(params_Fondo_root);
        Fondo_root.setGravity(Gravity.CENTER);

        RelativeLayout Fondo_Visible;
        RelativeLayout.LayoutParams params_Fondo_Visible;

        Fondo_Visible = new RelativeLayout(context);
        // Visible container sized from the Edit configuration.
        params_Fondo_Visible = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Edit.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Background());
        Fondo_Visible.setLayoutParams(params_Fondo_Visible);


        LinearLayout Fondo_Logo_Superior;
        RelativeLayout.LayoutParams params_Fondo_Logo_Superior;
        Fondo_Logo_Superior = new LinearLayout(context);
        params_Fondo_Logo_Superior = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Edit.getAncho_Fondo_Background(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Logo_Superior());
        params_Fondo_Logo_Superior.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params_Fondo_Logo_Superior.addRule(RelativeLayout.CENTER_HORIZONTAL);
        Fondo_Logo_Superior.setLayoutParams(params_Fondo_Logo_Superior);

        Fondo_Logo_Superior.setGravity(Gravity.CENTER_HORIZONTAL);

        // The top band is added without a click listener, so tapping the logo does nothing.
        Fondo_Visible.addView(Fondo_Logo_Superior);

        CacheImageView imageView_Logo_Superior;
        LinearLayout.LayoutParams lp_imageView_Logo_Superior;
        imageView_Logo_Superior = new CacheImageView(context);
        lp_imageView_Logo_Superior = new LinearLayout.LayoutParams(Clase_Configuracion_Alertas_Edit.getAncho_Fondo_Background(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Logo_Superior());
        imageView_Logo_Superior.setLayoutParams(lp_imageView_Logo_Superior);

        Fondo_Logo_Superior.addView(imageView_Logo_Superior);

        // Top logo from the NAVIGATION_BAR_LOGO key at the Edit configuration's size.
        Funciones_Utilidades.Obtener_Image_Template(context, imageView_Logo_Superior, 8, "NAVIGATION_BAR_LOGO", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), Clase_Configuracion_Alertas_Edit.getAncho_Fondo_Background(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Logo_Superior(), 0, 0, 4);

        LinearLayout Fondo_Logo_Inferior;
        RelativeLayout.LayoutParams params_Fondo_Logo_Inferior;
        Fondo_Logo_Inferior = new LinearLayout(context);
        params_Fondo_Logo_Inferior = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Edit.getAncho_Fondo_Background(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Logo_Inferior());
        params_Fondo_Logo_Inferior.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        Fondo_Logo_Inferior.setLayoutParams(params_Fondo_Logo_Inferior);

        // Bottom band, also without a listener.
        Fondo_Visible.addView(Fondo_Logo_Inferior);

        RelativeLayout Fondo_alerta;
        RelativeLayout.LayoutParams params_Fondo_alerta;
        Fondo_alerta = new RelativeLayout(context);
        params_Fondo_alerta = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Edit.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_Edit.getTamanio_Total_Alerta_Con_Bordes());
        Fondo_alerta.setLayoutParams(params_Fondo_alerta);
        // The box is centred in the container.
        params_Fondo_alerta.addRule(RelativeLayout.CENTER_IN_PARENT);

        Fondo_alerta.setPadding((int) Clase_Configuracion_Alertas_Edit.getMargen_Borde(), (int) Clase_Configuracion_Alertas_Edit.getMargen_Borde(), (int) Clase_Configuracion_Alertas_Edit.getMargen_Borde(), (int) Clase_Configuracion_Alertas_Edit.getMargen_Borde());
        Fondo_Visible.addView(Fondo_alerta);

        // Background image from the Edit configuration at the box's full size.
        Funciones_Utilidades.Obtener_Image_Template(context, Fondo_alerta, 1, Clase_Configuracion_Alertas_Edit.getKey_Imagen_Background(), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), Clase_Configuracion_Alertas_Edit.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_Edit.getTamanio_Total_Alerta_Con_Bordes(), 0,  4);

        // Same bring-to-front rule as the other builders; comparing to true gives the same result
        // as testing the flag directly.
        if (Clase_Configuracion_Alertas_Edit.getLogo_Superior_Front() == true) {
            Fondo_Logo_Superior.bringToFront();
        }
        if (Clase_Configuracion_Alertas_Edit.getLogo_Inferior_Front() == true) {
            Fondo_Logo_Inferior.bringToFront();
        }


        LinearLayout Fondo_Titulo;
        RelativeLayout.LayoutParams lp_Fondo_Titulo;
        Fondo_Titulo = new LinearLayout(context);
        // FILL_PARENT is the older name for MATCH_PARENT and has the same value.
        lp_Fondo_Titulo = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Titulo());
        lp_Fondo_Titulo.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        Fondo_Titulo.setLayoutParams(lp_Fondo_Titulo);
        // Anchor id for the BELOW rules below.
        Fondo_Titulo.setId(111);
        

        TextView textView_Titulo;
        LinearLayout.LayoutParams lp_textView_Titulo;
        textView_Titulo = new TextView(context);
        lp_textView_Titulo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        textView_Titulo.setLayoutParams(lp_textView_Titulo);

        Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_Edit.getKey_Font_Titulo(), textView_Titulo, 4, Gravity.CENTER, 0, 0, 0, 0);
        textView_Titulo.setText(title);

        Fondo_Titulo.addView(textView_Titulo);
        Fondo_alerta.addView(Fondo_Titulo);


        LinearLayout Fondo_Layout_Mensaje;
        RelativeLayout.LayoutParams lp_Fondo_Layout_Mensaje;
        Fondo_Layout_Mensaje = new LinearLayout(context);
        lp_Fondo_Layout_Mensaje = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Message());

        lp_Fondo_Layout_Mensaje.addRule(RelativeLayout.BELOW, Fondo_Titulo.getId());
        Fondo_Layout_Mensaje.setLayoutParams(lp_Fondo_Layout_Mensaje);

        // Centres the scroll view inside the message area.
        Fondo_Layout_Mensaje.setGravity(Gravity.CENTER);

        Fondo_alerta.addView(Fondo_Layout_Mensaje);


        ScrollView ScrollView_Mensaje;
        FrameLayout.LayoutParams lp_ScrollView_Mensaje;
        ScrollView_Mensaje = new ScrollView(context);

        lp_ScrollView_Mensaje = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Message());
        ScrollView_Mensaje.setLayoutParams(lp_ScrollView_Mensaje);
        Fondo_Layout_Mensaje.addView(ScrollView_Mensaje);

        LinearLayout Fondo_Message;
        RelativeLayout.LayoutParams lp_Fondo_Message;

        Fondo_Message = new LinearLayout(context);
        // The edit field's container has the message height, with the configured gap below.
        lp_Fondo_Message = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Message());

        Fondo_Message.setGravity(Gravity.CENTER);
        lp_Fondo_Message.setMargins(0, 0, 0, (int) Clase_Configuracion_Alertas_Edit.getAlto_Margen_Mensaje_Botones());
        lp_Fondo_Message.addRule(RelativeLayout.BELOW, Fondo_Titulo.getId());
        Fondo_Message.setLayoutParams(lp_Fondo_Message);

        // final so the click listeners can read the typed text when a button is pressed.
        final EditText textView_Message;
        LinearLayout.LayoutParams lp_textView_Message;
        textView_Message = new EditText(context);
        lp_textView_Message = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Message());
        textView_Message.setLayoutParams(lp_textView_Message);

        Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_Edit.getKey_Font_Mensaje(), textView_Message, 4, Gravity.CENTER, 0, 0, 0, 0);
        // Light grey marks the editable field.
        textView_Message.setBackgroundColor(Color.LTGRAY);
        textView_Message.setText(message);

        Fondo_Message.addView(textView_Message);

        ScrollView_Mensaje.addView(Fondo_Message);

        // Button count is the map size; counts other than 1 and 2 build no button, which leaves
        // this dialog with no view that closes it.
        switch (tipo_botones) {

            case 1:
                LinearLayout Fondo_Boton_OK;
                RelativeLayout.LayoutParams lp_Fondo_Boton_OK;

                Fondo_Boton_OK = new LinearLayout(context);
                lp_Fondo_Boton_OK = new RelativeLayout.LayoutParams((int) Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones());
                lp_Fondo_Boton_OK.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // OK is centred on the bottom edge.
                lp_Fondo_Boton_OK.addRule(RelativeLayout.CENTER_IN_PARENT);

                Fondo_Boton_OK.setOrientation(LinearLayout.VERTICAL);

                lp_Fondo_Boton_OK.setMargins((int) Clase_Configuracion_Alertas_Edit.getMargen_Laterales_Botones(), 0, (int) Clase_Configuracion_Alertas_Edit.getMargen_Laterales_Botones(), 0);

                Fondo_Boton_OK.setLayoutParams(lp_Fondo_Boton_OK);
                Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_OK, 2, Clase_Configuracion_Alertas_Edit.getKey_Imagen_Button_OK(), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), (int) Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones(), 0, 4);

                final TextView textView_boton_OK;
                LinearLayout.LayoutParams lp_textView_boton_OK;
                textView_boton_OK = new TextView(context);
                lp_textView_boton_OK = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
                textView_boton_OK.setLayoutParams(lp_textView_boton_OK);

                Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_Edit.getKey_Font_Button_OK(), textView_boton_OK, 4, Gravity.CENTER, 0, 0, 0, 0);

                // The OK label comes from map key "1".
                textView_boton_OK.setText(Funciones_Utilidades.Obtener_String_Key(context, Botones.get("1")));
                // Press feedback with the Edit configuration's OK keys.
                Fondo_Boton_OK.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_Edit.getKey_Font_Button_OK_Foco(), textView_boton_OK, 4, Gravity.CENTER, 0, 0, 0, 0);
                            Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_OK, 2, Clase_Configuracion_Alertas_Edit.getKey_Imagen_Button_foco_OK(), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), (int) Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones(), 0, 0);
                        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_Edit.getKey_Font_Button_OK(), textView_boton_OK, 4, Gravity.CENTER, 0, 0, 0, 0);
                            Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_OK, 2, Clase_Configuracion_Alertas_Edit.getKey_Imagen_Button_OK(), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), (int) Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones(), 0, 0);
                        }

                        return false;
                    }
                });
                // OK sends the text directly, without runOnUiThread, since onClick already runs on
                // the main thread.
                Fondo_Boton_OK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // OK sends answer 1 with the current EditText content to
                        // ManagerInterno.OptionTabButtonActionExtends; it does not consult
                        // response_Alert.
                        ManagerInterno.OptionTabButtonActionExtends(identificador, 1,textView_Message.getText().toString());
                        me.dismiss();
                    }
                });
                Fondo_Boton_OK.addView(textView_boton_OK);

                Fondo_alerta.addView(Fondo_Boton_OK);
                break;

            // Two entries: Yes on the left and No on the right.
            case 2:
                LinearLayout Fondo_Boton_Yes;
                RelativeLayout.LayoutParams lp_Fondo_Boton_Yes;

                Fondo_Boton_Yes = new LinearLayout(context);
                lp_Fondo_Boton_Yes = new RelativeLayout.LayoutParams((int) Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones());
                lp_Fondo_Boton_Yes.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lp_Fondo_Boton_Yes.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

                lp_Fondo_Boton_Yes.setMargins((int) Clase_Configuracion_Alertas_Edit.getMargen_Laterales_Botones(), 0, 0, 0);
                Fondo_Boton_Yes.setLayoutParams(lp_Fondo_Boton_Yes);
                Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_Yes, 2, Clase_Configuracion_Alertas_Edit.getKey_Imagen_Button_YES(), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), (int) Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones(), 0, 4);

                final TextView textView_boton_Yes;
                LinearLayout.LayoutParams lp_textView_boton_Yes;
                textView_boton_Yes = new TextView(context);
                lp_textView_boton_Yes = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
                textView_boton_Yes.setLayoutParams(lp_textView_boton_Yes);

                Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_Edit.getKey_Font_Button_YES(), textView_boton_Yes, 4, Gravity.CENTER, 0, 0, 0, 0);

                textView_boton_Yes.setText(Funciones_Utilidades.Obtener_String_Key(context, Botones.get("1")));
                Fondo_Boton_Yes.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_Edit.getKey_Font_Button_YES_Foco(), textView_boton_Yes, 4, Gravity.CENTER, 0, 0, 0, 0);
                            Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_Yes, 2, Clase_Configuracion_Alertas_Edit.getKey_Imagen_Button_foco_YES(), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), (int) Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones(), 0, 0);
                        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_Edit.getKey_Font_Button_YES(), textView_boton_Yes, 4, Gravity.CENTER, 0, 0, 0, 0);
                            Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_Yes, 2, Clase_Configuracion_Alertas_Edit.getKey_Imagen_Button_YES(), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), (int) Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones(), 0, 0);
                        }

                        return false;
                    }
                });
                // Yes closes immediately after reporting.
                Fondo_Boton_Yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Yes sends answer 1 with an empty payload, ignoring what was typed.
                        ManagerInterno.OptionTabButtonActionExtends(identificador, 1,"");
                        me.dismiss();
                    }
                });
                Fondo_Boton_Yes.addView(textView_boton_Yes);

                Fondo_alerta.addView(Fondo_Boton_Yes);

                LinearLayout Fondo_Boton_No;
                RelativeLayout.LayoutParams lp_Fondo_Boton_No;

                Fondo_Boton_No = new LinearLayout(context);
                lp_Fondo_Boton_No = new RelativeLayout.LayoutParams((int) Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones());
                lp_Fondo_Boton_No.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lp_Fondo_Boton_No.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                lp_Fondo_Boton_No.setMargins(0, 0, (int) Clase_Configuracion_Alertas_Edit.getMargen_Laterales_Botones(), 0);
                Fondo_Boton_No.setLayoutParams(lp_Fondo_Boton_No);
                Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_No, 2, Clase_Configuracion_Alertas_Edit.getKey_Imagen_Button_NO(), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), (int) Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones(), 0, 4);

                final TextView textView_boton_No;
                LinearLayout.LayoutParams lp_textView_boton_No;
                textView_boton_No = new TextView(context);
                lp_textView_boton_No = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
                textView_boton_No.setLayoutParams(lp_textView_boton_No);

                Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_Edit.getKey_Font_Button_NO(), textView_boton_No, 4, Gravity.CENTER, 0, 0, 0, 0);

                // The No label comes from map key "2".
                textView_boton_No.setText(Funciones_Utilidades.Obtener_String_Key(context, Botones.get("2")));
                Fondo_Boton_No.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_Edit.getKey_Font_Button_NO_Foco(), textView_boton_No, 4, Gravity.CENTER, 0, 0, 0, 0);
                            Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_No, 2, Clase_Configuracion_Alertas_Edit.getKey_Imagen_Button_foco_NO(), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), (int) Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones(), 0, 0);
                        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_Edit.getKey_Font_Button_NO(), textView_boton_No, 4, Gravity.CENTER, 0, 0, 0, 0);
                            Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_No, 2, Clase_Configuracion_Alertas_Edit.getKey_Imagen_Button_NO(), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), (int) Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones(), 0, 0);
                        }

                        return false;
                    }
                });
                // No is the only button here that uses response_Alert.
                Fondo_Boton_No.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both routes send answer 2 with the typed text and then dismiss.
                        if(response_Alert!=null){
                               // runOnUiThread runs the runnable at once, since onClick is already
                               // on the main thread.
                               me.getActivity().runOnUiThread(new Runnable() {
                                   @Override
                                   public void run() {
                                       Logger.debugSR1_Full("AUTHENTICATOR","pulsando sobre el boton si, textView_Message.getText().toString(): "+textView_Message.getText().toString(),"");
                                       response_Alert.onResponse_alert(identificador, 2, textView_Message.getText().toString());
                                       me.dismiss();
                                   }
                               });

                        }else{
                            // Without a callback the typed text goes to ManagerInterno as answer
                            // 2.
                            ManagerInterno.OptionTabButtonActionExtends(identificador, 2,textView_Message.getText().toString());
                            me.dismiss();
                        }
                    }
                });
                Fondo_Boton_No.addView(textView_boton_No);

                Fondo_alerta.addView(Fondo_Boton_No);
                break;

        }
        // The container joins the root once complete.
        Fondo_root.addView(Fondo_Visible);
        return Fondo_root;
    }


	// Builds the alert view with an editable message and either an OK button or Yes/No buttons.
	private View CargarAlertaEditYesNo(int tipo_vista, int tipo_botones) {

		// Although the message is editable, none of the buttons reads it: OK and Yes send 1, and
		// No sends 2, through ManagerInterno.OptionButtonControl, and response_Alert is not
		// consulted. Sizes and keys come from Clase_Configuracion_Alertas, as in the standard
		// alert.
		RelativeLayout Fondo_root = new RelativeLayout(context);
		RelativeLayout.LayoutParams params_Fondo_root  = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));

		Fondo_root.setLayoutParams(params_Fondo_root);
		Fondo_root.setGravity(Gravity.CENTER);


		RelativeLayout Fondo_Visible = new RelativeLayout(context);
		RelativeLayout.LayoutParams params_Fondo_Visible  = new RelativeLayout.LayoutParams( Clase_Configuracion_Alertas.getAncho_Fondo_Background(), Clase_Configuracion_Alertas.getAlto_Fondo_Background());

		Fondo_Visible.setLayoutParams(params_Fondo_Visible);



		LinearLayout Fondo_Logo_Superior = new LinearLayout(context);
		// The top band's height is read from Clase_Configuracion_Alertas_Options, while the image
		// inside uses Clase_Configuracion_Alertas.
		RelativeLayout.LayoutParams params_Fondo_Logo_Superior  = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas.getAncho_Fondo_Background(), (int)Clase_Configuracion_Alertas_Options.getAlto_Fondo_Logo_Superior());
		params_Fondo_Logo_Superior.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params_Fondo_Logo_Superior.addRule(RelativeLayout.CENTER_HORIZONTAL);
		Fondo_Logo_Superior.setLayoutParams(params_Fondo_Logo_Superior);
		Fondo_Logo_Superior.setGravity(Gravity.CENTER_HORIZONTAL);
		Fondo_Visible.addView(Fondo_Logo_Superior);
		// Tapping the top band closes the alert without an answer.
		Fondo_Logo_Superior.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				me.dismiss();

			}
		});


		CacheImageView imageView_Logo_Superior = new CacheImageView(context);
		LinearLayout.LayoutParams lp_imageView_Logo_Superior = new LinearLayout.LayoutParams( Clase_Configuracion_Alertas.getAncho_Fondo_Background(), (int)Clase_Configuracion_Alertas.getAlto_Fondo_Logo_Superior());
		imageView_Logo_Superior.setLayoutParams(lp_imageView_Logo_Superior);
		Fondo_Logo_Superior.addView(imageView_Logo_Superior);

		// Top logo from the NAVIGATION_BAR_LOGO key.
		Funciones_Utilidades.Obtener_Image_Template(context, imageView_Logo_Superior, 8, "NAVIGATION_BAR_LOGO", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), Clase_Configuracion_Alertas.getAncho_Fondo_Background() ,(int)Clase_Configuracion_Alertas.getAlto_Fondo_Logo_Superior(),0,0, 4);


		LinearLayout Fondo_Logo_Inferior = new LinearLayout(context);
		RelativeLayout.LayoutParams params_Fondo_Logo_Inferior  = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas.getAncho_Fondo_Background(), (int)Clase_Configuracion_Alertas.getAlto_Fondo_Logo_Inferior());
		params_Fondo_Logo_Inferior.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		Fondo_Logo_Inferior.setLayoutParams(params_Fondo_Logo_Inferior);
		Fondo_Visible.addView(Fondo_Logo_Inferior);
		Fondo_Logo_Inferior.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				me.dismiss();

			}
		});



		RelativeLayout Fondo_alerta = new RelativeLayout(context);
		// The box is centred in the container at the standard total height including borders.
		RelativeLayout.LayoutParams params_Fondo_alerta  = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas.getAncho_Fondo_Background(), Clase_Configuracion_Alertas.getTamanio_Total_Alerta_Con_Bordes());
		Fondo_alerta.setLayoutParams(params_Fondo_alerta);
		params_Fondo_alerta.addRule(RelativeLayout.CENTER_IN_PARENT);
		Fondo_alerta.setPadding((int) Clase_Configuracion_Alertas.getMargen_Borde(),(int) Clase_Configuracion_Alertas.getMargen_Borde(),(int) Clase_Configuracion_Alertas.getMargen_Borde(),(int) Clase_Configuracion_Alertas.getMargen_Borde());
		Fondo_Visible.addView(Fondo_alerta);
		Funciones_Utilidades.Obtener_Image_Template(context, Fondo_alerta, 1, Clase_Configuracion_Alertas.getKey_Imagen_Background(), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), Clase_Configuracion_Alertas.getAncho_Fondo_Background(), Clase_Configuracion_Alertas.getTamanio_Total_Alerta_Con_Bordes(), 0, 4);


		// Logos flagged as front are drawn above the box.
		if( Clase_Configuracion_Alertas.getLogo_Superior_Front()  ){
			Fondo_Logo_Superior.bringToFront();
		}

		if( Clase_Configuracion_Alertas.getLogo_Inferior_Front()  ){
			Fondo_Logo_Inferior.bringToFront();
		}



//	TITULO

		LinearLayout Fondo_Titulo = new LinearLayout(context);
		RelativeLayout.LayoutParams lp_Fondo_Titulo = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas.getAlto_Fondo_Titulo());
		lp_Fondo_Titulo.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		Fondo_Titulo.setLayoutParams(lp_Fondo_Titulo);
		// Anchor id for the message containers' BELOW rules.
		Fondo_Titulo.setId(111);

		TextView textView_Titulo = new TextView(context);
		LinearLayout.LayoutParams lp_textView_Titulo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		textView_Titulo.setLayoutParams(lp_textView_Titulo);
		Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Titulo(), textView_Titulo, 4, Gravity.CENTER, 0, 0, 0, 0);
		textView_Titulo.setText(title);
		Fondo_Titulo.addView(textView_Titulo);
		Fondo_alerta.addView(Fondo_Titulo);


//		MENSAJE

		LinearLayout Fondo_Layout_Mensaje = new LinearLayout(context);
		RelativeLayout.LayoutParams lp_Fondo_Layout_Mensaje = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)Clase_Configuracion_Alertas.getAlto_Fondo_Message());
		lp_Fondo_Layout_Mensaje.addRule(RelativeLayout.BELOW, Fondo_Titulo.getId());

		Fondo_Layout_Mensaje.setLayoutParams(lp_Fondo_Layout_Mensaje);
		Fondo_alerta.addView(Fondo_Layout_Mensaje);

		ScrollView ScrollView_Mensaje = new ScrollView(context);
		FrameLayout.LayoutParams lp_ScrollView_Mensaje = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)Clase_Configuracion_Alertas.getAlto_Fondo_Message());
		ScrollView_Mensaje.setLayoutParams(lp_ScrollView_Mensaje);
		Fondo_Layout_Mensaje.addView(ScrollView_Mensaje);



		LinearLayout Fondo_Message = new LinearLayout(context);
		// The edit container is the full message height, with the button gap below.
		RelativeLayout.LayoutParams lp_Fondo_Message = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)Clase_Configuracion_Alertas.getAlto_Fondo_Message());
		lp_Fondo_Message.setMargins(0,0,0,(int)Clase_Configuracion_Alertas.getAlto_Margen_Mensaje_Botones());
		lp_Fondo_Message.addRule(RelativeLayout.BELOW, Fondo_Titulo.getId());
		Fondo_Message.setLayoutParams(lp_Fondo_Message);

		// A plain local, not final like in the other editable builders, since no listener reads
		// it.
		final EditText textView_Message = new EditText(context);
		LinearLayout.LayoutParams lp_textView_Message = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		// The minimum height matches the message area, keeping the grey field at full height.
		Fondo_Message.setMinimumHeight((int)Clase_Configuracion_Alertas.getAlto_Fondo_Message());
		textView_Message.setLayoutParams(lp_textView_Message);
		Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Mensaje(), textView_Message, 4, Gravity.CENTER, 0, 0, 0, 0);
		textView_Message.setBackgroundColor(Color.LTGRAY);
		textView_Message.setText(message);
		Fondo_Message.addView(textView_Message);
		ScrollView_Mensaje.addView(Fondo_Message);


		// Same button-count switch as the standard alert: 1 gives OK, 2 give Yes and No, others
		// none.
		switch(tipo_botones)
		{
			case 1:
					LinearLayout Fondo_Boton_OK = new LinearLayout(context);
					RelativeLayout.LayoutParams lp_Fondo_Boton_OK = new RelativeLayout.LayoutParams((int)Clase_Configuracion_Alertas.getAnchoBoton(),(int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones());
					lp_Fondo_Boton_OK.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					lp_Fondo_Boton_OK.addRule(RelativeLayout.CENTER_IN_PARENT);
					Fondo_Boton_OK.setOrientation(LinearLayout.VERTICAL);
					lp_Fondo_Boton_OK.setMargins((int)Clase_Configuracion_Alertas.getMargen_Laterales_Botones(),0,(int)Clase_Configuracion_Alertas.getMargen_Laterales_Botones(),0);
					Fondo_Boton_OK.setLayoutParams(lp_Fondo_Boton_OK);
					Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_OK, 2, Clase_Configuracion_Alertas.getKey_Imagen_Button_OK(), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), (int)Clase_Configuracion_Alertas.getAnchoBoton(),(int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0, 4);

					final TextView textView_boton_OK = new TextView(context);
					LinearLayout.LayoutParams lp_textView_boton_OK = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
					textView_boton_OK.setLayoutParams(lp_textView_boton_OK);
					Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_OK(), textView_boton_OK, 4, Gravity.CENTER, 0, 0, 0, 0);
					// OK label from key "1".
					textView_boton_OK.setText(Funciones_Utilidades.Obtener_String_Key(context, Botones.get("1")));

					// Press feedback with the standard alert's OK keys.
					Fondo_Boton_OK.setOnTouchListener(new OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if( event.getAction() == MotionEvent.ACTION_DOWN ){
								Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_OK_Foco(), textView_boton_OK, 4, Gravity.CENTER, 0, 0, 0, 0);
								Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_OK, 2, Clase_Configuracion_Alertas.getKey_Imagen_Button_foco_OK(), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), (int)Clase_Configuracion_Alertas.getAnchoBoton(),(int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0, 0);
							}
							else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL ){
								Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_OK(), textView_boton_OK, 4, Gravity.CENTER, 0, 0, 0, 0);
								Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_OK, 2, Clase_Configuracion_Alertas.getKey_Imagen_Button_OK(), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), (int)Clase_Configuracion_Alertas.getAnchoBoton(),(int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0, 0);
							}
							return false;
						}
					});

					// OK sends answer 1 to OptionButtonControl and closes.
					Fondo_Boton_OK.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							// No text is passed; the typed message is dropped.
							ManagerInterno.OptionButtonControl(identificador, 1);
							me.dismiss();

						}
					});
					Fondo_Boton_OK.addView(textView_boton_OK);
					Fondo_alerta.addView(Fondo_Boton_OK);
				break;

			case 2:

					LinearLayout Fondo_Boton_Yes = new LinearLayout(context);
					RelativeLayout.LayoutParams lp_Fondo_Boton_Yes = new RelativeLayout.LayoutParams((int)Clase_Configuracion_Alertas.getAnchoBoton(),(int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones());
					lp_Fondo_Boton_Yes.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					lp_Fondo_Boton_Yes.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					lp_Fondo_Boton_Yes.setMargins((int)Clase_Configuracion_Alertas.getMargen_Laterales_Botones(),0,0,0);

					Fondo_Boton_Yes.setLayoutParams(lp_Fondo_Boton_Yes);
					Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_Yes, 2, Clase_Configuracion_Alertas.getKey_Imagen_Button_YES(), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), (int)Clase_Configuracion_Alertas.getAnchoBoton(),(int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0, 4);


					final TextView textView_boton_Yes = new TextView(context);
					LinearLayout.LayoutParams lp_textView_boton_Yes = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
					textView_boton_Yes.setLayoutParams(lp_textView_boton_Yes);
					Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_YES(), textView_boton_Yes, 4, Gravity.CENTER, 0, 0, 0, 0);
					textView_boton_Yes.setText(Funciones_Utilidades.Obtener_String_Key(context, Botones.get("1")));

					Fondo_Boton_Yes.setOnTouchListener(new OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if( event.getAction() == MotionEvent.ACTION_DOWN ){
								Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_YES_Foco(), textView_boton_Yes, 4, Gravity.CENTER, 0, 0, 0, 0);
								Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_Yes, 2, Clase_Configuracion_Alertas.getKey_Imagen_Button_foco_YES(), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), (int)Clase_Configuracion_Alertas.getAnchoBoton(),(int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0, 0);
							}
							else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL ){
								Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_YES(), textView_boton_Yes, 4, Gravity.CENTER, 0, 0, 0, 0);
								Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_Yes, 2, Clase_Configuracion_Alertas.getKey_Imagen_Button_YES(), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), (int)Clase_Configuracion_Alertas.getAnchoBoton(),(int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0, 0);
							}

							return false;
						}
					});

					// Yes sends the same answer as OK would.
					Fondo_Boton_Yes.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							// Answer 1 with no payload.
							ManagerInterno.OptionButtonControl(identificador, 1);
							me.dismiss();

						}
					});
					Fondo_Boton_Yes.addView(textView_boton_Yes);
					Fondo_alerta.addView(Fondo_Boton_Yes);





					LinearLayout Fondo_Boton_No = new LinearLayout(context);
					RelativeLayout.LayoutParams lp_Fondo_Boton_No = new RelativeLayout.LayoutParams((int)Clase_Configuracion_Alertas.getAnchoBoton(),(int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones());
					lp_Fondo_Boton_No.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					lp_Fondo_Boton_No.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					lp_Fondo_Boton_No.setMargins(0,0,(int)Clase_Configuracion_Alertas.getMargen_Laterales_Botones(),0);
					Fondo_Boton_No.setLayoutParams(lp_Fondo_Boton_No);
					Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_No, 2, Clase_Configuracion_Alertas.getKey_Imagen_Button_NO(), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), (int)Clase_Configuracion_Alertas.getAnchoBoton(),(int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0, 4);


					final TextView textView_boton_No = new TextView(context);
					LinearLayout.LayoutParams lp_textView_boton_No = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
					textView_boton_No.setLayoutParams(lp_textView_boton_No);
					Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_NO(), textView_boton_No, 4, Gravity.CENTER, 0, 0, 0, 0);
					textView_boton_No.setText(Funciones_Utilidades.Obtener_String_Key(context, Botones.get("2")));

					Fondo_Boton_No.setOnTouchListener(new OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if( event.getAction() == MotionEvent.ACTION_DOWN ){
								Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_NO_Foco(), textView_boton_No, 4, Gravity.CENTER, 0, 0, 0, 0);
								Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_No, 2, Clase_Configuracion_Alertas.getKey_Imagen_Button_foco_NO(), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), (int)Clase_Configuracion_Alertas.getAnchoBoton(),(int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0, 0);
							}
							else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL ){
								Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_NO(), textView_boton_No, 4, Gravity.CENTER, 0, 0, 0, 0);
								Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_No, 2, Clase_Configuracion_Alertas.getKey_Imagen_Button_NO(), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), (int)Clase_Configuracion_Alertas.getAnchoBoton(),(int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0, 0);
							}
							return false;
						}
					});

					// No sends answer 2 with no payload and closes.
					Fondo_Boton_No.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							// The typed text is dropped on this path as well.
							ManagerInterno.OptionButtonControl(identificador, 2);
							me.dismiss();

						}
					});
					Fondo_Boton_No.addView(textView_boton_No);
					Fondo_alerta.addView(Fondo_Boton_No);
				break;
			// Other counts build no button; the logo bands then remain the only way to close.
			default:
				break;
		}

		Fondo_root.addView(Fondo_Visible);

		return Fondo_root;
	}

    /**
     * Builds a share prompt laid out like the standard alert. With one map entry, OK dismisses and
     * opens FacebookLoginDialogFragment; with two, Yes calls OpenShare with info_response and
     * Tipo_Share, and No just dismisses. Title and message come from the fields that initShared
     * set.
     */
    private View CargarAlertaShared(int tipo_vista,int tipo_botones) {
		
		// Fondo_root Background
		RelativeLayout Fondo_root = new RelativeLayout(context);
		// Full-screen root with CENTER gravity, as in the standard alert.
		RelativeLayout.LayoutParams params_Fondo_root = new RelativeLayout.LayoutParams(
				Utils.getWidthDevice(context),
				Utils.getHeightDevice(context));
		Fondo_root.setLayoutParams(params_Fondo_root);
		Fondo_root.setGravity(Gravity.CENTER);

		// Fondo_Visible Background
		RelativeLayout Fondo_Visible = new RelativeLayout(context);
		RelativeLayout.LayoutParams params_Fondo_Visible = new RelativeLayout.LayoutParams(
				Clase_Configuracion_Alertas.getAncho_Fondo_Background(),
				Clase_Configuracion_Alertas.getAlto_Fondo_Background());
		Fondo_Visible.setLayoutParams(params_Fondo_Visible);

		// Fondo_Logo_Superior Background
		LinearLayout Fondo_Logo_Superior = new LinearLayout(context);
		RelativeLayout.LayoutParams params_Fondo_Logo_Superior = new RelativeLayout.LayoutParams(
				Clase_Configuracion_Alertas.getAncho_Fondo_Background(),
				(int) Clase_Configuracion_Alertas_Options
						.getAlto_Fondo_Logo_Superior());
		params_Fondo_Logo_Superior.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params_Fondo_Logo_Superior.addRule(RelativeLayout.CENTER_HORIZONTAL);
		Fondo_Logo_Superior.setLayoutParams(params_Fondo_Logo_Superior);
		Fondo_Logo_Superior.setGravity(Gravity.CENTER_HORIZONTAL);
		Fondo_Visible.addView(Fondo_Logo_Superior);
		// Tapping either logo band closes the prompt without sharing.
		Fondo_Logo_Superior.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				me.dismiss();

			}
		});

		CacheImageView imageView_Logo_Superior = new CacheImageView(context);
		LinearLayout.LayoutParams lp_imageView_Logo_Superior = new LinearLayout.LayoutParams(
				Clase_Configuracion_Alertas.getAncho_Fondo_Background(),
				(int) Clase_Configuracion_Alertas.getAlto_Fondo_Logo_Superior());
		imageView_Logo_Superior.setLayoutParams(lp_imageView_Logo_Superior);
		Fondo_Logo_Superior.addView(imageView_Logo_Superior);
		// Top logo from the NAVIGATION_BAR_LOGO key.
		Funciones_Utilidades.Obtener_Image_Template( context,
				imageView_Logo_Superior, 8, "NAVIGATION_BAR_LOGO",
				Utils.getTamanioImageDownload(
						CacheUtils.TAMANIO_IMAGE_MEDIANA,context),
				Clase_Configuracion_Alertas.getAncho_Fondo_Background(),
				(int) Clase_Configuracion_Alertas.getAlto_Fondo_Logo_Superior(), 0, 0, 4);

		// Fondo_Logo_Inferior Background
		LinearLayout Fondo_Logo_Inferior = new LinearLayout(context);
		RelativeLayout.LayoutParams params_Fondo_Logo_Inferior = new RelativeLayout.LayoutParams(
				Clase_Configuracion_Alertas.getAncho_Fondo_Background(),
				(int) Clase_Configuracion_Alertas.getAlto_Fondo_Logo_Inferior());
		params_Fondo_Logo_Inferior.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		Fondo_Logo_Inferior.setLayoutParams(params_Fondo_Logo_Inferior);
		Fondo_Visible.addView(Fondo_Logo_Inferior);
		Fondo_Logo_Inferior.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				me.dismiss();

			}
		});

		// Fondo_alerta Background
		RelativeLayout Fondo_alerta = new RelativeLayout(context);
		RelativeLayout.LayoutParams params_Fondo_alerta = new RelativeLayout.LayoutParams(
				Clase_Configuracion_Alertas.getAncho_Fondo_Background(),
				Clase_Configuracion_Alertas
						.getTamanio_Total_Alerta_Con_Bordes());
		Fondo_alerta.setLayoutParams(params_Fondo_alerta);
		// The box is centred in the visible container.
		params_Fondo_alerta.addRule(RelativeLayout.CENTER_IN_PARENT);
		Fondo_alerta.setPadding(
				(int) Clase_Configuracion_Alertas.getMargen_Borde(),
				(int) Clase_Configuracion_Alertas.getMargen_Borde(),
				(int) Clase_Configuracion_Alertas.getMargen_Borde(),
				(int) Clase_Configuracion_Alertas.getMargen_Borde());
		Fondo_Visible.addView(Fondo_alerta);
		Funciones_Utilidades.Obtener_Image_Template( context, Fondo_alerta,
				1,
				Clase_Configuracion_Alertas.getKey_Imagen_Background(),
				Utils.getTamanioImageDownload(
						CacheUtils.TAMANIO_IMAGE_MEDIANA,context),
				Clase_Configuracion_Alertas.getAncho_Fondo_Background(),
				Clase_Configuracion_Alertas
						.getTamanio_Total_Alerta_Con_Bordes(), 0,4);

		// Same bring-to-front flags as the standard alert.
		if (Clase_Configuracion_Alertas.getLogo_Superior_Front()) {
			Fondo_Logo_Superior.bringToFront();
		}
		if (Clase_Configuracion_Alertas.getLogo_Inferior_Front()) {
			Fondo_Logo_Inferior.bringToFront();
		}

		// Fondo_Titulo Background
		LinearLayout Fondo_Titulo = new LinearLayout(context);
		RelativeLayout.LayoutParams lp_Fondo_Titulo = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, (int) Clase_Configuracion_Alertas.getAlto_Fondo_Titulo());
		lp_Fondo_Titulo.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		Fondo_Titulo.setLayoutParams(lp_Fondo_Titulo);
		Fondo_Titulo.setId(111);

		TextView textView_Titulo = new TextView(context);
		LinearLayout.LayoutParams lp_textView_Titulo = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		textView_Titulo.setLayoutParams(lp_textView_Titulo);
		// CENTER_HORIZONTAL combined with CENTER_VERTICAL equals CENTER, so the title is centred.
		Funciones_Utilidades.Pon_Atributos_texto( context,
				Clase_Configuracion_Alertas.getKey_Font_Titulo(),
				textView_Titulo, 4, Gravity.CENTER_HORIZONTAL
						| Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
		// this.title is the same field the other builders read as title.
		textView_Titulo.setText(this.title);
		Fondo_Titulo.addView(textView_Titulo);
		Fondo_alerta.addView(Fondo_Titulo);

		// Fondo_Layout_Mensaje Background
		LinearLayout Fondo_Layout_Mensaje = new LinearLayout(context);
		RelativeLayout.LayoutParams lp_Fondo_Layout_Mensaje = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, (int) Clase_Configuracion_Alertas.getAlto_Fondo_Message());
		lp_Fondo_Layout_Mensaje.addRule(RelativeLayout.BELOW,
				Fondo_Titulo.getId());
		Fondo_Layout_Mensaje.setLayoutParams(lp_Fondo_Layout_Mensaje);
		Fondo_alerta.addView(Fondo_Layout_Mensaje);
		
		ScrollView ScrollView_Mensaje =new ScrollView(context);
		FrameLayout.LayoutParams lp_ScrollView_Mensaje = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, (int) Clase_Configuracion_Alertas.getAlto_Fondo_Message());
		ScrollView_Mensaje.setLayoutParams(lp_ScrollView_Mensaje);
		Fondo_Layout_Mensaje.addView(ScrollView_Mensaje);

		// Fondo_Mensaje Background
		LinearLayout Fondo_Message = new LinearLayout(context);
		RelativeLayout.LayoutParams lp_Fondo_Message = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, (int) Clase_Configuracion_Alertas.getAlto_Fondo_Message());
		lp_Fondo_Message.setMargins(0, 0, 0, (int) Clase_Configuracion_Alertas.getAlto_Margen_Mensaje_Botones());
		lp_Fondo_Message.addRule(RelativeLayout.BELOW,
				Fondo_Titulo.getId());
		Fondo_Message.setLayoutParams(lp_Fondo_Message);

		TextView textView_Message = new TextView(context);
		LinearLayout.LayoutParams lp_textView_Message = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// The minimum height keeps the message container at full message height.
		Fondo_Message.setMinimumHeight((int) Clase_Configuracion_Alertas
				.getAlto_Fondo_Message());
		textView_Message.setLayoutParams(lp_textView_Message);
		Funciones_Utilidades.Pon_Atributos_texto( context,
				Clase_Configuracion_Alertas.getKey_Font_Mensaje(),
				textView_Message, 4, Gravity.CENTER_HORIZONTAL
						| Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
		// The message is always centred; align_message does not apply here.
		textView_Message.setText(this.message);
		Fondo_Message.addView(textView_Message);
		ScrollView_Mensaje.addView(Fondo_Message);

		// Button count from the map size, as in the standard alert.
		switch (tipo_botones) {
		// One entry: a single OK button that leads to the Facebook fragment.
		case 1:
			/*
			 * *************** Generar 1 Botones ***************
			 */

			// Generar Fondo_boton_ok Background
			 LinearLayout Fondo_Boton_OK = new LinearLayout(context);
		        RelativeLayout.LayoutParams lp_Fondo_Boton_OK = new RelativeLayout.LayoutParams(
		                (int) Clase_Configuracion_Alertas.getAnchoBoton(),
		                (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones());
		        lp_Fondo_Boton_OK.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		        lp_Fondo_Boton_OK.addRule(RelativeLayout.CENTER_IN_PARENT);
		        Fondo_Boton_OK.setOrientation(LinearLayout.VERTICAL);
		        lp_Fondo_Boton_OK.setMargins(
		                (int) Clase_Configuracion_Alertas.getMargen_Laterales_Botones(), 0,
		                (int) Clase_Configuracion_Alertas.getMargen_Laterales_Botones(), 0);
		        Fondo_Boton_OK.setLayoutParams(lp_Fondo_Boton_OK);
		        Funciones_Utilidades.Obtener_Image_Template( context,
		                Fondo_Boton_OK,
		                2,
		                Clase_Configuracion_Alertas.getKey_Imagen_Button_OK(),
		                Utils.getTamanioImageDownload(
								CacheUtils.TAMANIO_IMAGE_MEDIANA,context),
		                (int) Clase_Configuracion_Alertas.getAnchoBoton(),
		                (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0,4);

		        TextView textView_boton_OK = new TextView(context);
		        LinearLayout.LayoutParams lp_textView_boton_OK = new LinearLayout.LayoutParams(
		                ViewGroup.LayoutParams.MATCH_PARENT,
		                ViewGroup.LayoutParams.MATCH_PARENT);
		        textView_boton_OK.setLayoutParams(lp_textView_boton_OK);
		        Funciones_Utilidades.Pon_Atributos_texto( context,
		                Clase_Configuracion_Alertas.getKey_Font_Button_OK(),
		                textView_boton_OK, 4, Gravity.CENTER_HORIZONTAL
		                        | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
		        // OK label from map key "1".
		        textView_boton_OK.setText(Funciones_Utilidades.Obtener_String_Key(context,Botones.get("1")));
		        
		        // Press feedback with the standard OK font and image keys.
		        Fondo_Boton_OK.setOnTouchListener(new View.OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) { 
			 	        		Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_OK_Foco(), textView_boton_OK, 4, Gravity.CENTER_HORIZONTAL
												  | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
			 	        		Funciones_Utilidades.Obtener_Image_Template( context,
			 	        				Fondo_Boton_OK,
												  2,
												  Clase_Configuracion_Alertas.getKey_Imagen_Button_foco_OK(),
												  Utils.getTamanioImageDownload(
						CacheUtils.TAMANIO_IMAGE_MEDIANA,context),
												  (int) Clase_Configuracion_Alertas.getAnchoBoton(),
												  (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0,0);

			 	       
		        } else if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL)) {
		        	Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_OK(), textView_boton_OK, 4, Gravity.CENTER_HORIZONTAL
							  | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
	 
	 	        		Funciones_Utilidades.Obtener_Image_Template( context,
	 	        				Fondo_Boton_OK,
										  2,
										  Clase_Configuracion_Alertas.getKey_Imagen_Button_OK(),
										  Utils.getTamanioImageDownload(
						CacheUtils.TAMANIO_IMAGE_MEDIANA,context),
										  (int) Clase_Configuracion_Alertas.getAnchoBoton(),
										  (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0,0);
		        	
		        }
						return false;
					} 
		        });
		        // OK does not call OpenShare; it opens the Facebook fragment directly, with no
		        // share payload.
		        Fondo_Boton_OK.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
		        		 // Steps run in this order: dismiss, create and show the Facebook fragment
		        		 // through MenuManager.getMeFragmentManager(), then clear context. With
		        		 // context null, a later onCreateView on this same instance dismisses at
		        		 // once instead of building the prompt again.
		        		 me.getActivity().runOnUiThread(new Runnable() {
		        			 
				            @Override
				            public void run() {
				                // change UI elements here
								me.dismiss();
								// Logs under the FACEBOOK tag before the fragment is created.
								Log.d("FACEBOOK", "CARGANDO FacebookLoginDialogFragment");
								FacebookLoginDialogFragment mFacebookFragment = new FacebookLoginDialogFragment();
								// The fragment gets an empty Bundle as its arguments.
								Bundle args = new Bundle();
								mFacebookFragment.setArguments(args);

								// Shown under the tag "tag", the same tag the LinkedIn fragment
								// uses in OpenShare.
								mFacebookFragment.show(MenuManager.getMeFragmentManager(), "tag");
								// Cleared only after show(), since the lines above still need the
								// fragment's host; the prompt is already dismissed at this point.
								context = null;
				            }
				        });

					}
				});
		        Fondo_Boton_OK.addView(textView_boton_OK);
		        Fondo_alerta.addView(Fondo_Boton_OK);
			break;

		// Two entries: Yes shares, No cancels.
		case 2:
			/*
			 * *************** Generar 2 Botones ***************
			 */

			// Generar Fondo_boton_yes Background
			LinearLayout Fondo_Boton_Yes = new LinearLayout(context);
			RelativeLayout.LayoutParams lp_Fondo_Boton_Yes = new RelativeLayout.LayoutParams(
					(int) Clase_Configuracion_Alertas.getAnchoBoton(),
					(int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones());
			lp_Fondo_Boton_Yes.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			lp_Fondo_Boton_Yes.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			lp_Fondo_Boton_Yes.setMargins(
					(int) Clase_Configuracion_Alertas.getMargen_Laterales_Botones(),
					0, 0, 0);
			Fondo_Boton_Yes.setLayoutParams(lp_Fondo_Boton_Yes);
			Funciones_Utilidades.Obtener_Image_Template( context,
					Fondo_Boton_Yes,
					2,
					Clase_Configuracion_Alertas.getKey_Imagen_Button_YES(),
					Utils.getTamanioImageDownload(
						CacheUtils.TAMANIO_IMAGE_MEDIANA,context),
					(int) Clase_Configuracion_Alertas.getAnchoBoton(),
					(int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0,4);

			TextView textView_boton_Yes = new TextView(context);
			LinearLayout.LayoutParams lp_textView_boton_Yes = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			textView_boton_Yes.setLayoutParams(lp_textView_boton_Yes);
			Funciones_Utilidades.Pon_Atributos_texto( context,
					Clase_Configuracion_Alertas.getKey_Font_Button_YES(),
					textView_boton_Yes, 4, Gravity.CENTER_HORIZONTAL
							| Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
			// Yes label from map key "1".
			textView_boton_Yes.setText(Funciones_Utilidades.Obtener_String_Key(context,Botones.get("1")));
			Fondo_Boton_Yes.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) { 
		 	        		Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_YES_Foco(), textView_boton_Yes, 4, Gravity.CENTER_HORIZONTAL
										  | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
		 	        		Funciones_Utilidades.Obtener_Image_Template( context,
		 	        				Fondo_Boton_Yes,
										  2,
										  Clase_Configuracion_Alertas.getKey_Imagen_Button_foco_YES(),
										  Utils.getTamanioImageDownload(
												  CacheUtils.TAMANIO_IMAGE_MEDIANA,context),
										  (int) Clase_Configuracion_Alertas.getAnchoBoton(),
										  (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0,0);

		 	       
	        } else if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL)) {
	        	Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_YES(), textView_boton_Yes, 4, Gravity.CENTER_HORIZONTAL
						  | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
 
 	        		Funciones_Utilidades.Obtener_Image_Template( context,
 	        				Fondo_Boton_Yes,
									  2,
									  Clase_Configuracion_Alertas.getKey_Imagen_Button_YES(),
									  Utils.getTamanioImageDownload(
												  CacheUtils.TAMANIO_IMAGE_MEDIANA,context),
									  (int) Clase_Configuracion_Alertas.getAnchoBoton(),
									  (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0,0);
	        	
	        }
					return false;
				}
	        });

			// Yes does not dismiss by itself; OpenShare does that for the share ids it handles.
			Fondo_Boton_Yes.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

				// OpenShare dismisses this dialog itself for share ids 9, 10, 12 and 14; any other
				// Tipo_Share leaves the prompt open and shares nothing.
				me.getActivity().runOnUiThread(new Runnable() {
        			 
		            @Override
		            public void run() {
		                // change UI elements here
		            	 OpenShare(info_response,Tipo_Share);

		            }

		        });

				}
			});
			Fondo_Boton_Yes.addView(textView_boton_Yes);
			Fondo_alerta.addView(Fondo_Boton_Yes);

			// Generar Fondo_boton_No Background
			LinearLayout Fondo_Boton_No = new LinearLayout(context);
			RelativeLayout.LayoutParams lp_Fondo_Boton_No = new RelativeLayout.LayoutParams(
					(int) Clase_Configuracion_Alertas.getAnchoBoton(),
					(int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones());
			lp_Fondo_Boton_No.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			lp_Fondo_Boton_No.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			lp_Fondo_Boton_No.setMargins(0, 0,
					(int) Clase_Configuracion_Alertas.getMargen_Laterales_Botones(),
					0);
			Fondo_Boton_No.setLayoutParams(lp_Fondo_Boton_No);
			Funciones_Utilidades.Obtener_Image_Template( context,
					Fondo_Boton_No,
					2,
					Clase_Configuracion_Alertas.getKey_Imagen_Button_NO(),
					Utils.getTamanioImageDownload(
						CacheUtils.TAMANIO_IMAGE_MEDIANA,context),
					(int) Clase_Configuracion_Alertas.getAnchoBoton(),
					(int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0,4);

			TextView textView_boton_No = new TextView(context);
			LinearLayout.LayoutParams lp_textView_boton_No = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			textView_boton_No.setLayoutParams(lp_textView_boton_No);
			Funciones_Utilidades.Pon_Atributos_texto( context,
					Clase_Configuracion_Alertas.getKey_Font_Button_NO(),
					textView_boton_No, 4, Gravity.CENTER_HORIZONTAL
							| Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
			
			// No label from map key "2".
			textView_boton_No.setText(Funciones_Utilidades.Obtener_String_Key(context,Botones.get("2")));
			Fondo_Boton_No.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_NO_Foco(), textView_boton_No, 4, Gravity.CENTER_HORIZONTAL
												  | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
						Funciones_Utilidades.Obtener_Image_Template( context,
								Fondo_Boton_No,
												  2,
												  Clase_Configuracion_Alertas.getKey_Imagen_Button_foco_NO(),
												  Utils.getTamanioImageDownload(
												CacheUtils.TAMANIO_IMAGE_MEDIANA,context),
												  (int) Clase_Configuracion_Alertas.getAnchoBoton(),
												  (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0,0);
					
	        } else if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL)) {
	        	Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_NO(), textView_boton_No, 4	, Gravity.CENTER_HORIZONTAL
						  | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
 
 	        		Funciones_Utilidades.Obtener_Image_Template( context,
 	        				Fondo_Boton_No,
									  2,
									  Clase_Configuracion_Alertas.getKey_Imagen_Button_NO(),
									  Utils.getTamanioImageDownload(
					CacheUtils.TAMANIO_IMAGE_MEDIANA,context),
									  (int) Clase_Configuracion_Alertas.getAnchoBoton(),
									  (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0,0);
	        	
	        }
					return false;
				}
	        });

			// No only closes the prompt; it reports nothing to a callback or to ManagerInterno.
			Fondo_Boton_No.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

				// Dismiss runs at once, since onClick is already on the main thread.
				me.getActivity().runOnUiThread(new Runnable() {
        			 
		            @Override
		            public void run() {
		                // change UI elements here
		            	 me.dismiss();
		            }
		        });

				}
			});
			Fondo_Boton_No.addView(textView_boton_No);
			Fondo_alerta.addView(Fondo_Boton_No);

			break;

		// Other counts build no button; the logo bands remain the only way to close.
		default:
			break;

		}


		// The root is returned with the visible container attached.
		Fondo_root.addView(Fondo_Visible);
		return Fondo_root;
	}


	/* ============= */
	/* PRIVADOS */
	/* ============= */
	private View CargarVistaLoadingText(int tipo_vista) {

		// Builds a modal loading card: a white box centred in a full-width band, holding a
		// rotating spinner image and a caption. Root and box both have empty click listeners, so
		// taps are consumed and no view in the tree dismisses the dialog.
		RelativeLayout Fondo_root = new RelativeLayout(context);
		RelativeLayout.LayoutParams params_Fondo_root = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
		Fondo_root.setLayoutParams(params_Fondo_root);
		Fondo_root.setGravity(Gravity.CENTER);
		// An empty listener still makes the view clickable, so taps on the backdrop stop here and
		// do nothing.
		Fondo_root.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Solo absorbe el toque
			}
		});

		// Full-width band of the Loading_Text background height, centring the card.
		LinearLayout Fondo_Liminte = new LinearLayout(context);
		RelativeLayout.LayoutParams params_Fondo_Liminte = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), Clase_Configuracion_Alertas_Loading_Text.getAlto_Fondo_Background());
		Fondo_Liminte.setLayoutParams(params_Fondo_Liminte);
		Fondo_Liminte.setGravity(Gravity.CENTER);
		Fondo_root.addView(Fondo_Liminte);



		LinearLayout Fondo_alerta = new LinearLayout(context);
		// Card of the Loading_Text width, with height following the spinner and caption.
		RelativeLayout.LayoutParams params_Fondo_alerta = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Loading_Text.getAncho_Fondo_Background(), RelativeLayout.LayoutParams.WRAP_CONTENT);
		Fondo_alerta.setLayoutParams(params_Fondo_alerta);
		Fondo_alerta.setBackgroundColor(Color.WHITE);
		Fondo_alerta.setOrientation(LinearLayout.VERTICAL);
		Fondo_alerta.setGravity(Gravity.CENTER);
		Fondo_alerta.setPadding((int) Clase_Configuracion_Alertas_Loading_Text.getMargen_Borde(), (int) Clase_Configuracion_Alertas_Loading_Text.getMargen_Borde(), (int) Clase_Configuracion_Alertas_Loading_Text.getMargen_Borde(), (int) Clase_Configuracion_Alertas_Loading_Text.getMargen_Borde());
		Fondo_Liminte.addView(Fondo_alerta);
		// A tap on the card is absorbed the same way as on the backdrop.
		Fondo_alerta.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Solo absorbe el toque
			}
		});
		// Background image at the Loading_Text width and background height.
		Funciones_Utilidades.Obtener_Image_Template(context, Fondo_alerta, 2, Clase_Configuracion_Alertas_Loading_Text.getKey_Imagen_Background(), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), Clase_Configuracion_Alertas_Loading_Text.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_Loading_Text.getAlto_Fondo_Background(), 0, 4);

		final LinearLayout Layout_Update = new LinearLayout(context);
		// The spinner frame is square at 17 percent of the device width; on a 1080-pixel-wide
		// screen that is (int) 183.6, that is 183 pixels, since the cast truncates.
		LinearLayout.LayoutParams lp_Layout_Update = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(getActivity()) * 0.17), (int) (Utils.getWidthDevice(getActivity()) * 0.17));
		;
		Layout_Update.setOrientation(LinearLayout.HORIZONTAL);
		Layout_Update.setGravity(Gravity.CENTER);
		Layout_Update.setLayoutParams(lp_Layout_Update);
		Fondo_alerta.addView(Layout_Update);

		final CacheImageView Update_Loading = new CacheImageView(context);
		// The image is 20 percent of the device width tall, 216 pixels on that screen, with its
		// width set by WRAP_CONTENT.
		LinearLayout.LayoutParams lp_btn_expand = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) (Utils.getWidthDevice(getActivity()) * 0.2));
		Update_Loading.setLayoutParams((lp_btn_expand));
		// adjustViewBounds keeps the image's aspect ratio while its height is fixed.
		Update_Loading.setAdjustViewBounds(true);
		Layout_Update.addView(Update_Loading);

		// The spinner image comes from the SPINNER_MENU_IMAGE template key, requested at the
		// ORIGINAL size tier rather than MEDIANA.
		Funciones_Utilidades.Obtener_Image_Template_Plus(context, Update_Loading, 8, "SPINNER_MENU_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), (int) (Utils.getWidthDevice(getActivity()) * 0.2), (int) (Utils.getWidthDevice(getActivity()) * 0.2), 0, 11, 3);

		TextView TextView_Texto_Loading = new TextView(context);
		LinearLayout.LayoutParams lp_TextView_Texto_Loading = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		TextView_Texto_Loading.setLayoutParams(lp_TextView_Texto_Loading);

		// The caption goes below the spinner in the vertical card.
		Fondo_alerta.addView(TextView_Texto_Loading);

		// The same margin is passed for all four sides of the caption.
		int margen = 2;
		// message is treated as a string key and resolved through Obtener_String_Key before
		// display, unlike the external-login variant, which shows message as given. The caption
		// font key comes from the Loading_Text configuration.
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, message), context, Clase_Configuracion_Alertas_Loading_Text.getKey_Font_Titulo(), TextView_Texto_Loading, 4, Gravity.CENTER, margen, margen, margen, margen);


		// Waits for a layout pass in which the image has a measured width before starting the
		// animation; earlier passes with width 0 are skipped.
		ViewTreeObserver vto = Update_Loading.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			@SuppressLint("NewApi")
			public void onGlobalLayout() {
				// Measured width is 0 until the image has gone through a measure pass with
				// content.
				int width = Update_Loading.getMeasuredWidth();
				// On the first pass with a width, the listener removes itself so the animation
				// starts once instead of on every later layout pass.
				if (width > 0) {

					// removeOnGlobalLayoutListener exists only from API 16 (JELLY_BEAN); older
					// devices use the earlier method of the same purpose.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
						Update_Loading.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					} else {
						Update_Loading.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					}

					((FragmentActivity) context).runOnUiThread(new Runnable() {
						public void run() {
							Log.d("ROTACION", "ROTANDO");
							// context must be a FragmentActivity, or the cast before runOnUiThread
							// throws ClassCastException. The rotation turns 0 to 360 degrees about
							// the image centre, 0.5 of its own width and height.
							RotateAnimation anim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
							anim.setInterpolator(new LinearInterpolator());
							// LinearInterpolator gives constant speed, and INFINITE repetition
							// keeps the spinner turning with no end.
							anim.setRepeatCount(Animation.INFINITE);
							anim.setDuration(1200);

							// One full turn every 1200 ms for as long as the view shows.
							Update_Loading.startAnimation(anim);
						}
					});
				}
			}
		});
		// The full-screen root is returned, so its tap-absorbing listener covers the whole screen.
		return Fondo_root;
	}

	/**
	 * Same modal card as CargarVistaLoadingText, but the spinner is the bundled drawable
	 * spinner_loading instead of a downloaded template image, and the caption shows message
	 * literally, in black and centred, without a font key.
	 */
	private View CargarVistaLoadingTextLoginExterno(int tipo_vista) {

		RelativeLayout Fondo_root = new RelativeLayout(context);
		RelativeLayout.LayoutParams params_Fondo_root = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context),Utils.getHeightDevice(context));
		Fondo_root.setLayoutParams(params_Fondo_root);
		Fondo_root.setGravity(Gravity.CENTER);
		// The backdrop absorbs taps, so nothing on screen closes this card.
		Fondo_root.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Solo absorbe el toque
			}
		});
		
		LinearLayout Fondo_Liminte = new LinearLayout (context);
		RelativeLayout.LayoutParams params_Fondo_Liminte= new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), Clase_Configuracion_Alertas_Loading_Text.getAlto_Fondo_Background());
		Fondo_Liminte.setLayoutParams(params_Fondo_Liminte);
		Fondo_Liminte.setGravity(Gravity.CENTER);
		Fondo_root.addView(Fondo_Liminte);

		
		
		LinearLayout Fondo_alerta = new LinearLayout(context);
		RelativeLayout.LayoutParams params_Fondo_alerta = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Loading_Text.getAncho_Fondo_Background(), RelativeLayout.LayoutParams.WRAP_CONTENT);
		Fondo_alerta.setLayoutParams(params_Fondo_alerta);
		Fondo_alerta.setBackgroundColor(Color.WHITE);
		Fondo_alerta.setOrientation(LinearLayout.VERTICAL);
		Fondo_alerta.setGravity(Gravity.CENTER);
		Fondo_alerta.setPadding((int)Clase_Configuracion_Alertas_Loading_Text.getMargen_Borde(),(int)Clase_Configuracion_Alertas_Loading_Text.getMargen_Borde(),(int)Clase_Configuracion_Alertas_Loading_Text.getMargen_Borde(),(int)Clase_Configuracion_Alertas_Loading_Text.getMargen_Borde());
		Fondo_Liminte.addView(Fondo_alerta);
		Fondo_alerta.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Solo absorbe el toque
			}
		});
		// Card background from the Loading_Text configuration, the same as the text loader.
		Funciones_Utilidades.Obtener_Image_Template(context, Fondo_alerta, 2, Clase_Configuracion_Alertas_Loading_Text.getKey_Imagen_Background(), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,context), Clase_Configuracion_Alertas_Loading_Text.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_Loading_Text.getAlto_Fondo_Background(), 0, 4);

		final LinearLayout Layout_Update = new LinearLayout(context);
		// Square spinner frame at 17 percent of the device width, as in the text loader.
		LinearLayout.LayoutParams lp_Layout_Update = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(getActivity()) * 0.17), (int) (Utils.getWidthDevice(getActivity()) * 0.17));;
		Layout_Update.setOrientation(LinearLayout.HORIZONTAL);
		Layout_Update.setGravity(Gravity.CENTER);
		Layout_Update.setLayoutParams(lp_Layout_Update);
		Fondo_alerta.addView(Layout_Update);

		final CacheImageView Update_Loading = new CacheImageView(context);
		LinearLayout.LayoutParams lp_btn_expand = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) (Utils.getWidthDevice(getActivity()) * 0.2));
		Update_Loading.setLayoutParams((lp_btn_expand));
		Update_Loading.setAdjustViewBounds(true);
		Layout_Update.addView(Update_Loading);
		
		// The bundled spinner image is set directly, with no template request.
		Update_Loading.setImageResource(R.drawable.spinner_loading);

        TextView TextView_Texto_Loading = new TextView(context);
		LinearLayout.LayoutParams lp_TextView_Texto_Loading = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  LinearLayout.LayoutParams.WRAP_CONTENT);
		TextView_Texto_Loading.setLayoutParams(lp_TextView_Texto_Loading);

		Fondo_alerta.addView(TextView_Texto_Loading);
		
		// The caption is centred and black by direct calls here, with no font key involved.
		TextView_Texto_Loading.setGravity(Gravity.CENTER);
		TextView_Texto_Loading.setTextColor(Color.BLACK);
		// message is shown as given, not looked up as a string key.
		TextView_Texto_Loading.setText(message);

		
		ViewTreeObserver vto = Update_Loading.getViewTreeObserver();
	    vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
		@SuppressLint("NewApi")
		public void onGlobalLayout() {
	        // Same one-shot start as the text loader: it waits for a non-zero width, unregisters
	        // itself, then starts an endless rotation of 1200 ms per turn.
	        int width = Update_Loading.getMeasuredWidth();
	        if(width>0){

	            // The API-16 split for removing the listener is the same as in the text loader.
	            if(Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN) {
	                Update_Loading.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	            } else {
	                Update_Loading.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	            }

	            ((FragmentActivity)context).runOnUiThread(new Runnable() {
	                public void run() {
	                	Log.d("ROTACION", "ROTANDO");
		                // Rotation about the image centre, driven through the context cast to
		                // FragmentActivity.
		                RotateAnimation anim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,   Animation.RELATIVE_TO_SELF, 0.5f);
		                anim.setInterpolator(new LinearInterpolator());
		                anim.setRepeatCount(Animation.INFINITE);
		                anim.setDuration(1200); 

		                Update_Loading.startAnimation(anim);    
	                }
	            });
	            
	        }
	    }
	});
		
		return Fondo_root;
	}
	
	/**
	 * Loading card without caption, sized from Clase_Configuracion_Alertas_Loading. The backdrop
	 * consumes taps, but a tap on the card itself dismisses the dialog, unlike the text loaders.
	 */
	private View CargarVistaLoadingBasic(int tipo_vista) {

		RelativeLayout Fondo_root = new RelativeLayout(context);
		RelativeLayout.LayoutParams params_Fondo_root = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context),Utils.getHeightDevice(context));
		Fondo_root.setLayoutParams(params_Fondo_root);
		Fondo_root.setGravity(Gravity.CENTER);
		// An empty listener makes the backdrop consume taps without closing.
		Fondo_root.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Solo absorbe el toque
			}
		});
		
		LinearLayout Fondo_Liminte = new LinearLayout (context);
		// Band of the Loading background height across the full width.
		RelativeLayout.LayoutParams params_Fondo_Liminte= new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), Clase_Configuracion_Alertas_Loading.getAlto_Fondo_Background());
		Fondo_Liminte.setLayoutParams(params_Fondo_Liminte);
		Fondo_Liminte.setGravity(Gravity.CENTER);
		Fondo_root.addView(Fondo_Liminte);

		
		
		LinearLayout Fondo_alerta = new LinearLayout(context);
		RelativeLayout.LayoutParams params_Fondo_alerta = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Loading.getAncho_Fondo_Background(), RelativeLayout.LayoutParams.WRAP_CONTENT);
		Fondo_alerta.setLayoutParams(params_Fondo_alerta);
		Fondo_alerta.setOrientation(LinearLayout.VERTICAL);
		Fondo_alerta.setGravity(Gravity.CENTER);
		Fondo_alerta.setPadding((int)Clase_Configuracion_Alertas_Loading.getMargen_Borde(),(int)Clase_Configuracion_Alertas_Loading.getMargen_Borde(),(int)Clase_Configuracion_Alertas_Loading.getMargen_Borde(),(int)Clase_Configuracion_Alertas_Loading.getMargen_Borde());
		Fondo_Liminte.addView(Fondo_alerta);
		// Here the card closes the dialog when tapped.
		Fondo_alerta.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
                // Dismisses without reporting anything.
                me.dismiss();
			}
		});
		Funciones_Utilidades.Obtener_Image_Template(context, Fondo_alerta, 2, Clase_Configuracion_Alertas_Loading.getKey_Imagen_Background(), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,context), Clase_Configuracion_Alertas_Loading.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_Loading.getAlto_Fondo_Background(), 0, 4);

		// The spinner views are created with MenuManager.getMe() rather than the stored context,
		// and the same object runs the animation below. The frame is square at 20 percent of the
		// device width: 216 pixels on a 1080-pixel-wide screen.
		LinearLayout Layout_Update = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Layout_Update = new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(getActivity())*0.2), (int)(Utils.getWidthDevice(getActivity())*0.2));;
		Layout_Update.setOrientation(LinearLayout.HORIZONTAL);
		Layout_Update.setGravity(Gravity.CENTER);
		Layout_Update.setLayoutParams(lp_Layout_Update);
		Fondo_alerta.addView(Layout_Update);

		// The image view also uses MenuManager.getMe() as its context.
		final CacheImageView Update_Loading = new CacheImageView(MenuManager.getMe());
		// The image is 30 percent of the device width tall, 324 pixels on that screen, with width
		// following the aspect ratio.
		LinearLayout.LayoutParams lp_btn_expand = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int)(Utils.getWidthDevice(getActivity())*0.3));
		Update_Loading.setLayoutParams((lp_btn_expand));
		Update_Loading.setAdjustViewBounds(true);
		Layout_Update.addView(Update_Loading);

		// The spinner comes from the SPINNER_MENU_IMAGE key at the ORIGINAL size tier, fetched
		// with MenuManager.getMe().
		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Update_Loading, 8, "SPINNER_MENU_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,MenuManager.getMe()), (int)(Utils.getWidthDevice(getActivity())*0.3), (int)(Utils.getWidthDevice(getActivity())*0.2), 0, 0, 3);

		
		// Same one-shot start as the other loaders: wait for a width, unregister, then rotate.
		ViewTreeObserver vto = Update_Loading.getViewTreeObserver();
	    vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
		@SuppressLint("NewApi")
		public void onGlobalLayout() {
	        int width = Update_Loading.getMeasuredWidth();
	        if(width>0){

	            if(Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN) {
	                Update_Loading.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	            } else {
	                Update_Loading.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	            }

	            // runOnUiThread is called on MenuManager.getMe() here, not on the stored context.
	            MenuManager.getMe().runOnUiThread(new Runnable() {
	                public void run() {

	                	Log.d("ROTACION", "ROTANDO");
		                
	                	RotateAnimation anim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,   Animation.RELATIVE_TO_SELF, 0.5f);
		                anim.setInterpolator(new LinearInterpolator());
		                anim.setRepeatCount(Animation.INFINITE);
		                anim.setDuration(1200); 
		                Update_Loading.startAnimation(anim);    
                
	                }
	            });
	            
	        }
	    }
	});
		
		return Fondo_root;
	}

	
	/**
	 * Builds a share menu pinned to the bottom from the System_Message configuration: title,
	 * one-line message and a scrollable list of share buttons from VistaArrayBotones_Multi_Share.
	 * Logo bands dismiss when tapped.
	 */
	private View CargarVistaMulti_Share(int tipo_vista){
		
		RelativeLayout Fondo_root=new RelativeLayout(context);
		RelativeLayout.LayoutParams params_Fondo_root = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context),Utils.getHeightDevice(context));
		// Pins the root's content to the bottom of the screen, like the system sheet.
		params_Fondo_root.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		Fondo_root.setLayoutParams(params_Fondo_root);
		Fondo_root.setGravity(Gravity.BOTTOM);
		
		
		RelativeLayout Fondo_Visible=new RelativeLayout(context);
		// The visible container has the System_Message background size.
		RelativeLayout.LayoutParams params_Fondo_Visible = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_System_Message.getAncho_Fondo_Background(),Clase_Configuracion_Alertas_System_Message.getAlto_Fondo_Background());
		params_Fondo_Visible.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		Fondo_Visible.setLayoutParams(params_Fondo_Visible);
		
		
		LinearLayout Fondo_Logo_Superior=new LinearLayout(context);
		RelativeLayout.LayoutParams params_Fondo_Logo_Superior = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_System_Message.getAncho_Fondo_Background(),(int) Clase_Configuracion_Alertas_System_Message.getAlto_Fondo_Logo_Superior());
		params_Fondo_Logo_Superior.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params_Fondo_Logo_Superior.addRule ( RelativeLayout.CENTER_HORIZONTAL);
		Fondo_Logo_Superior.setLayoutParams(params_Fondo_Logo_Superior);
		Fondo_Logo_Superior.setGravity(Gravity.CENTER_HORIZONTAL);
		Fondo_Visible.addView(Fondo_Logo_Superior);
		// Tapping the top logo closes the menu without sharing.
		Fondo_Logo_Superior.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View arg0) {
				me.dismiss();
			}
		});
		
		CacheImageView imageView_Logo_Superior=new CacheImageView(context);
		LinearLayout.LayoutParams lp_imageView_Logo_Superior = new LinearLayout.LayoutParams(Clase_Configuracion_Alertas_System_Message.getAncho_Fondo_Background(), (int) Clase_Configuracion_Alertas_System_Message.getAlto_Fondo_Logo_Superior());
		imageView_Logo_Superior.setLayoutParams(lp_imageView_Logo_Superior);
		Fondo_Logo_Superior.addView(imageView_Logo_Superior);

		// Top logo from the NAVIGATION_BAR_LOGO key at the System_Message size.
		Funciones_Utilidades.Obtener_Image_Template(context,imageView_Logo_Superior, 8, "NAVIGATION_BAR_LOGO", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), Clase_Configuracion_Alertas_System_Message.getAncho_Fondo_Background(), (int) Clase_Configuracion_Alertas_System_Message.getAlto_Fondo_Logo_Superior(),0,0,4);

		
		
		LinearLayout Fondo_Logo_Inferior=new LinearLayout(context);
		RelativeLayout.LayoutParams params_Fondo_Logo_Inferior = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_System_Message.getAncho_Fondo_Background(),(int) Clase_Configuracion_Alertas_System_Message.getAlto_Fondo_Logo_Inferior());
		params_Fondo_Logo_Inferior.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		Fondo_Logo_Inferior.setLayoutParams(params_Fondo_Logo_Inferior);
		Fondo_Visible.addView(Fondo_Logo_Inferior);
		Fondo_Logo_Inferior.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View arg0) {
				me.dismiss();
			}
		});

		
		RelativeLayout Fondo_alerta=new RelativeLayout(context);
		// Box at the System_Message total height including borders.
		RelativeLayout.LayoutParams params_Fondo_alerta = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_System_Message.getAncho_Fondo_Background(),Clase_Configuracion_Alertas_System_Message.getTamanio_Total_Alerta_Con_Bordes());
		Fondo_alerta.setLayoutParams(params_Fondo_alerta);
		// Always aligned to the bottom of the container.
		params_Fondo_alerta.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		Fondo_alerta.setPadding((int)Clase_Configuracion_Alertas_System_Message.getMargen_Borde(), (int)Clase_Configuracion_Alertas_System_Message.getMargen_Borde(), (int)Clase_Configuracion_Alertas_System_Message.getMargen_Borde(), (int)Clase_Configuracion_Alertas_System_Message.getMargen_Borde());
		Fondo_Visible.addView(Fondo_alerta);
		
		
		Funciones_Utilidades.Obtener_Image_Template(context,Fondo_alerta, 1, Clase_Configuracion_Alertas_System_Message.getKey_Imagen_Background(), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), Clase_Configuracion_Alertas_System_Message.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_System_Message.getTamanio_Total_Alerta_Con_Bordes(),0,4);
		
		// A top logo flagged as front is drawn over the box.
		if(Clase_Configuracion_Alertas_System_Message.getLogo_Superior_Front()){
			Fondo_Logo_Superior.bringToFront();
		
		}
		
		if(Clase_Configuracion_Alertas_System_Message.getLogo_Inferior_Front()){
			Fondo_Logo_Inferior.bringToFront();
		}
		
		
		
		LinearLayout Fondo_Titulo=new LinearLayout(context);
		// Fixed-height title row, with id 111 as the anchor for the message area.
		RelativeLayout.LayoutParams lp_Fondo_Titulo = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) Clase_Configuracion_Alertas_System_Message.getAlto_Fondo_Titulo());
		lp_Fondo_Titulo.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		Fondo_Titulo.setLayoutParams(lp_Fondo_Titulo);  
		Fondo_Titulo.setId(111);
		
		TextView textView_Titulo = new TextView(context);
		LinearLayout.LayoutParams lp_textView_Titulo = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		textView_Titulo.setLayoutParams(lp_textView_Titulo);
		Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_System_Message.getKey_Font_Titulo(), textView_Titulo,4, Gravity.CENTER, 0, 0, 0, 0);
		textView_Titulo.setText(title);
		Fondo_Titulo.addView(textView_Titulo);
		
		
		Fondo_alerta.addView(Fondo_Titulo);
		
	
		
		LinearLayout Fondo_Layout_Mensaje=new LinearLayout(context);
		// Fixed-height message area under the title.
		RelativeLayout.LayoutParams lp_Fondo_Layout_Mensaje = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,  (int) Clase_Configuracion_Alertas_System_Message.getAlto_Fondo_Message());
		lp_Fondo_Layout_Mensaje.addRule(RelativeLayout.BELOW, Fondo_Titulo.getId());
		Fondo_Layout_Mensaje.setLayoutParams(lp_Fondo_Layout_Mensaje); 
		Fondo_alerta.addView(Fondo_Layout_Mensaje);
		
		
		// ScrollView_Mensaje is a plain vertical LinearLayout here, so the message does not
		// scroll.
		LinearLayout ScrollView_Mensaje=new LinearLayout(context);
		LinearLayout.LayoutParams lp_ScrollView_Mensaje = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) Clase_Configuracion_Alertas_System_Message.getAlto_Fondo_Message());
		ScrollView_Mensaje.setLayoutParams(lp_ScrollView_Mensaje);  
		ScrollView_Mensaje.setOrientation(LinearLayout.VERTICAL);
		Fondo_Layout_Mensaje.addView(ScrollView_Mensaje);
		
		LinearLayout Fondo_Message=new LinearLayout(context);
		// The message container wraps its content, with the button gap below.
		RelativeLayout.LayoutParams lp_Fondo_Message = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,  LayoutParams.WRAP_CONTENT);
		lp_Fondo_Message.setMargins(0, 0,0, (int) Clase_Configuracion_Alertas_System_Message.getAlto_Margen_Mensaje_Botones());
		lp_Fondo_Message.addRule(RelativeLayout.BELOW, Fondo_Titulo.getId());
		Fondo_Message.setLayoutParams(lp_Fondo_Message);  
		
		TextView textView_Message = new TextView(context);
		// The message text is the full message height.
		LinearLayout.LayoutParams lp_textView_Message = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) Clase_Configuracion_Alertas_System_Message.getAlto_Fondo_Message());
		textView_Message.setLayoutParams(lp_textView_Message);
		// Single line with an END ellipsis: a message wider than the box is cut and ends in an
		// ellipsis instead of wrapping.
		textView_Message.setSingleLine();
		// TruncateAt.END places the ellipsis at the end of the visible text.
		textView_Message.setEllipsize(TextUtils.TruncateAt.END);
		Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_System_Message.getKey_Font_Mensaje(), textView_Message,4, Gravity.CENTER, 0, 0, 0, 0);
		textView_Message.setText(message);
		Fondo_Message.addView(textView_Message);
		
		ScrollView_Mensaje.addView(Fondo_Message);
		
		
		// Fixed-height button area at the bottom of the box.
		LinearLayout Fondo_Botones=new LinearLayout(context);
		RelativeLayout.LayoutParams lp_Fondo_Botones = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) Clase_Configuracion_Alertas_System_Message.getAlto_Fondo_Botones());
		lp_Fondo_Botones.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		Fondo_Botones.setLayoutParams(lp_Fondo_Botones);  
		Fondo_alerta.addView(Fondo_Botones);
		
		// A real ScrollView for the buttons, so a long list of share targets scrolls.
		ScrollView  ScrollView_Botones=new ScrollView(context);
		android.widget.FrameLayout.LayoutParams  lp_ScrollView_Botones = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) Clase_Configuracion_Alertas_System_Message.getAlto_Fondo_Botones());
		ScrollView_Botones.setLayoutParams(lp_ScrollView_Botones); 
		Fondo_Botones.addView(ScrollView_Botones);
		// The share buttons come from VistaArrayBotones_Multi_Share.
		ScrollView_Botones.addView(VistaArrayBotones_Multi_Share());
		Fondo_root.addView(Fondo_Visible);
		
		
		return Fondo_root;
	}

	
	/**
	 * Builds one share button per map entry in numeric key order. Each value is JSON: "id_name"
	 * gives the label and "id_share" the share id passed to OpenShare with info_response. A
	 * missing field keeps its default, an empty label or id 0, and text that is not JSON keeps
	 * both; id 0 matches no case in OpenShare, so such a button does nothing.
	 */
	public View VistaArrayBotones_Multi_Share(){
		

		
		LinearLayout Fondo_VistaArrayBotones=new LinearLayout(context);
		LinearLayout.LayoutParams params_Fondo_Fondo_VistaArrayBotones = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		Fondo_VistaArrayBotones.setLayoutParams(params_Fondo_Fondo_VistaArrayBotones);  
		Fondo_VistaArrayBotones.setOrientation(LinearLayout.VERTICAL);
		Fondo_VistaArrayBotones.setGravity(Gravity.LEFT);

		// pos is reassigned on every pass and so cannot be captured by a listener; only the final
		// copies made below are.
		int pos=0;
		// Loops over positions; Array_Valores_Botones turns each position into a key in numeric
		// order.
		for(int i=0;i<this.Botones.size();i++) {
			// pos mirrors i for the lookups and logging below.
			pos=i;
			
			LinearLayout Fondo_Boton=new LinearLayout(context);
			// Button sizes and margins come from System_Message.
			LinearLayout.LayoutParams lp_Fondo_Boton = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) Clase_Configuracion_Alertas_System_Message.getAlto_Fondo_Boton());
			lp_Fondo_Boton.setMargins((int) Clase_Configuracion_Alertas_System_Message.getMargen_Laterales_Botones(),(int) Clase_Configuracion_Alertas_System_Message.getAlto_Margen_Mensaje_Botones(),(int) Clase_Configuracion_Alertas_System_Message.getMargen_Laterales_Botones(), 0);

			Fondo_Boton.setLayoutParams(lp_Fondo_Boton);  
			Fondo_Boton.setOrientation(LinearLayout.VERTICAL);
			Fondo_Boton.setGravity(Gravity.LEFT);
			
			
			// Normal button image from the System_Message configuration.
			Funciones_Utilidades.Obtener_Image_Template(context,Fondo_Boton, 2, Clase_Configuracion_Alertas_System_Message.getKey_Imagen_Button(), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), (int) Clase_Configuracion_Alertas_System_Message.getAnchoBoton(), (int) Clase_Configuracion_Alertas_System_Message.getAlto_Fondo_Boton(),0,4);
			
			// These final locals are what the click listener captures; they get their values once
			// the try block is done.
			final int id_share;
			final String key_name_json;
			
			// Temporaries take the parsed values because a final local can be assigned only once,
			// and the try block may stop between its two reads.
			String key_tmp="";
			int id_share_tmp=0;
			// Each value is parsed once for both its label and its share id.
			try {
				
				// The JSON text stored under the key at this position in numeric order.
				JSONObject json_info=new JSONObject(Botones.get(Array_Valores_Botones[pos]));

				// has() checks make each field optional, so a missing field only keeps its
				// default.
				if(json_info.has("id_name")){
					key_tmp=json_info.getString("id_name");
				}
				
				// getInt accepts a number, or a string holding a number, for id_share.
				if(json_info.has("id_share")){
					id_share_tmp=json_info.getInt("id_share");
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
	
			
			// Copies the parsed or default values into the final locals.
			key_name_json=key_tmp;
			id_share=id_share_tmp;
			
			
			// Debug logging under the PRUEBA_JSON tag.
			Log.d("PRUEBA_JSON", "key_name_json: "+key_name_json);
			Log.d("PRUEBA_JSON", "identificador: "+identificador);
			Log.d("PRUEBA_JSON", "Array_Valores_Botones[pos]: "+Botones.get(Array_Valores_Botones[pos]));
			Log.d("PRUEBA_JSON", "POS: "+pos);
			
			
			// The click sends the whole info_response with this button's share id.
			Fondo_Boton.setOnClickListener(new OnClickListener() {	
				
				@Override
				public void onClick(View arg0) {
					// The click does not dismiss here; OpenShare does that for share ids 9, 10, 12
					// and 14.
					OpenShare(info_response,id_share);
				}
			});
			
			TextView textView_boton = new TextView(context);
			LinearLayout.LayoutParams lp_textView_boton = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			textView_boton.setLayoutParams(lp_textView_boton);
			Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_System_Message.getKey_Font_Button(), textView_boton,4, Gravity.CENTER, 0, 0, 0, 0);
			// The label is id_name as given, not resolved as a string key.
			textView_boton.setText(key_name_json);
			Fondo_Boton.addView(textView_boton);
			
			
			// Swaps the button background between the focused and normal image while pressed
			Fondo_Boton.setOnTouchListener(new OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Only the image changes during a press, using the System_Message focus key.
					if(event.getAction()==MotionEvent.ACTION_DOWN){
						Funciones_Utilidades.Obtener_Image_Template(context,Fondo_Boton, 2, Clase_Configuracion_Alertas_System_Message.getKey_Imagen_Button_foco(), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), (int) Clase_Configuracion_Alertas_System_Message.getAnchoBoton(), (int) Clase_Configuracion_Alertas_System_Message.getAlto_Fondo_Boton(),0,0);
					}else if(event.getAction()==MotionEvent.ACTION_UP||event.getAction()==MotionEvent.ACTION_CANCEL){
						Funciones_Utilidades.Obtener_Image_Template(context,Fondo_Boton, 2, Clase_Configuracion_Alertas_System_Message.getKey_Imagen_Button(), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), (int) Clase_Configuracion_Alertas_System_Message.getAnchoBoton(), (int) Clase_Configuracion_Alertas_System_Message.getAlto_Fondo_Boton(),0,0);
					}
					// Returning false keeps the click listener working after ACTION_UP.
					return false;
				}
			});
			
	
			// Buttons are appended in numeric key order.
			Fondo_VistaArrayBotones.addView(Fondo_Boton);
	
		}

		return Fondo_VistaArrayBotones;

	}
	
	
	/**
	 * Routes a share by id: 9 posts a Facebook link built from the JSON in info, 10 and 14 both
	 * open TwitterLoginDialogFragment, and 12 opens LinkedinLoginDialogFragment, each after
	 * dismissing this dialog. The parameter identificador hides the field of that name and holds
	 * the share id, not the alert id. Any other id, 11 included, does nothing and leaves this
	 * dialog open.
	 */
	public void OpenShare(String info, final int identificador) {
		// The cases are literal numbers that equal the Tipo_SHARED_* and Tipo_TWITTER_TWIT
		// constants.
		switch (identificador) {
		// Facebook
		case 9:
			// Dismisses before parsing, so text that is not JSON still closes the prompt without
			// sharing; the JSONException is only printed.
			me.dismiss();
			// Only new JSONObject can throw into the outer catch; each field read has its own
			// catch.
			try {
				
				// info must be a JSON object; an empty or non-JSON string ends the Facebook branch
				// here.
				JSONObject json=new JSONObject(info);
				String name="";
				String caption="";
				String desc="";
				String link="";
				String imagestr="";
				// Each field is read on its own and defaults to empty, so one missing key does not
				// stop the others.
				try {
					name=json.getString("name");
				} catch (Exception e) {}
				try {
					caption=json.getString("caption");
				} catch (Exception e) {}
				try {
					desc=json.getString("description");
				} catch (Exception e) {}
				try {
					link=json.getString("link");
				} catch (Exception e) {}
				try {
					imagestr=json.getString("picture");
				} catch (Exception e) {}
				
				// caption takes the place of a name that Utils.checkStr rejects.
				if(!Utils.checkStr(name)) name=caption;
				
				// caption likewise takes the place of a description that Utils.checkStr rejects.
				if(!Utils.checkStr(desc)) desc=caption;
				
				// Logs the resolved fields under the FACEBOOK tag.
				Logger.debugSR1_Basic("FACEBOOK", "OPEN SHARE name:"+name+" caption: "+caption+" linkpreapp: "+link+" image: "+imagestr);
				
				
				
				// Marks links for which the post text travels as the quote: the link from the
				// "user" preferences under Login.LINK_APP when info has none, or a link starting
				// with one of the two store-page prefixes.
				boolean cambiolink_quote = false;
				// When Utils.checkStr rejects the link from info, the fallback link is read from
				// the preferences.
				if(!Utils.checkStr(link)) {
					try{
						// Read with the activity of this fragment; any exception here leaves the
						// link empty and, because the flag is set only after the read, no quote.
						SharedPreferences userData = getActivity().getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
						link = userData.getString(Login.LINK_APP,"");
						cambiolink_quote = true;
					}catch (Exception e){
						// The empty link still goes to the builder, as Uri.parse("").
						link = "";
					}
	
				} else {
					// Only the two exact store prefixes set the flag; other links keep the quote
					// empty.
					if(link.contains("https://market.android.com/details?id=") || link.contains("https://play.google.com/store/apps/details?id=")) {
						cambiolink_quote = true;
					}
				}
				
				// Example: name "Offer", desc "Two nights" and no link in info give, when
				// Utils.checkStr accepts both, the quote "Offer - Two nights"; with only desc
				// accepted the quote is desc alone; a link of any other kind gives an empty quote.
				String quote="";
				// A quote is built only when the link was flagged and at least one of name and
				// desc passes Utils.checkStr.
				if(cambiolink_quote && (Utils.checkStr(name) || Utils.checkStr(desc))) {
					if(Utils.checkStr(name)){
						quote = name;
						if(Utils.checkStr(desc)) quote+=" - "+desc;
					} else if(Utils.checkStr(desc)){
						quote = desc;
					}
				}
								
				// Empty strings go to the builder unchanged, including Uri.parse("") for a missing
				// picture.
				ShareLinkContent linkContent = new ShareLinkContent.Builder()
													.setContentTitle(name)
													.setImageUrl(Uri.parse(imagestr))
													.setContentDescription(desc)
													.setQuote(quote)
													.setContentUrl(Uri.parse(link))
													.build();
				// FuncionesSocial.publicaFacebook receives the built content.
				FuncionesSocial.publicaFacebook(linkContent);
				
			} catch (JSONException e) {
				// Reached only for text that is not JSON; the dialog is already dismissed and
				// nothing is shared.
				e.printStackTrace();
			}
			break;
		// Twitter
		case 10:
			// Twitter: dismiss first, then open the Twitter fragment.
			me.dismiss();
			Log.d("TWITTER", "CARGANDO TwitterLoginDialogFragment");
			// A new fragment for every share; it receives this dialog's context and the raw info
			// text.
			TwitterLoginDialogFragment mTwitterFragment = new TwitterLoginDialogFragment();
			// The context passed on is the one set by init.
			mTwitterFragment.setContext(context);
			mTwitterFragment.setInfo(info);
		    // Shown under the tag "mTwitterFragment" through MenuManager.getMeFragmentManager().
		    mTwitterFragment.show(MenuManager.getMeFragmentManager(), "mTwitterFragment");
			break;
		// LinkedIn
		case 12:
			// Logs under the LINKEDIN tag, before and after dismissing.
			Log.d("LINKEDIN", "1");
			me.dismiss();
			Log.d("LINKEDIN", "CARGANDO Tipo_SHARED_LINKEDIN");
			// LinkedIn follows the Twitter pattern: context and raw info, shown under the tag
			// "tag".
			LinkedinLoginDialogFragment mLinkedinFragment = new LinkedinLoginDialogFragment();
			mLinkedinFragment.setContext(context);
			mLinkedinFragment.setInfo(info);
		    // Shown through the same fragment manager as the Twitter fragment.
		    mLinkedinFragment.show(MenuManager.getMeFragmentManager(), "tag");
			break;
		// Also opens the Twitter dialog
		case 14:
			// Case 14 repeats the Twitter steps of case 10 with a second fragment variable.
			me.dismiss();
			Log.d("TWITTER", "CARGANDO TwitterLoginDialogFragment");
			TwitterLoginDialogFragment mTwitterFragment1 = new TwitterLoginDialogFragment();
			mTwitterFragment1.setContext(context);
			mTwitterFragment1.setInfo(info);
		    mTwitterFragment1.show(MenuManager.getMeFragmentManager(), "mTwitterFragment");
			break;
		// Any other share id, 0 and 11 included, returns without dismissing or sharing.
		default:
			break;
		}
	}
}
