package smart.norbetia.modulos;

import java.util.ArrayList;

/**
 * The room (or custom section) item of a module: its texts, images, contact data and whether its
 * catalogue is shown.
 */
public class Clase_Room {

	private int id;
	private String name;
	private String description;
	private ArrayList<Integer> images;
	private String email;
	private String phone;
	private String website;
	/**
	 * youtube may be null when the service has none, while the other contact fields default to "".
	 */
	private String youtube;
	/**
	 * Set from the service's itemsCatalogEnabled flag in Obtener_Modulo_Room.
	 */
	private boolean view_Catalogo;

	public Clase_Room(int id, String name, String description, ArrayList<Integer> images, String email, String phone, String website, String youtube, boolean view_Catalogo) {
		this.id = id;
		this.name = name;
		this.description = description;
		this.images = images;
		this.email = email;
		this.phone = phone;
		this.website = website;
		this.youtube = youtube;
		this.view_Catalogo = view_Catalogo;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public ArrayList<Integer> getImages() {
		return images;
	}

	/**
	 * The image ids as decimal strings; an empty list when there are no images.
	 */
	public ArrayList<String> getimagesString() {
		ArrayList<String> ArrayStrinsIds = new ArrayList<String>();
		// images may be null when the constructor received null; the result is then empty rather
		// than a crash.
		if (this.images != null) {
			for (int i = 0; i < this.images.size(); i++) {
				ArrayStrinsIds.add(String.valueOf(this.images.get(i)));
			}
		}
		return ArrayStrinsIds;
	}

	public String getEmail() {
		return email;
	}

	public String getPhone() {
		return phone;
	}

	public String getWebsite() {
		return website;
	}

	public String getYoutube() {
		return youtube;
	}

	public boolean isView_Catalogo() {
		return view_Catalogo;
	}

}
