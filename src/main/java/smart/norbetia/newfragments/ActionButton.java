/*
 * Turns numeric action codes into screen changes and system actions. For codes that open an in-app
 * screen, a TreeMap of string parameters is built and wrapped in a Navegacion. That Navegacion is
 * pushed onto Almacen_Navegacion before ManagerInterno.show opens the screen with the same number.
 * The share codes open an AlertSR1 dialog instead. Back steps Almacen_Navegacion back. LoadAction
 * handles codes that carry one string, such as an email address, a phone number or a URL, and
 * starts intents or dialogs from MenuManager.getMe(). Any code that a switch does not match does
 * nothing, apart from a debug log in Cargar_Ventana_Acction.
 */
package smart.norbetia.newfragments;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsNavegacion;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.modulos.Navegacion;

public class ActionButton {
	
	/*****	TIPOS DE ACCIONES		*****/
	public static final int ACCION_CATALOGO = 0;
	public static final int ACCION_BOOKING = 1;
	public static final int ACCION_LEADS = 2;
	public static final int ACCION_MODULE = 3;
	public static final int ACCION_FRONT = 4;
	public static final int ACCION_FRONT_RANDOM = 5;
	public static final int ACCION_FRONT_NEXT = 6;
	public static final int ACCION_ITEM_SERVICE = 7;
	public static final int ACCION_MENU_ITEM = 8;
	public static final int ACCION_SHARE_FACEBOOK = 9;
	public static final int ACCION_VIEW_MORE = 10;
	public static final int ACCION_SHARE_TWITTER = 11;
	public static final int ACCION_SHARE_FACEBOOK_TWITTER = 12;
	public static final int ACCION_SHARE_GOOGLE_PLUS = 13;
	public static final int ACCION_SHARE_LINKEDIN = 14;
	public static final int ACCION_MULTI_SHARE = 15;
	public static final int ACCION_POST_TWITTER_WALL = 16;
	/**
	 * Codes 17 to 20 are the ones LoadAction switches on. The lower codes go to
	 * Cargar_Ventana_Acction or Cargar_Ventana_Acction_WTDN.
	 */
	public static final int SEND_EMAIL = 17;
	public static final int CALL_PHONE = 18;
	public static final int CALL_PHONE_ALERT = 19;
	public static final int OPEN_WEBSITE = 20;
	public static final int ACCION_ITEM_SERVICE_CUSTOM = 21;
	public static final int ACCION_BACK = 22;
	public static final int ACCION_SURVEY = 23;
	public static final int ACCION_ITEM_SERVICE_CUSTOM_CATEGORIES = 24;
	public static final int ACCION_ITEM_SERVICE_ROUTE_DETAIL = 25;



