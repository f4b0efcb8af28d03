/*
 * Shows the detail screen for one room-service product or combo and lets the user set cart
 * quantities for its variants or components. onCreateView builds the view tree, reads module,
 * item, object type and object id from the latest navigation entry, and starts
 * CargandoInfoSegundoPlano. That task loads the module, currency symbol and product list and picks
 * the matching product or combo, and its onPostExecute fills the template and builds one picker
 * row per variant or combo component. Each row finds or registers an entry in
 * FuncionesRoomServices, and picker changes refresh the cart badge through onChangeCustomPicker.
 * All state lives in static fields, so the row builders depend on onCreateView and the loading
 * task having set them first.
 */
package smart.norbetia.newfragments;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.interfaces.ChangeCustomPicker;
import smart.norbetia.lib.Class_Room_Services;
import smart.norbetia.lib.CustomPickerAndroid;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.FuncionesRoomServices;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsNavegacion;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Combos_Items;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.modulos.Products_Combos;
import smart.norbetia.modulos.Products_Item;
import smart.norbetia.modulos.Products_Item_Type;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.templates.TemplateType;

/**
 * Handles the navigation bar's back, next and option buttons and the quantity picker's change
 * callback. Every field is static, so a second instance overwrites the views and data of the
 * first.
 */
public class FragmentRoomServicesProductDetail extends Fragment implements TabButtonControl, FragmentControl,ChangeCustomPicker

{
	
	
	//CONTROLADORES
	
	static CacheImageView ImageView_Principal_Destacada = null;
	static TextView TextView_Titulo_Item = null;
	static TextView TextView_Descripcion_Item = null;
	/**
	 * Scrolling content column that gets the general background; onDestroy nulls it.
	 */
	static LinearLayout Layout_Fondo = null;
	/**
	 * Holds the picker rows and is emptied before each refill, so reloading does not stack
	 * duplicate rows.
	 */
	static RadioGroup Radio_Group = null;
	static ScrollView ScrollView_General=null;
	
	
	//VARIABLES
	static  ArrayList<Products_Item> arr_productos = null;
	/**
	 * Holds a Combos_Items when tipo_objeto is 3 or a Products_Item when it is 1, and stays null
	 * when no id matched.
	 */
	static  Object objeto_item_combo = null;
	/**
	 * Variants of the selected product, one picker row each.
	 */
	static  ArrayList<Products_Item_Type> products_item_type = null;
	/**
	 * Components of the selected combo, one row each, followed by the combo's own picker row.
	 */
	static  ArrayList<Products_Combos> products_combo_type = null;
	/**
	 * Combo list searched in doInBackground when tipo_objeto is 3.
	 */
	static  ArrayList<Combos_Items> arr_combos = null;
	
	
	/**
	 * Set from the container in onCreateView and read by the background task and by every builder.
	 */
	static Context context = null;
	static	View view = null;
	/**
	 * Selects the layout in CargarTemplate and the filler in onPostExecute; only 0 has a case in
	 * either.
	 */
	static int id_Template = 0;
	static int Hay_mapa = 0;
	static Modulo_Generico modulo_Generico = null;
	

	static int id_modulo=0;
	static int id_item=0;
	/**
	 * 1 means a product and 3 means a combo, as branched on throughout.
	 */
	static int tipo_objeto = 0;
	static int id_objeto = 0;
	/**
	 * Pixel margin set in Cargar_Info_Template_SR1 and read by both row builders, so rows must be
	 * built after it is set.
	 */
	static int margen = 0;
	
	static int currency = 0;
	/**
	 * Appended to variant prices; stays "" when the currency cannot be resolved.
	 */
	static String symbol = "";
	
	/**
	 * Module ids whose rows open the booking form when tapped.
	 */
	static ArrayList<Integer> lista_modulos_catalogo_reservable = null;
	/**
	 * -1 means no voucher was given in the navigation parameters.
	 */
	static int id_voucher = -1;
	
	/**
	 * Read from the "turn" parameter and forwarded unchanged to the next screen.
	 */
	static int turn_fragment = -1;
	static String name = "";
	/**
	 * Points at the fragment that last ran onCreateView and is handed to every picker, so quantity
	 * changes reach that instance.
	 */
	public static ChangeCustomPicker changeCustomPicker = null;
	
	public void onDestroy() {
        super.onDestroy();
        try {
            // Releases the drawables of the built tree and then drops the static references to it;
            // any failure is ignored.
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            Layout_Fondo=null;
            view=null;
            System.gc();
        }  catch (Exception e) { 
        }
    }
	

