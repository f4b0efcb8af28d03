/*
 * Holds one combo membership row: its own id, the combo id, the product id, a product type id, a
 * ts string and a quantity.
 */
package smart.norbetia.modulos;

public class Products_Combos {

	private int id;
	private int combo;
	private int product;
	private int productType;
	private String ts;
	private int quantity;

	/**
	 * All six values are stored as given with no checks, and quantity is written only by this
	 * constructor.
	 */
	public Products_Combos (int id, int combo, int product, int productType, String ts, int quantity)
	{
		super();
		this.id=id;
		this.combo=combo;
		this.product=product;
		this.productType=productType;
		this.ts=ts;
		this.quantity=quantity;
	}

	public int getid()
	{
		return this.id;
	}

	public void setid(int id)
	{
		this.id=id;
	}

	public int getcombo()
	{
		return this.combo;
	}

	public void setcombo(int combo)
	{
		this.combo=combo;
	}

	public int getproduct()
	{
		return this.product;
	}

	public void setproduct(int product)
	{
		this.product=product;
	}

	public int getproductType()
	{
		return this.productType;
	}

	public void setproductType(int productType)
	{
		this.productType=productType;
	}

	public String getts()
	{
		return this.ts;
	}

	public void setts(String ts)
	{
		this.ts=ts;
	}
}
