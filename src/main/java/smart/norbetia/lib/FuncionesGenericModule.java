/*
 * Builds the action-button rows and the extra-information block shown on item detail screens, and
 * opens the screens those buttons lead to. The build methods create Android views with
 * MenuManager.getMe() as context, size them from the device width and height, and load icons,
 * lines and fonts by template key through Funciones_Utilidades. Each button carries an ACTION_*
 * code, and the click listener made in LoadButtonOption sends that code to a launcher such as
 * LoadMap, LoadShareIt or lanzaSurvey. Most launchers follow one pattern: they fill a TreeMap of
 * string parameters, wrap it in a Navegacion with a screen number, store it in Almacen_Navegacion,
 * then call ManagerInterno.show with the same number and its string form as tag. Many entry points
 * catch and drop exceptions, so missing data usually leaves a button out or makes a click do
 * nothing instead of ending the app.
 */
package smart.norbetia.lib;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Clase_Bullets;
import smart.norbetia.modulos.Clase_Item_Item;
import smart.norbetia.modulos.Clase_OpeningHours;
import smart.norbetia.modulos.Clase_Room;
import smart.norbetia.modulos.Clase_TextList;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.newfragments.ActionButton;
import smart.norbetia.social.FuncionesSocial;
import smart.norbetia.tools.Funciones_aux;

/**
 * Holds only static helpers and constants, so no instance is needed and no state is kept between
 * calls.
 */
public class FuncionesGenericModule {
	
	
	/**
	 * Action codes stored in each button's click listener and used as switch labels in
	 * LoadButtonOption; they must stay distinct compile-time constants or the switch no longer
	 * compiles.
	 */
	static final int ACTION_TOUR = 0;
	static final int ACTION_MAP = 1;
	static final int ACTION_SHARE_IT = 2;
	static final int ACTION_MENU = 3;
	static final int ACTION_VIDEO = 4;
	static final int ACTION_PHOTOS = 5;
	static final int ACTION_FAVORITE = 6;
	static final int ACTION_TURNS = 7;
	static final int ACTION_SURVEY = 8;
	
	
	
	
	
	/**
	 * Builds a centred horizontal row of labelled buttons in this order: map, catalogue or menu,
	 * tour itinerary, survey, share. Sizes come from the device width: ancho is 20%, alto is 1.2
	 * times ancho and the row is 1.4 times ancho, so a 1080 px wide screen gives ancho 216, alto
	 * 259 and a row 302 px tall. button_survey carries the survey id, with -1 meaning no survey
	 * button, and it reaches the button as id_survey together with itemTypeSurvey.
	 */
	public static View LoadButtonsMenu(boolean Button_map,boolean button_menu,boolean button_share_it,int button_survey, final Modulo_Generico modulo_Generico,final Clase_Item_Item  claseItem,final  int tipo_map,int itemTypeSurvey){
		int ancho = (int)(Utils.getWidthDevice(MenuManager.getMe()) * 0.2);
		int alto = (int)(ancho * 1.2);
		int alto_contenedores = (int)(ancho * 1.4);
		// The itinerary button is decided here from the module itself, not by an argument.
		boolean button_itinerary=Utils.checkHasItinerary(modulo_Generico);

		// When every flag is off and there is no survey, the row height drops to the template
		// margin, so the empty row still acts as a spacer of known height.
		if( !Button_map &&  !button_menu  && !button_share_it && !button_itinerary && button_survey==-1){
			alto_contenedores = Utils.getTamanioMargenTemplate(MenuManager.getMe());
		}

		LinearLayout Layout_Fondo_Buttons = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Layout_Fondo_Buttons = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, alto_contenedores);
		Layout_Fondo_Buttons.setOrientation(LinearLayout.HORIZONTAL);
		Layout_Fondo_Buttons.setGravity(Gravity.CENTER_HORIZONTAL| Gravity.CENTER_VERTICAL);
		Layout_Fondo_Buttons.setLayoutParams(lp_Layout_Fondo_Buttons);

