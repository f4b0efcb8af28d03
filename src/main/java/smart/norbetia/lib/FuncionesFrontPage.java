/*
 * Picks content for a front page: a random element of a module's items, categories, product
 * categories or sub-items; the next upcoming timed entry of the activity or show module; or the
 * integer image used as a front picture. Each method loads its data fresh through
 * Funciones_Utilidades, and the methods share no state. objetoNext sends its cases to
 * getNextActivity or getNextShow, which both walk calendar dates and hand each date to
 * FuncionesShow.Comprobar_FechaMayorActual. The image helpers return the first entry of an images
 * list, with 0 when no image is found.
 */
package smart.norbetia.lib;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

import smart.norbetia.modulos.Calendar_Fecha_Extend;
import smart.norbetia.modulos.Calendar_Fecha_Item;
import smart.norbetia.modulos.Categories_Modulo;
import smart.norbetia.modulos.Clase_Item_Item;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.modulos.Product_Categories_Item;

public class FuncionesFrontPage {
	
	/**
	 * Returns a random element for itemType 1 (all module items), 2 (module categories), 6
	 * (product categories of the service) or 13 (sub-items of itemid_orig); any other type, or an
	 * empty list, gives null. The index is (int)(Math.random() * size), and Math.random() is below
	 * 1, so it stays in 0..size-1: with size 5 and a draw of 0.93, 4.65 truncates to index 4.
	 */
	public static Object objetoRandom(int itemType,int modulo,int serviceId,Context context, int itemid_orig){		
		if(itemType==1){
			//Cargamos todos los items del modulo y devolvemos uno al azar
			ArrayList<Modulo_Generico> array_modulo_room_services = Funciones_Utilidades.Obtener_Todos_Item_Modulo(modulo, context, null, null);
			if(array_modulo_room_services!=null && array_modulo_room_services.size()>0){
				int tamanoarr=array_modulo_room_services.size();
				int randomElem = (int) (Math.random() * tamanoarr);				
				return array_modulo_room_services.get(randomElem);
				
			}
		}else if(itemType==2){
			//Obtenemos categorias modulo
			ArrayList<Categories_Modulo> arrcategorias = Funciones_Utilidades
					.ObtenerCategorias_Modulo(modulo,context);
					if(arrcategorias!=null && arrcategorias.size()>0){
					int tamanoarr=arrcategorias.size();
					int randomElem = (int) (Math.random() * tamanoarr);				
					return arrcategorias.get(randomElem);
					}			
			
		}else if(itemType==6){
			//TIPO PRODUCT CATEGORIES
			ArrayList<Product_Categories_Item> arr_categorias = Funciones_Utilidades.
					ObtenerProductCategorias_Modulo(modulo, serviceId, context);
			int i=0;
			// The loop body returns on its first pass, so it acts as an "if not empty" check. An
			// empty list skips it and ends in null.
			for(i=0;i<arr_categorias.size();i++){	
				int tamanoarr=arr_categorias.size();
				int randomElem = (int) (Math.random() * tamanoarr);				
				return arr_categorias.get(randomElem);					
			}	
		}else if(itemType==13){
			ArrayList<Clase_Item_Item> Obtener_Todos_Item_Modulo = Funciones_Utilidades.ObtenerItemsItems_Categoria_(itemid_orig, modulo,serviceId, context, "");
	    	
	    	if(Obtener_Todos_Item_Modulo!=null && Obtener_Todos_Item_Modulo.size()>0){
	    		int tamanoarr=Obtener_Todos_Item_Modulo.size();
				int randomElem = (int) (Math.random() * tamanoarr);				
				return Obtener_Todos_Item_Modulo.get(randomElem);	
	    	}
		}
		
		return null;
	}
		
		/**
		 * Only tipo 1 is handled: module 10 goes to the next activity and module 11 to the next
		 * show. Every other combination returns null.
		 */
		public static Object objetoNext(int tipo,int modulo_origen,Context context){
			
			Log.i("frontpage", "next: "+tipo+" , "+modulo_origen);
			if(tipo==1){
				if(modulo_origen==10){
					return getNextActivity(context);
				
				}else if(modulo_origen==11){
					return getNextShow(context);
				}
			}
			return null;
		}
		
	
	
