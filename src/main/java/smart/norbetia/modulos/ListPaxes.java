/*
 * Holds one passenger-list row as a mutable bean: three ints and two strings. The constructor sets
 * all five together, each setter replaces one of them, and nothing is checked.
 */
package smart.norbetia.modulos;

public class ListPaxes
{
    private int id;
    private int uid;
    private String country;
    private int pax;
    private String name;

    /**
     * id and uid are both int, and country and name are both String, so passing either pair in the
     * wrong order still compiles.
     */
    public ListPaxes(int id, int uid, String country, int pax, String name)
    {
        this.id = id;
        this.uid = uid;
        this.country = country;
        this.pax = pax;
        this.name = name;
    }

    public int getid()
    {
        return id;
    }

    public void setid(int id)
    {
        this.id = id;
    }

    public int getuid()
    {
        return uid;
    }

    public void setuid(int uid)
    {
        this.uid = uid;
    }

    public String getcountry()
    {
        return country;
    }

    public void setcountry(String country)
    {
        this.country = country;
    }

    public int getpax()
    {
        return pax;
    }

    public void setpax(int pax)
    {
        this.pax = pax;
    }

    public String getname()
    {
        return name;
    }

    public void setname(String name)
    {
        this.name = name;
    }
}
