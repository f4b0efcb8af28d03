package smart.norbetia.alertas;

import android.content.Context;

import smart.norbetia.lib.Utils;

/**
 * Popup layout settings held in static fields, so every instance and every static call share one
 * configuration. Fractions are scaled to pixels by the device size read through the stored
 * context.
 */
public class Clase_Configuracion_Alertas_Loading_Text {

    //Ancho de todo el popup en %
    private static double Ancho_Fondo_Background = 0.8;
    //Alto del todo el popup en %
    private static double Alto_Fondo_Background = Ancho_Fondo_Background * 1.2;
    //Altos del mensaje y el titulo en %
    private static double Alto_Fondo_Titulo = 0.07;
    // Margen entre el borde del popup y el contenido
    private static double Margen_Borde = 0.03;
    //Tipo de animacion
    private static int Tipo_Animacion = Tipos_Animaciones_Dialog.ANIMATION_TIPO_HOLD;
    //Imagen que se utiliza cono fondo para todo el Alert.
    private static String Key_Imagen_Background = "POPUP_BACKGROUND_IMAGE";
    //Tipo de letra que se asigna al mensaje y al titulo del popup
    private static String Key_Font_Mensaje = "POPUP_BODY_FONT";
    private static String Key_Font_Titulo = "POPUP_TITLE_FONT";
    //Almacena el contexto desde donde se lanza el popup;
    private static Context context;


    /**
     * Overwrites the shared static fields, so building a second instance replaces the settings for
     * all callers. The context is not set here; init must still be called.
     */
    public Clase_Configuracion_Alertas_Loading_Text(double Ancho_Fondo_Background_,
                                                    double Alto_Fondo_Background_,
                                                    double Alto_Fondo_Titulo_,
                                                    double Margen_Borde_,
                                                    String Key_Imagen_Background_,
                                                    String Key_Font_Mensaje_,
                                                    String Key_Font_Titulo_,
                                                    int Tipo_Animacion_) {

        Ancho_Fondo_Background = Ancho_Fondo_Background_;
        Alto_Fondo_Background = Alto_Fondo_Background_;
        Alto_Fondo_Titulo = Alto_Fondo_Titulo_;
        Margen_Borde = Margen_Borde_;
        Key_Imagen_Background = Key_Imagen_Background_;
        Key_Font_Mensaje = Key_Font_Mensaje_;
        Key_Font_Titulo = Key_Font_Titulo_;
        Tipo_Animacion = Tipo_Animacion_;
    }


    //Siempre es necesario antes de cualquier edicion usarlo.
    public static void init(Context context_) {
        // The pixel getters read the device size through this context, so it must be set before
        // any getter that scales a fraction.
        context = context_;
    }

    /* Gestion de Ancho Alto del Popup*/
    public static int getAncho_Fondo_Background() {
        // Fraction of device width, truncated to int. With 0.8 on a 1080 px wide device this gives
        // 864.
        return (int) (Ancho_Fondo_Background * Utils.getWidthDevice(context));
    }

    public static void setAncho_Fondo_Background(double Ancho_Fondo_Background_) {
        Ancho_Fondo_Background = Ancho_Fondo_Background_;
    }

    /**
     * The height is also scaled by device width, not height, so the popup keeps its aspect ratio.
     * With the default 0.96 on 1080 px this gives 1036.
     */
    public static int getAlto_Fondo_Background() {
        return (int) (Alto_Fondo_Background * Utils.getWidthDevice(context));
    }

    public static void setAlto_Fondo_Background(double Alto_Fondo_Background_) {
        Alto_Fondo_Background = Alto_Fondo_Background_;
    }

    public static int getAlto_Fondo_Titulo() {
        // -2 is passed through unscaled as a plain int instead of a fraction. Any other value is a
        // fraction of device height, e.g. 0.07 on 1920 px gives 134.
        if (Alto_Fondo_Titulo == -2) {
            return (int) Alto_Fondo_Titulo;
        } else {
            return (int) (Alto_Fondo_Titulo * Utils.getHeightDevice(context));
        }
    }

    public static void setAlto_Fondo_Titulo(double Alto_Fondo_Titulo_) {
        Alto_Fondo_Titulo = Alto_Fondo_Titulo_;
    }

    public static double getMargen_Borde() {
        // The margin is a fraction of the popup's own height in pixels, not of the screen. With
        // 0.03 and 0.96 on 1080 px this gives about 31.1.
        return Margen_Borde * (Alto_Fondo_Background * Utils.getWidthDevice(context));
    }

    public static void setMargen_Borde(double Margen_Borde_) {
        Margen_Borde = Margen_Borde_;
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

    public static Context getcontext() {
        return context;
    }

    public static void setcontext(Context context_) {
        context = context_;
    }


    /*Gestion Tipo de Animacion*/
    public static int getTipoAnimacion(Context context) {
        // The context argument is ignored.
        return Tipo_Animacion;
    }

    public static void setTipoAnimacion(int Tipo_Animacion_) {
        Tipo_Animacion = Tipo_Animacion_;
    }


}
