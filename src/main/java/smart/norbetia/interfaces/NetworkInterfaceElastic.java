package smart.norbetia.interfaces;

public interface NetworkInterfaceElastic {
	
	//Variables para saber que tipo de conexion se devuelve
	final static int SOLICITUD_PLANIFICACION = 0;
	final static int COMPRAR = 1;
	
	public abstract void onResponseElastic(int success, String content, int whoIsCalling);
}
