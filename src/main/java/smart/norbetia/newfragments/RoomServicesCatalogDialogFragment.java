/*
 * Shows one catalog entry of a module item, either a product or a combo, in a full-screen dialog.
 * The entry has an optional header image, a title, a description, a list of option rows and an OK
 * button that closes the dialog. setInfo parses a JSON string into static fields, and setContext
 * must supply a Context before the dialog is shown. onCreateView then builds the view tree in code
 * and starts CargandoInfoSegundoPlano, which loads the module, currency symbol, products and the
 * chosen object in the background and fills the views on the UI thread. Each row gets one of three
 * things: a quantity picker tied to a cart entry in FuncionesRoomServices, a request or book
 * button that opens another screen, or nothing. Nearly all state is static, so it is shared by
 * every instance and carries over from one opening to the next.
 */
package smart.norbetia.newfragments;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.R;
import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.interfaces.ChangeCustomPicker;
import smart.norbetia.lib.Class_Room_Services;
import smart.norbetia.lib.CustomPickerAndroid;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.FuncionesRoomServices;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsNavegacion;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Combos_Items;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.Products_Combos;
import smart.norbetia.modulos.Products_Item;
import smart.norbetia.modulos.Products_Item_Type;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.templates.TemplateType;
import smart.norbetia.views.ScrollAvanced;

/**
 * Implements ChangeCustomPicker so the quantity pickers built in the rows can report changes back.
 * onCreateView stores the instance in the static changeCustomPicker field, and every picker built
 * afterwards receives that field.
 */
@SuppressLint("NewApi") public class RoomServicesCatalogDialogFragment extends DialogFragment implements ChangeCustomPicker {

	
	/*********************************************************VARIABLES*********************************************************************/	
	
	//COMPONENTES
	static CacheImageView ImageView_Principal_Destacada;
	/**
	 * Holds the title, description and option rows; inflateMe replaces it each time the dialog is
	 * built.
	 */
	static ScrollAvanced ScrollView_Textview;
	static TextView TextView_Titulo_Item,TextView_Descripcion_Item;
	static RadioGroup Radio_Group;
	
	//VARIABLES CAPA
	static int id_Template = 0;
	/**
	 * Set only by progressDialogShow; progressDialogClose checks it inside a try, so calling close
	 * before any show just logs the exception.
	 */
	static ProgressDialog mDialog;
	/**
	 * Refilled for each product load in Cargar_Info_Template_SR1; there is one row per element.
	 */
	static ArrayList<Products_Item_Type> products_item_type;
	/**
	 * Refilled for each combo load; there is one row per element, followed by the combo picker
	 * row.
	 */
	static ArrayList<Products_Combos> products_combo_type;
	static LinearLayout Layout_Fondo,Layout_Fondo_Imagen,Layout_Button;
	static ScrollView ScrollView_General;
	/**
	 * Loaded in doInBackground and may be null. The header image is added only when it is
	 * non-null, and the row click handlers read its title and ids.
	 */
	static Modulo_Generico modulo_Generico=null;
	
	static TextView TextView_Button;
	
	
	//CAPA
	private static String module="";
	/**
	 * Raw text of the "item" key; setInfo converts it into id_item.
	 */
	private static String item="";
	private static String map="";
	private static String turn="";
	private static String name="";
	
	/**
	 * Static and set by setContext. onCreateView builds nothing while it is null, and every static
	 * builder method uses it.
	 */
	static Context context;
	
	//VARIABLES
	static int Hay_mapa=0;
	/**
	 * Parsed from the module string; it picks the module for loading, cart lookups and the module
	 * 49 and reservable checks in Obtener_Fila.
	 */
	static int id_modulo=0;
	static int id_item=0;
	/**
	 * Id of the product or combo to show; doInBackground matches it against product ids or passes
	 * it to Obtener_Combo.
	 */
	private static int id_objeto=0;
	/**
	 * Only 1 (product) and 3 (combo) are handled. Any other value leaves objeto_item_combo null,
	 * so no title text and no rows are built.
	 */
	static int tipo_objeto=0;
	/**
	 * Template margin in pixels. It is recomputed in inflateMe and Cargar_Info_Template_SR1 and
	 * read by both row builders.
	 */
	static int margen=0;
	/**
	 * Currency id taken from the loaded module; when the module is null, the value from the
	 * previous load stays.
	 */
	static int currency=0;
	/**
	 * Appended to non-zero product prices in Obtener_Fila; empty when the currency lookup fails.
	 */
	static String symbol="";
	/**
	 * Defaults to -1 and only changes when setInfo finds a numeric "voucher". The request row
	 * sends 0 as an empty string, while the booking form always gets the number.
	 */
	static int id_voucher=-1;
	
	//ITEM
	static Object objeto_item_combo;
	/**
	 * All products of the module item. doInBackground uses it to find the product, and combo rows
	 * use it to build their text.
	 */
	static ArrayList<Products_Item> arr_productos;
	static ArrayList<Combos_Items> arr_combos;
	/**
	 * Read from "turn" by setInfo.
	 */
	static int turn_fragment=-1;
	
	//PICKER
	public static ChangeCustomPicker changeCustomPicker=null;
	
	//TIPOS
	static ArrayList<Integer> lista_modulos_catalogo_reservable;
	
	
	//NAV_BAR
	public static int Tipo_Screem_RoomServices=0;
	/**
	 * The two values view_ is compared against: 0 gives picker rows, and anything else gives
	 * catalog rows with request or book buttons.
	 */
	public static int Tipo_Screem_Catalog=1;
	/**
	 * Starts as the catalog view. setInfo overwrites it only when "view" is present, so otherwise
	 * the value from an earlier opening stays.
	 */
	static int view_=Tipo_Screem_Catalog;
	
	
	/*********************************************************OVERRIDE*********************************************************************/		
	
