/*
 * Turns Jackson JSON nodes into Voucher and Campaign objects, then uses them to build discount
 * labels and discounted prices for booking screens. It also looks up product and combo prices and
 * names, formats dates, pulls the first server error message and maps status codes to localized
 * text. A campaign's valueType picks the discount rule in every discount method: 0 subtracts a
 * fixed voucherValue and adds the voucher's currency symbol, and 1 subtracts that many percent.
 * The parsers default missing fields to -1, null or false and swallow most exceptions, so callers
 * get null or a fallback value instead of an error. All methods are static and share no state
 * beyond the int constants.
 */
package smart.norbetia.moduloUserSync;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.lib.FuncionesLanguages;
import smart.norbetia.modulos.Combos_Items;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Products_Item;
import smart.norbetia.modulos.Products_Item_Type;

public class Funciones_Booking {
    
	//Vouchers_id
	public static String getTurno_Voucher_ID(JsonNode json_voucher,Context context)
	{
		// Stays empty when getVouchers gives null (null node or a node that is not a JSON object),
		// because the call below then throws and the catch swallows it.
		String id = "";
		
		Voucher booking_voucher = getVouchers(json_voucher,context);
		
		try
		{
			id = booking_voucher.getVoucherCode();
		}
		catch(Exception ex)
		{}
		
		return id;
	}
	//Vouchers
	public static Voucher get_Voucher(JsonNode json_voucher,Context context)
	{
		Voucher booking_voucher = null;
		
		try
		{
			// getVouchers itself catches only JSONException, so this catch turns any other runtime
			// failure into a null result.
			booking_voucher = getVouchers(json_voucher,context);
		}
		catch(Exception ex)
		{}
		
		return booking_voucher;
	}
	
	//campaign
	public static Campaign get_Campaing(JsonNode json_campaign,Context context)
	{
		Campaign Campaign = null;
		
		try
		{ 
			// getCampaigns already returns null for a null or unparseable node, so Campaign stays
			// null in those cases.
			Campaign = getCampaigns(context,json_campaign);
		}
		catch(Exception ex)
		{}
		
		return Campaign;
	}
	public static String getTurno_Available_Value(JsonNode json_voucher,JsonNode json_campaign,String start,Context context)
	{
		// Adds a discount suffix to start: with start "20:00", valueType 0, voucherValue 5 and
		// symbol "€" the result is "20:00(-5€)"; with valueType 1 and 10 it is "20:00(-10%)".
		String turno = "";
		
		//Primero traemos la campaña
		try
		{
			//get campaign
			Campaign booking_campaing = getCampaigns(context,json_campaign);
			
			
			// A null json_campaign makes getCampaigns return null, so this branch hands back start
			// unchanged.
			if(booking_campaing != null)
			{
				
				
				//Get Voucher
				Voucher booking_voucher = getVouchers(json_voucher,context);
				
				//Ahora verificamos el tipo
				int valuetype = booking_campaing.getvalueType();
				
				
				// Any valueType other than 0 or 1 leaves turno empty rather than returning start.
				if(valuetype == 0)
				{
					//MOneda
					String Moneda = "";
					
					//Obtener Moneda
					try
					{
						// If the voucher is null or its currency id is unknown, the lookup throws,
						// Moneda stays empty and the amount is shown without a symbol.
						String symbol = Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context, String.valueOf(booking_voucher.getcurrency())).getsymbol();
						
						if(symbol != null) Moneda = symbol;
					}
					catch(Exception e)
					{}
					
					turno = start+"(-"+booking_campaing.getvoucherValue()+Moneda+")";
				}
				else if (valuetype == 1) turno = start+"(-"+booking_campaing.getvoucherValue()+"%)";
			}
			else
			{
				//Devolvemos el start
				turno = start;
			}
		}
		catch(Exception ex)
		{}
		
