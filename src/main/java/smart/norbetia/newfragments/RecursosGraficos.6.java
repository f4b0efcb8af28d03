package smart.norbetia.newfragments;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;

import org.json.JSONArray;
import smart.norbetia.events.ClaseEventActividadesCalendarAdapter;
import smart.norbetia.events.FuncionesEvents;
import smart.norbetia.events.ModuloEventActividadesCalendarAdapter;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsDates;
import smart.norbetia.moduloUserSync.EventActivity;
import smart.norbetia.moduloUserSync.EventActivityCalendar;
import smart.norbetia.modulos.Funciones_Utilidades;

public class RecursosGraficos { 
	
	
	public static class FragmentAdapterEventActividades extends PagerAdapter {
		private Context context;
		private int ancho;
		private int alto;
		RelativeLayout Fondo;
		ArrayList<ModuloEventActividadesCalendarAdapter> ArrayList_EventCompany;
		private int event_id;
		
		public FragmentAdapterEventActividades(Context ctx,
												int f_w,
												int f_h,
												ArrayList<ModuloEventActividadesCalendarAdapter> ArrayList_EventCompany,
												int event_id) {
			context = ctx;
			ancho = f_w;
			alto = f_h;
			this.ArrayList_EventCompany = ArrayList_EventCompany;
			this.event_id = event_id;
		}
		
	    @Override
		public CharSequence getPageTitle(int position) {
        	// The tab title treats getName_tipo as a date and shows it as day plus short month.
        	return UtilsDates.FormatearFechaDay_MonthShort(ArrayList_EventCompany.get(position).getName_tipo());
		}
	    @Override
	    public int getCount() {
	        return ArrayList_EventCompany.size();
	    }

	    @Override
	    public boolean isViewFromObject(View view, Object object) {
	        // Pages are always RelativeLayouts, matching the object returned by instantiateItem.
	        return view == ((RelativeLayout) object);
	    }

	    @Override
	    public Object instantiateItem(ViewGroup container, int position) {
	        
	        RelativeLayout Fondo_Page = new  RelativeLayout(context);
	        
	        RelativeLayout.LayoutParams lp_fondo_page = 
	        		new  RelativeLayout.LayoutParams(ancho,alto);
	        Fondo_Page.setLayoutParams(lp_fondo_page); 	        
	        // create a ScrollView
	        
	        ScrollView ScrollView_General = new ScrollView(context);
	        
	        FrameLayout.LayoutParams lp_ScrollView_General = 
	        		new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
	            		 LayoutParams.MATCH_PARENT);
	        ScrollView_General.setLayoutParams(lp_ScrollView_General);
	        ScrollView_General.setVerticalScrollBarEnabled(false);
		    // añadir el scroll al fondo de la pagina.
		   	Fondo_Page.addView(ScrollView_General);
	        
	        // create a LinearLayout

	        LinearLayout Layout_Principal = new LinearLayout(context);
	        LinearLayout.LayoutParams lp_Layout_Principal = 
	        		new LinearLayout.LayoutParams(Utils.getWidthDevice(context), LayoutParams.MATCH_PARENT);
	        
	        Layout_Principal.setLayoutParams(lp_Layout_Principal);
	        Layout_Principal.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
	        Layout_Principal.setOrientation(LinearLayout.VERTICAL);
	        
	        // Fondo is a field overwritten on each instantiateItem call, so it only ever refers to
	        // the most recently built page.
	        Fondo = new RelativeLayout(context);
	        LinearLayout.LayoutParams lp_RelativeLayout_Fondo = 
	         		new LinearLayout.LayoutParams(Utils.getWidthDevice(context),
	         				(int) (Utils.getHeightDevice(context) * 0.20));    
	        Fondo.setLayoutParams(lp_RelativeLayout_Fondo);
	        
	        ModuloEventActividadesCalendarAdapter moduloResortCreditAdapter =
	        		ArrayList_EventCompany.get(position);	        
                
