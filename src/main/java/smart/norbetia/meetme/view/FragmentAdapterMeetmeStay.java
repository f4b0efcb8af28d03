/*
 * Adapts a list of MeetmeTab to a ViewPager: the page count is the list size, each page shows the
 * View its tab returns, and titles come from a localized string lookup on each tab's name key.
 */
package smart.norbetia.meetme.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import smart.norbetia.modulos.Funciones_Utilidades;

public class FragmentAdapterMeetmeStay extends ViewPagerAdapter {
	private final ArrayList<MeetmeTab> tabList;
	private final Context context;

	public FragmentAdapterMeetmeStay(Context context, ArrayList<MeetmeTab> lista) {
		super();
		this.context = context;		
		tabList = lista;
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		String PageTitle = Funciones_Utilidades.Obtener_String_Key(context, tabList.get(position).getTabNameKey());
	
		if (PageTitle==null || PageTitle.length()==0) {
			// A null or empty lookup falls back to the literal prefix plus the index, so position
			// 2 gets "prueba2".
			PageTitle = "prueba"+position;
		}
		
		return PageTitle;
	}

	@Override
	public int getCount() {
		return tabList.size();
	}
	
	@Override
	public View getView(int position, ViewPager c) {
		return tabList.get(position).getView();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	    // Casts the page object to View, matching the identity test in isViewFromObject.
	    container.removeView((View) object);
	}
	
}
