/*
 * Keeps per-user alert state and moves alerts between state lists as their triggers fire. Alert
 * content is parsed from the alerts user sync node into the static arr_alerts cache, while each
 * state list is read and rewritten whole by getAlertasTipo and guardaAlertasTipo, with grupoDeTipo
 * choosing the shared group by name prefix. An entry is identified by id plus activation ts, so
 * one id can appear several times with different ts. The crm, checkout and geo methods decide when
 * an alert becomes preactive or active, insertaAlertaActiva does the actual activation, and
 * borraAlertasDesconexion resets both lists and cache.
 */
package smart.norbetia.lib;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.fasterxml.jackson.databind.JsonNode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.geofences.GeofenceManager;
import smart.norbetia.moduloUserSync.Alert;
import smart.norbetia.moduloUserSync.FuncionesUserSync;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.notifications.AlarmReceiverCheckOut;
import smart.norbetia.notifications.AlarmReceiverGeo;
import smart.norbetia.notifications.AlarmReceiverTimetable;
import smart.norbetia.tools.Funciones_aux;

/**
 * Estado de las alertas del usuario.
 *
 * Las alertas (su contenido) vienen en el nodo de user sync de alertas (data.alerts). Su estado se
 * guarda por complejo en el shared "alerts_estado_shared", con una lista JSON de {"id","ts"} por
 * tipo: "alerts_activas" (las que han saltado y salen en el inbox), "alerts_no_vistas" y
 * "alerts_vistas", "alerts_borradas" (borradas por el usuario, no vuelven a activarse) y las
 * preactivas que esperan a su disparador (alerts_timetable_trigger, alerts_preactivas_enalarma,
 * alerts_preactivas_geo, ...). Las listas de alarmas ("alarm_*") estan en el shared de
 * FuncionesAlarmas. Los ts se comparan por su instante, tanto si vienen en milisegundos como en
 * "yyyy-MM-dd HH:mm:ss".
 */
public class FuncionesAlertas {

	public static final String ALERTS_ESTADO = "alerts_estado_shared";
	public static final String ALERTS_ACTIVAS = "alerts_activas";
	public static final String ALERTS_NO_VISTAS = "alerts_no_vistas";
	public static final String ALERTS_VISTAS = "alerts_vistas";
	public static final String ALERTS_BORRADAS = "alerts_borradas";
	public static final String ALERTS_PREACTIVAS_ENALARMA = "alerts_preactivas_enalarma";

	/** Listas de estado que se vacian al desconectarse el usuario. */
	private static final String[] LISTAS_USUARIO = { ALERTS_ACTIVAS, ALERTS_NO_VISTAS, ALERTS_VISTAS, ALERTS_BORRADAS,
			"alerts_no_vistas_pre", ALERTS_PREACTIVAS_ENALARMA, FuncionesAlertasTimetable.ALERT_TRIGGER_ALERTSTIMETABLE,
			FuncionesAlertasTurnos.ALERT_TRIGGER_ALERTSTURN, "alerts_preactivas_checkout", "alerts_preactivas_geo",
			"alerts_preactivas_geo_geofence" };

	/**
	 * FORMATO_TS is the text form tsMillis accepts; FORMATO_FECHA is only for display. Both are
	 * parsed and formatted in the device's default time zone and locale, since no other is given.
	 */
	private static final String FORMATO_TS = "yyyy-MM-dd HH:mm:ss";
	private static final String FORMATO_FECHA = "dd/MM/yyyy HH:mm";

	/** Hay un popup de alerta nueva en pantalla. */
	public static boolean popup_push_showing = false;

	/** Alertas del ultimo nodo de alertas cargado. */
	public static ArrayList<Alert> arr_alerts;

	//#############################################################################################
	// NODO DE ALERTAS

