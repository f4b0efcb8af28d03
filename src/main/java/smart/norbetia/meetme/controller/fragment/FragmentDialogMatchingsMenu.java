/*
 * Shows a small popup menu near the top of the screen with the current user's photo, name, age and
 * gender in one pressable row and a sign-out row below it. getInstance fills the fields (user
 * info, context, owning matchings fragment) that onCreateView reads when it sizes the window and
 * builds the rows. In onClick, the profile row records a navigation entry and opens screen 77, the
 * exit row calls back into the matchings fragment, and any click dismisses the menu. A
 * system-recreated instance reloads the user info and dismisses itself.
 */
package smart.norbetia.meetme.controller.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.TreeMap;

import smart.norbetia.dialogs.UtilsPhotoUserFb;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.User_Info;

public class FragmentDialogMatchingsMenu extends DialogFragment implements OnClickListener {

	/**
	 * Receives the sign-out call from onClick; it is set only through getInstance.
	 */
	private FragmentMeetmeMatchings fragmentMeetmeMatchings;
	private View viewProfile;
	private User_Info info;
	private Context context;
	private View viewExit;

	/**
	 * The user info is read once, when the instance is created. Like the filters dialog, its state
	 * is held in fields rather than arguments; a recreated dialog is closed in onCreate.
	 */
	public static FragmentDialogMatchingsMenu getInstance(Context context, FragmentMeetmeMatchings fragmentMeetmeMatchings) {
		FragmentDialogMatchingsMenu instance = new FragmentDialogMatchingsMenu();
		instance.info = Funciones_Utilidades.Obtener_Info_User(context);
		instance.fragmentMeetmeMatchings = fragmentMeetmeMatchings;
		instance.context = context;
		return instance;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A dialog recreated by the system has lost its fields and its matchings screen, so it
		// rebuilds what the view needs and closes.
		if (context == null) {
			context = getActivity();
			info = Funciones_Utilidades.Obtener_Info_User(context);
			dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		// Views are compared by identity with the two rows stored at the end of inflateMe.
		if (v == viewProfile) {
			TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
			// The navigation entry, with an empty parameter map, is recorded before the screen
			// with the same id 77 is shown.
			Navegacion navegacion = new Navegacion(77, 0, parametros_tree);
			Almacen_Navegacion.Aniadir_Elemento(navegacion);
			ManagerInterno.show(77, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(77));
		} else if(v == viewExit){
			fragmentMeetmeMatchings.llamadaLeaveMeetMe();
		}
		// Every click closes the menu, whichever row was pressed.
		dismiss();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The window settings are applied before the content view is returned.
		setUpWindow();

		return inflateMe(context);
	}

	/**
	 * Places the window near the top of the screen. On a 1080 by 1920 screen this gives x 702, y
	 * 192, width 648 and height 480. The 60% width and 25% height match the rows from inflateMe:
	 * 60% wide, and 15% plus 10% high.
	 */
	private void setUpWindow() {
		Window window = getDialog().getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		int width100 = Utils.getWidthDevice(context);
		int height100 = Utils.getHeightDevice(context);
		window.requestFeature(Window.FEATURE_NO_TITLE);
		window.setDimAmount(0);
		params.x = (int) (width100 * 0.65);
		params.y = (int) (height100 * 0.1);
		params.width = (int) (width100 * 0.6);
		params.height = (int) (height100 * 0.25);
		params.gravity = Gravity.TOP;
		window.setAttributes(params);
	}

	/**
	 * Builds a vertical stack of two pressable rows: the profile row with photo, name and
	 * age/gender text, and the exit row with its text on the left and an icon on the right. info
	 * must be set beforehand, since the texts are read from it.
	 */
	private View inflateMe(Context context) {
		int width100 = Utils.getWidthDevice(context);
		int height100 = Utils.getHeightDevice(context);

		LinearLayout layoutItems = new LinearLayout(context);
		LinearLayout layoutProfile = new LinearLayout(context);
		LinearLayout layoutProfileTexts = new LinearLayout(context);
		CacheImageView imageViewUser = new CacheImageView(context);
		TextView textViewUsername = new TextView(context);
		TextView textViewAgeAndGender = new TextView(context);
		RelativeLayout layoutExit = new RelativeLayout(context);
		TextView textViewExit = new TextView(context);
		CacheImageView imageViewExit = new CacheImageView(context);

		LinearLayout.LayoutParams paramsProfile = new LinearLayout.LayoutParams((int) (width100 * 0.6), (int) (height100 * 0.15));
		LinearLayout.LayoutParams paramsExit = new LinearLayout.LayoutParams((int) (width100 * 0.6), (int) (height100 * 0.1));
		// The user photo is a square 10% of the screen width with 2.5% margins on each side, e.g.
		// 108 px with 27 px margins on a 1080 px wide screen.
		LinearLayout.LayoutParams paramsImageViewUser = new LinearLayout.LayoutParams((int) (width100 * 0.1), (int) (width100 * 0.1));
		paramsImageViewUser.rightMargin = (int) (width100 * 0.025);
		paramsImageViewUser.leftMargin = (int) (width100 * 0.025);
		paramsImageViewUser.topMargin = (int) (width100 * 0.025);
		paramsImageViewUser.bottomMargin = (int) (width100 * 0.025);

		RelativeLayout.LayoutParams paramsTextViewExit = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		paramsTextViewExit.addRule(RelativeLayout.CENTER_VERTICAL);
		paramsTextViewExit.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		paramsTextViewExit.leftMargin = (int) (width100 * 0.025f);

		RelativeLayout.LayoutParams paramsImageViewExit = new RelativeLayout.LayoutParams((int) (width100 * 0.04), (int) (width100 * 0.05));
		paramsImageViewExit.rightMargin = (int) (width100 * 0.025f);
		paramsImageViewExit.addRule(RelativeLayout.CENTER_VERTICAL);
		paramsImageViewExit.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		layoutItems.setLayoutParams(paramsProfile);
		layoutExit.setLayoutParams(paramsExit);
		imageViewUser.setLayoutParams(paramsImageViewUser);
		textViewExit.setLayoutParams(paramsTextViewExit);
		imageViewExit.setLayoutParams(paramsImageViewExit);

		layoutProfile.setGravity(Gravity.CENTER_VERTICAL);
		layoutProfileTexts.setGravity(Gravity.CENTER_VERTICAL);
		layoutItems.setOrientation(LinearLayout.VERTICAL);
		layoutProfile.setOrientation(LinearLayout.HORIZONTAL);
		layoutProfileTexts.setOrientation(LinearLayout.VERTICAL);
		layoutProfileTexts.addView(textViewUsername);
		layoutProfileTexts.addView(textViewAgeAndGender);
		layoutProfile.addView(imageViewUser);
		layoutProfile.addView(layoutProfileTexts);
		layoutItems.addView(layoutProfile);


		String exit = Funciones_Utilidades.Obtener_String_Key(context, "SIGN_OUT_MEETME");
		String yo = Funciones_Utilidades.Obtener_String_Key(context, "YEARS_OLD");
		// A gender value of 0 selects the male label; any other value selects the female label.
		String gender = Funciones_Utilidades.Obtener_String_Key(context, info.getgender() == 0 ? "MEETMEV2_FILTER_MALE" : "MEETMEV2_FILTER_FEMALE");
		// For age 25 this gives "25", the years text, a comma and the gender label.
		String ageAndGender = String.format("%d %s, %s", info.getAge(), yo, gender);

		textViewExit.setText(exit);
		textViewAgeAndGender.setText(ageAndGender);
		textViewUsername.setText(info.getname());

		Funciones_Utilidades.Pon_Atributos_texto_Full(info.getname(), MenuManager.getMe(), "MEETME_V2_OPTIONS_POPUP_USER_NAME_FONT", textViewUsername,4,Gravity.CENTER_VERTICAL | Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context),0,0,0);
		Funciones_Utilidades.Pon_Atributos_texto_Full(ageAndGender, MenuManager.getMe(), "MEETME_V2_OPTIONS_POPUP_USER_DATA_FONT", textViewAgeAndGender,4,Gravity.CENTER_VERTICAL | Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context),0,0,0);
		Funciones_Utilidades.Pon_Atributos_texto_Full(exit, MenuManager.getMe(), "MEETME_V2_OPTIONS_POPUP_LOGOUT_FONT", textViewExit,4,Gravity.CENTER_VERTICAL | Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context),0,0,0);
		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), imageViewExit,8, "MEETME_V2_OPTIONS_POPUP_LOGOUT_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), (int) (width100 * 0.04), (int) (width100 * 0.05), 0, 0, 1);

		layoutExit.addView(textViewExit);
		layoutExit.addView(imageViewExit);
		layoutItems.addView(layoutExit);

		// Pressed state uses the background color darkened to 80%
		int backgroundColor = Funciones_Utilidades.getColorForKey("MEETME_V2_OPTIONS_POPUP_BACKGROUND_IMAGE");
		int r = Color.red(backgroundColor);
		int b = Color.blue(backgroundColor);
		int g = Color.green(backgroundColor);
		// Example: background RGB 200, 100, 50 becomes 160, 80, 40. Alpha is forced to 255, so the
		// pressed color is opaque even when the background is not.
		int darkerColor = Color.argb(255, (int) (r * 0.8f), (int) (g * 0.8f), (int) (b * 0.8f));

		ColorDrawable drawablePressed = new ColorDrawable(darkerColor);
		ColorDrawable drawableUnpressed = new ColorDrawable(backgroundColor);

		StateListDrawable drawableUser = new StateListDrawable();
		// The pressed entry is added before the empty state set because StateListDrawable uses the
		// first matching entry, and an empty set matches every state.
		drawableUser.addState(new int[] { android.R.attr.state_pressed }, drawablePressed);
		drawableUser.addState(new int[] {}, drawableUnpressed);

		// Each row gets its own StateListDrawable, so pressing one row does not change the
		// drawable state shown on the other.
		StateListDrawable drawableExit = new StateListDrawable();
		drawableExit.addState(new int[] { android.R.attr.state_pressed }, drawablePressed);
		drawableExit.addState(new int[] {}, drawableUnpressed);

		layoutExit.setBackgroundDrawable(drawableExit);
		layoutProfile.setBackgroundDrawable(drawableUser);

		UtilsPhotoUserFb.actualizaPhotoImage(imageViewUser);

		// Stored so onClick can tell the rows apart. The listeners are attached only here, so
		// clicks work only once the view is built.
		viewProfile = layoutProfile;
		viewExit = layoutExit;
		viewProfile.setOnClickListener(this);
		viewExit.setOnClickListener(this);

		// The container gets the unpressed color as well, filling any space around the rows.
		layoutItems.setBackgroundColor(backgroundColor);
		return layoutItems;
	}
}
