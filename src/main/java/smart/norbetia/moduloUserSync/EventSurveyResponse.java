package smart.norbetia.moduloUserSync;

/**
 * One of the possible responses of a survey question; rightAnswer marks the right one of a quiz.
 */
public class EventSurveyResponse {

	private int id;
	private String text;
	private boolean rightAnswer;

	/**
	 * rightAnswer is false when the JSON lacks it, so every response of a plain survey is false.
	 */
	public EventSurveyResponse(int id, String text, boolean rightAnswer) {
		this.id = id;
		this.text = text;
		this.rightAnswer = rightAnswer;
	}

	public int getId() {
		return id;
	}

	public String getText() {
		return text;
	}

	public boolean isRightAnswer() {
		return rightAnswer;
	}

}
