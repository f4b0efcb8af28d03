/*
 * Groups the start times and end times for one module on one date. Both lists are stored by
 * reference as given, so changes the caller makes to those lists show up here. The class does not
 * check that the two lists have the same length.
 */
package smart.norbetia.modulos;

import java.util.ArrayList;

public class Calendar_Fecha {

	private int id_Modulo;
	private String fecha;
	private ArrayList<String> Horas;
	private ArrayList<String> Horas_Final;
	
	
	
	public Calendar_Fecha(int id_Modulo, String fecha, ArrayList<String> Horas,ArrayList<String> Horas_Final){
		
		this.id_Modulo=id_Modulo;
		this.fecha=fecha;
		this.Horas=Horas;
		this.Horas_Final=Horas_Final;
	}
	
	public ArrayList<String> getHoras_Final() {
		return Horas_Final;
	}

	public void setHoras_Final(ArrayList<String> horas_Final) {
		Horas_Final = horas_Final;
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
	
	public ArrayList<String> getHoras() {
		return Horas;
	}

	public void setHoras(ArrayList<String> Horas) {
		this.Horas = Horas;
	}
}
