/*
 * Turns Clase_List_info_Adapter_Activities entries into list rows. getCount and getItem read the
 * adapter's own list, ClaseListAtivityDetail, instead of the superclass storage. add appends to
 * that list through MenuManager.getMe().runOnUiThread and also calls super.add directly. getView
 * reuses one horizontal LinearLayout per row and clears it. It then adds a single view from
 * Views_Activities_Details, chosen by the row position and by whether the entry's attendee list is
 * null, non-empty or empty.
 */
package smart.norbetia.modulos;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import smart.norbetia.fragments.MenuManager;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.template.SR1.Views_Activities_Details;

public class Clase_List_Activity_Adapter extends ArrayAdapter<Clase_List_info_Adapter_Activities>
{

    private TextView chatText;
    /**
     * This list, not the superclass storage, decides how many rows appear and which entry each
     * position shows.
     */
    private List<Clase_List_info_Adapter_Activities> ClaseListAtivityDetail = new ArrayList<>();
    private LinearLayout singleMessageContainer;

    static class ViewHolder
    {
        LinearLayout layout_general;
    }


    public Clase_List_Activity_Adapter(Context context, int textViewResourceId)
    {
        super(context, textViewResourceId);
    }

    @Override
    public void add(final Clase_List_info_Adapter_Activities object)
    {
        // The append goes through runOnUiThread, so when add is called off the UI thread, getCount
        // may not include the item yet. super.add, by contrast, runs on the calling thread right
        // away.
        MenuManager.getMe().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                ClaseListAtivityDetail.add(object);
            }
        });

        super.add(object);
    }

    @Override
    public int getCount()
    {
        return this.ClaseListAtivityDetail.size();
    }

    @Override
    public Clase_List_info_Adapter_Activities getItem(int index)
    {
        return this.ClaseListAtivityDetail.get(index);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View row =  convertView;
        try {

            final Clase_List_info_Adapter_Activities clase_item_calendar =  getItem(position);
            int share_16=((int) (Utils.getWidthDevice(parent.getContext()) * 0.16));
            int share_20=((int) (Utils.getWidthDevice(parent.getContext()) * 0.20));
            int share_9=((int) (Utils.getWidthDevice(parent.getContext()) * 0.09));

            // A new container is built only when no recycled view is passed in. It is as wide as
            // the device, wraps its content in height, and keeps its ViewHolder in the tag for
            // later reuse.
            if (row == null) {

                ViewHolder holder = new ViewHolder();

                int share_20_holder=((int) (Utils.getWidthDevice(parent.getContext()) * 0.20));
                int share_2=((int) (Utils.getWidthDevice(parent.getContext()) * 0.02));
                int share_60=(int) (Utils.getWidthDevice(parent.getContext()) * 0.6);
                int width_item=Utils.getWidthDevice(parent.getContext());

                holder.layout_general=new LinearLayout(parent.getContext());
                holder.layout_general.setLayoutParams(new AbsListView.LayoutParams(width_item,ViewGroup.LayoutParams.WRAP_CONTENT));
                holder.layout_general.setOrientation(LinearLayout.HORIZONTAL);
                holder.layout_general.setGravity(Gravity.CENTER_HORIZONTAL);
                row = holder.layout_general;
                row.setTag(holder);
            }
            ViewHolder holder = (ViewHolder)row.getTag();

            //Clear
            holder.layout_general.removeAllViews();


                 // Position 0 with a null attendee list gets the full activity view. other_session
                 // is true when the list holds more than one entry; for example, 3 entries gives
                 // true. A non-empty attendee list gets the attendee header. A null list at any
                 // other position gets the simplified item. An empty, non-null list leaves the row
                 // empty.
                 if(position==0 && clase_item_calendar.getArrayListClase_Attendas_Activities_Join()==null) {
                     boolean other_session = false;
                    if(ClaseListAtivityDetail.size()>1)
                        other_session=true;
                     holder.layout_general.addView(Views_Activities_Details.getItemActivity(parent.getContext(),clase_item_calendar,other_session));
                }

                 else
                     if(clase_item_calendar.getArrayListClase_Attendas_Activities_Join()!=null && clase_item_calendar.getArrayListClase_Attendas_Activities_Join().size()>0)
                     {

                         Logger.debugSR1_Full("ACTIVITIES_NEW", "getHeaderAttendees getHeaderAttendees ", "");
                             holder.layout_general.addView(Views_Activities_Details.getHeaderAttendees(parent.getContext(),clase_item_calendar.getArrayListClase_Attendas_Activities_Join()));
                      }

                         else
                           if(clase_item_calendar.getArrayListClase_Attendas_Activities_Join()==null)
                                 holder.layout_general.addView(Views_Activities_Details.getItemSimplify(parent.getContext(),clase_item_calendar));


        } catch (Exception e) {
        }

        // Any exception while the row is filled is swallowed, and the row is returned with
        // whatever child views were added before the failure.
        return row;
    }
}