	/** El nodo de alertas guardado ({"data": {...}}); un objeto vacio si no hay. */
	public static JsonNode loadUserSyncNode(Context context) {
		// Falls back to an empty object node whenever strToNode gives null or a non-object, so
		// callers can read fields without null checks.
		String guardado = FuncionesNodes.loadSharedUnique(context, FuncionesNodes.USER_SYNC_NODE_SHARED_ALERTAS);
		JsonNode nodo = FuncionesUserSync.strToNode(context, guardado);
		if (nodo == null || !nodo.isObject()) {
			nodo = new com.fasterxml.jackson.databind.ObjectMapper().createObjectNode();
		}
		return nodo;
	}

	/** El nodo de alertas del texto guardado; null si no es JSON. */
	public static JsonNode getUserSyncNodeAlerts(Context context, String str_nodo) {
		return FuncionesUserSync.strToNode(context, str_nodo);
	}

	/** Toma el nodo como nodo de alertas actual: rehace arr_alerts con sus alertas. */
	public static void getUserSyncNodeAlerts(JsonNode nodo) {
		// Replaces arr_alerts outright rather than merging, using MenuManager.getMe() as the
		// context.
		arr_alerts = FuncionesUserSync.getAlerts(nodo, MenuManager.getMe());
	}

	public static ArrayList<Alert> getArrayAlertsFromNodo(Context context, JsonNode nodo) {
		return FuncionesUserSync.getAlerts(nodo, context);
	}

	/** Las alertas del nodo de alertas (cargado de shared si aun no se ha cargado). */
	public static ArrayList<Alert> getArrayAlerts(Context context) {
		// arr_alerts is a lazy cache: built on first use from the in-memory node held by
		// MenuManager, or from storage if that is null, then returned as is until
		// getUserSyncNodeAlerts(JsonNode) replaces it or borraAlertasDesconexion resets it.
		if (arr_alerts == null) {
			JsonNode nodo = MenuManager.user_sync_data_alerts;
			if (nodo == null) {
				nodo = loadUserSyncNode(context);
			}
			arr_alerts = FuncionesUserSync.getAlerts(nodo, context);
		}
		return arr_alerts;
	}

	/** Las alertas de arr_alerts con ese disparador ("beacons", "geo", ...). */
	public static ArrayList<Alert> getAlertsTrigger(Context context, ArrayList<Alert> alertas, String trigger) {
		ArrayList<Alert> ret = new ArrayList<Alert>();
		if (alertas != null) {
			for (Alert alert : alertas) {
				// The comparison is made on the argument, so alerts whose own trigger is null are
				// simply skipped.
				if (trigger.equals(alert.getTrigger())) {
					ret.add(alert);
				}
			}
		}
		return ret;
	}

	//#############################################################################################
	// LISTAS DE ESTADO

	/** Lista JSON guardada para ese tipo; vacia si no hay o no se puede leer. */
	public static JSONArray getAlertasTipo(Context context, String tipo) {
		// Every read parses the stored text afresh; nothing is cached, so a write by
		// guardaAlertasTipo is visible to the very next read.
		String guardado = Funciones_aux.getVariosElementosShared(context, grupoDeTipo(tipo), tipo, "");
		try {
			return new JSONArray(guardado);
		} catch (JSONException e) {
			return new JSONArray();
		}
	}

	private static void guardaAlertasTipo(Context context, String tipo, JSONArray lista) {
		// Replaces the whole stored list with the JSON text of the given array.
		Funciones_aux.insertaVariosElementosShared(context, grupoDeTipo(tipo), tipo, lista.toString(), 0);
	}

	/** Las listas de alarmas son de FuncionesAlarmas; el resto de este shared. */
	private static String grupoDeTipo(String tipo) {
		// A type such as "alarm_x" is stored under FuncionesAlarmas.ALARM_ESTADO, while
		// "alerts_activas" or any other name goes to ALERTS_ESTADO.
		return tipo.startsWith("alarm_") ? FuncionesAlarmas.ALARM_ESTADO : ALERTS_ESTADO;
	}

