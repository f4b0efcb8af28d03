/*
 * Builds a user profile screen and fills it from the global user info held by MenuManager. A
 * template id picks one of two layouts: 4 is a plain scrolling list and 7 is a framed panel.
 * Layout, row view ids and flags live in static fields that the builders, popup callbacks and
 * network callback all share. onCreateView reads the skip flag and builds the empty layout, then a
 * task posts the row filling to the main thread. Popup choices write values into the rows, and
 * server replies to saves and to the Facebook link arrive in onResponse, which stores the new user
 * data and refreshes the side menu.
 */
package smart.norbetia.newfragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.R;
import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.dialogs.UtilsPhotoUserFb;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.lib.Funciones;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.FuncionesNodes;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsDates;
import smart.norbetia.lib.UtilsLogin;
import smart.norbetia.lib.UtilsLoginAndUpdate;
import smart.norbetia.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Clase_Contries;
import smart.norbetia.modulos.Clase_TravelsWith;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.modulos.Test;
import smart.norbetia.modulos.User_Establishments;
import smart.norbetia.modulos.User_Info;
import smart.norbetia.social.ConstantesSocial;
import smart.norbetia.social.UtilsSocialFragments;
import smart.norbetia.templates.TemplateType;
import smart.norbetia.tools.Funciones_aux;
import smart.norbetia.views.View_User;
import smart.norbetia.webservices.WebServices;

/**
 * FILL_PARENT, used for most layout params below, is the deprecated alias of MATCH_PARENT. Nearly
 * all state is static, so a newly created instance overwrites whatever an earlier one left behind.
 */
@SuppressWarnings("deprecation")
public class FragmentMyProfile extends Fragment implements TabButtonControl,FragmentControl,NetworkInterface,FragmentControlExtends {
	/**
	 * Innermost vertical container inside the ScrollView, and both Cargar_Info_* methods append
	 * their rows to it. A template builder must therefore create it before the task's
	 * onPostExecute runs. onDestroy sets it back to null.
	 */
	public static LinearLayout Layout_Fondo;
	/**
	 * Only the parks template creates these two, and Cargar_Info_Template_Parques paints the panel
	 * background onto Layout_FondoPanel.
	 */
	static LinearLayout Layout_FondoPanel,Layout_FondoPanelMargin;
	static ScrollView ScrollView_General;
	/**
	 * Root view that onCreateView returns. CargarTemplate only replaces it for template ids 4 and
	 * 7, so any other id returns whatever value it already held.
	 */
	static View view=null;
	/**
	 * 4 selects the SR1 layout and 7 the parks layout. onResponse also checks it for 7 before
	 * repeating the Facebook link.
	 */
	static int id_Template=0;
	/**
	 * Set from the container in onCreateView, after the layout is built, and then used by every
	 * static method and by the web service.
	 */
	static Context context;
	/**
	 * Set only by Cargar_Info_Template_Parques, and read by pintaParametros to find the name, date
	 * and gender rows. The SR1 filler declares locals with the same names, so it leaves these
	 * untouched.
	 */
	static int id_fila_name,id_fila_Date,id_fila_Sexo;
	/**
	 * Stays null until progressDialogShow runs, and progressDialogClose catches the resulting
	 * exception when it is still null.
	 */
	static ProgressDialog mDialog;
	/**
	 * Points at this fragment. Save buttons and WebServices receive it, which routes server
	 * replies into onResponse.
	 */
	public static NetworkInterface net;
   /**
    * View ids of the male and female image buttons in the parks gender row. pintaParametros swaps
    * their selected images.
    */
   static int id_imagen_female_sexo,id_imagen_male_sexo;
   /**
    * pintaParametros sets this to true after writing Facebook data into the rows. The next
    * successful save in template 7 then repeats the Facebook link and clears it. onCreateView
    * resets it to false.
    */
   static boolean pulsa_facebook_btn=false;
   
    /**
     * Last Facebook info JSON, kept so that a later successful save can send the link request
     * again.
     */
    static JSONObject facebook_info_btn=null;
    /**
     * Created only by the parks template when hasSkip is true. It gets its text and click listener
     * later, and only when the login type is 1.
     */
    static TextView text_skip;
    /**
     * True only when the last navigation entry carries a parameter "hasSkip" whose value is also
     * "hasSkip".
     */
    static boolean hasSkip=false;
	
	/**
	 * Releases the drawables of the built view tree and then drops the static references to it, so
	 * they no longer hold the destroyed views. Any exception is ignored.
	 */
	@Override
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
	
	/**
	 * Resolves hasSkip first, because the parks layout sizes its panel from it, then builds the
	 * empty layout synchronously. Rows are added later by CargandoInfoSegundoPlano: its background
	 * step returns at once, and its onPostExecute fills the rows on the main thread after this
	 * view has been returned. An exception in the first block skips the remaining assignments
	 * there, including context and net.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		try {
			  // Reset on every creation, since the static field may still hold the value from an
			  // earlier screen.
			  hasSkip=false;
		if(Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null){
				Navegacion navegacion=Almacen_Navegacion.Obtener_Ultimo_Elemento();
				try {
					String hasSkip_param=navegacion.Obtener_Parametro("hasSkip");
					
					if(hasSkip_param!=null){
						if(hasSkip_param.equals("hasSkip")){
							hasSkip=true;
						}else{
						 hasSkip=false;
						}
					}else{
						hasSkip=false;
					}
				} catch (Exception e) {
					hasSkip=false;
					
					e.printStackTrace();
				}
				
			}
			
			// The template id must be known before CargarTemplate dispatches on it.
			id_Template=TemplateType.getTemplateEstablishment();
		CargarTemplate(container);
		
		context=container.getContext();
		NavegacionMenuManager.setBackTabNuevoManager();
		// The save buttons created in onPostExecute receive net, so it has to be set before the
		// task is started.
		net=this;
		pulsa_facebook_btn=false;
		
				
		} catch (Exception e) {

		}
		Logger.debugSR1_Basic("pqrques", "oncreate myprofile");
		
		// All three branches start the same task, so rows are filled whether or not a navigation
		// entry exists, and even if reading it throws.
		try {
			if(Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null){
				
				Navegacion navegacion=Almacen_Navegacion.Obtener_Ultimo_Elemento();
				 new CargandoInfoSegundoPlano().execute();
				
			}else{
				
				new CargandoInfoSegundoPlano().execute();
			}
			} catch (Exception e) {
				new CargandoInfoSegundoPlano().execute();
				e.printStackTrace();
		}
		return view;
	}
	/**
	 * Goes back one step in the app's navigation store, ignoring any error.
	 */
	@Override
	public void backTabButtonAction() {
		try {
			Almacen_Navegacion.Back_Navegation_View();
		} catch (Exception e) {
		}
	}

