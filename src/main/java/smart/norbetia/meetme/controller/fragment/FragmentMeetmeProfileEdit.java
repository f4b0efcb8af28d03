/*
 * Builds the Meet Me profile editing screen in code and handles its edits and social-network
 * linking. The screen is a scrolling column with a round user photo and rows for name, gender,
 * age, country, Facebook, Twitter and LinkedIn, with a save button fixed at the bottom.
 * onCreateView loads the stored User_Info first, because cargarTemplate builds the rows and
 * initRows copies name, birthdate, country and gender from it into fields. updateSocialRows then
 * draws those fields on the UI thread. Row taps open FuncionesUser launchers or yes/no alerts,
 * whose answers return through optionTabButtonAction and optionTabButtonActionExtends and either
 * update the fields or start WebServices requests. onResponse branches on each request's numeric
 * code to show alerts, store user and social state, close the spinner and refresh the rows.
 */
package smart.norbetia.meetme.controller.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.R;
import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.analytics.AnalyticsUtils;
import smart.norbetia.dialogs.AlertDialogPhotoUtils;
import smart.norbetia.dialogs.UtilsPhotoUserFb;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.FuncionesNodes;
import smart.norbetia.lib.FuncionesUser;
import smart.norbetia.lib.FuncionesUtils;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsLogin;
import smart.norbetia.lib.UtilsLoginAndUpdate;
import smart.norbetia.meetme.UtilsMeetme;
import smart.norbetia.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.modulos.User_Info;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.newfragments.FragmentControl;
import smart.norbetia.newfragments.FragmentControlExtends;
import smart.norbetia.social.ConstantesSocial;
import smart.norbetia.social.FacebookSyncDialogFragment;
import smart.norbetia.social.LinkedinSyncDialogFragment;
import smart.norbetia.social.TwitterLoginDialogFragment;
import smart.norbetia.social.UtilsSocialFragments;
import smart.norbetia.stay_free.Funciones_Perfil_Register_Social_SR1;
import smart.norbetia.templates.TemplateType;
import smart.norbetia.tools.Funciones_aux;
import smart.norbetia.views.Utils_componets_View;
import smart.norbetia.webservices.WebServices;

/**
 * WebServices requests built here receive this instance as their NetworkInterface, so their
 * results come back to onResponse on this same fragment.
 */
public class FragmentMeetmeProfileEdit extends Fragment implements TabButtonControl, NetworkInterface, FragmentControl, FragmentControlExtends {
	/**
	 * Stored profile read in onCreateView. initRows copies from it while the layout is being
	 * built, so it must be assigned before cargarTemplate runs.
	 */
	private User_Info info;

