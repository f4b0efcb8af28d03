/*
 * Builds the lobby weather widget as Android view trees whose sizes are fractions of the device
 * screen size. Cargar_Template_Widget_Weather_Lobby wraps a caller-supplied layout in a
 * full-screen, animated shell, and a tap on that layout dismisses the given DialogFragment.
 * LoadWidgetWeather_Content_Lobby fills a layout with a strip holding today's block and six
 * forecast-day columns. getWigetWeatherFull stacks today's block above four horizontal day rows
 * made by getWidgetWeatherItemHorizontal. Forecast entries are read from index 1 onward, and
 * temperatures are shown in Celsius or Fahrenheit according to Funciones_Lobby_Widgets, rounded by
 * Round_number and suffixed with "º", while missing dates, icons or statuses fall back to
 * placeholders.
 */
package smart.norbetia.template.lobby_Touch;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import smart.norbetia.animation.Animation_Custom;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsDates;
import smart.norbetia.modulos.Clase_weather_forecast;
import smart.norbetia.modulos.Clase_weather_now;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.views.Utils_componets_View;

public class View_Widget_Weather {
	@SuppressWarnings("unused")
	public static View Cargar_Template_Widget_Weather_Lobby(final Context context,final LinearLayout Layout_Fondo,final DialogFragment me){

		//Creamos el Layout Fondo General
		LinearLayout Layout_fondo_alert			= new LinearLayout(context);
		// The outer layout takes the full device width and height, so the returned view covers the
		// whole screen whatever its parent.
		LinearLayout.LayoutParams lp_Layout_fondo_alert	= new LinearLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
		Layout_fondo_alert.setLayoutParams(lp_Layout_fondo_alert);
		Layout_fondo_alert.setGravity(Gravity.CENTER);

		// LAYOUT QUE CONTIENE EL CONTENIDO DEL DIALOGO 
		LinearLayout Layout_Content					= new LinearLayout(context);
		// The inner layout is device-wide and fills its parent's height, and it is the direct
		// parent of Layout_Fondo.
		LinearLayout.LayoutParams lp_Layout_Content	= new LinearLayout.LayoutParams(Utils.getWidthDevice(context), LayoutParams.MATCH_PARENT);
		Layout_Content.setLayoutParams(lp_Layout_Content);
		Layout_Content.setGravity(Gravity.CENTER);
		Layout_fondo_alert.addView(Layout_Content);
		// The empty listener makes Layout_Content clickable, so touches that land on it directly
		// are consumed there and do not trigger the dismiss listener set on Layout_Fondo.
		Layout_Content.setOnClickListener(new OnClickListener() {  @Override  public void onClick(View arg0) { } });

		//Configuramos el Layout Fondo recibido
		LinearLayout.LayoutParams lp_Layout_Fondo			= new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Layout_Fondo is reconfigured in place, so any gravity, orientation or layout params the
		// caller set on it are overwritten.
		Layout_Fondo.setGravity(Gravity.CENTER);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		// Any exception thrown by dismiss is swallowed, so a tap after the fragment is already
		// gone does nothing instead of crashing.
		Layout_Fondo.setOnClickListener(new OnClickListener() {  @Override  public void onClick(View arg0) { try {me.dismiss();} catch (Exception e) {} }  });


		//Agregamos la animacion
		Animation_Custom.LoadAnimationDialog(Layout_fondo_alert);

		//Agregamos el Layout Fondo  
		Layout_Content.addView(Layout_Fondo);

		// The animation is attached before Layout_Fondo is added, and the caller gets the outer
		// layout, which is the view to show, not Layout_Fondo.
		return Layout_fondo_alert;
	}
	
