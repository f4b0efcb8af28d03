/*
 * Builds a flat list of searchable entries from the shared JSON tree in Funciones_Utilidades.node,
 * and filters it as the user types. getInfoByString first gathers the active modules, then appends
 * services, products, service items and map points in that order, and each step returns the same
 * list it received. Typing goes through LongTimeConsumingOperationLetras, which stores its query
 * in the static query_letras, sleeps Tiempo_Busqueda ms and starts
 * LongTimeConsumingOperationFillList only if no newer query has replaced it. The fill task filters
 * FragmentSearch.ArrayListClass_Search by name or keyboard text and hands the result to
 * LoadListSearch, which rebuilds View_Search's adapter.
 */
package smart.norbetia.new_frontpage;

import android.content.Context;
import android.os.AsyncTask;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import smart.norbetia.fragments.MenuManager;
import smart.norbetia.lib.FuncionesLanguages;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Funciones_Utilidades;

public class Function_Search {
	
	
	/**
	 * Latest query published by a debounce task; it is written in onPreExecute and compared in
	 * onPostExecute, and AsyncTask runs both on the UI thread.
	 */
	static String query_letras = "";
	/**
	 * Debounce delay in milliseconds passed to Thread.sleep; typing three letters within 200 ms
	 * starts three tasks, but only the last one fills the list.
	 */
	static int Tiempo_Busqueda = 200;
	public static LongTimeConsumingOperationLetras operationLetras;
	// 14 => ITEM
	// 3 => SERVICE
	// 5 => PRODUCTO
	// 1 => MODULO_SELECCIONADO
	// 22 => PUNTO
	
	public static ArrayList<Class_Search> getInfoByString(Context contexto){
		
		ArrayList<Class_Search> ArrayListClass_Search = new ArrayList<Class_Search>();
		try {
			
			
			// Module ids as strings, because the later steps use them as object keys under
			// modulesData.
			ArrayList<String> ArrayListStringModule = Obtener_Modulos_Actives(contexto);
			// Module entries (type 1) seed the list, so the result is ordered as modules,
			// services, products, service items, then points.
			ArrayListClass_Search = Obtener_Modulos_Search(contexto);
		
			// Each category has its own try, so a failure in one keeps the entries already
			// gathered and still runs the following steps.
			try {
				ArrayListClass_Search = Obtener_Services_Search(contexto, ArrayListStringModule, ArrayListClass_Search);
			} catch (Exception e) {
			}
			
			try {
				ArrayListClass_Search =  Obtener_Product_Search(contexto, ArrayListStringModule, ArrayListClass_Search);
			} catch (Exception e) {
			}
			
			try {
				ArrayListClass_Search =  Obtener_Service_Item_Search(contexto, ArrayListStringModule, ArrayListClass_Search);
			} catch (Exception e) {
			}
			
			
			try {
				ArrayListClass_Search =  Obtener_Point(contexto, ArrayListClass_Search);
			} catch (Exception e) {
			}
			
			
			

		} catch (Exception e) {
		}

		
		return ArrayListClass_Search;
	}
	
