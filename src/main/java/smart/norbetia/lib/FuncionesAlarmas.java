/*
 * Keeps per-type lists of alert alarms in shared storage under ALARM_ESTADO and registers them
 * with AlarmManager. insertaAlarma appends {id, ts, id_complex} entries to the JSON array stored
 * under a type key, and borraAlarma removes them. alarmManager cancels the PendingIntents
 * registered before, then sets one wakeup per stored entry whose alert still exists, and records
 * the count under the paired _ACTIVAS key. borraAlarmasTipo cancels using that count and empties
 * the list. Request codes are list positions 0..n-1, so the stored count is the only way later
 * calls find what to cancel.
 */
package smart.norbetia.lib;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.moduloUserSync.Alert;
import smart.norbetia.moduloUserSync.FuncionesUserSync;
import smart.norbetia.tools.Funciones_aux;

/**
 * Clase comun para el manejo de alarmas
 */
public class FuncionesAlarmas 
{
	/**
	 * Group that holds every type's list and count.
	 */
	public static final String ALARM_ESTADO = "alarms_estado_shared";
	

	/**
	 * Each type pairs a list key holding the JSON array of entries with an _ACTIVAS key holding
	 * how many PendingIntents were last registered for it. Callers must pass a matching pair.
	 */
	public final static String ALARM_CHECKOUT = "alarm_checkout";
	public final static String ALARM_CHECKOUT_ACTIVAS = "alarm_checkout_activas";

	public final static String ALARM_TURN = "alarm_turn";
	public final static String ALARM_TURN_ACTIVAS = "alarm_turn_activas";

	public final static String ALARM_SURVEYS = "alarm_surveys";
	public final static String ALARM_SURVEYS_ACTIVAS = "alarm_surveys_activas";
	
	public final static String ALARM_GEO = "alarm_geo";
	public final static String ALARM_GEO_ACTIVAS = "alarm_geo_activas";
	
	public final static String ALARM_NOTIFICATIONS = "alarm_notifications";
	public final static String ALARM_NOTIFICATIONS_ACTIVAS = "alarm_notifications_activas";

	/**
	 * The only type for which borraAlarma also matches the timestamp.
	 */
	public final static String ALARM_SCHEDULED = "alarm_scheduled";
	public final static String ALARM_SCHEDULED_ACTIVAS = "alarm_scheduled_activas";
	

	

	
	/**
	 * Appends one entry to the type's list without checking for duplicates. Nothing is scheduled
	 * until alarmManager runs for that type.
	 */
	public static void insertaAlarma(Context context, String alertId, String alertTs, String tipo_alarma)
	{
		try 
		{
			// *** metemos una nueva alerta
			JSONObject jsonelem = new JSONObject();
		    jsonelem.put("id", alertId);
		    jsonelem.put("ts",alertTs );
		    // como estamos en las activas metemos tambien el id_complex para saber a cual pertenece
		    jsonelem.put("id_complex",String.valueOf(Funciones.getEstablecimientoActual(context)));
		    
			// *** metemos el elemento en activas
		    Logger.debugSR1_Full("ALERT_LOG","INSERTA ALARMA CON ID: "+ String.valueOf(Funciones.getEstablecimientoActual(context)) + " ts:"+ alertTs + " alertId:"+alertId,"");
		    // The empty default fails to parse as a JSON array, so the first insert for a type
		    // starts from a fresh array; the exception is only logged.
		    String alertsactivas = Funciones_aux.getVariosElementosShared(context, ALARM_ESTADO, tipo_alarma, "");
		    JSONArray jsonarr_str_coge = new JSONArray();
		    try 
		    {
		    	jsonarr_str_coge = new JSONArray(alertsactivas);
		    }
		    catch (JSONException e1) 
		    {
		    	jsonarr_str_coge = new JSONArray();
		    	e1.printStackTrace();
		    }
		    
		    jsonarr_str_coge.put(jsonelem);
			
		    // *** ahora lo insertamos en las sharedalarms en tipo_alarma
		    Funciones_aux.insertaVariosElementosShared(context,ALARM_ESTADO, tipo_alarma, jsonarr_str_coge.toString(), 0);
		    
		    
			
		} 
		// *** FIN INSERCION EN NUEVAS ALARMAS
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
	
		
		
			
		
	}
	
	
	// *** borramos las alarmas que correspondan al tipo_alarma coge el tipo_alarma_activas para saber cuantas borrar
	public static void borraAlarmasTipo(Context context, String tipo_alarma, String tipo_alarma_activas, Class<?> claseReceiver)
	{
		// *** primero cogemos cuantas alarmas hay activas para cancelarlas
	    int turnos_activos = Integer.valueOf(Funciones_aux.getVariosElementosShared(context, ALARM_ESTADO, tipo_alarma_activas, "0"));
	    
	    
	    
	    AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
	    Logger.debugSR1_Full("ALERT_LOG", "borraAlarmasTipo borrara "+turnos_activos +" de "+ tipo_alarma_activas,"");
	  	for (int j = 0; j < turnos_activos; j++)
		{
		    // PendingIntent matching ignores extras, so this bare intent with request code j
		    // matches the one alarmManager set with extras at position j.
		    Intent intent2 = new Intent(context, claseReceiver);
		    PendingIntent sender2 = PendingIntent.getBroadcast(context, j, intent2,PendingIntent.FLAG_CANCEL_CURRENT);
		    am.cancel(sender2);

		}
		
	    //ponemos las nuevas turn_shared actuales 
		JSONArray jsonarr_list_aux = new JSONArray();
		// Only the list is emptied. The _ACTIVAS count is kept, so a later alarmManager call still
		// cancels that many request codes.
		Funciones_aux.insertaVariosElementosShared(context, ALARM_ESTADO, tipo_alarma, jsonarr_list_aux.toString() , 0);
		
	}
	
	
	
