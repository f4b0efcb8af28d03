/*
 * Shows one pager page whose content is built off the UI thread. onCreate copies seven string
 * arguments into fields. onCreateView returns an empty centered layout tagged with the page
 * position and starts a Pintar_caratula task, which is recorded in Utils.arrAsyncTask. That task
 * builds the page view in the background through UtilsElementInterfaces.LayoutSpeakerEvents and
 * then adds it to the layout on the UI thread. onDestroy releases the layout's drawables and drops
 * the reference.
 */
package smart.norbetia.elment_interface;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import smart.norbetia.fragments.MenuManager;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;

public class FragmentGallerySpeakerEvents extends Fragment
{

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		Logger.debugSR1_Full("DESTROY_FRAGMENT", "DESTROY_FRAGMENT DESTROY_FRAGMENT DESTROY_FRAGMENT", "");

		// Drawables are released before the reference is nulled so that bitmaps held by the page's
		// view tree can be freed.
		FuncionesMemory.nullViewDrawablesRecursive(Layout_Principal);

		FuncionesMemory.unbindDrawables(Layout_Principal);

		Layout_Principal = null;

		System.gc();

	}

	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Bundle data = getArguments();
		Imagen_ID = data.getString("Imagen_ID");
		Category_Name = data.getString("Category_Name");
		id = data.getString("id");
		ViewPager_ID = data.getString("ViewPager_ID");
		posicionmedia = data.getString("posicionmedia");
		ViewPager_Position = data.getString("ViewPager_Position");
		ViewPager_Background_ID = data.getString("ViewPager_Background_ID");

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		Layout_Principal = new LinearLayout(getActivity());

		Layout_Principal.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		Layout_Principal.setGravity(Gravity.CENTER);
		Layout_Principal.setOrientation(LinearLayout.HORIZONTAL);

		// The tag holds the pager position string, so this page's root can be told apart from
		// other pages.
		Layout_Principal.setTag(ViewPager_Position);

		Log.d("VIEW_PAGER", "CREA ELEMENTO PAGE " + ViewPager_Position);

		Layout_Principal.setBackgroundColor(Color.TRANSPARENT);

		// The task starts only after Layout_Principal exists, because its result is added to it;
		// the task is kept in Utils.arrAsyncTask along with other started tasks.
		Utils.arrAsyncTask.add(new Pintar_caratula(ViewPager_ID, ViewPager_Position, ViewPager_Background_ID).execute());

		return (Layout_Principal);
	}

	String Imagen_ID;
	String Category_Name;
	String id;
	String ViewPager_ID;
	String posicionmedia;
	String ViewPager_Position;
	String ViewPager_Background_ID;

	Bitmap bBitmap_Mask;

	LinearLayout Layout_Principal;

	private class Pintar_caratula extends AsyncTask<String, Void, View>
	{

		String id_page;
		String id_position;
		String id_background;

		public Pintar_caratula(String ViewPager_ID, String ViewPager_Position, String ViewPager_Background_ID)
		{
			id_page = ViewPager_ID;
			id_position = ViewPager_Position;
			id_background = ViewPager_Background_ID;
		}

		@Override
		protected void onPreExecute()
		{

		}

		/**
		 * Any exception while adding is swallowed, and that includes the case where onDestroy has
		 * already set Layout_Principal to null before the task finished.
		 */
		protected void onPostExecute(final View view)
		{

			MenuManager.getMe().runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						Layout_Principal.addView(view);
					}
					catch (Exception ex)
					{

					}
				}
			});

		}

		@Override
		protected View doInBackground(String... arg)
		{
			// This runs on a worker thread and reads both the constructor copies and the fragment
			// fields that onCreate filled before the task was started.
			return UtilsElementInterfaces.LayoutSpeakerEvents(bBitmap_Mask, Imagen_ID, id_page, id_position, id_background, Category_Name, posicionmedia);
		}

	}

}
