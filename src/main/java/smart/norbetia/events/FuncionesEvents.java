/*
 * Static helpers for the event screens: they build Android rows and tiles in code for speakers,
 * agenda entries, event information, sponsors, attendants and survey answers, and attach click
 * handlers that lead to other screens. Image work goes through CacheImageView, and the photo
 * helpers post their view updates to the UI thread. Every navigation helper follows one order:
 * fill a TreeMap of string parameters, wrap it in a Navegacion with a numeric fragment id,
 * register it with Almacen_Navegacion, then call ManagerInterno.show with that id. Lookup and
 * filter helpers search or reshape in-memory lists of activities, calendar entries, speakers,
 * companies and attendants. Static fields carry the chat participant list from aAttendant to
 * Open_Chat and llamadaCreateChatUser, and the attendant ids set by a row click before
 * aFichaAttendant.
 */
package smart.norbetia.events;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.config.Clase_Configuracion;
import smart.norbetia.elment_interface.UtilsElementInterfaces;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.lib.Funciones;
import smart.norbetia.lib.FuncionesActividadesEvents;
import smart.norbetia.lib.FuncionesUtils;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsDates;
import smart.norbetia.lib.UtilsImagen;
import smart.norbetia.lib.UtilsLoginAndUpdate;
import smart.norbetia.lib.UtilsNavegacion;
import smart.norbetia.lib.UtilsSchedule;
import smart.norbetia.loading.AlertWaiting;
import smart.norbetia.meetme.FuncionesMeetme;
import smart.norbetia.meetme.model.UserSocialNetwork;
import smart.norbetia.meetme.model.UserSocialNetworkDataLinkedIn;
import smart.norbetia.moduloUserSync.Event;
import smart.norbetia.moduloUserSync.EventActivity;
import smart.norbetia.moduloUserSync.EventActivityCalendar;
import smart.norbetia.moduloUserSync.EventAttendant;
import smart.norbetia.moduloUserSync.EventCommonLinkedinUser;
import smart.norbetia.moduloUserSync.EventCompany;
import smart.norbetia.moduloUserSync.EventSpeaker;
import smart.norbetia.moduloUserSync.EventSurvey;
import smart.norbetia.moduloUserSync.FuncionesUserSync;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.User_Info;
import smart.norbetia.newfragments.FragmentMyEventActividad;
import smart.norbetia.newfragments.FragmentMyEventAttendantsCommonLinkedinLists;
import smart.norbetia.newfragments.FragmentMyEventAttendantsLists;
import smart.norbetia.newfragments.FragmentMyEventInfo;
import smart.norbetia.newfragments.FragmentMyEventSpeakersList;
import smart.norbetia.social.ConstantesSocial;
import smart.norbetia.social.LinkedinConnections;
import smart.norbetia.tools.Funciones_aux;
import smart.norbetia.webservices.WebServices;

public class FuncionesEvents {
	

	/**
	 * Participant list for the chat flow. aAttendant replaces it with a one-element array holding
	 * the tapped user's uid, and Open_Chat and llamadaCreateChatUser serialize whatever it holds
	 * at that moment, so they must run after aAttendant has filled it; before the first aAttendant
	 * call it is null.
	 */
	static JSONArray jsonarray_users_chat;
	
	/**
	 * Ids handed to the attendant detail screen. Every row built by ObtenerFilaAttendants or
	 * ObtenerFilaAttendantsCommonLinkedin resets them to 0 and an empty string, and a click on an
	 * attendant row with a known connection distance sets them just before aFichaAttendant runs.
	 */
	public static int id_user_to_chat=0;
	public static String id_linkedin_to_popup="";
	
	/**
	 * Prefix and suffix wrapped around a hashtag by the information row of tipo 3, after any
	 * leading '#' has been stripped; the joined string is opened in the web view.
	 */
	public static final String HASTTAG_CADENAINI="https://twitter.com/hashtag/";
	public static final String HASTTAG_CADENAFIN="?src=hash";
	
	/**
	 * Codes for the five survey question kinds, numbered 1 to 5: quiz, single option, multiple
	 * option, rating and free text.
	 */
	public static final int SURVEY_QUESTION_TIPO_QUIZ=1;	
	public static final int SURVEY_QUESTION_TIPO_UNA_OPCION=2;	
	public static final int SURVEY_QUESTION_TIPO_MULTIPLE_OPCION=3;	
	public static final int SURVEY_QUESTION_TIPO_PUNTUACION=4;	
	public static final int SURVEY_QUESTION_TIPO_TXT_LIBRE=5;	
	
	
	/**
	 * Reads the logged-in user's UID from the stored user info; the chat helpers send it as
	 * myuiduser.
	 */
	public static int getUidUser(Context context){
		
		User_Info userinfo=Funciones_Utilidades.Obtener_Info_User(context);
		
		return userinfo.getUID();
	}
	
