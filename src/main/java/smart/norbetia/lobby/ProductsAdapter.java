/*
 * Adapter for the lobby touch front page grid that builds a fresh tile for every position: a
 * full-size image with the title over its bottom-left corner. The image comes from the item's own
 * image id, from the configured default activity image for module 10, or otherwise from a default
 * drawable. Tapping a tile packs the item's type, id, service, module and show action, plus hour
 * and date when present, into a JSONObject for ItemTypeRedireccionamiento.Cargar_Ventana_Acction.
 */
package smart.norbetia.lobby;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.ArrayList;

import smart.norbetia.fragments.MenuManager;
import smart.norbetia.lib.UtilsImagen;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.newfragments.ItemTypeRedireccionamiento;
import smart.norbetia.test.Gestion_Imagenes_Precarga;
import smart.norbetia.test.RecyclingImageView;

/**
 * Casillas del grid del front page del lobby touch: imagen y titulo de cada Item_FrontPage_Extend;
 * al pulsar se abre su destino con ItemTypeRedireccionamiento.
 */
public class ProductsAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<Item_FrontPage_Extend> items;

	public ProductsAdapter(Context context, ArrayList<Item_FrontPage_Extend> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list shows an empty grid, and getItem is then never asked for a position.
		return items == null ? 0 : items.size();
	}

	@Override
	public Item_FrontPage_Extend getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id, so ids are stable only while the list is not
		// reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Item_FrontPage_Extend item = getItem(position);

		// A new layout is built on every call; convertView is not reused, so each tile starts
		// without views from an earlier item.
		FrameLayout Layout_Pastilla = new FrameLayout(context);

		RecyclingImageView ImageView_Item = new RecyclingImageView(context);
		ImageView_Item.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		Layout_Pastilla.addView(ImageView_Item);
		String id_imagen = null;
		// Both 0 and -1 mean the item has no image of its own. Only module 10 then looks up the
		// default activity image; when that lookup gives null, the drawable default below is used.
		if (item.getId_imagen() != 0 && item.getId_imagen() != -1) {
			id_imagen = String.valueOf(item.getId_imagen());
		} else if (item.getcmsModule() == 10) {
			id_imagen = Funciones_Utilidades.ObtenerIdImagenForKey(MenuManager.getMe(), "DEFAULT_ACTIVITY_IMAGE");
		}
		if (id_imagen != null) {
			MenuManager.mImageFetcher.loadImage(Gestion_Imagenes_Precarga.getImagenURL(id_imagen, MenuManager.getMe()), ImageView_Item);
			// CENTER_CROP fills the whole tile and crops whatever does not fit its proportions.
			ImageView_Item.setScaleType(ImageView.ScaleType.CENTER_CROP);
		} else {
			UtilsImagen.EstablecerImagenDefault(1, ImageView_Item, context, 8, 2, 3, "");
		}

		TextView TextView_Titulo = new TextView(context);
		TextView_Titulo.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.LEFT));
		Layout_Pastilla.addView(TextView_Titulo);
		Funciones_Utilidades.Pon_Atributos_texto_Full(item.getTitulo(), context, "LOBBY_TOUCH_FRONT_PAGE_ITEM_BACKGROUND_TEXT_FONT", TextView_Titulo, 4, Gravity.LEFT, 3, 3, 3, 3);

		Layout_Pastilla.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					JSONObject jsonfront = new JSONObject();
					// The keys match what the redirection reads: itemtype, itemid, serviceid,
					// module and showAction.
					jsonfront.put("itemtype", item.getItemType());
					jsonfront.put("itemid", item.getItemId());
					jsonfront.put("serviceid", item.getserviceId());
					jsonfront.put("module", item.getcmsModule());
					jsonfront.put("showAction", item.getShowAction());
					// Only items resolved through "next" carry hour and date, so the keys are left
					// out rather than written as null for the rest.
					if (item.getHora() != null) jsonfront.put("hora", item.getHora());
					if (item.getFecha() != null) jsonfront.put("fecha", item.getFecha());
					ItemTypeRedireccionamiento.Cargar_Ventana_Acction(context, null, jsonfront);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		return Layout_Pastilla;
	}
}
