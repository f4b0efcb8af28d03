package smart.norbetia.interfaces;

import java.util.TreeMap;

public interface NetworkInterfaceParamString {

	/**
	 * The request parameters are returned so the listener can tell concurrent calls apart.
	 */
	public abstract void onResponseParamString(int REQUEST_TYPE, String Response, int status_code,TreeMap<String, String> mapParams);
}
