/*
 * Builds the lobby touch screen that lists what a guest can do now. The screen has a white root
 * around a background layout, a side menu, and a settings column with a guest-count stepper, an
 * hour-range seek bar and an update button. Beside these sits an area of result rows grouped under
 * four category headers. Cargar_Template_WTDN_Lobby_Touch makes the root and
 * Cargar_Info_WTDN_Lobby_Touch fills it; 700 ms later, on the UI thread,
 * Cargar_Info_WTDN_Touch_Lobby sets a starting hour range and calls LoadInfoUpdate, which the
 * update button also calls. LoadInfoUpdate fetches the items and rebuilds every row hidden at zero
 * size, then reveals each one either at once or when Gestion_Info_Server_WTDN handles a server
 * reply. State passes through this class's static fields and those of Fragment_What_To_Do_Now, and
 * most methods catch their own exceptions and keep whatever they had built so far.
 */
package smart.norbetia.template.lobby_Touch;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.animation.Animation_Custom;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.imagescache.ListenerGetImage;
import smart.norbetia.lib.FuncionesWhatToDoNow;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsDates;
import smart.norbetia.modulos.Clase_Info_Turnos_WTDN;
import smart.norbetia.modulos.Clase_WhatToDoNow;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.newfragments.FragmentDialog_ActivityDetail;
import smart.norbetia.newfragments.FragmentDialog_GenericDetail;
import smart.norbetia.newfragments.FragmentFrontPage;
import smart.norbetia.newfragments.Fragment_What_To_Do_Now;
import smart.norbetia.views.RangeSeekBar;
import smart.norbetia.views.Utils_componets_View;
import smart.norbetia.webservices.WebServices;

/**
 * Every member is static, so only one lobby screen's state is held at a time; building the screen
 * again replaces Layout_Info_Generic and rangeSeekBar for whatever was built before.
 */
public class View_WTDN_Lobby_Touch {
	
	/**
	 * Selector passed to get_No_Result. LoadInfoUpdate picks DAY when the start hour in
	 * Range_Horas is above 8 and NIGHT otherwise, and the choice decides both the icon and the
	 * message shown.
	 */
	public final static int TIPO_NO_RESULT_DAY = 0;
	public final static int TIPO_NO_RESULT_NIGHT = 1;	
	
	//Maximo numero de personas que pueden tener en el menu lateral.
	public static final  int MAXPEOPLEFILTER_LOBBY = 10;
	
	/**
	 * Results column, set by Cargar_Info_WTDN_Lobby_Touch. LoadInfoUpdate reads its layout width
	 * and replaces its children, so it must be set before any load runs; if it is still null,
	 * LoadInfoUpdate throws at its first line and the exception is dropped without showing
	 * anything.
	 */
	static LinearLayout Layout_Info_Generic = null;
	/**
	 * Hour-range bar created by loadBar_TimeZone and read when the update button is clicked; if
	 * the bar was never built, the click's NullPointerException is caught and no reload happens.
	 */
	static RangeSeekBar<Integer> rangeSeekBar = null;  

