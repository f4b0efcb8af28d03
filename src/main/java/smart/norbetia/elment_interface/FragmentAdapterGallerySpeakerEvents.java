package smart.norbetia.elment_interface;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * State pager adapter over the carousel pages of the speakers of an event, one fragment per page.
 */
public class FragmentAdapterGallerySpeakerEvents extends FragmentStatePagerAdapter {

	private List<FragmentGallerySpeakerEvents> fragments;

	public FragmentAdapterGallerySpeakerEvents(FragmentManager fm, List<FragmentGallerySpeakerEvents> fragments) {
		super(fm);
		// The list is held by reference, so edits need notifyDataSetChanged before the pager shows
		// them.
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		// position must stay within 0 to size - 1.
		return this.fragments.get(position);
	}

	@Override
	public int getCount() {
		return this.fragments.size();
	}
}
