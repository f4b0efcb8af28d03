/*
 * Holds one shared set of alert-dialog layout settings in static fields and turns their fractions
 * into pixel sizes using the device width and height reported by Utils. The constructor and
 * setters only store values, while init records the context and button map and caches derived
 * sizes that the height getters read. Because every field is static, each constructor call or
 * setter replaces the settings for all callers. Cached sizes follow a changed fraction only after
 * init runs again, whereas width-based getters compute directly from the current fraction and the
 * stored context.
 */
package smart.norbetia.alertas;

import android.content.Context;

import java.util.TreeMap;

import smart.norbetia.lib.Utils;

public class Clase_Configuracion_Alertas_Options_Basic
{


	/**
	 * Read by every width-based getter, so it must be set through the constructor, init or
	 * setcontext before any of them runs.
	 */
	private static Context context;
	
	private static double Ancho_Fondo_Background  = 0.9;
    /**
     * Evaluated once at class load from the default width fraction, giving 0.9 * 1.2 = 1.08; later
     * changes to Ancho_Fondo_Background do not update it.
     */
    private static double Alto_Fondo_Background = Clase_Configuracion_Alertas_Options_Basic.Ancho_Fondo_Background * 1.2; 
    
    
    private static double Alto_Fondo_Botones = 0.19;
    private static double Alto_Fondo_Message = 0.0;
    private static double Alto_Fondo_Titulo = 0.0;
    
    /**
     * The two fixed logo fractions have no setter and the constructor does not assign them, so
     * they stay 0.0 and add nothing to the sums in init.
     */
    private static double Alto_Fondo_Logo_Superior_Fijo = 0.0;
    private static double Alto_Fondo_Logo_Inferior_Fijo = 0.0;
    
    private static double Alto_Fondo_Logo_Superior = 0.0;
    private static double Alto_Fondo_Logo_Inferior = 0.0;
        
    
    
    /**
     * Share of a button's height that getAlto_Fondo_Boton removes as vertical margin and
     * getAlto_Margen_Mensaje_Botones returns in pixels.
     */
    private static double Alto_Margen_Alto_Botones = 0.2;
    
    private static double Margen_Borde = 0.03;
    private static double Margen_Entre_Botones = 0.1;
    private static double Margen_Laterales_Botones = 0.0;
        
    private static int Tipo_Animacion = Tipos_Animaciones_Dialog.ANIMATION_TIPO_ZOOM_COLAPSE;
    
    /**
     * Default key strings that the getters return unchanged; nothing in this class resolves them.
     */
    private static String Key_Imagen_Background = "POPUP_BACKGROUND_IMAGE";
    private static String Key_Font_Mensaje = "POPUP_BODY_FONT";
    private static String Key_Font_Titulo = "POPUP_TITLE_FONT";
    private static String Key_Font_Button = "POPUP_OK_BUTTON_FONT";
    private static String Key_Imagen_Button = "POPUP_OK_BUTTON_IMAGE";
    private static String Key_Imagen_Button_foco = "POPUP_OK_BUTTON_SELECTED_IMAGE";
    private static String Key_Imagen_Logo = "NAVIGATION_SEARCH";
    
    /**
     * Only its size and key lookups are used here; init multiplies the button fraction by its
     * entry count, so it must be non-null before init.
     */
    private static TreeMap<String,String> Botones;
    
    /**
     * Derived by init and read by the height getters; they stay 0.0 until init runs.
     */
    private static double Margen_Borde_Size = 0.0;
    private static double Tamanio_Suma_Interior = 0.0;
    
    private static double Tamanio_Total_Alerta_Con_Bordes = 0.0;
    private static double Tamanio_Total_Fondo = 0.0;
    
    private static boolean Logo_Superior_Front = true;
    private static boolean Logo_Inferior_Front = false;
    
