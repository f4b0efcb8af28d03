package smart.norbetia.db;

import android.content.Context;
import android.database.Cursor;

/** Imagenes de contenido descargadas del servidor, por id de imagen y tamano. */
public class ImagesDbAdapter extends ImagesBaseDbAdapter {

	private static final String DATABASE_NAME = "images";

	public ImagesDbAdapter(Context ctx) {
		// Integer id column with no extra columns.
		super(ctx, DATABASE_NAME, "integer", "");
	}

	public Cursor fetchImageByIdWidthHeight(int idImage, int width, int height) {
		return fetchImage(String.valueOf(idImage), width, height);
	}

	/** Primera imagen guardada con ese id, del tamano que sea. */
	public Cursor fetchImageById(int idImage) {
		// No ordering is applied, so which size comes first is not fixed.
		return fetchImage(String.valueOf(idImage));
	}

	/** Como fetchImageById, pero abre antes la base con el contexto dado. */
	public Cursor fetchImageById_Mod(int idImage, Context ctx) {
		// Opens with ctx on every call, replacing the database this adapter held before.
		open(ctx);
		return fetchImageById(idImage);
	}

	public long create_image(int idImage, int width, int height, byte[] imagen) {
		// Always inserts; a repeated id and size adds a second row instead of replacing the first.
		return insert(imageValues(String.valueOf(idImage), width, height, imagen));
	}

	public boolean update_image(int idImage, int width, int height, byte[] imagen) {
		// Returns false when no row has this id and size. Nothing is inserted then.
		return updateImage(imageValues(String.valueOf(idImage), width, height, imagen));
	}
}
