/*
 * Data holder for one entry in the activities list. It keeps module, item and category ids, date
 * and start and end time strings, name, info, an analytics title, an optional attendee list, a
 * NetworkInterface and a raw json string. It has no logic of its own. Clase_List_Activity_Adapter
 * reads getArrayListClase_Attendas_Activities_Join to choose which row view to build.
 */
package smart.norbetia.modulos;

import java.util.ArrayList;

import smart.norbetia.interfaces.NetworkInterface;

public class Clase_List_info_Adapter_Activities
{
    private int id_Modulo;
    private int item;
    private int category;
    private String fecha;
    private String Horas;
    private String Horas_Fin;
    private String Name;
    private String Titulo_Analytics;
    private String Info;
    /**
     * A null, an empty and a non-empty list each lead the adapter to a different row view. Passing
     * an empty list where null is meant therefore changes what is shown.
     */
    private ArrayList<Clase_Attendas_Activities_Join>ArrayListClase_Attendas_Activities_Join;
    /**
     * Stored as the reference given and handed back unchanged by getNet. This class makes no
     * network calls.
     */
    private NetworkInterface net;
    /**
     * Kept as plain text; nothing here parses it.
     */
    private String json;

    /**
     * item and category come before id_Modulo, and Info comes before titulo_Analytics. Several
     * adjacent String parameters share a type, so swapping them still compiles and quietly stores
     * values in the wrong fields.
     */
    public Clase_List_info_Adapter_Activities(int item,int category,int id_Modulo, String fecha, String horas,String Horas_Fin ,String Name, String Info,String titulo_Analytics,ArrayList<Clase_Attendas_Activities_Join>ArrayListClase_Attendas_Activities_Join,NetworkInterface net,String json)
    {
        this.id_Modulo = id_Modulo;
        this.item = item;
        this.category = category;
        this.fecha = fecha;
        Horas = horas;
        this.Horas_Fin = Horas_Fin;
        this.Name = Name;
        Titulo_Analytics=titulo_Analytics;
        this.Info = Info;
        this.ArrayListClase_Attendas_Activities_Join=ArrayListClase_Attendas_Activities_Join;
        this.net=net;
        this.json=json;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public NetworkInterface getNet() {
        return net;
    }

    public void setNet(NetworkInterface net) {
        this.net = net;
    }

    /**
     * Returns the stored list itself, so changes made by a caller affect this entry.
     */
    public ArrayList<Clase_Attendas_Activities_Join> getArrayListClase_Attendas_Activities_Join() {
        return ArrayListClase_Attendas_Activities_Join;
    }

    public void setArrayListClase_Attendas_Activities_Join(ArrayList<Clase_Attendas_Activities_Join> arrayListClase_Attendas_Activities_Join)
    {
        this.ArrayListClase_Attendas_Activities_Join = arrayListClase_Attendas_Activities_Join;
    }

    public String getHoras_Fin() {
        return Horas_Fin;
    }

    public void setHoras_Fin(String horas_Fin) {
        Horas_Fin = horas_Fin;
    }

    public int getItem() {
        return item;
    }

    public void setItem(int item) {
        this.item = item;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getInfo() {
        return Info;
    }

    public void setInfo(String info) {
        Info = info;
    }

    public int getid_Modulo()
    {
        return   this.id_Modulo;
    }
    public void setid_Modulo(int id_Modulo)
    {
        this.id_Modulo = id_Modulo;
    }
    public String getfecha()
    {
        return   this.fecha;
    }
    public void setfecha(String fecha)
    {
        this.fecha = fecha;
    }
    public String getHoras()
    {
        return   this.Horas;
    }
    public void setHoras(String Horas)
    {
        this.Horas = Horas;
    }
    public String getTitulo_Analytics() {
        return Titulo_Analytics;
    }
    public void setTitulo_Analytics(String titulo_Analytics) {
        Titulo_Analytics = titulo_Analytics;
    }
}