	/**
	 * Loads a speaker's photo into the given view. The context must be an Activity, because every
	 * branch casts it to post the work to the UI thread; any exception, a failed cast included, is
	 * caught and only logged. A speaker with at least one image id gets that image at thumb size,
	 * drawn tamano by tamano pixels; a null speaker, or one with a null or empty image list, gets
	 * the default cropped placeholder.
	 */
	public static void pintaUserPhotoSpeaker(final Context context,final CacheImageView imagen,final EventSpeaker speaker,final int tamano){
		
		try{
			if (speaker!=null){
				
				// Only the first image id is used and any further ids are ignored. The view is
				// touched only inside the posted Runnable, so callers may run this method from a
				// background thread.
				if (speaker.getimages()!=null && speaker.getimages().size()>0){
					
					Logger.debugSR1_Full("MY_EVENT", "pintaUserPhotoSpeaker 2: "+speaker.getimages().get(0)+" tamano: "+tamano, "");
					((Activity)context).runOnUiThread(new Runnable() {
				          public void run() {
								Logger.debugSR1_Full("MY_EVENT", "cargando imagennnn circular evento: "+speaker.getimages().get(0), "");

								imagen.setImageById_Mode(context,speaker.getimages().get(0)+"",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_THUMB,context),tamano,tamano,0,true,3,1,1,8,1,false);

				          }				              
				    });	
				}			
				else{	
					Logger.debugSR1_Full("MY_EVENT", "EL ERROR ES pintaUserPhotoSpeaker 3___ ", "");
					((Activity)context).runOnUiThread(new Runnable() {
				          public void run() {
				        	  
				        	  UtilsImagen.EstablecerImagenDefaultCropInBackground(8, imagen, context,8,2,3, String.valueOf(8));
				          }
					});		
					
				}														
			}				
			else{
				Logger.debugSR1_Full("MY_EVENT", "EL ERROR ES pintaUserPhotoSpeaker 4 ", "");
				((Activity)context).runOnUiThread(new Runnable() {
			          public void run() {
			        	  UtilsImagen.EstablecerImagenDefaultCropInBackground(8, imagen, context,8,2,3, String.valueOf(8));

			          }				              
			    });	
			}						
		}
		catch(Exception e){
			Logger.debugSR1_Full("MY_EVENT", "EL ERROR ES pintaUserPhotoSpeaker: "+e.toString(), "");
		}
	}
		

	/**
	 * Picks an attendant's avatar in priority order: a non-empty social image URL, then the
	 * attendant's first image id, then the default placeholder. A null attendant goes straight to
	 * the placeholder even when a social URL is given. As in pintaUserPhotoSpeaker, the context
	 * must be an Activity, all view work is posted to the UI thread, and exceptions are logged and
	 * dropped.
	 */
	public static void pintaUserPhotoAttendant(final Context context,final CacheImageView imagen,final EventAttendant speaker,final int tamano,final String url_image_social){
		try{						
			Logger.debugSR1_Full("MY_EVENT","pintaUserPhotoAttendant speaker: "+speaker, "");
			if (speaker!=null){
				
				if (Utils.checkStr(url_image_social)){
					Logger.debugSR1_Full("MY_EVENT","pintaUserPhotoAttendant url_image_social!=null: "+url_image_social, "");
				((Activity)context).runOnUiThread(new Runnable() {
			          public void run() {
						// The social image is requested at original size and loaded through
						// MenuManager.getMe() rather than the passed context, so the main activity
						// instance has to exist at this point.
						imagen.setImageByUrlSocialTemplateCircle(MenuManager.getMe(), url_image_social, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,MenuManager.getMe()), tamano, tamano, 0, true, 7, 3, 1, 8, 1, "USER_ICON_BORDER_MENU", false, false);			        	  
			          }				              
			    });	
						
				}
				
				else if (speaker.getimages()!=null && speaker.getimages().size()>0){
					
					Logger.debugSR1_Full("MY_EVENT","----------LA IMAGEN ES 2: "+speaker.getimages().get(0)+"", "");
					((Activity)context).runOnUiThread(new Runnable() {
				          public void run() {
							imagen.setImageById_Mode(context,speaker.getimages().get(0)+"",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_THUMB,context),tamano,tamano,0,true,3,2,1,8,1,false);
				          }				              
				    });	
				}			
				else{
					Logger.debugSR1_Full("MY_EVENT","----------pintaUserPhotoAttendant else lllllllllll", "");
					((Activity)context).runOnUiThread(new Runnable() {
				          public void run() {
				        	  UtilsImagen.EstablecerImagenDefault(8, imagen, context,8,2,3, String.valueOf(0));
				          }
					});	
				}				
			}				
			else{
				Logger.debugSR1_Full("MY_EVENT","------------speaker==null", "");
				((Activity)context).runOnUiThread(new Runnable() {
			          public void run() {
			        	  UtilsImagen.EstablecerImagenDefault(8, imagen, context,8,2,3, String.valueOf(0));
			          }				              
			    });	
			}																	
		}
		catch(Exception e){
			Logger.debugSR1_Full("MY_EVENT","---------EL ERROR ES pintaUserPhotoAttendant: "+e.toString(), "");
		}
	}

	

	/**
	 * Loads a photo from a raw id string. A null or empty id and the ids "0" and "-1" count as no
	 * photo and get the default image; for example "0" goes to the placeholder while "57" is
	 * fetched at thumb size. The context must be an Activity for the UI-thread posts, and
	 * exceptions are only logged.
	 */
	public static void pintaUserPhotoById(final Context context,final CacheImageView imagen,final String id_photo,final int tamano){
		
		try{
			// The checks run before the Runnable is posted, so the view never starts a download
			// for an id that means no photo.
			if(Utils.checkStr(id_photo) && !id_photo.equals("0") && !id_photo.equals("-1")){
				
				Logger.debugSR1_Full("MY_EVENT", "pintaUserPhotoSpeaker 2: "+id_photo+" tamano: "+tamano, "");
				((Activity)context).runOnUiThread(new Runnable() {
			          public void run() {
							imagen.setImageById_Mode(context,id_photo+"",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_THUMB,context),tamano,tamano,0,true,3,1,1,8,1,false);

			          }				              
			    });	
			}
			else{
				Logger.debugSR1_Full("MY_EVENT", "EL ERROR ES pintaUserPhotoSpeaker 3___ ", "");
				((Activity)context).runOnUiThread(new Runnable() {
			          public void run() {

						UtilsImagen.EstablecerImagenDefault(8, imagen, context,8,1,3, String.valueOf(8));

			          }				              
			    });	
			}																
		}
		catch(Exception e){
			Logger.debugSR1_Full("MY_EVENT", "EL ERROR ES pintaUserPhotoSpeaker: "+e.toString(), "");
		}
	}
	
	/**
	 * Funcion que retorna el layout con los datos del speaker
	 * @param speaker
	 * @param context
	 * @return
	 */
	public static View ObtenerFilaSpeakerActivity(EventSpeaker speaker,Context context,final int id_event,final JSONArray jsonarr_idsspeakers,boolean from_speaker_list){
		
		int margen_events=Utils.getTamanioMargenEvents(context);				
		int margen_textos=Utils.getTamanioMargenTemplatePorcent(context);	// Un % de todo

		// Creamos el layout donde iran todos los elementos
		LinearLayout Layout_Fondo_Pastillas=new LinearLayout(context);
		
		try {
			// The row fills the parent's width and takes its height from the photo and text column
			// inside it.
			android.widget.LinearLayout.LayoutParams lp_Layout_Fondo_Pastillas =new LinearLayout.LayoutParams(LinearLayout.LayoutParams .MATCH_PARENT, LinearLayout. LayoutParams.WRAP_CONTENT);			
			Layout_Fondo_Pastillas.setOrientation(LinearLayout.HORIZONTAL);	
			lp_Layout_Fondo_Pastillas.setMargins(0, margen_events, 0, margen_events);
			Layout_Fondo_Pastillas.setLayoutParams(lp_Layout_Fondo_Pastillas);

			
			// La imagen del user a la izquierda
			int alto_ancho_icono=(int)(Utils.getHeightDevice(context)*0.08);	
			CacheImageView ImageView_Principal_Icono=new CacheImageView(context);
			LayoutParams lp_ImageView =new LayoutParams(alto_ancho_icono, alto_ancho_icono);			
			ImageView_Principal_Icono.setLayoutParams(lp_ImageView);	
			// from_speaker_list selects the image loader of the speakers list screen; otherwise
			// pintaUserPhotoSpeaker of this class loads the photo.
			Layout_Fondo_Pastillas.addView(ImageView_Principal_Icono);
	
			// Descargar la imagen del speaker
				if (from_speaker_list)	
				FragmentMyEventSpeakersList.pintaUserPhotoSpeakerList(context,ImageView_Principal_Icono, speaker,alto_ancho_icono);
				else
				pintaUserPhotoSpeaker(context,ImageView_Principal_Icono, speaker,alto_ancho_icono);			

			// Un layout secundario a la derecha con los textos
			LinearLayout Layout_Fondo_textos= new LinearLayout(context);		
			android.widget.LinearLayout.LayoutParams lp_Layout_Fondo_Textos =new LinearLayout.LayoutParams(LinearLayout.LayoutParams .MATCH_PARENT, alto_ancho_icono);			
			Layout_Fondo_textos.setOrientation(LinearLayout.VERTICAL);			
			Layout_Fondo_textos.setLayoutParams(lp_Layout_Fondo_Textos);
			Layout_Fondo_Pastillas.addView(Layout_Fondo_textos);			
	
			LayoutParams lp_TextView_Titulo_Modulo=new LayoutParams(LayoutParams.WRAP_CONTENT, (alto_ancho_icono/2));
	
			TextView TextView_Titulo_Item=new TextView(context);
			TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Modulo);
			Layout_Fondo_textos.addView(TextView_Titulo_Item);
	
			TextView TextView_Titulo_desc=new TextView(context);
			TextView_Titulo_desc.setLayoutParams(lp_TextView_Titulo_Modulo);	
			Layout_Fondo_textos.addView(TextView_Titulo_desc);
			
			// Ponerle el texto a la vista
			Funciones_Utilidades.Pon_Atributos_texto_Full(speaker.getName(), context, "SPEAKER_NAME_SPEAKERS_MY_CONGRESSES_FONT", TextView_Titulo_Item, 4, Gravity.CENTER_VERTICAL,margen_textos,0,0,0);	
			Funciones_Utilidades.Pon_Atributos_texto_Full(speaker.getCompanyName(), context, "SPEAKER_COMPANY_SPEAKERS_MY_CONGRESSES_FONT", TextView_Titulo_desc, 4, Gravity.CENTER_VERTICAL,margen_textos,0,0,0);	
			
			// Le ponemos el click para hacer la accion de ir al detalle
			Layout_Fondo_Pastillas.setTag(speaker.getId());
			// The speaker id is stored as the row's tag and parsed back from its string form on
			// click, so it has to be a plain int; the click then opens the speaker detail through
			// aSpeaker with the same event id and id array that built the row.
			Layout_Fondo_Pastillas.setOnClickListener(new OnClickListener() {		
				public void onClick(View v) {
					int idspeaker=Integer.parseInt(v.getTag().toString());
					FuncionesEvents.aSpeaker(idspeaker, id_event, jsonarr_idsspeakers);
				}
			});
		}
		catch (Exception e) {
		}

		// Devolvemos nuestro Layout				
		return Layout_Fondo_Pastillas;
	}
	
	
	/** speaker de las listas
	 * Funcion que retorna el layout con los datos del speaker
	 * @param speaker
	 * @param context
	 * @return
	 */
	public static View ObtenerFilaSpeaker(EventSpeaker speaker,Context context,final int id_event,final JSONArray jsonarr_idsspeakers,boolean from_speaker_list){
		
		// Same row, inputs and click as ObtenerFilaSpeakerActivity; the only difference is the
		// outer margins, which here are twice the events margin on the left and one events margin
		// on the top, right and bottom.
		int margen_events=Utils.getTamanioMargenEvents(context);				
		int margen_textos=Utils.getTamanioMargenTemplatePorcent(context);	// Un % de todo

		// Creamos el layout donde iran todos los elementos
		LinearLayout Layout_Fondo_Pastillas=new LinearLayout(context);
		
		try {
			android.widget.LinearLayout.LayoutParams lp_Layout_Fondo_Pastillas =new LinearLayout.LayoutParams(LinearLayout.LayoutParams .MATCH_PARENT, LinearLayout. LayoutParams.WRAP_CONTENT);			
			Layout_Fondo_Pastillas.setOrientation(LinearLayout.HORIZONTAL);	
			lp_Layout_Fondo_Pastillas.setMargins(margen_events*2, margen_events, margen_events, margen_events);
			Layout_Fondo_Pastillas.setLayoutParams(lp_Layout_Fondo_Pastillas);

			
			// La imagen del user a la izquierda
			int alto_ancho_icono=(int)(Utils.getHeightDevice(context)*0.08);	
			CacheImageView ImageView_Principal_Icono=new CacheImageView(context);
			LayoutParams lp_ImageView =new LayoutParams(alto_ancho_icono, alto_ancho_icono);			
			ImageView_Principal_Icono.setLayoutParams(lp_ImageView);	
			Layout_Fondo_Pastillas.addView(ImageView_Principal_Icono);
	
			// Descargar la imagen del speaker
				if (from_speaker_list)	
				FragmentMyEventSpeakersList.pintaUserPhotoSpeakerList(context,ImageView_Principal_Icono, speaker,alto_ancho_icono);
				else
				pintaUserPhotoSpeaker(context,ImageView_Principal_Icono, speaker,alto_ancho_icono);			

			// Un layout secundario a la derecha con los textos
			LinearLayout Layout_Fondo_textos= new LinearLayout(context);		
			android.widget.LinearLayout.LayoutParams lp_Layout_Fondo_Textos =new LinearLayout.LayoutParams(LinearLayout.LayoutParams .MATCH_PARENT, alto_ancho_icono);			
			Layout_Fondo_textos.setOrientation(LinearLayout.VERTICAL);			
			Layout_Fondo_textos.setLayoutParams(lp_Layout_Fondo_Textos);
			Layout_Fondo_Pastillas.addView(Layout_Fondo_textos);			
	
			LayoutParams lp_TextView_Titulo_Modulo=new LayoutParams(LayoutParams.WRAP_CONTENT, (alto_ancho_icono/2));
	
			TextView TextView_Titulo_Item=new TextView(context);
			TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Modulo);
			Layout_Fondo_textos.addView(TextView_Titulo_Item);
	
			TextView TextView_Titulo_desc=new TextView(context);
			TextView_Titulo_desc.setLayoutParams(lp_TextView_Titulo_Modulo);	
			Layout_Fondo_textos.addView(TextView_Titulo_desc);
			
			// Ponerle el texto a la vista
			Funciones_Utilidades.Pon_Atributos_texto_Full(speaker.getName(), context, "SPEAKER_NAME_SPEAKERS_MY_CONGRESSES_FONT", TextView_Titulo_Item, 4, Gravity.CENTER_VERTICAL,margen_textos,0,0,0);	
			Funciones_Utilidades.Pon_Atributos_texto_Full(speaker.getCompanyName(), context, "SPEAKER_COMPANY_SPEAKERS_MY_CONGRESSES_FONT", TextView_Titulo_desc, 4, Gravity.CENTER_VERTICAL,margen_textos,0,0,0);	
			
			// Le ponemos el click para hacer la accion de ir al detalle
			Layout_Fondo_Pastillas.setTag(speaker.getId());
			Layout_Fondo_Pastillas.setOnClickListener(new OnClickListener() {		
				public void onClick(View v) {
					int idspeaker=Integer.parseInt(v.getTag().toString());
					FuncionesEvents.aSpeaker(idspeaker, id_event, jsonarr_idsspeakers);
				}
			});
		}
		catch (Exception e) {
		}

		// Devolvemos nuestro Layout				
		return Layout_Fondo_Pastillas;
	}
	
	

	/**
	 * Funcion que retorna el layout con los datos de la actividad
	 * @param activity_calendar
	 * @param context
	 * @return
	 */
	public static View ObtenerFilaActivityCalendar(EventActivityCalendar activity_calendar,Context context,final int id_event,
			final boolean no_pulsa_speaker,final JSONArray jsonarr_ids_activities,final ArrayList<EventActivity> arr_list_activities){
		
		// Builds an agenda row of fixed size: a left column with the date and the start and end
		// hours, and a right column with the activity name and place name, each column with its
		// own template background. Nothing here is wrapped in try/catch, so a failure propagates
		// to the caller.
		Logger.debugSR1_Full("EVENT", "ObtenerFilaActivityCalendar ", "");
		
		int margen_textos=Utils.getTamanioMargenTemplatePorcent(context);				
		
		// Altura de todos los elementos
		int alto_pastilla=(int)(Utils.getHeightDevice(context)*0.15);
		int margenlateral=Utils.getTamanioMargenLateralPastillasEvents(context);
		// Worked sizes for a 1080 by 1920 screen with a lateral margin of 40: the row is 1000 by
		// 288, the left column 216 wide (20% of the device width, not of the row) and the right
		// column 784 wide.
		int ancho_pastilla=Utils.getWidthDevice(context)-margenlateral*2;
		int ancho_pastilla_izq=(int)(Utils.getWidthDevice(context)*0.2);
		int ancho_pastilla_der=ancho_pastilla-ancho_pastilla_izq;
		int distancia_pastillas=Utils.getTamanioMargenEvents(context);
		

		
		// Un layout que estara dentro de una pastilla, y tiene layouts verticales horizontales para separar los elementos
		LinearLayout Layout_Fondo_Pastillas= new LinearLayout(context);		
		android.widget.LinearLayout.LayoutParams lp_Layout_Fondo_Pastillas =new LinearLayout.LayoutParams( ancho_pastilla, alto_pastilla);			
		Layout_Fondo_Pastillas.setOrientation(LinearLayout.HORIZONTAL);					
		lp_Layout_Fondo_Pastillas.setMargins(0, distancia_pastillas, 0, distancia_pastillas);
		Layout_Fondo_Pastillas.setLayoutParams(lp_Layout_Fondo_Pastillas);		
		
		// El layout vertical izquierdo
		LinearLayout Layout_Fondo_textos_horas= new LinearLayout(context);		
		android.widget.LinearLayout.LayoutParams lp_Layout_Fondo_Textos_horas =new LinearLayout.LayoutParams(ancho_pastilla_izq, alto_pastilla);			
		Layout_Fondo_textos_horas.setOrientation(LinearLayout.VERTICAL);			
		Layout_Fondo_textos_horas.setLayoutParams(lp_Layout_Fondo_Textos_horas);		
		
		LayoutParams lp_TextView_Titulo_Modulo_date=new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		TextView TextView_Titulo_Item_date=new TextView(context);
		TextView_Titulo_Item_date.setLayoutParams(lp_TextView_Titulo_Modulo_date);
		Layout_Fondo_textos_horas.addView(TextView_Titulo_Item_date);

		TextView TextView_Titulo_desc_date=new TextView(context);
		TextView_Titulo_desc_date.setLayoutParams(lp_TextView_Titulo_Modulo_date);	
		Layout_Fondo_textos_horas.addView(TextView_Titulo_desc_date);

		// El layout vertical derecho
		LinearLayout Layout_Fondo_textos= new LinearLayout(context);		
		android.widget.LinearLayout.LayoutParams lp_Layout_Fondo_Textos =new LinearLayout.LayoutParams( ancho_pastilla_der, alto_pastilla);			
		Layout_Fondo_textos.setOrientation(LinearLayout.VERTICAL);			
		Layout_Fondo_textos.setLayoutParams(lp_Layout_Fondo_Textos);
		
		// The date column is centered both ways; the text column is only centered vertically, so
		// name and place keep their horizontal start alignment.
		Layout_Fondo_textos_horas.setGravity(Gravity.CENTER);
		Layout_Fondo_textos.setGravity(Gravity.CENTER_VERTICAL);
		
		// Meto los layout verticales al horizontal
		Layout_Fondo_Pastillas.addView(Layout_Fondo_textos_horas);	
		Layout_Fondo_Pastillas.addView(Layout_Fondo_textos);	
		
		LayoutParams lp_TextView_Titulo_Modulo=new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		// Le asocio la fila de la actividad
		TextView TextView_Titulo_Item=new TextView(context);
		TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Modulo);
		Layout_Fondo_textos.addView(TextView_Titulo_Item);

		TextView TextView_Titulo_desc=new TextView(context);
		TextView_Titulo_desc.setLayoutParams(lp_TextView_Titulo_Modulo);	
		Layout_Fondo_textos.addView(TextView_Titulo_desc);

		String str_date=UtilsDates.getShortDateEvents(activity_calendar.getdate(),false);
		// Start and end hours are stacked on two lines of the same TextView.
		String str_hour=UtilsDates.getHourMinutes(activity_calendar.getstarts())+"\n"+UtilsDates.getHourMinutes(activity_calendar.getends());
		int id_activ=activity_calendar.getactivity();
		String building_act="";
		// The place text stays empty unless the full activity list is passed; in that case the
		// entry's activity id must be present in it, because getNamePlace dereferences the lookup
		// result.
		if (arr_list_activities!=null){
			EventActivity evact=getEventActivityById(context, arr_list_activities, id_activ);
			
			building_act=getNamePlace(evact,context);
		}

		Funciones_Utilidades.Pon_Atributos_texto_Full(activity_calendar.getNameActivity(), context, "TEXT_ACTIVITIES_MY_CONGRESSES_FONT", TextView_Titulo_Item, 4, Gravity.CENTER_VERTICAL,margen_textos,0,margen_textos,0);	
		Funciones_Utilidades.Pon_Atributos_texto_Full(building_act, context, "BUILDING_ACTIVITIES_MY_CONGRESSES_FONT", TextView_Titulo_desc, 4, Gravity.CENTER_VERTICAL,margen_textos,0,margen_textos,0);	
		
		Funciones_Utilidades.Pon_Atributos_texto_Full(str_date, context, "DATE_TEXT_ACTIVITIES_MY_CONGRESSES_FONT", TextView_Titulo_Item_date, 4, Gravity.CENTER,0,0,0,0);	
		Funciones_Utilidades.Pon_Atributos_texto_Full(str_hour, context, "HOUR_TEXT_ACTIVITIES_MY_CONGRESSES_FONT", TextView_Titulo_desc_date, 4, Gravity.CENTER,0,0,0,0);	
		
		// Both backgrounds are loaded through MenuManager.getMe() at original size and sized to
		// the computed row and left-column dimensions.
		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Layout_Fondo_Pastillas, 2, "MAIN_BACKGROUND_ACTIVITIES_MY_CONGRESSES_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,MenuManager.getMe()),
				ancho_pastilla, alto_pastilla, 0,0,3);

		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Layout_Fondo_textos_horas, 2, "DATE_BACKGROUND_ACTIVITIES_MY_CONGRESSES_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,MenuManager.getMe()),
				ancho_pastilla_izq, alto_pastilla, 0,0,3);
		
		// Le ponemos el click para hacer la accion de ir al detalle
		final int id_activ_calendar=activity_calendar.getid();
		
				// The click opens the detail of this calendar entry; no_pulsa_speaker and the id
				// array are forwarded unchanged to aActivity.
				Layout_Fondo_Pastillas.setOnClickListener(new OnClickListener() {		
					public void onClick(View v) {
						FuncionesEvents.aActivity(id_event, id_activ_calendar, id_activ, no_pulsa_speaker, jsonarr_ids_activities);
					}
				});				
		return Layout_Fondo_Pastillas;
	}	

	
	/**
	 * Builds an icon-plus-text row for one piece of event information chosen by tipo: 0 date, 1
	 * location, 2 web address, 3 hashtag. Any other tipo gives a row whose icon and text are left
	 * unset. The icon is square at 3% of the device height.
	 */
	public static View ObtenerFilaInformation(int tipo,String name,Context context){
		
		LinearLayout Layout_Fondo_Pastillas=null;
		
		int margen_events=Utils.getTamanioMargenEvents(context);				
		int margen_textos=Utils.getTamanioMargenTemplatePorcent(context);	// Un % de todo
		
		// Creamos el layout donde iran todos los elementos
		Layout_Fondo_Pastillas= new LinearLayout(context);		
		android.widget.LinearLayout.LayoutParams lp_Layout_Fondo_Pastillas =new LinearLayout.LayoutParams(LinearLayout.LayoutParams .MATCH_PARENT, LinearLayout. LayoutParams.WRAP_CONTENT);			
		Layout_Fondo_Pastillas.setOrientation(LinearLayout.HORIZONTAL);	
		Layout_Fondo_Pastillas.setGravity(Gravity.CENTER_VERTICAL);	
		lp_Layout_Fondo_Pastillas.setMargins(margen_events*2, margen_events, margen_events*2, margen_events);
		Layout_Fondo_Pastillas.setLayoutParams(lp_Layout_Fondo_Pastillas);

		
		// El icono de cada elemento a la izquierda
		int alto_ancho_icono=(int)(Utils.getHeightDevice(context)*0.03);	
		CacheImageView ImageView_Principal_Icono=new CacheImageView(context);
		LayoutParams lp_ImageView =new LayoutParams(alto_ancho_icono, alto_ancho_icono);			
		ImageView_Principal_Icono.setLayoutParams(lp_ImageView);	
		Layout_Fondo_Pastillas.addView(ImageView_Principal_Icono);
		

		// El texto de la fila
		LayoutParams lp_TextView_Titulo_Modulo=new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		TextView TextView_Titulo_Item=new TextView(context);
		TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Modulo);
		
		Layout_Fondo_Pastillas.addView(TextView_Titulo_Item);
		

		// Each tipo selects its own font key and icon key; the text shown is name in every case.
		if(tipo==0){
			Funciones_Utilidades.Pon_Atributos_texto_Full(name, context, "DATE_TEXT_MY_CONGRESSES_FONT", TextView_Titulo_Item, 4, Gravity.CENTER_VERTICAL,margen_textos,0,0,0);	
			Funciones_Utilidades.Obtener_Image_Template(context, ImageView_Principal_Icono, 8, "DATE_ICON_MY_CONGRESSES_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context), alto_ancho_icono, alto_ancho_icono, 0,3);				
		}else if(tipo==1){	
			Funciones_Utilidades.Pon_Atributos_texto_Full(name, context, "LOCATION_TEXT_MY_CONGRESSES_FONT", TextView_Titulo_Item, 4, Gravity.CENTER_VERTICAL,margen_textos,0,0,0);	
			Funciones_Utilidades.Obtener_Image_Template(context, ImageView_Principal_Icono, 8, "LOCATION_ICON_MY_CONGRESSES_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context), alto_ancho_icono, alto_ancho_icono, 0,3);				

		}else if(tipo==2){
			Funciones_Utilidades.Pon_Atributos_texto_Full(name, context, "WEB_TEXT_MY_CONGRESSES_FONT", TextView_Titulo_Item, 4, Gravity.CENTER_VERTICAL,margen_textos,0,0,0);	
			Funciones_Utilidades.Obtener_Image_Template(context, ImageView_Principal_Icono, 8, "WEB_ICON_MY_CONGRESSES_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context), alto_ancho_icono, alto_ancho_icono, 0,3);				

		}else if(tipo==3){
			Funciones_Utilidades.Pon_Atributos_texto_Full(name, context, "HASHTAG_TEXT_MY_CONGRESSES_FONT", TextView_Titulo_Item, 4, Gravity.CENTER_VERTICAL,margen_textos,0,0,0);	
			Funciones_Utilidades.Obtener_Image_Template(context, ImageView_Principal_Icono, 8, "TWITTER_ICON_MY_CONGRESSES_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context), alto_ancho_icono, alto_ancho_icono, 0,3);				

		}
		
		// The click is attached to the text view only, not to the whole row, and tipo travels
		// through the view tag. Tipo 0 has no action, 1 opens the map screen, 2 opens name as a
		// URL in the web view.
		TextView_Titulo_Item.setTag(tipo);
		TextView_Titulo_Item.setOnClickListener(new OnClickListener() {		
			public void onClick(View v) {
				int tipo=Integer.parseInt(v.getTag().toString());
				if(tipo==0){
				}else if(tipo==1){
		    		FragmentMyEventInfo.aMapa();
				}else if(tipo==2){
					Logger.debugSR1_Full("EVENT", "name twitter"+name, "");					
					UtilsNavegacion.aFragmentWebViewURL(context, name);					
				}else if(tipo==3){
					Logger.debugSR1_Full("EVENT", "name twitter"+name, "");					

					// A leading '#' is removed only when the name is longer than one character, so
					// "#Expo" becomes "Expo" while a lone "#" is kept; the tag is then wrapped
					// with the hashtag prefix and suffix constants and opened in the web view.
					String hashtag=name;
					if (Utils.checkStr(name) && name.contains("#") && name.substring(0, 1).equals("#") && name.length()>1)
						hashtag=name.substring(1, name.length());

					hashtag=HASTTAG_CADENAINI+hashtag+HASTTAG_CADENAFIN;
					UtilsNavegacion.aFragmentWebViewURL(context, hashtag);					
				}
			}			
		});

		// Devolvemos nuestro Layout				
		return Layout_Fondo_Pastillas;
	}
	
	
	
	/**
	 * Funcion que retorna el layout con los logos de una pareja de sponsors
	 * @param sponsor
	 * @param eventopar
	 * @param context
	 * @return
	 */
	public static View ObtenerFilaSponsors(EventCompany sponsor,EventCompany eventopar,Context context,final int id_event){
		
			// Builds one sponsor line: a horizontal strip with a logo box, a square spacer and
			// either the paired sponsor's logo box or an empty box of the same size, then a spacer
			// below the strip. Each logo sits on a white box that also gets the sponsor background
			// template, and each box opens aSponsor with its own sponsor id.
			LinearLayout linear_total= new LinearLayout(context);		
			android.widget.LinearLayout.LayoutParams lp_linear_total =new LinearLayout.LayoutParams(LinearLayout.LayoutParams .MATCH_PARENT, LinearLayout. LayoutParams.MATCH_PARENT);			
			linear_total.setOrientation(LinearLayout.VERTICAL);	
			linear_total.setLayoutParams(lp_linear_total);	
			
			// Worked sizes for a 1080 by 1920 screen with events margin 10 and lateral margin 40:
			// the usable width is 1000, each logo box is 490 by 288 and the spacer between them is
			// 30 by 30.
			int margen=Utils.getTamanioMargenEvents(context);
			int margenlateral=Utils.getTamanioMargenLateralPastillasEvents(context);
			int ancho_pastilla=Utils.getWidthDevice(context)-margenlateral*2;
			int alto_foto=(int)(Utils.getHeightDevice(context)*0.15);
			int ancho_foto=(ancho_pastilla)/2-margen;
			
			LinearLayout linear_horiz= new LinearLayout(context);		
			android.widget.LinearLayout.LayoutParams lp_linear =new LinearLayout.LayoutParams(LinearLayout.LayoutParams .MATCH_PARENT, alto_foto);			
			linear_horiz.setOrientation(LinearLayout.HORIZONTAL);	
			linear_horiz.setLayoutParams(lp_linear);	
						
			LinearLayout Layout_Fondo_Pastillas=new LinearLayout(context);
			Layout_Fondo_Pastillas.setGravity(Gravity.CENTER);
		
			Layout_Fondo_Pastillas.setBackgroundColor(Color.WHITE);
			RelativeLayout.LayoutParams lp_ImageView =new RelativeLayout.LayoutParams(ancho_foto, alto_foto);			
			Layout_Fondo_Pastillas.setLayoutParams(lp_ImageView);		
			
			
				// Creamos una vista de imagen para poner esa foto en plan logo
				CacheImageView ImageView_Principal_Icono=new CacheImageView(context);		
							
				Layout_Fondo_Pastillas.addView(ImageView_Principal_Icono);
				
			Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo_Pastillas, 2, "SPONSOR_BACKGROUND_LOGO_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0,0);

			// The logo is fetched by image id at medium size and fitted to the box size.
			int logo=sponsor.getLogotype();
					
				Logger.debugSR1_Full("EVENT_BUGS", "el id de la imagene es: "+logo, "");
				ImageView_Principal_Icono.setImageById(context, logo+"",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,context), ancho_foto,alto_foto, 0, true, 3,1,0,0,0);
				
						
				// The sponsor id travels as the tag and is parsed back on click, as in the speaker
				// rows.
				Layout_Fondo_Pastillas.setTag(sponsor.getId());
				Layout_Fondo_Pastillas.setOnClickListener(new OnClickListener() {		
					public void onClick(View v) {
						int idsponsor=Integer.parseInt(v.getTag().toString());
						FuncionesEvents.aSponsor(idsponsor, id_event);
					}
				});
				linear_horiz.addView(Layout_Fondo_Pastillas);
			
				
				// Separador entre los dos logos
				FrameLayout fm=new FrameLayout(context);
				android.widget.LinearLayout.LayoutParams lp_fm =new LinearLayout.LayoutParams(margen*3, margen*3);			
				fm.setLayoutParams(lp_fm);	
			
				linear_horiz.addView(fm);
				
				if (eventopar!=null){//si tiene logo emparejado se pinta en la otra mitad
				LinearLayout Layout_Fondo_Pastillas2=new LinearLayout(context);
				Layout_Fondo_Pastillas2.setBackgroundColor(Color.WHITE);
				
				Layout_Fondo_Pastillas2.setGravity(Gravity.CENTER);
				RelativeLayout.LayoutParams lp_ImageView2 =new RelativeLayout.LayoutParams(ancho_foto, alto_foto);	
				Layout_Fondo_Pastillas2.setLayoutParams(lp_ImageView2);	

				// Creamos una vista de imagen para poner esa foto en plan logo
				CacheImageView ImageView_Principal_Icono2=new CacheImageView(context);
											
				Layout_Fondo_Pastillas2.addView(ImageView_Principal_Icono2);
						
				// The second box repeats the first one's setup for the paired sponsor, and its
				// click opens aSponsor with that sponsor's id.
				int logo2=eventopar.getLogotype();
				Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo_Pastillas2, 2, "SPONSOR_BACKGROUND_LOGO_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0,0);
				Logger.debugSR1_Full("EVENT_BUGS", "el id de la imagene es: "+logo2, "");
				ImageView_Principal_Icono2.setImageById(context, logo2+"",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,context), ancho_foto,alto_foto, 0, true, 3,1,0,0,0);
										
				
			Layout_Fondo_Pastillas2.setTag(eventopar.getId());
			Layout_Fondo_Pastillas2.setOnClickListener(new OnClickListener() {		
				public void onClick(View v) {
					int idsponsor=Integer.parseInt(v.getTag().toString());
					FuncionesEvents.aSponsor(idsponsor, id_event);
				}
			});
			
			linear_horiz.addView(Layout_Fondo_Pastillas2);
			}
			else{//si no tiene pareja hacemos un layout simple para que quede la misma distancia que si hubiera sido emparejado
				LinearLayout Layout_Fondo_Pastillas2=new LinearLayout(context);
				RelativeLayout.LayoutParams lp_ImageView2 =new RelativeLayout.LayoutParams(ancho_foto, alto_foto);	
				Layout_Fondo_Pastillas.setGravity(Gravity.CENTER);
				Layout_Fondo_Pastillas2.setLayoutParams(lp_ImageView2);		
				linear_horiz.addView(Layout_Fondo_Pastillas2);
			}
				linear_total.addView(linear_horiz);//metemos una horiz a la vertical para que dentro de esta los logos esten centrados y hagan dos caras
				
				// A square spacer of three events margins goes under every strip, separating
				// consecutive sponsor lines.
				FrameLayout fm2=new FrameLayout(context);
				android.widget.LinearLayout.LayoutParams lp_fm2 =new LinearLayout.LayoutParams(margen*3, margen*3);			
				fm2.setLayoutParams(lp_fm2);	
			
				linear_total.addView(fm2);
			


		// Devolvemos nuestro Layout				
		return linear_total;
	}
	
	
	
	/**
	 * Funcion que retorna el layout con los datos del asistente
	 * @param attendants
	 * @param context
	 * @return
	 */
	public static View ObtenerFilaAttendants(final EventAttendant attendants,final Context context,final NetworkInterface net,boolean from_attendants_lists,final int ancho_fila,final int id_event){
		

			// Builds an attendant row: photo on the left, a fixed-width column with name and
			// headline, and, when a LinkedIn connection distance of 1 or more is known, a
			// right-aligned number. Name, headline, picture URL and LinkedIn id come from the
			// attendant's LinkedIn entry; each getter runs in its own try, so one failing read
			// leaves that field empty and keeps the others.
			LinearLayout Layout_Fondo_Pastillas=null;

			
			int margen_event=Utils.getTamanioMargenEvents(context);				
			int margen_textos=Utils.getTamanioMargenTemplatePorcent(context);		

			// Creamos el layout donde iran todos los elementos
			Layout_Fondo_Pastillas= new LinearLayout(context);		
			android.widget.LinearLayout.LayoutParams lp_Layout_Fondo_Pastillas =new LinearLayout.LayoutParams(LinearLayout.LayoutParams .MATCH_PARENT, LinearLayout. LayoutParams.WRAP_CONTENT);			
			Layout_Fondo_Pastillas.setOrientation(LinearLayout.HORIZONTAL);			
			lp_Layout_Fondo_Pastillas.setMargins(margen_event*2, margen_event, margen_event, margen_event);
			Layout_Fondo_Pastillas.setLayoutParams(lp_Layout_Fondo_Pastillas);

			// La imagen de cada elemento a la izquierda
			int alto_ancho_icono=(int)(Utils.getHeightDevice(context)*0.08);	
			CacheImageView ImageView_Principal_Icono=new CacheImageView(context);
			LayoutParams lp_ImageView =new LayoutParams(alto_ancho_icono, alto_ancho_icono);			
			ImageView_Principal_Icono.setLayoutParams(lp_ImageView);	
			Layout_Fondo_Pastillas.addView(ImageView_Principal_Icono);
			
			// Obtenemos los datos de linkedin si el asistente tiene esa red social
			
			boolean isLinkedin=false;
			String nameUser="";
			String headLine="";
			String imageLinkedin="";
			String idSocialLinkedin="";
			
			// Only the first social network with the LinkedIn id is used; the loop breaks after it
			// even when reading its data threw.
			ArrayList<UserSocialNetwork> arr_socials=attendants.getSocialNetworks();
			
		
				
            if (arr_socials!=null){
				
            for (int i = 0; i < arr_socials.size(); i++) { 
                        
				UserSocialNetwork usersocial=arr_socials.get(i);
				Logger.debugSR1_Full("SOCIAL", "usersocial.getSocialNetwork()+++++++++++++++++++++++++++++++++: "+usersocial.getSocialNetwork(), "");
                if (usersocial.getSocialNetwork()==ConstantesSocial.ID_SOCIAL_NETWORKS_LINKEDIN) {
                    isLinkedin=true;
                    try {
						Logger.debugSR1_Full("SOCIAL", "userLinkedin EMPEZAR");							
						UserSocialNetworkDataLinkedIn userLinkedin=usersocial.getSocialNetworkDataLinkedin(context);
						Logger.debugSR1_Full("SOCIAL", "userLinkedin+++++++++++++++++++++++++++++++++: "+userLinkedin.getHeadline(), "");
						
						
						String firstname="";
						String lastname="";
						
                            try {
                                idSocialLinkedin = userLinkedin.getId();} catch (Exception ignored){}
						
						// The name is the first name plus a space and the last name when the last
						// name is non-empty; when only the first-name read fails the result starts
						// with that space.
						try {firstname = userLinkedin.getFirstName();} catch (Exception ignored){}
						try {lastname = userLinkedin.getLastName();} catch (Exception ignored){}
						
						nameUser=firstname;
						if (Utils.checkStr(lastname))
								nameUser+=" "+lastname;						
						try {headLine = userLinkedin.getHeadline();} catch (Exception ignored){}						
						try {imageLinkedin = userLinkedin.getPictureUrl();} catch (Exception ignored){}
								
						
					
						Logger.debugSR1_Full("SOCIAL", "userLinkedin+++++++++++++++++++++++++++++++++FINAL: ", "");
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;	
				
                } 
            } 
            }
			
			int ancho_texto=(int)((Utils.getWidthDevice(context)-(Utils.getWidthDevice(context)*0.4)));
			// The space beside the photo is ancho_fila minus three events margins and the photo
			// width; 80% of it goes to the text column and 20% to the distance label. Example:
			// ancho_fila 1000, margin 10 and photo 150 leave 820, split into 656 and 164.
			int ancho_sobrante=(ancho_fila-(margen_event*3+alto_ancho_icono));
			

			
			// Layout vertical para meter los titulos
			LinearLayout Layout_Fondo_textos= new LinearLayout(context);		
			android.widget.LinearLayout.LayoutParams lp_Layout_Fondo_Textos =new LinearLayout.LayoutParams((int)(ancho_sobrante*0.8), alto_ancho_icono);	
			Layout_Fondo_textos.setOrientation(LinearLayout.VERTICAL);			
			Layout_Fondo_textos.setLayoutParams(lp_Layout_Fondo_Textos);
			Layout_Fondo_Pastillas.addView(Layout_Fondo_textos);	
			
			LayoutParams lp_TextView_Titulo_Modulo=null;
			LayoutParams lp_TextView_Titulo_Modulo_Head=null;
		
			TextView TextView_Titulo_Item=new TextView(context);
			// With a LinkedIn name, name and headline each get half the photo height; without one
			// the name line takes the full height and the headline line gets zero height.
			if (Utils.checkStr(nameUser)){
				lp_TextView_Titulo_Modulo=new LayoutParams(LayoutParams.WRAP_CONTENT,(alto_ancho_icono/2));	
				lp_TextView_Titulo_Modulo_Head=new LayoutParams(LayoutParams.WRAP_CONTENT, (alto_ancho_icono/2));					
			}else{
				lp_TextView_Titulo_Modulo=new LayoutParams(LayoutParams.WRAP_CONTENT, alto_ancho_icono);
				lp_TextView_Titulo_Modulo_Head=new LayoutParams(LayoutParams.WRAP_CONTENT, 0);				
			}
			TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Modulo);
			Layout_Fondo_textos.addView(TextView_Titulo_Item);		
		
			TextView TextView_Headline_Item=new TextView(context);
				
		TextView_Headline_Item.setLayoutParams(lp_TextView_Titulo_Modulo_Head);	
			TextView_Titulo_Item.setEllipsize(TextUtils.TruncateAt.END);
			TextView_Headline_Item.setEllipsize(TextUtils.TruncateAt.END);
			// Both lines are single-line and ellipsized at the end, so long texts are cut inside
			// the fixed-width column instead of wrapping.
			TextView_Titulo_Item.setSingleLine();
			TextView_Headline_Item.setSingleLine();
			Layout_Fondo_textos.addView(TextView_Headline_Item);
			
			boolean has_commons=false;
            // Name fallback order: LinkedIn name, then the attendant's own name, then the
            // localized ANONYMOUS string. Attendants without LinkedIn start at the second step and
            // never show a headline.
            if (isLinkedin){
				
				if (Utils.checkStr(nameUser)){
					Logger.debugSR1_Full("EVENT", "---------------nameUser: "+nameUser, "");
					Funciones_Utilidades.Pon_Atributos_texto_Full(nameUser, context, "ATTENDANT_NAME_ATTENDANTS_MY_CONGRESSES_FONT", TextView_Titulo_Item, 4, Gravity.CENTER_VERTICAL,margen_textos,0,0,0);	
				}else{
					Logger.debugSR1_Full("EVENT", "---------------speaker.getName(): "+attendants.getName(), "");	
				if (Utils.checkStr(attendants.getName())){
					
					Funciones_Utilidades.Pon_Atributos_texto_Full(attendants.getName(), context, "ATTENDANT_NAME_ATTENDANTS_MY_CONGRESSES_FONT", TextView_Titulo_Item, 4, Gravity.CENTER_VERTICAL,margen_textos,0,0,0);	
				}else{
					Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ANONYMOUS"), context, "ATTENDANT_NAME_ATTENDANTS_MY_CONGRESSES_FONT", TextView_Titulo_Item, 4, Gravity.CENTER_VERTICAL,margen_textos,0,0,0);
				}
				}
				
				
				if (Utils.checkStr(headLine)){
					Logger.debugSR1_Full("EVENT", "---------------headLine: "+headLine, "");			
					Funciones_Utilidades.Pon_Atributos_texto_Full(headLine, context, "ATTENDANT_HEADLINE_ATTENDANTS_MY_CONGRESSES_FONT", TextView_Headline_Item, 4, Gravity.CENTER_VERTICAL,margen_textos,0,0,0);													
				}
                Logger.debugSR1_Full("EVENT", "---------------from_attendants_lists: "+from_attendants_lists, "");
				
				try {
					Logger.debugSR1_Full("EVENT", "---------------la idSocialLinkedin es: "+idSocialLinkedin, "");
					// A distance below 1 adds no label and leaves has_commons false; an exception
					// in this block is logged and also leaves it false, so such rows click through
					// to the chat.
					int distancia=LinkedinConnections.getDistanciaLinkedin(idSocialLinkedin,context);
					Logger.debugSR1_Full("EVENT", "---------------la distancia es: "+distancia, "");
					
                    if (distancia>=1){
					TextView TextView_Titulo_Distancia=new TextView(context);							
					LinearLayout.LayoutParams lp_LinearLayout_distancia =new LinearLayout.LayoutParams((int)(ancho_sobrante*0.2), alto_ancho_icono);	
					TextView_Titulo_Distancia.setLayoutParams(lp_LinearLayout_distancia);
						
					Funciones_Utilidades.Pon_Atributos_texto(context, "ATTENDANT_FORM_LINKEDIN_CONNECTION_FONT", TextView_Titulo_Distancia, 4, Gravity.RIGHT|Gravity.CENTER_VERTICAL,margen_textos,0,margen_textos,0);												
							
					
					has_commons=true;
					Logger.debugSR1_Full("EVENT", "---------------distancia: "+distancia, "");
					TextView_Titulo_Distancia.setText(String.valueOf(distancia));
					Layout_Fondo_Pastillas.addView(TextView_Titulo_Distancia);	
                    }
                } catch (Exception e) {Logger.debugSR1_Full("EVENT", "---------------errorrr: "+e.toString(), "");}
			}else{
				Logger.debugSR1_Full("EVENT", "---------------else: "+attendants.getName(), "");	
				if (Utils.checkStr(attendants.getName())){
					
					Funciones_Utilidades.Pon_Atributos_texto_Full(attendants.getName(), context, "ATTENDANT_NAME_ATTENDANTS_MY_CONGRESSES_FONT", TextView_Titulo_Item, 4, Gravity.CENTER_VERTICAL,margen_textos,0,0,0);	
				}else{
					Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ANONYMOUS"), context, "ATTENDANT_NAME_ATTENDANTS_MY_CONGRESSES_FONT", TextView_Titulo_Item, 4, Gravity.CENTER_VERTICAL,margen_textos,0,0,0);
				}
				
			}
        
			
			Logger.debugSR1_Full("EVENT", "CARGANDO LA IMAGEN from_attendants_lists from_attendants_lists......."+from_attendants_lists, "");
			if (!from_attendants_lists)							
					FragmentMyEventAttendantsLists.pintaUserPhotoAttendantList(context, ImageView_Principal_Icono, attendants,alto_ancho_icono,imageLinkedin);
			else
				FragmentMyEventAttendantsLists.pintaUserPhotoAttendantList(context, ImageView_Principal_Icono, attendants,alto_ancho_icono,imageLinkedin);
			
			// These statics are reset every time a row is built, so their values are meaningful
			// only right after a click has set them.
			id_linkedin_to_popup="";
			id_user_to_chat=0;
		
			final boolean hascomonsfinal=has_commons;
			
			
			
			// Le ponemos el click para hacer la accion de ir al detalle
			JSONObject jsonob=new JSONObject();
			// User id and LinkedIn id ride on the row as a JSONObject tag; the click converts it
			// to a string and parses it again to read both values.
			try {
				jsonob.put("userid", attendants.getUserId());
				jsonob.put("linkedinid", idSocialLinkedin);
				Layout_Fondo_Pastillas.setTag(jsonob);	
			} catch (JSONException e) {
				e.printStackTrace();
			}
				
			
			Layout_Fondo_Pastillas.setOnClickListener(new OnClickListener() {
			
				public void onClick(View v) {
					try {
						JSONObject jsonob=new JSONObject(v.getTag().toString());
						final int userid=Integer.parseInt(jsonob.get("userid").toString());
						final String linkedinid=jsonob.get("linkedinid").toString();
						// Rows with a known connection distance open the attendant detail through
						// aFichaAttendant on the UI thread; all others go to aAttendant, which
						// opens or creates a chat with that user.
						if (!hascomonsfinal)
							FuncionesEvents.aAttendant(userid,context,net,id_event);
						else{
							
					
							((Activity)context).runOnUiThread(new Runnable() {
								public void run() {	
									try{	
									id_user_to_chat=userid;
									id_linkedin_to_popup = linkedinid;
									aFichaAttendant(id_linkedin_to_popup,id_user_to_chat,id_event);	
									}catch(Exception ex){}
								}});
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		

		// Devolvemos nuestro Layout				
		return Layout_Fondo_Pastillas;
	}
	
	
	
	
	/**
	 * Opens the attendant detail screen with event id, user id and LinkedIn id as string
	 * parameters.
	 */
	public static void aFichaAttendant(String id_linkedin,int id_user,int id_event){

		TreeMap<String,String> parametros_tree = new TreeMap<String, String>();
		
		parametros_tree.put("idevent", String.valueOf(id_event));	
		parametros_tree.put("id_user", String.valueOf(id_user));
		parametros_tree.put("id_linkedin", id_linkedin);		

		int fragmento=107;
		Navegacion navegacion=new Navegacion(fragmento, 0 , parametros_tree);		
		Almacen_Navegacion.Aniadir_Elemento(navegacion);	
		ManagerInterno.show(fragmento, MenuManager.getMeFragmentManager(), 10, 0,String.valueOf(fragmento));		
	}
	
	
	
	/**
	 * Funcion que retorna el layout con los datos de un contacto comun de linkedin
	 * @param speaker
	 * @param context
	 * @return
	 */
	public static View ObtenerFilaAttendantsCommonLinkedin(EventCommonLinkedinUser speaker,Context context,final NetworkInterface net,boolean from_attendants_lists){

			// Builds a row for a LinkedIn contact shared with an attendant: a square photo 10% of
			// the device height and a column with name and headline in the default font. No click
			// listener is attached to this row.
			LinearLayout Layout_Fondo_Pastillas=null;

			int margen_textos=Utils.getTamanioMargenTemplatePorcent(context);		

			// Creamos el layout donde iran todos los elementos
			Layout_Fondo_Pastillas= new LinearLayout(context);		
			android.widget.LinearLayout.LayoutParams lp_Layout_Fondo_Pastillas =new LinearLayout.LayoutParams(LinearLayout.LayoutParams .MATCH_PARENT, LinearLayout. LayoutParams.WRAP_CONTENT);			
			Layout_Fondo_Pastillas.setOrientation(LinearLayout.HORIZONTAL);			
			lp_Layout_Fondo_Pastillas.setMargins(margen_textos, margen_textos, margen_textos, margen_textos);
			Layout_Fondo_Pastillas.setLayoutParams(lp_Layout_Fondo_Pastillas);

			// La imagen de cada elemento a la izquierda
			int alto_ancho_icono=(int)(Utils.getHeightDevice(context)*0.1);	
			CacheImageView ImageView_Principal_Icono=new CacheImageView(context);
			LayoutParams lp_ImageView =new LayoutParams(alto_ancho_icono, alto_ancho_icono);			
			ImageView_Principal_Icono.setLayoutParams(lp_ImageView);	
			Layout_Fondo_Pastillas.addView(ImageView_Principal_Icono);
			
			String headLine="";
			// The text column width is the device width minus twice the photo size (20% of the
			// height) and 4% of the width. Example: 1080 by 1920 gives 1080 - (384 + 43.2) =
			// 652.8, truncated to 652.
			int ancho_texto=(int)((Utils.getWidthDevice(context)-(Utils.getHeightDevice(context)*0.2 + Utils.getWidthDevice(context)*0.04)));			

			// Layout vertical para meter los titulos
			LinearLayout Layout_Fondo_textos= new LinearLayout(context);		
			android.widget.LinearLayout.LayoutParams lp_Layout_Fondo_Textos =new LinearLayout.LayoutParams(ancho_texto, alto_ancho_icono);			
			Layout_Fondo_textos.setOrientation(LinearLayout.VERTICAL);			
			Layout_Fondo_textos.setLayoutParams(lp_Layout_Fondo_Textos);
			Layout_Fondo_Pastillas.addView(Layout_Fondo_textos);	
			
			
			LayoutParams lp_TextView_Titulo_Modulo=new LayoutParams(LayoutParams.WRAP_CONTENT,(alto_ancho_icono/2));	
		
			TextView TextView_Titulo_Item=new TextView(context);
			TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Modulo);
			Layout_Fondo_textos.addView(TextView_Titulo_Item);		
			Funciones_Utilidades.Pon_Atributos_texto(context, "DEFAULT_FONT", TextView_Titulo_Item, 4, Gravity.CENTER_VERTICAL,margen_textos,0,margen_textos,0);	
		
			TextView TextView_Headline_Item=new TextView(context);
			TextView_Headline_Item.setLayoutParams(lp_TextView_Titulo_Modulo);	
			Layout_Fondo_textos.addView(TextView_Headline_Item);
			Funciones_Utilidades.Pon_Atributos_texto(context, "DEFAULT_FONT", TextView_Headline_Item, 4, Gravity.CENTER_VERTICAL,margen_textos,0,margen_textos,0);
			TextView_Titulo_Item.setEllipsize(TextUtils.TruncateAt.END);
			TextView_Headline_Item.setEllipsize(TextUtils.TruncateAt.END);
			TextView_Titulo_Item.setSingleLine();
			TextView_Headline_Item.setSingleLine();
			
			// The last name is appended after a space only when it is non-empty.
			String nombre_attendant=speaker.getFirst_name();
			String lastname = speaker.getLast_name();                            
            
			
            if (Utils.checkStr(lastname))
            	nombre_attendant+=" "+lastname;							
				
					
					TextView_Titulo_Item.setText(nombre_attendant);
					if (Utils.checkStr(headLine))					
						TextView_Headline_Item.setText(headLine);							
					
					
					FragmentMyEventAttendantsCommonLinkedinLists.pintaUserPhotoAttendantList(context, ImageView_Principal_Icono, speaker,alto_ancho_icono);
            

			id_linkedin_to_popup="";
			id_user_to_chat=0;
		

		// Devolvemos nuestro Layout				
		return Layout_Fondo_Pastillas;
	}
	
	

	/**
	 * Speaker row used inside an activity detail: photo, name and position (not company), with
	 * only a bottom margin of margen pixels. role is only logged. The click reaches aSpeaker only
	 * when pulsable is true; otherwise it just logs.
	 */
	public static View ObtenerFilaSpeakerActivity(EventSpeaker speaker,Context context,final int id_event,String role,final boolean pulsable,final JSONArray jsonarr_idsspeakers,final int margen) {
		

		LinearLayout Layout_Fondo_Pastillas=null;

		
		int margen_textos=Utils.getTamanioMargenTemplatePorcent(context);			

		// Creamos el layout donde iran todos los elementos
		Layout_Fondo_Pastillas= new LinearLayout(context);		
		android.widget.LinearLayout.LayoutParams lp_Layout_Fondo_Pastillas =new LinearLayout.LayoutParams(LinearLayout.LayoutParams .MATCH_PARENT, LinearLayout. LayoutParams.WRAP_CONTENT);			
		Layout_Fondo_Pastillas.setOrientation(LinearLayout.HORIZONTAL);			
		lp_Layout_Fondo_Pastillas.setMargins(0, 0, 0, margen);
		Layout_Fondo_Pastillas.setLayoutParams(lp_Layout_Fondo_Pastillas);

		
		
		// La imagen del user a la izquierda
		int alto_ancho_icono=(int)(Utils.getHeightDevice(context)*0.08);	
		CacheImageView ImageView_Principal_Icono=new CacheImageView(context);
		LayoutParams lp_ImageView =new LayoutParams(alto_ancho_icono, alto_ancho_icono);			
		ImageView_Principal_Icono.setLayoutParams(lp_ImageView);	
		Layout_Fondo_Pastillas.addView(ImageView_Principal_Icono);

		// Descargar la imagen del speaker
		pintaUserPhotoSpeaker(context,ImageView_Principal_Icono, speaker,alto_ancho_icono);			
		
		

		// Un layout secundario a la derecha con los textos
		LinearLayout Layout_Fondo_textos= new LinearLayout(context);		
		android.widget.LinearLayout.LayoutParams lp_Layout_Fondo_Textos =new LinearLayout.LayoutParams(LinearLayout.LayoutParams .MATCH_PARENT, alto_ancho_icono);			
		Layout_Fondo_textos.setOrientation(LinearLayout.VERTICAL);			
		Layout_Fondo_textos.setLayoutParams(lp_Layout_Fondo_Textos);
		Layout_Fondo_Pastillas.addView(Layout_Fondo_textos);			

		
		Logger.debugSR1_Full("EVENT_NEW", "EL ROLE DEL SPEAKER ES: "+role, "");
		LayoutParams lp_TextView_Titulo_Modulo=new LayoutParams(LayoutParams.WRAP_CONTENT, (alto_ancho_icono/2));
		
		TextView TextView_Titulo_Item=new TextView(context);
		TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Modulo);
		Layout_Fondo_textos.addView(TextView_Titulo_Item);
		
		TextView TextView_Titulo_desc=new TextView(context);
		TextView_Titulo_desc.setLayoutParams(lp_TextView_Titulo_Modulo);	
		Layout_Fondo_textos.addView(TextView_Titulo_desc);
		
		// Ponerle el texto a la vista
		Funciones_Utilidades.Pon_Atributos_texto_Full(speaker.getName(), context, "ACTIVITY_FORM_NAME_SPEAKER_FONT", TextView_Titulo_Item, 4, Gravity.CENTER_VERTICAL,margen_textos,0,0,0);	
		Funciones_Utilidades.Pon_Atributos_texto_Full(speaker.getPosition(), context, "ACTIVITY_FORM_COMPANY_SPEAKER_FONT", TextView_Titulo_desc, 4, Gravity.CENTER_VERTICAL,margen_textos,0,0,0);	
		
		// Le ponemos el click para hacer la accion de ir al detalle
		final int speakerid=speaker.getId();
		Layout_Fondo_Pastillas.setOnClickListener(new OnClickListener() {			
			public void onClick(View v) {
				Logger.debugSR1_Full("EVENT", "pulsa layout "+pulsable+" "+speakerid, "");
				if (pulsable){					
					aSpeaker(speakerid, id_event,jsonarr_idsspeakers);			
				}
			}
		});
		// Devolvemos nuestro Layout				
		return Layout_Fondo_Pastillas;
	}

	public static void aSpeakersAttendants(){
	}
	
	/**
	 * Creamos un nuevo fragmento de detalle, armando un objetoNavegacion y
	 * lanzamosle
	 **/
	public static void aSpeaker(int id_speaker,int id_event,JSONArray jsonarr_speakers){
		// Opens the speaker detail. ids_speakers is added as the JSON text of the id array only
		// when one is given, so the screen may receive just the event and speaker ids.
		int fragmento=91;
		TreeMap<String,String> parametros_tree = new TreeMap<String, String>();
		parametros_tree.put("idevent", String.valueOf(id_event));		
		parametros_tree.put("idspeaker", String.valueOf(id_speaker));
		if(jsonarr_speakers!=null){
			parametros_tree.put("ids_speakers", jsonarr_speakers.toString());
		}
		Navegacion navegacion=new Navegacion(fragmento, 0 , parametros_tree);			
		Almacen_Navegacion.Aniadir_Elemento(navegacion);	
		
		ManagerInterno.show(fragmento, MenuManager.getMeFragmentManager(), 10, 0,String.valueOf(fragmento));
	}
	

	/**
	 * Opens the activity detail for one calendar entry. The id array is added as JSON text when
	 * given, and viene_de_speaker is set to "1" only when no_pulsa_speaker is true; when it is
	 * false the key is absent rather than "0".
	 */
	public static void aActivity(int event_id,int id_activity_calendar,int id_activity,boolean no_pulsa_speaker,JSONArray jsonarr_ids_activities){
		TreeMap<String,String> parametros_tree = new TreeMap<String, String>();		
		
		parametros_tree.put("idevent", String.valueOf(event_id));	
		parametros_tree.put("idactivitycalendar", String.valueOf(id_activity_calendar));		
		parametros_tree.put("idactivity", String.valueOf(id_activity));
		if(jsonarr_ids_activities!=null)
			parametros_tree.put("ids_calendar_activity", jsonarr_ids_activities.toString());
		if (no_pulsa_speaker)
			parametros_tree.put("viene_de_speaker", String.valueOf(1));

		
		int fragmento=93;

		Navegacion navegacion=new Navegacion(fragmento, 0 , parametros_tree);			
		Almacen_Navegacion.Aniadir_Elemento(navegacion);	
		
		ManagerInterno.show(fragmento, MenuManager.getMeFragmentManager(), 10, 0,String.valueOf(fragmento));		
	}
	
	/**
	 * Starts a one-to-one chat with uid, and does nothing at all while
	 * Clase_Configuracion.chatCongresosCapado is true. A chat already found by
	 * FuncionesMeetme.compruebaChatCreado is opened at once; otherwise a create request is sent
	 * when there is a connection, and a NO_CONNECTION toast is shown when there is not.
	 */
	public static void aAttendant(int uid,Context context,NetworkInterface net,int id_event){
		
		if(!Clase_Configuracion.chatCongresosCapado){
		jsonarray_users_chat=new JSONArray();
		jsonarray_users_chat.put(uid);
		String id_estaba_creado=null;
		
		// compruebaChatCreado receives a separate array parsed from the text of the shared one, so
		// the static list itself is not passed out.
		JSONArray jsonarr_uids_aux = null;
		try {
			jsonarr_uids_aux = new JSONArray(jsonarray_users_chat.toString());
		} catch (JSONException e4) {
			e4.printStackTrace();
		}
		int myuiduser=getUidUser(context);		
		id_estaba_creado=FuncionesMeetme.compruebaChatCreado(jsonarr_uids_aux,context,String.valueOf(myuiduser));
		
		if(id_estaba_creado!=null){			
			Open_Chat(id_estaba_creado,context);//si el chat existia lo abrimos
		}
		else{//sino existia hay que crearlo
			if(!Funciones_aux.NoHayConexion(MenuManager.getMe())){
				llamadaCreateChatUser(net,id_event);			
			}else{
				FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(),Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));						
			}
		}
		}
	}
	
	
	/**
	 * Opens the chat screen with the shared participant array as JSON text, the chat id and the
	 * current user's UID.
	 */
	public static void Open_Chat(String id_chat,Context context){

		TreeMap<String,String> parametros_treex = new TreeMap<String, String>();
		parametros_treex.put("users", jsonarray_users_chat.toString());
		parametros_treex.put("id_chat", id_chat);
		parametros_treex.put("myuiduser", String.valueOf(getUidUser(context)));		

		int fragmento=80;

		Navegacion navegacionx=new Navegacion(fragmento, 0 , parametros_treex);			
		Almacen_Navegacion.Aniadir_Elemento(navegacionx);	
		ManagerInterno.show(fragmento, MenuManager.getMeFragmentManager(), 10, 0,String.valueOf(fragmento));		
	}
	
	/**
	 * Sends the create-chat request on a new thread so the network call does not run on the
	 * caller's thread. Connectivity is checked again inside the thread, right before the request,
	 * and the current contents of the shared participant array are sent.
	 */
	public static void llamadaCreateChatUser(final NetworkInterface net,final int id_congreso){
				
		Thread loginThread = new Thread()
		{
			@Override
			public void run() {
			if(!Funciones_aux.NoHayConexion(MenuManager.getMe())){
				
				// A new WebServices instance bound to the main activity and net is created for
				// each request.
				WebServices webservice=new WebServices(MenuManager.getMe(), net,1);
				webservice.createMeetmeEventChat(jsonarray_users_chat.toString(),11,id_congreso);
			}
			else{
				FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(),Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));						
			}
			}
		};
		loginThread.start();
	}
	
	
	/**
	 * Opens the sponsor detail with the event and sponsor ids.
	 */
	public static void aSponsor(int idsponsor,int id_event){
		TreeMap<String,String> parametros_tree = new TreeMap<String, String>();
		parametros_tree.put("idevent", String.valueOf(id_event));		
		parametros_tree.put("idsponsor", String.valueOf(idsponsor));

		
		int fragmento=94;

		Navegacion navegacion=new Navegacion(fragmento, 0 , parametros_tree);			
		Almacen_Navegacion.Aniadir_Elemento(navegacion);	
		
		ManagerInterno.show(fragmento, MenuManager.getMeFragmentManager(), 10, 0,String.valueOf(fragmento));		
	}
	
	
	/**
	 * Funcion que obtiene todas las actividades calendar, ordenadas por inicio
	 * @param contexto
	 * @param arr_actividades
	 * @return
	 */
	public static ArrayList<EventActivityCalendar> getEventCalendarItemsTodos(Context contexto,ArrayList<EventActivity> arr_actividades){
			
		// Flattens the calendar entries of every activity into one list sorted by start timestamp
		// ascending. A null calendar list is skipped, and an exception from one activity is
		// printed and skips that activity's entries not yet added. Collections.sort is stable, so
		// entries with equal starts keep the activity order. A null input list throws.
		ArrayList<EventActivityCalendar> ArrayListCalendarActivities=new ArrayList<EventActivityCalendar>();
		ArrayList<EventActivityCalendar> ArrayListCalendarActivities_iteracion=new ArrayList<EventActivityCalendar>();
		
		
		for(int i=0;i<arr_actividades.size();i++){
			EventActivity ev_act=arr_actividades.get(i);			
			ArrayListCalendarActivities_iteracion=new ArrayList<EventActivityCalendar>();
			

			try {
				ArrayListCalendarActivities_iteracion=ev_act.getEventCalendarActivity();				
				if (ArrayListCalendarActivities_iteracion!=null){
					
					for (int j = 0; j < ArrayListCalendarActivities_iteracion.size(); j++) {
						
						ArrayListCalendarActivities.add(ArrayListCalendarActivities_iteracion.get(j));					
					}					
				}								
			} catch (Exception e) {					
				e.printStackTrace();
			}					
		}
		
		if(ArrayListCalendarActivities!=null && ArrayListCalendarActivities.size()>0){
			// The comparator uses < and > rather than subtracting, so it cannot overflow the way a
			// subtraction of timestamps could.
			Collections.sort(ArrayListCalendarActivities, new Comparator<EventActivityCalendar>() {
				@Override
				public int compare(EventActivityCalendar obj1, EventActivityCalendar obj2){
					return obj1.getts_starts() < obj2.getts_starts() ? -1
							: obj1.getts_starts() > obj2.getts_starts() ? 1 : 0;
				}
			});							
		}
		
		return ArrayListCalendarActivities;
	}
	
	
	
	/**
	 * Funcion que obtiene los dias de las actividades
	 * @param contexto
	 * @param arr_actividades
	 * @return
	 */
	public static ArrayList<String> getEventActivityDay(Context contexto,ArrayList<EventActivityCalendar> arr_actividades){
		// Returns the distinct date strings in first-seen order; given the list from
		// getEventCalendarItemsTodos, that is start order. Duplicates are detected with equals,
		// and each check scans the result built so far.
		ArrayList<String> ArrayListstr=new ArrayList<String>();
		
		for(int i=0;i<arr_actividades.size();i++){			
			EventActivityCalendar evact=arr_actividades.get(i);
			String date_str=evact.getdate();
			
			if(!ArrayListstr.contains(date_str))
				ArrayListstr.add(date_str);		
		}				
		return ArrayListstr;
	}
	/**
	 * Funcion que filtra las actividades atraves de un dia
	 * @param contexto
	 * @param arr_actividades
	 * @param date_str_orig
	 * @return
	 */
	public static ArrayList<EventActivityCalendar> getEventActivitiesFiltersByDay(Context contexto,ArrayList<EventActivityCalendar> arr_actividades,String date_str_orig){
		// Keeps the entries whose date equals date_str_orig exactly, in input order. An entry with
		// a null date throws NullPointerException.
		ArrayList<EventActivityCalendar> ArrayListact=new ArrayList<EventActivityCalendar>();
		
		for(int i=0;i<arr_actividades.size();i++){			
			EventActivityCalendar evact=arr_actividades.get(i);
			
			String date_str=evact.getdate();
			
			if(date_str.equals(date_str_orig))
				ArrayListact.add(evact);					
		}				
		return ArrayListact;
	}
	
	/**
	 * Funcion que obtiene una actividad de entre las actividades por su id
	 * @param contexto
	 * @param arr_actividades
	 * @param id_activity
	 * @return
	 */
	public static EventActivity getEventActivityById(Context contexto,ArrayList<EventActivity> arr_actividades,int id_activity){
		// Linear search returning the first activity with a matching id, or null when none
		// matches; callers must handle null.
		EventActivity activity;
		Logger.debugSR1_Full("EVENT", "EL ID DE LA ACTIVIDAD A BUSCAR ES: "+id_activity, "");
		for(int i=0;i<arr_actividades.size();i++){						
			activity=arr_actividades.get(i);
			int id=activity.getid();
			
			if(id_activity==id){
				Logger.debugSR1_Full("EVENT", "ENCONTRADO EL NOMBRE ES: "+activity.getname(), "");
				return activity;
			}
		}				
		return null;
	}
	
