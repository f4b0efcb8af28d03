/*
 * Holds one schedule entry as a mutable bean: name, info, description, category, image id, item,
 * catalog item and module, all as strings. It also keeps a list of Clase_Theme_Park_Shows objects.
 * Values are stored as given with no checks, and the list is kept by reference rather than copied.
 */
package smart.norbetia.modulos;

import java.util.ArrayList;

public class Generic_Shedule_Turn {

	private String Name;
	private String Info;
	private String Description;
	private String Category;
	private String Id_imagen;
	private String Item;
	private String Item_catalogo;
	private String Modulo;
	private ArrayList<Clase_Theme_Park_Shows> ArrayListClase_Theme_Park_Shows;

	/**
	 * Parameters come in the order Name, Description, Id_imagen, Info, Category, Item,
	 * Item_catalogo, Modulo, which differs from the field order after Name. Positional callers
	 * must follow the signature, or the Info and Description text end up swapped. Id_imagen is
	 * held as a String, not a number.
	 */
	public Generic_Shedule_Turn(String Name, String Description,String Id_imagen, String Info, String Category, String Item,String Item_catalogo,String Modulo,ArrayList<Clase_Theme_Park_Shows> ArrayListClase_Theme_Park_Shows) {
		this.Name = Name;
		this.Info = Info;
		this.Description = Description;
		this.Category=Category;
		this.Id_imagen=Id_imagen;
		this.Item=Item;
		this.Item_catalogo=Item_catalogo;
		this.Modulo=Modulo;
		// Kept by reference, so changes to the caller's list show up here and in the getter's
		// result.
		this.ArrayListClase_Theme_Park_Shows=ArrayListClase_Theme_Park_Shows;
	}

	public ArrayList<Clase_Theme_Park_Shows> getArrayListClase_Theme_Park_Shows() {
		return ArrayListClase_Theme_Park_Shows;
	}

	public void setArrayListClase_Theme_Park_Shows(
			ArrayList<Clase_Theme_Park_Shows> arrayListClase_Theme_Park_Shows) {
		ArrayListClase_Theme_Park_Shows = arrayListClase_Theme_Park_Shows;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}
	public String getId_imagen() {
		return Id_imagen;
	}
	public void setId_imagen(String id_imagen) {
		Id_imagen = id_imagen;
	}
	public String getItem_catalogo() {
		return Item_catalogo;
	}
	public void setItem_catalogo(String item_catalogo) {
		Item_catalogo = item_catalogo;
	}

	public String getName() {
		return Name;
	}

	public void setName(String Name) {
		this.Name = Name;
	}

	public String getInfo() {
		return Info;
	}

	public void setInfo(String info) {
		this.Info = info;
	}

	public String getCategory() {
		return Category;
	}

	public void setCategory(String Category) {
		this.Category = Category;
	}

	public String getItem() {
		return Item;
	}

	public void setItem(String Item) {
		this.Item = Item;
	}
	public String getModulo() {
		return Modulo;
	}

	public void setModulo(String Modulo) {
		this.Modulo = Modulo;
	}
}
