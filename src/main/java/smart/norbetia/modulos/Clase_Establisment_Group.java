/*
 * Pairs a list of Establishment objects with a name kept in name_city, so the establishments can
 * be handled as one named group; the list reference is stored and returned as is.
 */
package smart.norbetia.modulos;

import java.util.ArrayList;

public class Clase_Establisment_Group {



    private ArrayList<Establishment> ArrayListEstablishment = null;
    private String name_city = null;



    /**
     * The second argument, className, is stored in name_city.
     */
    public Clase_Establisment_Group(ArrayList<Establishment> arrayListEstablishment,String className) {
        ArrayListEstablishment = arrayListEstablishment;
        name_city = className;
    }


    public ArrayList<Establishment> getArrayListEstablishment() {
        return ArrayListEstablishment;
    }

    public void setArrayListEstablishment(ArrayList<Establishment> arrayListEstablishment) {
        ArrayListEstablishment = arrayListEstablishment;
    }

    public String getName_city() {
        return name_city;
    }

    public void setName_city(String name_city) {
        this.name_city = name_city;
    }
}