	/**
	 * For each active module, adds a type-3 entry for each key under modulesData/<module>/items.
	 * The name comes from that entry's info translatableName, and the module name fills both the
	 * module label and the final argument. The item key, parsed as an int, fills both id slots.
	 */
	public static  ArrayList<Class_Search> Obtener_Services_Search(Context contexto, ArrayList<String> ArrayListStringModule, ArrayList<Class_Search> ArrayListClass_Search){
		
		try {
			
			for (int u = 0; u < ArrayListStringModule.size(); u++) {
				
				String name_module = "";
				try {
					// The module name stays empty if the lookup fails, and entries are still
					// added.
					name_module = Funciones_Utilidades.Obtener_Modulo_Name_Ids(Integer.valueOf(ArrayListStringModule.get(u)), contexto);
				} catch (Exception e2) {
				}
				
				Class_Search class_Search;
				
				//  funcion para obtener los servicios
				if(Funciones_Utilidades.node.path("data").path("modulesData").has(ArrayListStringModule.get(u))){			        
					
			        
			        // A missing "items" path gives a node with no fields, so the loop below simply
			        // does nothing.
			        Iterator<Map.Entry<String,JsonNode>> nodeIterator_p = Funciones_Utilidades.node.path("data").path("modulesData").path(ArrayListStringModule.get(u)).path("items").fields();
					
					while (nodeIterator_p.hasNext()) 
					{	
						
						Map.Entry<String,JsonNode> entry_p = nodeIterator_p.next();
						
						JsonNode json_elem_p = entry_p.getValue();
						String name = FuncionesLanguages.getFiltroLanguage(json_elem_p.path("info"), "translatableName", contexto);
						
						// There is no per-entry try here: a non-numeric key makes Integer.valueOf
						// throw to the outer catch, which ends this step for all remaining modules
						// while keeping the entries already added.
						class_Search = new Class_Search(name, 
								name_module, 
								Integer.valueOf(ArrayListStringModule.get(u)), 
								3, 
								Integer.valueOf( entry_p.getKey() ),
								Integer.valueOf( entry_p.getKey() ),
								-1, // -1 => ID_MODULO_ITEM NO ASIGNADO
								name_module);
						
						ArrayListClass_Search.add(class_Search);
						
						
					}
					
					
					
				}
	   
			}	
			
						
			
		} catch (Exception e) {
		}
		
		
		return ArrayListClass_Search;
	}
	
	
	/**
	 * Goes one level below the services: for each service under a module's items, it reads that
	 * service's own "items" object and adds one type-14 entry per item. The item's "id" and
	 * "service" values supply the two id slots.
	 */
	public static  ArrayList<Class_Search> Obtener_Service_Item_Search(Context contexto, ArrayList<String> ArrayListStringModule, ArrayList<Class_Search> ArrayListClass_Search){
		
		try {
			
			for (int u = 0; u < ArrayListStringModule.size(); u++) {
				
				String name_module = "";
				try {
					name_module = Funciones_Utilidades.Obtener_Modulo_Name_Ids(Integer.valueOf(ArrayListStringModule.get(u)), contexto);
				} catch (Exception e2) {
				}
				
				
				Class_Search class_Search;
				
				//  funcion para obtener los items de cada servicio
				if(Funciones_Utilidades.node.path("data").path("modulesData").has(ArrayListStringModule.get(u))){			        
					
				       
			        
			        Iterator<Map.Entry<String,JsonNode>> nodeIterator_p = Funciones_Utilidades.node.path("data").path("modulesData").path(ArrayListStringModule.get(u)).path("items").fields();
					
					while (nodeIterator_p.hasNext()) 
					{
						
						// With per-service and per-item try blocks, a malformed service or item is
						// skipped without stopping its siblings.
						try {
							Map.Entry<String,JsonNode> entry_p = nodeIterator_p.next();
							
							JsonNode item_list = entry_p.getValue();
							
							Iterator<Map.Entry<String,JsonNode>> nodeIterator = item_list.path("items").fields();
							while (nodeIterator.hasNext()) 
							{
								try {
									Map.Entry<String,JsonNode> entry = nodeIterator.next();
									
									JsonNode json_elem_p = entry.getValue();				
									Logger.debugSR1_Full("SEARCH", "json_elem_p: " + json_elem_p.toString(), "");
									String name = FuncionesLanguages.getFiltroLanguage(json_elem_p, "translatableName", contexto);
									
									class_Search = new Class_Search(name, 
											name_module, 
											Integer.valueOf(ArrayListStringModule.get(u)), 
											14, 
											json_elem_p.get("id").intValue(),
											json_elem_p.get("service").intValue(),
											-1, // -1 => ID_MODULO_ITEM NO ASIGNADO
											""); 
									
									ArrayListClass_Search.add(class_Search);
								
								} catch (Exception e) {
								}
								
							}
							
						} catch (Exception e) {
						}
							
					}
					
					
					
					
				}
	   
			}	
			
						
			
		} catch (Exception e) {
		}
		
		
		
		
		
		return ArrayListClass_Search;
	}
	
	
	
