/*
 * Immutable record of a scheduled point of interest. All eight values are strings, stored as
 * passed and read back unchanged, with no parsing of the coordinates.
 */
package smart.norbetia.modulos;

/**
 * A point of interest the user added to the schedule.
 */
public class POISShedule {

	private String modulo;
	private String item;
	private String name;
	private String category;
	private String titulo_analytics;
	private String photo;
	/**
	 * The constructor takes longitud before latitud. Both are Strings, so swapping the two
	 * arguments at a call site compiles and silently swaps the coordinates.
	 */
	private String longitud;
	private String latitud;

	public POISShedule(String modulo, String item, String name, String category, String titulo_analytics, String photo, String longitud, String latitud) {
		this.modulo = modulo;
		this.item = item;
		this.name = name;
		this.category = category;
		this.titulo_analytics = titulo_analytics;
		this.photo = photo;
		this.longitud = longitud;
		this.latitud = latitud;
	}

	public String getModulo() {
		return modulo;
	}

	public String getItem() {
		return item;
	}

	public String getName() {
		return name;
	}

	public String getCategory() {
		return category;
	}

	public String getTitulo_analytics() {
		return titulo_analytics;
	}

	public String getPhoto() {
		return photo;
	}

	public String getLongitud() {
		return longitud;
	}

	public String getLatitud() {
		return latitud;
	}

}
