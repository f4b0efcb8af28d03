/*
 * Holds one map overlay record: latitude and longitude for two corners named ne and sw, an int
 * level, an int image value and a level name. The constructor and setters store values as given
 * with no range or order checks, so a sw latitude above the ne latitude, for example, is kept
 * unchanged.
 */
package smart.norbetia.modulos;

public class Overlay {

	/**
	 * The corner coordinates are kept as four separate doubles, and nothing here ties them
	 * together, so each setter changes one bound only.
	 */
	private double neLatitude;
	private double neLongitude;
	private double swLatitude;
	private double swLongitude;
	private int Level;
	private int image;
	private String LevelName;

	public Overlay (double neLatitude, double neLongitude, double swLatitude, double swLongitude, int Level, int image, String LevelName)
	{
		super();
		this.neLatitude=neLatitude;
		this.neLongitude=neLongitude;
		this.swLatitude=swLatitude;
		this.swLongitude=swLongitude;
		this.Level=Level;
		this.image=image;
		this.LevelName=LevelName;
	}

	public double getneLatitude()
	{
		return this.neLatitude;
	}

	public void setneLatitude(double neLatitude)
	{
		this.neLatitude=neLatitude;
	}

	public double getneLongitude()
	{
		return this.neLongitude;
	}

	public void setneLongitude(double neLongitude)
	{
		this.neLongitude=neLongitude;
	}

	public double getswLatitude()
	{
		return this.swLatitude;
	}

	public void setswLatitude(double swLatitude)
	{
		this.swLatitude=swLatitude;
	}

	public double getswLongitude()
	{
		return this.swLongitude;
	}

	public void setswLongitude(double swLongitude)
	{
		this.swLongitude=swLongitude;
	}

	public int getLevel()
	{
		return this.Level;
	}

	public void setLevel(int Level)
	{
		this.Level=Level;
	}

	public int getimage()
	{
		return this.image;
	}

	public void setimage(int image)
	{
		this.image=image;
	}

	public String getLevelName()
	{
		return this.LevelName;
	}

	public void setLevelName(String LevelName)
	{
		this.LevelName=LevelName;
	}
}