	/**
	 * Returns the ids listed in data.enabledModules that also have a key in data.modulesData, in
	 * array order. Duplicate ids are kept, so every later step would add their entries twice.
	 */
	public static ArrayList<String> Obtener_Modulos_Actives(Context contexto){
		
		ArrayList<String> ArrayListModuleString = new ArrayList<String>();
		try {
			
			// If enabledModules is absent, get returns null and isArray throws a
			// NullPointerException, which is caught below and yields an empty list.
			JsonNode arrNode = Funciones_Utilidades.node.path("data").get("enabledModules");
		    if (arrNode.isArray()) 
		    {
		        for (JsonNode objNode : arrNode) 
		        {
		        	try {
			        	// An element without "id" throws here and skips only that module.
			        	int id =  objNode.get("id").intValue();
				        
			        	if(Funciones_Utilidades.node.path("data").path("modulesData").has(String.valueOf(id)) )
				        {
			        		ArrayListModuleString.add(String.valueOf(id));
				        }   
			        	
					} catch (Exception e) {
					}
		        	
		        }	        
		    }
			
		} catch (NullPointerException e) {
		      e.printStackTrace();
		}
		
		
		return ArrayListModuleString;
	}
	
	
	/**
	 * Applies the same filter as Obtener_Modulos_Actives, but builds a type-1 entry for each kept
	 * module. The module id fills both the module and item slots, and the name is resolved through
	 * Obtener_String_Key from the module's "name" text.
	 */
	public static  ArrayList<Class_Search> Obtener_Modulos_Search(Context contexto){
		
		ArrayList<Class_Search> ArrayListClass_Search = new ArrayList<Class_Search>();
		try {
			
			 JsonNode arrNode = Funciones_Utilidades.node.path("data").get("enabledModules");
			    if (arrNode.isArray()) 
			    {
			        
			        for (JsonNode objNode : arrNode) 
			        {  
			        	try {
			        		
							int id =  objNode.get("id").intValue();
					        
					        if(Funciones_Utilidades.node.path("data").path("modulesData").has(String.valueOf(id)) )
					        {
					        	String name = Funciones_Utilidades.Obtener_String_Key(contexto, objNode.get("name").textValue());
					        	Class_Search class_Search = new Class_Search(name, 
					        			"", 
					        			id, 
					        			1, 
					        			id, 
					        			-1,  // -1 => SERVICE NO ASIGNADO
					        			-1, // -1 => ID_MODULO_ITEM NO ASIGNADO
					        			""); 
					        			
					        	ArrayListClass_Search.add(class_Search);
					        }
					        
					      
						} catch (Exception e) {
						}
			        
			        } 
			        
			        
			    }
			
		} catch (NullPointerException e) {
		      e.printStackTrace();
		}
		
		
		return ArrayListClass_Search;
	}
	
