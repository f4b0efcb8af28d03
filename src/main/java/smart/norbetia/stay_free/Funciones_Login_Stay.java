/*
 * Dispatches the result of each background server call to the handler for its numeric caller code,
 * and opens the check-in date picker. Pending calls are tracked as named markers in the shared
 * list UtilsLogin.arrlist_hilos_background. For codes 1, 4, 29, 30 and 31 the marker is removed on
 * either outcome, and most failures also set the shared flag UtilsLogin.error_conexion_importante.
 * Successful hotel and user-sync replies are applied only while
 * UtilsLoginAndUpdate.hubo_exito_login is not 1. Codes 53, 54 and 56 pass the reply to the PMS
 * handlers in Funciones_PMS, together with the caller's alert and network callbacks.
 */
package smart.norbetia.stay_free;

import android.content.Context;

import smart.norbetia.alertas.Wheel_Picker;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.UtilsImagesBBDD;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.interfaces.Response_Alert;
import smart.norbetia.lib.FuncionesUtils;
import smart.norbetia.lib.Funciones_PMS;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsDates;
import smart.norbetia.lib.UtilsLogin;
import smart.norbetia.lib.UtilsLoginAndUpdate;
import smart.norbetia.lib.UtilsRefresco;
import smart.norbetia.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.update.UpdateData;

public class Funciones_Login_Stay {

	/**
	 * Procesa los resultados recibidos del proceso de ejecución de hilos lanzados
	 * @param context Contexto general Stay
	 * @param success Estado QUE INDICA SI LA RESPUESTA DEL SERVIDOR ES CORRECTA O NO (0 = correcta)
	 * @param response Resultado del proceso de comunicación con el Servidor
	 * @param whoIsCalling Quien llama
	 * @param TAG_GENERAL Tag General para Logs
	 */

	public static void Gestion_Info_Server_Response(Context context,int success, String response, int whoIsCalling
			,String TAG_GENERAL, NetworkInterface net,Response_Alert alert,int Identificador_View_Picker_PMS){

		// Codes 3, 28, 4 and 54 log the full response; every other code logs only its length,
		// which keeps large complex and image payloads out of the log.
		if (whoIsCalling == 3 || whoIsCalling == 28)
			Logger.debugEntire("onresponse fragment login " + whoIsCalling+" "+response);
		else if (whoIsCalling == 32){
			Logger.debugEntire("onresponse fragment login " + whoIsCalling+" :"+response.length()+"_");
		}

		else if (whoIsCalling == 1)
				Logger.debugEntire("GETCOMPLEX GETCOMPLEX GETCOMPLEX GETCOMPLEX onresponse fragment login " + whoIsCalling+" :"+response.length());
		else if (whoIsCalling == 29 || whoIsCalling == 30 || whoIsCalling == 31){
			Logger.debugEntire("onresponse fragment login " + whoIsCalling+" :"+response.length());
		} else if (whoIsCalling == 4){
			Logger.debugEntire("onresponse fragment login " + whoIsCalling+" :"+response);
		} else if (whoIsCalling == 54){
			Logger.debugEntire("onresponse fragment login " + whoIsCalling+" :"+response);
		}
		else
				Logger.debugEntire("onresponse fragment login " + whoIsCalling+":"+response.length());

		// A reply longer than four characters that ends in the text "null" loses that suffix, so
		// "{\"a\":1}null" becomes "{\"a\":1}"; a reply that is exactly "null" is left unchanged.
		if (response!=null && response.length()>4 && response.substring(response.length()-4, response.length()).equals("null")){
			response=response.substring(0, response.length()-4);
		}

		// The establishment id is read before branching because the complex, user-sync and PMS
		// handlers below all receive it.
		final int id_complex = MenuManager.establishment.getid_Establishment();

		// A non-zero success means the call failed. The matching marker is dropped so the task no
		// longer counts as pending, and the connection-error flag is set for codes 1, 3, 28, 31,
		// 30 and 4 but not for 29 or 54.
		if (success != 0){
			if (whoIsCalling == 1){
				UtilsLogin.arrlist_hilos_background.remove("HILO_HOTEL");
				UtilsLogin.error_conexion_importante=true;
			}
			else if (whoIsCalling == 3 || whoIsCalling == 28){
				UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");
				UtilsLogin.error_conexion_importante=true;
			}
			else if (whoIsCalling == 31){
				UtilsLogin.arrlist_hilos_background.remove("HILO_TEMPLATES");
				UtilsLogin.error_conexion_importante=true;
			}

			else if (whoIsCalling == 30){
				UtilsLogin.arrlist_hilos_background.remove("HILO_THUMBS");
				UtilsLogin.error_conexion_importante=true;
			}
			else if (whoIsCalling == 29){
				UtilsLogin.arrlist_hilos_background.remove("HILO_OVERLAYS");
			}
			else if (whoIsCalling == 4){
				UtilsLogin.arrlist_hilos_background.remove("HILO_USERSYNC");
				UtilsLogin.error_conexion_importante=true;
			}
			else if (whoIsCalling == 53) {
				// Code 53 has no marker here; its failure is shown to the user as a toast with the
				// localized ERROR_CONNECTION text.
				FuncionesUtils.createToast(context,MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"ERROR_CONNECTION"));
			}
			else if (whoIsCalling == 54){
				UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");
			}
		}

