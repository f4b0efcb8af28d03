/*
 * List adapter that shows Clase_Shows_WTDN entries, one per row. The entries live in its own list,
 * ArrayClaseShowWTDN, which getCount and getItem read. add appends to that list through
 * MenuManager.getMe().runOnUiThread and also calls super.add. getView keeps one vertical
 * LinearLayout per row, clears it, and adds the row view from View_ShowWTDN.Obtener_Fila.
 */
package smart.norbetia.modulos;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import smart.norbetia.fragments.MenuManager;
import smart.norbetia.lib.Utils;
import smart.norbetia.template.SR1.View_ShowWTDN;

public class Clase_List_WTDN_Show extends ArrayAdapter<Clase_Shows_WTDN>
{

    private TextView chatText;
    /**
     * Backing list for getCount and getItem. It only grows when the runnable posted by add has
     * run.
     */
    private List<Clase_Shows_WTDN> ArrayClaseShowWTDN = new ArrayList<>();
    private LinearLayout singleMessageContainer;

    static class ViewHolder
    {
        LinearLayout layout_general;
    }


    public Clase_List_WTDN_Show(Context context, int textViewResourceId)
    {
        super(context, textViewResourceId);
    }

    @Override
    public void add(final Clase_Shows_WTDN object)
    {
        // Adding to the list on the UI thread keeps it from changing while the list view is
        // reading it. Called from another thread, the item shows up in getCount only after the
        // runnable runs.
        MenuManager.getMe().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                ArrayClaseShowWTDN.add(object);
            }
        });

        super.add(object);
    }

    @Override
    public int getCount()
    {
        return this.ArrayClaseShowWTDN.size();
    }

    @Override
    public  Clase_Shows_WTDN getItem(int index)
    {
        return this.ArrayClaseShowWTDN.get(index);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View row =  convertView;
        try {

            final Clase_Shows_WTDN  clase_Shows_WTDN  =  getItem(position);
            int share_16=((int) (Utils.getWidthDevice(parent.getContext()) * 0.16));
            int share_20=((int) (Utils.getWidthDevice(parent.getContext()) * 0.20));
            int share_9=((int) (Utils.getWidthDevice(parent.getContext()) * 0.09));

            // Builds a full-width, wrap-height vertical container only when no recycled row is
            // available. Its ViewHolder is stored in the tag.
            if (row == null) {

                ViewHolder holder = new ViewHolder();

                int share_20_holder=((int) (Utils.getWidthDevice(parent.getContext()) * 0.20));
                int share_2=((int) (Utils.getWidthDevice(parent.getContext()) * 0.02));
                int share_60=(int) (Utils.getWidthDevice(parent.getContext()) * 0.6);
                int width_item=Utils.getWidthDevice(parent.getContext());

                holder.layout_general=new LinearLayout(parent.getContext());
                holder.layout_general.setLayoutParams(new AbsListView.LayoutParams(width_item,ViewGroup.LayoutParams.WRAP_CONTENT));
                holder.layout_general.setOrientation(LinearLayout.VERTICAL);
                row = holder.layout_general;
                row.setTag(holder);
            }
            ViewHolder holder = (ViewHolder)row.getTag();

            //Clear
            holder.layout_general.removeAllViews();

                                   // A null entry leaves the cleared row empty. Otherwise one row
                                   // view is added, with 0 as the third argument.
                                   if(clase_Shows_WTDN !=null)
                                       {
                                           holder.layout_general.addView(View_ShowWTDN.Obtener_Fila(parent.getContext(),clase_Shows_WTDN,0));
                                       }
        } catch (Exception e) {
        }

        // Exceptions are swallowed, so the row may be returned with no child view.
        return row;
    }



}