	/**
	 * Walks the module 11 calendar dates in list order and each item id of each date. It returns
	 * the first item whose date and time are later than now, or null when none is.
	 */
	public static Object getNextShow(Context context){
		Log.i("frontpage","time next show start");
		
				//Obtenemos todas las fechas modulo
				ArrayList<Calendar_Fecha_Item> fechas = Funciones_Utilidades.Obtener_Fechas_Calendario_Modulo_Con_Item(11, context);
				
				//SOLO COMPROBAMOS LA FECHA DEL ARRAY DE FECHAS, MOSTRAMOS LA PRIMERA QUE ENCONTREMOS POSTERIOR A LA FECHA ACTUAL
				for(int i=0;i<fechas.size();i++){
					
					for(int j=0;j<fechas.get(i).getItem_id().size();j++){
						Modulo_Generico generico=null;
						
						try{
							 // The item is loaded here without a time and loaded again below with
							 // the date and time once it matches. A failure in the load, or in
							 // splitting a badly formed date or time, is caught below and only
							 // skips this item id.
							 generico =Funciones_Utilidades.Obtener_Item_Modulo(11,fechas.get(i).getItem_id().get(j), context, null, null);
								
								String item_fecha=fechas.get(i).getfecha();
								String item_hora=fechas.get(i).getHoras();
								// The date is split on "-" and the time on ":", and the parts go
								// in order to the comparison. The middle date part passes through
								// Integer.valueOf, so "07" becomes "7".
								boolean comparacion=FuncionesShow.Comprobar_FechaMayorActual(item_fecha.split("-")[0], String.valueOf(Integer.valueOf(item_fecha.split("-")[1])), item_fecha.split("-")[2], item_hora.split(":")[0], item_hora.split(":")[1], item_hora.split(":")[2]);
								if(comparacion){
									generico =Funciones_Utilidades.Obtener_Item_Modulo(11,fechas.get(i).getItem_id().get(j), context, item_hora, item_fecha);
									fechas=null;
									Log.i("frontpage","time next show ret");
									return generico;

								}
					
						}catch(Exception ex){						
						}
					}
				}	
	
	
		return null;
	}
	
	
	/**
	 * Gathers the calendar dates of every module 10 category into one list, then scans it in that
	 * order. It returns the item for the first date and hour later than now, or null.
	 */
	public static Object getNextActivity(Context context)
	{
		Log.i("frontpage","time next activity start");
		ArrayList<Calendar_Fecha_Extend> fechas_extend=new ArrayList<Calendar_Fecha_Extend>();
		ArrayList<Categories_Modulo> Obtener_Categorias_Modulo = Funciones_Utilidades.ObtenerCategorias_Modulo(10, context);
		//Recorremos todas las categorias			
		for(int i=0;i<Obtener_Categorias_Modulo.size();i++){
			Categories_Modulo cat=Obtener_Categorias_Modulo.get(i);
			int idcat=cat.getid_categoria();
			//Obtenemos todas las fechas de la categoria
			ArrayList<Calendar_Fecha_Extend> fechas = Funciones_Utilidades.Obtener_Fechas_Calendario_Modulo_Category(10, idcat, context);				
			//ESTAS FECHAS CONTIENEN ITEMS
			int j=0;					
			for(j=0;j<fechas.size();j++){
				fechas_extend.add(fechas.get(j));
			}						
			
		}
		//SOLO COMPROBAMOS LA FECHA DEL ARRAY DE FECHAS, MOSTRAMOS LA PRIMERA QUE ENCONTREMOS POSTERIOR A LA FECHA ACTUAL
		
		int i=0;
		for(i=0;i<fechas_extend.size();i++){
			
			Calendar_Fecha_Extend cal_fech=fechas_extend.get(i);
			ArrayList<String> arr_time=cal_fech.getItem();
			String item_fecha=cal_fech.getfecha();
			ArrayList<String> arr_horas=cal_fech.getHoras();
			
			int j=0;
			for(j=0;j<arr_horas.size();j++){
				
				// The stored hours carry no seconds, so ":00" is added to give the three parts the
				// comparison needs; "18:30" becomes "18:30:00".
				String item_hora=arr_horas.get(j)+":00";
				boolean comparacion=FuncionesShow.Comprobar_FechaMayorActual(item_fecha.split("-")[0], String.valueOf(Integer.valueOf(item_fecha.split("-")[1])), item_fecha.split("-")[2], item_hora.split(":")[0], item_hora.split(":")[1], item_hora.split(":")[2]);
				
				if(comparacion){
					int z=0;
						
						// Only the first item id of a matching date is loaded and returned. A date
						// with no item ids falls through to its next hour.
						for(z=0;z<arr_time.size();z++){
								String iditem=arr_time.get(z);	
								//Cargamos el item
								Modulo_Generico generico =Funciones_Utilidades.Obtener_Item_Modulo(10,Integer.parseInt(iditem), context, item_hora, item_fecha);
								Log.i("frontpage","time next activity ret");
								return generico;
						}
				}
				
			}

		}
		
		return null;
	}
	
	
	/**
	 * For module 10 the picture comes from the object's category, not from the object. Any other
	 * module uses the object's own first image. Both return 0 when no image exists.
	 */
	public static int getImagenFrontCategoriaActividades(Modulo_Generico objeto_random,int tipo,Context context){
		int imagen_de_heroe=0;
		if(tipo==10){		
			int idcat=objeto_random.getid_Categoria();
			Categories_Modulo catModulo = Funciones_Utilidades.ObtenerCategoria_Modulo(idcat, tipo, context);			
			if(catModulo.getimages()!=null && catModulo.getimages().size()>0){
				imagen_de_heroe=catModulo.getimages().get(0);
			}									
		}else{
			if(objeto_random.getimages()!=null && objeto_random.getimages().size()>0){
				imagen_de_heroe=objeto_random.getimages().get(0);
			}	
		}
		return imagen_de_heroe;
	}
	
