/*
 * Holds the layout settings of a timed alert dialog in static fields shared by every caller, and
 * turns them into pixel sizes. The settings are screen fractions for the background, title,
 * message, button and logo zones, plus font and image keys and an animation type. The constructor
 * only overwrites those statics. init then stores the context and button map and derives the total
 * height, the extra height given to the button zone and each zone's share of the border, limiting
 * the alert to the screen height when it would overflow. The size getters read what init stored,
 * so init must run after any setter change and before they are called; most heights scale from the
 * device width read through Utils.
 */
package smart.norbetia.alertas;

import android.content.Context;
import android.util.Log;

import java.util.TreeMap;

import smart.norbetia.lib.Utils;

@SuppressWarnings({"FieldCanBeLocal", "ConstantConditions"})
public class Clase_Configuracion_Alertas_Time {

    //Propiedades de la clase
    private static double Ancho_Fondo_Background = 1;
    // Evaluated once when the class loads, so a later change to the width fraction does not move
    // this default; with the defaults it is 1.2 of the device width.
    private static double Alto_Fondo_Background = Ancho_Fondo_Background * 1.2;
    private static double Alto_Fondo_Botones = 0.19;
    private static double Alto_Fondo_Message = 0;
    private static double Alto_Fondo_Titulo = 0.1;
    private static double Alto_Fondo_Logo_Superior_Fijo = 0;
    private static double Alto_Fondo_Logo_Inferior_Fijo = 0;
    private static double Alto_Fondo_Logo_Superior = 0;
    private static double Alto_Fondo_Logo_Inferior = 0;
    private static double Alto_Margen_Alto_Botones = 0.20;
    private static double Margen_Borde = 0.05;
    private static double Margen_Entre_Botones = 0.1;
    private static double Margen_Laterales_Botones = 0;
    private static int Tipo_Animacion = Tipos_Animaciones_Dialog.ANIMATION_TIPO_TRANSLATE;
    private static String Key_Imagen_Background = "POPUP_BACKGROUND_IMAGE";
    private static String Key_Font_Mensaje = "POPUP_BODY_FONT";
    private static String Key_Font_Titulo = "POPUP_TITLE_FONT";
    private static String Key_Font_Button = "POPUP_OK_BUTTON_FONT";
    private static String Key_Imagen_Button = "POPUP_OK_BUTTON_IMAGE";
    private static String Key_Imagen_Button_foco = "POPUP_OK_BUTTON_SELECTED_IMAGE";
    private static String Key_Imagen_Logo = "NAVIGATION_SEARCH";
    // Derived by init and read by the size getters; until init runs these stay 0.
    private static double Margen_Borde_Size = 0;
    private static double Tamanio_Suma_Interior = 0;
    private static double Tamanio_Total_Alerta_Con_Bordes = 0;
    private static double Tamanio_Total_Fondo = 0;
    private static boolean Logo_Superior_Front = true;
    private static boolean Logo_Inferior_Front = false;
    // Extra height handed to the button zone: content sum minus starting height, plus the unused
    // share of the starting height. The next field keeps the amount before the unused share is
    // added, so the background height follows the content.
    private static double Tamanio_aniadido=0;
    private static double Tamanio_aniadido_sin_extra=0;

    //fijar contexto
    private static Context context;
    ///TreeMap con los botones que tendrá la alerta. Tiene que ser en de propio
    // ejemplo: key=1 value="Quiero Cafe"  y No IDs de textos guardadoe en XML
    private static TreeMap<String, String> Botones;


