/*
 * Shows MeetmeUser items by plugging MeetmeUserGridViewHolder into the shared Adapter base, which
 * handles filtering, view reuse and click forwarding; both constructors simply pass their
 * arguments to it.
 */
package smart.norbetia.meetme.controller.adapter;

import android.content.Context;

import java.util.List;

import smart.norbetia.meetme.controller.adapter.master.Adapter;
import smart.norbetia.meetme.controller.viewholder.MeetmeUserGridViewHolder;
import smart.norbetia.meetme.controller.viewholder.master.ViewHolder;
import smart.norbetia.meetme.model.MeetmeUser;

public class UserGridViewAdapter extends Adapter<MeetmeUser> {
    public UserGridViewAdapter(Context context, List<MeetmeUser> objects) {
        super(context, objects);
    }

    public UserGridViewAdapter(Context context) {
        super(context);
    }

    /**
     * Called only when a new row view is needed, since recycled views keep their holder in the
     * view tag.
     */
    @Override
    public ViewHolder<MeetmeUser> generateViewHolder() {
        return new MeetmeUserGridViewHolder();
    }
}
