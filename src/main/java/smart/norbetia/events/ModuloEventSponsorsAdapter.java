/*
 * Groups an integer tipo, a name string and one EventCompany in a mutable holder. Nothing is
 * validated, so a null item or name is kept and returned as is.
 */
package smart.norbetia.events;

import smart.norbetia.moduloUserSync.EventCompany;

public class ModuloEventSponsorsAdapter {
    private int tipo;
    private String Name_tipo;
    private EventCompany Item;

    public ModuloEventSponsorsAdapter(int tipo, String name_tipo, EventCompany item) {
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

    public EventCompany getItem() {
        return Item;
    }

    public void setItem(EventCompany item) {
        Item = item;
    }
}
