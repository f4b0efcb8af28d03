/*
 * Builds the action buttons shown under a detail item's text, plus survey, view-more and share
 * buttons, as LinearLayout trees made in code by static methods, even though the class extends
 * Fragment. Each loader picks a list of integer action codes with matching localized labels from a
 * Modulo_Generico. It then lowers the given TextView's minimum height to leave room for the
 * buttons, and lays them out either one full-width per row or two half-width per row. getBoton
 * builds each button and sends its click to ActionButton.Cargar_Ventana_Acction. The loaders write
 * static module and voucher fields that the click handlers read later, so the loader that ran last
 * decides the voucher id that every existing button sends.
 */
package smart.norbetia.newfragments;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import java.util.ArrayList;

import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.templates.TemplateType;

public class View_ActionButton extends Fragment {

	static View_ActionButtonListener Listener;
	
	/**
	 * Module from the most recent loader call that sets it; CargarViewMore never sets it but
	 * passes it on when it jumps straight to an action.
	 */
	static Modulo_Generico modulo_Generico;
	
	/**
	 * Refilled from Utils on each decision pass; a module id found here flips the catalog override
	 * tests in opposite directions in the standard loader and the catalog loader.
	 */
	static ArrayList<Integer> lista_modulos_catalogo_en_icono;
	
	/**
	 * Voucher id read by every button's click handler when clicked, not when built, so a later
	 * loader call changes what earlier buttons send; the survey loader sets it to -1, while the
	 * share and view-more loaders leave it as they found it.
	 */
	static int id_voucher_btn = 0;
	
	/**
	 * Fraction of device height taken by one row of extras; on a 1000 px tall screen one row is
	 * (int)(0.12 * 1000) = 120 px.
	 */
	public static final double tamano_fila_extras = 0.12;
	
