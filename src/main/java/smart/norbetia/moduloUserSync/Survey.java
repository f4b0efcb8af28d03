/*
 * Holds one survey's ids, creator, creation text and timestamp, with its questions kept as a raw
 * string. getSurveyQuestions hands that string and the stored contexto to FuncionesUserSync to
 * build SurveyQuestions objects, and getts_m turns ts into epoch milliseconds when asked.
 */
package smart.norbetia.moduloUserSync;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Survey {

    private int id;
    private int establishment;
    private int createdBy;
    private String createdOn;
    private String ts;
    private long ts_m;
    String questions;
    Context contexto;

    /**
     * questions and contexto come first. ts precedes createdOn and both are Strings, so swapping
     * them compiles.
     */
    public Survey(String questions,Context contexto,int id,int establishment,int createdBy,String ts,String createdOn) {
        this.id = id;
        this.establishment = establishment;
        this.createdBy = createdBy;
        this.createdOn = createdOn;
        this.ts = ts;
        this.questions = questions;
        this.contexto = contexto;
    }

    public int getid() {
        return id;
    }
    public void setid(int id) {
        this.id = id;
    }

    public int getestablishment() {
        return establishment;
    }
    public void setestablishment(int establishment) {
        this.establishment = establishment;
    }

    public int getcreatedBy() {
        return createdBy;
    }
    public void setcreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public String getcreatedOn() {
        return createdOn;
    }
    public void setcreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getts() {
        return ts;
    }
    public void setts(String ts) {
        this.ts = ts;
    }

    /**
     * Re-parses ts on each call rather than returning ts_m; a null ts gives 0, and the time zone
     * is the device default.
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
     * Builds the question list anew from the raw string on each call; nothing is cached here.
     */
    public ArrayList<SurveyQuestions> getSurveyQuestions(){
        return FuncionesUserSync.getSurveyQuestions(contexto,questions);
    }

}
