/*
 * Keeps, in static fields, the layout ratios, resource keys and button map for an edit-style
 * alert, and turns the ratios into pixel sizes from the device width returned by
 * Utils.getWidthDevice. init picks the background ratios by template orientation, stores the
 * context and buttons, and precomputes the border margin and total background height that the
 * title, message, button and logo height getters read. The constructor overwrites the shared
 * statics but does not recompute those totals, so init has to run before the height getters and
 * again after any ratio change. getAnchoBoton splits the background width by the number of entries
 * in the button map.
 */
package smart.norbetia.alertas;

import android.content.Context;
import android.util.Log;

import java.util.TreeMap;

import smart.norbetia.lib.Utils;
import smart.norbetia.templates.TemplateType;

public class Clase_Configuracion_Alertas_Edit {
	
	/**
	 * Shared by all callers. Each pixel getter passes it to Utils.getWidthDevice, so it must be
	 * set by init, setcontext or the constructor before any of them is called.
	 */
	private static Context context;
	/**
	 * Only its size (in getAnchoBoton) and its lookups (in Obtener_Boton) are used here. The
	 * reference is stored as given, not copied.
	 */
	private static TreeMap<String, String> Botones;
	private static double Ancho_Fondo_Background = 0.9; // esto coresponde con la configuracion del ancho de la alerta (relacion del ancho de la pantalla)
	/**
	 * Derived once, from the initial width ratio: 0.9 * 1.2 = 1.08. A later
	 * setAncho_Fondo_Background does not change it; only init or setAlto_Fondo_Background do.
	 */
	private static double Alto_Fondo_Background = Ancho_Fondo_Background * 1.2; // esto coresponde con la configuracion del alto de la alerta (relacion del ancho de la pantalla)
	private static double Alto_Fondo_Botones = 0.15; // esta es la relacion de altos Botones/total suma interior 
	private static double Alto_Fondo_Message = 0.25; // esta es la relacion de altos Mensaje/total suma interior 
	private static double Alto_Fondo_Titulo = 0.2; // esta es la relacion de altos Titulo/total suma interior 
	private static double Alto_Fondo_Logo_Superior = 0.2; // esta relacion si no tiene titulo NO afecta al layout interno es una medida
	private static double Alto_Fondo_Logo_Inferior = 0.2; // esta relacion si no tiene botones NO afecta al layout interno es una medida
	private static double Alto_Margen_Mensaje_Botones = 0.06; // esta relacion se afecta sobre el alto del mensaje con una medida
	private static double Margen_Borde = 0.03; // esta es la relacion del margen en funcion al ancho de la pantalla
	private static double Margen_Entre_Botones = 0.03; // esta relacion se aplica en funcion al ancho de la pantalla
	private static double Margen_Laterales_Botones = 0.0; // esta relacion se aplica en funcion al ancho de la pantalla
	private static int Tipo_Animacion = 
			 Tipos_Animaciones_Dialog.ANIMATION_TIPO_ZOOM_COLAPSE; // Tipo default de animacion 
	
