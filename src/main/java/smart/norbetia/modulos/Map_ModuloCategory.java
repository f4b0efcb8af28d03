/*
 * Pairs a module number with a category number in a small mutable holder.
 */
package smart.norbetia.modulos;

public class Map_ModuloCategory
{
    /**
     * The -1 defaults are always overwritten, because the only constructor assigns both fields.
     */
    private int Modulo = -1;
    private int Category = -1;

    public Map_ModuloCategory(int Modulo, int Category)
    {
        this.Modulo = Modulo;
        this.Category = Category;
    }

    public int getModulo()
    {
        return Modulo;
    }

    public void setModulo(int Modulo)
    {
        this.Modulo = Modulo;
    }

    public int getCategory()
    {
        return Category;
    }

    public void setCategory(int Category)
    {
        this.Category = Category;
    }
}
