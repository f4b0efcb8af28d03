/*
 * Holds one alert's id with a day and an hour, and joins them into a timestamp string that getts_m
 * turns into epoch milliseconds. The join happens once, in the constructor. Later setDia or
 * setHora calls leave ts unchanged, so only setts changes what getts_m parses.
 */
package smart.norbetia.modulos;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AlertTurnos {

	private long ts_m;
	private int id_alert;
	private String dia;
	private String hora;
	private String ts;
	
	
	public AlertTurnos (int id_alert, String dia, String hora){	
	    this.id_alert = id_alert;
	    this.dia = dia;
	    this.hora = hora;
	    // The day and hour are joined with a single space, so together they must match the
	    // yyyy-MM-dd HH:mm:ss pattern in getts_m; otherwise the parse fails and getts_m returns 0.
	    this.ts = dia+" "+hora;
	}
	
	
	public String getts() {
		return ts;
	}
	public void setts(String ts) {
		this.ts = ts;
	}
	
	/**
	 * Parses ts as local time and returns epoch milliseconds. A null or unparseable ts gives 0. The ts_m field
	 * set by setts_m is never read here.
	 */
	public long getts_m() {
		long ts_long;
		
		Date date = null;
		DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    
	       if (this.ts!=null) {
	           try {
	            date = formatter.parse(this.ts);
	            } catch (ParseException e) {
	            e.printStackTrace();
	          }
	           // A failed parse leaves date null, so this gives 0, the same result as a null ts.
	           ts_long = (date != null) ? date.getTime() : 0;
	       }else {
	           ts_long = 0;
	       }

	return ts_long;
	}
	
	public void setts_m(long ts_m) {
		this.ts_m=ts_m;
	}
	
	
	public int getIdAlert(){
		return this.id_alert;
	}
	
	
	public void setIdAlert(int id_alert) {
		this.id_alert=id_alert;
	}
	
	
	public String getDia(){
		return this.dia;
	}
	
	
	public void setDia(String dia){
		this.dia=dia;
	}
	
	
	public String getHora(){
		return this.hora;
	}
	
	
	public void setHora(String hora){
		this.hora=hora;
	}
	
}
