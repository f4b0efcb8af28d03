/*
 * Shows a front page inside a white full-screen layout that holds a loading view until the content
 * arrives, and hides the nav bar while it is on screen. onCreateView builds the layout for the
 * establishment's template, stores this fragment in static fields as both network callback and
 * info receiver, and then, if the navigation stack is not empty, asks WebServices for front-page
 * info. onResponse passes the raw reply to Function_NewFrontPage together with this fragment, and
 * onResponseClassFrontPage swaps the loading view for the built page. The static fields are
 * shared, so they always reflect the most recently created instance.
 */
package smart.norbetia.new_frontpage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.TreeMap;

import smart.norbetia.alertas.Loading_Layout_Inside;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.interfaces.NetworkInterfaceBooking;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.newfragments.FragmentControl;
import smart.norbetia.templates.TemplateType;
import smart.norbetia.webservices.WebServices;

public class FragmentNewFrontPage extends Fragment implements TabButtonControl,FragmentControl,NetworkInterfaceBooking,NetworkInterface,Interface_Class_Info  {
	View view;
	/**
	 * Static so the web-service reply and Function_NewFrontPage can reach the latest instance.
	 */
	static NetworkInterface net;
	static Interface_Class_Info interface_Class_Info;	
	/**
	 * Added on the UI thread by Cargar_Template_SR1 and removed in onResponseClassFrontPage.
	 */
	static View Loading;	
	static Context context;
	/**
	 * Only template 4 builds a layout; any other value leaves the returned view null.
	 */
	static int id_Template=0;
	static LinearLayout  Layout_root;
	@SuppressLint("ResourceAsColor")
	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {		
		super.onSaveInstanceState(savedInstanceState);	 
		 // The template id is read first so CargarTemplate can pick which layout to build.
		 id_Template=TemplateType.getTemplateEstablishment();
		 View view=CargarTemplate(container,id_Template);
		 context=container.getContext();
		 net=this;		 
		 interface_Class_Info=this;
		 // A zero height plus hiding lets the page fill the screen; onDestroy undoes both.
		 Gestion_Nav_Bar.Tamanio_Height_NavBar=0;
			Gestion_Nav_Bar.NavBarInVisible();
		 try{ 			 
			 
			 // The request and the background task start only when the navigation stack has a last
			 // element; otherwise only the loading view is shown.
			 if(Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null){
					Almacen_Navegacion.Obtener_Ultimo_Elemento();					
					
			// net is this fragment, so the reply comes back through onResponse.
			WebServices webservice = new WebServices(context,net,0);
			try{
			// A failed request is swallowed, so the background task below still runs.
			webservice.getNewFrontPageInfo();
			}catch (Exception e) {				
			}
			 
			// doInBackground only returns true; onPostExecute then calls Cargar_Info_Template_SR1
			// for template 4.
			CargandoInfoSegundoPlano task=new CargandoInfoSegundoPlano();
			task.execute();
			 }
		}catch (Exception e) {
			e.printStackTrace();
		} 		
		return view;
	}
	@Override
	public void onDestroy() {
	    super.onDestroy();	   
	    // Frees the drawables held by the view field before the reference is dropped.
	    FuncionesMemory.nullViewDrawablesRecursive(view);
	    FuncionesMemory.unbindDrawables(view);
	    // Restores the nav bar to 10% of device height; for example, 1920 px gives 192.
	    Gestion_Nav_Bar.Tamanio_Height_NavBar = (int) (Utils.getHeightDevice(context) * 0.10);
		Gestion_Nav_Bar.NavBarVisible();	    
	    view=null;	    
	    System.gc();
	}
	@Override
	public void backTabButtonAction() {
		Almacen_Navegacion.Back_Navegation_View();
	}	
	@Override
	public void nextTabButtonAction() {
		TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
		// Pushes screen 60 with empty parameters onto the navigation stack before showing it, so a
		// later back action can return here.
		Navegacion navegacion = new Navegacion(60,0, parametros_tree);
		Almacen_Navegacion.Aniadir_Elemento(navegacion);
		ManagerInterno.show(60,MenuManager.getMeFragmentManager(),0,0,String.valueOf(60));	
}
	@Override
	public void optionTabButtonAction(String data_tab, int id_option_button) {
		
	}
	@Override
	public void onResponse(int succes, String result, int whoIsCalling) {

		Function_NewFrontPage.Gestion_InformacionNewFrontPage(context, succes, result, whoIsCalling, interface_Class_Info);
		
		 
		
	}
	@Override
	public void onResponseBooking(int succes, String result, int whoIsCalling,
			int pos_array, int pos_data) {
		
	}	
	@Override
	public void onResponseClassFrontPage(Class_New_FrontPage class_new_front_page) {
		
		// Each step has its own try, so a failed removal does not stop the page from being added;
		// errors are ignored.
		try{Layout_root.removeView(Loading);}catch (Exception e) {}
		try{Layout_root.addView(View_NewFrontPage.View_NewFrontPage(context,class_new_front_page));}catch (Exception e) {}
		
		
	}
	/**
	 * Returns null for any id other than 4.
	 */
	public static View CargarTemplate(ViewGroup container,int id_type_version){
		View view =null;
		switch (id_type_version) {	
		case 4:
			view=Cargar_Template_SR1(container);
			break;
			
		}
		return view;
	}
	public static View Cargar_Template_SR1(ViewGroup container){
		final Context c1 = container.getContext();
		 // Overwrites the static root, which the callbacks later add to and remove from.
		 Layout_root=new LinearLayout(c1);
		 LinearLayout.LayoutParams lp_Layout_root=new LinearLayout.LayoutParams(
				    LinearLayout.LayoutParams.MATCH_PARENT,
				    LinearLayout.LayoutParams.MATCH_PARENT );  
		    Layout_root.setLayoutParams(lp_Layout_root);
		    Layout_root.setBackgroundColor(Color.WHITE);
		    // Even an empty listener makes the root clickable, so taps are consumed here and don't
		    // pass to views behind it.
		    Layout_root.setOnClickListener(new OnClickListener() {				
				@Override
				public void onClick(View arg0) {
					
				}
			});
		    int tipo_image=2;
		    
		    // Loads the background image for this key into the root, sized to the full device
		    // width and height.
		    Funciones_Utilidades.Obtener_Image_Template(c1, Layout_root, tipo_image, "STEP_BY_STEP_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,c1),
		    		Utils.getWidthDevice(c1), Utils.getHeightDevice(c1),0,0);
		((Activity) c1).runOnUiThread(new Runnable() {          	             		        	
		    @Override
		    public void run() {                  	
		    	// The loading view is 70% of device height, for example 1344 px of 1920. Casting
		    	// c1 to Activity requires the container's context to be an Activity.
		    	Loading=Loading_Layout_Inside.Load_Simple(Utils.getWidthDevice(c1),(int)(Utils.getHeightDevice(c1)*0.7));
		    	Layout_root.addView(Loading);
		    }
		});
		
		return   Layout_root;
	}
	public static void Cargar_Info_Template_SR1(){
		
	}	
	private class CargandoInfoSegundoPlano extends AsyncTask< Integer, Void, Boolean> {       
	    public CargandoInfoSegundoPlano() {
	    	
	    }        
	    protected void onPreExecute() {                 
	         
	    }
	    @Override
	    protected void onPostExecute(Boolean result) {	
	    	// Reads the static id, i.e. whatever the latest onCreateView set.
	    	switch (id_Template) {
			case 4:
				Cargar_Info_Template_SR1();
				break;			
			}	    
	                        	
	    }
	    @Override
	    protected Boolean doInBackground(Integer... params) {	    		    
	    	
	    return true;
	    }
	}
	

}
