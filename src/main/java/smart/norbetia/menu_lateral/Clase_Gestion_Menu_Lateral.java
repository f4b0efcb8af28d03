package smart.norbetia.menu_lateral;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import slide.menu.widget.MenuDrawerManager;

import smart.norbetia.R;
import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.config.Clase_Configuracion;
import smart.norbetia.dialogs.AlertDialogPhotoUtils;
import smart.norbetia.dialogs.UtilsPhotoUserFb;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.MenuScrollView;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.ExpandCollapseLayout;
import smart.norbetia.lib.FuncionesUser;
import smart.norbetia.lib.FuncionesUtils;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsLogin;
import smart.norbetia.lib.UtilsRefresco;
import smart.norbetia.lib.UtilsSchedule;
import smart.norbetia.moduloUserSync.Event;
import smart.norbetia.moduloUserSync.FuncionesUserSync;
import smart.norbetia.moduloUserSync.MenuItem;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.User_Establishments;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.newfragments.ItemTypeRedireccionamiento;
import smart.norbetia.onlineradio.UtilsRadio;
import smart.norbetia.onlineradio.service.ListenService;
import smart.norbetia.templates.TemplateType;
import smart.norbetia.tools.Funciones_aux;
import smart.norbetia.views.Utils_componets_View;

public class Clase_Gestion_Menu_Lateral
{	
	/**
	 * Root of the drawer's menu view. Both initializers empty and replace it, then stack
	 * Layout_Menu_Lateral and ZonaSelectComplex inside it before handing it to
	 * mMenuDrawer.setMenuViewLayout.
	 */
	static RelativeLayout Relative_Menu_Lateral;
	/**
	 * Vertical column that holds the header zone above the scroll view in the full variant. The
	 * menu background image is painted onto it, and in the no-menu variant it is sized 0x0.
	 */
	static LinearLayout Layout_Menu_Lateral;
	/**
	 * Added to the RelativeLayout after Layout_Menu_Lateral, so it is drawn on top of the header
	 * and rows. UpdateMenuLateral empties it on each rebuild and, for park templates outside the
	 * park establishment, puts the other-parks footer in it.
	 */
	public static LinearLayout ZonaSelectComplex;
	/**
	 * Holds the header. UpdateMenuLateral removes its children and adds a freshly built header, so
	 * only one header instance is attached at a time.
	 */
	public static LinearLayout Zona_User;
    /**
     * RadioGroup placed inside the scroll view as the row container. Inicializa_Menu_Lateral
     * clears it before setting the counters.
     */
    public static RadioGroup Contendor_Filas_Menu;
    /**
     * Reassigned every time the header is built, so getImagenUser and the photo dialog work with
     * the most recent instance.
     */
    static CacheImageView Imagen_User;
	/**
	 * Like the inbox, guest-service and chat pairs below, these text views are reassigned whenever
	 * their tab is built, and the setNumber methods write into whatever instance was created last.
	 */
	static TextView TexTView_Titulo_Shedule,TexTView_Number_Shedule;
	static TextView TexTView_Titulo_Inbox,TexTView_Number_Inbox;
    static TextView TexTView_Titulo_GuestService,TexTView_Number_GuestService;
	static TextView TexTView_Titulo_Meetme,TexTView_Number_Meetme;
    /**
     * Created by Obtener_Cabecera_MenuLateral on each header build. setNameUser checks it for
     * null, so name updates before the first header build are dropped.
     */
    public static TextView TexTView_Name_User;
    public static LinearLayout FilaOtrosParques;
    public static FrameLayout layout_Fragment;
    public static LinearLayout layout_inferior;
    public static MenuScrollView msv;
	/**
	 * Spinner image in the first row of the list. Each ObtenerContenedorUpdate call replaces it,
	 * and cambia_updating and paraAnimacionUpdating start and stop the rotation on the current
	 * instance.
	 */
	public static ImageView Update_Loading;
	public static RotateAnimation rotation;
    /**
     * Created by the initializers. Methods here read it, and its menu view's width, without a null
     * check, so they throw NullPointerException if called before initialization.
     */
    public static MenuDrawerManager mMenuDrawer;
    public static ArrayList<String> arrlist_hilos_background_update=null;
    /**
     * Height of the most recently built row. The scroll code also uses it as the scroll offset
     * that hides the spinner row. It starts at 0, so before any row is built the scroll checks
     * compare against 0 and never reposition.
     */
    static int altura_fila=0;
    static int tamanio_cabecera;
    /**
     * The row currently shown with the focus look. Load_Foco resets it to normal before styling
     * the new one. It stays null until the first navigation click.
     */
    static Clase_FilaBoton_Menu Clase_FilaBoton_Menu_Selecionada=null;
	/**
	 * These three flags are set through the setUpdate...SyncMenuLateral methods and read and
	 * cleared together by actualizaMenuLateral.
	 */
	public static boolean update_flag_menulateral_user_sync=false;
	public static boolean update_flag_menulateral_hotel_sync=false;
	public static boolean update_flag_menulateral_language_sync=false;
	/**
	 * Read by filaScheduleParams, which treats 0 as "no schedule row registered".
	 */
	public static int id_Layout_Fila_Schedule=0;
	public static int id_Texto_Fila_Schedule=0;
	public static int id_Texto_Fila_Inbox=0;
	public static int id_Texto_Fila_Meetme=0;
	public static int id_Texto_Fila_GuestService=0;

	//_________________________________________________________________
	//__________________________BOTON RETURN___________________________
	//_________________________________________________________________
	public static View ObtenerLayoutReturn()
	{
		
	 // Builds a bar the full menu width and 10% of the screen high, holding an arrow icon and a
	 // one-line label. A tap anywhere on the bar opens the change-complex confirmation through
	 // aOtrosComplejos. The header adds this bar at its top when Utils.isRewards is true.
	 final LinearLayout Layout_ContenedorReturn;
	 LinearLayout.LayoutParams lp_Layout_ContenedorReturn;	
	 
		Layout_ContenedorReturn=new LinearLayout(MenuManager.getMe());
		// For example, a 1000 px screen gives a 100 px bar; the arrow column uses the same height.
		int alto_modo= (int) (Utils.getHeightDevice(MenuManager.getMe())*0.1);
		// The width comes from the drawer's menu view as measured now, so this must be called
		// after that view has been laid out. A width of 0 gives an invisible container.
		lp_Layout_ContenedorReturn=new LinearLayout.LayoutParams(Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuView().getWidth(),alto_modo);
		lp_Layout_ContenedorReturn.setMargins(0, 0, 0, 0);
		Layout_ContenedorReturn.setLayoutParams(lp_Layout_ContenedorReturn);
		Layout_ContenedorReturn.setGravity(Gravity.CENTER_VERTICAL);
		Layout_ContenedorReturn.setOrientation(LinearLayout.HORIZONTAL);

		//background del elemento
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_ContenedorReturn, 2,"BACKGROUND_BACK_TO_MELIA_REWARDS_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),(int)(Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuView().getWidth()*0.9),(int)(Utils.getHeightDevice(MenuManager.getMe())*0.1),0,0);

		//flecha
		final CacheImageView Flecha_Return;
		// The arrow is 10% of the menu width with 3% margins on each side. A 600 px menu gives a
		// 60 px arrow with 18 px margins, and the label takes what is left of the row.
		int margen_return=(int) (Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuView().getWidth()*0.03);
	    LinearLayout.LayoutParams lp_Flecha_Return;
	    Flecha_Return=new CacheImageView(MenuManager.getMe());
	    lp_Flecha_Return=new LinearLayout.LayoutParams((int)(Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuView().getWidth()*0.1),(int)(Utils.getHeightDevice(MenuManager.getMe())*0.1));
	    lp_Flecha_Return.setMargins(margen_return, 0, margen_return, 0);
	    Flecha_Return.setLayoutParams(lp_Flecha_Return);
	    Flecha_Return.setAdjustViewBounds(true);
        Layout_ContenedorReturn.addView(Flecha_Return);
        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),Flecha_Return,8,"ICON_BACK_TO_MELIA_REWARDS_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),(int)(Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuView().getWidth()*0.1),((int)(Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuView().getWidth()*0.1)),0,0,3);

