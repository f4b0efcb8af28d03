/*
 * Holds the layout settings of an alert dialog in static fields and turns them into pixel sizes
 * for the device screen. Heights are fractions of the dialog height, and the dialog height is
 * itself a fraction of the device width. init converts these fractions, works out how much height
 * is left over or must be cut, and stores the results that the height getters then read. Because
 * every field is static, the constructor and the setters change one shared configuration. init
 * must run after them and before the height getters, which otherwise divide by a zero
 * Tamanio_Suma_Interior.
 */
package smart.norbetia.alertas;

import android.content.Context;
import android.util.Log;

import java.util.TreeMap;

import smart.norbetia.lib.Utils;

public class Clase_Configuracion_Alertas_System {

	//anchura del dialog
	private static double Ancho_Fondo_Background = 1.0;
	
	//altura del dialog
	private static double Alto_Fondo_Background = Ancho_Fondo_Background * 1.2;
	
	/**
	 * Used by every width-based getter through Utils; those getters need it set first by the
	 * constructor, init or setcontext.
	 */
	private static Context context;
	
	//desde esta variable podremos obtener los clave, token, de cada uno de los botones añadidos en el dialog
	private static TreeMap<String,String> Botones;
	
	//fracción del alto del dialog que ocupa cada botón; se multiplica por el número de botones
	private static double Alto_Fondo_Botones = 0.19;
	
	/**
	 * Fraction of the dialog height for the message body; it is 0 by default, so the message takes
	 * no height unless configured.
	 */
	private static double Alto_Fondo_Message = 0;
	
	/**
	 * Fraction of the dialog height for the title row.
	 */
	private static double Alto_Fondo_Titulo = 0.15;
	
	/**
	 * These fixed logo fractions enter the height sums in init, unlike Alto_Fondo_Logo_Superior
	 * and Alto_Fondo_Logo_Inferior, which only feed their own getters.
	 */
	private static double Alto_Fondo_Logo_Superior_Fijo = 0;
	private static double Alto_Fondo_Logo_Inferior_Fijo = 0;
	
	private static double Alto_Fondo_Logo_Superior = 0;
	private static double Alto_Fondo_Logo_Inferior = 0;
	
	/**
	 * Share of each button's height kept as vertical spacing; getAlto_Fondo_Boton removes it and
	 * getAlto_Margen_Mensaje_Botones returns it.
	 */
	private static double Alto_Margen_Alto_Botones = 0.2;
	
	/**
	 * Border margin as a fraction of device width; init doubles it, one per side, into
	 * Margen_Borde_Size.
	 */
	private static double Margen_Borde = 0.05;
	
	private static double Margen_Entre_Botones = 0.1;
	/**
	 * Side margin of the buttons as a fraction of device width; getAnchoBoton subtracts it twice.
	 */
	private static double Margen_Laterales_Botones = 0f;
	
	/**
	 * Returned unchanged by getTipoAnimacion.
	 */
	private static int Tipo_Animacion = Tipos_Animaciones_Dialog.ANIMATION_TIPO_TRANSLATE;
	
	/**
	 * Lookup keys for the background image, fonts, button images and logo; this class only stores
	 * and returns them.
	 */
	private static String Key_Imagen_Background = "POPUP_BACKGROUND_LIST_IMAGE";
	
	private static String Key_Font_Mensaje = "POPUP_BODY_FONT";
	private static String Key_Font_Titulo = "POPUP_TITLE_FONT";
	private static String Key_Font_Button = "POPUP_OK_BUTTON_FONT";
	
	private static String Key_Imagen_Button = "POPUP_OK_BUTTON_IMAGE";
	private static String Key_Imagen_Button_foco = "POPUP_OK_BUTTON_SELECTED_IMAGE";
	
	private static String Key_Imagen_Logo = "NAVIGATION_SEARCH";
	
