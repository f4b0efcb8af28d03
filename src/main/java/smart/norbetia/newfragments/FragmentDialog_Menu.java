/*
 * Shows a title-less, transparent dialog sized to the device screen and built from the language
 * menu template. setInfo parses module, item and json strings from JSON text into static fields.
 * onCreateView stores the instance statically, builds Layout_Fondo and the template view through
 * CargarTemplate, and sets up the window. Context comes only from setContext in this class, and
 * every field is static, so all instances share them; only template 5 produces a view.
 */
package smart.norbetia.newfragments;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import smart.norbetia.modulos.Clase_Item_Item;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.template.Gestion_View_Lobby.Gestion_View_Lobby;
import smart.norbetia.templates.TemplateType;

public class FragmentDialog_Menu extends android.support.v4.app.DialogFragment implements TabButtonControl, FragmentControl
{
	static LinearLayout Layout_Fondo;
	
	/**
	 * While this is null, onCreateView skips building and dismisses the last stored instance.
	 */
	static Context context=null;
	static ProgressDialog mDialog;
	private static DialogFragment me;
	
	static ScrollView ScrollView_General;
	
	 //INFO
	static String name="";
	static int id_Template=0;
	static String module="";
	static String item="";
	static String json="";
		
	
	static Modulo_Generico modulo_Generico=null;
	static Clase_Item_Item clase_Item_Item=null;
		
	static View view = null;

	
	/**
	 * Clears the three fields first, then reads each key on its own, so a missing key empties only
	 * that field; invalid JSON prints a stack trace and leaves all three empty. For example,
	 * {"module":"2","json":"{}"} gives module 2, an empty item and json {}.
	 */
	public void setInfo(String Info)
	{
		module="";
		item="";
		json="";
		
		try
		{
			JSONObject json_info= new JSONObject(Info);
			try
			{
				module=json_info.getString("module");
			}
			catch (Exception e)
			{
				module="";
			}
			
			try
			{
				item=json_info.getString("item");
			}
			catch (Exception e)
			{
				item="";
			}
			
			try
			{
				json=json_info.getString("json");
			}
			catch (Exception e)
			{
				json="";
			}	
			
		}
		catch (JSONException e1) 
		{
			e1.printStackTrace();
		}
	}
	
	public void setContext(Context context_)
	{
		context=context_;
	}
	
	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view=null;	
		if(context!=null)
		{
			id_Template=TemplateType.getTemplateEstablishment();
			me=this;

			Layout_Fondo =new LinearLayout(context);
			id_Template=TemplateType.getTemplateEstablishment();
			
			// Sets the static view and Layout_Fondo; for ids other than 5, the returned view is
			// whatever the static view already held.
			view=CargarTemplate(context,id_Template);
			modulo_Generico=null;
			
			// These window calls run before the dialog receives its content view, as
			// requestFeature requires; they are not inside a try, so an exception propagates out
			// of onCreateView.
			me.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		    me.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		    me.getDialog().getWindow().setLayout(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
		    // Only dimming behind the dialog is turned off; no fullscreen flag is applied here.
		    me.getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		    
		    me.getDialog().setOnShowListener(new DialogInterface.OnShowListener()
		    {
						
				@Override
				public void onShow(DialogInterface dialog) 
				{
				}
			});
		}	
		else
		{
        	try
			{
        		// me may still refer to an earlier instance or be null; in the null case the
        		// exception is only printed.
        		me.dismiss();
        		view=null;
			}
        	catch (Exception e)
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
		// Releases drawables of the static view, then drops the static layout and view and
		// requests a garbage collection.
		FuncionesMemory.nullViewDrawablesRecursive(view);
		FuncionesMemory.unbindDrawables(view);
		Layout_Fondo=null;
		view=null;
		System.gc();
	}
	
	/**
	 * For template 5, builds a fresh Layout_Fondo with the language menu template and stores the
	 * result in the static view; any other id returns the static view unchanged, possibly null.
	 */
	public static  View CargarTemplate(Context context, int id_Template)
	{
		switch (id_Template)
		{
		case 5:
			Layout_Fondo =new LinearLayout(context);
			view=Gestion_View_Lobby.Load_View_Lobby_Menu_Language_Template(context,Layout_Fondo, me);
		break;
		}
		return view;
	} 

	
	/**
	 * Task whose preparation and completion steps do nothing; doInBackground returns true.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean>
    {
     	public CargandoInfoSegundoPlano()
        {

        }
     	   	
        @Override
        protected void onPreExecute() 
        {
        }
        
        @Override
        protected void onPostExecute(Boolean valor) 
        {
        }

		@Override
		protected Boolean doInBackground(Integer... params) 
		{
			return true;
		} 
    }

	public void progressDialogShow()
	{
		// Uses the stored instance's activity with a transparent style; mDialog is static so that
		// progressDialogClose can dismiss it.
		mDialog = new ProgressDialog(me.getActivity(),R.style.DialogTransparenteHolo);
		mDialog.setIndeterminate(true);           
		mDialog.show();
	}
	
	public static void progressDialogClose()
	{
		try
		{
			// If progressDialogShow never ran, mDialog is null and the exception is only printed.
			if(mDialog.isShowing())
			{
				mDialog.dismiss();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}	
	}
	
    
    public static void AlertaConnection()
	{
		try
		{
			// Shows a generic toast-type popup through MenuManager's fragment manager, with an
			// empty title, the localized NO_CONNECTION text and no parameters; failures are
			// ignored.
			AlertSR1 dialog = new AlertSR1();
			TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
			dialog.init(MenuManager.getMe(),ManagerInterno.TIPO_POUP_TOAST_GENERIC,"",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"),0,2,parametros_tree);
			dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
		}
		catch (Exception e)
		{
			
		}
	}
    
    /**
	 * Metodo implementado de la interface TabButtonControl, para recibir eventos de los botones del tab.
	 */
    @Override
    public void optionTabButtonAction(String identificador, int option) 
    {
    
	}
    
    /**
	 * Metodo implementado de la interface TabButtonControl, para recibir eventos de los botones del tab.
	 */
    @Override
    public void backTabButtonAction()
    {
    
    }
    
    /**
	 * Metodo implementado de la interface TabButtonControl, para recibir eventos de los botones del tab.
	 */
    @Override
    public void nextTabButtonAction()
    {
    
    }
}
