/*
 * Holds one front-page entry as a mutable bean with no validation or derived state. The
 * constructor takes all sixteen values at once, and each value has a plain getter and setter. The
 * three SHOWACTION constants name string values that can go into showAction, but nothing in the
 * class checks that the stored value is one of them. The Photographs list is kept by reference, so
 * anyone holding the same list sees changes made through getPhotographs or by the caller who
 * passed it in.
 */
package smart.norbetia.modulos;

import java.util.ArrayList;

public class Item_FrontPage
{

    /**
     * These constants are named values for showAction; this class never reads them. Compare a
     * stored value against them with equals.
     */
    public static final String SHOWACTION_NEXT = "next";
    public static final String SHOWACTION_RANDOM = "random";
    public static final String SHOWACTION_CONTENT = "content";

    /**
     * The empty-string default never survives construction, because the only constructor always
     * assigns its showAction argument, which may be null.
     */
    private String showAction = "";
    private String gaptype;
    private String fecha;
    private int template;
    private int id;
    private int cmsModule;
    private int serviceId;
    /**
     * ancho and alto are floats, so a double must be cast explicitly before it goes into the
     * constructor or setter.
     */
    private float ancho;
    private float alto;
    private int order;
    private String Titulo;
    private String Subtitulo;
    /**
     * No null or content check is made here, so this may be null if the caller passed null.
     */
    private ArrayList<Integer> Photographs;
    private int itemId;
    private int itemType;
    private int serviceType;

    /**
     * The parameter order differs from the field order: showAction is declared first but passed
     * last. Several int parameters sit next to each other, so a call with swapped ints still
     * compiles.
     */
    public Item_FrontPage(String gaptype, String fecha, int templeate, int id, int cmsModule, int serviceId, float ancho, float alto, int order, String Titulo, String Subtitulo, ArrayList<Integer> Photographs, int itemId, int itemType, int serviceType, String showAction)
    {
        this.gaptype = gaptype;
        this.fecha = fecha;
        this.template = templeate;
        this.id = id;
        this.cmsModule = cmsModule;
        this.serviceId = serviceId;
        this.ancho = ancho;
        this.alto = alto;
        this.order = order;
        this.Titulo = Titulo;
        this.Subtitulo = Subtitulo;
        this.Photographs = Photographs;
        this.itemId = itemId;
        this.itemType = itemType;
        this.serviceType = serviceType;
        this.showAction = showAction;
    }


    public String getgaptype()
    {
        return gaptype;
    }

    public void setgaptype(String gaptype)
    {
        this.gaptype = gaptype;
    }

    public String getfecha()
    {
        return fecha;
    }

    public void setfecha(String fecha)
    {
        this.fecha = fecha;
    }

    public int gettemplate()
    {
        return template;
    }

    public void settemplate(int templeate)
    {
        this.template = templeate;
    }

    public int getid()
    {
        return id;
    }

    public void setid(int id)
    {
        this.id = id;
    }

    public int getcmsModule()
    {
        return cmsModule;
    }

    public void setcmsModule(int cmsModule)
    {
        this.cmsModule = cmsModule;
    }

    public int getserviceId()
    {
        return serviceId;
    }

    public void setserviceId(int serviceId)
    {
        this.serviceId = serviceId;
    }

    public float getancho()
    {
        return ancho;
    }

    public void setancho(float ancho)
    {
        this.ancho = ancho;
    }

    public float getalto()
    {
        return alto;
    }

    public void setalto(float alto)
    {
        this.alto = alto;
    }

    public int getorder()
    {
        return order;
    }

    public void setorder(int order)
    {
        this.order = order;
    }

    public void setTitulo(String Titulo)
    {
        this.Titulo = Titulo;
    }

    public String getTitulo()
    {
        return this.Titulo;
    }

    public void setSubtitulo(String Subtitulo)
    {
        this.Subtitulo = Subtitulo;
    }

    public String getSubtitulo()
    {
        return this.Subtitulo;
    }

    public void setPhotographs(ArrayList<Integer> Photographs)
    {
        this.Photographs = Photographs;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing elements changes
     * this item.
     */
    public ArrayList<Integer> getPhotographs()
    {
        return this.Photographs;
    }

    public int getItemId()
    {
        return itemId;
    }

    public void setItemId(int itemId)
    {
        this.itemId = itemId;
    }

    public int getItemType()
    {
        return itemType;
    }

    public void setItemType(int itemType)
    {
        this.itemType = itemType;
    }

    public int getServiceType()
    {
        return serviceType;
    }

    public void setServiceType(int serviceType)
    {
        this.serviceType = serviceType;
    }

    public String getShowAction()
    {
        return showAction;
    }

    public void setShowAction(String showAction)
    {
        this.showAction = showAction;
    }
}