        //texto en medio
		final TextView TextoReturn;
		LinearLayout.LayoutParams lp_TextoReturn;
    	TextoReturn=new TextView(MenuManager.getMe());
    	// MATCH_PARENT here takes only the width left after the arrow, because the label is added
    	// after it in a horizontal LinearLayout.
    	lp_TextoReturn=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    	TextoReturn.setLayoutParams(lp_TextoReturn);
    	// Together with setSingleLine and END ellipsizing, this keeps a long label on one line,
    	// cut off with an ellipsis, instead of growing the bar.
    	TextoReturn.setMaxLines(1);
    	TextoReturn.setSingleLine();
    	TextoReturn.setEllipsize(TruncateAt.END);
    	Layout_ContenedorReturn.addView(TextoReturn);
    	
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"RETURN_OTHER_COMPLEX"),MenuManager.getMe(),"FONT_BACK_TO_MELIA_REWARDS_FONT",TextoReturn,4,Gravity.CENTER, 0, 0,Utils.getTamanioMargenTemplatePorcent(MenuManager.getMe()), 0);
    	// The listener is set on the whole container, so the arrow and the label share one tap
    	// target.
    	Layout_ContenedorReturn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				aOtrosComplejos();
			}
		});
    	return Layout_ContenedorReturn;
	}    

	//_________________________________________________________________
	//__________________________BOTON RETURN FLECHA____________________
	//_________________________________________________________________
	public static View ObtenerFlechaReturnParques()
	{
		// Returns null for a park establishment, so callers must handle a missing arrow.
		boolean isparkunestablishment=Utils.isParkUnEstablishment(MenuManager.getMe());
		Logger.debugSR1_Basic("parques","isparkunestablishment "+isparkunestablishment);
		

		// Builds the same arrow as ObtenerLayoutReturn, with 10% width and 3% margins, but as a
		// standalone image that is itself clickable and has no label or background.
		if(!isparkunestablishment)
		{
			
		final CacheImageView Flecha_Return;
		int margen_return=(int) (Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuView().getWidth()*0.03);
	    LinearLayout.LayoutParams lp_Flecha_Return;
	    Flecha_Return=new CacheImageView(MenuManager.getMe());
	    lp_Flecha_Return=new LinearLayout.LayoutParams((int)(Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuView().getWidth()*0.1),(int)(Utils.getHeightDevice(MenuManager.getMe())*0.1));
	    lp_Flecha_Return.setMargins(margen_return, 0, margen_return, 0);
	    Flecha_Return.setLayoutParams(lp_Flecha_Return);
	    Flecha_Return.setAdjustViewBounds(true);
	    
        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),Flecha_Return,8,"ICON_BACK_TO_MELIA_REWARDS_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),(int)(Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuView().getWidth()*0.1),((int)(Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuView().getWidth()*0.1)),0,0,3);
 
		// The click opens the same change-complex confirmation as the full return bar.
		Flecha_Return.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				aOtrosComplejos();
			}
		});
		return Flecha_Return;
		}
		else
		{
			return null;
		}
	}    

	
	/**
	 * Opens a yes/no confirmation dialog before changing complex. Any failure, such as a missing
	 * fragment manager, is swallowed and no dialog appears.
	 */
	public static void aOtrosComplejos()
	{
		try
		{
			AlertSR1 dialog=new AlertSR1();
			// TreeMap keeps its keys sorted, so the dialog receives YES under "1" before NO under
			// "2", whatever order they were put in.
			TreeMap<String,String> parametros_tree=new TreeMap<String,String>();
			parametros_tree.put("1",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"YES"));
			parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO"));
			dialog.init(MenuManager.getMe(),ManagerInterno.TIPO_POUP_CHANGE_COMPLEX_MENUMANAGER,Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"CHANGE_COMPLEX_USER"),0,0,parametros_tree);
			// The dialog is shown on MenuManager's fragment manager with the tag "alert_dialog".
			// Any exception on the way is caught, so no dialog appears.
			dialog.show(MenuManager.getMeFragmentManager(),"alert_dialog");
		} catch (Exception e) {
		}

	}

    /**
     * Can be called from any thread; the text is applied on the UI thread. Nothing happens until
     * the header has created TexTView_Name_User.
     */
    public static void setNameUser(String Name)
    {
    	try
    	{
	        if(TexTView_Name_User!=null)
	        {	
	        	// The update is posted because callers may be on background threads, and Android
	        	// views may only be changed on the thread that created them.
	        	MenuManager.getMe().runOnUiThread(new Runnable() 
	        	{
					@Override
					public void run()
					{
						// Uses the same font key and bottom-left alignment as the named header, so
						// a later update looks like the initial build.
						int alineacion_texto_name=Gravity.BOTTOM | Gravity.LEFT;
						Funciones_Utilidades.Pon_Atributos_texto_Full(Name,MenuManager.getMe(),"USER_NAME_MENU_USER_ZONE_FONT",TexTView_Name_User,4,alineacion_texto_name, 0, 0,0, 0);	
					}
				});
	        
	        }
        
    	} catch (Exception e) {
        	e.printStackTrace();
		}
    }
    
	//_________________________________________________________________
	//________________________CABECERA_________________________________
	//_________________________________________________________________
    @SuppressLint("ClickableViewAccessibility")
	public static View Obtener_Cabecera_MenuLateral()
	{
		//Declaracion de variables
		boolean meetme_activado=false;
	    // These flags decide how many counter tabs CreaMenuEvent builds and how wide each one is.
	    boolean guestservice_activado=false;
	    boolean parques_user_meetme=true;
	    double alto_fila_abajo;
	    

	    // The name-and-photo row is 16% of the screen height minus the photo margin. A 1000 px
	    // screen with a 600 px menu gives 160 - 36 = 124 px.
	    double alto_layout_nombre=0.16;
	    double alto_layout_nombre_size=0.16;
	    double tam_margen_foto=0.06;
	    double tam_foto=0.38;
	    
	    
		// The header height is a font-based row height plus 16% of the screen height plus a bottom
		// margin of 2% of the screen height, minus the photo margin of 6% of the drawer width. For
		// example, a 1000 px screen with a 600 px drawer and a 50 px font row gives 50+160+20-36 =
		// 194 px.
		int Layout_cabecera=0;
		// This is never assigned in this method, so the park-return branch further down never runs
		// from here.
		View View_Return_Parques=null;
		View View_Return=null; 
		 
		 
		// The chat tab is enabled when module 24 is active, or when module 63 is active and
		// Clase_Configuracion.enable_respoke is set.
		if(Funciones_Utilidades.GetActiveModule(24,MenuManager.getMe()) || (Funciones_Utilidades.GetActiveModule(63,MenuManager.getMe()) && Clase_Configuracion.enable_respoke))
		 {
		 	meetme_activado=true;
		 }
		if(Funciones_Utilidades.GetActiveModule(49,MenuManager.getMe()))
		{
			guestservice_activado=true;
		}
		
		
	    		
		try
		{

	    	if(TemplateType.esParquesTemplate() && !MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe()))
	    	{
	    		parques_user_meetme=false;
	    	}
	    	
		} catch (Exception e) {
			e.printStackTrace();
		}


		// A failure while painting the menu background is ignored, so the header is still built
		// without it.
		try
		{
			//background del menu
			Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Menu_Lateral, 2,"MENU_BACKGROUND_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuView().getWidth(),Utils.getHeightDevice(MenuManager.getMe()),0,0);
			
		} catch (Exception e) {
		}

		
		// margen is 6% of the menu width. It serves as the photo margin and is also subtracted
		// from the header height and the name row height.
		int margen=(int) (Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuView().getWidth()*tam_margen_foto);
		int margen_inferior=(int) (Utils.getHeightDevice(MenuManager.getMe())*0.02);
		Layout_cabecera=Utils.obtener_tam_letra_Height_S_M_I(MenuManager.getMe())+(int)(Utils.getHeightDevice(MenuManager.getMe())*alto_layout_nombre_size)+margen_inferior-margen;

		// ObtenerLayoutReturn reads the menu view width, so this branch also needs the drawer to
		// be laid out.
		if(Utils.isRewards(MenuManager.getMe()))
		{
			View_Return=ObtenerLayoutReturn();
			Logger.debugSR1_Basic("USER_ZONE","ESREWARDS");
		}
		
		// return_ records whether the return bar exists, so it is added to the header and its 10%
		// height is counted in tamanio_cabecera.
		boolean return_=false;
 
			// tamanio_cabecera is kept static because fillDataFilasMenu and UpdateMenuLateral
			// subtract it to work out the space left for the rows. A Rewards return bar adds
			// another 10% of the screen height.
			tamanio_cabecera=Layout_cabecera;
			alto_fila_abajo=Utils.obtener_tam_letra_Height_S_M_I(MenuManager.getMe());


			if(View_Return!=null)
				{
				 return_=true;
				 tamanio_cabecera=Layout_cabecera+(int)(Utils.getHeightDevice(MenuManager.getMe())*0.1);
				}

		
		//INICIO
		
		final LinearLayout Layout_Contenido_Cabecera;
		LinearLayout.LayoutParams lp_Layout_Contenido_Cabecera;
		Layout_Contenido_Cabecera = new LinearLayout(MenuManager.getMe());
		// The header gets the exact height tamanio_cabecera, so the space that the row code
		// reserves for it matches what is drawn.
		lp_Layout_Contenido_Cabecera = new LinearLayout.LayoutParams(Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuView().getWidth() , tamanio_cabecera);
		Layout_Contenido_Cabecera.setLayoutParams(lp_Layout_Contenido_Cabecera);
		Layout_Contenido_Cabecera.setOrientation(LinearLayout.VERTICAL);
		
		//background de la zona de usuario
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Contenido_Cabecera, 2,"BACKGROUND_MENU_USER_ZONE_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuView().getWidth(),tamanio_cabecera,0,0);

		//plus vista retorno
		if(return_)
		{
			Logger.debugSR1_Basic("USER_ZONE","AÑADE LO DE ARRIBA REWARDS");
		Layout_Contenido_Cabecera.addView(View_Return);
		}
		

		//layout de nombre y foto
		
		final LinearLayout Layout_Cabecera_1;
		LinearLayout.LayoutParams lp_Layout_Cabecera_1;
		Layout_Cabecera_1 = new LinearLayout(MenuManager.getMe());
		// This row holds the photo column and the name column side by side, left-aligned and
		// vertically centred.
		lp_Layout_Cabecera_1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(Utils.getHeightDevice(MenuManager.getMe())*alto_layout_nombre)-margen);
		Layout_Cabecera_1.setLayoutParams(lp_Layout_Cabecera_1);
		Layout_Cabecera_1.setOrientation(LinearLayout.HORIZONTAL);
		Layout_Cabecera_1.setGravity(Gravity.CENTER_VERTICAL| Gravity.LEFT);
		Layout_Contenido_Cabecera.addView(Layout_Cabecera_1);

		
		//layout foto de usuario
		final LinearLayout Layout_Imagen_User;
		LinearLayout.LayoutParams lp_Layout_Imagen_User;
		
		Layout_Imagen_User = new LinearLayout(MenuManager.getMe());
		// The photo column is 30% of the menu width and as tall as the name row, and centres the
		// photo inside it.
		lp_Layout_Imagen_User = new LinearLayout.LayoutParams((int)(Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuView().getWidth()*0.3),(int)(Utils.getHeightDevice(MenuManager.getMe())*alto_layout_nombre)-margen);
		Layout_Imagen_User.setLayoutParams(lp_Layout_Imagen_User);
		Layout_Imagen_User.setOrientation(LinearLayout.VERTICAL);
		Layout_Imagen_User.setGravity(Gravity.CENTER);
		Layout_Cabecera_1.addView(Layout_Imagen_User);
		
		//boton de avatar usuario
		LinearLayout.LayoutParams lp_Imagen_User;
		Imagen_User=new CacheImageView(MenuManager.getMe());
		lp_Imagen_User = new LinearLayout.LayoutParams
		((int)(Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuView().getWidth()*tam_foto),
				 	LayoutParams.WRAP_CONTENT);
		// The margins are left 1.2x, top 1x, right 1x and bottom one third of margen. For margen
		// 36 this gives 43, 36, 36 and 12 px.
		lp_Imagen_User.setMargins((int)(margen*1.2), margen, margen*1, margen/3);
		Imagen_User.setLayoutParams(lp_Imagen_User);
		// The id is published to MenuManager so the photo can be found and refreshed elsewhere
		// after a change.
		Imagen_User.setId(Utils.getNumberId());	
		MenuManager.id_photo_actualizar=Imagen_User.getId();
		Imagen_User.setAdjustViewBounds(true);
		Layout_Imagen_User.addView(Imagen_User);
		Imagen_User.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// A tap opens the photo dialog, which gets both the clicked view and Imagen_User
				// so it can change the image.
				AlertDialogPhotoUtils.AlertDialogPhoto(v, MenuManager.getMe(), Imagen_User,MenuManager.getMe());
			}
		});
		// Darkens the photo while it is pressed and restores it on up or cancel. Returning false
		// lets the click listener still fire.
		Imagen_User.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				if(event.getAction()==MotionEvent.ACTION_DOWN)
	        	{
					((ImageView)v).setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY); 
	        	}
	        	else if(event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL)
	        	{
					((ImageView)v).setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY); 
	        	}	
				return false;
			}
		});

		try
		{
		// The photo is requested at the API's "original" size. A failure is printed and the header
		// is built with an empty photo.
		UtilsPhotoUserFb.pintaImButtonUser(Imagen_User,CacheUtils.obtieneAnchoImageApi("original"),CacheUtils.obtieneAltoImageApi("original"),5);
		} catch (Exception e) {
			e.printStackTrace();
		}

		//layout esquina superior derecha
		//abarca los layout de bajo
		//nombre y meetme
		final LinearLayout Layout_Name_User;
		LinearLayout.LayoutParams lp_Layout_Name_User;
		
		Layout_Name_User = new LinearLayout(MenuManager.getMe());
		// Unlike the photo column, this column uses the full 16% height without subtracting
		// margen.
		lp_Layout_Name_User = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int)(Utils.getHeightDevice(MenuManager.getMe())*alto_layout_nombre));
		Layout_Name_User.setLayoutParams(lp_Layout_Name_User);
		Layout_Name_User.setOrientation(LinearLayout.VERTICAL);
		Layout_Name_User.setGravity(Gravity.CENTER_VERTICAL);
		Layout_Cabecera_1.addView(Layout_Name_User);
		// A tap anywhere in the name column opens the user page and closes the drawer.
		Layout_Name_User.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				LoadFragmentUSER();
			}
		});
		
		//layout retorno parques
		if(View_Return_Parques!=null)
			{
			Logger.debugSR1_Basic("USER_ZONE","AÑADE RETORNO PARQUES");
			LinearLayout.LayoutParams lp_Layout_Name_User2;
			lp_Layout_Name_User2 = new LinearLayout.LayoutParams((int)(Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuView().getWidth()*0.5), (int)(Utils.getHeightDevice(MenuManager.getMe())*alto_layout_nombre));
			Layout_Name_User.setLayoutParams(lp_Layout_Name_User2);
			Layout_Cabecera_1.addView(View_Return_Parques);
			}
		
		//Nombre usuario
		LinearLayout.LayoutParams lp_TexTView_Name_User;
		// A new name view is created on each build and stored in the static, so setNameUser always
		// targets the header currently shown.
		TexTView_Name_User=new TextView(MenuManager.getMe());
		lp_TexTView_Name_User = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		TexTView_Name_User.setLayoutParams(lp_TexTView_Name_User);
		TexTView_Name_User.setGravity(Gravity.CENTER_VERTICAL);
		TexTView_Name_User.setMaxLines(1);
		TexTView_Name_User.setSingleLine();
		TexTView_Name_User.setEllipsize(TruncateAt.END);
		
		//anade vistas
		final int alto_filas_name=(int) (Utils.getHeightDevice(MenuManager.getMe())*0.05);
		final int alto_filas_room=(int) (Utils.getHeightDevice(MenuManager.getMe())*0.04);
		final int alto_filas_sin_name=(int) (Utils.getHeightDevice(MenuManager.getMe())*0.1);
		
		final LinearLayout Layout_nombre_Flecha;
		LinearLayout.LayoutParams lp_Layout_nombre_Imagen_Flecha;
		Layout_nombre_Flecha = new LinearLayout(MenuManager.getMe());
		lp_Layout_nombre_Imagen_Flecha = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, alto_filas_name);
		Layout_nombre_Flecha.setLayoutParams(lp_Layout_nombre_Imagen_Flecha);
		Layout_nombre_Flecha.setOrientation(LinearLayout.HORIZONTAL);
		Layout_nombre_Flecha.setGravity(Gravity.BOTTOM);
		
		final LinearLayout Layout_Room_user;
		LinearLayout.LayoutParams lp_Layout_Room_user;
		Layout_Room_user = new LinearLayout(MenuManager.getMe());
		lp_Layout_Room_user = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, alto_filas_room);
		Layout_Room_user.setLayoutParams(lp_Layout_Room_user);
		Layout_Room_user.setOrientation(LinearLayout.HORIZONTAL);
		Layout_Room_user.setGravity(Gravity.CENTER_VERTICAL);

		Layout_Name_User.addView(Layout_nombre_Flecha);
		Layout_Name_User.addView(Layout_Room_user);
		
		// CheckNameUser never returns null, so the null check below matters only for the fallback
		// name assigned just after.
		String Name=CheckNameUser();
		UtilsLogin.LogNameUser(MenuManager.getMe(), "menu lateral");
		// For the Parques Reunidos app, a user with no name falls back to the social-login name.
		if(Utils.isParquesReunidos(MenuManager.getMe()))
		{
			if(!Utils.checkStr(Name))
				Name=UtilsLogin.getNameSocial(MenuManager.getMe(),MenuManager.user_info);
		}
		
		// With a name, the header shows the name, a profile arrow and, for clients of the complex,
		// the room number. Without one, it shows a "tap to log in" prompt instead.
		if(Name!=null && Name.length()>0)
		{
			
			Logger.debugSR1_Basic("USER_ZONE","CON NOMBRE DE USUARIO");
			// The room comes from the user's record for the current establishment, found in the
			// original user JSON by establishment id. A null record leaves room_number null, so no
			// room row is shown.
			User_Establishments user=Funciones_Utilidades.getInfoUserEstablisment(MenuManager.user_info.getjson_user_original(),Funciones_Utilidades.getEstablishmentId());
			String room_number=null;		
			if(user!=null)
			{
				Logger.debugSR1_Full("USER","INFORMACION DE LA ROOM DEL USER ES: "+user.getUser_Room(),"");
				if(user.getUser_Room()!=null)
				{	
					// The room is shown only when the user is a client of the current complex,
					// even if the establishment record includes a room.
					boolean isUser=MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());
					if(isUser)
					{
						room_number=user.getUser_Room();
					}
				}
			}
				int alineacion_texto_name=Gravity.LEFT | Gravity.BOTTOM;
				int alineacion_texto_room=Gravity.LEFT | Gravity.CENTER;
				// The profile arrow is 7% of the menu width; 600 px gives 42 px.
				int alto_flecha=(int) (Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuView().getWidth()*0.07);
		        try
		        {
		        Logger.debugSR1_Basic("USER_ZONE","NOMBRE DE USUARIO: "+Name);
		        Funciones_Utilidades.Pon_Atributos_texto_Full(Name,MenuManager.getMe(),"USER_NAME_MENU_USER_ZONE_FONT",TexTView_Name_User,4,alineacion_texto_name, 0, 0,0, 0);
		        // The name is capped at 55% of the menu width so the arrow container, 15.5% wide,
		        // still fits beside it.
		        TexTView_Name_User.setMaxWidth((int)(Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuView().getWidth()*0.55));
		        Layout_nombre_Flecha.addView(TexTView_Name_User);

				final LinearLayout Layout_Imagen_Flecha;
				final LinearLayout.LayoutParams lp_Layout_Imagen_Flecha;
				
				Layout_Imagen_Flecha = new LinearLayout(MenuManager.getMe());
				lp_Layout_Imagen_Flecha = new LinearLayout.LayoutParams((int)(Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuView().getWidth()*0.155), LayoutParams.WRAP_CONTENT);
				Layout_Imagen_Flecha.setLayoutParams(lp_Layout_Imagen_Flecha);
				Layout_Imagen_Flecha.setOrientation(LinearLayout.HORIZONTAL);
				Layout_nombre_Flecha.setGravity(Gravity.LEFT | Gravity.BOTTOM);
				Layout_nombre_Flecha.addView(Layout_Imagen_Flecha);
					
				//flecha ver perfil
				final CacheImageView Flecha_User_Info;
				
				int margenvermas=(int) (Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuView().getWidth()*0.025);
			    LinearLayout.LayoutParams lp_Flecha_User_Info;
				
			    Flecha_User_Info=new CacheImageView(MenuManager.getMe());
			    // The arrow's width is 5% of the device width, not of the menu width, while its
			    // height is alto_flecha.
			    lp_Flecha_User_Info=new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(MenuManager.getMe())*0.05), alto_flecha);
			    lp_Flecha_User_Info.setMargins(margenvermas, 0, margenvermas*2, 0);
			    Flecha_User_Info.setLayoutParams(lp_Flecha_User_Info);
			    Flecha_User_Info.setAdjustViewBounds(true);
			    Layout_Imagen_Flecha.addView(Flecha_User_Info);

			    // The arrow container opens the user page just like the name column, so the arrow
			    // works as a larger tap target.
			    Layout_Imagen_Flecha.setOnClickListener(new OnClickListener() 
				{
					@Override
					public void onClick(View v) 
					{
						LoadFragmentUSER();
					}
				});
				
				Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),Flecha_User_Info,8,"ARROW_USER_ZONE_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),alto_flecha,alto_flecha,0,0,3);
		        
				//room number
				if(room_number!=null)
				{

					// The key icon is 3% of the screen height, about 30 px on a 1000 px screen. It
					// sits in the room row before the room text.
					int alto_llave=(int) (Utils.getHeightDevice(MenuManager.getMe())*0.03);
					
					final CacheImageView Llave_User_Info;
					LinearLayout.LayoutParams lp_Llave_User_Info;
				    Llave_User_Info=new CacheImageView(MenuManager.getMe());
				    lp_Llave_User_Info=new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(MenuManager.getMe())*0.05), alto_llave);
				    Llave_User_Info.setLayoutParams(lp_Llave_User_Info);
				    Llave_User_Info.setAdjustViewBounds(true);
				    Layout_Room_user.addView(Llave_User_Info);
				    Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),Llave_User_Info,8,"KEY_ROOM_ZONE_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),alto_llave,alto_llave,0,0,3,false);

					LinearLayout.LayoutParams lp_TexTView_User_Room;
					TextView TexTView_User_Room=new TextView(MenuManager.getMe());
					lp_TexTView_User_Room = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					TexTView_User_Room.setLayoutParams(lp_TexTView_User_Room);
					TexTView_User_Room.setGravity(Gravity.CENTER_VERTICAL);
					TexTView_User_Room.setMaxLines(1);
					TexTView_User_Room.setSingleLine();
					TexTView_User_Room.setEllipsize(TruncateAt.END);
						
					// The room text gets side margins of 0.1% of the device width, which is 1 px
					// on a 1080 px wide screen.
					int margen_tx=(int)(Utils.getWidthDevice(MenuManager.getMe())*0.001);
					Funciones_Utilidades.Pon_Atributos_texto_Full(room_number,MenuManager.getMe(),"USER_ROOM_MENU_USER_ZONE_FONT",TexTView_User_Room,4,alineacion_texto_room, margen_tx, 0,0, margen_tx);
					Layout_Room_user.addView(TexTView_User_Room);
				}
		        } catch (Exception e) {
				}
			
		}
		
		else
		{
			
			Logger.debugSR1_Basic("USER_ZONE","SIN NOMBRE DE USUARIO");
			// Without a name, the prompt is vertically centred in a row twice as tall as the name
			// row, using its own login font key.
			int alineacion_texto_name=Gravity.LEFT | Gravity.CENTER;
			LinearLayout.LayoutParams lp_Layout_nombre_Imagen_Flecha2;
			lp_Layout_nombre_Imagen_Flecha2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, alto_filas_sin_name);
			Layout_nombre_Flecha.setLayoutParams(lp_Layout_nombre_Imagen_Flecha2);
			Layout_nombre_Flecha.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			LinearLayout.LayoutParams lp_Layout_Room_user2;
			// With no name there is no room row; its height is set to 0 so the prompt fills the
			// space.
			lp_Layout_Room_user2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 0);
			Layout_Room_user.setLayoutParams(lp_Layout_Room_user2);

			// The prompt reuses TexTView_Name_User, so a later setNameUser call replaces the
			// prompt with a name in place.
			Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"TOUCH_HERE_LOGIN"),MenuManager.getMe(),"TAP_TO_LOGIN_FONT",TexTView_Name_User,4,alineacion_texto_name, 0, 0,0, 0);
	        TexTView_Name_User.setMaxWidth((int)(Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuView().getWidth()*0.65));
	        
			Layout_nombre_Flecha.addView(TexTView_Name_User);

		}
		

		//layout esquina inferior izquierda
		//pestañas de agenda, peticiones, chats e inbox
		final LinearLayout Layout_Cabecera_2;
		LinearLayout.LayoutParams lp_Layout_Cabecera_2;
		
		Layout_Cabecera_2 = new LinearLayout(MenuManager.getMe());
		// alto_fila_abajo is a pixel height, not a fraction. Multiplying it by the screen height
		// gives a very large height that the parent header then clips.
		lp_Layout_Cabecera_2= new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(Utils.getHeightDevice(MenuManager.getMe())*alto_fila_abajo));
		Layout_Cabecera_2.setLayoutParams(lp_Layout_Cabecera_2);
		Layout_Cabecera_2.setOrientation(LinearLayout.HORIZONTAL);
		Layout_Contenido_Cabecera.addView(Layout_Cabecera_2);
		
		// The layout was just created and is empty; this clears any children before CreaMenuEvent
		// fills it.
		Layout_Cabecera_2.removeAllViews();
		
		try
		{
		// The tabs are built last so they sit below the name row. A failure is logged and the
		// header is returned with whatever tabs were added.
		CreaMenuEvent(Layout_Cabecera_2,meetme_activado,guestservice_activado);
		} catch (Exception e) {
			Logger.debugSR1_Basic("USER_ZONE","FALLA AL PONER LAS PESTAÑAS");
			e.printStackTrace();
		}
	
		// UpdateMenuLateral adds the returned view to Zona_User. The static views set here stay
		// pointed at this instance until the next build.
		return Layout_Contenido_Cabecera;
		//FIN
	}
	
	
	/**
	 * Shows fragment 60 (the user page) and closes the drawer. Drawer states 8 and 4 are the ones
	 * the shown comments call open and opening.
	 */
	public static void LoadFragmentUSER()
	{
		
		try
		{ 
			// The fragment is shown before the drawer is closed. If showing it throws, the catch
			// also skips closing the drawer.
			Almacen_Navegacion.muestraFragmentMenu(60, MenuManager.getMe());
			int drawerState = mMenuDrawer.getDrawerState();
			//abierto o abriendose
			if (drawerState == 8 || drawerState == 4) 
			{
				mMenuDrawer.closeMenu();
			}  		
				
		}catch (Exception e) {
		}
		
	}
	
	/**
	 * For StayFree the stored name is always used. Otherwise a non-client's name is used only when
	 * checkStrNoEspacios accepts it. Returns an empty string, never null, when no name applies or
	 * the lookup fails.
	 */
	public static String CheckNameUser()
	{
		String Name="";
		if(Utils.isStayFree(MenuManager.getMe()))
		{
			Name=MenuManager.user_info.getname();
			Logger.debugSR1_Basic("USER_ZONE","nombre como stay free "+Name);
		}
		else
		{
			// Any exception from user_info, including a null user_info, is caught and logged, and
			// Name stays empty.
			try 
			{
				boolean isUser=MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());
				if(isUser)
				{	
					Name=MenuManager.user_info.getname();
					Logger.debugSR1_Basic("USER_ZONE","nombre como usuario "+Name);
				}
				else
				{	
					String name_aux=MenuManager.user_info.getname();
					Logger.debugSR1_Basic("testin app","nombre sin ser user "+name_aux);
					Logger.debugSR1_Basic("USER_ZONE","nombre sin ser user "+name_aux);
					if(Utils.checkStrNoEspacios(name_aux))
					{
						Name=name_aux;
					}
					
				}
				Logger.debugSR1_Full("USER","MenuManager.user_info: "+MenuManager.user_info.getname(),"");
			} catch (Exception e) {
				Logger.debugSR1_Basic("USER_ZONE","fallo al obtener nombre ");
			}

		}
		
		// Callers test the result with a length check, so an empty string means "no name".
		return Name;
	}

	//_________________________________________________________________
	//________________________CONTENIDO FILAS MENU LATERAL_____________
	//_________________________________________________________________
	public static View fillDataFilasMenu(ArrayList<MenuItem> array_items,int id_Template)
	{

		// Builds the scrollable column of rows from array_items: first the spinner row, then each
		// top-level item as a normal row or an expandable group, then an optional other-hotels
		// row. With null array_items the column is returned empty, with only its minimum height.
		LinearLayout Layout_Contenido_Filas;
		// The minimum height lets the list scroll past the spinner row even when it has few items.
		// It is the screen height minus the header plus 1.7 normal rows; for template 7 outside
		// park establishments it is plus 0.29 rows instead.
		int alto_min_menu_lateral=Utils.getHeightDevice(MenuManager.getMe())-tamanio_cabecera+(int)(Utils.getTamanioFilaMenuNormal()*1.7);
		int altura_contenido_filas=LayoutParams.WRAP_CONTENT;
		LinearLayout.LayoutParams lp_Layout_Contenido_Filas;
		Layout_Contenido_Filas = new LinearLayout(MenuManager.getMe());
		
		if(id_Template==7)
		{
			boolean isparkunestablishment=Utils.isParkUnEstablishment(MenuManager.getMe());		
			if(!isparkunestablishment)
			{
				alto_min_menu_lateral=Utils.getHeightDevice(MenuManager.getMe())-tamanio_cabecera+(int)(Utils.getTamanioFilaMenuNormal()*0.29);
			}
		}

		// The height wraps the rows, and the minimum height below keeps the column at least as
		// tall as computed even when the rows are few.
		lp_Layout_Contenido_Filas = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, altura_contenido_filas);
		Layout_Contenido_Filas.setLayoutParams(lp_Layout_Contenido_Filas);
		Layout_Contenido_Filas.setMinimumHeight(alto_min_menu_lateral); 
		Layout_Contenido_Filas.setOrientation(LinearLayout.VERTICAL);
		 

		// Rebuilds the header asynchronously on the UI thread. tamanio_cabecera, read above,
		// therefore still holds the value from the previous build.
		UpdateMenuLateral();
		
		//marca los botones tanto software como hardware
		try
		{
				// The navigation bar background is updated together with the menu. Failures are
				// ignored so the rows are still built.
				Gestion_Nav_Bar.UpdateBackgroundNavBar();
		}catch (Exception e) {
		}
		
		if(array_items!=null)
		{
			// The spinner row is always added first. The scroll logic relies on it being exactly
			// one row high (altura_fila) at the top of the list.
			Layout_Contenido_Filas.addView(ObtenerContenedorUpdate(Utils.getTamanioFilaMenuNormal()));
			
			// isUser is only logged here; it does not affect which rows are built.
			boolean isUser=MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());
			Logger.debugSR1_Basic("parques","isUser isUser isUser isUser "+isUser);
			 int j2;
			 j2=0;
			 // j2 walks the top-level items in order and is advanced once per item at the end of
			 // the loop body, whichever branch ran.
			 while(j2<array_items.size())
			 {
				 MenuItem menuitem;
				 menuitem=array_items.get(j2);
				 
				 
					// A non-group item becomes a type 1 row. Items rejected by modulo_Capado add
					// nothing, not even a separator line.
					if(!menuitem.isGroup())
					{
					Logger.debugSR1_Full("parques","menuitem.getCmsModule() grupo"+menuitem.getCmsModule(),"");
					
					// Items for which modulo_Capado returns false are left out of the menu.
					if(FuncionesUtils.modulo_Capado(menuitem.getCmsModule()))
					{
						//ADD FILA PRINCIPAL
						Layout_Contenido_Filas.addView(Obtener_Fila(null, 0, menuitem, 1,id_Template));
					}  
					}
					else
					{
						//fila de grupo con sus filas internas
						try
						{
							
						// A null child list would throw in the counting loop below. The catch then
						// skips this group before anything is added.
						ArrayList<MenuItem> arrmenuitem_interno=null;
						arrmenuitem_interno=menuitem.getMenuItemInterno();
					
						
						 int tamanio_items=0;
						int e;
						 
						
						 // Counts only the children that pass modulo_Capado, using the same test
						 // as the loop that adds them. If the two tests differ, the expanded
						 // height no longer matches the rows shown.
						 for(e=0;e<arrmenuitem_interno.size();e++)
							{
								if(FuncionesUtils.modulo_Capado(arrmenuitem_interno.get(e).getCmsModule()))
								{
									tamanio_items++;
								}
							}
						 
						 // Adds one for the group's own header row. Layout_Item_Expand and the
						 // expand animation both size the group from this count, so it must stay
						 // in step with the number of rows actually added below.
						 tamanio_items=tamanio_items+1;
						// The group header and its children are built only if the group's own
						// module passes. A failing group hides all of its children too.
						if(FuncionesUtils.modulo_Capado(menuitem.getCmsModule()))
						{
							//layout principal interno de una seccion
							LinearLayout Layout_Item_Raiz;
							LinearLayout.LayoutParams lp_Layout_Item_Raiz;
							Layout_Item_Raiz = new LinearLayout(MenuManager.getMe());
							// altura_fila is a static that is overwritten by every Obtener_Fila
							// call. At this point it still holds the height left by the previous
							// row built, so the normal row height is used for the group instead.
							lp_Layout_Item_Raiz= new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,Utils.getTamanioFilaMenuNormal());
							Layout_Item_Raiz.setLayoutParams(lp_Layout_Item_Raiz);
							Layout_Item_Raiz.setOrientation(LinearLayout.VERTICAL);
	
							Layout_Contenido_Filas.addView(Layout_Item_Raiz);

							//layout que contiene a todos los items internos
							LinearLayout Layout_Item_Expand;
							LinearLayout.LayoutParams lp_Layout_Item_Expand;
							Layout_Item_Expand = new LinearLayout(MenuManager.getMe());
							// The inner container is sized for every visible row, but its parent
							// Layout_Item_Raiz is one row high, so only the header shows until the
							// expand animation resizes the parent.
							lp_Layout_Item_Expand= new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,Utils.getTamanioFilaMenuNormal()*tamanio_items);
							Layout_Item_Expand.setLayoutParams(lp_Layout_Item_Expand);
							Layout_Item_Expand.setOrientation(LinearLayout.VERTICAL);
							Layout_Item_Raiz.addView(Layout_Item_Expand);	
							
							//key primera de la lista
							Layout_Item_Expand.addView(Obtener_Fila(Layout_Item_Raiz, tamanio_items,menuitem, 2,id_Template));

							 for(e=0;e<arrmenuitem_interno.size();e++)
								{
								if(FuncionesUtils.modulo_Capado(arrmenuitem_interno.get(e).getCmsModule()))
									{
										//cada fila interna que va por debajo
									Layout_Item_Expand.addView(Obtener_Fila(Layout_Item_Raiz,0,arrmenuitem_interno.get(e),3,id_Template));
									}
								}
						 
						}
						}catch (Exception e) {
						}

					}
					j2++;
			 }
			 
			 // Template 7 never shows the other-hotels row. Other templates show it for StayApp,
			 // or when there is more than one complex and the user did not come from the payment
			 // gateway.
			 if(id_Template!=7)
			 {
				boolean muestraOtrosHoteles=!Funciones_aux.getVieneDePasarela(MenuManager.getMe()) && Funciones_Utilidades.complex_size_mayor_1(MenuManager.getMe());
				 if(muestraOtrosHoteles || Utils.isStayApp(MenuManager.getMe()))
				{ 
						 	Layout_Contenido_Filas.addView(ObtenerContenedorOtherHotels(Utils.getTamanioFilaMenuNormal())); 
				}
			
			 }
			 
		}
		
			// The caller receives a detached view and is responsible for attaching it.
			return Layout_Contenido_Filas;
	}

	//_________________________________________________________________
	//________________________CONTENEDOR UPDATE MENU LATERAL___________
	//_________________________________________________________________
	public static View ObtenerContenedorUpdate(int altura_contenedor)
	{
	 // Builds the row-high container that holds the pull-to-refresh spinner. The spinner is stored
	 // in Update_Loading so the refresh code can animate it.
	 LinearLayout Layout_Update;
	 LinearLayout.LayoutParams lp_Layout_Update;	
	 
		Layout_Update=new LinearLayout(MenuManager.getMe());
		lp_Layout_Update =new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, altura_contenedor);
		Layout_Update.setOrientation(LinearLayout.HORIZONTAL);
		Layout_Update.setGravity(Gravity.CENTER);
		Layout_Update.setLayoutParams(lp_Layout_Update);
		
		// Each call replaces the static reference, so animation calls act only on the spinner from
		// the latest build.
		Update_Loading=new CacheImageView(MenuManager.getMe());
		
		// The spinner fits inside the row with a margin of twice the template margin on each side.
		// For example, a 60 px row with a 5 px template margin gives 60-2*10 = 40 px.
		int margenvermas=Utils.getTamanioMargenTemplate(MenuManager.getMe())*2;
		int altura_maxima=altura_contenedor-margenvermas*2;
		
		LinearLayout.LayoutParams lp_btn_expand = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,altura_maxima);
		lp_btn_expand.setMargins(margenvermas, margenvermas, margenvermas, margenvermas);
		Update_Loading.setLayoutParams(lp_btn_expand);
		Update_Loading.setAdjustViewBounds(true);
		
		Layout_Update.addView(Update_Loading);
		// The spinner image is requested square, altura_maxima on each side, matching the height
		// left inside the margins.
		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),Update_Loading,8,"SPINNER_MENU_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),altura_maxima,altura_maxima,0,0,3);
		
		return Layout_Update;
	}
	
	
	public static View ObtenerContenedorOtherHotels(int altura_contenedor)
	{
		 // Builds a full-width, row-high button with a template background and the VIEW_RESORTS
		 // label. A tap calls FuncionesUser.aOtrosComplejos, not this class's confirmation dialog,
		 // and any exception from it is swallowed.
		 LinearLayout Layout_Update;
		 LinearLayout.LayoutParams lp_Layout_Update;	
		 
			Layout_Update=new LinearLayout(MenuManager.getMe());
			lp_Layout_Update =new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, altura_contenedor);
			Layout_Update.setOrientation(LinearLayout.HORIZONTAL);
			Layout_Update.setGravity(Gravity.CENTER);
			Layout_Update.setLayoutParams(lp_Layout_Update);
			
			// The text view created below is nested inside this button, so the button's background
			// covers the whole row.
			LinearLayout view_Button_Other_Resort=(LinearLayout) Utils_componets_View.getView_Key(LinearLayout.HORIZONTAL, MenuManager.getMe(), LayoutParams.MATCH_PARENT, altura_contenedor,"BACKGROUND_VIEW_OTHER_RESORTS_BUTTON_USER_PAGE_IMAGE",Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY_SIN_ADJUST);

			Layout_Update.addView(view_Button_Other_Resort);
			 
			TextView view_text_Other_Resort=(TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW,MenuManager.getMe(),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "VIEW_RESORTS"),LayoutParams.MATCH_PARENT, altura_contenedor,null,LayoutParams.MATCH_PARENT,Utils.getTamanioMargenTemplatePorcent(MenuManager.getMe()),0, 0, 0,Gravity.CENTER_VERTICAL |Gravity.LEFT,"TEXT_VIEW_OTHER_RESORTS_BUTTON_USER_PAGE_FONT",Gravity.CENTER_VERTICAL |Gravity.LEFT,1,true);

			view_Button_Other_Resort.addView(view_text_Other_Resort);
			
			view_Button_Other_Resort.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v)
				{
					
					try 
					{
					FuncionesUser.aOtrosComplejos(MenuManager.getMe());
					}  catch (Exception e) {}
					
				}
			});

		return Layout_Update;
	}
	
	public static View ObtenerContenedorOtherParquesFull(int altura_contenedor)
	{
		 // Wraps the other-parks footer so it can fill ZonaSelectComplex, which overlays the menu,
		 // and still sit at the bottom of the screen.
		 LinearLayout Layout_Update;
		 LinearLayout.LayoutParams lp_Layout_Update;	
		 
			Layout_Update=new LinearLayout(MenuManager.getMe());
			lp_Layout_Update =new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			Layout_Update.setLayoutParams(lp_Layout_Update);
			Layout_Update.setOrientation(LinearLayout.VERTICAL);
	
			// An empty frame fills everything above the footer, so the footer button sits at the
			// bottom of the screen.
			int altomargen=Utils.getHeightDevice(MenuManager.getMe())-altura_contenedor;		
			
		 	FrameLayout fm=new FrameLayout(MenuManager.getMe());
			lp_Layout_Update =new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, altomargen);
			fm.setLayoutParams(lp_Layout_Update);
			
			Layout_Update.addView(fm);
			// On a 1000 px screen with a 60 px footer, the filler is 940 px and the footer takes
			// the last 60 px.
			Layout_Update.addView(ObtenerContenedorOtherParques(altura_contenedor));
		return Layout_Update;
	}
	
	public static View ObtenerContenedorOtherParques(int altura_contenedor)
	{
		 // Builds the footer row: a template background with an icon at the left and the
		 // VIEW_RESORTS label. A tap goes to FuncionesUser.aOtrosComplejos, and errors are
		 // ignored.
		 LinearLayout Layout_Update;
		 LinearLayout.LayoutParams lp_Layout_Update;	
		 
			Layout_Update=new LinearLayout(MenuManager.getMe());
			lp_Layout_Update =new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, altura_contenedor);
			Layout_Update.setOrientation(LinearLayout.HORIZONTAL);
			Layout_Update.setGravity(Gravity.CENTER);
			Layout_Update.setLayoutParams(lp_Layout_Update);
			
			LinearLayout view_Button_Other_Resort=(LinearLayout) Utils_componets_View.getView_Key(LinearLayout.HORIZONTAL, MenuManager.getMe(), LayoutParams.MATCH_PARENT, altura_contenedor,"MENU_FOOTER_SECTION_BACKGROUND_IMAGE",Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY_SIN_ADJUST);
			view_Button_Other_Resort.setOrientation(LinearLayout.HORIZONTAL);
			view_Button_Other_Resort.setGravity(Gravity.CENTER_VERTICAL);
			Layout_Update.addView(view_Button_Other_Resort);
			
			// The icon is 60% of the row height, 36 px for a 60 px row. The text width is the menu
			// width minus the icon and a 3.5% margin: 600 - 36 - 21 = 543 px for a 600 px menu.
			int ancho_icono=(int)(altura_contenedor*0.6);
			int ancho_margen_icono=(int) (Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuView().getWidth()*0.035);
			int ancho_texto=Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuView().getWidth()-ancho_icono-ancho_margen_icono;

			  CacheImageView ImageView_Icono;
			  LinearLayout.LayoutParams lp_ImageViewIcono;
			  ImageView_Icono=new CacheImageView(MenuManager.getMe());
			  lp_ImageViewIcono = new LinearLayout.LayoutParams(ancho_icono,ancho_icono);
			  ImageView_Icono.setLayoutParams(lp_ImageViewIcono);
			  // The 5% left margin is set on the params object after it was first assigned, and
			  // the setLayoutParams call below applies it again so the layout picks it up.
			  lp_ImageViewIcono.setMargins((int) (Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuView().getWidth()*0.05), 0, 0, 0);
			  
			  ImageView_Icono.setLayoutParams(lp_ImageViewIcono);
			  // Unlike the menu rows, the footer icon is downloaded at thumbnail size.
			  Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),ImageView_Icono,8,"MENU_FOOTER_SECTION_ICON_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_THUMB, MenuManager.getMe()),ancho_icono,ancho_icono,0,0,3);
			  view_Button_Other_Resort.addView(ImageView_Icono);
			
			int ancho_texto_inside=ancho_texto;

			TextView view_text_Other_Resort=(TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW,MenuManager.getMe(),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "VIEW_RESORTS"),ancho_texto_inside, altura_contenedor,null,LayoutParams.MATCH_PARENT,Utils.getTamanioMargenTemplatePorcent(MenuManager.getMe()),0, 0, 0,Gravity.CENTER_VERTICAL |Gravity.LEFT,"MENU_FOOTER_SECTION_FONT",Gravity.CENTER_VERTICAL |Gravity.LEFT,1,true);

			view_Button_Other_Resort.addView(view_text_Other_Resort);
			
			view_Button_Other_Resort.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v)
				{
					
					try 
					{
					FuncionesUser.aOtrosComplejos(MenuManager.getMe());
					}  catch (Exception e) {}
					
				}
			});

		return Layout_Update;
	}

		//_________________________________________________________________
		//________________________FILA NORMAL______________________________
		//_________________________________________________________________
	
		public static void AplicarFondoKey(Clase_FilaBoton_Menu clase_FilaBoton_Menu)
		{
			// Puts a row back in its normal look. The separator gets its color, then the
			// background, text font and, if present, the arrow use the non-focus keys, and any
			// event focus overlay is hidden. Load_Foco, the touch listener and the expand toggle
			// all call this.
			if(TemplateType.esParquesTemplate())
				{
			
				}
			clase_FilaBoton_Menu.getId_Separation().setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(MenuManager.getMe(),clase_FilaBoton_Menu.getKey_Line_Separation()));
				
				Logger.debugSR1_Full("EXPAND","clase_FilaBoton_Menu.getKey_Fila(): "+clase_FilaBoton_Menu.getKey_Fila(),"");
				Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), clase_FilaBoton_Menu.getFila(), 2,clase_FilaBoton_Menu.getKey_Fila(),Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),clase_FilaBoton_Menu.getAnchura(),clase_FilaBoton_Menu.getAltura(),0,0);

				int margen_der_text=0;
				Logger.debugSR1_Basic("parques","keysinfoco "+clase_FilaBoton_Menu.getTexto_String());
				Funciones_Utilidades.Pon_Atributos_texto_Full(clase_FilaBoton_Menu.getTexto_String(),MenuManager.getMe(), clase_FilaBoton_Menu.getKey_Text(),clase_FilaBoton_Menu.getTexto(),4,clase_FilaBoton_Menu.getColocation_Text(), clase_FilaBoton_Menu.getMargen_Text_Left(), 0,margen_der_text, 0);
				
				// Only group headers are built with an arrow; other rows pass null for it.
				if(clase_FilaBoton_Menu.getFlecha()!=null)
				{
					Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),clase_FilaBoton_Menu.getFlecha(),8,clase_FilaBoton_Menu.getKey_Flecha(),Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),clase_FilaBoton_Menu.getAltura(),clase_FilaBoton_Menu.getAltura(),0,0,3);
				}
				
				// Only highlighted event rows carry a focus overlay, so it is hidden here and
				// shown again in AplicarFondoKeyFoco.
				if(clase_FilaBoton_Menu.getEvent_Focus()!=null)
				{
					clase_FilaBoton_Menu.getEvent_Focus().setVisibility(View.INVISIBLE);
				}
		}

		public static void AplicarFondoKeyFoco(Clase_FilaBoton_Menu clase_FilaBoton_Menu)
		{
			
			// The focus counterpart of AplicarFondoKey. It leaves the separator color alone and
			// switches the background, font and arrow to the focus keys. For group headers both
			// background and font keys are the same, so only the arrow changes, from down to up.
			Logger.debugSR1_Full("EXPAND","clase_FilaBoton_Menu.getKey_Fila_Foco(): "+clase_FilaBoton_Menu.getKey_Fila_Foco(),"");
			
			Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), clase_FilaBoton_Menu.getFila(), 2, clase_FilaBoton_Menu.getKey_Fila_Foco(),Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),clase_FilaBoton_Menu.getAnchura(),clase_FilaBoton_Menu.getAltura(),0,0);
			if(TemplateType.esParquesTemplate())
				{
			

				}
			
			int margen_der_text=0;
			Logger.debugSR1_Basic("parques","keyfoco "+clase_FilaBoton_Menu.getTexto_String());
			Funciones_Utilidades.Pon_Atributos_texto_Full(clase_FilaBoton_Menu.getTexto_String(),MenuManager.getMe(), clase_FilaBoton_Menu.getKey_Text_Foco(),clase_FilaBoton_Menu.getTexto(),4,clase_FilaBoton_Menu.getColocation_Text(), clase_FilaBoton_Menu.getMargen_Text_Left(), 0,margen_der_text, 0);
			
			if(clase_FilaBoton_Menu.getFlecha()!=null)
			{
				Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),clase_FilaBoton_Menu.getFlecha(),8,clase_FilaBoton_Menu.getKey_Flecha_Foco(),Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),clase_FilaBoton_Menu.getAltura(),clase_FilaBoton_Menu.getAltura(),0,0,3);
			}
			
			if(clase_FilaBoton_Menu.getEvent_Focus()!=null)
			{
				Logger.debugSR1_Full("FOCUS_EVENT","TENEOMOS IMAGEN FOCUS","");
				clase_FilaBoton_Menu.getEvent_Focus().setVisibility(View.VISIBLE);
				// The overlay image is requested at the row's full size so it covers the event
				// image beneath it.
				Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),clase_FilaBoton_Menu.getEvent_Focus(),8,"EVENT_SELECTED_MENU_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),clase_FilaBoton_Menu.getAnchura(),clase_FilaBoton_Menu.getAltura(),0,0,2);
			}
		}
		

	    /**
	     * Only one row shows the selected look at a time. The old row is reset before the new one
	     * gets focus, and the new row is remembered even if styling throws.
	     */
	    public static void Load_Foco(Clase_FilaBoton_Menu clase_FilaBoton_Menu)
	    {
	    	 try
	    	 {
	    	 
	    	 // On the first selection nothing is reset. Selecting the same row again resets it and
	    	 // then focuses it, which leaves it focused.
	    	 if(Clase_FilaBoton_Menu_Selecionada != null)
	    	 {
	    		 AplicarFondoKey(Clase_FilaBoton_Menu_Selecionada);
	    	 }

	    	 AplicarFondoKeyFoco(clase_FilaBoton_Menu);
	    	 
	    	 } catch (Exception e) {
			}
	    	 Clase_FilaBoton_Menu_Selecionada =clase_FilaBoton_Menu;
	    	 
	    }

	/**
	 * Crea una fila del menu lateral.
	 * tipo 1: fila normal, 2: cabecera de grupo expandible, 3: fila interna de un grupo
	 */
	public static View Obtener_Fila(View view_a_expandir,int tamanio_items,Object objeto, int tipo,int id_Template)
	{
		//Declaracion de variables
		MenuItem menuitem=null;		
		int colocacion_texto=Gravity.CENTER | Gravity.LEFT;
		
	   		// All three row types read objeto as a MenuItem; tipo only decides how the row is laid
	   		// out further down.
	   		if(tipo==2)
    		{
	    		menuitem=(MenuItem) objeto;
    		}
    		else if(tipo==1)
    		{

	    		menuitem=(MenuItem) objeto;

    		}
    		else if(tipo==3)
    		{
				menuitem=(MenuItem) objeto;
  
    		}
	    	
			if(tipo==1 && (menuitem.getItemType()==11 || menuitem.getItemType()==12))
			{
				// Rows of item type 11 or 12 at the top level use the taller "extra" height, with
				// the text pinned to the bottom. Because altura_fila is a shared static, this also
				// changes the height later read by the scroll code (colocaScroll,
				// hiloDelayGoFirstPosition and the touch listener).
				altura_fila=Utils.getTamanioFilaMenuExtra();
				colocacion_texto=Gravity.BOTTOM | Gravity.LEFT;
			}
			else
			{
				colocacion_texto=Gravity.CENTER | Gravity.LEFT;
				 altura_fila=Utils.getTamanioFilaMenuNormal();
					 
			}

		//CREA LINEA DE SEPARACION DE FILAS
		final LinearLayout Layout_Fila_Total;
		LinearLayout.LayoutParams lp_Layout_Fila_Total;
		
		// Each row returned is this vertical wrapper, holding a 1 px separator line above the
		// clickable row itself.
		Layout_Fila_Total=new LinearLayout(MenuManager.getMe());
		Layout_Fila_Total.setId(Utils.getNumberId());	
		Layout_Fila_Total.setOrientation(LinearLayout.VERTICAL);
		lp_Layout_Fila_Total= new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		Layout_Fila_Total.setLayoutParams(lp_Layout_Fila_Total);
				
		//ANADE LA LINEA SEPARATORIA
		LinearLayout Layout_Linea_Separation;
		LinearLayout.LayoutParams lp_Layout_Linea_Separation;
		
		Layout_Linea_Separation= new LinearLayout(MenuManager.getMe());
		// The line is 1 px high on every screen. AplicarFondoKey later colors it from the row's
		// separation key.
		lp_Layout_Linea_Separation = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
		Layout_Linea_Separation.setLayoutParams(lp_Layout_Linea_Separation);
		Layout_Linea_Separation.setId(Utils.getNumberId());
		Layout_Fila_Total.addView(Layout_Linea_Separation);
		
		//DECLARA FILA DE MENU
		final LinearLayout Layout_Fila;
		LinearLayout.LayoutParams lp_Layout_Fila;
		
		Layout_Fila=new LinearLayout(MenuManager.getMe());
		Layout_Fila.setId(Utils.getNumberId());
		Layout_Fila.setOrientation(LinearLayout.HORIZONTAL);
		lp_Layout_Fila= new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, altura_fila);
		Layout_Fila.setLayoutParams(lp_Layout_Fila);
		Layout_Fila.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

		// This second setId replaces the id assigned a few lines above. The later id is the one
		// the click handler stores in MenuManager.mActiveViewId.
		Layout_Fila.setId(Utils.getNumberId());
		
		Logger.debugSR1_Full("TEMPLATE","LAYOUTFILA setId: "+Layout_Fila.getId(),"");

		
		//declara
		TextView TextView_item;
		LinearLayout.LayoutParams lp_TextView_item;
			
		TextView_item=new TextView(MenuManager.getMe());
		lp_TextView_item = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		TextView_item.setLayoutParams(lp_TextView_item); 
		TextView_item.setId(Utils.getNumberId());
		Logger.debugSR1_Full("TEMPLATE","menuitem.getLabel().toUpperCase(): "+menuitem.getLabel().toUpperCase()+" "+menuitem.getCmsModule(),"");

		Clase_FilaBoton_Menu clase_filaBoton=null;

		// For a 600 px menu and a 60 px row: the icon is 36 px, the icon margin 21 px and the text
		// 543 px. The arrow margin is 30 px and the arrow 36 px, so the text beside the arrow is
		// 543 - (int)(85.5 + 36) = 422 px, and the inner-row text is 543 - 30 = 513 px.
		int ancho_icono=(int)(altura_fila*0.6);
		int ancho_margen_icono=(int) (Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuView().getWidth()*0.035);
		int ancho_texto=Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuView().getWidth()-ancho_icono-ancho_margen_icono;
		int margenflecha=(int) (Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuView().getWidth()*0.05);
		int anchoflecha=(int) (Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuView().getWidth()*0.06);
		// For group headers the text width leaves room for the expand arrow and its margins (2.85
		// times the arrow margin plus the arrow width).
		int ancho_texto_con_flecha=ancho_texto-(int) (margenflecha*2.85+anchoflecha);
		int ancho_texto_inside=ancho_texto-(int) (Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuView().getWidth()*0.05);
		
		  CacheImageView ImageView_Icono;
		  LinearLayout.LayoutParams lp_ImageViewIcono;
		  ImageView_Icono=new CacheImageView(MenuManager.getMe());
		  lp_ImageViewIcono = new LinearLayout.LayoutParams(ancho_icono,ancho_icono);
		  ImageView_Icono.setLayoutParams(lp_ImageViewIcono);
		
		  // Image ids -1 and 0 both skip the icon in every row type below.
		  int imagenid=menuitem.getImagen_ID();
		//AÑADE FILAS NORMALES O FILAS INTERNAS
		switch (tipo) {
		//CASO FILA NORMAL
		case 1:
			
			
			// Type 1 rows put their content in a RelativeLayout, so an event image, overlays and
			// text can be stacked on top of each other.
			RelativeLayout Relative_Fila;
			LinearLayout.LayoutParams lp_Relative_Fila;
			
			Relative_Fila=new RelativeLayout(MenuManager.getMe());
			lp_Relative_Fila= new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, altura_fila);
			Relative_Fila.setLayoutParams(lp_Relative_Fila);
			//prioritario caso evento destacado
			if(menuitem.getItemType()==11)
			{
				
				int id_event=menuitem.getItemId();
				// The event is looked up by the item id in the user sync data. If it is missing or
				// has no images, the image view stays empty and the row shows only its background
				// and text.
				Event event=FuncionesUserSync.getEventById(MenuManager.getMe(),MenuManager.user_sync_data, String.valueOf(id_event));
				
				//principal
				CacheImageView ImageView_Principal_Destacada;
				LinearLayout.LayoutParams lp_ImageView;
		
				ImageView_Principal_Destacada=new CacheImageView(MenuManager.getMe());
				lp_ImageView= new LinearLayout.LayoutParams(Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuView().getWidth(),altura_fila);
				ImageView_Principal_Destacada.setLayoutParams(lp_ImageView);
				if(event!=null && event.getimages()!=null && event.getimages().size()>0)
				{
					ImageView_Principal_Destacada.setImageById(MenuManager.getMe(),String.valueOf(event.getimages().get(0)),Utils.getTamanoMedianoImage(MenuManager.getMe()),Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuView().getWidth(),altura_fila,0,true,3,2,0,0,0);
				}

				//radio online: deja sitio para el boton de play/pausa
				if(menuitem.getCmsModule()==67)
				{
					// For online radio (module 67) the text narrows by 1.25 row heights to make
					// room for the play/pause button.
					int ancho = ancho_texto;
					ancho = (int) (ancho - altura_fila * 1.25f);

					lp_TextView_item.width = ancho;
				}

				// The order of addView calls on the RelativeLayout sets the stacking: event image
				// first, then the focus overlay, then the bottom decoration, with the text
				// container added last on top.
				Relative_Fila.addView(ImageView_Principal_Destacada);

				//cuadro texto
				lp_TextView_item.setMargins(0, 0, 0, (int) (altura_fila*0.15));
				TextView_item.setLayoutParams(lp_TextView_item);

				
				//linear layout temporal
				LinearLayout Fondo_TextView;
				LinearLayout.LayoutParams lp_Fondo_TextView;
				Fondo_TextView=new LinearLayout(MenuManager.getMe());
				lp_Fondo_TextView = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,altura_fila);
				Fondo_TextView.setLayoutParams(lp_Fondo_TextView);	
				Fondo_TextView.setOrientation(LinearLayout.HORIZONTAL);
				Fondo_TextView.addView(TextView_item);
				
				//radio
				if(menuitem.getCmsModule()==67)
				{
					final CacheImageView imageViewPlayPause = new CacheImageView(MenuManager.getMe());
					// The play/pause image switches between the play and pause template images
					// when the radio service reports a start or stop. A click toggles playback
					// according to ListenService.playing.
					UtilsRadio.initRadio(MenuManager.getMe(), new ListenService.OnListenServiceInitListener() {
						
						@Override
						public void onListenServiceInit(ListenService service)
						{
							service.addCallbacks(new ListenService.ListenServiceCallbacks() {
								
								@Override
								public void onRadioStarted()
								{
									updatePlayPause();
								}
								@Override
								public void onRadioStopped()
								{
									updatePlayPause();
								}
								
								// The playing flag is read when each callback fires, so the image
								// follows the service state rather than the state at build time.
								public void updatePlayPause()
								{
									String key = ListenService.playing?"ONLINE_RADIO_PAUSE_BUTTON_IMAGE":"ONLINE_RADIO_PLAY_BUTTON_IMAGE";
									Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), imageViewPlayPause, 8, key, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),altura_fila,altura_fila, 0, 0,3);
								}
							});
					    }
					});

					imageViewPlayPause.setOnClickListener(new View.OnClickListener()
					{
					    @Override
					    public void onClick(View v)
					    {
					        if (ListenService.playing) UtilsRadio.pauseRadio();
					        else UtilsRadio.playRadio();
					    }
					});

					// The button is a square one row high, with 10% padding on each side, so a 60
					// px row shows a 48 px image.
					LinearLayout.LayoutParams paramsPlayPause = new LinearLayout.LayoutParams(altura_fila,altura_fila);
					paramsPlayPause.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
					imageViewPlayPause.setLayoutParams(paramsPlayPause);
					imageViewPlayPause.setPadding(altura_fila / 10,altura_fila / 10,altura_fila / 10,altura_fila / 10);
					Fondo_TextView.addView(imageViewPlayPause);
				}

				//imagen de foco del evento
				CacheImageView ImageView_Focus;
				LinearLayout.LayoutParams lp_ImageView_Focus;
				ImageView_Focus=new CacheImageView(MenuManager.getMe());
				lp_ImageView_Focus= new LinearLayout.LayoutParams(Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuView().getWidth(),altura_fila);
				ImageView_Focus.setLayoutParams(lp_ImageView_Focus);
				Relative_Fila.addView(ImageView_Focus);

				Layout_Fila.addView(Relative_Fila);

				//decoracion principal
				LinearLayout ImageView_Main_Decoration;
				RelativeLayout.LayoutParams lp_ImageView_Main_Decoration;
				
				ImageView_Main_Decoration=new LinearLayout(MenuManager.getMe());
				// The decoration strip spans the full menu width, is 40% of the row high and is
				// pinned to the bottom edge by ALIGN_PARENT_BOTTOM.
				lp_ImageView_Main_Decoration= new RelativeLayout.LayoutParams(Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuView().getWidth(),(int)(altura_fila*0.4));
				lp_ImageView_Main_Decoration.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				ImageView_Main_Decoration.setLayoutParams(lp_ImageView_Main_Decoration);
				Relative_Fila.addView(ImageView_Main_Decoration);
				
				//añade texto por encima de eventos y decoraciones
				Relative_Fila.addView(Fondo_TextView);

				Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), ImageView_Main_Decoration, 2,"MAIN_DECORATION_EVENT_MENU_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuView().getWidth(),(int)(altura_fila*0.4),0,0);

				// The event title font is used for both looks, and the focus overlay is passed
				// last so the focus styling can show and hide it.
				clase_filaBoton=new Clase_FilaBoton_Menu(menuitem.getLabel(),Layout_Fila,TextView_item,Layout_Linea_Separation,null,tipo,altura_fila, Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuView().getWidth(),colocacion_texto,Utils.getTamanioMargenTemplatePorcent(MenuManager.getMe()),"MENU_PRIMARY_SECTION_BACKGROUND_IMAGE","EVENT_TITLE_MENU_FONT",null,"MENU_PRIMARY_SECTION_BACKGROUND_SELECTED_IMAGE","EVENT_TITLE_MENU_FONT",null,"SEPARATION_LINE_SECTIONS_PRIMARY_SECTIONS_COLOR",false,false,ImageView_Focus);
				AplicarFondoKey(clase_filaBoton);
			}
			
			//declaracion fila no destacada
			//los hipervinculos no se muestran
			else if(menuitem.getItemType()!=12)
			{
			
			//PRIMERO AÑADIMOS IMAGEN 
			Layout_Fila.setOrientation(LinearLayout.HORIZONTAL);
			// Image ids -1 and 0 both mean the row has no icon.
			if(imagenid!=-1 && imagenid!=0)
			{
				
				// With an icon, the text container narrows to ancho_texto, so spacer, icon and
				// container fill the menu exactly: 21 + 36 + 543 = 600 px for a 600 px menu.
				lp_Relative_Fila = new LinearLayout.LayoutParams(ancho_texto, altura_fila);
				Relative_Fila.setLayoutParams(lp_Relative_Fila);		

				
				//margen simulado con layout
				FrameLayout fm=new FrameLayout(MenuManager.getMe());
				LinearLayout.LayoutParams lp_Fondo_margen =new LinearLayout.LayoutParams(ancho_margen_icono, altura_fila);
				fm.setLayoutParams(lp_Fondo_margen);	

				Layout_Fila.addView(fm);
				//añadimos imagen
				Layout_Fila.addView(ImageView_Icono);
			
				
				ImageView_Icono.setImageById(MenuManager.getMe(),String.valueOf(imagenid),Utils.getTamanoPequenoImage(MenuManager.getMe()),ancho_icono,ancho_icono,0,true,3,1,0,0,0);

				//como tenemos icono el texto solo abarcara el texto restante
				lp_TextView_item= new LinearLayout.LayoutParams(ancho_texto, LayoutParams.MATCH_PARENT);
				lp_TextView_item.setMargins((int) (Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuView().getWidth()*0.05), 0, 0, 0);
				TextView_item.setLayoutParams(lp_TextView_item);
				
				//añadimos texto con relative layout
				Relative_Fila.addView(TextView_item);
				Layout_Fila.addView(Relative_Fila);
				
			}
			else
			{
				// Without an icon, the text sits directly in the full-width container with no
				// spacer.
				Relative_Fila.addView(TextView_item);
				Layout_Fila.addView(Relative_Fila);
			}
			
			if(menuitem.getCmsModule()==67)
			{
				// Type 1 radio rows get the same play/pause button as the event rows, but it is
				// placed inside the RelativeLayout.
				final CacheImageView imageViewPlayPause = new CacheImageView(MenuManager.getMe());
				UtilsRadio.initRadio(MenuManager.getMe(), new ListenService.OnListenServiceInitListener() {
					
					@Override
					public void onListenServiceInit(ListenService service)
					{
						service.addCallbacks(new ListenService.ListenServiceCallbacks() {
							
							@Override
							public void onRadioStarted()
							{
								updatePlayPause();
							}
							@Override
							public void onRadioStopped()
							{
								updatePlayPause();
							}
							
							public void updatePlayPause()
							{
								String key = ListenService.playing?"ONLINE_RADIO_PAUSE_BUTTON_IMAGE":"ONLINE_RADIO_PLAY_BUTTON_IMAGE";
								Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), imageViewPlayPause, 8, key, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),altura_fila,altura_fila, 0, 0,3);
							}
						});
				    }
				});

				imageViewPlayPause.setOnClickListener(new View.OnClickListener()
				{
				    @Override
				    public void onClick(View v)
				    {
				        if (ListenService.playing) UtilsRadio.pauseRadio();
				        else UtilsRadio.playRadio();
				    }
				});

				// ALIGN_PARENT_RIGHT pins the button to the right edge, with a right margin of 20%
				// of the row height, 12 px for a 60 px row.
				RelativeLayout.LayoutParams paramsPlayPause = new RelativeLayout.LayoutParams(altura_fila,altura_fila);
				paramsPlayPause.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				paramsPlayPause.rightMargin = (int) (altura_fila * 0.2f);
				imageViewPlayPause.setLayoutParams(paramsPlayPause);
				imageViewPlayPause.setPadding(altura_fila / 10,altura_fila / 10,altura_fila / 10,altura_fila / 10);
				Relative_Fila.addView(imageViewPlayPause);
			}
			
			// Normal top-level rows use the primary section keys for both looks and no focus
			// overlay.
			clase_filaBoton=new Clase_FilaBoton_Menu(menuitem.getLabel(),Layout_Fila,TextView_item,Layout_Linea_Separation,null,1,altura_fila, Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuView().getWidth(),colocacion_texto,Utils.getTamanioMargenTemplatePorcent(MenuManager.getMe()),"MENU_PRIMARY_SECTION_BACKGROUND_IMAGE","MENU_PRIMARY_SECTION_FONT",null,"MENU_PRIMARY_SECTION_BACKGROUND_SELECTED_IMAGE","MENU_PRIMARY_SECTION_SELECTED_FONT",null,"SEPARATION_LINE_SECTIONS_PRIMARY_SECTIONS_COLOR",false,false,null);
			//lo aplicamos por defecto
			AplicarFondoKey(clase_filaBoton);
			}
			break;
			
			
			
		// Inner rows of a group are laid out directly in the horizontal row, with no
		// RelativeLayout, and use the secondary section keys.
		case 3:
			//SI TENEMOS IMAGEN ASOCIADA
			if(imagenid!=-1 && imagenid!=0)
			{
				//margen simulado con layout
				FrameLayout fm=new FrameLayout(MenuManager.getMe());
				LinearLayout.LayoutParams lp_Fondo_margen =new LinearLayout.LayoutParams(ancho_margen_icono, altura_fila);
				fm.setLayoutParams(lp_Fondo_margen);	

				Layout_Fila.addView(fm);
				
				lp_ImageViewIcono.setMargins((int) (Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuView().getWidth()*0.05), 0, 0, 0);
				ImageView_Icono.setLayoutParams(lp_ImageViewIcono);
			
				//anadimos imagen
				Layout_Fila.addView(ImageView_Icono);
				
				ImageView_Icono.setImageById(MenuManager.getMe(),String.valueOf(imagenid),Utils.getTamanoPequenoImage(MenuManager.getMe()),ancho_icono,ancho_icono,0,true,3,1,0,0,0);
				
				//como tenemos icono el texto solo abarcara el texto restante
				int ancho = ancho_texto-ancho_margen_icono;
				if(menuitem.getCmsModule()==67)
				{
					ancho = (int) (ancho - altura_fila * 1.25f);
					lp_TextView_item= new LinearLayout.LayoutParams(ancho, LayoutParams.WRAP_CONTENT);
				}else lp_TextView_item = new LinearLayout.LayoutParams(ancho_texto_inside, LayoutParams.MATCH_PARENT);
			}
			else
			{

				// Without an icon the text gets the icon's width back: 543 + 36 = 579 px, or 579 -
				// 75 = 504 px for a radio row with 60 px rows. The non-radio case keeps full-size
				// params and only adds the 5% left margin.
				int ancho = ancho_texto+ancho_icono;
				if(menuitem.getCmsModule()==67)
				{
					ancho = (int) (ancho - altura_fila * 1.25f);
					lp_TextView_item= new LinearLayout.LayoutParams(ancho, LayoutParams.WRAP_CONTENT);
					lp_TextView_item.setMargins((int) (Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuView().getWidth()*0.05), 0, 0, 0);
				}
				else lp_TextView_item.setMargins((int) (Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuView().getWidth()*0.05), 0, 0, 0);
			}
			
			TextView_item.setLayoutParams(lp_TextView_item);
			//AÑADE TEXTO
			
			Layout_Fila.addView(TextView_item);
			
			// The row is styled before the radio button is appended, so the button is not included
			// in the styling.
			clase_filaBoton=new Clase_FilaBoton_Menu(menuitem.getLabel(),Layout_Fila,TextView_item,Layout_Linea_Separation,null,3,altura_fila, Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuView().getWidth(),colocacion_texto,Utils.getTamanioMargenTemplatePorcent(MenuManager.getMe()),"MENU_SECONDARY_SECTION_BACKGROUND_IMAGE","MENU_SECONDARY_SECTION_FONT",null,"MENU_SECONDARY_SECTION_BACKGROUND_SELECTED_IMAGE","MENU_SECONDARY_SECTION_SELECTED_FONT",null,"SEPARATION_LINE_SECTIONS_SECONDARY_SECTIONS_COLOR",false,false,null);
			AplicarFondoKey(clase_filaBoton);
			if(menuitem.getCmsModule()==67)
			{
				final CacheImageView imageViewPlayPause = new CacheImageView(MenuManager.getMe());
				UtilsRadio.initRadio(MenuManager.getMe(), new ListenService.OnListenServiceInitListener() {
					
					@Override
					public void onListenServiceInit(ListenService service)
					{
						service.addCallbacks(new ListenService.ListenServiceCallbacks() {
							
							@Override
							public void onRadioStarted()
							{
								updatePlayPause();
							}
							@Override
							public void onRadioStopped()
							{
								updatePlayPause();
							}
							
							public void updatePlayPause()
							{
								String key = ListenService.playing?"ONLINE_RADIO_PAUSE_BUTTON_IMAGE":"ONLINE_RADIO_PLAY_BUTTON_IMAGE";
								Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), imageViewPlayPause, 8, key, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),altura_fila,altura_fila, 0, 0,1);
							}
						});
				    }
				});

				imageViewPlayPause.setOnClickListener(new View.OnClickListener()
				{
				    @Override
				    public void onClick(View v)
				    {
				        if (ListenService.playing) UtilsRadio.pauseRadio();
				        else UtilsRadio.playRadio();
				    }
				});

				// Here the button is added after the text in the horizontal row, with right and
				// centre gravity.
				LinearLayout.LayoutParams paramsPlayPause = new LinearLayout.LayoutParams(altura_fila,altura_fila);
				paramsPlayPause.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
				imageViewPlayPause.setLayoutParams(paramsPlayPause);
				imageViewPlayPause.setPadding(altura_fila / 10,altura_fila / 10,altura_fila / 10,altura_fila / 10);
				Layout_Fila.addView(imageViewPlayPause);
			}
			break;
			
			
			
		// The group header has an icon (optional), the label and an expand arrow at the right. Its
		// text width leaves room for the arrow: 422 px in the 600 px example, or 80% of the menu
		// width without an icon.
		case 2:
			
			//fila principal del grupo

			if(imagenid!=-1 && imagenid!=0)
			{
				
				//margen simulado con layout
				FrameLayout fm=new FrameLayout(MenuManager.getMe());
				LinearLayout.LayoutParams lp_Fondo_margen =new LinearLayout.LayoutParams(ancho_margen_icono, altura_fila);
				fm.setLayoutParams(lp_Fondo_margen);	

				Layout_Fila.addView(fm);

				//añadimos imagen
				Layout_Fila.addView(ImageView_Icono);
				
				ImageView_Icono.setImageById(MenuManager.getMe(),String.valueOf(imagenid),Utils.getTamanoPequenoImage(MenuManager.getMe()),ancho_icono,ancho_icono,0,true,3,1,0,0,0);
						
				//como tenemos icono el texto solo abarcara el texto restante
				lp_TextView_item= new LinearLayout .LayoutParams(ancho_texto_con_flecha, LayoutParams.MATCH_PARENT);
				TextView_item.setLayoutParams(lp_TextView_item);
				Layout_Fila.addView(TextView_item);

				
			}
			else
			{
				Layout_Fila.addView(TextView_item);
				// The params are assigned after the view is added, which is fine because
				// setLayoutParams triggers a new layout pass.
				lp_TextView_item= new LinearLayout .LayoutParams((int) (Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuView().getWidth()*0.80), LayoutParams.MATCH_PARENT);
				TextView_item.setLayoutParams(lp_TextView_item);
			}
			
			
			//flecha de expandir/colapsar el grupo
			CacheImageView Flecha_ExpandCollapse;
			LinearLayout.LayoutParams lp_Flecha_ExpandCollapse;
			
			// The arrow is 6% of the menu width and half a row high, with a 5% left margin and a
			// 10% right margin.
			int margenvermas=(int) (Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuView().getWidth()*0.05);
		    Flecha_ExpandCollapse=new CacheImageView(MenuManager.getMe());
		    lp_Flecha_ExpandCollapse=new LinearLayout.LayoutParams((int)(Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuView().getWidth()*0.06), (int)(altura_fila*0.5));
		    lp_Flecha_ExpandCollapse.setMargins(margenvermas, 0, margenvermas*2, 0);
		    Flecha_ExpandCollapse.setLayoutParams(lp_Flecha_ExpandCollapse);
		    Flecha_ExpandCollapse.setAdjustViewBounds(true);
		    Layout_Fila.addView(Flecha_ExpandCollapse);
		    
			// Both looks use the same background and font keys and differ only in the arrow image,
			// down normally and up when focused, which signals the expanded state.
			clase_filaBoton=new Clase_FilaBoton_Menu(menuitem.getLabel(),Layout_Fila,TextView_item,Layout_Linea_Separation,Flecha_ExpandCollapse,2,altura_fila, Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuView().getWidth(),colocacion_texto,Utils.getTamanioMargenTemplatePorcent(MenuManager.getMe()),"MENU_PRIMARY_SECTION_BACKGROUND_IMAGE","MENU_PRIMARY_SECTION_FONT","MENU_ARROW_DOWN_IMAGE","MENU_PRIMARY_SECTION_BACKGROUND_IMAGE","MENU_PRIMARY_SECTION_FONT","MENU_ARROW_UP_IMAGE","SEPARATION_LINE_SECTIONS_PRIMARY_SECTIONS_COLOR",false,false,null);
			AplicarFondoKey(clase_filaBoton);
			
			break;

		default:
			break;
		}
		
		//AÑADIMOS FILA PARA PODERLA RETORNAR
		Layout_Fila_Total.addView(Layout_Fila);
		// These finals are captured by the listeners. altura_fila_grupo freezes this row's height,
		// because the static altura_fila changes as later rows are built.
		final Clase_FilaBoton_Menu clase_filaBoton_=clase_filaBoton;
		final int altura_fila_grupo=altura_fila;
		final MenuItem menuitemclick=menuitem;
		
		//EVENTO CLICK
		Layout_Fila.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(final View v)
			{
				
				// A group header with children toggles expansion. All other rows navigate.
				if(view_a_expandir!=null && tamanio_items > (0))
				{
					 try
					 { 
						 
					// A group whose current height equals one row is collapsed, so this click will
					// expand it and the header takes the focus look. Any other height, including
					// one caught mid-animation, is treated as expanded and the header reverts to
					// its normal look.
					if(view_a_expandir.getHeight()==altura_fila_grupo)
					{	
						Logger.debugSR1_Full("EXPAND","!clase_filaBoton_.isExpand()","");
						AplicarFondoKeyFoco(clase_filaBoton_);
					}
					else
					{
						Logger.debugSR1_Full("EXPAND","clase_filaBoton_.isExpand()","");
						 AplicarFondoKey(clase_filaBoton_);
					}		
					 
					 } catch(NumberFormatException e) {
				 	    e.printStackTrace();
					 }
					
					Logger.debugSR1_Full("EXPAND","tamanio_items es: "+tamanio_items,"");
					
					// Animates the group between its collapsed height (one row) and its full
					// height, altura_fila_grupo*tamanio_items, where tamanio_items already counts the
					// header row. With 5 visible children and a 60 px row the target is 360 px.
					ExpandCollapseLayout.expandOrCollapse_MenuLateral(view_a_expandir, altura_fila_grupo*tamanio_items, altura_fila_grupo);

					}
				
				else
				{
					Logger.debugSR1_Full("NAV_MENU_LATERAL","ONCLICK LAYOUT FILA","");
					
						try
						{
							Logger.debugSR1_Full("NAV_MENU_LATERAL","menuitemclick.getItemType(): "+ menuitemclick.getItemType(),"");
								// Item type 1 opens the module's detail view directly. Other types
								// clear the navigation stack, redirect by item type, and close the
								// drawer if it is open.
								if(menuitemclick.getItemType()==1)
								{
								Logger.debugSR1_Full("NAV_MENU_LATERAL","TIPO MODULO","");
								MenuManager.CargarDetalleCategoria(v, menuitemclick.getCmsModule());
								}
								else 
								{
									Logger.debugSR1_Full("NAV_MENU_LATERAL","TIPO NO MODULO","");
									// The navigation stack is cleared before redirecting, so item
									// actions start from an empty history.
									Almacen_Navegacion.Limpiar_Array();
									ItemTypeRedireccionamiento.Cargar_Ventana_Acction_MenuItem(MenuManager.getMe(), menuitemclick);
									
									// The drawer is closed from a posted task. mActiveViewId is
									// recorded only when the drawer is in state 8 or 4.
									MenuManager.getMe().runOnUiThread(new Runnable() {
										
										@Override
										public void run()
										{
											int drawerState = mMenuDrawer.getDrawerState();
											//abierto o abriendose
											if (drawerState == 8 || drawerState == 4) 
											{
												mMenuDrawer.closeMenu();
												MenuManager.mActiveViewId = v.getId();
											}  
										}
									}); 
								}
								
								// Both navigation branches end by giving this row the selected
								// look through Load_Foco.
								Load_Foco(clase_filaBoton_);
								
						} catch (Exception e) 
						{
							e.printStackTrace();
						}
				}
			}
		});
		
		// Gives press feedback on rows without an expand arrow. Group headers get their look from
		// the expand toggle instead. Returns false so the click still fires.
		Layout_Fila.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{				 
				if(event.getAction()==MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE)
				{
					if(clase_filaBoton_.getFlecha()==null)
					{
						AplicarFondoKeyFoco(clase_filaBoton_);
					}
				}
				else if(event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL)
				{
					if(clase_filaBoton_.getFlecha()==null)
					{
						AplicarFondoKey(clase_filaBoton_);
					}
				}
				return false;
			}
		});
		// The wrapper is returned rather than Layout_Fila, so the separator line travels with the
		// row.
		return Layout_Fila_Total;	
		
	}
	//FIN CONTENIDO MENU LATERAL
	
	//_________________________________________________________________
	//________________________PESTAÑAS ZONA USUARIO____________________
	//_________________________________________________________________
	public static void CreaMenuEvent(LinearLayout LayoutMenu,boolean meetme_active,boolean guestservice_active)
	{
		// Each tab's width is a fraction of the drawer width: 0.49 for two tabs, 0.33 for three,
		// 0.24 for four. This leaves a little room for the separator lines.
		double tamanio=0.49;
		
		// Schedule and inbox tabs are always built; guest service and chat are optional. With a
		// 600 px menu, four tabs are 144 px each plus three 3 px separators, 585 px in total.
		if(meetme_active && guestservice_active )
		{
			tamanio=0.24;
			Logger.debugSR1_Basic("USER_ZONE","CREA LOS 4 PANELES");
		}
		else if(meetme_active || guestservice_active)
		{
			tamanio=0.33;
			Logger.debugSR1_Basic("USER_ZONE","CREA LOS 3 PANELES");
		}
		
		//CREA Layout_Agenda
		try
		{
			// Each tab is a fixed-width wrapper holding the layout returned by its getLayout
			// method, so all tabs share the width set by tamanio.
			LinearLayout Layout_Agenda;
			LinearLayout.LayoutParams lp_Layout_Agenda;
			Layout_Agenda=new LinearLayout(MenuManager.getMe());
			lp_Layout_Agenda=new LinearLayout.LayoutParams((int)(Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuView().getWidth()*tamanio), LayoutParams.MATCH_PARENT);
			Layout_Agenda.setLayoutParams(lp_Layout_Agenda);
			Layout_Agenda.setId(Utils.getNumberId());

				Logger.debugSR1_Basic("USER_ZONE","getLayoutShedule 0") ;
				Layout_Agenda.removeAllViews();
				Layout_Agenda.addView(Clase_Gestion_Menu_Lateral.getLayoutShedule());
				LayoutMenu.addView(Layout_Agenda);
				Logger.debugSR1_Basic("USER_ZONE","CREA Layout_Agenda");
				
		} catch (Exception e) {
			Logger.debugSR1_Basic("USER_ZONE","FALLA Layout_Agenda");
			e.printStackTrace();
		}

		// The separator after the schedule tab is always added. The optional tabs add their own
		// separator after themselves, so the inbox tab ends the row without one.
		LayoutMenu.addView(Clase_Gestion_Menu_Lateral.getViewSeparationLine());
		
		//CREA GuestService
		if(guestservice_active)
			{
			try
			{
			// The wrapper and its separator are added only if building succeeds. A failure leaves
			// the tab out and is logged.
			LinearLayout Layout_GuestService;
			LinearLayout.LayoutParams lp_Layout_GuestService;
			Layout_GuestService=new LinearLayout(MenuManager.getMe());
			lp_Layout_GuestService=new LinearLayout.LayoutParams((int)(Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuView().getWidth()*tamanio), LayoutParams.MATCH_PARENT);
			Layout_GuestService.setLayoutParams(lp_Layout_GuestService);
			Layout_GuestService.setId(Utils.getNumberId());
			Layout_GuestService.removeAllViews();
			Layout_GuestService.addView(Clase_Gestion_Menu_Lateral.getLayoutGuestService());
			LayoutMenu.addView(Layout_GuestService);
			LayoutMenu.addView(Clase_Gestion_Menu_Lateral.getViewSeparationLine());
			Logger.debugSR1_Basic("USER_ZONE","CREA Layout_GuestService");
			
			} catch (Exception e) {
				Logger.debugSR1_Basic("USER_ZONE","FALLA Layout_GuestService");
				e.printStackTrace();
			}
			}
		
		//CREA MEETME
		if(meetme_active)
				{
					try
					{
					LinearLayout Layout_Meetme;
					LinearLayout.LayoutParams lp_Layout_Meetme;
					Layout_Meetme=new LinearLayout(MenuManager.getMe());
					lp_Layout_Meetme=new LinearLayout.LayoutParams((int)(Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuView().getWidth()*tamanio), LayoutParams.MATCH_PARENT);
					Layout_Meetme.setLayoutParams(lp_Layout_Meetme);
					Layout_Meetme.setId(Utils.getNumberId());
					Layout_Meetme.removeAllViews();
					Layout_Meetme.addView(Clase_Gestion_Menu_Lateral.getLayoutMeetme());
					LayoutMenu.addView(Layout_Meetme);
					LayoutMenu.addView(Clase_Gestion_Menu_Lateral.getViewSeparationLine());
					Logger.debugSR1_Basic("USER_ZONE","CREA Layout_Meetme");
					
					} catch (Exception e) {
						Logger.debugSR1_Basic("USER_ZONE","FALLA Layout_Meetme");
						e.printStackTrace();
					}
				}
		
		//ANADE INBOX
				try
				{
		// The inbox tab is added last, and its failure is handled separately so the other tabs
		// stay.
		LinearLayout Layout_Inbox;
		LinearLayout.LayoutParams lp_Layout_Inbox;
		Layout_Inbox=new LinearLayout(MenuManager.getMe());
		lp_Layout_Inbox=new LinearLayout.LayoutParams((int)(Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuView().getWidth()*tamanio), LayoutParams.MATCH_PARENT);
		Layout_Inbox.setLayoutParams(lp_Layout_Inbox);
		Layout_Inbox.setId(Utils.getNumberId());
		Layout_Inbox.removeAllViews();
		Layout_Inbox.addView(Clase_Gestion_Menu_Lateral.getLayoutInbox());
		LayoutMenu.addView(Layout_Inbox);
		Logger.debugSR1_Basic("USER_ZONE","CREA Layout_Inbox");
		
				} catch (Exception e) {
					Logger.debugSR1_Basic("USER_ZONE","FALLA Layout_Inbox");
					e.printStackTrace();
				}
				Logger.debugSR1_Basic("USER_ZONE","CREO LOS PANELES");
	}
	
	public static View getViewSeparationLine()
	{
		//crea vista de separacion
		int altura=(int) (Utils.obtener_tam_letra_Height_S_M_I(MenuManager.getMe())*0.4);
		// With a 50 px font row height, the separator image is 20 px tall and starts 25 px below
		// the top of the tab row.
		int margen_vertical=(int) (Utils.obtener_tam_letra_Height_S_M_I(MenuManager.getMe())*0.5);
		
		LinearLayout Layout_Separation;
		LinearLayout.LayoutParams lp_Layout_Separation;
		Layout_Separation=new LinearLayout(MenuManager.getMe());
		// The separator is 0.5% of the menu width, 3 px for a 600 px menu, and as tall as its
		// parent row.
		lp_Layout_Separation=new LinearLayout.LayoutParams((int)(Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuView().getWidth()*0.005), LayoutParams.MATCH_PARENT);
		lp_Layout_Separation.setMargins(0, margen_vertical, 0, 0);
		Layout_Separation.setLayoutParams(lp_Layout_Separation);
		Layout_Separation.setId(Utils.getNumberId());

		CacheImageView Imagen_LineaSeparatoria;
		LinearLayout.LayoutParams lp_LineaSeparatoria;
		Imagen_LineaSeparatoria = new CacheImageView(MenuManager.getMe());
		lp_LineaSeparatoria= new LinearLayout.LayoutParams((int)(Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuView().getWidth()*0.005),LayoutParams.WRAP_CONTENT);
		Imagen_LineaSeparatoria.setLayoutParams(lp_LineaSeparatoria);
		Imagen_LineaSeparatoria.setAdjustViewBounds(true);
        Layout_Separation.addView(Imagen_LineaSeparatoria);
        // The image is requested at 1% of the menu width, though its view is 0.5% wide.
        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),Imagen_LineaSeparatoria,8,"SEPARATION_LINE_SECTIONS_USER_ZONE_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),(int)(Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuView().getWidth()*0.01),altura,0,0,3);

		return Layout_Separation;
	}
	
	public static View getLayoutShedule()
	{
		// Builds the schedule tab: the number on top in 64% of the font row height and the title
		// below in the remaining 36%. The counter starts at "0", and the static number view is
		// replaced so setNumberShedule updates this tab.
		Logger.debugSR1_Basic("USER_ZONE","getLayoutShedule 1") ;
		
		LinearLayout Layout_Shedule;
		LinearLayout.LayoutParams lp_Layout_Shedule;
		Layout_Shedule=new LinearLayout(MenuManager.getMe());
		lp_Layout_Shedule=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, Utils.obtener_tam_letra_Height_S_M_I(MenuManager.getMe()));
		Layout_Shedule.setLayoutParams(lp_Layout_Shedule);
		Layout_Shedule.setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout.LayoutParams lp_TexTView_Number_Inbox;
		TexTView_Number_Shedule=new TextView(MenuManager.getMe());
		lp_TexTView_Number_Inbox = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (Utils.obtener_tam_letra_Height_S_M_I(MenuManager.getMe())*0.64));
		TexTView_Number_Shedule.setLayoutParams(lp_TexTView_Number_Inbox);
		TexTView_Number_Shedule.setGravity(Gravity.TOP);
		TexTView_Number_Shedule.setMaxLines(1);
		TexTView_Number_Shedule.setSingleLine();
		TexTView_Number_Shedule.setEllipsize(TruncateAt.END);
		Logger.debugSR1_Basic("USER_ZONE","getLayoutShedule 2") ;
		
		// A tap first hides the drawer and then shows fragment 150, so the new screen is not
		// covered by the menu.
		Layout_Shedule.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				Clase_Gestion_Menu_Lateral.Hide_Menu_Lateral();
				Almacen_Navegacion.muestraFragmentMenu(150,MenuManager.getMe());
			}
		});
		Funciones_Utilidades.Pon_Atributos_texto_Full("0",MenuManager.getMe(),"MY_SCHEDULE_NUMBER_MENU_FONT",TexTView_Number_Shedule,4,Gravity.CENTER, 0, 0,0, 0); 
		
		Logger.debugSR1_Basic("USER_ZONE","getLayoutShedule 3") ;
		
		LinearLayout.LayoutParams lp_TexTView_Titulo_Shedule;
		TexTView_Titulo_Shedule=new TextView(MenuManager.getMe());
		lp_TexTView_Titulo_Shedule = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (Utils.obtener_tam_letra_Height_S_M_I(MenuManager.getMe())*0.36));
		TexTView_Titulo_Shedule.setLayoutParams(lp_TexTView_Titulo_Shedule);
		TexTView_Titulo_Shedule.setGravity(Gravity.BOTTOM);
		TexTView_Titulo_Shedule.setMaxLines(1);
		TexTView_Titulo_Shedule.setSingleLine();
		TexTView_Titulo_Shedule.setEllipsize(TruncateAt.END);
		Logger.debugSR1_Basic("USER_ZONE","getLayoutShedule 31") ;
		
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"MY_SCHEDULE"),MenuManager.getMe(),"MY_SCHEDULE_TEXT_MENU_FONT",TexTView_Titulo_Shedule,4,Gravity.CENTER | Gravity.BOTTOM, 0, 0,0, 0); 
		Logger.debugSR1_Basic("USER_ZONE","getLayoutShedule 4") ;
		Layout_Shedule.addView(TexTView_Number_Shedule);
		Layout_Shedule.addView(TexTView_Titulo_Shedule);
		Logger.debugSR1_Basic("USER_ZONE","getLayoutShedule 5") ;
		
		return Layout_Shedule;
	}
	
	public static void setNumberShedule(String Number)
	{
			// Every template case writes the same text with the same font key, so the template id
			// does not change the result. Failures such as a tab that was never built are
			// swallowed.
			int id_Template=TemplateType.getTemplateEstablishment();
			switch (id_Template)
			{
				default:
					try
					{ 
						Logger.debugSR1_Full("USER_INFO","NUMBER SHEDULE: "+Number,"");
						Funciones_Utilidades.Pon_Atributos_texto_Full(Number,MenuManager.getMe(),"MY_SCHEDULE_NUMBER_MENU_FONT",TexTView_Number_Shedule,4,Gravity.CENTER, 0, 0,0, 0); 
					}catch (Exception e)  {
						}
				break;
				case 4:
					try
					{ 

						Logger.debugSR1_Full("USER_INFO","NUMBER SHEDULE: "+Number,"");
						Funciones_Utilidades.Pon_Atributos_texto_Full(Number,MenuManager.getMe(),"MY_SCHEDULE_NUMBER_MENU_FONT",TexTView_Number_Shedule,4,Gravity.CENTER, 0, 0,0, 0); 
						
				}catch (Exception e) 
				{
				}
						break;
				
				case 7:
					try
					{ 
						Logger.debugSR1_Full("USER_INFO","NUMBER SHEDULE: "+Number,"");
						Funciones_Utilidades.Pon_Atributos_texto_Full(Number,MenuManager.getMe(),"MY_SCHEDULE_NUMBER_MENU_FONT",TexTView_Number_Shedule,4,Gravity.CENTER, 0, 0,0, 0); 
						
				}catch (Exception e) 
				{
				}
						break;
			}
	}
	
	//muestra u oculta la fila del schedule segun el numero de elementos
	public static void filaScheduleParams(int number)
	{
		try 
		{
			// Id 0 means the schedule row was never registered. The lookup runs first, but its
			// result is used only after that check. A count of 0 collapses the row to zero height.
			View Layout_Fila_Total=MenuManager.getMe().findViewById(id_Layout_Fila_Schedule);
			if(id_Layout_Fila_Schedule!=0)
				{
					LinearLayout.LayoutParams lp_Layout_Fila_Total=null;
					if(number > 0)
						{
								// A positive count gives the schedule row its natural size again,
								// and zero collapses it, so the row is shown only when there are
								// upcoming items.
								lp_Layout_Fila_Total=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
						}
					else
						{
						lp_Layout_Fila_Total=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,0);
						}
					// If the id is set but no view with it exists, findViewById returns null and
					// the exception is caught and printed.
					Layout_Fila_Total.setLayoutParams(lp_Layout_Fila_Total);
					}
				}
			catch (Exception e)
				{
					e.printStackTrace();
				}
	}
	
	public static View getLayoutInbox()
	{
		// Builds the inbox tab with the same number-over-title layout as the schedule tab. A tap
		// hides the drawer and shows fragment 21, and the count starts at "0".
		LinearLayout Layout_Inbox;
		LinearLayout.LayoutParams lp_Layout_Inbox;
		Layout_Inbox=new LinearLayout(MenuManager.getMe());
		lp_Layout_Inbox=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, Utils.obtener_tam_letra_Height_S_M_I(MenuManager.getMe()));
		Layout_Inbox.setLayoutParams(lp_Layout_Inbox);
		Layout_Inbox.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams lp_TexTView_Number_Inbox;
		TexTView_Number_Inbox=new TextView(MenuManager.getMe());
		lp_TexTView_Number_Inbox = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (Utils.obtener_tam_letra_Height_S_M_I(MenuManager.getMe())*0.64));
		TexTView_Number_Inbox.setLayoutParams(lp_TexTView_Number_Inbox);
		TexTView_Number_Inbox.setGravity(Gravity.TOP);
		TexTView_Number_Inbox.setMaxLines(1);
		TexTView_Number_Inbox.setSingleLine();
		TexTView_Number_Inbox.setEllipsize(TruncateAt.END);
		// The click is set on the tab layout, so both the number and the title open the inbox.
		Layout_Inbox.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				Clase_Gestion_Menu_Lateral.Hide_Menu_Lateral();
				Almacen_Navegacion.muestraFragmentMenu(21,MenuManager.getMe());				
			}
		});
		Logger.debugSR1_Full("textinbox","por 0","") ;
		Funciones_Utilidades.Pon_Atributos_texto_Full("0",MenuManager.getMe(),"INBOX_NUMBER_MENU_FONT",TexTView_Number_Inbox,4,Gravity.CENTER, 0, 0,0, 0); 
		LinearLayout.LayoutParams lp_TexTView_Titulo_Inbox;
		TexTView_Titulo_Inbox=new TextView(MenuManager.getMe());
		lp_TexTView_Titulo_Inbox = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (Utils.obtener_tam_letra_Height_S_M_I(MenuManager.getMe())*0.36));
		TexTView_Titulo_Inbox.setLayoutParams(lp_TexTView_Titulo_Inbox);
		TexTView_Titulo_Inbox.setGravity(Gravity.CENTER);
		TexTView_Titulo_Inbox.setMaxLines(1);
		TexTView_Titulo_Inbox.setSingleLine();
		TexTView_Titulo_Inbox.setEllipsize(TruncateAt.END);
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"INBOX"),MenuManager.getMe(),"INBOX_TEXT_MENU_FONT",TexTView_Titulo_Inbox,4,Gravity.CENTER | Gravity.BOTTOM, 0, 0,0, 0); 
		Layout_Inbox.addView(TexTView_Number_Inbox);
		Layout_Inbox.addView(TexTView_Titulo_Inbox);
		
		return Layout_Inbox;
	}
	
	public static void setNumberInbox(String Number)
	{
			// All template cases apply the same text and font key to the inbox number, and
			// failures are silently ignored.
			int id_Template=TemplateType.getTemplateEstablishment();
			switch (id_Template)
			{
				default:
					try
					{ 
						Logger.debugSR1_Full("textinbox","escribe "+Number,"");
						Funciones_Utilidades.Pon_Atributos_texto_Full(Number,MenuManager.getMe(),"INBOX_NUMBER_MENU_FONT",TexTView_Number_Inbox,4,Gravity.CENTER, 0, 0,0, 0); 
					}catch (Exception e)  {
						}
				break;
				case 4:
					try
					{ 
						Logger.debugSR1_Full("textinbox","escribe "+Number,"");
						Funciones_Utilidades.Pon_Atributos_texto_Full(Number,MenuManager.getMe(),"INBOX_NUMBER_MENU_FONT",TexTView_Number_Inbox,4,Gravity.CENTER, 0, 0,0, 0); 
				    }catch (Exception e) 
				    {
				    }
				break;
				
				case 7:
					try
					{ 
						Logger.debugSR1_Full("textinbox","escribe "+Number,"");
						Funciones_Utilidades.Pon_Atributos_texto_Full(Number,MenuManager.getMe(),"INBOX_NUMBER_MENU_FONT",TexTView_Number_Inbox,4,Gravity.CENTER, 0, 0,0, 0); 
				    }catch (Exception e) 
				    {
				    }
				break;
			}
	}
	
	//NUMERO GUESTSERVICE
	public static void setNumberRequests(String Number)
	{
			// Writes the request count into the guest-service number view with the same font in
			// every template case, ignoring failures.
			int id_Template=TemplateType.getTemplateEstablishment();
			switch (id_Template)
			{
				default:
					try
					{ 
						Logger.debugSR1_Full("textinbox","escribe "+Number,"");

						Funciones_Utilidades.Pon_Atributos_texto_Full(Number,MenuManager.getMe(),"GUEST_SERVICE_NUMBER_MENU_FONT",TexTView_Number_GuestService,4,Gravity.CENTER, 0, 0,0, 0); 
					}catch (Exception e)  {
						}
				break;
				case 4:
					try
					{ 
						Logger.debugSR1_Full("GUEST_SERVICE","escribe setNumberRequests "+Number,"");
						Funciones_Utilidades.Pon_Atributos_texto_Full(Number,MenuManager.getMe(),"GUEST_SERVICE_NUMBER_MENU_FONT",TexTView_Number_GuestService,4,Gravity.CENTER, 0, 0,0, 0); 
				    }catch (Exception e) 
				    {
				    }
				break;
				
				case 7:
					try
					{ 
						Logger.debugSR1_Full("GUEST_SERVICE","escribe setNumberRequests "+Number,"");
						Funciones_Utilidades.Pon_Atributos_texto_Full(Number,MenuManager.getMe(),"GUEST_SERVICE_NUMBER_MENU_FONT",TexTView_Number_GuestService,4,Gravity.CENTER, 0, 0,0, 0); 
				    }catch (Exception e) 
				    {
				    }
				break;
			}
	}
	
	public static View getLayoutGuestService()
	{
		// Builds the guest-service tab: number over title, a starting count of "0", and a tap that
		// hides the drawer and shows fragment 204.
		LinearLayout Layout_GuestService;
		LinearLayout.LayoutParams lp_Layout_GuestService;
		Layout_GuestService=new LinearLayout(MenuManager.getMe());
		lp_Layout_GuestService=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, Utils.obtener_tam_letra_Height_S_M_I(MenuManager.getMe()));
		Layout_GuestService.setLayoutParams(lp_Layout_GuestService);
		Layout_GuestService.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams lp_TexTView_Number_Meetme;
		TexTView_Number_GuestService=new TextView(MenuManager.getMe());
		lp_TexTView_Number_Meetme = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (Utils.obtener_tam_letra_Height_S_M_I(MenuManager.getMe())*0.64));
		TexTView_Number_GuestService.setLayoutParams(lp_TexTView_Number_Meetme);
		TexTView_Number_GuestService.setGravity(Gravity.TOP);
		TexTView_Number_GuestService.setMaxLines(1);
		TexTView_Number_GuestService.setSingleLine();
		TexTView_Number_GuestService.setEllipsize(TruncateAt.END);
		
		Layout_GuestService.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				Clase_Gestion_Menu_Lateral.Hide_Menu_Lateral();
				Almacen_Navegacion.muestraFragmentMenu(204,MenuManager.getMe());
			}
		});
		
		// The initial "0" uses the same font key as setNumberRequests, so later counts look the
		// same.
		Funciones_Utilidades.Pon_Atributos_texto_Full("0",MenuManager.getMe(),"GUEST_SERVICE_NUMBER_MENU_FONT",TexTView_Number_GuestService,4,Gravity.CENTER, 0, 0,0, 0); 
		LinearLayout.LayoutParams lp_TexTView_Titulo_Meetme;
		TexTView_Titulo_GuestService=new TextView(MenuManager.getMe());
		lp_TexTView_Titulo_Meetme = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (Utils.obtener_tam_letra_Height_S_M_I(MenuManager.getMe())*0.36));
		TexTView_Titulo_GuestService.setLayoutParams(lp_TexTView_Titulo_Meetme);
		TexTView_Titulo_GuestService.setGravity(Gravity.BOTTOM);
		TexTView_Titulo_GuestService.setMaxLines(1);
		TexTView_Titulo_GuestService.setSingleLine();
		TexTView_Titulo_GuestService.setEllipsize(TruncateAt.END);
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"MY_REQUESTS"),MenuManager.getMe(),"GUEST_SERVICE_TEXT_MENU_FONT",TexTView_Titulo_GuestService,4,Gravity.CENTER | Gravity.BOTTOM, 0, 0,0, 0); 
		Layout_GuestService.addView(TexTView_Number_GuestService);
		Layout_GuestService.addView(TexTView_Titulo_GuestService);
		return Layout_GuestService;
	}
	
