package smart.norbetia.elment_interface;

import android.content.Context;
import android.widget.LinearLayout;

import smart.norbetia.modulos.ModuloResortCreditAdapter;

/**
 * Hands one resort credit page to its background task: the layout to fill, the context, the
 * page title and type, and the vouchers of that type.
 */
public class ClaseResortCreditAdapter {

	private LinearLayout Layout;
	private Context context;
	private String Titulo;
	private String Tipo;
	private ModuloResortCreditAdapter moduloResortCreditAdapter;

	/**
	 * The references are stored as given, not copied. There are no setters, so the holder does not
	 * change after construction.
	 */
	public ClaseResortCreditAdapter(LinearLayout layout, Context context, String titulo, String tipo, ModuloResortCreditAdapter moduloResortCreditAdapter) {
		this.Layout = layout;
		this.context = context;
		this.Titulo = titulo;
		this.Tipo = tipo;
		this.moduloResortCreditAdapter = moduloResortCreditAdapter;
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

	public ModuloResortCreditAdapter getModuloResortCreditAdapter() {
		return moduloResortCreditAdapter;
	}
}
