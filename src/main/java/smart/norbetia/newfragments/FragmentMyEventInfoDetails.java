/*
 * Shows the detail screen of one event: onCreateView builds an empty scrollable shell, reads the
 * event id from the last navigation entry and starts a background lookup of that event in the
 * synced user data. When the lookup succeeds, onPostExecute fills the shell on the UI thread with
 * background images, the event name in the nav bar, the date range, the hashtag and the
 * description, separated by image lines. Views, template id, context and event are kept in static
 * fields, so the shell must be built before the fill step runs, and a second instance overwrites
 * the first one's state.
 */
package smart.norbetia.newfragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsDates;
import smart.norbetia.moduloUserSync.Event;
import smart.norbetia.moduloUserSync.FuncionesUserSync;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.templates.TemplateType;

/**
 * Back pops the navigation stack, while the next and option actions do nothing.
 */
public class FragmentMyEventInfoDetails extends Fragment implements TabButtonControl, FragmentControl {

    /**
     * Outer background layout; Cargar_Info_Template_SR1 loads the main background image into it.
     */
    static LinearLayout Layout_Fondo;
    /**
     * Panel inside Layout_Fondo that receives the event content built after loading.
     */
    static LinearLayout Layout_Fondo_Pastilla;

    static ScrollView ScrollView_General;


    /**
     * Root view from the last template build; as a static it keeps its value across instances
     * until onDestroy clears it.
     */
    static View view = null;
    /**
     * CargarTemplate and onPostExecute both switch on this, and only ids 4 and 7 build or fill
     * anything.
     */
    static int id_Template = 0;

    static Context context;