			String titulo = String.valueOf(moduloResortCreditAdapter.getName_tipo());
			String Tipo_RC = String.valueOf(moduloResortCreditAdapter.gettipo());
			
			// A page with activities gets an empty content layout now and its rows later from the
			// background task; a page with none gets a single centered no-results message that
			// fills 65% of the screen height.
			if (moduloResortCreditAdapter.getItem().size()>0 ){
				Fondo.addView(Layout_Principal);
		        ScrollView_General.addView(Fondo);
		        // generar el layout de cada Resortcredit
		        ClaseEventActividadesCalendarAdapter claseResortCreditAdapter = 
		        		new ClaseEventActividadesCalendarAdapter (Layout_Principal,
 	        										context,titulo,Tipo_RC,
 	        										moduloResortCreditAdapter);
		        
		        new  CargandoInfoContenedor(event_id,position).
	        		execute(claseResortCreditAdapter);
	        }
	        else{
			    TextView TextView_No_Item = new TextView(context);
			    TextView_No_Item.setLayoutParams(
			            new LinearLayout.LayoutParams(Utils.getWidthDevice(context),
			             (int) (Utils.getHeightDevice(context) * 0.65)
			        ));
			    TextView_No_Item.setGravity(Gravity.CENTER);
			    TextView_No_Item.setText(Funciones_Utilidades.Obtener_String_Key(context,"TEXT_NO_RESULTS_ACTIVITIES"));
			    TextView_No_Item.setTextSize(Utils.obtener_tam_letra_Titulo(context));
		
			    Layout_Principal.addView(TextView_No_Item);	
			    // añadir el layout al fondo.
			    Fondo.addView(Layout_Principal);	
			    // añadir el fondo al scrollview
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
	     * Inner class so the task can use the adapter's context; it is started once per page with
	     * that page's position and the event id.
	     */
	    public class CargandoInfoContenedor
		extends AsyncTask<ClaseEventActividadesCalendarAdapter, Void,LinearLayout > {
			ProgressBar mDialog;
			String identificador = "";
			String id_imagen = "";
			ArrayList<View> ArrayListVistas = new ArrayList<>();
			private int event_id = 0;
			private int position = 0;
					
			public  CargandoInfoContenedor (int event_id,int position){
				this.event_id = event_id;
				this.position = position;
			};
			
			@Override
			protected void onPreExecute() {
			}
	
			@Override
			protected void onPostExecute(final LinearLayout layout) {
				((Activity)context).runOnUiThread(new Runnable() {
  	  			public void run() {
					// Rows are added in the order they were built, which matches the order of the
					// page's item list and of the ids array.
					for (int i=0; i<ArrayListVistas.size(); i++){
						
						layout.addView(ArrayListVistas.get(i));
					}
  	  			}    	  
				});
			}
	
			@Override
			protected LinearLayout  doInBackground(ClaseEventActividadesCalendarAdapter... params) {
				
				
				int margenlateral = Utils.getTamanioMargenLateralPastillasEvents(context);
				int margen = Utils.getTamanioMargenTemplatePorcent(context);
				// Each row is 15% of the device height and spans the device width minus the side
				// margin; the hours column takes 20% of the width.
				int alto_pastilla = (int) (Utils.getHeightDevice(context) * 0.15);
				int ancho_pastilla = Utils.getWidthDevice(context) - margenlateral;
				int ancho_horas = (int)(Utils.getWidthDevice(context)*0.2);
				
				LinearLayout.LayoutParams lp_RelativeLayout_Fondo_Margen =
						new LinearLayout.LayoutParams(ancho_pastilla, alto_pastilla);
				
				LinearLayout.LayoutParams lp_RelativeLayout_Fondo_Item =
						new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				
				LinearLayout.LayoutParams lp_LinearLayout_Fondo_Horas = 
		        		new LinearLayout.LayoutParams(ancho_horas,LinearLayout.LayoutParams.MATCH_PARENT);

		        LinearLayout.LayoutParams lp_LinearLayout_Fondo_Description = 
		        		new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				
		        RelativeLayout.LayoutParams lp_TextView_hora = 
		        		new RelativeLayout.LayoutParams(ancho_horas,LayoutParams.MATCH_PARENT);		        
		        
		        RelativeLayout.LayoutParams lp_TextView_left = 
		        		new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		        
		        RelativeLayout.LayoutParams lp_TextView_titulo_wrap = 
		        		new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		        
				int tamano = params[0].getModuloResortCreditAdapter().getItem().size();
				final JSONArray array_final_ids_activities;
			    
		    	JSONArray array_ids_activities = new JSONArray();
		    	
		    	// activities calendar
		    	for (int i=0; i<tamano;i++){
		    		// The cast assumes every item in this page's list is an EventActivityCalendar;
		    		// any other item type throws ClassCastException on the background thread.
		    		EventActivityCalendar eventactivity = (EventActivityCalendar) params[0].getModuloResortCreditAdapter().getItem().get(i);
		    		array_ids_activities.put(eventactivity.getid());
		    	}
		    	
		    	// A final copy is taken so the click listeners created below can capture it; every
		    	// row in this page shares the same array of ids.
		    	array_final_ids_activities = array_ids_activities;
				
				for (int i=0; i<tamano;i++){
					
					EventActivityCalendar eventactivity = (EventActivityCalendar) params[0].getModuloResortCreditAdapter().getItem().get(i);

			    	LinearLayout LinearLayout_Fondo_Margen = new LinearLayout(context);
			    	// The same LayoutParams object is reused for every row, so setMargins rewrites
			    	// margins shared by all rows; every row gets identical margins, and changing
			    	// them per row would require a new LayoutParams per row.
			    	lp_RelativeLayout_Fondo_Margen.setMargins(
			    			-(int)(margenlateral*0.6),
			    			(int) (margenlateral*0.8),
			    			(int) (margenlateral*0.8), 0);
			    	LinearLayout_Fondo_Margen.setLayoutParams(lp_RelativeLayout_Fondo_Margen);
			    	
			    	LinearLayout LinearLayout_Fondo_Item = new LinearLayout(context);
			    	LinearLayout_Fondo_Item.setLayoutParams(lp_RelativeLayout_Fondo_Item);
			    	LinearLayout_Fondo_Item.setOrientation(LinearLayout.HORIZONTAL);
			    	
			    	LinearLayout_Fondo_Margen.addView(LinearLayout_Fondo_Item);
			    	
			    	LinearLayout LinearLayout_Fondo_Horas = new LinearLayout(context);
			    	LinearLayout_Fondo_Horas.setLayoutParams(lp_LinearLayout_Fondo_Horas);
			    	
			    	// Margins are set after the params were attached to the view, but the object
			    	// is shared and applied before layout, so every hours column ends up with the
			    	// same left margin of 1.5 times margenlateral.
			    	lp_LinearLayout_Fondo_Horas.setMargins((int)(margenlateral*1.5), 0, 0, 0);
			    	LinearLayout_Fondo_Item.addView(LinearLayout_Fondo_Horas);
				    
			    	TextView TextView_Hora_Item = new TextView(context);
			    	TextView_Hora_Item.setLayoutParams(lp_TextView_hora);
			    	TextView_Hora_Item.setGravity(Gravity.CENTER);
			    	LinearLayout_Fondo_Horas.addView(TextView_Hora_Item);	
	
			    	LinearLayout LinearLayout_Fondo_Description = new LinearLayout(context);
			    	LinearLayout_Fondo_Description.setLayoutParams(lp_LinearLayout_Fondo_Description);
			    	LinearLayout_Fondo_Description.setOrientation(LinearLayout.VERTICAL);
			    	LinearLayout_Fondo_Item.addView(LinearLayout_Fondo_Description);
			    	LinearLayout_Fondo_Description.setGravity(Gravity.CENTER_VERTICAL);
			    	
			    	TextView TextView_Titulo_Item = new TextView(context);
			    	TextView_Titulo_Item.setLayoutParams(lp_TextView_titulo_wrap);
			    	LinearLayout_Fondo_Description.addView(TextView_Titulo_Item);	
			    	
			    	TextView TextView_Titulo_desc = new TextView(context);
			    	TextView_Titulo_desc.setLayoutParams(lp_TextView_titulo_wrap);
			    	LinearLayout_Fondo_Description.addView(TextView_Titulo_desc);	
			    			    	
					Funciones_Utilidades.
						Obtener_Image_Template_Plus(MenuManager.getMe(),
													LinearLayout_Fondo_Margen,
													2,
													"MAIN_BACKGROUND_ACTIVITIES_MY_CONGRESSES_IMAGE",
													Utils.getTamanioImageDownload(1,MenuManager.getMe()),
													ancho_pastilla, alto_pastilla,0,0,3);
					
					Funciones_Utilidades.
						Obtener_Image_Template_Plus(MenuManager.getMe(),
													LinearLayout_Fondo_Horas,
													2,
													"DATE_BACKGROUND_ACTIVITIES_MY_CONGRESSES_IMAGE",
													Utils.getTamanioImageDownload(1,MenuManager.getMe()),
													ancho_horas, alto_pastilla,0,0,3);

					Funciones_Utilidades.
						Pon_Atributos_texto(context,"HOUR_TEXT_ACTIVITIES_MY_CONGRESSES_FONT",
											TextView_Hora_Item,4,17,0,0,0,0);

					Funciones_Utilidades.
						Pon_Atributos_texto(context,"TEXT_ACTIVITIES_MY_CONGRESSES_FONT",
											TextView_Titulo_Item,4,16,margen,0,0,0);

					// Start and end times are shown one above the other in the hours column.
					TextView_Hora_Item.setText(
			    			UtilsDates.getHourMinutes(eventactivity.getstarts())+"\n"+
			    			UtilsDates.getHourMinutes(eventactivity.getends())
			    	);
					
					int moduloplace = eventactivity.getModuloPlace();
					String nameplace = eventactivity.getNamePlace();
					boolean questions= eventactivity.getUserQuestionsEnabled();
					int place_eventactivity = eventactivity.getPlace();
					
					// A throwaway EventActivity built only so FuncionesEvents.getNamePlace can
					// resolve the place name from place, module and name; the -1.0 values and
					// nulls fill fields this lookup does not use.
					EventActivity evact_aux = new EventActivity(null, context, 0, 0, null, null, null, null, place_eventactivity, -1.0, -1.0, moduloplace,nameplace, 0, 0, 0, null, questions, (JsonNode) null);
				  
					String building_act = FuncionesEvents.getNamePlace(evact_aux, context);	  
						  	
				  	// The building line is written only when a place name was resolved; otherwise
				  	// the second text line stays empty.
				  	if (Utils.checkStr(building_act)==true) {
				  		Funciones_Utilidades.
							Pon_Atributos_texto_Full(building_act,context,"BUILDING_ACTIVITIES_MY_CONGRESSES_FONT",
												TextView_Titulo_desc,4,16,margen,0,0,0);
				  		}
				  
			    	String nameevent = eventactivity.getNameActivity();
			    	TextView_Titulo_Item.setText(nameevent);
	
				    final int id_activity = eventactivity.getactivity(); 
			    	final int id_activity_calendar = eventactivity.getid();
			    	LinearLayout_Fondo_Margen.setOnClickListener(new OnClickListener (){
	
						@Override
						public void onClick(View v) {
							
							// Remembers which pager page was open when an activity was chosen, so
							// the list can return to the same page.
							FragmentMyEventActividadesList.position_calendar = position;
							
							FuncionesEvents.aActivity(
										event_id,
										id_activity_calendar,
										id_activity,
										false,
										array_final_ids_activities);
								
							}
						});
			    	
			    	ArrayListVistas.add(LinearLayout_Fondo_Margen);
				}
					
			    // Returns the layout the helper was created with, which instantiateItem passed as
			    // Layout_Principal, so the rows end up inside that page.
			    return params[0].getLayout();
			}
	    }
	}
}
