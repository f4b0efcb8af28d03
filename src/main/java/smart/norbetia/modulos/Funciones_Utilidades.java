/*
 * Every public method is a static read of the shared JsonNode fields, which other code assigns;
 * nothing here changes those trees. Navigation goes through Jackson's path(), so absent keys
 * become MissingNode and each reader falls back to a default, an empty list or null instead of
 * failing. Private coercers accept numbers, strings, booleans, arrays or id-keyed objects for the
 * same field, and the crea builders use them to fill the model objects. Collections keyed by id
 * are walked as objects, and most result lists are then sorted by their order field.
 */
package smart.norbetia.modulos;

import smart.norbetia.lib.FuncionesUtils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.MissingNode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.iBeacons.Class_Sync_Alert_Ibeacons_Info;
import smart.norbetia.imagescache.CacheGenericView;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.lib.Funciones_Additional_Info;
import smart.norbetia.lib.FuncionesLanguages;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.TipoView;
import smart.norbetia.meetme.model.UserSocialNetwork;
import smart.norbetia.moduloUserSync.EventSurvey;
import smart.norbetia.tools.Funciones_aux;

/**
 * Reads everything the app shows from the parsed JSON trees the loaders keep here (FuncionesNodes
 * and UpdateData write them): the establishment node (node, with data.establishmentData,
 * data.enabledModules, data.modulesData, data.strings, data.template, data.frontpage,
 * data.weather, data.surveys, data.beacons), the complex list (node_complex) and the user
 * (node_login, node_login_auxiliar). Translatable texts are resolved through FuncionesLanguages.
 */
public class Funciones_Utilidades {

	public static JsonNode node;                 // hotel actual
	public static JsonNode node_aux;             // hotel descargado que aun no es el actual
	public static JsonNode node_complex;         // lista de complejos
	public static JsonNode node_login;           // usuario
	public static JsonNode node_login_auxiliar;  // usuario recibido al sincronizar redes/foto

	// ===================================================================================
	// ACCESO A NODOS
	// ===================================================================================

	private static JsonNode getData(JsonNode nodo) {
		// A null tree yields MissingNode, whose path() calls return MissingNode again. Every
		// reader below therefore works before any node is loaded and simply returns its default or
		// an empty list.
		if (nodo == null) return MissingNode.getInstance();
		return nodo.path("data");
	}

	/**
	 * Reads the static node at call time, so replacing node changes every later result with no
	 * other step.
	 */
	private static JsonNode getData() {
		return getData(node);
	}

	/**
	 * Modules are keyed by their id as text: module 10 is read from data.modulesData["10"], and an
	 * absent one gives MissingNode.
	 */
	private static JsonNode getModulo(int id_modulo) {
		return getData().path("modulesData").path(String.valueOf(id_modulo));
	}

	private static JsonNode getModulo(String id_modulo) {
		return getData().path("modulesData").path(String.valueOf(id_modulo));
	}

	/**
	 * Services sit under the module's items object, keyed by id; when either level is absent the
	 * result is MissingNode.
	 */
	private static JsonNode getServicio(String id_modulo, String id_item) {
		return getModulo(id_modulo).path("items").path(String.valueOf(id_item));
	}

	private static JsonNode getTemplate(JsonNode nodo) {
		// The template is looked for in data.template, then in a top-level template field. When
		// neither exists the node itself is used, so a bare template object can also be passed.
		JsonNode data = getData(nodo);
		if (data.has("template")) return data.path("template");
		// nodos de stepper / autologin: el template viene directamente en el nodo
		if (nodo != null && nodo.has("template")) return nodo.path("template");
		return nodo == null ? MissingNode.getInstance() : nodo;
	}

	/**
	 * Uses the same lookup order as getTemplate, but with no strings block the result is
	 * MissingNode, so texto then returns an empty string.
	 */
	private static JsonNode getStrings(JsonNode nodo) {
		JsonNode data = getData(nodo);
		if (data.has("strings")) return data.path("strings");
		if (nodo != null && nodo.has("strings")) return nodo.path("strings");
		return MissingNode.getInstance();
	}

	private static String texto(JsonNode nodo, String campo, Context context) {
		try {
			// A missing node or field gives "", so callers never see null. A plain string is
			// returned unchanged. Any other value, such as an object, is resolved by
			// FuncionesLanguages.getFiltroLanguage, and a null result or any exception also gives
			// "".
			if (nodo == null || nodo.isMissingNode() || !nodo.has(campo)) return "";
			JsonNode valor = nodo.path(campo);
			if (valor.isTextual()) return valor.textValue();
			String s = FuncionesLanguages.getFiltroLanguage(nodo, campo, context);
			return s == null ? "" : s;
		} catch (Exception e) {
			return "";
		}
	}

	private static String textoDefecto(JsonNode nodo, String campo, Context context) {
		try {
			// Same rules as texto, but non-string values go through
			// getFiltroLanguageLanguageDefecto. The results feed the default-language names used
			// for analytics and lateral-menu labels.
			if (nodo == null || nodo.isMissingNode() || !nodo.has(campo)) return "";
			JsonNode valor = nodo.path(campo);
			if (valor.isTextual()) return valor.textValue();
			String s = FuncionesLanguages.getFiltroLanguageLanguageDefecto(nodo, campo, context);
			return s == null ? "" : s;
		} catch (Exception e) {
			return "";
		}
	}

	private static int entero(JsonNode nodo, String campo, int defecto) {
		// Uses get(), so an absent field is null and returns defecto. Numbers are truncated (3.7
		// gives 3) and booleans become 1 or 0. Text is trimmed and parsed, so " 12 " gives 12
		// while "abc" or "1.5" gives defecto.
		JsonNode v = nodo == null ? null : nodo.get(campo);
		if (v == null || v.isNull()) return defecto;
		if (v.isNumber()) return v.intValue();
		if (v.isBoolean()) return v.booleanValue() ? 1 : 0;
		try { return Integer.parseInt(v.asText().trim()); } catch (Exception e) { return defecto; }
	}

	private static double decimal(JsonNode nodo, String campo, double defecto) {
		// Numbers are read directly. Other values are trimmed and parsed, so "4.5" gives 4.5,
		// while unparsable text, JSON null or an absent field gives defecto.
		JsonNode v = nodo == null ? null : nodo.get(campo);
		if (v == null || v.isNull()) return defecto;
		if (v.isNumber()) return v.doubleValue();
		try { return Double.parseDouble(v.asText().trim()); } catch (Exception e) { return defecto; }
	}

	private static Double decimalObj(JsonNode nodo, String campo) {
		// Returns null instead of a default so callers can tell an absent coordinate from 0; the
		// map builders skip points whose latitude or longitude comes back null.
		JsonNode v = nodo == null ? null : nodo.get(campo);
		if (v == null || v.isNull()) return null;
		if (v.isNumber()) return v.doubleValue();
		try { return Double.valueOf(v.asText().trim()); } catch (Exception e) { return null; }
	}

	private static String cadena(JsonNode nodo, String campo, String defecto) {
		// Scalars go through asText (5 gives "5", true gives "true") and objects and arrays come
		// back as their JSON text. Only an absent field or JSON null gives defecto.
		JsonNode v = nodo == null ? null : nodo.get(campo);
		if (v == null || v.isNull()) return defecto;
		if (v.isValueNode()) return v.asText();
		return v.toString();
	}

	private static boolean booleano(JsonNode nodo, String campo, boolean defecto) {
		// Any non-zero number is true. Text is true only for "1" or "true" in any case, so "yes"
		// or "on" is false.
		JsonNode v = nodo == null ? null : nodo.get(campo);
		if (v == null || v.isNull()) return defecto;
		if (v.isBoolean()) return v.booleanValue();
		if (v.isNumber()) return v.intValue() != 0;
		String s = v.asText();
		return s.equals("1") || s.equalsIgnoreCase("true");
	}

	private static ArrayList<Integer> listaEnteros(JsonNode arr) {
		// Accepts many shapes. From [3, {"id":7}, "9", "x"] it returns [3, 7, 9], from
		// {"4":{},"5":{}} it returns the keys [4, 5], and a single number becomes a one-element
		// list. Unparsable entries are dropped silently and duplicates are kept. Null or any other
		// node gives an empty list.
		ArrayList<Integer> lista = new ArrayList<Integer>();
		if (arr == null) return lista;
		if (arr.isArray()) {
			for (JsonNode n : arr) {
				if (n.isNumber()) lista.add(n.intValue());
				else if (n.isObject() && n.has("id")) lista.add(n.get("id").intValue());
				else {
					try { lista.add(Integer.parseInt(n.asText())); } catch (Exception e) { }
				}
			}
		} else if (arr.isObject()) {
			Iterator<String> it = arr.fieldNames();
			while (it.hasNext()) {
				try { lista.add(Integer.parseInt(it.next())); } catch (Exception e) { }
			}
		} else if (arr.isNumber()) {
			lista.add(arr.intValue());
		}
		return lista;
	}

	private static ArrayList<String> listaCadenas(JsonNode arr) {
		// Array entries become their text or JSON text, and a single scalar becomes a one-element
		// list. Objects, JSON null and missing nodes give an empty list.
		ArrayList<String> lista = new ArrayList<String>();
		if (arr == null) return lista;
		if (arr.isArray()) {
			for (JsonNode n : arr) lista.add(n.isValueNode() ? n.asText() : n.toString());
		} else if (arr.isValueNode() && !arr.isNull() && !arr.isMissingNode()) {
			lista.add(arr.asText());
		}
		return lista;
	}

	/** Recorre los hijos de un nodo que puede venir como objeto {id: {...}} o como array. */
	private static ArrayList<JsonNode> hijos(JsonNode nodo) {
		// Object children are returned without their keys, so any id must be read from inside each
		// child. Scalars and missing nodes give an empty list.
		ArrayList<JsonNode> lista = new ArrayList<JsonNode>();
		if (nodo == null) return lista;
		if (nodo.isArray() || nodo.isObject()) {
			for (JsonNode n : nodo) lista.add(n);
		}
		return lista;
	}

	private static JsonNode leerJson(String content) {
		// Null or invalid content gives null, and invalid JSON is logged. Callers pass that null
		// on to getData or hijos, which accept it.
		try {
			if (content == null) return null;
			return new ObjectMapper().readTree(content);
		} catch (Exception e) {
			Logger.debugSR1_Full("FUNCIONES_UTILIDADES", "json no valido " + e.toString(), "");
			return null;
		}
	}

	private static int parseEntero(String s, int defecto) {
		// Trims before parsing; null or non-numeric text gives defecto.
		try { return Integer.parseInt(s.trim()); } catch (Exception e) { return defecto; }
	}

	private static boolean checkStr(String s) {
		// Treats the literal text "null" like null or "", because asText turns a JSON null into
		// that text.
		return s != null && s.length() > 0 && !s.equals("null");
	}

	public static boolean Comprobar_node_valido(JsonNode nodo, String key) {
		// True only when the key exists and its value is not JSON null; a null, missing or
		// JSON-null node is never valid.
		return nodo != null && !nodo.isMissingNode() && !nodo.isNull() && nodo.has(key) && !nodo.path(key).isNull();
	}

	// ===================================================================================
	// TEXTOS (data.strings.KEY.idioma)
	// ===================================================================================

	/** The string of the key in the establishment's strings; the key itself when it has none (GestionLoginStepper.getStringNodeAndStepper relies on it). */
	public static String Obtener_String_Key(Context context, String key) {
		if (key == null) return "";
		String s = texto(getStrings(node), key, context);
		// checkStr also sends an entry that resolves to "" or to the text "null" back to the key.
		return checkStr(s) ? s : key;
	}

	public static String Obtener_String_Key_Precarga(Context context, String key, JsonNode nodo_precarga) {
		// The preload or stepper node's strings win. When they have no usable entry the current
		// node is tried through Obtener_String_Key, so the last fallback is still the key itself.
		if (key == null) return "";
		String s = texto(getStrings(nodo_precarga), key, context);
		if (!checkStr(s)) s = Obtener_String_Key(context, key);
		return s;
	}

	public static String Obtener_String_Key_Stepper(Context context, String key, JsonNode stepper_node) {
		return Obtener_String_Key_Precarga(context, key, stepper_node);
	}

	// ===================================================================================
	// COLORES, FUENTES E IMAGENES DEL TEMPLATE (data.template.colors/fonts/images)
	// ===================================================================================

	private static int parseColor(String hex, int defecto) {
		// A missing leading # is added, so "FF0000" becomes "#FF0000" and parses as red. Null,
		// blank, the text "null" or anything Color.parseColor rejects gives defecto.
		if (hex == null) return defecto;
		String c = hex.trim();
		if (c.length() == 0 || c.equals("null")) return defecto;
		if (!c.startsWith("#")) c = "#" + c;
		try {
			return Color.parseColor(c);
		} catch (Exception e) {
			return defecto;
		}
	}

	/** Valor de color: puede venir como texto "FFFFFF" o como objeto con "hex". */
	private static String hexDe(JsonNode valor) {
		if (valor == null || valor.isMissingNode() || valor.isNull()) return null;
		if (valor.isTextual()) return valor.textValue();
		// Object values are tried for "hex" before "color". The result is null when neither
		// exists, so the caller can fall back to another source.
		if (valor.has("hex")) return valor.path("hex").asText();
		if (valor.has("color")) return valor.path("color").asText();
		return null;
	}

	private static String idImagenDe(JsonNode valor) {
		if (valor == null || valor.isMissingNode() || valor.isNull()) return null;
		// Numbers and strings are returned as text unchanged. For an object, an image field that
		// is blank, "null" or "0" counts as no image and gives null.
		if (valor.isNumber()) return String.valueOf(valor.intValue());
		if (valor.isTextual()) return valor.textValue();
		if (valor.has("image") && !valor.path("image").isNull()) {
			String s = valor.path("image").asText();
			if (checkStr(s) && !s.equals("0")) return s;
		}
		return null;
	}

	private static JsonNode imagenTemplate(JsonNode nodo, String key) {
		// Null keys give MissingNode, so the later path() and has() calls need no null checks.
		if (key == null) return MissingNode.getInstance();
		return getTemplate(nodo).path("images").path(key);
	}

	private static JsonNode fuenteTemplate(JsonNode nodo, String key) {
		if (key == null) return MissingNode.getInstance();
		return getTemplate(nodo).path("fonts").path(key);
	}

	/** Color de la clave buscando en colors, despues en el hex de la imagen; 0 (transparente) si no hay. */
	private static int colorTemplate(JsonNode nodo, String key, int defecto) {
		// The key is looked up in template.colors first and then in the hex of template.images;
		// when neither has a parsable value, defecto is returned.
		if (key == null) return defecto;
		JsonNode template = getTemplate(nodo);
		String hex = hexDe(template.path("colors").path(key));
		if (hex == null) hex = hexDe(template.path("images").path(key));
		return parseColor(hex, defecto);
	}

	public static int ObtenerColorForKey(Context context, String key) {
		// With no entry the result is Color.TRANSPARENT (0), so a caller that sets it as a
		// background clears any earlier one.
		return colorTemplate(node, key, Color.TRANSPARENT);
	}

	public static int getColorForKey(String key) {
		return colorTemplate(node, key, Color.TRANSPARENT);
	}

	public static int ObtenerColorForKeyByImage(Context context, String key) {
		// Reverses the priority of colorTemplate: the image's hex wins and the colors entry is
		// only the default. With images.K {"hex":"00FF00"} and colors.K "FF0000", the result is
		// green.
		return parseColor(hexDe(imagenTemplate(node, key)), colorTemplate(node, key, Color.TRANSPARENT));
	}

	public static int Obtener_Image_Color_Stepper(JsonNode stepper_node, Context context, String key, int color_defecto) {
		// A stepper color equal to color_defecto cannot be told apart from no color, so in that
		// case the current node is asked as well.
		int color = colorTemplate(stepper_node, key, color_defecto);
		if (color == color_defecto) color = colorTemplate(node, key, color_defecto);
		return color;
	}

	public static String ObtenerIdImagenForKey(Context context, String key) {
		return idImagenDe(imagenTemplate(node, key));
	}

	public static String getImageIdFromKey(String key) {
		return idImagenDe(imagenTemplate(node, key));
	}

	public static int GetIDForKey(String key) {
		// An id that is null or not a number gives 0; "123" gives 123.
		return parseEntero(idImagenDe(imagenTemplate(node, key)), 0);
	}

	public static String Obtener_ImageKey_Stepper(JsonNode stepper_node, Context context, String key) {
		// The stepper template's image id wins. A null there falls back to the current node, and
		// null is returned when neither has one.
		String id = idImagenDe(imagenTemplate(stepper_node, key));
		if (id == null) id = idImagenDe(imagenTemplate(node, key));
		return id;
	}

	public static boolean Obtener_Image_Template_Existencia(Context context, String key) {
		// A key counts as present when its images entry has either an image id or a color.
		JsonNode img = imagenTemplate(node, key);
		return idImagenDe(img) != null || hexDe(img) != null;
	}

