/*
 * Declares an empty interface with no methods, usable only as a marker type.
 */
package smart.norbetia.modulos;

public interface ChatInterface {
}
