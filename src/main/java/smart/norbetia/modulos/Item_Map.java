/*
 * Holds one map point as a mutable bean; its only constructor takes all thirteen values. The two
 * coordinates are stored as boxed Double fields, but their getters return and their setters take
 * primitive double, so values are unboxed on each read and boxed on each write. The images list is
 * stored and returned by reference, and pointOrder is only stored, so nothing here sorts points.
 */
package smart.norbetia.modulos;

import java.util.ArrayList;

public class Item_Map
{
    private int id;
    private int id_modulo;
    private int id_Categoria;
    private int id_Item;
    /**
     * Because this is boxed, it holds null if the constructor receives null. getlongitud and
     * getlatitud then throw NullPointerException when they unbox, so pass non-null coordinates if
     * they will be read.
     */
    private Double longitud;
    private Double latitud;
    private int level;
    private int id_hotel;
    private String titulo;
    private String subtitulo;
    private int id_icon;
    private ArrayList<Integer> images;
    private int pointOrder;

    /**
     * longitud is passed before latitud. Both are Double, so passing them in the wrong order
     * compiles without error.
     */
    public Item_Map(
            int id,
            int id_modulo,
            int id_Categoria,
            int id_Item,
            Double longitud,
            Double latitud,
            int level,
            int id_hotel,
            String titulo,
            String subtitulo,
            int id_icon,
            ArrayList<Integer> images,
            int pointOrder)
    {
        this.id = id;
        this.id_modulo = id_modulo;
        this.id_Categoria = id_Categoria;
        this.id_Item = id_Item;
        this.longitud = longitud;
        this.latitud = latitud;
        this.level = level;
        this.id_hotel = id_hotel;
        this.titulo = titulo;
        this.subtitulo = subtitulo;
        this.id_icon = id_icon;
        this.images = images;
        this.pointOrder = pointOrder;
    }

    public int getPointOrder()
    {
        return pointOrder;
    }

    public void setPointOrder(int pointOrder)
    {
        this.pointOrder = pointOrder;
    }

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public int getid_modulo()
    {
        return id_modulo;
    }

    public void setid_modulo(int id_modulo)
    {
        this.id_modulo = id_modulo;
    }

    public int getid_Categoria()
    {
        return id_Categoria;
    }

    public void setid_Categoria(int id_Categoria)
    {
        this.id_Categoria = id_Categoria;
    }

    public int getid_Item()
    {
        return id_Item;
    }

    public void setid_Item(int id_Item)
    {
        this.id_Item = id_Item;
    }

    /**
     * Auto-unboxes the Double field, so it needs a non-null value.
     */
    public double getlongitud()
    {
        return longitud;
    }

    /**
     * The primitive argument is auto-boxed, so after this call the field is never null.
     */
    public void setlongitud(double longitud)
    {
        this.longitud = longitud;
    }

    public double getlatitud()
    {
        return latitud;
    }

    public void setlatitud(double latitud)
    {
        this.latitud = latitud;
    }

    public int getlevel()
    {
        return level;
    }

    public void setlevel(int level)
    {
        this.level = level;
    }

    public int getid_hotel()
    {
        return id_hotel;
    }

    public void setid_hotel(int id_hotel)
    {
        this.id_hotel = id_hotel;
    }

    public String gettitulo()
    {
        return titulo;
    }

    public void settitulo(String titulo)
    {
        this.titulo = titulo;
    }

    public String getsubtitulo()
    {
        return subtitulo;
    }

    public void setsubtitulo(String subtitulo)
    {
        this.subtitulo = subtitulo;
    }

    public int getid_icon()
    {
        return id_icon;
    }

    public void setid_icon(int id_icon)
    {
        this.id_icon = id_icon;
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<Integer> getimages()
    {
        return images;
    }

    public void setimages(ArrayList<Integer> images)
    {
        this.images = images;
    }

}