    /**
     * Tamanio_aniadido is the extra height init adds to the button area;
     * Tamanio_aniadido_sin_extra is that value before the over-limit margin or top logo height is
     * added, and getAlto_Fondo_Background uses it.
     */
    private static double Tamanio_aniadido = 0.0;
    private static double Tamanio_aniadido_sin_extra = 0.0;
        
    /**
     * Writes straight into the static fields, so the newest instance replaces the settings for
     * everyone; it computes nothing and leaves Margen_Borde and the fixed logo fractions as they
     * were, so init is still needed afterwards.
     */
    public Clase_Configuracion_Alertas_Options_Basic( double Ancho_Fondo_Background_,
			    			double Alto_Fondo_Background_, 
			    			int Tipo_Animacion_,
			    			String Key_Imagen_Background_,
			    			String Key_Font_Mensaje_,
			    			String Key_Font_Titulo_,
			    			String Key_Font_Button_,
			    			String Key_Imagen_Button_,
			    			String Key_Imagen_Button_foco_,
			    			String Key_Imagen_Logo_,
			    			double Alto_Fondo_Botones_,
			    			double Alto_Fondo_Message_,
			    			double Alto_Fondo_Titulo_,
			    			TreeMap<String, String> Botones_,
			    			double Alto_Fondo_Logo_Superior_,
			    			double Alto_Fondo_Logo_Inferior_,
			    			double Margen_Entre_Botones_,
			    			double Margen_Laterales_Botones_,
			    			boolean Logo_Superior_Front_,
			    			boolean Logo_Inferior_Front_,
			    			Context context_
			    			)
    {

	
    	Ancho_Fondo_Background = Ancho_Fondo_Background_;
    	Alto_Fondo_Background = Alto_Fondo_Background_;
    	
    	Tipo_Animacion = Tipo_Animacion_;    	
    	
    	Key_Imagen_Background = Key_Imagen_Background_;
    	Key_Font_Mensaje = Key_Font_Mensaje_;
    	Key_Font_Titulo = Key_Font_Titulo_;
    	Key_Font_Button = Key_Font_Button_;
    	Key_Imagen_Button = Key_Imagen_Button_;
    	Key_Imagen_Button_foco = Key_Imagen_Button_foco_;
    	Key_Imagen_Logo= Key_Imagen_Logo_;
    	
    	Alto_Fondo_Botones=Alto_Fondo_Botones_;
    	Alto_Fondo_Message = Alto_Fondo_Message_;
    	Alto_Fondo_Titulo = Alto_Fondo_Titulo_;
    	
    	
    	Alto_Fondo_Logo_Inferior = Alto_Fondo_Logo_Inferior_;
    	
    	Botones=Botones_;
    	
    	Alto_Fondo_Logo_Superior = Alto_Fondo_Logo_Superior_;
    	
    	Margen_Entre_Botones = Margen_Entre_Botones_;
    	Margen_Laterales_Botones = Margen_Laterales_Botones_;
    	
    	Logo_Superior_Front = Logo_Superior_Front_;
    	
    	Logo_Inferior_Front =Logo_Inferior_Front_;
    	
    	context = context_;
    	
    	
    
    }
    
