/*
 * Handles one incoming push and then closes itself. onCreate turns the launch intent's extras into
 * a numeric code by testing marker keys in a fixed order. It then reads the stored current
 * context, the background flags and whether MenuManager.clase_home exists, and picks one of four
 * paths. The paths write per-module refresh flags to shared preferences, show a popup in the
 * running home screen, launch the app's start activity, or just exit. The pintaActualiza methods
 * are the preference writers for the first path, and finish ends every path that completes.
 */
package smart.norbetia.fragments;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import java.util.TreeMap;

import org.json.JSONObject;

import smart.norbetia.Login;
import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.config.Clase_Configuracion;
import smart.norbetia.iBeacons.Funciones_Beacons;
import smart.norbetia.lib.FuncionesExitApp;
import smart.norbetia.lib.FuncionesMyChatList;
import smart.norbetia.lib.FuncionesThemeParkShows;
import smart.norbetia.lib.Funciones_Respoke_Intermedias;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsRefresco;
import smart.norbetia.meetme.controller.fragment.FragmentMeetmeMatchings;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.push.Gestion_Push;
import smart.norbetia.tools.Funciones_aux;

/* Actividad que recibe un push, identifica su tipo y segun el contexto actual
 * refresca los datos, muestra un popup o abre la app.
 */
public class NotificationsMenu extends Activity{

	Bundle extras;
	
	/**
	 * Calls the superclass onResume and logs; the Bundle parameter is not read.
	 */
	public void onResume(Bundle savedInstanceState) {
		super.onResume();
		Logger.debugSR1_Full( "PUSH" , "onResume NOTIFICATION MENUUUUUUUUU","");
				
		
	    }
	
