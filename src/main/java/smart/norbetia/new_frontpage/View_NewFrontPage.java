/*
 * Builds a full-screen front page as a vertical stack of three sections: a header bar (10% of
 * screen height), a body, and a bottom bar (15%). The body holds an info block that shows a
 * current event, otherwise a current or next activity, otherwise the weather. Below it come the
 * globe layout of level-1 items and an empty spacer. The bottom bar shows at most two level-2
 * items. Header images and buttons are filled in later through runOnUiThread on
 * MenuManager.getMe(), and taps go through Function_NewFrontPage or push a Navegacion entry onto
 * Almacen_Navegacion before calling ManagerInterno.show.
 */
package smart.norbetia.new_frontpage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheGenericView;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.FuncionesWeather;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.norbetia.moduloUserSync.Event;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Clase_weather_now;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.template.lobby_Touch.Funciones_Lobby_Widgets;
import smart.norbetia.templates.TemplateType;
import smart.norbetia.views.Utils_componets_View;

public class View_NewFrontPage {

	/**
	 * Entry point that assembles the page: section heights come from the device height, the
	 * sections are added top to bottom, and then the background is applied. Any exception while
	 * building is logged and the background layout is still returned, possibly with only some
	 * sections in it.
	 */
	public static View View_NewFrontPage(final Context context, final Class_New_FrontPage class_New_FrontPage) {
		
		Logger.debugSR1_Full("NEW_FRONTPAGE", "View_NewFrontPage View_NewFrontPage View_NewFrontPage: ", "");
		
		final int width = Utils.getWidthDevice(context);
		final int height = Utils.getHeightDevice(context);		

		final int width_header = Utils.getWidthDevice(context);
		// With a device height of 1000 the header gets 100 px and the bottom bar 150 px, so the
		// body below gets 1000 - 250 = 750 px.
		final int height_header = (int)(Utils.getHeightDevice(context) * .10);
		
		final int width_Bottom_Button = Utils.getWidthDevice(context);
		final int height_Bottom_Button = (int)(Utils.getHeightDevice(context) * .15);
		
		final int width_body = Utils.getWidthDevice(context);
		// The body takes whatever height the header and bottom bar leave, so the three sections
		// add up to the device height apart from the int truncation of the two fractions.
		final int height_body = Utils.getHeightDevice(context) - (height_header + height_Bottom_Button);
		
		final LinearLayout viewLayout_Background = (LinearLayout) Utils_componets_View.getView_MargenAlign(Utils_componets_View.VIEW_LINEARLAYOUT, context, 
				width, height, 0, 0, 0, 0, Gravity.TOP | Gravity.CENTER_HORIZONTAL);				
		
		// The outer try covers section building; the inner try below covers only the background,
		// so a bad background value cannot remove sections already added.
		try{
			//QUITAMOS LA NAV_BAR		
			Gestion_Nav_Bar.Tamanio_Height_NavBar = 0;
			Gestion_Nav_Bar.NavBarInVisible();		
			
			//CABECERA:
			viewLayout_Background.addView(getHeader_Bar(context, width_header, height_header));
			
			//BODY - FRONTPAGE
			viewLayout_Background.addView(getBody_FrontPage(context, width_body, height_body, class_New_FrontPage));				
			
			//BAR -CON LOS BOTONES 
			viewLayout_Background.addView(getBottom_Button(context, width_Bottom_Button, height_Bottom_Button,class_New_FrontPage.getArrayListClass_Level2Priority()));		
			
			try{
				
				// A background image, when its key passes Utils.checkStr, takes priority over the
				// background colour.
				if(Utils.checkStr(class_New_FrontPage.getBackgroundImage())){
					Logger.debugSR1_Full("NEW_FRONTPAGE", "class_New_FrontPage.getBackgroundImage(): " + class_New_FrontPage.getBackgroundImage(), "");
					((Activity) context).runOnUiThread(new Runnable() {					
						public void run() {	
							final CacheGenericView cacheGenericView_layout = new CacheGenericView(context);						
							// The image is sized to the whole screen (width x height) and applied
							// to the root layout, so it covers all three sections.
							cacheGenericView_layout.setImageByIdTemplate(viewLayout_Background, context, class_New_FrontPage.getBackgroundImage(), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), width, height, 0, true, 
									5,
									2,
									2,
									"BACKGROUND_NEW_FRONT_PAGE",
									0,
									9);	
						}
					});					
				}else{
					Logger.debugSR1_Full("NEW_FRONTPAGE", "class_New_FrontPage.getBackgroundColor(): " + class_New_FrontPage.getBackgroundColor(), "");
					// The stored colour has no leading '#', so one is prepended: "1A2B3C" becomes
					// "#1A2B3C". Color.parseColor throws IllegalArgumentException on a malformed
					// value, which lands in the inner catch.
					viewLayout_Background.setBackgroundColor(Color.parseColor("#" +class_New_FrontPage.getBackgroundColor()));		
				}
			
			}catch(Exception e){
				Logger.debugSR1_Full("NEW_FRONTPAGE", "ERROR 1: " + e.toString(), "");
			}			
		}catch(Exception e){
			
			Logger.debugSR1_Full("NEW_FRONTPAGE", "ERROR 2: " + e.toString(), "");
			
		}
		
