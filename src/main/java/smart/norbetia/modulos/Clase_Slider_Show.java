/*
 * Pairs a slider title with a list of Clase_Show entries, both set by the constructor and
 * replaceable through setters.
 */
package smart.norbetia.modulos;

import java.util.ArrayList;

public class Clase_Slider_Show {
    private String Titulo_Slider;
    /**
     * The list is stored by reference rather than copied, and the getter returns that same
     * instance. Adding or removing items through any holder therefore changes what every other
     * holder sees. A null list is accepted.
     */
    private ArrayList<Clase_Show> ArrayListClase_Show;

    public Clase_Slider_Show(String titulo_Slider, ArrayList<Clase_Show> arrayListClase_Show) {
        Titulo_Slider = titulo_Slider;
        ArrayListClase_Show = arrayListClase_Show;
    }

    public String getTitulo_Slider() {
        return Titulo_Slider;
    }

    public void setTitulo_Slider(String titulo_Slider) {
        Titulo_Slider = titulo_Slider;
    }

    public ArrayList<Clase_Show> getArrayListClase_Show() {
        return ArrayListClase_Show;
    }

    public void setArrayListClase_Show(ArrayList<Clase_Show> arrayListClase_Show) {
        ArrayListClase_Show = arrayListClase_Show;
    }
}
