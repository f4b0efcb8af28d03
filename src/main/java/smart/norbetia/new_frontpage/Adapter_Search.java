/*
 * Builds, entirely in code, a list row for each Class_Search result, with a name line, an optional
 * service-name line and a one-pixel grey separator. Every size comes from the device width given
 * by Utils.getWidthDevice. Rows are recycled through a ViewHolder stored in the view's tag. When
 * the item's service name fails Utils.checkStr, the service line gets zero height, and the row
 * height is reset to match on every call.
 */
package smart.norbetia.new_frontpage;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import smart.norbetia.lib.Utils;

public class Adapter_Search extends ArrayAdapter<Class_Search>{


	/**
	 * Only delegates to ArrayAdapter.add, which appends the item and by default notifies the list
	 * of the change.
	 */
	@Override
	public void add(Class_Search object) {
		super.add(object);

	}	
	public  Adapter_Search(Context context, int textViewResourceId) {
		super(context, textViewResourceId);

	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {


		try{

			Class_Search coordinate = getItem(position);
			ViewHolder viewHolder;

			final int height_item;
			final int height_text;
			final int height_name_service;
			int height_linear_separation=1;

			final int width_item;
			final int width_linear_separation;
			final int margin_left;

			// Each text line is 10% of the device width. At a width of 1080 that gives 108 px for
			// the name, 108 for the service line, a 108 left margin and a 972-wide separator.
			height_text = (int) (Utils.getWidthDevice(parent.getContext())*0.1);
			height_name_service = (int) (Utils.getWidthDevice(parent.getContext())*0.1);
			height_item = (int) (Utils.getWidthDevice(parent.getContext())*0.1);


			width_item = Utils.getWidthDevice(parent.getContext());
			width_linear_separation =(int) (width_item*0.9);
			margin_left = (int) (width_item*0.1);


			if (convertView == null) {

				viewHolder = new ViewHolder();		
				//CREAMOS GENERAL LINEAR. ===================================================================================================================================
				viewHolder.layout_general= new LinearLayout(parent.getContext());    
				viewHolder.layout_general.setLayoutParams(new AbsListView.LayoutParams(width_item,height_item+height_linear_separation));
				viewHolder.layout_general.setOrientation(LinearLayout.VERTICAL);
				viewHolder.layout_general.setGravity(Gravity.CENTER_HORIZONTAL);				

				//CREAMOS TEXTO. ===================================================================================================================================
				viewHolder.layout_text = new TextView(parent.getContext());	 
				LinearLayout.LayoutParams paramsLinear = new LinearLayout.LayoutParams(width_item, height_text); 
				paramsLinear.setMargins(margin_left, 0, 0, 0);
				viewHolder.layout_text.setLayoutParams(paramsLinear);
				viewHolder.layout_text.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
				viewHolder.layout_text.setTextColor(Color.LTGRAY);

				viewHolder.layout_general.addView(viewHolder.layout_text);


				//CREAMOS SUBTEXTO SERVICIO DEL ITEM. ===================================================================================================================================
				viewHolder.layout_text_subtext = new TextView(parent.getContext());	 
				// Created with zero height; the real height is set per item further down, because
				// a recycled holder may serve items both with and without a service name.
				LinearLayout.LayoutParams paramsLinear_name_service = new LinearLayout.LayoutParams(width_item, 0); 
				paramsLinear_name_service.setMargins(margin_left, 0, 0, 0);
				viewHolder.layout_text_subtext.setLayoutParams(paramsLinear_name_service);
				viewHolder.layout_text_subtext.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
				viewHolder.layout_text_subtext.setTextColor(Color.LTGRAY);

				viewHolder.layout_general.addView(viewHolder.layout_text_subtext);
				
				//CREAMOS LINEA DE SEPARADOR. ===================================================================================================================================
				viewHolder.layout_line_separation = new LinearLayout(parent.getContext());  
				LinearLayout.LayoutParams paramsLinear_line_separation = new LinearLayout.LayoutParams(width_linear_separation, height_linear_separation); 
				viewHolder.layout_line_separation.setLayoutParams(paramsLinear_line_separation);  
				viewHolder.layout_line_separation.setGravity(Gravity.CENTER);
				viewHolder.layout_general.addView(viewHolder.layout_line_separation);

				viewHolder.layout_line_separation.setBackgroundColor(Color.LTGRAY);

				convertView = viewHolder.layout_general;
				convertView.setTag(viewHolder);

			}else{
				viewHolder = (ViewHolder) convertView.getTag();
			}

			viewHolder.layout_text.setText(coordinate.getName());
			int height = height_text;
			LinearLayout.LayoutParams paramsLinear_name_service;
			// Layout params are rebuilt on every call, not only when the row is created. Without
			// that, a recycled row that last showed a service name would keep its taller layout
			// for an item without one.
			if(Utils.checkStr(coordinate.getService_name())){
				
				// At a width of 1080 the row becomes 108+108+1 = 217 px tall; without a service
				// name it is 108+1 = 109.
				height = height_text+height_name_service;
				paramsLinear_name_service = new LinearLayout.LayoutParams(width_item, height_name_service); 
				paramsLinear_name_service.setMargins(margin_left, 0, 0, 0);
				viewHolder.layout_text_subtext.setLayoutParams(paramsLinear_name_service);
				viewHolder.layout_text_subtext.setText(coordinate.getService_name());
								
			}else{
				
			    //SI NO TIENE NOMBRE DE SERVICIO SE IGUALA LA ALTURA DEL TEXTO PARA QUE NO SE VEA EL TEXTO PICADO.
				paramsLinear_name_service = new LinearLayout.LayoutParams(width_item, 0); 
				paramsLinear_name_service.setMargins(margin_left, 0, 0, 0);
				viewHolder.layout_text_subtext.setLayoutParams(paramsLinear_name_service);
				
			}
			
			// Replaced on every call because the row height depends on the current item, not on
			// the one the recycled view last showed.
			viewHolder.layout_general.setLayoutParams(new AbsListView.LayoutParams(width_item,height+height_linear_separation));

		}catch (Exception e) {

		}
		// Any exception while building or binding is caught and dropped, and convertView is
		// returned as it stands. It is still null if the failure came before a new row was
		// created.
		return convertView;

	}
	//________________________________________________________________________________ 
	static class ViewHolder {
		/**
		 * Views of one row, kept in the row's tag so that a recycled row is rebound without being
		 * rebuilt.
		 */
		LinearLayout layout_line_separation;
		LinearLayout layout_general;
		TextView layout_text;
		TextView layout_text_subtext;	

	}

}
