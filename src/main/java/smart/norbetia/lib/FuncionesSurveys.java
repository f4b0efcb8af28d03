/*
 * Declares an empty class with no fields or methods.
 */
package smart.norbetia.lib;

public class FuncionesSurveys {
}
