/*
 * Declares an empty public class in this package, with no members or behavior.
 */
package smart.norbetia.newfragments;

public class FragmentDialog_CongressDetail {
}
