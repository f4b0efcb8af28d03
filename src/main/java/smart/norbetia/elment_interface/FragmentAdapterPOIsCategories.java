/*
 * Feeds a ViewPager with one FragmentGalleryPOIs per category, in the same order as the
 * Categories_Modulo list. Page titles are not stored: each call looks up the category name through
 * Funciones_Utilidades from the module id given at construction, the category id at that index and
 * the context. getArrayPointsMaps lets a caller read the map points held by the fragment on a
 * given page.
 */
package smart.norbetia.elment_interface;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import smart.norbetia.modulos.Categories_Modulo;
import smart.norbetia.modulos.ClaseMaps;
import smart.norbetia.modulos.Funciones_Utilidades;

public class FragmentAdapterPOIsCategories extends FragmentStatePagerAdapter{
	
	Context context;
	private int id_modulo;	
	private ArrayList<FragmentGalleryPOIs> fragments;
	private ArrayList<Categories_Modulo> ArrayListCalendar_Fecha;
	
	public FragmentAdapterPOIsCategories(FragmentManager fm, ArrayList<FragmentGalleryPOIs> fragments, ArrayList<Categories_Modulo> ArrayListCalendar_Fecha, int id_Modulo_aux,Context contexto)
	{
		super(fm);
		
		context = contexto;
		id_modulo = id_Modulo_aux;
		this.fragments = fragments;
		this.ArrayListCalendar_Fecha = ArrayListCalendar_Fecha;
	}
	
	@Override
	public Fragment getItem(int position) {
		
		return this.fragments.get(position);
	}
	
	public ArrayList<ClaseMaps> getArrayPointsMaps(int position)
	{
		return this.fragments.get(position).getArrayListClaseMaps();
	}
	
	@Override
	public int getItemPosition(Object object) {
	    // Always reports pages as removed so that notifyDataSetChanged recreates them.
	    return POSITION_NONE;
	}
	
	public CharSequence getPageTitle(int position) {
		
		int id_category = ArrayListCalendar_Fecha.get(position).getid_categoria();
		
		String titulo = Funciones_Utilidades.Obtener_Category_Name_Ids(id_modulo, id_category, context);
		
		return titulo;
	}	
	
	@Override
	public int getCount() {
		return this.fragments.size();
	}
	
	
}