    /**
     * Written by the background task and read by Cargar_Info_Template_SR1.
     */
    static Event event;
    /**
     * Stays -1 until the navigation parameter "idevent" is parsed.
     */
    int id_event = -1;

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            Layout_Fondo = null;
            view = null;
            System.gc();
        } catch (Exception e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);


        //creacion del layout
        try {
            // Clears static views left by an earlier instance before the new shell is built.
            Layout_Fondo_Pastilla = null;
            ScrollView_General = null;
            id_event = -1;



            // Cargar el Template seleccionado en la view screen
            id_Template = TemplateType.getTemplateEstablishment();
            // CargarTemplate stores the root in the static view field, which is what onCreateView
            // returns.
            CargarTemplate(container, id_Template);
            context = container.getContext();
        } catch (Exception f) {
        }



        try {
            // A missing or non-numeric "idevent" makes Integer.valueOf throw, which is caught
            // below, so no task starts and the shell stays empty.
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
                id_event = Integer.valueOf(Almacen_Navegacion.Obtener_Ultimo_Elemento().Obtener_Parametro("idevent"));
                // The lookup runs off the main thread; the screen is filled later in
                // onPostExecute.
                new CargandoInfoSegundoPlano().execute(); //segundo plano

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        // Can be null when the template id is neither 4 nor 7 and onDestroy cleared the field.
        return view;
    }

    public void backTabButtonAction() {
        try {
            // Failures while going back are ignored.
            Almacen_Navegacion.Back_Navegation_View();
        } catch (Exception ex) {

        }
    }

    /**
     * Empty, but present to satisfy TabButtonControl.
     */
    public void nextTabButtonAction() {

    }

    public void optionTabButtonAction(String identificador, int option) {

    }


    /**
     * Cases 4 and 7 do the same work: hide all nav bar items but the left one, set its background,
     * blank its title, install the back manager and build the shell. Any other id leaves view
     * unchanged and returns it.
     */
    public static View CargarTemplate(ViewGroup container, int id_Template) {

        switch (id_Template) {
            case 4:
                try {

                    Gestion_Nav_Bar.HideALLOnlyLeft();
                    Gestion_Nav_Bar.changeBackgroundNavBarKey("NAVBAR_BACKGROUND_MY_CONGRESSES_IMAGE");

                    // Blank for now; Cargar_Info_Template_SR1 sets the event name once the event
                    // is loaded.
                    Gestion_Nav_Bar.ChangeTextNavBar("");


                    NavegacionMenuManager.setBackTabNuevoManager();


                    view = Cargar_Template_SR1(container);

                } catch (Exception e) {

                }
                break;
            case 7:
                try {

                    Gestion_Nav_Bar.HideALLOnlyLeft();
                    Gestion_Nav_Bar.changeBackgroundNavBarKey("NAVBAR_BACKGROUND_MY_CONGRESSES_IMAGE");

                    Gestion_Nav_Bar.ChangeTextNavBar("");


                    NavegacionMenuManager.setBackTabNuevoManager();


                    view = Cargar_Template_SR1(container);


                } catch (Exception e) {

                }
                break;
            default:
                break;
        }//fin switch
        return view;
    }

    /**
     * Builds root LinearLayout > ScrollView > Layout_Fondo (margined, vertical) > empty
     * RelativeLayout then Layout_Fondo_Pastilla. The scroll view, Layout_Fondo and the panel are
     * stored in statics for the later fill step.
     */
    public static View Cargar_Template_SR1(ViewGroup container) {


        Context context = container.getContext();
        final LinearLayout Layout_root;
        LinearLayout.LayoutParams lp_Layout_root;
        Layout_root = new LinearLayout(context);
        lp_Layout_root = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        Layout_root.setLayoutParams(lp_Layout_root);
        // Setting a listener makes the root clickable, so touches on it are consumed rather than
        // passed to views beneath.
        Layout_root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });


        ScrollView_General = new ScrollView(context);
        FrameLayout.LayoutParams lp_ScrollView_General;

        lp_ScrollView_General = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        ScrollView_General.setLayoutParams(lp_ScrollView_General);
        ScrollView_General.setVerticalScrollBarEnabled(false);

        Layout_root.addView(ScrollView_General);  // Padre

        //El Linear Layout que simula el background
        Layout_Fondo = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Fondo;
        lp_Layout_Fondo = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // One margin value is used on all four sides.
        int margen = Utils.getTamanioMargenTemplate(context);
        lp_Layout_Fondo.setMargins(margen, margen, margen, margen);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
        ScrollView_General.addView(Layout_Fondo);  // Padre

        RelativeLayout Relative_Inferior = new RelativeLayout(context);
        RelativeLayout.LayoutParams lp_Relative_Inferior = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        Relative_Inferior.setLayoutParams(lp_Relative_Inferior);
        Layout_Fondo.addView(Relative_Inferior);

        Layout_Fondo_Pastilla = new LinearLayout(context);

        LinearLayout.LayoutParams lp_Layout_Fondo_Pastilla;

        lp_Layout_Fondo_Pastilla = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        Layout_Fondo_Pastilla.setOrientation(LinearLayout.VERTICAL);

        // Keeps the panel at least 90% of device height even with short content, e.g. 1920 px
        // gives 1728.
        Layout_Fondo_Pastilla.setMinimumHeight((int) (Utils.getHeightDevice(context) * 0.9));


        Layout_Fondo_Pastilla.setLayoutParams(lp_Layout_Fondo_Pastilla);

        Layout_Fondo.addView(Layout_Fondo_Pastilla); // Hijo de Layout_Fondo

        return Layout_root;
    }


    /**
     * Needs Cargar_Template_SR1 to have set Layout_Fondo and Layout_Fondo_Pastilla, and a loaded
     * event; runs on the UI thread from onPostExecute. Builds a margin wrapper around a centered
     * vertical column of dates, line, hashtag, line and description, then appends it to the panel.
     */
    public static void Cargar_Info_Template_SR1() {
        // Imagenes de background y contenido del evento

        Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "MAIN_BACKGROUND_MY_CONGRESSES_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);


        Funciones_Utilidades.Obtener_Image_Template_Plus(smart.norbetia.fragments.MenuManager.getMe(), Layout_Fondo_Pastilla, 2, "BACKGROUND_ABOUT_US_MY_CONGRESSES_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, smart.norbetia.fragments.MenuManager.getMe()), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0, 3);


        //Cargar header
        try {
            // Header errors are only logged, so the content below is still built.
            Gestion_Nav_Bar.ChangeTextNavBar_Key("" + event.getname(), "NAVBAR_TEXT_MY_CONGRESSES_FONT");
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        // Cargar informacion de atributos
        int ancho_texto = (int) (Utils.getWidthDevice(context) * 0.8);
        int margen_textos = Utils.getTamanioMargenTemplatePorcent(context);
        int margenlateral = Utils.getTamanioMargenLateralPastillasEvents(context);


        LinearLayout.LayoutParams lp_RelativeLayout_Fondo_Margen;
        lp_RelativeLayout_Fondo_Margen = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        LinearLayout LinearLayout_Fondo_Margen = new LinearLayout(context);


        // The wrapper gets the lateral pill margin on every side.
        lp_RelativeLayout_Fondo_Margen.setMargins(margenlateral, margenlateral, margenlateral, margenlateral);
        LinearLayout_Fondo_Margen.setLayoutParams(lp_RelativeLayout_Fondo_Margen);


        LinearLayout.LayoutParams lp_RelativeLayout_Fondo_background;
        lp_RelativeLayout_Fondo_background = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        LinearLayout RelativeLayout_Fondo_background = new LinearLayout(context);
        RelativeLayout_Fondo_background.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout_Fondo_background.setGravity(Gravity.CENTER);
        RelativeLayout_Fondo_background.setLayoutParams(lp_RelativeLayout_Fondo_background);


        // TextView fechas
        TextView TextView_Titulo_Item = new TextView(context);
        // This one params object is shared by all three TextViews, so changing it changes every
        // one of them.
        RelativeLayout.LayoutParams lp_TextView_Titulo_Modulo = new RelativeLayout.LayoutParams(ancho_texto, LayoutParams.WRAP_CONTENT);
        TextView_Titulo_Item.setGravity(Gravity.CENTER);
        TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Modulo);
        RelativeLayout_Fondo_background.addView(TextView_Titulo_Item);

        // Separators span the full device width, since margen_lateral adds 0, and are 0.3% of
        // device height tall: 1920 px gives 5.76, truncated to 5.
        int margen_vertical = 0, margen_lateral = 0, ancho = Utils.getWidthDevice(context) + margen_lateral, alto = (int) (Utils.getHeightDevice(context) * 0.003);

        RelativeLayout_Fondo_background.addView(getLineSeparation(ancho, alto, margen_lateral, margen_vertical, "MY_CONGRESSES_ABOUT_DETAIL_SEPARATION_LINE"));


        // TextView hashtag
        TextView TextView_hashtag_Item = new TextView(context);
        TextView_hashtag_Item.setLayoutParams(lp_TextView_Titulo_Modulo);
        RelativeLayout_Fondo_background.addView(TextView_hashtag_Item);
        RelativeLayout_Fondo_background.addView(getLineSeparation(ancho, alto, margen_lateral, margen_vertical, "MY_CONGRESSES_ABOUT_DETAIL_SEPARATION_LINE"));


        // TextView descripcion
        TextView TextView_desc_Item = new TextView(context);
        TextView_desc_Item.setLayoutParams(lp_TextView_Titulo_Modulo);
        RelativeLayout_Fondo_background.addView(TextView_desc_Item);


        // Both dates use the same short format and are joined as "start - end".
        String startdate = UtilsDates.getShortShortDateEvent(event.getstartDate(), false);
        String enddate = UtilsDates.getShortShortDateEvent(event.getendDate(), false);

        Funciones_Utilidades.Pon_Atributos_texto_Full(startdate + " - " + enddate, context, "INIT_AND_END_DATE_ABOUT_EVENT_INSIDE_FONT", TextView_Titulo_Item, 4, Gravity.CENTER, margen_textos, margen_textos, margen_textos, margen_textos);

        Funciones_Utilidades.Pon_Atributos_texto_Full((event.getTwitterHashtag()), context, "HASHTAG_TEXT_ABOUT_EVENT_INSIDE_FONT", TextView_hashtag_Item, 4, Gravity.CENTER, margen_textos, margen_textos, margen_textos, margen_textos);
        // The description uses CENTER_VERTICAL, unlike the centered date and hashtag.
        Funciones_Utilidades.Pon_Atributos_texto_Full((event.getdescription()), context, "DESCRIPTION_ABOUT_EVENT_INSIDE_FONT", TextView_desc_Item, 4, Gravity.CENTER_VERTICAL, margen_textos, margen_textos, margen_textos, margen_textos);


        // Añado el background
        LinearLayout_Fondo_Margen.addView(RelativeLayout_Fondo_background);
        // Añado el margen
        Layout_Fondo_Pastilla.addView(LinearLayout_Fondo_Margen);


    }


    /**
     * Builds a container of ancho by alto with the given margins and loads the image for key at
     * medium size as its background. It uses MenuManager.getMe() as context, not the fragment's
     * context.
     */
    public static View getLineSeparation(int ancho, int alto, int margen_lateral, int margen_vertical, String key) {

        //Basic Layout
        LinearLayout Layout_Container_SeparationLine = new LinearLayout(smart.norbetia.fragments.MenuManager.getMe());
        LinearLayout.LayoutParams lp_Layout_Container_SeparationLine = new LinearLayout.LayoutParams(ancho, alto);
        lp_Layout_Container_SeparationLine.setMargins(margen_lateral, margen_vertical, margen_lateral, margen_vertical);
        Layout_Container_SeparationLine.setGravity(Gravity.CENTER);
        Layout_Container_SeparationLine.setOrientation(LinearLayout.VERTICAL);
        Layout_Container_SeparationLine.setLayoutParams(lp_Layout_Container_SeparationLine);


        // Change Background Image
        Funciones_Utilidades.Obtener_Image_Template(smart.norbetia.fragments.MenuManager.getMe(), Layout_Container_SeparationLine, 2, key, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, smart.norbetia.fragments.MenuManager.getMe()), ancho, alto, 0, 0);

        return Layout_Container_SeparationLine;
    }


    // Clase Privada para ejecutar en segundo plano
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {


        public CargandoInfoSegundoPlano() {
        }


        @Override
        protected void onPreExecute() {


        }

        @Override
        protected void onPostExecute(Boolean params) {


            // False means the lookup failed or threw, so nothing is drawn.
            if (!params) {
                return;
            }

            // Only templates 4 and 7 are filled, matching the ids that CargarTemplate builds a
            // shell for.
            switch (id_Template) {
                case 4:
                    try {
                        // Exceptions, including those from MenuManager.getMe(), are swallowed and
                        // leave the shell empty.
                        smart.norbetia.fragments.MenuManager.getMe().runOnUiThread(new Runnable() {
                            public void run() {

                                Cargar_Info_Template_SR1();

                            }
                        });

                    } catch (Exception e) {

                    }
                    break;
                case 7:
                    try {
                        smart.norbetia.fragments.MenuManager.getMe().runOnUiThread(new Runnable() {
                            public void run() {
                                Cargar_Info_Template_SR1();
                            }//fin run
                        });//fin UI

                    } catch (Exception e) {

                    }//fin catch
                    break;
                default:
                    break;
            }
        }

        /**
         * The params are not used; the id and context come from the fragment's fields.
         */
        @Override
        protected Boolean doInBackground(Integer... params) {

            try {
                // A failed lookup makes the task return false, so the content is not filled from
                // a previous or null event.
                event = FuncionesUserSync.getEventById(context, MenuManager.user_sync_data, "" + id_event);
                if (event == null) {
                    return false;
                }
            } catch (Exception ex) {
                // Any exception during the lookup is logged and also reported as false.
                ex.printStackTrace();
                return false;
            }

            return true;
        }


    }
}
