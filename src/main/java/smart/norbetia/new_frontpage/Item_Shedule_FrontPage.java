/*
 * Holds one front-page schedule entry: two int codes, object slots for a booking, order, activity
 * schedule, class item, generic turn, generic module and external booking, plus date and hour
 * strings. The constructor sets every field, and each one is exposed through a getter and setter
 * with no checks. Callers therefore decide which slots are filled and which are left null, and
 * code that reads an entry must allow for null slots.
 */
package smart.norbetia.new_frontpage;

import smart.norbetia.moduloUserSync.Booking;
import smart.norbetia.moduloUserSync.ExternalBooking;
import smart.norbetia.moduloUserSync.Order;
import smart.norbetia.modulos.ActivitiesShedule;
import smart.norbetia.modulos.Clase_Item_Item;
import smart.norbetia.modulos.Generic_Shedule_Turn;
import smart.norbetia.modulos.Modulo_Generico;

public class Item_Shedule_FrontPage 
{
	
	private int Tipo_value;
	private int Tipo_estatus;
	private Booking Booking;
	private  Order Order;
	private  ActivitiesShedule Activities;
	private Clase_Item_Item ClaseItem;
	private Generic_Shedule_Turn Generic_Turn;
	private Modulo_Generico Modulo_Generic;
	private  ExternalBooking ExternalBooking_;
	/**
	 * Date and Hour are stored as raw strings; nothing here parses or validates them, so sorting
	 * or comparing them is up to callers.
	 */
	private String Date;
	private String Hour;
	
	

	/**
	 * Arguments follow the field declaration order. Passing null for unused slots compiles in any
	 * position, so a misplaced argument is easy to miss.
	 */
	public Item_Shedule_FrontPage( 
			int tipo_value, 
			int tipo_estatus, 
			Booking booking,
			   Order order,
			   ActivitiesShedule activities,
			Clase_Item_Item claseItem,
			Generic_Shedule_Turn generic_Turn,
			Modulo_Generico modulo_Generic,
			ExternalBooking externalBooking,
			String date,
			String hour
			)
	{
		
		super();
		
		this.Tipo_value = tipo_value;
		this.Tipo_estatus = tipo_estatus;
		this.Booking = booking;
		this.Order = order;
		this.Activities = activities;
		this.ClaseItem = claseItem;
		this.Generic_Turn = generic_Turn;
		this.Modulo_Generic = modulo_Generic;
		this.ExternalBooking_ = externalBooking;
		this.Date = date;
		this.Hour = hour;
		

	}

	
	public String getDate() {
		return Date;
	}




	public void setDate(String date) {
		Date = date;
	}




	public String getHour() {
		return Hour;
	}




	public void setHour(String hour) {
		Hour = hour;
	}




	/**
	 * Reads the ExternalBooking_ field; the trailing underscore appears only on the field name,
	 * not on the accessors.
	 */
	public ExternalBooking getExternalBooking() {
		return ExternalBooking_;
	}




	public void setExternalBooking(ExternalBooking externalBooking) {
		ExternalBooking_ = externalBooking;
	}




	public Modulo_Generico getModulo_Generic() {
		return Modulo_Generic;
	}




	public void setModulo_Generic(Modulo_Generico modulo_Generic) {
		Modulo_Generic = modulo_Generic;
	}




	public Generic_Shedule_Turn getGeneric_Turn() {
		return Generic_Turn;
	}




	public void setGeneric_Turn(Generic_Shedule_Turn generic_Turn) {
		Generic_Turn = generic_Turn;
	}




	public int getTipo_value() {
		return Tipo_value;
	}




	public void setTipo_value(int tipo_value) {
		Tipo_value = tipo_value;
	}




	public int getTipo_estatus() {
		return Tipo_estatus;
	}




	public void setTipo_estatus(int tipo_estatus) {
		Tipo_estatus = tipo_estatus;
	}




	public Booking getBooking() {
		return Booking;
	}




	public void setBooking(Booking booking) {
		Booking = booking;
	}




	public Order getOrder() {
		return Order;
	}




	public void setOrder(Order order) {
		Order = order;
	}




	public ActivitiesShedule getActivities() {
		return Activities;
	}




	public void setActivities(ActivitiesShedule activities) {
		Activities = activities;
	}




	public Clase_Item_Item getClaseItem() {
		return ClaseItem;
	}




	public void setClaseItem(Clase_Item_Item claseItem) {
		ClaseItem = claseItem;
	}




	
	
}
