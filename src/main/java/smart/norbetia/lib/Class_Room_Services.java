/*
 * Mutable record for one room-service line: ids for the line, combo, product and product type, a
 * type code, quantity, unit and total price, product name and preparation time. Nothing is
 * validated, so negative quantities or prices are stored as given. Only the total is derived: it
 * is recomputed from unit price and quantity whenever it is read.
 */
package smart.norbetia.lib;

public class Class_Room_Services {
	private int Id;
	private int Type_Product;
	private int Combo_Id;
	private int Product_Id;
	private int Product_Type_Id;
	private int Quantity;
	private double Price_Unit;
	private double Price_Total;
	private String Name_Product;

	public int getPreparation_Time() {
		return Preparation_Time;
	}

	public void setPreparation_Time(int preparation_Time) {
		Preparation_Time = preparation_Time;
	}

	/**
	 * Declared below its accessors, which has no effect in Java; it is set by the constructor like
	 * the other fields.
	 */
	private int Preparation_Time;

	/**
	 * Takes price_Total, but getPrice_Total replaces it on the first read, so the passed total
	 * only matters to code that reads the field directly.
	 */
	public Class_Room_Services(
			int id,
			int type_Product,
			int combo_Id,
			int product_Id,
			int product_Type_Id,
			int quantity,
			double price_Unit,
			double price_Total,
			String name_Product,
			int preparation_Time) {

		Id = id;
		Type_Product = type_Product;
		Combo_Id = combo_Id;
		Product_Id = product_Id;
		Product_Type_Id = product_Type_Id;
		Quantity = quantity;
		Price_Unit = price_Unit;
		Price_Total = price_Total;
		Name_Product = name_Product;
		Preparation_Time = preparation_Time;
	}

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public int getType_Product() {
		return Type_Product;
	}

	public void setType_Product(int type_Product) {
		Type_Product = type_Product;
	}

	public int getCombo_Id() {
		return Combo_Id;
	}

	public void setCombo_Id(int combo_Id) {
		Combo_Id = combo_Id;
	}

	public int getProduct_Id() {
		return Product_Id;
	}

	public void setProduct_Id(int product_Id) {
		Product_Id = product_Id;
	}

	public int getProduct_Type_Id() {
		return Product_Type_Id;
	}

	public void setProduct_Type_Id(int product_Type_Id) {
		Product_Type_Id = product_Type_Id;
	}

	public int getQuantity() {
		return Quantity;
	}

	public void setQuantity(int quantity) {
		Quantity = quantity;
	}

	public double getPrice_Unit() {
		return Price_Unit;
	}

	public void setPrice_Unit(double price_Unit) {
		Price_Unit = price_Unit;
	}

	/**
	 * Recomputes and stores the total on every read, overwriting any value from the constructor or
	 * setPrice_Total; for example a unit price of 2.5 and quantity 3 give 7.5. Double arithmetic
	 * means results such as 0.1 times 3 may not be exact.
	 */
	public double getPrice_Total() {
		Price_Total = Price_Unit * Quantity;
		return Price_Total;
	}

	public void setPrice_Total(double price_Total) {
		Price_Total = price_Total;
	}

	public String getName_Product() {
		return Name_Product;
	}

	public void setName_Product(String name_Product) {
		Name_Product = name_Product;
	}
}
