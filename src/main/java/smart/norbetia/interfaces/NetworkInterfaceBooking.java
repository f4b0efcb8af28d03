package smart.norbetia.interfaces;

public interface NetworkInterfaceBooking {

	/**
	 * The same request-type codes as NetworkInterface.
	 */
	final static int SOLICITUD_PLANIFICACION = 0;
	final static int COMPRAR = 1;

	public abstract void onResponseBooking(int REQUEST_TYPE, String Response, int widthImage, int heightImage, int actividad_id);
}
