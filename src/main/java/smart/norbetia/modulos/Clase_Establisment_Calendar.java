/*
 * Records one day's opening and closing times as strings, along with a date string and a closed
 * flag; the accessors read or replace each value without parsing it.
 */
package smart.norbetia.modulos;

public class Clase_Establisment_Calendar {


    private String closesAt;
    private String opensAt;
    private String date;
    private boolean closed_park;


    /**
     * Parameter order is opensAt then closesAt, the reverse of the order in which the fields are
     * declared.
     */
    public Clase_Establisment_Calendar(String opensAt, String closesAt, String date, boolean closed_park) {
        this.closesAt = closesAt;
        this.opensAt = opensAt;
        this.date = date;
        this.closed_park = closed_park;
    }

    public boolean isClosed_park() {
        return closed_park;
    }

    public void setClosed_park(boolean closed_park) {
        this.closed_park = closed_park;
    }

    public String getDate() {
        return this.date;
    }
    public void setDate(String date) {
        this.date = date;
    }

    public String getClosesAt() {
        return this.closesAt;
    }
    public void setClosesAt(String closesAt) {
        this.closesAt = closesAt;
    }


    public String getOpensAt() {
        return this.opensAt;
    }
    public void setOpensAt(String opensAt) {
        this.opensAt = opensAt;
    }

}
