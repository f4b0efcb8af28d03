/*
 * Builds a plain white full-screen screen for template 0 and, when the navigation store has a last
 * element, starts a background task. That task's completion step picks a content loader by the
 * same template id. The back tab hands control to `Almacen_Navegacion`. `context` and
 * `id_Template` are static, so every instance shares them, and each `onCreateView` overwrites
 * `context`.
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

import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;

public class FragmentCopy extends Fragment implements TabButtonControl,FragmentControl
{
    static Context context;
    /**
     * Shared by every instance. It picks the builder in `CargarTemplate` and the loader in
     * `onPostExecute`, and only the value 0 has a case in either switch.
     */
    static int id_Template=0;
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onSaveInstanceState(savedInstanceState);

        // This returns null for any `id_Template` other than 0, so this fragment would then have
        // no view.
        View view=CargarTemplate(container,id_Template);
        context= container.getContext();

        NavegacionMenuManager.setBackTabNuevoManager();
        // The lookup and the task start are guarded, so a failure is printed and the built view is
        // still returned.
        try
        {
            if(Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null)
            {
                Almacen_Navegacion.Obtener_Ultimo_Elemento();
                // `doInBackground` only returns true, so the real work happens in `onPostExecute`,
                // which runs on the UI thread.
                new CargandoInfoSegundoPlano().execute();
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();

        }

        return  view;
    }

    @Override
    public void optionTabButtonAction(String identificador, int option)
    {

    }

    @Override
    public void backTabButtonAction()
    {
        // The navigation store decides which view the back tab returns to.
        Almacen_Navegacion.Back_Navegation_View();
    }

    @Override
    public void nextTabButtonAction()
    {

    }

    public static View CargarTemplate(ViewGroup container,int id_Template)
    {
        View view=null;
        // Only case 0 is handled; any other id falls through and leaves `view` null.
        switch (id_Template)
        {
            case 0:
                view= Cargar_Template_SR1(container);
                break;
        }

        return  view;
    }

    public static View Cargar_Template_SR1(ViewGroup container)
    {
        final Context context = container.getContext();
        LinearLayout Layout_root = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_root.setLayoutParams(lp_Layout_root);
        Layout_root.setBackgroundColor(Color.WHITE);
        // swallow clicks so they don't reach views underneath
        Layout_root.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v){}});

        return Layout_root;
    }

    public static void Cargar_Info_Template_SR1()
    {

    }

    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean>
    {

        public CargandoInfoSegundoPlano(){}

        @Override
        protected void onPreExecute() {}

        @Override
        protected void onPostExecute(Boolean result)
        {
            // The static `id_Template` is read when the task finishes, not when it starts, so a
            // change made in between selects a different loader.
            switch (id_Template)
            {
                case 0:
                    Cargar_Info_Template_SR1();
                    break;
            }
        }

        @Override
        protected Boolean doInBackground(Integer... arg0) {

            return true;
        }

    }


}
