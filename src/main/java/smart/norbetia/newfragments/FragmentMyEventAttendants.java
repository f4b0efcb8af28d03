/*
 * Shows the profile card of one event attendant. onCreateView builds an empty layout for the
 * current template, reads the event id, LinkedIn id and user id from the last navigation entry,
 * and starts a background task. That task finds the attendant whose user id matches and copies
 * their LinkedIn data into static fields. On completion it fills the upper section with photo,
 * name, headline, connection counts and links, and the lower section with a chat button. All state
 * is held in static fields shared by the view builders, the task and the click handlers, so
 * CargarTemplate must create Layout_Superior and Layout_Inferior before the task's rendering runs.
 */
package smart.norbetia.newfragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.google.android.gms.maps.model.BitmapDescriptor;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.config.Clase_Configuracion;
import smart.norbetia.events.FuncionesEvents;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsNavegacion;
import smart.norbetia.meetme.model.UserSocialNetwork;
import smart.norbetia.meetme.model.UserSocialNetworkDataLinkedIn;
import smart.norbetia.moduloUserSync.Event;
import smart.norbetia.moduloUserSync.EventAttendant;
import smart.norbetia.moduloUserSync.EventSpeaker;
import smart.norbetia.moduloUserSync.FuncionesUserSync;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.social.ConstantesSocial;
import smart.norbetia.social.LinkedinConnections;
import smart.norbetia.templates.TemplateType;

/**
 * Acts as fragment, tab-button handler and network callback; the instance stored in net is what
 * the chat button passes on as its callback.
 */
