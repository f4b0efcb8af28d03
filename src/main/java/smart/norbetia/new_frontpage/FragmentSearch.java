/*
 * Shows a search screen whose list is filled off the UI thread. onCreateView configures the nav
 * bar and builds the template-4 layout through View_Search; then, if the navigation stack is not
 * empty, it runs a task. That task shows a loading view, loads ArrayListClass_Search from
 * Function_Search in the background, and in onPostExecute removes the loading view and fills
 * View_Search's list through a new Adapter_Search. State is shared through static fields here and
 * in View_Search: the result list, context, template id, root layout, adapter and list.
 */
package smart.norbetia.new_frontpage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.norbetia.alertas.Loading_Layout_Inside;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.interfaces.NetworkInterfaceBooking;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.newfragments.FragmentControl;
import smart.norbetia.templates.TemplateType;
import smart.norbetia.views.Utils_componets_View;

public class FragmentSearch extends Fragment implements TabButtonControl,FragmentControl,NetworkInterfaceBooking,NetworkInterface{
	View view;
	/**
	 * Public and static, so results outlive the fragment; doInBackground replaces the whole list
	 * and onPostExecute reads it.
	 */
	public static ArrayList<Class_Search> ArrayListClass_Search = new ArrayList<Class_Search>();
	static Context context;
	static int id_Template=0;
	static LinearLayout  Layout_root;
	@SuppressLint("ResourceAsColor")
	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {		
		super.onSaveInstanceState(savedInstanceState);	    
		id_Template=TemplateType.getTemplateEstablishment();	
	    View view=CargarTemplate(container,id_Template);
	    context=container.getContext();
		try {
					
					// Leaves only the left item, then shows the app logo and the right-hand image
					// set by this key.
					Gestion_Nav_Bar.HideALLOnlyLeft();
					Gestion_Nav_Bar.LoadLogoApp();
					Gestion_Nav_Bar.LoadImagenRightNavBar("FRONT_PERSONAL_SPACE_NAVIGATION_BAR_IMAGE");
					
					// Without a last navigation element no search runs and the list stays as
					// View_Search built it.
					if(Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null){
						Almacen_Navegacion.Obtener_Ultimo_Elemento();	
					 		CargandoInfoSegundoPlano task=new CargandoInfoSegundoPlano();
							task.execute();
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
		// Any failure while navigating to screen 60 is swallowed, so the tab button does nothing.
		try{
		TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
		Navegacion navegacion = new Navegacion(60,0, parametros_tree);
		Almacen_Navegacion.Aniadir_Elemento(navegacion);
		ManagerInterno.show(60,MenuManager.getMeFragmentManager(),0,0,String.valueOf(60));		
		}catch (Exception e) {			
		}
	}
	@Override
	public void optionTabButtonAction(String data_tab, int id_option_button) {
		
	}
	@Override
	public void onResponse(int succes, String result, int whoIsCalling) {
		
	}
	@Override
	public void onResponseBooking(int succes, String result, int whoIsCalling,
			int pos_array, int pos_data) {
		
	}
	/**
	 * For template 4 the root is full width by 90% height, for example 1080×1920 becomes
	 * 1080×1728, aligned top and centred. View_Search fills it and supplies the returned view; any
	 * exception or other id yields null.
	 */
	public static View CargarTemplate(ViewGroup container,int id_Template){
		View view =null;		
		switch (id_Template) {
			case 4:	
			{
				try{
					int width=Utils.getWidthDevice(container.getContext());				
					int height=(int)(Utils.getHeightDevice(container.getContext())*0.9);
					Layout_root=(LinearLayout)Utils_componets_View.getView_MargenAlign(Utils_componets_View.VIEW_LINEARLAYOUT, container.getContext(), width, height, 0, 0, 0, 0, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
					view=View_Search.View_Search(container.getContext(), Layout_root);
				}catch (Exception e) {					
				}
			}			
				break;	
			}		
		return view;
	}
	/**
	 * Builds a plain white full-size root, with no loading view or background image, replacing the
	 * static Layout_root.
	 */
	public static View Cargar_Template_SR1(ViewGroup container){
		Context c1 = container.getContext();
		 Layout_root=new LinearLayout(c1);
		 LinearLayout.LayoutParams lp_Layout_root=new LinearLayout.LayoutParams(
				    LinearLayout.LayoutParams.MATCH_PARENT,
				    LinearLayout.LayoutParams.MATCH_PARENT );  
		    Layout_root.setLayoutParams(lp_Layout_root);
		    Layout_root.setBackgroundColor(Color.WHITE);
		    Layout_root.setOnClickListener(new OnClickListener() {				
				@Override
				public void onClick(View arg0) {
					
				}
			});
		return   Layout_root;
	}
	public static void Cargar_Info_Template_SR1(){
		
	}	
	private class CargandoInfoSegundoPlano extends AsyncTask< Integer, Void, Boolean> {               
        /**
         * Held per task so onPostExecute removes the same view that onPreExecute added.
         */
        View Loading;
		public CargandoInfoSegundoPlano() {
	    	
	    }        
	    protected void onPreExecute() {                 
	    	 try{ 
	    		 ((Activity) context).runOnUiThread(new Runnable() {          	             		        	
	    			    @Override
	    			    public void run() {
	    			    	
				    // The loading view is 70% of device height. An error, for example a context
				    // that is not an Activity, is swallowed and the search still runs.
				    Loading=Loading_Layout_Inside.Load_Simple(Utils.getWidthDevice(context),(int)(Utils.getHeightDevice(context)*0.7));
				    Layout_root.addView(Loading);
	    			    }
	    		 });
			 }catch (Exception e) {
			 }
	    }
	    @Override
	    protected void onPostExecute(Boolean result) {	
	    	switch (id_Template) {
			case 4:						
				// Removal is wrapped separately so a failure does not skip filling the list.
				try{Layout_root.removeView(Loading);}catch (Exception e) {}	    			    	
			    try{
			    	// A fresh adapter replaces the static one. The list is detached, the entries
			    	// are copied in one by one, and then the list is reattached and notified.
			    	View_Search.adapter_Search=new Adapter_Search(context, 0);
			    	View_Search.list_search.setAdapter(null);
			    	View_Search.adapter_Search.notifyDataSetChanged();
			    	// If getInfoByString threw, the previous results are shown again; a null
			    	// result makes size() throw, leaving the list detached.
			    	for(int j=0;j<ArrayListClass_Search.size();j++){
			    		View_Search.adapter_Search.add(ArrayListClass_Search.get(j));		    		
			    	}
			    	View_Search.list_search.setAdapter(View_Search.adapter_Search);
			    	View_Search.adapter_Search.notifyDataSetChanged();
	   	}catch (Exception e) {}				
				break;			
			}	    
	                        	
	    }
	    @Override
	    protected Boolean doInBackground(Integer... params) {	    	
	    	try{ 	 
	    	// Errors are swallowed and true is always returned, so onPostExecute runs whether or
	    	// not the fetch succeeded.
	    	ArrayListClass_Search=Function_Search.getInfoByString(context);
	    	 }catch (Exception e) {
			} 	    	
	    return true;
	    }
	}

}
