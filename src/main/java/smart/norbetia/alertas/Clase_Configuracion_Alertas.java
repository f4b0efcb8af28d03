/*
 * Holds the layout and style settings of an alert dialog in static fields shared by every caller:
 * size fractions, string keys for fonts and images, an animation type, logo flags and a map of
 * buttons. init chooses the background width by template orientation, stores the context and
 * buttons, and precomputes the pixel sizes that the height getters read, so init must run before
 * those getters and again after a height fraction changes. The size getters turn fractions into
 * pixels by multiplying by the device width, heights included, and getAnchoBoton splits the
 * background width among one or two buttons.
 */
package smart.norbetia.alertas;

import android.content.Context;
import android.util.Log;

import java.util.TreeMap;

import smart.norbetia.lib.Utils;
import smart.norbetia.templates.TemplateType;

public class Clase_Configuracion_Alertas {
    /**
     * Background width as a fraction of the device width; init overwrites it with 0.9 or 0.6
     * depending on the template.
     */
    private static double Ancho_Fondo_Background = 0.9;
    /**
     * Height is also a fraction of the device width, not of its height: by default 0.9 × 1.2 =
     * 1.08 of the width.
     */
    private static double Alto_Fondo_Background = Ancho_Fondo_Background * 1.2;
    /**
     * Shares of the background height given to the buttons, message and title sections; with these
     * defaults they add up to 0.15 + 0.47 + 0.15 = 0.77, the sum init stores in
     * Tamanio_Suma_Interior.
     */
    private static double Alto_Fondo_Botones = 0.15;
    private static double Alto_Fondo_Message = 0.47;
    private static double Alto_Fondo_Titulo = 0.15;
    /**
     * Logo heights are plain shares of the background height and, unlike the three sections, take
     * no part of the border margin.
     */
    private static double Alto_Fondo_Logo_Superior = 0.2;
    private static double Alto_Fondo_Logo_Inferior = 0.2;
    /**
     * Share of the message height set aside as the gap under it: getAlto_Fondo_Message subtracts
     * it and getAlto_Margen_Mensaje_Botones returns it, so the two add back up to the message's
     * raw share.
     */
    private static double Alto_Margen_Mensaje_Botones = 0.06;
    private static double Margen_Borde = 0.03; //Represento el espacio entre los botones y el borde del fondo
    private static double Margen_Entre_Botones = 0.03; //Represento el espacio entre los botones
    private static double Margen_Laterales_Botones = 0.0; //Representa el espacio lateral del boton
    private static int Tipo_Animacion = Tipos_Animaciones_Dialog.ANIMATION_TIPO_ZOOM_COLAPSE;
    private static String Key_Imagen_Background = "POPUP_BACKGROUND_IMAGE";
    private static String Key_Font_Mensaje = "POPUP_BODY_FONT";
    private static String Key_Font_Titulo = "POPUP_TITLE_FONT";
    private static String Key_Font_Button_OK = "POPUP_OK_BUTTON_FONT";
    private static String Key_Font_Button_YES = "POPUP_YES_BUTTON_FONT";
    private static String Key_Font_Button_NO = "POPUP_NO_BUTTON_FONT";
    private static String Key_Font_Button_OK_Foco = "POPUP_OK_BUTTON_SELECTED_FONT";
    private static String Key_Font_Button_YES_Foco = "POPUP_YES_BUTTON_SELECTED_FONT";
    private static String Key_Font_Button_NO_Foco = "POPUP_NO_BUTTON_SELECTED_FONT";
    private static String Key_Imagen_Button_OK = "POPUP_OK_BUTTON_IMAGE";
    private static String Key_Imagen_Button_YES = "POPUP_YES_BUTTON_IMAGE";
    private static String Key_Imagen_Button_NO = "POPUP_NO_BUTTON_IMAGE";
    private static String Key_Imagen_Button_foco_OK = "POPUP_OK_BUTTON_SELECTED_IMAGE";
    private static String Key_Imagen_Button_foco_YES = "POPUP_YES_BUTTON_SELECTED_IMAGE";
    private static String Key_Imagen_Button_foco_NO = "POPUP_NO_BUTTON_SELECTED_IMAGE";
    private static String Key_Imagen_Logo = "NAVIGATION_SEARCH";
    /**
     * Derived pixel values written only by init; until it runs they stay 0.0, and the height
     * getters, which divide by Tamanio_Suma_Interior, then yield NaN.
     */
    private static double Margen_Borde_Size = 0.0;
    private static double Tamanio_Suma_Interior = 0.0;
    private static double Tamanio_Total_Alerta_Con_Bordes = 0.0;
    private static double Tamanio_Total_Fondo = 0.0;
    private static boolean Logo_Superior_Front = false;
    private static boolean Logo_Inferior_Front = false;
    /**
     * Button entries keyed by string; getAnchoBoton lays out by the map's size and Obtener_Boton
     * reads single entries. The map reference is held as given.
     */
    private static TreeMap<String,String> Botones;
    /**
     * Context passed to Utils.getWidthDevice by every width-based getter, so it must be set
     * through init, the constructor or setcontext before any of them runs.
     */
    private static Context context;

