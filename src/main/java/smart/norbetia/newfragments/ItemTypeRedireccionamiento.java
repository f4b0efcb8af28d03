/*
 * Turns a tapped voucher, alert, menu entry or front JSON payload into an in-app navigation. Each
 * of the three public entry methods resets and refills the static fields. It then derives an
 * action code from the module id or the showAction key through the filtro methods, loads a
 * Modulo_Generico where the item type needs one, and hands off to redirige_action. redirige_action
 * reads the static itemid, module and id_voucher rather than parameters, so an entry method must
 * set them before it runs. Most targets open by adding a Navegacion to Almacen_Navegacion and then
 * calling ManagerInterno.show with the same id.
 */
package smart.norbetia.newfragments;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.lib.FuncionesGenericModule;
import smart.norbetia.lib.FuncionesUtils;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsNavegacion;
import smart.norbetia.meetme.UtilsMeetme;
import smart.norbetia.moduloUserSync.Alert;
import smart.norbetia.moduloUserSync.MenuItem;
import smart.norbetia.moduloUserSync.Voucher;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Clase_Points_Maps;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.Product_Categories_Item;
import smart.norbetia.templates.TemplateType;
import smart.norbetia.tools.Funciones_aux;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.KITKAT) // Para soporte Android 4.4
//Clase estática con métodos que al pulsar sobre un item de la ventana de ofertas desde la que revisaremos todas las
//ofertas o similar redirige a la sección indicada por el item.
public class ItemTypeRedireccionamiento {
	/**
	 * Item id of the redirection in progress. Entry methods overwrite it and redirige_action reads
	 * it directly. For module 24 in the type-1 branch, redirige_action replaces it with the id
	 * UtilsMeetme.redireccionMeetme returns.
	 */
	static int itemid = 0;
	/**
	 * Module id of the redirection in progress. redirige_action uses it as the screen id for
	 * categories (type 2), and for the random and next actions, where it picks the screen instead
	 * of modulo_generico.
	 */
	static int module = 0;
	/**
	 * Alert id, filled only on the alert path when no front JSON is given; within these methods it
	 * is only written and logged.
	 */
	static String id_alert = "";
	/**
	 * Stays -1 unless Cargar_Ventana_Acction reads a voucher. redirige_action sends it as the
	 * voucher parameter or passes it to the booking form.
	 */
	static int id_voucher = -1;
	/**
	 * Optional time taken from front JSON and passed to Obtener_Item_Modulo; left empty when the
	 * key is missing.
	 */
	static String hora = "";
	/**
	 * The voucher and alert entry methods reset this and hora to empty; the menu entry does not,
	 * and it passes null to Obtener_Item_Modulo instead.
	 */
	static String fecha = "";

	// Redirige según un voucher o, si llega, según los parámetros del front
	public static void Cargar_Ventana_Acction(Context mcontext, Voucher voucher,JSONObject json_front) {
		// Every static field is reset first, so ids from an earlier redirection cannot reach
		// redirige_action; with a voucher, hora and fecha stay empty and id_voucher takes the
		// voucher id.
		id_alert = "";
		id_voucher = -1;
		itemid = 0;
		module = 0;
		hora = "";
		fecha = "";
		// Defaults used when the front JSON lacks keys. itemtype -1 matches no branch below, so
		// nothing opens, and showAction content maps to action 4.
		int itemtype = -1;
		int serviceid = -1;
		String showAction= "content";
		if (json_front!=null){
			// The reads run one after another inside one try, so a missing key throws
			// JSONException and every later key keeps its default. For example, JSON with
			// itemtype, itemid, serviceid and module but no showAction keeps showAction as content
			// and never reads hora or fecha.
			try {
				itemtype = json_front.getInt("itemtype");
				itemid = json_front.getInt("itemid");
				serviceid = json_front.getInt("serviceid");
				module = json_front.getInt("module");
				showAction = json_front.getString("showAction");
				// hora and fecha are optional; their own catch blocks keep a missing key from
				// aborting the outer reads.
				try {
					hora = json_front.getString("hora");
				}catch (Exception e){

				}
				try {
					fecha = json_front.getString("fecha");
				}catch(Exception e){

				}
			}catch(JSONException e){
				e.printStackTrace();
			}
		}else {
			itemtype = voucher.getitemType();
			itemid = voucher.getitemId();
			module = voucher.getCmsModule();
			id_voucher = voucher.getId();
			serviceid = voucher.getServiceId();
		}
		// Front payloads are mapped by their showAction key, vouchers by module id. A voucher with
		// module 5 gets 0, the catalog action, while module 7 gets -1, which redirige_action only
		// logs as DEFAULT unless the item type is 1 or 2.
		int accion_modulo;
		if (json_front!=null){
			accion_modulo = filtroModuloFront(module,showAction);
		}else{
			accion_modulo = filtroModulo(module);
		}
		// id_alert is always empty on this path; it is logged only to keep the same format as the
		// alert entry.
		Logger.debugSR1_Basic("CUSTOM", "paramsredireccion :" + itemtype + " " + itemid + " " + module + " " + id_alert + " " + serviceid + " "+accion_modulo);
		// For type 1 the loaded Modulo_Generico matters only under actions 5 and 6, where the
		// module-10 detail dialog reads its time, date, title and category. Any other action sends
		// type 1 straight to the module id held in itemid.
		if (itemtype == 1) { // es un módulo
			Modulo_Generico modulo_generico = Funciones_Utilidades.Obtener_Item_Modulo(module, itemid, mcontext,hora,fecha);
			redirige_action(itemtype, accion_modulo, modulo_generico, mcontext,"", String.valueOf(serviceid));
		} else if (itemtype == 2){ //es una categoria
			redirige_action(itemtype, accion_modulo, null, mcontext, "", String.valueOf(serviceid));
		}else if (itemtype == 3) { // es un producto item
			Log.i("params del front", "front tipo 3 "+module+" "+itemid);
			Modulo_Generico modulo_generico = Funciones_Utilidades.Obtener_Item_Modulo(module, itemid, mcontext,hora,fecha);
			Log.i("params del front", "front tipo 3 "+module+" "+itemid+" "+modulo_generico.getid_modulo());
			redirige_action(itemtype, accion_modulo, modulo_generico, mcontext, "", String.valueOf(serviceid));
		} else if (itemtype == 4) {
			Modulo_Generico modulo_generico = Funciones_Utilidades.Obtener_Item_Modulo(module, serviceid, mcontext,hora,fecha);
			redirige_action(itemtype, accion_modulo, modulo_generico, mcontext, "", String.valueOf(serviceid));
		} else if (itemtype == 5) {
			Modulo_Generico modulo_generico = Funciones_Utilidades.Obtener_Item_Modulo(module, serviceid, mcontext,hora,fecha);
			redirige_action(itemtype, accion_modulo, modulo_generico, mcontext, String.valueOf(itemid), String.valueOf(serviceid));

		} else if (itemtype == 6) {
			Modulo_Generico modulo_generico = Funciones_Utilidades.Obtener_Item_Modulo(module, serviceid, mcontext,hora,fecha);
			redirige_action(itemtype, accion_modulo, modulo_generico, mcontext, "", String.valueOf(serviceid));

		}else if (itemtype == 13) {
			Modulo_Generico modulo_generico = Funciones_Utilidades.Obtener_Item_Modulo(module, serviceid, mcontext,hora,fecha);

			redirige_action(itemtype, accion_modulo, modulo_generico, mcontext, "", String.valueOf(serviceid));
		}else if ( itemtype == 14){
			Log.i("serviceid", serviceid + " _1");
			Modulo_Generico modulo_generico = Funciones_Utilidades.Obtener_Item_Modulo(module, serviceid, mcontext,hora,fecha);
			Log.i("CUSTOM", itemtype + " " + accion_modulo + " " + serviceid + " _2 " + modulo_generico.getid_modulo() + " " + modulo_generico.getid_Item() + " " + itemid);
			redirige_action(itemtype, accion_modulo, modulo_generico, mcontext, "", String.valueOf(serviceid));
		}else if (itemtype == 22){
			// Type 22 ignores accion_modulo. It builds a map request from the category's point
			// data, which fills the display name and a coordinates JSON string, and opens
			// navigation id 156 with module and item set to -1, tipo 7 and detail 0.
			try {
				// Any failure in this branch ends the call without navigating, because the outer
				// catch is empty; this includes a null result from the points lookup.
				Clase_Points_Maps mClasePointsMapscate = Funciones_Utilidades.Obtener_Number_Points_Ids_by_Category(mcontext, String.valueOf(itemid),String.valueOf(serviceid));
				TreeMap<String, String> parametros_tree = new TreeMap<>();
				parametros_tree.put("module", String.valueOf(-1));
				parametros_tree.put("item", String.valueOf(-1));
				parametros_tree.put("tipo", String.valueOf(7));
				parametros_tree.put("name", mClasePointsMapscate.getTranslatableName());
				parametros_tree.put("detail", String.valueOf(0));
				// A failed coordinate put only leaves out the coordenadas key. That catch sits
				// inside the outer try, so navigation to 156 still goes ahead.
				JSONObject jsoncoor = new JSONObject();
				try {
					jsoncoor.put("name", mClasePointsMapscate.getTranslatableName());
					jsoncoor.put("lat", mClasePointsMapscate.getLatitude());
					jsoncoor.put("lon", mClasePointsMapscate.getLongitude());
					jsoncoor.put("idlevel", mClasePointsMapscate.getHotelLevel());
					jsoncoor.put("idhotel", mClasePointsMapscate.getHotelId());
					parametros_tree.put("coordenadas", jsoncoor.toString());
				}catch (JSONException e) {
					e.printStackTrace();
				}
				Navegacion nuevo2 = new Navegacion(156, 0, parametros_tree);
				Almacen_Navegacion.Aniadir_Elemento(nuevo2);
				ManagerInterno.show(156, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(156));
			}catch (Exception e){

			}
		}
	}