    // Fijar toda la configuracion de la alerta
    public Clase_Configuracion_Alertas_Time (
            double Ancho_Fondo_Background_,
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
            TreeMap<String,String> Botones_,
            double Alto_Fondo_Logo_Superior_,
            double Alto_Fondo_Logo_Inferior_,
            double Margen_Entre_Botones_,
            double Margen_Laterales_Botones_,
            boolean Logo_Superior_Front_,
            boolean Logo_Inferior_Front_,
            Context context_){
        // Every field written here is static, so each new instance replaces the settings for all
        // users of the class. It sets neither Margen_Borde nor Alto_Margen_Alto_Botones and
        // computes nothing, so init must still be called.
        Ancho_Fondo_Background=Ancho_Fondo_Background_;
        Alto_Fondo_Background=Alto_Fondo_Background_;
        Tipo_Animacion=Tipo_Animacion_;
        Key_Imagen_Background=Key_Imagen_Background_;
        Key_Font_Mensaje=Key_Font_Mensaje_;
        Key_Font_Titulo=Key_Font_Titulo_;
        Key_Font_Button=Key_Font_Button_;
        Key_Imagen_Button=Key_Imagen_Button_;
        Key_Imagen_Button_foco=Key_Imagen_Button_foco_;
        Key_Imagen_Logo=Key_Imagen_Logo_;
        Alto_Fondo_Botones=Alto_Fondo_Botones_;
        Alto_Fondo_Message=Alto_Fondo_Message_;
        Alto_Fondo_Titulo=Alto_Fondo_Titulo_;
        Alto_Fondo_Logo_Inferior=Alto_Fondo_Logo_Inferior_;
        Botones=Botones_;
        Alto_Fondo_Logo_Superior=Alto_Fondo_Logo_Superior_;
        Margen_Entre_Botones=Margen_Entre_Botones_;
        Margen_Laterales_Botones=Margen_Laterales_Botones_;
        Logo_Superior_Front=Logo_Superior_Front_;
        Logo_Inferior_Front=Logo_Inferior_Front_;
        context=context_;
    }


