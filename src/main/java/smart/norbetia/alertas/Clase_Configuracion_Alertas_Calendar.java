/*
 * Holds the layout settings of a calendar alert dialog in static fields: size fractions relative
 * to the device width, resource keys for images and fonts, the animation type and the button map.
 * `init` turns the fractions into pixel heights. It sizes the title, message and button parts
 * against a base height, caps the alert at the device height and stores the leftover or excess for
 * the getters. After `init`, `getAlto_Fondo_Botones`, `getAlto_Fondo_Titulo` and
 * `getAlto_Fondo_Message` add up to the alert height minus two border margins. Every field is
 * static, so the constructor and every setter change the values seen by all callers. Sizing
 * getters need a context and the results of the last `init`.
 */
package smart.norbetia.alertas;

import android.content.Context;
import android.util.Log;

import java.util.TreeMap;

import smart.norbetia.lib.Utils;

/**
 * All members are static, so an instance carries no state of its own and the last writer wins.
 */
public class Clase_Configuracion_Alertas_Calendar {

    private static double Ancho_Fondo_Background = 1;
    /**
     * Evaluated once when the class loads, from the default width (1 × 1.2 = 1.2). A later
     * `setAncho_Fondo_Background` does not change it.
     */
    private static double Alto_Fondo_Background = Ancho_Fondo_Background * 1.2;

    /**
     * Height fraction for one button. `init` multiplies it by the number of entries in `Botones`.
     */
    private static double Alto_Fondo_Botones = 0.19;
    private static double Alto_Fondo_Message = 0;
    private static double Alto_Fondo_Titulo = 0.1;
    /**
     * The two "Fijo" fractions have no setter here and join only the `init` sums, where they
     * reduce the spare share.
     */
    private static double Alto_Fondo_Logo_Superior_Fijo = 0;
    private static double Alto_Fondo_Logo_Inferior_Fijo = 0;
    private static double Alto_Fondo_Logo_Superior = 0;
    private static double Alto_Fondo_Logo_Inferior = 0;
    /**
     * Share of each button's height taken off by `getAlto_Fondo_Boton`, and returned by
     * `getAlto_Margen_Mensaje_Botones`.
     */
    private static double Alto_Margen_Alto_Botones = 0.2;
    /**
     * One border as a fraction of device width. `init` doubles it for the top and bottom borders.
     */
    private static double Margen_Borde = 0.05;
    private static double Margen_Entre_Botones = 0.1;
    private static double Margen_Laterales_Botones = 0;

    private static int Tipo_Animacion = Tipos_Animaciones_Dialog.ANIMATION_TIPO_TRANSLATE;

    private static String Key_Imagen_Background = "POPUP_BACKGROUND_IMAGE";
    private static String Key_Font_Mensaje = "POPUP_BODY_FONT";
    private static String Key_Font_Titulo = "POPUP_TITLE_FONT";
    private static String Key_Font_Button ="POPUP_OK_BUTTON_FONT";

    private static String Key_Imagen_Button = "POPUP_OK_BUTTON_IMAGE";
    private static String Key_Imagen_Button_foco = "POPUP_OK_BUTTON_SELECTED_IMAGE";
    private static String Key_Imagen_Logo ="NAVIGATION_SEARCH";

    /**
     * Button map. Its size scales the button area, and `Obtener_Boton` looks values up by key.
     */
    private static TreeMap<String, String> Botones;

    private static Context context;

    /**
     * The four values below are derived by `init` and stay zero until it runs.
     */
    private static double Margen_Borde_Size = 0;
    private static double  Tamanio_Suma_Interior = 0;
    private static double Tamanio_Total_Alerta_Con_Bordes = 0;
    private static double Tamanio_Total_Fondo= 0;

    private static boolean  Logo_Superior_Front = true;
    private static boolean  Logo_Inferior_Front = false;

    /**
     * Height added to the button area (may be negative). The "sin_extra" value is the same offset
     * without the spare share and feeds only the background height.
     */
    private static double Tamanio_aniadido = 0;
    private static double Tamanio_aniadido_sin_extra = 0;

