/*
 * Immutable holder for one scheduled activity. The constructor stores all seven strings exactly as
 * given, and each one is read back through its getter. There are no setters, no parsing and no
 * validation, so null or empty values pass through unchanged.
 */
package smart.norbetia.modulos;

/**
 * An activity the user added to the schedule. info is the activity json wrapped under "data".
 */
public class ActivitiesShedule {

	private String name;
	private String info;
	private String category;
	private String item;
	/**
	 * Hour and date are plain text, and nothing here checks their format.
	 */
	private String hora;
	private String modulo;
	private String fecha;

	public ActivitiesShedule(String name, String info, String category, String item, String hora, String modulo, String fecha) {
		this.name = name;
		this.info = info;
		this.category = category;
		this.item = item;
		this.hora = hora;
		this.modulo = modulo;
		this.fecha = fecha;
	}

	public String getName() {
		return name;
	}

	public String getInfo() {
		return info;
	}

	public String getCategory() {
		return category;
	}

	public String getItem() {
		return item;
	}

	public String getHora() {
		return hora;
	}

	public String getModulo() {
		return modulo;
	}

	public String getFecha() {
		return fecha;
	}

}
