/*
 * Builds the weather UI in code in two forms. One is a compact current-weather strip with an icon,
 * a date and condition column, and the temperature with a ºC/ºF toggle. The other is a full screen
 * with a header and six daily forecast rows inside a ScrollView. Every size is a fraction of the
 * device width or height from Utils. Every temperature and unit label reads the single unit
 * preference kept by Funciones_Lobby_Widgets, so the views show whichever unit was stored last.
 * The strip's toggle stores the unit and refreshes its own views through update_infoWidgetWeather,
 * while the header's toggle stores it and asks Almacen_Navegacion to reload. Icons, dates and
 * condition texts are built inside try blocks that swallow exceptions, leaving a placeholder text
 * or leaving that view out.
 */
package smart.norbetia.template.SR1;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.norbetia.animation.Animation_Custom;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.lib.FuncionesWeather;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsDates;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Clase_weather_forecast;
import smart.norbetia.modulos.Clase_weather_now;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.template.lobby_Touch.Funciones_Lobby_Widgets;
import smart.norbetia.views.Utils_componets_View;

/**
 * Contains only static builders and holds no state, so each call creates new views and nothing is
 * shared between calls except the stored unit preference.
 */
public class Views_Weather 
{
	
	/**
	 * Wraps the caller's Layout_Fondo in a new full-size root and returns that root. Layout_Fondo
	 * is turned into a vertical, match-parent column with a minimum height of 90% of the device
	 * height, for example 1728 px on a 1920 px tall screen.
	 */
	public static View Cargar_Template_Weather(ViewGroup container, LinearLayout Layout_Fondo)
	{
	    Context context = container.getContext();
		LinearLayout Layout_root = new LinearLayout(context);
	    LinearLayout.LayoutParams lp_Layout_root  = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	    Layout_root.setLayoutParams(lp_Layout_root);
	    // The empty listener still makes the root clickable, so taps on blank areas are consumed
	    // by the root instead of reaching views behind it.
	    Layout_root.setOnClickListener
		(
			new OnClickListener() 
			{				
				@Override
				public void onClick(View arg0) 
				{
					
				}
			}
		);		
	    
	    LinearLayout.LayoutParams lp_Layout_Fondo  = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	    Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
	    Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
	    Layout_Fondo.setMinimumHeight( (int) (Utils.getHeightDevice(context)*0.9) );
	    
	    
	    
	    // Layout_Fondo must not already have a parent, because ViewGroup.addView throws
	    // IllegalStateException for a child attached elsewhere. The caller's reference stays valid
	    // for adding content after this returns.
	    Layout_root.addView( Layout_Fondo );
	    
	    return Layout_root;
	}
	
	/**
	 * Returns an unattached horizontal strip holding the icon, a vertical date/condition column
	 * and a temperature block with unit labels. Tapping the unit labels switches the unit in
	 * place, and tapping the rest of the strip opens navigation entry 70.
	 */
	public static View  getViewWeatherFrontPage(final Context context, final Clase_weather_now clase_weather_now)
	{
		int width_weather_content = Utils.getWidthDevice(context);
		int height_weather_content = (int)(Utils.getHeightDevice(context)*0.1);
		// The vertical margin is half the device width times FuncionesWeather.getMarginFactor().
		// It is applied above and below the strip and subtracted twice from its height, so strip
		// plus margins stays at 10% of the device height.
		int margin = (int) ((Utils.getWidthDevice(context)/2)*FuncionesWeather.getMarginFactor());
		height_weather_content = height_weather_content-(margin*2);
		
		int width_icon_weather = (int)(Utils.getWidthDevice(context)*0.10);
		int height_icon_weather = (int)(height_weather_content*0.80);
			
		int margin_icon_lateral = (int)(Utils.getWidthDevice(context)*0.05);
		int width_content_temp = (int)(Utils.getWidthDevice(context)*0.30);
		// The text column gets whatever is left after the icon, the temperature block and four
		// lateral margins. On a 1080 px wide screen that is 1080 - (108 + 324 + 4*54) = 432 px.
		int width_content_text_vertical = width_weather_content-(width_icon_weather+width_content_temp+(margin_icon_lateral*4));
		
		LinearLayout viewLayoutItemWeather = (LinearLayout)Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context,width_weather_content, height_weather_content, "WEATHER_WIDGET_BACKGROUND_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY, 0, margin, 0, margin, Gravity.CENTER_VERTICAL+Gravity.LEFT);
		
		try
		{
			// The icon key is mapped to a resource id and passed on as a string key. If the lookup
			// or the view creation throws, the catch drops the icon and the strip is built without
			// it.
			String id = String.valueOf(Funciones_Utilidades.GetIDForKey(clase_weather_now.getIcon()));
			Logger.debugSR1_Full("ACTIVITIES_NEW", "EL ID DEL ICONO WEATHER ES: "+id , "");
			Logger.debugSR1_Full("ACTIVITIES_NEW", "EL ID DEL ICONO WEATHER ES clase_weather_now.getIcon(): "+clase_weather_now.getIcon() , "");
			
			CacheImageView view_icon_weather = (CacheImageView)Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_CACHEIMAGEVIEW, context, width_icon_weather, height_icon_weather, id, Utils_componets_View.BACKGROUND_ID_MEDIANA_NA_NI_FIT_CENTER, margin_icon_lateral, 0, margin_icon_lateral, 0, Gravity.CENTER_VERTICAL+Gravity.LEFT);
			
		
			// StartAnimationItemFade receives only the id, not the view, so the generated id has
			// to be set on the icon before the fade is started.
			int id_view = Utils.getNumberId();
			view_icon_weather.setId(id_view);
		
			
			viewLayoutItemWeather.addView(view_icon_weather);
			
			// On API 21 and above the icon starts fully transparent and fades in. On older
			// releases it appears at full opacity straight away.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP  )
			{
				view_icon_weather.setAlpha(0f);
				Animation_Custom.StartAnimationItemFade(context, id_view, 0, 600);
			}
		}
		catch(Exception e)
		{
			
		}
		
