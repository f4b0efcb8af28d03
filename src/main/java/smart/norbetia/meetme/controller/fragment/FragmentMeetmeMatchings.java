/*
 * Shows the Meetme screen as three tabs (a three-column grid of users, a grid of the same users
 * under a favorite filter, and a list of users that share a one-to-one chat) and keeps them filled
 * from the server or from stored data. onCreateView builds the adapters and, for templates 4 and
 * 7, the tab view. When the navigation store has a last element it also starts
 * CargandoInfoSegundoPlano, which copies the device key and establishment id and then either
 * starts a user sync or, offline, repaints from stored data. Server replies arrive in onResponse:
 * the sync branch requests the users, and branch 19 stores its reply and calls pintaMeetmeUsers,
 * which parses it in CargandoFilasSegundoPlano and refills every adapter. Clicking a grid user
 * opens a profile, and clicking a chat row opens or creates a chat, with arrayUsersChat carrying
 * the user list across the asynchronous creation.
 */
package smart.norbetia.meetme.controller.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;

import android.graphics.drawable.ColorDrawable;

import smart.norbetia.analytics.AnalyticsUtils;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.FuncionesUtils;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsLoginAndUpdate;
import smart.norbetia.lib.UtilsRefresco;
import smart.norbetia.meetme.FuncionesMeetme;
import smart.norbetia.meetme.UtilsMeetme;
import smart.norbetia.meetme.controller.adapter.UserGridViewAdapter;
import smart.norbetia.meetme.controller.adapter.UserListViewAdapter;
import smart.norbetia.meetme.controller.adapter.master.Adapter;
import smart.norbetia.meetme.controller.adapter.master.Filter;
import smart.norbetia.meetme.interactors.OnFilterConfiguredListener;
import smart.norbetia.meetme.interactors.OnItemClickedListener;
import smart.norbetia.meetme.model.Chat;
import smart.norbetia.meetme.model.MeetmeUser;
import smart.norbetia.meetme.model.MeetmeUserWithChat;
import smart.norbetia.meetme.model.MensajeChat;
import smart.norbetia.meetme.view.MeetmeStaticViews;
import smart.norbetia.meetme.view.MeetmeTab;
import smart.norbetia.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.norbetia.moduloUserSync.FuncionesUserSync;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.newfragments.FragmentControl;
import smart.norbetia.templates.TemplateType;
import smart.norbetia.tools.Funciones_aux;
import smart.norbetia.webservices.WebServices;

/**
 * Receives tab and navbar presses, network replies through onResponse, and filter choices from the
 * filter dialog. The three adapters are fields so the tab views, the click listeners and the
 * refill step all share the same instances.
 */
public class FragmentMeetmeMatchings extends Fragment implements TabButtonControl, NetworkInterface, FragmentControl, Gestion_Nav_Bar.OnNavbarButtonPressedListener, OnFilterConfiguredListener {
	

	/**
	 * Root view returned by onCreateView and walked by onDestroy to release drawables; null when
	 * the template is neither 4 nor 7.
	 */
	private View view = null;
	/**
	 * Empty until CargandoInfoSegundoPlano copies it from MenuManager.user_info;
	 * llamadaGetMeetmeUsers sends whatever value it holds at that moment.
	 */
	private String deviceKey = "";
	/**
	 * JSON array of user ids for the chat being opened. listenerDoChat sets it, and openChat reads
	 * it later, including after the asynchronous chat creation returns in onResponse.
	 */
	private JSONArray arrayUsersChat = null;
	/**
	 * Establishment id copied in the background task and passed to the user sync request; 0 until
	 * then.
	 */
	private int idComplexActual = 0; 
	/**
	 * Container that holds the tabs view and also receives the background image.
	 */
	private LinearLayout layoutFondoMargen;
	/**
	 * Written by CargandoFilasSegundoPlano's background step from the stored matchings string,
	 * then read on the UI thread by the refill step.
	 */
	private ArrayList<MeetmeUser> usersMeetMe;
	private UserListViewAdapter adapterChats;
	private UserGridViewAdapter adapterUsers;
	private UserGridViewAdapter adapterFavorites;
        private Filter<MeetmeUser> filterDefault = new Filter<MeetmeUser>() {
            @Override
            public boolean isValid(MeetmeUser item) {
                return true;
            }
        }; 
        
