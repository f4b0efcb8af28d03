package smart.norbetia.template.lobby_Touch;

import android.content.Context;
import android.content.SharedPreferences;

import smart.norbetia.fragments.MenuManager;
import smart.norbetia.newfragments.FragmentDialog_Widget_Weather;

/**
 * Shared state and helpers for the lobby widgets: the weather popup on screen and the stored
 * choice of degree unit.
 */
public class Funciones_Lobby_Widgets {
	
	/**
	 * Popup del widget del clima que se está mostrando
	 */
	public static FragmentDialog_Widget_Weather mWidgetWeatherFragment = null;
	
	/**
	 * Con esto indico archivo instance data y variable para guardar la medida de grados
	 */
	public static String BOOLEAN_MEASURE_DEGREES = "BOOLEAN_MEASURE_DEGREES";
	
	/**
	 * Almacenamos en caso de que el usuario cambie la medida de grados celcius a fahrenheit.
	 * @param mContext
	 * @param GradosCelcius
	 */
	public static void setDegreesMeasureWeather(Context mContext, boolean GradosCelcius){
		try{
			// The same string names both the preferences file and the key inside it, so reads must
			// use that name for both.
			SharedPreferences file_shared = mContext.getSharedPreferences(BOOLEAN_MEASURE_DEGREES, Context.MODE_MULTI_PROCESS);
			SharedPreferences.Editor editor = file_shared.edit();
			editor.putBoolean(BOOLEAN_MEASURE_DEGREES, GradosCelcius);
			editor.commit();
		}catch (Exception e) {}
	}
	
	/**
	 * Returns true (Celsius) when no value has been stored yet or reading the preferences fails.
	 */
	public static boolean getDegreesMeasureWeather(Context mContext){ 
		boolean GradosCelcius = true;
		try{
			SharedPreferences file_shared = mContext.getSharedPreferences(BOOLEAN_MEASURE_DEGREES, Context.MODE_MULTI_PROCESS);
			GradosCelcius = file_shared.getBoolean(BOOLEAN_MEASURE_DEGREES, true);
		}catch (Exception e) { }
		return GradosCelcius; 
	}
	
	/**
	 * Mostramos popup con info weather desde los widgets.
	 */
	public static void showPopupWeatherWidget(){
		// Closes any popup still open so only one weather dialog is tracked. A failure here is
		// ignored so the new popup is still shown.
		try{if(mWidgetWeatherFragment!=null) mWidgetWeatherFragment.dismiss();
		}catch (Exception e) { }
		
		mWidgetWeatherFragment = new FragmentDialog_Widget_Weather();
		mWidgetWeatherFragment.setContext(MenuManager.getMe()); 
		mWidgetWeatherFragment.show(MenuManager.getMeFragmentManager(), "tag");	
	}

}
