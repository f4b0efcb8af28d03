/*
 * Builds a modal detail card for a lobby item inside a DialogFragment, in two steps that share
 * Layout_Fondo. Cargar_Template_Detail_Lobby wraps Layout_Fondo in a device-sized layout, centres
 * it, and makes a tap on its empty area dismiss the dialog. LoadGenericDetail_Content_Lobby then
 * adds the card to Layout_Fondo. The card holds a close row, a shadowed background, the item's
 * first image, and a lower band with name and description. When a module has coordinates, that
 * band also shows a map, optionally topped by a catalogue button. Text and images come from
 * clase_Item_Item when it is non-null, otherwise from modulo_Generico, and empty click listeners
 * on inner views keep taps from reaching the dismiss handler.
 */
package smart.norbetia.template.lobby;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Clase_Item_Item;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Modulo_Generico;

public class View_Generic_Detail_Lobby {
	
	public static View Cargar_Template_Detail_Lobby(final Context context,LinearLayout Layout_Fondo,final DialogFragment me) {
		 
	
	    LinearLayout Layout_fondo_alert= new LinearLayout(context);
	    // Sized in device pixels rather than MATCH_PARENT, so the overlay covers the full screen
	    // whatever the dialog window's own size is.
	    LinearLayout.LayoutParams lp_Layout_fondo_alert = new LinearLayout.LayoutParams(Utils.getWidthDevice(context),Utils.getHeightDevice(context));
	    Layout_fondo_alert.setLayoutParams(lp_Layout_fondo_alert);
	    
	    
	    LinearLayout Layout_Content= new LinearLayout(context);
	    LinearLayout.LayoutParams lp_Layout_Content = new LinearLayout.LayoutParams(Utils.getWidthDevice(context),LinearLayout.LayoutParams.WRAP_CONTENT);
	       
	    
	    
	    Layout_Content.setLayoutParams(lp_Layout_Content);   
	    Layout_fondo_alert.addView(Layout_Content);
	    // Consume clicks so they do not reach the views underneath
	    Layout_Content.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
			}
		});
	    
	    // Contenedor Fondo //
		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT); 
		// Centre gravity places the card in the middle, leaving a margin of Layout_Fondo around
		// it; tapping that margin dismisses through the listener below.
		Layout_Fondo.setGravity(Gravity.CENTER);
		
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		Layout_Fondo.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				try {
					// Exceptions from dismiss, for example when the fragment is no longer
					// attached, are ignored so a late tap cannot crash.
					me.dismiss();
				} catch (Exception e) {
				}
			}
		});

		Layout_Content.addView(Layout_Fondo);

		
		return Layout_fondo_alert; 
		
	}
	
	
	public static void LoadGenericDetail_Content_Lobby(final Context context,LinearLayout Layout_Fondo,final DialogFragment me,Modulo_Generico modulo_Generico, Clase_Item_Item clase_Item_Item,String module,String item){
		
	
	
	// The whole build is inside one try that swallows every exception without logging, so any
	// failure leaves a partly built card on screen.
	try {
		
		LinearLayout Layout_Dialog = new LinearLayout(context);
		Layout_Dialog.setOrientation(LinearLayout.VERTICAL);
		// The card is 91.666% of the height and 54.68% of the width; on 1280x800 that is 733 and
		// 699 px.
		int alto=  (int) (Utils.getHeightDevice(context)*0.91666);
		int ancho= (int) (Utils.getWidthDevice(context)*0.5468);
		LinearLayout.LayoutParams lp_Layout_Dialog = new LinearLayout.LayoutParams(ancho,alto);
		Layout_Dialog.setLayoutParams(lp_Layout_Dialog);
		// Consume clicks so the dialog is not dismissed when tapped
		Layout_Dialog.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
			}
		});
		
		// Sound is turned off because this view only absorbs taps; otherwise every tap on the card
		// would play a click.
		Layout_Dialog.setSoundEffectsEnabled(false);// Deshabilitar sonido
		Layout_Fondo.addView(Layout_Dialog);
		
		// CONTENEDOR PARA EL BOTON CLOSE // 
		LinearLayout Layout_Close = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Close = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		Layout_Close.setGravity(Gravity.RIGHT);
		Layout_Close.setLayoutParams(lp_Layout_Close);
		Layout_Dialog.addView(Layout_Close);
		
		Layout_Close.addView(Funciones_Lobby.getViewContainerCloseDialog_Lobby(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"CLOSE")));

		
		
		// The listener is on the whole close row, so a tap anywhere across the top of the card
		// closes the dialog, not just on the button view.
		Layout_Close.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				try {
					me.dismiss();
				} catch (Exception e) {
				}
			}
		});
	
		// CONTENEDOR PARA LA IMAGEN DE FONDO // 
		LinearLayout Layout_Content_Shadow = new LinearLayout(context);
        // The shadow area is 87.59% of the height, 700 px on an 800 px screen, and keeps the
        // card's full width.
        int alto_content_shadow = (int) (Utils.getHeightDevice(context)*0.8759);
        Layout_Content_Shadow.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams lp_Layout_Content_Shadow = new LinearLayout.LayoutParams(ancho,alto_content_shadow);
		Layout_Content_Shadow.setLayoutParams(lp_Layout_Content_Shadow);
		Layout_Dialog.addView(Layout_Content_Shadow);

		Funciones_Utilidades.Obtener_Image_Template(context,Layout_Content_Shadow,2,"LOBBY_STANDAR_SECTION_DETAIL_BACKGROUND_SHADOW_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context),ancho, alto_content_shadow,0,0);

		// A 0.74% height inset (5 px on 800) is removed on each side, so the inner content is
		// 700-10 = 690 by 699-10 = 689, letting the shadow show around it.
		int margen_shadow = (int) (Utils.getHeightDevice(context)*0.0074);
		int alto_content = alto_content_shadow - (margen_shadow*2);
		int ancho_content = ancho - (margen_shadow*2);
		
		LinearLayout Layout_Content = new LinearLayout(context);
		Layout_Content.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams lp_Layout_Content = new LinearLayout.LayoutParams(ancho_content, alto_content);
		Layout_Content.setLayoutParams(lp_Layout_Content);
		Layout_Content_Shadow.addView(Layout_Content);
		Funciones_Utilidades.Obtener_Image_Template(context,Layout_Content,2,"LOBBY_STANDAR_SECTION_DETAIL_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context),ancho_content,alto_content,0,0);
		
		
		// CONTENEDOR PARA LA IMAGEN // 
		int alto_imagen = (int) (alto_content*0.428);
		// The image takes 42.8% of the content height, (int)(690*0.428) = 295 px, and the full
		// content width.
		int ancho_imagen = ancho_content;
		
		// When no image id is found, the literal text "null" is passed on, not a null reference.
		String id_imagen = "null";
		// clase_Item_Item wins when present. When it is null, modulo_Generico must be non-null, or
		// the exception falls into the outer catch and the card stops here.
		if (clase_Item_Item!=null) {

			if(clase_Item_Item.getimagesString() != null){
				if (clase_Item_Item.getimagesString().size()>0) {
					id_imagen = clase_Item_Item.getimagesString().get(0);				
				}
			}
		}
		else {
			
			if(modulo_Generico.getimagesString() != null){

				if (modulo_Generico.getimagesString().size()>0) {
					id_imagen = modulo_Generico.getimagesString().get(0);				
				}
			}
			
		}

		Layout_Content.addView(Funciones_Lobby.getViewImagen_Lobby(id_imagen, alto_imagen, ancho_imagen));
		
		
	// CONTENEDOR INFO  + MAP // 
		int alto_info_map = alto_content - alto_imagen;
		int ancho_info_map = ancho_content;
		
		LinearLayout Layout_Content_info_map = new LinearLayout(context);
		Layout_Content_info_map.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lp_Layout_Content_info_map = new LinearLayout.LayoutParams(ancho_info_map, alto_info_map);
		Layout_Content_info_map.setLayoutParams(lp_Layout_Content_info_map);
		Layout_Content.addView(Layout_Content_info_map);
		boolean mapa = false;
		boolean catalogo =false;
		
		// Map and catalogue are only considered for a module, so a clase_Item_Item never gets
		// either and always takes the full-width branch at 399.
		if (clase_Item_Item==null) {
			
			// -1 marks a missing coordinate, and either one being -1 disables the map.
			if (modulo_Generico.getlatitud()!= -1 && modulo_Generico.getlongitud()!= -1) {
				Logger.debugSR1_Full("LOBBY","LA LATITUD DEL ITEM ES: "+modulo_Generico.getlatitud(),"");
				Logger.debugSR1_Full("LOBBY","LA LONGITUD DEL ITEM ES: "+modulo_Generico.getlongitud(),"");
				
				mapa = true;
			}
			// A catalogue needs both the module flag and an active product for this module and
			// item id.
			if (modulo_Generico.getproductsCatalogEnabled() && Funciones_Utilidades.Check_Product_Active(modulo_Generico.getcmsModule(), modulo_Generico.getid_Item()))  {
				catalogo = true;
			}
			
		}
		
		
		
		// A horizontal margin of 1.822% of the width, 23 px on 1280, is used for the text blocks.
		int margen = (int) (Utils.getWidthDevice(context)*0.01822);
		
		
		
// INFO + MAPA // 
		
		if (mapa){
			// CONTENEDOR INFO // 
			LinearLayout Layout_Content_info = new LinearLayout(context);
			Layout_Content_info.setId(Utils.getNumberId());
			Layout_Content_info.setOrientation(LinearLayout.VERTICAL);
			// With a map, info and map each take half the band width, 689/2 = 344 px.
			LinearLayout.LayoutParams lp_Layout_Content_info = new LinearLayout.LayoutParams(ancho_info_map/2, alto_info_map);
			Layout_Content_info.setLayoutParams(lp_Layout_Content_info);
			Layout_Content_info_map.addView(Layout_Content_info);
			
			if (clase_Item_Item==null) {
				Layout_Content_info.addView(Funciones_Lobby.getViewContainerInfoStandarName_Description_Lobby(ancho_info_map/2,alto_info_map,margen,modulo_Generico.gettitulo(),modulo_Generico.getsubtitulo()));

			}
			else {
				Layout_Content_info.addView(Funciones_Lobby.getViewContainerInfoStandarName_Description_Lobby(ancho_info_map/2,alto_info_map,margen,clase_Item_Item.getName(),clase_Item_Item.getDescription()));
			}
			
			
			//CONTENEDOR MAPA // 
			LinearLayout Layout_Content_map = new LinearLayout(context);
			Layout_Content_map.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams lp_Layout_Content_map = new LinearLayout.LayoutParams(ancho_info_map/2, alto_info_map);
			Layout_Content_map.setLayoutParams(lp_Layout_Content_map);
			Layout_Content_info_map.addView(Layout_Content_map);
			Logger.debugSR1_Full("LOBBY","EL BOOLEANO CATALOGO ES: "+catalogo,"");

			
			// The catalogue button takes the top 20% and the map the remaining 80%, 79 and 316 px
			// of a 395 px band; without a catalogue the map uses the full height.
			if (catalogo) {
				
				Layout_Content_map.addView(Funciones_Lobby.getViewContainerCatalogue_Lobby(ancho_info_map/2, (int) (alto_info_map*0.20), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"CATALOGUE"), module, item, me));
				
				// The map is given the band layout and the DialogFragment as well as its own size,
				// so it can work with views and the dialog beyond its container.
				Layout_Content_map.addView(Funciones_Lobby.LoadMapEvent_Lobby(ancho_info_map/2, (int) (alto_info_map*0.80), Layout_Content_info_map, context, modulo_Generico.getcmsModule(), modulo_Generico.getid_Item(),modulo_Generico.gettitulo(),me));
			}
			else {
				Layout_Content_map.addView(Funciones_Lobby.LoadMapEvent_Lobby(ancho_info_map/2, alto_info_map, Layout_Content_info_map, context, modulo_Generico.getcmsModule(), modulo_Generico.getid_Item(),modulo_Generico.gettitulo(),me));
				
				
			}
		
		}
		
		
		else {
			// Without a map, a single info block spans the full band width.
			if (clase_Item_Item==null) {
				Layout_Content_info_map.addView(Funciones_Lobby.getViewContainerInfoStandarName_Description_Lobby(ancho_info_map,alto_info_map,margen,modulo_Generico.gettitulo(),modulo_Generico.getsubtitulo()));

			
			}
			else {
				// This branch uses getName_Mostrar for the title, where the map branch uses
				// getName.
				Layout_Content_info_map.addView(Funciones_Lobby.getViewContainerInfoStandarName_Description_Lobby(ancho_info_map,alto_info_map,margen,clase_Item_Item.getName_Mostrar(),clase_Item_Item.getDescription()));
			}
	  
		
		}
		
	
	} catch (Exception e) {
		
	}
	
	}
	
}