	/** Borra de alarmas un elemento por su id; en las programadas tambien por su ts
	 * @param alertId
	 * @param alertTs
	 * @param tipo_alarma
	 * @return true si se ha borrado alguno
	 */
	public static boolean borraAlarma(Context context, String alertId, String alertTs, String tipo_alarma)
	{
		boolean ret = false;
		try 
		{
			// When Utils.checkStr rejects alertId, storage is not touched and false is returned.
			if (Utils.checkStr(alertId))
			{
			
				
			    //cogemos los id y timestamp que corresponde a este shared de tipo tipo_alarma
				String alertsactivas = Funciones_aux.getVariosElementosShared(context, ALARM_ESTADO, tipo_alarma, "");
				JSONArray jsonarr_str_coge;
			    try 
			    {
			    	jsonarr_str_coge = new JSONArray(alertsactivas);
			    }
			    catch (JSONException e1) 
			    {
			    	jsonarr_str_coge = new JSONArray();
			    	e1.printStackTrace();
			    }
			    
				// The surviving entries replace the stored list even when nothing matched. Alarms
				// already registered stay until alarmManager runs again.
				JSONArray jsonarr_str_actualizando = new JSONArray();    
				
				// *** buscamos el elemento por id y timestamp
				for (int i = 0; i < jsonarr_str_coge.length(); i++) 
	    		{
	    			try 
	    			{
						JSONObject jsonob;
						jsonob = new JSONObject(jsonarr_str_coge.get(i).toString());
						
						// An entry without id or ts throws, is logged, and is left out of the
						// rewritten list.
						String id = jsonob.get("id").toString();
						String ts = jsonob.get("ts").toString();
						
						
						//en las programadas borras por id y ts, en el resto solo por id
						
						if(tipo_alarma.equals(ALARM_SCHEDULED))
						{
							// For scheduled alarms an entry is kept unless both id and ts match.
							// With entries ("7", A) and ("7", B), deleting ("7", A) keeps B.
							if (!id.equals(alertId) || !ts.equals(alertTs)) 
				    		{
								//insertas en el nuevo dejando el que tienes
				    			jsonarr_str_actualizando.put(jsonob);
				    		}
							else
							{
								if(tipo_alarma.equals(ALARM_SCHEDULED))Logger.debugSR1_Basic("ALERT_LOG_BORRAR","HA BORRADO ALARMA ALARM_SCHEDULED "+ alertId + " ts en shared: "+ ts + " ts buscado: "+ alertTs);
								ret = true;
							}
						}
						else
						{
							// Other types drop every entry with this id, whatever its ts.
							if (!id.equals(alertId)) 
				    		{
								//insertas en el nuevo dejando el que tienes
				    			jsonarr_str_actualizando.put(jsonob);
				    		}
							else
							{
								ret = true;
							}
						}
		    			
					}
	    			
	    			catch (JSONException e) 
	    			{
						e.printStackTrace();
					}
	    				
	    		}
				
				// ////////////////////
	    		// *** BORRADO
	    		// ////////////////////
	    		Funciones_aux.insertaVariosElementosShared(context, ALARM_ESTADO, tipo_alarma, jsonarr_str_actualizando.toString(), 0);	
			}
		}catch(Exception e){e.printStackTrace();}
	    		
		// *******
		// Fin busqueda borrado  y fijacion en shared
		// *******

		return ret;
		
		
		
	}
	
	
	