	public void setInfo(String Info){
		
		// Each key is read in its own try, so a missing or non-numeric value leaves that static
		// field as it was from the previous opening. For example,
		// {"module":"12","item":"5","tipo":"1","id_objeto":"40"} gives id_modulo 12, id_item 5,
		// tipo_objeto 1 and id_objeto 40, while view_ and id_voucher keep their old values.
		try {
			JSONObject json_info= new JSONObject(Info);
			
			try{
				module=json_info.getString("module");
			}catch(Exception e){}
			
			try{
				item=json_info.getString("item");
			}catch(Exception e){}
			
			try{
				Hay_mapa=Integer.valueOf(json_info.getString("map"));
			}catch(Exception e){}
			
			try{
				tipo_objeto=Integer.valueOf(json_info.getString("tipo"));
			}catch(Exception e){}
			
			try{
				id_objeto=Integer.valueOf(json_info.getString("id_objeto"));
			}catch(Exception e){}
			
			try{
				turn_fragment=Integer.valueOf(json_info.getString("turn"));
			}catch(Exception e){}
			
			try{
				name=json_info.getString("name");
			}catch(Exception e){}
			
			try{
				// Parsed after module is read, so a missing "module" key re-derives id_modulo from
				// the previous module string.
				id_modulo=Integer.valueOf(module);
			}catch(Exception e){}
			
			try{
				id_item=Integer.valueOf(item);
			}catch(Exception e){}
			
			try{
				// Read with getInt, unlike the other keys, which go through getString and
				// Integer.valueOf.
				view_ = json_info.getInt("view");
			}catch(Exception e){}
			
			
			
			try{
				id_voucher=Integer.valueOf(json_info.getString("voucher"));
			}catch(Exception e){}			
			
			
		} catch (JSONException e) {e.printStackTrace();}
	}

	/**
	 * Must be called before the dialog is shown; onCreateView checks context before building
	 * anything.
	 */
	public void setContext(Context context_) {
		context = context_;
	}
	
	/**
	 * Last instance that passed through onCreateView with a context. Static builders and listeners
	 * use it to dismiss the dialog and, in progressDialogShow, to reach the activity.
	 */
	private static DialogFragment me;
	/**
	 * Root view returned by onCreateView; onDestroy releases its drawables and clears it.
	 */
	static View view = null;
	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {		
		
		
		
		// Without a context, the dialog held in me is dismissed and null is returned. If that
		// dismiss throws, the exception is logged and the static view, possibly left over from an
		// earlier dialog, is returned instead.
		if(context!=null){
			me=this;	
			view = inflateMe(context);
       	   // Started while still on the UI thread inside onCreateView, so onPostExecute runs later
       	   // on that thread, after inflateMe has created every static view it fills.
       	   new CargandoInfoSegundoPlano().execute(id_modulo,id_item);
			
			// No title, a transparent background, full device size and 0.6 dimming, so only the
			// centered content (90% of the screen width) shows over the dimmed screen.
			me.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			me.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			me.getDialog().getWindow().setLayout(Utils.getWidthDevice(context),Utils.getHeightDevice(context));
			WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
			lp.dimAmount=0.6f;
			me.getDialog().getWindow().setAttributes(lp);
			
			// The listener only logs when the dialog appears.
			me.getDialog().setOnShowListener( new DialogInterface.OnShowListener() {
			        @Override
			        public void onShow(DialogInterface dialog) {
			            Log.d("DIALOG","CARGADO DIALOG");
			        }
			    });
			// Rows pass this static field to CustomPickerAndroid, so it must be set before
			// onPostExecute builds the rows.
			changeCustomPicker=this;
		
		}else{
			try{me.dismiss();return null;}catch(Exception e){e.printStackTrace();}
		}
		
		return view;
	}
	
	/*********************************************************INFLATE*********************************************************************/	
	
	@SuppressLint("NewApi")
	private View inflateMe(Context context) {		
		
		//CONTENEDOR FONDO
		LinearLayout Layout_fondo_alert = new LinearLayout(context);
		// The outer layout spans the whole device, matching the window size set in onCreateView.
		LinearLayout.LayoutParams lp_Layout_fondo_alert= new LinearLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
		Layout_fondo_alert.setLayoutParams(lp_Layout_fondo_alert);
		
		//CONTENEDOR POST FONDO
		LinearLayout Layout_Content = new LinearLayout(context);
		// Content is 90% of the device width; for example, 1080 px gives (int)(1080*0.9) = 972.
		// The row builders use the same 0.9 factor for their width.
		LinearLayout.LayoutParams lp_Layout_Content= new LinearLayout.LayoutParams((int)((double)Utils.getWidthDevice(context)*0.9),WindowManager.LayoutParams.WRAP_CONTENT);
		Layout_Content.setLayoutParams(lp_Layout_Content);
		Layout_fondo_alert.addView(Layout_Content);		
		//consume los toques sobre el contenido
		Layout_Content.setOnClickListener(new View.OnClickListener() {

	           public void onClick(View arg0) {
	           }
	       });
		
		
		//SCROLL GENERAL
		ScrollView_General= new ScrollView(context);
		// The outer scroll wraps everything, so a tall description or many rows scroll together
		// with the image and the button.
		FrameLayout.LayoutParams lp_ScrollView_General= new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		ScrollView_General.setLayoutParams(lp_ScrollView_General);
		ScrollView_General.setVerticalScrollBarEnabled(false);
		
		
		//LAYOUT_FONDO
		//VERTICAL
		Layout_Fondo= new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo= new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
	
		
		//LAYOUT_FONDO_IMAGEN
		//VERTICAL
		Layout_Fondo_Imagen= new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo_Imagen= new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		Layout_Fondo_Imagen.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo_Imagen.setLayoutParams(lp_Layout_Fondo_Imagen);
		Layout_Fondo.addView(Layout_Fondo_Imagen);
		
		
		// Receives 45% of the device height as an int, for example 864 for a 1920 px screen.
		ScrollView_Textview = new ScrollAvanced(context,(int)((double)Utils.getHeightDevice(context)*0.45));
		FrameLayout.LayoutParams lp_ScrollView_Textview= new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		ScrollView_Textview.setLayoutParams(lp_ScrollView_Textview);
		ScrollView_Textview.setVerticalScrollBarEnabled(false);
		Layout_Fondo.addView(ScrollView_Textview);
		
		
		//CONTENIDO DEL SCROLL
		//VERTICAL
		LinearLayout Layout_Content_Scroll= new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Content_Scroll= new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		Layout_Content_Scroll.setOrientation(LinearLayout.VERTICAL);
		Layout_Content_Scroll.setLayoutParams(lp_Layout_Content_Scroll);
		// Title, description and rows all live inside this inner scroll, in this order.
		ScrollView_Textview.addView(Layout_Content_Scroll);
		
        //TITULO
        TextView_Titulo_Item = new TextView(context);
        RelativeLayout.LayoutParams lp_TextView_Titulo_Modulo= new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        lp_TextView_Titulo_Modulo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Modulo);	
        Layout_Content_Scroll.addView(TextView_Titulo_Item);
        
        
        //DESCRIPTION
        TextView_Descripcion_Item = new TextView(context);
        RelativeLayout.LayoutParams lp_TextView_Descripcion_Item= new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView_Descripcion_Item.setLayoutParams(lp_TextView_Descripcion_Item);      
        Layout_Content_Scroll.addView(TextView_Descripcion_Item);
        
