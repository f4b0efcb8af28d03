/*
 * Holds one scheduled time for an alert as separate day and hour strings plus their joined
 * timestamp, which getts_m converts to epoch milliseconds in the default time zone.
 */
package smart.norbetia.moduloUserSync;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AlertTimetable {

	private int id_alert;
	private String dia;
	private String hora;
	private String ts;
	private long tsMillis;
	
	public AlertTimetable(int id_alert, String dia, String hora) {
		super();
		this.id_alert = id_alert;
		this.dia = dia;
		this.hora = hora;
		// Joined once here with a single space; later setDia or setHora calls leave ts unchanged.
		// With dia in yyyy-MM-dd form and hora in HH:mm:ss form, ts matches the pattern getts_m
		// uses.
		this.ts = dia+" "+hora;
	}
	
	public String getts() {
		return this.ts;
	}
	public void setts(String ts){
		this.ts =ts;
	}
	
	/**
	 * Returns 0 when ts is null or does not parse.
	 */
	public long getts_m(){
		Date date = null;
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long milliseconds = 0;
        
        if(ts != null)
        {
	        try {
	            date = formatter.parse(ts);
	        } catch (ParseException e) {
	            e.printStackTrace();
	        }
	 
	        if (date != null) {
	            milliseconds = date.getTime();
	        }
        }
        
        return milliseconds;
	}
	
	public void setts_m(long tsUtcMillis){
		this.tsMillis = tsUtcMillis;
	}
	
	public int getIdAlert() {
		return id_alert;
	}

	public void setIdAlert(int id_alert) {
		this.id_alert = id_alert;
	}

	public String getDia() {
		return dia;
	}

	public void setDia(String dia) {
		this.dia = dia;
	}

	public String getHora() {
		return hora;
	}

	public void setHora(String hora) {
		this.hora = hora;
	}
}
