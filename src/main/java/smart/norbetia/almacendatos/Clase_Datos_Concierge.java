/*
 * Plain holder for one concierge record whose fields are all strings defaulting to "". Public
 * getters and setters read and write the instance fields directly. A static ID is shared by every
 * instance and is overwritten only by the constructor that parses id.
 */
package smart.norbetia.almacendatos;

public class Clase_Datos_Concierge {
	
	public String id = "";
	public String name = "";
	public String description = "";
	public String id_employee = "";
	public String id_client = "";
	public String list_arounds_s = "";
	public String puntos = "";
	/**
	 * Static, so one value for the whole class, not per record.
	 */
	public static long ID = 0;
	
	public Clase_Datos_Concierge(String id, String name,String description,String id_employee,String id_client,String list_arounds_s,String puntos) {
		this.id = id;
		this.name = name;
		this.description = description;
		this.id_employee = id_employee;
		this.id_client = id_client;
		this.list_arounds_s = list_arounds_s;
		this.puntos = puntos;
	}
	
	

	/**
	 * Parses the id string into the shared static ID, e.g. id "42" sets ID to 42. A non-numeric id
	 * throws NumberFormatException after the other fields are set. The last record built this way
	 * wins.
	 */
	public Clase_Datos_Concierge(long ID,String id, String name,String description,String id_employee,String id_client,String list_arounds_s,String puntos) {
		this(id, name, description, id_employee, id_client, list_arounds_s, puntos);
		this.ID = Integer.valueOf(id);
	}



	/**
	 * Returns the id parsed by the most recent call to the parsing constructor, or 0 if none has
	 * run.
	 */
	public static long getID() {
		return ID;
	}
	

	public String getid() {
		return id;
	}

	public void setid(String id) {
		this.id = id;
	}

	public String getname() {
		return name;
	}

	public void setname(String name) {
		this.name = name;
	}

	public String getdescription() {
		return description;
	}

	public void setdescription(String description) {
		this.description = description;
	}

	public String getid_employee() {
		return id_employee;
	}

	public void setid_employee(String id_employee) {
		this.id_employee = id_employee;
	}

	public String getid_client() {
		return id_client;
	}

	public void setid_client(String id_client) {
		this.id_client = id_client;
	}

	public String getlist_arounds_s() {
		return list_arounds_s;
	}

	public void setlist_arounds_s(String list_arounds_s) {
		this.list_arounds_s = list_arounds_s;
	}

	public String getpuntos() {
		return puntos;
	}

	public void setpuntos(String puntos) {
		this.puntos = puntos;
	}
	
	
	
	

}