		return viewLayout_Background;
	}
	
	/**
	 * Splits the body height: the globe area is fixed at 38% of device height, and the rest is
	 * split 65/35 between the info block above and a spacer below. For device height 1000 and body
	 * 750: globe area 380, rest 370, info block 240 (370*0.65 = 240.5, truncated), spacer 130.
	 */
	public static View getBody_FrontPage(Context context, int width, int height, Class_New_FrontPage class_New_FrontPage){
		
		Logger.debugSR1_Full("NEW_FRONTPAGE", "getBody_FrontPage inicio : " + class_New_FrontPage.getArrayListClass_Level1Priority().size(), "");
		
		int height_button_area = (int)(Utils.getHeightDevice(context) *.38);
		int rest_height = height - height_button_area;
		
		
		int height_parcial_1 = (int)(rest_height * .65);
		// The spacer is computed as a remainder rather than a second fraction, so the info block
		// and spacer together use exactly rest_height.
		int height_parcial_2 = rest_height - height_parcial_1;
		

		final LinearLayout viewLayout_Body_Body = (LinearLayout) Utils_componets_View.getView_MargenAlign(Utils_componets_View.VIEW_LINEARLAYOUT, context, width, 
				height, 0, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT);
		
		viewLayout_Body_Body.addView(getInfoBottomHeaderBar(context, width, height_parcial_1));	
		
		//informacion del centro
		try{
			viewLayout_Body_Body.addView(getInfoButtonArea(context, width, height_button_area, class_New_FrontPage));
		}catch(Exception e){
			Logger.debugSR1_Full("NEW_FRONTPAGE", "getInfoButtonArea getInfoButtonArea: " + e.toString(), "");
		}		
		
		viewLayout_Body_Body.addView(getInfoBottomButtonArea(context, width, height_parcial_2));			
		
		Logger.debugSR1_Full("NEW_FRONTPAGE", "getBody_FrontPage final: ", "");

		return viewLayout_Body_Body;
	}
	
	/**
	 * Returns an empty container that only takes up the given height, keeping the globe area at
	 * its position in the body.
	 */
	public static View getInfoBottomButtonArea(Context context, int width, int height){
		
		final LinearLayout viewLayout_Body_Body = (LinearLayout) Utils_componets_View.getView_MargenAlign(Utils_componets_View.VIEW_LINEARLAYOUT, context, width, 
				height, 0, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT);	
		
		return viewLayout_Body_Body;
	}
	
	/**
	 * Chooses one of three contents by priority. Both lookups (activity and event) run first. A
	 * non-null event wins; otherwise a non-null activity is shown; otherwise the weather is shown
	 * when weather info is flagged as available. If none applies, the container is returned empty
	 * but still takes its full height.
	 */
	public static View getInfoBottomHeaderBar(Context context, int width, int height){
		
		//VISUALIZACION POR PRIORIDAD
		/**
		 * 1 - EVENTO EN CURSO
		 * 2 - ACTIVIDAD EN CURSO O PROXIMA ACTIVIDAD
		 * 3 - WEATHER
		 */
		
		final LinearLayout viewLayout_Body_Body = (LinearLayout) Utils_componets_View.getView_MargenAlign(Utils_componets_View.VIEW_LINEARLAYOUT, context, width, 
				height, 0, 0, 0, 0, Gravity.CENTER);	
		
		//CALCULOS DE TAMAÑOS
		int height_info_line_1 = (int)(height * .30);
		int height_info_line_2 = (int)(height * .30);
		
		int width_info_content = (int)(width * .80);
		int margin_info_left = (width - width_info_content)/2;
		
		// The horizontal margin is 2% of width. The icon is square: both sides are 8% of device
		// height, so 80 px on a 1000 px tall screen.
		int margin_icon_weahter = (int) (width * 0.02);
		int margin_bottom_icon = (int) (Utils.getHeightDevice(context)*0.01);
		
		int width_height_icon_weather = (int) (Utils.getHeightDevice(context)*0.08);
		
		//BUSQUEDA INFORMACION:
		final Item_Shedule_FrontPage item_Shedule_FrontPage = Function_NewFrontPage.CheckActivity(context);
		final Event event = Function_NewFrontPage.CheckCongressEvent(context);
		
		// Event branch: a localized title line and the event name, both centered within 80% of the
		// width.
		if(event != null){
			
			//HAY UN EVENTO EN CURSO
			
			String name = "";
			//TITULO DEL EVENTO:
			try {
				// If the string lookup throws, the title stays empty instead of aborting the
				// block.
				name = Funciones_Utilidades.Obtener_String_Key(context, "YOUR_EVENT");
			} catch (Exception e) { }
			
			final TextView Text_View_Info_line_1 = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(
					Utils_componets_View.VIEW_TEXTVIEW,
					context,
					name,
					width_info_content,
					ViewGroup.LayoutParams.WRAP_CONTENT,
					null,
					-1,
					10,
					0, 
					10, 
					0, 
					17,
					"FRONTPAGE_NEXT_ACTIVITY_TITLE_FONT",
					Gravity.CENTER,
					1,
					true);
			
			viewLayout_Body_Body.addView(Text_View_Info_line_1);
			
			final TextView Text_View_Info_line_2 = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(
					Utils_componets_View.VIEW_TEXTVIEW,
					context,
					event.getname(),
					width_info_content,
					ViewGroup.LayoutParams.WRAP_CONTENT,
					null,
					-1,
					10,
					0, 
					10, 
					0, 
					17,
					"FRONTPAGE_NEXT_ACTIVITY_NAME_FONT",
					Gravity.CENTER,
					1,
					true);
			
			viewLayout_Body_Body.addView(Text_View_Info_line_2);
			
			//ACCION DEL EVENTO:
			Text_View_Info_line_1.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {	
					
					Function_NewFrontPage.LoadMyEvent(context, event.getid());
					
				}
			});
			
			//ACCION DEL EVENTO:
			Text_View_Info_line_2.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {					
				
					Function_NewFrontPage.LoadMyEvent(context, event.getid());
				}
			});
			
		}else{
			// Activity branch, reached only when no event was found.
			if(item_Shedule_FrontPage != null){
				
				String name = "";
				
				//TITULO DE LA ACTIVIDAD:
				try {
					// As with the event title, a failed lookup leaves the title empty.
					name = Funciones_Utilidades.Obtener_String_Key(context, "COMING_SOON_ACTIVITY");
				} catch (Exception e) { }
				
				//HAY UNA ACTIVIDAD EN CURSO O UNA SIGUIENTE ACTIVIDAD
				final TextView Text_View_Info_line_1 = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(
						Utils_componets_View.VIEW_TEXTVIEW,
						context,
						name,
						width_info_content,
						ViewGroup.LayoutParams.WRAP_CONTENT,
						null,
						-1,
						10,
						0, 
						10, 
						0, 
						17,
						"FRONTPAGE_NEXT_ACTIVITY_TITLE_FONT",
						Gravity.CENTER,
						1,
						true);
				
				viewLayout_Body_Body.addView(Text_View_Info_line_1);
				
				final TextView Text_View_Info_line_2 = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(
						Utils_componets_View.VIEW_TEXTVIEW,
						context,
						Function_NewFrontPage.GetItemNameActivity(context, item_Shedule_FrontPage),
						width_info_content,
						ViewGroup.LayoutParams.WRAP_CONTENT,
						null,
						-1,
						10,
						0, 
						10, 
						0, 
						17,
						"FRONTPAGE_NEXT_ACTIVITY_NAME_FONT",
						Gravity.CENTER,
						1,
						true);
				
				viewLayout_Body_Body.addView(Text_View_Info_line_2);
				
				Text_View_Info_line_1.setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {						
						// Both lines hand the same item to Gestion_item, so either line triggers
						// the same handling.
						Function_NewFrontPage.Gestion_item(context, item_Shedule_FrontPage);						
					}
				});
				
				Text_View_Info_line_2.setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {						
						Function_NewFrontPage.Gestion_item(context, item_Shedule_FrontPage);						
					}
				});
				
				
			}else{
				
				//SE visualiza EL TIEMPO:
				if(Funciones_Utilidades.getCheckInfoWeather()){
					
					final Clase_weather_now clase_weather_now = Funciones_Utilidades.getInfoWeatherNow();
					
					
					// "N/A" stays as the status text when the key lookup for the weather state
					// throws.
					String status = "N/A";
					try {
						status = Funciones_Utilidades.Obtener_String_Key(context, clase_weather_now.getName_status());
					} catch (Exception e) { }
					
					
					final TextView Text_View_Info_level_1 = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW,
							context,
							status,
							width_info_content,
							ViewGroup.LayoutParams.WRAP_CONTENT,
							null,
							-1,
							10,
							0, 
							10, 
							0, 
							17,
							"WEATHER_FRONTPAGE_TITLE_FONT",
							Gravity.CENTER,
							1,
							true);
					
					viewLayout_Body_Body.addView(Text_View_Info_level_1);
					
					//CONTENEDOR CON EL TEXTO INFORMATIVO Y EL ICONO
					
					final LinearLayout viewLayout_info_weather_horz = (LinearLayout) Utils_componets_View.getView_MargenAlign(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, 
							width_info_content, ViewGroup.LayoutParams.WRAP_CONTENT, 
							0, margin_bottom_icon, 0, 0, Gravity.CENTER);
					
					viewLayout_Body_Body.addView(viewLayout_info_weather_horz);
					
					// Starts as null so that the click listener further down is attached only if
					// the icon was created without an exception.
					CacheImageView view_icon_weather = null;
					
					try {
						
						// The weather icon key is turned into an id through GetIDForKey, and that
						// id is passed as a string to the cached image view factory.
						final String id = String.valueOf(Funciones_Utilidades.GetIDForKey(clase_weather_now.getIcon()));
						Logger.debugSR1_Full("WEATHER", "id__________: ", id);
						
						//ICONO:
						view_icon_weather = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_CACHEIMAGEVIEW, 
								MenuManager.getMe(), 
								width_height_icon_weather, 
								width_height_icon_weather, 
								id, 
								Utils_componets_View.BACKGROUND_ID_MEDIANA_NA_NI_FIT_CENTER, 
								0, 
								0, 
								margin_icon_weahter, 
								0, 
								81);

						viewLayout_info_weather_horz.addView(view_icon_weather);

					} catch (Exception e) {}
					
					//TEXTO (PUEDE SER CELSIUS O FARENHEIT)
					
					
					String temp = null;
					
					// A true result shows Celsius, false shows Fahrenheit. The value is rounded
					// with Round_number and suffixed with "º", e.g. a rounded 21 is shown as
					// "21º".
					if(Funciones_Lobby_Widgets.getDegreesMeasureWeather(context)){
						
						temp = String.valueOf(FuncionesWeather.Round_number(clase_weather_now.getTemperature_current_celsius()));
						
					}else{
						
						temp = String.valueOf(FuncionesWeather.Round_number(clase_weather_now.getTemperature_current_farenheit()));
						
					}
					
					final TextView Text_View_Temp = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW,
							context,
							temp + "º",
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT,
							null,
							-1,
							0,
							0, 
							0, 
							0, 
							19,
							"WEATHER_WIDGET_CURRENT_TEMPERATURE_FONT",
							Gravity.CENTER_VERTICAL | Gravity.LEFT,
							1,
							true);
					
					viewLayout_info_weather_horz.addView(Text_View_Temp);		
					

					// Tapping the temperature opens the same screen as tapping the icon.
					Text_View_Temp.setOnClickListener(new View.OnClickListener() {
						
						public void onClick(View v) {							
							View_NewFrontPage.loadFragmentWeather();							
						}
					});
					
					if(view_icon_weather != null) view_icon_weather.setOnClickListener(new View.OnClickListener() {
						
						public void onClick(View v) {							
							View_NewFrontPage.loadFragmentWeather();							
						}
					});
				}
			}
		}
		
		return viewLayout_Body_Body;
	}
	
	/**
	 * Pushes a navigation entry with fragment id 70 and empty parameters, then shows that fragment
	 * with the same id as its tag. The push comes before show, and unlike the logo handler the
	 * history is not cleared first, so the entry is appended to existing history.
	 */
	public static void loadFragmentWeather(){
		
		TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
		Navegacion navegacion = new Navegacion(70, 0, parametros_tree);
		Almacen_Navegacion.Aniadir_Elemento(navegacion);	
		
		ManagerInterno.show(70, MenuManager.getMeFragmentManager(),0,0, String.valueOf(70));
		
	}
	
	/**
	 * Wraps the globe layout in a container of the full globe-area size, so the globes position
	 * themselves against that size.
	 */
	public static View getInfoButtonArea(Context context, int width, int height, Class_New_FrontPage class_New_FrontPage){
		
		final LinearLayout viewLayout_Body_Body = (LinearLayout) Utils_componets_View.getView_MargenAlign(Utils_componets_View.VIEW_LINEARLAYOUT, context, width, 
				height, 0, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT);
		
		//INFORMACION CENTRAL	
		viewLayout_Body_Body.addView(View_Template_Globe(context, width, height, class_New_FrontPage));		
		
		return viewLayout_Body_Body;
	}
	
	/**
	 * Header: a relative layout with a background image, a left menu button, a centered logo and a
	 * right button. The left and right buttons are added empty and are only configured inside
	 * UI-thread runnables when the template id is 4 or 7; for other ids they stay empty.
	 */
	public static View getHeader_Bar(Context context, int width, int height){		
		
		final RelativeLayout viewLayout_Header_Background = (RelativeLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_RELATIVELAYOUT, context, width, height);	
		
		/* IMAGEN DE FONDO DE LA CABECERA */
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), //ACTIVITY
				viewLayout_Header_Background, //CONTENEDOR
				1, 
				"NAVIGATION_BAR_BACKGROUND_IMAGE",
				Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, MenuManager.getMe()),
				Utils.getWidthDevice(MenuManager.getMe()),
				(int)(Utils.getHeightDevice(MenuManager.getMe()) * (0.1)), 
				0,0);				
		
		//BOTON IZQUIERDA
		final LinearLayout Button_Left = new LinearLayout(context);
		// The button is added before its runnable runs, so the runnable can replace its layout
		// params with RelativeLayout rules in place.
		viewLayout_Header_Background.addView(Button_Left);			
		(MenuManager.getMe()).runOnUiThread(new Runnable() {
			public void run() {
				
				int id_Template = TemplateType.getTemplateEstablishmentStatic();					
				switch (id_Template) {
					// Template 4: 5% margins on both sides, and a container of 8% width by 10%
					// height. The image download is requested at 8% x 10%.
					case 4:
						
						LoadImagenLeftNavBarNoKey(
								Button_Left, 
								.05,
								.05,
								.08,
								.1,
								.08,
								.10);		
	
						break;	
						
					case 7:	
					
						// Template 7 uses a 1% right margin and a wider 14% container, with the
						// image downloaded at 10% x 10%.
						LoadImagenLeftNavBarNoKey(
								Button_Left, 
								.05,
								.01,
								.14,
								.1,
								.10,
								.10);
						
						break;
						
					default:
						break;
				}				
			}
		});
		
		//LOGO
		final LinearLayout Layout_Fondo_Logo = new LinearLayout(context);
		viewLayout_Header_Background.addView(Layout_Fondo_Logo);	
		// LoadLogoApp posts its own UI-thread runnable, so the logo is sized and filled after this
		// method returns.
		LoadLogoApp(Layout_Fondo_Logo);	
		
		//BOTON DERECHA
		final LinearLayout Button_Right = new LinearLayout(context);
		viewLayout_Header_Background.addView(Button_Right);	
		(MenuManager.getMe()).runOnUiThread(new Runnable() {
			public void run() {
				
				int id_Template = TemplateType.getTemplateEstablishmentStatic();					
				switch (id_Template) {
	
					case 4:
						
						// Right button for template 4: 5% left and 6% right margins, an 8% x 10%
						// container, and no animation.
						LoadImagenRightNavBarKey(
								Button_Right,
								"FRONT_PERSONAL_SPACE_NAVIGATION_BAR_IMAGE",
								.05,
								.06, //margem_right
								.08,
								.1,
								.1,
								.08,
								false);
						break;	
	
					case 7:	
						
						// Template 7 narrows the left margin to 1% and widens the container to
						// 14%.
						LoadImagenRightNavBarKey(
								Button_Right,
								"FRONT_PERSONAL_SPACE_NAVIGATION_BAR_IMAGE",
								.01,
								.05, //margem_right
								.14,
								.1,
								.1,
								.1,
								false);
						break;				
						
					default:
						break;
				}				
			}
		});						
		
		return viewLayout_Header_Background;		
		
	}
	
	/**
	 * Only the first two level-2 items are drawn: index 0 is aligned to the right edge and index 1
	 * to the left. Later items are skipped, and an empty list gives an empty bar of full height.
	 */
	public static View getBottom_Button(Context context, int width, int height, ArrayList<Class_Level2Priority> ArrayListClass_Level2Priority){		
		
		final RelativeLayout viewLayout_Button_Background = (RelativeLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_RELATIVELAYOUT, context, width, height);			
		
		Logger.debugSR1_Full("NEW_FRONTPAGE", "ArrayListClass_Level2Priority.SIZE: " + ArrayListClass_Level2Priority.size(), "");
		
		for(int h =0; h < ArrayListClass_Level2Priority.size(); h++){
			
			int align = 0;
			
			if(h == 0){
				
				//VISTA DE LA DERECHA
				align = RelativeLayout.ALIGN_PARENT_RIGHT;
				viewLayout_Button_Background.addView(getIconLevel2(context, ArrayListClass_Level2Priority.get(h),align));
				
			}else if(h == 1){
				
				//VISTA DE LA IZQUIERDA
				align = RelativeLayout.ALIGN_PARENT_LEFT;	
				viewLayout_Button_Background.addView(getIconLevel2(context, ArrayListClass_Level2Priority.get(h),align));
			}	
			
			
		}
		
		return viewLayout_Button_Background;
	}
	
	
	/**
	 * Lays out up to five level-1 globes: one large centered globe plus 2 or 4 smaller ones around
	 * it. The element at index 0 is required.
	 */
	public static View View_Template_Globe(Context context, int width, int height, Class_New_FrontPage class_New_FrontPage){
		
		Logger.debugSR1_Full("NEW_FRONTPAGE", "View_Template_Globe View_Template_Globe ", "");
		
		//SI HAY SOLO UN GLOBO: DEBEN CALCULAR EL CENTRO
		//SI HAY 3 GLOBOS: CALCULAR
		//SI HAY 5 GLOBOS: CALCULAR
		
		//CONTENEDOR PRINCIPAL TEMPLATE - WIDTH HEIGHT COMPLETA
		final RelativeLayout viewLayout_Template_Globe_Background = (RelativeLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_RELATIVELAYOUT, context, width, height);
		
		//ENTENDEMOS QUE HAY Números de TOP para que funcione el centrado
		int margin_default = (int)(height * .06);
		// margin_default is 6% of the area height. The main globe is 55% of what remains and each
		// small globe is 45%. For height 380: margin 22, remainder 358, main 196, small 161.
		int height_rest = height - margin_default;
		
		int width__height_globe_1 = (int)(height_rest * .55);
		int width_height_globe_2_3_4_5 = (int)(height_rest * .45);		
		
		int sum = (width_height_globe_2_3_4_5 * 2) + width__height_globe_1 + margin_default * 4;
		
		// If two small globes, the main one and four margins exceed the width, the sizes are
		// recomputed from the width. Width 400: 161*2 + 196 + 88 = 606 > 400, so rest = 400 - 88 =
		// 312, main = 115 (312*0.37 = 115.44), small = (312 - 115)/2 = 98.
		if(sum > width){
			Logger.debugSR1_Full("NEW_FRONTPAGE", "CASO RARO ", "");
			
			//CASO  RARO, REAJUSTAMOS LOS VALORES AL ANCHO DISPONIBLE.
			int rest = width - margin_default * 4;			
			width__height_globe_1 = (int)(rest * .37);			
			width_height_globe_2_3_4_5 = (rest - width__height_globe_1)/2;				
		}				
		
		// Centers the main globe horizontally: with width 400 and main 115, margin_left = 200 - 57
		// = 143. margin_top stays 0, so the main globe sits at the top.
		int margin_left = width/2 - width__height_globe_1/2;
		int margin_top = 0;		
		String color = "000000";		

		ArrayList<Class_Level1Priority> ArrayListClass_Level1Priority = class_New_FrontPage.getArrayListClass_Level1Priority();
		
		// Globe colour defaults to black unless an icon colour passes Utils.checkStr. Each further
		// globe is lightened by its index times 17.85, so globe 5 gets 4*17.85 = 71.4 and the main
		// globe gets 0.
		if(Utils.checkStr(class_New_FrontPage.getIconColor())){
			color = class_New_FrontPage.getIconColor();
		}	
		
		//SIEMPRE 1 CENTRADO + MAS A MENOS GLOBOS 1-2-3-4-5				
		viewLayout_Template_Globe_Background.addView(View_Globe(context, 
				width__height_globe_1, 
				width__height_globe_1, 
				margin_left,
				margin_top, 
				ArrayListClass_Level1Priority.get(0), 
				width, height,
				Function_NewFrontPage.lightenColor(Color.parseColor("#"+color), (float)0.0)));				
		
		Logger.debugSR1_Full("NEW_FRONTPAGE", "ArrayListClass_Level1Priority " + ArrayListClass_Level1Priority.size(), "");		
		
		int size = 0;		
		float factor_color = (float) 17.85;		
		
		// The globe count is capped at 5. Only counts 3, 4 and 5 add small globes; a count of 2
		// shows just the main globe.
		if(ArrayListClass_Level1Priority.size() > 5){
			size = 5;
		}else{
			size = ArrayListClass_Level1Priority.size();
		}
		
		switch (size) {
			case 1:
				//SE HA PUESTO EN EL CENTRO			
				break;
				
			// Three globes: both small globes sit directly below the main one (top = main size),
			// one on each side of the center, with margin_default between them. With width 400,
			// small 98 and margin 22: right x = 200 + 11 = 211, left x = 200 - (11 + 98) = 91.
			case 3:
				//PUESTO A LOS LADOS EL 1 , EL 2				
				//GLOB 2 - DERECHA
				margin_left = width/2 + margin_default/2;
				margin_top = width__height_globe_1;
				viewLayout_Template_Globe_Background.addView(View_Globe(context, width_height_globe_2_3_4_5, 
						width_height_globe_2_3_4_5, margin_left,
						margin_top, 
						ArrayListClass_Level1Priority.get(1), 
						width, height,
						Function_NewFrontPage.lightenColor(Color.parseColor("#"+color), (float)1.00 * factor_color)));
				
				//GLOB 3 - IZQUIERDA
				margin_left = width/2 - (margin_default/2 + width_height_globe_2_3_4_5);
				margin_top = width__height_globe_1;
				
				viewLayout_Template_Globe_Background.addView(View_Globe(context, width_height_globe_2_3_4_5, 
						width_height_globe_2_3_4_5, margin_left,
						margin_top, 
						ArrayListClass_Level1Priority.get(2), 
						width, height,
						Function_NewFrontPage.lightenColor(Color.parseColor("#"+color), (float)2.00 * factor_color)));
				break;
				
			case 4:
				//PUESTO A LOS LADOS EL 1 , EL 2 Y EL 3				
				//GLOB 2 - DERECHA
				margin_left = width/2 - margin_default/2 + width__height_globe_1/2;
				margin_top = width__height_globe_1/2 + margin_default + (width__height_globe_1/2 - width_height_globe_2_3_4_5/2);
				viewLayout_Template_Globe_Background.addView(View_Globe(context, width_height_globe_2_3_4_5, 
						width_height_globe_2_3_4_5, margin_left,
						margin_top, 
						ArrayListClass_Level1Priority.get(1), 
						width, height,
						Function_NewFrontPage.lightenColor(Color.parseColor("#"+color), (float)1.00 * factor_color)));
				
				//GLOB 3 - ABAJO
				margin_left = width/2 - width_height_globe_2_3_4_5/2;
				// The bottom globe is horizontally centered and starts at main + margin_default
				// (137 in the example), lower than the two side globes.
				margin_top = width__height_globe_1 + margin_default;
				
				viewLayout_Template_Globe_Background.addView(View_Globe(context, width_height_globe_2_3_4_5, 
						width_height_globe_2_3_4_5, margin_left,
						margin_top, 
						ArrayListClass_Level1Priority.get(2), 
						width, height,
						Function_NewFrontPage.lightenColor(Color.parseColor("#"+color), (float)2.00 * factor_color)));			
				
				//GLOB 4 - IZQUIERDA
				margin_left = width/2 + margin_default/2 - (width__height_globe_1/2 + width_height_globe_2_3_4_5);
				margin_top = width__height_globe_1/2 + margin_default + (width__height_globe_1/2 - width_height_globe_2_3_4_5/2);
				
				viewLayout_Template_Globe_Background.addView(View_Globe(context, width_height_globe_2_3_4_5, 
						width_height_globe_2_3_4_5, margin_left,
						margin_top, 
						ArrayListClass_Level1Priority.get(3), 
						width, height,
						Function_NewFrontPage.lightenColor(Color.parseColor("#"+color), (float)3.00 * factor_color)));

				break;			

			case 5:					
				//PUESTO A LOS LADOS EL 1 , EL 2 Y EL 3 	
				//GLOB 2 - FULL DERECHA
				margin_left = width/2 + (width__height_globe_1/2 + (int)(margin_default * 1.5));
				margin_top = width__height_globe_1/2 - margin_default*2;
				viewLayout_Template_Globe_Background.addView(View_Globe(context, width_height_globe_2_3_4_5, 
						width_height_globe_2_3_4_5, margin_left,
						margin_top, 
						ArrayListClass_Level1Priority.get(1), 
						width, height,
						Function_NewFrontPage.lightenColor(Color.parseColor("#"+color), (float)1.00 * factor_color)));
				
				//GLOB 3 - BOTTOM DERECHA
				margin_left = width/2 + (int)(margin_default * .90);
				margin_top = width__height_globe_1 + margin_default;
				
				viewLayout_Template_Globe_Background.addView(View_Globe(context, width_height_globe_2_3_4_5, 
						width_height_globe_2_3_4_5, margin_left,
						margin_top, 
						ArrayListClass_Level1Priority.get(2), 
						width, height,
						Function_NewFrontPage.lightenColor(Color.parseColor("#"+color), (float)2.00 * factor_color)));			
				
				//GLOB 4 - BOTTOM IZQUIERDA
				margin_left = width/2 - ((int)(margin_default * .90) + width_height_globe_2_3_4_5);
				margin_top = width__height_globe_1 + margin_default;
				
				viewLayout_Template_Globe_Background.addView(View_Globe(context, width_height_globe_2_3_4_5, 
						width_height_globe_2_3_4_5, margin_left,
						margin_top, 
						ArrayListClass_Level1Priority.get(3), 
						width, height,
						Function_NewFrontPage.lightenColor(Color.parseColor("#"+color), (float)3.00 * factor_color)));						
				
				//GLOB 5 - FULL IZQUIERDA
				margin_left = width/2 - (width__height_globe_1/2 + (int)(margin_default * 1.5) + width_height_globe_2_3_4_5);
				margin_top = width__height_globe_1/2 - margin_default*2;
				
				viewLayout_Template_Globe_Background.addView(View_Globe(context, width_height_globe_2_3_4_5, 
						width_height_globe_2_3_4_5, margin_left,
						margin_top, 
						ArrayListClass_Level1Priority.get(4), 
						width, height,
						Function_NewFrontPage.lightenColor(Color.parseColor("#"+color), (float)4.00 * factor_color)));			

				break;

			default:
				break;
		}
		

		return viewLayout_Template_Globe_Background;
	}
	
	/**
	 * Each globe is wrapped in a transparent layout of the full template size, and the globe
	 * itself is offset by margins inside it, so all globes overlay one another in the parent
	 * RelativeLayout. Only the inner content layout gets a click listener; the wrappers have none.
	 */
	public static View View_Globe(final Context context, final int width, final int height, int margin_left, int margin_top, final Class_Level1Priority class_Level1Priority, final int width_total, int height_total, int color){
		
		Logger.debugSR1_Full("NEW_FRONTPAGE", "View_Globe View_Globe: margin_left: " + margin_left, "");
		
		//coontenedor del globo		
		LinearLayout viewLayout_Globe_Background = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, width_total, height_total);		
		LinearLayout viewLayout_Globe_inside = (LinearLayout) Utils_componets_View.getView_MargenAlign(Utils_componets_View.VIEW_LINEARLAYOUT, context, width, 
				height, margin_left, margin_top, 0, 0, Gravity.CENTER);	
		viewLayout_Globe_Background.addView(viewLayout_Globe_inside);
		
		//CONTENEDOR RELATIVE DEL GLOBO:
		RelativeLayout viewLayout_Globe_inside_relative = (RelativeLayout) Utils_componets_View.getView_MargenAlign(Utils_componets_View.VIEW_RELATIVELAYOUT, context, width, 
				height, 0, 0, 0, 0, 17);	
		viewLayout_Globe_inside.addView(viewLayout_Globe_inside_relative);
		
		//FONDO DEL GLOBO (GENERADO A TRAVÉS DE CODE)
		viewLayout_Globe_inside_relative.addView(new View_Globe_Background(context, width, height, color));
		
		//CONTENIDO DEL GLOBO
		LinearLayout viewLayout_Globe_inside_Content = (LinearLayout) Utils_componets_View.getView_MargenAlign(Utils_componets_View.VIEW_LINEARLAYOUT, context, width, 
				height, 0, 0, 0, 0, Gravity.CENTER);	
		
		viewLayout_Globe_inside_relative.addView(viewLayout_Globe_inside_Content);		

		//INFORMACIO
		int margin_height = (int)(height * .15);		
		
		int icon_height = (int)(height * .35);
		int icon_width = (int)(width * .50);		
		
		int text_width = (int)(width * .70);		
		int text_height = height - (margin_height * 2 + icon_height);		

		try {

			// If resolving or building the icon throws, the globe shows only its text.
			final String id = String.valueOf(Funciones_Utilidades.GetIDForKey(class_Level1Priority.getKey_icon()));

			//ICONO:
			final CacheImageView view_icon_globe = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_CACHEIMAGEVIEW, 
					MenuManager.getMe(), 
					icon_width, 
					icon_height, 
					id, 
					Utils_componets_View.BACKGROUND_ID_MEDIANA_NA_NI_FIT_CENTER, 
					0, 
					0, 
					0, 
					0, 
					0x51);
			
			viewLayout_Globe_inside_Content.addView(view_icon_globe);

		} catch (Exception e) { }

		//TEXTO:
		final TextView Text_View_Globe = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW,
				context,
				class_Level1Priority.getName(),
				text_width,
				text_height,
				null,
				-1,
				0,
				0, 
				0, 
				0, 
				17,
				"FRONT_DYNAMIC_BUTTONS_LEVEL1_FONT",
				Gravity.CENTER,
				2,
				false);

		viewLayout_Globe_inside_Content.addView(Text_View_Globe);	
		
		//ACCION:
		viewLayout_Globe_inside_Content.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				// The action is read from the item at tap time and dispatched through
				// PlayActionFrontPage.
				Function_NewFrontPage.PlayActionFrontPage(class_Level1Priority.getAction());				
			}
		});

		return viewLayout_Globe_Background;
	}
	
	/**
	 * Builds one bottom-bar item sized 20% of device width by 15% of device height, matching the
	 * bar height. On a 1000 px tall screen: height 150, icon 67, gap below icon 15, text 37. The
	 * align value from getBottom_Button is passed as the layout gravity/rule argument, and a 3%
	 * width margin goes in the third margin slot.
	 */
	public static View getIconLevel2(Context context, final Class_Level2Priority class_Level2Priority, int align){
		
		int width = (int)(Utils.getWidthDevice(context) * .2);
		int height = (int)(Utils.getHeightDevice(context) * .15);		
		
		int icon_height = (int)(height * .45);
		int icon_height_margin_button = (int)(height * .10);
		int text_height = (int)(height * .25);
		
		int text_width = (int)(width * .9);
		
		int margin_lateral = (int)(Utils.getWidthDevice(context) * .03);
		
		final LinearLayout viewLayout_Content_Level2 = (LinearLayout) Utils_componets_View.getView_MargenAlign(Utils_componets_View.VIEW_LINEARLAYOUT_PARAMRELATIVE, context, width, 
				height, 0, 0, margin_lateral, 0, align);	

		//INFORMACIO

		try {

			// As with the globes, a failing icon lookup leaves only the text.
			final String id = String.valueOf(Funciones_Utilidades.GetIDForKey(class_Level2Priority.getKey_icon()));

			//ICONO:
			final CacheImageView view_icon_level2 = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_CACHEIMAGEVIEW, 
					MenuManager.getMe(), 
					width, 
					icon_height, 
					id, 
					Utils_componets_View.BACKGROUND_ID_MEDIANA_NA_NI_FIT_CENTER, 
					0, 
					0, 
					0, 
					icon_height_margin_button, 
					1);

			viewLayout_Content_Level2.addView(view_icon_level2);

		} catch (Exception e) { }

		//TEXTO:
		final TextView Text_View_level2 = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW,
				context,
				class_Level2Priority.getName(),
				text_width,
				text_height,
				null,
				-1,
				0,
				0, 
				0, 
				0, 
				17,
				"FRONT_DYNAMIC_BUTTONS_LEVEL2_FONT",
				Gravity.CENTER,
				1,
				true);

		viewLayout_Content_Level2.addView(Text_View_level2);		

		
		//ACCION:
		viewLayout_Content_Level2.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				// The whole item, icon and text together, dispatches the item's action.
				Function_NewFrontPage.PlayActionFrontPage(class_Level2Priority.getAction());				
			}
		});
		
		return viewLayout_Content_Level2;		
	}

	/**
	 * Rebuilds the left header button: it clears old children, sets RelativeLayout params aligned
	 * left and vertically centered, and adds one cached image. It runs on the calling thread,
	 * which in getHeader_Bar is already the UI thread. Any exception is swallowed, leaving the
	 * button as far as it got.
	 */
	public static void LoadImagenLeftNavBarNoKey(final LinearLayout Button_Left, 
			double margen_left_factor,
			double margen_right_factor,
			double ancho_contenedor_factor,
			double alto_contenedor_factor,
			double ancho_imagen_factor_descarga,
			double alto_imagen_factor_descarga){
		
		try{
		
			// Clearing first means repeated calls replace the image instead of stacking a second
			// one.
			Button_Left.removeAllViews();
			Button_Left.setVisibility(View.VISIBLE);
			
			RelativeLayout.LayoutParams lp_Button_Left = 
					new RelativeLayout.LayoutParams((int)(Utils.getWidthDevice(MenuManager.getMe()) * ancho_contenedor_factor), (int)(Utils.getHeightDevice(MenuManager.getMe()) * alto_contenedor_factor));
			
			int margin_center = (int)(Utils.getWidthDevice(MenuManager.getMe()) * margen_left_factor);
			int margin_lateral = (int)(Utils.getWidthDevice(MenuManager.getMe()) * margen_right_factor);
			
			// margin_center is the left margin and margin_lateral the right, both as fractions of
			// device width; e.g. 0.05 of 1080 gives 54 px.
			lp_Button_Left.setMargins(margin_center, 0, margin_lateral, 0);
			lp_Button_Left.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			lp_Button_Left.addRule(RelativeLayout.CENTER_VERTICAL);
			Button_Left.setGravity(Gravity.CENTER_VERTICAL);
			Button_Left.setLayoutParams(lp_Button_Left);
			
			//IMAGEN	
			final CacheImageView Imagen_Left = new CacheImageView(MenuManager.getMe());
			// The image uses the same size as its container, while the download size comes from
			// the separate download factors.
			LinearLayout.LayoutParams lp_Imagen_Left = new LinearLayout.LayoutParams(
					(int)(Utils.getWidthDevice(MenuManager.getMe()) * ancho_contenedor_factor),
					(int)(Utils.getHeightDevice(MenuManager.getMe()) * alto_contenedor_factor));
			
			Imagen_Left.setLayoutParams(lp_Imagen_Left);		
			Imagen_Left.setAdjustViewBounds(true);			
			
			Funciones_Utilidades.Obtener_Image_Template_Plus(
					MenuManager.getMe(), 
					Imagen_Left, 
					8, 
					"MENU_ICON_NAVIGATION_BAR_IMAGE",
					Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),
					(int)(Utils.getWidthDevice(MenuManager.getMe()) * ancho_imagen_factor_descarga), 
					(int)(Utils.getHeightDevice(MenuManager.getMe()) * alto_imagen_factor_descarga), 
					0,0,3);
			
			Button_Left.addView(Imagen_Left);	
			
			
			Button_Left.setOnClickListener(new View.OnClickListener() {			
				public void onClick(View v) {
					
					//COMPROBACION SI ES SIDE MENU O NORMAL TEMPLATE
					if(TemplateType.esMenuLateral()){
						
						//ACCION: ABIERTO (8) O ABRIENDOSE (4) -> CERRAR
						int state = Clase_Gestion_Menu_Lateral.mMenuDrawer.getDrawerState();
						
						if(state == 8 || state == 4){
							Clase_Gestion_Menu_Lateral.mMenuDrawer.closeMenu();
						}else{
							Clase_Gestion_Menu_Lateral.mMenuDrawer.toggleMenu();
						}	
					}					
					
				}
			});		
			
		}catch(Exception e){}		
	}
	
	/**
	 * Rebuilds the right header button like the left one, but posts its own UI-thread runnable.
	 * When called from inside getHeader_Bar's runnable, it therefore runs one step later.
	 * animation_boolean selects animation mode 2 instead of 0, and both callers here pass false.
	 */
	public static void LoadImagenRightNavBarKey(final LinearLayout Button_Right, final String KEY,
			double margen_left_factor,
			double margen_right_factor,
			double ancho_contenedor_factor,
			double alto_contenedor_factor,
			double ancho_imagen_factor_descarga,
			double alto_imagen_factor_descarga,
			boolean animation_boolean){
		
		(MenuManager.getMe()).runOnUiThread(new Runnable() {
			public void run() {
				
				try{
		
					// Clearing and re-adding makes repeated calls replace the image rather than
					// add another.
					Button_Right.removeAllViews();
					Button_Right.setVisibility(View.VISIBLE);
					
					RelativeLayout.LayoutParams lp_Button_Right = 
							new RelativeLayout.LayoutParams((int)(Utils.getWidthDevice(MenuManager.getMe()) * ancho_contenedor_factor), (int)(Utils.getHeightDevice(MenuManager.getMe()) * alto_contenedor_factor));
					
					int margin_center = (int)(Utils.getWidthDevice(MenuManager.getMe()) * margen_left_factor);
					int margin_lateral = (int)(Utils.getWidthDevice(MenuManager.getMe()) * margen_right_factor);
					
					lp_Button_Right.setMargins(margin_center, 0, margin_lateral, 0);
					lp_Button_Right.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					lp_Button_Right.addRule(RelativeLayout.CENTER_VERTICAL);
					Button_Right.setGravity(Gravity.CENTER_VERTICAL);
					Button_Right.setLayoutParams(lp_Button_Right);
					
					//IMAGEN				
				
					final int id_number_nav_bar_right = Utils.getNumberId();
					final CacheImageView Imagen_Right = new CacheImageView(MenuManager.getMe());
					Imagen_Right.setId(id_number_nav_bar_right);
					LinearLayout.LayoutParams lp_Imagen_Right = new LinearLayout.LayoutParams(
							(int)(Utils.getWidthDevice(MenuManager.getMe()) * ancho_contenedor_factor),
							(int)(Utils.getHeightDevice(MenuManager.getMe()) * alto_contenedor_factor));
					
					Imagen_Right.setLayoutParams(lp_Imagen_Right);		
					Imagen_Right.setAdjustViewBounds(true);	
					
					Button_Right.addView(Imagen_Right);
					
					int animation = 0;
					if(animation_boolean){
						animation = 2;
					}
					
					Funciones_Utilidades.Obtener_Image_Template_Plus(
							MenuManager.getMe(), 
							Imagen_Right, 
							8, 
							KEY,
							Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),
							(int)(Utils.getWidthDevice(MenuManager.getMe()) * ancho_imagen_factor_descarga), 
							(int)(Utils.getHeightDevice(MenuManager.getMe()) * alto_imagen_factor_descarga), 
							animation,0,3);			
					
					// The whole button container, not only the image, triggers
					// ManagerInterno.nextTabButtonAction.
					Button_Right.setOnClickListener(new View.OnClickListener() {			
						public void onClick(View v) {
							ManagerInterno.nextTabButtonAction();					
						}
					});
					
				}catch(Exception e){}
			}
		});
		
	}
	
	/**
	 * Sizes and fills the centered logo on the UI thread. Its width factor defaults to 0.6, is
	 * 0.60 for template 4 and 0.56 for template 7, and its height is 8% of device height. The
	 * template id here comes from getTemplateEstablishment, while the header buttons use
	 * getTemplateEstablishmentStatic.
	 */
	public static void LoadLogoApp(final LinearLayout Layout_Fondo_Logo){
		
		MenuManager.getMe().runOnUiThread(new Runnable() {
			public void run() {
				
				try{
					
					double factor_ancho_logo = .6;
					
					switch (TemplateType.getTemplateEstablishment()) {						
						
						case 4:
							factor_ancho_logo = .60;	
							break;		
							
						case 7:
							factor_ancho_logo = .56;
							break;
							
						default:
							break;
					}
				
						RelativeLayout.LayoutParams lp_Layout_Fondo_Logo = 
								new RelativeLayout.LayoutParams(
										(int)(Utils.getWidthDevice(MenuManager.getMe()) * factor_ancho_logo), (int)(Utils.getHeightDevice(MenuManager.getMe()) * .08));
						
						Layout_Fondo_Logo.setLayoutParams(lp_Layout_Fondo_Logo);
						
						// The rule is added after setLayoutParams on the same params object; it
						// still takes effect because the logo is added to this layout afterwards,
						// which requests a new layout pass.
						lp_Layout_Fondo_Logo.addRule(RelativeLayout.CENTER_IN_PARENT);
						Layout_Fondo_Logo.setVisibility(View.VISIBLE);
						Layout_Fondo_Logo.setGravity(Gravity.CENTER);
		
						//IMAGEN
						try{
							// Clearing first means repeated calls leave one logo instead of
							// stacking copies.
							Layout_Fondo_Logo.removeAllViews();
						}catch(Exception e){}
						final CacheImageView Imagen_Logo = new CacheImageView(MenuManager.getMe());
						LinearLayout.LayoutParams lp_Imagen_Logo = new LinearLayout.LayoutParams(
								(int)(Utils.getWidthDevice(MenuManager.getMe()) * factor_ancho_logo), (int)(Utils.getHeightDevice(MenuManager.getMe()) * .08));
						Imagen_Logo.setLayoutParams(lp_Imagen_Logo);
						Imagen_Logo.setAdjustViewBounds(true);	
								
						//CLICK: VOLVER A ENTRAR
						Imagen_Logo.setOnClickListener(new View.OnClickListener() {			
							// A tap does nothing when fragment 20 is already current or its module
							// is not active.
							public void onClick(View v) {			
								
								int fragment = 20;
								
								if(ManagerInterno.getCurrentView() != fragment){
									
									boolean resultado = Funciones_Utilidades.GetActiveModule(fragment, MenuManager.getMe()); 	
									
									if(resultado){
										
										//se ha encontrado para poderlo mostrar
										Almacen_Navegacion.Limpiar_Array();
										TreeMap<String, String> treeParameters = new TreeMap<String, String>();
										Navegacion navegacion = new Navegacion(fragment, 0, treeParameters);
										Almacen_Navegacion.Aniadir_Elemento(navegacion);	
										
										ManagerInterno.show(fragment, MenuManager.getMeFragmentManager(),0,0, String.valueOf(fragment));										
										
									}		
									
								}									
								
							}
						});
						
						Funciones_Utilidades.Obtener_Image_Template_Plus(
								MenuManager.getMe(), 
								Imagen_Logo,
								8,
								"LOGO_CLIENT_NAVIGATION_BAR_IMAGE",
								Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),
								(int)(Utils.getWidthDevice(MenuManager.getMe()) * factor_ancho_logo), 
								(int)(Utils.getHeightDevice(MenuManager.getMe()) * .08),
								0,0,1);						
						
						// The image view is added after its download has been requested.
						Layout_Fondo_Logo.addView(Imagen_Logo);
				
				}catch(Exception e){}
			}
		});
		
	}

	
}
