/*
 * Wraps one chat entry from either of two sources, a MeetmeUserWithChat or a
 * Clase_Message_Respoke, behind a common view of type, username and last-activity time in
 * milliseconds. Each constructor fills the fields for its own source, sets the other source to
 * null, and computes the timestamp once; it is fixed after that.
 */
package smart.norbetia.modulos;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import smart.norbetia.meetme.model.MeetmeUserWithChat;

public class MyChatsItem {
	
	/** It is used to parse Respoke ISO dates*/
	private static final DateFormat ISO_FORMAT =  new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
	
	private final ChatType type;
	private final long timestampInMillis;
	private final String respokeItemId;
	private final String username;
	private final int idComplex;
	
	// if either of this are not null, the other one is
	private final MeetmeUserWithChat meetmeUserWithChat;
	private final Clase_Message_Respoke respokeMessage;
	
	
	/**
	 * Order matters: type and the source object are assigned before calculateTimestamp, which
	 * switches on type and reads that object. A null argument or a null Meetme user throws here.
	 */
	public MyChatsItem(MeetmeUserWithChat meetmeUserWithChat){
		this.meetmeUserWithChat = meetmeUserWithChat;
		this.respokeMessage = null;
		this.type = ChatType.MEETME;
		this.timestampInMillis = calculateTimestamp();
		this.username = meetmeUserWithChat.getMeetmeUser().getname();
		this.respokeItemId = null;
		this.idComplex = 0;
	}

	/**
	 * Only this source carries an item id and a complex id; the Meetme constructor leaves them
	 * null and 0.
	 */
	public MyChatsItem(Clase_Message_Respoke respokeMessage, String itemId, String username, int idComplex){
		this.respokeMessage = respokeMessage;
		this.meetmeUserWithChat = null;
		this.type = ChatType.RESPOKE;
		this.timestampInMillis = calculateTimestamp();
		this.username = username;
		this.respokeItemId = itemId;
		this.idComplex = idComplex;
	}
	
	public ChatType getType(){
		return this.type;
	}
	
	public long getTimestampInMillis(){
		return this.timestampInMillis;
	}
	
	public String getUsername(){
		return this.username;
	}
	
	public int getIdComplex(){
		return this.idComplex;
	}
	
	public String getRespokeItemId(){
		return this.respokeItemId;
	}
	
	
	private long calculateTimestamp(){
		long timestamp = 0;
		switch (this.type) {
			case MEETME:
				// timestamp comes in seconds
				timestamp = this.meetmeUserWithChat.getLastMensajeChat().gettimestamp() * 1000L;
				break;
	
			case RESPOKE:
				try {
					// ISO_FORMAT is shared by all instances, so its zone is set to GMT before each
					// parse. The pattern needs exactly three millisecond digits and a literal
					// trailing Z.
					ISO_FORMAT.setTimeZone(TimeZone.getTimeZone("gmt"));
					Date date = ISO_FORMAT.parse(this.respokeMessage.getCreated());
					timestamp = date.getTime();
				} catch (ParseException e) {
					// An unparseable date leaves the timestamp at 0.
					e.printStackTrace();
				}
			default:
				break;
		}
		
		return timestamp;
	}
	
	
	public MeetmeUserWithChat getMeetmeUserWithChat(){
		return this.meetmeUserWithChat;
	}
	
	/**
	 * Each constant carries a fixed label returned by getTypeAsString; for example, RESPOKE gives
	 * ESTABLISHMENT_STAFF.
	 */
	public static enum ChatType{
		RESPOKE("ESTABLISHMENT_STAFF"),
		MEETME("MEET_ME");
		
		final String type;

		private ChatType(String type) {
			this.type = type;
		}
		
		public String getTypeAsString(){
			return this.type;
		}
	}
	
	

	
}
