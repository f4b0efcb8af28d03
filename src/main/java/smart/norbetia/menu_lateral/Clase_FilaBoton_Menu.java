/*
 * Plain holder with no logic that bundles two LinearLayouts, a TextView, two CacheImageViews, five
 * ints, seven key strings, a display string and two flags, and gives each field its own getter and
 * setter. Nothing here applies the values to the views; setters only change what later getters
 * return. Callers hold the same view objects the holder keeps, so a view changed through either is
 * the same view.
 */
package smart.norbetia.menu_lateral;

import android.widget.LinearLayout;
import android.widget.TextView;

import smart.norbetia.imagescache.CacheImageView;

public class Clase_FilaBoton_Menu {

	/* Atributos */
	private LinearLayout Fila = null;
	private TextView Texto = null;
	private LinearLayout Separation = null;
	private CacheImageView Flecha = null;
	/**
	 * Declared with the other views but passed as the last constructor argument, after the two
	 * flags.
	 */
	private CacheImageView Event_Focus = null;
	/**
	 * Kept separately from the Texto view; setting either one leaves the other unchanged.
	 */
	private String Texto_String;
	
	private int Tipo;
	private int Altura;
	private int Anchura;
	private int Colocation_Text;
	private int Margen_Text_Left;

	private String Key_Text;
	private String Key_Fila;
	private String Key_Flecha;
	/**
	 * Each _Foco key pairs with the plain key of the same name part, for Fila, Text and Flecha;
	 * Key_Line_Separation has no pair.
	 */
	private String Key_Fila_Foco;
	private String Key_Text_Foco;
	private String Key_Flecha_Foco;
	private String Key_Line_Separation;
	
	private boolean StatusSelected;
	private boolean Expand;
	/* Constructor */
	public Clase_FilaBoton_Menu(String Texto_String, LinearLayout _fila,
			TextView _id_TextBoton,
			LinearLayout _id_Separation, CacheImageView _id_Arrow,
			int _Tipo, int _Altura_Boton, int _Ancho_Boton,
			int _Colocation_Text, int _Margen_Text_Left,
			String _Key_Fila, String _Key_Text, String _Key_Flecha,
			String _Key_Fila_Foco, String _Key_Text_Foco, String _Key_Flecha_Foco,
			String _Key_Line_Separation, boolean _StatusSelected,
			boolean Expand,CacheImageView Event_Focus) {
		super();
		// Each argument is stored as passed, with no copy, null check or range check. _Key_Fila
		// comes before _Key_Text in the parameter list, the reverse of the field order, so
		// positional callers must follow the parameters rather than the fields.
		Fila = _fila;
		Texto = _id_TextBoton;
		this.Texto_String = Texto_String;
		Separation = _id_Separation;
		Flecha =_id_Arrow;
		Tipo = _Tipo;
		Altura = _Altura_Boton;
		Anchura = _Ancho_Boton;
		Colocation_Text = _Colocation_Text;
		Margen_Text_Left = _Margen_Text_Left;

		Key_Text = _Key_Text;
		Key_Fila = _Key_Fila;
		Key_Flecha = _Key_Flecha;
		Key_Fila_Foco = _Key_Fila_Foco;
		Key_Text_Foco = _Key_Text_Foco;
		Key_Flecha_Foco = _Key_Flecha_Foco;
		Key_Line_Separation = _Key_Line_Separation;
		StatusSelected = _StatusSelected;
		this.Expand = Expand;
		this.Event_Focus = Event_Focus;
	}
	
	

	/* Getters & Setters */
	public CacheImageView getEvent_Focus() {
		return Event_Focus;
	}

	public void setEvent_Focus(CacheImageView event_Focus) {
		Event_Focus = event_Focus;
	}



	public String getTexto_String() {
		return Texto_String;
	}



	/**
	 * Stores only the string; the TextView held in Texto keeps whatever text it already shows.
	 */
	public void setTexto_String(String texto_String) {
		Texto_String = texto_String;
	}



	public boolean isExpand() {
		return Expand;
	}



	public void setExpand(boolean expand) {
		Expand = expand;
	}



	public CacheImageView getFlecha() {
		return Flecha;
	}



	public void setFlecha(CacheImageView flecha) {
		Flecha = flecha;
	}



	public String getKey_Flecha() {
		return Key_Flecha;
	}



	public void setKey_Flecha(String key_Flecha) {
		Key_Flecha = key_Flecha;
	}



	public String getKey_Flecha_Foco() {
		return Key_Flecha_Foco;
	}



	public void setKey_Flecha_Foco(String key_Flecha_Foco) {
		Key_Flecha_Foco = key_Flecha_Foco;
	}



	public String getKey_Fila_Foco() {
		return Key_Fila_Foco;
	}



	public void setKey_Fila_Foco(String key_Fila_Foco) {
		Key_Fila_Foco = key_Fila_Foco;
	}



	public String getKey_Text_Foco() {
		return Key_Text_Foco;
	}



	public void setKey_Text_Foco(String key_Text_Foco) {
		Key_Text_Foco = key_Text_Foco;
	}



	public String getKey_Line_Separation() {
		return Key_Line_Separation;
	}



	public void setKey_Line_Separation(String key_Line_Separation) {
		Key_Line_Separation = key_Line_Separation;
	}



	public String getKey_Fila() {
		return Key_Fila;
	}



	public void setKey_Fila(String key_Fila) {
		Key_Fila = key_Fila;
	}



	public String getKey_Text() {
		return Key_Text;
	}



	public void setKey_Text(String key_Text) {
		Key_Text = key_Text;
	}



	public int getMargen_Text_Left() {
		return Margen_Text_Left;
	}



	public void setMargen_Text_Left(int margen_Text_Left) {
		Margen_Text_Left = margen_Text_Left;
	}



	public int getColocation_Text() {
		return Colocation_Text;
	}



	public void setColocation_Text(int colocation_Text) {
		Colocation_Text = colocation_Text;
	}



	public int getAltura() {
		return Altura;
	}



	public void setAltura(int altura) {
		Altura = altura;
	}



	public int getAnchura() {
		return Anchura;
	}



	public void setAnchura(int anchura) {
		Anchura = anchura;
	}



	public LinearLayout getFila() {
		return Fila;
	}

	public void setFila(LinearLayout fila) {
		Fila = fila;
	}

	public TextView getTexto() {
		return Texto;
	}

	public void setTexto(TextView texto) {
		Texto = texto;
	}

	/**
	 * Returns the Separation field; the accessor pair keeps the id_ naming of the constructor
	 * parameter.
	 */
	public LinearLayout getId_Separation() {
		return Separation;
	}

	public void setId_Separation(LinearLayout id_Separation) {
		Separation = id_Separation;
	}

	public int getTipo() {
		return Tipo;
	}

	public void setTipo(int tipo) {
		Tipo = tipo;
	}

	public boolean isStatusSelected() {
		return StatusSelected;
	}

	public void setStatusSelected(boolean statusSelected) {
		StatusSelected = statusSelected;
	}

}