	public static void LoadWidgetWeather_Content_Lobby(final Context context,final LinearLayout LayoutFondo,final DialogFragment me,
				final Clase_weather_now clase_weather_now,final ArrayList<Clase_weather_forecast> ArrayListClase_weather_forecast){

		// The weather strip is 82% of the screen width and 45% of its height; with a 1920x1080
		// screen that gives 1574x486.
		int width_weather_container					= (int) (Utils.getWidthDevice(context) 	* 0.82);
		int height_weather_container				= (int) (Utils.getHeightDevice(context) * 0.45);
		
		int width_button_container_close			= (int) (Utils.getWidthDevice(context) 	* 0.8);
		int height_button_container_close			= (int) (Utils.getHeightDevice(context) * 0.05);
		int height_close_icon						= (int) (height_button_container_close	* 0.8);
		int width_close_icon						= (int) (height_button_container_close	* 0.8);

		//Sacamos los datos internos de los layout day cuando salen de 6 en el modo template 
		int width_item_day_container				= (int) (Utils.getWidthDevice(context) 	* 0.093);
		// The gap between day columns is 1% of a column width, truncated. A 1920-wide screen gives
		// a 178 px column and a 1 px gap, while a 1000-wide screen gives 93 and a gap of 0.
		int margen_width_item_day					= (int) (width_item_day_container		* 0.01);
		
		// Today's block takes whatever width is left after six day columns and six gaps, so the
		// row exactly fills the container: 1574 - 6*178 - 6*1 = 500 on a 1920x1080 screen.
		int width_today_container					= width_weather_container - (width_item_day_container*6) - (margen_width_item_day * 6); 
		int height_item_day_container				= height_weather_container; 
		
		int margen_lateral_item_day					= (int) (width_item_day_container				* 0.1);
		int margen_vertical_item_day				= (int) (height_weather_container				* 0.05);
		int margen_vertical_bottom_item_day			= (int) (height_weather_container				* 0.03);
		
		// The inner column width subtracts a 10% side margin on each side: 178 - 2*17 = 144.
		int width_item_day_container_info			= width_item_day_container 		-  (margen_lateral_item_day 	* 2);	
		// The inner height removes a 5% top margin and a 3% bottom margin of the strip height: 486
		// - (24 + 14) = 448.
		int height_item_day_container_info			= height_item_day_container		-  (margen_vertical_item_day + margen_vertical_bottom_item_day);	
		// Title, icon/status and temperature take 20%, 44% and 36% of the inner height (89, 197
		// and 161 of 448). Truncation keeps their sum at or below the inner height, so the column
		// fits.
		int height_title_item_day					= (int) (height_item_day_container_info			* 0.2);
		int height_icon_text_item_day				= (int) (height_item_day_container_info			* 0.44);
		int height_temp_item_day					= (int) (height_item_day_container_info			* 0.36);
		
		// The weather icon is 40% of the icon/status block height (78 px in the example), and the
		// gap between max and min temperature is 11% of the temperature block (17 px).
		int height_icon_weather						= (int) (height_icon_text_item_day				* 0.4);
		int margen_in_grade							= (int) (height_temp_item_day					* 0.11);
		
		//Layout fondo con lienzo de despiece
		LinearLayout Layout_fondo_weather						= new LinearLayout(context);
		// The full-screen canvas is added to LayoutFondo before its content exists. It centers the
		// strip on the screen.
		LinearLayout.LayoutParams lp_Layout_fondo_weather		= new LinearLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
		Layout_fondo_weather.setLayoutParams(lp_Layout_fondo_weather);
		Layout_fondo_weather.setGravity(Gravity.CENTER);
		LayoutFondo.addView(Layout_fondo_weather);
	

		// The strip container is final so the UI-thread runnable below can add children to it. It
		// lays them out horizontally in insertion order.
		final LinearLayout Layout_container_widget 				= new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_container_widget 	= new LinearLayout.LayoutParams(width_weather_container, height_weather_container);
		Layout_container_widget.setLayoutParams(lp_Layout_container_widget);
		Layout_container_widget.setOrientation(LinearLayout.HORIZONTAL);
		Layout_fondo_weather.addView(Layout_container_widget);
		
		//Construimos el bloque de hoy y los dias en el hilo de la interfaz
		MenuManager.getMe().runOnUiThread(new Runnable() {  
			// Every child of the strip is created inside this runnable passed to
			// MenuManager.getMe().runOnUiThread. The strip itself was already attached
			// synchronously above.
			@Override public void run() {  
				//Para el bloque information today
				LinearLayout viewLayoutToday = (LinearLayout) Utils_componets_View.getView_Key(Utils_componets_View.VIEW_LINEARLAYOUT,context, width_today_container, height_weather_container, "LOBBY_WIDGET_WEATHER_BACKGROUND_TODAY_IMAGE",Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY);
				Layout_container_widget.addView(viewLayoutToday);
				// The today block gets the full strip height, and the final argument false
				// distinguishes this call from the one in getWigetWeatherFull, which passes true.
				viewLayoutToday.addView(View_FrontPage_Lobby_Touch.LoadInfoWidgetWheather(width_today_container, height_item_day_container, context, false));
				
				
				Logger.debugSR1_Full("LOBBY","************************* viewSeparation viewSeparation" , "");
				
				// Forecast indices 1 to 6 are used and index 0 is skipped, so the list needs at
				// least seven entries. The day order in the strip is today, gap, day 1, gap, day
				// 2, and so on up to day 6.
				for(int i = 1 ; i<7 ; i++){
					
					//Para el bloque Separation
					LinearLayout viewSeparation = (LinearLayout) Utils_componets_View.getView_Key(Utils_componets_View.VIEW_LINEARLAYOUT,context, margen_width_item_day, height_weather_container, "LOBBY_WIDGET_WEATHER_BACKGROUND_SEPARATION_ITEM_DAY_IMAGE",Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY);
					Layout_container_widget.addView(viewSeparation);
					
					
					// Each column picks its own background key, from "..._ITEM_DAY_1_IMAGE"
					// through "..._ITEM_DAY_6_IMAGE".
					String key_template_imagen = "LOBBY_WIDGET_WEATHER_BACKGROUND_ITEM_DAY_"+i+"_IMAGE";
					LinearLayout viewLayoutDay = (LinearLayout) Utils_componets_View.getView_Key(Utils_componets_View.VIEW_LINEARLAYOUT,context, width_item_day_container, height_weather_container, key_template_imagen,Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY);
					viewLayoutDay.setGravity(Gravity.CENTER_HORIZONTAL);
					viewLayoutDay.setOrientation(LinearLayout.VERTICAL);
					Layout_container_widget.addView(viewLayoutDay);
					
					final TextView TextView_Day 						= new TextView(MenuManager.getMe());
					LinearLayout.LayoutParams lp_TextView_Day 			= new LinearLayout.LayoutParams(width_item_day_container_info, height_title_item_day);
					TextView_Day.setGravity(Gravity.CENTER);
					lp_TextView_Day.setMargins(0, margen_vertical_item_day, 0, 0);
					TextView_Day.setLayoutParams(lp_TextView_Day);
					viewLayoutDay.addView(TextView_Day);	
				
					
					// These log lines sit in their own try block, so a missing or failing forecast
					// entry only logs the error and building continues.
					try {
						Logger.debugSR1_Full("LOBBY","*************************" , "");
						Logger.debugSR1_Full("LOBBY","ITEM DAY getDay: "+ArrayListClase_weather_forecast.get(i).getDay() , "");
						Logger.debugSR1_Full("LOBBY","ITEM DAY getIcon: "+ArrayListClase_weather_forecast.get(i).getIcon() , "");
						Logger.debugSR1_Full("LOBBY","ITEM DAY getName_status: "+ArrayListClase_weather_forecast.get(i).getName_status() , "");
						Logger.debugSR1_Full("LOBBY","ITEM DAY getTemperature_min_celsius: "+ArrayListClase_weather_forecast.get(i).getTemperature_min_celsius() , "");
						Logger.debugSR1_Full("LOBBY","ITEM DAY getTemperature_max_celsius: "+ArrayListClase_weather_forecast.get(i).getTemperature_max_celsius() , "");	
						Logger.debugSR1_Full("LOBBY","ITEM DAY getTemperature_min_farenheit: "+ArrayListClase_weather_forecast.get(i).getTemperature_min_farenheit() , "");
						Logger.debugSR1_Full("LOBBY","ITEM DAY getTemperature_max_farenheit: "+ArrayListClase_weather_forecast.get(i).getTemperature_max_farenheit() , "");
					} catch (Exception e) {
						Logger.debugSR1_Full("LOBBY","ERROR EN LA CLASE FORECAST*************************: " + e.toString() , "");
					}
										
					// If the date cannot be read or formatted, the column shows "-".
					String date = "-";
					try { date = UtilsDates.getStrDateDay_DayWeek_Short(context, ArrayListClase_weather_forecast.get(i).getDay()); } catch (Exception e) { }
					Funciones_Utilidades.Pon_Atributos_texto_Full(date, MenuManager.getMe(),  "LOBBY_WIDGET_WEATHER_NAME_ITEM_DAY_FONT",TextView_Day,  4,Gravity.CENTER, 0, 0, 0, 0);

		
					LinearLayout viewLayout_background_status = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT,context, width_item_day_container_info, height_icon_text_item_day);
					viewLayout_background_status.setGravity(Gravity.CENTER);
					viewLayoutDay.addView(viewLayout_background_status);
					

					try {
						// The icon field is turned into an ID through GetIDForKey, and its string
						// form is used as the image key. On any exception the icon is left out and
						// the status text is still added to the same block.
						String id          		=  String.valueOf(Funciones_Utilidades.GetIDForKey(ArrayListClase_weather_forecast.get(i).getIcon()));
						Logger.debugSR1_Full("WEATHER","id__________: ", id);

						CacheImageView view_icon_weather = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_CACHEIMAGEVIEW,MenuManager.getMe(), (int)(width_item_day_container_info * 0.6), height_icon_weather, id, Utils_componets_View.BACKGROUND_ID_MEDIANA_NA_NI_FIT_CENTER,1,0,1,0,Gravity.CENTER);
						viewLayout_background_status.addView(view_icon_weather);
					} catch (Exception e) {}
						
					final TextView TextView_Status = new TextView(MenuManager.getMe());
	
					LinearLayout.LayoutParams lp_TextView_Status = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					// The status text starts 40% of the icon height below the icon and is limited
					// to two lines, with an ellipsis at the end.
					lp_TextView_Status.setMargins(0, (int)( height_icon_weather * 0.4), 0, 0);
					TextView_Status.setGravity(Gravity.CENTER);
					TextView_Status.setMaxLines(2);
					TextView_Status.setEllipsize(TextUtils.TruncateAt.END);
					TextView_Status.setLayoutParams(lp_TextView_Status);
					viewLayout_background_status.addView(TextView_Status);
					
					//Obtenemos el texto del estado del tiempo
					String name_status = "N/A";
					try { name_status = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), String.valueOf(ArrayListClase_weather_forecast.get(i).getName_status()));	} catch (Exception e) { }
					Funciones_Utilidades.Pon_Atributos_texto_Full(name_status, MenuManager.getMe(),  "LOBBY_WIDGET_WEATHER_STATUS_ITEM_DAY_FONT",TextView_Status,  4,Gravity.CENTER, 0, 0, 0, 0);
					
					// The temperature block carries the 3% bottom margin that was subtracted from
					// the inner height above.
					LinearLayout viewLayout_background_temp = (LinearLayout) Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT,context, width_item_day_container_info, height_temp_item_day,0,0,0,margen_vertical_bottom_item_day);
					viewLayout_background_temp.setGravity(Gravity.CENTER);
					viewLayoutDay.addView(viewLayout_background_temp);
				