public class FragmentMyEventAttendants extends Fragment implements TabButtonControl, FragmentControl,  NetworkInterface{
	/**
	 * Set by CargarTemplate and released in onDestroy; being static, it is shared by every
	 * instance and holds whichever layout was built last.
	 */
	static View view=null;
	static int id_Template=0;
	/**
	 * Both ids use -1 to mean "not set"; the chat button does nothing while id_user is still -1.
	 */
	static int id_event=-1;
	static int id_user=-1;
	static String id_linkedin="";
	static Context context;
	static NetworkInterface net;
	static Event event;
	static String query_letras="";
	static int Tiempo_Busqueda=300;
	static ArrayList<EventAttendant> arr_attendants;
	static ArrayList<EventSpeaker> arr_speakers;
	static ArrayList<EventSpeaker> arr_speakers_buscados;
	static EventAttendant eventAttendant;
	static LinearLayout Layout_Fondo, Layout_Fondo_Filas,Layout_Filas,Layout_Fondo_Buscador;
	static ScrollView ScrollView_General;
	static BitmapDescriptor tempBMP_Icon;
	static CacheImageView imageViewDefecto;
	static boolean isLinkedin=false;
	static UserSocialNetwork usersocial;
	static LinearLayout Layout_Superior,Layout_Inferior,RelativeLayout_Fondo_background;
	/**
	 * Filled by the background task from the attendant's LinkedIn data; imageLinkedin stays empty
	 * when no picture URL was read.
	 */
	static String nameUser="";
	static String headLine="";
	static String imageLinkedin="";
	/**
	 * Key for the LinkedIn connection lookups and the common-connections list; stays empty unless
	 * the LinkedIn data supplies an id.
	 */
	static String idSocialLinkedin="";
	/**
	 * Stays null unless a LinkedIn entry was read, and its null check decides whether the profile
	 * rows are drawn.
	 */
	static UserSocialNetworkDataLinkedIn userLinkedin=null;

	
    /**
     * Releases the drawables of the shared view before dropping the references; any exception
     * during release is ignored so destruction always completes.
     */
    public void onDestroy() {
		super.onDestroy();
		try{
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
			Layout_Fondo=null;
			view=null;
			// Only a hint to the runtime to collect the released views.
			System.gc();
		}catch(Exception e){}
    }
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// Resets the shared state so values from an attendant shown earlier cannot appear on this
		// screen if the new lookup fails.
		id_event=-1;
		id_Template=TemplateType.getTemplateEstablishment();
		// For templates other than 4 and 7 CargarTemplate builds nothing and returns whatever the
		// static view already holds.
		View view=CargarTemplate(container,id_Template);
		// The context comes from the container, so container must be non-null; the static
		// rendering code later depends on this context.
		context=container.getContext();
		// Stored so the static click handler can hand this fragment to the chat action as its
		// response callback.
		net=this;
		userLinkedin=null;
		eventAttendant=null;
		imageLinkedin="";
		usersocial=null;
		idSocialLinkedin="";
		try{
			id_user=-1;
			id_linkedin="";
			// Integer.valueOf throws NumberFormatException when a parameter is missing or not
			// numeric; the catch then leaves the screen empty and no task is started.
			if(Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null)
			{
				Navegacion nav=Almacen_Navegacion.Obtener_Ultimo_Elemento();
				id_event=Integer.valueOf(nav.Obtener_Parametro("idevent"));
				id_linkedin=nav.Obtener_Parametro("id_linkedin");
				id_user=Integer.valueOf(nav.Obtener_Parametro("id_user"));
				// Reached only after all three parameters parsed, so the task always sees a
				// numeric event id and user id.
				new CargandoInfoSegundoPlano().execute();
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}
	@Override
	public void backTabButtonAction() {
		try{
			// Back navigation is delegated to the navigation store; failures are ignored.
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
	 * The Boolean result is always true and onPostExecute does not read it, so rendering runs even
	 * when no attendant was found.
	 */
	private  class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

	    public CargandoInfoSegundoPlano(){}	    
	    protected void onPreExecute() {
	    }
	    protected void onPostExecute(final Boolean success) {
	    	// Only templates 4 and 7 fill the layout; onPostExecute already runs on the UI thread,
	    	// so runOnUiThread executes the rendering immediately.
	    	switch(id_Template)
			{
				case 4:try{MenuManager.getMe().runOnUiThread(new Runnable() {  public void run() {	Cargar_Info_Template_SR1();}});}catch(Exception e){}break;
				case 7:try{MenuManager.getMe().runOnUiThread(new Runnable() {  public void run() {	Cargar_Info_Template_SR1();}});}catch(Exception e){}break;
			}
	    }
	    protected Boolean doInBackground(Integer... args) {
	    	boolean linkedinFound=false;
	    	try{
				// If no event is returned, getAttendants throws, the outer catch swallows it, and
				// rendering later just logs that eventAttendant is null.
				event=FuncionesUserSync.getEventById(context, MenuManager.user_sync_data,String.valueOf(id_event));
				arr_attendants=event.getAttendants();
				Logger.debugSR1_Full("FICHE", "id_user: "+id_user, "");
				for(int i=0;i<arr_attendants.size();i++)
				{
					Logger.debugSR1_Full("FICHE", "arr_attendants.get(i).getId(): "+arr_attendants.get(i).getUserId(), "");
					// The first attendant with a matching user id wins, because the break after
					// the social-network scan leaves the outer loop.
					if(arr_attendants.get(i).getUserId()==Integer.valueOf(id_user))
				{
					Logger.debugSR1_Full("FICHE", "arr_attendants.get(i).getId()==Integer.valueOf(id_user)", "");
					eventAttendant=arr_attendants.get(i);
					ArrayList<UserSocialNetwork> arr_socials=eventAttendant.getSocialNetworks();
					if(arr_socials!=null)
					{
						for(int u=0;u<arr_socials.size();u++)
						{
							usersocial=arr_socials.get(u);
							Logger.debugSR1_Full("SOCIAL", "usersocial.getSocialNetwork()+++++++++++++++++++++++++++++++++: "+usersocial.getSocialNetwork(), "");
							// The break inside this branch leaves only the social-network loop;
							// the attendant loop is left by the break after it.
							if(usersocial.getSocialNetwork()==ConstantesSocial.ID_SOCIAL_NETWORKS_LINKEDIN)
							{
								try{
									isLinkedin=true;
									Logger.debugSR1_Full("SOCIAL","userLinkedin EMPEZAR");
									// If reading the LinkedIn data or its headline throws, the
									// task returns early with the attendant set, so the card shows
									// photo and chat button without profile rows.
									userLinkedin= usersocial.getSocialNetworkDataLinkedin(context);
									Logger.debugSR1_Full("SOCIAL", "userLinkedin+++++++++++++++++++++++++++++++++: "+userLinkedin.getHeadline(), "");
									linkedinFound=true;
									break;
								}catch(Exception e)
								{
									e.printStackTrace();
									return true;
								}
							}
						}
					}
					break;
					
				}
				}
			}catch(Exception e)
			{
				
			}
			// The profile fields are only filled in for an attendant with LinkedIn data
			if(!linkedinFound)
				return true;
			try{
				// If the data has no id, idSocialLinkedin stays empty and the degree text loses
				// its ordinal.
				idSocialLinkedin=userLinkedin.getId();
			}catch(Exception e)
			{
				
			}
			try{
				// Empty defaults keep the name buildable when a getter throws: a first name alone
				// gives just that name; a last name is appended with a space only when
				// Utils.checkStr accepts it.
				String FIRSTNAME="";
				String LASTNAME="";
				try
				{
					FIRSTNAME=userLinkedin.getFirstName();
				}catch(Exception e){}
				try
				{
					LASTNAME=userLinkedin.getLastName();
				}catch(Exception e){}
				nameUser=FIRSTNAME;
				if(Utils.checkStr(LASTNAME))
					nameUser+=" "+LASTNAME;
				try
				{
					headLine=userLinkedin.getHeadline();
				}catch(Exception e){}
				try{
					// Passed later to the photo painter as the LinkedIn picture to show.
					imageLinkedin=userLinkedin.getPictureUrl();
				}
				catch(Exception e){}
				Logger.debugSR1_Full("SOCIAL", "userLinkedin+++++++++++++++++++++++++++++++++FINAL: ","");
			}catch(Exception e)
			{
				e.printStackTrace();
			}
			return true;
	    }
	}
	/**
	 * Both supported templates set up the nav bar identically (only the left item, congress
	 * background, localized attendants title, back handling) and then build the same layout; each
	 * case swallows its own errors.
	 */
	public static View CargarTemplate(ViewGroup container,int id_Template)
	{
		switch(id_Template)
		{
			case 4:
				try{
					Gestion_Nav_Bar.HideALLOnlyLeft();
					Gestion_Nav_Bar.changeBackgroundNavBarKey("NAVBAR_BACKGROUND_MY_CONGRESSES_IMAGE");
					Gestion_Nav_Bar.ChangeTextNavBar_Key(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ATTENDANTS"),"NAVBAR_TEXT_MY_CONGRESSES_FONT");
					NavegacionMenuManager.setBackTabNuevoManager();
					view=Cargar_Template_SR1(container);
				}catch(Exception e){}
					break;
			case 7:
				try{
					Gestion_Nav_Bar.HideALLOnlyLeft();
					Gestion_Nav_Bar.changeBackgroundNavBarKey("NAVBAR_BACKGROUND_MY_CONGRESSES_IMAGE");
					Gestion_Nav_Bar.ChangeTextNavBar_Key(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ATTENDANTS"),"NAVBAR_TEXT_MY_CONGRESSES_FONT");
					NavegacionMenuManager.setBackTabNuevoManager();
					view=Cargar_Template_SR1(container);
				}catch(Exception e){}
					break;
		}
		return view;
	}
	/**
	 * Builds root, then a scroll view 90% of the device tall, then a margined vertical background
	 * holding an upper section sized to its content and a lower section filling the rest. The
	 * sections are stored in static fields so Cargar_Info_Template_SR1 can add children later.
	 */
	public static View Cargar_Template_SR1(ViewGroup container)
	{

		Context context=container.getContext();
		LinearLayout Layout_root=new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_root=new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT );
		Layout_root.setLayoutParams(lp_Layout_root);
		// Setting a listener makes the root clickable, so taps on empty space are consumed here
		// instead of reaching views underneath.
		Layout_root.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
			}
		});
		ScrollView_General=new ScrollView(context);
		// Example: a 1920 px tall device gives a 1728 px scroll view.
		FrameLayout.LayoutParams lp_ScrollView_General=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context)*0.9));
		ScrollView_General.setLayoutParams(lp_ScrollView_General);
		ScrollView_General.setVerticalScrollBarEnabled(false);
		Layout_root.addView(ScrollView_General);
		Layout_Fondo=new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		int margen=Utils.getTamanioMargenTemplate(context);
		lp_Layout_Fondo.setMargins(margen, margen, margen, margen);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		// Keeps the background at least as tall as the scroll view, so the lower section can push
		// the chat button to the bottom even with little content.
		Layout_Fondo.setMinimumHeight((int) (Utils.getHeightDevice(context)*0.9));
		ScrollView_General.addView(Layout_Fondo);
		
		Layout_Superior=new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Superior=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		lp_Layout_Superior.setMargins(margen, margen, margen, margen);
		Layout_Superior.setOrientation(LinearLayout.VERTICAL);
		Layout_Superior.setGravity(Gravity.CENTER);
		Layout_Superior.setLayoutParams(lp_Layout_Superior);
		Layout_Fondo.addView(Layout_Superior);
		
		Layout_Inferior=new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Inferior=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		// Doubling the top margin separates the button area from the profile rows.
		lp_Layout_Inferior.setMargins(margen, margen*2, margen, margen);
		Layout_Inferior.setOrientation(LinearLayout.VERTICAL);
		Layout_Inferior.setBackgroundColor(Color.GREEN);
		Layout_Inferior.setLayoutParams(lp_Layout_Inferior);
		Layout_Fondo.addView(Layout_Inferior);
		
		return Layout_root;
	}
	 /**
	  * Sets the full-screen background, then, only when an attendant was found, builds on the UI
	  * thread the photo with its LinkedIn badge, the LinkedIn rows when data exists, and the chat
	  * button.
	  */
	 public static void Cargar_Info_Template_SR1() 
		{
			
			// The background image is requested at the full device width and height.
			Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "MAIN_BACKGROUND_MY_CONGRESSES_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), Utils.getWidthDevice(context),Utils.getHeightDevice(context), Gravity.NO_GRAVITY, 0);
			int tamanioMargenTemplate=Utils.getTamanioMargenTemplate(context);
			try {
				if(eventAttendant!=null)
				{
					((Activity) context).runOnUiThread(new Runnable(){
						public void run() {
							
							Logger.debugSR1_Full("FICHE", "ID USER DE LA FICHA ES: "+id_user, "");
							Logger.debugSR1_Full("FICHE", "getName: "+eventAttendant.getName(), "");
							Logger.debugSR1_Full("FICHE", "getEmail: "+eventAttendant.getEmail(), "");

		
							
							int margen_textos_no_porcent=Utils.getTamanioMargenTemplate(context);
							// The photo box is a square 35% of device width; on a 1080 px wide
							// device that is 378 px.
							int icon_width_height=(int) (Utils.getWidthDevice(context)*0.35);
							RelativeLayout Layout_Imagen_USER=new RelativeLayout(context);
							RelativeLayout.LayoutParams lp_Layout_Imagen_USER=new RelativeLayout.LayoutParams(icon_width_height, icon_width_height);
							lp_Layout_Imagen_USER.addRule(RelativeLayout.CENTER_HORIZONTAL);
							lp_Layout_Imagen_USER.setMargins(0, margen_textos_no_porcent*2, 0, 0);
							Layout_Imagen_USER.setLayoutParams(lp_Layout_Imagen_USER);
							Layout_Superior.addView(Layout_Imagen_USER);
							
							CacheImageView ImageView_Principal_Icono = new CacheImageView(context);
							LinearLayout.LayoutParams lp_ImageView = new LinearLayout.LayoutParams(icon_width_height, icon_width_height);
							ImageView_Principal_Icono.setLayoutParams(lp_ImageView);
							Layout_Imagen_USER.addView(ImageView_Principal_Icono);
							// When imageLinkedin is empty the painter works from the attendant
							// record alone.
							FuncionesEvents.pintaUserPhotoAttendant(context, ImageView_Principal_Icono, eventAttendant, icon_width_height,imageLinkedin);
							
							// This overlay is the same size as the photo and stacked over it; its
							// right-bottom gravity places the badge in the photo's lower right
							// corner.
							LinearLayout Layout_Imagen_Icon_Background=new LinearLayout(context);
							LinearLayout.LayoutParams lp_Layout_Imagen_Icon_Background=new LinearLayout.LayoutParams(icon_width_height, icon_width_height);
							Layout_Imagen_Icon_Background.setLayoutParams(lp_Layout_Imagen_Icon_Background);
							Layout_Imagen_Icon_Background.setGravity(Gravity.RIGHT|Gravity.BOTTOM);
							Layout_Imagen_USER.addView(Layout_Imagen_Icon_Background);
							
							
							// Badge side is 12% of device width; on a 1080 px wide device that is
							// 129 px.
							int tamanio_icon=(int) (Utils.getWidthDevice(context)*0.12);
							CacheImageView ImageView_Principal_Icono_Linkedin = new CacheImageView(context);
							RelativeLayout.LayoutParams lp_ImageView_Principal_Icono_Linkedin = new  RelativeLayout.LayoutParams(tamanio_icon, tamanio_icon);
							lp_ImageView_Principal_Icono_Linkedin.addRule(RelativeLayout.CENTER_VERTICAL);
							lp_ImageView_Principal_Icono_Linkedin.setMargins(0, 0, 0, 0);
							ImageView_Principal_Icono_Linkedin.setLayoutParams(lp_ImageView_Principal_Icono_Linkedin);
							Layout_Imagen_Icon_Background.addView(ImageView_Principal_Icono_Linkedin);
							// The badge image loads whether or not LinkedIn data was found.
							Funciones_Utilidades.Obtener_Image_Template_Plus(context, ImageView_Principal_Icono_Linkedin,  8, "ATTENDANT_FORM_ICON_LINKEDIN_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), tamanio_icon,tamanio_icon,0,1,3);
							// Each row sits in its own try, so a failing lookup, such as the
							// connection count, drops only that row.
							if(userLinkedin!=null)
							{
								Layout_Superior.addView(FuncionesEvents.getText_Align(context,"ATTENDANT_FORM_NAME_SPEAKER_FONT",userLinkedin.getFirstName()+" "+userLinkedin.getLastName(),Gravity.CENTER,0,margen_textos_no_porcent,0,0));
								Layout_Superior.addView(FuncionesEvents.getText_Align(context,"ATTENDANT_FORM_POSITION_SPEAKER_FONT",userLinkedin.getHeadline(),Gravity.CENTER,0,margen_textos_no_porcent/2,0,margen_textos_no_porcent*3));
								try{
								// Line thickness is 0.5% of device height; a 1920 px device gives
								// 9 px.
								Layout_Superior.addView(FuncionesEvents.getViewLayoutSeparationLine(context, (int) (Utils.getHeightDevice(context)*0.005), "ATTENDANT_FORM_SEPARATION_LINE_IMAGE"));
								}catch(Exception e){}
								String public_profile=Funciones_Utilidades.Obtener_String_Key(context, "VIEW_PUBLIC_PROFILE");
								try{
								Layout_Superior.addView(FuncionesEvents.getViewLayoutIconsText(context, (int) (Utils.getWidthDevice(context)*0.1), "ATTENDANT_FORM_ICON_LINKEDIN_IMAGE", "ATTENDANT_FORM_LINKEDIN_CONNECTION_FONT", Get_String_Degree_Linkedin(), margen_textos_no_porcent, margen_textos_no_porcent, 0, margen_textos_no_porcent));
								}catch(Exception e){}
								try{
								Layout_Superior.addView(FuncionesEvents.getText_Align(context,"ATTENDANT_FORM_NUMBER_CONNETIONS_FONT",Get_Connection_Linkedin(),Gravity.LEFT|Gravity.CENTER_VERTICAL,margen_textos_no_porcent,margen_textos_no_porcent/2,0,margen_textos_no_porcent));
								}catch(Exception e){}
								try{
								// The common connections open their list (97).
								View common=FuncionesEvents.getText_Align(context,"ATTENDANT_FORM_COMMON_CONNECTIONS_FONT",Get_Common_Connection_Linkedin(),Gravity.LEFT|Gravity.CENTER_VERTICAL,margen_textos_no_porcent,margen_textos_no_porcent/2,0,margen_textos_no_porcent);
								common.setOnClickListener(new View.OnClickListener() {
									
									@Override
									public void onClick(View arg0) {
										// The list screen is opened with the LinkedIn id captured
										// when clicked.
										FragmentMyEventAttendantsLists.aCommonList(idSocialLinkedin);
									}
								});
								Layout_Superior.addView(common);
								}catch(Exception e){}
								try{
								View profile_url=FuncionesEvents.getText_Align(context,"ATTENDANT_FORM_VIEW_PUBLIC_PROFILE_FONT",public_profile,Gravity.LEFT|Gravity.CENTER_VERTICAL,margen_textos_no_porcent,margen_textos_no_porcent/2,0,margen_textos_no_porcent);
								profile_url.setOnClickListener(new View.OnClickListener() {
									
									@Override
									public void onClick(View arg0) {
										// The public profile URL is read at click time and opened
										// inside the in-app web view.
										UtilsNavegacion.aFragmentWebViewURL(context, userLinkedin.getPublicProfileUrl());
									}
								});
								Layout_Superior.addView(profile_url);
								}catch(Exception e){}
							}
							
							
							try{
							// Button width is device width minus two margins, height a fifth of
							// that; with 1080 px and a 20 px margin it is 1040 by 208.
							int ancho_buttom=Utils.getWidthDevice(context)-(tamanioMargenTemplate*2);
							int alto_buttom=(int) (ancho_buttom*0.2);
							View view=FuncionesEvents.getViewLayoutButton(context, alto_buttom, ancho_buttom, Gravity.CENTER, "ATTENDANT_FORM_BACKGROUND_BUTTON_CHAT_IMAGE", "ATTENDANT_FORM_BACKGROUND_BUTTON_CHAT_IMAGE", "ATTENDANT_FORM_TEXT_BUTTON_CHAT_FONT", "ATTENDANT_FORM_TEXT_BUTTON_CHAT_FONT", Funciones_Utilidades.Obtener_String_Key(context, "CHAT_WITH_ME"));
							Layout_Inferior.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
							// When chatCongresosCapado is set the button is not added, though its
							// listener is still attached.
							if(!Clase_Configuracion.chatCongresosCapado)
							Layout_Inferior.addView(view);
							view.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View arg0) {
									// The -1 check keeps the chat action from running with an
									// unset user id; net carries this fragment as the callback.
									if(id_user!=-1)
										FuncionesEvents.aAttendant(id_user, context, net,id_event);
								}
							});
							}catch(Exception e){}
						}});
				}else
				{
					Logger.debugSR1_Full("FICHE", "eventAttendant es NULLL ","");
				}
			
			} catch (Exception e1) {
			}
		}
	/**
	 * Responses to the chat request are not handled on this screen.
	 */
	@Override
	public void onResponse(int success, String content, int whoIsCalling) 
	{
		
	}
	public static String Get_Connection_Linkedin()
	{
		// The stored count comes first, then the localized label; a count of 250 reads "250 "
		// followed by that label.
		String connections=LinkedinConnections.getNum_connections(idSocialLinkedin, context)+" "+Funciones_Utilidades.Obtener_String_Key(context, "CONNECTIONS");
		return connections;
	}
	public static String Get_Common_Connection_Linkedin()
	{
	
		String Common_connections=LinkedinConnections.getNum_connections_common(idSocialLinkedin, context)+" "+Funciones_Utilidades.Obtener_String_Key(context, "COMMON_CONNECTIONS");
		return Common_connections;
		
	}
	public  static String Get_String_Degree_Linkedin()
	{
		// Distance 1 gives "1st", 2 gives "2nd", and any other value gives "3rd"; with no LinkedIn
		// id the ordinal is empty and the text starts with a space.
		int distancia=LinkedinConnections.getDistanciaLinkedin(idSocialLinkedin, context);
		String degree="";
		if(Utils.checkStr(idSocialLinkedin))
		{
			if(distancia==1)
				degree="1st";
			else if(distancia==2)
					degree="2nd";
				else
					degree="3rd";
		}
		// Example: distance 2 yields "2nd", a space, the localized DEGREE text, and " LINKEDIN".
		String string_degree=degree+" "+Funciones_Utilidades.Obtener_String_Key(context, "DEGREE")+" LINKEDIN";
		return string_degree;
	}
	/**
	 * Reads the stored LinkedIn connections JSON and follows the entry for the given id through
	 * "relation-to-viewer" and "related-connections" to "person", returning that value as text. A
	 * missing key at any level makes it return null.
	 */
	public static String get_Info_Json(String id_linkedin_user_match,Context context)
	{
		SharedPreferences pref = context.getSharedPreferences(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN, Context.MODE_MULTI_PROCESS);
		JSONObject jsonarroriginal=null; 
		String stringjsonarr=pref.getString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_CONNECTIONS,"");
		try {
			// A missing or unparsable preference falls back to an empty object, so the lookup
			// below then fails and the method returns null.
			jsonarroriginal= new JSONObject(stringjsonarr);
		}catch (JSONException e1) {
			jsonarroriginal=new JSONObject();
			e1.printStackTrace();
		}
		try
		{
			Logger.debugSR1_Full("FICHE", "EL jsonarroriginal: "+jsonarroriginal.toString(),"");
			// Each level is reparsed from its text form, so every intermediate value must itself
			// be a JSON object.
			JSONObject jsonelement=new JSONObject(jsonarroriginal.get(id_linkedin_user_match).toString());
			JSONObject jsonrelation=new JSONObject(jsonelement.get("relation-to-viewer").toString());
			JSONObject jsonconexiones=new JSONObject(jsonrelation.get("related-connections").toString());
			// getString turns a non-string value into its JSON text, so an array of people comes
			// back as a serialized string.
			String json_persont=jsonconexiones.getString("person");
			return json_persont;
		} catch (JSONException e1) {
			e1.printStackTrace();
			return null;
		}

		

	}

}
