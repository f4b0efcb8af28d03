/*
 * Builds the view tree for a language-picker dialog and returns its root.
 * Cargar_Template_Menu_Language_Lobby_Touch wraps the caller's Layout_Fondo in a screen-sized
 * container and places a narrow vertical column inside it, then LoadViewListaIdiomas_Lobby_Touch
 * fills that column with one row per language. Each row shows a flag looked up by language code
 * and the code as text, and switches to a selected background and font while pressed. A tap on a
 * row stores that code in FuncionesLanguages.language_establecido_selector, dismisses the dialog
 * and reloads the navigation view. Taps on the backdrop or on the column outside a row only
 * dismiss the dialog.
 */
package smart.norbetia.template.lobby_Touch;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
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
import smart.norbetia.views.Utils_componets_View;

public class View_Menu_Language_Lobby_Touch {
	/**
	 * Lays out the dialog body inside Layout_Fondo and returns the outer layout, which the caller
	 * shows as the dialog content.
	 */
	public static View Cargar_Template_Menu_Language_Lobby_Touch(final Context context, final LinearLayout Layout_Fondo, final DialogFragment me){
		//estilo ventana animaciones
		try {
			// Any exception while setting the animation, for example when the dialog or its window
			// is not available yet, is only logged, and the view is still built.
			me.getDialog().getWindow().getAttributes().windowAnimations 				= Tipos_Animaciones_Dialog.ANIMATION_TIPO_DIALOG_IDIOMAS;
		} catch (Exception e) {
			e.printStackTrace();
		} 
		
		LinearLayout 		Layout_fondo_alert 			= new LinearLayout(context);
		// The outer layout and the content layout are both sized to the full device width and
		// height, so the dialog content covers the screen.
		LinearLayout.LayoutParams lp_Layout_fondo_alert = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
		Layout_fondo_alert.setLayoutParams(lp_Layout_fondo_alert);
		
		RelativeLayout 		Layout_Content 				= new RelativeLayout(context);
		LinearLayout.LayoutParams lp_Layout_Content 	= new LinearLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
		Layout_Content.setLayoutParams(lp_Layout_Content);
		Layout_fondo_alert.addView(Layout_Content);
		// The empty listener makes Layout_Content clickable, so a touch that reaches it is
		// consumed and does nothing.
		Layout_Content.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
			}
		});
		RelativeLayout.LayoutParams lp_Layout_Fondo 	= new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_Fondo.setGravity(Gravity.TOP|Gravity.RIGHT);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		// Tapping the backdrop dismisses the dialog, and any failure to dismiss is ignored.
		Layout_Fondo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				try {
					me.dismiss();
				} catch (Exception e) {
				}
			}
		});
		
		// Sizes are fractions of screen size and are truncated to int. For a 1280x720 screen:
		// margin_lateral = 28, width_language_container = 166, width_line_separtion = 1,
		// margen_top = 1 + 64 = 65, and width_flag = 83, which is the width of the column and of
		// every row.
		final int margin_lateral = (int) (Utils.getWidthDevice(MenuManager.getMe())* 0.0226);
		final int width_language_container = (int) (Utils.getWidthDevice(MenuManager.getMe())* 0.13);
		final int width_line_separtion = (int) (width_language_container* 0.01);
		final int margen_top = width_line_separtion + (int) (Utils.getHeightDevice(context) * 0.09) ;
		final int width_flag = (int) (width_language_container* 0.5); 
		
		
		LinearLayout 		Layout_Menu 				= new LinearLayout(context);
		RelativeLayout.LayoutParams lp_Layout_Menu 		= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		lp_Layout_Menu.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		Layout_Menu.setLayoutParams(lp_Layout_Menu);
		Layout_Fondo.addView(Layout_Menu);
		
		LinearLayout Layout_Menu_Content_Margen 		= new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Menu_Content_Margen 	= new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
 				LayoutParams.WRAP_CONTENT);
		Layout_Menu_Content_Margen.setLayoutParams(lp_Layout_Menu_Content_Margen);
		Layout_Menu_Content_Margen.setOrientation(LinearLayout.HORIZONTAL);
		Layout_Menu.addView(Layout_Menu_Content_Margen);
		
		
		LinearLayout Layout_Menu_Content 		= new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Menu_Content 	= new LinearLayout.LayoutParams(width_flag,
				LayoutParams.WRAP_CONTENT);
		// The column is pushed down by margen_top and kept margin_lateral pixels in from its right
		// side.
		lp_Layout_Menu_Content.setMargins(0, margen_top,margin_lateral, 0);
		Layout_Menu_Content.setLayoutParams(lp_Layout_Menu_Content);
		Layout_Menu_Content.setOrientation(LinearLayout.VERTICAL);
		Layout_Menu_Content_Margen.addView(Layout_Menu_Content);
		
		//fondo menu
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),Layout_Menu_Content,2,
				"LOBBY_TOUCH_NAVIGATION_BAR_SELECTOR_LANGUAGE_BACKGROUND_IMAGE",
				Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,MenuManager.getMe()) ,width_flag,
				Utils.getHeightDevice(context) ,0, 0);
		
		//Adaptador
		LoadViewListaIdiomas_Lobby_Touch( context,me,Layout_Menu_Content,(int) (Utils.getHeightDevice(context)*0.051),width_flag);
		
		
		// A tap on the column background, outside any row, also dismisses the dialog.
		Layout_Menu_Content.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				try {
					me.dismiss();
				} catch (Exception e) {
				}
			}
		});
		// Layout_Fondo is attached to the content layout only after its menu has been filled. The
		// method returns the outer wrapper, not Layout_Fondo.
		Layout_Content.addView(Layout_Fondo);
		
		return Layout_fondo_alert;
	}
	

	/**
	 * Appends rows of ancho_fila by alto_fila to LayoutFondo, one for each language returned by
	 * FuncionesLanguages. The caller passes a row height of 5.1% of screen height, which is 36 px
	 * on a 720 px screen.
	 */
	public static void LoadViewListaIdiomas_Lobby_Touch(final Context context,final DialogFragment me,LinearLayout LayoutFondo,final int alto_fila,final int ancho_fila){
		//cargamos las opciones de lenguas aqui.
		final ArrayList<Language>ArrayListLanguage 						= FuncionesLanguages.getArrayLanguagesEstablishment( null, null);
		for (int i=0;i<ArrayListLanguage.size();i++){
			//contenedor fondo fila
			RelativeLayout Layout_Fila_Fondo 		= new RelativeLayout(context);
			// Each row is a RelativeLayout that stacks the clickable background image and, on top
			// of it, a horizontal layer holding the flag and the text. Both are the same size as
			// the row.
			LinearLayout.LayoutParams lp_Layout_Fila_Fondo 	= new LinearLayout.LayoutParams(ancho_fila, alto_fila);
			Layout_Fila_Fondo.setLayoutParams(lp_Layout_Fila_Fondo);
			LayoutFondo.addView(Layout_Fila_Fondo);
			
			//imagen fondo
			final CacheImageView Imagen_Fondo_Button = new CacheImageView(MenuManager.getMe());
			LinearLayout.LayoutParams lp_Imagen_Fondo_Button	= new LinearLayout.LayoutParams(ancho_fila, alto_fila);
			Imagen_Fondo_Button.setLayoutParams(lp_Imagen_Fondo_Button);
    		Layout_Fila_Fondo.addView(Imagen_Fondo_Button);
    		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),Imagen_Fondo_Button,8,
    				"LOBBY_ZONE_LANGUAGE_BACKGROUND_ITEM_IMAGE",
    				Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,MenuManager.getMe()) ,ancho_fila,
    				alto_fila ,0, 0);
			
			//capa 1
			LinearLayout Layout_Fila 		= new LinearLayout(context);
			LinearLayout.LayoutParams lp_Layout_Fila 	= new LinearLayout.LayoutParams(ancho_fila, alto_fila);
			Layout_Fila.setLayoutParams(lp_Layout_Fila);
			Layout_Fila.setOrientation(LinearLayout.HORIZONTAL);
			Layout_Fila_Fondo.addView(Layout_Fila);
			
			// pos is a final copy of the loop index so that the listeners can use it after the
			// loop has moved on.
			final int pos=i;
			//banderas
			 final String key_flag 	= "FLAG_"+ArrayListLanguage.get(pos).getLanguageCode().toUpperCase();
			 // The flag container takes 60% of the row width and the text container the other 40%.
			 // With ancho_fila = 83, they get 49 px and 33 px. The flag image inside is 40% of the
			 // row wide and 4% of screen height tall.
			 LinearLayout Layout_Container_flag_bandera 	= (LinearLayout) Utils_componets_View.getView(
					 Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL,MenuManager.getMe(), (int)(ancho_fila*0.6), LayoutParams.MATCH_PARENT, Gravity.CENTER);
			 Layout_Fila.addView(Layout_Container_flag_bandera);
			final CacheImageView 		view_icon_laguage 		= (CacheImageView) Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_CACHEIMAGEVIEW,MenuManager.getMe(),
					(int)(ancho_fila*0.4),(int)(Utils.getHeightDevice(MenuManager.getMe())*0.04),key_flag,Utils_componets_View.BACKGROUND_PLUS_CONFIG_NA_NI_FIT_CENTER ,
					0,0,0,0,Gravity.CENTER); 
			view_icon_laguage.setAdjustViewBounds(true);	
			Layout_Container_flag_bandera.addView(view_icon_laguage);
			
			
			//texto 
			LinearLayout Layout_Container_text 	= (LinearLayout)Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL,MenuManager.getMe(),
					(int)(ancho_fila*0.4),LayoutParams.MATCH_PARENT,Gravity.LEFT|Gravity.CENTER_VERTICAL);
			Layout_Fila.addView(Layout_Container_text);
			final TextView TextView_Idioma = new TextView(MenuManager.getMe());
			LinearLayout.LayoutParams lp_TextView_Idioma 	= new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
			lp_TextView_Idioma.setMargins(0, 0, 0, 0);
			TextView_Idioma.setLayoutParams(lp_TextView_Idioma);
			
			// The text shown is the language code itself, styled with the normal language font.
			Funciones_Utilidades.Pon_Atributos_texto_Full(ArrayListLanguage.get(i).getLanguageCode(),MenuManager.getMe(),
					"LOBBY_ZONE_TEXT_LANGUAGE_FONT",TextView_Idioma,4,Gravity.LEFT|Gravity.CENTER_VERTICAL,
					0,0,0,0);
			TextView_Idioma.setSingleLine();
			// Single-line text with an end ellipsis keeps long labels from wrapping past the row
			// height. The separator added next goes to LayoutFondo, not to the row, so every row,
			// the last included, is followed by a line whose height is alto_fila*0.02 truncated to
			// int; for a 36 px row that is 0.
			TextView_Idioma.setEllipsize(TextUtils.TruncateAt.END);
			//cargar line separation
			
			LayoutFondo.addView(Funciones_Lobby_Touch.getLineSeparation_Lobby_Touch(ancho_fila, (int)(alto_fila* 0.02),
					"LOBBY_ZONE_LANGUAGE_SEPARATION_LINE_IMAGE"));	
			Layout_Container_text.addView(TextView_Idioma);
			 
			//eventos
			Imagen_Fondo_Button.setOnClickListener(new View.OnClickListener() {
				// The order here is to store the selected code, close the dialog, and then rebuild
				// the navigation view so it can read the new selection. Any exception is swallowed
				// and leaves nothing to show that the step failed.
				public void onClick(View arg0) {
					try {
						FuncionesLanguages.language_establecido_selector	= ArrayListLanguage.get(pos).getLanguageCode();
						me.dismiss();
						Almacen_Navegacion.Reload_Navegation_View();
					} catch (Exception e) {
					}
				}
			});
			// Swaps the row's background image and text font to give press feedback.
			Imagen_Fondo_Button.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v,  MotionEvent event) {
					// ACTION_DOWN applies the selected background and font. ACTION_UP and
					// ACTION_CANCEL both restore the normal ones, so a gesture that is cancelled,
					// such as a finger moved off the row, does not leave the row highlighted.
					if (event.getAction() == MotionEvent.ACTION_DOWN){
						//fondo y texto seleccionados
						Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),Imagen_Fondo_Button,8,
				    				"LOBBY_ZONE_LANGUAGE_BACKGROUND_ITEM_SELECTED_IMAGE",
				    				Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,MenuManager.getMe()) ,ancho_fila,
				    				alto_fila,0, 0);
						
						Funciones_Utilidades.Pon_Atributos_texto_Full(ArrayListLanguage.get(pos).getLanguageCode(),MenuManager.getMe(),
								"LOBBY_ZONE_TEXT_LANGUAGE_SELETED_FONT",TextView_Idioma,4,Gravity.LEFT|Gravity.CENTER_VERTICAL,
								0,0,0,0);
					}else if (event.getAction() == MotionEvent.ACTION_UP ||  event.getAction() == MotionEvent.ACTION_CANCEL){
						Funciones_Utilidades.Pon_Atributos_texto_Full(ArrayListLanguage.get(pos).getLanguageCode(),MenuManager.getMe(),
								"LOBBY_ZONE_TEXT_LANGUAGE_FONT",TextView_Idioma,4,Gravity.LEFT|Gravity.CENTER_VERTICAL,
								0,0,0,0);
						//fondo normal
						Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),Imagen_Fondo_Button,8,
								"LOBBY_ZONE_LANGUAGE_BACKGROUND_ITEM_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,MenuManager.getMe()) ,ancho_fila,
								alto_fila ,0, 0);
					} 
					// Returning false leaves the event unconsumed, so the view's normal touch
					// handling still runs and the click listener fires on release.
					return false;
				}
			});
			 
		}
	}
	
}
