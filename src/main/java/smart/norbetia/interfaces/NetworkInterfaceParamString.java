/*
 * Response callback that also hands back a TreeMap of string parameters to the listener.
 */
package smart.norbetia.interfaces;

import java.util.TreeMap;

public interface NetworkInterfaceParamString {

	public abstract void onResponseParamString(int success, String content, int whoIsCalling,TreeMap<String, String> mapParams);
}