    /**
     * Overwrites the shared static fields and does not run `init`. It leaves `Margen_Borde`,
     * `Alto_Margen_Alto_Botones` and both "Fijo" fractions at their current values.
     */
    public Clase_Configuracion_Alertas_Calendar(double Ancho_Fondo_Background_,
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


                                       Context context_){

        Ancho_Fondo_Background = Ancho_Fondo_Background_;
        Alto_Fondo_Background  = Alto_Fondo_Background_;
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
        Alto_Fondo_Titulo  = Alto_Fondo_Titulo_;
        Alto_Fondo_Logo_Inferior = Alto_Fondo_Logo_Inferior_;

        Botones = Botones_;

        Alto_Fondo_Logo_Superior= Alto_Fondo_Logo_Superior_;

        Margen_Entre_Botones=Margen_Entre_Botones_;

        Margen_Laterales_Botones = Margen_Laterales_Botones_;


        Logo_Superior_Front=Logo_Superior_Front_;
        Logo_Inferior_Front=Logo_Inferior_Front_;

        context = context_;



    }

    /**
     * Must run after the fractions are set and before any sizing getter. It stores the context and
     * buttons, then derives the border size, background height, spare height and fraction sum.
     * Call it again after changing a fraction so the parts keep summing correctly.
     */
    public static void init(Context  context_, TreeMap<String, String> Botones_){


        double TamanioAltoAlertaInicial = 0 ;
        context = context_;
        Botones = Botones_;

        // Base height: with default 1.2 on a 1000 px wide screen this is 1200.
        TamanioAltoAlertaInicial= (Alto_Fondo_Background * Utils.getWidthDevice(context));//alto inicial con alto_background

        // Example: 2 buttons × 0.19 × 1200 = 456, plus a title of 0.1 × 1200 = 120, gives a
        // sumaTotal of 576.
        double alto_botones       = ((Alto_Fondo_Botones * Botones.size())* TamanioAltoAlertaInicial);
        double alto_titulo        = ((Alto_Fondo_Titulo * TamanioAltoAlertaInicial));
        double alto_mensaje       = ((Alto_Fondo_Message * TamanioAltoAlertaInicial));
        double alto_logo_superior = ((Alto_Fondo_Logo_Superior_Fijo * TamanioAltoAlertaInicial));
        double alto_logo_inferior = ((Alto_Fondo_Logo_Inferior_Fijo * TamanioAltoAlertaInicial));

        double sumaTotal = alto_botones + alto_titulo + alto_mensaje
                + alto_logo_superior
                + alto_logo_inferior;

        Log.d("ALERTAS", "sumaTotal: " + sumaTotal);

        // Content taller than the screen: the growth is capped so the alert fills exactly the
        // device height.
        if (sumaTotal > Utils.getHeightDevice(context)){

            // Example: 8 buttons give 1824 + 120 = 1944 > 1800. The offset becomes 1800 − 1200 =
            // 600, and adding 0.71 × 1200 gives 1452.
            Tamanio_aniadido = Utils.getHeightDevice(context) - TamanioAltoAlertaInicial;
            Tamanio_aniadido_sin_extra = Tamanio_aniadido;
            // Share of the base height not claimed by any part: 1 − (0.19 + 0 + 0.1 + 0 + 0) =
            // 0.71. It is handed to the button area.
            double margen_extra = 1 - (Alto_Fondo_Botones + Alto_Fondo_Message +
                    Alto_Fondo_Titulo + Alto_Fondo_Logo_Superior_Fijo  + Alto_Fondo_Logo_Inferior_Fijo );
            Tamanio_aniadido += margen_extra * TamanioAltoAlertaInicial;



            // Top plus bottom border in pixels: 0.05 × 2 × 1000 = 100.
            Margen_Borde_Size =Margen_Borde * 2 * Utils.getWidthDevice(context)  ;

            Tamanio_Total_Fondo= Alto_Fondo_Background * Utils.getWidthDevice(context);
            // In the capped case this is 1200 × 0.29 + 1452 = 1800, the device height, when both
            // "Fijo" fractions are zero.
            Tamanio_Total_Alerta_Con_Bordes = Alto_Fondo_Background * Utils.getWidthDevice(context) * ( Alto_Fondo_Botones +  Alto_Fondo_Message +
                    Alto_Fondo_Titulo) + Tamanio_aniadido;
            // Sum of the interior fractions (0.29 by default). The getters divide each part's
            // fraction by it to hand out the border margin proportionally.
            Tamanio_Suma_Interior =  Alto_Fondo_Botones +  Alto_Fondo_Message +
                    Alto_Fondo_Titulo;
        }
        else{

            Log.d("ALERTAS", "sumaTotal: " + sumaTotal );
            Log.d("ALERTAS", "TamanioAltoAlertaInicial: " + TamanioAltoAlertaInicial );


            // With parts shorter than the base, Tamanio_aniadido first goes negative. Adding the
            // unused share gives margen_real, and the "sin_extra" value is the (negative) overflow
            // without the extra margin, so the background shrinks together with the alert.
            if ( sumaTotal < TamanioAltoAlertaInicial){

                double margen_extra = 1 - (Alto_Fondo_Botones + Alto_Fondo_Message +
                        Alto_Fondo_Titulo + Alto_Fondo_Logo_Superior_Fijo  + Alto_Fondo_Logo_Inferior_Fijo );

                Tamanio_aniadido = sumaTotal - TamanioAltoAlertaInicial;
                Tamanio_aniadido_sin_extra = Tamanio_aniadido;
                double Tamanio_aniadido_aux2 = margen_extra * TamanioAltoAlertaInicial;
                double margen_real = Tamanio_aniadido +   Tamanio_aniadido_aux2;

                Log.d("ALERTAS", " if margen_real: " + margen_real );
                Log.d("ALERTAS", " if Tamanio_aniadido: " + Tamanio_aniadido );
                Tamanio_aniadido = margen_real;

                Log.d("ALERTAS", " if Tamanio_aniadido: " + Tamanio_aniadido );
                Log.d("ALERTAS", "if TamanioAltoAlertaInicial: " + TamanioAltoAlertaInicial );

            }
            else{
                // Content between the base height and the screen height: the offset is positive
                // and the alert grows by it.
                Tamanio_aniadido = (sumaTotal - TamanioAltoAlertaInicial);
                Tamanio_aniadido_sin_extra = Tamanio_aniadido;

                Log.d("ALERTAS", " else Tamanio_aniadido: " + Tamanio_aniadido );
                Log.d("ALERTAS", "else TamanioAltoAlertaInicial: " + TamanioAltoAlertaInicial );

                double margen_extra = 1 - (Alto_Fondo_Botones + Alto_Fondo_Message +
                        Alto_Fondo_Titulo + Alto_Fondo_Logo_Superior_Fijo  + Alto_Fondo_Logo_Inferior_Fijo );

                // Both inner branches compute sumaTotal − base + spare share × base. The two
                // branches therefore give the same formula.
                Tamanio_aniadido = Tamanio_aniadido + (margen_extra * TamanioAltoAlertaInicial );


            }

            Margen_Borde_Size =Margen_Borde * 2 * Utils.getWidthDevice(context)  ;

            Tamanio_Total_Fondo= Alto_Fondo_Background * Utils.getWidthDevice(context);

            // This reduces to sumaTotal minus the two "Fijo" logo heights. In the 576 example: 348
            // + 228 = 576.
            Tamanio_Total_Alerta_Con_Bordes = Alto_Fondo_Background * Utils.getWidthDevice(context) * ( Alto_Fondo_Botones +  Alto_Fondo_Message +
                    Alto_Fondo_Titulo) + Tamanio_aniadido;
            Tamanio_Suma_Interior =  Alto_Fondo_Botones +  Alto_Fondo_Message +
                    Alto_Fondo_Titulo;

            Log.d("ALERTAS", " getAlto_Fondo_Background(): " + getAlto_Fondo_Background());
            Log.d("ALERTAS", " Tamanio_Total_Alerta_Con_Bordes: " + Tamanio_Total_Alerta_Con_Bordes);
            Log.d("ALERTAS", " Tamanio_Total_Fondo: " + Tamanio_Total_Fondo);

        }


    }

