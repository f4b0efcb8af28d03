package smart.norbetia.elment_interface;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * State pager adapter over the carousel pages of the room service categories, one fragment per page.
 */
public class FragmentAdapterGalleryRoomService extends FragmentStatePagerAdapter {

	private List<FragmentGalleryRoomService> fragments;

	public FragmentAdapterGalleryRoomService(FragmentManager fm, List<FragmentGalleryRoomService> fragments) {
		super(fm);
		// The list is kept by reference. After changing it, the pager only sees the change once
		// notifyDataSetChanged is called.
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		// position must be between 0 and size - 1 of the list.
		return this.fragments.get(position);
	}

	@Override
	public int getCount() {
		return this.fragments.size();
	}
}
