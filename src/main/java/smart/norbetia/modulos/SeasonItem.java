/*
 * Holds one season's booking settings for a service: a name, day and minute booking limits, a
 * limit type, a booking day range, a maxPaxFromMobile count, opening and closing strings and a ts
 * string. Besides plain accessors, getts_m parses ts into epoch milliseconds on each call and
 * returns 0 when ts is null or unparsable.
 */
package smart.norbetia.modulos;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SeasonItem {
	private int id;
	private String name;
	private int service;
	private int dayLimitBooking;
	private int minutesLimitBooking;
	private int minutesLimitBookingType;
	private int bookingDaysRange;
	private int maxPaxFromMobile;
	private String opensAt;
	private String closesAt;
	private String ts;
	/**
	 * getts_m recomputes its result from ts and does not read this field, so a value stored by
	 * setts_m does not change what getts_m returns.
	 */
	private long ts_m;

	/**
	 * Constructor de SeasonItem
	 *
	 */
	public SeasonItem (int id,String name,int service,int dayLimitBooking,int minutesLimitBooking,int minutesLimitBookingType,int bookingDaysRange,int maxPaxFromMobile,String ts, String opensAt, String closesAt)
	{
		// ts is the ninth parameter, before opensAt and closesAt, so callers must pass it in that
		// position; ts_m is not set here and stays 0.
		super();
		this.id=id;
		this.name = name;
		this.service = service;
		this.dayLimitBooking = dayLimitBooking;
		this.minutesLimitBooking = minutesLimitBooking;
		this.minutesLimitBookingType = minutesLimitBookingType;
		this.bookingDaysRange = bookingDaysRange;
		this.maxPaxFromMobile = maxPaxFromMobile;
		this.opensAt = opensAt;
		this.closesAt = closesAt;
		this.ts=ts;
	}

	public String getOpensAt() {
		 return opensAt;
	}

	public void setOpensAt(String opensAt) {
		this.opensAt = opensAt;
	}

	public String getClosesAt() {
		return closesAt;
	}

	public void setClosesAt(String closesAt) {
		this.closesAt = closesAt;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getService() {
		return service;
	}

	public void setService(int service) {
		this.service = service;
	}

	public int getDayLimitBooking() {
		return dayLimitBooking;
	}

	public void setDayLimitBooking(int dayLimitBooking) {
		this.dayLimitBooking = dayLimitBooking;
	}

	public int getMinutesLimitBooking() {
		return minutesLimitBooking;
	}

	public void setMinutesLimitBooking(int minutesLimitBooking) {
		this.minutesLimitBooking = minutesLimitBooking;
	}

	public int getMinutesLimitBookingType() {
		return minutesLimitBookingType;
	}

	public void setMinutesLimitBookingType(int minutesLimitBookingType) {
		this.minutesLimitBookingType = minutesLimitBookingType;
	}

	public int getBookingDaysRange() {
		return bookingDaysRange;
	}

	public void setBookingDaysRange(int bookingDaysRange) {
		this.bookingDaysRange = bookingDaysRange;
	}

	public int getMaxPaxFromMobile() {
		return maxPaxFromMobile;
	}

	public void setMaxPaxFromMobile(int maxPaxFromMobile) {
		this.maxPaxFromMobile = maxPaxFromMobile;
	}

	public String getts()
	{
		return this.ts;
	}

	public void setts(String ts)
	{
		this.ts=ts;
	}
	/**
	 *************************************
	 * Retorna el ts en milisegundos, 0 si no hay ts o no se puede interpretar
	 * @return
	 */
	public long getts_m()
	{
		DateFormat formatter;
		Date date2 = null;
		long millis = 0;
		// A new formatter per call means no SimpleDateFormat instance is shared across threads; it
		// parses in the default time zone, so the same ts string gives different millis in
		// different zones.
		formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		if (this.ts!=null)
		{
	        try 
	        {
				// parse reads from the start of the string and may ignore trailing text; on
				// ParseException the trace is printed and millis stays 0, so callers cannot tell
				// an unparsable ts from a null one.
				date2 = formatter.parse(this.ts);
				millis = date2.getTime();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return millis;
	}

	public void setts_m(long ts_m)
	{
		this.ts_m=ts_m;
	}

}