	private View view = null;
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		FuncionesMemory.nullViewDrawablesRecursive(view);
		FuncionesMemory.unbindDrawables(view);
		view = null;
		System.gc();
	}
	
	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		
		info = Funciones_Utilidades.Obtener_Info_User(getActivity());
		idTemplate = TemplateType.getTemplateEstablishment();
		
	    // This local view is what gets returned; it is separate from the field of the same name.
	    View view = cargarTemplate(container, idTemplate);
		
		Gestion_Nav_Bar.HideALLOnlyLeft();
		Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MEET_ME"));
		
		NavegacionMenuManager.setBackTabNuevoManager();
		AnalyticsUtils.setScreenAnalytics("Meet Me User Profile", getActivity(), true);
		return view;
	}

	@Override
	public void backTabButtonAction() {
		Almacen_Navegacion.Back_Navegation_View();
	}

	@Override
	public void nextTabButtonAction() {
	}
	
	@Override
	public void optionTabButtonAction(String identificador,	int option) {
		if (identificador.equals(
                ManagerInterno.TIPO_POUP_SOCIAL_UNLINK_FACEBOOK)
                && option == 2) {
			// With no connection, no request is sent and no spinner is shown; only the connection
			// alert appears.
			if (!Funciones_aux.NoHayConexion(getActivity())) {
				progressDialogShow();
				WebServices webservice = new WebServices(getActivity(), this, 0);
				webservice.UnLinkSocial(
                        String.valueOf(ConstantesSocial.ID_SOCIAL_NETWORKS_FACEBOOK), 45);
			} else {
				UtilsSocialFragments.AlertaConnection();
			}
		} else if (identificador.equals(
                ManagerInterno.TIPO_POUP_SOCIAL_LINK_FACEBOOK)
                && option == 2) {
			FacebookSyncDialogFragment mFacebookFragment = new FacebookSyncDialogFragment();
			mFacebookFragment.show(MenuManager.getMeFragmentManager(), "tag");
		}
		else if (identificador.equals(
                ManagerInterno.TIPO_POUP_SOCIAL_UNLINK_LINKEDIN)
                && option == 2) {
			if (!Funciones_aux.NoHayConexion(getActivity())) {
				progressDialogShow();
				WebServices webservice = new WebServices(getActivity(), this, 0);
				webservice.UnLinkSocial(
                        String.valueOf(ConstantesSocial.ID_SOCIAL_NETWORKS_LINKEDIN), 51);
			} else {
				UtilsSocialFragments.AlertaConnection();
			}
		} else if (identificador.equals(
                ManagerInterno.TIPO_POUP_SOCIAL_LINK_LINKEDIN)
                && option == 2) {
			LinkedinSyncDialogFragment mLinkedinFragment = new LinkedinSyncDialogFragment();
			// The LinkedIn dialog gets the activity as context before show, unlike the Facebook
			// dialog.
			mLinkedinFragment.setContext(getActivity());
			mLinkedinFragment.show(MenuManager.getMeFragmentManager(), "tag");
		}
		else if (identificador.equals(
                ManagerInterno.TIPO_POUP_SOCIAL_UNLINK_TWITTER)
                && option == 2) {
			if (!Funciones_aux.NoHayConexion(getActivity())) {
				progressDialogShow();
				WebServices webservice = new WebServices(getActivity(), this, 0);
				webservice.UnLinkSocial(
                        String.valueOf(ConstantesSocial.ID_SOCIAL_NETWORKS_TWITTER), 47);
			} else {
				UtilsSocialFragments.AlertaConnection();
			}
		} else if (identificador.equals(
                ManagerInterno.TIPO_POUP_SOCIAL_LINK_TWITTER)
                && option == 2) {
			try {
				TwitterLoginDialogFragment mTwitterFragment = new TwitterLoginDialogFragment();
				mTwitterFragment.setContext(getActivity());
				// The Twitter dialog receives a JSON string with onlyLogin set to true. A
				// JSONException while building it means no dialog is shown.
				JSONObject info = new JSONObject();
				info.put("onlyLogin", true);
				mTwitterFragment.setInfo(info.toString());
				mTwitterFragment.show(MenuManager.getMeFragmentManager(),
						"mTwitterFragment");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	private View cargarTemplate(ViewGroup container, int id_Template) {
		// Template ids 4 and 7 produce the same layout, because the Parques helpers delegate to
		// the SR1 ones. Any other id leaves view null and loads nothing.
		View view = null;

		switch (id_Template) {
		case 4:
			view = loadTemplateSR1(container);
			loadInfoTemplateSR1();
			break;
		case 7:
			view = loadTemplateParques(container);
			loadInfoTemplateParques();
			break;
		}

		return view;
	}
	
	private View loadTemplateParques(ViewGroup container) {
		return loadTemplateSR1(container);
	}

	private void loadInfoTemplateParques() {
		loadInfoTemplateSR1();
	}
	
	
	
	/**
	 * imageViewUser shows the current photo and is refreshed in updateSocialRows. imageViewEdit is
	 * the dark round overlay that opens the photo picker when tapped.
	 */
	private CacheImageView imageViewUser,imageViewEdit;

	private View loadTemplateSR1(ViewGroup container) {
		// Builds the whole screen without an XML layout: a RelativeLayout root holding a
		// fixed-height scroll area and a save TextView aligned to the bottom. Inside the scroll
		// area a vertical LinearLayout centres the photo block and the seven rows. It also creates
		// every Row field and wires the listeners, so the rows exist before initRows and
		// updateSocialRows touch them.
		Context context = container.getContext();
		RelativeLayout layoutRoot = new RelativeLayout(context);
		ScrollView scrollView = new ScrollView(context);
		LinearLayout layoutItems = new LinearLayout(context);
		FrameLayout scrollViewContainer = new FrameLayout(context);
		TextView textViewSave = new TextView(context);
		
		layoutItems.setOrientation(LinearLayout.VERTICAL);
		layoutItems.setGravity(Gravity.CENTER_HORIZONTAL);
		
		int width100 = Utils.getWidthDevice(context);
		int height100 = Utils.getUsableHeight(context);
		// Sizes come from the screen. For example, a width of 1000 px gives a 270 px square photo,
		// and rows 950 px wide.
		int sizeImage = (int)(width100 * 0.27);
		
		imageViewUser = new CacheImageView(context);
		imageViewEdit = new CacheImageView(context);
		
		// Only the overlay has a click listener. It is added to layoutImages after imageViewUser,
		// so it is drawn above it and takes the touches.
		imageViewEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				subirFoto();
			}
		});
		
		RelativeLayout layoutImages = new RelativeLayout(context);
		
		// One params object sized sizeImage by sizeImage is shared by both image views, so the
		// overlay covers the photo exactly.
		RelativeLayout.LayoutParams paramsImageViews = new RelativeLayout.LayoutParams(sizeImage, sizeImage);
		imageViewUser.setLayoutParams(paramsImageViews);
		imageViewEdit.setLayoutParams(paramsImageViews);
		
		int width095 = (int)(width100 * 0.95);
		int height008 = (int)(height100 * 0.08);
		
		// Only the name row passes true and so gets an EditText. The other rows show read-only
		// TextViews whose values are set in code.
		rowName = getFieldUserInfo(width095, height008, context, true, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "PROFILE_NAME"));
		rowGender = getFieldUserInfo(width095, height008, context, false, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "PROFILE_GENDER"));
		rowAge = getFieldUserInfo(width095, height008, context, false, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "AGE"));
		rowCountry = getFieldUserInfo(width095, height008, context, false, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "COUNTRY"));
		rowFacebook = getFieldUserInfo(width095, height008, context, false, "Facebook");
		rowTwitter = getFieldUserInfo(width095, height008, context, false, "Twitter");
		rowLinkedin = getFieldUserInfo(width095, height008, context, false, "LinkedIn");
		
		layoutImages.addView(imageViewUser);
		layoutImages.addView(imageViewEdit);
		
		// Semi-transparent dark circle drawn over the user photo
		imageViewEdit.setBackgroundDrawable(new BitmapDrawable(getCircularBitmapMask(sizeImage, 0x99000000)));
		
		// A single listener serves all tappable rows and picks the action by comparing the clicked
		// view's identity with each row's parentView.
		View.OnClickListener onRowClickedListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v == rowGender.parentView)
					FuncionesUser.LanchAlertGender(getActivity(), 0);
				else if(v == rowAge.parentView)
					FuncionesUser.launchAlertBirthday(getActivity(), 0, currentBirthdate);
				else if(v == rowCountry.parentView)
					FuncionesUser.LanchAlertCountry(getActivity(), 0);
				else if(v == rowFacebook.parentView)
					dialogFacebook();
				else if(v == rowTwitter.parentView)
					dialogTwitter();
				else if(v == rowLinkedin.parentView)
					dialogLinkedin();
			}
			
			private void dialogLinkedin(){
				// Offers unlink only when the stored status is 1, or EnableSocialRed forces it to
				// 1, and both the stored LinkedIn token and secret pass Utils.checkStr. Otherwise
				// the link alert is offered.
				SharedPreferences prefs = getActivity().getSharedPreferences(
                        ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN, Context.MODE_MULTI_PROCESS);
				int status = prefs.getInt("status", 0);

				if (Funciones_Perfil_Register_Social_SR1.EnableSocialRed(getActivity(), 4))
					status = 1;
				
				String linkedInAccessToken = prefs.getString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_TOKEN, "");
				String linkedInAccessSecret = prefs.getString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_SECRET, "");
				
				if (status == 1 && Utils.checkStr(linkedInAccessToken) && Utils.checkStr(linkedInAccessSecret))
					showAlert(ManagerInterno.TIPO_POUP_SOCIAL_UNLINK_LINKEDIN, "WANT_UNLINK_LINKEDIN_PROFILE");
				else
					showAlert(ManagerInterno.TIPO_POUP_SOCIAL_LINK_LINKEDIN, "WANT_LINK_LINKEDIN_PROFILE");
			}
			
			private void dialogTwitter(){
				// Twitter and Facebook decide on status alone: the stored "status" int, defaulting
				// to 0, overridden to 1 when EnableSocialRed returns true.
				int status = getActivity().getSharedPreferences(
                        ConstantesSocial.KEY_PREF_SOCIAL_TWITTER, Context.MODE_MULTI_PROCESS).getInt(
                        "status", 0);

				if (Funciones_Perfil_Register_Social_SR1.EnableSocialRed(getActivity(), 2))
					status = 1;

				if (status == 1)
					showAlert(ManagerInterno.TIPO_POUP_SOCIAL_UNLINK_TWITTER, "WANT_UNLINK_TWITTER_PROFILE");
				else
					showAlert(ManagerInterno.TIPO_POUP_SOCIAL_LINK_TWITTER, "WANT_LINK_TWITTER_PROFILE");
			}
			
			private void dialogFacebook(){
				int status = getActivity().getSharedPreferences(
                        ConstantesSocial.KEY_PREF_SOCIAL_FACEBOOK, Context.MODE_MULTI_PROCESS).getInt(
                        "status", 0);

				if (Funciones_Perfil_Register_Social_SR1.EnableSocialRed(getActivity(), 1))
					status = 1;

				if (status == 1)
					showAlert(ManagerInterno.TIPO_POUP_SOCIAL_UNLINK_FACEBOOK, "WANT_UNLINK_FACEBOOK_PROFILE");
				else
					showAlert(ManagerInterno.TIPO_POUP_SOCIAL_LINK_FACEBOOK, "WANT_LINK_FACEBOOK_PROFILE");
			}
		};
		
		// rowName is left out, so tapping the name row opens no dialog and its EditText takes the
		// input directly.
		for (Row row : new Row[] {rowGender, rowAge, rowCountry, rowFacebook, rowTwitter, rowLinkedin})
			row.parentView.setOnClickListener(onRowClickedListener);
		
		// The order of this array is the top-to-bottom order on screen.
		for (View v : new View[] {layoutImages, rowName.parentView, rowGender.parentView, rowAge.parentView, rowCountry.parentView, rowFacebook.parentView, rowTwitter.parentView, rowLinkedin.parentView}) {
			layoutItems.addView(v);
			
			// After addView the LinearLayout has given each child LinearLayout.LayoutParams,
			// converting or generating them, so this cast holds for every view in the array.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.getLayoutParams();
			params.gravity = Gravity.CENTER_HORIZONTAL;
			v.setLayoutParams(params);
		}
		
		// A vertical LinearLayout's default params give layoutImages the full width. Switching to
		// WRAP_CONTENT lets the CENTER_HORIZONTAL gravity actually centre the photo.
		LinearLayout.LayoutParams paramsImages = (LinearLayout.LayoutParams) layoutImages.getLayoutParams();
		paramsImages.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		
		FrameLayout.LayoutParams paramsItems = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams paramsScrollView = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The scroll area takes 78% of the usable height and the save button 12%, pinned to the
		// bottom. With 1600 px usable that is 1248 px and 192 px, leaving a 160 px gap between
		// them.
		RelativeLayout.LayoutParams paramsScrollViewContainer = new RelativeLayout.LayoutParams(width100, (int)(height100 * 0.78));
		RelativeLayout.LayoutParams paramsButtonSave = new RelativeLayout.LayoutParams(width100, (int)(height100 * 0.12));
		paramsButtonSave.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		
		layoutImages.setLayoutParams(paramsImages);
		layoutItems.setLayoutParams(paramsItems);
		scrollView.setLayoutParams(paramsScrollView);
		scrollViewContainer.setLayoutParams(paramsScrollViewContainer);
		textViewSave.setLayoutParams(paramsButtonSave);
		
		scrollViewContainer.addView(scrollView);
		scrollView.addView(layoutItems);
		
		layoutRoot.addView(scrollViewContainer);
		layoutRoot.addView(textViewSave);		

		
		//Modulo para modificarlo desde el pack del establecimiento
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SAVE"),getActivity(),"SAVE_BUTTON_MEETMEV2_EDIT_PROFILE_FONT",
                textViewSave,4,Gravity.CENTER,0,0,0,0);

		// The save button's background image is looked up by the
		// SAVE_BUTTON_MEETMEV2_EDIT_PROFILE_IMAGE key, at a download size that Utils derives for
		// the original image size.
		Funciones_Utilidades. Obtener_Image_Template_Plus (getActivity(), textViewSave, 4, "SAVE_BUTTON_MEETMEV2_EDIT_PROFILE_IMAGE",
				Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, getActivity()) , -1, -1, 0, 0, 3);

		textViewSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				llamadaSaveMeetme();
			}
		});
		
		// initRows must run first, because updateSocialRows renders currentCountry, currentGender
		// and currentBirthdate.
		initRows();
		updateSocialRows();
		
		return layoutRoot;
	}
	
	/**
	 * Each Row bundles a row's title, value view and clickable parent. They are created in
	 * loadTemplateSR1 and read by the listeners, updateSocialRows and llamadaSaveMeetme.
	 */
	private Row rowName, rowGender, rowAge, rowCountry, rowFacebook, rowTwitter, rowLinkedin;
	
	/**
	 * Working copies of the profile values. Pickers overwrite them in optionTabButtonActionExtends
	 * and llamadaSaveMeetme sends them. currentBirthdate is expected in yyyy-MM-dd form.
	 */
	private String currentBirthdate;
	private String currentCountry;
	private int currentGender;
	
	/**
	 * Rebuilds every displayed value from the current fields and the social preferences. It is
	 * called after building, after each picker result and after each network response.
	 */
	private void updateSocialRows(){		
		// Callers include network callbacks and dialog results, so all row updates are posted to
		// the UI thread. getActivity() is read again inside the runnable, and nothing is updated
		// once the fragment has been detached.
		if (getActivity() == null)
			return;
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (getActivity() == null)
					return;
				// For each network, the stored "status" (default 0) is overridden to 1 when
				// EnableSocialRed returns true, and then 1 shows CONNECTED and any other value
				// shows NOT_CONNECTED. LinkedIn here uses status alone, without the token checks
				// that dialogLinkedin adds.
				SharedPreferences fbPrefs = getActivity().getSharedPreferences(
                        ConstantesSocial.KEY_PREF_SOCIAL_FACEBOOK, Context.MODE_MULTI_PROCESS);
				int fbStatus = fbPrefs.getInt("status", 0);

				if (Funciones_Perfil_Register_Social_SR1.EnableSocialRed(getActivity(), 1))
					fbStatus = 1;
				
				if (fbStatus == 1)
					rowFacebook.contentTextView.setText(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CONNECTED"));
				else
					rowFacebook.contentTextView.setText(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NOT_CONNECTED"));
				
				SharedPreferences twPrefs = getActivity().getSharedPreferences(
                        ConstantesSocial.KEY_PREF_SOCIAL_TWITTER, Context.MODE_MULTI_PROCESS);
				int twStatus = twPrefs.getInt("status", 0);

				if (Funciones_Perfil_Register_Social_SR1.EnableSocialRed(getActivity(), 2))
					twStatus = 1;

				if (twStatus == 1)
					rowTwitter.contentTextView.setText(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CONNECTED"));
				else
					rowTwitter.contentTextView.setText(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NOT_CONNECTED"));
				
				SharedPreferences lnPrefs = getActivity().getSharedPreferences(
                        ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN, Context.MODE_MULTI_PROCESS);
				int lnStatus = lnPrefs.getInt("status", 0);

				if (Funciones_Perfil_Register_Social_SR1.EnableSocialRed(getActivity(), 4))
					lnStatus = 1;
				
				if (lnStatus == 1)
					rowLinkedin.contentTextView.setText(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CONNECTED"));
				else
					rowLinkedin.contentTextView.setText(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NOT_CONNECTED"));
				
				UtilsPhotoUserFb.actualizaPhotoImage(imageViewUser);
				
				// currentCountry is used as a region code. For example, "ES" gives the display
				// name "Spain" when the device language is English.
				Locale l = new Locale("", currentCountry);
				String country = l.getDisplayCountry();
				rowCountry.contentTextView.setText(country);
				
				// Gender 0 shows MALE; any other value, including one parsed from a picker, shows
				// FEMALE.
				rowGender.contentTextView.setText(currentGender == 0 ? Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MALE") : Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "FEMALE"));
				
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				// A null birthdate leaves the age text unchanged. A string that does not parse as
				// yyyy-MM-dd is logged and also leaves it unchanged.
				if(currentBirthdate != null){
					Date birthDate;
					try {
						birthDate = sdf.parse(currentBirthdate);
						Calendar currentDate = Calendar.getInstance();
						Calendar calendar = Calendar.getInstance();
						calendar.setTime(birthDate);
						// Age is computed against the current time on every refresh, so it is
						// never stored.
						int years = getDiffYears(calendar, currentDate);
						rowAge.contentTextView.setText(String.valueOf(years) + " " + Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YEARS_OLD"));
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	
	private void initRows(){
		// Copies the stored profile into the editable fields and puts the name into the name row's
		// EditText.
		currentBirthdate = info.getbirthdate();
		currentCountry = info.getcountry();
		currentGender = info.getgender();
		rowName.contentTextView.setText(info.getname());
	}

	/**
	 * Whole years from a to b, less one if b's month and day fall before a's. For example, a birth
	 * in month 7 on day 15 and a current date in month 2 on day 10, 34 years later, give 34 - 1 =
	 * 33. The same month and day count as a full year.
	 */
	public static int getDiffYears(Calendar a, Calendar b) {
	  int diff = b.get(Calendar.YEAR) - a.get(Calendar.YEAR);
	  if (a.get(Calendar.MONTH) > b.get(Calendar.MONTH) || 
	    (a.get(Calendar.MONTH) == b.get(Calendar.MONTH) && a.get(Calendar.DATE) > b.get(Calendar.DATE))) {
	    diff--;
	  }
	  return diff;
	}
	
	private void showAlert(final String tipo, final String mensaje) {
		// Posted to the UI thread. The alert's buttons are "1" NO and "2" YES, in TreeMap key
		// order, and tipo is passed as the popup identifier that optionTabButtonAction later
		// receives. Any exception while building or showing the alert is swallowed, so no alert
		// appears.
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					AlertSR1 dialog = new AlertSR1();
					TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
					parametros_tree.put("1",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
					parametros_tree.put("2",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES"));

					dialog.init(getActivity(), tipo, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(getActivity(), mensaje),
							0, 0, parametros_tree);
					dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
				} catch (Exception e) {
				}
			}
		});

	}
	
	/**
	 * Builds a size-by-size ARGB bitmap that starts transparent and paints only the pixels inside
	 * the inscribed circle. For example, with size 100, r is 50 and the limit is 2500. Pixel
	 * (50,0) gives 0+2500 and is painted; corner (0,0) gives 5000 and stays transparent.
	 */
	private Bitmap getCircularBitmapMask(int size, int color){
		Bitmap bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		int r = size/2;
		int maxSquareDistance = r*r;
		for (int x = 0; x < size; x++)
			for (int y = 0; y < size; y++)
				if ((x-r) * (x-r) + (y-r) * (y-r) <= maxSquareDistance)
					bmp.setPixel(x, y, color);
		return bmp;
	}

	private void loadInfoTemplateSR1() {
	}
	
	
	private void llamadaSaveMeetme() {
		// Runs the connection check and the request on a new thread. It sends the name row's
		// current text and the current country, gender and birthdate, with null or -1 for the
		// other arguments. Without a connection, a NO_CONNECTION toast is shown instead.
		Thread loginThread = new Thread() {
			public void run() {
				if (!Funciones_aux.NoHayConexion(MenuManager.getMe())){
					WebServices webservice = new WebServices(MenuManager.getMe(), FragmentMeetmeProfileEdit.this, 1);
					webservice.sendUserUpdate(rowName.contentTextView.getText().toString(), currentCountry, currentGender,
							currentBirthdate, null, null, -1, null, null, null);
				}else
					FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(),
							Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
			}
		};
		loginThread.start();
	}

	/**
	 * Reached only by tapping imageViewEdit; imageViewUser is passed to the photo helper.
	 */
	private void subirFoto(){
		AlertDialogPhotoUtils.AlertDialogPhoto(null, MenuManager.getMe(), imageViewUser, MenuManager.getMe());
	}

	/**
	 * Set in onCreateView from TemplateType and used only to choose the layout in cargarTemplate.
	 */
	private int idTemplate;
	
	/**
	 * The single spinner shared by link and unlink requests. progressDialogShow replaces it and
	 * progressDialogClose dismisses it when it is showing.
	 */
	private ProgressDialog mDialog;
	
	@Override
	public void onResponse(int success, String response, int whoIsCalling) {
		Logger.debugEntire("onresponse fragment user "+ whoIsCalling + " :" + response);
		// Strip a trailing "null" appended to the response
		if (response.length() > 4
                && response.substring(response.length() - 4, response.length()).equals("null")) {
			response = response.substring(0, response.length() - 4);
		}

		if (success == 0) {
			// On success: confirm with an OK alert, give the response to getUserInfoNode, reload
			// User_Info, attach fresh credentials, save its original JSON under
			// "user_node_shared", publish it to MenuManager and the side menu, and refresh the
			// rows. Any exception in this block is swallowed, so a later step may not run.
			if (whoIsCalling == 55) {
				if (UtilsLoginAndUpdate.getSuccess(response)) {
					try {
						AlertSR1 dialog = new AlertSR1();
						TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
						parametros_tree.put("1",
								Funciones_Utilidades.Obtener_String_Key(getActivity(), "OK"));

						dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(),
								Funciones_Utilidades.Obtener_String_Key(
                                        getActivity(), "DATA_SAVED_SUCCESSFULLY"), 0, 0,
								parametros_tree);
						dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");

						FuncionesNodes.getUserInfoNode(getActivity(), response);

						User_Info userInfo = Funciones_Utilidades
								.Obtener_Info_User(getActivity());
						try {
							int idComplex = MenuManager.establishment.getid_Establishment();
							// Credential refresh failures are only logged; the reloaded user is
							// still saved and published without them.
							String metecred = UtilsLogin.meteCredenciales(getActivity(),
                                idComplex, userInfo).toString();
							if (metecred != null)
								userInfo.setUserCredentials(metecred);
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						String userinfoStr = userInfo.getjson_user_original();
						FuncionesNodes.saveSharedUnique(getActivity(),
                                "user_node_shared", userinfoStr);
						MenuManager.setUserInfoMenuManager(userInfo);
						
						updateSocialRows();
						
						Clase_Gestion_Menu_Lateral.setNameUser(userInfo.getname());
					} catch (Exception e) {
					}
				} else {
					try {
						UtilsLoginAndUpdate.getError(response);
						AlertSR1 dialog = new AlertSR1();
						TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
						parametros_tree.put("1",
								Funciones_Utilidades.Obtener_String_Key(getActivity(), "OK"));
						dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(),
								Funciones_Utilidades.Obtener_String_Key(
                                        getActivity(), "ERROR_SAVING_DATA"), 0, 0,
								parametros_tree);
						dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
					} catch (Exception e) {
					}
				}
			}
			else if (whoIsCalling == 71) {
				if (UtilsLoginAndUpdate.getSuccess(response)) {
					try {
						AlertSR1 dialog = new AlertSR1();
						TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
						parametros_tree.put("1",
								Funciones_Utilidades.Obtener_String_Key(getActivity(), "OK"));

						dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(),
								Funciones_Utilidades.Obtener_String_Key(
                                        getActivity(), "DATA_SAVED_SUCCESSFULLY"), 0, 0,
								parametros_tree);
						dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");

					} catch (Exception e) {
					}

					FuncionesNodes.getUserInfoNode(getActivity(), response);

					User_Info user_info = Funciones_Utilidades
							.Obtener_Info_User(getActivity());
					try {
						int id_complex = MenuManager.establishment
								.getid_Establishment();

						String metecred = UtilsLogin.meteCredenciales(
								getActivity(), id_complex, user_info)
								.toString();
						if (metecred != null)
							user_info.setUserCredentials(metecred);
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					
					String userinfoStr = user_info.getjson_user_original();
					FuncionesNodes.saveSharedUnique(getActivity(),
                            "user_node_shared", userinfoStr);
					MenuManager.setUserInfoMenuManager(user_info);

						updateSocialRows();
					Clase_Gestion_Menu_Lateral.setNameUser(user_info.getname());
				}
			}

		}

			// A failed call closes the spinner and shows the error toast; the else branch runs
			// for successful calls.
			if (success != 0) {
				progressDialogClose();
				FuncionesUtils.createToast(getActivity(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(),
						Funciones_Utilidades.Obtener_String_Key(getActivity(), "ERROR_SOCIAL_CONNECTION_SERVER"));
			} else {
				switch (success) {
				case 0:
					// If code 38 reports failure, it shows a toast and returns at once, so nothing
					// below runs for that response. On success, the response is stored as
					// "meetme_profile" and navigation is reset to the fragment chosen by
					// redireccionMeetme.
					if (whoIsCalling == 38) {
						if(!UtilsLoginAndUpdate.getSuccess(response)){
							FuncionesUtils.createToast(getActivity(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(),
									Funciones_Utilidades.Obtener_String_Key(getActivity(), "ERROR_SOCIAL_CONNECTION_SERVER"));
							return;
						}
						Funciones_aux.insertaVariosElementosShared(getActivity(),
		                        "meetme_shared_new_manager", "meetme_profile", response, 0);
						
						// The history is cleared before the new entry is added, so back navigation
						// from there cannot return to this screen.
						Almacen_Navegacion.Limpiar_Array();
						int fragmento_meetme = UtilsMeetme.redireccionMeetme(MenuManager.getMe());
						TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
						Navegacion navegacion = new Navegacion(fragmento_meetme, 0, parametros_tree);
						Almacen_Navegacion.Aniadir_Elemento(navegacion);
						ManagerInterno.show(fragmento_meetme, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(fragmento_meetme));				
					} else if (whoIsCalling == 39) {
						if(!UtilsLoginAndUpdate.getSuccess(response)){
							FuncionesUtils.createToast(getActivity(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(),
									Funciones_Utilidades.Obtener_String_Key(getActivity(), "ERROR_SOCIAL_CONNECTION_SERVER"));
							return;
						}
						// A successful code 39 simply pops back; like code 38, a failure returns
						// early with a toast.
						Almacen_Navegacion.Back_Navegation_View();
					}
					break;

				default:
					break;
				}
				
				progressDialogClose();
				Log.d("TWITTER","*******************CONTENIDO DEL SOCIAL ES: " + response);
				// The same trim runs again. A response ending in "nullnull" loses one "null" here
				// and one in the first trim.
				if (response.length() > 4
		                && response.substring(response.length() - 4, response.length()).equals("null")) {
					response = response.substring(0, response.length() - 4);
				}
				// UtilsSocialFragments keeps a static context; it is filled from this activity
				// only when empty, before the alert and preference calls below use it.
				if (UtilsSocialFragments.context == null)
					UtilsSocialFragments.context = getActivity();
				if (success == 0) {
					// Link results save status 1 for the network and make that network the photo
					// preference. Unlink results save status 0 and switch the photo preference
					// back to KEY_PREF_USER_PHOTO. Both update the network's switch and pass the
					// response to ActualizarInfoSocialNetworks.
					if (whoIsCalling == 46) {
						UtilsSocialFragments.ShowAlertOK(ManagerInterno.TIPO_POUP_OK_GENERIC,
								Funciones_Utilidades.Obtener_String_Key(getActivity(), "SOCIAL_INTEGRATION_OK"));
						UtilsSocialFragments.SaveInfoShare(ConstantesSocial.KEY_PREF_SOCIAL_FACEBOOK,
								"", 1);
						UtilsSocialFragments.UpdateSwitch(ConstantesSocial.KEY_PREF_SOCIAL_FACEBOOK,
								ConstantesSocial.ID_ORDEN_SOCIAL_PANTALLA_FACE);
						UtilsPhotoUserFb.setLastPreferencePhoto(getActivity(),
		                        ConstantesSocial.KEY_PREF_SOCIAL_FACEBOOK);
						UtilsSocialFragments.ActualizarInfoSocialNetworks(response);
					} else if (whoIsCalling == 45) {
						UtilsSocialFragments.ShowAlertOK(ManagerInterno.TIPO_POUP_OK_GENERIC,
								Funciones_Utilidades.Obtener_String_Key(getActivity(), "DATA_REMOVED_SUCCESSFULLY"));
						UtilsSocialFragments.SaveInfoShare(ConstantesSocial.KEY_PREF_SOCIAL_FACEBOOK,
								"", 0);
						UtilsSocialFragments.UpdateSwitch(ConstantesSocial.KEY_PREF_SOCIAL_FACEBOOK,
								ConstantesSocial.ID_ORDEN_SOCIAL_PANTALLA_FACE);
						UtilsPhotoUserFb.setLastPreferencePhoto(getActivity(),
		                        ConstantesSocial.KEY_PREF_USER_PHOTO);
						UtilsSocialFragments.ActualizarInfoSocialNetworks(response);
					} else if (whoIsCalling == 48) {
						UtilsSocialFragments.ShowAlertOK(ManagerInterno.TIPO_POUP_OK_GENERIC,
								Funciones_Utilidades.Obtener_String_Key(getActivity(), "SOCIAL_INTEGRATION_OK"));
						UtilsSocialFragments.SaveInfoShare(ConstantesSocial.KEY_PREF_SOCIAL_TWITTER,
								"", 1);
						UtilsSocialFragments.UpdateSwitch(ConstantesSocial.KEY_PREF_SOCIAL_TWITTER,
								ConstantesSocial.ID_ORDEN_SOCIAL_PANTALLA_TWITTER);
						UtilsPhotoUserFb.setLastPreferencePhoto(getActivity(),
		                        ConstantesSocial.KEY_PREF_SOCIAL_TWITTER);
						UtilsSocialFragments.ActualizarInfoSocialNetworks(response);
					} 
					else if (whoIsCalling == 47) {
						UtilsSocialFragments.ShowAlertOK(ManagerInterno.TIPO_POUP_OK_GENERIC,
								Funciones_Utilidades.Obtener_String_Key(getActivity(), "DATA_REMOVED_SUCCESSFULLY"));
						UtilsSocialFragments.SaveInfoShare(ConstantesSocial.KEY_PREF_SOCIAL_TWITTER,
								"", 0);
						UtilsSocialFragments.UpdateSwitch(ConstantesSocial.KEY_PREF_SOCIAL_TWITTER,
								ConstantesSocial.ID_ORDEN_SOCIAL_PANTALLA_TWITTER);
						UtilsPhotoUserFb.setLastPreferencePhoto(getActivity(),
		                        ConstantesSocial.KEY_PREF_USER_PHOTO);
						UtilsSocialFragments.ActualizarInfoSocialNetworks(response);
					} 
					else if (whoIsCalling == 52) {
						UtilsSocialFragments.ShowAlertOK(ManagerInterno.TIPO_POUP_OK_GENERIC,
								Funciones_Utilidades.Obtener_String_Key(getActivity(), "SOCIAL_INTEGRATION_OK"));
						UtilsSocialFragments.SaveInfoShare(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN,
								"", 1);
						UtilsSocialFragments.UpdateSwitch(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN,
								ConstantesSocial.ID_ORDEN_SOCIAL_PANTALLA_LINKEDIN);
						UtilsPhotoUserFb.setLastPreferencePhoto(getActivity(),
		                        ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN);
						UtilsSocialFragments.ActualizarInfoSocialNetworks(response);
					} 
					else if (whoIsCalling == 51) {
						UtilsSocialFragments.ShowAlertOK(ManagerInterno.TIPO_POUP_OK_GENERIC,
								Funciones_Utilidades.Obtener_String_Key(getActivity(), "DATA_REMOVED_SUCCESSFULLY"));
						UtilsSocialFragments.SaveInfoShare(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN,
								"", 0);
						UtilsSocialFragments.UpdateSwitch(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN,
								ConstantesSocial.ID_ORDEN_SOCIAL_PANTALLA_LINKEDIN);
						UtilsPhotoUserFb.setLastPreferencePhoto(getActivity(),
		                        ConstantesSocial.KEY_PREF_USER_PHOTO);
						UtilsSocialFragments.ActualizarInfoSocialNetworks(response);
					} 
				} else {
					UtilsSocialFragments.ShowAlertOK(ManagerInterno.TIPO_POUP_OK_GENERIC,
							Funciones_Utilidades.Obtener_String_Key(getActivity(), "ERROR_SOCIAL_CONNECTION_SERVER"));
				}
				// Refreshes the rows after any successful call that did not return early, so the
				// CONNECTED labels reflect the status just saved.
				updateSocialRows();
			}
	}
	
	private void progressDialogShow() {
		// Any previous spinner is closed first, so mDialog never points to a second one while an
		// earlier one is still showing. A failure while creating or showing leaves no spinner.
		progressDialogClose();
		try {
			mDialog = new ProgressDialog(getActivity(), R.style.DialogTransparenteHolo);
			mDialog.setIndeterminate(true);
			mDialog.show();
		} catch (Exception e) {

		}
	}
	
	private void progressDialogClose() {

		try {
			if (mDialog != null)
				if (mDialog.isShowing())
					mDialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	@Override
	public void optionTabButtonActionExtends(String identificador, int option, String info) {
		if (identificador.equals(ManagerInterno.TIPO_POUP_PROFILE_GENDER)){
			try{
				String name = new JSONObject(info).getString("name");
				// A non-numeric or missing name is logged and leaves currentGender unchanged, but
				// the rows are still refreshed.
				currentGender = Integer.valueOf(name);
			}catch(Exception e){
				e.printStackTrace();
			}
			updateSocialRows();
		}else if (identificador.equals(ManagerInterno.TIPO_POUP_PROFILE_COUNTRY)){
			try{
				String name = new JSONObject(info).getString("name");
				currentCountry = name;
			}catch (Exception e){
				
			}
			updateSocialRows();
		}else if (identificador.equals(ManagerInterno.TIPO_POUP_PROFILE_BIRTH)){
			// Stored unchecked; if it is not yyyy-MM-dd, updateSocialRows keeps the previous age
			// text.
			currentBirthdate = info;
			updateSocialRows();
		}
		else if (option == 0) {
			UtilsSocialFragments.ShowAlert(ManagerInterno.TIPO_POUP_SOCIAL_LINK_GOOGLE_PLUS,
					Funciones_Utilidades.Obtener_String_Key(getActivity(), "ERROR_SYNC_SOCIAL"));
		} else if (identificador.equals(ConstantesSocial.FACEBOOK_SYNC_INFO)) {
			if (!Funciones_aux.NoHayConexion(getActivity())) {
				WebServices webservice = new WebServices(getActivity(), this, 0);
				try {
					JSONObject json_info = new JSONObject(info);
					webservice.LinkSocial(String.valueOf(option), json_info.getString("id"), json_info, 46);
					// The spinner starts only after the request has been issued. A JSONException
					// on "id" skips both the request and the spinner.
					progressDialogShow();
				}
				catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				UtilsSocialFragments.AlertaConnection();
			}
		} 
		else if (identificador.equals(ConstantesSocial.LINKEDIN_SYNC_INFO)) {
			if (!Funciones_aux.NoHayConexion(getActivity())) {
				WebServices webservice = new WebServices(getActivity(), this, 0);
				try {
					JSONObject json_info = new JSONObject(info);
					// The LinkedIn payload nests the profile as a JSON string under "person"; its
					// "id" and the inner object are what get sent.
					JSONObject json_person = new JSONObject(json_info.getString("person"));
					webservice.LinkSocial(String.valueOf(option), json_person.getString("id"), json_person, 52);
					progressDialogShow();
				}
				catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				UtilsSocialFragments.AlertaConnection();
			}
		}
		else if (identificador.equals(ConstantesSocial.TWITTER_SYNC_INFO)) {
			if (!Funciones_aux.NoHayConexion(getActivity())) {
				WebServices webservice = new WebServices(getActivity(), this, 0);
				try {
					JSONObject json_info = new JSONObject(info);
					webservice.LinkSocial(String.valueOf(option), json_info.getString("id"), json_info, 48);
					progressDialogShow();
				}
				catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				UtilsSocialFragments.AlertaConnection();
			}
		}
	}
	
	/**
	 * Builds one row of ancho by alto: a bottom background strip plus a horizontal line with the
	 * title on the left half and the value on the right half. For example, with 950 by 128: the
	 * strip is 902 by 32 with 16 px side margins, heightUsable is 128 - 25 = 103, and the margins
	 * are 47, 28 and 66. That leaves (950 - 141) / 2 = 404 px per text.
	 */
	private Row getFieldUserInfo(int ancho, int alto, Context context, boolean editable, String texto_option) {	
		Row row = new Row();

		int heightBackground = (int) (alto * 0.25);
		int widthBackground = (int) (ancho * 0.95);
		int marginLeftRightBackground = (ancho - widthBackground) / 3;
		int heightUsable = alto - (int) (heightBackground * 0.8);
		int marginLeft = (int) (ancho * 0.05), marginCenter = (int) (ancho * 0.03), marginRight = (int) (ancho * 0.07);
		int widthContentUsable = (ancho - (marginLeft + marginCenter + marginRight)) / 2;

		RelativeLayout parent = (RelativeLayout) Utils_componets_View
				.getView_Margen(Utils_componets_View.VIEW_RELATIVELAYOUT, context, ancho, alto, 0,
						0, 0, 0);

		// The R.drawable.fila_user strip sits at the parent's bottom and takes a quarter of the
		// row height.
		LinearLayout containerlayout = (LinearLayout) Utils_componets_View
				.getView_MargenAlign(Utils_componets_View.VIEW_LINEARLAYOUT_PARAMRELATIVE_HORIZONTAL, context, widthBackground,
						heightBackground, marginLeftRightBackground, 0, marginLeftRightBackground, 0,
						RelativeLayout.ALIGN_PARENT_BOTTOM);
		parent.addView(containerlayout);
		containerlayout.setBackgroundResource(R.drawable.fila_user);
		
		// The text line overlaps the strip by design: its height leaves only 20% of the strip's
		// height uncovered below it.
		LinearLayout content = (LinearLayout) Utils_componets_View
				.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, ancho,
						heightUsable, 0, 0, 0, 0);
		parent.addView(content);

		TextView TextViewTitle = new TextView(context);
		LinearLayout.LayoutParams tvTitleParams = new LinearLayout.LayoutParams(widthContentUsable, heightUsable);
		tvTitleParams.setMargins(marginLeft, 0, marginCenter, 0);
		TextViewTitle.setGravity(Gravity.LEFT | Gravity.BOTTOM);
		TextViewTitle.setLayoutParams(tvTitleParams);
		
		Funciones_Utilidades.Pon_Atributos_texto_Full(texto_option, getActivity(), "OPTION_MEETMEV2_EDIT_PROFILE_FONT",
                TextViewTitle, 4, Gravity.LEFT | Gravity.BOTTOM,0,0,0,0);
		
		TextViewTitle.setMaxLines(1);
		TextViewTitle.setEllipsize(TextUtils.TruncateAt.END);
		
		content.addView(TextViewTitle);
		
		row.titleTextView = TextViewTitle;
		
		// Read-only rows get a TextView filled by updateSocialRows. The editable row gets a
		// single-line EditText that is styled with the same font key, but with 5 instead of 4 as
		// the fourth argument.
		if(!editable){
			TextView EditTextContent = new TextView(context);
			
			LinearLayout.LayoutParams etContentParams = new LinearLayout.LayoutParams(widthContentUsable, heightUsable);
			etContentParams.setMargins(0, 0, marginRight, 0);
			EditTextContent.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
			EditTextContent.setLayoutParams(etContentParams);
			EditTextContent.setBackgroundColor(0x00000000);
			EditTextContent.setMaxLines(1);
			EditTextContent.setEllipsize(TextUtils.TruncateAt.END);
			Funciones_Utilidades.Pon_Atributos_texto_Full("", getActivity(), "SELECTION_MEETMEV2_EDIT_PROFILE_FONT",
					EditTextContent, 4, Gravity.RIGHT | Gravity.BOTTOM,0,0,0,0);
			
			row.contentTextView = EditTextContent;
			
			content.addView(EditTextContent);
			
		}else{
			EditText EditTextContent = new EditText(context);
			
			LinearLayout.LayoutParams etContentParams = new LinearLayout.LayoutParams(widthContentUsable, heightUsable);
			etContentParams.setMargins(0, 0, marginRight, 0);
			EditTextContent.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
			EditTextContent.setLayoutParams(etContentParams);
			EditTextContent.setBackgroundColor(0x00000000);
			EditTextContent.setMaxLines(1);
			EditTextContent.setSingleLine();
			EditTextContent.setEllipsize(TextUtils.TruncateAt.END);
			Funciones_Utilidades.Pon_Atributos_texto_Full("", getActivity(), "SELECTION_MEETMEV2_EDIT_PROFILE_FONT",
					EditTextContent, 5, Gravity.RIGHT | Gravity.BOTTOM,0,0,0,0);
			
			content.addView(EditTextContent);

			// Clear the field as soon as the user touches it
			EditTextContent.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction() == MotionEvent.ACTION_DOWN){
						EditTextContent.setText("");
					}
					return false;
				}
			});
			row.contentTextView = EditTextContent;
			
		}

		
		row.parentView = parent;
		
		return row;
	}

	/**
	 * Holds a row's views: titleTextView for the label, contentTextView for the value (an EditText
	 * only in the name row), and parentView as the row's root, used both as the click target and
	 * as the entry added to the list.
	 */
	private class Row{
		TextView titleTextView, contentTextView;
		
		View parentView;
	}
}