        private Filter<MeetmeUser> currentFilter;
	
        
        /**
        * Whenever the options or filter navbar button is pressed, its corresponding action 
        * shall be performed
        */
        @Override
        public void onNavbarButtonPressed(String key) {
            // These keys match the two images registered in onCreateView through
            // loadTwoImagesNavBarAnimation; any other key is ignored.
            if (key.equals("MEETMEV2_ICON_OPTIONS_NAVBAR_IMAGE")) {
                nextTabButtonAction();
            } else if (key.equals("MEETMEV2_ICON_FILTER_NAVBAR_IMAGE")) {
                openFilters();
            }
        }
                

	@Override
	public void onFilterConfigured(int minAge, int maxAge, boolean men, boolean women) {
            // Only the users grid gets this filter. The favorites grid keeps its favorite filter
            // and the chats list stays unfiltered.
            Filter<MeetmeUser> filter = generateFilterFromData(minAge, maxAge, men, women);
            adapterUsers.setFilter(filter);
            adapterUsers.notifyDataSetChanged();
	}
        
        @Override
        public void onDestroy() { 
            super.onDestroy(); 
            // Releases drawables of the whole view tree once the fragment is destroyed, then
            // requests a garbage collection.
            FuncionesMemory.nullViewDrawablesRecursive(view); 
            FuncionesMemory.unbindDrawables(view);
            System.gc();
        }
             
	
	public void openFilters() {
		// The dialog gets this fragment as its listener, so the chosen values come back through
		// onFilterConfigured.
		FragmentDialogFilters.openDialog(MenuManager.getMe(), this);
    }
	
	
	/**
	 * Default constructor
	 */
	public FragmentMeetmeMatchings() {
		
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	
        super.onSaveInstanceState(savedInstanceState);
    
        // Adapters and their click listeners are created before the template so they already exist
        // when the tab views bind them.
        adapterChats = new UserListViewAdapter(container.getContext());
        adapterFavorites = new UserGridViewAdapter(container.getContext());
        // The favorites grid receives the same full list as the users grid; this filter is what
        // limits it to users marked as favorite.
        adapterFavorites.setFilter(new Filter<MeetmeUser>() {
                @Override
                public boolean isValid(MeetmeUser item) {
                    return FuncionesMeetme.isFavorite(MenuManager.getMe(), item);
                }
        });
        adapterUsers = new UserGridViewAdapter(container.getContext());

        adapterChats.setOnUserClickedListener(listenerDoChat);
        adapterFavorites.setOnUserClickedListener(listenerOpenProfile);
        adapterUsers.setOnUserClickedListener(listenerOpenProfile);

        // idTemplate must be set before the template loads and before either background task runs,
        // because all of them switch on it.
        idTemplate = TemplateType.getTemplateEstablishment();
        
        //Cargando la template del establecimiento
        
        view = cargarTemplate(container, idTemplate);
        // Shows only the left side of the navbar, sets its title and registers this fragment for
        // the filter and options icons handled in onNavbarButtonPressed.
        Gestion_Nav_Bar.HideALLOnlyLeft();
        Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MEET_ME"));
        Gestion_Nav_Bar.loadTwoImagesNavBarAnimation("MEETMEV2_ICON_FILTER_NAVBAR_IMAGE", "MEETMEV2_ICON_OPTIONS_NAVBAR_IMAGE", this);
        NavegacionMenuManager.setBackTabNuevoManager();
        // Loading starts only when the navigation store has a last element; otherwise nothing in
        // this method fills the adapters.
        if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null){
                CargandoInfoSegundoPlano info = new CargandoInfoSegundoPlano();
                info.execute();
        }
        
        AnalyticsUtils.setScreenAnalytics("Meetme", MenuManager.getMe(), true);
        