	/** Anade {id, ts} a la lista del tipo. */
	public static void insertaAlertaTipo(Context context, String alertId, String alertTs, String tipo) {
		try {
			JSONObject jsonelem = new JSONObject();
			jsonelem.put("id", alertId);
			jsonelem.put("ts", alertTs);
			JSONArray lista = getAlertasTipo(context, tipo);
			// Appends without looking for an existing entry, so repeated calls with the same id
			// and ts leave duplicates; borraAlertaTipo removes all of them in one call.
			lista.put(jsonelem);
			guardaAlertasTipo(context, tipo, lista);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** Quita de la lista del tipo las entradas con ese id y ts; true si quito alguna. */
	public static boolean borraAlertaTipo(Context context, String alertId, String alertTs, String tipo) {
		JSONArray lista = getAlertasTipo(context, tipo);
		JSONArray nueva = new JSONArray();
		boolean borrada = false;
		// The list is rebuilt without the matches instead of edited in place; elements that are
		// not objects are carried over unchanged.
		for (int i = 0; i < lista.length(); i++) {
			JSONObject jsonob = lista.optJSONObject(i);
			if (jsonob != null && esAlerta(jsonob, alertId, alertTs)) {
				borrada = true;
			} else {
				nueva.put(lista.opt(i));
			}
		}
		// Storage is written only when something matched, so a miss costs a read but no write.
		if (borrada) {
			guardaAlertasTipo(context, tipo, nueva);
		}
		return borrada;
	}

	/** true si la lista del tipo tiene esa alerta con ese ts. */
	public static boolean checkAlertaTipo(Context context, String alertId, String tipo, String alertTs) {
		JSONArray lista = getAlertasTipo(context, tipo);
		for (int i = 0; i < lista.length(); i++) {
			JSONObject jsonob = lista.optJSONObject(i);
			if (jsonob != null && esAlerta(jsonob, alertId, alertTs)) {
				return true;
			}
		}
		return false;
	}

	/** true si la lista del tipo tiene esa alerta, con cualquier ts. */
	private static boolean checkAlertaId(Context context, String alertId, String tipo) {
		JSONArray lista = getAlertasTipo(context, tipo);
		for (int i = 0; i < lista.length(); i++) {
			JSONObject jsonob = lista.optJSONObject(i);
			if (jsonob != null && String.valueOf(alertId).equals(jsonob.optString("id")))
				return true;
		}
		return false;
	}

	private static boolean esAlerta(JSONObject jsonob, String alertId, String alertTs) {
		return String.valueOf(alertId).equals(jsonob.optString("id")) && mismoTs(alertTs, jsonob.optString("ts"));
	}

	private static boolean mismoTs(String ts1, String ts2) {
		if (ts1 == null || ts2 == null)
			return ts1 == ts2;
		if (ts1.equals(ts2))
			return true;
		// Differing texts are compared as instants, e.g. a ts stored as digits and the same
		// instant written in FORMATO_TS match; a ts that reads as 0 never matches by value, so two
		// different unreadable texts are not taken as equal.
		long m1 = tsMillis(ts1);
		return m1 != 0 && m1 == tsMillis(ts2);
	}

	/** Milisegundos de un ts en milisegundos o en "yyyy-MM-dd HH:mm:ss"; 0 si no es ninguno. */
	private static long tsMillis(String ts) {
		if (ts == null || ts.length() == 0)
			return 0;
		try {
			// Digits are taken as milliseconds first; only text that is not a long is tried as
			// FORMATO_TS, and anything else gives 0.
			return Long.parseLong(ts);
		} catch (NumberFormatException e) {
			try {
				return new SimpleDateFormat(FORMATO_TS).parse(ts).getTime();
			} catch (Exception e2) {
				return 0;
			}
		}
	}

	public static long getCurrentTimestamp() {
		return System.currentTimeMillis();
	}

	/** Fecha para mostrar ("dd/MM/yyyy HH:mm") de un ts; "" si no se puede leer. */
	public static String getStrDate(String ts) {
		long millis = tsMillis(ts);
		// 0 stands for unreadable here, so a ts of exactly the epoch also shows as blank.
		if (millis == 0)
			return "";
		return new SimpleDateFormat(FORMATO_FECHA).format(new Date(millis));
	}

	//#############################################################################################
	// ACTIVAS / NO LEIDAS

	/**
	 * Activa una alerta: la mete en activa_o_pre y en noleida_o_pre. Sin salta_comprobacion no hace
	 * nada (y devuelve false) si ya se activo o el usuario la borro. Con refresca actualiza el
	 * contador del inbox.
	 */
	public static boolean insertaAlertaActiva(Context context, String alertId, String alertTs, String trigger,
			String activa_o_pre, String noleida_o_pre, String params, boolean salta_comprobacion, boolean refresca) {
		// The duplicate check looks at ALERTS_ACTIVAS and ALERTS_BORRADAS whichever lists
		// activa_o_pre and noleida_o_pre name.
		if (!salta_comprobacion && insertaAlertaActivaBorradaCheck(context, alertId, alertTs, trigger)) {
			return false;
		}
		try {
			JSONObject jsonelem = new JSONObject();
			jsonelem.put("id", alertId);
			jsonelem.put("ts", alertTs);
			jsonelem.put("trigger", trigger);
			if (Utils.checkStr(params))
				jsonelem.put("params", params);
			// Active entries carry trigger and optional params besides id and ts; the unread list
			// gets only id and ts, through insertaAlertaTipo.
			JSONArray activas = getAlertasTipo(context, activa_o_pre);
			activas.put(jsonelem);
			guardaAlertasTipo(context, activa_o_pre, activas);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Activating always marks the alert unread, whatever its read state for an earlier ts.
		insertaAlertaTipo(context, alertId, alertTs, noleida_o_pre);
		if (refresca) {
			UtilsRefresco.refrescoTextosInboxFuncion();
		}
		// false is returned only when the check rejected the alert; otherwise both lists were
		// written.
		return true;
	}

	/** true si esa alerta con ese ts ya esta activa o la borro el usuario. */
	public static boolean insertaAlertaActivaBorradaCheck(Context context, String alertId, String alertTs, String trigger) {
		return checkAlertaTipo(context, alertId, ALERTS_ACTIVAS, alertTs)
				|| checkAlertaTipo(context, alertId, ALERTS_BORRADAS, alertTs);
	}

	/**
	 * Pasa una alerta preactiva (de la lista tipo_alerta o de las que estaban en alarma) a activa y
	 * no leida.
	 */
	public static void activaAlertPreActiva(Context context, String alertId, String alertTs, String trigger,
			String tipo_alerta, boolean salta_comprobacion, boolean refresca) {
		// The alert is removed from both waiting lists before activation, matching id and ts
		// exactly, so it does not stay pending in either.
		borraAlertaTipo(context, alertId, alertTs, tipo_alerta);
		borraAlertaTipo(context, alertId, alertTs, ALERTS_PREACTIVAS_ENALARMA);
		insertaAlertaActiva(context, alertId, alertTs, trigger, ALERTS_ACTIVAS, ALERTS_NO_VISTAS, "",
				salta_comprobacion, refresca);
	}

	/** true si hay una alerta activa con ese id. */
	public static boolean isAlertaActiva(Context context, String alertId) {
		return getTsAlertaActiva(context, alertId).length() > 0;
	}

	/** ts con el que se activo la alerta (la ultima vez); "" si no esta activa. */
	public static String getTsAlertaActiva(Context context, String alertId) {
		JSONArray activas = getAlertasTipo(context, ALERTS_ACTIVAS);
		String ts = "";
		// The scan runs to the end, so when one id has several activations the ts of the last
		// appended entry is returned.
		for (int i = 0; i < activas.length(); i++) {
			JSONObject jsonob = activas.optJSONObject(i);
			if (jsonob != null && String.valueOf(alertId).equals(jsonob.optString("id"))) {
				ts = jsonob.optString("ts");
			}
		}
		return ts;
	}

	/**
	 * Las alertas activas, con el ts de su activacion (getts_m3), de la mas reciente a la mas
	 * antigua. Las activas cuyo contenido ya no esta en el nodo no salen.
	 */
	public static ArrayList<Alert> getAlertasActivas(Context context) {
		ArrayList<Alert> ret = new ArrayList<Alert>();
		ArrayList<Alert> alertas = getArrayAlerts(context);
		JSONArray activas = getAlertasTipo(context, ALERTS_ACTIVAS);
		// Walks the stored list backwards; entries are appended on activation, so the newest comes
		// first.
		for (int i = activas.length() - 1; i >= 0; i--) {
			JSONObject jsonob = activas.optJSONObject(i);
			if (jsonob == null)
				continue;
			Alert alert = FuncionesUserSync.getAlertById(context, alertas, jsonob.optString("id"));
			if (alert != null) {
				// Each result is a copy, so setting its activation ts leaves the cached Alert in
				// arr_alerts unchanged; an alert activated with two ts yields two copies.
				Alert activa = copia(alert);
				activa.setts_m(tsMillis(jsonob.optString("ts")));
				ret.add(activa);
			}
		}
		return ret;
	}

	/**
	 * Copies through the full constructor plus two setters; a field added to Alert must also be
	 * added here, or active alerts lose it.
	 */
	private static Alert copia(Alert a) {
		Alert copia = new Alert(a.getjson_alert_original(), a.getId(), a.getType(), a.getAlertTemplate(), a.getEstablishment(),
				a.getItemType(), a.getItemId(), a.getTrigger(), a.getRecipients(), a.isTargetedAlert(), a.getName(),
				a.getDescription(), a.getTitle(), a.getimages(), a.getts(), a.getCheckInOutInfoTriggerTime(),
				a.getGeoInfo(), a.getCmsModule(), a.getServiceId(), a.getServiceType(), a.getAlertVideoUrl(),
				a.getWebsite(), a.getAfterVisitingInfoService(), a.getItemIdAssociated(), a.getItemTypeAssociated(),
				a.getAlertType(), a.getBeaconsToTrigger(), a.isHideOnManager(), a.getStatus(), a.getNotificationId());
		copia.setQrCode(a.getQrCode());
		copia.setPromoCode(a.getPromoCode());
		return copia;
	}

	/**
	 * Las alertas que manda el hotel (disparador "crm") saltan al llegar: pasan a activas y no
	 * leidas con su ts, salvo si ya lo estaban o el usuario las borro.
	 */
	public static void activaAlertasCrm(Context context) {
		for (Alert alert : getAlertsTrigger(context, getArrayAlerts(context), "crm")) {
			// The ts is the alert's own getts_m2, so running this after every sync does not add
			// again an alert already active or deleted with that ts.
			insertaAlertaActiva(context, alert.getId(), String.valueOf(alert.getts_m2()), alert.getTrigger(), ALERTS_ACTIVAS,
					ALERTS_NO_VISTAS, "", false, true);
		}
	}

	/**
	 * Las alertas de check-out saltan el dia de salida del usuario a su hora (checkInOutInfoTriggerTime):
	 * hasta entonces quedan preactivas, con su alarma (AlarmReceiverCheckOut). Sin dia de salida, nada.
	 */
	public static void activaAlertasCheckOut(Context context) {
		boolean nuevas = false;
		for (Alert alert : getAlertsTrigger(context, getArrayAlerts(context), "checkout")) {
			String salida = MenuManager.user_info == null ? null : MenuManager.user_info.getUser_checkout(alert.getEstablishment());
			// The trigger instant is the checkout day joined to the trigger time and read as
			// FORMATO_TS, so together they must form yyyy-MM-dd HH:mm:ss; otherwise tsMillis gives
			// 0 and the alert is keyed with ts "0".
			String alertTs = String.valueOf(tsMillis(salida + " " + alert.getCheckInOutInfoTriggerTime()));
			// An alarm is added only once per id and ts: skipped when no checkout day is known,
			// when it is already in the alarm list, or when it is active or deleted.
			if (Utils.checkStr(salida) && !checkAlertaTipo(context, alert.getId(), FuncionesAlarmas.ALARM_CHECKOUT, alertTs)
					&& !insertaAlertaActivaBorradaCheck(context, alert.getId(), alertTs, alert.getTrigger())) {
				FuncionesAlarmas.insertaAlarma(context, alert.getId(), alertTs, FuncionesAlarmas.ALARM_CHECKOUT);
				insertaAlertaTipo(context, alert.getId(), alertTs, "alerts_preactivas_checkout");
				nuevas = true;
			}
		}
		// The alarms are re-armed once after the loop, and only when something new was added.
		if (nuevas) {
			FuncionesAlarmas.alarmManager(context, FuncionesAlarmas.ALARM_CHECKOUT, FuncionesAlarmas.ALARM_CHECKOUT_ACTIVAS,
					AlarmReceiverCheckOut.class);
		}
	}

	/**
	 * Las alertas geo saltan al entrar (o salir, segun su "event") en su zona (geoInfo: latitude,
	 * longitude, radius en metros): hasta entonces quedan preactivas, con su zona vigilada
	 * (GeofenceManager; al saltar, GeofenceSampleReceiver las activa).
	 */
	public static void activaAlertasGeo(Context context) {
		for (Alert alert : getAlertsTrigger(context, getArrayAlerts(context), "geo")) {
			// Geo alerts are matched by id alone, because their waiting entry carries no ts; an id
			// once registered is not registered again until the lists are cleared.
			if (!checkAlertaId(context, alert.getId(), "alerts_preactivas_geo_geofence")
					&& !checkAlertaId(context, alert.getId(), ALERTS_ACTIVAS) && !checkAlertaId(context, alert.getId(), ALERTS_BORRADAS)) {
				// sin GeofenceManager (aun sin MenuManager) queda para la siguiente sincronizacion
				try {
					// A missing latitude, longitude, radius or event in geoInfo throws before the
					// waiting entry is written, so the alert stays unregistered and is tried again
					// next time.
					JSONObject geo = new JSONObject(alert.getGeoInfo());
					GeofenceManager.onRegisterClicked(geo.getDouble("latitude"), geo.getDouble("longitude"),
							(float) geo.getDouble("radius"), alert.getId(), context, geo.getString("event"));
					insertaAlertaTipo(context, alert.getId(), "", "alerts_preactivas_geo_geofence");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/** Quita la alerta de activas y no leidas y la apunta como borrada por el usuario. */
	public static void borraAlertaActiva(Context context, String alertId, String alertTs) {
		JSONArray activas = getAlertasTipo(context, ALERTS_ACTIVAS);
		JSONArray nueva = new JSONArray();
		for (int i = 0; i < activas.length(); i++) {
			JSONObject jsonob = activas.optJSONObject(i);
			// Every entry with this id and ts moves to ALERTS_BORRADAS with its stored ts, which
			// then keeps that same id and ts from reactivating, while a new ts still can.
			if (jsonob != null && esAlerta(jsonob, alertId, alertTs)) {
				insertaAlertaTipo(context, jsonob.optString("id"), jsonob.optString("ts"), ALERTS_BORRADAS);
			} else {
				nueva.put(activas.opt(i));
			}
		}
		// The active list is always rewritten, even when nothing matched.
		guardaAlertasTipo(context, ALERTS_ACTIVAS, nueva);
		borraAlertaTipo(context, alertId, alertTs, ALERTS_NO_VISTAS);
	}

	/** true si la alerta con ese ts no se ha leido. */
	public static boolean checkAlertaNoLeida(Context context, String alertId, String alertTs) {
		return checkAlertaTipo(context, alertId, ALERTS_NO_VISTAS, alertTs);
	}

	public static JSONArray getAlertasNoLeidas(Context context) {
		return getAlertasTipo(context, ALERTS_NO_VISTAS);
	}

	/** Las alertas de la lista que son del establecimiento actual. */
	public static ArrayList<Alert> filtraAlertasEstablishment(Context context, ArrayList<Alert> alertas) {
		ArrayList<Alert> ret = new ArrayList<Alert>();
		int establecimiento = Funciones.getEstablecimientoActual(context);
		for (Alert alert : alertas) {
			// The input order is kept; only alerts of the current establishment remain.
			if (alert.getEstablishment() == establecimiento) {
				ret.add(alert);
			}
		}
		return ret;
	}

	/** Cuantas alertas de la lista son del establecimiento actual y no se han leido. */
	public static int filtraAlertasEstablishmentNoLeidas(Context context, ArrayList<Alert> alertas) {
		int num = 0;
		for (Alert alert : filtraAlertasEstablishment(context, alertas)) {
			// The unread lookup needs an exact id and ts match, so each alert's getts_m3 must
			// equal the ts it was activated with.
			if (checkAlertaNoLeida(context, alert.getId(), String.valueOf(alert.getts_m3()))) {
				num++;
			}
		}
		return num;
	}

	/**
	 * Al desconectarse el usuario: para las inserciones de alertas en curso, quita sus alarmas y
	 * vacia sus listas de estado.
	 */
	public static void borraAlertasDesconexion(Context context) {
		// Both flags are raised before alarms and lists are cleared and are not lowered anywhere
		// in this method.
		FuncionesAlertasTimetable.orden_desconexion_para_insercion_scheduled = true;
		FuncionesAlertasTurnos.orden_desconexion_para_insercion_turnos = true;
		FuncionesAlarmas.borraAlarmasTipo(context, FuncionesAlarmas.ALARM_SCHEDULED, FuncionesAlarmas.ALARM_SCHEDULED_ACTIVAS,
				AlarmReceiverTimetable.class);
		FuncionesAlarmas.borraAlarmasTipo(context, FuncionesAlarmas.ALARM_CHECKOUT, FuncionesAlarmas.ALARM_CHECKOUT_ACTIVAS,
				AlarmReceiverCheckOut.class);
		FuncionesAlarmas.borraAlarmasTipo(context, FuncionesAlarmas.ALARM_GEO, FuncionesAlarmas.ALARM_GEO_ACTIVAS,
				AlarmReceiverGeo.class);
		// Every list in LISTAS_USUARIO is emptied, deleted alerts included, so after a new login
		// alerts the user had deleted can activate again; the alarm lists are cleared separately
		// by borraAlarmasTipo above.
		for (String tipo : LISTAS_USUARIO) {
			guardaAlertasTipo(context, tipo, new JSONArray());
		}
		// Dropping the cache makes the next getArrayAlerts rebuild it from MenuManager or storage.
		arr_alerts = null;
	}

	//#############################################################################################
	// POPUPS Y AJUSTES

	/** Popup de alerta nueva (ver / no), si no hay ya uno en pantalla. */
	public static void showPopupAlert(Context context, int tipo_vista) {
		if (popup_push_showing) {
			return;
		}
		AlertSR1 dialog = new AlertSR1();
		TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
		parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(context, "VIEW"));
		parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key(context, "NO"));
		// TreeMap orders its keys as strings, so "1" (VIEW) comes before "2" (NO) as the dialog's
		// options.
		dialog.init(context, ManagerInterno.TIPO_POUP_NEW_ALERT, Utils.getNameComplex(),
				Funciones_Utilidades.Obtener_String_Key(context, "NEW_ALERT"), tipo_vista, 0, parametros_tree);
		dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
		// Set only after show is called; nothing in this class clears it, so the next popup needs
		// it reset elsewhere.
		popup_push_showing = true;
	}

	/** Abre los ajustes de ubicacion; MenuManager refresca las alertas geo al volver. */
	public static void vaASettingsLocation() {
		// The flag is raised before leaving, so MenuManager can tell on return that the user came
		// from location settings.
		MenuManager.paso_por_popup_settings_location = true;
		Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		MenuManager.getMe().startActivity(intent);
	}

	/** Abre los ajustes de la app para conceder los permisos. */
	public static void vaAPermisosMarshmallow() {
		MenuManager me = MenuManager.getMe();
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
				Uri.fromParts("package", me.getPackageName(), null));
		me.startActivity(intent);
	}

	/**
	 * Al volver de activar la ubicacion: vuelve a leer la posicion y, si esta dentro del complejo,
	 * lo apunta (lo que dispara lo que depende de estar dentro).
	 */
	public static void refrescaGeoAlVolverDesdeSettings(MenuManager me) {
		Funciones_aux.obtener_posicionGoogle(me, Funciones_aux.TIPO_ESCRIBE_A_SHARED);
	}
}
