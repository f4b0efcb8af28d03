/*
 * Shows a scrollable list of the LinkedIn contacts shared with one event attendee. onCreateView
 * reads the "idlinkedin" parameter from the latest navigation entry, sets up the nav bar and
 * returns an empty layout. It then starts a background task that builds the contact list, and that
 * task's onPostExecute fills one row per contact. All state lives in static fields, so the
 * instance methods, the static helpers and the task share it, and each new view replaces it.
 */
package smart.norbetia.newfragments;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import smart.norbetia.events.FuncionesEvents;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsImagen;
import smart.norbetia.moduloUserSync.EventCommonLinkedinUser;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.social.LinkedinConnections;

/**
 * Pantalla 97: contactos de LinkedIn en comun con un asistente del evento. Parametro de navegacion
 * "idlinkedin" (lo pone FragmentMyEventAttendantsLists.aCommonList); los contactos salen de las
 * conexiones guardadas por LinkedinConnections.
 */
public class FragmentMyEventAttendantsCommonLinkedinLists extends Fragment implements TabButtonControl, FragmentControl, NetworkInterface {

	static Context context;
	static View view = null;
	static LinearLayout Layout_Fondo;
	static LinearLayout Layout_Filas;
	static NetworkInterface net;
	/**
	 * Reset to "" on every onCreateView, so a missing parameter never carries over the previous
	 * screen's id.
	 */
	static String id_linkedin = "";
	/**
	 * The background task assigns this before onPostExecute runs, so the rows are always built
	 * from the list just loaded.
	 */
	static ArrayList<EventCommonLinkedinUser> arr_commons;

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drawables of the whole tree are released before the static references are cleared. Any
		// exception is swallowed so teardown cannot fail.
		try {
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
			Layout_Fondo = null;
			view = null;
		} catch (Exception e) {
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = container.getContext();
		// Every row receives this fragment as its NetworkInterface.
		net = this;
		id_linkedin = "";
		Navegacion navegacion = Almacen_Navegacion.Obtener_Ultimo_Elemento();
		if (navegacion != null) {
			try {
				// If Obtener_Parametro throws, id_linkedin stays "" and the lookup runs with an
				// empty id.
				id_linkedin = navegacion.Obtener_Parametro("idlinkedin");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		Gestion_Nav_Bar.HideALLOnlyLeft();
		Gestion_Nav_Bar.changeBackgroundNavBarKey("NAVBAR_BACKGROUND_MY_CONGRESSES_IMAGE");
		Gestion_Nav_Bar.ChangeTextNavBar_Key(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "COMMON_CONNECTIONS"), "NAVBAR_TEXT_MY_CONGRESSES_FONT");
		NavegacionMenuManager.setBackTabNuevoManager();

		// The empty layout is returned at once so the screen appears right away. The rows are
		// added later, after the task finishes.
		view = Cargar_Template_SR1(container);
		new CargandoInfoSegundoPlano().execute();
		return view;
	}

	/**
	 * Builds the ScrollView. Layout_Fondo receives the background image, and Layout_Filas holds
	 * the rows, with the template margin on all four sides.
	 */
	public static View Cargar_Template_SR1(ViewGroup container) {
		ScrollView ScrollView_General = new ScrollView(context);
		ScrollView_General.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		ScrollView_General.setVerticalScrollBarEnabled(false);
		// Setting a listener makes the ScrollView clickable, so taps on its empty area are
		// consumed here.
		ScrollView_General.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
			}
		});

		Layout_Fondo = new LinearLayout(context);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		ScrollView_General.addView(Layout_Fondo);

		Layout_Filas = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Filas = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		int margen = Utils.getTamanioMargenTemplate(context);
		lp_Layout_Filas.setMargins(margen, margen, margen, margen);
		Layout_Filas.setOrientation(LinearLayout.VERTICAL);
		Layout_Filas.setLayoutParams(lp_Layout_Filas);
		Layout_Fondo.addView(Layout_Filas);
		return ScrollView_General;
	}

	public static void Cargar_Info_Template_SR1() {
		Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "MAIN_BACKGROUND_MY_CONGRESSES_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);
		// Clearing the old rows first means a repeated call rebuilds the list instead of appending
		// duplicates.
		Layout_Filas.removeAllViews();
		for (EventCommonLinkedinUser user : arr_commons) {
			Layout_Filas.addView(FuncionesEvents.ObtenerFilaAttendantsCommonLinkedin(user, context, net, true));
		}
	}

	/**
	 * Contactos comunes con id_linkedin: el campo "person" de related-connections, que puede ser
	 * un objeto o una lista.
	 */
	public static ArrayList<EventCommonLinkedinUser> getCommonsLinkedin(Context context, String id_linkedin) {
		ArrayList<EventCommonLinkedinUser> arr = new ArrayList<EventCommonLinkedinUser>();
		String person = LinkedinConnections.getRelatedConnectionsLinkedin(id_linkedin, context);
		// An empty or unusable string gives an empty list, so the screen shows no rows.
		if (!Utils.checkStr(person)) return arr;
		try {
			// "person" may be a single object or an array. "{...}" is wrapped into a one-element
			// array, and "[{...},{...}]" is parsed as is. optString gives "" for missing keys. If
			// parsing fails partway, the contacts already added are kept.
			JSONArray personas = person.trim().startsWith("[") ? new JSONArray(person) : new JSONArray().put(new JSONObject(person));
			for (int i = 0; i < personas.length(); i++) {
				JSONObject p = personas.getJSONObject(i);
				arr.add(new EventCommonLinkedinUser(p.optString("first-name"), p.optString("picture-url"), p.optString("last-name"), p.optString("headline")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arr;
	}

	/**
	 * Foto del contacto (picture-url) en circulo, o la imagen por defecto si no tiene.
	 */
	public static void pintaUserPhotoAttendantList(final Context context, final CacheImageView imagen, final EventCommonLinkedinUser user, final int tamano) {
		((Activity) context).runOnUiThread(new Runnable() {
			public void run() {
				// With a picture-url, the photo is loaded from the URL into a circle of tamano by
				// tamano. Without a user or URL, the default image is used.
				if (user != null && Utils.checkStr(user.getPicture_url())) {
					imagen.setImageByUrlSocialTemplateCircle(MenuManager.getMe(), user.getPicture_url(), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), tamano, tamano, 0, true, 7, 3, 1, 0, 1, "USER_ICON_BORDER_MENU", false, false);
				} else {
					UtilsImagen.EstablecerImagenDefault(8, imagen, context, 8, 2, 3, String.valueOf(0));
				}
			}
		});
	}

	@Override
	public void backTabButtonAction() {
		// Back navigation is delegated to Almacen_Navegacion.
		Almacen_Navegacion.Back_Navegation_View();
	}

	@Override
	public void nextTabButtonAction() {
	}

	@Override
	public void optionTabButtonAction(String identificador, int option) {
	}

	@Override
	public void onResponse(int success, String content, int whoIsCalling) {
	}

	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {
		@Override
		protected Boolean doInBackground(Integer... arg0) {
			// The list is built here, off the UI thread. The method always returns true, so
			// onPostExecute never skips the rows.
			arr_commons = getCommonsLinkedin(context, id_linkedin);
			return true;
		}

		@Override
		protected void onPostExecute(Boolean success) {
			// Runs on the UI thread, which is where the views may be changed.
			Cargar_Info_Template_SR1();
		}
	}
}