    // The starting height is Alto_Fondo_Background times the device width. Each zone is its
    // fraction of that height, and the button fraction is also multiplied by the number of
    // buttons.
    public static void init (Context context_,TreeMap<String, String> Botones_){
        //SetContext
        context=context_;
        //fijar los botones que tiene la allert
        Botones=Botones_;


        //El tamanio inicial de la alerta calculada
        double TamanioAltoAlertaInicial=Alto_Fondo_Background*Utils.getWidthDevice(context);
        //Zona de botones
        double alto_botones=Alto_Fondo_Botones*Botones.size()*TamanioAltoAlertaInicial;
        //zona de titulo    zonas fijas, no tenemos el %
        double alto_titulo=Alto_Fondo_Titulo*TamanioAltoAlertaInicial;
        //zona de mensaje
        double alto_mensaje=Alto_Fondo_Message*TamanioAltoAlertaInicial;
        //zona de logo superior
        double alto_logo_superior=Alto_Fondo_Logo_Superior_Fijo*TamanioAltoAlertaInicial;
        //zona de logo inferior
        double alto_logo_inferior=Alto_Fondo_Logo_Inferior_Fijo*TamanioAltoAlertaInicial;

        // Example: width 1000, height fraction 1.2, two buttons at 0.19, title 0.1, other
        // fractions 0. That gives a start height of 1200, buttons 0.19*2*1200 = 456, title 120 and
        // a sum of 576.
        double sumaTotal=alto_botones+alto_titulo+alto_mensaje+alto_logo_superior+alto_logo_inferior;
        Log.d("ALERTAS", "sumaTotal: "+sumaTotal);

        //si el total del tamanio supera el tamanio de pantalla , se recalcula el Tamanio_aniadido
        if(sumaTotal>Utils.getHeightDevice(context)){
            // Overflow case: the extra height becomes screen height minus start height, plus the
            // unused share of the start height. With zero fixed-logo fractions the total alert
            // height then equals the screen height, and so does the background height (start
            // height plus the unadjusted extra).
            Tamanio_aniadido=Utils.getHeightDevice(context)-TamanioAltoAlertaInicial;
            Tamanio_aniadido_sin_extra=Tamanio_aniadido;

            //calcular margen dependiente del % inicial
            double margen_extra=1-(
                    Alto_Fondo_Botones+
                            Alto_Fondo_Message+
                            Alto_Fondo_Titulo+
                            Alto_Fondo_Logo_Superior_Fijo+
                            Alto_Fondo_Logo_Inferior_Fijo
            );


            //margen_extra--> porectaje de lo que queada de fondo
            Tamanio_aniadido=Tamanio_aniadido+(margen_extra*TamanioAltoAlertaInicial);

            //doble del margen de borde respecto al ancho de pantalla
            Margen_Borde_Size=((Margen_Borde*2)*Utils.getWidthDevice(context));

            // The title, message and button fractions are counted once here, not per button,
            // before the extra height is added.
            Tamanio_Total_Fondo=Alto_Fondo_Background*Utils.getWidthDevice(context);
            Tamanio_Total_Alerta_Con_Bordes=(
                    (Alto_Fondo_Background*Utils.getWidthDevice(context))
                            *(Alto_Fondo_Botones+Alto_Fondo_Message+Alto_Fondo_Titulo)
                            +Tamanio_aniadido);

            //Suma VAlores a dividi los margenes
            Tamanio_Suma_Interior=(
                    Alto_Fondo_Botones+Alto_Fondo_Message+Alto_Fondo_Titulo
            );
        }else{

            Log.d("ALERTAS", "sumaTotal: "+sumaTotal);
            Log.d("ALERTAS", "TamanioAltoAlertaInicial: "+TamanioAltoAlertaInicial);

            //en caso de que el tamanio de todo sea menor que el tamanio maximo
            //hay que gestionar la diferencia hasta el tamanio maximo
            if(sumaTotal<TamanioAltoAlertaInicial){
                // Both inner branches set the extra height to sumaTotal minus start height plus
                // the unused fraction times start height; they differ only in what they log. In
                // the example the unused fraction is 1-0.29 = 0.71, the unadjusted extra is -624
                // and the final extra is -624 + 852 = 228.
                double margen_extra=1-(
                        Alto_Fondo_Botones +
                                Alto_Fondo_Message +
                                Alto_Fondo_Titulo +
                                Alto_Fondo_Logo_Superior_Fijo +
                                Alto_Fondo_Logo_Inferior_Fijo
                );


                //margen_extra--> porectaje de lo que queada de fondo
                Tamanio_aniadido=sumaTotal-TamanioAltoAlertaInicial;
                // The overflow without the extra margin, so the background shrinks with the alert.
                Tamanio_aniadido_sin_extra=Tamanio_aniadido;
                double margen_real=margen_extra*TamanioAltoAlertaInicial+Tamanio_aniadido;
                Log.d("ALERTAS", " if margen_real: "+margen_real);
                Log.d("ALERTAS", " if Tamanio_aniadido: "+Tamanio_aniadido);
                Tamanio_aniadido=margen_real;
                Log.d("ALERTAS", " if Tamanio_aniadido: "+Tamanio_aniadido);
                Log.d("ALERTAS", "if TamanioAltoAlertaInicial: "+TamanioAltoAlertaInicial);

            }else{
                //diferencia entre lo que mide el tamanio y lo que mide el tamanio_maximo
                Tamanio_aniadido=sumaTotal-TamanioAltoAlertaInicial;
                Tamanio_aniadido_sin_extra=Tamanio_aniadido;
                Log.d("ALERTAS", " else Tamanio_aniadido: "+Tamanio_aniadido);
                Log.d("ALERTAS", "else TamanioAltoAlertaInicial: "+TamanioAltoAlertaInicial);
                //calcular margen dependiente del % inicial
                double margen_extra=1-(
                        Alto_Fondo_Botones+
                                Alto_Fondo_Message+
                                Alto_Fondo_Titulo+
                                Alto_Fondo_Logo_Superior_Fijo+
                                Alto_Fondo_Logo_Inferior_Fijo
                );

                //margen_extra--> porectaje de lo que queada de fondo
                Tamanio_aniadido=Tamanio_aniadido+(margen_extra*TamanioAltoAlertaInicial);
            }




            //doble del margen de borde respecto al ancho de pantalla
            Margen_Borde_Size=((Margen_Borde*2)*Utils.getWidthDevice(context));

            // In the example: border size 0.05*2*1000 = 100, background 1200, total 348 + 228 =
            // 576, interior sum 0.29. With zero fixed-logo fractions the total in this branch
            // equals sumaTotal.
            Tamanio_Total_Fondo=Alto_Fondo_Background*Utils.getWidthDevice(context);
            Tamanio_Total_Alerta_Con_Bordes=(
                    (Alto_Fondo_Background*Utils.getWidthDevice(context))
                            *(Alto_Fondo_Botones+Alto_Fondo_Message+Alto_Fondo_Titulo)
                            +Tamanio_aniadido);

            //Suma VAlores a dividi los margenes
            Tamanio_Suma_Interior=(
                    Alto_Fondo_Botones+Alto_Fondo_Message+Alto_Fondo_Titulo
            );
            Log.d("ALERTAS", " getAlto_Fondo_Background(): "+getAlto_Fondo_Background());
            Log.d("ALERTAS", " Tamanio_Total_Alerta_Con_Bordes: "+Tamanio_Total_Alerta_Con_Bordes);
            Log.d("ALERTAS", " Tamanio_Total_Fondo: "+Tamanio_Total_Fondo);
        }



    }