	/**
	 * Pixel total of both border margins; the height getters split it over the title, message and
	 * buttons by each one's share of Tamanio_Suma_Interior.
	 */
	private static double Margen_Borde_Size = 0f;
	/**
	 * Sum of the button, message and title fractions; it is the divisor for the border split, so
	 * it must be non-zero when the height getters run.
	 */
	private static double Tamanio_Suma_Interior = 0;
	
	/**
	 * Pixel height of the alert after init: the base-height share of title, message and one button
	 * fraction, plus Tamanio_aniadido.
	 */
	private static double Tamanio_Total_Alerta_Con_Bordes = 0f;
	
	/**
	 * Base dialog height in pixels, Alto_Fondo_Background times device width.
	 */
	private static double Tamanio_Total_Fondo = 0f;
	
	//logo encima de fondo o fondo encima de logo
	private static boolean Logo_Superior_Front = true;
	
	private static boolean Logo_Inferior_Front = false;
	
	/**
	 * Extra pixels that init gives to the button block; getAlto_Fondo_Botones adds them to the
	 * proportional button height.
	 */
	private static double Tamanio_aniadido = 0;
	
	//este tamanio aniadido es para el tamaño del fondo
	private static double Tamanio_aniadido_sin_extra = 0;

	/**
	 * Overwrites the shared static configuration, so the latest instance's values apply to every
	 * caller. Alto_Margen_Alto_Botones and Margen_Borde keep their current values. Call init
	 * afterwards to recompute the pixel sizes.
	 */
	public Clase_Configuracion_Alertas_System(double Ancho_Fondo_Background_,
			double Alto_Fondo_Background_, int Tipo_Animacion_,
			String Key_Imagen_Background_, String Key_Font_Mensaje_,
			String Key_Font_Titulo_, String Key_Font_Button_,
			String Key_Imagen_Button_, String Key_Imagen_Button_foco_,
			String Key_Imagen_Logo_, double Alto_Fondo_Botones_,
			double Alto_Fondo_Message_, double Alto_Fondo_Titulo_,TreeMap<String,String> Botones_,
			double Alto_Fondo_Logo_Superior_,double Alto_Fondo_Logo_Inferior_,
			double Margen_Entre_Botones_,double Margen_Laterales_Botones_,
			boolean Logo_Superior_Front_,boolean Logo_Inferior_Front_,Context context_
			) {
		
		Ancho_Fondo_Background = Ancho_Fondo_Background_;
		Alto_Fondo_Background = Alto_Fondo_Background_;
		
		Tipo_Animacion = Tipo_Animacion_;
		Key_Imagen_Background = Key_Imagen_Background_;
		Key_Font_Mensaje = Key_Font_Mensaje_;
		Key_Font_Titulo = Key_Font_Titulo_;
		Key_Font_Button = Key_Font_Button_;
		Key_Imagen_Button = Key_Imagen_Button_;
		Key_Imagen_Button_foco = Key_Imagen_Button_foco_;
		Key_Imagen_Logo = Key_Imagen_Logo_;
		Alto_Fondo_Botones = Alto_Fondo_Botones_;
		Alto_Fondo_Message = Alto_Fondo_Message_;
		Alto_Fondo_Titulo = Alto_Fondo_Titulo_;
		Alto_Fondo_Logo_Inferior = Alto_Fondo_Logo_Inferior_;
		Botones = Botones_;
		Alto_Fondo_Logo_Superior = Alto_Fondo_Logo_Superior_;
		Margen_Entre_Botones = Margen_Entre_Botones_;
		Margen_Laterales_Botones = Margen_Laterales_Botones_;
		Logo_Superior_Front = Logo_Superior_Front_;
		Logo_Inferior_Front = Logo_Inferior_Front_;
		context = context_;
	}
	/**
	 * Converts the fractions into pixels for the current screen. Call it again after any setter
	 * that changes a fraction or the button map, because nothing else refreshes the derived
	 * fields.
	 */
	public static void init(Context context_,TreeMap<String,String> Botones_) {
		context = context_;
		Botones = Botones_;
		
		// Base dialog height: with the default Alto_Fondo_Background of 1.2 and a 1000 px wide
		// screen, this is 1200 px.
		double TamanioAltoAlertaInicial =  Alto_Fondo_Background * Utils.getWidthDevice(context);
		
		//suma de los altos de botones, título, mensaje y logos fijos
		double sumaTotal =  (Alto_Fondo_Botones*Botones.size())* TamanioAltoAlertaInicial  + (Alto_Fondo_Titulo)* TamanioAltoAlertaInicial  + (Alto_Fondo_Message)* TamanioAltoAlertaInicial  + 
				(Alto_Fondo_Logo_Superior_Fijo)* TamanioAltoAlertaInicial  + 
				(Alto_Fondo_Logo_Inferior_Fijo)* TamanioAltoAlertaInicial;
				
		Log.d("ALERTAS", "sumaTotal: " + sumaTotal);
		// Content taller than the screen. In the example, two buttons and the 0.15 title give
		// sumaTotal 456+180 = 636. On a 600 px tall screen, Tamanio_aniadido becomes 600-1200 =
		// -600, then adds 0.66*1200 = 792 to reach 192. Tamanio_Total_Alerta_Con_Bordes is then
		// 408+192 = 600, and the background is 1200-600 = 600, matching the screen.
		if(sumaTotal > Utils.getHeightDevice(context)){
			
			Tamanio_aniadido = Utils.getHeightDevice(context) - TamanioAltoAlertaInicial;
			Tamanio_aniadido_sin_extra = Tamanio_aniadido;
			// Counts the button fraction once, not once per button, giving the share of the base
			// height not taken by a single button, the title and the message: 1-0.34 = 0.66 in the
			// example.
			double margen_extra = 1.0f - 
					(
							Alto_Fondo_Botones + 
							Alto_Fondo_Message + 
							Alto_Fondo_Titulo + 
							Alto_Fondo_Logo_Superior_Fijo + 
							Alto_Fondo_Logo_Inferior_Fijo
							);
			
			Tamanio_aniadido +=  margen_extra * TamanioAltoAlertaInicial ;
			
			// Both border margins in pixels, for example 0.05*2*1000 = 100.
			Margen_Borde_Size = ( Margen_Borde * 2 ) * Utils.getWidthDevice(context);
			
			Tamanio_Total_Fondo = Alto_Fondo_Background *   Utils.getWidthDevice(context);
			Tamanio_Total_Alerta_Con_Bordes = (  Alto_Fondo_Background *   Utils.getWidthDevice(context) * (Alto_Fondo_Botones +
					Alto_Fondo_Message + 
					Alto_Fondo_Titulo) ) + Tamanio_aniadido;
			
			Tamanio_Suma_Interior = (
					Alto_Fondo_Botones +
					Alto_Fondo_Message + 
					Alto_Fondo_Titulo
					);
			
		}else {
			Log.d("ALERTAS", "sumaTotal: " + sumaTotal);
			Log.d("ALERTAS", "TamanioAltoAlertaInicial: " + TamanioAltoAlertaInicial);
			// Content shorter than the base height. With the 636 px example on a taller screen,
			// Tamanio_aniadido is 636-1200 = -564, so the background keeps 1200-564 = 636.
			// margen_real = 792-564 = 228 goes to the buttons, and Tamanio_Total_Alerta_Con_Bordes
			// becomes 408+228 = 636.
			if(sumaTotal < TamanioAltoAlertaInicial){
				
				double margen_extra = 1.0f - (Alto_Fondo_Botones+ Alto_Fondo_Message + Alto_Fondo_Titulo+ Alto_Fondo_Logo_Superior_Fijo + 
						Alto_Fondo_Logo_Inferior_Fijo);
				
				Tamanio_aniadido = sumaTotal - TamanioAltoAlertaInicial;
				// The background offset is the (negative) overflow without the extra margin, so the
				// background shrinks together with the alert.
				Tamanio_aniadido_sin_extra = Tamanio_aniadido;
				
				double margen_real = (margen_extra * TamanioAltoAlertaInicial) + Tamanio_aniadido; 
				
				Log.d("ALERTAS", " if margen_real: " + margen_real);
				
				Log.d("ALERTAS", " if Tamanio_aniadido: " + Tamanio_aniadido);
				
				Tamanio_aniadido = margen_real; 
				
				Log.d("ALERTAS", " if Tamanio_aniadido: " + Tamanio_aniadido);
				Log.d("ALERTAS", "if TamanioAltoAlertaInicial: " + TamanioAltoAlertaInicial);
				
				
			}else{
				
				// Content between the base height and the screen height: the dialog grows by
				// sumaTotal minus the base height, and the buttons also get margen_extra of the
				// base height, which is the same result the shorter case reaches.
				Tamanio_aniadido = sumaTotal - TamanioAltoAlertaInicial;
				Tamanio_aniadido_sin_extra = Tamanio_aniadido;
				
				Log.d("ALERTAS", " else Tamanio_aniadido: " + Tamanio_aniadido);
				Log.d("ALERTAS", "else TamanioAltoAlertaInicial: " + TamanioAltoAlertaInicial);
				
				double margen_extra = 1.0f - (Alto_Fondo_Botones+ Alto_Fondo_Message + Alto_Fondo_Titulo+ Alto_Fondo_Logo_Superior_Fijo + 
						Alto_Fondo_Logo_Inferior_Fijo);
				
				Tamanio_aniadido +=  margen_extra * TamanioAltoAlertaInicial ;
			}
			
			Margen_Borde_Size = ( Margen_Borde * 2 ) * Utils.getWidthDevice(context);
			
			Tamanio_Total_Fondo = Alto_Fondo_Background *   Utils.getWidthDevice(context);
			Tamanio_Total_Alerta_Con_Bordes = (  Alto_Fondo_Background *   Utils.getWidthDevice(context) * (Alto_Fondo_Botones +
					Alto_Fondo_Message + 
					Alto_Fondo_Titulo) ) + Tamanio_aniadido;
			
			Tamanio_Suma_Interior = (
					Alto_Fondo_Botones +
					Alto_Fondo_Message + 
					Alto_Fondo_Titulo
					);
			
			Log.d("ALERTAS", " getAlto_Fondo_Background(): " + getAlto_Fondo_Background());
			
			Log.d("ALERTAS", " Tamanio_Total_Alerta_Con_Bordes: " + Tamanio_Total_Alerta_Con_Bordes);
			
			Log.d("ALERTAS", " Tamanio_Total_Fondo: " + Tamanio_Total_Fondo);
		}
		
	}
	