		return turno;
	}
	public static Boolean isTypePorcent(Campaign campaing)
	{
		// Only valueType 1 counts as a percentage; campaing must be non-null because its getter is
		// called without a check.
		boolean isPorncent = false;
		
	
		if(campaing.getvalueType() == 1) isPorncent = true;
		
		return isPorncent;
	}
	
	public static String DiscountVoucher(Voucher voucher,Campaign campaing,Context context)
	{
		// Gives "-5€" for a fixed amount of 5 in euros or "-10%" for a 10 percent campaign. It
		// gives "" for a null campaign or an unrecognized valueType.
		String Discount = "";
		
		Log.d("key", "------campaing es: "+campaing);
		
		if(campaing != null)
		{
			//Ahora verificamos el tipo
			int valuetype = campaing.getvalueType();
			Log.d("key", "------valuetype es: "+valuetype);
			
			
			if(valuetype == 0)
			{
				//MOneda
				String Moneda = "";
				
				//Obtener Moneda
				try
				{
					String symbol = Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context, String.valueOf(voucher.getcurrency())).getsymbol();
					
					if(symbol != null) Moneda = symbol;
				}
				catch(Exception e)
				{}
				Discount = "-"+campaing.getvoucherValue()+Moneda;
			}
			else if (valuetype == 1) Discount = "-"+campaing.getvoucherValue()+"%";
			
			Log.d("key", "------Discount es: "+Discount);
		}
		
		
		return Discount;
	}
	
	
	//ObtenerPrecioDescuento
	public static String ObtenerPrecioDescuento(double precio,Voucher voucher,Campaign campaing,Context context)
	{
		// With no campaign this returns String.valueOf(precio), e.g. "50.0", with no rounding or
		// currency symbol. Otherwise it returns the discounted amount formatted to two decimals in
		// the default locale plus the symbol, e.g. 50 at 10% gives 50 - 500/100 = 45 and "45.00€".
		String precio_descuento = String.valueOf(precio);
		
		
		try
		{
			Log.d("key", "------campaing es: "+campaing);
			
			if(campaing != null)
			{
				
				//Ahora verificamos el tipo
				int valuetype = campaing.getvalueType();
				Log.d("key", "------valuetype es: "+valuetype);
				
				
				if(valuetype == 0)
				{
					// voucherValue is an int, so the fixed discount is always a whole amount; in
					// the percentage branch precio*voucherValue is computed in double, so no
					// integer truncation happens.
					precio = precio - Double.valueOf(campaing.getvoucherValue());
				}
				else if (valuetype == 1) precio = precio - ((precio*campaing.getvoucherValue()) / 100);
				
				
				
				
				String Moneda = "";
				
				//Obtener Moneda
				try
				{
					String symbol = Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context, String.valueOf(voucher.getcurrency())).getsymbol();
					
					if(symbol != null) Moneda = symbol;
				}
				catch(Exception e)
				{}
				
				//Finalmente convertimos el producto
				precio_descuento = String.format("%.2f", precio) + Moneda;
			}
			
			
		}
		catch(Exception ex)
		{}
		
		
		
		
		return precio_descuento;
	}
	
	public static double ObtenerPrecioDescuentoDouble(double precio,Voucher voucher,Campaign campaing,Context context)
	{
		// Same arithmetic as ObtenerPrecioDescuento without formatting or currency lookup: 50 with
		// a fixed value of 5 gives 45.0, and a null campaign or other valueType returns precio
		// unchanged.
		double precio_descuento = precio;
		
		
		try
		{
			Log.d("key", "------campaing es: "+campaing);
			
			if(campaing != null)
			{
				
				//Ahora verificamos el tipo
				int valuetype = campaing.getvalueType();
				Log.d("key", "------valuetype es: "+valuetype);
				
				
				if(valuetype == 0)
				{
					precio_descuento = precio - Double.valueOf(campaing.getvoucherValue());
				}
				else if (valuetype == 1) precio_descuento = precio - ((precio*campaing.getvoucherValue()) / 100);
				
				
				
			}
			
			
		}
		catch(Exception ex)
		{}
		
		
		
		
		return precio_descuento;
	}
	
	//Campaign
	public static Campaign getCampaigns(Context contexto,JsonNode json_node) {
		// Each field starts at -1, null or false to mark "absent in the JSON". A null node or any
		// uncaught parse error lands in the outer catch and leaves this null.
		Campaign booking_Campaigns = null;
		
		try {
			

			int cancelledVouchers = -1;
			int createdBy = -1;
			int creationLimit = -1;
			String deliveryFrom = null;
			String deliveryTo = null;
			int Hotel = -1;
			int expiredVouchers = -1;
			int generatedVouchers = -1;
			int id = -1;
			int itemId = -1;
			int itemType = -1;
			int maxPaxPerVoucher = -1;
			int maxVouchersToReddemByPurchase = -1;
			int minimumPurchase = -1;
			int redeemedVouchers = -1;
			int redemptionLimit = -1;
			boolean sameVoucherAssignmentForAll = false;
			int status = -1;
			boolean targetedCampaign = false;
			int tipeId = -1;
			int valueType = -1;
			String voucherAssignment = null;
			String voucherAssignmentFilter = null;
			int voucherValue = -1;
			int vouchersToAssign = -1;
			String ts = null;
			ArrayList<Integer> images = null;
			

			
			
			    // Jackson's intValue() returns 0 for non-numeric nodes and textValue() returns
			    // null for non-text nodes, so a present but mistyped field does not keep its -1 or
			    // null default.
			    if(json_node.has("cancelledVouchers")) cancelledVouchers = json_node.get("cancelledVouchers").intValue();
			    if(json_node.has("createdBy")) createdBy = json_node.get("createdBy").intValue();
			    if(json_node.has("creationLimit")) creationLimit = json_node.get("creationLimit").intValue();
			    if(json_node.has("deliveryFrom")) deliveryFrom = json_node.get("deliveryFrom").textValue();
			    if(json_node.has("deliveryTo")) deliveryTo = json_node.get("deliveryTo").textValue();
			    // The JSON key "establishment" is stored in the local Hotel.
			    if(json_node.has("establishment")) Hotel = json_node.get("establishment").intValue();
			    if(json_node.has("expiredVouchers")) expiredVouchers = json_node.get("expiredVouchers").intValue();
			    if(json_node.has("generatedVouchers")) generatedVouchers = json_node.get("generatedVouchers").intValue();
			    if(json_node.has("id")) id = json_node.get("id").intValue();
			    if(json_node.has("itemId")) itemId = json_node.get("itemId").intValue();
			    if(json_node.has("itemType")) itemType = json_node.get("itemType").intValue();
			    if(json_node.has("maxPaxPerVoucher")) maxPaxPerVoucher = json_node.get("maxPaxPerVoucher").intValue();
			    if(json_node.has("maxVouchersToReddemByPurchase")) maxVouchersToReddemByPurchase = json_node.get("maxVouchersToReddemByPurchase").intValue();
			    if(json_node.has("minimumPurchase")) minimumPurchase = json_node.get("minimumPurchase").intValue();
			    if(json_node.has("redeemedVouchers")) redeemedVouchers = json_node.get("redeemedVouchers").intValue();
			    if(json_node.has("redemptionLimit")) redemptionLimit = json_node.get("redemptionLimit").intValue();
			    if(json_node.has("sameVoucherAssignmentForAll")) sameVoucherAssignmentForAll = json_node.get("sameVoucherAssignmentForAll").booleanValue();
			    if(json_node.has("status")) status = json_node.get("status").intValue();
			    if(json_node.has("targetedCampaign")) targetedCampaign = json_node.get("targetedCampaign").booleanValue();
			    
			    
			    //Translations
			    String Description = FuncionesLanguages.getFiltroLanguage(json_node, "translatableDescription", contexto);
			    // Name and Description are read through FuncionesLanguages from the translatable
			    // fields, not directly from the node.
			    String Name = FuncionesLanguages.getFiltroLanguage(json_node, "translatableName", contexto);
			    
			    if(json_node.has("typeId")) tipeId = json_node.get("typeId").intValue();
			    if(json_node.has("valueType")) valueType = json_node.get("valueType").intValue();
			    if(json_node.has("voucherAssignment")) voucherAssignment = json_node.get("voucherAssignment").textValue();
			    if(json_node.has("voucherAssignmentFilter")) voucherAssignmentFilter = json_node.get("voucherAssignmentFilter").textValue();
			    // intValue() truncates a fractional voucherValue, e.g. 7.5 becomes 7, and every
			    // discount calculation above uses this truncated value.
			    if(json_node.has("voucherValue")) voucherValue = json_node.get("voucherValue").intValue();
			    if(json_node.has("vouchersToAssign")) vouchersToAssign = json_node.get("vouchersToAssign").intValue();
			    if(json_node.has("ts")) ts = json_node.get("ts").textValue();
			

			    // Photograph ids are re-parsed with org.json from the node text: [3,7] becomes the
			    // list 3, 7.
			    if(json_node.has("photographs"))
			    {
			    	try {
						JSONArray lista_imagenes = new JSONArray(json_node.get("photographs").toString());
						ArrayList<Integer> Imagenes_ids = new ArrayList<Integer>();
						
						for(int j=0;j<lista_imagenes.length();j++)
						{
							// Each element goes through toString and Integer.valueOf, so a
							// non-integer entry throws NumberFormatException, which the outer
							// catch turns into a null campaign.
							Imagenes_ids.add(Integer.valueOf(lista_imagenes.get(j).toString()));
						}
						
						
						images = Imagenes_ids;
						
					} catch (JSONException e) {
						// A JSONException, e.g. when photographs is not an array, only leaves
						// images null; the campaign is still built.
						e.printStackTrace();
					}
			    }
			    
			    
			    //Creamos el objeto----
			    
			    
			    
			    booking_Campaigns = new Campaign(cancelledVouchers, createdBy,

						creationLimit,deliveryFrom,deliveryTo,Hotel,expiredVouchers,generatedVouchers,
						id,itemId,itemType,maxPaxPerVoucher,maxVouchersToReddemByPurchase,
						minimumPurchase,redeemedVouchers,redemptionLimit,sameVoucherAssignmentForAll,
						status,targetedCampaign,Description,Name,tipeId,valueType,voucherAssignment,
						voucherAssignmentFilter,voucherValue,vouchersToAssign,ts,images);
			    //---- fin creacion del objeto
			    
		    
		    
		} catch (Exception ex) {
		}
		
		return booking_Campaigns;
	}
	//Vouchers
	public static Voucher getVouchers(JsonNode nodo,Context contexto) {
		
		// Returns null for a null node or one that is not a JSON object; otherwise missing fields
		// keep their -1 or null defaults.
		Voucher voucher = null;
		
		if(nodo == null) voucher = null;
		else
		{
			int idVoucher = -1;
			String voucherCode = null;
			int user = -1;
			String expirationDate = null;
			int campaign = -1;
			int itemId = -1;
			int establishment = -1;
			int itemType = -1;
			int serviceValue = -1;
			int voucherValue = -1;
			int finalPrice = -1;
			int currency = -1;
			int status = -1;
			String ts = null;
			int cmsModule = -1;
			int serviceId = -1;
			
			// Building a JSONObject from the node text rejects arrays and scalars with a
			// JSONException before any field is read.
			try {
				
			    //Validates the node as a JSON object
			    new JSONObject(nodo.toString());
			    
			    

			    
			    if(nodo.has("id")) idVoucher = nodo.get("id").intValue();
			    if(nodo.has("voucherCode")) voucherCode = nodo.get("voucherCode").textValue();
			    if(nodo.has("user")) user = nodo.get("user").intValue();
			    if(nodo.has("expirationDate")) expirationDate = nodo.get("expirationDate").textValue();
			    if(nodo.has("campaign")) campaign = nodo.get("campaign").intValue();
			    if(nodo.has("itemId")) itemId = nodo.get("itemId").intValue();
			    if(nodo.has("serviceValue")) serviceValue = nodo.get("serviceValue").intValue();
			    if(nodo.has("voucherValue")) voucherValue = nodo.get("voucherValue").intValue();
			    if(nodo.has("finalPrice")) finalPrice = nodo.get("finalPrice").intValue();
			    if(nodo.has("currency")) currency = nodo.get("currency").intValue();
			    if(nodo.has("itemType")) itemType = nodo.get("itemType").intValue();
			    if(nodo.has("status")) status = nodo.get("status").intValue();
			    if(nodo.has("ts")) ts = nodo.get("ts").textValue();
			    if(nodo.has("cmsModule")) cmsModule = nodo.get("cmsModule").intValue();
			    if(nodo.has("serviceId")) serviceId = nodo.get("serviceId").intValue();
			    
			    voucher = new Voucher(idVoucher, voucherCode, user,

				expirationDate,campaign,itemId,establishment,itemType,serviceValue,
				voucherValue,finalPrice,currency,status,ts,cmsModule,serviceId);
			    
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		
		return voucher;
		
	}
	public static final int RESUME_BOOKING = 0;
	public static final int RESUME_SHEDULE = 1;
	public static final int RESUME_ACTIVITIES = 2;
	public static final int RESUME_REQUESTS = 5;
	public static final int RESUME_ACTIVITIES_EVENTS = 4;
	public static final int RESUME_BOOKING_EXTERNAL = 6;
	

	
	@SuppressLint("NewApi")
	public static TreeMap<Object, String> getValueLink(Context context,String json_turnos,String id_turno,String originProperty)
	{
		// Keys are whatever JSONObject.get returns for each table type id, so their type follows
		// the JSON, and the TreeMap sorts them by natural order.
		TreeMap<Object, String> values = new TreeMap<Object, String>();
	
		

		Log.d("key", "json_turnos: "+json_turnos.toString());
		Log.d("key", "id_turno: "+id_turno);
		Log.d("key", "originProperty: "+originProperty);
		
		
		
		//Miramos si existe el objeto que se busca data
		try
		{

			ObjectMapper mapper = new ObjectMapper();

			// Malformed json_turnos is caught below with a printed stack trace, and the method
			// returns the map filled so far, possibly empty.
			JsonNode json_node = mapper.readTree(json_turnos);
			
			Log.d("key", "json_node: "+json_node.toString());
			
			if(json_node.has("data"))
			{
				Log.d("key", "json_node: "+json_node.get("data"));
				
				
				
				
				JsonNode arrNode = json_node.get("data");
				if (arrNode.isArray()) {
					
				
				    for (final JsonNode objNode : arrNode) {
				    	
				    	Log.d("key", "arrNode.get(id): "+objNode.get("id"));
				    	Log.d("key", "arrNode.get(id): "+objNode.get("name"));
				    	
				    	
				    	// id_turno must be a numeric string, and each data entry must have an id,
				    	// because neither case is caught here. Example: data [{id:2,
				    	// tableTypes:[{id:1,name:"Terrace"}]}] with id_turno "2" gives
				    	// {1=Terrace}.
				    	if(objNode.get("id").intValue() == Integer.valueOf(id_turno)) {
				    		
				    		//Lista de tableTypes
				    		JSONArray obj = new JSONArray(objNode.get("tableTypes").toString());

				    		for(int j=0;j<obj.length();j++)
				        	{
				        		Log.d("key", "obj.getJSONObject(j).getInt(id): "+obj.getJSONObject(j).getInt("id"));
				        		Log.d("key", "obj.getJSONObject(j).getString(name): "+obj.getJSONObject(j).getString("name"));
				        		// If several entries match, a later table type with the same id
				        		// overwrites the earlier name.
				        		values.put(obj.getJSONObject(j).get("id"), obj.getJSONObject(j).getString("name"));
				        	}
				        	
				    	}
				    	
				    
				      
				    }
				}
			
				
			}
		}
		catch(JsonProcessingException ex)
		{
			
			ex.printStackTrace();
		}
		catch(IOException ex)
		{	
			ex.printStackTrace();
		}
		catch(JSONException ex)
		{	
			ex.printStackTrace();
		}
		
		return values;
	}
	
	//Obtener Precio
	public static double ObtenerPrecioProducto(Context context,String modulo,String item,String id_product,String id_product_type)
	{
		// -1 means "no price": it is returned for null ids, the "-1" no-selection value, a lookup
		// failure, or a product type whose own price is -1.
		double precio = -1;
		
		if(id_product != null && id_product_type != null)
		{
			try
			{
				if(!id_product.equals("-1") && !id_product_type.equals("-1"))
				{
					Products_Item_Type products_Item_type = Funciones_Utilidades.Obtener_Products_Type(modulo, item, id_product, id_product_type, context);
					
					if(products_Item_type.getprice() != -1)
					{
						precio = products_Item_type.getprice();
					}
				}
				
				
			}
			catch(Exception ex)
			{}
		}
		
		return precio;
	}
	
	//Obtener Precio
	public static double ObtenerPrecioCombo(Context context,String modulo,String item,String combo)
	{
		// Same -1 convention as ObtenerPrecioProducto, applied to a combo id.
		double precio = -1;
		
		if(combo != null)
		{
			try
			{
				if(!combo.equals("-1"))
				{
					Combos_Items combos_Items = Funciones_Utilidades.Obtener_Combo(modulo, item, combo, context);
					
					if(combos_Items.getprice() != -1)
					{
						precio = combos_Items.getprice();
					}
				}
				
				
			}
			catch(Exception ex)
			{}
		}
		
		return precio;
	}
	
	
	public static String ObtenerNameBookingForm(Context context,String name,String modulo,String item,String id_product,String id_product_type,String combo)
	{
		
		// A combo takes precedence over a product: "Dinner" with combo "Menu A" gives "Dinner -
		// Menu A", and with product "Wine" and type "Bottle" it gives "Dinner - Wine, Bottle".
		String Name = name;
		
		//Comprobar si hay Prducto o combo
		try
		{
			if(combo != null && !combo.equals("-1"))
			{
				Combos_Items combos_Items = Funciones_Utilidades.Obtener_Combo(modulo, item, combo, context);
				
				if(combos_Items.getName() != null) Name+= " - "+combos_Items.getName();
			}
			else if(id_product != null && id_product_type != null && !id_product.equals("-1") && !id_product_type.equals("-1"))
			{
				//Obtener Products
				Products_Item products_Item = Funciones_Utilidades.Obtener_Products(modulo, item, id_product, context);
				
				//Obtener Products id_type
				Products_Item_Type products_Item_type = Funciones_Utilidades.Obtener_Products_Type(modulo, item, id_product, id_product_type, context);
				
				
				// Both lookups run before any text is added, so a failing lookup leaves the name
				// unchanged. A null products_Item_type throws only after the product name is
				// added, giving "Dinner - Wine".
				if(products_Item.getName() != null) Name+= " - " + products_Item.getName();
				if(products_Item_type.getDescription() != null) Name+= ", " + products_Item_type.getDescription();
					
				
			}
		}
		catch(Exception ex)
		{}
		
		return Name;
	}

	/**
	 * Booking status codes matched in GetStringForStatus; GetStringForStatus_ORDER uses only
	 * PENDING, CONFIRMED and CANCELLED_BY_CLIENT.
	 */
	public static final int CONFIRMED = 1;
	public static final int PENDING = 0;
	public static final int CANCELLED_BY_CLIENT = 2;
	public static final int CANCELLED_BY_MANAGER = 3;
	public static final int NEW_PROPOSAL_BY_MANAGER = 4;
	public static final int PROPOSAL_ACCEPTED_BY_CLIENT = 5;
	public static final int PROPOSAL_REJECTED_BY_CLIENT = 6;
	public static final int PROPOSAL_REJECTED_BY_MANAGER = 7;
	public static final int CONFIRMED_WITH_CHANGES = 8;

	public static String GetFechaFormat(String fecha,Context context,String timezone)
	{
		// Expects fecha as "year-month-day"; any split or parse failure returns the input
		// unchanged.
		String Fecha_Resultado = fecha;
		
		try
		{
			// TimeZone.getTimeZone falls back to GMT for an unknown id instead of throwing.
			TimeZone MyTimezone = TimeZone.getTimeZone( timezone );
			
			Calendar calendar = new GregorianCalendar( MyTimezone );

			//Dates
			calendar.set(Integer.valueOf(fecha.split("-")[0]), Integer.valueOf(fecha.split("-")[1])-1, Integer.valueOf(fecha.split("-")[2]));
			// The month from the string is 1-based and is shifted to Calendar's 0-based month
			// before this; month and weekday names use the device's default locale.
			String month_name = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
			String day_name = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
			
			// Integer.valueOf drops leading zeros, so a day part "05" prints as 5.
			Fecha_Resultado = day_name+", "+Integer.valueOf(fecha.split("-")[2])+" "+month_name;
		}
		catch(Exception ex)
		{}
		
		return Fecha_Resultado;
	}
	
	
	//getError
	public static String getError(String content)
	{
		// Expects a body like {"errors":[...]} and returns only the first entry; any JSON failure
		// leaves the result empty.
		String error = "";
		
		try {
			
			 JSONObject Json_property = new JSONObject(content);
			 
			 String error_aux = Json_property.getString("errors");
			 
			 // The errors value is read as text and then parsed again as an array.
			 JSONArray json_aux = new JSONArray(error_aux);
			 
			 
			 error =  json_aux.getString(0);
				
			
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
	
		
		return error;
	}
	
	public static String GetStringForStatus(Context context,int status)
	{

		String String_ = "";
		
		// A status with no matching case leaves the result empty.
		switch(status)
		{
			case (PENDING):
				String_ = Funciones_Utilidades.Obtener_String_Key(context,"BOOKING_PENDING");
				break;
			case (CONFIRMED):
				String_ = Funciones_Utilidades.Obtener_String_Key(context,"BOOKING_CONFIRMED");
				break;
			case (CANCELLED_BY_CLIENT):
				String_ = Funciones_Utilidades.Obtener_String_Key(context,"BOOKING_CANCELLED_BY_CLIENT");
				break;
			case (CANCELLED_BY_MANAGER):
				String_ = Funciones_Utilidades.Obtener_String_Key(context,"BOOKING_CANCELLED_BY_MANAGER");
				break;
			case (NEW_PROPOSAL_BY_MANAGER):
				String_ = Funciones_Utilidades.Obtener_String_Key(context,"BOOKING_NEW_PROPOSAL_BY_MANAGER");
				break;
			case (PROPOSAL_ACCEPTED_BY_CLIENT):
				String_ = Funciones_Utilidades.Obtener_String_Key(context,"BOOKING_PROPOSAL_ACCEPTED_BY_CLIENT");
				break;
			case (PROPOSAL_REJECTED_BY_CLIENT):
				String_ = Funciones_Utilidades.Obtener_String_Key(context,"BOOKING_PROPOSAL_REJECTED_BY_CLIENT");
				break;
			case (PROPOSAL_REJECTED_BY_MANAGER):
				String_ = Funciones_Utilidades.Obtener_String_Key(context,"BOOKING_PROPOSAL_REJECTED_BY_MANAGER");
				break;
			case (CONFIRMED_WITH_CHANGES):
				String_ = Funciones_Utilidades.Obtener_String_Key(context,"BOOKING_CONFIRMED_WITH_CHANGES");
				break;
				
		}
		

	
		return String_;
	
	}
	
	public static String GetStringForStatus_ORDER(Context context,int status)
	{

		String String_ = "";
		
		// Only three statuses have order texts; every other code returns an empty string.
		switch(status)
		{
			case (PENDING):
				String_ = Funciones_Utilidades.Obtener_String_Key(context,"ORDER_PENDING");
				break;
			case (CONFIRMED):
				String_ = Funciones_Utilidades.Obtener_String_Key(context,"ORDER_CONFIRMED");
				break;
			case (CANCELLED_BY_CLIENT):
				String_ = Funciones_Utilidades.Obtener_String_Key(context,"ORDER_CANCELLED_BY_CLIENT");
				break;
			
		}
		

	
		return String_;
	
	}
	
}
