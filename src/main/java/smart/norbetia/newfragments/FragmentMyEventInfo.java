/*
 * Shows the summary screen of one event as a scrollable column of section cards, and asks the user
 * to link LinkedIn or enter a name the first time the event is opened. onCreateView builds an
 * empty skeleton view and returns it at once. CargandoInfoSegundoPlano then loads the event and
 * its lists off the main thread. Cargar_Info_Template_SR1 decides which sections apply, and
 * CargandoInfoSegundoPlanoLayouts builds one card per section with ObtenerPastilla and appends
 * them. All of this shares static fields, so each step relies on the one before it having filled
 * them: event, the lists, jsonarr_lista and itemmap. Popup answers and web service replies come
 * back through the TabButtonControl, FragmentControlExtends and NetworkInterface callbacks.
 */
package smart.norbetia.newfragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.R;
import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.events.FuncionesEvents;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.FuncionesNodes;
import smart.norbetia.lib.FuncionesUtils;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsDates;
import smart.norbetia.lib.UtilsLogin;
import smart.norbetia.lib.UtilsLoginAndUpdate;
import smart.norbetia.meetme.FuncionesMeetme;
import smart.norbetia.meetme.model.Chat;
import smart.norbetia.meetme.model.UserSocialNetwork;
import smart.norbetia.meetme.model.UserSocialNetworkDataLinkedIn;
import smart.norbetia.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.norbetia.moduloUserSync.Event;
import smart.norbetia.moduloUserSync.EventActivity;
import smart.norbetia.moduloUserSync.EventActivityCalendar;
import smart.norbetia.moduloUserSync.EventAttendant;
import smart.norbetia.moduloUserSync.EventCompany;
import smart.norbetia.moduloUserSync.EventSpeaker;
import smart.norbetia.moduloUserSync.FuncionesUserSync;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Item_Map;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.modulos.User_Info;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.social.ConstantesSocial;
import smart.norbetia.social.LinkedinConnections;
import smart.norbetia.social.LinkedinSyncDialogFragment;
import smart.norbetia.templates.TemplateType;
import smart.norbetia.tools.Funciones_aux;
import smart.norbetia.webservices.WebServices;

public class FragmentMyEventInfo extends Fragment implements TabButtonControl, FragmentControl, NetworkInterface, FragmentControlExtends {
	
	 /**
	  * Root view built by Cargar_Template_SR1 and returned by onCreateView; onDestroy releases its
	  * drawables and sets it to null. Like the other static fields, it is shared by every instance
	  * of this fragment.
	  */
	 static View view = null;
	 /**
	  * Selects the layout branch. Only templates 4 and 7 build anything; with any other value
	  * CargarTemplate and both onPostExecute switches do nothing.
	  */
	 static int id_Template=0;
	 /**
	  * Layout_Fondo is the vertical column inside the scroll view, and it also gets the screen
	  * background image; Layout_Botones receives the section cards in list order.
	  */
	 static LinearLayout Layout_Fondo,Layout_Botones,Layout_Inferior_Botones;
	 static CacheImageView imageUserViewDefecto;
	 /**
	  * Hero image filling the top card area; it gets the event's first image and opens a gallery
	  * when tapped.
	  */
	 static CacheImageView ImageView_Principal_Destacada;
	 /**
	  * Read from the optional "map" navigation parameter; if that parameter is missing or not
	  * numeric it keeps its previous static value, which is 0 at first.
	  */
	 static int Hay_mapa=0;
	 /**
	  * Event loaded in CargandoInfoSegundoPlano.doInBackground and read by almost every static
	  * method below; if the load throws, the value from the previous run stays.
	  */
	 static Event event;
	 static ArrayList<Item_Map> Obtener_Todos_Item_Map;
	 /**
	  * Ordered section type strings such as "info" or "about". The index of each entry is the
	  * position passed to ObtenerPastilla, and the order is also the on-screen order of the cards.
	  */
	 static JSONArray jsonarr_lista;
	 static ArrayList<EventActivity> arr_activities;
	 static ArrayList<EventActivityCalendar> arr_activities_calendar;
	 static ArrayList<EventSpeaker> arr_speakers;
	 static ArrayList<EventCompany> arr_companies;
	 static ArrayList<EventAttendant> arr_attendants;
	 /**
	  * LinkedIn ids of attendants that are not yet in the stored connection list;
	  * connectionsLinkedin sends this list.
	  */
	 static ArrayList<String> arr_ids_linkedin_news;
	 /**
	  * Context of the container captured in onCreateView. Many methods cast it to Activity to call
	  * runOnUiThread, so it must belong to an Activity.
	  */
	 static Context context;
	 /**
	  * Map entry built by the "info" card when the event's place resolves to usable coordinates,
	  * and null otherwise. capaMapaONo and aMapa read it to show the map button and to open the
	  * map.
	  */
	 static Item_Map itemmap;
	 static TextView TextView_Congreso_Name;
	 /**
	  * This fragment as a NetworkInterface, passed to WebServices so that replies arrive in
	  * onResponse.
	  */
	 static NetworkInterface net;
	 /**
	  * Event id from the "item" navigation parameter. It is used both for the event lookup and as
	  * the key and value of the per-event popup flags in preferences.
	  */
	 static int itemIdEvent=0;
	 
