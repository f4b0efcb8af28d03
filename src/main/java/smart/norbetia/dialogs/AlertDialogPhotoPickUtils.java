package smart.norbetia.dialogs;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

import java.io.FileOutputStream;

import smart.norbetia.Login;
import smart.norbetia.db.ImagesFacebookDbAdapter;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.FuncionesUtils;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.webservices.WebServices;

/**
 * Foto de un lead: camara o galeria (UtilsPhotoUserFb.CAMERA_PIC_REQUEST_LEAD / SELECT_IMAGE_LEAD).
 * MenuManager guarda la foto como Login.PHOTO_LEAD y llama a pintaFotoPick, que la pinta y la sube;
 * la respuesta del servidor (WebServices.UPLOAD_PHOTO) llega a FragmentLeads.setPhotoParams.
 */
public class AlertDialogPhotoPickUtils {

	/**
	 * This is static, so only the latest request's uri is kept. Opening the dialog again
	 * overwrites it before an earlier result is read.
	 */
	private static Uri uriFotoByCamera;

	public static void AlertDialogPhoto(View v, Context context, CacheImageView imagen, Activity activity) {
		// A view without an id leaves the previous id_photo_actualizar_lead in place.
		if (imagen != null && imagen.getId() != View.NO_ID)
			MenuManager.id_photo_actualizar_lead = imagen.getId();
		// The uri comes back as soon as the dialog shows, before the user picks anything.
		uriFotoByCamera = AlertDialogPhotoUtils.ElegirFoto(context, activity, UtilsPhotoUserFb.CAMERA_PIC_REQUEST_LEAD, UtilsPhotoUserFb.SELECT_IMAGE_LEAD, "photo_lead_camera.jpg");
	}

	public static Uri getUriFotoByCamera() {
		return uriFotoByCamera;
	}

	/**
	 * re == 0: no se guardo ninguna foto, solo se avisa. Si no, se pinta en imagen (o en la vista
	 * con id id_value) y se sube al servidor.
	 */
	public static void pintaFotoPick(CacheImageView imagen, int re, int id_value, int por) {
		try {
			if (re == 0) {
				FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(),
						Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ERR_IMAGE"));
				return;
			}
			// The appthumb size is also the key sube_foto_lead uses to look up the stored photo,
			// so both must use the same size.
			final int ancho = CacheUtils.obtieneAnchoImageApi("appthumb");
			final int alto = CacheUtils.obtieneAltoImageApi("appthumb");
			// An id_value of -1 means there is no view to look up by id.
			if (imagen == null && id_value != -1)
				imagen = (CacheImageView) MenuManager.getMe().findViewById(id_value);
			final CacheImageView vista = imagen;
			if (vista != null) {
				// Drawing is posted to the UI thread. The upload below starts without waiting for
				// it.
				MenuManager.getMe().runOnUiThread(new Runnable() {
					public void run() {
						UtilsPhotoUserFb.TratamientoDeFotosUser(Login.PHOTO_LEAD, ancho, alto, vista, MenuManager.getMe());
					}
				});
			}
			// The upload runs even when no view was found to paint.
			sube_foto_lead(MenuManager.getMe(), ancho, alto, por);
		} catch (Exception e) {
			// Failures are only printed, and the user gets no message.
			e.printStackTrace();
		}
	}

	/** Copia la foto guardada a un fichero privado y la sube en otro hilo. */
	private static void sube_foto_lead(final Context con, int ancho, int alto, int por) {
		final String fichero = Login.PHOTO_LEAD + ".jpg";
		// The blob read and the file write happen under Lock_images_face. The upload runs only
		// after the lock is released.
		synchronized (CacheUtils.Lock_images_face) {
			ImagesFacebookDbAdapter dbHelper = new ImagesFacebookDbAdapter(con);
			dbHelper.open();
			try {
				Cursor c = dbHelper.fetchImageByIdWidthHeight(Login.PHOTO_LEAD, ancho, alto);
				// When no thumbnail of that size is stored, nothing is written or uploaded. por
				// only tags the log line.
				if (c.getCount() == 0) {
					Logger.debugSR1_Basic("FOTOLEAD", "sin foto " + por);
					c.close();
					return;
				}
				c.moveToFirst();
				// MODE_PRIVATE replaces any earlier file of the same name.
				FileOutputStream fos = con.openFileOutput(fichero, Context.MODE_PRIVATE);
				fos.write(c.getBlob(c.getColumnIndex("imagen_blob")));
				fos.close();
				c.close();
			} catch (Exception e) {
				e.printStackTrace();
				// Any error skips the upload, and finally still closes the adapter.
				return;
			} finally {
				dbHelper.close();
			}
		}
		new Thread() {
			@Override
			public void run() {
				WebServices webservice = new WebServices(MenuManager.getMe(), MenuManager.getMe(),
						String.valueOf(MenuManager.establishment.getid_Establishment()), 1);
				webservice.setUploadPhoto(fichero);
			}
		}.start();
	}
}
