/*
 * Builds the "what to do now" screen for the SR1 (4) or Lobby (5) template and fills it once two
 * icon bitmaps have arrived. onCreateView resets the shared statics, registers this instance as
 * network and image listener, reads the "filter" navigation parameter and starts a background
 * task. That task's onPostExecute asks View_WTDN_Lobby_Touch.Cargar_Info_Bitmap for images, which
 * report back through resultBitmap. When both icons are present, the template manager fills
 * Layout_Fondo; booking responses are forwarded to the template managers as well.
 */
package smart.norbetia.newfragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.ListenerGetImage;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.interfaces.NetworkInterfaceBooking;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Clase_WhatToDoNow;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.optimization.TaskHelper;
import smart.norbetia.template.Gestion_View_Lobby.Gestion_View_Lobby;
import smart.norbetia.template.Gestion_View_SR1.Gestion_View_SR1;
import smart.norbetia.template.lobby_Touch.View_WTDN_Lobby_Touch;
import smart.norbetia.templates.TemplateType;

public class Fragment_What_To_Do_Now extends Fragment implements TabButtonControl, FragmentControl, NetworkInterface, NetworkInterfaceBooking, ListenerGetImage {

    /**
     * Set from the container in onCreateView before CargarTemplate runs, because CargarTemplate
     * builds Layout_Fondo with it.
     */
    static Context context = null;
    static View view = null;
    static int id_Template = 0;
    public static LinearLayout Layout_Fondo = null;

    public static ArrayList<Clase_WhatToDoNow> ArrayList_Clase_WhatToDoNow = null;
    /**
     * Both guest counts are reset to 2 on every onCreateView.
     */
    public static int Number_Guest_Value = 2;
    public static int Value_Person = 2;
    public static String Range_Horas = "";
    public static String Horas_Inicio = "";
    public static String Horas_Final = "";

    /**
     * Defaults to "FILTER_NO"; passed to the SR1 response handler and container loader, while the
     * Lobby calls do not receive it.
     */
    public static String filter = "FILTER_NO";


    public static NetworkInterface net = null;

    /**
     * This instance, handed to Cargar_Info_Bitmap so loaded images come back to resultBitmap.
     */
    static ListenerGetImage image_mask_listener = null;


    @Override
    public void onDestroy() {
        // Drawables are released before the statics are cleared, so the static view and
        // Layout_Fondo stop holding the old tree.
        super.onDestroy();

        //PINTADOS
        FuncionesMemory.nullViewDrawablesRecursive(view);

        //FUNCIONES LIBERACION
        FuncionesMemory.unbindDrawables(view);


        //LIBERAR GENERAL
        Layout_Fondo = null;
        view = null;


        System.gc();
    }


    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        Fragment_What_To_Do_Now.Number_Guest_Value = 2;
        Fragment_What_To_Do_Now.Value_Person = 2;

        Fragment_What_To_Do_Now.net = this;

        image_mask_listener = this;

        Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow = new ArrayList<Clase_WhatToDoNow>();

        // Must come before CargarTemplate, which creates Layout_Fondo from this context.
        Fragment_What_To_Do_Now.context = container.getContext();

        //LEE TEMPLATE ESTABLECIMIENTO
        Fragment_What_To_Do_Now.id_Template = TemplateType.getTemplateEstablishment();

        //CARGAR TEMPLATE DE ESTE FRAGMENT
        View view = CargarTemplate(container, id_Template);

        //COMPLETAR NAVEGACION TEMPLATE
        NavegacionMenuManager.setBackTabNuevoManager();


        // Cleared so resultBitmap waits for both new icons; without this a previous screen's
        // bitmaps could satisfy its both-present check at once.
        bitmap_icon_1 = null;
        bitmap_icon_2 = null;

