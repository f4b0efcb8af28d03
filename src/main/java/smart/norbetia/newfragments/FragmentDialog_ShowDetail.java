/*
 * Shows a full-screen dialog that dims the screen behind it and holds a scrollable column nine
 * tenths of the screen wide, where any tap dismisses the dialog. State sits in static fields
 * shared by all instances. setContext must be called before showing, or onCreateView dismisses the
 * instance held in me and returns no view. Once the layout is built, onCreateView starts a
 * background task whose post-execute step calls Cargar_Info_Template_SR1 when id_Template is 0,
 * its starting value; that method's body is empty, so the column stays empty. setInfo only parses
 * its argument as JSON and keeps nothing.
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
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.R;
import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Funciones_Utilidades;

public class FragmentDialog_ShowDetail  extends DialogFragment{

	private static DialogFragment me;
	static Context context;
	static LinearLayout Layout_Fondo;
	static ProgressDialog mDialog;
	static ScrollView ScrollView_General;
	static int id_Template=0;
	
	private static String name="";
	
	
	/**
	 * Parses Info as JSON and discards the result. A parse error is only printed, so the caller
	 * never learns the input was invalid.
	 */
	public void setInfo(String Info){	
		try {
			new JSONObject(Info);
		
		} catch (JSONException e1) {
			
			e1.printStackTrace();
		}
		
	}

	
	
	public void setContext(Context context_){
		context=context_;
	}
	
	
	@Override
	@SuppressLint("NewApi")
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View view = null;
		if(context!=null){
			 me=this;
			 view=inflateMe(context);
			
			// The task starts after the layout is built. Its post-execute step runs on the main
			// thread once the work step returns.
			new CargandoInfoSegundoPlano().execute(0,0);
			 me.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			 me.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	         me.getDialog().getWindow().setLayout(Utils.getWidthDevice(context),Utils.getHeightDevice(context));     
	         
	         WindowManager.LayoutParams lp = me.getDialog().getWindow().getAttributes();
	         // Dims the screen behind the dialog to 0.6 of full dimming.
	         lp.dimAmount=0.6f;
	         
	         me.getDialog().getWindow().setAttributes(lp);
	         
	         me.getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
	        	    @Override
	        	    public void onShow(DialogInterface dialog) {
	        	       Log.d("DIALOG","CARGADO DIALOG");
	        	    }
	        	});
		}else{
			// No view can be made without a context, so the instance in me is dismissed, any
			// failure printed, and null returned.
			try {
				me.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}			
			return null;
		
		}
		
        return view;
	}
    
	@SuppressLint("NewApi") 
	private View inflateMe(Context context) {
		
		
		LinearLayout Layout_fondo_alert=new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_fondo_alert=new LinearLayout.LayoutParams(Utils.getWidthDevice(context),Utils.getHeightDevice(context));
		Layout_fondo_alert.setLayoutParams(lp_Layout_fondo_alert);
		
		LinearLayout Layout_Content=new LinearLayout(context);
		// The content column is 90 percent of the device width and as tall as its content.
		LinearLayout.LayoutParams lp_Layout_Content=new LinearLayout.LayoutParams((int)((double)Utils.getWidthDevice(context)*0.9),LayoutParams.WRAP_CONTENT);
		Layout_Content.setLayoutParams(lp_Layout_Content);
		Layout_fondo_alert.addView(Layout_Content);
		Layout_Content.setOnClickListener(new View.OnClickListener() {
		@Override
		public void  onClick(View v) {
			
		}
		});
		
	    // A scroll view with no visible scroll bar wraps the inner layout.
	    ScrollView_General=new ScrollView(context);
		FrameLayout.LayoutParams lp_ScrollView_General=new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		ScrollView_General.setLayoutParams(lp_ScrollView_General);
		ScrollView_General.setVerticalScrollBarEnabled(false);
		
		
		Layout_Fondo =new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
			
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		// Any tap on the inner layout dismisses the dialog.
		Layout_Fondo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void  onClick(View v) {
				
				try{
				me.dismiss();
				}catch(Exception E){}
				
				
			}
		});
		
		ScrollView_General.addView(Layout_Fondo);
		Layout_Content.addView(ScrollView_General);
		return Layout_fondo_alert;
		
	    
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
        
        
		// Releases the drawables of the inner layout, but the static reference itself is kept.
		FuncionesMemory.nullViewDrawablesRecursive(Layout_Fondo);
		FuncionesMemory.unbindDrawables(Layout_Fondo);
    	
    		
    }

	
	/**
	 * Shows a spinner-only progress dialog on the activity of the instance in me, replacing the
	 * shared mDialog.
	 */
	public void progressDialogShow(){
		mDialog=new ProgressDialog(me.getActivity(),R.style.DialogTransparenteHolo);
		mDialog.setIndeterminate(true);
		mDialog.show();
	}
	
	/**
	 * If no progress dialog was ever created, the resulting exception is caught and printed.
	 */
	static public void progressDialogClose(){
		try {
			if(mDialog.isShowing())
				mDialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	
	
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer,Void,Boolean> { 
		
		public CargandoInfoSegundoPlano(){
			
		}
	    
		@Override
	    protected void onPreExecute(){
	      
			
			
			
	    }
	    
	    @Override
	    protected void onPostExecute(final Boolean success) {
	     
	    	// id_Template starts at 0 and nothing here changes it, so case 0 runs.
	    	switch (id_Template) {
			case 0:
				Cargar_Info_Template_SR1();
			break;
	    	default:
			   break;
    		}
	    
	    }
	
	    @Override
	    protected Boolean doInBackground(Integer... params) {
	      
	    	return true;
	    }
	    
	}
	
	
	
	/**
	 * Has an empty body, and is called when the background task finishes with id_Template at 0.
	 */
	public static void Cargar_Info_Template_SR1() {
    }


	/**
	 * Shows a toast-style alert with the localized NO_CONNECTION text. Any failure is swallowed.
	 */
	static public void AlertaConnection(){
		try {
			AlertSR1 dialog=new AlertSR1();
		
			TreeMap<String,String> parametros_tree=new TreeMap<String,String>();
			dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_TOAST_GENERIC,"",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO_CONNECTION") , 0, 2 ,parametros_tree);
			dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
		} catch (Exception e) {}
	}

}
