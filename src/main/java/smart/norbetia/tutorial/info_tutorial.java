/*
 * Declares an empty public class with no fields or methods.
 */
package smart.norbetia.tutorial;

public class info_tutorial {
}
