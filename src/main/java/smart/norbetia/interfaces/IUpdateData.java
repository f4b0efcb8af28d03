/*
 * Marker interface with no methods, so implementing it requires no behavior.
 */
package smart.norbetia.interfaces;

public interface IUpdateData {
}