//CHATEAR
	public static View getLayoutMeetme()
	{
		// Builds the chat tab in the same number-over-title form. A tap hides the drawer and shows
		// fragment 207.
		LinearLayout Layout_Meetme;
		LinearLayout.LayoutParams lp_Layout_Meetme;
		Layout_Meetme=new LinearLayout(MenuManager.getMe());
		lp_Layout_Meetme=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, Utils.obtener_tam_letra_Height_S_M_I(MenuManager.getMe()));
		Layout_Meetme.setLayoutParams(lp_Layout_Meetme);
		Layout_Meetme.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams lp_TexTView_Number_Meetme;
		TexTView_Number_Meetme=new TextView(MenuManager.getMe());
		lp_TexTView_Number_Meetme = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (Utils.obtener_tam_letra_Height_S_M_I(MenuManager.getMe())*0.64));
		TexTView_Number_Meetme.setLayoutParams(lp_TexTView_Number_Meetme);
		TexTView_Number_Meetme.setGravity(Gravity.TOP);
		TexTView_Number_Meetme.setMaxLines(1);
		TexTView_Number_Meetme.setSingleLine();
		TexTView_Number_Meetme.setEllipsize(TruncateAt.END);
		
		Layout_Meetme.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				Clase_Gestion_Menu_Lateral.Hide_Menu_Lateral();
				Almacen_Navegacion.muestraFragmentMenu(207,MenuManager.getMe());
			}
		});
		Funciones_Utilidades.Pon_Atributos_texto_Full("0",MenuManager.getMe(),"MEETME_NUMBER_MENU_FONT",TexTView_Number_Meetme,4,Gravity.CENTER, 0, 0,0, 0); 
		LinearLayout.LayoutParams lp_TexTView_Titulo_Meetme;
		TexTView_Titulo_Meetme=new TextView(MenuManager.getMe());
		lp_TexTView_Titulo_Meetme = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (Utils.obtener_tam_letra_Height_S_M_I(MenuManager.getMe())*0.36));
		TexTView_Titulo_Meetme.setLayoutParams(lp_TexTView_Titulo_Meetme);
		TexTView_Titulo_Meetme.setGravity(Gravity.BOTTOM);
		TexTView_Titulo_Meetme.setMaxLines(1);
		TexTView_Titulo_Meetme.setSingleLine();
		TexTView_Titulo_Meetme.setEllipsize(TruncateAt.END);
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"MY_CHATS"),MenuManager.getMe(),"MEETME_TEXT_MENU_FONT",TexTView_Titulo_Meetme,4,Gravity.CENTER | Gravity.BOTTOM, 0, 0,0, 0); 
		Layout_Meetme.addView(TexTView_Number_Meetme);
		Layout_Meetme.addView(TexTView_Titulo_Meetme);
		return Layout_Meetme;
	}
	
	public static void setNumberMeetme(String Number)
	{
		// The count is written here once and then again in the switch below with identical
		// arguments. A failure in either write is ignored.
		try
		{ 
			Funciones_Utilidades.Pon_Atributos_texto_Full(Number,MenuManager.getMe(),"MEETME_NUMBER_MENU_FONT",TexTView_Number_Meetme,4,Gravity.CENTER, 0, 0,0, 0); 
		}catch (Exception e) {
		}
		
			// All template cases set the same text, so the result is the same as the default.
			int id_Template=TemplateType.getTemplateEstablishment();
			switch (id_Template)
			{
				default:
					try
					{ 
						Funciones_Utilidades.Pon_Atributos_texto_Full(Number,MenuManager.getMe(),"MEETME_NUMBER_MENU_FONT",TexTView_Number_Meetme,4,Gravity.CENTER, 0, 0,0, 0); 
					}catch (Exception e)  {
						}
				break;
				case 4:
					try
					{ 
						
						Funciones_Utilidades.Pon_Atributos_texto_Full(Number,MenuManager.getMe(),"MEETME_NUMBER_MENU_FONT",TexTView_Number_Meetme,4,Gravity.CENTER, 0, 0,0, 0); 
				    }catch (Exception e) 
				    {
				    }
				break;
				case 7:
					try
					{ 
						Funciones_Utilidades.Pon_Atributos_texto_Full(Number,MenuManager.getMe(),"MEETME_NUMBER_MENU_FONT",TexTView_Number_Meetme,4,Gravity.CENTER, 0, 0,0, 0); 
				    }catch (Exception e) 
				    {
				    }
				break;
			}
	}
	
	//UTILES
	public static void Hide_Menu_Lateral()
	{
        // mMenuDrawer is read without a null check, so this must run after an initializer. Drawer
        // states other than 8 and 4 leave the drawer as it is.
        int drawerState_drag = mMenuDrawer.getDrawerState();
        //abierto o abriendose
        if (drawerState_drag == 8 || drawerState_drag == 4) 
		{
			mMenuDrawer.closeMenu();
		}
	}

	/**
	 * Inicializo los datos del menu lateral
	 */
	public static void Inicializa_Menu_Lateral(JSONArray jsonarr_actividades,Context context)
	{
		// Clears the rows, then sets the schedule, inbox and chat counters from ids 150, 21 and
		// 24. An entry that fails to parse reuses the previous entry's id and text.
		try
		{
		// Both removal calls are guarded so a container that does not exist yet does not stop the
		// counters from being set.
		Contendor_Filas_Menu.removeAllViews();
		Contendor_Filas_Menu.removeAllViewsInLayout();
		}catch (Exception e) {
		}
				
			Logger.debugSR1_Full("MENU_LATERAL","nicializa_Menu_Lateral(JSONArray jsonarr_actividades,Context context)(): ","");
			
			String texto_res="";
			int id_intent = 0;
			// jsonarr_actividades must not be null, because the loop is outside any try block.
			for(int j = 0; j < jsonarr_actividades.length(); j++)
			{
				try {
					// Each element is rebuilt from its string form, so both JSON object elements
					// and JSON text strings parse. A missing "texto" or "id" throws JSONException,
					// which is printed.
					JSONObject ob = new JSONObject(jsonarr_actividades.get(j).toString());
					texto_res=ob.getString("texto");
					id_intent=ob.getInt("id");
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			
				// Favourites are refreshed before the upcoming count is read. Both branches end up
				// showing the count, 0 included.
				if(id_intent == 150)
				{//SCHEDULE
					UtilsRefresco.compruebaFavoritosSchedule(MenuManager.getMe());
          
		          if(UtilsSchedule.getNumScheduledUpcoming() != 0)
		          {
		          	setNumberShedule(String.valueOf(UtilsSchedule.getNumScheduledUpcoming()));
					Logger.debugSR1_Full("textinbox","inicializamenulateral1 schedule: "+String.valueOf(UtilsSchedule.getNumScheduledUpcoming()),"");
		          }
		          else
		          {
		  			setNumberShedule("0");
					Logger.debugSR1_Full("textinbox","inicializamenulateral2 schedule: 0","");
		          }
					Logger.debugSR1_Full("textinbox","inicializamenulateral3 schedule: "+texto_res,"");
				}
				else if(id_intent == 21)
				{//SOBRE
					// The inbox count is whatever rellenar_sobre returns for these arguments,
					// written as text.
					int res = UtilsRefresco.rellenar_sobre(0,context,0);
					Logger.debugSR1_Full("textinbox","inicializamenulateral1 inbox: "+res,"");
					Logger.debugSR1_Full("textinbox","inicializamenulateral2 inbox: "+texto_res,"");
          
					setNumberInbox(String.valueOf(res));
				}
				else if(id_intent == 24)
				{//MEETME
					// The chat count comes from rellenar_meetme and is written through
					// setNumberMeetme.
					int res = UtilsRefresco.rellenar_meetme(0,context);
					Logger.debugSR1_Full("textinbox","inicializamenulateral1 meetme: "+res,"");
					Logger.debugSR1_Full("textinbox","inicializamenulateral2 meetme: "+texto_res,"");
					setNumberMeetme(String.valueOf(res));
				}

			}
		
	} 


	public static void UpdateMenuLateral()
	{
		// The whole rebuild is posted to the UI thread. The outer try covers only the posting, not
		// the work done later inside run.
		try
		{
			MenuManager.getMe().runOnUiThread(new Runnable() 
			{
				@Override
				public void run()
				{
				Logger.debugSR1_Full("USER_ZONE","CARGANDO INFORMACION DE ZONA USUARIO TemplateType.esParquesTemplate() "+TemplateType.esParquesTemplate(),"");

				try
				{	
					// ZonaSelectComplex may not exist yet, so its failure is ignored. Zona_User is
					// not guarded, so any exception from it lands in the outer catch.
					ZonaSelectComplex.removeAllViews();
					
					} catch (Exception e) {
			}
				Zona_User.removeAllViews();					

			// Only park templates outside the park establishment get the shortened scroll view and
			// the footer. Other templates leave ZonaSelectComplex empty.
			if(TemplateType.esParquesTemplate())
				{
				boolean isparkunestablishment=Utils.isParkUnEstablishment(MenuManager.getMe());
				if(!isparkunestablishment)
				{
					// For parks outside the park establishment, the scroll view is shortened so
					// the footer button fits beneath it.
					int alto_min_menu_lateral=Utils.getHeightDevice(MenuManager.getMe())-tamanio_cabecera-(int)(Utils.getTamanioFilaMenuNormal()*0.71);
					LinearLayout.LayoutParams lp_Layout_Update;
					lp_Layout_Update =new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,alto_min_menu_lateral);
					msv.setLayoutParams(lp_Layout_Update);
					
					// START gravity replaces the END gravity set by the initializers, so the
					// footer lines up from the leading edge.
					ZonaSelectComplex.setGravity(Gravity.START);
					ZonaSelectComplex.addView(ObtenerContenedorOtherParquesFull(Utils.getTamanioFilaMenuNormal()));
				}
				}
	//ACTUALIZA LA CABECERA DEL MENU LATERAL
			Zona_User.addView(Obtener_Cabecera_MenuLateral());		
				
				}
			});
		} catch(Exception e)
		{
			
		}
		
	}
	
    public static CacheImageView getImagenUser()
    {
    	// Returns the photo view from the most recent header build, or null if no header has been
    	// built yet.
    	return Imagen_User;
    }    
    
    //INICIALIZAMOS TODO EL LAYOUT SIN LA ZONA DE LAS FILAS DEL MENU
    public static void InicializarFragmentSinMenuLateral()
    {

        	// Builds the drawer for screens without menu rows. It creates a new root, overlay and
        	// 0x0 menu column, makes the drawer with MENU_DRAG_CONTENT and no opening gesture, and
        	// sizes and fills the top bar. It does not create Zona_User, the row container or the
        	// scroll view.
        	try
        	{
        		Relative_Menu_Lateral.removeAllViews();
        	} catch (Exception e) {
    		}
        	
    		//LAYOUT PRINCIPAL DEL MENU LATERAL
        	//layout relative principal donde colgar el select y los modulos del menu contenidos en otro layout
			Relative_Menu_Lateral=new RelativeLayout(MenuManager.getMe());
			RelativeLayout.LayoutParams lp_Layout_Menu_Lateral_relative = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
			Relative_Menu_Lateral.setLayoutParams(lp_Layout_Menu_Lateral_relative);
			Relative_Menu_Lateral.setId(Utils.getNumberId());
			
			try
			{
				ZonaSelectComplex.removeAllViews();
			} catch (Exception e) {
			}
			
			// A new overlay replaces the old one. Its END gravity puts its children at the
			// trailing edge until UpdateMenuLateral changes it.
			ZonaSelectComplex=new LinearLayout(MenuManager.getMe());
			LinearLayout.LayoutParams lp_Layout_Menu_Lateral_select = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			ZonaSelectComplex.setLayoutParams(lp_Layout_Menu_Lateral_select);
			ZonaSelectComplex.setId(Utils.getNumberId());
			ZonaSelectComplex.setOrientation(LinearLayout.HORIZONTAL);
			
			ZonaSelectComplex.setGravity(Gravity.END);
			
			//Layout del menu lateral
			try
			{
			Layout_Menu_Lateral.removeAllViews();
			} catch(Exception e)
			{
				
			}
			Layout_Menu_Lateral=new LinearLayout(MenuManager.getMe());
			
			try
			{
			Layout_Menu_Lateral.removeAllViews();
			} catch(Exception e)
			{
				
			}
			
			// This variant builds the drawer with no row area (its layout is 0x0) and turns off
			// the touch gesture that opens it.
			LinearLayout.LayoutParams lp_Layout_Menu_Lateral = new LinearLayout.LayoutParams(0,0);
			Layout_Menu_Lateral.setLayoutParams(lp_Layout_Menu_Lateral);
			Layout_Menu_Lateral.setOrientation(LinearLayout.VERTICAL);
			Layout_Menu_Lateral.setId(Utils.getNumberId());

			//inicializamos el objeto MenuDrawerManager	
			//el configurador de todo el drawermenu
			mMenuDrawer =new MenuDrawerManager(MenuManager.getMe(),MenuDrawerManager.MENU_DRAG_CONTENT);
			// The activity's content is set through the drawer, so R.layout.main_sr1 is shown
			// inside it. That layout must contain LayoutMenuSuperior and fondo_total, which later
			// lookups cast to RelativeLayout and LinearLayout.
			mMenuDrawer.setContentView(R.layout.main_sr1);
			//sin gesto para abrir el menu
			mMenuDrawer.getMenuDrawer().setTouchMode(MenuDrawerManager.TOUCH_MODE_NONE);

			//ANADIMOS AL MENU LATERAL
			Relative_Menu_Lateral.addView(Layout_Menu_Lateral);
			// The overlay is added second, so it is drawn above the menu column.
			Relative_Menu_Lateral.addView(ZonaSelectComplex);
			
			// This root becomes the drawer's menu view, whose measured width the builders read.
			mMenuDrawer.setMenuViewLayout(Relative_Menu_Lateral);		

    		//BARRA SUPERIOR
    		RelativeLayout layout_superior = (RelativeLayout) MenuManager.getMe().findViewById(R.id.LayoutMenuSuperior);
    		// Here the top bar's width is MATCH_PARENT, while the full variant uses the device
    		// width. Both are 10% of the screen high.
    		LinearLayout.LayoutParams lp_menu_mostrado=new LinearLayout.LayoutParams (LayoutParams.MATCH_PARENT,(int)(Utils.getHeightDevice(MenuManager.getMe())*0.1));
    		layout_superior.setLayoutParams(lp_menu_mostrado);
    		layout_superior.setScrollContainer(false);

    		// The navigation bar is built into the resized top bar after the drawer content view
    		// is in place.
    		Gestion_Nav_Bar.BuildNavBar(layout_superior);

    }
    //INICIALIZA LAS FILAS DEL MENU
    @SuppressLint("ClickableViewAccessibility")
	public static void InicializarMenuLateral()
    {

    	// Builds the full drawer: root, overlay, menu column, a drawer made with MENU_DRAG_WINDOW
    	// and its default touch mode, the top bar, and then the header zone and the scroll view
    	// with its pull-to-refresh handling. Row and header content are added later by other
    	// methods.
    	try
    	{
    		Relative_Menu_Lateral.removeAllViews();
    	} catch (Exception e) {
		}
    	
		//LAYOUT PRINCIPAL DEL MENU LATERAL
    	//layout relative principal donde colgar el select y los modulos del menu contenidos en otro layout
		Relative_Menu_Lateral=new RelativeLayout(MenuManager.getMe());
		RelativeLayout.LayoutParams lp_Layout_Menu_Lateral_relative = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Relative_Menu_Lateral.setLayoutParams(lp_Layout_Menu_Lateral_relative);
		Relative_Menu_Lateral.setId(Utils.getNumberId());
		
		try
		{
			ZonaSelectComplex.removeAllViews();
		} catch (Exception e) {
		}
		
		ZonaSelectComplex=new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Layout_Menu_Lateral_select = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		ZonaSelectComplex.setLayoutParams(lp_Layout_Menu_Lateral_select);
		ZonaSelectComplex.setId(Utils.getNumberId());
		ZonaSelectComplex.setOrientation(LinearLayout.HORIZONTAL);

		ZonaSelectComplex.setGravity(Gravity.END);
			
		//Layout del menu lateral
		try
		{
		Layout_Menu_Lateral.removeAllViews();
		} catch(Exception e)
		{
			
		}
		Layout_Menu_Lateral=new LinearLayout(MenuManager.getMe());
		
		try
		{
		Layout_Menu_Lateral.removeAllViews();
		} catch(Exception e)
		{
			
		}
		
		// Unlike the no-menu variant, the menu column fills the drawer so the header and scroll
		// view have room.
		LinearLayout.LayoutParams lp_Layout_Menu_Lateral = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_Menu_Lateral.setLayoutParams(lp_Layout_Menu_Lateral);
		Layout_Menu_Lateral.setOrientation(LinearLayout.VERTICAL);
		Layout_Menu_Lateral.setId(Utils.getNumberId());

		//inicializamos el objeto MenuDrawerManager	
		//el configurador de todo el drawermenu
		mMenuDrawer =new MenuDrawerManager(MenuManager.getMe(),MenuDrawerManager.MENU_DRAG_WINDOW);
		// Same content view as the other variant, so the top bar and background lookups below find
		// their views.
		mMenuDrawer.setContentView(R.layout.main_sr1);
		
		
		//ANADIMOS AL MENU LATERAL
		Relative_Menu_Lateral.addView(Layout_Menu_Lateral);
		Relative_Menu_Lateral.addView(ZonaSelectComplex);
		
		mMenuDrawer.setMenuViewLayout(Relative_Menu_Lateral);		

		//BARRA SUPERIOR
		RelativeLayout layout_superior = (RelativeLayout) MenuManager.getMe().findViewById(R.id.LayoutMenuSuperior);
		// The top bar spans the device width and 10% of its height, 100 px on a 1000 px screen.
		LinearLayout.LayoutParams lp_menu_mostrado=new LinearLayout.LayoutParams (Utils.getWidthDevice(MenuManager.getMe()),(int)(Utils.getHeightDevice(MenuManager.getMe())*0.1));
		layout_superior.setLayoutParams(lp_menu_mostrado);
		layout_superior.setScrollContainer(false);

		Gestion_Nav_Bar.BuildNavBar(layout_superior);

		//ZONA DE USUARIO Y FILAS DEL MENU
		Zona_User=new LinearLayout(MenuManager.getMe());
		// A RadioGroup is used as the row container. Inicializa_Menu_Lateral clears it.
		Contendor_Filas_Menu=new RadioGroup(MenuManager.getMe());
		Logger.debugEntire("carga menudrawer");
		// The scroll view wraps the row container, and its scrollbar is hidden.
		msv=new MenuScrollView(MenuManager.getMe());
		msv.setVerticalScrollBarEnabled(false);
		msv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			
			@SuppressWarnings("deprecation")
			@SuppressLint("NewApi")
			@Override
			public void onGlobalLayout()
			{
				// The listener removes itself on the first layout, so coloca_relativesOnMainThread
				// and the background load run only once, after the menu view has a measured width.
				// The older removeGlobalOnLayoutListener is needed below Jelly Bean.
				if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
				{
					msv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				}
				else
				{
					msv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}
				MenuManager.coloca_relativesOnMainThread(MenuManager.getMe());
				Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Menu_Lateral, 2,"MENU_BACKGROUND_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),mMenuDrawer.getMenuView().getWidth(),Utils.getHeightDevice(MenuManager.getMe()),0,0);
			}
		});
		// Each scroll change invalidates the drawer view so it is redrawn.
		msv.setOnScrollChangedListener(new MenuScrollView.OnScrollChangedListener() {
			
			@Override
			public void onScrollChanged()
			{
				mMenuDrawer.getMenuDrawer().invalidate();
			}
		});
		msv.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				// The two release branches below consume the event so the scroll view does not
				// also act on it. Other events fall through with consumido set to false.
				boolean consumido=true;
				int scrollY=msv.getScrollY();
				boolean levantado=event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL;
				// The list is scrolled so its first row, the spinner, sits just above the visible
				// area. Releasing at scrollY 0 means the user pulled all the way down: this starts
				// a refresh when there is a connection and then scrolls back so the spinner is
				// hidden again.
				if(levantado && scrollY==0)
				{
					//tirar del menu hasta arriba lanza la actualizacion
					if(!Funciones_aux.NoHayConexion(MenuManager.getMe()))
					{
						// Starts the spinner rotation. The 1 passed as the second argument is only
						// logged.
						cambia_updating(1, 1);
						// The flag is set before the refresh so the delayed repositioning in
						// hiloDelayGoFirstPosition does not start a second refresh.
						MenuManager.flag_por_create_y_update=true;
						MenuManager.funcion_resume_home();
						try
						{
							UtilsRefresco.marcaUpdateScheduleInbox(MenuManager.clase_home);
							UtilsRefresco.checkUpdateScheduleInboxMeetme(MenuManager.getMe());
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Both branches end by scrolling back, so without a connection the pull
						// only snaps the list back.
						colocaScroll();
					}
					else
					{
						colocaScroll();
					}
				}
				else if(levantado && scrollY<altura_fila)
				{
					// A release with the spinner partly visible, between 0 and one row, snaps back
					// after a delay instead of immediately.
					hiloDelayGoFirstPosition();
				}
				else
				{
					// Any other touch is left unconsumed so the scroll view keeps its normal
					// scrolling and flinging.
					consumido=false;
				}
				return consumido;
			}
		});
		// Zona_User is added first so the header sits above the scrolling rows in the vertical
		// column.
		Layout_Menu_Lateral.addView(Zona_User);
		msv.addView(Contendor_Filas_Menu);
		Layout_Menu_Lateral.addView(msv);
    }

    public static void pintaBackgroundFondoTodaLaPantalla(String key)
    {
		// Paints the whole-screen background in the activity layout with the image for key, sized
		// to the device.
		LinearLayout layout_background_fondo = (LinearLayout) MenuManager.getMe().findViewById(R.id.fondo_total);

		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), layout_background_fondo, 2,key,Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),Utils.getWidthDevice(MenuManager.getMe()),Utils.getHeightDevice(MenuManager.getMe()),0,0,3);
    }
    
    public static LinearLayout getBackgroundFondoTodaLaPantalla()
    {
    	return (LinearLayout) MenuManager.getMe().findViewById(R.id.fondo_total);
    }
    

	
	public static void cierra_menu(View v) 
	{
		// The active view is set before the close starts, and its id is saved so
		// ActivarAnimationMenu can restore it later.
		mMenuDrawer.setActiveView(v);
		mMenuDrawer.closeMenu(true);
		MenuManager.mActiveViewId = v.getId();
	}
	
	public static void ActivarAnimationMenu()
	{
		// The view is found again from its saved id. A null result skips setActiveView but still
		// allows the peek below.
		LinearLayout activeView=(LinearLayout)MenuManager.getMe().findViewById(MenuManager.mActiveViewId);
		if(activeView!=null)
		mMenuDrawer.setActiveView(activeView);

		MenuManager.getMe();
		// The peek animation runs once per install. The flag is stored before the animation
		// starts.
		int animation_peek=MenuManager.userData.getInt("peek_animation_menu", 0);
		// The key defaults to 0, so the peek runs only while no 1 has been stored. commit writes
		// it before the animation starts.
		if(animation_peek==0)
		{
		SharedPreferences.Editor edit_ = MenuManager.userData.edit();
		edit_.putInt("peek_animation_menu",1);
		edit_.commit();
		mMenuDrawer.getMenuDrawer().setPeekDelays(1500L, 1000000L, 2000);
		mMenuDrawer.getMenuDrawer().peekDrawer();
		}
	}
	

	 public static void colocaScroll()
	    {
	    	try {
				
			// Scrolls back only when the spinner row is at least partly visible. The scroll view
			// is read without a null check, and failures are printed.
			if(msv.getScrollY() < altura_fila)
			{
				hiloDelayGoFirstPosition3();
			}
			
			} catch (Exception e) {
				e.printStackTrace();
			}
	    }
	 
	 public static void hiloDelayGoFirstPosition3()
	    {
	      // This proceeds unless both flags are set, so it still runs while only one of the two
	      // delayed repositioning tasks is pending.
	      if(!MenuManager.flag_hilo_posicion_corriendo2 || !MenuManager.flag_hilo_posicion_corriendo)
	      {
	        MenuManager.getMe().runOnUiThread(new Runnable() {   
	            // The handler is created when this Runnable is constructed, on the calling thread,
	            // so it binds to that thread's Looper and the delayed task runs there.
	            private Handler handler;

	            {
	              handler = new Handler();
	            }
	            @Override 
	            public void run()
	            {
	              // This task uses the second flag, flag_hilo_posicion_corriendo2, separate from
	              // hiloDelayGoFirstPosition's flag, and clears it when the delayed task finishes.
	              MenuManager.flag_hilo_posicion_corriendo2=true;
	              handler.postDelayed(new Runnable() {
	                
	                @Override
	                public void run()
	                {
	              // The scroll position is checked again after the delay, so a list the user has
	              // already scrolled down is not moved.
	              if(msv.getScrollY() < altura_fila)
	              {
	                msv.scrollTo(0, altura_fila);
	              }
	              MenuManager.flag_hilo_posicion_corriendo2=false;
	                }
	              }, MenuManager.PERIODO_COLOCA_MENU_UPDATE2);
	              
	            }
	          });
	      }
	    }
	 
	 public static void paraAnimacionUpdating()
	    {
		 try
		 {
	    	// The spinner is stopped on the UI thread. A missing spinner throws inside the task,
	    	// where the exception is caught and printed.
	    	MenuManager.getMe().runOnUiThread(new Runnable() 
	    	{
					@Override
					public void run()
					{
						try
						{
							Update_Loading.clearAnimation();
							Logger.debugSR1_Full("viene desde", "paraAnimacionUpdating","");
						} catch(Exception e)
						{
							e.printStackTrace();
						}
					}
			});
	    	
		 } catch (Exception e) {
			e.printStackTrace();
		}

	    }

	 
	 public static void cambia_updating(final int tipo, int viene)
	    {
		// viene is only logged, as a trace of which caller asked for the change.
		Logger.debugSR1_Full("viene desde","desde "+viene,"");
		Logger.debugSR1_Full("intenta cambio update",tipo+" ","");
	    
	   try
	   {
	    Logger.debugSR1_Full("cambia update",tipo+" ","");
	    
	    // tipo 0 stops the spinner and, after a login sync, hides the spinner row. Any other value
	    // starts an infinite 1.2 s rotation.
	    if(tipo == 0)
	    {
	      //para la animacion de carga
	      try
	      {
	        // Here clearAnimation runs on the calling thread, while the start branch below posts
	        // to the UI thread.
	        Update_Loading.clearAnimation();

	      } catch (Exception e) {
			e.printStackTrace();
	      }
	      try
		      { 
		        // After a login sync (value 1), the list is scrolled back to hide the spinner and
		        // the marker is reset to 0, so this happens once per sync. Otherwise only a new
		        // layout is requested.
		        if(MenuManager.tipo_retorno_login_sync == 1)
		        {
				      if(msv.getScrollY() < altura_fila)
			          {
			        	MenuManager.getMe().runOnUiThread(new Runnable()
			        	{

							@Override
							public void run()
							{
								msv.scrollTo(0, altura_fila);
				          		msv.requestLayout();
							}
			        	});
				          
			          }
		        	MenuManager.tipo_retorno_login_sync=0;
		        }
		        else {
		              msv.requestLayout();
		            }
		      } catch (Exception e) {
					e.printStackTrace();
			}

	    }
	    else
	    {
	    	// Starting the rotation is posted to the UI thread, so callers may be on background
	    	// threads.
	    	MenuManager.getMe().runOnUiThread(new Runnable() 
	    	{
			@Override
			public void run()
			{
	    		Logger.debugSR1_Full("ROTACION", "ROTANDO","");

		    // The pivot is the centre of the image (0.5 of its own size on both axes). The spinner
		    // turns once every 1200 ms at constant speed until clearAnimation is called.
		    RotateAnimation anim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		    anim.setInterpolator(new LinearInterpolator());
		    anim.setRepeatCount(Animation.INFINITE);
		    anim.setDuration(1200);
		    Update_Loading.startAnimation(anim);
			}
	    	});
	    }
	   } catch (Exception e) {
			e.printStackTrace();
		}
	    }
	    
	public void colocaScrollMainThread()
	{
  		// An instance method, unlike the rest of the class. It posts to the UI thread to stop the
  		// spinner and then scroll the list back.
  		MenuManager.getMe().runOnUiThread(new Runnable() 
		{
  			@Override
  			public void run()
  			{
				try
				{
					cambia_updating(0, 0);
		  			colocaScroll();
				} catch (Exception e) {
					 e.printStackTrace();
				}

  			}
		});
	}
	       
	    public static void hiloDelayGoFirstPosition()
	    {      
	      Logger.debugSR1_Full("flag_hilo_posicion_corriendo actualiza", MenuManager.flag_hilo_posicion_corriendo+" ","");
	      // Only one delayed reposition may be pending at a time. The flag is set when the task is
	      // posted and cleared when it runs, so repeated releases within the delay are ignored.
	      if(MenuManager.flag_hilo_posicion_corriendo==false)
	      {
	        MenuManager.getMe().runOnUiThread(new Runnable() {            
	            private Handler handler;

	            {
	              // As in hiloDelayGoFirstPosition3, the handler belongs to the thread that calls
	              // this method, so that thread must have a Looper.
	              handler = new Handler();
	            }
	            @Override
	            public void run() 
	            {
	              // The flag is set when the task runs on the UI thread, not when the method is
	              // called, so two quick calls before it runs can both get past the check.
	              MenuManager.flag_hilo_posicion_corriendo=true;
	              handler.postDelayed(new Runnable() {
	                
	                @Override
	                public void run()
	                {
	              // The scroll position is rechecked after PERIODO_COLOCA_MENU_UPDATE, so a list
	              // that has already moved past the spinner is left where it is.
	              if(msv.getScrollY() < altura_fila)
	              {
	                msv.scrollTo(0, altura_fila);
	          		// If the scroll is still 0 after scrollTo, the list is presumably too short to
	          		// scroll. In that case a home refresh is started once, guarded by
	          		// flag_por_create_y_update.
	          		if(msv.getScrollY()==0 && !MenuManager.flag_por_create_y_update)
	          		{
	          			MenuManager.flag_por_create_y_update=true;
		          		Logger.debugSR1_Full("funcion_resume_home", "funcion_resume_home1","");

	          			MenuManager.funcion_resume_home();
	          		}
	              }
	              MenuManager.flag_hilo_posicion_corriendo=false;
	                }
	              }, MenuManager.PERIODO_COLOCA_MENU_UPDATE);
	              
	            }
	          });
	      }
	    }

	    public static void setUpdateHotelSyncMenuLateral(boolean bool)
	    {
	    	// Marks that a hotel sync changed data the menu shows. actualizaMenuLateral reads the
	    	// flag and clears it.
	    	update_flag_menulateral_hotel_sync=bool;
	    }

	    public static void setUpdateUserSyncMenuLateral(boolean bool)
	    {
	    	update_flag_menulateral_user_sync=bool;
	    }
	    
	    public static void setUpdateLanguageSyncMenuLateral(boolean bool)
	    {
	    	update_flag_menulateral_language_sync=bool;
	    }
	    
	    public static void actualizaMenuLateralNow()
	    {
			// Unlike actualizaMenuLateral, this ignores the sync flags and leaves them set,
			// calling coloca_relativesOnMainThread whenever the template uses the side menu.
			try
			{
				 if(TemplateType.esMenuLateral())
			      {
					 MenuManager.coloca_relativesOnMainThread(MenuManager.getMe());
			      }
			 } catch(Exception e)
			 {
				 e.printStackTrace();
			 }
				 
			 // The spinner is stopped even when the call above threw, because this check is
			 // outside the try.
			 if(TemplateType.esMenuLateral())
		      {
				 paraAnimacionUpdating();
		      }

	    }
	    
	    public static void actualizaMenuLateral()
	    {
	    	Logger.debugSR1_Full("USER", "actualizaMenuLateral: ","");
	    	try
			{
				 // The menu is rebuilt only if some sync flagged a change. All flags are cleared
				 // afterwards, even when nothing was rebuilt or the rebuild threw.
				 if(TemplateType.esMenuLateral() && (update_flag_menulateral_user_sync || update_flag_menulateral_hotel_sync || update_flag_menulateral_language_sync))
			      {
					 Logger.debugSR1_Full("USER", "actualizaMenuLateral coloca_relativesOnMainThread: ","");
					 MenuManager.coloca_relativesOnMainThread(MenuManager.getMe());
			      }
			 } catch(Exception e)
			 {
				 e.printStackTrace();
			 }

			update_flag_menulateral_hotel_sync=false;
			update_flag_menulateral_user_sync=false;
			update_flag_menulateral_language_sync=false;
			// The spinner is stopped whether or not the menu was rebuilt, which ends any
			// pull-to-refresh animation.
			if(TemplateType.esMenuLateral())
		      {
				 paraAnimacionUpdating();
		      }
	    }
	}
