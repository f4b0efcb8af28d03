/*
 * Single-method callback that receives a boolean result when it is invoked.
 */
package smart.norbetia.webservices;

public interface OnExternalCorrespondencesUpdate 
{
	void OnExternalCorrespondencesUpdated(boolean res);
}
