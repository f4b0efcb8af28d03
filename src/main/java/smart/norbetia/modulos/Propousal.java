package smart.norbetia.modulos;

/**
 * A new date and hour (turn) proposed by the manager for a booking.
 */
public class Propousal {

	private int turn;
	private String bookingDate;
	private String bookingHour;

	/**
	 * Date and hour are kept as the strings given. Their format is not checked here.
	 */
	public Propousal(int turn, String bookingDate, String bookingHour) {
		this.turn = turn;
		this.bookingDate = bookingDate;
		this.bookingHour = bookingHour;
	}

	public int getTurn() {
		return turn;
	}

	public String getBookingDate() {
		return bookingDate;
	}

	public String getBookingHour() {
		return bookingHour;
	}

}
