/*
 * Declares an empty class with no fields or methods in this package.
 */
package smart.norbetia.views;

public class View_Parques_FrontPage {
}
