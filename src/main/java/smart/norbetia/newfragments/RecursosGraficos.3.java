package smart.norbetia.newfragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import smart.norbetia.R;
import smart.norbetia.events.ModuloEventSpeakerDetailAdapter;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsTextView;
import smart.norbetia.moduloUserSync.Event;
import smart.norbetia.moduloUserSync.EventActivity;
import smart.norbetia.moduloUserSync.EventActivityCalendar;
import smart.norbetia.moduloUserSync.EventCompany;
import smart.norbetia.modulos.Clase_Filtro_Hotel_Map;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Item_Map;
import smart.norbetia.pageindicator.CirclePageIndicator;
import smart.norbetia.templates.TemplateType;
import smart.norbetia.ticketing.FuncionesTicketing;
import smart.norbetia.ticketing.TicketItem;
import smart.norbetia.ticketing.ViewsTicketing;

public class RecursosGraficos {

	/**
	 * Builds a fixed-size container, optionally placed by a RelativeLayout rule, holding one
	 * cached icon of width by height inside the given margins. The container params are
	 * RelativeLayout params, so the parent must be a RelativeLayout.
	 */
	public static View Icon(int item_width_sin_margen, int item_height_sin_margen, int width,
			int height, String key_imagen, int margen_left, int margen_top,
			int margen_right, int margen_bottom, Context contexto,
			int rules, int id_my, int id_other, boolean action_rules) {
		/*
		 * Contenedor con un icono (CacheImageView) dentro de un layout con margenes.
		 */
		LinearLayout LayoutContainer = new LinearLayout(contexto);
		try {
			// LayoutParams del contenedor
		    RelativeLayout.LayoutParams lp_LayoutContainer = new RelativeLayout.LayoutParams(
										        		item_width_sin_margen, 
										        		item_height_sin_margen);
		    /**
			 * Layout Container
			 */
		    LayoutContainer.setGravity(Gravity.CENTER_VERTICAL);
		    // The id is set so that sibling views in a RelativeLayout can anchor their own rules
		    // to this container.
		    LayoutContainer.setId(id_my);
		    LayoutContainer.setOrientation(LinearLayout.HORIZONTAL);
		    // A rule is added only when asked for. An id_other of -1 means the rule is a
		    // parent-relative one that takes no anchor view, such as ALIGN_PARENT_BOTTOM.
		    if(action_rules){
		    	if(id_other != -1){
		    		lp_LayoutContainer.addRule(rules, id_other);
		    	}else{
		    		lp_LayoutContainer.addRule(rules);
		    	}
		    }
			LayoutContainer.setLayoutParams(lp_LayoutContainer);
			LinearLayout LayoutContainer_Icon = new LinearLayout(contexto);
		    LinearLayout.LayoutParams lp_LayoutContainer_Icon = new LinearLayout.LayoutParams(
		    		width,height);
		    lp_LayoutContainer_Icon.setMargins(margen_left, margen_top, margen_right, margen_bottom);
		    LayoutContainer_Icon.setLayoutParams(lp_LayoutContainer_Icon);
		    LayoutContainer_Icon.setGravity(Gravity.CENTER_VERTICAL);
		    LayoutContainer_Icon.setOrientation(LinearLayout.HORIZONTAL);
		    LayoutContainer.addView(LayoutContainer_Icon);
			CacheImageView icon = new CacheImageView(contexto);
			LinearLayout.LayoutParams lp_icos = new LinearLayout.LayoutParams(width,height);
			icon.setLayoutParams(lp_icos);
			LayoutContainer_Icon.addView(icon);
			Funciones_Utilidades.Obtener_Image_Template_Plus(contexto, icon, 8,
																			key_imagen, 
																			Utils.getTamanioImageDownload(1, contexto), 
																			width, 
																			height, 
																			0, 
																			1, 
																			3);
		} catch (Exception e) {}
		// Any exception while building leaves a container that is partly filled, or empty, but one
		// is always returned, so callers never get null.
		return LayoutContainer;
	}

