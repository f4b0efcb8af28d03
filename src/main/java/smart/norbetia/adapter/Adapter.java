/*
 * Shows a filtered subset of an item list in an Android list, building each row through a
 * ViewHolder. add, addAll and clear change the full list, setFilter changes the predicate, and
 * each of them rebuilds the visible list. getCount and getItem read that visible list instead of
 * the base class storage. getView reuses rows by keeping their holder in the row's tag, and passes
 * taps on to the listener.
 */
package smart.norbetia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class Adapter<T> extends ArrayAdapter<T> {
    /**
     * Visible items, rebuilt from allItems by filter(); only filter() changes this list here.
     */
    final ArrayList<T> itemsToShow = new ArrayList<>();
    /**
     * Every added item in insertion order, whether or not it passes the current filter.
     */
    final ArrayList<T> allItems = new ArrayList<T>();

    OnItemClickedListener<T> listener;
    Filter<T> currentFilter;

    public Adapter(Context context) {
        super(context, 0);
    }

    public Adapter(Context context, List<T> items) {
        super(context, 0);
        // Goes through the overridden addAll, so the items land in allItems and are filtered.
        addAll(items);
    }

    public abstract ViewHolder<T> generateViewHolder();

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final T item = getItem(position);

        ViewHolder<T> holder;
        if (convertView == null) {
            holder = generateViewHolder();
            // A new row is a RelativeLayout that the holder fills; the tag keeps the holder so
            // that a recycled row in the else branch skips inflation.
            RelativeLayout layout = new RelativeLayout(getContext());
            holder.inflate(layout);
            layout.setTag(holder);
            convertView = layout;
        } else {
            holder = (ViewHolder<T>) convertView.getTag();
        }

        holder.bind(item);
        // Set again on every bind so a recycled row reports its current item; the listener is read
        // at tap time, so setting it later still takes effect.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onItemClicked(item);
            }
        });
        return convertView;
    }

    @Override
    public void add(T object) {
        allItems.add(object);
        filter();
    }


    @Override
    public void addAll(Collection<? extends T> collection) {
        allItems.addAll(collection);
        filter();
    }

    /**
     * Rebuilds itemsToShow from allItems in their order; with no filter every item is shown. The
     * attached list is then told, as the super class does when it changes its own storage.
     */
    private void filter() {
        itemsToShow.clear();

        for (T item : allItems) {
            if (currentFilter == null || currentFilter.isValid(item))
                itemsToShow.add(item);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return itemsToShow.size();
    }

    @Override
    public T getItem(int position) {
        return itemsToShow.get(position);
    }

    public void setOnUserClickedListener(OnItemClickedListener<T> listener) {
        this.listener = listener;
    }

    public void setFilter(Filter<T> currentFilter) {
        this.currentFilter = currentFilter;
        filter();
    }

    @Override
    public void clear() {
        allItems.clear();
        filter();
    }
}
