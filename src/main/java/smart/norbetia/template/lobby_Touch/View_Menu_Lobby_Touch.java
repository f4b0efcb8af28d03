/*
 * Builds a full-screen touch lobby menu: a top bar with a navigation control, a logo and an
 * other-resorts link, and below it a pager that shows the menu items eight per page in a
 * four-column grid, with a dot indicator. Cargar_Template_Menu_Lobby_Touch wraps the caller's
 * background layout in a root view. Cargar_Info_Template_Lobby_Touch fills that same background
 * layout and ends by calling LoadMenu_Lobby_Touch. The pager adapter cuts the item list into page
 * slices and gives each slice to the grid adapter. A tap stores the page index and the item in
 * static fields, animates the cell and opens the item's action half a second later.
 */
package smart.norbetia.template.lobby_Touch;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import smart.norbetia.R;
import smart.norbetia.animation.Animation_Custom;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.FuncionesUser;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.moduloUserSync.MenuItem;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.newfragments.ItemTypeRedireccionamiento;
import smart.norbetia.pageindicator.CirclePageIndicator;
import smart.norbetia.test.Gestion_Imagenes_Precarga;
import smart.norbetia.views.Utils_componets_View;

/**
 * Holds only static builders plus two adapters. State is kept in static fields, so it is shared by
 * every menu built in the process.
 */
public class View_Menu_Lobby_Touch {

	/**
	 * Last item tapped in any grid. It is set just before that item's action is opened.
	 */
	static MenuItem menuItem = null;
	/**
	 * Index of the page that held the last tapped item. LoadMenu_Lobby_Touch opens the pager on
	 * this page, so rebuilding the menu returns the user to where they were.
	 */
	static int position_menu = 0;

