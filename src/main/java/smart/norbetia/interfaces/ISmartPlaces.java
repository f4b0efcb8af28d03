/*
 * Contract with two String-returning lookups, one for a complex list, one single.
 */
package smart.norbetia.interfaces;

public interface ISmartPlaces {
	public String getComplexList();
	
	public String getComplex();
}
