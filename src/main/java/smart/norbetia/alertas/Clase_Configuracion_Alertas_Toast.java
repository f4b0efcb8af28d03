/*
 * Holds the settings of a toast-style popup in static fields shared by all callers: width, height
 * and title fractions, a border fraction, font and image keys, and an animation type. The
 * constructor overwrites those statics, and init only stores the context the size getters need to
 * read device dimensions through Utils. The getters convert fractions to pixels on each call and
 * cache nothing.
 */
package smart.norbetia.alertas;

import android.content.Context;
import android.view.ViewGroup;

import smart.norbetia.lib.Utils;

@SuppressWarnings({"FieldCanBeLocal", "ConstantConditions"})
public class Clase_Configuracion_Alertas_Toast {

    //Propiedades de la clase
    private static double Ancho_Fondo_Background = 0.8;
    // Evaluated once at class load: 0.8*1.2 = 0.96 of the device width by default.
    private static double Alto_Fondo_Background = Ancho_Fondo_Background * 1.2;
    private static double Alto_Fondo_Titulo = 0.09;
    private static double Margen_Borde = 0.03;
    private static int Tipo_Animacion = Tipos_Animaciones_Dialog.ANIMATION_TIPO_BOUNCE;
    private static String Key_Imagen_Background = "POPUP_BACKGROUND_IMAGE";
    private static String Key_Font_Mensaje = "POPUP_BODY_FONT";
    private static String Key_Font_Titulo = "POPUP_TITLE_FONT";

    //fijar contexto
    private static Context context;

    public Clase_Configuracion_Alertas_Toast (
            double Ancho_Fondo_Background_,
            double Alto_Fondo_Background_,
            double Alto_Fondo_Titulo_,
            double Margen_Borde_,
            String Key_Imagen_Background_,
            String Key_Font_Mensaje_,
            String Key_Font_Titulo_,
            int Tipo_Animacion_) {
        //Fijar la configuracion del toast
        Ancho_Fondo_Background=Ancho_Fondo_Background_;
        // Each assignment is to a static field, so it replaces the settings for every user; the
        // context is left to init.
        Alto_Fondo_Background=Alto_Fondo_Background_;
        Alto_Fondo_Titulo=Alto_Fondo_Titulo_;
        Margen_Borde=Margen_Borde_;
        Key_Imagen_Background=Key_Imagen_Background_;
        Key_Font_Mensaje=Key_Font_Mensaje_;
        Key_Font_Titulo=Key_Font_Titulo_;
        Tipo_Animacion=Tipo_Animacion_;
    }

    public static void init (Context context_){
        //SetContext
        context=context_;
    }

    /*Gestionar Ancho_Fondo_Background*/
    public static int getAncho_Fondo_Background() {
        return  (int) (Ancho_Fondo_Background*Utils.getWidthDevice(context));
    }
    public static void setAncho_Fondo_Background(double Ancho_Fondo_Background_) {
        Ancho_Fondo_Background = Ancho_Fondo_Background_;
    }


    /*Gestionar Alto_Fondo_Background*/
    public static int getAlto_Fondo_Background() {
        // Height also scales from the device width: 0.96*1000 = 960 with the defaults on a
        // 1000-pixel-wide screen.
        return  (int) (Alto_Fondo_Background*Utils.getWidthDevice(context));
    }
    public static void setAlto_Fondo_Background(double Alto_Fondo_Background_) {
        Alto_Fondo_Background = Alto_Fondo_Background_;
    }


    /*Gestionar Alto_Fondo_Titulo*/
    public static int getAlto_Fondo_Titulo() {
        // The fraction doubles as a flag. When it equals ViewGroup.LayoutParams.WRAP_CONTENT it is
        // returned unchanged so the view wraps its content; otherwise it is a share of the screen
        // height, e.g. 0.09*2000 = 180.
        if(Alto_Fondo_Titulo==ViewGroup.LayoutParams.WRAP_CONTENT){
            return  (int) Alto_Fondo_Titulo;
        }else{
            return  (int) (Alto_Fondo_Titulo*Utils.getHeightDevice(context));
        }
    }
    public static void setAlto_Fondo_Titulo(double Alto_Fondo_Titulo_) {
        Alto_Fondo_Titulo = Alto_Fondo_Titulo_;
    }


    /*Gestionar ANCHOR BORDES POPUP*/
    public static double getMargen_Borde() {
        // The border is a fraction of the popup height rather than of the screen: 0.03*960 = 28.8
        // with the defaults.
        return Margen_Borde * (Alto_Fondo_Background*Utils.getWidthDevice(context));
    }
    public static void setMargen_Borde(double Margen_Borde_) {
        Margen_Borde = Margen_Borde_;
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


    /*Gestionar contexto*/
    public static Context getcontext() {
        return context;
    }
    public static void setcontext(Context context_) {
        context = context_;
    }


    /*Gestionar TIPO_ANIMACION*/
    public static int getTipoAnimacion(Context context) {
        // The Context parameter is not read.
        return Tipo_Animacion;
    }
    public static void setTipoAnimacion(int Tipo_Animacion_) {
        Tipo_Animacion = Tipo_Animacion_;
    }

}
