/*
 * Holds one product record: the cms module, its id, service and category ids, display order, name,
 * description, a ts string, currency, preparation time and three Integer lists for images, product
 * types and service turns. Every field has a plain getter and setter with no validation, and
 * getimagesString converts the image ids to strings for callers that need text.
 */
package smart.norbetia.modulos;

import java.util.ArrayList;

public class Products_Item {

	private int cms_module;
	private int id;
	private int id_service;
	private int id_category;
	private int product_order;
	private String Name;
	private String Description;
	private String ts;
	private ArrayList<Integer> images;
	private ArrayList<Integer> productTypes;
	private int currency;
	private int preparationTime;
	private ArrayList<Integer> serviceTurns;

	/**
	 * The three list arguments are stored by reference, not copied, so the caller and this object
	 * share them and a change on either side shows in both; null lists are accepted and kept.
	 */
	public Products_Item (int cms_module, int id, int id_service, int id_category, int product_order, String Name, String Description, String ts, ArrayList<Integer> images, ArrayList<Integer> productTypes, int currency, int preparationTime, ArrayList<Integer> serviceTurns)
	{
		super();
		this.cms_module=cms_module;
		this.id=id;
		this.id_service=id_service;
		this.id_category=id_category;
		this.product_order=product_order;
		this.Name=Name;
		this.Description=Description;
		this.ts=ts;
		this.images=images;
		this.productTypes=productTypes;
		this.currency=currency;
		this.preparationTime=preparationTime;
		this.serviceTurns=serviceTurns;
	}

	public int getCms_module() {
		return this.cms_module;
	}

	public void setCms_module(int cms_module) {
		this.cms_module = cms_module;
	}

	public int getid()
	{
		return this.id;
	}

	public void setid(int id)
	{
		this.id=id;
	}

	public int getid_service()
	{
		return this.id_service;
	}

	public void setid_service(int id_service)
	{
		this.id_service=id_service;
	}

	public int getid_category()
	{
		return this.id_category;
	}

	public void setid_category(int id_category)
	{
		this.id_category=id_category;
	}

	public int getproduct_order()
	{
		return this.product_order;
	}

	public void setproduct_order(int product_order)
	{
		this.product_order=product_order;
	}

	public String getName()
	{
		return this.Name;
	}

	public void setName(String Name)
	{
		this.Name=Name;
	}

	public String getDescription()
	{
		return this.Description;
	}

	public void setDescription(String Description)
	{
		this.Description=Description;
	}

	public String  getts()
	{
		return this.ts;
	}

	public void setts(String ts)
	{
		this.ts= ts;
	}

	/**
	 * Returns the stored list itself, so adding or removing ids through the returned reference
	 * changes this item.
	 */
	public ArrayList<Integer> getimages()
	{
		return this.images;
	}

	public void setimages(ArrayList<Integer> images)
	{
		this.images=images;
	}

	public ArrayList<String> getimagesString()
	{
		ArrayList<String> ArrayStrinsIds = new ArrayList<String >();
		try
		{
			if (images!=null)
			{
				// Walks the list by index and adds String.valueOf of each Integer, so images [5,
				// 12] give ["5", "12"]; a null list gives an empty list, and an exception stops
				// the loop and returns whatever was converted before it.
				for (int i = 0; i < images.size(); i++)
				{
					ArrayStrinsIds.add(String.valueOf(images.get(i)));
				}
			}
		}catch(Exception e)
		{

		}


		return ArrayStrinsIds;
	}

	public ArrayList<Integer> getproductTypes()
	{
		return this.productTypes;
	}

	public void setproductTypes(ArrayList<Integer> productTypes)
	{
		this.productTypes=productTypes;
	}
	public int getCurrency() {
		return currency;
	}
	public void setCurrency(int currency) {
		this.currency = currency;
	}
	public int getPreparationTime() {
		return preparationTime;
	}
	public void setPreparationTime(int preparationTime) {
		this.preparationTime = preparationTime;
	}
	public ArrayList<Integer> getServiceTurns() {
		return serviceTurns;
	}
	public void setServiceTurns(ArrayList<Integer> serviceTurns) {
		this.serviceTurns = serviceTurns;
	}

}
