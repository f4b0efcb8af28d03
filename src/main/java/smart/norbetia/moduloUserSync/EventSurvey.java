/*
 * Describes one survey attached to an event activity: ids, type, name, time limit, the targeted
 * item, status, congress and activity data, a timestamp and a responses-enabled flag. The
 * questions and the user's own answers arrive as raw JsonNode trees. Questions are returned as
 * they are, while answers are converted into EventSurveyAnswer objects through FuncionesUserSync,
 * using the stored Context, each time getMyAnswers runs. The ts string is turned into epoch
 * milliseconds on request.
 */
package smart.norbetia.moduloUserSync;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class EventSurvey {

    private int id;
    private int establishment;
    private int surveyType;
    private String name;
    private int responseTimeLimit;
    private int itemType;
    private int itemId;
    private int status;
    private JsonNode questions;
    private JsonNode myAnswers;
    private int congress;
    private int activity;
    private String nameActivity;

    private String ts;
    private long ts_m;
    /**
     * Passed to FuncionesUserSync when answers are converted in getMyAnswers.
     */
    Context context;
    private boolean responsesEnabled;

    /**
     * Positional order: nameActivity precedes activity, the flag arrives as responsesEnabled_aux,
     * and the Context comes last. Neighbouring int parameters such as itemType, itemId and status
     * share a type, so swapping them compiles silently.
     */
    public EventSurvey(int id, int establishment, int surveyType, String name, int responseTimeLimit, int itemType, int itemId, int status, JsonNode questions, JsonNode myAnswers, int congress, String nameActivity, int activity, String ts, boolean responsesEnabled_aux, Context context) {

        this.context = context;
        this.id = id;
        this.establishment = establishment;
        this.surveyType = surveyType;
        this.name = name;
        this.responseTimeLimit = responseTimeLimit;
        this.itemType = itemType;
        this.itemId = itemId;
        this.status = status;
        this.questions = questions;
        this.myAnswers = myAnswers;
        this.congress = congress;
        this.nameActivity = nameActivity;
        this.activity = activity;
        this.ts = ts;
        this.responsesEnabled = responsesEnabled_aux;

    }

    public int getid() {
        return id;
    }

    public void setid(int id) {
        this.id = id;
    }

    public int getcongress() {
        return congress;
    }

    public void setcongress(int congress) {
        this.congress = congress;
    }

    public int getactivity() {
        return activity;
    }

    public void setactivity(int activity) {
        this.activity = activity;
    }

    public String getts() {
        return ts;
    }

    public void setts(String ts) {
        this.ts = ts;
    }

    public long getts_m() {

        long milliseconds = 0;

        // Uses the device's default time zone; a null ts skips parsing and returns 0.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        if (ts != null) {
            Date d = null;
            try {
                d = formatter.parse(ts);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // unparseable timestamps count as 0
            if (d != null) {
                milliseconds = d.getTime();
            }
        }

        return milliseconds;

    }

    public void setts_m(long ts_m) {
        this.ts_m = ts_m;
    }

    public String getNameActivity() {
        return nameActivity;
    }

    public void setNameActivity(String name_activity) {
        this.nameActivity = name_activity;
    }

    /**
     * Reads the same id field as getid, and setId writes the same field as setid, so either pair
     * can be used.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getEstablishment() {
        return establishment;
    }

    public void setEstablishment(int establishment) {
        this.establishment = establishment;
    }

    public int getSurveyType() {
        return surveyType;
    }

    public void setSurveyType(int surveyType) {
        this.surveyType = surveyType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getResponseTimeLimit() {
        return responseTimeLimit;
    }

    public void setResponseTimeLimit(int responseTimeLimit) {
        this.responseTimeLimit = responseTimeLimit;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returned unconverted, unlike myAnswers, so callers work with the raw question tree.
     */
    public JsonNode getQuestions() {
        return questions;
    }

    public void setQuestions(JsonNode questions) {
        this.questions = questions;
    }

    public ArrayList<EventSurveyAnswer> getMyAnswers() {

        // A conversion runs on each call against the current myAnswers tree, so setMyAnswers takes
        // effect on the next read.
        ArrayList<EventSurveyAnswer> answers = FuncionesUserSync.getEventSurveyAnswers(context, myAnswers);
        return answers;

    }

    public void setMyAnswers(JsonNode myAnswers) {
        this.myAnswers = myAnswers;
    }

    public boolean isResponsesEnabled() {
        return responsesEnabled;
    }

    public void setResponsesEnabled(boolean responsesEnabled) {
        this.responsesEnabled = responsesEnabled;
    }
}