    // Computes the alert sizes from the device width, capping the total height at 90% of the device height
    public static void init(Context context_, TreeMap<String, String> Botones_)
    {
      
    	
    	context = context_;
    	
    	
    	Botones=Botones_;
    	
    	
    	
    	
    	// The base height is the height fraction times the device width, so the layout scales with
    	// width: 1.08 * 1000 px = 1080.
    	double TamanioAltoAlertaInicial = Alto_Fondo_Background * Utils.getWidthDevice(context);
    	// Buttons stack, so their fraction counts once per entry: 0.19 * 2 * 1080 = 410.4.
    	double alto_botones      = Alto_Fondo_Botones * Botones.size() * TamanioAltoAlertaInicial;
    	double alto_titulo       = Alto_Fondo_Titulo  * TamanioAltoAlertaInicial;
    	double alto_mensaje      = Alto_Fondo_Message  * TamanioAltoAlertaInicial;
    	double alto_logo_superior= Alto_Fondo_Logo_Superior_Fijo  * TamanioAltoAlertaInicial;
    	double alto_logo_inferior= Alto_Fondo_Logo_Inferior_Fijo  * TamanioAltoAlertaInicial;

    	double sumaTotal = alto_botones + alto_titulo + alto_mensaje +  alto_logo_superior + alto_logo_inferior;
    	
    	// Example with width 1000, height 1000, two buttons at 0.19, title 0.1 and message 0.4:
    	// the sum 410.4 + 108 + 432 = 950.4 exceeds 900, so this branch runs.
    	if(sumaTotal > (Utils.getHeightDevice(context) * 0.9 ) )
    	{
    		// Continuing the example: 900 - 1080 = -180, which is also kept as
    		// Tamanio_aniadido_sin_extra.
    		Tamanio_aniadido = (( Utils.getHeightDevice(context) * 0.9  )  - TamanioAltoAlertaInicial);
    		Tamanio_aniadido_sin_extra = Tamanio_aniadido;   		
    		
    		// The width fraction left after the sections, 1 - 0.69 = 0.31, adds 310 px, so
    		// Tamanio_aniadido becomes 130.
    		double margen_extra = 1 - (Alto_Fondo_Botones + Alto_Fondo_Message +Alto_Fondo_Titulo +  Alto_Fondo_Logo_Superior_Fijo +  Alto_Fondo_Logo_Inferior_Fijo);
    		Tamanio_aniadido += (Utils.getWidthDevice(context) * margen_extra);
    		
    		// Twice the border fraction covers both edges: 0.06 * 1000 = 60.
    		Margen_Borde_Size = (Margen_Borde * 2) * Utils.getWidthDevice(context);
    		Tamanio_Total_Fondo = Alto_Fondo_Background * Utils.getWidthDevice(context);
    		// In the example 1080 * 0.69 + 130 = 875.2; the interior fractions here exclude the
    		// logos.
    		Tamanio_Total_Alerta_Con_Bordes = (Alto_Fondo_Background * Utils.getWidthDevice(context)) * (Alto_Fondo_Botones + Alto_Fondo_Message +Alto_Fondo_Titulo)+ Tamanio_aniadido;
    		// Used as the divisor that lets the height getters split the border between sections
    		// in proportion to their fractions.
    		Tamanio_Suma_Interior = (Alto_Fondo_Botones + Alto_Fondo_Message +Alto_Fondo_Titulo);
    		
    	} else
    	{
    		// Under the limit the added height is the sum minus the base height, negative when the
    		// sections fill less than the base: with height 1800 the example gives 950.4 - 1080 =
    		// -129.6.
    		Tamanio_aniadido = sumaTotal - TamanioAltoAlertaInicial; 
    		Tamanio_aniadido_sin_extra = Tamanio_aniadido;   		
    		double margen_extra = 1 - (Alto_Fondo_Botones + Alto_Fondo_Message + Alto_Fondo_Titulo + Alto_Fondo_Logo_Superior_Fijo +  Alto_Fondo_Logo_Inferior_Fijo);
    		// Added after the copy into Tamanio_aniadido_sin_extra, so getAlto_Fondo_Background
    		// excludes the top logo; with the fixed fraction at 0.0 this adds nothing.
    		Tamanio_aniadido += alto_logo_superior;
    		
    		Margen_Borde_Size = (Margen_Borde * 2) * Utils.getWidthDevice(context);
    		Tamanio_Total_Fondo = Alto_Fondo_Background * Utils.getWidthDevice(context);
    		Tamanio_Total_Alerta_Con_Bordes = (Alto_Fondo_Background * Utils.getWidthDevice(context)) * (Alto_Fondo_Botones + Alto_Fondo_Message +Alto_Fondo_Titulo)+ Tamanio_aniadido;
    		Tamanio_Suma_Interior = (Alto_Fondo_Botones + Alto_Fondo_Message +Alto_Fondo_Titulo);
    	}
    	
   
    
    }
    