    /**
     * Writes every argument into the static fields, so building an instance replaces the settings
     * for all callers. It does not compute Margen_Borde_Size or the other derived sizes, and a
     * later init call resets the width and height fractions chosen here.
     */
    public  Clase_Configuracion_Alertas(double Ancho_Fondo_Background_,double Alto_Fondo_Background_, int Tipo_Animacion_,
                                        String Key_Imagen_Background_,
                                        String Key_Font_Mensaje_, String Key_Font_Titulo_,
                                        String Key_Font_Button_OK_,String Key_Font_Button_YES_,String Key_Font_Button_NO_,
                                        String Key_Font_Button_OK_Foco_,String Key_Font_Button_YES_Foco_,String Key_Font_Button_NO_Foco_,
                                        String Key_Imagen_Button_OK_,String Key_Imagen_Button_YES_,String Key_Imagen_Button_NO_,
                                        String Key_Imagen_Button_foco_OK_,String Key_Imagen_Button_foco_YES_,String Key_Imagen_Button_foco_NO_,
                                        String Key_Imagen_Logo_,
                                        double Alto_Fondo_Botones_,double Alto_Fondo_Message_,double Alto_Fondo_Titulo_,
                                        TreeMap<String,String> Botones_,double Alto_Fondo_Logo_Superior_,double Alto_Fondo_Logo_Inferior_,
                                        double Margen_Entre_Botones_,double Margen_Laterales_Botones_,
                                        boolean Logo_Superior_Front_,boolean Logo_Inferior_Front_,
                                        Context context_){
        Ancho_Fondo_Background              =   Ancho_Fondo_Background_;
        Alto_Fondo_Background               =   Alto_Fondo_Background_;
        Tipo_Animacion                      =   Tipo_Animacion_;
        Key_Imagen_Background               =   Key_Imagen_Background_;
        Key_Font_Mensaje                    =   Key_Font_Mensaje_;
        Key_Font_Titulo                     =   Key_Font_Titulo_;
        Key_Font_Button_OK                  =   Key_Font_Button_OK_;
        Key_Font_Button_YES                 =   Key_Font_Button_YES_;
        Key_Font_Button_NO                  =   Key_Font_Button_NO_;
        Key_Font_Button_OK_Foco             =   Key_Font_Button_OK_Foco_;
        Key_Font_Button_YES_Foco            =   Key_Font_Button_YES_Foco_;
        Key_Font_Button_NO_Foco             =   Key_Font_Button_NO_Foco_;
        Key_Imagen_Button_OK                =   Key_Imagen_Button_OK_;
        Key_Imagen_Button_YES               =   Key_Imagen_Button_YES_;
        Key_Imagen_Button_NO                =   Key_Imagen_Button_NO_;
        Key_Imagen_Button_foco_OK           =   Key_Imagen_Button_foco_OK_;
        Key_Imagen_Button_foco_YES          =   Key_Imagen_Button_foco_YES_;
        Key_Imagen_Button_foco_NO           =   Key_Imagen_Button_foco_NO_;
        Key_Imagen_Logo                     =   Key_Imagen_Logo_;
        Alto_Fondo_Botones                  =   Alto_Fondo_Botones_;
        Alto_Fondo_Message                  =   Alto_Fondo_Message_;
        Alto_Fondo_Titulo                   =   Alto_Fondo_Titulo_;
        Alto_Fondo_Logo_Inferior            =   Alto_Fondo_Logo_Inferior_;
        Botones                             =   Botones_;
        Alto_Fondo_Logo_Superior            =   Alto_Fondo_Logo_Superior_;
        Margen_Entre_Botones                =   Margen_Entre_Botones_;
        Margen_Laterales_Botones            =   Margen_Laterales_Botones_;
        Logo_Superior_Front                 =   Logo_Superior_Front_;
        Logo_Inferior_Front                 =   Logo_Inferior_Front_;
        context                             =   context_;
    }

