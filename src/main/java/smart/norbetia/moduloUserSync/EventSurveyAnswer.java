/*
 * Pairs a question id with a response and a right-answer flag.
 */
package smart.norbetia.moduloUserSync;

public class EventSurveyAnswer {

    private int question;
    private Object response;
    private boolean rightAnswer;

    public boolean isRightAnswer() {
        return rightAnswer;
    }

    public void setRightAnswer(boolean rightAnswer) {
        this.rightAnswer = rightAnswer;
    }

    public EventSurveyAnswer(int id, Object text, boolean rightAnswer) {
        this.question = id;
        this.response = text;
        this.rightAnswer = rightAnswer;
    }

    public Object getResponse() {
        return response;
    }

    /**
     * Accepts only a String, though the constructor takes any Object, so getResponse callers may
     * need a type check.
     */
    public void setResponse(String text) {
        this.response = text;
    }

    public int getQuestion() {
        return question;
    }

    public void setQuestion(int id) {
        this.question = id;
    }
}
