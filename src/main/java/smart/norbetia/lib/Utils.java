package smart.norbetia.lib;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.json.JSONArray;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import smart.norbetia.Login;
import smart.norbetia.config.Clase_Configuracion;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.modulos.Clase_Item_Item;
import smart.norbetia.modulos.Clase_Room;
import smart.norbetia.modulos.Establishment;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Language;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.social.LinkedinLoginDialogFragment;
import smart.norbetia.templates.TemplateType;
import smart.norbetia.tools.Funciones_aux;
import smart.norbetia.tools.SimpleYouTubeHelper;

/**
 * Shared helpers: sizes worked out from the device screen, image download sizes, string checks,
 * the app's preferences and the checks on the kind of app that is running.
 */
public class Utils {

	//PREFERENCIAS
	public static String SHAREPREFERENCES_LOADING = "SHAREPREFERENCES_LOADING";

	/**
	 * Opened by openShared: "1" is the app's unique-values file, "3" the "user" file that Login
	 * fills (id_complex_app, files_path, complex_name_app...).
	 */
	public static SharedPreferences shared_compartido_unique;
	public static SharedPreferences shared_pref_user_preferences;

	/**
	 * Fraction of the screen height taken by the front page row; FragmentFrontPage changes it.
	 */
	public static float HEIGHT_FULL_SCREEN_FRONT_WIDHT_TO_DO_SR1 = 0.90f;

	/**
	 * The same list FuncionesMemory cancels in deleteArrayAsyntac.
	 */
	public static ArrayList<AsyncTask> arrAsyncTask = listaAsyncTask();

	// Tiempo que espera retardoCerrarMenuLateral, el de la animacion de cierre del menu lateral
	private static final long RETARDO_CERRAR_MENU_LATERAL = 600;

	// Ids de vista generados: por encima de los fijos que pone el codigo (setId(111)...) y por
	// debajo de los de aapt (0x7f......). Cada llamada reserva un bloque, porque quien lo pide
	// numera a sus hijos sumando uno al id recibido (id_view++).
	private static final int PRIMER_ID_GENERADO = 0x00010000;
	private static final int ULTIMO_ID_GENERADO = 0x00FFFFFF;
	private static final int BLOQUE_IDS = 100;
	/**
	 * Holds the first id of the next block to hand out. It is atomic so that threads calling
	 * getNumberId at the same time never get the same block.
	 */
	private static final AtomicInteger siguienteId = new AtomicInteger(PRIMER_ID_GENERADO);

	/**
	 * This runs while Utils is being initialised. Both arrAsyncTask fields end up as one list, so
	 * a task added through either name is cancelled by deleteArrayAsyntac.
	 */
	private static ArrayList<AsyncTask> listaAsyncTask() {
		FuncionesMemory.iniArrayAsyncTask();
		return FuncionesMemory.arrAsyncTask;
	}

	public static void deleteArrayAsyntac() {
		FuncionesMemory.deleteArrayAsyntac();
	}

	/**
	 * Context for the members called without one: the menu activity, or Login's before it exists.
	 */
	private static Context contextoApp() {
		Context context = MenuManager.getMe();
		// MenuManager.getMe() is null until the menu activity exists. The result may still be null
		// if neither is up.
		if (context == null) {
			context = Login.getContext();
		}
		return context;
	}

	//_________________________________________________________________
	//__________________________TAMANIOS DE PANTALLA___________________
	//_________________________________________________________________

	public static int getWidthDevice(Context context) {
		// The screens size their templates before they keep their context (null on a first
		// creation): the screen size does not need one.
		DisplayMetrics metrics = (context != null ? context.getResources() : android.content.res.Resources.getSystem()).getDisplayMetrics();
		return metrics.widthPixels;
	}

	/**
	 * Includes the status bar, as DisplayMetrics reports it.
	 */
	public static int getHeightDevice(Context context) {
		DisplayMetrics metrics = (context != null ? context.getResources() : android.content.res.Resources.getSystem()).getDisplayMetrics();
		return metrics.heightPixels;
	}