    public static int getTamanio_Total_Alerta_Con_Bordes()
    {
    	
    	// The cast truncates toward zero.
    	return (int)Tamanio_Total_Alerta_Con_Bordes;
    	
    }
    
   
    public static int getAncho_Fondo_Background()
    {
    	
    	// Computed from the current fraction and width on each call, independent of init; 0.9 *
    	// 1000 = 900, and a fractional result is truncated.
    	return (int)(Ancho_Fondo_Background * Utils.getWidthDevice(context));
    	
    }
    
    public static void setAncho_Fondo_Background(double Ancho_Fondo_Background_)
    {
    	
    	Ancho_Fondo_Background = Ancho_Fondo_Background_;
    	
    }
    
    
    public static int getAlto_Fondo_Background()
    {
    	
    	// Uses the added height captured before the extra margin or logo; in the over-limit
    	// example 1080 - 180 = 900.
    	return  (int)(Tamanio_Total_Fondo + Tamanio_aniadido_sin_extra);
    	
    }
    
    public static void setAlto_Fondo_Background(double Alto_Fondo_Background_)
    {
    	
    	Alto_Fondo_Background = Alto_Fondo_Background_;
    	
    }
    
    /**
     * The parameter is not read; the stored animation type is returned as is.
     */
    public static int getTipoAnimacion(Context context)
    {
    	
    	return Tipo_Animacion;
    	
    }
    
    public static void setTipoAnimacion(int Tipo_Animacion_)
    {
    	
    	Tipo_Animacion = Tipo_Animacion_;
    	
    }
    
    
    
    public static String getKey_Imagen_Background()
    {
    	
    	return  Key_Imagen_Background;
    	
    }
    
    public static void setKey_Imagen_Background(String Key_Imagen_Background_)
    {
    	
    	Key_Imagen_Background = Key_Imagen_Background_;
    	
    }
    
    public static String getKey_Font_Mensaje()
    {
    	
    	return  Key_Font_Mensaje;
    	
    }
    
    public static void setKey_Font_Mensaje(String Key_Font_Mensaje_)
    {
    	
    	Key_Font_Mensaje = Key_Font_Mensaje_;
    	
    }
    
    public static String getKey_Font_Titulo()
    {
    	
    	return  Key_Font_Titulo;
    	
    }
    
    public static void setKey_Font_Titulo(String Key_Font_Titulo_)
    {
    	
    	Key_Font_Titulo = Key_Font_Titulo_;
    	
    }
    
    public static String getKey_Font_Button()
    {
    	
    	return  Key_Font_Button;
    	
    }
    
    public static void setKey_Font_Button(String Key_Font_Button_)
    {
    	
    	Key_Font_Button = Key_Font_Button_;
    	
    }
    
    public static String getKey_Imagen_Button()
    {
    	
    	return  Key_Imagen_Button;
    	
    }
    
    public static void setKey_Imagen_Button_foco(String Key_Imagen_Button_foco_)
    {
    	
    	Key_Imagen_Button_foco = Key_Imagen_Button_foco_;
    	
    }
    
    public static String getKey_Imagen_Button_foco()
    {
    	
    	return  Key_Imagen_Button_foco;
    	
    }
    
    public static void setKey_Imagen_Button(String Key_Imagen_Button_)
    {
    	
    	Key_Imagen_Button = Key_Imagen_Button_;
    	
    }
    
    public static String getKey_Imagen_Logo()
    {
    	
    	return  Key_Imagen_Logo;
    	
    }
    
    public static void setKey_Imagen_Logo(String Key_Imagen_Logo_)
    {
    	
    	Key_Imagen_Logo = Key_Imagen_Logo_;
    	
    }

	
	