	/**
	 * Chooses a module's front picture. Module 10 uses the first category in the list that has any
	 * image. Other modules try only the first category's first image, then only the first item's
	 * first image. 0 means neither had one.
	 */
	public static int getImagenFrontModuloPrimerNivel(int tipo,Context context){
		int image_front=0;
		
		ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo=null;
		ArrayList<Categories_Modulo> Obtener_Categorias_Modulo = Funciones_Utilidades.ObtenerCategorias_Modulo(tipo, context);
		
		if(tipo==10){
			
			for(int i=0;i < Obtener_Categorias_Modulo.size();i++){
				Categories_Modulo catModulo=Obtener_Categorias_Modulo.get(i);
				//Obtenemos primera categoria que contenga al menos una imagen
				if(catModulo.getimages()!=null && catModulo.getimages().size()>0){
					image_front=catModulo.getimages().get(0);
					return image_front;
				}
			}
			
		}else{			
			//OBTENER TODOS LOS ITEMS; PRIMERO SE USA LA IMAGEN DE LA PRIMERA CATEGORIA
			 Obtener_Todos_Item_Modulo = Funciones_Utilidades.Obtener_Todos_Item_Modulo(tipo, context, null, null);
			 // With a null category list, only the first item's image is tried. The first item is
			 // tried in both branches, after the category check.
			 if(Obtener_Categorias_Modulo!=null){

					if(Obtener_Categorias_Modulo.size()>0){							
						if(Obtener_Categorias_Modulo.get(0).getimages()!=null && Obtener_Categorias_Modulo.get(0).getimages().size()>0){
							image_front=Obtener_Categorias_Modulo.get(0).getimages().get(0);
							return image_front;
						}								
					}
					
					if(Obtener_Todos_Item_Modulo.size()>0){
						//SI NO, PONEMOS LA IMAGEN DEL PRIMER ITEM
						if(Obtener_Todos_Item_Modulo.get(0).getimages()!=null && Obtener_Todos_Item_Modulo.get(0).getimages().size()>0){
							image_front=Obtener_Todos_Item_Modulo.get(0).getimages().get(0);
							return image_front;
						}
	
					}	
					
					
			 }else{

				if(Obtener_Todos_Item_Modulo.size()>0){
					//SI NO, PONEMOS LA IMAGEN DEL PRIMER ITEM
					if(Obtener_Todos_Item_Modulo.get(0).getimages()!=null && Obtener_Todos_Item_Modulo.get(0).getimages().size()>0){
						image_front=Obtener_Todos_Item_Modulo.get(0).getimages().get(0);
						return image_front;
					}

				}	
				
				
			 }
			
								
		}
		
		return image_front;
		
	}
	
	/**
	 * Returns the sub-item's first image, or 0 when it has none.
	 */
	public static int getImagenFrontRandomCustom(Clase_Item_Item objeto_random,Context context){
		
		int imagen_de_heroe=0;
		
		//PONEMOS LA IMAGEN DEL ITEM, SI TIENE
		if(objeto_random.getimages()!=null && objeto_random.getimages().size()>0){
			imagen_de_heroe=objeto_random.getimages().get(0);
	    }
						

		return imagen_de_heroe;
	}		
}
