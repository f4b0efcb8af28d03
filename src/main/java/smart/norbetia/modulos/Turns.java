/*
 * Minimal mutable record of a turn: an integer id, a start string and an integer duration, each
 * set by the constructor and reached through lowercase-named getters and setters.
 */
package smart.norbetia.modulos;

public class Turns {

    private int id;
    private String starts;
    private int duration;

    public Turns(int id, String starts, int duration) {
        this.id = id;
        this.starts = starts;
        this.duration = duration;

    }

    public int getid() {
        return id;
    }

    public void setid(int id) {
        this.id = id;
    }

    public String getstarts() {
        return starts;
    }

    public void setstarts(String starts) {
        this.starts = starts;
    }

    public int getduration() {
        return duration;
    }

    public void setduration(int duration) {
        this.duration = duration;
    }


}
