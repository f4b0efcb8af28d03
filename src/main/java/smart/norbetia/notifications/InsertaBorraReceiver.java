/*
 * Serializes alert activation and alarm deletion for fired alarms, then decides how the user hears
 * about the alert. Inside a lock it activates the pre-active alert, then deletes the alarm,
 * logging the unread count before and after. If the app is in the background, it only sets a
 * popup-scheduled flag. Otherwise it opens NotificationsMenu directly, unless the saved current
 * context is one of three excluded screens.
 */
package smart.norbetia.notifications;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import org.json.JSONArray;

import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.NotificationsMenu;
import smart.norbetia.lib.FuncionesAlarmas;
import smart.norbetia.lib.FuncionesAlertas;
import smart.norbetia.lib.FuncionesExitApp;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsRedirecciones;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class InsertaBorraReceiver {

	/**
	 * A string literal is interned, so any code that synchronizes on "dblockalerts" shares this
	 * monitor.
	 */
	public static String Lock = "dblockalerts";

	/**
	 * The alert is activated before its alarm is deleted, and both steps happen under the lock, so
	 * concurrent receivers cannot interleave the two database changes.
	 */
	public static void activaAlertPreActivaYBorraAlarmaSemaforo(final String id_complex, final Context context, final String idalert, final String tsalert, final String tipo_alarma_a_borrar,final String tipo_trigger,final String tipo_alerta){
		Logger.debugSR1_Full("PUSH", "activaAlertPreActivaYBorraAlarmaSemaforo id_complex : "+id_complex, "");
		Logger.debugSR1_Full("PUSH", "activaAlertPreActivaYBorraAlarmaSemaforo: 1  tipo_alerta: "+tipo_alerta+" id:"+idalert, "");
		synchronized (Lock){	
			logActivas(context);
			Logger.debugSR1_Full("PUSH", "activaAlertPreActivaYBorraAlarmaSemaforo: 2  tipo_alerta: "+tipo_alerta+" id:"+idalert, "");
			FuncionesAlertas.activaAlertPreActiva(context, idalert, tsalert, tipo_trigger,tipo_alerta,true,true);	
			Logger.debugSR1_Full("PUSH", "activaAlertPreActivaYBorraAlarmaSemaforo: 3  tipo_alerta: "+tipo_alerta+" id:"+idalert, "");
			FuncionesAlarmas.borraAlarma(context, idalert, tsalert, tipo_alarma_a_borrar);	
			Logger.debugSR1_Full("PUSH", "activaAlertPreActivaYBorraAlarmaSemaforo: 4  tipo_alerta: "+tipo_alerta+" id:"+idalert, "");
			logActivas(context);
			Logger.debugSR1_Full("PUSH", "activaAlertPreActivaYBorraAlarmaSemaforo: lanza refresco: ", "");
			if(MenuManager.clase_home==null){
				Logger.debugSR1_Full("PUSH", "MenuManager.clase_home en insertaborrareceiver es null ", "");
			}else{
				Logger.debugSR1_Full("PUSH", "MenuManager.clase_home en insertaborrareceiver no es null ", "");
			}
			SharedPreferences currentCon = context.getSharedPreferences("currentContext", Context.MODE_MULTI_PROCESS);
			// If no context has been saved, it defaults to "otro", which is not excluded, so the
			// activity gets launched.
			String current_context = currentCon.getString("currentContext", "otro");
			Logger.debugSR1_Full("PUSH", "current_context en insertaborrareceiver: "+current_context, "");
			if(FuncionesExitApp.getAppBackground(context)){
				FuncionesExitApp.setPopupScheduled(context, "FLAG_SCHEDULED_POPUP_YES");
			}else{
				// While the user is on the "fuera", "enresorts" or "no_menu_manager" contexts, no
				// activity is started and the alert stays only in storage.
				if(current_context.equals("fuera") || (current_context.equals("enresorts")) || (current_context.equals("no_menu_manager"))){
				}else{
					Intent i = new Intent();
					i.setClass(context, NotificationsMenu.class);
					boolean estaenotrocomplex=false;
					if (Utils.checkStr(UtilsRedirecciones.checkEstablishmentById(context, id_complex,  false))) {	
						estaenotrocomplex=true;		
					}
					if(estaenotrocomplex){
						i.putExtra("otrocomplex", "otrocomplex");
					}else{
						i.putExtra("alerta_intent", "alerta_popup_scheduled");
					}
					// NEW_TASK is needed because context may not be an Activity. NO_HISTORY keeps
					// the alert screen off the back stack, and SINGLE_TOP reuses an instance that
					// is already on top.
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					context.startActivity(i);
				}
			}	
		}		

	}	

	/**
	 * Debug only: counts the unread alerts and logs them with their JSON content.
	 */
	public static void logActivas(Context context){
		JSONArray arr_alerts_noleidas = FuncionesAlertas.getAlertasNoLeidas(context);
		int res = arr_alerts_noleidas.length();
		Logger.debugSR1_Basic("alert", "NO LEIDAS:"+res+" , "+arr_alerts_noleidas.toString());
	}		

}
