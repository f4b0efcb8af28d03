/*
 * Immutable map category record. The constructor sets the id, the translatable name key, the icon
 * id and the item type and id the category refers to, and the getters return them unchanged.
 */
package smart.norbetia.modulos;

/**
 * A category of the map; id -2 stands for "all the points".
 */
public class Clase_Categories_Maps {

	private int id;
	private String translatableName;
	private int icon;
	private int itemType;
	private int itemId;

	public Clase_Categories_Maps(int id, String translatableName, int icon, int itemType, int itemId) {
		this.id = id;
		this.translatableName = translatableName;
		this.icon = icon;
		this.itemType = itemType;
		this.itemId = itemId;
	}

	public int getId() {
		return id;
	}

	public String getTranslatableName() {
		return translatableName;
	}

	public int getIcon() {
		return icon;
	}

	public int getItemType() {
		return itemType;
	}

	public int getItemId() {
		return itemId;
	}

}