    public static double getAlto_Fondo_Botones()
    {
    	
    	 // Each section loses a share of the two-sided border proportional to its fraction of
    	 // Tamanio_Suma_Interior: 0.19 * 1080 - (0.19 / 0.69) * 60 ≈ 205.2 - 16.5 = 188.7, then
    	 // Tamanio_aniadido is added.
    	 double alto = Alto_Fondo_Botones * Tamanio_Total_Fondo  - ((Alto_Fondo_Botones / Tamanio_Suma_Interior) * Margen_Borde_Size);    	
    	  return   Tamanio_aniadido+ alto  ; 
    	
    }
    
    /**
     * Only stores the fraction; cached sizes keep their old values until init runs again.
     */
    public static void setAlto_Fondo_Botones(double Alto_Fondo_Botones_)
    {
    	
    	Alto_Fondo_Botones = Alto_Fondo_Botones_;

    }
    
    public static double getAlto_Fondo_Boton()
    {

    	 // The border share is further divided by the button count, so an empty map gives an
    	 // infinite or NaN share; with two buttons 205.2 - 0.2754 * 30 ≈ 196.9, and removing 20%
    	 // leaves about 157.6.
    	 double alto = Alto_Fondo_Botones * Tamanio_Total_Fondo  - ((Alto_Fondo_Botones / Tamanio_Suma_Interior) * (Margen_Borde_Size /Botones.size() ));   
    	  return   alto  -(Alto_Margen_Alto_Botones * alto) ; 
    	

    }
    
    /**
     * Writes the same field as setAlto_Fondo_Botones.
     */
    public static void setAlto_Fondo_Boton(double Alto_Fondo_Botones_)
    {

    	Alto_Fondo_Botones = Alto_Fondo_Botones_;
    	

    }
    
    
    public static double getAlto_Fondo_Message()
    {
    	
    	 // Same proportional border share as the buttons: 0.4 * 1080 - (0.4 / 0.69) * 60 ≈ 432 -
    	 // 34.8 = 397.2.
    	 double alto = Alto_Fondo_Message * Tamanio_Total_Fondo - ((Alto_Fondo_Message / Tamanio_Suma_Interior) * Margen_Borde_Size) ;    	 
    	 return alto;
    	
    }
    
    /**
     * Sets Alto_Margen_Alto_Botones, the same fraction getAlto_Fondo_Boton subtracts.
     */
    public static void setAlto_Margen_Mensaje_Botones(double Alto_Margen_Mensaje_Botones_)
    {
    	
    	Alto_Margen_Alto_Botones = Alto_Margen_Mensaje_Botones_;
    	

    }
    
    
	public static double getAlto_Margen_Mensaje_Botones() {

		// Applies the margin fraction to the button section height without Tamanio_aniadido: 0.2 *
		// 188.7 ≈ 37.7.
		return Alto_Margen_Alto_Botones
				* ((Alto_Fondo_Botones * Tamanio_Total_Fondo - ((Alto_Fondo_Botones / Tamanio_Suma_Interior) * Margen_Borde_Size)));
	}
    
    
    public static void setAlto_Fondo_Message(double Alto_Fondo_Message_)
    {
    	
    	Alto_Fondo_Message = Alto_Fondo_Message_;
    	

    }
    
    public static double getAlto_Fondo_Titulo()
    {
    	
    	  // Same proportional split: 0.1 * 1080 - (0.1 / 0.69) * 60 ≈ 108 - 8.7 = 99.3.
    	  double alto = Alto_Fondo_Titulo * Tamanio_Total_Fondo - ((Alto_Fondo_Titulo / Tamanio_Suma_Interior) * Margen_Borde_Size);
    	  return alto;
    	
    }
    
    public static void setAlto_Fondo_Titulo(double Alto_Fondo_Titulo_)
    {
    	
    	Alto_Fondo_Titulo = Alto_Fondo_Titulo_;
    	

    }
    
    public static void setBotones(TreeMap<String,String> Botones_)
    {
    	
    	Botones = Botones_;

    }
    
    public static TreeMap<String,String> getBotones()
    {
		return Botones;
    	
    }
    
