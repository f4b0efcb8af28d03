/*
 * Holds a final price, a unit price and a Pax count as independent values; nothing derives one
 * from the others, so (30.0, 10.0, 3) and (25.0, 10.0, 3) are both stored unchanged.
 */
package smart.norbetia.modulos;

public class PriceConcepts {

	private double PriceFinal;
	private double PriceUnidad;
	private int Pax;

	public PriceConcepts (double PriceFinal, double PriceUnidad,int Pax)
	{
		super();
		this.PriceFinal=PriceFinal;
		this.PriceUnidad=PriceUnidad;
		this.Pax=Pax;
	}

	public double getPriceFinal()
	{
		return this.PriceFinal;
	}

	public void setPriceFinal(double PriceFinal)
	{
		this.PriceFinal=PriceFinal;
	}

	public double getPriceUnidad()
	{
		return this.PriceUnidad;
	}

	public void setPriceUnidad(double PriceUnidad)
	{
		this.PriceUnidad=PriceUnidad;
	}

	public int getPax()
	{
		return this.Pax;
	}

	public void setPax(int Pax)
	{
		this.Pax=Pax;
	}
}