    // The stored double is truncated to int.
    public static int getTamanio_Total_Alerta_Con_Bordes () {
        return (int)Tamanio_Total_Alerta_Con_Bordes;
    }

    // Needs the context set; the default fraction 1 gives the full device width.
    public static int getAncho_Fondo_Background() {
        return  (int) (Ancho_Fondo_Background*Utils.getWidthDevice(context));
    }

    public static void setAncho_Fondo_Background(double Ancho_Fondo_Background_) {
        Ancho_Fondo_Background = Ancho_Fondo_Background_;
    }

    // Start height plus the unadjusted extra: 1200 - 624 = 576 in the example. It returns 0 before
    // init runs.
    public static int getAlto_Fondo_Background() {
       return (int)(Tamanio_Total_Fondo+Tamanio_aniadido_sin_extra);
    }

    public static void setAlto_Fondo_Background(double Alto_Fondo_Background_) {
        // Stored only; init must run again for the derived heights to follow.
        Alto_Fondo_Background = Alto_Fondo_Background_;
    }

    /*Gestionar TIPO_ANIMACION*/
    public static int getTipoAnimacion(Context context) {
        // The Context parameter is not read.
        return Tipo_Animacion;
    }
    public static void setTipoAnimacion(int Tipo_Animacion_) {
        Tipo_Animacion = Tipo_Animacion_;
    }

    /*Gestionar KEY_IMAGEN_BACKGROUND*/
    public static String getKey_Imagen_Background() {
        return Key_Imagen_Background;
    }
    public static void setKey_Imagen_Background(String Key_Imagen_Background_) {
        Key_Imagen_Background = Key_Imagen_Background_;
    }


    /*Gestionar KEY_Font_Mensaje*/
    public static String  getKey_Font_Mensaje() {
        return Key_Font_Mensaje;
    }
    public static void setKey_Font_Mensaje(String Key_Font_Mensaje_) {
        Key_Font_Mensaje = Key_Font_Mensaje_;
    }

    /*Gestionar KEY_Font_Titulo*/
    public static String getKey_Font_Titulo() {
        return Key_Font_Titulo;
    }
    public static void setKey_Font_Titulo(String Key_Font_Titulo_) {
        Key_Font_Titulo = Key_Font_Titulo_;
    }


