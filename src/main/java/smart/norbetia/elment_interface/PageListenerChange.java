/*
 * Single-method callback: implementers receive an int through onSelectedPage.
 */
package smart.norbetia.elment_interface;

public interface PageListenerChange{
     void onSelectedPage(int pageselected);

}