	/**
	 * Returns a full-size white root that holds Layout_Fondo; the caller is expected to pass the
	 * same Layout_Fondo to Cargar_Info_WTDN_Lobby_Touch afterwards to fill it.
	 */
	public static View Cargar_Template_WTDN_Lobby_Touch(Context context, LinearLayout Layout_Fondo){

		//Inicializo main layout de la vista.
		final LinearLayout Layout_root = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		Layout_root.setBackgroundColor(Color.WHITE);
		try{Layout_root.removeAllViewsInLayout();}catch(Exception e){};
		// An empty click listener still makes the root clickable, so taps on bare areas of the
		// screen are consumed by the root.
		Layout_root.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0){

			}
		});
		
		//Inicializo layout de fondo.
		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		// Layout_Fondo becomes a vertical, full-size child of the root; it must not already have a
		// parent, because ViewGroup.addView rejects a child that belongs to another parent.
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		Layout_root.addView(Layout_Fondo);

		return Layout_root;
	}

	/**
	 * Esta funcion va a montar todo el body de Lo que Hay
	 * 
	 * @param context
	 * @param Layout_Fondo
	 */
	public static void Cargar_Info_WTDN_Lobby_Touch(Context context, LinearLayout Layout_Fondo, Bitmap bitmap_icon_1, Bitmap bitmap_icon_2){
		// Any exception before the delayed post below leaves a partial screen and also means the
		// data load is never scheduled.
		try{

			// ------------------------------------------------------------------------------------
			/// Inicializamos LinearLayout principal.
			// ------------------------------------------------------------------------------------
			LinearLayout Layout_Container = new LinearLayout(MenuManager.getMe());
			LinearLayout.LayoutParams lp_Layout_Container = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
			// Children go left to right in insertion order: side menu, settings column, then
			// results column, so the order of the addView calls below sets the screen layout.
			Layout_Container.setOrientation(LinearLayout.HORIZONTAL);
			Layout_Container.setLayoutParams(lp_Layout_Container);
			Layout_Fondo.addView(Layout_Container);

			// ------------------------------------------------------------------------------------
			/// Imagen de fondo.
			// ------------------------------------------------------------------------------------
			Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Container, 2, "LOBBY_ACTIVITY_BACKGROUND_IMAGEN", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL , MenuManager.getMe()), Utils.getWidthDevice(MenuManager.getMe()), Utils.getHeightDevice(MenuManager.getMe()), 0, 0);

			// ------------------------------------------------------------------------------------
			/// Zona menu lateral.
			// ------------------------------------------------------------------------------------
			//ANCHO DE LA ZONA IZQUIERDA DE LA PANTALLA 
			final int tamanio_ancho_menu_lateral = (int) (Utils.getWidthDevice(MenuManager.getMe())*0.1822);

			//contenedor del menu lateral
			final LinearLayout Layout_Menu_Lateral = new LinearLayout(MenuManager.getMe());
			// The side menu takes 18.22% of the device width; on a 1920 px wide screen that is
			// (int)349.82 = 349 px, at full height.
			LinearLayout.LayoutParams lp_Layout_Menu_Lateral = new LinearLayout.LayoutParams(tamanio_ancho_menu_lateral,LayoutParams.MATCH_PARENT);
			Layout_Menu_Lateral.setOrientation(LinearLayout.VERTICAL);
			Layout_Menu_Lateral.setGravity(Gravity.CENTER_HORIZONTAL);
			Layout_Menu_Lateral.setLayoutParams(lp_Layout_Menu_Lateral);
			Layout_Container.addView(Layout_Menu_Lateral);

			//Cargamos el background del menu lateral.
			Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Menu_Lateral, 2, "LOBBY_ACTIVITY_MENU_LATERAL_BACKGROUND_IMAGEN", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL , MenuManager.getMe()), tamanio_ancho_menu_lateral,Utils.getHeightDevice(MenuManager.getMe()), 0, 0);

			//Menu lateral. Barra de navegacion.
			Layout_Menu_Lateral.addView(Funciones_Lobby_Touch.getViewBarraNavegation_Lobby_Touch(tamanio_ancho_menu_lateral,(int) (Utils.getHeightDevice(MenuManager.getMe())*0.1)));

			//Menu lateral. Imagen.
			try{
				// The generated id ties the image view to the animation call below, which receives
				// the same id rather than the view itself.
				final int id_elemento = Utils.getNumberId();
				// Image is 60% of the menu width, with 20% margins on each side, so the three
				// parts fill the menu; for a 349 px menu that gives a 209 px image with 69 px
				// margins.
				final int ancho_imagen = (int) (tamanio_ancho_menu_lateral*0.6);
				final int alto_imagen = (int) (tamanio_ancho_menu_lateral*0.6);
				final int margin_lateral = (int) (tamanio_ancho_menu_lateral*0.2);
				Layout_Menu_Lateral.addView(Funciones_Lobby_Touch.getViewMascaraGenericPhoto_Lobby_Touch(ancho_imagen, alto_imagen, margin_lateral, Funciones_Utilidades.ObtenerIdImagenForKey(MenuManager.getMe(), "LOBBY_TOUCH_WTDN_IMAGE_DEFAULT_CIRCULAR_MENU_LATERAL_IMAGE"), id_elemento));
				Animation_Custom.StartAnimationTranslationElement(MenuManager.getMe(), id_elemento, 0, 150, tamanio_ancho_menu_lateral);
			}catch(Exception e){
				// If the image fails, the error is logged and the menu is still built without it.
				Logger.debugSR1_Full("LOBBY","Error imagen", "");
			}

			//Menu lateral. Titulo.
			final int margen_titulo = (int) (tamanio_ancho_menu_lateral*0.1);
			// Title is 80% of the menu width with 10% margins on each side, again filling the full
			// menu width.
			final  int ancho_tamanio_titulo = (int) (tamanio_ancho_menu_lateral*0.8);
			try{
				final int margen_alto_Description = (int) (Utils.getHeightDevice(MenuManager.getMe())*0.01);
				Layout_Menu_Lateral.addView(Funciones_Lobby_Touch.getViewTituloSectionMargen_Lobby_Touch(ancho_tamanio_titulo, margen_titulo, 0, margen_titulo, margen_alto_Description,"LOBBY_ACTIVITY_MENU_LATERAL_TEXT_NAME_FONT", Funciones_Utilidades.Obtener_String_Key(context, "WHAT_TO_DO_NOW")));
			}catch(Exception e){
				Logger.debugSR1_Full("LOBBY","Error titulo", "");
			}


			// ------------------------------------------------------------------------------------
			/// Zona what to do now.
			// ------------------------------------------------------------------------------------
			//Calculamos margen de separacion entre elementos
			final int margen = (int) (Utils.getWidthDevice(MenuManager.getMe())*0.0226)/2;

			//Calculamos ancho y alto del layout principal del WHAT TO DO NOW
			final int tamanio_ancho_option_wtdn = (int) (Utils.getWidthDevice(MenuManager.getMe())*0.1822);
			// The results column gets what is left of the width after the side menu, the settings
			// column and its left and right margins; with 1920 px, 349 px columns and a 21 px
			// margin that is 1920 - (42 + 349 + 349) = 1180 px.
			final int tamanio_ancho_container = Utils.getWidthDevice(MenuManager.getMe()) - ((margen*2) + tamanio_ancho_menu_lateral + tamanio_ancho_option_wtdn);
			// Height drops one margin because the column has a top margin but no bottom margin;
			// 1080 - 21 = 1059 px in the example.
			final int tamanio_alto_container = Utils.getHeightDevice(MenuManager.getMe()) - margen;

			// Tamanio menu lateral que afecta a los titulos.
			final int ancho_titulo_lateral = (int) (tamanio_ancho_menu_lateral*0.8);
			final int margen_titulo_lateral = (int) (tamanio_ancho_menu_lateral*0.1);
			final int margen_alto_titulo_lateral = (int) (Utils.getHeightDevice(MenuManager.getMe())*0.01);

			//What to do now. menu de configuracion
			//elemento contenedor de todo el menu de configuracion.
			final LinearLayout Layout_Zone_Background_Config = new LinearLayout(MenuManager.getMe());
			// The settings column is as wide as the side menu and as tall as the device, measured
			// through context while most other sizes here use MenuManager.getMe().
			LinearLayout.LayoutParams lp_Layout_Zone_Background_Config = new LinearLayout.LayoutParams(tamanio_ancho_option_wtdn, Utils.getHeightDevice(context));
			Layout_Zone_Background_Config.setOrientation(LinearLayout.VERTICAL);
			Layout_Zone_Background_Config.setLayoutParams(lp_Layout_Zone_Background_Config);
			Layout_Container.addView(Layout_Zone_Background_Config);
			// The controls are built at the column's full width and device height, so their
			// percentage sizes below are fractions of the column.
			Layout_Zone_Background_Config.addView(LoadInfo_Background_Config(context,tamanio_ancho_option_wtdn, Utils.getHeightDevice(context),bitmap_icon_1,bitmap_icon_2));

			//Background de todo el menu de configuracion.
			Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Zone_Background_Config, 2, "LOBBY_TOUCH_WTDN_ZONE_LATERAL_CONFIG_BACKGOUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL , MenuManager.getMe()), tamanio_ancho_option_wtdn,Utils.getHeightDevice(MenuManager.getMe()), 0, 0);

			//What to do now. menu de items
			Layout_Info_Generic = new LinearLayout(MenuManager.getMe());
			LinearLayout.LayoutParams lp_Layout_Info_Generic = new LinearLayout.LayoutParams(tamanio_ancho_container, tamanio_alto_container);
			// Left, top and right margins are margen and the bottom is 0, which matches the two
			// margins taken from the width and the one taken from the height above.
			lp_Layout_Info_Generic.setMargins(margen,margen,margen,0);
			Layout_Info_Generic.setOrientation(LinearLayout.VERTICAL);
			Layout_Info_Generic.setLayoutParams(lp_Layout_Info_Generic);
			// Once this view is attached and its LayoutParams carry tamanio_ancho_container,
			// LoadInfoUpdate can read that width and size every row from it.
			Layout_Container.addView(Layout_Info_Generic);

			Logger.debugSR1_Full("WTDN_BUG_FRONT","bitmap_icon_1: " + bitmap_icon_1  + " bitmap_icon_2:" + bitmap_icon_2,"");

			// The load is posted 700 ms after the static layout, through a Handler on the current
			// thread's Looper, and then run via runOnUiThread; context must be an Activity for
			// that cast to work.
			new Handler().postDelayed(new Runnable(){
				@Override
				public void run() {
					((Activity)context).runOnUiThread(new Runnable(){
						@Override
						public void run() {
							try{
								// Loads the data into the same Layout_Fondo; any exception there
								// is dropped, so the columns stay empty.
								Cargar_Info_WTDN_Touch_Lobby(context, Layout_Fondo,bitmap_icon_1,bitmap_icon_2);
							}catch(Exception e){

							}
						}
					});
				};
			}, 700);


		}catch(Exception e){

		}
	}


	/**
	 * Stacks the settings column: guest-count title, stepper, hour-range title, seek bar and
	 * update button, each sized as a fraction of the given column size.
	 */
	public static View LoadInfo_Background_Config(Context context, int ancho, int alto, Bitmap bitmap_icon_1, Bitmap bitmap_icon_2){

		// Altos
		int height_titulos_seccion = (int) (((float) alto) * 0.06);
		// Heights are fractions of alto; for alto 1080 the titles get 64 px, the bar 194 px, the
		// button 75 px, the first top margin 140 px, then 32, 70 and 21 px for the gaps.
		int height_bar_time_zone = (int) (((float) alto) * 0.18);
		int height_button_update = (int) (((float) alto) * 0.07);
		int margen_superior = (int) (((float) alto) * 0.13);
		int margen_height_button_person_size_superior = (int) (((float) alto) * 0.03);
		int margen_height_button_person_size_inferior = (int) (((float) alto) * 0.065);
		int margen_height_bar_fringe_hour = (int) (((float) alto) * 0.02);
		
		//Anchos
		int width_titulos_seccion = (int)(((float) ancho)*0.9);		
		// Widths use 90% of the column except the stepper at 80%; for a 349 px column that is 314
		// px and 279 px.
		int width_button_person_size = (int)(((float) ancho)*0.8);
		int width_bar_time_zone = (int)(((float) ancho)*0.9);
		int width_update_button = (int)(((float) ancho)*0.9);
		
		//Content principal config.
		LinearLayout view_content = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho, alto, Gravity.CENTER_HORIZONTAL);
		
		//Cargamos titulo y el elemento para la seleccion de zona de personas.
		try{
			// If the first title fails the method returns right away with no controls; later parts
			// below are each skipped on their own if they fail.
			view_content.addView(loadTextWidthLineSeparation(context, width_titulos_seccion, height_titulos_seccion, Funciones_Utilidades.Obtener_String_Key(context, "NUMBER_OF_PEOPLE"), "LOBBY_TOUCH_WTDN_ZONE_LATERAL_CONFIG_NUMBER_PERSON_TITLE_TEXT_FONT",margen_superior));
		}catch(Exception e1){
			Logger.debugSR1_Full("LOBBY","Error LoadInfo_Background_Config: " +  e1.toString(), "");
			return view_content;
		}

		//cargamos el boton para la seleccion de personas.
		try{
			// The stepper's top margin is 3% of the height, so it sits just under the guest-count
			// title.
			view_content.addView(loadZoneButton_NumberPerson(context, width_button_person_size, margen_height_button_person_size_superior));
		}catch(Exception e){}

		//Cargamos titulo y el elemento para la seleccion de tiempo.
		try{
			// The second title's top margin is the 6.5% gap, which spaces it below the stepper.
			view_content.addView(loadTextWidthLineSeparation(context, width_titulos_seccion, height_titulos_seccion, Funciones_Utilidades.Obtener_String_Key(context, "TIME_ZONE"), "LOBBY_TOUCH_WTDN_ZONE_LATERAL_CONFIG_FRINGE_HOURS_TITLE_TEXT_FONT",margen_height_button_person_size_inferior));
		}catch(Exception e){}

		//cargamos el boton para la seleccion de horas.
		try{
			// margen_height_bar_fringe_hour is used both above and below the bar by
			// loadBar_TimeZone.
			view_content.addView(loadBar_TimeZone(context, width_bar_time_zone, height_bar_time_zone, bitmap_icon_1, bitmap_icon_2 , margen_height_bar_fringe_hour));
		}catch(Exception e){}

		//boton para atualizar el menu.
		try{
			// The update button is the last child, so it sits under the seek bar's bottom margin.
			view_content.addView(loadButton_Update(context, width_update_button, height_button_update));
		}catch(Exception e){}

		return view_content;
	}


	/**
	 * Builds a section title framed by two 1 px lines; the text height is alto - 2, so the three
	 * parts add up to alto, e.g. 1 + 62 + 1 = 64.
	 */
	public static View loadTextWidthLineSeparation(Context context, int ancho, int alto, String texto, String key_font, int margen_top){
		
		int separation_line_height = 1;
		int text_title_height = alto-2;
		LinearLayout view_content = (LinearLayout) Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho, alto, 0, margen_top, 0, 0);

		try{
			// Two separate line views are made from the same image key, because one view instance
			// cannot be added to a layout twice.
			LinearLayout view_line_separation = (LinearLayout) Utils_componets_View.getView_Key(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho, separation_line_height, "LOBBY_TOUCH_WTDN_ZONE_LATERAL_CONFIG_LINE_SPERATION_TEXT_IMAGE", Utils_componets_View.BACKGROUND_PLUS_CONFIG_NA_NI_SFITXY_SIN_ADJUST);
			TextView view_text = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, texto, ancho, text_title_height, null, Color.WHITE, 0, 0, 0, 0, Gravity.CENTER, key_font, Gravity.CENTER, 1, true);
			LinearLayout view_line_separation_2 = (LinearLayout) Utils_componets_View.getView_Key(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho, separation_line_height, "LOBBY_TOUCH_WTDN_ZONE_LATERAL_CONFIG_LINE_SPERATION_TEXT_IMAGE", Utils_componets_View.BACKGROUND_PLUS_CONFIG_NA_NI_SFITXY_SIN_ADJUST);
			
			view_content.addView(view_line_separation);
			view_content.addView(view_text);
			view_content.addView(view_line_separation_2);
		}catch(Exception e){

		}

		return view_content;
	}

	/**
	 * Builds the guest-count stepper: a minus area, the current count and a plus area in one
	 * horizontal row.
	 */
	public static View loadZoneButton_NumberPerson(Context context, int ancho, int margen_top){

		// The two buttons share 55% of the width and the number gets 45%; for ancho 279 that is
		// 153/2 = 76 px per button and 125 px for the number, with the height 85% of a button
		// width, (int)64.6 = 64 px.
		int width_buttons = (int) (((float) ancho) * 0.55);
		int width_text_number = (int) (((float) ancho) * 0.45);
		int width_button = width_buttons/2;
		int height_button = (int) (((float) width_button) * 0.85);
		
		LinearLayout view_content = (LinearLayout) Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, ancho, height_button, 0, margen_top, 0, 0);

		try{
			
			//Boton para disminuir el numero de personas.
			LinearLayout view_layout_mas_left = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, width_button, height_button, Gravity.CENTER_VERTICAL);
			view_content.addView(view_layout_mas_left);
			CacheImageView view_icon_menos = (CacheImageView) Utils_componets_View.getView_Key_Margen(Utils_componets_View.VIEW_CACHEIMAGEVIEW, context, width_button, height_button, "WTDN_POPUP_BODY_SYMBOL_MINUS_IMAGE", Utils_componets_View.BACKGROUND_PLUS_CONFIG_NA_NI_SFITXY, 0, Gravity.CENTER);
			view_layout_mas_left.addView(view_icon_menos);
			
			//campo numero de personas.
			final TextView view_text_number_guest = (TextView) Utils_componets_View.getView_Key_Margen_Font(Utils_componets_View.VIEW_TEXTVIEW, context, String.valueOf(Fragment_What_To_Do_Now.Number_Guest_Value), width_text_number, height_button, null, Color.WHITE, 0, 0, 0, 0, Gravity.CENTER, "LOBBY_TOUCH_WTDN_ZONE_LATERAL_CONFIG_NUMBER_PERSON_TEXT_FONT", Gravity.CENTER);
			view_content.addView(view_text_number_guest);
			
			//Boton para aumentar el numero de personas.
			LinearLayout view_layout_menos_right = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, width_button, height_button, Gravity.CENTER_VERTICAL);
			view_content.addView(view_layout_menos_right);
			CacheImageView view_icon_mas = (CacheImageView) Utils_componets_View.getView_Key_Margen(Utils_componets_View.VIEW_CACHEIMAGEVIEW, context, width_button, height_button, "WTDN_POPUP_BODY_SYMBOL_PLUS_IMAGE", Utils_componets_View.BACKGROUND_PLUS_CONFIG_NA_NI_SFITXY, 0, Gravity.CENTER);
			view_layout_menos_right.addView(view_icon_mas);
			
			view_layout_mas_left.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View arg0){					
					// Decrements only while the count is above 1, so pressing minus at 1 does
					// nothing and the stepper never goes below 1 from a value of 1 or more.
					if(Fragment_What_To_Do_Now.Number_Guest_Value>1){
						try{
							Fragment_What_To_Do_Now.Number_Guest_Value--;
						    view_text_number_guest.setText(String.valueOf(Fragment_What_To_Do_Now.Number_Guest_Value));
						}catch(Exception e){

						}
					}
				}
			});

			view_layout_menos_right.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View arg0){
					try{
						// Increments only while the count is below MAXPEOPLEFILTER_LOBBY, so at 10
						// a press does nothing.
						if(Fragment_What_To_Do_Now.Number_Guest_Value<MAXPEOPLEFILTER_LOBBY){
							Fragment_What_To_Do_Now.Number_Guest_Value++;
							view_text_number_guest.setText(String.valueOf(Fragment_What_To_Do_Now.Number_Guest_Value));
						}
					}catch(Exception e){

					}
				}
			});

		}catch(Exception e){

		}

		return view_content;
	}

	/**
	 * Builds the update button as a RelativeLayout with two same-size layers, the background image
	 * first and the text second, so the text is drawn over the image.
	 */
	public static View loadButton_Update(Context context, int ancho, int alto){

		RelativeLayout view_content = (RelativeLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_RELATIVELAYOUT, context, ancho, alto);

		Logger.debugSR1_Full("LOBBY"," loadButton_Update: ","");

		try{

			//Imagen del boton.
			LinearLayout view_content_rela_image = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho, alto);
			view_content.addView(view_content_rela_image);
			CacheImageView view_background_button_update = (CacheImageView) Utils_componets_View.getView_Key_Margen(Utils_componets_View.VIEW_CACHEIMAGEVIEW, context, ancho, alto, "LOBBY_TOUCH_WTDN_ZONE_LATERAL_CONFIG_BUTTON_UPDATE_BACKGROUND_IMAGE", Utils_componets_View.BACKGROUND_PLUS_CONFIG_NA_NI_SFITXY, 0, Gravity.CENTER);
			view_content_rela_image.addView(view_background_button_update);

			//Texto del boton.
			LinearLayout view_content_rela_text = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho, alto);
			view_content.addView(view_content_rela_text);
			TextView view_text = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, Funciones_Utilidades.Obtener_String_Key(context, "LOBBY_TOUCH_WTDN_BUTTON_UPDATE_TEXT"), ancho, alto, null, Color.WHITE, 0, 0, 0, 0, Gravity.CENTER, "LOBBY_TOUCH_WTDN_ZONE_LATERAL_CONFIG_BUTTON_UPDATE_TEXT_FONT", Gravity.CENTER, 1, true);
			view_content_rela_text.addView(view_text);

			//Accion del boton
			view_content.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View arg0){

					try{
						// Value_Person is assigned before the seek bar is read, so if rangeSeekBar
						// is null the guest count still changes but the exception stops the hour
						// fields from changing and no reload runs.
						Fragment_What_To_Do_Now.Value_Person = Fragment_What_To_Do_Now.Number_Guest_Value;
						// The start and end hours come from the bar's selected min and max slot
						// values, converted by getHourFiveteenMinutesForValue, and Range_Horas is
						// built as "start - end", the form LoadInfoUpdate later splits on ':'.
						Fragment_What_To_Do_Now.Range_Horas = rangeSeekBar.getHourFiveteenMinutesForValue(rangeSeekBar.getSelectedMinValue()) + " - " +rangeSeekBar.getHourFiveteenMinutesForValue(rangeSeekBar.getSelectedMaxValue()) ;			
						Fragment_What_To_Do_Now.Horas_Inicio = rangeSeekBar.getHourFiveteenMinutesForValue(rangeSeekBar.getSelectedMinValue());
						Fragment_What_To_Do_Now.Horas_Final = rangeSeekBar.getHourFiveteenMinutesForValue(rangeSeekBar.getSelectedMaxValue());
						LoadInfoUpdate(context);
					}catch(Exception e){

					}
				}
			});

		}catch(Exception e){
			Logger.debugSR1_Full("LOBBY","Error loadButton_Update: " +  e.toString(), "");
		}

		return view_content;
	}


	/**
	 * Builds the hour-range bar over slots 0 to 97 and preselects from the current time's slot to
	 * 96, storing the bar in the static rangeSeekBar for the update button.
	 */
	public static View loadBar_TimeZone(Context context, int ancho, int alto, Bitmap bitmap_icon_1, Bitmap bitmap_icon_2, int margen_top){

		// Height wraps its content but never falls below alto, and margen_top is applied both
		// above and below.
		LinearLayout view_content = (LinearLayout) Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho, LayoutParams.WRAP_CONTENT, 0, margen_top, 0, margen_top); 
		view_content.setMinimumHeight(alto);
		try{
			
			//Valores maximo y minimo
			int margen_alto_bar = (int) (Utils.getHeightDevice(context)*0.02);
			
			String hora = UtilsDates.getHourMinutesActual();			
			// Defaults are used if the time cannot be parsed: start slot 0 and end 97, which
			// selects 0 to 96.
			int hour,minutes,rangue_value = 97,valor_inicial = 0,valor_final = 97,max_value_selected;
			try{
				hour = Integer.valueOf(hora.split(":")[0]);		
				minutes = Integer.valueOf(hora.split(":")[1]);
				// Tramo de 15 minutos en el que estamos.
				int turno_16_minutos_global = (hour*60 + minutes)/15;
				// The slot is minutes since midnight divided by 15; at 14:37 that is (14*60 +
				// 37)/15 = 877/15 = 58, so the bar starts at slot 58.
				valor_inicial = turno_16_minutos_global;
				// From 23:00 on (slot 92 = 1380 minutes) the start is held at 92; valor_final is
				// set to 97 in both cases.
				if(turno_16_minutos_global >= 92){
					valor_inicial = 92;
					valor_final = 97;
				}
			}catch(Exception e){}
			// The selected maximum is always one below valor_final, i.e. slot 96, while the bar's
			// range runs to 97.
			max_value_selected = valor_final - 1;
			// The static field is replaced before the bar is configured, so a failure in the steps
			// below leaves rangeSeekBar pointing at a partly set up bar.
			rangeSeekBar = new RangeSeekBar<>(context,ancho,alto, 
					Funciones_Utilidades.ObtenerSizeFontKey(context,"WTDN_POPUP_BODY_TEXT_OVER_ICON_MOVE_TIME1_FONT"),
					Funciones_Utilidades.ObtenerSizeFontKey(context,"WTDN_POPUP_BODY_TEXT_OVER_ICON_MOVE_TIME2_FONT"), 
					Funciones_Utilidades.ObtenerSizeFontKey(context,"WTDN_POPUP_BODY_TEXT_TIME_LIMIT_FONT"), 
					bitmap_icon_1, bitmap_icon_2);
			LinearLayout.LayoutParams lp_rangeSeekBar = new LinearLayout.LayoutParams(ancho, alto);	
			rangeSeekBar.setInitialPadding(context);
			rangeSeekBar.setLayoutParams(lp_rangeSeekBar);
			// Range values must be set before the selected min and max, so the selections below
			// fall inside 0 to 97.
			rangeSeekBar.setRangeValues(0, rangue_value);
			rangeSeekBar.setSelectedMinValue(valor_inicial);
			rangeSeekBar.setSelectedMaxValue(max_value_selected);

			// Both limit labels are cleared, so no text shows at the ends of the bar.
			rangeSeekBar.load_Text_Limit_Inferior("");
			rangeSeekBar.load_Text_Limit_Superior("");
			rangeSeekBar.setColorBarra(Funciones_Utilidades.ObtenerColorForKey(context,"LOBBY_TOUCH_WTDN_ZONE_LATERAL_CONFIG_COLOR_BAR_NO_SELECTED_COLOR"),
					Funciones_Utilidades.ObtenerColorForKey(context,"LOBBY_TOUCH_WTDN_ZONE_LATERAL_CONFIG_COLOR_BAR_SELECTED_COLOR"),
					Funciones_Utilidades.ObtenerColorFontKey(context,""),
					Funciones_Utilidades.ObtenerColorFontKey(context,"LOBBY_TOUCH_WTDN_ZONE_LATERAL_CONFIG_TEXT_HOUR_LOWER_LIMIT_FONT"),
					Funciones_Utilidades.ObtenerColorFontKey(context,"LOBBY_TOUCH_WTDN_ZONE_LATERAL_CONFIG_TEXT_HOUR_UPPER_LIMIT_FONT"));
			view_content.addView(rangeSeekBar);
		}catch(Exception e){

		}

		return view_content;
	}


	/**
	 * Requests the two seek-bar handle images as squares 5% of the device height (54 px on a 1080
	 * px screen); both requests report to the same image_mask_listener. The two CacheImageView
	 * objects are never added to a layout and serve only to issue the requests.
	 */
	public static void Cargar_Info_Bitmap(Context context, final ListenerGetImage  image_mask_listener){				
		try{
			final int ALTO_TAMAÑO = (int) (Utils.getHeightDevice(context)*0.05);
			final CacheImageView cacheImageView = new CacheImageView(MenuManager.getMe());
			int id = Funciones_Utilidades.GetIDForKey("WTDN_POPUP_BODY_ICON_MOVE_TIME1_IMAGE");
			cacheImageView.setImageBitmapReturn(context, String.valueOf(id), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL , context), ALTO_TAMAÑO, ALTO_TAMAÑO, 0, true, 5, 3, 0,0, image_mask_listener);

			final CacheImageView cacheImageView_2 = new CacheImageView(MenuManager.getMe());
			int id_2 = Funciones_Utilidades.GetIDForKey("WTDN_POPUP_BODY_ICON_MOVE_TIME2_IMAGE");			
			cacheImageView_2.setImageBitmapReturn(context, String.valueOf(id_2), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL , context), ALTO_TAMAÑO, ALTO_TAMAÑO, 0, true, 5, 3, 0,0 , image_mask_listener);	
		}catch(Exception e){

		}
	}

	/*********************************************************************
	 * Fila vacia de WTDN
	 * 
	 * @param context
	 * @param ancho
	 * @param alto
	 * @return
	 *********************************************************************/
	public static View getItemFila_WTDN(Context context, final int ancho,final int alto,final int margen_top){

		// Returns an empty LinearLayout of the given size with only a top margin.
		LinearLayout view_content = (LinearLayout) Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho, alto, 0, margen_top, 0, 0);
		
		return view_content;
	}
	

	

	/**
	 * Sets the screen's background image and the starting hour range in Fragment_What_To_Do_Now,
	 * then calls LoadInfoUpdate for the first load.
	 */
	public static void Cargar_Info_WTDN_Touch_Lobby(Context context, LinearLayout Layout_Fondo, Bitmap bitmap_icon_1, Bitmap bitmap_icon_2){

		try{
			
			//Background del onda.
			Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "WTDN_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA , context), Utils.getWidthDevice(context),Utils.getHeightDevice(context), 0, 0);

			//Calculos.
			String hour,minutes;
			int turno_15_minutos_global;
			String Horas_Final = "00:00", Horas_Inicio;
			// Expects "HH:mm"; the two parts are parsed with Integer.valueOf, so any other form
			// falls to the catch below.
			String hora = UtilsDates.getHourMinutesActual();
			try{
				hour = hora.split(":")[0];		
				minutes = hora.split(":")[1];
				// Same 15-minute slot formula as loadBar_TimeZone; at 14:37 this gives slot 58.
				turno_15_minutos_global = (Integer.valueOf(hour)*60 + Integer.valueOf(minutes))/15;
				int valor_final = 97;
				// Only slots above 92 (from 23:15) use the fixed 22:30 to 23:59 window; at slot 92
				// (23:00 to 23:14) the start stays the current time, while loadBar_TimeZone
				// already clamps at 92.
				if(turno_15_minutos_global>92){
					Horas_Inicio = "22:30";
					Horas_Final = "23:59";
				}else{
					Horas_Inicio = hora;
					// In the normal case the range runs from the current time to the hour for slot
					// 97, so it matches the bar's full-day end rather than anything the user
					// picked.
					Horas_Final = UtilsDates.getHourFiveteenMinutesForValue(valor_final);
				}
			}catch(Exception e){
				// On a parse failure the start becomes "23:59" and the end keeps its initial
				// "00:00", giving the range "23:59 - 00:00".
				Horas_Inicio = "23:59";
			}

			// These three shared fields are the inputs LoadInfoUpdate passes to the server query;
			// Value_Person is not set here and keeps its current value.
			Fragment_What_To_Do_Now.Range_Horas = Horas_Inicio + " - " + Horas_Final;
			Fragment_What_To_Do_Now.Horas_Inicio = Horas_Inicio;
			Fragment_What_To_Do_Now.Horas_Final = Horas_Final;			
			Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "Las horas son Range_Horas: "+Fragment_What_To_Do_Now.Range_Horas+"  Horas_Inicio: "+Fragment_What_To_Do_Now.Horas_Inicio + " Horas_Final: "+Fragment_What_To_Do_Now.Horas_Final, "");

			//Cargamos informacion.
			LoadInfoUpdate(context);

		}catch(Exception e){

		}
	}

	/**
	 * Funcion que se utilizara 2 veces
	 * una cuando se inicializa el controlador y otra cuando se aprie el boton actualizar
	 * 
	 * @param context
	 */
	public static void LoadInfoUpdate(Context context){

		// Fetches the items for the current hour range and guest count, replaces the results
		// column with fresh rows or a no-results view, then fills and reveals rows item by item.
		// The fetch happens before the old content is removed, so if it throws, the previous
		// results stay on screen. The width passed on is the LayoutParams width set in
		// Cargar_Info_WTDN_Lobby_Touch, not a measured width.
		try{

			//Obtenemos tamaño de layout de informacion.
			int ancho = Layout_Info_Generic.getLayoutParams().width;

			//Obtenemos informacion
			Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow = new ArrayList<Clase_WhatToDoNow>();
			// The list is stored in the shared static field, so later server replies and the UI
			// runnables below read this same list by index.
			Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow = FuncionesWhatToDoNow.ObtenerInfoWhatToDoNow(context, Fragment_What_To_Do_Now.net, Fragment_What_To_Do_Now.Horas_Inicio,Fragment_What_To_Do_Now.Horas_Final, Fragment_What_To_Do_Now.Value_Person, ancho);

			//Borramos contenido.
			Layout_Info_Generic.removeAllViewsInLayout();

			//Cargamos nueva informacion
			if(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.size()>0){
				// Rows are built hidden at zero size; the loop below decides when each one becomes
				// visible.
				Layout_Info_Generic.addView(((ScrollView) getLayoutInfo(context, Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow, ancho)));
			}else {
				int alto_header = (int) (Utils.getHeightDevice(context)*0.06);
				// The no-results view gets the device height minus 10% and a 6% header; on a 1080
				// px screen that is 1080 - (108 + 64) = 908 px.
				int alto_No_Resutl = Utils.getHeightDevice(context) - (((int) (Utils.getHeightDevice(context)*0.1)) + alto_header);
				// The text before the first ':' of Range_Horas is the start hour; "14:37 - 23:59"
				// gives 14 and the day view, while "08:30 - ..." gives 8 and the night view.
				if(Integer.valueOf(Fragment_What_To_Do_Now.Range_Horas.split(":")[0])>8){
					Layout_Info_Generic.addView(((LinearLayout) get_No_Result(context, ancho, alto_No_Resutl, TIPO_NO_RESULT_DAY)));
				}else{
					Layout_Info_Generic.addView(((LinearLayout) get_No_Result(context, ancho, alto_No_Resutl, TIPO_NO_RESULT_NIGHT)));
				}
			}

			// Each item is handled by its first matching kind: lets-play, booking type 1, or
			// booking type 2; items matching none stay hidden unless the module 10/11 step below
			// shows text for them.
			for (int i = 0; i < Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.size(); i++) {

				//Si tiene letsplayEnabled es un turno.
				if (Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).isLetsplayEnabled()) {

					//Si es cliente
					boolean isUser = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());
					// For client users the row stays hidden here and a web request is sent
					// instead; the row is filled and shown only when the reply is processed.
					if(isUser){
						WebServices webservice = new WebServices(context, Fragment_What_To_Do_Now.net,0);
						Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "Obtener_Todos_Item_Modulo_Premium_Services UtilsDates.getStrDateActual(): " + UtilsDates.getStrDateActual());
						// The row index i is passed twice with the service id and today's date; it
						// is the only link between the request and this row in the list.
						webservice.getTurnAvailableDate_Param(String.valueOf(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getService()), UtilsDates.getStrDateActual(), i, i);
					}else{
						// pos_array is copied into a final local so the UI runnable can capture
						// it.
						final int pos_array = i;
						try{
							// Builds the text from the OPENS string and the session times, e.g.
							// "Opens 10:00h - 22:00h" when the string is "Opens" and the times
							// format to those values.
							final String texto_a_mostrar = Funciones_Utilidades.Obtener_String_Key(context, "OPENS") + " " + UtilsDates.getHourMinutesFull(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getSession_open()) + "h - " +  UtilsDates.getHourMinutesFull(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getSession_close()) + "h";
							Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).setName_Mostrar(texto_a_mostrar);
							((Activity) context).runOnUiThread(new Runnable(){
								@Override
								public void run() {
									// A row is only shown if it has text and a real text-view id;
									// -1 means no view id was assigned.
									if(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getName_Mostrar() != null && Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_text_available()!=-1){
										try{
											TextView view_text_Name = ((TextView)((Activity) context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_text_available()));
											view_text_Name.setText(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getName_Mostrar());

											//Mostramos la cabecera de la categoria.
											LinearLayout LinearLayout_fila_type = ((LinearLayout)((Activity)context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_type()));
											// Showing a row means applying the LayoutParams stored
											// on the item, first to its category header and then
											// to the row, replacing the zero-size params both were
											// built with.
											LinearLayout_fila_type.setLayoutParams(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getLayout_param_type());

											// Mostramos la fila.
											LinearLayout LinearLayout_fila = ((LinearLayout)((Activity)context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_principal()));
											// runOnUiThread runs the action at once when called on
											// the UI thread, which is where this method is called
											// from in this class, so rows appear during the loop.
											LinearLayout_fila.setLayoutParams(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getLayout_param());
										}catch(Exception e){

										}
									}
								}
							});

						}catch(Exception e){

						}
					}
				}else if(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getBookingEnable() == 1){ //Si el getBookingEnable es 1 pedimos array de turnos con horarios.

					//Si es cliente
					boolean isUser = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());
					// Clients of a booking-type-1 item get a booking-settings request instead of
					// the opening hours.
					if(isUser){
						WebServices webservice = new WebServices(context, Fragment_What_To_Do_Now.net,0);
						String devicekey = MenuManager.user_info.getdeviceKey();
						Logger.debugEntire("devicekey " + (devicekey != null ? "set" : "null"));
						// TreeMap keeps the parameter keys sorted, so bookingDate comes before pax
						// in iteration order.
						TreeMap<String,Object> values = new TreeMap<String,Object>();
						values.put("pax", Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getPax());
						values.put("bookingDate", UtilsDates.getStrDateActual());
						// The device key is sent with the request but logged only as set or null.
						webservice.getsettingFieldsBooking(String.valueOf(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getService()),devicekey,Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getUrl_booking_settings(),values, "", i, i);

					}else{
						final int pos_array = i;
						try{
							// Non-clients see the same opening-hours text and reveal sequence as
							// the lets-play branch above.
							final String texto_a_mostrar = Funciones_Utilidades.Obtener_String_Key(context, "OPENS") + " " + UtilsDates.getHourMinutesFull(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getSession_open()) + "h - " +  UtilsDates.getHourMinutesFull(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getSession_close()) + "h";
							Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).setName_Mostrar(texto_a_mostrar);
							((Activity) context).runOnUiThread(new Runnable(){
								@Override
								public void run() {
									if(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getName_Mostrar() != null && Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_text_available()!=-1){
										try{
											TextView view_text_Name = ((TextView)((Activity) context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_text_available()));
											view_text_Name.setText(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getName_Mostrar());
											
											//Mostramos la cabecera de la categoria.
											LinearLayout LinearLayout_fila_type = ((LinearLayout)((Activity)context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_type()));
											LinearLayout_fila_type.setLayoutParams(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getLayout_param_type());

											// Mostramos la fila.
											LinearLayout LinearLayout_fila = ((LinearLayout)((Activity)context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_principal()));
											LinearLayout_fila.setLayoutParams(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getLayout_param());

										}catch(Exception e){

										}
									}
								}
							});

						}catch(Exception e){

						}
					}	
				}else if(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getBookingEnable() == 2){ // book ticket
					// Booking type 2 gets the opening-hours text for every user, client or not,
					// with no server request.
					final String texto_a_mostrar = Funciones_Utilidades.Obtener_String_Key(context, "OPENS") + " " + UtilsDates.getHourMinutesFull(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getSession_open()) + "h - " +  UtilsDates.getHourMinutesFull(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getSession_close()) + "h";
					Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).setName_Mostrar(texto_a_mostrar);	
					Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "Obtener_Todos_Item_Modulo_Premium_ServicesgetOpensAt(): " + UtilsDates.getHourMinutesFull(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getSession_open()), "");
					Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "Obtener_Todos_Item_Modulo_Premium_Services getClosesAt(): " + UtilsDates.getHourMinutesFull(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getSession_close()), "");
					final int pos = i;
					
					((Activity) context).runOnUiThread(new Runnable(){
						@Override
						public void run() {
							// Here the category header and row are revealed before the text is
							// set; the visible result is the same as in the other branches.
							if(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos).getName_Mostrar() != null && Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos).getId_text_available()!=-1){
								try{

									//Mostramos la cabecera de la categoria.
									LinearLayout LinearLayout_fila_type = ((LinearLayout)((Activity)context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos).getId_container_type()));
									LinearLayout_fila_type.setLayoutParams(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos).getLayout_param_type());

									//Pintamos la fila
									LinearLayout LinearLayout_fila = ((LinearLayout)((Activity)context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos).getId_container_principal()));
									LinearLayout_fila.setLayoutParams(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos).getLayout_param());
									TextView view_text_Name = ((TextView)((Activity) context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos).getId_text_available()));
									view_text_Name.setText(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos).getName_Mostrar());
								}catch(Exception e){ Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "EL ERROR ES: " + e.toString(),"");
								}
							}
						}
					});
				}

				//Modulos 10 y 11: mostramos la hora de inicio en name_mostrar.
				if(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getModulo() == 10 || Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getModulo() == 11){
					// Modules 10 and 11 then get "STARTS <hora>h", overwriting any text set above.
					// This runs directly rather than through runOnUiThread, and if the view is not
					// found, the exception ends the loop for all remaining items.
					TextView view_text_Name = ((TextView)((Activity) context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getId_text_available()));
					String texto_a_mostrar = Funciones_Utilidades.Obtener_String_Key(context, "STARTS") + " " + Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getHora() + "h";
					Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).setName_Mostrar(texto_a_mostrar);
					view_text_Name.setText(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getName_Mostrar());
				}				
			}
		}catch(Exception e){

		}
	}


	/**
	 * Handles a server reply for one row: it parses the content, updates the item at pos_array
	 * and, on the UI thread, sets its text, reveals its header and row, and adds a price line when
	 * a price is present. Only success == 0 with whoIsCalling 41 or 34 does anything; other values
	 * fall through.
	 */
	public static void  Gestion_Info_Server_WTDN(final Context context, Activity activity, final int success, String content,final int whoIsCalling, final int pos_array,final int pos_data){
		
		try{

			Logger.debugSR1_Full("LOBBY","INFO_WHAT_TO_DO_NOW onResponseBooking_ content: " + content, "");

			// Quitamos el "null" que llega pegado al final del contenido.
			if(content.length()>4){
				// Drops a trailing "null" when the content is longer than four characters, e.g.
				// "{...}null" becomes "{...}"; the exact string "null" is kept, and a null content
				// throws and is dropped.
				if (content.substring(content.length()-4, content.length()).equals("null")) {					
					content = content.substring(0, content.length()-4);
				}
			}

			// Any non-zero success code leaves the row unchanged and still hidden.
			if(success == 0){

				//Cuando pedimos informacion al http del turno dado un idservice y una fecha
				if(whoIsCalling == 41){					

					//Capamos la informacion del turno en concreto.
					final Clase_Info_Turnos_WTDN clase_Info_Turnos_WTDN = FuncionesWhatToDoNow.getInfoTurnosLestPlay(context, content,Fragment_What_To_Do_Now.Horas_Inicio,Fragment_What_To_Do_Now.Horas_Final,Fragment_What_To_Do_Now.Value_Person);

					// The check is on FragmentFrontPage's list, while the updates below use
					// Fragment_What_To_Do_Now's list, so this branch does nothing while
					// FragmentFrontPage's list is null.
					if(FragmentFrontPage.ArrayList_Clase_WhatToDoNow != null){

						// The index must still be inside the list, since LoadInfoUpdate may have
						// replaced the list with a shorter one since the request was sent.
						if(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.size() > pos_array && clase_Info_Turnos_WTDN != null){
							// Time, display name and price from the parsed reply are written into
							// the shared item before the UI step reads them back.
							Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).setHora(clase_Info_Turnos_WTDN.getHora());
							Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).setName_Mostrar(clase_Info_Turnos_WTDN.getName());
							Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).setPrecio(clase_Info_Turnos_WTDN.getPrecio());

							((Activity) context).runOnUiThread(new Runnable(){
								@Override
								public void run() {
									// The list and index are checked again inside the runnable,
									// because it reads the list current when it runs.
									if(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow != null && pos_array < Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.size() && Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getName_Mostrar() != null && Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_text_available()!=-1 && clase_Info_Turnos_WTDN != null){
										try{
											TextView view_text_Name = ((TextView)((Activity) context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_text_available()));
											view_text_Name.setText(clase_Info_Turnos_WTDN.getName());

											//Mostramos la cabecera de la categoria.
											LinearLayout LinearLayout_fila_type = ((LinearLayout)((Activity)context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_type()));
											LinearLayout_fila_type.setLayoutParams(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getLayout_param_type());

											// Mostramos la fila.
											LinearLayout LinearLayout_fila = ((LinearLayout)((Activity)context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_principal()));
											// After the header and row are revealed, the price
											// line is added into the row's text container, found
											// by getId_container_text.
											LinearLayout_fila.setLayoutParams(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getLayout_param());

											//Tamaños para la posicion del texto del price.
											if(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getPrecio() != 0.0f && Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getPrecio() !=-1.0f && Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getPrecio() != 0.0f){
												LinearLayout LinearLayout_text = ((LinearLayout)((Activity) context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_text()));
												// Price line height is 14% of the item's container
												// height, about 28 px for a 200 px row; the type 34
												// branch uses 21%.
												int alto_text_price = (int) (Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getAlto_contenedor()*0.7*0.2);
												String NAME_PRICE_TEXT_FONT;
												// The price font follows the category: 0 dine, 1
												// sports, 2 leisure, 3 beauty, and any other value
												// uses the dine font.
												switch (Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getTipo_categori_WTDN()) {
												case 0:
													NAME_PRICE_TEXT_FONT = "WTDN_DINE_PRICE_TEXT_FONT";
													break;
												case 1:
													NAME_PRICE_TEXT_FONT = "WTDN_SPORTS_PRICE_TEXT_FONT";
													break;
												case 2:
													NAME_PRICE_TEXT_FONT = "WTDN_LEISURE_PRICE_TEXT_FONT";
													break;
												case 3:
													NAME_PRICE_TEXT_FONT = "WTDN_BEAUTY_PRICE_TEXT_FONT";
													break;
												default:
													NAME_PRICE_TEXT_FONT = "WTDN_DINE_PRICE_TEXT_FONT";
													break;
												}
												String texto = "";
												texto = Funciones_Utilidades.Obtener_String_Key(context, "PRICE")+ ": " + String.valueOf(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getPrecio() + Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getSymbol());						
												TextView view_text_Price = (TextView) Utils_componets_View.getView_Key_Margen_Font(Utils_componets_View.VIEW_TEXTVIEW, context, texto, LayoutParams.MATCH_PARENT, alto_text_price, null, Color.WHITE, 0, 0, 0, 2, Gravity.LEFT | Gravity.TOP, NAME_PRICE_TEXT_FONT, Gravity.LEFT | Gravity.CENTER_VERTICAL);
												// The price line is appended below the existing
												// texts each time this code runs for the row.
												LinearLayout_text.addView(view_text_Price);
											}
										}catch(Exception e){ Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "EL ERROR ES: " + e.toString(),"");
										}
									}
								}
							});

							Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "TURNAVAILABLELESTPLAY_____________"+  Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getHora() ,"");
							Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "TURNAVAILABLELESTPLAY_____________"+  Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getModulo_Name() ,"");
							Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "TURNAVAILABLELESTPLAY_____________"+  Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getName_Mostrar() ,"");
							Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "TURNAVAILABLELESTPLAY_____________"+  Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getPrecio() ,"");
						}
					}
				}
				else if(whoIsCalling == 34){
					//Capamos la informacion de los turnos.
					final Clase_Info_Turnos_WTDN clase_Info_Turnos_WTDN = FuncionesWhatToDoNow.getInfoTurnos(context, content,Fragment_What_To_Do_Now.Horas_Inicio,Fragment_What_To_Do_Now.Horas_Final);
					// Type 34 parses the reply without the guest count, unlike type 41, which also
					// passes Value_Person.
					if(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow != null){
						// Unlike branch 41, the UI update below runs even when this check fails,
						// and there it checks the row index again against the current list.
						if(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.size() > pos_array && clase_Info_Turnos_WTDN != null){
							Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).setHora(clase_Info_Turnos_WTDN.getHora());
							Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).setName_Mostrar(clase_Info_Turnos_WTDN.getName());
							Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).setPrecio(clase_Info_Turnos_WTDN.getPrecio());
						}
					}

					((Activity) context).runOnUiThread(new Runnable(){
						@Override
						public void run() {

							//Pintamos el nombre y, si lo hay, el precio.
							if(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow != null && pos_array < Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.size() && Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getName_Mostrar() != null && Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_text_available()!=-1 && clase_Info_Turnos_WTDN != null){
								// Sets the name, reveals the header and row, then adds the price
								// line using the same rules as type 41 apart from the taller 21%
								// height.
								try {
									TextView view_text_Name = ((TextView)((Activity) context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_text_available()));
									view_text_Name.setText(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getName_Mostrar());
	
									//Mostramos la cabecera de la categoria.
									LinearLayout LinearLayout_fila_type = ((LinearLayout)((Activity)context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_type()));
									LinearLayout_fila_type.setLayoutParams(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getLayout_param_type());
	
									// Mostramos la fila.
									LinearLayout LinearLayout_fila = ((LinearLayout)((Activity)context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_principal()));
									LinearLayout_fila.setLayoutParams(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getLayout_param());
		
									//Tamaños para la posicion del texto del price.
									if(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getPrecio() != 0.0f && Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getPrecio() !=-1.0f && Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getPrecio() != 0.0f){
										LinearLayout LinearLayout_text = ((LinearLayout)((Activity) context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_text()));
										// For a 200 px container this gives about 200 * 0.7 * 0.3
										// = 42 px.
										int alto_text_price = (int) (Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getAlto_contenedor()*0.7*0.3);
										String NAME_PRICE_TEXT_FONT;
										switch (Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getTipo_categori_WTDN()) {
										case 0:
											NAME_PRICE_TEXT_FONT = "WTDN_DINE_PRICE_TEXT_FONT";
											break;
										case 1:
											NAME_PRICE_TEXT_FONT = "WTDN_SPORTS_PRICE_TEXT_FONT";
											break;
										case 2:
											NAME_PRICE_TEXT_FONT = "WTDN_LEISURE_PRICE_TEXT_FONT";
											break;
										case 3:
											NAME_PRICE_TEXT_FONT = "WTDN_BEAUTY_PRICE_TEXT_FONT";
											break;
										default:
											NAME_PRICE_TEXT_FONT = "WTDN_DINE_PRICE_TEXT_FONT";
											break;
										}
										String texto = "";
										texto = Funciones_Utilidades.Obtener_String_Key(context, "PRICE")+ ": " + String.valueOf(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getPrecio() + Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getSymbol());						
										TextView view_text_Price = (TextView) Utils_componets_View.getView_Key_Margen_Font(Utils_componets_View.VIEW_TEXTVIEW, context, texto, LayoutParams.MATCH_PARENT, alto_text_price, null, Color.WHITE, 0, 0, 0, 2, Gravity.LEFT | Gravity.TOP, NAME_PRICE_TEXT_FONT, Gravity.LEFT | Gravity.CENTER_VERTICAL);
										LinearLayout_text.addView(view_text_Price);
									}

								} catch (Exception e) {	Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "EL ERROR ES_____: " + e.toString(),""); }	
							}
						}
					});

					// These logs index the list without the bounds check used above; an exception
					// here is caught by the outer handler.
					Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "TURNAVAILABLELESTPLAY_____________"+  Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getHora() ,"");
					Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "TURNAVAILABLELESTPLAY_____________"+  Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getModulo_Name() ,"");
					Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "TURNAVAILABLELESTPLAY_____________"+  Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getName_Mostrar() ,"");
					Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "TURNAVAILABLELESTPLAY_____________"+ Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getPrecio() ,"");
					
				}
			}
		}catch(Exception e){

		}
	}

	/**
	 * Builds a ScrollView holding one vertical container with four hidden category headers (dine,
	 * sport, leisure, beauty, in that order) and all item rows placed under their headers. Header
	 * sizes come from the first item, so the list must not be empty for the headers to be built;
	 * with an empty list the ScrollView is returned with no child.
	 */
	public static View getLayoutInfo(Context context, ArrayList<Clase_WhatToDoNow> ArrayListClase_WhatToDoNow, int width){

		int ancho_container, alto_container;

		//Inicializo la info del modulo.
		//Inicializamos contenedor root.
		ancho_container = width;
		alto_container = LayoutParams.WRAP_CONTENT;
		View view_info_container_scroll_view = Utils_componets_View.getView(Utils_componets_View.VIEW_SCROLLVIEW, context, ancho_container, alto_container);

		//Inicializamos contenedor linear layout.
		View view_info_container = Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho_container, LayoutParams.WRAP_CONTENT);
		// The container gets a fresh id so the animation below can find it by id.
		int id_element = Utils.getNumberId();
		view_info_container.setId(id_element);		 
		try{
			// The container starts two device heights below its place, off screen, and the
			// animation call then moves it using the same id.
			view_info_container.setTranslationY(Utils.getHeightDevice(context)*2);
			Animation_Custom.StartAnimationTranslationElementY(context, id_element, 400, 200, Utils.getHeightDevice(context));
		}catch(Exception e){
		}

		//----------------------------------------------------------------------------
		//Montamos las categorias y sus filas
		//----------------------------------------------------------------------------

		try{
			// Headers and rows are added only for a non-empty list; LoadInfoUpdate calls this only
			// when the list has items.
			if(ArrayListClase_WhatToDoNow!=null && ArrayListClase_WhatToDoNow.size()>0){

				//Declaramos id
				final int identificador_dine = Utils.getNumberId();
				final int identificador_sport = Utils.getNumberId();
				final int identificador_leisure = Utils.getNumberId();
				final int identificador_beauty = Utils.getNumberId();

				//INICIALIZAMOS LAYOUTS

				//Inicializamos DINE
				LinearLayout layout_dine = (LinearLayout) LayoutCabeceraItemWTDN(context, ArrayListClase_WhatToDoNow.get(0).getAncho_contenedor(), ArrayListClase_WhatToDoNow.get(0).getAlto_contenedor(), 0);
				// Headers are added in fixed order, so categories always appear as dine, sport,
				// leisure, beauty, whatever the item order.
				layout_dine.setId(identificador_dine);
				((LinearLayout)view_info_container).addView(layout_dine);

				//Inicializamos SPORT
				LinearLayout layout_sport = (LinearLayout) LayoutCabeceraItemWTDN(context, ArrayListClase_WhatToDoNow.get(0).getAncho_contenedor(), ArrayListClase_WhatToDoNow.get(0).getAlto_contenedor(), 1);
				layout_sport.setId(identificador_sport);
				((LinearLayout)view_info_container).addView(layout_sport);

				//Inicializamos LEISURE
				LinearLayout layout_leisure = (LinearLayout) LayoutCabeceraItemWTDN(context, ArrayListClase_WhatToDoNow.get(0).getAncho_contenedor(), ArrayListClase_WhatToDoNow.get(0).getAlto_contenedor(), 2);
				layout_leisure.setId(identificador_leisure);
				((LinearLayout)view_info_container).addView(layout_leisure);

				//Inicializamos BEAUTY
				LinearLayout layout_beauty = (LinearLayout) LayoutCabeceraItemWTDN(context, ArrayListClase_WhatToDoNow.get(0).getAncho_contenedor(), ArrayListClase_WhatToDoNow.get(0).getAlto_contenedor(), 3);
				layout_beauty.setId(identificador_beauty);
				((LinearLayout)view_info_container).addView(layout_beauty);

				((ScrollView)view_info_container_scroll_view).addView(view_info_container);

				int alto_scroll = (int) (Utils.getHeightDevice(context)*0.25);


				// Rows are built in list order, and each row goes under its own category header,
				// so list order only decides the order within a category.
				for (int posicion = 0; posicion < ArrayListClase_WhatToDoNow.size(); posicion++) {
					
					//LOG para pruebas
					Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW","----------------------------------------","");
					Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW","getBookingDate: " +  ArrayListClase_WhatToDoNow.get(posicion).getBookingDate(),"");
					Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW","getBookingEnable: " +  ArrayListClase_WhatToDoNow.get(posicion).getBookingEnable(),"");
					Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW","getBookingSystem: " +  ArrayListClase_WhatToDoNow.get(posicion).getBookingSystem(),"");
					
					Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW","getHora: " +  ArrayListClase_WhatToDoNow.get(posicion).getHora(),"");
					Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW","getId_imagen: " +  ArrayListClase_WhatToDoNow.get(posicion).getId_imagen(),"");
					Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW","getModulo: " +  ArrayListClase_WhatToDoNow.get(posicion).getModulo(),"");
					Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW","getModulo_Name: " +  ArrayListClase_WhatToDoNow.get(posicion).getModulo_Name(),"");
					Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW","getName_Mostrar: " +  ArrayListClase_WhatToDoNow.get(posicion).getName_Mostrar(),"");
					Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW","getPax: " +  ArrayListClase_WhatToDoNow.get(posicion).getPax(),"");
					Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW","getService: " +  ArrayListClase_WhatToDoNow.get(posicion).getService(),"");
					Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW","getSession_close: " +  ArrayListClase_WhatToDoNow.get(posicion).getSession_close(),"");
					Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW","getSession_open: " +  ArrayListClase_WhatToDoNow.get(posicion).getSession_open(),"");
					Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW","getTipo_categori_WTDN: " +  ArrayListClase_WhatToDoNow.get(posicion).getTipo_categori_WTDN(),"");
					Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW","getUrl_booking_settings: " +  ArrayListClase_WhatToDoNow.get(posicion).getUrl_booking_settings(),"");
					
					//---------------------------------------------
					//Capamos los datos del WTDN POR TIPO
					//---------------------------------------------
					LayoutFila(context,0,ArrayListClase_WhatToDoNow.get(posicion).getAncho_contenedor(), ArrayListClase_WhatToDoNow.get(posicion).getAlto_contenedor(), ArrayListClase_WhatToDoNow.get(posicion),posicion,layout_dine,layout_beauty,layout_sport,layout_leisure);
				}
			}

		}catch(Exception e){

		}
		return view_info_container_scroll_view;
	}

	/**
	 * Builds one result row for an item: image on the left and text on the right, with a click
	 * action that opens a detail dialog. The row is created at zero size and added, with a
	 * separator line, under the header for the item's category. The ids it sets on the row and its
	 * views are the ones LoadInfoUpdate and Gestion_Info_Server_WTDN later look up.
	 */
	public static void LayoutFila(Context context, int TipoFila, final int ancho,final int alto,final Clase_WhatToDoNow clase_WhatToDoNow,int position,LinearLayout dine,LinearLayout beauty,LinearLayout sport,LinearLayout leisure){


		// Rows use the same 30% header fraction as LayoutCabeceraItemWTDN; the body is 80% of the
		// rest and the leftover becomes the top margin. For alto 200: header 60, rest 140, body
		// 112, margin 28.
		int alto_cabecera = (int) (alto*0.3);
		int alto_body_pastilla = alto - alto_cabecera;
		int alto_body = (int) (alto_body_pastilla*0.8);
		int margen_top_body = (alto_body_pastilla - alto_body);
		int margen_izquierdo_fila = (int) (ancho*0.05);
		// The image area is 20% of the row width, e.g. 236 px for a 1180 px row.
		int ancho_imagen_service = (int) (ancho*0.2);
		int ancho_button_book;
		
		try{

			ancho_button_book = 0;
			
			//Fila vacio
			final View view_fila = Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho, LayoutParams.WRAP_CONTENT, "LOBBY_TOUCH_WTDN_ZONE_ITEN_SECCION_BACKGROUND_IMAGE", Utils_componets_View.BACKGROUND_PLUS_CONFIG_NA_NI_SFITXY_SIN_ADJUST, 0, margen_top_body, 0, 0, Gravity.CENTER);
			((LinearLayout) view_fila).setId(clase_WhatToDoNow.getId_container_principal());
			// The click action reads the item captured here, not the shared list, so it still uses
			// this item after the list is replaced.
			view_fila.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View arg0){

					try{
						// Module 11 rows do nothing when clicked; module 10 opens the activity
						// detail dialog; all other modules open the generic detail dialog.
						if(clase_WhatToDoNow.getModulo() != 11){ // El modulo 11 no se puede clicar.
							
							//Modulo 10: detalle de actividad.
							if(clase_WhatToDoNow.getModulo() == 10){
								
								try{	
									// The activity dialog gets module, service, start and end
									// hour, date, display name and category, all as strings in one
									// JSON object.
									FragmentDialog_ActivityDetail mActivityFragment = new FragmentDialog_ActivityDetail();
									JSONObject json_dialog = new JSONObject();
									try {
										// A JSONException is only printed, and the dialog is still
										// shown with whatever keys were put before the failure.
										json_dialog.put("module", String.valueOf(clase_WhatToDoNow.getModulo()));
										json_dialog.put("item", String.valueOf(clase_WhatToDoNow.getService()));
										json_dialog.put("hora", String.valueOf(clase_WhatToDoNow.getHora()));
										json_dialog.put("hora_Final", String.valueOf(clase_WhatToDoNow.getHora_final()));
										json_dialog.put("fecha", String.valueOf(clase_WhatToDoNow.getFecha()));
										json_dialog.put("name", String.valueOf(clase_WhatToDoNow.getName_Mostrar()));
										json_dialog.put("category", String.valueOf(clase_WhatToDoNow.getCategory()));
									} catch (JSONException e) {
										e.printStackTrace();
									}
									mActivityFragment.setContext(MenuManager.getMe());
									mActivityFragment.setInfo(json_dialog.toString());
									mActivityFragment.show(MenuManager.getMeFragmentManager(), "tag");

								}catch(Exception e){
									e.printStackTrace();
								}
								
							}
							else{
								// Para el resto de servicios.
								FragmentDialog_GenericDetail mGenericFragment = new FragmentDialog_GenericDetail();
								// The generic dialog gets only the module and the service id.
								JSONObject json_dialog = new JSONObject();
								try {
									json_dialog.put("module", String.valueOf(clase_WhatToDoNow.getModulo()));
									json_dialog.put("item", String.valueOf(clase_WhatToDoNow.getService()));
								} catch (JSONException e) {
									e.printStackTrace();
								}
								mGenericFragment.setContext(MenuManager.getMe());
								mGenericFragment.setInfo(json_dialog.toString());
								mGenericFragment.show(MenuManager.getMeFragmentManager(), "tag");
							}
						}
					}catch(Exception e){

					}
				}
			});

			//Fuentes y contenedor segun la categoria del servicio.
			String OPENTIME_TEXT_FONT,NAME_SERVICE_TEXT_FONT;
			// The category picks the text fonts and records which header the row belongs to; an
			// unknown category is given the dine fonts and the dine header id, but the switch
			// further down adds such a row nowhere.
			switch (clase_WhatToDoNow.getTipo_categori_WTDN()) {
			case 0:
				OPENTIME_TEXT_FONT= "WTDN_DINE_OPENTIME_TEXT_FONT";
				NAME_SERVICE_TEXT_FONT= "WTDN_DINE_NAME_SERVICE_TEXT_FONT";
				clase_WhatToDoNow.setId_container_type(dine.getId());
				break;
			case 1:
				OPENTIME_TEXT_FONT = "WTDN_SPORTS_OPENTIME_TEXT_FONT";
				NAME_SERVICE_TEXT_FONT = "WTDN_SPORTS_NAME_SERVICE_TEXT_FONT";
				clase_WhatToDoNow.setId_container_type(sport.getId());
				break;
			case 2:	
				OPENTIME_TEXT_FONT = "WTDN_LEISURE_OPENTIME_TEXT_FONT";
				NAME_SERVICE_TEXT_FONT = "WTDN_LEISURE_NAME_SERVICE_TEXT_FONT";
				clase_WhatToDoNow.setId_container_type(leisure.getId());
				break;
			case 3:	
				OPENTIME_TEXT_FONT = "WTDN_BEAUTY_OPENTIME_TEXT_FONT";
				NAME_SERVICE_TEXT_FONT = "WTDN_BEAUTY_NAME_SERVICE_TEXT_FONT";
				clase_WhatToDoNow.setId_container_type(beauty.getId());
				break;
			default:
				OPENTIME_TEXT_FONT = "WTDN_DINE_OPENTIME_TEXT_FONT";
				NAME_SERVICE_TEXT_FONT = "WTDN_DINE_NAME_SERVICE_TEXT_FONT";
				clase_WhatToDoNow.setId_container_type(dine.getId());
				break;
			}
			
			//Fila vacio
			final View view_body = Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, ancho, LayoutParams.WRAP_CONTENT);
			((LinearLayout) view_fila).addView(view_body);


			//Cogemos imagen
			final int ancho_imagen = (int) (ancho_imagen_service*0.9);
			// The image is 90% of its area with equal margins; for a 236 px area that is
			// (int)212.4 = 212 px with (236 - 212)/2 = 12 px margins, and its height is the body
			// minus both margins, 112 - 24 = 88 px.
			final int margen_wh_imagen = (ancho_imagen_service - ancho_imagen)/2;
			int alto_imagen = alto_body - (margen_wh_imagen*2);
			View view_imagen_service = Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, ancho_imagen_service, alto_body, Gravity.CENTER);		
			((LinearLayout) view_body).addView(view_imagen_service);
			View view_image = Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_CACHEIMAGEVIEW, context, ancho_imagen, alto_imagen, clase_WhatToDoNow.getId_imagen(), Utils_componets_View.BACKGROUND_ID_CONFIG_NI_NA_CENTERCROP, margen_wh_imagen, margen_wh_imagen, margen_wh_imagen, margen_wh_imagen, Gravity.CENTER);		
			((LinearLayout) view_imagen_service).addView(view_image);



			//Textos
			int ancho_resto = ancho - (ancho_imagen_service);
			// ancho_button_book is 0, so the booking-width text column has the same width as the
			// plain one.
			int ancho_resto_book = ancho_resto - ancho_button_book;					

			final View view_contain = Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, ancho_resto, LayoutParams.WRAP_CONTENT);					
			((LinearLayout) view_body).addView(view_contain);					

			//Si es cliente, tiene ticket (2) o letsplay, usamos el ancho con boton de reserva.
			boolean isUser = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());
			if(isUser || clase_WhatToDoNow.getBookingEnable() == 2 || clase_WhatToDoNow.isLetsplayEnabled()){				

				//Fila Textos
				final View view_contain_text_Book = Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho_resto_book, LayoutParams.WRAP_CONTENT);	
				((LinearLayout) view_contain).addView(view_contain_text_Book);
				((LinearLayout) view_contain_text_Book).setId(clase_WhatToDoNow.getId_container_text());

				//OPENS 
				final TextView view_text_available = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, clase_WhatToDoNow.getName_Mostrar(), ancho_resto_book, (int) (alto_body*0.4), null, Color.WHITE, 0, 0, 0, 0, Gravity.LEFT | Gravity.TOP, OPENTIME_TEXT_FONT, Gravity.LEFT | Gravity.BOTTOM, 1, true);
				// This id is how later code finds the view to fill in the opening hours, start
				// time or server name.
				view_text_available.setId(clase_WhatToDoNow.getId_text_available());					
				((LinearLayout) view_contain_text_Book).addView(view_text_available);

				//NAME SERVICE	
				TextView view_text_Name = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, clase_WhatToDoNow.getModulo_Name(), ancho_resto_book, (int) (alto_body*0.35), null, Color.WHITE, 0, 0, 0, 0, Gravity.LEFT | Gravity.TOP, NAME_SERVICE_TEXT_FONT, Gravity.LEFT | Gravity.CENTER_VERTICAL, 2, false);				
				((LinearLayout) view_contain_text_Book).addView(view_text_Name);	
			}
			else{
				//Fila Textos
				final View view_contain_text = Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho_resto, LayoutParams.WRAP_CONTENT);
				((LinearLayout) view_contain).addView(view_contain_text);
				((LinearLayout) view_contain_text).setId(clase_WhatToDoNow.getId_container_text());

				//OPENS 
				final TextView view_text_available = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, clase_WhatToDoNow.getName_Mostrar(), ancho_resto, (int) (alto_body*0.4), null, Color.WHITE, 0, 0, 0, 0, Gravity.LEFT | Gravity.TOP, OPENTIME_TEXT_FONT, Gravity.LEFT | Gravity.BOTTOM, 1, true);
				// Same id rule as in the other branch, so lookups work whichever layout was
				// chosen.
				view_text_available.setId(clase_WhatToDoNow.getId_text_available());					
				((LinearLayout) view_contain_text).addView(view_text_available);

				//NAME SERVICE	
				TextView view_text_Name = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, clase_WhatToDoNow.getModulo_Name(), ancho_resto, (int) (alto_body*0.5), null, Color.WHITE, 0, 0, 0, 0, Gravity.LEFT | Gravity.TOP, NAME_SERVICE_TEXT_FONT, Gravity.LEFT | Gravity.CENTER_VERTICAL, 2, false);				
				((LinearLayout) view_contain_text).addView(view_text_Name);		
			}

			//Linea de separacion
			View view_line_separtion = Utils_componets_View.getView_KeyColor(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, ancho, 1, "WTDN_SEPARATION_LINE_SERVICE_COLOR");	

			// The row starts at 0 x 0 and stays invisible until some code applies the item's
			// stored LayoutParams to it.
			LinearLayout.LayoutParams params_invisible = new LinearLayout.LayoutParams(0, 0);
			((LinearLayout)view_fila).setLayoutParams(params_invisible);

			//Anadimos la fila (oculta) a su categoria.
			try{

				// The row and a 1 px separator line are appended to the matching header, so each
				// category's rows follow its header in list order.
				switch (clase_WhatToDoNow.getTipo_categori_WTDN()) {
				case 0:
					dine.addView(view_fila);
					dine.addView(view_line_separtion);
					break;
				case 1:
					sport.addView(view_fila);
					sport.addView(view_line_separtion);
					break;
				case 2:	
					leisure.addView(view_fila);
					leisure.addView(view_line_separtion);
					break;
				case 3:	
					beauty.addView(view_fila);
					beauty.addView(view_line_separtion);
					break;
				// Unknown categories are not added anywhere, though their header id was set to
				// dine above.
				default:
					break;
				}
			}
			catch(Exception e){
				Logger.debugSR1_Full("BOOK_BUTTON","CARGANDO INFO ERROR ESSSS*******: " + e.toString() + ": clase_WhatToDoNow.getId_container_type(): " + clase_WhatToDoNow.getId_container_type(), "");
			}





		}catch(Exception e){
		}


	}

	/**
	 * Builds one hidden category header: a background image with the category icon on the left and
	 * a centred title over the full width. It stays at 0 x 0 until a row of its category is
	 * revealed.
	 */
	public static View LayoutCabeceraItemWTDN(final Context context, int ancho, int alto, int tipo_categoria){

		// Header height is 30% of the item height, the icon 80% of that, and the left margin 5% of
		// the width; for alto 200 and ancho 1180: 60 px, 48 px and 59 px.
		int alto_cabecera = (int) (alto*0.3);
		int alto_icon_cabecera = (int) (alto_cabecera*0.8);
		int margen_left = (int) (ancho*0.05);

		//Linear
		View view_fila_type = Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho, LayoutParams.WRAP_CONTENT);				
		try{
			String HEADER_BACKGROUND_IMAGE,HEADER_ICON_IMAGE,TEXTO_TITULO,HEADER_TEXT_FONT;
			
			// Categories 0 to 3 choose dine, sports, leisure and beauty images, title and font;
			// any other value falls back to dine.
			switch (tipo_categoria) {
			case 0:
				HEADER_BACKGROUND_IMAGE = "WTDN_DINE_HEADER_BACKGROUND_IMAGE";
				HEADER_ICON_IMAGE = "WTDN_DINE_HEADER_ICON_IMAGE";
				TEXTO_TITULO = Funciones_Utilidades.Obtener_String_Key(context, "WTDN_DINE");
				HEADER_TEXT_FONT = "WTDN_DINE_HEADER_TEXT_FONT";
				break;		

			case 1:
				HEADER_BACKGROUND_IMAGE = "WTDN_SPORTS_HEADER_BACKGROUND_IMAGE";
				HEADER_ICON_IMAGE = "WTDN_SPORTS_HEADER_ICON_IMAGE";
				TEXTO_TITULO = Funciones_Utilidades.Obtener_String_Key(context, "WTDN_SPORTS");
				HEADER_TEXT_FONT = "WTDN_SPORTS_HEADER_TEXT_FONT";
				break;
			case 2:	
				HEADER_BACKGROUND_IMAGE = "WTDN_LEISURE_HEADER_BACKGROUND_IMAGE";
				HEADER_ICON_IMAGE = "WTDN_LEISURE_HEADER_ICON_IMAGE";			
				TEXTO_TITULO = Funciones_Utilidades.Obtener_String_Key(context, "WTDN_LEISURE");
				HEADER_TEXT_FONT = "WTDN_LEISURE_HEADER_TEXT_FONT";
				break;
			case 3:	
				HEADER_BACKGROUND_IMAGE = "WTDN_BEAUTY_HEADER_BACKGROUND_IMAGE";
				HEADER_ICON_IMAGE = "WTDN_BEAUTY_HEADER_ICON_IMAGE";
				TEXTO_TITULO = Funciones_Utilidades.Obtener_String_Key(context, "WTDN_BEAUTY");
				HEADER_TEXT_FONT = "WTDN_BEAUTY_HEADER_TEXT_FONT";
				break;
			default:
				HEADER_BACKGROUND_IMAGE = "WTDN_DINE_HEADER_BACKGROUND_IMAGE";
				HEADER_ICON_IMAGE = "WTDN_DINE_HEADER_ICON_IMAGE";
				TEXTO_TITULO = Funciones_Utilidades.Obtener_String_Key(context, "WTDN_DINE");
				HEADER_TEXT_FONT = "WTDN_DINE_HEADER_TEXT_FONT";
				break;
			}


			// A RelativeLayout is used so the title can cover the full width and sit centred while
			// the icon is placed on top at the left.
			View view_fila_cabecera = Utils_componets_View.getView_Key(Utils_componets_View.VIEW_RELATIVELAYOUT, context, ancho, alto_cabecera, HEADER_BACKGROUND_IMAGE, Utils_componets_View.BACKGROUND_PLUS_CONFIG_NA_NI_SFITXY_SIN_ADJUST);

			//ICONO HEADER
			try{
				// The icon is square at the computed size, centred vertically with a left margin.
				final CacheImageView view_icon = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_CACHEIMAGEVIEW_RELATIVE, context, alto_icon_cabecera, alto_icon_cabecera, HEADER_ICON_IMAGE, Utils_componets_View.BACKGROUND_PLUS_CONFIG_NA_NI_FIT_CENTER, margen_left, 0, 0, 0, RelativeLayout.CENTER_VERTICAL);
				view_icon.setAdjustViewBounds(true);
				((RelativeLayout)view_fila_cabecera).addView(view_icon);
			}catch(Exception e){}
			//TITULO HEADER
			TextView view_text_titulo = (TextView) Utils_componets_View.getView_Key_Margen_Font(Utils_componets_View.VIEW_TEXTVIEW, context, TEXTO_TITULO, ancho, alto_cabecera, null, Color.WHITE, 0, 0, 0, 0, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, HEADER_TEXT_FONT, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
			((RelativeLayout)view_fila_cabecera).addView(view_text_titulo);

			((LinearLayout)view_fila_type).addView(view_fila_cabecera);
			// The header is hidden with 0 x 0 params; LoadInfoUpdate or Gestion_Info_Server_WTDN
			// reveal it with the item's getLayout_param_type.
			LinearLayout.LayoutParams params_invisible = new LinearLayout.LayoutParams(0, 0);
			((LinearLayout)view_fila_type).setLayoutParams(params_invisible);

		}catch(Exception e){

		}

		return (LinearLayout) view_fila_type;

	}
	
	
	/**
	 * Builds the no-results view: an empty top spacer, an icon and a message, with heights split
	 * from alto.
	 */
	public static View get_No_Result(Context context, int ancho, int alto, final int TIPO_NO_RESUTL){
		
		//Sacamos el alto.
		int alto_view_arrow = (int) (alto*0.15);
		// The top spacer is 15% of alto; the icon area is 30% for day and default and 35% for
		// night, and the text gets the rest. For alto 908: spacer 136, day icon 272 with text 500,
		// night icon 317 with text 455.
		int alto_view_icon = (int) (alto*0.3);
		
		View view_content = Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho, alto);
		try{
			
			//View elemento superior.
			View view_layout_Arrow = Utils_componets_View.getView(Utils_componets_View.VIEW_RELATIVELAYOUT, context, ancho, alto_view_arrow);
			((LinearLayout) view_content).addView(view_layout_Arrow);
			
			// The day text is loaded first and then set again in the switch, so the value that
			// counts is the one the switch sets.
			String Texto = Funciones_Utilidades.Obtener_String_Key(context, "WTDN_NO_RESULTS_DAY");
			String key_default;
			switch (TIPO_NO_RESUTL) {
			case TIPO_NO_RESULT_DAY:
				key_default = "WTDN_DAY_ICON_NO_RESULTS_IMAGE";
				Texto = Funciones_Utilidades.Obtener_String_Key(context, "WTDN_NO_RESULTS_DAY");
				alto_view_icon = (int) (alto*0.3);
				break;
			case TIPO_NO_RESULT_NIGHT:
				key_default = "WTDN_NIGHT_ICON_NO_RESULTS_IMAGE";
				Texto = Funciones_Utilidades.Obtener_String_Key(context, "WTDN_NO_RESULTS_NIGHT");
				alto_view_icon = (int) (alto*0.35);
				break;
			default:
				key_default = "WTDN_DAY_ICON_NO_RESULTS_IMAGE";
				Texto = Funciones_Utilidades.Obtener_String_Key(context, "WTDN_NO_RESULTS_DAY");
				break;
			}			
			//View elemento inferior
			int alto_view_text = alto - (alto_view_arrow + alto_view_icon);
			
			//Elemento superior Icono.
			int margen_izquierdo_icono = (int) (ancho*0.06);
			// The icon is 80% of its area and centred in it, e.g. (int)217.6 = 217 px in a 272 px
			// area.
			int alto_image_icon = (int) (alto_view_icon * 0.8);
			
			//Icono.
			View view_layout_Icon = Utils_componets_View.getView(Utils_componets_View.VIEW_RELATIVELAYOUT, context, ancho, alto_view_icon);
			((LinearLayout) view_content).addView(view_layout_Icon);			
			final CacheImageView view_icon = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_CACHEIMAGEVIEW_RELATIVE, context, alto_image_icon, alto_image_icon, key_default, Utils_componets_View.BACKGROUND_PLUS_CONFIG_NA_NI_FIT_CENTER, 0, 0, 0, 0, RelativeLayout.CENTER_IN_PARENT);
			view_icon.setAdjustViewBounds(true);						
			((RelativeLayout)view_layout_Icon).addView(view_icon);
			
			//Texto de informacion y sugerencias
			int margen_top_text = 3;			
			View view_layout_Text = Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, ancho, alto_view_text);
			((LinearLayout) view_content).addView(view_layout_Text);
			// The message sits 3 px below the top of its area and is centred horizontally.
			TextView view_text_no_restul = (TextView) Utils_componets_View.getView_Key_Margen_Font(Utils_componets_View.VIEW_TEXTVIEW, context, Texto, ancho, alto_view_text, null, Color.WHITE, 0, margen_top_text, 0, 0, Gravity.CENTER_HORIZONTAL, "WTDN_TEXT_EXPLANATION_NO_RESULTS_FONT", Gravity.CENTER_HORIZONTAL);
			((LinearLayout)view_layout_Text).addView(view_text_no_restul);			
			
		}catch(Exception e){
			
		}
		
		return view_content;
	}




}
