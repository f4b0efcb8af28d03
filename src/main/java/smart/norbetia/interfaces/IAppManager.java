/*
 * Contract exposing alert scheduling and fetching, user authentication with a device name, network
 * and session checks, and activity download by int date.
 */
package smart.norbetia.interfaces;

public interface IAppManager {
	public void alarm_manager_scheduled_alerts();
	
	public void hilo_obtener_alertas();
	
	public String authenticateUser(String user, String password, String deviceName, boolean startNewSession);
	
	public boolean isNetworkConnected();
	
	public boolean isUserAuthenticated();
	
	public String downloadActivities(int date);

}
