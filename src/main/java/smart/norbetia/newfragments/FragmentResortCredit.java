/*
 * Shows a user's resort-credit vouchers as a scrolling column of image cards, and each card opens
 * a voucher detail screen when tapped. onCreateView builds an empty scroll layout and starts a
 * background task. That task reads the vouchers, splits them by status and loads the currencies.
 * When it finishes, a client of the complex triggers two mask-image downloads, and anyone else
 * sees a no-results panel. Each downloaded mask comes back through resultBitmap, and once no entry
 * is left pending the cards are built with those masks and added to the scroll content. Views,
 * data lists and masks live in static fields shared by every call path.
 */
package smart.norbetia.newfragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.norbetia.R;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.imagescache.ListenerGetImage;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.FuncionesShow;
import smart.norbetia.lib.FuncionesView;
import smart.norbetia.lib.Utils;
import smart.norbetia.moduloUserSync.Campaign;
import smart.norbetia.moduloUserSync.FuncionesUserSync;
import smart.norbetia.moduloUserSync.Funciones_Booking;
import smart.norbetia.moduloUserSync.Voucher;
import smart.norbetia.modulos.AllowedCurrencies;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Clase_Macara_Imagen;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.ModuloResortCreditAdapter;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.pageindicator.PagerSlidingTabStrip;

/**
 * Implements ListenerGetImage so that this instance, stored in image_mask_listener, receives the
 * mask bitmaps requested in ObtenerImagesMask. The tab-button interface provides back navigation.
 */
public class FragmentResortCredit extends Fragment implements TabButtonControl, FragmentControl, ListenerGetImage{

	/**
	 * Set in onCreateView from the container, and read by the static builders and by the
	 * background task; it stays null until the first onCreateView has run.
	 */
	static Context context = null;
	/**
	 * Template
	 */
	static View view = null;
	/**
	 * Selects which branch CargarTemplate and onPostExecute take. Only 0 (template SR1) has code,
	 * and any other value skips both switches.
	 */
	static int id_Template = 0;
	
	/**
	 * CONTENEDORES PRINCIPALES TODOS LOS TEMPLATES
	 */
	static LinearLayout Layout_root = null;
	static ScrollView ScrollView_General = null;
	/**
	 * Vertical column inside the scroll view that receives either the no-results panel or the card
	 * list. onDestroy nulls it, and resultBitmap checks for that before adding cards.
	 */
	static LinearLayout Layout_Fondo = null;
	
	/**
	 * COMANDOS DE LA APP LLEGADOS
	 */
	static int id_modulo = 0;
	/**
	 * Together with id_modulo, passed on unchanged as the "module" and "item" parameters when a
	 * voucher detail screen is opened.
	 */
	static int id_item = 0;
	
	/**
	 * ARRAYS DE LOS VOUCHERS
	 */
	static ArrayList<Voucher> arr_vouchers = null;
	/**
	 * Filled in doInBackground from arr_vouchers by status: status 0 goes here, status 1 goes into
	 * arr_vouchers_consumidos.
	 */
	static ArrayList<Voucher> arr_vouchers_actives = null;
	static ArrayList<Voucher> arr_vouchers_consumidos = null;
	static ArrayList<AllowedCurrencies> arr_currencies = null;
	/**
	 * One adapter entry per non-empty status group, active first and then redeemed, so it holds
	 * zero, one or two entries.
	 */
	static ArrayList<ModuloResortCreditAdapter> ArrayList_ModuloResortCredit = null;
	
	static PagerSlidingTabStrip tabs = null;
	static ViewPager viewPager = null;
	
	/**
	 * ProgressDialog 
	 */
	static ProgressDialog mDialog;
	
