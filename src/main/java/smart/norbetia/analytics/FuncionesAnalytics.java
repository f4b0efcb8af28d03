/*
 * Looks up the label shown in the side menu for a CMS module, for use by analytics, and builds the
 * menu items that lookup searches. The menu JSON from MenuManager's sync data is turned into
 * MenuItem lists sorted by their numeric key, and the top-level list is cached in a static field.
 * The cache is filled lazily on the first label lookup and reused after that. Group items hold
 * their own inner list, and the lookup searches it one level deep.
 */
package smart.norbetia.analytics;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.fragments.MenuManager;
import smart.norbetia.lib.FuncionesLanguages;
import smart.norbetia.lib.Logger;
import smart.norbetia.moduloUserSync.MenuItem;
import smart.norbetia.modulos.Funciones_Utilidades;

public class FuncionesAnalytics {

	/**
	 * Shared cache of top-level menu items. It is null until a build succeeds, and it is only
	 * rebuilt while it is still null.
	 */
	public static ArrayList <MenuItem> array_list_menu_items_analytics;
	
	
	/**
	 * Builds the cache from MenuManager.user_sync_data, with MenuManager.getMe() as the context
	 * for resolving labels. Any exception is printed and leaves the field unchanged, so it may
	 * stay null.
	 */
	public static void consigue_MenuItemsPrimerNivelAnalyticsDefault () {

		try {

			array_list_menu_items_analytics  = getMenusPrimerNivel(MenuManager.user_sync_data, MenuManager.getMe());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// devuelve la etiqueta del menu lateral para el modulo indicado, buscando tambien dentro de los grupos
	public static String getNameFromLateralMenuList(int idmodule, Context context) {

		try {


			// Lazy load, so callers need not build the cache before the first lookup.
			if (array_list_menu_items_analytics == null) {
				consigue_MenuItemsPrimerNivelAnalyticsDefault();
			}

			// Still null when the sync data is null or the build threw; the result is then ""
			// rather than an exception.
			if (array_list_menu_items_analytics == null) {
				return "";
			}

			ArrayList <MenuItem> array_items = array_list_menu_items_analytics;
			for (int j=0; j<array_items.size(); j++) {

				MenuItem menuitem = array_items.get(j);

				// Only non-group items of itemType 1 can match. The first match in ascending
				// position order wins.
				boolean isgroup = menuitem.isGroup();
				if (!isgroup) {
					if (menuitem.getItemType() == 1) {

						int cmsModule = menuitem.getCmsModule();
						if (cmsModule == idmodule) {
							return menuitem.getLabel();
						}

					}

				} else {

					// Inner items that are themselves groups are skipped, not descended into, so
					// the search goes no deeper than two levels.
					ArrayList<MenuItem> arrmenuitem_interno = menuitem.getMenuItemInterno();

					for (int i=0; i<arrmenuitem_interno.size(); i++) {

						MenuItem menuitem_interno = arrmenuitem_interno.get(i);

						if (!menuitem_interno.isGroup()) {

							if (menuitem_interno.getItemType() == 1) {

								int cmsModule = menuitem_interno.getCmsModule();
								if (cmsModule == idmodule) {
									return menuitem_interno.getLabel();
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			// Any failure while walking the items is logged and the method falls through to "", so
			// callers never see an exception.
			Logger.debugSR1_Full("BUG_ANALYTICS", "EL BUG ES: "+e.toString(), "");
		}

		return "";
	}

	/**
	 * Returns null for a null node and an empty list when there is no data.menu entry. Otherwise
	 * it returns one MenuItem per menu key, sorted by position.
	 */
	public static ArrayList<MenuItem> getMenusPrimerNivel(JsonNode nodo, Context contexto) {

		ArrayList<MenuItem> ArrayListMenus;

		if (nodo == null) {
			ArrayListMenus = null;
		} else {

			ArrayListMenus  = new ArrayList<MenuItem>();

			if ((Funciones_Utilidades.Comprobar_node_valido(nodo, "data")) && (nodo.path("data").has("menu"))) {

				JsonNode json_overlay = nodo.path("data").path("menu");


				try {	            	
					// The node is reparsed as an org.json object only to enumerate its keys; every
					// field is still read from the Jackson node.
					JSONObject objetos = new JSONObject(json_overlay.toString());		
					Iterator<String> it = objetos.keys();		
					for(int i=0;i < objetos.length();i++){
						String id_elemento = it.next();
						if(json_overlay.has(id_elemento)){
							// Each key must be an integer string and becomes the item's position.
							// A non-numeric key throws NumberFormatException, which the
							// JSONException catch below does not handle, so it reaches the caller.
							int id_position =  Integer.valueOf(id_elemento);

							// Fields that are missing keep these defaults: -1 for numbers, false
							// for group and null for label and options.
							int cmsModule = -1;
							if (json_overlay.path(id_elemento).has("cmsModule")) {
								cmsModule = json_overlay.path(id_elemento).get("cmsModule").intValue();                          
							}

							boolean group = false;
							if (json_overlay.path(id_elemento).has("group")) {
								group = json_overlay.path(id_elemento).get("group").booleanValue();                          
							}

							int itemId = -1;
							if (json_overlay.path(id_elemento).has("itemId")) {
								itemId = json_overlay.path(id_elemento).get("itemId").intValue();                          
							}

							int itemType = -1;
							if (json_overlay.path(id_elemento).has("itemType")) {
								itemType = json_overlay.path(id_elemento).get("itemType").intValue();                          
							}

							int serviceId = -1;
							if (json_overlay.path(id_elemento).has("serviceId")) {
								serviceId = json_overlay.path(id_elemento).get("serviceId").intValue();                          
							}

							int serviceType = -1;
							if (json_overlay.path(id_elemento).has("serviceType")) {
								serviceType = json_overlay.path(id_elemento).get("serviceType").intValue();                          
							}

							int image = -1;
							if (json_overlay.path(id_elemento).has("image")) {
								image = json_overlay.path(id_elemento).get("image").intValue();           		               
							}

							String label = null;
							if (json_overlay.path(id_elemento).has("label")) {
								// The label is resolved through the language helper with the given
								// context, rather than read as a raw string.
								label = FuncionesLanguages.getFiltroLanguageLanguageDefecto(json_overlay.path(id_elemento), "label", contexto);    		            	   
							}

							JsonNode options = null;
							if (json_overlay.path(id_elemento).has("options")) {
								options = json_overlay.path(id_elemento).get("options");             		            	   
							}

							MenuItem menuItem = new MenuItem(contexto,  id_position,  cmsModule,  group,  itemId,  itemType, label,  serviceId,  serviceType, options, image);

							ArrayListMenus.add(menuItem);
						}	            		   
					}             	           	

					// Key order from the JSON object is not relied on; sorting puts keys "10", "2"
					// and "7" in the order 2, 7, 10.
					Collections.sort(ArrayListMenus,  new  Comparator<MenuItem>() {
						@Override
						public int compare(MenuItem obj1, MenuItem obj2) 
						{          
							return obj1.getIdPosition() < obj2.getIdPosition() ? -1 :     
								obj1.getIdPosition() > obj2.getIdPosition() ? 1 :     
									0;
						}
					});

				}catch (JSONException e) {
					// When a JSONException occurs, the list keeps only the items added so far and
					// is not sorted.
					e.printStackTrace();
				}




			}


		}

		return ArrayListMenus;
	}
	
	/**
	 * Same parsing and sorting as getMenusPrimerNivel, but the given node is itself the map of
	 * position keys, with no data.menu wrapper.
	 */
	public static ArrayList<MenuItem> getMenusNivelInterno(JsonNode nodo, Context contexto) {

		ArrayList<MenuItem> ArrayListMenus;

		if (nodo == null) {
			ArrayListMenus = null;
		} else {

			ArrayListMenus  = new ArrayList<MenuItem>();



			try {	            	
				JSONObject objetos = new JSONObject(nodo.toString());		
				Iterator<String> it = objetos.keys();		
				for(int i=0;i < objetos.length();i++){
					String id_elemento = it.next();
					if(nodo.has(id_elemento)){
						int id_position =  Integer.valueOf(id_elemento);

						int cmsModule = -1;
						if (nodo.path(id_elemento).has("cmsModule")) {
							cmsModule = nodo.path(id_elemento).get("cmsModule").intValue();                          
						}

						boolean group = false;
						if (nodo.path(id_elemento).has("group")) {
							group = nodo.path(id_elemento).get("group").booleanValue();                          
						}

						int itemId = -1;
						if (nodo.path(id_elemento).has("itemId")) {
							itemId = nodo.path(id_elemento).get("itemId").intValue();                          
						}

						int itemType = -1;
						if (nodo.path(id_elemento).has("itemType")) {
							itemType = nodo.path(id_elemento).get("itemType").intValue();                          
						}

						int serviceId = -1;
						if (nodo.path(id_elemento).has("serviceId")) {
							serviceId = nodo.path(id_elemento).get("serviceId").intValue();                          
						}

						int serviceType = -1;
						if (nodo.path(id_elemento).has("serviceType")) {
							serviceType = nodo.path(id_elemento).get("serviceType").intValue();                          
						}

						int image = -1;
						if (nodo.path(id_elemento).has("image")) {
							image = nodo.path(id_elemento).get("image").intValue();           		               
						}

						String label = null;
						if (nodo.path(id_elemento).has("label")) {
							label = FuncionesLanguages.getFiltroLanguageLanguageDefecto(nodo.path(id_elemento), "label", contexto);    		            	   
						}

						JsonNode options = null;
						if (nodo.path(id_elemento).has("options")) {
							options = nodo.path(id_elemento).get("options");             		            	   
						}

						MenuItem menuItem = new MenuItem(contexto,  id_position,  cmsModule,  group,  itemId,  itemType, label,  serviceId,  serviceType, options, image);

						ArrayListMenus.add(menuItem);
					}	            		   
				}             	           	

				Collections.sort(ArrayListMenus,  new  Comparator<MenuItem>() {
					@Override
					public int compare(MenuItem obj1, MenuItem obj2) 
					{          
						return obj1.getIdPosition() < obj2.getIdPosition() ? -1 :     
							obj1.getIdPosition() > obj2.getIdPosition() ? 1 :     
								0;
					}
				});

			}catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return ArrayListMenus;
	}

}
