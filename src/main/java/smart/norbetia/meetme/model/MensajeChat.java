/*
 * Model of one chat message: text, sender id, message id and type, a numeric timestamp, a read
 * flag, and the chat id. idOtherUser is not passed to the constructor; it starts at -1 and is
 * filled in later through setIdOtherUser. All members are getters and setters around these fields.
 */
package smart.norbetia.meetme.model;

public class MensajeChat {

	//Atributos
	private String message;
	private int messageFrom;
	private String messageId;
	private String messageType;
	/**
	 * Stored as a long, but settimestamp accepts only an int, so a value above the int range can
	 * be set only through the constructor.
	 */
	private long timestamp;
	/**
	 * Read flag, accessed through isLeido and setLeido.
	 */
	private boolean leido;

	/**
	 * -1 after construction means no other user has been assigned yet.
	 */
	private int idOtherUser;
	private String idChat;

	public String getmessage() {
		return message;
	}

	public void setmessage(String message) {
		this.message = message;
	}

	public int getmessageFrom() {
		return messageFrom;
	}

	public void setmessageFrom(int messageFrom) {
		this.messageFrom = messageFrom;
	}

	public String getmessageId() {
		return messageId;
	}

	public void setmessageId(String messageId) {
		this.messageId = messageId;
	}

	public String getmessageType() {
		return messageType;
	}

	public void setmessageType(String messageType) {
		this.messageType = messageType;
	}

	public long gettimestamp() {
		return timestamp;
	}

	/**
	 * The int argument is widened to long when it is stored.
	 */
	public void settimestamp(int timestamp) {
		this.timestamp = timestamp;
	}

	public boolean isLeido() {
		return leido;
	}

	public void setLeido(boolean leido) {
		this.leido = leido;
	}

	//Constructor
	public MensajeChat(String message, int messageFrom, String messageId, String messageType, long timestamp, boolean leido, String idChat) {
		super();
		this.message = message;
		this.messageFrom = messageFrom;
		this.messageId = messageId;
		this.messageType = messageType;
		this.timestamp = timestamp;
		this.leido = leido;
		// Starts at -1 until setIdOtherUser is called.
		this.idOtherUser = -1;
		this.idChat = idChat;
	}

	public int getIdOtherUser() {
		return idOtherUser;
	}

	public void setIdOtherUser(int idOtherUser) {
		this.idOtherUser = idOtherUser;
	}

	public String getIdChat() {
		return idChat;
	}

	public void setIdChat(String idChat) {
		this.idChat = idChat;
	}
}
