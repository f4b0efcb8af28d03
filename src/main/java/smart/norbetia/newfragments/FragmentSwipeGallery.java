/*
 * Shows a full-screen, swipeable image pager. The establishment's template id picks the layout,
 * and the pages come from the latest navigation entry. onCreateView builds the root through
 * CargarTemplate, which also sets the static viewPager. It then reads "position", "bbdd" and
 * "json" from Almacen_Navegacion's last element and hands them to Cargar_Info_Template_SR1, which
 * installs a RecursosGraficos.FullScreenImageAdapter. Every field is static, so instances share
 * the view, pager, context and bbdd type. onConfigurationChanged repeats the load at the current
 * page for the new orientation, and onDestroy tears the pager and view down.
 */
package smart.norbetia.newfragments;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.Logger;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.templates.TemplateType;

public class FragmentSwipeGallery extends Fragment implements TabButtonControl {
    /**
     * Root returned by CargarTemplate. CargarTemplate returns this field even when no case
     * matches, so it can hand back a leftover view, or null after onDestroy.
     */
    static View view = null;
    /**
     * Only the lobby builder stores its root here; the SR1 builder keeps its root in a local
     * variable.
     */
    static LinearLayout Layout_root;

    /**
     * Set in onCreateView; Cargar_Info_Template_SR1 builds the adapter with it, so it must be set
     * before that call.
     */
    static Context context;

	/**
	 * Read by onResume and onPause to choose the orientation lock, so it must be assigned in
	 * onCreateView first.
	 */
	static int id_Template = 0;
    /**
     * Created by either template builder. Cargar_Info_Template_SR1 does nothing while this is
     * null, for example before the template is built or after onDestroy.
     */
    static ViewPager viewPager = null;
    /**
     * Passed to the adapter. Each load resets it to 6, replaces it with a non-zero "bbdd"
     * parameter, and forces it to 5 when the id list is empty.
     */
    static int typeBBDD;


	public FragmentSwipeGallery() {
	}
	