    /*Gestionar KEY_Font_Button*/
    public static String getKey_Font_Button() {
        return Key_Font_Button;
    }
    public static void setKey_Font_Button(String Key_Font_Button_) {
        Key_Font_Button = Key_Font_Button_;
    }


    /*Gestionar KEY_Imagen_Button*/
    public static String getKey_Imagen_Button() {
        return Key_Imagen_Button;
    }
    ////nueva imagen  para los botones seleccionados
    public static void setKey_Imagen_Button_foco(String Key_Imagen_Button_foco_) {
        Key_Imagen_Button_foco = Key_Imagen_Button_foco_;
    }
    public static String getKey_Imagen_Button_foco() {
        return Key_Imagen_Button_foco;
    }

    public static void setKey_Imagen_Button(String Key_Imagen_Button_) {
        Key_Imagen_Button = Key_Imagen_Button_;
    }


    /*Gestionar KEY_Imagen_Logo*/
    public static String getKey_Imagen_Logo() {
        return Key_Imagen_Logo;
    }
    public static void setKey_Imagen_Logo(String Key_Imagen_Logo_) {
        Key_Imagen_Logo = Key_Imagen_Logo_;
    }


    /*Gestionar Alto_Fondo_Botones*/
    //get total botones
    public static double getAlto_Fondo_Botones() {
        // Zone fraction of the background height, minus that zone's share of the double border
        // (fraction over interior sum), plus the whole extra height. Example: 228 -
        // (0.19/0.29)*100 ≈ 162.5, then + 228 ≈ 390.5. The fraction counts once here, not per
        // button.
        double alto  = (Alto_Fondo_Botones*Tamanio_Total_Fondo) - (Alto_Fondo_Botones/Tamanio_Suma_Interior)*Margen_Borde_Size;
        return Tamanio_aniadido+alto;
    }
    public static void setAlto_Fondo_Botones(double Alto_Fondo_Botones_) {
        // Stored only; the derived sizes change only when init runs again.
        Alto_Fondo_Botones = Alto_Fondo_Botones_;
    }

    //get un boton
    public static double getAlto_Fondo_Boton() {
        // Height of one button: the border share is split by the number of buttons, then the
        // Alto_Margen_Alto_Botones fraction (default 0.20) is taken off. Example with two buttons:
        // 228 - 0.655*50 ≈ 195.2, times 0.8 ≈ 156.2.
        double alto  = (Alto_Fondo_Botones*Tamanio_Total_Fondo) - (Alto_Fondo_Botones/Tamanio_Suma_Interior)*(Margen_Borde_Size/Botones.size());
        return alto - (Alto_Margen_Alto_Botones*alto);
    }
    public static void setAlto_Fondo_Boton(double Alto_Fondo_Botones_) {
        Alto_Fondo_Botones = Alto_Fondo_Botones_;
    }

    public static double getAlto_Fondo_Message() {
        // Same proportional border split as the title; with the default message fraction 0 it
        // returns 0.
        double alto  = (Alto_Fondo_Message*Tamanio_Total_Fondo) - (Alto_Fondo_Message/Tamanio_Suma_Interior)*Margen_Borde_Size;
        return  alto;

    }


    /*set y ger altura sumplamentaria de los botones*/
    public static void setAlto_Margen_Mensaje_Botones(double Alto_Margen_Mensaje_Botones_){
        Alto_Margen_Alto_Botones=Alto_Margen_Mensaje_Botones_;
    }
    public static double getAlto_Margen_Mensaje_Botones(){
        // The gap fraction applied to the button zone before the extra height is added: 0.20*162.5
        // = 32.5 in the example. Unlike the single-button height, the border share here is not
        // divided by the button count.
        return Alto_Margen_Alto_Botones*((Alto_Fondo_Botones*Tamanio_Total_Fondo) - (Alto_Fondo_Botones/Tamanio_Suma_Interior)*Margen_Borde_Size);
    }


