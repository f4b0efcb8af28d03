/*
 * Holds one product category record: ids for itself and its service, a name, an order, a
 * description, a ts string and a list of image ids. Besides plain accessors it offers
 * getimagesString, which turns the stored Integer image list into a new list of strings.
 */
package smart.norbetia.modulos;

import java.util.ArrayList;

public class Product_Categories_Item {

	private int id;
	private int id_service;
	private String category_name;
	private int categroy_order;
	private String category_description;
	private String ts;
	private ArrayList<Integer> images;

	public Product_Categories_Item (int id, int id_service, String category_name, int categroy_order, String category_description, String ts, ArrayList<Integer> images)
	{
		super();
		this.id=id;
		this.id_service=id_service;
		this.category_name=category_name;
		this.categroy_order=categroy_order;
		this.category_description=category_description;
		this.ts=ts;
		// The list reference is stored as passed, so later changes the caller makes to that list
		// are seen through getimages and getimagesString.
		this.images=images;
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

	public String getcategory_name()
	{
		return this.category_name;
	}

	public void setcategory_name(String category_name)
	{
		this.category_name=category_name;
	}

	public int getcategroy_order()
	{
		return this.categroy_order;
	}

	public void setcategroy_order(int  categroy_order)
	{
		this.categroy_order= categroy_order;
	}

	public String  getcategory_description()
	{
		return this.category_description;
	}

	public void setcategory_description(String category_description)
	{
		this.category_description=category_description;
	}

	public String getts()
	{
		return this.ts;
	}

	public void setts(String ts)
	{
		this.ts=ts;
	}

	public ArrayList<Integer> getimages()
	{
		return this.images;
	}

	public void setimages(ArrayList<Integer> images)
	{
		this.images=images;
	}

	//FUNCIONES ADICIONALES
	public ArrayList<String> getimagesString()
	{
		ArrayList<String> ArrayStrinsIds = new ArrayList<String >();
		try
		{
			if (images!=null)
			{
				// Each Integer goes through String.valueOf(Object), so [3, 17] becomes ["3", "17"]
				// and a null element becomes "null"; a null images list yields an empty result,
				// and any exception is swallowed, returning the strings converted so far.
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
}
