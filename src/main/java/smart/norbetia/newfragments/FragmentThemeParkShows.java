/*
 * Builds a screen for theme park shows and then asks FuncionesThemeParkShows to load shifts and
 * today's calendar into it. onCreateView sets the static context, net and id_Template, and builds
 * the layout through CargarTemplate, which also creates the static Layout_Fondo. It then reads
 * service, category and module from the latest navigation entry and starts
 * CargandoInfoSegundoPlano. That task's onPostExecute runs on the UI thread. For template 7 it
 * creates two ids, builds the show views inside Layout_Fondo, and fires both requests with this
 * fragment as the callback. onResponseBooking packs the stored strings and the two ids into params
 * for Gestion_respuesta_Server.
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

import org.json.JSONObject;

import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.interfaces.NetworkInterfaceBooking;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.FuncionesThemeParkShows;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.templates.TemplateType;
import smart.norbetia.views.View_Theme_Park_Show;

public class FragmentThemeParkShows extends Fragment implements TabButtonControl, FragmentControl, FragmentControlExtends, NetworkInterface, NetworkInterfaceBooking {
	/**
	 * Root returned by CargarTemplate. Ids other than 4 and 7 return whatever this already holds.
	 */
	static View view = null;
	static Context context;
	/**
	 * Replaced in onCreateView; only ids 4 and 7 lead to any layout or loading.
	 */
	static int id_Template = 1;
    /**
     * Holds the instance that is passed to the network calls, so responses reach
     * onResponseBooking. Because it is static, the most recently created instance receives them.
     */
    static NetworkInterface net;
    /**
     * Content area built by Cargar_Template_Inicial. The show template is added into it, and
     * onDestroy clears it.
     */
    static LinearLayout Layout_Fondo;

    /**
     * These start at "-1" and keep their previous value when a read fails. service must parse as
     * an int for getTurnos.
     */
    static String service = "-1";
    static String module = "-1";
    static String category = "-1";



	public FragmentThemeParkShows() {}

    @Override
	public void onDestroy(){
        super.onDestroy();
        try {
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            Layout_Fondo = null;
            view 		 = null;
            System.gc();
        } catch (Exception e){}
	}



	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		id_Template 	= TemplateType.getTemplateEstablishment();
        context         = container.getContext();
        // Assigned before the load starts so that the callbacks passed in onPostExecute point at
        // this instance.
        net = this;
		// Builds Layout_Fondo, which onPostExecute later fills, so this must precede starting the
		// task.
		View view = CargarTemplate(container, id_Template);

        try {
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
                Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
                // Each parameter is read in its own try, so one failure leaves the others read and
                // keeps that field's old value.
                try {
                    service = nav.Obtener_Parametro("service");
                } catch (Exception e) {}

                try {
                    category = nav.Obtener_Parametro("category");
                } catch (Exception e) {}

                try {
                    module = nav.Obtener_Parametro("module");
                } catch (Exception e) {}

                // Started only when a navigation element exists; otherwise the empty layout stays
                // with nothing loaded.
                new CargandoInfoSegundoPlano().execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

		return view;
	}

	//****************************
	//****************************
	//	 METODOS INTERFAZ
	//****************************
	//****************************
	@Override
	public void backTabButtonAction() {
		try {
            Almacen_Navegacion.Back_Navegation_View();
        } catch (Exception e) {}
	}

	@Override public void nextTabButtonAction() {}
	@Override public void optionTabButtonAction(String identificador, int option) {}








	//****************************
  	//****************************
  	//	 FUNCIONES AUXILIARES
  	//****************************
  	//****************************
  	public static View CargarTemplate(ViewGroup container, int id_Template2) {
  		// Only ids 4 and 7 build a layout, and both use the same builder.
  		switch (id_Template2) {
			case 4: 
				try {
					view = Cargar_Template_Inicial(container);
				} catch (Exception e) {}
				break;
			case 7:
				try {
					view = Cargar_Template_Inicial(container);
				} catch (Exception e) {}
				break;
		}
  		return view;
  	}

  	/**
  	 * The transparent root consumes clicks through its empty listener and wraps Layout_Fondo.
  	 */
  	public static View Cargar_Template_Inicial(ViewGroup container) {
        Context context = container.getContext();

		LinearLayout Layout_root 							= new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		Layout_root.setBackgroundColor(Color.TRANSPARENT);
		Layout_root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
			}
		});

        Layout_Fondo													= new LinearLayout(context);
        // Full device width and 90% of the height; a 1080x1920 screen gives 1080x1728.
        LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.90));
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
        // The minimum height matches the requested height, so the area keeps 90% of the screen
        // even when its content is shorter.
        Layout_Fondo.setMinimumHeight((int) (Utils.getHeightDevice(context) * 0.90));
        Layout_root.addView(Layout_Fondo);


        return Layout_root;
	}

    public static void Cargar_Info_Template_SR1() {

    }



    //******************************************************
    //   METODOS INTERFACES
    //******************************************************


    @Override
    public void optionTabButtonActionExtends(String identificador, int option, String info) {

    }


    @Override
    public void onResponse(int success, String content, int whoIsCalling) {

    }

    @Override
    public void onResponseBooking(int success, String content, int whoIsCalling, int identificador, int identificador_2) {
        try {
            Logger.debugSR1_Full("TURN_CALENDAR", "onResponseBooking module: " + module, "");
            Logger.debugSR1_Full("TURN_CALENDAR", "onResponseBooking item: " + service, "");
            Logger.debugSR1_Full("TURN_CALENDAR", "onResponseBooking category: " + category, "");
            Logger.debugSR1_Full("TURN_CALENDAR", "onResponseBooking id_layout_1: " + identificador, "");
            Logger.debugSR1_Full("TURN_CALENDAR", "onResponseBooking id_layout_2: " + identificador_2, "");
            java.util.TreeMap<String, String> paramsIn = FuncionesThemeParkShows.CreateJson(module, service, category, String.valueOf(identificador), String.valueOf(identificador_2));
            FuncionesThemeParkShows.Gestion_respuesta_Server(context, success, content, whoIsCalling, paramsIn);


        } catch (Exception e){}
    }




	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        public CargandoInfoSegundoPlano() {
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(Boolean success) {
            // A new pair of ids is created on each run, only for template 7.
            int id_container_turnos, id_container_calendar;
            switch (id_Template) {
                case 4:
                    try {
                        // Template 4 only resets the back tab and calls Cargar_Info_Template_SR1;
                        // it builds no show views.
                        NavegacionMenuManager.setBackTabNuevoManager();
                        Cargar_Info_Template_SR1();
                    } catch (Exception e) {}
                    break;
                case 7:

                    try {

                        // Two fresh ids: one for the shift container and one for the calendar
                        // container. The same pair goes to both requests, in swapped order, so
                        // each response can find both containers.
                        id_container_turnos = Utils.getNumberId();
                        id_container_calendar = Utils.getNumberId();

                        View_Theme_Park_Show.CreateTemplateParkes(context, id_container_turnos, id_container_calendar, Layout_Fondo);
                    } catch (Exception e) {
                        // If the show views cannot be built, both requests are skipped, since no
                        // containers carry those ids.
                        break;
                    }

                    try {
                        // A non-numeric service throws here; the error is swallowed and the
                        // calendar request below still runs.
                        FuncionesThemeParkShows.getTurnos(context, net, Integer.valueOf(service), id_container_turnos, id_container_calendar);
                    } catch (Exception e) {}

                    try {
                        FuncionesThemeParkShows.getCalendarToday(context, net, id_container_calendar, id_container_turnos);
                    } catch (Exception e) {}
                    break;
			}
		}

		@Override
		protected Boolean doInBackground(Integer... arg0) {
			return true;
		}
	}
}
