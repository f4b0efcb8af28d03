/*
 * Builds a profile screen in code, where the user links or unlinks Facebook, Twitter and LinkedIn,
 * enters a profile by hand, or joins straight away. The layout depends on the template id; the
 * builder method fills fields that the info method and inflaBotones then use, so the builder must
 * run first. A button tap opens a yes/no alert, and the answer returns through
 * optionTabButtonAction, which either sends an unlink request or opens a sync dialog whose data
 * arrives in optionTabButtonActionExtends and is sent as a link request. Server replies come back
 * to onResponse as a request code, which updates the stored link status and rebuilds the buttons
 * so their check marks match it.
 */
package smart.norbetia.meetme.controller.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import android.graphics.drawable.ColorDrawable;

import smart.norbetia.R;
import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.analytics.AnalyticsUtils;
import smart.norbetia.dialogs.UtilsPhotoUserFb;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.FuncionesNodes;
import smart.norbetia.lib.FuncionesUtils;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsLoginAndUpdate;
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
import smart.norbetia.webservices.WebServices;

/**
 * Acts as the tab-bar handler, the network callback and the receiver of dialog results, so tab
 * buttons, alerts, sync dialogs and WebServices replies all return into this one instance.
 */
@SuppressWarnings("deprecation")
public class FragmentMeetmeProfileNew extends Fragment implements TabButtonControl,NetworkInterface,FragmentControl,FragmentControlExtends{


