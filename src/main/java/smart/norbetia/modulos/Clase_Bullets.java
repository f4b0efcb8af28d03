package smart.norbetia.modulos;

/**
 * One bullet of the additional info of a module or item: its text and icon image id.
 */
public class Clase_Bullets {

	private String text;
	/**
	 * An image id number as sent; it is not resolved to an image here.
	 */
	private int icon;

	public Clase_Bullets(String text, int icon) {
		this.text = text;
		this.icon = icon;
	}

	public String getText() {
		return text;
	}

	public int getIcon() {
		return icon;
	}

}