	/**
	 * Builds the action area for a standard detail screen. Booking values 1 or 2 give action 1
	 * labelled BOOK. Otherwise leads plus catalog on cms module 49 give action 0, and leads alone
	 * give action 2, both labelled REQUEST. A later test can replace the whole list with action 0
	 * labelled BOOK. With a null module the list stays empty, so the text keeps its default height
	 * and an empty root is returned.
	 */
	public static View CargarBotonesAcciones(TextView Texto_Dimensionable,final Context context,Modulo_Generico modulo_Generic, int id_voucher, boolean has_catalog, int tamano_extras){
		// Modulos que tienen un Icono colocado sobre el Modulo
		
		id_voucher_btn = id_voucher;
		
		// Both statics are written before any button is built, because getBoton's click handlers
		// read them later and not at build time.
		modulo_Generico = modulo_Generic;
				
		// Carga la ubicacion de los botones
		
		ArrayList<Integer> array_aciones = new ArrayList<Integer>();
		// Parallel list: index i holds the label for the code at index i of array_aciones, and
		// every button reads both lists at the same index.
		ArrayList<String> array_aciones_string = new ArrayList<String>();
		
		// LinearLayout defaults to horizontal, so a lone button fills this row; the multi-row
		// cases add their own vertical container inside it.
		LinearLayout Layout_root_button = new LinearLayout(context);
		
		LayoutParams lp_Layout_root_button = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		Layout_root_button.setLayoutParams(lp_Layout_root_button);
		
		// Carga la altura para el texto
		double espacio_Texto = 0.43;
		
		// Tamano Default de la altura del Texto
		int valor_espacio_Texto = (int)(espacio_Texto * Utils.getHeightDevice(context)); 
						
		// Tamanio Margen
		int margen_entre_botones = Utils.getTamanioMargenTemplate(context) / 2;
			
		// valor_1 stays 0, so every "+ valor_1" below adds nothing; valor_1_3 is one button row's
		// height from the template, and valor_2_3 and valor_3_3 are two and three rows.
		int valor_1 = 0;
		int valor_1_3 = valor_1 + TemplateType.getTamanioFilasAction_Button(context);
		int valor_2_3 = (valor_1_3 * 2);
		int valor_3_3 = (valor_1_3 * 3);
		// Half the screen width minus half the spacer: with a width of 1080 and a template margin
		// of 40, the spacer is 20 and each button is 540 - 10 = 530, so 530 + 20 + 530 fills the
		// 1080 px row exactly.
		int ancho_botones = (int)((Utils.getWidthDevice(context)/2.0) - (valor_1 + (margen_entre_botones/2.0)));
		// Starting extras height of tamano_extras plain rows; it is overwritten below when
		// tamano_extras is 1 or 2.
		int tamano_view_extras = tamano_extras * ((int)(tamano_fila_extras * Utils.getHeightDevice(context)));
		// Verifica si el modulo tiene Catalogo como modulo o Booking Activo
		if (modulo_Generico != null) {
			// Debug traces of the module flags that drive the choice below; they change no state.
			Logger.debugSR1_Full("key", "modulo_Generico.getcmsModule(): "
					+ modulo_Generico.getcmsModule(), "");
			Logger.debugSR1_Full("key", "modulo_Generico.getid_Item(): "
					+ modulo_Generico.getid_Item(), "");
			Logger.debugSR1_Full("key", "modulo_Generico.gettitulo(): "
					+ modulo_Generico.gettitulo(), "");
			Logger.debugSR1_Full("key", "modulo_Generico.getleadsEnabled(): "
					+ modulo_Generico.getleadsEnabled(), "");
			Logger.debugSR1_Full("key",
					"modulo_Generico.getproductsCatalogEnabled(): "
							+ modulo_Generico.getproductsCatalogEnabled(), "");
			Logger.debugSR1_Full("key", "modulo_Generico.getBookingEnable(): "
					+ modulo_Generico.getBookingEnable(), "");

			lista_modulos_catalogo_en_icono = Utils.ini_lista_modulos_catalogo_en_icono_SR1();

			// True when this module's id is in the icon list; it is only used by the BOOK override
			// further down.
			boolean catalogo_icon = lista_modulos_catalogo_en_icono
					.contains(modulo_Generico.getid_modulo());

			Logger.debugSR1_Full("key", "catalogo_icon:" + catalogo_icon, "");
			Logger.debugSR1_Full("key", "has_catalog:" + has_catalog, "");
			
			Logger.debugSR1_Full("key", "Utils.ini_lista_modulos_catalogo_reservable_SR1().contains(modulo_Generico.getid_modulo():"
					+ Utils.ini_lista_modulos_catalogo_reservable_SR1().contains(modulo_Generico.getid_modulo()), "");

			// Booking takes priority, so leads and catalog flags are ignored whenever booking is 1
			// or 2.
			if (modulo_Generico.getBookingEnable() == 1 || modulo_Generico.getBookingEnable() == 2){
				array_aciones.add(1);
				array_aciones_string.add(Funciones_Utilidades.Obtener_String_Key(context, "BOOK"));
				
				Logger.debugSR1_Full("key", "boton: "
						+ "ACCION_BOOKING", "");
			}
			else{
				// Leads plus catalog on cms module 49 reset the lists and use code 0; this test
				// must come before the plain leads test, which would otherwise catch the module as
				// code 2.
				if (modulo_Generico.getleadsEnabled() && modulo_Generico.getproductsCatalogEnabled() && modulo_Generico.getcmsModule() == 49){
					array_aciones = new ArrayList<Integer>();
					array_aciones_string = new ArrayList<String>();
					array_aciones.add(0);
					array_aciones_string.add(Funciones_Utilidades.Obtener_String_Key(context, "REQUEST"));
					
					Logger.debugSR1_Full("key", "boton: "
							+ "ACCION_CATALOGO", "");
				}
				else if (modulo_Generico.getleadsEnabled()) {
					// Leads alone give code 2 with the same REQUEST label, so this case and the
					// one above differ only in the code passed to ActionButton.
					array_aciones.add(2);
					array_aciones_string.add(Funciones_Utilidades.Obtener_String_Key(context, "REQUEST"));				
					
					Logger.debugSR1_Full("key", "boton: "
							+ "ACCION_LEADS", "");
				}	
				else{
					// No flag matched, so the list stays empty and the text later gets the full
					// 43% height.
					Logger.debugSR1_Full("key", "boton: "
							+ "SIN BOTON", "");
				}
			}

			// Si en Modulo Especial, lo trato igual a CATALOGOS Y BUSCO SOLO
			// LA FORMA DE RESERVACION EN ESTA POSICION
			
			// Verifica si el spa es reservable
			boolean esSpaReservable = esSpaReservable();
			
			// Replaces the chosen list with code 0 labelled BOOK only when all tests pass:
			// icon-catalog module, catalog on, Utils calls it reservable, booking 1 or 2, listed
			// as a reservable catalog, has_catalog set, and esSpaReservable. Since booking must be
			// 1 or 2 here, in practice this swaps code 1 for code 0 and keeps the same label.
			if (catalogo_icon && modulo_Generico.getproductsCatalogEnabled() && Utils.getReservableModulo(modulo_Generico) && (modulo_Generico.getBookingEnable() == 1 || modulo_Generico.getBookingEnable() == 2) && Utils.ini_lista_modulos_catalogo_reservable_SR1().contains(modulo_Generico.getid_modulo()) && has_catalog && esSpaReservable) {
				
				array_aciones = new ArrayList<Integer>();
				array_aciones_string = new ArrayList<String>();
				array_aciones.add(0);
				array_aciones_string.add(Funciones_Utilidades.Obtener_String_Key(context, "BOOK"));
			}
		}

		// Each decision branch leaves zero or one entry. The extras height counts one more row
		// when no button is shown. On a 1000 px screen (120 px rows) with tamano_extras 1, no
		// buttons give 3 rows = 360, and one or more give 2 rows = 240. Any tamano_extras other
		// than 1 or 2 keeps tamano_extras * 120 from above.
		if (array_aciones.size() == 0){
			if (tamano_extras == 1){
				tamano_view_extras = ((1 + 2) * ((int)(tamano_fila_extras * Utils.getHeightDevice(context))));
			}
			else if (tamano_extras == 2){
				tamano_view_extras = ((1 + 3) * ((int)(tamano_fila_extras * Utils.getHeightDevice(context))));
			}
		}
		else{	
			if (tamano_extras == 1){
				tamano_view_extras = ((1 + 1) * ((int)(tamano_fila_extras * Utils.getHeightDevice(context))));
			}
			else if (tamano_extras == 2){
				tamano_view_extras = ((1 + 2) * ((int)(tamano_fila_extras * Utils.getHeightDevice(context))));
			}
		}
		
		// Logs the extras count and button count that select the case below.
		Logger.debugEntire("infla", tamano_extras + " " + array_aciones.size());
		// Fewer buttons leave the text more height: none keeps 43% of the screen, one keeps three
		// rows, two keep two rows, and three or four keep one row. Each case subtracts the extras
		// height first.
		switch (array_aciones.size()) {
		
		// Sin Botonera
		case 0:
			// REDUZCO LA CAJA DE TEXTO PARA PONER LOS BOTONES
			int minimo = valor_espacio_Texto -tamano_view_extras;
			// On a 1000 px screen with no buttons and tamano_extras 1, this is 430 - 360 = 70 and
			// is kept; a larger extras height would go negative and is clamped to 0 here.
			if (minimo < 0){
				minimo = 0;
			}
			Texto_Dimensionable.setMinHeight(minimo);
			
			break;
		
		// CASO 1 : UN BOTON
		case 1:
			// REDUZCO LA CAJA DE TEXTO PARA PONER LOS BOTONES
			minimo = valor_3_3 -tamano_view_extras;
			if (minimo < 0){
				minimo = 0;
			}
			// The single button spans the full device width and one row. Its normal and pressed
			// background keys are the same, so pressing it does not change its look.
			Texto_Dimensionable.setMinHeight(minimo);
						
			// Primer Fila
			Layout_root_button.addView(getBoton(
					context,
					(Utils.getWidthDevice(context) + valor_1),
					(valor_1_3 + valor_1),
					array_aciones.get(0),
					0,
					0,
					0,
					0,
					"BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
					"BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
					"TEXT_ENTER_BOOK_STD_SECTION_DETAIL_ITEM_SCREEN_FONT",
					array_aciones_string.get(0),
					0, modulo_Generico, "",-1));
			

			break;

		// CASO 2 : DOS BOTONES
		case 2:
			
			// REDUZCO LA CAJA DE TEXTO PARA PONER LOS BOTONES
			minimo = valor_2_3 -tamano_view_extras;
			if (minimo < 0){
				minimo = 0;
			}
			Texto_Dimensionable.setMinHeight(minimo);
						
			// Primer Fila
			LinearLayout Layout_Fondo_2_Botones = new LinearLayout(context);
						
			// Two buttons share one horizontal row of one button height, with an empty spacer
			// LinearLayout of margen_entre_botones width between them.
			LayoutParams lp_Layout_Fondo_2_Botones = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, (valor_1_3 + valor_1));

			lp_Layout_Fondo_2_Botones.setMargins(0, 0, 0, 0);
			Layout_Fondo_2_Botones.setLayoutParams(lp_Layout_Fondo_2_Botones);
			Layout_Fondo_2_Botones.setOrientation(LinearLayout.HORIZONTAL);

			Layout_root_button.addView(Layout_Fondo_2_Botones);

			Layout_Fondo_2_Botones.addView(getBoton(
					context,
					ancho_botones,
					(valor_1_3 + valor_1),
					array_aciones.get(0),
					0,
					0,
					0,
					0,
					"BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
					"BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
					"TEXT_ENTER_BOOK_STD_SECTION_DETAIL_ITEM_SCREEN_FONT",
					array_aciones_string.get(0),
					0, modulo_Generico, "",-1));

			// Margen entre los 2 botones de la primera fila
			LinearLayout Layout_margen = new LinearLayout(context);

			// Spacer with no content, sized only by its width, so the two half-width buttons and
			// the gap add up to the screen width.
			LayoutParams lp_Layout_margen = new LinearLayout.LayoutParams(
					margen_entre_botones, LayoutParams.MATCH_PARENT);
			Layout_margen.setLayoutParams(lp_Layout_margen);

			Layout_Fondo_2_Botones.addView(Layout_margen);

			Layout_Fondo_2_Botones.addView(getBoton(
					context,
					ancho_botones,
					(valor_1_3 + valor_1),
					array_aciones.get(1),
					0,
					0,
					0,
					0,
					"BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
					"BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
					"TEXT_ENTER_BOOK_STD_SECTION_DETAIL_ITEM_SCREEN_FONT",
					array_aciones_string.get(1),
					0, modulo_Generico, "",-1));

			break;

		// CASO 3 : TRES BOTONES
		case 3:
			
			// REDUZCO LA CAJA DE TEXTO PARA PONER LOS BOTONES
			minimo = valor_1_3 -tamano_view_extras;
			if (minimo < 0){
				minimo = 0;
			}
			Texto_Dimensionable.setMinHeight(minimo);
			
			// Primer Fila
			LinearLayout Layout_Fondo_4_Botones = new LinearLayout(context);

			// A vertical container two rows tall stacks two horizontal rows, each valor_1_3 high,
			// in a 2x2 grid.
			LayoutParams lp_Layout_Fondo_4_Botones = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, valor_2_3);
			Layout_Fondo_4_Botones.setOrientation(LinearLayout.VERTICAL);