	/**
	 * Truncated to whole pixels; it is 0 until init runs.
	 */
	public static int getTamanio_Total_Alerta_Con_Bordes() {
		return (int)Tamanio_Total_Alerta_Con_Bordes;
	}

	/**
	 * Recomputed from the context on each call, so unlike the heights it follows
	 * setAncho_Fondo_Background without a new init.
	 */
	public static int getAncho_Fondo_Background() {
		return (int) (Ancho_Fondo_Background * Utils.getWidthDevice(context));
	}

	public static void setAncho_Fondo_Background(double Ancho_Fondo_Background_) {
		Ancho_Fondo_Background = Ancho_Fondo_Background_;
	}

	/**
	 * Base height plus the offset without margen_extra, so the background matches the content
	 * height from init: 1200-564 = 636 in the example.
	 */
	public static int getAlto_Fondo_Background() {
		return (int) (Tamanio_Total_Fondo + Tamanio_aniadido_sin_extra);
	}

	/**
	 * Affects the derived heights only after init runs again.
	 */
	public static void setAlto_Fondo_Background(double Alto_Fondo_Background_) {
		Alto_Fondo_Background = Alto_Fondo_Background_;
	}

	/**
	 * The context argument is not used.
	 */
	public static int getTipoAnimacion(Context context) {
		return Tipo_Animacion;
	}