    /**
     * Truncates to whole pixels. It reads the width fraction live rather than from `init`.
     */
    public static int getAncho_Fondo_Background()  {
        return (int)(Ancho_Fondo_Background * Utils.getWidthDevice(context));
    };

    public static void setAncho_Fondo_Background(double Ancho_Fondo_Background_)  {
        Ancho_Fondo_Background = Ancho_Fondo_Background_;
    };

    public static int getTamanio_Total_Alerta_Con_Bordes(){
        return  (int) (Tamanio_Total_Alerta_Con_Bordes);
    }
    /**
     * Base height plus the raw offset: 1200 − 624 = 576 in the short example, and 1200 + 600 =
     * 1800 in the capped one.
     */
    public static int getAlto_Fondo_Background() {
        double alto_absoluto = Tamanio_Total_Fondo + Tamanio_aniadido_sin_extra ;
        return (int) alto_absoluto;
    };

    public static void setAlto_Fondo_Background(double Alto_Fondo_Background_)  {
        Alto_Fondo_Background = Alto_Fondo_Background_;
    };

    /**
     * Returns the stored type without using the context argument.
     */
    public static int getTipoAnimacion(Context context){
        return Tipo_Animacion;
    }

    public static void setTipoAnimacion(int Tipo_Animacion_){
        Tipo_Animacion = Tipo_Animacion_;
    }

