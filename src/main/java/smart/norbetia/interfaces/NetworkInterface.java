package smart.norbetia.interfaces;

public interface NetworkInterface {
	
	//Variables para saber que tipo de conexion se devuelve
	final static int SOLICITUD_PLANIFICACION = 0;
	final static int COMPRAR = 1;
	
	/**
	 * whoIsCalling tells the listener which request this response belongs to.
	 */
	public abstract void onResponse(int success, String content, int whoIsCalling);
}