	/**
	 * Handles only the catalogue and booking codes; every other code returns without doing
	 * anything. Unlike Cargar_Ventana_Acction, the voucher comes from its own idVoucher argument.
	 * idItemService is sent as the pax count together with the chosen date and hours.
	 */
	public static void Cargar_Ventana_Acction_WTDN(int AccionButton,Modulo_Generico modulo,Context context,int idItemService,String date,String hours,int idVoucher)
	{
		String id_voucher = "";
		
		// Both 0 and -1 mean no voucher and give an empty string; 37 gives "37".
		if(idVoucher != 0 && idVoucher !=-1)
		{
			id_voucher = String.valueOf(idVoucher);
		}
		
		TreeMap<String, String> parametros_tree = null;
		Navegacion navegacion = null;

		switch (AccionButton) {
		case ACCION_CATALOGO : 
					
				parametros_tree = new TreeMap<String, String>();
				parametros_tree.put("module", String.valueOf(modulo.getid_modulo()));					
				parametros_tree.put("item", String.valueOf(modulo.getid_Item()));	
				parametros_tree.put("map", String.valueOf(0));	
				parametros_tree.put("voucher", id_voucher);										 
				// The Navegacion must be pushed before show is called with the same number. That
				// number, as a string, is also passed as the last argument.
				navegacion = new Navegacion(64, 0, parametros_tree);
				
				Almacen_Navegacion.Aniadir_Elemento(navegacion);
				ManagerInterno.show(64, MenuManager.getMeFragmentManager() ,10,0, String.valueOf(64));
				
		break;
			
		case ACCION_BOOKING:  

			// Picks one of three booking paths. The in-app screen 81 is used only when letsplay is
			// enabled, the booking system is 5 and booking is enabled (1). System 4 with booking
			// enabled opens the external URL, or does nothing when that URL is null or empty.
			// Anything else, including system 4 with booking disabled, opens the booking form.
			if(modulo.getletsplayEnabled() && modulo.getbookingSystem() == 5 && modulo.getBookingEnable()==1){

				parametros_tree = new TreeMap<>();

				parametros_tree.put("name",modulo.gettitulo());
				parametros_tree.put("module", String.valueOf(modulo.getid_modulo()));
				parametros_tree.put("item", String.valueOf(modulo.getid_Item()));
				parametros_tree.put("voucher", id_voucher);
				parametros_tree.put("pax", String.valueOf(idItemService));
				parametros_tree.put("day", date);
				parametros_tree.put("hour",hours);

				navegacion = new Navegacion(81, 0, parametros_tree);
				Almacen_Navegacion.Aniadir_Elemento(navegacion);
				ManagerInterno.show(81, MenuManager.getMeFragmentManager() ,10,0, String.valueOf(81));


			}else if (modulo.getbookingSystem() == 4 && modulo.getBookingEnable()==1){
				if(modulo.getExternalBookingUrl() != null && modulo.getExternalBookingUrl().length() > 0) {
					UtilsNavegacion.aFragmentWebViewURL(context, modulo.getExternalBookingUrl());
				}
			} else {
				UtilsNavegacion.va_a_booking_form_WTDN(context, modulo, "", "", id_voucher, "", String.valueOf(idItemService),date,hours);
			}

		break;
		default: break;

		}
	}

