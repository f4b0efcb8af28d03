/*
 * Runs the guest login screen: a fragment that builds room and password fields, optional stay-date
 * pickers and an optional terms row in code, then sends what was entered to the login utilities
 * and handles their network replies. onCreateView builds the empty view tree through
 * CargarTemplate and Cargar_Template_SR1. An AsyncTask with no background work then fills in text,
 * images and listeners in Cargar_Info_Template_SR1 on the main thread. The establishment's login
 * type picks one of three layouts and one of two submit paths: type 3 goes to Funciones_PMS, while
 * the others go to UtilsLoginAndUpdate.loginUpdateFunction. Views, chosen dates and flags are
 * static fields shared by the static helpers and by the picker, alert and network callbacks, so
 * they always refer to whichever instance last ran onCreateView.
 */
package smart.norbetia.newfragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils.TruncateAt;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.alertas.Wheel_Picker;
import smart.norbetia.analytics.AnalyticsUtils;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.imagescache.UtilsImagesBBDD;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.interfaces.NetworkInterfaceBooking;
import smart.norbetia.interfaces.Response_Alert;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.FuncionesUtils;
import smart.norbetia.lib.Funciones_PMS;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsDates;
import smart.norbetia.lib.UtilsLogin;
import smart.norbetia.lib.UtilsLoginAndUpdate;
import smart.norbetia.lib.UtilsRefresco;
import smart.norbetia.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Categories_Modulo;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.tools.Funciones_aux;
import smart.norbetia.update.UpdateData;

/**
 * Acts as its own callback target for tab buttons, network replies, booking replies, picker
 * results and alert answers, so every flow started here reports back to a method of this class.
 */
public class FragmentLogin extends Fragment implements TabButtonControl, NetworkInterface, FragmentControlExtends, NetworkInterfaceBooking, FragmentControl, Response_Alert{

	/**
	 * Root of the built layout, returned by onCreateView. Being static, it outlives the instance
	 * until onDestroy sets it to null.
	 */
	static View view = null;
	int altura_texto;
	/**
	 * Both start at -1 and keep that value unless onCreateView can parse them from the last
	 * navigation element. The login click compares them with the booking OK value to choose a
	 * redirect.
	 */
	int back_Action = -1, back_Redirection = -1;

	/**
	 * Only written by CargandoInfoSegundoPlano_2_VIEW. The login flow in this class never reads
	 * it.
	 */
	static ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo = new ArrayList<Modulo_Generico>();
	static ArrayList<Categories_Modulo> Obtener_Categorias_Modulo = new ArrayList<Categories_Modulo>();

	/**
	 * Selects the template in CargarTemplate and in both tasks' onPostExecute. Only 0 builds
	 * anything.
	 */
	static int id_Template = 0;
	static int TipoCategoria = 1;
	static int TipoSinCategoria = 0;

	static boolean Estoy_EnCategoria_ITEMS = false;

	/**
	 * Static so that the static helpers selectoresFechas, selectoresFechasPMS and
	 * terminosYCondiciones can reach the views made in Cargar_Template_SR1. Each call to
	 * Cargar_Template_SR1 replaces them.
	 */
	static TextView TextViewHabitacion;
	static EditText EditTextHabitacion;
	static TextView TextViewPassword;
	static EditText EditTextPassword;
	static FrameLayout Relative_Separacion;
	static LinearLayout Relative_Intermedio, Relative_Terms;

	static LinearLayout Layout_Fondo;
	static ScrollView ScrollView_General;
	static CacheImageView ImageView_Principal_Destacada;

	/**
	 * Set from the container in onCreateView. Every size calculation and every helper call in this
	 * class reads it, so it must be assigned before CargarTemplate runs.
	 */
	static Context context;

	/**
	 * Pixel sizes taken as fractions of the screen in Cargar_Template_SR1. The static helpers
	 * reuse m_w and m_h and recompute altura_boton with the same 10% formula.
	 */
	static int altura_boton;
	static int m_w, m_h, m_h_big;
	int ancho_boton;

	static int ID_Modulo;

	/**
	 * Passed to pulsa_fecha by the date buttons to choose which picker limits and identifier to
	 * use.
	 */
	public static final int CHECKIN_TYPE = 1;
	public static final int CHECKOUT_TYPE = 2;

	TextView TextView_Introduccion, TextView_Entrar;
	static TextView TextView_checkin, TextView_checkout;

	/**
	 * Action identifiers given to Wheel_Picker. optionTabButtonActionExtends compares incoming
	 * identifiers against them to tell whether a result is the check-in date or the check-out
	 * date.
	 */
	static String Identificador_Action_Picker_Date_checkIn = "Login_Identificador_Action_Picker_DateCheckIn";
	static String Identificador_Action_Picker_Date_checkOut = "Login_Identificador_Action_Picker_DateCheckOut";

	static int Identificador_View_Picker_Date_checkIn;
	static int Identificador_View_Picker_Date_checkOut;
	/**
	 * Drawn once, when the class loads, and then passed to Funciones_PMS when it handles reply 53.
	 */
	static int Identificador_View_Picker_PMS = Utils.getNumberId();;

	/**
	 * This fragment, stored so that the anonymous click listener and static code can hand it to
	 * network calls as the callback.
	 */
	public static NetworkInterface net = null;

	static Response_Alert response_Alert;

	/**
	 * Room typed on the type-3 path. It is reset to "" in onCreateView and forwarded with every
	 * picker or alert answer to Funciones_PMS.Gestion_ActionExtends.
	 */
	static String RoomNumber;
	public static boolean isUser = false;
	/**
	 * Must be true before the non-type-3 path submits. It is set true outright when no terms row
	 * is built, and toggled by the check image otherwise.
	 */
	static boolean terminos_aceptados=false;
	/**
	 * Dates in the format returned by UtilsDates.vueltaALaDate, or "" when none has been chosen.
	 * The login click clears both on paths that do not need dates, so old picks are never sent.
	 */
	static String checkinautologin, checkoutautologin ;