	public static View getViewCarrouselFiltroMap(Context context, int ancho, int alto, Clase_Filtro_Hotel_Map clase_Filtro_Hotel_Map) {
		RelativeLayout Layout_item = new RelativeLayout(context);
		LinearLayout.LayoutParams lp_Layout_item = new LinearLayout.LayoutParams(
				ancho,alto);
		Layout_item.setLayoutParams(lp_Layout_item);
		ViewPager viewPager = new ViewPager(context);
		LinearLayout.LayoutParams lp_viewPager = new LinearLayout.LayoutParams(
				ancho, (int)(alto * 0.9));
		viewPager.setLayoutParams(lp_viewPager);
		Layout_item.addView(viewPager);
		ArrayList<Clase_Filtro_Hotel_Map> Array_clase_Filtro_Hotel_Map_Temp = new  ArrayList<Clase_Filtro_Hotel_Map>();
		ArrayList<Clase_Filtro_Hotel_Map> Array_clase_Filtro_Hotel_Map = new  ArrayList<Clase_Filtro_Hotel_Map>();
		ArrayList<Item_Map> Item_Map_array = clase_Filtro_Hotel_Map.getArray_Item_Map();
		ArrayList<Item_Map> Item_Map_array_temp = new ArrayList<Item_Map>();
		int contador = 0;
		for(int j=0;j< Item_Map_array.size();j++){
			Item_Map_array_temp.add(Item_Map_array.get(j));
			contador++;
			// A page closes after every 7 items or at the last item, so 15 items give pages of 7,
			// 7 and 1; an empty item list gives no pages and an empty pager.
			if(contador==7 || j==Item_Map_array.size()-1){
				Clase_Filtro_Hotel_Map clase_Filtro_Hotel_Map_ = new Clase_Filtro_Hotel_Map(clase_Filtro_Hotel_Map.getName_Hotel(), Item_Map_array_temp);
				Array_clase_Filtro_Hotel_Map.add(clase_Filtro_Hotel_Map_);
				contador = 0;
				// A fresh list is needed for each page because the previous list is now owned by
				// the page object just built; clearing it instead would empty that page.
				Item_Map_array_temp = new ArrayList<Item_Map>();
			}
		}		
		// The pager was just created on the lines above, so this check always passes and the
		// adapter and indicator are always attached.
		if(viewPager != null){
			/*
			 * Carrusel con los filtros del mapa, agrupados de 7 en 7 por pagina.
			 */
			ShowCarruselMapFiltro Carrousel = new ShowCarruselMapFiltro(context, 
																						Array_clase_Filtro_Hotel_Map, 
																						ancho, 
																						(int)(alto * 0.9));

			viewPager.setAdapter(Carrousel);
			viewPager.setCurrentItem(0);
			CirclePageIndicator circle = new CirclePageIndicator(context);
			RelativeLayout.LayoutParams lp_Layout_circles = new RelativeLayout.LayoutParams(
					ancho, (int)(alto * 0.1));
			lp_Layout_circles.addRule(RelativeLayout.CENTER_HORIZONTAL);
			lp_Layout_circles.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			circle.setLayoutParams(lp_Layout_circles);
			circle.setViewPager(viewPager);
			// The indicator must be bound to the pager after the adapter is set, so that it reads
			// the page count from the adapter.
			circle.setFillColor(Funciones_Utilidades.ObtenerColorForKey(context, "FRONTPAGE_SLIDER_INDICATOR_SELECTED_COLOR"));
			circle.setStrokeColor(Funciones_Utilidades.ObtenerColorForKey(context, "SLIDER_INDICATOR_NOTSELECTED_COLOR"));
			circle.setCurrentItem(0);
			Layout_item.addView(circle);
		}		
		return Layout_item;
	}
	
	/* 
	 * CLASE_ ShowCarruselTicketsHorizontal
	 */ 
	public static class  ShowCarruselTicketsHorizontal extends PagerAdapter {
		private Context context;
		private ArrayList<TicketItem> ArrayList_TicketItem_Temp;
		private int config;
		private int tam_tickets;
		private LayoutInflater inflater;
		private String locator;
		private String position;
		private String categoryId;
		private String categoryName;
		private String str_valid_since;
		private String str_valid_until;
		private String str_locator;
		private String str_conditions;
		
