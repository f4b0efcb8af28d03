package smart.norbetia.newfragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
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
import java.util.TreeMap;

import org.json.JSONArray;

import smart.norbetia.R;
import smart.norbetia.events.ClaseEventSpeakerDetailAdapter;
import smart.norbetia.events.FuncionesEvents;
import smart.norbetia.events.ModuloEventActividadesCalendarDetailAdapter;
import smart.norbetia.events.ModuloEventSpeakerDetailAdapter;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.lib.Utils;
import smart.norbetia.moduloUserSync.Event;
import smart.norbetia.moduloUserSync.EventActivity;
import smart.norbetia.moduloUserSync.EventActivityCalendar;
import smart.norbetia.moduloUserSync.EventCompany;
import smart.norbetia.moduloUserSync.EventSpeaker;
import smart.norbetia.moduloUserSync.FuncionesUserSync;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Navegacion;

public class RecursosGraficos {

	public static class FragmentAdapterSpeakersDetail extends PagerAdapter {

		private int alto;
		private int ancho;
		private Context context;

		ArrayList<ModuloEventSpeakerDetailAdapter> ArrayList_EventCompany;
		LinearLayout Layout_Principal;

		private ArrayList<EventActivity> arr_activities;
		private ArrayList<EventActivityCalendar> arr_activities_calendar;
		private ArrayList<EventCompany> arr_companies;
		private Event event;
		private int event_id;
		ProgressBar progressBar;
		private int id_progressbar;

		@Override
		public Object instantiateItem(ViewGroup collection, final int position) {

			Layout_Principal = new LinearLayout(context);
			Layout_Principal.setLayoutParams(new LinearLayout.LayoutParams(ancho, alto));
			Layout_Principal.setGravity(Gravity.CENTER);
			Layout_Principal.setOrientation(LinearLayout.VERTICAL);
			progressBar = new ProgressBar(context);
			RelativeLayout.LayoutParams lp_progressBar = new RelativeLayout.LayoutParams((int) (Utils.getWidthDevice(context)*0.15),(int) (Utils.getWidthDevice(context)*0.15));
			lp_progressBar.addRule(RelativeLayout.CENTER_IN_PARENT);
			progressBar.setLayoutParams(lp_progressBar);
			progressBar.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.white_progress));
			id_progressbar = Utils.getNumberId();
			progressBar.setId(id_progressbar);

			ModuloEventSpeakerDetailAdapter moduloResortCreditAdapter=ArrayList_EventCompany.get(position);
			String titulo= String.valueOf(moduloResortCreditAdapter.getName_tipo());
			String Tipo_RC=String.valueOf(moduloResortCreditAdapter.gettipo());
			ClaseEventSpeakerDetailAdapter claseResortCreditAdapter=new ClaseEventSpeakerDetailAdapter(Layout_Principal, context, titulo, Tipo_RC, moduloResortCreditAdapter);
			CargandoInfoContenedor task=new CargandoInfoContenedor(event_id);
			task.execute(claseResortCreditAdapter);
				((ViewPager) collection).addView(Layout_Principal);

