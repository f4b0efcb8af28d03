/*
 * Feeds a ViewPager from a fixed list of activity-list fragments and titles page i with the date
 * of the Calendar_Fecha_Extend at index i, formatted by FuncionesActividades. As a state adapter
 * it may destroy off-screen fragments and recreate them from the list.
 */
package smart.norbetia.elment_interface;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import smart.norbetia.lib.FuncionesActividades;
import smart.norbetia.modulos.Calendar_Fecha_Extend;

public class FragmentAdapterGalleryActivities extends FragmentStatePagerAdapter{
	
	private List<FragmentGalleryActivities> fragments;
	private ArrayList<Calendar_Fecha_Extend> ArrayListCalendar_Fecha;
		
	public FragmentAdapterGalleryActivities(FragmentManager fm, List<FragmentGalleryActivities> fragments, ArrayList<Calendar_Fecha_Extend> ArrayListCalendar_Fecha)
	{
		super(fm);
		this.fragments = fragments;
		this.ArrayListCalendar_Fecha = ArrayListCalendar_Fecha;
	}
	
	@Override
	public Fragment getItem(int position) {
		
		return this.fragments.get(position);
	}
	
	@Override
	public int getItemPosition(Object object) {
	    // POSITION_NONE makes every notifyDataSetChanged drop and rebuild all pages, so changes to
	    // the list contents show up.
	    return POSITION_NONE;
	}
	
	public CharSequence getPageTitle(int position) {
		
		String titulo = FuncionesActividades.getFormatActivityDate(ArrayListCalendar_Fecha.get(position).getfecha());
		
		return titulo;
	}	
	
	@Override
	public int getCount() {
		return this.fragments.size();
	}
	
}
