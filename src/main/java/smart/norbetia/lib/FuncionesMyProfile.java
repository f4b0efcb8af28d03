/*
 * Handles the reply to a login or profile-edit request. A trailing "null" is removed first. Only
 * account 0 with caller 55 is acted on, and only when the reply reports success. In that case the
 * user node is parsed and the user info gets credentials, is saved to shared storage and handed to
 * MenuManager, and the side menu photo and name are refreshed. The whole method sits in one try,
 * so a failure anywhere silently skips the remaining steps.
 */
package smart.norbetia.lib;

import android.content.Context;

import smart.norbetia.dialogs.UtilsPhotoUserFb;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Test;
import smart.norbetia.modulos.User_Info;

public class FuncionesMyProfile {

	public static void GestionRespuestaLoginEdit(final Context context,int cuenta, String result_server_Json,int whoIsCalling) {
		try{
			// Strips a literal "null" appended to the reply. For example, {"success":true}null
			// becomes {"success":true}. Replies of 4 characters or fewer are left as they are.
			if (result_server_Json.length()>4) {
				String comp1 = result_server_Json.substring(
						result_server_Json.length() - 4,
						result_server_Json.length());
				if (comp1.equals("null")) {
					result_server_Json = result_server_Json.substring(0,result_server_Json.length() - 4);
				}
			}

			// Si la respuesta es afirmativa se guarda y se pinta la info del usuario
			Boolean success = false;

			if (cuenta == 0) {
				switch (whoIsCalling) {

				case 55:
					success = UtilsLoginAndUpdate.getSuccess(result_server_Json);
					if (success) {
						FuncionesNodes.getUserInfoNode(context, result_server_Json);
						User_Info user_info = Funciones_Utilidades.Obtener_Info_User(context);

						// Credential errors are caught here, so the user info is still saved and
						// shown without credentials.
						try {
							int id_complex = MenuManager.establishment.getid_Establishment();
							String metecred = UtilsLogin.meteCredenciales(context, id_complex, user_info).toString();
							if (metecred != null) user_info.setUserCredentials(metecred);
						} catch (Exception e) {
							e.printStackTrace();
						}

						final String userinfoStr = user_info.getjson_user_original();

						Logger.debugSR1_Full("AUTOLOGIN_EDIT", "user al recibir de autologin");
						Test.pintaUserInfo(user_info,MenuManager.getMe());
						Logger.debugSR1_Full("AUTOLOGIN_EDIT", "saveSharedUnique");
						FuncionesNodes.saveSharedUnique(context, "user_node_shared",userinfoStr);
						Logger.debugSR1_Full("AUTOLOGIN_EDIT", "setUserInfoMenuManager");
						MenuManager.setUserInfoMenuManager(user_info);
						Logger.debugSR1_Full("AUTOLOGIN_EDIT", "pintaFotoMenuLateral");
						pintaFotoMenuLateral();

						Clase_Gestion_Menu_Lateral.setNameUser(user_info.getname());

					}

					break;
				}
			}
		}catch (Exception e) {
		}

		}
	
	/**
	 * Posts the photo refresh to the UI thread of MenuManager's activity, and any error there is
	 * swallowed.
	 */
	public static void pintaFotoMenuLateral(){
		 MenuManager.getMe().runOnUiThread(new Runnable() {						
	    		public void run() {
	    			try{
	    				 UtilsPhotoUserFb.actualizaPhotoImage();
	    			}catch (Exception e) {							
					}	    		
	    		}
	    });		 
	}
	

}
