/*
 * Generic ArrayAdapter base that keeps its own item lists and one optional Filter, so only items
 * the filter accepts are shown. add, addAll, setFilter and clear each change allItems or the
 * filter and then rebuild itemsToShow, while getCount and getItem read only itemsToShow. getView
 * reuses a holder kept in the view tag and sends clicks to the registered listener.
 */
package smart.norbetia.meetme.controller.adapter.master;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import smart.norbetia.meetme.controller.viewholder.master.ViewHolder;
import smart.norbetia.meetme.interactors.OnItemClickedListener;

public abstract class Adapter<T> extends ArrayAdapter<T> {

    OnItemClickedListener<T> listener;
    Filter<T> currentFilter;

    /**
     * itemsToShow holds the items of allItems, in their order, that pass currentFilter, and is
     * rebuilt by filter().
     */
    final ArrayList<T> itemsToShow = new ArrayList<>();
    final ArrayList<T> allItems = new ArrayList<>();

    public Adapter(Context context) {
        super(context, 0);
    }

    public Adapter(Context context, List<T> objects) {
        super(context, 0, objects);
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final T item = getItem(position);

        ViewHolder<T> viewHolder;

        if (convertView == null) {
            // A new row gets a fresh holder inflated into an empty RelativeLayout, stored in the
            // tag so a recycled convertView yields the same holder.
            viewHolder = generateViewHolder();

            RelativeLayout view = new RelativeLayout(getContext());
            viewHolder.inflate(view);
            view.setTag(viewHolder);


            convertView = view;
        } else
            viewHolder = (ViewHolder<T>) convertView.getTag();

        viewHolder.bind(item);


        // Set again on every bind so a recycled view reports its current item; the listener is
        // read at click time, so one set later still applies.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null)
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


    @Override
    public int getCount() {
        return itemsToShow.size();
    }

    private void filter(){
        itemsToShow.clear();
        for (T item: allItems
             ) {
            // A null filter accepts every item.
            if(currentFilter != null && !currentFilter.isValid(item))continue;
            itemsToShow.add(item);
        }
    }

    @Override
    public T getItem(int position) {
        return itemsToShow.get(position);
    }

    public void setOnUserClickedListener(OnItemClickedListener<T> listener){
        this.listener = listener;
    }

    public void setFilter(Filter<T> filter){
        currentFilter = filter;
        filter();
    }

    @Override
    public void clear() {
        allItems.clear();
        filter();
    }

    public abstract ViewHolder<T> generateViewHolder();



}
