/*
 * Builds the activities lobby screen entirely from Android views created in code. The screen is a
 * horizontal row with a side menu, a week column of day buttons and a scrolling list of events.
 * Cargar_InfoModuloActividades_Lobby lays out the three columns and, depending on how many
 * categories it receives, adds category buttons and calls LoadInfoItem_Lobby for the chosen
 * category. LoadInfoItem_Lobby refills the week column with one button per calendar date and calls
 * LoadInfoDay_Lobby, which refills the event list and opens a detail dialog when an event is
 * tapped. Each selection clears and rebuilds the columns to its right, so picking a category
 * resets the days and picking a day resets the events. Every view is created with the context from
 * MenuManager.getMe() and sized as a fraction of the device width and height.
 */
package smart.norbetia.template.lobby;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.FuncionesLanguages;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Calendar_Fecha_Extend;
import smart.norbetia.modulos.Categories_Modulo;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.newfragments.FragmentDialog_ActivityDetail;

/**
 * Holds only static builders and keeps no fields; selection state lives in lists captured by each
 * group of click listeners.
 */
@SuppressWarnings("deprecation")
public class View_Actividades_Lobby
{
	
	/**
	 * Returns the whole screen. The item list and the category list drive the category buttons and
	 * the first load. On a 1280 x 800 screen the side and week columns are each 233 px wide and
	 * the margin is 53 px, so the event area gets 1280 - (2*53 + 233 + 233) = 708 px by 800 - 53 =
	 * 747 px.
	 */
	@SuppressWarnings("unchecked")
	public static View Cargar_InfoModuloActividades_Lobby(ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo, ArrayList<Categories_Modulo> Obtener_Categorias_Modulo) 
	{	
		
		//###################################################  CONTENIDO PROPIO DE LA PANTALLA ###################################################//
		
		LinearLayout Layout_Container = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Layout_Container = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Container.setOrientation(LinearLayout.HORIZONTAL);
		Layout_Container.setLayoutParams(lp_Layout_Container);
		// Background for the whole row, requested at full device width and height.
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),Layout_Container,2, "LOBBY_ACTIVITY_BACKGROUND_IMAGEN", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,MenuManager.getMe()),Utils.getWidthDevice(MenuManager.getMe()),Utils.getHeightDevice(MenuManager.getMe()),0,0);	
  	    
  	    //Calculamos en menu lateral
  	    int tamanio_ancho_menu_lateral = (int)(Utils.getWidthDevice(MenuManager.getMe()) * 0.1822); 
 	    // The side menu takes 18.22% of the device width and the full height.
 	    LinearLayout Layout_Menu_Lateral = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Layout_Menu_Lateral = new LinearLayout.LayoutParams(tamanio_ancho_menu_lateral, LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Menu_Lateral.setOrientation(LinearLayout.VERTICAL);
		Layout_Menu_Lateral.setGravity(Gravity.CENTER_HORIZONTAL);
		Layout_Menu_Lateral.setLayoutParams(lp_Layout_Menu_Lateral);
		Layout_Container.addView(Layout_Menu_Lateral);
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),Layout_Menu_Lateral,2, "LOBBY_ACTIVITY_MENU_LATERAL_BACKGROUND_IMAGEN", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,MenuManager.getMe()),tamanio_ancho_menu_lateral,Utils.getHeightDevice(MenuManager.getMe()),0,0);		
			
		// Navigation bar at the top of the side menu, 10% of the screen height tall.
		Layout_Menu_Lateral.addView(Funciones_Lobby.getViewBarraNavegation_Lobby(tamanio_ancho_menu_lateral,(int)(Utils.getHeightDevice(MenuManager.getMe()) * 0.1)));
		// Photo mask sizes are 60%, 60% and 20% of the side menu width, e.g. 139, 139 and 46 px
		// for a 233 px menu. A failure here is only logged, so the rest of the menu is still
		// built.
		int i1 = (int)(tamanio_ancho_menu_lateral * 0.60);
		int i2 = (int)(tamanio_ancho_menu_lateral * 0.60);
		int i3 = (int)(tamanio_ancho_menu_lateral * 0.20);
		try {
			Layout_Menu_Lateral.addView(Funciones_Lobby.getViewMascaraGenericPhoto_Lobby(i1,i2,i3,Funciones_Utilidades.ObtenerIdImagenForKey(MenuManager.getMe(),"DEFAULT_ACTIVITY_IMAGE")));
		} catch (Exception e1) {
			Logger.debugSR1_Full("LOBBY", "Error imagen", "");
		}
		
		// The title is 80% of the menu width with 10% margins on each side, so it spans the menu
		// apart from rounding.
		int margen_titulo = (int)(tamanio_ancho_menu_lateral * 0.1);
		int ancho_tamanio_titulo = (int)(tamanio_ancho_menu_lateral * 0.8);		
		
		try {
			int margen_alto_Description = (int)(Utils.getHeightDevice(MenuManager.getMe()) * 0.01);
			Layout_Menu_Lateral.addView(Funciones_Lobby.getViewTituloSectionMargen_Lobby(ancho_tamanio_titulo, margen_titulo, 0, margen_titulo,margen_alto_Description,"LOBBY_ACTIVITY_MENU_LATERAL_TEXT_NAME_FONT",Funciones_Utilidades.ObtenerNombreModulo(10,MenuManager.getMe())));		
		} catch (Exception e1) {
			Logger.debugSR1_Full("LOBBY", "Error titulo", "");
		}
		
		//Calculamos en menu semana
				
		int margen = (int)(Utils.getWidthDevice(MenuManager.getMe()) * 0.0416);  
  	    // The week column uses the same 18.22% factor as the side menu, and the event area takes
  	    // whatever width is left after both columns and two margins.
  	    int tamanio_ancho_menu_week = (int)(Utils.getWidthDevice(MenuManager.getMe()) * 0.1822);       			
		int tamanio_ancho_container = (Utils.getWidthDevice(MenuManager.getMe()) - (margen*2 + tamanio_ancho_menu_lateral + tamanio_ancho_menu_week));
		int tamanio_alto_container = (Utils.getHeightDevice(MenuManager.getMe()) - margen);		
		
		// Category buttons reuse the title geometry: 80% of the menu width with 10% side margins,
		// plus 1% of the screen height vertically.
		int ancho_buttom_category = (int)(tamanio_ancho_menu_lateral * 0.8);
		int margen_buttom_category = (int)(tamanio_ancho_menu_lateral * 0.1);
		int marge_alto_buttom_category = (int)(Utils.getHeightDevice(MenuManager.getMe()) * 0.01);
					
		// LoadInfoItem_Lobby empties and refills this column on every category change.
		LinearLayout Layout_Menu_Week = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Layout_Menu_Week = new LinearLayout.LayoutParams(tamanio_ancho_menu_week, LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Menu_Week.setOrientation(LinearLayout.VERTICAL);
		Layout_Menu_Week.setLayoutParams(lp_Layout_Menu_Week);
		Layout_Container.addView(Layout_Menu_Week);
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),Layout_Menu_Week,2, "LOBBY_ACTIVITY_MENU_WEEK_BACKGROUND", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,MenuManager.getMe()),tamanio_ancho_menu_week,Utils.getHeightDevice(MenuManager.getMe()),0,0);	
		
		// Fixed-size box for the event area. Its left, top and right margins match the two margins
		// subtracted from the width and the one subtracted from the height.
		LinearLayout Layout_Info_Margen = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Layout_Info_Margen = new LinearLayout.LayoutParams(tamanio_ancho_container, tamanio_alto_container);
		lp_Layout_Info_Margen.setMargins(margen, margen, margen, 0);
		Layout_Info_Margen.setOrientation(LinearLayout.VERTICAL);
		Layout_Info_Margen.setLayoutParams(lp_Layout_Info_Margen);
		Layout_Container.addView(Layout_Info_Margen);
		
		// Lets a day with more events than fit in the box scroll; the scrollbar is hidden.
		ScrollView ScrollView_Item_Actividades = new ScrollView(MenuManager.getMe());
	    FrameLayout.LayoutParams lp_ScrollView_Item_Actividades = new FrameLayout.LayoutParams(tamanio_ancho_container, FrameLayout.LayoutParams.WRAP_CONTENT);
	    ScrollView_Item_Actividades.setLayoutParams(lp_ScrollView_Item_Actividades);
	    ScrollView_Item_Actividades.setVerticalScrollBarEnabled(false);
	    Layout_Info_Margen.addView(ScrollView_Item_Actividades);		
	    
        // The container that LoadInfoDay_Lobby clears and fills with event rows. It is passed to
        // every loader below and to the category views.
        LinearLayout Layout_Info_Generic = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Layout_Info_Generic = new LinearLayout.LayoutParams(tamanio_ancho_container, LinearLayout.LayoutParams.WRAP_CONTENT);
		Layout_Info_Generic.setOrientation(LinearLayout.VERTICAL);
		Layout_Info_Generic.setLayoutParams(lp_Layout_Info_Generic);
		ScrollView_Item_Actividades.addView(Layout_Info_Generic);	
		
		// Three cases: several categories get buttons in the side menu, a single category is
		// loaded directly with no buttons, and no categories fall back to the category id of the
		// first item.
		if(Obtener_Categorias_Modulo != null && Obtener_Categorias_Modulo.size() > 0)
		{
			//Si hay varias categorias se muestran todos 
		    final ArrayList<Integer>identificadores = new ArrayList<Integer>();
			final ArrayList<View>View_true = new ArrayList<View>();
			final ArrayList<View>View_false = new ArrayList<View>();
			final ArrayList<LinearLayout>LinearLayout_button = new ArrayList<LinearLayout>();
			final ArrayList<Integer>identificadores_true = new ArrayList<Integer>();
			
			if(Obtener_Categorias_Modulo.size() > 1)
			{			
				try{
					for(int h=0;h<Obtener_Categorias_Modulo.size();h++)
					{							
						// The listener captures this copy of h to pick its own views and category.
						final int pos = h;
						// Each button gets a fresh id, because the listener finds previously
						// selected buttons by comparing ids.
						int identificador = Utils.getNumberId();		
						identificadores.add(identificador);
						
						LinearLayout Layout_Button = new LinearLayout(MenuManager.getMe());
						LinearLayout.LayoutParams lp_Layout_Button = new LinearLayout.LayoutParams(ancho_buttom_category, LinearLayout.LayoutParams.WRAP_CONTENT);				
						Layout_Button.setGravity(Gravity.CENTER);
						Layout_Button.setId(identificador);
						Layout_Button.setOrientation(LinearLayout.VERTICAL);
						Layout_Button.setLayoutParams(lp_Layout_Button);
						Layout_Menu_Lateral.addView(Layout_Button);
						LinearLayout_button.add(Layout_Button);
						
						
						// Two views per category, selected and unselected, are built once and
						// swapped into the button rather than rebuilt on each click. Both read the
						// module and item id of the first item, so an empty item list makes get(0)
						// throw here. The empty catch then ends the loop, leaving the button just
						// added with no content.
						View_true.add(Funciones_Lobby.getViewContainerItemCategoryListModulo_Lobby(ancho_buttom_category,marge_alto_buttom_category,margen_buttom_category, Obtener_Categorias_Modulo.get(h).getName_category(),Layout_Info_Generic, Obtener_Categorias_Modulo.get(h).getid_categoria(), Obtener_Todos_Item_Modulo,Obtener_Todos_Item_Modulo.get(0).getcmsModule(), Obtener_Todos_Item_Modulo.get(0).getid_Item(),true,Layout_Button));
						View_false.add(Funciones_Lobby.getViewContainerItemCategoryListModulo_Lobby(ancho_buttom_category,marge_alto_buttom_category,margen_buttom_category, Obtener_Categorias_Modulo.get(h).getName_category(),Layout_Info_Generic, Obtener_Categorias_Modulo.get(h).getid_categoria(), Obtener_Todos_Item_Modulo,Obtener_Todos_Item_Modulo.get(0).getcmsModule(), Obtener_Todos_Item_Modulo.get(0).getid_Item(),false,Layout_Button));
					
						// Ids are appended on each click and never removed, so the loop repaints
						// every button ever selected back to its unselected view, including the
						// clicked one, which is then switched to selected. removeAllViewsInLayout
						// comes first because a view that still has a parent cannot be added
						// again.
						Layout_Button.setOnClickListener(new View.OnClickListener(){
							 
				     	     public void onClick(View arg0) {
				     		    					    				
			    				//Pinta todos los botones falsos menos el pulsado											
			    				for(int i=0;i<identificadores_true.size();i++)
								{
									for(int j=0;j<LinearLayout_button.size();j++)
									{
										if(LinearLayout_button.get(j).getId() == identificadores_true.get(i))
										{												
											LinearLayout_button.get(j).removeAllViewsInLayout();
											LinearLayout_button.get(j).addView(View_false.get(j));																							
										}
									}
								}
								
								//pones el boton seleccionado a true y lo guardas en la lista								
								Layout_Button.removeAllViewsInLayout();
								Layout_Button.addView(View_true.get(pos));						
								identificadores_true.add(Layout_Button.getId());		
								
								//Pinta los items de esa categoria y el primer dia
								LoadInfoItem_Lobby(Layout_Menu_Week, Layout_Info_Generic,Obtener_Categorias_Modulo.get(pos).getid_categoria());			
				     	     }
				
				     	});	
							
						//Para cargar el primer boton como seleccionado	
						if(h == 0)
						{
							// The first category starts selected and its days load at once, so the
							// screen opens with content before any click.
							Layout_Button.addView(View_true.get(h));
							identificadores_true.add(Layout_Button.getId());	
							
							LoadInfoItem_Lobby(Layout_Menu_Week, Layout_Info_Generic,Obtener_Categorias_Modulo.get(0).getid_categoria());					
						}
						else
						{
							// Every other category starts with its unselected view.
							Layout_Button.addView(View_false.get(h));
						}
					}
				}catch(Exception e){}
			}
			else if(Obtener_Categorias_Modulo.size() == 1)
			{
				// With exactly one category no buttons are made; its days are loaded straight
				// away, and any exception is swallowed.
				Logger.debugSR1_Full("LOBBY", "HAY 1 CATEGORIA: ", "");
				try {
					
					//Cargamos la unica categoria						
						LoadInfoItem_Lobby(Layout_Menu_Week, Layout_Info_Generic,Obtener_Categorias_Modulo.get(0).getid_categoria());													
					
				} catch (Exception e) {
					
					
				}
			}
		}
		else
		{
			try
			{	
				// With no categories, the first item's own category id is used. An empty item list
				// skips loading and leaves the week and event areas blank, and any exception,
				// including one from a null list, is swallowed.
				if(Obtener_Todos_Item_Modulo.size()>0)
				{
					Logger.debugSR1_Full("LOBBY", "NO HAY CATEGORIAS: ", "");
					LoadInfoItem_Lobby(Layout_Menu_Week, Layout_Info_Generic,Obtener_Todos_Item_Modulo.get(0).getid_Categoria());
				}
									
			}catch(Exception e){}
		}
	    
		return Layout_Container;
	}
	
	/**
	 * Rebuilds the week column for one category id, named item here. Both columns are emptied
	 * first so the days and events of the previous category disappear. Then one day button is made
	 * for each date returned for module 10 and that category. The first date starts selected and
	 * its events load; if no dates come back, both columns stay empty.
	 */
	public static void LoadInfoItem_Lobby(final LinearLayout Layout_Menu_Week, final LinearLayout Layout_Info_Generic, int item)
	{
				
		Layout_Menu_Week.removeAllViewsInLayout();
		Layout_Info_Generic.removeAllViewsInLayout();
	
		ArrayList<Calendar_Fecha_Extend> ArrayListCalendar_Fecha_Extend = Funciones_Utilidades.Obtener_Fechas_Calendario_Modulo_Category(10,item,MenuManager.getMe());	
		
		// The day button width matches the week column width, and its height is 14% of the screen
		// height.
		int ancho_boton = (int)(Utils.getWidthDevice(MenuManager.getMe()) * 0.1822);
		int alto_boton = (int)(Utils.getHeightDevice(MenuManager.getMe()) * 0.14);
		// The separator is 0.3% of the screen height, e.g. 2 px at 800. Below 334 px tall it
		// rounds to 0, and the check below raises it to 1.
		int alto_line_sepration = (int)(Utils.getHeightDevice(MenuManager.getMe()) * 0.003);
		
		//Por defecto si es 0 se pone una linea de separacion para que se vea
		if(alto_line_sepration == 0)
		{
			alto_line_sepration = 1;
		}		
		
		// Same selection-list pattern as the category buttons, but created anew on each call, so
		// each category's day listeners keep their own lists.
		final ArrayList<Integer>identificadores = new ArrayList<Integer>();
		final ArrayList<View>View_true = new ArrayList<View>();
		final ArrayList<View>View_false = new ArrayList<View>();
		final ArrayList<LinearLayout>LinearLayout_button = new ArrayList<LinearLayout>();
		final ArrayList<Integer>identificadores_true = new ArrayList<Integer>();
		
		for(int h=0;h<ArrayListCalendar_Fecha_Extend.size();h++)
		{
			final int pos = h;

			int identificador = Utils.getNumberId();					
			identificadores.add(identificador);
			
			LinearLayout Layout_Button = new LinearLayout(MenuManager.getMe());
			LinearLayout.LayoutParams lp_Layout_Button = new LinearLayout.LayoutParams(ancho_boton, alto_boton);				
			Layout_Button.setGravity(Gravity.CENTER);
			Layout_Button.setId(identificador);
			Layout_Button.setOrientation(LinearLayout.VERTICAL);
			Layout_Button.setLayoutParams(lp_Layout_Button);
			Layout_Menu_Week.addView(Layout_Button);
			LinearLayout_button.add(Layout_Button);
			
			// Both views also get the button's id. The listener compares the ids of
			// LinearLayout_button entries, not of these views.
			View_true.add(getViewContainerDay_Lobby(ancho_boton,alto_boton,true, ArrayListCalendar_Fecha_Extend.get(h).getfecha(),identificador));
			View_false.add(getViewContainerDay_Lobby(ancho_boton,alto_boton,false,ArrayListCalendar_Fecha_Extend.get(h).getfecha(),identificador));

			// Same repaint-then-select scheme as the category buttons; afterwards the tapped
			// date's events replace the current list.
			Layout_Button.setOnClickListener(new View.OnClickListener(){
				 
     	     public void onClick(View arg0) {
     		    					    				
 				//Pinta todos los botones falsos menos el pulsado											
 				for(int i=0;i<identificadores_true.size();i++)
				{
					for(int j=0;j<LinearLayout_button.size();j++)
					{
						if(LinearLayout_button.get(j).getId() == identificadores_true.get(i))
						{												
							LinearLayout_button.get(j).removeAllViewsInLayout();
							LinearLayout_button.get(j).addView(View_false.get(j));																							
						}
					}
				}
				
				//pones el boton seleccionado a true y lo guardas en la lista								
				Layout_Button.removeAllViewsInLayout();
				Layout_Button.addView(View_true.get(pos));						
				identificadores_true.add(Layout_Button.getId());				
				
				LoadInfoDay_Lobby(Layout_Info_Generic,ArrayListCalendar_Fecha_Extend.get(pos));								
     	     }
     	});	
			
			//Para cargar el primer boton como seleccionado	
			if(h == 0)
			{
				Layout_Button.addView(View_true.get(h));
				identificadores_true.add(Layout_Button.getId());						
				LoadInfoDay_Lobby(Layout_Info_Generic,ArrayListCalendar_Fecha_Extend.get(h));								
			}
			else
			{
				Layout_Button.addView(View_false.get(h));
			}			
			
	    	// A separator follows every day button, including the last one.
	    	Layout_Menu_Week.addView(Funciones_Lobby.getLineSeparation_Lobby(ancho_boton, alto_line_sepration, "LOBBY_ACTIVITY_MENU_WEEK_SEPARATION_DAY_IMAGE"));
		}		
		
	}
	
	/**
	 * Replaces the event list with one row per entry of getHoras() and a separator line after each
	 * row. getName, getHoras_Final, getItem and getCategory are read at the same index, so each
	 * must hold at least as many entries as getHoras.
	 */
	public static void LoadInfoDay_Lobby(final LinearLayout Layout_Info_Generic, final Calendar_Fecha_Extend calendar_Fecha_Extend)
	{
		Layout_Info_Generic.removeAllViewsInLayout();		
		
		// Each row is 54.68% of the width and 11.11% of the height, e.g. 699 x 88 px on a 1280 x
		// 800 screen.
		int ancho = (int)(Utils.getWidthDevice(MenuManager.getMe()) * 0.5468);
		int alto = (int)(Utils.getHeightDevice(MenuManager.getMe()) * 0.1111);
		// Unlike the week separator, this one is not raised to 1: it is 1 px at 800 tall and 0
		// below 500 px.
		int alto_line_sepration = (int)(Utils.getHeightDevice(MenuManager.getMe()) * 0.002);
		
		for (int j = 0; j < calendar_Fecha_Extend.getHoras().size(); j++) 
		{
			final int pos = j;
			View view = Funciones_Lobby.getViewContainerEvent_Lobby(ancho, alto, calendar_Fecha_Extend.getName().get(j),calendar_Fecha_Extend.getHoras().get(j), calendar_Fecha_Extend.getHoras_Final().get(j),false);																
			view.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					
										
					// Tapping a row opens the detail dialog. Every value is converted with
					// String.valueOf into a JSON object, and the dialog receives its serialized
					// text.
					FragmentDialog_ActivityDetail mActivityFragment = new FragmentDialog_ActivityDetail();				
					JSONObject json_dialog = new JSONObject();
					// If a put fails, the exception is only printed and the dialog still opens
					// with the keys added so far.
					try {
						json_dialog.put("module",String.valueOf(calendar_Fecha_Extend.getid_Modulo()));
						json_dialog.put("item",String.valueOf(calendar_Fecha_Extend.getItem().get(pos)));
						json_dialog.put("hora",String.valueOf(calendar_Fecha_Extend.getHoras().get(pos)));
						json_dialog.put("hora_Final",String.valueOf(calendar_Fecha_Extend.getHoras_Final().get(pos)));
						json_dialog.put("fecha",String.valueOf(calendar_Fecha_Extend.getfecha()));	
						json_dialog.put("name",String.valueOf(calendar_Fecha_Extend.getName().get(pos)));
						json_dialog.put("category", String.valueOf(calendar_Fecha_Extend.getCategory().get(pos)));
						
					} catch (JSONException e) {
						e.printStackTrace();
					}

					// The context is set on the dialog before the info is passed and before it is
					// shown.
					mActivityFragment.setContext(MenuManager.getMe());
					mActivityFragment
							.setInfo(json_dialog.toString());
					mActivityFragment.show(MenuManager.getMeFragmentManager(), "tag");				
					
				}
			});
			
			Layout_Info_Generic.addView(view);		
			
			Layout_Info_Generic.addView(Funciones_Lobby.getLineSeparation_Lobby(ancho, alto_line_sepration, "LOBBY_ACTIVITY_MENU_EVENT_LINE_SEPARATION_ITEM_IMAGE"));
         }
	}	
	
	/**
	 * Builds one day tile of the given size. pulsado chooses between the selected look (selected
	 * background, selected font key and a small check image under the date) and the plain look.
	 * The tile takes the same id as its button, and the date text is formatted for the current
	 * language selector.
	 */
	public static View getViewContainerDay_Lobby(int ancho, int alto,boolean pulsado, String day,int identificador)
	{
		
		//Layout_Container_Fondo_Day
		LinearLayout Layout_Container_Fondo_Day = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Layout_Container_Fondo_Day = new LinearLayout.LayoutParams(ancho, alto);
		Layout_Container_Fondo_Day.setGravity(Gravity.CENTER);
		Layout_Container_Fondo_Day.setId(identificador);
		Layout_Container_Fondo_Day.setLayoutParams(lp_Layout_Container_Fondo_Day);
		
		//##################################################### CONTENIDO PROPIO DEL ITEM ###################################################//
		
		LinearLayout Layout_Container_Info_Day = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Layout_Container_Info_Day = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		Layout_Container_Info_Day.setGravity(Gravity.CENTER);
	    Layout_Container_Info_Day.setOrientation(LinearLayout.VERTICAL);
	    Layout_Container_Info_Day.setLayoutParams(lp_Layout_Container_Info_Day);	    
	    Layout_Container_Fondo_Day.addView(Layout_Container_Info_Day);
	    
		// A bottom margin of 0.8% of the screen height keeps the date text apart from the check
		// image in the selected look.
		int margen_bottom = (int)(Utils.getHeightDevice(MenuManager.getMe()) * 0.008);  
	    
	    TextView TextView_Day = new TextView(MenuManager.getMe());
		LinearLayout.LayoutParams lp_TextView_Day = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp_TextView_Day.setMargins(0, 0, 0, margen_bottom);		
		TextView_Day.setLayoutParams(lp_TextView_Day);	
		Layout_Container_Info_Day.addView(TextView_Day);
		
		if(pulsado)
		{
			Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),Layout_Container_Fondo_Day,2, "LOBBY_ACTIVITY_MENU_WEEK_BACKGROUND_ITEM_DAY_SELECTED_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,MenuManager.getMe()),ancho,alto,0,0);
		
			Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Lobby.Formatear_Fecha_Actividades_Lobby(day,FuncionesLanguages.language_establecido_selector), MenuManager.getMe(),"LOBBY_ACTIVITY_MENU_WEEK_TEXT_SELETECT_DAY_FONT", TextView_Day, 4, Gravity.CENTER, 0, 0,0, 0);
			
			// The check image is square, 1.4% of the device width, e.g. 17 px on a 1280 px wide
			// screen.
			int ancho_imagen_check = (int)(Utils.getWidthDevice(MenuManager.getMe()) * 0.014);  
			CacheImageView Imagen_Check = new CacheImageView(MenuManager.getMe());
			LinearLayout.LayoutParams lp_Imagen_Check = new LinearLayout.LayoutParams(ancho_imagen_check, ancho_imagen_check);
			lp_Imagen_Check.setMargins(0, 0, 0, 0);
			Imagen_Check.setLayoutParams(lp_Imagen_Check);
			Imagen_Check.setAdjustViewBounds(true);
			Layout_Container_Info_Day.addView(Imagen_Check);
			Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),Imagen_Check,8, "LOBBY_ACTIVITY_MENU_WEEK_CHECK_ADD_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,MenuManager.getMe()),ancho_imagen_check, ancho_imagen_check, 0, 0, 3);
		}
		else
		{
			// The unselected tile has only the plain background and the plain font key, with no
			// check image.
			Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),Layout_Container_Fondo_Day,2, "LOBBY_ACTIVITY_MENU_WEEK_BACKGROUND_ITEM_DAY_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,MenuManager.getMe()),ancho,alto,0,0);
		
			Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Lobby.Formatear_Fecha_Actividades_Lobby(day,FuncionesLanguages.language_establecido_selector), MenuManager.getMe(),"LOBBY_ACTIVITY_MENU_WEEK_TEXT_DAY_FONT", TextView_Day, 4, Gravity.CENTER, 0, 0,0, 0);
		}
		     	
		return Layout_Container_Fondo_Day;
	}	
}
