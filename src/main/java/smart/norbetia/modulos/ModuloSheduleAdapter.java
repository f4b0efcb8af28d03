/*
 * Groups Item_Shedule entries under one schedule type: an int code, a name string and the list of
 * entries. All three are set together by the constructor and can be replaced through setters.
 */
package smart.norbetia.modulos;

import java.util.ArrayList;

public class ModuloSheduleAdapter
{
    private int Tipo_Shedule;
    private String Name_Tipo_Shedule;
    /**
     * This is stored by reference, so getItem returns the same list the constructor or setItem
     * received, and adding to it changes this group.
     */
    private ArrayList<Item_Shedule> Item;

    public ModuloSheduleAdapter(int Tipo_Shedule, String Name_Tipo_Shedule, ArrayList<Item_Shedule> Item)
    {
        this.Tipo_Shedule = Tipo_Shedule;
        this.Name_Tipo_Shedule = Name_Tipo_Shedule;
        this.Item = Item;
    }


    public int getTipo_Shedule()
    {
        return Tipo_Shedule;
    }

    public void setTipo_Shedule(int Tipo_Shedule)
    {
        this.Tipo_Shedule = Tipo_Shedule;
    }

    public String getName_Tipo_Shedule()
    {
        return Name_Tipo_Shedule;
    }

    public void setName_Tipo_Shedule(String Name_Tipo_Shedule)
    {
        this.Name_Tipo_Shedule = Name_Tipo_Shedule;
    }

    public ArrayList<Item_Shedule> getItem()
    {
        return Item;
    }

    public void setItem(ArrayList<Item_Shedule> Item)
    {
        this.Item = Item;
    }
}
