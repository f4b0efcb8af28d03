/*
 * Builds in code the Android view tree for a screen where the user links or unlinks social network
 * accounts, and wires each network's button to a confirmation popup.
 * Cargar_Template_Perfil_Register_Social wraps the given container in a full-screen outer layout
 * and returns that wrapper. Cargar_Info_Perfil_Register_Social then fills a container with a
 * background image, a skip label, a logo, a title and three rows built by getButtonSocial. Each
 * row stores a freshly generated view id for its check icon in a static field of
 * Fragment_PerfilRegisterSocial_SR1, so each rebuild replaces the ids kept from the one before.
 * The popups are identified by name strings such as POPUP_SYNC_FACEBOOK, so their answers are
 * handled by whatever code reads those names.
 */
package smart.norbetia.stay_free;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.TreeMap;

import smart.norbetia.R;
import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Utilidades;
import smart.norbetia.social.UtilsSocialFragments;
import smart.norbetia.views.Utils_componets_View;

/**
 * Holds only static methods, so an instance carries no state, and the shared state lives in the
 * static check-icon id fields of Fragment_PerfilRegisterSocial_SR1.
 */
public class View_Perfil_Register_Social_SR1 {

	public View_Perfil_Register_Social_SR1() {
	}

	/**
	 * Creates an outer LinearLayout sized to the full device width and height and centres
	 * Layout_Fondo inside it. It also gives Layout_Fondo the same full-screen size, a vertical
	 * top-centred orientation and the default fragment background, then returns the outer layout,
	 * not Layout_Fondo. Layout_Fondo must have no parent yet, because Android's addView throws
	 * IllegalStateException for a child that is already attached.
	 */
	public static View Cargar_Template_Perfil_Register_Social(Context context, LinearLayout Layout_Fondo) {

		// FONDO
		LinearLayout Layout_fondo_alert = new LinearLayout(context);
		Layout_fondo_alert.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams lp_Layout_fondo_alert = new LinearLayout.LayoutParams(
				Utils.getWidthDevice(context), Utils.getHeightDevice(context));
		Layout_fondo_alert.setLayoutParams(lp_Layout_fondo_alert);
		// An empty listener still makes the view clickable, so taps on the backdrop are used up
		// here instead of reaching whatever view lies underneath.
		Layout_fondo_alert.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
			}
		});

		// MODAL CENTRAL - CONTENEDOR
		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(
				Utils.getWidthDevice(context), Utils.getHeightDevice(context));
		Layout_Fondo.setGravity(Gravity.TOP
				| Gravity.CENTER_HORIZONTAL);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		// Same reason as the outer layout: the empty listener makes the content area use up taps
		// that land on no child.
		Layout_Fondo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		Layout_Fondo.setBackgroundColor(Config_Static_COLOR.BACKGROUND_COLOR_FRAGMENT_DEFAULT);

		// The inner container is added after its params are set, so it is laid out at full screen
		// size inside the centred wrapper.
		Layout_fondo_alert.addView(Layout_Fondo);

		return Layout_fondo_alert;
	}

	/**
	 * Fills Layout_Fondo with the screen's content, after
	 * UtilsSocialFragments.initUserSocialFragment has run on the context so the social state read
	 * by the buttons is set up first. Every size is a fraction of the device height or width, so
	 * the layout scales with the screen and not with density.
	 */
	public static void Cargar_Info_Perfil_Register_Social(final Context context,
			LinearLayout Layout_Fondo) {

		// --------------------------------------
		// ------------ PARAMETROS --------------
		// --------------------------------------

		int alto_pantalla = Utils.getHeightDevice(context);
		int ancho_pantalla = Utils.getWidthDevice(context);
		// Worked example for a 1080x1920 screen: the logo container is 537 px high (1920*0.28 =
		// 537.6, truncated by the int cast) and the logo 288 px. The skip label is 153 px high,
		// the title's bottom margin 76 px, the skip label's right margin 43 px and each side
		// margin of the title 216 px.
		int alto_contenedor_logo_stay = (int) (Utils.getHeightDevice(context) * 0.28);
		int ancho_contenedor_logo_stay = Utils.getWidthDevice(context);
		int alto_icon_logo_stay = (int) (Utils.getHeightDevice(context) * 0.15);
		int ancho_icon_logo_stay = Utils.getWidthDevice(context);
		int alto_text_title = LinearLayout.LayoutParams.WRAP_CONTENT;
		int alto_text_skip = (int) (Utils.getHeightDevice(context) * 0.08);
		int ancho_text_skip = Utils.getWidthDevice(context);
		int margen_alto_text_title_bottom = (int) (Utils.getHeightDevice(context) * 0.04);
		int margen_ancho_right = (int) (Utils.getWidthDevice(context) * 0.04);
		int margen_lateral_text_register = (int) (Utils.getWidthDevice(context) * 0.20);

		// The title width is the screen width minus both side margins, 1080 - 2*216 = 648 on a
		// 1080-wide screen, so width plus margins exactly fills the row.
		int ancho_text_title = Utils.getWidthDevice(context)
				- (margen_lateral_text_register * 2);

		// --------------------------------------
		// ------------- PANTALLA ---------------


		UtilsSocialFragments.initUserSocialFragment(context);

		// 1: contenedor relativo
		RelativeLayout view_relative_background = (RelativeLayout) Utils_componets_View.getView(
				Utils_componets_View.VIEW_RELATIVELAYOUT,
				context,
				ancho_pantalla, alto_pantalla);
		// A RelativeLayout is used as the root so that the background image and the content layer
		// can overlap.
		Layout_Fondo.addView(view_relative_background);


		// The background image is added first, and RelativeLayout draws children in the order they
		// were added, so the image sits under the content layer added next.
		ImageView imagen_view_background = new ImageView(context);
		LinearLayout.LayoutParams params_imagen_view_background = new LinearLayout.LayoutParams(
				ancho_pantalla, alto_pantalla);
		imagen_view_background.setLayoutParams(params_imagen_view_background);
		imagen_view_background.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imagen_view_background
				.setImageResource(Config_Static_IMAGES.VIEW_REGISTER_STAY_SOCIAL_BACKGROUND);
		view_relative_background.addView(imagen_view_background);



		// Full-screen content layer drawn on top of the background. Its children appear in the
		// order they are added: skip label, logo box, title, then the three network rows.
		LinearLayout view_content = (LinearLayout) Utils_componets_View.getView(
				Utils_componets_View.VIEW_LINEARLAYOUT, context,
				ancho_pantalla, alto_pantalla);
		view_content.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		view_relative_background.addView(view_content);

		// The label spans the full width with its text pushed to the right, and the right margin
		// keeps the text off the screen edge.
		TextView TextView_skip = new TextView(context);
		LinearLayout.LayoutParams lp_TextView_skip = new LinearLayout.LayoutParams(
				ancho_text_skip, alto_text_skip);
		TextView_skip.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		lp_TextView_skip.setMargins(0, 0, margen_ancho_right, 0);
		TextView_skip.setLayoutParams(lp_TextView_skip);
		TextView_skip.setTextColor(Color.parseColor("#ffffff"));
		TextView_skip
				.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(
						context, 14));
		TextView_skip.setTypeface(Utilidades.Poner_Tipografia(
				Config_Static_FONTS.FONT_OPEN_SANS, context));
		TextView_skip
				.setText(Funciones_Utilidades.Obtener_String_Key(context, "SKIP"));
		view_content.addView(TextView_skip);

		// Skipping only navigates back. Nothing on this screen is saved or changed first.
		TextView_skip.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Almacen_Navegacion.Back_Navegation_View();
			}
		});



		// The logo box takes a fixed share of the screen height and centres a smaller logo image
		// inside it, which leaves empty space around the logo.
		LinearLayout view_content_logo = (LinearLayout) Utils_componets_View.getView(
				Utils_componets_View.VIEW_LINEARLAYOUT, context,
				ancho_contenedor_logo_stay, alto_contenedor_logo_stay);
		view_content_logo.setGravity(Gravity.CENTER);
		view_content.addView(view_content_logo);

		ImageView imagen_view_logo = new ImageView(context);
		LinearLayout.LayoutParams params_imagen_view_logo = new LinearLayout.LayoutParams(
				ancho_icon_logo_stay, alto_icon_logo_stay);
		imagen_view_logo.setLayoutParams(params_imagen_view_logo);
		imagen_view_logo.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imagen_view_logo
				.setImageResource(Config_Static_IMAGES.VIEW_REGISTER_STAY_SOCIAL_IMAGEN_LOGO);

		view_content_logo.addView(imagen_view_logo);


		// The title height wraps its text, so a longer string wraps within the 648 px-style width
		// and pushes the buttons down instead of being cut off.
		TextView TextView_title_social = new TextView(context);
		LinearLayout.LayoutParams lp_TextView_title_social = new LinearLayout.LayoutParams(
				ancho_text_title, alto_text_title);
		TextView_title_social.setGravity(Gravity.CENTER);
		lp_TextView_title_social.setMargins(margen_lateral_text_register, 0,
				margen_lateral_text_register,
				margen_alto_text_title_bottom);
		TextView_title_social.setLayoutParams(lp_TextView_title_social);
		TextView_title_social.setTextColor(Color.parseColor("#ffffff"));
		TextView_title_social
				.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(
						context, 15));
		TextView_title_social.setTypeface(Utilidades.Poner_Tipografia(
				Config_Static_FONTS.FONT_OPEN_SANS, context));
		// Unlike the other labels, this text is a fixed literal and is not looked up through
		// Obtener_String_Key.
		TextView_title_social
				.setText("Regístrate con tu red social favorita");
		view_content.addView(TextView_title_social);

		// Types 0, 1 and 2 select Facebook, Google + and Linkedin in getButtonSocial. Each call
		// overwrites the matching static check-icon id in Fragment_PerfilRegisterSocial_SR1.
		view_content.addView(getButtonSocial(context, 0));
		view_content.addView(getButtonSocial(context, 1));
		view_content.addView(getButtonSocial(context, 2));

	}

	/**
	 * Builds one horizontal row in this order: left spacer 5%, icon box 20%, label 50%, spacer
	 * 10%, check icon 10% and right spacer 5% of the row width, which adds up to 100%. For a
	 * 1080-wide screen the row is 972 px and the parts are 48, 194, 486, 97, 97 and 48 px;
	 * truncation leaves about 2 px unused. A type_social other than 0, 1 or 2 matches no case and
	 * returns a plain row with no background, icon, text, id or click handling, and its check icon
	 * stays hidden.
	 */
	public static View getButtonSocial(final Context  context, int type_social){


		int margen_alto_contenedor_social = (int) (Utils.getHeightDevice(context) * 0.02);
		int alto_contenedor_social = (int) (Utils.getHeightDevice(context) * 0.1);
		int ancho_contenedor_social = (int) (Utils.getWidthDevice(context) * 0.9);
		int alto_imagen_container_icon_social = (int) (Utils.getHeightDevice(context) * 0.1);
		int ancho_imagen_container_icon_social = (int) (ancho_contenedor_social * 0.2);
		int alto_imagen_icon_social = (int) (Utils.getHeightDevice(context) * 0.04);
		// Both sides of the icon are taken from the screen height, so the icon stays square
		// whatever the screen's aspect ratio.
		int ancho_imagen_icon_social = (int) (Utils.getHeightDevice(context) * 0.04);
		int alto_text_button = (int) (Utils.getHeightDevice(context) * 0.1);
		int ancho_text_button= (int)(ancho_contenedor_social*0.5);
		int ancho_iconcheck= (int)(ancho_contenedor_social*0.1);
		int ancho_margen= (int)(ancho_contenedor_social*0.05);


		// The margin argument derived from 2% of the screen height spaces the rows apart from one
		// another.
		LinearLayout view_content = (LinearLayout) Utils_componets_View.getView_Margen(
				Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context,
				ancho_contenedor_social, alto_contenedor_social, 0, margen_alto_contenedor_social, 0, 0);

		view_content.setGravity(Gravity.CENTER_VERTICAL);

		// An empty FrameLayout serves only as the left spacer. Its height does not matter, because
		// the row centres its children vertically.
		FrameLayout fm2 = new FrameLayout(context);
		LinearLayout.LayoutParams params_imagen_view_frame2 = new LinearLayout.LayoutParams(
				ancho_margen, alto_imagen_icon_social);
		fm2.setLayoutParams(params_imagen_view_frame2);
		view_content.addView(fm2);


		LinearLayout view_content_logo = (LinearLayout) Utils_componets_View.getView_Margen(
				Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context,
				ancho_imagen_container_icon_social, alto_imagen_container_icon_social, 0, 0, 0, 0);

		view_content_logo.setGravity(Gravity.CENTER);
		view_content.addView(view_content_logo);

		ImageView imagen_view_icon_social = new ImageView(context);
		LinearLayout.LayoutParams params_imagen_view_icon_social = new LinearLayout.LayoutParams(
				ancho_imagen_icon_social, alto_imagen_icon_social);
		imagen_view_icon_social.setLayoutParams(params_imagen_view_icon_social);
		imagen_view_icon_social.setScaleType(ImageView.ScaleType.FIT_CENTER);
		view_content_logo.addView(imagen_view_icon_social);

		TextView TextView_button = new TextView(context);
		LinearLayout.LayoutParams lp_TextView_button = new LinearLayout.LayoutParams(
				ancho_text_button, alto_text_button);
		TextView_button.setGravity(Gravity.CENTER);
		lp_TextView_button.setMargins(0, 0, 0, 0);
		TextView_button.setLayoutParams(lp_TextView_button);
		TextView_button.setSingleLine();
		TextView_button.setTextColor(Color.parseColor("#ffffff"));
		TextView_button
				.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(
						context, 15));
		TextView_button.setTypeface(Utilidades.Poner_Tipografia(
				Config_Static_FONTS.FONT_OPEN_SANS, context));
		view_content.addView(TextView_button);

		// This spacer is ancho_margen*2 wide, giving the 10% gap between the label and the check
		// icon.
		FrameLayout fm3 = new FrameLayout(context);
		LinearLayout.LayoutParams params_imagen_view_frame3 = new LinearLayout.LayoutParams(
				ancho_margen*2, alto_imagen_icon_social);
		fm3.setLayoutParams(params_imagen_view_frame3);
		view_content.addView(fm3);

		ImageView imagen_view_icon_check = new ImageView(context);
		LinearLayout.LayoutParams params_imagen_view_icon_check = new LinearLayout.LayoutParams(
				ancho_iconcheck, alto_imagen_icon_social);
		imagen_view_icon_check.setLayoutParams(params_imagen_view_icon_check);
		imagen_view_icon_check.setScaleType(ImageView.ScaleType.FIT_CENTER);
		view_content.addView(imagen_view_icon_check);
		// The check drawable is set for every row, but it is shown only for networks that are
		// already linked.
		imagen_view_icon_check.setImageResource(R.drawable.check_social_white);

		FrameLayout fm = new FrameLayout(context);
		LinearLayout.LayoutParams params_imagen_view_frame = new LinearLayout.LayoutParams(
				ancho_margen, alto_imagen_icon_social);
		fm.setLayoutParams(params_imagen_view_frame);
		view_content.addView(fm);

		// INVISIBLE rather than GONE keeps the check icon's space reserved, so the label does not
		// shift when the icon is later shown.
		imagen_view_icon_check.setVisibility(View.INVISIBLE);


		// Each case sets the row's background, icon and label and registers the check-icon id. It
		// then asks EnableSocialRed about a fixed code: 1 for case 0, 3 for case 1 and 4 for case
		// 2.
		switch (type_social) {
			case 0:
				view_content.setBackgroundResource(Config_Static_IMAGES.VIEW_REGISTER_STAY_SOCIAL_BUTTON_FACEBOOK);
				imagen_view_icon_social.setImageResource(Config_Static_IMAGES.VIEW_REGISTER_STAY_SOCIAL_ICON_FACEBOOK);

				TextView_button.setText("Facebook");
				// Utils.getNumberId supplies a new id that is stored statically, so the fragment
				// can later find this check icon by id and toggle it after a link or unlink.
				Fragment_PerfilRegisterSocial_SR1.iconcheck_face = Utils.getNumberId();

				imagen_view_icon_check.setId(Fragment_PerfilRegisterSocial_SR1.iconcheck_face);

				// The initial visibility reflects the linked state at build time only. Later
				// changes must come through the stored id.
				if(Funciones_Perfil_Register_Social_SR1.EnableSocialRed(context, 1)){
					imagen_view_icon_check.setVisibility(View.VISIBLE);
				}

				// The linked state is checked again on each click, not taken from build time. If
				// the network is linked and it is the only one, a single-button OK popup refuses
				// the unlink. If it is linked and others are too, a NO/YES popup asks to unlink.
				// If it is not linked, a NO/YES popup asks to link. Any exception while building
				// or showing a dialog is swallowed, so a failure simply shows nothing.
				view_content.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if(Funciones_Perfil_Register_Social_SR1.EnableSocialRed(context, 1)){
							if(Funciones_Perfil_Register_Social_SR1.OnlyOneSocial(context)){
								// popup: No puedes retirar todas
								try{
									AlertSR1 dialog = new AlertSR1();
									TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
									// The TreeMap key order "1" then "2" orders the buttons.
									// Dialog text and the fragment manager come from MenuManager,
									// not from the captured context.
									parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));
									dialog.init(MenuManager.getMe(), "POPUP_AT_LEAST_ONE_SOCIAL_REQUIRED", "", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "AT_LEAST_ONE_SOCIAL_NETWORK_REQUIRED"), 0, 0, parametros_tree);
									dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
								}catch(Exception e){}
							}else{
								// popup: estas seguro de retirar
								try{
									AlertSR1 dialog = new AlertSR1();
									TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
									parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
									parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES"));
									dialog.init(MenuManager.getMe(), "POPUP_UNSYNC_FACEBOOK", "", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "WANT_UNLINK_FACEBOOK_PROFILE"), 0, 0, parametros_tree);
									dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
								}catch(Exception e){}

							}
						}else{
							// popup: deseas vincular
							try{
								AlertSR1 dialog = new AlertSR1();
								TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
								parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
								parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES"));
								dialog.init(MenuManager.getMe(), "POPUP_SYNC_FACEBOOK", "", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "WANT_LINK_FACEBOOK_PROFILE"), 0, 0, parametros_tree);
								dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
							}catch(Exception e){}

						}
					}
				});
				// Returning false leaves the touch unconsumed, so normal click handling still runs
				// and triggers the listener above. The annotation only silences the lint warning.
				view_content.setOnTouchListener(new View.OnTouchListener() {
					@SuppressLint("ClickableViewAccessibility")
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						return false;
					}
				});
				break;
			// Same flow as the Facebook row, but it uses code 3 and the GOOGLE_PLUS popup names
			// and keys.
			case 1:
				view_content.setBackgroundResource(Config_Static_IMAGES.VIEW_REGISTER_STAY_SOCIAL_BUTTON_GOOGLE);
				imagen_view_icon_social.setImageResource(Config_Static_IMAGES.VIEW_REGISTER_STAY_SOCIAL_ICON_GOOGLE);

				TextView_button.setText("Google +");
				Fragment_PerfilRegisterSocial_SR1.iconcheck_google = Utils.getNumberId();
				imagen_view_icon_check.setId(Fragment_PerfilRegisterSocial_SR1.iconcheck_google);
				if(Funciones_Perfil_Register_Social_SR1.EnableSocialRed(context, 3)){
					imagen_view_icon_check.setVisibility(View.VISIBLE);
				}

				view_content.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if(Funciones_Perfil_Register_Social_SR1.EnableSocialRed(context, 3)){
							if(Funciones_Perfil_Register_Social_SR1.OnlyOneSocial(context)){
								// popup: No puedes retirar todas
								try{
									AlertSR1 dialog = new AlertSR1();
									TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
									parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));
									dialog.init(MenuManager.getMe(), "POPUP_AT_LEAST_ONE_SOCIAL_REQUIRED", "", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "AT_LEAST_ONE_SOCIAL_NETWORK_REQUIRED"), 0, 0, parametros_tree);
									dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
								}catch(Exception e){}
							}else{
								// popup: estas seguro de retirar
								try{
									AlertSR1 dialog = new AlertSR1();
									TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
									parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
									parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES"));
									dialog.init(MenuManager.getMe(), "POPUP_UNSYNC_GOOGLE_PLUS", "", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "WANT_UNLINK_GOOGLE_PLUS_PROFILE"), 0, 0, parametros_tree);
									dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
								}catch(Exception e){}

							}
						}else{
							// popup: deseas vincular
							try{
								AlertSR1 dialog = new AlertSR1();
								TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
								parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
								parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES"));
								dialog.init(MenuManager.getMe(), "POPUP_SYNC_GOOGLE_PLUS", "", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "WANT_LINK_GOOGLE_PLUS_PROFILE"), 0, 0, parametros_tree);
								dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
							}catch(Exception e){}

						}
					}
				});

				view_content.setOnTouchListener(new View.OnTouchListener() {
					@SuppressLint("ClickableViewAccessibility")
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						return false;
					}
				});
				break;
			// Same flow again with code 4 and the LINKEDIN popup names and keys.
			case 2:
				view_content.setBackgroundResource(Config_Static_IMAGES.VIEW_REGISTER_STAY_SOCIAL_BUTTON_LINKEDIN);
				imagen_view_icon_social.setImageResource(Config_Static_IMAGES.VIEW_REGISTER_STAY_SOCIAL_ICON_LINKEDIN);

				TextView_button.setText("Linkedin");
				Fragment_PerfilRegisterSocial_SR1.iconcheck_linkedin = Utils.getNumberId();
				imagen_view_icon_check.setId(Fragment_PerfilRegisterSocial_SR1.iconcheck_linkedin);
				if(Funciones_Perfil_Register_Social_SR1.EnableSocialRed(context, 4)){
					imagen_view_icon_check.setVisibility(View.VISIBLE);
				}

				view_content.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if(Funciones_Perfil_Register_Social_SR1.EnableSocialRed(context, 4)){
							if(Funciones_Perfil_Register_Social_SR1.OnlyOneSocial(context)){
								// popup: No puedes retirar todas
								try{
									AlertSR1 dialog = new AlertSR1();
									TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
									parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));
									dialog.init(MenuManager.getMe(), "POPUP_AT_LEAST_ONE_SOCIAL_REQUIRED", "", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "AT_LEAST_ONE_SOCIAL_NETWORK_REQUIRED"), 0, 0, parametros_tree);
									dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
								}catch(Exception e){}
							}else{
								// popup: estas seguro de retirar
								try{
									AlertSR1 dialog = new AlertSR1();
									TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
									parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
									parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES"));
									dialog.init(MenuManager.getMe(), "POPUP_UNSYNC_LINKEDIN", "", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "WANT_UNLINK_LINKEDIN_PROFILE"), 0, 0, parametros_tree);
									dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
								}catch(Exception e){}

							}
						}else{
							// popup: deseas vincular
							try{
								AlertSR1 dialog = new AlertSR1();
								TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
								parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
								parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES"));
								dialog.init(MenuManager.getMe(), "POPUP_SYNC_LINKEDIN", "", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "WANT_LINK_LINKEDIN_PROFILE"), 0, 0, parametros_tree);
								dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
							}catch(Exception e){}

						}
					}
				});

				view_content.setOnTouchListener(new View.OnTouchListener() {
					@SuppressLint("ClickableViewAccessibility")
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						return false;
					}
				});
				break;
		}

		// The returned row is unattached, and the caller is responsible for adding it to a parent.
		return view_content;
	}
}
