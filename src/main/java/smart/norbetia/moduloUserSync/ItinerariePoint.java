/*
 * Stores one itinerary point's fields as plain get/set properties. getts_m converts the ts text,
 * in "yyyy-MM-dd HH:mm:ss" form, into epoch milliseconds.
 */
package smart.norbetia.moduloUserSync;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ItinerariePoint {
	
	private int itinerary;
	private int serviceId;
	private int serviceType;
	private String addedOn;
	private int pointOrder;
	private String ts;
	private long ts_m;

	public ItinerariePoint(int itinerary,int serviceId,int serviceType,String addedOn,int pointOrder,String ts)
	{
		this.itinerary = itinerary;
		this.serviceId = serviceId;
		this.serviceType = serviceType;
		this.addedOn = addedOn;
		this.pointOrder = pointOrder;
		this.ts = ts;
		
	}
	 public int getitinerary() {
	        return itinerary;
	    }
	
	    public void setitinerary(int itinerary) {
	        this.itinerary = itinerary;
	    }
	
	    public int getserviceId() {
	        return serviceId;
	    }
	    public void setserviceId(int serviceId) {
	        this.serviceId = serviceId;
	    }
	    public int getserviceType() {
	        return serviceType;
	    }

	    public void setserviceType(int serviceType) {
	        this.serviceType = serviceType;
	    }
	    public int getpointOrder() {
	        return pointOrder;
	    }

	    public void setpointOrder(int pointOrder) {
	        this.pointOrder = pointOrder;
	    }
	    public String getaddedOn() {
	        return addedOn;
	    }

	    public void setaddedOn(String addedOn) {
	        this.addedOn = addedOn;
	    }
	    public String getts() {
	        return ts;
	    }

	    public void setts(String ts) {
	        this.ts = ts;
	    }

	    //Timestamp in milliseconds, 0 when ts is not set
	    public long getts_m() {
	    	
	    	Date date = null;
	    	// A new SimpleDateFormat is made on each call and parses in the device's default time
	    	// zone, so the same ts gives different millisecond values on devices set to different
	    	// zones.
	    	DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    	
	    	if(ts != null)
	    	{
	    		try {
					date = formatter.parse(ts);
				} catch (ParseException e) {
					e.printStackTrace();
				} 
	        	return date.getTime();
	    	}
	    	
	    	return 0;
	    	
	        
	    }
	
	    public void setts_m(long ts_m) {
	        this.ts_m = ts_m;
	        
	    }
	  

	
	
	

}