	// Redirige según un elemento del menú
	public static void Cargar_Ventana_Acction_MenuItem(Context mcontext, MenuItem menuItem) {
		// Only four static fields are reset; hora and fecha are left as they were, and this path
		// passes null time and date to Obtener_Item_Modulo.
		id_alert = "";
		id_voucher = -1;
		itemid = 0;
		module = 0;
		int itemtype = menuItem.getItemType();
		itemid = menuItem.getItemId();
		module = menuItem.getCmsModule();
		int serviceid = menuItem.getServiceId();
		// servicetype is read only for the log line below and does not affect where the entry
		// leads.
		int servicetype = menuItem.getServiceType();
		Log.d("CUSTOM", "itemtype: " + itemtype + ", itemid: " + itemid + ", module: " + module + ", serviceid: " + serviceid + ", servicetype: " + servicetype);

		// Menu entries always use action 8. Types 1 and 2 therefore take redirige_action's early
		// module and category branches, and every other type takes case 8.
		int accion_modulo = 8;
		if (itemtype == 1) { // es un módulo
			redirige_action(itemtype, accion_modulo, null, mcontext, "", String.valueOf(serviceid));
		} else if (itemtype == 2) { //es una categoria
			Logger.debugSR1_Full("NAV_MENU_LATERAL","Cargar_Ventana_Acction_MenuItem "+"itemtype==Utils.voucher_tipo_categoria_item","");
			redirige_action(itemtype, accion_modulo, null, mcontext, "", String.valueOf(serviceid));
		} else if (itemtype == 3) { // es un producto item
			Modulo_Generico modulo_generico = Funciones_Utilidades.Obtener_Item_Modulo(module, itemid, mcontext,null,null);
			redirige_action(itemtype, accion_modulo, modulo_generico, mcontext, "", String.valueOf(serviceid));
		} else if (itemtype == 4) {
			Modulo_Generico modulo_generico = Funciones_Utilidades.Obtener_Item_Modulo(module, serviceid, mcontext,null,null);
			redirige_action(itemtype, accion_modulo, modulo_generico, mcontext, "", String.valueOf(serviceid));
		} else if (itemtype == 5) {
			Modulo_Generico modulo_generico = Funciones_Utilidades.Obtener_Item_Modulo(module, serviceid, mcontext,null,null);
			redirige_action(itemtype, accion_modulo, modulo_generico, mcontext, String.valueOf(itemid), String.valueOf(serviceid));
		} else if (itemtype == 6) {
			Modulo_Generico modulo_generico = Funciones_Utilidades.Obtener_Item_Modulo(module, serviceid, mcontext,null,null);
			redirige_action(itemtype, accion_modulo, modulo_generico, mcontext, "", String.valueOf(serviceid));
		}else if (itemtype == 11){
			redirige_action(itemtype, accion_modulo, null, mcontext, "", String.valueOf(serviceid));
		}
		else if (itemtype == 12) {
			redirige_action(itemtype, accion_modulo, null, mcontext, "", String.valueOf(serviceid));
		} else if (itemtype == 13) {
			Modulo_Generico modulo_generico = Funciones_Utilidades.Obtener_Item_Modulo(module, serviceid, mcontext,null,null);
			redirige_action(itemtype, accion_modulo, modulo_generico, mcontext, "", String.valueOf(serviceid));
		}else if (itemtype==14){
			Modulo_Generico modulo_generico = Funciones_Utilidades.Obtener_Item_Modulo(module, serviceid, mcontext,null,null);
			redirige_action(itemtype, accion_modulo, modulo_generico, mcontext, "", String.valueOf(serviceid));
		}
	}

