/*
 * Holds one time slot for a module on a date, as single start and end strings, together with a
 * list of Integer item ids. The list is stored by reference as given, so the caller and this
 * object share it. Nothing here parses the time strings or checks the ids.
 */
package smart.norbetia.modulos;

import java.util.ArrayList;

public class Calendar_Fecha_Item {

	private int id_Modulo;
	private String fecha;
	private String Horas;
	private String Horas_Final;
	private ArrayList<Integer> item_id;
	
	public Calendar_Fecha_Item(int id_Modulo, String fecha, String Horas,String Horas_Final,ArrayList<Integer> item_id){
		
		this.id_Modulo=id_Modulo;
		this.fecha=fecha;
		this.Horas=Horas;
		this.Horas_Final=Horas_Final;
		this.item_id=item_id;
	}
	
	public String getHoras_Final() {
		return Horas_Final;
	}

	public void setHoras_Final(String horas_Final) {
		Horas_Final = horas_Final;
	}
	
	public ArrayList<Integer> getItem_id() {
		return item_id;
	}

	public void setItem_id(ArrayList<Integer> item_id) {
		this.item_id = item_id;
	}
	
	public int getid_Modulo() {
		return id_Modulo;
	}

	public void setid_Modulo(int id_Modulo) {
		this.id_Modulo = id_Modulo;
	}
	
	public String getfecha() {
		return fecha;
	}

	public void setfecha(String fecha) {
		this.fecha = fecha;
	}
	
	public String getHoras() {
		return Horas;
	}

	public void setHoras(String Horas) {
		this.Horas = Horas;
	}
}