		LinearLayout viewLayout_text_vertical = (LinearLayout)Utils_componets_View.getView_MargenAlign(Utils_componets_View.VIEW_LINEARLAYOUT, context, width_content_text_vertical, height_weather_content, 0, 0, margin_icon_lateral, 0, Gravity.CENTER_VERTICAL+Gravity.LEFT);
		viewLayoutItemWeather.addView(viewLayout_text_vertical);
		
		
		
		
		
		// The date and the condition share this outer try, so if building the date label throws,
		// neither label is added. The inner try guards only the condition lookup.
		try
		{
			String date_today = UtilsDates.getStrDateDay_DayWeek(context);
			TextView view_text_date = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, date_today, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, null, -1, 0, 0, 0, 0, Gravity.BOTTOM+Gravity.LEFT, "WEATHER_WIDGET_TODAY_FONT", Gravity.BOTTOM+Gravity.LEFT, 1, true);
			viewLayout_text_vertical.addView(view_text_date);
			// N/A stays as the condition text when the status key lookup throws.
			String name_status = "N/A";
			try
			{
				 name_status = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), String.valueOf(clase_weather_now.getName_status()));
			}
			catch(Exception e)
			{
				
			}
			TextView view_text_info_status = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, name_status, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, null, -1, 0, 0, 0, 0, Gravity.TOP+Gravity.LEFT, "WEATHER_WIDGET_CURRENT_TEMPERATURE_STRING_FONT", Gravity.TOP+Gravity.LEFT, 1, true);
			viewLayout_text_vertical.addView(view_text_info_status);
	
		}
		catch(Exception e)
		{
			
		}
		
		
		
		LinearLayout viewLayout_text_value_temp_center = (LinearLayout)Utils_componets_View.getView_MargenAlign(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, width_content_temp, height_weather_content, 0, 0, 0, 0, Gravity.RIGHT+Gravity.CENTER_VERTICAL);
		viewLayoutItemWeather.addView(viewLayout_text_value_temp_center);
		
		
		LinearLayout viewLayout_text_value_temp = (LinearLayout)Utils_componets_View.getView_MargenAlign(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, width_content_temp, FrameLayout.LayoutParams.WRAP_CONTENT, 0, 0, 0, 0, Gravity.RIGHT+Gravity.TOP);
		viewLayout_text_value_temp_center.addView(viewLayout_text_value_temp);
		
		String temp = "";
		
		// A true result means Celsius. The same check is repeated for the unit labels and again in
		// update_infoWidgetWeather, so every copy must read the preference the same way.
		if(Funciones_Lobby_Widgets.getDegreesMeasureWeather(context)==true)
		{
			temp=String.valueOf(FuncionesWeather.Round_number(clase_weather_now.getTemperature_current_celsius()));
		}
		else
		{
			temp=String.valueOf(FuncionesWeather.Round_number(clase_weather_now.getTemperature_current_farenheit()));
		}
		
		final TextView view_text_temp  = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, temp, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, null, -1, 0, 0, 0, 0, Gravity.RIGHT+Gravity.CENTER_VERTICAL, "WEATHER_WIDGET_CURRENT_TEMPERATURE_FONT", Gravity.RIGHT+Gravity.CENTER_VERTICAL, 1, true);
		viewLayout_text_value_temp.addView(view_text_temp);
		
	
		LinearLayout view_degree = (LinearLayout)Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,  Gravity.RIGHT + Gravity.TOP);
		viewLayout_text_value_temp.addView(view_degree);
		
		String text_degress = "";
		String text_fare = "";
		
		String font_degrees = "";
		String font_fare = "";
		
		// The separator bar always goes on the unselected label, so both branches read " ºC | ºF"
		// and only the font keys swap to mark which unit is active.
		if(Funciones_Lobby_Widgets.getDegreesMeasureWeather(context)==true)
		{
			text_degress = " ºC";
			text_fare = " | ºF";
			
			font_degrees = "WEATHER_WIDGET_SELECTED_UNIT_FONT";
			font_fare = "WEATHER_WIDGET_NOT_SELECTED_UNIT_FONT";
		}
		else
		{
			text_degress = " ºC |";
			text_fare = " ºF";
			
			font_degrees = "WEATHER_WIDGET_NOT_SELECTED_UNIT_FONT";
			font_fare = "WEATHER_WIDGET_SELECTED_UNIT_FONT";
		}
		
		
		final TextView Text_View_Degree_Measure = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, text_degress, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, null, -1, 0, 0, 0, 0, Gravity.TOP, font_degrees, Gravity.TOP, 1, true);
		
		view_degree.addView(Text_View_Degree_Measure);
		// The params are read after addView, once the label sits in its LinearLayout parent, so
		// the cast matches that parent. Its margins are zeroed so the two unit labels sit flush
		// against each other.
		LinearLayout.LayoutParams layout_ = (LinearLayout.LayoutParams) Text_View_Degree_Measure.getLayoutParams();
		layout_.setMargins(0, 0, 0, 0);
		Text_View_Degree_Measure.setLayoutParams(layout_);
		
		
		final TextView Text_View_Degree_Measure_F = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, text_fare, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, null, -1, 0, 0, 0, 0, Gravity.TOP, font_fare, Gravity.TOP, 1, true);
		view_degree.addView(Text_View_Degree_Measure_F);
		// The F label is given the very same params object, so any later change to layout_ affects
		// both labels.
		Text_View_Degree_Measure_F.setLayoutParams(layout_);
		
		
		// Tapping °C stores Celsius and tapping °F stores Fahrenheit; either refreshes the value
		// and the labels in place, without rebuilding the widget. Errors during the refresh are
		// ignored, so the preference can change while the display stays stale.
		OnClickListener listener_degree = new OnClickListener()
		{			
			@Override
			public void onClick(View arg0)
			{
				// The identity comparison is true only for the Celsius label, so a tap on the F
				// label stores false.
				Funciones_Lobby_Widgets.setDegreesMeasureWeather(context, arg0 == Text_View_Degree_Measure);
				
				try
				{
					// The preference is stored before this call because update_infoWidgetWeather
					// reads it back to choose the value, both label texts and both fonts.
					update_infoWidgetWeather(context, view_text_temp, clase_weather_now, Text_View_Degree_Measure, Text_View_Degree_Measure_F);
				}
				catch(Exception e)
				{
					
				}
			}
		};
		Text_View_Degree_Measure.setOnClickListener(listener_degree);
		Text_View_Degree_Measure_F.setOnClickListener(listener_degree);
		
		// A tap on the strip, outside the unit labels, pushes a navigation record for entry 70
		// with an empty parameter map and then shows entry 70 through ManagerInterno. The record
		// is added before show is called.
		viewLayoutItemWeather.setOnClickListener(new OnClickListener() 
		{				
			@Override
			public void onClick(View arg0) 
			{
				
				
				TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
				Navegacion navegacion = new Navegacion(70, 0,parametros_tree);
				
				Almacen_Navegacion.Aniadir_Elemento(navegacion);
				ManagerInterno.show(70, MenuManager.getMeFragmentManager(), 1, 0, String.valueOf(70));
			}
	
		});		
		
		
		
		return viewLayoutItemWeather;
	}
	
	/**
	 * Refreshes an existing strip from the stored unit without rebuilding it: it sets the
	 * temperature text and rewrites both unit labels. The views must be the ones made by
	 * getViewWeatherFrontPage. A null view throws NullPointerException, which the strip's click
	 * listener swallows.
	 */
	public static void update_infoWidgetWeather(Context context, TextView view_text_temp, Clase_weather_now clase_weather_now, TextView Text_View_Degree_Measure,  TextView Text_View_Degree_Measure_F)
	{
		
		String temp = "";
		
		if(Funciones_Lobby_Widgets.getDegreesMeasureWeather(context)==true)
		{
			temp=String.valueOf(FuncionesWeather.Round_number(clase_weather_now.getTemperature_current_celsius()));
		}
		else
		{
			temp=String.valueOf(FuncionesWeather.Round_number(clase_weather_now.getTemperature_current_farenheit()));
		}
		
		view_text_temp.setText(temp);
		
		
		String text_degress = "";
		String text_fare = "";
		
		String font_degrees = "";
		String font_fare = "";
		
		if(Funciones_Lobby_Widgets.getDegreesMeasureWeather(context)==true)
		{
			text_degress = " ºC";
			text_fare = " | ºF";
			
			font_degrees = "WEATHER_WIDGET_SELECTED_UNIT_FONT";
			font_fare = "WEATHER_WIDGET_NOT_SELECTED_UNIT_FONT";
		}
		else
		{
			text_degress = " ºC |";
			text_fare = " ºF";
			
			font_degrees = "WEATHER_WIDGET_NOT_SELECTED_UNIT_FONT";
			font_fare = "WEATHER_WIDGET_SELECTED_UNIT_FONT";
		}
		
		
		
		// Each label gets its text and font key from the same branch, so the selected-unit font
		// always lands on the chosen unit's label.
		Funciones_Utilidades.Pon_Atributos_texto_Full(text_degress, context, font_degrees, Text_View_Degree_Measure, 4, Gravity.TOP, 0, 0, 0, 0);
		
		Funciones_Utilidades.Pon_Atributos_texto_Full(text_fare, context, font_fare, Text_View_Degree_Measure_F, 4, Gravity.TOP, 0, 0, 0, 0);
		
		
	}
	
	/**
	 * Fills LayoutFondo with a ScrollView without scroll bars, holding the header and the forecast
	 * rows. Each row spans the full device width and is 10% of the device height tall. A second
	 * call appends another ScrollView instead of replacing the first.
	 */
	public static void loadViewWidgetFragment(Context context, LinearLayout LayoutFondo, final Clase_weather_now clase_weather_now, ArrayList<Clase_weather_forecast> clase_weather_forecast)
	{
		int width_weather_content_item = Utils.getWidthDevice(context);
		int height_weather_content_item = (int)(Utils.getHeightDevice(context)*0.1);
		
		ScrollView ScrollView_General = new ScrollView(context);
		FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		ScrollView_General.setLayoutParams(lp_ScrollView_General);	
		ScrollView_General.setVerticalScrollBarEnabled(false);
		LayoutFondo.addView(ScrollView_General);
		
		LinearLayout content_scrollView = (LinearLayout)Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, width_weather_content_item, FrameLayout.LayoutParams.WRAP_CONTENT);
		// A ScrollView accepts only one direct child, so the header and the rows are stacked
		// inside content_scrollView.
		ScrollView_General.addView(content_scrollView);
		
		content_scrollView.addView(getViewWeatherHeader(context, clase_weather_now));
		
		
		content_scrollView.addView(getWigetWeatherFull(context, width_weather_content_item, height_weather_content_item, clase_weather_forecast));
	}
	
	/**
	 * Stacks one row for each forecast entry at indices 1 through 6, skipping index 0. The list
	 * therefore needs at least seven entries, otherwise get throws IndexOutOfBoundsException.
	 */
	public static LinearLayout getWigetWeatherFull(Context context, int width_container, int height_container, ArrayList<Clase_weather_forecast> ArrayListClase_weather_forecast)
	{
		LinearLayout viewItemFullWeather = (LinearLayout)Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, width_container, FrameLayout.LayoutParams.WRAP_CONTENT);
		
		for (int i = 1; i < 7; i++) 
		{		
			String key_template_imagen = "";
			
			// Backgrounds alternate by index. Odd i (1, 3, 5) gets the EVEN_CELL key and even i
			// (2, 4, 6) gets the ODD_CELL key, so the first row shown uses EVEN_CELL.
			if(i%2==0)
				key_template_imagen = "ODD_CELL_BACKGROUND_WEATHER";
			else
				key_template_imagen = "EVEN_CELL_BACKGROUND_WEATHER";
			
			viewItemFullWeather.addView(getViewWeatherItemHorizontal(context, width_container, height_container, ArrayListClase_weather_forecast.get(i),key_template_imagen));
		}
		
		return viewItemFullWeather;
	}
	
	/**
	 * Builds the full-screen header, which is half the device width tall and split into a left
	 * column and a right column. The left column holds the city, the date, the current temperature
	 * with its unit labels and the max/min range. The right column holds the icon above the
	 * condition text.
	 */
	public static View  getViewWeatherHeader(final Context context, final Clase_weather_now clase_weather_now)
	{
		int width_weather_content = Utils.getWidthDevice(context);
		int height_weather_content = (int)(Utils.getWidthDevice(context)*0.5);
		
		/* DIVISION DEL CONTENEDOR     */
		int width_weather_left_Content = (int)(Utils.getWidthDevice(context)*0.65);
		// The columns take 65% and 35% of the device width, which is 702 and 378 px on a 1080 px
		// screen.
		int width_weather_right_Content = (int)(Utils.getWidthDevice(context)*0.35);
		/* DIVISION DEL CONTENEDOR     */
				
		/* CONTENIDO DEL CONTENEDOR DERECHA     */
		int width_text_status = width_weather_right_Content-(int)(Utils.getWidthDevice(context)*0.05);
		/* CONTENIDO DEL CONTENEDOR DERECHA     */
		
		/* CONTENIDO DEL CONTENEDOR DERECHA     */
		int width_weather_icon =  (int)(width_weather_right_Content*0.6);
		int width_weather_icon_content = width_weather_icon;
		// The icon box is 70% of the header height and the icon is 60% of that box. With a 540 px
		// header that gives 378 px and 226 px, and the icon width is 60% of the 378 px column,
		// also 226 px.
		int height_weather_icon_content = (int)(height_weather_content*0.7);
		
		int height_weather_icon = (int)(height_weather_icon_content*0.6);
		/* CONTENIDO DEL CONTENEDOR DERECHA     */
		
		int height_weather_icon_margin_bottom = height_weather_content - height_weather_icon_content ;
		int margin_lateral = (int)(width_weather_content*0.05);
		
		/* CONTENIDO DEL CONTENEDOR IZQUIERDA    */
		int width_text_left = width_weather_left_Content-margin_lateral;
		
		// The left column height is split three ways: city and date take a third, the temperature
		// takes 60% of the rest, and the range takes what remains. For 540 px that is 180, 216 and
		// 144 px, which add back up to 540.
		int height_text_left = height_weather_content/3;
		int height_text_today_temp = (int) ((height_weather_content - height_text_left) * 0.6);
		int height_text_range = height_weather_content - (height_text_left+ height_text_today_temp);
		/* CONTENIDO DEL CONTENEDOR IZQUIERDA    */
		
		/* ALTURA DEL TEXTO DE  LOS GRADOS    */
		int height_Text_View_Degree_Measure = height_text_today_temp/2;
		
		LinearLayout viewLayoutHeader = (LinearLayout)Utils_componets_View.getView_Key(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, width_weather_content, height_weather_content, "", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY);
		
		/* Contenedor IZQUIERDA		 */
		LinearLayout viewLayoutHeaderLeft = (LinearLayout)Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, width_weather_left_Content, height_weather_content, Gravity.CENTER_VERTICAL+Gravity.LEFT);
		viewLayoutHeader.addView(viewLayoutHeaderLeft);
		
		/* Contenedor IZQUIERDA		 */
		LinearLayout viewLayoutContentText = (LinearLayout)Utils_componets_View.getView_MargenAlign(Utils_componets_View.VIEW_LINEARLAYOUT, context, width_text_left, height_text_left, margin_lateral, 0, margin_lateral, 0, Gravity.CENTER_VERTICAL+Gravity.LEFT);
		viewLayoutHeaderLeft.addView(viewLayoutContentText);
		
		String city = Funciones_Utilidades.getEstablishmentCity(context);
		
		TextView Text_View_City  = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, city, width_text_left, FrameLayout.LayoutParams.WRAP_CONTENT, null, -1, 0, 0, 0, 0, Gravity.CENTER_VERTICAL+Gravity.LEFT, "WEATHER_SCREEN_CITY_FONT", Gravity.CENTER_VERTICAL+Gravity.LEFT, 1, true);
		viewLayoutContentText.addView(Text_View_City);
		
		String date_today = UtilsDates.getStrDateDay_DayWeek(context);
		TextView Text_View_Day = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, date_today, width_text_left, FrameLayout.LayoutParams.WRAP_CONTENT, null, -1, 0, 0, 0, 0, Gravity.CENTER_VERTICAL+Gravity.LEFT, "WEATHER_SCREEN_TODAY_FONT", Gravity.CENTER_VERTICAL+Gravity.LEFT, 1, true);
		viewLayoutContentText.addView(Text_View_Day);
		
		// The temperature row is indented one and a half lateral margins on the left, half a
		// margin more than the city and range rows.
		LinearLayout viewLayoutContent_temp = (LinearLayout)Utils_componets_View.getView_MargenAlign(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, width_text_left, height_text_today_temp, (int)(margin_lateral*1.5), 0, margin_lateral, 0,  Gravity.CENTER_VERTICAL+Gravity.LEFT);
		viewLayoutHeaderLeft.addView(viewLayoutContent_temp);
		
		
		
		String temp = "";
		
		
		if(Funciones_Lobby_Widgets.getDegreesMeasureWeather(context)==true)
		{
			temp=String.valueOf(FuncionesWeather.Round_number(clase_weather_now.getTemperature_current_celsius()));
		}
		else
		{
			temp=String.valueOf(FuncionesWeather.Round_number(clase_weather_now.getTemperature_current_farenheit()));
		}
		
		TextView Text_View_Temp = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, temp, FrameLayout.LayoutParams.WRAP_CONTENT, height_text_today_temp, null, -1, 0, 0, 0, 0, Gravity.CENTER_VERTICAL+Gravity.LEFT, "WEATHER_SCREEN_CURRENT_TEMPERATURE_FONT", Gravity.CENTER_VERTICAL+Gravity.LEFT, 1, true);
		viewLayoutContent_temp.addView(Text_View_Temp);
		
	
		// The unit box is half the temperature row's height, 108 px in the example above, so the
		// unit labels sit in a smaller box than the digits.
		LinearLayout view_degree = (LinearLayout)Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, FrameLayout.LayoutParams.WRAP_CONTENT, height_Text_View_Degree_Measure,  Gravity.CENTER);
		viewLayoutContent_temp.addView(view_degree);
		
		String text_degress = "";
		String text_fare = "";
		
		String font_degrees = "";
		String font_fare = "";
		
		if(Funciones_Lobby_Widgets.getDegreesMeasureWeather(context)==true)
		{
			text_degress = " ºC";
			text_fare = " | ºF";
			
			font_degrees = "WEATHER_SCREEN_SELECTED_UNIT_FONT";
			font_fare = "WEATHER_SCREEN_NOT_SELECTED_UNIT_FONT";
		}
		else
		{
			text_degress = " ºC |";
			text_fare = " ºF";
			
			font_degrees = "WEATHER_SCREEN_NOT_SELECTED_UNIT_FONT";
			font_fare = "WEATHER_SCREEN_SELECTED_UNIT_FONT";
		}
		
		

		TextView Text_View_Degree_Measure = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, text_degress, FrameLayout.LayoutParams.WRAP_CONTENT, height_Text_View_Degree_Measure, null, -1, 0, 0, 0, 0, Gravity.TOP, font_degrees, Gravity.TOP, 1, true);
		view_degree.addView(Text_View_Degree_Measure);
		LinearLayout.LayoutParams layout_ = (LinearLayout.LayoutParams) Text_View_Degree_Measure.getLayoutParams();
		layout_.setMargins(0, 0, 0, 0);
		Text_View_Degree_Measure.setLayoutParams(layout_);
		
		TextView Text_View_Degree_Measure_F = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, text_fare, FrameLayout.LayoutParams.WRAP_CONTENT, height_Text_View_Degree_Measure, null, -1, 0, 0, 0, 0, Gravity.TOP, font_fare, Gravity.TOP, 1, true);
		view_degree.addView(Text_View_Degree_Measure_F);
		Text_View_Degree_Measure_F.setLayoutParams(layout_);
		
		// Unlike the strip, the header's labels are not refreshed in place. Each one stores its
		// unit and then calls Almacen_Navegacion.Reload_Navegation_View. Any exception from the
		// reload is ignored, and the stored unit stays changed.
		Text_View_Degree_Measure.setOnClickListener(new OnClickListener()
		{			
			@Override
			public void onClick(View arg0)
			{
				Funciones_Lobby_Widgets.setDegreesMeasureWeather(context, true);
				try
				{
					Almacen_Navegacion.Reload_Navegation_View();
				}
				catch(Exception e)
				{
					
				}
			}
		});	
		
		// Tapping F stores false and reloads even when Fahrenheit is already selected.
		Text_View_Degree_Measure_F.setOnClickListener(new OnClickListener()
		{			
			@Override
			public void onClick(View arg0)
			{
				Funciones_Lobby_Widgets.setDegreesMeasureWeather(context, false);
				try
				{
					Almacen_Navegacion.Reload_Navegation_View();
				}
				catch(Exception e)
				{
					
				}
			}
		});	
		
		
		LinearLayout viewLayoutContent_rango_temp = (LinearLayout)Utils_componets_View.getView_MargenAlign(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, width_text_left, height_text_range, margin_lateral, 0, margin_lateral, 0, Gravity.CENTER_VERTICAL+Gravity.LEFT);
		viewLayoutHeaderLeft.addView(viewLayoutContent_rango_temp);
		
	
		
		
		String temp_max = "";
		String temp_mim = "";
		
		// Max and min follow the same stored unit as the current temperature. Only a degree sign
		// is appended, with no unit letter.
		if(Funciones_Lobby_Widgets.getDegreesMeasureWeather(context)==true)
		{
			temp_max = String.valueOf(FuncionesWeather.Round_number(clase_weather_now.getTemperature_max_celsius())+"º");
			temp_mim = String.valueOf(FuncionesWeather.Round_number(clase_weather_now.getTemperature_min_celsius())+"º");
		}
		else
		{
			temp_max = String.valueOf(FuncionesWeather.Round_number(clase_weather_now.getTemperature_max_farenheit())+"º");
			temp_mim = String.valueOf(FuncionesWeather.Round_number(clase_weather_now.getTemperature_min_farenheit())+"º");
		}
		

		
		TextView Text_View_Degree_Max = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, temp_max, FrameLayout.LayoutParams.WRAP_CONTENT, height_text_range, null, -1, 0, 0, 0, 0, Gravity.CENTER_VERTICAL+Gravity.LEFT, "WEATHER_SCREEN_TODAY_MAX_TEMPERATURE_FONT", Gravity.CENTER_VERTICAL+Gravity.LEFT, 1, true);
		viewLayoutContent_rango_temp.addView(Text_View_Degree_Max);
		
		// Two leading spaces separate the min text from the max text in the same row.
		TextView Text_View_Degree_Min = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, "  "+temp_mim, FrameLayout.LayoutParams.WRAP_CONTENT, height_text_range, null, -1, 1, 0, 0, 0, Gravity.CENTER_VERTICAL+Gravity.LEFT, "WEATHER_SCREEN_TODAY_MIN_TEMPERATURE_FONT", Gravity.CENTER_VERTICAL+Gravity.LEFT, 1, true);
		viewLayoutContent_rango_temp.addView(Text_View_Degree_Min);
		
		/* CONTENEDOR DERECHA */
		LinearLayout viewLayoutHeaderRight = (LinearLayout)Utils_componets_View.getView_MargenAlign(Utils_componets_View.VIEW_LINEARLAYOUT, context, width_weather_right_Content, height_weather_content,0,0,0,0, Gravity.CENTER_HORIZONTAL+Gravity.BOTTOM);
		viewLayoutHeader.addView(viewLayoutHeaderRight);
	
		
		// As in the strip, a failed icon lookup only leaves the icon out. This icon view is
		// created with MenuManager.getMe() as its context rather than the context passed in.
		try
		{
			String id = String.valueOf(Funciones_Utilidades.GetIDForKey(clase_weather_now.getIcon()));
			Logger.debugSR1_Full("WEATHER", "id__________: ", id);
			CacheImageView view_icon_weather = (CacheImageView)Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_CACHEIMAGEVIEW,MenuManager.getMe(), width_weather_icon, height_weather_icon,id, Utils_componets_View.BACKGROUND_ID_MEDIANA_NA_NI_FIT_CENTER, 0, 0, 0, margin_lateral/2, Gravity.CENTER_HORIZONTAL+Gravity.BOTTOM);
			viewLayoutHeaderRight.addView(view_icon_weather);
		}
		catch(Exception e)
		{
			
		}
		
		// N/A is shown when the status lookup throws.
		String name_status = "N/A";
		try
		{
			 name_status = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), String.valueOf(clase_weather_now.getName_status()));
		}
		catch(Exception e)
		{
			
		}
		
		TextView Text_View_Status_Day = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context,name_status, width_text_status, FrameLayout.LayoutParams.WRAP_CONTENT, null,- 1, 0, 0, 0, 2, Gravity.RIGHT+Gravity.CENTER_VERTICAL,"WEATHER_SCREEN_CURRENT_TEMPERATURE_STRING_FONT", Gravity.CENTER, 2, false);
		viewLayoutHeaderRight.addView(Text_View_Status_Day);
		
		/* CONTENEDOR DERECHA  */
		
		
		return viewLayoutHeader;
	}
	
	
	
	/**
	 * Builds one forecast row: a short lowercase day name, an icon, and the max/min range on the
	 * right, drawn over the given background key. On 1080 px the margin is 54, the icon 108, the
	 * range 216 and the name 1080 - (108 + 216 + 108) = 648. The name, the icon with its left
	 * margin and the range with its right margin fill the row exactly.
	 */
	public static View getViewWeatherItemHorizontal(Context context, int width_container, int height_container, Clase_weather_forecast clase_weather_forecast, String key_background)
	{
		int margin_lateral = (int)(width_container*0.05);
		int width_icon_item_day = (int)(width_container*0.1);
		
		int width_range_item_day = (int)(width_container*0.2);
		
		int width_name_item_day = width_container-(width_icon_item_day+width_range_item_day+(margin_lateral*2));
		
		LinearLayout viewLayoutItemDay = (LinearLayout)Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, width_container, height_container, key_background, Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY, 0, 0, 0, 0, Gravity.CENTER_VERTICAL+Gravity.LEFT);
		
		// A dash is shown as the day name when formatting the forecast day throws.
		String date = "-";
		
		try
		{
			date = UtilsDates.getStrDateDay_DayWeek_Short(context, clase_weather_forecast.getDay()).toLowerCase();
		}
		catch(Exception e)
		{
			
		}
		
		Logger.debugSR1_Full("LOBBY", "LA DATE (getWidgetWeatherItemHorizontal) ES: "+date, "");
		
		TextView Text_View_Name_Day = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context,date, width_name_item_day, height_container, null, -1, 5, 0, 0, 0, Gravity.CENTER_VERTICAL+Gravity.LEFT, "WEATHER_FORECAST_DAY_FONT", Gravity.CENTER_VERTICAL+Gravity.LEFT, 1, true);
		viewLayoutItemDay.addView(Text_View_Name_Day);
		
		
		
		try
		{
			String id = String.valueOf(Funciones_Utilidades.GetIDForKey(clase_weather_forecast.getIcon()));
			Logger.debugSR1_Full("WEATHER", "id__________: ", id);
			CacheImageView view_icon_weather = (CacheImageView)Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_CACHEIMAGEVIEW,MenuManager.getMe(), width_icon_item_day, height_container,id, Utils_componets_View.BACKGROUND_ID_MEDIANA_NA_NI_FIT_CENTER, margin_lateral, 0, 0, 0, Gravity.CENTER);
			viewLayoutItemDay.addView(view_icon_weather);
		}
		catch(Exception e)
		{
			
		}
	
		 
		
		LinearLayout viewLayout_temp_range = (LinearLayout)Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, width_range_item_day, height_container, 0, 0, margin_lateral, 0);
		// The gravity is set on the range container itself, so the max/min pair packs against its
		// right edge, just inside the right margin.
		viewLayout_temp_range.setGravity(Gravity.CENTER_VERTICAL+Gravity.RIGHT);
		viewLayoutItemDay.addView(viewLayout_temp_range);
		
		String  temp_max = "";
		String temp_mim = "";
		
		
		// The unit is read once when the row is built, so a unit change only shows in these rows
		// after they are rebuilt.
		if(Funciones_Lobby_Widgets.getDegreesMeasureWeather(context)==true)
		{
			temp_max = String.valueOf(FuncionesWeather.Round_number(clase_weather_forecast.getTemperature_max_celsius())+"º");
			temp_mim = String.valueOf(FuncionesWeather.Round_number(clase_weather_forecast.getTemperature_min_celsius())+"º");
		}
		else
		{
			temp_max = String.valueOf(FuncionesWeather.Round_number(clase_weather_forecast.getTemperature_max_farenheit())+"º");
			temp_mim = String.valueOf(FuncionesWeather.Round_number(clase_weather_forecast.getTemperature_min_farenheit())+"º");
		}
		
		TextView Text_View_Degree_Max = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, temp_max, FrameLayout.LayoutParams.WRAP_CONTENT, height_container, null, -1, 0, 0, 0, 0, Gravity.CENTER, "WEATHER_FORECAST_MAX_TEMPERATURE_FONT", Gravity.CENTER, 1, true);
		viewLayout_temp_range.addView(Text_View_Degree_Max);
		
		TextView Text_View_Degree_Min = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, "  "+temp_mim, FrameLayout.LayoutParams.WRAP_CONTENT, height_container, null, -1, 0, 0, 0, 0, Gravity.CENTER, "WEATHER_FORECAST_MIN_TEMPERATURE_FONT", Gravity.CENTER, 1, true);
		viewLayout_temp_range.addView(Text_View_Degree_Min);
		
		return viewLayoutItemDay;
	}
	
}