	public View onCreateView(LayoutInflater inflater,
			final ViewGroup container, Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// The local view shadows the static field; CargarTemplate also stores the tree in the
		// static field for onDestroy.
		View view =CargarTemplate(container,id_Template);
		// Set only after the template is built, because Cargar_Template_SR1 takes its own context
		// from the container.
		context = container.getContext();
		Gestion_Nav_Bar.HideALLOnlyLeft();
        Gestion_Nav_Bar.LoadLogoApp();
        NavegacionMenuManager.setBackTabNuevoManager();
		Gestion_Nav_Bar.LoadImagenRightNavBar("SHOPPING_CART_ICON_ROOM_SERVICE_IMAGE");
		// Voucher, turn and name are reset before parameters are read, so an absent value falls
		// back to the default rather than the previous screen's.
		id_voucher=-1;
		changeCustomPicker = this;
		
		turn_fragment = -1;
		name = "";
		try {
			// Without a navigation entry nothing is loaded and the bare template is returned.
			if(Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null){
				Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
				// Each of these six parameters must parse as an integer; the first failure jumps
				// to the outer catch, so the loading task never starts and the view stays empty.
				id_modulo = Integer.valueOf(nav.Obtener_Parametro("module"));
				id_item = Integer.valueOf(nav.Obtener_Parametro("item"));
				Hay_mapa= Integer.valueOf(nav.Obtener_Parametro("map"));
				turn_fragment= Integer.valueOf(nav.Obtener_Parametro("turn"));
				tipo_objeto= Integer.valueOf(nav.Obtener_Parametro("tipo"));
				id_objeto= Integer.valueOf(nav.Obtener_Parametro("id_objeto"));
				
				
				// Voucher and name are optional, so their failures are caught separately and do
				// not stop the load.
				try {
					id_voucher= Integer.valueOf(nav.Obtener_Parametro("voucher"));
				} catch (Exception e) { }
				try {
					name = nav.Obtener_Parametro("name");
				} catch (Exception e) {  }
				
				
				// The module and item ids arrive as arg0[0] and arg0[1] in doInBackground.
				new CargandoInfoSegundoPlano().execute(id_modulo,id_item);
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		
		}
		return view;
	}
	
	
	 /**
	  * Loads data in doInBackground and fills the views in onPostExecute on the UI thread. Results
	  * travel through the static fields, not the return value, which is always true.
	  */
	 private class CargandoInfoSegundoPlano extends AsyncTask<Integer , Void , Boolean> {
		
	        public CargandoInfoSegundoPlano(){
	        }
	        
	        @Override
	        protected void onPreExecute(){
	        	
	        }
	 
	       
	        @Override
	        protected void onPostExecute(final Boolean success) {
	        	// The success flag is ignored, and only template 0 is filled.
	        	switch (id_Template) {
				case 0:
					try {
						// Must be set before the rows are built, since each row's click handler
						// checks this list.
						lista_modulos_catalogo_reservable = Utils.ini_lista_modulos_catalogo_reservable_SR1();
						
						Cargar_Info_Template_SR1();
						// Refreshes the cart badge count, since building the rows may have
						// registered new cart entries.
						Gestion_Nav_Bar.LoadImagenRightGlobo("ICON_NUMBER_PRODUCTS_ADDED_ROOM_SERVICE_IMAGE",FuncionesRoomServices.ObtenerRoomNumberElementCart(),"TEXT_TOTAL_PRODUCTS_ADDED_ROOM_SERVICE_FONT");
					} catch (Exception e) {
					}
					break;
				default:
					break;
				}
	        	
	            
	        }
	        
	        @Override
			protected Boolean doInBackground(final Integer... arg0) {
	        	
	        	try {
	        		
	    			// A failure anywhere in this block is swallowed and the task still returns
	    			// true.
	    			modulo_Generico = Funciones_Utilidades.Obtener_Item_Modulo(arg0[0], arg0[1], context,null,null);
	    			currency=modulo_Generico.getcurrency();
	    			try {
	    				// A missing currency or a null symbol both leave the symbol empty, so
	    				// prices print without one.
	    				symbol = Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context, String.valueOf(currency)).getsymbol();
	    				if(symbol==null){
	        				symbol="";
	        			}
	    			} catch (Exception e) {
	    				symbol="";
	    			}
	    			
	    			
	    			Log.d("ROO_SERVICE", "ITEM DE MODULO: "+arg0[0]);
					
					// Loaded for both object types because combo rows build their text from this
					// list.
					arr_productos = Funciones_Utilidades.Obtener_Products_Item(arg0[0],arg0[1],context);
					
					
					// Cleared first so that when no id matches, the fill step sees null rather
					// than an object from an earlier screen.
					objeto_item_combo=null;
        			Log.i("tipo objeto", tipo_objeto+" _");
					// Type 3 searches combos and type 1 searches products; any other value leaves
					// the object null.
					if(tipo_objeto==3){
							arr_combos = Funciones_Utilidades.Obtener_Combos_Items(arg0[0],arg0[1],context);
							// The loop does not stop at the first match, so if two entries shared
							// an id the last one would win.
							for(int j = 0; j < arr_combos.size() ; j++){
								Combos_Items combo = arr_combos.get(j);
								if(id_objeto==combo.getid()){
									objeto_item_combo=combo;
									try {
										Gestion_Nav_Bar.ChangeTextNavBar(combo.getName());
									} catch (Exception e) { }
								}
							}
							
	        			}
					else if(tipo_objeto==1){
							for(int j = 0; j < arr_productos.size() ; j++){
								Products_Item producto= arr_productos.get(j);
								if(id_objeto==producto.getid()){
									objeto_item_combo=producto;
									try {
										// The nav bar shows the product's category name, not the
										// product name.
										String Category = Funciones_Utilidades.ObtenerProductCategorias_Modulo_ById(producto.getCms_module(), producto.getid_service(), producto.getid_category(),context);
										Gestion_Nav_Bar.ChangeTextNavBar(Category);
									} catch (Exception e) {}
								}
							}
	        			
	        			}
					
	    		}  catch (Exception e) { 
	    		}
				return true;
			}

			
	 }

	
	@Override
	public void backTabButtonAction() {
		try {
	        // Pops the navigation stack; errors are ignored.
	        Almacen_Navegacion.Back_Navegation_View();
		} catch (Exception e) {       } 
	}