					//Conseguimos la temperatura String 
					String temp_max;
					String temp_mim;
					// A true result selects the Celsius fields and false the Fahrenheit ones.
					// These reads are outside any try block, so a list with fewer than seven
					// entries throws here and the remaining days are not built.
					if(Funciones_Lobby_Widgets.getDegreesMeasureWeather(context)){
						temp_max = String.valueOf(Round_number(ArrayListClase_weather_forecast.get(i).getTemperature_max_celsius())+ "º");
						temp_mim = String.valueOf(Round_number(ArrayListClase_weather_forecast.get(i).getTemperature_min_celsius())+ "º");
					}else{
						temp_max = String.valueOf(Round_number(ArrayListClase_weather_forecast.get(i).getTemperature_max_farenheit())+ "º");
						temp_mim = String.valueOf(Round_number(ArrayListClase_weather_forecast.get(i).getTemperature_min_farenheit())+ "º");
					}
					
					final TextView TextView_Max = new TextView(MenuManager.getMe());
					LinearLayout.LayoutParams lp_TextView_Max = new LinearLayout.LayoutParams(width_item_day_container_info, LayoutParams.WRAP_CONTENT);
					// The bottom margin separates the max line from the min line below it.
					lp_TextView_Max.setMargins(0, 0, 0, margen_in_grade);
					TextView_Max.setGravity(Gravity.CENTER);
					TextView_Max.setLayoutParams(lp_TextView_Max);
					viewLayout_background_temp.addView(TextView_Max);
					Funciones_Utilidades.Pon_Atributos_texto_Full(temp_max, MenuManager.getMe(),  "LOBBY_WIDGET_WEATHER_MAX_TEMP_ITEM_DAY_FONT",TextView_Max,  4,Gravity.CENTER, 0, 0, 0, 0);
					
