/*
 * Represents one survey question: its id, type, owning survey id, status, text, a maximum value,
 * display order and timestamp, plus the possible responses as a raw JsonNode. getResponses
 * converts that tree into EventSurveyResponse objects through FuncionesUserSync, using the stored
 * Context, on every call. getts_m parses the timestamp into epoch milliseconds.
 */
package smart.norbetia.moduloUserSync;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class EventSurveyQuestion {

    private int id;
    private int questionType;
    private int survey;
    private int status;
    private String questionText;
    private int maxValue;
    private String ts;
    private int itemOrder;
    private JsonNode responses;
    Context contexto;
    private long ts_m;

    /**
     * The Context is passed second to last, after ts and before itemOrder, and stored in the field
     * contexto.
     */
    public EventSurveyQuestion(int id, int questionType, int survey, int status, String questionText, int maxValue, JsonNode responses, String ts, Context context, int itemOrder) {
        this.id = id;
        this.questionType = questionType;
        this.survey = survey;
        // Status goes through setStatus rather than a direct field write; the setter only assigns.
        this.setStatus(status);
        this.questionText = questionText;
        this.maxValue = maxValue;
        this.responses = responses;
        this.ts = ts;
        this.contexto = context;
        this.itemOrder = itemOrder;
    }

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public int getSurvey() {
        return survey;
    }

    public void setSurvey(int survey) {
        this.survey = survey;
    }

    public String getQuestionText() {
        return questionText;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * getTs and getts, like setTs and setts, share the single ts field, so the two spellings are
     * interchangeable.
     */
    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public int getid() {
        return id;
    }

    public void setid(int id) {
        this.id = id;
    }

    public String getts() {
        return ts;
    }

    public void setts(String ts) {
        this.ts = ts;
    }

    public long getts_m() {

        long milliseconds = 0;

        // Parsed in the device's default time zone; a null ts returns 0 without parsing.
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ArrayList<EventSurveyResponse> getResponses() {

        // Conversion runs against whatever tree responses holds when called, so setResponses
        // affects the next read.
        ArrayList<EventSurveyResponse> responsesList = FuncionesUserSync.getEventSurveyResponses(this.contexto, this.responses);
        return responsesList;

    }

    public void setResponses(JsonNode responses) {
        this.responses = responses;
    }

    public int getItemOrder() {
        return itemOrder;
    }

    public void setItemOrder(int itemOrder) {
        this.itemOrder = itemOrder;
    }
}
