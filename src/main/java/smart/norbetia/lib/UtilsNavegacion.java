/*
 * Opens in-app screens for booking and for web pages. Each one pushes a Navegacion entry, a screen
 * code plus a key-sorted String map of parameters, onto Almacen_Navegacion, then asks
 * ManagerInterno to show that same screen code. The two booking entry points first check
 * connectivity, then whether the current user is a client of the complex. A client goes to screen
 * 68 with the booking parameters, a non-client gets a yes/no login prompt, and an offline device
 * gets an OK-only error dialog.
 */
package smart.norbetia.lib;

import android.content.Context;
import android.util.Log;

import java.util.TreeMap;

import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.tools.Funciones_aux;

public class UtilsNavegacion {
	
	//hacia que lado los mandamos
	public final static int TIPO_ICON_TAB_LEFT=0;
	public final static int TIPO_ICON_TAB_RIGHT=1;
	
	
	
	//tipos de icono a mostrar en los tab
	public final static int TIPO_ICON_TAB_GENERIC=0;
	public final static int TIPO_ICON_TAB_CART=1;
	public final static int TIPO_ICON_BY_FRAGMENT=2;
	
	/**
	 * Booking entry that also forwards pax, day and hour and has no external-URL branch. Strings,
	 * the user check and the fragment manager all come from MenuManager's current instance, not
	 * from contexto, which is only used for the connectivity test.
	 */
	public static void va_a_booking_form_WTDN(Context contexto, Modulo_Generico modulo_gene, String id_producto_tipo,String id_producto, String id_voucher,String id_combo, String pax, String day, String hour)  {
		if ( !Utils.NoHayConexion(contexto)) {
			
			boolean isUser = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());
					
			if (isUser){ // ESTE USUARIO TIENE ACCESO
			
				//ACCION_BOOKING
				Log.d("PRUEBA_JSON","ACCION_BOOKING modulo.getid_modulo(): "+modulo_gene.getid_modulo());
				Log.d("PRUEBA_JSON","ACCION_BOOKING modulo.getid_Item(): "+modulo_gene.getid_Item());
				Log.d("PRUEBA_JSON","ACCION_BOOKING modulo.gettitulo(): "+modulo_gene.gettitulo());
				
			
				// Every key is always present in the map, so the booking screen never meets a
				// missing key. Ids fall back to "-1", and voucher, pax, day and hour fall back to
				// an empty string whenever checkStr rejects the argument. For example, a null
				// id_combo with day "2" gives id_combo "-1" and day "2".
				TreeMap<String,String> parametros_tree_booking=new TreeMap<String, String>();
				parametros_tree_booking.put("module",String.valueOf(modulo_gene.getid_modulo()));
				parametros_tree_booking.put("item",String.valueOf(modulo_gene.getid_Item()));
				parametros_tree_booking.put("name", modulo_gene.gettitulo());
				//es tipo 0 normal es tipo 1
				if (Utils.checkStr(id_producto)){
					parametros_tree_booking.put("id_product_tipo", id_producto_tipo);
				}else{
					//no existe 
					parametros_tree_booking.put("id_product_tipo", "-1");
				}
				if (Utils.checkStr(id_producto)){
					parametros_tree_booking.put("id_product", id_producto);
				}else{
					//no existe
					parametros_tree_booking.put("id_product", "-1");
				}
				if (Utils.checkStr(id_combo)) {
					parametros_tree_booking.put("id_combo", id_combo);
				}else{
					//no existe
					parametros_tree_booking.put("id_combo", "-1");
				}
				if (Utils.checkStr(id_voucher)){
					parametros_tree_booking.put("voucher",id_voucher);
				}else{
					parametros_tree_booking.put("voucher", "");
				}
				//checkStr me indica si estoy pasando parametros nulos o no
				if (Utils.checkStr(pax)){
					parametros_tree_booking.put("pax", pax);
				}else{
					parametros_tree_booking.put("pax", "");
				}
				if (Utils.checkStr(day)){
					parametros_tree_booking.put("day", day);
				}else{
					parametros_tree_booking.put("day", "");
				}
				if (Utils.checkStr(hour)){
					parametros_tree_booking.put("hour", hour);
				}else{
					parametros_tree_booking.put("hour", "");
				}
				
				// Screen 68 is both the Navegacion id and the code passed to show. The entry is
				// stored before show is called, which is the order every navigation in these files
				// follows.
				Navegacion navegacion = new Navegacion(68,0,parametros_tree_booking);

				Almacen_Navegacion.Aniadir_Elemento(navegacion);
				ManagerInterno.show(68, MenuManager.getMeFragmentManager(), 10, 0,String.valueOf(68));
				

				Log.d("PRUEBA_JSON","ACCION_BOOKING");
			}else{ // ESTE USUARIO NO TIENE ACCESO
				
				// Non-client path: a two-button dialog with buttons keyed "1" (YES) and "2" (NO),
				// titled with the complex name. Its message is the FUNCTION_ONLY_CLIENTS text, a
				// space, then WANT_TO_LOG_IN. Any exception while building or showing it is
				// swallowed, and the user then sees nothing.
				try{ 
					
					AlertSR1 dialog =  new AlertSR1();
					TreeMap<String,String> parametros_tree= new TreeMap<String, String>();
					parametros_tree.put("1",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES"));
					parametros_tree.put("2",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
					String loren = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "FUNCTION_ONLY_CLIENTS")+" "+Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "WANT_TO_LOG_IN");
					dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_NEED_LOGIN_BOOKING, Utils.getNameComplex(),loren, 0, 0, parametros_tree);
					dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
					
			
				   }catch (Exception ex){
				   }	
			}
			 
		}else{ 
			
			// Offline path: a single button keyed "1" (OK), with the ADVICE title and the
			// NO_CONNECTION message under TIPO_POUP_ERROR_CONNECTION. Exceptions are swallowed
			// here too.
			try{ 
				
				AlertSR1 dialog =  new AlertSR1();
				TreeMap<String,String> parametros_tree= new TreeMap<String, String>();
				parametros_tree.put("1",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));
				
				dialog.init(contexto, ManagerInterno.TIPO_POUP_ERROR_CONNECTION, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ADVICE"), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"), 0, 0, parametros_tree);
				dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
						
		
			}catch (Exception ex){
			}			  	
		  			
		}
	}

	/**
	 * Same flow as the WTDN variant, without pax, day and hour. Booking system 4 is checked before
	 * the client check, so an external booking URL opens for any user, logged in or not.
	 */
	public static void va_a_booking_form(Context contexto, Modulo_Generico modulo_gene, String id_producto_tipo,String id_producto, String id_voucher,String id_combo)  {
		if ( !Utils.NoHayConexion(contexto)) {
			if(modulo_gene.getbookingSystem()==4){
				// Goes through aFragmentWebViewURL, which tests connectivity again, this time with
				// Funciones_aux, before navigating to screen 213.
				aFragmentWebViewURL(contexto,modulo_gene.getExternalBookingUrl());
			}else{
				boolean isUser = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());
						
				if (isUser){ // ESTE USUARIO TIENE ACCESO
				
					//ACCION_BOOKING
					Log.d("PRUEBA_JSON","ACCION_BOOKING modulo.getid_modulo(): "+modulo_gene.getid_modulo());
					Log.d("PRUEBA_JSON","ACCION_BOOKING modulo.getid_Item(): "+modulo_gene.getid_Item());
					Log.d("PRUEBA_JSON","ACCION_BOOKING modulo.gettitulo(): "+modulo_gene.gettitulo());
					
				
					// Same defaults as the WTDN variant: missing ids become "-1" and a missing
					// voucher becomes an empty string. The pax, day and hour keys are not set at
					// all here.
					TreeMap<String,String> parametros_tree_booking=new TreeMap<String, String>();
					parametros_tree_booking.put("module",String.valueOf(modulo_gene.getid_modulo()));
					parametros_tree_booking.put("item",String.valueOf(modulo_gene.getid_Item()));
					parametros_tree_booking.put("name", modulo_gene.gettitulo());
					//es tipo 0 normal es tipo 1
					if (Utils.checkStr(id_producto)){
						parametros_tree_booking.put("id_product_tipo", id_producto_tipo);
					}else{
						//no existe 
						parametros_tree_booking.put("id_product_tipo", "-1");
					}
					if (Utils.checkStr(id_producto)){
						parametros_tree_booking.put("id_product", id_producto);
					}else{
						//no existe
						parametros_tree_booking.put("id_product", "-1");
					}
					if (Utils.checkStr(id_combo)) {
						parametros_tree_booking.put("id_combo", id_combo);
					}else{
						//no existe
						parametros_tree_booking.put("id_combo", "-1");
					}
					if (Utils.checkStr(id_voucher)){
						parametros_tree_booking.put("voucher",id_voucher);
					}else{
						parametros_tree_booking.put("voucher", "");
					}
					
					Navegacion navegacion = new Navegacion(68,0,parametros_tree_booking);
	
					Almacen_Navegacion.Aniadir_Elemento(navegacion);
					ManagerInterno.show(68, MenuManager.getMeFragmentManager(), 10, 0,String.valueOf(68));
					
	
					Log.d("PRUEBA_JSON","ACCION_BOOKING");
				}else{ // ESTE USUARIO NO TIENE ACCESO
					
					try{ 
						
						AlertSR1 dialog =  new AlertSR1();
						TreeMap<String,String> parametros_tree= new TreeMap<String, String>();
						parametros_tree.put("1",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES"));
						parametros_tree.put("2",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
						String loren = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "FUNCTION_ONLY_CLIENTS")+" "+Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "WANT_TO_LOG_IN");
						dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_NEED_LOGIN_BOOKING, Utils.getNameComplex(),loren, 0, 0, parametros_tree);
						dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
						
				
					   }catch (Exception ex){
					   }	
				}
			} 
		}else{ 
			
			try{ 
				
				AlertSR1 dialog =  new AlertSR1();
				TreeMap<String,String> parametros_tree= new TreeMap<String, String>();
				parametros_tree.put("1",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));
				
				dialog.init(contexto, ManagerInterno.TIPO_POUP_ERROR_CONNECTION, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ADVICE"), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"), 0, 0, parametros_tree);
				dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
						
		
			}catch (Exception ex){
			}			  	
		  			
		}
	}
	
	//Con esta funcion los agregamos a la lista de navegación
		public static void aFragmentWebViewURL(Context contexto,String web){
			
			// When offline, only a toast is shown and nothing is pushed, so the navigation store
			// and the visible screen stay as they were.
			if ( Funciones_aux.NoHayConexion(contexto)) {
				FuncionesUtils.createToast(contexto,MenuManager.getMeFragmentManager(),Utils.getNameComplex(),"NO_CONNECTION");
			}else{
				// String.valueOf on a null web gives the text "null", so the url key is always
				// present. arrows_yes_no is always the string "false". The entry goes to screen
				// 213 with the same store-then-show order as booking.
				TreeMap<String,String> parametros_tree=new TreeMap<String, String>();
				parametros_tree.put("url",String.valueOf(web));
				parametros_tree.put("arrows_yes_no",String.valueOf("false"));
				
				Navegacion navegacion = new Navegacion(213,0,parametros_tree);
	
				
				Almacen_Navegacion.Aniadir_Elemento(navegacion);
				
				ManagerInterno.show(213, MenuManager.getMeFragmentManager(), 10, 0,String.valueOf(213));
			}
		}//fin aFragmentWeb
	

}
