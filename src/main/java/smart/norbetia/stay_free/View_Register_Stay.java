/*
 * Builds a full-screen stay registration form in code, over a background image, and wires up its
 * actions. Cargar_Template_Register_Stay wraps a caller's layout in a click-absorbing overlay.
 * Cargar_Info_Register_Stay then fills that layout with the hotel name, a welcome line and one or
 * two edit fields, plus a check-in date box and a nights counter for some login types, using the
 * helper builders below. Every size is a fraction of the device width or height. The helpers tag
 * views with caller-supplied ids that the enter button later finds through the Activity. That
 * button writes the dates and room number into static fields of Fragment_Login_Stay before it
 * starts a PMS or a regular login request.
 */
package smart.norbetia.stay_free;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.lib.FuncionesUtils;
import smart.norbetia.lib.Funciones_PMS;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsDates;
import smart.norbetia.lib.UtilsLoginAndUpdate;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Utilidades;
import smart.norbetia.tools.Funciones_aux;
import smart.norbetia.views.Utils_componets_View;

/**
 * Holds only static builders and keeps no state of its own; the shared state it uses lives in
 * static fields elsewhere, such as MenuManager and Fragment_Login_Stay.
 */
public class View_Register_Stay {

	/**
	 * Wraps Layout_Fondo in a full-screen centred overlay and returns the overlay, not
	 * Layout_Fondo; callers attach the returned view and pass the same Layout_Fondo to
	 * Cargar_Info_Register_Stay to fill it.
	 */
	public static View Cargar_Template_Register_Stay(final Context context, LinearLayout Layout_Fondo){
		// layout fondo-transparente que detiene cualquier click y hace el overlay general
		LinearLayout Layout_fondo_alert = new LinearLayout(context);
		Layout_fondo_alert.setGravity(Gravity.CENTER);
		LayoutParams lp_Layout_fondo_alert = new LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context) );
		Layout_fondo_alert.setLayoutParams(lp_Layout_fondo_alert);
		// Setting a click listener makes the overlay clickable, which is how taps get consumed
		// here.
		Layout_fondo_alert.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

		// se crea el contenido de fondo del alert que hace el efecto sombra o filtro opaco
		LayoutParams lp_Layout_Fondo = new LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
		Layout_Fondo.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		// Replaces any layout params the caller set on Layout_Fondo with full-screen ones.
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		// se pone evento click para que si se hace click fuera del formulario no se propague la informacion sino 
		// que se quede escuchando y no se produzca ninguna acción
		Layout_Fondo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		Layout_Fondo.setBackgroundColor(Config_Static_COLOR.BACKGROUND_COLOR_FRAGMENT_DEFAULT);
		// addView throws if Layout_Fondo already has a parent, so it must be passed in detached.
		Layout_fondo_alert.addView(Layout_Fondo);
		return Layout_fondo_alert;
	}
	/**
	 * Fills Layout_Fondo top to bottom: background image, close icon, hotel name, welcome,
	 * separator, description, edit fields, optional date and nights selectors, and the enter
	 * button at the bottom. The id arguments are set on views created here and looked up again on
	 * click, so they must be unique in the Activity. back_Action and back_Redirection only choose
	 * the redirection value passed to the login call.
	 */
	public static void Cargar_Info_Register_Stay(final Context context, LinearLayout Layout_Fondo, final NetworkInterface net, final int back_Action, final int back_Redirection,
												 final int id_component_edit_text_name, final int id_component_edit_text_room,
                                                 final int id_buttom_menos, final int id_buttom_mas, final int id_number_night,
                                                 final int id_number_day, final int id_mes, final String Identificador_Action_Picker_Date_checkIn, final int Identificador_View_Picker_Date_checkIn
	){

        int alto_content_fragment = Utils.getHeightDevice(context);
        int ancho_content_fragment = Utils.getWidthDevice(context);

        int icon_ancho_exit_screen  = (int)(Utils.getHeightDevice(context)*0.06);
        int icon_alto_exit_screen = (int)(Utils.getHeightDevice(context)*0.06);
        int icon_margen_top_alto_exit_screen = (int)(Utils.getHeightDevice(context)*0.02);
        // The left margin centres the icon plus its right margin across the width; on a 1080x1920
        // screen the icon is 115 px and the margin 38 px, so (1080-153)/2 gives 463.
        int icon_margen_left_ancho_exit_screen = (Utils.getWidthDevice(context)-(icon_ancho_exit_screen+icon_margen_top_alto_exit_screen))/2;

        int text_name_hotel_ancho = (int)(Utils.getWidthDevice(context)*0.9);
        int margen_line_separation_name_hotel = (int)(Utils.getHeightDevice(context)*0.02);
        int text_name_hotel_alto = LayoutParams.WRAP_CONTENT;

        int text_welcome_name_hotel_ancho = (int)(Utils.getWidthDevice(context)*0.9);
        int text_welcome_name_hotel_alto = LayoutParams.WRAP_CONTENT;
        int margen_text_welcome_hotel_name = (int)(Utils.getHeightDevice(context)*0.04);
        int line_separation_name_hotel_ancho = (int)(Utils.getWidthDevice(context)*0.7);
        int line_separation_name_hotel_alto = 1;

        int text_description_ancho = (int)(Utils.getWidthDevice(context)*0.9);
        int margen_bottom_text_description = Utils.getHeightDevice(context)*0;

        int text_name_reserva_edittext_ancho = (int)(Utils.getWidthDevice(context)*0.9);
        int text_name_reserva_edittext_alto = (int)(Utils.getHeightDevice(context)*0.08);

        int text_room_ancho = (int)(Utils.getWidthDevice(context)*0.9);
        int text_room_alto = (int)(Utils.getHeightDevice(context)*0.08);

        int selector_alto = (int)(Utils.getHeightDevice(context)*0.172);
        int margen_Center = (int)(Utils.getWidthDevice(context)*0.04);
        // The two selectors share 90% of the width with a two-margin gap between them; at 1080 px
        // wide margen_Center is 43 and (972-86)/2 gives 443, so 443+43+43+443 fills the 972 px
        // row.
        int selector_ancho = (int)((Utils.getWidthDevice(context)*0.9)-(margen_Center*2))/2;
        int margen_bottom_selectores = (int)(Utils.getHeightDevice(context)*0.04);

        int button_ancho_extra = (int)(Utils.getWidthDevice(context)*0.35);
        int button_alto_extra = (int)(Utils.getHeightDevice(context)*0.12);

        int button_enter_alto = (int)(Utils.getHeightDevice(context)*0.10);
        int button_enter_ancho = (int)(Utils.getWidthDevice(context)*0.9);

        // A RelativeLayout lets the content column sit on top of the background image instead of
        // after it.
        RelativeLayout view_relative_background = (RelativeLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_RELATIVELAYOUT, context, ancho_content_fragment, alto_content_fragment);
		Layout_Fondo.addView(view_relative_background);

		// imagen de fondo
		ImageView imagen_view_background = new ImageView(context);
		LayoutParams params_imagen_view_background = new LayoutParams(ancho_content_fragment, alto_content_fragment);
		imagen_view_background.setLayoutParams(params_imagen_view_background);
		// CENTER_CROP fills the whole screen and crops the image edges instead of leaving empty
		// bars.
		imagen_view_background.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imagen_view_background.setImageResource(Config_Static_IMAGES.VIEW_REGISTER_STAY_FREE_BACKGROUND);
		view_relative_background.addView(imagen_view_background);

		//contenido general vertical
		LinearLayout view_content =  (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho_content_fragment, alto_content_fragment);
		view_content.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
		view_relative_background.addView(view_content);

		// icono exit screen
		ImageView imagen_icon_closed = new ImageView(context);
		LayoutParams params_imagen_icon_closed = new LayoutParams(icon_ancho_exit_screen, icon_alto_exit_screen);
		params_imagen_icon_closed.setMargins(icon_margen_left_ancho_exit_screen, icon_margen_top_alto_exit_screen, icon_margen_top_alto_exit_screen, 0);
		imagen_icon_closed.setLayoutParams(params_imagen_icon_closed);
		imagen_icon_closed.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imagen_icon_closed.setImageResource(Config_Static_IMAGES.VIEW_REGISTER_STAY_ICON_CLOSED);
		view_content.addView(imagen_icon_closed);
        // evento para cerrar la ventana
        imagen_icon_closed.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // Any failure while navigating back is swallowed, so the close tap then does
                    // nothing.
                    Almacen_Navegacion.Back_Navegation_View();
                } catch (Exception e){ }
            }
        });

		TextView TextView_Name_Hotel = new TextView(context);
		LayoutParams lp_TextView_Name_Hotel = new LayoutParams(text_name_hotel_ancho, text_name_hotel_alto );
		lp_TextView_Name_Hotel.setMargins(0, 0, 0, 0);
		TextView_Name_Hotel.setGravity(Gravity.CENTER);
		TextView_Name_Hotel.setLayoutParams(lp_TextView_Name_Hotel);
		TextView_Name_Hotel.setTextColor(Config_Static_COLOR.VIEW_REGISTER_STAYS_HOTEL_NAME);
		TextView_Name_Hotel.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 17));
		TextView_Name_Hotel.setTypeface(Utilidades.Poner_Tipografia( Config_Static_FONTS.FONT_OPEN_SANS, context));
		// Read outside any try, so MenuManager.establishment must already be loaded when this form
		// is built.
		TextView_Name_Hotel.setText(MenuManager.establishment.getname());
		view_content.addView(TextView_Name_Hotel);

		TextView TextView_Welcome_Hotel = new TextView(context);
		LayoutParams lp_TextView_Welcome_Hotel = new LayoutParams(text_welcome_name_hotel_ancho, text_welcome_name_hotel_alto );
		lp_TextView_Welcome_Hotel.setMargins(0, margen_text_welcome_hotel_name, 0, 0);
		TextView_Welcome_Hotel.setGravity(Gravity.CENTER);
		TextView_Welcome_Hotel.setLayoutParams(lp_TextView_Welcome_Hotel);
		TextView_Welcome_Hotel.setTextColor(Config_Static_COLOR.VIEW_REGISTER_STAYS_WELCOME_HOTEL);
		TextView_Welcome_Hotel.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 16));
		TextView_Welcome_Hotel.setTypeface(Utilidades.Poner_Tipografia( Config_Static_FONTS.FONT_OPEN_SANS, context));
		try {
			String nameuser = "";
			// The name is left out when it is blank or the literal text "null", giving only the
			// WELCOME text and a trailing space; any exception leaves the welcome line empty.
			if (Utils.checkStrTrim(MenuManager.user_info.getname()) && !MenuManager.user_info.getname().equals("null")) {
				nameuser = MenuManager.user_info.getname();
			}
            String text = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "WELCOME") + " " + nameuser;
			TextView_Welcome_Hotel.setText(text);
		} catch (Exception e){}
		view_content.addView(TextView_Welcome_Hotel);

		// One-pixel line, 70% of the width, with equal top and bottom margins.
		LinearLayout view_line_separation = (LinearLayout) Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT, context, line_separation_name_hotel_ancho, line_separation_name_hotel_alto, 0, margen_line_separation_name_hotel, 0, margen_line_separation_name_hotel);
		view_content.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
		view_line_separation.setBackgroundColor(Config_Static_COLOR.VIEW_REGISTER_STAYS_TEXT_ENTRADA_NOCHES);
		view_content.addView(view_line_separation);

		TextView TextView_Description = new TextView(context);
		LayoutParams lp_TextView_Description = new LayoutParams(text_welcome_name_hotel_ancho, text_welcome_name_hotel_alto );
		lp_TextView_Description.setMargins(0, 0, 0, margen_bottom_text_description);
		TextView_Description.setGravity(Gravity.CENTER);
		TextView_Description.setLayoutParams(lp_TextView_Description);
		TextView_Description.setTextColor(Config_Static_COLOR.VIEW_REGISTER_STAYS_DESCRIPTION_TEXT);
		TextView_Description.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 14));
		TextView_Description.setTypeface(Utilidades.Poner_Tipografia( Config_Static_FONTS.FONT_OPEN_SANS, context));
		view_content.addView(TextView_Description);

        // Per the branches below, type 1 is alphanumeric, 3 is PMS and any other value is numeric;
        // the type is read again inside the click handler.
        int type_authentication_actual_int = MenuManager.establishment.getlogin_type();

        // obtenemos el texto para cada edittext
        // Name
        String text_name = "";
        String text_name_value = "";
        // Room
        String text_room = "";
        String text_room_value = "";
        try{
            // login alfanumerico
            if (type_authentication_actual_int == 1) {
                // Returning type 1 guests see their saved name prefilled and the second field asks
                // for the room number; first-time ones are asked for room number and password
                // instead.
                if(Funciones_aux.obtener_posicionShared(context)){ // se ha logeado en el usuario anteriormente
                    text_name = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MAIN_NAME_AS_PROVIDED");
                    text_room = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "LOGIN_ROOM_NUMBER");
                    text_name_value = MenuManager.user_info.getname();
                } else { // no se ha logeado anteriormente
                    text_name = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "LOGIN_ROOM_NUMBER");
                    text_room = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "LOGIN_PASSWORD");
                }
            } else if(type_authentication_actual_int == 3){ // PMS
                // PMS only needs the room number, so text_room stays empty and no second field is
                // built below.
                text_name = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "LOGIN_ROOM_NUMBER");
            } else { //numeric
                text_name = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "LOGIN_ROOM_NUMBER");
                text_room = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "LOGIN_PASSWORD");
            }
        } catch (Exception e){
            text_name = "";
            text_room = "";
        }

        // creamos edittext para text_name
		view_content.addView(getEditComponent(context ,id_component_edit_text_name, text_name, text_name_reserva_edittext_ancho, text_name_reserva_edittext_alto, text_name_value));
		// no es pms
		if(type_authentication_actual_int != 3) {
            // creamos edittext para text_room
            view_content.addView(getEditComponent(context, id_component_edit_text_room, text_room, text_name_reserva_edittext_ancho, text_name_reserva_edittext_alto, text_room_value));
        } else { // es pms
            // For PMS, a blank block as tall as an edit field takes the second field's place, so
            // the selectors below keep roughly the same position.
            LinearLayout layout_margen = new LinearLayout(context);
            LayoutParams lp_layout_margen = new LayoutParams(text_welcome_name_hotel_ancho, text_name_reserva_edittext_alto);
            layout_margen.setLayoutParams(lp_layout_margen);
            view_content.addView(layout_margen);
        }

        // contenido vertical con los selectores de fecha y noches
        int margen_top = (int)(Utils.getHeightDevice(context)*0.03);
		// Row height adds margen_top because each selector applies it as its own top margin; on a
		// 1920 px tall screen that is 330+57 = 387.
		LinearLayout view_content_selectores = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, text_name_reserva_edittext_ancho, selector_alto+ margen_top);
		view_content.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
		view_content.addView(view_content_selectores);

        // si ya se ha logueado en la app
        if (type_authentication_actual_int == 1 && Funciones_aux.obtener_posicionShared(context)) {
            // Check-in starts as today in the standard format; checkout is only computed on the
            // enter tap, from this value and the nights counter.
            Fragment_Login_Stay.checkinautologin = UtilsDates.getStrDateActualFormatStandar();
            view_content_selectores.addView(getViewDate(context ,selector_ancho, selector_alto, margen_Center, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CHECK_IN"), margen_top, id_number_day, id_mes, Identificador_Action_Picker_Date_checkIn, Identificador_View_Picker_Date_checkIn));
            view_content_selectores.addView(getViewNight(context ,selector_ancho, selector_alto, margen_Center, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "LOGIN_NIGHTS"), margen_top, id_number_night, id_buttom_menos, id_buttom_mas));
            TextView_Description.setText(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MAIN_WE_NEED_THIS_DATA"));
        } else if(type_authentication_actual_int == 3){
            view_content_selectores.addView(getViewDate(context ,selector_ancho, selector_alto, margen_Center, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CHECK_IN"), margen_top, id_number_day, id_mes, Identificador_Action_Picker_Date_checkIn, Identificador_View_Picker_Date_checkIn));
            view_content_selectores.addView(getViewNight(context ,selector_ancho, selector_alto, margen_Center, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "LOGIN_NIGHTS"), margen_top, id_number_night, id_buttom_menos, id_buttom_mas));
            TextView_Description.setText(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MAIN_WE_NEED_THIS_DATA"));
        } else {
            TextView_Description.setText(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "LOGIN_REQUEST_PASS"));
        }

        // contenido vertical con el boton para que ocupe todo el tamaño del fragment
        LinearLayout view_resto_content =  (LinearLayout) Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho_content_fragment, LayoutParams.MATCH_PARENT, 0, 0, 0, 0);
        view_resto_content.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
        view_content.addView(view_resto_content);

        // boton ENTRAR
		TextView TextView_Button_Action = new TextView(context);
		LayoutParams lp_TextView_Button_Action = new LayoutParams(button_enter_ancho, button_enter_alto);
		// The bottom margin is 5% of the width, not the height.
		lp_TextView_Button_Action.setMargins(0, 0, 0, (int)(Utils.getWidthDevice(context)*0.05));
		TextView_Button_Action.setGravity(Gravity.CENTER);
		TextView_Button_Action.setLayoutParams(lp_TextView_Button_Action);
		TextView_Button_Action.setTextColor(Config_Static_COLOR.VIEW_REGISTER_STAYS_TEXT_BACKGROUND_BUTTON_TEXT);
		TextView_Button_Action.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 16));
		TextView_Button_Action.setTypeface(Utilidades.Poner_Tipografia( Config_Static_FONTS.FONT_OPEN_SANS, context));
		TextView_Button_Action.setText(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ENTER_LOGIN"));
        TextView_Button_Action.setBackgroundColor(Config_Static_COLOR.VIEW_REGISTER_STAYS_TEXT_BACKGROUND_BUTTON);
		view_resto_content.addView(TextView_Button_Action);
		// evento para el onClick
		TextView_Button_Action.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// findViewById needs context to be an Activity; the ids are the ones given to the
				// edit and nights views when the form was built.
				EditText TextView_Name = (EditText) ((Activity)context).findViewById(id_component_edit_text_name);
                EditText TextView_Room = (EditText) ((Activity)context).findViewById(id_component_edit_text_room);
                TextView TextView_Number = (TextView) ((Activity)context).findViewById(id_number_night);
                try {
                    // Checkout is check-in plus the nights shown, so 3 nights from today gives the
                    // date three days ahead; if no nights view exists or its text is not a number,
                    // the failure is caught and checkout becomes empty.
                    Fragment_Login_Stay.checkoutautologin = UtilsDates.DateMoreDay(Fragment_Login_Stay.checkinautologin, Integer.valueOf(TextView_Number.getText().toString()));
                } catch (Exception e){
                    Fragment_Login_Stay.checkoutautologin = "";
                }
                // The first field's text is stored as the room number for every login type, even
                // when that field holds a name.
                Fragment_Login_Stay.RoomNumber = TextView_Name.getText().toString();

                // Read again at tap time rather than reused from the build step.
                int type_authentication_actual_int = MenuManager.establishment.getlogin_type();
                // es pms
                if(type_authentication_actual_int == 3){
                    String RoomNumber = TextView_Name.getText().toString();
                    // When this check returns true the dates are rejected with the
                    // checkout-after-checkin message and no request is sent.
                    if(UtilsDates.getShortDateResortCredit(Fragment_Login_Stay.checkinautologin, Fragment_Login_Stay.checkoutautologin)){
                        // error checkout posterior al checkin
                        FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CHECKOUT_AFTER_CHECKIN"));
                    } else {
                        // The PMS request uses only the first field, the stored dates, the device
                        // key, the current complex id and the node; TextView_Room is not read on
                        // this path, where the room field was never created.
                        Funciones_PMS.LlamadaPedirAuthenticator(context, MenuManager.getMeFragmentManager(), RoomNumber, TextView_Name, Fragment_Login_Stay.checkinautologin, Fragment_Login_Stay.checkoutautologin, net, MenuManager.user_info.getdeviceKey(), MenuManager.id_complex_actual, Funciones_Utilidades.node);
                    }
                } else { // es login alfanumerico o numerico
                    /** DEBUG AUTO_LOGIN **/
                    Logger.debugSR1_Basic("login", "fechas "+ Fragment_Login_Stay.checkinautologin + " " + Fragment_Login_Stay.checkoutautologin);

                    // Only returning type 1 users, who saw the selectors, need valid dates: both
                    // must be non-empty and pass the same ordering check as PMS before going on.
                    if(type_authentication_actual_int == 1 && Funciones_aux.obtener_posicionShared(context)){
                        // comprobamos que se han puesto el checkin y checkout y sino saltamos el alert
                        if(!Utils.checkStr(Fragment_Login_Stay.checkinautologin) || !Utils.checkStr(Fragment_Login_Stay.checkoutautologin)){
                            FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MUST_FILL_FIELDS"));
                            Logger.debugSR1_Basic("login", "must fill 1");
                            return;
                        }
                        // comprobamos las fechas de checkin y checkout
                        if(UtilsDates.getShortDateResortCredit(Fragment_Login_Stay.checkinautologin, Fragment_Login_Stay.checkoutautologin)){
                            // error checkout posterior al checkin
                            FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CHECKOUT_AFTER_CHECKIN"));
                            return;
                        }
                    } else { // limpiamos las variables en el caso de no AUTO_LOGIN
                        // Other logins send empty dates, so values left from an earlier auto-login
                        // are not reused.
                        Fragment_Login_Stay.checkinautologin = "";
                        Fragment_Login_Stay.checkoutautologin = "";
                    }

                    boolean flag_cifras_error = false;
                    // With a connection, both fields must hold text before a login request is
                    // made; otherwise the missing-fields message is shown.
                    if (!Funciones_aux.NoHayConexion(MenuManager.getMe())) { // Hay conexion
                        // comprobamos que los edittext no estan vacios
                        if (TextView_Name.getText().length() > 0 && TextView_Room.getText().length() > 0) {
                            if (flag_cifras_error) {
                                FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "LOGIN_WRONG"));
                            } else {
                                boolean baja_complex = false;
                                //es reserva
                                if(back_Action== Integer.valueOf(ManagerInterno.PARAMETER_VALUE_NAV_LOGIN_BOOKING_OK)){
                                    // comprobamos si estaba en home booking
                                    int redireccion = 0;
                                    if(back_Redirection == Integer.valueOf(ManagerInterno.PARAMETER_VALUE_NAV_LOGIN_BOOKING_OK)){
                                        redireccion = 78;
                                    }
                                    UtilsLoginAndUpdate.loginUpdateFunction(net, context, TextView_Name.getText().toString(), TextView_Room.getText().toString(), Fragment_Login_Stay.checkinautologin, Fragment_Login_Stay.checkoutautologin,
                                            61, redireccion, MenuManager.establishment, baja_complex, Utils.getNameComplex(), null, null, true);
                                } else {
                                    // comprobamos si tiene el modulo 53
                                    int redireccion = 0;
                                    // Outside booking, the redirection is 96 when GetActiveModule
                                    // reports module 53 as active, else 0.
                                    if (Funciones_Utilidades.GetActiveModule(53, MenuManager.getMe())) {
                                        redireccion = 96;
                                    }
                                    UtilsLoginAndUpdate.loginUpdateFunction(net, context, TextView_Name.getText().toString(), TextView_Room.getText().toString(), Fragment_Login_Stay.checkinautologin, Fragment_Login_Stay.checkoutautologin,
                                            61, redireccion, MenuManager.establishment, baja_complex, Utils.getNameComplex(), null, null, true);
                                }
                            }
                        } else {
                            FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MUST_FILL_FIELDS"));
                            Logger.debugSR1_Basic("login", "must fill 2");
                        }
                    } else {
                        // no hay conexion
                        FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
                    }
                }
            }
		});
		// Shows the focus colour while pressed and restores the normal colour on release or
		// cancel.
		TextView_Button_Action.setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					TextView_Button_Action.setBackgroundColor(Config_Static_COLOR.VIEW_REGISTER_STAYS_TEXT_BACKGROUND_BUTTON_FOCUS);
				} else if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL)) {
					TextView_Button_Action.setBackgroundColor(Config_Static_COLOR.VIEW_REGISTER_STAYS_TEXT_BACKGROUND_BUTTON);
				}
				// Returning false leaves the event unconsumed, so the click listener above still
				// fires.
				return false;
			}
		});

	}

    /**
     * Parametros
     * @param identificador_edit = identificador del EditText
     **/
    public static View getEditComponent(Context context, int identificador_edit, String name_field, int ancho, int alto, String text_value){
        int ancho_text_campo = (int)(ancho*0.55);
        int ancho_text_restante = (ancho-ancho_text_campo);
        int text_name_margen_top = (int)(Utils.getHeightDevice(context)*0.01);
        // The outer box adds a top margin of 1% of the screen height above the field.
        LinearLayout view_component_edit_general = (LinearLayout) Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho, alto, 0, text_name_margen_top, 0, 0);

        // creamos un relative layout para contener la caja
        RelativeLayout view_component_edit_generalr = (RelativeLayout) Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_RELATIVELAYOUT, context, ancho, alto, 0, 0, 0, 0);
        view_component_edit_general.addView(view_component_edit_generalr);

        // linea inferior del campo
        LinearLayout view_line_background = (LinearLayout) Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho, 1, 0, 0, 0, 0);
        view_component_edit_generalr.addView(view_line_background);
        RelativeLayout.LayoutParams lp_view_line_background = (RelativeLayout.LayoutParams) view_line_background.getLayoutParams();
        // Params are read after addView, once the RelativeLayout holds them as its own type, which
        // the cast and addRule need; the rules pin the line to the bottom centre.
        lp_view_line_background.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp_view_line_background.addRule(RelativeLayout.CENTER_HORIZONTAL);
        view_line_background.setLayoutParams(lp_view_line_background);
        view_line_background.setBackgroundColor(Config_Static_COLOR.VIEW_REGISTER_STAYS_LINE_SEPARATION);

        RelativeLayout view_component_edit_text_fondo = (RelativeLayout) Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_RELATIVELAYOUT, context, ancho, alto, 0, 0, 0, 0);
        view_component_edit_text_fondo.setGravity(Gravity.BOTTOM);
        view_component_edit_generalr.addView(view_component_edit_text_fondo);

        EditText EditText_Field = new EditText(context);
        LayoutParams lp_EditText_Field = new LayoutParams(ancho, alto);
        lp_EditText_Field.setMargins(0,0,0,0);
        // Bottom-left gravity keeps the typed text just above the drawn line.
        EditText_Field.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        EditText_Field.setLayoutParams(lp_EditText_Field);
        EditText_Field.setTextColor(Config_Static_COLOR.VIEW_REGISTER_STAYS_EDIT_TEXT_NAME);
        EditText_Field.setHint(name_field);
        EditText_Field.setSingleLine();
        EditText_Field.setText(text_value);
        // This id is how the enter button finds the field again.
        EditText_Field.setId(identificador_edit);
        // A transparent background removes the EditText's default underline, so only the drawn
        // line shows.
        EditText_Field.setBackgroundColor(Color.TRANSPARENT);
        EditText_Field.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 12));
        view_component_edit_text_fondo.addView(EditText_Field);

        return view_component_edit_general;
    }

	/**
	 * Builds the check-in box: a row with a calendar icon, the day number and the month, with a
	 * caption strip below; a tap anywhere on the box calls Funciones_Login_Stay.pulsa_fecha with
	 * the picker identifiers.
	 */
	public static View getViewDate(final Context context, int ancho, int alto, int margen_center, String name_field, int margen_top,
                                   final int id_number_day, final int id_mes, final String Identificador_Action_Picker_Date_checkIn, final int Identificador_View_Picker_Date_checkIn){
		// With alto 330 on a 1920 px screen, 15 px is removed, leaving 315; the info row gets 70%
		// (220) and the caption the rest (95), with the 15 px as the gap, so 220+15+95 = 330.
		int alto_sin_margen = alto-(int)(Utils.getHeightDevice(context)*0.008);
		int margen_text_button  = (int)(Utils.getHeightDevice(context)*0.008);

		int alto_info = (int)(alto_sin_margen*0.70);
		int margen = 0;
		int margen_top_info  = (int)(alto_info*0.1);
		int alto_button = alto_sin_margen-(alto_info+margen);

		// Icon 38%, day 40% and month 22% of the width add up to the whole box.
		int ancho_calendar_icon = (int)(ancho*0.38);
		int alto_calendar_icon = (int)(alto_info*0.80);

		int ancho_text_day = (int)(ancho*0.40);
		int ancho_text_mes = (int)(ancho*0.22);
		int margen_bottom_mes = (int)(alto_info*0.20);
		int margen_bottom_calendar = (int)(alto_info*0.05);

		int alto_info_text = (int)(alto_info*0.90);
		int alto_info_day = (int)(alto_info*0.90);
		int alto_info_mes = (int)(alto_info*0.60);

        // le ponemos el margen de arriba
		LinearLayout view_component = (LinearLayout) Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho, alto, 0, margen_top, margen_center, 0);

		LinearLayout view_component_date = (LinearLayout) Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, ancho, alto_info, 0, margen, 0, margen_text_button);
		view_component_date.setGravity(Gravity.CENTER_VERTICAL);
		view_component.addView(view_component_date);

		view_component.addView(getTextButton(context, ancho, alto_button, name_field));

		ImageView imagen_icon_calendar = new ImageView(context);
		LayoutParams params_imagen_imagen_icon_calendar = new LayoutParams(ancho_calendar_icon, alto_calendar_icon);
		params_imagen_imagen_icon_calendar.setMargins(0, margen_bottom_calendar, 0, 0);
		imagen_icon_calendar.setLayoutParams(params_imagen_imagen_icon_calendar);
		imagen_icon_calendar.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imagen_icon_calendar.setImageResource(Config_Static_IMAGES.VIEW_REGISTER_STAY_CALENDARIO_ENTRADA);
		view_component_date.addView(imagen_icon_calendar);

        // Day and month start at today's values and carry id_number_day and id_mes, so other code
        // can find and update them.
        View mes = getText(context, ancho_text_day, alto_info_day, UtilsDates.getDate_Day_Actual(), (int)(alto_info*0.05), 34, id_number_day);
        view_component_date.addView(mes);

		TextView TextView_Mes = new TextView(context);
		LayoutParams lp_TextView_Mes = new LayoutParams(ancho_text_mes, alto_info_mes);
		lp_TextView_Mes.setMargins(0,0,0,margen_bottom_mes);
		TextView_Mes.setGravity(Gravity.CENTER_VERTICAL);
		TextView_Mes.setLayoutParams(lp_TextView_Mes);
		TextView_Mes.setTextColor(Config_Static_COLOR.VIEW_REGISTER_STAYS_NUMBER_NIGHT);
		TextView_Mes.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 12));
		TextView_Mes.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
		TextView_Mes.setText(UtilsDates.getDate_Mes_Actual());
		TextView_Mes.setSingleLine();
		TextView_Mes.setId(id_mes);
		TextView_Mes.setEllipsize(TextUtils.TruncateAt.END);
		view_component_date.addView(TextView_Mes);

        // listener del click para abrir el calendario al pulsar la caja entera del calendario
        view_component.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Funciones_Login_Stay.pulsa_fecha(context, Identificador_Action_Picker_Date_checkIn, Identificador_View_Picker_Date_checkIn);
            }
        });

		return view_component;
	}

	/**
	 * Builds the nights counter: a minus box, the number and a plus box in a row, with the caption
	 * strip below; the number starts at 1 and the boxes keep it between 1 and 14.
	 */
	public static View getViewNight(Context context, int ancho, int alto, int margen_center, String name_field, int margen_top,
                                    int id_number_night, int id_button_menos, int id_buttom_mas){
		int alto_sin_margen = alto-(int)(Utils.getHeightDevice(context)*0.008);
		// With alto 330 on a 1920 px screen, alto_sin_margen is 315 and its 6% is 18, so the gap
		// is 15+18 = 33, the row 201 and the caption 315-(201+18) = 96, giving 201+33+96 = 330.
		int margen_text_button  = (int)(Utils.getHeightDevice(context)*0.008)+(int)(alto_sin_margen*0.06);

		int alto_info = (int)(alto_sin_margen*0.64);
		int margen = 0;
		int alto_button = alto_sin_margen-(alto_info+margen+(int)(alto_sin_margen*0.06));

		// Box widths come from the row height (160 px for a 201 px row), and the number takes what
		// is left: 443-320 = 123 px on that screen.
		int ancho_caja_button = (int)(alto_info*0.80);
		int ancho_text_night = ancho-(ancho_caja_button*2);
		int alto_caja_button = (int)(alto_info*0.80);
		int alto_caja_text = (int)(alto_info*0.80);

		// The left margin margen_center is the other half of the gap beside the date box.
		LinearLayout view_component_night = (LinearLayout) Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho, alto, margen_center, margen_top, 0, 0);

		LinearLayout view_component_date = (LinearLayout) Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, ancho, alto_info, 0, margen, 0, margen_text_button);
		view_component_date.setGravity(Gravity.BOTTOM);
		view_component_night.addView(view_component_date);

		// type -1 makes this the minus box; the plus box below passes 0, and any value other than
		// -1 counts as plus.
		view_component_date.addView(getButtonMasoMenos(context, ancho_caja_button, alto_caja_button, Config_Static_IMAGES.VIEW_REGISTER_STAY_CAJA_MENOS, id_number_night, id_button_menos, -1));
		// The number view shares id_number_night with both boxes, which look it up by that id on
		// every tap.
		View text_number = getText(context, ancho_text_night, alto_caja_text, "1", 0, 26, id_number_night);
		view_component_date.addView(text_number);
		view_component_date.addView(getButtonMasoMenos(context, ancho_caja_button, alto_caja_button, Config_Static_IMAGES.VIEW_REGISTER_STAY_CAJA_MAS, id_number_night, id_buttom_mas, 0));

		view_component_night.addView(getTextButton(context, ancho, alto_button, name_field));
		return view_component_night;
	}

	/**
	 * Caption strip under a selector: centred single-line text, cut with an ellipsis when too
	 * long.
	 */
	public static View getTextButton(Context context, int ancho, int alto, String name_field){
		TextView TextView_Field = new TextView(context);
		LayoutParams lp_TextView_Field = new LayoutParams(ancho, alto);
		lp_TextView_Field.setMargins(0,0,0,0);
		TextView_Field.setGravity(Gravity.CENTER);
		TextView_Field.setLayoutParams(lp_TextView_Field);
		TextView_Field.setTextColor(Config_Static_COLOR.VIEW_REGISTER_STAYS_TEXT_ENTRADA_NOCHES);
		TextView_Field.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 12));
		TextView_Field.setTypeface(Utilidades.Poner_Tipografia( Config_Static_FONTS.FONT_OPEN_SANS, context));
        TextView_Field.setBackgroundColor(Config_Static_COLOR.VIEW_REGISTER_STAYS_TEXT_BACKGROUND_NOCHES_ENTRADA_TEXT);
		TextView_Field.setText(name_field);
		TextView_Field.setSingleLine();
		TextView_Field.setEllipsize(TextUtils.TruncateAt.END);
		return TextView_Field;
	}

	/**
	 * Returns an image box that, on tap, reads the number from the view with id_number_night,
	 * changes it by one within 1 to 14 and writes it back.
	 */
	public static View getButtonMasoMenos(Context context, int ancho, int alto, int recurso, int id_number_night, int id_button, final int type){
		ImageView imagen_icon_caja = new ImageView(context);
		LayoutParams params_imagen_icon_caja = new LayoutParams(ancho, alto);
		params_imagen_icon_caja.setMargins(0, 0, 0, 0);
		imagen_icon_caja.setLayoutParams(params_imagen_icon_caja);
		imagen_icon_caja.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imagen_icon_caja.setImageResource(recurso);
		imagen_icon_caja.setId(id_button);

        // evento cuando se clicka el boton
        imagen_icon_caja.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any failure, such as non-numeric text or no view with that id, is caught and
                // logged, leaving the number as it was.
                try{
                    // The view is looked up through the Activity on each tap, so context must be
                    // an Activity and the number view must already be attached.
                    TextView TextView_Number = (TextView) ((Activity)context).findViewById(id_number_night);
                    int value = Integer.valueOf(TextView_Number.getText().toString());

                    if(type == -1){
                        // minimo 1 noche
                        if(value >= 2){
                            value--;
                            TextView_Number.setText(String.valueOf(value));
                        }
                    } else{
                        // maximo 14 noches
                        if(value < 14){
                            value++;
                            TextView_Number.setText(String.valueOf(value));
                        }
                    }
                } catch (Exception e){ Logger.debugSR1_Full("LOGIN___", "error de boton: "+e , ""); }

            }
        });


		return imagen_icon_caja;
	}

	/**
	 * Centred single-line TextView with a bottom margin and a relative font size; the id lets it
	 * be found later, and this builder serves both the day number and the nights number.
	 */
	public static View getText(Context context, int ancho, int alto, String text, int margen_bottom, int value_font, int id_number_night){
		TextView TextView_Button = new TextView(context);
		LayoutParams lp_TextView_Button = new LayoutParams(ancho, alto);
		lp_TextView_Button.setMargins(0,0,0,margen_bottom);
		TextView_Button.setGravity(Gravity.CENTER);
		TextView_Button.setLayoutParams(lp_TextView_Button);
		TextView_Button.setTextColor(Config_Static_COLOR.VIEW_REGISTER_STAYS_NUMBER_NIGHT);
		TextView_Button.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, value_font));
		TextView_Button.setTypeface(Utilidades.Poner_Tipografia( Config_Static_FONTS.FONT_OPEN_SANS, context));
		TextView_Button.setText(text);
        TextView_Button.setId(id_number_night);
		TextView_Button.setSingleLine();
		TextView_Button.setEllipsize(TextUtils.TruncateAt.END);
		return TextView_Button;
	}



}
