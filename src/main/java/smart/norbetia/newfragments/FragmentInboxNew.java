/*
 * Shows the user's active alerts as a scrollable inbox inside a swipe-to-refresh panel, in one of
 * two layouts chosen by the establishment's template id (7 builds the park layout; any other id
 * builds the SR1 layout). onCreateView builds the view tree into static fields, applies refresh
 * colours and the pull listener, then starts CargandoInfoSegundoPlano, which loads the alert lists
 * off the UI thread and rebuilds one row per active alert. A pull on the list calls
 * LlamadaUserInfo, whose network reply comes back through onResponse and, on success, reruns the
 * same loader. Tapping a row marks the alert as seen and opens its detail view. In the park
 * layout, a long press asks whether to delete the alert, and deletingAlert does the delete.
 */
package smart.norbetia.newfragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.R;
import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.analytics.AnalyticsUtils;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.lib.FuncionesAlertas;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.FuncionesView;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsImagen;
import smart.norbetia.lib.UtilsLogin;
import smart.norbetia.lib.UtilsLoginAndUpdate;
import smart.norbetia.lib.UtilsRefresco;
import smart.norbetia.lib.UtilsTextView;
import smart.norbetia.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.norbetia.moduloUserSync.Alert;
import smart.norbetia.moduloUserSync.FuncionesUserSync;
import smart.norbetia.moduloUserSync.Voucher;
import smart.norbetia.modulos.AllowedCurrencies;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.templates.TemplateType;
import smart.norbetia.tools.Funciones_aux;

public class FragmentInboxNew extends Fragment implements TabButtonControl, FragmentControl, NetworkInterface{

	/**
	 * Root of the most recently built layout, returned by onCreateView and released in onDestroy;
	 * all view fields here are static, so they always point at the latest built screen.
	 */
	static View view = null;
	/**
	 * Template id read in onCreateView; Actualizar_Radio_Group and the loader use it to pick the
	 * row builder, so it must match the layout CargarTemplate built.
	 */
	static int id_Template = 0;
	static int id_modulo = 0;
	static int id_item = 0;

	static Context context;
	static RelativeLayout Relative_Fondo;
	static ScrollView ScrollView_General;
	static RadioGroup Radio_Group;

	static int TipoCategoria = 1;
	static int TipoSinCategoria = 0;

	static LinearLayout Layout_FondoPanelMargin;
	static LinearLayout Layout_FondoPanel;
	static LinearLayout Layout_root;
	static LinearLayout Layout_Fondo;
	static ProgressDialog mDialog;

	static ArrayList<AllowedCurrencies> arr_currencies;
	/**
	 * All stored alerts; SR1 row clicks search it by id to find the notification id.
	 */
	static ArrayList<Alert> arr_alerts;
	/**
	 * Active alerts filtered to the current establishment; each index becomes one row, and row
	 * builders read it by position.
	 */
	static ArrayList<Alert> arr_alerts_activas;
	static ArrayList<Voucher> arr_vouchers;

	static LinearLayout linearLayout_No_info;
	static View view_No_Result;

	/**
	 * Id and timestamp of the alert last long-pressed in the park layout, read later by
	 * deletingAlert after the user confirms.
	 */
	static String id_deleting = "";
	static String ts_deleting = "";

	/**
	 * Pull-to-refresh container around the list; created by either template builder, and later
	 * shown or hidden by the loader, the refresh call and onResponse.
	 */
	static CustomSwipeRefreshLayout swipeRefreshLayout;

	/**
	 * Callback handed to the user-sync request; set to the live fragment in onCreateView so
	 * replies reach its onResponse.
	 */
	public static NetworkInterface net = null;

	public FragmentInboxNew() {

	}

	/**
	 * Releases drawables of the last built tree and drops the static references to it, then asks
	 * for garbage collection; failures are ignored so destruction always completes.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
			Layout_Fondo = null;
			view = null;
			System.gc();
		} catch (Exception e) {

		}
	}

	/**
	 * Builds the screen in a fixed order: layout first, then context, navigation state and
	 * callback, then colours and listener, then the background load. Each step runs in its own try
	 * so a failure in one does not stop the rest.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		super.onSaveInstanceState(savedInstanceState);
		try {
			// The template id decides both the layout built now and the row type built later.
			id_Template = TemplateType.getTemplateEstablishment();
			CargarTemplate(container, id_Template);
			// Set after CargarTemplate (which uses the container's context locally) but before the
			// Cargar_Info methods, which read this static field and the swipe layout just created.
			context = container.getContext();

			Gestion_Nav_Bar.HideALLOnlyLeft();
			Gestion_Nav_Bar
					.ChangeTextNavBar(Funciones_Utilidades
							.Obtener_String_Key(MenuManager
									.getMe(), "INBOX"));
			// Registers view id 21 as current; deletingAlert shows the same id again to rebuild
			// this screen.
			NavegacionMenuManager.setBackTabNuevoManager();
			ManagerInterno.setCurrentView(21);
			// Must be set before any pull triggers LlamadaUserInfo, which passes net as the reply
			// callback.
			net = this;

		} catch (Exception e) {

		}

		// Template 7 uses the park setup; 4 and every other id use the SR1 setup, matching the
		// layout choice in CargarTemplate.
		switch (id_Template) {
			case 4:
				try {
					Cargar_Info_Template_SR1();
				} catch (Exception e) {

				}

				break;
			case 7:
				try {
					Cargar_Info_Template_Parques();
				} catch (Exception e) {

				}
				break;
			default:
				try {
					Cargar_Info_Template_SR1();
				} catch (Exception e) {

				}
				break;
		}

		// Starts the first load; its onPostExecute fills the rows once the alert lists are read.
		try {
			new CargandoInfoSegundoPlano()
					.execute();
		} catch (Exception e) {

		}

		AnalyticsUtils.setScreenAnalytics("Inbox",
				context, true);
		return view;
	}

	/**
	 * Back returns to the previous stored navigation view; errors are ignored.
	 */
	@Override
	public void backTabButtonAction() {
		try {
			Almacen_Navegacion.Back_Navegation_View();
		} catch (Exception e) {

		}
	}

	@Override
	public void nextTabButtonAction() {
	}

	@Override
	public void optionTabButtonAction(String identificador, int option) {
	}

	/**
	 * Refreshes the inbox indicator on the home screen through UtilsRefresco, without rebuilding
	 * this list.
	 */
	public static void ActualizarContenido() {

		try {

			UtilsRefresco.actualiza_inbox(MenuManager.clase_home, 1);

		} catch (Exception e) {
		}

	}