	/**
	 * IMAGENES DEL MODULO
	 */
	  static ListenerGetImage image_mask_listener = null;
	  /**
	   * Set by resultBitmap and null until their download returns. Cards are masked with whatever
	   * these hold at the moment Cargar_Info_Template_SR1_Old runs.
	   */
	  static Bitmap Bitmpa_mask_fondo = null;
	  static Bitmap Bitmpa_mask_decoration = null;
	  
	  /**
	   * Pending mask downloads, each stored as key name plus image id. resultBitmap removes an
	   * entry as its image arrives and builds the cards once the list is empty.
	   */
	  static ArrayList<Clase_Macara_Imagen> ArrayClase_Macara_Imagen = null;
	
	  @Override
	  public void onDestroy() {
		  super.onDestroy();
		  // Frees the drawables of the static view tree, then nulls Layout_Fondo and view. A mask
		  // download that finishes afterwards therefore finds Layout_Fondo null and adds nothing.
		  // Any failure here is ignored.
		  try{
			  FuncionesMemory.nullViewDrawablesRecursive (view);
			  FuncionesMemory.unbindDrawables(view);
			  Layout_Fondo = null;
			  view = null;
			  System.gc();
		  }catch(Exception e){}
		}
	
	 
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {  
        super.onSaveInstanceState(savedInstanceState);
                
		// The template is built before context is assigned. Cargar_Template_SR1 takes its own
		// context from the container, so it does not depend on the static field.
		View view = CargarTemplate(container, id_Template);
		context = container.getContext();
		// Stored before the task starts, because ObtenerImagesMask, reached from onPostExecute,
		// passes this listener to the image downloads.
		image_mask_listener = FragmentResortCredit.this;;
		
		// Reset here so that a new fragment starts with no pending mask entries.
		ArrayClase_Macara_Imagen = new ArrayList<Clase_Macara_Imagen>();

		Gestion_Nav_Bar.HideALLOnlyLeft();
		Gestion_Nav_Bar.LoadLogoApp();
		NavegacionMenuManager.setBackTabNuevoManager();
		
		// The returned view is still empty at this point; it fills in later from onPostExecute and
		// resultBitmap.
		new CargandoInfoSegundoPlano().execute();
	
		return view;       
    }
	
