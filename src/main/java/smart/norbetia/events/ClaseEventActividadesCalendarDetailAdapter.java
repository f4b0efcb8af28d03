/*
 * Plain value holder for an activity detail page: the constructor copies all ten arguments without
 * checks and the getters return them unchanged, so nulls and out-of-range coordinates pass
 * straight through to the reading task.
 */
package smart.norbetia.events;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Hands one activity detail page to its background task: the layout to fill, the context, the
 * page title and type, the activity, and where it takes place (coordinates, place item, the
 * module of that place and its name).
 */
public class ClaseEventActividadesCalendarDetailAdapter {

	private LinearLayout Layout;
	private Context context;
	private String Titulo;
	private String Tipo;
	private ModuloEventActividadesCalendarDetailAdapter modulo;
	/**
	 * Coordinates are raw doubles; nothing here limits them to valid latitude or longitude ranges.
	 */
	private double Latitud;
	private double Longitud;
	private int Place;
	private int ModuloPlace;
	private String NamePlace;

	/**
	 * Latitud and longitud are adjacent doubles and place and moduloPlace adjacent ints, so
	 * passing either pair in swapped order compiles and is stored without complaint.
	 */
	public ClaseEventActividadesCalendarDetailAdapter(LinearLayout layout, Context context, String titulo, String tipo,
			ModuloEventActividadesCalendarDetailAdapter modulo, double latitud, double longitud, int place, int moduloPlace, String namePlace) {
		this.Layout = layout;
		this.context = context;
		this.Titulo = titulo;
		this.Tipo = tipo;
		this.modulo = modulo;
		this.Latitud = latitud;
		this.Longitud = longitud;
		this.Place = place;
		this.ModuloPlace = moduloPlace;
		this.NamePlace = namePlace;
	}

	public LinearLayout getLayout() {
		return Layout;
	}

	public Context getContext() {
		return context;
	}

	public String getTitulo() {
		return Titulo;
	}

	public String getTipo() {
		return Tipo;
	}

	public ModuloEventActividadesCalendarDetailAdapter getModuloEventActividadesCalendarDetailAdapter() {
		return modulo;
	}

	public double getLatitud() {
		return Latitud;
	}

	public double getLongitud() {
		return Longitud;
	}

	/**
	 * Place and ModuloPlace are separate ints, both set once in the constructor and never changed
	 * afterwards.
	 */
	public int getPlace() {
		return Place;
	}

	public int getModuloPlace() {
		return ModuloPlace;
	}

}
