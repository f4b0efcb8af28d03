package smart.resortuno.meetme.controller.adapter;

import android.content.Context;

import java.util.List;

import smart.resortuno.meetme.controller.adapter.master.Adapter;
import smart.resortuno.meetme.controller.viewholder.MeetmeUserListViewHolder;
import smart.resortuno.meetme.controller.viewholder.master.ViewHolder;
import smart.resortuno.meetme.model.MeetmeUserWithChat;

/**
 * List adapter for users with chat data, using MeetmeUserListViewHolder. Filtering and click
 * handling come from the base Adapter.
 */
public class UserListViewAdapter extends Adapter<MeetmeUserWithChat> {
    public UserListViewAdapter(Context context, List<MeetmeUserWithChat> objects) {
        super(context, objects);
    }

    public UserListViewAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder<MeetmeUserWithChat> generateViewHolder() {
        return new MeetmeUserListViewHolder();
    }
}
