/*
 * Plain value holder: the constructor stores its five arguments as given, without checks, and the
 * getters return them unchanged, so a null passed in reaches the task as null.
 */
package smart.norbetia.events;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Hands one event page to its background task: the layout to fill, the context, the page title
 * and type, and the data of one sponsor company.
 */
public class ClaseEventSponsorsAdapter {

	private LinearLayout Layout;
	private Context context;
	private String Titulo;
	private String Tipo;
	private ModuloEventSponsorsAdapter modulo;

	/**
	 * With no setters, the sponsor page data stays exactly as constructed for the life of the
	 * object.
	 */
	public ClaseEventSponsorsAdapter(LinearLayout layout, Context context, String titulo, String tipo, ModuloEventSponsorsAdapter modulo) {
		this.Layout = layout;
		this.context = context;
		this.Titulo = titulo;
		this.Tipo = tipo;
		this.modulo = modulo;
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

	public ModuloEventSponsorsAdapter getModuloEventSponsorsAdapter() {
		return modulo;
	}
}
