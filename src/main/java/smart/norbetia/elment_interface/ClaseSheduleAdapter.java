package smart.norbetia.elment_interface;

import android.content.Context;
import android.widget.LinearLayout;

import smart.norbetia.modulos.ModuloSheduleAdapter;

/**
 * Hands one schedule section to its background task: the layout the rows go into, the context,
 * the section title and type, and the section items.
 */
public class ClaseSheduleAdapter {

	private LinearLayout Layout;
	private Context context;
	private String Titulo;
	private String Tipo;
	private ModuloSheduleAdapter moduloSheduleAdapter;

	/**
	 * The references are kept as passed, with no copies and no checks. No setters exist, so the
	 * values stay as built.
	 */
	public ClaseSheduleAdapter(LinearLayout layout, Context context, String titulo, String tipo, ModuloSheduleAdapter moduloSheduleAdapter) {
		this.Layout = layout;
		this.context = context;
		this.Titulo = titulo;
		this.Tipo = tipo;
		this.moduloSheduleAdapter = moduloSheduleAdapter;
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

	public ModuloSheduleAdapter getModuloSheduleAdapter() {
		return moduloSheduleAdapter;
	}
}