    @Override
    public void onResume() {
		// While the screen is visible, vertical templates follow the full sensor; every other
		// template stays locked to landscape.
		if (TemplateType.TemplateVertical(id_Template)) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        }
		super.onResume();
	}


    @Override
    public void onPause() {

        // On leaving, vertical templates drop back to a portrait lock instead of the full sensor
        // set in onResume.
        if (TemplateType.TemplateVertical(id_Template)){
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else{
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        }
        super.onPause();
	}


    @Override
    public void onDestroy(){
        super.onDestroy();
        // If the pager is already null, the first call throws and the catch skips the rest, so the
        // view's drawables are still released below.
        try {
            viewPager.destroyDrawingCache();
            viewPager.setAdapter(null);
            viewPager.removeAllViews();
            viewPager = null;
        } catch (Exception e){}
        FuncionesMemory.nullViewDrawablesRecursive(view);
        FuncionesMemory.unbindDrawables(view);
        view = null;
        System.gc();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Resets the type first, so a missing or bad "bbdd" value does not keep the 5 left over
        // from an empty list.
        typeBBDD = 6;
        try {
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
                Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
                // A missing or non-numeric "position" throws here, and the outer catch then skips
                // the reload entirely.
                int position = Integer.valueOf(nav.Obtener_Parametro("position"));
                // The page the user is on now takes precedence over the opening position.
                if (viewPager != null) {
                    position = viewPager.getCurrentItem();
                }
                // A parse failure keeps 6, and a "0" becomes 6; for example "3" gives 3 and "abc"
                // gives 6.
                try {
                    typeBBDD = Integer.parseInt(nav.Obtener_Parametro("bbdd"));
                    if (typeBBDD == 0){
                        typeBBDD = 6;
                    }
                } catch (Exception e) {}
                ArrayList<String> Array_Ids = Funciones_Utilidades.GetArrayListtoJSON(nav.Obtener_Parametro("json"));
                // The orientation comes from the current resources rather than newConfig. The json
                // is parsed again, so an empty list gets the default image a second time.
                Cargar_Info_Template_SR1(position, getResources().getConfiguration().orientation, Array_Ids);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The superclass call runs after the pager is reloaded, and also when the reload failed.
        super.onConfigurationChanged(newConfig);
    }


	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// Stored before CargarTemplate and before onResume, both of which read it.
		id_Template 	= TemplateType.getTemplateEstablishment();
		// Must run before Cargar_Info_Template_SR1 below, because building the template is what
		// creates the static viewPager that the load fills.
		View view = CargarTemplate(container, id_Template);
        context 		= container.getContext();
        // Template 5 (the lobby builder) keeps the top bar that it just showed; every other
        // template hides it.
        if (TemplateType.getTemplateEstablishment() != 5) {
            Gestion_Nav_Bar.Mostrar_Ocultar_Barra_Superior(false);
        }
        ManagerInterno.setCurrentView(62);
        typeBBDD = 6;
        try {
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
                Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
                // Same parameter handling as in onConfigurationChanged, except the opening
                // position is always the stored "position".
                int position = Integer.valueOf(nav.Obtener_Parametro("position"));
                try {
                    typeBBDD = Integer.parseInt(nav.Obtener_Parametro("bbdd"));
                    if (typeBBDD == 0){
                        typeBBDD = 6;
                    }
                } catch (Exception e) {}
                ArrayList<String> Array_Ids = Funciones_Utilidades.GetArrayListtoJSON(nav.Obtener_Parametro("json"));

                Cargar_Info_Template_SR1(position, getResources().getConfiguration().orientation, Array_Ids);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;


	}
	@Override
	public void backTabButtonAction() {
		try {
            // Pops the navigation stack and shows the top bar again, which this screen hid for
            // templates other than 5.
            Almacen_Navegacion.Back_Navegation_View();
            Gestion_Nav_Bar.Mostrar_Ocultar_Barra_Superior(true);
        } catch (Exception e) {}
	}

	@Override
	public void nextTabButtonAction() {
		
	}


	
	//****************************
  	//****************************
  	//	 FUNCIONES AUXILIARES
  	//****************************
  	//****************************
  	public static View CargarTemplate(ViewGroup container, int id_Template2) {
  		// Ids 4 and 7 share the SR1 builder and 5 uses the lobby builder. For any other id, or
  		// when a builder throws, view keeps its previous value.
  		switch (id_Template2) {
			case 4: 
				try {
					view = Cargar_Template_SR1(container);
				} catch (Exception e) {}
				break;
			case 7:
				try {
					view = Cargar_Template_SR1(container);
				} catch (Exception e) {}
				break;
            case 5:
                try {
                    view = Cargar_Template_Lobby(container);
                } catch (Exception e) {}
                break;
		}
  		return view;
  	}

    /**
     * Unlike the SR1 builder, this keeps its root in the static Layout_root and sets up the
     * navigation bar for the lobby.
     */
    public static View Cargar_Template_Lobby(ViewGroup container) {
        Context context = container.getContext();
        Layout_root 							= new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_root.setLayoutParams(lp_Layout_root);
        Layout_root.setBackgroundColor(Color.BLACK);
        // The empty click listener makes the root clickable, so taps on empty areas are consumed
        // here and do not reach the views behind it.
        Layout_root.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
            }
        });
        Log.d("GALLERY", "CARGANDO GALERAI");
        viewPager = new ViewPager(context);
        LinearLayout.LayoutParams lp_viewPager = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        viewPager.setLayoutParams(lp_viewPager);
        Layout_root.addView(viewPager);

        // Leaves only the left side of the bar, loads the back-to-lobby button, and shows the bar.
        Gestion_Nav_Bar.HideALLOnlyLeft();
        Gestion_Nav_Bar.LoadButtonBackLobby();
        Gestion_Nav_Bar.Mostrar_Ocultar_Barra_Superior(true);

        return Layout_root;
    }


    /**
     * Builds a black, click-consuming root that holds a full-size ViewPager stored in the static
     * field, and hides the top bar.
     */
    public static View Cargar_Template_SR1(ViewGroup container) {
        Context context = container.getContext();
		LinearLayout Layout_root 							= new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		Layout_root.setBackgroundColor(Color.BLACK);
		Layout_root.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
			}
		});

		viewPager = new ViewPager(context);
		LinearLayout.LayoutParams lp_viewPager = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		viewPager.setLayoutParams(lp_viewPager);
		Layout_root.addView(viewPager);

        Gestion_Nav_Bar.Mostrar_Ocultar_Barra_Superior(false);

        return Layout_root;
        
	}

	/**
	 * config is the orientation value handed to the adapter. The method needs the viewPager and
	 * context already set; any exception, such as a null list, is swallowed and leaves the pager
	 * unchanged.
	 */
	public static void Cargar_Info_Template_SR1(int position, int config, ArrayList<String> Array_Ids) {
        try {
            if (viewPager != null) {
                Logger.debugSR1_Basic("images", "list: " + Array_Ids);
                if (Array_Ids.size() == 0) {
                    // No images: show the default image instead
                    int imagen_default = Funciones_Utilidades.GetIDForKey("DEFAULT_IMAGE");
                    // This changes the caller's list, so [] becomes a one-element list with the
                    // DEFAULT_IMAGE id, and the shared type becomes 5.
                    Array_Ids.add(String.valueOf(imagen_default));
                    typeBBDD = 5;
                }
                RecursosGraficos.FullScreenImageAdapter adapter = new RecursosGraficos.FullScreenImageAdapter(context, Array_Ids, config, typeBBDD);
                viewPager.setAdapter(adapter);

                // Runs after the adapter is installed so the position applies to the new pages;
                // ViewPager clamps an out-of-range index into 0..count-1.
                viewPager.setCurrentItem(position);
            }
        } catch (Exception e){}
	}



	/**
	 * AsyncTask whose background step returns true and whose post-execute step does nothing for
	 * template 4 or 7.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {
        public CargandoInfoSegundoPlano() {
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(Boolean success) {
            switch (id_Template) {
                case 4:
                    break;
                case 7:
                    break;
			}
		}

		@Override
		protected Boolean doInBackground(Integer... arg0) {
			return true;
		}
	}
    



    
}
