/*
 * Holds one ticket's values, set once by the constructor and read back through getters; the class
 * has no setters.
 */
package smart.norbetia.ticketing;

/**
 * One ticket of the user. legalConditionTicket is the id its legal conditions are looked up by.
 */
public class TicketItem {

	/**
	 * ticketId is a double, so string concatenation prints a whole id such as 7 as "7.0".
	 */
	private double ticketId;
	private String ticketType;
	/**
	 * validFrom and validTo are stored as given; nothing here parses them or checks their order.
	 */
	private String validFrom;
	private String validTo;
	private double price;
	private String qrCode;
	private String categoriaTicket;
	private String legalConditionTicket;

	public TicketItem(double ticketId, String ticketType, String validFrom, String validTo, double price, String qrCode, String categoriaTicket, String legalConditionTicket) {
		this.ticketId = ticketId;
		this.ticketType = ticketType;
		this.validFrom = validFrom;
		this.validTo = validTo;
		this.price = price;
		this.qrCode = qrCode;
		this.categoriaTicket = categoriaTicket;
		this.legalConditionTicket = legalConditionTicket;
	}

	public double getTicketId() {
		return ticketId;
	}

	public String getTicketType() {
		return ticketType;
	}

	public String getValidFrom() {
		return validFrom;
	}

	public String getValidTo() {
		return validTo;
	}

	public double getPrice() {
		return price;
	}

	public String getQrCode() {
		return qrCode;
	}

	public String getLegalConditionTicket() {
		return legalConditionTicket;
	}

}
