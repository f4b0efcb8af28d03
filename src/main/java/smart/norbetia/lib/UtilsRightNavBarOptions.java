/*
 * Builds and runs the extra actions offered from the right side of the navigation bar for a module
 * or one of its items. inflaOpcionesRightNavBar collects ClassRightNavBarOptionElem entries, each
 * holding a type code, an upper-cased label and up to two string values. inflaOptionNavBar shows
 * the list in a FragmentDialog_MenuOptions. accionOptionNavBar turns a chosen entry back into an
 * action by switching on its type. When an item is given, its data takes precedence over module
 * data for location, sharing, video and contact details.
 */
package smart.norbetia.lib;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Clase_Item_Item;
import smart.norbetia.modulos.Clase_Room;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.newfragments.ActionButton;
import smart.norbetia.newfragments.FragmentDialog_MenuOptions;
import smart.norbetia.tools.Funciones_aux;

@SuppressLint("NewApi") public class UtilsRightNavBarOptions {
	
	
	
	/**
	 * Type codes carried in each option and switched on by accionOptionNavBar. They only need to
	 * be distinct, and they decide both what an option does and how its value fields are read.
	 */
	public static final int TYPE_MAP_OPTION=1;
	public static final int TYPE_SHARE_OPTION=2;
	public static final int TYPE_MENU_OPTION=3;
	public static final int TYPE_PHONE_OPTION=4;
	public static final int TYPE_WEB_OPTION=5;
	public static final int TYPE_EMAIL_OPTION=6;
	public static final int TYPE_YOUTUBE_OPTION=7;
	public static final int TYPE_SURVEY_OPTION=8;

