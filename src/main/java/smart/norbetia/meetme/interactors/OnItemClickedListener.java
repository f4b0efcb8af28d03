/*
 * Generic callback that is handed the item the user clicked.
 */
package smart.norbetia.meetme.interactors;

public interface OnItemClickedListener<T> {

    void onItemClicked(T item);
}
