/*
 * Wraps one process-wide Google Analytics tracker held in static fields. The tracker is built from
 * a property id, and that id is saved in shared preferences so later calls can rebuild the tracker
 * lazily. setScreenAnalytics gets the tracker through getDefaultTracker and works out an optional
 * establishment suffix from stored user data or the current establishment. It then sends a screen
 * view and may show a toast, each gated by a configuration flag. The module helpers pick a screen
 * name, falling back to a default key, before passing it on. Tracker creation only happens inside
 * synchronized static methods, so threads share one class lock for it.
 */
package smart.norbetia.analytics;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import smart.norbetia.config.Clase_Configuracion;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.lib.FuncionesNodes;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Establishment;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Modulo_Generico;

/**
 * NewApi lint warnings are suppressed for the whole class, so API-level mismatches here go
 * unflagged.
 */
@SuppressLint("NewApi")
public class AnalyticsUtils {

	/**
	 * This string is both the preferences file name and the key for the stored property id.
	 */
	public static final String ANALYTICS_ID_SHARED = "ANALYTICS_ID_SHARED";


	/**
	 * The tracker stays null until iniTrackerAnalytics succeeds. setScreenAnalytics,
	 * eventAnalytics and clearNameScreen test it after calling getDefaultTracker, so with no
	 * stored id they skip their work.
	 */
	public static Tracker mTracker;
	public static GoogleAnalytics analytics;



	/**
	 * Empty PROPERTY_ID does nothing. The first valid id is stored so getDefaultTracker can
	 * rebuild the tracker after a process restart. Later calls with a different id never replace
	 * an existing instance or tracker.
	 */
	public synchronized static void iniTrackerAnalytics(Context context,
			String PROPERTY_ID) {
		if (Utils.checkStr(PROPERTY_ID)) {

			if (analytics == null) {
				analytics = GoogleAnalytics.getInstance(context);

				// Hits are batched and dispatched every 1800 s (30 min).
				analytics.setLocalDispatchPeriod(1800);

				// MODE_MULTI_PROCESS makes the stored id visible to other processes that read the
				// same file.
				SharedPreferences shared = context.getSharedPreferences(
						ANALYTICS_ID_SHARED, Context.MODE_MULTI_PROCESS);
				SharedPreferences.Editor edit_images = shared.edit();
				edit_images.putString(ANALYTICS_ID_SHARED, PROPERTY_ID);
				// commit writes synchronously, so the id is saved before the tracker is built.
				edit_images.commit();
			}

			// This check is kept apart from the analytics check, so a null tracker can be rebuilt
			// on an existing instance.
			if (mTracker == null) {


				Logger.debugSR1_Basic("ANALYTICS", "INICIA TRACKER PROPERTY_ID "
						+ PROPERTY_ID);
				mTracker = analytics.newTracker(PROPERTY_ID);


				// From here on, uncaught exceptions are reported to analytics.
				mTracker.enableExceptionReporting(true);

				mTracker.enableAdvertisingIdCollection(true);

				// Screens are reported by hand through setScreenAnalytics, not per Activity.
				mTracker.enableAutoActivityTracking(false);

				// 60 * 5 = 300 s, a five-minute session timeout.
				mTracker.setSessionTimeout(60 * 5);
			}
		} else {
			Logger.debugSR1_Basic("ANALYTICS", "no hay analytics");
		}
	}
	
	/**
	 * Lazily creates the tracker from the stored id, and leaves mTracker null when no id was ever
	 * saved.
	 */
	public synchronized static void getDefaultTracker(Context context) {
	    // The stored id is read only while no tracker exists.
	    if (mTracker == null) {
	    	
	    	Logger.debugSR1_Basic("ANALYTICS", "getDefaultTracker ");
			
			SharedPreferences shared = context.getSharedPreferences(
					ANALYTICS_ID_SHARED, Context.MODE_MULTI_PROCESS);
			String PROPERTY_ID = shared.getString(ANALYTICS_ID_SHARED, "");
			
			if (Utils.checkStr(PROPERTY_ID)) {
				
				// The application context is passed instead of the caller's context, so the
				// analytics instance does not hold onto an Activity.
				iniTrackerAnalytics(context.getApplicationContext(),PROPERTY_ID);
			}        
	    	
	        
	    }
	}
	


