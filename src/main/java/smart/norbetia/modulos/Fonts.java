/*
 * Describes one named text style: a font, a color kept as text and an integer size. All are set by
 * the constructor and can be changed through lowercase-named setters.
 */
package smart.norbetia.modulos;

public class Fonts {
    private String name;
	private String font;
	private String color;
	/**
	 * Stored as given, with no unit or range check.
	 */
	private int size;
	
	public Fonts(String name, String font, String color, int size) {
		this.name = name;
		this.font = font;
		this.color = color;
		this.size = size;
	}

	public void setname(String name) {
		this.name = name;
	}
	public String getname() {
		return this.name;
	}
	public void setfont(String font) {
		this.font = font;
	}
	public String getfont() {
		return this.font;
	}

	public void setcolor(String color) {
		this.color = color;
	}
	public String getcolor() {
		return this.color;
	}
	public void setsize(int size) {
		this.size = size;
	}
	public int getsize() {
		return this.size;
	}
	
	
}