	/**
	 * Texto means something different in each case. It is the shared text for the single-network
	 * shares, a JSON string for the multi share, and the module value for view more. The voucher
	 * is idItemService whenever it is non-zero, so -1 here yields "-1".
	 */
	public static void Cargar_Ventana_Acction(int AccionButton,Modulo_Generico modulo,Context context,int idItemService,String Texto,int id_item_catalogo)
	{
		String id_voucher = "";

		if(idItemService != 0)
		{
			id_voucher = String.valueOf(idItemService);
		}
		
		TreeMap<String, String> parametros_tree = null;
		Navegacion navegacion = null;
		switch (AccionButton) {
		case ACCION_CATALOGO : 
					
				parametros_tree = new TreeMap<String, String>();
				parametros_tree.put("module", String.valueOf(modulo.getid_modulo()));					
				parametros_tree.put("item", String.valueOf(modulo.getid_Item()));	
				parametros_tree.put("map", String.valueOf(0));	
				parametros_tree.put("voucher", id_voucher);										
				navegacion = new Navegacion(64, 0, parametros_tree);
				
				Almacen_Navegacion.Aniadir_Elemento(navegacion);
				ManagerInterno.show(64, MenuManager.getMeFragmentManager() ,10,0, String.valueOf(64));
		break;
			
		case ACCION_BOOKING:  
			
			if(modulo.getletsplayEnabled() && modulo.getbookingSystem() == 5 && modulo.getBookingEnable()==1){

				parametros_tree = new TreeMap<>();

				parametros_tree.put("name",modulo.gettitulo());
				parametros_tree.put("module", String.valueOf(modulo.getid_modulo()));
				parametros_tree.put("item", String.valueOf(modulo.getid_Item()));
				parametros_tree.put("voucher", id_voucher);

				navegacion = new Navegacion(81, 0, parametros_tree);
				Almacen_Navegacion.Aniadir_Elemento(navegacion);
				ManagerInterno.show(81, MenuManager.getMeFragmentManager() ,10,0, String.valueOf(81));

			}else if (modulo.getbookingSystem() == 4 && modulo.getBookingEnable()==1){
				if(modulo.getExternalBookingUrl() != null && modulo.getExternalBookingUrl().length() > 0) {
					UtilsNavegacion.aFragmentWebViewURL(context, modulo.getExternalBookingUrl());
				}
			} else {
				// Unlike the _WTDN variant, this booking form is opened without pax, date or
				// hours.
				UtilsNavegacion.va_a_booking_form(context, modulo, "", "", id_voucher, "");
			}
		break;
		// Same parameters as the in-app booking screen, plus item_catalogo, and sent to screen 83.
		case ACCION_LEADS:

				parametros_tree = new TreeMap<String, String>();
				parametros_tree.put("name",modulo.gettitulo());
				parametros_tree.put("module", String.valueOf(modulo.getid_modulo()));
				parametros_tree.put("item", String.valueOf(modulo.getid_Item()));
				parametros_tree.put("item_catalogo", String.valueOf(id_item_catalogo));
				parametros_tree.put("voucher", id_voucher);

				navegacion = new Navegacion(83, 0, parametros_tree);
				Almacen_Navegacion.Aniadir_Elemento(navegacion);
				ManagerInterno.show(83, MenuManager.getMeFragmentManager() ,10,0, String.valueOf(83));
				Logger.debugSR1_Full("PRUEBA_JSON", "ACCION_LEADS", "");
		break;
		case ACCION_BACK:  Almacen_Navegacion.Back_Navegation_View(); break;
		case ACCION_SHARE_FACEBOOK: // ir a compartir en facebook
		// Each single-network share shows the same yes/no dialog: the buttons are keyed "1" and
		// "2", the title is the app name and the message is WANT_TO_SHARE. Only the last argument
		// changes per network: 9 here, 10 Twitter, 11 Google Plus, 12 LinkedIn and 14 the Twitter
		// wall. Any exception is swallowed and no dialog appears.
		try
		{
			AlertSR1 dialog_facebook = new  AlertSR1();
			TreeMap<String, String> parametros_tree_facebook = new TreeMap<String,String>();				
			parametros_tree_facebook.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"YES"));
			parametros_tree_facebook.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO"));
			
			dialog_facebook.initShared(context,ManagerInterno.TIPO_POUP_OK_GENERIC,Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(context,"WANT_TO_SHARE"),0,8,parametros_tree_facebook,Texto,9);

			dialog_facebook.show(MenuManager.getMeFragmentManager(), "alert_dialog");
			
		}catch(Exception e)
		{
			
		}
		break;
		
		case ACCION_VIEW_MORE: // ver más
			TreeMap<String, String> parametros_tree_view_more = null;
			Navegacion navegacion_view_more = null;
			parametros_tree_view_more = new TreeMap<String, String>();
			// Here the module parameter is taken from Texto as given, not from a Modulo_Generico.
			parametros_tree_view_more.put("module", Texto);
			parametros_tree_view_more.put("item", String.valueOf(id_item_catalogo));	
			
			navegacion_view_more = new Navegacion(87, 0, parametros_tree_view_more);
			
			Almacen_Navegacion.Aniadir_Elemento(navegacion_view_more);
			ManagerInterno.show(87, MenuManager.getMeFragmentManager() ,10,0, String.valueOf(87));	
		Logger.debugSR1_Full("PRUEBA_JSON", "ROOM_VIEW_MORE", "");
		break;
		
