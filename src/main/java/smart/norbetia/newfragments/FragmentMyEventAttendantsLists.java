/*
 * Shows the attendants of one event as a searchable list of rows, with a search bar at the top.
 * onCreateView builds the empty layout and resolves the event id from the latest navigation entry.
 * A background task then loads that event's attendants without the current user and fills the bar
 * and rows. Each keystroke starts a 300 ms debounce task; only the newest one runs the filter
 * task, which rebuilds the rows. All views, lists and query state are static fields, so every
 * instance of the fragment shares them.
 */
package smart.norbetia.newfragments;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.maps.model.BitmapDescriptor;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.norbetia.events.FuncionesEvents;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.FuncionesUtils;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsImagen;
import smart.norbetia.lib.UtilsLoginAndUpdate;
import smart.norbetia.meetme.FuncionesMeetme;
import smart.norbetia.meetme.model.Chat;
import smart.norbetia.meetme.model.UserSocialNetwork;
import smart.norbetia.meetme.model.UserSocialNetworkDataLinkedIn;
import smart.norbetia.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.norbetia.moduloUserSync.Event;
import smart.norbetia.moduloUserSync.EventAttendant;
import smart.norbetia.moduloUserSync.FuncionesUserSync;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.social.ConstantesSocial;
import smart.norbetia.templates.TemplateType;
import slide.menu.widget.MenuDrawerManager;

/**
 * Acts as its own NetworkInterface (the rows send server replies to onResponse), tab-button
 * handler and fragment control.
 */
public class FragmentMyEventAttendantsLists extends Fragment implements TabButtonControl,FragmentControl,NetworkInterface{
	static LinearLayout Layout_Fondo_Buscador;
	static LinearLayout Layout_Fondo;
	static LinearLayout Layout_Filas;
	static LinearLayout Layout_Fondo_Filas;
	static Context context;
	static ScrollView ScrollView_General;
	static LinearLayout RelativeLayout_Fondo_background;
	/**
	 * Root view built by CargarTemplate; onDestroy releases its drawables and clears it.
	 */
	static View view=null;
	static int id_Template=0;
	/**
	 * Set to this fragment in onCreateView and passed to each row and to
	 * FuncionesEvents.aAttendant, so their network replies arrive in onResponse.
	 */
	static NetworkInterface net;
	/**
	 * Stays -1 until onCreateView resolves it from the navigation parameters or from the first
	 * event in the list.
	 */
	static int id_event=-1;
	/**
	 * Filled by CargandoInfoSegundoPlano; aFichaAttendant reads its id, so it needs the load to
	 * have finished.
	 */
	static Event event;
	/**
	 * Attendants of the loaded event with the current user's uid filtered out; the search task
	 * reads it and never changes it.
	 */
	static ArrayList<EventAttendant> arr_attendants;
	/**
	 * The subset currently drawn. It starts as the same list object as arr_attendants, and each
	 * search gives it a new list.
	 */
	static ArrayList<EventAttendant> arr_attendants_buscados;
	/**
	 * Fixed view id given to the search bar container.
	 */
	private static int id_fondo_search=38045;
	/**
	 * Query of the most recently started debounce task; a finishing task compares its own query
	 * with this one to know whether it is still the newest.
	 */
	static String query_letras="";
	/**
	 * Debounce delay in milliseconds, passed to Thread.sleep.
	 */
	static int Tiempo_Busqueda=300;
	/**
	 * Debounce task that is still pending, if any, so the next keystroke can cancel it.
	 */
	static LongTimeConsumingOperationLetras operationLetras;
	static BitmapDescriptor tempBMP_Icon;
	/**
	 * First image view that was given the default avatar; later rows copy its drawable instead of
	 * loading the default again.
	 */
	static CacheImageView imageViewDefecto;
	
	
	/**
	 * Releases drawables of the static view tree and nulls Layout_Fondo so later async completions
	 * return early. Any exception here is ignored.
	 */
	public void onDestroy(){
		super.onDestroy();
    	try{
	    	FuncionesMemory.nullViewDrawablesRecursive(view);
	    	FuncionesMemory.unbindDrawables(view);
	    	Layout_Fondo=null;
	    	view=null;
	    	System.gc();
    	}catch(Exception e){
    		
    	}
    }
	 @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		 super.onSaveInstanceState(savedInstanceState); 
			
