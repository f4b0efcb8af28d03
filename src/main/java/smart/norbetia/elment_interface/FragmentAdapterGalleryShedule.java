package smart.norbetia.elment_interface;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import smart.norbetia.modulos.ModuloSheduleAdapter;

/**
 * State pager adapter over the schedule sections; each page title is the name of the section at
 * the same index, so both lists must stay aligned.
 */
public class FragmentAdapterGalleryShedule extends FragmentStatePagerAdapter {

	private List<FragmentGalleryShedule> fragments;
	private ArrayList<ModuloSheduleAdapter> ArrayList_ModuloSheduleAdapter;

	public FragmentAdapterGalleryShedule(FragmentManager fm, List<FragmentGalleryShedule> fragments, ArrayList<ModuloSheduleAdapter> ArrayList_ModuloSheduleAdapter) {
		super(fm);
		this.fragments = fragments;
		this.ArrayList_ModuloSheduleAdapter = ArrayList_ModuloSheduleAdapter;
	}

	@Override
	public Fragment getItem(int position) {
		return this.fragments.get(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// This uses the same index into the section list. With 3 fragments and 2 sections, the
		// title of page 2 throws IndexOutOfBoundsException.
		return ArrayList_ModuloSheduleAdapter.get(position).getName_Tipo_Shedule();
	}

	@Override
	public int getCount() {
		// The count comes from fragments only, never from the section list.
		return this.fragments.size();
	}
}