	@Override
	public void nextTabButtonAction() {
		
	}
	/**
	 * Dispatches on id_Template and stores the built root in the static view. When a builder
	 * throws or the id is neither 4 nor 7, view keeps its previous value, which is null after
	 * onDestroy.
	 */
	public static View CargarTemplate(ViewGroup container){
		switch (id_Template) {
		case 4:		
			try{
			view=Cargar_Template_SR1(container);
			}catch(Exception e){
				
			}
			break;	
		
		case 7:		
			   try{
			view=Cargar_Template_Parques(container);
			   }catch(Exception e){
					
				}
			break;	
		}
		return view;	
	}
	
	
	/**
	 * Nests the root, a ScrollView and Layout_Fondo. The background image is requested for
	 * Layout_Fondo at device width and 90% of device height, for example 1080 by 1728 on a
	 * 1080x1920 screen.
	 */
	public static View Cargar_Template_SR1(ViewGroup container){
		Context context=container.getContext();
		LinearLayout Layout_root;
		LinearLayout.LayoutParams lp_Layout_root;
		
		//root layout
		Layout_root=new LinearLayout(context);
		lp_Layout_root=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		// Giving the root a click listener makes it clickable, so taps on its empty areas are
		// consumed by it.
		Layout_root.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
			}
		});
		
        //General Background Panel 	
		ScrollView_General=new ScrollView(context);
		FrameLayout.LayoutParams lp_ScrollView_General;
		lp_ScrollView_General=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
		ScrollView_General.setLayoutParams(lp_ScrollView_General);
		
		
		//Layout_Fondo
		Layout_Fondo=new LinearLayout(context);
		LinearLayout.LayoutParams  lp_Layout_Fondo=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		
		//Obtenemos Backgound
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),Layout_Fondo,2, "MAIN_BACKGROUND_USER_PAGE_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,MenuManager.getMe()), Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context)*0.9), 0, 0);
		
		ScrollView_General.addView(Layout_Fondo);
		
		
		Layout_root.addView(ScrollView_General);
		

		
		return Layout_root;
	}
	
	/**
	 * Nests, from the outside in: the root, Layout_FondoPanel with outer margins,
	 * Layout_FondoPanelMargin with inner margins and a double-height bottom margin, a ScrollView,
	 * and finally Layout_Fondo. When hasSkip is true, a skip text row is added under the panel.
	 */
	public static View Cargar_Template_Parques(ViewGroup container){
		Context context=container.getContext();
		LinearLayout Layout_root;
		LinearLayout.LayoutParams lp_Layout_root;
		
		//root layout
		Layout_root=new LinearLayout(context);
		lp_Layout_root=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		Layout_root.setOrientation(LinearLayout.VERTICAL);
		Layout_root.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
			}
		});
		
		
		
		int width_park_margen_panel=Utils.getMargenWidthParksPanelInside(context);
		int height_park_margen_panel=Utils.getMargenHeightParksPanelInside(context);
		int height_park_margen_panel_down=Utils.getMargenHeightDoubleBottomParksPanelInside(context);
		//con skip el panel deja sitio abajo para el texto
	     if(hasSkip){
	    	Layout_FondoPanel=new LinearLayout(context);
		    LinearLayout.LayoutParams lp_Layout_FondoPanel=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,(int) (Utils.getHeightDevice(context)*0.8));
		    lp_Layout_FondoPanel.setMargins(Utils.getTamanioMargenWidthParksPanel(context), 
				Utils.getTamanioMargenHeightParksPanel(context), 
				Utils.getTamanioMargenWidthParksPanel(context), 
				0);
		    Layout_FondoPanel.setLayoutParams(lp_Layout_FondoPanel);
	    }else{
	    	Layout_FondoPanel=new LinearLayout(context);
		    LinearLayout.LayoutParams lp_Layout_FondoPanel=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);
		    lp_Layout_FondoPanel.setMargins(Utils.getTamanioMargenWidthParksPanel(context), 
					Utils.getTamanioMargenHeightParksPanel(context), 
					Utils.getTamanioMargenWidthParksPanel(context), 
					Utils.getTamanioMargenHeightParksPanel(context));
		    Layout_FondoPanel.setLayoutParams(lp_Layout_FondoPanel);
	    }
		
		Layout_FondoPanel.setOrientation(LinearLayout.VERTICAL);
		
		
		
		Layout_FondoPanelMargin=new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_FondoPanelMargins=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);
		lp_Layout_FondoPanelMargins.setMargins(width_park_margen_panel, 
				height_park_margen_panel, 
				width_park_margen_panel, 
				height_park_margen_panel_down);
		Layout_FondoPanelMargin.setLayoutParams(lp_Layout_FondoPanelMargins);
		Layout_FondoPanelMargin.setOrientation(LinearLayout.VERTICAL);
		
		ScrollView_General=new ScrollView(context);
		FrameLayout.LayoutParams lp_ScrollView_General;
		lp_ScrollView_General=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
		ScrollView_General.setLayoutParams(lp_ScrollView_General);
		
		//Layout_Fondo
		Layout_Fondo=new LinearLayout(context);
		LinearLayout.LayoutParams  lp_Layout_Fondo=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		
		//Obtenemos Backgound
		Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("MAIN_BACKGROUND_LOGIN_IMAGE");
		ScrollView_General.addView(Layout_Fondo);
		Layout_FondoPanelMargin.addView(ScrollView_General);
		
		Layout_FondoPanel.addView(Layout_FondoPanelMargin);
		
		//add to root
		Layout_root.addView(Layout_FondoPanel);
		if(hasSkip){
			text_skip=new TextView(context);
			LinearLayout.LayoutParams lp_Layout_skip=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            // Half of a normal row height: 1080 px width / 7.5 = 144, then * 0.5 = 72 px minimum
            // height.
            int height_file_Other=(int) (Utils.getWidthDevice(context)/7.5*0.5);
    
            text_skip.setMinimumHeight(height_file_Other);
			text_skip.setLayoutParams(lp_Layout_skip);
			
		Layout_root.addView(text_skip);
		}
		
		return Layout_root;
	}
	
	/** The name field shows the complete name, name and surname: it is saved as one. */
	private static String nombreCompleto() {
		// For example, "Ana" with last name "Ruiz" gives "Ana Ruiz", and "Ana" with an empty last
		// name stays "Ana". A null user_info throws, and the callers catch that.
		String nombre=MenuManager.user_info.getname();
		if(Utils.checkStr(MenuManager.user_info.getlastname())) nombre=nombre+" "+MenuManager.user_info.getlastname();
		return nombre;
	}

	/**
	 * Row heights come from device width: header width/8, rows width/7.5 and button width/4, which
	 * is 135, 144 and 270 on a 1080 px screen. Each value is read in its own try, so a failure
	 * leaves that string empty. It appends a header, a photo row and four data rows, then a save
	 * button only when the establishment's login type is 1.
	 */
	public static void Cargar_Info_Template_SR1(){
		int height_file_header=(Utils.getWidthDevice(context)/8);
		int height_file_Other=(int) (Utils.getWidthDevice(context)/7.5);
		int alto_view_button=(Utils.getWidthDevice(context)/4);
		String Name="";;
		String Pais="";;
		String Pais_value="";;
		String Date="";;
		
		String Sexo="";;
		
		/// CABECERA
		Layout_Fondo.addView(View_User.getView_Cabecera_My_Data(context,height_file_header,Funciones_Utilidades.Obtener_String_Key(context,"MY_DATA")));
		//////
				
		///////FILA FOTO/////////////
		Layout_Fondo.addView(View_User.getView_Fila_Photo_Data(context,height_file_Other));		
		///////FILAS DEMAS/////////////
		
		/////Name
		
		try {
			Name=nombreCompleto();
		} catch (Exception e) {
		}
		
		
		try {
			User_Establishments ue= Funciones_Utilidades.getInfoUserEstablisment(MenuManager.user_info.getjson_user_original(), Funciones_Utilidades.getEstablishmentId());
			if(ue!=null&&ue.getUser_Room()!=null){
				String room = ue.getUser_Room();
			}
		} catch (Exception e2) {
			
		}
		
		
		//////
		
		/////2 DATE
		
		try {
			Date=UtilsDates.getDAY_SHORTMES_YEAR(MenuManager.user_info.getbirthdate(),true);
		} catch (Exception e) {
		}
		
		//////3 Country
		
		try {
			// Looks up the user's ISO country code in the country list to get the display name and
			// code. With no match both stay empty. An exception inside the loop, such as a null
			// country code, falls back to the first country in the list.
			ArrayList<Clase_Contries> ArrayListClase_Contries;
		   ArrayListClase_Contries=Funciones_Utilidades.Obtener_Datos_Countries(context);
		   if(ArrayListClase_Contries!=null){
			   if(ArrayListClase_Contries.size()>0){
				   try {
				       for(int i=0;i<ArrayListClase_Contries.size();i++){
					   if(MenuManager.user_info.getcountry().equals(ArrayListClase_Contries.get(i).getIso())){
						   Pais_value=ArrayListClase_Contries.get(i).getIso();
						   Pais=ArrayListClase_Contries.get(i).getName();
					   }
				   
				   }
				   }catch (Exception e) {
					   Pais=ArrayListClase_Contries.get(0).getName();
					   Pais_value=ArrayListClase_Contries.get(0).getIso();
				}
			   }
		
		   }
		} catch (Exception e) {
		}
		
		//////
		
		
		
		//////4 Gender
		
		try {
			// Gender 0 shows MALE and every other value shows FEMALE.
			if(MenuManager.user_info.getgender()==0){
				Sexo=Funciones_Utilidades.Obtener_String_Key(context,"MALE");
			}else{
				Sexo=Funciones_Utilidades.Obtener_String_Key(context,"FEMALE");
			}
		} catch (Exception e) {
		}
		
		//////
		
		
		
		
		
		
		
		Utils.getNumberId();
		///Name		
		int id_fila_name=Utils.getNumberId();
		///Date
		int id_fila_Date=Utils.getNumberId();
		///Country
		int id_fila_Pais=Utils.getNumberId();
		///Gender
		int id_fila_Sexo=Utils.getNumberId();
		
		
		// The row ids come fresh from Utils.getNumberId, and the same ids go to the save button so
		// it can find the rows. Each row gets a type code from 1 to 4 and a raw value: the
		// birthdate string, ISO code or gender number, next to its display text.
		Layout_Fondo.addView(View_User.getView_Normal_Fila_Data(context,height_file_Other,Name,id_fila_name,1,Name));
		
		
		Layout_Fondo.addView(View_User.getView_Normal_Fila_Data(context,height_file_Other,Date,id_fila_Date,2,MenuManager.user_info.getbirthdate()));
		Layout_Fondo.addView(View_User.getView_Normal_Fila_Data(context,height_file_Other,Pais,id_fila_Pais,3,Pais_value));
		
		
		Layout_Fondo.addView(View_User.getView_Normal_Fila_Data(context,height_file_Other,Sexo,id_fila_Sexo,4,String.valueOf(MenuManager.user_info.getgender())));
		///////////////////
		
		
		
		
		///////BUTON DE EDICION//////////

		if(MenuManager.establishment.getlogin_type()==1){
		Layout_Fondo.addView(View_User.getView_Button_Save_Data(context,alto_view_button,net,id_fila_name,id_fila_Date,id_fila_Pais,id_fila_Sexo));
		}
		
		//////
		
		
		
		
	}
	/**
	 * Fills the parks panel. The name falls back from the full name, to the social name on parks
	 * builds, to the ANNONYMOUS string. Date and gender default to today minus 20 years and male.
	 * A travels-with row appears only for client users. The save button and skip text are added
	 * only when the login type is 1.
	 */
	public static void Cargar_Info_Template_Parques(){
		
		
		 int ancho_panel=Utils.getWidthPanelMap(context);
		 int alto_panel=Utils.getHeightPanelMap(context);
		 
		 Funciones_Utilidades.Obtener_Image_Template(context,Layout_FondoPanel,2, "MAP_PANEL_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context), ancho_panel, alto_panel, 0, 0);
		 
		int height_file_header=(Utils.getWidthDevice(context)/8);
		int height_file_Other=(int) (Utils.getWidthDevice(context)/7.5);
		int alto_view_button=(Utils.getWidthDevice(context)/4);
		String Name="";;
		String Pais="";;
		String Pais_value="";;
		String Date="";;
		String Date_value="";;
		String Sexo="";;
		String Sexo_value="";;
		String Vienescon="";;
		String Vienescon_value="";;
		
		
		
		
		/////Name
		
		try {
			Name=nombreCompleto();
		} catch (Exception e) {
			
		}
		
		/////si parques reunidos y no hay nombre meto el nombre social
	    if(Utils.isParquesReunidos(MenuManager.getMe())&&(!Utils.checkStr(Name))){
	    	Name = UtilsLogin.getNameSocial(context, MenuManager.user_info);
	    }	
		
		/////Si no hay nombre Annonymous
	    if(!Utils.checkStr(Name)){
	    	Name=Funciones_Utilidades.Obtener_String_Key(context,"ANNONYMOUS");
	    }
		//////
		
		try {
			User_Establishments ue= Funciones_Utilidades.getInfoUserEstablisment(MenuManager.user_info.getjson_user_original(), Funciones_Utilidades.getEstablishmentId());
			
			if(ue!=null&&ue.getUser_Room()!=null){
				String room = ue.getUser_Room();
			}
		} catch (Exception e2) {
			
		}
		
		
		//////
		
		//////3 Country
		
		try {
			ArrayList<Clase_Contries> ArrayListClase_Contries;
		   ArrayListClase_Contries=Funciones_Utilidades.Obtener_Datos_Countries(context);
		   if(ArrayListClase_Contries!=null){
			   if(ArrayListClase_Contries.size()>0){
				   try {
				       for(int i=0;i<ArrayListClase_Contries.size();i++){
					   if(MenuManager.user_info.getcountry().equals(ArrayListClase_Contries.get(i).getIso())){
						   Pais_value=ArrayListClase_Contries.get(i).getIso();
						   Pais=ArrayListClase_Contries.get(i).getName();
					   }
				   
				   }
				   }catch (Exception e) {
					   Pais=ArrayListClase_Contries.get(0).getName();
					   Pais_value=ArrayListClase_Contries.get(0).getIso();
				}
			   }
		
		   }
		} catch (Exception e) {
		}
		
		//////
		
		/////2 DATE
		
		try {
			// Date holds the formatted text and Date_value the raw birthdate string, which is
			// passed to the row and becomes the default below.
			Date=UtilsDates.getDAY_SHORTMES_YEAR(MenuManager.user_info.getbirthdate(),true);
		} catch (Exception e) {
		}
		
		try {
			Date_value=MenuManager.user_info.getbirthdate();
		} catch (Exception e) {
			
		}
		
		
		//////
		
		
		//////5 vienescon
		
		int id_establishment =   Funciones.getEstablecimientoActual(context);
		// The stored travels-with value must be a decimal integer for parseInt. That call sits
		// outside the inner try, so any exception leaves this method, and onPostExecute's catch
		// absorbs it.
		String travelswith=(MenuManager.user_info.getUser_travelswith(id_establishment));
		if(Utils.checkStr(travelswith)){
			int id_travels=Integer.parseInt(travelswith);
			
			try {
				ArrayList<Clase_TravelsWith> ArrayListClase_Travels;
				ArrayListClase_Travels=Funciones_Utilidades.Obtener_Datos_TravelsWith(context);
				if(ArrayListClase_Travels!=null){
					if(ArrayListClase_Travels.size()>0){
					   // Takes the key name of the first entry whose id matches, then turns that
					   // key into display text through Obtener_String_Key. When nothing matches,
					   // Vienescon_value stays empty.
					   for(int i=0;i<ArrayListClase_Travels.size();i++){
							int id_interno=ArrayListClase_Travels.get(i).getId();
							String str_vienes=ArrayListClase_Travels.get(i).getKey_name();
							Logger.debugSR1_Basic("parques", "vienes con iter "+id_interno+" : "+id_travels+" : "+str_vienes);
							
							if(id_interno==id_travels){
								Vienescon=str_vienes;
								Vienescon_value=travelswith;
								break;
							}
						}
						
						Vienescon=Funciones_Utilidades.Obtener_String_Key(context,Vienescon);
						
						Logger.debugSR1_Basic("parques", "vienes con iter "+Vienescon);
					}
					
				}
				
			} catch (Exception e) {
			}
			
		}
		
		Logger.debugSR1_Basic("parques", "vienes con "+Vienescon+" : "+Vienescon_value);
		//////
		
		
		
		//////4 Gender
		
		try {
			if(MenuManager.user_info.getgender()==0){
				Sexo=Funciones_Utilidades.Obtener_String_Key(context,"MALE");
			}else{
				Sexo=Funciones_Utilidades.Obtener_String_Key(context,"FEMALE");
			}
		} catch (Exception e) {
		}
		
		//////
		
		
		if(!Utils.checkStr(Date)){
			Date=UtilsDates.getDAY_SHORTMES_YEAR(UtilsDates.getStrDateActualMenos20Years(), true);
		}
		if(!Utils.checkStr(Sexo)){
			Sexo=Funciones_Utilidades.Obtener_String_Key(context,"MALE");
		}
		if(!Utils.checkStr(Date_value)){
			Date_value=UtilsDates.getStrDateActualMenos20Years();
		}
		
		try {
			Sexo_value=String.valueOf(MenuManager.user_info.getgender());
		} catch (Exception e) {
			
		}
		
		// String.valueOf on an int is never empty, so this default only applies when reading the
		// gender threw.
		if(!Utils.checkStr(Sexo_value)){
			Sexo_value="0";
		}
		
		
		
		
		
		
		Utils.getNumberId();
		///Name		
		id_fila_name=Utils.getNumberId();
		///Date
		id_fila_Date=Utils.getNumberId();
		///Gender
		id_fila_Sexo=Utils.getNumberId();
		///Gender
		id_imagen_male_sexo=Utils.getNumberId();
		///Gender
		id_imagen_female_sexo=Utils.getNumberId();
		///Vienescon
		int id_fila_Vienescon=Utils.getNumberId();
		
		
		// On a 1080 px screen a row is 144 px, parks rows are 172 px (144*1.2) and the filler is
		// 216 px (144*1.5). anchoPanelInside is the panel width minus both inner side margins.
		int anchoPanel=Utils.getWidthPanelMap(context);
		int anchoPanelInside=Utils.getWidthPanelMap(context)-2*Utils.getMargenWidthParksPanelInside(context);
		int ancho_sobrante=Utils.getWidthPanelMap(context)-4*Utils.getMargenWidthParksPanelInside(context);
		int alto_espacio_sobrante=(int) (height_file_Other*1.5);
		
		
		
		/////Botones Facebook/////////////
		Layout_Fondo.addView(View_User.getView_Button_Facebook_Data_Parques(context,anchoPanelInside,height_file_Other));
		
		///////FILAS DEMAS/////////////
	
		Layout_Fondo.addView(View_User.getView_Normal_Fila_Data_Parques(context,anchoPanel,(int) (height_file_Other*1.2),Name,id_fila_name,1,Name));
		// Separators use ancho_panel, the same map panel width as anchoPanel.
		Layout_Fondo.addView(View_User.cargaBarraSeparatoria(ancho_panel,context));
		Layout_Fondo.addView(View_User.getView_Normal_Fila_Data_Parques(context,anchoPanel,(int) (height_file_Other*1.2),Date,id_fila_Date,2,Date_value));
		Layout_Fondo.addView(View_User.cargaBarraSeparatoria(ancho_panel,context));
	
		// Receives the male and female image ids so that pintaParametros can later swap which
		// image is shown as selected.
		Layout_Fondo.addView(View_User.getView_Genero_Fila_Data_Parques(context,anchoPanel,(int) (height_file_Other*1.2),Sexo,id_fila_Sexo,4,Sexo_value,id_imagen_male_sexo,id_imagen_female_sexo));
		
		
		
		////si el usuario es cliente...SI NO metemos una vista transparente
		
		
		boolean isUserClient=(MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe()));
		
		// Non-client users get a 1 px wide spacer of row height in place of the travels row, and
		// -1 goes to the save button in place of that row's id.
		if(isUserClient){
			Layout_Fondo.addView(View_User.cargaBarraSeparatoria(ancho_panel,context));
			Layout_Fondo.addView(View_User.getView_Normal_Fila_Data_Parques(context,anchoPanel,(int)(height_file_Other*1.2),Vienescon,id_fila_Vienescon,5,Vienescon_value));
			Layout_Fondo.addView(View_User.cargaBarraSeparatoria(ancho_panel,context));
		}else{
			Layout_Fondo.addView(View_User.cargaBarraSeparatoria(ancho_panel,context));
			FrameLayout fm=new FrameLayout(context);
				LinearLayout.LayoutParams lnfm=new LinearLayout.LayoutParams(1,(int) (height_file_Other*1.2));
				fm.setLayoutParams(lnfm);
				
			Layout_Fondo.addView(fm);
			id_fila_Vienescon=-1;
		}
		
		
		/////cargamos un vista de relleno
		FrameLayout fm=new FrameLayout(context);
		LinearLayout.LayoutParams lnfm=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,alto_espacio_sobrante);
		fm.setLayoutParams(lnfm);
	
		Layout_Fondo.addView(fm);
		
		
		///////BUTON DE EDICION//////////
		if(MenuManager.establishment.getlogin_type()==1){
		
			// The button's bottom margin is 30% of a row, or 5% with skip, which is 43 or 7 px for
			// a 144 px row.
			int margen_bottom=(int) (height_file_Other*0.3);
			if(hasSkip){
				margen_bottom=(int) (height_file_Other*0.05);
			}
		Layout_Fondo.addView(View_User.getView_Button_Save_Data_Parques(context,anchoPanelInside,height_file_Other,net,id_fila_name,id_fila_Date,id_fila_Vienescon,id_fila_Sexo,margen_bottom));
		
			// The skip text is styled and shadowed here, and tapping it goes back one navigation
			// step without saving.
			if(hasSkip){
				if(text_skip!=null){
					 Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context,"SKIP"),context,"TEXT_SKIP_BUTTON_LOGIN_FONT",text_skip, 4,Gravity.CENTER,0,0,0,0);
					 text_skip.setShadowLayer(2, 1, 1,Color.GRAY);
					 text_skip.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							Almacen_Navegacion.Back_Navegation_View();
						}
					});
				}
				
			}
		}
		//////
		
		
		
		
	}
	/**
	 * Caller codes 55 and 71 are profile saves and share one path. If the reply reports success,
	 * it parses the user node, re-reads user info, attaches credentials for the menu's
	 * establishment, stores the JSON, updates MenuManager and refreshes the side menu photo and
	 * name. Code 55 shows the success alert before these steps and 71 after. Code 46 is the
	 * Facebook link reply. Replies with a nonzero success value are ignored.
	 */
	@Override
	public void onResponse(int success, String content, int whoIsCalling) {
		if(whoIsCalling==55){
			Logger.debugSR1_Full("AUTOLOGIN_EDIT","onResponse AUTOLOGIN_EDIT: "+content,"");	
		}else{
		Logger.debugSR1_Full("LOGTAG", "onResponse myprofile: " + content, "");
		}
		///control error vacio
		if(content.length()>4&&content.substring(content.length()-4, content.length()).equals("null")){
			content=content.substring(0, content.length()-4);
		}
			
		
			if ((success == 0)) {
				
				
				
				if(whoIsCalling==55){
					boolean isOk=UtilsLoginAndUpdate.getSuccess(content);
					
					if(isOk){
						
						try {
						
						AlertSR1 dialog=new AlertSR1();
						TreeMap<String, String> parametros_tree=new TreeMap<String, String>();
						parametros_tree.put(String.valueOf((1)), Funciones_Utilidades.Obtener_String_Key(context, "OK"));
						dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC,Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(context, "DATA_SAVED_SUCCESSFULLY") , 0, 0, parametros_tree);
						dialog.show(MenuManager.getMeFragmentManager(),"alert_dialog");
						
						
					        ////sacamos la info del usuario
						     FuncionesNodes.getUserInfoNode(context,content);
						     User_Info user_info=Funciones_Utilidades.Obtener_Info_User(context);
						     
						     //metemos las credenciales
						     
						     try {
						    	int id_complex= 0;
						    	 id_complex=MenuManager.establishment.getid_Establishment(); //con el establecimiento del menu
						    	 
						    	 // If adding credentials throws, the error is printed and the user
						    	 // info is saved without credentials.
						    	 String credenciales = UtilsLogin.meteCredenciales(context, id_complex, user_info).toString();
						         if(credenciales!=null){
						        	 user_info.setUserCredentials(credenciales);
						        	 

						         }
						     } catch (Exception e) {
						    	 e.printStackTrace();
						     }
						        
						        
						    String userinfoStr = user_info.getjson_user_original();
							Logger.debugSR1_Full("AUTOLOGIN_EDIT", "user al recibir de autologin");
							Test.pintaUserInfo(user_info,MenuManager.getMe());
							
							Logger.debugSR1_Full("AUTOLOGIN_EDIT", "saveSharedUnique");
						    // Stores the refreshed user JSON under the key user_node_shared before
						    // handing the object to MenuManager.
						    FuncionesNodes.saveSharedUnique(context,"user_node_shared",userinfoStr);
						
						    Logger.debugSR1_Full("AUTOLOGIN_EDIT", "setUserInfoMenuManager");
							MenuManager.setUserInfoMenuManager(user_info);
						
							//actualizamos la imagen en el menu lateral
							Logger.debugSR1_Full("AUTOLOGIN_EDIT","pintaFotoMenuLateral");
							
							Logger.debugSR1_Basic("parques", "pintaFotoMenuLateral3");
							pintaFotoMenuLateral();
							
							Clase_Gestion_Menu_Lateral.setNameUser(user_info.getname());
							
							//continuamos con la de facebook
							if((7==id_Template)&&pulsa_facebook_btn&&facebook_info_btn!=null){
								hace_llamada_sync_social(facebook_info_btn,false);
								pulsa_facebook_btn=false;
							}
							
						} catch (Exception e) {

						}
						
					}else{
						try{
							
							// The server's error text is read, but the alert shows the generic
							// ERROR_SAVING_DATA message.
							String error=UtilsLoginAndUpdate.getError(content);
							AlertSR1 dialog=new AlertSR1();
							TreeMap<String, String> parametros_tree=new TreeMap<String, String>();
							parametros_tree.put(String.valueOf((1)), Funciones_Utilidades.Obtener_String_Key(context, "OK"));
							dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC,Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(context, "ERROR_SAVING_DATA") , 0, 0, parametros_tree);
							dialog.show(MenuManager.getMeFragmentManager(),"alert_dialog");
							
						    
						} catch (Exception e) {
	                        
                         
						}
						
						
					}
					Logger.debugSR1_Full("AUTOLOGIN_EDIT","AUTOLOGIN_EDIT: "+content,"");

				}else if(whoIsCalling==46){
					
					// After a Facebook link reply it records Facebook as linked and as the
					// preferred photo source, updates the social data from the reply, and then
					// redraws the side menu photo.
					Logger.debugSR1_Basic("PROFILE", "onresponse WebServices.LINKSOCIAL_FACEBOOK");
					UtilsSocialFragments.initUserSocialFragment(MenuManager.getMe());
					/////salvamos la info del jugador
					UtilsSocialFragments.SaveInfoShare(ConstantesSocial.KEY_PREF_SOCIAL_FACEBOOK, "", 1);
					
					
					//actualizar la informacion social a la hora de loguearse 
					UtilsSocialFragments.ActualizarInfoSocialNetworks(content);
					
					UtilsPhotoUserFb.setLastPreferencePhoto(MenuManager.getMe(),ConstantesSocial.KEY_PREF_SOCIAL_FACEBOOK);
					//actualizamos la imagen en el menu lateral
					Logger.debugSR1_Basic("parques", "pintaFotoMenuLateral1");
					pintaFotoMenuLateral();
					
				
				}else if(whoIsCalling==71){
					boolean isOk=UtilsLoginAndUpdate.getSuccess(content);
					
					if(isOk){
						
					     ////sacamos la info del usuario
					     FuncionesNodes.getUserInfoNode(context,content);
					     User_Info user_info=Funciones_Utilidades.Obtener_Info_User(context);
					     
					     //metemos las credenciales
					     
					     try {
					    	int id_complex= 0;
					    	 id_complex=MenuManager.establishment.getid_Establishment(); //con el establecimiento del menu
					    	 
					    	 String credenciales = UtilsLogin.meteCredenciales(context, id_complex, user_info).toString();
					         if(credenciales!=null){
					        	 user_info.setUserCredentials(credenciales);
					        	 

					         }
					     } catch (Exception e) {
					    	 e.printStackTrace();
					     }
					        
					    
					    String userinfoStr = user_info.getjson_user_original();
						Logger.debugSR1_Full("AUTOLOGIN_EDIT", "user al recibir de autologin");
						Test.pintaUserInfo(user_info,MenuManager.getMe());
						
						Logger.debugSR1_Full("AUTOLOGIN_EDIT", "saveSharedUnique");
					    FuncionesNodes.saveSharedUnique(context,"user_node_shared",userinfoStr);
					
					    Logger.debugSR1_Full("AUTOLOGIN_EDIT", "setUserInfoMenuManager");
						MenuManager.setUserInfoMenuManager(user_info);
					
						//actualizamos la imagen en el menu lateral
						Logger.debugSR1_Full("AUTOLOGIN_EDIT","pintaFotoMenuLateral");
						Logger.debugSR1_Basic("parques", "pintaFotoMenuLateral3");
						pintaFotoMenuLateral();
						Clase_Gestion_Menu_Lateral.setNameUser(user_info.getname());
						
						
						//continuamos con la de facebook
						
						if((7==id_Template)&&pulsa_facebook_btn&&facebook_info_btn!=null){
							hace_llamada_sync_social(facebook_info_btn,false);
							pulsa_facebook_btn=false;
						}
					
					    // In this branch the success alert appears only after the user data and
					    // the menu have been updated.
					    try {

					    	 AlertSR1 dialog=new AlertSR1();
								TreeMap<String, String> parametros_tree=new TreeMap<String, String>();
								parametros_tree.put(String.valueOf((1)), Funciones_Utilidades.Obtener_String_Key(context, "OK"));
								dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC,Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(context, "DATA_SAVED_SUCCESSFULLY") , 0, 0, parametros_tree);
								dialog.show(MenuManager.getMeFragmentManager(),"alert_dialog");
							
						} catch (Exception e) {

						}
						Logger.debugSR1_Full("USER_INFO","USERUPDATE USERUPDATE USERUPDATE USERUPDATE: "+content,"");	
						
					}else{
						try{
							
							String error=UtilsLoginAndUpdate.getError(content);
							AlertSR1 dialog=new AlertSR1();
							TreeMap<String, String> parametros_tree=new TreeMap<String, String>();
							parametros_tree.put(String.valueOf((1)), Funciones_Utilidades.Obtener_String_Key(context, "OK"));
							dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC,Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(context, "ERROR_SAVING_DATA") , 0, 0, parametros_tree);
							dialog.show(MenuManager.getMeFragmentManager(),"alert_dialog");
							
						    
						} catch (Exception e) {

						}
						
						
					}

				}
			}

	}
	/**
	 * Only logs the option and the identifier.
	 */
	@Override
	public void optionTabButtonAction(String identificador, int option) {
		Logger.debugSR1_Full("PROFILE","optionTabButtonAction option: "+option+" identificador: "+identificador,"");
	}
	/**
	 * Handles popup results. The gender, country and travels popups pass JSON with label_value,
	 * name and id_value. The row found by id_value keeps the raw value in its tag and the readable
	 * label as its text. The birth popup passes the row id in option and the date string in info.
	 * A Facebook result fills the rows and then sends the link request.
	 */
	@Override
	public void optionTabButtonActionExtends(String identificador,
			int option, String info) {
		
		Logger.debugSR1_Full("PROFILE","optionTabButtonActionExtends option: "+option+" info: "+info+" identificador: "+identificador,"");
		
		if(identificador.equals(ManagerInterno.TIPO_POUP_PROFILE_GENDER)){
			///info es el json de los datos
			try {
				JSONObject json_alert=new JSONObject(info);
				String label_value=json_alert.getString("label_value");
				String name=json_alert.getString("name");
				int id_value=json_alert.getInt("id_value");
				
				String Sexo;
				// A name that is not numeric throws NumberFormatException, which is caught, so the
				// row stays unchanged.
				if(Integer.valueOf(name)==0){
					Sexo=Funciones_Utilidades.Obtener_String_Key(context,"MALE");
				}else{
					Sexo=Funciones_Utilidades.Obtener_String_Key(context,"FEMALE");
				}
				
				TextView Text_Sexo=(TextView) MenuManager.getMe().findViewById(id_value);
				Text_Sexo.setTag(name);
				Text_Sexo.setText(Sexo);
				
			} catch (Exception e) {
			}
			
		}else if(identificador.equals(ManagerInterno.TIPO_POUP_PROFILE_COUNTRY)){
			///info es el json de los datos
			try {
				JSONObject json_alert=new JSONObject(info);
			
				String label_value=json_alert.getString("label_value");
				String name=json_alert.getString("name");
				int id_value=json_alert.getInt("id_value");
				TextView Text_Country=(TextView) MenuManager.getMe().findViewById(id_value);
				Text_Country.setTag(name);
				Text_Country.setText(label_value);
				
			} catch (Exception e) {
			}
			
		}else if(identificador.equals(ManagerInterno.TIPO_POUP_PROFILE_BIRTH)){
			///info es la fecha
			try {
				// The tag keeps the raw date string, while the text shows it as a short day, month
				// and year.
				TextView Text_Date=(TextView) MenuManager.getMe().findViewById(option);
				Text_Date.setTag(info);
				Text_Date.setText(UtilsDates.getShortDateDay_Month_Years(info,true));
				
			} catch (Exception e) {
			}
			
		}else if(identificador.equals(ManagerInterno.TIPO_POUP_PROFILE_TRAVELS_WITH)){
			///info es el json de los datos
			try {
				JSONObject json_alert=new JSONObject(info);
				String label_value=json_alert.getString("label_value");
				String name=json_alert.getString("name");
				int id_value=json_alert.getInt("id_value");
				
				TextView Text_Travels=(TextView) MenuManager.getMe().findViewById(id_value);
				Text_Travels.setTag(name);
				Text_Travels.setText(label_value);
				
			} catch (Exception e) {
			}
			
		}else if(identificador.equals(ConstantesSocial.FACEBOOK_SYNC_INFO)){
			
			Logger.debugSR1_Basic("FACE","INFO "+info);
			try {
				JSONObject json_alert=new JSONObject(info);
				
				String birthday ="";
				//fecha nac
				try {
					birthday = json_alert.getString("birthday");
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				//nombre user
				String name = "";
				// Uses "first last" only when both keys exist. If either is missing the exception
				// leaves the name empty, and the single "name" key is tried next.
				try {
					String f_n = json_alert.getString("first_name");
					String l_n = json_alert.getString("last_name");
					name=f_n+" "+l_n;
				} catch (Exception e1) {
				}
				if(!Utils.checkStr(name)){
					try {
						name = json_alert.getString("name");
					} catch (Exception e1) {
						
					}
				}
			
				//genero
				
				
				
				String gender = json_alert.getString("gender");
				// Maps "male" to "0", "female" to "1" and anything else to "0". A missing gender
				// key throws, which skips pintaParametros, but the link request below still runs.
				String genero="0";
				if(gender!=null){
				if(gender.equals("male")){
					genero="0";
				}else if(gender.equals("female")){
					genero="1";
				}else{
					genero="0";	
				}
				}
			
                /////metemos los datos en los inputs de la pantalla
				pintaParametros(birthday,name,genero);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			///llamamos al servicio
			try {
				
				// The info is parsed again and kept for a later retry. This first link request
				// shows the offline alert when there is no connection.
				facebook_info_btn=new JSONObject(info);
				
				hace_llamada_sync_social(facebook_info_btn,true);
			   
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
		
	}
	
	
	/**
	 * Closes any dialog already showing first, so only one is on screen, then shows an
	 * indeterminate one built on the static context.
	 */
	public void progressDialogShow(){
		progressDialogClose();
		
		try {
			
			mDialog= new ProgressDialog(context, R.style.DialogTransparenteHolo);
			mDialog.setIndeterminate(true);
			mDialog.show();
		} catch (Exception e) {
		}
		
	
	}
	/**
	 * When mDialog is null, the NullPointerException is caught and printed.
	 */
	public static void progressDialogClose(){
		try {
			if(mDialog.isShowing()){
				mDialog.dismiss();
			}
		} catch (Exception e) {
			
			
			e.printStackTrace();
		}
	}
	
	/**
	 * Posts the work to the activity's UI thread and relies on the row and image ids stored by
	 * Cargar_Info_Template_Parques. The name is written only when it is not empty. The date has
	 * "/" replaced by "-" before conversion, and its text and tag change only when formatting
	 * gives a non-empty result. An exception skips the rest, including setting pulsa_facebook_btn.
	 */
	public static void pintaParametros(final String birthday_aux,final String name, final String genero){
		MenuManager.getMe().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				try {
                    ///user name    
				EditText Text_Name=(EditText) MenuManager.getMe().findViewById(id_fila_name);
                    ///user birth    
					TextView Text_Date=(TextView) MenuManager.getMe().findViewById(id_fila_Date);
                    ///user gender		
		            TextView Text_Sexo=(TextView) MenuManager.getMe().findViewById(id_fila_Sexo);
		            
		            if(Utils.checkStr(name)){
		    			Text_Name.setText(name);
		           }
		            
		            Logger.debugSR1_Basic("parques", "birthday0 "+birthday_aux);
		            String birthday=birthday_aux.replaceAll("/", "-");
		            Logger.debugSR1_Basic("parques", "birthday1 "+birthday);
		            birthday=UtilsDates.da_la_vuelta_date(birthday);
		            Logger.debugSR1_Basic("parques", "birthday2 "+birthday);
		            
		            try {
		            	 ////Date
		            	String Date_tx=UtilsDates.getDAY_SHORTMES_YEAR(birthday, true);
		            	Logger.debugSR1_Basic("parques", "birthday3 "+birthday);
			           if(Utils.checkStr(Date_tx)){
				          Text_Date.setText(Date_tx);
				          Text_Date.setTag(birthday);
				       }
			       
			           } catch (Exception e) {

				      }
		            
		            /////CARGAMOS LAS IMAGENES 
	    			CacheImageView imagen_male=(CacheImageView) MenuManager.getMe().findViewById(id_imagen_male_sexo);
	    			CacheImageView imagen_female=(CacheImageView) MenuManager.getMe().findViewById(id_imagen_female_sexo);
	                
	    			String imagen_male_key="MALE_BUTTON_LOGIN_IMAGE";
	    			String imagen_female_key="FEMALE_BUTTON_LOGIN_IMAGE";
	    			Text_Sexo.setTag(genero);
	    			
	    			// Gender "0" selects the male image and every other value selects the female
	    			// image.
	    			if(genero.equals("0")){
		    			imagen_male_key="MALE_BUTTON_LOGIN_SELECTED_IMAGE";
		    			imagen_female_key="FEMALE_BUTTON_LOGIN_IMAGE";
		    			
						
					}else{
						imagen_male_key="MALE_BUTTON_LOGIN_IMAGE";
		    			imagen_female_key="FEMALE_BUTTON_LOGIN_SELECTED_IMAGE";
					
					}
	    			
	    			
	    			// The sizes repeat the gender row's layout. With a 144 px base, rows are 172
	    			// px and the margin is 34 px, so images are 104 px tall. With a 1000 px panel,
	    			// the image column is 275 px, its margin 27 px and the image width 221 px.
	    			int height_file_Other=(int) (Utils.getWidthDevice(context)/7.5);
	    			int anchoPanel=Utils.getWidthPanelMap(context);
	    			int alto=(int) (height_file_Other*1.2);
	    			int arrow_width=0;
	    			int text_width=(anchoPanel-arrow_width);
	    			int margen_bottom=(int)(alto*0.2);
	    			int alto_imagen=alto-(margen_bottom*2);
	    			int ancho_imagenes_der=(int) (((text_width)*0.275));
	    			int margen_ancho_imagenes_der=(int) (ancho_imagenes_der*0.1);
	    			int ancho_imagenes=ancho_imagenes_der-(margen_ancho_imagenes_der*2);
	    			
	    			
					  Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),imagen_male,8, imagen_male_key, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,MenuManager.getMe()), ancho_imagenes,alto_imagen, 0, 0,1);
	    			  Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),imagen_female,8, imagen_female_key, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,MenuManager.getMe()), ancho_imagenes,alto_imagen, 0, 0,1);
		            
		            
			        Logger.debugSR1_Basic("parques", "pintaFotoMenuLateral2");
			        pintaFotoMenuLateral();
				     // Set last, so the follow-up link in onResponse only runs when the whole fill
				     // succeeded.
				     pulsa_facebook_btn=true;
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		});
		
		
		
	}
	
	/**
	 * Posts the user photo refresh to the UI thread, so it can be called from network callbacks,
	 * and ignores any error.
	 */
	public static void pintaFotoMenuLateral(){
		MenuManager.getMe().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				try {
					UtilsPhotoUserFb.actualizaPhotoImage();
				} catch (Exception e) {
					
				}
				
			}
		});
		
		
	}
	
	/**
	 * When online, it sends the link request with option "1", the Facebook "id" and the whole
	 * JSON, using caller code 46 so the reply reaches that branch of onResponse. A missing "id" is
	 * printed and nothing is sent. When offline, it shows an alert only if showAlert is true.
	 */
	public static void hace_llamada_sync_social(JSONObject json_info,boolean showAlert) {
		if(!Funciones_aux.NoHayConexion(MenuManager.getMe())){
			///llamada a nuestro servicio
			int option = 1;
			
			WebServices webservice = new WebServices(context, net,0);
			try {
				webservice.LinkSocial(String.valueOf(option),json_info.getString("id") , json_info, 46);
			} catch (JSONException e) {
				e.printStackTrace();
			}
	    	
		}else if(showAlert){
		     UtilsSocialFragments.AlertaConnection();
		}
	     
	}
	
	/**
	 * Its background step only returns true. The task exists to run the row filling in
	 * onPostExecute on the main thread, after onCreateView has returned the layout.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

		public CargandoInfoSegundoPlano() {
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onPostExecute(Boolean success) {
			
			// Uses the same template ids as CargarTemplate. An exception stops the filling, keeps
			// whatever rows were already added, and is ignored.
			switch (id_Template) {
			case 4:		
				try{
				Cargar_Info_Template_SR1();
				}catch(Exception e){
					
				}
				break;	
			
			case 7:		
				   try{
					Cargar_Info_Template_Parques();
				   }catch(Exception e){
						
					}
				break;	
			}
			
		}

		@Override
		protected Boolean doInBackground(Integer... arg0) {
			return true;
		}
	}
	
	
	
	
	

}
