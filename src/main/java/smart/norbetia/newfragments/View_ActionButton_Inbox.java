/*
 * Builds an alert's action-button row as a plain Android view, through static methods.
 * CargarBotonesAcciones and CargarBotonesAccionesParques each fill a one-entry action list with
 * the localized "VIEW_MORE" label. They set the minimum height of the caller's text view from the
 * action count and add one button made by getBoton. The two builders differ only in the button's
 * width and side margins: the full device width, or the map panel width less an inner margin on
 * each side. getBoton gives the button a template background and a centred label, swaps the
 * background while it is pressed, and on click opens the alert's window through
 * ItemTypeRedireccionamiento.
 */
package smart.norbetia.newfragments;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.Utils;
import smart.norbetia.moduloUserSync.Alert;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.templates.TemplateType;

public class View_ActionButton_Inbox extends Fragment {

	static ArrayList<Integer> lista_modulos_catalogo_en_icono;
	static View_ActionButtonListener Listener ;	 



	/**
	 * Returns a row that matches the parent's width and wraps its content's height, and as a side
	 * effect sets the minimum height of Texto_Dimensionable.
	 */
	public static View CargarBotonesAcciones(TextView Texto_Dimensionable, Context context ,  Object objeto, Alert alert ){


		ArrayList<Integer> array_aciones = new ArrayList<Integer>() ;
		ArrayList<String> array_aciones_string = new ArrayList<String>() ;

		LinearLayout Layout_root_button = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_root_button  = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT) ;
		Layout_root_button.setLayoutParams(lp_Layout_root_button);


		// Half the device height, applied to the text only when the action list is empty.
		int valor_espacio_Texto =  (int) (Utils.getHeightDevice(context) * 0.5) ;
		// Half the template margin, so a margin of 20 gives 10.
		int margen_entre_botones =  Utils.getTamanioMargenTemplate(context) / 2 ;

		// Height of one button row from the template; valor_2_3 doubles it, so 60 gives 120.
		int valor_1_3 = TemplateType.getTamanioFilasAction_Button(context) + 0 ; 
		int valor_2_3 =  (int)  ((double) valor_1_3 * 2.00) ;
		// Half the device width less half the gap, computed in double; width 1080 and gap 10 give
		// 540 - 5 = 535.
		int valor_3_3 =  (int) ((double) Utils.getWidthDevice(context)/2.00 - (0.00 + (margen_entre_botones / 2.00))) ;

		

		{

			// Both lists are filled in step, so index i of one labels index i of the other; one
			// action is always added, so the switch always takes case 1.
			array_aciones.add(1);
			array_aciones_string.add(Funciones_Utilidades.Obtener_String_Key(context,  "VIEW_MORE"));

		}

		

		// Zero actions give the text half the screen height, one gives it twice a button row plus
		// a single button, and any larger count adds nothing.
		switch (array_aciones.size()){
		case 0 :
		{
			Texto_Dimensionable.setMinHeight(valor_espacio_Texto);
		}
		break ; 
	case 1 :
	{
		Texto_Dimensionable.setMinHeight(valor_2_3);
		int valor_ancho = Utils.getWidthDevice(context) + 0 ;
		
		// The same key is passed for the normal and pressed backgrounds, so the touch swap reloads
		// the same image; all margins are zero and the width is the full device width.
		Layout_root_button.addView(getBoton(context,valor_ancho,valor_1_3,array_aciones.get(0),0,0,0,0,"BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE","BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE","TEXT_ENTER_BOOK_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", array_aciones_string.get(0), View.VISIBLE ,  alert ) );

	}
	break ; 

	
	
	default :
	{

	}
	break ;
	}

