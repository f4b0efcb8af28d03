/*
 * Callback receiving an action code, with two constants here, and an Establishment.
 */
package smart.norbetia.selector;

import smart.norbetia.modulos.Establishment;

public interface Listener_Complex_Selector 
{
	static final int ACTION_CLOSE=0;
	static final int ACTION_ESTABLISMENT=1;
	
	public void onResponseComplex(int actionsMenu, Establishment dt_E);
	
}