    public static String getKey_Imagen_Background(){
        return  Key_Imagen_Background;
    }

    public static void setKey_Imagen_Background(String Key_Imagen_Background_){
        Key_Imagen_Background = Key_Imagen_Background_;
    }

    public static String getKey_Font_Mensaje(){
        return Key_Font_Mensaje;
    }

    public static void setKey_Font_Mensaje(String Key_Font_Mensaje_){
        Key_Font_Mensaje = Key_Font_Mensaje_;
    }

    public static String getKey_Font_Titulo(){
        return Key_Font_Titulo;
    }

    public static void setKey_Font_Titulo(String Key_Font_Titulo_){
        Key_Font_Titulo = Key_Font_Titulo_;
    }

    public static String getKey_Font_Button(){
        return Key_Font_Button;
    }

    public static void setKey_Font_Button(String Key_Font_Button_){
        Key_Font_Button = Key_Font_Button_;
    }

    public static String getKey_Imagen_Button(){
        return Key_Imagen_Button;
    }

    public static void setKey_Imagen_Button_foco(String Key_Imagen_Button_foco_){
        Key_Imagen_Button_foco = Key_Imagen_Button_foco_;
    }

    public static String getKey_Imagen_Button_foco(){
        return Key_Imagen_Button_foco;
    }

    public static void setKey_Imagen_Button(String Key_Imagen_Button_){
        Key_Imagen_Button = Key_Imagen_Button_;
    }

    public static String getKey_Imagen_Logo(){
        return Key_Imagen_Logo;
    }

    public static void setKey_Imagen_Logo(String Key_Imagen_Logo_){
        Key_Imagen_Logo = Key_Imagen_Logo_;
    }

    /**
     * Button area with the spare height. Example: 0.19 × 1200 − (0.19 / 0.29) × 100 ≈ 162.5, plus
     * 228 ≈ 390.5. With the title's 85.5 this totals 476 = 576 − 100. Before `init` the divisor is
     * zero and the result is NaN.
     */
    public static double getAlto_Fondo_Botones() {

        final double alto = (Alto_Fondo_Botones * Tamanio_Total_Fondo) - ((Alto_Fondo_Botones / Tamanio_Suma_Interior) * Margen_Borde_Size);
        return Tamanio_aniadido+  alto;

    };

    /**
     * Only the fraction changes. The pixel result reflects it fully only after `init` runs again.
     */
    public static void setAlto_Fondo_Botones(double Alto_Fondo_Botones_)  {
        Alto_Fondo_Botones = Alto_Fondo_Botones_;
    };

    public static double getAlto_Fondo_Boton() {

        // Single button height. The border share is split by button count and no spare height is
        // added. Example with 2 buttons: 228 − 0.655 × 50 ≈ 195.2, minus 20% ≈ 156.2. An empty map
        // divides by zero in double arithmetic rather than throwing.
        final double alto = (Alto_Fondo_Botones * Tamanio_Total_Fondo) - ((Alto_Fondo_Botones / Tamanio_Suma_Interior) * (Margen_Borde_Size / Botones.size()));

        return (alto  - (Alto_Margen_Alto_Botones*alto)) ;

    };

    /**
     * Writes the same per-button fraction as `setAlto_Fondo_Botones`.
     */
    public static void setAlto_Fondo_Boton(double Alto_Fondo_Botones_)  {
        Alto_Fondo_Botones = Alto_Fondo_Botones_;
    };

    public static double getAlto_Fondo_Message(){

        // Message fraction is 0 by default, so this returns 0 unless a message share is
        // configured.
        double alto = (Alto_Fondo_Message * Tamanio_Total_Fondo)- ( (Alto_Fondo_Message  / Tamanio_Suma_Interior) * Margen_Borde_Size);

        return alto;
    };

    public static void setAlto_Margen_Mensaje_Botones(double Alto_Margen_Mensaje_Botones_){
        Alto_Margen_Alto_Botones = Alto_Margen_Mensaje_Botones_;
    };

