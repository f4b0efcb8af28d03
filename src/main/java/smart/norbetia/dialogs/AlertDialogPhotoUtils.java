package smart.norbetia.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.modulos.Funciones_Utilidades;

/**
 * Foto del usuario: pregunta camara o galeria y lanza el intent. La respuesta llega a
 * MenuManager.onActivityResult con UtilsPhotoUserFb.CAMERA_PIC_REQUEST o SELECT_IMAGE, que
 * repinta la vista con id MenuManager.id_photo_actualizar.
 */
public class AlertDialogPhotoUtils {

	/**
	 * This is static, so a new dialog replaces the uri of the previous request.
	 */
	private static Uri uriFotoByCamera;

	public static void AlertDialogPhoto(View v, Context context, CacheImageView imagen, Activity activity) {
		// A view with no id keeps the previous id_photo_actualizar.
		if (imagen != null && imagen.getId() != View.NO_ID)
			MenuManager.id_photo_actualizar = imagen.getId();
		uriFotoByCamera = ElegirFoto(context, activity, UtilsPhotoUserFb.CAMERA_PIC_REQUEST, UtilsPhotoUserFb.SELECT_IMAGE, "photo_user_camera.jpg");
	}

	/**
	 * La camara devuelve la miniatura en el extra "data"; esta uri es la que se pasa junto a ella
	 * a ImageManagerPhotoUser.DownloadFromUriPhone.
	 */
	public static Uri getUriFotoByCamera() {
		return uriFotoByCamera;
	}

	/**
	 * Dialogo camara / galeria; devuelve la uri asociada a la foto de camara.
	 */
	static Uri ElegirFoto(Context context, final Activity activity, final int request_camara, final int request_galeria, String nombre_foto) {
		String[] opciones = {
				Funciones_Utilidades.Obtener_String_Key(context, "USER_PICTURE_TAKE"),
				Funciones_Utilidades.Obtener_String_Key(context, "USER_PICTURE_SELECT") };
		new AlertDialog.Builder(context)
				.setTitle(Funciones_Utilidades.Obtener_String_Key(context, "PICTURE_TAKEN_FROM"))
				.setItems(opciones, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Index 0 is the first entry of opciones (take picture). Any other index
						// opens the gallery.
						if (which == 0)
							activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), request_camara);
						else
							activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), request_galeria);
					}
				})
				.setNegativeButton(Funciones_Utilidades.Obtener_String_Key(context, "CANCEL"), null)
				.show();
		// This is returned right after show(), before any choice. It is only a path, for example
		// cacheDir/photo_user_camera.jpg, and no file is created here.
		return Uri.fromFile(new File(context.getCacheDir(), nombre_foto));
	}
}
