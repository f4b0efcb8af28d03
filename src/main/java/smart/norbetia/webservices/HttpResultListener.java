/*
 * Callback an HttpRequest stores to receive its outcome code and response text.
 */
package smart.norbetia.webservices;

public interface HttpResultListener 
{
	public void onHttpResult(HttpResultCode resultCode, String html);

}
