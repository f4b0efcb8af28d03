/*
 * Builds the chat-list screen: one method wraps a caller-supplied background layout in a
 * full-screen root, and another builds a list of the user's chats with a placeholder shown when
 * the list is empty. The list and its adapter are kept in static fields, so each call of the list
 * builder replaces both. Tapping a chat branches on its type. A MEETME chat with the selected user
 * is reopened if one already exists, otherwise it is created when online, or a no-connection toast
 * is shown. A RESPOKE chat opens the staff chat fragment.
 */
package smart.norbetia.template.SR1;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import org.json.JSONArray;

import smart.norbetia.elment_interface.Chat_List_Chat_Adapter;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.lib.FuncionesMyChatList;
import smart.norbetia.lib.FuncionesUtils;
import smart.norbetia.lib.FuncionesView;
import smart.norbetia.lib.Funciones_Respoke_Intermedias;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.meetme.FuncionesMeetme;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.MyChatsItem;
import smart.norbetia.tools.Funciones_aux;

public class View_My_Chat_List {
	
	/**
	 * Holds the most recently built chat list; null until the list builder first runs.
	 */
	public static ListView lista_my_chats=null;
	/**
	 * Adapter of the most recently built list; the item-click listener reads this field at click
	 * time, so clicks use whichever adapter was created last.
	 */
	public static Chat_List_Chat_Adapter adapter;

	/**
	 * Descripccion: Funcion que carga un el Set por default de un My chats 
	 * parametros: #container  		ViewGroup de donde se obtiene el contexto
	 * 			   #Layout_Fondo						Layout que contendrá todo el fragment
	 */
	public static View Cargar_Template_My_Chat_List_View_1 (ViewGroup container,LinearLayout Layout_Fondo){
	 
			//context es el contexto del container.
			Context context= container.getContext();
			
		
				LinearLayout Layout_root = new LinearLayout(context);
				
				//LAYOUT_PARAMS_ROOT_LAYOUT_REFERENCIA
				LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				Layout_root.setLayoutParams(lp_Layout_root);
				Layout_root.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) { /* no hacemos nada al dar click es solo para que los click no se caigan abajo. */ }
				});
				
				//LAYOUT_PARAMS_LAYOUT_FONDO
				LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
				Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
				
				//Hacemos que La altura minima sea la del 90% de la pantalla.
				Layout_Fondo.setMinimumHeight((int)(Utils.getHeightDevice(context)*0.90));
				
				// Layout_Fondo must not already have a parent, because addView rejects a child
				// that is attached elsewhere.
				Layout_root.addView(Layout_Fondo);

			return Layout_root;
				
	}
	
	/**
	 * Funcion que devuelve la vista que aparece en caso de que el usuario no tenga chats abiertos.
	 */
	public static View getViewNoInfo(){
		
				
		int item_height,item_width;
		
		item_width=Utils.getWidthDevice(MenuManager.getMe());
		// Uses the same 90% of screen height as the background's minimum height; on a 1920 px tall
		// screen this gives 1728 px.
		item_height=(int)(Utils.getHeightDevice(MenuManager.getMe())*0.9);
		String code_Image_Str="ICON_NO_ITEMS_MEETMEV2_IMAGE";
		String code_Color_Text="TEXT_NO_ITEMS_MEETMEV2_FONT";
		String code_String_Text="NO_CHATS_STARTED";
		return FuncionesView.Pinta_No_Result(item_width, item_height, code_Image_Str, code_Color_Text, code_String_Text);
		
	}
    /**
	 * Descripccion: Funcion que carga un el info por default de un My chat list 
	 * parametros: #context  		 				Context de donde se llamo la funcion.
	 */
	public static View Cargar_Info_My_Chat_List_View_1 (final Context context){
		RelativeLayout layout = new RelativeLayout(context);
		try{
	 
				lista_my_chats= new ListView(context);
				LinearLayout.LayoutParams lp_Layout_Fondo=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				// The placeholder is created before the list so it can be registered as the list's
				// empty view below.
				View view_sin_estatus=getViewNoInfo();
				lista_my_chats.setLayoutParams(lp_Layout_Fondo);
				lista_my_chats.setId(Utils.getNumberId());
				lista_my_chats.setBackgroundColor(Color.TRANSPARENT);
				lista_my_chats.setCacheColorHint(Color.TRANSPARENT);
				lista_my_chats.setSmoothScrollbarEnabled(true);
				lista_my_chats.setFocusable(false);
				lista_my_chats.setScrollingCacheEnabled(false);
				lista_my_chats.setDrawingCacheEnabled(false);
				lista_my_chats.setFocusableInTouchMode(false);
				lista_my_chats.setSelector(android.R.color.transparent);
				lista_my_chats.setDivider(new ColorDrawable(Color.parseColor("#E0E0E0")));
				lista_my_chats.setDividerHeight(3);
				
				// The ListView hides itself and shows this view while the adapter has no items.
				lista_my_chats.setEmptyView(view_sin_estatus);
				
				
				layout.addView(lista_my_chats);
				// Both children sit in the same RelativeLayout, so the placeholder occupies the
				// list's area when it is shown.
				layout.addView(view_sin_estatus);
				
				// The adapter starts with no items; filling it elsewhere makes the empty view
				// disappear.
				adapter= new Chat_List_Chat_Adapter(context,0);
				lista_my_chats.setAdapter(adapter);
				lista_my_chats.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						try {
							MyChatsItem chat = adapter.getItem(position);
							if (chat.getType() == MyChatsItem.ChatType.MEETME){
									String uid = chat.getMeetmeUserWithChat().getMeetmeUser().getuid();
		    						JSONArray arrayUsersChat= new JSONArray();
		   							// The uid must be numeric; a parse failure is caught and
		   							// logged by the outer catch.
		   							arrayUsersChat.put(Integer.parseInt(uid));
		    						// Returns the id of an existing chat with these users, or null
		    						// when none exists yet.
		    						String idWasCreated = FuncionesMeetme.compruebaChatCreado(arrayUsersChat, MenuManager.getMe(), null);
									if(idWasCreated!= null){			
										FuncionesMyChatList.openChat(arrayUsersChat,idWasCreated);
									}else{						
										// A new chat is only requested while a connection is
										// available; otherwise a NO_CONNECTION message is shown
										// instead.
										if (!Funciones_aux.NoHayConexion(MenuManager.getMe())) {
												FuncionesMyChatList.llamadaCreateChatUser(arrayUsersChat);
										}else {
												FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
										}
									}
							} else if (chat.getType() == MyChatsItem.ChatType.RESPOKE){
								// The type is passed as its string form along with the item id and
								// username.
								Funciones_Respoke_Intermedias.Load_Fragment_Chat_Staff(context,chat.getRespokeItemId(),chat.getType().getTypeAsString(), chat.getUsername());
							}
						} catch (Exception e) {
							Logger.debugSR1_Full("RESPOKE", " onItemClick error: "+e.toString(), "");
						}	
					}	
				});
		}catch(Exception e){}
	
		// If building failed partway, the layout is returned with whatever children were added
		// before the exception.
		return layout;
	}
	
	
}
