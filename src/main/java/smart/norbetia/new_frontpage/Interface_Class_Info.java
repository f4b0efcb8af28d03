/*
 * Callback that hands a Class_New_FrontPage to its implementer.
 */
package smart.norbetia.new_frontpage;

public interface Interface_Class_Info {
	
	
	public void onResponseClassFrontPage(Class_New_FrontPage resposeClassFrontPage);


}