	// *** cogemos las alarmas que estan activas y las insertamos
	@SuppressLint("NewApi")
	public static void alarmManager(Context context, String tipo_alarma, String tipo_alarma_activas, Class<? extends BroadcastReceiver> claseReceiver)
	{
	    // Reads the current list and the number of request codes registered on the last run.
	    String alarm_geo = Funciones_aux.getVariosElementosShared(context, ALARM_ESTADO, tipo_alarma, "");
	    int turnos_activos = Integer.valueOf(Funciones_aux.getVariosElementosShared(context, ALARM_ESTADO, tipo_alarma_activas, "0"));
	    
	    JSONArray jsonarr_list_aux;
	    try 
	    {
	    	jsonarr_list_aux = new JSONArray(alarm_geo);
	    }
	    catch (JSONException e1) 
	    {
	    	jsonarr_list_aux = new JSONArray();
	    	e1.printStackTrace();
	    }
	    
	    AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
	    
	    Logger.debugSR1_Full("ALERT_LOG","borrara "+turnos_activos +" de "+ tipo_alarma_activas,"");
	    Logger.debugSR1_Full("ALERT_LOG_BORRAR_ALARMA","borrara "+turnos_activos +" de "+ tipo_alarma_activas,"");
	    Logger.debugSR1_Full("ALERT_LOG_BORRAR_ALARMA","alarmManager "+ alarm_geo);
	  	// Every previously registered code is cancelled before rescheduling. Positions shift when
	  	// entries are removed, so an alert's request code can differ between runs.
	  	for (int j = 0; j < turnos_activos; j++)
		{
		    Intent intent2 = new Intent(context, claseReceiver);
		    PendingIntent sender2 = PendingIntent.getBroadcast(context, j, intent2,PendingIntent.FLAG_CANCEL_CURRENT);
		    am.cancel(sender2);

		}
		
	    
	    if(jsonarr_list_aux!=null&&jsonarr_list_aux.length()>0)
	    {
		    
	    	//guardamos el tamaño que ahora es el nuevo para obtener las dimensiones
	    	turnos_activos = jsonarr_list_aux.length();
			// The count is now the full list length, including entries skipped later, so the next
			// cancel covers every request code this call may use.
			Logger.debugSR1_Full("ALERT_LOG","insertara "+turnos_activos + " de "+ tipo_alarma+ " context: "+ context ,"");
			Logger.debugSR1_Full("ALERT_LOG_BORRAR_ALARMA","insertara "+turnos_activos + " de "+ tipo_alarma+ " context: "+ context ,"");

			
			// Supplies the notification icon and the timezone. The icon falls back to the system
			// default app icon when none is stored.
			SharedPreferences pref = context.getApplicationContext().getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
		    int notificationlogoint = pref.getInt("int_notification_logo", android.R.drawable.sym_def_app_icon);
		    
		    
			
			try {
				Logger.debugSR1_Full("PUSH","EL VALOR DEL ICONO EN LA CLASE ALARMA ES context: "+  context, "");
				Logger.debugSR1_Full("PUSH","EL VALOR DEL ICONO EN LA CLASE ALARMA ES: "+  notificationlogoint, "");
				Logger.debugSR1_Full("PUSH","EL VALOR DEL Login.USER_PREFERENCES EN LA CLASE ALARMA ES: user", "");
				Logger.debugSR1_Full("PUSH","EL VALOR DEL Login.NOMBRE_NOTIFICATION_LOGO_EN_SHARE EN LA CLASE ALARMA ES: int_notification_logo", "");
			} catch (Exception e1) {
			}
			
	    	//
	    	// *** CARGAMOS LOS ALERTS BIEN PARA TITULO Y DESCRIPCION
	    	//
			
			ArrayList<Alert> arr_alerts = FuncionesAlertas.getArrayAlerts(context);
			// When no cached alert list is available, it is rebuilt from the stored user sync node
			// so titles and descriptions can still be found.
			if(arr_alerts==null)
		    {
				String str_user_previo = FuncionesNodes.loadSharedUnique(context, "user_sync_node_shared_alertas");
				JsonNode jsonprevio = FuncionesAlertas.getUserSyncNodeAlerts(context, str_user_previo);
				arr_alerts = (FuncionesAlertas.getArrayAlertsFromNodo(context, jsonprevio));
		    }

	    	//
			// *** METEMOS ALARMAS
			//
	    	
	    	for (int i = 0; i < jsonarr_list_aux.length(); i++)
			{
	    		try
				{
		    		//REALMENTE COGE EL ID DE LA ALERTA Y EL TIMESTAMP
		    		JSONObject jsonturno;
		    		jsonturno = new JSONObject(jsonarr_list_aux.get(i).toString());
					String id_alerta_local = jsonturno.getString("id");
					String turno = jsonturno.getString("ts");
					String id_complex =  jsonturno.getString("id_complex");
					
					Logger.debugSR1_Full("ALERT_LOG_VISITOR", "EL ID COMPLEX RECOGIDO ES: "+ id_complex + " idalerta: "+id_alerta_local, "");
					
					String titulo = "";
					String desc = "";
					
					// An entry whose alert is no longer found is logged and not scheduled, but its
					// position still counts toward the stored total.
					Alert alert_aux = FuncionesUserSync.getAlertById(context, arr_alerts, id_alerta_local);
					if(alert_aux!=null)
					{
						Logger.debugSR1_Full("ALERT_LOG_VISITOR","GESTION INFO USER CONTENIDO: " + alert_aux.getTitle(), "");
					    titulo = alert_aux.getTitle();
					    String name_seccion = String.valueOf(alert_aux.getId());
					    desc = alert_aux.getDescription();
					    
					    //Metemos la info
					    Logger.debugSR1_Full("ALERT_LOG","alerta a insertar " + tipo_alarma +" "+ i, titulo,  "");
					    Logger.debugSR1_Full("ALERT_LOG_BORRAR_ALARMA","alerta a insertar " + tipo_alarma +" "+ i, titulo, "");
					    
					    
					  //ELEMENTO ALARMA
						Intent intent = new Intent(context, claseReceiver);
						// The extras carry everything the receiver needs to build the notification
						// without reading storage again.
						intent.putExtra("id_schedule_alert", id_alerta_local);
						intent.putExtra("titulo", titulo);
						intent.putExtra("desc", desc);
						intent.putExtra("ts", turno);
						intent.putExtra("name_seccion", name_seccion);
						intent.putExtra("id_complex", id_complex);
						
						/// **** notificacion
						intent.putExtra("NOMBRE_NOTIFICATION_LOGO", notificationlogoint);
						String complex_name_app_resort = Utils.getNameComplex();
						intent.putExtra("NAME_APP", complex_name_app_resort);
						
						
					    // The request code is the list position. FLAG_UPDATE_CURRENT replaces the
					    // extras of an existing PendingIntent with the same code.
					    PendingIntent sender = PendingIntent.getBroadcast(context, i, intent, PendingIntent.FLAG_UPDATE_CURRENT);
					    // The timezone only changes how the fields logged below are read. The
					    // trigger time is the absolute millisecond value in ts, and an empty or
					    // unknown zone id gives GMT.
					    String timezone = pref.getString("timezone", "");
					    Calendar date = Calendar.getInstance(TimeZone.getTimeZone(timezone));
					    
					    // ts must be epoch milliseconds as text. Non-numeric text throws, and the
					    // outer catch skips the entry.
					    date.setTimeInMillis(Long.parseLong(turno));
						
					    
					  //
					  // *** esto está para comprobar que las alarmas se meten como deberian
					  //
						int minute = date.get(Calendar.MINUTE);
						String minut="";
						if(minute<10) minut = "0"+minute;
						else minut=minute+"";
						
						Logger.debugSR1_Full("ALERT_LOG",date.get(Calendar.YEAR)+ " "+date.get(Calendar.MONTH)+ " "+date.get(Calendar.DAY_OF_MONTH)+ " "+date.get(Calendar.DAY_OF_WEEK)+ " "+date.get(Calendar.HOUR_OF_DAY)+":"+minut, "");
						 Logger.debugSR1_Full("ALERT_LOG","alerta fijada ts", turno, "");
						Logger.debugSR1_Full("ALERT_LOG_BORRAR_ALARMA","alerta fijada ts", turno, "");
						int SDK_INT = Build.VERSION.SDK_INT;
						// From API 19 on, set may be deferred or batched, so setExact is used
						// there to fire at the stored time.
						if (SDK_INT>Build.VERSION_CODES.JELLY_BEAN_MR2)
						{
							am.setExact(AlarmManager.RTC_WAKEUP, date.getTimeInMillis(), sender);
						}
						else am.set(AlarmManager.RTC_WAKEUP, date.getTimeInMillis(), sender);
					
						
						
					}
					else Logger.debugSR1_Full("ALERT_LOG_VISITOR","NO SE METE ALARMA CON ID: "+ id_alerta_local+ " PORQUE NO EXISTE O SE BORRO", "");
				}

				catch (Exception e1) 
	    		{
					e1.printStackTrace();

				} 
			
			}
		
	    }
	    
		// Written even when the list is empty. In that case it is the count read at the start, so
		// those codes stay marked for the next cancel.
		Funciones_aux.insertaVariosElementosShared(context,ALARM_ESTADO, tipo_alarma_activas, String.valueOf(turnos_activos), 1);

	}
	
	
	
}