    public static void setAlto_Fondo_Message(double Alto_Fondo_Message_) {
        Alto_Fondo_Message = Alto_Fondo_Message_;
    }


    /*Gestionar Alto_Fondo_Titulo*/
    public static double getAlto_Fondo_Titulo() {
        // Example: 0.1*1200 - (0.1/0.29)*100 ≈ 85.5.
        double alto  = (Alto_Fondo_Titulo*Tamanio_Total_Fondo) - (Alto_Fondo_Titulo/Tamanio_Suma_Interior)*Margen_Borde_Size;
        return  alto;
    }
    public static void setAlto_Fondo_Titulo(double Alto_Fondo_Titulo_) {
        Alto_Fondo_Titulo = Alto_Fondo_Titulo_;
    }


    /*Gestionar Botones*/
    public static void setBotones(TreeMap<String, String> Botones_) {
        Botones = Botones_;
    }
    public static TreeMap<String, String> getBotones() {
        return Botones;
    }
    public static String  Obtener_Boton(String key) {
        String  retorno=null;
        // Returns null when the map is empty or lacks the key. The map itself must already be set
        // through init, the constructor or setBotones.
        if(!Botones.isEmpty()){
            if(Botones.containsKey(key)){
                retorno= Botones.get(key);
            }
        }
        return retorno;
    }


    /*Gestionar LOGO_SUPERIOR*/
    public static double getAlto_Fondo_Logo_Superior() {
        // Computed directly from the fractions and device width rather than from init's results,
        // so only the context is needed.
        return (Alto_Fondo_Logo_Superior * (Alto_Fondo_Background*Utils.getWidthDevice(context)));
    }
    public static void setAlto_Fondo_Logo_Superior(double Alto_Fondo_Logo_Superior_) {
        Alto_Fondo_Logo_Superior = Alto_Fondo_Logo_Superior_;
    }


    /*Gestionar Logo_Inferior*/
    public static double getAlto_Fondo_Logo_Inferior() {
        return (Alto_Fondo_Logo_Inferior*(Alto_Fondo_Background*Utils.getWidthDevice(context)));
    }
    public static void setAlto_Fondo_Logo_Inferior_(double Alto_Fondo_Logo_Inferior_) {
        Alto_Fondo_Logo_Inferior = Alto_Fondo_Logo_Inferior_;
    }


    /*Gestionar Margenes Entre Botones*/
    public static double getMargen_Entre_Botones() {
        return Margen_Entre_Botones;
    }
    public static void setMargen_Entre_Botones(double Margen_Entre_Botones_) {
        Margen_Entre_Botones = Margen_Entre_Botones_;
    }


    // Gestionar Margenes Laterales de los Botones
    public static double getMargen_Laterales_Botones() {
        // Fraction of the device width; the default 0 gives no side margin.
        return Margen_Laterales_Botones*Utils.getWidthDevice(context);
    }
    public static void Margen_Laterales_Botones_(double Margen_Laterales_Botones_) {
        Margen_Laterales_Botones = Margen_Laterales_Botones_;
    }


    /*Gestionar ANCHOR BORDES POPUP*/
    public static double getMargen_Borde() {
        // Single border in pixels; init stores twice this value as Margen_Borde_Size.
        return Margen_Borde*Utils.getWidthDevice(context);
    }
    public static void setMargen_Borde(double Margen_Borde_) {
        Margen_Borde = Margen_Borde_;
    }


    /*Gestionar contexto*/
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

    /*Gestionar ANCHO de los boones*/
    public static double getAnchoBoton(){
        // Background width minus a border and a side margin on each side. Example: 1000 -
        // (0.05*2*1000 + 0) = 900.
        double resta_1= (((Margen_Borde*2)*Utils.getWidthDevice(context))+(getMargen_Laterales_Botones()*2));
        double resta_2= (getAncho_Fondo_Background())-resta_1;
        return resta_2;
    }

}
