/*
 * Holds one survey question: its id, type code, owning survey id, question text, a list of
 * response JsonNodes and a timestamp. The timestamp string is exposed both as text and as epoch
 * milliseconds that getts_m parses on demand.
 */
package smart.norbetia.moduloUserSync;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SurveyQuestions {

    private int id;
    private int type;
    private int survey;
    private String ts;
    private long ts_m;
    String question;
    /**
     * The constructor and setter store this same list object and the getter returns it, so an edit
     * made through any holder shows in every other.
     */
    ArrayList<JsonNode> responses;
    Context contexto;

    /**
     * ts is last, and the three ints id, type and survey sit together, so their order must match
     * exactly.
     */
    public SurveyQuestions(String question,ArrayList<JsonNode> responses, Context contexto,int id,int type,int survey,String ts) {
        this.id = id;
        this.type = type;
        this.survey = survey;
        this.ts = ts;
        this.question = question;
        this.responses = responses;
        this.contexto= contexto;
    }

    public int getid() {
        return id;
    }
    public void setid(int id) {
        this.id = id;
    }

    public int gettype() {
        return type;
    }
    public void settype(int type) {
        this.type = type;
    }

    public int getsurvey() {
        return survey;
    }
    public void setsurvey(int survey) {
        this.survey = survey;
    }

    public String getquestion() {
        return question;
    }
    public void setquestion(String question) {
        this.question = question;
    }

    public ArrayList<JsonNode> getresponses() {
        return responses;
    }
    public void setresponses(ArrayList<JsonNode> responses) {
        this.responses = responses;
    }

    public String getts() {
        return ts;
    }
    public void setts(String ts) {
        this.ts = ts;
    }

    /**
     * Parses ts on each call with pattern yyyy-MM-dd HH:mm:ss in the default zone; a null ts
     * returns 0 without touching ts_m.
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

}