		/*
		 * Contructor de la CLASE_ ShowCarruselTicketsHorizontal
		 * @param context, contexto usado.
		 * @param ArrayList_TicketItem_Temp, tickets que se van a mostrar.
		 */
		public ShowCarruselTicketsHorizontal(Context context, 
														ArrayList<TicketItem> ArrayList_TicketItem_Temp, 
														String position_fuera, 
														String locator, 
														String position, 
														String categoryId, 
														String categoryName, 
														String str_valid_since, 
														String str_valid_until, 
														String str_locator, 
														String str_conditions) {

			this.context = context;
			this.ArrayList_TicketItem_Temp = ArrayList_TicketItem_Temp;
			// The count is captured once here for the debug log only; getCount reads the live list
			// size instead.
			tam_tickets = ArrayList_TicketItem_Temp.size();
			this.locator = locator;
			this.position = position;
			this.categoryId = categoryId;
			this.categoryName = categoryName;
			this.str_valid_since = str_valid_since;
			this.str_valid_until = str_valid_until;
			this.str_locator = str_locator;
			this.str_conditions = str_conditions;
		}

		@Override
		public int getCount() {
			return ArrayList_TicketItem_Temp.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Pages are built as RelativeLayouts, so the object returned by instantiateItem is the
			// page view itself.
			return view == (RelativeLayout) object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			int ancho = Utils.getWidthDevice(context);
			int alto = Utils.getHeightDevice(context);
			RelativeLayout Fondo_Page = new RelativeLayout(context);
			RelativeLayout.LayoutParams lp_fondo_page = new RelativeLayout.LayoutParams(ancho,alto);
			Fondo_Page.setLayoutParams(lp_fondo_page);
			LinearLayout Layout_item = new LinearLayout(context);
			LinearLayout.LayoutParams lp_Layout_item = new LinearLayout.LayoutParams(ancho,LinearLayout.LayoutParams.WRAP_CONTENT);
			Layout_item.setOrientation(LinearLayout.HORIZONTAL);
			Layout_item.setGravity(Gravity.CENTER);
			Layout_item.setLayoutParams(lp_Layout_item);
			Fondo_Page.addView(Layout_item);
			TicketItem itemfront = ArrayList_TicketItem_Temp.get(position);
			// Every page shows the same total, which is the size of the whole list, alongside its
			// own position.
			String numTickets = String.valueOf(ArrayList_TicketItem_Temp.size());
			String key_legal_conditions = FuncionesTicketing.getTicketLegalConditionsCategoriasExtend(context,itemfront.getLegalConditionTicket());
			View vista_elem = ViewsTicketing.getViewItemQR(	categoryId, 
																								null, 
																								categoryName, 
																								itemfront.getPrice(), 
																								itemfront.getTicketId(), 
																								itemfront.getQrCode(), 
																								itemfront.getValidFrom(), 
																								itemfront.getValidTo(), 
																								itemfront.getTicketType(), 
																								position, 
																								locator,  
																								numTickets, 
																								true, 
																								str_valid_since, 
																								str_valid_until, 
																								str_locator, 
																								context,  
																								str_conditions, 
																								key_legal_conditions);
			Layout_item.addView(vista_elem);
			
			// This flag is always true, so every page is added to the pager and the zero-size
			// branch below never runs.
			boolean anyade_pagina = true;

			
			if(anyade_pagina){
				((ViewPager) container).addView(Fondo_Page);
			}else{
				RelativeLayout.LayoutParams lp_fondo_page1
				= new RelativeLayout.LayoutParams(0,0);
				Fondo_Page.setLayoutParams(lp_fondo_page1);
			}
			Logger.debugSR1_Full("testin app", "tickets "+ tam_tickets + " " +position);
			// The progress indicator is closed on each page built, not just the first, so it hides
			// as soon as any page exists.
			FragmentMyTicketsMainDetail.cierraProgrees();

			return Fondo_Page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((RelativeLayout) object);
		}
	}
	 
/* CLASE FILTRO HOTEL MAP GRID*/	
	
