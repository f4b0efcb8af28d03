/*
 * Contract for a socket helper that listens on a port, reports that port, sends messages or HTTP
 * requests, and shuts down.
 */
package smart.norbetia.interfaces;

import android.content.Context;

public interface ISocketOperator {
	public int startListening(int port);
	
	public void stopListening();
	
	public int getListeningPort();
	
	public boolean sendMessage(String ip,String port, int method);
	
	public String sendHttpRequest(String url,Context context);
	
	public void exit();
}
