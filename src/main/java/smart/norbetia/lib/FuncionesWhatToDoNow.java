/*
 * Builds the list of bookable items for a "what to do now" display and works out the summary text
 * for a venue's booking slots in a time window. ObtenerInfoWhatToDoNow loads seven module groups
 * in a fixed order, and ObtenerListInfo turns each item into a Clase_WhatToDoNow. Items from
 * modules other than 10 and 11 must pass ServicioActivoSeason to be kept.
 * ObtenerInfoWhatToDoNow_Widget then copies up to a given count into the static list
 * FragmentFrontPage.ArrayList_Clase_WhatToDoNow, which it shares with that fragment. getInfoTurnos
 * and getInfoTurnosLestPlay parse a JSON slot response into one Clase_Info_Turnos_WTDN holding the
 * earliest slot in range, or null when no slot is in range.
 */
package smart.norbetia.lib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.LinearLayout;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.modulos.Clase_Info_Turnos_WTDN;
import smart.norbetia.modulos.Clase_WhatToDoNow;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.newfragments.FragmentFrontPage;

/**
 * Static helpers only, with no instance state; the one piece of shared mutable state is the static
 * list on FragmentFrontPage, which only the widget method writes.
 */
public class FuncionesWhatToDoNow {
	/**
	 * Category codes stored in each Clase_WhatToDoNow through the tipo_categoria argument of
	 * ObtenerListInfo; modules 10, 11, 7 and 9 all map to TIPO_INFO_LEISURE.
	 */
	public static final int TIPO_INFO_DINE=0;
	public static final int TIPO_INFO_SPORTS=1;
	public static final int TIPO_INFO_LEISURE=2;
	public static final int TIPO_INFO_BEAUTY=3;
	public static final String FILTER_NO="FILTER_NO";
	public static final String FILTER_BOOKING_ENABLE="FILTER_BOOKING_ENABLE";
	public static final String FILTER_NO_BOOKING_ENABLE="FILTER_NO_BOOKING_ENABLE";
	
	/**
	 * Path stored in every Clase_WhatToDoNow built by ObtenerListInfo; it is a non-final static,
	 * so reassigning it changes the path given to items built afterwards.
	 */
	public static String URL_BOOKING_SEATING="/v1/bookings/seating/turns";
	
	/**
	 * Fills the shared static list and returns that same list object, not a copy. The list is not
	 * cleared here, so entries already in it count toward number_item. Any exception ends the
	 * filling early and still returns whatever was added.
	 */
	public static ArrayList<Clase_WhatToDoNow> ObtenerInfoWhatToDoNow_Widget(Context context,NetworkInterface net,String Hora_Inicio,String Hora_Final,int pax,int ancho,int number_item){
		try{
			ArrayList<Clase_WhatToDoNow> ArrayListClase_WhatToDoNow=ObtenerInfoWhatToDoNow(context,net,Hora_Inicio,Hora_Final,pax,ancho);
			
			// First pass: add at most one item per getModulo() value, walking the items in the
			// order ObtenerInfoWhatToDoNow produced them. Example: number_item 3 and modules [4,
			// 4, 6] give the first 4 and the 6, so the size is 2 after this pass.
			for(int i=0;i<ArrayListClase_WhatToDoNow.size() && FragmentFrontPage.ArrayList_Clase_WhatToDoNow.size()<number_item;i++){
				if(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.size()!=0){
					boolean value=false;
					
					for (int j = 0; j < FragmentFrontPage.ArrayList_Clase_WhatToDoNow.size(); j++) {
						// Stops at the first entry with the same module value; when a match is
						// found the candidate is skipped.
						if(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(j).getModulo()==ArrayListClase_WhatToDoNow.get(i).getModulo()){
							value=true;
							break;
						}
					}
					
					if(!value)FragmentFrontPage.ArrayList_Clase_WhatToDoNow.add(ArrayListClase_WhatToDoNow.get(i));
				}else{
					FragmentFrontPage.ArrayList_Clase_WhatToDoNow.add(ArrayListClase_WhatToDoNow.get(i));
				}
			}
			
			// Second pass, only if the first pass left room: fill the remaining places in order
			// with items not yet in the list. In the example above it adds the second module-4
			// item, bringing the size to 3.
			if(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.size()<number_item){
				for(int i=0;i<ArrayListClase_WhatToDoNow.size() && FragmentFrontPage.ArrayList_Clase_WhatToDoNow.size()<number_item;i++){
					boolean value=false;
					
					for (int j = 0; j < FragmentFrontPage.ArrayList_Clase_WhatToDoNow.size(); j++) {
						// Compares references, not module values, so any item skipped only for
						// sharing a module is now eligible.
						if(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(j)==ArrayListClase_WhatToDoNow.get(i)){
							value=true;
						}
					}
					
					if(!value)FragmentFrontPage.ArrayList_Clase_WhatToDoNow.add(ArrayListClase_WhatToDoNow.get(i));
				}
			}
			
		}catch(Exception e){
			
		}
		
		return FragmentFrontPage.ArrayList_Clase_WhatToDoNow;
	}
	