	public static class FiltroMapGridAdapter extends BaseAdapter {

		private Context context;
		private ArrayList<Item_Map> Item_Map_array;
	    LayoutInflater inflater;
	    private int width;
	    private int height;
	    private int margen_left;
	    private int margen_top;
	    private int margen_right;
	    private int margen_botton;
	    private int idTemplate;

	    public FiltroMapGridAdapter(Context context, 
						    		ArrayList<Item_Map> Item_Map_array,
						    		int width, 
						    		int height, 
						    		int margen_left, 
						    		int margen_top, 
						    		int margen_right, 
						    		int margen_botton, 
						    		int id_Template) {
	        this.context = context;
	        this.Item_Map_array = Item_Map_array;
	        this.width = width;
	        this.height = height;
	        this.margen_left = margen_left;
	        this.margen_top = margen_top;
	        this.margen_right = margen_right;
	        this.margen_botton = margen_botton;
	        this.idTemplate = id_Template;
	    }

		@Override
		public int getCount() {
			return Item_Map_array.size();
		}

		@Override
		public Object getItem(int position) {
			// This returns the item's own id rather than the row, while getItemId always returns
			// 0, so click handlers have to use the position and not the id argument.
			return  Item_Map_array.get(position).getid_Item();
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		 static class ViewHolder {
				TextView TextView_Titulo;
		    }
		 
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
			
				holder.TextView_Titulo = new TextView(context);
				holder.TextView_Titulo.setLayoutParams(new GridView.LayoutParams(width, height));
				holder.TextView_Titulo.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				// The TextView itself is the cell, and the holder is stored on it as its tag so
				// that recycled cells skip rebuilding.
				convertView = holder.TextView_Titulo;
				convertView.setTag(holder);	
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			Funciones_Utilidades.Pon_Atributos_texto_Full(	Item_Map_array.get(position).gettitulo(), 
																										context, 
																										"TEXT_POI_FILTER_MAP_FONT",
																										holder.TextView_Titulo, 
																										4,
																										Gravity.TOP | Gravity.LEFT, 
																										0,
																										0,
																										0,
																										0);
			// Template 7 replaces the styled text with park text forced onto one line, cut with an
			// ellipsis at the end.
			if(7 == idTemplate){
				UtilsTextView.setTextParques(holder.TextView_Titulo, Item_Map_array.get(position).gettitulo(), false, context,false);
				holder.TextView_Titulo.setSingleLine();
				holder.TextView_Titulo.setEllipsize(TextUtils.TruncateAt.END);					
			}
			
			return convertView;
		}
	}

/* CLASE_ ShowCarruselMapFiltro: cada pagina muestra una rejilla con los filtros del mapa.*/
	public static class ShowCarruselMapFiltro extends PagerAdapter {
		private Context context;
		private LayoutInflater inflater;
		private ArrayList<Clase_Filtro_Hotel_Map> ArrayList_Clase_Filtro_Hotel_Map;
		private int config;
		private int ancho;
		private int alto;
		
		/**
		 * Contructor de la CLASE_ ShowCarruselMapFiltro
		 * @param context, contexto usado.
		 * @param ArrayList_Clase_Filtro_Hotel_Map, filtros de cada pagina.
		 * @param ancho.
		 * @param alto.
		 */
		public ShowCarruselMapFiltro(Context context,
										ArrayList<Clase_Filtro_Hotel_Map> ArrayList_Clase_Filtro_Hotel_Map, 
										int ancho, 
										int alto) {
			this.context = context;
			this.ArrayList_Clase_Filtro_Hotel_Map = ArrayList_Clase_Filtro_Hotel_Map;
			// config is not a constructor parameter, so this assigns the field to itself and it
			// stays 0.
			this.config = config;
			this.ancho = ancho;
			this.alto = alto;
		}

