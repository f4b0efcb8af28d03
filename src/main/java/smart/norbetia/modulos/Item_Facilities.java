/*
 * Holds one facility entry: a module id, a display name, icon and category ids, and an integer
 * point count. All are set by the constructor and exposed through getters and setters that store
 * values unchanged.
 */
package smart.norbetia.modulos;

public class Item_Facilities {
    private int id_modulo;
    private String name_facilities;
    private int id_icon;
    private int id_category;
    private int number_point;
    /**
     * Stores each argument as given. Nothing checks that the ids refer to anything or that
     * number_point is non-negative, so zero and negative counts are kept as they are.
     */
    public Item_Facilities(int id_modulo, String name_facilities,int id_icon,int id_category,int number_point) {
        this.id_modulo = id_modulo;
        this.name_facilities = name_facilities;
        this.id_icon = id_icon;
        this.id_category=id_category;
        this.number_point= number_point;
    }

    public int getId_category() {
        return id_category;
    }

    public void setId_category(int id_category) {
        this.id_category = id_category;
    }

    public int getNumber_point() {
        return number_point;
    }

    public void setNumber_point(int number_point) {
        this.number_point = number_point;
    }

    public int getId_icon() {
        return id_icon;
    }
    public void setId_icon(int id_icon) {
        this.id_icon = id_icon;
    }
    public int getid_modulo() {
        return this.id_modulo;
    }

    public void setid_modulo(int id_modulo) {
        this.id_modulo = id_modulo;
    }
    public String getname_facilities() {
        return this.name_facilities;
    }

    public void setname_facilities(String name_facilities) {
        this.name_facilities = name_facilities;
    }



}