	/**
	 * These keys are only stored and returned here; this class does not resolve them.
	 */
	private static String Key_Imagen_Background = "POPUP_BACKGROUND_IMAGE";
	private static String Key_Font_Mensaje = "POPUP_BODY_FONT";
	private static String Key_Font_Titulo = "POPUP_TITLE_FONT";
	private static String Key_Font_Button_OK= "POPUP_OK_BUTTON_FONT";
	private static String Key_Font_Button_YES = "POPUP_YES_BUTTON_FONT";
	private static String Key_Font_Button_NO= "POPUP_NO_BUTTON_FONT";
	private static String Key_Font_Button_OK_Foco= "POPUP_OK_BUTTON_SELECTED_FONT";
	private static String Key_Font_Button_YES_Foco = "POPUP_YES_BUTTON_SELECTED_FONT";
	private static String Key_Font_Button_NO_Foco= "POPUP_NO_BUTTON_SELECTED_FONT";
	private static String Key_Imagen_Button_OK= "POPUP_OK_BUTTON_IMAGE";
	private static String Key_Imagen_Button_YES= "POPUP_YES_BUTTON_IMAGE";
	private static String Key_Imagen_Button_NO= "POPUP_NO_BUTTON_IMAGE";
	private static String Key_Imagen_Button_foco_OK= "POPUP_OK_BUTTON_SELECTED_IMAGE";
	private static String Key_Imagen_Button_foco_YES= "POPUP_YES_BUTTON_SELECTED_IMAGE";
	private static String Key_Imagen_Button_foco_NO= "POPUP_NO_BUTTON_SELECTED_IMAGE";
	private static String Key_Imagen_Logo= "NAVIGATION_SEARCH";
	private static boolean Logo_Superior_Front = false; // si se muestra el Logo de la imagen al frente o no
	private static boolean Logo_Inferior_Front = false; // si se muestra el Logo de la imagen al frente o no
	
//	 auxiliares para el Edit text
	private static double Margen_Borde_Size = 0;
	/**
	 * Sum of the title, message and button ratios (0.2 + 0.25 + 0.15 = 0.6 by default). The height
	 * getters divide by it to give each band its share of the border margin. If the ratios sum to
	 * zero, that double division yields infinity or NaN instead of throwing.
	 */
	private static double Tamanio_Suma_Interior = 0;
	/**
	 * Background height in pixels times the interior ratio sum. With a 1080 px width on a vertical
	 * template: 1166.4 * 0.6 = 699.84.
	 */
	private static double Tamanio_Total_Alerta_Con_Bordes = 0;
	/**
	 * Background height in pixels. It is the base for every band and logo height, and stays fixed
	 * until init runs again.
	 */
	private static double Tamanio_Total_Fondo = 0;

	public static void init( Context context_, TreeMap<String, String> Botones_){
	
		 //caso de calcular el tema de las medidas.
		if (TemplateType.TemplateVertical(TemplateType.getTemplateEstablishment())) {
			 // A vertical template uses 0.9 of the screen width and any other uses 0.6. The height
			 // ratio is always 1.2 times that, for example 0.6 gives 0.72. This overrides whatever
			 // the constructor or a setter stored.
			 Ancho_Fondo_Background = 0.9; // esto coresponde con la configuracion del ancho de la alerta (relacion del ancho de la pantalla)
			 Alto_Fondo_Background = Ancho_Fondo_Background * 1.2; // esto coresponde con la configuracion del alto de la alerta (relacion del ancho de la pantalla)
		 } else {
			 Ancho_Fondo_Background = 0.6; // esto coresponde con la configuracion del ancho de la alerta (relacion del ancho de la pantalla)
			 Alto_Fondo_Background = Ancho_Fondo_Background * 1.2; // esto coresponde con la configuracion del alto de la alerta (relacion del ancho de la pantalla)
		 } 
		// The context has to be stored before the lines below, because they read the device width
		// through it.
		context = context_;
		Botones = Botones_;
		
//		auxiliares
		Margen_Borde_Size = 2 * Margen_Borde * ((double) Utils.getWidthDevice(context)); 
		// The height is measured against screen width, not height. For example, 1.08 * 1080 =
		// 1166.4.
		Tamanio_Total_Fondo = Alto_Fondo_Background * ((double) Utils.getWidthDevice(context));
		Tamanio_Total_Alerta_Con_Bordes = Tamanio_Total_Fondo *( Alto_Fondo_Botones + Alto_Fondo_Message + Alto_Fondo_Titulo );
		// Uses the current band ratios, so any setAlto_Fondo_* call made after this leaves these
		// totals stale until init is called again.
		Tamanio_Suma_Interior = Alto_Fondo_Botones + Alto_Fondo_Message + Alto_Fondo_Titulo; 
	}
	public static String getKey_Imagen_Button_OK() {
		return Key_Imagen_Button_OK;
	}
	public static void setKey_Imagen_Button_OK(String key_Imagen_Button_OK) {
		Key_Imagen_Button_OK = key_Imagen_Button_OK;
	}
	public static String getKey_Imagen_Button_YES() {
		return Key_Imagen_Button_YES;
	}
	public static void setKey_Imagen_Button_YES(String key_Imagen_Button_YES) {
		Key_Imagen_Button_YES = key_Imagen_Button_YES;
	}
	public static String getKey_Imagen_Button_NO() {
		return Key_Imagen_Button_NO;
	}
	public static void setKey_Imagen_Button_NO(String key_Imagen_Button_NO) {
		Key_Imagen_Button_NO = key_Imagen_Button_NO;
	}
	public static String getKey_Imagen_Button_foco_OK() {
		return Key_Imagen_Button_foco_OK;
	}
	public static void setKey_Imagen_Button_foco_OK(String key_Imagen_Button_foco_OK) {
		Key_Imagen_Button_foco_OK = key_Imagen_Button_foco_OK;
	}
	public static String getKey_Imagen_Button_foco_YES() {
		return Key_Imagen_Button_foco_YES;
	}
	public static void setKey_Imagen_Button_foco_YES(String key_Imagen_Button_foco_YES) {
		Key_Imagen_Button_foco_YES = key_Imagen_Button_foco_YES;
	}
	public static String getKey_Imagen_Button_foco_NO() {
		return Key_Imagen_Button_foco_NO;
	}
	public static void setKey_Imagen_Button_foco_NO(String key_Imagen_Button_foco_NO) {
		Key_Imagen_Button_foco_NO = key_Imagen_Button_foco_NO;
	}
	public static String getKey_Font_Button_OK() {
		return Key_Font_Button_OK;
	}
	public static void setKey_Font_Button_OK(String key_Font_Button_OK) {
		Key_Font_Button_OK = key_Font_Button_OK;
	}
	public static String getKey_Font_Button_YES() {
		return Key_Font_Button_YES;
	}
	public static void setKey_Font_Button_YES(String key_Font_Button_YES) {
		Key_Font_Button_YES = key_Font_Button_YES;
	}
	public static String getKey_Font_Button_NO() {
		return Key_Font_Button_NO;
	}
	public static void setKey_Font_Button_NO(String key_Font_Button_NO) {
		Key_Font_Button_NO = key_Font_Button_NO;
	}
	public static String getKey_Font_Button_OK_Foco() {
		return Key_Font_Button_OK_Foco;
	}
	public static void setKey_Font_Button_OK_Foco(String key_Font_Button_OK_Foco) {
		Key_Font_Button_OK_Foco = key_Font_Button_OK_Foco;
	}
	public static String getKey_Font_Button_YES_Foco() {
		return Key_Font_Button_YES_Foco;
	}
	public static void setKey_Font_Button_YES_Foco(String key_Font_Button_YES_Foco) {
		Key_Font_Button_YES_Foco = key_Font_Button_YES_Foco;
	}
	public static String getKey_Font_Button_NO_Foco() {
		return Key_Font_Button_NO_Foco;
	}
	public static void setKey_Font_Button_NO_Foco(String key_Font_Button_NO_Foco) {
		Key_Font_Button_NO_Foco = key_Font_Button_NO_Foco;
	}
	
