/*
 * Builds a slider page as a plain blue LinearLayout sized by the ancho and alto arguments.
 * onCreate reads the image, ancho and alto arguments. onCreateView logs all three and returns the
 * sized layout.
 */
package smart.norbetia.elment_interface;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.lib.Logger;

public class FragmentSlider extends Fragment
{

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
	}

	String image;
	int ancho;
	int alto;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Bundle data = getArguments();
		image = data.getString("image");
		// Bundle.getInt returns 0 for a missing key, which would give a zero-width or zero-height
		// page.
		ancho = data.getInt("ancho");
		alto = data.getInt("alto");
	}

	LinearLayout Layout_Principal;
	CacheImageView imagen;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		Logger.debugSR1_Full("SLIDER", "LA IMAGEN ES: " + image, "");

		Logger.debugSR1_Full("SLIDER", "LA ancho ES: " + ancho, "");

		Logger.debugSR1_Full("SLIDER", "LA alto ES: " + alto, "");

		Layout_Principal = new LinearLayout(MenuManager.getMe());

		// The size comes straight from the arguments in pixels, rather than from the parent, so
		// the page keeps the size it was given.
		Layout_Principal.setLayoutParams(new ViewGroup.LayoutParams(ancho, alto));

		Layout_Principal.setBackgroundColor(Color.BLUE);

		return (Layout_Principal);

	}

}
