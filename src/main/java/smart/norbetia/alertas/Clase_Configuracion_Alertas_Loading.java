package smart.norbetia.alertas;

import android.content.Context;

import smart.norbetia.lib.Utils;

/**
 * Static configuration shared by every loading alert; init or setcontext must run before any size
 * getter is called.
 */
public class Clase_Configuracion_Alertas_Loading {
	
	private static Context context;
	private static double Ancho_Fondo_Background = 0.8; // esto coresponde con la configuracion del ancho de la alerta (relacion del ancho de la pantalla)
	private static double Alto_Fondo_Background = Ancho_Fondo_Background * 1.2; // esto coresponde con la configuracion del alto de la alerta (relacion del ancho de la pantalla)
	/**
	 * The value -2 is treated as a literal size and returned unscaled. Any other value is a ratio
	 * of the screen height.
	 */
	private static double Alto_Fondo_Titulo = 0.07; // esto corresponde con la configuracion del alto del titulo (relacion del alto de la pantalla, -2 se usa tal cual)
	/**
	 * Unlike the edit alert, this margin scales with the alert height: 0.03 * 0.96 * 1000 = 28.8
	 * px on a 1000 px wide screen.
	 */
	private static double Margen_Borde = 0.03; // esta es la relacion del margen en funcion al alto de la alerta
	private static int Tipo_Animacion = 
			 Tipos_Animaciones_Dialog.ANIMATION_TIPO_HOLD; // Tipo default de animacion 
	
	private static String Key_Imagen_Background = "POPUP_BACKGROUND_IMAGE";
	private static String Key_Font_Mensaje = "POPUP_BODY_FONT";
	private static String Key_Font_Titulo = "POPUP_TITLE_FONT";
	
	public static void init( Context context_){
		context = context_;
	}
	
	public static int getAncho_Fondo_Background() {
		return (int)(Ancho_Fondo_Background * ((double)Utils.getWidthDevice(context)) );
	}
	public static void setAncho_Fondo_Background(double ancho_Fondo_Background) {
		Ancho_Fondo_Background = ancho_Fondo_Background;
	}
	public static int getAlto_Fondo_Background() {
		return (int)(Alto_Fondo_Background * ((double)Utils.getWidthDevice(context)));
	}
	public static void setAlto_Fondo_Background(double alto_Fondo_Background) {
		Alto_Fondo_Background = alto_Fondo_Background;
	}
	public static int getAlto_Fondo_Titulo() {
		// Exact double comparison, so only a value set to exactly -2 is passed through.
		return Alto_Fondo_Titulo == -2 ? 
				(int)(Alto_Fondo_Titulo) : 
					(int)(Alto_Fondo_Titulo * ((double)Utils.getHeightDevice(context)));
	}
	public static void setAlto_Fondo_Titulo(double alto_Fondo_Titulo) {
		Alto_Fondo_Titulo = alto_Fondo_Titulo;
	}
	public static double getMargen_Borde() {
		return (Margen_Borde * (Alto_Fondo_Background * ((double)Utils.getWidthDevice(context))));
	}
	public static void setMargen_Borde(double margen_Borde) {
		Margen_Borde = margen_Borde;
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
	public static void setKey_Font_Mensaje(String key_Font_Mensaje_) {
		Key_Font_Mensaje = key_Font_Mensaje_;
	}

	public static String getKey_Font_Titulo() {
		return Key_Font_Titulo;
	}
	public static void setKey_Font_Titulo(String key_Font_Titulo_) {
		Key_Font_Titulo = key_Font_Titulo_;
	}
	public static Context getcontext() {
		return context;
	}
	public static void setcontext(Context context_) {
		context = context_;
	}
	/**
	 * The context argument is not used.
	 */
	public static int getTipoAnimacion(Context context) {
		return Tipo_Animacion;
	}
	public static void setTipoAnimacion(int tipo_Animacion) {
		Tipo_Animacion = tipo_Animacion;
	}
	/**
	 * Overwrites the shared static fields; the context is not set here, so init is still required.
	 */
	public Clase_Configuracion_Alertas_Loading (
			double ancho_Fondo_Background,
			double alto_Fondo_Background,
			double alto_Fondo_Titulo,
			double margen_Borde,
			String key_Imagen_Background,
			String key_Font_Mensaje,
			String key_Font_Titulo,
			int tipo_Animacion
			)	{

		Ancho_Fondo_Background = ancho_Fondo_Background; 
		Alto_Fondo_Background = alto_Fondo_Background;
		Alto_Fondo_Titulo  = alto_Fondo_Titulo;
		Margen_Borde = margen_Borde;
	    Key_Imagen_Background = key_Imagen_Background; 
	    Key_Font_Mensaje =  key_Font_Mensaje;
		Key_Font_Titulo = key_Font_Titulo;
		Tipo_Animacion = tipo_Animacion;
	}
}
