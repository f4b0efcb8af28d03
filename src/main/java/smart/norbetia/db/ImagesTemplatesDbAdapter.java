package smart.norbetia.db;

import android.content.Context;
import android.database.Cursor;

/** Imagenes de las plantillas, buscadas por id y tamano o por su nombre ("name"). */
public class ImagesTemplatesDbAdapter extends ImagesBaseDbAdapter {

	private static final String DATABASE_NAME = "images_templates";

	static final String KEY_NAME = "name";

	public ImagesTemplatesDbAdapter(Context ctx) {
		// The name column is added after the blob, so images can also be found by name.
		super(ctx, DATABASE_NAME, "integer", ", " + KEY_NAME + " text");
	}

	public Cursor fetchImageByIdWidthHeight(int idImage, int width, int height) {
		return fetchImage(String.valueOf(idImage), width, height);
	}

	/** Primera imagen guardada con ese id, sin mirar el tamano. */
	public Cursor fetchImageByIdNew(int idImage) {
		return fetchImage(String.valueOf(idImage));
	}

	public Cursor fetchImageByName(String name) {
		// Name matching is exact, and several rows can share a name; the cursor is on the first.
		return fetch(null, KEY_NAME + " = ?", name);
	}
}