	public static int getStatusBarHeight(Context context) {
		int altura = 0;
		// getIdentifier returns 0 when the platform has no such dimen, and 0 is never a valid
		// resource id. The height then stays 0.
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			altura = context.getResources().getDimensionPixelSize(resourceId);
		}
		return altura;
	}

	/**
	 * Screen height less the status bar.
	 */
	public static int getUsableHeight(Context context) {
		return getHeightDevice(context) - getStatusBarHeight(context);
	}

	// Margenes generales del template, sobre el ancho de pantalla
	public static int getTamanioMargenTemplate(Context context) {
		// 2% of the width, truncated: a 1080 px wide screen gives 21 px, and the double margin is
		// 42.
		return (int) (getWidthDevice(context) * 0.02);
	}

	public static int getTamanioMargenDoubleTemplate(Context context) {
		return getTamanioMargenTemplate(context) * 2;
	}

	// Margenes en porcentaje del ancho: 4% el normal, el doble y la mitad
	public static int getTamanioMargenTemplatePorcent(Context context) {
		// 4% of the width: 1080 px gives 43 (from 43.2). The minimum margin below uses integer
		// division, giving 21.
		return (int) (getWidthDevice(context) * 0.04);
	}

	public static int getTamanioMargenTemplateDoublePorcent(Context context) {
		return getTamanioMargenTemplatePorcent(context) * 2;
	}

	public static int getTamanioMargenTemplatePorcentMin(Context context) {
		return getTamanioMargenTemplatePorcent(context) / 2;
	}

	// Paneles de parques: margen exterior del panel
	public static int getTamanioMargenWidthParksPanel(Context context) {
		return (int) (getWidthDevice(context) * 0.03);
	}

	public static int getTamanioMargenHeightParksPanel(Context context) {
		return (int) (getHeightDevice(context) * 0.02);
	}

	// Paneles de parques: margen interior del panel
	public static int getMargenWidthParksPanelInside(Context context) {
		return (int) (getWidthDevice(context) * 0.03);
	}

	public static int getMargenHeightParksPanelInside(Context context) {
		return (int) (getHeightDevice(context) * 0.015);
	}

	public static int getMargenHeightDoubleBottomParksPanelInside(Context context) {
		return getMargenHeightParksPanelInside(context) * 2;
	}

	public static int getMargenPanelParkImagen(Context context) {
		return (int) (getWidthDevice(context) * 0.02);
	}

	/**
	 * The panel is the screen width less the outer park margin on both sides.
	 */
	public static int getWidthPanelMap(Context context) {
		// On 1080 px: 1080 - 2 * 32 (3% is 32.4) = 1016.
		return getWidthDevice(context) - (getTamanioMargenWidthParksPanel(context) * 2);
	}

	/**
	 * The panel fills the 90% of the screen under the nav bar (10% high, see Gestion_Nav_Bar) less
	 * the outer park margin above and below.
	 */
	public static int getHeightPanelMap(Context context) {
		// On 1920 px: 1728 - 2 * 38 (2% is 38.4) = 1652.
		return (int) (getHeightDevice(context) * 0.9) - (getTamanioMargenHeightParksPanel(context) * 2);
	}

	// Faldon (franja del titulo) de las pantallas genericas
	public static int getTamanioFaldonGeneric() {
		// If no context is up yet, contextoApp gives null and getHeightDevice falls back to the
		// system display metrics.
		return (int) (getHeightDevice(contextoApp()) * 0.0625);
	}

	// Lineas separadoras de filas y separacion entre filas
	public static int getTamanioSeparador(Context context) {
		int separador = (int) (getHeightDevice(context) * 0.002);
		// 0.2% of the height truncates to 0 on screens under 500 px tall. The floor of 1 keeps
		// separators visible; 1920 px gives 3.
		if (separador < 1) {
			separador = 1;
		}
		return separador;
	}

	public static int getTamanioSeparacion(Context context) {
		return getTamanioSeparador(context) * 2;
	}

	// Filas del menu lateral
	public static int getTamanioFilaMenuNormal() {
		return TemplateType.getTamanioFilasMenuLateral(contextoApp());
	}

	public static int getTamanioFilaMenuExtra() {
		return getTamanioFilaMenuNormal() * 2;
	}

	/**
	 * Row height of the schedule, inbox and meetme blocks of the side menu.
	 */
	public static int obtener_tam_letra_Height_S_M_I(Context context) {
		return (int) (getHeightDevice(context) * 0.09);
	}

	// Tamanio de letra (sp) de titulos y subtitulos
	public static int obtener_tam_letra_Titulo(Context context) {
		return Funciones_aux.obtener_tam_letra_relativo(context, 20);
	}

	public static int obtener_tam_letra_SubTitulo(Context context) {
		return Funciones_aux.obtener_tam_letra_relativo(context, 25);
	}

	// Pastillas de eventos y de resort credit
	public static int getTamanioMargenEvents(Context context) {
		return (int) (getWidthDevice(context) * 0.03);
	}

	public static int getTamanioMargenLateralPastillasEvents(Context context) {
		return (int) (getWidthDevice(context) * 0.04);
	}

	public static int getTamanioMargenLateralPastillasRC(Context context) {
		return (int) (getWidthDevice(context) * 0.03);
	}

	// Campo de comentarios del pedido
	public static int getTamanioCommentField() {
		return (int) (getHeightDevice(contextoApp()) * 0.08);
	}

	public static int getWidthBorderButton(Context context) {
		// Width less four template margins (two on each side): 1080 - 4 * 21 = 996.
		return getWidthDevice(context) - (getTamanioMargenDoubleTemplate(context) * 2);
	}

	//_________________________________________________________________
	//__________________________TAMANIOS DE IMAGEN_____________________
	//_________________________________________________________________

	/**
	 * Size segment asked of the image API: tipo is one of CacheUtils.TAMANIO_IMAGE_* (1 original,
	 * 2 large, 3 medium, 4 thumb); any other value asks for the original.
	 */
	public static String getTamanioImageDownload(int tipo, Context context) {
		String tamanio;
		switch (tipo) {
		case CacheUtils.TAMANIO_IMAGE_GRANDE:
			tamanio = getTamanoGrandeImage(context);
			break;
		case CacheUtils.TAMANIO_IMAGE_MEDIANA:
			tamanio = getTamanoMedianoImage(context);
			break;
		case CacheUtils.TAMANIO_IMAGE_THUMB:
			tamanio = getTamanoPequenoImage(context);
			break;
		default:
			tamanio = getTamanoOriginalImage(context);
			break;
		}
		return tamanio;
	}

	public static String getTamanoOriginalImage(Context context) {
		return CacheUtils.IMAGEORIGINAL;
	}

	// La mayor de las medidas de la API que no pasa del ancho de la pantalla
	private static String getTamanoGrandeImage(Context context) {
		int ancho = getWidthDevice(context);
		// The checks go from the widest size down. Testing a smaller width first would give small
		// images on screens that could take larger ones.
		if (ancho >= CacheUtils.IMAGEFULLHD_WIDTH) {
			return CacheUtils.IMAGEFULLHD;
		} else if (ancho >= CacheUtils.IMAGEHD_WIDTH) {
			return CacheUtils.IMAGEHD;
		} else if (ancho >= CacheUtils.IMAGESD_WIDTH) {
			return CacheUtils.IMAGESD;
		}
		return CacheUtils.IMAGELD;
	}

	// Un escalon por debajo de la grande
	public static String getTamanoMedianoImage(Context context) {
		// SD-width screens and narrower ones all get LD here, so the medium size never goes below
		// LD.
		int ancho = getWidthDevice(context);
		if (ancho >= CacheUtils.IMAGEFULLHD_WIDTH) {
			return CacheUtils.IMAGEHD;
		} else if (ancho >= CacheUtils.IMAGEHD_WIDTH) {
			return CacheUtils.IMAGESD;
		}
		return CacheUtils.IMAGELD;
	}

	public static String getTamanoPequenoImage(Context context) {
		return CacheUtils.IMAGEAPPTHUMB;
	}

	/**
	 * The complex selector asks for original images on screens wider than the "sd" size, and for
	 * "sd" ones otherwise.
	 */
	public static boolean isImageOriginalSelectorComplex(Context context) {
		// The comparison is strict: a screen exactly IMAGESD_WIDTH wide gets "sd".
		return getWidthDevice(context) > CacheUtils.IMAGESD_WIDTH;
	}

	public static void setScaleType(ImageView imag, int tipo) {
		Funciones_aux.setScaleType(imag, tipo);
	}

	//_________________________________________________________________
	//__________________________CADENAS________________________________
	//_________________________________________________________________

	/**
	 * False for null, "" and "null".
	 */
	public static boolean checkStr(String str) {
		// "null" is the text a JSON null turns into. Text with spaces around it, such as " null ",
		// still passes.
		return str != null && !str.equals("") && !str.equals("null");
	}

	public static boolean checkStrTrim(String str) {
		// trim() strips every char up to U+0020, control chars included. checkStrNoEspacios strips
		// only \s (space, tab, line breaks, form feed, vertical tab).
		return checkStr(str) && str.trim().length() > 0;
	}

	// Falso si solo tiene espacios
	public static boolean checkStrNoEspacios(String str) {
		return checkStr(str) && str.replaceAll("\\s", "").length() > 0;
	}

	public static String capitalize(String str) {
		if (str == null || str.length() == 0) {
			return str;
		}
		// Only the first char changes, using the default locale; the rest is kept as it is.
		return str.substring(0, 1).toUpperCase() + str.substring(1);
	}

	/**
	 * Lower-case hex MD5 of the UTF-8 bytes; "" if the digest fails.
	 */
	public static String toMd5(String str) {
		StringBuilder hex = new StringBuilder();
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			// A null str throws here, and the catch turns that into "".
			byte[] bytes = digest.digest(str.getBytes("UTF-8"));
			for (int i = 0; i < bytes.length; i++) {
				// The & 0xff mask gives 0..255, so each byte is exactly two hex digits and the
				// result is always 32 chars.
				hex.append(String.format("%02x", bytes[i] & 0xff));
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
		return hex.toString();
	}

	/**
	 * A price shows only when it parses to a value other than zero ("," is read as the decimal
	 * point). Text that is no number counts as a price.
	 */
	public static boolean checkPriceIsNotZero(String price) {
		if (!checkStrTrim(price)) {
			return false;
		}
		try {
			// "1,50" is read as 1.5 (true), and "0,00" as 0 (false). "1.234,5" becomes "1.234.5",
			// which does not parse, so it counts as a price (true).
			return Double.parseDouble(price.trim().replace(",", ".")) != 0;
		} catch (NumberFormatException e) {
			return true;
		}
	}

	/**
	 * A plain id is returned as it is; a YouTube address goes through SimpleYouTubeHelper.aVideo.
	 */
	public static String getYoutubeVideoId(String video) {
		if (!checkStr(video)) {
			return "";
		}
		// "youtu" matches both youtube.com and youtu.be addresses. An address is passed on
		// untrimmed; only a plain id is trimmed.
		if (video.contains("youtu")) {
			return SimpleYouTubeHelper.aVideo(video);
		}
		return video.trim();
	}

	public static String getHourMinutes(String date_str) {
		return UtilsDates.getHourMinutes(date_str);
	}

	public static JsonNode getNodeFromStr(String str) {
		JsonNode node = null;
		try {
			ObjectMapper mapper = new ObjectMapper();
			node = mapper.readTree(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null when the text is not valid JSON.
		return node;
	}

	/**
	 * True when both arrays hold the same values (compared as text), in any order.
	 */
	public static boolean comparaArraysEquals(JSONArray array1, JSONArray array2) {
		if (array1 == null || array2 == null || array1.length() != array2.length()) {
			return false;
		}
		ArrayList<String> valores = new ArrayList<String>();
		// remove() takes out a single occurrence, so duplicates have to match in number: [1,1,2]
		// against [1,2,2] is false. Values are compared as text, so 1 and "1" are equal, and
		// JSONObject.NULL compares as "null".
		for (int i = 0; i < array2.length(); i++) {
			valores.add(array2.opt(i) + "");
		}
		for (int i = 0; i < array1.length(); i++) {
			if (!valores.remove(array1.opt(i) + "")) {
				return false;
			}
		}
		return true;
	}

	//_________________________________________________________________
	//__________________________NUMEROS DE VISTA_______________________
	//_________________________________________________________________

	/**
	 * A new view id on each call, the first of a free block of BLOQUE_IDS ids, below the range aapt
	 * uses; after the last block it starts again from the first.
	 */
	public static int getNumberId() {
		for (;;) {
			final int result = siguienteId.get();
			int newValue = result + BLOQUE_IDS;
			// A block is handed out only if it fits whole below ULTIMO_ID_GENERADO. After the
			// wrap, ids from the first block are given out again.
			if (newValue > ULTIMO_ID_GENERADO - BLOQUE_IDS) {
				newValue = PRIMER_ID_GENERADO;
			}
			// If another thread moved the counter in between, the loop reads it again and retries.
			if (siguienteId.compareAndSet(result, newValue)) {
				return result;
			}
		}
	}

	//_________________________________________________________________
	//__________________________PREFERENCIAS___________________________
	//_________________________________________________________________

	public static void openShared(Context context, String tipo) {
		// Only "1" and "3" open a file; any other value does nothing, and a null tipo throws.
		if (tipo.equals("1")) {
			shared_compartido_unique = context.getSharedPreferences(Funciones.SHARED_UTILS_UNIQUE, Context.MODE_MULTI_PROCESS);
		} else if (tipo.equals("3")) {
			shared_pref_user_preferences = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
		}
	}

	/**
	 * The push registration id that Gestion_Registro stores, "" when there is none.
	 */
	public static String getPushToken(Context context) {
		return context.getSharedPreferences("APID_PUSH", Context.MODE_MULTI_PROCESS).getString("APID_PUSH", "");
	}

	/**
	 * The Play services result code stored when registration could not run, "" when none.
	 */
	public static String getPushTokenError(Context context) {
		return context.getSharedPreferences("APID_PUSH", Context.MODE_MULTI_PROCESS).getString("APID_ERROR_CODE", "");
	}

	//_________________________________________________________________
	//__________________________NOMBRES________________________________
	//_________________________________________________________________

	/**
	 * "complex_name_app" that Login stores, or the application label.
	 */
	public static String getNameApp(Context context) {
		String label = "";
		try {
			label = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
		} catch (Exception e) {
		}
		// A stored complex_name_app wins even when it is "". The label is used only when the key
		// is absent.
		return context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getString("complex_name_app", label);
	}

	/**
	 * Name of the current establishment, else the hotel and app names Login stored, else "".
	 */
	public static String getNameComplex() {
		String name = "";
		try {
			// A null establishment throws here, and that counts as having no name.
			name = MenuManager.establishment.getname();
		} catch (Exception e) {
		}
		if (!checkStr(name)) {
			Context context = contextoApp();
			if (context != null) {
				SharedPreferences user = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
				name = user.getString("complex_name_hotel", "");
				if (!checkStr(name)) {
					name = user.getString("complex_name_app", "");
				}
			}
		}
		// getname() can give null when no context is available to fall back on.
		if (name == null) {
			name = "";
		}
		return name;
	}

	//_________________________________________________________________
	//__________________________DISPOSITIVO___________________________
	//_________________________________________________________________

	/**
	 * Language code of the device; the old Java codes for Hebrew, Indonesian and Yiddish are
	 * given in their current form, as the establishment lists them.
	 */
	public static String getLanguagePhone(Context context) {
		Locale locale = context.getResources().getConfiguration().locale;
		if (locale == null) {
			locale = Locale.getDefault();
		}
		String language = locale.getLanguage();
		if (language.equals("iw")) {
			language = "he";
		} else if (language.equals("in")) {
			language = "id";
		} else if (language.equals("ji")) {
			language = "yi";
		}
		return language;
	}

	/**
	 * Upper-case ISO country of the SIM, else of the network, else of the device locale.
	 */
	public static String getCountry(Context context) {
		String country = "";
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm != null) {
				country = tm.getSimCountryIso();
				if (!checkStr(country)) {
					country = tm.getNetworkCountryIso();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (!checkStr(country)) {
			country = Locale.getDefault().getCountry();
		}
		if (country == null) {
			country = "";
		}
		// Locale.US keeps the upper-casing independent of the device language, for example Turkish
		// dotted i.
		return country.toUpperCase(Locale.US);
	}

	public static String getModelDevice(Context context) {
		return Build.MODEL;
	}

	public static String getVersionAndroid(Context context) {
		return Build.VERSION.RELEASE;
	}

	/**
	 * The given icon when it is a resource of this app or of Android, else the app's "notification"
	 * drawable (the one Gestion_Registro stores), else Android's default app icon.
	 */
	public static int getNotificationIcon(Context context, int icono) {
		// 0 and -1 both mean no icon was given.
		if (icono != 0 && icono != -1) {
			try {
				// This is used only as an existence check: getResourceName throws when no resource
				// has that id.
				context.getResources().getResourceName(icono);
				return icono;
			} catch (Exception e) {
			}
		}
		int identifier = context.getResources().getIdentifier("notification", "drawable", context.getPackageName());
		if (identifier != 0) {
			return identifier;
		}
		return android.R.drawable.sym_def_app_icon;
	}

	private static ComponentName getTopComponent(Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// On current Android, getRunningTasks lists only this app's own tasks.
		List<ActivityManager.RunningTaskInfo> tareas = activityManager.getRunningTasks(1);
		if (tareas != null && tareas.size() > 0) {
			return tareas.get(0).topActivity;
		}
		return null;
	}

	/**
	 * Full class name of the activity on top, "" if unknown.
	 */
	public static String getTopActivity(Context context) {
		try {
			ComponentName top = getTopComponent(context);
			if (top != null) {
				return top.getClassName();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Package of the activity on top plus its simple class name, the form MenuManager gives to
	 * Gestion_Push.setActivity; "" if unknown.
	 */
	public static String getPackageClassTop(Context context) {
		try {
			ComponentName top = getTopComponent(context);
			if (top != null) {
				String clase = top.getClassName();
				// The package comes from the component, not from the class. For example, package
				// "a.b" with class "a.b.ui.Menu" gives "a.b.Menu". An unqualified class name gives
				// lastIndexOf -1, so the whole name is used.
				return top.getPackageName() + "." + clase.substring(clase.lastIndexOf('.') + 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	//_________________________________________________________________
	//__________________________CONEXION_______________________________
	//_________________________________________________________________

	public static boolean NoHayConexion(Context context) {
		return Funciones_aux.NoHayConexion(context);
	}

	/**
	 * The app is built to work without a connection: it carries its establishment and user data in
	 * its assets (Login.precargaApp) and its images on disk (setting R.bool.app_sin_conexion).
	 */
	public static boolean isNoConnectionApp(Context context) {
		return context.getResources().getBoolean(smart.norbetia.R.bool.app_sin_conexion);
	}

	public static void AlertaConnection() {
		LinkedinLoginDialogFragment.AlertaConnection();
	}

	//_________________________________________________________________
	//__________________________TIPO DE APP____________________________
	//_________________________________________________________________

	/**
	 * The stay-free build, whose package ends in "stay_free" (see Gestion_Push).
	 */
	public static boolean isStayFree(Context context) {
		return context.getPackageName().endsWith(".stay_free");
	}

	/**
	 * The stay builds, stay-free among them: a package segment that starts with "stay".
	 */
	public static boolean isStayApp(Context context) {
		// This also matches any package segment starting with "stay", e.g. ".stayfoo".
		return context.getPackageName().contains(".stay");
	}

	public static boolean isClubMed(Context context) {
		return context.getPackageName().toLowerCase(Locale.US).contains("clubmed");
	}

	/**
	 * The app was opened from the gateway app, which brings the way back to it.
	 */
	public static boolean isRewards(Context context) {
		return Funciones_aux.getVieneDePasarela(context);
	}

	public static boolean isParquesReunidos(Context context) {
		return TemplateType.esParquesTemplate();
	}

	/**
	 * The app has a single establishment, so there is no other park or hotel to go to.
	 */
	public static boolean isParkUnEstablishment(Context context) {
		return !Funciones_Utilidades.complex_size_mayor_1(context);
	}

	public static boolean isParqueWarner(Establishment establishment) {
		try {
			// A null establishment or name makes this false.
			return establishment.getname().toLowerCase(Locale.US).contains("warner");
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Analytics go in English when the establishment offers English.
	 */
	public static boolean isAnalyticsInEnglish(Context context) {
		try {
			ArrayList<Language> languages = FuncionesLanguages.getArrayLanguagesEstablishment(null, null);
			for (int i = 0; i < languages.size(); i++) {
				if (FuncionesLanguages.getLanguageDefectoIngles(context).equals(languages.get(i).getLanguageCode())) {
					return true;
				}
			}
		} catch (Exception e) {
		}
		return false;
	}

	//_________________________________________________________________
	//__________________________MODULOS E ITEMS________________________
	//_________________________________________________________________

	/**
	 * Modules whose catalogue opens from the icon on the detail screen.
	 */
	public static ArrayList<Integer> ini_lista_modulos_catalogo_en_icono_SR1() {
		// A new list is built on each call, so callers can change theirs freely.
		ArrayList<Integer> lista = new ArrayList<Integer>();
		lista.add(Modulo.FACILITIES);
		lista.add(Modulo.RESTAURANTS);
		lista.add(Modulo.SPA);
		lista.add(Modulo.SPORTS);
		lista.add(Modulo.PREMIUM_SERVICES);
		lista.add(Modulo.PERSONALIZADOS);
		return lista;
	}

	/**
	 * Modules whose catalogue products are booked.
	 */
	public static ArrayList<Integer> ini_lista_modulos_catalogo_reservable_SR1() {
		ArrayList<Integer> lista = new ArrayList<Integer>();
		lista.add(Modulo.SPA);
		lista.add(Modulo.PREMIUM_SERVICES);
		return lista;
	}

	public static boolean getReservableModulo(Modulo_Generico modulo_Generico) {
		return modulo_Generico != null && modulo_Generico.getactionableProducts();
	}

	public static boolean checkShareable(Modulo_Generico modulo_Generico) {
		return modulo_Generico != null && modulo_Generico.isShareable();
	}

	public static boolean checkShareable(Clase_Item_Item clase_Item_Item) {
		return clase_Item_Item != null && clase_Item_Item.isShareable();
	}

	/**
	 * A room carries no share flag; it is shared through its web page, so it needs one.
	 */
	public static boolean checkShareable(Clase_Room clase_room) {
		return clase_room != null && checkStr(clase_room.getWebsite());
	}

	public static boolean checkHasLocation(Modulo_Generico modulo_Generico) {
		try {
			// (0, 0) counts as no location. A null module throws and gives false.
			return modulo_Generico.getlatitud() != 0 || modulo_Generico.getlongitud() != 0;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Missing coordinates throw on unboxing and count as no location.
	 */
	public static boolean checkHasLocation(Clase_Item_Item clase_Item_Item) {
		try {
			return clase_Item_Item.getlatitud() != 0 || clase_Item_Item.getlongitud() != 0;
		} catch (Exception e) {
			return false;
		}
	}

	public static boolean checkHasItinerary(Modulo_Generico modulo_Generico) {
		return modulo_Generico != null && modulo_Generico.getItinerarios() != null && modulo_Generico.getItinerarios().size() > 0;
	}

	/**
	 * Id of the establishment survey tied to this item (data.surveys of the hotel node, by itemType
	 * and itemId), -1 when there is none.
	 */
	public static int checkHasSurvey(int id_item, int itemType) {
		try {
			// If node is null, the call throws and the result is -1. A missing path yields no
			// elements, also -1. The first survey that matches is used.
			JsonNode surveys = Funciones_Utilidades.node.path("data").path("surveys");
			Iterator<JsonNode> it = surveys.elements();
			while (it.hasNext()) {
				JsonNode survey = it.next();
				// Missing fields read as -1, so they can only match when the caller passes -1.
				if (survey.path("itemType").asInt(-1) == itemType && survey.path("itemId").asInt(-1) == id_item) {
					return survey.path("id").asInt(-1);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}

	//_________________________________________________________________
	//__________________________VARIOS_________________________________
	//_________________________________________________________________

	/**
	 * Blocks the calling (background) thread for the time the side menu takes to close.
	 */
	public static void retardoCerrarMenuLateral() {
		try {
			// The caller's thread is held for 600 ms, so this must not run on the UI thread.
			Thread.sleep(RETARDO_CERRAR_MENU_LATERAL);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The crash report service is outside the app: this logs the non-fatal error on the app's side,
	 * when the app's logging is on (the messages can carry login parameters).
	 */
	public static void fuerzaNonTrashCrashlytics(String mensaje, int tipo) {
		if (Clase_Configuracion.Logger_Visble) {
			Log.e("CRASHLYTICS", "non fatal (" + tipo + "): " + mensaje);
		}
	}
}