		// One try covers all the adds, so an exception keeps the buttons added so far and returns
		// that partial row.
		try{
			// Counts the buttons placed before share; it is read only to limit the share button.
			int numero_botones=0;
			// getMenuEnabled returns false for a null module because the null access is caught
			// inside it.
			boolean menuEnabled=getMenuEnabled(modulo_Generico);
			if(Button_map){
				Layout_Fondo_Buttons.addView(LoadButtonOption(modulo_Generico, claseItem, tipo_map, alto, ancho, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MAP"), FuncionesGenericModule.ACTION_MAP, "ICON_BUTTON_MAP_ADDITIONAL_INFO_IMAGE", "TEXT_UNDER_ICON_BUTTON_ADDITIONAL_INFO_FONT", 0.6,0.3, 0.05, 0.1, 0.8, -1,-1));
				numero_botones++;
			}

			// The catalogue button also needs a cmsModule other than 49; its label key is "MENU"
			// for cmsModule 4 and "CATALOGUE" for any other.
			if(menuEnabled && (modulo_Generico==null || modulo_Generico.getcmsModule()!=49) ){
				String name="CATALOGUE";
				if(modulo_Generico.getcmsModule()==4)
					name="MENU";
				Layout_Fondo_Buttons.addView(LoadButtonOption(modulo_Generico, claseItem, tipo_map, alto, ancho, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), name), FuncionesGenericModule.ACTION_MENU, "ICON_BUTTON_MENU_ADDITIONAL_INFO_IMAGE", "TEXT_UNDER_ICON_BUTTON_ADDITIONAL_INFO_FONT", 0.6,0.3, 0.05, 0.1, 0.8, -1,-1));
				numero_botones++;
			}
			if (button_itinerary){
				String name = "TOURS_ITINERARY";
				Layout_Fondo_Buttons.addView(LoadButtonOption(modulo_Generico, claseItem, tipo_map, alto, ancho, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), name), FuncionesGenericModule.ACTION_TOUR, "ICON_STOPS_TOURS_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "TEXT_UNDER_ICON_BUTTON_ADDITIONAL_INFO_FONT", 0.6,0.3, 0.05, 0.1, 0.8, -1,-1));
				numero_botones++;
			}
			if (button_survey != -1 ){
				Layout_Fondo_Buttons.addView(LoadButtonOption(modulo_Generico, claseItem, tipo_map, alto, ancho, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SURVEY"), FuncionesGenericModule.ACTION_SURVEY, "ICON_BUTTON_SURVEY_ADDITIONAL_INFO_IMAGE", "TEXT_UNDER_ICON_BUTTON_ADDITIONAL_INFO_FONT", 0.6,0.3, 0.05, 0.1, 0.8, button_survey,itemTypeSurvey));
				numero_botones++;
			}
			// Share is added only when fewer than three buttons came before it. Map plus survey
			// gives a count of 2, so share follows and the row holds three; map, menu and
			// itinerary give 3, so share is dropped and the row holds at most four buttons.
			if (button_share_it && numero_botones <3) {
				Layout_Fondo_Buttons.addView(LoadButtonOption(modulo_Generico, claseItem, tipo_map, alto, ancho, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SOCIAL_SHARE"), FuncionesGenericModule.ACTION_SHARE_IT, "ICON_BUTTON_SHARE_ADDITIONAL_INFO_IMAGE", "TEXT_UNDER_ICON_BUTTON_ADDITIONAL_INFO_FONT", 0.6,0.3, 0.05, 0.1, 0.8, -1,-1));

			}


		}catch (Exception e) {

		}

		return Layout_Fondo_Buttons;

	}


	/**
	 * Builds the icon-only row: no labels, one button per enabled feature, with no limit on count.
	 * ancho is 13% of the device width, alto 1.2 times ancho, and the row as tall as ancho; on a
	 * 1080 px wide screen that is 140, 168 and 140. A favourite button is always tried, and a
	 * turns button follows when the calendar is enabled and cmsModule is 51.
	 */
	public static View LoadButtonsMenuParques(boolean Button_map,boolean button_menu,boolean button_share_it,boolean button_video,boolean button_photos, boolean has_favoritos, boolean fav_is_mark ,boolean button_turns, final Modulo_Generico modulo_Generico,final Clase_Item_Item  claseItem,final  int tipo_map){
		int ancho = (int)(Utils.getWidthDevice(MenuManager.getMe()) * 0.13);
		int alto = (int)(ancho * 1.2);
		int alto_contenedores = (ancho * 1);

		LinearLayout Layout_Fondo_Buttons = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Layout_Fondo_Buttons = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, alto_contenedores);
		Layout_Fondo_Buttons.setOrientation(LinearLayout.HORIZONTAL);
		Layout_Fondo_Buttons.setGravity(Gravity.CENTER_HORIZONTAL| Gravity.CENTER_VERTICAL);
		Layout_Fondo_Buttons.setLayoutParams(lp_Layout_Fondo_Buttons);

		try{


			boolean menuEnabled=getMenuEnabled(modulo_Generico);
			if(Button_map){

				// Empty label and font keys with factors 0.8, 0, 0, 0, 0.9 give an icon area 134
				// px tall and an icon 126 px wide on a 1080 px wide screen, with no text strip or
				// side margins.
				Layout_Fondo_Buttons.addView(LoadButtonOption(modulo_Generico, claseItem, tipo_map, alto, ancho, "", FuncionesGenericModule.ACTION_MAP, "ICON_BUTTON_MAP_ADDITIONAL_INFO_IMAGE", "", 0.8,0.0, 0.0, 0.0, 0.9, -1,-1));

			}

			if(menuEnabled){
				String name="CATALOGUE";
				if(modulo_Generico.getcmsModule()==4)
					name="MENU";
				Layout_Fondo_Buttons.addView(LoadButtonOption(modulo_Generico, claseItem, tipo_map, alto, ancho, "", FuncionesGenericModule.ACTION_MENU, "ICON_BUTTON_MENU_ADDITIONAL_INFO_IMAGE", "", 0.8,0.0, 0.0, 0.0, 0.9, -1,-1));
			}
			if (button_share_it){
				Layout_Fondo_Buttons.addView(LoadButtonOption(modulo_Generico, claseItem, tipo_map, alto, ancho, "", FuncionesGenericModule.ACTION_SHARE_IT, "ICON_BUTTON_SHARE_ADDITIONAL_INFO_IMAGE", "", 0.8, 0.0, 0.0, 0.0, 0.9, -1,-1));


			}
			if (button_video){
				Layout_Fondo_Buttons.addView(LoadButtonOption(modulo_Generico, claseItem, tipo_map, alto, ancho, "", FuncionesGenericModule.ACTION_VIDEO, "ICON_PLAYER_VIDEO_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "", 0.8,0.0, 0.0, 0.0, 0.9, -1,-1));

			}

			if (button_photos){
				Layout_Fondo_Buttons.addView(LoadButtonOption(modulo_Generico, claseItem, tipo_map, alto, ancho, "", FuncionesGenericModule.ACTION_PHOTOS, "ICON_PHOTOS_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "", 0.8,0.0, 0.0, 0.0, 0.9, -1,-1));

			}

				// The favourite icon shows the current state: UNBOOKMARK when the item is already
				// stored, BOOKMARK otherwise. With an item the key is "id_category_service", so id
				// 12, category 3, service 7 gives "12_3_7", checked in FuncionesScheduleParques;
				// without one the key is built from cmsModule, category and item of the module and
				// checked in FuncionesThemeParkShows.
				if (claseItem != null) {
					String id_item = claseItem.getid() + "_" + claseItem.getid_category() + "_" + claseItem.getid_service();

					if (FuncionesScheduleParques.checkItemAddFavorite(id_item, MenuManager.getMe())) {
						Layout_Fondo_Buttons.addView(LoadButtonOption(modulo_Generico, claseItem, tipo_map, alto, ancho, "", FuncionesGenericModule.ACTION_FAVORITE, "ICON_UNBOOKMARK_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "", 0.8, 0.0, 0.0, 0.0, 0.9, -1,-1));

					} else {
						Layout_Fondo_Buttons.addView(LoadButtonOption(modulo_Generico, claseItem, tipo_map, alto, ancho, "", FuncionesGenericModule.ACTION_FAVORITE, "ICON_BOOKMARK_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "", 0.8, 0.0, 0.0, 0.0, 0.9, -1,-1));

					}
				} else {
					// A null modulo_Generico throws here and is caught below, so the row comes
					// back without the favourite and turns buttons.
					String id_item = modulo_Generico.getcmsModule() + "_" + modulo_Generico.getid_Categoria() + "_" + modulo_Generico.getid_Item();
					Logger.debugSR1_Full("TURN_CALENDAR","id_item a chekear: "+id_item,"");
					if (FuncionesThemeParkShows.checkItemAddFavorite(id_item, MenuManager.getMe())) {
						Layout_Fondo_Buttons.addView(LoadButtonOption(modulo_Generico, claseItem, tipo_map, alto, ancho, "", FuncionesGenericModule.ACTION_FAVORITE, "ICON_UNBOOKMARK_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "", 0.8, 0.0, 0.0, 0.0, 0.9, -1,-1));

					} else {
						Layout_Fondo_Buttons.addView(LoadButtonOption(modulo_Generico, claseItem, tipo_map, alto, ancho, "", FuncionesGenericModule.ACTION_FAVORITE, "ICON_BOOKMARK_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "", 0.8, 0.0, 0.0, 0.0, 0.9, -1,-1));

					}
				}

			if (  modulo_Generico.getcalendarEnabled() && modulo_Generico.getcmsModule()==51 ){

				Layout_Fondo_Buttons.addView(LoadButtonOption(modulo_Generico, claseItem, tipo_map, alto, ancho, "", FuncionesGenericModule.ACTION_TURNS, "ICON_TIMETABLE_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "", 0.8, 0.0, 0.0, 0.0, 0.9, -1,-1));
			}
		}catch (Exception e) {

		}

		return Layout_Fondo_Buttons;

	}
	
	
	/**
	 * Builds one button: a vertical LinearLayout of ancho by alto holding an icon area on top and
	 * a text strip below, whose heights are factor_alto_imagen and factor_alto_texto of alto. With
	 * alto 259, ancho 216 and factors 0.6, 0.3, 0.05, 0.1, 0.8, the outer side margins are 10 px,
	 * the icon area is 155 px tall with 21 px side and 25 px top margins, the icon is 172 px wide
	 * and the text strip is 77 px tall. id_survey and itemTypeSurvey matter only for
	 * ACTION_SURVEY.
	 */
	public static View LoadButtonOption(final Modulo_Generico modulo_Generico,final Clase_Item_Item  claseItem,final int tipo_map,int alto,int ancho,String name,final int action,String key_imagen,String key_font,double factor_alto_imagen,double factor_alto_texto,double factor_margin_lateral,double factor_margin_lateral_im,double factor_ancho_imagen, final int id_survey,final int itemTypeSurvey){
		LinearLayout Layout_Fondo_Button = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Layout_Fondo_Button = new LinearLayout.LayoutParams(ancho, alto);
		lp_Layout_Fondo_Button.setMargins((int)(ancho * factor_margin_lateral), 0, (int)(ancho * factor_margin_lateral), 0);
		Layout_Fondo_Button.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo_Button.setLayoutParams(lp_Layout_Fondo_Button);
		
		RelativeLayout Layout_Fondo_Button_Superior = new RelativeLayout(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Layout_Fondo_Button_Superior = new LinearLayout.LayoutParams(ancho, (int)(alto * factor_alto_imagen));
		lp_Layout_Fondo_Button_Superior.setMargins((int)(ancho * factor_margin_lateral_im), (int)(alto * 0.1), (int)(ancho * factor_margin_lateral_im), 0);
		Layout_Fondo_Button_Superior.setLayoutParams(lp_Layout_Fondo_Button_Superior);
		Layout_Fondo_Button.addView(Layout_Fondo_Button_Superior);
		
		final CacheImageView ImageView_Globo = new CacheImageView(MenuManager.getMe());
		// A generated id lets the outer layout's tag point back to this icon.
		ImageView_Globo.setId(Utils.getNumberId());
		
		LinearLayout.LayoutParams lp_ImageView_Globo = new LinearLayout.LayoutParams((int)(ancho * factor_ancho_imagen), (int)(alto * factor_alto_imagen));
		ImageView_Globo.setLayoutParams(lp_ImageView_Globo);
		Layout_Fondo_Button_Superior.addView(ImageView_Globo);
		
		// The icon is requested at the icon-area height for both dimensions.
		Funciones_Utilidades.Obtener_Image_Template_Plus(
				MenuManager.getMe(), ImageView_Globo, 8, key_imagen,
				Utils.getTamanioImageDownload(
						CacheUtils.TAMANIO_IMAGE_ORIGINAL,
						MenuManager.getMe()),
						(int) (alto * factor_alto_imagen), (int) (alto * factor_alto_imagen), 0, 0,
						3);
		
		
		LinearLayout Layout_Fondo_Button_Inferior = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Layout_Fondo_Button_Inferior = new LinearLayout.LayoutParams(ancho, (int)(alto * factor_alto_texto));
		Layout_Fondo_Button_Inferior.setOrientation(LinearLayout.HORIZONTAL);
		Layout_Fondo_Button_Inferior.setLayoutParams(lp_Layout_Fondo_Button_Inferior);
		Layout_Fondo_Button.addView(Layout_Fondo_Button_Inferior);
		
		TextView TextView_Name_Button = new TextView(MenuManager.getMe());
		RelativeLayout.LayoutParams lp_TextView_Name_Button = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		TextView_Name_Button.setLayoutParams(lp_TextView_Name_Button);
		Layout_Fondo_Button_Inferior.addView(TextView_Name_Button);
		
		Funciones_Utilidades.Pon_Atributos_texto_Full(name, MenuManager.getMe(), key_font, TextView_Name_Button, 4, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
		// The tag keeps the icon's view id as an Integer on the clickable layout.
		Layout_Fondo_Button.setTag(Integer.valueOf(ImageView_Globo.getId()));


		// The action, module, item and sizes are captured when the button is built. Each branch
		// has its own try, so a failing launcher leaves the click without effect and the other
		// buttons keep working.
		Layout_Fondo_Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (action) {
					case FuncionesGenericModule.ACTION_TOUR:

						try{

							FuncionesTours.loadInfoItinerary(modulo_Generico);
						}catch (Exception e){}


						break;
					case FuncionesGenericModule.ACTION_MAP:
						try{
							LoadMap(modulo_Generico, claseItem, tipo_map);
						}catch (Exception e){}
						
						break;
					case FuncionesGenericModule.ACTION_SHARE_IT:
						try{
							LoadShareIt(modulo_Generico, claseItem);
						}catch (Exception e){}
						
						break;
					case FuncionesGenericModule.ACTION_MENU:
						try{
							va_a_listaProductos(modulo_Generico);
						}catch (Exception e){}
						
						break;
					case FuncionesGenericModule.ACTION_VIDEO:
						try{
							lanzaPlayYoutube(modulo_Generico, claseItem);
						}catch (Exception e){}
						
						break;
					case FuncionesGenericModule.ACTION_PHOTOS:
						try{
							lanzaFotos(modulo_Generico, claseItem);
						}catch (Exception e){}
						
						break;
					case FuncionesGenericModule.ACTION_FAVORITE:
						// With an item this class's btn_favoritos toggles the stored favourite;
						// otherwise FuncionesThemeParkShows.btn_favoritos does. Both get the icon
						// view and its height so the icon can be reloaded in place.
						if (claseItem != null) {
							Logger.debugSR1_Full("TURN_CALENDAR","ACTION_FAVORITE CARGANDO CLASE ITEM: ","");

							try {

								btn_favoritos(modulo_Generico, claseItem, ImageView_Globo,v, (int) (alto * factor_alto_imagen));
							} catch (Exception e) {
							}
						}else{
							Logger.debugSR1_Full("TURN_CALENDAR","ACTION_FAVORITE CARGANDO MODULO GENERICO TURNOS: ","");

							try {

								FuncionesThemeParkShows.btn_favoritos(modulo_Generico, claseItem, ImageView_Globo,v, (int) (alto * factor_alto_imagen));
							} catch (Exception e) {
							}
						}
						break;
					case FuncionesGenericModule.ACTION_TURNS:
						try {
							lanzaTurns(modulo_Generico, claseItem);
						} catch (Exception e) {
						}
						break;
					case FuncionesGenericModule.ACTION_SURVEY:
						try{
							// fromAlert is false, so lanzaSurvey takes the branch that reads ids
							// from the item or module; the null name, photo and -1 associated id
							// are not read there.
							lanzaSurvey(modulo_Generico, claseItem,id_survey,itemTypeSurvey,false,null,null,-1);
						}catch (Exception e){}
						
						break;
				}
			}
		});


		
		return Layout_Fondo_Button;
	}



	/**
	 * Toggles a favourite in the FuncionesScheduleParques store. The icon is swapped first, then
	 * the entry is deleted or added, then refreshScheduleUpdates runs and a two-second toast
	 * reports the change. After removal the icon shows BOOKMARK and after adding it shows
	 * UNBOOKMARK, which matches how LoadButtonsMenuParques first picks the icon.
	 */
	public static void  btn_favoritos(final Modulo_Generico modulo_Generico, final Clase_Item_Item  claseItem,final CacheImageView imagen,View v,int ancho_alto_imagen){

		Logger.debugSR1_Full("TURN_CALENDAR","btn_favoritos btn_favoritos: ","");
		// Key format: "id_category_service" from the item, otherwise cmsModule, category and item
		// of the module joined by underscores; the add, check and delete calls must all use the
		// same key.
		final String id_item;
		if (claseItem != null) {
			 id_item = claseItem.getid() + "_" + claseItem.getid_category() + "_" + claseItem.getid_service();
		}else{
			id_item =modulo_Generico.getcmsModule()+ "_" + modulo_Generico.getid_Categoria() + "_" + modulo_Generico.getid_Item();
		}
		if (FuncionesScheduleParques.checkItemAddFavorite(id_item,MenuManager.getMe())){
			Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),
					imagen, 8, "ICON_BOOKMARK_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
					Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,MenuManager.getMe() ),
					ancho_alto_imagen, ancho_alto_imagen, 0, 0, 3);
			FuncionesScheduleParques.DeleteItemFavorite(id_item,MenuManager.getMe());
			UtilsSchedule.refreshScheduleUpdates(MenuManager.getMe());
			FuncionesUtils.createToast2secs(MenuManager.getMe(), MenuManager.getMeFragmentManager(),Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "REMOVED_FROM_SCHEDULE"));


		}else{
			Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),
					imagen, 8, "ICON_UNBOOKMARK_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
					Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,MenuManager.getMe() ),
					ancho_alto_imagen, ancho_alto_imagen, 0, 0, 3);
			if (claseItem != null) {
				// The stored value is the JSON form of the item, or of the module when there is no
				// item.
				FuncionesScheduleParques.AddItemFavorite(id_item, claseItem.toJsonString(), MenuManager.getMe());
			}else{
				Logger.debugSR1_Full("TURN_CALENDAR","genric item item item: "+id_item,"");
				FuncionesScheduleParques.AddItemFavorite(id_item, modulo_Generico.toJsonString(), MenuManager.getMe());
			}
			UtilsSchedule.refreshScheduleUpdates(MenuManager.getMe());
			FuncionesUtils.createToast2secs(MenuManager.getMe(), MenuManager.getMeFragmentManager(),Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ADDED_TO_SCHEDULE"));
		}
	}
	
	/**
	 * Returns null when there is nothing to show; otherwise a vertical block, inset on both sides
	 * by the double template margin, with sections in fixed order: opening hours, text list,
	 * bullets, phone, email, website, description. A separator line goes before a section only
	 * when an earlier one added entries. Data comes from the room if given, else the item, else
	 * the module.
	 */
	public static View LoadExtraInfoDescription(Modulo_Generico modulo_Generico, Clase_Item_Item  clase_Item_Item ,Clase_Room clase_room ,String texto_desc,int id_Template){
		LinearLayout Layout_Fondo_Extra_Info = null;
		String phone = null;
		String email = null;
		String website = null;

		ArrayList<Clase_TextList> textList = null;
		ArrayList<Clase_Bullets> bulletList = null;

		ArrayList<Clase_OpeningHours> openingHours = null;
		
		// A room supplies only phone, email and website, so its lists stay null and no list
		// sections appear.
		if(clase_room != null){
			try{
				phone = clase_room.getPhone();
				email = clase_room.getEmail();
				website = clase_room.getWebsite();
			}catch (Exception e) {
			}

		}else if(clase_Item_Item != null){
			
			// All getters share one try, so if one throws, the fields read after it stay null; for
			// example a failing getEmail leaves website and all lists empty.
			try{
				phone = clase_Item_Item.getPhone();
				email = clase_Item_Item.getEmail();
				website = clase_Item_Item.getWebsite();
				if(clase_Item_Item.getOpeningHours()!=null ){
					openingHours= clase_Item_Item.getOpeningHours();

				}
				if(clase_Item_Item.getTextList()!=null ){
					textList= clase_Item_Item.getTextList();


				}
				if(clase_Item_Item.getBulletList()!=null ){
					bulletList= clase_Item_Item.getBulletList();
				
				}
			}catch (Exception e) {
			}


		}else{
			
			try{
				phone = modulo_Generico.getPhone();
				email = modulo_Generico.getEmail();
				website = modulo_Generico.getWebsite();
				if(modulo_Generico.getOpeningHours()!=null ){
					openingHours= modulo_Generico.getOpeningHours();
					
				}
				if(modulo_Generico.getTextList()!=null ){
					textList= modulo_Generico.getTextList();
					
					
				}
				if(modulo_Generico.getBulletList()!=null ){
					bulletList= modulo_Generico.getBulletList();
					
					
				}
			}catch (Exception e) {
			}
			

		}



		// contador counts shown entries: each list adds its size, and each contact field and the
		// description add 1. It drives the separators and the final padding.
		int contador=0;
		// A non-null but empty phone, email or website is enough to build the block even though
		// its own row is skipped below, which can leave a block with only separator lines.
		if(phone != null||
				email != null||
				website != null||
				(openingHours!=null&& openingHours.size()>0)||
				(textList!=null&& textList.size()>0)||
				(bulletList!=null&& bulletList.size()>0)||
				texto_desc!=null){

			int margen = Utils.getTamanioMargenDoubleTemplate(MenuManager.getMe());


			Layout_Fondo_Extra_Info = new LinearLayout(MenuManager.getMe());
			LinearLayout.LayoutParams lp_Layout_Fondo_Extra_Info = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			Layout_Fondo_Extra_Info.setOrientation(LinearLayout.VERTICAL);
			lp_Layout_Fondo_Extra_Info.setMargins(margen, 0, margen, 0);
			Layout_Fondo_Extra_Info.setLayoutParams(lp_Layout_Fondo_Extra_Info);
			
			// Measured from the device height: a 1920 px tall screen gives a 3 px line and a 38 px
			// big margin.
			int alto_separacion = (int)(Utils.getHeightDevice(MenuManager.getMe()) * 0.005);
			int alto_line_normal = (int)(Utils.getHeightDevice(MenuManager.getMe()) * 0.002);
			int margen_superior_little = 0;
			int margen_superior_big = (int)(Utils.getHeightDevice(MenuManager.getMe()) * 0.02);
			
		
			// The leading separator is always added, with no side margin or top margin and the big
			// margin below.
			Layout_Fondo_Extra_Info.addView(getLineSeparation("SEPARATION_LINE_ADDITIONAL_INFO_IMAGE",  0, margen_superior_little, margen_superior_big,alto_line_normal));


			if(openingHours!=null&& openingHours.size()>0){
				LinearLayout Latyout_OpeningHours = (LinearLayout) Funciones_Additional_Info.ObtenerViewOpeningHours(MenuManager.getMe(), openingHours);
				Layout_Fondo_Extra_Info.addView(Latyout_OpeningHours);
				contador+=openingHours.size();

			}
			if(textList!=null&&textList.size()>0){
				if(contador>0)
					Layout_Fondo_Extra_Info.addView(getLineSeparation("SEPARATION_LINE_ADDITIONAL_INFO_IMAGE",  margen_superior_little, margen_superior_big, margen_superior_big,alto_line_normal));


				// Template 7 uses the parks text-list renderer; 4, 5 and any other value use the
				// same default renderer.
				switch (id_Template){

					case 4:

						LinearLayout Latyout_Text_List =  (LinearLayout) Funciones_Additional_Info.ObtenerViewTextList(MenuManager.getMe(), textList);
						Layout_Fondo_Extra_Info.addView(Latyout_Text_List);

						break;
					case 5:
						Latyout_Text_List = (LinearLayout) Funciones_Additional_Info.ObtenerViewTextList(MenuManager.getMe(), textList);
						Layout_Fondo_Extra_Info.addView(Latyout_Text_List);

						break;
					case 7:
						Latyout_Text_List = (LinearLayout) Funciones_Additional_Info.ObtenerViewTextListParques(MenuManager.getMe(), textList);
						Layout_Fondo_Extra_Info.addView(Latyout_Text_List);

						break;

					default:
						Latyout_Text_List =  (LinearLayout) Funciones_Additional_Info.ObtenerViewTextList(MenuManager.getMe(), textList);
						Layout_Fondo_Extra_Info.addView(Latyout_Text_List);

						break;
				}



				contador+=textList.size();
			}
			if(bulletList!=null&&bulletList.size()>0){
				if(contador>0)
					Layout_Fondo_Extra_Info.addView(getLineSeparation("SEPARATION_LINE_ADDITIONAL_INFO_IMAGE", margen_superior_little, margen_superior_big, margen_superior_big,alto_line_normal));


				// The bullet view gets the side margin it should subtract when measuring text
				// width; template 7 adds the parks panel margin on top of the block margin.
				int margen_lateral_para_medir_ancho_texto=margen;
				switch (id_Template){
					case 7:
						margen_lateral_para_medir_ancho_texto+= Utils.getTamanioMargenWidthParksPanel(MenuManager.getMe());

						break;

				}

				LinearLayout Latyout_Bullet = (LinearLayout) Funciones_Additional_Info.ObtenerViewBullet(MenuManager.getMe(), bulletList ,margen_lateral_para_medir_ancho_texto);
				Layout_Fondo_Extra_Info.addView(Latyout_Bullet);
				contador+=bulletList.size();

				Logger.debugSR1_Full("LOBBY", "bulletList.size(): "+bulletList.size(), "");



			}
			
			// Contact rows need a non-empty value. Each row's click passes its action code (19
			// phone, 17 email, 20 website) with the value to ActionButton.LoadAction, and the text
			// is inset by 30% of the margin.
			if(phone != null && phone.length() > 0){
				if(contador>0)
					Layout_Fondo_Extra_Info.addView(getLineSeparation("SEPARATION_LINE_ADDITIONAL_INFO_IMAGE", margen_superior_little, margen_superior_big, margen_superior_big,alto_line_normal));
				
				Layout_Fondo_Extra_Info.addView(getContentTextExtraInfo(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ADDITIONAL_PHONE"), phone, (int)(margen * 0.3), 19));
				contador++;

			}

			
			if(email != null && email.length() > 0){
				if(contador>0)
					Layout_Fondo_Extra_Info.addView(getLineSeparation("SEPARATION_LINE_ADDITIONAL_INFO_IMAGE", 0, margen_superior_little, margen_superior_big,alto_line_normal));
				
				Layout_Fondo_Extra_Info.addView(getContentTextExtraInfo(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ADDITIONAL_EMAIL"), email, (int)(margen * 0.3), 17));
				contador++;
			}
			
			if(website != null && website.length() > 0){
				if(contador>0)
					Layout_Fondo_Extra_Info.addView(getLineSeparation("SEPARATION_LINE_ADDITIONAL_INFO_IMAGE", 0, margen_superior_little, margen_superior_big,alto_line_normal));
				
				Layout_Fondo_Extra_Info.addView(getContentTextExtraInfo(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ADDITIONAL_WEBSITE"), website, (int)(margen * 0.3), 20));
				contador++;

			}


			// A non-null description always counts as one entry, even when the string is empty.
			if(texto_desc!=null){
				if(contador>0)
					Layout_Fondo_Extra_Info.addView(getLineSeparation("SEPARATION_LINE_ADDITIONAL_INFO_IMAGE", 0, margen_superior_little, margen_superior_big,alto_line_normal));

				Layout_Fondo_Extra_Info.addView(getViewInfoAdditionalInfo(MenuManager.getMe(),texto_desc,id_Template));
				contador++;

			}

			// The closing line uses the separator image unless a description was shown, in which
			// case the key " " is passed instead.
			String template_linea_final="SEPARATION_LINE_ADDITIONAL_INFO_IMAGE";

			if(texto_desc!=null){
				template_linea_final=" ";
			}

			Logger.debugSR1_Basic("parques","contador "+contador);
			// Fewer entries get more bottom padding. On a 1920 px tall screen, one entry gives 38
			// + 2 × 230 = 498 px below the closing line and two entries give 38 + 230 = 268 px;
			// zero or three or more give 38 px above and below.
			if (contador==1){
				int alto_extra=(int)(Utils.getHeightDevice(MenuManager.getMe()) * 0.12)*2;

				Layout_Fondo_Extra_Info.addView(getLineSeparation(template_linea_final,0, margen_superior_little, margen_superior_big+alto_extra,alto_line_normal));

			}else if(contador==2){
				int alto_extra=(int)(Utils.getHeightDevice(MenuManager.getMe()) * 0.12)*1;

				Layout_Fondo_Extra_Info.addView(getLineSeparation(template_linea_final,0, margen_superior_little, margen_superior_big+alto_extra,alto_line_normal));

			}else{
				Layout_Fondo_Extra_Info.addView(getLineSeparation(template_linea_final,0, margen_superior_big, margen_superior_big,alto_line_normal));

			}

		}
		return Layout_Fondo_Extra_Info;
	}


	/**
	 * Wraps the text-list view that Funciones_Additional_Info.ObtenerViewTextList builds from the
	 * raw text and template id in a vertical, full-width container; it is the description section
	 * of LoadExtraInfoDescription.
	 */
	public static View getViewInfoAdditionalInfo(Context context, String texto, int id_Template){
		LinearLayout Layout_Fondo_Extra_Info = null;


		int margen = Utils.getTamanioMargenDoubleTemplate(MenuManager.getMe());


		Layout_Fondo_Extra_Info = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Layout_Fondo_Extra_Info = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		Layout_Fondo_Extra_Info.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo_Extra_Info.setLayoutParams(lp_Layout_Fondo_Extra_Info);

		int alto_separacion = (int)(Utils.getHeightDevice(MenuManager.getMe()) * 0.005);
		int alto_line_normal = (int)(Utils.getHeightDevice(MenuManager.getMe()) * 0.002);
		int margen_superior_big = (int)(Utils.getHeightDevice(MenuManager.getMe()) * 0.02);



			LinearLayout Latyout_Text_List =  (LinearLayout) Funciones_Additional_Info.ObtenerViewTextList(MenuManager.getMe(),texto,id_Template);
			Layout_Fondo_Extra_Info.addView(Latyout_Text_List);


			return Layout_Fondo_Extra_Info;


	}

	
	/**
	 * Counts extra-info entries using the same source order as LoadExtraInfoDescription: room,
	 * then item, then module. Non-empty phone, email and website add 1 each and each list adds its
	 * size; the description is not counted. Example: phone "123", email "", website null, 2
	 * opening hours and 3 bullets give 1 + 2 + 3 = 6.
	 */
	public static int getNumExtras( Modulo_Generico modulo_Generico, Clase_Item_Item  clase_Item_Item ,Clase_Room clase_room){
		int res = 0;
		String phone = null;
		String email = null;
		String website = null;

		ArrayList<Clase_TextList> textList = null;
		ArrayList<Clase_Bullets> bulletList = null;

		ArrayList<Clase_OpeningHours> openingHours = null;
		
		

		// Each getter has its own try here, so one failing field does not stop the others from
		// being read.
		if(clase_room != null){
			try{
				phone = clase_room.getPhone();
			}catch (Exception e) {
			}

			try{
				email = clase_room.getEmail();
			}catch (Exception e) {
			}

			try{
				website = clase_room.getWebsite();
			}catch (Exception e) {
			}

		}else if(clase_Item_Item != null){

			try{
				phone = clase_Item_Item.getPhone();
			}catch (Exception e) {
			}

			try{
				email = clase_Item_Item.getEmail();
			}catch (Exception e) {
			}

			try{
				website = clase_Item_Item.getWebsite();
			}catch (Exception e) {
			}
			// The list getters sit outside any try, so an exception from them reaches the caller
			// instead of being dropped.
			if(clase_Item_Item.getOpeningHours()!=null ){
				openingHours= clase_Item_Item.getOpeningHours();

			}
			if(clase_Item_Item.getTextList()!=null ){
				textList= clase_Item_Item.getTextList();


			}
			if(clase_Item_Item.getBulletList()!=null ){
				bulletList= clase_Item_Item.getBulletList();

			}


		}else{

			try{
				phone = modulo_Generico.getPhone();
			}catch (Exception e) {
			}

			try{
				email = modulo_Generico.getEmail();
			}catch (Exception e) {
			}

			try{
				website = modulo_Generico.getWebsite();
			}catch (Exception e) {
			}

			if(modulo_Generico.getOpeningHours()!=null ){
				openingHours= modulo_Generico.getOpeningHours();

			}
			if(modulo_Generico.getTextList()!=null ){
				textList= modulo_Generico.getTextList();


			}
			if(modulo_Generico.getBulletList()!=null ){
				bulletList= modulo_Generico.getBulletList();


			}


		}
	
		
	
	
		// Only this counting step is guarded; if anything in it throws, res keeps what was counted
		// so far.
		try{
			if(
					phone != null||
					email != null||
					website != null||
				    (openingHours!=null && openingHours.size()>0)||
					(textList!=null&& textList.size()>0)||
					(bulletList!=null&& bulletList.size()>0)){
				
				// Empty strings add nothing, as in LoadExtraInfoDescription.
				if(phone != null && phone.length() > 0){
					res++;
				}
				
				
				if(email != null && email.length() > 0){
					res++;
				}
				
				
				if(website != null && website.length() > 0){
					res++;
				}
				if( openingHours!=null ){
					res+=openingHours.size();
				}
				if(textList!=null ){
					res+=textList.size();
				}
				if( bulletList!=null&& bulletList.size()>0){
					res+=bulletList.size();
				}



				
			}
			
		}catch (Exception e) {
		}
		
		return res;
	}
	
	/**
	 * Builds a clickable two-line row: a title over a value, both full width, inset by margen at
	 * the sides and spaced by 2% of device height below. A click anywhere on the row passes action
	 * and value to ActionButton.LoadAction.
	 */
	public static View getContentTextExtraInfo(String Titulo,final String value, int margen, int action){
		LinearLayout Layout_Fondo_ExtraText_Info = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Layout_Fondo_ExtraText_Info = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		Layout_Fondo_ExtraText_Info.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo_ExtraText_Info.setLayoutParams(lp_Layout_Fondo_ExtraText_Info);
		Layout_Fondo_ExtraText_Info.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ActionButton.LoadAction(action, value);
			}
		});
		
		TextView TextView_Extra_TextInfo_Titulo = new TextView(MenuManager.getMe());
		LinearLayout.LayoutParams lp_TextView_Extra_TextInfo_Titulo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp_TextView_Extra_TextInfo_Titulo.setMargins(margen, 0, margen, (int)(Utils.getHeightDevice(MenuManager.getMe()) * 0.02));
		TextView_Extra_TextInfo_Titulo.setLayoutParams(lp_TextView_Extra_TextInfo_Titulo);
		Layout_Fondo_ExtraText_Info.addView(TextView_Extra_TextInfo_Titulo);
		
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), Titulo), MenuManager.getMe(), "TITLE_ITEM_ADDITIONAL_INFO_FONT", TextView_Extra_TextInfo_Titulo, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, 0, 0, 0, 0);
		

		TextView TextView_Extra_TextInfo_Value = new TextView(MenuManager.getMe());
		LinearLayout.LayoutParams lp_TextView_Extra_TextInfo_Value = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp_TextView_Extra_TextInfo_Value.setMargins(margen, 0, margen, (int)(Utils.getHeightDevice(MenuManager.getMe()) * 0.02));
		TextView_Extra_TextInfo_Value.setLayoutParams(lp_TextView_Extra_TextInfo_Value);
		Layout_Fondo_ExtraText_Info.addView(TextView_Extra_TextInfo_Value);
		
		Funciones_Utilidades.Pon_Atributos_texto_Full(value, MenuManager.getMe(), "VALUE_ITEM_ADDITIONAL_INFO_FONT", TextView_Extra_TextInfo_Value, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, 0, 0, 0, 0);
		
		return Layout_Fondo_ExtraText_Info;
	}
	
	
	/**
	 * Builds a full-width line of height alto with the given margins; its look comes from the
	 * template image under key_color, requested at device width by alto. LoadExtraInfoDescription
	 * passes " " as the key for its last line after a description.
	 */
	public static View getLineSeparation(String key_color, int margen_lateral, int margen_superior_top, int margen_superior_button, int alto){
		LinearLayout Layout_Fondo_LineaSeparation = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Layout_Fondo_LineaSeparation = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,alto);
		lp_Layout_Fondo_LineaSeparation.setMargins(margen_lateral, margen_superior_top, margen_lateral,margen_superior_button);
		Layout_Fondo_LineaSeparation.setLayoutParams(lp_Layout_Fondo_LineaSeparation);
		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Layout_Fondo_LineaSeparation, 2,  key_color, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), Utils.getWidthDevice(MenuManager.getMe()), alto, 0,0 ,2);
		return Layout_Fondo_LineaSeparation;
	}
	
	
	/**
	 * Opens screen 64 with the module's getid_modulo, its item id and map set to "0".
	 */
	public static void va_a_listaProductos(Modulo_Generico modulo_Generico){
		TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
		parametros_tree.put("module", String.valueOf(modulo_Generico.getid_modulo()));
		parametros_tree.put("item", String.valueOf(modulo_Generico.getid_Item()));
		parametros_tree.put("map", String.valueOf(0));
		
		
		// The same screen number goes into the Navegacion, into ManagerInterno.show and, as a
		// string, into the tag, so all three must change together.
		Navegacion navegacion = new Navegacion(64,0,parametros_tree);
		Almacen_Navegacion.Aniadir_Elemento(navegacion);
		
		ManagerInterno.show(64,
				MenuManager.getMeFragmentManager(), 10, 0,
				String.valueOf(64));
		
	  
	}

	/**
	 * Opens screen 202 with the module id, item id and title, but stores the entry through
	 * Almacen_Navegacion.Elemento_anterior_al_actual instead of Aniadir_Elemento as most launchers
	 * here do.
	 */
	public static void va_a_tours_eli_anterior(Modulo_Generico modulo_Generico){
		Log.d("TOURS", "va_a_tours*************************");
		TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
		parametros_tree.put("module", String.valueOf(modulo_Generico.getid_modulo()));
		parametros_tree.put("item", String.valueOf(modulo_Generico.getid_Item()));
		parametros_tree.put("name", modulo_Generico.gettitulo());
		

		Log.d("TOURS", "va_a_tours************************* 2");
		Navegacion navegacion = new Navegacion(202,0,parametros_tree);
		Almacen_Navegacion.Elemento_anterior_al_actual(navegacion);
		
		ManagerInterno.show(202,
				MenuManager.getMeFragmentManager(), 10, 0,
				String.valueOf(202));
		
		Log.d("TOURS", "va_a_tours************************* 3");
	  
	}


	/**
	 * Same as the module version but takes the ids and name directly, for callers without a
	 * Modulo_Generico.
	 */
	public static void va_a_tours_eli_anterior(int modulo ,int item ,String name){
		Log.d("TOURS", "va_a_tours*************************");
		TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
		parametros_tree.put("module", String.valueOf(modulo));
		parametros_tree.put("item", String.valueOf(item));
		parametros_tree.put("name", name);


		Log.d("TOURS", "va_a_tours************************* 2");
		Navegacion navegacion = new Navegacion(202,0,parametros_tree);
		Almacen_Navegacion.Elemento_anterior_al_actual(navegacion);

		ManagerInterno.show(202,
				MenuManager.getMeFragmentManager(), 10, 0,
				String.valueOf(202));

		Log.d("TOURS", "va_a_tours************************* 3");

	}
	/**
	 * Same parameters and screen 202 as va_a_tours_eli_anterior, but the entry is stored through
	 * Aniadir_Elemento.
	 */
	public static void va_a_tours_anterior(int modulo ,int item ,String name){
		Log.d("TOURS", "va_a_tours*************************");
		TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
		parametros_tree.put("module", String.valueOf(modulo));
		parametros_tree.put("item", String.valueOf(item));
		parametros_tree.put("name", name);


		Log.d("TOURS", "va_a_tours************************* 2");
		Navegacion navegacion = new Navegacion(202,0,parametros_tree);
		Almacen_Navegacion.Aniadir_Elemento(navegacion);

		ManagerInterno.show(202,
				MenuManager.getMeFragmentManager(), 10, 0,
				String.valueOf(202));

		Log.d("TOURS", "va_a_tours************************* 3");

	}


	/**
	 * Opens screen 203; the flag selects Elemento_anterior_al_actual when true and
	 * Aniadir_Elemento when false to store the entry.
	 */
	public static void va_a_tours_anterior(int modulo ,int item ,String name,boolean borraFragmentoGenericoAlRedireccionar ){
		Log.d("TOURS", "va_a_tours*************************");
		TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
		parametros_tree.put("module", String.valueOf(modulo));
		parametros_tree.put("item", String.valueOf(item));
		parametros_tree.put("name", name);


		Log.d("TOURS", "va_a_tours************************* 2");
		Navegacion navegacion = new Navegacion(203,0,parametros_tree);

		if (borraFragmentoGenericoAlRedireccionar)
			Almacen_Navegacion.Elemento_anterior_al_actual(navegacion);
		else
			Almacen_Navegacion.Aniadir_Elemento(navegacion);

		ManagerInterno.show(203,
				MenuManager.getMeFragmentManager(), 10, 0,
				String.valueOf(203));

		Log.d("TOURS", "va_a_tours************************* 3");

	}

	/**
	 * Opens screen 203 from a module, storing the entry through Aniadir_Elemento; the same as the
	 * int overload with the flag false.
	 */
	public static void va_a_tours(Modulo_Generico modulo_Generico){
		Log.d("TOURS", "va_a_tours*************************");
		TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
		parametros_tree.put("module", String.valueOf(modulo_Generico.getid_modulo()));
		parametros_tree.put("item", String.valueOf(modulo_Generico.getid_Item()));
		parametros_tree.put("name", modulo_Generico.gettitulo());
		

		Log.d("TOURS", "va_a_tours************************* 2");
		Navegacion navegacion = new Navegacion(203,0,parametros_tree);
		Almacen_Navegacion.Aniadir_Elemento(navegacion);
		
		ManagerInterno.show(203,
				MenuManager.getMeFragmentManager(), 10, 0,
				String.valueOf(203));
		
		Log.d("TOURS", "va_a_tours************************* 3");
	  
	}
	
	
	/**
	 * Gathers what to share, preferring the item and falling back to the module: first image id,
	 * name (else module title), description (else module subtitle). The label passed alongside is
	 * the module's display name. modulo_Generico must not be null, as every path reads from it.
	 */
	public static void LoadShareIt(Modulo_Generico modulo_Generico,Clase_Item_Item clase_Item_Item){
		String id_image = null;
		String name;
		String description;
		String website = null;
		
		if(clase_Item_Item != null){
			if(clase_Item_Item.getimages() != null && clase_Item_Item.getimages().size() > 0){
				id_image = String.valueOf(clase_Item_Item.getimages().get(0));
			}
			name = clase_Item_Item.getName();
			description = clase_Item_Item.getDescription();
			
			if(id_image == null && 
				modulo_Generico.getimages() != null && modulo_Generico.getimages().size() > 0){
				id_image = String.valueOf(modulo_Generico.getimages().get(0));
			}
			
			if(name == null){
				name = modulo_Generico.gettitulo();
			}
			
			if(description == null){
				description = modulo_Generico.getsubtitulo();
			}
			
			website = clase_Item_Item.getWebsite();
			

			
		}else{
			if(modulo_Generico.getimages() != null && modulo_Generico.getimages().size() > 0){
				id_image = String.valueOf(modulo_Generico.getimages().get(0));
			}
			name = modulo_Generico.gettitulo();
			description = modulo_Generico.getsubtitulo();
			
		}
		
		// Website fallback chain: item, then module, then the establishment from MenuManager; if
		// that last lookup throws, the trace is printed and website stays as it was.
		if(website == null || website.length() == 0){
			website = modulo_Generico.getWebsite();
			
			if(website == null || website.length() == 0){
				try{
					website = MenuManager.getEstblecimiento().getwebsite();
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		
		FuncionesSocial.comparteSocial(MenuManager.getMe(), name, modulo_Generico.getName_Mostrar(), description,website,id_image);
		
	}
	
	
	/**
	 * Opens screen 156 for the module, naming the item's id when an item is given and the module's
	 * item id otherwise. Nothing happens when modulo_Generico is null.
	 */
	public static void LoadMap(Modulo_Generico modulo_Generico,Clase_Item_Item claseItem, int tipo ){

		// Logging is wrapped because building the message dereferences modulo_Generico, which may
		// be null.
		try{
			Logger.debugSR1_Full("NEW_MAPA","LoadMap: "+tipo+", modulo_Generico.getcmsModule(): "+modulo_Generico.getcmsModule());
		}catch (Exception e){}

		TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
		
		
	
		
			if(modulo_Generico!= null) {
				try{
					Logger.debugSR1_Full("NEW_MAPA","tipo==UtilsMap.TipoNormal modulo_Generico.getid_modulo(): "+modulo_Generico.getid_modulo());
				}catch (Exception e){}

				parametros_tree.put("module", String.valueOf(modulo_Generico.getid_modulo()));
				// With a null claseItem this log throws and is dropped, and the branch below falls
				// back to the module's item id.
				try{
					Logger.debugSR1_Full("NEW_MAPA","claseItem.getid(): "+claseItem.getid(),"");
				}catch (Exception e){}
				if(claseItem!= null) {
					parametros_tree.put("item", String.valueOf(claseItem.getid()));
				}else{
					parametros_tree.put("item", String.valueOf(modulo_Generico.getid_Item()));
				}
				// "tipo" and "detail" get the fixed values 2 and 0.
				parametros_tree.put("tipo", String.valueOf(2));
				parametros_tree.put("name", modulo_Generico.gettitulo());
				parametros_tree.put("detail", String.valueOf(0));
				
				
				Navegacion navegacion = new Navegacion(156,0,parametros_tree);
				Almacen_Navegacion.Aniadir_Elemento(navegacion);
				
				ManagerInterno.show(156,
						MenuManager.getMeFragmentManager(), 10, 0,
						String.valueOf(156));
			}

	}
	
	
	/**
	 * Shows the given view as a play button with an icon 20% of the device width square (216 px on
	 * a 1080 px wide screen). A click opens screen 98 with the video id, or shows a NO_CONNECTION
	 * toast when offline.
	 */
	public static void LoadPlayYoutube(CacheImageView ImageView_Play_Youtube,final String url){
		try{
			ImageView_Play_Youtube.setVisibility(View.VISIBLE);
			Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),
					ImageView_Play_Youtube, 8, "ICON_PLAYER_VIDEO_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
					Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),
					(int)(Utils.getWidthDevice(MenuManager.getMe()) * 0.2),
					(int)(Utils.getWidthDevice(MenuManager.getMe()) * 0.2), 0, 0, 3);
			ImageView_Play_Youtube.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Connectivity is checked at click time, not when the button is wired, so it
					// reflects the network state when tapped.
					if(!Funciones_aux.NoHayConexion(MenuManager.getMe())){
						
						
						TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
						parametros_tree.put("id_Video", url);
						
						Navegacion navegacion = new Navegacion(98,0,parametros_tree);
						Almacen_Navegacion.Aniadir_Elemento(navegacion);
								
						ManagerInterno.show(98,
								MenuManager.getMeFragmentManager(), 10, 0,
								String.valueOf(98));
						
					}else{
						FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(),Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));

					}
				}
			});
			
			// Tints the icon grey on press and restores white on release or cancel, using a
			// multiply filter. Returning false leaves the event unconsumed, so the click listener
			// still fires.
			ImageView_Play_Youtube.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {       
						((ImageView)v).setColorFilter(0xffcccccc,PorterDuff.Mode.MULTIPLY);
                    } 
                    else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    	((ImageView)v).setColorFilter(0xffffffff,PorterDuff.Mode.MULTIPLY);
                    }
					return false;
				}
			});
		}catch (Exception e) {
		}
	}
	/**
	 * Same as LoadPlayYoutube, but the given dialog is dismissed before the video screen opens.
	 */
	public static void LoadPlayYoutube_Looby(CacheImageView ImageView_Play_Youtube,final String url, final DialogFragment me){
		try{
			ImageView_Play_Youtube.setVisibility(View.VISIBLE);
			Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),
					ImageView_Play_Youtube, 8, "ICON_PLAYER_VIDEO_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
					Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),
					(int)(Utils.getWidthDevice(MenuManager.getMe()) * 0.2),
					(int)(Utils.getWidthDevice(MenuManager.getMe()) * 0.2), 0, 0, 3);
			ImageView_Play_Youtube.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(!Funciones_aux.NoHayConexion(MenuManager.getMe())){

						try{
							// A failed dismiss is ignored so the video screen still opens.
							me.dismiss();
						}catch (Exception e){}

						TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
						parametros_tree.put("id_Video", url);
						
						Navegacion navegacion = new Navegacion(98,0,parametros_tree);
						Almacen_Navegacion.Aniadir_Elemento(navegacion);
								
						ManagerInterno.show(98,
								MenuManager.getMeFragmentManager(), 10, 0,
								String.valueOf(98));
						
					}else{
						FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(),Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));

					}
				}
			});
			
			ImageView_Play_Youtube.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {       
						((ImageView)v).setColorFilter(0xffcccccc,PorterDuff.Mode.MULTIPLY);
                    } 
                    else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    	((ImageView)v).setColorFilter(0xffffffff,PorterDuff.Mode.MULTIPLY);
                    }
					return false;
				}
			});
		}catch (Exception e) {
		}
	}
	

	/**
	 * Opens the video screen for the item's video id, or the module's when there is no item;
	 * offline it shows the NO_CONNECTION toast instead.
	 */
	public static void lanzaPlayYoutube(Modulo_Generico modulo_Generico,Clase_Item_Item  claseItem){
		String url;
		
		if(claseItem != null){
			url = claseItem.getYoutube();
		}else{
			url = modulo_Generico.getYoutube();
		}
		
		
			
		if(!Funciones_aux.NoHayConexion(MenuManager.getMe())){
			
			
			TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
			parametros_tree.put("id_Video", url);
			
			Navegacion navegacion = new Navegacion(98,0,parametros_tree);
			Almacen_Navegacion.Aniadir_Elemento(navegacion);
					
			ManagerInterno.show(98,
					MenuManager.getMeFragmentManager(), 10, 0,
					String.valueOf(98));
			
		}else{
			FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(),Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));

		}
		
		  
	}

	/**
	 * Opens screen 62 on the item's or module's image list, passed as a JSON string, starting at
	 * position 0 with bbdd "0". No connectivity check is made.
	 */
	public static void lanzaFotos(Modulo_Generico modulo_Generico,Clase_Item_Item  claseItem){
		ArrayList<String> arrImages;
		if(claseItem != null){
			arrImages = claseItem.getimagesString();
		}else{
			arrImages = modulo_Generico.getimagesString();
		}
		
		
		
							
			//Creamos el panel y se añade
			TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
			parametros_tree.put("position", String.valueOf(0));
			parametros_tree.put("json", Funciones_Utilidades.GetJSONtoArrayList(arrImages));
			parametros_tree.put("bbdd", String.valueOf(0));
			
			
			Navegacion navegacion = new Navegacion(62,0,parametros_tree);
			Almacen_Navegacion.Aniadir_Elemento(navegacion);
					
			ManagerInterno.show(62,
					MenuManager.getMeFragmentManager(), 10, 0,
					String.valueOf(62));
				

	}
	
	/**
	 * Opens screen 200 with the module's item id as "service", its cmsModule and category; offline
	 * it calls Utils.AlertaConnection instead. Any exception while building or showing is dropped.
	 */
	public static void lanzaTurns(Modulo_Generico modulo_Generico,Clase_Item_Item  claseItem){


		if(!Funciones_aux.NoHayConexion(MenuManager.getMe())){
						
			try{
				TreeMap<String, String> parametros_tree = new TreeMap<String, String>();

				parametros_tree.put("service", String.valueOf(modulo_Generico.getid_Item()));
				parametros_tree.put("module", String.valueOf(modulo_Generico.getcmsModule()));
				parametros_tree.put("category", String.valueOf(modulo_Generico.getid_Categoria()));

				Navegacion navegacion = new Navegacion(200,0,parametros_tree);
				Almacen_Navegacion.Aniadir_Elemento(navegacion);

				ManagerInterno.show(200,
						MenuManager.getMeFragmentManager(), 10, 0,
						String.valueOf(200));
			}catch (Exception e){}
			
			
			
					
		}else{
			Utils.AlertaConnection();
		}
	}
	
	
	/**
	 * Opens survey screen 117. From an alert it also passes the associated item id, name and
	 * photo, and reads ids from the module first, then the item. Otherwise it first runs the user
	 * check on MenuManager.user_info and reads ids from the item first, then the module.
	 */
	public static void lanzaSurvey(Modulo_Generico modulo_Generico,Clase_Item_Item claseItem,int id_survey,int itemTypeSurvey,boolean fromAlert,String name,String photo, int itemIdAssociated){

			if (fromAlert){
				try {
					TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
					parametros_tree.put("itemIdAssociated", String.valueOf(itemIdAssociated));
					// String.valueOf turns a null name or photo into the text "null".
					parametros_tree.put("name_survey_alert", String.valueOf(name));
					parametros_tree.put("photo_survey_alert", String.valueOf(photo));

					int id_module, id_item, id_service;
					parametros_tree.put("map", String.valueOf(0));
					parametros_tree.put("idsurvey", String.valueOf(id_survey));
					// In this branch a module gives no "service" key, and with neither module nor
					// item only survey, type, map and the alert keys are sent.
					if (modulo_Generico != null) {
						id_module = modulo_Generico.getcmsModule();
						id_item = modulo_Generico.getid_Item();
						parametros_tree.put("module", String.valueOf(id_module));
						parametros_tree.put("item", String.valueOf(id_item));
					} else {
						if (claseItem != null) {
							id_module = claseItem.getcmsModule();
							id_item = claseItem.getid();
							id_service = claseItem.getid_service();
							parametros_tree.put("module", String.valueOf(id_module));
							parametros_tree.put("item", String.valueOf(id_item));
							parametros_tree.put("service", String.valueOf(id_service));
						}
					}
					parametros_tree.put("itemType", String.valueOf(itemTypeSurvey));

					Navegacion navegacion = new Navegacion(117, 0, parametros_tree);
					Almacen_Navegacion.Aniadir_Elemento(navegacion);

					ManagerInterno.show(117,
							MenuManager.getMeFragmentManager(), 10, 0,
							String.valueOf(117));

				} catch (Exception e) {

				}
			}else{
				// This check sits outside the try, so an exception from it reaches the caller;
				// from a button it is caught by the click listener.
				MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());
			try{
				int id_module, id_item, id_service;

				// An item supplies module, item and service; a module supplies module and item,
				// with service sent as -1.
				if (claseItem != null) {
					id_module = claseItem.getcmsModule();
					id_item = claseItem.getid();
					id_service = claseItem.getid_service();
				} else {
					id_module = modulo_Generico.getcmsModule();
					id_item = modulo_Generico.getid_Item();
					id_service = -1;
				}
				TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
				parametros_tree.put("module", String.valueOf(id_module));
				parametros_tree.put("item", String.valueOf(id_item));
				parametros_tree.put("service", String.valueOf(id_service));
				parametros_tree.put("map", String.valueOf(0));
				parametros_tree.put("idsurvey", String.valueOf(id_survey));
				parametros_tree.put("itemType", String.valueOf(itemTypeSurvey));

				Navegacion navegacion = new Navegacion(117, 0, parametros_tree);
				Almacen_Navegacion.Aniadir_Elemento(navegacion);

				ManagerInterno.show(117,
						MenuManager.getMeFragmentManager(), 10, 0,
						String.valueOf(117));

			}catch (Exception e) {}
		}
	}

	/**
	 * True only when the module's product catalogue is enabled, its booking setting is not 2 and
	 * Check_Product_Active accepts its cmsModule and item; any exception, including a null module,
	 * yields false.
	 */
	public static boolean getMenuEnabled(Modulo_Generico modulo_Generico){
		boolean enabled = false;
		try{

			if ((modulo_Generico.getproductsCatalogEnabled()) && (modulo_Generico.getBookingEnable() !=

					2) &&

					(Funciones_Utilidades.Check_Product_Active(
							modulo_Generico.getcmsModule(),
							modulo_Generico.getid_Item()))) {
				enabled = true;
			}
		}catch (Exception e){}
		return enabled;
	}

	/**
	 * Shows an AlertSR1 of the generic toast type with the NO_CONNECTION text and no parameters,
	 * then calls Almacen_Navegacion.Back_Navegation_View. Any failure is dropped.
	 */
	public static void AlertaConnection(){
		try{
			AlertSR1 dialog= new AlertSR1();
			TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
			dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_TOAST_GENERIC, "", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"), 0, 2, parametros_tree);
			dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
			Almacen_Navegacion.Back_Navegation_View();

		}catch (Exception e){}



	}

	public static void getInfoOptions(){}

}
