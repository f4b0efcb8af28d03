/*
 * Holds one module's settings in a single mutable object: a large constructor stores every value,
 * plain getters and setters expose them, and a few methods derive views on demand. Derived values
 * are recomputed on each call from stored raw fields. getts_m parses the ts string,
 * getimagesString converts the image ids, and getTurns and getcurrentSeason pass the raw turns and
 * season strings plus the stored Context to Funciones_Utilidades. toJsonString builds a short JSON
 * summary. Firstimage is the one value that is cached: it is taken from the image list once at
 * construction and changes afterwards only through setFirstimage.
 */
package smart.norbetia.modulos;

import android.content.Context;
import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Modulo_Generico {
	
	private int id_modulo, id_Categoria, id_Item, id_type, level_point, id_hotel, BookingEnable, bookingSystem, status, serviceOrder, cmsModule, allowedMinutesAfterOrder, currency, id_icon;
	private long ts_m;
	private String titulo, subtitulo, ts, serviceTime_rangeStart, serviceTime_rangeEnd, deliveryTime_rangeStart, deliveryTime_rangeEnd, 
	bookingAutoReplyEmail, leadsAutoReplyEmail, dreesCode, Name_Mostrar, Modulo_Name, youtube, Fecha, Hora, Hora_Final_WTDN, Firstimage, email, website, phone;
	private Double longitud, latitud;
	/**
	 * Raw serialized forms that are parsed only when getTurns or getcurrentSeason is called, so a
	 * malformed value surfaces then rather than at construction.
	 */
	private String turns, currentSeason;
	private boolean productsCatalogEnabled, productsCombosEnabled, calendarEnabled, leadsEnabled, letsplayEnabled, ordersEnabled, seatingsEnabled, actionableProducts;
	private ArrayList<String> bookingEmails, LevelName, ModesName ;
	private ArrayList<Integer> courtsID, courtsValor, LevelId, ModesId, images;
	private ArrayList<Itinerary> itinerarios;
	/**
	 * Keyed by the room id string that getStringTableType looks up; it may be null, in which case
	 * that lookup returns an empty string.
	 */
	private TreeMap<String, String> tableTypes = null;
	/**
	 * Used only to hand to Funciones_Utilidades when turns and season are parsed.
	 */
	private Context context;
	private boolean itemsCatalogEnabled, shareable;
	private String externalBookingUrl;
	private ArrayList<Clase_TextList> textList;
	private ArrayList<Clase_Bullets> bulletList;
	private ArrayList<Clase_OpeningHours> openingHours;
	private String titulo_analytics;
	/**
	 * id holds the constructor's idRoomType argument and galleryId its id_gallery argument;
	 * toJsonString writes id under the key "id", not id_modulo.
	 */
	private int galleryId, id, place_service;
	private boolean paxSeparation, paymentRequired, published, publishedTimestamp;
	
	
	
	/**
	 * Stores every argument as given, with no validation, so null strings, lists and coordinates
	 * are accepted. Several parameter names differ from their fields (bookingEnable to
	 * BookingEnable, turnos to turns, Currentseason to currentSeason, table_types to tableTypes,
	 * contexto to context), so argument position is the only link between caller and field.
	 */
	public Modulo_Generico(int id_modulo, int id_Categoria, int id_Item, int id_type, Double longitud, Double latitud, int level_point, int id_hotel,
			String titulo, String titulo_analytics, String subtitulo, int bookingEnable, boolean productsCatalogEnabled, boolean productsCombosEnabled, 
			boolean calendarEnabled, boolean leadsEnabled, boolean letsplayEnabled, boolean ordersEnabled, boolean seatingsEnabled, 
			int bookingSystem, int status, int serviceOrder, boolean actionableProducts, String ts, int cmsModule, String serviceTime_rangeStart,
			String serviceTime_rangeEnd, String deliveryTime_rangeStart, String deliveryTime_rangeEnd, int allowedMinutesAfterOrder, int currency,
			String bookingAutoReplyEmail, String leadsAutoReplyEmail, String dreesCode, int id_icon, String youtube, String Name_Mostrar, String Modulo_Name,
			ArrayList<String> bookingEmails, ArrayList<Integer> courtsID, ArrayList<Integer> courtsValor, ArrayList<String> LevelName, ArrayList<Integer> LevelId,
			ArrayList<String> ModesName, ArrayList<Integer> ModesId, ArrayList<Integer> images, String turnos, String Currentseason, TreeMap<String, String> table_types, Context contexto,
			ArrayList<Itinerary> itinerarios, String email, String phone, String website, String Hora, String Hora_Final_WTDN, String Fecha, 
			boolean itemsCatalogEnabled, String externalBookingUrl, boolean shareable, ArrayList<Clase_TextList> textList, ArrayList<Clase_Bullets> bulletList, 
			ArrayList<Clase_OpeningHours> openingHours, int id_gallery, int idRoomType, boolean paxSeparation, boolean paymentRequired, boolean published, boolean publishedTimestamp,
			int place_service) {
		
		super();
		
		this.galleryId = id_gallery;
		this.id = idRoomType;
		this.paxSeparation = paxSeparation;
		this.paymentRequired = paymentRequired;
		this.published = published;
		this.publishedTimestamp = publishedTimestamp;
		
		this.id_modulo = id_modulo;
		this.id_Categoria = id_Categoria;
		this.id_Item = id_Item;
		this.id_type = id_type;
		this.longitud = longitud;
		this.latitud = latitud;
		this.level_point = level_point;
		this.id_hotel = id_hotel;
		this.titulo = titulo;
		this.titulo_analytics = titulo_analytics;
		this.subtitulo = subtitulo;
		this.BookingEnable = bookingEnable;
		this.productsCatalogEnabled = productsCatalogEnabled;
		this.productsCombosEnabled = productsCombosEnabled;
		this.calendarEnabled = calendarEnabled;
		this.leadsEnabled = leadsEnabled;
		this.letsplayEnabled = letsplayEnabled;
		this.ordersEnabled = ordersEnabled;
		this.seatingsEnabled = seatingsEnabled;
		this.bookingSystem = bookingSystem;
		this.status = status;
		this.serviceOrder = serviceOrder;
		this.actionableProducts = actionableProducts;
		this.ts = ts;
		this.cmsModule = cmsModule;
		this.serviceTime_rangeStart = serviceTime_rangeStart;
		this.serviceTime_rangeEnd = serviceTime_rangeEnd;
		this.deliveryTime_rangeStart = deliveryTime_rangeStart;
		this.deliveryTime_rangeEnd = deliveryTime_rangeEnd;
		this.allowedMinutesAfterOrder = allowedMinutesAfterOrder;
		this.currency = currency;
		this.bookingAutoReplyEmail = bookingAutoReplyEmail;
		this.leadsAutoReplyEmail = leadsAutoReplyEmail;
		this.dreesCode = dreesCode;
		this.id_icon = id_icon;
		this.Name_Mostrar = Name_Mostrar;
		this.Modulo_Name = Modulo_Name;
		this.youtube = youtube;
		// Lists and the map are stored by reference, not copied, so changes the caller later makes
		// to those collections are seen through this object's getters.
		this.bookingEmails = bookingEmails;
		this.courtsID = courtsID;
		this.courtsValor = courtsValor;
		this.LevelName = LevelName;
		this.LevelId = LevelId;
		this.ModesName = ModesName;
		this.ModesId = ModesId;
		this.images = images;
		this.turns = turnos;
		this.currentSeason = Currentseason;
		this.tableTypes = table_types;
		this.context = contexto;
		this.itinerarios = itinerarios;
		this.email = email;
		this.phone = phone;
		this.website = website;
		setFecha(Fecha);
		setHora(Hora);
		this.Hora_Final_WTDN = Hora_Final_WTDN;
		this.itemsCatalogEnabled = itemsCatalogEnabled;
		this.externalBookingUrl = externalBookingUrl;
		this.shareable = shareable;
		this.textList = textList;
		this.bulletList = bulletList;
		this.openingHours = openingHours;
		this.place_service = place_service;
		
		// Must run after images is assigned above; otherwise getFirstImageFromList sees a null
		// list and Firstimage becomes "0". The result is a snapshot that setimages does not
		// refresh.
		setFirstimage(getFirstImageFromList());
		
		
	}
	
	

	

	public int getPlace_service() {
		return place_service;
	}





	public void setPlace_service(int place_service) {
		this.place_service = place_service;
	}





	public int getGalleryId() {
		return galleryId;
	}







	public void setGalleryId(int galleryId) {
		this.galleryId = galleryId;
	}







	/**
	 * Returns the room-type id passed to the constructor, not id_modulo.
	 */
	public int getId() {
		return id;
	}







	public void setId(int id) {
		this.id = id;
	}







	public boolean isPaxSeparation() {
		return paxSeparation;
	}







	public void setPaxSeparation(boolean paxSeparation) {
		this.paxSeparation = paxSeparation;
	}







	public boolean isPaymentRequired() {
		return paymentRequired;
	}







	public void setPaymentRequired(boolean paymentRequired) {
		this.paymentRequired = paymentRequired;
	}







	public boolean isPublished() {
		return published;
	}







	public void setPublished(boolean published) {
		this.published = published;
	}







	public boolean isPublishedTimestamp() {
		return publishedTimestamp;
	}







	public void setPublishedTimestamp(boolean publishedTimestamp) {
		this.publishedTimestamp = publishedTimestamp;
	}







	public String getHora_Final_WTDN() {
		return Hora_Final_WTDN;
	}



	public void setHora_Final_WTDN(String hora_Final_WTDN) {
		Hora_Final_WTDN = hora_Final_WTDN;
	}



	public ArrayList<Clase_TextList> getTextList() {
		return textList;
	}

	

	public void setTextList(ArrayList<Clase_TextList> textList) {
		this.textList = textList;
	}

	

	public ArrayList<Clase_Bullets> getBulletList() {
		return bulletList;
	}



	public void setBulletList(ArrayList<Clase_Bullets> bulletList) {
		this.bulletList = bulletList;
	}

	

	public ArrayList<Clase_OpeningHours> getOpeningHours() {
		return openingHours;
	}
	
	



	public void setOpeningHours(ArrayList<Clase_OpeningHours> openingHours) {
		this.openingHours = openingHours;
	}

	

	public String getExternalBookingUrl() {
		return externalBookingUrl;
	}



	public void setExternalBookingUrl(String externalBookingUrl) {
		this.externalBookingUrl = externalBookingUrl;
	}

	

	public boolean isItemsCatalogEnabled() {
		return itemsCatalogEnabled;
	}



	public void setItemsCatalogEnabled(boolean itemsCatalogEnabled) {
		this.itemsCatalogEnabled = itemsCatalogEnabled;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	

	public String getPhone() {
		return phone;
	}



	public void setPhone(String phone) {
		this.phone = phone;
	}

	

	public String getWebsite() {
		return website;
	}



	public void setWebsite(String website) {
		this.website = website;
	}



	public String getLeadsAutoReplyEmail() {
		return leadsAutoReplyEmail;
	}



	public void setLeadsAutoReplyEmail(String leadsAutoReplyEmail) {
		this.leadsAutoReplyEmail = leadsAutoReplyEmail;
	}



	public ArrayList<Itinerary> getItinerarios() {
		return itinerarios;
	}

	public void setItinerarios(ArrayList<Itinerary> itinerarios) {
		this.itinerarios = itinerarios;
	}

	public int getid_modulo() {
		return id_modulo;
	}

	public void setid_modulo(int id_modulo) {
		this.id_modulo = id_modulo;
	}

	public int getid_Categoria() {
		return id_Categoria;
	}

	public void setid_Categoria(int id_Categoria) {
		this.id_Categoria = id_Categoria;
	}

	public int getid_Item() {
		return id_Item;
	}

	public void setid_Item(int id_Item) {
		this.id_Item = id_Item;
	}

	public int getid_type() {
		return id_type;
	}

	public void setid_type(int id_type) {
		this.id_type = id_type;
	}

	/**
	 * Unboxes the stored Double, so this throws NullPointerException if the constructor received a
	 * null longitude and setlongitud has not been called since.
	 */
	public double getlongitud() {
		return longitud;
	}

	public void setlongitud(double longitud) {
		this.longitud = longitud;
	}

	/**
	 * Same unboxing rule as getlongitud: a null latitude from the constructor throws here.
	 */
	public double getlatitud() {
		return latitud;
	}

	public void setlatitud(double latitud) {
		this.latitud = latitud;
	}

	public int getlevel_point() {
		return level_point;
	}

	public void setlevel_point(int level_point) {
		this.level_point = level_point;
	}

	public int getid_hotel() {
		return id_hotel;
	}

	public void setid_hotel(int id_hotel) {
		this.id_hotel = id_hotel;
	}

	public String gettitulo() {
		return titulo;
	}

	public void settitulo(String titulo) {
		this.titulo = titulo;
	}

	

	public String getsubtitulo() {
		return subtitulo;
	}



	public void setsubtitulo(String subtitulo) {
		this.subtitulo = subtitulo;
	}



	public int getBookingEnable() {
		return BookingEnable;
	}



	public void setBookingEnable(int bookingEnable) {
		BookingEnable = bookingEnable;
	}



	public boolean getproductsCatalogEnabled() {
		return productsCatalogEnabled;
	}



	public void setproductsCatalogEnabled(boolean productsCatalogEnabled) {
		this.productsCatalogEnabled = productsCatalogEnabled;
	}



	public boolean getproductsCombosEnabled() {
		return productsCombosEnabled;
	}



	public void setproductsCombosEnabled(boolean productsCombosEnabled) {
		this.productsCombosEnabled = productsCombosEnabled;
	}



	public boolean getcalendarEnabled() {
		return calendarEnabled;
	}



	public void setcalendarEnabled(boolean calendarEnabled) {
		this.calendarEnabled = calendarEnabled;
	}



	public boolean getleadsEnabled() {
		return leadsEnabled;
	}



	public void setleadsEnabled(boolean leadsEnabled) {
		this.leadsEnabled = leadsEnabled;
	}



	public boolean getletsplayEnabled() {
		return letsplayEnabled;
	}



	public void setletsplayEnabled(boolean letsplayEnabled) {
		this.letsplayEnabled = letsplayEnabled;
	}



	public boolean getordersEnabled() {
		return ordersEnabled;
	}

	public void setordersEnabled(boolean ordersEnabled) {
		this.ordersEnabled = ordersEnabled;
	}

	public boolean getseatingsEnabled() {
		return seatingsEnabled;
	}

	public void setseatingsEnabled(boolean seatingsEnabled) {
		this.seatingsEnabled = seatingsEnabled;
	}
	
	
	public int getbookingSystem() {
		return bookingSystem;
	}

	public void setbookingSystem(int bookingSystem) {
		this.bookingSystem = bookingSystem;
	}

	public int getstatus() {
		return status;
	}

	public void setstatus(int status) {
		this.status = status;
	}
	
	
	public int getserviceOrder() {
		return serviceOrder;
	}

	public void setserviceOrder(int serviceOrder) {
		this.serviceOrder = serviceOrder;
	}

	public boolean getactionableProducts() {
		return actionableProducts;
	}

	public void setactionableProducts(boolean actionableProducts) {
		this.actionableProducts = actionableProducts;
	}

	public String getts() {
		return ts;
	}

	public void setts(String ts) {
		this.ts = ts;
	}
	

    /**
     * Parses ts on every call with the pattern yyyy-MM-dd HH:mm:ss in the device's default time
     * zone, so the same string can give different millisecond values on devices set to different
     * zones.
     */
    public long getts_m() {
    	 DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    	 Date date = null;
    	 // Stays 0 when ts is null or cannot be parsed, so callers cannot tell a missing timestamp
    	 // from the epoch itself.
    	 long millists =0;
    	 	
		if(this.ts !=null){
			try {
				date = formatter.parse(this.ts);
			} catch (ParseException e) {
				// A parse failure is only printed; date stays null and the check below keeps the
				// result at 0.
				e.printStackTrace();
			}
			if(date != null){
				millists = date.getTime();
			}
		}
    	
		return millists;
	}

	public void setts_m(long ts) {
		this.ts_m = ts;
	}
	

	
	public int getcmsModule() {
		return cmsModule;
	}

	public void setcmsModule(int cmsModule) {
		this.cmsModule = cmsModule;
	}

	public String getserviceTime_rangeStart() {
		return serviceTime_rangeStart;
	}

	public void setserviceTime_rangeStart(String serviceTime_rangeStart) {
		this.serviceTime_rangeStart = serviceTime_rangeStart;
	}

	public String getserviceTime_rangeEnd() {
		return serviceTime_rangeEnd;
	}

	public void setserviceTime_rangeEnd(String serviceTime_rangeEnd) {
		this.serviceTime_rangeEnd = serviceTime_rangeEnd;
	}

	public String getdeliveryTime_rangeStart() {
		return deliveryTime_rangeStart;
	}

	public void setdeliveryTime_rangeStart(String deliveryTime_rangeStart) {
		this.deliveryTime_rangeStart = deliveryTime_rangeStart;
	}

	public String getdeliveryTime_rangeEnd() {
		return deliveryTime_rangeEnd;
	}

	public void setdeliveryTime_rangeEnd(String deliveryTime_rangeEnd) {
		this.deliveryTime_rangeEnd = deliveryTime_rangeEnd;
	}

	public int getallowedMinutesAfterOrder() {
		return allowedMinutesAfterOrder;
	}

	public void setallowedMinutesAfterOrder(int allowedMinutesAfterOrder) {
		this.allowedMinutesAfterOrder = allowedMinutesAfterOrder;
	}

	public int getcurrency() {
		return currency;
	}

	public void setcurrency(int currency) {
		this.currency = currency;
	}

	public String getbookingAutoReplyEmail() {
		return bookingAutoReplyEmail;
	}

	public void setbookingAutoReplyEmail(String bookingAutoReplyEmail) {
		this.bookingAutoReplyEmail = bookingAutoReplyEmail;
	}

	public String getdreesCode() {
		return dreesCode;
	}

	public void setdreesCode(String dreesCode) {
		this.dreesCode = dreesCode;
	}

	public int getid_icon() {
		return id_icon;
	}

	public void setid_icon(int id_icon) {
		this.id_icon = id_icon;
	}

	
	
	
	public String getName_Mostrar() {
		return Name_Mostrar;
	}

	public void setName_Mostrar(String name_Mostrar) {
		Name_Mostrar = name_Mostrar;
	}

	public String getYoutube() {
		return youtube;
	}

	public void setYoutube(String youtube) {
		this.youtube = youtube;
	}
	

	public String getModulo_Name() {
		return Modulo_Name;
	}

	public void setModulo_Name(String modulo_Name) {
		Modulo_Name = modulo_Name;
	}

	public ArrayList<String> getbookingEmails() {
		return bookingEmails;
	}

	public void setbookingEmails(ArrayList<String> bookingEmails) {
		this.bookingEmails = bookingEmails;
	}

	public ArrayList<Integer> getcourtsID() {
		return courtsID;
	}

	public void setcourtsID(ArrayList<Integer> courtsID) {
		this.courtsID = courtsID;
	}

	public ArrayList<Integer> getcourtsValor() {
		return courtsValor;
	}

	public void setcourtsValor(ArrayList<Integer> courtsValor) {
		this.courtsValor = courtsValor;
	}

	public ArrayList<String> getLevelName() {
		return LevelName;
	}

	public void setLevelName(ArrayList<String> levelName) {
		LevelName = levelName;
	}

	public ArrayList<Integer> getLevelId() {
		return LevelId;
	}

	public void setLevelId(ArrayList<Integer> levelId) {
		LevelId = levelId;
	}

	public ArrayList<String> getModesName() {
		return ModesName;
	}

	
	public void setModesName(ArrayList<String> modesName) {
		ModesName = modesName;
	}

	

	public ArrayList<Integer> getModesId() {
		return ModesId;
	}

	public void setModesId(ArrayList<Integer> modesId) {
		ModesId = modesId;
	}

	public ArrayList<Integer> getimages() {
		return images;
	}

	/**
	 * Replaces the list only; Firstimage keeps its earlier value, so call
	 * setFirstimage(getFirstImageFromList()) afterwards if the first image must follow the new
	 * list.
	 */
	public void setimages(ArrayList<Integer> images) {
		this.images = images;
	}
	
	/**
	 * Builds a new list on every call, one decimal string per image id in the same order. A null
	 * images list gives an empty list, and a null element becomes the text "null" through
	 * String.valueOf. For images [12, 7] the result is ["12", "7"].
	 */
	public ArrayList<String> getimagesString() {
		ArrayList<String> ArrayStrinsIds = new ArrayList<String>();
		if(this.images!=null){
			for(int i =0; i<this.images.size(); i++){
				ArrayStrinsIds.add(String.valueOf(this.images.get(i)));
			}
		}
		return ArrayStrinsIds;
	}
	
	

	/**
	 * Parses the raw turns string on every call through Funciones_Utilidades with the stored
	 * Context, so nothing is cached. The log line under the tag PRUEBA_JSON prints the raw string
	 * each time.
	 */
	public ArrayList<TurnosItem> getTurns() {
		Log.i("PRUEBA_JSON", "turnos1 "+this.turns);
		return Funciones_Utilidades.getTurnsItem(this.turns, context);
	}



	public void setTurns(String turnos) {
		this.turns = turnos;
	}
	
	/**
	 * Like getTurns, parses the raw season string on each call; setcurrentSeason takes that raw
	 * string, not a SeasonItem.
	 */
	public SeasonItem getcurrentSeason() {
		return Funciones_Utilidades.getSeasonItem(this.currentSeason, context);
	}
	

	public void setcurrentSeason(String seasonObject) {
		this.currentSeason = seasonObject;
	}
	
	
	public void settableTypes(TreeMap<String, String> table_type){
		this.tableTypes = table_type;
	}
	
	public TreeMap<String, String> gettableTypes(){
		return this.tableTypes;
	}
	
	/**
	 * Returns the value mapped to roomid, or an empty string when the map is empty or lacks the
	 * key. A null map makes isEmpty throw NullPointerException, which the catch turns into a
	 * printed stack trace and the empty-string result.
	 */
	public String getStringTableType(String roomid){
		String str="";
		try{
			if(!tableTypes.isEmpty()&& tableTypes.containsKey(roomid)){
				 // A key that maps to null returns null here, not the empty string.
				 str = tableTypes.get(roomid);
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return str;
	}



	public String getFecha() {
		return Fecha;
	}



	public void setFecha(String fecha) {
		Fecha = fecha;
	}



	public String getHora() {
		return Hora;
	}



	public void setHora(String hora) {
		Hora = hora;
	}
	
	

	public boolean isShareable() {
		return shareable;
	}

	public void setShareable(boolean shareable) {
		this.shareable = shareable;
	}
	
	

	/**Devuelve la primera imagen de la lista, o "0" si no hay ninguna*/
	public String getFirstImageFromList(){
		// Only index 0 is checked, so an empty list keeps the default. For images [12, 7] the
		// result is "12", and a null first element gives "null". Any exception is swallowed
		// silently and the default is returned.
		String img = "0";
		try{
			if(this.images !=null){
				int i =0;
				if(i<images.size()){
					img = String.valueOf(images.get(i));
				}
			}
		}catch(Exception e){
			
		}
		return img;
	}
	
	/**
	 * Returns the value fixed at construction or by setFirstimage; it is not recomputed from the
	 * current images list.
	 */
	public String getFirstimage() {
		return Firstimage;
	}



	public void setFirstimage(String firstimage) {
		Firstimage = firstimage;
	}
	
	/**
	 * Writes a subset of fields to a JSON object string. "id" comes from getId (the room-type id),
	 * "id_service" from id_Item, "id_category" from id_Categoria, "Name" and "Description" from
	 * titulo and subtitulo, and "image" from Firstimage. With org.json, putting a null value
	 * removes the key, so null strings such as ts are simply absent from the output.
	 */
	public String toJsonString(){
		JSONObject jsonob = new JSONObject();
		try {
			jsonob.put("id", getId());
			jsonob.put("cmsModule", getcmsModule());
			jsonob.put("id_service", getid_Item());
			jsonob.put("id_category", getid_Categoria());
			jsonob.put("Name", gettitulo());
			jsonob.put("Description",getsubtitulo());
			jsonob.put("Name_Mostrar",getName_Mostrar());
			jsonob.put("Name_Analytics",getTitulo_analytics());
			jsonob.put("ts", getts());
			jsonob.put("image",getFirstimage());
			
		} catch (JSONException e) {
			// A JSONException is only printed; keys added before it stay, and the partial object
			// is still returned.
			e.printStackTrace();
		}
		return jsonob.toString();
	}
	
	/**
	 * Sent under the key "Name_Analytics" by toJsonString.
	 */
	public String getTitulo_analytics() {
		return titulo_analytics;
	}


	
	public void setTitulo_analytics(String titulo_analytics) {
		this.titulo_analytics = titulo_analytics;
	}



	
	

}
