/*
 * Holds one alert built from its parsed fields and also keeps the raw JSON text it came from. That
 * text is parsed into a Jackson tree at construction and again whenever it is replaced, and the
 * JSON getter serializes the tree, not the stored string. Time is kept twice and independently: ts
 * as text, converted to epoch milliseconds on each getts_m2 call, and tsMillis as a number set by
 * setts_m and read back by getts_m3. qrCode and promoCode are absent from the constructor and stay
 * null until their setters run; everything else is stored by reference as passed.
 */
package smart.norbetia.moduloUserSync;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Alert{
	//alerta - notificación
	
	private String id;	
	private int type;
	private int alertTemplate;
	private int establishment;
	private int itemType;
	private int itemId;
	private int itemTypeAssociated;
	private int itemIdAssociated;
	
	private String qrCode;
	private String promoCode;
	private String trigger;
	/**
	 * Stored as the caller's node; it is not taken from the tree parsed into nodo.
	 */
	private JsonNode recipients;
	private boolean targetedAlert;
	
	private String name;
	private String description;
	private String title;
	/**
	 * Expected in yyyy-MM-dd HH:mm:ss form for getts_m2 to convert it.
	 */
	private String ts;
	/**
	 * Zero until setts_m is called; neither the constructor nor setts changes it.
	 */
	private long tsMillis;
	private ArrayList<Integer> images;
	private String geoInfo;
	private String checkInOutInfoTriggerTime;
	private String alertVideoUrl;
	private int cmsModule;
	private int serviceId;
	private int serviceType;
	private String website;
	private int afterVisitingInfoService;
	
	private String json_alert_original;
	/**
	 * Tree parsed from json_alert_original; stays null if the constructor's parse fails.
	 */
	private JsonNode nodo;

	private String alertType;
	private boolean hideOnManager;
	
	private ArrayList<Integer> beaconsToTrigger;
	
	private int status;
	private int notificationId;
	
	public Alert(String json_alert_original,String id, int type, int alertTemplate, int establishment, int itemType, int itemId, 
			String trigger, JsonNode recipients, boolean targetedAlert, String name, String description, String title, 
			ArrayList<Integer> images, String ts,String checkInOutInfoTriggerTime, String geoInfo, int cmsModule, int serviceId, int serviceType,
			String alertVideoUrl,String website,int afterVisitingInfoService,
			int itemIdAssociated,int itemTypeAssociated,String alertType,ArrayList<Integer> beaconsToTrigger,boolean hideOnManager,
			int status,int notificationId) {
		super();
		this.id = id;
		this.type = type;
		this.alertTemplate = alertTemplate;
		this.establishment = establishment;
		this.itemType = itemType;
		this.itemId = itemId;
		this.trigger = trigger;
		this.recipients = recipients;
		this.targetedAlert = targetedAlert;
		this.name = name;
		this.description = description;
		this.title = title;
		this.images = images;
		this.ts = ts;
		this.checkInOutInfoTriggerTime = checkInOutInfoTriggerTime;
		this.alertVideoUrl = alertVideoUrl;
		this.geoInfo = geoInfo;
		this.cmsModule = cmsModule;
		this.serviceId = serviceId;
		this.serviceType = serviceType;
		this.website = website;
		this.afterVisitingInfoService = afterVisitingInfoService;
		this.itemIdAssociated = itemIdAssociated;
		this.itemTypeAssociated = itemTypeAssociated;
		this.json_alert_original = json_alert_original; 
		
		ObjectMapper mapper = new ObjectMapper();
	    
		// JsonProcessingException extends IOException, so it must be caught first. Both handlers
		// only print the trace and construction carries on, leaving nodo null.
		try {
			nodo = mapper.readTree(this.json_alert_original);
		} catch (JsonProcessingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} 
	    
		this.alertType = alertType;
		this.beaconsToTrigger = beaconsToTrigger;
		this.hideOnManager = hideOnManager;
		this.status = status;
		this.notificationId = notificationId;
	}
	
	
	
	public int getNotificationId() {
		return notificationId;
	}



	public void setNotificationId(int notificationId) {
		this.notificationId = notificationId;
	}



	public int getStatus() {
		return status;
	}



	public void setStatus(int status) {
		this.status = status;
	}



	public boolean isHideOnManager() {
		return hideOnManager;
	}



	public void setHideOnManager(boolean hideOnManager) {
		this.hideOnManager = hideOnManager;
	}



	/**
	 * Returns the held list itself; neither this getter nor the setter copies it.
	 */
	public ArrayList<Integer> getBeaconsToTrigger() {
		return beaconsToTrigger;
	}



	public void setBeaconsToTrigger(ArrayList<Integer> beaconsToTrigger) {
		this.beaconsToTrigger = beaconsToTrigger;
	}



	public String getAlertType() {
		return alertType;
	}



	public void setAlertType(String alertType) {
		this.alertType = alertType;
	}



	public String getjson_alert_original()
	{
		// Jackson's toString writes compact JSON, so spacing and line breaks in the original text
		// are lost. After a failed parse in setjson_alert_original, this still returns the earlier
		// tree.
		return nodo.toString();
	}
	
	
	public void setjson_alert_original(String json_user_original) {
		// The string is replaced before parsing, so a parse failure leaves it out of step with
		// nodo, which keeps its earlier tree.
		this.json_alert_original = json_user_original;
		
		ObjectMapper mapper = new ObjectMapper();
		
		try {
	        
			nodo = mapper.readTree(json_user_original);
			
        } catch (JsonProcessingException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
	}
	
	public String getts() {
		return this.ts;
	}
	public void setts(String ts){
		this.ts =ts;
	}
	
	/**
	 * Parses ts with the pattern below in the default time zone and returns epoch milliseconds; a
	 * null ts or a failed parse gives 0. Parsing reads from the start and ignores trailing text,
	 * so a value with fractional seconds appended still parses. A date without its time part fails
	 * and yields 0.
	 */
	public long getts_m2(){
		Date date = null;
        // Created on each call; SimpleDateFormat is not thread-safe, so a local instance keeps
        // concurrent calls apart.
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
	/**
	 * Stores the value only; ts is not updated, so getts_m2 and getts_m3 can disagree.
	 */
	public void setts_m(long tsUtcMillis){
		this.tsMillis = tsUtcMillis;
	}
	
	public long getts_m3(){
		return this.tsMillis;
	}

	/**
	 * Returns the held list itself, so changes made through it alter this alert.
	 */
	public ArrayList<Integer> getimages() {
		return this.images;
	}

	public void setimages(ArrayList<Integer> images) {
		this.images = images;
	}
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public int getAlertTemplate() {
		return alertTemplate;
	}
	public void setAlertTemplate(int alertTemplate) {
		this.alertTemplate = alertTemplate;
	}
	public int getEstablishment() {
		return establishment;
	}
	public void setEstablishment(int establishment) {
		this.establishment = establishment;
	}
	public int getItemType() {
		return itemType;
	}
	public void setItemType(int itemType) {
		this.itemType = itemType;
	}
	public int getItemId() {
		return itemId;
	}
	public void setItemId(int itemId) {
		this.itemId = itemId;
	}
	public String getTrigger() {
		return trigger;
	}
	public void setTrigger(String trigger) {
		this.trigger = trigger;
	}
	public JsonNode getRecipients() {
		return recipients;
	}
	public void setRecipients(JsonNode recipients) {
		this.recipients = recipients;
	}
	public boolean isTargetedAlert() {
		return targetedAlert;
	}
	public void setTargetedAlert(boolean targetedAlert) {
		this.targetedAlert = targetedAlert;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getCheckInOutInfoTriggerTime() {
		return checkInOutInfoTriggerTime;
	}
	public void setCheckInOutInfoTriggerTime(String checkInOutInfoTriggerTime) {
		this.checkInOutInfoTriggerTime = checkInOutInfoTriggerTime;
	}
	
	public String getAlertVideoUrl() {
		return alertVideoUrl;
	}
	public void setAlertVideoUrl(String alertVideoUrl) {
		this.alertVideoUrl = alertVideoUrl;
	}



	public String getGeoInfo() {
		return geoInfo;
	}



	public void setGeoInfo(String geoInfo) {
		this.geoInfo = geoInfo;
	}



	public int getCmsModule() {
		return cmsModule;
	}



	public void setCmsModule(int cmsModule) {
		this.cmsModule = cmsModule;
	}



	public int getServiceId() {
		return serviceId;
	}



	public void setServiceId(int serviceId) {
		this.serviceId = serviceId;
	}



	public int getServiceType() {
		return serviceType;
	}



	public void setServiceType(int serviceType) {
		this.serviceType = serviceType;
	}



	public int getAfterVisitingInfoService() {
		return afterVisitingInfoService;
	}



	public void setAfterVisitingInfoService(int afterVisitingInfoService) {
		this.afterVisitingInfoService = afterVisitingInfoService;
	}



	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}
	
	public ArrayList<String> getimagesString() {
		
		// Converts each id to its decimal text; for example, [12, 7] gives ["12", "7"]. A null
		// list yields an empty list, never null.
		ArrayList<String> ArrayStrinsIds = new ArrayList<String>();
		
		if(images != null)
		{
			for(int i=0;i<images.size();i++)
			{
				ArrayStrinsIds.add(images.get(i)+"");
			}
		}
		return ArrayStrinsIds;
	}



	public int getItemTypeAssociated() {
		return itemTypeAssociated;
	}

	public void setItemTypeAssociated(int itemTypeAssociated) {
		this.itemTypeAssociated = itemTypeAssociated;
	}

	public int getItemIdAssociated() {
		return itemIdAssociated;
	}

	public void setItemIdAssociated(int itemIdAssociated) {
		this.itemIdAssociated = itemIdAssociated;
	}



	public String getQrCode() {
		return qrCode;
	}



	public void setQrCode(String qrCode) {
		this.qrCode = qrCode;
	}



	public String getPromoCode() {
		return promoCode;
	}



	public void setPromoCode(String promoCode) {
		this.promoCode = promoCode;
	}
}
