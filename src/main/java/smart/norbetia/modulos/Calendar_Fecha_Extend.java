package smart.norbetia.modulos;

import java.util.ArrayList;

/**
 * Extends the date grouping with names, info, item, category and analytics-title lists, all for
 * one module on one date. Every list is kept by reference as passed in. Nothing checks that the
 * lists line up index by index or that they are non-null.
 */
public class Calendar_Fecha_Extend {

	private int id_Modulo;
	private String fecha;
	private ArrayList<String> Horas;
	private ArrayList<String> Horas_Final;
	private ArrayList<String> Name;
	private ArrayList<String> Titulo_analytics;
	private ArrayList<String> Info;
	private ArrayList<String> Item;
	private ArrayList<String> Category;
	
	
	/**
	 * The parameter order differs from the field order. Name, Info, Item and Category come before
	 * the analytics list, which is last and is stored in Titulo_analytics. Callers that pass the
	 * lists in field order will put values in the wrong fields without any error.
	 */
	public Calendar_Fecha_Extend(int id_Modulo, String fecha, ArrayList<String> Horas,ArrayList<String> Horas_Final, ArrayList<String> Name, ArrayList<String> Info, ArrayList<String> Item,
			ArrayList<String> Category, ArrayList<String> Titulo_analytics_aux){
		
		this.id_Modulo=id_Modulo;
		this.fecha=fecha;
		this.Horas=Horas;
		this.Horas_Final=Horas_Final;
		this.Name=Name;
		this.Titulo_analytics=Titulo_analytics_aux;
		this.Info=Info;
		this.Item=Item;
		this.Category=Category;
	}
	
	
	
	public ArrayList<String> getHoras_Final() {
		return Horas_Final;
	}

	public void setHoras_Final(ArrayList<String> horas_Final) {
		Horas_Final = horas_Final;
	}
	
	public ArrayList<String> getItem() {
		return Item;
	}

	public void setItem(ArrayList<String> item) {
		Item = item;
	}
	
	public ArrayList<String> getCategory() {
		return Category;
	}

	public void setCategory(ArrayList<String> category) {
		Category = category;
	}
	
	public ArrayList<String> getName() {
		return Name;
	}

	public void setName(ArrayList<String> name) {
		Name = name;
	}
	
	public ArrayList<String> getInfo() {
		return Info;
	}

	public void setInfo(ArrayList<String> info) {
		Info = info;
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

	public ArrayList<String> getTitulo_analytics() {
		return Titulo_analytics;
	}

	public void setTitulo_analytics(ArrayList<String> titulo_analytics) {
		Titulo_analytics = titulo_analytics;
	}
	
}
