/*
 * Pairs a header date string with the list of Calendar_Fecha_Item entries under it; both are set
 * in the constructor and exposed through getters and setters.
 */
package smart.norbetia.modulos;

import java.util.ArrayList;

public class Clase_Fecha_Item_Order {


    /**
     * These fields have package access, so classes in smart.norbetia.modulos can read and write
     * them directly as well as through the accessors.
     */
    ArrayList<Calendar_Fecha_Item> ArrayListCalendar_Fecha;
    String Fecha_Cabecera;

    public Clase_Fecha_Item_Order(ArrayList<Calendar_Fecha_Item> arrayListFecha,String Fecha_Cabecera) {
        this.ArrayListCalendar_Fecha = arrayListFecha;
        this.Fecha_Cabecera = Fecha_Cabecera;
   }

    public ArrayList<Calendar_Fecha_Item> getArrayListCalendar_Fecha() {
        return ArrayListCalendar_Fecha;
    }

    public void setArrayListCalendar_Fecha(ArrayList<Calendar_Fecha_Item> arrayListCalendar_Fecha) {
        ArrayListCalendar_Fecha = arrayListCalendar_Fecha;
    }

    public String getFecha_Cabecera() {
        return Fecha_Cabecera;
    }

    public void setFecha_Cabecera(String fecha_Cabecera) {
        Fecha_Cabecera = fecha_Cabecera;
    }
}