	public static void setTipoAnimacion(int Tipo_Animacion_) {
		Tipo_Animacion = Tipo_Animacion_;
	}

	public static String getKey_Imagen_Background() {
		return Key_Imagen_Background;
	}

	public static void setKey_Imagen_Background(String Key_Imagen_Background_) {
		Key_Imagen_Background = Key_Imagen_Background_;
	}

	public static String getKey_Font_Mensaje() {
		return Key_Font_Mensaje;
	}

	public static void setKey_Font_Mensaje(String Key_Font_Mensaje_) {
		Key_Font_Mensaje = Key_Font_Mensaje_;
	}

	public static String getKey_Font_Titulo() {
		return Key_Font_Titulo;
	}

	public static void setKey_Font_Titulo(String Key_Font_Titulo_) {
		Key_Font_Titulo = Key_Font_Titulo_;
	}

	public static String getKey_Font_Button() {
		return Key_Font_Button;
	}

	public static void setKey_Font_Button(String Key_Font_Button_) {
		Key_Font_Button = Key_Font_Button_;
	}

	public static String getKey_Imagen_Button() {
		return Key_Imagen_Button;
	}

	public static void setKey_Imagen_Button_foco(String Key_Imagen_Button_foco_) {
		Key_Imagen_Button_foco = Key_Imagen_Button_foco_;
	}
	
