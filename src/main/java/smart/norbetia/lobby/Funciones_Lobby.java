/*
 * Turns the lobby front page entries into Item_FrontPage_Extend values that already carry title,
 * subtitle, image id and, for "next", date and hour. Each entry is resolved by its show action.
 * Content entries use their own texts and first photograph. Random and next entries ask
 * FuncionesFrontPage for an object, copy its fields and replace the item id with that object's id.
 * An entry whose resolution throws is logged and left out, so the result can be shorter than the
 * input; a null input gives an empty list.
 */
package smart.norbetia.lobby;

import android.content.Context;

import java.util.ArrayList;

import smart.norbetia.lib.FuncionesFrontPage;
import smart.norbetia.lib.Logger;
import smart.norbetia.modulos.Categories_Modulo;
import smart.norbetia.modulos.Clase_Item_Item;
import smart.norbetia.modulos.Item_FrontPage;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.modulos.Product_Categories_Item;

/**
 * Front page del lobby: resuelve cada Item_FrontPage (content / random / next) igual que
 * View_FrontPage_Lobby_Touch.DameElementoMenu_Lobby_Touch, pero fuera del hilo de la vista.
 */
public class Funciones_Lobby {

	public static ArrayList<Item_FrontPage_Extend> getItem_FrontPage_Extend(Context context, ArrayList<Item_FrontPage> ArrayList_Item_FrontPage) {
		ArrayList<Item_FrontPage_Extend> resultado = new ArrayList<Item_FrontPage_Extend>();
		if (ArrayList_Item_FrontPage == null) return resultado;

		// The try is per entry, so one bad entry never stops the others from being resolved.
		for (Item_FrontPage itemfront : ArrayList_Item_FrontPage) {
			try {
				String showAction = itemfront.getShowAction();
				int modulo = itemfront.getcmsModule();
				int serviceid = itemfront.getserviceId();
				int itemid = itemfront.getItemId();
				int itemtype = itemfront.getItemType();
				String titulo = "";
				String subtitulo = "";
				int id_imagen = 0;
				String fecha = null;
				String hora = null;

				// A null show action throws here and the entry is dropped by the catch below; an
				// action that matches none of the three keeps empty texts and image 0.
				if (showAction.equals(Item_FrontPage.SHOWACTION_CONTENT)) {
					titulo = itemfront.getTitulo();
					subtitulo = itemfront.getSubtitulo();
					if (itemfront.getPhotographs() != null && itemfront.getPhotographs().size() > 0) {
						id_imagen = itemfront.getPhotographs().get(0);
					}
					// No photograph, or a first photograph of 0, falls back to the module's
					// first-level front image.
					if (id_imagen == 0) {
						id_imagen = FuncionesFrontPage.getImagenFrontModuloPrimerNivel(modulo, context);
					}
				} else if (showAction.equals(Item_FrontPage.SHOWACTION_RANDOM)) {
					Object objeto = FuncionesFrontPage.objetoRandom(itemtype, modulo, serviceid, context, itemid);
					// The item type picks the cast: 1 is read as Modulo_Generico, 2 as
					// Categories_Modulo, 6 as Product_Categories_Item and 13 as Clase_Item_Item.
					// Any other type keeps empty texts, image 0 and the original item id. A null
					// random object throws at its first getter, and the entry is skipped.
					if (itemtype == 1) {
						Modulo_Generico o = (Modulo_Generico) objeto;
						titulo = o.gettitulo();
						subtitulo = o.getsubtitulo();
						id_imagen = FuncionesFrontPage.getImagenFrontCategoriaActividades(o, modulo, context);
						// The id comes as text and is parsed, so a non-numeric id throws and the
						// entry is dropped.
						itemid = Integer.valueOf(o.getid_Item());
					} else if (itemtype == 2) {
						Categories_Modulo o = (Categories_Modulo) objeto;
						titulo = o.getName_category();
						subtitulo = o.getDescricpion_category();
						if (o.getimages() != null && o.getimages().size() > 0) id_imagen = o.getimages().get(0);
						itemid = Integer.valueOf(o.getid_categoria());
					} else if (itemtype == 6) {
						Product_Categories_Item o = (Product_Categories_Item) objeto;
						titulo = o.getcategory_name();
						subtitulo = o.getcategory_description();
						if (o.getimages() != null && o.getimages().size() > 0) id_imagen = o.getimages().get(0);
						itemid = Integer.valueOf(o.getid());
					} else if (itemtype == 13) {
						Clase_Item_Item o = (Clase_Item_Item) objeto;
						titulo = o.getName();
						subtitulo = o.getDescription();
						id_imagen = FuncionesFrontPage.getImagenFrontRandomCustom(o, context);
						itemid = Integer.valueOf(o.getid());
					}
				} else if (showAction.equals(Item_FrontPage.SHOWACTION_NEXT)) {
					Object objeto = FuncionesFrontPage.objetoNext(itemtype, modulo, context);
					// With no next object the entry is still added, with empty texts, image 0,
					// null date and hour, and its original item id.
					if (objeto != null) {
						Modulo_Generico o = (Modulo_Generico) objeto;
						id_imagen = FuncionesFrontPage.getImagenFrontCategoriaActividades(o, modulo, context);
						titulo = o.gettitulo();
						subtitulo = o.getsubtitulo();
						fecha = o.getFecha();
						hora = o.getHora();
						itemid = Integer.valueOf(o.getid_Item());
					}
				}

				// Module, service and show action are copied from the entry unchanged; only the
				// item id may have been replaced by the chosen object's id.
				resultado.add(new Item_FrontPage_Extend(itemtype, itemid, serviceid, modulo, showAction,
						titulo, subtitulo, id_imagen, fecha, hora));
			} catch (Exception e) {
				Logger.debugSR1_Full("LOBBY_INICIO", "item del front page no resuelto: " + e, "");
			}
		}
		return resultado;
	}
}
