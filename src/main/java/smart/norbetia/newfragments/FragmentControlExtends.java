package smart.norbetia.newfragments;

/**
 * Extended tab option callback that also passes a free-form info string.
 */
public interface FragmentControlExtends {
	
	/**
	 * Avanzado
	 * Opciones Indetificador option info
	 */
	public void optionTabButtonActionExtends(String identificador, int option, String info);

	
}