	/**
	 * Releases drawables of the whole static view tree and drops the static root and background
	 * references, so that the next onCreateView starts from null. Any exception during the cleanup
	 * is swallowed.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

		try {
			// Runs before the view field is set to null, because both memory helpers walk the tree
			// from that root.
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);

			Layout_Fondo=null;

			view = null;

			System.gc();
		} catch (Exception e) {}
	}

	/**
	 * Builds the view synchronously and returns it. Filling it with content happens later, in
	 * CargandoInfoSegundoPlano.onPostExecute, once the fragment is attached.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		super.onSaveInstanceState(savedInstanceState);

		try {
			// One exception anywhere in this block skips all the steps after it, including the
			// nav-bar setup. The method still goes on and returns whatever view is held.
			isUser = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());

			// Must come before CargarTemplate, because the size fields in Cargar_Template_SR1 are
			// computed from this static context.
			context = container.getContext();

			CargarTemplate(container, id_Template);

			// Clears any room left from an earlier visit before a new type-3 login.
			RoomNumber = "";
			Gestion_Nav_Bar.HideALLOnlyLeft();
			Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "LOGIN"));
			ManagerInterno.setCurrentView(61);
			NavegacionMenuManager.setBackTabNuevoManager("CLOSE_ICON_NAVBAR_AUTOLOGIN_IMAGE");

				}catch(Exception ex){
		}

		// Reset on every creation. Cargar_Info_Template_SR1 later either sets it true, when no
		// terms row is built, or leaves it false until the box is ticked.
		terminos_aceptados=false;

		// Rebinds the static callbacks to this instance, so replies and alerts reach the fragment
		// that is now on screen.
		net = this;
		response_Alert = this;

		try{

			// The fill task starts on two paths: when a navigation element exists, or when the
			// parsing below throws. For example, a non-numeric booking parameter fails in
			// Integer.valueOf, and the outer catch still starts the task with back_Action left at
			// -1.
			if(Almacen_Navegacion.Obtener_Ultimo_Elemento() != null){
				Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
					back_Action = Integer.valueOf(nav.Obtener_Parametro(ManagerInterno.PARAMETER_NAV_LOGIN_BOOKING));

					try{
						// Has its own catch, so a missing redirect parameter leaves
						// back_Redirection at -1 without giving up back_Action.
						back_Redirection = Integer.valueOf(nav.Obtener_Parametro(ManagerInterno.PARAMETER_NAV_LOGIN_MEETME));
					}catch(Exception e){
						e.printStackTrace();
					}

				// Posting through an AsyncTask defers Cargar_Info_Template_SR1 until after this
				// method has returned the view.
				new CargandoInfoSegundoPlano().execute();
			}
		}catch(Exception e){
			new CargandoInfoSegundoPlano().execute();
			e.printStackTrace();
		}

		AnalyticsUtils.setScreenAnalytics("Login", FragmentLogin.context, true);

		return view;
	}

	/**
	 * Pops the navigation stack. Any failure while going back is ignored.
	 */
	public void backTabButtonAction() {

		try{
			Almacen_Navegacion.Back_Navegation_View();
			 }catch(Exception ex){}
	}

	public void nextTabButtonAction() {

	}

	/**
	 * Sets the static view only for template 0. For any other id it returns the previous static
	 * view, which can be null after onDestroy.
	 */
	public View CargarTemplate(ViewGroup container, int id_Template) {

		switch (id_Template){
		case 0:
			try {
				view = Cargar_Template_SR1(container);
				} catch (Exception ex) {}
			break;

		default:
			break;
		}

		return view;
	}

	/**
	 * Builds the view tree without text, images or listeners: a scroll view holding a vertical
	 * background layout. The layout stacks the intro and field block, a terms row of height 0, a
	 * date row, a spacer of one button height, and the enter button. Cargar_Info_Template_SR1 must
	 * run afterwards to make it usable.
	 */
	public View Cargar_Template_SR1(ViewGroup container) {

		// Example on a 1080x1920 screen: altura_boton = 192, altura_texto = 76, m_h_big = 76, m_h
		// = 19, m_w = 32, and ancho_boton = 1080 - 64 = 1016.
		altura_boton = (int) (Utils.getHeightDevice(context)*0.1);
		altura_texto = (int) (Utils.getHeightDevice(context)*0.04);

		m_w = (int) (Utils.getWidthDevice(context)*0.03);
		m_h_big = (int) (Utils.getHeightDevice(context)*0.04);
		m_h = (int) (Utils.getHeightDevice(context)*0.01);
		ancho_boton = (Utils.getWidthDevice(context)-2*m_w);

		Log.i("testin app4","sizes "+m_w+" "+m_h_big+" "+ m_h);

		// The local context shadows the static one from here on. The sizes above were already
		// computed from the static context.
		Context context = container.getContext();

		LinearLayout Layout_root = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);

		ScrollView_General = new ScrollView(context);
		FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		ScrollView_General.setLayoutParams(lp_ScrollView_General);


		Layout_Fondo = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		Layout_Fondo.setMinimumHeight((int) (Utils.getHeightDevice(context)*0.9));

		LinearLayout Linear_Superior = new LinearLayout(context);
		Linear_Superior.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams lp_Relative_Superior = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp_Relative_Superior.setMargins(0, m_h_big, 0, 0);
		Linear_Superior.setLayoutParams(lp_Relative_Superior);
		Layout_Fondo.addView(Linear_Superior);