	/**
	 * Returns the value computed by the last init, truncated to int. For example, 699.84 becomes
	 * 699.
	 */
	public static int getTamanio_Total_Alerta_Con_Bordes() {
		return (int)Tamanio_Total_Alerta_Con_Bordes;
	}
	
	/**
	 * Recomputed on every call from the current ratio and truncated. For example, 0.6 * 1280 =
	 * 768.
	 */
	public static int getAncho_Fondo_Background() {
		return (int)(Ancho_Fondo_Background * ((double)Utils.getWidthDevice(context)) );
	}
	public static void setAncho_Fondo_Background(double ancho_Fondo_Background) {
		Ancho_Fondo_Background = ancho_Fondo_Background;
	}
	/**
	 * Multiplies by the screen width, matching the ratio definition. Unlike the init totals, it
	 * reflects later setter calls.
	 */
	public static int getAlto_Fondo_Background() {
		return (int)(Alto_Fondo_Background * ((double)Utils.getWidthDevice(context)));
	}
	public static void setAlto_Fondo_Background(double alto_Fondo_Background) {
		Alto_Fondo_Background = alto_Fondo_Background;
	}
	/**
	 * The context argument is ignored; this returns the stored animation type.
	 */
	public static int getTipoAnimacion(Context context) {
		return Tipo_Animacion;
	}
	public static void setTipoAnimacion(int tipo_Animacion) {
		Tipo_Animacion = tipo_Animacion;
	}
	public static String getKey_Imagen_Background() {
		return Key_Imagen_Background;
	}
	public static void setKey_Imagen_Background( String key_Imagen_Background) {
		Key_Imagen_Background = key_Imagen_Background;
	}
	public static String getKey_Font_Mensaje() {
		return Key_Font_Mensaje;
	}
	public static void setKey_Font_Mensaje(String key_Font_Mensaje) {
		Key_Font_Mensaje = key_Font_Mensaje;
	}
	public static String getKey_Font_Titulo() {
		return Key_Font_Titulo;
	}
	public static void setKey_Font_Titulo(String key_Font_Titulo) {
		Key_Font_Titulo = key_Font_Titulo;
	}
	public static String getKey_Imagen_Logo() {
		return Key_Imagen_Logo;
	}
	public static void setKey_Imagen_Logo(String key_Imagen_Logo) {
		Key_Imagen_Logo = key_Imagen_Logo;
	}
	/**
	 * Takes the band's share of the background height, then subtracts its proportional share of
	 * both border margins. With 1080 px: 0.15 * 1166.4 = 174.96, minus (0.15 / 0.6) * 64.8 = 16.2,
	 * gives 158.76.
	 */
	public static double getAlto_Fondo_Botones() {	
		double tamanio = Alto_Fondo_Botones * Tamanio_Total_Fondo;
		// aplico un margen superior e inferior
		tamanio =(tamanio - (Alto_Fondo_Botones / Tamanio_Suma_Interior) * Margen_Borde_Size);
		return tamanio ;
	}
	public static void setAlto_Fondo_Botones(double alto_Fondo_Botones) {
		Alto_Fondo_Botones = alto_Fondo_Botones;
	}
	/**
	 * Computed the same way as the button band, then reduced by Alto_Margen_Mensaje_Botones of
	 * itself. For example, 291.6 - 27 = 264.6, then 264.6 - 0.06 * 264.6 = 248.724.
	 */
	public static double getAlto_Fondo_Message() {
		double tamanio = Alto_Fondo_Message * Tamanio_Total_Fondo;
		// aplico un margen superior e inferior
		tamanio =(tamanio - (Alto_Fondo_Message / Tamanio_Suma_Interior) * Margen_Borde_Size);
		return (tamanio - (Alto_Margen_Mensaje_Botones * tamanio)) ;	
	}
	public static void setAlto_Margen_Mensaje_Botones(double alto_Margen_Mensaje_Botones) {
		Alto_Margen_Mensaje_Botones = alto_Margen_Mensaje_Botones;
	}
	/**
	 * Returns exactly the amount getAlto_Fondo_Message removes (0.06 * 264.6 = 15.876 in the
	 * example), so the message height plus this margin fills the message band.
	 */
	public static double getAlto_Margen_Mensaje_Botones() {
		return (Alto_Margen_Mensaje_Botones * (
				(Alto_Fondo_Message * Tamanio_Total_Fondo) -
				((Alto_Fondo_Message / Tamanio_Suma_Interior) * Margen_Borde_Size)));	
	}
	
