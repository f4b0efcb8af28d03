/*
 * Builds a voucher's redeem-button row as a plain Android view. CargarBotonesAcciones puts one
 * "REDEEM" action in its list and sets the caller's text minimum height from the action count. It
 * then adds one full-width button from getBoton. The button shows a template background and a
 * centred label and swaps its background on touch. Its click opens the voucher's action window
 * through ItemTypeRedireccionamiento.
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
import smart.norbetia.moduloUserSync.Voucher;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.templates.TemplateType;

public class View_ActionButton_ResortCredit extends Fragment {

	static ArrayList<Integer> lista_modulos_catalogo_en_icono;
	static View_ActionButtonListener Listener ;	 



	/**
	 * Returns a row that matches the parent's width and wraps its content's height, and also sets
	 * Texto_Dimensionable's minimum height.
	 */
	public static View CargarBotonesAcciones(TextView Texto_Dimensionable, Context context ,  Object objeto, Voucher voucher ){


		ArrayList<Integer> array_aciones = new ArrayList<Integer>() ;
		ArrayList<String> array_aciones_string = new ArrayList<String>() ;

		LinearLayout Layout_root_button = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_root_button  = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT) ;
		Layout_root_button.setLayoutParams(lp_Layout_root_button);


		// Half the device height, used only when no action is listed.
		int valor_espacio_Texto =   (int) ((double) Utils.getHeightDevice(context) * 0.50) ;

		int margen_entre_botones =  Utils.getTamanioMargenTemplate(context) / 2 ;

		int valor_1_3 = TemplateType.getTamanioFilasAction_Button(context) + 0 ;
		
		// Twice the button row height, reserved for the text when one button is shown; a row of 50
		// gives 100.
		int valor_2_3 =  (int)  ((double) valor_1_3 * 2.00) ;
	           
		// Half the device width less half the gap; width 720 and gap 8 give 360 - 4 = 356.
		int valor_3_3 =  (int) ((double) Utils.getWidthDevice(context)/2.00 - (0.00 + (margen_entre_botones / 2.00))) ;





		{

			// One action with id 0 is always added, paired by index with its "REDEEM" label, so
			// case 1 below is the one taken.
			array_aciones.add(0) ; 
			array_aciones_string.add(Funciones_Utilidades.Obtener_String_Key(context,  "REDEEM"));

		}



		
		switch (array_aciones.size()){
		case 0 :
		{
			Texto_Dimensionable.setMinHeight(valor_espacio_Texto);
		}
		break ; 
		case 1 :
		{	
			 
			Texto_Dimensionable.setMinHeight(valor_2_3);
			
			// Full device width and one row high with no margins; the normal and pressed keys are
			// the same, so pressing reloads the same image.
			Layout_root_button.addView(getBoton(context, Utils.getWidthDevice(context)  + 0,valor_1_3  + 0 ,array_aciones.get(0),0,0,0,0,"BACKGROUND_REDEEM_BUTTON_RC_IMAGE","BACKGROUND_REDEEM_BUTTON_RC_IMAGE","REDEEM_TEXT_RC_FONT", array_aciones_string.get(0), View.VISIBLE , voucher ) );



			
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
	 * Builds one fixed-size button; voucher is captured by the click handler, and visible takes a
	 * View visibility constant.
	 */
	public static View getBoton(final Context context, final int ancho, final int alto, int identificador, int margen_left, int margen_top, int margen_right, int margen_bottom, final String key_fondo_layout , final String key_fondo_layout_selected , String key_font_text , String texto, int visible , final Voucher voucher ){

		final LinearLayout Layout_Boton = new LinearLayout(context);

		{
			LinearLayout.LayoutParams lp_Layout_Boton  = new LinearLayout.LayoutParams( ancho, alto) ;
			Layout_Boton.setLayoutParams( lp_Layout_Boton) ;

			// The margins go into the params object already set on the view, so they apply at the
			// next layout.
			lp_Layout_Boton.setMargins(margen_left , margen_top,margen_right , margen_bottom);

			Funciones_Utilidades.Obtener_Image_Template(context, Layout_Boton, 2,key_fondo_layout,  Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,context) ,   ancho,   alto ,0,0) ;


			Layout_Boton.setVisibility(visible) ; 
		}



		TextView TextView_Boton = new TextView(context);

		{
			LinearLayout.LayoutParams lp_TextView_Boton  = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT) ;
			TextView_Boton.setLayoutParams( lp_TextView_Boton) ;

			Layout_Boton.addView(TextView_Boton);

			Funciones_Utilidades.Pon_Atributos_texto(context, key_font_text, TextView_Boton, 4,Gravity.CENTER,0,0,0,0) ;

			TextView_Boton.setText(texto);
		}



		// Swap to the selected background while pressed
		Layout_Boton.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) { 

				// The selected background shows from down until up or cancel, which restore the
				// normal key.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {

					Funciones_Utilidades.Obtener_Image_Template(context, Layout_Boton, 2,key_fondo_layout_selected,  Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,context) ,   ancho,  alto ,0,0) ;
				}
				else{
					if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() ==MotionEvent.ACTION_CANCEL){
						Funciones_Utilidades.Obtener_Image_Template(context, Layout_Boton, 2,key_fondo_layout,  Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,context) ,   ancho,  alto ,0,0) ;
					}
				}

				// Returning false lets the view's click handling run after the touch handler.
				return false ;
			}
		});

		Layout_Boton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				// Opens the action window for the captured voucher, with null as the last
				// argument.
				ItemTypeRedireccionamiento.Cargar_Ventana_Acction(context, voucher, null );

			}
		}); 

		return Layout_Boton;

	}

}
