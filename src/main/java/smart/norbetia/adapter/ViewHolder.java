/*
 * Builds a row's views inside the given layout, then fills them per item.
 */
package smart.norbetia.adapter;

import android.view.View;
import android.widget.RelativeLayout;

public abstract class ViewHolder<T> {
    public abstract View inflate(RelativeLayout layout);
    public abstract void bind(T data);
}
