package smart.norbetia.newfragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import org.json.JSONObject;

import smart.norbetia.R;
import smart.norbetia.elment_interface.ClaseResortCreditAdapter;
import smart.norbetia.elment_interface.ClaseSheduleAdapter;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.lib.Class_Calendar_Range_Date;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsImagen;
import smart.norbetia.moduloUserSync.Campaign;
import smart.norbetia.moduloUserSync.FuncionesUserSync;
import smart.norbetia.moduloUserSync.Voucher;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.ModuloResortCreditAdapter;

/**
 * Clase para agrupar todos los recursos gráficos de la aplicación Smart
 * */
public class RecursosGraficos
{


	/**
	 * ViewPager adapter with one page per resort credit type; each page lists that type's
	 * vouchers, built off the UI thread by CargandoInfoContenedor.
	 */
	public static class FragmentAdapterResortCredit extends PagerAdapter {


		
		private ArrayList<String> image_id;
		private LayoutInflater inflater;
		private int ancho, alto;
		private Context context;
		private int id_progressbar;

		public FragmentAdapterResortCredit(Context context,int ancho,int alto, ArrayList<ModuloResortCreditAdapter> ArrayList_ModuloResortCreditAdapter) {
			this.context = context;
			this.ancho = ancho;
			this.alto = alto;		
		
			this.ArrayList_ModuloResortCreditAdapter = ArrayList_ModuloResortCreditAdapter;
		}



		/**
		 * These hold only the most recently instantiated page's views, and the ViewPager creates
		 * neighbouring pages ahead of time, so a task started for one page can remove its spinner
		 * from a later page's Fondo.
		 */
		ProgressBar progressBar;
		RelativeLayout Fondo;
		/**
		 * Page source: getCount, getPageTitle and instantiateItem all index this list, so it must
		 * not be null and positions follow its order.
		 */
		ArrayList<ModuloResortCreditAdapter> ArrayList_ModuloResortCreditAdapter;

		@Override
		public CharSequence getPageTitle(int position) {
				return ArrayList_ModuloResortCreditAdapter.get(position).getName_Tipo_ResortCredit();
		}

		@Override
		public int getCount() {
			return ArrayList_ModuloResortCreditAdapter.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Pages are the RelativeLayout returned by instantiateItem, so identity comparison is
			// enough.
			return view == ((RelativeLayout) object);
		}

		@SuppressLint("NewApi")
		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			RelativeLayout Fondo_Page = new RelativeLayout(context);
			RelativeLayout.LayoutParams lp_fondo_page = new RelativeLayout.LayoutParams(
					ancho, alto);
			Fondo_Page.setLayoutParams(lp_fondo_page);
			

			ScrollView ScrollView_General = new ScrollView(context);
			FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			ScrollView_General.setLayoutParams(lp_ScrollView_General);
			ScrollView_General.setVerticalScrollBarEnabled(false);
			Fondo_Page.addView(ScrollView_General);
			
			LinearLayout Layout_Principal = new LinearLayout(context);
			Layout_Principal.setLayoutParams(new LinearLayout.LayoutParams(
					Utils.getWidthDevice(context),LinearLayout.LayoutParams.MATCH_PARENT));
			Layout_Principal.setGravity(Gravity.CENTER);
			Layout_Principal.setOrientation(LinearLayout.VERTICAL);
	

			Fondo = new RelativeLayout(context);
			Fondo.setLayoutParams(new LinearLayout.LayoutParams(
					Utils.getWidthDevice(context),(int) (Utils.getWidthDevice(context)*0.85)));
			
					progressBar = new ProgressBar(context);
			// Spinner side is 15% of device width, e.g. 162 px on a 1080 px screen.
			RelativeLayout.LayoutParams lp_progressBar = new RelativeLayout.LayoutParams((int)(Utils.getWidthDevice(context)*0.15),
				  (int)(Utils.getWidthDevice(context)*0.15));
			lp_progressBar.addRule(RelativeLayout.CENTER_IN_PARENT);
			progressBar.setLayoutParams(lp_progressBar);
			progressBar.setIndeterminateDrawable(context.getResources()
					.getDrawable(R.drawable.white_progress));
			// A fresh id is stored so onPostExecute can find this spinner again through the
			// Activity.
			id_progressbar = Utils.getNumberId();
			progressBar.setId(id_progressbar);			
			