	return Layout_root_button ;
	}

	
	
	
	
	
	
	
	
	
	
	
	
	
	
	/**
	 * Same flow as CargarBotonesAcciones, but the button is sized to fit inside the parks map
	 * panel.
	 */
	public static View CargarBotonesAccionesParques(TextView Texto_Dimensionable, Context context ,  Object objeto, Alert alert ){


		ArrayList<Integer> array_aciones = new ArrayList<Integer>() ;
		ArrayList<String> array_aciones_string = new ArrayList<String>() ;

		LinearLayout Layout_root_button = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_root_button  = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT) ;
		Layout_root_button.setLayoutParams(lp_Layout_root_button);
		
		
		int valor_espacio_Texto =  (int) (Utils.getHeightDevice(context) * 0.5) ;
		int margen_entre_botones =  Utils.getTamanioMargenTemplate(context) / 2 ;


		int valor_1_3 = TemplateType.getTamanioFilasAction_Button(context) + 0 ; 
		int valor_2_3 =  (int)  ((double) valor_1_3 * 2.00) ;
		int valor_3_3 =  (int) ((double) Utils.getWidthDevice(context)/2.00 - (0.00 + (margen_entre_botones / 2.00))) ;

		

		{

			array_aciones.add(1);
			array_aciones_string.add(Funciones_Utilidades.Obtener_String_Key(context,  "VIEW_MORE"));

		}

		

		switch (array_aciones.size()){
		case 0 :
		{
			Texto_Dimensionable.setMinHeight(valor_espacio_Texto);
		}
		break ; 
	case 1 :
	{
		
		// Panel width less the inner margin on both sides, so a panel of 600 with a margin of 20
		// gives 560; the same margin is passed as left and right so the button fills the panel's
		// inner width.
		int valor_ancho = Utils.getWidthPanelMap(context) - (Utils.getMargenWidthParksPanelInside(context) * 2 ) ;

		Texto_Dimensionable.setMinHeight(valor_2_3);
		Layout_root_button.addView(getBoton(context,valor_ancho,valor_1_3 + 0,array_aciones.get(0),Utils.getMargenWidthParksPanelInside(context),0,Utils.getMargenWidthParksPanelInside(context),0,"BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE","BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE","TEXT_ENTER_BOOK_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", array_aciones_string.get(0), View.VISIBLE ,  alert ) );

	}
	break ; 

	default :
	{

	}
	break ;
	}

	return Layout_root_button ;
	}

	
	
	

	
	
	
	
	

	/**
	 * Builds one button of fixed size ancho by alto with the given margins; visible takes a View
	 * visibility constant, and alerta is captured for the click handler.
	 */
	public static View getBoton(final Context context, final int ancho, final int alto, int identificador, int margen_left, int margen_top, int margen_right, int margen_bottom, final String key_fondo_layout , final String key_fondo_layout_selected , String key_font_text , String texto, int visible , final Alert alerta ){
		 
		final LinearLayout Layout_Boton = new LinearLayout(context);
		
		{
			LinearLayout.LayoutParams lp_Layout_Boton  = new LinearLayout.LayoutParams( ancho, alto) ;
			Layout_Boton.setLayoutParams( lp_Layout_Boton) ;

			// The margins are written into the params object already attached to the view, so they
			// still take effect at layout.
			lp_Layout_Boton.setMargins(margen_left , margen_top,margen_right , margen_bottom);
			// Loads the normal background at the medium cache size, scaled to the button's own
			// width and height.
			Funciones_Utilidades.Obtener_Image_Template(context, Layout_Boton, 2,key_fondo_layout,  Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,context) ,   ancho,   alto ,0,0) ;


			Layout_Boton.setVisibility(visible) ;
		}



		TextView TextView_Boton = new TextView(context);

		{
			LinearLayout.LayoutParams lp_TextView_Boton  = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT) ;
			TextView_Boton.setLayoutParams( lp_TextView_Boton) ;

			// The label fills the whole button, so the centred text covers the full touch area.
			Layout_Boton.addView(TextView_Boton);

			Funciones_Utilidades.Pon_Atributos_texto(context, key_font_text, TextView_Boton, 4,Gravity.CENTER,0,0,0,0) ;

			TextView_Boton.setText(texto);
		}



		// Swap to the selected background while pressed
		Layout_Boton.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) { 

				// Down loads the selected background, and up or cancel restores the normal one;
				// move and other actions leave the current image in place.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {

					Funciones_Utilidades.Obtener_Image_Template(context, Layout_Boton, 2,key_fondo_layout_selected,  Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,context) ,   ancho,  alto ,0,0) ;
				}
				else{
					if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() ==MotionEvent.ACTION_CANCEL){
						Funciones_Utilidades.Obtener_Image_Template(context, Layout_Boton, 2,key_fondo_layout,  Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,context) ,   ancho,  alto ,0,0) ;
					}
				}

				// Returning false leaves the event unconsumed, so the click listener still
				// receives the tap.
				return false ;
			}
		});

		Layout_Boton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				// Opens the action window for the captured alert, with null as the last argument.
				ItemTypeRedireccionamiento.Cargar_Ventana_Acction_Alert(context, alerta, null);
			}
		}); 

		return Layout_Boton;

	}

}