    public static  String Obtener_Boton(String key)
    {
    	String value = null;
    	// Returns null when the map is empty or lacks the key; the map itself must be non-null.
    	if(!Botones.isEmpty())
    		if(Botones.containsKey(key))
    			value=Botones.get(key);
		return value;
    	
    }
    
    public static double getAlto_Fondo_Logo_Superior()
    {
    	  // Scales by the live base height instead of cached sizes, so setter changes apply
    	  // without init: 0.1 * 1.08 * 1000 = 108.
    	  return Alto_Fondo_Logo_Superior * (Alto_Fondo_Background * Utils.getWidthDevice(context));
    	
    }
    
    public static void setAlto_Fondo_Logo_Superior(double Alto_Fondo_Logo_Superior_)
    {

    	Alto_Fondo_Logo_Superior = Alto_Fondo_Logo_Superior_; 	

    }
    
    public static double getAlto_Fondo_Logo_Inferior()
    {
    	  // Same live scaling as the top logo height.
    	  return Alto_Fondo_Logo_Inferior * (Alto_Fondo_Background * Utils.getWidthDevice(context));
    	
    }
    
    public static void setAlto_Fondo_Logo_Inferior_(double Alto_Fondo_Logo_Inferior_)
    {

    	Alto_Fondo_Logo_Inferior = Alto_Fondo_Logo_Inferior_;    	


    }
    
    
    public static double getMargen_Entre_Botones()
    {
    	
    	  return Margen_Entre_Botones;
    	
    }
    
    /**
     * Stores a raw fraction that is returned unscaled.
     */
    public static void  setMargen_Entre_Botones(double Margen_Entre_Botones_)
    {
    	
    	Margen_Entre_Botones = Margen_Entre_Botones_;
    	

    }
    
    public static double getMargen_Laterales_Botones()
    {
    	
    	  // Converted to pixels by device width, unlike the between-buttons margin.
    	  return Margen_Laterales_Botones * Utils.getWidthDevice(context);
    	
    }
    
    /**
     * Acts as the setter for the lateral button margin fraction.
     */
    public static void  Margen_Laterales_Botones_(double Margen_Laterales_Botones_)
    {
    	
    	Margen_Laterales_Botones = Margen_Laterales_Botones_;
    	

    }
    
    public static double getMargen_Borde() {

		// One side only; init and getAnchoBoton double it for both edges.
		return Margen_Borde * Utils.getWidthDevice(context);

	}
    
    /**
     * getMargen_Borde and getAnchoBoton see the change at once, but Margen_Borde_Size changes only
     * on the next init.
     */
    public static void  setMargen_Borde(double Margen_Borde_)
    { 	
    	Margen_Borde = Margen_Borde_; 	

    }
    
    public static Context getcontext()
    {
    	
    	return context;
    	
    }
    
    public static void setcontext(Context context_)
    {
    	
    	context = context_;
    	

    }
    
    public static boolean getLogo_Superior_Front()
    {
    	
    	  return Logo_Superior_Front ;
    	
    }
    
    public static void setLogo_Superior_Front(boolean Logo_Superior_Front_ )
    {
    	
    	 Logo_Superior_Front = Logo_Superior_Front_ ;
    	

    }
    
    public static boolean getLogo_Inferior_Front()
    {
    	
    	  return Logo_Inferior_Front ;
    	
    }
    
    public static void setLogo_Inferior_Front(boolean Logo_Inferior_Front_ )
    {
    	
    	 Logo_Inferior_Front = Logo_Inferior_Front_ ;
    	

    }
    
    public static double getAnchoBoton()    
    {
    	
    	// Example with width 1000, Ancho 0.9 and no lateral margin: 900 - (60 + 0) = 840; the
    	// background width is truncated to int before subtracting.
    	double resta_1 = (Margen_Borde *2) * Utils.getWidthDevice(context);
    	double resta_2 = getMargen_Laterales_Botones() *2;
    	
    	return (getAncho_Fondo_Background() - (resta_1 + resta_2) );
    
    }
}
