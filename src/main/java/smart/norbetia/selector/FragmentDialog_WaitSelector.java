/*
 * Full-screen DialogFragment that shows a red, centred LinearLayout sized to the device and
 * dismisses itself when that layout is tapped. Its state lives in static fields, so the context,
 * the last created instance, the background layout and the progress dialog are shared by all
 * instances. onAttach or setContext must supply the context before onCreateView, or no layout is
 * built. Static helpers close the progress dialog and pop up a no-connection alert through the
 * same shared context.
 */
package smart.norbetia.selector;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.R;
import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Funciones_Utilidades;

public class FragmentDialog_WaitSelector  extends DialogFragment
{
	static int id_Template=0;
	static LinearLayout Layout_Fondo;
	static ScrollView ScrollView_General;
	
	
	static String name="";
	
	static Context context;
	static View view=null;
	
	public void setInfo(String Info)
	{
		name="";
		
		try
		{
			new JSONObject(Info);
			
			

		} catch (JSONException e) 
		{
			e.printStackTrace();

		}
		
		
		
	}
	
	public void setContext(Context context_)
	{
		context=context_;
	}
	@Override
    public void onAttach(Activity activity) 
	{
        super.onAttach(activity);
        // Overwrites the shared context with the attaching activity, so any value given earlier
        // through setContext is replaced once the fragment attaches.
        context=activity;
        
    }
	

	/**
	 * Holds the most recently created instance so that the static click listener and
	 * progressDialogShow can reach the dialog and its activity.
	 */
	private static DialogFragment me;
	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		//*************** FULLSCREN ***************************
		View view = null;

		// Without a context no layout is built; instead the instance last stored in me is
		// dismissed and null is returned, with any exception, such as me never having been set,
		// printed.
		if(context!=null)
		{
		me = this;
		
		
			
			Layout_Fondo = new LinearLayout(context);
		
			view = CargarTemplate(context, id_Template); 
			
		
				try {
					
					Logger.debugSR1_Full("STAY_APP", "******************onCreateView onCreateView "+context, "");
				
					
					// Window sizing and flags go through getDialog, which assumes the fragment is
					// shown as a dialog; any failure here is logged and the built view is still
					// returned.
					me.getDialog().getWindow().setLayout(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
				
					 me.getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
					
					 
				      WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
				      lp.dimAmount= 0.60f; 

				      me.getDialog().getWindow().setAttributes(lp);
				
						me.getDialog().setOnShowListener(new DialogInterface.OnShowListener() 
						{
							@Override
							public void onShow(DialogInterface arg0) 
							{
							}
						});
				      
				} catch (Exception e) 
				{
					Logger.debugSR1_Full("STAY_APP", "******************ERRRRORRRRR "+e.toString(), "");
				}
				
		}
		else
		{
			try
			{
				me.dismiss();
				view = null;

			} catch (Exception e)
			{
				e.printStackTrace();
			}

		}
		
	
	return view;
		
	}
	
	

	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

	}
	
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);

	}
	
	@Override
	public void onStart()
	{
		super.onStart();
	}
	

	
	@Override
	public void onPause()
	{
		super.onPause();
	}
	

	
	@Override
	public void onStop() 
	{
		super.onStop();
		
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();  
		Logger.debugSR1_Full("STAY_APP", "onDestroy: ", "");
		
	 
		
		// Releases drawables from the shared view, resets the static layout references and
		// requests garbage collection, so the static fields do not keep destroyed views alive.
		FuncionesMemory.nullViewDrawablesRecursive(view);
        FuncionesMemory.unbindDrawables(view);
        Layout_Fondo=null;
        view=null;
        System.gc();

	}


	
	
	//********************************************************************************************************************
	//***************************  BUILDS THE FULL-SCREEN BACKGROUND LAYOUT ***********************************************
	//********************************************************************************************************************
	public static View CargarTemplate(Context context, int id_Template)
	{
		
		 Logger.debugSR1_Full("STAY_APP", "CargarTemplate CargarTemplate CargarTemplate red getWidthDevice: "+Utils.getWidthDevice(context), "");
		 Logger.debugSR1_Full("STAY_APP", "CargarTemplate CargarTemplate CargarTemplate red getHeightDevice: "+Utils.getHeightDevice(context), "");

		 
		 Layout_Fondo = new LinearLayout(context);
			
			Layout_Fondo.setBackgroundColor(Color.RED);
			
			// Sizes the layout to the full device width and height reported by Utils rather than
			// to its parent.
			LinearLayout.LayoutParams lp_Layout_Fondo =  new LinearLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
			
			Layout_Fondo.setGravity(Gravity.CENTER);
			Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
			Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
			// Tapping anywhere on the background dismisses the dialog stored in me; a failure,
			// such as me being null, is ignored.
			Layout_Fondo.setOnClickListener(new View.OnClickListener() 
			{
			    public void onClick(View arg0) {
			    	try{
			    		me.dismiss();
			         }catch(Exception e){}
			    }
			});
				
			
			return Layout_Fondo;

	}

	
	
	
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> 
	{
		
		
		@Override
	    protected void onPreExecute(){
	     }


		@Override
		protected Boolean doInBackground(Integer... arg0) 
		{
			
			
			return true;
		}
		
		
		
		@Override
	    protected void onPostExecute(Boolean b)
		{
			
			switch (id_Template) {
			default:
				break;
			}
		
		}

	    
		
		
		
		
		
	 }
	
	
	
	
	//****************************************************************************************
	//--------------------******** L O A D I N G *************------------------------------------
	//****************************************************************************************
	static ProgressDialog mDialog;
	public void progressDialogShow()
	{
		// Needs me to be set and attached, because the progress dialog is built on its activity;
		// the dialog is kept in the static mDialog for progressDialogClose.
		mDialog = new ProgressDialog(me.getActivity(), R.style.DialogTransparenteHolo);
		mDialog.setIndeterminate(true);
		mDialog.show();
		
	}
	
	public static void progressDialogClose()
	{
		//------------- CERRAR EL LOADING ---------------------
		
		
		
		try 
		{
			
			// Dismisses only a showing dialog; if mDialog was never created, the resulting
			// exception is caught and printed.
			if(mDialog.isShowing())
			{
				mDialog.dismiss();
			}
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

	
	public static void AlertaConnection()
	{
		try
		{
			
			AlertSR1 dialog = new AlertSR1();
			TreeMap<String, String> parametros_tree = new TreeMap<String, String>();

				// Shows a generic toast-type alert with the localized NO_CONNECTION text and an
				// empty parameter map.
				dialog.init(context, ManagerInterno.TIPO_POUP_TOAST_GENERIC,
						"", Funciones_Utilidades.Obtener_String_Key(context, "NO_CONNECTION"),
						0, 2, parametros_tree);
				
			
			
			// The cast requires the shared context to be a FragmentActivity; otherwise the
			// exception is swallowed and no alert appears.
			dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "alert_dialog");
		
		} catch (Exception e) 
		{
		
		}
		
		
	}
}
