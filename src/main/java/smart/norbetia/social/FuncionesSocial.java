package smart.norbetia.social;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.facebook.share.model.ShareLinkContent;

import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.fragments.MenuManager;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.newfragments.ActionButton;
import smart.norbetia.test.Gestion_Imagenes_Precarga;

/**
 * Sharing of items, events and photos on the social networks.
 */
public class FuncionesSocial {

	/**
	 * Opens the multi share popup (Facebook, Twitter, LinkedIn) for an item. id_image is the id of
	 * the item's first image, sent as the picture's address.
	 */
	public static void comparteSocial(Context context, String name, String caption, String description, String link, String id_image) {
		// A failed put leaves out the remaining fields, but the popup still opens with what was
		// added.
		JSONObject info = new JSONObject();
		try {
			info.put("name", name);
			info.put("caption", caption);
			info.put("description", description);
			info.put("link", link);
			// With no usable image id, the picture is an empty string.
			info.put("picture", Utils.checkStr(id_image) ? Gestion_Imagenes_Precarga.getImagenURL(id_image, context) : "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ActionButton.Cargar_Ventana_Acction(ActionButton.ACCION_MULTI_SHARE, null, context, 0, info.toString(), 0);
	}

	/** Shares the photo taken after a shake through the apps of the device. */
	public static void comparteSocialShaked(Context context, Uri uriImage, String texto) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/*");
		share.putExtra(Intent.EXTRA_STREAM, uriImage);
		// With null text, only the image is shared.
		if (texto != null) {
			share.putExtra(Intent.EXTRA_TEXT, texto);
		}
		// Needed because context may not be an Activity.
		share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(Intent.createChooser(share, Funciones_Utilidades.Obtener_String_Key(context, "WANT_TO_SHARE")));
	}

	/** Publishes a link: the text and the address go to the share dialog of the device. */
	public static void publicaFacebook(ShareLinkContent linkContent) {
		// The quote is preferred, then the title. With quote "Hi", the text is "Hi " followed by
		// the URL; with neither, it is the URL alone.
		String texto = Utils.checkStr(linkContent.getQuote()) ? linkContent.getQuote() : linkContent.getContentTitle();
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_SUBJECT, linkContent.getContentTitle());
		share.putExtra(Intent.EXTRA_TEXT, (texto == null ? "" : texto + " ") + linkContent.getContentUrl());
		// The result reaches the activity's onActivityResult under request code 64207.
		MenuManager.getMe().startActivityForResult(Intent.createChooser(share, linkContent.getContentTitle()), 64207);
	}

	/** Result of the publication started by publicaFacebook. */
	public static void respuestaActivityResultFacebook(int requestCode, int resultCode, Intent data) {
		// The result is only logged; cancelling and sharing lead to the same outcome.
		Logger.debugSR1_Basic("FACEBOOK", "share result " + requestCode + " " + resultCode);
	}
}
