/*
 * Response callback that also returns two int positions, pos_array and pos_data, to the listener.
 */
package smart.norbetia.interfaces;

public interface NetworkInterfaceBooking {

	final static int SOLICITUD_PLANIFICACION = 0;
	final static int COMPRAR = 1;

	public abstract void onResponseBooking(int success, String content, int whoIsCalling, int pos_array, int pos_data);
}
