package smart.norbetia.newfragments;

/**
 * Basic tab option callback taking an identifier and option code.
 */
public interface FragmentControl {
	
	/**
	 * Default
	 * Eventos de Tab Boton Control
	 */
	void optionTabButtonAction(String identificador, int option);
	
	
}
