/*
 * Callback that reports an alert's message id, button type code and title.
 */
package smart.norbetia.interfaces;

public interface Response_Alert {
	public void onResponse_alert(String mensaje_Id, int tipo_botones, String titulo_message);
}