	@Override
	public void nextTabButtonAction() {
		try {
			// Moves on only when the cart list exists and has available entries; otherwise the
			// button does nothing.
			if(FuncionesRoomServices.ArrrayListClass_Room_Services!=null&&FuncionesRoomServices.ObtenerRoomServicesAvailable().size()>0){
				TreeMap<String, String>	parametros_tree = new TreeMap<String, String>();
		        parametros_tree.put("module", String.valueOf(id_modulo)); 
				parametros_tree.put("item", String.valueOf(id_item)); 
				// The current screen's parameters are forwarded, but map is always sent as 0.
				parametros_tree.put("map", String.valueOf(0)); 
				parametros_tree.put("turn", String.valueOf(turn_fragment));
				
				parametros_tree.put("name", name);
				
				// Only a voucher of 0 is left out, so the default -1 is still forwarded.
				if(id_voucher!=0){
					parametros_tree.put("voucher", String.valueOf(id_voucher));
				}
				
		        Navegacion navegacion = new Navegacion(209,0,parametros_tree);
		        // Pushed before the fragment is shown, so it is the last navigation entry when
		        // screen 209 starts.
		        Almacen_Navegacion.Aniadir_Elemento(navegacion);
		        ManagerInterno.show(209, MenuManager.getMeFragmentManager(),0,0,String.valueOf(209));
				
			}
		} catch (Exception e) {       } 
	}


