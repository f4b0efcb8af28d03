/*
 * Builds the pop-up detail view of a catalogue item shown inside a DialogFragment.
 * Cargar_Template_Detail_Lobby_Touch wraps the caller's Layout_Fondo in a full-screen container
 * and returns it. LoadCatalogoDetail_Content_Lobby_Touch then fills that same Layout_Fondo with a
 * dialog column about half the screen wide, holding a close row, a shadow frame and the name and
 * description view. Taps on the bare background dismiss the dialog, while the content layers
 * swallow taps through empty listeners. After the first layout pass, a global-layout listener
 * resizes the shadow to the measured content height.
 */
package smart.norbetia.template.lobby_Touch;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import smart.norbetia.animation.Animation_Custom;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Funciones_Utilidades;

public class View_Catalogo_Detail_Lobby_Touch 
{
	
	/**
	 * Returns the outermost layer, with Layout_Fondo nested inside it as the innermost child. The
	 * caller must later pass the same Layout_Fondo to LoadCatalogoDetail_Content_Lobby_Touch to
	 * fill it.
	 */
	public static View Cargar_Template_Detail_Lobby_Touch(final Context context,final LinearLayout Layout_Fondo,final DialogFragment me)
	{
		LinearLayout Layout_fondo_alert 						= new LinearLayout(context);
		// Uses explicit device pixel sizes, not match_parent, so the layer covers the whole screen
		// whatever the dialog window allows.
		android.widget.LinearLayout.LayoutParams lp_Layout_fondo_alert 	= new LinearLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
		Layout_fondo_alert.setLayoutParams(lp_Layout_fondo_alert);
		
		LinearLayout Layout_Content 								= new LinearLayout(context);
		android.widget.LinearLayout.LayoutParams lp_Layout_Content 	= new LinearLayout.LayoutParams(Utils.getWidthDevice(context),LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Content.setLayoutParams(lp_Layout_Content);
		Layout_fondo_alert.addView(Layout_Content);
		// Consume los clicks para que no lleguen al fondo
		Layout_Content.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0) 
			{
				
			}
		});
		
		// FILL_PARENT is the older name for MATCH_PARENT. The background fills the content layer
		// and centres its single vertical child.
		android.widget.LinearLayout.LayoutParams lp_Layout_Fondo= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);
		Layout_Fondo.setGravity(Gravity.CENTER);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		// A tap anywhere on the background not covered by a child with its own listener closes the
		// dialog. Any exception from dismiss is ignored.
		Layout_Fondo.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) 
			{
				try
				{
					me.dismiss();
				}
				catch (Exception e) {}
				
			}
		});
		
		// Given the outermost layer, so the animation covers everything, including Layout_Fondo
		// added just below.
		Animation_Custom.LoadAnimationDialog(Layout_fondo_alert);
		
		Layout_Content.addView(Layout_Fondo);
		
		return Layout_fondo_alert;
		
	}
	
	/**
	 * Fills the Layout_Fondo prepared by Cargar_Template_Detail_Lobby_Touch. Any exception stops
	 * the build part-way and is swallowed, leaving whichever views were already added.
	 */
	public static void  LoadCatalogoDetail_Content_Lobby_Touch(final Context context,LinearLayout Layout_Fondo,final DialogFragment me,String name,String id_imagen,String description,String info_product)
	{
		try
		{
			/** CREA EL ALTO Y ANCHO DEL CONTENT **/
			LinearLayout Layout_Dialog = new LinearLayout(context);
			Layout_Dialog.setOrientation(LinearLayout.VERTICAL);
			int alto = Utils.getHeightDevice(context);
			// The column is the full screen height and 0.5468 of the width. For example, 1280 px
			// wide gives (int) 699.9 = 699.
			int ancho = (int) (Utils.getWidthDevice(context)*0.5468);
			Layout_Dialog.setGravity(Gravity.CENTER);
			android.widget.LinearLayout.LayoutParams lp_Layout_Dialog=new LinearLayout.LayoutParams(ancho,alto);
			Layout_Dialog.setLayoutParams(lp_Layout_Dialog);
			// Consume los clicks para que no cierren el dialogo
			Layout_Dialog.setOnClickListener(new OnClickListener() 
			{
				
				@Override
				public void onClick(View arg0) 
				{
					
					
					
				}
			});
			// The listener above does nothing, so the click sound is turned off as well.
			Layout_Dialog.setSoundEffectsEnabled(false);
			
			Layout_Fondo.addView(Layout_Dialog);
			
			/** LAYOUT DE LA X PARA CERRAR **/
			LinearLayout  Layout_Close = new LinearLayout(context);
			
			android.widget.LinearLayout.LayoutParams lp_Layout_Close = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			Layout_Close.setGravity(Gravity.RIGHT);
			Layout_Close.setLayoutParams(lp_Layout_Close);
			// The row is full width with right gravity, so the close view sits at the top-right
			// corner of the column.
			Layout_Dialog.addView(Layout_Close);
			/** INFLO LA IMAGEN DE CLOSE **/
			Layout_Close.addView(Funciones_Lobby_Touch.getViewContainerCloseDialog_Lobby_Touch(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CLOSE")));
			
			// The whole row, not only the icon, dismisses the dialog.
			Layout_Close.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) 
				{
					try
					{
						me.dismiss();
					}
					catch (Exception e) {}
					
				}
			});
			/** HASTA AQUI ES LA X **/
			
			/** EL CONTENEDOR SHADOW **/
			LinearLayout Layout_Content_Shadow = new LinearLayout(context);
			// The 0.8759 height is used only as the target size of the background image and as the
			// upper limit in the later resize. The layout itself wraps its content. For example,
			// 800 px high gives 700.
			int alto_content_shadow = (int) (Utils.getHeightDevice(context)*0.8759);
			Layout_Content_Shadow.setGravity(Gravity.CENTER);
			android.widget.LinearLayout.LayoutParams lp_Layout_Content_Shadow = new LinearLayout.LayoutParams(ancho,LinearLayout.LayoutParams.WRAP_CONTENT);
			Layout_Content_Shadow.setLayoutParams(lp_Layout_Content_Shadow);
			Layout_Dialog.addView(Layout_Content_Shadow);
			/** CARGA LA IMAGEN DE FONDO DEL CONTENT SHADOW **/
			Funciones_Utilidades.Obtener_Image_Template(context,Layout_Content_Shadow,2,"LOBBY_STANDAR_SECTION_DETAIL_BACKGROUND_SHADOW_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),ancho, alto_content_shadow, 0, 0);
			/** ADAPTA EL ALTO Y ANCHO DE O CONTENT **/
			int margen_shadow = (int) (Utils.getHeightDevice(context)*0.0074);
			// The shadow inset is 0.0074 of the height on each side. At 800 px that is 5, giving
			// alto_content = 700 - 10 = 690 and ancho_content = 699 - 10 = 689.
			int alto_content = alto_content_shadow - (margen_shadow*2);
			int ancho_content = ancho - (margen_shadow*2);
			
			/** EL LAYOUT DEL CONTENT **/
			LinearLayout Layout_Content = new LinearLayout(context);
			Layout_Content.setOrientation(LinearLayout.VERTICAL);
			android.widget.LinearLayout.LayoutParams lp_Layout_Content = new LinearLayout.LayoutParams(ancho_content,LinearLayout.LayoutParams.WRAP_CONTENT);
			Layout_Content.setLayoutParams(lp_Layout_Content);
			Layout_Content_Shadow.addView(Layout_Content);
			/** CARGO LA IMAGEN DE FONDO **/
			Funciones_Utilidades.Obtener_Image_Template(context,Layout_Content,2,"LOBBY_STANDAR_SECTION_DETAIL_BACKGROUND_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),ancho_content, alto_content, 0, 0);
			
			/** OBTENGO EL TAMAÐO DEL LAYOUT DE LA IMAGEN **/
			int alto_imagen = (int) (alto_content * 0.428);
			int alto_info_map = alto_content - alto_imagen;
			// The info row takes the full content width, and its height wraps its child.
			int ancho_info_map = ancho_content;
			
			/** EN ESTE LAYOUT CONTENT_ME_INFO_MAP IRA LA INFO DEL CATALOGO **/
			LinearLayout Layout_Content_info_map = new LinearLayout(context);
			Layout_Content_info_map.setOrientation(LinearLayout.HORIZONTAL);
			android.widget.LinearLayout.LayoutParams lp_Layout_Content_info_map = new LinearLayout.LayoutParams(ancho_info_map,LinearLayout.LayoutParams.WRAP_CONTENT);
			Layout_Content_info_map.setLayoutParams(lp_Layout_Content_info_map);
			Layout_Content.addView(Layout_Content_info_map);
			
			/** MARGEN ENTRE EL TITULO Y LA INFORMACION **/
			int margen = (int) (Utils.getWidthDevice(context)*0.01822);
			
			
			/** AQUI METES LA VISTA QUE CONTIENE EL NOMBRE Y DESCRIPCION DE LA INFO CATALOGO **/
			try
			{
				// Wrapped in its own try so a failure here still lets the shadow resize below be
				// registered. margen is 0.01822 of the width, so 1280 px gives 23.
				Layout_Content_info_map.addView(Funciones_Lobby_Touch.getViewContainerInfoCatalogoName_Description_Lobby_Touch(ancho_info_map, LinearLayout.LayoutParams.WRAP_CONTENT, margen, name, description, info_product));
				
			}
			catch (Exception e) {}
			
			/** AJUSTO EL ALTO DEL SHADOW AL ALTO DEL CONTENT TRAS EL LAYOUT **/
			
			
			((Activity)context).runOnUiThread(new Runnable() {
				
				@Override
				public void run() 
				{
					// Casting context requires an Activity. Heights read before the first layout
					// pass are zero, so the work waits for the global-layout callback.
					ViewTreeObserver vto = Layout_Content_info_map.getViewTreeObserver(); 
					vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() { 
						@SuppressLint("NewApi")
						@Override
						public void onGlobalLayout() 
						{
							ViewTreeObserver obs = Layout_Content_info_map.getViewTreeObserver();
							// The listener removes itself on its first call so the resize runs
							// once. Before Jelly Bean the removal method had the older name.
							if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) 
				        	{
								obs.removeGlobalOnLayoutListener(this);	
				        	}
							else
							{
								obs.removeOnGlobalLayoutListener(this);
							        	
							}
							// Measures Layout_Content, not the info row whose observer fired, and
							// caps it at alto_content. A measured 900 becomes 690, giving a 700 px
							// shadow. A measured 400 stays and gives 410.
							int height = Layout_Content.getHeight();
							
							if(height>=alto_content)
							{
								height = alto_content;
							}
							
							Logger.debugSR1_Full("LOBBY","EL height: "+height,"");
							
							// Adds the inset back on both sides so the shadow frames the content
							// by margen_shadow all round.
							android.widget.LinearLayout.LayoutParams lp_Layout_Content_Shadow = new LinearLayout.LayoutParams(ancho,height+(margen_shadow*2));
							Layout_Content_Shadow.setLayoutParams(lp_Layout_Content_Shadow);
						}
					});
				}
			});
			
		} catch (Exception e) {}
		
	}
	
	
}
