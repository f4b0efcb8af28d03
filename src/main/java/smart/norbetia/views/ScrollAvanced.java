/*
 * A ScrollView whose measured height is capped at the value given to the constructor. It can be
 * shorter when its content or parent allows, but never taller.
 */
package smart.norbetia.views;

import android.content.Context;
import android.widget.ScrollView;

public class ScrollAvanced extends ScrollView {

    int alto=0;
    public ScrollAvanced(Context context, int alto) {
        super(context);
        this.alto = alto;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with alto replaces the parent's height spec. For example, with alto 500 the view
        // measures at most 500 px, whatever height the parent offers.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(alto,
                MeasureSpec.AT_MOST));
    }

}