	/**
	 * Reports whether a non-empty property id was ever saved, and creates no tracker.
	 */
	public static boolean isAnalyticsApp(Context context) {

		SharedPreferences shared = context.getSharedPreferences(
				ANALYTICS_ID_SHARED, Context.MODE_MULTI_PROCESS);
		String PROPERTY_ID = shared.getString(ANALYTICS_ID_SHARED, "");
		return Utils.checkStr(PROPERTY_ID);
	}
	
	
	
	
	public static void tests(Context context) {
		
		String dimension_value = "";

		mTracker.set("&cd1", dimension_value);
		mTracker.send(new HitBuilders.ScreenViewBuilder()
				.setCustomDimension(1, null).build());
	}
	
	
	/**
	 * Sends nameScreen, plus " @ establishment" when is_establishment is set. The English name is
	 * preferred when analytics are in English, and the local name is the fallback.
	 */
	public synchronized static void setScreenAnalytics(final String nameScreen,final Context context,final boolean is_establishment) {

		
		
		
		// A null or empty screen name sends nothing.
		if (Utils.checkStr(nameScreen)) {
			
			getDefaultTracker(context);
			if (mTracker != null) {
				String name_establishment = "";
				
				// Example: screen "Map" with a stored English name "Beach Hotel" in English mode
				// is sent as "Map @ Beach Hotel". If no name is found anywhere, it is sent as just
				// "Map".
				if(is_establishment){
				
					
					SharedPreferences userData = context.getSharedPreferences(
							"user", Context.MODE_MULTI_PROCESS);
					
					String name_establishment_en = userData.getString(
							"complex_name_hotel_en", "");
					name_establishment = userData.getString(
							"complex_name_hotel", "");
					
					Logger.debugSR1_Basic("ANALYTICS", "NAMEESTABLISHMENT DEFAULT " + name_establishment);
					
					// In English mode the lookup order is the stored English name, then
					// MenuManager's establishment, then the establishment loaded by stored
					// id_complex_app (only if MenuManager threw), and finally the local name.
					if (Utils.isAnalyticsInEnglish(context)) {
						
						if (Utils.checkStr(name_establishment_en)) {
							name_establishment = " @ "
									+ name_establishment_en;
							
							Logger.debugSR1_Basic("ANALYTICS", "NAMEESTABLISHMENT_EN1 " + name_establishment_en);

						} else {
							// A successful read from MenuManager skips the stored-establishment
							// lookup, even if the name it returned is empty.
							boolean salta_comprobacion = false; 
							try {
								Establishment est = MenuManager.getEstblecimiento();
								name_establishment_en = est.getName_en();
								salta_comprobacion = true; 
							} catch (Exception e) {
								e.printStackTrace();
							}
							if (!salta_comprobacion) {

								if (Utils.checkStr(name_establishment_en)) {
									name_establishment = " @ "
											+ name_establishment_en;
									Logger.debugSR1_Basic("ANALYTICS", "NAMEESTABLISHMENT_EN2 " + name_establishment_en);
								} else {

									try {
										// When no id is stored, 0 is used and passed to the loader
										// as "0".
										int id_complex_actual = userData.getInt("id_complex_app", 0);
										Establishment est = FuncionesNodes.loadEstablishmentFromShared(
												context, String.valueOf(id_complex_actual));
										name_establishment_en = est.getName_en();
									} catch (Exception e) {
										e.printStackTrace();
									}
								}

							}

							// This runs whichever step found the English name, so a name that came
							// from MenuManager is cached too.
							if (Utils.checkStr(name_establishment_en)) {
								name_establishment = " @ "
										+ name_establishment_en;

								Logger.debugSR1_Basic("ANALYTICS", "NAMEESTABLISHMENT_EN3 " + name_establishment_en);

								// Caches the resolved English name so later calls take the first
								// branch.
								SharedPreferences.Editor edit3 = userData.edit();

								edit3.putString("complex_name_hotel_en",name_establishment_en);
								edit3.commit();

							}else if (Utils.checkStr(name_establishment)) {
								Logger.debugSR1_Basic("ANALYTICS",	"NAMEESTABLISHMENT1 "	+ name_establishment);
								name_establishment = " @ "	+ name_establishment;

							}

						}
					} else if (Utils.checkStr(name_establishment)) {
						name_establishment = " @ " + name_establishment;
						Logger.debugSR1_Basic("ANALYTICS", "NAMEESTABLISHMENT2 " + name_establishment);

					} 		
				}else{
					// Non-establishment screens clear the tracker's screen name and get no suffix.
					clearNameScreen(context);
				}
	
				
				Logger.debugSR1_Basic("ANALYTICS", "SETSCREEN " + nameScreen + name_establishment);
				
				
				// When SentAnalytics is off, the name is still worked out and logged but no hit is
				// sent.
				if(Clase_Configuracion.SentAnalytics){
					mTracker.setScreenName(nameScreen + name_establishment);
					mTracker.send(new HitBuilders.ScreenViewBuilder().build());
				}
				
				
				// The cast below sits outside the try, so with VisibleAnalytics on, a context that
				// is not an Activity throws ClassCastException.
				if(Clase_Configuracion.VisibleAnalytics){

					final String name_establishment_final = name_establishment;
					
					
					((Activity) context).runOnUiThread(new Runnable() {
						@Override
						@SuppressLint("NewApi")
						public void run() {
						try{	
							Toast.makeText(context, nameScreen+ name_establishment_final, Toast.LENGTH_LONG).show();
						} catch (Exception e) {
							e.printStackTrace();
						}
						}
					});
				
				}
			}
		}
	}

