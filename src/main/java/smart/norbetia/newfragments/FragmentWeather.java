/*
 * Shows the weather screen. onCreateView reads the template id from TemplateType and builds the
 * layout with Views_Weather around the static LayoutFondo container. It then starts a background
 * task if the navigation store has a last element. The task fetches current weather and the
 * forecast off the UI thread, and onPostExecute renders both into LayoutFondo through
 * Views_Weather.loadViewWidgetFragment. Only template id 4 is handled; any other id returns a null
 * view and nothing is rendered. onDestroy releases drawables and nulls the static container.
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
import android.widget.LinearLayout;

import java.util.ArrayList;

import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Clase_weather_forecast;
import smart.norbetia.modulos.Clase_weather_now;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.template.SR1.Views_Weather;

public class FragmentWeather extends Fragment implements TabButtonControl, FragmentControl {

    View view;
    static Context context;
    /**
     * Overwritten in every onCreateView; onPostExecute reads it, so the value current when the
     * task ends decides what is rendered.
     */
    static int id_Template = 0;
    /**
     * Created in CargarTemplate, filled by the task, and set to null in onDestroy.
     */
    public static LinearLayout LayoutFondo;

    @Override
    public void onDestroy() {
        super.onDestroy();
        smart.norbetia.lib.FuncionesMemory.nullViewDrawablesRecursive(view);
        smart.norbetia.lib.FuncionesMemory.unbindDrawables(view);
        // Nulling the static container drops a reference that would otherwise outlive the
        // fragment.
        LayoutFondo = null;
        view = null;
        System.gc();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // Read before CargarTemplate because its switch depends on this id.
        id_Template = smart.norbetia.templates.TemplateType.getTemplateEstablishment();

        // Must be set before CargarTemplate, since case 4 uses the static context for the title
        // lookup and for creating LayoutFondo.
        context = container.getContext();
        View view = CargarTemplate(container, id_Template);
        //Gestion Botones menu
        smart.norbetia.modulos.NavegacionMenuManager.setBackTabNuevoManager();

        try {
            // The weather task starts only when there is a last navigation element; a thrown
            // exception is printed and the layout is still returned.
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {

                Almacen_Navegacion.Obtener_Ultimo_Elemento();

                new CargandoInfoSegundoPlano().execute();

            }
        } catch (Exception a) {
            a.printStackTrace();
        }

        return view;
    }


    @Override
    public void backTabButtonAction() {
        // Unlike the other fragments' back actions, this call has no try block, so exceptions
        // propagate.
        smart.norbetia.modulos.Almacen_Navegacion.Back_Navegation_View();
    }

    @Override
    public void nextTabButtonAction() {

    }

    @Override
    public void optionTabButtonAction(String identificador, int option) {

    }

    // Desde aquí para abajo son los elementos propios de crear las templates
    public static View CargarTemplate(ViewGroup container, int id_Template) {

        View view = null;


        switch (id_Template) {
            case 4:
                smart.norbetia.nav_bar.Gestion_Nav_Bar.HideALLOnlyLeft();
                // The nav bar title is the localized "METEO" string, upper-cased.
                smart.norbetia.nav_bar.Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(context, "METEO").toUpperCase());
                LayoutFondo = new LinearLayout(context);
                // LayoutFondo is created before the call so Views_Weather can place it inside the
                // template and the task can fill it afterwards.
                view = Views_Weather.Cargar_Template_Weather(container,LayoutFondo);
                break;
        }


        return view;
    }


    /**
     * Builds a white, full-size, clickable root with no children.
     */
    public static View Cargar_Template_SR1(ViewGroup container) {

        Context context = container.getContext();

        LinearLayout Layout_root = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_root.setLayoutParams(lp_Layout_root);
        Layout_root.setBackgroundColor(Color.WHITE);
        Layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        return Layout_root;


    }

    public static void Cargar_Info_Template_SR1() {


    }


    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {
        /**
         * Written by doInBackground on the worker thread and read by onPostExecute; AsyncTask
         * makes the background results visible there.
         */
        Clase_weather_now clase_weather_now = null;
        ArrayList<Clase_weather_forecast> clase_weather_forecast = null;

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
                case 4:
                    try {
                        // onPostExecute already runs on the UI thread, where
                        // Activity.runOnUiThread runs the runnable at once; errors from getMe or
                        // from rendering are swallowed.
                        MenuManager.getMe().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Views_Weather.loadViewWidgetFragment(context, LayoutFondo, clase_weather_now, clase_weather_forecast);
                            }
                        });
                    } catch (Exception a) {
                    }
                    break;

            }
        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            // Both results are passed unchecked to loadViewWidgetFragment.
            clase_weather_now = Funciones_Utilidades.getInfoWeatherNow();
            clase_weather_forecast = Funciones_Utilidades.getInfoWeatherForecast();
            return true;
        }
    }
}