		@Override
		public int getCount() {
			return ArrayList_Clase_Filtro_Hotel_Map.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == (RelativeLayout) object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position_) {
			// The grid is inset 18% on the left and 2% on the right and top. With ancho 1000 that
			// gives margins of 180 and 20, leaving a grid width of 800.
			int margen_left = (int) (ancho* 0.18);
			int margen_right = (int) (ancho* 0.02);
			int ancho_sin_margen = ancho - (margen_right + margen_left);
			// The vertical inset reuses the right margin twice, so it is based on the width, not
			// the height. With ancho 1000 and alto 450 the grid height is 410.
			int alto_sin_margen = alto - (margen_right * 2);
			int numero_rows = 4;
			int numero_colum = 2;

			RelativeLayout Fondo_Page = new RelativeLayout(context);
			LinearLayout.LayoutParams lp_fondo_page = new LinearLayout.LayoutParams(
																	ancho, 
																	alto);
			Fondo_Page.setLayoutParams(lp_fondo_page);
			Fondo_Page.setGravity(Gravity.BOTTOM | Gravity.RIGHT);

			LinearLayout Fondo_margen = new LinearLayout(context);
			LinearLayout.LayoutParams lp_Fondo_margen = new LinearLayout.LayoutParams(
					ancho_sin_margen + margen_right,alto_sin_margen + margen_right);
			Fondo_margen.setLayoutParams(lp_Fondo_margen);
			Fondo_Page.addView(Fondo_margen);
			
			// The grid and its adapter use the MenuManager instance as their context, not the
			// adapter's own context.
			GridView Grid_Imagenes = new GridView( MenuManager.getMe());
			LinearLayout.LayoutParams lp_Grid_Imagenes = new LinearLayout.LayoutParams(
					ancho_sin_margen, alto_sin_margen);
			Grid_Imagenes.setMinimumHeight(alto_sin_margen);
			// This sets margins on the page params after they were already assigned to the page;
			// it takes effect because the same params object is shared.
			lp_fondo_page.setMargins(0,margen_right,margen_right,0);
			Grid_Imagenes.setLayoutParams(lp_Grid_Imagenes);

			Grid_Imagenes.setNumColumns(numero_colum);
			Grid_Imagenes.setFadingEdgeLength(0);

			int margen_lateral = (int)(ancho_sin_margen * 0.03);
			// Each column is half the grid width less half the horizontal spacing. With a width of
			// 800, the spacing is 24 and each column is 388.
			int tamanio = (ancho_sin_margen / numero_colum) - (margen_lateral / numero_colum);
			int margen_vertical = (int)(alto_sin_margen * 0.04);			
			// Four rows share the height after three vertical gaps. With a height of 410, each gap
			// is 16 and each item is (410 - 48) / 4 = 90.
			int alto_item = (alto_sin_margen - (margen_vertical * (numero_rows - 1))) / numero_rows;
			int idTemplate = TemplateType.getTemplateEstablishment();

			Grid_Imagenes.setColumnWidth(tamanio); 
			Grid_Imagenes.setVerticalSpacing(margen_vertical);
			Grid_Imagenes.setHorizontalSpacing(margen_lateral);
			Grid_Imagenes.setSelector(R.drawable.transparente);
			Grid_Imagenes.setCacheColorHint(Color.TRANSPARENT);

			FiltroMapGridAdapter grid_filtro =  new FiltroMapGridAdapter(MenuManager.getMe(),
																			ArrayList_Clase_Filtro_Hotel_Map.get(position_).getArray_Item_Map(), 
																			tamanio,  
																			alto_item, 
																			0,
																			0,
																			0,
																			0,
																			idTemplate);
			
			Grid_Imagenes.setAdapter(grid_filtro);

			Fondo_margen.addView(Grid_Imagenes);
			
			Grid_Imagenes.setOnItemClickListener(new GridView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View v,final int position, long id) {
					try {
						((Activity) context).runOnUiThread(new Runnable() {
							@Override
							public void run() {
								FragmentMapView.map.clear();
								ArrayList<Item_Map> Obtener_Todos_Item_select = new ArrayList<Item_Map>();
								Obtener_Todos_Item_select.add(ArrayList_Clase_Filtro_Hotel_Map.get(position_).getArray_Item_Map().get(position));
								FragmentMapView.Obtener_Todos_Item_Map = Obtener_Todos_Item_select;
								// The static item list is replaced before reloading, because the
								// reload reads that field.
								FragmentMapView.CargarPuntosMapa(-1,2,0);
							}
						});
					} catch (Exception e) {}
				}
			});
			((ViewPager) container).addView(Fondo_Page);
			return Fondo_Page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((RelativeLayout) object);
		}
	}	


	/******************************************************************************************************/
	/***                                                                                                ***/
	/***  CLASE_: CustomGridAdapterFunPictures Utilizada para la funcion Fun Pictures                   ***/
	/***                                                                                                ***/
	/******************************************************************************************************/		
	public static class  CustomGridAdapterFunPictures extends BaseAdapter {
		LayoutInflater inflater;
		private Context context;
		private ArrayList<Integer> ArrayList_Item_Gallery_adapter;
		private int tamanio;
		private int padding;
		
		/**
		 * Contructor de la CLASE_ CustomGridAdapterFunPictures.
		 * @param context, contexto usado.
		 * @param ArrayList_Item_Gallery_adapter, ids de las imagenes.
		 * @param tamanio, lado de cada celda.
		 * @param padding.
		 */
		public CustomGridAdapterFunPictures(Context context, ArrayList<Integer> ArrayList_Item_Gallery_adapter, int tamanio, int padding) {
			this.context = context;
			this.ArrayList_Item_Gallery_adapter = ArrayList_Item_Gallery_adapter;
			this.tamanio = tamanio;
			this.padding = padding;
		}

		@Override
		public int getCount() {
			return ArrayList_Item_Gallery_adapter.size();
		}

		@Override
		public Object getItem(int position) {
			return ArrayList_Item_Gallery_adapter.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		static class ViewHolder {
			LinearLayout layout;
			CacheImageView imagen_item;
			}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			/*
			 *El GridView necesita un Adaptador esto es una clase intermedia. 
			 * se encarga de enlazar el array de objetos a mostrar en el GridView y
			 *la forma en la que se visualizará.
			 */
			final ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				holder.layout = new LinearLayout(context);
				holder.imagen_item = new CacheImageView(context);
				// The square tamanio cell includes the padding, so the image has tamanio minus
				// twice the padding to fit in.
				holder.layout.setLayoutParams(new GridView.LayoutParams(tamanio, tamanio));
				holder.layout.setPadding(padding, padding, padding, padding);
				holder.layout.addView(holder.imagen_item);
				convertView = holder.layout;
				convertView.setTag(holder);	
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			String key_text_key = String.valueOf(ArrayList_Item_Gallery_adapter.get(position));
			// Both dimensions come from the "original" image size known to the API, not from the
			// cell size, which is tamanio.
			int ancho_en_bbdd =  CacheUtils.obtieneAnchoImageApi("original");
			int alto_en_bbdd  =  CacheUtils.obtieneAltoImageApi("original");
			holder.imagen_item.setImageById(
			        											context, 
			        											key_text_key,
																Utils.getTamanoMedianoImage(context), 
			        											ancho_en_bbdd, 
			        											alto_en_bbdd, 
			        											0,
																true, 
			        											8, 
			        											2, 
			        											0, 
			        											0,
			        											0); 

			// This local is never read.
			boolean load = false;
			return convertView;
			}	
		}

	
	
