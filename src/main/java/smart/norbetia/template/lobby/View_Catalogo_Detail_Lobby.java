/*
 * Builds the view tree for a lobby catalogue detail popup shown inside a DialogFragment. The
 * caller first calls Cargar_Template_Detail_Lobby to get a full-screen backdrop. It then passes
 * the same Layout_Fondo to LoadCatalogoDetail_Content_Lobby, which fills it with a centred panel
 * holding a close row, background images, an optional product image and the name and description
 * block. Taps on the backdrop or the close row dismiss the dialog, while taps inside the panel are
 * absorbed. After the first layout pass, the shadow frame is resized to the measured content
 * height.
 */
package smart.norbetia.template.lobby;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Funciones_Utilidades;

public class View_Catalogo_Detail_Lobby {	
	
	/**
	 * Returns the outer backdrop and configures the caller's Layout_Fondo, which becomes the
	 * parent that LoadCatalogoDetail_Content_Lobby later fills.
	 */
	public static View Cargar_Template_Detail_Lobby(final Context context,final LinearLayout Layout_Fondo, final DialogFragment me){
		final LinearLayout Layout_fondo_alert = new LinearLayout(context);
		// The backdrop is sized in pixels to the whole device screen instead of using
		// MATCH_PARENT.
		LinearLayout.LayoutParams lp_Layout_fondo_alert = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
		Layout_fondo_alert.setLayoutParams(lp_Layout_fondo_alert);
		
		final LinearLayout Layout_Content = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Content = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), LinearLayout.LayoutParams.WRAP_CONTENT);
		Layout_Content.setLayoutParams(lp_Layout_Content);
		
		Layout_fondo_alert.addView(Layout_Content);
		
		// consume el click para que no cierre el dialog
		Layout_Content.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
			}
		});
		
		final LinearLayout.LayoutParams lp_Layout_Fondo  = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Fondo.setGravity(Gravity.CENTER);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		// Layout_Fondo fills its parent, so a tap anywhere on it outside a child that handles
		// clicks dismisses the dialog; any exception from dismiss is ignored.
		Layout_Fondo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				try {					
					me.dismiss();
				} catch (Exception e) {
				}
			}
		});
		Layout_Content.addView(Layout_Fondo);	
		
		return  Layout_fondo_alert;
	}
	
	/**
	 * Needs a Layout_Fondo already set up by Cargar_Template_Detail_Lobby. If any step throws, the
	 * views added so far stay in place and the method returns normally.
	 */
	public static void LoadCatalogoDetail_Content_Lobby(final Context context, LinearLayout Layout_Fondo,final DialogFragment me, String name, String id_imagen, String description, String info_product){
		try {
			
			// CONTENEDOR DEL DIALOG
			LinearLayout Layout_Dialog = new LinearLayout(context);  
			Layout_Dialog.setOrientation(LinearLayout.VERTICAL);
			// Panel size is a fixed share of the screen; on an 800 px tall, 1280 px wide screen
			// this gives alto 733 and ancho 699.
			int alto = (int)(Utils.getHeightDevice(context)*  0.91666  );
			int ancho = (int)(Utils.getWidthDevice(context)*  0.5468  );
			Layout_Dialog.setGravity(Gravity.CENTER);
			LinearLayout.LayoutParams lp_Layout_Dialog = new LinearLayout.LayoutParams(
					ancho ,  
					alto);
			
			Layout_Dialog.setLayoutParams(lp_Layout_Dialog);				
			// The empty listener consumes taps inside the panel, so they never reach
			// Layout_Fondo's dismiss listener.
			Layout_Dialog.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
				}
			});
			// Turns off the click sound that the no-op listener would otherwise play on every tap
			// inside the panel.
			Layout_Dialog.setSoundEffectsEnabled(false);
			Layout_Fondo.addView(Layout_Dialog);   
			
			
			
			// BOTON PARA CERRAR 
			LinearLayout Layout_Close = new LinearLayout(context);
			LinearLayout.LayoutParams lp_Layout_Close = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT    ,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			Layout_Close.setGravity(Gravity.RIGHT);
			Layout_Close.setLayoutParams(lp_Layout_Close);				
			Layout_Dialog.addView(Layout_Close);
			
			
			// Looks up the close label by the key "CLOSE" through MenuManager's instance, not the
			// context passed in.
			String textCerrar =  Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"CLOSE");
			
			// TEMPLATE DE BOTON DE CERRAR
			Layout_Close.addView(Funciones_Lobby.getViewContainerCloseDialog_Lobby(textCerrar));
			Layout_Close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					try {
						me.dismiss();
					} catch (Exception e) {
					}
					
				}
			});
			
			
						
			
			// CONTENT 
			LinearLayout Layout_Content_Shadow = new LinearLayout(context);
			// The shadow frame's target height is about 87.6% of the screen, e.g. 700 on an 800 px
			// screen; its real height is set later by the layout listener.
			int alto_content_shadow = (int)(Utils.getHeightDevice(context)*  0.8759  );						
			Layout_Content_Shadow.setGravity(Gravity.CENTER);
			LinearLayout.LayoutParams lp_Layout_Content_Shadow = new LinearLayout.LayoutParams(ancho ,  
					LinearLayout.LayoutParams.WRAP_CONTENT );
			Layout_Content_Shadow.setLayoutParams(lp_Layout_Content_Shadow);				
			Layout_Dialog.addView(Layout_Content_Shadow);			
			
			Funciones_Utilidades.Obtener_Image_Template(context, 
					Layout_Content_Shadow, 
					2,  
					"LOBBY_STANDAR_SECTION_DETAIL_BACKGROUND_SHADOW_IMAGE", 
					Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), 
					ancho, alto_content_shadow, 
					0, 0);
			
			
			// factor para dar margen del cuadro extra
			int margen_shadow = (int) (Utils.getHeightDevice(context) * 0.0074);
			// le restamos a la altura el factor de shadow (arriba y abajo)
			int alto_content = alto_content_shadow - (margen_shadow*2);
			// le restamos al ancho el factor de shadow (a los lados)
			int ancho_content = ancho - (margen_shadow*2);
	
			final LinearLayout Layout_Content = new LinearLayout(context);
			Layout_Content.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams lp_Layout_Content = new LinearLayout.LayoutParams(ancho_content ,  
					LinearLayout.LayoutParams.WRAP_CONTENT );
			Layout_Content.setLayoutParams(lp_Layout_Content);
			Layout_Content_Shadow.addView(Layout_Content);
			
			
			// fondo
			Funciones_Utilidades.Obtener_Image_Template(context, 
					Layout_Content, 
					2,  
					"LOBBY_STANDAR_SECTION_DETAIL_BACKGROUND_IMAGE", 
					Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), 
					ancho_content, alto_content, 
					0, 0);
			
			// The product image takes 42.8% of the content height, e.g. 295 of 690, and the full
			// content width.
			int alto_imagen = (int)(alto_content*0.4280 );
			int ancho_imagen = ancho_content;
			
			
			
			// cargamos la imagen
			if(!id_imagen.equals("-1")) {
				Layout_Content.addView(Funciones_Lobby.getViewImagen_Lobby( id_imagen ,  alto_imagen, ancho_imagen));
			}
			
			
			
			int alto_info_map = alto_content - alto_imagen;
			int ancho_info_map = ancho_content;						
			
			final LinearLayout Layout_Content_info_map = new LinearLayout(context);
			Layout_Content_info_map.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams lp_Layout_Content_info_map = new LinearLayout.LayoutParams(ancho_info_map ,  
					LinearLayout.LayoutParams.WRAP_CONTENT );
			Layout_Content_info_map.setLayoutParams(lp_Layout_Content_info_map);
			Layout_Content.addView(Layout_Content_info_map);
			
			// Text margin is about 1.8% of screen width, e.g. 23 on a 1280 px screen.
			int margen = (int) (Utils.getWidthDevice(context) * 0.01822);
			
			
			try {
				Layout_Content_info_map.addView( Funciones_Lobby.getViewContainerInfoCatalogoName_Description_Lobby(ancho_info_map, 
						LinearLayout.LayoutParams.WRAP_CONTENT, 
						margen, name, description, info_product )) ;
			} catch (Exception e) {
			}
			
			
			
			// para ajustar el tama;o del fondo (shadow) dependiendo del contenido
			ViewTreeObserver vto = Layout_Content_info_map.getViewTreeObserver(); 
		    // Sizes cannot be read until after layout, so this listener waits for the first layout
		    // pass and then fits the shadow frame around the content.
		    vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() { 
	            @Override
	            @SuppressLint("NewApi")
	            public void onGlobalLayout() { 
	            	 ViewTreeObserver obs = Layout_Content_info_map.getViewTreeObserver(); 
	            // Removing the listener at once makes it run only one time; the older method name
	            // is used below API 16, where removeOnGlobalLayoutListener does not exist.
	            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN){
	            	 obs.removeGlobalOnLayoutListener(this); 
	            }else{
	            	obs.removeOnGlobalLayoutListener(this); 
	            }
	            // The measured height is capped at alto_content. With alto_content 690, a 500 px
	            // content gives a 510 px frame, and a 900 px content is cut to 690, giving a 700
	            // px frame.
	            int height = Layout_Content.getHeight();	            
	            if(height >= alto_content){
	            	height = alto_content;
	            }
	            
	            
	            Logger.debugSR1_Full("LOBBY", "EL height: " + height,"" );
	            
	            
				// The shadow margin is added back on top and bottom, so the frame extends
				// margen_shadow pixels past the content on each edge.
				LinearLayout.LayoutParams lp_Layout_Content_Shadow = new LinearLayout.LayoutParams(ancho,  
						height + (margen_shadow*2));
				Layout_Content_Shadow.setLayoutParams(lp_Layout_Content_Shadow);
		
	            } 
		    });
		    
		} catch (Exception e) {
		}
	}
	
	

}