		else{
			// The connection-error check only writes a log line; processing continues below
			// whatever it returns.
			if (UtilsLogin.checkErrorConexion()){
				Logger.debugEntire("return por err conexion " + whoIsCalling);
			}
			if (whoIsCalling == 1){
				// The complex data is applied only if the reply reports success and
				// hubo_exito_login is not 1. Otherwise the flag is set to 1 and the marker is
				// removed without using the reply.
				if (UtilsLoginAndUpdate.hubo_exito_login != 1 && UtilsLoginAndUpdate.getSuccess(response)){				
					UtilsLoginAndUpdate.respuestaGetComplex(context,response,id_complex, 1);
					//ACTUALIZO VERSION INFO Y BYPASS
					UpdateData.UpdateInfo(response, context,false);

					try{
						UtilsLogin.arrlist_hilos_background.remove("HILO_HOTEL");
					}catch (Exception e){

					}

					Logger.debugEntire("GETCOMPLEX *******************++++++++++++++: "+response);

					UtilsLoginAndUpdate.checkeaModificaServicios();


				}//fin exito login
				//quito el hilo correspondiente
				else{
					UtilsLoginAndUpdate.hubo_exito_login=1;
					UtilsLogin.arrlist_hilos_background.remove("HILO_HOTEL");
				}
			}

			else if (whoIsCalling==30){
				UtilsImagesBBDD.insertImagesNormal(response,context);
				UtilsLogin.arrlist_hilos_background.remove("HILO_THUMBS");
			}
			else if (whoIsCalling==31){
				UtilsImagesBBDD.insertImagesTemplate(response,context);
				UtilsLogin.arrlist_hilos_background.remove("HILO_TEMPLATES");
			}
			else if (whoIsCalling==29){
				UtilsImagesBBDD.insertImagesOne(response,context);
				UtilsLogin.arrlist_hilos_background.remove("HILO_OVERLAYS");
			}
			else if (whoIsCalling == 3 || whoIsCalling == 28){
				// Codes 3 and 28 hand the reply and the network callback to LoadUpdateInfoUser;
				// this method does not remove the HILO_LOGIN marker on success.
				UtilsLoginAndUpdate.LoadUpdateInfoUser(context, response, id_complex,net);

			}

			else if (whoIsCalling == 4){
				Logger.debugEntire("usersync "+UtilsLoginAndUpdate.hubo_exito_login+" "+UtilsLoginAndUpdate.getSuccess(response));

				if (UtilsLoginAndUpdate.hubo_exito_login != 1 && UtilsLoginAndUpdate.getSuccess(response)){
					Logger.debugEntire("borra hilo usersync");
					UtilsLogin.arrlist_hilos_background.remove("HILO_USERSYNC");

					// The flag returned from applying the user sync is passed to the side menu
					// before the Meetme, schedule and request texts are refreshed.
					boolean flagupdatemenu=UtilsLoginAndUpdate.respuestaUserSync(context, response, id_complex, 1,true,false);
					Clase_Gestion_Menu_Lateral.setUpdateUserSyncMenuLateral(flagupdatemenu);

					UtilsRefresco.refrescaTextosMeetme(true);
					//sync schedule
					UtilsRefresco.refrescaTextosSchedule(true,null);

					//sync request
					UtilsRefresco.refrescaTextosRequests(true);

					//quito espera del menu
					try{
						// The side menu keeps its own list of pending updates and is rebuilt only
						// when this removal leaves that list empty, so whichever task finishes
						// last triggers the rebuild. An exception here is printed and the method
						// carries on.
						Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.remove("HILO_USERSYNC");
						if (Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.size()==0){
							Clase_Gestion_Menu_Lateral.actualizaMenuLateral();
						}
					}catch (Exception e){
						e.printStackTrace();
					}

				}
				//quito el hilo correspondiente
				else{
					UtilsLoginAndUpdate.hubo_exito_login=1;
					UtilsLogin.arrlist_hilos_background.remove("HILO_USERSYNC");
				}


			}

			else if (whoIsCalling == 53){

				// Code 53 is the only branch that forwards the picker view id to its handler.
				Funciones_PMS.Gestion_PMS_Authenticator(context, MenuManager.getMeFragmentManager(),response,Identificador_View_Picker_PMS,null,alert);
			}


			else if (whoIsCalling == 54){

				Funciones_PMS.Gestion_PMS_Authenticate(context, MenuManager.getMeFragmentManager(), response,id_complex,net,alert,null);
			}
			else if (whoIsCalling == 56){

				// Code 56 also passes the current establishment object to the session handler.
				Funciones_PMS.Gestion_PMS_Authenticate_Session(context, MenuManager.getMeFragmentManager(), response,id_complex,net,MenuManager.establishment,alert,null);
			}

		}//exito


	}
	/**
	* Lanzamos Picker de Fecha
	*/

	public static void pulsa_fecha(Context context, String Identificador_Action_Picker_Date_checkIn,int Identificador_View_Picker_Date_checkIn){

		// The picker offers check-in dates from one year ago up to today, both given as short date
		// strings from UtilsDates; its title and OK label are localized through
		// Funciones_Utilidades.
		String fecha_min_picker = UtilsDates.getStrDateShortNowLastYear(); //Fecha mínima del picker: hace un año.
		String fecha_max_picker = UtilsDates.getStrDateShortNow(); //Fecha del picker: hoy.


		//Mostramos Picker final de Seleccion de Fecha
		Wheel_Picker.ShowPickerInfo_RoomServices_DateLogin(Funciones_Utilidades.Obtener_String_Key(context, "SELECT_CHECKIN_DATE"), fecha_min_picker, fecha_max_picker,
				Identificador_View_Picker_Date_checkIn, Identificador_Action_Picker_Date_checkIn, context,null, null, Funciones_Utilidades.Obtener_String_Key(context, "OK") ,false);

	}


}
