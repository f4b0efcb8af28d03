/*
 * Builds a scrollable list of point-of-interest rows from the JSON array passed in the fragment
 * arguments. Each row shows a photo, a name, an optional distance from the user's location and a
 * favourite star. onCreate reads the arguments, init supplies the shared change listener and the
 * user's location, and onCreateView appends one spacer and one row per JSON entry. Tapping a row
 * opens a detail screen through Load_generic_detail_view. Tapping the star adds or removes the POI
 * as a favourite and then notifies the static listener.
 */
package smart.norbetia.elment_interface;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.R;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.interfaces.ChangeCustomPicker;
import smart.norbetia.lib.FuncionesPOIs;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsImagen;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.ClaseMaps;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.tools.Funciones_aux;

@SuppressLint("ClickableViewAccessibility")
public class FragmentGalleryPOIs extends Fragment {
	/**
	 * Both come from the fragment arguments; json must be the text of a JSON array whose objects
	 * carry Item, photo, Name, latitud, longitud, Modulo and optionally titulo_analytics.
	 */
	String titulo, json;
	/**
	 * Vertical container inside the scroll view that every spacer and row is appended to; it is
	 * null until onCreateView runs.
	 */
	LinearLayout Layout_Principal;
	private ArrayList<ClaseMaps> ArrayListClaseMaps;
	/**
	 * Static, so it is shared by every instance and by refrescaFavoritosPOIsArriba; the latest
	 * init call replaces it for all of them.
	 */
	static ChangeCustomPicker listener;
	/**
	 * Origin for the distance shown on each row; when it is null, rows get no distance text.
	 */
	private Location location;

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments returns null when the fragment was created without arguments, which would
		// make the next line throw.
		Bundle data = getArguments();
		titulo = data.getString("titulo");
		json = data.getString("json");
	}

	/**
	 * Must run before the rows are built, because getViewItem reads location at that moment; later
	 * calls do not update rows already on screen.
	 */
	public void init(ChangeCustomPicker cust, Location location_aux) {
		listener = cust;
		location = location_aux;
	}

	/**
	 * Returns null until setArrayListClaseMaps has been called.
	 */
	public ArrayList<ClaseMaps> getArrayListClaseMaps() {
		return ArrayListClaseMaps;
	}

	/**
	 * A null or empty argument is replaced by a new empty list, so after this call the getter
	 * never returns null.
	 */
	public void setArrayListClaseMaps(ArrayList<ClaseMaps> ArrayListClaseMapsAux) {
		if (ArrayListClaseMapsAux != null && ArrayListClaseMapsAux.size() > 0)
			ArrayListClaseMaps = ArrayListClaseMapsAux;
		else
			ArrayListClaseMaps = new ArrayList<ClaseMaps>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		LinearLayout Layout_root = new LinearLayout(getActivity());
		LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);

		ScrollView ScrollView_General = new ScrollView(getActivity());
		FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		ScrollView_General.setLayoutParams(lp_ScrollView_General);
		Layout_root.addView(ScrollView_General);

		Layout_Principal = new LinearLayout(getActivity());
		Layout_Principal.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		Layout_Principal.setGravity(Gravity.CENTER);
		Layout_Principal.setOrientation(LinearLayout.VERTICAL);
		ScrollView_General.addView(Layout_Principal);
		// The background thread only posts the row-building work to the UI thread, so the rows are
		// created after onCreateView has returned its still-empty root. Any exception from posting
		// is swallowed.
		Thread PintaFilasThread = new Thread() {
			@Override
			public void run() {
				try {
					MenuManager.getMe().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							try {
								// If json does not parse, the JSONException is printed below and
								// no rows are added.
								JSONArray json_array = new JSONArray(json);
								// Example: a device 1080 wide and 1920 high with a 40 px template
								// margin gives spacers 1000 wide (1080 − 2·40) and 38 high (2% of
								// 1920).
								int margen = Utils.getTamanioMargenTemplate(getActivity());
								int ancho = Utils.getWidthDevice(getActivity()) - (margen * 2);
								int alto_separacion = (int) (Utils.getHeightDevice(getActivity()) * 0.02);
								for (int i = 0; i < json_array.length(); i++) {
									JSONObject objecto = json_array.getJSONObject(i);
									// titulo_analytics is optional; if it is missing, the
									// exception is ignored and an empty title is passed on.
									String titulo_analytics = "";
									try {
										titulo_analytics = objecto.getString("titulo_analytics");
									} catch (Exception e) {

									}
									// Each entry adds two children, a spacer and then its row, so
									// n entries give 2n views.
									Layout_Principal.addView(CargarSeparacion(getActivity(), ancho, alto_separacion, margen));
									// Item, photo, Name, Modulo, latitud and longitud are
									// required. A missing or mistyped key throws JSONException,
									// which ends the loop: rows already added stay and the
									// remaining entries are not shown.
									Layout_Principal.addView(getViewItem(objecto.getString("Item"), objecto.toString(), objecto.getString("photo"), objecto.getString("Name"), objecto.getDouble("latitud"), objecto.getDouble("longitud"), objecto.getString("Modulo"), titulo_analytics));
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});

				} catch (Exception e) {

				}
			}
		};
		PintaFilasThread.start();
		return Layout_root;
	}

	/**
	 * Same sizing as CargarSeparacion, but it also fills the bar with the template separator-line
	 * image at the bar's own width and height.
	 */
	public static View CargarBarraSeparatoria(Context context, int ancho, int alto, int margen) {
		LinearLayout Layout_Barra = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Barra = new LinearLayout.LayoutParams(ancho, alto);
		lp_Layout_Barra.setMargins(margen, 0, margen, 0);
		Layout_Barra.setGravity(Gravity.CENTER);
		Layout_Barra.setLayoutParams(lp_Layout_Barra);
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Barra, 2, "SEPARATION_LINE_ACTIVITY_LIST_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), ancho, alto, 3, 0);
		return Layout_Barra;
	}

	/**
	 * Empty spacer of ancho by alto with equal left and right margins, used to put vertical space
	 * between rows.
	 */
	public static View CargarSeparacion(Context context, int ancho, int alto, int margen) {
		LinearLayout Layout_Barra = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Barra = new LinearLayout.LayoutParams(ancho, alto);
		lp_Layout_Barra.setMargins(margen, 0, margen, 0);
		Layout_Barra.setGravity(Gravity.CENTER);
		Layout_Barra.setLayoutParams(lp_Layout_Barra);
		return Layout_Barra;
	}

	@SuppressLint("ClickableViewAccessibility")
	public View getViewItem(String item, final String objeto, String Photo, String Name, double latitud, double longitud, final String Modulo, final String titulo_analytics) {
		// Example for a 1080×1920 screen: the row is 1015 wide and 345 high, the photo takes 410
		// (38% of width) and the text column takes 594 (55%).
		int ancho_todo = (int) (Utils.getWidthDevice(getActivity()) * 0.94);
		int alto_imagen = (int) (Utils.getHeightDevice(getActivity()) * 0.18);

		LinearLayout Layout_Item = new LinearLayout(getActivity());
		LinearLayout.LayoutParams lp_Layout_Layout_Item = new LinearLayout.LayoutParams(ancho_todo, alto_imagen);
		lp_Layout_Layout_Item.setMargins((int) (Utils.getWidthDevice(getActivity()) * 0.05), 0, (int) (Utils.getWidthDevice(getActivity()) * 0.05), 0);
		Layout_Item.setLayoutParams(lp_Layout_Layout_Item);
		Layout_Item.setGravity(Gravity.CENTER_VERTICAL);
		Layout_Item.setOrientation(LinearLayout.HORIZONTAL);
		Funciones_Utilidades.Obtener_Image_Template_Plus(getActivity(), Layout_Item, 2, "BACKGROUND_ITEM_STD_SCROLLER_SECTION_ITEM_LIST_SCREEN_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, getActivity()), ancho_todo, alto_imagen, 0, 0, 3);
		// Opens the detail view with no voucher and map set to 1, and adds it to the navigation
		// history instead of replacing the current entry.
		Layout_Item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Modulo and item must parse as integers; a NumberFormatException is caught
					// here, and the detail view is not opened.
					Load_generic_detail_view(Integer.parseInt(Modulo), Integer.parseInt(item), 0, 1, titulo_analytics, false);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		int ancho_imagen = (int) (Utils.getWidthDevice(getActivity()) * 0.38);
		CacheImageView ImageView_Principal_Destacada = new CacheImageView(getActivity());
		RelativeLayout.LayoutParams lp_ImageView = new RelativeLayout.LayoutParams(ancho_imagen, alto_imagen);
		ImageView_Principal_Destacada.setLayoutParams(lp_ImageView);

		// A photo id of "0" means the POI has no image, and a default placeholder is drawn instead
		// of loading one by id.
		if (!Photo.equals("0"))
			ImageView_Principal_Destacada.setImageById(getActivity(), String.valueOf(Photo), Utils.getTamanoPequenoImage(getActivity()), ancho_imagen, alto_imagen, 0, true, 6, 2, 0, 6, 0);
		else
			UtilsImagen.EstablecerImagenDefault(1, ImageView_Principal_Destacada, getActivity(), 8, 2, 3, "");
		Layout_Item.addView(ImageView_Principal_Destacada);

		// INICIO LAYOUT CENTRAL
		LinearLayout Layout_Hora = new LinearLayout(getActivity());
		Layout_Hora.setLayoutParams(new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(getActivity()) * 0.55), LinearLayout.LayoutParams.MATCH_PARENT));
		Layout_Hora.setGravity(Gravity.CENTER);
		Layout_Hora.setOrientation(LinearLayout.VERTICAL);
		Layout_Item.addView(Layout_Hora);
		// Half the template's double-percent margin; it pads the name text on both sides and, at
		// 70%, the distance text on the left.
		int margen = (Utils.getTamanioMargenTemplateDoublePorcent(getActivity())) / 2;

		// The text column is split 60/40 between the name and the lower strip; with a 345 px row
		// that is 207 and 138.
		int altoarriba = (int) (alto_imagen * 0.6);
		int altoabajo = (int) (alto_imagen * 0.4);

		TextView TextView_Name = new TextView(getActivity());
		LinearLayout.LayoutParams lp_TextView_Name = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, altoarriba);
		TextView_Name.setLayoutParams(lp_TextView_Name);
		Funciones_Utilidades.Pon_Atributos_texto_Full(Name, getActivity(), "TEXT_ITEM_STD_SCROLLER_SECTION_ITEM_LIST_SCREEN_FONT", TextView_Name, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, margen, 0, margen, 0);
		TextView_Name.setEllipsize(TextUtils.TruncateAt.END);
		TextView_Name.setMaxLines(2);
		Layout_Hora.addView(TextView_Name);

		LinearLayout Layout_abajo = new LinearLayout(getActivity());
		LinearLayout.LayoutParams lp_Layout_Layout_abajo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, altoabajo);
		Layout_abajo.setLayoutParams(lp_Layout_Layout_abajo);
		Layout_abajo.setGravity(Gravity.CENTER);
		Layout_abajo.setOrientation(LinearLayout.HORIZONTAL);
		Layout_Hora.addView(Layout_abajo);

		// Fixed gap of 2% of screen width in front of the map icon.
		FrameLayout frame = new FrameLayout(getActivity());
		LinearLayout.LayoutParams lp_TextView_frame = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(getActivity()) * 0.02), LinearLayout.LayoutParams.MATCH_PARENT);
		frame.setLayoutParams(lp_TextView_frame);
		Layout_abajo.addView(frame);

		CacheImageView imagenmapa = new CacheImageView(getActivity());
		LinearLayout.LayoutParams lp_TextView_mapa = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(getActivity()) * 0.03), LinearLayout.LayoutParams.MATCH_PARENT);
		imagenmapa.setLayoutParams(lp_TextView_mapa);
		Layout_abajo.addView(imagenmapa);

		TextView TextView_Posicion = new TextView(getActivity());
		LinearLayout.LayoutParams lp_TextView_Hora = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(getActivity()) * 0.4), LinearLayout.LayoutParams.MATCH_PARENT);
		TextView_Posicion.setLayoutParams(lp_TextView_Hora);
		Logger.debugSR1_Basic("POSICION", "Name " + Name + " " + latitud + " " + longitud);
		if (location != null) {
			// The copy constructor takes the user's location as a template, and only its
			// coordinates are then replaced with the POI's before the distance is computed.
			Location loc_pos = new Location(location);
			loc_pos.setLatitude(latitud);
			loc_pos.setLongitude(longitud);
			String distancia = Funciones_aux.getDistanceInKm(getActivity(), location, loc_pos);
			Logger.debugSR1_Basic("POSICION", Name + " distancia: " + distancia + " ");
			// When no usable distance string comes back, the icon and text stay empty, but the
			// TextView is still added below so every row keeps the same layout.
			if (Utils.checkStr(distancia)) {
				String posicion = distancia + " km " + Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "DISTANCE_FROM_USER");
				Funciones_Utilidades.Obtener_Image_Template_Plus(getActivity(), imagenmapa, 8, "ICON_LOCATION_STD_SCROLLER_SECTION_ITEM_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, getActivity()), (int) (Utils.getWidthDevice(getActivity()) * 0.03), (int) (Utils.getWidthDevice(getActivity()) * 0.03), 0, 0, 3);
				Funciones_Utilidades.Pon_Atributos_texto_Full(posicion, getActivity(), "DESC_ITEM_STD_SCROLLER_SECTION_ITEM_LIST_SCREEN_FONT", TextView_Posicion, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, (int) (margen * 0.7), 0, 0, 0);
				TextView_Posicion.setMaxLines(2);
			}
		}else {
			Logger.debugSR1_Basic("POSICION", "location es null en fragmentgallerypois");
		}
		Layout_abajo.addView(TextView_Posicion);

		// INICIO FAV
		int ancho_alto_fav = (int) (Utils.getWidthDevice(getActivity()) * 0.06);
		CacheImageView ImageView_favoritos = new CacheImageView(getActivity());
		RelativeLayout.LayoutParams lp_Imagefav = new RelativeLayout.LayoutParams(ancho_alto_fav, ancho_alto_fav);
		ImageView_favoritos.setLayoutParams(lp_Imagefav);
		Layout_abajo.addView(ImageView_favoritos);
		// Favourites are keyed as Modulo_item, for example "12_345". The star is set from the
		// stored state when the row is built; if the template image is not loaded, a bundled gray
		// star drawable is used instead.
		if (FuncionesPOIs.checkItemAddFavorite(Modulo + "_" + item, getActivity())) {
			if (!Funciones_Utilidades.Obtener_Image_Template_Plus(getActivity(), ImageView_favoritos, 8, "ICON_SELECTED_ADD_STD_SCROLLER_SECTIOM_LIST_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, getActivity()), (int) (Utils.getHeightDevice(getActivity()) * 0.05), (int) (Utils.getHeightDevice(getActivity()) * 0.05), 0, 0, 3))
				ImageView_favoritos.setImageResource(R.drawable.star_gray_focus);
		} else {
			if (!Funciones_Utilidades.Obtener_Image_Template_Plus(getActivity(), ImageView_favoritos, 8, "ICON_NOT_SELECTED_ADD_STD_SCROLLER_SECTIOM_LIST_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, getActivity()), (int) (Utils.getHeightDevice(getActivity()) * 0.05), (int) (Utils.getHeightDevice(getActivity()) * 0.05), 0, 0, 3))
				ImageView_favoritos.setImageResource(R.drawable.star_gray_normal);
		}

		// Gives press feedback by showing the opposite star while the finger is down and restoring
		// the current state on release or cancel; the stored favourite is not changed here.
		ImageView_favoritos.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				CacheImageView vista = (CacheImageView) v;
				if (FuncionesPOIs.checkItemAddFavorite(Modulo + "_" + item, getActivity())) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						boolean boleano = Funciones_Utilidades.Obtener_Image_Template_Plus(getActivity(), vista, 8, "ICON_NOT_SELECTED_ADD_STD_SCROLLER_SECTIOM_LIST_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, getActivity()), (int) (Utils.getHeightDevice(getActivity()) * 0.05), (int) (Utils.getHeightDevice(getActivity()) * 0.05), 0, 0, 3);
						if (!boleano)
							vista.setImageResource(R.drawable.star_gray_normal);
					} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
						boolean boleano_F = Funciones_Utilidades.Obtener_Image_Template_Plus(getActivity(), vista, 8, "ICON_SELECTED_ADD_STD_SCROLLER_SECTIOM_LIST_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, getActivity()), (int) (Utils.getHeightDevice(getActivity()) * 0.05), (int) (Utils.getHeightDevice(getActivity()) * 0.05), 0, 0, 3);
						if (!boleano_F)
							vista.setImageResource(R.drawable.star_gray_focus);
					}
				} else {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						boolean boleano_F = Funciones_Utilidades.Obtener_Image_Template_Plus(getActivity(), vista, 8, "ICON_SELECTED_ADD_STD_SCROLLER_SECTIOM_LIST_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, getActivity()), (int) (Utils.getHeightDevice(getActivity()) * 0.05), (int) (Utils.getHeightDevice(getActivity()) * 0.05), 0, 0, 3);
						if (!boleano_F)
							vista.setImageResource(R.drawable.star_gray_focus);
					} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
						boolean boleano = Funciones_Utilidades.Obtener_Image_Template_Plus(getActivity(), vista, 8, "ICON_NOT_SELECTED_ADD_STD_SCROLLER_SECTIOM_LIST_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, getActivity()), (int) (Utils.getHeightDevice(getActivity()) * 0.05), (int) (Utils.getHeightDevice(getActivity()) * 0.05), 0, 0, 3);
						if (!boleano)
							vista.setImageResource(R.drawable.star_gray_normal);
					}
				}

				// Returning false leaves the event unconsumed, so the click listener below still
				// fires and does the actual toggle.
				return false;
			}
		});
		// Toggles the favourite. Each branch first swaps the icon, then updates the store, and
		// only then notifies the listener, so the listener's refresh reads the already-updated
		// store.
		ImageView_favoritos.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CacheImageView vista = (CacheImageView) v;
				if (FuncionesPOIs.checkItemAddFavorite(Modulo + "_" + item, getActivity())) {
					boolean boleano = Funciones_Utilidades.Obtener_Image_Template_Plus(getActivity(), vista, 8, "ICON_NOT_SELECTED_ADD_STD_SCROLLER_SECTIOM_LIST_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, getActivity()), (int) (Utils.getHeightDevice(getActivity()) * 0.05), (int) (Utils.getHeightDevice(getActivity()) * 0.05), 0, 0, 3);
					if (!boleano)
						vista.setImageResource(R.drawable.star_gray_normal);
					// Removal needs only the key; adding, below, also stores the row's full JSON
					// text so the favourite can be rebuilt later.
					FuncionesPOIs.DeleteItemFavorite(Modulo + "_" + item, getActivity());
					refrescaFavoritosPOIsArriba();

				} else {
					boolean boleano = Funciones_Utilidades.Obtener_Image_Template_Plus(getActivity(), vista, 8, "ICON_SELECTED_ADD_STD_SCROLLER_SECTIOM_LIST_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, getActivity()), (int) (Utils.getHeightDevice(getActivity()) * 0.05), (int) (Utils.getHeightDevice(getActivity()) * 0.05), 0, 0, 3);
					if (!boleano)
						vista.setImageResource(R.drawable.star_gray_focus);
					FuncionesPOIs.AddItemFavorite(Modulo + "_" + item, objeto, getActivity());
					refrescaFavoritosPOIsArriba();
				}

			}
		});
		return Layout_Item;
	}

	/**
	 * Tells whichever listener init last registered that the favourites changed; a missing
	 * listener is skipped and its exceptions are printed and swallowed.
	 */
	public static void refrescaFavoritosPOIsArriba() {
		if (listener != null) {
			try {
				listener.onChangeCustomPicker();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Packs the ids into a sorted parameter map, records a navigation entry for screen type 59,
	 * and shows that screen through the fragment manager.
	 */
	public static void Load_generic_detail_view(int ID_Modulo, int ID_Item, int id_voucher, int map, String titulo, boolean borraFragmentoGenericoAlRedireccionar) {
		TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
		parametros_tree.put("module", String.valueOf(ID_Modulo));
		parametros_tree.put("item", String.valueOf(ID_Item));
		parametros_tree.put("map", String.valueOf(map));
		try {
			// TreeMap accepts a null value, so a null title is stored as is.
			parametros_tree.put("titulo", titulo);
		} catch (Exception e) {

		}

		// A voucher id of 0 means none, and the "voucher" key is then left out of the parameters
		// entirely.
		if (id_voucher != 0)
			parametros_tree.put("voucher", String.valueOf(id_voucher));

		Navegacion navegacion = new Navegacion(59, 0, parametros_tree);
		// When the flag is set, the new entry goes through Elemento_anterior_al_actual instead of
		// being appended with Aniadir_Elemento.
		if (borraFragmentoGenericoAlRedireccionar)
			Almacen_Navegacion.Elemento_anterior_al_actual(navegacion);
		else
			Almacen_Navegacion.Aniadir_Elemento(navegacion);
		// Runs after the navigation entry is stored, so the screen it opens is already registered
		// in Almacen_Navegacion.
		ManagerInterno.show(59, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(59));
	}
}