/**
 * Funcion que obtiene una actividad calendar de entre las actividades calendar por su id
 * @param contexto
 * @param arr_actividades
 * @param id_activity
 * @return
 */
public static EventActivityCalendar getEventActivityCalendarById(Context contexto,ArrayList<EventActivityCalendar> arr_actividades,int id_activity){
	// Same linear search over calendar entries, matching their own id rather than their activity
	// id; first match or null.
	EventActivityCalendar calendar;
	for(int i=0;i<arr_actividades.size();i++){						
		calendar=arr_actividades.get(i);
		int id=calendar.getid();
		
		if(id_activity==id){
			return calendar;
		}
	}				
	return null;
}
	
	public static EventSpeaker getEventSpeakerById(Context contexto,ArrayList<EventSpeaker> arr_speakers,int id_speaker){
		// First speaker with a matching id, or null.
		EventSpeaker speaker;
		
		for(int i=0;i<arr_speakers.size();i++){						
			speaker=arr_speakers.get(i);
			int id=speaker.getId();
			
			if(id_speaker==id){
				return speaker;
			}
		}				
		return null;
	}
	
	
	public static EventCompany getEventCompanyById(Context contexto,ArrayList<EventCompany> arr_companies,int idcompany){
		// First company with a matching id, or null.
		EventCompany company;
		
		for(int i=0;i<arr_companies.size();i++){						
			company=arr_companies.get(i);
			int id=company.getId();
			
			if(idcompany==id){
				return company;
			}
		}				
		return null;
	}
	
	
	
	
	/**
	 * Funcion que obtiene las actividades de un speaker
	 * @param contexto
	 * @param arr_actividades
	 * @param idspeaker
	 * @return
	 */
	public static ArrayList<EventActivity> getEventActivitiesBySpeaker(Context contexto,ArrayList<EventActivity> arr_actividades,int idspeaker){
		// Collects the activities whose speakers list names idspeaker. Each speaker entry is a
		// JSON object string whose "id" field is parsed as an int; an entry that is not valid JSON
		// is printed and skipped, while a non-numeric id throws NumberFormatException out of this
		// method. The inner loop stops at the first match, so each activity is added once.
		EventActivity evact;
		
		ArrayList<EventActivity> arr_activ=new ArrayList<EventActivity>();
		
		for(int i=0;i<arr_actividades.size();i++){						
			evact=arr_actividades.get(i);
			ArrayList<String> arr_speakers_act=evact.getSpeakers();
			
			for (int j = 0; j < arr_speakers_act.size(); j++) {
				int id_speaker;
				
				try {
					id_speaker=Integer.parseInt(new JSONObject(arr_speakers_act.get(j)).getString("id"));
					
					if(id_speaker==idspeaker){
						if(!arr_activ.contains(id_speaker)){
							arr_activ.add(evact);
						}
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		}				
		return arr_activ;
	}
	
	

	
	/**
	 * Shares texto as plain text through the system chooser, but only when online; offline it
	 * shows a NO_CONNECTION toast titled with the establishment name instead. The context must be
	 * able to start activities.
	 */
	public static void shareEvent(Context context,String texto){
		if(!Funciones_aux.NoHayConexion(context)){

			Logger.debugSR1_Full("EVENT", "ACCION_SHARE", "");
			
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(Intent.EXTRA_TEXT,texto);
			context.startActivity(Intent.createChooser(sharingIntent, "Share using"));
			
		}else{
			FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(),MenuManager.getEstblecimiento().getname(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));						
		}
	}
	

/**
 * Packs the activity's display fields into a JSON object and toggles its schedule entry through
 * pulsaActividadFavoritos with from_congress true; this JSON text is what gets stored when the
 * entry is added. Any exception is swallowed, so nothing is reported to the caller.
 */
public static void pulsaActividadEventDatos(CacheImageView ImageView_Icono_Start,Context context,String Hora,String Name,String Info,String Fecha,String Modulo,String Item,String Category,int ancho_icono,int tamano_ico,TextView textview){
						
				
		JSONObject objecto=new JSONObject();
		try{
			objecto.put("Hora", Hora);
			objecto.put("Name", Name);
			objecto.put("Info", Info);
			objecto.put("Fecha", Fecha);
			objecto.put("Modulo", Modulo);
			objecto.put("Item", Item);
			objecto.put("Category", Category);
			pulsaActividadFavoritos(ImageView_Icono_Start,context,Item,Fecha,Hora,objecto.toString(),ancho_icono,tamano_ico,textview, true);
			
		}
		catch(Exception e){}	
	}


/**
 * Toggles one activity in the personal schedule. The key is item, date and hour joined with
 * underscores, e.g. item 42, date D and hour H give "42_D_H", so the same activity at another time
 * is a separate entry. An existing key is removed and the icon and label switch to the add state
 * (label BOOKMARK); otherwise objeto is stored and they switch to the remove state (label
 * UNBOOKMARK). Both paths refresh schedule updates and show a two-second toast.
 */
public static void pulsaActividadFavoritos(CacheImageView ImageView_Icono_Start,Context context,String item,String Fecha,String Hora,String objeto,int ancho_icono,int tamano_ico,TextView textview,boolean from_congress){
	
	// from_congress selects the congress-activity font for the label instead of the activity-form
	// font.
	String fuente_texto="ACTIVITY_FORM_ICON_TEXT_FONT";
	if (from_congress)
		fuente_texto = "TEXT_UNDER_ICON_BUTTON_ADDITIONAL_INFO_CONGRESS_ACTIVITY_FONT";
	
	if(FuncionesActividadesEvents.checkItemAddFavorite(item+"_"+Fecha+"_"+Hora,context)){//si existe hay que QUITARLO
		Funciones_Utilidades.Obtener_Image_Template_Plus(context, ImageView_Icono_Start, 8,"ACTIVITY_FORM_ICON_NOT_SELECTED_ADD_MY_SCHEDULE_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context),ancho_icono,tamano_ico, 0,1,3,false);
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context,"BOOKMARK"), context, fuente_texto, textview, 4, Gravity.CENTER,0,0,0,0);
		FuncionesActividadesEvents.DeleteItemFavorite(item+"_"+Fecha+"_"+Hora,context);
		UtilsSchedule.refreshScheduleUpdates(context);
		FuncionesUtils.createToast2secs(MenuManager.getMe(), MenuManager.getMeFragmentManager(),Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "REMOVED_FROM_SCHEDULE"));
	}else{
		Funciones_Utilidades.Obtener_Image_Template_Plus(context, ImageView_Icono_Start, 8,"ACTIVITY_FORM_ICON_SELECTED_ADD_MY_SCHEDULE_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context),ancho_icono, tamano_ico, 0,1,3,false);
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context,"UNBOOKMARK"), context, fuente_texto, textview, 4, Gravity.CENTER,0,0,0,0);
		FuncionesActividadesEvents.AddItemFavorite(item+"_"+Fecha+"_"+Hora,objeto, context);
		FuncionesUtils.createToast2secs(MenuManager.getMe(), MenuManager.getMeFragmentManager(),Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ADDED_TO_SCHEDULE"));
		UtilsSchedule.refreshScheduleUpdates(context);
	}
}

	/**
	 * Funcion que quita del array al asistente con el uid actual
	 * @param contexto
	 * @param arr_attendants
	 * @param myUid
	 * @return
	 */
	public static ArrayList<EventAttendant> getEventAttendantsFilterMyUid(Context contexto,ArrayList<EventAttendant> arr_attendants,int myUid){
		// Removes only the first attendant whose user id equals myUid and returns the same list
		// object, changed in place; the loop breaks right after the removal, so indices never
		// shift mid-iteration. A list without that uid comes back unchanged.
		EventAttendant evact;		
		
		for(int i=0;i<arr_attendants.size();i++){
			evact=arr_attendants.get(i);
			int id=evact.getUserId();
			
			Logger.debugSR1_Full("EVENT", "uids "+myUid+" "+id, "");
			if(myUid==id){				
				arr_attendants.remove(i);
				break;
			}
		}				
		return arr_attendants;
	}
	
	
	/**
	 * PopUp de nuevos chats
	 **/
	public static void showPopupAlertEvents(final Context context,final int tipo){

		// Shows the new-chats alert from the main activity's UI thread, with two buttons keyed "1"
		// and "2" (VIEW and NO) and the name from Utils.getNameComplex() as header. The try only
		// covers posting the Runnable; an exception thrown inside it is not caught here.
		try{
			MenuManager.getMe().runOnUiThread(new Runnable() {
			    public void run() {
					AlertSR1 dialog = new AlertSR1();						
					
					TreeMap<String,String> parametros_tree = new TreeMap<String, String>();
					parametros_tree.put("1",Funciones_Utilidades.Obtener_String_Key(context, "VIEW"));
					parametros_tree.put("2",Funciones_Utilidades.Obtener_String_Key(context, "NO"));					
					
					String header="";
					String textos="";		
					header=Utils.getNameComplex();
					textos=Funciones_Utilidades.Obtener_String_Key(context,"NEW_CHATS");
					dialog.init(context,ManagerInterno.TIPO_POUP_NEW_CHAT_ATTENDANT,header, textos,0,0,parametros_tree);						
					dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");			
			    }
			});
		} catch (Exception e){			
			e.printStackTrace();
		}
	}
	

	
	
	/**
	 * Funcion que te devuelve el id del primer evento de la lista
	 * @param context
	 * @return
	 */
	public static int getFirstEventInList(Context context){
		// Returns the id of the first event in the user's synced list, in the order getMyEvents
		// returns, or 0 when that list is null or empty.
		int idevent=0;
		ArrayList<Event> events=FuncionesUserSync.getMyEvents(context,MenuManager.user_sync_data);
		if(events!=null && events.size()>0){
			idevent=events.get(0).getid();			
		}		
		else 
			idevent=0;
		
		return idevent;
	}	
	
	
	
	/**
	 * Funcion que obtiene el nombre de lugar
	 * @param event
	 * @param context
	 * @return
	 */
	public static String getNamePlace(EventActivity event,Context context){
		
		// Returns the title of the place item linked to the activity, or an empty string. For a
		// place id other than -1 and 0 the module comes from the activity or, when that is -1 or
		// 0, is looked up from the item; the title is used only if the item exists and its
		// coordinates are neither both -1 nor both 0. Example: latitude -1 with longitude 3 still
		// counts as located. Without a place id the result is always empty.
		String titulomapa="";

		if(!(event.getplace()==-1) && !(event.getplace()==0)){
			
			try {
				int modulo=event.getModuloPlace();	
				if(modulo==-1 || modulo==0){
					modulo=Funciones_Utilidades.Obtener_ModuloFromItem(context, event.getplace());
				}
				Modulo_Generico modulogenerico=Funciones_Utilidades.Obtener_Item_Modulo_Reducido_Congreso(modulo, event.getplace(), context, "", "");
				if(modulogenerico!=null){
					if(!(modulogenerico.getlatitud()==-1 && modulogenerico.getlongitud()==-1) && !(modulogenerico.getlatitud()==0 && modulogenerico.getlongitud()==0)){
						
						titulomapa=modulogenerico.gettitulo();						
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}					
			

		}else{
			if((event.getlongitude()==-1 && event.getlatitude()==-1) || (event.getlongitude()==0 && event.getlatitude()==0)){				
				titulomapa="";
			}					
		}
		return titulomapa;
		
}
	
	
	
	/**
	 * Funcion que obtiene un layout, indicandole icono+texto, su texto, y el tipo en tamaño 
	 * @param contexto
	 * @param tamanio_width Ancho del layout
	 * @param tamanio_icon_height_width
	 * @param tamanio_height
	 * @param texto Texto
	 * @param key_imagen Key del icono
	 * @param key_font Key de la fuente
	 * @return
	 */
	public static View getIconLayout(Context contexto,int tamanio_width,int tamanio_icon_height_width,int tamanio_height,String texto,int margin_left,int margin_top,int margin_right, int margin_bottom,String key_imagen,String key_font){
		
		// Builds a vertical tile with a square icon over a text label, both centered; the label is
		// as wide as the tile and fills the height left below the icon. Callers rely on the child
		// order: index 0 is the CacheImageView and index 1 the TextView.
		LinearLayout LayoutContainer_Icon=new LinearLayout(contexto);
		
		android.widget.LinearLayout.LayoutParams lp_LayoutContainer_Icon =new LinearLayout.LayoutParams(tamanio_width, tamanio_height);
		lp_LayoutContainer_Icon.setMargins(margin_left,margin_top,margin_right, margin_bottom);
		LayoutContainer_Icon.setLayoutParams(lp_LayoutContainer_Icon);
		LayoutContainer_Icon.setOrientation(LinearLayout.VERTICAL);
		LayoutContainer_Icon.setGravity(Gravity.CENTER);		

		
		CacheImageView ico_fav=new CacheImageView(contexto);
		android.widget.LinearLayout.LayoutParams lp_icos =new LinearLayout.LayoutParams(tamanio_icon_height_width, tamanio_icon_height_width);
		ico_fav.setLayoutParams(lp_icos);
		LayoutContainer_Icon.addView(ico_fav);
		Funciones_Utilidades.Obtener_Image_Template_Plus(contexto, ico_fav, 8, key_imagen,Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,contexto), tamanio_icon_height_width, tamanio_icon_height_width, 0,1,3);

				
		TextView TextView_Titulo_Item=new TextView(contexto);
		android.widget.LinearLayout.LayoutParams lp_TextView_Titulo_Modulo =new LinearLayout.LayoutParams(tamanio_width, LinearLayout.LayoutParams.MATCH_PARENT);		
		TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Modulo);		
		LayoutContainer_Icon.addView(TextView_Titulo_Item);

	
		Funciones_Utilidades.Pon_Atributos_texto_Full(texto, contexto, key_font, TextView_Titulo_Item, 4, Gravity.CENTER,0,0,0,0);
		
		
		return LayoutContainer_Icon;			
		
	}	
	


	/**
	 * Funcion que pinta la fila de iconos de la actividad: favorito, fichero, encuestas y preguntas
	 * @return
	 */
	public static View getViewLayoutIconsInfoEvent(final Context contexto,final int event_id,final EventActivity eventactivity,final EventActivityCalendar eventactivitycalendar,int margen_bottom,final int id_complex_actual,final NetworkInterface net){
		

		// Builds the centered row of action tiles under an activity: a bookmark tile always, a
		// file tile when the PDF attachment id is not -1, a surveys tile when there is at least
		// one survey, and an ask-question tile when the activity has speakers and user questions
		// are enabled. The whole build sits in one try, so an exception stops adding tiles and
		// returns the row built so far.
		LinearLayout LayoutContainer=new LinearLayout(contexto);
		try{
		
		android.widget.LinearLayout.LayoutParams lp_LayoutContainer =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp_LayoutContainer.setMargins(0, margen_bottom/2, 0, margen_bottom);
		LayoutContainer.setLayoutParams(lp_LayoutContainer);
		LayoutContainer.setOrientation(LinearLayout.HORIZONTAL);
		LayoutContainer.setGravity(Gravity.CENTER);
		
		// Tile sizes are fractions of the device width; for 1080 pixels the icon is 162, each tile
		// 226 by 324 and the lateral gap 5.
		int tamano_ico=(int)(Utils.getWidthDevice(contexto)*0.15);
		int tamanio_width=(int)(Utils.getWidthDevice(contexto)*0.21);
		int tamanio_height=(int)(Utils.getWidthDevice(contexto)*0.3);
		int margen_lateral=(int)(Utils.getWidthDevice(contexto)*0.005);
		
		String texto="";
		// item, Fecha and Hora form the same schedule key that pulsaActividadFavoritos uses, so
		// the initial icon and label match what is stored.
		final String item=eventactivity.getid()+"";
		final String Fecha=eventactivitycalendar.getdate();		
		final String Hora=eventactivitycalendar.getstarts();	
		
		View View_Favorite;
		
		if(FuncionesActividadesEvents.checkItemAddFavorite(item+"_"+Fecha+"_"+Hora,contexto)){//si existe hay que QUITARLO
			texto=Funciones_Utilidades.Obtener_String_Key(contexto, "UNBOOKMARK");
			View_Favorite=getIconLayout(contexto,tamanio_width,tamano_ico,tamanio_height,texto,0,0,margen_lateral, 0,"ACTIVITY_FORM_ICON_SELECTED_ADD_MY_SCHEDULE_IMAGE","TEXT_UNDER_ICON_BUTTON_ADDITIONAL_INFO_CONGRESS_ACTIVITY_FONT");		
		}else{
			texto=Funciones_Utilidades.Obtener_String_Key(contexto, "BOOKMARK");
			View_Favorite=getIconLayout(contexto,tamanio_width,tamano_ico,tamanio_height,texto,0,0,margen_lateral, 0,"ACTIVITY_FORM_ICON_NOT_SELECTED_ADD_MY_SCHEDULE_IMAGE","TEXT_UNDER_ICON_BUTTON_ADDITIONAL_INFO_CONGRESS_ACTIVITY_FONT");		
		}		
				
		LayoutContainer.addView(View_Favorite);		
		
		// The click rebuilds the activity's info JSON, falling back to an empty object if a put
		// fails, and passes the tile's children by index (icon 0, label 1) so the toggle can
		// repaint them.
		View_Favorite.setOnClickListener(new OnClickListener() {
			public void onClick(View btn) {
				try{
					JSONObject jsoninfo;
					try {
						jsoninfo = new JSONObject();
						jsoninfo.put("name", eventactivity.getname());
						jsoninfo.put("desc", eventactivity.getdescription());
						jsoninfo.put("idevent", event_id);
						jsoninfo.put("idactivity", eventactivity.getid());
						jsoninfo.put("idactivitycalendar", eventactivitycalendar.getid());
					} catch (JSONException e) {
						jsoninfo = new JSONObject();
						e.printStackTrace();
					}		
					String Info=jsoninfo.toString();
					pulsaActividadEventDatos((CacheImageView)((LinearLayout)btn).getChildAt(0),contexto,Hora,eventactivity.getname(),Info,Fecha,String.valueOf(12),item,"-1",tamano_ico,tamano_ico,(TextView)((LinearLayout)btn).getChildAt(1));					
				}
				catch(Exception e){}	
			}
		});				
			Logger.debugSR1_Basic("pdf", "tiene pdf "+eventactivity.getpdfAttachment());
				
			// The file tile and its click are added only when the attachment id is not -1.
			if (eventactivity!=null && eventactivity.getpdfAttachment()!=-1){
				texto=Funciones_Utilidades.Obtener_String_Key(contexto, "FILE");		
				View View_File=getIconLayout(contexto,tamanio_width,tamano_ico,tamanio_height,texto,margen_lateral,0,0, 0,"ICON_BUTTON_FILE_ADDITIONAL_INFO_IMAGE","TEXT_UNDER_ICON_BUTTON_ADDITIONAL_INFO_CONGRESS_ACTIVITY_FONT");
				LayoutContainer.addView(View_File);		

				View_File.setOnClickListener(new OnClickListener() {
					public void onClick(View btn) {
						try{
							// The PDF URL joins the configured base URL, the images path, the
							// attachment id, the original-size code and the app API key as a query
							// parameter; the PDF screen is named after the attachment id.
							String urlString = Clase_Configuracion.get_URL_SMART_PLACES()+"/v1/images/get/"+eventactivity.getpdfAttachment()+"/"+Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,contexto)+"?apikey="+Funciones.getApiKey(contexto);
							aFragmentPDF(urlString,String.valueOf(eventactivity.getpdfAttachment()));
						}
						catch(Exception e){}	
					}
				});	
			}
			
			ArrayList<EventSurvey> surveys=eventactivity.getSurveys();
			if (surveys!=null && surveys.size()>0){

				
				
				texto=Funciones_Utilidades.Obtener_String_Key(contexto, "SURVEYS");		
				
				View View_Survey=getIconLayout(contexto,tamanio_width,tamano_ico,tamanio_height,texto,margen_lateral,0,0, 0,"ICON_BUTTON_SURVEYS_ADDITIONAL_INFO_IMAGE","TEXT_UNDER_ICON_BUTTON_ADDITIONAL_INFO_CONGRESS_ACTIVITY_FONT");
				LayoutContainer.addView(View_Survey);

					View_Survey.setOnClickListener(new OnClickListener() {
							public void onClick(View v1) {
								Logger.debugSR1_Basic("SPEAKER", "PULSABLE "+FragmentMyEventActividad.survey_pulsable);
								
								// Survey and ask taps are accepted only while both
								// FragmentMyEventActividad flags are true. An accepted tap clears
								// both, records the button in ultima_pulsada (1 for surveys, 2 for
								// questions), shows the loading alert and refreshes the user sync,
								// so further taps on either button are ignored until the flags are
								// set true again.
								if (FragmentMyEventActividad.survey_pulsable && FragmentMyEventActividad.ask_pulsable){
									// An offline tap only shows a toast and leaves both flags
									// untouched, so the user can tap again later.
									if (Funciones_aux.NoHayConexion(contexto)){
										FuncionesUtils.createToast(contexto, MenuManager.getMeFragmentManager(),Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));									
									}else{
										FragmentMyEventActividad.survey_pulsable=false;
										FragmentMyEventActividad.ask_pulsable = false;
										FragmentMyEventActividad.ultima_pulsada = 1;
										AlertWaiting.showAlertLoading("LOADING", true);
										refrescoUser(id_complex_actual, net);
									}
								}
						}
					});
				
				
			}
			
			ArrayList<String> speakers_arr=eventactivity.getSpeakers();
			boolean spekers_enabled=eventactivity.getUserQuestionsEnabled();
			if (speakers_arr!=null && speakers_arr.size()>0 && spekers_enabled){
									
				
				
				texto=Funciones_Utilidades.Obtener_String_Key(contexto, "ASK_QUESTION");
				
				View View_Ask=getIconLayout(contexto,tamanio_width,tamano_ico,tamanio_height,texto,margen_lateral,0,0, 0,"ICON_BUTTON_ASK_QUESTION_ADDITIONAL_INFO_IMAGE","TEXT_UNDER_ICON_BUTTON_ADDITIONAL_INFO_CONGRESS_ACTIVITY_FONT");
				LayoutContainer.addView(View_Ask);
				
					View_Ask.setOnClickListener(new OnClickListener() {
							public void onClick(View v1) {
								Logger.debugSR1_Basic("SURVEY", "FragmentMyEventActividad.ask_pulsable "+FragmentMyEventActividad.ask_pulsable);
								
								if (FragmentMyEventActividad.ask_pulsable && FragmentMyEventActividad.survey_pulsable){
									
									if (!spekers_enabled){
										FuncionesUtils.createToast(contexto, MenuManager.getMeFragmentManager(),Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "EVENT_ASK_SPEAKER_NOT_AVAILABLE"));	
									}else if (Funciones_aux.NoHayConexion(contexto)){
										FuncionesUtils.createToast(contexto, MenuManager.getMeFragmentManager(),Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));									
									}else{
										FragmentMyEventActividad.survey_pulsable=false;
										FragmentMyEventActividad.ask_pulsable = false;
										// Same sequence as the survey tile, with ultima_pulsada
										// set to 2 to mark the ask-question button.
										FragmentMyEventActividad.ultima_pulsada = 2;
										AlertWaiting.showAlertLoading("LOADING", true);
										refrescoUser(id_complex_actual, net);
									}
								}
							}
						});
				
				
			}
			
		}catch(Exception e){
			e.printStackTrace();
			Logger.debugSR1_Basic("pdf","error en fav de eventos");
		}
		return LayoutContainer;
	}	
	

	/**
	 * Refrescamos nuestro usuario
	 * 
	 * @param id_complex_actual
	 * @param net
	 */
	public static void refrescoUser(int id_complex_actual, NetworkInterface net) {
		// Requests a user sync through the main activity, sending the stored last-update value as
		// a string; net, the complex id, the user info and the false flag are forwarded unchanged
		// to llamadaGetUserSync.
		long lastupdateusersync = FuncionesUserSync.getLastUpdate(MenuManager.user_sync_data,MenuManager.getMe());
		Logger.debugSR1_Full("EVENT", "lastupdate para llamar a userdata :"+ lastupdateusersync, "");
		UtilsLoginAndUpdate.llamadaGetUserSync(MenuManager.getMe(), net, id_complex_actual, MenuManager.user_info, String.valueOf(lastupdateusersync), false);
	}
	
	
	
	/**
	 * Opens the ask-speaker screen for "askspeaker" or the activity survey screen for
	 * "activitysurvey"; any other tipo does nothing, and a null tipo throws.
	 */
	public static void openDetail(String tipo,int eventactivityid,int eventid){
		Logger.debugSR1_Basic("EVENT", "openDetail");
		TreeMap<String,String> parametros_tree = new TreeMap<String, String>();

		parametros_tree.put("idactivity", String.valueOf(eventactivityid));
		parametros_tree.put("idevent", String.valueOf(eventid));
		
		int fragmento=0;
		if (tipo.equals("askspeaker")) fragmento=114;
		else if (tipo.equals("activitysurvey")) fragmento=115;
		
		if (fragmento!=0){
			Navegacion navegacion=new Navegacion(fragmento, 0 , parametros_tree);			
			Almacen_Navegacion.Aniadir_Elemento(navegacion);	
			ManagerInterno.show(fragmento, MenuManager.getMeFragmentManager(), 10, 0,String.valueOf(fragmento));
		}
	}
	
	
	/**
	 * Opens the PDF viewer screen with the file URL and the name to show for it.
	 */
	public static void aFragmentPDF(String url,String name_file){
		int fragmento=108;
		TreeMap<String, String> parametros_tree = new TreeMap<String, String>();		
		parametros_tree.put("url",url);	
		parametros_tree.put("name_file",name_file);	
		Navegacion navegacion=new Navegacion(fragmento, 0 , parametros_tree);			
		Almacen_Navegacion.Aniadir_Elemento(navegacion);	
		ManagerInterno.show(fragmento, MenuManager.getMeFragmentManager(), 10, 0,String.valueOf(fragmento));
	
		
	}
	

	/**
	 * Funcion para separar las diferentes partes de actividades
	 * @param alto_line Altura de la linea
	 * @param key_Line Key de la imagen de la linea
	 * @return
	 */
	public static View getViewLayoutSeparationLine(Context contexto,int alto_line,String key_Line){		
		
		// Builds a full-width strip alto_line pixels high whose background is the template image
		// for key_Line. It returns null only if creating the layout itself throws; later failures
		// are swallowed and the strip comes back without its image.
		LinearLayout LayoutContainer_Line=null;
		
		try{		
		LayoutContainer_Line=new LinearLayout(contexto);
		android.widget.LinearLayout.LayoutParams lp_LayoutContainer_Line =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, alto_line);
		LayoutContainer_Line.setLayoutParams(lp_LayoutContainer_Line);
		LayoutContainer_Line.setOrientation(LinearLayout.HORIZONTAL);
		LayoutContainer_Line.setGravity(Gravity.CENTER);
		
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), LayoutContainer_Line, 2, key_Line, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,MenuManager.getMe()), Utils.getWidthDevice(contexto), alto_line, 3,0);
		
		}catch(Exception e){}
		
		return LayoutContainer_Line;
	}	

	

	/**
	 * Funcion que crea un boton con fondo y texto que cambian al pulsarlo
	 * @param texto Texto del boton
	 * @return
	 */
	public static View getViewLayoutButton(final Context contexto,int alto_Button,int ancho_Button,int Alig,final String key_Background,final String key_Background_Foco,final String key_Font,final String key_Font_Focus,final String texto){
		
		// Builds a fixed-size button with a template background and centered text that switch to
		// the focus background and font while pressed. The empty click listener makes the layout
		// clickable, so it keeps receiving the touch stream after ACTION_DOWN even though the
		// touch listener returns false; a caller can replace it with a real listener.
		final LinearLayout LayoutContainer_Line=new LinearLayout(contexto);
		
		try{

			android.widget.LinearLayout.LayoutParams lp_LayoutContainer_Line =new LinearLayout.LayoutParams(ancho_Button, alto_Button);
			LayoutContainer_Line.setLayoutParams(lp_LayoutContainer_Line);
			LayoutContainer_Line.setOrientation(LinearLayout.HORIZONTAL);
			LayoutContainer_Line.setGravity(Alig);
	
			Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), LayoutContainer_Line, 2, key_Background, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,MenuManager.getMe()), ancho_Button, alto_Button, 3,0);
	
			
			final TextView TextView_Button=new TextView(contexto);
			android.widget.LinearLayout.LayoutParams lp_TextView_Button =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			TextView_Button.setLayoutParams(lp_TextView_Button);		
			LayoutContainer_Line.addView(TextView_Button);
			
			Funciones_Utilidades.Pon_Atributos_texto_Full(texto, contexto, key_Font, TextView_Button, 4, Gravity.CENTER,0,0,0,0);
	

			LayoutContainer_Line.setOnClickListener(new OnClickListener() {
						
				public void onClick(View v1) {
				}									
			});
					
			LayoutContainer_Line.setOnTouchListener(new OnTouchListener() {
				
				public boolean onTouch(View view, MotionEvent motionEvent) {
					
					// ACTION_DOWN shows the focus look; ACTION_UP and ACTION_CANCEL restore the
					// normal look, so a cancelled press does not leave the button highlighted.
					// Returning false lets normal click handling run.
					if(motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
						Funciones_Utilidades.Obtener_Image_Template(contexto, LayoutContainer_Line, 1, key_Background_Foco, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,contexto), ancho_Button, alto_Button, 0,0);
						Funciones_Utilidades.Pon_Atributos_texto_Full(texto, contexto, key_Font_Focus, TextView_Button, 4, Gravity.CENTER,0,0,0,0);
						
					}else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
						Funciones_Utilidades.Obtener_Image_Template(contexto, LayoutContainer_Line, 1, key_Background, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,contexto), ancho_Button, alto_Button, 0,0);
						Funciones_Utilidades.Pon_Atributos_texto_Full(texto, contexto, key_Font, TextView_Button, 4, Gravity.CENTER,0,0,0,0);						
					}					
					return false;
				}
			});
			
			}catch(Exception e){}
		
		return LayoutContainer_Line;
	}	
	


	/**
	 * Builds a full-width horizontal row of a square icon and left-aligned text, vertically
	 * centered. The text's minimum height equals the icon size so short texts line up with the
	 * icon. Exceptions are swallowed and the container is returned as built so far.
	 */
	public static View getViewLayoutIconsText(Context contexto,int icon_width_height,String key_icon,String key_texto,String texto,int margen_left,int margen_top,int margen_right, int margen_bottom){
		
		LinearLayout LayoutContainer=new LinearLayout(contexto);
		
		try{
		
		android.widget.LinearLayout.LayoutParams lp_LayoutContainer =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp_LayoutContainer.setMargins(margen_left, margen_top, margen_right, margen_bottom);
		LayoutContainer.setLayoutParams(lp_LayoutContainer);
		
		LayoutContainer.setGravity(Gravity.CENTER_VERTICAL);
		LayoutContainer.setOrientation(LinearLayout.HORIZONTAL);
		
		CacheImageView icon=new CacheImageView(contexto);	
		android.widget.LinearLayout.LayoutParams lp_icos =new LinearLayout.LayoutParams(icon_width_height, icon_width_height);
		icon.setLayoutParams(lp_icos);						
		LayoutContainer.addView(icon);
		Funciones_Utilidades.Obtener_Image_Template_Plus(contexto, icon, 8, key_icon,Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,contexto), icon_width_height, icon_width_height, 0,1,3);
		
		TextView TextView_Titulo_Item=new TextView(contexto);
		android.widget.LinearLayout.LayoutParams lp_TextView_Titulo_Modulo =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);		
		TextView_Titulo_Item.setMinHeight(icon_width_height);
		TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Modulo);		
		LayoutContainer.addView(TextView_Titulo_Item);
	
		
		Funciones_Utilidades.Pon_Atributos_texto_Full(texto, contexto, key_texto, TextView_Titulo_Item, 4, Gravity.LEFT|Gravity.CENTER_VERTICAL,3,0,0,0);	
		
		}catch(Exception e){}
		
		return LayoutContainer;
	}	
		

	
	/**
	 * Funcion que crea un texto con margenes
	 * @param key_texto Key de la fuente
	 * @param texto Texto a mostrar
	 * @return
	 */
	public static View getText(Context contexto,String key_texto,String texto,int margen_left,int margen_top,int margen_right, int margen_bottom){
		
		// Returns a full-width, wrap-height TextView with the given margins and font key, aligned
		// left and vertically centered; the result is null only when creating the TextView throws.
		TextView textView=null;
		
		try {
		
		textView=new TextView(contexto);
		android.widget.LinearLayout.LayoutParams lp_textview =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp_textview.setMargins(margen_left, margen_top, margen_right, margen_bottom);
		textView.setLayoutParams(lp_textview);
		Funciones_Utilidades.Pon_Atributos_texto_Full(texto, contexto, key_texto, textView, 4, Gravity.LEFT|Gravity.CENTER_VERTICAL,0,0,0,0);
	} catch (Exception e) {
		}
		
		return textView;
	}	
	

	/**
	 * Builds an empty full-width layout margen pixels high for vertical spacing; the result is
	 * null only if the layout cannot be created.
	 */
	public static View getLayoutMargen(Context contexto,int margen){
		
		LinearLayout LayoutContainer_Margen=null;
		
		try{
	
		LayoutContainer_Margen=new LinearLayout(contexto);
		android.widget.LinearLayout.LayoutParams lp_LayoutContainer_Line =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, margen);
		LayoutContainer_Margen.setLayoutParams(lp_LayoutContainer_Line);
		
		}catch(Exception e){	}
		
		return LayoutContainer_Margen;
	}	
		
	
	/**
	 * Funcion que crea un texto con margenes y alineacion
	 * @param key_texto Key de la fuente
	 * @param texto Texto a mostrar
	 * @param align Gravity del texto
	 * @return
	 */
	public static View getText_Align(Context contexto,String key_texto,String texto,int align,int margen_left,int margen_top,int margen_right, int margen_bottom){
		
		// Same as getText, with the text gravity taken from align.
		TextView textView=null;
		
		try {
		
		textView=new TextView(contexto);
		android.widget.LinearLayout.LayoutParams lp_textview =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp_textview.setMargins(margen_left, margen_top, margen_right, margen_bottom);
		textView.setLayoutParams(lp_textview);
		Funciones_Utilidades.Pon_Atributos_texto_Full(texto, contexto, key_texto, textView, 4, align,0,0,0,0);
	} catch (Exception e) {
		}
		
		return textView;
	}	
	

	/**
	 * Funcion para pintar el circulo con la letra de una respuesta de encuesta
	 * @param texto El texto del circulo
	 * @param pulsable Si no es pulsable el circulo va en gris, si no en un color aleatorio
	 * @return
	 */
	public static View obtenerCirculoNumSurveys(Context context, int altura_fila, String texto,int tipo,boolean pulsable){

		
		// Builds the lettered circle for a survey answer: a circle 60% of the row height with a
		// left margin of 20% of the row height and the letter on top. Example: row height 100
		// gives a 60 by 60 circle, a 20-pixel left margin and 12-pixel text margins. Non-pulsable
		// answers are gray and pulsable ones get a random color.
		int ancho_alto=(int)(altura_fila*0.6);
		
		RelativeLayout Layout_Left_circle_fondo=new RelativeLayout(context);		
		LinearLayout.LayoutParams lp_Layout_Left_circle_fondo =new LinearLayout.LayoutParams(ancho_alto	,altura_fila);
		lp_Layout_Left_circle_fondo.setMargins((int)(altura_fila*0.2), 0, 0, 0);
		Layout_Left_circle_fondo.setGravity(Gravity.CENTER);//IMPORTANTE NO COGER LE MATCH_PARENT EN ALTO
		Layout_Left_circle_fondo.setLayoutParams(lp_Layout_Left_circle_fondo);
		
		LinearLayout Layout_Left_circle=new LinearLayout(context);		
		LinearLayout.LayoutParams lp_Layout_Left_circle =new LinearLayout.LayoutParams(ancho_alto	,LayoutParams.MATCH_PARENT);
		Layout_Left_circle.setGravity(Gravity.CENTER);
		Layout_Left_circle.setLayoutParams(lp_Layout_Left_circle);
		Layout_Left_circle_fondo.addView(Layout_Left_circle);
		
		CacheImageView ImageView_Stop_Circle=new CacheImageView(context);
		
		android.widget.LinearLayout.LayoutParams lp_ImageView_Stop_Title =new LinearLayout.LayoutParams(ancho_alto ,ancho_alto);
		ImageView_Stop_Circle.setLayoutParams(lp_ImageView_Stop_Title);
		
		Layout_Left_circle.addView(ImageView_Stop_Circle);		

		int color = Color.GRAY;
		
		// The random color is built in HSV: hue a whole number of degrees from 0 to 359,
		// saturation and brightness each random plus 0.5 and capped at 1, so each is at least 0.5
		// and equals 1 about half the time. Example: draws 0.3 and 0.7 give saturation 0.8 and
		// brightness 1.
		if (pulsable){
			int primero=(int)(Math.random() * 360);
			float saturacion=(float)(Math.random()+0.5);
			float bright=(float)(Math.random()+0.5);
			if(saturacion>1) saturacion=1;
			if(bright>1) bright=1; 
			
			float[] hsv = new float[3];
			
				hsv[0]=primero;
				hsv[1]=saturacion;
				hsv[2]=bright;
				
			color=Color.HSVToColor(255, hsv);
		}
		
		UtilsElementInterfaces.pintaColorSurveyCircle(ImageView_Stop_Circle, color, ancho_alto );
		

		// Capa del texto encima del circulo
		LinearLayout Layout_Left_circle_text=new LinearLayout(context);		
		// The text layer is added to the RelativeLayout after the circle layer, so it is drawn on
		// top of it.
		LinearLayout.LayoutParams lp_Layout_Left_circle_text =new LinearLayout.LayoutParams(ancho_alto ,LayoutParams.MATCH_PARENT);
		Layout_Left_circle_text.setLayoutParams(lp_Layout_Left_circle_text);
		Layout_Left_circle_text.setGravity(Gravity.CENTER);
		Layout_Left_circle_fondo.addView(Layout_Left_circle_text);		

		
		TextView Texto_Circle=new TextView(context);		
		android.widget.LinearLayout.LayoutParams lp_Texto_Circle =new LinearLayout.LayoutParams(ancho_alto ,ancho_alto);
		Texto_Circle.setLayoutParams(lp_Texto_Circle);			
		lp_Texto_Circle.setMargins((int)(ancho_alto*0.2), (int)(ancho_alto*0.2), (int)(ancho_alto*0.2), (int)(ancho_alto*0.2));

		Layout_Left_circle_text.addView(Texto_Circle);		
		Texto_Circle.setText(texto+"");
		
		Funciones_Utilidades.Pon_Atributos_texto(context, "SURVEY_ANSWER_LETTER_FONT", Texto_Circle, 4, Gravity.CENTER, 0, 0, 0, 0);

		
		return Layout_Left_circle_fondo;
	}
	
	
	/**
	 * Opens the survey questions screen for "activitysurveyquestions" with activity, event and
	 * survey ids and itemid as questionOrder; any other tipo does nothing. With
	 * elimina_fragmentoanterior the entry is registered through
	 * Almacen_Navegacion.Elemento_anterior_al_actual instead of being appended.
	 */
	public static void openSurvey(String tipo,int eventactivityid,int eventid,int id_survey,int itemid,boolean elimina_fragmentoanterior){
		TreeMap<String,String> parametros_tree = new TreeMap<String, String>();

		parametros_tree.put("idactivity", String.valueOf(eventactivityid));
		parametros_tree.put("idevent", String.valueOf(eventid));
		parametros_tree.put("idsurvey", String.valueOf(id_survey));
		parametros_tree.put("questionOrder", String.valueOf(itemid));
		
		int fragmento=0;
		if (tipo.equals("activitysurveyquestions")) fragmento=116;
		
		if (fragmento!=0){
			Navegacion navegacion=new Navegacion(fragmento, 0 , parametros_tree);
			if (!elimina_fragmentoanterior)
			Almacen_Navegacion.Aniadir_Elemento(navegacion);
			else
			Almacen_Navegacion.Elemento_anterior_al_actual(navegacion);
			ManagerInterno.show(fragmento, MenuManager.getMeFragmentManager(), 10, 0,String.valueOf(fragmento));
		}
	}
	
	
	
	
}
