/*
 * Declares an empty public class with no fields or methods.
 */
package smart.norbetia.newfragments;

public class info_suprimida {

}
