/*
 * Supplies a ViewPager with pages from a fragment list built by the caller, and titles each page
 * from the Class_Calendar_Range_Date at the same index of a second list. The page count comes only
 * from the fragment list, so the date list needs at least as many entries or getPageTitle throws
 * IndexOutOfBoundsException.
 */
package smart.norbetia.elment_interface;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import smart.norbetia.lib.Class_Calendar_Range_Date;

public class FragmentAdapterCalendarSport extends FragmentPagerAdapter{
	
	private List<FragmentSportCalendar> fragments;
	private ArrayList<Class_Calendar_Range_Date> Array_Class_Calendar_Range_Date;
	
	public FragmentAdapterCalendarSport(FragmentManager fm, List<FragmentSportCalendar> fragments, ArrayList<Class_Calendar_Range_Date> Array_Class_Calendar_Range_Date)
	{
		super(fm);
		this.fragments = fragments;
		this.Array_Class_Calendar_Range_Date = Array_Class_Calendar_Range_Date;
	}
	
	@Override
	public Fragment getItem(int position) {
		Log.d("SPORT", "CARGANDO FRAGMENTO Fragment getItem: "+position);
		return this.fragments.get(position);
	}
	
	public CharSequence getPageTitle(int position) {
		String titulo = Array_Class_Calendar_Range_Date.get(position).getFecha_Format();
		Log.d("SPORT", "titulo: "+titulo);
		return titulo;
	}	
	
	@Override
	public int getCount() {
		return this.fragments.size();
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	    // Delegates to FragmentPagerAdapter, which detaches the fragment rather than removing it,
	    // so the same instance from the list is reused when the page returns.
	    super.destroyItem(container, position, object);
	}
}