			ModuloResortCreditAdapter moduloResortCreditAdapter=ArrayList_ModuloResortCreditAdapter.get(position);
				String titulo=String.valueOf(moduloResortCreditAdapter.getName_Tipo_ResortCredit());
				String Tipo_RC=String.valueOf(moduloResortCreditAdapter.getTipo_ResortCredit());
				
				Log.i("resortcredit","tamano "+moduloResortCreditAdapter.getItem().size()+" ");
					
					
					// An empty item list must not start the task, because the task's last-item
					// margin logic assumes at least one element.
					if(moduloResortCreditAdapter.getItem().size()>0){
					
					// Spinner is added before the layout so the list, once filled, draws over it.
					Fondo.addView(progressBar);
					Fondo.addView(Layout_Principal);
					ScrollView_General.addView(Fondo);
					
					ClaseResortCreditAdapter claseResortCreditAdapter=new ClaseResortCreditAdapter(Layout_Principal,context,titulo,Tipo_RC,moduloResortCreditAdapter);

					// Views are built in doInBackground and only attached in onPostExecute.
					new CargandoInfoContenedor().execute(claseResortCreditAdapter);
					
					}else{
						
						TextView TextView_No_Item=new TextView(context);
						TextView_No_Item.setLayoutParams(new LinearLayout.LayoutParams(
								Utils.getWidthDevice(context),(int) (Utils.getHeightDevice(context)*0.65)));
						TextView_No_Item.setGravity(Gravity.CENTER);
						TextView_No_Item.setText(Funciones_Utilidades.Obtener_String_Key(context, "VOUCHERS_NO_RESULT"));
						TextView_No_Item.setTextSize(Utils.obtener_tam_letra_Titulo(context));			
						Layout_Principal.addView(TextView_No_Item);				
						Fondo.addView(Layout_Principal);
						ScrollView_General.addView(Fondo);
						
					}
					
						
				((ViewPager) container).addView(Fondo_Page);
			return Fondo_Page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((RelativeLayout) object);
		}
		
		
		/**
		 * Builds one card per voucher in doInBackground and collects them in ArrayListVistas; they
		 * are attached to the target layout on the UI thread afterwards.
		 */
		public class CargandoInfoContenedor extends AsyncTask<ClaseResortCreditAdapter, Void, LinearLayout> {

				ProgressBar mDialog;
				String identificador = "";
				String id_imagen = "";
				ArrayList<View> ArrayListVistas= new ArrayList<View>();

				@Override
				protected void onPreExecute() {

				} 