		 // Only templates 4 and 7 build a layout; for any other value CargarTemplate returns
		 // whatever the static view already held.
		 id_Template=TemplateType.getTemplateEstablishment();
		View view=CargarTemplate(container,id_Template);
		context=container.getContext();
		// Reset before each load so a previous instance's id and default avatar are not reused.
		id_event=-1;
		net=this;
		imageViewDefecto=null;
		try{
			// The newest navigation entry holds the parameters the previous screen passed in, such
			// as "idevent".
			if(Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null){
				Navegacion navegacion=Almacen_Navegacion.Obtener_Ultimo_Elemento();
				try{
					// A missing or non-numeric "idevent" throws here and falls back to the first
					// event in the list.
					id_event=Integer.valueOf(navegacion.Obtener_Parametro("idevent"));
				}catch(Exception e){
					e.printStackTrace();
					id_event=FuncionesEvents.getFirstEventInList(context);
				}
				// The event lookup runs off the UI thread, and the search bar and rows are drawn
				// in its onPostExecute.
				new CargandoInfoSegundoPlano().execute();
			}else{
				id_event=FuncionesEvents.getFirstEventInList(context);
				new CargandoInfoSegundoPlano().execute();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return view;
	}

	@Override
	public void backTabButtonAction() {
		Almacen_Navegacion.Back_Navegation_View();
		
	}

	@Override
	public void nextTabButtonAction() {
	}

	/**
	 * Cases 4 and 7 run the same steps: nav bar with only the left button, the congresses
	 * background and title, back-tab handling, then the SR1 layout. The result is also stored in
	 * the static view field.
	 */
	public static View CargarTemplate(ViewGroup container,int id_Template) {
		switch (id_Template) {
		
			case 4:
				
				Gestion_Nav_Bar.HideALLOnlyLeft();
	        	Gestion_Nav_Bar.changeBackgroundNavBarKey("NAVBAR_BACKGROUND_MY_CONGRESSES_IMAGE");
	        	Gestion_Nav_Bar.ChangeTextNavBar_Key(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"ATTENDANTS"),"NAVBAR_TEXT_MY_CONGRESSES_FONT");
	    		
	        	NavegacionMenuManager.setBackTabNuevoManager();
	        	
				view=Cargar_Template_SR1(container);
			break;
			case 7:
				
				Gestion_Nav_Bar.HideALLOnlyLeft();
	        	Gestion_Nav_Bar.changeBackgroundNavBarKey("NAVBAR_BACKGROUND_MY_CONGRESSES_IMAGE");
	        	Gestion_Nav_Bar.ChangeTextNavBar_Key(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"ATTENDANTS"),"NAVBAR_TEXT_MY_CONGRESSES_FONT");
	    		
	        	NavegacionMenuManager.setBackTabNuevoManager();
	        	
				view=Cargar_Template_SR1(container);
				break;
			default:
				break;
    	}
    	return view;
	}
	
	/**
	 * Builds the empty tree root > ScrollView > Layout_Fondo, which holds the search bar
	 * (Layout_Fondo_Buscador) above Layout_Fondo_Filas > Layout_Filas. Content is added later by
	 * Cargar_Info_Template_SR1.
	 */
	public static View Cargar_Template_SR1(ViewGroup container) {
		Context context=container.getContext();
		LinearLayout Layout_root=new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 
				LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		// Setting a click listener makes the root clickable, so taps on empty space are consumed
		// here and not passed to views behind it.
		Layout_root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
			}
		});
		
		
		// Vertical scroll bar is hidden; the whole list scrolls inside this view.
		ScrollView_General=new ScrollView(context);
		FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, 
				FrameLayout.LayoutParams.WRAP_CONTENT);
		ScrollView_General.setLayoutParams(lp_ScrollView_General);
		ScrollView_General.setVerticalScrollBarEnabled(false);
		Layout_root.addView(ScrollView_General);
		
		
		Layout_Fondo=new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 
				LinearLayout.LayoutParams.MATCH_PARENT);
		Utils.getTamanioMargenTemplate(context);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		ScrollView_General.addView(Layout_Fondo);
		
		
		Layout_Fondo_Buscador=new LinearLayout(context);
		RelativeLayout.LayoutParams lp_Layout_Fondo_Buscador = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, 
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		lp_Layout_Fondo_Buscador.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		Layout_Fondo_Buscador.setLayoutParams(lp_Layout_Fondo_Buscador);
		// The bar gets a fixed id so it can be found or referred to by id.
		Layout_Fondo_Buscador.setId(id_fondo_search);
		Layout_Fondo_Buscador.setOrientation(LinearLayout.HORIZONTAL);
		Layout_Fondo.addView(Layout_Fondo_Buscador);
		
		Layout_Fondo_Filas=new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo_Filas = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 
				LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Fondo_Filas.setLayoutParams(lp_Layout_Fondo_Filas);
		Layout_Fondo_Filas.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.addView(Layout_Fondo_Filas);
		
		//Metemos los botones
		Layout_Filas=new LinearLayout(context);
		// Rows container with the template margin on all four sides; CargarInfoLista clears and
		// refills only this layout.
		LinearLayout.LayoutParams lp_Layout_Botones = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT, 
			LinearLayout.LayoutParams.MATCH_PARENT);
		lp_Layout_Botones.setMargins(Utils.getTamanioMargenTemplate(context), Utils.getTamanioMargenTemplate(context), Utils.getTamanioMargenTemplate(context), Utils.getTamanioMargenTemplate(context));
		Layout_Filas.setOrientation(LinearLayout.VERTICAL);
		Layout_Filas.setLayoutParams(lp_Layout_Botones);
		Layout_Fondo_Filas.addView(Layout_Filas);
		
		
		return Layout_root;
	}
	/**
	 * Must run after Cargar_Template_SR1 has created the static layouts, and does nothing once
	 * onDestroy has cleared them. The list gets a minimum height of 80% of the screen minus the top and
	 * bottom margins. For example, a 1000 px screen with a 20 px margin gives 800 - 40 = 760 px.
	 */
	public static void Cargar_Info_Template_SR1() {
		if(Layout_Fondo==null){
			return;
		}
		
		Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "MAIN_BACKGROUND_MY_CONGRESSES_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context), Layout_Fondo.getWidth(),Layout_Fondo.getHeight(),0,0);
		int margen=Utils.getTamanioMargenTemplate(context);
		int alto_minimo_listado=(int)(Utils.getHeightDevice(context)*0.8)-(2*margen);
		
		Layout_Fondo_Filas.setMinimumHeight(alto_minimo_listado);
	
		Funciones_Utilidades.PintaBackgroundColor(context, "APP_SECONDARY_COLOR", Layout_Fondo_Buscador,2);
		// Search field takes 80% of the device width and 10% of its height; the clear icon sits in
		// the remaining space of the same horizontal bar.
		ExtendedEditText editText_Buscador=new ExtendedEditText(context);
		LinearLayout.LayoutParams lp_editText_Buscador = new LinearLayout.LayoutParams(
				(int)(Utils.getWidthDevice(context)*0.8), 
				(int)(Utils.getHeightDevice(context)*0.1));
		lp_editText_Buscador.setMargins(margen, margen, 0, margen);
		editText_Buscador.setLayoutParams(lp_editText_Buscador);
		Funciones_Utilidades.Pon_Atributos_texto(context, "EDIT_TEXT", editText_Buscador, 5, Gravity.CENTER_VERTICAL | Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
		Funciones_Utilidades.Obtener_Image_Template(context, editText_Buscador, 5, "ATTENDANT_LIST_BACKGROUND_EDITTEXT_SEARCH", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,context), Utils.getWidthDevice(context), Utils.getHeightDevice(context),0,0);
		editText_Buscador.setHint(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"SEARCH"));
		
		editText_Buscador.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// With the side-menu template, tapping the field sets the drawer's touch mode to
				// none, so touches on the screen no longer move the drawer.
				if(TemplateType.esMenuLateral()){
					Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(MenuDrawerManager.TOUCH_MODE_NONE);
				}
			}
		});
		
		
		// Each change, including clearing to empty, cancels the pending debounce task and starts a
		// new one. For example, typing "a", "an", "ana" within 300 ms leaves only the "ana" task,
		// which then filters. An empty query restores the full list.
		editText_Buscador.addTextChangedListener(new TextWatcher() {
			
	        @Override
	        public void onTextChanged(CharSequence s, int start, int before, int count) {
	        	String query=s.toString();
	        	if(query.length()>0){
	        		if(operationLetras!=null){
	        			operationLetras.cancel(true);
	        		}
	        		operationLetras=new LongTimeConsumingOperationLetras(0, query);
					operationLetras.execute();
				}else{
		        	if(operationLetras!=null){
	        			operationLetras.cancel(true);
	        		}
		        	operationLetras=new LongTimeConsumingOperationLetras(0, query);
					operationLetras.execute();
				}
	        }
	        @Override
	        public void beforeTextChanged(CharSequence s, int start, int count,
	                int after) {
	            
	        }
	        @Override
	        public void afterTextChanged(Editable s) {
	            
	        }
		});
		
		// The Done action always returns false, so the system still handles it as usual, for
		// example by closing the keyboard.
		editText_Buscador.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,KeyEvent event) {
				boolean handled = false;
				if(actionId==EditorInfo.IME_ACTION_DONE){
					String password=v.getText().toString();
					if(password==null || password.length()==0){
					}else{
					}
					handled = false;
				}
				return handled;
			}
		});

		
		Layout_Fondo_Buscador.addView(editText_Buscador);
		
		//Ahora metemos el icono para borrar el edit text
		
		RelativeLayout Fondo_closed_edittext=new RelativeLayout(context);
		// Fills what is left of the search bar next to the field; the clear icon is centred inside
		// it.
		RelativeLayout.LayoutParams lp_Fondo_closed_edittext = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, 
				RelativeLayout.LayoutParams.MATCH_PARENT);
		lp_Fondo_closed_edittext.setMargins(0, margen, margen, margen);
		Fondo_closed_edittext.setLayoutParams(lp_Fondo_closed_edittext);
		Layout_Fondo_Buscador.addView(Fondo_closed_edittext);
		final CacheImageView imageView_closed_edittext=new CacheImageView(context);
		RelativeLayout.LayoutParams lp_imageView_closed_edittext= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 
				RelativeLayout.LayoutParams.MATCH_PARENT);
		lp_imageView_closed_edittext.setMargins(margen, margen, margen*2, margen);
		lp_imageView_closed_edittext.addRule(RelativeLayout.CENTER_IN_PARENT);
		imageView_closed_edittext.setLayoutParams(lp_imageView_closed_edittext);
		Fondo_closed_edittext.addView(imageView_closed_edittext);
		Logger.debugSR1_Full("EVENT", "(int)(Utils.getWidthDevice(context)*0.18): "+(int)(Utils.getWidthDevice(context)*0.18), "");
		int alto=(int)(Utils.getHeightDevice(context)*0.08);
		Logger.debugSR1_Full("EVENT","alto: "+alto, "");
		// Close icon is requested at 18% of the device width by 8% of its height.
		Funciones_Utilidades.Obtener_Image_Template(context, imageView_closed_edittext, 8, "CLOSE_ICON_NAVBAR_AUTOLOGIN_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,context), (int)(Utils.getWidthDevice(context)*0.18), (int)(Utils.getHeightDevice(context)*0.08),0,0,3);
		imageView_closed_edittext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String str_edit=editText_Buscador.getText().toString();
				// Clears only when there is text; the cleared text fires onTextChanged with "" and
				// brings back the full list after the debounce.
				if(str_edit!=null && ((str_edit==null||(!str_edit.equals("") && str_edit.length()!=0)))){
					editText_Buscador.setText("");
				}
				
			}
		});
		
		// Draws the rows for the list loaded in the background.
		CargarInfoLista();
	}
	
	
	
	
	/**
	 * Returns the LinkedIn name of the first LinkedIn entry in the attendant's social networks, or
	 * "" when there is none. A first name "Ana" and last name "Ruiz" give "Ana Ruiz"; an empty
	 * last name gives "Ana". If reading the LinkedIn data throws, the loop goes on to the next
	 * entry.
	 */
	public static String getNameUserSocialLinkedin(EventAttendant speaker){
		String name="";
		ArrayList<UserSocialNetwork> arr_socials=speaker.getSocialNetworks();
		if(arr_socials!=null){
			for(int i=0;i<arr_socials.size();i++){
				UserSocialNetwork usersocial=arr_socials.get(i);
				// Entries of other networks are skipped; the method returns at the first LinkedIn
				// entry that it can read.
				if(usersocial.getSocialNetwork()==ConstantesSocial.ID_SOCIAL_NETWORKS_LINKEDIN){
					try{
						UserSocialNetworkDataLinkedIn userLinkedin=usersocial.getSocialNetworkDataLinkedin(context);
						String firstname="";
						String lastname="";
						try{
							firstname=userLinkedin.getFirstName();
						}catch(Exception e){
						}
						try{
							lastname=userLinkedin.getLastName();
						}catch(Exception e){
						}
						// The last name is appended only when Utils.checkStr accepts it, and the
						// result is returned only when it is accepted too.
						try{
							if(Utils.checkStr(lastname)){
								firstname=firstname+" "+lastname;
							}
							if(Utils.checkStr(firstname)){
								return firstname;
							}
							return "";
						}catch(Exception e){
							e.printStackTrace();
						}
					}catch(Exception e){
						e.printStackTrace();
					}
					
					
					
				}
			}
		}
		return name;
	}
	
	/**
	 * Runs on the UI thread and needs Layout_Filas from Cargar_Template_SR1. It removes every row
	 * and adds one row per filtered attendant. An empty or null filtered list leaves the rows
	 * empty.
	 */
	public static void CargarInfoLista(){
		Layout_Filas.removeAllViews();
		
		if(arr_attendants_buscados!=null && arr_attendants_buscados.size()>0){
			// Row width is the device width minus the left and right template margins, for example
			// 1080 - 2*30 = 1020 px.
			int ancho=Utils.getWidthDevice(context)-(Utils.getTamanioMargenTemplate(context)*2);
			for(int i=0;i<arr_attendants_buscados.size();i++){
				Layout_Filas.addView(FuncionesEvents.ObtenerFilaAttendants(arr_attendants_buscados.get(i),context,net,true,ancho,id_event));
			}
		}
	}
	/**
	 * Handles server replies from the attendant rows and from FuncionesEvents.aAttendant. Any
	 * nonzero success shows a connection error toast.
	 */
	@Override
	public void onResponse(int success, String content, int whoIsCalling) {
		Logger.debugSR1_Full("EVENT","onresponse matchings "+whoIsCalling+" :"+content,"");
		// A trailing "null" is cut off, for example "{...}null" becomes "{...}"; texts of four
		// characters or fewer are left as they are.
		if(content.length()>4 && content.substring(content.length()-4,content.length()).equals("null")){
				content=content.substring(0, content.length()-4);
		}
		MenuManager.establishment.getid_Establishment();
		
		
		//El caso del error.
		if(success!=0){							
				
				FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(),Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(context,"ERROR_SOCIAL_CONNECTION_SERVER"));
		}else{
			// Request code 20 is handled as a chat-creation reply: the created chat is read,
			// synced locally and opened. Other codes with success 0 are ignored.
			if(whoIsCalling==20){
				if(!UtilsLoginAndUpdate.getSuccess(content)){
					FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(),Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(context,"ERROR_SOCIAL_CONNECTION_SERVER"));
				}else{
					
					Chat chat_created=FuncionesMeetme.getChatFromCreateChat(content, context);
					String idchat=String.valueOf(chat_created.getId());
					
					FuncionesMeetme.syncChatCreated(content, context, idchat);
					
					FuncionesEvents.Open_Chat(idchat,context);
					
				}
			}
		}
		
	}

	
	/**
	 * Picks the avatar source in this order: the social image URL, then the attendant's first
	 * image id, then the default image. Every view change is posted with runOnUiThread, so it can
	 * be called from a worker thread, but context must be an Activity for the casts to succeed.
	 */
	public static void pintaUserPhotoAttendantList(Context context, final CacheImageView imagen,final EventAttendant speaker,final int tamano,String url_image_social) {
		Logger.debugSR1_Full("EVENT", "pintaUserPhotoAttendantList: "+url_image_social, "");
		// A null attendant goes straight to the default avatar.
		if(speaker!=null){
			if(url_image_social!=null && Utils.checkStr(url_image_social)){
				Logger.debugSR1_Full("EVENT", "PINTAMOS LA URL A PEDIR: "+url_image_social, "");
				final String url=url_image_social;
				
				((Activity) context).runOnUiThread(new Runnable() {
					public void run() {
						imagen.setImageByUrlSocialTemplateCircle(MenuManager.getMe(), url, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,MenuManager.getMe()), tamano, tamano,0, true,7,3,1, 0, 1, "USER_ICON_BORDER_MENU",false,false);
					}
				});
                
			}else{
                // The attendant's first image id is loaded as a thumbnail-size image.
                if(speaker.getimages()!=null && speaker.getimages().size()>0){
                    
                    ((Activity) context).runOnUiThread(new Runnable() {
						public void run() {
							Logger.debugSR1_Full("EVENT","speaker.getimages() != null && speaker.getimages().size()>0","");
							imagen.setImageById_Mode(context, String.valueOf(speaker.getimages().get(0)),Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_THUMB,context), tamano, tamano,0, true,3,2,1,8,1,false);
						}
					});
                }else{
                    // Once a default avatar has been drawn, its drawable is reused for later rows.
                    if(imageViewDefecto!=null && imageViewDefecto.getDrawable()!=null){
                            
                        ((Activity) context).runOnUiThread(new Runnable() {
							public void run() {
								Logger.debugSR1_Full("EVENT","imageViewDefecto!=null","");
								imagen.setImageDrawable(imageViewDefecto.getDrawable());
							}
						});
                        
                    }else{
                        Logger.debugSR1_Full("EVENT","else imageViewDefecto!=null","");
                        ((Activity) context).runOnUiThread(new Runnable() {
							public void run() {
								UtilsImagen.EstablecerImagenDefault(8, imagen, context, 8, 2, 3, String.valueOf(0));
								// Remembers this view as the source of the default drawable for
								// the next rows.
								imageViewDefecto=imagen;
							}
						});
                    }
                }
			}
		}else{
			//PINTA EL IMAGE VIEW DE DEFECTO: SE PINTA LO MISMO QUE EN EL MENU
			if(imageViewDefecto!=null && imageViewDefecto.getDrawable()!=null){
				Logger.debugSR1_Full("EVENT","2 imageViewDefecto!=null","");
				((Activity) context).runOnUiThread(new Runnable() {
					public void run() {
						imagen.setImageDrawable(imageViewDefecto.getDrawable());
					}
				});
			
			}else{
				Logger.debugSR1_Full("EVENT","2 else imageViewDefecto!=null","");
				Logger.debugSR1_Full("EVENT","2 imageViewDefecto!=null","");
				((Activity) context).runOnUiThread(new Runnable() {
					public void run() {
						UtilsImagen.EstablecerImagenDefault(8, imagen, context, 8, 2, 3, String.valueOf(0));
						imageViewDefecto=imagen;
					}
				});
			}
		}
	}
	/**
	 * Reacts to the LinkedIn options popup: option 1 calls FuncionesEvents.aAttendant for the user
	 * chosen in the popup, and option 2 opens that attendant's screen. The ids come from static
	 * fields of FuncionesEvents, which the popup must have set.
	 */
	@Override
	public void optionTabButtonAction(String identificador, int option) {
		if(identificador.equals(ManagerInterno.TIPO_POUP_OPTIONS_COMMONS_LINKEDIN)){
			if(option==1){
				FuncionesEvents.aAttendant(FuncionesEvents.id_user_to_chat, context,net,id_event);
			}else if(option==2){
				aFichaAttendant(FuncionesEvents.id_linkedin_to_popup, FuncionesEvents.id_user_to_chat);
			}
		}
	}
	
	
	/**
	 * Opens fragment 107 for one attendant. The parameters go into a new navigation entry, which
	 * the opened fragment reads as the newest element of Almacen_Navegacion, as onCreateView here
	 * does with "idevent".
	 */
	public static void aFichaAttendant(String id_linkedin,int id_user){
		//Creo el treemap con todos los parametros que necesito...
		TreeMap<String, String> parametros_tree=new TreeMap<String, String>();
		
		// Needs event to be loaded, which CargandoInfoSegundoPlano does.
		parametros_tree.put("idevent", String.valueOf(event.getid()));
		parametros_tree.put("id_user", String.valueOf(id_user));
		parametros_tree.put("id_linkedin", id_linkedin);
		int fragmento=107;
		//Creo la navegación y la meto en la lista
		Navegacion navegacion = new Navegacion(fragmento, 0, parametros_tree);
		// The entry is pushed before show so it is already the newest element when the new
		// fragment reads it.
		Almacen_Navegacion.Aniadir_Elemento(navegacion);
		ManagerInterno.show(fragmento, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(fragmento));
	}
	
	/**
	 * Same navigation pattern as aFichaAttendant, for fragment 97, keyed by LinkedIn id only. It is
	 * called from the attendant's screen (107), whose event it passes on.
	 */
	public static void aCommonList(String id_linkedin){
		//Creo el treemap con todos los parametros que necesito...
		TreeMap<String, String> parametros_tree=new TreeMap<String, String>();
		
		// The event id comes from FragmentMyEventAttendants, not from this class's id_event, and
		// the LinkedIn key here is "idlinkedin", without the underscore used in aFichaAttendant.
		parametros_tree.put("idevent", String.valueOf(FragmentMyEventAttendants.id_event));
		parametros_tree.put("idlinkedin", id_linkedin);
		int fragmento=97;
		//Creo la navegación y la meto en la lista
		Navegacion navegacion = new Navegacion(fragmento, 0, parametros_tree);
		Almacen_Navegacion.Aniadir_Elemento(navegacion);
		ManagerInterno.show(fragmento, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(fragmento));
	}
	
	/**
	 * Filters arr_attendants into a new arr_attendants_buscados on a worker thread, then redraws
	 * the rows on the UI thread. arr_attendants must not be null when it runs.
	 */
	private static class LongTimeConsumingOperationFillList extends AsyncTask<String, Void,Boolean>{
		String texto_edit;
		public LongTimeConsumingOperationFillList(int tipo,String query_aux){
			texto_edit=query_aux;
		}
		
		@Override
		protected void onPreExecute() {
			
		}
		@Override
		protected void onPostExecute(Boolean success) {
			CargarInfoLista();
		}
		/**
		 * An empty query copies every attendant. Otherwise it keeps a case-insensitive substring
		 * match on the name, using the LinkedIn name when there is one. For example, "ana" matches
		 * "Juana Perez" because "JUANA PEREZ" contains "ANA".
		 */
		@Override
		protected Boolean doInBackground(String... arg0) {
			// A new list is assigned instead of clearing the old one, because
			// arr_attendants_buscados may be the same object as arr_attendants.
			arr_attendants_buscados=new ArrayList<EventAttendant>();
			for(int i=0;i<arr_attendants.size();i++){
				if(texto_edit.length()==0){
					arr_attendants_buscados.add(arr_attendants.get(i));
				}else{
					EventAttendant eventattendant=arr_attendants.get(i);
					String nombre_attendant=eventattendant.getName();
					String nameSocial=getNameUserSocialLinkedin(eventattendant);
					if(Utils.checkStr(nameSocial)){
						nombre_attendant=nameSocial;
					}
					try{
						Logger.debugSR1_Basic("EVENT", "atendant search "+texto_edit);
						if(nombre_attendant.toUpperCase().contains(texto_edit.toUpperCase())){
							arr_attendants_buscados.add(arr_attendants.get(i));
						}
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			}
			return true;
		}
	}
	/**
	 * Debounce step: waits Tiempo_Busqueda ms and then starts the filter, but only if no newer
	 * query has started in the meantime.
	 */
	private static class LongTimeConsumingOperationLetras extends AsyncTask<String, Void,Boolean>{
		private String query_aux="";
		public LongTimeConsumingOperationLetras(int tipo,String query){
			query_aux=query;
		}
		
		@Override
		protected void onPreExecute() {
			// onPreExecute runs on the UI thread when execute is called, so query_letras always
			// holds the query of the most recently started task.
			query_letras=query_aux;
		}
		@Override
		protected void onPostExecute(Boolean success) {
			// An older task whose query has been replaced ends here without filtering. A task
			// cancelled by the next keystroke ends its sleep early and does not reach
			// onPostExecute, since AsyncTask calls onCancelled instead.
			if(query_letras.equals(query_aux)){
				new LongTimeConsumingOperationFillList(0,query_aux).execute();
			}
		}
		@Override
		protected Boolean doInBackground(String... arg0) {
			try {
				Thread.sleep(Tiempo_Busqueda);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}catch(Exception e){
				e.printStackTrace();
			}
			return true;
		}
	}
	/**
	 * Inner (non-static) task started from onCreateView; it loads the event's attendants and then
	 * fills the template.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void,Boolean>{
		public CargandoInfoSegundoPlano(){
		}
		
		@Override
		protected void onPreExecute() {
		}
		@Override
		protected void onPostExecute(Boolean success) {
			// Only templates 4 and 7 have content to fill. onPostExecute already runs on the UI
			// thread, so runOnUiThread runs Cargar_Info_Template_SR1 at once.
			switch (id_Template) {
		
				case 4:
					MenuManager.getMe().runOnUiThread(new Runnable(){
						public void run() {
							Cargar_Info_Template_SR1();
						}
					});
					
				break;
				case 7:
					MenuManager.getMe().runOnUiThread(new Runnable(){
						public void run() {
							Cargar_Info_Template_SR1();
						}
					});
					break;
				default:
					break;
	    	}
		}
		@Override
		protected Boolean doInBackground(Integer... arg0) {
			
			// Looks up the event in the synced user data using the id resolved in onCreateView.
			event=FuncionesUserSync.getEventById(context,MenuManager.user_sync_data, String.valueOf(id_event));
			Logger.debugSR1_Full("SOCIAL", "CARGANDO LA IMAGEN MenuManager.user_sync_data MenuManager.user_sync_data......."+MenuManager.user_sync_data, "");
			if(event!=null){
				arr_attendants=event.getAttendants();
			}
			// Removes the current user's own entry, matched by uid, before anything is shown.
			arr_attendants=FuncionesEvents.getEventAttendantsFilterMyUid(context,arr_attendants,FuncionesEvents.getUidUser(context));
	        // The first display shows every attendant; both fields point to the same list until a
	        // search assigns a new one.
	        arr_attendants_buscados=arr_attendants;
	        
	        
	        
			return true;
		}
	}
	
}