	 static ScrollView ScrollView_General;
	 /**
	  * Only one progress dialog is kept: progressDialogShow closes the previous one before it
	  * creates a new one.
	  */
	 static ProgressDialog mDialog; 
	 /**
	  * Date of the first upcoming activity shown in the activities card; openDetail passes it as
	  * the timetable's "position" parameter.
	  */
	 static String primera_date_activity_calendar="";
	 
		 
	/**
	 * Releases the image memory of the whole view tree. Any exception is ignored so that teardown
	 * always completes.
	 */
	public void onDestroy() {
        super.onDestroy();
        try{
        	// Drawables are cleared while view still points at the tree; the two calls would get
        	// null if view were set to null first.
        	FuncionesMemory.nullViewDrawablesRecursive(view);
        	FuncionesMemory.unbindDrawables(view);
        	Layout_Fondo=null;
        	view=null;
        	System.gc();
        	
        }catch (Exception e) {
		}
        
    }
	    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		
		 try{
		     // The template id must be known before CargarTemplate runs, because it selects the
		     // branch there and in both onPostExecute methods.
		     id_Template = TemplateType.getTemplateEstablishment();
		     CargarTemplate(container, id_Template);
		     context = container.getContext();
		     net = this;
		     // Per-screen lists are reset so that a new screen does not show leftovers from an
		     // earlier event.
		     Obtener_Todos_Item_Map = new ArrayList<Item_Map>();
		     arr_ids_linkedin_news=new ArrayList<String>();
		     imageUserViewDefecto=null;
		     // Cleared so that the timetable link does not reuse a date from an earlier event.
		     primera_date_activity_calendar="";
		     
	     }catch (Exception e) {
		}
		
		 
		 try{
			 // Navigation parameters come from the top of the Almacen_Navegacion stack, which the
			 // caller pushed before it showed this fragment.
			 if(Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null){
				 //Cojo los parametros de la navegacion
				 Almacen_Navegacion.Obtener_Ultimo_Elemento();
				 Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
				 
				 try{
					 // "map" is optional: a missing or non-numeric value throws, the inner catch
					 // ignores it, and loading continues.
					 Hay_mapa = Integer.valueOf(nav.Obtener_Parametro("map"));
				 }catch (Exception e) {}
				 // "item" is required. If it fails to parse, control jumps to the outer catch and
				 // the load task on the next line never starts.
				 itemIdEvent =  Integer.valueOf(nav.Obtener_Parametro("item"));
				 new CargandoInfoSegundoPlano().execute();
				 
				 
			 }else{
				 //Cargo como no hay parametros en la navegacion directamente desde el bbdd
				 new CargandoInfoSegundoPlano().execute();
			 }
		 }catch (Exception e) {
			 e.printStackTrace();
		}
		// Returns the static view even if the template build failed, so the result may be null or
		// a tree from an earlier build.
		return view;
	}
	
	/**
	 * Loads the event and its lists off the main thread, then fills the header and starts the card
	 * build for the current template.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {
		  
         public CargandoInfoSegundoPlano()  {
         }
          
         @Override
         protected void onPreExecute() {
              
         }
          
         @Override
         protected void onPostExecute( Boolean success )  {
        	 // The success flag is ignored. Both templates fill the header and start the card
        	 // build, but only template 4 also checks the LinkedIn and name popups.
        	 switch (id_Template) {
        		case 4:
		        	 try{
		        		 
		        		 // onPostExecute already runs on the main thread, so runOnUiThread runs
		        		 // this Runnable immediately.
		        		 MenuManager.getMe().runOnUiThread(new Runnable() {public void run() {
		        			 Cargar_Info_Template_SR1();
		        			 
		        			 //Si el usuario todavia no ha enganchado la cuenta de linkedin ponemos un pop up, si no pedimos el nombre
		        			 if(!Funciones_aux.getVariosElementosShared(context, ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN_EVENTS_WATCHED, String.valueOf(itemIdEvent), "-1").equals(String.valueOf(itemIdEvent))){
		        				 Logger.debugSR1_Basic("EVENT", "linkedin check "+Funciones_aux.getVariosElementosShared(context, ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN_EVENTS_WATCHED, String.valueOf(itemIdEvent), "-1"));
	            		    	
		        				 muestraLinkedinLogin();
	            		    }else if(!Funciones_aux.getVariosElementosShared(context, ConstantesSocial.KEY_PREF_SOCIAL_PROFILENAME_EVENTS_ENTERED, String.valueOf(itemIdEvent), "-1").equals(String.valueOf(itemIdEvent))){
	            		    	muestraProfileNamePopup();
	            		    }
		                 }});
		        		  
		        	 
		        	 }catch (Exception e) {
		             }
	        		 
	        		break;
	        		
	        	// Template 7 builds the same content without either popup.
	        	case 7:
	        		 try{
	        		 
		        		 MenuManager.getMe().runOnUiThread(new Runnable() {public void run() {
		        			 Cargar_Info_Template_SR1();
			                 
		       		    }});
	        		 }catch ( Exception e ) {
	        		 }
	        		break;
	        	}
         }
         @Override
         protected Boolean doInBackground(Integer... arg0) {
             // Any failure, for example no event found for this id, is swallowed here. The lists
             // then keep their previous values and onPostExecute still runs.
             try {
                 Logger.debugSR1_Full("EVENT", "*********doInBackground", "");
                 event = FuncionesUserSync.getEventById(context,MenuManager.user_sync_data,String.valueOf(itemIdEvent));
                 arr_activities = event.getActivities();
                 Logger.debugSR1_Full("EVENT", "*********arr_activities.size: "+arr_activities.size(), "");
                 
                 // Calendar entries are derived from the full activity list; the activities card
                 // and the "activities" section decision read them.
                 arr_activities_calendar = FuncionesEvents.getEventCalendarItemsTodos(context,arr_activities);
                 arr_speakers = event.getSpeakers();
                 arr_companies = event.getCompanies();
                 arr_attendants = event.getAttendants();

              } catch (Exception e) {
                 
            	  
             }
             // The result is always true and onPostExecute does not read it.
             return true;
         }
     }
	
	/**
	 * Builds one card for each entry of jsonarr_lista on the main thread, then appends them in
	 * order under Layout_Botones and updates the hero image and the map button.
	 */
	private static class CargandoInfoSegundoPlanoLayouts extends AsyncTask<Integer, Void, Boolean> {
		  
		
        /**
         * Cards in list order; the Runnables posted from doInBackground fill it.
         */
        ArrayList<View> ArrayListVistas=new ArrayList<View>();
        public CargandoInfoSegundoPlanoLayouts()  {
        	ArrayListVistas=new ArrayList<View>();
        }
         
        @Override
        protected void onPreExecute() {
             
        }
         
        @Override
        protected void onPostExecute( Boolean success )  {
       	 // Both template branches do the same work: hero image, card insertion, then capaMapaONo.
       	 switch (id_Template) {
       		case 4:
       			
		        	   try{
			   			     ((Activity) context).runOnUiThread(new Runnable() {
			   			     public void run(){
				        	    	
				        	    	// Only the first image id is loaded. The requested size is the
				        	    	// view's current width and height, so the result depends on
				        	    	// the header already having been laid out.
				        	    	if(event.getimages()!=null && event.getimages().size()>0){
				        	    		ImageView_Principal_Destacada.setImageById(context, String.valueOf(event.getimages().get(0)), Utils.getTamanoMedianoImage(context),ImageView_Principal_Destacada.getWidth(),ImageView_Principal_Destacada.getHeight(),0,true, 3,2,0,6,0);
				    			    	// The gallery opens at index 0, the image shown in the
				    			    	// header.
				    			    	final int position=0;
				    			     	ImageView_Principal_Destacada.setOnClickListener(new View.OnClickListener() {
				    					
				    					public void onClick(View arg0) {
				    						// The whole image list goes as JSON. The entry is
				    						// pushed before show is called, because the opened
				    						// fragment reads its parameters from the top of the
				    						// navigation stack, just as onCreateView does here.
				    						TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
				    						parametros_tree.put("position", String.valueOf(position));
				    						parametros_tree.put("json", event.getimages().toString());
				    						parametros_tree.put("bbdd", String.valueOf(0));
				    			        	
				    						Navegacion navegacion = new Navegacion(62 , 0, parametros_tree);
				    						Almacen_Navegacion.Aniadir_Elemento(navegacion);
				    						
				    						ManagerInterno.show(62, MenuManager.getMeFragmentManager(), 10,0,String.valueOf(62));
				    						
				    					}
				    				});
				        	    	}
				    	            // Runs after every card Runnable has finished, so all cards
				    	            // are added in jsonarr_lista order.
				    	            for(int m=0;m<ArrayListVistas.size();m++){
				    	            	Layout_Botones.addView(ArrayListVistas.get(m));	
				    	            }
				            		// Must follow the card build, because the "info" card is what
				            		// sets itemmap, and the map button depends on it.
				            		capaMapaONo();
			   			     }});
			   			 }catch(Exception e){};
       		
       		 break;
		   		 // Same work as the template 4 branch.
		   		 case 7:
		        	   try{
		        	      ((Activity) context).runOnUiThread(new Runnable() {
		        	      public void run(){
				        	    	if(event.getimages()!=null && event.getimages().size()>0){
				        	    		ImageView_Principal_Destacada.setImageById(context, String.valueOf(event.getimages().get(0)), Utils.getTamanoMedianoImage(context),ImageView_Principal_Destacada.getWidth(),ImageView_Principal_Destacada.getHeight(),0,true, 3,2,0,6,0);
				    			    	final int position=0;
				    			     	ImageView_Principal_Destacada.setOnClickListener(new View.OnClickListener() {
				    					
				    					public void onClick(View arg0) {
				    						TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
				    						parametros_tree.put("position", String.valueOf(position));
				    						parametros_tree.put("json", event.getimages().toString());
				    						parametros_tree.put("bbdd", String.valueOf(0));
				    			        	
				    						Navegacion navegacion = new Navegacion(62 , 0, parametros_tree);
				    						Almacen_Navegacion.Aniadir_Elemento(navegacion);
				    						
				    						ManagerInterno.show(62, MenuManager.getMeFragmentManager(), 10,0,String.valueOf(62));
				    						
				    					}
				    				});
				        	    	}
				    	            for(int m=0;m<ArrayListVistas.size();m++){
				    	            	Layout_Botones.addView(ArrayListVistas.get(m));	
				    	            }
				    	            
				    	            capaMapaONo();
                            }});
                         }catch(Exception e){};
                    
	        	 
          	  
        		 break;
       		
       	}
        }

		@Override
		protected Boolean doInBackground(Integer... arg0) {
			
				// Views must be created on the main thread, so each card is built in a posted
				// Runnable. These Runnables are queued before doInBackground returns, so they run
				// before onPostExecute, which is itself posted to the same main thread.
				for(int m=0;m<jsonarr_lista.length();m++){
					// The index is copied into a final variable so that each Runnable keeps its
					// own position instead of the loop variable.
					final int pos = m;
					try{
		            	((Activity) context).runOnUiThread(new Runnable() {
						    	public void run() {
									try {
										// getString throws JSONException only for an index outside
										// the array, which this loop never produces.
										ArrayListVistas.add(ObtenerPastilla(jsonarr_lista.getString(pos), pos));
									} catch (JSONException e) {
										e.printStackTrace();
									}
						    	}});
	                }catch (Exception e) {
				    			e.printStackTrace();
	                }
				}
            return true;
        }
    }
	
	
	
	 
	 /**
	  * Sets up the navigation bar and builds the skeleton for templates 4 and 7. Exceptions are
	  * swallowed, and the returned view is whatever the static field holds afterwards.
	  */
	 public static View CargarTemplate(ViewGroup container, int id_Template) {
		
		 switch (id_Template)
	        {
	        
	        case 4:
	        	//Desactivo todos los botones y pongo la imagen que toca en el navbar
	     	     try{
	     	    	// Hides every navigation bar button except the left one, sets the bar's
	     	    	// background and an empty title, and sets up back handling.
	     	    	Gestion_Nav_Bar.HideALLOnlyLeft();
	     	    	Gestion_Nav_Bar.changeBackgroundNavBarKey("NAVBAR_BACKGROUND_MY_CONGRESSES_IMAGE");
	                Gestion_Nav_Bar.ChangeTextNavBar("");
	                NavegacionMenuManager.setBackTabNuevoManager();
	                               
	                
		        	 view = Cargar_Template_SR1(container);
		             // The screen background goes into Layout_Fondo, sized to the full device
		             // width and height.
		             Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "MAIN_BACKGROUND_MY_CONGRESSES_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);
		             
	        	 }catch(Exception e){}
	        	 break;
	        	 
	        case 7:
	        	//Desactivo todos los botones y pongo la imagen que toca en el navbar
	     	     try{
	     	    	Gestion_Nav_Bar.HideALLOnlyLeft();
	     	    	Gestion_Nav_Bar.changeBackgroundNavBarKey("NAVBAR_BACKGROUND_MY_CONGRESSES_IMAGE");
	                Gestion_Nav_Bar.ChangeTextNavBar("");
	                NavegacionMenuManager.setBackTabNuevoManager();
	                               
	                
		        	 view = Cargar_Template_SR1(container);
		             Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "MAIN_BACKGROUND_MY_CONGRESSES_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);
		             
	        	 }catch(Exception e){}
	        	 break;
	        	 
	        // Other templates leave view unchanged.
	        default:
	          break;
	        }
		return view;
	 }
	 
	 /**
	  * Builds a fixed tree: root, scroll view, vertical Layout_Fondo, then a header area with the
	  * hero image, a title area with the event name, and Layout_Botones for the cards. Its static
	  * fields must be set before Cargar_Info_Template_SR1 and the card task use them.
	  */
	 public static View Cargar_Template_SR1(ViewGroup container ){
		 
			 Context context = container.getContext();
			//Layout raiz donde cuelga todo
			 LinearLayout Layout_root = new LinearLayout(context);
			 LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
			 Layout_root.setLayoutParams(lp_Layout_root);
			 // This empty listener consumes taps so that they do not reach views underneath the
			 // fragment.
			 Layout_root.setOnClickListener(new View.OnClickListener()
		     {
		       public void onClick(View arg0)
		       {
		    	   //No hacer nada, solo se consume el click
		       }
		     });
			 
			 //ScrollView del principal
			 ScrollView_General = new ScrollView(context);
			 FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
			 ScrollView_General.setLayoutParams(lp_ScrollView_General);
			 ScrollView_General.setVerticalScrollBarEnabled(false);
			 Layout_root.addView(ScrollView_General);
			
			 Layout_Fondo = new LinearLayout(context);
			 LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
			 
			 Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
			 Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
			 ScrollView_General.addView(Layout_Fondo);
			
			 
			 RelativeLayout Relative_Superior = new RelativeLayout(context);
			 // The header is 30% of the device height; on a 1920 px tall screen that is 576 px.
			 RelativeLayout.LayoutParams lp_Relative_Superior = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(Utils.getHeightDevice(context)*0.30));
			 Relative_Superior.setLayoutParams(lp_Relative_Superior);
			 Layout_Fondo.addView(Relative_Superior);
			 ImageView_Principal_Destacada = new CacheImageView(context);
			 RelativeLayout.LayoutParams lp_ImageView = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
			 ImageView_Principal_Destacada.setLayoutParams(lp_ImageView);
			 Relative_Superior.addView(ImageView_Principal_Destacada);
			 
			
			 
			
			 RelativeLayout Relative_Inferior = new RelativeLayout(context);
			 RelativeLayout.LayoutParams lp_Relative_Inferior = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
			 Relative_Inferior.setLayoutParams(lp_Relative_Inferior);
			 	
				
				//TextView de la pastilla Nombre Modulo
				int margen_textos = Utils.getTamanioMargenTemplatePorcent(context);
				// The title width is the device width minus a margin on each side; with a 1080 px
				// width and a 40 px margin that is 1000 px.
				RelativeLayout.LayoutParams lp_TextView_Titulo_Modulo = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context)-margen_textos*2,LinearLayout.LayoutParams.WRAP_CONTENT);
				TextView_Congreso_Name = new TextView(context);
				TextView_Congreso_Name.setLayoutParams(lp_TextView_Titulo_Modulo);
				Relative_Inferior.addView(TextView_Congreso_Name);
				
				Layout_Fondo.addView(Relative_Inferior);
			 
			 Layout_Botones = new LinearLayout(context);
			 LinearLayout.LayoutParams lp_Layout_Botones = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			 
			 //Layout botones 
			 int margen_dinamico_saco = Utils.getTamanioMargenTemplate(context);
			 lp_Layout_Botones.setMargins(0, 0, 0, margen_dinamico_saco);
			 Layout_Botones.setOrientation(LinearLayout.VERTICAL);
			 // A minimum of half the screen height (960 px on a 1920 px screen) keeps the card
			 // area tall even with few cards.
			 Layout_Botones.setMinimumHeight( (int)(Utils.getHeightDevice(context)*0.5));
			 Layout_Botones.setLayoutParams(lp_Layout_Botones);
			 Layout_Fondo.addView(Layout_Botones);
			
		return Layout_root;
	 }
	
	 

	 /**
	  * Fills the header and decides the sections, and must run after the event load. "info" and
	  * "about" are always present. Activities, speakers, companies and attendants are added only
	  * when their list is non-null and non-empty, so an event with speakers only gives info,
	  * about, speakers.
	  */
	 public static void Cargar_Info_Template_SR1(){
		
		 try{
			 Gestion_Nav_Bar.ChangeTextNavBar_Key(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MODULE_CONGRESSES"), "NAVBAR_TEXT_MY_CONGRESSES_FONT");
			
			 	// The event name gets 1.3 times the usual margin; a 40 px margin becomes 52 px.
			 	int margen_textos = (int)(Utils.getTamanioMargenTemplatePorcent(context)*1.3);	
			 	// The empty string concatenation turns a null name into the text "null" instead of
			 	// throwing.
			 	Funciones_Utilidades.Pon_Atributos_texto_Full(""+event.getname(), context,"EVENT_NAME_MY_CONGRESSES_FONT", TextView_Congreso_Name, 4, Gravity.CENTER_HORIZONTAL, 0, margen_textos, 0, 0);
			
		 }catch (Exception e) {
			e.printStackTrace();
		}
		 //Lista de modules //info, about, activities, speakers, sponsors & partners, attendants
		 jsonarr_lista = new JSONArray();
		 jsonarr_lista.put("info");
		 jsonarr_lista.put("about");
		 
		Logger.debugSR1_Full("EVENT", "arr_activities_calendar.size: "+(arr_activities_calendar==null?"null":String.valueOf(arr_activities_calendar.size())),"");
			 if(arr_activities_calendar!=null&&arr_activities_calendar.size()>0)
				 jsonarr_lista.put("activities");
		 
		 if(arr_speakers!=null&&arr_speakers.size()>0)
			 jsonarr_lista.put("speakers");
		 
		 if(arr_companies!=null&&arr_companies.size()>0)
			 jsonarr_lista.put("companies");
		 
		 if(arr_attendants!=null&&arr_attendants.size()>0)
			 jsonarr_lista.put("attendants");
		 
		 //Recorro el array de modulos y cargo su capa
		 
		 new CargandoInfoSegundoPlanoLayouts().execute();
	 	
	 }
		 
		 		
	/**
	 * Builds one card, with side margins, a top margin wrapper, and a column that holds the icon
	 * and title row, the content area and an optional footer link. The type string selects how the
	 * content is filled. position is used only to give the last card a bottom margin.
	 */
	public static  View ObtenerPastilla(String tipo, int position) {
		//Layouts para calibrar en el interior de la pastilla

		LinearLayout Layout_Fondo_Pastillas = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo_Pastillas = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		int margenlateral = Utils.getTamanioMargenLateralPastillasEvents(context);
		
		Layout_Fondo_Pastillas.setOrientation(LinearLayout.VERTICAL);
		// The side margins are applied on the outer layout, so every card is inset equally from
		// both screen edges.
		lp_Layout_Fondo_Pastillas.setMargins(margenlateral, 0, margenlateral, 0);
		Layout_Fondo_Pastillas.setLayoutParams(lp_Layout_Fondo_Pastillas);
		
		 
		
		 //Capa de la capa mas interna de la pastilla
		 int ancho_pastilla = Utils.getWidthDevice(context)-margenlateral*2;
		 //Obtengo el porcentaje segun ancho y alto real pastilla
		 
		 int alto_pastilla_about = (int)(Utils.getHeightDevice(context)*0.40);
		 int alto_pastilla_speakers = (int)(Utils.getHeightDevice(context)*0.60);
		 int margen_textos = Utils.getTamanioMargenTemplatePorcent(context);
		 
		 //Calcular el ancho del texto porcentualmente
		 int ancho_texto = (int)(Utils.getWidthDevice(context)*0.84)-(int)(Utils.getHeightDevice(context)*0.10);
		 
		 LinearLayout.LayoutParams lp_RelativeLayout_Fondo_background = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		 LinearLayout RelativeLayout_Fondo_background = new LinearLayout(context);
		 RelativeLayout_Fondo_background.setOrientation(LinearLayout.VERTICAL);
		 RelativeLayout_Fondo_background.setLayoutParams(lp_RelativeLayout_Fondo_background);
		 
		 
				//TextView de la pastilla Nombre Modulo
				RelativeLayout.LayoutParams lp_TextView_Titulo_Modulo = new RelativeLayout.LayoutParams(ancho_texto,(int)(Utils.getHeightDevice(context)*0.08));
				
			
		 
		 //Capa margen de la cara mas interna de la pastilla
		 LinearLayout.LayoutParams lp_RelativeLayout_Fondo_Margen = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		 LinearLayout LinearLayout_Fondo_Margen = new LinearLayout(context);
		 // Only the last card also gets a bottom margin. With four sections and margenlateral 30,
		 // position 3 gets 24 px above and below, and the others get 24 px above only.
		 if(position==jsonarr_lista.length()-1)
			 lp_RelativeLayout_Fondo_Margen.setMargins(0, (int)(margenlateral*0.8), 0, (int)(margenlateral*0.8));
		 else
			 lp_RelativeLayout_Fondo_Margen.setMargins(0, (int)(margenlateral*0.8), 0, 0);
		 
		 LinearLayout_Fondo_Margen.setLayoutParams(lp_RelativeLayout_Fondo_Margen);
		
			// The title row is 7% of the screen height; "info" gets 0, so its card has no title
			// row.
			int alto_fila_arriba = (int)(Utils.getHeightDevice(context)*0.07);
			if(tipo.equals("info"))
				alto_fila_arriba=0;
			//Margen respecto al icono
			int margen_imagen_icon_left = (int)(Utils.getWidthDevice(context)*0.05);
			
			//Margen superior respecto al layout de arriba
			int margen_superior_layout = (int)(Utils.getHeightDevice(context)*0.01);
			//Hago un linear layou de la fila superior para ponerlo en horizontal y que se vean en fila primero el icono y despues el texto
			LinearLayout.LayoutParams lp_RelativeLayout_Fondo_Item = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,alto_fila_arriba);
			lp_RelativeLayout_Fondo_Item.setMargins(margen_imagen_icon_left, margen_superior_layout, 0, 0);
			LinearLayout LinearLayout_Fila_Arriba = new LinearLayout(context);
			LinearLayout_Fila_Arriba.setLayoutParams(lp_RelativeLayout_Fondo_Item);
			LinearLayout_Fila_Arriba.setOrientation(LinearLayout.HORIZONTAL);
			
			// The icon is 4% of the screen height; companies and activities get a 0 size, so they
			// show no icon.
			int alto_ancho_icono = (int)(Utils.getHeightDevice(context)*0.04);
			
			
					if(tipo.equals("companies")||tipo.equals("activities")){
						alto_ancho_icono=0;
					}
				
				CacheImageView ImageView_Principal_Icono = new CacheImageView(context);
				RelativeLayout.LayoutParams lp_ImageView = new RelativeLayout.LayoutParams(alto_ancho_icono,alto_ancho_icono);
				ImageView_Principal_Icono.setLayoutParams(lp_ImageView);
				LinearLayout_Fila_Arriba.addView(ImageView_Principal_Icono);
				
				
				//Text para titulo del item
				TextView TextView_Titulo_Item = new TextView(context);
				TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Modulo);
				LinearLayout_Fila_Arriba.addView(TextView_Titulo_Item);
				LinearLayout_Fila_Arriba.setGravity(Gravity.CENTER_VERTICAL);
			RelativeLayout_Fondo_background.addView(LinearLayout_Fila_Arriba);
			 
		
		 //Layout para el contenido de la pastilla
		    LinearLayout LinearLayout_contenido = new LinearLayout(context);
			LinearLayout.LayoutParams lp_RelativeLayout_contenido= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			LinearLayout_contenido.setLayoutParams(lp_RelativeLayout_contenido);
			LinearLayout_contenido.setOrientation(LinearLayout.VERTICAL);
			RelativeLayout_Fondo_background.addView(LinearLayout_contenido);
			
			//Pie pastilla para pedir mas info
			TextView TextView_view_more = new TextView(context);
			RelativeLayout.LayoutParams lp_TextView_view_more = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			TextView_view_more.setLayoutParams(lp_TextView_view_more);
			
			//Variable que define si sera visible el leer mas
			boolean view_more_is_visible=true;
			
			
			
			
			// The info card has no footer. It shows the date range, then a location line, then a
			// Twitter URL and a hashtag row when each is non-empty.
			if(tipo.equals("info")){
				
				
				view_more_is_visible=false;
				

				//Evento con fecha de inicio y de fin
				String startdate = UtilsDates.getShortDateEvents(event.getstartDate(),true);
				String enddate = UtilsDates.getShortDateEvents(event.getendDate(),true);

				String titulomapa="";
				Logger.debugSR1_Basic("EVENT", "place "+event.getplace());

				// A place id other than -1 or 0 names a linked item. Its module is taken from the
				// event, or looked up from the item when it is -1 or 0, and the item is then
				// loaded with its coordinates.
				if(event.getplace()!=-1 && event.getplace()!=0){
					try{
						Logger.debugSR1_Basic("EVENT", "intenta conseguir place");

						int modulo = event.getModuloPlace();
						
						if(modulo==-1 || modulo==0)
							modulo = Funciones_Utilidades.Obtener_ModuloFromItem(context, event.getplace());

						

						Modulo_Generico modulogenerico = Funciones_Utilidades.Obtener_Item_Modulo_Reducido_Congreso(modulo, event.getplace(), context,"","");
						
						// Reset first so that a location from an earlier event cannot stay in
						// itemmap.
						itemmap = null;
						// A map entry is built only when the item exists and its coordinates are
						// neither both -1 nor both 0; latitude 0 with longitude 5 still qualifies.
						if(modulogenerico!=null && ((modulogenerico.getlatitud()!=-1 || modulogenerico.getlongitud()!=-1)&&(modulogenerico.getlongitud()!=0 || modulogenerico.getlatitud()!=0))){
							itemmap = new Item_Map(event.getplace(), modulo, modulogenerico.getid_Categoria(), event.getplace(), modulogenerico.getlongitud(), modulogenerico.getlatitud(), 0, modulogenerico.getid_hotel(), modulogenerico.gettitulo(),modulogenerico.getsubtitulo(), modulogenerico.getid_icon(), modulogenerico.getimages(),0);
							
						}
						titulomapa = itemmap.gettitulo();
					
					Logger.debugSR1_Basic("EVENT", "titulomapa mapa "+titulomapa);
				}catch (Exception e) {
					e.printStackTrace();
				}
			}else if((event.getlongitude()==-1 && event.getlatitude()==-1)||(event.getlongitude()==0 && event.getlatitude()==0)){
				//no se hace nada
				titulomapa="";
			}else{
				// With raw coordinates, a localized "tap here" text stands in for a place name.
				titulomapa=Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "TAP_HERE_TO_SEE_LOCATION");
				
			}
				
				// The date row is always added. The location and Twitter rows are added only when
				// their text passes Utils.checkStr.
				LinearLayout_contenido.addView(FuncionesEvents.ObtenerFilaInformation(0,startdate+" - "+enddate, context));
				if(Utils.checkStr(titulomapa)){
					LinearLayout_contenido.addView(FuncionesEvents.ObtenerFilaInformation(1,titulomapa, context));
				}
				if(Utils.checkStr(event.getTwitterUrl()))
					LinearLayout_contenido.addView(FuncionesEvents.ObtenerFilaInformation(2,event.getTwitterUrl(), context));
				if(Utils.checkStr(event.getTwitterHashtag()))
					LinearLayout_contenido.addView(FuncionesEvents.ObtenerFilaInformation(3,event.getTwitterHashtag(), context));
				 
			}else if(tipo.equals("about")){
				
				Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), RelativeLayout_Fondo_background, 2,"BACKGROUND_ABOUT_US_MY_CONGRESSES_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),ancho_pastilla,alto_pastilla_about, 0, 0,3);
				
				 Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), ImageView_Principal_Icono, 8,"ICON_ABOUT_US_MY_CONGRESSES_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),alto_ancho_icono,alto_ancho_icono, 0, 0,3);
	             //Icono pastilla fila arriba
				 Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"ABOUT_EVENT"), context,"TITLE_ABOUT_US_MY_CONGRESSES_FONT", TextView_Titulo_Item, 4, Gravity.CENTER_VERTICAL, margen_textos, 0, 0, 0);
				//Texto MAsInfo
	             Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"READ_MORE"), context,"READ_MORE_ABOUT_US_MY_CONGRESSES_FONT", TextView_view_more, 4, Gravity.BOTTOM | Gravity.RIGHT, 0, margen_textos, margen_textos*2, margen_textos*2);

	             TextView TextView_about = new TextView(context);
				 RelativeLayout.LayoutParams TextView_about_params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				 TextView_about.setLayoutParams(TextView_about_params);
	             Funciones_Utilidades.Pon_Atributos_texto_Full(event.getdescription(), context,"TEXT_ABOUT_US_MY_CONGRESSES_FONT", TextView_about, 4, Gravity.TOP | Gravity.LEFT, margen_textos*2, 0, margen_textos*2, 0);
	             LinearLayout_contenido.addView(TextView_about);
	             //Se recorta la descripcion a 4 lineas
	             ViewTreeObserver vto = TextView_about.getViewTreeObserver();
	             // The line count is known only after layout, so trimming waits for a global
	             // layout pass. The listener removes itself first, so it runs once even though
	             // setText causes another layout; the removal method differs before Jelly Bean.
	             vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
	                   @SuppressLint("NewApi")
					@SuppressWarnings("deprecation")
					@Override
	                   public void onGlobalLayout() {
	                	   
	                	  
	                	   ViewTreeObserver obs = TextView_about.getViewTreeObserver();
	                	   
	                	   if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
	                	        obs.removeGlobalOnLayoutListener(this);
	                	    else
	                	        obs.removeOnGlobalLayoutListener(this);
	                	   
	                       if (TextView_about.getLineCount() > 4) {
	                           // getLineEnd(3) is the end of the fourth line. Three characters are
	                           // cut to make room for "...": if the fourth line ends at 180, the
	                           // text becomes characters 0 to 176 plus "...".
	                           int lineEndIndex = TextView_about.getLayout().getLineEnd(3);
	                           String text = TextView_about.getText().subSequence(0, lineEndIndex-3) + "...";
	                           TextView_about.setText(text);
	                       }                     
	                   }
	               });
					
				
			}else if(tipo.equals("activities")){
				
				// Picks at most three calendar entries accepted by check_date_suprerior on their
				// date plus end time, and records the date of the first one.
				try{
				//Obtengo de todas las actividades las que estan dentro del tiempo
				ArrayList<EventActivityCalendar> arrayActividadesCalendarSiguientes = new ArrayList<EventActivityCalendar>();
				
				
				 
					primera_date_activity_calendar="";
					for(int activity=0;activity<arr_activities_calendar.size();activity++){
						EventActivityCalendar activitycal_aux = arr_activities_calendar.get(activity);
						
						String dateactividad = activitycal_aux.getdate();
						String hoursactividad = activitycal_aux.getends();
						
						
						if(UtilsDates.check_date_suprerior(dateactividad+" "+hoursactividad)){
							if(primera_date_activity_calendar.equals("")){
								primera_date_activity_calendar=dateactividad;
							}
							
							arrayActividadesCalendarSiguientes.add(activitycal_aux);
							// Stops as soon as three upcoming entries are found.
							if(arrayActividadesCalendarSiguientes.size()>=3)
								break;
						}
					}
				
				//Si el evento ya paso las fechas cojemos todas las actividades
				if(arrayActividadesCalendarSiguientes.size()==0){
					primera_date_activity_calendar="";
					for(int activity=0;activity<arr_activities_calendar.size();activity++){
						arrayActividadesCalendarSiguientes.add(arr_activities_calendar.get(activity));
						if(activity==2)
							break;
					}
				}
				
				
				if(arrayActividadesCalendarSiguientes.size()>0){
					Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"ACTIVITIES"), context,"TITLE_ACTIVITIES_MY_CONGRESSES_FONT", TextView_Titulo_Item, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, 0, 0, 0, 0);
		            //Texto MAsInfo
					Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"VIEW_TIMETABLE"), context,"VIEW_TIMETABLE_ACTIVITIES_CONGRESSES_FONT", TextView_view_more, 4, Gravity.CENTER, 0, margen_textos, 0, margen_textos*2);
					Logger.debugSR1_Full("EVENT", "arr_activities_calendar.size: "+arr_activities_calendar.size(),"");
		            // The activities title row drops the icon and the left margin and keeps only
		            // the title text.
		            lp_RelativeLayout_Fondo_Item.setMargins(0, margen_superior_layout, 0, 0);
					LinearLayout_Fila_Arriba.setLayoutParams(lp_RelativeLayout_Fondo_Item);
					LinearLayout_Fila_Arriba.removeAllViews();
					LinearLayout_Fila_Arriba.addView(TextView_Titulo_Item);
						
						// Adds one row for each chosen entry, at most three. The event id and the
						// full activity list are passed along with each entry.
						for(int activitymuestra=0;activitymuestra<arrayActividadesCalendarSiguientes.size();activitymuestra++){
						Logger.debugSR1_Full("EVENT", "arr_activities.size: "+arr_activities.size(),"");
	                    LinearLayout_contenido.addView(FuncionesEvents.ObtenerFilaActivityCalendar(arrayActividadesCalendarSiguientes.get(activitymuestra), context, event.getid(),false,null, arr_activities));

						if(activitymuestra==2)
							break;
						}
				}else{
					// With no entries, the outer card gets a height of 0, which collapses it.
					LinearLayout.LayoutParams lp_Layout_Fondo_Pastillas1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,0);
					lp_Layout_Fondo_Pastillas1.setMargins(margenlateral, 0, margenlateral, 0);
					Layout_Fondo_Pastillas.setLayoutParams(lp_Layout_Fondo_Pastillas1);
				}
				}catch(Exception e){};
			}else if(tipo.equals("speakers")){
				
				// The speakers card gets a background image, an icon, a title and a "view all"
				// footer.
				Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), RelativeLayout_Fondo_background, 2,"BACKGROUND_SPEAKERS_MY_CONGRESSES_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),ancho_pastilla,alto_pastilla_speakers, 0, 0,3);
				
				
				 Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), ImageView_Principal_Icono, 8,"ICON_SPEAKERS_MY_CONGRESSES_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),alto_ancho_icono,alto_ancho_icono, 0, 0,3);
	             
				 Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"SPEAKERS"), context,"TITLE_SPEAKERS_MY_CONGRESSES_FONT", TextView_Titulo_Item, 4, Gravity.CENTER_VERTICAL, margen_textos, 0, 0, 0);
		            //Texto MAsInfo
	             Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"VIEW_ALL"), context,"VIEW_ALL_SPEAKERS_MY_CONGRESES_FONT", TextView_view_more, 4, Gravity.BOTTOM | Gravity.RIGHT, 0, margen_textos, margen_textos*2, margen_textos*2);
	             
	             // The ids of all speakers, not only the three shown, are passed to every row.
	             JSONArray jsonarr_ids_speakers = new JSONArray();
	             for(int p=0;p<arr_speakers.size();p++)
	            	 jsonarr_ids_speakers.put(arr_speakers.get(p).getId());
	             
	             // At most three speakers are shown (i = 0, 1, 2). This code already runs on the
	             // main thread, so each Runnable runs at once and the rows keep their order.
	             for(int i=0;i<arr_speakers.size();i++){
	            	 
	            	 final int pos = i;
	            	 
	            	 ((Activity) context).runOnUiThread(new Runnable() {
		    			 public void run(){
	            	 LinearLayout_contenido.addView(FuncionesEvents.ObtenerFilaSpeaker(arr_speakers.get(pos), context, event.getid(),jsonarr_ids_speakers,false));
		    			 }});
	            	 
	            	 if(i==2)
						break;
	            	 
	            	 
	    		 }
	             
							
			}else if(tipo.equals("companies")){
				
				
				// The sponsors card shows a title and no icon.
				Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"SPONSORS"), context,"TITLE_SPONSORS_MY_CONGRESSES_FONT", TextView_Titulo_Item, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, 0, 0, 0, 3);
	            
	            //Creo aqui para poder hacer modificaciones
	            LinearLayout LinearLayout_Fila_Arriba1 = new LinearLayout(context);
	            // lp_RelativeLayout_Fondo_Item is the same params object the existing top row
	            // uses, so this call also moves that row to a zero left margin.
	            lp_RelativeLayout_Fondo_Item.setMargins(0, margen_superior_layout, 0, 0);
	            LinearLayout_Fila_Arriba1.setLayoutParams(lp_RelativeLayout_Fondo_Item);
	            // The footer gets a 0 by 0 size, so it takes no space even though it is still
	            // added below.
	            RelativeLayout.LayoutParams lp_TextView_view_more1 = new RelativeLayout.LayoutParams(0,0);
				 TextView_view_more.setLayoutParams(lp_TextView_view_more1);
	            
	            ((Activity) context).runOnUiThread(new Runnable() {
	                  public void run() {
			             
				        	 //Cada fila muestra dos sponsors
				        	 for(int j=0;j<arr_companies.size();j+=2){
								try{
					    				EventCompany ev_par = null;
					    			 	try{
					    			 		ev_par=arr_companies.get(j+1);
					    				}catch(Exception e){
					    					e.printStackTrace();
					    				}
					    			 	
				    			 	LinearLayout_contenido.addView(FuncionesEvents.ObtenerFilaSponsors(arr_companies.get(j), ev_par,context, event.getid()));
									
									if(j==4)
										return;
								}catch(Exception e){
									e.printStackTrace();
								}
				        	 }
			     		  	
	                  		}});
							
	            
				
			}else if(tipo.equals("attendants")){
				
				Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), RelativeLayout_Fondo_background, 2,"BACKGROUND_ATTENDANTS_MY_CONGRESSES_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),ancho_pastilla,alto_pastilla_speakers, 0, 0,3);
				 Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), ImageView_Principal_Icono, 8,"ICON_ATTENDANTS_MY_CONGRESSES_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),alto_ancho_icono,alto_ancho_icono, 0, 0,3);
	             
				 Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"ATTENDANTS"), context,"TITLE_ATTENDANTS_MY_CONGRESSES_FONT", TextView_Titulo_Item, 4, Gravity.CENTER_VERTICAL, margen_textos, 0, 0, 0);
		            //Texto MAsInfo
	             Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"VIEW_ALL"), context,"VIEW_ALL_ATTENDANTS_MY_CONGRESSES_FONT", TextView_view_more, 4, Gravity.BOTTOM | Gravity.RIGHT, 0, margen_textos, margen_textos*2, margen_textos*2);
	             
	             
	             
	             // Attendants are filtered with the current user's uid; up to three of the
	             // filtered attendants become rows.
	             final ArrayList<EventAttendant> arr_attendants_filtrados = FuncionesEvents.getEventAttendantsFilterMyUid(context,arr_attendants,FuncionesEvents.getUidUser(context));
	             for(int ii=0;ii<arr_attendants_filtrados.size();ii++){
		   			 final int pos = ii;
		            	 
		            	 ((Activity) context).runOnUiThread(new Runnable() {
			    			 public void run(){
		            	 LinearLayout_contenido.addView(FuncionesEvents.ObtenerFilaAttendants(arr_attendants_filtrados.get(pos), context,net,false,ancho_pastilla,itemIdEvent));
			    			 }});
		            	 
		            	 if(ii==2)
							break;
		            	 
		            	 
		    			}
	             
	             //linkedin
	             arr_ids_linkedin_news = getIdsLinkedin(arr_attendants_filtrados);
	             connectionsLinkedin();
	             
	             
			}else if(tipo.equals("rules")){
				
				TextView_Titulo_Item.setText(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"RULES"));
	             TextView_view_more.setText(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"VIEW"));
				
			}
			
			// The footer goes last in the content area. Its tag holds the section type, which the
			// click handler passes to openDetail.
			if(view_more_is_visible){
				try{
					LinearLayout_contenido.addView(TextView_view_more);
					TextView_view_more.setTag(tipo);
					TextView_view_more.setOnClickListener(new View.OnClickListener() {
						
					
								
						
						public void onClick(View v) {
								openDetail(v.getTag().toString());
							
							}
						});
					
				}catch (Exception e) {}
	             
	             
			}
							 
		 
		 // The background column goes inside the margin wrapper, which goes inside the outer
		 // layout; the outer layout is the view returned.
		 LinearLayout_Fondo_Margen.addView(RelativeLayout_Fondo_background);
		 Layout_Fondo_Pastillas.addView(LinearLayout_Fondo_Margen);
		
		return Layout_Fondo_Pastillas;
	 	
	}
	
	/**
	 * Maps a section type to the screen to open, always passing the event id. Types not listed
	 * keep id 0. Activities also pass the first upcoming date, or "0" when none was recorded.
	 */
	public static void openDetail(String tipo){
		int fragmento=0;
		TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
		parametros_tree.put("idevent", String.valueOf(event.getid()));
		if(tipo.equals("about")){
			fragmento=86;
		}else if(tipo.equals("activities")){
			fragmento=92;
			// The date is used only when checkStrNoEspacios accepts it; otherwise position 0 is
			// sent.
			if(Utils.checkStrNoEspacios(primera_date_activity_calendar))
				parametros_tree.put("position", String.valueOf(primera_date_activity_calendar));
			else
				parametros_tree.put("position", String.valueOf(0));
			
		}else if(tipo.equals("attendants")){
			fragmento=89;
		}else if(tipo.equals("companies")){
			fragmento=94;
		}else if(tipo.equals("speakers")){
			fragmento=90;
		}
		
		
		// The entry is pushed before show so that the opened screen finds its parameters at the
		// top of the navigation stack.
		Navegacion navegacion = new Navegacion(fragmento , 0, parametros_tree);
		Almacen_Navegacion.Aniadir_Elemento(navegacion);
		
		ManagerInterno.show(fragmento, MenuManager.getMeFragmentManager(), 10,0,String.valueOf(fragmento));
	}
	
	 
	/**
	 * Uses the same three cases as the info card. With a place id, the button depends on whether
	 * itemmap was built; without one, coordinates that are both -1 or both 0 hide it, and any
	 * others show it.
	 */
	static public void capaMapaONo(){
		//Se oculta el boton en el navbar salvo que haya un mapa
  	  Logger.debugSR1_Full("EVENT", "map "+event.getplace()+" "+event.getlongitude()+" "+event.getlatitude(),"");
    	 if(event.getplace()!=-1 && event.getplace()!=0){
    		 if(itemmap!=null)
    			Gestion_Nav_Bar.LoadImagenRightNavBar("LOCATION_ICON_NAVIGATION_BAR_IMAGE");
    		 else
    			 Gestion_Nav_Bar.HideRightButon();
        			 
		}else if((event.getlongitude()==-1 && event.getlatitude()==-1)||(event.getlongitude()==0 && event.getlatitude()==0)){
			//no hay mapa
			Gestion_Nav_Bar.HideRightButon();
		}else{
			//Se muestra el boton del mapa
			Gestion_Nav_Bar.LoadImagenRightNavBar("LOCATION_ICON_NAVIGATION_BAR_IMAGE");
		}
	}
	
	/**
	 * Opens the map from the right navigation button. A place with a map entry sends its module
	 * and item with tipo 2; otherwise the event's raw coordinates go as a JSON string with tipo 7.
	 */
	static public void aMapa(){
		//Abrir el mapa con los valores del bbdd de item_map
        if(event.getplace()!=-1 && event.getplace()!=0){
        	if(itemmap!=null){
        		TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
				parametros_tree.put("module", String.valueOf(itemmap.getid_modulo()));
				parametros_tree.put("item", String.valueOf(itemmap.getid_Item()));
				parametros_tree.put("tipo", String.valueOf(2));
				parametros_tree.put("name", event.getname());
				parametros_tree.put("detail", String.valueOf(0));
				
			Logger.debugSR1_Basic("EVENT", "a mapa 3 "+itemmap.getid_Item()+" ");
			Navegacion navegacion = new Navegacion(156, 0, parametros_tree);
			Almacen_Navegacion.Aniadir_Elemento(navegacion);
			ManagerInterno.show(156, MenuManager.getMeFragmentManager(), 10,0,String.valueOf(156));
        		
           }
        }else{
        	
        	Logger.debugSR1_Full("EVENT", " "+event.gethotelId()+" "+event.getlongitude() +" "+event.getlatitude(),"");
        	if((event.getlongitude()!=-1 && event.getlatitude()!=-1)||(event.getlongitude()!=0 && event.getlatitude()!=0)){
        		TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
				parametros_tree.put("module", String.valueOf(-1));
				parametros_tree.put("item", String.valueOf(-1));
				parametros_tree.put("tipo", String.valueOf(7));
				parametros_tree.put("name", event.getname());
				parametros_tree.put("detail", String.valueOf(0));
				// The coordinates JSON carries the name, latitude, longitude, hotel level and
				// hotel id; if building it fails, the entry is sent without "coordenadas".
				JSONObject jsoncoor = new JSONObject();
				try {
					jsoncoor.put("name", event.getname());
					jsoncoor.put("lat", event.getlatitude());
					jsoncoor.put("lon", event.getlongitude());
	        		jsoncoor.put("idlevel", event.gethotelLevel());
					jsoncoor.put("idhotel", event.gethotelId());
				
					parametros_tree.put("coordenadas", jsoncoor.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			Logger.debugSR1_Basic("EVENT", "a mapa 1");
			Navegacion navegacion = new Navegacion(156, 0, parametros_tree);
			Almacen_Navegacion.Aniadir_Elemento(navegacion);
			ManagerInterno.show(156, MenuManager.getMeFragmentManager(), 10,0,String.valueOf(156));
        	}else{
        		
        		Logger.debugSR1_Basic("EVENT", "a mapa 2");
        	}
        }
	}
	
	
    @Override
    public void backTabButtonAction() {
    	
		 try{
			 	Almacen_Navegacion.Back_Navegation_View();
		}
		catch (Exception e) {}
    
    }
    @Override
    public void nextTabButtonAction() {
    	
		 try{
			aMapa();
		}
		catch (Exception e) {}
    
    }

	
	@Override
	public void onResponse(int success, String content, int whoIsCalling) {
		Logger.debugSR1_Full("EVENT", "onresponse matchings "+whoIsCalling+" :"+content,"");
    	
    	// Strips a trailing "null" from longer replies: "{...}null" becomes "{...}". A reply of
    	// four characters or fewer is left as it is.
    	if(content.length()>4 && (content.substring(content.length()-4, content.length()).equals("null")))
    		content = content.substring(0, content.length()-4);
    		
    	MenuManager.establishment.getid_Establishment();
 				
 		if(success!=0){
 			FuncionesUtils.createToast(context,MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, "ERROR_SOCIAL_CONNECTION_SERVER"));
 		}else{
			// Request 20: on success the reply describes a new chat, which is synced and then
			// opened by its id.
			if (whoIsCalling == 20) {
				if(!UtilsLoginAndUpdate.getSuccess(content))
					FuncionesUtils.createToast(context,MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, "ERROR_SOCIAL_CONNECTION_SERVER"));
				else{
					final Chat chat_created = FuncionesMeetme.getChatFromCreateChat(content, context);
					String idchat = String.valueOf(chat_created.getId());
		
					FuncionesMeetme.syncChatCreated(content,context,idchat);
					
					FuncionesEvents.Open_Chat (idchat, context);
				}
			}else if (whoIsCalling == 52) {//Una vez linkado linkedin
				if(!UtilsLoginAndUpdate.getSuccess(content))
					FuncionesUtils.createToast(context,MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, "ERROR_SOCIAL_CONNECTION_SERVER"));
				else{
				ShowAlertOK(ManagerInterno.TIPO_POUP_OK_GENERIC,Funciones_Utilidades.Obtener_String_Key(context, "SOCIAL_INTEGRATION_OK"));
				SaveInfoShare(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN, "", 1);
				
				//Llamada al connections con el nuevo token
				connectionsLinkedin();
				}
				
			} else if (whoIsCalling == 71) {
				// Request 71: on success it shows a saved dialog, parses the returned user,
				// refreshes the stored credentials, saves the user JSON and updates the side menu
				// name.
				if(UtilsLoginAndUpdate.getSuccess(content)){
					try{
						AlertSR1 dialog = new AlertSR1();
				        TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
						parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(context, "OK"));
						dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, "DATA_SAVED_SUCCESSFULLY"), 0, 0, parametros_tree);
						dialog.show(MenuManager.getMeFragmentManager(),"alert_dialog");
                			
						FuncionesNodes.getUserInfoNode(context, content);
						
						User_Info user_info = Funciones_Utilidades.Obtener_Info_User(context);

						try{
							int id_complex_establishment = MenuManager.establishment.getid_Establishment();
							String metecred = UtilsLogin.meteCredenciales(context, id_complex_establishment, user_info).toString();
		                	if(metecred!=null)
		                		user_info.setUserCredentials(metecred);
		                	
						}catch (Exception e) {
							e.printStackTrace();
						}
						
						String userinfoStr = user_info.getjson_user_original();
						Logger.debugSR1_Full("AUTOLOGIN_EDIT", "user al recibir de autologin");
						Logger.debugSR1_Full("AUTOLOGIN_EDIT", "saveSharedUnique");
						FuncionesNodes.saveSharedUnique(context, "user_node_shared", userinfoStr);
						Logger.debugSR1_Full("AUTOLOGIN_EDIT", "setUserInfoMenuManager");
						MenuManager.setUserInfoMenuManager(user_info);
						Logger.debugSR1_Full("AUTOLOGIN_EDIT", "pintaFotoMenuLateral");
						Logger.debugSR1_Basic("parques", "pintaFotoMenuLateral3");
						Clase_Gestion_Menu_Lateral.setNameUser(user_info.getname());
						
						// Both per-event flags are set, so neither the name popup nor the LinkedIn
						// popup appears again for this event.
						Funciones_aux.insertaVariosElementosShared(context, ConstantesSocial.KEY_PREF_SOCIAL_PROFILENAME_EVENTS_ENTERED, String.valueOf(itemIdEvent), String.valueOf(itemIdEvent), 0);
						Funciones_aux.insertaVariosElementosShared(context, ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN_EVENTS_WATCHED, String.valueOf(itemIdEvent), String.valueOf(itemIdEvent), 0);
						
					}catch (Exception e) {}
					
		    	   
				}
				Logger.debugSR1_Full("AUTOLOGIN_EDIT", "AUTOLOGIN_EDIT: "+content,"");

			}
 		}
		
		
		

	}
	
	/**
	 * Writes the status and info values to the preference file named by tipo; commit writes
	 * synchronously before returning.
	 */
	public static void SaveInfoShare(String tipo, String info, int status) {
		SharedPreferences prefs = context.getSharedPreferences(tipo, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_STATUS, status);
		editor.putString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_INFO, info);
		editor.commit();
	}
	
	 /**
	  * The message passes through Obtener_String_Key before display; the dialog is shown on the
	  * main thread and has a single OK button.
	  */
	 public static void ShowAlertOK(final String tipo,final String mensaje) {
		try{
			 ((Activity) context).runOnUiThread(new Runnable() {
				 
				    public void run() {
							AlertSR1 dialog = new AlertSR1();
							TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
							parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));
							dialog.init(MenuManager.getMe(), tipo, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), mensaje), 0, 0, parametros_tree);
							dialog.show(MenuManager.getMeFragmentManager(),"alert_dialog");
					  }
			  	});
					  
		}
		catch (Exception e) {}
}  

	 
	@Override
	public void optionTabButtonAction(String identificador, int option) {
		Logger.debugSR1_Full("EVENT", "on tab"+identificador+" "+option+" ","");
		if(identificador.equals(ManagerInterno.TIPO_POUP_SOCIAL_LINK_LINKEDIN)){
			if(option==2){
				Logger.debugSR1_Full("LINKEDIN", "CARGANDO LinkedinSyncDialogFragment","");
		        LinkedinSyncDialogFragment mLinkedinFragment = new LinkedinSyncDialogFragment();
		        mLinkedinFragment.setContext(context);
		        mLinkedinFragment.show(MenuManager.getMeFragmentManager(), "tag");
			}else{
				Logger.debugSR1_Basic("EVENT", "sacamos el otro popup");
				if(!Funciones_aux.getVariosElementosShared(context, ConstantesSocial.KEY_PREF_SOCIAL_PROFILENAME_EVENTS_ENTERED, String.valueOf(itemIdEvent), "-1").equals(String.valueOf(itemIdEvent))){
	  		    	 //popup para nombre de la persona
	  		    	 muestraProfileNamePopup();
	  		     }else{
	  		    	 Logger.debugSR1_Basic("EVENT", "linkedin "+itemIdEvent);
	  		     	//Guardamos que ya se ha visto este evento y no se vuelven a pedir credenciales linkedin
	                 Funciones_aux.insertaVariosElementosShared(context, ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN_EVENTS_WATCHED, String.valueOf(itemIdEvent), String.valueOf(itemIdEvent), 0);
	  		     }
			}
		}else if(identificador.equals(ManagerInterno.TIPO_POUP_EVENT_NAME_USER_PROFILE)){
			// An option from the name popup shows that popup again.
			Logger.debugSR1_Basic("EVENT", "sacamos el otro popup");
			muestraProfileNamePopup();
		}
		
	}

	@Override
	public void optionTabButtonActionExtends(String identificador, int option, String info) {
		Logger.debugSR1_Full("LINKEDIN", "on tab"+identificador+" "+option+" "+info,"");
		if(identificador.equals(ConstantesSocial.LINKEDIN_SYNC_INFO)){
			// The connection check comes first; without a connection only a toast appears and
			// nothing is marked.
			if(!Funciones_aux.NoHayConexion(context)){
				WebServices webservice = new WebServices(context,net,0);
				JSONObject json_info;
				try {
					
					json_info = new JSONObject(info);
					JSONObject json_person = new JSONObject(json_info.getString("person"));
					
					
    	        	webservice.LinkSocial(String.valueOf(option), json_person.getString("id"), json_person, 52);
					// The progress dialog is shown only after the request has been sent; if the
					// JSON parse fails, it and the flag write are skipped.
					progressDialogShow();
					//Guardamos que ya se ha visto este evento y no se vuelven a pedir credenciales linkedin
	                Funciones_aux.insertaVariosElementosShared(context, ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN_EVENTS_WATCHED, String.valueOf(itemIdEvent), String.valueOf(itemIdEvent), 0);
					
				} catch (JSONException e) {
					e.printStackTrace();
				} 
			    	            
			}else{
				FuncionesUtils.createToast(context,MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
			}
		}else if(identificador.equals(ManagerInterno.TIPO_POUP_EVENT_NAME_USER_PROFILE)){
			// Blank input reopens the non-cancelable popup, so the user cannot leave without a
			// name.
			if(Utils.checkStrTrim(info)){
	            if(Funciones_aux.NoHayConexion(context))
	            	AlertaConnection();
		        else
	            	llamadaUpdateUser(info);
			}else{
				//faltan datos por rellenar
				muestraProfileNamePopup();
			}
			 
		}
		
	}
	
	
	/**
	 * Prompts to link LinkedIn unless the stored status is 1. When already linked, it only marks
	 * this event as handled, so the prompt does not come back.
	 */
	public static void muestraLinkedinLogin(){
		SharedPreferences prefs =  context.getSharedPreferences(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN, Context.MODE_MULTI_PROCESS);
		int status_prefs = prefs.getInt(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_STATUS, 0);
		if(status_prefs!= 1){
			
			 ((Activity) context).runOnUiThread(new Runnable() {
				 
				    public void run() {
				    	try{
				    		AlertSR1 dialog = new AlertSR1();
				            TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
				    		// Button keys "1" (NO) and "2" (YES) match the option value that
				    		// optionTabButtonAction checks.
				    		parametros_tree.put("1",  Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
				    		parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES"));
				    	
				    		dialog.init(context, ManagerInterno.TIPO_POUP_SOCIAL_LINK_LINKEDIN, Utils.getNameComplex(),  Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "WANT_LINK_LINKEDIN_PROFILE"), 0, 0,parametros_tree);
				    		dialog.show(MenuManager.getMeFragmentManager(),"alert_dialog");
				        
				    	}catch (Exception e) {
						}
					      }
		                 });
			 
		}else{
			Logger.debugSR1_Basic("EVENT", "LINKEDIN STATUS NO ES !=1");
         //si ya se ha enlazado la persona con su linkedin guardamos que ya se ha visto este evento y no se vuelve a pedir 
          Funciones_aux.insertaVariosElementosShared(context, ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN_EVENTS_WATCHED, String.valueOf(itemIdEvent), String.valueOf(itemIdEvent), 0);
	    	
		}
	}
	
	/**
	 * Asks for a name only when the user's name is empty or equals the localized anonymous label.
	 * If a real name exists, it marks only the LinkedIn flag for this event; the name flag is
	 * written in onResponse.
	 */
	public static void muestraProfileNamePopup(){
		String NameUser="";
		try{
    		NameUser = MenuManager.user_info.getname();
    	}catch (Exception e) {}
		if(!Utils.checkStr(NameUser)||NameUser.equals(Funciones_Utilidades.Obtener_String_Key(context, "ANNONYMOUS"))){
    		 ((Activity) context).runOnUiThread(new Runnable() {
				 
				    public void run() {
				    	try{
				    		AlertSR1 dialog = new AlertSR1();
				            TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
				    		parametros_tree.put("1",  Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));
				    		dialog.init(context, ManagerInterno.TIPO_POUP_EVENT_NAME_USER_PROFILE, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "PLEASE_TYPE_YOUR_NAME"), "", 0, 19,parametros_tree);
				    		dialog.show(MenuManager.getMeFragmentManager(),"alert_dialog");
				    		// Not cancelable, so the popup stays until the user enters a name.
				    		dialog.setCancelable(false);
				        
				    	}catch (Exception e) {
						}
					      }
		                 });
    	}else{
    		Logger.debugSR1_Basic("EVENT", "nameuser "+NameUser);
    		Funciones_aux.insertaVariosElementosShared(context, ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN_EVENTS_WATCHED, String.valueOf(itemIdEvent), String.valueOf(itemIdEvent), 0);
    	}
		
	}
	
	
	 public void progressDialogShow(){
	       try{
	    	   
	    	       // Any open dialog is closed first, so at most one progress dialog is tracked.
	    	       progressDialogClose();
	    	   
	            mDialog = new ProgressDialog(context, R.style.DialogTransparenteHolo);
	            mDialog.setIndeterminate(true);
	            mDialog.show();
	       }
	       catch (Exception e){}
	    }
	    
	    public static void progressDialogClose(){
	       try{
	           if (mDialog != null &&
	               mDialog.isShowing()) mDialog.dismiss();
	       }
	       catch (Exception e) {e.printStackTrace();}
	    }

		/**
		 * Collects the LinkedIn ids from each attendant's social network entries, skipping entries
		 * whose LinkedIn data fails to read. It then removes ids already stored as requested
		 * connections.
		 */
		public static ArrayList<String> getIdsLinkedin(ArrayList<EventAttendant> arr_attendants_filtrados) {
			Logger.debugSR1_Full("LINKEDIN", "getIdsLinkedin", "");
			ArrayList<String> arrret = new ArrayList<String>();
			for(int j=0;j<arr_attendants_filtrados.size();j++){
				EventAttendant atendant = arr_attendants_filtrados.get(j);
				ArrayList<UserSocialNetwork> arr_socials = atendant.getSocialNetworks();
				if(arr_socials!=null){
					for(int i=0;i<arr_socials.size();i++){
						UserSocialNetwork usersocial = arr_socials.get(i);
						if(usersocial.getSocialNetwork()==ConstantesSocial.ID_SOCIAL_NETWORKS_LINKEDIN){
							UserSocialNetworkDataLinkedIn userLinkedin = null;
							try{
								userLinkedin = usersocial.getSocialNetworkDataLinkedin(context);
							}catch (Exception e) {
								e.printStackTrace();
								continue;
							}
							try{
								String idSocialLinkedin = userLinkedin.getId();
								arrret.add(idSocialLinkedin);
							}catch (Exception e) {}
						}
					}
				}
				
			}
			
			
			ArrayList<String> arr_ids_pref = LinkedinConnections.getArrayIdsLinkedinFromShared(context);
			return filtra_ids(arrret, arr_ids_pref);
		}
		
		//arr_todos_ids (todos los atendants) - arr_ids_pref (la lista en memoria de conexiones ya pedidas)
		public static ArrayList<String> filtra_ids(ArrayList<String> arr_todos_ids, ArrayList<String> arr_ids_pref){
			ArrayList<String> arr_ret = new ArrayList<String>();
			
			if(arr_ids_pref==null){
				if(arr_todos_ids!=null)
					arr_ret=arr_todos_ids;
			}else{
				if(arr_todos_ids!=null){
					for(int i=0;i<arr_todos_ids.size();i++){
						String str_id =  arr_todos_ids.get(i);
						if(!arr_ids_pref.contains(str_id))
							arr_ret.add(str_id);
					}
				}
			}
			
			
			
			return arr_ret;
		}
		/**
		 * Sends the static id list, so the attendants card (or an earlier run) must have set it
		 * first; after linking, request 52 sends the same list again.
		 */
		public static void connectionsLinkedin() {
			Logger.debugSR1_Full("LINKEDIN", "llamada de connections "+arr_ids_linkedin_news.toString(), "");
			LinkedinConnections.iniConnectionsLinkedin(arr_ids_linkedin_news);
			
		}
		
		

		/**
		 * Shows a no-connection notice, then leaves this screen through the navigation stack.
		 */
		public static void AlertaConnection() {
			try{
				AlertSR1 dialog = new AlertSR1();
				TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
				dialog.init(context, ManagerInterno.TIPO_POUP_TOAST_GENERIC, "",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"), 0, 2, parametros_tree);
				dialog.show(MenuManager.getMeFragmentManager(),"alert_dialog");
				Almacen_Navegacion.Back_Navegation_View();
			}
			catch (Exception e) {}
	}  
		
		/**
		 * Sends only the new name and the current gender; the other fields go as null or -1. The
		 * reply arrives in onResponse through net.
		 */
		public void llamadaUpdateUser(String nameUser){
	    	
		   int tagSexo = MenuManager.user_info.getgender();
		   Logger.debugSR1_Full("AUTOLOGIN_EDIT", "Text_Name.getText().toString() "+nameUser, "");
		   Logger.debugSR1_Full("AUTOLOGIN_EDIT", "Text_Sexo.getTag().toString() "+tagSexo, "");
				try{
					WebServices webservice = new WebServices(context,net,0);
				
					webservice.sendUserUpdate(nameUser, null, tagSexo, null, null, null, -1, null, null, null);
				  
				}catch (Exception e) {e.printStackTrace();}
		   
}
		
		/**
		 * a partir de un string devuelve su equivalente json
		 */
		public static JsonNode getNodeUpdate(String str) {
	    	Log.d("UPDATE", "getNodeUpdate "+str);
			// Null input returns null, and a parse failure is logged and also returns null.
			// textValue is non-null only for JSON text nodes, so the log shows null for objects
			// and arrays.
			JsonNode nodo = null;
	    	if (str != null) {
	    		ObjectMapper mapper = new ObjectMapper(); 
	            try {
	            	nodo = mapper.readTree(str);
	            	Log.d("UPDATE", "EL NODO ES string "+nodo.textValue());
	            } catch (IOException e1) {
	            	Log.d("UPDATE", "error string "+str);
	            	e1.printStackTrace();
				}
			}
			
			return nodo;
		}

}
