/*
 * Declares an empty public class with no fields or methods.
 */
package smart.norbetia.moduloUserSync;

public class FuncionesInbox {


}
