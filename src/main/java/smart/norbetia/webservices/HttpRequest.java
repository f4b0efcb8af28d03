/*
 * Describes one HTTP call as data set only by its constructors. The constructor used fixes the
 * method: POST when form data is passed, GET otherwise. The stored listener is what receives the
 * outcome.
 */
package smart.norbetia.webservices;

import java.util.List;

import org.apache.http.NameValuePair;

public class HttpRequest 
{
	private HttpRequestMethod method;
	private String URL;
	private List<NameValuePair> formData;
	
	private HttpResultListener listener;
	private boolean resultAsByteArray=false;
	/**
	 * A default wait of 30000 applies unless the four-argument POST constructor overrides it; the
	 * GET constructor always keeps it.
	 */
	private int waitTimeout = 30000;
	  
	public HttpRequest(String URL,List<NameValuePair> formData,HttpResultListener listener)
	{
		this.method=HttpRequestMethod.POST;	
		this.URL=URL;
		this.formData=formData;
		this.listener=listener;
	}
	
	public HttpRequest(String URL,List<NameValuePair> formData,HttpResultListener listener,int waitTimeout)
	{
		this.method=HttpRequestMethod.POST;	
		this.URL=URL;
		this.formData=formData;
		this.listener=listener;
		this.waitTimeout = waitTimeout;
	}
  
	/**
	 * The form data stays null here, so getFormData returns null for GET requests.
	 */
	public HttpRequest(String URL,HttpResultListener listener)
	{
		this.method=HttpRequestMethod.GET;
		this.URL=URL;
		this.listener=listener;
	}
	
	public HttpRequestMethod getMethod() {
		return method;
	}
	public String getURL() {
		return URL;
	}
	
	public HttpResultListener getListener() {
		return listener;
	}

	public boolean resultAsByteArray() {
		return resultAsByteArray;
	}
	public List<NameValuePair> getFormData() {
		return formData;
	}
	
	public int getWaitTimeout() {
		return waitTimeout;
	}
}
