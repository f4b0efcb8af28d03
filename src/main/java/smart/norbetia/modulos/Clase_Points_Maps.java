/*
 * Immutable record of one map point. The constructor stores the name key, the coordinates, the
 * hotel level and the hotel id, and each getter returns its field as stored.
 */
package smart.norbetia.modulos;

/**
 * A point of the map with its position, hotel and level.
 */
public class Clase_Points_Maps {

	private String translatableName;
	/**
	 * Coordinates are kept as given; nothing checks latitude against -90..90 or longitude against
	 * -180..180.
	 */
	private double latitude;
	private double longitude;
	private int hotelLevel;
	private int hotelId;

	public Clase_Points_Maps(String translatableName, double latitude, double longitude, int hotelLevel, int hotelId) {
		this.translatableName = translatableName;
		this.latitude = latitude;
		this.longitude = longitude;
		this.hotelLevel = hotelLevel;
		this.hotelId = hotelId;
	}

	public String getTranslatableName() {
		return translatableName;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public int getHotelLevel() {
		return hotelLevel;
	}

	public int getHotelId() {
		return hotelId;
	}

}
