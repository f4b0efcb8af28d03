/*
 * Declares an empty class with no fields or methods in this package.
 */
package smart.norbetia.views;

public class View_Modulo_Generic {
}
