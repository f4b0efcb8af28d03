/*
 * Static helpers that package a URL, optional form data, an optional wait timeout and a result
 * listener into an HttpRequest and hand it to a newly created HttpAsyncTask. Nothing is returned;
 * the outcome goes to the listener.
 */
package smart.norbetia.webservices;

import java.util.List;

import org.apache.http.NameValuePair;

public class HttpFactory 
{
	public static void getHttp(String URL,HttpResultListener listener)
	{
		HttpRequest newHttpRequest = new HttpRequest(URL, listener);
		HttpAsyncTask newAsyncTask = new HttpAsyncTask();
				     	newAsyncTask.execute(newHttpRequest);
	}
	
	public static void postHttp(String URL,List<NameValuePair> formData,HttpResultListener listener)
	{
		HttpRequest newHttpRequest = new HttpRequest(URL,formData,listener);
		HttpAsyncTask newAsyncTask = new HttpAsyncTask();
				     	newAsyncTask.execute(newHttpRequest);
	}
	
	/**
	 * Same as the overload above, but also passes waitTimeout to the request.
	 */
	public static void postHttp(String URL,List<NameValuePair> formData,HttpResultListener listener,int waitTimeout)
	{
		HttpRequest newHttpRequest = new HttpRequest(URL,formData,listener,waitTimeout);
		HttpAsyncTask newAsyncTask = new HttpAsyncTask();
				     	newAsyncTask.execute(newHttpRequest);
	}
}
