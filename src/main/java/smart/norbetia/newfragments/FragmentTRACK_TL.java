/*
 * Declares an empty class with no fields or methods.
 */
package smart.norbetia.newfragments;

public class FragmentTRACK_TL {

}
