/*
 * Shows a full-screen, title-less logout dialog built from a template layout, then fills its
 * container once an AsyncTask completes. onCreateView stores the instance statically, builds
 * Layout_Fondo and the template view through CargarTemplate, sets up the window and starts the
 * task. The task does no background work, so its completion step simply hands Layout_Fondo to
 * Gestion_View_Lobby on the UI thread. Context, layout, view and instance are static and shared by
 * every instance, and only template 5 produces content.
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

import java.util.TreeMap;

import smart.norbetia.R;
import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.template.Gestion_View_Lobby.Gestion_View_Lobby;
import smart.norbetia.templates.TemplateType;

public class FragmentDialog_Lobby_Logout extends android.support.v4.app.DialogFragment implements TabButtonControl, FragmentControl
{
	static LinearLayout Layout_Fondo;
	
	/**
	 * Set by setContext or onAttach; while it is null, onCreateView builds nothing and dismisses
	 * the last stored instance.
	 */
	static Context context=null;
	static ProgressDialog mDialog;
	/**
	 * Instance that static code such as CargarTemplate and progressDialogShow works through; it is
	 * set only when a view is created.
	 */
	private static DialogFragment me;
	
	static int id_Template=0;
	
	/**
	 * Static template view set by CargarTemplate and released in onDestroy; onCreateView's local
	 * view is a different variable.
	 */
	static View view = null;

	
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
			
			try
			{	
				
				// Window setup must come before the dialog gets its content view, which
				// requestFeature needs; exceptions are ignored so loading still starts.
				me.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			    me.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			    me.getDialog().getWindow().setLayout(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
			    me.getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			    me.getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			    // Keeps the soft keyboard hidden at first and resizes the window when the keyboard
			    // opens.
			    me.getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			    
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
				// Runs with no parameters; if starting the task throws, the dialog is dismissed.
				new CargandoInfoSegundoPlano().execute();
			}
			catch(Exception e)
			{
				me.dismiss();
			}
		}	
		else
		{
        	try
			{
        		// me may still point to an earlier instance or be null; in the null case the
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
		// Frees the static view's drawables before the static references are dropped and a garbage
		// collection is requested.
		FuncionesMemory.nullViewDrawablesRecursive(view);
		FuncionesMemory.unbindDrawables(view);
		Layout_Fondo=null;
		view=null;
		System.gc();
	}
	
	/**
	 * For template 5, creates a fresh Layout_Fondo and the logout template around it; any other id
	 * returns the static view unchanged, possibly null.
	 */
	public static  View CargarTemplate(Context context, int id_Template)
	{
		switch (id_Template)
		{
		case 5:
			Layout_Fondo =new LinearLayout(context);
			view=Gestion_View_Lobby.Load_View_Lobby_Logout_Template(context,Layout_Fondo, me);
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
        	// Runs on the UI thread once the background step returns; exceptions while posting or
        	// filling the container are ignored.
        	switch (id_Template)
			{
        		case 5:
        			try
        			{
        				MenuManager.getMe().runOnUiThread(new Runnable()
    					{
							public void run()
							{				
								Gestion_View_Lobby.Load_View_Lobby_Logout_Container_Info(context,Layout_Fondo,me);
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
        	// No background work; the task only defers filling the container until after
        	// onCreateView has returned.
        	return  true;
        }  
    }
	
	public void progressDialogShow()
	{
		// mDialog is static so that progressDialogClose can reach it; the stored instance must be
		// attached for getActivity to return an activity.
		mDialog = new ProgressDialog(me.getActivity(),R.style.DialogTransparenteHolo);
		mDialog.setIndeterminate(true);      
		mDialog.show();
	}
	
	public static void progressDialogClose()
	{
		try
		{
			// Throws if progressDialogShow never ran, since mDialog is then null; the exception is
			// only printed.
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