	/**
	 * Returns a new root layout that fills its parent and contains Layout_Fondo. Layout_Fondo must
	 * not already have a parent, because Android's addView throws IllegalStateException for a
	 * child that is already attached.
	 */
	public static View Cargar_Template_Menu_Lobby_Touch(ViewGroup container, LinearLayout Layout_Fondo) {

		Context context = container.getContext();
		
	    LinearLayout Layout_root = new LinearLayout(context);
	    LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		
		try{
			// The layout was created just above, so it has no children yet; any exception is
			// ignored.
			Layout_root.removeAllViewsInLayout();
		}catch (Exception e) {
		}
		
		// The listener does nothing, but setting it makes the root clickable. Touches that land on
		// empty parts of the menu are therefore consumed here instead of reaching views behind it.
		Layout_root.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				return ;
			}
		});	
		
		
        LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
        Layout_root.addView(Layout_Fondo);
        
        return Layout_root;
	}

	/**
	 * Fills Layout_Fondo in order: the background image, the top bar, then the menu container,
	 * which LoadMenu_Lobby_Touch populates. Sizes are fractions of the device size, for example a
	 * 1000 px tall screen gives a 120 px bar and 880 px of content.
	 */
	@SuppressLint("NewApi")
	public static void Cargar_Info_Template_Lobby_Touch(final Context context, LinearLayout Layout_Fondo, ArrayList<MenuItem> array_items) {

		Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "LOBBY_MENU_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context), Utils.getWidthDevice(context), Utils.getHeightDevice(context),0,0);


		// The bar takes 12% of the screen height and the menu gets the rest. The bar's own height
		// on the layout params below is computed the same way.
		int alto_barra = (int)(Utils.getHeightDevice(context)*0.12);
		int alto_contenido = Utils.getHeightDevice(context) - alto_barra ;



		RelativeLayout Layout_Barra_Superior = new RelativeLayout(context);
		LinearLayout.LayoutParams lp_Layout_Barra_Superior = new LinearLayout.LayoutParams( LayoutParams.MATCH_PARENT, (int)(Utils.getHeightDevice(context)*0.12) );
		Layout_Barra_Superior.setGravity(Gravity.CENTER_VERTICAL);
		Layout_Barra_Superior.setLayoutParams(lp_Layout_Barra_Superior);

		// Left slot, aligned to the bar's left edge and 10% of the screen tall. It hosts the
		// navigation control built by Funciones_Lobby_Touch.
		LinearLayout  view_layout_container_left = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT_PARAMRELATIVE, context,  LayoutParams.WRAP_CONTENT, (int)(Utils.getHeightDevice(MenuManager.getMe())*0.1), RelativeLayout.ALIGN_PARENT_LEFT);
		Layout_Barra_Superior.addView(view_layout_container_left);
		view_layout_container_left.addView( Funciones_Lobby_Touch.getViewBarraNavegationMenu_Lobby_Touch(LayoutParams.WRAP_CONTENT, (int)(Utils.getHeightDevice(MenuManager.getMe())*0.1)) );

		// Center slot for the app logo. The logo view is sized to 11% of the width, and the image
		// is requested at 20% of the width and 8% of the height.
		LinearLayout  view_layout_container_logo = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT_PARAMRELATIVE, context,  LayoutParams.WRAP_CONTENT, (int)(Utils.getHeightDevice(MenuManager.getMe())*0.1), RelativeLayout.CENTER_IN_PARENT);

		CacheImageView Imagen_Center = new CacheImageView(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Imagen_Center = new LinearLayout.LayoutParams( (int)(Utils.getWidthDevice(MenuManager.getMe())*0.11),  (int)(Utils.getHeightDevice(MenuManager.getMe())*0.1));
		lp_Imagen_Center.setMargins(0, 0, 0, 0);
		Imagen_Center.setLayoutParams(lp_Imagen_Center);
		Imagen_Center.setAdjustViewBounds(true);
		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Imagen_Center, 8, "LOBBY_NAVIGATION_BAR_LOGO_APP_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,MenuManager.getMe()), (int)(Utils.getWidthDevice(MenuManager.getMe())*0.2), (int)(Utils.getHeightDevice(MenuManager.getMe())*0.08), 0,0, 3);

		view_layout_container_logo.addView(Imagen_Center);


		Layout_Barra_Superior.addView(view_layout_container_logo);
		Layout_Fondo.addView(Layout_Barra_Superior);



		// Side margin is 3.65% of the width on each side. For a 1080 px wide screen: margen =
		// (int)39.42 = 39, and ancho = 1080 - 78 = 1002.
		int margen = (int)(Utils.getWidthDevice(context) * 0.0365);
		int ancho = Utils.getWidthDevice(context) - (margen *2);
		int id_menu =  Utils.getNumberId();

		LinearLayout Layout_Container_Menu = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Container_Menu = new LinearLayout.LayoutParams( ancho, LayoutParams.MATCH_PARENT );
		lp_Layout_Container_Menu.setMargins(margen, 0, margen, 0);
		Layout_Container_Menu.setLayoutParams(lp_Layout_Container_Menu);
		Layout_Fondo.addView(Layout_Container_Menu);

		// The menu starts enlarged by 20% and fully transparent, so it is not visible until its
		// alpha is changed. Its id is what LoadMenu_Lobby_Touch passes to
		// Animation_Custom.StartAnimationMenu.
		Layout_Container_Menu.setScaleX(1.20f);
		Layout_Container_Menu.setScaleY(1.20f);
		Layout_Container_Menu.setAlpha(0.0f);
		Layout_Container_Menu.setId(id_menu);

		// Right slot holds the "VIEW_RESORTS" label. It is added to the bar after the menu
		// container, but RelativeLayout alignment rules place it at the right edge regardless of
		// that order.
		LinearLayout  view_layout_container_right = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT_PARAMRELATIVE, context,  LayoutParams.WRAP_CONTENT, (int)(Utils.getHeightDevice(MenuManager.getMe())*0.1), RelativeLayout.ALIGN_PARENT_RIGHT);
		Layout_Barra_Superior.addView(view_layout_container_right);

		TextView view_text_Other_Resort =(TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context,  Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "VIEW_RESORTS"), LayoutParams.WRAP_CONTENT, (int)(Utils.getHeightDevice(MenuManager.getMe())*0.1) , null, LayoutParams.MATCH_PARENT , 0, 0, 2 , 0, Gravity.CENTER_VERTICAL|Gravity.RIGHT, "TEXT_VIEW_OTHER_RESORTS_BUTTON_USER_PAGE_FONT", Gravity.CENTER_VERTICAL|Gravity.RIGHT, 1,true);
		view_layout_container_right.addView(view_text_Other_Resort);
		
		
		
		// The whole right slot reacts to taps, not only the text. Failures while switching to the
		// other resorts view are swallowed so a tap can never crash the lobby.
		view_layout_container_right.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					FuncionesUser.aOtrosComplejos(context);
				} catch (Exception e) {}
			}
		});

		LoadMenu_Lobby_Touch(context, Layout_Container_Menu, array_items, ancho, alto_contenido, id_menu);


	}

	/**
	 * Adds a vertical strip of the given width to Layout_Info_Generic, holding the pager and then
	 * the dot indicator, and finally starts the entry animation on the view with id_menu. With a
	 * 1000 px screen and alto_contenido = 880, the dots get (int)127.4 = 127 px and the pager 753
	 * px.
	 */
	public static void LoadMenu_Lobby_Touch(final Context context, final LinearLayout Layout_Info_Generic, final ArrayList<MenuItem> array_items, final int ancho, int alto_contenido, final int id_menu){

		final int alto_puntos_paginador = (int)(Utils.getHeightDevice(context)*0.1274);
		final int alto_paginador = alto_contenido - alto_puntos_paginador;


		final LinearLayout Layout_Slide_Menu = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Slide_Menu = new LinearLayout.LayoutParams(ancho, alto_contenido);
		Layout_Slide_Menu.setGravity(Gravity.CENTER_HORIZONTAL);
		Layout_Slide_Menu.setLayoutParams(lp_Layout_Slide_Menu);
		Layout_Slide_Menu.setOrientation(LinearLayout.VERTICAL);
		Layout_Info_Generic.addView(Layout_Slide_Menu);

		// 8 items per page; a partial last page is added for the remainder
		int value_array =array_items.size()/8;
		int value_array_resto = array_items.size()%8;

		// Page count rounds up. Example: 19 items give 2 full pages plus a remainder of 3, so 3
		// pages; 16 items give exactly 2; an empty list gives 0.
		int tamanio_paginador = value_array;
		if(value_array_resto>0)
			tamanio_paginador = tamanio_paginador + 1;

		
		
		final FragmentAdapterMenu_Lobby_Touch adapter = new FragmentAdapterMenu_Lobby_Touch(context, ancho, alto_paginador, array_items, tamanio_paginador);
		final ViewPager view_pager_menu_paginador = new ViewPager(context);
		view_pager_menu_paginador.setId(Utils.getNumberId());
		
		
		try {
			// A stored page index past the last page, for example after the item list shrank,
			// falls back to the first page. With zero pages the limit is -1, so the index is also
			// reset to 0.
			if(position_menu>(tamanio_paginador-1))
				position_menu = 0;
		} catch (Exception e) {
			position_menu = 0;
		}
		
		try {
			RelativeLayout.LayoutParams lp_Layout_view_pager_menu = new RelativeLayout.LayoutParams(ancho,alto_paginador );
			view_pager_menu_paginador.setLayoutParams(lp_Layout_view_pager_menu);
			view_pager_menu_paginador.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			// Passing false jumps straight to the remembered page without a scroll animation.
			view_pager_menu_paginador.setCurrentItem(position_menu, false);
			Layout_Slide_Menu.addView(view_pager_menu_paginador);



			final CirclePageIndicator circle = new CirclePageIndicator(context);
			LayoutParams lp_Layout_circles = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT );
			// Dot radius is 10% of the indicator strip's height, for example 12.7 px for a 127 px
			// strip. The fill color marks the current page and the stroke color draws the others.
			circle.setRadius(alto_puntos_paginador*0.10F);
			circle.setCentered(true);
			circle.setLayoutParams(lp_Layout_circles);
			circle.setViewPager(view_pager_menu_paginador);
			circle.setFillColor(Funciones_Utilidades.ObtenerColorForKey(context, "LOBBY_TOUCH_MENU_PAGE_CIRCULE_INDICATOR_COLOR_SELETED"));
			circle.setStrokeColor(Funciones_Utilidades.ObtenerColorForKey(context, "LOBBY_TOUCH_MENU_PAGE_CIRCULE_INDICATOR_COLOR_UNSELETED"));
			circle.setCurrentItem(position_menu);

			final LinearLayout Layout_Cabecera = new LinearLayout(context);
			LayoutParams lp_Layout_Cabecera = new LayoutParams(ancho,alto_puntos_paginador);
			Layout_Cabecera.setLayoutParams(lp_Layout_Cabecera);
			Layout_Cabecera.setGravity(Gravity.CENTER);
			Layout_Slide_Menu.addView(Layout_Cabecera);
			Layout_Cabecera.addView(circle);



		} catch (Exception e) {}


		try {
			Animation_Custom.StartAnimationMenu(MenuManager.getMe(), id_menu, 300, 0);
		} catch (Exception e) {}

	}



	/**
	 * Grid adapter for one page's slice of items. Every cell has the same fixed width and height,
	 * supplied by the pager adapter.
	 */
	public static class MenuLobby_Itemdapter_LobbyTouch extends BaseAdapter {

		LayoutInflater inflater;

		private Context context;
		private ArrayList<MenuItem> array_items;
		private int width, height, margen_left, margen_top, margen_right, margen_botton;

		public MenuLobby_Itemdapter_LobbyTouch(Context context, ArrayList<MenuItem> array_items, int width, int height, int margen_left, int margen_top, int margen_right, int margen_botton){
			this.context = context;
			this.array_items = array_items;
			this.width = width;
			this.height = height;
			this.margen_left = margen_left;
			this.margen_top = margen_top;
			this.margen_right = margen_right;
			this.margen_botton = margen_botton;
		}

		@Override
		public int getCount() { 
			return array_items.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the item's own id object rather than the MenuItem. getItemId below always
			// returns 0.
			return array_items.get(position).getItemId();
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Caches a cell's child views in the cell's tag, so a recycled cell can be refilled
		 * without rebuilding it.
		 */
		static class ViewHolder{
			LinearLayout Layout_Container_Fondo_Item;
			LinearLayout Layout_Container_Margen;
			RelativeLayout Layout_Container_Imagenes;
			CacheImageView Imagen_Item_Imagen;
			CacheImageView Imagen_Item_Mask;
			TextView TextView_Name;	 
		}


		@SuppressLint("NewApi")
		public View getView(final int position, View convertView, ViewGroup parent) {


			ViewHolder holder;
			if (convertView== null) {

				holder =new ViewHolder();

				holder.Layout_Container_Fondo_Item = new LinearLayout(context);
				holder.Layout_Container_Imagenes  = new RelativeLayout(context);
				holder.Imagen_Item_Mask = new CacheImageView(context);
				holder.Imagen_Item_Imagen = new CacheImageView(context);
				holder.TextView_Name = new TextView(context);
				holder.Layout_Container_Margen = new LinearLayout(context);

				holder.Layout_Container_Fondo_Item.setOrientation(LinearLayout.VERTICAL);
				holder.Layout_Container_Fondo_Item.setLayoutParams(new GridView.LayoutParams( width, height));


				holder.Layout_Container_Margen.setLayoutParams(new GridView.LayoutParams(width, (int)(height*0.05)));
				holder.Layout_Container_Fondo_Item.addView(holder.Layout_Container_Margen);

				holder.Layout_Container_Imagenes.setLayoutParams(new GridView.LayoutParams(width, (int)(height*0.65)));
				holder.Layout_Container_Imagenes.setGravity(Gravity.CENTER);
				holder.Layout_Container_Fondo_Item.addView(holder.Layout_Container_Imagenes);





				// Image and mask are squares with a side of 65% of the cell height. Both sit in
				// the same RelativeLayout, and the mask is added second, so it is drawn on top of
				// the image.
				holder.Imagen_Item_Imagen.setLayoutParams(new GridView.LayoutParams((int)(height*0.65), (int)(height*0.65)));
				holder.Imagen_Item_Imagen.setAdjustViewBounds(true);
				holder.Layout_Container_Imagenes.addView(holder.Imagen_Item_Imagen);


				holder.Imagen_Item_Mask.setLayoutParams(new GridView.LayoutParams((int)(height*0.65), (int)(height*0.65)));
				holder.Imagen_Item_Mask.setAdjustViewBounds(true);
				holder.Layout_Container_Imagenes.addView(holder.Imagen_Item_Mask);



				holder.TextView_Name.setLayoutParams(new GridView.LayoutParams(width, (int)(height*0.26)));
				holder.TextView_Name.setGravity(Gravity.CENTER);
				holder.Layout_Container_Fondo_Item.addView(holder.TextView_Name);
				// Long labels are limited to two lines and cut with an ellipsis at the end.
				holder.TextView_Name.setMaxLines(2);
				holder.TextView_Name.setEllipsize(TextUtils.TruncateAt.END);

				convertView = holder.Layout_Container_Fondo_Item;
				convertView.setTag(holder);
			}else{

				holder = (ViewHolder) convertView.getTag();
			}

			
			Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), holder.Imagen_Item_Mask, 8, "LOBBY_MENU_MASCARA_ITEM_CIRCULAR_IMAGEN", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,MenuManager.getMe()), (int)(height*0.65), (int)(height*0.65), 0,0,2);	


			try {

				final ViewHolder holder_listener = holder;
				// The item image is loaded only after the mask's first layout pass. The listener
				// removes itself on that first call, so each registration loads the image once.
				holder.Imagen_Item_Mask.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {


					@Override
					@SuppressLint("NewApi")
					public void onGlobalLayout() {


						// Before Jelly Bean the only removal method available is the older
						// removeGlobalOnLayoutListener.
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
							holder_listener.Imagen_Item_Mask.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						} else {
							holder_listener.Imagen_Item_Mask.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						}

						// An image id of -1 means the item has no image of its own, so the id
						// stored under "DEFAULT_IMAGE" is used instead. Both paths resolve the id
						// to a URL and load it center-cropped through the shared image fetcher.
						if(array_items.get(position).getImagen_ID()!=-1){
							String urlString = Gestion_Imagenes_Precarga.getImagenURL(String.valueOf(array_items.get(position).getImagen_ID()), MenuManager.getMe());
							Logger.debugSR1_Full("PRECARGA_IMAGEN_DISK","MENUUUUU urlString****** : "+urlString ,"");
							holder_listener.Imagen_Item_Imagen.setScaleType(ImageView.ScaleType.CENTER_CROP);					
							MenuManager.mImageFetcher.loadImage(urlString, holder_listener.Imagen_Item_Imagen);

						}else{


							String urlString = Gestion_Imagenes_Precarga.getImagenURL(String.valueOf(Funciones_Utilidades.ObtenerIdImagenForKey(MenuManager.getMe(), "DEFAULT_IMAGE")), MenuManager.getMe());
							holder_listener.Imagen_Item_Imagen.setScaleType(ImageView.ScaleType.CENTER_CROP);
							MenuManager.mImageFetcher.loadImage(urlString, holder_listener.Imagen_Item_Imagen);

						}
					}
				});

			} catch (Exception e) {}

			Funciones_Utilidades.Pon_Atributos_texto_Full(array_items.get(position).getLabel(), MenuManager.getMe(), "LOBBY_MENU_NAME_ITEM_FONT", holder.TextView_Name, 4, Gravity.CENTER, 3, 0, 3, 0);


			return convertView;
		}

	}



	@SuppressLint("NewApi")
	public static class FragmentAdapterMenu_Lobby_Touch extends PagerAdapter {

		RelativeLayout Fondo;
		private Context context;
		private int ancho, alto;
		ArrayList<MenuItem> array_items;
		private int tamanio_paginador;

		
		public FragmentAdapterMenu_Lobby_Touch(Context context, int ancho, int alto, ArrayList<MenuItem> array_items, int tamanio_paginador) {
			this.context = context;
			this.ancho = ancho;
			this.alto = alto ;
			this.array_items = array_items;
			this.tamanio_paginador = tamanio_paginador;
		}

		@Override
		public int getCount() {
			return tamanio_paginador;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == ((RelativeLayout) object);
		}

		@Override
		@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
		public Object instantiateItem(ViewGroup container, final int position) {

			RelativeLayout Fondo_Page = new RelativeLayout(context);
			RelativeLayout.LayoutParams lp_fondo_page = new RelativeLayout.LayoutParams(ancho, alto);
			Fondo_Page.setLayoutParams(lp_fondo_page);


			int numero_elementos = 8;

			
			final ArrayList<MenuItem> array_items_temporal = new ArrayList<MenuItem>();

			if(position<(tamanio_paginador-1)){

				int maximo = (position + 1)  * numero_elementos ;
				int minimo = position  * numero_elementos;

				for (int i = minimo; i < maximo ; i++) {

					array_items_temporal.add(array_items.get(i));	
				}		
			}else if(position==(tamanio_paginador -1) ){

				int maximo = array_items.size();
				int minimo = position  * numero_elementos;

				for (int i = minimo; i < maximo ; i++) {

					array_items_temporal.add(array_items.get(i));	
				}
			}


			GridView Grid_Imagenes = new GridView(MenuManager.getMe());
			LinearLayout.LayoutParams lp_Grid_Imagenes = new LinearLayout.LayoutParams(ancho,alto);
			Grid_Imagenes.setMinimumHeight(alto);
			Grid_Imagenes.setLayoutParams(lp_Grid_Imagenes);
			Grid_Imagenes.setNumColumns(4);
			Grid_Imagenes.setFadingEdgeLength(0);

			// Four columns of ancho/4 each, with a cell height of alto/2, so two rows of four fill
			// the page. For ancho 1002 and alto 753 that gives 250 by 376 px cells.
			int tamanio_columna = ancho/4;
			Grid_Imagenes.setColumnWidth(tamanio_columna);

			// A transparent selector and cache hint keep the grid from drawing a highlight or
			// colored background behind pressed cells.
			Grid_Imagenes.setSelector(R.drawable.transparente);
			Grid_Imagenes.setCacheColorHint(Color.TRANSPARENT);


			int margen_ = 0;
			
			
			
			Grid_Imagenes.setAdapter(new  MenuLobby_Itemdapter_LobbyTouch(MenuManager.getMe(), array_items_temporal, tamanio_columna,alto/2,margen_,margen_,margen_,margen_));
			Fondo_Page.addView(Grid_Imagenes);


			Grid_Imagenes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@SuppressLint("NewApi")
				@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
				@Override
				public void onItemClick(AdapterView<?> parent, final View v, final int position_item, long id) {

					// position is the page index captured when this page was built. It is stored
					// so that rebuilding the menu reopens this page. position_item indexes this
					// page's slice, not the full list.
					View_Menu_Lobby_Touch.position_menu = position;

					Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW_WIDGET", "position: "+position ,"");
					Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW_WIDGET", "position_menu: "+View_Menu_Lobby_Touch.position_menu ,"");

					
					// Enlarges and fades the tapped cell as tap feedback while the delayed action
					// below waits.
					v.animate().scaleX(1.200f).scaleY(1.200f).setDuration(500);
					v.animate().alpha(0.10f).setDuration(600);

					// The Handler is created in the click callback on the UI thread and waits 500
					// ms before acting. The cast to Activity requires that the adapter's context
					// is an Activity.
					final Handler handle = new Handler(); 
					handle.postDelayed(new Runnable() { 
						@SuppressLint("NewApi")
						@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
						public void run() { 



							((Activity) context).runOnUiThread(new Runnable() {

								@Override
								public void run() {

									// Both branches store the tapped item in menuItem and open it
									// the same way through ItemTypeRedireccionamiento; only the
									// log line differs.
									if(array_items_temporal.get(position_item).getItemType()==1){

										Logger.debugSR1_Full("LOBBY_MENU", "TEMPORALLLLL Utils.voucher_tipo_modulo" ,"");

										menuItem = null;
										menuItem = array_items_temporal.get(position_item);
										ItemTypeRedireccionamiento.Cargar_Ventana_Acction_MenuItem(MenuManager.getMe(), array_items_temporal.get(position_item) );


									}else{

										Logger.debugSR1_Full("LOBBY_MENU", "CONGRES WEDDING" ,"");
										menuItem = null;
										menuItem = array_items_temporal.get(position_item);
										ItemTypeRedireccionamiento.Cargar_Ventana_Acction_MenuItem(MenuManager.getMe(), array_items_temporal.get(position_item) );
									}
								}
							});
						} 
					}, 500);

				}
			});


			((ViewPager) container).addView(Fondo_Page);
			return (Fondo_Page);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((RelativeLayout) object);
		}
	}




}
