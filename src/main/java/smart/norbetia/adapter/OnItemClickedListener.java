/*
 * Callback Adapter invokes with the item of a tapped row.
 */
package smart.norbetia.adapter;

public interface OnItemClickedListener<T> {
    void onItemClicked(T item);
}