					final TextView TextView_Min = new TextView(MenuManager.getMe());
					LinearLayout.LayoutParams lp_TextView_Min = new LinearLayout.LayoutParams(width_item_day_container_info, LayoutParams.WRAP_CONTENT);
					TextView_Min.setGravity(Gravity.CENTER);
					TextView_Min.setLayoutParams(lp_TextView_Min);
					viewLayout_background_temp.addView(TextView_Min);
					Funciones_Utilidades.Pon_Atributos_texto_Full(temp_mim, MenuManager.getMe(),  "LOBBY_WIDGET_WEATHER_MIN_TEMP_ITEM_DAY_FONT",TextView_Min,  4,Gravity.CENTER, 0, 0, 0, 0);
				}
			}
		});
	}

	/**
	 * Builds a vertical day column of the given width and height, containing only the raw getDay()
	 * value under a week-menu font key. The column is added to Layout_container_widget before it
	 * is returned, so callers must not add it again. The forecast argument is used without a null
	 * check.
	 */
	public static LinearLayout getItemDay(Context context, int ancho, int    alto, Clase_weather_forecast clase_weather_forecast, String key_template_imagen, final LinearLayout Layout_container_widget){
		Logger.debugSR1_Full("LOBBY","************************* getItemDay" , "");
		LinearLayout viewLayoutDay = (LinearLayout) Utils_componets_View.getView_Key(Utils_componets_View.VIEW_LINEARLAYOUT,context, ancho, alto, key_template_imagen,Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY);
		viewLayoutDay.setOrientation(LinearLayout.VERTICAL);
		Layout_container_widget.addView(viewLayoutDay);
		
		final TextView TextView_Day 						= new TextView(MenuManager.getMe());
		
		LinearLayout.LayoutParams lp_TextView_Day = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		TextView_Day.setLayoutParams(lp_TextView_Day);
		viewLayoutDay.addView(TextView_Day);
		Funciones_Utilidades.Pon_Atributos_texto_Full(clase_weather_forecast.getDay(), MenuManager.getMe(),  "LOBBY_ACTIVITY_MENU_WEEK_TEXT_SELETECT_DAY_FONT",TextView_Day,  4,Gravity.CENTER, 0, 0, 0, 0);
		
		Logger.debugSR1_Full("LOBBY","*************************" , "");
		Logger.debugSR1_Full("LOBBY","ITEM DAY getDay: "+clase_weather_forecast.getDay() , "");
		Logger.debugSR1_Full("LOBBY","ITEM DAY getIcon: "+clase_weather_forecast.getIcon() , "");
		Logger.debugSR1_Full("LOBBY","ITEM DAY getName_status: "+clase_weather_forecast.getName_status() , "");
		Logger.debugSR1_Full("LOBBY","ITEM DAY getTemperature_min_celsius: "+clase_weather_forecast.getTemperature_min_celsius() , "");
		Logger.debugSR1_Full("LOBBY","ITEM DAY getTemperature_max_celsius: "+clase_weather_forecast.getTemperature_max_celsius() , "");	
		Logger.debugSR1_Full("LOBBY","ITEM DAY getTemperature_min_farenheit: "+clase_weather_forecast.getTemperature_min_farenheit() , "");
		Logger.debugSR1_Full("LOBBY","ITEM DAY getTemperature_max_farenheit: "+clase_weather_forecast.getTemperature_max_farenheit() , "");
		return viewLayoutDay;
	}
	
	/**
	 * Rounds half-way values to the nearest even integer with Math.rint and casts to int: 21.5
	 * gives "22", 22.5 gives "22" and -0.5 gives "0". NaN casts to 0, and values beyond the int
	 * range clamp to Integer.MAX_VALUE or MIN_VALUE. The "-" default is returned only if the
	 * conversion throws.
	 */
	public static String Round_number(double number){
		
		String number_result = "-";
		try {
			number_result = String.valueOf((int) Math.rint(number));
		} catch (Exception e) {}
		return number_result;
	}
	
	/**
	 * Builds a layout of the given total size, places today's block of height_container at the
	 * top, then adds four equal day rows for forecast indices 1 to 4. The list must have at least
	 * five entries, because get(i) here is not guarded.
	 */
	public static LinearLayout getWigetWeatherFull(Context context, int width_container, int height_total,int height_container, ArrayList<Clase_weather_forecast> ArrayListClase_weather_forecast,Clase_weather_now clase_weather_now,boolean calendar_visible){
		
		LinearLayout viewItemFullWeather = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, width_container, height_total); 

		//Agregamos el View Today
		viewItemFullWeather.addView(View_FrontPage_Lobby_Touch.LoadInfoWidgetWheather(width_container, height_container, context, true));
		

		// Integer division drops the remainder: a total of 803 with a 400 px today block gives
		// four rows of 100 px, and 3 px are left unused.
		int layout_week_height = (height_total - height_container) /4;
		
		for(int i = 1 ; i<5 ; i++){
			
			// Rows reuse the same per-day background keys as the strip columns, numbered 1 to 4.
			String key_background =  "LOBBY_WIDGET_WEATHER_BACKGROUND_ITEM_DAY_"+i+"_IMAGE";
			viewItemFullWeather.addView(getWidgetWeatherItemHorizontal(context, width_container, layout_week_height, ArrayListClase_weather_forecast.get(i), key_background));
		}
		return viewItemFullWeather;
	}
	
	/**
	 * Builds one horizontal forecast row from three blocks: the formatted day name, the weather
	 * icon and the max/min temperature range.
	 */
	public static LinearLayout getWidgetWeatherItemHorizontal(Context context, int width_container, int height_container, Clase_weather_forecast clase_weather_forecast, String key_background){
		
		//Tamaños
		int width_name_item_day = (int) (width_container * 0.35);
		// The three widths are 35%, 25% and 40% of the row, which adds up to the full width; a 500
		// px row gives 175, 125 and 200.
		int width_icon_item_day = (int) (width_container * 0.25);
		int width_range_item_day = (int) (width_container * 0.4);
		// The icon is a square 60% of the icon block width, 75x75 in that example.
		int width_icon_image = (int) (width_icon_item_day * 0.6);
		
		//Para el bloque de informacion
		LinearLayout viewLayoutItemDay = (LinearLayout) Utils_componets_View.getView_Key(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL,context, width_container, height_container, key_background,Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY);


		// The day name falls back to "-" when formatting fails, and the result is logged.
		String date = "-";
		try { date = UtilsDates.getStrDateDay_DayWeek_Short(context,clase_weather_forecast.getDay()); } catch (Exception e) {}
		Logger.debugSR1_Full("LOBBY","LA DATE (getWidgetWeatherItemHorizontal) ES: "+date , "");
		TextView Text_View_Name_Day = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW,context, date, width_name_item_day, height_container, null, -1,  1, 0,  1, 0, Gravity.CENTER, "LOBBY_WIDGET_WEATHER_FRONT_HZ_DATE_TEMP_ITEM_DAY_FONT", Gravity.CENTER, 1, true);
		viewLayoutItemDay.addView(Text_View_Name_Day);
		

		
		//Para el bloque de Icon
		LinearLayout viewLayout_icon = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT,context, width_icon_item_day, height_container);
		viewLayout_icon.setGravity(Gravity.CENTER);
		viewLayoutItemDay.addView(viewLayout_icon);
		
		try {
			// Same icon lookup as the strip columns. On failure the icon block stays empty but
			// keeps its width, so the temperature range stays aligned.
			String id          		=  String.valueOf(Funciones_Utilidades.GetIDForKey(clase_weather_forecast.getIcon()));
			Logger.debugSR1_Full("WEATHER","id__________: ", id);

			CacheImageView view_icon_weather = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_CACHEIMAGEVIEW,MenuManager.getMe(), width_icon_image, width_icon_image, id, Utils_componets_View.BACKGROUND_ID_MEDIANA_NA_NI_FIT_CENTER,0,0,0,0,Gravity.CENTER);
			viewLayout_icon.addView(view_icon_weather);
		} catch (Exception e) {}
		
		
		//Para Rango de temperatura
		
		LinearLayout viewLayout_temp_range = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL,context, width_range_item_day, height_container);
		// The range is pushed to the right edge and centered vertically, and the max and min texts
		// size themselves to their content.
		viewLayout_temp_range.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		viewLayoutItemDay.addView(viewLayout_temp_range);

		//Conseguimos la temperatura String
		String temp_max;
		String temp_mim;
		// Same unit choice as the strip: a true result selects Celsius, otherwise Fahrenheit, each
		// rounded by Round_number and suffixed with "º".
		if(Funciones_Lobby_Widgets.getDegreesMeasureWeather(context)){
			temp_max = String.valueOf(Round_number(clase_weather_forecast.getTemperature_max_celsius())+ "º");
			temp_mim = String.valueOf(Round_number(clase_weather_forecast.getTemperature_min_celsius())+ "º");
		}else{
			temp_max = String.valueOf(Round_number(clase_weather_forecast.getTemperature_max_farenheit())+ "º");
			temp_mim = String.valueOf(Round_number(clase_weather_forecast.getTemperature_min_farenheit())+ "º");
		}
		TextView Text_View_Degree_Max = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW,context, temp_max, LayoutParams.WRAP_CONTENT, height_container, null, -1,  1, 0,  0, 0, Gravity.CENTER, "LOBBY_WIDGET_WEATHER_FRONT_HZ_MAX_TEMP_ITEM_DAY_FONT", Gravity.CENTER, 1, true);
		viewLayout_temp_range.addView(Text_View_Degree_Max);
		
		// The two leading spaces put a gap between the max and min values inside the right-aligned
		// range.
		TextView Text_View_Degree_Min = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW,context, "  "+temp_mim, LayoutParams.WRAP_CONTENT, height_container, null, -1,  0, 0,  1, 0, Gravity.CENTER, "LOBBY_WIDGET_WEATHER_FRONT_HZ_MIN_TEMP_ITEM_DAY_FONT", Gravity.CENTER, 1, true);
		viewLayout_temp_range.addView(Text_View_Degree_Min);

		
		return viewLayoutItemDay;
	}
}
