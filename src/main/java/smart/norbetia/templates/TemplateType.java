/*
 * Works out which layout template the current establishment uses and derives choices and sizes
 * from it. The id comes from the establishment's getapptemplate(), with SR1 as the fallback when
 * none is available. The no-argument getTemplateEstablishment() also caches that id in the static
 * TEMPLATE_TYPE, which getTemplateEstablishmentStatic() returns without re-reading, so the static
 * value is current only after that getter or setTemplateEstablishment has run. The size helpers
 * scale the device height by fixed fractions whatever the template.
 */
package smart.norbetia.templates;

import android.content.Context;
import android.util.Log;

import smart.norbetia.fragments.MenuManager;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Establishment;

public class TemplateType {

    //TIPOS - TEMPLATE TYPES, VARIABLES ESTATICAS INICIALIZADAS SEGUN EL TEMPLATE_TYPE DE LA HOJA ESTABLISHMENTS
    public static final int BELIVE = 1;
    /**
     * Ids 2 and 6 have no constant here, and any unlisted id falls to the default branches below.
     */
    public static final int HARDROCK = 3;
    public static final int SR1 = 4;
    public static final int TV_LOBBY = 5;
    public static final int PARQUES = 7;

    /**
     * Starts as BELIVE and holds whatever was last written, since it is public and mutable.
     */
    public static int TEMPLATE_TYPE = BELIVE;

    public static boolean TemplateVertical(int tipo){

        // Every id except TV_LOBBY yields true, unknown ones included through the default branch.
        boolean vertical = true;

        switch (tipo){
            case    BELIVE:
                vertical = true;
                break;

            case    HARDROCK:
                vertical = true;
                break;

            case    SR1:
                vertical = true;
                break;

            case    PARQUES:
                vertical = true;
                break;

            case   TV_LOBBY:
                vertical = false;
                break;


            default:
                break;
        }

        return vertical;
    }

    public static int ObtenerTemplate(){
        // Always TV_LOBBY, whatever the establishment.
        return TV_LOBBY;
    }

    public static int getTemplateEstablishment(Establishment es){
        // Logging runs before the null check: with a null es the call throws and the empty catch
        // swallows it, so the method still reaches the SR1 fallback.
        try{
            Log.i("TEMPLATE", "template hotel: "+es.getapptemplate()+" ");
            Log.i("TEMPLATE2", "template hotel: "+es.getapptemplate()+" ");
        } catch (Exception e) {
        }
        if(es == null)
            return SR1;
        return es.getapptemplate();
    }

    public static int getTemplateEstablishment(){
        try{
            // Any exception here, such as a null MenuManager.establishment, lands in the catch,
            // which resets the cache to SR1 and returns SR1.
            TEMPLATE_TYPE = MenuManager.establishment.getapptemplate();
            return MenuManager.establishment.getapptemplate();
        } catch (Exception e) {
            TEMPLATE_TYPE = SR1;
        }
        return SR1;
    }

    public static void setTemplateEstablishment(int templateEstablishment) {
        TEMPLATE_TYPE = templateEstablishment;
    }

    public static int getTemplateEstablishmentStatic(){
        return TEMPLATE_TYPE;
    }

    public static boolean esParquesTemplate(){
        boolean esTemplate = false;
        try{
            // Goes through the caching getter, so this check also overwrites TEMPLATE_TYPE.
            if(getTemplateEstablishment() == PARQUES){
                esTemplate = true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return esTemplate;
    }

    public static boolean esMenuLateral(){
        boolean isMenuLateral = true;
        try{
            // Uses the one-argument overload, which leaves TEMPLATE_TYPE untouched, and a null
            // establishment gives SR1 and so true.
            if(TemplateType.getTemplateEstablishment(smart.norbetia.fragments.MenuManager.establishment) == TV_LOBBY)
                isMenuLateral = false;
            else
                isMenuLateral = true;
        }catch (Exception e){
            isMenuLateral = true;
        }
        return isMenuLateral;
    }

    public static int redireccionTemplateLogin(){
        int id_Template = getTemplateEstablishment();
        // Every id other than PARQUES, SR1 and unknown ones included, returns 61, and PARQUES
        // returns 110.
        int fragm = 61;

        switch (id_Template){
            case    SR1:
                fragm = 61;
                break;

            case    PARQUES:
                fragm = 110;
                break;
        }
        return fragm;
    }

    public static int getTamanioFilasEditsParques(Context context){
        // The int cast truncates: a height of 1920 gives 192 here, 230 for the .12 helpers, 76 for
        // .04 and 249 for .13.
        return (int) (Utils.getHeightDevice(context) * .1);
    }

    public static int getTamanioFilasListadosParques(Context context){
        return (int) (Utils.getHeightDevice(context) * .1);
    }

    public static int getTamanioFilasListados(Context context){
        return (int) (Utils.getHeightDevice(context) * .12);
    }

    public static int getTamanioFilasListadosDeMas(Context context){
        return (int) (Utils.getHeightDevice(context) * .04);
    }

    public static int getTamanioFilasPopUpR_C(Context context){
        return (int) (Utils.getHeightDevice(context) * .13);
    }

    public static int getTamanioFilasAction_Button(Context context){
        return (int) (Utils.getHeightDevice(context) * .1);
    }

    public static int getTamanioFilasMenuLateral(Context context){
        return (int) (Utils.getHeightDevice(context) * .1);
    }

    public static int getTamanioBotonesBookings(Context context){
        return (int) (Utils.getHeightDevice(context) * .1);
    }

    public static int getTamanioBotonesGeneric(Context context){
        return (int) (Utils.getHeightDevice(context) * .1);
    }

    public static int getTamanioBotonnesGenericos(Context context){
        return (int) (Utils.getHeightDevice(context) * .12);
    }

    public static int getTamanioBotonActionBooking(Context context){
        return (int) (Utils.getHeightDevice(context) * 0.1);
    }

}
