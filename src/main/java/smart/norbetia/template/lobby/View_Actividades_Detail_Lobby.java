package smart.norbetia.template.lobby;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Item_Map;
import smart.norbetia.modulos.Modulo_Generico;

/**
 * Builds the dialog shell and the content for a lobby activity detail shown inside a
 * DialogFragment.
 */
public class View_Actividades_Detail_Lobby {


	/**
	 * Funcion que carga el template de un Detalle de actividades 
	 */
	public static View Cargar_Template_Detail_Lobby(Context context,final LinearLayout Layout_Fondo,final DialogFragment me){
			
				/*Layout que se usara como efecto de Shadow para el alert dialog*/
				LinearLayout Layout_fondo_alert= new LinearLayout(context);
				// The outer shadow layer is sized to the full device screen in pixels, not to the
				// dialog window.
				LinearLayout.LayoutParams lp_Layout_fondo_alert=new LinearLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
				Layout_fondo_alert.setLayoutParams(lp_Layout_fondo_alert);
				
				/*Layout que se usara para deter el comportamiento de que al dar click en alguna parte del background quite el alert dialog*/
				LinearLayout Layout_Content= new LinearLayout(context);
				// Layout_Content swallows clicks. Taps that fall on Layout_Fondo, the gray area
				// around the dialog, dismiss the dialog instead.
				LinearLayout.LayoutParams lp_Layout_Content=new LinearLayout.LayoutParams(Utils.getWidthDevice(context), LinearLayout.LayoutParams.WRAP_CONTENT );
				Layout_Content.setLayoutParams(lp_Layout_Content);
				Layout_fondo_alert.addView(Layout_Content);
				Layout_Content.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) { /* no hacemos nada al dar click es solo para que los click no se caigan abajo. */ }
				});
				
				//LAYOUT_PARAMS_LAYOUT_FONDO
				LinearLayout.LayoutParams lp_Layout_Fondo=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				Layout_Fondo.setGravity(Gravity.CENTER);
				Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
				Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
				
				// Exceptions from dismiss, for example when the fragment is no longer attached,
				// are ignored.
				Layout_Fondo.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) { 
						try {
							me.dismiss();
						} catch (Exception e) {}
					}
				});
				
				// Layout_Fondo must not already have a parent when passed in, or addView throws.
				Layout_Content.addView(Layout_Fondo);
				
			return Layout_fondo_alert;				
	}
	
	
	/**
	 * Funcion que carga el contenido de un detalle de actividades 
	 */
	public static void LoadActivityDetail_Content_Lobby(final Context context,final LinearLayout Layout_Fondo,final DialogFragment me,Modulo_Generico modulo_Generico,ArrayList<Item_Map> Obtener_Todos_Item_Map,String name,String hora,String fecha,String hora_Final){
		
		// The whole build is wrapped in a catch that ignores errors, so a failure leaves
		// Layout_Fondo with whatever views were added before it.
		try {
			/*Dialogo principal de la actividad*/
			LinearLayout Layout_Dialog= new LinearLayout(context);
			Layout_Dialog.setOrientation(LinearLayout.VERTICAL);
			// The dialog box is 62.5% of the screen height and 55% of the width. For a 1920x1080
			// screen that is 1200 x 594 px.
			int alto=(int) (Utils.getHeightDevice(context)*0.625);
			int ancho=(int) (Utils.getWidthDevice(context)*0.55);
			LinearLayout.LayoutParams lp_Layout_Dialog=new LinearLayout.LayoutParams(ancho, alto);
			Layout_Dialog.setLayoutParams(lp_Layout_Dialog);
			// The dialog consumes its own taps silently, so clicks inside it do not reach
			// Layout_Fondo's dismiss listener.
			Layout_Dialog.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) { /* no hacemos nada al dar click es solo para que los click no se caigan abajo. */ }
			});
			Layout_Dialog.setSoundEffectsEnabled(false);
			Layout_Fondo.addView(Layout_Dialog);
			
				/*Layout que contendrá el boton para cerrar el detalle de actividades  */
				LinearLayout Layout_Close= new LinearLayout(context);
				LinearLayout.LayoutParams lp_Layout_Close=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				Layout_Close.setGravity(Gravity.RIGHT);
				Layout_Close.setLayoutParams(lp_Layout_Close);
				Layout_Dialog.addView(Layout_Close);
				
					/*Agrego el contenido del container de close del evento */
					Layout_Close.addView(Funciones_Lobby.getViewContainerCloseDialog_Lobby(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"CLOSE")));
	
					// The whole close row is the dismiss target, not just the close view inside
					// it.
					Layout_Close.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) { 
							try {me.dismiss();} catch (Exception e) {}
						}
					});
				/*Layout que funcionara como la imagen con shadow que estara en el background*/
				LinearLayout Layout_Content_Shadow= new LinearLayout(context);
				// The shadow area is 58.43% of the height, for example 1121 px on a 1920 px
				// screen. This leaves room in the 1200 px dialog for the close row.
				int alto_content_shadow=(int) (Utils.getHeightDevice(context)*0.5843);
				Layout_Content_Shadow.setGravity(Gravity.CENTER);
				LinearLayout.LayoutParams lp_Layout_Content_Shadow=new LinearLayout.LayoutParams(ancho, alto_content_shadow);
				Layout_Content_Shadow.setLayoutParams(lp_Layout_Content_Shadow);
				Layout_Dialog.addView(Layout_Content_Shadow);
				
		
					/* Obtenemos el background del alert dialog  */
					Funciones_Utilidades.Obtener_Image_Template(context, Layout_Content_Shadow,2,"LOBBY_STANDAR_SECTION_DETAIL_BACKGROUND_SHADOW_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,context),ancho, alto_content_shadow,0,0);
	
					
					/*Layout que detendrá la imagen con los campos especificos de la actividad*/
					int margen_shadow=(int) (Utils.getHeightDevice(context)*0.0074);
					// The inner content is inset by margen_shadow on each side. On a 1920 px
					// screen the margin is 14 px, so 1121 becomes 1093 in height and 594 becomes
					// 566 in width.
					int alto_content= alto_content_shadow-(margen_shadow*2);
					int ancho_content= ancho-(margen_shadow*2);
					
						/*Layout del content, dentro del Shadow */
						LinearLayout Layout_Content= new LinearLayout(context);
						Layout_Content.setOrientation(LinearLayout.HORIZONTAL);
						LinearLayout.LayoutParams lp_Layout_Content=new LinearLayout.LayoutParams(ancho_content,alto_content);
						Layout_Content.setLayoutParams(lp_Layout_Content);
						Layout_Content_Shadow.addView(Layout_Content);
						
							/* Obtenemos el background del content */
							Funciones_Utilidades.Obtener_Image_Template(context, Layout_Content,2,"LOBBY_STANDAR_SECTION_DETAIL_BACKGROUND_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,context),ancho_content, alto_content,0,0);
		
								/*Layout que detendra la informacion de la actividad (nombre, descripcion, dia y hora)*/
								LinearLayout Layout_Content_info= new LinearLayout(context);
								Layout_Content_info.setOrientation(LinearLayout.VERTICAL);
								// The content is split into two equal columns: info on the left
								// and map on the right, each ancho_content/2 wide.
								LinearLayout.LayoutParams lp_Layout_Content_info=new LinearLayout.LayoutParams(ancho_content/2, alto_content);
								Layout_Content_info.setLayoutParams(lp_Layout_Content_info);
								Layout_Content.addView(Layout_Content_info);
								Layout_Content_info.setBackgroundColor(Color.TRANSPARENT);
				
										int margen=(int) (Utils.getWidthDevice(context)*0.01822);
										Logger.debugSR1_Full("LOBBY", "EL NOMBRE ES: "+name, "");
										Logger.debugSR1_Full("LOBBY", "EL hora ES: "+hora, "");
										Logger.debugSR1_Full("LOBBY", "EL fecha ES: "+fecha, "");
										// Date, time and location are shown only when both hora
										// and fecha are non-empty. In that case name and
										// description get half the height; otherwise they get the
										// full height.
										if(hora != null && hora.length()>0  ){
		
											if(fecha != null && fecha.length()>0){
												/* AGREGANDO EL CONTAINER DEL Modulo_Generico */
				
												Layout_Content_info.addView(Funciones_Lobby.getViewContainerInfoActivityName_Description_Lobby(ancho_content/2, alto_content/2, margen, modulo_Generico.gettitulo(),modulo_Generico.getsubtitulo()));
												String location="";
												try
												{
												   location=Obtener_Todos_Item_Map.get(0).gettitulo();
												}
												catch(Exception e)
												{
												   
												}
													/* AGREGAMOS EL CONTAINER DE Modulo_Generico CON DATOS DE QUANDO, COMO Y DONDE */
													Layout_Content_info.addView(Funciones_Lobby.getViewContainerInfoActivity_DayTimeLocation_Lobby(ancho_content/2, alto_content/2, fecha, hora, hora_Final, location));
												
											}else{
												/* AGREGANDO EL CONTAINER DEL Modulo_Generico */
												Layout_Content_info.addView(Funciones_Lobby.getViewContainerInfoActivityName_Description_Lobby(ancho_content/2, alto_content, margen, modulo_Generico.gettitulo(),modulo_Generico.getsubtitulo()));
											}	
										}
										else{
											/* AGREGANDO EL CONTAINER DEL Modulo_Generico */
											Layout_Content_info.addView(Funciones_Lobby.getViewContainerInfoActivityName_Description_Lobby(ancho_content/2, alto_content, margen,modulo_Generico.gettitulo(), modulo_Generico.getsubtitulo()));
										}			
								
								/*Layout que detendra el mapa de la actividad*/
								LinearLayout Layout_Content_map= new LinearLayout(context);
								Layout_Content_map.setOrientation(LinearLayout.VERTICAL);
								LinearLayout.LayoutParams lp_Layout_Content_map=new LinearLayout.LayoutParams(ancho_content/2, alto_content);
								Layout_Content_map.setLayoutParams(lp_Layout_Content_map);
								Layout_Content.addView(Layout_Content_map);
				
										/*AGREGAMOS EL CONTAINER DEL MAPA */
										Layout_Content_map.addView(Funciones_Lobby.LoadMapEvent_Lobby(ancho_content/2, alto_content, Layout_Content_info, context, modulo_Generico.getcmsModule(), modulo_Generico.getid_Item(), modulo_Generico.gettitulo(), me));
		}catch(Exception e){
		}   
	}
		
}
