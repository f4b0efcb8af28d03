/*
 * Carries six String values for one item, set together by the constructor and then read or
 * replaced one at a time through the getters and setters. No field is parsed, trimmed or
 * validated, so a Fecha or Hora string is kept exactly as given, null included.
 */
package smart.norbetia.modulos;

public class Clase_Show {
    private String Fecha;
    private String Modulo;
    private String Item;
    private String Hora;
    private String Name;
    private String Id_imagen;

    /**
     * All six parameters are Strings, so passing them in the wrong order still compiles; the fifth
     * argument, nombre, goes into Name and the sixth into Id_imagen.
     */
    public Clase_Show(String _Fecha, String _Modulo, String _Item, String _Hora, String nombre, String _Id_imagen) {
        Fecha = _Fecha;
        Modulo = _Modulo;
        Item = _Item;
        Hora = _Hora;
        Name = nombre;
        Id_imagen = _Id_imagen;
    }

    public String getFecha() {
        return Fecha;
    }

    public void setFecha(String fecha) {
        Fecha = fecha;
    }

    public String getModulo() {
        return Modulo;
    }

    public void setModulo(String modulo) {
        Modulo = modulo;
    }

    public String getItem() {
        return Item;
    }

    public void setItem(String item) {
        Item = item;
    }

    public String getHora() {
        return Hora;
    }

    public void setHora(String hora) {
        Hora = hora;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getId_imagen() {
        return Id_imagen;
    }

    public void setId_imagen(String id_imagen) {
        Id_imagen = id_imagen;
    }
}
