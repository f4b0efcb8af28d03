package smart.norbetia.alertas;

import android.content.Context;

import java.util.TreeMap;

import smart.norbetia.lib.Utils;

/**
 * Options popup layout held in static fields shared by all callers. init must run after any change
 * to the height fractions or buttons, because the element getters read sizes it computes.
 */
public class Clase_Configuracion_Alertas_Options {

    //Ancho de todo el popup en %
    private static double Ancho_Fondo_Background = 0.9;
    //Alto del todo el popup en %
    private static double Alto_Fondo_Background = Ancho_Fondo_Background * 1.1;
    //Altos del mensaje y los botones en %
    private static double Alto_Fondo_Botones = 0.19;
    private static double Alto_Fondo_Message = 0.25;
    private static double Alto_Fondo_Titulo = 0.16;
    //Altos del logo superior e inferior en %
    private static double Alto_Fondo_Logo_Superior_Fijo = 0.2;
    private static double Alto_Fondo_Logo_Inferior_Fijo = 0.0;
    private static double Alto_Fondo_Logo_Superior = 0.2;
    private static double Alto_Fondo_Logo_Inferior = 0.0;
    /*cuanto elevamos los botones respecto a lo altos_ botones -
      esto ve porque no se sabe con cuanto % estamos respecto
      a lo que definimos como alto_ de pantalla, ya que es automatico
      dependiendo de la cantidad de botones que se envien*/
    private static double Alto_Margen_Alto_Botones = 0.2;
    // Margen entre el borde del popup y el contenido
    private static double Margen_Borde = 0.03;
    //Margen entre los botones - el valor entre los mismos botones
    private static double Margen_Entre_Botones = 0.1;
    //Margen que dejamos a los laterales para los botones del Alert.
    private static double Margen_Laterales_Botones = 0.0;
    //Tipo de animacion
    private static int Tipo_Animacion = Tipos_Animaciones_Dialog.ANIMATION_TIPO_ZOOM_COLAPSE;
    //Imagen que se utiliza cono fondo para todo el Alert.
    private static String Key_Imagen_Background = "POPUP_BACKGROUND_IMAGE";
    //Tipo de letra que se asigna al mensaje y al titulo del popup
    private static String Key_Font_Mensaje = "POPUP_BODY_FONT";
    private static String Key_Font_Titulo = "POPUP_TITLE_FONT";
    //Tipo de letra y el fondo que se le asigna a los botones
    private static String Key_Font_Button = "POPUP_OK_BUTTON_FONT";
    private static String Key_Imagen_Button = "POPUP_OK_BUTTON_IMAGE";
    private static String Key_Imagen_Button_foco = "POPUP_OK_BUTTON_SELECTED_IMAGE";
    //Logo 0
    private static String Key_Imagen_Logo = "NAVIGATION_SEARCH";
    //Tamanio extra del margen mas el que aniadimos por los botones.
    private static double Margen_Borde_Size = 0.0;
    //Suma del tamanio teniendo en cuenta el aniadido de capacidad por botones de mas.
    private static double Tamanio_Suma_Interior = 0.0;
    /*Altura Inicial de la alerta teniendo en cuenta los botones_ - title_ - Mensaje
     y el aniadido que dejamos._ dependiendo de este y la altura_da valor a TamanioAltoAlertaSumado.*/
    private static double Tamanio_Total_Alerta_Con_Bordes = 0.0;
    private static double Tamanio_Total_Fondo = 0.0;
    //si es verdadero se coloca el logo en el frontal sino el el fondo.
    private static boolean Logo_Superior_Front = true;
    private static boolean Logo_Inferior_Front = false;
    //tamanio aniadido dependiendo de la altura del dispositivo.
    private static double Tamanio_aniadido = 0.0;
    //tamanio aniadido sin el extra en el alto.
    private static double Tamanio_aniadido_sin_extra = 0.0;

    //Botones del popup: clave y texto de cada uno
    private static TreeMap<String, String> Botones;
    //Almacena el contexto desde donde se lanza el popup;
    private static Context context;

