/*
 * Base for view holders: a subclass inflates its view into a RelativeLayout container and fills
 * that view from an item of type T in bind.
 */
package smart.norbetia.meetme.controller.viewholder.master;

import android.view.View;
import android.widget.RelativeLayout;

public abstract class ViewHolder<T> {
    /**
     * Default constructor
     */
    public ViewHolder() {
    }

    public abstract void bind(T item);

    public abstract View inflate(RelativeLayout container);

}
