/*
 * Immutable record of one itinerary point built from thirteen constructor values, with no setters.
 * Getters expose the id, coordinates, name, description, point order and service id.
 */
package smart.norbetia.modulos;

/**
 * One point of a concierge itinerary.
 */
public class Concierge_Itinerarie_Points {

	private int id;
	/**
	 * createdOn and ts are raw strings, not parsed into dates.
	 */
	private String createdOn;
	private int addedBy;
	private int itinerary;
	private double latitude;
	private double longitude;
	/**
	 * This is the key the owning Concierge_Itineraries list is described as sorted by. Nothing
	 * here rejects two points with the same order or checks that the orders are consecutive.
	 */
	private int pointOrder;
	private int pointType;
	private int serviceId;
	private int status;
	private String name;
	private String description;
	private String ts;

	public Concierge_Itinerarie_Points(int id, String createdOn, int addedBy, int itinerary, double latitude, double longitude, int pointOrder, int pointType, int serviceId, int status, String name, String description, String ts) {
		this.id = id;
		this.createdOn = createdOn;
		this.addedBy = addedBy;
		this.itinerary = itinerary;
		this.latitude = latitude;
		this.longitude = longitude;
		this.pointOrder = pointOrder;
		this.pointType = pointType;
		this.serviceId = serviceId;
		this.status = status;
		this.name = name;
		this.description = description;
		this.ts = ts;
	}

	public int getId() {
		return id;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getDescription() {
		return description;
	}

	public String getName() {
		return name;
	}

	public int getPointOrder() {
		return pointOrder;
	}

	public int getServiceId() {
		return serviceId;
	}

}
