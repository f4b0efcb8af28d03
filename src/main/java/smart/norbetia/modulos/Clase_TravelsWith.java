package smart.norbetia.modulos;

/**
 * A "travels with" option of the user profile; key_name is the string key of its label.
 */
public class Clase_TravelsWith {

	private int id;
	/**
	 * Filled from name, else key, else ""; it is looked up as a string key, not shown directly.
	 */
	private String key_name;

	public Clase_TravelsWith(int id, String key_name) {
		this.id = id;
		this.key_name = key_name;
	}

	public int getId() {
		return id;
	}

	public String getKey_name() {
		return key_name;
	}

}
