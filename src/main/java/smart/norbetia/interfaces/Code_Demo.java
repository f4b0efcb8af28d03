/*
 * Callback through which a single string code is passed back to its listener.
 */
package smart.norbetia.interfaces;

public interface Code_Demo {
	public void ReturnCodeDemo(String code_demo);
}
