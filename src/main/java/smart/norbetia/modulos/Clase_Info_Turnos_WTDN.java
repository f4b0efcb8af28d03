package smart.norbetia.modulos;

/**
 * A turn of a "what to do now" item: its name, start hour and price.
 */
public class Clase_Info_Turnos_WTDN {

	private String name;
	private String hora;
	/**
	 * A float price, so values beyond float precision are rounded; hora stays text.
	 */
	private float precio;

	public Clase_Info_Turnos_WTDN(String name, String hora, float precio) {
		this.name = name;
		this.hora = hora;
		this.precio = precio;
	}

	public String getName() {
		return name;
	}

	public String getHora() {
		return hora;
	}

	public float getPrecio() {
		return precio;
	}

}
