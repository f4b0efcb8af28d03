/*
 * Builds the Android view trees for the lobby touch screens: back bars, titles, info panels,
 * masked photos, menu rows, event rows, cards, separators, an image slider and map containers. It
 * also formats dates and looks up menu images. Every view is created on the context from
 * MenuManager.getMe(), sized from caller values or from fractions of the screen size given by
 * Utils, and styled by passing template keys to Funciones_Utilidades and Pon_Atributos_texto_Full.
 * Several builders defer image, background or map loading to a one-shot global layout listener, so
 * that work runs only once the returned view is attached and laid out. URL images share the static
 * MenuManager.mImageFetcher, and both map loaders set the static MapFragment.tipo.
 */
package smart.norbetia.template.lobby_Touch;

import static smart.norbetia.modulos.Funciones_Utilidades.Pon_Atributos_texto_Full;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.FrameLayout;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TreeMap;

import smart.norbetia.config.Clase_Configuracion;
import smart.norbetia.elment_interface.MapFragment;
import smart.norbetia.elment_interface.UtilsElementInterfaces;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.FuncionesGenericModule;
import smart.norbetia.lib.FuncionesLanguages;
import smart.norbetia.lib.FuncionesMaps;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.moduloUserSync.MenuItem;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.ClaseMaps;
import smart.norbetia.modulos.Clase_Item_Item;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Item_Map;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.template.Gestion_View_Lobby.Gestion_View_Lobby;
import smart.norbetia.test.Gestion_Imagenes_Precarga;
import smart.norbetia.test.RecyclingImageView;
import smart.norbetia.views.Utils_componets_View;

/**
 * Holds no fields, and every method is static, so no builder keeps state between calls. Each call
 * returns a fresh, unattached view tree that the caller must add to a parent.
 */
public class Funciones_Lobby_Touch {

	/**
	 * Back bar whose whole row, not just the icon, triggers Back on click. It differs from the
	 * next method only in its left margin and its template keys.
	 */
	public static View getViewBarraNavegationMenu_Lobby_Touch(int ancho_barra, int alto_barra){
		// Both back-bar builders log the same tag and message, so the log line alone cannot tell
		// which of the two produced a bar.
		Logger.debugSR1_Full("LOBBY", "ENTRANDO EN LA FUNCION getViewBarraNavegation", "");
		
		// The left margin is taken from screen height, not width, and doubled, e.g. a 1080 px
		// height gives (int)(21.4) * 2 = 42 px.
		int margin_left = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.01985) * 2;
		// The right margin is 1.3% of screen width and separates the icon from the label, e.g. a
		// 1920 px width gives (int) 24.96 = 24 px.
		int margin_right =  (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.013);
		
		//CONTENEDOR A UTILIZAR
		LinearLayout Layout_Barra_Menu = new LinearLayout(MenuManager.getMe());
		// The bar takes exactly the caller's width and height. Nothing inside can grow it, so a
		// label that does not fit is cut rather than enlarging the bar.
		LinearLayout.LayoutParams lp_Layout_Menu_Lateral = new LinearLayout.LayoutParams(ancho_barra, alto_barra);
		// Vertical centring keeps the icon and the label on the bar's middle line whatever
		// alto_barra is.
		Layout_Barra_Menu.setGravity(Gravity.CENTER_VERTICAL);
		Layout_Barra_Menu.setOrientation(LinearLayout.HORIZONTAL);
		Layout_Barra_Menu.setLayoutParams(lp_Layout_Menu_Lateral);
		
