/*
 * Shows an establishment calendar as a plain fragment inside the menu manager's navigation.
 * onCreateView builds a transparent root holding a container at 90 percent of screen height and
 * reads the module id from the last navigation entry. It then starts an AsyncTask that loads the
 * module's items and reports an analytics screen name. Back on the main thread, template 7 builds
 * the calendar into the container and asks for today's calendar data. Later date and booking
 * responses arrive through the CalendarInterface and NetworkInterfaceBooking callbacks and are
 * routed to FuncionesCalendar_Establishment with the container id set in onCreateView.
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
import java.util.Date;

import smart.norbetia.analytics.AnalyticsUtils;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.interfaces.CalendarInterface;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.interfaces.NetworkInterfaceBooking;
import smart.norbetia.lib.FuncionesCalendar_Establishment;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsDates;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.templates.TemplateType;
import smart.norbetia.tools.Funciones_aux;
import smart.norbetia.views.View_Calendar_Establisment;

public class FragmentEstablishmentCalendar extends Fragment implements TabButtonControl,FragmentControl,FragmentControlExtends, NetworkInterface, NetworkInterfaceBooking,CalendarInterface{
	  static LinearLayout Layout_Fondo;
	  static Context context; 
	  static View view=null;
	  static int id_Template=1;
	  /**
	   * Replaced by doInBackground with the items of ID_Modulo, then read on the main thread when
	   * template 7 builds the calendar.
	   */
	  static ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo=new ArrayList<Modulo_Generico>(); 
	  /**
	   * Reset to -1 on each onCreateView, then set from the navigation entry's module parameter
	   * before the background load starts.
	   */
	  static int ID_Modulo=0;
	  static NetworkInterface net;
	  /**
	   * An id from Utils.getNumberId, passed to the calendar view and to each calendar date
	   * request; onResponseDate makes no request while it is still -1.
	   */
	  static int id_container_update=-1;
	  
	@Override
	public void onDestroy() {
	  super.onDestroy();
	  FuncionesMemory.nullViewDrawablesRecursive(view);
	  FuncionesMemory.unbindDrawables(view);
	  Layout_Fondo=null;
	  view=null;
	  System.gc(); 
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
	super.onSaveInstanceState(savedInstanceState);
	id_Template=TemplateType.getTemplateEstablishment();
	// The template is built from the container's own context, because the static context is only
	// assigned on the next line.
	view=CargarTemplate(container,id_Template);
	context=container.getContext(); 
	net=this;
	ID_Modulo=-1;
	id_container_update=Utils.getNumberId();
	NavegacionMenuManager.setBackTabNuevoManager();
	try{
		// If there is no last navigation entry, nothing is loaded; a module parameter that is
		// absent or not a number throws, the exception is printed and the view is returned without
		// content.
		if(Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null){
			Navegacion nav=Almacen_Navegacion.Obtener_Ultimo_Elemento();
			if(nav!=null){
				int id_modulo=Integer.valueOf(nav.Obtener_Parametro("module"));
				ID_Modulo=id_modulo;
				new CargandoInfoSegundoPlano().execute();
			}
			 }
		}catch (Exception e) {
		e.printStackTrace();    
	}
	return view;
	}	



	public static View CargarTemplate(ViewGroup container,int id_Template){ 
	  switch (id_Template) { 
	  case 4: 
		// Templates 4 and 7 both hide every navigation bar item except the left one and use the
		// same layout; any other id returns the static view as it was.
		Gestion_Nav_Bar.HideALLOnlyLeft();
		view= Cargar_Template_INICIAL(container); 
	   break; 
	  case 7: 
		Gestion_Nav_Bar.HideALLOnlyLeft();
	    view= Cargar_Template_INICIAL(container); 
	   break; 
	  default: break; } 

	return view;
	}	
	public static View Cargar_Template_INICIAL(ViewGroup container){
		Context context=container.getContext();
		 LinearLayout Layout_root = new LinearLayout(context);
		  LinearLayout.LayoutParams lp_Layout_root=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		  Layout_root.setLayoutParams(lp_Layout_root);
  	      Layout_root.setBackgroundColor(Color.TRANSPARENT);
  	      // An empty click listener makes the root clickable, so taps on its transparent area are
  	      // consumed instead of reaching views underneath.
  	      Layout_root.setOnClickListener(new View.OnClickListener() { 
				 @Override 
				 public void onClick(View v) {

				 } 
				});
		 Layout_Fondo=new LinearLayout(context); 
		  // The container is full width and 90 percent of screen height, e.g. a 1920 px high
		  // screen gives (int)(1920*0.90)=1728 px; the minimum height keeps that size before any
		  // content is added.
		  LinearLayout.LayoutParams lp_Layout_Fondo=new LinearLayout.LayoutParams(Utils.getWidthDevice(context),(int)(Utils.getHeightDevice(context)*0.90));
		  Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		  Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		  Layout_Fondo.setMinimumHeight((int)(Utils.getHeightDevice(context)*0.90));
		  Layout_root.addView(Layout_Fondo);
		return Layout_root;
	}
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {
		public CargandoInfoSegundoPlano() { 

		}

		@Override 
		protected void onPreExecute() {

		}

		@Override
		protected void onPostExecute(final Boolean success) {  
			// All template work runs on the main thread, and any exception inside it is swallowed,
			// leaving the container as it was.
			MenuManager.getMe().runOnUiThread(new Runnable() {  
				public void run() {
					try{
						
						  switch(id_Template){
					        case 4: 
					        	NavegacionMenuManager.setBackTabNuevoManager();
					        	Cargar_Info_Template_SR1();
					        	 break;
					        case 7: 
					        	// The calendar view is built first with an empty string and the
					        	// update id, then today's date is requested for that same id.
					        	View_Calendar_Establisment.getViewParquesCalendarEstablisment(context, net, Layout_Fondo, Obtener_Todos_Item_Modulo,"",id_container_update);
					        	FuncionesCalendar_Establishment.getCalendarDate(context,net,UtilsDates.getStrDateActual(),id_container_update);
					        	// The connection alert is shown after the request is issued, when
					        	// Funciones_aux reports no connection.
					        	if(Funciones_aux.NoHayConexion(MenuManager.getMe())){
									   	      Utils.AlertaConnection();
								}
					        	 break; 
					        }
					
					}catch(Exception e){}
				}
			});
		}

		@Override
		protected Boolean doInBackground(Integer... params) {
			// Runs off the main thread; the analytics screen name falls back to Calendar when the
			// module name fails Utils.checkStr.
			Obtener_Todos_Item_Modulo=Funciones_Utilidades.Obtener_Todos_Item_Modulo(ID_Modulo, context, null, null);
			String name_modulo=Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(ID_Modulo, context);
			if(!Utils.checkStr(name_modulo))
				name_modulo="Calendar";
			AnalyticsUtils.setScreenAnalytics(name_modulo, context,true);
			return true;
		}
	}
	  

	@Override
	public void optionTabButtonAction(String identificador, int option) {
		
	}
	@Override
	public void backTabButtonAction() {
		// Back navigation is handled by Almacen_Navegacion, not by this fragment.
		Almacen_Navegacion.Back_Navegation_View();
	}
	@Override
	public void nextTabButtonAction() {
	}
	
	public static void Cargar_Info_Template_SR1(){
		
	}
	 
	 
	@Override
		public void optionTabButtonActionExtends(String identificador,int option, String info) {
			
			
		}
			 
		@Override
		public void onResponse(int success, String content, int whoIsCalling) {
			
		}
		
		@Override
		public void onResponseBooking(int success, String content,int whoIsCalling, int identificador,int identificador_2) {
			try{
				// Booking responses are passed on with only the first identifier; errors while
				// handling them are ignored.
				FuncionesCalendar_Establishment.Gestion_respuesta_Server(context, success, content,whoIsCalling,identificador);
			}catch(Exception e){}
		}
 

		@Override
		public void onResponseDate(Date date, String fecha) {
			try{
				Logger.debugSR1_Full("TURN_CALENDAR","LA INFROMACIN QUE RETORNA DE FECHA ES: "+fecha, "");
				// A returned date triggers a new calendar request only when its string passes
				// Utils.checkStr and the container id has been assigned.
				if(Utils.checkStr(fecha)&&id_container_update!=-1){
					FuncionesCalendar_Establishment.getCalendarDate(context,net,fecha,id_container_update);
				}
			}catch(Exception e){}
		}

	
	 
}
