package smart.norbetia.interfaces;

/**
 * Callback with no arguments; the listener has to read the new state itself.
 */
public interface ChangeCustomPicker {


	/** Interfaz que se llama en los customPicker **/
	public void onChangeCustomPicker();
}
