/*
 * Holds one calendar entry as single values: module id, date, start and end time strings, name,
 * info, an analytics title, and int item and category codes. It is a plain holder in which every
 * field has its own get and set pair. No value is parsed or checked.
 */
package smart.norbetia.modulos;

public class Calendar_Fecha_Extend_Item {

	private int id_Modulo;
	private String fecha;
	private String Horas;
	private String Horas_Fin;
	private String Name;
	private String Titulo_Analytics;
	private String Info;
	private int item;
	private int category;
	
	/**
	 * The two int codes item and category come before id_Modulo. Swapping any of these three ints
	 * compiles without error, but stores the values in the wrong fields.
	 */
	public Calendar_Fecha_Extend_Item(int item, int category, int id_Modulo, String fecha, String Horas,String Horas_Fin, String Name, String Info, String titulo_analytics_aux){
		
		this.id_Modulo=id_Modulo;
		this.item=item;
		this.category=category;
		this.fecha=fecha;
		this.Horas=Horas;
		this.Horas_Fin=Horas_Fin;
		this.Name=Name;
		this.Titulo_Analytics=titulo_analytics_aux;
		this.Info=Info;
	}
	
	
	
	public String getHoras_Fin() {
		return Horas_Fin;
	}

	public void setHoras_Fin(String horas_Fin) {
		Horas_Fin = horas_Fin;
	}
	
	public int getItem() {
		return item;
	}

	public void setItem(int item) {
		this.item = item;
	}
	
	public int getCategory() {
		return category;
	}

	public void setCategory(int category) {
		this.category = category;
	}
	
	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}
	
	public String getInfo() {
		return Info;
	}

	public void setInfo(String info) {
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
	
	public String getHoras() {
		return Horas;
	}

	public void setHoras(String Horas) {
		this.Horas = Horas;
	}

	public String getTitulo_Analytics() {
		return Titulo_Analytics;
	}

	public void setTitulo_Analytics(String titulo_Analytics) {
		Titulo_Analytics = titulo_Analytics;
	}
	
}
