/*
 * Shows a full-screen, code-built layout whose background image is added after the view is
 * returned. onCreateView builds an empty root holding a vertical inner layout kept in the static
 * Layout_Fondo, sets up the nav bar and back button, then starts a background task. The task does
 * no work in doInBackground. Its onPostExecute runs on the UI thread and adds a white frame to
 * Layout_Fondo; Funciones_Utilidades.Obtener_Image_Template loads the background image into that
 * frame. The views and the context are static, so the task fills whichever layout was built last.
 */
package smart.norbetia.newfragments;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Item_Map;
import smart.norbetia.modulos.Modulo_Generico;

public class FragmentVirtualReality extends Fragment implements TabButtonControl {

    /**
     * Selects the layout in both CargarTemplate and onPostExecute; nothing here reassigns it, so
     * it stays 0.
     */
    static int id_Template = 0;

    View view;
    static Modulo_Generico modulo_Generico = null;
    static ArrayList<Item_Map> Obtener_Todos_Item_Map = new ArrayList<Item_Map>();
    static Context context;
    static TextView TextView_Titulo_Item;
    static TextView TextView_Descripcion_Item;
    static CacheImageView ImageView_Principal_Destacada;
    static ScrollView ScrollView_General;
    static LinearLayout Layout_Inferior_Botones;
    static LinearLayout Layout_Fondo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // The layout is built before context is assigned, which works because Cargar_Template_SR1
        // takes its context from the container rather than the static field.
        View view = CargarTemplate(container, id_Template);

        // This must be set before the task below finishes, because Cargar_Info_Template_SR1 builds
        // its frame with this static context.
        context = container.getContext();
        //Gestion navbar
        smart.norbetia.nav_bar.Gestion_Nav_Bar.HideALLOnlyLeft();
        smart.norbetia.nav_bar.Gestion_Nav_Bar.LoadLogoApp();
        //Gestion Botones menu
        smart.norbetia.modulos.NavegacionMenuManager.setBackTabNuevoManager();
        //Carga el fondo en segundo plano.
        new CargandoInfoSegundoPlano().execute();

        return view;
    }


    @Override
    public void backTabButtonAction() {
        // Exceptions from going back are swallowed, so a failed back navigation just leaves this
        // screen showing.
        try{
            smart.norbetia.modulos.Almacen_Navegacion.Back_Navegation_View();
        }catch (Exception e){}
    }

    @Override
    public void nextTabButtonAction() {

    }


// Desde aquí para abajo son los elementos propios de crear las templates
    public static View CargarTemplate(ViewGroup container, int id_Template) {

        View view = null;


        // Only id 0 builds a layout; any other id, or an exception while building, returns a null
        // view.
        switch (id_Template) {
            case 0:
                try {
                    view = Cargar_Template_SR1(container);
                } catch (Exception a) {
                }

                break;
        }


        return view;
    }


    /**
     * Builds a full-size root containing the vertical Layout_Fondo, which is stored statically so
     * the background task can add content to it later.
     */
    public static View Cargar_Template_SR1(ViewGroup container) {

        Context context = container.getContext();

        LinearLayout Layout_root =   new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_root.setLayoutParams(lp_Layout_root);

        // The empty listener makes the root clickable, so it consumes taps instead of letting them
        // reach views behind it.
        Layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Empty at first; onPostExecute later adds the background frame here.
        Layout_Fondo =  new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(lp_Layout_Fondo);

        Layout_root.addView(Layout_Fondo);


        return Layout_root;


    }

    /**
     * Uses LinearLayout.LayoutParams because the frame is added to Layout_Fondo, a LinearLayout;
     * the white colour shows until the image is drawn.
     */
    public static View Cargar_Info_Template_SR1() {

        FrameLayout Layout_fondo =   new FrameLayout(context);
        LinearLayout.LayoutParams lp_Layout_fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_fondo.setLayoutParams(lp_Layout_fondo);
        Layout_fondo.setBackgroundColor(Color.WHITE);

        // Requests the "GENERAL_BACKGROUND" image at medium download size, sized to the device's
        // width and height.
        Funciones_Utilidades.Obtener_Image_Template(context, Layout_fondo, 2,
                "GENERAL_BACKGROUND",
                smart.norbetia.lib.Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context),
                smart.norbetia.lib.Utils.getWidthDevice(context),
                smart.norbetia.lib.Utils.getHeightDevice(context), 0, 0);


        return Layout_fondo;

    }




    /**
     * doInBackground only returns true, so the task's effect is to run onPostExecute on the UI
     * thread after onCreateView has returned.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {
        public CargandoInfoSegundoPlano() {
        }

        @Override
        protected void onPreExecute() {
            // Codigo antes de cargar.
        }

        @Override
        protected void onPostExecute(Boolean b) {
            // Codigo para cuando se cargon todoo.
            switch (id_Template) {
                case 0:
                    try {
                        // If Layout_Fondo is null because building failed, the exception is
                        // swallowed and the screen stays empty.
                        Layout_Fondo.addView(Cargar_Info_Template_SR1());
                    } catch (Exception a) {
                    }

                    break;
            }
        }

        @Override
        protected Boolean doInBackground(Integer... params) {

            return true;
        }
    }
}
