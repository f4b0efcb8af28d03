/*
 * Wraps one schedule entry: two int codes plus references to a Booking, an Order, an
 * ActivitiesShedule, a Clase_Item_Item, a Generic_Shedule_Turn, a Modulo_Generico and an
 * ExternalBooking. The constructor sets all nine values, and each can be replaced through its
 * setter. The class does not tie the int codes to which references are filled in, so the caller
 * decides which of them are null. ModuloSheduleAdapter collects these entries in a list.
 */
package smart.norbetia.modulos;

import smart.norbetia.moduloUserSync.Booking;
import smart.norbetia.moduloUserSync.ExternalBooking;
import smart.norbetia.moduloUserSync.Order;

public class Item_Shedule
{
    private int Tipo_value;

    private int Tipo_estatus;

    /**
     * The field has the same name as its type. In an expression inside this class the bare name
     * Booking means the field, while declarations still resolve it as the type.
     */
    private Booking Booking;

    private Order Order;

    private ActivitiesShedule Activities;

    private Clase_Item_Item ClaseItem;

    private Generic_Shedule_Turn Generic_Turn;

    private Modulo_Generico Modulo_Generic;

    /**
     * The trailing underscore separates the field from the ExternalBooking type; its accessors
     * drop the underscore.
     */
    private ExternalBooking ExternalBooking_;

    /**
     * The arguments follow the field order: the two ints, then Booking, Order, Activities,
     * ClaseItem, Generic_Turn, Modulo_Generic and ExternalBooking_. Any of the references may be
     * null.
     */
    public Item_Shedule(int Tipo_value, int Tipo_estatus, Booking Booking, Order Order, ActivitiesShedule Activities, Clase_Item_Item ClaseItem, Generic_Shedule_Turn Generic_Turn, Modulo_Generico Modulo_Generic, ExternalBooking ExternalBooking_)
    {
        this.Tipo_value = Tipo_value;
        this.Tipo_estatus = Tipo_estatus;
        this.Booking = Booking;
        this.Order = Order;
        this.Activities = Activities;
        this.ClaseItem = ClaseItem;
        this.Generic_Turn = Generic_Turn;
        this.Modulo_Generic = Modulo_Generic;
        this.ExternalBooking_ = ExternalBooking_;
    }

    public ExternalBooking getExternalBooking()
    {
        return ExternalBooking_;
    }

    public void setExternalBooking(ExternalBooking ExternalBooking_)
    {
        this.ExternalBooking_ = ExternalBooking_;
    }

    public Modulo_Generico getModulo_Generic()
    {
        return Modulo_Generic;
    }

    public void setModulo_Generic(Modulo_Generico Modulo_Generic)
    {
        this.Modulo_Generic = Modulo_Generic;
    }

    public Generic_Shedule_Turn getGeneric_Turn()
    {
        return Generic_Turn;
    }

    public void setGeneric_Turn(Generic_Shedule_Turn Generic_Turn)
    {
        this.Generic_Turn = Generic_Turn;
    }

    public int getTipo_value()
    {
        return Tipo_value;
    }

    public void setTipo_value(int Tipo_value)
    {
        this.Tipo_value = Tipo_value;
    }

    public int getTipo_estatus()
    {
        return Tipo_estatus;
    }

    public void setTipo_estatus(int Tipo_estatus)
    {
        this.Tipo_estatus = Tipo_estatus;
    }

    public Booking getBooking()
    {
        return Booking;
    }

    public void setBooking(Booking Booking)
    {
        this.Booking = Booking;
    }

    public Order getOrder()
    {
        return Order;
    }

    public void setOrder(Order Order)
    {
        this.Order = Order;
    }

    public ActivitiesShedule getActivities()
    {
        return Activities;
    }

    public void setActivities(ActivitiesShedule Activities)
    {
        this.Activities = Activities;
    }

    public Clase_Item_Item getClaseItem()
    {
        return ClaseItem;
    }

    public void setClaseItem(Clase_Item_Item ClaseItem)
    {
        this.ClaseItem = ClaseItem;
    }
}
