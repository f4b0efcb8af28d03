package smart.norbetia.db;

import android.content.Context;
import android.database.Cursor;

/** Imagenes propias de la app (mapas, fotos de la app), por id de imagen y tamano. */
public class ImagesOneAppDbAdapter extends ImagesBaseDbAdapter {

	private static final String DATABASE_NAME = "images_oneapp";

	public ImagesOneAppDbAdapter(Context ctx) {
		// Integer id column with no extra columns.
		super(ctx, DATABASE_NAME, "integer", "");
	}

	public Cursor fetchImageByIdWidthHeight(int idImage, int width, int height) {
		return fetchImage(String.valueOf(idImage), width, height);
	}

	/** Primera imagen guardada con ese id, sin mirar el tamano. */
	public Cursor fetchImageByIdNew(int idImage) {
		return fetchImage(String.valueOf(idImage));
	}

	public long create_image(int idImage, int width, int height, byte[] imagen) {
		// Always inserts; a repeated id and size adds a duplicate row.
		return insert(imageValues(String.valueOf(idImage), width, height, imagen));
	}
}