        // Holds only plain row layouts, not radio buttons; Cargar_Info_Template_SR1 clears it
        // before refilling.
        Radio_Group = new RadioGroup(context);
        RelativeLayout.LayoutParams lp_radioGroup= new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        Radio_Group.setLayoutParams(lp_radioGroup);	
        Layout_Content_Scroll.addView(Radio_Group);
        
		// Computed here because the button's top margin below needs it before the data load
		// recomputes it.
		margen=Utils.getTamanioMargenTemplate(context);
		
		
		//LAYOUT BUTTON
		Layout_Button= new LinearLayout(context);
		// The button area is 10% of the device height, the same height used for its background
		// image and text.
		LinearLayout.LayoutParams lp_Layout_Button= new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, (int)((double)Utils.getHeightDevice(context)*0.1));
		Layout_Button.setOrientation(LinearLayout.VERTICAL);
		lp_Layout_Button.setMargins(0, margen, 0, 0);
		Layout_Button.setLayoutParams(lp_Layout_Button);
		Layout_Fondo.addView(Layout_Button);
		// Tapping OK only closes the dialog; the cart entries changed by the pickers stay in
		// FuncionesRoomServices.
		Layout_Button.setOnClickListener(new View.OnClickListener() {

	           public void onClick(View arg0) {

				try {
					me.dismiss();
				} catch (Exception e) {}

	           }
	       });
		
		//TEXT BUTTON
		TextView_Button = new TextView(context);
		LinearLayout.LayoutParams lp_TextView_Button= new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, (int)((double)Utils.getHeightDevice(context)*0.1));
		TextView_Button.setLayoutParams(lp_TextView_Button);		
		Layout_Button.addView(TextView_Button);
		
		
		//ADD AL SCROLL LAYOUT GENERAL
		ScrollView_General.addView(Layout_Fondo);
	    Layout_Content.addView(ScrollView_General);

	    
		return Layout_fondo_alert;
	}
	
	
	@SuppressLint("NewApi") 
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
	    	
	    	// Drawables of the static view tree are released and the static references are cleared
	    	// after destroy. The other static views are replaced on the next inflateMe.
	    	FuncionesMemory.nullViewDrawablesRecursive(view);// now remove the views
	    	
	    	FuncionesMemory.unbindDrawables(view); 
	    	Layout_Fondo=null;
	    	view=null;
	    	System.gc();
	    }

	
	/*********************************************************DIALOG*********************************************************************/	  
	
	
	public void progressDialogShow()
	{
        // Needs me to be attached to an activity, since the dialog is built from me.getActivity().
        mDialog = new ProgressDialog(me.getActivity(), R.style.DialogTransparenteHolo);
        mDialog.setIndeterminate(true);
        mDialog.show();

	}
	  
	
	public static void progressDialogClose()
	{
        // The try also covers a null mDialog, which is the case when no progress dialog was ever
        // shown.
        try {
            if (mDialog.isShowing()) {
            	mDialog.dismiss();
            }
        } catch (Exception e) {
        	e.printStackTrace();
        }

	}
	  
	/*********************************************************MENSAJES*********************************************************************/
	
	public static void AlertaConnection(){
		// Shows a toast-style alert with the localized NO_CONNECTION text through MenuManager's
		// activity and fragment manager; any failure is ignored.
		try{
			AlertSR1 dialog=new AlertSR1();
			TreeMap<String,String> parametros_tree=new TreeMap<String,String>();
			dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_TOAST_GENERIC, "", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"), 0, 2, parametros_tree);
			dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
		}catch(Exception e){}
	}
	
	
	
	/**
	 * Inner task. Its parameters are the module id and the item id passed by onCreateView, and it
	 * writes only static fields.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {    	
        public CargandoInfoSegundoPlano(){
        }     
        
            protected void onPreExecute() {
           } 
        
        @SuppressWarnings("unchecked")
		@Override
        protected void onPostExecute(Boolean resul) {
        	
        	// This file never assigns id_Template after its initial 0, so the case 0 branch is the
        	// one taken here.
        	switch(id_Template){
				// The reservable module list is set before any row is built, because catalog rows
				// call contains on it.
				case 0:lista_modulos_catalogo_reservable=Utils.ini_lista_modulos_catalogo_reservable_SR1();Cargar_Info_Template_SR1();break;
				default:break;
			}
        
        }
        
        @Override
        protected Boolean doInBackground(Integer... arg0) {
    			// arg0[0] is id_modulo and arg0[1] is id_item, in the order given to execute.
    			modulo_Generico=Funciones_Utilidades.Obtener_Item_Modulo(arg0[0], arg0[1], context, null, null);
    			// If Obtener_Item_Modulo returns null, the previous currency is kept.
    			if(modulo_Generico!=null)currency=modulo_Generico.getcurrency();
    			try{
    				// Any exception in the lookup, including a null result, leaves the symbol
    				// empty, so prices are shown without a symbol.
    				symbol=Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context, String.valueOf(currency)).getsymbol();
    				if(symbol==null)symbol="";
    			}catch(Exception e){symbol="";}
    			
    			// Loaded for both object types, because combo rows name their components from this
    			// list.
    			arr_productos=Funciones_Utilidades.Obtener_Products_Item(arg0[0], arg0[1], context);
    			
    			// Reset first so an object from the previous opening is never shown for a new one.
    			objeto_item_combo=null;
    			if(tipo_objeto==3)objeto_item_combo=Funciones_Utilidades.Obtener_Combo(String.valueOf(arg0[0]), String.valueOf(arg0[1]), String.valueOf(id_objeto), context);
    			// Products are matched by id. When several products share an id, the last
    			// match wins.
    			if(tipo_objeto==1){
    				// Linear scan over all products; only tipo_objeto 1 uses it.
    				for(int j=0;j<arr_productos.size();j++){
   					   Products_Item producto=arr_productos.get(j);
   					   if(id_objeto==producto.getid()){
   						objeto_item_combo=producto; 
   					   }
    				}
    			}
    			
            // Always true; onPostExecute ignores the result.
            return true;
        } 
    }
	
	/*	
	********************************************************************ROOM SERVICES********************************************************************
	*/
	
	public static void Cargar_Info_Template_SR1(){
		
// The whole fill runs in one try. Any exception silently stops the remaining steps, while the
// steps already done stay visible, so the order of backgrounds, text, image and rows matters.
try{
		
		
		margen=Utils.getTamanioMargenTemplate(context);
		int margen_porcent=Utils.getTamanioMargenTemplatePorcent(context);
		
		// The background is sized from Layout_Fondo's current width and height at the moment the
		// data arrives.
		Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2,"MAIN_BACKGROUND_POP_UP_ROOM_SERVICE_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context),Layout_Fondo.getWidth(), Layout_Fondo.getHeight(),0,0);
		
		// The button background uses the same 90% width and 10% height as the button area built in
		// inflateMe.
		Funciones_Utilidades.Obtener_Image_Template(context, Layout_Button, 2,"BACKGROUND_OK_BUTTON_POP_UP_ROOM_SERVICE_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context),(int)((double)Utils.getWidthDevice(context)*0.9), (int)((double)Utils.getHeightDevice(context)*0.1),0,0);
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "OK"), context, "TEXT_OK_BUTTON_POP_UP_ROOM_SERVICE_FONT", TextView_Button,4, Gravity.CENTER, 0,0, 0, 0);

		
		//***********TEXTO************* 

		String name="";
		String desc="";
		String id_imagen="";
		ArrayList<String> Imagenes_Temp=new ArrayList<String>();
		
		// When tipo_objeto is 3 and no combo was found, objeto_item_combo is null, so getName()
		// throws. The outer catch then stops the whole template load, and nothing after this point
		// is filled in.
		if (tipo_objeto==3){
			Combos_Items combo =(Combos_Items)objeto_item_combo;
			name=combo.getName();
			desc=combo.getDescription();
			
			// The first image id becomes the header, and the full list is handed to the image
			// screen opened by tapping it.
			if(combo.getimagesString().size()>0){
				id_imagen=combo.getimagesString().get(0);
				Imagenes_Temp=combo.getimagesString();
			}
			
		}else if(tipo_objeto==1){
			Products_Item product =(Products_Item)objeto_item_combo;
			name=product.getName();
			desc=product.getDescription();
			if(product.getimagesString().size()>0){
				id_imagen=product.getimagesString().get(0);
				Imagenes_Temp=product.getimagesString();
			}
		}
		//copia final para usarla en el listener de la imagen
		final ArrayList<String> Imagenes=Imagenes_Temp;
		
		
		Funciones_Utilidades.Pon_Atributos_texto_Full(name, context, "TITLE_PRODUCT_POP_UP_ROOM_SERVICE_FONT", TextView_Titulo_Item,4, Gravity.CENTER_VERTICAL, margen_porcent,margen_porcent, margen_porcent, 0);
		// An empty description collapses its view to 0 height, so no blank gap stays between the
		// title and the rows. The styling call below still runs with the empty text.
		if(Utils.checkStr(desc))TextView_Descripcion_Item.setText(desc); else{
			LinearLayout.LayoutParams lp_TextView_Descripcion_Item= new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,0);
	        TextView_Descripcion_Item.setLayoutParams(lp_TextView_Descripcion_Item);
 		}
		
		Funciones_Utilidades.Pon_Atributos_texto_Full(desc, context, "DESCRIPTION_PRODUCT_POP_UP_ROOM_SERVICE_FONT", TextView_Descripcion_Item,4,Gravity.TOP|Gravity.LEFT, margen_porcent,margen_porcent, margen_porcent, margen_porcent);
		
		//IMAGEN
		if(modulo_Generico!=null){
			
			Log.d("DIALOG","EL IDE ES: "+id_imagen);
			// The header is built only when an image id exists; otherwise Layout_Fondo_Imagen
			// stays empty.
			if(id_imagen!=null && id_imagen.length()>0){
				ImageView_Principal_Destacada = new CacheImageView(context);
		        RelativeLayout.LayoutParams lp_ImageView = new RelativeLayout.LayoutParams((int)((double)Utils.getWidthDevice(context)*0.9), (int)((double)Utils.getHeightDevice(context)*0.2));
		        ImageView_Principal_Destacada.setLayoutParams(lp_ImageView);
		        ImageView_Principal_Destacada.setImageById(context,id_imagen, Utils.getTamanoMedianoImage(context),(int)((double)Utils.getWidthDevice(context)*0.9), (int)((double)Utils.getHeightDevice(context)*0.2),0, true, 3,2, 0,0,0);
		        Layout_Fondo_Imagen.addView(ImageView_Principal_Destacada);
		        
			}else{
				Log.d("DIALOG","QUITAMOS EL CONTENEDOR IMAGEN: "+id_imagen);
			}
		}
        
        // When no image was built in this load, the field may be null, which throws and is caught,
        // or may still point to a view from an earlier opening, which then gets this listener.
        try{
        ImageView_Principal_Destacada.setOnClickListener(new View.OnClickListener() {
	           public void onClick(View arg0) {
        	
			    	   // The dialog closes before navigating. A navigation entry 62 is pushed with
			    	   // position 0, the image list as JSON and bbdd 0, and then screen 62 is
			    	   // shown.
			    	   me.dismiss();
			    	   TreeMap<String,String> parametros_tree=new TreeMap<String,String>();
			    	   parametros_tree.put("position",String.valueOf(0));
			    	   parametros_tree.put("json",Funciones_Utilidades.GetJSONtoArrayList(Imagenes));
			    	   parametros_tree.put("bbdd",String.valueOf(0));
			    	   
			    	   Navegacion navegacion = new Navegacion(62,0,parametros_tree);
			    	   Almacen_Navegacion.Aniadir_Elemento(navegacion);
					    
					    ManagerInterno.show(62,MenuManager.getMeFragmentManager(),10,0,String.valueOf(62));
	          }
	       });
        }catch(Exception e){}
		
        
        // Cleared so that a second load does not append duplicate rows.
        Radio_Group.removeAllViews();
        Log.d("DIALOG","CARGANDO RADIO_GROUP");
		// objeto_item_combo is set in doInBackground for tipo_objeto 1 and 3. When nothing was
		// found it stays null, so no rows are built.
		if(objeto_item_combo!=null){
			  if(tipo_objeto==1){
				   
			        Products_Item producto=(Products_Item)objeto_item_combo;			        
					// One row per item type of the matched product; each row gets its own cart
					// entry and picker or button.
					products_item_type=Funciones_Utilidades.Obtener_Products_Item_Type(id_modulo, id_item, producto.getid(), context);
					for (int j = 0; j < products_item_type.size(); j++) {
						Radio_Group.addView(Obtener_Fila(context,producto,tipo_objeto,products_item_type.get(j)));
					}
				  
			  }else{
			  	
				    Combos_Items combo =(Combos_Items)objeto_item_combo;
				    // One row per combo component, followed by a single row with the combo price
				    // and its quantity picker.
				    products_combo_type=Funciones_Utilidades.Obtener_Products_Combos(id_modulo, id_item, combo.getid(),context);
					for (int j = 0; j < products_combo_type.size(); j++) {
						Radio_Group.addView(Obtener_Fila(context,products_combo_type,tipo_objeto,products_combo_type.get(j)));
					}
					
					Radio_Group.addView(Obtener_Fila_PickerCombo(context,combo));
			  }
		}
		
}catch(Exception e){}
	}
	
	
	/**
	 * Builds the closing row of a combo: the left half shows the combo price, and the right half
	 * holds a quantity picker bound to the combo's cart entry.
	 */
	public static View Obtener_Fila_PickerCombo(Context context, Combos_Items combo){
	    
		int altura_fila=TemplateType.getTamanioFilasPopUpR_C(context);
		//===========================CONTENEDOR FILA==============================================
		int anchura=(int)((double)Utils.getWidthDevice(context)*0.9);
		LinearLayout Layout_fila = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_fila = new LinearLayout.LayoutParams(anchura,altura_fila);
		Layout_fila.setOrientation(LinearLayout.HORIZONTAL);
		Layout_fila.setLayoutParams(lp_Layout_fila);
		
		//************************CONTENEDOR IZQUIERDA***************************************
		LinearLayout Layout_Item_iz = new LinearLayout(context);
		// The left part is half the row minus two margins; for example, anchura 972 with margen 10
		// gives 486 - 20 = 466. The price text is indented by margen*2.
		LinearLayout.LayoutParams lp_Layout_Item_iz = new LinearLayout.LayoutParams((int)((double)anchura*0.5-margen*2),LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Item_iz.setLayoutParams(lp_Layout_Item_iz);
		Layout_fila.addView(Layout_Item_iz);
		
		TextView TextView_Pedido_Item_iz = new TextView(context);
		LinearLayout.LayoutParams lp_TextView_Pedido_Item_iz = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		lp_TextView_Pedido_Item_iz.setMargins(margen*2,0, 0,0);
		TextView_Pedido_Item_iz.setLayoutParams(lp_TextView_Pedido_Item_iz);		
		Funciones_Utilidades.Pon_Atributos_texto(context, "SUBTITLE_FONT",TextView_Pedido_Item_iz, 4,Gravity.CENTER_VERTICAL|Gravity.LEFT, 0, 0, 0, 0);
		Layout_Item_iz.addView(TextView_Pedido_Item_iz);
		// The price is shown without the currency symbol here, unlike product rows.
		TextView_Pedido_Item_iz.setText(FuncionesRoomServices.DecimalDos(combo.getprice()));
		
		//***********************CONTENEDOR DERECHA*****************************************+
		LinearLayout Layout_Item_dr = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Item_dr = new LinearLayout.LayoutParams((int)((double)anchura*0.5),LinearLayout.LayoutParams.MATCH_PARENT);
		lp_Layout_Item_dr.setMargins(0, 0, 0, 0);
		Layout_Item_dr.setLayoutParams(lp_Layout_Item_dr);
		Layout_fila.addView(Layout_Item_dr);
		
		// Combos are looked up in the cart with kind 1 and the combo id. A missing entry is added
		// with the current list size as its first value, so opening the dialog again reuses the
		// same entry.
		Class_Room_Services class_Room_Services=FuncionesRoomServices.getElementId(1, combo.getid(), -1);
		if(class_Room_Services==null){
			
			// The combo is fetched again; a null result throws, and the catch in
			// Cargar_Info_Template_SR1 ends the rest of the load.
			Combos_Items combos_Items=Funciones_Utilidades.Obtener_Combo(String.valueOf(id_modulo), String.valueOf(id_item), String.valueOf(combo.getid()), context);
			class_Room_Services=new Class_Room_Services(FuncionesRoomServices.ArrrayListClass_Room_Services.size(), 1, combo.getid(), -1,-1,0,combos_Items.getprice(),0.0,combos_Items.getName(),combos_Items.getPreparationTime());
			FuncionesRoomServices.Aniadir_Elemento(class_Room_Services);
		}
		
		
		LinearLayout Layout_Item_Picker = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Item_Picker = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Item_Picker.setLayoutParams(lp_Layout_Item_Picker);
		
		CustomPickerAndroid customPickerAndroid=new CustomPickerAndroid();
		Layout_Item_Picker.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		// The picker is 25% of the device height wide and 8% high. It receives changeCustomPicker,
		// so quantity changes reach onChangeCustomPicker.
		Layout_Item_Picker.addView(customPickerAndroid.PickerMasMenos_SR1(class_Room_Services, (int)((double)Utils.getHeightDevice(context)*0.25), (int)((double)Utils.getHeightDevice(context)*0.08),context,"BACKGROUND_BUTTON_ADD_&_REMOVE_PRODUCT_ROOM_SERVICE_COLOR","BACKGROUND_BUTTON_ADD_&_REMOVE_PRODUCT_ROOM_SERVICE_COLOR","BACKGROUND_FIELD_NUMBER_PRODUCT_ROOM_SERVICE_COLOR", "TEXT_ADD_&_REMOVE_PRODUCT_ROOM_SERVICE_COLOR", "TEXT_NUMBER_PRODUCTS_ROOM_SERVICE_FONT",changeCustomPicker));
		Layout_Item_dr.addView(Layout_Item_Picker);
			
		return Layout_fila;
	}
	
	/**
	 * Builds one option row, wrapped in a RelativeLayout. objeto_fila is a Products_Item_Type when
	 * tipo is 1 and a Products_Combos when tipo is 3. The right side depends on view_ and on the
	 * module.
	 */
	public static View Obtener_Fila(Context context,Object objeto_item,int tipo, Object objeto_fila){
		
	    
		// Rows are 1.2 times the template's list row height; for example, 100 gives 120.
		int altura_fila=(int)((double)TemplateType.getTamanioFilasListados(context)*1.2);
		//===========================CONTENEDOR FILA==============================================
		int anchura=(int)((double)Utils.getWidthDevice(context)*0.9);
		
		//REL_LAYOUT
		RelativeLayout rel_layout_fila=new RelativeLayout(context);
		RelativeLayout.LayoutParams rel_Layout_fila_params = new RelativeLayout.LayoutParams(anchura,altura_fila);
		rel_layout_fila.setLayoutParams(rel_Layout_fila_params);
		
		
		LinearLayout Layout_fila = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_fila = new LinearLayout.LayoutParams(anchura,altura_fila);
		Layout_fila.setOrientation(LinearLayout.HORIZONTAL);
		Layout_fila.setLayoutParams(lp_Layout_fila);
		
		// This local hides the static id_objeto. It becomes the item type id for product rows and
		// stays -1 for combo rows, and it goes into the row tag.
		int id_objeto=-1;

		// Product rows split text and controls half and half. Combo rows give the text the full
		// width and the right side no share.
		double ancho1=0.5;
		double ancho2=0.5;
		if(tipo==3){
			ancho1=1;
			ancho2=0;
		}
		
		//***********************CONTENEDOR TEXTO IZQUIERDA*****************************************
		LinearLayout Layout_Text = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Text = new LinearLayout.LayoutParams((int)((double)anchura*ancho1),LinearLayout.LayoutParams.MATCH_PARENT);
		
		Layout_Text.setOrientation(LinearLayout.VERTICAL);
		Layout_Text.setLayoutParams(lp_Layout_Text);
		Layout_Text.setGravity(Gravity.CENTER);
		Layout_fila.addView(Layout_Text);
		
		//ITEM
		TextView textView_item = new TextView(context);

		LinearLayout.LayoutParams lp_textView_item;
		
				
		// Combo text takes only the height it needs. Product text takes 65% of the row and the
		// price 35%, plus a 3% top margin; for example, a 120 px row gives 78, 42 and 3.
		if(tipo==3){
			 lp_textView_item= new LinearLayout.LayoutParams((int)((double)anchura*ancho1), android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

		}else{
			 lp_textView_item= new LinearLayout.LayoutParams((int)((double)anchura*ancho1), (int)((double)altura_fila*0.65));
		}
		
		
		lp_textView_item.setMargins(0,0, 0,0);			
		textView_item.setLayoutParams(lp_textView_item );	
		textView_item.setMaxLines(2);
		textView_item.setEllipsize(TextUtils.TruncateAt.END);
		
		Layout_Text.addView(textView_item);
		
		//PRECIO
		TextView textView_item_precio = new TextView(context);
		LinearLayout.LayoutParams lp_textView_item_precio= new LinearLayout.LayoutParams((int)((double)anchura*ancho1), (int)((double)altura_fila*0.35));				
		lp_textView_item_precio.setMargins(0,(int)((double)altura_fila*0.03), 0,0);			
		textView_item_precio.setLayoutParams(lp_textView_item_precio );	
		textView_item_precio.setSingleLine();
		textView_item_precio.setEllipsize(TextUtils.TruncateAt.END);
		
		Layout_Text.addView(textView_item_precio);
		
		// Ids written into the row's tag for the click handlers; -1 marks an id that does not
		// apply to this kind of row.
		int idServiceProduct=-1,idCombo=-1;//GUEST_SERVICE
		String textocombo="";
		Products_Item_Type producto_item=null;
		Products_Combos product_combo=null;
		Class_Room_Services class_Room_Services=null;
		
		
		
		
		// Combo rows are looked up in the cart by product_combo.getcombo(), and a missing entry is
		// created with the same id, so the next lookup finds it.
		if(tipo==3){
			product_combo=(Products_Combos)objeto_fila;
			// Combo row text is built from the combo component, the product list and the module
			// item.
			textocombo=Funciones_Utilidades.getNameDescCombo(product_combo, arr_productos, id_modulo, id_item, context);
			
			Funciones_Utilidades.Pon_Atributos_texto_Full(textocombo, context, "TYPE_PRODUCT_POP_UP_ROOM_SERVICE_FONT", textView_item, 4,Gravity.CENTER_VERTICAL|Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context)*2,0, 0, 0);
			
			idCombo=product_combo.getcombo();//GUEST_SERVICE
			
			// Combos are keyed in the cart by product_combo.getcombo(), with kind 1 and -1 for the
			// last key.
			class_Room_Services=FuncionesRoomServices.getElementId(1, product_combo.getcombo(), -1);
			if(class_Room_Services==null){
				Combos_Items combos_Items=Funciones_Utilidades.Obtener_Combo(String.valueOf(id_modulo), String.valueOf(id_item), String.valueOf(product_combo.getcombo()), context);
				class_Room_Services=new Class_Room_Services(FuncionesRoomServices.ArrrayListClass_Room_Services.size(), 1, product_combo.getcombo(), -1,-1,0,combos_Items.getprice(),0.0,combos_Items.getName(),combos_Items.getPreparationTime());
				FuncionesRoomServices.Aniadir_Elemento(class_Room_Services);
			}
			
		}else if (tipo==1){//producto
			
			producto_item=(Products_Item_Type)objeto_fila;		
			
			// The price is formatted by DecimalDos. When checkPriceIsNotZero rejects it, the price
			// line is left empty; otherwise the currency symbol is appended.
			String price=""+FuncionesRoomServices.DecimalDos(producto_item.getprice());
			
			if(Utils.checkPriceIsNotZero(price))price+=symbol;else price="";
			Funciones_Utilidades.Pon_Atributos_texto_Full(producto_item.getDescription(), context, "TYPE_PRODUCT_POP_UP_ROOM_SERVICE_FONT", textView_item, 4,Gravity.BOTTOM|Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context)*2,0, 0, 0);	
			Funciones_Utilidades.Pon_Atributos_texto_Full(price, context, "PRICE_PRODUCT_POP_UP_ROOM_SERVICE_FONT", textView_item_precio, 4,Gravity.TOP|Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context)*2,0, 0, 0);
			
			
			//GUEST_SERVICE
			id_objeto			=producto_item.getid();
			idServiceProduct	=producto_item.getserviceProduct();
			// Product item types are keyed in the cart by kind 0, the service product id and the
			// item type id. A missing entry is added with the current list size, the type's price,
			// the product name and the duration.
			class_Room_Services=FuncionesRoomServices.getElementId(0, producto_item.getserviceProduct(), producto_item.getid());
			
			if(class_Room_Services==null){
				Logger.debugSR1_Basic("GUEST_SERVICE",producto_item.getDescription()+" es clase class_Room_Services");
				String name=Funciones_Utilidades.getNameProductForId(String.valueOf(id_modulo), String.valueOf(id_item), String.valueOf(producto_item.getid()), context);
				class_Room_Services=new Class_Room_Services(FuncionesRoomServices.ArrrayListClass_Room_Services.size(), 0, -1, producto_item.getserviceProduct(), producto_item.getid(),0,producto_item.getprice(),0.0,name,producto_item.getduration());
				FuncionesRoomServices.Aniadir_Elemento(class_Room_Services);
			}else{
				Logger.debugSR1_Basic("GUEST_SERVICE",id_objeto+" no es clase class_Room_Services");
			}
			
			
		}
		

		// producto_item is assigned only when tipo is 1, so with tipo 3 the log lines use the
		// combo text instead.
		if(view_==Tipo_Screem_RoomServices){
			
			Logger.debugSR1_Basic("GUEST_SERVICE",(producto_item!=null?producto_item.getDescription():textocombo)+" es Tipo_Screem_RoomServices");
			
		
			//***********************CONTENEDOR PICKER DERECHA*****************************************+
			LinearLayout Layout_Item_Picker = new LinearLayout(context);
			
			// The picker takes the right share minus two margins and the full row height.
			// setMargins after setLayoutParams still applies, because both calls use the same
			// params object.
			LinearLayout.LayoutParams lp_Layout_Item_Picker = new LinearLayout.LayoutParams((int)((double)anchura*ancho2-margen*2),altura_fila);
			Layout_Item_Picker.setLayoutParams(lp_Layout_Item_Picker);
			lp_Layout_Item_Picker.setMargins(0,0, margen*2,0);
			
			CustomPickerAndroid customPickerAndroid=new CustomPickerAndroid();
			Layout_Item_Picker.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
			Layout_Item_Picker.addView(customPickerAndroid.PickerMasMenos_SR1(class_Room_Services, (int)((double)Utils.getHeightDevice(context)*0.25), (int)((double)altura_fila*0.7),context,"BACKGROUND_BUTTON_ADD_&_REMOVE_PRODUCT_ROOM_SERVICE_COLOR","BACKGROUND_BUTTON_ADD_&_REMOVE_PRODUCT_ROOM_SERVICE_COLOR","BACKGROUND_FIELD_NUMBER_PRODUCT_ROOM_SERVICE_COLOR", "TEXT_ADD_&_REMOVE_PRODUCT_ROOM_SERVICE_COLOR", "TEXT_NUMBER_PRODUCTS_ROOM_SERVICE_FONT",changeCustomPicker));
			Layout_fila.addView(Layout_Item_Picker);
			
			
		}else{
			
			// Both flags are computed for every catalog row; they decide the book branch only when
			// the module is not 49.
			boolean es_reservable=lista_modulos_catalogo_reservable.contains(id_modulo);
			boolean reservableEnabled = Utils.getReservableModulo(modulo_Generico);
			Logger.debugSR1_Basic("GUEST_SERVICE",(producto_item!=null?producto_item.getDescription():textocombo)+" no es Tipo_Screem_RoomServices "+es_reservable+" "+reservableEnabled);
			
			// Checked before the reservable branch, so module 49 always gets the REQUEST button
			// whatever its reservable flags are.
			if(id_modulo==49){
				
				LinearLayout Layout_Fondo_Item_Book = new LinearLayout(context);
			    
			    LinearLayout.LayoutParams lp_Layout_Fondo_Item_Book = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
			    Layout_Fondo_Item_Book.setLayoutParams(lp_Layout_Fondo_Item_Book);				
				Layout_Fondo_Item_Book.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
			    Layout_fila.addView(Layout_Fondo_Item_Book);
			   
				
				//CONTENEDOR BOTON
				LinearLayout Layout_Item_Button_Book = new LinearLayout(context);			    

			    LinearLayout.LayoutParams lp_Layout_Item_Button_Book = new LinearLayout.LayoutParams((int)((double)Utils.getHeightDevice(context)*0.2),(int)((double)altura_fila*0.7));
			    Layout_Item_Button_Book.setLayoutParams(lp_Layout_Item_Button_Book);
				lp_Layout_Item_Button_Book.setMargins(0,0, margen*2,0);								
				Layout_Fondo_Item_Book.addView(Layout_Item_Button_Book);
				
				// The row background is tinted gray on press and white on release or cancel.
				// Returning false lets the click listener below still receive the tap.
				Layout_fila.setOnTouchListener(new View.OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						
						try {
							
							if (event.getAction() == MotionEvent.ACTION_DOWN){						
									((LinearLayout) v).getBackground().setColorFilter(Color.GRAY,PorterDuff.Mode.MULTIPLY);					
							}else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
								((LinearLayout) v).getBackground().setColorFilter(Color.WHITE,PorterDuff.Mode.MULTIPLY);				
							}
						} catch (Exception e) {e.printStackTrace();}
						return false;
					}
				});
				//GUEST_SERVICE***************************
				JSONObject jsonparams = new JSONObject();
				try {
					jsonparams.put("idServiceProduct", idServiceProduct);
					jsonparams.put("id_objeto", id_objeto);
					jsonparams.put("id_combo", idCombo);
					Layout_fila.setTag(jsonparams);
				} catch (JSONException e) {e.printStackTrace();}
				//GUEST_SERVICE***************************
				Layout_fila.setOnClickListener(new View.OnClickListener() {
			           public void onClick(View arg0) {  
			        	   try {
			        		   me.dismiss();
			        		  
			        		   //GUEST_SERVICE***************************
			        		   JSONObject jsontag = new JSONObject(arg0.getTag().toString());
							   int idServiceProduct	=jsontag.getInt("idServiceProduct");
							   int id_objeto		=jsontag.getInt("id_objeto");
							   int id_combo			=jsontag.getInt("id_combo");
							   
							   Logger.debugSR1_Basic("GUEST_SERVICE","itempulsado "+idServiceProduct+" "+id_objeto+" "+id_combo);
							   //GUEST_SERVICE***************************
			        		   
			        		   	TreeMap<String,String> parametros_tree_sport_calendar=new TreeMap<String,String>();
			        		   	// Module title and ids come from the static modulo_Generico, so
			        		   	// the values are those of the latest load. Only JSONException is
			        		   	// caught in this handler.
			        		   	parametros_tree_sport_calendar.put("name",modulo_Generico.gettitulo());
			        		   	parametros_tree_sport_calendar.put("module",String.valueOf(modulo_Generico.getid_modulo()));
			        		   	parametros_tree_sport_calendar.put("item",String.valueOf(modulo_Generico.getid_Item()));
			        		   	parametros_tree_sport_calendar.put("item_catalogo",String.valueOf(idServiceProduct));
			        		   	parametros_tree_sport_calendar.put("item_type",String.valueOf(id_objeto));
			        		   	String voucherId="";
			        		   	// A voucher of 0 is sent as an empty string; any other value,
			        		   	// including the default -1, is sent as its number.
			        		   	if(id_voucher!=0)voucherId=String.valueOf(id_voucher);
			        		   	parametros_tree_sport_calendar.put("voucher",voucherId);
			        		   	
			        		   	// The navigation entry 83 is stored before ManagerInterno.show
			        		   	// opens screen 83.
			        		   	Navegacion navegacion_calendar = new Navegacion(83,0,parametros_tree_sport_calendar);
			        		   	Almacen_Navegacion.Aniadir_Elemento(navegacion_calendar);
			        		   	
			        		   	ManagerInterno.show(83,MenuManager.getMeFragmentManager(),10,0,String.valueOf(83));	
	
			        	   } catch (JSONException e) {e.printStackTrace();} 
			        	   
			           }
			       });
				
			    //********************LAYOUT BUTTON
			    Funciones_Utilidades.Obtener_Image_Template(context, Layout_Item_Button_Book,2,"BACKGROUND_BOOK_BUTTON_POP_UP_ROOM_SERVICE_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context),(int)((double)Utils.getHeightDevice(context)*0.2), (int)((double)altura_fila*0.7),0,0);
			    
			  //TEXT BUTTON
				TextView TextView_Button_Book = new TextView(context);
				LinearLayout.LayoutParams lp_TextView_Button_Book= new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.MATCH_PARENT);
				TextView_Button_Book.setLayoutParams(lp_TextView_Button_Book);
				Layout_Item_Button_Book.addView(TextView_Button_Book);
				Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "REQUEST"), context, "TEXT_BOOK_BUTTON_POP_UP_ROOM_SERVICE_FONT", TextView_Button_Book, 4, Gravity.CENTER, 0, 0, 0, 0);

				
			}else if(es_reservable && reservableEnabled){
				
				LinearLayout Layout_Fondo_Item_Book = new LinearLayout(context);
			    
			    LinearLayout.LayoutParams lp_Layout_Fondo_Item_Book = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
			    Layout_Fondo_Item_Book.setLayoutParams(lp_Layout_Fondo_Item_Book);				
				Layout_Fondo_Item_Book.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
			    Layout_fila.addView(Layout_Fondo_Item_Book);
			   
				
				//CONTENEDOR BOTON
				LinearLayout Layout_Item_Button_Book = new LinearLayout(context);			    

			    LinearLayout.LayoutParams lp_Layout_Item_Button_Book = new LinearLayout.LayoutParams((int)((double)Utils.getHeightDevice(context)*0.2),(int)((double)altura_fila*0.7));
			    Layout_Item_Button_Book.setLayoutParams(lp_Layout_Item_Button_Book);
				lp_Layout_Item_Button_Book.setMargins(0,0, margen*2,0);								
				Layout_Fondo_Item_Book.addView(Layout_Item_Button_Book);
				
				Layout_fila.setOnTouchListener(new View.OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						
						try {
							
							if (event.getAction() == MotionEvent.ACTION_DOWN){						
									((LinearLayout) v).getBackground().setColorFilter(Color.GRAY,PorterDuff.Mode.MULTIPLY);					
							}else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
								((LinearLayout) v).getBackground().setColorFilter(Color.WHITE,PorterDuff.Mode.MULTIPLY);				
							}
						} catch (Exception e) {e.printStackTrace();}
						return false;
					}
				});
				//GUEST_SERVICE***************************
				JSONObject jsonparams = new JSONObject();
				try {
					jsonparams.put("idServiceProduct", idServiceProduct);
					jsonparams.put("id_objeto", id_objeto);
					jsonparams.put("id_combo", idCombo);
					Layout_fila.setTag(jsonparams);
				} catch (JSONException e) {e.printStackTrace();}
				//GUEST_SERVICE***************************
				Layout_fila.setOnClickListener(new View.OnClickListener() {
			           public void onClick(View arg0) {  
			        		   // Checked again at tap time against the static list, which a later
			        		   // load may have replaced.
			        		   if(lista_modulos_catalogo_reservable.contains(id_modulo)){
			        			   try {
			        			   me.dismiss();
			        		   
			        	   		//GUEST_SERVICE***************************
				        		   JSONObject jsontag = new JSONObject(arg0.getTag().toString());
								   int idServiceProduct	=jsontag.getInt("idServiceProduct");
								   int id_objeto		=jsontag.getInt("id_objeto");
								   int id_combo			=jsontag.getInt("id_combo");
			        			   
			        			   // Unlike the request row, id_voucher is passed here as its
			        			   // number even when it is 0.
			        			   UtilsNavegacion.va_a_booking_form(context,modulo_Generico,String.valueOf(id_objeto), String.valueOf(idServiceProduct), String.valueOf(id_voucher), String.valueOf(id_combo));
			        		   
			        		   
			        		   } catch (JSONException e1) {e1.printStackTrace();}
	       					
			       			   }
			        	  
			           }
			       });
				
			    //********************LAYOUT BUTTON
			    Funciones_Utilidades.Obtener_Image_Template(context, Layout_Item_Button_Book,2,"BACKGROUND_BOOK_BUTTON_POP_UP_ROOM_SERVICE_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context),(int)((double)Utils.getHeightDevice(context)*0.2), (int)((double)altura_fila*0.7),0,0);
			    
			  //TEXT BUTTON
				TextView TextView_Button_Book = new TextView(context);
				LinearLayout.LayoutParams lp_TextView_Button_Book= new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.MATCH_PARENT);
				TextView_Button_Book.setLayoutParams(lp_TextView_Button_Book);
				Layout_Item_Button_Book.addView(TextView_Button_Book);
				Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "BOOK"), context, "TEXT_BOOK_BUTTON_POP_UP_ROOM_SERVICE_FONT", TextView_Button_Book, 4, Gravity.CENTER, 0, 0, 0, 0);

				
			}			
			
		}
		
		// The horizontal row is wrapped in the RelativeLayout sized to the same width and height,
		// and the wrapper is what gets added to Radio_Group.
		rel_layout_fila.addView(Layout_fila);
		return rel_layout_fila;
	}
	
	

	/**
	 * Called by the pickers after a quantity change. It reloads the nav bar badge with the value
	 * from FuncionesRoomServices.ObtenerRoomNumberElementCart(); any failure is ignored.
	 */
	@Override
	public void onChangeCustomPicker() {
		Log.d("DIALOG","CAMBIANDO CARRIDTO");
		try {
			Gestion_Nav_Bar.LoadImagenRightGlobo("ICON_NUMBER_PRODUCTS_ADDED_ROOM_SERVICE_IMAGE",FuncionesRoomServices.ObtenerRoomNumberElementCart(),"TEXT_TOTAL_PRODUCTS_ADDED_ROOM_SERVICE_FONT");
		} catch (Exception e) {
			
		}
	}

}
