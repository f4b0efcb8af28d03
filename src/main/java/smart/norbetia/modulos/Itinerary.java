/*
 * Immutable record of one route step. The constructor stores the referenced item (id, type and CMS
 * module), the service, the step's order, its texts, coordinates and image ids. Every field has a
 * getter that returns it exactly as stored, with nothing checked or converted.
 */
package smart.norbetia.modulos;

import java.util.ArrayList;

/**
 * One step of the itinerary (route) of a module: the item it points to, its position and order.
 */
public class Itinerary {

	private int itemID;
	private int itemType;
	private int cmsModule;
	private int serviceID;
	private int serviceType;
	/**
	 * Position of the step in the route; this class does not enforce uniqueness or sequence.
	 */
	private int pointOrder;
	private String name;
	private String description;
	/**
	 * Coordinates are doubles with no range check.
	 */
	private double latitud;
	private double longitud;
	/**
	 * The image id list is stored and returned by reference, so it may be null or shared with the
	 * code that built it.
	 */
	private ArrayList<Integer> imagenes_ids;

	public Itinerary(int itemID, int itemType, int cmsModule, int serviceID, int serviceType, int pointOrder, String name, String description, double latitud, double longitud, ArrayList<Integer> imagenes_ids) {
		this.itemID = itemID;
		this.itemType = itemType;
		this.cmsModule = cmsModule;
		this.serviceID = serviceID;
		this.serviceType = serviceType;
		this.pointOrder = pointOrder;
		this.name = name;
		this.description = description;
		this.latitud = latitud;
		this.longitud = longitud;
		this.imagenes_ids = imagenes_ids;
	}

	public int getItemID() {
		return itemID;
	}

	public int getItemType() {
		return itemType;
	}

	public int getCmsModule() {
		return cmsModule;
	}

	public int getServiceID() {
		return serviceID;
	}

	public int getServiceType() {
		return serviceType;
	}

	public int getPointOrder() {
		return pointOrder;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public double getLatitud() {
		return latitud;
	}

	public double getLongitud() {
		return longitud;
	}

	public ArrayList<Integer> getImagenes_ids() {
		return imagenes_ids;
	}

}