	/**
	 * Opaque ARGB brand colours for the buttons; getSocialView derives each pressed-state colour
	 * from these by scaling the RGB channels.
	 */
	private static final int COLOR_TWITTER=0xff559ad7;
	private static final int COLOR_FACEBOOK=0xff3a5795;
	private static final int COLOR_LINKEDIN=0xff3085bc;
	private static final int COLOR_MANUALLY=0xff333333;
	/**
	 * The template builders create these containers and the info loaders and inflaBotones write
	 * into them afterwards; layoutButtons stays null until the first inflaBotones run creates it.
	 */
	private LinearLayout layoutFondo,layoutFondoPanel,layoutFondoMargen,layoutButtons;
	/**
	 * Holds at most one progress dialog at a time, because progressDialogShow closes the previous
	 * one before it creates a new one.
	 */
	private ProgressDialog mDialog;
	private TextView textComplete,textDisclaimer;
	/**
	 * Root view from cargarTemplate, kept so onDestroy can clear the drawables of the whole tree.
	 */
	private View view=null;

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drawables are released before unbinding so the bitmaps of the view tree can be freed
		// once the fragment goes away.
		FuncionesMemory.nullViewDrawablesRecursive(view);
		FuncionesMemory.unbindDrawables(view);
		System.gc();
	}

	@SuppressWarnings("static-access")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);

		// The template id picks which builder runs; ids 4 and 7 produce a layout.
		int idTemplate = TemplateType.getTemplateEstablishment();
		view=cargarTemplate(idTemplate);

		// Sets the navigation bar to show only its left control with the screen's logo, and
		// records the screen for analytics.
		Gestion_Nav_Bar.HideALLOnlyLeft();
		Gestion_Nav_Bar.loadLogoWithKey("MEETMEV2_LOGO_NAVBAR_IMAGE");
		NavegacionMenuManager.setBackTabNuevoManager();
		AnalyticsUtils.setScreenAnalytics("Meet Me User Profile", this.getActivity(), true);
		return view;
	}

	@Override
	public void backTabButtonAction() {
		// Back pops the previous screen from the navigation store.
		Almacen_Navegacion.Back_Navegation_View();
	}

	@Override
	public void nextTabButtonAction() {
		// The "next" tab button joins directly, the same as the complete-later button.
		llamadaJoinMeetme();
	}

	@Override
	public void optionTabButtonAction(String identificador,int option) {
		Log.i("PRUEBA_JSON","optionTabButtonAction profile edit "+identificador+" "+option);
		if(identificador.equals(ManagerInterno.TIPO_POUP_SOCIAL_UNLINK_FACEBOOK) && option==2){// YES
			// Offline, no request goes out and no progress dialog is left on screen; only the
			// connection alert appears.
			if(!Funciones_aux.NoHayConexion(getActivity())){
				progressDialogShow();
				WebServices webservice=new WebServices(getActivity(),this,0);
				// Request code 45 comes back in onResponse, which stores Facebook as unlinked with
				// status 0 and resets the photo preference.
				webservice.UnLinkSocial(String.valueOf(ConstantesSocial.ID_SOCIAL_NETWORKS_FACEBOOK), 45);
			}else{
				UtilsSocialFragments.AlertaConnection();
			}
		}else if(identificador.equals(ManagerInterno.TIPO_POUP_SOCIAL_LINK_FACEBOOK) && option==2){// YES
			Log.d("FACEBOOK","CARGANDO FacebookLoginDialogFragment");
			// Linking takes two steps: this only opens the dialog, and the LinkSocial request goes
			// out from optionTabButtonActionExtends when FACEBOOK_SYNC_INFO arrives there.
			FacebookSyncDialogFragment mFacebookFragment=new FacebookSyncDialogFragment();
			mFacebookFragment.show(MenuManager.getMeFragmentManager(), "tag");
		}else if(identificador.equals(ManagerInterno.TIPO_POUP_SOCIAL_UNLINK_LINKEDIN) && option==2){// YES
			if(!Funciones_aux.NoHayConexion(getActivity())){
				progressDialogShow();
				WebServices webservice=new WebServices(getActivity(),this,0);
				// Code 51 is matched in onResponse to store LinkedIn as unlinked.
				webservice.UnLinkSocial(String.valueOf(ConstantesSocial.ID_SOCIAL_NETWORKS_LINKEDIN), 51);
			}else{
				UtilsSocialFragments.AlertaConnection();
			}
		}else if(identificador.equals(ManagerInterno.TIPO_POUP_SOCIAL_LINK_LINKEDIN) && option==2){// YES
			LinkedinSyncDialogFragment mLinkedinFragment=new LinkedinSyncDialogFragment();
			// The LinkedIn dialog gets the activity as its context before it is shown.
			mLinkedinFragment.setContext(getActivity());
			mLinkedinFragment.show(MenuManager.getMeFragmentManager(), "tag");
		}else if(identificador.equals(ManagerInterno.TIPO_POUP_SOCIAL_UNLINK_TWITTER) && option==2){// YES
			if(!Funciones_aux.NoHayConexion(getActivity())){
				progressDialogShow();
				WebServices webservice=new WebServices(getActivity(),this,0);
				// Code 47 is matched in onResponse to store Twitter as unlinked.
				webservice.UnLinkSocial(String.valueOf(ConstantesSocial.ID_SOCIAL_NETWORKS_TWITTER), 47);
			}else{
				UtilsSocialFragments.AlertaConnection();
			}
		}else if(identificador.equals(ManagerInterno.TIPO_POUP_SOCIAL_LINK_TWITTER) && option==2){// YES
			try{
				TwitterLoginDialogFragment mTwitterFragment=new TwitterLoginDialogFragment();
				mTwitterFragment.setContext(getActivity());
				// The dialog receives its options as a JSON string; here that string is
				// {"onlyLogin":true}.
				JSONObject info=new JSONObject();
				info.put("onlyLogin", true);
				mTwitterFragment.setInfo(info.toString());
				mTwitterFragment.show(MenuManager.getMeFragmentManager(), "mTwitterFragment");
			}catch(JSONException e){
				e.printStackTrace();
			}
		}
	}

	/**
	 * Builds the view for the template and fills it at once; the fill step needs the fields set by
	 * the build step. An id with no case returns null.
	 */
	public View cargarTemplate(int idTemplate){
		View template=null;
		switch (idTemplate) {
		case 2:
			template = null;
			break;
		case 4:
			template= cargarTemplateSR1();
			cargarInfoTemplateSR1();
			break;
		case 7:
			template= cargarTemplateParques();
			cargarInfoTemplateParques();
			break;

		}

		return template;
	}

	/**
	 * Nesting for this template: root, then layoutFondoMargen (background, 90% device height
	 * minimum), then layoutFondo (3% width margin), then Linear_Superior and LayoutLogin holding
	 * textComplete. The buttons and disclaimer are appended to layoutFondo later, by
	 * cargarInfoTemplateSR1.
	 */
	public View cargarTemplateSR1(){
		LinearLayout Layout_root = new LinearLayout(getActivity());
		LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);



		layoutFondoMargen=new LinearLayout(this.getActivity());
		LinearLayout.LayoutParams lp_Layout_FondoMargen = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		layoutFondoMargen.setOrientation(LinearLayout.VERTICAL);
		layoutFondoMargen.setLayoutParams(lp_Layout_FondoMargen);
		Layout_root.addView(layoutFondoMargen);
		// For a 1920 px tall device the minimum height is (int)(1920*0.9) = 1728 px, the same
		// height used for the background image.
		layoutFondoMargen.setMinimumHeight((int)(Utils.getHeightDevice(getActivity())*0.9));

		layoutFondo=new LinearLayout(this.getActivity());
		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// For a 1080 px wide device the margin is (int)(1080*0.03) = 32 px on every side.
		int margen=(int)(Utils.getWidthDevice(MenuManager.getMe())*0.03);
		lp_Layout_Fondo.setMargins(margen, margen, margen, margen);
		layoutFondo.setOrientation(LinearLayout.VERTICAL);
		layoutFondo.setLayoutParams(lp_Layout_Fondo);
		layoutFondoMargen.addView(layoutFondo);



		//Layout superior
		LinearLayout Linear_Superior=new LinearLayout(this.getActivity());
		Linear_Superior.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams lp_Relative_Superior = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp_Relative_Superior.setMargins(0, 0, 0, 0);
		Linear_Superior.setLayoutParams(lp_Relative_Superior);
		layoutFondo.addView(Linear_Superior);


		//Contenedor para el texto de completar perfil
		LinearLayout LayoutLogin=new LinearLayout(this.getActivity());
		LinearLayout.LayoutParams lp_LayoutLogin = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LayoutLogin.setLayoutParams(lp_LayoutLogin);
		LayoutLogin.setOrientation(LinearLayout.VERTICAL);
		Linear_Superior.addView(LayoutLogin);

		LinearLayout.LayoutParams lp_TextViewNombreUsuario = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp_TextViewNombreUsuario.setMargins(0, (int) (Utils.getHeightDevice(getActivity()) * 0.02), 0, 0);

		textComplete=new TextView(getActivity());
		lp_TextViewNombreUsuario.setMargins(0,(int)(Utils.getHeightDevice(getActivity())*0.01), 0,(int)(Utils.getHeightDevice(getActivity())*0.01));
		textComplete.setLayoutParams(lp_TextViewNombreUsuario);
		LayoutLogin.addView(textComplete);


		// The disclaimer is created here but attached only after the buttons, so it ends up below
		// them.
		textDisclaimer=new TextView(getActivity());
		lp_TextViewNombreUsuario.setMargins(0,(int)(Utils.getHeightDevice(getActivity())*0.05), 0,0);
		textDisclaimer.setLayoutParams(lp_TextViewNombreUsuario);

		return Layout_root;
	}

	public void cargarInfoTemplateSR1(){
		// The background image goes on layoutFondoMargen at full device width and 90% height,
		// matching that layout's minimum height.
		Funciones_Utilidades.Obtener_Image_Template(getActivity(),layoutFondoMargen,2,"MAIN_BACKGROUND_MEETME_PROFILE_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,getActivity()),Utils.getWidthDevice(getActivity()),(int)(Utils.getHeightDevice(getActivity())*0.9), 0, 0);
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"TEXT1_MEETME_PROFILE"),getActivity(),"REGISTER_MEETMEV2_REGISTER_SCREEN_FONT",textComplete,4, Gravity.CENTER,0, 0, 0, 0);
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"TEXT3_MEETME_PROFILE"),getActivity(),"DISCLAIMER_MEETMEV2_REGISTER_SCREEN_FONT",textDisclaimer,4, Gravity.LEFT,0, 0, 0, 0);
		// Buttons go in before the disclaimer is added. Called from onCreateView on the UI thread,
		// runOnUiThread runs its block at once, so layoutButtons is placed in layoutFondo ahead of
		// textDisclaimer.
		inflaBotones();
		layoutFondo.addView(textDisclaimer);
	}

	public void llamadaSignOutMeetme(){
		Thread loginThread=new Thread(){
			@Override
			public void run(){
				if(!Funciones_aux.NoHayConexion(MenuManager.getMe())){
					new WebServices(MenuManager.getMe(),FragmentMeetmeProfileNew.this,1);
				}else{
					FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
				}
			}
		};

		loginThread.start();
	}

	/**
	 * Builds the button column. The first call creates layoutButtons and appends it to
	 * layoutFondo; later calls clear it and refill it in place, so it keeps its position and every
	 * rebuild reads the stored link status again.
	 */
	public void inflaBotones(){
		try{
			MenuManager.getMe().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Context context = MenuManager.getMe();
					if(layoutButtons!=null){
						// Reusing the container keeps its slot above the disclaimer, where adding
						// a new one would place it after.
						layoutButtons.removeAllViews();
					}else{
						layoutButtons=new LinearLayout(getActivity());
						LinearLayout.LayoutParams lp_socialButtons = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						layoutButtons.setLayoutParams(lp_socialButtons);
						layoutButtons.setOrientation(LinearLayout.VERTICAL);
						layoutButtons.setGravity(Gravity.CENTER_HORIZONTAL);
						layoutFondo.addView(layoutButtons);
					}

					UtilsSocialFragments.initUserSocialFragment(getActivity());
					// The user can skip only when stored user info exists and its name is
					// non-empty; a null info, a null name or "" all set this to false.
					boolean skipable=true;
					User_Info info = FuncionesNodes.loadUserInfoFromShared(getActivity());
					if (info != null) {
						info.getgender();

						String text=info.getname();
						if(text==null){
							Log.d("skipable","no name");
							skipable=false;
						}else{
							if(text.length()==0){
								Log.d("skipable","no name");
								skipable=false;
							}else{
								Log.d("skipable","everything okay");
							}
						}
					}else {
						Log.d("skipable","null userinfo");
						skipable=false;
						}
					// The last argument is the network number passed to EnableSocialRed (1
					// Facebook, 2 Twitter, 4 LinkedIn); the manual button passes -1 and no
					// preferences name.
					View socialViewFacebook=getSocialView(COLOR_FACEBOOK,"Facebook","FACEBOOK_BUTOON_MEETMEV2_REGISTER_SCREEN_FONT",ConstantesSocial.KEY_PREF_SOCIAL_FACEBOOK,context,1);
					View socialViewTwitter=getSocialView(COLOR_TWITTER,"Twitter","TWITTER_BUTOON_MEETMEV2_REGISTER_SCREEN_FONT",ConstantesSocial.KEY_PREF_SOCIAL_TWITTER,context,2);
					View socialViewLinkedin=getSocialView(COLOR_LINKEDIN,"LinkedIn","LINKEDIN_BUTOON_MEETMEV2_REGISTER_SCREEN_FONT",ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN,context,4);
					View socialViewManually=getSocialView(COLOR_MANUALLY,Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"MANUALLY"),"MANUALLY_BUTTON_MEETMEV2_REGISTER_SCREEN_FONT",null,context,-1);
					View viewSkip=getViewSkip(0xff000000, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"COMPLETE_LATER"), "COMPLETE_LATER_MEETMEV2_REGISTER_SCREEN_FONT");
					// The two choices are exclusive. With no name, "manually" shows and "complete
					// later" is hidden; with a name it is the reverse. INVISIBLE keeps each slot's
					// space, so the layout height stays the same.
					socialViewManually.setVisibility(skipable ? View.INVISIBLE : View.VISIBLE);
					viewSkip.setVisibility(skipable ? View.VISIBLE : View.INVISIBLE);

					// One listener serves all five buttons and tells them apart by comparing
					// references with the views built above.
					View.OnClickListener onClickListener = new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (v == socialViewFacebook) {
								SharedPreferences prefs = getActivity().getSharedPreferences(ConstantesSocial.KEY_PREF_SOCIAL_FACEBOOK, Context.MODE_MULTI_PROCESS);
								// Linked means status 1, either stored under "status" in the
								// network's preferences or reported by EnableSocialRed. Linked
								// opens the unlink question, otherwise the link question, and the
								// alert type is what optionTabButtonAction matches.
								int status = prefs.getInt("status", 0);
								if (Funciones_Perfil_Register_Social_SR1.EnableSocialRed(getActivity(),1)) {
									status = 1;
								}
								if (status == 1) {
									showAlert(ManagerInterno.TIPO_POUP_SOCIAL_UNLINK_FACEBOOK, "WANT_UNLINK_FACEBOOK_PROFILE");
								} else {
									showAlert(ManagerInterno.TIPO_POUP_SOCIAL_LINK_FACEBOOK, "WANT_LINK_FACEBOOK_PROFILE");
								}
							} else if (v == socialViewTwitter) {
								SharedPreferences prefs = getActivity().getSharedPreferences(ConstantesSocial.KEY_PREF_SOCIAL_TWITTER, Context.MODE_MULTI_PROCESS);
								int status = prefs.getInt("status", 0);
								if (Funciones_Perfil_Register_Social_SR1.EnableSocialRed(getActivity(),2)) {
									status = 1;
								}
								if (status == 1) {
									showAlert(ManagerInterno.TIPO_POUP_SOCIAL_UNLINK_TWITTER, "WANT_UNLINK_TWITTER_PROFILE");
								} else {
									showAlert(ManagerInterno.TIPO_POUP_SOCIAL_LINK_TWITTER, "WANT_LINK_TWITTER_PROFILE");
								}
							} else if (v == socialViewLinkedin) {

								SharedPreferences prefs = getActivity().getSharedPreferences(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN, Context.MODE_MULTI_PROCESS);
								int status = prefs.getInt("status", 0);
								if (Funciones_Perfil_Register_Social_SR1.EnableSocialRed(getActivity(),4)) {
									status = 1;
								}
								// LinkedIn counts as linked only when both the stored token and
								// secret also pass Utils.checkStr; with status 1 and an empty
								// token the link question is offered instead.
								String linkedInAccessToken = prefs.getString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_TOKEN, "");
								String linkedInAccessSecret = prefs.getString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_SECRET, "");
								if (status == 1 && Utils.checkStr(linkedInAccessToken) && Utils.checkStr(linkedInAccessSecret)) {
									showAlert(ManagerInterno.TIPO_POUP_SOCIAL_UNLINK_LINKEDIN, "WANT_UNLINK_LINKEDIN_PROFILE");
								} else {
									showAlert(ManagerInterno.TIPO_POUP_SOCIAL_LINK_LINKEDIN, "WANT_LINK_LINKEDIN_PROFILE");
								}
							} else if (v == socialViewManually) {
								// The name is entered on the profile (77); back here, with a name,
								// "complete later" joins.
								Almacen_Navegacion.Aniadir_Elemento(new Navegacion(77, 0, new TreeMap<String, String>()));
								ManagerInterno.show(77, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(77));
							} else if (v == viewSkip) {
								llamadaJoinMeetme();
							}
							
							// Every tap rebuilds the column, so visibility and check marks reflect
							// whatever the tapped action has stored by then.
							inflaBotones();
						}
					};

					// Array order is the top-to-bottom order of the buttons in the column.
					View[]vViews=new View[]{socialViewFacebook,socialViewTwitter,socialViewLinkedin,socialViewManually,viewSkip};
					for(View v:vViews){
						v.setOnClickListener(onClickListener);
						layoutButtons.addView(v);
					}
				}
			});
		}catch(Exception e){}
	}

	/**
	 * Draws an outlined button, a coloured root with a white child centred 2 px smaller. On a
	 * 1080x1920 device the root is 864x192, the child 862x190 (a 1 px border each side) and the
	 * top margin (int)(1920*0.04) = 76 px.
	 */
	private View getViewSkip(int colorSocialNetwork,String text,String keyFont){
		int width100=Utils.getWidthDevice(getActivity());
		int height100=Utils.getHeightDevice(getActivity());
		int anchoRoot = (int)(width100*0.8);
		int altoRoot = (int)(height100*0.10);
		int anchoChild = anchoRoot-2;
		int altoChild = altoRoot-2;
		int margin = (int)(height100*0.04);


		RelativeLayout layoutRoot = new RelativeLayout(getActivity());
		LinearLayout.LayoutParams lp_v = new LinearLayout.LayoutParams(anchoRoot,altoRoot);
		lp_v.topMargin=margin;
		layoutRoot.setLayoutParams(lp_v);
		layoutRoot.setBackgroundColor(colorSocialNetwork);

		StateListDrawable states=new StateListDrawable();
		states.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.LTGRAY));
		// The empty state set matches every state, so it must be added after the pressed state;
		// StateListDrawable uses the first entry that matches.
		states.addState(new int[]{}, new ColorDrawable(Color.WHITE));

		RelativeLayout layoutChild = new RelativeLayout(getActivity());
		RelativeLayout.LayoutParams lp_v_child = new RelativeLayout.LayoutParams(anchoChild,altoChild);
		layoutChild.setBackgroundDrawable(states);
		lp_v_child.addRule(RelativeLayout.CENTER_IN_PARENT);
		layoutChild.setLayoutParams(lp_v_child);
		layoutRoot.addView(layoutChild);

		TextView textViewSocial = new TextView(getActivity());
		RelativeLayout.LayoutParams lp_textViewSocial = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp_textViewSocial.addRule(RelativeLayout.CENTER_IN_PARENT);
		textViewSocial.setLayoutParams(lp_textViewSocial);
		Funciones_Utilidades.Pon_Atributos_texto_Full(text,getActivity(),keyFont,textViewSocial,4, Gravity.CENTER,0,0, 0, 0);
		layoutChild.addView(textViewSocial);
		return layoutRoot;
	}

	/**
	 * Builds one full-width coloured network button with a check mark on the right that shows when
	 * the network is linked. The pressed colour keeps 70% of each channel: for 0xff3a5795, r=58,
	 * g=87, b=149 become 40, 60, 104, giving 0xff283c68.
	 */
	private View getSocialView(int colorSocialNetwork,String text,String keyFont,String keySharedPreferences,Context context,int tipo_social_shared){
		int r,g,b;
		r=Color.red(colorSocialNetwork);
		b=Color.blue(colorSocialNetwork);
		g=Color.green(colorSocialNetwork);
		int darkerColor=Color.argb(255, (int)(r*0.7f), (int)(g*0.7f), (int)(b*0.7f));
		int width100=Utils.getWidthDevice(getActivity());
		int height100=Utils.getHeightDevice(getActivity());
		int ancho=(int)(width100*0.8);
		// The button is 80% of device width and 10% of height, the same size as the complete-later
		// button.
		int alto=(int)(height100*0.10);

		// Half this margin goes above and half below; on a 1920 px device (int)(1920*0.02) = 38,
		// so 19 px each side.
		int margin = (int)(height100*0.02);
		
		StateListDrawable states=new StateListDrawable();
		states.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(darkerColor));
		states.addState(new int[]{}, new ColorDrawable(colorSocialNetwork));


		RelativeLayout itemBackgroundLayout=new RelativeLayout(getActivity());
		LinearLayout.LayoutParams lp_v=new LinearLayout.LayoutParams(ancho,alto);
		lp_v.topMargin=margin/2;
		lp_v.bottomMargin=margin/2;
		itemBackgroundLayout.setLayoutParams(lp_v);
		itemBackgroundLayout.setBackgroundDrawable(states);


		TextView textViewSocial=new TextView(getActivity());
		RelativeLayout.LayoutParams lp_textViewSocial=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp_textViewSocial.addRule(RelativeLayout.CENTER_IN_PARENT);
		textViewSocial.setLayoutParams(lp_textViewSocial);

		// The check mark is square at 7% of device width, e.g. (int)(1080*0.07) = 75 px,
		// vertically centred and inset from the right edge by the margin.
		int ancho_alto_check=(int)(width100*0.07);
		CacheImageView imageViewCheck=new CacheImageView(getActivity());
		RelativeLayout.LayoutParams lp_itemImageViewCheck=new RelativeLayout.LayoutParams(ancho_alto_check, ancho_alto_check);
		lp_itemImageViewCheck.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp_itemImageViewCheck.addRule(RelativeLayout.CENTER_VERTICAL);
		lp_itemImageViewCheck.rightMargin=margin;
		imageViewCheck.setLayoutParams(lp_itemImageViewCheck);
		imageViewCheck.setId(Utils.getNumberId());

		SharedPreferences prefs = context.getSharedPreferences(keySharedPreferences, Context.MODE_MULTI_PROCESS);
		// Status uses the same rule as the click listener, so the check mark and the question the
		// button asks agree, apart from LinkedIn's extra token check.
		int status = prefs.getInt("status", 0);
		if(tipo_social_shared!=-1&Funciones_Perfil_Register_Social_SR1.EnableSocialRed(context,tipo_social_shared)){
			status = 1;
		}
		Logger.debugSR1_Basic("SOCIAL",text+" STATUS "+status);
		if (status == 1) {
			// The check image is fetched only for a linked network; otherwise the view stays
			// INVISIBLE and keeps its space.
			imageViewCheck.setVisibility(View.VISIBLE);
			Funciones_Utilidades.Obtener_Image_Template(getActivity(),imageViewCheck,8, "CHECK_SYNC_OK_SOCIAL_NETWORK_IMAGE_MEETMEV2", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,getActivity()),ancho_alto_check,ancho_alto_check,0,0);
		} else {
			imageViewCheck.setVisibility(View.INVISIBLE);
		}

		itemBackgroundLayout.addView(textViewSocial);
		itemBackgroundLayout.addView(imageViewCheck);

		// Text and font are applied after the text view is added to the button.
		Funciones_Utilidades.Pon_Atributos_texto_Full(text,getActivity(),keyFont,textViewSocial,4, Gravity.CENTER,0,0, 0, 0);
		return itemBackgroundLayout;
	}


	/**
	 * Shows a yes/no alert on the UI thread. Key "1" holds the NO label and key "2" the YES label,
	 * so the option number reaching optionTabButtonAction is the key of the pressed button.
	 * Failures while building or showing the alert are ignored.
	 */
	private void showAlert(String tipo,String mensaje){
		getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try{
					AlertSR1 dialog=new AlertSR1();
					TreeMap<String,String> parametros_tree=new TreeMap<String, String>();// add YES/NO buttons
					String Copy_NO= Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO");
					parametros_tree.put("1", Copy_NO);//clave 1 es el boton NO
					String Copy_YES= Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"YES");
					parametros_tree.put("2", Copy_YES);//clave 2 es el boton YES
					dialog.init(getActivity(), tipo,Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(getActivity(), mensaje),0,0,parametros_tree);
					dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
				}catch (Exception e) {
				}
			}
		});
	}

	public void progressDialogShow(){
		// Closing first leaves only the new dialog in mDialog, so one progressDialogClose call is
		// enough to hide it.
		progressDialogClose();
		try{
			mDialog = new ProgressDialog(getActivity(), R.style.DialogTransparenteHolo);
			mDialog.setIndeterminate(true);
			mDialog.show();
		}catch (Exception e) {
		}
	}

	public void progressDialogClose(){
		try{
			// Dismisses only a dialog that is showing; mDialog keeps its reference afterwards, so
			// a second call does nothing.
			if (mDialog != null) {
				if (mDialog.isShowing()) {
					mDialog.dismiss();
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void optionTabButtonActionExtends(String identificador, int option,String info) {
		Log.i("PRUEBA_JSON","optionTabButtonActionExtends profile edit "+identificador+" "+option);
		if(option==0){
			UtilsSocialFragments.ShowAlert(ManagerInterno.TIPO_POUP_SOCIAL_LINK_GOOGLE_PLUS, Funciones_Utilidades.Obtener_String_Key( getActivity(), "ERROR_SYNC_SOCIAL"));
		}else if(identificador.equals(ConstantesSocial.FACEBOOK_SYNC_INFO)){
			Log.d("FACEBOOK","LA INFO RECIBIDA AL FRAGMENTO ES: "+info);
			if(!Funciones_aux.NoHayConexion(getActivity())){
				WebServices webservice=new WebServices(getActivity(),this,0);
				try{
					JSONObject json_info=new JSONObject(info);
					webservice.LinkSocial(String.valueOf(option),json_info.getString("id"),json_info,46);
					// The progress dialog appears only after parsing succeeds; on a JSONException
					// nothing is sent and no dialog is left open.
					progressDialogShow();
				}catch(JSONException e){
					e.printStackTrace();
				}
			}else{
				UtilsSocialFragments.AlertaConnection();
			}
		}else if(identificador.equals(ConstantesSocial.LINKEDIN_SYNC_INFO)){
			if(!Funciones_aux.NoHayConexion(getActivity())){
				WebServices webservice=new WebServices(getActivity(),this,0);
				try{
					JSONObject json_info=new JSONObject(info);
					// The LinkedIn payload nests the profile under "person"; reading it as a
					// string and parsing again accepts either a nested object or a JSON string,
					// and its "id" and object are sent.
					JSONObject json_person=new JSONObject(json_info.getString("person"));
					webservice.LinkSocial(String.valueOf(option),json_person.getString("id"),json_person,52);

					progressDialogShow();

				}catch(JSONException e){
					e.printStackTrace();
				}
			}else{
				UtilsSocialFragments.AlertaConnection();
			}
		}else if(identificador.equals(ConstantesSocial.TWITTER_SYNC_INFO)){
			Log.d("FACEBOOK","LA INFO RECIBIDA AL FRAGMENTO ES: "+info);
			if(!Funciones_aux.NoHayConexion(getActivity())){
				WebServices webservice=new WebServices(getActivity(),this,0);
				try{
					JSONObject json_info=new JSONObject(info);
					webservice.LinkSocial(String.valueOf(option),json_info.getString("id"),json_info,48);
					progressDialogShow();
				}catch(JSONException e){
					e.printStackTrace();
				}
			}else{
				UtilsSocialFragments.AlertaConnection();
			}
		}
	}

	public void llamadaJoinMeetme(){
		// Joins on a worker thread; WebServices is built with mode 1 and its reply comes back
		// through onResponse. With no connection the NO_CONNECTION message appears instead.
		Thread loginThread=new Thread(){
			@Override
			public void run(){
				if(!Funciones_aux.NoHayConexion(MenuManager.getMe())){
					WebServices webservice=new WebServices(MenuManager.getMe(),FragmentMeetmeProfileNew.this,1);
					webservice.joinMeetme();
				}else{
					FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
				}
			}
		};
		loginThread.start();
	}

	@Override
	public void onResponse(int success, String content, int whoIsCalling) {
		Logger.debugEntire("onresponse fragment user "+whoIsCalling+" :"+content);
		// A reply ending in the literal text "null" loses those four characters, e.g.
		// {"success":true}null becomes {"success":true}; a reply of four characters or fewer is
		// left as it is.
		if(content.length()>4){if(content.substring(content.length()-4,content.length()).equals("null")){content=content.substring(0,content.length()-4);}}
		if(success!=0){
			progressDialogClose();
			FuncionesUtils.createToast(getActivity(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key( getActivity(), "ERROR_SOCIAL_CONNECTION_SERVER"));
		}else{
			if(whoIsCalling==38){
				// A reply that getSuccess rejects shows the server error and returns, so no
				// navigation happens.
				if(!UtilsLoginAndUpdate.getSuccess(content)){
					FuncionesUtils.createToast(getActivity(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key( getActivity(), "ERROR_SOCIAL_CONNECTION_SERVER"));
					return;
				}
				// The navigation store is reset with Limpiar_Array before screen 78 is added and
				// shown, so 78 becomes the only entry.
				Almacen_Navegacion.Limpiar_Array();
				TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
				Navegacion navegacion=new Navegacion(78,0,parametros_tree);
				Almacen_Navegacion.Aniadir_Elemento(navegacion);
				ManagerInterno.show(78,MenuManager.getMeFragmentManager(), 10,0,String.valueOf(78));
			}else if(whoIsCalling==39){
				if(!UtilsLoginAndUpdate.getSuccess(content)){
					FuncionesUtils.createToast(getActivity(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key( getActivity(), "ERROR_SOCIAL_CONNECTION_SERVER"));
					return;
				}
				// Code 39 on success returns to the previous screen.
				Almacen_Navegacion.Back_Navegation_View();
			}
			// On a successful call the progress dialog is closed here. The 38 and 39 failure paths return before
			// reaching it, and so does a failed 18 further down.
			progressDialogClose();
			Log.d("TWITTER","*******************CONTENIDO DEL SOCIAL ES: "+content);
			if(content.length()>4){if(content.substring(content.length()-4,content.length()).equals("null")){content=content.substring(0,content.length()-4);}}
			if(success==0){
				// Link replies (46, 48, 52) save status 1 for their network and make that
				// network's photo the preferred one; unlink replies (45, 47, 51) save status 0 and
				// set the preference back to KEY_PREF_USER_PHOTO. All six then update the social
				// info from content and refresh the photo.
				if(whoIsCalling==46){
					UtilsSocialFragments.ShowAlertOK(ManagerInterno.TIPO_POUP_OK_GENERIC, Funciones_Utilidades.Obtener_String_Key(getActivity(), "SOCIAL_INTEGRATION_OK"));
					// Saving the status first means UpdateSwitch and the next inflaBotones read
					// the new value.
					UtilsSocialFragments.SaveInfoShare(ConstantesSocial.KEY_PREF_SOCIAL_FACEBOOK, "",1);
					UtilsSocialFragments.UpdateSwitch(ConstantesSocial.KEY_PREF_SOCIAL_FACEBOOK, ConstantesSocial.ID_ORDEN_SOCIAL_PANTALLA_FACE);
					UtilsPhotoUserFb.setLastPreferencePhoto(getActivity(), ConstantesSocial.KEY_PREF_SOCIAL_FACEBOOK);
					UtilsSocialFragments.ActualizarInfoSocialNetworks(content);
					UtilsPhotoUserFb.actualizaPhotoImage();
				}else if(whoIsCalling==45){
					UtilsSocialFragments.ShowAlertOK(ManagerInterno.TIPO_POUP_OK_GENERIC, Funciones_Utilidades.Obtener_String_Key(getActivity(), "DATA_REMOVED_SUCCESSFULLY"));
					UtilsSocialFragments.SaveInfoShare(ConstantesSocial.KEY_PREF_SOCIAL_FACEBOOK,"",0);
					UtilsSocialFragments.UpdateSwitch(ConstantesSocial.KEY_PREF_SOCIAL_FACEBOOK, ConstantesSocial.ID_ORDEN_SOCIAL_PANTALLA_FACE);
					UtilsPhotoUserFb.setLastPreferencePhoto(getActivity(), ConstantesSocial.KEY_PREF_USER_PHOTO);
					UtilsSocialFragments.ActualizarInfoSocialNetworks(content);
					UtilsPhotoUserFb.actualizaPhotoImage();
				}else if(whoIsCalling==48){//Agregar Info y actualizar
					UtilsSocialFragments.ShowAlertOK(ManagerInterno.TIPO_POUP_OK_GENERIC, Funciones_Utilidades.Obtener_String_Key(getActivity(), "SOCIAL_INTEGRATION_OK"));
					UtilsSocialFragments.SaveInfoShare(ConstantesSocial.KEY_PREF_SOCIAL_TWITTER, "",1);
					UtilsSocialFragments.UpdateSwitch(ConstantesSocial.KEY_PREF_SOCIAL_TWITTER, ConstantesSocial.ID_ORDEN_SOCIAL_PANTALLA_TWITTER);
					UtilsPhotoUserFb.setLastPreferencePhoto(getActivity(), ConstantesSocial.KEY_PREF_SOCIAL_TWITTER);
					UtilsSocialFragments.ActualizarInfoSocialNetworks(content);
					UtilsPhotoUserFb.actualizaPhotoImage();
				}else if(whoIsCalling==47){
					UtilsSocialFragments.ShowAlertOK(ManagerInterno.TIPO_POUP_OK_GENERIC, Funciones_Utilidades.Obtener_String_Key(getActivity(), "DATA_REMOVED_SUCCESSFULLY"));
					UtilsSocialFragments.SaveInfoShare(ConstantesSocial.KEY_PREF_SOCIAL_TWITTER,"",0);
					UtilsSocialFragments.UpdateSwitch(ConstantesSocial.KEY_PREF_SOCIAL_TWITTER, ConstantesSocial.ID_ORDEN_SOCIAL_PANTALLA_TWITTER);
					UtilsPhotoUserFb.setLastPreferencePhoto(getActivity(), ConstantesSocial.KEY_PREF_USER_PHOTO);
					UtilsSocialFragments.ActualizarInfoSocialNetworks(content);
					UtilsPhotoUserFb.actualizaPhotoImage();
				}else if(whoIsCalling==52){
					UtilsSocialFragments.ShowAlertOK(ManagerInterno.TIPO_POUP_OK_GENERIC, Funciones_Utilidades.Obtener_String_Key(getActivity(), "SOCIAL_INTEGRATION_OK"));
					UtilsSocialFragments.SaveInfoShare(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN, "",1);
					UtilsSocialFragments.UpdateSwitch(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN, ConstantesSocial.ID_ORDEN_SOCIAL_PANTALLA_LINKEDIN);
					UtilsPhotoUserFb.setLastPreferencePhoto(getActivity(),  ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN);
					UtilsSocialFragments.ActualizarInfoSocialNetworks(content);
					UtilsPhotoUserFb.actualizaPhotoImage();
				}else if(whoIsCalling==51){
					UtilsSocialFragments.ShowAlertOK(ManagerInterno.TIPO_POUP_OK_GENERIC, Funciones_Utilidades.Obtener_String_Key(getActivity(), "DATA_REMOVED_SUCCESSFULLY"));
					UtilsSocialFragments.SaveInfoShare(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN,"",0);
					UtilsSocialFragments.UpdateSwitch(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN, ConstantesSocial.ID_ORDEN_SOCIAL_PANTALLA_LINKEDIN);
					UtilsPhotoUserFb.setLastPreferencePhoto(getActivity(), ConstantesSocial.KEY_PREF_USER_PHOTO);
					UtilsSocialFragments.ActualizarInfoSocialNetworks(content);
					UtilsPhotoUserFb.actualizaPhotoImage();
				}
				if(success!=0){
					FuncionesUtils.createToast(getActivity(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key( getActivity(), "ERROR_SOCIAL_CONNECTION_SERVER"));
				}else{
					// Code 18 on success stores the whole reply under "meetme_profile" in the
					// "meetme_shared_new_manager" preferences and shows an OK alert; that alert's
					// type is the one opcionesButtonsDialogMeetmeIn acts on.
					if(whoIsCalling==18){
						if(!UtilsLoginAndUpdate.getSuccess(content)){
							FuncionesUtils.createToast(getActivity(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key( getActivity(), "ERROR_SOCIAL_CONNECTION_SERVER"));
							return;
						}
                        Funciones_aux.insertaVariosElementosShared(getActivity(), "meetme_shared_new_manager", "meetme_profile", content,0);
                        AlertSR1 dialog=new AlertSR1();
						TreeMap<String,String> parametros_tree=new TreeMap<String, String>();// add OK button
						String Copy_OK= Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"OK");
						// Key "1" carries the OK label, so pressing OK arrives as option 1.
						parametros_tree.put("1", Copy_OK);//clave 1 es el boton OK
						dialog.init(MenuManager.getMe(),ManagerInterno.TIPO_POUP_OK_GENERIC_MEETME_IN,Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"MEETME_SIGNED_IN_SUCCESSFULLY")), 0, 0,parametros_tree);
						dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
					}
					// Rebuilding here refreshes the check marks after any successful reply that
					// reaches this point.
					inflaBotones();
				}
			}else{
				UtilsSocialFragments.ShowAlertOK(ManagerInterno.TIPO_POUP_OK_GENERIC, Funciones_Utilidades.Obtener_String_Key(getActivity(), "ERROR_SOCIAL_CONNECTION_SERVER"));
			}
		}
	}

	/**
	 * Static so it can be called without this fragment instance. For the signed-in alert, option 1
	 * (its only button, OK) resets the navigation store and shows screen 79 as the only entry;
	 * other identifiers or options are ignored.
	 */
	public static void opcionesButtonsDialogMeetmeIn(String identificador,int option){
		if(identificador.equals(ManagerInterno.TIPO_POUP_OK_GENERIC_MEETME_IN)){
			if (option==1){//Ok
				Almacen_Navegacion.Limpiar_Array();
				TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
				Navegacion navegacion=new Navegacion(79,0,parametros_tree);
				Almacen_Navegacion.Aniadir_Elemento(navegacion);
				ManagerInterno.show(79,MenuManager.getMeFragmentManager(), 10,0,String.valueOf(79));
			}
		}
	}

	/**
	 * Panel template: root, then layoutFondoPanel (outer panel margins and panel image), then
	 * layoutFondoPanelMargin (inner margins with a separate bottom value), then layoutFondo (3%
	 * width margin) holding the same text and button stack as the other template.
	 */
	public View cargarTemplateParques(){
		LinearLayout Layout_root = new LinearLayout(getActivity());
		LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		// An empty listener makes the root clickable, so taps on empty parts of the screen stop
		// here rather than reaching views underneath.
		Layout_root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) { }
		});
		
		// These insets come from Utils and place the content inside the drawn panel; the bottom
		// inset uses its own value.
		int width_park_margen_panel= Utils.getMargenWidthParksPanelInside(getActivity());
		int height_park_margen_panel= Utils.getMargenHeightParksPanelInside(getActivity());
		int height_park_margen_panel_down= Utils.getMargenHeightDoubleBottomParksPanelInside(getActivity());

		layoutFondoPanel=new LinearLayout(this.getActivity());
		LinearLayout.LayoutParams lp_Layout_FondoPanel = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		lp_Layout_FondoPanel.setMargins(Utils.getTamanioMargenWidthParksPanel(getActivity()), Utils.getTamanioMargenHeightParksPanel(getActivity()),Utils.getTamanioMargenWidthParksPanel(getActivity()),Utils.getTamanioMargenHeightParksPanel(getActivity()));
		layoutFondoPanel.setLayoutParams(lp_Layout_FondoPanel);
		layoutFondoPanel.setOrientation(LinearLayout.VERTICAL);

		LinearLayout layoutFondoPanelMargin=new LinearLayout(this.getActivity());
		LinearLayout.LayoutParams lp_Layout_FondoPanelMargins = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		lp_Layout_FondoPanelMargins.setMargins(width_park_margen_panel, height_park_margen_panel, width_park_margen_panel, height_park_margen_panel_down);//MARGENES CUSTOMIZADOS
		lp_Layout_FondoPanel.setMargins(Utils.getTamanioMargenWidthParksPanel(getActivity()), Utils.getTamanioMargenHeightParksPanel(getActivity()),Utils.getTamanioMargenWidthParksPanel(getActivity()),Utils.getTamanioMargenHeightParksPanel(getActivity()));
		layoutFondoPanelMargin.setLayoutParams(lp_Layout_FondoPanelMargins);
		layoutFondoPanelMargin.setOrientation(LinearLayout.VERTICAL);
		
		layoutFondo=new LinearLayout(this.getActivity());
		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		int margen=(int)(Utils.getWidthDevice(MenuManager.getMe())*0.03);
		lp_Layout_Fondo.setMargins(margen, margen, margen, margen);
		layoutFondo.setOrientation(LinearLayout.VERTICAL);
		layoutFondo.setLayoutParams(lp_Layout_Fondo);
		
		layoutFondoPanelMargin.addView(layoutFondo);
		layoutFondoPanel.addView( layoutFondoPanelMargin );
		Layout_root.addView(layoutFondoPanel);
		
		
		//Layout superior
		LinearLayout Linear_Superior=new LinearLayout(this.getActivity());
		Linear_Superior.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams lp_Relative_Superior = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp_Relative_Superior.setMargins(0, 0, 0, 0);
		Linear_Superior.setLayoutParams(lp_Relative_Superior);
		layoutFondo.addView(Linear_Superior);

		//Contenedor para el texto de completar perfil
		LinearLayout LayoutLogin=new LinearLayout(this.getActivity());
		LinearLayout.LayoutParams lp_LayoutLogin = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LayoutLogin.setLayoutParams(lp_LayoutLogin);
		LayoutLogin.setOrientation(LinearLayout.VERTICAL);
		Linear_Superior.addView(LayoutLogin);

		LinearLayout.LayoutParams lp_TextViewNombreUsuario = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp_TextViewNombreUsuario.setMargins(0, (int) (Utils.getHeightDevice(getActivity()) * 0.005), 0, 0);

		// Unlike the other template, the heading is left-aligned and vertically centred.
		textComplete=new TextView(getActivity());
		textComplete.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		lp_TextViewNombreUsuario.setMargins(0,(int)(Utils.getHeightDevice(getActivity())*0.01), 0,(int)(Utils.getHeightDevice(getActivity())*0.01));
		textComplete.setLayoutParams(lp_TextViewNombreUsuario);
		LayoutLogin.addView(textComplete);

		// As in the other template, the disclaimer is added only after the buttons, by
		// cargarInfoTemplateParques.
		textDisclaimer=new TextView(getActivity());
		textDisclaimer.setGravity(Gravity.CENTER);
		lp_TextViewNombreUsuario.setMargins(0,(int)(Utils.getHeightDevice(getActivity())*0.01), 0,0);
		textDisclaimer.setLayoutParams(lp_TextViewNombreUsuario);
		
		// This template paints the background across the whole screen through the side-menu
		// helper, rather than as an image on a layout.
		Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("MAIN_BACKGROUND_MEETME_PROFILE_IMAGE");
		return Layout_root;
	}
	
	/**
	 * Sets the panel image at the map-panel size and the two texts, then adds the buttons before
	 * the disclaimer, in the same order as cargarInfoTemplateSR1.
	 */
	public void cargarInfoTemplateParques(){
		//Obtenemos el tamano requerido
		int ancho_panel = Utils.getWidthPanelMap(getActivity());
		int alto_panel = Utils.getHeightPanelMap(getActivity());
		//Colocamos background panel central (parques)
		Funciones_Utilidades.Obtener_Image_Template(getActivity(),layoutFondoPanel,2,"MEETME_PANEL_BACKGROUND_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,getActivity()), ancho_panel,alto_panel, 0, 0);
		
		
		// The same text keys as the other template, but with this template's own font keys and
		// alignment.
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"TEXT1_MEETME_PROFILE"),getActivity(),"TEXT_COMPLETE_YOUR_PROFILE_MEETME_PROFILE_FONT",textComplete,4, Gravity.LEFT | Gravity.CENTER_VERTICAL,0, 0, 0, 0);
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"TEXT3_MEETME_PROFILE"),getActivity(),"TEXT_LEGAL_NOTE_MEETME_PROFILE_FONT",textDisclaimer,4, Gravity.CENTER,0, 0, 0, 0);
		inflaBotones();
		layoutFondo.addView(textDisclaimer);
	}
	
}