    public static double getAlto_Margen_Mensaje_Botones(){

        // Gap above the buttons: 0.2 × 162.5 ≈ 32.5 in the 2-button example. Like the title, it
        // excludes the spare height.
        double alto = Alto_Margen_Alto_Botones*((Alto_Fondo_Botones * Tamanio_Total_Fondo) - ((Alto_Fondo_Botones / Tamanio_Suma_Interior) * Margen_Borde_Size));

        return alto;
    };

    public static void setAlto_Fondo_Message(double Alto_Fondo_Message_)  {
        Alto_Fondo_Message = Alto_Fondo_Message_;
    };

    public static double getAlto_Fondo_Titulo(){

        // Example: 0.1 × 1200 − (0.1 / 0.29) × 100 ≈ 85.5.
        double alto =  (Alto_Fondo_Titulo * (Tamanio_Total_Fondo) -
                ((Alto_Fondo_Titulo  / Tamanio_Suma_Interior) * Margen_Borde_Size ));
        return alto;
    };

    public static void setAlto_Fondo_Titulo(double Alto_Fondo_Titulo_){
        Alto_Fondo_Titulo = Alto_Fondo_Titulo_;
    };

    public static void setBotones(TreeMap<String, String> Botones_){
        Botones = Botones_;
    }

    public static TreeMap<String, String> getBotones(){
        return Botones;
    }

    /**
     * Returns null when the map is empty or lacks the key. The map must have been set by the
     * constructor, `setBotones` or `init`.
     */
    public static String Obtener_Boton(String key){


        String value = null;

        if(!Botones.isEmpty()){

            if (Botones.containsKey(key)){
                value = Botones.get(key);
            }

        }
        return value;

    }

    public static double getAlto_Fondo_Logo_Superior(){

        // Logo heights use the live background fraction and width, not `init` results, so they
        // follow setters at once.
        return (Alto_Fondo_Logo_Superior * (Alto_Fondo_Background * Utils.getWidthDevice(context)));
    };

    public static void setAlto_Fondo_Logo_Superior(double Alto_Fondo_Logo_Superior_){
        Alto_Fondo_Logo_Superior = Alto_Fondo_Logo_Superior_;
    };

    public static double getAlto_Fondo_Logo_Inferior(){

        return  (Alto_Fondo_Logo_Inferior * (Alto_Fondo_Background * Utils.getWidthDevice(context)));
    };

    public static void setAlto_Fondo_Logo_Inferior_(double Alto_Fondo_Logo_Inferior_){
        Alto_Fondo_Logo_Inferior = Alto_Fondo_Logo_Inferior_;
    };

    public static double getMargen_Entre_Botones(){
        return Margen_Entre_Botones;
    };

    public static void setMargen_Entre_Botones(double Margen_Entre_Botones_){
        Margen_Entre_Botones = Margen_Entre_Botones_;
    };

    public static double getMargen_Laterales_Botones(){
        // Converts the lateral fraction to pixels using device width.
        return Margen_Laterales_Botones * Utils.getWidthDevice(context);
    };

    public static void Margen_Laterales_Botones_(double Margen_Laterales_Botones_){
        Margen_Laterales_Botones = Margen_Laterales_Botones_;
    };

    public static double getMargen_Borde(){
        // One border only; `init` and `getAnchoBoton` double it for both sides.
        return Margen_Borde * Utils.getWidthDevice(context);
    };

    public static void setMargen_Borde(double Margen_Borde_){
        Margen_Borde= Margen_Borde_;
    };

    public static Context getcontext(){
        return context;
    };

    public static void setcontext(Context context_){
        context = context_;
    };

    public static boolean getLogo_Superior_Front(){
        return Logo_Superior_Front;
    };

    public static void setLogo_Superior_Front(boolean Logo_Superior_Front_){
        Logo_Superior_Front = Logo_Superior_Front_;
    };

    public static boolean getLogo_Inferior_Front(){
        return Logo_Inferior_Front;
    };

    public static void setLogo_Inferior_Front(boolean Logo_Inferior_Front_){
        Logo_Inferior_Front= Logo_Inferior_Front_;
    };

    /**
     * Background width minus both borders and both lateral margins. Example: 1000 − (100 + 0) =
     * 900 px.
     */
    public static double getAnchoBoton(){

        double resta_1 = Margen_Borde * 2 * Utils.getWidthDevice(context)
                + (getMargen_Laterales_Botones() * 2);
        return (getAncho_Fondo_Background() - resta_1);
    };



}