				return Layout_Principal;
		}

		 @Override
         public void destroyItem(ViewGroup container, int position, Object object) {
                 ((ViewPager) container).removeView((LinearLayout) object);
         }

         /**
          * Builds one speaker page off the main thread. doInBackground creates every view and
          * queues the finished scroll view in ArrayListVistas; onPostExecute attaches it to the
          * page and removes the spinner.
          */
         public class CargandoInfoContenedor extends
        AsyncTask<ClaseEventSpeakerDetailAdapter, Void, LinearLayout> {
                 
                 ProgressBar mDialog;
                 String identificador="";
                 String id_imagen="";
                 ArrayList<View> ArrayListVistas = new ArrayList<View>();
                 private int event_id=0;
                
                 public CargandoInfoContenedor(int event_id){
                         
                         this.event_id=event_id;
                 }
                
                 @Override
                 protected void onPreExecute() {
                    }
                
                 // Construye en segundo plano la vista de detalle del ponente
                 @Override
                 protected LinearLayout doInBackground(ClaseEventSpeakerDetailAdapter... viewGroups) {
                	 	
     					// numeroColumnasContainer, anchoContainer, separacion,
     					// anchoportadaContainer, lp_Imagen_Posicion_Portada and lp_ImageViewCenter
     					// are computed here but nothing below reads them.
     					int numeroColumnasContainer = Utils.getTamanioMargenLateralPastillasEvents(context);
         		    	int anchoContainer = (int) (Utils.getWidthDevice(context)*0.8);


                	 	int separacion= Utils.getTamanioMargenTemplatePorcent(context);
     					int separacion_sin_porcentaje = Utils.getTamanioMargenTemplate(context);

     					// Only viewGroups[0] is read, so the task expects exactly one argument per
     					// execute call; a second argument would be ignored.
     					EventSpeaker speaker=viewGroups[0].getModuloResortCreditAdapter().getItem();
     					ScrollView scrollViewFondo = new ScrollView(context);
     					LinearLayout.LayoutParams lp_Scrollview_Fondo_background = new LinearLayout.LayoutParams(ancho, alto);
     					scrollViewFondo.setLayoutParams(lp_Scrollview_Fondo_background);
     					

     					LinearLayout.LayoutParams lp_RelativeLayout_Fondo_background = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
     					LinearLayout RelativeLayout_Fondo_background = new LinearLayout(context);
     					RelativeLayout_Fondo_background.setOrientation(LinearLayout.VERTICAL);
     					RelativeLayout_Fondo_background.setLayoutParams(lp_RelativeLayout_Fondo_background);
     					// The background image is requested at full device width and height, and
     					// the template call draws it onto this container.
     					Funciones_Utilidades.Obtener_Image_Template(context, RelativeLayout_Fondo_background, 2, "MAIN_BACKGROUND_MY_CONGRESSES_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);

     					int anchoportadaContainer = (int) (Utils.getWidthDevice(context)*0.5);
     					int altoportada = (int) (Utils.getHeightDevice(context) * 0.1);
     					RelativeLayout.LayoutParams lp_Imagen_Posicion_Portada = new RelativeLayout.LayoutParams(altoportada, altoportada);
     					
     					
     					int anchoImagenCentro = (int) (Utils.getHeightDevice(context)*0.8);
     					int altoImagenCentro = (int) (Utils.getHeightDevice(context)*0.2);
     							
     					RelativeLayout.LayoutParams lp_ImageViewCenter = new RelativeLayout.LayoutParams(anchoImagenCentro, altoImagenCentro);
     					LinearLayout Layout_Cabecera = new LinearLayout(context);
     					LinearLayout.LayoutParams lp_Layout_Cabecera = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
     					Layout_Cabecera.setOrientation(LinearLayout.VERTICAL);
     					Layout_Cabecera.setGravity(Gravity.CENTER);
     					Layout_Cabecera.setLayoutParams(lp_Layout_Cabecera);
     					Layout_Cabecera.setBackgroundColor(Color.WHITE);
     					Funciones_Utilidades.Obtener_Image_Template(context, Layout_Cabecera, 2, "SPEAKER_BACKGROUND_HEADER_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);


     					LinearLayout.LayoutParams lp_Layout_Info_Cabecera = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
     					// These calls repeat orientation and gravity and swap in
     					// lp_Layout_Info_Cabecera. That params object, not lp_Layout_Cabecera, is
     					// the one whose bottom margin changes later when a sponsor logo is shown.
     					Layout_Cabecera.setOrientation(LinearLayout.VERTICAL);
     					Layout_Cabecera.setGravity(Gravity.CENTER);
     					Layout_Cabecera.setLayoutParams(lp_Layout_Info_Cabecera);
     					
     					
     					// Example: on a 1080 px wide screen the photo is 378 px square, with a top
     					// margin of twice the template margin.
     					int tamanioImagen= (int) (Utils.getWidthDevice(context) * 0.35);
     														CacheImageView ImageView_Principal_Icono = new CacheImageView(context);
     														LinearLayout.LayoutParams lp_ImageView = new LinearLayout.LayoutParams(tamanioImagen, tamanioImagen);
     														lp_ImageView.setMargins(0, separacion_sin_porcentaje*2, 0, 0);
     														ImageView_Principal_Icono.setLayoutParams(lp_ImageView);
     														Layout_Cabecera.addView(ImageView_Principal_Icono);
     														FuncionesEvents.pintaUserPhotoSpeaker(context, ImageView_Principal_Icono, speaker, (int)tamanioImagen);
     					
     														Layout_Cabecera.addView(FuncionesEvents.getText_Align(context, "SPEAKER_FORM_NAME_SPEAKER_FONT", speaker.getName(), Gravity.CENTER, 0, separacion_sin_porcentaje, 0, 0 ));
     														Layout_Cabecera.addView(FuncionesEvents.getText_Align(context, "SPEAKER_FORM_POSITION_SPEAKER_FONT", speaker.getPosition(), Gravity.CENTER, 0, separacion_sin_porcentaje/2, 0, separacion_sin_porcentaje));

     														// ev_sponsor may be null when the speaker's company
     														// is not in arr_companies. The null check has to
     														// come first in the condition below, so
     														// getLogotype() is never called on null.
     														EventCompany ev_sponsor=FuncionesEvents.getEventCompanyById(context, arr_companies, speaker.getCompanyId());
     														try{
     														// A logotype of -1 or 0 means the company has no
     														// logo. In that case the company name is shown as
     														// text, and the logo strip further down is skipped.
     														// The two branches are meant to be mutually
     														// exclusive.
     														if ((ev_sponsor==null)||(ev_sponsor.getLogotype()==-1)||(ev_sponsor.getLogotype()==0)){
     															Layout_Cabecera.addView(FuncionesEvents.getText_Align(context, "SPEAKER_FORM_COMPANY_SPEAKER_FONT", speaker.getCompanyName(), Gravity.CENTER, 0, 0, 0, separacion_sin_porcentaje));
     															
     														}
     														}catch(Exception e) {
     														}
     														Layout_Cabecera.addView(FuncionesEvents.getText_Align(context, "SPEAKER_FORM_DESCRIPTION_SPEAKER_FONT", speaker.getBiography(), Gravity.LEFT, separacion_sin_porcentaje*2, separacion_sin_porcentaje, separacion_sin_porcentaje*2, separacion_sin_porcentaje*2 ));

     														
     														// The sponsor box keeps a 2:1 ratio. Example: at
     														// 1080 px width it is 648 x 324 px, with a border of
     														// (int)(1080*0.004) = 4 px on each side.
     														int anchofondosponsor = (int) (Utils.getWidthDevice(context)*0.6);
     														int altofondosponsor = anchofondosponsor/2;
     														
     														int tamanioBordeImagen = (int) (Utils.getWidthDevice(context) * 0.004);
     										     					
     														// The header has to be added before the logo strip,
     														// because the strip's negative top margin pulls it
     														// up over the header's bottom edge.
     														RelativeLayout_Fondo_background.addView(Layout_Cabecera);

     														if (ev_sponsor!=null){
     															final int idsponsor=ev_sponsor.getId();
     															if ((ev_sponsor.getLogotype()!=-1)&&(ev_sponsor.getLogotype()!=0)){
     									     					RelativeLayout relFranja;
     									     					relFranja = new RelativeLayout(context);
     									     					LinearLayout.LayoutParams lp_rel_franja = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tamanioBordeImagen*2+altofondosponsor);

     									     					relFranja.setGravity(Gravity.TOP);
     									     					// The negative top margin lifts the strip by half
     									     					// the logo height plus one border. The logo then
     									     					// straddles the header and the content below it.
     									     					// Example: 324/2 + 4 = 166 px up.
     									     					lp_rel_franja.setMargins(0, -1*(altofondosponsor/2+tamanioBordeImagen), 0, 0);
     									     					
     									     					relFranja.setLayoutParams(lp_rel_franja);
     									     					RelativeLayout_Fondo_background.addView(relFranja);
     									     					
     									     					FrameLayout relFranja2;
     									     					relFranja2 = new FrameLayout(context);
     									     					// The white band fills only the upper half of the
     									     					// strip. That half sits over the header, so the logo
     									     					// looks centred on the seam between header and
     									     					// content.
     									     					LinearLayout.LayoutParams lp_rel_franja2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (tamanioBordeImagen*2+altofondosponsor)/2);

     									     					relFranja2.setLayoutParams(lp_rel_franja2);
     									     					relFranja2.setBackgroundColor(Color.WHITE);
     									     					relFranja.addView(relFranja2);
     									     					
     									     					
     									     					
     									     					LinearLayout LinearLayout_Fondo_Item_Logo = new LinearLayout(context);
     														LinearLayout.LayoutParams lp_LinearLayout_Fondo_Item_Logo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tamanioBordeImagen*2+altofondosponsor);
     														LinearLayout_Fondo_Item_Logo.setGravity(Gravity.CENTER_HORIZONTAL);
     														LinearLayout_Fondo_Item_Logo.setLayoutParams(lp_LinearLayout_Fondo_Item_Logo);
     														LinearLayout_Fondo_Item_Logo.setOrientation(LinearLayout.VERTICAL);
     														relFranja.addView(LinearLayout_Fondo_Item_Logo);
     														
     														LinearLayout LinearLayout_Container_Logo_Border = new LinearLayout(context);
     														LinearLayout.LayoutParams lp_LinearLayout_Container_Logo_Border = new LinearLayout.LayoutParams(tamanioBordeImagen*2+anchofondosponsor, tamanioBordeImagen*2+altofondosponsor);
     														LinearLayout_Container_Logo_Border.setLayoutParams(lp_LinearLayout_Container_Logo_Border);
     														LinearLayout_Container_Logo_Border.setOrientation(LinearLayout.VERTICAL);
     														
     														LinearLayout_Fondo_Item_Logo.addView(LinearLayout_Container_Logo_Border);
     														
     														LinearLayout_Container_Logo_Border.setGravity(Gravity.CENTER);
     														Funciones_Utilidades.PintaBackgroundColor(context, "SPONSOR_BORDE_BACKGROUND_COLOR", LinearLayout_Container_Logo_Border, 2);
     														
     														
     														final LinearLayout LinearLayout_Container_Logo = new LinearLayout(context);
     														LinearLayout.LayoutParams lp_LinearLayout_Container_Logo = new LinearLayout.LayoutParams(anchofondosponsor, altofondosponsor);
     														LinearLayout_Container_Logo.setLayoutParams(lp_LinearLayout_Container_Logo);
     														LinearLayout_Container_Logo.setOrientation(LinearLayout.VERTICAL);
     														LinearLayout_Container_Logo.setBackgroundColor(Color.WHITE);
     														LinearLayout_Container_Logo_Border.addView(LinearLayout_Container_Logo);
     														
     	   													// This replaces the background colour set just above
     	   													// with the grey border drawable, so the colour from
     	   													// SPONSOR_BORDE_BACKGROUND_COLOR does not stay
     	   													// visible.
     	   													LinearLayout_Container_Logo_Border.setBackgroundResource(R.drawable.caja_bordes_grises);

     														Funciones_Utilidades.Obtener_Image_Template(context, LinearLayout_Container_Logo, 2, "SPONSOR_BACKGROUND_LOGO_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);
     													
     									     		      final
     												             CacheImageView     ImageView_Logo = new CacheImageView(context);
     									     		    	  LinearLayout.LayoutParams lp_ImageView_Logo = new LinearLayout.LayoutParams(anchofondosponsor, altofondosponsor);
     									     		    	  ImageView_Logo.setLayoutParams(lp_ImageView_Logo);
     									     		    	  LinearLayout_Container_Logo.addView(ImageView_Logo);
     												           
     									     		    	  // The header gets a bottom margin of half the logo
     									     		    	  // height. This leaves room for the part of the strip
     									     		    	  // lifted by its negative margin, so the strip does
     									     		    	  // not cover the biography.
     									     		    	  lp_Layout_Info_Cabecera.setMargins(0, 0, 0,altofondosponsor/2);
     									     		    	 ImageView_Logo.setImageByIdNoResize(context, String.valueOf(ev_sponsor.getLogotype()), Utils.getTamanioImageDownload(3, context), anchofondosponsor, altofondosponsor, 0, true, 3, 1, 0, 0, 0);

     												             // An id of -1 marks a company without a detail page,
     												             // so the logo only becomes clickable for a real
     												             // sponsor id.
     												             if (idsponsor!=-1){
     													        	 ImageView_Logo.setOnClickListener(new View.OnClickListener() {
    																	
    																	@Override
    																	public void onClick(View v) {
    																		// The navigation entry is pushed before show() so
    																		// that the target fragment can find idevent and
    																		// idsponsor in the stored navigation parameters.
    																		TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
    																		parametros_tree.put("idevent", String.valueOf(event.getid()));
    											        					parametros_tree.put("idsponsor", String.valueOf(idsponsor));
    											        					int fragmento = 95;
    												        					Navegacion navegacion=new Navegacion(fragmento, 0, parametros_tree);
    											    							Almacen_Navegacion.Aniadir_Elemento(navegacion);
    											        					ManagerInterno.show(fragmento, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(fragmento));
    																	}
    																});
     												             }
     															}
     														}

     														 ArrayList<EventActivity> arr_activities_speaker=new ArrayList<EventActivity>();
     														 
     														 arr_activities_speaker=FuncionesEvents.getEventActivitiesBySpeaker(context, arr_activities,speaker.getId());
     														 
     														// This overwrites the adapter field
     														// arr_activities_calendar from the background
     														// thread. Every page built by this adapter writes to
     														// the same field.
     														arr_activities_calendar=FuncionesEvents.getEventCalendarItemsTodos(context, arr_activities_speaker);
     													
     														// A null or empty list means the speaker has no
     														// scheduled activities. In that case both the
     														// "ACTIVITIES" heading and the list are left out.
     														if ((arr_activities_calendar!=null)&&(arr_activities_calendar.size()>0)){
     															TextView TextView_Speakers_Item=new TextView(context);
     															RelativeLayout_Fondo_background.addView(TextView_Speakers_Item);
     															Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ACTIVITIES"), context, "DEFAULT_FONT", TextView_Speakers_Item, 4, 16, 0, 0, 0, 0);
     															
     															// Every row receives the full list of activity ids
     															// for this speaker, not just its own id.
     															JSONArray jsonarr_ids_activities = new JSONArray();
     															for (int u=0;u<arr_activities_calendar.size();u++){
     																jsonarr_ids_activities.put(arr_activities_calendar.get(u).getid());
     															}
     															
     															LinearLayout Layout_Lista_Actividades;
     															LinearLayout.LayoutParams lp_Layout_Lista_Actividades;
     	   													Layout_Lista_Actividades = new LinearLayout(context);
     	   													lp_Layout_Lista_Actividades = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
     	   													
     	   													Layout_Lista_Actividades.setOrientation(LinearLayout.VERTICAL);
     	   													lp_Layout_Lista_Actividades.setMargins(separacion_sin_porcentaje*2, separacion_sin_porcentaje, separacion_sin_porcentaje*2, separacion_sin_porcentaje);
     	   													Layout_Lista_Actividades.setGravity(Gravity.CENTER_HORIZONTAL);

     	   													Layout_Lista_Actividades.setLayoutParams(lp_Layout_Lista_Actividades);
     												RelativeLayout_Fondo_background.addView(Layout_Lista_Actividades);
     												
     												EventActivityCalendar evactivitycalendar;
     								   			 	for(int i=0; i<arr_activities_calendar.size();i++){
     								   			 		
     								   			 		evactivitycalendar = arr_activities_calendar.get(i);
     														
     								   			 		Layout_Lista_Actividades.addView(FuncionesEvents.ObtenerFilaActivityCalendar( evactivitycalendar, context, event_id, true, jsonarr_ids_activities, null));
     								   			 			
     								   			 	}

     														}
     														
     														// The content is added to the scroll view here, but
     														// the scroll view is not attached to the page yet.
     														// onPostExecute attaches it on the UI thread.
     														scrollViewFondo.addView(RelativeLayout_Fondo_background);
     													
     														 ArrayListVistas .add(scrollViewFondo);
     	 														
     														// This returns the container that was passed into
     														// the task, so the finished views go into the same
     														// page the pager already holds.
     														return viewGroups[0].getLayout();
 														
       					}
       					
       					@Override
       					protected void onPostExecute(final LinearLayout layout) {
       			        	 // context must be an Activity; the cast fails for any other Context
       			        	 // type.
       			        	 final Activity activity = (Activity) context;

       							 // The spinner is looked up through the activity by the adapter
       							 // field id_progressbar. That field is overwritten each time a
       							 // page is instantiated, so the id may belong to a later page's
       							 // spinner. If nothing is found, child is null.
       							 ProgressBar child = (ProgressBar)((Activity)context).findViewById(id_progressbar);

       	                         try{
       	                        	 Layout_Principal.removeView(child);

       	                                 }catch (Exception e) {
       	                                         e.printStackTrace();
       	                                }
       			                 // onPostExecute already runs on the UI thread. Posting to it
       			                 // delays the views being attached until after the current message
       			                 // has finished.
       			                 activity.runOnUiThread(new Runnable() {
       			                         public void run() {
       			                        	 for(int i = 0; i < ArrayListVistas.size(); i++){
       			                        		 layout
       															.addView(ArrayListVistas.get(i));
       			                        	 }
       			                         }
       			                 });
       			        
       			        }
		}
         
	}

	/**
	 * Pager adapter for activity detail pages, with one page per entry in ArrayList_EventCompany.
	 */
	public static class FragmentAdapterEventActividadesDetail extends PagerAdapter {

		private int alto;
		private int ancho;
		private Context context;

		RelativeLayout Fondo;

		ArrayList<ModuloEventActividadesCalendarDetailAdapter> ArrayList_EventCompany;

		private LayoutInflater inflater;

		private EventActivity eventactivity;
		private ArrayList<EventSpeaker> arr_speakers;
		private Event event;
		private int event_id;
		ArrayList<EventActivity> arr_activities;
		EventActivity eventActivity;
		private boolean speaker_pulsable;
		private NetworkInterface net;
		ProgressBar progressBar;
		private int id_progressbar;
		private ArrayList<String> image_id;

		public FragmentAdapterEventActividadesDetail(Context context, int ancho,
				int alto,
				ArrayList<ModuloEventActividadesCalendarDetailAdapter> ArrayList_EventCompany,
				int event_id,EventActivity event_activity, boolean speaker_pulsable, ArrayList<EventActivity> arr_activities,NetworkInterface netaux) {
			super();
			this.context = context;
			this.ancho = ancho;
			this.alto = alto;
			this.ArrayList_EventCompany = ArrayList_EventCompany;
			this.event_id = event_id;
			this.speaker_pulsable=speaker_pulsable;
			// The event is looked up by id in MenuManager.user_sync_data. getSpeakers() on the
			// next line throws if no event matches.
			event=FuncionesUserSync.getEventById(context, MenuManager.user_sync_data, String.valueOf(event_id));
			this.arr_speakers=event.getSpeakers();
			this.eventactivity=event_activity;
			this.arr_activities=arr_activities;
			
			// Whatever was passed as event_activity is cleared right after being stored, so
			// eventactivity is always null when the constructor returns.
			eventactivity = null;
			this.net=netaux;
		}

		@Override
		public int getCount() {
			return ArrayList_EventCompany.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The pager compares by identity. Only the exact RelativeLayout returned for a page
			// matches it, and any other object type fails the cast.
			return view == (RelativeLayout) object;
		}
		
		@Override
		public CharSequence getPageTitle(int position) {
		  return ArrayList_EventCompany.get(position).getName_tipo();
		}
}
}