        //OBTENER PARAMETRO CON INFO CATEGORIA
        try {

            // Only when a navigation entry exists are the filter read and the bitmap task started;
            // without one the view stays unfilled.
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
                Navegacion navegacion = Almacen_Navegacion.Obtener_Ultimo_Elemento();
                //OBTENER PARAMETRO CATEGORIA
                try {
                    // Falls back to "FILTER_NO" when the parameter is absent (the classic front page's
                    // button passes none) or reading it throws.
                    Fragment_What_To_Do_Now.filter = navegacion.Obtener_Parametro("filter");
                    if (Fragment_What_To_Do_Now.filter == null) Fragment_What_To_Do_Now.filter = "FILTER_NO";
                } catch (Exception e) {
                    Fragment_What_To_Do_Now.filter = "FILTER_NO";
                }

                // execute() starts the task and returns it, and that started task is what
                // TaskHelper.execute receives.
                TaskHelper.execute(new CargandoInfoSegundoPlano().execute());
            }

        } catch (Exception e) {

            e.printStackTrace();
        }

        return view;
    }



    @Override
    public void backTabButtonAction() {

        Almacen_Navegacion.Back_Navegation_View();


    }

    @Override
    public void nextTabButtonAction() {


        // Only template 4 handles the next button, delegating to the SR1 manager; other ids do
        // nothing.
        switch (id_Template) {
            case 4:
                try {
                    Gestion_View_SR1.Load_View_Gestion_Next_Button_Right(Fragment_What_To_Do_Now.context);
                } catch (Exception e) {
                }
                break;

            default:
                break;
        }


    }


    @Override
    public void optionTabButtonAction(String ventana, int orden) {


    }


    //CARGA TEMPLATE
    public static View CargarTemplate(ViewGroup container, int id_Template) {

        // Layout_Fondo is recreated each time; 4 builds through the SR1 manager with the
        // container, 5 through the Lobby manager with the context. Other ids or exceptions leave
        // the static view unchanged and return it.
        try {
            Layout_Fondo = new LinearLayout(context);
            switch (id_Template) {

                case 4:

                    view = Gestion_View_SR1.Load_View_WTDN_Template(container, Layout_Fondo);
                    break;

                case 5:

                    view = Gestion_View_Lobby.Load_View_Lobby_WTDN_Template(context, Layout_Fondo);
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
        }

        return view;
    }


    @Override
    public void onResponseBooking(int status, String response, int id_accion2, int pos_array, int pos_data) {
        try {
            switch (id_Template) {

                case 4: //Establecimiento 1

                    //Cargar templates segun tipo reserva
                    Gestion_View_SR1.Load_View_Gestion_Response_Info(context, getActivity(), status, response, id_accion2, pos_array, pos_data, Fragment_What_To_Do_Now.filter);
                    break;

                case 5: //Establecimiento 2 //LOBBY CANAL

                    //Cargar templates segun tipo reserva
                    Gestion_View_Lobby.Load_View_Gestion_Response_Info(context, getActivity(), status, response, id_accion2, pos_array, pos_data);
                    break;


                default:
                    break;
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onResponse(int status, String response, int id_accion2) {


    }

    /**
     * Filled by resultBitmap; the container is built only once both are non-null.
     */
    static Bitmap bitmap_icon_1 = null;
    static Bitmap bitmap_icon_2 = null;

    @Override
    public void resultBitmap(Bitmap bitmap, String imageName) {


        try {
            // A non-numeric imageName throws here and the outer catch drops the callback. An id
            // matching neither key stores nothing but still reaches the both-present check.
            int id_image = Integer.valueOf(imageName);

            if (id_image == Funciones_Utilidades.GetIDForKey("WTDN_POPUP_BODY_ICON_MOVE_TIME1_IMAGE")) {
                bitmap_icon_1 = bitmap;
            } else if (id_image == Funciones_Utilidades.GetIDForKey("WTDN_POPUP_BODY_ICON_MOVE_TIME2_IMAGE")) {
                bitmap_icon_2 = bitmap;
            }

            // Once both icons are set, every later callback rebuilds the container again.
            if (bitmap_icon_1 != null && bitmap_icon_2 != null) {
                ((Activity) Fragment_What_To_Do_Now.context).runOnUiThread(new Runnable() {
                    // Runs the view work on the UI thread whichever thread delivers the image
                    // callback.
                    public void run() {
                        switch (id_Template) {
                            case 4: //SR1

                                Gestion_View_SR1.Load_View_WTDN_Container_Info(context, getActivity(), Layout_Fondo, bitmap_icon_1, bitmap_icon_2, filter);
                                break;

                            case 5: //LOBBY CANAL


                                ((Activity) context).runOnUiThread(new Runnable() {
                                    public void run() {

                                        // Already on the UI thread here, so the nested
                                        // runOnUiThread runs at once; Lobby failures are swallowed
                                        // separately from the outer catch.
                                        try {
                                            Gestion_View_Lobby.Load_WTDN_Info(context, Layout_Fondo, bitmap_icon_1, bitmap_icon_2);
                                        } catch (Exception e) {
                                        }
                                    }
                                });
                                break;


                            default:
                                break;
                        }
                    }
                });

            }
        } catch (Exception e) {
        }


    }

    //**********************************************************************************************
    //******************************** PROCESO SEGUNDO PLANO ***************************************
    //**********************************************************************************************
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        public CargandoInfoSegundoPlano() {
        }

        @Override
        protected void onPreExecute() {
        }

        /**
         * onPostExecute already runs on the UI thread; the task's only effect is to request the
         * bitmaps after onCreateView has returned.
         */
        @Override
        protected void onPostExecute(final Boolean success) {

            ((Activity) context).runOnUiThread(new Runnable() {
                public void run() {

                    //OBTENER INFORMACION DE BITMAP DE UNA COLECCION PRE-ESTABLECIDA
                    try {
                        // Results arrive through image_mask_listener, that is this fragment's
                        // resultBitmap, once per image.
                        View_WTDN_Lobby_Touch.Cargar_Info_Bitmap(context, image_mask_listener);
                    } catch (Exception e) {
                    }
                }
            });


        }

        @Override
        protected Boolean doInBackground(Integer... numbers) {


            // Does no background work; returning true only lets onPostExecute run.
            return true;
        }
    }
}
