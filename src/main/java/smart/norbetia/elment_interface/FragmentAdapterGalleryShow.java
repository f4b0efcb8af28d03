/*
 * Feeds a ViewPager slider from a list of FragmentGalleryShow pages and titles page i with
 * getTitulo_Slider of the Clase_Slider_Show at the same index. The count follows the fragment list
 * only, so the slider list must be at least as long.
 */
package smart.norbetia.elment_interface;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import smart.norbetia.modulos.Clase_Slider_Show;

public class FragmentAdapterGalleryShow extends FragmentStatePagerAdapter{
	
	private List<FragmentGalleryShow> fragments;
	private ArrayList<Clase_Slider_Show> ArrayListClase_Slider_Show;
		
	public FragmentAdapterGalleryShow(FragmentManager fm, List<FragmentGalleryShow> fragments, ArrayList<Clase_Slider_Show> ArrayListClase_Slider_Show)
	{
		super(fm);
		this.fragments = fragments;
		this.ArrayListClase_Slider_Show = ArrayListClase_Slider_Show;
	}
	
	@Override
	public Fragment getItem(int position) {
		return this.fragments.get(position);
	}
	
	@Override
	public int getItemPosition(Object object) {
	    // Reporting every page as gone forces a full rebuild on notifyDataSetChanged.
	    return POSITION_NONE;
	}
	
	public CharSequence getPageTitle(int position) {
		String titulo = ArrayListClase_Slider_Show.get(position).getTitulo_Slider();
		return titulo;
	}	
	
	@Override
	public int getCount() {
		return this.fragments.size();
	}
	
	
	
}
