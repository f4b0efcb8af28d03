package smart.norbetia.modulos;

/**
 * One entry of the text list of the additional info of a module or item.
 */
public class Clase_TextList {

	private String name;
	private String description;
	/**
	 * Name and description are already resolved texts; icon is a numeric image id.
	 */
	private int icon;

	public Clase_TextList(String name, String description, int icon) {
		this.name = name;
		this.description = description;
		this.icon = icon;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public int getIcon() {
		return icon;
	}

}
