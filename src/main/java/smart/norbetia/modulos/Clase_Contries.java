package smart.norbetia.modulos;

/**
 * A country: its iso code and its name.
 */
public class Clase_Contries {

	private String iso;
	/**
	 * Display name; Obtener_Datos_Countries sorts the list by it, ignoring case.
	 */
	private String name;

	public Clase_Contries(String iso, String name) {
		this.iso = iso;
		this.name = name;
	}

	public String getIso() {
		return iso;
	}

	public String getName() {
		return name;
	}

}
