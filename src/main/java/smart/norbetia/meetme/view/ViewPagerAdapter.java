package smart.norbetia.meetme.view;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * PagerAdapter de vistas: cada pagina es la View que da getView, que se anade al ViewPager al
 * crearse.
 */
public abstract class ViewPagerAdapter extends PagerAdapter {

	public abstract View getView(int position, ViewPager pager);

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The cast holds only while this adapter is set on a ViewPager, because instantiateItem's
		// container is then the pager.
		View v = getView(position, (ViewPager) container);
		container.addView(v);
		// The view itself is the key object of the page.
		return v;
	}
}
