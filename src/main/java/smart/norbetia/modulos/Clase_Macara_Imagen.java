package smart.norbetia.modulos;

/**
 * A template image key and the image id it stands for.
 */
public class Clase_Macara_Imagen {

	private String key;
	/**
	 * Image id that the template key resolves to.
	 */
	private int id;

	public Clase_Macara_Imagen(String key, int id) {
		this.key = key;
		this.id = id;
	}

	public String getKey() {
		return key;
	}

	public int getId() {
		return id;
	}

}
