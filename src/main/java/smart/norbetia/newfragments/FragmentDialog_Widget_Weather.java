/*
 * Shows the lobby weather widget as a full-screen, undimmed, transparent dialog. onCreateView
 * picks the establishment template and lets Gestion_View_Lobby build the widget shell into a
 * static container. It then starts an AsyncTask that fetches current weather and the forecast in
 * the background and hands both to Gestion_View_Lobby to fill that container. Only template 5
 * produces a view or content. State is held in static fields shared by all instances.
 */
package smart.norbetia.newfragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.norbetia.R;
import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Clase_weather_forecast;
import smart.norbetia.modulos.Clase_weather_now;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.template.Gestion_View_Lobby.Gestion_View_Lobby;
import smart.norbetia.templates.TemplateType;

public class FragmentDialog_Widget_Weather extends DialogFragment implements TabButtonControl,FragmentControl{ 
	  static LinearLayout Layout_Fondo;
      /**
       * Filled by onAttach from the hosting activity, or earlier by setContext; onCreateView
       * builds nothing while it is null.
       */
      static Context context; 
	  private static DialogFragment me;
	  static int id_Template=0;
	  static ProgressDialog  mDialog;
	  static View view=null; 
	  
	public void setContext(Context newcontext){
		context=newcontext;
	}   
	

	@Override
	public void onAttach(Activity activity){
		super.onAttach(activity);
		this.context = activity;
	}


	
	
	@SuppressLint("NewApi")
	@Override 
	public View onCreateView(LayoutInflater inflater, ViewGroup container,  
	  Bundle savedInstanceState) {
	  // This local shadows the static view; it receives whatever CargarTemplate returns, while
	  // onDestroy releases the static one.
	  View view=null;
	  if(context!=null){
		  me=this;  
		  // For template 5, CargarTemplate replaces this container with a new one, and that new
		  // one is what the later weather fill receives.
		  Layout_Fondo=new LinearLayout(context);
		  id_Template=TemplateType.getTemplateEstablishment();
		  view=CargarTemplate(context, id_Template);
		  // A failure in any window call skips the remaining ones in this block but does not stop
		  // the data load below.
		  try{
			 me.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			 me.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); 
			 me.getDialog().getWindow().setLayout(Utils.getWidthDevice(context),Utils.getHeightDevice(context)); 
			 // FLAG_FULLSCREEN hides the status bar, and clearing FLAG_DIM_BEHIND leaves the
			 // screen behind the transparent window undimmed.
			 me.getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			                              WindowManager.LayoutParams.FLAG_FULLSCREEN);
			 me.getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			 me.getDialog().setOnShowListener(new DialogInterface.OnShowListener() { 
				 @Override 
				 public void onShow(DialogInterface dialog) {
					 Logger.debugSR1_Full("DIALOG","CARGADO DIALOG","");
					
					
				 } 
			});    
		  }catch(Exception e){
			  
		  }
		  
		  // If the task cannot be started, the dialog is dismissed instead of staying empty.
		  try {
		  new CargandoInfoSegundoPlano().execute();  
		  }catch(Exception e){
			  me.dismiss();
		  }
		 
	}else{
		// Without a context, the dialog stored in me is dismissed and null is returned, so no
		// content view is created.
		try { 
		me.dismiss();
		 view=null;
		} catch (Exception e) { 
			e.printStackTrace();
		} 
	}  
	  return view;
	}
	

 
	@Override 
	public void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);  
	}
 

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
	  super.onActivityCreated(savedInstanceState);
	}
 
	 
	@Override
	public void onStart() {
	  super.onStart();
	}

	@Override
	public void onPause() {
	  super.onPause();
	}

 
	@Override
	public void onStop() {
	  super.onStop();
	}
 
	@Override 
	public void onDestroy() {
	  super.onDestroy();
	  // Detaches the drawables of the static view tree before the references to it are dropped.
	  FuncionesMemory.nullViewDrawablesRecursive(view);
	  FuncionesMemory.unbindDrawables(view);
	  Layout_Fondo=null;
	  view=null;
	  System.gc();
	}	

	
	

	public static View CargarTemplate(Context context,int id_Template){ 
		 // Any id other than 5 leaves the static view as it was, which is null for a first dialog;
		 // the returned view becomes the dialog content.
		 switch (id_Template) { 
         case 5: 
             Layout_Fondo=new LinearLayout(context);
             // Gestion_View_Lobby builds into Layout_Fondo and receives me as the owning dialog.
             view=Gestion_View_Lobby.Load_View_Lobby_Widget_Weather_Template(context, Layout_Fondo,me); 
     	  break; 


         default:
         	break;
         } 
		return view;
     }	
	

	
public void progressDialogShow(){
		
		mDialog = new ProgressDialog(me.getActivity(), R.style.DialogTransparenteHolo);  
		mDialog.setIndeterminate(true); 
		mDialog.show();		
	}
	
	
	/**
	 * If no progress dialog was ever shown, mDialog is null and the resulting exception is caught
	 * and printed.
	 */
	public static void progressDialogClose(){
		try { 
			if (mDialog.isShowing()) {
				mDialog.dismiss();
			}
		}
		catch(Exception e) { 
			e.printStackTrace();
		}
	}
	public static void AlertaConnection(){ 
		try {  
		   	  AlertSR1 dialog = new AlertSR1();
		      TreeMap<String, String> parametros_tree=new TreeMap<String, String>(); 
		      dialog.init(MenuManager.getMe(),ManagerInterno.TIPO_POUP_TOAST_GENERIC,"",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"),0,2,parametros_tree);
		       dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
		}catch (Exception e){}
	}


	
	
	/**
	 * These fields hand the results fetched on the background thread to onPostExecute, which reads
	 * them after the background step ends.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {
		 Clase_weather_now clase_weather_now=null;
		 ArrayList<Clase_weather_forecast> ArrayListClase_weather_forecast=null;
	 public CargandoInfoSegundoPlano() { 

	 }

	 @Override 
	 protected void onPreExecute() {

	 }

	 @Override
	 protected void onPostExecute(final Boolean success) {
		 // Content is filled only for template 5, matching the only template for which
		 // CargarTemplate builds a shell.
		 switch(id_Template){
		 case 5:
			 try{
				 
				 // The fill is posted through MenuManager's activity to the main thread; any
				 // exception while posting is ignored.
				 MenuManager.getMe().runOnUiThread(new Runnable() {       
					  public void run() {
						  Gestion_View_Lobby.Load_View_Lobby_Widget_Weather_Container_Info(context,Layout_Fondo,me,clase_weather_now,ArrayListClase_weather_forecast);
					  }
					});
			 }catch(Exception e){}
			 break;
		 } 
	 }

	@Override
	protected Boolean doInBackground(Integer... params) {
		Logger.debugSR1_Full("LOBBY","ENTRANDO EN OBTENER INFORMACION","");
		// Both weather fetches run off the main thread, current conditions first and then the
		// forecast list.
		clase_weather_now=Funciones_Utilidades.getInfoWeatherNow();
		ArrayListClase_weather_forecast=Funciones_Utilidades.getInfoWeatherForecast();
		Logger.debugSR1_Full("LOBBY"," ArrayListClase_weather_forecast "+ArrayListClase_weather_forecast.size(),"");
		return true;
	}
}
	  
	@Override
	public void optionTabButtonAction(String identificador, int option) {
		
	}

	@Override
	public void backTabButtonAction() {
		
	}

	@Override
	public void nextTabButtonAction() {
		
	}
}
