/*
 * Groups the Item_Map entries of one hotel under the hotel's name; the constructor stores both
 * values, getters and setters read or replace them, and the list is kept by reference.
 */
package smart.norbetia.modulos;

import java.util.ArrayList;

public class Clase_Filtro_Hotel_Map {

    private String Name_Hotel = null;
    private ArrayList<Item_Map> Array_Item_Map = null;

    public Clase_Filtro_Hotel_Map( String name_Hotel, ArrayList<Item_Map> array_Item_Map) {
        this.Name_Hotel = name_Hotel;
        this.Array_Item_Map = array_Item_Map;
    }

    public String getName_Hotel() {
        return Name_Hotel;
    }

    public void setName_Hotel(String name_Hotel) {
        Name_Hotel = name_Hotel;
    }

    public ArrayList<Item_Map> getArray_Item_Map() {
        return Array_Item_Map;
    }

    public void setArray_Item_Map(ArrayList<Item_Map> array_Item_Map) {
        Array_Item_Map = array_Item_Map;
    }
}
