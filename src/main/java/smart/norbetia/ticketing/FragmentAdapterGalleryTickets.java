/*
 * Feeds a ViewPager with a prebuilt list of ticket gallery fragments and titles each page from the
 * ticket category at the same index. The fragment list and the category list are read by the same
 * position, so they must match in order and length.
 */
package smart.norbetia.ticketing;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import smart.norbetia.fragments.MenuManager;
import smart.norbetia.modulos.Funciones_Utilidades;

public class FragmentAdapterGalleryTickets extends FragmentStatePagerAdapter {
    private List<FragmentGalleryTickets> fragments;
    private ArrayList<TicketCategoriaExtend> ArrayListTicketCategory;


    /**
     * The third argument is stored as the category list, and both lists are kept by reference.
     */
    public FragmentAdapterGalleryTickets(FragmentManager fm, List<FragmentGalleryTickets> fragments, ArrayList<TicketCategoriaExtend> ArrayListCalendar_Fecha) {
        super(fm);
        this.fragments = fragments;
        this.ArrayListTicketCategory = ArrayListCalendar_Fecha;
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {

        // Fuerza a recrear las paginas al notificar cambios
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // The page count comes from the fragments alone, so a shorter category list makes
        // getPageTitle throw for the extra pages.
        return this.fragments.size();
    }


    @Override
    public CharSequence getPageTitle(int position){

        String key_name = ArrayListTicketCategory.get(position).getCategoriaName();
        // The category name is a key that is resolved to display text through MenuManager's
        // instance.
        String nameCategory = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), key_name);

        // A category that resolves to "Adultos" and holds 3 tickets gets the title "  Adultos (3)
        // ", padded with two spaces on each side.
        String titulo= "  "+nameCategory+" ("+ArrayListTicketCategory.get(position).getArrayTickets().size()+")"+"  ";

        return (titulo);
    }
}
