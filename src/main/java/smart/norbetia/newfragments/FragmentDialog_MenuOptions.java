/*
 * Shows a full-screen transparent dialog with a menu of options in a white column half the screen
 * wide, pinned to the top right below a margin of a tenth of the screen height. All state sits in
 * static fields shared by every instance. The caller sets the context with setContext and then the
 * data with setInfo, in that order, because setContext clears the module and item that setInfo
 * stores. onCreateView builds the layout through inflateMe, which asks LoadViewListaOptions for
 * one row per option and then sizes the column by the row count. Tapping a row dismisses the
 * dialog and passes the module, item, map type and chosen option to
 * UtilsRightNavBarOptions.accionOptionNavBar, and tapping anywhere else only dismisses it.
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
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.norbetia.R;
import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.alertas.Tipos_Animaciones_Dialog;
import smart.norbetia.elment_interface.UtilsElementInterfaces;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.ClassRightNavBarOptionElem;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsRightNavBarOptions;
import smart.norbetia.modulos.Clase_Item_Item;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.templates.TemplateType;

public class FragmentDialog_MenuOptions  extends DialogFragment implements TabButtonControl,FragmentControl{

	/**
	 * Last instance created. The listeners and progressDialogShow reach the dialog through it, and
	 * onCreateView dismisses it when no context is set.
	 */
	private static DialogFragment me;
	static Context context;
	static LinearLayout Layout_Fondo;
	static ProgressDialog mDialog;
	static ScrollView ScrollView_General;
	/**
	 * Set from TemplateType on each view creation and read only by the background task's switch.
	 */
	static int id_Template=0;
	
	static Modulo_Generico modulo_Generico=null;
	static Clase_Item_Item clase_Item_Item=null;
	static int tipo_map=0;
	/**
	 * Options to show, one row each in list order; when null the menu gets no rows.
	 */
	static ArrayList<ClassRightNavBarOptionElem> arr_list_options;
	/**
	 * Root view of the last creation, kept so onDestroy can release its drawables.
	 */
	static View view=null;
	
	/**
	 * Stores the data that the row actions need. Call it after setContext, or the module and item
	 * set here are cleared.
	 */
	public void setInfo(Modulo_Generico modulo,Clase_Item_Item _clase_Item_Item,int _type_map,ArrayList<ClassRightNavBarOptionElem>arr_list){	
		modulo_Generico=modulo;
		clase_Item_Item=_clase_Item_Item;
		arr_list_options=arr_list;
		tipo_map=_type_map;
	}

	
	/**
	 * Sets the shared context and resets the module and item, so the options and map type are the
	 * only setInfo data that survive.
	 */
	public void setContext(Context context_){
		context=context_;
		modulo_Generico=null;
		clase_Item_Item=null;
	}

	
	@Override
	@SuppressLint("NewApi")
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// Nothing can be built without a context, so the other branch dismisses the instance held
		// in me and returns no view.
		if(context!=null){
			
			 id_Template=TemplateType.getTemplateEstablishment();
			 
			 me=this;
			 view=inflateMe(context);
			 // No title bar, a transparent background, the full device size and no dimming behind,
			 // so the menu shows as an overlay on the current screen.
			 me.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			 me.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	         me.getDialog().getWindow().setLayout(Utils.getWidthDevice(context),Utils.getHeightDevice(context));     
	         me.getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	        
	         
	         
	         
	         // Only logs when the dialog appears.
	         me.getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
	        	    @Override
	        	    public void onShow(DialogInterface dialog) {
	        	       Log.d("DIALOG","CARGADO DIALOG");
	        	    }
	        	});
		}else{
			try {
				me.dismiss();
				return null;
			} catch (Exception e) {
				e.printStackTrace();
			}			
		
		}
		
        return view;
	}
    
	@SuppressLint("NewApi") 
	private View inflateMe(Context context) {
		
		
		try {
			// Sets the entry animation. A failure here is printed, and the layout is still built.
			getDialog().getWindow().getAttributes().windowAnimations =Tipos_Animaciones_Dialog.ANIMATION_TIPO_DIALOG_OPTIONS;
		} catch (Exception e) {
			e.printStackTrace();
		}  
		
		
		// Outer layer sized to the full device screen, holding a content layer of the same size.
		LinearLayout Layout_fondo_alert=new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_fondo_alert=new LinearLayout.LayoutParams(Utils.getWidthDevice(context),Utils.getHeightDevice(context));
		Layout_fondo_alert.setLayoutParams(lp_Layout_fondo_alert);
		
		RelativeLayout Layout_Content=new RelativeLayout(context);
		LinearLayout.LayoutParams lp_Layout_Content=new LinearLayout.LayoutParams(Utils.getWidthDevice(context),Utils.getHeightDevice(context));
		Layout_Content.setLayoutParams(lp_Layout_Content);
		Layout_fondo_alert.addView(Layout_Content);
		// The listener has no action. It makes the content layer clickable, so taps that reach it
		// do nothing.
		Layout_Content.setOnClickListener(new View.OnClickListener() {
		@Override
		public void  onClick(View v) {
			
		}
		});
		
	 
		// Full-size vertical layer whose gravity pushes the menu into the top right corner.
		Layout_Fondo =new LinearLayout(context);
		RelativeLayout.LayoutParams lp_Layout_Fondo=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		Layout_Fondo.setGravity(Gravity.TOP | Gravity.RIGHT);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		// tapping outside the menu closes the dialog
		Layout_Fondo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void  onClick(View v) {
				
				try{
					me.dismiss();	
				}catch(Exception E){}
				
				
			}
		});
		
		
		LinearLayout Layout_Menu=new LinearLayout(context);
		// The menu is half the device width, which is 540 pixels on a 1080-pixel-wide screen.
		RelativeLayout.LayoutParams lp_Layout_Menu=new RelativeLayout.LayoutParams((int)((double)Utils.getWidthDevice(context)*0.5),LayoutParams.WRAP_CONTENT);
		lp_Layout_Menu.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        Layout_Menu.setLayoutParams(lp_Layout_Menu);
        
        Layout_Fondo.addView(Layout_Menu);
        
        LinearLayout Layout_Menu_Content=new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Menu_Content=new LinearLayout.LayoutParams((int)((double)Utils.getWidthDevice(context)*0.5),LayoutParams.WRAP_CONTENT);
		// A top margin of a tenth of the height, 192 pixels on a 1920-pixel-tall screen, keeps the
		// menu below the top edge.
		lp_Layout_Menu_Content.setMargins(0,(int)((double)Utils.getHeightDevice(context)*0.1), 0, 0);
        Layout_Menu_Content.setLayoutParams(lp_Layout_Menu_Content);
        Layout_Menu_Content.setOrientation(LinearLayout.VERTICAL);
        
        Layout_Menu.addView(Layout_Menu_Content);
        
        Layout_Menu_Content.setBackgroundColor(Color.WHITE);
        
        // Row height is a tenth of the screen height and the side margin two hundredths of the
        // width, for example 192 and 21 pixels on a 1080 by 1920 screen.
        int alto_fila=(int)((double)Utils.getHeightDevice(context)*0.1);
        
        int margenlateral=(int)((double)Utils.getWidthDevice(context)*0.02);
        
        // Adds the rows and returns their count. With the numbers above, each row is 540 - 2 * 21
        // = 498 pixels wide.
        int num_filas=LoadViewListaOptions(Layout_Menu_Content,alto_fila,(int)((double)Utils.getWidthDevice(context)*0.5),margenlateral);
        // Extra space below the rows is two hundredths of the height, or one hundredth when there
        // are fewer than four rows.
        int margensombra=(int)((double)Utils.getHeightDevice(context)*0.02);
        if(num_filas<4)
        margensombra=(int)((double)Utils.getHeightDevice(context)*0.01);
        
        
        // The column height can only be fixed once the row count is known, so the layout params
        // are replaced here. On a 1920-pixel screen, 3 rows give 3 * 192 + 19 = 595 pixels and 5
        // rows give 5 * 192 + 38 = 998.
        LinearLayout.LayoutParams lp_Layout_Menu_Content2=new LinearLayout.LayoutParams((int)((double)Utils.getWidthDevice(context)*0.5),(num_filas*alto_fila)+margensombra);
		lp_Layout_Menu_Content2.setMargins(0,(int)((double)Utils.getHeightDevice(context)*0.1), 0, 0);
        Layout_Menu_Content.setLayoutParams(lp_Layout_Menu_Content2);
		
		
		
		
		// Loads the column background image at the same computed width and height.
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),Layout_Menu_Content ,2,"OPTIONS_SPINNER_BACKGROUND_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),(int)((double)Utils.getWidthDevice(context)*0.5),Utils.getHeightDevice(context),(num_filas*alto_fila)+margensombra, 0, 0);
        
		
		// Taps inside the menu column that no row consumes, such as on its padding, reach this
		// layer and also dismiss the dialog.
		Layout_Menu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void  onClick(View v) {
				try {
					me.dismiss();
				} catch (Exception e) {}
				
				
			}
		});
		
		Layout_Content.addView(Layout_Fondo);
		

		
		// Returns the outer layer, while Layout_Fondo stays reachable through its static field.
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
		// Releases the drawables of the last built view and clears the static references so the
		// views aren't held after the dialog is destroyed, then requests a garbage collection.
		FuncionesMemory.nullViewDrawablesRecursive(view);
		FuncionesMemory.unbindDrawables(view);
    	Layout_Fondo=null;
    	view=null;
    	System.gc();
    	
    		
    }

	
	/**
	 * Shows a spinner-only progress dialog on the activity of the instance in me. Each call
	 * replaces the shared mDialog.
	 */
	public void progressDialogShow(){
		mDialog=new ProgressDialog(me.getActivity(),R.style.DialogTransparenteHolo);
		mDialog.setIndeterminate(true);
		mDialog.show();
	}
	
	/**
	 * Dismisses the shared progress dialog if it is showing. If none was ever created, the
	 * resulting exception is caught and printed.
	 */
	static public void progressDialogClose(){
		try {
			if(mDialog.isShowing())
				mDialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	
	
	/**
	 * Background task whose work step only returns true and whose post-execute switch has only a
	 * default branch, so a run leaves the dialog unchanged.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer,Void,Boolean> { 
		
		public CargandoInfoSegundoPlano(){
			
		}
	    
		@Override
	    protected void onPreExecute(){
	      
			
			
			
	    }
	    
	    @Override
	    protected void onPostExecute(final Boolean success) {
	     
	    	switch (id_Template) {
			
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
	 * Shows a toast-style alert with the localized NO_CONNECTION text through the main menu's
	 * fragment manager. Any failure is swallowed.
	 */
	static public void AlertaConnection(){
		try {
			AlertSR1 dialog=new AlertSR1();
		
			TreeMap<String,String> parametros_tree=new TreeMap<String,String>();
			dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_TOAST_GENERIC,"",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO_CONNECTION") , 0, 2 ,parametros_tree);
			dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
		} catch (Exception e) {}
	}

	/**
	 * Tab button callbacks required by TabButtonControl; none of them acts in this dialog.
	 */
	@Override
	public void optionTabButtonAction(String identificador, int option) {
	}

	@Override
	public void backTabButtonAction() {
		
	}

	@Override
	public void nextTabButtonAction() {
		
	}

	/**
	 * Adds one row per option to LayoutFondo and returns the number of rows, or 0 when the option
	 * list is null. Each row laid a text layer over a background image, and row width is
	 * ancho_fila_aux minus the side margin on both edges. Separators go between rows and are not
	 * counted in the return value.
	 */
	public static int LoadViewListaOptions(LinearLayout LayoutFondo,final int alto_fila,int ancho_fila_aux,int margenlateral){
		
		int ancho_fila=ancho_fila_aux-(margenlateral*2);
    	
    	
		
		if(arr_list_options!= null) {
			Logger.debugSR1_Basic("arraylist", "noesnull "+arr_list_options.size());
			for(int i=0;i<arr_list_options.size();i++){
	        	
		    		RelativeLayout Layout_Fila_Fondo=new RelativeLayout(context);
					LinearLayout.LayoutParams lp_Layout_Fila_Fondo=new LinearLayout.LayoutParams(ancho_fila,alto_fila);			
					Layout_Fila_Fondo.setLayoutParams(lp_Layout_Fila_Fondo);
					LayoutFondo.addView(Layout_Fila_Fondo);
					
					// Sets the same padding on every pass, which insets the rows by the side
					// margin on both edges.
					LayoutFondo.setPadding(margenlateral, 0, margenlateral, 0);
					
					// The image is added first so the text layer sits above it. The text layer
					// isn't clickable, so taps pass through to the image, which carries the row's
					// listeners.
					final CacheImageView Imagen_Fondo_Button = new CacheImageView(MenuManager.getMe());
					LinearLayout.LayoutParams lp_Imagen_Fondo_Button=new LinearLayout.LayoutParams(ancho_fila,alto_fila);
					Imagen_Fondo_Button.setLayoutParams(lp_Imagen_Fondo_Button);
					Layout_Fila_Fondo.addView(Imagen_Fondo_Button);
					
				    
				    LinearLayout Layout_Fila =new LinearLayout(context);
					LinearLayout.LayoutParams lp_Layout_Fila=new LinearLayout.LayoutParams(ancho_fila,alto_fila);			
					Layout_Fila.setLayoutParams(lp_Layout_Fila);
					Layout_Fila_Fondo.addView(Layout_Fila);
					

					final TextView TextView_Idioma=new TextView(MenuManager.getMe());
					LinearLayout.LayoutParams lp_TextView_Idioma=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
					lp_TextView_Idioma.setMargins((int)((double)Utils.getWidthDevice(context)*0.02), 0, 0, 0);
					TextView_Idioma.setLayoutParams(lp_TextView_Idioma);
					Layout_Fila.addView(TextView_Idioma);
					
					TextView_Idioma.setText(arr_list_options.get(i).getName());
					Funciones_Utilidades.Pon_Atributos_texto_Full(arr_list_options.get(i).getName(), MenuManager.getMe(), "OPTIONS_SPINNER_TEXT_FONT",TextView_Idioma, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, 0, 0, 0, 0);
		        	// A single line with an ellipsis at the end keeps long names inside the fixed
		        	// row height.
		        	TextView_Idioma.setSingleLine();
		        	TextView_Idioma.setEllipsize(TextUtils.TruncateAt.END);
		        	
					// A separator one fiftieth of the row height goes after every row except the
					// last. For a 192-pixel row that is 3 pixels.
					if(i!=arr_list_options.size()-1){
						View linea=UtilsElementInterfaces.getLineSeparation(ancho_fila, (int)((double)alto_fila*0.02), "OPTIONS_SPINNER_SEPARATION_LINE_IMAGE");
						LayoutFondo.addView(linea);
					}
					
					
					
					// Captures the index for the listeners, because the loop variable can't be
					// used inside them.
					final int pos=i;

					Imagen_Fondo_Button.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							try{
								// Dismissal is requested before the action runs. An exception from
								// either is swallowed, and one thrown by dismiss means the action
								// is skipped.
								me.dismiss();
								UtilsRightNavBarOptions.accionOptionNavBar(modulo_Generico, clase_Item_Item, tipo_map,arr_list_options.get(pos));
							}catch(Exception E){}
							
						
						}
					});
					
					Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),Imagen_Fondo_Button, 8,"OPTIONS_SPINNER_BACKGROUND_ITEM_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),ancho_fila, alto_fila, 0, 0);
					
					
					
					// Switches the row image and font to their selected variants on press and back
					// on release or cancel. Returning false leaves the event to the click
					// listener, so the tap still triggers the action.
					Imagen_Fondo_Button.setOnTouchListener(new View.OnTouchListener() {
				        @Override
				        public boolean onTouch(View view, MotionEvent event) {
				            cancelUIEffect(view, event);
				            return false;
				        }
				
				       
				           // swaps row background and text font between pressed and normal state
				           public boolean cancelUIEffect(View view, MotionEvent event){
				            boolean uiEffect = false;
				            
				            
				            if(event.getAction() == MotionEvent.ACTION_DOWN){
				            	
				            	Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),Imagen_Fondo_Button, 8,"OPTIONS_SPINNER_BACKGROUND_ITEM_SELECTED_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),ancho_fila, alto_fila, 0, 0);
				            	
				            	Funciones_Utilidades.Pon_Atributos_texto_Full(arr_list_options.get(pos).getName(), MenuManager.getMe(), "OPTIONS_SPINNER_TEXT_SELETED_FONT",TextView_Idioma, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, 0, 0, 0, 0);
				            	
				            }else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
				            	
				            	Funciones_Utilidades.Pon_Atributos_texto_Full(arr_list_options.get(pos).getName(), MenuManager.getMe(), "OPTIONS_SPINNER_TEXT_FONT",TextView_Idioma, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, 0, 0, 0, 0);
				            	Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),Imagen_Fondo_Button, 8,"OPTIONS_SPINNER_BACKGROUND_ITEM_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),ancho_fila, alto_fila, 0, 0);
				            }
				            
				            // onTouch ignores this result and always returns false.
				            return uiEffect;
				        }
				    });

			}
			// Counts option rows only; inflateMe multiplies it by the row height.
			return arr_list_options.size();
		}else{
			Logger.debugSR1_Basic("arraylist", "esnull");
			return 0;
		}	
		
		
		
	}
	
	
}