		//IMAGEN IZQUIERDA ICONO BACK
		CacheImageView Imagen_Back = new CacheImageView(MenuManager.getMe());
		// The icon slot is 0.837% of screen width wide and 80% of the bar high, e.g. a 1920 px
		// wide screen and a 60 px bar give 16 by 48 px.
		LinearLayout.LayoutParams lp_Imagen_Back = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.00837), (int) (alto_barra * 0.8));
		lp_Imagen_Back.setMargins(margin_left, 0, margin_right, 0);
		Imagen_Back.setLayoutParams(lp_Imagen_Back);
		// With adjusted view bounds, the ImageView may resize itself to keep the loaded drawable's
		// aspect ratio inside the slot given above.
		Imagen_Back.setAdjustViewBounds(true);
		Layout_Barra_Menu.addView(Imagen_Back);
		// The icon is requested at the same width and height as its slot. The size passed here
		// must change together with lp_Imagen_Back, or the requested image and its slot no longer
		// match.
		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Imagen_Back, 8, "LOBBY_NAVIGATION_BAR_ICONO_BACK_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.00837), (int) (alto_barra * 0.8), 0, 0, 3);
		
		//TEXTO IZQUIERDO BACK

		TextView TextView_Back = new TextView(MenuManager.getMe());
		LinearLayout.LayoutParams lp_TextView_Back = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		TextView_Back.setLayoutParams(lp_TextView_Back);
		// The label is attached before it is styled. Its text is the localized "BACK" string
		// looked up by key, not a value from the caller.
		Layout_Barra_Menu.addView(TextView_Back);
		Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "BACK"),MenuManager.getMe(), "LOBBY_NAVIGATION_BAR_TEXT_BACK_FONT", TextView_Back, 4, Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
		
		// One line with an end ellipsis keeps a long translation of "BACK" from wrapping past the
		// fixed bar height.
		TextView_Back.setSingleLine();
		TextView_Back.setEllipsize(TextUtils.TruncateAt.END);
		
		Layout_Barra_Menu.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {

				// The bar does not decide where Back goes. It only calls Almacen_Navegacion, so
				// the destination is decided there and not by the screen that built the bar.
				Almacen_Navegacion.Back_Navegation_View();

			}
		});
		
		// Returned unattached. The caller adds it to a parent, and the bar only becomes clickable
		// on screen from then on.
		return Layout_Barra_Menu;
	}

	/**
	 * The same back bar for the side menu, with a width-based left margin and side-menu template
	 * keys.
	 */
	public static View getViewBarraNavegation_Lobby_Touch(int ancho_barra, int alto_barra){
		// Same log text as the other back bar, so the two cannot be told apart in the log.
		Logger.debugSR1_Full("LOBBY", "ENTRANDO EN LA FUNCION getViewBarraNavegation", "");

		// The left margin here comes from screen width, e.g. 1920 px gives (int) 28.8 = 28 px,
		// against 42 px from a 1080 px height in the other bar.
		int margin_left = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.015);
		// The right margin matches the other bar at 1.3% of screen width.
		int margin_right =  (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.013);

		//CONTENEDOR A UTILIZAR
		LinearLayout Layout_Barra_Menu = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Layout_Menu_Lateral = new LinearLayout.LayoutParams(ancho_barra, alto_barra);
		Layout_Barra_Menu.setGravity(Gravity.CENTER_VERTICAL);
		Layout_Barra_Menu.setOrientation(LinearLayout.HORIZONTAL);
		Layout_Barra_Menu.setLayoutParams(lp_Layout_Menu_Lateral);

		//IMAGEN IZQUIERDA ICONO BACK
		CacheImageView Imagen_Back = new CacheImageView(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Imagen_Back = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.00837), (int) (alto_barra * 0.8));
		lp_Imagen_Back.setMargins(margin_left, 0, margin_right, 0);
		Imagen_Back.setLayoutParams(lp_Imagen_Back);
		Imagen_Back.setAdjustViewBounds(true);
		Layout_Barra_Menu.addView(Imagen_Back);
		// Only the template key differs from the other bar's icon load, and the size and remaining
		// arguments are the same. A change to icon sizing in one bar usually belongs in both.
		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Imagen_Back, 8, "LOBBY_NAVIGATION_BAR_ICONO_BACK_MENU_LATERAL_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.00837), (int) (alto_barra * 0.8), 0, 0, 3);

		//TEXTO IZQUIERDO BACK

		TextView TextView_Back = new TextView(MenuManager.getMe());
		LinearLayout.LayoutParams lp_TextView_Back = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		TextView_Back.setLayoutParams(lp_TextView_Back);
		Layout_Barra_Menu.addView(TextView_Back);
		// Side-menu font key. The text is still the shared localized "BACK" string.
		Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "BACK"),MenuManager.getMe(), "LOBBY_NAVIGATION_BAR_TEXT_BACK_MENU_LATERAL_FONT", TextView_Back, 4, Gravity.CENTER_VERTICAL, 0, 0, 0, 0);

		TextView_Back.setSingleLine();
		TextView_Back.setEllipsize(TextUtils.TruncateAt.END);

		Layout_Barra_Menu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Click handling is the same as in the other bar: a tap anywhere on the row calls
				// Back_Navegation_View.
				Almacen_Navegacion.Back_Navegation_View();

			}
		});

		return Layout_Barra_Menu;
	}
	
	/**
	 * Centred title limited to two lines with an end ellipsis.
	 */
	public static View getViewTituloSection_Lobby_Touch(int ancho_titulo, int margen, String key, String Texto){

		//CONTENEDOR A UTILIZAR
		LinearLayout Layout_Container_Text_Titulo = new LinearLayout(MenuManager.getMe());
		// The caller fixes the width and the height wraps the text, so the container grows with
		// the title from one line to two.
		LinearLayout.LayoutParams lp_Layout_Container_Text_Titulo = new LinearLayout.LayoutParams(ancho_titulo, LinearLayout.LayoutParams.WRAP_CONTENT);
		// margen is applied on the left and right only. Vertical spacing is left to the parent.
		lp_Layout_Container_Text_Titulo.setMargins(margen, 0, margen, 0);
		// Centre gravity places the wrapping text view in the middle of ancho_titulo instead of at
		// its left edge.
		Layout_Container_Text_Titulo.setGravity(Gravity.CENTER);
		Layout_Container_Text_Titulo.setOrientation(LinearLayout.VERTICAL);
		Layout_Container_Text_Titulo.setLayoutParams(lp_Layout_Container_Text_Titulo);
		
		TextView TextView_Text_Titulo = new TextView(MenuManager.getMe());
		LinearLayout.LayoutParams lp_TextView_Text_Titulo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		TextView_Text_Titulo.setLayoutParams(lp_TextView_Text_Titulo);
		Layout_Container_Text_Titulo.addView(TextView_Text_Titulo);
		// key chooses the text style and Texto is the string shown.
		Pon_Atributos_texto_Full(Texto, MenuManager.getMe(), key, TextView_Text_Titulo, 4, Gravity.CENTER, 0, 0, 0, 0);
		
		// Two lines plus an end ellipsis cap the title height, so a long title ends in an ellipsis
		// on its second line.
		TextView_Text_Titulo.setMaxLines(2);
		TextView_Text_Titulo.setEllipsize(TextUtils.TruncateAt.END);
		
		return Layout_Container_Text_Titulo;
	}

	/**
	 * Title with separate margins on each side and up to four lines. A marquee ellipsis only
	 * scrolls while the view is selected.
	 */
	public static View getViewTituloSectionMargen_Lobby_Touch(int ancho_titulo, int margen_left, int margen_top, int margen_right, int margen_bottom, String key, String Texto){

		//CONTENEDOR A UTILIZAR
		LinearLayout Layout_Container_Text_Titulo = new LinearLayout(MenuManager.getMe());
		// Same width rule as the centred title: the width is fixed and the height follows the
		// content.
		LinearLayout.LayoutParams lp_Layout_Container_Text_Titulo = new LinearLayout.LayoutParams(ancho_titulo, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Unlike the plain title, each side takes its own margin, so callers can add vertical
		// space around this title.
		lp_Layout_Container_Text_Titulo.setMargins(margen_left, margen_top, margen_right, margen_bottom);
		Layout_Container_Text_Titulo.setGravity(Gravity.CENTER);
		Layout_Container_Text_Titulo.setOrientation(LinearLayout.VERTICAL);
		Layout_Container_Text_Titulo.setLayoutParams(lp_Layout_Container_Text_Titulo);

		TextView TextView_Text_Titulo = new TextView(MenuManager.getMe());
		LinearLayout.LayoutParams lp_TextView_Text_Titulo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		TextView_Text_Titulo.setLayoutParams(lp_TextView_Text_Titulo);
		Layout_Container_Text_Titulo.addView(TextView_Text_Titulo);
		// Text and style key come from the caller, as in the two-line title.
		Pon_Atributos_texto_Full(Texto, MenuManager.getMe(), key, TextView_Text_Titulo, 4, Gravity.CENTER, 0, 0, 0, 0);

		// Four lines before truncation, twice the limit of the plain title builder.
		TextView_Text_Titulo.setMaxLines(4);
		TextView_Text_Titulo.setEllipsize(TextUtils.TruncateAt.MARQUEE);

		return Layout_Container_Text_Titulo;
	}
	
	/**
	 * Returns only an empty sized container. The key and Texto arguments are not used.
	 */
	public static View getViewDescriptionSection_Lobby_Touch(int ancho_description, int margen, int margen_superior, String key, String Texto){
		
		//CONTENEDOR A UTILIZAR
		LinearLayout Layout_Container_Text_Description_Fondo = new LinearLayout(MenuManager.getMe());
		// The width is fixed and the height wraps. With no children and no background, the wrapped
		// height is zero, so only the margins take space.
		LinearLayout.LayoutParams lp_Layout_Container_Text_Description_Fondo = new LinearLayout.LayoutParams(ancho_description, LinearLayout.LayoutParams.WRAP_CONTENT);
		// margen_superior is used for both the top and the bottom margin, e.g. 10 gives 20 px of
		// vertical space around the container.
		lp_Layout_Container_Text_Description_Fondo.setMargins(margen, margen_superior, margen, margen_superior);
		Layout_Container_Text_Description_Fondo.setGravity(Gravity.CENTER);
		Layout_Container_Text_Description_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Container_Text_Description_Fondo.setLayoutParams(lp_Layout_Container_Text_Description_Fondo);
		

		// Returned as an empty, sized LinearLayout.
		return Layout_Container_Text_Description_Fondo;
	}
	
	/**
	 * Builds a photo with a template mask image of the same size stacked on top of it in a
	 * RelativeLayout. The photo URL is resolved and loaded only after the first layout pass of the
	 * mask.
	 */
	@SuppressLint("NewApi")
	public static View getViewMascaraGenericPhoto_Lobby_Touch(int ancho, int alto, int margen, String id){	
		
		//CONTENEDOR A UTILIZAR
		LinearLayout Layout_Container_MascaraPhoto = new LinearLayout(MenuManager.getMe());
		// The container, the relative layer, the photo and the mask all share ancho by alto, so
		// the mask lines up exactly over the photo.
		LinearLayout.LayoutParams lp_Layout_Container_MascaraPhoto = new LinearLayout.LayoutParams(ancho, alto);
		lp_Layout_Container_MascaraPhoto.setMargins(margen, 0, margen, 0);
		Layout_Container_MascaraPhoto.setGravity(Gravity.CENTER_VERTICAL);
		Layout_Container_MascaraPhoto.setOrientation(LinearLayout.VERTICAL);
		Layout_Container_MascaraPhoto.setLayoutParams(lp_Layout_Container_MascaraPhoto);
		
		// In a RelativeLayout, children added later draw on top. The photo, added first, therefore
		// sits under the mask added next.
		RelativeLayout Relative_Imagenes = new RelativeLayout(MenuManager.getMe());
		RelativeLayout.LayoutParams lp_Relative_Imagenes = new RelativeLayout.LayoutParams(ancho,alto);
		Relative_Imagenes.setGravity(Gravity.CENTER_VERTICAL);
		Relative_Imagenes.setLayoutParams(lp_Relative_Imagenes);
		Layout_Container_MascaraPhoto.addView(Relative_Imagenes);
		
		// mImageFetcher loads into this view later, inside the layout listener.
		RecyclingImageView Imagen_Photo = new RecyclingImageView(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Imagen_Photo = new LinearLayout.LayoutParams(ancho, alto);
		Imagen_Photo.setLayoutParams(lp_Imagen_Photo);
		Imagen_Photo.setAdjustViewBounds(true);
		Relative_Imagenes.addView(Imagen_Photo);
		
		// The mask view is filled through the template call further down, not through the fetcher.
		CacheImageView Imagen_Masck = new CacheImageView(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Imagen_Masck = new LinearLayout.LayoutParams(ancho, alto);
		Imagen_Masck.setLayoutParams(lp_Imagen_Masck);
		Imagen_Masck.setAdjustViewBounds(true);
		Relative_Imagenes.addView(Imagen_Masck);
		
		
		// Any failure registering the deferred load is swallowed. In that case the photo stays
		// empty while the mask still loads.
		try {
			// The listener hangs on the mask's observer and fires after a layout pass of the tree
			// the mask ends up in. A view that is never attached never loads its photo.
			ViewTreeObserver vto = Imagen_Masck.getViewTreeObserver();
			vto.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
				
				@SuppressLint("NewApi") @Override
				public void onGlobalLayout() {
					// Removing the listener on its first call makes it one-shot, since otherwise
					// every later layout pass would reload the photo. The pre-JELLY_BEAN branch
					// uses the older removeGlobalOnLayoutListener name, because
					// removeOnGlobalLayoutListener exists only from API 16.
					if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
						Imagen_Masck.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					} else {
						Imagen_Masck.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					}

					// id is turned into a URL by Gestion_Imagenes_Precarga at load time, not when
					// the view is built.
					String urlString = Gestion_Imagenes_Precarga.getImagenURL(id, MenuManager.getMe());
					// mImageFetcher is a static field of MenuManager. The card builders in this
					// class share it, so every URL image here loads through the same fetcher.
					MenuManager.mImageFetcher.loadImage(urlString, Imagen_Photo);
					// CENTER_CROP fills the whole ancho by alto frame and crops any overflow, so
					// no gaps show at the edges under the mask.
					Imagen_Photo.setScaleType(ScaleType.CENTER_CROP);
				}


			});
		} catch (Exception e) {
		}
		
		// The mask loads at once, outside the listener, so it can appear before the photo behind
		// it.
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Imagen_Masck, 8, "LOBBY_ACTIVITY_MENU_LATERAL_MASCARA_CIRCULAR_IMAGEN", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), ancho, alto, 0, 0, 2);
		
		// The outer LinearLayout is returned now, and the photo fills in after the first layout.
		return Layout_Container_MascaraPhoto;
	}

	/**
	 * Same as the overload above, but the container gets the given id and starts shifted left by
	 * twice its width. That places it off-screen until some other code moves it into view. The
	 * photo here is a CacheImageView rather than a RecyclingImageView.
	 */
	@SuppressLint("NewApi")
	public static View getViewMascaraGenericPhoto_Lobby_Touch(int ancho, int alto, int margen, String id, final int id_container){
		//CONTENEDOR A UTILIZAR
		LinearLayout Layout_Container_MascaraPhoto = new LinearLayout(MenuManager.getMe());
		// Same size and side margins as the first overload.
		LinearLayout.LayoutParams lp_Layout_Container_MascaraPhoto = new LinearLayout.LayoutParams(ancho, alto);
		lp_Layout_Container_MascaraPhoto.setMargins(margen, 0, margen, 0);
		Layout_Container_MascaraPhoto.setGravity(Gravity.CENTER_VERTICAL);
		Layout_Container_MascaraPhoto.setOrientation(LinearLayout.VERTICAL);
		Layout_Container_MascaraPhoto.setLayoutParams(lp_Layout_Container_MascaraPhoto);
		// The id is how other code can find this container after it is attached. findViewById
		// returns the first match, so id_container should not repeat in the same hierarchy.
		Layout_Container_MascaraPhoto.setId(id_container);
		try{
			// setX needs API 11. The failure is swallowed so older devices show the photo in its
			// laid-out position instead of crashing.
			Layout_Container_MascaraPhoto.setX(-(ancho* 2));
		}
		catch (Exception e) {
		}


		// Same photo-under-mask stacking as the first overload.
		RelativeLayout Relative_Imagenes = new RelativeLayout(MenuManager.getMe());
		RelativeLayout.LayoutParams lp_Relative_Imagenes = new RelativeLayout.LayoutParams(ancho,alto);
		Relative_Imagenes.setGravity(Gravity.CENTER_VERTICAL);
		Relative_Imagenes.setLayoutParams(lp_Relative_Imagenes);
		Layout_Container_MascaraPhoto.addView(Relative_Imagenes);

		CacheImageView Imagen_Photo = new CacheImageView(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Imagen_Photo = new LinearLayout.LayoutParams(ancho, alto);
		Imagen_Photo.setLayoutParams(lp_Imagen_Photo);
		Imagen_Photo.setAdjustViewBounds(true);
		Relative_Imagenes.addView(Imagen_Photo);

		CacheImageView Imagen_Masck = new CacheImageView(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Imagen_Masck = new LinearLayout.LayoutParams(ancho, alto);
		Imagen_Masck.setLayoutParams(lp_Imagen_Masck);
		Imagen_Masck.setAdjustViewBounds(true);
		Relative_Imagenes.addView(Imagen_Masck);


		try {
			// Same one-shot layout listener as in the first overload, removed on its first call
			// for the same reason.
			ViewTreeObserver vto = Imagen_Masck.getViewTreeObserver();
			vto.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

				@SuppressLint("NewApi") @Override
				public void onGlobalLayout() {
					if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
						Imagen_Masck.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					} else {
						Imagen_Masck.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					}


					// The URL is resolved from the same id at layout time.
					String urlString = Gestion_Imagenes_Precarga.getImagenURL(id, MenuManager.getMe());

					// Logs the resolved URL each time this variant loads a photo.
					Logger.debugSR1_Full("PRECARGA_IMAGEN_DISK", "MENUUUUU urlString : " + urlString, "");

					// Here the scale type is set before the load, the reverse order of the first
					// overload. Both leave the photo on CENTER_CROP.
					Imagen_Photo.setScaleType(ScaleType.CENTER_CROP);
					MenuManager.mImageFetcher.loadImage(urlString, Imagen_Photo);

				}


			});
		} catch (Exception e) {
		}

		// Same mask key as the first overload, loaded immediately.
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Imagen_Masck, 8, "LOBBY_ACTIVITY_MENU_LATERAL_MASCARA_CIRCULAR_IMAGEN", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), ancho, alto, 0, 0, 2);
		// Returned with its off-screen X offset already applied wherever setX succeeded.
		return Layout_Container_MascaraPhoto;
	}
	
	/**
	 * Returns the outer background container, which holds the inner padded info column.
	 */
	public static View getViewContainerInfoCatalogoName_Description_Lobby_Touch(int ancho, int alto, int margen, String titulo, String Description, String productos_info){
		

		//CONTENEDOR A UTILIZAR
		LinearLayout Layout_Container_Fondo = new LinearLayout(MenuManager.getMe());
		// The outer size is exactly the caller's ancho by alto.
		LinearLayout.LayoutParams lp_Layout_Container_Fondo = new LinearLayout.LayoutParams(ancho, alto);
		Layout_Container_Fondo.setGravity(Gravity.CENTER);
		Layout_Container_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Container_Fondo.setLayoutParams(lp_Layout_Container_Fondo);
		// The background image is requested at the full outer size and sits on the outer
		// container, so it also covers the margin band around the inner column.
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Container_Fondo, 2, "LOBBY_STANDAR_SECTION_DETAIL_BACKGROUND_CONTAINER_INFO_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), ancho, alto, 0, 0);
		
		// Inner size is the outer size minus the margin on both sides, e.g. ancho 400 with margen
		// 20 gives 360. A margin over half the size makes this negative.
		int ancho_sin_margen = ancho - (margen * 2);
		// Same rule vertically, e.g. alto 300 with margen 20 gives 260.
		int alto_sin_margen = alto - (margen * 2);
		
		LinearLayout Layout_Container_Fondo_Info = new LinearLayout(MenuManager.getMe());
		// The inner size plus margen on each side equals the outer size exactly: 360 + 20 + 20 =
		// 400.
		LinearLayout.LayoutParams lp_Layout_Container_Fondo_Info = new LinearLayout.LayoutParams(ancho_sin_margen, alto_sin_margen);
		lp_Layout_Container_Fondo_Info.setMargins(margen, margen, margen, margen);
		// Left gravity lines up the title, description and products on the inner column's left
		// edge.
		Layout_Container_Fondo_Info.setGravity(Gravity.LEFT);
		Layout_Container_Fondo_Info.setOrientation(LinearLayout.VERTICAL);
		Layout_Container_Fondo_Info.setLayoutParams(lp_Layout_Container_Fondo_Info);
		
		//TITULO
		TextView TextView_Titulo = new TextView(MenuManager.getMe());
		LinearLayout.LayoutParams lp_TextView_Titulo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The gap under the title is 80% of margen, e.g. 20 gives 16 px.
		lp_TextView_Titulo.setMargins(0, 0, 0, (int) (margen * 0.8));
		TextView_Titulo.setLayoutParams(lp_TextView_Titulo);
		Layout_Container_Fondo_Info.addView(TextView_Titulo);	
		// The title uses the catalogue font key, which differs from the standard variant's title
		// key.
		Pon_Atributos_texto_Full(titulo, MenuManager.getMe(), "LOBBY_STANDAR_SECTION_DETAIL_PRODUCT_TEXT_CATALOGO_FONT", TextView_Titulo, 4, Gravity.LEFT, 0, 0, 0, 0);
		
		ScrollView ScrollView_Description = new ScrollView(MenuManager.getMe());
		FrameLayout.LayoutParams lp_ScrollView_Description = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// A MATCH_PARENT height in a vertical LinearLayout takes the height left below the title.
		// A long description then scrolls inside the panel instead of pushing past it.
		ScrollView_Description.setLayoutParams(lp_ScrollView_Description);
		// The scroll bar is hidden, but the content still scrolls.
		ScrollView_Description.setVerticalScrollBarEnabled(false);
		Layout_Container_Fondo_Info.addView(ScrollView_Description);
		
		// ScrollView takes one direct child. This vertical LinearLayout holds the description and
		// the products so they scroll as one block.
		LinearLayout Layout_Container_Scroll = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Layout_Container_Scroll = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		Layout_Container_Scroll.setOrientation(LinearLayout.VERTICAL);
		Layout_Container_Scroll.setLayoutParams(lp_Layout_Container_Scroll);
		ScrollView_Description.addView(Layout_Container_Scroll);
		
		//DESCRIPTION
		TextView TextView_Description = new TextView(MenuManager.getMe());
		LinearLayout.LayoutParams lp_TextView_Description = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		TextView_Description.setLayoutParams(lp_TextView_Description);
		Layout_Container_Scroll.addView(TextView_Description);	
		// The description style key is shared with the standard variant.
		Pon_Atributos_texto_Full(Description, MenuManager.getMe(), "LOBBY_STANDAR_SECTION_DETAIL_DESCRIPTION_FONT", TextView_Description, 4, Gravity.LEFT, 0, 0, 0, 0);

		// The products line is added only when the text is non-empty. A null productos_info throws
		// here.
		if(productos_info.length() > 0){

			//PRODUCTOS
			TextView TextView_Product = new TextView(MenuManager.getMe());
			LinearLayout.LayoutParams lp_TextView_Product = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// The same 80% of margen, used here as the gap above the products line, e.g. 20 gives
			// 16 px.
			lp_TextView_Product.setMargins(0, (int) (margen * 0.8), 0, 0);
			TextView_Product.setLayoutParams(lp_TextView_Product);
			Layout_Container_Scroll.addView(TextView_Product);
			// The products text uses the price font key.
			Pon_Atributos_texto_Full(productos_info, MenuManager.getMe(), "LOBBY_STANDAR_SECTION_DETAIL_PRICE_TEXT_CATALOGO_FONT", TextView_Product, 4, Gravity.LEFT, 0, 0, 0, 0);
		}
		
		// The inner column is attached last. Since the outer view is returned, callers size and
		// place the whole panel through ancho and alto.
		Layout_Container_Fondo.addView(Layout_Container_Fondo_Info);
		return Layout_Container_Fondo;
	}
	
	/**
	 * Like the catalogue variant, this returns the background container. Below the description
	 * it adds extra info for the module when one is given, otherwise for the item, and
	 * modulo_Generico wins if both are given.
	 */
	public static View getViewContainerInfoStandarName_Description_Lobby_Touch(int ancho, int alto, int margen, final String titulo, final String Description, final Modulo_Generico modulo_Generico, final Clase_Item_Item clase_Item_Item){
		
		//CONTENEDOR A UTILIZAR
		LinearLayout Layout_Container_Fondo = new LinearLayout(MenuManager.getMe());
		// Same outer sizing and background as the catalogue variant.
		LinearLayout.LayoutParams lp_Layout_Container_Fondo = new LinearLayout.LayoutParams(ancho, alto);
		Layout_Container_Fondo.setGravity(Gravity.CENTER);
		Layout_Container_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Container_Fondo.setLayoutParams(lp_Layout_Container_Fondo);
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Container_Fondo, 2, "LOBBY_STANDAR_SECTION_DETAIL_BACKGROUND_CONTAINER_INFO_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), ancho, alto, 0, 0);
		
		// The inner size is the outer size minus margen on each side, as in the catalogue variant,
		// e.g. 400 and 20 give 360.
		int ancho_sin_margen = ancho - (margen * 2);
		int alto_sin_margen = alto - (margen * 2);
		
		LinearLayout Layout_Container_Fondo_Info = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Layout_Container_Fondo_Info = new LinearLayout.LayoutParams(ancho_sin_margen, alto_sin_margen);
		lp_Layout_Container_Fondo_Info.setMargins(margen, margen, margen, margen);
		Layout_Container_Fondo_Info.setGravity(Gravity.LEFT);
		Layout_Container_Fondo_Info.setOrientation(LinearLayout.VERTICAL);
		Layout_Container_Fondo_Info.setLayoutParams(lp_Layout_Container_Fondo_Info);
		
		//TITULO
		TextView TextView_Titulo = new TextView(MenuManager.getMe());
		LinearLayout.LayoutParams lp_TextView_Titulo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp_TextView_Titulo.setMargins(0, 0, 0, (int) (margen * 0.8));
		TextView_Titulo.setLayoutParams(lp_TextView_Titulo);
		Layout_Container_Fondo_Info.addView(TextView_Titulo);	
		// The title uses the standard section font key rather than the catalogue one.
		Pon_Atributos_texto_Full(titulo, MenuManager.getMe(), "LOBBY_STANDAR_SECTION_DETAIL_TITULO_FONT", TextView_Titulo, 4, Gravity.LEFT, 0, 0, 0, 0);
		
		ScrollView ScrollView_Description = new ScrollView(MenuManager.getMe());
		FrameLayout.LayoutParams lp_ScrollView_Description = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		ScrollView_Description.setLayoutParams(lp_ScrollView_Description);
		ScrollView_Description.setVerticalScrollBarEnabled(false);
		Layout_Container_Fondo_Info.addView(ScrollView_Description);

		// The cast assumes getView returns a LinearLayout for VIEW_LINEARLAYOUT. Anything else
		// throws ClassCastException here, outside any try.
		LinearLayout view_content_scroll = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, MenuManager.getMe(), LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		ScrollView_Description.addView(view_content_scroll);

		//DESCRIPTION
		TextView TextView_Description = new TextView(MenuManager.getMe());
		LinearLayout.LayoutParams lp_TextView_Description = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		TextView_Description.setLayoutParams(lp_TextView_Description);
		// The description view is added first, so it stays above the spacer and the extra view
		// appended later.
		view_content_scroll.addView(TextView_Description);
		// view_extra stays null when both sources are null or the load throws. In that case
		// nothing is added after the description.
		View view_extra = null;
		// If loading the extra info fails, the description is still shown without it.
		try {
			if(modulo_Generico != null){
				// Only the module is passed, with the item slot and the last argument set to null.
				view_extra = Gestion_View_Lobby.Load_View_Lobby_Aditional_Info(MenuManager.getMe(), modulo_Generico, null, null);
			}
			else if(clase_Item_Item != null){
				// Reached only when modulo_Generico is null. The item is passed with the module
				// slot set to null.
				view_extra = Gestion_View_Lobby.Load_View_Lobby_Aditional_Info(MenuManager.getMe(), null, clase_Item_Item, null);
			}
		}
		catch (Exception e){

		}

		// The description text is set after the extra view is built. Its place in the column was
		// already fixed when its view was added above.
		Pon_Atributos_texto_Full(Description, MenuManager.getMe(), "LOBBY_STANDAR_SECTION_DETAIL_DESCRIPTION_FONT", TextView_Description, 4, Gravity.LEFT, 0, 0, 0, 0);

		if(view_extra != null){
			try {
					// A spacer of 1.5% of screen height separates the description from the extra
					// view. It is only added when the extra view exists.
					LinearLayout view_margen = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, MenuManager.getMe(), LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.015));
					// Spacer first, then the extra view, so the gap sits between the description
					// and the extra info. A failure between the two calls leaves the spacer
					// without the extra view.
					view_content_scroll.addView(view_margen);
					view_content_scroll.addView(view_extra);
			}
			catch (Exception e){

			}
		}
		
		// Same return shape as the catalogue variant: the outer panel with the inner column
		// inside.
		Layout_Container_Fondo.addView(Layout_Container_Fondo_Info);
		return Layout_Container_Fondo;
	}
	
	/**
	 * Two full-size layers overlap in a RelativeLayout: day and time are centred in one, and the
	 * location sits at the bottom centre of the other. Day must be "yyyy-MM-dd", because it is
	 * formatted through Formatear_Fecha_Actividades_Lobby_Touch.
	 */
	public static View getViewContainerInfoActivity_DayTimeLocation_Lobby_Touch(int ancho, int alto, String Day,
			String Time, String Time_Final, String Location) {
		
		//CONTENEDOR A UTILIZAR
		RelativeLayout Layout_Container_Fondo = new RelativeLayout(MenuManager.getMe());
		// A fixed ancho by alto panel, given LinearLayout parameters for its parent.
		LinearLayout.LayoutParams lp_Layout_Container_Fondo = new LinearLayout.LayoutParams(ancho, alto);
		Layout_Container_Fondo.setLayoutParams(lp_Layout_Container_Fondo);
		// The background is requested at the panel size.
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Container_Fondo, 1, "LOBBY_ACTIVITY_DETAIL_CONTAINER_INFO_DATE_TIME_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), ancho, alto, 0, 0);
		
		LinearLayout Layout_Container_Info_DayHora_ = new LinearLayout(MenuManager.getMe());
		// MATCH_PARENT both ways makes this layer cover the whole panel. The location layer does
		// the same, so the two overlap rather than stack.
		LinearLayout.LayoutParams lp_Layout_Container_Info_DayHora_ = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_Container_Info_DayHora_.setGravity(Gravity.CENTER);
		Layout_Container_Info_DayHora_.setOrientation(LinearLayout.VERTICAL);
		Layout_Container_Info_DayHora_.setLayoutParams(lp_Layout_Container_Info_DayHora_);
		Layout_Container_Fondo.addView(Layout_Container_Info_DayHora_);

		LinearLayout Layout_Container_Info_Location_ = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Layout_Container_Info_Location_ = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Bottom plus horizontal-centre gravity pins the location text to the lower middle of the
		// panel.
		Layout_Container_Info_Location_.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
		Layout_Container_Info_Location_.setOrientation(LinearLayout.VERTICAL);
		Layout_Container_Info_Location_.setLayoutParams(lp_Layout_Container_Info_Location_);
		Layout_Container_Fondo.addView(Layout_Container_Info_Location_);
		
		// A LinearLayout centres its content including margins, so this bottom margin lifts the
		// day and time above the exact centre. E.g. a 1080 px height gives 42 px of margin, or
		// about 21 px of lift.
		int margen_bottom_infoDayHora = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.0396);
		
		LinearLayout Layout_Container_Info_DayHora = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Layout_Container_Info_DayHora = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp_Layout_Container_Info_DayHora.setMargins(0, 0, 0, margen_bottom_infoDayHora);
		Layout_Container_Info_DayHora.setGravity(Gravity.CENTER);
		Layout_Container_Info_DayHora.setOrientation(LinearLayout.VERTICAL);
		Layout_Container_Info_DayHora.setLayoutParams(lp_Layout_Container_Info_DayHora);
		// The day-and-time block goes into the full-size centred layer.
		Layout_Container_Info_DayHora_.addView(Layout_Container_Info_DayHora);
		
		//DIA
		
		TextView TextView_Day = new TextView(MenuManager.getMe());
		LinearLayout.LayoutParams lp_TextView_Day = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// 0.8% of screen height separates the day from the time, e.g. 1080 px gives 8 px.
		lp_TextView_Day.setMargins(0, 0, 0, (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.008));
		TextView_Day.setLayoutParams(lp_TextView_Day);
		Layout_Container_Info_DayHora.addView(TextView_Day);
		// Day is reformatted with the language code held in
		// FuncionesLanguages.language_establecido_selector. A Day that is not "yyyy-MM-dd" throws
		// here, and the panel is not built.
		Pon_Atributos_texto_Full(Formatear_Fecha_Actividades_Lobby_Touch(Day, FuncionesLanguages.language_establecido_selector), MenuManager.getMe(), "LOBBY_ACTIVITY_DETAIL_CONTAINER_INFO_TEXT_DAY_FONT", TextView_Day, 4, Gravity.CENTER, 0, 0, 0, 0);
		
		//HORA
		TextView TextView_Hora = new TextView(MenuManager.getMe());
		LinearLayout.LayoutParams lp_TextView_Hora = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		TextView_Hora.setLayoutParams(lp_TextView_Hora);
		Layout_Container_Info_DayHora.addView(TextView_Hora);
		
		// Shows the time range as start, the localized "TO" word, then end, e.g. "10:00 TO 12:00".
		String horas = Time + " " + Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "TO") + " " + Time_Final;
		// Time and Time_Final are concatenated as given, so a null value prints as "null".
		Pon_Atributos_texto_Full(horas, MenuManager.getMe(), "LOBBY_ACTIVITY_DETAIL_CONTAINER_INFO_TEXT_TIME_FONT", TextView_Hora, 4, Gravity.CENTER, 0, 0, 0, 0);
		
		//LOCALIZACION
		int margen_bottom_infoLocation = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.035);
		
		// The location block gets a bottom margin of 3.5% of screen height, e.g. 1080 px gives 37
		// px, which keeps it off the panel's bottom edge.
		LinearLayout Layout_Container_Info_Location = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Layout_Container_Info_Location = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp_Layout_Container_Info_Location.setMargins(0, 0, 0, margen_bottom_infoLocation);
		Layout_Container_Info_Location.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
		Layout_Container_Info_Location.setOrientation(LinearLayout.VERTICAL);
		Layout_Container_Info_Location.setLayoutParams(lp_Layout_Container_Info_Location);
		// Added to the bottom-aligned layer, so it ends that margin above the panel's lower edge.
		Layout_Container_Info_Location_.addView(Layout_Container_Info_Location);
		
		//TEXTO
		TextView TextView_Location = new TextView(MenuManager.getMe());
		LinearLayout.LayoutParams lp_TextView_Location = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		TextView_Location.setLayoutParams(lp_TextView_Location);
		Layout_Container_Info_Location.addView(TextView_Location);
		// The location text is shown as given and centred.
		Pon_Atributos_texto_Full(Location, MenuManager.getMe(), "LOBBY_ACTIVITY_DETAIL_CONTAINER_INFO_TEXT_LOCATION_ACTIVITY_FONT", TextView_Location, 4, Gravity.CENTER, 0, 0, 0, 0);
		
		return Layout_Container_Fondo;
	}

	/**
	 * Unlike the other info builders, this returns the outer container with its background. The
	 * inner column is attached to it.
	 */
	public static View getViewContainerInfoActivityName_Description_Lobby_Touch(int ancho, int alto, int margen, final String titulo, final String Description){
		
		//CONTENEDOR A UTILIZAR
		LinearLayout Layout_Container_Fondo = new LinearLayout(MenuManager.getMe());
		// Left and vertical-centre gravity keeps the inner column at the left of the panel, in its
		// middle.
		LinearLayout.LayoutParams lp_Layout_Container_Fondo = new LinearLayout.LayoutParams(ancho, alto);
		Layout_Container_Fondo.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		Layout_Container_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Container_Fondo.setLayoutParams(lp_Layout_Container_Fondo);
		// Background key specific to the activity name-and-description panel.
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Container_Fondo, 2, "LOBBY_ACTIVITY_DETAIL_CONTAINER_INFO_NAME_DESCRIP_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), ancho, alto, 0, 0);
		
		int ancho_sin_margen = ancho - (margen * 2);
		// The inner height is alto minus two margins, e.g. 300 and 20 give 260.
		int alto_sin_margen = alto - (margen * 2);
		
		LinearLayout Layout_Container_Fondo_Info = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Layout_Container_Fondo_Info = new LinearLayout.LayoutParams(ancho_sin_margen, alto_sin_margen);
		lp_Layout_Container_Fondo_Info.setMargins(margen, margen, margen, margen);
		Layout_Container_Fondo_Info.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		Layout_Container_Fondo_Info.setOrientation(LinearLayout.VERTICAL);
		Layout_Container_Fondo_Info.setLayoutParams(lp_Layout_Container_Fondo_Info);
		// Here the inner column is attached before it is filled. The order does not change the
		// result.
		Layout_Container_Fondo.addView(Layout_Container_Fondo_Info);
		
		//TITULO
		TextView TextView_Titulo = new TextView(MenuManager.getMe());
		LinearLayout.LayoutParams lp_TextView_Titulo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The title has 80% of margen above and below it, e.g. 20 gives 16 px on each side.
		lp_TextView_Titulo.setMargins(0, (int) (margen * 0.8), 0, (int) (margen * 0.8));
		TextView_Titulo.setLayoutParams(lp_TextView_Titulo);
		Layout_Container_Fondo_Info.addView(TextView_Titulo);
		// Activity name font key, left-aligned.
		Pon_Atributos_texto_Full(titulo, MenuManager.getMe(), "LOBBY_ACTIVITY_DETAIL_CONTAINER_INFO_TEXT_NAME_FONT", TextView_Titulo, 4, Gravity.LEFT, 0, 0, 0, 0);
		
		ScrollView ScrollView_Description = new ScrollView(MenuManager.getMe());
		// The scroll view fills what is left of the column under the title.
		FrameLayout.LayoutParams lp_ScrollView_Description = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		ScrollView_Description.setLayoutParams(lp_ScrollView_Description);
		ScrollView_Description.setVerticalScrollBarEnabled(false);
		Layout_Container_Fondo_Info.addView(ScrollView_Description);
		
		//DESCRIPTION
		TextView TextView_Description = new TextView(MenuManager.getMe());
		LinearLayout.LayoutParams lp_TextView_Description = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		TextView_Description.setLayoutParams(lp_TextView_Description);
		// The description is placed straight into the ScrollView, which may hold only one child.
		ScrollView_Description.addView(TextView_Description);	
		// Description font key for the activity panel.
		Pon_Atributos_texto_Full(Description, MenuManager.getMe(), "LOBBY_ACTIVITY_DETAIL_CONTAINER_INFO_TEXT_DESCRIPTION_FONT", TextView_Description, 4, Gravity.LEFT, 0, 0, 0, 0);
		
		// Returns the outer panel, whose background covers the margins too.
		return Layout_Container_Fondo;
	}

	/**
	 * Close label followed by a square close icon, right-aligned. The texto argument is ignored in
	 * favour of the localized "CLOSE" string.
	 */
	public static View getViewContainerCloseDialog_Lobby_Touch(String texto){
		
		// The row height is 4.07% of screen height, e.g. 1080 px gives 43 px.
		int alto_container = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.0407);
		int margen_right_x =  (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.00447);
		int margen_left_x =  (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.00837);
		// The close icon is a square 2.3% of screen width on a side, e.g. 1920 px gives 44 px,
		// with margins of 16 px left and 8 px right from the lines above.
		int ancho_x =  (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.023);
		
		LinearLayout Layout_Container_Fondo_Close = new LinearLayout(MenuManager.getMe());
		// The width wraps the label plus the icon, and the height is fixed at alto_container.
		LinearLayout.LayoutParams lp_Layout_Container_Fondo_Close = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, alto_container);
		Layout_Container_Fondo_Close.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		Layout_Container_Fondo_Close.setOrientation(LinearLayout.HORIZONTAL);
		Layout_Container_Fondo_Close.setLayoutParams(lp_Layout_Container_Fondo_Close);
		
		TextView TextView_Close = new TextView(MenuManager.getMe());
		LinearLayout.LayoutParams lp_TextView_Close = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		TextView_Close.setLayoutParams(lp_TextView_Close);
		Layout_Container_Fondo_Close.addView(TextView_Close);	
		// The label text comes from the localized "CLOSE" key.
		Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"CLOSE"), MenuManager.getMe(), "LOBBY_STANDAR_SECTION_DETAIL_TEXT_CLOSE_FONT", TextView_Close, 4, Gravity.RIGHT|Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
		
		// One line with an end ellipsis stops a long translation from wrapping past the fixed row
		// height.
		TextView_Close.setSingleLine();
		TextView_Close.setEllipsize(TextUtils.TruncateAt.END);

		CacheImageView Imagen_Fondo_Button = new CacheImageView(MenuManager.getMe());
		// Equal width and height keep the icon square.
		LinearLayout.LayoutParams lp_Imagen_Fondo_Button = new LinearLayout.LayoutParams(ancho_x, ancho_x);
		lp_Imagen_Fondo_Button.setMargins(margen_left_x, 0, margen_right_x, 0);
		Imagen_Fondo_Button.setLayoutParams(lp_Imagen_Fondo_Button);
		Layout_Container_Fondo_Close.addView(Imagen_Fondo_Button);
		// The image is requested at the icon's square size.
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Imagen_Fondo_Button, 8, "LOBBY_STANDAR_SECTION_DETAIL_CLOSE_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), ancho_x, ancho_x, 0, 0);
		
		return Layout_Container_Fondo_Close;
	}
	
	/**
	 * The background image acts as the button. Touch swaps it to the selected image on down and
	 * back on up or cancel. onTouch returns false so the click listener still fires.
	 */
	@SuppressLint("ClickableViewAccessibility")
	public static View getViewContainerCatalogue_Lobby_Touch(int ancho, int alto, String texto, final String module, final String item, final DialogFragment me){
		
		//CONTENEDOR A UTILIZAR
		RelativeLayout Layout_Container_Fondo_ContainerCatalogue = new RelativeLayout(MenuManager.getMe());
		// The button is exactly ancho by alto.
		LinearLayout.LayoutParams lp_Layout_Container_Fondo_ContainerCatalogue = new LinearLayout.LayoutParams(ancho, alto);
		Layout_Container_Fondo_ContainerCatalogue.setGravity(Gravity.CENTER);
		Layout_Container_Fondo_ContainerCatalogue.setLayoutParams(lp_Layout_Container_Fondo_ContainerCatalogue);

		CacheImageView Imagen_Fondo_Button = new CacheImageView(MenuManager.getMe());
		// The background image fills the whole button and is the view that receives touches and
		// clicks.
		LinearLayout.LayoutParams lp_Imagen_Fondo_Button = new LinearLayout.LayoutParams(ancho, alto);
		Imagen_Fondo_Button.setLayoutParams(lp_Imagen_Fondo_Button);
		Layout_Container_Fondo_ContainerCatalogue.addView(Imagen_Fondo_Button);
		// Default, unpressed image. The touch listener below swaps between this key and its
		// SELECTED counterpart.
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Imagen_Fondo_Button, 8, "LOBBY_STANDAR_SECTION_DETAIL_BUTTON_CATALOGO_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), ancho, alto, 0, 0);
		
		Imagen_Fondo_Button.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				// Each ACTION_DOWN reloads the pressed image through the template call rather than
				// toggling a stored drawable.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					//MARCAR COMO PULSADO
					Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Imagen_Fondo_Button, 8, "LOBBY_STANDAR_SECTION_DETAIL_BUTTON_CATALOGO_BACKGROUND_SELECTED_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), ancho, alto, 0, 0);
				}
				else if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL)) {
					//SI HA SACADO FUERA EL DEDO DE LA BARRA MARCAR COMO NO PULSADO
					Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Imagen_Fondo_Button, 8, "LOBBY_STANDAR_SECTION_DETAIL_BUTTON_CATALOGO_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), ancho, alto, 0, 0);
				}

				// Returning true here would keep the view's own onTouchEvent from running, and
				// that would block onClick.
				return false;
			}
		});
		
		Imagen_Fondo_Button.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {

				// The dialog is dismissed before navigating. A failure to dismiss is ignored so
				// navigation still happens.
				try {
					// me is the dialog holding this button, closed before the catalogue is shown.
					me.dismiss();
				} catch (Exception e) {

				}


				// The parameters travel with the navigation entry: module and item as given, and
				// "map" set to "0".
				TreeMap<String, String> parametros_tree_catalogo =  new TreeMap<String, String>();
				parametros_tree_catalogo.put("module", module);
				parametros_tree_catalogo.put("item", item);
				parametros_tree_catalogo.put("map", String.valueOf(0));

				// The catalogue screen is pushed onto the navigation stack before it is shown, so
				// Back can return from it. Screen 64 is used for the entry, the show call and the
				// tag, and all three must agree.
				Navegacion navegacion_catalogo = new Navegacion(64,0,parametros_tree_catalogo);
				Almacen_Navegacion.Aniadir_Elemento(navegacion_catalogo);
				ManagerInterno.show(64, MenuManager.getMeFragmentManager(), 10,0, String.valueOf(64));
			}
		});

		LinearLayout Layout_Container_Fondo_Info = new LinearLayout(MenuManager.getMe());
		// The icon-and-label group wraps its content and is centred over the background by the
		// rule below.
		RelativeLayout.LayoutParams lp_Layout_Container_Fondo_Info = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		Layout_Container_Fondo_Info.setGravity(Gravity.CENTER);
		// CENTER_IN_PARENT is a RelativeLayout rule, which is why this group gets RelativeLayout
		// parameters while its children use LinearLayout ones.
		lp_Layout_Container_Fondo_Info.addRule(RelativeLayout.CENTER_IN_PARENT);
		Layout_Container_Fondo_Info.setOrientation(LinearLayout.HORIZONTAL);
		Layout_Container_Fondo_Info.setLayoutParams(lp_Layout_Container_Fondo_Info);
		Layout_Container_Fondo_ContainerCatalogue.addView(Layout_Container_Fondo_Info);
		
		int ancho_carta =  (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.02);
		// E.g. 1920 px gives a 38 px icon width and a 10 px gap before the label.
		int margen =  (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.0056);
		
		CacheImageView Imagen_Icon_Catalogue = new CacheImageView(MenuManager.getMe());
		// The icon spans the full button height alto.
		LinearLayout.LayoutParams lp_Imagen_Icon_Catalogue = new LinearLayout.LayoutParams(ancho_carta, alto);
		lp_Imagen_Icon_Catalogue.setMargins(0, 0, margen, 0);
		Imagen_Icon_Catalogue.setLayoutParams(lp_Imagen_Icon_Catalogue);
		Layout_Container_Fondo_Info.addView(Imagen_Icon_Catalogue);
		// Requested at the icon slot size.
		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Imagen_Icon_Catalogue, 8, "LOBBY_STANDAR_SECTION_DETAIL_BUTTON_CATALOGO_ICON_CATALOGO_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), ancho_carta, alto, 0, 0, 3);
		
		TextView TextView_Catalogue = new TextView(MenuManager.getMe());
		LinearLayout.LayoutParams lp_TextView_Catalogue = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		TextView_Catalogue.setLayoutParams(lp_TextView_Catalogue);
		Layout_Container_Fondo_Info.addView(TextView_Catalogue);	
		// Unlike the close row, the label shows the caller's texto.
		Pon_Atributos_texto_Full(texto, MenuManager.getMe(), "LOBBY_STANDAR_SECTION_DETAIL_BUTTON_CATALOGO_TEXT_CATALOGO_FONT", TextView_Catalogue, 4, Gravity.LEFT|Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
		
		// One line with an end ellipsis keeps the label inside the button.
		TextView_Catalogue.setSingleLine();
		TextView_Catalogue.setEllipsize(TextUtils.TruncateAt.END);
		
		return Layout_Container_Fondo_ContainerCatalogue;
	}
	
	/**
	 * Day tile whose background and text style depend on pulsado. The item image is loaded by id
	 * under the text layer.
	 */
	public static View getViewContainerCategoryImagen_Lobby_Touch(int ancho, int alto, boolean pulsado, String day, String id){

		//CONTENEDOR A UTILIZAR
		RelativeLayout Layout_Container_Fondo_Day = new RelativeLayout(MenuManager.getMe());
		// The tile is ancho by alto.
		LinearLayout.LayoutParams lp_Layout_Container_Fondo_Day = new LinearLayout.LayoutParams(ancho, alto);
		// RelativeLayout applies this gravity to children without position rules, so the text
		// block added below is centred over the image.
		Layout_Container_Fondo_Day.setGravity(Gravity.CENTER);
		Layout_Container_Fondo_Day.setLayoutParams(lp_Layout_Container_Fondo_Day);

		CacheImageView Imagen_Item = new CacheImageView(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Imagen_Item = new LinearLayout.LayoutParams(ancho, alto);
		Imagen_Item.setLayoutParams(lp_Imagen_Item);
		Imagen_Item.setAdjustViewBounds(true);
		Layout_Container_Fondo_Day.addView(Imagen_Item);

		// The item image is loaded by id at the tile's size, using the image type code from
		// Clase_Configuracion.
		Imagen_Item.setImageById_Mode(MenuManager.getMe(), id, Clase_Configuracion.Get_Type_ImageCode(MenuManager.getMe()), ancho, alto, 0, true, 6, 2, 0, 1, 0, false);

		// Wraps its text and is placed by the tile's gravity.
		LinearLayout Layout_Container_Info_Day = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Layout_Container_Info_Day = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		Layout_Container_Info_Day.setGravity(Gravity.CENTER);
		Layout_Container_Info_Day.setOrientation(LinearLayout.VERTICAL);
		Layout_Container_Info_Day.setLayoutParams(lp_Layout_Container_Info_Day);
		Layout_Container_Fondo_Day.addView(Layout_Container_Info_Day);
		
		int margen_texto = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.008);
		

		
		//TEXTO DIA
		TextView TextView_Day = new TextView(MenuManager.getMe());
		LinearLayout.LayoutParams lp_TextView_Day = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		lp_TextView_Day.setMargins(0, 0, 0, 0);
		TextView_Day.setLayoutParams(lp_TextView_Day);
		Layout_Container_Info_Day.addView(TextView_Day);
		
		// pulsado switches both the tile background and the day font to their SELECTED keys.
		if(pulsado){
			// The background goes on the tile itself, so it is drawn beneath the item image that
			// fills the tile.
			Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Container_Fondo_Day, 2, "LOBBY_ACTIVITY_MENU_WEEK_BACKGROUND_ITEM_DAY_SELECTED_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), ancho, alto, 0, 0);
			Pon_Atributos_texto_Full(day, MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_WEEK_TEXT_SELETECT_DAY_FONT", TextView_Day, 4, Gravity.CENTER, 0, 0, 0, 0);
		}
		else{
			Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Container_Fondo_Day, 2, "LOBBY_ACTIVITY_MENU_WEEK_BACKGROUND_ITEM_DAY_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), ancho, alto, 0, 0);
			Pon_Atributos_texto_Full(day, MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_WEEK_TEXT_DAY_FONT", TextView_Day, 4, Gravity.CENTER, 0, 0, 0, 0);
		}
		
		return Layout_Container_Fondo_Day;
	}

	/**
	 * Category row in the side menu. When pulsado is set, the selected background is applied after
	 * layout, because it is sized to the row's measured width and height, which are zero before
	 * layout. Unselected rows clear any background.
	 */
	public static View getViewContainerItemCategoryListModulo_Lobby_Touch(int ancho_lateral_menu, int marge_alto_buttom_category, int margen, final String Name, final LinearLayout Layout_Info_Generic, final int id_category, ArrayList<Modulo_Generico> obtener_Todos_Item_Modulo, final int id_modulo, final int id_item ,boolean pulsado, final LinearLayout Layout_Button){


		//CONTENEDOR A UTILIZAR

		LinearLayout Layout_Container_Fondo_Item_Selected = new LinearLayout(MenuManager.getMe());
		// The outermost wrapper is the view that takes the selected background. That background
		// covers both the row and its separator.
		LinearLayout.LayoutParams lp_Layout_Container_Fondo_Item_Selected = new LinearLayout.LayoutParams(ancho_lateral_menu, LinearLayout.LayoutParams.WRAP_CONTENT);
		Layout_Container_Fondo_Item_Selected.setGravity(Gravity.CENTER);
		Layout_Container_Fondo_Item_Selected.setOrientation(LinearLayout.VERTICAL);
		Layout_Container_Fondo_Item_Selected.setLayoutParams(lp_Layout_Container_Fondo_Item_Selected);

		LinearLayout Layout_Container_Fondo_Item_Fondo = new LinearLayout(MenuManager.getMe());
		// Middle layer holding the name row and its separator line.
		LinearLayout.LayoutParams  lp_Layout_Container_Fondo_Item_Fondo = new LinearLayout.LayoutParams(ancho_lateral_menu, LinearLayout.LayoutParams.WRAP_CONTENT);
		Layout_Container_Fondo_Item_Fondo.setGravity(Gravity.CENTER);
		Layout_Container_Fondo_Item_Fondo.setOrientation(LinearLayout.VERTICAL);
		lp_Layout_Container_Fondo_Item_Fondo.setMargins(margen, 0, margen, 0);
		Layout_Container_Fondo_Item_Fondo.setLayoutParams(lp_Layout_Container_Fondo_Item_Fondo);
		Layout_Container_Fondo_Item_Selected.addView(Layout_Container_Fondo_Item_Fondo);


		LinearLayout Layout_Container_Fondo_Item = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams  lp_Layout_Container_Fondo_Item = new LinearLayout.LayoutParams(ancho_lateral_menu, LinearLayout.LayoutParams.WRAP_CONTENT);
		// marge_alto_buttom_category sets the space above and below the name row.
		lp_Layout_Container_Fondo_Item.setMargins(margen, marge_alto_buttom_category, margen, marge_alto_buttom_category);
		Layout_Container_Fondo_Item.setGravity(Gravity.CENTER);
		Layout_Container_Fondo_Item.setOrientation(LinearLayout.HORIZONTAL);
		Layout_Container_Fondo_Item.setLayoutParams(lp_Layout_Container_Fondo_Item);
		Layout_Container_Fondo_Item_Fondo.addView(Layout_Container_Fondo_Item);


		//TEXTO NAME
		TextView TextView_Name = new TextView(MenuManager.getMe());
		// The name gets 80% of the menu width, e.g. 300 px gives 240 px, leaving room for the 10%
		// icon.
		LinearLayout.LayoutParams lp_TextView_Name = new LinearLayout.LayoutParams((int) (ancho_lateral_menu * 0.8), LinearLayout.LayoutParams.WRAP_CONTENT);
		// The minimum height keeps rows uniform, e.g. a 300 px menu gives 54 px rows even for a
		// single line of text.
		TextView_Name.setMinHeight((int) (ancho_lateral_menu * 0.18));
		TextView_Name.setLayoutParams(lp_TextView_Name);
		Layout_Container_Fondo_Item.addView(TextView_Name);

		// Styled here with the normal font, then styled again in the pulsado branch below. The
		// later call decides the final look.
		Pon_Atributos_texto_Full(Name, MenuManager.getMe(),"LOBBY_ACTIVITY_MENU_LATERAL_TEXT_CATEGORY_ITEM_FONT", TextView_Name, 4, Gravity.LEFT|Gravity.CENTER_VERTICAL, 0, 0, 0, 0);


		//IMAGEN FLECHA
		CacheImageView Imagen_Item = new CacheImageView(MenuManager.getMe());
		// A square icon 10% of the menu width, e.g. 300 px gives 30 px.
		LinearLayout.LayoutParams lp_Imagen_Item = new LinearLayout.LayoutParams((int) (ancho_lateral_menu * 0.1),(int) (ancho_lateral_menu * 0.1));
		Imagen_Item.setLayoutParams(lp_Imagen_Item);
		Imagen_Item.setAdjustViewBounds(true);
		Layout_Container_Fondo_Item.addView(Imagen_Item);

		// The separator is a sibling after the row, 1% of the menu width tall, e.g. 300 px gives 3
		// px.
		Layout_Container_Fondo_Item_Fondo.addView(getLineSeparation_Lobby_Touch(ancho_lateral_menu, (int) (ancho_lateral_menu * 0.01), "LOBBY_ACTIVITY_MENU_LATERAL_SEPARATION_CATEGORY_IMAGE"));
		
		if(pulsado){
			
			//PONER A BLANCO en CASO DE SER PULSADO
			Pon_Atributos_texto_Full(Name, MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_LATERAL_BACKGROUND_TEXT_CATEGORY_SELECTED_ITEM_IMAGE", TextView_Name, 4, Gravity.LEFT|Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
			// Selected rows get the SELECTED check icon at the same size as the normal one.
			Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Imagen_Item, 8, "LOBBY_ACTIVITY_MENU_LATERAL_ICON_CHECK_SELECTED_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), (int) (ancho_lateral_menu * 0.1),(int) (ancho_lateral_menu * 0.1), 0, 0, 3);

			// The listener sits on the outermost wrapper, because its width and height are what
			// the background needs.
			ViewTreeObserver vto = Layout_Container_Fondo_Item_Selected.getViewTreeObserver();
			vto.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
				@SuppressLint("NewApi") @Override
				public void onGlobalLayout() {

					ViewTreeObserver obs = Layout_Container_Fondo_Item_Selected.getViewTreeObserver();

					// Removed at once, so the background is set on the first layout only even
					// though later passes would fire the listener again.
					if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
						obs.removeGlobalOnLayoutListener(this);
					} else {
						obs.removeOnGlobalLayoutListener(this);
					}

					// After layout, getWidth and getHeight return the wrapper's real size, so the
					// background image matches it. Before layout, both would be 0.
					Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Container_Fondo_Item_Selected, 2, "LOBBY_ACTIVITY_MENU_LATERAL_BACKGROUND_TEXT_CATEGORY_SELECTED_ITEM_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), (Layout_Container_Fondo_Item_Selected.getWidth() ), Layout_Container_Fondo_Item_Selected.getHeight(), 0, 0);
				}
			});
		}
		else{
			// Unselected rows use the normal font and check icon.
			Pon_Atributos_texto_Full(Name, MenuManager.getMe(),"LOBBY_ACTIVITY_MENU_LATERAL_TEXT_CATEGORY_ITEM_FONT", TextView_Name, 4, Gravity.LEFT|Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
			Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Imagen_Item, 8, "LOBBY_ACTIVITY_MENU_LATERAL_ICON_CHECK_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), (int) (ancho_lateral_menu * 0.1),(int) (ancho_lateral_menu * 0.1), 0, 0, 3);
			// Resource 0 clears the background.
			Layout_Container_Fondo_Item_Selected.setBackgroundResource(0);
		}

		return Layout_Container_Fondo_Item_Selected;

	}
	
	/**
	 * Same row as the module variant, for item lists. Several parameters go unused by the shown
	 * code.
	 */
	public static View getViewContainerItemCategoryList_Lobby_Touch(int ancho_lateral_menu, int marge_alto_buttom_category, int margen, final String Name, final LinearLayout Layout_Info_Generic, final int id_category, ArrayList<Clase_Item_Item> Obtener_Todos_Item_Modulo, final int id_modulo, final int id_item ,boolean pulsado, final LinearLayout Layout_Button){
		
		
		//CONTENEDOR A UTILIZAR

		LinearLayout Layout_Container_Fondo_Item_Selected = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Layout_Container_Fondo_Item_Selected = new LinearLayout.LayoutParams(ancho_lateral_menu, LinearLayout.LayoutParams.WRAP_CONTENT);
		Layout_Container_Fondo_Item_Selected.setGravity(Gravity.CENTER);
		Layout_Container_Fondo_Item_Selected.setOrientation(LinearLayout.VERTICAL);
		// Same three levels as the module row: the wrapper, the middle layer and the name row.
		Layout_Container_Fondo_Item_Selected.setLayoutParams(lp_Layout_Container_Fondo_Item_Selected);
		
		LinearLayout Layout_Container_Fondo_Item_Fondo = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams  lp_Layout_Container_Fondo_Item_Fondo = new LinearLayout.LayoutParams(ancho_lateral_menu, LinearLayout.LayoutParams.WRAP_CONTENT);
		Layout_Container_Fondo_Item_Fondo.setGravity(Gravity.CENTER);
		Layout_Container_Fondo_Item_Fondo.setOrientation(LinearLayout.VERTICAL);
		lp_Layout_Container_Fondo_Item_Fondo.setMargins(margen, 0, margen, 0);
		Layout_Container_Fondo_Item_Fondo.setLayoutParams(lp_Layout_Container_Fondo_Item_Fondo);
		Layout_Container_Fondo_Item_Selected.addView(Layout_Container_Fondo_Item_Fondo);
		
		
		LinearLayout Layout_Container_Fondo_Item = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams  lp_Layout_Container_Fondo_Item = new LinearLayout.LayoutParams(ancho_lateral_menu, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp_Layout_Container_Fondo_Item.setMargins(margen, marge_alto_buttom_category, margen, marge_alto_buttom_category);
		Layout_Container_Fondo_Item.setGravity(Gravity.CENTER);
		Layout_Container_Fondo_Item.setOrientation(LinearLayout.HORIZONTAL);
		Layout_Container_Fondo_Item.setLayoutParams(lp_Layout_Container_Fondo_Item);
		Layout_Container_Fondo_Item_Fondo.addView(Layout_Container_Fondo_Item);
		
		
		//TEXTO NAME
		TextView TextView_Name = new TextView(MenuManager.getMe());
		// The name gets 80% of the menu width, as in the module row.
		LinearLayout.LayoutParams lp_TextView_Name = new LinearLayout.LayoutParams((int) (ancho_lateral_menu * 0.8), LinearLayout.LayoutParams.WRAP_CONTENT);
		TextView_Name.setLayoutParams(lp_TextView_Name);
		Layout_Container_Fondo_Item.addView(TextView_Name);	
		
		// Here the name is styled before its minimum height is set. The result matches the module
		// row.
		Pon_Atributos_texto_Full(Name, MenuManager.getMe(),"LOBBY_ACTIVITY_MENU_LATERAL_TEXT_CATEGORY_ITEM_FONT", TextView_Name, 4, Gravity.LEFT|Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
		// A minimum height of 18% of menu width, e.g. 300 px gives 54 px, keeps rows even.
		TextView_Name.setMinHeight((int) (ancho_lateral_menu * 0.18));
		
		//IMAGEN FLECHA
		CacheImageView Imagen_Item = new CacheImageView(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Imagen_Item = new LinearLayout.LayoutParams((int) (ancho_lateral_menu * 0.1),(int) (ancho_lateral_menu * 0.1));
		Imagen_Item.setLayoutParams(lp_Imagen_Item);
		Imagen_Item.setAdjustViewBounds(true);
		Layout_Container_Fondo_Item.addView(Imagen_Item);
		
		// Same 1% separator as the module row.
		Layout_Container_Fondo_Item_Fondo.addView(getLineSeparation_Lobby_Touch(ancho_lateral_menu, (int) (ancho_lateral_menu * 0.01), "LOBBY_ACTIVITY_MENU_LATERAL_SEPARATION_CATEGORY_IMAGE"));
		
		if(pulsado){
			/**PONER A BLANCO en caso de ser pulsado*/
			Pon_Atributos_texto_Full(Name, MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_LATERAL_BACKGROUND_TEXT_CATEGORY_SELECTED_ITEM_IMAGE", TextView_Name, 4, Gravity.LEFT|Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
			// Selected rows get the SELECTED check icon.
			Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Imagen_Item, 8, "LOBBY_ACTIVITY_MENU_LATERAL_ICON_CHECK_SELECTED_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), (int) (ancho_lateral_menu * 0.1),(int) (ancho_lateral_menu * 0.1), 0, 0, 3);
			
			// As in the module row, the background waits for layout because it is sized from the
			// wrapper's measured size.
			ViewTreeObserver vto = Layout_Container_Fondo_Item_Selected.getViewTreeObserver();
			vto.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
			    @SuppressLint("NewApi") @Override
			    public void onGlobalLayout() {
			    	
			    	ViewTreeObserver obs = Layout_Container_Fondo_Item_Selected.getViewTreeObserver();

					if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
						obs.removeGlobalOnLayoutListener(this);
					} else {
						obs.removeOnGlobalLayoutListener(this);
					}
		    		
		    	    // Uses the wrapper's real width and height, known only after layout.
		    	    Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Container_Fondo_Item_Selected, 2, "LOBBY_ACTIVITY_MENU_LATERAL_BACKGROUND_TEXT_CATEGORY_SELECTED_ITEM_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), (Layout_Container_Fondo_Item_Selected.getWidth() ), Layout_Container_Fondo_Item_Selected.getHeight(), 0, 0);
			    }
			});
		}
		else{
			Pon_Atributos_texto_Full(Name, MenuManager.getMe(),"LOBBY_ACTIVITY_MENU_LATERAL_TEXT_CATEGORY_ITEM_FONT", TextView_Name, 4, Gravity.LEFT|Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
			Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Imagen_Item, 8, "LOBBY_ACTIVITY_MENU_LATERAL_ICON_CHECK_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), (int) (ancho_lateral_menu * 0.1),(int) (ancho_lateral_menu * 0.1), 0, 0, 3);
			// Unselected rows have any background cleared.
			Layout_Container_Fondo_Item_Selected.setBackgroundResource(0);
		}
		
		return Layout_Container_Fondo_Item_Selected;
		
	}
	
	/**
	 * Event row. On API 21 and above it starts fully transparent, so other code must fade it in,
	 * or it stays invisible. Start and end times are shown only when they are non-null and
	 * non-empty.
	 */
	public static View getViewContainerEvent_Lobby_Touch(int ancho, int alto, String Name, String Fecha_Inicio, String Fecha_Final, boolean pulsado, int id_element){
		
		//CONTENEDOR A UTILIZAR
		LinearLayout Layout_Container_Fondo_Event = new LinearLayout(MenuManager.getMe());
		// The row is ancho by alto.
		LinearLayout.LayoutParams lp_Layout_Container_Fondo_Event = new LinearLayout.LayoutParams(ancho, alto);
		// A top margin of 10% of alto spaces consecutive rows, e.g. 80 px rows get 8 px gaps.
		lp_Layout_Container_Fondo_Event.setMargins(0, (int) (alto * 0.1), 0, 0);
		Layout_Container_Fondo_Event.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		Layout_Container_Fondo_Event.setOrientation(LinearLayout.HORIZONTAL);
		Layout_Container_Fondo_Event.setLayoutParams(lp_Layout_Container_Fondo_Event);
		// The id is how other code can find this row after it is attached. findViewById returns
		// the first match, so ids should not repeat among rows.
		Layout_Container_Fondo_Event.setId(id_element);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			// Below API 21 this line is skipped, and the row shows at once.
			Layout_Container_Fondo_Event.setAlpha(0f);
		}
		
		// Background for the whole row, requested at its size.
		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Layout_Container_Fondo_Event, 2, "LOBBY_ACTIVITY_MENU_EVENT_ITEM_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), ancho, alto, 0, 0, 5);
		
		int margen_left_time = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.0167);
		// E.g. 1920 px gives 32 px on the left and 42 px on the right of the time column.
		int margen_right_time = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.02234);
		
		LinearLayout Layout_Container_Time = new LinearLayout(MenuManager.getMe());
		// The time column spans the row height with left and vertical-centre gravity, so one or
		// two times stack in the middle.
		LinearLayout.LayoutParams lp_Layout_Container_Time = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, alto);
		lp_Layout_Container_Time.setMargins(margen_left_time, 0, margen_right_time, 0);
		Layout_Container_Time.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		Layout_Container_Time.setOrientation(LinearLayout.VERTICAL);
		Layout_Container_Time.setLayoutParams(lp_Layout_Container_Time);
		Layout_Container_Fondo_Event.addView(Layout_Container_Time);
		
		// With both times null or empty, the column stays empty but keeps its margins, so the name
		// is still indented.
		if(Fecha_Inicio!= null){
			if(Fecha_Inicio.length() > 0){
					
				//TEXTO DESDE HORA
				TextView TextView_Time_Inicio = new TextView(MenuManager.getMe());
				LinearLayout.LayoutParams lp_TextView_Time_Inicio = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				lp_TextView_Time_Inicio.setMargins(0, 0, 0, 0);
				TextView_Time_Inicio.setLayoutParams(lp_TextView_Time_Inicio);
				Layout_Container_Time.addView(TextView_Time_Inicio);
				
				// pulsado picks the SELECTED font keys for both times and for the name.
				if(pulsado){
					Pon_Atributos_texto_Full(Fecha_Inicio, MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_EVENT_TEXT_TIME_START_SELECTED_FONT", TextView_Time_Inicio, 4, Gravity.LEFT|Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
				}
				else{
					Pon_Atributos_texto_Full(Fecha_Inicio, MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_EVENT_TEXT_TIME_START_FONT", TextView_Time_Inicio, 4, Gravity.LEFT|Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
				}
			}
		}
		
		// The finish time goes through the same null-and-empty check and appears under the start
		// time.
		if(Fecha_Final!= null){
			if(Fecha_Final.length() > 0){
					
				//TEXTO HASTA HORA
				TextView TextView_Time_Final = new TextView(MenuManager.getMe());
				LinearLayout.LayoutParams lp_TextView_Time_Final = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				lp_TextView_Time_Final.setMargins(0, 0, 0, 0);
				TextView_Time_Final.setLayoutParams(lp_TextView_Time_Final);
				Layout_Container_Time.addView(TextView_Time_Final);
				
				if(pulsado){
					Pon_Atributos_texto_Full(Fecha_Final, MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_EVENT_TEXT_TIME_FINISH_SELECTED_FONT", TextView_Time_Final, 4, Gravity.LEFT|Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
				}
				else{
					Pon_Atributos_texto_Full(Fecha_Final, MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_EVENT_TEXT_TIME_FINISH_FONT", TextView_Time_Final, 4, Gravity.LEFT|Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
				}
			}
		}
		
		//TEXTO NOMBRE EVENTO
		TextView TextView_Time_Name = new TextView(MenuManager.getMe());
		LinearLayout.LayoutParams lp_TextView_Time_Name = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The name's right margin reuses the time column's left margin, giving the row equal
		// padding at both ends.
		lp_TextView_Time_Name.setMargins(0, 0, margen_left_time, 0);
		TextView_Time_Name.setLayoutParams(lp_TextView_Time_Name);

		// Logs every event name as its row is built.
		Logger.debugSR1_Full("LOBBY", "EL NOMBRE DE LA ACTIVIDAD ES: " + Name, "");

		// Added after the time column, so the name sits to its right.
		Layout_Container_Fondo_Event.addView(TextView_Time_Name);
		
		if(pulsado){
			Pon_Atributos_texto_Full(Name, MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_EVENT_TEXT_NAME_SELECTED_FONT", TextView_Time_Name, 4, Gravity.LEFT|Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
		}
		else{
			Pon_Atributos_texto_Full(Name, MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_EVENT_TEXT_NAME_FONT", TextView_Time_Name, 4, Gravity.LEFT|Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
		}
		
		return Layout_Container_Fondo_Event;
	}
	
	/**
	 * Category header. The label is always the localized "CATALOGUE" string, whatever is passed in
	 * as Name. Selected state sets a background image sized to the check icon rather than to the
	 * row.
	 */
	public static View getContainerCategory_Lobby_Touch(boolean pulsado, String Name, int alto, int ancho_lateral_menu){
		
		//CONTENEDOR A UTILIZAR LA CATEGORIA
		RelativeLayout Layout_Container_Fondo_Category = new RelativeLayout(MenuManager.getMe());
		// The row width comes from ancho_lateral_menu and the height from alto.
		LinearLayout.LayoutParams lp_Layout_Container_Fondo_Category = new LinearLayout.LayoutParams(ancho_lateral_menu, alto);
		Layout_Container_Fondo_Category.setGravity(Gravity.CENTER);
		Layout_Container_Fondo_Category.setLayoutParams(lp_Layout_Container_Fondo_Category);
		
		// E.g. 1920 px gives 25 px of side margin for both the label and the check.
		int margen_lateral =  (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.0134);
		
		TextView TextView_Name_Category = new TextView(MenuManager.getMe());
		RelativeLayout.LayoutParams lp_TextView_Name_Category = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp_TextView_Name_Category.setMargins(margen_lateral, 0, 0, 0);
		// ALIGN_PARENT_LEFT pins the label to the left, and the check is pinned right below, so
		// both ends hold whatever the text length.
		lp_TextView_Name_Category.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		TextView_Name_Category.setLayoutParams(lp_TextView_Name_Category);
		Layout_Container_Fondo_Category.addView(TextView_Name_Category);

		// E.g. 1920 px gives a 26 px square check.
		int ancho_check = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.01396);
		
		//CHECK IMAGEN
		CacheImageView Imagen_Check= new CacheImageView(MenuManager.getMe());
		RelativeLayout.LayoutParams lp_Imagen_Check = new RelativeLayout.LayoutParams(ancho_check, ancho_check);
		lp_Imagen_Check.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp_Imagen_Check.setMargins(0, 0, margen_lateral, 0);
		Imagen_Check.setLayoutParams(lp_Imagen_Check);
		Imagen_Check.setAdjustViewBounds(true);
		Layout_Container_Fondo_Category.addView(Imagen_Check);
		
		
		if(pulsado){
			
			Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CATALOGUE"), MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_LATERAL_TEXT_CATEGORY_SELECTED_ITEM_FONT", TextView_Name_Category, 4, Gravity.LEFT|Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
			// Selected check icon key.
			Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Imagen_Check, 8, "LOBBY_ACTIVITY_MENU_LATERAL_ICON_CHECK_SELECTED_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), ancho_check, ancho_check, 0, 0, 3);
			Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Container_Fondo_Category, 1, "LOBBY_ACTIVITY_MENU_LATERAL_BACKGROUND_TEXT_CATEGORY_SELECTED_ITEM_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), ancho_check, ancho_check, 0, 0);
		}
		else{
			Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CATALOGUE"), MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_LATERAL_TEXT_CATEGORY_ITEM_FONT", TextView_Name_Category, 4, Gravity.LEFT|Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
			Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Imagen_Check, 8, "LOBBY_ACTIVITY_MENU_LATERAL_ICON_CHECK_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), ancho_check, ancho_check, 0, 0, 3);
			// Resource 0 removes any background on an unselected header.
			Layout_Container_Fondo_Category.setBackgroundResource(0);
		}
		
		return Layout_Container_Fondo_Category;
	}
	
	/**
	 * Show card with its size taken from the screen rather than from the parameters. The alto and
	 * ancho arguments are ignored, and the width comes from screen height and the height from
	 * screen width.
	 */
	public static View getViewContainerShowEvent(int alto,int ancho,String id, String day,String time,String name){

		// E.g. on a 1920 by 1080 screen, alto_shape is 368 and ancho_shape is 593.
		int alto_shape = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.1921);
		int ancho_shape = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.5495);

		//CONTENEDOR A UTILIZAR LA SHADOW
		LinearLayout Layout_Container_Fondo_ShowEvent = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Layout_Container_Fondo_ShowEvent = new LinearLayout.LayoutParams(ancho_shape, alto_shape);
		Layout_Container_Fondo_ShowEvent.setGravity(Gravity.CENTER);
		Layout_Container_Fondo_ShowEvent.setLayoutParams(lp_Layout_Container_Fondo_ShowEvent);
		// Shadow background on the outer card, requested at its size.
		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Layout_Container_Fondo_ShowEvent, 2, "LOBBY_SHOWS_CONTAINER_ELEMENT_SHADOW_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), ancho_shape, alto_shape, 0, 0, 5);

		int ancho_sin_sombra = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.1916);
		// E.g. on 1920 by 1080, ancho_sin_sombra is 367 and alto_sin_sombra is 589.
		int alto_sin_sombra = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.5455);

		LinearLayout Layout_Container_Fondo_ShowContainer = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Layout_Container_Fondo_ShowContainer = new LinearLayout.LayoutParams(ancho_sin_sombra, alto_sin_sombra);
		Layout_Container_Fondo_ShowContainer.setGravity(Gravity.LEFT|Gravity.TOP);
		Layout_Container_Fondo_ShowContainer.setOrientation(LinearLayout.VERTICAL);
		Layout_Container_Fondo_ShowContainer.setLayoutParams(lp_Layout_Container_Fondo_ShowContainer);
		Layout_Container_Fondo_ShowEvent.addView(Layout_Container_Fondo_ShowContainer);
		// The inner background is requested at ancho_shape by alto_shape.
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Container_Fondo_ShowContainer, 2, "LOBBY_SHOWS_CONTAINER_ELEMENT_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), ancho_shape, alto_shape, 0, 0);

		int ancho_imagen = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.1916);
		// E.g. a 1080 px height gives an image 427 px tall, (int) 427.68.
		int alto_imagen = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.396);

		RecyclingImageView Imagen_Event = new RecyclingImageView(MenuManager.getMe());
		LinearLayout.LayoutParams  lp_Imagen_Event = new LinearLayout.LayoutParams(ancho_imagen, alto_imagen);
		Imagen_Event.setLayoutParams(lp_Imagen_Event);
		Imagen_Event.setAdjustViewBounds(true);
		Layout_Container_Fondo_ShowContainer.addView(Imagen_Event);

		String urlString = Gestion_Imagenes_Precarga.getImagenURL(id, MenuManager.getMe());
		// The image is resolved and loaded right away, not after layout as in the masked-photo
		// builders.
		MenuManager.mImageFetcher.loadImage(urlString, Imagen_Event);
		Imagen_Event.setScaleType(ScaleType.CENTER_CROP);

		// E.g. 1920 px width gives 21 px on every side of the info area.
		int margen_xandy = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.0111);

		// The info area sits below the image, so its width is the card width minus the margins on
		// both sides, and its height is the card height minus the image and the margins.
		int ancho_container_info = ancho_sin_sombra - (margen_xandy * 2);
		// E.g. on 1920 by 1080: 589 - (42 + 427) = 120 px high, and 367 - 42 = 325 px wide.
		int alto_container_info = alto_sin_sombra - ((margen_xandy * 2) + alto_imagen);

		//CONTENEDORE FECHA O EVENTO

		LinearLayout Layout_Container_Info_Event = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Layout_Container_Info_Event = new LinearLayout.LayoutParams(ancho_container_info, alto_container_info);
		lp_Layout_Container_Info_Event.setMargins(margen_xandy, margen_xandy, margen_xandy, margen_xandy);
		Layout_Container_Info_Event.setGravity(Gravity.LEFT|Gravity.TOP);
		Layout_Container_Info_Event.setOrientation(LinearLayout.VERTICAL);
		Layout_Container_Info_Event.setLayoutParams(lp_Layout_Container_Info_Event);
		Layout_Container_Fondo_ShowContainer.addView(Layout_Container_Info_Event);

		LinearLayout Layout_Container_Day_Time = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Layout_Container_Day_Time = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The day-and-time row starts 80% of margen_xandy below the top of the info area, e.g. 21
		// gives 16 px.
		lp_Layout_Container_Day_Time.setMargins(0, (int) (margen_xandy * 0.8), 0, 0);
		Layout_Container_Day_Time.setGravity(Gravity.LEFT|Gravity.TOP);
		Layout_Container_Day_Time.setOrientation(LinearLayout.HORIZONTAL);
		Layout_Container_Day_Time.setLayoutParams(lp_Layout_Container_Day_Time);
		Layout_Container_Info_Event.addView(Layout_Container_Day_Time);
		
		//TEXTO DIA
		TextView TextView_Day = new TextView(MenuManager.getMe());
		LinearLayout.LayoutParams lp_TextView_Day = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Integer division halves the gap, e.g. 21 gives 10 px between day and time.
		lp_TextView_Day.setMargins(0, 0, (margen_xandy / 2), 0);
		TextView_Day.setLayoutParams(lp_TextView_Day);
		Layout_Container_Day_Time.addView(TextView_Day);

		// day and time are shown as given, unlike the activity panel, which reformats its day.
		Pon_Atributos_texto_Full(day, MenuManager.getMe(), "LOBBY_SHOWS_CONTAINER_ELEMENT_TEXT_DATE_FONT", TextView_Day, 4, Gravity.LEFT|Gravity.CENTER_VERTICAL, 0, 0, 0, 0);


		//TEXTO HORA
		TextView TextView_Time = new TextView(MenuManager.getMe());
		LinearLayout.LayoutParams lp_TextView_Time = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp_TextView_Time.setMargins(0, 0, 0, 0);
		TextView_Time.setLayoutParams(lp_TextView_Time);
		Layout_Container_Day_Time.addView(TextView_Time);

		Pon_Atributos_texto_Full(time, MenuManager.getMe(), "LOBBY_SHOWS_CONTAINER_ELEMENT_TEXT_TIME_FONT", TextView_Time, 4, Gravity.LEFT|Gravity.CENTER_VERTICAL, 0, 0, 0, 0);

		TextView TextView_Name = new TextView(MenuManager.getMe());
		LinearLayout.LayoutParams lp_TextView_Name = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The name sits below the day-and-time row with the same 80% top gap.
		lp_TextView_Name.setMargins(0, (int) (margen_xandy * 0.8), 0, 0);
		TextView_Name.setLayoutParams(lp_TextView_Name);

		Layout_Container_Info_Event.addView(TextView_Name);

		Pon_Atributos_texto_Full(name, MenuManager.getMe(), "LOBBY_SHOWS_CONTAINER_ELEMENT_TEXT_NAME_FONT", TextView_Name, 4, Gravity.LEFT|Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
		// Two lines with an end ellipsis keep the name inside the small info area, 120 px high in
		// the example above.
		TextView_Name.setMaxLines(2);
		TextView_Name.setEllipsize(TextUtils.TruncateAt.END);

		return Layout_Container_Fondo_ShowEvent;
	}

	/**
	 * Standard item card. Its size also comes from the screen, and the alto_shape and ancho_shape
	 * arguments are ignored. The inner card is margen shorter than its shadow container, leaving
	 * the shadow visible below it.
	 */
	public static View getViewContainerStandar_Lobby_Touch(int alto_shape, int ancho_shape, String id, String name){

		int alto_standar = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.1921);
		int ancho_shape_sin_shadow = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.5495);
		// E.g. a 1080 px height gives 10 px.
		int margen =  (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.01);
		// E.g. on 1920 by 1080, 368 - 10 = 358 px for the inner card.
		int alto_shape_sin_shadow = alto_standar - margen;

		//CONTENEDOR A UTILIZAR LA SHADOW
		LinearLayout Layout_Container_Fondo_Item = new LinearLayout(MenuManager.getMe());
		// The shadow container is ancho_shape_sin_shadow wide and alto_standar tall, and the inner
		// card has the same width.
		LinearLayout.LayoutParams lp_Layout_Container_Fondo_Item = new LinearLayout.LayoutParams(ancho_shape_sin_shadow, alto_standar);
		Layout_Container_Fondo_Item.setGravity(Gravity.CENTER);
		Layout_Container_Fondo_Item.setOrientation(LinearLayout.VERTICAL);
		Layout_Container_Fondo_Item.setLayoutParams(lp_Layout_Container_Fondo_Item);
		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Layout_Container_Fondo_Item, 2, "LOBBY_STANDAR_SECTION_CONTAINER_ELEMENT_SHADOW_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), ancho_shape_sin_shadow, alto_standar, 0, 0, 5);

		//CONTENEDOR A UTILIZAR LA ELEMENT STANDAR
		LinearLayout Layout_Container_Fondo_ItemContainer = new LinearLayout(MenuManager.getMe());
		// With the container's CENTER gravity, the spare margen is split above and below the inner
		// card, e.g. 5 px each in the example.
		LinearLayout.LayoutParams lp_Layout_Container_Fondo_ItemContainer = new LinearLayout.LayoutParams(ancho_shape_sin_shadow, alto_shape_sin_shadow);
		Layout_Container_Fondo_ItemContainer.setGravity(Gravity.LEFT|Gravity.TOP);
		Layout_Container_Fondo_ItemContainer.setOrientation(LinearLayout.VERTICAL);
		Layout_Container_Fondo_ItemContainer.setLayoutParams(lp_Layout_Container_Fondo_ItemContainer);
		Layout_Container_Fondo_Item.addView(Layout_Container_Fondo_ItemContainer);
		// The inner card background is requested at the card's own size.
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Container_Fondo_ItemContainer, 2, "LOBBY_STANDAR_SECTION_CONTAINER_ELEMENT_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), ancho_shape_sin_shadow, alto_shape_sin_shadow, 0, 0);

		RecyclingImageView Imagen_Item = new RecyclingImageView(MenuManager.getMe());
		// The image and name split the card height 68/32, e.g. a 200 px card gives 136 px for the
		// image and 64 px for the name.
		LinearLayout.LayoutParams  lp_Imagen_Item = new LinearLayout.LayoutParams(ancho_shape_sin_shadow, (int) (alto_standar * 0.68));
		Imagen_Item.setLayoutParams(lp_Imagen_Item);
		Imagen_Item.setAdjustViewBounds(true);
		Layout_Container_Fondo_ItemContainer.addView(Imagen_Item);

		String urlString = Gestion_Imagenes_Precarga.getImagenURL(id, MenuManager.getMe());
		// Loaded immediately through the shared fetcher.
		MenuManager.mImageFetcher.loadImage(urlString, Imagen_Item);
		// CENTER_CROP fills the 68% slot without gaps.
		Imagen_Item.setScaleType(ScaleType.CENTER_CROP);


		TextView TextView_Name = new TextView(MenuManager.getMe());
		LinearLayout.LayoutParams lp_TextView_Name = new LinearLayout.LayoutParams(ancho_shape_sin_shadow, (int) (alto_standar * 0.32));
		TextView_Name.setLayoutParams(lp_TextView_Name);
		Layout_Container_Fondo_ItemContainer.addView(TextView_Name);

		Pon_Atributos_texto_Full(name, MenuManager.getMe(), "LOBBY_STANDAR_SECTION_CONTAINER_ELEMENT_TEXT_NAME_ITEM_FONT", TextView_Name, 4, Gravity.LEFT|Gravity.CENTER_VERTICAL, 1, 0, 0, 0);
		// One line with an end ellipsis keeps the name inside its 32% slot.
		TextView_Name.setSingleLine();
		TextView_Name.setEllipsize(TextUtils.TruncateAt.END);

		return Layout_Container_Fondo_Item;
	}

	
	/**
	 * Full-screen-height vertical separator, 0.28% of screen width wide.
	 */
	public static View getViewVerticalLineSeparationCategory_Lobby_Touch(){
		
		// The full screen height, e.g. 1080 px.
		int alto = Utils.getHeightDevice(MenuManager.getMe());
		// E.g. 1920 px width gives a 5 px line.
		int ancho = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.0028);
		
		//CONTENEDOR A UTILIZAR PARA CADA CATEGORY
		LinearLayout Layout_Container_SeparationLine = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Layout_Container_SeparationLine = new LinearLayout.LayoutParams(ancho, alto);
		Layout_Container_SeparationLine.setGravity(Gravity.CENTER);
		Layout_Container_SeparationLine.setOrientation(LinearLayout.VERTICAL);
		Layout_Container_SeparationLine.setLayoutParams(lp_Layout_Container_SeparationLine);
		// Background image at the line's size, from a fixed key.
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Container_SeparationLine, 2, "LOBBY_CATALOGUE_LIST_CATEGORY_LINEA_VERTICAL_SEPARTIONS_SHADOWS_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), ancho, alto, 0, 0);
		
		
		return Layout_Container_SeparationLine;
	}
	
	/**
	 * Image slider with a play button overlaid at its centre. The button starts invisible and is
	 * wired up only when a non-empty video id is given.
	 */
	public static View getViewImagen_Lobby_Touch(String id, int alto_slider, int ancho_slider, String youtube, final DialogFragment me, ArrayList<String> ArrayImagenes){

		RelativeLayout Relative_Superior = new RelativeLayout(MenuManager.getMe());
		// The root is sized to the slider, so the slider layer and the play layer share one frame.
		RelativeLayout.LayoutParams lp_Relative_Superior = new RelativeLayout.LayoutParams(ancho_slider, alto_slider);
		Relative_Superior.setLayoutParams(lp_Relative_Superior);

		//CONTENEDOR A UTILIZAR
		LinearLayout Layout_Contenedor = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Layout_Contenedor = new LinearLayout.LayoutParams(ancho_slider, alto_slider);
		Layout_Contenedor.setLayoutParams(lp_Layout_Contenedor);
		Layout_Contenedor.setGravity(Gravity.CENTER);
		Relative_Superior.addView(Layout_Contenedor);

		// E.g. a 1080 px height gives 54, of which the slider receives 27.
		int margen = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.05);

		// The slider gets half of a 5% screen-height margin.
		Layout_Contenedor.addView(UtilsElementInterfaces.ViewSliderPager_Cache_New(MenuManager.getMe(), ancho_slider, alto_slider, ArrayImagenes, margen / 2, 200));

		//CONTENEDOR A UTILIZAR
		LinearLayout Layout_Contenedor_Play = new LinearLayout(MenuManager.getMe());
		// The play strip spans the full width and 15% of the slider width in height, e.g. 600
		// gives 90 px, centred over the slider.
		RelativeLayout.LayoutParams lp_Layout_Contenedor_Play = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (ancho_slider * 0.15));
		lp_Layout_Contenedor_Play.addRule(RelativeLayout.CENTER_IN_PARENT);
		Layout_Contenedor_Play.setLayoutParams(lp_Layout_Contenedor_Play);
		Layout_Contenedor_Play.setGravity(Gravity.CENTER);
		Relative_Superior.addView(Layout_Contenedor_Play);

		CacheImageView ImageView_Play_Youtube = new CacheImageView(MenuManager.getMe());
		// The play icon is a square, 90 by 90 px in that example, stretched to fill with FIT_XY.
		LinearLayout.LayoutParams  lp_ImageView_Play_Youtube = new LinearLayout.LayoutParams((int) (ancho_slider * 0.15), (int) (ancho_slider * 0.15));
		ImageView_Play_Youtube.setLayoutParams(lp_ImageView_Play_Youtube);
		ImageView_Play_Youtube.setAdjustViewBounds(true);
		ImageView_Play_Youtube.setScaleType(ScaleType.FIT_XY);
		// This method never makes it visible itself, so a null or empty video id leaves it hidden.
		ImageView_Play_Youtube.setVisibility(View.INVISIBLE);
		Layout_Contenedor_Play.addView(ImageView_Play_Youtube);

		Logger.debugSR1_Full("LOBBY", "YOUTUBEEEEEEEEE: " + youtube, "");
		if(youtube != null) {
			if(youtube.length() > 0){
				// Passes on the icon, the id and the dialog. LoadPlayYoutube_Looby decides what a
				// tap does.
				FuncionesGenericModule.LoadPlayYoutube_Looby(ImageView_Play_Youtube, youtube, me);
			}
		}

		return Relative_Superior;
	}



	/**
	 * Fills an existing Layout_Map with a map fragment once LayoutObserver has been laid out.
	 * Layout_Map must already have an id and be inside the dialog's hierarchy, or the replace has
	 * no container. Each marker here keeps its own id, subtitle and item id.
	 */
	public static void LoadMapEvent_Lobby_Touch_mod(int ancho_container_MAP, int alto_container_MAP,  final LinearLayout LayoutObserver ,final Context context, final int id_modulo, final int id_item, final String titulo, final DialogFragment me, final LinearLayout Layout_Map){

		// The listener waits for LayoutObserver, not Layout_Map, so LayoutObserver must be
		// attached and laid out or the map never loads.
		ViewTreeObserver vto = LayoutObserver.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
			@SuppressLint("NewApi") @Override
			public void onGlobalLayout() {
				// One-shot: removed on its first call so the map is built once.
				if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
					LayoutObserver.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				} else {
					LayoutObserver.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}

				// The fragment work runs through runOnUiThread on MenuManager.getMe().
				MenuManager.getMe().runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// Any failure while building the marker list or committing the transaction
						// is logged, and the map stays empty.
						try {

							MapFragment m = new MapFragment();
							ArrayList<ClaseMaps> ArrayListClaseMaps = new ArrayList<ClaseMaps>();
							// id_imagen is declared outside the loop, so a point without images
							// reuses the image of the last point that had one. It stays -1 only
							// until the first point with an image.
							int id_imagen = -1;
							ArrayList<Integer> ArrayImagenes = new ArrayList<Integer>();
							// Points are read for this module and item, with the last argument
							// false.
							ArrayList<Item_Map> Obtener_Todos_Item_Map = Funciones_Utilidades.Obtener_Item_Map_NEW(context, id_modulo ,id_item,false);
							// An empty point list still builds a map fragment, just without
							// markers.
							for (int j = 0; j < Obtener_Todos_Item_Map.size(); j++) {
								// A failure on one point is caught here, so that point is skipped
								// and the rest are still added.
								try {
									double longitud = Obtener_Todos_Item_Map.get(j).getlongitud();
									double latitud = Obtener_Todos_Item_Map.get(j).getlatitud();

									if(Obtener_Todos_Item_Map.get(j).getimages() != null){
										if(Obtener_Todos_Item_Map.get(j).getimages().size() > 0){
											// Only the first image of a point is used.
											id_imagen = Obtener_Todos_Item_Map.get(j).getimages().get(0);
										}
									}

									// Each marker takes the point's own id, subtitle, item id and
									// icon, plus the shared titulo and id_modulo.
									ClaseMaps maps = new ClaseMaps(Obtener_Todos_Item_Map.get(j).getId(), longitud, latitud, titulo, Obtener_Todos_Item_Map.get(j).getsubtitulo(), Obtener_Todos_Item_Map.get(j).getid_Item(), id_modulo, 0, Obtener_Todos_Item_Map.get(j).getid_icon(), 0, id_imagen);


									ArrayListClaseMaps.add(maps);


								} 
								catch (Exception e) {
									e.printStackTrace();
								}
							}
							// tipo is static on MapFragment, so setting it here changes the mode
							// for every MapFragment created afterwards, not just this one.
							MapFragment.tipo = MapFragment.TIPO_SIN_GLOBO;
							// The whole marker list is turned into JSON once, after the loop.
							m.json = FuncionesMaps.getJsonMapa(ArrayListClaseMaps);
							// The child fragment manager of the dialog is used, so the map belongs
							// to the dialog and goes away when the dialog is dismissed.
							FragmentTransaction t = me.getChildFragmentManager().beginTransaction();
							t.replace(Layout_Map.getId(), m);
							// commit is asynchronous, so the map is attached on a later pass of
							// the fragment manager. A commit after the dialog's state was saved
							// throws IllegalStateException, which the catch below logs.
							t.commit();

						} 
						catch (Exception e) {
							// Logs a fixed message, then the stack trace.
							Logger.debugSR1_Full("LOBBY", "ESTAMOS DENTRO DE LoadMapEvent: errror ", "");
							e.printStackTrace();
						}
					}
				});
			}
		});
		
	}

	/**
	 * Returns a white placeholder of the given size right away. The map container and its fragment
	 * are added into it only after LayoutObserver's first layout pass. Unlike the _mod variant,
	 * every marker gets id 0, an empty subtitle and item id -1, so the markers differ only by
	 * position and icon.
	 */
	public static View LoadMapEvent_Lobby_Touch(int ancho_container_MAP, int alto_container_MAP,  final LinearLayout LayoutObserver ,final Context context, final int id_modulo, final int id_item, final String titulo, final DialogFragment me){

		// Logs the module and item ids on every call.
		Logger.debugSR1_Full("LOBBY", "*********ESTAMOS DENTRO DE LoadMapEvent id_modulo: "+ id_modulo, "");
		Logger.debugSR1_Full("LOBBY", "*********ESTAMOS DENTRO DE LoadMapEvent id_item: "+ id_item, "");

		// The placeholder is sized to the map and white, so the space is reserved and blank until
		// the map arrives.
		RelativeLayout Layout_Fondo_Map_ =  new RelativeLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo_Map_ = new LinearLayout.LayoutParams(ancho_container_MAP, alto_container_MAP);
		Layout_Fondo_Map_.setLayoutParams(lp_Layout_Fondo_Map_);
		Layout_Fondo_Map_.setBackgroundColor(Color.WHITE);

		ViewTreeObserver vto = LayoutObserver.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
			@SuppressLint("NewApi") @Override
			public void onGlobalLayout() {

				// Same one-shot removal as the _mod variant.
				ViewTreeObserver obs = LayoutObserver.getViewTreeObserver();

				if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
					obs.removeGlobalOnLayoutListener(this);
				} else {
					obs.removeOnGlobalLayoutListener(this);
				}


				Logger.debugSR1_Full("LOBBY", "onGlobalLayout onGlobalLayout onGlobalLayout", "");

				MenuManager.getMe().runOnUiThread(new Runnable() {

					@Override
					public void run() {

						// Layout_Map is built when the listener runs, which happens once per call.
						LinearLayout Layout_Map = new LinearLayout(context);
						Layout_Map.setBackgroundColor(Color.WHITE);
						// RelativeLayout parameters matching the placeholder size, so the map
						// fills it.
						RelativeLayout.LayoutParams lp_Layout_Map = new RelativeLayout.LayoutParams(ancho_container_MAP,alto_container_MAP );
						Layout_Map.setOrientation(LinearLayout.VERTICAL);
						// The container needs a fresh unique id before the transaction, because
						// replace looks the container up by id inside the dialog's views.
						Layout_Map.setId(Utils.getNumberId());
						Layout_Map.setLayoutParams(lp_Layout_Map);
						// The container must be inside the placeholder, and the placeholder inside
						// the dialog's views, before the replace below looks it up by id.
						Layout_Fondo_Map_.addView(Layout_Map);

						try {

							MapFragment m = new MapFragment();
							ArrayList<ClaseMaps> ArrayListClaseMaps = new ArrayList<ClaseMaps>();
							// As in the _mod variant, id_imagen carries over from earlier points
							// that had images.
							int id_imagen = -1;
							ArrayList<Integer> ArrayImagenes = new ArrayList<Integer>();
							// Same point query as the _mod variant.
							ArrayList<Item_Map> Obtener_Todos_Item_Map = Funciones_Utilidades.Obtener_Item_Map_NEW(context, id_modulo ,id_item,false);


							// Logs the point count.
							Logger.debugSR1_Full("LOBBY", "Obtener_Todos_Item_Map Obtener_Todos_Item_Map Obtener_Todos_Item_Map.size: " + Obtener_Todos_Item_Map.size(), "");

							for (int j = 0; j < Obtener_Todos_Item_Map.size(); j++) {
								try {
									double longitud = Obtener_Todos_Item_Map.get(j).getlongitud();
									double latitud = Obtener_Todos_Item_Map.get(j).getlatitud();

									if(Obtener_Todos_Item_Map.get(j).getimages() != null){
										if(Obtener_Todos_Item_Map.get(j).getimages().size() > 0){
											// Only the first image of a point is taken.
											id_imagen = Obtener_Todos_Item_Map.get(j).getimages().get(0);
										}
									}

									Logger.debugSR1_Full("LOBBY", "latitud_____: " + latitud, "");
									Logger.debugSR1_Full("LOBBY", "longitud____: " + longitud, "");
									Logger.debugSR1_Full("LOBBY", "Obtener_Todos_Item_Map.get(j).getid_icon(): "+ Obtener_Todos_Item_Map.get(j).getid_icon(), "");

									// Position and icon come from the point, titulo and id_modulo
									// from the caller, and the other values are fixed.
									ClaseMaps maps = new ClaseMaps(0, longitud, latitud, titulo, "", -1, id_modulo, 0, Obtener_Todos_Item_Map.get(j).getid_icon(), 0, id_imagen);


									ArrayListClaseMaps.add(maps);


								} 
								catch (Exception e) {
									e.printStackTrace();
								}
							}
							// Sets the same static mode as the _mod variant.
							MapFragment.tipo = MapFragment.TIPO_SIN_GLOBO;
							m.json = FuncionesMaps.getJsonMapa(ArrayListClaseMaps);

							FragmentTransaction t = me.getChildFragmentManager().beginTransaction();
							t.replace(Layout_Map.getId(), m);
							// Commits asynchronously, as in the _mod variant.
							t.commit();

						} 
						catch (Exception e) {
							Logger.debugSR1_Full("LOBBY", "ESTAMOS DENTRO DE LoadMapEvent: errror ", "");
							e.printStackTrace();
						}
					}
				});
			}
		});
		// Returned before the map exists. The caller must attach it, and LayoutObserver must be
		// laid out, for the map to appear.
		return Layout_Fondo_Map_;
	}
	
	/**
	 * Separator line of the given size whose background image comes from the template key.
	 */
	public static View getLineSeparation_Lobby_Touch(int ancho, int alto, String key){
		
		//CONTENEDOR A UTILIZAR PARA CADA CATEGORY
		LinearLayout Layout_Container_SeparationLine = new LinearLayout(MenuManager.getMe());
		// The line's size comes from the arguments.
		LinearLayout.LayoutParams lp_Layout_Container_SeparationLine = new LinearLayout.LayoutParams(ancho, alto);
		Layout_Container_SeparationLine.setGravity(Gravity.CENTER);
		Layout_Container_SeparationLine.setOrientation(LinearLayout.VERTICAL);
		Layout_Container_SeparationLine.setLayoutParams(lp_Layout_Container_SeparationLine);
		// The key chooses the image, which is requested at the line's size.
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Container_SeparationLine, 2, key, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), ancho, alto, 0, 0);
		
		return Layout_Container_SeparationLine;
	}
	
	
	/**
	 * Turns a "yyyy-MM-dd" string into "Weekday D Mon" in the given language, e.g. "2024-03-05"
	 * with "es" gives "Martes 5 Mar". The second argument is a language code.
	 * Input without two dashes or with non-numeric parts throws from split or Integer.valueOf,
	 * since nothing here catches it.
	 */
	public static String Formatear_Fecha_Actividades_Lobby_Touch(String fecha, String idioma){
		
		// getInstance starts from the current date and time in the default zone. Only the year,
		// month and day are replaced.
		Calendar calendar = Calendar.getInstance();
		// Calendar months are zero-based, so the month from the string is reduced by one: "03"
		// becomes index 2. Fields not set here, such as the time of day, keep the current
		// instant's values.
		calendar.set(Integer.valueOf(fecha.split("-")[0]), Integer.valueOf(fecha.split("-")[1])-1, Integer.valueOf(fecha.split("-")[2]));
		
		String day_name;
		// If the language code is rejected, the weekday name falls back to English so the label is
		// never left unset.
		try {
			// A null idioma makes the Locale constructor throw NullPointerException, which this
			// catch turns into the English fallback.
			day_name = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG,new Locale(idioma, ""));
		} catch (Exception e) {
			day_name = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG,new Locale("en", ""));
		}
		String mes_name;
		try {
			// The month uses the short style, so it comes out abbreviated in the chosen language.
			mes_name = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT,new Locale(idioma, ""));
		} catch (Exception e) {
			mes_name = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT,new Locale("en", ""));
		}
		// The day number goes through Integer.valueOf, so "05" prints as "5".
		String date_= capitalize_Lobby_Touch(day_name) + " " + Integer.valueOf(fecha.split("-")[2]) + " " + capitalize_Lobby_Touch(mes_name);
		
		// The result joins the weekday, the unpadded day number and the month with single spaces.
		return date_;
	}

	/**
	 * Lower-cases the whole text and then upper-cases only its first character, e.g. "MARTES"
	 * gives "Martes". An empty string throws at charAt(0), and a null one throws at toLowerCase.
	 */
	public static String capitalize_Lobby_Touch(String text) {
		// toLowerCase with no argument uses the default locale, so the result can differ by
		// device, e.g. under a Turkish locale "I" becomes a dotless "ı".
		StringBuilder rackingSystemSb = new StringBuilder(text.toLowerCase());
		// Only index 0 is upper-cased, so a leading space stays as it is and the rest stays lower
		// case.
		rackingSystemSb.setCharAt(0, Character.toUpperCase(rackingSystemSb.charAt(0))); 
		return rackingSystemSb.toString();
	}

	/**
	 * Returns the Imagen_ID of the first menu entry whose module matches, or -1 when none matches.
	 * An id_item of -1 means any item of that module; otherwise the item id must match too. Only
	 * the first match counts, so duplicates later in the list are ignored.
	 */
	public static int get_id_for_item(ArrayList<MenuItem> ArrayListMenuItem, int id_item, int id_modulo){

		// Logs the inputs on each call.
		Logger.debugSR1_Full("LOBBY_CLIENTE", "id_item: " + id_item, "");
		Logger.debugSR1_Full("LOBBY_CLIENTE", "id_modulo: " + id_modulo, "");
		Logger.debugSR1_Full("LOBBY_CLIENTE", "id_modulo: " + id_modulo, "");

		// -1 is returned for an empty list or when no entry matches. A null list throws at size().
		int value = -1;
		for (int i = 0; i < ArrayListMenuItem.size(); i++) {

			// The module must match first. Entries from other modules are skipped whatever their
			// item id.
			if(ArrayListMenuItem.get(i).getCmsModule() == id_modulo){
				// E.g. with entries (module 5, item 2, image 10) and (module 5, item 3, image 11):
				// id_item -1 with module 5 gives 10, id_item 3 gives 11, and module 7 gives -1.
				if(id_item == -1){
					value = ArrayListMenuItem.get(i).getImagen_ID();
					break;
				}
				else{
					if(ArrayListMenuItem.get(i).getItemId() == id_item){
						value = ArrayListMenuItem.get(i).getImagen_ID();
						break;
					}
				}
			}
		}
		// The first matching entry's Imagen_ID, or -1.
		return value;

	}
}
