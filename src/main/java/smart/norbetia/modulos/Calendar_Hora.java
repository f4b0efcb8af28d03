/*
 * Holds a module id together with a list of strings kept in fechas; the constructor keeps the list
 * it is given as Horas, and plain getters and setters read and replace both values.
 */
package smart.norbetia.modulos;

import java.util.ArrayList;

public class Calendar_Hora {

    private int id_Modulo;
    private ArrayList<String> fechas;

    public Calendar_Hora(int id_Modulo, String fecha, ArrayList<String> Horas) {
        this.id_Modulo = id_Modulo;
        this.fechas = Horas;
    }

    public int getid_Modulo() {
        return id_Modulo;
    }

    public void setid_Modulo(int id_Modulo) {
        this.id_Modulo = id_Modulo;
    }

    public ArrayList<String> getfechas() {
        return fechas;
    }

    public void setfechas(ArrayList<String> fechas) {
        this.fechas = fechas;
    }


}
