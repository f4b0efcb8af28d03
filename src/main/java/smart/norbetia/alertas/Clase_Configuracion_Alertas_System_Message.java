/*
 * Holds, in static fields shared by every caller, the layout of a message alert dialog and turns
 * it into pixel sizes. The layout covers height and width fractions, resource keys for fonts and
 * images, the button map, the animation type and the Android context. The constructor or the
 * setters store the fractions, and init then reads the device width and height through Utils and
 * caches the derived pixel sizes. The height getters combine those cached values with the current
 * fractions, so context and fractions must be set before init, and init must run again after any
 * of them change. Widths, border and lateral margins and logo heights are instead computed on each
 * call from the current device width.
 */
package smart.norbetia.alertas;

import android.content.Context;
import android.util.Log;

import java.util.TreeMap;

import smart.norbetia.lib.Utils;

/**
 * Every field is static, so each instance made through the constructor replaces the configuration
 * seen by all other code.
 */
public class Clase_Configuracion_Alertas_System_Message {

		/**
		 * Width of the dialog as a fraction of the device width; getAncho_Fondo_Background
		 * multiplies it out on each call.
		 */
		private static double Ancho_Fondo_Background=1;	
		/**
		 * Height as a fraction of the device width, not height; the product with the width default
		 * is taken only at class load, so setAncho_Fondo_Background does not change it.
		 */
		private static double Alto_Fondo_Background=1.2*Ancho_Fondo_Background;
		/**
		 * Height of one button row as a fraction of the dialog height; init multiplies it by the
		 * number of entries in Botones.
		 */
		private static double Alto_Fondo_Botones=0.19;
		/**
		 * Message and title heights are fractions of the dialog height, used the same way as the
		 * button fraction.
		 */
		private static double Alto_Fondo_Message=0.15;
		private static double Alto_Fondo_Titulo=0.15;
		/**
		 * Fixed at zero with no setter, so the logo terms in init add nothing to the sums; the
		 * adjustable logo fractions below feed only the logo getters.
		 */
		private static double Alto_Fondo_Logo_Superior_Fijo=0.0;
		private static double Alto_Fondo_Logo_Inferior_Fijo=0.0;
		private static double Alto_Fondo_Logo_Superior=0;
		private static double Alto_Fondo_Logo_Inferior=0;
		
		/**
		 * Share of a button's computed height kept as spacing: getAlto_Fondo_Boton keeps 80% by
		 * default and getAlto_Margen_Mensaje_Botones returns the 20%.
		 */
		private static double Alto_Margen_Alto_Botones=0.2;

		private static double Margen_Borde=0.05; //es un porcentaje con respecto al ancho total de la pantalla
		/**
		 * Returned as the raw fraction, unlike the border and lateral margins, which their getters
		 * scale by device width.
		 */
		private static double Margen_Entre_Botones=0.1; //es un porcentaje
		private static double Margen_Laterales_Botones=0; //es un porcentaje
		

		private static int Tipo_Animacion=Tipos_Animaciones_Dialog.ANIMATION_TIPO_TRANSLATE;

		private static String Key_Imagen_Background="POPUP_BACKGROUND_IMAGE";
		private static String Key_Font_Mensaje="POPUP_BODY_FONT";
		private static String Key_Font_Titulo="POPUP_TITLE_FONT";
		private static String Key_Font_Button="POPUP_OK_BUTTON_FONT";
		private static String Key_Imagen_Button="POPUP_OK_BUTTON_IMAGE";
		private static String Key_Imagen_Button_foco="POPUP_OK_BUTTON_SELECTED_IMAGE";
		private static String Key_Imagen_Logo="NAVIGATION_SEARCH";
		/**
		 * Its size sets how many button rows init sizes for, and Obtener_Boton looks values up in
		 * it by key.
		 */
		private static TreeMap<String, String> Botones;
		
		
		/**
		 * Derived by init: both border margins in pixels, 2 × Margen_Borde × device width, e.g.
		 * 100 for a 1000 px wide screen.
		 */
		private static double Margen_Borde_Size=0;
		/**
		 * Sum of the title, message and button fractions; the section getters divide by it to
		 * share the border margin out in proportion.
		 */
		private static double Tamanio_Suma_Interior=0;
		private static double Tamanio_Total_Alerta_Con_Bordes=0;
		/**
		 * Nominal dialog height in pixels, Alto_Fondo_Background × device width, as cached by
		 * init.
		 */
		private static double Tamanio_Total_Fondo=0;
		
		private static boolean Logo_Superior_Front=true;
		private static boolean Logo_Inferior_Front=false;
		
