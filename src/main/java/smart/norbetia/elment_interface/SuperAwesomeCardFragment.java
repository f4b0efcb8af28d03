/*
 * A pager page built entirely in code: a full-size frame holding one centred label with its page
 * number.
 */
package smart.norbetia.elment_interface;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Sample page of MyPagerAdapter: a card that shows the number of its page.
 */
public class SuperAwesomeCardFragment extends Fragment {

	private static final String ARG_POSITION = "position";

	private int position;

	/**
	 * The position goes into the arguments bundle rather than a field, because the framework keeps
	 * arguments when it recreates the fragment, and onCreate reads it back from there.
	 */
	public static SuperAwesomeCardFragment newInstance(int position) {
		SuperAwesomeCardFragment f = new SuperAwesomeCardFragment();
		Bundle b = new Bundle();
		b.putInt(ARG_POSITION, position);
		f.setArguments(b);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments are only set when the fragment is created through newInstance; otherwise
		// getArguments returns null.
		position = getArguments().getInt(ARG_POSITION);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout fl = new FrameLayout(getActivity());
		fl.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		TextView v = new TextView(getActivity());
		v.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		v.setGravity(Gravity.CENTER);
		// Positions are zero-based, so page 0 reads CARD 1.
		v.setText("CARD " + (position + 1));
		fl.addView(v);
		return fl;
	}
}
