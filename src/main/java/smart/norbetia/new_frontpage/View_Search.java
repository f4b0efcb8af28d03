/*
 * Builds a search screen inside the layout it is given: a grey text field sized from the device
 * dimensions, with a list below it that is filled by an Adapter_Search. Each edit to the field,
 * and the keyboard's Done action, starts a Function_Search.LongTimeConsumingOperationLetras task
 * with the current text. The running task is kept in Function_Search.operationLetras so that a
 * newer search can cancel it. Tapping a row packs that row's item data into a JSON object and
 * hands it to ItemTypeRedireccionamiento.Cargar_Ventana_Acction. The list and adapter are kept in
 * static fields, so each call replaces the ones built by an earlier call.
 */
package smart.norbetia.new_frontpage;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.lib.Utils;
import smart.norbetia.newfragments.ItemTypeRedireccionamiento;
import smart.norbetia.views.Utils_componets_View;

public class View_Search {
	
	public static ListView  list_search;
	public static Adapter_Search adapter_Search;
	
	public static View View_Search(Context context,LinearLayout viewLayout_Background)
	{			
		int width =  Utils.getWidthDevice(context);
		// The usable height is 90% of the device height, for example 2000 px gives 1800.
		int height =(int) (Utils.getHeightDevice(context) * 0.90);
		
		int width_search_edit = (int) (width * 0.90);
		int height_search_edit =(int) (height * 0.08);
		// Centres the field horizontally. On a 1000 px wide screen the field is 900 px wide and
		// the gap is (1000 - 900) / 2 = 50. That gap is used for all four margins and for the
		// text's left padding.
		int left_search_edit = (width - width_search_edit) / 2;
		
		// Zero here means the list has no padding on the top and sides, and rows have no space
		// between them.
		int width_separation_row = 0;
		
		viewLayout_Background.setBackgroundColor(Color.WHITE);
		
		/*****************************************************
		 * 	EDIT TEXT
		 ****************************************************/
			
		EditText editText_Background = (EditText) Utils_componets_View.getView_MargenAlign(Utils_componets_View.VIEW_EDITEXT, context, width_search_edit,  height_search_edit,left_search_edit, left_search_edit,left_search_edit, left_search_edit,Gravity.CENTER_VERTICAL | Gravity.LEFT);
		editText_Background.setPadding(left_search_edit, 0, 0,0);
		viewLayout_Background.addView(editText_Background);	
		editText_Background.setBackgroundColor(Color.LTGRAY);
		
		
		/*****************************************************
		 * 	LISTVIEW
		 ****************************************************/
		
		
		list_search = new ListView(context);
		// The list spans the full device width and its height wraps its rows.
		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
		list_search.setPadding(width_separation_row, width_separation_row, width_separation_row, 0);
		
        list_search.setLayoutParams(lp_Layout_Fondo);
        list_search.setId(Utils.getNumberId());
        list_search.setBackgroundColor(Color.TRANSPARENT);
        list_search.setCacheColorHint(Color.TRANSPARENT);        
        // With no divider, a transparent selector and no focus, rows show no separator or
        // highlight when tapped. The list also cannot take focus away from the text field.
        list_search.setDivider(null);
        list_search.setSmoothScrollbarEnabled(true);
        list_search.setFocusable(false);            
        list_search.setScrollingCacheEnabled(false);
        list_search.setDrawingCacheEnabled(false);
        list_search.setFocusableInTouchMode(false); 
        list_search.setSelector(android.R.color.transparent);

        list_search.setDividerHeight(width_separation_row);               
        viewLayout_Background.addView(list_search);
        
        adapter_Search = new Adapter_Search(context,0);
	   
        list_search.setAdapter(adapter_Search);
        
        list_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {

		  @Override
		  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			  // Copies the tapped row's itemtype, itemid, serviceid and module into the JSON
			  // object, with showAction fixed to "content". Any exception is printed and the tap
			  // then has no effect.
			  JSONObject jsonfront = new JSONObject();
			  try
			  {
				  jsonfront.put("itemtype", adapter_Search.getItem(position).getItemtype());
				  jsonfront.put("itemid", adapter_Search.getItem(position).getItemId());
				  jsonfront.put("serviceid", adapter_Search.getItem(position).getServiceid());
				  jsonfront.put("module", adapter_Search.getItem(position).getModule());
				  jsonfront.put("showAction", "content");
				  ItemTypeRedireccionamiento.Cargar_Ventana_Acction(context, null, jsonfront);


			  }catch(JSONException e)
			  {
				  e.printStackTrace();
			  }catch(Exception e)
			  {
				  e.printStackTrace();
			  }
		}
	});
        
        list_search.setOnScrollListener(new AbsListView.OnScrollListener() {
		

			@Override
		  public void onScrollStateChanged(AbsListView view, int scrollState) {
	
			} 
			
		  @Override
		  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				
		  } 
		});

		editText_Background.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				try{
					
					String cadenaBuscada = s.toString();
					
					// When there is text, the previous task is cancelled before a new one starts.
					// Cleared text starts a task with an empty string instead.
					if(cadenaBuscada.length()>0)
					{	
						// cancela la búsqueda anterior antes de lanzar la nueva
						if(Function_Search.operationLetras != null)
						{
							Function_Search.operationLetras.cancel(true);
						}
						
						Function_Search.operationLetras =(Function_Search.LongTimeConsumingOperationLetras) new Function_Search.LongTimeConsumingOperationLetras(0,cadenaBuscada).execute();
						
					}else
					{		
						// Any exception from starting the task is swallowed, so the list simply
						// keeps its last contents.
						Function_Search.operationLetras =(Function_Search.LongTimeConsumingOperationLetras) new Function_Search.LongTimeConsumingOperationLetras(0,"").execute();
					}
					
				}catch(Exception e)
				{
					
				}
			
			}
		});
		
		editText_Background.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
		     public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		    	try{
		    		
		    		 // Done with a non-empty field runs the same cancel-and-restart as typing.
		    		 if (actionId == EditorInfo.IME_ACTION_DONE && v.getText().toString().length()>0) {

		    			 if(Function_Search.operationLetras != null)
		    			 {
		    				 Function_Search.operationLetras.cancel(true);
		    			 }

		    			 Function_Search.operationLetras =(Function_Search.LongTimeConsumingOperationLetras) new Function_Search.LongTimeConsumingOperationLetras(0,v.getText().toString()).execute();
		    			 
		    		 }  
			    }catch(Exception e)
				{
					
				}
		    	// Returning false leaves the action unconsumed, so the framework's default
		    	// handling for it still runs.
		    	return false;
		     }
		});
        
		// Returns the same layout that was passed in, now holding the text field and the list.
		return viewLayout_Background;
	}		
}