/**
 * Adaptador de paginas con una imagen a pantalla completa por pagina.
 */
		public static class FunPicturesTemplateAdapter extends PagerAdapter {
			
			private Context context;
			private LayoutInflater inflater;
			private ArrayList<String> image_id;
			private int config;
			private int ancho;
			private int alto;
			
			/**
			 * A pager with one full-size image per page; every page and image is ancho by alto and
			 * centred.
			 */
			public FunPicturesTemplateAdapter(Context context, ArrayList<String> image_id, int config, int ancho, int alto) {
				this.context = context;
				this.image_id = image_id;
				this.config = config;
				this.ancho = ancho;
				this.alto = alto;
				
			}
	
			@Override
			public int getCount() {
				return image_id.size() ;
			}
	
			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == (RelativeLayout) object;
			}
	
			@Override
			public Object instantiateItem(ViewGroup container, final int position) {
				RelativeLayout Fondo_Page = new RelativeLayout(context);
				RelativeLayout.LayoutParams lp_fondo_page = new RelativeLayout.LayoutParams(
																		ancho, 
																		alto);
				Fondo_Page.setLayoutParams(lp_fondo_page);
					CacheImageView cacheGenericView = new CacheImageView(context);
					RelativeLayout.LayoutParams lp_Imagen = new RelativeLayout.LayoutParams(
																		ancho, 
																		alto);
					lp_Imagen.addRule(RelativeLayout.CENTER_IN_PARENT);
					cacheGenericView.setLayoutParams(lp_Imagen);
					Funciones_Utilidades.Obtener_Image_Template_Plus(context, 
							cacheGenericView, 
							8,
							String.valueOf(image_id.get(position)), 		
							Utils.getTamanioImageDownload(1, context), 
							ancho, 
							alto, 
							0,
							0,
							3);
					Fondo_Page.addView(cacheGenericView);
					((ViewPager) container).addView(Fondo_Page);
					return Fondo_Page;
			}
	
			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
					((ViewPager) container).removeView((RelativeLayout) object);
				}
			}	



		
		/******************************************************************************************************/
		/***                                                                     **/
		/*** Clase:FragmentAdapterSpeakersDetail Usada ModuloEventSpeakerDetailAdapter de la función                ***/
		/***                                                                            ***/
		/******************************************************************************************************/		
		public static class  FragmentAdapterSpeakersDetail extends PagerAdapter {
			/**
			 * This class gives titles, a count and view matching, but does not override
			 * instantiateItem, so a pager using it relies on the base PagerAdapter for building
			 * pages.
			 */
			LinearLayout Layout_Principal;
			ProgressBar progressBar;
			private Context context;
			private ArrayList<String> image_id;
			private LayoutInflater inflater;
			private int id_progressbar;
			private int ancho;
			private int alto;
			ArrayList<ModuloEventSpeakerDetailAdapter> ArrayList_EventCompany;
			private int event_id;
			private Event event;
			private ArrayList<EventCompany> arr_companies;
			private ArrayList<EventActivityCalendar> arr_activities_calendar;
			private ArrayList<EventActivity> arr_activities;
			/**
			 * Contructor de la CLASE_: FragmentAdapterSpeakersDetail
			 * @param context, contexto usado.
			 * @param ancho.
			 * @param alto.
			 * @param ArrayList_EventCompany, paginas que se van a mostrar.
			 * @param event_id, id del evento.
			 * @param arr_activities_calendar.
			 * @param event, evento del que se obtienen las compañias.
			 * @param arr_activities.
			 */
			public FragmentAdapterSpeakersDetail(Context context, int ancho, int alto, ArrayList<ModuloEventSpeakerDetailAdapter> ArrayList_EventCompany, int event_id, ArrayList<EventActivityCalendar> arr_activities_calendar, Event event, ArrayList<EventActivity> arr_activities) {
				this.context = context;
				this.ancho = ancho;
				this.alto = alto;
				this.ArrayList_EventCompany = ArrayList_EventCompany;
				this.event_id = event_id;
				this.event = event;
				// The companies are read from event here, so a null event fails at construction
				// time.
				arr_companies = event.getCompanies();
				this.arr_activities_calendar = arr_activities_calendar;
				this.arr_activities = arr_activities;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return ArrayList_EventCompany.get(position).getName_tipo();
			}
			
			@Override
			public int getCount() {
				return ArrayList_EventCompany.size();
			}

			@Override
			public boolean isViewFromObject( View view, Object object) {
				// Pages of this adapter must be LinearLayouts; any other type of object makes the
				// cast throw.
				return view == (LinearLayout) object;
			}

		}

		}
