/*
 * Opens chat screens, creates a new chat through the web service, and refills the chat list shown
 * by View_My_Chat_List. llamadaCreateChatUser runs the request on a new thread; on success it
 * stores the created chat and calls openChat. openChat records a navigation entry holding the
 * users and chat id, then shows view 80. loadData merges two chat sources in the background, sorts
 * them newest first, and replaces the contents of the static adapter on the UI thread.
 * update_View_My_chat_List_Onresumen reloads only while view 207 is current.
 */
package smart.norbetia.lib;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.TreeMap;

import org.json.JSONArray;

import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.meetme.FuncionesMeetme;
import smart.norbetia.meetme.UtilsMeetme;
import smart.norbetia.meetme.model.Chat;
import smart.norbetia.meetme.model.MeetmeUser;
import smart.norbetia.meetme.model.MeetmeUserWithChat;
import smart.norbetia.meetme.model.MensajeChat;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.MyChatsItem;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.template.SR1.View_My_Chat_List;
import smart.norbetia.tools.Funciones_aux;
import smart.norbetia.webservices.WebServices;

public class FuncionesMyChatList {

	public static void openChat(JSONArray arrayUsersChat, String chatId) {
		TreeMap<String, String> parametros_tree=new TreeMap<String,String>();
		parametros_tree.put("users",arrayUsersChat.toString());
		parametros_tree.put("id_chat",chatId);
		// The Navegacion entry is added to Almacen_Navegacion before ManagerInterno.show is
		// called, and both use 80. The parameters are therefore recorded before the view is shown.
		Navegacion navegacion=new Navegacion(80,0,parametros_tree);
		Almacen_Navegacion.Aniadir_Elemento(navegacion);
		ManagerInterno.show(80, MenuManager.getMeFragmentManager(), 10, 0,String.valueOf(80));

	}

	public static void llamadaCreateChatUser(final JSONArray arrayUsersChat) {

		Thread loginThread = new Thread(){
			@Override
			public void run() {
				// The connection check and the request both run on the new thread. Without a
				// connection only a NO_CONNECTION toast is shown.
				if(!Funciones_aux.NoHayConexion(MenuManager.getMe())){

					WebServices ws =new WebServices(MenuManager.getMe(), new NetworkInterface() {

						public void onResponse(int cuenta, String result_server_Json,
											   int whoIsCalling) {
							Boolean success = UtilsLoginAndUpdate
									.getSuccess(result_server_Json);
							if (!success) {
								FuncionesUtils.createToast(MenuManager.getMe(),
										MenuManager.getMeFragmentManager(), Utils.getNameComplex(),
										Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),
												"ERROR_SOCIAL_CONNECTION_SERVER"));

							} else {
								// The chat id comes from the server response. It is used both to
								// sync the created chat and to open it.
								Chat chat_created = FuncionesMeetme.getChatFromCreateChat(result_server_Json, MenuManager.getMe());
								String idchat = String.valueOf(chat_created.getId());
								FuncionesMeetme.syncChatCreated(result_server_Json, MenuManager.getMe(), idchat);
								FuncionesMyChatList.openChat(arrayUsersChat, idchat);
							}
						}
					},1);
					ws.createMeetmeEventChat(arrayUsersChat.toString(), 1, 24);

				}else{

					FuncionesUtils.createToast(MenuManager.getMe(),
							MenuManager.getMeFragmentManager(), Utils.getNameComplex(),
							Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),
									"NO_CONNECTION"));
				}
			}

		};
		loginThread.start();
	}

	public static void loadData() {
		new AsyncTask<Void, Void, Void>() {
			private ArrayList<MyChatsItem> chats;

			@Override
			protected Void doInBackground(Void... params) {
				// Any exception in this block is swallowed. If the MeetMe part throws, chats keeps
				// only the first source and is left unsorted; if the first call throws, chats
				// stays null.
				try {
					chats = Funciones_Respoke_Intermedias.getArrayClase_List_Chat(MenuManager.getMe());
					String matchings = Funciones_aux.getVariosElementosShared(MenuManager.getMe(),
							"meetme_shared_new_manager", "meetme_matchings", "");

					ArrayList<MeetmeUser> users = FuncionesMeetme.getMeetmeUsers(matchings);

					chats.addAll(getUsersWithChat(users));
					Collections.sort(chats, new Comparator<MyChatsItem>() {
						@Override
						public int compare(MyChatsItem lhs, MyChatsItem rhs) {
							// The arguments are swapped to sort in descending order. For example,
							// timestamps 1000 and 2000 are ordered as 2000 then 1000.
							return Long.compare(rhs.getTimestampInMillis(), lhs.getTimestampInMillis());
						}
					});

				} catch (Exception e) { }
				return null;
			}

			@Override
			protected void onPostExecute(Void aVoid) {
				// The list is left unchanged when loading failed or when View_My_Chat_List has no
				// adapter yet.
				if(chats==null || View_My_Chat_List.adapter == null)
					return;

				View_My_Chat_List.adapter.clear();
				for(MyChatsItem chat : chats) {
					View_My_Chat_List.adapter.add(chat);
				}
				View_My_Chat_List.adapter.notifyDataSetChanged();

			}

			// Pairs each chat's last message with the other user of that one-to-one chat. Only
			// users found in the stored matchings are kept, and a message whose user is not found
			// is dropped.
			private ArrayList<MyChatsItem> getUsersWithChat(ArrayList<MeetmeUser> usersMeetMe) {
				ArrayList<MensajeChat> chatsMeetme = FuncionesMeetme.getLastChatsFromEachChat(MenuManager.getMe());
				ArrayList<MyChatsItem> usersWithChat = new ArrayList<>();
				int myuiduser = Integer.parseInt(UtilsMeetme.getUserIdMeetmeShared(MenuManager.getMe()));
				for(MensajeChat mensaje : chatsMeetme){
					String idChat = mensaje.getIdChat();
					Chat lastChat = FuncionesMeetme.getChatFromId(idChat, MenuManager.getMe());
					int idUser = FuncionesMeetme.getOtherUserUnoAUnoFromChat(lastChat, myuiduser);
					for(MeetmeUser user: usersMeetMe){
						// Users with a null uid are skipped. A non-numeric uid makes parseInt
						// throw, which ends the whole merge in the outer catch.
						if(user.getuid() != null && idUser == Integer.parseInt(user.getuid())) {
							MyChatsItem userChatList = new MyChatsItem(new MeetmeUserWithChat(user, mensaje));
							usersWithChat.add(userChatList);
							break;
						}
					}
				}

				return usersWithChat;
			}
		}.execute();
	}

	/**
	 * Reloads the list only while view 207 is current. Exceptions are logged and not passed on.
	 */
	public static void update_View_My_chat_List_Onresumen(final Context context) {
		try {
			if(ManagerInterno.getCurrentView()==207)
				loadData();
		}catch (Exception e) {
			Logger.debugSR1_Full("RESPOKE", "ERROR LLEGUE EL POPUP EN MY CHATS", "");
		}

	}

}