    public static void init(Context context_, TreeMap<String,String> Botones_){

        // A true template check selects a 0.9 width fraction, otherwise 0.6; in both branches the
        // height is 1.2 times the width, so any value set earlier through a setter or the
        // constructor is replaced.
        if(TemplateType.TemplateVertical(TemplateType.getTemplateEstablishment())){
            Ancho_Fondo_Background              =   0.9;
            Alto_Fondo_Background               =   Ancho_Fondo_Background * 1.2;
        }else{
            Ancho_Fondo_Background              =   0.6;
            Alto_Fondo_Background               =   Ancho_Fondo_Background * 1.2;
        }
        // Context and buttons are stored before the sizes below, which read the device width
        // through this context.
        context = context_;
        Botones = Botones_;
        // Both side borders together in pixels: on a 1000 px wide device, 0.03 × 2 × 1000 = 60.
        Margen_Borde_Size               = (Margen_Borde* 2) *   Utils.getWidthDevice(context);
        // Background height in pixels, e.g. 1.08 × 1000 = 1080 for a vertical template.
        Tamanio_Total_Fondo             = Alto_Fondo_Background * Utils.getWidthDevice(context);
        // Part of that height covered by the three sections, border included: 1080 × 0.77 = 831.6.
        Tamanio_Total_Alerta_Con_Bordes = Tamanio_Total_Fondo*( Alto_Fondo_Botones+Alto_Fondo_Message+Alto_Fondo_Titulo);
        Tamanio_Suma_Interior           =   Alto_Fondo_Botones + Alto_Fondo_Message + Alto_Fondo_Titulo;

    }

