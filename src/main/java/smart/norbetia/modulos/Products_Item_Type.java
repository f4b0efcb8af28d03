/*
 * Holds one product type row: its id, a serviceProduct id, a double price, a type order, a
 * description, a ts string and an int duration, each with a plain getter and setter.
 */
package smart.norbetia.modulos;

public class Products_Item_Type {

	private int id;
	private int serviceProduct;
	/**
	 * Price is a binary double, so values such as 0.1 are stored approximately and any arithmetic
	 * on it carries that rounding.
	 */
	private double price;
	private int typeOrder;
	private String Description;
	private String ts;
	private int duration;

	/**
	 * No value is checked, so a negative price or a zero duration is stored as given.
	 */
	public Products_Item_Type (int id, int serviceProduct, double price, int typeOrder, String Description, String ts, int duration)
	{
		super();
		this.id=id;
		this.serviceProduct=serviceProduct;
		this.price=price;
		this.typeOrder=typeOrder;
		this.Description=Description;
		this.ts=ts;
		this.duration=duration;
	}

	public int getid()
	{
		return this.id;
	}

	public void setid(int id)
	{
		this.id=id;
	}

	public int getserviceProduct()
	{
		return this.serviceProduct;
	}

	public void setserviceProduct(int serviceProduct)
	{
		this.serviceProduct=serviceProduct;
	}

	public double getprice()
	{
		return this.price;
	}

	public void setprice(double price)
	{
		this.price=price;
	}

	public int gettypeOrder()
	{
		return this.typeOrder;
	}

	public void settypeOrder(int typeOrder)
	{
		this.typeOrder= typeOrder;
	}

	public String getDescription()
	{
		return this.Description;
	}

	public void setDescription(String Description)
	{
		this.Description=Description;
	}

	public String getts()
	{
		return this.ts;
	}

	public void setts(String ts)
	{
		this.ts=ts;
	}

	public int getduration()
	{
		return this.duration;
	}

	public void setduration(int duration)
	{
		this.duration=duration;
	}
}