        return view;
    }
	
	
	/**
	 * Template type read in onCreateView. Templates 4 and 7 build the same SR1 layout; other
	 * values produce no view, and the background tasks do nothing for them.
	 */
	private int idTemplate = 0;
	
	@Override
	public void backTabButtonAction() {
                Almacen_Navegacion.Back_Navegation_View();
	}

	@Override
	public void nextTabButtonAction() {            
            // Opens the matchings menu dialog with this fragment passed in; the options navbar
            // icon reaches the same action.
            FragmentDialogMatchingsMenu.getInstance(getActivity(), this).show(MenuManager.getMeFragmentManager(), "Matchings menu");
	}
	
	@Override
	public void optionTabButtonAction(String identificador,int option) {

	}
	
	/**
	 * Carga la template según el tipo de template
	 * @param idTemplate, el tipo de template para la cual se cargará se contenido
	 */
	private View cargarTemplate(ViewGroup container, int idTemplate)
	{
            View view;
            // Template 7 delegates to the SR1 builder, so both produce identical tabs. Template 2
            // and any unknown value return null, and onCreateView returns that as the fragment
            // view.
            switch(idTemplate)
            {
            case 2:
                    view = null;
            break;

            //Template SR1
            case 4:
                    view = cargarTemplateSR1(container);
            break;

            case 7:
                    view = cargarTemplateParques(container);
            break;

            default:
                    view = null;
            break;
            }

            return view;
	}
	
	/*******************************************************
	 * TEMPLATE SR1                                        *
	 *******************************************************/
	private View cargarTemplateSR1(ViewGroup container) {
            // Each MeetmeTab builds its view in getView and binds one of the shared adapters. The
            // list order users, favorites, chats fixes the page positions that lastPage records.
            final Context context = container.getContext();
            
            final MeetmeTab tabUsers = new MeetmeTab("MEETME_USERS", "MEETME_V2_SCROLLER_ICON_USERS_IMAGE") {
                @SuppressWarnings("deprecation")
                @Override
                public View getView() {
                    final GridView gridViewUsers = new GridView(context);
                    // Three columns with a transparent selector, so a press shows no highlight;
                    // the favorites grid repeats this setup.
                    gridViewUsers.setNumColumns(3);
                    gridViewUsers.setSelector(new ColorDrawable(Color.TRANSPARENT));
                    gridViewUsers.setAdapter(adapterUsers);
                    return gridViewUsers;
                }
            };
            
            final MeetmeTab tabFavorites = new MeetmeTab("MEETME_BOOKMARKED", "MEETME_V2_SCROLLER_ICON_BOOKMARKS_IMAGE") {
                @SuppressWarnings("deprecation")
                @Override
                public View getView() {
                    final GridView gridViewFavorites = new GridView(context);
                    gridViewFavorites.setNumColumns(3);
                    gridViewFavorites.setSelector(new ColorDrawable(Color.TRANSPARENT));
                    gridViewFavorites.setAdapter(adapterFavorites);
                    return gridViewFavorites;
                }
            };
            
            final MeetmeTab tabChats = new MeetmeTab("MEETME_CHATS", "MEETME_V2_SCROLLER_ICON_CHATS_IMAGE") {
                @SuppressWarnings("deprecation")
                @Override
                public View getView() {
                    final ListView listViewChats = new ListView(context);
                    listViewChats.setSelector(new ColorDrawable(Color.TRANSPARENT));
                    listViewChats.setAdapter(adapterChats);
                    return listViewChats;
                }
            };
             
            layoutFondoMargen = new LinearLayout(context); 
            
            ArrayList<MeetmeTab> tabs = new ArrayList<MeetmeTab>();
            tabs.add(tabUsers);
            tabs.add(tabFavorites);
            tabs.add(tabChats);
            
            // Stores every selected page in the static lastPage, so a later instance of this
            // fragment passes that page to getTabsMeetme.
            ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
                
                @Override
                public void onPageSelected(int position) {
                    lastPage = position;
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            };
            
            final View tabsView = MeetmeStaticViews.getTabsMeetme(context, tabs, lastPage, listener);
            layoutFondoMargen.addView(tabsView); 
            
            return layoutFondoMargen;
	}
        
        /**
         * Static, so the selected tab index outlives this fragment instance and is shared by all
         * instances in the process; it starts at 0, the users tab.
         */
        private static int lastPage = 0;
        
        /**
         * Both age bounds are inclusive. Gender 0 passes only when men is set and gender 1 only
         * when women is set, and any other gender value never passes. Example: minAge 18, maxAge
         * 30, men true, women false keeps a 30-year-old of gender 0 but drops a 25-year-old of
         * gender 1 and a 31-year-old of gender 0. With both flags false no user passes.
         */
        private Filter<MeetmeUser> generateFilterFromData(final int minAge, final int maxAge, final boolean men, final boolean women) {
            Filter<MeetmeUser> filter = new Filter<MeetmeUser>() {
                @Override
                public boolean isValid(MeetmeUser item) {
                    boolean valid = false;
                    if (item.getAge() >= minAge && item.getAge() <= maxAge) {
                        // gender 0 = man, 1 = woman
                        if (item.getGender() == 0 && men) {
                            valid = true;
                        } else if (item.getGender() == 1 && women) {
                            valid = true;
                        }
                    }
                    
                    return valid;
                }
            };
            return filter;
        }
	 
	
	private void cargarInfoTemplateSR1(){
            // Loads the background image into the tabs container, sized to the full device width
            // and 90% of its height; a 1920-pixel-tall screen gives (int)(1920 * 0.90) = 1728.
            Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), layoutFondoMargen, 2, "MAIN_BACKGROUND_MEET_ME_LIST_USERS_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),Utils.getWidthDevice(MenuManager.getMe()), (int)(Utils.getHeightDevice(MenuManager.getMe()) * 0.90), 0, 0); 
	}
	
	/**
	 * Runs the request on a new thread so the network call stays off the UI thread, and passes
	 * this fragment to WebServices so the reply arrives in onResponse. Offline, no request is sent
	 * and only a toast is shown.
	 */
	private void llamadaGetMeetmeUsers(){
		final Thread loginThread = new Thread() {
		    @Override
		    public void run() {
		    	
	    			if (Funciones_aux.NoHayConexion(MenuManager.getMe()) == false){
			    	WebServices webservice = new WebServices(MenuManager.getMe(), FragmentMeetmeMatchings.this, 1);
		    		webservice.getMeetmeUsers(deviceKey);
		    	} else {
		    	        FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
                      }	    	
		    };
		};
		loginThread.start();
	}
	
	/**
	 * Same threading as llamadaGetMeetmeUsers, sending the id array as JSON text. When the reply
	 * succeeds, onResponse opens the chat using the arrayUsersChat field, which listenerDoChat
	 * passes in here, so both refer to the same array.
	 */
	public void llamadaCreateChatUser(final JSONArray arrayUsersChat){
		final Thread loginThread = new Thread() {
		    @Override
		    public void run() {
		    	
	    			if (Funciones_aux.NoHayConexion(MenuManager.getMe()) == false){
			    	WebServices webservice = new WebServices(MenuManager.getMe(), FragmentMeetmeMatchings.this, 1);
		    		webservice.createMeetmeEventChat(arrayUsersChat.toString(), 1, 24);
		    	} else {
                                FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
                      }	    	
		    };
		};
		loginThread.start();
	}
	
	/**
	 * Same pattern through a Runnable: the server is contacted only when a connection exists,
	 * otherwise a toast is shown.
	 */
	public void llamadaLeaveMeetMe(){	
		final Thread loginThread = new Thread(new Runnable() {
		    public void run() {
		    	
	    			if (Funciones_aux.NoHayConexion(MenuManager.getMe()) == false){
			    	WebServices webservice = new WebServices(MenuManager.getMe(), FragmentMeetmeMatchings.this, 1);
		    		webservice.leaveMeetmeService();
		    	} else {
                                FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
                      }	    	
		    }});
		    loginThread.start();
	}
	
	/**
	 * Sends the last user-sync time read from MenuManager.user_sync_data as a decimal string,
	 * together with the establishment id copied by the background task. User-sync replies are
	 * processed in the onResponse branch for 4.
	 */
	public void refrescoUser(){
		long lastupdateusersync = FuncionesUserSync.getLastUpdate(MenuManager.user_sync_data, MenuManager.getMe());
		UtilsLoginAndUpdate.llamadaGetUserSync(MenuManager.getMe(), FragmentMeetmeMatchings.this, idComplexActual, MenuManager.user_info, String.valueOf(lastupdateusersync), false);
	}
		
	/**
	 * Es llamado cuando se produce una respuesta proveniente de la librería WebServices cuando 
	 * se realiza una llamada a un webservice o a un websocket
	 */
        @Override
	public void onResponse(int success, String content, int whoIsCalling) {
		// Replies that arrive after the activity is gone are dropped, and only success 0 is
		// handled; other values do nothing.
		if (MenuManager.getMe() != null) {
			// Removes a trailing "null" from the body, so a reply of the form {...}null loses its
			// last four characters. A body of exactly "null" has length 4 and is left as it is.
			if (content.length() > 4){
				if (content.substring(content.length()-4, content.length()).equals("null"))
					content = content.substring(0,content.length()-4);
			}
			
                        // These two values are passed to respuestaUserSync in the branch for 4.
                        int id_complex = MenuManager.establishment.getid_Establishment();
                        int tipo_socket = 1;
			if (success == 0){
				// Stores the reply as the matchings string that CargandoFilasSegundoPlano later
				// parses, then repaints. A failed reply only shows a toast and keeps the stored
				// list.
				if (whoIsCalling == 19){
					if (UtilsLoginAndUpdate.getSuccess(content) == false){
                                                FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ERROR_SOCIAL_CONNECTION_SERVER"));
					} else {
						Funciones_aux.insertaVariosElementosShared(MenuManager.getMe(), "meetme_shared_new_manager", "meetme_matchings", content, 0);
						pintaMeetmeUsers();
					}
				} else if (whoIsCalling == 20){
					if (UtilsLoginAndUpdate.getSuccess(content) == false){
                                                FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ERROR_SOCIAL_CONNECTION_SERVER"));
					} else {
						Chat chat_created = FuncionesMeetme.getChatFromCreateChat(content, MenuManager.getMe());
						String idchat = String.valueOf(chat_created.getId());
						FuncionesMeetme.syncChatCreated(content, MenuManager.getMe(), idchat);
						openChat(idchat);
					}
				} else if (whoIsCalling == 38){
					if (UtilsLoginAndUpdate.getSuccess(content) == false){
                                                FuncionesUtils.createToast(getActivity(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(getActivity(), "ERROR_SOCIAL_CONNECTION_SERVER"));
					} else {
						Funciones_aux.insertaVariosElementosShared(getActivity(), "meetme_shared_new_manager", "meetme_profile", content, 0);
	            				Almacen_Navegacion.Limpiar_Array();
	            				TreeMap<String,String> parametros_tree = new TreeMap<String, String>();
	            				Navegacion navegacion = new Navegacion(78, 0, parametros_tree);
	            				Almacen_Navegacion.Aniadir_Elemento(navegacion);
	            				ManagerInterno.show(76, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(76));
					}
				} else if (whoIsCalling == 26){
					// A failure shows a toast; a success needs no action here.
					if (UtilsLoginAndUpdate.getSuccess(content) == false){
                                                FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ERROR_SOCIAL_CONNECTION_SERVER"));
					}
				} else if (whoIsCalling == 4) {

					// On both outcomes the HILO_USERSYNC entry is removed from the
					// background-update list, and the side menu is rebuilt only once no entries
					// remain. Exceptions in this bookkeeping are printed and ignored.
					if (UtilsLoginAndUpdate.getSuccess(content) == false){
						try {
							Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.remove("HILO_USERSYNC");
							if (Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.size() == 0)
								Clase_Gestion_Menu_Lateral.actualizaMenuLateral();
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {	            				
	                                        // On success the sync data is applied first, and the
	                                        // meetme, schedule and request texts are refreshed
	                                        // before the list entry is removed.
	                                        boolean flagupdatemenu = UtilsLoginAndUpdate.respuestaUserSync(MenuManager.getMe(), content, id_complex, tipo_socket, false, false);
                                        	Clase_Gestion_Menu_Lateral.setUpdateUserSyncMenuLateral(flagupdatemenu);
                                        	UtilsRefresco.refrescoMeetmeOnResponse(content, MenuManager.getMe(), true);
                                                UtilsRefresco.refrescaTextosSchedule(true, content);
                                                UtilsRefresco.refrescaTextosRequests(true);
                                        	try {
                                        		Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.remove("HILO_USERSYNC");
                                              
                                                	if (Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.size() == 0)
                                                            Clase_Gestion_Menu_Lateral.actualizaMenuLateral();
                                        	} catch (Exception e) {
                                        		e.printStackTrace();
                                        	}

                                                // The users request starts only after the sync reply
                                                // has been applied.
                                                llamadaGetMeetmeUsers();
					}
				}
			}
		}
	}
	
	/**
	 * Posted to the UI thread so it works from any calling thread, because an AsyncTask has to be
	 * executed on the UI thread.
	 */
	public void pintaMeetmeUsers() {
            MenuManager.getMe().runOnUiThread(new Runnable() {
                public void run() {              	
                    CargandoFilasSegundoPlano cargandoFilas = new CargandoFilasSegundoPlano();
                    cargandoFilas.execute();
                }
            });
	}
	
	 /**
	  * Reloads the background image, then refills the adapters only when users were parsed; with a
	  * null or empty list the tabs keep their previous rows.
	  */
	 private void cargarFilasTemplateSR1()
	    {
               
	    	Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), layoutFondoMargen, 2, "MAIN_BACKGROUND_MEET_ME_LIST_USERS_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),Utils.getWidthDevice(MenuManager.getMe()), (int)(Utils.getHeightDevice(MenuManager.getMe()) * 0.90), 1, 0);
	    	if(usersMeetMe != null && usersMeetMe.size() > 0){
                        generateAdapters();
                }
	    }
        
        /**
         * Clears all three adapters first, so repeated calls do not duplicate rows. Users and
         * favorites receive the same full list, with the favorites adapter carrying the filter set
         * in onCreateView, and chats receive only users matched to a chat. Every adapter is
         * notified at the end, after all data is in place.
         */
        private void generateAdapters() {
            Adapter[] allAdapters = new Adapter[] { adapterUsers, adapterFavorites, adapterChats };

            for (Adapter adapter : allAdapters) {
                adapter.clear();
            }

            adapterUsers.addAll(usersMeetMe);
            adapterFavorites.addAll(usersMeetMe);
            
            adapterChats.addAll(getUsersWithChat(usersMeetMe));
            
            for (Adapter adapter : allAdapters) {
                adapter.notifyDataSetChanged();
            }
            
        }
        
        /**
         * For each chat's last message, it looks up the chat, takes the other participant relative
         * to the own user id, and scans the user list for that id. The first user whose numeric
         * uid matches is paired with the message. Chats whose other user is not in the list are
         * left out, and users with a null uid are skipped. Rows follow the order of
         * getLastChatsFromEachChat, and the cost grows with chats times users. The stored own id
         * must parse as an integer, or parseInt throws.
         */
        private ArrayList<MeetmeUserWithChat> getUsersWithChat(ArrayList<MeetmeUser> usersMeetMe) {
            ArrayList<MensajeChat> chatsMeetme = FuncionesMeetme.getLastChatsFromEachChat(MenuManager.getMe());
            ArrayList<MeetmeUserWithChat> usersWithChat = new ArrayList<MeetmeUserWithChat>();
            int myuiduser = Integer.parseInt(UtilsMeetme.getUserIdMeetmeShared(MenuManager.getMe()));
            
            for (MensajeChat mensaje : chatsMeetme) {
                String idChat = mensaje.getIdChat();
                Chat lastChat = FuncionesMeetme.getChatFromId(idChat, MenuManager.getMe());
                int idUser = FuncionesMeetme.getOtherUserUnoAUnoFromChat(lastChat, myuiduser);
                
                for (MeetmeUser user : usersMeetMe) {
                    if (user.getuid() != null && idUser == Integer.parseInt(user.getuid())){
                        usersWithChat.add(new MeetmeUserWithChat(user, mensaje));
                        break;
                    }
                }
                
            }
            
            return usersWithChat;
        }
        
        /**
         * Rebuilds arrayUsersChat as a one-element array holding the clicked user's uid, which
         * must be numeric; openChat later sends it as the users parameter. An existing chat opens
         * at once. Otherwise, when online, creation is requested and the chat opens when the reply
         * reaches onResponse; offline, only a toast appears.
         */
        private OnItemClickedListener<MeetmeUserWithChat> listenerDoChat = new OnItemClickedListener<MeetmeUserWithChat>() {
                @Override
                public void onItemClicked(MeetmeUserWithChat itemWithChat) {
                    MeetmeUser item = itemWithChat.getMeetmeUser();
                    String uid = item.getuid();
                    arrayUsersChat = new JSONArray();
                    arrayUsersChat.put(Integer.parseInt(uid));
                    String idWasCreated = FuncionesMeetme.compruebaChatCreado(arrayUsersChat, MenuManager.getMe(), null);
                    if (idWasCreated != null){
                        openChat(idWasCreated);
                    } else if (Funciones_aux.NoHayConexion(MenuManager.getMe()) == false) {	
                        llamadaCreateChatUser(arrayUsersChat);
                    } else {
                        FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
                    }             
			
                }
	};
        
        /**
         * Shared by both grids, so a click in users or favorites opens the same profile screen.
         */
        private OnItemClickedListener<MeetmeUser> listenerOpenProfile = new OnItemClickedListener<MeetmeUser>() {
                @Override
                public void onItemClicked(MeetmeUser item) {
                    FragmentMeetmeUserProfile.show(item);
                }
	};

	/**
	 * Pushes a navigation entry carrying the users JSON and the chat id, then shows that screen.
	 * arrayUsersChat must be non-null, as it is after listenerDoChat runs.
	 */
	private void openChat(String chatId) {
            TreeMap<String,String> parametros_tree = new TreeMap<String, String>();
            parametros_tree.put("users", arrayUsersChat.toString());
            parametros_tree.put("id_chat", chatId);
            Navegacion navegacion = new Navegacion(80, 0, parametros_tree);
            Almacen_Navegacion.Aniadir_Elemento(navegacion);
            ManagerInterno.show(80, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(80));
	}
	
	
	/**
	 * The parks template reuses the SR1 layout unchanged, and the two helpers below reuse the SR1
	 * loading the same way.
	 */
	public View cargarTemplateParques(ViewGroup container)
	{
		View view = null;
		view = cargarTemplateSR1(container);
		return view;
	}
	
	private void cargarInfoTemplateParques(){
		cargarInfoTemplateSR1();
	}
	
	private void cargarFilasTemplateParques(){
		cargarFilasTemplateSR1();
	}
	

	
	//Background task to load the information of the template
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean>
	{
		public CargandoInfoSegundoPlano(){

		}
		
		@Override 
		protected void onPreExecute()
		{
			
		}
		
		/**
		 * Runs on the UI thread after the ids are copied. Templates 4 and 7 load the background,
		 * then start a user sync when online; offline they show a toast, refresh chats from local
		 * data and repaint from the last stored matchings. Other templates do nothing, and any
		 * exception is swallowed.
		 */
		@Override
		protected void onPostExecute(Boolean sePuedenAniadirImagenes)
         {
			switch(idTemplate)
			{
				case 2:
				break;
				
				case 4:
					try {
						cargarInfoTemplateSR1();
                                                if (Funciones_aux.NoHayConexion(MenuManager.getMe()) == false){
                                                    refrescoUser();
                                                } else {
                                                    FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
                                                    FuncionesMeetme.refreshChats(MenuManager.getMe());
                                                    pintaMeetmeUsers();
                                                }
					} catch (Exception e) {
					}
				break;
				
				case 5:
				break;
				
				case 7:
					try {
						cargarInfoTemplateParques();
                                                if (Funciones_aux.NoHayConexion(MenuManager.getMe()) == false){
                                                    refrescoUser();
                                                } else {
                                                    FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
                                                    FuncionesMeetme.refreshChats(MenuManager.getMe());
                                                    pintaMeetmeUsers();
                                                }
					} catch (Exception e) {
					}
				break;
			}
         }
		
		/**
		 * Copies the device key and establishment id off the UI thread. When user_info or
		 * establishment is null, the earlier values stay: an empty key and 0.
		 */
		@Override
		protected Boolean doInBackground(Integer... params)
		{
			if (MenuManager.user_info != null)
				deviceKey = MenuManager.user_info.getdeviceKey();
			
			if (MenuManager.establishment != null)
				idComplexActual = MenuManager.establishment.getid_Establishment();
		
			return true;
		}
	}
	
	/**
	 * Parses the stored matchings in the background and fills the tabs in onPostExecute; a missing
	 * stored entry reads as an empty string.
	 */
	private class CargandoFilasSegundoPlano extends AsyncTask<Integer, Void, Boolean>
	{
		public CargandoFilasSegundoPlano(){
			
		}
		
		@Override 
		protected void onPreExecute()
		{
			
		}
		
		@Override
        protected void onPostExecute(Boolean sePuedenAniadirImagenes)
        {
			// Only templates 4 and 7 refill, and both end in cargarFilasTemplateSR1.
			switch(idTemplate)
			{
				case 2:
				break;
                                    
				case 4:
					cargarFilasTemplateSR1();
				break;
				
				case 5:
				break;
				
				case 7:
					cargarFilasTemplateParques();
				break;
			}
		}
        
		
		@Override
		protected Boolean doInBackground(Integer... params)
		{
                    String matchings = Funciones_aux.getVariosElementosShared(MenuManager.getMe(), "meetme_shared_new_manager", "meetme_matchings", "");
                    // usersMeetMe is replaced here off the UI thread and read by onPostExecute
                    // once this step returns.
                    usersMeetMe = FuncionesMeetme.getMeetmeUsers(matchings);
                    return true;
		}
		
	}
	
}