		/**
		 * Signed pixel correction from init: the content sum minus the nominal height (or the
		 * screen height minus it when content overflows), plus the pixels of the spare fraction;
		 * sin_extra keeps it without the spare part.
		 */
		private static double Tamanio_aniadido=0;
		private static double Tamanio_aniadido_sin_extra=0;
		
		/**
		 * Context that Utils reads screen sizes from; the constructor, init or setcontext must set
		 * it before any sizing call.
		 */
		private static Context context;

        /**
         * Copies every argument into the static fields, so the latest instance defines the
         * configuration for all callers; it computes no sizes, so init must follow.
         */
        public Clase_Configuracion_Alertas_System_Message(double ancho_Fondo_Background, double alto_Fondo_Background,
                                                          int tipo_Animacion, String key_Imagen_Background, String key_Font_Mensaje,
                                                          String key_Font_Titulo, String key_Font_Button, String key_Imagen_Button,
                                                          String key_Imagen_Button_foco, String key_Imagen_Logo, double alto_Fondo_Botones,
                                                          double alto_Fondo_Message, double alto_Fondo_Titulo, TreeMap<String, String> botones,
                                                          double alto_Fondo_Logo_Superior, double alto_Fondo_Logo_Inferior, double margen_Entre_Botones,
                                                          double margen_Laterales_Botones, boolean Logo_Superior_Front_, boolean Logo_Inferior_Front_,
                                                          Context context_activity) {

            Ancho_Fondo_Background = ancho_Fondo_Background;
            Alto_Fondo_Background = alto_Fondo_Background;
            Tipo_Animacion = tipo_Animacion;
            Key_Imagen_Background = key_Imagen_Background;
            Key_Font_Mensaje = key_Font_Mensaje;
            Key_Font_Titulo = key_Font_Titulo;
            Key_Font_Button = key_Font_Button;
            Key_Imagen_Button = key_Imagen_Button;
            Key_Imagen_Button_foco = key_Imagen_Button_foco;
            Key_Imagen_Logo = key_Imagen_Logo;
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
            context = context_activity;

        }