	@Override
	public void onPause(){
		// The superclass call sits in its own try with an empty catch, so the log below still runs
		// if it throws.
		try{
		super.onPause();
		} catch (Exception exbacol){
			
		}
		Logger.debugSR1_Full( "PUSH" , "DESTRUYENDO NOTIFICATION MENUUUUUUUUU","");
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Logger.debugSR1_Full( "PUSH" , "--------ONCREATE NOTIFICATION MEN---------------" ,"");
		// Recuperamos los datos del push y su tipo.
		
		int code = 0;
		// Set only by the "pulsado" marker, and used only in the exit tests that decide whether
		// the app gets opened.
		boolean notification_pulsada=false;

		Bundle extras = getIntent().getExtras();

		// An empty bundle is treated exactly like a missing one.
		if (extras == null || extras.size() == 0) {

			code = 0;
			Logger.debugSR1_Full( "PUSH" , "TIPO MEET 0: ","");

		} else {

			Logger.debugSR1_Full( "PUSH" , "******************INFO PUSH: "+ extras.toString(),"");

			// The first matching test wins, so the order of this chain decides the code. With
			// inbox="inbox" and schedule="schedule" both present, the code is 1.
			if(extras.getString("inbox") != null && extras.getString("inbox").equals("inbox")){

				Logger.debugSR1_Full( "PUSH" , "TIPO INBOX 1: ","");

				code = 1;
			}else if(extras.getString("schedule") != null && extras.getString("schedule").equals("schedule")){

				Logger.debugSR1_Full( "PUSH" , "TIPO SHEDULE 2: ","");

				code = 2;
			}else if(extras.getString("alerta_intent") != null && extras.getString("alerta_intent").equals("alerta_intent") ){

				Logger.debugSR1_Full( "PUSH" , "TIPO ALERTA_ITENT 3: ","");

				code = 3;
			}else if(extras.getString("meetme") != null && extras.getString("meetme").equals("meetme")){

				Logger.debugSR1_Full( "PUSH" , "TIPO MEETME CHAT 4: ","");

				code = 4;
			}else if(extras.getString("alerta_intent") != null && extras.getString("alerta_intent").equals("meetme_intent")){

				Logger.debugSR1_Full( "PUSH" , "TIPO MEETME CHAT 2 5: ","");

				code = 5;
			}else if(extras.getString("concierge") != null && extras.getString("concierge").equals("concierge")){

				Logger.debugSR1_Full( "PUSH" , "TIPO CONCIERGE 6: ","");

				code = 6;
			}else if(extras.getString("alerta_intent") != null && extras.getString("alerta_intent").equals("alerta_refresh")){

				Logger.debugSR1_Full( "PUSH" , "TIPO ALERTA REFRESH 7: ","");

				code = 7;
			}else if(extras.getString("alerta_intent") != null &&  extras.getString("alerta_intent").equals("meetme_refresh")){

				Logger.debugSR1_Full( "PUSH" , "TIPO ALERTA REFRESH MEETME 8: ","");

				code = 8;
			}else if(extras.getString("alerta_intent") != null &&  extras.getString("alerta_intent").equals("schedule_refresh")){

				Logger.debugSR1_Full( "PUSH" , "TIPO ALERTA REFRESH SHEDULE 9: ","");

				code = 9;
			}else if(extras.getString("schedule") != null && extras.getString("schedule").equals("orders")){

				Logger.debugSR1_Full( "PUSH" , "TIPO ORDER 10: ","");

				code = 10;
			}else if(extras.getString("alerta_intent") != null &&  extras.getString("alerta_intent").equals("alerta_popup_scheduled")){

				Logger.debugSR1_Full( "PUSH" , "TIPO POUP SHEDULE 11: ","");

				code = 11;
			}else if(extras.getString("otrocomplex") != null && extras.getString("otrocomplex").equals("otrocomplex")){

				Logger.debugSR1_Full( "PUSH" , "TIPO OTRO COMPLEX 12: ","");

				code = 12;
			}else if(extras.getString("inbox") != null && extras.getString("inbox").equals("request")){

				Logger.debugSR1_Full( "PUSH" , "TIPO ALERTA REFRESH REQUEST 13: ","");

				code = 13;
			}else if(extras.getString("alerta_intent") != null && extras.getString("alerta_intent").equals("request_refresh")){

				Logger.debugSR1_Full( "PUSH" , "TIPO ALERTA REFRESH MEETME 14: ","");

				code = 14;
			}else if(extras.getString("turnos") != null && extras.getString("turnos").equals("turnos")){

				
				// Codes jump from 14 to 20, 21 and 22, and these three branches log nothing.
				code = 20;
			}else if(extras.getString("norman") != null && extras.getString("norman").equals("norman")){

				
				code = 21;
			}else if(extras.getString("beacons") != null && extras.getString("beacons").equals("beacons")){									
				
					code=22;
				
			}	
			
			
			
			
			
			// Tested apart from the type chain, so a push of any code, including 0, can be marked
			// as tapped.
			if(extras.getString("pulsado") != null && extras.getString("pulsado").equals("pulsado")){

				notification_pulsada = true;
			}
				
		}	



		// When the preference was never written, the context
		// reads "otro", which falls through to the last branch unless clase_home is null.
		String current_context = getSharedPreferences("currentContext",Context.MODE_MULTI_PROCESS).getString("currentContext", "otro"); 

		Logger.debugSR1_Full( "PUSH" , "CURRENT_CONTEXT: "+ current_context,"");


		Login.int_pushes_acumulados_notification =0;


		if(MenuManager.clase_home == null){
			Logger.debugSR1_Full( "PUSH" , "NotificationsMenu ES NULL","");
		}
		else{
			Logger.debugSR1_Full( "PUSH" , "NotificationsMenu NOOO ES NULL","");

		}

		Logger.debugSR1_Full( "PUSH" , "NotificationsMenu CODE: "+code,"");
		Logger.debugSR1_Full( "PUSH" , "NotificationsMenu current_context: "+current_context,"");

		
        
     	
		// The scheduled-popup flag is cleared first, so it stays set only when this push re-sets
		// it below (code 11, or a tapped alert push, code 1).
		FuncionesExitApp.setPopupScheduled(NotificationsMenu.this,  "");


	     // When the app is in the background, the user data is flagged for refresh on return, and
	     // a new-alert popup (code 11 or 1) is deferred through its flag instead of being shown now:
	     // MenuManager.onResume shows it after that refresh.
	     if(FuncionesExitApp.getAppBackground(NotificationsMenu.this)){

	    	FuncionesExitApp.setFlagRefresco(NotificationsMenu.this, "FLAG_REFRESCO_USER_YES");

	  	    	    
	  	    	    if(code==11 || code==1)   	FuncionesExitApp.setPopupScheduled(NotificationsMenu.this,  "FLAG_SCHEDULED_POPUP_YES");
	  	    	    
	  	    	    Logger.debugSR1_Full( "PUSH" , "ESTA EN BACKGROUND ","");
	  	    }else{
	  	    	Logger.debugSR1_Full( "PUSH" , "NO ESTA EN BACKGROUND ","");
	  	    }
	     
	     
	     
	    // Read once here and reused by the exit tests in both the second and third paths, so later
	    // changes to these flags do not affect this push.
	    boolean app_brackground_menumanager=FuncionesExitApp.getAppBackgroundMenuManager(NotificationsMenu.this);
	     boolean app_brackground_stay=FuncionesExitApp.getAppBackgroundStay(NotificationsMenu.this);
	     boolean isStayApp = Utils.isStayApp(this);


		Logger.debugSR1_Full( "PUSH" , "-------------- "+ notification_pulsada+" "+ app_brackground_menumanager+" "+ app_brackground_stay,"");

	     
		
	     
	     // First path: a resort-side context with a live home activity. Here the push only records
	     // refresh flags for screens to pick up later, or shows a beacon alert. Codes 0, 4, 12,
	     // 14, 20 and 21 change nothing here.
	     if((current_context.equals("enresorts")==true || current_context.equals("no_menu_manager")==true) && (MenuManager.clase_home!=null)){
	    	 Logger.debugSR1_Full( "PUSH" , "-------------------------ENTRA POR 1------------------------- ","");
 	    		 Logger.debugSR1_Full( "PUSH" , "(current_context.equals(Login.EN_RESORTS)==true || current_context.equals(Login.NO_MENU_MANAGER)==true)","");
		    		
		    	// Codes 1, 3, 7, 8 and 11 flag the inbox; 2, 9 and 10 flag the schedule; 5 meetme;
		    	// 6 stores the concierge item; 13 requests.
		    	if(code==1 ||  code==3 || code==7 || code==8 || code==11  ){
		    		 pintaActualizaInbox("yes");		
		    		
		    	}	
		    	else if(code==2 ||  code==9 || code==10){
		    		 pintaActualizaSchedule("yes");

		    	}
		    	else if(code==5){
		    		pintaActualizaMeetme("yes");

		    	}
		    	else if(code==6){
		    			pintaActualizaConcierge(extras);		    			    		
		    	}
		    	else if(code==13){
		    		pintaActualizaRequest("yes");
			    	
		    	}else if(code==22){
		    		
		    		try{
		    			
		    		// A missing id_alert or a failure in show_Alert_Notification is caught, so the
		    		// activity still reaches finish.
		    		String id_alert=extras.getString("id_alert");
		    		
		    		Funciones_Beacons.show_Alert_Notification(id_alert);
		    		
		    		}catch(Exception be){
		    			
		    		}
		    		
		    	}	
		    		

 	    	
    		if((current_context.equals("enresorts") || current_context.equals("no_menu_manager")) == true  && (MenuManager.clase_home!=null)){

    			// Only a tapped push arrives here, with the MenuManager background flag set and
    			// the app not a stay app; only then is getVieneDePasarela called.
    			if(notification_pulsada && (!isStayApp && app_brackground_menumanager)){    				
    	    			
        	     	 Funciones_aux.getVieneDePasarela(NotificationsMenu.this);

    			}

    		}

     	
   	 } else if(current_context.equals("fuera") == true  || MenuManager.clase_home==null){//cuando estamos fuera	 

		    // Second path: the context is "fuera", or clase_home is null whatever the context is.
		    Logger.debugSR1_Full( "PUSH" , "-------------------------ENTRA POR 2------------------------- ","");
	 		Logger.debugSR1_Full( "PUSH" , "(current_context.equals(Login.FUERA_APP)==true || MenuManager.clase_home==null): "+ code,"");



		    // These codes open nothing unless tapped; every other code goes to the third path.
		    if(code==3 || code==7 || code==8 || code==9 || code==12 || code==14 ){

		    	// The app is opened only when the push was tapped, the MenuManager background flag
		    	// is set, and not (stay app with the stay-background flag clear). Example: tapped,
		    	// MenuManager true, stay app, stay flag false means exit; the same with stay flag
		    	// true means the app is launched.
		    	if(notification_pulsada == false || (notification_pulsada==true &&  (!app_brackground_menumanager || (isStayApp && !app_brackground_stay))) ){ 
		    		
		    		Logger.debugSR1_Full( "PUSH" , "-------------------------ENTRA POR 40 no pulsada, sale------------------------- ","");
		    		Logger.debugSR1_Full( "PUSH" , "40--- "+ notification_pulsada+" "+ app_brackground_menumanager+" "+ app_brackground_stay,"");
			    	finish();
			    	return;
			    	}
		    	Logger.debugSR1_Full( "PUSH" , "40--- "+ notification_pulsada+" "+ app_brackground_menumanager+" "+ app_brackground_stay,"");

		    	Logger.debugSR1_Full( "PUSH" , "-------------------------ENTRA POR 4 pulsada, entra------------------------- ","");
		    	Logger.debugSR1_Full( "PUSH" , "else estoy fuera de la app y el push si ha llegado cuando estaba dentro","");

		    	// A launch is tried only when Gestion_Push.getActivity returns null.
		    	if(Gestion_Push.getActivity()==null){

		    		SharedPreferences user_data=getSharedPreferences("user",Context.MODE_MULTI_PROCESS);
		    		String package_app = user_data.getString("package_app", "");
		    		String class_name_app = Clase_Configuracion.getIniActivity(this, true);

		    		// For stay-free builds the configured start class is replaced by
		    		// ".Activity_Principal".
		    		if(Utils.isStayFree(this)){
		    			class_name_app = ".Activity_Principal";
		    		}

		    		// The class name is appended to the package, so package "a.b" with
		    		// ".Activity_Principal" targets "a.b.Activity_Principal"; an empty class name
		    		// launches nothing.
		    		if(!class_name_app.equals("")) {

		    			Intent launchIntent = new Intent(Intent.ACTION_MAIN);
		    			Log.d("PUSH_STAY", "class_name_app: " + class_name_app);
		    			Log.d("PUSH_STAY", "package_app: " + package_app);
		    			launchIntent.setComponent(new ComponentName(package_app, package_app + class_name_app));
		    			startActivity(launchIntent);
		    		}
		    	}

     		 }else{					    										
										
					Logger.debugSR1_Full( "PUSH" , "-------------------------ENTRA POR 3------------------------- ","");
					Logger.debugSR1_Full( "PUSH" , "code!=3","");

					try{
		    		
		    		// Codes 11, 20 and 6 store their state before the exit test below, so it
		    		// persists even when the activity then exits without opening the app.
		    		if(code==11){
		    			
		    			Logger.debugSR1_Full( "PUSH" , "se mete por nueva alerta de scheduled en notificationsmanager","");
		    			
		    			FuncionesExitApp.setPopupScheduled(NotificationsMenu.this,  "FLAG_SCHEDULED_POPUP_YES");	
		    			
		    			
		    		}else if(code==20){
		    			
		    			// Bundle.getInt yields 0 for a missing key, so absent turn fields are
		    			// stored as 0.
		    			FuncionesThemeParkShows.setTurn_Pending(NotificationsMenu.this, 
		    					extras.getInt("turnos_modulo"), 
		    					extras.getInt("turnos_category"), 
		    					extras.getInt("turnos_id_item"), 
		    					extras.getInt("turnos_id_alarm"), 
		    					extras.getString("description"));	
		    			
		    			
		    		}else if(code==6){
		    			pintaActualizaConcierge(extras);
		    		}
		    		
		    		
				    // Same open-or-exit rule as in the second path: only a tapped push with the
				    // MenuManager background flag set, and not a stay app whose stay flag is
				    // clear, goes on to open the app.
				    if(notification_pulsada == false || (notification_pulsada==true &&  (!app_brackground_menumanager || (isStayApp && !app_brackground_stay))) ){
			    		
			    		Logger.debugSR1_Full( "PUSH" , "-------------------------ENTRA POR 30 no pulsada, sale------------------------- ","");	
			    		Logger.debugSR1_Full( "PUSH" , "30--- "+ notification_pulsada+" "+ app_brackground_menumanager+" "+ app_brackground_stay,"");	
				    	finish();
				    	return;
				    }				  				    		
		    			    						    		
		    		Logger.debugSR1_Full( "PUSH" , "30--- "+ notification_pulsada+" "+ app_brackground_menumanager+" "+ app_brackground_stay,"");	
		    		

					// The result picks the target: false opens package_app + ".inicio", and true
					// opens the configured start activity.
					boolean viene_de_pasarela = Funciones_aux.getVieneDePasarela(NotificationsMenu.this);	

					if(viene_de_pasarela == false){

   							Logger.debugSR1_Full( "PUSH" , "-------------------------ENTRA POR 31------------------------- ","");
							Logger.debugSR1_Full( "PUSH" , "ABRIMOS LA APP viene_de_pasarela=false","");
							
														
							SharedPreferences user_data=getSharedPreferences("user",Context.MODE_MULTI_PROCESS);
							String package_app = user_data.getString("package_app", "");
							
							Intent i = new Intent( Intent.ACTION_MAIN );
							// With FLAG_ACTIVITY_SINGLE_TOP, an instance already at the top of its
							// task receives the intent instead of a new one being created.
							i.addFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP);
							i.setComponent( new ComponentName( package_app, package_app+".inicio" ) );
							startActivity( i ); 

	
				    }else{							    				

				    	Logger.debugSR1_Full( "PUSH" , "-------------------------ENTRA POR 32------------------------- ","");
						Logger.debugSR1_Full( "PUSH" , "ABRIMOS LA APP viene_de_pasarela=true","");														
							
						SharedPreferences user_data=getSharedPreferences("user",Context.MODE_MULTI_PROCESS);
						String class_name_app = "";
						String package_app = user_data.getString("package_app", "");
						
						// Unlike the second path, no stay-free override is applied here.
						class_name_app = Clase_Configuracion.getIniActivity(this, true);
						

						if (!class_name_app.equals(""))
						{				
							Intent launchIntent = new Intent(Intent.ACTION_MAIN);
							launchIntent.setComponent(new ComponentName(package_app,package_app+class_name_app));
							startActivity(launchIntent); 
						}

				    }
				          		
				    										
		    	}catch(Exception ess_upr){
		    		// The failure is only printed, and control still reaches finish.
		    		ess_upr.printStackTrace();

		    	}

			}


	    } else {
                // Fourth path: a live home activity and a context outside the three named above,
                // such as the default "otro". The push acts at once in the running UI, through
                // syncs and popups on clase_home.
                Logger.debugSR1_Full("PUSH", "-------------------------ENTRA POR 5------------------------- ", "");
                Logger.debugSR1_Full("PUSH", "code+++++++++++++++: " + code, "");
                try{
                if (code == 1) {
                    UtilsRefresco.refrescaUserSyncFromNotificationsMenu(true);
                    // Codes 1 and 11 show the same popup (argument 21); code 1 also triggers a
                    // user sync first.
                    UtilsRefresco.popupPush(21, MenuManager.clase_home, "");
                } else if (code == 2) {
                    UtilsRefresco.refrescaUserSyncFromNotificationsMenu(true);
                } else if (code == 3) {
                    UtilsRefresco.refrescaUserSyncFromNotificationsMenu(true);
                } else if (code == 4) {
                    UtilsRefresco.popupPush(79, MenuManager.clase_home, "");
                    // After the popup, the screen currently shown is refreshed in place: view 79
                    // repaints its users, and view 207 reloads the chat list.
                    int currentview = ManagerInterno.getCurrentView();
                    if (currentview==79){
                        // A failed cast here is caught by the outer catch, which lets the method
                        // reach finish.
                        FragmentMeetmeMatchings fragMeetmeChatList= (FragmentMeetmeMatchings) ManagerInterno.getViewWithoutRefresh();
                        fragMeetmeChatList.pintaMeetmeUsers();
                    } else if(currentview==207){
                        try{
                            FuncionesMyChatList.loadData();
                        }catch(Exception cl){

                        }
                    }
                } else if (code == 5) {
                    UtilsRefresco.refrescaUserSyncFromNotificationsMenu(true);
                }
                else if (code == 6) {
                    Logger.debugSR1_Full("VIEW_CONCIERGE", "es un push concierge", "");
                    UtilsRefresco.refrescaUserSyncFromNotificationsMenu(true);
                    try{
                        Logger.debugSR1_Full("VIEW_CONCIERGE", "dentro del json", "");
                        // Unlike pintaActualizaConcierge, this JSON also carries "establishment"
                        // and goes straight to a popup rather than to preferences.
                        JSONObject json=new JSONObject();

                        json.put("modulo", extras.getString("modulo"));
                        json.put("id", extras.getString("id"));
                        json.put("establishment", extras.getString("establishment"));
                        json.put("name", extras.getString("name"));

                        Logger.debugSR1_Full("VIEW_CONCIERGE", "fin del json: " + json.toString(), "");

                        UtilsRefresco.popupPush(201, MenuManager.clase_home, json.toString());
                    }catch(Exception es){
                        Logger.debugSR1_Full("VIEW_CONCIERGE", "es un push concierge error: " + es.toString(), "");
                    }
                } else if (code == 7) {
                    UtilsRefresco.refrescaUserSyncFromNotificationsMenu(true);
                } else if (code == 8) {
                    UtilsRefresco.refrescaUserSyncFromNotificationsMenu(true);
                } else if (code == 9) {
                    UtilsRefresco.refrescaUserSyncFromNotificationsMenu(true);
                } else if (code == 10) {
                    UtilsRefresco.refrescaUserSyncFromNotificationsMenu(true);
                } else if(code==11 ){
                    Logger.debugSR1_Full("PUSH", "code==11", "");
                    UtilsRefresco.popupPush(21, MenuManager.clase_home, "");
                } else if(code==12 ){

                    // Same launch as in the second path, but it uses the configured class without
                    // the stay-free override.
                    if(Gestion_Push.getActivity()==null){

                        SharedPreferences user_data=getSharedPreferences("user",Context.MODE_MULTI_PROCESS);
                        String package_app = user_data.getString("package_app", "");
                        String class_name_app = Clase_Configuracion.getIniActivity(this, true);

                        if(!class_name_app.equals("")) {
                            Intent launchIntent = new Intent(Intent.ACTION_MAIN);
                            launchIntent.setComponent(new ComponentName(package_app, package_app + class_name_app));
                            startActivity(launchIntent);
                        }
                    }

                } else if(code==13 ){
                    UtilsRefresco.popupPush(49, MenuManager.clase_home, "");
                } else if(code==14 ){
                    UtilsRefresco.refrescaUserSyncFromNotificationsMenu(true);
                } else if(code==20 ){
                    try{
                        // The same turn fields that the third path stores as pending are shown
                        // immediately as a popup here.
                        FuncionesThemeParkShows.LoadPopupFromNotification(MenuManager.clase_home, extras.getInt("turnos_modulo"), extras.getInt("turnos_category"), extras.getInt("turnos_id_item"), extras.getInt("turnos_id_alarm"), extras.getString("description"));
                        Logger.debugSR1_Full( "ALERT_NOTIFICATION_TURN" , "NOTIFICATION MENU CASO 20","");
                    }catch(Exception es){


                    }
                } else if(code==21 ){

                    // Acts only when Gestion_Push.getActivity is non-null; otherwise code 21 does
                    // nothing.
                    if(Gestion_Push.getActivity()!=null){

                        try{

                        SharedPreferences user_data=MenuManager.clase_home.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);

                        // The stored id is an int, defaulting to 0, compared as text with the
                        // push's establishment. For example, 15 matches "15" and opens the chat,
                        // while "015" or a missing value falls through to the popup.
                        if(String.valueOf(user_data.getInt("id_complex_app", 0)) .equals(extras.getString("establishment"))){
                            Funciones_Respoke_Intermedias.Load_Fragment_Chat(MenuManager.clase_home);

							}else{

								AlertSR1 dialog_message = new AlertSR1();
								TreeMap<String,String> parametros_tree = new TreeMap<String, String>();

								// The popup's title is the string key lookup of the establishment
								// name, and its body is the NEW_MESSAGES text.
								dialog_message.init(MenuManager.clase_home, ManagerInterno.TIPO_POUP_TOAST_GENERIC,
										Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),extras.getString("establishmentName")) , Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NEW_MESSAGES"),
										0, 2, parametros_tree);

								// Shown on the home activity's fragment manager, because this
								// activity finishes right after.
								dialog_message.show(MenuManager.clase_home.getSupportFragmentManager(), "alert_dialog");

							}

						}catch(Exception se){

						}

                    }

                }
                }catch(Exception ep){
                    ep.printStackTrace();
                }

            }


		Logger.debugSR1_Full( "PUSH" , "FINALIZANDO ACTIVIDAD","");
		// Normal end of onCreate; the early exits above call finish themselves and then return.
		finish();

}	

	/**
	 * Each caller here passes "yes". commit writes synchronously, so the flag is stored before
	 * this short-lived activity finishes.
	 */
	public void pintaActualizaInbox(String cadena)
	{
    	Logger.debugSR1_Full( "PUSH" , "funcion pintaActualizaInbox","");
		SharedPreferences datos = this.getSharedPreferences("actualizaInbox",Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = datos.edit();
		editor.putString("actualizaInbox",cadena);
		editor.commit();
	}

	/**
	 * The file name "actualizaRequests" and the key "actualizaRequest" differ, so any reader of
	 * this flag must use both names as written.
	 */
	public void pintaActualizaRequest(String cadena)
	{
    	Logger.debugSR1_Full( "PUSH" , "funcion pintaActualizaRequest","");
		SharedPreferences datos = this.getSharedPreferences("actualizaRequests",Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = datos.edit();
		editor.putString("actualizaRequest",cadena);
		editor.commit();
	}
	
	/**
	 * Written for codes 2, 9 and 10 in the first path, under a file and key that are both named
	 * actualizaSchedule.
	 */
	public void pintaActualizaSchedule(String cadena)
	{
    	Logger.debugSR1_Full( "PUSH" , "funcion pintaActualizaSchedule","");
		SharedPreferences datos = this.getSharedPreferences("actualizaSchedule",Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = datos.edit();
		editor.putString("actualizaSchedule",cadena);
		editor.commit();
	}
	
	/**
	 * Written only for code 5 in the first path.
	 */
	public void pintaActualizaMeetme(String cadena)
	{
    	Logger.debugSR1_Full( "PUSH" , "funcion pintaActualizaMeetme","");
		SharedPreferences datos = this.getSharedPreferences("actualizaMeetme",Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = datos.edit();
		editor.putString("actualizaMeetme",cadena);
		editor.commit();
	}
	
	
	public void pintaObtenerJsonString(String cadena)
	{
	}
	
	
	
	
	/**
	 * Stores modulo, id and name as one JSON string. Android's JSONObject.put drops a key whose
	 * value is null, so missing extras leave those fields out. Any exception is caught and nothing
	 * is written.
	 */
	public void pintaActualizaConcierge(Bundle extra_)
	{    	
		try{
			JSONObject json=new JSONObject();
			
			json.put("modulo", extra_.getString("modulo"));
			json.put("id", extra_.getString("id"));				
			json.put("name", extra_.getString("name"));
		
		
			SharedPreferences datos = this.getSharedPreferences("actualizaConcierge",Context.MODE_MULTI_PROCESS);
			SharedPreferences.Editor editor = datos.edit();
			editor.putString("actualizaConcierge",json.toString());
			editor.commit();
		
		}catch(Exception es){
			
		}
	}
	
	

}