	public static void setAlto_Fondo_Message(double alto_Fondo_Message) {
		Alto_Fondo_Message = alto_Fondo_Message;
	}
	/**
	 * The title share of the margin is (0.2 / 0.6) * 64.8 = 21.6, giving 233.28 - 21.6 = 211.68.
	 * The three bands' shares (16.2 + 27 + 21.6) add back to the full 64.8 border margin.
	 */
	public static double getAlto_Fondo_Titulo() {
		double tamanio = Alto_Fondo_Titulo * Tamanio_Total_Fondo;
		// aplico un margen superior e inferior
		tamanio =(tamanio - (Alto_Fondo_Titulo / Tamanio_Suma_Interior) * Margen_Borde_Size);
		return tamanio ;
	}
	public static void setAlto_Fondo_Titulo(double alto_Fondo_Titulo) {
		Alto_Fondo_Titulo = alto_Fondo_Titulo;
	}
	/**
	 * Replacing the map changes which button widths getAnchoBoton computes and which values
	 * Obtener_Boton returns.
	 */
	public  static void setBotones( TreeMap<String, String> Botones_) {
		Botones = Botones_;
	}
	public static TreeMap<String, String> getBotones() {
		return Botones;
	}
	/**
	 * Returns null when the key is missing or the map is empty. The map is dereferenced directly,
	 * so it must already be set.
	 */
	public static String Obtener_Boton( String key) { // funcion para la obtencion de un boton diferente
		
		String value = null;
		if(!Botones.isEmpty() && Botones.containsKey(key)){
			value = Botones.get(key);
		}
		return value;
	}
	/**
	 * The logo heights are a plain ratio of the background height, with no border-margin share
	 * subtracted, for example 0.2 * 1166.4 = 233.28.
	 */
	public static double getAlto_Fondo_Logo_Superior() {
		return (Alto_Fondo_Logo_Superior * Tamanio_Total_Fondo);
	}
	public static void setAlto_Fondo_Logo_Superior(double alto_Fondo_Logo_Superior) {
		Alto_Fondo_Logo_Superior = alto_Fondo_Logo_Superior;
	}
	public static double getAlto_Fondo_Logo_Inferior() {
		return (Alto_Fondo_Logo_Inferior * Tamanio_Total_Fondo);
	}
	public static void setAlto_Fondo_Logo_Inferior_(double alto_Fondo_Logo_Inferior) {
		Alto_Fondo_Logo_Inferior = alto_Fondo_Logo_Inferior;
	}
	/**
	 * The button margins are ratios of the screen width, for example 0.03 * 1080 = 32.4.
	 */
	public static double getMargen_Entre_Botones() {
		return (Margen_Entre_Botones * (double)Utils.getWidthDevice(context));
	}
	public static void setMargen_Entre_Botones(double margen_Botones) {
		Margen_Entre_Botones = margen_Botones;
	}
	/**
	 * The default ratio is 0.0, so the lateral margins add nothing to the button width until this
	 * setter's ratio is changed.
	 */
	public static double getMargen_Laterales_Botones() {
		return (Margen_Laterales_Botones * (double)Utils.getWidthDevice(context));
	}
	public static void Margen_Laterales_Botones_(double margen_Laterales_Botones) {
		Margen_Laterales_Botones = margen_Laterales_Botones;
	}
	/**
	 * Returns one side's margin. init doubles this ratio to get the top-plus-bottom border size (2
	 * * 0.03 * 1080 = 64.8).
	 */
	public static double getMargen_Borde() {
		return (Margen_Borde * (double)Utils.getWidthDevice(context));
	}
	public static void setMargen_Borde(double margen_Borde) {
		Margen_Borde = margen_Borde;
	}
	public static Context getcontext() {
		return context;
	}
	public static void setcontext(Context context_) {
		context = context_;
	}
	public static boolean getLogo_Superior_Front() {
		return Logo_Superior_Front;
	}
	public static void setLogo_Superior_Front(boolean logo_Superior_Front) {
		Logo_Superior_Front = logo_Superior_Front;
	}
	public static boolean getLogo_Inferior_Front() {
		return Logo_Inferior_Front;
	}
	public static void setLogo_Inferior_Front(boolean logo_Inferior_Front) {
		Logo_Inferior_Front = logo_Inferior_Front;
	}
	/**
	 * Only one or two buttons are sized. Any other count, including an empty map, falls to the
	 * default and returns 0. The map must be non-null.
	 */
	public static double getAnchoBoton() {
		double ancho = 0;
		double resta = 0;
		switch (Botones.size()) { // segun la cantidad de botones
		
		// One button spans the unrounded background width minus both borders and both lateral
		// margins. For example, 972 - (64.8 + 0) = 907.2.
		case 1: resta = getMargen_Borde() * 2 + getMargen_Laterales_Botones() *2;
			ancho = (Ancho_Fondo_Background * ((double)Utils.getWidthDevice(context))) - resta;
			break;
		// Two buttons share the int-truncated background width after both borders, both lateral
		// margins and one inter-button gap. For example, (972 - (0 + 64.8 + 32.4)) / 2 = 437.4.
		case 2: resta = getMargen_Laterales_Botones() *2 + 2* getMargen_Borde() + getMargen_Entre_Botones(); 
				ancho =( getAncho_Fondo_Background() - resta )/ 2  ;
				Log.d("ALERTAS", "ANCHO DEL BOTON ES: "+ancho);
				Log.d("ALERTAS", "resta: "+resta);
				Log.d("ALERTAS", "getAncho_Fondo_Background(): "+getAncho_Fondo_Background());
				Log.d("ALERTAS", "getMargen_Entre_Botones(): "+getMargen_Entre_Botones());
				Log.d("ALERTAS", "(getMargen_Borde()): "+getMargen_Borde());
				Log.d("ALERTAS", "(getMargen_Laterales_Botones()): "+getMargen_Laterales_Botones());
				Log.d("ALERTAS", "ancho de la alerta es: "+(Ancho_Fondo_Background * ((double)Utils.getWidthDevice(context))));
				Log.d("ALERTAS", "ancho fondo 0.9: "+(int)(Ancho_Fondo_Background * ((double)Utils.getWidthDevice(context))));
				Log.d("ALERTAS", "ancho fondo 0.9: "+(double)(Utils.getWidthDevice(context)));
				break;
		// No width is computed for three or more buttons.
		default:
			break;
		}
		return ancho ;
	}
	
