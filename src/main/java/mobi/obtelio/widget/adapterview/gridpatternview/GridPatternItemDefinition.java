package mobi.obtelio.widget.adapterview.gridpatternview;

/**
 * One cell of a pattern group: its column and row inside the group and how many columns and rows
 * it spans.
 */
public class GridPatternItemDefinition 
{
	private final int mColumn;
	private final int mRow;
	private final int mWidth;
	private final int mHeight;

	/**
	 * Column and row count cells within the group; width and height are spans in cells, and a span
	 * of 0 gives an empty box.
	 */
	public GridPatternItemDefinition(int column, int row, int width, int height)
	{
		mColumn = column;
		mRow = row;
		mWidth = width;
		mHeight = height;
	}

	public int getColumn()
	{
		return mColumn;
	}

	public int getRow()
	{
		return mRow;
	}

	public int getWidth()
	{
		return mWidth;
	}

	public int getHeight()
	{
		return mHeight;
	}
}
