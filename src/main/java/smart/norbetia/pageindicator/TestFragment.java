/*
 * Fragment that shows an empty ImageView centred inside a full-size LinearLayout, and keeps a
 * content string across recreation by saving it under KEY_CONTENT in onSaveInstanceState and
 * reading it back in onCreate.
 */
package smart.norbetia.pageindicator;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * More complex Fragment example.
 */
public final class TestFragment extends Fragment {
	
	private static final String KEY_CONTENT = "TestFragment:Content";
	
	public static TestFragment newInstance(String imagen) {
		
		TestFragment fragment = new TestFragment();
		return fragment;
	}
	private String mContent = "???";
	
	private String Imagen;
	LinearLayout Layout_Principal;
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		
		
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The saved value replaces the default placeholder only when a state bundle exists and
		// holds the key, so a fresh fragment keeps the default.
		if ((savedInstanceState != null) && savedInstanceState.containsKey(KEY_CONTENT)) {
			
			mContent = savedInstanceState.getString(KEY_CONTENT);
		}
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		ImageView mImageView = new ImageView(getActivity());
		
		Layout_Principal = new LinearLayout(getActivity());
		
		// MATCH_PARENT on both axes together with centred gravity places the image in the middle
		// of the available space.
		LinearLayout.LayoutParams  Layout_ = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		
		Layout_Principal.setLayoutParams(Layout_);
		
		Layout_Principal.setGravity(Gravity.CENTER);
		
		Layout_Principal.addView(mImageView);
		
		return Layout_Principal;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(KEY_CONTENT, mContent);
	}
}
