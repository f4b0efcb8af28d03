/*
 * Builds a language picker column on the right of the screen, shown inside a DialogFragment over
 * the lobby. Cargar_Template_Menu_Language_Lobby sets the dialog animation and wraps the caller's
 * Layout_Fondo in a full-screen container. It then calls LoadViewListaIdiomas_Lobby to fill a
 * column 15% of the screen wide with one row per language from FuncionesLanguages. Tapping the
 * backdrop or the column dismisses the dialog. Tapping a row stores that row's language code in
 * FuncionesLanguages.language_establecido_selector, dismisses the dialog and reloads the
 * navigation view. While a row is pressed, its background image and font switch to the "selected"
 * template keys.
 */
package smart.norbetia.template.lobby;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import smart.norbetia.alertas.Tipos_Animaciones_Dialog;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.FuncionesLanguages;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Language;

public class View_Menu_Language_Lobby {

	public static View Cargar_Template_Menu_Language_Lobby(final Context context, LinearLayout Layout_Fondo, final DialogFragment me){
		
		/**
		 * Aplicamos la animacion a la ventana
		 */
		try {
			// The dialog must already exist here, because getDialog() is dereferenced; if it or
			// its window is not available, the exception is printed and the view is still built,
			// only without the animation.
			me.getDialog().getWindow().getAttributes().windowAnimations = Tipos_Animaciones_Dialog.ANIMATION_TIPO_DIALOG_IDIOMAS;
		} catch (Exception e) {
			e.printStackTrace();
		}
		/**
		 * Layout de fondo
		 */
		LinearLayout Layout_fondo_alert = new LinearLayout(context);
		// Both outer layouts are sized in pixels to the full device width and height rather than
		// to their parent.
		LinearLayout.LayoutParams lp_Layout_fondo_alert = new LinearLayout.LayoutParams(Utils.getWidthDevice(context) , Utils.getHeightDevice(context));
		Layout_fondo_alert.setLayoutParams(lp_Layout_fondo_alert);
		
		RelativeLayout Layout_Content = new RelativeLayout(context);
		LinearLayout.LayoutParams lp_Layout_Content = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
		Layout_Content.setLayoutParams(lp_Layout_Content);
		Layout_fondo_alert.addView(Layout_Content);
		// An empty listener still makes the container clickable, so it consumes taps that no child
		// handles instead of letting them pass on.
		Layout_Content.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
			}
		});

		
		/**
		 * Cargamos un layout para crear la vision del menu 
		 */
		RelativeLayout.LayoutParams lp_Layout_Fondo = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// Layout_Fondo comes from the caller and becomes the tap-to-dismiss backdrop. Its params
		// are replaced with RelativeLayout params because it is added to Layout_Content, which is
		// a RelativeLayout.
		Layout_Fondo.setGravity(Gravity.TOP | Gravity.RIGHT);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		
		/**
		 * Esto es la parte clikeable que cierra la ventana cuando la pulsamos
		 */
		Layout_Fondo.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					me.dismiss();
				} catch (Exception e) {
				}
			}
		});
		
		/**
		 * LAyout donde se muestra el menu
		 */
		LinearLayout Layout_Menu = new LinearLayout(context);
		// The column width is 15% of the screen, e.g. 0.15 × 1280 px = 192 px. Because
		// Layout_Fondo is a LinearLayout, the right-hand placement comes from its TOP|RIGHT
		// gravity.
		RelativeLayout.LayoutParams lp_Layout_Menu = new RelativeLayout.LayoutParams((int)(Utils.getWidthDevice(context)*0.15), LayoutParams.WRAP_CONTENT);
		lp_Layout_Menu.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		Layout_Menu.setLayoutParams(lp_Layout_Menu);
		Layout_Fondo.addView(Layout_Menu);
		
		LinearLayout Layout_Menu_Content = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Menu_Content = new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(context)*0.15), LayoutParams.WRAP_CONTENT);
		// The top margin pushes the list down by 10% of the screen height, e.g. 80 px on an 800 px
		// tall screen.
		lp_Layout_Menu_Content.setMargins(0,(int) (Utils.getHeightDevice(context)*0.1), 0, 0);
		lp_Layout_Menu.addRule(RelativeLayout.CENTER_VERTICAL);
		Layout_Menu_Content.setLayoutParams(lp_Layout_Menu_Content);
		Layout_Menu_Content.setOrientation(LinearLayout.VERTICAL);
		Layout_Menu.addView(Layout_Menu_Content);
		Layout_Menu_Content.setBackgroundColor(Color.WHITE);
		
		// The column background is requested at the column width and the full device height.
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Menu_Content, 2, "LOBBY_ZONE_LANGUAGE_BACKGROUND_IMAGE",
				Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), (int)(Utils.getWidthDevice(context)*0.15), Utils.getHeightDevice(context) ,0,0);
		
		
		// Each row is 7% of the screen high and as wide as the column, e.g. 0.07 × 800 = 56 px by
		// 192 px.
		LoadViewListaIdiomas_Lobby(context, me,Layout_Menu_Content, (int)(Utils.getHeightDevice(context)*0.070), (int)(Utils.getWidthDevice(context)*0.15));
		
		// Taps on the column outside the rows also close the dialog; any exception from dismiss()
		// is ignored.
		Layout_Menu.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					me.dismiss();
				} catch (Exception e) {
				}
			}
		});
		
		
		/**
		 * Fondo principal
		 */
		Layout_Content.addView(Layout_Fondo);
		
		
		return Layout_fondo_alert;
	}
	
	
	/**
	 * For each language, in list order, this appends a row and then a separator line to
	 * LayoutFondo. Each row is a RelativeLayout that stacks a background image under a text layer.
	 * If the list is empty, nothing is added.
	 */
	public static void LoadViewListaIdiomas_Lobby(final Context context, final DialogFragment me, LinearLayout LayoutFondo,int alto_fila, int ancho_fila){
		
		
		final ArrayList<Language> ArrayListLanguage = FuncionesLanguages.getArrayLanguagesEstablishment(null, null);
		
		for (int i = 0; i < ArrayListLanguage.size(); i++) {
			
			// This final copy of i lets the anonymous listeners below read this row's index after
			// the loop has moved on.
			final int pos = i;
			
			

			/**
			 * LAyout de la fila 
			 */
			RelativeLayout Layout_Fila_Fondo = new RelativeLayout(context);
			LinearLayout.LayoutParams lp_Layout_Fila_Fondo = new LinearLayout.LayoutParams(ancho_fila, alto_fila);
			Layout_Fila_Fondo.setLayoutParams(lp_Layout_Fila_Fondo);
			LayoutFondo.addView(Layout_Fila_Fondo);
			
			/**
			 * Imagen de fondo del button seleccioneable
			 */
			final CacheImageView Imagen_Fondo_Button = new CacheImageView(MenuManager.getMe());
			LinearLayout.LayoutParams lp_Imagen_Fondo_Button = new LinearLayout.LayoutParams(ancho_fila, alto_fila);
			Imagen_Fondo_Button.setLayoutParams(lp_Imagen_Fondo_Button);
			Layout_Fila_Fondo.addView(Imagen_Fondo_Button);
			
			Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),Imagen_Fondo_Button, 8, "LOBBY_ZONE_LANGUAGE_BACKGROUND_ITEM_IMAGE",
					Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), ancho_fila, alto_fila,0,0);
			
			
			// The text layer is added after the image, so it draws on top of it. Neither this
			// layout nor its TextView has listeners, so touches fall through to
			// Imagen_Fondo_Button underneath.
			final LinearLayout Layout_Fila = new LinearLayout(context);
			LinearLayout.LayoutParams lp_Layout_Fila = new LinearLayout.LayoutParams(ancho_fila, alto_fila);
			Layout_Fila.setLayoutParams(lp_Layout_Fila);
			Layout_Fila_Fondo.addView(Layout_Fila);
	
			/**
			 * TextView donde mostramos el idioma
			 */
			final TextView TextView_Idioma = new TextView(MenuManager.getMe());
			LinearLayout.LayoutParams lp_TextView_Idioma = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			// The text gets a left indent of 2% of the screen width, e.g. 25 px on a 1280 px wide
			// screen.
			lp_TextView_Idioma.setMargins((int)(Utils.getWidthDevice(context)*0.02), 0, 0, 0);
			TextView_Idioma.setLayoutParams(lp_TextView_Idioma);
			
			Layout_Fila.addView(TextView_Idioma);
			
			// The row shows the language code itself as its label.
			Funciones_Utilidades.Pon_Atributos_texto_Full(ArrayListLanguage.get(i).getLanguageCode(),
					MenuManager.getMe(), "LOBBY_ZONE_TEXT_LANGUAGE_FONT", TextView_Idioma, 
					4, Gravity.CENTER_VERTICAL | Gravity.LEFT, 0, 0, 0, 0);
			
			TextView_Idioma.setSingleLine();
			TextView_Idioma.setEllipsize(TextUtils.TruncateAt.END);
			
			// The separator is 2% of the row height, truncated to an int: a 56 px row gives 1.12,
			// so 1 px. Any row shorter than 50 px gives a 0 px separator.
			LayoutFondo.addView(Funciones_Lobby.getLineSeparation_Lobby(ancho_fila,(int)(alto_fila*0.02) , "LOBBY_ZONE_LANGUAGE_SEPARATION_LINE_IMAGE"));
			
		
			Imagen_Fondo_Button.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					try {
						
						// The code is stored in the static selector before the dialog is dismissed
						// and the navigation view is rebuilt.
						FuncionesLanguages.language_establecido_selector = ArrayListLanguage.get(pos).getLanguageCode();
						me.dismiss();
						Almacen_Navegacion.Reload_Navegation_View();
						
					
						
					} catch (Exception e) {
					}
				}
			});
			
			
			// ACTION_DOWN switches the row to the selected image and font. ACTION_UP or
			// ACTION_CANCEL switches it back. Move events are ignored, so the row keeps its
			// pressed look until the finger lifts or the gesture is cancelled.
			Imagen_Fondo_Button.setOnTouchListener(new OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
						
						Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),Imagen_Fondo_Button, 8, "LOBBY_ZONE_LANGUAGE_BACKGROUND_ITEM_SELECTED_IMAGE",
								Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), ancho_fila, alto_fila,0,0);
						
						Funciones_Utilidades.Pon_Atributos_texto_Full(ArrayListLanguage.get(pos).getLanguageCode(),
								MenuManager.getMe(), "LOBBY_ZONE_TEXT_LANGUAGE_SELETED_FONT", TextView_Idioma, 
								4, Gravity.CENTER_VERTICAL | Gravity.LEFT, 0, 0, 0, 0);
						

						
					}else if (event.getAction() == android.view.MotionEvent.ACTION_UP || event.getAction() == android.view.MotionEvent.ACTION_CANCEL) {
						
						/**
						 * Restauramos el estilo normal de la fuente y la imagen de fondo
						 */
						Funciones_Utilidades.Pon_Atributos_texto_Full(ArrayListLanguage.get(pos).getLanguageCode(),
								MenuManager.getMe(), "LOBBY_ZONE_TEXT_LANGUAGE_FONT", TextView_Idioma, 
								4, Gravity.CENTER_VERTICAL | Gravity.LEFT, 0, 0, 0, 0);
										
						Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),Imagen_Fondo_Button, 
								8, "LOBBY_ZONE_LANGUAGE_BACKGROUND_ITEM_IMAGE",
								Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),
								ancho_fila, alto_fila,0,0);
						
					}
					// Returning false leaves the event unconsumed, so the view's own click
					// handling still runs and the click listener above fires on release.
					return false;
				}
			});

		}		
		
	}
}
