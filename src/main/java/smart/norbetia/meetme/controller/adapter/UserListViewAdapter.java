/*
 * Shows MeetmeUserWithChat items by plugging MeetmeUserListViewHolder into the shared Adapter
 * base, which handles filtering, view reuse and click forwarding; both constructors simply pass
 * their arguments to it.
 */
package smart.norbetia.meetme.controller.adapter;

import android.content.Context;

import java.util.List;

import smart.norbetia.meetme.controller.adapter.master.Adapter;
import smart.norbetia.meetme.controller.viewholder.MeetmeUserListViewHolder;
import smart.norbetia.meetme.controller.viewholder.master.ViewHolder;
import smart.norbetia.meetme.model.MeetmeUserWithChat;

public class UserListViewAdapter extends Adapter<MeetmeUserWithChat> {
    public UserListViewAdapter(Context context, List<MeetmeUserWithChat> objects) {
        super(context, objects);
    }

    public UserListViewAdapter(Context context) {
        super(context);
    }

    /**
     * Called only when a new row view is needed, since recycled views keep their holder in the
     * view tag.
     */
    @Override
    public ViewHolder<MeetmeUserWithChat> generateViewHolder() {
        return new MeetmeUserListViewHolder();
    }
}