	/**
	 * Builds the event and logs it but never sends it; the screen_name argument is unused.
	 */
	public synchronized static void eventAnalytics(Context context, String action,
			String category, final long value, String label, String screen_name) {
		
		 getDefaultTracker(context);

		

		if (mTracker != null) {

			HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
			eventBuilder.setAction(action).setCategory(category);
	
			// -1 means no value
			if (value != -1) {
				eventBuilder.setValue(value);
			}
	
			// An empty label is left off the event.
			if (Utils.checkStr(label)) {
				eventBuilder.setLabel(label);
			}
	
			

			Logger.debugSR1_Basic(
					"ANALYTICS",
					"SET event: action:" + action + " category:" + category
							+ " value:" + value + " label:" + label);
		}
	}

	/**
	 * This method is not synchronized itself, but creating the tracker still goes through the
	 * synchronized getDefaultTracker.
	 */
	public static void clearNameScreen(Context context) {

		getDefaultTracker(context);
		if (mTracker != null)
			mTracker.setScreenName(null);

	}
	
	
	/**
	 * Uses the module's lateral-menu name in the default language, or key_defecto when that name
	 * is empty. The screen is always sent with the establishment suffix.
	 */
	public static void setAnalyticScreenByIdModulo(Context context,int id_modulo,String key_defecto){
		
		String name_modulo = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(id_modulo, context);
		
		if(!Utils.checkStr(name_modulo)){
			name_modulo = key_defecto;
		}
		
		setScreenAnalytics(name_modulo, context, true);
	}

	/**
	 * A null module and an empty analytics title both fall back to key_defecto.
	 */
	public static void setAnalyticScreenByModulo(Context context,Modulo_Generico modulo_Generico,String key_defecto){
		
		String name_modulo = "";
		if(modulo_Generico!=null){
			name_modulo = modulo_Generico.getTitulo_analytics();
		}
		
		if(!Utils.checkStr(name_modulo)){
			name_modulo = key_defecto;
		}
		setScreenAnalytics(name_modulo, context, true);
	}
	
	
}