		/**
		 * Sizes each section in pixels from the nominal height H = Alto_Fondo_Background × device
		 * width and caches the results. Example with defaults on a 1000 × 2000 px screen and one
		 * button: H = 1200, buttons 228, title 180, message 180, sum 588. The spare fraction 1 −
		 * 0.49 gives 612, so Tamanio_aniadido = 588 − 1200 + 612 = 0 and sin_extra = −612.
		 */
		public static void init(Context context_activity, TreeMap<String, String> botones)
		{
			context=context_activity;
			Botones=botones;


			double TamanioAltoAlertaInicial=Alto_Fondo_Background*Utils.getWidthDevice(context);

			double alto_botones=(Alto_Fondo_Botones*Botones.size())*TamanioAltoAlertaInicial;
			double alto_titulo=Alto_Fondo_Titulo*TamanioAltoAlertaInicial;
			double alto_mensaje=Alto_Fondo_Message*TamanioAltoAlertaInicial;
			double alto_logo_superior=Alto_Fondo_Logo_Superior_Fijo*TamanioAltoAlertaInicial;
			double alto_logo_inferior=Alto_Fondo_Logo_Inferior_Fijo*TamanioAltoAlertaInicial;

			double sumaTotal=alto_botones+alto_titulo+alto_mensaje+alto_logo_superior+alto_logo_inferior;

			Log.d("ALERTAS","sumaTotal: "+sumaTotal);

			// Content taller than the screen: the dialog is clamped so the background getter
			// returns exactly the device height. With eight buttons at 1000 × 2000 px, sum = 1824
			// + 360 = 2184 > 2000, so sin_extra = 2000 − 1200 = 800 and the background height is
			// 1200 + 800 = 2000.
			if(sumaTotal>Utils.getHeightDevice(context))
			{//llena toda la pantalla

				Tamanio_aniadido=Utils.getHeightDevice(context)-TamanioAltoAlertaInicial;
				Tamanio_aniadido_sin_extra=Tamanio_aniadido;

				// Share of H not claimed by the section fractions; the button fraction counts once
				// here, not once per button.
				double margen_extra=1-(Alto_Fondo_Botones+Alto_Fondo_Message+Alto_Fondo_Titulo+Alto_Fondo_Logo_Superior_Fijo+Alto_Fondo_Logo_Inferior_Fijo);

				Tamanio_aniadido += margen_extra*TamanioAltoAlertaInicial;

				Margen_Borde_Size=Margen_Borde*2*Utils.getWidthDevice(context);

				Tamanio_Total_Fondo=Alto_Fondo_Background*Utils.getWidthDevice(context);
				// Section fractions times H plus the correction; with one button on the example
				// screen this is 588 + 0 = 588.
				Tamanio_Total_Alerta_Con_Bordes=(Alto_Fondo_Background*Utils.getWidthDevice(context)*(Alto_Fondo_Botones+Alto_Fondo_Message+Alto_Fondo_Titulo) + Tamanio_aniadido);

				Tamanio_Suma_Interior=(Alto_Fondo_Botones+Alto_Fondo_Message+Alto_Fondo_Titulo);

			}
			else
			{
				Log.d("ALERTAS","sumaTotal: "+sumaTotal);
				Log.d("ALERTAS","TamanioAltoAlertaInicial: "+TamanioAltoAlertaInicial);
				// Both inner branches reach the same value, sum − H + spare fraction × H; they
				// differ only in the order of steps and in logging.
				if(sumaTotal<TamanioAltoAlertaInicial)
				{


					double margen_extra=1-(Alto_Fondo_Botones+Alto_Fondo_Message+Alto_Fondo_Titulo+Alto_Fondo_Logo_Superior_Fijo+Alto_Fondo_Logo_Inferior_Fijo);

					// Negative here because the content is shorter than H, so
					// getAlto_Fondo_Background shrinks the dialog to the content: 1200 − 612 =
					// 588.
					Tamanio_aniadido=sumaTotal-TamanioAltoAlertaInicial;
					Tamanio_aniadido_sin_extra=Tamanio_aniadido;
					double margen_real=margen_extra*TamanioAltoAlertaInicial+Tamanio_aniadido;
					Log.d("ALERTAS"," if margen_real: "+ margen_real);
					Log.d("ALERTAS"," if Tamanio_aniadido: "+ Tamanio_aniadido);
					Tamanio_aniadido=margen_real;
					Log.d("ALERTAS"," if Tamanio_aniadido: "+ Tamanio_aniadido);
					Log.d("ALERTAS","if TamanioAltoAlertaInicial: "+TamanioAltoAlertaInicial);
				}
				else
				{

					// Zero or positive: the content is at least H but fits on screen, so the
					// dialog grows by the difference.
					Tamanio_aniadido=sumaTotal-TamanioAltoAlertaInicial;
					Tamanio_aniadido_sin_extra=Tamanio_aniadido;

					Log.d("ALERTAS"," else Tamanio_aniadido: "+ Tamanio_aniadido);
					Log.d("ALERTAS","else TamanioAltoAlertaInicial: "+TamanioAltoAlertaInicial);
					double margen_extra=1-(Alto_Fondo_Botones+Alto_Fondo_Message+Alto_Fondo_Titulo+Alto_Fondo_Logo_Superior_Fijo+Alto_Fondo_Logo_Inferior_Fijo);

					Tamanio_aniadido += margen_extra*TamanioAltoAlertaInicial;


				}
				Margen_Borde_Size=Margen_Borde*2*Utils.getWidthDevice(context);

				Tamanio_Total_Fondo=Alto_Fondo_Background*Utils.getWidthDevice(context);
				Tamanio_Total_Alerta_Con_Bordes=(Alto_Fondo_Background*Utils.getWidthDevice(context)*(Alto_Fondo_Botones+Alto_Fondo_Message+Alto_Fondo_Titulo) + Tamanio_aniadido);

				Tamanio_Suma_Interior=(Alto_Fondo_Botones+Alto_Fondo_Message+Alto_Fondo_Titulo);

				Log.d("ALERTAS"," getAlto_Fondo_Background(): "+ getAlto_Fondo_Background());
				Log.d("ALERTAS"," Tamanio_Total_Alerta_Con_Bordes: "+ Tamanio_Total_Alerta_Con_Bordes);
				Log.d("ALERTAS"," Tamanio_Total_Fondo: "+ Tamanio_Total_Fondo);
			}
			
		}


		/**
		 * Truncates the value cached by init toward zero.
		 */
		public static int getTamanio_Total_Alerta_Con_Bordes()  {
			return (int) Tamanio_Total_Alerta_Con_Bordes;
		}

		/**
		 * Recomputed on each call from the current device width; 1 × 1000 gives 1000.
		 */
		public static int getAncho_Fondo_Background()  {
			return (int) (Ancho_Fondo_Background*Utils.getWidthDevice(context));
		}