	/**
	 * The result lists contact options from getExtrasObject first, then map, share, menu, video
	 * and survey. A map option needs both a location on the item or module and hayMapa equal to
	 * SiHayMapa. For example, an item with coordinates but hayMapa 0 gets no map entry.
	 */
	public static ArrayList<ClassRightNavBarOptionElem> inflaOpcionesRightNavBar(Modulo_Generico modulo_Generico,Clase_Item_Item clase_Item_Item, int hayMapa, int idSurvey, int itemTypeSurvey){
		ArrayList<ClassRightNavBarOptionElem> ArrayListOptions=new ArrayList<ClassRightNavBarOptionElem>();
		boolean hayMapa_anterior=false;
		boolean hayShareItem=false;
		String youtube = null;
		if(clase_Item_Item!=null){
			hayMapa_anterior = Utils.checkHasLocation(clase_Item_Item);
			hayShareItem = Utils.checkShareable(clase_Item_Item);
			youtube = clase_Item_Item.getYoutube();
		}else{
			hayMapa_anterior = Utils.checkHasLocation(modulo_Generico);
			hayShareItem = Utils.checkShareable(modulo_Generico);
			youtube = modulo_Generico.getYoutube();
		}
		
		// The extras list becomes the base list only when it is non-empty. A null or empty result
		// keeps the fresh list, and the later options are appended after any contact entries.
		ArrayList<ClassRightNavBarOptionElem> ArrayListOptions_extras = getExtrasObject(modulo_Generico,clase_Item_Item,null);
		if(ArrayListOptions_extras!=null&&ArrayListOptions_extras.size()>0){
			ArrayListOptions =  ArrayListOptions_extras;
		}
		
		//solo se muestra el mapa si se ha indicado que hay mapa
		if(hayMapa!=UtilsMap.SiHayMapa){
			hayMapa_anterior=false;
		}
		
		//comprobamos si tiene menu o catalogue y sino tiene no lo muestra
		String str_menu = checkHasMenu(modulo_Generico);
		if(hayMapa_anterior){
			ClassRightNavBarOptionElem elem=new ClassRightNavBarOptionElem(TYPE_MAP_OPTION, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MAP").toUpperCase(),null,null);
			ArrayListOptions.add(elem);
			
		}
		if(hayShareItem){
			ClassRightNavBarOptionElem elem=new ClassRightNavBarOptionElem(TYPE_SHARE_OPTION, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SOCIAL_SHARE").toUpperCase(),null,null);
			ArrayListOptions.add(elem);
		}
		// The menu entry is skipped when cmsModule is 49, even if a menu or catalogue is enabled.
		// Its label is the plain word from checkHasMenu, upper-cased, not a localized string.
		if(str_menu!=null&&(modulo_Generico==null||modulo_Generico.getcmsModule()!=49)){
			ClassRightNavBarOptionElem elem=new ClassRightNavBarOptionElem(TYPE_MENU_OPTION, str_menu.toUpperCase(),null,null);
			ArrayListOptions.add(elem);
		}
		
		// Any non-null YouTube value adds the video option, an empty one included. The value
		// travels in the option's first value field.
		if(youtube!=null ){
			ClassRightNavBarOptionElem elem=new ClassRightNavBarOptionElem(TYPE_YOUTUBE_OPTION, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "VIDEO").toUpperCase(),youtube,null);
			ArrayListOptions.add(elem);
		}	
		// -1 means no survey. The survey id and item type are stored as strings in value and
		// value2 and parsed back to int when the option is chosen.
		if (idSurvey!=-1){
			ClassRightNavBarOptionElem elem=new ClassRightNavBarOptionElem(TYPE_SURVEY_OPTION, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SURVEY").toUpperCase(),String.valueOf(idSurvey),String.valueOf(itemTypeSurvey));
			ArrayListOptions.add(elem);			
		}
		Logger.debugSR1_Basic("optionsright", "tamano: "+ArrayListOptions.size());
		for(int i=0;i<ArrayListOptions.size();i++){
			Logger.debugSR1_Basic("optionsright", "name: "+ArrayListOptions.get(i).getName());
		}
		return ArrayListOptions;
	}
	
	
	/**
	 * Contact data comes from the room if one is given, else the item, else the module. Returns
	 * null when phone, email and website are all null, and also when building any label throws. A
	 * field that is non-null but empty is skipped, so three empty strings give an empty list
	 * rather than null. For example, an empty phone, a non-empty email and a null website give one
	 * email option.
	 */
	public static ArrayList<ClassRightNavBarOptionElem> getExtrasObject(Modulo_Generico modulo_Generico,Clase_Item_Item clase_Item_Item, Clase_Room clase_room){
		ArrayList<ClassRightNavBarOptionElem> ArrayListOptions=new ArrayList<ClassRightNavBarOptionElem>();
			
			String phone=null,email=null,website=null;
			if(clase_room!=null){
				phone=clase_room.getPhone();
				email=clase_room.getEmail();
				website=clase_room.getWebsite();
			}else if(clase_Item_Item!=null){
				phone=clase_Item_Item.getPhone();
				email=clase_Item_Item.getEmail();
				website=clase_Item_Item.getWebsite();	
			}else{
				phone=modulo_Generico.getPhone();
				email=modulo_Generico.getEmail();
				website=modulo_Generico.getWebsite();	
			}
			if(phone==null&&email==null&&website==null){
				return null;
			}else{
			
				
					try{
						if(phone!=null&& phone.length()>0){
							ClassRightNavBarOptionElem elem=new ClassRightNavBarOptionElem(TYPE_PHONE_OPTION, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ADDITIONAL_PHONE").toUpperCase(),phone,null);
							ArrayListOptions.add(elem);
						}
						if(email!=null&& email.length()>0){
							ClassRightNavBarOptionElem elem=new ClassRightNavBarOptionElem(TYPE_EMAIL_OPTION, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ADDITIONAL_EMAIL").toUpperCase(),email,null);
							ArrayListOptions.add(elem);
						}
						if(website!=null&& website.length()>0){
							ClassRightNavBarOptionElem elem=new ClassRightNavBarOptionElem(TYPE_WEB_OPTION, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ADDITIONAL_WEBSITE").toUpperCase(),website,null);
							ArrayListOptions.add(elem);
						}
					}catch(Exception e){
						return null;
					}
					return ArrayListOptions;

			}
	}
	
	//comprobamos si tiene menu o catalogue y sino tiene no lo muestra
	public static String checkHasMenu(Modulo_Generico modulo_Generico){
		// Yields "MENU" for cmsModule 4 and "CATALOGUE" for any other module with the menu
		// enabled. It yields null when the menu is disabled or when any step throws, so a failure
		// just hides the menu option.
		String title_menu=null;
		boolean button_menu;
		try{
			button_menu = FuncionesGenericModule.getMenuEnabled(modulo_Generico);
			
			if(button_menu){
				title_menu = "CATALOGUE";
				if(modulo_Generico.getcmsModule()==4){
					title_menu = "MENU";
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			title_menu = null;
		}
		return title_menu;
	}
	
	/**
	 * Shows the given options in a dialog, along with the module, item and map type. The dialog's
	 * context is MenuManager's current instance, not the context argument.
	 */
	public static void inflaOptionNavBar(ArrayList<ClassRightNavBarOptionElem> arr_list,Modulo_Generico modulo_Generico,Clase_Item_Item claseItem, int tipo_map,Context context){
		Logger.debugSR1_Basic("optionsright", "inflaOptionNavBar");
    	FragmentDialog_MenuOptions mDialogMenu = new FragmentDialog_MenuOptions();
    	mDialogMenu.setContext(MenuManager.getMe());
    	mDialogMenu.setInfo(modulo_Generico,claseItem,tipo_map,arr_list);
    	mDialogMenu.show(MenuManager.getMeFragmentManager(), "tag");
	}
	
	/**
	 * Dispatches a chosen option by its type, and unknown types do nothing. Failures in map,
	 * share, menu and survey are caught and dropped. Web, email and video first check connectivity
	 * and show a NO_CONNECTION toast when offline, while the phone action runs without that check.
	 */
	public static void accionOptionNavBar(Modulo_Generico modulo_Generico,Clase_Item_Item claseItem, int tipo_map,ClassRightNavBarOptionElem optionelem){
		int type =  optionelem.getType();
		String name_elem =  optionelem.getName();
		String value_elem = optionelem.getValue();
		String value2_elem = optionelem.getValue2();
		Logger.debugSR1_Basic("accionOptionNavBar", type+" "+name_elem);
		
		switch(type){
			case TYPE_MAP_OPTION://es el tipo 1 mapa
				try {
					Logger.debugSR1_Basic("modulo_Generico accionoptionnavbar", modulo_Generico.getid_modulo()+" ");
					FuncionesGenericModule.LoadMap(modulo_Generico,claseItem, tipo_map);
				} catch (Exception e) {
					e.printStackTrace();
				}					
			break;
			case TYPE_SHARE_OPTION://es el tipo 2 share
				try {
					FuncionesGenericModule.LoadShareIt(modulo_Generico,claseItem);
				}catch (Exception e) {
				}	
			break;
			case TYPE_MENU_OPTION://es el tipo 3 menu
				try {
					//boton menu
					FuncionesGenericModule.va_a_listaProductos(modulo_Generico);
				}catch (Exception e) {
				}	
			break;
			case TYPE_PHONE_OPTION://es el tipo 4 telefono
				ActionButton.LoadAction(19, value_elem);
			break;
			case TYPE_WEB_OPTION://es el tipo 5 web
				if ( !Funciones_aux.NoHayConexion(MenuManager.getMe()) ){
					ActionButton.LoadAction(20, value_elem);
				}else{
					FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(),Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
				}
			break;
			case TYPE_EMAIL_OPTION://es el tipo 6 email
				if ( !Funciones_aux.NoHayConexion(MenuManager.getMe()) ){
					ActionButton.LoadAction(17, value_elem);
				}else{
					FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(),Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
				}
			break;
			case TYPE_YOUTUBE_OPTION://es el tipo 7 
				if ( !Funciones_aux.NoHayConexion(MenuManager.getMe()) ){
					// Video screen 98 receives the stored YouTube value under id_Video and is
					// queued in the store before show, like the other screens.
					TreeMap<String,String> parametros_tree=new TreeMap<String, String>();
					
					parametros_tree.put("id_Video",value_elem);
					
					Navegacion navegacion = new Navegacion(98,0,parametros_tree);
		
					//Aniadimos el identificador y los parametros a nuestra navegación
					Almacen_Navegacion.Aniadir_Elemento(navegacion);
										
					//Pasamos a la siguiente pantalla
					ManagerInterno.show(98, MenuManager.getMeFragmentManager(),10, 0,String.valueOf(98));
				}else{
					FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(),Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
				}
			break;
			case TYPE_SURVEY_OPTION://es el tipo 8 
				try {
					// value and value2 hold the survey id and item type set in
					// inflaOpcionesRightNavBar. A non-numeric value makes parseInt throw, and the
					// catch absorbs it silently, so nothing opens.
					FuncionesGenericModule.lanzaSurvey(modulo_Generico,claseItem,Integer.parseInt(value_elem),Integer.parseInt(value2_elem),false,null,null,-1);
				}catch (Exception e) {
				}	
			break;
		}
	}
	
	
	
}