	public static String getKey_Imagen_Button_foco() {
		return Key_Imagen_Button_foco;
	}

	public static void setKey_Imagen_Button(String Key_Imagen_Button_) {
		Key_Imagen_Button = Key_Imagen_Button_;
	}

	public static String getKey_Imagen_Logo() {
		return Key_Imagen_Logo;
	}

	public static void setKey_Imagen_Logo(String Key_Imagen_Logo_) {
		Key_Imagen_Logo = Key_Imagen_Logo_;
	}

	/**
	 * Button block height: its fraction of the base height, minus its share of the border, plus
	 * Tamanio_aniadido. In the example, 228-(0.19/0.34)*100 = 172.12, and adding 228 gives 400.12.
	 */
	public static double getAlto_Fondo_Botones() {
		
		double alto = (Alto_Fondo_Botones * Tamanio_Total_Fondo) - ((Alto_Fondo_Botones/Tamanio_Suma_Interior)* Margen_Borde_Size) ;
		return Tamanio_aniadido + alto;
	}

	public static void setAlto_Fondo_Botones(double Alto_Fondo_Botones_) {
		Alto_Fondo_Botones = Alto_Fondo_Botones_;
	}
	
	/**
	 * Single button height: the border share is divided by the button count, then the spacing
	 * share is removed. In the example, 228-27.94 = 200.06, and removing 20% gives 160.05. With an
	 * empty button map, the double division by zero yields an infinite value.
	 */
	public static double getAlto_Fondo_Boton() {
		
		double alto = (Alto_Fondo_Botones * Tamanio_Total_Fondo) - ((Alto_Fondo_Botones/Tamanio_Suma_Interior)* (Margen_Borde_Size/Botones.size())) ;
		return alto - (Alto_Margen_Alto_Botones*alto);
	}

	public static void setAlto_Fondo_Boton(double Alto_Fondo_Botones_) {
		Alto_Fondo_Botones = Alto_Fondo_Botones_;
	}

	/**
	 * Message height minus its border share; it is 0 with the default fraction.
	 */
	public static double getAlto_Fondo_Message() {
		
		double alto = (Alto_Fondo_Message * Tamanio_Total_Fondo) - ((Alto_Fondo_Message/Tamanio_Suma_Interior)* Margen_Borde_Size) ;
		return alto;
	}
	
	public static void setAlto_Margen_Mensaje_Botones(double Alto_Margen_Mensaje_Botones_) {
		Alto_Margen_Alto_Botones = Alto_Margen_Mensaje_Botones_;
	}
	
	/**
	 * The spacing part removed in getAlto_Fondo_Boton, taken from the block height without
	 * Tamanio_aniadido: 0.2*172.12 = 34.42 in the example.
	 */
	public static double getAlto_Margen_Mensaje_Botones() {
		
		double alto = (Alto_Fondo_Botones * Tamanio_Total_Fondo) - ((Alto_Fondo_Botones/Tamanio_Suma_Interior)* Margen_Borde_Size) ;
		return  Alto_Margen_Alto_Botones*alto;
	}
	