		public static void setAncho_Fondo_Background(double ancho_Fondo_Background) {
			Ancho_Fondo_Background = ancho_Fondo_Background;
		}

		/**
		 * Nominal height plus the correction without the spare part, so the content sum or, on
		 * overflow, the screen height; 588 in the one-button example.
		 */
		public static int getAlto_Fondo_Background()  {

		    int alto=(int) ((Tamanio_Total_Fondo)+Tamanio_aniadido_sin_extra);

			return alto;
		}

		public static void setAlto_Fondo_Background(double alto_Fondo_Background) {
			Alto_Fondo_Background = alto_Fondo_Background;
		}

		/**
		 * The context argument is not read; the stored animation type is returned.
		 */
		public static int getTipoAnimacion(Context context)  {
			return Tipo_Animacion;
		}

		public static void setTipoAnimacion(int tipoAnimacion) {
			Tipo_Animacion = tipoAnimacion;
		}

		public static String getKey_Imagen_Background()  {
			return Key_Imagen_Background;
		}

		public static void setKey_Imagen_Background(String KeyImagenBackground) {
			Key_Imagen_Background = KeyImagenBackground;
		}

		public static String getKey_Font_Mensaje()  {
			return Key_Font_Mensaje;
		}

		public static void setKey_Font_Mensaje(String KeyFontMensaje) {
			Key_Font_Mensaje = KeyFontMensaje;
		}

		public static String getKey_Font_Titulo()  {
			return Key_Font_Titulo;
		}

		public static void setKey_Font_Titulo(String KeyFontTitulo) {
			Key_Font_Titulo = KeyFontTitulo;
		}

		public static String getKey_Font_Button()  {
			return Key_Font_Button;
		}

		public static void setKey_Font_Button(String keyFontButton) {
			Key_Font_Button = keyFontButton;
		}

		public static String getKey_Imagen_Button()  {
			return Key_Imagen_Button;
		}

		public static void setKey_Imagen_Button_foco(String KeyImagenButtonFoco) {
			Key_Imagen_Button_foco = KeyImagenButtonFoco;
		}
		
		public static String getKey_Imagen_Button_foco()  {
			return Key_Imagen_Button_foco;
		}

		public static void setKey_Imagen_Button(String KeyImagenButton) {
			Key_Imagen_Button = KeyImagenButton;
		}

		public static String getKey_Imagen_Logo()  {
			return Key_Imagen_Logo;
		}

		public static void setKey_Imagen_Logo(String KeyImagenLogo) {
			Key_Imagen_Logo = KeyImagenLogo;
		}

		/**
		 * Button block height: its fraction of H minus its proportional share of the border
		 * margin, plus Tamanio_aniadido. One button gives 228 − (0.19 / 0.49) × 100 ≈ 189.2, plus
		 * 0.
		 */
		public static double getAlto_Fondo_Botones()  {
			
			double alto=((Alto_Fondo_Botones*Tamanio_Total_Fondo)-(Alto_Fondo_Botones/Tamanio_Suma_Interior)*Margen_Borde_Size);

			return Tamanio_aniadido+alto;
		}

		public static void setAlto_Fondo_Botones(double alto_Fondo_Botones) {
			Alto_Fondo_Botones = alto_Fondo_Botones;
		}
		/**
		 * Height of one button: like the block height, but with the border share split across the
		 * buttons and without Tamanio_aniadido, then reduced by Alto_Margen_Alto_Botones; one
		 * button gives 189.2 × 0.8 ≈ 151.4.
		 */
		public static double getAlto_Fondo_Boton()  {

			double alto=((Alto_Fondo_Botones*Tamanio_Total_Fondo)-(Alto_Fondo_Botones/Tamanio_Suma_Interior)*(Margen_Borde_Size/Botones.size()));

			return alto-(Alto_Margen_Alto_Botones*alto);
		}

		public static void setAlto_Fondo_Boton(double alto_Fondo_Botones) {
			Alto_Fondo_Botones = alto_Fondo_Botones;
		}

		/**
		 * 180 − (0.15 / 0.49) × 100 ≈ 149.4 in the example; the title, message and button block
		 * shares of the border add up to the full 100 px.
		 */
		public static double getAlto_Fondo_Message()  {
			
			
			double alto=((Alto_Fondo_Message*Tamanio_Total_Fondo)-(Alto_Fondo_Message/Tamanio_Suma_Interior)*Margen_Borde_Size);

			return alto;
		}
		public static void setAlto_Margen_Mensaje_Botones(double Alto_Margen_Mensaje_Botones_)  {
			Alto_Margen_Alto_Botones=Alto_Margen_Mensaje_Botones_;
		}
		/**
		 * Spacing between message and buttons: the block height before Tamanio_aniadido times
		 * Alto_Margen_Alto_Botones, 189.2 × 0.2 ≈ 37.8.
		 */
		public static double getAlto_Margen_Mensaje_Botones()  {
			
			
			double alto=((Alto_Fondo_Botones*Tamanio_Total_Fondo)-(Alto_Fondo_Botones/Tamanio_Suma_Interior)*Margen_Borde_Size);

			return alto*Alto_Margen_Alto_Botones;
		}

