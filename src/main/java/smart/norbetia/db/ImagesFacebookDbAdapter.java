package smart.norbetia.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

/**
 * Fotos de usuario (redes sociales o subidas por el propio usuario). El id es texto (id social,
 * id de usuario o "photo_user"); user_photo es 1 en las fotos de usuario y id_image_server el id
 * de la imagen en el servidor (0 si no lo hay).
 */
public class ImagesFacebookDbAdapter extends ImagesBaseDbAdapter {

	private static final String DATABASE_NAME = "images_facebook";

	static final String KEY_USER_PHOTO = "user_photo";
	static final String KEY_ID_IMAGE_SERVER = "id_image_server";

	public ImagesFacebookDbAdapter(Context ctx) {
		// The id column is text, so social and user ids are stored as given. The two extra columns
		// follow the blob.
		super(ctx, DATABASE_NAME, "text", ", " + KEY_USER_PHOTO + " integer, " + KEY_ID_IMAGE_SERVER + " integer");
	}

	public Cursor fetchImageByIdWidthHeight(String idImage, int width, int height) {
		return fetchImage(idImage, width, height);
	}

	public long create_image(String idImage, int width, int height, byte[] imagen, int userPhoto, int idImageServer) {
		// Always inserts; a repeated id and size adds a duplicate row.
		return insert(values(idImage, width, height, imagen, userPhoto, idImageServer));
	}

	public boolean update_image(String idImage, int width, int height, byte[] imagen, int userPhoto, int idImageServer) {
		// userPhoto and idImageServer are overwritten along with the image bytes.
		return updateImage(values(idImage, width, height, imagen, userPhoto, idImageServer));
	}

	/** Borra todos los tamanos guardados con ese id. */
	public boolean delete_imageByIdImage(String idImage) {
		return deleteImage(idImage);
	}

	private ContentValues values(String idImage, int width, int height, byte[] imagen, int userPhoto, int idImageServer) {
		// The shared columns come first; the two extras are added on top.
		ContentValues initialValues = imageValues(idImage, width, height, imagen);
		initialValues.put(KEY_USER_PHOTO, userPhoto);
		initialValues.put(KEY_ID_IMAGE_SERVER, idImageServer);
		return initialValues;
	}
}