			Layout_Fondo_4_Botones.setLayoutParams(lp_Layout_Fondo_4_Botones);

			Layout_root_button.addView(Layout_Fondo_4_Botones);

			// FILA 1
			LinearLayout Layout_Fondo_4_1_Botones = new LinearLayout(context);

			LayoutParams lp_Layout_Fondo_4_1_Botones = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, (valor_1_3 + valor_1));

			lp_Layout_Fondo_4_1_Botones.setMargins(0, 0, 0, 0);
			Layout_Fondo_4_1_Botones
					.setLayoutParams(lp_Layout_Fondo_4_1_Botones);
			Layout_Fondo_4_1_Botones.setOrientation(LinearLayout.HORIZONTAL);

			Layout_Fondo_4_Botones.addView(Layout_Fondo_4_1_Botones);

			Layout_Fondo_4_1_Botones
					.addView(getBoton(
							context,
							ancho_botones,
							(valor_1_3 + valor_1),
							array_aciones.get(0),
							0,
							0,
							0,
							0,
							"BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
							"BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
							"TEXT_ENTER_BOOK_STD_SECTION_DETAIL_ITEM_SCREEN_FONT",
							array_aciones_string.get(0),
							0, modulo_Generico, "",-1));

			// Margen entre los 2 botones de la primera fila
			LinearLayout Layout_margen_1 = new LinearLayout(context);

			LayoutParams lp_Layout_margen_1 = new LinearLayout.LayoutParams(
					margen_entre_botones, LayoutParams.MATCH_PARENT);
			Layout_margen_1.setLayoutParams(lp_Layout_margen_1);

			Layout_Fondo_4_1_Botones.addView(Layout_margen_1);

			Layout_Fondo_4_1_Botones
					.addView(getBoton(
							context,
							ancho_botones,
							(valor_1_3 + valor_1),
							array_aciones.get(1),
							0,
							0,
							0,
							0,
							"BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
							"BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
							"TEXT_ENTER_BOOK_STD_SECTION_DETAIL_ITEM_SCREEN_FONT",
							array_aciones_string.get(1),
							0, modulo_Generico, "",-1));

			// FILA 2
			LinearLayout Layout_Fondo_4_2_Botones = new LinearLayout(context);

			LayoutParams lp_Layout_Fondo_4_2_Botones = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, (valor_1_3 + valor_1));

			lp_Layout_Fondo_4_2_Botones.setMargins(0, 0, 0, 0);
			Layout_Fondo_4_2_Botones
					.setLayoutParams(lp_Layout_Fondo_4_2_Botones);
			Layout_Fondo_4_2_Botones.setOrientation(LinearLayout.HORIZONTAL);

			// The second row repeats index 2 twice, and the copy added last is View.INVISIBLE; it
			// still takes its half width, so the visible third button stays in the left half and
			// does not stretch.
			Layout_Fondo_4_Botones.addView(Layout_Fondo_4_2_Botones);

			// INI DOBLE BOTON

			Layout_Fondo_4_2_Botones
					.addView(getBoton(
							context,
							ancho_botones,
							(valor_1_3 + valor_1),
							array_aciones.get(2),
							0,
							0,
							0,
							0,
							"BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
							"BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
							"TEXT_ENTER_BOOK_STD_SECTION_DETAIL_ITEM_SCREEN_FONT",
							array_aciones_string.get(2),
							0, modulo_Generico, "",-1));

			// Margen entre los 2 botones de la segunda fila
			LinearLayout Layout_margen_2 = new LinearLayout(context);

			LayoutParams lp_Layout_margen_2 = new LinearLayout.LayoutParams(
					margen_entre_botones, LayoutParams.MATCH_PARENT);
			Layout_margen_2.setLayoutParams(lp_Layout_margen_2);

			Layout_Fondo_4_2_Botones.addView(Layout_margen_2);

			Layout_Fondo_4_2_Botones
					.addView(getBoton(
							context,
							ancho_botones,
							(valor_1_3 + valor_1),
							array_aciones.get(2),
							0,
							0,
							0,
							0,
							"BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
							"BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
							"TEXT_ENTER_BOOK_STD_SECTION_DETAIL_ITEM_SCREEN_FONT",
							array_aciones_string.get(2),
							View.INVISIBLE, modulo_Generico, "",-1));

			// FIN DOBLE BOTON

			break;
		// CASO 4 : CUATRO BOTONES
		case 4:
			
			// REDUZCO LA CAJA DE TEXTO PARA PONER LOS BOTONES
			minimo = valor_1_3 -tamano_view_extras;
			if (minimo < 0){
				minimo = 0;
			}
			Texto_Dimensionable.setMinHeight(minimo);
			
			// Primer Fila
			LinearLayout Layout_Fondo_4_Botones_2 = new LinearLayout(context);

			// Same 2x2 grid as three buttons, but all four slots are visible and use indices 0 to
			// 3 in reading order.
			LayoutParams lp_Layout_Fondo_4_Botones_2 = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, valor_2_3);
			Layout_Fondo_4_Botones_2.setOrientation(LinearLayout.VERTICAL);

			Layout_Fondo_4_Botones_2.setLayoutParams(lp_Layout_Fondo_4_Botones_2);

			Layout_root_button.addView(Layout_Fondo_4_Botones_2);

			// FILA 1
			LinearLayout Layout_Fondo_4_1_Botones_2 = new LinearLayout(context);

			LayoutParams lp_Layout_Fondo_4_1_Botones_2 = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, (valor_1_3 + valor_1));

			lp_Layout_Fondo_4_1_Botones_2.setMargins(0, 0, 0, 0);
			Layout_Fondo_4_1_Botones_2
					.setLayoutParams(lp_Layout_Fondo_4_1_Botones_2);
			Layout_Fondo_4_1_Botones_2.setOrientation(LinearLayout.HORIZONTAL);

			Layout_Fondo_4_Botones_2.addView(Layout_Fondo_4_1_Botones_2);

			Layout_Fondo_4_1_Botones_2
					.addView(getBoton(
							context,
							ancho_botones,
							(valor_1_3 + valor_1),
							array_aciones.get(0),
							0,
							0,
							0,
							0,
							"BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
							"BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
							"TEXT_ENTER_BOOK_STD_SECTION_DETAIL_ITEM_SCREEN_FONT",
							array_aciones_string.get(0),
							0, modulo_Generico, "", -1));

			// Margen entre los 2 botones de la primera fila
			LinearLayout Layout_margen_1_2 = new LinearLayout(context);

			LayoutParams lp_Layout_margen_1_2 = new LinearLayout.LayoutParams(
					margen_entre_botones, LayoutParams.MATCH_PARENT);
			Layout_margen_1_2.setLayoutParams(lp_Layout_margen_1_2);

			Layout_Fondo_4_1_Botones_2.addView(Layout_margen_1_2);

			Layout_Fondo_4_1_Botones_2
					.addView(getBoton(
							context,
							ancho_botones,
							(valor_1_3 + valor_1),
							array_aciones.get(1),
							0,
							0,
							0,
							0,
							"BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
							"BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
							"TEXT_ENTER_BOOK_STD_SECTION_DETAIL_ITEM_SCREEN_FONT",
							array_aciones_string.get(1),
							0, modulo_Generico, "", -1));

			// FILA 2
			LinearLayout Layout_Fondo_4_2_Botones_2 = new LinearLayout(context);

			LayoutParams lp_Layout_Fondo_4_2_Botones_2 = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, (valor_1_3 + valor_1));

			lp_Layout_Fondo_4_2_Botones_2.setMargins(0, 0, 0, 0);
			Layout_Fondo_4_2_Botones_2
					.setLayoutParams(lp_Layout_Fondo_4_2_Botones_2);
			Layout_Fondo_4_2_Botones_2
					.setOrientation(LinearLayout.HORIZONTAL);

			Layout_Fondo_4_Botones_2.addView(Layout_Fondo_4_2_Botones_2);

			Layout_Fondo_4_2_Botones_2
					.addView(getBoton(
							context,
							ancho_botones,
							(valor_1_3 + valor_1),
							array_aciones.get(2),
							0,
							0,
							0,
							0,
							"BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
							"BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
							"TEXT_ENTER_BOOK_STD_SECTION_DETAIL_ITEM_SCREEN_FONT",
							array_aciones_string.get(2),
							0, modulo_Generico, "", -1));

			// Margen entre los 2 botones de la segunda fila
			LinearLayout Layout_margen_2_2 = new LinearLayout(context);

			LayoutParams lp_Layout_margen_2_2 = new LinearLayout.LayoutParams(
					margen_entre_botones, LayoutParams.MATCH_PARENT);
			Layout_margen_2_2.setLayoutParams(lp_Layout_margen_2_2);

			Layout_Fondo_4_2_Botones_2.addView(Layout_margen_2_2);

			Layout_Fondo_4_2_Botones_2
					.addView(getBoton(
							context,
							ancho_botones,
							(valor_1_3 + valor_1),
							array_aciones.get(3),
							0,
							0,
							0,
							0,
							"BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
							"BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
							"TEXT_ENTER_BOOK_STD_SECTION_DETAIL_ITEM_SCREEN_FONT",
							array_aciones_string.get(3),
							0, modulo_Generico, "", -1));

			break;

		}
		
		// The root is returned even when it holds no buttons, so this loader never returns null.
		return Layout_root_button;
	}
	
	/**
	 * Builds one survey navigation button: accion 22 gives a BACK button and 23 a SEND button,
	 * each sending its own code on click. Any other value returns an empty root. It sets
	 * id_voucher_btn to -1, which every button built earlier will also send from then on, and it
	 * does not change any text height.
	 */
	public static View CargarBotonesAccionesSurveys(final Context context,Modulo_Generico modulo_Generic, int accion){
		id_voucher_btn = -1;
		
		modulo_Generico = modulo_Generic;
				
		// Carga la ubicacion de los botones
		
		ArrayList<Integer> array_aciones = new ArrayList<Integer>();
		ArrayList<String> array_aciones_string = new ArrayList<String>();
		
		LinearLayout Layout_root_button = new LinearLayout(context);
		
		LayoutParams lp_Layout_root_button = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		Layout_root_button.setLayoutParams(lp_Layout_root_button);
		
		// Carga la altura para el texto
		double espacio_Texto = 0.43;
		
		// Tamano Default de la altura del Texto
		int valor_espacio_Texto = (int)(espacio_Texto * Utils.getHeightDevice(context)); 
						
		// Tamanio Margen
		int margen_entre_botones = Utils.getTamanioMargenTemplate(context) / 2;
			
		int valor_1 = 0;
		
		int valor_1_3 = valor_1 + TemplateType.getTamanioFilasAction_Button(context);
		
		int valor_2_3 = (valor_1_3 * 2);
		
		int valor_3_3 = (valor_1_3 * 3);
		
		int ancho_botones = (int)((Utils.getWidthDevice(context)/2.0) - (valor_1 + (margen_entre_botones/2.0)));
		
		lista_modulos_catalogo_en_icono = Utils.ini_lista_modulos_catalogo_en_icono_SR1();
		
		if (accion == 22) {
			array_aciones.add(22);
			array_aciones_string.add(Funciones_Utilidades.Obtener_String_Key(context, "BACK"));
		}
		else if (accion == 23) {
			array_aciones.add(23);
			array_aciones_string.add(Funciones_Utilidades.Obtener_String_Key(context, "SEND"));
		}
		
		// The list holds at most one entry, so only the one-button case is handled. Both
		// background keys are the survey send image, even for BACK.
		switch (array_aciones.size()) {
		
		// CASO 1 : UN BOTON
		case 1:
			
			// Primer Fila
			Layout_root_button.addView(getBoton(
					context,
					(Utils.getWidthDevice(context) + valor_1),
					(valor_1_3 + valor_1),
					array_aciones.get(0),
					0,
					0,
					0,
					0,
					"GENERIC_SURVEY_SEND_BUTTON_IMAGE",
					"GENERIC_SURVEY_SEND_BUTTON_IMAGE",
					"GENERIC_SURVEY_SEND_BUTTON_FONT",
					array_aciones_string.get(0),
					0, modulo_Generico, "",-1));

			break;
			
		}
		
		
		return Layout_root_button;	
	}

	// Devuelve el numero de botones de accion que tendria el modulo
	public static int getSizeAcciones(TextView Texto_Dimensionable, final Context context, Modulo_Generico modulo_Generic, int id_voucher, int id_item_catalogo, int tamano_extras){
		
		id_voucher_btn = id_voucher;
		
		modulo_Generico = modulo_Generic;
		
		ArrayList<Integer> array_aciones = new ArrayList<Integer>();
		ArrayList<String> array_aciones_string = new ArrayList<String>();
		
		// Verifica si el modulo tiene Catalogo como modulo o Booking Activo
		if (modulo_Generico != null) {
			Logger.debugSR1_Full("key", "modulo_Generico.getid_Item(): "
					+ modulo_Generico.getid_Item(), "");
			Logger.debugSR1_Full("key", "modulo_Generico.gettitulo(): "
					+ modulo_Generico.gettitulo(), "");
			Logger.debugSR1_Full("key", "modulo_Generico.getleadsEnabled(): "
					+ modulo_Generico.getleadsEnabled(), "");
			Logger.debugSR1_Full("key",
					"modulo_Generico.getproductsCatalogEnabled(): "
							+ modulo_Generico.getproductsCatalogEnabled(), "");
			Logger.debugSR1_Full("key", "modulo_Generico.getBookingEnable(): "
					+ modulo_Generico.getBookingEnable(), "");

			lista_modulos_catalogo_en_icono = Utils.ini_lista_modulos_catalogo_en_icono_SR1();

			boolean catalogo_icon = lista_modulos_catalogo_en_icono
					.contains(modulo_Generico.getid_modulo());

			// Same priority as the loaders: booking 1 or 2 wins, and leads only count when booking
			// is neither.
			if (modulo_Generico.getBookingEnable() == 1 || modulo_Generico.getBookingEnable() == 2){
				array_aciones.add(1);
				array_aciones_string.add(Funciones_Utilidades.Obtener_String_Key(context, "BOOK"));
			}
			else{
				if (modulo_Generico.getleadsEnabled()){
					array_aciones.add(2);
					array_aciones_string.add(Funciones_Utilidades.Obtener_String_Key(context, "REQUEST"));
				}
			}
			
			// Catalog override for modules whose catalog is not shown as an icon: catalog on,
			// booking set to anything but -1 (0 included), and listed as a reservable catalog
			// replace the list with code 0 labelled CATALOGUE.
			if (!catalogo_icon && modulo_Generico.getproductsCatalogEnabled() && modulo_Generico.getBookingEnable() != -1  && Utils.ini_lista_modulos_catalogo_reservable_SR1().contains(modulo_Generico.getid_modulo())) {
				
				array_aciones = new ArrayList<Integer>();
				array_aciones_string = new ArrayList<String>();
				array_aciones.add(0);
				array_aciones_string.add(Funciones_Utilidades.Obtener_String_Key(context, "CATALOGUE"));
			}
		}
		
		return array_aciones.size();
	}

	// Carga los botones acciones de Catalogos
	public static View CargarBotonesAccionesCatalogo(TextView Texto_Dimensionable,final Context context,Modulo_Generico modulo_Generic, int id_voucher, final int id_item_catalogo, int tamano_extras, boolean from_fragmentroom){
		
		id_voucher_btn = id_voucher;
		
		modulo_Generico = modulo_Generic;
				
		// Carga la ubicacion de los botones
		
		ArrayList<Integer> array_aciones = new ArrayList<Integer>();
		ArrayList<String> array_aciones_string = new ArrayList<String>();
		
		LinearLayout Layout_root_button = new LinearLayout(context);
		
		LayoutParams lp_Layout_root_button = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		Layout_root_button.setLayoutParams(lp_Layout_root_button);
		
		// Carga la altura para el texto
		double espacio_Texto = 0.43;
		
		// Tamano Default de la altura del Texto
		int valor_espacio_Texto = (int)(espacio_Texto * Utils.getHeightDevice(context)); 
						
		// Tamanio Margen
		int margen_entre_botones = Utils.getTamanioMargenTemplate(context) / 2;
			
		int valor_1 = 0;
		
		int valor_1_3 = valor_1 + TemplateType.getTamanioFilasAction_Button(context);
		
		int valor_2_3 = (valor_1_3 * 2);
		
		int valor_3_3 = (valor_1_3 * 3);
		
		int ancho_botones = (int)((Utils.getWidthDevice(context)/2.0) - (valor_1 + (margen_entre_botones/2.0)));

		int tamano_view_extras = tamano_extras * ((int)(tamano_fila_extras * Utils.getHeightDevice(context)));
		
		// Verifica si el modulo tiene Catalogo como modulo o Booking Activo
		if (modulo_Generico != null) {
			Logger.debugSR1_Full("key", "modulo_Generico.getid_Item(): "
					+ modulo_Generico.getid_Item(), "");
			Logger.debugSR1_Full("key", "modulo_Generico.gettitulo(): "
					+ modulo_Generico.gettitulo(), "");
			Logger.debugSR1_Full("key", "modulo_Generico.getleadsEnabled(): "
					+ modulo_Generico.getleadsEnabled(), "");
			Logger.debugSR1_Full("key",
					"modulo_Generico.getproductsCatalogEnabled(): "
							+ modulo_Generico.getproductsCatalogEnabled(), "");
			Logger.debugSR1_Full("key", "modulo_Generico.getBookingEnable(): "
					+ modulo_Generico.getBookingEnable(), "");

			lista_modulos_catalogo_en_icono = Utils.ini_lista_modulos_catalogo_en_icono_SR1();

			boolean catalogo_icon = lista_modulos_catalogo_en_icono
					.contains(modulo_Generico.getid_modulo());

			// Unlike the standard loader there is no cms module 49 branch, so leads always give
			// code 2 here unless the override below applies.
			if (modulo_Generico.getBookingEnable() == 1 || modulo_Generico.getBookingEnable() == 2){
				array_aciones.add(1);
				array_aciones_string.add(Funciones_Utilidades.Obtener_String_Key(context, "BOOK"));
			}
			else{
				if (modulo_Generico.getleadsEnabled()){
					array_aciones.add(2);
					array_aciones_string.add(Funciones_Utilidades.Obtener_String_Key(context, "REQUEST"));
				}
			}
			
			// Si en Modulo, tiene catalogo activo donde "no aparece" el Icono
			// de este y Tiene booking el mismo, lo agrega aqui para que pueda
			// solo reservar
			if (!catalogo_icon && modulo_Generico.getproductsCatalogEnabled() && modulo_Generico.getBookingEnable() != -1  && Utils.ini_lista_modulos_catalogo_reservable_SR1().contains(modulo_Generico.getid_modulo())) {
				
				array_aciones = new ArrayList<Integer>();
				array_aciones_string = new ArrayList<String>();
				array_aciones.add(0);
				array_aciones_string.add(Funciones_Utilidades.Obtener_String_Key(context, "CATALOGUE"));
			}
		}

		// Same extras-row counts as the standard loader, keyed on whether any action survived the
		// decision.
		if (array_aciones.size() == 0){
			if (tamano_extras == 1){
				tamano_view_extras = ((1 + 2) * ((int)(tamano_fila_extras * Utils.getHeightDevice(context))));
			}
			else if (tamano_extras == 2){
				tamano_view_extras = ((1 + 3) * ((int)(tamano_fila_extras * Utils.getHeightDevice(context))));
			}
		}
		else{	
			if (tamano_extras == 1){
				tamano_view_extras = ((1 + 1) * ((int)(tamano_fila_extras * Utils.getHeightDevice(context))));
			}
			else if (tamano_extras == 2){
				tamano_view_extras = ((1 + 2) * ((int)(tamano_fila_extras * Utils.getHeightDevice(context))));
			}
		}
		
		Logger.debugEntire("infla", tamano_extras + " " + array_aciones.size());
		
		switch (array_aciones.size()) {
		
		// Sin Botonera
		case 0:
			// REDUZCO LA CAJA DE TEXTO PARA PONER LOS BOTONES
			int minimo = valor_espacio_Texto -tamano_view_extras;
			if (minimo < 0){
				minimo = 0;
			}
			Texto_Dimensionable.setMinHeight(minimo);
			
			break;
		
		// CASO 1 : UN BOTON
		case 1:
			
			// REDUZCO LA CAJA DE TEXTO PARA PONER LOS BOTONES
			minimo = valor_3_3 -tamano_view_extras;
			if (minimo < 0){
				minimo = 0;
			}
			Texto_Dimensionable.setMinHeight(minimo);
			
			// Set to true only after the navigation entry has been removed, so an exception thrown
			// before that point still lets the button be drawn below.
			boolean salta_screen = false;
			
			if (from_fragmentroom){
				// Si no hay texto, salta directamente a la accion
				try {
					// A text that Utils.checkStr rejects triggers the direct jump: the last
					// navigation entry is dropped first, then the action opens with this call's
					// voucher id and catalog item, and no button is drawn.
					if (!Utils.checkStr(Texto_Dimensionable.getText().toString())){
						
						Logger.debugSR1_Basic("MAPS", "SALTA PANTALLA DEFAULT2");
						Logger.debugSR1_Basic("MAPS", "pantallas1: " + Almacen_Navegacion.Array_Navegacion.size());
						Almacen_Navegacion.Eliminar_Ultimo_Elemento_Forzado();
						Logger.debugSR1_Basic("MAPS", "pantallas2: " + Almacen_Navegacion.Array_Navegacion.size());
						
						salta_screen = true;
						ActionButton.Cargar_Ventana_Acction(array_aciones.get(0), modulo_Generico, context, id_voucher_btn, "", id_item_catalogo);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			if (!salta_screen){
				// Primer Fila
				Layout_root_button.addView(getBoton(
						context,
						(Utils.getWidthDevice(context) + valor_1),
						(valor_1_3 + valor_1),
						array_aciones.get(0),
						0,
						0,
						0,
						0,
						"BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
						"BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
						"TEXT_ENTER_BOOK_STD_SECTION_DETAIL_ITEM_SCREEN_FONT",
						array_aciones_string.get(0),
						0, modulo_Generico, "",id_item_catalogo));
			}
			
			break;
			

		// CASO 2 : DOS BOTONES
		case 2:
			
			// REDUZCO LA CAJA DE TEXTO PARA PONER LOS BOTONES
			minimo = valor_2_3 -tamano_view_extras;
			if (minimo < 0){
				minimo = 0;
			}
			Texto_Dimensionable.setMinHeight(minimo);
			
			// Primer Fila
			LinearLayout Layout_Fondo_2_Botones = new LinearLayout(context);
						
			// Same one-row, two-button layout as the standard loader, with the catalog item id
			// passed to each button.
			LayoutParams lp_Layout_Fondo_2_Botones = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, (valor_1_3 + valor_1));

			lp_Layout_Fondo_2_Botones.setMargins(0, 0, 0, 0);
			Layout_Fondo_2_Botones.setLayoutParams(lp_Layout_Fondo_2_Botones);
			Layout_Fondo_2_Botones.setOrientation(LinearLayout.HORIZONTAL);

			Layout_root_button.addView(Layout_Fondo_2_Botones);

			Layout_Fondo_2_Botones.addView(getBoton(
					context,
					ancho_botones,
					(valor_1_3 + valor_1),
					array_aciones.get(0),
					0,
					0,
					0,
					0,
					"BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
					"BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
					"TEXT_ENTER_BOOK_STD_SECTION_DETAIL_ITEM_SCREEN_FONT",
					array_aciones_string.get(0),
					0, modulo_Generico, "",id_item_catalogo));

			// Margen entre los 2 botones de la primera fila
			LinearLayout Layout_margen = new LinearLayout(context);

			LayoutParams lp_Layout_margen = new LinearLayout.LayoutParams(
					margen_entre_botones, LayoutParams.MATCH_PARENT);
			Layout_margen.setLayoutParams(lp_Layout_margen);

			Layout_Fondo_2_Botones.addView(Layout_margen);

			Layout_Fondo_2_Botones.addView(getBoton(
					context,
					ancho_botones,
					(valor_1_3 + valor_1),
					array_aciones.get(1),
					0,
					0,
					0,
					0,
					"BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
					"BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
					"TEXT_ENTER_BOOK_STD_SECTION_DETAIL_ITEM_SCREEN_FONT",
					array_aciones_string.get(1),
					0, modulo_Generico, "", id_item_catalogo));

			break;

		// CASO 3 : TRES BOTONES
		case 3:
			
			// REDUZCO LA CAJA DE TEXTO PARA PONER LOS BOTONES
			minimo = valor_1_3 -tamano_view_extras;
			if (minimo < 0){
				minimo = 0;
			}
			Texto_Dimensionable.setMinHeight(minimo);
			
			// Primer Fila
			LinearLayout Layout_Fondo_4_Botones = new LinearLayout(context);

			// Same 2x2 grid as the standard loader; the hidden copy in the second row keeps the
			// third button half-width.
			LayoutParams lp_Layout_Fondo_4_Botones = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, valor_2_3);
			Layout_Fondo_4_Botones.setOrientation(LinearLayout.VERTICAL);

			Layout_Fondo_4_Botones.setLayoutParams(lp_Layout_Fondo_4_Botones);

			Layout_root_button.addView(Layout_Fondo_4_Botones);

			// FILA 1
			LinearLayout Layout_Fondo_4_1_Botones = new LinearLayout(context);

			LayoutParams lp_Layout_Fondo_4_1_Botones = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, (valor_1_3 + valor_1));

			lp_Layout_Fondo_4_1_Botones.setMargins(0, 0, 0, 0);
			Layout_Fondo_4_1_Botones
					.setLayoutParams(lp_Layout_Fondo_4_1_Botones);
			Layout_Fondo_4_1_Botones.setOrientation(LinearLayout.HORIZONTAL);

			Layout_Fondo_4_Botones.addView(Layout_Fondo_4_1_Botones);

			Layout_Fondo_4_1_Botones
					.addView(getBoton(
							context,
							ancho_botones,
							(valor_1_3 + valor_1),
							array_aciones.get(0),
							0,
							0,
							0,
							0,
							"BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
							"BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
							"TEXT_ENTER_BOOK_STD_SECTION_DETAIL_ITEM_SCREEN_FONT",
							array_aciones_string.get(0),
							0, modulo_Generico, "", id_item_catalogo));

			// Margen entre los 2 botones de la primera fila
			LinearLayout Layout_margen_1 = new LinearLayout(context);

			LayoutParams lp_Layout_margen_1 = new LinearLayout.LayoutParams(
					margen_entre_botones, LayoutParams.MATCH_PARENT);
			Layout_margen_1.setLayoutParams(lp_Layout_margen_1);

			Layout_Fondo_4_1_Botones.addView(Layout_margen_1);

			Layout_Fondo_4_1_Botones
					.addView(getBoton(
							context,
							ancho_botones,
							(valor_1_3 + valor_1),
							array_aciones.get(1),
							0,
							0,
							0,
							0,
							"BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
							"BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
							"TEXT_ENTER_BOOK_STD_SECTION_DETAIL_ITEM_SCREEN_FONT",
							array_aciones_string.get(1),
							0, modulo_Generico, "", id_item_catalogo));

			// FILA 2
			LinearLayout Layout_Fondo_4_2_Botones = new LinearLayout(context);

			LayoutParams lp_Layout_Fondo_4_2_Botones = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, (valor_1_3 + valor_1));

			lp_Layout_Fondo_4_2_Botones.setMargins(0, 0, 0, 0);
			Layout_Fondo_4_2_Botones
					.setLayoutParams(lp_Layout_Fondo_4_2_Botones);
			Layout_Fondo_4_2_Botones.setOrientation(LinearLayout.HORIZONTAL);

			Layout_Fondo_4_Botones.addView(Layout_Fondo_4_2_Botones);

			// INI DOBLE BOTON

			Layout_Fondo_4_2_Botones
					.addView(getBoton(
							context,
							ancho_botones,
							(valor_1_3 + valor_1),
							array_aciones.get(2),
							0,
							0,
							0,
							0,
							"BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
							"BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
							"TEXT_ENTER_BOOK_STD_SECTION_DETAIL_ITEM_SCREEN_FONT",
							array_aciones_string.get(2),
							0, modulo_Generico, "", id_item_catalogo));

			// Margen entre los 2 botones de la segunda fila
			LinearLayout Layout_margen_2 = new LinearLayout(context);

			LayoutParams lp_Layout_margen_2 = new LinearLayout.LayoutParams(
					margen_entre_botones, LayoutParams.MATCH_PARENT);
			Layout_margen_2.setLayoutParams(lp_Layout_margen_2);

			Layout_Fondo_4_2_Botones.addView(Layout_margen_2);

			Layout_Fondo_4_2_Botones
					.addView(getBoton(
							context,
							ancho_botones,
							(valor_1_3 + valor_1),
							array_aciones.get(2),
							0,
							0,
							0,
							0,
							"BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
							"BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
							"TEXT_ENTER_BOOK_STD_SECTION_DETAIL_ITEM_SCREEN_FONT",
							array_aciones_string.get(2),
							View.INVISIBLE, modulo_Generico, "", id_item_catalogo));

			// FIN DOBLE BOTON

			break;
		// CASO 4 : CUATRO BOTONES
		case 4:
			
			// REDUZCO LA CAJA DE TEXTO PARA PONER LOS BOTONES
			minimo = valor_1_3 -tamano_view_extras;
			if (minimo < 0){
				minimo = 0;
			}
			Texto_Dimensionable.setMinHeight(minimo);
			
			// Primer Fila
			LinearLayout Layout_Fondo_4_Botones_2 = new LinearLayout(context);

			// Four visible buttons in two rows, indices 0 to 3 in reading order, each carrying the
			// catalog item id.
			LayoutParams lp_Layout_Fondo_4_Botones_2 = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, valor_2_3);
			Layout_Fondo_4_Botones_2.setOrientation(LinearLayout.VERTICAL);

			Layout_Fondo_4_Botones_2.setLayoutParams(lp_Layout_Fondo_4_Botones_2);

			Layout_root_button.addView(Layout_Fondo_4_Botones_2);

			// FILA 1
			LinearLayout Layout_Fondo_4_1_Botones_2 = new LinearLayout(context);

			LayoutParams lp_Layout_Fondo_4_1_Botones_2 = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, (valor_1_3 + valor_1));

			lp_Layout_Fondo_4_1_Botones_2.setMargins(0, 0, 0, 0);
			Layout_Fondo_4_1_Botones_2
					.setLayoutParams(lp_Layout_Fondo_4_1_Botones_2);
			Layout_Fondo_4_1_Botones_2.setOrientation(LinearLayout.HORIZONTAL);

			Layout_Fondo_4_Botones_2.addView(Layout_Fondo_4_1_Botones_2);

			Layout_Fondo_4_1_Botones_2
					.addView(getBoton(
							context,
							ancho_botones,
							(valor_1_3 + valor_1),
							array_aciones.get(0),
							0,
							0,
							0,
							0,
							"BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
							"BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
							"TEXT_ENTER_BOOK_STD_SECTION_DETAIL_ITEM_SCREEN_FONT",
							array_aciones_string.get(0),
							0, modulo_Generico, "", id_item_catalogo));

			// Margen entre los 2 botones de la primera fila
			LinearLayout Layout_margen_1_2 = new LinearLayout(context);

			LayoutParams lp_Layout_margen_1_2 = new LinearLayout.LayoutParams(
					margen_entre_botones, LayoutParams.MATCH_PARENT);
			Layout_margen_1_2.setLayoutParams(lp_Layout_margen_1_2);

			Layout_Fondo_4_1_Botones_2.addView(Layout_margen_1_2);

			Layout_Fondo_4_1_Botones_2
					.addView(getBoton(
							context,
							ancho_botones,
							(valor_1_3 + valor_1),
							array_aciones.get(1),
							0,
							0,
							0,
							0,
							"BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
							"BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
							"TEXT_ENTER_BOOK_STD_SECTION_DETAIL_ITEM_SCREEN_FONT",
							array_aciones_string.get(1),
							0, modulo_Generico, "", id_item_catalogo));

			// FILA 2
			LinearLayout Layout_Fondo_4_2_Botones_2 = new LinearLayout(context);

			LayoutParams lp_Layout_Fondo_4_2_Botones_2 = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, (valor_1_3 + valor_1));

			lp_Layout_Fondo_4_2_Botones_2.setMargins(0, 0, 0, 0);
			Layout_Fondo_4_2_Botones_2
					.setLayoutParams(lp_Layout_Fondo_4_2_Botones_2);
			Layout_Fondo_4_2_Botones_2
					.setOrientation(LinearLayout.HORIZONTAL);

			Layout_Fondo_4_Botones_2.addView(Layout_Fondo_4_2_Botones_2);

			Layout_Fondo_4_2_Botones_2
					.addView(getBoton(
							context,
							ancho_botones,
							(valor_1_3 + valor_1),
							array_aciones.get(2),
							0,
							0,
							0,
							0,
							"BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
							"BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
							"TEXT_ENTER_BOOK_STD_SECTION_DETAIL_ITEM_SCREEN_FONT",
							array_aciones_string.get(2),
							0, modulo_Generico, "", id_item_catalogo));

			// Margen entre los 2 botones de la segunda fila
			LinearLayout Layout_margen_2_2 = new LinearLayout(context);

			LayoutParams lp_Layout_margen_2_2 = new LinearLayout.LayoutParams(
					margen_entre_botones, LayoutParams.MATCH_PARENT);
			Layout_margen_2_2.setLayoutParams(lp_Layout_margen_2_2);

			Layout_Fondo_4_2_Botones_2.addView(Layout_margen_2_2);

			Layout_Fondo_4_2_Botones_2
					.addView(getBoton(
							context,
							ancho_botones,
							(valor_1_3 + valor_1),
							array_aciones.get(3),
							0,
							0,
							0,
							0,
							"BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
							"BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
							"TEXT_ENTER_BOOK_STD_SECTION_DETAIL_ITEM_SCREEN_FONT",
							array_aciones_string.get(3),
							0, modulo_Generico, "", id_item_catalogo));

			break;

		}
		
		return Layout_root_button;	
	}

	// Carga el boton para seguir con el detalle de item heredado
	public static View CargarViewMore(TextView Texto_Dimensionable, final String id_modulo, final String id_item, final Context context, int tamano_extras, boolean hasCatalog){
				
		ArrayList<Integer> array_aciones = new ArrayList<Integer>();
		ArrayList<String> array_aciones_string = new ArrayList<String>();
				
		// Carga la altura para el texto
		double espacio_Texto = 0.43;
		
		// Tamano Default de la altura del Texto
		int valor_espacio_Texto = (int)(espacio_Texto * Utils.getHeightDevice(context)); 
						
		// Tamanio Margen
		int margen_entre_botones = Utils.getTamanioMargenTemplate(context) / 2;
			
		int valor_1 = 0;
		
		int valor_1_3 = valor_1 + TemplateType.getTamanioFilasAction_Button(context);
		
		int valor_2_3 = (valor_1_3 * 2);
		
		int ancho_botones = (int)((Utils.getWidthDevice(context)/2.0) - (valor_1 + (margen_entre_botones/2.0)));
		
		array_aciones.add(10);
		array_aciones_string.add(Funciones_Utilidades.Obtener_String_Key(context, "VIEW_MORE"));
		
		// No adjustment by button count here: extras are tamano_extras plain rows, and the text
		// keeps two rows minus that, clamped at 0. With 120 px extras rows, a 100 px button row
		// and tamano_extras 1, this gives 200 - 120 = 80.
		int tamano_view_extras = tamano_extras * ((int)(tamano_fila_extras * Utils.getHeightDevice(context)));
		
		// REDUZCO LA CAJA DE TEXTO PARA PONER LOS BOTONES
		int minimo = valor_2_3 -tamano_view_extras;
		if (minimo < 0){
			minimo = 0;
		}
		Texto_Dimensionable.setMinHeight(minimo);
					
		// Carga la ubicacion de los botones	
		LinearLayout Layout_root_button = null;
		
		// Without a catalog the root stays null and neither the jump nor the button happens.
		if (hasCatalog){		
			
			Layout_root_button = new LinearLayout(context);
			LayoutParams lp_Layout_root_button = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			Layout_root_button.setLayoutParams(lp_Layout_root_button);
					
			boolean salta_screen = false;
			
			// Si no hay texto, salta directamente a la accion
			try {
				if (!Utils.checkStr(Texto_Dimensionable.getText().toString())){
					
					Logger.debugSR1_Basic("MAPS", "SALTA PANTALLA DEFAULT1");
					Logger.debugSR1_Basic("MAPS", "pantallas1: " + Almacen_Navegacion.Array_Navegacion.size());
					Almacen_Navegacion.Eliminar_Ultimo_Elemento_Forzado();
					Logger.debugSR1_Basic("MAPS", "pantallas2: " + Almacen_Navegacion.Array_Navegacion.size());
					
					salta_screen = true;
					// Integer.valueOf throws NumberFormatException for a non-numeric id_item; here
					// it is caught after salta_screen was set, so no jump happens and no button is
					// drawn.
					ActionButton.Cargar_Ventana_Acction(array_aciones.get(0), modulo_Generico, context, id_voucher_btn, id_modulo, Integer.valueOf(id_item));					
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// The button passes a null module and id_modulo as its info text, while the direct
			// jump above passes the static module. This Integer.valueOf is outside the try, so a
			// non-numeric id_item reaches the caller.
			if (!salta_screen){		
				// Primer Fila
				Layout_root_button.addView(getBoton(
						context,
						(Utils.getWidthDevice(context) + valor_1),
						(valor_1_3 + valor_1),
						array_aciones.get(0),
						0,
						0,
						0,
						0,
						"BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
						"BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
						"TEXT_ENTER_BOOK_STD_SECTION_DETAIL_ITEM_SCREEN_FONT",
						array_aciones_string.get(0),
						0, null, id_modulo, Integer.valueOf(id_item)));
			}
		}
		return Layout_root_button;	
	}
	
	// Carga el boton para redes sociales
	public static View CargarBotonShare(TextView Texto_Dimensionable, final Context context,
			Modulo_Generico modulo_Generic, final String texto_compartir, final int identificador) {

		// Builds one full-width share button whose action code is the caller's identificador, with
		// texto_compartir passed to ActionButton on click. Unlike the other loaders it sets the
		// text minimum to two full rows without subtracting extras. It uses separate normal and
		// selected cell backgrounds, so pressing changes its look, and it leaves id_voucher_btn as
		// the last loader set it.
		modulo_Generico = modulo_Generic;
	
		ArrayList<Integer> array_aciones = new ArrayList<Integer>();
		ArrayList<String> array_aciones_string = new ArrayList<String>();

		LinearLayout Layout_root_button = new LinearLayout(context);

		LayoutParams lp_Layout_root_button = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		Layout_root_button.setLayoutParams(lp_Layout_root_button);

		// Carga la altura para el texto
		double espacio_Texto = 0.43;

		// Tamano Default de la altura del Texto
		int valor_espacio_Texto = (int) (espacio_Texto * Utils
				.getHeightDevice(context));

		// Tamanio Margen
		int margen_entre_botones = Utils.getTamanioMargenTemplate(context) / 2;

		int valor_1 = 0;

		int valor_1_3 = valor_1
				+ TemplateType.getTamanioFilasAction_Button(context);
		int valor_2_3 = (valor_1_3 * 2);

		int ancho_botones = (int) ((Utils.getWidthDevice(context) / 2.0) - (valor_1 + (margen_entre_botones / 2.0)));

		array_aciones.add(identificador);
		array_aciones_string.add(Funciones_Utilidades
				.Obtener_String_Key(context, "SOCIAL_SHARE"));

		// REDUZCO LA CAJA DE TEXTO PARA PONER LOS BOTONES
		Texto_Dimensionable.setMinHeight(valor_2_3);

		// Primera fila.
		Layout_root_button.addView(getBoton(context, (Utils
				.getWidthDevice(context) + valor_1), (valor_1_3 + valor_1),
				array_aciones.get(0), 0, 0, 0, 0, "CELL_BACKGROUND",
				"CELL_BACKGROUND_SELECTED", "ACTION_BUTTON_FONT",
				array_aciones_string.get(0), 0, modulo_Generico,
				texto_compartir, -1));

		return Layout_root_button;
	}
		
	/**
	 * Creates one button: a LinearLayout of exactly ancho by alto, with a template image for
	 * key_fondo_layout as background and a TextView filling it with centred text. visible goes
	 * straight to setVisibility, so the 0 used by all callers except the hidden grid fillers means
	 * View.VISIBLE. texto_info and id_item_catalogo are captured for the click, but the voucher id
	 * is read from the static field when the click happens.
	 */
	public static View getBoton(final Context context, final int ancho, final int alto,
			final int identificador, int margen_left, int margen_top,
			int margen_right, int margen_bottom, final String key_fondo_layout,
			final String key_fondo_layout_selected, final String key_font_text, String texto, final int visible, final Modulo_Generico modulo_Generico, final String texto_info, final int id_item_catalogo) {
		
		final android.widget.LinearLayout.LayoutParams lp_Layout_Boton;
		
		final LinearLayout Layout_Boton = new LinearLayout(context);

		lp_Layout_Boton = new LinearLayout.LayoutParams(ancho, alto);
		Layout_Boton.setLayoutParams(lp_Layout_Boton);

		// The margins change the params object that is already attached, so they still apply at
		// first layout; every caller here passes zeros.
		lp_Layout_Boton.setMargins(margen_left, margen_top, margen_right,
				margen_bottom);

		// The background is loaded at the medium cache size and sized to the button, so the normal
		// and pressed images match its bounds.
		Funciones_Utilidades.Obtener_Image_Template(context, Layout_Boton,
				2, key_fondo_layout, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context),
				 ancho, alto, 0, 0);
		Layout_Boton.setVisibility(visible);

		TextView TextView_Boton = new TextView(context);
		LayoutParams lp_TextView_Boton = new LinearLayout.LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		TextView_Boton.setLayoutParams(lp_TextView_Boton);
		
		Layout_Boton.addView(TextView_Boton);
		
		// Pon el Texto
		Funciones_Utilidades.Pon_Atributos_texto_Full(texto, context,
				key_font_text, TextView_Boton,
				4,
				Gravity.CENTER, 0, 0, 0, 0);
		// The text is set here after the attribute call that also received it, so this is the last
		// value written before display.
		TextView_Boton.setText(texto);

		Layout_Boton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Swaps to the pressed background as soon as the finger goes down.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					Funciones_Utilidades.Obtener_Image_Template(context,
							Layout_Boton, 2,
							key_fondo_layout_selected,
							Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), ancho, alto, 0, 0);
				}

				else if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL) {
					// Restores the normal background on ACTION_UP and also on ACTION_CANCEL, so
					// the button does not keep its pressed look when the gesture is taken away.
					Funciones_Utilidades.Obtener_Image_Template(context,
							Layout_Boton, 2,
							key_fondo_layout, Utils.getTamanioImageDownload(
									CacheUtils.TAMANIO_IMAGE_MEDIANA, context),ancho, alto, 0, 0);
				}
				// Returning false leaves the event unconsumed, so the view's own touch handling
				// still runs and the click listener below still fires.
				return false;
			}
		});

		Layout_Boton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				
				// Hands the button's code, module, the current static voucher id, info text and
				// catalog item to ActionButton, which opens the matching screen.
				ActionButton.Cargar_Ventana_Acction(identificador, modulo_Generico, context, id_voucher_btn, texto_info, id_item_catalogo);
			}
		});
			
		return Layout_Boton;
	}
	
	
	/**
	 * Always returns true, so the spa test in CargarBotonesAcciones never blocks the BOOK
	 * override.
	 */
	public static boolean esSpaReservable(){
		
		return true;
	}
	
}