		public static void setAlto_Fondo_Message(double alto_Fondo_Message) {
			Alto_Fondo_Message = alto_Fondo_Message;
		}

		/**
		 * Same proportional border-share rule as the message height.
		 */
		public static double getAlto_Fondo_Titulo()  {
			
			double alto=((Alto_Fondo_Titulo*Tamanio_Total_Fondo)-(Alto_Fondo_Titulo/Tamanio_Suma_Interior)*Margen_Borde_Size);

			return alto;
		}

		public static void setAlto_Fondo_Titulo(double alto_Fondo_Titulo) {
			Alto_Fondo_Titulo = alto_Fondo_Titulo;
		}

		public static void setBotones(TreeMap<String, String> botn) {
			Botones = botn;
		}
		
		public static TreeMap<String, String> getBotones()  {
			return Botones;
		}
		
		/**
		 * Returns the value mapped to the key, or null when the map is empty or lacks the key.
		 */
		public static String Obtener_Boton(String s)  {
			
			String posicion=null;
			
			if(!Botones.isEmpty())
			{
				if(Botones.containsKey(s))
				{
					posicion=Botones.get(s);
				}
			}
			
			return posicion;
		}

		/**
		 * Computed on each call from the current fractions and device width, not from init; 0 with
		 * the defaults.
		 */
		public static double getAlto_Fondo_Logo_Superior()  {
			return Alto_Fondo_Logo_Superior*(Alto_Fondo_Background*Utils.getWidthDevice(context));
		}

		public static void setAlto_Fondo_Logo_Superior(double altoFondoLogoSuperior) {
			Alto_Fondo_Logo_Superior = altoFondoLogoSuperior;
		}

		public static double getAlto_Fondo_Logo_Inferior()  {
			return Alto_Fondo_Logo_Inferior*(Alto_Fondo_Background*Utils.getWidthDevice(context));
		}

		public static void setAlto_Fondo_Logo_Inferior_(double altoFondoLogoInferior) {
			Alto_Fondo_Logo_Inferior = altoFondoLogoInferior;
		}

		public static double getMargen_Entre_Botones()  {
			return Margen_Entre_Botones;
		}

		public static void setMargen_Entre_Botones(double margen_Entre_Botones)  {
			Margen_Entre_Botones = margen_Entre_Botones;
		}

		/**
		 * Scaled to pixels by device width on each call, unlike Margen_Entre_Botones.
		 */
		public static double getMargen_Laterales_Botones()  {
			return Margen_Laterales_Botones*Utils.getWidthDevice(context);
		}

		public static void Margen_Laterales_Botones_(double margenLateralesBotones) {
			Margen_Laterales_Botones = margenLateralesBotones;
		}

		public static double getMargen_Borde()  {
			return Margen_Borde*Utils.getWidthDevice(context);
		}

		public static void setMargen_Borde(double margenBorde) {
			Margen_Borde = margenBorde;
		}

		public static Context getcontext()  {
			return context;
		}

		public static void setcontext(Context context_) {
			context = context_;
		}
		public static boolean getLogo_Superior_Front()  {
			return Logo_Superior_Front;
		}

		public static void setLogo_Superior_Front(boolean Logo_Superior_Front_) {
			Logo_Superior_Front = Logo_Superior_Front_;
		}
		
		public static boolean getLogo_Inferior_Front()  {
			return Logo_Inferior_Front;
		}

		public static void setLogo_Inferior_Front(boolean Logo_Inferior_Front_) {
			Logo_Inferior_Front = Logo_Inferior_Front_;
		}
		
		/**
		 * Background width minus the border margin and the lateral button margin on both sides:
		 * 1000 − 100 − 0 = 900 px with the defaults on a 1000 px wide screen.
		 */
		public static double getAnchoBoton() {

			double resta_1=(Margen_Borde*2)*Utils.getWidthDevice(context)+getMargen_Laterales_Botones()*2;
			
		  	return getAncho_Fondo_Background()-resta_1;
		}
	
}