	public static boolean hasKeyFont(Context context, String key) {
		JsonNode f = fuenteTemplate(node, key);
		// Only the presence of the key in template.fonts is checked, not its contents.
		return !f.isMissingNode() && !f.isNull();
	}

	private static String nombreFuente(JsonNode f) {
		// The name is read from font_type, then from font; the result is null when neither exists.
		String s = cadena(f, "font_type", null);
		if (s == null) s = cadena(f, "font", null);
		return s;
	}

	private static int tamanioFuente(JsonNode f) {
		// font_size is read first and size second. A 0 means no size, so callers leave the text
		// size unchanged.
		int s = entero(f, "font_size", 0);
		if (s == 0) s = entero(f, "size", 0);
		return s;
	}

	public static int ObtenerColorFontKey(Context context, String key) {
		// Gives the font's color, or black when the key has no parsable color.
		return parseColor(cadena(fuenteTemplate(node, key), "color", null), Color.BLACK);
	}

	public static int ObtenerSizeFontKey(Context context, String key) {
		return tamanioFuente(fuenteTemplate(node, key));
	}

	public static int ObtenerSizebyKey(Context context, String key) {
		return tamanioFuente(fuenteTemplate(node, key));
	}

	public static Typeface ObtenerTypefaceFontKey(Context context, String key) {
		return Utilidades.Poner_Tipografia(nombreFuente(fuenteTemplate(node, key)), context);
	}

	public static float obtener_tam_letra_relativo(Context context, int valor_relativo) {
		return Funciones_aux.obtener_tam_letra_relativo(context, valor_relativo);
	}

	// ===================================================================================
	// ATRIBUTOS DE TEXTO
	// ===================================================================================

	/** Aplica fuente, color y tamanio de la clave (si existe), gravedad y padding a un TextView. */
	private static void aplicaFuente(JsonNode fuente, Context context, View vista, int gravity, int left, int top, int right, int bottom) {
		// Views that are not a TextView only get the padding; gravity and font are ignored.
		if (!(vista instanceof TextView)) {
			if (vista != null) vista.setPadding(left, top, right, bottom);
			return;
		}
		TextView tv = (TextView) vista;
		// A missing font key leaves typeface, color and size as they are; only the gravity and
		// padding below are always applied.
		if (fuente != null && !fuente.isMissingNode() && !fuente.isNull()) {
			String tipo = nombreFuente(fuente);
			if (tipo != null) tv.setTypeface(Utilidades.Poner_Tipografia(tipo, context));
			String color = cadena(fuente, "color", null);
			// An unparsable color keeps the view's current text color.
			if (color != null) tv.setTextColor(parseColor(color, tv.getCurrentTextColor()));
			int size = tamanioFuente(fuente);
			// Sizes are in sp, and only positive sizes are applied.
			if (size > 0) tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
		}
		tv.setGravity(gravity);
		tv.setPadding(left, top, right, bottom);
	}

	public static void Pon_Atributos_texto(Context context, String key_font, View vista, int tipo_vista, int gravity, int left, int top, int right, int bottom) {
		// Resolves key_font in the current node's template fonts and applies it through
		// aplicaFuente.
		aplicaFuente(fuenteTemplate(node, key_font), context, vista, gravity, left, top, right, bottom);
	}

	public static void Pon_Atributos_texto(Context context, String key_font, View vista, int tipo_vista, int gravity) {
		Pon_Atributos_texto(context, key_font, vista, tipo_vista, gravity, 0, 0, 0, 0);
	}

	public static void Pon_Atributos_texto(Context context, String key_font, View vista, int tipo_vista) {
		// A TextView keeps its own gravity and padding. Any other view gets gravity 0 and zero
		// padding, so its earlier padding is cleared.
		if (vista instanceof TextView) {
			Pon_Atributos_texto(context, key_font, vista, tipo_vista, ((TextView) vista).getGravity(), vista.getPaddingLeft(), vista.getPaddingTop(), vista.getPaddingRight(), vista.getPaddingBottom());
		} else {
			Pon_Atributos_texto(context, key_font, vista, tipo_vista, 0, 0, 0, 0, 0);
		}
	}

	public static void Pon_Atributos_texto_Full(String texto, Context context, String key_font, View vista, int tipo_vista, int gravity, int left, int top, int right, int bottom) {
		// Text is set only on a TextView; for other views only the padding is applied.
		if (vista instanceof TextView) ((TextView) vista).setText(texto);
		Pon_Atributos_texto(context, key_font, vista, tipo_vista, gravity, left, top, right, bottom);
	}