		LinearLayout.LayoutParams paramstext = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		paramstext.setMargins(m_w, m_h_big, m_w, 0);
		LinearLayout.LayoutParams paramsedit = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, altura_boton);
		paramsedit.setMargins(m_w, m_h, m_w, m_h);
		LinearLayout.LayoutParams paramsbutton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, altura_boton);
		// Type 3 is the PMS login, as the comment below and the click handler mark it. Only the
		// margin of the enter button depends on it at build time.
		int type_authentication_actual_int = MenuManager.establishment.getlogin_type();

		// With the example sizes, type 3 gives a top margin of 76 + 192 + 2*76 = 420 instead of
		// 76.
		int top_height= m_h_big;

		// PMS login hides the password row, so the button is pushed down to keep its place
		if (type_authentication_actual_int==3) {
			top_height= m_h_big+altura_boton+(altura_texto*2);
		}
		paramsbutton.setMargins(m_w, top_height, m_w, m_h);

		TextView_Introduccion = new TextView(getActivity());
		LinearLayout.LayoutParams lp_TextView_Introduccion = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		TextView_Introduccion.setLayoutParams(lp_TextView_Introduccion);
		Linear_Superior.addView(TextView_Introduccion);
		TextViewHabitacion  = new TextView(context);
		TextViewHabitacion.setLayoutParams(paramstext);
		Linear_Superior.addView(TextViewHabitacion);
		TextViewHabitacion.setMinHeight(altura_texto);
		EditTextHabitacion  = new EditText(context);
		EditTextHabitacion.setLayoutParams(paramsedit);
		Linear_Superior.addView(EditTextHabitacion);

		TextViewPassword  = new TextView(context);
		TextViewPassword.setLayoutParams(paramstext);
		Linear_Superior.addView(TextViewPassword);
		TextViewPassword.setMinHeight(altura_texto);
		EditTextPassword  = new EditText(context);
		EditTextPassword.setLayoutParams(paramsedit);
		Linear_Superior.addView(EditTextPassword);

		// Created with height 0, so it takes no space. terminosYCondiciones later gives it a
		// button height and shrinks Relative_Separacion to 0, which keeps the total height
		// unchanged.
		Relative_Terms = new LinearLayout(context);
		Relative_Terms.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lp_Relative_Terms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
		lp_Relative_Terms.setMargins(m_w, 0, m_w, m_h );
		Relative_Terms.setLayoutParams(lp_Relative_Terms);
		Relative_Terms.setGravity(Gravity.CENTER_VERTICAL);
		Layout_Fondo.addView(Relative_Terms);

		// Stays empty until selectoresFechas or selectoresFechasPMS adds the two date buttons.
		Relative_Intermedio = new LinearLayout(context);
		Relative_Intermedio.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lp_Relative_Intermedio = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, altura_boton);
		lp_Relative_Intermedio.setMargins(m_w, 0, m_w, 0 );
		Relative_Intermedio.setLayoutParams(lp_Relative_Intermedio);
		Relative_Intermedio.setGravity(Gravity.CENTER_VERTICAL);
		Layout_Fondo.addView(Relative_Intermedio);

		// Spacer of one button height that stands in for the terms row while that row is
		// collapsed.
		Relative_Separacion = new FrameLayout(context);
		LinearLayout.LayoutParams lp_Relative_Separacion = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, altura_boton);
		Relative_Separacion.setLayoutParams(lp_Relative_Separacion);
		Layout_Fondo.addView(Relative_Separacion);


		LinearLayout Relative_Inferior = new LinearLayout(context);
		Relative_Inferior.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams lp_Relative_Inferior = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		Relative_Inferior.setLayoutParams(lp_Relative_Inferior);
		Layout_Fondo.addView(Relative_Inferior);
		// TextView_Entrar acts as the submit button. Its background and click behaviour are
		// attached in Cargar_Info_Template_SR1.
		TextView_Entrar = new TextView(context);
		TextView_Entrar.setLayoutParams(paramsbutton);
		Relative_Inferior.addView(TextView_Entrar);

		LinearLayout.LayoutParams paramsExample = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, altura_boton);
		paramsExample.setMargins(m_w, 0, m_w, m_h);

		LinearLayout.LayoutParams paramsExample2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, altura_boton);
		paramsExample2.setMargins(m_w, 0, m_w, m_h);

		LinearLayout.LayoutParams paramsExample3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, altura_boton);
		paramsExample3.setMargins(m_w, m_h_big, m_w, m_h);


		// The background layout goes into the scroll view, which goes into the root, so a screen
		// that is too short can still scroll down to the enter button.
		ScrollView_General.addView(Layout_Fondo);

		Layout_root.addView(ScrollView_General);


		return Layout_root;
	}

	/**
	 * Fills the built views and attaches behaviour according to the establishment's login type. It
	 * must run after Cargar_Template_SR1, and only once per built layout, because the date and
	 * terms helpers it calls append new child views. The Tipo argument is not read.
	 */
	public void Cargar_Info_Template_SR1(int Tipo) {

		// Background images are fetched by template key and sized for the device, as are the field
		// and button images below.
		Funciones_Utilidades.Obtener_Image_Template_Plus(context, Layout_Fondo, 2,
				"MAIN_BACKGROUND_LOGIN_IMAGE",
				Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context),
				Utils.getWidthDevice(context), Utils.getHeightDevice(context),0, 0,
				2);

		Funciones_Utilidades.Pon_Atributos_texto(context, "VALUE_TYPED_FIELD_LOGIN_FONT", EditTextHabitacion, 5,
				Gravity.LEFT | Gravity.CENTER_VERTICAL,
				Utils.getTamanioMargenTemplatePorcent(context), 0,0,0);
		Funciones_Utilidades.Pon_Atributos_texto(context, "VALUE_TYPED_FIELD_LOGIN_FONT", EditTextPassword, 5,
				Gravity.LEFT | Gravity.CENTER_VERTICAL,
				Utils.getTamanioMargenTemplatePorcent(context), 0,0,0);

		Funciones_Utilidades.Obtener_Image_Template_Plus(context, EditTextHabitacion, 5,
				"BACKGROUND_FIELD_LOGIN_IMAGE",
				Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context),
				ancho_boton, altura_boton,0, 0,
				2);

		Funciones_Utilidades.Obtener_Image_Template_Plus(context, EditTextPassword, 5,
				"BACKGROUND_FIELD_LOGIN_IMAGE",
				Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context),
				ancho_boton, altura_boton,0, 0,
				2);

		Funciones_Utilidades.Obtener_Image_Template_Plus(context, TextView_Entrar, 4,
				"BACKGROUND_ENTER_BUTTON_LOGIN_IMAGE",
				Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context),
				ancho_boton, altura_boton,0, 0,
				2);

		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ENTER_LOGIN"),
				context, "TEXT_ENTER_BUTTON_LOGIN_FONT", TextView_Entrar, 4,
				Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL,
				0,0,0,0);

		// Read again here, and once more inside the click handler, rather than kept from build
		// time, so each step uses the establishment's current value.
		int type_authentication_actual_int = MenuManager.establishment.getlogin_type();

		// On type 3 the password row is collapsed to 0x0 and the room field ends input with Done.
		// On other types the room field moves focus to the password field with Next.
		if (type_authentication_actual_int == 3) {
			EditTextHabitacion.setImeOptions(EditorInfo.IME_ACTION_DONE);
			EditTextHabitacion.setSingleLine();
			EditTextPassword.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
			TextViewPassword.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
		} else {
			EditTextHabitacion.setImeOptions(EditorInfo.IME_ACTION_NEXT);
			EditTextHabitacion.setSingleLine();
		}

		// Set on every type, even where the password field is collapsed.
		EditTextPassword.setImeOptions(EditorInfo.IME_ACTION_DONE);
		EditTextPassword.setSingleLine();

		// When this utility check is true, the terms row is built and has to be ticked before
		// login. Otherwise terms are treated as already accepted.
		if (Utils.isClubMed(context)) {
			terminosYCondiciones();
		} else {
			terminos_aceptados=true;
		}

		Logger.debugSR1_Basic("geo",type_authentication_actual_int+" "+Funciones_aux.obtener_posicionShared(context)+" "+MenuManager.establishment.getautologinRadio()+" "+MenuManager.establishment.getlatitud()+" "+MenuManager.establishment.getlongitud());
		// Chooses the string key appended to the welcome sentence. Each of the three branches
		// below sets it.
		String keyStrlogin = "";
		// Autologin needs both login type 1 and a true stored position flag. With type 1 and no
		// position, the code falls through to the room-and-password branch.
		if (type_authentication_actual_int == 1 && Funciones_aux.obtener_posicionShared(context)) {// autologin
			Logger.debugSR1_Basic("loginkey","loginkey 1");

			keyStrlogin = "MAIN_WE_NEED_THIS_DATA";

			Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MAIN_NAME_AS_PROVIDED"),
					context, "TITLE_FIELD_LOGIN_FONT", TextViewHabitacion, 4,
					Gravity.LEFT | Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL,
					Utils.getTamanioMargenTemplatePorcent(context),0,0,0);

			Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "LOGIN_ROOM_NUMBER"),
					context, "TITLE_FIELD_LOGIN_FONT", TextViewPassword, 4,
					Gravity.LEFT | Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL,
					Utils.getTamanioMargenTemplatePorcent(context),0,0,0);
			selectoresFechas();

		} else if (type_authentication_actual_int == 3) { //PMS

			// Type 3 shows only the room field and its title, plus the date buttons. The password
			// field is made INVISIBLE as well as being collapsed above.
			Logger.debugSR1_Basic("loginkey","loginkey 2");

			keyStrlogin = "LOGIN_PMS_ROOM";
			Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "LOGIN_ROOM_NUMBER"),
					context, "TITLE_FIELD_LOGIN_FONT", TextViewHabitacion, 4,
					Gravity.LEFT | Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL,
					Utils.getTamanioMargenTemplatePorcent(context),0,0,0);
			EditTextPassword.setVisibility(View.INVISIBLE);
			selectoresFechasPMS();

		} else {

			Logger.debugSR1_Basic("loginkey","loginkey 3");
			// Default room-and-password login. It is the only branch that masks the second field
			// as a password.
			keyStrlogin = "LOGIN_REQUEST_PASS";
			Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "LOGIN_ROOM_NUMBER"),
					context, "TITLE_FIELD_LOGIN_FONT", TextViewHabitacion, 4,
					Gravity.LEFT | Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL,
					Utils.getTamanioMargenTemplatePorcent(context),0,0,0);

			Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "LOGIN_PASSWORD"),
					context, "TITLE_FIELD_LOGIN_FONT", TextViewPassword, 4,
					Gravity.LEFT | Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL,
					Utils.getTamanioMargenTemplatePorcent(context),0,0,0);

			EditTextPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}

		Logger.debugSR1_Basic("loginkey","loginkey "+keyStrlogin);
		// Example: "Welcome to" + " " + the establishment name + ". " + the text under
		// keyStrlogin, each resolved through Obtener_String_Key.
		String welcome = Funciones_Utilidades.Obtener_String_Key(context, "WELCOME_TO") +" "+ MenuManager.getEstblecimiento().getname()+". "+Funciones_Utilidades.Obtener_String_Key(context, keyStrlogin);

		Funciones_Utilidades.Pon_Atributos_texto_Full(welcome,
				context, "WELCOME_TEXT_LOGIN_FONT", TextView_Introduccion, 4,
				Gravity.LEFT | Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL,
				Utils.getTamanioMargenTemplatePorcent(context),0,
				Utils.getTamanioMargenTemplatePorcent(context),0);


		// The same key is passed for the normal and pressed state, so pressing the button reloads
		// the same image.
		ontouchTextView(TextView_Entrar, "BACKGROUND_ENTER_BUTTON_LOGIN_IMAGE", "BACKGROUND_ENTER_BUTTON_LOGIN_IMAGE");
		// Validates the input for the current login type and starts the matching request. Each
		// failed check shows a toast with a localized key and sends nothing.
		TextView_Entrar.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {

				int type_authentication_actual_int = MenuManager.establishment.getlogin_type();

				if (type_authentication_actual_int == 3) { //PMS

					// Kept in the static field so that later PMS alert and picker answers can
					// forward the room to Funciones_PMS.
					RoomNumber = EditTextHabitacion.getText().toString();

					// When this date check returns true, the stay is rejected with the
					// check-out-after-check-in message. On type 3 it runs even if no dates have
					// been picked.
					if (UtilsDates.getShortDateResortCredit(checkinautologin, checkoutautologin)){

						FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CHECKOUT_AFTER_CHECKIN"));

					}else{

						// Passes net, this fragment, as the network callback, so the authenticator
						// replies come back to onResponse.
						Funciones_PMS.LlamadaPedirAuthenticator(context, MenuManager.getMeFragmentManager(), RoomNumber, EditTextHabitacion, checkinautologin, checkoutautologin, net, MenuManager.user_info.getdeviceKey(), MenuManager.id_complex_actual, Funciones_Utilidades.node);
					}

				} else {
					Logger.debugSR1_Basic("login","fechas "+checkinautologin+" "+checkoutautologin);
					// Only the autologin case requires both dates. The other non-type-3 logins
					// clear them, so empty strings are sent.
					if(type_authentication_actual_int == 1 && Funciones_aux.obtener_posicionShared(context)){

						// Both dates must pass Utils.checkStr before the ordering check runs.
						// Example: with a check-in chosen and no check-out, this branch reports
						// missing fields and returns.
						if(!Utils.checkStr(checkinautologin) || !Utils.checkStr(checkoutautologin)) {
							FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MUST_FILL_FIELDS"));
							Logger.debugSR1_Basic("login","must fill 1");
							return;
						} else if (UtilsDates.getShortDateResortCredit(checkinautologin, checkoutautologin)){
							// A pair that fails the ordering check stops the login here, before
							// the connection check.
							FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CHECKOUT_AFTER_CHECKIN"));
							return;
						}

					} else {
						checkinautologin="";
						checkoutautologin="";
					}

					// Order of checks: connection, then both fields non-empty, then terms. Only
					// the first failure is reported.
					if (!Funciones_aux.NoHayConexion(MenuManager.getMe())) {

						// In autologin both fields must hold text too. The room-number title sits
						// over the second field in that mode.
						if (EditTextHabitacion.getText().length() > 0
								&& EditTextPassword.getText().length() > 0) {

							if(terminos_aceptados){

								// Set false just above, so this branch always goes on to the login
								// call.
								boolean flag_cifras_error = false;

								if (flag_cifras_error) {
									FuncionesUtils
											.createToast(
													context,
													MenuManager.getMeFragmentManager(),
													Utils.getNameComplex(),
													Funciones_Utilidades.Obtener_String_Key(
															MenuManager.getMe(), "LOGIN_WRONG"));
								} else {
									boolean baja_complex = false;

									// The redirect depends on navigation state: 78 when both the
									// booking and the second parameter equal the booking OK value,
									// 0 when only the booking one matches. Outside the booking
									// flow the login uses 96 when module 53 is active, and 0
									// otherwise.
									if (back_Action == Integer.valueOf(ManagerInterno.PARAMETER_VALUE_NAV_LOGIN_BOOKING_OK)) {
										int redireccion = 0;
										if(back_Redirection == Integer.valueOf(ManagerInterno.PARAMETER_VALUE_NAV_LOGIN_BOOKING_OK)){
											redireccion = 78;
										}

										// Both branches send the same arguments except the
										// redirect. The fixed 61 matches the current view id set
										// in onCreateView.
										UtilsLoginAndUpdate.loginUpdateFunction(
												net,
												context,
												EditTextHabitacion.getText().toString(),
												EditTextPassword.getText().toString(),
												checkinautologin,
												checkoutautologin,
												61, redireccion,
												MenuManager.establishment, baja_complex,
												Utils.getNameComplex(), null, null, true);

									} else {
										int redireccion = 0;
										if(Funciones_Utilidades.GetActiveModule(53, MenuManager.getMe())){
											redireccion = 96;
										}

										UtilsLoginAndUpdate.loginUpdateFunction(
												net,
												context,
												EditTextHabitacion.getText().toString(),
												EditTextPassword.getText().toString(),
												checkinautologin,
												checkoutautologin,
												61, redireccion,
												MenuManager.establishment, baja_complex,
												Utils.getNameComplex(), null, null, true);
									}

								}
							} else {
								FuncionesUtils
										.createToast(
												context,
												MenuManager.getMeFragmentManager(),
												Utils.getNameComplex(),
												Funciones_Utilidades.Obtener_String_Key(
														MenuManager.getMe(), "MUST_ACCEPT_TERMS"));
							}
						} else {
							FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MUST_FILL_FIELDS"));
							Logger.debugSR1_Basic("login","must fill 2");
						}

					} else {
						FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
					}
				}
			}
		});

	}

	/**
	 * Replaces the layout params with full width and the given height, so any margins the view had
	 * before are lost.
	 */
	public void heightTextView(TextView textview, int altura) {

		LinearLayout.LayoutParams paramsExample = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, altura);
		textview.setLayoutParams(paramsExample);

	}

	/**
	 * Swaps the enter button's background on press and release. The images are drawn on
	 * TextView_Entrar using the button sizes from Cargar_Template_SR1.
	 */
	public void ontouchTextView(final TextView textview, final String key_background, final String key_background_foco) {

		textview.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {

				// ACTION_CANCEL is handled like ACTION_UP, so a press dragged off the button still
				// gets its normal image back.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {

					Funciones_Utilidades.Obtener_Image_Template_Plus(context, TextView_Entrar, 4,
							key_background_foco,
							Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context),
							ancho_boton, altura_boton,0, 0,
							2);
				} else if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL) {

					Funciones_Utilidades.Obtener_Image_Template_Plus(context, TextView_Entrar, 4,
							key_background,
							Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context),
							ancho_boton, altura_boton,0, 0,
							2);
				}

				// Returning false leaves the event unconsumed, so the click listener on the same
				// view still fires.
				return false;
			}

		});
	}

	/**
	 * Handles every network reply, dispatched by the caller code whoIsCalling. success == 0 means
	 * the request worked. Each branch passes the content to the matching utility and removes the
	 * background task tag it had registered.
	 */
	public void onResponse(int success, String content, int whoIsCalling) {

		// Only logging. Some codes log the whole content, the rest only its length.
		if(whoIsCalling == 28 || whoIsCalling == 3){
			Logger.debugEntire("onresponse fragment login " + whoIsCalling + " " + content);
		} else if(whoIsCalling == 32){
			Logger.debugEntire("onresponse fragment login " + whoIsCalling + " :" + content.length() + "_");
		} else if(whoIsCalling == 1){
			Logger.debugEntire("GETCOMPLEX GETCOMPLEX GETCOMPLEX GETCOMPLEX onresponse fragment login " + whoIsCalling + " :" + content.length());
		} else if(whoIsCalling == 30 || whoIsCalling == 29 || whoIsCalling == 31){
			Logger.debugEntire("onresponse fragment login " + whoIsCalling + " :" + content.length());
		} else if(whoIsCalling == 4){
			Logger.debugEntire("onresponse fragment login " + whoIsCalling + " :" + content);
		} else if(whoIsCalling == 54){
			Logger.debugEntire("onresponse fragment login " + whoIsCalling + " :" + content);
		} else {
			Logger.debugEntire("onresponse fragment login " + whoIsCalling + ":" + content.length());
		}

		// drop a trailing "null" appended to the response
		if (content!=null && content.length()>4) {
			// Example: "{...}null" becomes "{...}". A body that is exactly "null" is left as is,
			// because the check needs more than four characters.
			if (content.substring(content.length()-4, content.length()).equals("null")) {
				content = content.substring(0, content.length()-4);
			}
		}

		// Read before the branching, because several handlers need the current establishment id.
		int id_complex = MenuManager.establishment.getid_Establishment();

		// A connection error found here is only logged. The branches below still run.
		if (success==0) {

			if(UtilsLogin.checkErrorConexion()){
				Logger.debugEntire("return por err conexion "+whoIsCalling);
			}

			// Reply 1 is applied with respuestaGetComplex and then UpdateInfo, in that order. The
			// hotel task tag is removed either way. A failed success check instead sets
			// hubo_exito_login to 1, which blocks later replies 1 and 4 from being applied.
			if (whoIsCalling == 1) {
				// only handled while no earlier response has already been processed
				if (UtilsLoginAndUpdate.hubo_exito_login!=1 && UtilsLoginAndUpdate.getSuccess(content)) {
					UtilsLoginAndUpdate.respuestaGetComplex(context, content, id_complex, 1);

					UpdateData.UpdateInfo(content, context,false);

					try {
						UtilsLogin.arrlist_hilos_background.remove("HILO_HOTEL");	
					} catch (Exception ex) {				
					}

					Logger.debugEntire("GETCOMPLEX *******************++++++++++++++: "+content);
					UtilsLoginAndUpdate.checkeaModificaServicios();
				}else{
					UtilsLoginAndUpdate.hubo_exito_login=1;
					UtilsLogin.arrlist_hilos_background.remove("HILO_HOTEL");
				}
			} else if (whoIsCalling == 30) {

				// Replies 30, 31 and 29 each store images through a different UtilsImagesBBDD
				// insert and clear their own task tag.
				UtilsImagesBBDD.insertImagesNormal(content, context);
				UtilsLogin.arrlist_hilos_background.remove("HILO_THUMBS");

			}  else if (whoIsCalling == 31) {

				UtilsImagesBBDD.insertImagesTemplate(content, context);
				UtilsLogin.arrlist_hilos_background.remove("HILO_TEMPLATES");

			}  else if (whoIsCalling == 29) {

				UtilsImagesBBDD.insertImagesOne(content, context);
				UtilsLogin.arrlist_hilos_background.remove("HILO_OVERLAYS");

			} else if (whoIsCalling == 3
					|| whoIsCalling == 28) {
				// Replies 3 and 28 share one handler. net is passed along so further requests
				// report back to this fragment.
				UtilsLoginAndUpdate.LoadUpdateInfoUser(context, content, id_complex, net);

			} else if (whoIsCalling == 4) {

				Logger.debugEntire("usersync "+UtilsLoginAndUpdate.hubo_exito_login+" "+UtilsLoginAndUpdate.getSuccess(content));

				// only handled while no earlier response has already been processed
				if (UtilsLoginAndUpdate.hubo_exito_login!=1 && UtilsLoginAndUpdate.getSuccess(content)) {
					Logger.debugEntire("borra hilo usersync");
					UtilsLogin.arrlist_hilos_background.remove("HILO_USERSYNC");

					// The returned flag tells the side menu whether the user sync changed its
					// contents. The text refreshes for meetme, schedule and requests then run
					// unconditionally.
					boolean flagupdatemenu = UtilsLoginAndUpdate.respuestaUserSync(context, content, id_complex, 1, true, false);

					Clase_Gestion_Menu_Lateral.setUpdateUserSyncMenuLateral(flagupdatemenu);

					UtilsRefresco.refrescaTextosMeetme(true);
					UtilsRefresco.refrescaTextosSchedule(true, null);
					UtilsRefresco.refrescaTextosRequests(true);

					// the side menu is refreshed once no background update is pending
					try{
						Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.remove("HILO_USERSYNC");
						if(Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.size()==0){
							Clase_Gestion_Menu_Lateral.actualizaMenuLateral();
						}
					}catch(Exception e){
						e.printStackTrace();
					}
				}else{
					UtilsLoginAndUpdate.hubo_exito_login=1;
					UtilsLogin.arrlist_hilos_background.remove("HILO_USERSYNC");
				}

			} else if (whoIsCalling==53){

				// Replies 53, 54 and 56 are handed to Funciones_PMS with response_Alert, so any
				// dialog it opens answers to onResponse_alert.
				Funciones_PMS.Gestion_PMS_Authenticator(context, MenuManager.getMeFragmentManager(), content, Identificador_View_Picker_PMS, null, response_Alert);

			}else if (whoIsCalling==54){

				Funciones_PMS.Gestion_PMS_Authenticate(context, MenuManager.getMeFragmentManager(), content, id_complex, net, response_Alert,null);

			}else if (whoIsCalling==56){

				Funciones_PMS.Gestion_PMS_Authenticate_Session(context, MenuManager.getMeFragmentManager(), content, id_complex, net, MenuManager.establishment, response_Alert,null);

			}

		} else {
			// On failure most codes clear their task tag and set error_conexion_importante. Reply
			// 29 only clears its tag, 54 only clears the login tag, and 53 only shows a
			// connection-error toast.
			if (whoIsCalling == 1) {
				UtilsLogin.arrlist_hilos_background.remove("HILO_HOTEL");
				UtilsLogin.error_conexion_importante=true;
			} else if (whoIsCalling == 30) {
				UtilsLogin.arrlist_hilos_background.remove("HILO_THUMBS");
				UtilsLogin.error_conexion_importante=true;
			} else if (whoIsCalling == 31) {
				UtilsLogin.arrlist_hilos_background.remove("HILO_TEMPLATES");
				UtilsLogin.error_conexion_importante=true;
			} else if (whoIsCalling == 29) {
				UtilsLogin.arrlist_hilos_background.remove("HILO_OVERLAYS");


			} else if(whoIsCalling == 4){
				UtilsLogin.arrlist_hilos_background.remove("HILO_USERSYNC");
				UtilsLogin.error_conexion_importante=true;
			} else if (whoIsCalling == 3
					|| whoIsCalling == 28) {
				UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");
				UtilsLogin.error_conexion_importante=true;
			}
			else if (whoIsCalling==53){
				FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ERROR_CONNECTION"));
			}
			else if (whoIsCalling==54){
				UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");
			}

		}

	}

	/**
	 * Adds the check-in and check-out buttons to Relative_Intermedio and wires them to
	 * pulsa_fecha. The body matches selectoresFechas. Each call appends two new views and replaces
	 * the static date button fields.
	 */
	public static void selectoresFechasPMS() {
		// Two buttons share the width left after three side gaps. With width 1080 and m_w 32:
		// (1080 - 96) / 2 = 492 px each, and the left button carries the middle gap as its right
		// margin.
		int ancho_boton = Utils.getWidthDevice(context)-(3*m_w);
		ancho_boton=(ancho_boton/2);
		altura_boton = (int) (Utils.getHeightDevice(context)*0.1);

		LinearLayout.LayoutParams paramsbuttonizq = new LinearLayout.LayoutParams(ancho_boton, altura_boton);
		paramsbuttonizq.setMargins(0, 0, m_w, 0);

		LinearLayout.LayoutParams paramsbuttonder = new LinearLayout.LayoutParams(ancho_boton, altura_boton);
		paramsbuttonder.setMargins(0, 0, 0, 0);

		TextView_checkin = new TextView(context);
		TextView_checkin.setLayoutParams(paramsbuttonizq);

		Relative_Intermedio.addView(TextView_checkin);

		TextView_checkout = new TextView(context);
		TextView_checkout.setLayoutParams(paramsbuttonder);

		Relative_Intermedio.addView(TextView_checkout);

		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "SELECT_CHECKIN_DATE"), context, "TEXT_STAY_BUTTON_LOGIN_FONT", TextView_checkin, 4,
				Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL,0,0,0,0);
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "SELECT_CHECKOUT_DATE"), context, "TEXT_STAY_BUTTON_LOGIN_FONT", TextView_checkout, 4,
				Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL,0,0,0,0);

		// The sizes come from getWidth and getHeight on the new buttons, not from the layout
		// params set above.
		Funciones_Utilidades.Obtener_Image_Template_Plus(context, TextView_checkin, 4,
				"BACKGROUND_STAY_BUTTON_LOGIN_IMAGE",
				Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), TextView_checkin.getWidth(), TextView_checkin.getHeight(),0, 9,
				3);
		Funciones_Utilidades.Obtener_Image_Template_Plus(context, TextView_checkout, 4,
				"BACKGROUND_STAY_BUTTON_LOGIN_IMAGE",
				Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), TextView_checkout.getWidth(), TextView_checkout.getHeight(),0, 9,
				3);

		TextView_checkin.setEllipsize(TruncateAt.MIDDLE);
		TextView_checkout.setEllipsize(TruncateAt.MIDDLE);

		TextView_checkin.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				pulsa_fecha(CHECKIN_TYPE);
			}
		});

		TextView_checkout.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				pulsa_fecha(CHECKOUT_TYPE);
			}
		});
	}
	/**
	 * Used for autologin. The body matches selectoresFechasPMS, so a change to one should be made
	 * in both.
	 */
	public static void selectoresFechas() {
		int ancho_boton = Utils.getWidthDevice(context)-(3*m_w);
		ancho_boton=(ancho_boton/2);
		altura_boton = (int) (Utils.getHeightDevice(context)*0.1);

		LinearLayout.LayoutParams paramsbuttonizq = new LinearLayout.LayoutParams(ancho_boton, altura_boton);
		paramsbuttonizq.setMargins(0, 0, m_w, 0);

		LinearLayout.LayoutParams paramsbuttonder = new LinearLayout.LayoutParams(ancho_boton, altura_boton);
		paramsbuttonder.setMargins(0, 0, 0, 0);

		TextView_checkin = new TextView(context);
		TextView_checkin.setLayoutParams(paramsbuttonizq);

		Relative_Intermedio.addView(TextView_checkin);

		TextView_checkout = new TextView(context);
		TextView_checkout.setLayoutParams(paramsbuttonder);

		Relative_Intermedio.addView(TextView_checkout);

		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "SELECT_CHECKIN_DATE"), context, "TEXT_STAY_BUTTON_LOGIN_FONT", TextView_checkin, 4,
				Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL,0,0,0,0);
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "SELECT_CHECKOUT_DATE"), context, "TEXT_STAY_BUTTON_LOGIN_FONT", TextView_checkout, 4,
				Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL,0,0,0,0);

		Funciones_Utilidades.Obtener_Image_Template_Plus(context, TextView_checkin, 4,
				"BACKGROUND_STAY_BUTTON_LOGIN_IMAGE",
				Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), TextView_checkin.getWidth(), TextView_checkin.getHeight(),0, 9,
				3);
		Funciones_Utilidades.Obtener_Image_Template_Plus(context, TextView_checkout, 4,
				"BACKGROUND_STAY_BUTTON_LOGIN_IMAGE",
				Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), TextView_checkout.getWidth(), TextView_checkout.getHeight(),0, 9,
				3);

		TextView_checkin.setEllipsize(TruncateAt.MIDDLE);
		TextView_checkout.setEllipsize(TruncateAt.MIDDLE);

		TextView_checkin.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				pulsa_fecha(CHECKIN_TYPE);
			}
		});

		TextView_checkout.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				pulsa_fecha(CHECKOUT_TYPE);
			}
		});
	}
	/**
	 * Opens the wheel date picker for one boundary of the stay. The chosen value returns through
	 * optionTabButtonActionExtends under the action identifier passed here.
	 */
	public static void pulsa_fecha(int type) {

		String min = "";
		String info = "";

		// Check-in can be picked from one year before today, starting at today. Check-out cannot
		// be earlier than today and also starts at today.
		if(type == CHECKIN_TYPE) {	//checkin
			min = UtilsDates.getStrDateShortNowLastYear();
			info = UtilsDates.getStrDateShortNow();

		} else {//checkOut
			min = UtilsDates.getStrDateShortNow();
			info = UtilsDates.getStrDateShortNow();

			// Only the check-out path tests that its minimum date could be built. An empty string
			// shows the must-fill toast and opens no picker.
			if(Utils.checkStr(min)) {

			} else {
				Logger.debugSR1_Basic("login","must fill 3");
				FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MUST_FILL_FIELDS"));
				return;
			}
		}

		Log.i("PRUEBA_JSON","checkinautologin anterior "+checkinautologin);
		Log.i("PRUEBA_JSON","min "+min+" info:"+info);
		if (type==CHECKIN_TYPE) {
			Wheel_Picker.ShowPickerInfo_RoomServices_DateLogin(Funciones_Utilidades.Obtener_String_Key(context, "SELECT_CHECKIN_DATE"), min , info,
					Identificador_View_Picker_Date_checkIn, Identificador_Action_Picker_Date_checkIn, context, null,
					null,Funciones_Utilidades.Obtener_String_Key(context, "OK"),false);
		} else if(type==CHECKOUT_TYPE){
			Wheel_Picker.ShowPickerInfo_RoomServices_DateLogin(Funciones_Utilidades.Obtener_String_Key(context, "SELECT_CHECKOUT_DATE"), min, info,
					Identificador_View_Picker_Date_checkOut, Identificador_Action_Picker_Date_checkOut, context, null,
					null,Funciones_Utilidades.Obtener_String_Key(context, "OK"),true);
		}
	}

	/**
	 * Loads module items on a worker thread, then fills the template on the main thread like
	 * CargandoInfoSegundoPlano. It expects arg0[0] to be a numeric string and arg0[1] to be passed
	 * through to ObtenerItems_Categoria_Modulo.
	 */
	private class CargandoInfoSegundoPlano_2_VIEW extends AsyncTask<String, Void, Boolean>{

		protected void onPreExecute() {
		}

		@Override
		protected void onPostExecute(Boolean success) {

			// onPostExecute runs on the main thread, so building the template content here can
			// touch views.
			switch(id_Template) {
			case 0:
				try{
					Cargar_Info_Template_SR1(TipoSinCategoria);
					Estoy_EnCategoria_ITEMS = true;
				}catch(Exception ex){}
				break;
			}
		}

		protected Boolean doInBackground(String... arg0) {

			try{

				Obtener_Todos_Item_Modulo = Funciones_Utilidades.ObtenerItems_Categoria_Modulo(Integer.valueOf(arg0[0]), ID_Modulo, context, arg0[1]);

				// Fresh picker view ids and empty dates are set for each run. Any exception leaves
				// the earlier values, and the task still returns true.
				Identificador_View_Picker_Date_checkIn = Utils.getNumberId();
				Identificador_View_Picker_Date_checkOut = Utils.getNumberId();

				checkinautologin = "";
				checkoutautologin =  "";

			}catch(Exception ex){}

			return true;

		}

	}

	/**
	 * Has no background work. It only delays Cargar_Info_Template_SR1 to onPostExecute on the main
	 * thread, after onCreateView has returned.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<String, Void, Boolean>{

		protected void onPreExecute() {
		}

		@Override
		protected void onPostExecute(Boolean success) {


			// Any exception while filling the template is swallowed, which leaves the screen
			// partly filled.
			switch(id_Template) {
			case 0:
				try{
					Cargar_Info_Template_SR1(TipoSinCategoria);
				}catch(Exception ex){}
				break;

			}
		}

		protected Boolean doInBackground(String... arg0) {

			return true;
		}

	}

	/**
	 * Booking replies are only logged here.
	 */
	@Override
	public void onResponseBooking(int success, String content, int whoIsCalling, int pos_array, int pos_data) {
		Logger.debugSR1_Full("AUTHENTICATOR", "onResponseBooking: "+content, "");
	}

	/**
	 * Handles only the blocked-user popup identifier: it opens an alert asking for a numeric
	 * password, which answers to onResponse_alert under the unblock identifier. Any other
	 * identifier, and any failure while showing the alert, does nothing.
	 */
	@Override
	public void optionTabButtonAction(String identificador, int option) {
		Logger.debugSR1_Full("AUTHENTICATOR", "optionTabButtonAction identificador: "+identificador, "");

		if (identificador.equals(ManagerInterno.TIPO_POUP_PMS_BLOCKED_USER)) {

			try{
				AlertSR1 dialog = new AlertSR1();
				
				// TreeMap orders the keys as strings, so "1" (CANCEL) is listed before "2" (OK).
				TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
				parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(context, "CANCEL"));
				parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key(context, "OK"));
				dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_PMS_DISBLOCKED_USER, Funciones_Utilidades.Obtener_String_Key(context, "PMS_INPUT_UNLOCK_PASS_WORD"), "", 0, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD, parametros_tree, response_Alert, "");
				dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");

			} catch (Exception e) {

		}
			
		}
	}
	
	/**
	 * Receives picker results and other extended actions. A date result is converted for storage,
	 * while the button shows the raw text. Every identifier, date or not, is then forwarded to
	 * Funciones_PMS.Gestion_ActionExtends with the current dates and room.
	 */
	@Override
	public void optionTabButtonActionExtends(String identificador, int option, final String info) {
		Logger.debugSR1_Full("AUTHENTICATOR", "optionTabButtonActionExtends identificador: "+identificador, "");

		if (identificador.equals(Identificador_Action_Picker_Date_checkIn)) {

			// The static field is set before the forwarding call below, so that call already sees
			// the new date.
			String aGuardar = UtilsDates.vueltaALaDate(info);
			Logger.debugSR1_Full("PRUEBA_JSON","checkin str"+info, "");
			checkinautologin=aGuardar;
			// The label change is posted to the UI thread of the activity, so it runs on the main
			// thread whatever thread delivered the result.
			MenuManager.getMe().runOnUiThread(new Runnable() {
				public void run() {
					try{
						TextView_checkin.setText(Funciones_Utilidades.Obtener_String_Key(context, "SELECT_CHECKIN_DATE") +" "+info);
					}catch(Exception ex){
						ex.printStackTrace();
					}
				};
			});

		} else if (identificador.equals(Identificador_Action_Picker_Date_checkOut)) {
			String aGuardar = UtilsDates.vueltaALaDate(info);
			Logger.debugSR1_Full("PRUEBA_JSON","checkout str"+info, "");
			checkoutautologin=aGuardar;

			MenuManager.getMe().runOnUiThread(new Runnable() {
				public void run() {
					try{
						TextView_checkout.setText(Funciones_Utilidades.Obtener_String_Key(context, "SELECT_CHECKOUT_DATE") +" "+info);
					}catch(Exception ex){
						ex.printStackTrace();
					}
				};
			});
		}
		
		// The same fixed flags are used in onResponse_alert: no complex removal, and the request
		// marked as coming from this internal login.
		boolean baja_complejo=false;
		boolean viene_de_login_interno = true;
		
	      Funciones_PMS.Gestion_ActionExtends(context, MenuManager.getMeFragmentManager(), 
					identificador,option,info,TextView_checkin, TextView_checkout, Identificador_Action_Picker_Date_checkIn, 
					checkinautologin, checkoutautologin, Identificador_Action_Picker_Date_checkOut, RoomNumber, net, MenuManager.establishment, baja_complejo, null, response_Alert,null,
					MenuManager.user_info.getdeviceKey(), viene_de_login_interno);
	      Logger.debugSR1_Full("AUTHENTICATOR", "optionTabButtonActionExtends identificador: "+identificador, "");
	      
	}

	/**
	 * Alert answers, such as the unblock password from optionTabButtonAction, are forwarded
	 * unchanged to the same Funciones_PMS handler that picker results use.
	 */
	@Override
	public void onResponse_alert(String identificador,int option, String info) {
		Logger.debugSR1_Full("PMS_EXTERIOR", "onResponse_alert, la info es: "+info, "");

		boolean baja_complejo=false;
		boolean viene_de_login_interno = true;

		// Passes the static date views and current dates, so the handler can act on the stay
		// chosen on this screen.
		Funciones_PMS.Gestion_ActionExtends(context, MenuManager.getMeFragmentManager(),
                identificador,option, info,TextView_checkin, TextView_checkout, Identificador_Action_Picker_Date_checkIn,
                checkinautologin, checkoutautologin, Identificador_Action_Picker_Date_checkOut, RoomNumber, net, MenuManager.establishment, baja_complejo, null, response_Alert,null,
		        MenuManager.user_info.getdeviceKey(), viene_de_login_interno);

	}
	
	/**
	 * Turns the collapsed terms row into a visible row with a check image and an underlined
	 * agreement text. It must be called after Cargar_Template_SR1, and only once per layout,
	 * because it appends views and changes the sizes of Relative_Terms and Relative_Separacion.
	 */
	public static void terminosYCondiciones() {
		
		Relative_Terms.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lp_Relative_Terms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, altura_boton);
		lp_Relative_Terms.setMargins(m_w, 0, m_w, m_h );
		Relative_Terms.setLayoutParams(lp_Relative_Terms);
		Relative_Terms.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		
		// Collapsing the spacer while the terms row gets a button height keeps the position of the
		// enter button.
		LinearLayout.LayoutParams lp_Relative_Separacion = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
		Relative_Separacion.setLayoutParams(lp_Relative_Separacion);

		altura_boton = (int) (Utils.getHeightDevice(context)*0.1);
		// The row content is three quarters of a button height. With altura_boton 192 that is 144
		// px, and the check image is 20% of the screen width.
		int altura_terminos = (int) (altura_boton * 0.75);
		
		LinearLayout.LayoutParams paramsAgree = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
				altura_terminos);
		paramsAgree.setMargins(0, 0 , 0, 0);
		
		LinearLayout layouthoriz = new LinearLayout(context);
		layouthoriz.setOrientation(LinearLayout.HORIZONTAL);
		layouthoriz.setLayoutParams(paramsAgree);
		
		Relative_Terms.addView(layouthoriz);
		
		int ancho_check = (int) (Utils.getWidthDevice(context)*0.2);
		
		final CacheImageView ImageView_check = new CacheImageView(context);
		LinearLayout.LayoutParams lp_ImageView_Logo = new LinearLayout.LayoutParams(ancho_check, altura_terminos);
		ImageView_check.setLayoutParams(lp_ImageView_Logo);
		ImageView_check.setScaleType(ImageView.ScaleType.FIT_XY);
		ImageView_check.setAdjustViewBounds(true);
		layouthoriz.addView(ImageView_check);
		
		TextView TextView_agree = new TextView(context);
		
		int margen = (int) (Utils.getWidthDevice(context)*0.01);
		LinearLayout.LayoutParams paramsAgreeText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				altura_terminos);
		paramsAgreeText.setMargins(margen, 0 , 0, 0);
		TextView_agree.setLayoutParams(paramsAgreeText);
		
		layouthoriz.addView(TextView_agree);
		
		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), ImageView_check, 8, 
				"CHECK_NO_OK", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), 
				ancho_check, altura_terminos,0, 0, 3);
		
		// Starts unticked, matching the CHECK_NO_OK image loaded just above.
		terminos_aceptados=false;
		
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "I_AGREE_TERMS_CONDITIONS"), 
								context, "TEXT_TERMS_CONDITIONS_BUTTON_LOGIN_FONT", TextView_agree, 4, 
								Gravity.LEFT | Gravity.CENTER_VERTICAL,
								0,
								0,
								0,
								0);
		
		// underline only the "terms and conditions" part of the sentence
		String str_largo = Funciones_Utilidades.Obtener_String_Key(context, "I_AGREE_TERMS_CONDITIONS");
		String str_corto = Funciones_Utilidades.Obtener_String_Key(context, "TERMS_CONDITIONS");
		// If an exception occurs, the defaults underline the whole sentence.
		int inicio_subrayado = 0;
		int fin_subrayado = str_largo.length();
		try {
			// String.split reads str_corto as a regular expression. Example: "Accept Terms now"
			// split on "Terms" gives ["Accept ", " now"], so the underline runs from 7 to 7 + 5 =
			// 12.
			String[] separated = str_largo.split(str_corto);
			String s0 = separated[0];
			if(str_largo.startsWith(str_corto)){ //comprobar si está al principio
				inicio_subrayado = 0;
			}else{
				inicio_subrayado = s0.length();
			}
			
			if (separated.length == 1) {
				if(str_largo.startsWith(str_corto)){ //comprobar si está al principio
					fin_subrayado = str_corto.length();
				} else {
					fin_subrayado = str_largo.length();
				}
				
			} else if(separated.length == 2) {
				fin_subrayado = s0.length() + str_corto.length();
			}

		}catch(Exception e1){
			e1.printStackTrace();
		}
		// With any other number of pieces, the end stays at the full length set above.
		SpannableString content = new SpannableString(str_largo);
		content.setSpan(new UnderlineSpan(), inicio_subrayado, fin_subrayado, 0);
		TextView_agree.setText(content);
		
		// Tapping the text opens the terms page through navigation. Without a connection it shows
		// a toast instead.
		TextView_agree.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				
				if (Funciones_aux.NoHayConexion(context)) {
					FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
				} else {
					TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
					String url = Funciones_Utilidades.Obtener_String_Key(context, "TERMS_AND_CONDITIONS_ANDROID");
					parametros_tree.put("url_param", url);

					// module 42 shows the terms page in the in-app browser
					Navegacion navegacion = new Navegacion(42, 0, parametros_tree);

					// The "module" entry is added after the Navegacion is built, and goes into the
					// same map object that was passed to it.
					parametros_tree.put("module", String.valueOf(42));
					Almacen_Navegacion.Aniadir_Elemento(navegacion);

					ManagerInterno.show(42,MenuManager.getMeFragmentManager(),1,
							0, String.valueOf(42));
				}

			}

		});
		
		// Each tap toggles terminos_aceptados and swaps the image between CHECK_OK and
		// CHECK_NO_OK, keeping the image and the flag in step.
		ImageView_check.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				
				if (!terminos_aceptados) {
					Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), ImageView_check, 8, 
							"CHECK_OK", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), 
							ancho_check, altura_terminos,0, 0, 3);	
					
					terminos_aceptados = true;
					
				} else {
					
					Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), ImageView_check, 8, 
							"CHECK_NO_OK", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), 
							ancho_check, altura_terminos,0, 0, 3);	
					
					terminos_aceptados = false;
				}
			}
		});
	}
	
}