	public static void setAlto_Fondo_Message(double Alto_Fondo_Message_) {
		Alto_Fondo_Message = Alto_Fondo_Message_;
	}

	/**
	 * In the example, 180-(0.15/0.34)*100 = 135.88; the title, button and message border shares
	 * (44.12+55.88+0) add up to the full 100 px.
	 */
	public static double getAlto_Fondo_Titulo() {
		double alto = (Alto_Fondo_Titulo * Tamanio_Total_Fondo) - ((Alto_Fondo_Titulo/Tamanio_Suma_Interior)* Margen_Borde_Size) ;
return alto;
	}

	public static void setAlto_Fondo_Titulo(double Alto_Fondo_Titulo_) {
		Alto_Fondo_Titulo = Alto_Fondo_Titulo_;
	}
	public static void setBotones(TreeMap<String, String> Botones_) {
		Botones = Botones_;
	}
	public static TreeMap<String, String> getBotones() {
		return Botones;
	}
	/**
	 * Returns null when the map is empty or lacks the key; the map must first be set by init, the
	 * constructor or setBotones.
	 */
	public static String Obtener_Boton(String key) {
		String value = null;
		
		if(!Botones.isEmpty()){
			if(Botones.containsKey(key)){
				value = Botones.get(key);
			}
		}
		
		return value;
	}
	/**
	 * Uses the current base height directly, not the init results, so it follows
	 * setAlto_Fondo_Background without a new init.
	 */
	public static double getAlto_Fondo_Logo_Superior() {
		
		return Alto_Fondo_Logo_Superior  * ( Alto_Fondo_Background *   Utils.getWidthDevice(context) );
	}
	public static void setAlto_Fondo_Logo_Superior(double Alto_Fondo_Logo_Superior_) {
		Alto_Fondo_Logo_Superior = Alto_Fondo_Logo_Superior_;
	}
	public static double getAlto_Fondo_Logo_Inferior() {
		
		return Alto_Fondo_Logo_Inferior * ( Alto_Fondo_Background *   Utils.getWidthDevice(context) );
	}
	public static void setAlto_Fondo_Logo_Inferior_(double Alto_Fondo_Logo_Inferior_) {
		Alto_Fondo_Logo_Inferior = Alto_Fondo_Logo_Inferior_;
	}
	
	//margen entre botones
	public static double getMargen_Entre_Botones() {
		return Margen_Entre_Botones;
	}
	public static void setMargen_Entre_Botones(double Margen_Entre_Botones_) {
		Margen_Entre_Botones = Margen_Entre_Botones_;
	}
	public static double getMargen_Laterales_Botones() {
		
		return Margen_Laterales_Botones * Utils.getWidthDevice(context);
	}
	public static void Margen_Laterales_Botones_(double Margen_Laterales_Botones_) {
		Margen_Laterales_Botones = Margen_Laterales_Botones_;
	}
	public static double getMargen_Borde() {
		return Margen_Borde * Utils.getWidthDevice(context);
	}
	public static void setMargen_Borde(double Margen_Borde_) {
		Margen_Borde = Margen_Borde_;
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
	public static void setLogo_Superior_Front(boolean Logo_Superior_Front_) {
		Logo_Superior_Front = Logo_Superior_Front_;
	}
	public static boolean getLogo_Inferior_Front() {
		return Logo_Inferior_Front;
	}
	public static void setLogo_Inferior_Front(boolean Logo_Inferior_Front_) {
		Logo_Inferior_Front = Logo_Inferior_Front_;
	}
	/**
	 * Dialog width minus both border margins and both side margins: 1000-100-0 = 900 px with the
	 * defaults.
	 */
	public static double getAnchoBoton() {
		
		double resta_1 = (Margen_Borde*2)*Utils.getWidthDevice(context)+ (getMargen_Laterales_Botones() * 2);
		
		return getAncho_Fondo_Background() - resta_1;
	}
}