	// Redirige según una alerta o, si llega, según los parámetros del front
	public static void Cargar_Ventana_Acction_Alert(Context mcontext, Alert alert,JSONObject json_front) {
		// Locals start empty or -1. On the front path website, videoUrl and the survey fields are
		// never filled, so they trigger no side action, and photo_survey stays -1.
		int itemtype = -1;
		int serviceid = -1;
		String showAction= "content";
		String website = "";
		String videoUrl = "";
		String qrCode = "";
		String promoCode = "";
		String name_survey = "";
		int photo_survey = -1;
		int itemIdAssociated = -1;
		int itemTypeAssociated = -1;

		// Statics are reset for the same reason as in Cargar_Ventana_Acction, before either source
		// fills them.
		id_alert = "";
		id_voucher = -1;
		itemid = 0;
		module = 0;
		hora = "";
		fecha = "";
		if (json_front!=null){
			try {
				itemtype = json_front.getInt("itemtype");
				itemid = json_front.getInt("itemid");
				serviceid = json_front.getInt("serviceid");
				module = json_front.getInt("module");
				showAction = json_front.getString("showAction");
				// Unlike the voucher front path, promoCode and qrCode are read without a guard. A
				// payload missing either one throws, which also skips hora and fecha, while the
				// keys already read, including showAction, are kept.
				promoCode = json_front.getString("promoCode");
				qrCode = json_front.getString("qrCode");
				try {
					hora = json_front.getString("hora");
				}catch (Exception e){

				}
				try {
					fecha = json_front.getString("fecha");
				}catch(Exception e){

				}
			}catch(JSONException e){
				e.printStackTrace();
			}
		}else {
			itemtype = alert.getItemType();
			itemid = alert.getItemId();
			module = alert.getCmsModule();
			id_alert = alert.getId();
			serviceid = alert.getServiceId();
			website = alert.getWebsite();
			videoUrl = alert.getAlertVideoUrl();
			qrCode = alert.getQrCode();
			promoCode = alert.getPromoCode();
			name_survey = alert.getTitle();
			// photo_survey takes the first image id, or stays -1 when the alert has no images or a
			// null list.
			if (alert.getimages() != null && alert.getimages().size()>0) {
				photo_survey = alert.getimages().get(0);
			}
			itemIdAssociated = alert.getItemIdAssociated();
			itemTypeAssociated = alert.getItemTypeAssociated();
		}
		// At most one side action runs: the first of website, video, QR code and promo code that
		// Utils.checkStr accepts, in that order. Redirection by item type still follows
		// afterwards, whichever one ran.
		if (Utils.checkStr(website)) {
			UtilsNavegacion.aFragmentWebViewURL(mcontext,website);
		} else if (Utils.checkStr(videoUrl)) {
			// A video opens only when Funciones_aux.NoHayConexion returns false. Otherwise a toast
			// shows the NO_CONNECTION string and no video screen opens.
			if (!Funciones_aux.NoHayConexion(MenuManager.getMe())) {
				TreeMap<String, String> parametros_tree = new TreeMap<>();
				parametros_tree.put("id_Video", videoUrl);
				// The video id travels as id_Video in the parameters stored for navigation id 98.
				Almacen_Navegacion.Aniadir_Elemento(new Navegacion(98, 0, parametros_tree));
				ManagerInterno.show(98, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(98));
			}else{
				FuncionesUtils.createToast(MenuManager.getMe(),MenuManager.getMeFragmentManager(), Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
			}
		} else if (Utils.checkStr(qrCode)) {
			FragmentQRCode.open(qrCode);
		} else if (Utils.checkStr(promoCode)) {
			// A promo code appears in an OK-only AlertSR1 dialog. Its single button, under key 1,
			// shows the localized OK string.
			AlertSR1 alert1 = new AlertSR1();
			TreeMap<String, String> parameters;
			parameters = new TreeMap<>();
			parameters.put("1", Funciones_Utilidades.Obtener_String_Key(mcontext, "OK"));
			alert1.init(mcontext, ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), promoCode, 0, 1, parameters);
			alert1.show(MenuManager.getMeFragmentManager(), "alert_dialog");
		}
		// Action choice for alerts. Front JSON uses showAction, item type 3 starts at 7, types 13
		// and 14 use 21, and everything else uses filtroModulo. For example, itemtype 13 without
		// front JSON gets 21, so redirige_action opens id 87 with the category taken from itemid.
		int accion_modulo;
		if (json_front!=null){
			accion_modulo = filtroModuloFront(module,showAction);
		}else if (itemtype== 3){
			accion_modulo = filtroModuloAlerts(module);
			// Under the parks template, an item with at least one product category switches to
			// action 24, and module 7 switches to 25. The module check runs last, so module 7 gets
			// 25 even when categories exist.
			if ((TemplateType.esParquesTemplate())){
				ArrayList<Product_Categories_Item> arrayitemcategories = Funciones_Utilidades.Obtener_item_item_Category(module, itemid, mcontext);
				if (arrayitemcategories!=null && arrayitemcategories.size()>0){
					accion_modulo = filtroModuloAlertsCustomsCategories(module);
				}
				if (module== 7){
					accion_modulo = filtroModuloAlertsRoutesDetail(module);
				}
			}
		}else if (itemtype != 13 && itemtype != 14){
			// Types 1, 2, 4, 5, 6 and 8 without front JSON reach this line and map by module id.
			accion_modulo = filtroModulo(module);
		}else {
			accion_modulo = filtroModuloAlertsCustoms(module);
		}
		// The log repeats accion_modulo at the end; both values are the same number.
		Logger.debugSR1_Basic("CUSTOM", "paramsredireccion :" + itemtype + " " + itemid + " " + module + " " + id_alert + " " + serviceid + " "+website +" "+accion_modulo+" : " + photo_survey + " : " + itemIdAssociated + " : " + itemTypeAssociated+ " accion: "+accion_modulo);
		if (itemtype == 1) { // es un módulo
			redirige_action(itemtype, accion_modulo, null, mcontext, "", String.valueOf(serviceid));
		}else if (itemtype == 2) { //es una categoria
			redirige_action(itemtype, accion_modulo, null, mcontext, "", String.valueOf(serviceid));
		} else if (itemtype == 3) { // es un producto item
			Modulo_Generico modulo_generico = Funciones_Utilidades.Obtener_Item_Modulo(module, itemid, mcontext,hora,fecha);
			redirige_action(itemtype, accion_modulo, modulo_generico, mcontext, "", String.valueOf(serviceid));
		} else if (itemtype == 4) {
			Modulo_Generico modulo_generico = Funciones_Utilidades.Obtener_Item_Modulo(module, serviceid, mcontext,hora,fecha);
			redirige_action(itemtype, accion_modulo, modulo_generico, mcontext, "", String.valueOf(serviceid));
		} else if (itemtype == 5) {
			Modulo_Generico modulo_generico = Funciones_Utilidades.Obtener_Item_Modulo(module, serviceid, mcontext,hora,fecha);
			redirige_action(itemtype, accion_modulo, modulo_generico, mcontext, String.valueOf(itemid), String.valueOf(serviceid));
		}else if (itemtype == 6) {
			Modulo_Generico modulo_generico = Funciones_Utilidades.Obtener_Item_Modulo(module, serviceid, mcontext,hora,fecha);
			redirige_action(itemtype, accion_modulo, modulo_generico, mcontext, "", String.valueOf(serviceid));
		}else if (itemtype == 8) {
			redirige_action_mas_params(itemtype, accion_modulo, null, mcontext,String.valueOf(photo_survey), String.valueOf(name_survey), itemIdAssociated, itemTypeAssociated, itemid);
		} else if (itemtype == 13) {
			Modulo_Generico modulo_generico = Funciones_Utilidades.Obtener_Item_Modulo(module, serviceid, mcontext,hora,fecha);

			redirige_action(itemtype, accion_modulo, modulo_generico, mcontext, "", String.valueOf(serviceid));
		}else if ( itemtype == 14){
			Log.i("serviceid", serviceid + " _1");
			Modulo_Generico modulo_generico = Funciones_Utilidades.Obtener_Item_Modulo(module, serviceid, mcontext,hora,fecha);
			Log.i("CUSTOM", itemtype + " " + accion_modulo + " " + serviceid + " _2 " + modulo_generico.getid_modulo() + " " + modulo_generico.getid_Item() + " " + itemid);
			redirige_action(itemtype, accion_modulo, modulo_generico, mcontext, "", String.valueOf(serviceid));
		}
	}

	/**
	 * Each filtroModuloAlerts method ignores its module argument and returns a fixed action code;
	 * this one returns 7 for alert item type 3.
	 */
	public static int filtroModuloAlerts(int module){
		return 7;
	}

	/**
	 * Fixed action 21, used for alert item types 13 and 14.
	 */
	public static int filtroModuloAlertsCustoms(int module){
		return 21;
	}
	/**
	 * Fixed action 24, used for parks-template alert items that have product categories.
	 */
	public static int filtroModuloAlertsCustomsCategories(int module){
		return 24;
	}