	@Override
	public void optionTabButtonAction(String idenfificador, int opcion) {
		// Both branches for the alert dialog are empty, so this callback has no effect.
		if (idenfificador.equals("alert_dialog")) 
		{
			if (opcion == 1) 
			{
				
			}
			else if(opcion==2){
			}
		} 
	}

	
	 public static View CargarTemplate(final ViewGroup container,int id_Template){
	    	
	    	// Returns the static view; for an id other than 0 that is whatever tree was stored
	    	// last, or null.
	    	switch(id_Template){
	    		case 0:
	    			try {
	    				view = Cargar_Template_SR1(container); 
					} catch (Exception e) { }
	    			break;
	    	}
	    	
	    	return view;
	}
	    
	    
	    //TEMPLATE 0
	    
		
		 public static View Cargar_Template_SR1(ViewGroup container){
				// Nests root, scroll view and a vertical column holding a header, the description
				// and the picker rows. On a 2000 px tall device the header is 800 px (40%), and
				// its title band is 200 px (10%), pinned to the header's bottom over the main
				// image.
				Context context = container.getContext();
				
				
				
				LinearLayout Layout_root = new LinearLayout(context); 
				LayoutParams lp_Layout_root=new LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
				Layout_root.setLayoutParams(lp_Layout_root);
				// Setting a click listener makes the root clickable, so taps on empty areas stop
				// here.
				Layout_root.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {
					    
					}
				});
				
				
				
				ScrollView_General = new ScrollView(context);
				android.widget.FrameLayout.LayoutParams lp_ScrollView_General=new android.widget.FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.MATCH_PARENT,android.widget.FrameLayout.LayoutParams.WRAP_CONTENT);
				ScrollView_General.setLayoutParams(lp_ScrollView_General);
				ScrollView_General.setVerticalScrollBarEnabled(false);
				
				
				Layout_Fondo = new LinearLayout(context);
				LayoutParams lp_Layout_Fondo=new LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
				Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
				
				Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
				
				
				
				RelativeLayout Relative_Superior = new RelativeLayout(context);
				
				RelativeLayout.LayoutParams lp_Relative_Superior=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,(int) (Utils.getHeightDevice(context)*0.4));
				Relative_Superior.setLayoutParams(lp_Relative_Superior);
				Layout_Fondo.addView(Relative_Superior);
				
				
				ImageView_Principal_Destacada = new CacheImageView(context);
				RelativeLayout.LayoutParams lp_ImageView=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
				
				ImageView_Principal_Destacada.setLayoutParams(lp_ImageView);
				Relative_Superior.addView(ImageView_Principal_Destacada);
				
				
				TextView_Titulo_Item = new TextView(context);
				RelativeLayout.LayoutParams  lp_TextView_Titulo_Modulo=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,(int) (Utils.getHeightDevice(context)*0.1));
				lp_TextView_Titulo_Modulo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Modulo);
				Relative_Superior.addView(TextView_Titulo_Item);
				
				TextView_Descripcion_Item = new TextView(context);
				
				
				RelativeLayout.LayoutParams  lp_TextView_Descripcion_Item=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
				TextView_Descripcion_Item.setLayoutParams(lp_TextView_Descripcion_Item);
				Layout_Fondo.addView(TextView_Descripcion_Item);
				
				Radio_Group = new RadioGroup(context);
				RelativeLayout.LayoutParams lp_radioGroup=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
				Radio_Group.setLayoutParams(lp_radioGroup);
				Layout_Fondo.addView(Radio_Group);
				
				
				
				
				ScrollView_General.addView(Layout_Fondo);
				Layout_root.addView(ScrollView_General);
				
				return Layout_root;
				
			}
			    
			    
			    /**
			     * Must run after Cargar_Template_SR1 and after the loading task, because it reads
			     * the static views, context and loaded data. It styles the views, sets name,
			     * description and main image, then rebuilds the picker rows.
			     */
			    public static void Cargar_Info_Template_SR1(){
			    	
				    	// Stored statically because Obtener_Fila and Obtener_Fila_PickerCombo read
				    	// it, so they run only after this line.
				    	margen = Utils.getTamanioMargenTemplate(context);
						int margen_porcent = Utils.getTamanioMargenTemplatePorcent(context);
						
						Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "GENERAL_BACKGROUND", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context),0,0);
						Funciones_Utilidades.Pon_Atributos_texto(context, "TITLE_FONT", TextView_Titulo_Item,4, Gravity.CENTER_VERTICAL, margen_porcent, 0,0, 0);
						
						Funciones_Utilidades.Pon_Atributos_texto(context, "SUBTITLE_FONT",TextView_Descripcion_Item,4, Gravity.TOP | Gravity.LEFT, margen_porcent, margen_porcent,margen_porcent, margen_porcent);
						Funciones_Utilidades.Obtener_Image_Template(context,TextView_Titulo_Item, 4, "MAIN_IMAGE_DECORATION", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), TextView_Titulo_Item.getWidth(), TextView_Titulo_Item.getHeight(),0,0);
						
						
						String name="";
			    		String desc="";
			    		// For tipo values other than 1 and 3, name and description stay empty.
			    		if(tipo_objeto==3){
			    			
			    			Combos_Items combo = (Combos_Items)objeto_item_combo;
							name = combo.getName();
			    			desc = combo.getDescription();
			    			 
			    		}
			    		else if(tipo_objeto==1){
			    			Products_Item product = (Products_Item)objeto_item_combo;
							name = product.getName();
							desc = product.getDescription();
							
							 
		    			}
			    		// Name, main image and description are applied only when the module
			    		// loaded; the main image is the module's first image.
			    		if(modulo_Generico!=null){
			 				if(modulo_Generico.getimages()!=null && modulo_Generico.getimages().size()>0){
			 					
			 					ImageView_Principal_Destacada.setImageById(context,String.valueOf(modulo_Generico.getimages().get(0)), Utils.getTamanoMedianoImage(context), ImageView_Principal_Destacada.getWidth(),  ImageView_Principal_Destacada.getHeight() , 0, true, 6, 2, 0, 6, 0);
								
							 }
			 				TextView_Titulo_Item.setText(name);
			 				
			 				
			 				if(Utils.checkStr(desc)){
			 					TextView_Descripcion_Item.setText(desc);
			 				}
			 				else {
			 					 // An empty description collapses the text view to zero height
			 					 // instead of leaving a blank block.
			 					 LayoutParams lp_TextView_Descripcion_Item=new LayoutParams(LayoutParams.MATCH_PARENT,0);
			 					 TextView_Descripcion_Item.setLayoutParams(lp_TextView_Descripcion_Item);
			 				}
			 				
							
							
			 			}
			    		
						
			    		// A tap opens screen 62 with all of the module's images, starting at
			    		// position 0.
			    		ImageView_Principal_Destacada.setOnClickListener(new View.OnClickListener() {
						    
							public void onClick(View arg0) {
									
								TreeMap<String, String>	parametros_tree = new TreeMap<String, String>();
								parametros_tree.put("position", String.valueOf(0)); 
								parametros_tree.put("json", Funciones_Utilidades.GetJSONtoArrayList(modulo_Generico.getimagesString())); 
								parametros_tree.put("bbdd", String.valueOf(0)); 
								Navegacion navegacion = new Navegacion(62,0,parametros_tree);
								Almacen_Navegacion.Aniadir_Elemento(navegacion);
								ManagerInterno.show(62, MenuManager.getMeFragmentManager(),0,0,String.valueOf(62));
								
							}
						});
			    		Radio_Group.removeAllViews();
			    		// When no object matched, no rows are built and the group stays empty.
			    		if(objeto_item_combo!=null){
			    		
						if(tipo_objeto==1){
							
							
							Products_Item producto = (Products_Item)objeto_item_combo;
							products_item_type = Funciones_Utilidades.Obtener_Products_Item_Type(id_modulo,id_item,producto.getid(),context);
							
							
							for( int j = 0; j < products_item_type.size() ; j++){
								
								Radio_Group.addView( Obtener_Fila(context,objeto_item_combo,tipo_objeto,products_item_type.get(j)));
						    	
							}
				    	}
				    	else{
				    		
				    		// Any type other than 1 is treated as a combo in this branch.
				    		Combos_Items combo = (Combos_Items)objeto_item_combo;
				    		products_combo_type = Funciones_Utilidades.Obtener_Products_Combos(id_modulo,id_item,combo.getid(),context);
				    		for( int j = 0; j < products_combo_type.size() ; j++){
				    			Radio_Group.addView( Obtener_Fila(context,products_combo_type,tipo_objeto,products_combo_type.get(j)));
							}
				    		// The combo's own price and quantity picker comes after its component
				    		// rows.
				    		Radio_Group.addView(Obtener_Fila_PickerCombo(context,combo));
				    		
				    		
				    	}
			    	}
			    
			    	
				    	
			  }
	
			    
	/**
	 * Builds a list-height row: the left half shows the combo price and the right half holds a
	 * quantity picker bound to the combo's cart entry.
	 */
	public static View Obtener_Fila_PickerCombo(Context context,Combos_Items combo){
		
		int altura_fila = TemplateType.getTamanioFilasListados(context);
			
			LinearLayout	Layout_fila = new LinearLayout(context);
				LayoutParams lp_Layout_fila=new LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,altura_fila);
				Layout_fila.setOrientation(LinearLayout.HORIZONTAL);
				Layout_fila.setLayoutParams(lp_Layout_fila);
			
					LinearLayout	Layout_Item_iz= new LinearLayout(context); 
					// With a 1080 px wide screen and margen 20, the left half is 540 − 40 = 500
					// px, and the price text is inset 40 px from its left edge.
					LayoutParams lp_Layout_Item_iz=new LayoutParams((int) (Utils.getWidthDevice(context)*0.5-margen*2),LinearLayout.LayoutParams.MATCH_PARENT);
					Layout_Item_iz.setLayoutParams(lp_Layout_Item_iz);
					Layout_fila.addView(Layout_Item_iz);
					
						TextView	TextView_Pedido_Item_iz=new TextView(context); 
							LayoutParams lp_TextView_Pedido_Item_iz=new LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
							lp_TextView_Pedido_Item_iz.setMargins(margen*2, 0, 0, 0);
							TextView_Pedido_Item_iz.setLayoutParams(lp_TextView_Pedido_Item_iz);
						Funciones_Utilidades.Pon_Atributos_texto(context, "SUBTITLE_FONT", TextView_Pedido_Item_iz,4, Gravity.CENTER_VERTICAL | Gravity.LEFT, 0,0, 0,0);
							
							Layout_Item_iz.addView(TextView_Pedido_Item_iz);
							TextView_Pedido_Item_iz.setText(String.valueOf(combo.getprice()));
							
				
				LinearLayout Layout_Item_dr = new LinearLayout(context);
				LayoutParams lp_Layout_Item_dr=new LayoutParams((int) (Utils.getWidthDevice(context)*0.5),LinearLayout.LayoutParams.MATCH_PARENT);
				lp_Layout_Item_dr.setMargins(0, 0, 0, 0);
				Layout_Item_dr.setLayoutParams(lp_Layout_Item_dr);
				Layout_fila.addView(Layout_Item_dr);
				
			
					// Reuse the cart entry for this combo, or register a new one with quantity 0
					Class_Room_Services class_Room_Services=  FuncionesRoomServices.getElementId(1, combo.getid(),-1);
					if(class_Room_Services==null){
						Combos_Items combos_Items = Funciones_Utilidades.Obtener_Combo(String.valueOf(id_modulo), String.valueOf(id_item), String.valueOf(combo.getid()),context);
						// The new entry takes the cart list's current size as its index.
						class_Room_Services = new Class_Room_Services(FuncionesRoomServices.ArrrayListClass_Room_Services.size(), 1,combo.getid(), -1, -1, 0, combos_Items.getprice(),0.0,combos_Items.getName(),combos_Items.getPreparationTime());
						FuncionesRoomServices.Aniadir_Elemento(class_Room_Services);
					}
					
					
					LinearLayout Layout_Item_Picker = new LinearLayout(context);
					LayoutParams lp_Layout_Item_Picker=new LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
					Layout_Item_Picker.setLayoutParams(lp_Layout_Item_Picker);
					CustomPickerAndroid customPickerAndroid = new CustomPickerAndroid();
					Layout_Item_Picker.setGravity(Gravity.CENTER|Gravity.RIGHT);
					// The picker is sized from device height (25% by 8%) and reports changes
					// through changeCustomPicker.
					Layout_Item_Picker.addView(customPickerAndroid.PickerMasMenos_SR1(class_Room_Services,(int) (Utils.getHeightDevice(context)*0.25),(int) (Utils.getHeightDevice(context)*0.08),context,"BACKGROUND_BUTTON_ADD_&_REMOVE_PRODUCT_ROOM_SERVICE_COLOR","BACKGROUND_BUTTON_ADD_&_REMOVE_PRODUCT_ROOM_SERVICE_COLOR","BACKGROUND_FIELD_NUMBER_PRODUCT_ROOM_SERVICE_COLOR","TEXT_NUMBER_PRODUCTS_ROOM_SERVICE_FONT","TEXT_NUMBER_PRODUCTS_ROOM_SERVICE_FONT",changeCustomPicker));
					
					Layout_Item_dr.addView(Layout_Item_Picker);
					
		return Layout_fila;
		
	}
			    
			    /**
			     * Builds one variant or combo-component row: text, quantity picker and a 1 px
			     * separator, stacked in a RelativeLayout. The picker is bound to a cart entry
			     * found or created from the row's ids, and the row's tag keeps those ids for the
			     * booking tap.
			     */
			    public static View Obtener_Fila(Context context,Object objeto_item,int tipo,Object objeto_fila){
					
					
				    
					int altura_fila = TemplateType.getTamanioFilasListados(context);
						
						RelativeLayout rel_layout_fila = new RelativeLayout(context);
						RelativeLayout.LayoutParams rel_Layout_fila_params=new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,altura_fila);
						rel_layout_fila.setLayoutParams(rel_Layout_fila_params);
						
						
						
						
					
							LinearLayout Layout_fila = new LinearLayout(context);
							LayoutParams lp_Layout_fila=new LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,altura_fila);
							Layout_fila.setOrientation(LinearLayout.HORIZONTAL);
							Layout_fila.setLayoutParams(lp_Layout_fila);
							
							// Row-local id that shadows the static field; it stays -1 for combo
							// rows and becomes the variant id for product rows.
							int id_objeto = -1;
							
							Funciones_Utilidades.Obtener_Image_Template(context, Layout_fila, 2, "",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), Utils.getWidthDevice(context),altura_fila,0,0);
								
									
									TextView   textView_item = new TextView(context);
									// Product rows split the width in half between text and
									// picker; combo rows give the text the full width.
									double ancho1=0.5;
									double ancho2=0.5;
									if(tipo==3){
										ancho1=1.0;
										ancho2=0.0;
									}
									LayoutParams lp_textView_item=new LayoutParams((int) (Utils.getWidthDevice(context)*ancho1),LinearLayout.LayoutParams.MATCH_PARENT);
									new LayoutParams((int) (Utils.getWidthDevice(context)*ancho2),LinearLayout.LayoutParams.MATCH_PARENT);
									textView_item.setLayoutParams(lp_textView_item);
									
									
									
									// -1 marks an id that does not apply to the row type; these
									// values are copied into the row tag below.
									int idServiceProduct=-1;
									int idCombo =-1;
									
									Products_Item_Type producto_item = null;
									
									Class_Room_Services class_Room_Services = null;
									
									
									if(tipo==3){
										Products_Combos product_combo = (Products_Combos) objeto_fila;
										// The row text comes from the component together with the
										// product list loaded in the background.
										String textocombo =Funciones_Utilidades.getNameDescCombo(product_combo, arr_productos, id_modulo, id_item,context);
										textView_item.setText(textocombo);
										idCombo = product_combo.getcombo();
										 // The entry is looked up and created by getcombo(), so
										 // every redraw reuses the same cart entry.
										 class_Room_Services=  FuncionesRoomServices.getElementId(1, product_combo.getcombo(),-1);
										if(class_Room_Services==null){
											Combos_Items combos_Items = Funciones_Utilidades.Obtener_Combo(String.valueOf(id_modulo), String.valueOf(id_item), String.valueOf(product_combo.getcombo()),context);
											class_Room_Services = new Class_Room_Services(FuncionesRoomServices.ArrrayListClass_Room_Services.size(), 1,product_combo.getcombo(), -1, -1, 0, combos_Items.getprice(),0.0,combos_Items.getName(),combos_Items.getPreparationTime());
											FuncionesRoomServices.Aniadir_Elemento(class_Room_Services);
										}
				    					
				    					
									}
									else if(tipo==1){
										producto_item = (Products_Item_Type) objeto_fila;
										// A variant described as "Breakfast" with price 12.5 and
										// symbol "$" shows "Breakfast", then "12.5$" on the next
										// line.
										String price=  producto_item.getprice()+symbol;
										textView_item.setText(producto_item.getDescription()+"\n"+price);
										id_objeto = producto_item.getid();
										idServiceProduct=producto_item.getserviceProduct();
										
										
										
										// Variant entries are keyed by type 0, the service product
										// and the variant id, while combo entries use type 1 and
										// the combo id.
										class_Room_Services=  FuncionesRoomServices.getElementId(0, producto_item.getserviceProduct(),producto_item.getid());
										if(class_Room_Services==null){
											// A new entry takes its name from a separate lookup by
											// variant id and its last value from the variant's
											// duration.
											String name =Funciones_Utilidades.getNameProductForId(String.valueOf(id_modulo), String.valueOf(id_item), String.valueOf(producto_item.getid()), context);
											class_Room_Services = new Class_Room_Services(FuncionesRoomServices.ArrrayListClass_Room_Services.size(), 0, -1, producto_item.getserviceProduct(), producto_item.getid(), 0, producto_item.getprice(),0.0,name,producto_item.getduration());
											FuncionesRoomServices.Aniadir_Elemento(class_Room_Services);
										}
				    					
				    					
				    					
				    					
									}
									
									Funciones_Utilidades.Pon_Atributos_texto(context, "CELL_TITLE", textView_item,4, Gravity.CENTER_VERTICAL | Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context)*2, 0,0, 0);
									
									Layout_fila.addView(textView_item);
							
									
									
									LinearLayout Layout_Item_Picker = new LinearLayout(context);
									// For a product row on a 1080 px screen with margen 20, the
									// picker box is 540 − 40 = 500 px wide. Its 40 px right margin
									// still applies, because setMargins changes the same params
									// object already attached.
									LayoutParams lp_Layout_Item_Picker=new LayoutParams((int)(Utils.getWidthDevice(context)*ancho2-margen*2),altura_fila);
									Layout_Item_Picker.setLayoutParams(lp_Layout_Item_Picker);
									lp_Layout_Item_Picker.setMargins(0, 0, margen*2, 0);
									CustomPickerAndroid customPickerAndroid = new CustomPickerAndroid();
									Layout_Item_Picker.setGravity(Gravity.CENTER|Gravity.RIGHT);
									Layout_Item_Picker.addView(customPickerAndroid.PickerMasMenos_SR1(class_Room_Services,(int) (Utils.getHeightDevice(context)*0.25),(int) (Utils.getHeightDevice(context)*0.08),context,"BACKGROUND_BUTTON_ADD_&_REMOVE_PRODUCT_ROOM_SERVICE_COLOR","BACKGROUND_BUTTON_ADD_&_REMOVE_PRODUCT_ROOM_SERVICE_COLOR","BACKGROUND_FIELD_NUMBER_PRODUCT_ROOM_SERVICE_COLOR","TEXT_NUMBER_PRODUCTS_ROOM_SERVICE_FONT","TEXT_NUMBER_PRODUCTS_ROOM_SERVICE_FONT",changeCustomPicker));
									textView_item.setTextColor(Color.BLACK);
									
									Layout_fila.addView(Layout_Item_Picker);
									
									
									
									rel_layout_fila.addView(Layout_fila);
									
									
									LinearLayout Layout_fila_margen = new LinearLayout(context);
									// Separator 1 px tall and as wide as the device, inset by
									// margen on each side; with no position rule it sits at the
									// top edge, over the row.
									LayoutParams lp_Layout_fila_separador=new LayoutParams(Utils.getWidthDevice(context),1);
									lp_Layout_fila_separador.setMargins(margen, 0, margen, 0);
									
									Layout_fila_margen.setBackgroundColor(Color.LTGRAY);
									Layout_fila_margen.setLayoutParams(lp_Layout_fila_separador);
									rel_layout_fila.addView(Layout_fila_margen);
									
									
									
									
									// Darken the row background while it is pressed
									Layout_fila.setOnTouchListener(new View.OnTouchListener() {
								    	
							    		// Multiplying by gray darkens the background on press, and
							    		// multiplying by white restores it on release or cancel.
							    		// Returning false lets the click listener still receive
							    		// the tap; a row without a background drawable throws, and
							    		// the exception is printed.
							    		public boolean onTouch(View v, MotionEvent even) {
							    			try {
							    				if(even.getAction()==MotionEvent.ACTION_DOWN){
									    			
									    			(((LinearLayout) v).getBackground()).setColorFilter(Color.GRAY, android.graphics.PorterDuff.Mode.MULTIPLY);
									    		}
									    		else if(even.getAction()==MotionEvent.ACTION_UP || even.getAction()==MotionEvent.ACTION_CANCEL ){
									    			(((LinearLayout) v).getBackground()).setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.MULTIPLY);
									    		}
											} catch (Exception e) {
												e.printStackTrace();
											}
							    			return false;
								        }
									});
									
									
									
									
									
									// The row's ids are stored as a JSON tag and parsed back from
									// its string form in the click handler.
									JSONObject jsonparams = new JSONObject();
									try {
										jsonparams.put("idServiceProduct", idServiceProduct);
										jsonparams.put("id_objeto", id_objeto);
										jsonparams.put("id_combo", idCombo);									
										Layout_fila.setTag(jsonparams);
									} catch (JSONException e) {
										e.printStackTrace();
									}
									
									
									
										Layout_fila.setOnClickListener(new View.OnClickListener() {
								    		public void onClick(View arg0) {  
								    			// Only modules in the reservable list open the
								    			// booking form; in other modules the tap does
								    			// nothing.
								    			if(lista_modulos_catalogo_reservable.contains(id_modulo)){
									    			try {
									    				JSONObject jsontag = new JSONObject(arg0.getTag().toString());
									    				int idServiceProduct = jsontag.getInt("idServiceProduct");
									    				int id_objeto = jsontag.getInt("id_objeto");
									    				int id_combo = jsontag.getInt("id_combo");
									    				
								    					// Passes the static voucher, so -1 is sent when none
								    					// was given.
								    					UtilsNavegacion.va_a_booking_form(context, modulo_Generico, String.valueOf(id_objeto), String.valueOf(idServiceProduct), String.valueOf(id_voucher), String.valueOf(id_combo));
								    					
								    					
								    					
														
													} catch (JSONException e1) {
														e1.printStackTrace();
													}
								    				
								    				
								    			}
								    			}
									});
									
									
								
						return rel_layout_fila;
						
			    }
	
		
		
		/**
		 * Called by the pickers after a quantity change to refresh the cart badge count.
		 */
		@Override
		public void onChangeCustomPicker() {
			Gestion_Nav_Bar.LoadImagenRightGlobo("ICON_NUMBER_PRODUCTS_ADDED_ROOM_SERVICE_IMAGE",FuncionesRoomServices.ObtenerRoomNumberElementCart(),"TEXT_TOTAL_PRODUCTS_ADDED_ROOM_SERVICE_FONT");
		}
	
}
