package smart.norbetia.ticketing;

import java.util.ArrayList;

/**
 * A ticket category with the tickets of the user in it.
 */
public class TicketCategoriaExtend {

	private String categoriaId;
	private String categoriaName;
	private ArrayList<TicketItem> arrayTickets;

	public TicketCategoriaExtend(String categoriaId, String categoriaName, ArrayList<TicketItem> arrayTickets) {
		this.categoriaId = categoriaId;
		this.categoriaName = categoriaName;
		// The list is kept as passed, not copied, so changes made through getArrayTickets show up
		// here too.
		this.arrayTickets = arrayTickets;
	}

	public String getCategoriaId() {
		return categoriaId;
	}

	public String getCategoriaName() {
		return categoriaName;
	}

	public ArrayList<TicketItem> getArrayTickets() {
		return arrayTickets;
	}

}
