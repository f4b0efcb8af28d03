/*
 * Builds the popup that shows an activity's detail on the lobby touch screen.
 * Cargar_Template_Detail_Lobby_Touch wraps the caller's Layout_Fondo in an animated full-screen
 * wrapper whose background dismisses the dialog. LoadActivityDetail_Content_Lobby_Touch fills that
 * same Layout_Fondo with a panel: a top spacer, a close row, and a shadowed box holding the name
 * and description, an optional date and time block and an optional map. Both methods share the
 * DialogFragment `me`, which every close path dismisses.
 */
package smart.norbetia.template.lobby_Touch;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import java.util.ArrayList;

import smart.norbetia.animation.Animation_Custom;
import smart.norbetia.config.Clase_Configuracion;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Item_Map;
import smart.norbetia.modulos.Modulo_Generico;

/**
 * En esta clase dibujaremos los detalles del Lobby_Touch
 */
public class View_Actividades_Detail_Lobby_Touch {
	
	public static View Cargar_Template_Detail_Lobby_Touch(Context mContext,LinearLayout Layout_Fondo, final DialogFragment me) {
		 

		//Linearlayout que abarca toda la pantalla
		LinearLayout Layout_fondo_alert = new LinearLayout(mContext);
		// Full-screen size comes from the device metrics, so the wrapper covers the whole screen.
		LayoutParams lp_Layout_fondo_alert = new LayoutParams(Utils.getWidthDevice(mContext), Utils.getHeightDevice(mContext));
		Layout_fondo_alert.setLayoutParams(lp_Layout_fondo_alert);
		
		//El contenido que se va a centrar en la pantalla
		LinearLayout Layout_Content = new LinearLayout(mContext);
		LayoutParams lp_Layout_Content = new LayoutParams(Utils.getWidthDevice(mContext), LayoutParams.WRAP_CONTENT);
		Layout_Content.setLayoutParams(lp_Layout_Content);
		Layout_fondo_alert.addView(Layout_Content);
		// The empty listener absorbs taps that land on Layout_Content but outside Layout_Fondo, so
		// they do nothing.
		Layout_Content.setOnClickListener(new OnClickListener() { @Override public void onClick(View v) { } });
		 
		LayoutParams lp_Layout_Fondo = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		//Gravedad del layout padre
		Layout_Fondo.setGravity(Gravity.CENTER);
		Layout_Fondo.setOrientation(Layout_Fondo.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		
		// Tapping Layout_Fondo outside the inner panel dismisses the dialog. Any exception from
		// dismiss, for example when the dialog is already gone, is swallowed.
		Layout_Fondo.setOnClickListener(new OnClickListener() { @Override public void onClick(View v) { try { me.dismiss(); } catch (Exception e) { } } });

		//Animamos el LinearLayout que contiene al LinearLayout padre
		Animation_Custom.LoadAnimationDialog(Layout_fondo_alert);
		
		// Layout_Fondo becomes the innermost child, so content added to it later shows inside the
		// animated wrapper. Like any Android view, it must not already have a parent, or addView
		// throws.
		Layout_Content.addView(Layout_Fondo);

		return Layout_fondo_alert;
	}
	
	/**
	 * Detalle: descripcion de actividades
	 * @param mContext
	 * @param Layout_Fondo
	 * @param me
	 */
	public static void LoadActivityDetail_Content_Lobby_Touch(Context mContext,LinearLayout Layout_Fondo, final DialogFragment me, 
			 Modulo_Generico modulo_Generico,ArrayList<Item_Map> Obtener_Todos_Item_Map, String name,String hora,String fecha,String hora_Final) 
	{
		// The whole build runs in one try block. An exception stops building at that step and
		// leaves the views added so far in place.
		try{
			LinearLayout Layout_Dialog = new LinearLayout(mContext);
			Layout_Dialog.setOrientation(LinearLayout.VERTICAL);
			int alto = Utils.getHeightDevice(mContext);
			int ancho =(int) (Utils.getWidthDevice(mContext)*0.550);
			LayoutParams lp_Layout_Dialog = new LayoutParams(ancho, alto);
			Layout_Dialog.setLayoutParams(lp_Layout_Dialog);
			// The empty listener consumes taps inside the panel so they never reach the dismiss
			// listener on Layout_Fondo. Disabling sound effects keeps those absorbed taps silent.
			Layout_Dialog.setOnClickListener(new OnClickListener() { @Override public void onClick(View v) { } });
			Layout_Dialog.setSoundEffectsEnabled(false);
			Layout_Fondo.addView(Layout_Dialog);
			//View 00 de Margen superior de 62.5%
			LinearLayout Layout_Dialog_ = new LinearLayout(mContext);
			Layout_Dialog_.setOrientation(LinearLayout.VERTICAL);
			// The spacer is half the height left over by a 62.5% box. On a 1080 px high screen:
			// 675 is taken, (1080-675)/2 = 202 px.
			int alto_sin_margen =(int) (Utils.getHeightDevice(mContext)*0.625);
			int margen_ = (Utils.getHeightDevice(mContext) - alto_sin_margen);
					margen_ = margen_ / 2;
			LayoutParams lp_Layout_Dialog_ = new LayoutParams(ancho, margen_);
			Layout_Dialog_.setLayoutParams(lp_Layout_Dialog_);
			Layout_Dialog.addView(Layout_Dialog_);
			
			//aqui agregaremos el cerrar modal
			//Layout de cierre de la modal
			LinearLayout Layout_Close = new LinearLayout(mContext);
			LayoutParams lp_Layout_Close = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			Layout_Close.setGravity(Gravity.RIGHT);
			Layout_Close.setLayoutParams(lp_Layout_Close);
			Layout_Dialog.addView(Layout_Close);
			//Cargamos el template de cierre en lobby version touch
			Layout_Close.addView(Funciones_Lobby_Touch.getViewContainerCloseDialog_Lobby_Touch(
					Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CLOSE")));
 	
			// The close row dismisses the dialog with the same swallowed-exception handling as the
			// background.
			Layout_Close.setOnClickListener(new OnClickListener() { @Override public void onClick(View v) { try { me.dismiss(); } catch (Exception e) { } } });
			
			LinearLayout Layout_Content_Shadow = new LinearLayout(mContext);
			// The shadow box is 58.43% of the screen height, for example 631 px on a 1080 px
			// screen.
			int alto_content_shadow = (int) (Utils.getHeightDevice(mContext)*0.5843);
			Layout_Content_Shadow.setGravity(Gravity.CENTER);
			LayoutParams lp_Layout_Content = new LayoutParams(ancho, alto_content_shadow);
			Layout_Content_Shadow.setLayoutParams(lp_Layout_Content);
			Layout_Dialog.addView(Layout_Content_Shadow);
			//Cargamos el fondo del detalle
			Funciones_Utilidades.Obtener_Image_Template(mContext,Layout_Content_Shadow,
					2, "LOBBY_STANDAR_SECTION_DETAIL_BACKGROUND_SHADOW_IMAGE",
					Clase_Configuracion.Get_Type_ImageCode(MenuManager.getMe()), ancho, alto_content_shadow, 0, 0);
			//Margen de la sombra alrededor del contenido
			int margen_shadow = (int) (Utils.getHeightDevice(mContext)*0.0074);
			// The inner box is inset by margen_shadow on every side so the shadow image shows as a
			// border. With 1080x1920, margen_shadow is 7, giving 617 x 1042 inside a 631 x 1056
			// box.
			int alto_content = alto_content_shadow-(margen_shadow*2);
			int ancho_content = ancho-(margen_shadow*2);
			LinearLayout Layout_Content = new LinearLayout(mContext);
		    Layout_Content.setOrientation(LinearLayout.HORIZONTAL);
			LayoutParams lp_Layout_Content_ = new LayoutParams(ancho_content, alto_content);
			Layout_Content.setLayoutParams(lp_Layout_Content_);
			Layout_Content_Shadow.addView(Layout_Content);
			
			Funciones_Utilidades.Obtener_Image_Template(mContext,Layout_Content,
					2, "LOBBY_STANDAR_SECTION_DETAIL_BACKGROUND_IMAGE",
					Clase_Configuracion.Get_Type_ImageCode(MenuManager.getMe()), ancho_content, alto_content, 0, 0);
			
			ArrayList<Item_Map> Obtener_Todos_Item_Map_ = new ArrayList<Item_Map>();
			// Map items are fetched again for this module's cms module and item id. The empty list
			// from the line above is replaced, and this fetched list alone decides whether a map
			// column appears.
			Obtener_Todos_Item_Map_ = Funciones_Utilidades.Obtener_Item_Map_NEW(mContext, modulo_Generico.getcmsModule(),
					modulo_Generico.getid_Item(),false);

			// This logs the size of the list passed in as a parameter, not the fetched list. A
			// null parameter throws here, and the outer catch ends the build.
			Logger.debugSR1_Full("LOBBY","Obtener_Todos_Item_Map Obtener_Todos_Item_Map Obtener_Todos_Item_Map.size: "+Obtener_Todos_Item_Map.size(),"");
			//Ancho y alto de los contenidos de la descripcion
			int ancho_item =(ancho_content/2);
			
			//Sin mapa, la informacion ocupa todo el ancho
			if(Obtener_Todos_Item_Map_!= null && Obtener_Todos_Item_Map_.size()!= 0){
				
			}else{
				// With no map items, the info column takes the full inner width instead of half,
				// for example 1042 px instead of 521 px.
				ancho_item = ancho_content;
			}
			
			LinearLayout Layout_Content_info = new LinearLayout(mContext);
			Layout_Content_info.setOrientation(LinearLayout.VERTICAL);
			LayoutParams lp_Layout_Content_info = new LayoutParams(ancho_item, alto_content);
			Layout_Content_info.setLayoutParams(lp_Layout_Content_info);
			Layout_Content.addView(Layout_Content_info);
			// A side margin of 1.822% of the screen width is handed to the name and description
			// builder, for example 34 px on a 1920 px wide screen.
			int margen = (int) (Utils.getWidthDevice(mContext)*0.01822);
			Logger.debugSR1_Full("LOBBY","******EL NOMBRE ES: "+name,"");
			Logger.debugSR1_Full("LOBBY","******EL hora ES: "+hora,"");
			Logger.debugSR1_Full("LOBBY","******EL fecha ES: "+fecha,"");
			//Con fecha y hora se muestra tambien el calendario
			if(hora!= null && hora.length()>0 &&  fecha!= null && fecha.length()>0){
				//Agregamos en contenedor el nombre y descripción de la modal
				Layout_Content_info.addView(Funciones_Lobby_Touch.getViewContainerInfoActivityName_Description_Lobby_Touch(ancho_item, alto_content/2, margen, 
						modulo_Generico.gettitulo(), modulo_Generico.getsubtitulo() ));
				//Tomamos la ubicación del evento
				String location = "";
				try{
					location = Obtener_Todos_Item_Map.get(0).gettitulo();
				}catch (Exception e) { }
				//Obtenemos el calendario
				Layout_Content_info.addView(Funciones_Lobby_Touch.getViewContainerInfoActivity_DayTimeLocation_Lobby_Touch(ancho_item, alto_content/2, 
						fecha, hora, hora_Final, "" ));
				
			}else{
				//Agregamos en contenedor el nombre y descripción de la modal
				Layout_Content_info.addView(Funciones_Lobby_Touch.getViewContainerInfoActivityName_Description_Lobby_Touch(ancho_item, alto_content, margen, 
						modulo_Generico.gettitulo(), modulo_Generico.getsubtitulo() ));
			}
			
			// The map column uses the same condition as the width choice, so the info and map
			// columns each take half of ancho_content. When ancho_content is odd, integer division
			// leaves one pixel unused.
			if(Obtener_Todos_Item_Map_ != null && Obtener_Todos_Item_Map_.size()>0){
				LinearLayout Layout_Content_map = new LinearLayout(mContext);
				Layout_Content_map.setOrientation(LinearLayout.VERTICAL);
				LayoutParams lp_Layout_Content_map = new LayoutParams((ancho_content/2), alto_content);
				Layout_Content_map.setLayoutParams(lp_Layout_Content_map);
				Layout_Content.addView(Layout_Content_map);
				//Agregamos mapa
				Layout_Content_map.addView(Funciones_Lobby_Touch.LoadMapEvent_Lobby_Touch((ancho_content/2), alto_content, 
						Layout_Content, mContext, modulo_Generico.getcmsModule(), modulo_Generico.getid_Item(), modulo_Generico.gettitulo(), me));
			}

			
		}catch (Exception e) { }
		
	}


}
