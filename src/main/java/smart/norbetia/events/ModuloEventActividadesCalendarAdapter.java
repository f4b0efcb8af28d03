/*
 * Pairs an integer tipo and a name string with a list of EventActivityCalendar entries, so one
 * object carries a labelled group of entries. The constructor and setItem store the list reference
 * itself, and getItem returns that same list. Changes made through either side are therefore
 * visible to both.
 */
package smart.norbetia.events;

import java.util.ArrayList;

import smart.norbetia.moduloUserSync.EventActivityCalendar;

public class ModuloEventActividadesCalendarAdapter {
    private int tipo;
    private String Name_tipo;
    private ArrayList<EventActivityCalendar> Item;

    public ModuloEventActividadesCalendarAdapter(int tipo, String name_tipo, ArrayList<EventActivityCalendar> item) {
        this.tipo = tipo;
        Name_tipo = name_tipo;
        Item = item;

    }

    public int gettipo() {
        return tipo;
    }

    public void settipo(int tipo) {
        this.tipo = tipo;
    }

    public String getName_tipo() {
        return Name_tipo;
    }

    public void setName_tipo(String name_tipo) {
        Name_tipo = name_tipo;
    }

    public ArrayList<EventActivityCalendar> getItem() {
        return Item;
    }

    public void setItem(ArrayList<EventActivityCalendar> item) {
        Item = item;
    }
}
