/*
 * Shows a full-screen, title-less dialog with the details of one activity entry, picked by module
 * and item ids. setInfo and setContext fill static fields that onCreateView reads, so both must
 * run before the dialog is shown. onCreateView builds the template skeleton and starts a
 * background task. That task loads the module and its item map, then fills the skeleton with them
 * plus the name, times and date. All state is static, so a new instance overwrites the previous
 * one's data.
 */
package smart.norbetia.newfragments;

import android.annotation.SuppressLint;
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
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.R;
import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Item_Map;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.template.Gestion_View_Lobby.Gestion_View_Lobby;
import smart.norbetia.templates.TemplateType;

public class FragmentDialog_ActivityDetail extends DialogFragment implements TabButtonControl, FragmentControl  {
	/**
	 * Last instance that built its view, kept static so the static helpers and the background task
	 * can reach it.
	 */
	private static DialogFragment me=null;
	static Context context;	
	
	static ScrollView ScrollView_General ;
	static LinearLayout Layout_Fondo;
	
	static String name="";
	static int id_Template=0;
	static String module="";
	static String item="";
	static String hora="";
	static String hora_Final="";
	static String fecha="";
	static String category="";
	static Modulo_Generico modulo_Generico=null;
	static View view=null;

	static ArrayList<Item_Map> Obtener_Todos_Item_Map;
	
	static ProgressDialog mDialog = null;
	
	/**
	 * Every field is cleared first and each key is read in its own try, so a missing key leaves
	 * only that field empty. Example: {"module":"3","item":"7"} sets module and item and leaves
	 * hora, fecha and the rest as empty strings.
	 */
	public void setInfo(String Info){
		name="";
		module="";
		item="";
		hora="";
		hora_Final="";
		fecha="";
		category="";
		try {
            JSONObject json_info = new JSONObject(Info);
            try{ module=json_info.getString("module"); }catch(Exception e){}
            try{ item=json_info.getString("item"); }catch(Exception e){}
            try{ hora=json_info.getString("hora"); }catch(Exception e){}
            try{ hora_Final=json_info.getString("hora_Final"); }catch(Exception e){}
            try{ fecha=json_info.getString("fecha"); }catch(Exception e){}
            try{ name=json_info.getString("name"); }catch(Exception e){}
            try{ category=json_info.getString("category"); }catch(Exception e){}
        } catch (JSONException e1) { e1.printStackTrace(); }
	}	
	
	
	public void setContext(Context ctx){
		context=ctx;
	}
	@SuppressLint("NewApi") @Override public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState){ 
		View v= null;
		// Without a Context nothing is built and null is returned. The stored earlier instance is
		// dismissed, and if there is none the exception is only printed.
		if(context!=null){
			me=this;
			Layout_Fondo= new LinearLayout(context);
			
			id_Template = TemplateType.getTemplateEstablishment();
    		
	        v = CargarTemplate(context,id_Template);
	        
			modulo_Generico = null;
			Obtener_Todos_Item_Map=new ArrayList<Item_Map>();
			// module and item must be decimal strings, since Integer.valueOf throws
			// NumberFormatException on the empty default. The task replaces the module and list
			// reset just above.
			new CargandoInfoSegundoPlano().execute(Integer.valueOf(module),Integer.valueOf(item));
			
			// requestFeature must come before the dialog gets its content view, which
			// DialogFragment sets only after onCreateView returns. The window is then made
			// transparent, device-sized and full screen, with no dim behind.
			me.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			me.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        	me.getDialog().getWindow().setLayout(Utils.getWidthDevice(context),Utils.getHeightDevice(context));
        	me.getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); 
        	me.getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);   
        	me.getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
        	    @Override
        	    public void onShow(DialogInterface dialog) {
        	    	
        	    }
        	});
		}else{
			try{
				me.dismiss();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return v;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }
   
	@Override
	public void onActivityCreated(Bundle savedInstanceState){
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
		// Releases the template view's drawables and drops the static references so the fields do
		// not keep the view tree alive.
		FuncionesMemory.nullViewDrawablesRecursive(view);
		FuncionesMemory.unbindDrawables(view);
		Layout_Fondo=null;
		view=null;
		System.gc();
    }
	
	
	/**
	 * Only template id 5 builds a layout, with a fresh Layout_Fondo that the background task fills
	 * later. Any other id returns the static view unchanged, which is null if none was built or
	 * onDestroy cleared it.
	 */
	public static View CargarTemplate(Context context,int id_Template){
		switch(id_Template){
		case 5:
			Layout_Fondo= new LinearLayout(context);
			view = Gestion_View_Lobby.Load_View_Lobby_Activity_Detail_Template(context, Layout_Fondo, me);	
		break;
		default:
		break;
		}
		return view;
	}
	
	public void progressDialogShow() {
        mDialog = new ProgressDialog(me.getActivity(),
                R.style.DialogTransparenteHolo);     
        mDialog.setIndeterminate(true);         
        mDialog.show(); 
	}
	
	/**
	 * If no progress dialog was ever created, mDialog is null and the exception is only printed.
	 */
	public static void progressDialogClose(){
		try{
			if(mDialog.isShowing()){ mDialog.dismiss(); }      			
		}catch(Exception e){ e.printStackTrace(); }		
	}
	
	/**
	 * Shows a generic toast-type alert with the NO_CONNECTION text through MenuManager; any
	 * failure is ignored.
	 */
	public static void AlertaConnection(){
		try{
			AlertSR1 dialog = new AlertSR1();   	
			TreeMap<String,String>parametros_tree=new TreeMap<String, String>();
			dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_TOAST_GENERIC, "", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"), 0, 2, parametros_tree);
			dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog"); dialog=null;	
        }catch(Exception e){}
	}
	
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

    	public CargandoInfoSegundoPlano() { }

		@Override
		protected void onPreExecute() { }
		
   		@Override
   		protected void onPostExecute(Boolean success) {
   			try{
	   			// Only template 5 has a container to fill. The static text fields are read at this
	   			// moment, not when the task started.
	   			switch (id_Template) {
				case 5:
					try{
						MenuManager.getMe().runOnUiThread(new Runnable(){
						    public void run() {		
		   					Gestion_View_Lobby.Load_View_Lobby_Activity_Detail_Container_Info(context, Layout_Fondo, me,modulo_Generico,Obtener_Todos_Item_Map, name, hora, fecha,hora_Final);
					    }});
					}catch(Exception e){}
					break;
				}
   			}catch(Exception e){
   				
   			}
   		}
		@Override
		protected Boolean doInBackground(Integer... params) {
			// params are module id then item id. The item map uses the ids of the loaded module,
			// so the module lookup must come first.
			modulo_Generico = Funciones_Utilidades.Obtener_Item_Modulo(params[0], params[1],context,null,null);
			Obtener_Todos_Item_Map = Funciones_Utilidades.Obtener_Item_Map_NEW(context,modulo_Generico.getid_modulo(),modulo_Generico.getid_Item(),false);
			
			return true;
   		}
    }
	
	@Override
	public void optionTabButtonAction(String identificador, int option) { }
	@Override
	public void backTabButtonAction() {	}
	@Override
	public void nextTabButtonAction() { }
}
