/*
 * Shows a full-screen, dimmed dialog with the details of one catalogue item and the list of its
 * product types with prices. setInfo and setContext fill static fields that onCreateView reads, so
 * both must run first. onCreateView builds the template skeleton and starts a background task with
 * module, item and product ids. That task loads the product types and the module, builds one text
 * block from them, and then fills the skeleton. All state is static, so a new instance replaces
 * the previous one's data.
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
import android.util.Log;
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
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Clase_Item_Item;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.modulos.Products_Item_Type;
import smart.norbetia.template.Gestion_View_Lobby.Gestion_View_Lobby;
import smart.norbetia.templates.TemplateType;

public class FragmentDialog_CatalogueDetail extends DialogFragment implements TabButtonControl, FragmentControl  {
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
	static String id_imagen="";
	static String product_id="";
	static String description="";
	static String info_product="";
	static	ArrayList<Products_Item_Type> products_item_type;
	static Modulo_Generico modulo_Generico=null;
	static Clase_Item_Item clase_Item_Item=null;
	static View view=null;

	static ProgressDialog mDialog = null;


	
	/**
	 * Each key is read in its own try, so a missing key leaves only that field empty. info_product
	 * is not read from the JSON; the background task builds it.
	 */
	public void setInfo(String Info){
		name="";
		module="";
		item="";
		id_imagen="";
		product_id="";
		name="";
		description="";
		info_product="";

		try {
            JSONObject json_info = new JSONObject(Info);
            
            try{ module=json_info.getString("module"); }catch(Exception e){}
            try{ item=json_info.getString("item"); }catch(Exception e){}
            try{ id_imagen=json_info.getString("id_imagen"); }catch(Exception e){}
            try{ product_id=json_info.getString("product_id"); }catch(Exception e){}
            try{ name=json_info.getString("name"); }catch(Exception e){}
            try{ description=json_info.getString("description"); }catch(Exception e){}
            
        } catch (JSONException e1) { e1.printStackTrace(); }
	}
	
	public void setContext(Context ctx){
		context=ctx;
	}
	
	@SuppressLint("NewApi") @Override public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState){ 
		View v=null ;
		if(context!=null){
			me=this;
			Layout_Fondo= new LinearLayout(context);
			
			id_Template = TemplateType.getTemplateEstablishment();
			
	        v = CargarTemplate(context,id_Template);
	        
	        modulo_Generico = null;
			
			// module, item and product_id must all be decimal strings. Integer.valueOf throws
			// NumberFormatException on an empty or missing value, before any window setup below
			// runs.
			new CargandoInfoSegundoPlano().execute(Integer.valueOf(module),Integer.valueOf(item),Integer.valueOf(product_id));
			
			// requestFeature must come before the dialog gets its content view, which
			// DialogFragment sets only after onCreateView returns.
			me.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			me.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        	me.getDialog().getWindow().setLayout(Utils.getWidthDevice(context),Utils.getHeightDevice(context));
        	me.getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); 
        	
        	// Keeps the dim behind the dialog at 0.8, so the screen underneath shows darkened
        	// rather than hidden.
        	WindowManager.LayoutParams lp=  getDialog().getWindow().getAttributes();
            lp.dimAmount=0.8f; 
        	me.getDialog().getWindow().setAttributes(lp);
        	
        	me.getDialog().setOnShowListener(new DialogInterface.OnShowListener() { 
        	    @Override 
        	    public void onShow(DialogInterface dialog) {
        	    	Log.d("DIALOG", "CARGADO DIALOG");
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
	 * later. Other ids return the static view unchanged, which may be null.
	 */
	public static View CargarTemplate(Context context,int id_Template){
		switch(id_Template){
		case 5:
			Layout_Fondo= new LinearLayout(context);
			view = Gestion_View_Lobby.Load_View_Lobby_Catalogo_Detail_Template(context, Layout_Fondo, me);	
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
	   			// Only template 5 has a container to fill. The name, image id, description and
	   			// built product text are read from the static fields at this moment.
	   			switch (id_Template) {
				case 5:
					try{
						MenuManager.getMe().runOnUiThread(new Runnable(){
						    public void run() {	
						    	Gestion_View_Lobby.Load_View_Lobby_Catalogo_Detail_Container_Info(context, Layout_Fondo, me,name,id_imagen,description,info_product);
					    }});
					}catch(Exception e){}
					break;
				}
   			}catch(Exception e){
   				
   			}
   		}
		@Override
		protected Boolean doInBackground(Integer... params) {
			
			// params are module id, item id and product id, in the order passed to execute.
			products_item_type = Funciones_Utilidades.Obtener_Products_Item_Type(params[0], params[1], params[2], context);
			modulo_Generico = Funciones_Utilidades.Obtener_Item_Modulo(params[0], params[1],context,null,null);
			
			// The currency symbol is looked up by the module's currency id. A lookup that throws
			// or returns a null symbol leaves it empty, so prices are then shown without one.
			int currency=modulo_Generico.getcurrency();
			String symbol="";
			try{
				symbol=Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context, String.valueOf(currency)).getsymbol();
				if(symbol==null){symbol="";}
			}catch (Exception e) {symbol="";}
			Logger.debugSR1_Full("LOBBY", "PRODUCTOS: products_item_type.size "+products_item_type.size(),"");
			// Cleared before building, so a rerun does not append to the text of an earlier task.
			info_product="";
			if(products_item_type!=null && products_item_type.size()>0){
				for(int i=0;i<products_item_type.size();i++){
					info_product=info_product+products_item_type.get(i).getDescription();
					Logger.debugSR1_Full("LOBBY", "PRODUCTOS: products_item_type.get(j).getprice() "+products_item_type.get(i).getprice(),"");
					// Only a price above zero adds "  -  ", the price and the symbol after the
					// description. Example with symbol "€" and two entries, A at 3.5 and B at 0:
					// the text is "A  -  3.5€", then a blank line, then "B".
					if(products_item_type.get(i).getprice()>0.0){
						info_product=info_product+"  -  "+products_item_type.get(i).getprice()+symbol;
						// A blank-line separator goes after every entry except the last, in both
						// branches, so the text never ends with a separator.
						if(i<products_item_type.size()-1) info_product=info_product+"\r\n\r\n";
					}else{
						if(i<products_item_type.size()-1) info_product=info_product+"\r\n\r\n";
					}
				}
			}
			Logger.debugSR1_Full("LOBBY", "PRODUCTOS: info_product______: "+info_product,"");
			
			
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
