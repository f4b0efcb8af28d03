/*
 * Predicate Adapter applies to each item; true keeps it visible.
 */
package smart.norbetia.adapter;

public interface Filter<T> {
    boolean isValid(T item);
}
