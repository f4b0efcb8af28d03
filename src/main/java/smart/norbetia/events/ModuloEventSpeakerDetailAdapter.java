/*
 * Groups an integer tipo, a name string and one EventSpeaker. The constructor and setters store
 * values as given, and getItem returns the stored object itself rather than a copy.
 */
package smart.norbetia.events;

import smart.norbetia.moduloUserSync.EventSpeaker;

public class ModuloEventSpeakerDetailAdapter {
    private int tipo;
    private String Name_tipo;
    private EventSpeaker Item;

    public ModuloEventSpeakerDetailAdapter(int tipo, String name_tipo, EventSpeaker item) {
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

    public EventSpeaker getItem() {
        return Item;
    }

    public void setItem(EventSpeaker item) {
        Item = item;
    }
}