    /**
     * Key getters and setters only store and return the strings; none of the derived sizes depend
     * on them.
     */
    public static String getKey_Imagen_Button_OK() {
        return Key_Imagen_Button_OK;
    }
    public static void setKey_Imagen_Button_OK(String Key_Imagen_Button_OK_) {
        Key_Imagen_Button_OK = Key_Imagen_Button_OK_;
    }
    public static String getKey_Imagen_Button_YES() {
        return Key_Imagen_Button_YES;
    }
    public static void setKey_Imagen_Button_YES(String Key_Imagen_Button_YES_) {
        Key_Imagen_Button_YES = Key_Imagen_Button_YES_;
    }
    public static String getKey_Imagen_Button_NO() {
        return Key_Imagen_Button_NO;
    }
    public static void setKey_Imagen_Button_NO(String Key_Imagen_Button_NO_) {
        Key_Imagen_Button_NO = Key_Imagen_Button_NO_;
    }
    public static String getKey_Imagen_Button_foco_OK() {
        return Key_Imagen_Button_foco_OK;
    }
    public static void setKey_Imagen_Button_foco_OK(String Key_Imagen_Button_foco_OK_) {
        Key_Imagen_Button_foco_OK = Key_Imagen_Button_foco_OK_;
    }
    public static String getKey_Imagen_Button_foco_YES() {
        return Key_Imagen_Button_foco_YES;
    }
    public static void setKey_Imagen_Button_foco_YES(String Key_Imagen_Button_foco_YES_) {
        Key_Imagen_Button_foco_YES = Key_Imagen_Button_foco_YES_;
    }
    public static String getKey_Imagen_Button_foco_NO() {
        return Key_Imagen_Button_foco_NO;
    }
    public static void setKey_Imagen_Button_foco_NO(String Key_Imagen_Button_foco_NO_) {
        Key_Imagen_Button_foco_NO = Key_Imagen_Button_foco_NO_;
    }
    public static String getKey_Font_Button_OK() {
        return Key_Font_Button_OK;
    }
    public static void setKey_Font_Button_OK(String Key_Font_Button_OK_) {
        Key_Font_Button_OK = Key_Font_Button_OK_;
    }
    public static String getKey_Font_Button_YES() {
        return Key_Font_Button_YES;
    }
    public static void setKey_Font_Button_YES(String Key_Font_Button_YES_) {
        Key_Font_Button_YES = Key_Font_Button_YES_;
    }
    public static String getKey_Font_Button_NO() {
        return Key_Font_Button_NO;
    }
    public static void setKey_Font_Button_NO(String Key_Font_Button_NO_) {
        Key_Font_Button_NO = Key_Font_Button_NO_;
    }
    public static String getKey_Font_Button_OK_Foco() {
        return Key_Font_Button_OK_Foco;
    }
    public static void setKey_Font_Button_OK_Foco(String Key_Font_Button_OK_Foco_) {
        Key_Font_Button_OK_Foco = Key_Font_Button_OK_Foco_;
    }
    public static String getKey_Font_Button_YES_Foco() {
        return Key_Font_Button_YES_Foco;
    }
    public static void setKey_Font_Button_YES_Foco(String Key_Font_Button_YES_Foco_) {
        Key_Font_Button_YES_Foco = Key_Font_Button_YES_Foco_;
    }
    public static String getKey_Font_Button_NO_Foco() {
        return Key_Font_Button_NO_Foco;
    }
    public static void setKey_Font_Button_NO_Foco(String Key_Font_Button_NO_Foco_) {
        Key_Font_Button_NO_Foco = Key_Font_Button_NO_Foco_;
    }
    /**
     * Returns the precomputed total truncated toward zero, so 831.6 becomes 831.
     */
    public static int getTamanio_Total_Alerta_Con_Bordes() {
        return  (int)(Tamanio_Total_Alerta_Con_Bordes);
    }
    /**
     * Reads the device width on each call; 0.9 × 1000 = 900 px, truncated to int.
     */
    public static int getAncho_Fondo_Background() {
        return (int)(Ancho_Fondo_Background*Utils.getWidthDevice(context));
    }
    public static void setAncho_Fondo_Background(double Ancho_Fondo_Background_) {
        Ancho_Fondo_Background = Ancho_Fondo_Background_;
    }
    /**
     * Multiplies by the device width like the width getter, so 1.08 × 1000 gives 1080 px.
     */
    public static int getAlto_Fondo_Background() {
        return (int)(Alto_Fondo_Background*Utils.getWidthDevice(context));
    }
    public static void setAlto_Fondo_Background(double Alto_Fondo_Background_) {
        Alto_Fondo_Background = Alto_Fondo_Background_;
    }
    public static int getTipoAnimacion(Context context_) {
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
    public static String getKey_Imagen_Logo() {
        return Key_Imagen_Logo;
    }
    public static void setKey_Imagen_Logo(String Key_Imagen_Logo_) {
        Key_Imagen_Logo = Key_Imagen_Logo_;
    }
    public static double getAlto_Fondo_Botones() {
        double mAlto_Fondo_Botones = 0.0;
        // Section share of the background minus its proportional slice of the border space: 0.15 ×
        // 1080 − (0.15 / 0.77) × 60 ≈ 162 − 11.69 = 150.31 px. Because each section takes border
        // in proportion to its share, the three sections together lose exactly Margen_Borde_Size.
        mAlto_Fondo_Botones = (Alto_Fondo_Botones * Tamanio_Total_Fondo)-(Alto_Fondo_Botones/Tamanio_Suma_Interior)*Margen_Borde_Size;
        return  mAlto_Fondo_Botones;
    }
    /**
     * Changing a section share does not update Tamanio_Suma_Interior or the totals; the height
     * getters keep the sums from the last init until it runs again.
     */
    public static void setAlto_Fondo_Botones(double Alto_Fondo_Botones_) {
        Alto_Fondo_Botones = Alto_Fondo_Botones_;
    }
    public static double getAlto_Fondo_Message() {
        double mAlto_Fondo_Message = 0.0;

        // Same proportional border deduction as the buttons: 0.47 × 1080 − (0.47 / 0.77) × 60 ≈
        // 507.6 − 36.62 = 470.98.
        mAlto_Fondo_Message =  ((Alto_Fondo_Message * Tamanio_Total_Fondo)-(Alto_Fondo_Message/Tamanio_Suma_Interior)*Margen_Borde_Size);
        // Removes the gap below the message: 470.98 × (1 − 0.06) ≈ 442.72 px.
        mAlto_Fondo_Message -= (mAlto_Fondo_Message*Alto_Margen_Mensaje_Botones);
        return mAlto_Fondo_Message;
    }
    public static void setAlto_Margen_Mensaje_Botones(double Alto_Margen_Mensaje_Botones_) {
        Alto_Margen_Mensaje_Botones = Alto_Margen_Mensaje_Botones_;
    }
    public static double getAlto_Margen_Mensaje_Botones() {
        // Recomputes the message's height before the gap and returns 6% of it, about 28.26 px in
        // the example, so this plus getAlto_Fondo_Message equals that height.
        return (Alto_Margen_Mensaje_Botones*((Alto_Fondo_Message * Tamanio_Total_Fondo)-(Alto_Fondo_Message/Tamanio_Suma_Interior)*Margen_Borde_Size));
    }
    public static void setAlto_Fondo_Message(double Alto_Fondo_Message_) {
        Alto_Fondo_Message = Alto_Fondo_Message_;
    }
    public static double getAlto_Fondo_Titulo() {
        double mAlto_Fondo_Titulo = 0.0;
        // With the defaults the title has the same share as the buttons and so the same 150.31 px;
        // the four heights sum to 150.31 + 442.72 + 28.26 + 150.31 = 771.6, which is 831.6 minus
        // the 60 px border.
        mAlto_Fondo_Titulo = (Alto_Fondo_Titulo * Tamanio_Total_Fondo)-(Alto_Fondo_Titulo/Tamanio_Suma_Interior)*Margen_Borde_Size;
        return  (mAlto_Fondo_Titulo);
    }
    public static void setAlto_Fondo_Titulo(double Alto_Fondo_Titulo_) {
        Alto_Fondo_Titulo = Alto_Fondo_Titulo_;
    }

    /**
     * Replaces the shared map; getAnchoBoton reads its new size on the next call.
     */
    public static void setBotones(TreeMap<String, String> Botones_) {
        Botones = Botones_;
    }
    public static TreeMap<String, String> getBotones() {
        return Botones;
    }
    /**
     * Returns null when the map is empty or has no such key; a null map makes the isEmpty call
     * throw NullPointerException.
     */
    public static String Obtener_Boton(String key) {
        String elemento = null;
        if(!Botones.isEmpty())
            if(Botones.containsKey(key))
                elemento = Botones.get(key);
        return  elemento;

    }
    public static double getAlto_Fondo_Logo_Superior() {
        // No border deduction: 0.2 × 1080 = 216 px in the example.
        return Alto_Fondo_Logo_Superior*Tamanio_Total_Fondo;
    }
    public static void setAlto_Fondo_Logo_Superior(double Alto_Fondo_Logo_Superior_) {
        Alto_Fondo_Logo_Superior = Alto_Fondo_Logo_Superior_;
    }
    public static double getAlto_Fondo_Logo_Inferior() {
        return (Alto_Fondo_Logo_Inferior*Tamanio_Total_Fondo);
    }
    public static void setAlto_Fondo_Logo_Inferior_(double Alto_Fondo_Logo_Inferior_) {
        Alto_Fondo_Logo_Inferior = Alto_Fondo_Logo_Inferior_;
    }
    public static double getMargen_Entre_Botones() {
        // Spacing fractions are measured against the device width, not the background: 0.03 × 1000
        // = 30 px.
        return (Margen_Entre_Botones*Utils.getWidthDevice(context));
    }
    public static void setMargen_Entre_Botones(double Margen_Entre_Botones_) {
        Margen_Entre_Botones = Margen_Entre_Botones_;
    }
    public static double getMargen_Laterales_Botones() {
        return (Margen_Laterales_Botones*Utils.getWidthDevice(context));
    }
    public static void Margen_Laterales_Botones_(double Margen_Laterales_Botones_) {
        Margen_Laterales_Botones = Margen_Laterales_Botones_;
    }
    /**
     * One side's border in pixels, 30 for a 1000 px device; Margen_Borde_Size holds both sides.
     */
    public static double getMargen_Borde() {
        return (Margen_Borde*Utils.getWidthDevice(context));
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
     * Width of each button from the number of entries in Botones; sizes other than 1 or 2 match no
     * case and give 0.0, and a null map throws NullPointerException.
     */
    public static double getAnchoBoton(){
        double ancho = 0.0;

        switch (Botones.size()){
            case 1:     {
                            // A single button spans the background minus both borders and both
                            // side margins: 900 − (30 × 2 + 0 × 2) = 840 px.
                            double resta_1 = getMargen_Borde() * 2 + getMargen_Laterales_Botones() * 2;
                            ancho = Ancho_Fondo_Background*Utils.getWidthDevice(context)  - resta_1;
                            break;
                        }
            case 2:     {
                            // Two buttons share what is left after both side margins, both borders
                            // and one gap between them: (900 − (0 + 60 + 30)) / 2 = 405 px. Here
                            // the background width comes from the int getter, so it is truncated
                            // before the split, unlike the single-button case.
                            double resta = getMargen_Laterales_Botones() * 2 +  getMargen_Borde() * 2 + getMargen_Entre_Botones();
                            ancho = ((getAncho_Fondo_Background() -  resta)/2.0) ;

                            // Debug log lines under the ALERTAS tag print the inputs of the
                            // two-button width; they do not change the result.
                            Log.d("ALERTAS","ANCHO DEL BOTON ES: "+ancho);
                            Log.d("ALERTAS","resta: "+resta);
                            Log.d("ALERTAS","getAncho_Fondo_Background(): "+getAncho_Fondo_Background());
                            Log.d("ALERTAS","getMargen_Entre_Botones(): "+getMargen_Entre_Botones());
                            Log.d("ALERTAS","(getMargen_Borde()): "+(getMargen_Borde()));
                            Log.d("ALERTAS","(getMargen_Laterales_Botones()): "+(getMargen_Laterales_Botones()));
                            Log.d("ALERTAS","ancho de la alerta es: "+ ((Ancho_Fondo_Background*Utils.getWidthDevice(context))));
                            Log.d("ALERTAS","ancho fondo 0.9: "+ (int)(Ancho_Fondo_Background*Utils.getWidthDevice(context)));
                            Log.d("ALERTAS","ancho fondo 0.9: "+ (Utils.getWidthDevice(context)));
                            break;
                        }

        }
        return ancho;
    }

}
