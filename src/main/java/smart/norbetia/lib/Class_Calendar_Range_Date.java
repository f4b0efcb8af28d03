/*
 * Plain holder for three strings, an item id and two date strings, each with a getter and setter.
 */
package smart.norbetia.lib;

public class Class_Calendar_Range_Date {
	private String item_id;
	private String fecha_Call;
	private String fecha_Format;

	/**
	 * Arguments come in the order call date, formatted date, item id, which differs from the field
	 * order, so swapped strings compile silently.
	 */
	public Class_Calendar_Range_Date(String fecha_Call, String fecha_Format, String item_id) {
		this.fecha_Call = fecha_Call;
		this.fecha_Format = fecha_Format;
		this.item_id = item_id;
	}

	public String getItem_id() {
		return item_id;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	public String getFecha_Call() {
		return fecha_Call;
	}

	public void setFecha_Call(String fecha_Call) {
		this.fecha_Call = fecha_Call;
	}

	public String getFecha_Format() {
		return fecha_Format;
	}

	public void setFecha_Format(String fecha_Format) {
		this.fecha_Format = fecha_Format;
	}
}