	/**
	 * Builds the park layout for template 7 and the SR1 layout for any other id, and returns the
	 * built view.
	 */
	public static View CargarTemplate(ViewGroup container, int _id_Template) {
		switch (_id_Template) {
			default:
			case 4:
				view = Cargar_Template_SR1(container);
				break;
			case 7:
				view = Cargar_Template_Parques(container);
				break;
		}
		return view;
	}

	/**
	 * Builds root, background column, relative panel, info column, swipe layout, inner column,
	 * scroll view and finally the RadioGroup that receives the rows; only the pieces other methods
	 * need are kept in static fields.
	 */
	public static View Cargar_Template_SR1(ViewGroup container) {

		Context context = container.getContext();

		LinearLayout Layout_root = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		// Giving the root a click listener makes it clickable, so taps that no row handles are
		// consumed here.
		Layout_root
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
					}
				});

		Layout_Fondo = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);

		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		// The background column is at least 90% of the device height, e.g. 1728 px on a 1920 px
		// screen.
		Layout_Fondo.setMinimumHeight((int)(Utils.getHeightDevice(context)*0.9));

		Relative_Fondo = new RelativeLayout(context);
		RelativeLayout.LayoutParams lp_Relative_Inferior = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		Relative_Fondo.setLayoutParams(lp_Relative_Inferior);
		Layout_Fondo.addView(Relative_Fondo);

		LinearLayout Layout_Info = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Info = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Info.setOrientation(LinearLayout.VERTICAL);
		Layout_Info.setLayoutParams(lp_Layout_Info);

		Relative_Fondo.addView(Layout_Info);

		// The swipe area gets the same 90% height as the column's minimum, so the list fills that
		// space before it scrolls.
		swipeRefreshLayout=new CustomSwipeRefreshLayout(context);
		LinearLayout.LayoutParams lp_swipeRefreshLayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				(int)(Utils.getHeightDevice(context)*0.9));
		swipeRefreshLayout.setLayoutParams(lp_swipeRefreshLayout);
		Layout_Info.addView(swipeRefreshLayout);

		LinearLayout Layout_Info_Swipe = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Info_Swipe = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Info_Swipe.setOrientation(LinearLayout.VERTICAL);
		Layout_Info_Swipe.setLayoutParams(lp_Layout_Info_Swipe);

		swipeRefreshLayout.addView(Layout_Info_Swipe);

		ScrollView_General = new ScrollView(context);
		FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		ScrollView_General.setLayoutParams(lp_ScrollView_General);
		ScrollView_General.setVerticalScrollBarEnabled(false);

		Layout_Info_Swipe.addView(ScrollView_General);

		// Links the scroll view to the swipe layout; canChildScrollUp reads it, so this must
		// happen before the user can touch the list.
		swipeRefreshLayout.setView(ScrollView_General);

		Radio_Group = new RadioGroup(context);
		RelativeLayout.LayoutParams lp_radioGroup = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		Radio_Group.setLayoutParams(lp_radioGroup);
		Utils.getTamanioMargenTemplate(context);
		ScrollView_General.addView(Radio_Group);

		Layout_root.addView(Layout_Fondo);

		return Layout_root;
	}

	/**
	 * Starts a user-sync request unless one is already in flight. MenuManager.en_llamada_user_sync
	 * is the guard. It is set here and cleared in onResponse, for caller id 4. The request is
	 * skipped when there is no connection, and the flag is then cleared here.
	 */
	public static void LlamadaUserInfo() {
		try {
			// A second pull while a sync is in flight does nothing, because the flag is still set.
			if (!MenuManager.en_llamada_user_sync) {
				MenuManager.en_llamada_user_sync = true;
				// Starts a fresh background-thread list before the request is made.
				UtilsLogin.arrlist_hilos_background = UtilsLogin.nuevaListaHilos();
				// The last sync time is sent as a string, so the server is asked only for newer
				// data.
				long lastupdateusersync = FuncionesUserSync.getLastUpdate(
						MenuManager.user_sync_data,
						MenuManager.getMe());
				Logger.debugEntire("lastupdate para llamar a userdata :"
						+ lastupdateusersync);
				if (!Funciones_aux.NoHayConexion(MenuManager.getMe())) {
					// The tag is added before the call; onResponse removes it on the failure paths
					// for caller id 4.
					Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update
							.add("HILO_USERSYNC");
					UtilsLoginAndUpdate.llamadaGetUserSync(
							MenuManager.getMe(),
							net,
							MenuManager.id_complex_actual,
							MenuManager.user_info,
							String.valueOf(lastupdateusersync),
							true);
				} else {
					MenuManager.en_llamada_user_sync = false;
					// Without a connection no reply will come, so the spinner is stopped here
					// instead.
					swipeRefreshLayout.setRefreshing(false);
				}
			}
		} catch (Exception ex) {
			Logger.debugSR1_Full(
					"INBOX",
					"el error en LlamadaUserInfo es: "
							+ ex.toString());
		}
	}

	/**
	 * Rebuilds the list from arr_alerts_activas: clears the old rows and any no-results view, then
	 * either adds one row per active alert or shows the empty panel.
	 */
	public static void Actualizar_Radio_Group() {
		try {
			Radio_Group.removeAllViews();
			// Removing the previous no-results view first keeps repeated refreshes from stacking
			// several of them.
			Relative_Fondo.removeView(view_No_Result);
			if (arr_alerts_activas != null && arr_alerts_activas.size() > 0) {
				int tamano = arr_alerts_activas.size();


				for (int i = 0; i < tamano; i++) {

					// The row builder follows id_Template; any id other than 7 builds SR1 rows.
					switch (id_Template) {
						default:
						case 4:
							Radio_Group
									.addView(Obtener_FilaSR1(context, i, 0));
							break;
						case 7:
							// The park layout clears the background column's image before rows are
							// added; this runs once per row but has the same effect each time.
							Layout_Fondo.setBackgroundResource(0);
							Radio_Group
									.addView(Obtener_FilaParques(context, i, 0));
							break;
					}

				}
			} else {

				// With no active alerts (null or empty list), the panel background image is loaded
				// at the panel map size and a no-results view is added.
				int ancho_panel = Utils
						.getWidthPanelMap(context);
				int alto_panel = Utils
						.getHeightPanelMap(context);

				Funciones_Utilidades.Obtener_Image_Template(context,
						Layout_Fondo, 2, "INBOX_PANEL_BACKGROUND_IMAGE",
						Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),
						ancho_panel, alto_panel, 0, 0);

				// The no-results view spans the device width and 90% of its height, using the
				// inbox icon, font and text keys.
				view_No_Result = FuncionesView.Pinta_No_Result(
						Utils.getWidthDevice(MenuManager
								.getMe()),
						(int) (Utils
								.getHeightDevice(MenuManager
										.getMe()) * 0.9),
						"ICON_NO_MESSAGES_INBOX_IMAGE",
						"TEXT_NO_MESSAGES_INBOX_FONT",
						"INBOX_NO_RESULTS");
				Relative_Fondo.addView(view_No_Result);

			}
		} catch (Exception ex) {
			Logger.debugSR1_Full(
					"INBOX",
					"el error en Actualizar_Radio_Group es: "
							+ ex.toString());
		}
	}

	/**
	 * Sets the SR1 full-screen background, the four refresh-spinner colours and the pull listener;
	 * needs context and swipeRefreshLayout already set by onCreateView.
	 */
	public static void Cargar_Info_Template_SR1() {

		// Establecemos el Fondo de la pantalla:
		Funciones_Utilidades.Obtener_Image_Template(context,
				Layout_Fondo, 2, "MAIN_BACKGROUND_INBOX_IMAGE",
				Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),
				Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0,
				0);

		// Colour values come from template keys; a failure while applying them is only printed, so
		// the listener below is still set.
		int Color1 = Funciones_Utilidades.ObtenerColorForKey(
				context, "REFRESH_COLOR1_INBOX_COLOR");
		int Color2 = Funciones_Utilidades.ObtenerColorForKey(
				context, "REFRESH_COLOR2_INBOX_COLOR");
		int Color3 = Funciones_Utilidades.ObtenerColorForKey(
				context, "REFRESH_COLOR3_INBOX_COLOR");
		int Color4 = Funciones_Utilidades.ObtenerColorForKey(
				context, "REFRESH_COLOR4_INBOX_COLOR");

		try {

			swipeRefreshLayout.setColorSchemeColors(Color1, Color2, Color3, Color4);
		} catch (Exception e1) {

			e1.printStackTrace();
		}

		// A pull starts the user-sync request; its result reloads the list through onResponse.
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				try {
					LlamadaUserInfo();
				} catch (Exception ex) {
					Logger.debugSR1_Full(
							"INBOX",
							"el error en onRefresh es: "
									+ ex.toString());
				}
			}
		});

	}

	/**
	 * Builds the SR1 row for active alert item_id: an image, a title and description column, and a
	 * date column with an unread mark, with a separator line below. Returns null if any step
	 * throws; Tipo is not read.
	 */
	public static View Obtener_FilaSR1(final Context context, int item_id,
									   int Tipo) {

		LinearLayout Layout_fila = null;
		try {
			int altura_fila = TemplateType
					.getTamanioFilasListados(context);

			Layout_fila = new LinearLayout(context);
			LinearLayout.LayoutParams lp_Layout_fila = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			Layout_fila.setOrientation(LinearLayout.VERTICAL);
			Layout_fila.setLayoutParams(lp_Layout_fila);

			final LinearLayout Layout_fila_margen = new LinearLayout(context);
			// The clickable part is the row height minus the separator, e.g. 200 − 4 = 196 px, so
			// a full row with its separator takes the listed row height.
			LinearLayout.LayoutParams lp_Layout_fila_margen = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, altura_fila-Utils.getTamanioSeparador(context));

			Layout_fila_margen.setOrientation(LinearLayout.HORIZONTAL);
			Layout_fila_margen.setLayoutParams(lp_Layout_fila_margen);

			Layout_fila.addView(Layout_fila_margen);

			LinearLayout separador = new LinearLayout(context);
			// Separator width is the device width minus the double template margin on each side,
			// e.g. 1080 − 2×40 = 1000 px, and it is placed with those same side margins.
			int ancho = Utils.getWidthDevice(context)-(Utils.getTamanioMargenDoubleTemplate(context)*2);
			LinearLayout.LayoutParams lp_Layout_separador = new LinearLayout.LayoutParams(
					ancho,
					Utils.getTamanioSeparador(context));

			lp_Layout_separador.setMargins(
					Utils.getTamanioMargenDoubleTemplate(context), 0,
					Utils.getTamanioMargenDoubleTemplate(context), 0);

			separador
					.setLayoutParams(lp_Layout_separador);

			Layout_fila.addView(separador);


			Funciones_Utilidades.Obtener_Image_Template(context,
					separador, 2, "SEPARATION_LINE_INBOX_LIST_IMAGE",
					Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),
					ancho, altura_fila-Utils.getTamanioSeparador(context), 0,
					0);


			// Press feedback: ACTION_DOWN paints the selected background, and ACTION_UP or
			// ACTION_CANCEL clears it.
			Layout_fila_margen
					.setOnTouchListener(new View.OnTouchListener() {

						public boolean onTouch(View v, MotionEvent event) {
							if (event.getAction() == MotionEvent.ACTION_DOWN) {

								Funciones_Utilidades.Obtener_Image_Template(context,
										Layout_fila_margen, 2, "BACKGROUND_MESSAGE_SELECTED_IMAGE",
										Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),
										Layout_fila_margen.getWidth(), Layout_fila_margen.getHeight(), 0,
										0);

							} else {
								if ((event.getAction() == MotionEvent.ACTION_UP)
										|| event.getAction() == MotionEvent.ACTION_CANCEL) {
									Layout_fila_margen.setBackgroundResource(0);

								}
							}
							// Returning false leaves the event unconsumed, so the click and
							// long-click listeners still receive it.
							return false;
						}
					});

			// Throws if item_id is outside the active list; the outer catch then returns null.
			final Alert alert = arr_alerts_activas.get(item_id);
			// The reduced timestamp from getts_m3 is the key used for read state, the row tag and
			// the date text.
			String ts = String.valueOf(alert.getts_m3());
			Log.i("alerts",
					"fila inbox: " + alert.getId() + " " + ts + " "
							+ alert.getts() + " " + alert.getts_m3());
			// Read state is looked up by alert id plus that timestamp, so the same id with a new
			// timestamp counts as a separate unread alert.
			final boolean no_visto = FuncionesAlertas.checkAlertaNoLeida(
					context, String.valueOf(alert.getId()), ts);

			// The row carries its id, title and timestamp as a JSON tag; the listeners read them
			// back from the clicked view rather than from the list.
			JSONObject jsonparams = new JSONObject();
			try {
				jsonparams.put("id", String.valueOf(alert.getId()));
				jsonparams.put("name", String.valueOf(alert.getTitle()));
				jsonparams.put("ts", String.valueOf(ts));

				Layout_fila_margen.setTag(jsonparams);
			} catch (JSONException e1) {

				e1.printStackTrace();
			}

			Layout_fila_margen.setOnClickListener(new View.OnClickListener() {

				public void onClick(View arg0) {
					try {

						JSONObject jsonob = new JSONObject(arg0.getTag()
								.toString());
						String id = jsonob.get("id").toString();

						// Searches the full alert list by id to get the notification id; if no
						// entry matches, nothing happens.
						for (int i = 0; i < arr_alerts.size(); i++) {
							if (String
									.valueOf(arr_alerts.get(i)
											.getId()).equals(id)) {
								String ts = jsonob.get("ts")
										.toString();
								// Marks the alert as read by adding it to the seen set and
								// removing it from the unseen set, then refreshes the home inbox
								// indicator before opening the detail view.
								FuncionesAlertas.insertaAlertaTipo(
										context, id, ts,
										"alerts_vistas");
								FuncionesAlertas.borraAlertaTipo(
										context, id, ts,
										"alerts_no_vistas");
								UtilsRefresco.actualiza_inbox(
										MenuManager.clase_home, 1);

								Open_Detail_Inbox(
										id,
										arr_alerts
												.get(i)
												.getNotificationId());

								break;
							}
						}

					} catch (JSONException e) {

						e.printStackTrace();
					}

				}
			});

			Layout_fila_margen
					.setOnLongClickListener(new View.OnLongClickListener() {

						public boolean onLongClick(View arg0) {
							// In the SR1 layout a long press does nothing and is not consumed.
							return false;
						}
					});

			CacheImageView imageView_item = new CacheImageView(context);
			LinearLayout.LayoutParams lp_imageView_item = new LinearLayout.LayoutParams(
					(int) (altura_fila * 0.8), (int) (altura_fila * 0.8));

			// The icon is 80% of the row height with 10% margins, e.g. 160 px with 20 px top,
			// right and bottom on a 200 px row, and the double template margin on the left.
			lp_imageView_item.setMargins(
					Utils.getTamanioMargenDoubleTemplate(context),
					(int)(altura_fila*0.10), (int)(altura_fila*0.10),
					(int)(altura_fila*0.10));
			imageView_item.setLayoutParams(lp_imageView_item);

			// The first image id of the alert is loaded as a thumbnail; alerts with no images get
			// the default image instead.
			if (alert.getimages() != null && alert.getimages().size() > 0) {
				imageView_item.setImageById(context, String.valueOf(alert.getimages().get(0)),
						Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_THUMB, context), altura_fila,
						altura_fila, 0, true, 3, 2, 1, 1, 0);
				Layout_fila_margen.addView(imageView_item);
			} else {
				UtilsImagen.EstablecerImagenDefault(
						1,
						imageView_item, context, 8, 2, 3,
						String.valueOf(0));

				Layout_fila_margen.addView(imageView_item);
			}

			TextView textView_item = new TextView(context);
			LinearLayout.LayoutParams lp_textView_item = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			textView_item.setLayoutParams(lp_textView_item);
			textView_item.setSingleLine();

			Funciones_Utilidades.Pon_Atributos_texto_Full(
					"" + alert.getTitle(), context,
					"TITLE_MESSAGE_LIST_INBOX_FONT",
					textView_item, 4,
					Gravity.CENTER | Gravity.LEFT, 
					Utils.getTamanioMargenTemplatePorcent(context),
					0, 0, 0);


			TextView textView_item_desc = new TextView(context);
			LinearLayout.LayoutParams lp_textView_item_desc = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			textView_item_desc.setLayoutParams(lp_textView_item_desc);
			textView_item_desc.setSingleLine();
			Funciones_Utilidades.Pon_Atributos_texto_Full(
					alert.getDescription(), context,
					"SUBTITLE_MESSAGE_LIST_INBOX_FONT",
					textView_item_desc, 4,
					Gravity.CENTER | Gravity.LEFT,
					Utils.getTamanioMargenTemplatePorcent(context),
					0, Utils.getTamanioMargenTemplatePorcent(context), 0);



			// Width left for the two columns after the side margins and one row height for the
			// icon, e.g. 1080 − (80 + 200) = 800 px, split 80/20: text 640 px, date 160 px.
			int ancho_fila_restante= Utils.getWidthDevice(context)-(Utils.getTamanioMargenDoubleTemplate(context)*2+altura_fila);
			LinearLayout linear_textos = new LinearLayout(context);
			LinearLayout.LayoutParams lp_Layout_textos = new LinearLayout.LayoutParams(
					(int) (ancho_fila_restante * 0.8),
					LinearLayout.LayoutParams.MATCH_PARENT);
			linear_textos.setOrientation(LinearLayout.VERTICAL);
			linear_textos.setGravity(Gravity.CENTER | Gravity.RIGHT);
			linear_textos.setLayoutParams(lp_Layout_textos);
			linear_textos.addView(textView_item);
			linear_textos.addView(textView_item_desc);


			// The date text is formatted from the same reduced timestamp used for read state.
			String fecha = FuncionesAlertas.getStrDate(ts);

			TextView textView_fecha = new TextView(context);
			LinearLayout.LayoutParams lp_textView_fecha = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			textView_fecha.setLayoutParams(lp_textView_fecha);
			textView_fecha.setSingleLine();

			Funciones_Utilidades.Pon_Atributos_texto_Full(
					fecha, context,
					"HOUR_RECEIVED_MESSAGE_FONT",
					textView_fecha, 4,
					Gravity.CENTER | Gravity.RIGHT,
					0, 0, 0, 0);


			CacheImageView imageView_mark = new CacheImageView(context);
			LinearLayout.LayoutParams lp_imageView_mark = new LinearLayout.LayoutParams(
					(int) (altura_fila * 0.3), (int) (altura_fila * 0.3));

			lp_imageView_mark.setMargins(
					(int)(altura_fila*0.10), (int)(altura_fila*0.10),
					0, 0);
			imageView_mark.setLayoutParams(lp_imageView_mark);

			// Unread alerts show the not-read icon at 30% of the row height; read alerts get an
			// empty image, leaving only the date visible.
			if (no_visto) {
				Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),
						imageView_mark, 8, "ICON_MESSAGE_NOT_READ_IMAGE",
						Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),
						(int) (altura_fila * 0.3), (int) (altura_fila * 0.3), 0, 0, 3);
			} else {

				imageView_mark.setImageResource(0);


			}


			LinearLayout linear_fecha_mark = new LinearLayout(context);
			LinearLayout.LayoutParams lp_Layout_fecha_mark = new LinearLayout.LayoutParams(
					(int) (ancho_fila_restante * 0.2),
					LinearLayout.LayoutParams.MATCH_PARENT);
			linear_fecha_mark.setOrientation(LinearLayout.VERTICAL);
			linear_fecha_mark.setGravity(Gravity.CENTER | Gravity.RIGHT);
			linear_fecha_mark.setLayoutParams(lp_Layout_fecha_mark);

			linear_fecha_mark.addView(textView_fecha);
			linear_fecha_mark.addView(imageView_mark);


			Layout_fila_margen.addView(linear_textos);
			Layout_fila_margen.addView(linear_fecha_mark);


		} catch (Exception ex) {
			// Any failure while building the row is printed and the row is returned as null.
			ex.printStackTrace();
			Layout_fila = null;
		}
		return Layout_fila;

	}

	/**
	 * Needs the static context, so it works only after onCreateView has run.
	 */
	public void progressDialogShow() {
		mDialog = new ProgressDialog(context, R.style.DialogTransparenteHolo);

		mDialog.setIndeterminate(true);
		mDialog.show();

	}

	/**
	 * The catch also covers the case where no dialog was ever created.
	 */
	public static void progressDialogClose() {
		try {

			if (mDialog.isShowing()) {
				mDialog.dismiss();
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Pushes a navigation entry for view 212 with the alert id and notification id as parameters,
	 * then shows that view, so the back stack can return here.
	 */
	public static void Open_Detail_Inbox(String id_alert, int id_notification) {
		TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
		parametros_tree.put("id_alert", String.valueOf(id_alert));
		parametros_tree.put("id_notification",
				String.valueOf(id_notification));

		Navegacion navegacion = new Navegacion(
				212, 0, parametros_tree);

		Almacen_Navegacion.Aniadir_Elemento(navegacion);
		ManagerInterno.show(
				212,
				MenuManager.getMeFragmentManager(),
				10, 0,
				String.valueOf(212));
	}

	/**
	 * Removes the alert identified by the last long press from the active set, refreshes the home
	 * indicator and shows view 21 again, which rebuilds this inbox without the deleted alert.
	 */
	public static void deletingAlert() {
		FuncionesAlertas.borraAlertaActiva(MenuManager.getMe(),
				String.valueOf(id_deleting), ts_deleting);

		UtilsRefresco.actualiza_inbox(MenuManager.clase_home, 1);
		ManagerInterno.show(
				21,
				MenuManager.getMeFragmentManager(),
				10, 0,
				String.valueOf(21));

	}

	/**
	 * Handles network replies; success 0 means a reply arrived, any other value is a failure. For
	 * caller id 4 (the user sync), a failure clears the in-flight flag and its thread tag and
	 * stops the spinner; a valid reply is applied and the list reloaded.
	 */
	@Override
	public void onResponse(int success, String info, int whoIsCalling) {

		try {

			if (success == 0) {

				// A trailing literal "null" is stripped, e.g. "{\"ok\":1}null" becomes
				// "{\"ok\":1}"; a text of four characters or fewer is left alone.
				if ((info != null) && (info.length() > 4)
						&& (info.substring(info.length() - 4, info.length()).equals("null"))) {

					info = info.substring(0, info.length() - 4);

				}

				Logger.debugSR1_Full("LOGTAG",
						"ONRESPONSE****************************: " + whoIsCalling + " " + success + " :"
								+ info, "");

			}


			// The spinner is stopped for failures from any caller, but only caller 4 also resets
			// the sync state.
			if (success != 0) {

				if (whoIsCalling == 4) {

					MenuManager.en_llamada_user_sync = false;
					Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update
							.remove("HILO_USERSYNC");
					Clase_Gestion_Menu_Lateral
							.setUpdateUserSyncMenuLateral(false);
				}

				try {
					swipeRefreshLayout.setRefreshing(false);
				} catch (Exception e) {

				}

			} else {

				if ((whoIsCalling == 4)) {
					// Even with a reply, its content must report success; otherwise the flag is
					// cleared and the spinner stopped, as on failure.
					if (UtilsLoginAndUpdate.getSuccess(info)) {
						Log.i("pushes", "on response getinfouser  en menumanager");
						int id_complex = MenuManager.establishment.getid_Establishment();
						// Applies the sync data for the current establishment; the returned flag
						// tells the side menu whether it needs updating.
						boolean flagupdatemenu = UtilsLoginAndUpdate
								.respuestaUserSync(context, info, id_complex,
										0, false, false);
						Clase_Gestion_Menu_Lateral
								.setUpdateUserSyncMenuLateral(flagupdatemenu);
						UtilsRefresco.refrescoMeetmeOnResponse(info, context,false);
						UtilsRefresco.refrescaTextosSchedule(false, info);
						UtilsRefresco.refrescaTextosRequests(true);
						// Cleared before the reload so a new pull can start a sync again.
						MenuManager.en_llamada_user_sync = false;
						try {
							Clase_Gestion_Menu_Lateral.actualizaMenuLateral();
						} catch (Exception e) {
							e.printStackTrace();
						}

						// Rereads the alerts now that sync data is stored; its onPostExecute stops
						// the spinner and rebuilds the rows.
						new CargandoInfoSegundoPlano()
							.execute();

					} else {
						MenuManager.en_llamada_user_sync = false;
						swipeRefreshLayout.setRefreshing(false);
					}
				}


			}

		} catch (Exception ex) {

			// If handling the reply throws, caller 4's sync state is still reset so later pulls
			// are not blocked by the flag.
			try {
				if (whoIsCalling == 4) {

					MenuManager.en_llamada_user_sync = false;
					Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update
							.remove("HILO_USERSYNC");
					Clase_Gestion_Menu_Lateral
							.setUpdateUserSyncMenuLateral(false);

				}

			} catch (Exception e) {

			}
		}
	}




	/**
	 * Swipe layout whose pull gesture depends on a linked ScrollView; setView must be called
	 * before it receives touches.
	 */
	static public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {

		private ScrollView scrollview;

		public CustomSwipeRefreshLayout(Context context) {
			super(context);
		}

		public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public void setView(ScrollView view) {
			scrollview=view;
		}

		/**
		 * Returning true whenever the scroll view is below its top stops the refresh gesture, so
		 * pulling only refreshes when the list is scrolled to the start.
		 */
		@Override
		public boolean canChildScrollUp() {
			// has the user scrolled down .. no pull down to refresh then.
			return scrollview.getScrollY() > 0 ;
		}
	}

	/**
	 * Loads the alert lists on a background thread and rebuilds the rows on the UI thread; each
	 * run replaces arr_alerts and arr_alerts_activas.
	 */
	private static class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

		public CargandoInfoSegundoPlano() {

		}

		/**
		 * Shows the spinner before the load; failures, such as no swipe layout yet, are ignored.
		 */
		@Override
		protected void onPreExecute() {
			try {
				swipeRefreshLayout.setRefreshing(true);
			} catch (Exception e) {

			}



		}

		/**
		 * Runs on the UI thread after doInBackground, so view changes are done here.
		 */
		@Override
		protected void onPostExecute(final Boolean success) {

			// Both known templates do the same thing: refresh the home indicator, stop the
			// spinner, and rebuild the rows. Any other template id is handled as template 4.
			switch (id_Template) {
				default:
				case 4:
					try {
						UtilsRefresco.actualiza_inbox(MenuManager.clase_home, 1);
						swipeRefreshLayout.setRefreshing(false);
						Actualizar_Radio_Group();
					} catch (Exception e) {

					}

					break;
				case 7:

					try {
						UtilsRefresco.actualiza_inbox(MenuManager.clase_home, 1);
						swipeRefreshLayout.setRefreshing(false);
						Actualizar_Radio_Group();
					} catch (Exception e) {

					}
					break;

			}

		}

		@Override
		protected Boolean doInBackground(Integer... arg0) {

			try {
				// Active alerts are narrowed to the current establishment; if loading throws, the
				// lists keep their previous values.
				arr_alerts = FuncionesAlertas.getArrayAlerts(context);

				arr_alerts_activas = FuncionesAlertas.getAlertasActivas(context);
				arr_alerts_activas = FuncionesAlertas
						.filtraAlertasEstablishment(context,
								arr_alerts_activas);

			} catch (Exception e) {

			}


			// Logs only; the catch also covers empty lists, where get(size − 1) throws.
			try {
				Logger.debugSR1_Full("ALERT", "tamanio arr_alerts: " + arr_alerts.size(), "");
				Logger.debugSR1_Full("ALERT", "tamanio arr_alerts_activas: "+arr_alerts_activas.size(), "");
				Logger.debugSR1_Full("ALERT", "tamanio getNotificationId: "+arr_alerts.get(arr_alerts.size()-1).getNotificationId(), "");
				Logger.debugSR1_Full("ALERT", "tamanio getNotificationId: "+arr_alerts_activas.get(arr_alerts_activas.size()-1).getNotificationId(), "");
			} catch (Exception e) {

			}




			// Always reports true; onPostExecute does not read the value.
			return true;
		}

	}


	/**
	 * Builds the park layout: a margined background column holding an inner margined panel, then
	 * the same swipe, scroll view and RadioGroup chain as SR1, and paints the full-screen
	 * background through the side menu.
	 */
	public static View Cargar_Template_Parques(ViewGroup container) {

		Context context = container.getContext();

		LinearLayout Layout_root = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		Layout_root
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
					}
				});

		// Inner panel margins: width on both sides, one height on top, and a separate bottom
		// value.
		int width_park_margen_panel = Utils.getMargenWidthParksPanelInside(context);
		int height_park_margen_panel = Utils.getMargenHeightParksPanelInside(context);
		int height_park_margen_panel_down = Utils.getMargenHeightDoubleBottomParksPanelInside(context);


		Layout_Fondo = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// The outer column is inset from the screen by the park panel margins on all sides.
		lp_Layout_Fondo.setMargins(Utils.getTamanioMargenWidthParksPanel(context),
				Utils.getTamanioMargenHeightParksPanel(context),
				Utils.getTamanioMargenWidthParksPanel(context),
				Utils.getTamanioMargenHeightParksPanel(context));
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setGravity(Gravity.CENTER_HORIZONTAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);

		// área interior del panel de parques y dinero:
		Layout_FondoPanelMargin = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_FondoPanelMargins = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		lp_Layout_FondoPanelMargins.setMargins(width_park_margen_panel,
				height_park_margen_panel,
				width_park_margen_panel,
				height_park_margen_panel_down);
		Layout_FondoPanelMargin.setLayoutParams(lp_Layout_FondoPanelMargins);
		Layout_FondoPanelMargin.setOrientation(LinearLayout.VERTICAL);

		Utils.getWidthPanelMap(context);


		Relative_Fondo = new RelativeLayout(context);
		RelativeLayout.LayoutParams lp_Relative_Inferior = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);

		Relative_Fondo.setLayoutParams(lp_Relative_Inferior);
		Layout_FondoPanelMargin.addView(Relative_Fondo);
		Layout_Fondo.addView(Layout_FondoPanelMargin);

		LinearLayout Layout_Info = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Info = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Info.setOrientation(LinearLayout.VERTICAL);
		Layout_Info.setLayoutParams(lp_Layout_Info);

		Relative_Fondo.addView(Layout_Info);

		swipeRefreshLayout=new CustomSwipeRefreshLayout(context);
		LinearLayout.LayoutParams lp_swipeRefreshLayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		swipeRefreshLayout.setLayoutParams(lp_swipeRefreshLayout);
		Layout_Info.addView(swipeRefreshLayout);

		LinearLayout Layout_Info_Swipe = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Info_Swipe = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		// Both the swipe column and the scroll view get the top and bottom panel margins, so the
		// list is inset twice from the panel edges.
		lp_Layout_Info_Swipe.setMargins(0, height_park_margen_panel, 0, height_park_margen_panel_down);

		Layout_Info_Swipe.setOrientation(LinearLayout.VERTICAL);
		Layout_Info_Swipe.setLayoutParams(lp_Layout_Info_Swipe);

		swipeRefreshLayout.addView(Layout_Info_Swipe);

		ScrollView_General = new ScrollView(context);
		FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		lp_ScrollView_General.setMargins(0, height_park_margen_panel, 0, height_park_margen_panel_down);
		ScrollView_General.setLayoutParams(lp_ScrollView_General);
		ScrollView_General.setVerticalScrollBarEnabled(false);


		Layout_Info_Swipe.addView(ScrollView_General);

		swipeRefreshLayout.setView(ScrollView_General);

		Radio_Group = new RadioGroup(context);
		RelativeLayout.LayoutParams lp_radioGroup = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		Radio_Group.setLayoutParams(lp_radioGroup);
		Radio_Group.setGravity(Gravity.CENTER_HORIZONTAL);
		Utils.getTamanioMargenTemplate(context);
		ScrollView_General.addView(Radio_Group);

		Layout_root.addView(Layout_Fondo);

		// The inbox background is painted across the whole screen here, not on Layout_Fondo as in
		// SR1.
		Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("MAIN_BACKGROUND_INBOX_IMAGE");
		return Layout_root;
	}

	/**
	 * Sets the four refresh colours and the pull listener for the park layout; unlike SR1 it sets
	 * no background, since Cargar_Template_Parques already painted it.
	 */
	public static void Cargar_Info_Template_Parques() {


		int Color1 = Funciones_Utilidades.ObtenerColorForKey(
				context, "REFRESH_COLOR1_INBOX_COLOR");
		int Color2 = Funciones_Utilidades.ObtenerColorForKey(
				context, "REFRESH_COLOR2_INBOX_COLOR");
		int Color3 = Funciones_Utilidades.ObtenerColorForKey(
				context, "REFRESH_COLOR3_INBOX_COLOR");
		int Color4 = Funciones_Utilidades.ObtenerColorForKey(
				context, "REFRESH_COLOR4_INBOX_COLOR");

		try {

			swipeRefreshLayout.setColorSchemeColors(Color1, Color2, Color3, Color4);
		} catch (Exception e1) {

			e1.printStackTrace();
		}

		// Exceptions from LlamadaUserInfo are already caught inside that method.
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			public void onRefresh() {
				LlamadaUserInfo();
			}
		});





	}

	/**
	 * Builds the park row for active alert item_id: a date strip on top, then the icon and text
	 * line, then a spacer, with a background that marks unread alerts. Returns null if any step
	 * throws; Tipo is not read.
	 */
	public static View Obtener_FilaParques(final Context context, final int item_id, int Tipo) {

		// Rows are as wide as the panel map width, not the device width.
		int ancho_fila=Utils.getWidthPanelMap(context);

		Utils.getMargenWidthParksPanelInside(context);

		int alto_de_mas = TemplateType.getTamanioFilasListadosDeMas(context);

		LinearLayout Layout_fila = null;


		try {
			int altura_fila = TemplateType
					.getTamanioFilasListados(context);

			Layout_fila = new LinearLayout(context);
			// Row height adds the separation, the row height and the extra strip height, e.g. 10 +
			// 200 + 60 = 270 px.
			LinearLayout.LayoutParams lp_Layout_fila = new LinearLayout.LayoutParams(
					ancho_fila,
					(Utils.getTamanioSeparacion(context)+altura_fila+alto_de_mas));

			Layout_fila.setOrientation(LinearLayout.VERTICAL);
			Layout_fila.setGravity(Gravity.CENTER_VERTICAL);
			Layout_fila.setLayoutParams(lp_Layout_fila);

			// The extra height holds the date line above the message.
			LinearLayout Layout_fila_hora = new LinearLayout(context);
			LinearLayout.LayoutParams lp_Layout_fila_margen_hora = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, alto_de_mas);


			Layout_fila_hora.setOrientation(LinearLayout.HORIZONTAL);
			Layout_fila_hora.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
			Layout_fila_hora.setLayoutParams(lp_Layout_fila_margen_hora);

			Layout_fila.addView(Layout_fila_hora);

			LinearLayout Layout_fila_margen = new LinearLayout(context);
			LinearLayout.LayoutParams lp_Layout_fila_margen = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, altura_fila-Utils.getTamanioSeparador(context));


			Layout_fila_margen.setOrientation(LinearLayout.HORIZONTAL);
			Layout_fila_margen.setGravity(Gravity.CENTER_VERTICAL);
			Layout_fila_margen.setLayoutParams(lp_Layout_fila_margen);

			Layout_fila.addView(Layout_fila_margen);

			LinearLayout separador = new LinearLayout(context);
			// The spacer spans the row width minus the double margin on each side and is as tall
			// as the separation.
			int ancho = ancho_fila-(Utils.getTamanioMargenDoubleTemplate(context)*2);
			LinearLayout.LayoutParams lp_Layout_separador = new LinearLayout.LayoutParams(
					ancho,
					Utils.getTamanioSeparacion(context));

			lp_Layout_separador.setMargins(
					Utils.getTamanioMargenDoubleTemplate(context), 0,
					Utils.getTamanioMargenDoubleTemplate(context), 0);

			separador
					.setLayoutParams(lp_Layout_separador);

			Layout_fila.addView(separador);






			final Alert alert = arr_alerts_activas.get(item_id);
			String ts = String.valueOf(alert.getts_m3());
			Log.i("alerts",
					"fila inbox: " + alert.getId() + " " + ts + " "
							+ alert.getts() + " " + alert.getts_m3());
			final boolean no_visto = FuncionesAlertas.checkAlertaNoLeida(
					context, String.valueOf(alert.getId()), ts);

			JSONObject jsonparams = new JSONObject();
			try {
				jsonparams.put("id", String.valueOf(alert.getId()));
				jsonparams.put("name", String.valueOf(alert.getTitle()));
				jsonparams.put("ts", String.valueOf(ts));

				Layout_fila_margen.setTag(jsonparams);
			} catch (JSONException e1) {

				e1.printStackTrace();
			}

			Layout_fila_margen.setOnClickListener(new View.OnClickListener() {

				public void onClick(View arg0) {
					try {

						JSONObject jsonob = new JSONObject(arg0.getTag()
								.toString());

						String id = jsonob.get("id").toString();
						// Unlike the SR1 row, the id and timestamp come straight from the tag and
						// the notification id from the alert captured at build time, with no
						// search in the full list.
						String ts = jsonob.get("ts").toString();
						FuncionesAlertas.insertaAlertaTipo(
								context, id, ts,
								"alerts_vistas");
						FuncionesAlertas.borraAlertaTipo(
								context, id, ts,
								"alerts_no_vistas");
						UtilsRefresco.actualiza_inbox(
								MenuManager.clase_home, 1);

						Open_Detail_Inbox(
								id,
								alert.getNotificationId());


					} catch (JSONException e) {

						e.printStackTrace();
					}

				}
			});

			// A long press records the alert as the pending delete and opens a YES/NO confirmation
			// whose delete-alert type leads to deletingAlert. It returns true, so the long press
			// is consumed.
			Layout_fila_margen
					.setOnLongClickListener(new View.OnLongClickListener() {

						public boolean onLongClick(View arg0) {
							// The title is shown in the confirmation dialog; if the tag cannot be
							// parsed, the pending id and timestamp keep their earlier values and
							// the name stays empty.
							String name="";
							
							try {

								JSONObject jsonob = new JSONObject(arg0.getTag()
										.toString());
								id_deleting = jsonob.get("id").toString();
								ts_deleting = jsonob.get("ts").toString();
								name = jsonob.get("name").toString();
							

							} catch (JSONException e) {

								e.printStackTrace();
							}

							try {

								// Builds a YES/NO dialog, with YES under key "1" and NO under "2",
								// and the alert title as its heading.
								AlertSR1 dialog = new AlertSR1();

								TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
								parametros_tree.put(
										"1",
										Funciones_Utilidades
												.Obtener_String_Key(
														MenuManager.getMe(),
														"YES"));
								parametros_tree.put(
										"2",
										Funciones_Utilidades
												.Obtener_String_Key(
														MenuManager.getMe(),
														"NO"));

								dialog.init(
										MenuManager.getMe(),
										ManagerInterno.TIPO_POUP_DELETE_ALERT,
										name,
										Funciones_Utilidades
												.Obtener_String_Key(
														MenuManager.getMe(),
														"DELETE_THE_ALERT"),
										0, 0, parametros_tree);

								dialog.show(
										MenuManager.getMeFragmentManager(),
										"alert_dialog");

							} catch (Exception ex) {

							}

							return true;
						}
					});

			CacheImageView imageView_item = new CacheImageView(context);
			LinearLayout.LayoutParams lp_imageView_item = new LinearLayout.LayoutParams(
					(int) (altura_fila * 0.8), (int) (altura_fila * 0.8));

			// In this layout the icon's left margin is the single template margin instead of the
			// double margin used by SR1 rows.
			lp_imageView_item.setMargins(
					Utils.getTamanioMargenTemplate(context),
					(int)(altura_fila*0.10), (int)(altura_fila*0.10),
					(int)(altura_fila*0.10));
			imageView_item.setLayoutParams(lp_imageView_item);

			if (alert.getimages() != null && alert.getimages().size() > 0) {
				imageView_item.setImageById(context, String.valueOf(alert.getimages().get(0)),
						Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_THUMB, context), altura_fila,
						altura_fila, 0, true, 3, 2, 1, 1, 0);
				Layout_fila_margen.addView(imageView_item);
			} else {
				UtilsImagen.EstablecerImagenDefault(
						1,
						imageView_item, context, 8, 2, 3,
						String.valueOf(0));

				Layout_fila_margen.addView(imageView_item);
			}

			// The text column gets 95% of the row width left after one row height for the icon,
			// e.g. (1000 − 200) × 0.95 = 760 px.
			int ancho_fila_restante=ancho_fila-altura_fila;
			TextView textView_item = new TextView(context);
			LinearLayout.LayoutParams lp_textView_item = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			textView_item.setLayoutParams(lp_textView_item);
			textView_item.setSingleLine();

			Funciones_Utilidades.Pon_Atributos_texto_Full(
					"" + alert.getTitle(), context,
					"TITLE_MESSAGE_LIST_INBOX_FONT", 
					textView_item, 4,
					Gravity.CENTER | Gravity.LEFT, 
					Utils.getTamanioMargenTemplatePorcent(context),
					0, (int)(Utils.getTamanioMargenTemplateDoublePorcent(context)*1.5), 0);

			// After the template font is applied, the title text is set again through the
			// park-specific helper.
			UtilsTextView.setTextParques(textView_item, alert.getTitle(), true, context, true);


			TextView textView_item_desc = new TextView(context);
			LinearLayout.LayoutParams lp_textView_item_desc = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			textView_item_desc.setLayoutParams(lp_textView_item_desc);
			textView_item_desc.setSingleLine();
			Funciones_Utilidades.Pon_Atributos_texto_Full(
					alert.getDescription(), context,
					"SUBTITLE_MESSAGE_LIST_INBOX_FONT", 
					textView_item_desc, 4,
					Gravity.CENTER | Gravity.LEFT, 
					Utils.getTamanioMargenTemplatePorcent(context),
					0, Utils.getTamanioMargenTemplatePorcent(context), 0);



			LinearLayout linear_textos = new LinearLayout(context);
			LinearLayout.LayoutParams lp_Layout_textos = new LinearLayout.LayoutParams(
					(int) (ancho_fila_restante * 0.95),
					LinearLayout.LayoutParams.MATCH_PARENT);
			linear_textos.setOrientation(LinearLayout.VERTICAL);
			linear_textos.setGravity(Gravity.CENTER_VERTICAL);
			linear_textos.setLayoutParams(lp_Layout_textos);
			linear_textos.addView(textView_item);
			linear_textos.addView(textView_item_desc);

			String fecha = FuncionesAlertas.getStrDate(ts);
			
			// Read state picks the row background: the unread image for unseen alerts, the normal
			// message image otherwise.
			if (no_visto) {
				Funciones_Utilidades.Obtener_Image_Template(context,
						Layout_fila, 2, "BACKGROUND_MESSAGE_UNREAD_IMAGE",
						Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),
						Layout_fila.getWidth(), Layout_fila.getHeight(), 0,
						0);
			}else{
				Funciones_Utilidades.Obtener_Image_Template(context,
						Layout_fila, 2, "BACKGROUND_MESSAGE_IMAGE",
						Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),
						Layout_fila.getWidth(), Layout_fila.getHeight(), 0,
						0);
			}
			
			Layout_fila_margen.addView(linear_textos);

			TextView textView_fecha = new TextView(context);
			LinearLayout.LayoutParams lp_textView_fecha = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			textView_fecha.setLayoutParams(lp_textView_fecha);
			textView_fecha.setSingleLine();
			
			Funciones_Utilidades.Pon_Atributos_texto_Full(
					fecha, context,
					"HOUR_RECEIVED_MESSAGE_FONT", 
					textView_fecha, 4,
					Gravity.CENTER | Gravity.LEFT, 
					Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
			
			
			
			// The date is placed in the top strip, left-aligned, instead of a right-hand column as
			// in SR1.
			Layout_fila_hora.addView(textView_fecha);


		} catch (Exception ex) {
			ex.printStackTrace();
			// Any failure while building the row is printed and the row is returned as null.
			Layout_fila = null;
		}
		return Layout_fila;

	}

}
