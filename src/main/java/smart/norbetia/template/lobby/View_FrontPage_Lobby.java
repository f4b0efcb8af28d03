/*
 * Builds the lobby front page's view tree in code: Load_Template_FrontPage_Lobby wraps a
 * caller-supplied content layout in a full-screen root, and Cargar_Barra_Template_Looby builds the
 * top bar. The bar's spinner is kept in the static Update_Loading, which Start_Spinner and
 * Stop_Spinner use from any thread by posting their work to the UI thread of MenuManager.getMe().
 * Both do nothing until a bar has been built, and each new bar replaces the spinner they act on.
 */
package smart.norbetia.template.lobby;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.newfragments.FragmentDialog_Lobby_Logout;

/**
 * Front page del lobby (no touch): el contenedor y la barra superior con el nombre del hotel, el
 * spinner de actualizacion y el logo (que abre la salida del lobby).
 */
public class View_FrontPage_Lobby {

	/** Spinner de la barra; null hasta que se crea la barra. */
	static CacheImageView Update_Loading;

	/**
	 * Envuelve Layout_Fondo (sin padre) en una raiz a pantalla completa que no deja pasar los
	 * clicks a las vistas de debajo.
	 */
	public static View Load_Template_FrontPage_Lobby(ViewGroup container, LinearLayout Layout_Fondo) {
		// The root takes the container's context but is not added to the container; the caller
		// attaches the returned view.
		LinearLayout Layout_root = new LinearLayout(container.getContext());
		Layout_root.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		// An empty listener is enough, because setting any OnClickListener makes the view
		// clickable.
		Layout_root.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			}
		});
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		// addView throws IllegalStateException if Layout_Fondo already has a parent, so the caller
		// must pass it detached.
		Layout_root.addView(Layout_Fondo);
		return Layout_root;
	}

	/**
	 * Barra de ancho x alto: a la izquierda spinner y nombre del hotel (vuelve al inicio), en el
	 * centro el logo (salida del lobby).
	 */
	public static View Cargar_Barra_Template_Looby(int ancho, int alto) {
		// All sizes come from the device's screen, not from ancho and alto. On a 1080 x 1920
		// device the margin is (int)(1080 * 0.0313) = 33 and the spinner side is (int)(1920 *
		// 0.06) = 115.
		MenuManager me = MenuManager.getMe();
		int margen = (int) (Utils.getWidthDevice(me) * 0.0313);
		int alto_spinner = (int) (Utils.getHeightDevice(me) * 0.06);

		// The bar gets LinearLayout params, so its ancho x alto size only applies when the bar is
		// added to a LinearLayout parent.
		RelativeLayout Layout_Fondo_Barra = new RelativeLayout(me);
		Layout_Fondo_Barra.setLayoutParams(new LinearLayout.LayoutParams(ancho, alto));

		LinearLayout Button_Left = new LinearLayout(me);
		// The area takes the full bar height with CENTER_VERTICAL gravity, which keeps the spinner
		// and the name centred vertically. Its wrap-content width lets the name set how far the
		// tappable left area reaches.
		RelativeLayout.LayoutParams lp_Button_Left = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, alto);
		lp_Button_Left.setMargins(margen, 0, 0, 0);
		lp_Button_Left.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		Button_Left.setLayoutParams(lp_Button_Left);
		Button_Left.setGravity(Gravity.CENTER_VERTICAL);
		Layout_Fondo_Barra.addView(Button_Left);

		// The spinner starts INVISIBLE rather than GONE, so it keeps its space and the hotel name
		// does not shift when it appears.
		Update_Loading = new CacheImageView(me);
		Update_Loading.setLayoutParams(new LinearLayout.LayoutParams(alto_spinner, alto_spinner));
		Update_Loading.setAdjustViewBounds(true);
		Update_Loading.setVisibility(View.INVISIBLE);
		Button_Left.addView(Update_Loading);

		TextView TextView_hotel = new TextView(me);
		TextView_hotel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
		Button_Left.addView(TextView_hotel);
		// The name also gets the font key through Pon_Atributos_texto_Full. setSingleLine and the
		// END ellipsis are applied after it, so a long name stays on one line and is cut with an
		// ellipsis.
		Funciones_Utilidades.Pon_Atributos_texto_Full(MenuManager.establishment.getname(), me, "LOBBY_FRONT_PAGE_NAME_HOTEL_FONT", TextView_hotel, 4, Gravity.CENTER_VERTICAL, 3, 0, 0, 0);
		TextView_hotel.setSingleLine();
		TextView_hotel.setEllipsize(TextUtils.TruncateAt.END);
		Button_Left.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				MenuManager.funcion_resume_home();
			}
		});

		// The logo is also sized from the screen: 1080 x 1920 gives (int)151.2 = 151 wide and
		// (int)153.6 = 153 high.
		int ancho_logo = (int) (Utils.getWidthDevice(me) * 0.140);
		int alto_logo = (int) (Utils.getHeightDevice(me) * 0.08);
		CacheImageView Imagen_Center = new CacheImageView(me);
		RelativeLayout.LayoutParams lp_Imagen_Center = new RelativeLayout.LayoutParams(ancho_logo, alto_logo);
		lp_Imagen_Center.addRule(RelativeLayout.CENTER_IN_PARENT);
		Imagen_Center.setLayoutParams(lp_Imagen_Center);
		Imagen_Center.setAdjustViewBounds(true);
		Layout_Fondo_Barra.addView(Imagen_Center);
		// The layout params and the image request use the same ancho_logo and alto_logo, so the
		// requested image matches the view's box.
		Funciones_Utilidades.Obtener_Image_Template_Plus(me, Imagen_Center, 8, "LOBBY_NAVIGATION_BAR_LOGO_APP_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, me), ancho_logo, alto_logo, 0, 0, 3);
		Imagen_Center.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Each tap creates a new dialog fragment, which gets MenuManager's current
				// activity as context before show.
				FragmentDialog_Lobby_Logout mLogoutLobbyFragment = new FragmentDialog_Lobby_Logout();
				mLogoutLobbyFragment.setContext(MenuManager.getMe());
				mLogoutLobbyFragment.show(MenuManager.getMeFragmentManager(), "tag");
			}
		});

		return Layout_Fondo_Barra;
	}

	/** Muestra y gira el spinner de la barra; nada si la barra no existe. */
	public static void Start_Spinner() {
		// Posting to the UI thread lets background code call this. The null check runs inside the
		// Runnable, so it sees the field as it is when the Runnable runs.
		MenuManager.getMe().runOnUiThread(new Runnable() {
			public void run() {
				if (Update_Loading == null) return;
				// This recomputes the same side as the bar, so the spinner image is requested at
				// the view's size. The image is set again on every start.
				int alto_spinner = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.06);
				Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Update_Loading, 8, "SPINNER_MENU_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), alto_spinner, alto_spinner, 0, 0, 3);
				Update_Loading.setVisibility(View.VISIBLE);
				// A pivot at 0.5 of the view's own size turns it about its centre. It makes one
				// turn per 1200 ms and repeats until Stop_Spinner calls clearAnimation.
				RotateAnimation anim = new RotateAnimation(0.0f, 360f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
				anim.setInterpolator(new LinearInterpolator());
				anim.setRepeatCount(Animation.INFINITE);
				anim.setDuration(1200);
				Update_Loading.startAnimation(anim);
			}
		});
	}

	/** Para y oculta el spinner. */
	public static void Stop_Spinner() {
		MenuManager.getMe().runOnUiThread(new Runnable() {
			public void run() {
				if (Update_Loading == null) return;
				// Calling this when the spinner is not turning just hides it again.
				Update_Loading.clearAnimation();
				Update_Loading.setVisibility(View.INVISIBLE);
			}
		});
	}
}