	/**
	 * Fixed action 25, used for parks-template alert items in module 7.
	 */
	public static int filtroModuloAlertsRoutesDetail(int module){
		return 25;
	}
	/**
	 * Maps a module id to an action code for vouchers and for alerts of types other than 3, 13 and
	 * 14. Known ids: 3 gives 2, 4, 6 and 9 give 1, 5 gives 0, 18 gives 3, and 23 gives 23. Any
	 * other id yields -1, which redirige_action only logs unless the item type is 1 or 2.
	 */
	public static int filtroModulo(int module){
		int ret = -1;
		switch (module){
			case 3:
				ret = 2;
				break;
			case 4:
				ret = 1;
				break;
			case 5:
				ret = 0;
				break;
			case 6:
				ret = 1;
				break;
			case 9:
				ret = 1;
				break;
			case 18:
				ret = 3;
				break;
			case 23:
				ret = 23;
				break;
			default:

				break;
		}
		return ret;

	}
	/**
	 * Maps a front showAction key to 4, 5 or 6 for content, random and next; the module argument
	 * is ignored. The match is exact and case-sensitive, so Random or an empty key gives -1.
	 */
	public static int filtroModuloFront(int module,String key){
		int ret = -1;
		if (key.equals("content")){
			ret = 4;
		}else if (key.equals("random")){
			ret = 5;
		}else if (key.equals("next")){
			ret = 6;
		}
		return ret;

	}
	static final int ACCION_RESORT_CREDIT = 0;
	static final int ACCION_INBOX = 1;
	/**
	 * Dispatcher for alert item type 8 that handles only action 23. It launches a survey through
	 * FuncionesGenericModule.lanzaSurvey with the alert's item id, associated type and id, title
	 * and photo. Any other action, and any exception, ends the call silently.
	 */
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.KITKAT) // Para soporte Android 4.4
	public static void redirige_action_mas_params(int type_itemlist, int type_action, Modulo_Generico modulo_generico, Context mcontext,String photosurvey,String nameSurvey,int itemIdAssociated,int itemTypeAssociated,int itemid) {
		try {
			switch (type_action) {
				case 23: // lanza la encuesta
					// photosurvey is parsed and turned back into text, so a value such as -1
					// passes through unchanged, while non-numeric text throws into the empty
					// catch.
					FuncionesGenericModule.lanzaSurvey(modulo_generico,null, itemid, itemTypeAssociated, true, nameSurvey, String.valueOf(Integer.parseInt(photosurvey)),itemIdAssociated);
					break;
			}
		}catch (Exception e){

		}
	}
	/**
	 * Main dispatcher that opens the screen for an item type (type_itemlist) and action code
	 * (type_action). Besides its arguments it reads the static itemid, module and id_voucher, so
	 * an entry method must set them first. A null modulo_generico is read by no step of the early
	 * type 1 and 2 branches, of types 11 and 12 under action 8, or of type 1 under actions 5 and
	 * 6. On most other paths a null throws, and the empty outer catch drops the call with nothing
	 * shown.
	 */
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.KITKAT) // Para soporte Android 4.4
	public static void redirige_action(int type_itemlist, int type_action, Modulo_Generico modulo_generico, Context mcontext,String id_producto, String serviceID) {
		try {
			// Salvo en las acciones random (5) y next (6), módulos y categorías navegan directamente
			if (type_action != 5 && type_action != 6) {
				// Type 1 opens the module whose id is in itemid, with id_voucher attached. Module
				// 24 is first replaced by the id UtilsMeetme.redireccionMeetme returns, which also
				// overwrites the static itemid.
				if (type_itemlist == 1) {
					Log.d("CUSTOM", "itemtype==Utils.voucher_tipo_modulo");
					TreeMap<String, String> parametros_tree = new TreeMap<>();
					if (itemid== 24){
						itemid = UtilsMeetme.redireccionMeetme(mcontext);
					}
					Navegacion nuevo = new Navegacion(itemid, 0, parametros_tree);
					parametros_tree.put("module", String.valueOf(itemid));
					parametros_tree.put("voucher",  String.valueOf(id_voucher));
					Almacen_Navegacion.Aniadir_Elemento(nuevo);
					// This and several other branches cast the caller's context to
					// FragmentActivity. If it is not one, the cast throws and the outer catch ends
					// the call with nothing shown.
					ManagerInterno.show(itemid, ((FragmentActivity) mcontext).getSupportFragmentManager(), 10, 0, String.valueOf(itemid));
					return;
				} else if (type_itemlist == 2){
					Logger.debugSR1_Full("NAV_MENU_LATERAL","redirige_action "+"itemtype==Utils.voucher_tipo_categoria_item","");
					TreeMap<String, String> parametros_tree = new TreeMap<>();
					Navegacion nuevo = new Navegacion(module, 0, parametros_tree);
					parametros_tree.put("module", String.valueOf(module));
					parametros_tree.put("voucher",  String.valueOf(id_voucher));
					parametros_tree.put("category",  String.valueOf(itemid));
					Almacen_Navegacion.Aniadir_Elemento(nuevo);
					ManagerInterno.show(module, ((FragmentActivity) mcontext).getSupportFragmentManager(), 10, 0, String.valueOf(module));
					return;
				}
			}
			switch (type_action) {
				// Catalog action, reached from filtroModulo for module 5. Types 3 and 6 open id
				// 64, with type 6 adding itemid as category. Type 4 opens id 65 with tipo 3 and
				// itemid as the object. Types without a branch here open nothing.
				case 0: {
					TreeMap<String, String> parametros_tree_catalogo = new TreeMap<>();
					parametros_tree_catalogo.put("module", String.valueOf(modulo_generico.getid_modulo()));
					parametros_tree_catalogo.put("item", String.valueOf(modulo_generico.getid_Item()));
					parametros_tree_catalogo.put("map",String.valueOf(0));
					parametros_tree_catalogo.put("voucher", String.valueOf(id_voucher));

					if (type_itemlist == 3) {
						Log.d("CUSTOM", "ACCION_CATALOGO itemtype==Utils.voucher_tipo_item");
						Almacen_Navegacion.Aniadir_Elemento(new Navegacion(64, 0, parametros_tree_catalogo));
						ManagerInterno.show(64, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(64));
					} else if (type_itemlist==6) {
						parametros_tree_catalogo.put("category", String.valueOf(itemid));
						Almacen_Navegacion.Aniadir_Elemento(new Navegacion(64, 0, parametros_tree_catalogo));
						ManagerInterno.show(64, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(64));
					} else if (type_itemlist==4) {
						parametros_tree_catalogo.put("tipo", String.valueOf(3));
						parametros_tree_catalogo.put("id_objeto", String.valueOf(itemid));
						Almacen_Navegacion.Aniadir_Elemento(new Navegacion(65, 0, parametros_tree_catalogo));
						ManagerInterno.show(65, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(65));
					} else if (type_itemlist==5) {
						int idCategoryProducto = Funciones_Utilidades.getIdCategory_ProductForId(String.valueOf(modulo_generico.getid_modulo()), String.valueOf(modulo_generico.getid_Item()), String.valueOf(itemid), MenuManager.getMe());
						parametros_tree_catalogo.put("category", String.valueOf(idCategoryProducto));
						parametros_tree_catalogo.put("products", String.valueOf(itemid));
						Almacen_Navegacion.Aniadir_Elemento(new Navegacion(64, 0, parametros_tree_catalogo));
						ManagerInterno.show(64, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(64));
					}
					break;
				}
				// Booking action for modules 4, 6 and 9. Type 4 passes itemid as the last booking
				// argument. Every other type passes id_producto instead, which is non-empty only
				// for type 5.
				case 1:
					if (type_itemlist == 4) {
						UtilsNavegacion.va_a_booking_form(mcontext, modulo_generico, "", "", String.valueOf(id_voucher), String.valueOf(itemid));
					} else {
						UtilsNavegacion.va_a_booking_form(mcontext, modulo_generico, id_producto, "", String.valueOf(id_voucher), "");
					}
					break;
				// Action 2, from module 3, is only logged and opens nothing.
				case 2:
					Log.d("PRUEBA_JSON", "ACCION_LEADS");
					break;
				// Action 3, from module 18, opens the module of modulo_generico with id_voucher.
				// It serves every item type except 1 and 2, which return earlier.
				case 3: {
					Log.d("CUSTOM", "ActionButton.ACCION_MODULE ActionButton.ACCION_MODULE ActionButton.ACCION_MODULE");
					TreeMap<String, String> parametros_tree = new TreeMap<>();
					Navegacion nuevo = new Navegacion(modulo_generico.getid_modulo(), 0, parametros_tree);
					parametros_tree.put("module", String.valueOf(modulo_generico.getid_modulo()));
					parametros_tree.put("voucher",  String.valueOf(id_voucher));
					Almacen_Navegacion.Aniadir_Elemento(nuevo);
					ManagerInterno.show(modulo_generico.getid_modulo(), ((FragmentActivity) mcontext).getSupportFragmentManager(), 10, 0, String.valueOf(modulo_generico.getid_modulo()));
					break;
				}
				// Front content action. For type 3 the target depends on the item's module: 30
				// with the catalog enabled opens id 30; 11 opens id 82 only outside template 5; 10
				// opens an activity dialog or id 101; 43 opens id 43. Other modules get a generic
				// detail dialog under establishment template 5, or id 59 otherwise.
				case 4: {
					TreeMap<String, String> parametros_tree_catalogo = new TreeMap<>();
					parametros_tree_catalogo.put("module", String.valueOf(modulo_generico.getid_modulo()));
					parametros_tree_catalogo.put("item", String.valueOf(modulo_generico.getid_Item()));
					parametros_tree_catalogo.put("map",String.valueOf(0));
					parametros_tree_catalogo.put("voucher", String.valueOf(id_voucher));
					int modulo_item = modulo_generico.getid_modulo();
					if (type_itemlist == 3) {
						Logger.debugSR1_Full("WEDDINGS", "modulo.isItemsCatalogEnabled(): " + modulo_generico.isItemsCatalogEnabled(), "");
						Logger.debugSR1_Full("WEDDINGS", "modulo_item: " + modulo_item, "");
						// Example: module 30 with the catalog disabled fails this test and, being
						// none of 10, 11 or 43, lands on the generic dialog or id 59.
						if (modulo_item == 30 && modulo_generico.isItemsCatalogEnabled()) {
							Almacen_Navegacion.Aniadir_Elemento(new Navegacion(30, 0, parametros_tree_catalogo));
							ManagerInterno.show(30, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(30));
						} else if (modulo_item != 11 && modulo_item != 10 && modulo_item != 43) {
							if ((TemplateType.getTemplateEstablishment()==5)){
								FragmentDialog_GenericDetail fragmentBody = new FragmentDialog_GenericDetail();
								JSONObject json_front = new JSONObject();
								try {
									json_front.put("module", String.valueOf(modulo_generico.getid_modulo()));
									json_front.put("item", String.valueOf(modulo_generico.getid_Item()));
								} catch (JSONException e) {
									e.printStackTrace();
								}
								fragmentBody.setContext(MenuManager.getMe());
								fragmentBody.setInfo(json_front.toString());
								fragmentBody.show(MenuManager.getMeFragmentManager(), "tag");
							}else{
								Almacen_Navegacion.Aniadir_Elemento(new Navegacion(59, 0, parametros_tree_catalogo));
								ManagerInterno.show(59, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(59));
							}
						} else if (modulo_item == 11) {
							// Under template 5, module 11 opens nothing in this branch.
							if (TemplateType.getTemplateEstablishment() != 5) {
								// Empty Fecha and Hora are sent explicitly here, whereas the next
								// action copies them from modulo_generico when present.
								parametros_tree_catalogo.put("Fecha", String.valueOf(""));
								parametros_tree_catalogo.put("Hora", String.valueOf(""));
								Almacen_Navegacion.Aniadir_Elemento(new Navegacion(82, 0, parametros_tree_catalogo));
								ManagerInterno.show(82, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(82));
							}
						} else if (modulo_item == 10) {
							// The activity dialog gets its data as a JSON string through setInfo,
							// with empty time fields and the item's title and category.
							if ((TemplateType.getTemplateEstablishment()==5)){
								FragmentDialog_ActivityDetail fragmentBody = new FragmentDialog_ActivityDetail();
								JSONObject json_front = new JSONObject();
								try {
									json_front.put("module", String.valueOf(modulo_generico.getid_modulo()));
									json_front.put("item", String.valueOf(modulo_generico.getid_Item()));
									json_front.put("hora", String.valueOf(""));
									json_front.put("hora_Final", String.valueOf(""));
									json_front.put("fecha", String.valueOf(""));
									json_front.put("name", String.valueOf(modulo_generico.gettitulo()));
									json_front.put("category", String.valueOf(modulo_generico.getid_Categoria()));
								} catch (JSONException e) {
									e.printStackTrace();
								}
								fragmentBody.setContext(MenuManager.getMe());
								fragmentBody.setInfo(json_front.toString());
								fragmentBody.show(MenuManager.getMeFragmentManager(), "tag");
							}else {
								parametros_tree_catalogo.put("Fecha", String.valueOf(""));
								parametros_tree_catalogo.put("Hora", String.valueOf(""));
								Almacen_Navegacion.Aniadir_Elemento(new Navegacion(101, 0, parametros_tree_catalogo));
								ManagerInterno.show(101, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(101));
							}
						} else if (modulo_item == 43) {
							Log.d("PERSONALIZADOS", "va a PERSONALIZADOS");
							Almacen_Navegacion.Aniadir_Elemento(new Navegacion(43, 0, parametros_tree_catalogo));
							ManagerInterno.show(43, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(43));
						}
					} else if (type_itemlist == 6) {
						parametros_tree_catalogo.put("category", String.valueOf(itemid));
						Almacen_Navegacion.Aniadir_Elemento(new Navegacion(64, 0, parametros_tree_catalogo));
						ManagerInterno.show(64, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(64));
					} else if (type_itemlist == 4) {
						parametros_tree_catalogo.put("tipo", String.valueOf(3));
						parametros_tree_catalogo.put("id_objeto", String.valueOf(itemid));
						Almacen_Navegacion.Aniadir_Elemento(new Navegacion(65, 0, parametros_tree_catalogo));
						ManagerInterno.show(65, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(65));
					} else if (type_itemlist == 5) {
						parametros_tree_catalogo.put("tipo", String.valueOf(1));
						parametros_tree_catalogo.put("id_objeto", String.valueOf(itemid));
						Almacen_Navegacion.Aniadir_Elemento(new Navegacion(65, 0, parametros_tree_catalogo));
						ManagerInterno.show(65, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(65));
					} else if (type_itemlist == 13) {
						parametros_tree_catalogo.put("item", String.valueOf(serviceID));
						parametros_tree_catalogo.put("category", String.valueOf(itemid));
						parametros_tree_catalogo.put("name",modulo_generico.gettitulo());
						parametros_tree_catalogo.put("limpia_iditem", String.valueOf(1));
						Log.d("ROOM_VIEW_MORE", "va a ROOM_VIEW_MORE");
						Almacen_Navegacion.Aniadir_Elemento(new Navegacion(87, 0, parametros_tree_catalogo));
						ManagerInterno.show(87, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(87));
					} else if (type_itemlist == 14) {
						if ((TemplateType.getTemplateEstablishment()==5)){
							FragmentDialog_GenericDetail fragmentBody = new FragmentDialog_GenericDetail();
							JSONObject json_front = new JSONObject();
							try {
								json_front.put("module", String.valueOf(modulo_generico.getid_modulo()));
								json_front.put("item", String.valueOf(modulo_generico.getid_Item()));
								json_front.put("item_catalogo", String.valueOf(itemid));
							} catch (JSONException e) {
								e.printStackTrace();
							}
							fragmentBody.setContext(MenuManager.getMe());
							fragmentBody.setInfo(json_front.toString());
							fragmentBody.show(MenuManager.getMeFragmentManager(), "tag");
						}else{
							parametros_tree_catalogo.put("item", String.valueOf(modulo_generico.getid_Item()));
							parametros_tree_catalogo.put("item_catalogo", String.valueOf(itemid));
							Log.d("ROOM_VIEW_MORE_DETAILS", "va a ROOM_VIEW_MORE_DETAILS");
							Almacen_Navegacion.Aniadir_Elemento(new Navegacion(88, 0, parametros_tree_catalogo));
							ManagerInterno.show(88, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(88));
						}
					}
					break;
				}
				// Random action. Unlike action 4 it takes module and item from the static fields,
				// so type 1 works without a Modulo_Generico. Its choice among 59, 82, 101, 43 and
				// the dialogs follows action 4's type-3 rules but tests the static module, and it
				// has no module 30 case.
				case 5: {
					TreeMap<String, String> parametros_tree_catalogo = new TreeMap<>();
					parametros_tree_catalogo.put("module", String.valueOf(module));
					parametros_tree_catalogo.put("map",String.valueOf(0));
					parametros_tree_catalogo.put("voucher", String.valueOf(id_voucher));
					if (type_itemlist == 1) {
						parametros_tree_catalogo.put("item", String.valueOf(itemid));
						if (module != 11 && module != 10 && module != 43) {
							if ((TemplateType.getTemplateEstablishment()==5)){
								FragmentDialog_GenericDetail fragmentBody = new FragmentDialog_GenericDetail();
								JSONObject json_front = new JSONObject();
								try {
									json_front.put("module", String.valueOf(module));
									json_front.put("item", String.valueOf(itemid));
								} catch (JSONException e) {
									e.printStackTrace();
								}
								fragmentBody.setContext(MenuManager.getMe());
								fragmentBody.setInfo(json_front.toString());
								fragmentBody.show(MenuManager.getMeFragmentManager(), "tag");
							}else{
								Almacen_Navegacion.Aniadir_Elemento(new Navegacion(59, 0, parametros_tree_catalogo));
								ManagerInterno.show(59, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(59));
							}
						} else if (module == 11) {
							if (TemplateType.getTemplateEstablishment() != 5) {
								parametros_tree_catalogo.put("Fecha", String.valueOf(""));
								parametros_tree_catalogo.put("Hora", String.valueOf(""));
								Almacen_Navegacion.Aniadir_Elemento(new Navegacion(82, 0, parametros_tree_catalogo));
								ManagerInterno.show(82, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(82));
							}
						} else if (module == 10) {
							if ((TemplateType.getTemplateEstablishment()==5)){
								FragmentDialog_ActivityDetail fragmentBody = new FragmentDialog_ActivityDetail();
								JSONObject json_front = new JSONObject();
								try {
									json_front.put("module", String.valueOf(module));
									json_front.put("item", String.valueOf(itemid));
									// Every modulo_generico read here is null-checked, and the
									// time reads sit in their own try, so the dialog still opens
									// with just module and item when no item was loaded.
									if (modulo_generico != null) {
										try {
											if (modulo_generico.getHora() != null) {
												json_front.put("hora", String.valueOf(modulo_generico.getHora()));
											}
										}catch(Exception e){

										}
									}
									json_front.put("hora_Final", "");
									if (modulo_generico != null) {
										try {
											if (modulo_generico.getHora() != null) {
												json_front.put("fecha", String.valueOf(modulo_generico.getFecha()));
											}
										}catch(Exception e){

										}
									}
									if (modulo_generico != null) {
										json_front.put("name", String.valueOf(modulo_generico.gettitulo()));
										json_front.put("category", String.valueOf(modulo_generico.getid_Categoria()));
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
								fragmentBody.setContext(MenuManager.getMe());
								fragmentBody.setInfo(json_front.toString());
								fragmentBody.show(MenuManager.getMeFragmentManager(), "tag");
							}else {
								parametros_tree_catalogo.put("Fecha", String.valueOf(""));
								parametros_tree_catalogo.put("Hora", String.valueOf(""));
								Almacen_Navegacion.Aniadir_Elemento(new Navegacion(101, 0, parametros_tree_catalogo));
								ManagerInterno.show(101, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(101));
							}
						} else if (module == 43) {
							Log.d("PERSONALIZADOS", "va a PERSONALIZADOS");
							Almacen_Navegacion.Aniadir_Elemento(new Navegacion(43, 0, parametros_tree_catalogo));
							ManagerInterno.show(43, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(43));
						}
					} else if (type_itemlist == 2) {
						parametros_tree_catalogo.put("item", String.valueOf(serviceID));
						parametros_tree_catalogo.put("category", String.valueOf(itemid));
						Almacen_Navegacion.Aniadir_Elemento(new Navegacion(module, 0, parametros_tree_catalogo));
						ManagerInterno.show(module, ((FragmentActivity) mcontext).getSupportFragmentManager(), 10, 0, String.valueOf(module));
					} else if (type_itemlist == 6) {
						parametros_tree_catalogo.put("item", String.valueOf(serviceID));
						parametros_tree_catalogo.put("category", String.valueOf(itemid));
						Almacen_Navegacion.Aniadir_Elemento(new Navegacion(64, 0, parametros_tree_catalogo));
						ManagerInterno.show(64, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(64));
					} else if (type_itemlist == 13) {
						parametros_tree_catalogo.put("item", String.valueOf(serviceID));
						parametros_tree_catalogo.put("category", String.valueOf(itemid));
						parametros_tree_catalogo.put("name",modulo_generico.gettitulo());
						parametros_tree_catalogo.put("limpia_iditem", String.valueOf(1));
						Log.d("ROOM_VIEW_MORE", "va a ROOM_VIEW_MORE");
						Almacen_Navegacion.Aniadir_Elemento(new Navegacion(87, 0, parametros_tree_catalogo));
						ManagerInterno.show(87, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(87));
					} else if (type_itemlist == 14) {
						if ((TemplateType.getTemplateEstablishment()==5)){
							FragmentDialog_GenericDetail fragmentBody = new FragmentDialog_GenericDetail();
							JSONObject json_front = new JSONObject();
							try {
								json_front.put("module", String.valueOf(modulo_generico.getid_modulo()));
								json_front.put("item", String.valueOf(modulo_generico.getid_Item()));
								json_front.put("item_catalogo", String.valueOf(itemid));
							} catch (JSONException e) {
								e.printStackTrace();
							}
							fragmentBody.setContext(MenuManager.getMe());
							fragmentBody.setInfo(json_front.toString());
							fragmentBody.show(MenuManager.getMeFragmentManager(), "tag");
						}else{
							parametros_tree_catalogo.put("item", String.valueOf(modulo_generico.getid_Item()));
							parametros_tree_catalogo.put("item_catalogo", String.valueOf(itemid));
							Log.d("ROOM_VIEW_MORE_DETAILS", "va a ROOM_VIEW_MORE_DETAILS");
							Almacen_Navegacion.Aniadir_Elemento(new Navegacion(88, 0, parametros_tree_catalogo));
							ManagerInterno.show(88, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(88));
						}
					}
					break;
				}
				// Next action handles only type 1; any other item type reaches break with nothing
				// opened.
				case 6: {
					TreeMap<String, String> parametros_tree_catalogo = new TreeMap<>();
					parametros_tree_catalogo.put("module", String.valueOf(module));
					parametros_tree_catalogo.put("map",String.valueOf(0));
					parametros_tree_catalogo.put("voucher", String.valueOf(id_voucher));
					if (type_itemlist == 1) {
						parametros_tree_catalogo.put("item", String.valueOf(itemid));
						// Module 43 is not singled out here, so it takes the generic path, which
						// gives the dialog under template 5 or id 59 otherwise.
						if (module != 11 && module != 10) {
							if ((TemplateType.getTemplateEstablishment()==5)){
								FragmentDialog_GenericDetail fragmentBody = new FragmentDialog_GenericDetail();
								JSONObject json_front = new JSONObject();
								try {
									json_front.put("module", String.valueOf(module));
									json_front.put("item", String.valueOf(itemid));
								} catch (JSONException e) {
									e.printStackTrace();
								}
								fragmentBody.setContext(MenuManager.getMe());
								fragmentBody.setInfo(json_front.toString());
								fragmentBody.show(MenuManager.getMeFragmentManager(), "tag");
							}else{
								Almacen_Navegacion.Aniadir_Elemento(new Navegacion(59, 0, parametros_tree_catalogo));
								ManagerInterno.show(59, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(59));
							}
						} else if (module == 11) {
							// Fecha and Hora are copied from modulo_generico only when present; a
							// missing value leaves the key out instead of setting it empty.
							if (TemplateType.getTemplateEstablishment() != 5) {
								if (modulo_generico != null && modulo_generico.getFecha() != null) {
									parametros_tree_catalogo.put("Fecha", String.valueOf(modulo_generico.getFecha()));
								}
								if (modulo_generico != null && modulo_generico.getHora() != null) {
									parametros_tree_catalogo.put("Hora", String.valueOf(modulo_generico.getHora()));
								}
								Almacen_Navegacion.Aniadir_Elemento(new Navegacion(82, 0, parametros_tree_catalogo));
								ManagerInterno.show(82, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(82));
							}
						} else if (module == 10) {
							if ((TemplateType.getTemplateEstablishment()==5)){
								FragmentDialog_ActivityDetail fragmentBody = new FragmentDialog_ActivityDetail();
								JSONObject json_front = new JSONObject();
								try {
									json_front.put("module", String.valueOf(module));
									json_front.put("item", String.valueOf(itemid));
									if (modulo_generico != null && modulo_generico.getHora() != null) {
										json_front.put("hora", String.valueOf(modulo_generico.getHora()));
									}
									json_front.put("hora_Final", "");
									if (modulo_generico != null && modulo_generico.getHora() != null) {
										json_front.put("fecha", String.valueOf(modulo_generico.getFecha()));
									}
									if (modulo_generico != null) {
										json_front.put("name", String.valueOf(modulo_generico.gettitulo()));
										json_front.put("category", String.valueOf(modulo_generico.getid_Categoria()));
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
								fragmentBody.setContext(MenuManager.getMe());
								fragmentBody.setInfo(json_front.toString());
								fragmentBody.show(MenuManager.getMeFragmentManager(), "tag");
							}else {
								if (modulo_generico != null && modulo_generico.getFecha() != null) {
									parametros_tree_catalogo.put("Fecha", String.valueOf(modulo_generico.getFecha()));
								}
								if (modulo_generico != null && modulo_generico.getHora() != null) {
									parametros_tree_catalogo.put("Hora", String.valueOf(modulo_generico.getHora()));
								}
								Almacen_Navegacion.Aniadir_Elemento(new Navegacion(101, 0, parametros_tree_catalogo));
								ManagerInterno.show(101, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(101));
							}
						}
					}
					break;
				}
				// Action 7, chosen for alert item type 3, opens id 59 with map 1, or the generic
				// dialog under template 5. The Navegacion is built before the check but stored
				// only on the non-dialog path, and no voucher key is sent.
				case 7: {
					TreeMap<String, String> parametros_tree_catalogo = new TreeMap<>();
					parametros_tree_catalogo.put("module", String.valueOf(modulo_generico.getid_modulo()));
					parametros_tree_catalogo.put("item", String.valueOf(modulo_generico.getid_Item()));
					parametros_tree_catalogo.put("map",String.valueOf(1));
					Navegacion nuevo_catalogo = new Navegacion(59, 0, parametros_tree_catalogo);
					if ((TemplateType.getTemplateEstablishment()==5)){
						FragmentDialog_GenericDetail fragmentBody = new FragmentDialog_GenericDetail();
						JSONObject json_front = new JSONObject();
						try {
							json_front.put("module", String.valueOf(modulo_generico.getid_modulo()));
							json_front.put("item", String.valueOf(modulo_generico.getid_Item()));
						} catch (JSONException e) {
							e.printStackTrace();
						}
						fragmentBody.setContext(MenuManager.getMe());
						fragmentBody.setInfo(json_front.toString());
						fragmentBody.show(MenuManager.getMeFragmentManager(), "tag");
					}else{
						Almacen_Navegacion.Aniadir_Elemento(nuevo_catalogo);
						ManagerInterno.show(59, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(59));
					}
					break;
				}
				case 8: { // elemento del menú
					// Types 11 and 12 arrive with no Modulo_Generico, so they get only map 1 and
					// skip every read of it. All other types take module, item, map 0 and voucher
					// from the loaded item.
					TreeMap<String, String> parametros_tree_catalogo = new TreeMap<>();
					if (type_itemlist != 11 && type_itemlist != 12) {
						parametros_tree_catalogo.put("module", String.valueOf(modulo_generico.getid_modulo()));
						parametros_tree_catalogo.put("item", String.valueOf(modulo_generico.getid_Item()));
						parametros_tree_catalogo.put("map",String.valueOf(0));
						parametros_tree_catalogo.put("voucher", String.valueOf(id_voucher));
					} else {
						parametros_tree_catalogo.put("map",String.valueOf(1));
					}
					// Type 3 picks by module: a catalog-enabled 43 or 30 opens id 3, 42 opens id
					// 42, and anything other than 43, 42 and 44 opens id 59 outside template 5.
					// Example: module 44 opens nothing, and neither does module 12 under template
					// 5.
					if (type_itemlist == 3) {
						if (modulo_generico.isItemsCatalogEnabled() && (modulo_generico.getid_modulo() == 43 || modulo_generico.getid_modulo() == 30)) {
							Almacen_Navegacion.Aniadir_Elemento(new Navegacion(3, 0, parametros_tree_catalogo));
							ManagerInterno.show(3, ((FragmentActivity) mcontext).getSupportFragmentManager(), 10, 0, String.valueOf(3));
						} else if (modulo_generico.getid_modulo() == 42) {
							Log.d("CUSTOM", "WEBVIEWWWWWWWWW");
							Almacen_Navegacion.Aniadir_Elemento(new Navegacion(42, 0, parametros_tree_catalogo));
							ManagerInterno.show(42, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(42));
						} else if (modulo_generico.getid_modulo() != 43 && modulo_generico.getid_modulo() != 42 && modulo_generico.getid_modulo() != 44 && TemplateType.getTemplateEstablishment() != 5) {
							Almacen_Navegacion.Aniadir_Elemento(new Navegacion(59, 0, parametros_tree_catalogo));
							ManagerInterno.show(59, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(59));
						}
						Log.d("CUSTOM", "ActionButton.ACCION_MENU_ITEM ________ itemtype==Utils.voucher_tipo_item");
					} else if (type_itemlist == 2) {
						parametros_tree_catalogo.put("item", String.valueOf(serviceID));
						parametros_tree_catalogo.put("category", String.valueOf(itemid));
						Almacen_Navegacion.Aniadir_Elemento(new Navegacion(module, 0, parametros_tree_catalogo));
						ManagerInterno.show(module, ((FragmentActivity) mcontext).getSupportFragmentManager(), 10, 0, String.valueOf(module));
					} else if (type_itemlist == 6) {
						parametros_tree_catalogo.put("category", String.valueOf(itemid));
						Almacen_Navegacion.Aniadir_Elemento(new Navegacion(64, 0, parametros_tree_catalogo));
						ManagerInterno.show(64, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(64));
					} else if (type_itemlist == 4) {
						parametros_tree_catalogo.put("tipo", String.valueOf(3));
						parametros_tree_catalogo.put("id_objeto", String.valueOf(itemid));
						Almacen_Navegacion.Aniadir_Elemento(new Navegacion(65, 0, parametros_tree_catalogo));
						ManagerInterno.show(65, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(65));
					} else if (type_itemlist == 5) {
						parametros_tree_catalogo.put("tipo", String.valueOf(1));
						parametros_tree_catalogo.put("id_objeto", String.valueOf(itemid));
						Almacen_Navegacion.Aniadir_Elemento(new Navegacion(65, 0, parametros_tree_catalogo));
						ManagerInterno.show(65, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(65));
					} else if (type_itemlist == 11) {
						parametros_tree_catalogo.put("item", String.valueOf(itemid));
						int id_modulo_congress = 85;
						Almacen_Navegacion.Aniadir_Elemento(new Navegacion(id_modulo_congress, 0, parametros_tree_catalogo));
						ManagerInterno.show(id_modulo_congress, ((FragmentActivity) mcontext).getSupportFragmentManager(), 10, 0, String.valueOf(id_modulo_congress));
					} else if (type_itemlist == 12) {
						parametros_tree_catalogo.put("item", String.valueOf(itemid));
						int id_modulo_wedding = 85;
						Almacen_Navegacion.Aniadir_Elemento(new Navegacion(id_modulo_wedding, 0, parametros_tree_catalogo));
						ManagerInterno.show(id_modulo_wedding, ((FragmentActivity) mcontext).getSupportFragmentManager(), 10, 0, String.valueOf(id_modulo_wedding));
					} else if (type_itemlist == 13) {
						parametros_tree_catalogo.put("item", String.valueOf(serviceID));
						parametros_tree_catalogo.put("category", String.valueOf(itemid));
						parametros_tree_catalogo.put("name",modulo_generico.gettitulo());
						parametros_tree_catalogo.put("limpia_iditem", String.valueOf(1));
						Log.d("ROOM_VIEW_MORE", "va a ROOM_VIEW_MORE");
						Almacen_Navegacion.Aniadir_Elemento(new Navegacion(87, 0, parametros_tree_catalogo));
						ManagerInterno.show(87, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(87));
					} else if (type_itemlist == 14) {
						if ((TemplateType.getTemplateEstablishment()==5)){
							FragmentDialog_GenericDetail fragmentBody = new FragmentDialog_GenericDetail();
							JSONObject json_front = new JSONObject();
							try {
								json_front.put("module", String.valueOf(modulo_generico.getid_modulo()));
								json_front.put("item", String.valueOf(modulo_generico.getid_Item()));
								json_front.put("item_catalogo", String.valueOf(itemid));
							} catch (JSONException e) {
								e.printStackTrace();
							}
							fragmentBody.setContext(MenuManager.getMe());
							fragmentBody.setInfo(json_front.toString());
							fragmentBody.show(MenuManager.getMeFragmentManager(), "tag");
						}else{
							parametros_tree_catalogo.put("item", String.valueOf(modulo_generico.getid_Item()));
							parametros_tree_catalogo.put("item_catalogo", String.valueOf(itemid));
							Log.d("ROOM_VIEW_MORE_DETAILS", "va a ROOM_VIEW_MORE_DETAILS");
							Almacen_Navegacion.Aniadir_Elemento(new Navegacion(88, 0, parametros_tree_catalogo));
							ManagerInterno.show(88, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(88));
						}
					}
					break;
				}
				// Action 21, for alert types 13 and 14. Type 13 opens id 87 with serviceID as item
				// and itemid as category; type 14 opens id 88 with map 1. Unlike action 4, no
				// template-5 dialog is used and no voucher is sent.
				case 21: {
					Logger.debugSR1_Basic("parques","paramscustom "+modulo_generico.getid_modulo()+" "+serviceID+" "+modulo_generico.getid_Item()+" "+itemid);
					TreeMap<String, String> parametros_tree_customs = new TreeMap<>();
					parametros_tree_customs.put("module", String.valueOf(modulo_generico.getid_modulo()));
					if (type_itemlist==13){
						parametros_tree_customs.put("item", String.valueOf(serviceID));
						parametros_tree_customs.put("category", String.valueOf(itemid));
						parametros_tree_customs.put("name",modulo_generico.gettitulo());
						parametros_tree_customs.put("limpia_iditem", String.valueOf(1));
						Almacen_Navegacion.Aniadir_Elemento(new Navegacion(87, 0, parametros_tree_customs));
						ManagerInterno.show(87, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(87));
					}else if (type_itemlist==14) {
						parametros_tree_customs.put("item", String.valueOf(modulo_generico.getid_Item()));
						parametros_tree_customs.put("item_catalogo", String.valueOf(itemid));
						parametros_tree_customs.put("map", String.valueOf(1));
						Almacen_Navegacion.Aniadir_Elemento(new Navegacion(88, 0, parametros_tree_customs));
						ManagerInterno.show(88, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(88));
					}
					break;
				}
				// Action 24, for parks-template alert items with categories. It opens id 87 with
				// serviceID as item and the item's title, but no category.
				case 24: {
					Logger.debugSR1_Basic("parques","ACCION_ITEM_SERVICE_CUSTOM_CATEGORIES paramscustom "+modulo_generico.getid_modulo()+" "+serviceID+" "+modulo_generico.getid_Item()+" "+itemid);
					TreeMap<String, String> parametros_tree_categories = new TreeMap<>();
					parametros_tree_categories.put("module", String.valueOf(modulo_generico.getid_modulo()));
					parametros_tree_categories.put("item", String.valueOf(serviceID));
					parametros_tree_categories.put("name",modulo_generico.gettitulo());
					parametros_tree_categories.put("limpia_iditem", String.valueOf(1));
					Almacen_Navegacion.Aniadir_Elemento(new Navegacion(87, 0, parametros_tree_categories));
					ManagerInterno.show(87, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(87));
					break;
				}
				// Action 25, for parks-template alert items in module 7. It opens id 203 with the
				// static itemid as item and the item's title.
				case 25: {
					Logger.debugSR1_Basic("parques","ACCION_ITEM_SERVICE_CUSTOM_CATEGORIES paramscustom "+modulo_generico.getid_modulo()+" "+serviceID+" "+modulo_generico.getid_Item()+" "+itemid);
					TreeMap<String, String> parametros_tree_tours = new TreeMap<>();
					parametros_tree_tours.put("module", String.valueOf(modulo_generico.getid_modulo()));
					parametros_tree_tours.put("item", String.valueOf(itemid));
					parametros_tree_tours.put("name",modulo_generico.gettitulo());
					Log.d("TOURS", "va_a_tours************************* 2");
					Almacen_Navegacion.Aniadir_Elemento(new Navegacion(203, 0, parametros_tree_tours));
					ManagerInterno.show(203, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(203));
					break;
				}
				// Any unmapped code, such as -1 from filtroModulo or filtroModuloFront, ends here
				// with only a log line.
				default:
					Log.d("PRUEBA_JSON", "DEFAULT");
					break;
			}
		}catch (Exception e){

		}

	}

}
