/*
 * Builds, in code, a screen for linking and unlinking Facebook, Twitter and LinkedIn accounts, and
 * sends those changes to a server through WebServices. onCreateView builds the empty skeleton with
 * CargarTemplate, then starts an AsyncTask whose onPostExecute fills it with
 * Cargar_Info_Template_SR1. Popup choices arrive in optionTabButtonAction and login dialog results
 * in optionTabButtonActionExtends; both start web calls tagged with request codes that onResponse
 * matches to update stored link state, switches and the user photo. Context, views and the
 * progress dialog live in static fields shared by the static builders and the instance, so only
 * one copy of this screen's views is held at a time.
 */
package smart.norbetia.newfragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.R;
import smart.norbetia.analytics.AnalyticsUtils;
import smart.norbetia.dialogs.UtilsPhotoUserFb;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsLoginAndUpdate;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.social.ConstantesSocial;
import smart.norbetia.social.FacebookSyncDialogFragment;
import smart.norbetia.social.LinkedinSyncDialogFragment;
import smart.norbetia.social.TwitterLoginDialogFragment;
import smart.norbetia.social.UtilsSocialFragments;
import smart.norbetia.tools.Funciones_aux;
import smart.norbetia.webservices.WebServices;

public class FragmentSocialNetworks extends Fragment implements TabButtonControl, NetworkInterface, FragmentControl, FragmentControlExtends {

	/**
	 * Set from the container in onCreateView; the static builders, alerts and web calls all read
	 * it, so none of them can run before onCreateView.
	 */
	static Context context;
	/**
	 * Root returned by CargarTemplate; onDestroy clears its drawables and then drops it.
	 */
	static View view;
	/**
	 * Chooses the template in both CargarTemplate and onPostExecute; only 0 is handled, and any
	 * other value builds nothing.
	 */
	static int id_Template = 0;
	/**
	 * This fragment, passed to every WebServices instance so that their responses come back to
	 * onResponse.
	 */
	public static NetworkInterface net = null;
	/**
	 * Single shared progress dialog; progressDialogShow closes the current one before it creates a
	 * replacement.
	 */
	static ProgressDialog mDialog;
	

	static LinearLayout Layout_root;// Solo para este fragment
	/**
	 * Vertical content layout inside the scroll view; Cargar_Info_Template_SR1 appends every row
	 * to it, so Cargar_Template_SR1 must have created it first.
	 */
	static LinearLayout Layout_Fondo;
	static LinearLayout Layout_Margen;
	static ScrollView ScrollView_General;
	static ArrayList<Integer> ImageviewIdSwitch = new ArrayList<Integer>();

	public FragmentSocialNetworks() {
	}

