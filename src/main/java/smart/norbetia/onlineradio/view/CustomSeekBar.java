/*
 * SeekBar subclass that adds only a constructor passing the context.
 */
package smart.norbetia.onlineradio.view;

import android.content.Context;
import android.widget.SeekBar;

public class CustomSeekBar extends SeekBar {


    public CustomSeekBar(Context context) {

        super(context);

    }
}