	/**
	 * Despite being a constructor, it only writes the class's static fields, so each new instance
	 * replaces the configuration for every caller.
	 */
	public Clase_Configuracion_Alertas_Edit (
			double ancho_Fondo_Background,
			double alto_Fondo_Background,
			int tipo_Animacion,
			String key_Imagen_Background,
			String key_Font_Mensaje,
			String key_Font_Titulo,
			String key_Font_Button_OK,
			String key_Font_Button_YES,
			String key_Font_Button_NO,
			String key_Font_Button_OK_Foco,
			String key_Font_Button_YES_Foco,
			String key_Font_Button_NO_Foco,
			String key_Imagen_Button_OK,
			String key_Imagen_Button_YES,
			String key_Imagen_Button_NO,
			String key_Imagen_Button_foco_OK,
			String key_Imagen_Button_foco_YES,
			String key_Imagen_Button_foco_NO,
			String key_Imagen_Logo,
			double alto_Fondo_Botones,
			double alto_Fondo_Message,
			double alto_Fondo_Titulo,
			TreeMap<String, String> botones,
			double  alto_Fondo_Logo_Superior,
			double  alto_Fondo_Logo_Inferior,
			double margen_Entre_Botones,
			double margen_Laterales_Botones,
			boolean Logo_Superior_Front_,
			boolean Logo_Inferior_Front_,
			Context context_
			
			)	{

		// Margen_Borde and Alto_Margen_Mensaje_Botones keep their previous values, and the
		// precomputed totals are not refreshed. A later init resets both background ratios by
		// template orientation.
		Ancho_Fondo_Background = ancho_Fondo_Background; 
		Alto_Fondo_Background = alto_Fondo_Background;
	    Tipo_Animacion = tipo_Animacion; 
	    Key_Imagen_Background = key_Imagen_Background; 
	    Key_Font_Mensaje =  key_Font_Mensaje;
		Key_Font_Titulo = key_Font_Titulo ;
		Key_Font_Button_OK= key_Font_Button_OK;
		Key_Font_Button_YES =  key_Font_Button_YES;
		Key_Font_Button_NO=  key_Font_Button_NO;
		Key_Font_Button_OK_Foco=  key_Font_Button_OK_Foco;
		Key_Font_Button_YES_Foco =  key_Font_Button_YES_Foco ;
		Key_Font_Button_NO_Foco=  key_Font_Button_NO_Foco ;
		Key_Imagen_Button_OK = key_Imagen_Button_OK;
		Key_Imagen_Button_YES =key_Imagen_Button_YES ;
		Key_Imagen_Button_NO=  key_Imagen_Button_NO;
		Key_Imagen_Button_foco_OK= key_Imagen_Button_foco_OK ;
		Key_Imagen_Button_foco_YES= key_Imagen_Button_foco_YES;
		Key_Imagen_Button_foco_NO= key_Imagen_Button_foco_NO ;
		Key_Imagen_Logo=  key_Imagen_Logo;
		Alto_Fondo_Botones = alto_Fondo_Botones; 
		Alto_Fondo_Message = alto_Fondo_Message; 
		Alto_Fondo_Titulo = alto_Fondo_Titulo;
		Alto_Fondo_Logo_Inferior = alto_Fondo_Logo_Inferior;
		Botones = botones;
		Alto_Fondo_Logo_Superior = alto_Fondo_Logo_Superior;
		Margen_Entre_Botones = margen_Entre_Botones;
		Margen_Laterales_Botones = margen_Laterales_Botones;
		Logo_Superior_Front = Logo_Superior_Front_;
		Logo_Inferior_Front = Logo_Inferior_Front_;
		context = context_;
}
}
