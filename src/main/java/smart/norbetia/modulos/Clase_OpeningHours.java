/*
 * Holds one named entry with a start string, an end string and an int icon. All four values are
 * given to the constructor and each can be replaced through its setter. Nothing is parsed or
 * checked, so Starts and Ends may be null or in either order.
 */
package smart.norbetia.modulos;

public class Clase_OpeningHours {
    private String Name;
    private String Starts;
    private String Ends;
    /**
     * Kept as a plain int with no lookup or range check, so any value, including 0, is stored
     * unchanged.
     */
    private int icon;

    public Clase_OpeningHours(String _Name, String _Starts, String _Ends, int _icon) {
        Name = _Name;
        Starts = _Starts;
        Ends = _Ends;
        icon = _icon;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getStarts() {
        return Starts;
    }

    public void setStarts(String starts) {
        Starts = starts;
    }

    public String getEnds() {
        return Ends;
    }

    public void setEnds(String ends) {
        Ends = ends;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
