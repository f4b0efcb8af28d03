/*
 * Builds the lobby's main menu screen. Cargar_Template_Menu_Lobby puts the caller's Layout_Fondo
 * inside a new root layout and returns that root. Cargar_Info_Template_Lobby fills the same
 * Layout_Fondo with a background image, a top navigation bar and a container with side margins.
 * LoadMenu places a five-column GridView in that container. MenuLobby_Itemdapter_Lobby builds each
 * grid cell as an item image with a mask image on top and a label below. Clicking a cell routes by
 * the item's type, either to a category detail or to ItemTypeRedireccionamiento.
 */
package smart.norbetia.template.lobby;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import smart.norbetia.R;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.Utils;
import smart.norbetia.moduloUserSync.MenuItem;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.newfragments.ItemTypeRedireccionamiento;

public class View_Menu_Lobby {
	
	public static View Cargar_Template_Menu_Lobby(ViewGroup container, LinearLayout Layout_Fondo){
		// The context comes from the container, but the returned view is never attached to that
		// container here.
		Context context = container.getContext();
		
		LinearLayout Layout_root = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		try {
			Layout_root.removeAllViewsInLayout();
		} catch (Exception e) {
		}
		
		// This empty listener makes the root clickable, so it consumes taps that reach it instead
		// of passing them through.
		Layout_root.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
			}
		});
		
		// Layout_Fondo must not already have a parent: addView throws IllegalStateException for a
		// view that is attached elsewhere.
		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		Layout_root.addView(Layout_Fondo);
		
		
		return Layout_root;
	}
	
	public static void Cargar_Info_Template_Lobby(Context context, LinearLayout Layout_Fondo, ArrayList<MenuItem> array_items){
		
		// The background image is requested at full device size.
		Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "LOBBY_MENU_BACKGROUND_IMAGE",
				Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), Utils.getWidthDevice(context), 
				Utils.getHeightDevice(context),0,0);
		
		/**
		 * Layout donde formamos la barra superior de navegacion
		 */
		LinearLayout Layout_Barra_Superior = new LinearLayout(context);
		// The navigation bar is 10% of the screen height, e.g. 80 px on an 800 px tall screen.
		LinearLayout.LayoutParams lp_Layout_Barra_Superior = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, (int)(Utils.getHeightDevice(context)*0.1));
		Layout_Barra_Superior.setOrientation(LinearLayout.HORIZONTAL);
		Layout_Barra_Superior.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		Layout_Barra_Superior.setLayoutParams(lp_Layout_Barra_Superior);
		Layout_Barra_Superior.addView(Funciones_Lobby.getViewBarraNavegationMenu_Lobby(LayoutParams.WRAP_CONTENT, (int) (Utils.getHeightDevice(MenuManager.getMe())* 0.1)));
		
		Layout_Fondo.addView(Layout_Barra_Superior);

		
		// The side margin is 3.65% of the width on each side, e.g. 1280 px gives 46 px margins, so
		// ancho = 1280 − 92 = 1188 px.
		int margen =  (int) (Utils.getWidthDevice(context)*0.0365);
		int ancho = Utils.getWidthDevice(context)- (margen*2);
		
		/**
		 * Contenedor del menu
		 */
		LinearLayout Layout_Container_Menu = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Container_Menu = new LinearLayout.LayoutParams(ancho, LayoutParams.MATCH_PARENT);
		lp_Layout_Container_Menu.setMargins(margen, 0, margen, 0);
		Layout_Container_Menu.setLayoutParams(lp_Layout_Container_Menu);
		Layout_Fondo.addView(Layout_Container_Menu);
		
		
		// ancho is passed on so the column sizes are derived from the same usable width as the
		// container.
		LoadMenu(Layout_Container_Menu, array_items,ancho );
	}
	
	public static void LoadMenu(LinearLayout Layout_Info_Generic, final ArrayList<MenuItem> array_items,int ancho ){
		
		GridView Grid_Imagenes = new GridView(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Grid_Imagenes = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		
		
		// A minimum height of one full screen keeps the grid at least screen-tall even with few
		// items.
		Grid_Imagenes.setMinimumHeight(Utils.getHeightDevice(MenuManager.getMe()));
		Grid_Imagenes.setLayoutParams(lp_Grid_Imagenes);
		Grid_Imagenes.setNumColumns(5);
		Grid_Imagenes.setFadingEdgeLength(0);
		
		int i = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.3361);
		int margen_linea = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.01);
		// Continuing the example, margen_linea = 12 px, so each column is (1188 − 24) / 5 = 232 px
		// (232.8 truncated). Rows are 12 px apart and columns have no gap between them.
		int tamanio_columna = (ancho - (margen_linea * 2)) / 5;
		Grid_Imagenes.setColumnWidth(tamanio_columna);
		Grid_Imagenes.setVerticalSpacing(margen_linea);
		Grid_Imagenes.setHorizontalSpacing(0);

		// The transparent selector and cache color hint remove the default press highlight and the
		// background tint while scrolling.
		Grid_Imagenes.setSelector(R.drawable.transparente);
		Grid_Imagenes.setCacheColorHint(Color.TRANSPARENT);
		int margen_ = 0;
		// Cells are 90% as tall as they are wide (232 → 208 px), and all four margins are 0.
		Grid_Imagenes.setAdapter(new MenuLobby_Itemdapter_Lobby(MenuManager.getMe(), array_items, tamanio_columna, (int)(tamanio_columna*0.90), margen_,margen_,margen_, margen_));
		
		Layout_Info_Generic.addView(Grid_Imagenes);
		
		// Item type 1 opens the category detail for the item's CMS module; every other type is
		// handed to ItemTypeRedireccionamiento together with the whole MenuItem.
		Grid_Imagenes.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				/**
				 * Verificamos el tipo de item para saber donde tiene que redireccionar
				 */
				if (array_items.get(position).getItemType() == 1) {
					MenuManager.CargarDetalleCategoria(v, array_items.get(position).getCmsModule());
				} else {
					ItemTypeRedireccionamiento.Cargar_Ventana_Acction_MenuItem(MenuManager.getMe(), array_items.get(position));
				}
			}
		});
	}
	
	
	/**
	 * The adapter reads the caller's list directly, and all cells share one width, height and set
	 * of margins fixed at construction.
	 */
	public static class MenuLobby_Itemdapter_Lobby extends BaseAdapter{

		private Context context;
		private ArrayList<MenuItem> array_items;
		private int width;
		private int height;
		private int margen_left;
		private int margen_top;
		private int margen_right;
		private int margen_botton;
		
		LayoutInflater inflater;
		public MenuLobby_Itemdapter_Lobby(Context context, ArrayList<MenuItem> array_items, int width, int height, int margen_left, int margen_top, int margen_right, int margen_botton) {
			this.context = context;
			this.array_items= array_items;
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
			// getItem returns the item's id rather than the MenuItem itself.
			return array_items.get(position).getItemId();
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0, so the id passed to the click listener cannot tell items
			// apart; the listener uses position instead.
			return 0;
		}

		/**
		 * Builds the view tree only when there is no recycled view and stores it in a ViewHolder
		 * kept as the view's tag. Every call, including calls with a recycled view, reloads the
		 * mask, the image and the label for this position.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
			
				holder = new ViewHolder();
				holder.Layout_Container_Fondo_Item = new LinearLayout(context);
				holder.Layout_Container_Imagenes = new RelativeLayout(context);
				holder.Imagen_Item_Mask = new CacheImageView(context);
				holder.Imagen_Item_Imagen = new CacheImageView(context);
				holder.TextView_Name = new TextView(context);
				holder.Layout_Container_Margen = new LinearLayout(context);
				
				holder.Layout_Container_Fondo_Item.setOrientation(LinearLayout.VERTICAL);
				// The cell height is split into 65% images, 20% label and 5% spacer. For a 208 px
				// cell that is 135 + 41 + 10 = 186 px, after truncation.
				holder.Layout_Container_Fondo_Item.setLayoutParams(new GridView.LayoutParams(width,height));
				
				holder.Layout_Container_Imagenes.setLayoutParams(new GridView.LayoutParams(width, (int)(height*0.65)));
				holder.Layout_Container_Imagenes.setGravity(Gravity.CENTER);
				holder.Layout_Container_Fondo_Item.addView(holder.Layout_Container_Imagenes);
			
				
				
				// The image and the mask are squares with sides of 65% of the cell height. The
				// mask is added second, so the centered RelativeLayout draws it over the image.
				holder.Imagen_Item_Imagen.setLayoutParams(new GridView.LayoutParams((int)(height*0.65),(int)(height*0.65)));
				holder.Imagen_Item_Imagen.setAdjustViewBounds(true);
				holder.Layout_Container_Imagenes.addView(holder.Imagen_Item_Imagen);
				
				
				
				holder.Imagen_Item_Mask.setLayoutParams(new GridView.LayoutParams((int)(height*0.65),(int)(height*0.65)));
				holder.Imagen_Item_Mask.setAdjustViewBounds(true);
				holder.Layout_Container_Imagenes.addView(holder.Imagen_Item_Mask);
				
				holder.TextView_Name.setLayoutParams(new GridView.LayoutParams(width, (int)(height*0.2)));
				holder.TextView_Name.setGravity(Gravity.CENTER);
				holder.Layout_Container_Fondo_Item.addView(holder.TextView_Name);
				holder.TextView_Name.setSingleLine();
				holder.TextView_Name.setEllipsize(TextUtils.TruncateAt.END);
			
				holder.Layout_Container_Margen.setLayoutParams(new GridView.LayoutParams(width, (int)(height*0.05)));
				holder.Layout_Container_Fondo_Item.addView(holder.Layout_Container_Margen);
				
				convertView = holder.Layout_Container_Fondo_Item;
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			
				Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),
						holder.Imagen_Item_Mask, 8, "LOBBY_MENU_MASCARA_ITEM_CIRCULAR_IMAGEN",
						Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, MenuManager.getMe()), (int)(height*0.65), (int)(height*0.65), 0, 0, 2);
			
			
			

			 try {
				  // The item image loads after the mask's next global layout. The listener removes
				  // itself first, so each registration runs only once. A new listener is
				  // registered on every getView call. Before Jelly Bean the removal method has a
				  // different name, which is why the version is checked.
				  ViewTreeObserver vto = holder.Imagen_Item_Mask.getViewTreeObserver();
				  final ViewHolder holder1 = holder;
				  vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					  
						@SuppressLint("NewApi")
						@SuppressWarnings("deprecation")
						@Override
				      public void onGlobalLayout() {
				        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				        	holder1.Imagen_Item_Mask.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				        } else {
				        	holder1.Imagen_Item_Mask.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				        }
				        
				        // An image id of −1 means the item has no image, and the image registered
				        // under the "DEFAULT_IMAGE" key is loaded instead.
				        if (array_items.get(position).getImagen_ID()!=-1) {
				        	holder1.Imagen_Item_Imagen.setImageById(MenuManager.getMe(),
									String.valueOf(array_items.get(position).getImagen_ID()),
									Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, MenuManager.getMe()),
									(int) (height* 0.65), (int) (height* 0.65), 0,
									true, 6,
									2, 0,1,0);
				        	
				        }else {
				        	holder1.Imagen_Item_Imagen.setImageById(MenuManager.getMe(),
									String.valueOf(Funciones_Utilidades.ObtenerIdImagenForKey(MenuManager.getMe(), "DEFAULT_IMAGE")),
									Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, MenuManager.getMe()),
									(int) (height* 0.65), (int) (height* 0.65), 0,
									true, 6,
									2, 0,1,0);
						}
				        
				      }
				    });
				 } catch (Exception e) {
				 }
		
			 // The label comes from the item and is centered on one line, with an ellipsis at the
			 // end if it is cut off.
			 Funciones_Utilidades.Pon_Atributos_texto_Full(array_items.get(position).getLabel(),
					 MenuManager.getMe(), "LOBBY_MENU_NAME_ITEM_FONT", holder.TextView_Name, 
					 4, Gravity.CENTER, 0, 0, 0, 0);

			
			return convertView;
		}
		
		static class ViewHolder{
			CacheImageView Imagen_Item_Mask;
			CacheImageView Imagen_Item_Imagen;
			TextView TextView_Name;
			LinearLayout Layout_Container_Fondo_Item; 
			RelativeLayout Layout_Container_Imagenes;
			LinearLayout Layout_Container_Margen;
		}
	}
		
}
