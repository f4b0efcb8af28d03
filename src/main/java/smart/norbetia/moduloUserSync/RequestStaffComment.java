package smart.norbetia.moduloUserSync;

/**
 * One staff comment of a request; date is the "yyyy-MM-dd HH:mm:ss" key the comment came under.
 */
public class RequestStaffComment {

	/**
	 * Kept as the raw key text and never parsed here; it sorts in time order only while it keeps
	 * the fixed-width yyyy-MM-dd HH:mm:ss form.
	 */
	private String date;
	private String message;
	private int status;
	private String info_json;

	public RequestStaffComment(String date, String message, int status, String info_json) {
		this.date = date;
		this.message = message;
		this.status = status;
		this.info_json = info_json;
	}

	public String getDate() {
		return date;
	}

	public String getMessage() {
		return message;
	}

	public int getStatus() {
		return status;
	}

}