	 /**
	  * Loads voucher data off the main thread, then picks between the card flow and the no-results
	  * panel on the main thread. A progress dialog is shown from start to finish.
	  */
	 private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> 
	    {
	       
	        public CargandoInfoSegundoPlano() {

	        }               
	        @Override
	        /**
	         * Antes de comenzar en el hilo determinado, activaremos el ProgressDialog.
	         */
	        protected void onPreExecute() 
	        {
	        	progressDialogShow();
	        }       
	        @Override
	        /**
	         * Cuando terminamos de ejecutar el hilo se llama a este método, se carga el contenido y se desactiva el ProgressDialog.
	         */
	        protected void onPostExecute(Boolean result) 
	        {
	        	// Only template 0 has content. The dialog is closed after the switch whichever
	        	// branch runs.
	        	switch (id_Template) {
	            case 0:
		        	try{
		        		// Non-clients take the no-results branch. If the check throws, nothing is
		        		// added at all and the column stays empty.
		        		boolean iscliente = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());
		    			if(iscliente){
			            	ObtenerImagesMask();
		    			}else{
		    				// The panel is the device width by 90% of the device height, for
		    				// example 1080 x 1728 on a 1080 x 1920 screen.
		    				Layout_Fondo.addView(FuncionesView.Pinta_No_Result(Utils.getWidthDevice(MenuManager.getMe()), (int)(Utils.getHeightDevice(MenuManager.getMe())*0.9), "ICON_NO_RESULTS_RESORT_CREDIT_IMAGE", "TEXT_NO_RESULTS_RESORT_CREDIT_FONT", "TEXT_NO_RESULTS_RESORT_CREDIT"));
		    			}
		        	}catch(Exception e){}

	                break;
	            }
	        	 try{
	            	progressDialogClose();
	        	  }catch(Exception e){
	        		  
	        	  }
	        }
	        @Override
	        /**
	         * Establecemos que datos queremos cargar en este método ya que se creará un hilo en segundo plano
	         */
	        protected Boolean doInBackground(Integer... params) {
	        	// Any exception stops the filling at that point and is swallowed. The task still
	        	// returns true, and onPostExecute ignores the result.
	        	try{
	        		arr_vouchers = FuncionesUserSync.getVouchers(MenuManager.user_sync_data,context);
	        		arr_vouchers_actives = FuncionesUserSync.getVouchersByStatus(0, arr_vouchers);
	        		arr_vouchers_consumidos = FuncionesUserSync.getVouchersByStatus(1, arr_vouchers);
	        		
	        		arr_currencies = Funciones_Utilidades.Obtener_Datos_AllowedCurrencies(context);
	        		
	        		// Rebuilt on each run. A group is added only when its list is non-null and
	        		// non-empty, with active before redeemed.
	        		ArrayList_ModuloResortCredit = new ArrayList<ModuloResortCreditAdapter>();
	        		
	        		if(arr_vouchers_actives!=null){
	        			if(arr_vouchers_actives.size()>0){
		        			ModuloResortCreditAdapter moduloRC = new ModuloResortCreditAdapter(ModuloResortCreditAdapter.TIPO_TIME_RESORTCREDIT_ACTIVE, Funciones_Utilidades.Obtener_String_Key(context,"ACTIVE_VOUCHERS"), arr_vouchers_actives);
		        			ArrayList_ModuloResortCredit.add(moduloRC);
	        			}
	        		}
	        		
	        		if(arr_vouchers_consumidos!=null){
	        			if(arr_vouchers_consumidos.size()>0){
		        			ModuloResortCreditAdapter moduloRC = new ModuloResortCreditAdapter(ModuloResortCreditAdapter.TIPO_TIME_RESORTCREDIT_REDEEMED, Funciones_Utilidades.Obtener_String_Key(context,"REDEEMED_VOUCHERS"), arr_vouchers_consumidos);
		        			ArrayList_ModuloResortCredit.add(moduloRC);
	        			}
	        		}

	        	}catch (Exception e) {
				}
	        
	        	 
	        	return true;
	        }    
	    }
	 
	    /**
	     * Builds the layout for the given template into the static view and returns it. For an
	     * unknown template, or a build that throws, it returns whatever view already holds, which
	     * may be null.
	     */
	    public static View CargarTemplate(ViewGroup container, int id_Template){
	    	switch (id_Template) {
            case 0:
            	try{
            		view = Cargar_Template_SR1(container);
            	}catch(Exception e){}

                break;
            }
			return view;
	    	
	    }
	    
	    /**
	     * [RESORT CREDIT] TEMPLATE - SR1
	     */
	    public static View Cargar_Template_SR1(ViewGroup container){
	    	// INICIALIZAMOS CONTEXT
			Context context = container.getContext();
	    	
			// CREAMOS LAYOUT PRINCIPAL
			Layout_root = new LinearLayout(context);
			LayoutParams lp_Layout_root = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
			Layout_root.setLayoutParams(lp_Layout_root);
			// An empty listener makes the root clickable, so taps on empty space are consumed here
			// and do not reach the views behind the fragment.
			Layout_root.setOnClickListener(new OnClickListener() {
				public void onClick(View arg0) {}
			});
			
			// CREAMOS EL CONTENIDO
			ScrollView_General = new ScrollView(context);
			FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			ScrollView_General.setLayoutParams(lp_ScrollView_General);
			ScrollView_General.setVerticalScrollBarEnabled(false);

			Layout_Fondo = new LinearLayout(context);
			LayoutParams lp_Layout_Fondo = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
			Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
			
			// The minimum height is 90% of the device width, not its height; a screen 1080 pixels
			// wide gives 972 pixels.
			Layout_Fondo.setMinimumHeight((int)(Utils.getWidthDevice(context)*0.9));
			ScrollView_General.addView(Layout_Fondo);
			
			Layout_root.addView(ScrollView_General);

			return Layout_root;
	    }
	    
	    public static void Cargar_Info_Template_SR1(){
	    	// IMAGEN FONDO
	    	Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "MAIN_BACKGROUND_RESORT_CREDIT_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), Layout_Fondo.getWidth(), Layout_Fondo.getHeight(), 0, 0);

			RecursosGraficos.FragmentAdapterResortCredit adapter = new RecursosGraficos.FragmentAdapterResortCredit(context, Utils.getWidthDevice(context), (int)(Utils.getHeightDevice(context)*0.9), ArrayList_ModuloResortCredit);
			viewPager.setAdapter(adapter);	

			int TamanioNormal = Utils.obtener_tam_letra_SubTitulo(context);
			int TamanioBold = Utils.obtener_tam_letra_Titulo(context);
			
			tabs.setBackgroundColor(Color.GRAY);
			tabs.setTextColor(Color.WHITE);
			tabs.setTextColorSelected(Color.WHITE);
			tabs.setTextSize(TamanioNormal);
			tabs.setTextSizeSelected(TamanioBold);
			tabs.setDividerPadding(0);
			tabs.setVerticalSeparators(true);
			
			tabs.setViewPager(viewPager);
	    }

	    /**
	     * Builds the card column from arr_vouchers and also sets the module background image on
	     * Layout_Fondo. A card is made for each voucher with status 0 or 1 whose expiration check
	     * passes. Its image uses the mask bitmaps already held in the static fields, and
	     * resultBitmap calls this once both masks have arrived.
	     */
	    public static View Cargar_Info_Template_SR1_Old(){
			LinearLayout Layout_Fondo_Pastillas = new LinearLayout(context);
			LayoutParams lp_Layout_Fondo_Pastillas = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			
			// MARGEN LATERAL
			int margenlateral = Utils.getTamanioMargenLateralPastillasRC(context);
			
			Layout_Fondo_Pastillas.setOrientation(LinearLayout.VERTICAL);
			// Each side gets two thirds of margenlateral, using integer division: margenlateral 31
			// gives 31/3 = 10, so 20 pixels per side.
			lp_Layout_Fondo_Pastillas.setMargins(((margenlateral/3)*2), 0, ((margenlateral/3)*2), 0);
			Layout_Fondo_Pastillas.setLayoutParams(lp_Layout_Fondo_Pastillas);
			
			// IMAGEN FONDO
	    	Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "MAIN_BACKGROUND_RESORT_CREDIT_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), Layout_Fondo.getWidth(), Layout_Fondo.getHeight(), 0, 0);

			// MARGEN ENTRE PASTILLAS
			int margen = Utils.getTamanioMargenTemplatePorcent(context);
			// Card width is the device width minus both side margins, for example 1080 - (10*4) =
			// 1040 for margenlateral 31.
			int tamanio_pastilla = Utils.getWidthDevice(context)-((margenlateral/3)*4);
			
			// A null voucher list returns an empty column.
			if(arr_vouchers!=null){
				LayoutParams lp_RelativeLayout_Fondo_Margen = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				
				// RELATIVE LAYOUT
				RelativeLayout.LayoutParams lp_RelativeLayout_Fondo_Item = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				RelativeLayout.LayoutParams lp_ImageView_Principal_Destacada = new RelativeLayout.LayoutParams(tamanio_pastilla, tamanio_pastilla);
				RelativeLayout.LayoutParams lp_TextView_Titulo_Modulo = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)(Utils.getHeightDevice(context)*0.15));
				
				int width = Utils.getWidthDevice(context);
				int height = (int)(Utils.getHeightDevice(context)*0.4);
				
				int tamano = arr_vouchers.size(); 
				for (int i = 0; i < tamano ; i++) {
					Voucher voucher = arr_vouchers.get(i);
					
					Log.d("VOUCHER", "EL ESTADO ES: "+voucher.getstatus());
					
					// Stays false when the expiration date does not split into three
					// dash-separated parts or when the check throws, and in either case that
					// voucher gets no card.
					boolean fecha_validad = false;
					try {
						// The three date parts are passed together with an end-of-day time of
						// 23:59:59.
						fecha_validad = FuncionesShow.Comprobar_FechaMayorActual(voucher.getexpirationDate().split("-")[0], voucher.getexpirationDate().split("-")[1], voucher.getexpirationDate().split("-")[2], "23", "59", "59");
					} catch (Exception e) {
						
					} 
					// Vouchers with any status other than 0 or 1 are never shown.
					if((voucher.getstatus()==0) || (voucher.getstatus()==1) ){
						if(fecha_validad){
							Campaign campaign = FuncionesUserSync.getCampaignsById(context, MenuManager.user_sync_data, String.valueOf(voucher.getcampaign()));
							
							LinearLayout LinearLayout_Fondo_Margen = new LinearLayout(context);
							// The top margin is 0.8 * margenlateral, truncated by the int cast, so
							// 30 gives 24 pixels. When i is the last index of arr_vouchers, the
							// same margin is also set below.
							if(i==(tamano-1)){
								lp_RelativeLayout_Fondo_Margen.setMargins(0, (int)(margenlateral*0.8), 0, (int)(margenlateral*0.8));
							}else{
								lp_RelativeLayout_Fondo_Margen.setMargins(0, (int)(margenlateral*0.8), 0, 0);
							}
							LinearLayout_Fondo_Margen.setLayoutParams(lp_RelativeLayout_Fondo_Margen);
							
							RelativeLayout RelativeLayout_Fondo_Item = new RelativeLayout(context);
							RelativeLayout_Fondo_Item.setLayoutParams(lp_RelativeLayout_Fondo_Item);
							LinearLayout_Fondo_Margen.addView(RelativeLayout_Fondo_Item);
							
							// IMAGEN DESTACADA
							CacheImageView ImageView_Principal_Destacada = new CacheImageView(context);
							
							// The image is inset by a further two thirds of margenlateral, giving
							// 1040 - 20 = 1020 pixels square for margenlateral 31.
							int tamanio_imagen = tamanio_pastilla - ((margenlateral/3)*2);
							
							lp_ImageView_Principal_Destacada = new RelativeLayout.LayoutParams(tamanio_imagen, tamanio_imagen);
							lp_ImageView_Principal_Destacada.addRule(RelativeLayout.CENTER_IN_PARENT);
							ImageView_Principal_Destacada.setLayoutParams(lp_ImageView_Principal_Destacada);
							RelativeLayout_Fondo_Item.addView(ImageView_Principal_Destacada);

							LinearLayout LinearLayout_Fondo_Discount = new LinearLayout(context);
							RelativeLayout.LayoutParams lp_LinearLayout_Fondo_Discount = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
							lp_LinearLayout_Fondo_Discount.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
							LinearLayout_Fondo_Discount.setLayoutParams(lp_LinearLayout_Fondo_Discount);
							RelativeLayout_Fondo_Item.addView(LinearLayout_Fondo_Discount);
							
					        // Redeemed vouchers (status 1) get a centred overlay text on top of
					        // the image.
					        if(voucher.getstatus()==1){
					        	TextView TextView_Cupon_Redimido = new TextView(context);
								// CUPON REDIMIDO
								RelativeLayout.LayoutParams lp_TextView_Cupon_Redimido = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
								lp_TextView_Cupon_Redimido.setMargins(0, 0, 0, 0);
								lp_TextView_Cupon_Redimido.addRule(RelativeLayout.CENTER_IN_PARENT);
								TextView_Cupon_Redimido.setLayoutParams(lp_TextView_Cupon_Redimido);
								RelativeLayout_Fondo_Item.addView(TextView_Cupon_Redimido);
								Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "REDEEMED_COUPON"), context, "REDEEMED_COUPON_TEXT_RESORT_CREDIT_FONT", TextView_Cupon_Redimido, 4, Gravity.CENTER, 10, 0, 10, 0);
					        }
							
							TextView TextView_Discount_Item = new TextView(context);
							// LAYOUT DESCUENTO (LAYOUTPARAMS)
							LinearLayout.LayoutParams lp_TextView_Discount_Modulo = new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(context)*0.25), (int)(Utils.getHeightDevice(context)*0.1)-(margen*4));
							lp_TextView_Discount_Modulo.setMargins(0, margenlateral, 0, 0);
							TextView_Discount_Item.setLayoutParams(lp_TextView_Discount_Modulo);
							LinearLayout_Fondo_Discount.addView(TextView_Discount_Item);
							
							TextView TextView_Titulo_Item = new TextView(context);
							// TITULO
							lp_TextView_Titulo_Modulo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
							TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Modulo);
							RelativeLayout_Fondo_Item.addView(TextView_Titulo_Item);
							
							// Fixed amounts (valueType 0) read as, for example, -20 followed by
							// the currency symbol, or with no symbol if none matches. Percentages
							// (valueType 1) read as -20%. Any other type leaves the text empty.
							String descuento = "";
							if(campaign.getvalueType()==0){
								String currency = Funciones_Utilidades.getSymbolCurrency(arr_currencies, voucher.getcurrency());
								if(currency==null){
									currency ="";
								}
								descuento = "-"+campaign.getvoucherValue()+currency;
							}else if(campaign.getvalueType()==1){
								descuento = "-"+campaign.getvoucherValue()+"%";
							}
							
							boolean redimido = false;
							if(voucher.getstatus()==1){
								redimido=true;
							}
							
							// --------------------------
							// IMAGEN FONDO DOBLE MASCARA
							// -------------------------
							
							if(campaign.getimages()!=null){
								if(campaign.getimages().size()>0){
									ImageView_Principal_Destacada.setImageByIdMaskDouble(Bitmpa_mask_fondo,
											Bitmpa_mask_decoration, 
											redimido,
											0.25,
											context, 
											String.valueOf(campaign.getimages().get(0)), 
											Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), 
											tamanio_imagen,
											tamanio_imagen, 
											0, 
											true, 
											3, 
											2, 0, 0, 0);
								}else{
									int id_default = Funciones_Utilidades.GetIDForKey("DEFAULT_IMAGE");
									ImageView_Principal_Destacada.setImageByIdMaskDouble(Bitmpa_mask_fondo,
											Bitmpa_mask_decoration, 
											redimido,
											0.25,
											context, 
											String.valueOf(id_default), 
											Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), 
											tamanio_imagen,
											tamanio_imagen, 
											0, 
											true, 												
											3, 
											2, 0, 0, 0);
								}
							}else{
								int id_default = Funciones_Utilidades.GetIDForKey("DEFAULT_IMAGE");
								ImageView_Principal_Destacada.setImageByIdMaskDouble(Bitmpa_mask_fondo,
										Bitmpa_mask_decoration, 
										redimido,
										0.25,
										context, 
										String.valueOf(id_default), 
										Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), 
										tamanio_imagen,
										tamanio_imagen, 
										0, 
										true, 
										3, 
										2, 0, 0, 0);
							}
							
							 // The font and badge background are chosen by
							 // Funciones_Booking.isTypePorcent, not by the valueType branch that
							 // built the text.
							 LoadKeyDiscount(campaign, descuento, TextView_Discount_Item);
							 
							 Funciones_Utilidades.Pon_Atributos_texto_Full(campaign.getName(), context, "PROMOTION_TITLE_OVER_MAIN_DECORATION_RC_IMAGE", TextView_Titulo_Item, 4,  Gravity.CENTER, (margen*2), 0, 0, 0);			  
							 
							 // The voucher id is carried in the tag so that the click listener can
							 // read it back and open that voucher's detail.
							 RelativeLayout_Fondo_Item.setTag(voucher.getId());
							 
							 RelativeLayout_Fondo_Item.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View v) {
										Open_Detail_ResortCredit(Integer.parseInt(v.getTag().toString()));
									}
								});
							
							 Layout_Fondo_Pastillas.addView(LinearLayout_Fondo_Margen);
						}
					}
				}
			}
    	
			return Layout_Fondo_Pastillas;
	    }
	    
	    @Override
	 	public void backTabButtonAction() {
	    	try{
	    		Almacen_Navegacion.Back_Navegation_View();
	    	}catch(Exception e){}
	 	}

	 	@Override
	 	public void nextTabButtonAction() {
	 	}
	    
		@Override
		public void optionTabButtonAction(String identificador, int option) {
		}

		/**
		 * Pushes a navigation entry for screen 210 carrying module, item, voucher id and map 0,
		 * then shows that screen. Both calls use the same identifier 210, which keeps the history
		 * entry and the shown screen in step.
		 */
		public static void Open_Detail_ResortCredit(int id_voucher){
			TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
			parametros_tree.put("module", String.valueOf(id_modulo));
    		parametros_tree.put("item", String.valueOf(id_item));
    		parametros_tree.put("id_voucher", String.valueOf(id_voucher));
    		parametros_tree.put("map", String.valueOf(0));

    		Navegacion navegacion = new Navegacion(210, 0, parametros_tree);
    		Almacen_Navegacion.Aniadir_Elemento(navegacion);

    		
    		String id = String.valueOf(210);
			ManagerInterno.show(210, 
					MenuManager.getMeFragmentManager(), 
					10, 
					0, 
					id);
			
		}

		public void progressDialogShow() {
	        // Creates a new dialog on each call. It needs context to be set, and onCreateView sets
	        // it before the task starts.
	        mDialog = new ProgressDialog(context, R.style.DialogTransparenteHolo);
	        mDialog.setIndeterminate(true);
	        mDialog.show();
	    }

	    public void progressDialogClose() {
	        // A null dialog or a failed dismiss is caught and printed, never thrown.
	        try {
	            if (mDialog.isShowing()) {
	                mDialog.dismiss();
	            }
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }
	    
	    /**
	     * Registers the two mask images as pending entries and requests both through
	     * CacheImageView, with image_mask_listener as the callback. Their ids come from
	     * GetIDForKey and are later matched against the key that resultBitmap receives.
	     */
	    public static void ObtenerImagesMask(){
			
	    	ArrayClase_Macara_Imagen = new ArrayList<Clase_Macara_Imagen>();
	    		
	    	
			int id1 = Funciones_Utilidades.GetIDForKey("PROMOTION_CARD_CONTAINER_RC_IMAGE");
			int id2 = Funciones_Utilidades.GetIDForKey("MAIN_DECORATION_OVER_CARD_RC_IMAGE");
					

			Clase_Macara_Imagen clase_Macara_Imagen_1 = new Clase_Macara_Imagen("PROMOTION_CARD_CONTAINER_RC_IMAGE", id1);
			Clase_Macara_Imagen clase_Macara_Imagen_2 = new Clase_Macara_Imagen("MAIN_DECORATION_OVER_CARD_RC_IMAGE", id2);
			ArrayClase_Macara_Imagen.add(clase_Macara_Imagen_1);
			ArrayClase_Macara_Imagen.add(clase_Macara_Imagen_2);

			
			int margenlateral = Utils.getTamanioMargenLateralPastillasRC(context);
			
			// TAMANIO DE LA PASTILLA
			int tamanio_pastilla = Utils.getWidthDevice(context)-(margenlateral*2);
		
			CacheImageView cacheImageView = new CacheImageView(MenuManager.getMe());
			cacheImageView.setImageBitmapReturn(context, 
												String.valueOf(id1), 
												Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), 
												tamanio_pastilla, 
												tamanio_pastilla, 
												0, 
												true, 
												5,
												3, 
												0, 
												0,
												image_mask_listener);
			
			CacheImageView cacheImageView_2 = new CacheImageView(MenuManager.getMe());
			cacheImageView_2.setImageBitmapReturn(context, 
												String.valueOf(id2), 
												Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), 
												tamanio_pastilla, 
												tamanio_pastilla, 
												0, 
												true, 
												5,
												3, 
												0,
												0,
												image_mask_listener);
			
		}

		@Override
		public void resultBitmap(Bitmap bitmap, String key) {
			Log.d("RESORT_CREDIT", "SE HA DESCARGADO LA KEY: "+key);
			
			for (int i = 0; i < ArrayClase_Macara_Imagen.size(); i++) {
				// The key received must be the numeric image id, because it is parsed with
				// Integer.valueOf and compared with each pending entry's id.
				if(ArrayClase_Macara_Imagen.get(i).getId()==Integer.valueOf(key)){
					if("PROMOTION_CARD_CONTAINER_RC_IMAGE".equals(ArrayClase_Macara_Imagen.get(i).getKey())){
						Bitmpa_mask_fondo = bitmap;
					}
					if("MAIN_DECORATION_OVER_CARD_RC_IMAGE".equals(ArrayClase_Macara_Imagen.get(i).getKey())){
						Bitmpa_mask_decoration = bitmap;
					}
					
					ArrayClase_Macara_Imagen.remove(i);
				}
			}
			
			// Cards are built only once no pending entry is left and the layout still exists, so a
			// download that completes after onDestroy adds nothing.
			if(ArrayClase_Macara_Imagen.size()==0 && Layout_Fondo!=null){
				Log.d("RESORT_CREDIT", "CARGANDO INFO");
				Layout_Fondo.addView(Cargar_Info_Template_SR1_Old());
			}
		}

	/**
	 * Styles the badge text and background from one of two key sets, percent or amount. The
	 * background is requested at 25% by 10% of the device height, for example 480 x 192 on a
	 * screen 1920 pixels high.
	 */
	public static void LoadKeyDiscount(Campaign campaign, String texto, TextView TextView_Discount_Item){
		Log.d("FORM", "EL TEXTO ES: "+texto);
		if(Funciones_Booking.isTypePorcent(campaign)){
			Log.d("FORM", "EL TEXTO ES porcentaje: ");
			Funciones_Utilidades.Pon_Atributos_texto_Full(texto, context, "TEXT_%_DISCOUNT_RC_FONT", TextView_Discount_Item, 4,  Gravity.CENTER, 0, 0, 0, 0);
			TextView_Discount_Item.setVisibility(View.VISIBLE);
			Funciones_Utilidades.Obtener_Image_Template(context, TextView_Discount_Item, 4, "BACKGROUND_%_DISCOUNT_RC_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), (int)(Utils.getHeightDevice(context)*0.25), (int)(Utils.getHeightDevice(context)*0.2*0.5), 0, 0);
		}else{
			Log.d("FORM", "EL TEXTO ES valor: ");
			Funciones_Utilidades.Pon_Atributos_texto_Full(texto, context, "TEXT_$_DISCOUNT_RC_FONT", TextView_Discount_Item, 4,  Gravity.CENTER, 0, 0, 0, 0);
			TextView_Discount_Item.setVisibility(View.VISIBLE);
			Funciones_Utilidades.Obtener_Image_Template(context, TextView_Discount_Item, 4, "BACKGROUND_$_DISCOUNT_RC_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), (int)(Utils.getHeightDevice(context)*0.25), (int)(Utils.getHeightDevice(context)*0.2*0.5), 0, 0);
		}
	}

}
