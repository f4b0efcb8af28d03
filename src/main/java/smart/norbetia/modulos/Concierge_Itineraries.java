/*
 * Immutable itinerary record. The constructor takes the header values and the list of its points,
 * and the getters return the id, establishment, name and that list. Nothing in this class sorts
 * the list; it keeps whatever order the caller built, so any ordering by point order has to happen
 * before construction.
 */
package smart.norbetia.modulos;

import java.util.ArrayList;

/**
 * A concierge itinerary of the user with its points, sorted by point order.
 */
public class Concierge_Itineraries {

	private int id;
	private String createdOn;
	private int createdBy;
	private int establishment;
	private boolean hideOnList;
	/**
	 * The trailing underscore is needed because public is a Java keyword.
	 */
	private boolean public_;
	private int status;
	private String name;
	private String description;
	private String ts;
	/**
	 * The list is stored by reference without a copy, and its getter returns that same list, so a
	 * caller's edits change this itinerary. A null list is kept and returned as null.
	 */
	private ArrayList<Concierge_Itinerarie_Points> ArrayListConcierge_Itinerarie_Points;

	public Concierge_Itineraries(int id, String createdOn, int createdBy, int establishment, boolean hideOnList, boolean public_, int status, String name, String description, String ts, ArrayList<Concierge_Itinerarie_Points> ArrayListConcierge_Itinerarie_Points) {
		this.id = id;
		this.createdOn = createdOn;
		this.createdBy = createdBy;
		this.establishment = establishment;
		this.hideOnList = hideOnList;
		this.public_ = public_;
		this.status = status;
		this.name = name;
		this.description = description;
		this.ts = ts;
		this.ArrayListConcierge_Itinerarie_Points = ArrayListConcierge_Itinerarie_Points;
	}

	public int getId() {
		return id;
	}

	public int getEstablishment() {
		return establishment;
	}

	public String getName() {
		return name;
	}

	public ArrayList<Concierge_Itinerarie_Points> getArrayListConcierge_Itinerarie_Points() {
		return ArrayListConcierge_Itinerarie_Points;
	}

}
