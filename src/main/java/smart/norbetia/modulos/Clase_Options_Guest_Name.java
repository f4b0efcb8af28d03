package smart.norbetia.modulos;

/**
 * A guest name option offered by the PMS login, with the token that goes with it.
 */
public class Clase_Options_Guest_Name {

	private int id;
	private String name;
	/**
	 * The token belongs to this option only; the id and name alone do not carry it.
	 */
	private String token;

	public Clase_Options_Guest_Name(int id, String name, String token) {
		this.id = id;
		this.name = name;
		this.token = token;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getToken() {
		return token;
	}

}