    /**
     * Assigns all shared statics, including context and buttons, but does not run the size
     * computation in init.
     */
    public Clase_Configuracion_Alertas_Options(double Ancho_Fondo_Background_,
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
                                               Context context_) {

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


    //Si no utilizas el contructor siempre
    //der hacer un init o en el edit esta parrafada de cosas que hago
    //al inicio.

    public static void init(Context context_, TreeMap<String, String> Botones_) {

        //Si se confonde con el contexto el resto no funciona_ entonces definisco primero esto se utiliza
        //en casi todas las funciones el resto_ se mantiene igual.
        context = context_;
        Botones = Botones_;

        double TamanioAltoAlertaInicial;
        //Alto de la Alerta - inicial con respecto al tamanio del dispositivo.
        TamanioAltoAlertaInicial = Alto_Fondo_Background * Utils.getWidthDevice(context);
        //Altura de los botones, titulo_ mensaje y los tamanio de los logos.
        double alto_botones;
        // Button height grows with the number of buttons; a null map throws here.
        alto_botones = (Alto_Fondo_Botones) * (Botones.size()) * (TamanioAltoAlertaInicial);
        double alto_titulo;
        alto_titulo = (Alto_Fondo_Titulo) * (TamanioAltoAlertaInicial);
        double alto_mensaje;
        alto_mensaje = (Alto_Fondo_Message) * (TamanioAltoAlertaInicial);
        //tamanio de los logos.
        double alto_logo_superior;
        // The fixed logo fractions are used here, not the ones set by setAlto_Fondo_Logo_Superior.
        alto_logo_superior = (Alto_Fondo_Logo_Superior_Fijo) * (TamanioAltoAlertaInicial);
        double alto_logo_inferior;
        alto_logo_inferior = (Alto_Fondo_Logo_Inferior_Fijo) * (TamanioAltoAlertaInicial);
        //suma de todos los tamanios.
        double sumaTotal;
        sumaTotal = (alto_botones + alto_titulo + alto_mensaje + alto_logo_superior + alto_logo_inferior);

        //si la suma es mayor al 90% del tamanio del dispositivo si se aniade
        //a la altura del fondo y se expande la altura total usada hasta el 100% del contenido.
        if (sumaTotal > (0.9 * (Utils.getHeightDevice(context)))) {

            //establezco el 90% como absoluto en este caso_, ya que el fondo es por defecto un 10% mas grande.
            Tamanio_aniadido = ((0.9 * (Utils.getHeightDevice(context)))) - (TamanioAltoAlertaInicial);
            Tamanio_aniadido_sin_extra = Tamanio_aniadido;

            //ahora aniado un el resto del % para que se vea entero en la pantalla
            //tambien se aplica al fondo, ya que será el que ocupe todo el aniadido.
            //Se resta al 100% del contenido la suma de todo las % de tamanios y se
            //aniade al tamanio aniadido para su posterior uso.
            double margen_extra;
            margen_extra = 1 - (Alto_Fondo_Botones + Alto_Fondo_Message + Alto_Fondo_Titulo + Alto_Fondo_Logo_Superior_Fijo + Alto_Fondo_Logo_Inferior_Fijo);
            // The unused share of the fractions is added in device-width pixels. With defaults, 1
            // - (0.19+0.25+0.16+0.2+0) = 0.2, which adds 216 px at 1080 wide.
            Tamanio_aniadido += Utils.getWidthDevice(context) * (margen_extra);

            //aniado un tamanio extra de margen por
            //los altos del borde partiendo de tamanio de los elementos
            Margen_Borde_Size = Margen_Borde * 2 * Utils.getWidthDevice(context);

            Tamanio_Total_Fondo = Alto_Fondo_Background * Utils.getWidthDevice(context);

            //altura total de la capa a añadido por elementos de mas. cambia si se ha añadido.
            Tamanio_Total_Alerta_Con_Bordes = Alto_Fondo_Background * Utils.getWidthDevice(context) * (Alto_Fondo_Botones + Alto_Fondo_Message + Alto_Fondo_Titulo) + Tamanio_aniadido;

            //calculo de las alturas de los elementos internos en los logos por propiocion a la suma de
            //estos elementos.
            Tamanio_Suma_Interior = (Alto_Fondo_Botones + Alto_Fondo_Message + Alto_Fondo_Titulo);

        } else {
            //si no se aniade la capa del contenido,
            //lo que hacemos es aniadido_ hasta el siguiente elemento del contenido,
            //por ejemplo si hemos puesto 60% mensaje + 4% margen
            //sumara al mensaje 36% y ya entraria un el boton aniadiendo asi el titulo_.
            //esto se hace primero sumando todos los altos_, quitando esto al total y lo que
            //sube se aniade a Tamanio_aniadido.
            Tamanio_aniadido = (sumaTotal - (TamanioAltoAlertaInicial));

            Tamanio_aniadido_sin_extra = Tamanio_aniadido;

            //calculo del margen extra en el Alto en % para
            //añadir el resto para completar el al 100%.
            double margen_extra;
            margen_extra = 1 - (Alto_Fondo_Botones + Alto_Fondo_Message + Alto_Fondo_Titulo + Alto_Fondo_Logo_Superior_Fijo + Alto_Fondo_Logo_Inferior_Fijo);

            //se aniade la altura del logo superior
            Tamanio_aniadido = (Tamanio_aniadido + (alto_logo_superior));

            //aniado un tamanio extra de margen por
            //los altos del borde partiendo de tamanio de los elementos
            Margen_Borde_Size = Margen_Borde * 2 * Utils.getWidthDevice(context);

            Tamanio_Total_Fondo = Alto_Fondo_Background * Utils.getWidthDevice(context);

            //altura total de la capa a añadido por elementos de mas. cambia si se ha añadido.
            Tamanio_Total_Alerta_Con_Bordes = Alto_Fondo_Background * Utils.getWidthDevice(context) * (Alto_Fondo_Botones + Alto_Fondo_Message + Alto_Fondo_Titulo) + Tamanio_aniadido;

            //calculo de las alturas de los elementos internos en los logos por propiocion a la suma de
            //estos elementos.
            Tamanio_Suma_Interior = (Alto_Fondo_Botones + Alto_Fondo_Message + Alto_Fondo_Titulo);
        }
    }

    /**
     * Valid only after init; before that it returns 0.
     */
    public static int getTamanio_Total_Alerta_Con_Bordes() {
        return (int) (Tamanio_Total_Alerta_Con_Bordes);
    }

    /* Gestion de Ancho_ Alto del Popup*/
    public static int getAncho_Fondo_Background() {
        return (int) (Ancho_Fondo_Background * Utils.getWidthDevice(context));
    }

    public static void setAncho_Fondo_Background(double Ancho_Fondo_Background_) {
        Ancho_Fondo_Background = Ancho_Fondo_Background_;
    }

    public static int getAlto_Fondo_Background() {
        //altura total dependiendo del añadido.
        return (int) ((Tamanio_Total_Fondo + Tamanio_aniadido_sin_extra));
    }

    public static void setAlto_Fondo_Background(double Alto_Fondo_Background_) {
        Alto_Fondo_Background = Alto_Fondo_Background_;
    }


    /*Gestion Tipo de Animacion*/
    public static int getTipoAnimacion(Context context) {
        return Tipo_Animacion;
    }

    public static void setTipoAnimacion(int Tipo_Animacion_) {
        Tipo_Animacion = Tipo_Animacion_;
    }

    /*Gestion Tipo de imagenes y fuentes del popup*/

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

    /*Gestion de los altos de elementos.*/
    // retorno el alto sin incluir el margen y la distribuyo.
    public static double getAlto_Fondo_Botones() {
        //calculo del alto para la capa dentro del fondo.
        double alto;
        // Each element gets a share of the border in proportion to its fraction of the interior
        // sum. The whole added height is then given to the button layer.
        alto = Alto_Fondo_Botones * Tamanio_Total_Fondo - ((Alto_Fondo_Botones / Tamanio_Suma_Interior) * (Margen_Borde_Size));
        //devuelvo la altura de el boton sumado con el añadido.
        return alto + (Tamanio_aniadido);
    }

    public static void setAlto_Fondo_Botones(double Alto_Fondo_Botones_) {
        Alto_Fondo_Botones = Alto_Fondo_Botones_;
    }


    /*Gestion de la altura de los botones sin margen y la distribuyo.*/
    public static double getAlto_Fondo_Boton() {
        //calculo del alto para la capa dentro del fondo.
        double alto;
        // Here the border share is divided by the button count; an empty map divides by zero and
        // gives infinity or NaN. The button's own top margin fraction is then removed.
        alto = Alto_Fondo_Botones * Tamanio_Total_Fondo - ((Alto_Fondo_Botones / Tamanio_Suma_Interior) * ((Margen_Borde_Size / Botones.size())));
        //devuelvo la altura del boton restando el margen alto de los botones.
        return alto - (Alto_Margen_Alto_Botones * (alto));
    }


    public static void setAlto_Fondo_Boton(double Alto_Fondo_Botones_) {
        Alto_Fondo_Botones = Alto_Fondo_Botones_;
    }


    /*Gestion de la altura de los mensajes sin margen y la distribuyo.*/
    public static double getAlto_Fondo_Message() {
        //calculo del alto para la capa dentro del fondo.
        double alto;
        alto = Alto_Fondo_Message * Tamanio_Total_Fondo - ((Alto_Fondo_Message / Tamanio_Suma_Interior) * (Margen_Borde_Size));
        return alto;
    }


    public static void setAlto_Margen_Mensaje_Botones(double Alto_Margen_Mensaje_Botones_) {
        Alto_Margen_Alto_Botones = Alto_Margen_Mensaje_Botones_;
    }

    //Margen real: el alto de la capa de botones multiplicado por el porcentaje de margen.
    public static double getAlto_Margen_Mensaje_Botones() {
        // Matches the button layer height without the added height, times the margin fraction.
        return (Alto_Margen_Alto_Botones * ((Alto_Fondo_Botones * Tamanio_Total_Fondo - ((Alto_Fondo_Botones / Tamanio_Suma_Interior) * (Margen_Borde_Size)))));
    }

    public static void setAlto_Fondo_Message(double Alto_Fondo_Message_) {
        Alto_Fondo_Message = Alto_Fondo_Message_;
    }

    /*Gestion de la altura del Titulo sin margen y la distribuyo.*/
    public static double getAlto_Fondo_Titulo() {
        //calculo del alto para la capa dentro del fondo.
        double alto;
        alto = Alto_Fondo_Titulo * Tamanio_Total_Fondo - ((Alto_Fondo_Titulo / Tamanio_Suma_Interior) * (Margen_Borde_Size));
        return alto;
    }

    public static void setAlto_Fondo_Titulo(double Alto_Fondo_Titulo_) {
        Alto_Fondo_Titulo = Alto_Fondo_Titulo_;
    }

    /*Gestion de los botones: clave y texto de cada uno*/
    public static void setBotones(TreeMap<String, String> Botones_) {
        Botones = Botones_;
    }

    public static TreeMap<String, String> getBotones() {
        return Botones;
    }

    //Obtener un boton una key concreta.
    public static String Obtener_Boton(String key) {
        String value;
        value = null;
        // Returns null when the key is absent.
        if (!Botones.isEmpty() && Botones.containsKey(key)) {
            value = Botones.get(key);
        }
        return value;
    }


    /*Gestion de los altos de los logos*/
    public static double getAlto_Fondo_Logo_Superior() {
        // Scaled by the current background fraction times width, not by the layout computed in
        // init.
        return Alto_Fondo_Logo_Superior * (Alto_Fondo_Background * Utils.getWidthDevice(context));
    }

    public static void setAlto_Fondo_Logo_Superior(double Alto_Fondo_Logo_Superior_) {
        Alto_Fondo_Logo_Superior = Alto_Fondo_Logo_Superior_;
    }

    public static double getAlto_Fondo_Logo_Inferior() {
        return Alto_Fondo_Logo_Inferior * (Alto_Fondo_Background * Utils.getWidthDevice(context));
    }

    public static void setAlto_Fondo_Logo_Inferior_(double Alto_Fondo_Logo_Inferior_) {
        Alto_Fondo_Logo_Inferior = Alto_Fondo_Logo_Inferior_;
    }


    /*Gestion de los margenes entre los botones y los laterales.*/
    public static double getMargen_Entre_Botones() {
        return Margen_Entre_Botones;
    }

    public static void setMargen_Entre_Botones(double Margen_Entre_B) {
        Margen_Entre_Botones = Margen_Entre_B;
    }

    public static double getMargen_Laterales_Botones() {
        // Fraction of device width, not of popup width.
        return Margen_Laterales_Botones * Utils.getWidthDevice(context);
    }

    public static void Margen_Laterales_Botones_(double Margen_Laterales_B) {
        Margen_Laterales_Botones = Margen_Laterales_B;
    }

    /**
     * Unlike the loading popup class, this margin is a fraction of device width.
     */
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

    /*Funcion para decidir si el logo superior es frontal o trasero*/
    public static boolean getLogo_Superior_Front() {
        return Logo_Superior_Front;
    }

    public static void setLogo_Superior_Front(boolean Logo_Superior_Front_) {
        Logo_Superior_Front = Logo_Superior_Front_;
    }

    /*Funcion para decidir si el logo inferior es frontal o trasero*/
    public static boolean getLogo_Inferior_Front() {
        return Logo_Inferior_Front;
    }

    public static void setLogo_Inferior_Front(boolean Logo_Inferior_Front_) {
        Logo_Inferior_Front = Logo_Inferior_Front_;
    }

    //Obtenemos el ancho de un boton.
    public static double getAnchoBoton() {
        double resta_1;
        // Borders and side margins are subtracted on both sides of the popup width. With defaults
        // on 1080 px this gives 972 - 64.8 = 907.2.
        resta_1 = (Margen_Borde * 2) * Utils.getWidthDevice(context) + getMargen_Laterales_Botones() * 2;
        return getAncho_Fondo_Background() - resta_1;
    }
}