	/**
	 * For each service under a module's items, adds a type-5 entry for each member of its
	 * "products" object. Here the label is the service's translated name rather than the module
	 * name.
	 */
	public static  ArrayList<Class_Search> Obtener_Product_Search(Context contexto, ArrayList<String> ArrayListStringModule, ArrayList<Class_Search> ArrayListClass_Search){
		
		try {
			
			for (int u = 0; u < ArrayListStringModule.size(); u++) {
				
				
				Class_Search class_Search;
				
				//  funcion para obtener los productos
				if(Funciones_Utilidades.node.path("data").path("modulesData").has(ArrayListStringModule.get(u))){			        
					
			        Iterator<Map.Entry<String,JsonNode>> nodeIterator = Funciones_Utilidades.node.path("data").path("modulesData").path(ArrayListStringModule.get(u)).path("items").fields();
					while (nodeIterator.hasNext()) 
					{
						try {
							
							Map.Entry<String,JsonNode> entry = nodeIterator.next();
							
							JsonNode json_elem = entry.getValue();
							Iterator<Map.Entry<String,JsonNode>> nodeIterator_p = json_elem.path("products").fields();
							
							
							String name_module = "";
							try {
								// The label stays empty if the service has no translatable name,
								// and its products are still listed.
								name_module = FuncionesLanguages.getFiltroLanguage(json_elem.path("info"), "translatableName", contexto);
							} catch (Exception e2) {
							}
							
							
							while (nodeIterator_p.hasNext()) 
							{
								
								try {
									Map.Entry<String,JsonNode> entry_p = nodeIterator_p.next();
									
									JsonNode json_elem_p = entry_p.getValue();				
									Logger.debugSR1_Full("SEARCH", "json_elem_p: " + json_elem_p.toString(), "");
									String name = FuncionesLanguages.getFiltroLanguage(json_elem_p, "translatableName", contexto);
									
									class_Search = new Class_Search(name, 
											name_module, 
											Integer.valueOf(ArrayListStringModule.get(u)), 
											5, 
											json_elem_p.get("id").intValue(),
											json_elem_p.get("service").intValue(),
											-1, // -1 => ID_MODULO_ITEM NO ASIGNADO
											""); 
									
									ArrayListClass_Search.add(class_Search);
									
								} catch (Exception e) {
								}
								
							}
						} catch (Exception e) {
						}
							
					}	
					
					
					
					
				}
	   
			}	
			
						
			
		} catch (Exception e) {
		}
		
		
		
		
		
		return ArrayListClass_Search;
	}
	
	
	
	
/**
 * Works independently of the active-module list. It reads data.modulesData.complexMap.points as an
 * object of groups, each group being an object of points, and adds a type-22 entry for each point.
 * The shared label comes from the MAP_POINT string key.
 */
public static  ArrayList<Class_Search> Obtener_Point(Context contexto, ArrayList<Class_Search> ArrayListClass_Search){
		
		
		try {
			
			
			String name_module = "";
			try {
				name_module = Funciones_Utilidades.Obtener_String_Key(contexto, "MAP_POINT");
			} catch (Exception e2) {
			}
			
			
			if(Funciones_Utilidades.node.path("data").path("modulesData").path("complexMap").has("points") )
			{
				
				JsonNode json_node =  Funciones_Utilidades.node.path("data").path("modulesData").path("complexMap").get("points");
				
				try {
					
					
			        Iterator<Map.Entry<String,JsonNode>> nodeIterator = json_node.fields();
					while (nodeIterator.hasNext()) 
					{
						
						
						Map.Entry<String,JsonNode> entry = nodeIterator.next();
						
						
						String item_maps = entry.getKey();

						// The key came from json_node's own fields, so this check passes for every
						// group.
						if(json_node.has(item_maps))
						{
							// A point without "id" or "mapCategory" throws to this catch, which
							// skips the rest of that group; the next group is still read.
							try {
								
								Iterator<Map.Entry<String,JsonNode>> nodeIterator_points = json_node.get(item_maps).fields();
								while (nodeIterator_points.hasNext()) 
								{
									
									Map.Entry<String,JsonNode> entry_points = nodeIterator_points.next();
									String item_maps_points = entry_points.getKey();

											if(json_node.path(item_maps).has(item_maps_points))
											{
												Class_Search class_Search;
												
												// Stays -1 when the point has no cmsModule, because
												// the resulting exception is swallowed.
												int cms_module = -1;
												try {
													cms_module = json_node.path(item_maps).get(item_maps_points).get("cmsModule").intValue();
												} catch (Exception e2) {
												}
												
												String name = FuncionesLanguages.getFiltroLanguage(json_node.path(item_maps).get(item_maps_points), "translatableName", contexto);
												class_Search = new Class_Search(name, 
														name_module, 
														cms_module, 
														22, 
														json_node.path(item_maps).get(item_maps_points).get("id").intValue(),
														json_node.path(item_maps).get(item_maps_points).get("mapCategory").intValue(),
														-1, // -1 => ID_MODULO_ITEM NO ASIGNADO
														""); 
												
												ArrayListClass_Search.add(class_Search);
												
											}
								}
									
								
								
								
							} catch (Exception e) {
							}
							
													
							
						}
							
					} 
					
	
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				
			}
				
	
			
						
			
		} catch (Exception e) {
		}
		
		
		
		
		
		return ArrayListClass_Search;
	}
	
	
	/**
	 * Replaces View_Search's adapter with a fresh one, adds the entries in list order and
	 * reattaches it. It touches views, so it is called from onPostExecute on the UI thread.
	 */
	public static void LoadListSearch(Context contexto, ArrayList<Class_Search> ArrayListClass_Search) 
	{
	  try 
	  {
		  View_Search.adapter_Search = new Adapter_Search(contexto,0);
	  	  View_Search.list_search.setAdapter(null);
		  View_Search.adapter_Search.notifyDataSetChanged();
			
		  for (int j = 0; j < ArrayListClass_Search.size(); j++) 
		  {
		   	View_Search.adapter_Search.add(ArrayListClass_Search.get(j));
		  }
		  
		  View_Search.list_search.setAdapter(View_Search.adapter_Search);
		  View_Search.adapter_Search.notifyDataSetChanged();
		
	} catch (Exception e) {
	}
	
	}
	

	
	
	  // Waits a short delay and only filters if no newer query arrived meanwhile
	  public static class LongTimeConsumingOperationLetras extends AsyncTask<String, Void, Boolean>
	   {	 	
		   /**
		    * Query this task was created for, compared against query_letras once the delay ends.
		    */
		   private String query_aux ="";
		   public LongTimeConsumingOperationLetras(int tipo, String query) 
					{
						query_aux = query;
					}
		   
		   @Override
			protected void onPreExecute() {
				// Publishing the query before the sleep lets any older task that is still sleeping
				// see that it has been superseded.
				query_letras = query_aux;
				return;
			}
		   
		   @Override
			protected void onPostExecute(Boolean success) 
			{	
			   try {
				   
				   // Equal only if no task has started since this one. For example, typing "ab"
				   // and then "abc" within 200 ms: the "ab" task wakes, finds "abc" and does
				   // nothing.
				   if(query_letras.equals(query_aux))
				   {
					   new Function_Search.LongTimeConsumingOperationFillList(0, query_aux).execute();
				   }
				
			} catch (Exception e) {
			}
			   
			   return;
			}

			@Override
			protected Boolean doInBackground(String... arg0) 
			{
				
				
				try 
				{
					// Whether or not the sleep is interrupted, the method returns true, so the
					// comparison in onPostExecute still runs.
					Thread.sleep(Tiempo_Busqueda);  
	       	    } catch (InterruptedException e) {
	       	         e.printStackTrace();
	       	    } catch (Exception e){
	       	    	  e.printStackTrace();
	       	    }
				
				return true;
			}
	   
	   }
	  
	  public static class LongTimeConsumingOperationFillList extends AsyncTask<String, Void, Boolean>
	   {
		  
		   /**
		    * Filtered result; it is rebuilt in doInBackground and read by onPostExecute once the
		    * background work is done.
		    */
		   ArrayList<Class_Search> ArrayListClass_Search_filtro = new ArrayList<Class_Search>();
		   String texto_edit;
		   
			public LongTimeConsumingOperationFillList(int tipo, String query_aux) 
			{
				texto_edit = query_aux;
			}		
				
			@Override
			protected void onPreExecute() {
				
				return;
			}
		   
		   @Override
			protected void onPostExecute(Boolean success) 
			{	
			   try {
				   
				   // MenuManager.getMe() supplies the Context for the new adapter.
				   Function_Search.LoadListSearch(MenuManager.getMe(),  ArrayListClass_Search_filtro);
				
				   
				   
			} catch (Exception e) {
			}
			   
			   return;
			}

			@Override
			protected Boolean doInBackground(String... arg0) 
			{
	  	           			
				ArrayListClass_Search_filtro = new ArrayList<Class_Search>();
				try 
				{
					// Reads FragmentSearch's shared list from the background thread; an empty
					// source list leaves the result empty.
					for (int i = 0; i < FragmentSearch.ArrayListClass_Search.size(); i++)
		   			{
		   				 // When Utils.checkStr rejects the query, the result becomes the source
		   				 // list object itself rather than a copy, and repeating the assignment for
		   				 // each index has no further effect.
		   				 if(!Utils.checkStr(texto_edit)) 
		   				 {
		   					ArrayListClass_Search_filtro = FragmentSearch.ArrayListClass_Search;
		   				 }
		   				 else
		   				 {
		   					// Case-insensitive substring match on either field; for example, the
		   					// query "spa" matches a name "Day SPA".
		   					if(FragmentSearch.ArrayListClass_Search.get(i).getName().toUpperCase().contains(texto_edit.toUpperCase()) || FragmentSearch.ArrayListClass_Search.get(i).getKeyboard().toUpperCase().contains(texto_edit.toUpperCase()))
				  			{	
		    					ArrayListClass_Search_filtro.add(FragmentSearch.ArrayListClass_Search.get(i));
		    		        } 
		   				 }
		   		     }
						
					
					
					
				} catch (Exception e) {
				}
				
				return true;
			}
	   
	   }
	  
	  
	 
	
	

}
