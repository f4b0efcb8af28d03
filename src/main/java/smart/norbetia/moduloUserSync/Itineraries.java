/*
 * Holds one itinerary record: creation data, owning establishment, status, name, description and a
 * raw points string, plus a timestamp string ts. The timestamp is read back either as text or as
 * epoch milliseconds parsed from ts on each call. The points string is expanded into
 * ItinerariePoint objects only when getPoints asks FuncionesUserSync to do it.
 */
package smart.norbetia.moduloUserSync;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Itineraries {

    private int id;
    private String createdOn;
    private int createdBy;
    private String name;
    private String description;
    /**
     * Raw points data kept unparsed here; getPoints converts it on demand.
     */
    private String points;
    private int establishment;
    private int status;
    private String ts;
    private long ts_m;
    Context contexto;

    /**
     * Argument order differs from field order: points comes before id, and establishment and
     * status come before name. Several neighbouring ints compile in any order, so callers must
     * match positions exactly.
     */
    public Itineraries(Context contexto,String points,int id,String createdOn,int createdBy,int establishment,int status,String name,String description,String ts) {
        this.id = id;
        this.createdOn = createdOn;
        this.createdBy = createdBy;
        this.name = name;
        this.description = description;
        this.points = points;
        this.establishment = establishment;
        this.status = status;
        this.ts = ts;

    }

    public int getid() {
        return id;
    }
    public void setid(int id) {
        this.id = id;
    }

    public String getcreatedOn() {
        return createdOn;
    }
    public void setcreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public int getcreatedBy() {
        return createdBy;
    }
    public void setcreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public String getname() {
        return name;
    }
    public void setname(String name) {
        this.name = name;
    }

    public String getdescription() {
        return description;
    }
    public void setdescription(String description) {
        this.description = description;
    }

    public int getestablishment() {
        return establishment;
    }
    public void setestablishment(int establishment) {
        this.establishment = establishment;
    }

    public int getstatus() {
        return status;
    }
    public void setstatus(int status) {
        this.status = status;
    }

    public String getts() {
        return ts;
    }
    public void setts(String ts) {
        this.ts = ts;
    }


    /**
     * Parses ts with a new formatter in the default time zone on each call, so an edit made
     * through setts is seen at once and the ts_m field is not consulted. A null ts yields 0.
     */
    public long getts_m() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date hora1 = null;

        if(ts!= null)
        {
            try {
                hora1 = simpleDateFormat.parse(ts);

            } catch (ParseException e) {
                e.printStackTrace();
            }

            return hora1.getTime();
        }
        else
            return 0;
    }

    public void setts_m(long ts_m) {
        this.ts_m = ts_m;
    }

    /**
     * Delegates to FuncionesUserSync with the contexto field and the raw points string on every
     * call; nothing is cached here.
     */
    public ArrayList<ItinerariePoint> getPoints(){
        return FuncionesUserSync.getItinerariePoints(contexto,points);
    }

}
