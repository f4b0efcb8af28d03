/*
 * Same shape as the list holder, but it carries a single EventActivityCalendar alongside an
 * integer tipo and a name string. Each field has a getter and setter with no checks, so a null is
 * stored and returned as passed.
 */
package smart.norbetia.events;

import smart.norbetia.moduloUserSync.EventActivityCalendar;

public class ModuloEventActividadesCalendarDetailAdapter {
    private int tipo;
    private String Name_tipo;
    private EventActivityCalendar Item;

    public ModuloEventActividadesCalendarDetailAdapter(int tipo, String name_tipo, EventActivityCalendar item) {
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

    public EventActivityCalendar getItem() {
        return Item;
    }

    public void setItem(EventActivityCalendar item) {
        Item = item;
    }
}