		case ACCION_SHARE_TWITTER: // ir a compartir en twitter
			try
			{
				AlertSR1 dialog_twitter = new  AlertSR1();
				TreeMap<String, String> parametros_tree_twitter = new TreeMap<String,String>();				
				parametros_tree_twitter.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"YES"));
				parametros_tree_twitter.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO"));
				
				dialog_twitter.initShared(context,ManagerInterno.TIPO_POUP_OK_GENERIC,Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(context,"WANT_TO_SHARE"),0,8,parametros_tree_twitter,Texto,10);

				dialog_twitter.show(MenuManager.getMeFragmentManager(), "alert_dialog");
				
			}catch(Exception e)
			{
				
			}
		break;
		
		
		case ACCION_SHARE_GOOGLE_PLUS: // ir a compartir en google_plus
			try
			{
				AlertSR1 dialog_google_plus = new  AlertSR1();
				TreeMap<String, String> parametros_tree_google_plus = new TreeMap<String,String>();				
				parametros_tree_google_plus.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"YES"));
				parametros_tree_google_plus.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO"));
				
				dialog_google_plus.initShared(context,ManagerInterno.TIPO_POUP_OK_GENERIC,Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(context,"WANT_TO_SHARE"),0,8,parametros_tree_google_plus,Texto,11);

				dialog_google_plus.show(MenuManager.getMeFragmentManager(), "alert_dialog");
				
			}catch(Exception e)
			{
				
			}
		break;
		
		case ACCION_SHARE_LINKEDIN: // ir a compartir en linkedin
			try
			{
				AlertSR1 dialog_linkedin = new  AlertSR1();
				TreeMap<String, String> parametros_tree_linkedin = new TreeMap<String,String>();				
				parametros_tree_linkedin.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"YES"));
				parametros_tree_linkedin.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO"));
				
				dialog_linkedin.initShared(context,ManagerInterno.TIPO_POUP_OK_GENERIC,Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(context,"WANT_TO_SHARE"),0,8,parametros_tree_linkedin,Texto,12);

				dialog_linkedin.show(MenuManager.getMeFragmentManager(), "alert_dialog");
				
			}catch(Exception e)
			{
				
			}
		break;


		case ACCION_MULTI_SHARE: // compartir en varias redes
			try
			{
				// Lists three networks under keys "0", "1" and "2". Each entry is JSON holding an
				// id_share and a name, and the id_share values match the final codes used by the
				// single Facebook, Twitter and LinkedIn shares (9, 10, 12).
				AlertSR1 dialog = new  AlertSR1();
				TreeMap<String, String> parametros_tree_multi = new TreeMap<String,String>();

				String descripcion = "";

				try {
					JSONObject	json_info_share = new JSONObject();

					json_info_share.put("id_share", 9);
					json_info_share.put("id_name", "FACEBOOK");

					parametros_tree_multi.put(String.valueOf(0), json_info_share.toString());


					JSONObject	json_info_share1 = new JSONObject();
					json_info_share1.put("id_share", 10);
					json_info_share1.put("id_name", "TWITTER");

					parametros_tree_multi.put(String.valueOf(1), json_info_share1.toString());


					JSONObject	json_info_share2 = new JSONObject();
					json_info_share2.put("id_share", 12);
					json_info_share2.put("id_name", "LINKEDIN");


					parametros_tree_multi.put(String.valueOf(2), json_info_share2.toString());

				}
				catch (JSONException e1) {
					e1.printStackTrace();
				}
				
				try 
				{
					// Texto must be a JSON object with a description, for example
					// {"description":"Hi"} gives the message "Hi". If parsing fails or the key is
					// missing, the message stays empty and the dialog is still shown.
					JSONObject objecto = new JSONObject(Texto);
					
					descripcion = objecto.getString("description");
					
				}catch (JSONException e) {
					e.printStackTrace();
				}catch(Exception e)
				{
					e.printStackTrace();
				}
				
				// Unlike the single shares, WANT_TO_SHARE is the title here and the description is
				// the message.
				dialog.initShared(context,ManagerInterno.TIPO_POUP_OK_GENERIC,Funciones_Utilidades.Obtener_String_Key(context,"WANT_TO_SHARE"),descripcion,0,13,parametros_tree_multi,Texto,13);

				dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
				
			}catch(Exception e)
			{
				
			}
		break;
		
		case ACCION_POST_TWITTER_WALL: // ir a compartir en pared de twitter
			try
			{
				AlertSR1 dialog_twitter = new  AlertSR1();
				TreeMap<String, String> parametros_tree_twitter = new TreeMap<String,String>();				
				parametros_tree_twitter.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"YES"));
				parametros_tree_twitter.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO"));
				
				dialog_twitter.initShared(context,ManagerInterno.TIPO_POUP_OK_GENERIC,Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(context,"WANT_TO_SHARE"),0,8,parametros_tree_twitter,Texto,14);

				dialog_twitter.show(MenuManager.getMeFragmentManager(), "alert_dialog");
				
			}catch(Exception e)
			{
				
			}
		break;	
			
		case ACCION_SURVEY:{
			try
			{
				FragmentSurveyItem.llamadaSurvey();
			}catch(Exception e)
			{

			}
		}break;

		default:  Logger.debugSR1_Full("PRUEBA_JSON", "DEFAULT", ""); break;

		}
	}


	/**
	 * For email and both phone codes, a null or empty info does nothing. OPEN_WEBSITE has no such
	 * check, and String.valueOf turns a null info into "null".
	 */
	public static void LoadAction(int TipoAction, String info){
		switch (TipoAction) {
			case SEND_EMAIL:// enviar email, se le debe enviar el texto de email
				if(info != null && info.length() > 0 ){
					String email = info;
					// SENDTO with a mailto: URI limits the chooser to email apps. The subject and
					// the chooser title are both empty.
					Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));

					emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
					MenuManager.getMe().startActivity(Intent.createChooser(emailIntent, ""));
				}
				break;

			case CALL_PHONE_ALERT:// llamar un telefono, se manda solo texto
				if(info != null && info.length() > 0 ){

					String telefono =  info;

					PackageManager pm = MenuManager.getMe().getPackageManager();

					// With telephony, a yes/no dialog asks before calling the number. Without
					// telephony, an OK dialog shows NO_DEVICE_TELEPHONE instead.
					if (pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {

						AlertSR1 dialog = new AlertSR1();

						TreeMap<String, String> parametros_tree = new TreeMap<String,String>();
						parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"YES"));
						parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO"));

						String menssage = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"DO_YOU_WANT_CALL") + " " + info;

						dialog.init_m(MenuManager.getMe(),ManagerInterno.TIPO_TELEHPONE_CALL_ALERT,Utils.getNameComplex(),menssage,0,0,parametros_tree,true,telefono);

						dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");


					} else {
						AlertSR1 dialog = new AlertSR1();

						TreeMap<String, String> parametros_tree = new TreeMap<String,String>();
						parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"OK"));

						dialog.init(MenuManager.getMe(),ManagerInterno.TIPO_POUP_OK_GENERIC,Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO_DEVICE_TELEPHONE"),0,0,parametros_tree);

						dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
					}
				}
				break;

			case CALL_PHONE: // llamar un telefono, se manda solo texto
				if(info != null && info.length() > 0 ){

					String telefono =  info;

					PackageManager pm = MenuManager.getMe().getPackageManager();

					if (pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {

						try
						{
							// ACTION_CALL dials straight away without showing the dialer. It needs
							// the CALL_PHONE permission, and any exception, such as a missing
							// permission, is only printed.
							MenuManager.getMe().startActivity(new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+telefono)));
						}catch(Exception e)
						{
							e.printStackTrace();
						}

					} else {
						AlertSR1 dialog = new AlertSR1();

						TreeMap<String, String> parametros_tree = new TreeMap<String,String>();
						parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"OK"));

						dialog.init(MenuManager.getMe(),ManagerInterno.TIPO_POUP_OK_GENERIC,Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO_DEVICE_TELEPHONE"),0,0,parametros_tree);

						dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
					}
				}
				break;

			case OPEN_WEBSITE:{// abrir una web, se manda la url
				TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
				// Both values are stored as strings, and the arrows flag is always "true". They go
				// to screen 213 through the same push-then-show order used for the other screens.
				parametros_tree.put("url",  String.valueOf(info));
				parametros_tree.put("arrows_yes_no",  String.valueOf("true"));

				Almacen_Navegacion.Aniadir_Elemento(new Navegacion(213, 0, parametros_tree));
				ManagerInterno.show(213, MenuManager.getMeFragmentManager() ,10,0, String.valueOf(213));
			}break;

			default: break;
		}
	}


}
