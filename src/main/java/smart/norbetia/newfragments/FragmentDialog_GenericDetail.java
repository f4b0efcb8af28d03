/*
 * Shows a full-screen, title-less dialog with detail for one item: it builds a template layout,
 * then fills it with data loaded off the UI thread. setInfo must run before the view is created,
 * because it parses the module, item and optional catalogue ids into static fields. onCreateView
 * turns those fields into integers for an AsyncTask, which loads either a catalogue item or a
 * module item into static fields. The task's completion step then passes those results, with
 * Layout_Fondo, to Gestion_View_Lobby. All state is static and shared by every instance, and only
 * template 5 produces content.
 */
package smart.norbetia.newfragments;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Clase_Item_Item;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.template.Gestion_View_Lobby.Gestion_View_Lobby;
import smart.norbetia.templates.TemplateType;

public class FragmentDialog_GenericDetail extends android.support.v4.app.DialogFragment implements TabButtonControl, FragmentControl
{
	/**
	 * Container handed to Gestion_View_Lobby; it is replaced on each view creation and filled
	 * later by the background task's completion step.
	 */
	static LinearLayout Layout_Fondo;
	
	/**
	 * Set by setContext or onAttach; while it is null, onCreateView builds nothing and dismisses
	 * instead.
	 */
	static Context context=null;
	static ProgressDialog mDialog;
	/**
	 * Last instance that created a view; static code such as CargarTemplate and progressDialogShow
	 * reaches the dialog through it.
	 */
	private static DialogFragment me;
	
	static ScrollView ScrollView_General;
	
	// INFO
	static String name="";
	static int id_Template=0;
	static String module="";
	static String item="";
	static String item_catalogo="";
	
	/**
	 * Background results: after a load that does not throw, the plain module case fills
	 * modulo_Generico and nulls clase_Item_Item, while the catalogue case fills clase_Item_Item
	 * and leaves modulo_Generico null.
	 */
	static Modulo_Generico modulo_Generico=null;
	static Clase_Item_Item clase_Item_Item=null;
		
	/**
	 * Static view that CargarTemplate assigns and returns and onDestroy releases; onCreateView's
	 * local variable of the same name is separate.
	 */
	static View view = null;

	/**
	 * Resets the ids to empty, then reads each key on its own, so one missing key empties only
	 * that field; invalid JSON prints a stack trace and leaves them all empty. For example,
	 * {"module":"3","item":"12"} gives module 3, item 12 and an empty item_catalogo.
	 */
	public void setInfo(String Info)
	{
		name="";
		module="";
		item="";
		item_catalogo="";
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
				item_catalogo=json_info.getString("item_catalogo");
			}
			catch (Exception e)
			{
				item_catalogo="";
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
	
	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		context=activity;
	}
	
	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view=null;	
		if(context!=null)
		{
			me=this;
			Layout_Fondo =new LinearLayout(context);
			id_Template=TemplateType.getTemplateEstablishment();
							
			view=CargarTemplate(context,id_Template);
			// Cleared before the load so the catalogue branch, which never sets it, leaves it
			// null.
			modulo_Generico=null;
			
			try
			{	
				
				// Window setup runs before the dialog gets its content view, as requestFeature
				// requires; any exception here is ignored and loading still starts.
				me.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			    me.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			    me.getDialog().getWindow().setLayout(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
			    me.getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			    me.getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			    
			    me.getDialog().setOnShowListener(new DialogInterface.OnShowListener()
			    {
							
					@Override
					public void onShow(DialogInterface dialog) 
					{
						Logger.debugSR1_Full("DIALOG","CARGADO DIALOG","");
					}
				});
			    
			} 
			catch (Exception e)
			{
				
			}	
		
			try
			{
				// Empty or non-numeric ids make Integer.valueOf throw, which dismisses the dialog.
				// With item_catalogo "7" the task gets (3, 12, 7); with it empty it gets (3, 12,
				// -1).
				if(item_catalogo.length()>0)
				{
					new CargandoInfoSegundoPlano().execute(Integer.valueOf(module),Integer.valueOf(item),Integer.valueOf(item_catalogo));
				}
				else
				{
					new CargandoInfoSegundoPlano().execute(Integer.valueOf(module),Integer.valueOf(item),Integer.valueOf(-1));
				}
				
			}
			catch(Exception e)
			{
				me.dismiss();
			}
		}	
		else
		{
        	// me still holds the last instance stored by this class; if there is none yet, the
        	// resulting exception is only printed.
        	try
			{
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
		// Frees drawables of the static template view before dropping the static references and
		// asking for a garbage collection.
		FuncionesMemory.nullViewDrawablesRecursive(view);
		FuncionesMemory.unbindDrawables(view);
		Layout_Fondo=null;
		view=null;
		System.gc();
	}
	
	/**
	 * For template 5, builds a fresh Layout_Fondo and the detail template around it and stores
	 * that in the static view; for any other id it returns the static view as it already is,
	 * possibly null.
	 */
	public static  View CargarTemplate(Context context, int id_Template)
	{
		switch (id_Template)
		{
		case 5:
			Layout_Fondo =new LinearLayout(context);
			view=Gestion_View_Lobby.Load_View_Lobby_Generic_Detail_Template(context,Layout_Fondo, me);
		break;
		}
		return view;
	} 

	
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
        	// Runs on the UI thread after doInBackground; exceptions while posting or building the
        	// container are ignored.
        	switch (id_Template)
			{
        		case 5:
        			try
        			{
        				MenuManager.getMe().runOnUiThread(new Runnable()
    					{
							public void run()
							{
        						 // Reads the static results, so it shows whatever the most recent
        						 // load left in modulo_Generico and clase_Item_Item.
        						 Gestion_View_Lobby.Load_View_Lobby_Generic_Detail_Container_Info(context,Layout_Fondo,me,modulo_Generico,clase_Item_Item,module,item);
							}
    					});
        			}
        			catch(Exception e)
        			{
        			}
        		break;
			}
        }
        
        @Override
        protected Boolean doInBackground(Integer... params) 
        {	
        	// params[2] == -1 indica que no hay item de catalogo
        	if(params[2]!=-1)
        	{
        		// Catalogue case: the three ids are passed as strings.
        		clase_Item_Item=Funciones_Utilidades.Obtener_Item_Item(String.valueOf(params[0]), String.valueOf(params[1]), String.valueOf(params[2]),context);
        	}
        	else
        	{
        		clase_Item_Item=null;
        		// Module case: loads by the numeric module and item ids, with two null extra
        		// arguments.
        		modulo_Generico=Funciones_Utilidades.Obtener_Item_Modulo(params[0], params[1],context,null,null);
        	}
        	// Always reports true, so the completion step runs the same way whether or not a load
        	// found anything.
        	return  true;
        }  
    }

	public void progressDialogShow()
	{
		// Uses the stored instance's activity and a transparent style; mDialog is static so that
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
