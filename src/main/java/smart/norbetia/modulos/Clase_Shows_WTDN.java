/*
 * Groups a time string, a Modulo_Generico reference, an int item and two date strings into one
 * object built by a single constructor. The fields have no access modifier, so any code in the
 * same package can read or overwrite them directly without going through the accessors.
 */
package smart.norbetia.modulos;

public class Clase_Shows_WTDN {
    String Time;
    Modulo_Generico Modulo_generico;
    int Item;

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getDate_no_format() {
        return Date_no_format;
    }

    public void setDate_no_format(String date_no_format) {
        Date_no_format = date_no_format;
    }

    /**
     * These fields are declared after the accessors that use them; in Java the textual position of
     * a field does not change how methods resolve it.
     */
    String Date;
    String Date_no_format;

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public Modulo_Generico getModulo_generico() {
        return Modulo_generico;
    }

    public void setModulo_generico(Modulo_Generico modulo_generico) {
        Modulo_generico = modulo_generico;
    }

    public int getItem() {
        return Item;
    }

    public void setItem(int item) {
        Item = item;
    }

    /**
     * The parameters come as time, module, item, date and then date_no_format; the two date
     * strings are adjacent Strings, so swapping them at a call site compiles without error.
     */
    public Clase_Shows_WTDN(String time, Modulo_Generico modulo_generico, int item, String date, String date_no_format) {
        Time = time;
        Modulo_generico = modulo_generico;
        Item = item;
        Date = date;
        Date_no_format = date_no_format;
    }
}