	/**
	 * Gathers candidates for the Hora_Inicio to Hora_Final window for pax people. Modules are
	 * loaded in the order 4, 6, 10, 11, 7, 9, 5, which also fixes the order the widget method
	 * considers them in. Each group has its own try, so a failure loading one module leaves the
	 * others' items in the result.
	 */
	public static ArrayList<Clase_WhatToDoNow> ObtenerInfoWhatToDoNow(Context context,NetworkInterface net,String Hora_Inicio,String Hora_Final,int pax,int ancho){
		ArrayList<Clase_WhatToDoNow> ArrayList_Clase_WhatToDoNow=new ArrayList<Clase_WhatToDoNow>();
		
		Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "Hora_Inicio: "+Hora_Inicio, "");
		Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "Hora_Final: "+Hora_Final, "");
		
		try{
			ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo_Restaurants=Funciones_Utilidades.Obtener_Todos_Item_Modulo(4, context, null, null);
			ArrayList_Clase_WhatToDoNow=ObtenerListInfo(ArrayList_Clase_WhatToDoNow, context,net,Obtener_Todos_Item_Modulo_Restaurants,pax, TIPO_INFO_DINE,Hora_Inicio,Hora_Final,ancho);
			
		}catch(Exception e){
			
		}
		try{
			ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo_Sports=Funciones_Utilidades.Obtener_Todos_Item_Modulo(6, context, null, null);
			ArrayList_Clase_WhatToDoNow=ObtenerListInfo(ArrayList_Clase_WhatToDoNow, context,net,Obtener_Todos_Item_Modulo_Sports,pax,TIPO_INFO_SPORTS,Hora_Inicio,Hora_Final,ancho);
			
		}catch(Exception e){
			
		}
		try{
			// Modules 10 and 11 are loaded with the time window and today's date, while the other
			// modules are loaded without them; their items are later exempt from the season check
			// in ObtenerListInfo.
			ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo_Activity=Funciones_Utilidades.Obtener_Todos_Item_Modulo_Full(10, context, Hora_Inicio, Hora_Final,UtilsDates.getStrDateActual());
			Funciones_Utilidades.Obtener_Fechas_Calendario_Modulo_Con_Item_Fecha_Hora(10,UtilsDates.getStrDateActual(),Hora_Inicio,Hora_Final,context);
			
			Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "FIN DE OBTENER INFO Obtener_Todos_Item_Modulo_Activity size: "+Obtener_Todos_Item_Modulo_Activity.size(), "");
			ArrayList_Clase_WhatToDoNow=ObtenerListInfo(ArrayList_Clase_WhatToDoNow, context,net,Obtener_Todos_Item_Modulo_Activity,pax,TIPO_INFO_LEISURE,Hora_Inicio,Hora_Final,ancho);
			
		}catch(Exception e){
			
		}
		try{
			ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo_Shows=Funciones_Utilidades.Obtener_Todos_Item_Modulo_Full(11, context, Hora_Inicio, Hora_Final,UtilsDates.getStrDateActual());
			
			Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "FIN DE OBTENER INFO Obtener_Todos_Item_Modulo_Shows size: "+Obtener_Todos_Item_Modulo_Shows.size(), "");
			ArrayList_Clase_WhatToDoNow=ObtenerListInfo(ArrayList_Clase_WhatToDoNow, context,net,Obtener_Todos_Item_Modulo_Shows,pax,TIPO_INFO_LEISURE,Hora_Inicio,Hora_Final,ancho);
			
		}catch(Exception e){
			
		}
		try{
			ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo_Tours=Funciones_Utilidades.Obtener_Todos_Item_Modulo(7, context, null, null);
			Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "FIN DE OBTENER INFO Obtener_Todos_Item_Modulo_Tours size: "+Obtener_Todos_Item_Modulo_Tours.size(), "");
			ArrayList_Clase_WhatToDoNow=ObtenerListInfo(ArrayList_Clase_WhatToDoNow, context,net,Obtener_Todos_Item_Modulo_Tours,pax,TIPO_INFO_LEISURE,Hora_Inicio,Hora_Final,ancho);
			
		}catch(Exception e){
			
		}
		try{
			ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo_Premium_Services=Funciones_Utilidades.Obtener_Todos_Item_Modulo(9, context, null, null);
			Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "FIN DE OBTENER INFO Obtener_Todos_Item_Modulo_Premium_Services size: "+Obtener_Todos_Item_Modulo_Premium_Services.size(), "");
			ArrayList_Clase_WhatToDoNow=ObtenerListInfo(ArrayList_Clase_WhatToDoNow, context,net,Obtener_Todos_Item_Modulo_Premium_Services,pax,TIPO_INFO_LEISURE,Hora_Inicio,Hora_Final,ancho);
			
		}catch(Exception e){
			
		}
		
		try{
			ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo_Spa=Funciones_Utilidades.Obtener_Todos_Item_Modulo(5, context, null, null);
			ArrayList_Clase_WhatToDoNow=ObtenerListInfo(ArrayList_Clase_WhatToDoNow, context,net,Obtener_Todos_Item_Modulo_Spa,pax,TIPO_INFO_BEAUTY,Hora_Inicio,Hora_Final,ancho);
			
		}catch(Exception e){
			
		}
		
		Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "FIN DE OBTENER INFO size: "+ArrayList_Clase_WhatToDoNow.size(), "");
		
		return ArrayList_Clase_WhatToDoNow;
	}
	
	/**
	 * Appends one Clase_WhatToDoNow per accepted item to the list passed in and returns that same
	 * list, so calls can be chained across module groups.
	 */
	public static ArrayList<Clase_WhatToDoNow> ObtenerListInfo(ArrayList<Clase_WhatToDoNow> ArrayList_Clase_WhatToDoNow,Context context,NetworkInterface net,ArrayList<Modulo_Generico> ArrayListModulo_Generico,int pax,int tipo_categoria,String Hora_Inicio,String Hora_Final,int ancho){
		// Row height is a quarter of the device height, truncated; for example, a height of 1920
		// gives 480 and 1000 gives 250.
		int alto_fila=(int)(Utils.getHeightDevice(context)*0.25);
		for(int i=0;i<ArrayListModulo_Generico.size();i++){
			// Each item has its own try, so an item that throws (for example, one whose season
			// getters fail) is logged and skipped while the loop continues. For modules 10 and 11
			// the condition short-circuits before getcurrentSeason() is called.
			try{
				Logger.debugSR1_Full("ACTIVIDADES__", "INFO DE LA ACTIVIDAD ________ ES modulo: "+ArrayListModulo_Generico.get(i).getcmsModule(), "");
				// Activities (10) and shows (11) are always included; other modules only when their season overlaps the range
				if(ArrayListModulo_Generico.get(i).getcmsModule()==10 
						|| ArrayListModulo_Generico.get(i).getcmsModule()==11 ||
						ServicioActivoSeason(UtilsDates.getHourMinutesFull(ArrayListModulo_Generico.get(i).getcurrentSeason().getOpensAt()),UtilsDates.getHourMinutesFull(ArrayListModulo_Generico.get(i).getcurrentSeason().getClosesAt()),Hora_Inicio,Hora_Final)){
					Logger.debugSR1_Full("ACTIVIDADES__", "INFO DE LA ACTIVIDAD 1 ES modulo: "+ArrayListModulo_Generico.get(i).getcmsModule(), "");
					// Stays -1 when the item's currency cannot be read, and the symbol lookup
					// below then runs with "-1".
					int currency=-1;
					
					try{
						currency=ArrayListModulo_Generico.get(i).getcurrency();
					}catch(Exception e){
						
					}
					
					// Ends up empty when the currency lookup throws or returns a null symbol, so
					// the constructor never receives null here.
					String symbol="";
					
					try{
						symbol=Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context, String.valueOf(currency)).getsymbol();
						
						if(symbol==null)symbol="";
					}catch(Exception e){
						
					}
					Logger.debugSR1_Full("ACTIVIDADES__", "INFO DE LA ACTIVIDAD 2 ES: ", "");
					
					// Two separate LayoutParams objects with the same width, so changing one later
					// does not change the other.
					LinearLayout.LayoutParams params_invisible=new LinearLayout.LayoutParams(ancho,LinearLayout.LayoutParams.WRAP_CONTENT);
					LinearLayout.LayoutParams params_invisible_type=new LinearLayout.LayoutParams(ancho,LinearLayout.LayoutParams.WRAP_CONTENT);
					
					String imagen="";
					String hour_start="",hour_closed="",hour_inicio_="",hour_final_="";
					
					// The first image, if any, is the default; module 10 replaces it below, while
					// module 11 keeps it.
					if(ArrayListModulo_Generico.get(i).getimagesString()!=null && ArrayListModulo_Generico.get(i).getimagesString().size()>0){
						imagen=ArrayListModulo_Generico.get(i).getimagesString().get(0);
					}
					
					if(ArrayListModulo_Generico.get(i).getcmsModule()==10 ||
							ArrayListModulo_Generico.get(i).getcmsModule()==11){
						
						// For module 10 the image field holds a resource id written as a decimal
						// string, not an image value from the item.
						if(ArrayListModulo_Generico.get(i).getcmsModule()==10)imagen=String.valueOf(Funciones_Utilidades.GetIDForKey("DEFAULT_ACTIVITY_IMAGE"));
						
						// The item's own start and end hours are filled only for modules 10 and
						// 11; for the other modules these two stay empty strings.
						try{
							hour_final_=ArrayListModulo_Generico.get(i).getHora_Final_WTDN();
							hour_inicio_=ArrayListModulo_Generico.get(i).getHora();
						}catch(Exception e){}
					}
					
					Logger.debugSR1_Full("ACTIVIDADES__", "INFO DE LA ACTIVIDAD 3 ES: ", "");
					
					// Season hours stay empty when the season or its times are missing; the
					// exception is swallowed so the item is still built.
					try{
						if(ArrayListModulo_Generico.get(i).getcurrentSeason().getOpensAt()!=null){
							hour_start=UtilsDates.getHourMinutesFull(ArrayListModulo_Generico.get(i).getcurrentSeason().getOpensAt());
						}
						
						if(ArrayListModulo_Generico.get(i).getcurrentSeason().getClosesAt()!=null){
							hour_closed=UtilsDates.getHourMinutesFull(ArrayListModulo_Generico.get(i).getcurrentSeason().getClosesAt());
						}
					}catch(Exception e){}
					
					// Each Utils.getNumberId() argument is a separate call, so each id slot gets
					// its own call's value. Width comes from ancho and height from alto_fila.
					Clase_WhatToDoNow clase_WhatToDoNow=new Clase_WhatToDoNow(ArrayListModulo_Generico.get(i).getcmsModule(),
							ArrayListModulo_Generico.get(i).getid_Item(),
							ArrayListModulo_Generico.get(i).getbookingSystem(),
							ArrayListModulo_Generico.get(i).getBookingEnable(),
							"",
							imagen,
							pax,
							UtilsDates.getStrDateActual(),
							tipo_categoria,
							hour_start,
							hour_closed,
							hour_inicio_,
							hour_final_,
							URL_BOOKING_SEATING,
							ArrayListModulo_Generico.get(i).getproductsCatalogEnabled(),
							ArrayListModulo_Generico.get(i).getletsplayEnabled(),
							ArrayListModulo_Generico.get(i).getcalendarEnabled(),
							ArrayListModulo_Generico.get(i).gettitulo(),
							0,
							0,
							Utils.getNumberId(),
							Utils.getNumberId(),
							ancho,
							alto_fila,
							Utils.getNumberId(),
							params_invisible,
							-1,
							params_invisible_type,
							Utils.getNumberId(),
							symbol,
							ArrayListModulo_Generico.get(i).getFecha(),
							ArrayListModulo_Generico.get(i).getid_Categoria(),
							Utils.getNumberId());
					
					ArrayList_Clase_WhatToDoNow.add(clase_WhatToDoNow);
					Logger.debugSR1_Full("ACTIVIDADES__", "INFO DE LA ACTIVIDAD 4 ES: "+ArrayList_Clase_WhatToDoNow.size(), "");
					
				}
				
				
			}catch(Exception e){
				Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "ERRORRRR: "+e.toString(), "");
			}
			
			
		}
		return ArrayList_Clase_WhatToDoNow;
	}
	
	/**
	 * Returns true when a season boundary falls strictly inside the range, or when the season
	 * fully covers the range (opens at or before its start and closes at or after its end).
	 * Any parse failure or null argument yields false.
	 */
	public static boolean ServicioActivoSeason(String season_start,String seaso_end,String hora_inicio,String hora_final){
		boolean response=false;
		
		try{
			// Only the window end is changed from "24:00" to "23:59", so it parses as a time of
			// the same day as the other three values; a season end of "24:00" is passed through
			// unchanged.
			if(hora_final.equals("24:00"))hora_final="23:59";
			Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "************************", "");
			Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "season_start: "+season_start, "");
			Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "seaso_end: "+seaso_end, "");
			Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "hora_inicio: "+hora_inicio, "");
			Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "hora_final: "+hora_final,"");
			Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "1___________hora_final: "+hora_final, "");
			
			final String pattern="HH:mm";
			SimpleDateFormat sdf = new SimpleDateFormat(pattern);
			
			// All four values must be in HH:mm form; a null or unparsable value throws and the
			// method returns false.
			Date date_Hora_Inicio=sdf.parse(hora_inicio);
	        Date date_Hora_Final=sdf.parse(hora_final);
	        
	        Date date_starts=sdf.parse(season_start);
	        Date date_end=sdf.parse(seaso_end);
	        
	        Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "1___________: "+date_starts.compareTo(date_Hora_Inicio), "");
	        Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "2___________: "+date_Hora_Final.compareTo(date_starts), "");
	        Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "3___________: "+date_end.compareTo(date_Hora_Inicio), "");
	        Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "4___________: "+date_Hora_Final.compareTo(date_end), "");
	        
	        // Active when the season start or end falls strictly inside the requested range,
	        // or when the season covers the whole requested range
	        if(date_starts.compareTo(date_Hora_Inicio)==1 && date_Hora_Final.compareTo(date_starts)==1){
	        	response=true;
	        }else if(date_end.compareTo(date_Hora_Inicio)==1 && date_Hora_Final.compareTo(date_end)==1){
				response=true;
			}else if(date_starts.compareTo(date_Hora_Inicio)<=0 && date_end.compareTo(date_Hora_Final)>=0){
				response=true;
			}
			
		}catch(Exception e){
			
		}

		return response;		
	}
	
	/**
	 * Reads the "data" array of slot objects and keeps each slot whose "starts" time lies strictly
	 * between rango_inferior and rango_superior, priced with "totalPrice". Returns a summary of
	 * the earliest kept slot, or null when json is null, the JSON cannot be read, or no slot
	 * qualifies.
	 */
	public static Clase_Info_Turnos_WTDN getInfoTurnos(Context context,String json,String rango_inferior,String rango_superior){
		ArrayList<Clase_Info_Turnos_WTDN> ArrayListClase_Info_Turnos_WTDN=new ArrayList<Clase_Info_Turnos_WTDN>();

		if(json!=null){
			try {
	            ObjectMapper mapper = new ObjectMapper();
	            JsonNode node_info = mapper.readTree(json);
	            
	            try{
	            	JsonNode arrNode = node_info.path("data");
		            if (arrNode.isArray()) {
		                for (final JsonNode objNode : arrNode) {
			                // Elements without "starts" are ignored. A missing "totalPrice" or an
			                // unparsable time throws inside the inner try, which skips only that
			                // element.
			                if(objNode.has("starts")){
			                	final String pattern="HH:mm";
			                	final String hora_starts=objNode.get("starts").textValue();
			                	Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "hora_starts: "+hora_starts, "");
			                	
			                	SimpleDateFormat sdf = new SimpleDateFormat(pattern);
			                	
			                	try {
			                		final Date date_Hora_Inicio=sdf.parse(rango_inferior);
			    					final Date date_Hora_Final=sdf.parse(rango_superior);
			    					
			    					Date date_starts=sdf.parse(hora_starts);
			    					
			    					Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "date_Hora_Inicio.compareTo(date_starts): "+date_Hora_Inicio.compareTo(date_starts), "");
			    					Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "date_Hora_Final.compareTo(date_starts): "+date_Hora_Final.compareTo(date_starts), "");
			    			        
			    			        // Both bounds are exclusive: with a range of 09:00–12:00, a
			    			        // slot at 09:00 or 12:00 is dropped and 10:30 is kept.
			    			        if(date_Hora_Inicio.compareTo(date_starts)==-1 && date_Hora_Final.compareTo(date_starts)==1){
			    			        	Clase_Info_Turnos_WTDN clase_Info_Turnos_WTDN_=new Clase_Info_Turnos_WTDN("", hora_starts, objNode.get("totalPrice").floatValue());
			    			        	ArrayListClase_Info_Turnos_WTDN.add(clase_Info_Turnos_WTDN_);
			    			        }
			                	} catch (Exception e1) {}
			                	
			                }
			                
		                }
		            }
	            }catch (NullPointerException e) {
	                e.printStackTrace();
	            }
	            
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
		}
		Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "ArrayListClase_Info_Turnos_WTDN.size(): "+ArrayListClase_Info_Turnos_WTDN.size(), "");
		
		
		// Every stored hour already parsed successfully before it was added, so the comparator's
		// parse succeeds and the list ends up ordered from earliest to latest.
		Collections.sort(ArrayListClase_Info_Turnos_WTDN, new Comparator<Clase_Info_Turnos_WTDN>() {			
			@Override
			@SuppressLint("SimpleDateFormat")
			public int compare(Clase_Info_Turnos_WTDN obj1, Clase_Info_Turnos_WTDN obj2) {
				Date d1=null,d2=null;
				 
				try{
					final SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
					d1 = dateFormat.parse(obj1.getHora());
					d2 = dateFormat.parse(obj2.getHora());
				}catch (ParseException e) {
					e.printStackTrace();
				} 
				
				return d1.compareTo(d2);
			}
		});
		
		Clase_Info_Turnos_WTDN clase_Info_Turnos_WTDN_Enviar=null;
		
		// The text is built from the localized AVAILABLE, AND and MORE strings. Example: slots
		// 10:00, 10:30 and 11:00 give "<AVAILABLE>: 10:00 <AND> 2 <MORE>", and a single slot gives
		// "<AVAILABLE>: 10:00".
		if(ArrayListClase_Info_Turnos_WTDN!=null && ArrayListClase_Info_Turnos_WTDN.size()>0){
			String texto_a_mostrar=Funciones_Utilidades.Obtener_String_Key(context,"AVAILABLE");
			
			if(ArrayListClase_Info_Turnos_WTDN.size()==1){
				texto_a_mostrar=texto_a_mostrar+": "+ArrayListClase_Info_Turnos_WTDN.get(0).getHora();
			}else if(ArrayListClase_Info_Turnos_WTDN.size()>1){
				texto_a_mostrar=texto_a_mostrar+": "+
			    		ArrayListClase_Info_Turnos_WTDN.get(0).getHora()+
			    		" "+Funciones_Utilidades.Obtener_String_Key(context,"AND")+" "+
			    		(ArrayListClase_Info_Turnos_WTDN.size()-1)+
			    		" "+Funciones_Utilidades.Obtener_String_Key(context,"MORE");
			}		        
			Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "texto_a_mostrar: "+texto_a_mostrar, "");
			
			// The returned object carries the summary text plus the earliest slot's hour and
			// price; the other slots are reported only as a count.
			clase_Info_Turnos_WTDN_Enviar=new Clase_Info_Turnos_WTDN(texto_a_mostrar, ArrayListClase_Info_Turnos_WTDN.get(0).getHora(), ArrayListClase_Info_Turnos_WTDN.get(0).getPrecio());
		}		     		
		
		return clase_Info_Turnos_WTDN_Enviar;			
	}
	
	/**
	 * Same flow as getInfoTurnos, but only slots with "free" set to true are kept. Repeated start
	 * times are counted once, and the price is the slot's "adultsPrice" times pax.
	 */
	public static Clase_Info_Turnos_WTDN getInfoTurnosLestPlay(Context context,String json,String rango_inferior,String rango_superior,int pax){
		ArrayList<Clase_Info_Turnos_WTDN> ArrayListClase_Info_Turnos_WTDN=new ArrayList<Clase_Info_Turnos_WTDN>();

		if(json!=null){
			try {
	            ObjectMapper mapper = new ObjectMapper();
	            JsonNode node_info = mapper.readTree(json);
	            
	            try{
	            	JsonNode arrNode = node_info.path("data");
		            if (arrNode.isArray()) {
		                for (final JsonNode objNode : arrNode) {
			                if(objNode.has("starts")){
			                	final String pattern="HH:mm";
			                	final String hora_starts=objNode.get("starts").textValue();
			                	
			                	try {
			                		// A slot without "free" throws here and is skipped by the
			                		// inner catch, just like a non-free slot.
			                		if(objNode.get("free").booleanValue()){
			                			boolean repetido=false;
				                		
				                		// Matches start times as strings against slots already
				                		// kept. Only in-range slots are ever kept, so the first
				                		// in-range occurrence of a time wins and its price is
				                		// used.
				                		for (int i = 0; i < ArrayListClase_Info_Turnos_WTDN.size(); i++) {
											if(ArrayListClase_Info_Turnos_WTDN.get(i).getHora().equals(hora_starts)){
												repetido=true;
												break;
											}
										}
				                		
				                		if(!repetido){
				                			Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "hora_starts: "+hora_starts, "");
						                	
						                	SimpleDateFormat sdf = new SimpleDateFormat(pattern);
						                	
				                			final Date date_Hora_Inicio=sdf.parse(rango_inferior);
					    					final Date date_Hora_Final=sdf.parse(rango_superior);
					    					
					    					Date date_starts=sdf.parse(hora_starts);
					    					
					    					Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "date_Hora_Inicio.compareTo(date_starts): "+date_Hora_Inicio.compareTo(date_starts), "");
					    					Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "date_Hora_Final.compareTo(date_starts): "+date_Hora_Final.compareTo(date_starts), "");
					    			        
					    			        // Same exclusive window as getInfoTurnos: a start
					    			        // equal to either bound is left out.
					    			        if(date_Hora_Inicio.compareTo(date_starts)==-1 && date_Hora_Final.compareTo(date_starts)==1){
					    			        	// The per-person price is scaled by pax; for
					    			        	// example, an adultsPrice of 12.5 with pax 2 stores
					    			        	// 25.0. A pax of 0 stores 0.
					    			        	Clase_Info_Turnos_WTDN clase_Info_Turnos_WTDN_=new Clase_Info_Turnos_WTDN("", hora_starts, (objNode.get("adultsPrice").floatValue()*pax));
					    			        	ArrayListClase_Info_Turnos_WTDN.add(clase_Info_Turnos_WTDN_);
					    			        }
				                		}
				                	}
			                	} catch (Exception e1) {}
			                	
			                }
			                
		                }
		            }
	            }catch (NullPointerException e) {
	                e.printStackTrace();
	            }
	            
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
		}
		Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "ArrayListClase_Info_Turnos_WTDN.size(): "+ArrayListClase_Info_Turnos_WTDN.size(), "");
		
		
		Collections.sort(ArrayListClase_Info_Turnos_WTDN, new Comparator<Clase_Info_Turnos_WTDN>() {			
			@Override
			@SuppressLint("SimpleDateFormat")
			public int compare(Clase_Info_Turnos_WTDN obj1, Clase_Info_Turnos_WTDN obj2) {
				Date d1=null,d2=null;
				 
				try{
					final SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
					d1 = dateFormat.parse(obj1.getHora());
					d2 = dateFormat.parse(obj2.getHora());
				}catch (ParseException e) {
					e.printStackTrace();
				} 
				
				return d1.compareTo(d2);
			}
		});
		
		Clase_Info_Turnos_WTDN clase_Info_Turnos_WTDN_Enviar=null;
		
		// The summary text and return value are built exactly as in getInfoTurnos, so the count
		// after AND excludes the earliest slot.
		if(ArrayListClase_Info_Turnos_WTDN!=null && ArrayListClase_Info_Turnos_WTDN.size()>0){
			String texto_a_mostrar=Funciones_Utilidades.Obtener_String_Key(context,"AVAILABLE");
			
			if(ArrayListClase_Info_Turnos_WTDN.size()==1){
				texto_a_mostrar=texto_a_mostrar+": "+ArrayListClase_Info_Turnos_WTDN.get(0).getHora();
			}else if(ArrayListClase_Info_Turnos_WTDN.size()>1){
				texto_a_mostrar=texto_a_mostrar+": "+
			    		ArrayListClase_Info_Turnos_WTDN.get(0).getHora()+
			    		" "+Funciones_Utilidades.Obtener_String_Key(context,"AND")+" "+
			    		(ArrayListClase_Info_Turnos_WTDN.size()-1)+
			    		" "+Funciones_Utilidades.Obtener_String_Key(context,"MORE");
			}		        
			Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "texto_a_mostrar: "+texto_a_mostrar, "");
			
			clase_Info_Turnos_WTDN_Enviar=new Clase_Info_Turnos_WTDN(texto_a_mostrar, ArrayListClase_Info_Turnos_WTDN.get(0).getHora(), ArrayListClase_Info_Turnos_WTDN.get(0).getPrecio());
		}		     		
		
		return clase_Info_Turnos_WTDN_Enviar;			
	}
}