				@Override
				protected void onPostExecute(final LinearLayout Layout) {
					
					// The spinner is looked up by id in the Activity, so context must be an
					// Activity and the id must still be on screen; removeView does nothing if the
					// lookup finds no view in Fondo.
					final ProgressBar ProgressBar_Loading_Info = (ProgressBar) (((Activity) context).findViewById(id_progressbar));
					Fondo.removeView(ProgressBar_Loading_Info);
					((Activity) context).runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							// onPostExecute already runs on the UI thread; adding in order keeps
							// the voucher order of the item list.
							for(int i=0;i<ArrayListVistas.size();i++)
							{
								Layout.addView(ArrayListVistas.get(i)); 
							}
							
						}
					});
					
				}

				@Override
				protected LinearLayout doInBackground(
						ClaseResortCreditAdapter... params) {
					
					int margenlateral_px=Utils.getTamanioMargenLateralPastillasRC(context);
					int margen_px=Utils.getTamanioMargenTemplatePorcent(context);			
					// Card width is the device width minus the side margin on both sides, e.g.
					// 1080 - 2*40 = 1000 px.
					int tamaniomaximo=Utils.getWidthDevice(context)-(margenlateral_px*2);

	            // These LayoutParams objects are shared by every card, and setMargins mutates the
	            // shared instance, so the final call applies to all cards.
	            LinearLayout.LayoutParams lp_RelativeLayout_Fondo_Margen = new LinearLayout.LayoutParams(tamaniomaximo,LinearLayout.LayoutParams.MATCH_PARENT); 	
	            
	            
	       	        RelativeLayout.LayoutParams lp_RelativeLayout_Fondo_Item = new RelativeLayout.LayoutParams(
	        	    		RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
	        	    		
	            // The image is square, sized to the card width.
	            RelativeLayout.LayoutParams lp_ImageView=new  RelativeLayout.LayoutParams(tamaniomaximo,(int)(tamaniomaximo));

						RelativeLayout.LayoutParams lp_TextView_Titulo_Modulo=new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.MATCH_PARENT,
								(int)(Utils.getHeightDevice(context)*0.15));
						
						int ancho = Utils.getWidthDevice(context);
						// Download size for the campaign image: full width by 40% of device
						// height.
						int alto = (int) (Utils.getHeightDevice(context) * 0.40);                                        
	                                        
							int tamano=params[0]						 
				    		 .getModuloResortCreditAdapter()
				    		 .getItem().size();
							
							Log.i("resortcredit","tamano2 "+tamano+" ");
				    	
							for(int i=0;i<tamano;i++){												
							
				    	// Obj_item is never used.
				    	JSONObject Obj_item = new JSONObject();
				    	Voucher obj_item = (Voucher)	params[0]
				    		 .getModuloResortCreditAdapter()
				    		 .getItem().get(i);
										
						// Assumes every voucher's campaign id resolves; a missing campaign makes
						// later getters fail on null.
						Campaign obj_campaign =FuncionesUserSync.getCampaignsById(context,MenuManager.user_sync_data, String.valueOf(obj_item.getcampaign()));
							

				/*****
				 * RelativeLayout_Fondo_Margen
				 */
						LinearLayout LinearLayout_Fondo_Margen= new LinearLayout(context); 
							  
				            // Only the last card gets a bottom margin, 80% of the side margin, so
				            // the list does not end flush with the edge.
				            if(i==tamano-1){
		            		lp_RelativeLayout_Fondo_Margen.setMargins(
		            				0,
		            				(int) ((margenlateral_px*0.8)),0,
		            				(int) ((margenlateral_px*0.8))							            			
		            				);	
				            }else{
						            				
		            		lp_RelativeLayout_Fondo_Margen.setMargins(
		            				0,
		            				(int) ((margenlateral_px*0.8)),0,0							            			
		            				);		            					
				            							            
				            }
							            
							LinearLayout_Fondo_Margen.setLayoutParams(lp_RelativeLayout_Fondo_Margen);
							
							
							/**********
							 * 
							 * RelativeLayout_Fondo_Item
							 */
							RelativeLayout RelativeLayout_Fondo_Item=new RelativeLayout(context);
				            RelativeLayout_Fondo_Item.setLayoutParams(lp_RelativeLayout_Fondo_Item);
				            RelativeLayout_Fondo_Item.setBackgroundColor(Color.LTGRAY);
				            LinearLayout_Fondo_Margen.addView(RelativeLayout_Fondo_Item);
				            		            		
                            
   
						/*****
						 * ImageView_Principal_Destacada
						 */
				            CacheImageView ImageView_Principal_Destacada=new CacheImageView(context);
							ImageView_Principal_Destacada.setLayoutParams(lp_ImageView);								
							RelativeLayout_Fondo_Item.addView(ImageView_Principal_Destacada);
							
							
							
							
							/*****
							 * TextView_Discount_Item
							 */
							
							TextView TextView_Discount_Item=new TextView(context);
							 RelativeLayout.LayoutParams lp_TextView_Discount_Item=new RelativeLayout.LayoutParams(
										RelativeLayout.LayoutParams.WRAP_CONTENT,
										(int)(Utils.getHeightDevice(context)*0.1)-(margen_px*4));
							lp_TextView_Discount_Item.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);		
							lp_TextView_Discount_Item.setMargins(0,margen_px*2, 0, 0);
							TextView_Discount_Item.setLayoutParams(lp_TextView_Discount_Item);
							RelativeLayout_Fondo_Item.addView(TextView_Discount_Item);
							
							/*****
							 * TextView_Titulo_Item
							 */
							TextView TextView_Titulo_Item=new TextView(context);
							lp_TextView_Titulo_Modulo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
							TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Modulo);
							RelativeLayout_Fondo_Item.addView(TextView_Titulo_Item);
										
							
							
						Funciones_Utilidades.Pon_Atributos_texto(
								context, "TITLE_FONT", TextView_Discount_Item, 4, 21,
								margen_px, 0, margen_px, 0);
						
						Funciones_Utilidades.Obtener_Image_Template(
								context, TextView_Discount_Item, 4,
								"NAVIGATION_BACKGROUND", 
								Utils.getTamanioImageDownload(1, context),
								TextView_Titulo_Item.getWidth(),
								TextView_Titulo_Item.getHeight(), 0, 0);
								
								
							
							
							Funciones_Utilidades.Pon_Atributos_texto(
								context, "TITLE_FONT", TextView_Titulo_Item, 4, 16,
								margen_px, 0, 0, 0);
						
						Funciones_Utilidades.Obtener_Image_Template(
								context, TextView_Titulo_Item, 4,
								"MAIN_IMAGE_DECORATION", 
								Utils.getTamanioImageDownload(1, context),
								TextView_Titulo_Item.getWidth(),
								TextView_Titulo_Item.getHeight(), 0, 0);
						
						
							
							
							String Des_descuento_value="";
							
							int ValueType=obj_campaign.getvalueType();
							
							
							
							
					
						// valueType 0 is an amount with the currency symbol of the voucher's
						// currency, 1 a percentage; any other value leaves the badge empty.
						switch (ValueType) {
							case 0:
								String currencySymbol="";
								String currencySymbol_=Funciones_Utilidades.getSymbolCurrency(
										FragmentResortCredit.arr_currencies, obj_item.getcurrency());
								// An unknown currency yields no symbol rather than the text
								// "null".
								currencySymbol = currencySymbol_==null?"":currencySymbol_;
								
								Des_descuento_value="-"+obj_campaign.getvoucherValue()+currencySymbol;
								
								break;
							case 1:
								// e.g. voucherValue 15 gives "-15%".
								Des_descuento_value="-"+obj_campaign.getvoucherValue()+"%";
								break;

						}
						
						
						
						/**
						 * 
						 * Carga el images
						 */
					
						if (obj_campaign.getimages() != null
								&& obj_campaign.getimages().size() > 0) {

												ImageView_Principal_Destacada
														.setImageByIdNoResize(
																context,
																String.valueOf(obj_campaign.getimages().get(0)),
																Utils.getTamanioImageDownload(3,
																		context),
																ancho, alto,
																0, true, 3, 2,
																0, 0, 0);
											}else {
											
											UtilsImagen.EstablecerImagenDefault(1,  ImageView_Principal_Destacada,
	    										 context, 8, 2, 3, "");
											
											}

										

					 
					

						
						  TextView_Discount_Item.setText(Des_descuento_value);
						  TextView_Titulo_Item.setText(obj_campaign.getName());
							  // The voucher id travels in the tag so the click handler needs no
							  // captured loop variable.
							  RelativeLayout_Fondo_Item.setTag(obj_item.getId());
							  RelativeLayout_Fondo_Item.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									// Parses the tag as an int, so voucher ids must be numeric
									// strings.
									FragmentResortCredit.Open_Detail_ResortCredit(Integer.parseInt(v.getTag().toString()));
								}
							});
						
						ArrayListVistas.add(LinearLayout_Fondo_Margen);
		
							}
						
						// The returned layout is where onPostExecute attaches the collected cards.
						return params[0].getLayout();
						
				}
			
				
				
				
				
				
				
			}
		
		
		


	}
	
	

	/******************************************************************************
	 * FRAGMENT CALENDAR SPORT
	 */


	public static class FragmentAdapterCalendarSport extends PagerAdapter {

		private LayoutInflater inflater;
		private int ancho, alto;
		private Context context;
		private int id_progressbar;

		public FragmentAdapterCalendarSport(Context context, int ancho, int alto, ArrayList<Class_Calendar_Range_Date> ArrayClass_Calendar_Range_Date) {
			this.context = context;
			this.ancho = ancho;
			this.alto = alto;		
			this.ArrayClass_Calendar_Range_Date = ArrayClass_Calendar_Range_Date;
		}



		private ArrayList<String> image_id;
		ProgressBar progressBar;
		RelativeLayout Fondo;
		ArrayList<Class_Calendar_Range_Date> ArrayClass_Calendar_Range_Date;

		@Override
		public CharSequence getPageTitle(int position) {
			return ArrayClass_Calendar_Range_Date.get(position).getFecha_Format();
		}

		@Override
		public int getCount() {
			return ArrayClass_Calendar_Range_Date.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == ((RelativeLayout) object);
		}

		@SuppressLint("NewApi")
		@Override
		public Object instantiateItem(ViewGroup container, int position) {




			RelativeLayout Fondo_Page = new RelativeLayout(context);
			RelativeLayout.LayoutParams lp_fondo_page = new RelativeLayout.LayoutParams(
					ancho, alto);
			Fondo_Page.setLayoutParams(lp_fondo_page);


			ScrollView ScrollView_General = new ScrollView(context);
			FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			ScrollView_General.setLayoutParams(lp_ScrollView_General);
			ScrollView_General.setBackgroundColor(Color.WHITE);
			Fondo_Page.addView(ScrollView_General);

			LinearLayout Layout_Principal = new LinearLayout(context);
			Layout_Principal.setLayoutParams(new LinearLayout.LayoutParams(
					Utils.getWidthDevice(context),LinearLayout.LayoutParams.MATCH_PARENT));
			Layout_Principal.setGravity(Gravity.CENTER);
			Layout_Principal.setOrientation(LinearLayout.VERTICAL);


			Fondo = new RelativeLayout(context);
			Fondo.setLayoutParams(new LinearLayout.LayoutParams(
					Utils.getWidthDevice(context),(int) (Utils.getWidthDevice(context)*0.85)));

			progressBar = new ProgressBar(context);
			RelativeLayout.LayoutParams lp_progressBar = new RelativeLayout.LayoutParams((int)(Utils.getWidthDevice(context)*0.15),
					(int)(Utils.getWidthDevice(context)*0.15));
			lp_progressBar.addRule(RelativeLayout.CENTER_IN_PARENT);
			progressBar.setLayoutParams(lp_progressBar);
			progressBar.setIndeterminateDrawable(context.getResources()
					.getDrawable(R.drawable.white_progress));
			id_progressbar = Utils.getNumberId();
			progressBar.setId(id_progressbar);		



			((ViewPager) container).addView(Fondo_Page);
			return Fondo_Page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((RelativeLayout) object);
		}


		
		/**
		 * Returns an empty vertical container of device width; none of the parameters are used,
		 * and the second setOrientation overrides the first.
		 */
		public View getViewItem(final Context contexto,final String Titulo,final String Tipo_shedule,
				final String json_info_,final String Tipo_estatus, final String Tipo_value, 
				final String Tipo_status,final String Name,final String Id_imagen,final String id,
				final String hora,final String Fecha,final String Modulo){

			LinearLayout Layout_Item = new LinearLayout(contexto);
			LinearLayout.LayoutParams lp_Layout_Layout_Item = new LinearLayout.LayoutParams(
					Utils.getWidthDevice(contexto), LinearLayout.LayoutParams.WRAP_CONTENT);
			Layout_Item.setLayoutParams(lp_Layout_Layout_Item);
			Layout_Item.setGravity(Gravity.CENTER);
			Layout_Item.setOrientation(LinearLayout.HORIZONTAL);			
			Layout_Item.setOrientation(LinearLayout.VERTICAL);


			return Layout_Item; 
		}

		


		/**
		 * Shares its shape with the resort credit task, but every step is empty and doInBackground
		 * returns null.
		 */
		public class CargandoInfoContenedor extends AsyncTask<ClaseSheduleAdapter, Void, LinearLayout> {

			ProgressBar mDialog;
			String identificador = "";
			String id_imagen = "";
			ArrayList<View> ArrayListVistas= new ArrayList<View>();

			@Override
			protected void onPreExecute() {

			} 

			@Override
			protected void onPostExecute(final LinearLayout Layout) {

			}

			@SuppressLint("NewApi")
			@Override
			protected LinearLayout doInBackground(
					ClaseSheduleAdapter... params) {
	
				return null;

			}

		}

	}

}