	public static void Pon_Atributos_texto_Full_Strike(String texto, Context context, String key_font, View vista, int tipo_vista, int gravity, int left, int top, int right, int bottom, boolean tachado) {
		Pon_Atributos_texto_Full(texto, context, key_font, vista, tipo_vista, gravity, left, top, right, bottom);
		if (vista instanceof TextView) {
			TextView tv = (TextView) vista;
			// Only the strike-through bit is set or cleared; the view's other paint flags are
			// kept.
			if (tachado) tv.setPaintFlags(tv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			else tv.setPaintFlags(tv.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
		}
	}

	/** Texto del campo con la fuente key_font y el placeholder (hint) con el color de key_font_hint. */
	public static void Pon_Atributos_texto_Full_Hint(String hint, Context context, String key_font, String key_font_hint, View vista, int tipo_vista, int gravity, int left, int top, int right, int bottom) {
		Pon_Atributos_texto(context, key_font, vista, tipo_vista, gravity, left, top, right, bottom);
		if (vista instanceof TextView) {
			TextView tv = (TextView) vista;
			tv.setHint(hint);
			// Only the color of the hint font key is used; its typeface and size are not applied.
			// An unparsable color keeps the current hint color.
			JsonNode fh = fuenteTemplate(node, key_font_hint);
			String color = cadena(fh, "color", null);
			if (color != null) tv.setHintTextColor(parseColor(color, tv.getCurrentHintTextColor()));
		}
	}

	/**
	 * Sin clave de template: color (-1 deja el actual), tamanio en sp, nombre de fuente de
	 * Utilidades y mayusculas si se pide.
	 */
	public static void Pon_Atributos_texto_Full_No_Key(String texto, Context context, int color, int size, String fuente, boolean mayusculas, View vista, int tipo_vista, int gravity, int left, int top, int right, int bottom) {
		if (vista instanceof TextView) {
			TextView tv = (TextView) vista;
			tv.setText(texto);
			// -1 is also the int value of opaque white (Color.WHITE), so passing white here keeps
			// the current color.
			if (color != -1) tv.setTextColor(color);
			if (size > 0) tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
			if (fuente != null) tv.setTypeface(Utilidades.Poner_Tipografia(fuente, context));
			// setAllCaps is always applied, so false also turns off caps set earlier.
			tv.setAllCaps(mayusculas);
			tv.setGravity(gravity);
		}
		if (vista != null) vista.setPadding(left, top, right, bottom);
	}

	public static void Pon_Atributos_texto_Full_Precarga(JsonNode nodo_precarga, String texto, Context context, String key_font, View vista, int tipo_vista, int gravity, int left, int top, int right, int bottom) {
		if (vista instanceof TextView) ((TextView) vista).setText(texto);
		JsonNode f = fuenteTemplate(nodo_precarga, key_font);
		// The current node is used only when the key is absent from the preload node. A key
		// present with JSON null is passed on and applies no font.
		if (f.isMissingNode()) f = fuenteTemplate(node, key_font);
		aplicaFuente(f, context, vista, gravity, left, top, right, bottom);
	}

	public static void Pon_Atributos_texto_Full_Stepper(JsonNode stepper_node, String texto, Context context, String key_font, View vista, int tipo_vista, int gravity, int left, int top, int right, int bottom) {
		Pon_Atributos_texto_Full_Precarga(stepper_node, texto, context, key_font, vista, tipo_vista, gravity, left, top, right, bottom);
	}

	public static void Pon_Atributos_texto_Full_AutologinTemplate(JsonNode nodo_autologin, String texto, Context context, String key_font, View vista, int tipo_vista, int gravity, int left, int top, int right, int bottom) {
		Pon_Atributos_texto_Full_Precarga(nodo_autologin, texto, context, key_font, vista, tipo_vista, gravity, left, top, right, bottom);
	}

	// ===================================================================================
	// IMAGENES DEL TEMPLATE EN VISTAS
	// ===================================================================================

	/**
	 * Pinta la imagen de la clave en la vista (CacheImageView o cualquier otra vista a traves de
	 * CacheGenericView). Si la clave no tiene imagen pero si color, pinta el fondo de ese color.
	 * Devuelve true cuando la clave tenia imagen o color.
	 */
	private static boolean pintaImagenTemplate(JsonNode nodo, Context context, View vista, int tipo_vista, String key, String size, int width, int height, int scaletype, int animacion, int typeBBDD, boolean blur) {
		if (vista == null || key == null) return false;
		JsonNode img = imagenTemplate(nodo, key);
		// The comparison is by reference: a key missing in a stepper, preload or autologin node is
		// looked up again in the current node.
		if (img.isMissingNode() && nodo != node) img = imagenTemplate(node, key);
		String id = idImagenDe(img);
		String hex = hexDe(img);
		// The colors fallback reads the template of the node given, not the current node.
		if (hex == null) hex = hexDe(getTemplate(nodo).path("colors").path(key));
		try {
			// A ProgressBar is only tinted with the key's color. Any image id is ignored, and
			// false is returned when there is no color.
			if (tipo_vista == TipoView.PROGRESSBAR && vista instanceof ProgressBar) {
				if (hex == null) return false;
				((ProgressBar) vista).getProgressDrawable().setColorFilter(parseColor(hex, Color.TRANSPARENT), android.graphics.PorterDuff.Mode.SRC_IN);
				return true;
			}
			// An image id wins over a color. A CacheImageView loads it itself; any other view goes
			// through a new CacheGenericView, which also applies the blur.
			if (id != null) {
				if (vista instanceof CacheImageView) {
					((CacheImageView) vista).setImageByIdTemplate(context, id, size, width, height, 0, false, typeBBDD, scaletype, key, animacion, 0);
				} else if (blur) {
					new CacheGenericView(context).setImageByIdTemplateBlur(vista, context, id, size, width, height, 0, false, typeBBDD, scaletype, tipo_vista, key, animacion, 0, true);
				} else {
					new CacheGenericView(context).setImageByIdTemplate(vista, context, id, size, width, height, 0, false, typeBBDD, scaletype, tipo_vista, key, animacion, 0);
				}
				return true;
			}
			// Without an image, the color is painted as the view background.
			if (hex != null) {
				vista.setBackgroundColor(parseColor(hex, Color.TRANSPARENT));
				return true;
			}
		} catch (Exception e) {
			// Any exception is logged and ends as false, so callers can treat it like a key
			// without image or color.
			Logger.debugSR1_Full("TEMPLATE", "error pintando imagen " + key + " " + e.toString(), "");
		}
		return false;
	}

	public static boolean Obtener_Image_Template(Context context, View vista, int tipo_vista, String key, String size, int width, int height, int scaletype, int animacion) {
		// Uses the CACHEANDIMAGESTEMPLATES cache and no blur; the overloads below only change the
		// node, the cache type or the blur.
		return pintaImagenTemplate(node, context, vista, tipo_vista, key, size, width, height, scaletype, animacion, CacheUtils.CACHEANDIMAGESTEMPLATES, false);
	}

	public static boolean Obtener_Image_Template_Plus(Context context, View vista, int tipo_vista, String key, String size, int width, int height, int scaletype, int animacion, int typeBBDD) {
		return pintaImagenTemplate(node, context, vista, tipo_vista, key, size, width, height, scaletype, animacion, typeBBDD, false);
	}

	public static boolean Obtener_Image_Template_Plus_Precarga(JsonNode nodo_precarga, Context context, View vista, int tipo_vista, String key, String size, int width, int height, int scaletype, int animacion, int typeBBDD) {
		return pintaImagenTemplate(nodo_precarga, context, vista, tipo_vista, key, size, width, height, scaletype, animacion, typeBBDD, false);
	}

	public static boolean Obtener_Image_Template_Plus_Autologin(JsonNode nodo_autologin, Context context, View vista, int tipo_vista, String key, String size, int width, int height, int scaletype, int animacion, int typeBBDD) {
		return pintaImagenTemplate(nodo_autologin, context, vista, tipo_vista, key, size, width, height, scaletype, animacion, typeBBDD, false);
	}

	public static boolean Obtener_Image_Template(Context context, View vista, int tipo_vista, String key, String size, int width, int height, int scaletype, int animacion, int typeBBDD) {
		return pintaImagenTemplate(node, context, vista, tipo_vista, key, size, width, height, scaletype, animacion, typeBBDD, false);
	}

	public static boolean Obtener_Image_Template_Plus(Context context, View vista, int tipo_vista, String key, String size, int width, int height, int scaletype, int animacion, int typeBBDD, boolean blur) {
		return pintaImagenTemplate(node, context, vista, tipo_vista, key, size, width, height, scaletype, animacion, typeBBDD, blur);
	}

	public static boolean Obtener_Image_Template_Plus_Precarga(JsonNode nodo_precarga, Context context, View vista, int tipo_vista, String key, String size, int width, int height, int scaletype, int animacion, int typeBBDD, boolean blur) {
		return pintaImagenTemplate(nodo_precarga, context, vista, tipo_vista, key, size, width, height, scaletype, animacion, typeBBDD, blur);
	}

	public static boolean Obtener_Image_Template_Plus_Autologin(JsonNode nodo_autologin, Context context, View vista, int tipo_vista, String key, String size, int width, int height, int scaletype, int animacion, int typeBBDD, boolean blur) {
		return pintaImagenTemplate(nodo_autologin, context, vista, tipo_vista, key, size, width, height, scaletype, animacion, typeBBDD, blur);
	}

	public static boolean Obtener_Image_Template_Plus_Stepper(JsonNode stepper_node, Context context, View vista, int tipo_vista, String key, String size, int width, int height, int scaletype, int animacion, int typeBBDD, boolean blur) {
		return pintaImagenTemplate(stepper_node, context, vista, tipo_vista, key, size, width, height, scaletype, animacion, typeBBDD, blur);
	}

	public static boolean Obtener_Image_Template_Stepper(JsonNode stepper_node, Context context, View vista, int tipo_vista, String key, String size, int width, int height, int scaletype, int animacion, boolean blur) {
		// The stepper overload always uses the CACHESTEPPER_OUT cache.
		return pintaImagenTemplate(stepper_node, context, vista, tipo_vista, key, size, width, height, scaletype, animacion, CacheUtils.CACHESTEPPER_OUT, blur);
	}

	/** Imagen de la clave recortada en circulo con el borde del color de key_color_borde. */
	public static boolean Obtener_Image_Template_Circle(Context context, View vista, int tipo_vista, String key, String size, int width, int height, int scaletype, int animacion, int imagen_default, int cropCircle, String key_color_borde, int typeBBDD, boolean from_cache) {
		String id = idImagenDe(imagenTemplate(node, key));
		// Circular cropping needs an image id and a CacheImageView. Otherwise the key is painted
		// the ordinary way, including a key that has only a color.
		if (id == null || !(vista instanceof CacheImageView)) {
			return pintaImagenTemplate(node, context, vista, tipo_vista, key, size, width, height, scaletype, animacion, typeBBDD, false);
		}
		((CacheImageView) vista).setImageByUrlTemplateCircle(context, id, size, width, height, 0, false, typeBBDD, scaletype, animacion, imagen_default, cropCircle, key_color_borde, from_cache, false);
		return true;
	}

	/** Fondo de la vista con el color de la clave (colors o hex de la imagen). */
	public static void PintaBackgroundColor(Context context, String key, View vista, int tipo_vista) {
		if (vista == null) return;
		// A key without a color sets a transparent background, replacing any earlier one.
		int color = ObtenerColorForKey(context, key);
		vista.setBackgroundColor(color);
	}

	// ===================================================================================
	// LISTAS DE IDS DE IMAGENES PARA LA DESCARGA
	// ===================================================================================

	private static void anadeSiNoEsta(ArrayList<String> lista, String id) {
		// Skips null, "", "null", "0" and ids already in the list, so each id appears once, at its
		// first position.
		if (checkStr(id) && !id.equals("0") && !lista.contains(id)) lista.add(id);
	}

	private static void idsImagenesTemplate(JsonNode template, ArrayList<String> lista) {
		// Collects the image id of every template.images entry; the keys are not needed here.
		for (JsonNode img : hijos(template.path("images"))) {
			anadeSiNoEsta(lista, idImagenDe(img));
		}
	}

	/** Ids de las imagenes del template del nodo (data.template.images.*.image). */
	public static ArrayList<String> getImages_Template(Context context, JsonNode nodo) {
		ArrayList<String> lista = new ArrayList<String>();
		// A null node gives an empty list; otherwise getTemplate also accepts stepper and
		// autologin trees.
		if (nodo == null) return lista;
		idsImagenesTemplate(getTemplate(nodo), lista);
		return lista;
	}

	/** Etiquetas (claves) de las imagenes del template actual. */
	public static ArrayList<String> Obtener_Ids_Etiquetas_Templates(Context context) {
		ArrayList<String> lista = new ArrayList<String>();
		// Returns the keys of template.images in document order, not the image ids.
		Iterator<String> it = getTemplate(node).path("images").fieldNames();
		while (it.hasNext()) lista.add(it.next());
		return lista;
	}

	/** Ids de imagen del template del stepper o del autologin, anadidos a la lista recibida. */
	public static ArrayList<String> Obtener_lista_ids_images_stepper(Context context, JsonNode nodo_stepper, ArrayList<String> lista) {
		// Ids are appended to the caller's list, which is also returned. A null list is replaced
		// by a new one, and skipped duplicates keep their first position.
		if (lista == null) lista = new ArrayList<String>();
		if (nodo_stepper == null) return lista;
		idsImagenesTemplate(getTemplate(nodo_stepper), lista);
		return lista;
	}

	/** Ids de las imagenes de los overlays de los mapas (modulesData.*.overlays.*.image). */
	public static ArrayList<String> Obtener_Ids_Images_Overlays(Context context, JsonNode nodo) {
		ArrayList<String> lista = new ArrayList<String>();
		// Overlays come from both data.modulesData.complexMap.overlays and
		// data.establishmentData.overlays.
		for (JsonNode overlay : overlays(nodo)) anadeSiNoEsta(lista, cadena(overlay, "image", null));
		return lista;
	}

	/** Ids de los iconos de los puntos de mapa y de las categorias de los modulos. */
	public static ArrayList<String> getImages_Icon(Context context, JsonNode nodo) {
		ArrayList<String> lista = new ArrayList<String>();
		// Walks every module, collecting the icons of its categories and of its points; the points
		// are grouped one level deeper by category.
		for (JsonNode modulo : hijos(getData(nodo).path("modulesData"))) {
			for (JsonNode cat : hijos(modulo.path("categories"))) anadeSiNoEsta(lista, cadena(cat, "icon", null));
			for (JsonNode grupo : hijos(modulo.path("points"))) {
				for (JsonNode punto : hijos(grupo)) anadeSiNoEsta(lista, cadena(punto, "icon", null));
			}
		}
		return lista;
	}

	private static void imagenesDe(JsonNode n, ArrayList<String> lista) {
		// Adds the ids of the node's images field, in any shape listaEnteros accepts.
		for (Integer id : listaEnteros(n.path("images"))) anadeSiNoEsta(lista, String.valueOf(id));
	}

	/** Ids de todas las imagenes de contenido del hotel: servicios, items, productos, combos y galeria. */
	public static ArrayList<String> getAll_Imagenes(Context context, JsonNode nodo) {
		ArrayList<String> lista = new ArrayList<String>();
		JsonNode data = getData(nodo);
		// The establishment's own images come first, then each module in document order.
		imagenesDe(data.path("establishmentData"), lista);
		for (JsonNode modulo : hijos(data.path("modulesData"))) {
			// When a module's items is an array, its entries are taken as image ids; otherwise
			// MissingNode adds nothing here.
			for (Integer id : listaEnteros(modulo.path("items").isArray() ? modulo.path("items") : MissingNode.getInstance())) anadeSiNoEsta(lista, String.valueOf(id));
			for (JsonNode cat : hijos(modulo.path("categories"))) imagenesDe(cat, lista);
			// Only object-keyed items hold full services, so array-form modules stop after their
			// categories.
			if (!modulo.path("items").isObject()) continue;
			for (JsonNode servicio : hijos(modulo.path("items"))) {
				imagenesDe(servicio.path("info"), lista);
				imagenesDe(servicio, lista);
				// Each service's catalog items, products, combos and both category lists
				// contribute their images too.
				for (String sub : new String[]{"items", "products", "combos", "productCategories", "itemCategories"}) {
					for (JsonNode n : hijos(servicio.path(sub))) imagenesDe(n, lista);
				}
			}
		}
		return lista;
	}

	/** Como getAll_Imagenes, limitado a las imagenes principales (la primera de cada elemento). */
	public static ArrayList<String> getImages_Thumb(Context context, JsonNode nodo) {
		ArrayList<String> lista = new ArrayList<String>();
		for (JsonNode modulo : hijos(getData(nodo).path("modulesData"))) {
			if (!modulo.path("items").isObject()) continue;
			for (JsonNode servicio : hijos(modulo.path("items"))) {
				// Only the first image of each service's info and of each of its catalog items is
				// taken; products, combos and categories are left out.
				ArrayList<Integer> imgs = listaEnteros(servicio.path("info").path("images"));
				if (imgs.size() > 0) anadeSiNoEsta(lista, String.valueOf(imgs.get(0)));
				for (JsonNode n : hijos(servicio.path("items"))) {
					ArrayList<Integer> i2 = listaEnteros(n.path("images"));
					if (i2.size() > 0) anadeSiNoEsta(lista, String.valueOf(i2.get(0)));
				}
			}
		}
		return lista;
	}

	/** Ids de imagen que trae la respuesta del usuario (foto y fotos de sus redes). */
	public static ArrayList<String> getAll_ImagenesUserInfo(Context context, String content) {
		ArrayList<String> lista = new ArrayList<String>();
		// Invalid content gives MissingNode here and so an empty list. The photo id counts only
		// when positive; the ids of data.images follow it.
		JsonNode data = getData(leerJson(content));
		int foto = entero(data, "photo", 0);
		if (foto > 0) anadeSiNoEsta(lista, String.valueOf(foto));
		imagenesDe(data, lista);
		return lista;
	}

	/** Id de la primera imagen del establecimiento, 0 si no tiene. */
	public static int obtiene_primera_foto(Establishment establishment) {
		if (establishment == null || establishment.getimages() == null || establishment.getimages().size() == 0) return 0;
		return establishment.getimages().get(0);
	}

	/** Id de la foto que devuelve el servidor al subirla ({"data":{"id":..}} o {"data":{"photo":..}}). */
	public static int ObtenerIdUploadedPhoto(Context context, String content) {
		JsonNode data = getData(leerJson(content));
		int id = entero(data, "id", 0);
		// Zero means the id field is absent or not numeric, so the photo field is tried.
		// {"data":{"photo":55}} gives 55, and invalid content gives 0.
		if (id == 0) id = entero(data, "photo", 0);
		return id;
	}

	// ===================================================================================
	// ESTABLECIMIENTO Y COMPLEJOS
	// ===================================================================================

	private static Establishment creaEstablishment(JsonNode e, Context context) {
		// Returns null for a missing or JSON-null entry so list builders can skip it.
		if (e == null || e.isMissingNode() || e.isNull()) return null;
		String name = texto(e, "name", context);
		// name_en takes the "en" entry only when name is an object; otherwise it is the resolved
		// name.
		String name_en = e.path("name").isObject() ? e.path("name").path("en").asText(name) : name;
		// translatableDescription is preferred over description. The stepper node comes from
		// stepByStep, else steeper, and may be null.
		String descripcion = e.has("translatableDescription") ? texto(e, "translatableDescription", context) : texto(e, "description", context);
		JsonNode steeper = e.has("stepByStep") ? e.get("stepByStep") : e.get("steeper");
		// Fallbacks in the call are logo, else logotype, and appTemplate, else template.
		// externalIds is stored as its JSON text, which
		// getIdExternalFromExternalSystemEstablishment later parses. languages,
		// dependentEstablishments and autologinTemplate are passed as raw nodes and may be null.
		return new Establishment(
				entero(e, "id", 0),
				cadena(e, "country", ""),
				cadena(e, "timezone", ""),
				entero(e, "status", 0),
				cadena(e, "ts", ""),
				name,
				entero(e, "logo", entero(e, "logotype", 0)),
				entero(e, "totalRooms", 0),
				decimal(e, "latitude", 0),
				decimal(e, "longitude", 0),
				entero(e, "loginType", 0),
				cadena(e, "website", ""),
				cadena(e, "facebookUrl", ""),
				cadena(e, "twitterUrl", ""),
				descripcion,
				cadena(e, "firstAddressLine", ""),
				cadena(e, "city", ""),
				cadena(e, "postalCode", ""),
				cadena(e, "email", ""),
				cadena(e, "meetmeAllowedTo", ""),
				cadena(e, "meetmeAccountDuration", ""),
				entero(e, "autologinRadio", 0),
				entero(e, "appTemplate", entero(e, "template", 0)),
				listaEnteros(e.path("images")),
				cadena(e, "lastUpdate", ""),
				e.has("externalIds") ? e.get("externalIds").toString() : "",
				steeper,
				e.get("languages"),
				e.get("dependentEstablishments"),
				e.get("autologinTemplate"),
				entero(e, "zoomLevelAndroid", 0),
				name_en,
				cadena(e, "checkoutTime", ""));
	}

	/** Establecimiento actual (data.establishmentData del nodo del hotel). */
	public static Establishment Obtener_Datos_Hotel(Context context) {
		try {
			// A missing establishmentData gives null through creaEstablishment; any other
			// exception is logged and also gives null.
			return creaEstablishment(getData().path("establishmentData"), context);
		} catch (Exception e) {
			Logger.debugSR1_Full("INICIO", "Obtener_Datos_Hotel " + e.toString(), "");
			return null;
		}
	}

	/** Establecimiento de la lista de complejos con ese id, null si no esta. */
	public static Establishment Obtener_Datos_Hotel(int id_establishment, Context context) {
		// Rebuilds the whole complex list on every call and returns the first establishment with
		// the id.
		ArrayList<Establishment> lista = Obtener_Datos_Complex(context);
		for (int i = 0; i < lista.size(); i++) {
			if (lista.get(i).getid_Establishment() == id_establishment) return lista.get(i);
		}
		return null;
	}

	/** Establecimientos de la lista de complejos (node_complex, data como array u objeto por id). */
	public static ArrayList<Establishment> Obtener_Datos_Complex(Context context) {
		ArrayList<Establishment> lista = new ArrayList<Establishment>();
		if (node_complex == null) return lista;
		JsonNode data = getData(node_complex);
		// The list may sit directly in data or inside data.establishments, as an array or as an
		// object keyed by id.
		if (data.has("establishments")) data = data.path("establishments");
		for (JsonNode e : hijos(data)) {
			try {
				// A failing entry is logged and skipped, so one bad establishment does not empty
				// the list.
				Establishment est = creaEstablishment(e, context);
				if (est != null) lista.add(est);
			} catch (Exception ex) {
				Logger.debugSR1_Full("COMPLEX", "establecimiento no valido " + ex.toString(), "");
			}
		}
		return lista;
	}

	public static boolean complex_size_mayor_1(Context context) {
		// Builds the full list just to count it; the result is true only for two or more valid
		// establishments.
		return Obtener_Datos_Complex(context).size() > 1;
	}

	public static int getEstablishmentId() {
		// Gives 0 when no node is loaded or the id is absent.
		return entero(getData().path("establishmentData"), "id", 0);
	}

	public static String getEstablishmentCity(Context context) {
		return cadena(getData().path("establishmentData"), "city", "");
	}

	public static float getZoomLevel(Context context) {
		int zoom = entero(getData().path("establishmentData"), "zoomLevelAndroid", 0);
		// A missing or non-positive zoomLevelAndroid gives 16.
		return zoom > 0 ? zoom : 16;
	}

	private static JsonNode leerJsonNode(JsonNode n) {
		// A text node holding JSON is parsed. Anything else, or text that does not parse, is
		// returned unchanged.
		if (n != null && n.isTextual()) {
			JsonNode r = leerJson(n.textValue());
			if (r != null) return r;
		}
		return n;
	}

	/** externalIds: [{"externalSystem":N,"identifier":"..."}] como texto; identificador del sistema o null. */
	public static String getIdExternalFromExternalSystemEstablishment(String externalIds, int externalSystem) {
		// externalIds may be encoded twice: the string can parse to a JSON text that itself holds
		// the array, which leerJsonNode parses again. The first entry whose externalSystem matches
		// gives its identifier. For example, [{"externalSystem":3,"identifier":"A1"}] with 3 gives
		// "A1"; no match or bad JSON gives null.
		JsonNode ids = leerJsonNode(leerJson(externalIds));
		for (JsonNode n : hijos(ids)) {
			if (entero(n, "externalSystem", -1) == externalSystem) return cadena(n, "identifier", null);
		}
		return null;
	}

	/** Identificadores en ese sistema externo de los establecimientos dependientes. */
	public static JSONArray getIdExternalsFromExternalSystemDependentEstablishment(JsonNode dependentEstablishments, int externalSystem) {
		JSONArray array = new JSONArray();
		for (JsonNode dep : hijos(dependentEstablishments)) {
			// A dependent's ids come from its externalIds field, or else the dependent itself is
			// taken as the list; either may be double-encoded text as above.
			JsonNode ids = leerJsonNode(dep.has("externalIds") ? dep.get("externalIds") : dep);
			for (JsonNode n : hijos(ids)) {
				// Every match is added in order, so one dependent can contribute several
				// identifiers; entries without an identifier are skipped.
				if (entero(n, "externalSystem", -1) == externalSystem && n.has("identifier")) array.put(cadena(n, "identifier", ""));
			}
		}
		return array;
	}

	// ===================================================================================
	// USUARIO (node_login: {"data":{...}})
	// ===================================================================================

	public static User_Info Obtener_Info_User(Context context) {
		// Reads the current user tree, so the result is null until node_login is set.
		return Obtener_Info_User_Param(context, node_login);
	}

	public static User_Info Obtener_Info_User_Param(Context context, JsonNode nodo) {
		// A null node gives null, and any exception while reading is logged and also gives null.
		if (nodo == null) return null;
		try {
			JsonNode d = getData(nodo);
			ArrayList<Integer> hoteles = new ArrayList<Integer>();
			ArrayList<String> tipos = new ArrayList<String>();
			ArrayList<String> checkin = new ArrayList<String>();
			ArrayList<String> checkout = new ArrayList<String>();
			ArrayList<String> rooms = new ArrayList<String>();
			ArrayList<String> travels = new ArrayList<String>();
			// data.establishments is an object keyed by establishment id. Each entry fills one
			// position of the six parallel lists, so index i refers to the same establishment in
			// all of them.
			Iterator<Map.Entry<String, JsonNode>> it = d.path("establishments").fields();
			while (it.hasNext()) {
				Map.Entry<String, JsonNode> en = it.next();
				JsonNode h = en.getValue();
				hoteles.add(parseEntero(en.getKey(), 0));
				// A missing userType is stored as the text "null", not as null.
				tipos.add(cadena(h, "userType", "null"));
				checkin.add(cadena(h, "checkIn", ""));
				checkout.add(cadena(h, "checkOut", ""));
				// room is preferred, with roomNumber as the fallback.
				rooms.add(cadena(h, "room", cadena(h, "roomNumber", "")));
				travels.add(cadena(h, "travelsWith", ""));
			}
			// The whole node is kept as JSON text in the first argument.
			return new User_Info(nodo.toString(), entero(d, "age", 0), entero(d, "uid", 0), entero(d, "appId", 0),
					cadena(d, "country", ""), cadena(d, "ts", ""), cadena(d, "userkey", ""),
					cadena(d, "deviceKey", ""), cadena(d, "name", ""), cadena(d, "nationalIdNumber", ""), cadena(d, "lastname", ""),
					cadena(d, "birthdate", ""), cadena(d, "email", ""), entero(d, "gender", 0),
					booleano(d, "autologin", false), entero(d, "photo", 0), hoteles, tipos, cadena(d, "credentials", ""),
					checkin, checkout, rooms, d.get("socialNetworks"), travels);
		} catch (Exception e) {
			Logger.debugSR1_Full("USER_INFO", "Obtener_Info_User " + e.toString(), "");
			return null;
		}
	}

	/** Datos del usuario en ese establecimiento (data.establishments.ID del json del usuario). */
	public static User_Establishments getInfoUserEstablisment(String json_user, int id_establishment) {
		// The JSON text is parsed on every call, and the entry is read with the establishment id
		// as key. Invalid JSON or no entry gives null. Missing fields are passed as null, and
		// cliId as 0.
		JsonNode h = getData(leerJson(json_user)).path("establishments").path(String.valueOf(id_establishment));
		if (h.isMissingNode() || h.isNull()) return null;
		return new User_Establishments(id_establishment, cadena(h, "userType", null), cadena(h, "checkIn", null),
				cadena(h, "checkOut", null), cadena(h, "room", cadena(h, "roomNumber", null)), entero(h, "cliId", 0));
	}

	public static ArrayList<UserSocialNetwork> getUserSocialNetworks(JsonNode socialNetworks, Context context) {
		ArrayList<UserSocialNetwork> lista = new ArrayList<UserSocialNetwork>();
		// One UserSocialNetwork is built per entry; socialNetworkData is passed as a raw node and
		// may be null.
		for (JsonNode n : hijos(socialNetworks)) {
			lista.add(new UserSocialNetwork(entero(n, "user", 0), entero(n, "socialNetwork", 0), cadena(n, "socialId", ""),
					entero(n, "status", 0), n.get("socialNetworkData")));
		}
		return lista;
	}

	/** Opciones "viaja con" del perfil (data.establishmentData.travelsWith: [{id, name}]). */
	public static ArrayList<Clase_TravelsWith> Obtener_Datos_TravelsWith(Context context) {
		ArrayList<Clase_TravelsWith> lista = new ArrayList<Clase_TravelsWith>();
		JsonNode n = getData().path("establishmentData").path("travelsWith");
		// travelsWith is read from establishmentData and, when absent there, from data. A missing
		// name falls back to key, then to "".
		if (n.isMissingNode()) n = getData().path("travelsWith");
		for (JsonNode t : hijos(n)) {
			lista.add(new Clase_TravelsWith(entero(t, "id", 0), cadena(t, "name", cadena(t, "key", ""))));
		}
		return lista;
	}

	/** Paises (data.countries: [{iso, name}] o {iso: nombre}), ordenados por nombre. */
	public static ArrayList<Clase_Contries> Obtener_Datos_Countries(Context context) {
		ArrayList<Clase_Contries> lista = new ArrayList<Clase_Contries>();
		// data.countries is preferred over establishmentData.countries.
		JsonNode n = getData().path("countries");
		if (n.isMissingNode()) n = getData().path("establishmentData").path("countries");
		if (n.isObject()) {
			Iterator<Map.Entry<String, JsonNode>> it = n.fields();
			while (it.hasNext()) {
				Map.Entry<String, JsonNode> en = it.next();
				JsonNode v = en.getValue();
				// In the object form the key is the ISO code, and the value is either the name or
				// an object whose name is translated through texto.
				lista.add(new Clase_Contries(en.getKey(), v.isValueNode() ? v.asText() : texto(v, "name", context)));
			}
		} else {
			// In the array form the code comes from iso, else from code.
			for (JsonNode c : hijos(n)) lista.add(new Clase_Contries(cadena(c, "iso", cadena(c, "code", "")), texto(c, "name", context)));
		}
		Collections.sort(lista, new Comparator<Clase_Contries>() {
			public int compare(Clase_Contries a, Clase_Contries b) {
				// Sorted by name, ignoring case. String.valueOf turns a null name into "null", so
				// the sort never throws.
				return String.valueOf(a.getName()).compareToIgnoreCase(String.valueOf(b.getName()));
			}
		});
		return lista;
	}

	// ===================================================================================
	// MODULOS HABILITADOS (data.enabledModules: [{id, key, name}])
	// ===================================================================================

	private static JsonNode moduloHabilitado(int id_modulo) {
		// Linear scan of data.enabledModules by id; the result is MissingNode when the module is
		// not enabled or no node is loaded.
		for (JsonNode m : hijos(getData().path("enabledModules"))) {
			if (entero(m, "id", -1) == id_modulo) return m;
		}
		return MissingNode.getInstance();
	}

	public static boolean GetActiveModule(int id_modulo, Context context) {
		// A module counts as active only when it is listed in enabledModules; its modulesData
		// entry is not checked.
		return !moduloHabilitado(id_modulo).isMissingNode();
	}

	/** Modulos activos del hotel: [{"id":..,"texto":nombre en el idioma del usuario}]. */
	public static String Obtener_Modulos_Operativos(Context context) {
		JSONArray lista = new JSONArray();
		for (JsonNode m : hijos(getData().path("enabledModules"))) {
			try {
				// A JSONException is printed and that module is left out; the result is the array
				// serialized as text.
				lista.put(new JSONObject().put("id", entero(m, "id", 0)).put("texto", ObtenerNombreModulo(entero(m, "id", 0), context)));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return lista.toString();
	}

	/** Clave de texto del nombre del modulo. */
	public static String Obtener_Modulo_Name_Ids(int id_modulo, Context context) {
		// Returns "" when the module is not enabled or has no name.
		return cadena(moduloHabilitado(id_modulo), "name", "");
	}

	public static String ObtenerNombreModulo(int id_modulo, Context context) {
		String key = Obtener_Modulo_Name_Ids(id_modulo, context);
		// The name key is resolved through data.strings; a disabled module yields the empty key
		// and so "".
		String nombre = Obtener_String_Key(context, key);
		return checkStr(nombre) ? nombre : key;
	}

	/** Nombre del modulo en el idioma por defecto del hotel (para analitica). */
	public static String ObtenerNombreModuloLanguageDefectoLateralMenu(int id_modulo, Context context) {
		String key = Obtener_Modulo_Name_Ids(id_modulo, context);
		// Resolved in the hotel's default language through textoDefecto; with no usable text, the
		// key itself is returned.
		String nombre = textoDefecto(getStrings(node), key, context);
		return checkStr(nombre) ? nombre : key;
	}

	public static String ObtenerNombreModuloAnalytics(int id_modulo, Context context) {
		return ObtenerNombreModuloLanguageDefectoLateralMenu(id_modulo, context);
	}

	/** Modulo al que pertenece el servicio (item) de id dado, 0 si ninguno. */
	public static int Obtener_ModuloFromItem(Context context, int id_item) {
		// Modules are scanned in document order, and the first whose object-form items holds the
		// id wins. The module key is parsed, so a non-numeric key gives 0.
		Iterator<Map.Entry<String, JsonNode>> it = getData().path("modulesData").fields();
		while (it.hasNext()) {
			Map.Entry<String, JsonNode> en = it.next();
			if (en.getValue().path("items").isObject() && en.getValue().path("items").has(String.valueOf(id_item)))
				return parseEntero(en.getKey(), 0);
		}
		return 0;
	}

	public static String OtbenerModuloForItem(String id_item) {
		// A non-numeric id becomes -1, which matches no item, so the result is "0".
		return String.valueOf(Obtener_ModuloFromItem(null, parseEntero(id_item, -1)));
	}

	// ===================================================================================
	// MONEDAS
	// ===================================================================================

	public static ArrayList<AllowedCurrencies> Obtener_Datos_AllowedCurrencies(Context context) {
		ArrayList<AllowedCurrencies> lista = new ArrayList<AllowedCurrencies>();
		// allowedCurrencies is read from establishmentData, else from data.
		JsonNode n = getData().path("establishmentData").path("allowedCurrencies");
		if (n.isMissingNode()) n = getData().path("allowedCurrencies");
		for (JsonNode c : hijos(n)) {
			lista.add(new AllowedCurrencies(entero(c, "id", 0), cadena(c, "currencyString", ""), cadena(c, "currencyName", ""),
					cadena(c, "symbol", ""), cadena(c, "isoCode", ""), cadena(c, "countryCode", ""), cadena(c, "ts", "")));
		}
		return lista;
	}

	public static AllowedCurrencies Obtener_AllowedCurrency_by_id(Context context, String id_currency) {
		return FuncionesUtils.obtiene_moneda_Currencie(context, id_currency);
	}

	public static String getSymbolCurrency(ArrayList<AllowedCurrencies> monedas, int id_currency) {
		// Ids are compared as text. The first match gives its symbol; a null list or no match
		// gives "".
		if (monedas == null) return "";
		for (int i = 0; i < monedas.size(); i++) {
			if (String.valueOf(id_currency).equals(String.valueOf(monedas.get(i).getid()))) return monedas.get(i).getsymbol();
		}
		return "";
	}

	/** Moneda del servicio (info.currency del item del modulo). */
	public static int Obtener_Currency_Item(String id_modulo, String id_item, Context context) {
		JsonNode s = getServicio(id_modulo, id_item);
		// info.currency wins, then a currency on the service itself, then 0.
		return entero(s.path("info"), "currency", entero(s, "currency", 0));
	}

	// ===================================================================================
	// TIEMPO (data.weather.now / data.weather.forecast, formato OpenWeather en Kelvin)
	// ===================================================================================

	private static double celsius(double k) { return k - 273.15; }
	/**
	 * Converts Kelvin to Fahrenheit through Celsius: 300 K gives 26.85 °C, and 26.85 × 9 / 5 + 32
	 * = 80.33 °F.
	 */
	private static double farenheit(double k) { return (k - 273.15) * 9 / 5 + 32; }

	public static boolean getCheckInfoWeather() {
		JsonNode w = getData().path("weather");
		// Weather counts as present only when now exists, is not JSON null and has at least one
		// field.
		return w.has("now") && !w.path("now").isNull() && w.path("now").size() > 0;
	}

	public static boolean get_Flag_Weahter() {
		// The flag is the enabled state of module 70.
		return GetActiveModule(70, null);
	}

	/** El "que hacer ahora" se alimenta de actividades (10) y shows (11). */
	public static boolean get_Flag_WTDN() {
		return GetActiveModule(10, null) || GetActiveModule(11, null);
	}

	private static JsonNode primerWeather(JsonNode n) {
		// OpenWeather keeps conditions in a weather array. The first entry is used, and a
		// non-array value is used unchanged.
		JsonNode w = n.path("weather");
		return w.isArray() && w.size() > 0 ? w.get(0) : w;
	}

	public static Clase_weather_now getInfoWeatherNow() {
		// Returns null when there is no current weather, so callers must check before using the
		// result.
		if (!getCheckInfoWeather()) return null;
		JsonNode now = getData().path("weather").path("now");
		// main and wind may be nested objects or flat fields on now; the code accepts both.
		JsonNode main = now.has("main") ? now.path("main") : now;
		JsonNode wind = now.has("wind") ? now.path("wind") : now;
		JsonNode w = primerWeather(now);
		// Minimum and maximum default to the current temperature. Every temperature is passed in
		// Celsius, in Fahrenheit and as the raw Kelvin value.
		double t = decimal(main, "temp", 0), tmin = decimal(main, "temp_min", t), tmax = decimal(main, "temp_max", t);
		return new Clase_weather_now(decimal(main, "humidity", 0), cadena(w, "icon", ""), cadena(w, "description", cadena(w, "main", "")),
				celsius(t), farenheit(t), t, celsius(tmin), farenheit(tmin), tmin, celsius(tmax), farenheit(tmax), tmax,
				decimal(wind, "speed", 0), decimal(wind, "deg", 0), decimal(main, "pressure", 0));
	}

	public static ArrayList<Clase_weather_forecast> getInfoWeatherForecast() {
		ArrayList<Clase_weather_forecast> lista = new ArrayList<Clase_weather_forecast>();
		JsonNode f = getData().path("weather").path("forecast");
		// The forecast can be a list under list, or the node itself.
		if (f.has("list")) f = f.path("list");
		SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		for (JsonNode d : hijos(f)) {
			JsonNode temp = d.path("temp");
			// Missing min, max, night, evening or morning temperatures default to the day
			// temperature.
			double day = decimal(temp, "day", 0), min = decimal(temp, "min", day), max = decimal(temp, "max", day);
			double night = decimal(temp, "night", day), eve = decimal(temp, "eve", day), morn = decimal(temp, "morn", day);
			// dt is Unix time in seconds, so it is multiplied by 1000 and formatted as yyyy-MM-dd
			// in the device's default time zone. Without dt, the day field text is used.
			String dia = d.has("dt") ? formato.format(new Date(d.get("dt").asLong() * 1000L)) : cadena(d, "day", "");
			JsonNode w = primerWeather(d);
			lista.add(new Clase_weather_forecast(dia, decimal(d, "humidity", 0), cadena(w, "icon", ""), cadena(w, "description", cadena(w, "main", "")),
					celsius(day), farenheit(day), day, celsius(min), farenheit(min), min, celsius(max), farenheit(max), max,
					celsius(night), farenheit(night), night, celsius(eve), farenheit(eve), eve, celsius(morn), farenheit(morn), morn,
					decimal(d, "speed", 0), decimal(d, "deg", 0), decimal(d, "pressure", 0)));
		}
		return lista;
	}

	// ===================================================================================
	// CONTENIDO DE LOS MODULOS (data.modulesData.MOD.items.ID.{info, items, itemCategories,
	// products, productCategories, combos}, data.modulesData.MOD.categories)
	// ===================================================================================

	private static JsonNode bloqueAdicional(JsonNode info, String campo) {
		// additionalInfo may be a list of blocks or a single block. The first block holding campo
		// wins, then additionalInfo itself, and otherwise the info node, so
		// Funciones_Additional_Info always gets a node.
		JsonNode ad = info.path("additionalInfo");
		for (JsonNode b : hijos(ad)) if (b.has(campo)) return b;
		if (ad.has(campo)) return ad;
		return info;
	}

	private static ArrayList<String> nombresDe(JsonNode lista, String campo, Context context) {
		ArrayList<String> r = new ArrayList<String>();
		// Scalar entries are used as text; object entries are translated through texto.
		for (JsonNode n : hijos(lista)) r.add(n.isValueNode() ? n.asText() : texto(n, campo, context));
		return r;
	}

	private static ArrayList<Integer> idsDe(JsonNode lista) {
		ArrayList<Integer> r = new ArrayList<Integer>();
		// Entries without a numeric id give 0 and are still added, so the list stays aligned with
		// nombresDe and with the court values.
		for (JsonNode n : hijos(lista)) r.add(n.isNumber() ? n.intValue() : entero(n, "id", 0));
		return r;
	}

	/** Construye el Modulo_Generico del servicio id_item del modulo id_modulo; null si no existe. */
	public static Modulo_Generico Obtener_Item_Modulo(int id_modulo, int id_item, Context context, String hora, String fecha) {
		JsonNode s = getModulo(id_modulo).path("items").path(String.valueOf(id_item));
		// Returns null when the service is absent; a failure while building is logged and also
		// gives null.
		if (s.isMissingNode() || s.isNull()) return null;
		try {
			return creaModuloGenerico(id_modulo, id_item, s, context, hora, fecha);
		} catch (Exception e) {
			Logger.debugSR1_Full("MODULO", "Obtener_Item_Modulo " + id_modulo + "/" + id_item + " " + e.toString(), "");
			return null;
		}
	}

	private static Modulo_Generico creaModuloGenerico(int id_modulo, int id_item, JsonNode s, Context context, String hora, String fecha) {
		// Fields are read from info when present, else from the service node itself.
		JsonNode i = s.has("info") ? s.path("info") : s;
		String titulo = texto(i, "translatableName", context);
		TreeMap<String, String> tableTypes = new TreeMap<String, String>();
		// tableTypes is copied into a TreeMap, so keys come out in text order ("10" before "2").
		Iterator<Map.Entry<String, JsonNode>> it = i.path("tableTypes").fields();
		while (it.hasNext()) {
			Map.Entry<String, JsonNode> en = it.next();
			tableTypes.put(en.getKey(), en.getValue().isValueNode() ? en.getValue().asText() : texto(en.getValue(), "translatableName", context));
		}
		JsonNode courts = i.path("courts");
		JsonNode levels = i.path("levels");
		JsonNode modes = i.path("modes");
		ArrayList<Integer> courtsValor = new ArrayList<Integer>();
		// A court's value is value, else number, else 0.
		for (JsonNode c : hijos(courts)) courtsValor.add(entero(c, "value", entero(c, "number", 0)));
		String hora_final = null;
		// hora_final is hora plus duration minutes in HH:mm, wrapping past midnight (23:30 plus 45
		// gives 00:15). It stays null without hora or duration, or when hora does not parse.
		if (hora != null && i.has("duration")) {
			try {
				SimpleDateFormat f = new SimpleDateFormat("HH:mm", Locale.US);
				Calendar cal = Calendar.getInstance();
				cal.setTime(f.parse(hora));
				cal.add(Calendar.MINUTE, i.get("duration").intValue());
				hora_final = f.format(cal.getTime());
			} catch (Exception e) { }
		}
		// Coordinates default to -1, level falls back to hotelLevel and establishment to the
		// current one. turns comes from info, else from the service, as JSON text. The title is
		// passed twice, and published defaults to true.
		return new Modulo_Generico(id_modulo, entero(i, "category", 0), id_item, entero(i, "serviceType", 0),
				decimal(i, "longitude", -1), decimal(i, "latitude", -1), entero(i, "level", entero(i, "hotelLevel", 0)), entero(i, "establishment", getEstablishmentId()),
				titulo, textoDefecto(i, "translatableName", context), texto(i, "translatableDescription", context),
				entero(i, "bookingEnabled", 0), booleano(i, "productsCatalogEnabled", false), booleano(i, "productsCombosEnabled", false),
				booleano(i, "calendarEnabled", false), booleano(i, "leadsEnabled", false), booleano(i, "letsplayEnabled", false), booleano(i, "ordersEnabled", false), booleano(i, "seatingsEnabled", false),
				entero(i, "bookingSystem", 0), entero(i, "status", 0), entero(i, "serviceOrder", 0), booleano(i, "actionableProducts", false), cadena(i, "ts", ""), id_modulo,
				cadena(i.path("serviceTime"), "rangeStart", cadena(i, "serviceTimeRangeStart", "")), cadena(i.path("serviceTime"), "rangeEnd", cadena(i, "serviceTimeRangeEnd", "")),
				cadena(i.path("deliveryTime"), "rangeStart", cadena(i, "deliveryTimeRangeStart", "")), cadena(i.path("deliveryTime"), "rangeEnd", cadena(i, "deliveryTimeRangeEnd", "")),
				entero(i, "allowedMinutesAfterOrder", 0), entero(i, "currency", 0),
				cadena(i, "bookingAutoReplyEmail", ""), cadena(i, "leadsAutoReplyEmail", ""), texto(i, "dressCode", context), entero(i, "icon", 0), cadena(i, "youtube", null),
				titulo, ObtenerNombreModulo(id_modulo, context),
				listaCadenas(i.path("bookingEmails")), idsDe(courts), courtsValor, nombresDe(levels, "translatableName", context), idsDe(levels),
				nombresDe(modes, "translatableName", context), idsDe(modes), listaEnteros(i.path("images")),
				i.has("turns") ? i.get("turns").toString() : (s.has("turns") ? s.get("turns").toString() : null),
				i.has("currentSeason") ? i.get("currentSeason").toString() : null, tableTypes, context,
				itinerario(s.path("itinerary"), context), cadena(i, "email", ""), cadena(i, "phone", ""), cadena(i, "website", ""),
				hora, hora_final, fecha,
				booleano(i, "itemsCatalogEnabled", false), cadena(i, "externalBookingUrl", ""), booleano(i, "shareable", false),
				Funciones_Additional_Info.ObtenerTextList(context, bloqueAdicional(i, "textList")),
				Funciones_Additional_Info.ObtenerbulletList(context, bloqueAdicional(i, "bullets")),
				Funciones_Additional_Info.ObtenerOpeningHours(context, bloqueAdicional(i, "list")),
				entero(i, "gallery", 0), entero(i, "roomType", 0), booleano(i, "paxSeparation", false), booleano(i, "paymentRequired", false),
				booleano(i, "published", true), booleano(i, "publishedTimestamp", false), entero(i, "place", 0));
	}

	/** Paradas de la ruta del servicio (items.ID.itinerary), en orden pointOrder. */
	private static ArrayList<Itinerary> itinerario(JsonNode paradas, Context context) {
		ArrayList<Itinerary> lista = new ArrayList<Itinerary>();
		for (JsonNode n : hijos(paradas)) {
			lista.add(new Itinerary(entero(n, "itemId", 0), entero(n, "itemType", 0), entero(n, "cmsModule", 0), entero(n, "serviceId", 0), entero(n, "serviceType", 0),
					entero(n, "pointOrder", 0), texto(n, "translatableName", context), texto(n, "translatableDescription", context),
					decimal(n, "latitude", 0), decimal(n, "longitude", 0), listaEnteros(n.path("images"))));
		}
		// Collections.sort is stable, so stops with the same pointOrder keep their document order.
		Collections.sort(lista, new Comparator<Itinerary>() {
			public int compare(Itinerary a, Itinerary b) {
				return a.getPointOrder() < b.getPointOrder() ? -1 : (a.getPointOrder() == b.getPointOrder() ? 0 : 1);
			}
		});
		return lista;
	}

	/** Servicios del modulo ordenados por serviceOrder. */
	public static ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo(int id_modulo, Context context, String hora, String fecha) {
		ArrayList<Modulo_Generico> lista = new ArrayList<Modulo_Generico>();
		JsonNode items = getModulo(id_modulo).path("items");
		// Only object-keyed items are walked. The key is the service id (0 if not numeric), and a
		// failing entry is logged and skipped.
		Iterator<Map.Entry<String, JsonNode>> it = items.fields();
		while (it.hasNext()) {
			Map.Entry<String, JsonNode> en = it.next();
			try {
				lista.add(creaModuloGenerico(id_modulo, parseEntero(en.getKey(), 0), en.getValue(), context, hora, fecha));
			} catch (Exception e) {
				Logger.debugSR1_Full("MODULO", "item no valido " + en.getKey() + " " + e.toString(), "");
			}
		}
		// Sorted by serviceOrder; equal orders keep document order because the sort is stable.
		Collections.sort(lista, new Comparator<Modulo_Generico>() {
			public int compare(Modulo_Generico a, Modulo_Generico b) {
				return a.getserviceOrder() < b.getserviceOrder() ? -1 : (a.getserviceOrder() == b.getserviceOrder() ? 0 : 1);
			}
		});
		return lista;
	}

	/** Servicios del modulo que tienen alguna sesion del dia (fecha) entre hora_inicio y hora_final. */
	public static ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo_Full(int id_modulo, Context context, String hora_inicio, String hora_final, String fecha) {
		ArrayList<Modulo_Generico> lista = new ArrayList<Modulo_Generico>();
		// Sessions are grouped by date and start time, and each group lends its hour and date to
		// every item it holds, so an item with sessions at two times appears twice.
		ArrayList<Calendar_Fecha_Item> fechas = Obtener_Fechas_Calendario_Modulo_Con_Item_Fecha_Hora(id_modulo, fecha, hora_inicio, hora_final, context);
		for (Calendar_Fecha_Item cf : fechas) {
			for (Integer id : cf.getItem_id()) {
				Modulo_Generico m = Obtener_Item_Modulo(id_modulo, id, context, cf.getHoras(), cf.getfecha());
				if (m != null) lista.add(m);
			}
		}
		return lista;
	}

	/** Servicios de la categoria id_category del modulo. */
	public static ArrayList<Modulo_Generico> ObtenerItems_Categoria_Modulo(int id_category, int id_modulo, Context context, String name) {
		ArrayList<Modulo_Generico> lista = new ArrayList<Modulo_Generico>();
		// Builds the whole module and then filters by category; hora and fecha are null, so no end
		// time is computed.
		for (Modulo_Generico m : Obtener_Todos_Item_Modulo(id_modulo, context, null, null)) {
			if (m.getid_Categoria() == id_category) lista.add(m);
		}
		return lista;
	}

	/** Servicio reducido para los eventos de congreso: el lugar (place) dentro del modulo. */
	public static Modulo_Generico Obtener_Item_Modulo_Reducido_Congreso(int id_modulo, int id_item, Context context, String hora, String fecha) {
		// Blank or "null" hora and fecha become null, so no end time is computed for them.
		return Obtener_Item_Modulo(id_modulo, id_item, context, checkStr(hora) ? hora : null, checkStr(fecha) ? fecha : null);
	}

	private static Categories_Modulo creaCategoria(JsonNode c, int id, Context context) {
		// A missing id takes the key it was found under; a missing establishment takes the current
		// one.
		return new Categories_Modulo(entero(c, "id", id), entero(c, "establishment", getEstablishmentId()), entero(c, "serviceType", 0),
				texto(c, "translatableName", context), texto(c, "translatableDescription", context), cadena(c, "ts", ""),
				listaEnteros(c.path("images")), entero(c, "categoryOrder", 0));
	}

	/** Categorias del modulo (modulesData.MOD.categories) ordenadas por categoryOrder. */
	public static ArrayList<Categories_Modulo> ObtenerCategorias_Modulo(int id_modulo, Context context) {
		ArrayList<Categories_Modulo> lista = new ArrayList<Categories_Modulo>();
		// categories must be an object keyed by id; the key becomes the fallback id.
		Iterator<Map.Entry<String, JsonNode>> it = getModulo(id_modulo).path("categories").fields();
		while (it.hasNext()) {
			Map.Entry<String, JsonNode> en = it.next();
			lista.add(creaCategoria(en.getValue(), parseEntero(en.getKey(), 0), context));
		}
		Collections.sort(lista, new Comparator<Categories_Modulo>() {
			public int compare(Categories_Modulo a, Categories_Modulo b) {
				return a.getCategoryOrder() < b.getCategoryOrder() ? -1 : (a.getCategoryOrder() == b.getCategoryOrder() ? 0 : 1);
			}
		});
		return lista;
	}

	public static Categories_Modulo ObtenerCategoria_Modulo(int id_category, int id_modulo, Context context) {
		JsonNode c = getModulo(id_modulo).path("categories").path(String.valueOf(id_category));
		// Returns null when the category is absent or JSON null.
		if (c.isMissingNode() || c.isNull()) return null;
		return creaCategoria(c, id_category, context);
	}

	public static String Obtener_Category_Name_Ids(int id_modulo, int id_category, Context context) {
		// Returns "" when the category or its name is absent.
		return texto(getModulo(id_modulo).path("categories").path(String.valueOf(id_category)), "translatableName", context);
	}

	// ---------------- items de un servicio (items / itemCategories) ----------------

	private static Clase_Item_Item creaItemItem(int cmsModule, JsonNode i, int id_service, Context context) {
		String nombre = texto(i, "translatableName", context);
		// The translated name is passed in two positions. Latitude and longitude stay null when
		// absent, and service defaults to id_service.
		return new Clase_Item_Item(cmsModule, entero(i, "id", 0), entero(i, "service", id_service), entero(i, "category", 0), entero(i, "itemOrder", 0),
				nombre, textoDefecto(i, "translatableName", context), texto(i, "translatableDescription", context), cadena(i, "ts", ""),
				listaEnteros(i.path("images")), nombre, cadena(i, "email", ""), cadena(i, "phone", ""), cadena(i, "website", ""), cadena(i, "youtube", null),
				decimalObj(i, "latitude"), decimalObj(i, "longitude"), entero(i, "identifier", 0), booleano(i, "shareable", false),
				Funciones_Additional_Info.ObtenerTextList(context, bloqueAdicional(i, "textList")),
				Funciones_Additional_Info.ObtenerbulletList(context, bloqueAdicional(i, "bullets")),
				Funciones_Additional_Info.ObtenerOpeningHours(context, bloqueAdicional(i, "list")));
	}

	private static ArrayList<Clase_Item_Item> itemsDeServicio(int id_modulo, int id_item, Context context) {
		ArrayList<Clase_Item_Item> lista = new ArrayList<Clase_Item_Item>();
		// A service's catalog items may be an array or an object; both are read and sorted by
		// itemOrder.
		for (JsonNode n : hijos(getModulo(id_modulo).path("items").path(String.valueOf(id_item)).path("items"))) {
			lista.add(creaItemItem(id_modulo, n, id_item, context));
		}
		Collections.sort(lista, new Comparator<Clase_Item_Item>() {
			public int compare(Clase_Item_Item a, Clase_Item_Item b) {
				return a.getitem_order() < b.getitem_order() ? -1 : (a.getitem_order() == b.getitem_order() ? 0 : 1);
			}
		});
		return lista;
	}

	/** Items (catalogo) del servicio id_item del modulo. */
	public static ArrayList<Clase_Item_Item> Obtener_Item_Item(int id_modulo, int id_item, Context context) {
		return itemsDeServicio(id_modulo, id_item, context);
	}

	/** Item id_item_item del servicio id_item del modulo. */
	public static Clase_Item_Item Obtener_Item_Item(String id_modulo, String id_item, String id_item_item, Context context) {
		// The item is found by key, so only an object-form items list keyed by id can match;
		// otherwise the result is null.
		JsonNode n = getServicio(id_modulo, id_item).path("items").path(String.valueOf(id_item_item));
		if (n.isMissingNode() || n.isNull()) return null;
		return creaItemItem(parseEntero(id_modulo, 0), n, parseEntero(id_item, 0), context);
	}

	/** Items del servicio en la categoria de items id_category. */
	public static ArrayList<Clase_Item_Item> ObtenerItemsItems_Categoria_(int id_category, int id_modulo, int id_item, Context context, String name) {
		ArrayList<Clase_Item_Item> lista = new ArrayList<Clase_Item_Item>();
		// Filters the sorted catalog by each item's own category.
		for (Clase_Item_Item c : itemsDeServicio(id_modulo, id_item, context)) {
			if (c.getid_category() == id_category) lista.add(c);
		}
		return lista;
	}

	/** Item de catalogo segun el tipo de elemento de los itinerarios (14 = item de servicio). */
	public static Clase_Item_Item getClase_Item_Item(Context context, int itemType, int itemId, int cmsModule, int serviceId, int serviceType) {
		// Resolves by module, service and item keys only; the result is null when any of them is
		// absent.
		JsonNode n = getModulo(cmsModule).path("items").path(String.valueOf(serviceId)).path("items").path(String.valueOf(itemId));
		if (n.isMissingNode() || n.isNull()) return null;
		return creaItemItem(cmsModule, n, serviceId, context);
	}

	private static Product_Categories_Item creaCategoriaProducto(JsonNode c, int id_service, Context context) {
		// service defaults to the parent service id.
		return new Product_Categories_Item(entero(c, "id", 0), entero(c, "service", id_service), texto(c, "translatableName", context),
				entero(c, "categoryOrder", 0), texto(c, "translatableDescription", context), cadena(c, "ts", ""), listaEnteros(c.path("images")));
	}

	private static ArrayList<Product_Categories_Item> categoriasProducto(JsonNode lista_json, int id_service, Context context) {
		ArrayList<Product_Categories_Item> lista = new ArrayList<Product_Categories_Item>();
		// Sorted by categoryOrder; the sort is stable for equal values.
		for (JsonNode c : hijos(lista_json)) lista.add(creaCategoriaProducto(c, id_service, context));
		Collections.sort(lista, new Comparator<Product_Categories_Item>() {
			public int compare(Product_Categories_Item a, Product_Categories_Item b) {
				return a.getcategroy_order() < b.getcategroy_order() ? -1 : (a.getcategroy_order() == b.getcategroy_order() ? 0 : 1);
			}
		});
		return lista;
	}

	/** Categorias de items del servicio (itemCategories). */
	public static ArrayList<Product_Categories_Item> Obtener_item_item_Category(int id_modulo, int id_item, Context context) {
		return categoriasProducto(getModulo(id_modulo).path("items").path(String.valueOf(id_item)).path("itemCategories"), id_item, context);
	}

	public static String Obtener_Category_Catalogo_Name_Ids(int id_modulo, int id_item, int id_category, Context context) {
		return texto(getModulo(id_modulo).path("items").path(String.valueOf(id_item)).path("itemCategories").path(String.valueOf(id_category)), "translatableName", context);
	}

	public static String Obtener_Category_Catalogo_Name_Ids_LanguageDefecto(int id_modulo, int id_item, int id_category, Context context) {
		return textoDefecto(getModulo(id_modulo).path("items").path(String.valueOf(id_item)).path("itemCategories").path(String.valueOf(id_category)), "translatableName", context);
	}

	/** Nombre del servicio (info.translatableName). */
	public static String Obtener_Name_Item(String id_modulo, String id_item, Context context) {
		// Reads info.translatableName; the result is "" when the service or name is absent.
		return texto(getServicio(id_modulo, id_item).path("info"), "translatableName", context);
	}

	public static String Obtener_Name_Item_LanguageDefecto(String id_modulo, String id_item, Context context) {
		return textoDefecto(getServicio(id_modulo, id_item).path("info"), "translatableName", context);
	}

	public static String Obtener_Name_For_Modulo_Custom(int id_modulo, int id_item, Context context) {
		return Obtener_Name_Item(String.valueOf(id_modulo), String.valueOf(id_item), context);
	}

	public static String Obtener_Name_For_Modulo_Custom_LanguageDefecto(int id_modulo, int id_item, Context context) {
		return Obtener_Name_Item_LanguageDefecto(String.valueOf(id_modulo), String.valueOf(id_item), context);
	}

	/** Id de la primera imagen del servicio, "" si no tiene. */
	public static String Obtener_ID_Photo_For_Modulo_Custom(int id_modulo, int id_item, Context context) {
		ArrayList<Integer> imgs = listaEnteros(getServicio(String.valueOf(id_modulo), String.valueOf(id_item)).path("info").path("images"));
		// Gives the first entry of info.images, or "" when there is none.
		return imgs.size() > 0 ? String.valueOf(imgs.get(0)) : "";
	}

	/**
	 * Servicios del modulo (salas, paginas...) como Clase_Room, en orden serviceOrder; solo el
	 * servicio id_item si se da (id_item != -1). view_Catalogo: el servicio tiene catalogo de items.
	 */
	public static ArrayList<Clase_Room> Obtener_Modulo_Room(int id_modulo, int id_item, Context context) {
		ArrayList<Clase_Room> lista = new ArrayList<Clase_Room>();
		// Obtener_Todos_Item_Modulo is used only for the ids in serviceOrder; each Clase_Room is
		// then filled directly from the service's info node.
		for (Modulo_Generico m : Obtener_Todos_Item_Modulo(id_modulo, context, null, null)) {
			if (id_item != -1 && m.getid_Item() != id_item) continue;
			JsonNode i = getModulo(id_modulo).path("items").path(String.valueOf(m.getid_Item())).path("info");
			lista.add(new Clase_Room(m.getid_Item(), texto(i, "translatableName", context), texto(i, "translatableDescription", context),
					listaEnteros(i.path("images")), cadena(i, "email", ""), cadena(i, "phone", ""), cadena(i, "website", ""), cadena(i, "youtube", null),
					booleano(i, "itemsCatalogEnabled", false)));
		}
		return lista;
	}

	// ---------------- productos, tipos de producto y combos ----------------

	private static Products_Item creaProducto(int cms_module, JsonNode p, int id_service, Context context) {
		// productTypes are stored as ids, whether the entries are numbers or objects; service
		// defaults to the parent service id.
		return new Products_Item(cms_module, entero(p, "id", 0), entero(p, "service", id_service), entero(p, "category", 0), entero(p, "productOrder", 0),
				texto(p, "translatableName", context), texto(p, "translatableDescription", context), cadena(p, "ts", ""), listaEnteros(p.path("images")),
				idsDe(p.path("productTypes")), entero(p, "currency", 0), entero(p, "preparationTime", 0), listaEnteros(p.path("serviceTurns")));
	}

	public static ArrayList<Products_Item> Obtener_Products_Item(int id_modulo, int id_item, Context context) {
		ArrayList<Products_Item> lista = new ArrayList<Products_Item>();
		for (JsonNode p : hijos(getModulo(id_modulo).path("items").path(String.valueOf(id_item)).path("products"))) {
			lista.add(creaProducto(id_modulo, p, id_item, context));
		}
		// Sorted by productOrder; the sort is stable for ties.
		Collections.sort(lista, new Comparator<Products_Item>() {
			public int compare(Products_Item a, Products_Item b) {
				return a.getproduct_order() < b.getproduct_order() ? -1 : (a.getproduct_order() == b.getproduct_order() ? 0 : 1);
			}
		});
		return lista;
	}

	public static Products_Item Obtener_Products(String id_modulo, String id_item, String id_product, Context context) {
		JsonNode p = getServicio(id_modulo, id_item).path("products").path(String.valueOf(id_product));
		// Returns null when the product is absent.
		if (p.isMissingNode() || p.isNull()) return null;
		return creaProducto(parseEntero(id_modulo, 0), p, parseEntero(id_item, 0), context);
	}

	public static String getNameProductForId(String id_modulo, String id_item, String id_product, Context context) {
		return texto(getServicio(id_modulo, id_item).path("products").path(String.valueOf(id_product)), "translatableName", context);
	}

	public static int getTiempoPreparationForId(String id_modulo, String id_item, String id_product, Context context) {
		// Gives 0 when the product or its preparationTime is absent.
		return entero(getServicio(id_modulo, id_item).path("products").path(String.valueOf(id_product)), "preparationTime", 0);
	}

	public static int getIdCategory_ProductForId(String id_modulo, String id_item, String id_product, Context context) {
		return entero(getServicio(id_modulo, id_item).path("products").path(String.valueOf(id_product)), "category", 0);
	}

	/** Producto activo: existe en algun servicio del modulo con status distinto de 0. */
	public static boolean Check_Product_Active(int id_modulo, int id_item) {
		JsonNode products = getModulo(id_modulo).path("items").path(String.valueOf(id_item)).path("products");
		// Only the products of service id_item are checked. A product without status counts as
		// active because the default is 1. The result is true at the first product whose status is
		// not 0, and false for an empty list.
		for (JsonNode p : hijos(products)) {
			if (entero(p, "status", 1) != 0) return true;
		}
		return false;
	}

	private static Products_Item_Type creaTipo(JsonNode t, int id_product, Context context) {
		// The product id is serviceProduct, else product, else id_product; price defaults to 0.
		return new Products_Item_Type(entero(t, "id", 0), entero(t, "serviceProduct", entero(t, "product", id_product)), decimal(t, "price", 0),
				entero(t, "typeOrder", 0), texto(t, "translatableDescription", context), cadena(t, "ts", ""), entero(t, "duration", 0));
	}

	/** Tipos (precios) del producto: products.ID.productTypes. */
	public static ArrayList<Products_Item_Type> Obtener_Products_Item_Type(int id_modulo, int id_item, int id_product, Context context) {
		ArrayList<Products_Item_Type> lista = new ArrayList<Products_Item_Type>();
		for (JsonNode t : hijos(getModulo(id_modulo).path("items").path(String.valueOf(id_item)).path("products").path(String.valueOf(id_product)).path("productTypes"))) {
			// Plain id entries are skipped, so only full type objects become prices. The list is
			// sorted by typeOrder.
			if (t.isObject()) lista.add(creaTipo(t, id_product, context));
		}
		Collections.sort(lista, new Comparator<Products_Item_Type>() {
			public int compare(Products_Item_Type a, Products_Item_Type b) {
				return a.gettypeOrder() < b.gettypeOrder() ? -1 : (a.gettypeOrder() == b.gettypeOrder() ? 0 : 1);
			}
		});
		return lista;
	}

	public static Products_Item_Type Obtener_Products_Type(String id_modulo, String id_item, String id_product, String id_type, Context context) {
		// String ids are parsed (0 if not numeric) and the type id is compared as text; the result
		// is null when none matches.
		ArrayList<Products_Item_Type> tipos = Obtener_Products_Item_Type(parseEntero(id_modulo, 0), parseEntero(id_item, 0), parseEntero(id_product, 0), context);
		for (Products_Item_Type t : tipos) if (String.valueOf(t.getid()).equals(id_type)) return t;
		return null;
	}

	public static double getminPriceFromProductType(ArrayList<Products_Item_Type> tipos) {
		// Null or empty gives 0. Otherwise the first price seeds the minimum, so prices 12.5, 9
		// and 15 give 9, and negative prices are kept.
		double min = 0;
		boolean primero = true;
		if (tipos == null) return 0;
		for (Products_Item_Type t : tipos) {
			if (primero || t.getprice() < min) { min = t.getprice(); primero = false; }
		}
		return min;
	}

	public static ArrayList<Product_Categories_Item> ObtenerProductCategorias_Modulo(int id_modulo, int id_item, Context context) {
		return categoriasProducto(getModulo(id_modulo).path("items").path(String.valueOf(id_item)).path("productCategories"), id_item, context);
	}

	public static String ObtenerProductCategorias_Modulo_ById(int id_modulo, int id_item, int id_category, Context context) {
		return texto(getModulo(id_modulo).path("items").path(String.valueOf(id_item)).path("productCategories").path(String.valueOf(id_category)), "translatableName", context);
	}

	private static Combos_Items creaCombo(JsonNode c, int id_service, Context context) {
		ArrayList<Integer> productos = new ArrayList<Integer>();
		// Combo products may be plain ids or objects with an id; an object without an id adds 0.
		for (JsonNode p : hijos(c.path("products"))) productos.add(p.isNumber() ? p.intValue() : entero(p, "id", 0));
		return new Combos_Items(entero(c, "id", 0), entero(c, "service", id_service), decimal(c, "price", 0), entero(c, "comboOrder", 0),
				texto(c, "translatableName", context), texto(c, "translatableDescription", context), cadena(c, "ts", ""), listaEnteros(c.path("images")),
				productos, entero(c, "preparationTime", 0), listaEnteros(c.path("serviceTurns")));
	}

	public static ArrayList<Combos_Items> Obtener_Combos_Items(int id_modulo, int id_item, Context context) {
		ArrayList<Combos_Items> lista = new ArrayList<Combos_Items>();
		for (JsonNode c : hijos(getModulo(id_modulo).path("items").path(String.valueOf(id_item)).path("combos"))) {
			lista.add(creaCombo(c, id_item, context));
		}
		// Sorted by comboOrder; the sort is stable for ties.
		Collections.sort(lista, new Comparator<Combos_Items>() {
			public int compare(Combos_Items a, Combos_Items b) {
				return a.getcomboOrder() < b.getcomboOrder() ? -1 : (a.getcomboOrder() == b.getcomboOrder() ? 0 : 1);
			}
		});
		return lista;
	}

	public static Combos_Items Obtener_Combo(String id_modulo, String id_item, String id_combo, Context context) {
		JsonNode c = getServicio(id_modulo, id_item).path("combos").path(String.valueOf(id_combo));
		// Returns null when the combo is absent.
		if (c.isMissingNode() || c.isNull()) return null;
		return creaCombo(c, parseEntero(id_item, 0), context);
	}

	/** Lineas del combo: combos.ID.products [{id, combo, product, productType, quantity, ts}]. */
	public static ArrayList<Products_Combos> Obtener_Products_Combos(int id_modulo, int id_item, int id_combo, Context context) {
		ArrayList<Products_Combos> lista = new ArrayList<Products_Combos>();
		for (JsonNode p : hijos(getModulo(id_modulo).path("items").path(String.valueOf(id_item)).path("combos").path(String.valueOf(id_combo)).path("products"))) {
			// Plain id entries carry no line data and are skipped. quantity defaults to 1, and
			// combo to id_combo.
			if (!p.isObject()) continue;
			lista.add(new Products_Combos(entero(p, "id", 0), entero(p, "combo", id_combo), entero(p, "product", 0), entero(p, "productType", 0),
					cadena(p, "ts", ""), entero(p, "quantity", 1)));
		}
		return lista;
	}

	/** Nombre del producto de la linea del combo (de la lista recibida o del nodo). */
	public static String getNameDescCombo(Products_Combos linea, ArrayList<Products_Item> productos, int id_modulo, int id_item, Context context) {
		if (linea == null) return "";
		String nombre = null;
		if (productos != null) {
			// The first product in the given list with the line's product id wins. Otherwise the
			// name is read from the tree, which can give "".
			for (Products_Item p : productos) if (p.getid() == linea.getproduct()) { nombre = p.getName(); break; }
		}
		if (nombre == null) nombre = getNameProductForId(String.valueOf(id_modulo), String.valueOf(id_item), String.valueOf(linea.getproduct()), context);
		return nombre;
	}

	// ===================================================================================
	// MAPAS (modulesData.complexMap: categories {id:{...}}, points {categoria:{id:{...}}}, overlays)
	// ===================================================================================

	private static JsonNode mapaComplejo() {
		return getData().path("modulesData").path("complexMap");
	}

	private static Item_Map creaItemMapPunto(JsonNode p, int categoria, Context context) {
		// mapCategory defaults to the group key and itemId falls back to service. Coordinates stay
		// null when absent, and the constructor takes longitude before latitude.
		return new Item_Map(entero(p, "id", 0), entero(p, "cmsModule", -1), entero(p, "mapCategory", categoria), entero(p, "itemId", entero(p, "service", -1)),
				decimalObj(p, "longitude"), decimalObj(p, "latitude"), entero(p, "hotelLevel", entero(p, "level", 0)), entero(p, "hotel", entero(p, "establishment", getEstablishmentId())),
				texto(p, "translatableName", context), texto(p, "translatableDescription", context), entero(p, "icon", -1), listaEnteros(p.path("images")), entero(p, "pointOrder", 0));
	}

	/** Puntos de un mapa filtrados (-1 = sin filtro) por categoria, modulo e item. */
	private static ArrayList<Item_Map> puntosMapa(JsonNode mapa, int categoria, int cmsModule, int itemId, Context context) {
		ArrayList<Item_Map> lista = new ArrayList<Item_Map>();
		Iterator<Map.Entry<String, JsonNode>> it = mapa.path("points").fields();
		while (it.hasNext()) {
			Map.Entry<String, JsonNode> grupo = it.next();
			// Group keys are category ids. A non-numeric key gives -1, which passes only when no
			// category filter is set.
			int cat = parseEntero(grupo.getKey(), -1);
			if (categoria != -1 && cat != categoria) continue;
			for (JsonNode p : hijos(grupo.getValue())) {
				if (cmsModule != -1 && entero(p, "cmsModule", -1) != cmsModule) continue;
				// Each filter is skipped when its value is -1; itemId falls back to service.
				if (itemId != -1 && entero(p, "itemId", entero(p, "service", -1)) != itemId) continue;
				lista.add(creaItemMapPunto(p, cat, context));
			}
		}
		// Sorted by pointOrder across all groups; the sort is stable for ties.
		Collections.sort(lista, new Comparator<Item_Map>() {
			public int compare(Item_Map a, Item_Map b) {
				return a.getPointOrder() < b.getPointOrder() ? -1 : (a.getPointOrder() == b.getPointOrder() ? 0 : 1);
			}
		});
		return lista;
	}

	private static Item_Map itemMapDeServicio(int id_modulo, int id_item, Context context) {
		JsonNode i = getModulo(id_modulo).path("items").path(String.valueOf(id_item)).path("info");
		Double lat = decimalObj(i, "latitude"), lon = decimalObj(i, "longitude");
		// A service without both coordinates gives null and is left off the map.
		if (lat == null || lon == null) return null;
		return new Item_Map(0, id_modulo, entero(i, "category", 0), id_item, lon, lat, entero(i, "level", entero(i, "hotelLevel", 0)),
				entero(i, "establishment", getEstablishmentId()), texto(i, "translatableName", context), texto(i, "translatableDescription", context),
				entero(i, "icon", -1), listaEnteros(i.path("images")), entero(i, "serviceOrder", 0));
	}

	public static ArrayList<Item_Map> Obtener_ALL_Map_Category(Context context) {
		return puntosMapa(mapaComplejo(), -1, -1, -1, context);
	}

	public static int Obtener_All_Number_Points(Context context) {
		return puntosMapa(mapaComplejo(), -1, -1, -1, context).size();
	}

	public static int Obtener_Number_Points_Ids(Context context, int id_categoria) {
		// Counts the raw entries of the group without building or filtering them.
		return mapaComplejo().path("points").path(String.valueOf(id_categoria)).size();
	}

	/** Categorias del mapa del complejo. */
	public static ArrayList<Clase_Categories_Maps> Obtener_Item_Facilities_New(Context context) {
		ArrayList<Clase_Categories_Maps> lista = new ArrayList<Clase_Categories_Maps>();
		Iterator<Map.Entry<String, JsonNode>> it = mapaComplejo().path("categories").fields();
		while (it.hasNext()) {
			Map.Entry<String, JsonNode> en = it.next();
			JsonNode c = en.getValue();
			// A missing id takes the category key; icon defaults to -1.
			lista.add(new Clase_Categories_Maps(entero(c, "id", parseEntero(en.getKey(), 0)), texto(c, "translatableName", context),
					entero(c, "icon", -1), entero(c, "itemType", 0), entero(c, "itemId", 0)));
		}
		return lista;
	}

	/** Punto id_punto de la categoria id_categoria del mapa del complejo. */
	public static Clase_Points_Maps Obtener_Number_Points_Ids_by_Category(Context context, String id_punto, String id_categoria) {
		JsonNode p = mapaComplejo().path("points").path(id_categoria).path(id_punto);
		// When the point is not under the given category, every group is searched and the first
		// one holding the id wins.
		if (p.isMissingNode()) {
			for (JsonNode grupo : hijos(mapaComplejo().path("points"))) if (grupo.has(id_punto)) { p = grupo.path(id_punto); break; }
		}
		if (p.isMissingNode()) return null;
		return new Clase_Points_Maps(texto(p, "translatableName", context), decimal(p, "latitude", 0), decimal(p, "longitude", 0),
				entero(p, "hotelLevel", entero(p, "level", 0)), entero(p, "hotel", entero(p, "establishment", getEstablishmentId())));
	}

	/** Puntos de la categoria del mapa; si no hay y se da modulo, los servicios de esa categoria del modulo. */
	public static ArrayList<Item_Map> Obtener_Item_Map_Category(Context context, int id_categoria_mapa, int id_modulo, int id_categoria) {
		ArrayList<Item_Map> lista = puntosMapa(mapaComplejo(), id_categoria_mapa, -1, -1, context);
		// Falls back to the module's located services in id_categoria only when the map category
		// has no points.
		if (lista.size() == 0 && id_modulo > 0) lista = Obtener_Item_Map_Category_Generic(context, id_modulo, -1, id_categoria);
		return lista;
	}

	/** Items del catalogo del servicio con localizacion, filtrados por categoria de item (-1 todas). */
	public static ArrayList<Item_Map> Obtener_Item_Map_Category_Custom(Context context, int id_modulo, int id_item, int id_categoria) {
		ArrayList<Item_Map> lista = new ArrayList<Item_Map>();
		for (JsonNode n : hijos(getModulo(id_modulo).path("items").path(String.valueOf(id_item)).path("items"))) {
			// An id_categoria of 0 or less keeps all categories. Items without both coordinates
			// are skipped, and the list keeps document order.
			if (id_categoria > 0 && entero(n, "category", 0) != id_categoria) continue;
			Double lat = decimalObj(n, "latitude"), lon = decimalObj(n, "longitude");
			if (lat == null || lon == null) continue;
			// Catalog items always get the current establishment as their hotel.
			lista.add(new Item_Map(entero(n, "id", 0), id_modulo, entero(n, "category", 0), id_item, lon, lat, entero(n, "level", 0),
					getEstablishmentId(), texto(n, "translatableName", context), texto(n, "translatableDescription", context),
					entero(n, "icon", -1), listaEnteros(n.path("images")), entero(n, "itemOrder", 0)));
		}
		return lista;
	}

	/** Servicios del modulo con localizacion (de un item si id_item > 0, de una categoria si id_categoria > 0). */
	public static ArrayList<Item_Map> Obtener_Item_Map_Category_Generic(Context context, int id_modulo, int id_item, int id_categoria) {
		ArrayList<Item_Map> lista = new ArrayList<Item_Map>();
		Iterator<String> it = getModulo(id_modulo).path("items").fieldNames();
		while (it.hasNext()) {
			// Non-numeric service keys give -1; id_item and id_categoria filter only when
			// positive.
			int id = parseEntero(it.next(), -1);
			if (id_item > 0 && id != id_item) continue;
			Item_Map im = itemMapDeServicio(id_modulo, id, context);
			if (im == null || (id_categoria > 0 && im.getid_Categoria() != id_categoria)) continue;
			lista.add(im);
		}
		return lista;
	}

	public static ArrayList<Item_Map> Obtener_Item_Map_Modulo(Context context, int id_modulo) {
		ArrayList<Item_Map> lista = puntosMapa(mapaComplejo(), -1, id_modulo, -1, context);
		// Falls back to the module's own located services when the complex map has no point for
		// the module.
		if (lista.size() == 0) lista = Obtener_Item_Map_Category_Generic(context, id_modulo, -1, -1);
		return lista;
	}

	/** Puntos del mapa del servicio; si no tiene, su propia localizacion. Con facilities incluye todos los puntos. */
	public static ArrayList<Item_Map> Obtener_Item_Map_NEW(Context context, int id_modulo, int id_item, boolean facilities) {
		ArrayList<Item_Map> lista = puntosMapa(mapaComplejo(), -1, id_modulo, id_item, context);
		if (lista.size() == 0) {
			Item_Map im = itemMapDeServicio(id_modulo, id_item, context);
			if (im != null) lista.add(im);
		}
		if (facilities) {
			for (Item_Map p : Obtener_ALL_Map_Category(context)) {
				// Points of the same module and item are left out here because they are already in
				// the list.
				if (!(p.getid_modulo() == id_modulo && p.getid_Item() == id_item)) lista.add(p);
			}
		}
		return lista;
	}

	public static ArrayList<Item_Map> Obtener_Item_Map(Context context, int id_modulo, int id_item) {
		return Obtener_Item_Map_NEW(context, id_modulo, id_item, false);
	}

	public static ArrayList<Item_Map> Obtener_Item_MapCustom(Context context, int id_modulo, int id_item) {
		return Obtener_Item_Map_NEW(context, id_modulo, id_item, false);
	}

	/** Puntos del mapa del modulo (o del complejo) de las categorias indicadas ("1,2,3" o "[1,2,3]"). */
	public static ArrayList<Item_Map> Obtener_Categories_Generic_MapOther(Context context, int id_modulo, String categorias) {
		ArrayList<Item_Map> lista = new ArrayList<Item_Map>();
		// A module with its own points is used as the map; otherwise the complex map is used.
		JsonNode mapa = getModulo(id_modulo).has("points") ? getModulo(id_modulo) : mapaComplejo();
		// Brackets and quotes are stripped before splitting, so "[\"1\", \"3\"]" becomes "1, 3",
		// and the trim in parseEntero gives 1 and 3. An unparsable piece is skipped, and a
		// repeated category adds its points twice.
		String limpio = categorias == null ? "" : categorias.replace("[", "").replace("]", "").replace("\"", "");
		for (String c : limpio.split(",")) {
			int cat = parseEntero(c, -1);
			if (cat != -1) lista.addAll(puntosMapa(mapa, cat, -1, -1, context));
		}
		return lista;
	}

	/** Localizacion del propio establecimiento. */
	public static ArrayList<Item_Map> getItemMapEstablisment() {
		ArrayList<Item_Map> lista = new ArrayList<Item_Map>();
		JsonNode e = getData().path("establishmentData");
		Double lat = decimalObj(e, "latitude"), lon = decimalObj(e, "longitude");
		if (lat != null && lon != null) {
			// The name is translated with MenuManager.getMe() as context, and the city is used as
			// the description. Without both coordinates the list is empty.
			lista.add(new Item_Map(0, -1, -1, -1, lon, lat, 0, entero(e, "id", 0), texto(e, "name", smart.norbetia.fragments.MenuManager.getMe()), cadena(e, "city", ""), -1, listaEnteros(e.path("images")), 0));
		}
		return lista;
	}

	/** Agrupa los puntos por hotel, con el nombre de cada hotel de la lista de complejos. */
	public static ArrayList<Clase_Filtro_Hotel_Map> getFiltroMapPoints(Context context, ArrayList<Item_Map> puntos) {
		ArrayList<Clase_Filtro_Hotel_Map> lista = new ArrayList<Clase_Filtro_Hotel_Map>();
		// A TreeMap keyed by hotel id, so groups come out in ascending id order.
		TreeMap<Integer, ArrayList<Item_Map>> porHotel = new TreeMap<Integer, ArrayList<Item_Map>>();
		if (puntos == null) return lista;
		for (Item_Map p : puntos) {
			if (!porHotel.containsKey(p.getid_hotel())) porHotel.put(p.getid_hotel(), new ArrayList<Item_Map>());
			porHotel.get(p.getid_hotel()).add(p);
		}
		for (Map.Entry<Integer, ArrayList<Item_Map>> en : porHotel.entrySet()) {
			Establishment est = Obtener_Datos_Hotel(en.getKey(), context);
			// The name comes from the complex list. Failing that, it is the current
			// establishment's name when the id is its own, or else the id as text.
			String nombre = est != null ? est.getname() : (en.getKey() == getEstablishmentId() ? texto(getData().path("establishmentData"), "name", context) : String.valueOf(en.getKey()));
			lista.add(new Clase_Filtro_Hotel_Map(nombre, en.getValue()));
		}
		return lista;
	}

	// ---------------- plantas y overlays ----------------

	private static ArrayList<JsonNode> overlays(JsonNode nodo) {
		ArrayList<JsonNode> lista = new ArrayList<JsonNode>();
		JsonNode data = getData(nodo);
		// Complex map overlays come before establishment overlays.
		lista.addAll(hijos(data.path("modulesData").path("complexMap").path("overlays")));
		lista.addAll(hijos(data.path("establishmentData").path("overlays")));
		return lista;
	}

	private static JsonNode plantas() {
		// Levels are read from establishmentData, else from the complex map.
		JsonNode l = getData().path("establishmentData").path("levels");
		if (l.isMissingNode()) l = mapaComplejo().path("levels");
		return l;
	}

	public static String Obtener_Name_Level(Context context, int id_level) {
		for (JsonNode l : hijos(plantas())) {
			// The first level with the id gives its translatableName, else its name; the result is
			// "" when none matches.
			if (entero(l, "id", -1) == id_level) return texto(l, l.has("translatableName") ? "translatableName" : "name", context);
		}
		return "";
	}

	public static Overlay Obtener_Datos_Overlays_Level(Context context, int level) {
		for (JsonNode o : overlays(node)) {
			// The first overlay of the current node whose level, else hotelLevel, matches wins;
			// the result is null when none does.
			if (entero(o, "level", entero(o, "hotelLevel", 0)) == level) {
				return new Overlay(decimal(o, "neLatitude", 0), decimal(o, "neLongitude", 0), decimal(o, "swLatitude", 0), decimal(o, "swLongitude", 0),
						level, entero(o, "image", 0), Obtener_Name_Level(context, level));
			}
		}
		return null;
	}

	/** Plantas distintas de los puntos, ordenadas. */
	public static ArrayList<Integer> Obtener_Numero_Levels(ArrayList<Item_Map> puntos) {
		ArrayList<Integer> lista = new ArrayList<Integer>();
		if (puntos == null) return lista;
		// Gives the distinct levels in ascending order; a null list gives an empty one.
		for (Item_Map p : puntos) if (!lista.contains(p.getlevel())) lista.add(p.getlevel());
		Collections.sort(lista);
		return lista;
	}

	/** Modulo y categoria de mapa que corresponden a un tipo de elemento (itemType/itemId de las categorias del mapa). */
	public static Map_ModuloCategory Obtener_Modulo_Category_for_itemtype(int itemtype, int itemId, Context context) {
		for (JsonNode c : hijos(mapaComplejo().path("categories"))) {
			// The first map category matching both itemType and itemId wins; the result is null
			// when none does.
			if (entero(c, "itemType", -1) == itemtype && entero(c, "itemId", -1) == itemId) {
				return new Map_ModuloCategory(entero(c, "cmsModule", -1), entero(c, "id", -1));
			}
		}
		return null;
	}

	// ===================================================================================
	// GALERIA (modulesData.gallery: items [ids], additionalInfo {id:{originalFile, publicUri, format}})
	// ===================================================================================

	private static boolean esVideo(JsonNode info) {
		// The format check ignores case: "video/mp4", or anything containing youtube, is a video,
		// as is any publicUri containing "youtu".
		String f = cadena(info, "format", "").toLowerCase(Locale.US);
		return f.contains("video") || f.contains("youtube") || cadena(info, "publicUri", "").contains("youtu");
	}

	/** tipo 1: fotos, tipo 2: videos. */
	public static ArrayList<Item_Gallery> Obtener_Imagenes_Videos_Gallery(int tipo) {
		ArrayList<Item_Gallery> lista = new ArrayList<Item_Gallery>();
		JsonNode g = getData().path("modulesData").path("gallery");
		// Ids keep the order of gallery.items, and each one's data comes from additionalInfo by
		// id. An id without that data counts as a photo.
		for (Integer id : listaEnteros(g.path("items"))) {
			JsonNode info = g.path("additionalInfo").path(String.valueOf(id));
			boolean video = esVideo(info);
			// Any tipo other than 2 returns photos.
			if ((tipo == 2) == video) {
				lista.add(new Item_Gallery(id, cadena(info, "originalFile", ""), cadena(info, "publicUri", ""), cadena(info, "format", "")));
			}
		}
		return lista;
	}

	public static ArrayList<String> Obtener_Imagenes_Only_IDS_Gallery() {
		ArrayList<String> lista = new ArrayList<String>();
		for (Item_Gallery i : Obtener_Imagenes_Videos_Gallery(1)) lista.add(String.valueOf(i.getid_photo()));
		return lista;
	}

	// ===================================================================================
	// JSON
	// ===================================================================================

	public static String GetJSONtoArrayList(ArrayList<String> lista) {
		JSONArray array = new JSONArray();
		// A null list gives "[]".
		if (lista != null) for (String s : lista) array.put(s);
		return array.toString();
	}

	public static ArrayList<String> GetArrayListtoJSON(String json) {
		ArrayList<String> lista = new ArrayList<String>();
		try {
			// Null or invalid JSON is logged and gives an empty list. An element that cannot be
			// read stops the loop and keeps those read before it.
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) lista.add(array.getString(i));
		} catch (Exception e) {
			Logger.debugSR1_Full("JSON", "GetArrayListtoJSON " + e.toString(), "");
		}
		return lista;
	}

	/** Respuesta correcta del servidor: {"status":"ok"|true|1|200} o con "data" y sin "error". */
	public static boolean getSuccessResponse(String content) {
		JsonNode n = leerJson(content);
		if (n == null) return false;
		// An error that is present, not JSON null and not false fails the response first:
		// {"error":false,"data":{}} is a success, and {"error":"x","status":"ok"} is not.
		if (n.has("error") && !n.get("error").isNull() && !(n.get("error").isBoolean() && !n.get("error").booleanValue())) return false;
		// success then decides on its own, read through booleano.
		if (n.has("success")) return booleano(n, "success", false);
		if (n.has("status")) {
			JsonNode st = n.get("status");
			if (st.isBoolean()) return st.booleanValue();
			// A numeric status succeeds only for 1 or 200; a text status succeeds for ok, success,
			// 1 or 200.
			if (st.isNumber()) return st.intValue() == 1 || st.intValue() == 200;
			String s = st.asText();
			return s.equalsIgnoreCase("ok") || s.equalsIgnoreCase("success") || s.equals("1") || s.equals("200");
		}
		// With none of these fields, any data field counts as success. Invalid JSON is never a
		// success.
		return n.has("data");
	}

	/** Texto del error de una respuesta ("error" como texto u objeto con "message"). */
	public static String getError(String content) {
		JsonNode n = leerJson(content);
		if (n == null) return "";
		JsonNode e = n.path("error");
		if (e.isTextual()) return e.textValue();
		if (e.has("message")) return cadena(e, "message", "");
		if (n.has("message")) return cadena(n, "message", "");
		// Any other error shape is returned as its JSON text; no error at all gives "".
		return e.isMissingNode() ? "" : e.toString();
	}

	// ===================================================================================
	// CALENDARIO DE ACTIVIDADES Y SHOWS (modulesData.MOD.timetable: sesiones
	// {item, category, date "yyyy-MM-dd", starts "HH:mm", ends "HH:mm"})
	// ===================================================================================

	private static ArrayList<JsonNode> sesiones(int id_modulo) {
		ArrayList<JsonNode> lista = new ArrayList<JsonNode>();
		JsonNode tt = getModulo(id_modulo).path("timetable");
		for (JsonNode n : hijos(tt)) {
			// Timetable entries are either sessions or groups of sessions under a date; a node
			// with date or starts is taken as a session.
			if (n.has("date") || n.has("starts")) lista.add(n);
			else lista.addAll(hijos(n)); // agrupadas por fecha
		}
		Collections.sort(lista, new Comparator<JsonNode>() {
			public int compare(JsonNode a, JsonNode b) {
				// Sorting by "date starts" text works because yyyy-MM-dd and HH:mm sort lexically;
				// a session without a date sorts first.
				String ka = cadena(a, "date", "") + " " + cadena(a, "starts", "");
				String kb = cadena(b, "date", "") + " " + cadena(b, "starts", "");
				return ka.compareTo(kb);
			}
		});
		return lista;
	}

	private static int itemDeSesion(JsonNode s) {
		// The service id is item, else service, else 0.
		return entero(s, "item", entero(s, "service", 0));
	}

	private static int categoriaDeSesion(int id_modulo, JsonNode s) {
		// A session's own category wins; otherwise the service's info.category is used.
		if (s.has("category")) return entero(s, "category", 0);
		return entero(getModulo(id_modulo).path("items").path(String.valueOf(itemDeSesion(s))).path("info"), "category", 0);
	}

	/** Dias con sesiones de la categoria (id_categoria <= 0: todas), con horas, nombres e items de cada dia. */
	public static ArrayList<Calendar_Fecha_Extend> Obtener_Fechas_Calendario_Modulo_Category(int id_modulo, int id_categoria, Context context) {
		ArrayList<Calendar_Fecha_Extend> lista = new ArrayList<Calendar_Fecha_Extend>();
		// A TreeMap keyed by the date text, so days come out in ascending order.
		TreeMap<String, ArrayList<JsonNode>> porFecha = new TreeMap<String, ArrayList<JsonNode>>();
		for (JsonNode s : sesiones(id_modulo)) {
			if (id_categoria > 0 && categoriaDeSesion(id_modulo, s) != id_categoria) continue;
			String f = cadena(s, "date", "");
			if (!porFecha.containsKey(f)) porFecha.put(f, new ArrayList<JsonNode>());
			porFecha.get(f).add(s);
		}
		for (Map.Entry<String, ArrayList<JsonNode>> en : porFecha.entrySet()) {
			// The seven lists are parallel: index i in each refers to the same session of that
			// day, in start order.
			ArrayList<String> horas = new ArrayList<String>(), horasFin = new ArrayList<String>(), nombres = new ArrayList<String>(),
					info = new ArrayList<String>(), items = new ArrayList<String>(), categorias = new ArrayList<String>(), analytics = new ArrayList<String>();
			for (JsonNode s : en.getValue()) {
				JsonNode i = getModulo(id_modulo).path("items").path(String.valueOf(itemDeSesion(s))).path("info");
				horas.add(cadena(s, "starts", ""));
				horasFin.add(cadena(s, "ends", ""));
				nombres.add(texto(i, "translatableName", context));
				info.add(texto(i, "translatableDescription", context));
				items.add(String.valueOf(itemDeSesion(s)));
				categorias.add(String.valueOf(categoriaDeSesion(id_modulo, s)));
				analytics.add(textoDefecto(i, "translatableName", context));
			}
			lista.add(new Calendar_Fecha_Extend(id_modulo, en.getKey(), horas, horasFin, nombres, info, items, categorias, analytics));
		}
		return lista;
	}

	/** Sesiones agrupadas por fecha y hora (o solo por fecha), opcionalmente de un dia y un rango de horas. */
	private static ArrayList<Calendar_Fecha_Item> fechasConItem(int id_modulo, boolean conHora, String fecha, String hora_inicio, String hora_final) {
		ArrayList<Calendar_Fecha_Item> lista = new ArrayList<Calendar_Fecha_Item>();
		TreeMap<String, Calendar_Fecha_Item> grupos = new TreeMap<String, Calendar_Fecha_Item>();
		for (JsonNode s : sesiones(id_modulo)) {
			String f = cadena(s, "date", "");
			String h = cadena(s, "starts", "");
			if (fecha != null && !fecha.equals(f)) continue;
			// Hours are compared as text, so both ends are inclusive and must be zero-padded
			// HH:mm. With 09:00 to 12:00, 09:00 and 12:00 pass and 12:30 does not. Null bounds do
			// not filter.
			if (hora_inicio != null && h.compareTo(hora_inicio) < 0) continue;
			if (hora_final != null && h.compareTo(hora_final) > 0) continue;
			// With conHora, each date and start time is its own group; without it, all sessions of
			// a day merge.
			String clave = conHora ? f + " " + h : f;
			Calendar_Fecha_Item g = grupos.get(clave);
			if (g == null) {
				// A group takes its hour and end time from its first session in sorted order.
				g = new Calendar_Fecha_Item(id_modulo, f, h, cadena(s, "ends", ""), new ArrayList<Integer>());
				grupos.put(clave, g);
			}
			// Each item appears once per group, even with several matching sessions.
			if (!g.getItem_id().contains(itemDeSesion(s))) g.getItem_id().add(itemDeSesion(s));
		}
		lista.addAll(grupos.values());
		return lista;
	}

	public static ArrayList<Calendar_Fecha_Item> Obtener_Fechas_Calendario_Modulo_Con_Item(int id_modulo, Context context) {
		return fechasConItem(id_modulo, true, null, null, null);
	}

	public static ArrayList<Calendar_Fecha_Item> Obtener_Fechas_Calendario_Modulo_Con_Item_Sin_Hora(int id_modulo, Context context) {
		return fechasConItem(id_modulo, false, null, null, null);
	}

	public static ArrayList<Calendar_Fecha_Item> Obtener_Fechas_Calendario_Modulo_Con_Item_Fecha_Hora(int id_modulo, String fecha, String hora_inicio, String hora_final, Context context) {
		return fechasConItem(id_modulo, true, fecha, hora_inicio, hora_final);
	}

	/** Sesiones del item (del dia fecha si se da) para el detalle de actividad. */
	public static ArrayList<Clase_List_info_Adapter_Activities> Obtener_Fechas_Calendario_Modulo_Item_Detail(int id_modulo, int id_item, String hora, String fecha, Context context, NetworkInterface net, String json) {
		ArrayList<Clase_List_info_Adapter_Activities> lista = new ArrayList<Clase_List_info_Adapter_Activities>();
		JsonNode i = getModulo(id_modulo).path("items").path(String.valueOf(id_item)).path("info");
		for (JsonNode s : sesiones(id_modulo)) {
			if (itemDeSesion(s) != id_item) continue;
			// A blank or "null" fecha keeps sessions of every date.
			if (checkStr(fecha) && !fecha.equals(cadena(s, "date", ""))) continue;
			// One row is built per session of the item; net and json are passed through unchanged.
			lista.add(new Clase_List_info_Adapter_Activities(id_item, categoriaDeSesion(id_modulo, s), id_modulo, cadena(s, "date", ""), cadena(s, "starts", ""),
					cadena(s, "ends", ""), texto(i, "translatableName", context), texto(i, "translatableDescription", context), textoDefecto(i, "translatableName", context),
					null, net, json));
		}
		return lista;
	}

	// ===================================================================================
	// PORTADA (data.frontpage.templates)
	// ===================================================================================

	public static ArrayList<Item_FrontPage> Obtener_Info_FrontPage(Context context) {
		ArrayList<Item_FrontPage> lista = new ArrayList<Item_FrontPage>();
		for (JsonNode t : hijos(getData().path("frontpage").path("templates"))) {
			lista.add(new Item_FrontPage(cadena(t, "gapType", ""), cadena(t, "date", ""), entero(t, "template", 0), entero(t, "id", 0),
					entero(t, "cmsModule", 0), entero(t, "serviceId", 0), (float) decimal(t, "width", 0), (float) decimal(t, "height", 0),
					entero(t, "order", 0), texto(t, "translatableName", context), texto(t, "translatableDescription", context),
					listaEnteros(t.path("photographs")), entero(t, "itemId", 0), entero(t, "itemType", 0), entero(t, "serviceType", 0), cadena(t, "showAction", "")));
		}
		// Sorted by order; the sort is stable for ties.
		Collections.sort(lista, new Comparator<Item_FrontPage>() {
			public int compare(Item_FrontPage a, Item_FrontPage b) {
				return a.getorder() < b.getorder() ? -1 : (a.getorder() == b.getorder() ? 0 : 1);
			}
		});
		return lista;
	}

	// ===================================================================================
	// TURNOS, TEMPORADAS, RESERVAS, PEDIDOS Y FORMULARIOS
	// ===================================================================================

	public static ArrayList<TurnosItem> getTurnsItem(String turnos, Context context) {
		ArrayList<TurnosItem> lista = new ArrayList<TurnosItem>();
		// turnos is JSON text, and invalid text gives an empty list. Prices are read as integers,
		// so 12.5 becomes 12, and turnStatus defaults to true.
		for (JsonNode t : hijos(leerJson(turnos))) {
			lista.add(new TurnosItem(entero(t, "id", 0), cadena(t, "starts", ""), entero(t, "duration", 0), entero(t, "adultsPrice", 0), entero(t, "kidsPrice", 0),
					entero(t, "babiesPrice", 0), entero(t, "bookingsQuota", 0), entero(t, "minPax", 0), entero(t, "maxPax", 0), booleano(t, "letsplayEnabled", false),
					booleano(t, "turnStatus", true), booleano(t, "seasonLocked", false), texto(t, "turnName", context), entero(t, "season", 0), cadena(t, "ends", ""), cadena(t, "ts", "")));
		}
		return lista;
	}

	public static SeasonItem getSeasonItem(String temporada, Context context) {
		JsonNode s = leerJson(temporada);
		// Returns null for invalid JSON or for any value that is not an object.
		if (s == null || !s.isObject()) return null;
		return new SeasonItem(entero(s, "id", 0), texto(s, "name", context), entero(s, "service", 0), entero(s, "dayLimitBooking", 0), entero(s, "minutesLimitBooking", 0),
				entero(s, "minutesLimitBookingType", 0), entero(s, "bookingDaysRange", 0), entero(s, "maxPaxFromMobile", 0), cadena(s, "ts", ""),
				cadena(s, "opensAt", ""), cadena(s, "closesAt", ""));
	}

	private static Turnos_Available creaTurnoDisponible(JsonNode t, String campo) {
		// free defaults to true, and the label is selectorText, else turnName. total is kept as
		// JSON text. The last text field is read from the property named campo, or is null when
		// campo is empty.
		return new Turnos_Available(cadena(t, "starts", ""), cadena(t, "id", ""), entero(t, "duration", 0), booleano(t, "shareEnabled", false), booleano(t, "free", true),
				cadena(t, "match", ""), (float) decimal(t, "adultsPrice", 0), (float) decimal(t, "kidsPrice", 0), (float) decimal(t, "babiesPrice", 0),
				t.get("voucher"), t.get("campaign"), t.has("total") ? t.get("total").toString() : "", entero(t, "court", 0), cadena(t, "selectorText", cadena(t, "turnName", "")),
				campo == null || campo.isEmpty() ? null : cadena(t, campo, null), (float) decimal(t, "totalPrice", 0));
	}

	/** Turnos libres de la respuesta de disponibilidad (data.turns o data). */
	public static ArrayList<Turnos_Available> Obtener_Turnos_Disponibles(Context context, String content) {
		ArrayList<Turnos_Available> lista = new ArrayList<Turnos_Available>();
		JsonNode d = getData(leerJson(content));
		if (d.has("turns")) d = d.path("turns");
		// Non-object entries are skipped, and the label field is not read here.
		for (JsonNode t : hijos(d)) if (t.isObject()) lista.add(creaTurnoDisponible(t, ""));
		return lista;
	}

	/** Turnos de la respuesta que van al campo dinamico del formulario (data.CAMPO o data.turns); el texto de cada uno es su propiedad CAMPO. */
	public static ArrayList<Turnos_Available> Obtener_Turnos_Disponibles_Field(Context context, String content, String campo) {
		ArrayList<Turnos_Available> lista = new ArrayList<Turnos_Available>();
		JsonNode d = getData(leerJson(content));
		// The list is data[campo] when present, then data.turns, then data itself.
		JsonNode turnos = campo != null && d.has(campo) ? d.path(campo) : (d.has("turns") ? d.path("turns") : d);
		for (JsonNode t : hijos(turnos)) if (t.isObject()) lista.add(creaTurnoDisponible(t, campo));
		return lista;
	}

	/** Campos del formulario de reserva/peticion (data.fields o data como lista). */
	public static ArrayList<Campos_Leads_Reservas> Obtener_Datos_Leads(Context context, String content) {
		ArrayList<Campos_Leads_Reservas> lista = new ArrayList<Campos_Leads_Reservas>();
		JsonNode d = getData(leerJson(content));
		if (d.has("fields")) d = d.path("fields");
		for (JsonNode f : hijos(d)) {
			if (!f.isObject()) continue;
			TreeMap<String, String> valores = new TreeMap<String, String>();
			// Field values become a TreeMap sorted by key; non-scalar values keep their JSON text.
			Iterator<Map.Entry<String, JsonNode>> it = f.path("values").fields();
			while (it.hasNext()) {
				Map.Entry<String, JsonNode> en = it.next();
				valores.put(en.getKey(), en.getValue().isValueNode() ? en.getValue().asText() : en.getValue().toString());
			}
			// The whole field object is kept as JSON text. value is kept as JSON text too, so a
			// string value keeps its quotes.
			lista.add(new Campos_Leads_Reservas(f.toString(), cadena(f, "fieldName", ""), cadena(f, "fieldText", ""), cadena(f, "textField", ""), cadena(f, "type", ""),
					valores, f.has("value") ? f.get("value").toString() : "", cadena(f, "url", ""), cadena(f, "valueField", ""), booleano(f, "optional", false),
					listaCadenas(f.path("requiredFields")), listaCadenas(f.path("optionalFields")), booleano(f, "voucherInfoEnabled", false), cadena(f, "voucherInfoField", ""),
					cadena(f, "onEmpty", ""), cadena(f, "onError", ""), cadena(f, "onSuccess", ""), cadena(f, "originField", ""), cadena(f, "originProperty", ""),
					entero(f, "typeId", 0), listaCadenas(f.path("composedFields")), cadena(f, "iconKey", cadena(f, "icon", ""))));
		}
		return lista;
	}

	/** Pedido creado que devuelve el servidor (data). */
	public static Datos_Pedido Obtener_Datos_Pedido_Creado(Context context, String info_json) {
		JsonNode o = getData(leerJson(info_json));
		// Invalid JSON or no data field gives null.
		if (o.isMissingNode()) return null;
		return new Datos_Pedido(entero(o, "id", 0), entero(o, "service", 0), entero(o, "stay", 0), entero(o, "establishment", 0), cadena(o, "roomNumber", ""),
				cadena(o, "name", ""), cadena(o, "creationDatetime", ""), cadena(o, "deliveryDatetime", ""), entero(o, "status", 0),
				o.has("orderData") ? o.get("orderData").toString() : "", cadena(o, "orderFinalValue", ""), cadena(o, "orderValue", ""),
				cadena(o, "ts", ""), cadena(o, "comment", ""), cadena(o, "serviceComment", ""));
	}

	private static PriceConcepts conceptoPrecio(JsonNode n) {
		if (n == null || n.isMissingNode() || n.isNull()) return null;
		// priceFinal wins over finalPrice; a missing concept gives null.
		return new PriceConcepts(decimal(n, "priceFinal", decimal(n, "finalPrice", 0)), decimal(n, "price", 0), entero(n, "pax", 0));
	}

	/** Reserva que devuelve el servidor (data); -1: mesa, pista, partida o producto sin indicar. */
	public static Datos_Reserva Obtener_Datos_Respuesta_Booking(Context context, String info_json) {
		JsonNode o = getData(leerJson(info_json));
		if (o.isMissingNode()) return null;
		// customData and bookingItem may be absent. Their fields then take the defaults, which are
		// -1 for product, product type, table type, court and shared.
		JsonNode cd = o.path("customData");
		JsonNode bi = cd.path("bookingItem");
		ArrayList<Propousal> propuestas = new ArrayList<Propousal>();
		// Each proposal keeps its turn, date and hour.
		for (JsonNode p : hijos(o.path("proposals"))) propuestas.add(new Propousal(entero(p, "turn", 0), cadena(p, "bookingDate", ""), cadena(p, "bookingHour", "")));
		JsonNode pc = o.path("priceConcepts");
		return new Datos_Reserva(entero(o, "id", 0), entero(o, "cmsModule", 0), entero(o, "service", 0), entero(o, "stay", 0), entero(o, "user", 0),
				entero(o, "establishment", 0), cadena(o, "roomNumber", ""), cadena(o, "name", ""), cadena(o, "creationDatetime", ""), entero(o, "bookingSystem", 0),
				cadena(o, "bookingHour", ""), cadena(o, "bookingDate", ""), entero(o, "turn", 0), entero(o, "status", 0), cadena(o, "ts", ""), cadena(o, "comment", ""),
				booleano(o, "mobileBooking", true), entero(cd, "pax", 0), cadena(cd, "voucherCode", ""), entero(cd, "campaign", 0), entero(bi, "combo", 0),
				entero(bi, "product", -1), entero(bi, "productType", -1), entero(cd, "tableType", -1), listaEnteros(o.path("seatings")),
				decimal(o, "bookingPrice", 0), decimal(o, "bookingFinalPrice", 0), cadena(o, "proposalComment", ""), propuestas,
				pc.isMissingNode() ? "" : pc.toString(), conceptoPrecio(pc.path("babies")), conceptoPrecio(pc.path("kids")), conceptoPrecio(pc.path("adults")),
				entero(cd, "court", -1), entero(cd, "shared", -1), cadena(o, "serviceComment", ""));
	}

	// ===================================================================================
	// ENCUESTAS Y BEACONS
	// ===================================================================================

	/** Encuesta id de data.surveys (o data.itemSurveys). */
	public static EventSurvey getSurveyById(Context context, int id_survey) {
		// data.surveys is searched before data.itemSurveys; the result is null when both lack the
		// id.
		JsonNode s = getData().path("surveys").path(String.valueOf(id_survey));
		if (s.isMissingNode()) s = getData().path("itemSurveys").path(String.valueOf(id_survey));
		if (s.isMissingNode() || s.isNull()) return null;
		// A missing id takes id_survey, and responsesEnabled defaults to true. questions and
		// myAnswers are raw nodes and may be null.
		return new EventSurvey(entero(s, "id", id_survey), entero(s, "establishment", getEstablishmentId()), entero(s, "surveyType", 0), texto(s, "name", context),
				entero(s, "responseTimeLimit", 0), entero(s, "itemType", 0), entero(s, "itemId", 0), entero(s, "status", 0), s.get("questions"), s.get("myAnswers"),
				entero(s, "congress", 0), cadena(s, "nameActivity", ""), entero(s, "activity", 0), cadena(s, "ts", ""), booleano(s, "responsesEnabled", true), context);
	}

	private static Class_Sync_Alert_Ibeacons_Info creaBeacon(JsonNode b, String id) {
		// A missing id takes the key, parsed as an integer.
		return new Class_Sync_Alert_Ibeacons_Info(entero(b, "id", parseEntero(id, 0)), cadena(b, "uuid", ""), entero(b, "major", 0), entero(b, "minor", 0),
				entero(b, "proximityTrigger", 0));
	}

	/** Beacons activos (data.beacons.active {id:{uuid, major, minor, proximityTrigger}}). */
	public static ArrayList<Class_Sync_Alert_Ibeacons_Info> getArrayClass_Sync_Alert_Ibeacons_InfoActive() {
		ArrayList<Class_Sync_Alert_Ibeacons_Info> lista = new ArrayList<Class_Sync_Alert_Ibeacons_Info>();
		// data.beacons.active is an object keyed by beacon id.
		Iterator<Map.Entry<String, JsonNode>> it = getData().path("beacons").path("active").fields();
		while (it.hasNext()) {
			Map.Entry<String, JsonNode> en = it.next();
			lista.add(creaBeacon(en.getValue(), en.getKey()));
		}
		return lista;
	}

	public static Class_Sync_Alert_Ibeacons_Info getClass_Sync_Alert_Ibeacons_InfoActive(String id_beacon) {
		JsonNode b = getData().path("beacons").path("active").path(String.valueOf(id_beacon));
		// Returns null when the beacon is not active or no node is loaded.
		if (b.isMissingNode() || b.isNull()) return null;
		return creaBeacon(b, id_beacon);
	}

}
