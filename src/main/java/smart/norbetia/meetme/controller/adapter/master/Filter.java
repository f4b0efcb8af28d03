package smart.norbetia.meetme.controller.adapter.master;

/**
 * Test the Adapter applies to each item; false hides that item.
 */
public interface Filter<T> {
    boolean isValid(T object);
}
