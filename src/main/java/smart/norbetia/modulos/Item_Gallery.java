/*
 * Holds four values for one gallery photo as a mutable bean: an int id and three strings. The
 * constructor sets all four together, each setter changes one of them, and nothing checks for null
 * or the string contents.
 */
package smart.norbetia.modulos;

public class Item_Gallery
{
    private int id_photo;
    private String orignialFile;
    private String publicUri;
    private String format;

    /**
     * The arguments are id, original file, public URI and format; the three strings share one
     * type, so swapping them still compiles.
     */
    public Item_Gallery(int id_photo, String orignialFile, String publicUri, String format)
    {
        this.id_photo = id_photo;
        this.orignialFile = orignialFile;
        this.publicUri = publicUri;
        this.format = format;
    }

    public int getid_photo()
    {
        return id_photo;
    }

    public void setid_photo(int id_photo)
    {
        this.id_photo = id_photo;
    }

    public String getorignialFile()
    {
        return orignialFile;
    }

    public void setorignialFile(String orignialFile)
    {
        this.orignialFile = orignialFile;
    }

    public String getpublicUri()
    {
        return publicUri;
    }

    public void setpublicUri(String publicUri)
    {
        this.publicUri = publicUri;
    }

    public String getformat()
    {
        return format;
    }

    public void setformat(String format)
    {
        this.format = format;
    }
}