	/**
	 * Frees the drawables of the whole view tree and drops the static references, so the static
	 * fields stop holding the views; any exception from the cleanup is swallowed.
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

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);

		// Only the skeleton is built here, synchronously; the content rows are added later by the
		// AsyncTask.
		View view = CargarTemplate(container, id_Template);
		context = container.getContext();
		// Registered before any popup can start a web call, because each call is built with net as
		// its callback.
		net = this;
		ImageviewIdSwitch = new ArrayList<Integer>();
		Gestion_Nav_Bar.NavBarInVisible();
		NavegacionMenuManager.setBackTabNuevoManager();

		// Si no tiene coneccion o estas caido el server, como no tiene info,
		// que salga la alerta y no se cargue la info
		try {

			// Content is loaded only when the navigation store has a last element; otherwise a
			// connection alert is shown and only the background stays on screen.
			if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
				// Carga la informacion generica del template
				CargandoInfoSegundoPlano cargandoInfoSegundoPlano = new CargandoInfoSegundoPlano();
				Almacen_Navegacion.Obtener_Ultimo_Elemento();
				// The task does no background work, so onPostExecute runs on the UI thread after
				// this method has returned the view and fills Layout_Fondo then.
				cargandoInfoSegundoPlano.execute();
			} else {
				UtilsSocialFragments.AlertaConnection();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// analytics
		AnalyticsUtils.setScreenAnalytics("Social Networks", context, true);

		return view;
	}

	// metodos obligatorios por tabButtonControl
	@Override
	public void backTabButtonAction() {
		// Back goes one step back in the navigation store; any failure is ignored.
		try {
			Almacen_Navegacion.Back_Navegation_View();
		} catch (Exception e) {
		}
	}

	@Override
	public void nextTabButtonAction() {

	}

	// metodo obligatorio por tabButtonControl
	@Override
	public void optionTabButtonAction(String identificador, int option) {

		 
		
		// Each branch acts only when option is 2. The unlink branches check for a connection, show
		// the progress dialog and call UnLinkSocial with the network id and a request code (45
		// Facebook, 51 LinkedIn, 47 Twitter) that onResponse matches. The link branches open a
		// login dialog whose result comes back through optionTabButtonActionExtends. Google Plus,
		// an identificador that matches nothing, or any other option does nothing.
		if(identificador.equals(ManagerInterno.TIPO_POUP_SOCIAL_UNLINK_FACEBOOK) && option == 2) {
			
			//UN-INTEGRAR LAS REDES SOCIALES
			if(!Funciones_aux.NoHayConexion(context)) {
				progressDialogShow();
				WebServices webservice = new WebServices(context,net,0);
				webservice.UnLinkSocial(String.valueOf(ConstantesSocial.ID_SOCIAL_NETWORKS_FACEBOOK),45);
				
			} 
			else {
				UtilsSocialFragments.AlertaConnection();
			}
		}
		else if(identificador.equals(ManagerInterno.TIPO_POUP_SOCIAL_LINK_FACEBOOK) && option == 2) {
			
			//INTEGRARSE A FACEBOOK
			Log.d("FACEBOOK", "CARGANDO FacebookLoginDialogFragment");
			FacebookSyncDialogFragment mFacebookFragment = new FacebookSyncDialogFragment();
			// The dialog is hosted by the fragment manager that MenuManager returns, not by this
			// fragment's child manager.
			mFacebookFragment.show(MenuManager.getMeFragmentManager(), "tag");
		}
		//LINKEDIN
		else if(identificador.equals(ManagerInterno.TIPO_POUP_SOCIAL_UNLINK_LINKEDIN) && option == 2) {
			
			//UN-INTEGRAR LAS REDES SOCIALES
			if(!Funciones_aux.NoHayConexion(context)) {
				progressDialogShow();
				WebServices webservice = new WebServices(context,net,0);
				webservice.UnLinkSocial(String.valueOf(ConstantesSocial.ID_SOCIAL_NETWORKS_LINKEDIN),51);
				
			} 
			else {
				UtilsSocialFragments.AlertaConnection();
			}
		}
		else if(identificador.equals(ManagerInterno.TIPO_POUP_SOCIAL_LINK_LINKEDIN) && option == 2) {
			
			//INTEGRARSE A LINKEDIN
			Log.d("LINKEDIN", "CARGANDO LinkedinSyncDialogFragment");
			LinkedinSyncDialogFragment mLinkedinFragment = new LinkedinSyncDialogFragment();
			// The LinkedIn dialog receives the shared context before it is shown.
			mLinkedinFragment.setContext(context);
			mLinkedinFragment.show(MenuManager.getMeFragmentManager(), "tag");
		}
		//GOOGLE PLUS
		else if((identificador.equals(ManagerInterno.TIPO_POUP_SOCIAL_UNLINK_GOOGLE_PLUS) && option == 2) || (identificador.equals(ManagerInterno.TIPO_POUP_SOCIAL_LINK_GOOGLE_PLUS) && option == 2)) {
			
			// Google Plus no tiene integracion, no se hace nada
		}
		
		//TWITTER
		else if(identificador.equals(ManagerInterno.TIPO_POUP_SOCIAL_UNLINK_TWITTER) && option == 2) {
			
			//UN-INTEGRAR LAS REDES SOCIALES
			if(!Funciones_aux.NoHayConexion(context)) {
				progressDialogShow();
				WebServices webservice = new WebServices(context,net,0);
				webservice.UnLinkSocial(String.valueOf(ConstantesSocial.ID_SOCIAL_NETWORKS_TWITTER),47);
				
			} 
			else {
				UtilsSocialFragments.AlertaConnection();
			}
		}
		else if(identificador.equals(ManagerInterno.TIPO_POUP_SOCIAL_LINK_TWITTER) && option == 2) {
			
			//INTEGRARSE A TWITTER
			
			try {
				TwitterLoginDialogFragment mTwitterFragment = new TwitterLoginDialogFragment();
				mTwitterFragment.setContext(context);
				// The Twitter dialog gets its settings as the JSON text {"onlyLogin":true}; a
				// JSONException from put is only printed, and then no dialog is shown.
				JSONObject info = new JSONObject();
				info.put("onlyLogin", true);
				mTwitterFragment.setInfo(info.toString());
				
				mTwitterFragment.show(MenuManager.getMeFragmentManager(), "mTwitterFragment");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			
		}
	}

	/**
	 * Stores the built root in the static view and also returns it. For id 0 it calls
	 * Cargar_Template_SR1; if that throws, the exception is swallowed and whatever view held
	 * before is returned.
	 */
	public static View CargarTemplate(ViewGroup container, int id_Template) {
		switch (id_Template) {
		case 0:
			try {
				view = Cargar_Template_SR1(container);
			} catch (Exception e) {
			}
			break;
		}
		return view;
	}

	/**
	 * Nests root, scroll wrapper, ScrollView and Layout_Fondo, then loads the background image
	 * into Layout_Fondo. Layout_Fondo's height is fixed at 90% of the device height, for example
	 * 1728 px on a 1920 px screen, so the ScrollView scrolls only when that is taller than the
	 * visible area.
	 */
	public static View Cargar_Template_SR1(ViewGroup container) {
		Context context = container.getContext();
		// Layout creador
		Layout_root = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);

		// The empty listener consumes taps on the root, so they do not reach views underneath.
		Layout_root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Evitamos que se hagan click fuera del popup
			}
		});

		// Layout para el ScrollView
		LinearLayout Layout_Fondo_Scroll = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo_Scroll = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_Fondo_Scroll.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo_Scroll.setLayoutParams(lp_Layout_Fondo_Scroll);

		// Creamos el scroll
		ScrollView_General = new ScrollView(context);
		android.widget.FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		ScrollView_General.setLayoutParams(lp_ScrollView_General);
		// The scroll bar is hidden while scrolling stays enabled.
		ScrollView_General.setVerticalScrollBarEnabled(false);
		Layout_Fondo_Scroll.addView(ScrollView_General);

		// Layout fondo del template, sobre el irán todos los demás
		Layout_Fondo = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				(int) (Utils.getHeightDevice(context) * 0.9));
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		ScrollView_General.addView(Layout_Fondo);

		// Fondo del popup
		Funciones_Utilidades.Obtener_Image_Template(
				MenuManager.getMe(),
				Layout_Fondo,
				2,
				"MAIN_BACKGROUND_SOCIAL_NETWORK",
				Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), Utils
						.getWidthDevice(context), Utils
						.getHeightDevice(context), 0, 0);

		// The scroll wrapper is attached to the root last, and the root is what the fragment
		// shows.
		Layout_root.addView(Layout_Fondo_Scroll);
		return Layout_root;
	}

	/**
	 * Needs context and Layout_Fondo to be set already, and adds in order the skip row, logo row,
	 * text block and button row. tamanio_ancho_3 is a third of the width and gives the size of the
	 * square buttons; tamanio_total is the height left after the button row and the 10% skip row.
	 * On a 1080x1920 screen: third = 359, total = 1920 − 359 − 192 = 1369.
	 */
	public static void Cargar_Info_Template_SR1() {
		// saca las medidas que compartira toda la pantalla
		int tamanio_ancho_3 = (int) (Utils.getWidthDevice(context) * 0.3333);
		int tamanio_total = Utils.getHeightDevice(context) - tamanio_ancho_3
				- (int) (Utils.getHeightDevice(context) * 0.1);

		// TextView para el SKIP
		TextView TextView_Skip = new TextView(context);
		LinearLayout.LayoutParams lp_TextView_Skip = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				(int) (Utils.getHeightDevice(context) * 0.1));
		TextView_Skip.setLayoutParams(lp_TextView_Skip);
		// The skip row is 10% of the device height, 192 px on a 1920 px screen.
		Layout_Fondo.addView(TextView_Skip);

		// Texto de skip
		Funciones_Utilidades.Pon_Atributos_texto_Full(
				Funciones_Utilidades.Obtener_String_Key(context,
						"SOCIAL_NETWORKS_SKIP"), context,
				"SKIP_TEXT_SOCIAL_NETWORK_FONT", TextView_Skip, 4,
				Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0, 8, 0);

		// Skip goes back in navigation without linking anything.
		TextView_Skip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Si pone skip, volvemos atrás
				Almacen_Navegacion.Back_Navegation_View();
			}
		});

		// Linearlayout para la imagen, que dependerá de las demás pues la altura es un % de los 2 de abajo
		LinearLayout Layout_Imagen = new LinearLayout(context);
		// The image row takes 60% of tamanio_total and centres its child; with total 1369 that is
		// 821 px.
		LinearLayout.LayoutParams lp_Layout_Imagen = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (int) (tamanio_total * 0.6));
		Layout_Imagen.setLayoutParams(lp_Layout_Imagen);
		Layout_Imagen.setGravity(Gravity.CENTER);
		Layout_Imagen.setOrientation(LinearLayout.HORIZONTAL);
		Layout_Fondo.addView(Layout_Imagen);

		
		CacheImageView ImageView_Logo_Social = new CacheImageView(context);
		// The logo spans the full device width and is 45% of tamanio_total high (616 px for 1369),
		// and FIT_XY stretches the image to that box.
		LinearLayout.LayoutParams lp_ImageView_Logo = new LinearLayout.LayoutParams(
				Utils.getWidthDevice(context), (int) (tamanio_total * 0.45));
		ImageView_Logo_Social.setLayoutParams(lp_ImageView_Logo);
		ImageView_Logo_Social.setScaleType(ImageView.ScaleType.FIT_XY);
		ImageView_Logo_Social.setAdjustViewBounds(true);
		Layout_Imagen.addView(ImageView_Logo_Social);

		Funciones_Utilidades.Obtener_Image_Template_Plus(
				MenuManager.getMe(), ImageView_Logo_Social,
				8,
				"WELCOME_IMAGE_SOCIAL_NETWORK_IMAGE",
				Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),
				(int) (tamanio_total * 0.45),
				(int) (tamanio_total * 0.45), 0, 0, 
				3);

		
		
		
		
		// textos intermvedio
		Layout_Fondo
				.addView(CargarParteTextos((int) (tamanio_total * 0.4)));

		// The row is a third of the width high, so each button, being tamanio_ancho_3 square,
		// fills the row height.
		LinearLayout Layout_Botones_Social = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Botones_Social = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, tamanio_ancho_3);
		Layout_Botones_Social.setLayoutParams(lp_Layout_Botones_Social);
		Layout_Botones_Social.setOrientation(LinearLayout.HORIZONTAL);
		Layout_Fondo.addView(Layout_Botones_Social);

		// Runs before any button is created from the preference keys below.
		UtilsSocialFragments.initUserSocialFragment(context);
		
		Log.d("SOCIAL_NETWORK", "Cargar_Info_Template_SR1 Cargar_Info_Template_SR1");
		// Botón FACEBOOK
		Layout_Botones_Social.addView(UtilsSocialFragments.CargarBotonSocial_(
				9, tamanio_ancho_3, tamanio_ancho_3,
				"FACEBOOK_BUTTON_SOCIAL_NETWORK_IMAGE",
				ConstantesSocial.KEY_PREF_SOCIAL_FACEBOOK));

		// Barra
		Layout_Botones_Social
				.addView(UtilsSocialFragments.CargarBarraSeparatoria(
						context,
						(int) ((Utils.getWidthDevice(context)) * 0.005),
						tamanio_ancho_3));

		// Botón twitter
		Layout_Botones_Social.addView(UtilsSocialFragments.CargarBotonSocial_(
				10, tamanio_ancho_3, tamanio_ancho_3,
				"TWITTER_BUTTON_SOCIAL_NETWORK_IMAGE",
				ConstantesSocial.KEY_PREF_SOCIAL_TWITTER));

		// Barra
		Layout_Botones_Social
				.addView(UtilsSocialFragments.CargarBarraSeparatoria(
						context,
						(int) ((Utils.getWidthDevice(context)) * 0.005),
						tamanio_ancho_3));

		// Botón LINKEDIN
		Layout_Botones_Social.addView(UtilsSocialFragments.CargarBotonSocial_(
				12, tamanio_ancho_3, tamanio_ancho_3,
				"LINKEDIN_BUTTON_SOCIAL_NETWORK_IMAGE",
				ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN));

		
		// Called after all three buttons have been added to the row.
		UtilsSocialFragments.UpdateInfoNode();

	}

	// Parte de textos
	public static View CargarParteTextos(int alto) {

		// Lays out a vertical block of height alto: the first text takes half, the separator 2%,
		// and the second text, with MATCH_PARENT, takes what is left. With alto 547: 273 px, 10
		// px, then the remainder.
		LinearLayout Layout_Textos = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Textos = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, alto);
		Layout_Textos.setLayoutParams(lp_Layout_Textos);
		Layout_Textos.setGravity(Gravity.CENTER);
		Layout_Textos.setOrientation(LinearLayout.VERTICAL);

		TextView TextView_SOCIAL_1 = new TextView(context);
		LinearLayout.LayoutParams lp_TextView_SOCIAL_1 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (int) (alto * 0.5));
		TextView_SOCIAL_1.setLayoutParams(lp_TextView_SOCIAL_1);

		Funciones_Utilidades.Pon_Atributos_texto_Full(
				Funciones_Utilidades.Obtener_String_Key(context,
						"PRIMARY_MESSAGE_SOCIAL_NETWORK"), context,
				"PRIMARY_TEXT_SOCIAL_NETWORK_FONT", TextView_SOCIAL_1, 4,
				Gravity.CENTER, 0, 0, 0, 0);
		Layout_Textos.addView(TextView_SOCIAL_1);

		// Linea separatoria entre los dos textos
		Layout_Textos.addView(CargarLineaSeparatoria(
				MenuManager.getMe(),
				(int) (Utils.getWidthDevice(context) * 0.9),
				(int) (alto * 0.02), (int) (Utils.getWidthDevice(context) * 0.05)));

		TextView TextView_SOCIAL_2 = new TextView(context);
		LinearLayout.LayoutParams lp_TextView_SOCIAL_2 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		TextView_SOCIAL_2.setLayoutParams(lp_TextView_SOCIAL_2);

		Funciones_Utilidades.Pon_Atributos_texto_Full(
				Funciones_Utilidades.Obtener_String_Key(context,
						"SECONDARY_MESSAGE_SOCIAL_NETWORK"), context,
				"SECONDARY_TEXT_SOCIAL_NETWORK_FONT", TextView_SOCIAL_2, 4,
				Gravity.CENTER, 0, 0, 0, 0);

		Layout_Textos.addView(TextView_SOCIAL_2);
		return Layout_Textos;
	}

	// Para las líneas separatorias del popup
	public static View CargarLineaSeparatoria(Context context, int ancho,
			int alto, int margen) {

		// Width 90% plus a 5% margin on each side fills the width exactly: on 1080 px, 972 + 54 +
		// 54. The line image is loaded as the bar's background at that size.
		LinearLayout Layout_Barra = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Barra = new LinearLayout.LayoutParams(
				ancho, alto);
		lp_Layout_Barra.setMargins(margen, 0, margen, 0);
		Layout_Barra.setLayoutParams(lp_Layout_Barra);

		Funciones_Utilidades.Obtener_Image_Template(
				MenuManager.getMe(),
				Layout_Barra,
				2,
				"SEPARATION_LINE_SOCIAL_NETWORK_IMAGE",
				Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), ancho,
				alto, 3, 0);

		return Layout_Barra;
	}

	// Carga la información del template al terminar la tarea
	private class CargandoInfoSegundoPlano extends
			AsyncTask<Integer, Void, Boolean> {

		/**
		 * The task only defers building the content until after onCreateView has returned;
		 * doInBackground returns true and onPostExecute ignores the value.
		 */
		public CargandoInfoSegundoPlano() {
		}

		// ANTES DE LA EJECUCION
		@Override
		protected void onPreExecute() {
		}

		

		// TERMINAMOS LA EJECUCION
		// Template
		@Override
		protected void onPostExecute(Boolean success) {
			// Mirrors the switch in CargarTemplate; an exception while building is swallowed, so
			// the rows added before it stay on screen.
			switch (id_Template) {
			case 0:
				try {
					Cargar_Info_Template_SR1();
				} catch (Exception e) {
				}
				break;
			}

		}

		@Override
		protected Boolean doInBackground(Integer... params) {
			
			return true;
		}

	}

	/**
	 * Receives the login dialogs' results. option 0 is checked before the identifier and shows a
	 * sync error alert. Otherwise, with a connection, option is passed as text to LinkSocial with
	 * the account id and JSON taken from info, tagged 46 for Facebook, 52 for LinkedIn and 48 for
	 * Twitter, so that onResponse can match the reply.
	 */
	@Override
	public void optionTabButtonActionExtends(String identificador, int option, String info) {
		if(option == 0) {
			UtilsSocialFragments.ShowAlert(ManagerInterno.TIPO_POUP_SOCIAL_LINK_GOOGLE_PLUS, Funciones_Utilidades.Obtener_String_Key(context,"ERROR_SYNC_SOCIAL"));
		}
		else if(identificador.equals(ConstantesSocial.FACEBOOK_SYNC_INFO)) {
			
			//CASO DE LA RESPUESTA DE FACEBOOK
			Log.d("FACEBOOK", "LA INFO RECIBIDA AL FRAGMENTO ES: " + info);
			
			if(!Funciones_aux.NoHayConexion(context)) {
				WebServices webservice = new WebServices(context,net,0);
				try {
					JSONObject json_info = new JSONObject(info);
					webservice.LinkSocial(String.valueOf(option), json_info.getString("id"),json_info,46);
					// The dialog is shown only after the call is issued; if parsing throws,
					// neither the call nor the dialog happens.
					progressDialogShow();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			} 
			else {
				UtilsSocialFragments.AlertaConnection();
			}
		}
		else if(identificador.equals(ConstantesSocial.LINKEDIN_SYNC_INFO)) {
			
			if(!Funciones_aux.NoHayConexion(context)) {
				WebServices webservice = new WebServices(context,net,0);
				try {
					JSONObject json_info = new JSONObject(info);
					// For LinkedIn, "person" holds JSON as a string, so it is parsed a second time
					// and both the id and the object sent come from it.
					JSONObject json_person = new JSONObject(json_info.getString("person"));
					webservice.LinkSocial(String.valueOf(option), json_person.getString("id"),json_person,52);
					progressDialogShow();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			} 
			else {
				UtilsSocialFragments.AlertaConnection();
			}
		}
		else if(identificador.equals(ConstantesSocial.TWITTER_SYNC_INFO)) {
			
			Log.d("FACEBOOK", "LA INFO RECIBIDA AL FRAGMENTO ES: " + info);
			
			if(!Funciones_aux.NoHayConexion(context)) {
				WebServices webservice = new WebServices(context,net,0);
				try {
					JSONObject json_info = new JSONObject(info);
					webservice.LinkSocial(String.valueOf(option), json_info.getString("id"),json_info,48);
					progressDialogShow();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			} 
			else {
				UtilsSocialFragments.AlertaConnection();
			}
		}
		
	}
	
	/**
	 * Closes any open dialog first, so repeated calls leave only one on screen; creation failures
	 * are ignored.
	 */
	public void progressDialogShow() {
		progressDialogClose();

		try {
			mDialog = new ProgressDialog(context,
					R.style.DialogTransparenteHolo);
			mDialog.setIndeterminate(true);
			mDialog.show();
		} catch (Exception e) {
		}
	}

	/**
	 * Before any dialog has been shown, mDialog is null and the resulting exception is caught and
	 * printed, so this can be called at any time, as onResponse does.
	 */
	public static void progressDialogClose() {
		try {
			if (mDialog.isShowing()) {
				mDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Closes the progress dialog first, because every reply, good or bad, ends the wait that was
	 * started with the call.
	 */
	@Override
	public void onResponse(int success, String content, int whoIsCalling) {
		// RECIBE LA RESPUESTA
		progressDialogClose();
		Log.d("TWITTER", "on response*******************CONTENIDO DEL SOCIAL ES: " + content);
		
		// Removes a trailing "null" from the reply: "{...}null" becomes "{...}". It only checks
		// replies longer than four characters, so a reply that is exactly "null" stays as it is.
		if(content.length()>4){
			if(content.substring(content.length()-4,content.length()).equals("null")){
				content = content.substring(0,content.length()-4);
			}
		}
		
		// Only transport success 0 together with a positive server result is treated as success.
		// Link codes 46, 48 and 52 save 1 for the network and set the photo preference to it;
		// unlink codes 45, 47 and 51 save 0 and set it back to the user photo. Any successful
		// reply, whatever its code, then refreshes the social info and the photo.
		if(success == 0) {
			
			if(UtilsLoginAndUpdate.getSuccess(content)) {
				if(whoIsCalling == 46) {//FACEBOOK
					
					UtilsSocialFragments.ShowAlertOK(ManagerInterno.TIPO_POUP_OK_GENERIC, Funciones_Utilidades.Obtener_String_Key(context,"SOCIAL_INTEGRATION_OK"));
					UtilsSocialFragments.SaveInfoShare(ConstantesSocial.KEY_PREF_SOCIAL_FACEBOOK, "", 1);//ENTERO 1 indicando integracion con el servicio
					UtilsSocialFragments.UpdateSwitch(ConstantesSocial.KEY_PREF_SOCIAL_FACEBOOK, ConstantesSocial.ID_ORDEN_SOCIAL_PANTALLA_FACE);
					UtilsPhotoUserFb.setLastPreferencePhoto(context, ConstantesSocial.KEY_PREF_SOCIAL_FACEBOOK);
				}
				else if(whoIsCalling == 45) {
					
					UtilsSocialFragments.ShowAlertOK(ManagerInterno.TIPO_POUP_OK_GENERIC, Funciones_Utilidades.Obtener_String_Key(context,"DATA_REMOVED_SUCCESSFULLY"));
					UtilsSocialFragments.SaveInfoShare(ConstantesSocial.KEY_PREF_SOCIAL_FACEBOOK, "", 0);//ENTERO 0 indicando no integracion con el servicio
					UtilsSocialFragments.UpdateSwitch(ConstantesSocial.KEY_PREF_SOCIAL_FACEBOOK, ConstantesSocial.ID_ORDEN_SOCIAL_PANTALLA_FACE);
					UtilsPhotoUserFb.setLastPreferencePhoto(context, ConstantesSocial.KEY_PREF_USER_PHOTO);
				}
				else if(whoIsCalling == 48) {//TWITTER
					
					UtilsSocialFragments.ShowAlertOK(ManagerInterno.TIPO_POUP_OK_GENERIC, Funciones_Utilidades.Obtener_String_Key(context,"SOCIAL_INTEGRATION_OK"));
					UtilsSocialFragments.SaveInfoShare(ConstantesSocial.KEY_PREF_SOCIAL_TWITTER, "", 1);//ENTERO 1 indicando integracion con el servicio
					UtilsSocialFragments.UpdateSwitch(ConstantesSocial.KEY_PREF_SOCIAL_TWITTER, ConstantesSocial.ID_ORDEN_SOCIAL_PANTALLA_TWITTER);
					UtilsPhotoUserFb.setLastPreferencePhoto(context, ConstantesSocial.KEY_PREF_SOCIAL_TWITTER);
				}
				else if(whoIsCalling == 47) {
					
					UtilsSocialFragments.ShowAlertOK(ManagerInterno.TIPO_POUP_OK_GENERIC, Funciones_Utilidades.Obtener_String_Key(context,"DATA_REMOVED_SUCCESSFULLY"));
					UtilsSocialFragments.SaveInfoShare(ConstantesSocial.KEY_PREF_SOCIAL_TWITTER, "", 0);//ENTERO 0 indicando no integracion con el servicio
					UtilsSocialFragments.UpdateSwitch(ConstantesSocial.KEY_PREF_SOCIAL_TWITTER, ConstantesSocial.ID_ORDEN_SOCIAL_PANTALLA_TWITTER);
					UtilsPhotoUserFb.setLastPreferencePhoto(context, ConstantesSocial.KEY_PREF_USER_PHOTO);
				}
				else if(whoIsCalling == 52) {//LINKEDIN
					
					UtilsSocialFragments.ShowAlertOK(ManagerInterno.TIPO_POUP_OK_GENERIC, Funciones_Utilidades.Obtener_String_Key(context,"SOCIAL_INTEGRATION_OK"));
					UtilsSocialFragments.SaveInfoShare(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN, "", 1);//ENTERO 1 indicando integracion con el servicio
					UtilsSocialFragments.UpdateSwitch(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN, ConstantesSocial.ID_ORDEN_SOCIAL_PANTALLA_LINKEDIN);
					UtilsPhotoUserFb.setLastPreferencePhoto(context, ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN);
				}
				else if(whoIsCalling == 51) {
					
					UtilsSocialFragments.ShowAlertOK(ManagerInterno.TIPO_POUP_OK_GENERIC, Funciones_Utilidades.Obtener_String_Key(context,"DATA_REMOVED_SUCCESSFULLY"));
					UtilsSocialFragments.SaveInfoShare(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN, "", 0);//ENTERO 0 indicando no integracion con el servicio
					UtilsSocialFragments.UpdateSwitch(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN, ConstantesSocial.ID_ORDEN_SOCIAL_PANTALLA_LINKEDIN);
					UtilsPhotoUserFb.setLastPreferencePhoto(context, ConstantesSocial.KEY_PREF_USER_PHOTO);
				}
				
				//se actualiza la info del node
				UtilsSocialFragments.ActualizarInfoSocialNetworks(content);
				//se actualiza la foto en el user para esa opcion
				UtilsPhotoUserFb.actualizaPhotoImage();
			}
			else {
				// A server-side rejection shows the same message as a transport failure.
				UtilsSocialFragments.ShowAlertOK(ManagerInterno.TIPO_POUP_OK_GENERIC, Funciones_Utilidades.Obtener_String_Key(context,"ERROR_SOCIAL_CONNECTION_SERVER"));
			}
		}
		else {
			// Any transport status other than 0 ends here, and stored state and switches are left
			// as they were.
			UtilsSocialFragments.ShowAlertOK(ManagerInterno.TIPO_POUP_OK_GENERIC, Funciones_Utilidades.Obtener_String_Key(context,"ERROR_SOCIAL_CONNECTION_SERVER"));
		}
		
	}
}
