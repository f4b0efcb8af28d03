/*
 * Turns the user-sync JSON into Booking, Order and RequestLead objects and merges them with
 * bookmarked activities, events, park items and rides into the schedule lists shown to the guest.
 * The list parsers read data.bookings, data.orders or data.requests, leave every absent field at
 * -1, null or false, and pass each object its source element wrapped as {"data": ...} in a string.
 * The list builders call MenuManager.getUserSyncData() and keep or drop each entry using
 * checkCancel, one of the chechUpcoming* time tests and, for the upcoming views, a match against
 * MenuManager.id_complex_actual. getUpcomingScheduled and getAllScheduled store their result in
 * static lists on UtilsSchedule and replace those lists on every call. The remaining methods map
 * numeric status codes to icon keys, font keys and localized text, and format yyyy-MM-dd dates for
 * display.
 */
package smart.norbetia.lib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.fragments.MenuManager;
import smart.norbetia.moduloUserSync.Booking;
import smart.norbetia.moduloUserSync.ExternalBooking;
import smart.norbetia.moduloUserSync.FuncionesUserSync;
import smart.norbetia.moduloUserSync.Order;
import smart.norbetia.moduloUserSync.RequestLead;
import smart.norbetia.moduloUserSync.RequestStaffComment;
import smart.norbetia.modulos.ActivitiesShedule;
import smart.norbetia.modulos.Clase_Item_Item;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Generic_Shedule_Turn;
import smart.norbetia.modulos.Item_Shedule;
import smart.norbetia.new_frontpage.Item_Shedule_FrontPage;

/**
 * Every member is static and the class keeps no per-instance state; the only shared state it
 * touches lives on MenuManager and UtilsSchedule.
 */
public class FuncionesShedule {

    /**
     * Type tags passed as the first argument of Item_Shedule and Item_Shedule_FrontPage. Each
     * builder below pairs a tag with the constructor slot that holds the matching payload, so code
     * reading an item can tell which slot is filled. ORDER appears only in the Item_Shedule
     * builders, because the front-page list takes no orders.
     */
    public static final int TIPO_SHEDULE_ORDER = 0;

    public static final int TIPO_SHEDULE_BOOKING = 1;

    public static final int TIPO_SHEDULE_ACTIVITIES = 2;

    public static final int TIPO_SHEDULE_ACTIVITIES_EVENTS = 3;

    /**
     * Tags Clase_Item_Item favourites, which both upcoming builders add with status 0 and no date.
     */
    public static final int TIPO_SHEDULE_PARK_ITEM = 4;

    public static final int TIPO_SHEDULE_PARK_ROUTE = 5;

    /**
     * Tags Generic_Shedule_Turn favourites. Like park items, they are added without any time or
     * complex filter.
     */
    public static final int TIPO_SHEDULE_PARK_TURNO = 6;

    public static final int TIPO_SHEDULE_PARK_ITEM_GENERIC = 7;

    /**
     * Paired with the ExternalBooking passed in the ninth constructor slot of both item types. Its
     * status comes from getstatus() and is filtered with the same checkCancel codes as internal
     * bookings.
     */
    public static final int TIPO_SHEDULE_BOOKING_EXTERNAL = 8; //Extraemos el external booking para encajarlo en esta lista

    /**
     * Codes 0, 1 and 2 for the upcoming, past and canceled categories. Unlike the type tags these
     * are not final, so any code can reassign them.
     */
    public static int TIPO_TIME_SHEDULE_UPCOMING=0;
    public static int TIPO_TIME_SHEDULE_PAST=1;
    public static int TIPO_TIME_SHEDULE_CANCELED=2;

    public static int TIPO_REQUEST=0;

    /**
     * Reads data.bookings as a JSON array and returns one Booking per element, sorted by ascending
     * id. A null node gives null. A node that fails the Comprobar_node_valido check on data, has
     * no bookings, or whose bookings is not an array gives an empty list, so callers must handle
     * both results. Every field is optional: each is read only when its key is present and
     * otherwise keeps the default set in the block below.
     */
    public static ArrayList<Booking> getBookings(JsonNode nodo,Context contexto){
        String info_json=null;
        ArrayList<Booking> ArrayListBookings = null;

        //Creamos la lista de Booking
        if (nodo == null) {
        } else {

                // The list is created only for a non-null node, which is what gives null and empty
                // results different meanings: null means no sync data at all, and empty means data
                // arrived but yielded no bookings.
                ArrayListBookings = new ArrayList<Booking>();

                if ((Funciones_Utilidades.Comprobar_node_valido(nodo,"data")) && nodo.path("data").has("bookings")) {
                    //Vamos ahora a extraer la información
                    JsonNode json_booking = nodo.path("data").path("bookings");

                    if (json_booking.isArray()) {

                        // Elements are processed in array order and each one is appended, even if
                        // it has no id or no known field at all. Duplicate ids are kept, and the
                        // sort places them next to each other.
                        for (final JsonNode objNode : json_booking) {

                            try {
                                // Wraps a copy of the element under a "data" key, so {"id":12}
                                // becomes {"data":{"id":12}}. The element is serialized by Jackson
                                // and re-read by org.json. If that throws JSONException, the trace
                                // is printed and parsing continues with whatever info_json already
                                // held.
                                JSONObject json_2 = new JSONObject();
                                JSONObject json = new JSONObject(objNode.toString());
                                json_2.put("data", json);
                                info_json = json_2.toString();
                                // Logs the full wrapped booking, including its name and roomNumber
                                // fields, at debug level under the tag SHEDULE.
                                Log.d("SHEDULE", "info_json=nodo.textValue(): "+info_json);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            //Sacamos todos los datos

                            boolean voucherRedeemed=false;

                            // These defaults act as absence markers: -1 for numbers, null for text
                            // and false for flags. The Booking that receives them cannot tell a
                            // field sent as -1 or false apart from a missing one.
                            boolean mobileBooking=false;

                            String ts=null;

                            int paxBaby=-1;

                            String bookingHour=null;

                            int bookingSystem=-1;

                            int paxAdult=-1;

                            int id=-1;

                            String roomNumber=null;

                            String serviceComment=null;

                            String name=null;

                            String creationDatetime=null;

                            int turn=-1;

                            String bookingDate=null;

                            int stay=-1;

                            int status=-1;

                            int establishment=-1;

                            int totalPax=-1;

                            int cmsModule=-1;

                            int paxChildren=-1;

                            int duration=-1;

                            int bookingPrice=-1;

                            int createBy=-1;

                            String customData=null;

                            int service=-1;

                            String comment=null;

                            String bookingFinalPrice=null;

                            int user=-1;

                            int customData_pax=-1;

                            String customData_voucher_code=null;

                            int customData_campaign=-1;

                            int customData_bookingItem_combo=-1;

                            int customData_bookingItem_product=-1;

                            int customData_bookingItem_productType=-1;

                            int customData_bookingItem_tableType=-1;


                        // has() is true even when the value is JSON null. In that case Jackson
                        // yields false from booleanValue(), 0 from intValue() and null from
                        // textValue(), so a present but null numeric field replaces the -1 default
                        // with 0.
                        if (objNode.has("voucherRedeemed")) {
                                voucherRedeemed = objNode.get("voucherRedeemed").booleanValue();
                        }


                        if (objNode.has("mobileBooking")) {
                                mobileBooking = objNode.get("mobileBooking").booleanValue();
                        }

                        if (objNode.has("ts")) {
                                ts = objNode.get("ts").textValue();
                        }


                        // intValue() does not convert text: "paxBaby":"2" yields 0, not 2, while a
                        // numeric 2.7 is truncated to 2.
                        if (objNode.has("paxBaby")) {
                                paxBaby = objNode.get("paxBaby").intValue();
                        }

                        // Kept as the raw string. chechUpcomingBooking later appends it after the
                        // date, so it must be in HH:mm:ss form, such as 20:30:00, for the booking
                        // to count as upcoming.
                        if (objNode.has("bookingHour")) {
                                bookingHour = objNode.get("bookingHour").textValue();
                        }

                        if (objNode.has("bookingSystem")) {
                                bookingSystem = objNode.get("bookingSystem").intValue();
                        }

                        if (objNode.has("paxAdult")) {
                                paxAdult = objNode.get("paxAdult").intValue();
                        }

                        // The id drives the ascending sort below. An element without an id keeps
                        // -1 and sorts ahead of every non-negative id.
                        if (objNode.has("id")) {
                                id = objNode.get("id").intValue();
                        }

                        if (objNode.has("roomNumber")) {
                                roomNumber = objNode.get("roomNumber").textValue();
                        }

                        if (objNode.has("serviceComment")) {
                                serviceComment = objNode.get("serviceComment").textValue();
                        }

                        if (objNode.has("name")) {
                                name = objNode.get("name").textValue();
                        }

                        if (objNode.has("creationDatetime")) {
                                creationDatetime = objNode.get("creationDatetime").textValue();
                        }

                        if (objNode.has("turn")) {
                                turn = objNode.get("turn").intValue();
                        }

                        // Expected as yyyy-MM-dd, the form that chechUpcomingBooking and the
                        // GetFecha* formatters split and parse.
                        if (objNode.has("bookingDate")) {
                                bookingDate = objNode.get("bookingDate").textValue();
                        }

                        if (objNode.has("stay")) {
                                stay = objNode.get("stay").intValue();
                        }

                        // The status feeds checkCancel, where 2, 3, 6 and 7 count as cancelled,
                        // and the icon, font and text mappers further down.
                        if (objNode.has("status")) {
                                status = objNode.get("status").intValue();
                        }

                        // The upcoming builders compare this with MenuManager.id_complex_actual
                        // and keep only bookings of the current complex.
                        if (objNode.has("establishment")) {
                                establishment = objNode.get("establishment").intValue();
                        }

                        if (objNode.has("totalPax")) {
                                totalPax = objNode.get("totalPax").intValue();
                        }

                        if (objNode.has("cmsModule")) {
                                cmsModule = objNode.get("cmsModule").intValue();
                        }

                        if (objNode.has("paxChildren")) {
                                paxChildren = objNode.get("paxChildren").intValue();
                        }

                        if (objNode.has("duration")) {
                                duration = objNode.get("duration").intValue();
                        }


                        // Read with intValue(), so a fractional price such as 12.5 is truncated to
                        // 12 and a price sent as text becomes 0. bookingFinalPrice below is kept
                        // as text instead.
                        if (objNode.has("bookingPrice")) {

                        bookingPrice = objNode.get("bookingPrice").intValue();
                        }

                        if (objNode.has("createBy")) {
                                createBy = objNode.get("createBy").intValue();
                        }

                        // textValue() returns null when customData is an object. In that case this
                        // string stays null, while the nested reads below still pick out the
                        // object's fields.
                        if (objNode.has("customData")) {
                                customData = objNode.get("customData").textValue();
                        }

                        if (objNode.has("service")) {
                                service = objNode.get("service").intValue();
                        }

                        if (objNode.has("comment")) {
                                comment = objNode.get("comment").textValue();
                        }

                        if (objNode.has("bookingFinalPrice")) {
                                bookingFinalPrice = objNode.get("bookingFinalPrice").textValue();
                        }

                        if (objNode.has("user")) {
                                user = objNode.get("user").intValue();
                        }

                        // path() yields a missing node instead of null when customData or
                        // bookingItem is absent, and has() on a missing node is false. These
                        // nested reads therefore never throw for absent parents, and get() is
                        // reached only after has() has confirmed the key.
                        if (objNode.path("customData").has("pax")) {
                                customData_pax = objNode.path("customData").get("pax").intValue();
                        }

                        if (objNode.path("customData").has("voucherCode")) {
                                customData_voucher_code = objNode.path("customData").get("voucherCode").textValue();
                        }

                        if (objNode.path("customData").has("campaign")) {
                                customData_campaign = objNode.path("customData").get("campaign").intValue();
                        }

                        if (objNode.path("customData").has("pax")) {
                                customData_pax = objNode.path("customData").get("pax").intValue();
                        }

                        if (objNode.path("customData").path("bookingItem").has("combo")) {
                                customData_bookingItem_combo = objNode.path("customData").path("bookingItem").get("combo").intValue();
                        }

                        if (objNode.path("customData").path("bookingItem").has("product")) {
                                customData_bookingItem_product = objNode.path("customData").path("bookingItem").get("product").intValue();
                        }

                        if (objNode.path("customData").path("bookingItem").has("productType")) {
                                customData_bookingItem_productType = objNode.path("customData").path("bookingItem").get("productType").intValue();
                        }

                        // tableType is taken directly from customData, not from
                        // customData.bookingItem like the three reads above it.
                        if (objNode.path("customData").has("tableType")) {
                                customData_bookingItem_tableType = objNode.path("customData").get("tableType").intValue();
                        }


                            // Arguments are positional and must follow the Booking constructor
                            // order exactly. Many neighbours share a type, so a swap such as
                            // paxAdult with paxBaby would still compile.
                            Booking book = new Booking(voucherRedeemed,mobileBooking,
                                    ts,paxBaby,bookingHour,bookingSystem,paxAdult,id,
                                    roomNumber,serviceComment,name,creationDatetime,turn,bookingDate,
                                    stay,status,establishment,totalPax,cmsModule,paxChildren,
                                    duration,bookingPrice,createBy,customData,service,comment,
                                    bookingFinalPrice,user,info_json,customData_pax,customData_voucher_code,
                                    customData_campaign,customData_bookingItem_combo,
                                    customData_bookingItem_product,customData_bookingItem_productType,customData_bookingItem_tableType);

                            ArrayListBookings.add(book);
                        }

                        //Vamos a ordenar los resultados

                        Collections.sort(ArrayListBookings, new Comparator<Booking>() {

                            // Sorts in place by ascending id: ids 42, -1 and 7 come out as -1, 7,
                            // 42. Collections.sort is stable, so equal ids keep their array order.
                            // The sort runs only when bookings is an array, which is the only case
                            // in which elements are added.
                            public int compare(Booking obj1, Booking obj2) {

                                if (obj1.getId() < obj2.getId())

                                    return -1;

                                else if (obj1.getId() > obj2.getId())

                                    return 1;

                                else

                                    return 0;

                            }
                        });

                    }
                }
            }

        return ArrayListBookings;
    }

    /**
     * Scans data.bookings for the first element whose id equals id_search and parses it the same
     * way getBookings does; elements without an id key are skipped. Returns null when nodo is
     * null, the data checks fail, bookings is not an array or nothing matches, so a null result
     * does not say which of these happened.
     */
    public static Booking getBookingsFor_id(JsonNode nodo,Context contexto,int id_search){
        String info_json=null;
        Booking ArrayListBookings = null;

        //Buscamos el Booking con el id indicado
        if (nodo == null) {
        } else {

            if ((Funciones_Utilidades.Comprobar_node_valido(nodo,"data")) && nodo.path("data").has("bookings")) {
                //Vamos ahora a extraer la información
                JsonNode json_booking = nodo.path("data").path("bookings");

                if (json_booking.isArray()) {

                    for (final JsonNode objNode : json_booking) {
                        // Cleared for each element, so the wrapped JSON given to the Booking can
                        // only come from the matching element. If wrapping that element fails, the
                        // Booking receives null here.
                        info_json=null;

                        if (objNode.has("id")) {
                            // An id sent as text reads as 0 through intValue(), so a search for 0
                            // can match such an element.
                            if (objNode.get("id").intValue()==id_search){

                                try {
                                    JSONObject json_2 = new JSONObject();
                                    JSONObject json = new JSONObject(objNode.toString());
                                    json_2.put("data", json);
                                    info_json = json_2.toString();
                                    Log.d("SHEDULE", "info_json=nodo.textValue(): "+info_json);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                //Sacamos todos los datos

                                boolean voucherRedeemed=false;

                                // Same absence defaults as in getBookings. The id read below
                                // always equals id_search at this point.
                                boolean mobileBooking=false;

                                String ts=null;

                                int paxBaby=-1;

                                String bookingHour=null;

                                int bookingSystem=-1;

                                int paxAdult=-1;

                                int id=-1;

                                String roomNumber=null;

                                String serviceComment=null;

                                String name=null;

                                String creationDatetime=null;

                                int turn=-1;

                                String bookingDate=null;

                                int stay=-1;

                                int status=-1;

                                int establishment=-1;

                                int totalPax=-1;

                                int cmsModule=-1;

                                int paxChildren=-1;

                                int duration=-1;

                                int bookingPrice=-1;

                                int createBy=-1;

                                String customData=null;

                                int service=-1;

                                String comment=null;

                                String bookingFinalPrice=null;

                                int user=-1;

                                int customData_pax=-1;

                                String customData_voucher_code=null;

                                int customData_campaign=-1;

                                int customData_bookingItem_combo=-1;

                                int customData_bookingItem_product=-1;

                                int customData_bookingItem_productType=-1;

                                int customData_bookingItem_tableType=-1;


                                if (objNode.has("voucherRedeemed")) {
                                    voucherRedeemed = objNode.get("voucherRedeemed").booleanValue();
                                }


                                if (objNode.has("mobileBooking")) {
                                    mobileBooking = objNode.get("mobileBooking").booleanValue();
                                }

                                if (objNode.has("ts")) {
                                    ts = objNode.get("ts").textValue();
                                }


                                if (objNode.has("paxBaby")) {
                                    paxBaby = objNode.get("paxBaby").intValue();
                                }

                                if (objNode.has("bookingHour")) {
                                    bookingHour = objNode.get("bookingHour").textValue();
                                }

                                if (objNode.has("bookingSystem")) {
                                    bookingSystem = objNode.get("bookingSystem").intValue();
                                }

                                if (objNode.has("paxAdult")) {
                                    paxAdult = objNode.get("paxAdult").intValue();
                                }

                                if (objNode.has("id")) {
                                    id = objNode.get("id").intValue();
                                }

                                if (objNode.has("roomNumber")) {
                                    roomNumber = objNode.get("roomNumber").textValue();
                                }

                                if (objNode.has("serviceComment")) {
                                    serviceComment = objNode.get("serviceComment").textValue();
                                }

                                if (objNode.has("name")) {
                                    name = objNode.get("name").textValue();
                                }

                                if (objNode.has("creationDatetime")) {
                                    creationDatetime = objNode.get("creationDatetime").textValue();
                                }

                                if (objNode.has("turn")) {
                                    turn = objNode.get("turn").intValue();
                                }

                                if (objNode.has("bookingDate")) {
                                    bookingDate = objNode.get("bookingDate").textValue();
                                }

                                if (objNode.has("stay")) {
                                    stay = objNode.get("stay").intValue();
                                }

                                if (objNode.has("status")) {
                                    status = objNode.get("status").intValue();
                                }

                                if (objNode.has("establishment")) {
                                    establishment = objNode.get("establishment").intValue();
                                }

                                if (objNode.has("totalPax")) {
                                    totalPax = objNode.get("totalPax").intValue();
                                }

                                if (objNode.has("cmsModule")) {
                                    cmsModule = objNode.get("cmsModule").intValue();
                                }

                                if (objNode.has("paxChildren")) {
                                    paxChildren = objNode.get("paxChildren").intValue();
                                }

                                if (objNode.has("duration")) {
                                    duration = objNode.get("duration").intValue();
                                }


                                if (objNode.has("bookingPrice")) {

                                    bookingPrice = objNode.get("bookingPrice").intValue();
                                }

                                if (objNode.has("createBy")) {
                                    createBy = objNode.get("createBy").intValue();
                                }

                                if (objNode.has("customData")) {
                                    customData = objNode.get("customData").textValue();
                                }

                                if (objNode.has("service")) {
                                    service = objNode.get("service").intValue();
                                }

                                if (objNode.has("comment")) {
                                    comment = objNode.get("comment").textValue();
                                }

                                if (objNode.has("bookingFinalPrice")) {
                                    bookingFinalPrice = objNode.get("bookingFinalPrice").textValue();
                                }

                                if (objNode.has("user")) {
                                    user = objNode.get("user").intValue();
                                }

                                if (objNode.path("customData").has("pax")) {
                                    customData_pax = objNode.path("customData").get("pax").intValue();
                                }

                                if (objNode.path("customData").has("voucherCode")) {
                                    customData_voucher_code = objNode.path("customData").get("voucherCode").textValue();
                                }

                                if (objNode.path("customData").has("campaign")) {
                                    customData_campaign = objNode.path("customData").get("campaign").intValue();
                                }

                                if (objNode.path("customData").has("pax")) {
                                    customData_pax = objNode.path("customData").get("pax").intValue();
                                }

                                if (objNode.path("customData").path("bookingItem").has("combo")) {
                                    customData_bookingItem_combo = objNode.path("customData").path("bookingItem").get("combo").intValue();
                                }

                                if (objNode.path("customData").path("bookingItem").has("product")) {
                                    customData_bookingItem_product = objNode.path("customData").path("bookingItem").get("product").intValue();
                                }

                                if (objNode.path("customData").path("bookingItem").has("productType")) {
                                    customData_bookingItem_productType = objNode.path("customData").path("bookingItem").get("productType").intValue();
                                }

                                if (objNode.path("customData").has("tableType")) {
                                    customData_bookingItem_tableType = objNode.path("customData").get("tableType").intValue();
                                }


                                // Only the first matching element becomes a Booking. The break
                                // that follows ends the scan, so later elements with the same id
                                // are never parsed.
                                ArrayListBookings = new Booking(voucherRedeemed,mobileBooking,
                                        ts,paxBaby,bookingHour,bookingSystem,paxAdult,id,
                                        roomNumber,serviceComment,name,creationDatetime,turn,bookingDate,
                                        stay,status,establishment,totalPax,cmsModule,paxChildren,
                                        duration,bookingPrice,createBy,customData,service,comment,
                                        bookingFinalPrice,user,info_json,customData_pax,customData_voucher_code,
                                        customData_campaign,customData_bookingItem_combo,
                                        customData_bookingItem_product,customData_bookingItem_productType,customData_bookingItem_tableType);

                                //Nos quedamos con el primero que coincida
                                break;
                            }
                        }

                    }

                }
            }
        }

        return ArrayListBookings;
    }

    /**
     * Reads data.orders as a JSON object whose values are the orders and returns one Order per
     * value, sorted by ascending id. A null input gives null, and missing data or orders gives an
     * empty list. An orders value that org.json cannot read as an object, such as an array, throws
     * JSONException inside the try and also ends with the empty list.
     */
    public static ArrayList<Order> getOrders(JsonNode nodo,Context contexto){
        String info_json=null;
        ArrayList<Order> ArrayLisOrders = null;

        if (nodo == null) {
        } else {

            //Rellenamos la lista de ordenes con todo aquello que tenga valor

            ArrayLisOrders = new ArrayList<Order>();

                        if ((Funciones_Utilidades.Comprobar_node_valido(nodo,"data")) && nodo.path("data").has("orders")) {
                            //Vamos ahora a extraer la información
                            JsonNode json_order = nodo.path("data").path("orders");



                            try {
                                // The org.json copy is used only to list the keys. Every field is
                                // then read back from the Jackson node json_order by that key.
                                JSONObject objetos = new JSONObject(json_order.toString());

                                Iterator<String> it = objetos.keys();

                                // Runs length() times and takes one key per pass, so the counter
                                // and the iterator stay in step and each key is visited once. The
                                // final order comes from the id sort below, not from the order in
                                // which org.json returns the keys.
                                for (int i = 0; i < objetos.length(); i++) {

                                    boolean voucherRedeemed=false;
                                    int turn=-1;
                                    String orderData=null;
                                    int orderValue=-1;
                                    int stay=-1;
                                    String ts=null;
                                    int status=-1;
                                    int establishment=-1;
                                    boolean mobileOrder=false;
                                    int id=-1;
                                    String roomNumber=null;
                                    int orderFinalValue=-1;
                                    String name=null;
                                    int service=-1;
                                    String creationDatetime=null;
                                    int user=-1;
                                    String deliveryDatetime=null;

                                    // Reset for each key, so each Order carries only its own
                                    // wrapped JSON, or null if wrapping failed.
                                    info_json=null;

                                    String id_elemento = it.next();

                                    // The key was taken from a copy of this same node, so the
                                    // lookup normally succeeds. When it does not, no Order is
                                    // added for that key.
                                    if (json_order.has(id_elemento)) {

                                        try {
                                            JSONObject json_2 = new JSONObject();
                                            // Same {"data": ...} wrapping as for bookings, applied
                                            // to the value stored under the key.
                                            JSONObject json = new JSONObject(json_order.get(id_elemento).toString());
                                            json_2.put("data", json);
                                            info_json = json_2.toString();
                                            Log.d("SHEDULE", "info_json_ ORDERRRRR =nodo.textValue(): "+info_json);

                                        } catch (JSONException e1) {
                                            e1.printStackTrace();
                                        }

                                        if (json_order.path(id_elemento).has("voucherRedeemed")) {
                                            voucherRedeemed = json_order.path(id_elemento).get("voucherRedeemed").booleanValue();
                                        }

                                        if (json_order.path(id_elemento).has("turn")) {
                                            turn = json_order.path(id_elemento).get("turn").intValue();
                                        }

                                        if (json_order.path(id_elemento).has("orderData")) {
                                            orderData = json_order.path(id_elemento).get("orderData").textValue();
                                        }

                                        // orderValue and orderFinalValue are read as ints, so
                                        // fractional amounts lose their decimals and amounts sent
                                        // as text become 0.
                                        if (json_order.path(id_elemento).has("orderValue")) {
                                            orderValue = json_order.path(id_elemento).get("orderValue").intValue();
                                        }

                                        if (json_order.path(id_elemento).has("stay")) {
                                            stay = json_order.path(id_elemento).get("stay").intValue();
                                        }

                                        if (json_order.path(id_elemento).has("ts")) {
                                            ts = json_order.path(id_elemento).get("ts").textValue();
                                        }

                                        if (json_order.path(id_elemento).has("status")) {
                                            status = json_order.path(id_elemento).get("status").intValue();
                                        }

                                        if (json_order.path(id_elemento).has("establishment")) {
                                            establishment = json_order.path(id_elemento).get("establishment").intValue();
                                        }

                                        if (json_order.path(id_elemento).has("mobileOrder")) {
                                            mobileOrder = json_order.path(id_elemento).get("mobileOrder").booleanValue();
                                        }

                                        if (json_order.path(id_elemento).has("id")) {
                                            id = json_order.path(id_elemento).get("id").intValue();
                                        }


                                        if (json_order.path(id_elemento).has("roomNumber")) {
                                            roomNumber = json_order.path(id_elemento).get("roomNumber").textValue();
                                        }

                                        if (json_order.path(id_elemento).has("orderFinalValue")) {
                                            orderFinalValue = json_order.path(id_elemento).get("orderFinalValue").intValue();
                                        }

                                        if (json_order.path(id_elemento).has("name")) {
                                            name = json_order.path(id_elemento).get("name").textValue();
                                        }

                                        if (json_order.path(id_elemento).has("service")) {
                                            service = json_order.path(id_elemento).get("service").intValue();
                                        }

                                        if (json_order.path(id_elemento).has("creationDatetime")) {
                                            creationDatetime = json_order.path(id_elemento).get("creationDatetime").textValue();
                                        }

                                        if (json_order.path(id_elemento).has("user")) {
                                            user = json_order.path(id_elemento).get("user").intValue();
                                        }

                                        // chechUpcomingOrder tests deliveryDatetime, so a
                                        // non-cancelled order appears in either schedule list only
                                        // if this value parses as yyyy-MM-dd HH:mm:ss and lies in
                                        // the future.
                                        if (json_order.path(id_elemento).has("deliveryDatetime")) {
                                            deliveryDatetime = json_order.path(id_elemento).get("deliveryDatetime").textValue();
                                        }

                                        Order order = new Order(voucherRedeemed,turn,orderData,orderValue,stay,ts,status,establishment,mobileOrder,id,roomNumber,orderFinalValue,name,service,creationDatetime,user,deliveryDatetime,info_json);

                                        ArrayLisOrders.add(order);

                                    }

                                }

                                //Vamos a ordenar los resultados

                                Collections.sort(ArrayLisOrders, new Comparator<Order>() {

                                    // Ascending by id, with -1 for orders that have no id placed
                                    // first. The sort is inside the try, so it is skipped only
                                    // when the JSONObject copy could not be built, and in that
                                    // case the list is empty anyway.
                                    public int compare(Order obj1, Order obj2) {

                                        if (obj1.getId() < obj2.getId()) {
                                            return -1;

                                        } else if (obj1.getId() > obj2.getId())

                                            return 1;

                                        else

                                            return 0;

                                    }
                                });


                            } catch (JSONException e1) {

                                e1.printStackTrace();

                            }

                        }
        }
        return ArrayLisOrders;
    }

    /**
     * Returns true for status codes 2, 3, 6 and 7, which the builders treat as cancelled.
     * spGetBookingStatus gives 2 and 3 the cancelled text and 6 and 7 the proposal-rejected text.
     * Every other value returns false, including -1 for a missing status; status 5, for example,
     * gives false.
     */
    public static boolean checkCancel(int tipo){


        boolean check=false;


            if (tipo==2 || tipo==3 || tipo==6 || tipo==7)
                    check=true;


        return check;
    }

    //Saber si una orden está pendiente
    @SuppressLint("SimpleDateFormat")
    public static boolean chechUpcomingOrder(String date_check) {

        boolean check = false;
        try {

            // A new formatter is created for each call because SimpleDateFormat keeps mutable
            // parse state and is not thread-safe; one shared static instance would need
            // synchronization. Parsing is lenient by default, so 2024-13-01 00:00:00 rolls over to
            // 2025-01-01 00:00:00 instead of failing.
            SimpleDateFormat formatoDelTexto = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date fecha_check=null;

            try {

                fecha_check = formatoDelTexto.parse(date_check);

            } catch (Exception ex) {
                ex.printStackTrace();
            }


            //Cogemos la fecha actual
            Date fecha_actual = new Date();

            // The comparison is strict, so a time equal to now is not upcoming. With the clock at
            // 2024-05-01 10:00:00.500, 2024-05-01 10:00:01 is upcoming and 2024-05-01 10:00:00 is
            // not.
            if (fecha_check.compareTo(fecha_actual) > 0) {

                //fecha_siguiente supera la fecha actual

                check = true;
            }

        }
        catch (Exception ex) {

        }

        return check;

    }

    //Saber si una Reserva está pendiente
    @SuppressLint("SimpleDateFormat")
    public static boolean chechUpcomingBooking(String d_check,String h_check) {

        boolean check = false;

        try {

            //Primero hay que combinar la fecha y la hora

            String date_check = d_check + " " + h_check;



            SimpleDateFormat formatoDelTexto = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date fecha_check = null;

            try {

                fecha_check = formatoDelTexto.parse(date_check);

            } catch (Exception ex) {
                ex.printStackTrace();
            }


            //Cogemos la fecha actual
            Date fecha_actual = new Date();

            if (fecha_check.compareTo(fecha_actual) > 0) {

                //fecha_siguiente supera la fecha actual

                check = true;
            }

        }
        catch (Exception ex) {

        }

        return check;
    }

    @SuppressLint("SimpleDateFormat")
    public static boolean chechUpcomingActivities(String d_check,String h_check){

        boolean check=false;
        //Seria como un booking
        //Tenemos la fecha y la hora por separado

        try{

            String date_check = d_check + " " + h_check+":00";

            SimpleDateFormat formatoDelTexto = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date fecha_check = null;

            try {

                fecha_check = formatoDelTexto.parse(date_check);

            } catch (Exception ex) {
                ex.printStackTrace();
            }


            //Cogemos la fecha actual
            Date fecha_actual = new Date();

            if (fecha_check.compareTo(fecha_actual) > 0) {

                //fecha_siguiente supera la fecha actual

                check = true;
            }



        }
        catch (Exception ex){

        }

        return check;
    }

    /**
     * Maps a status code to an icon key in three groups chosen by Modulo_item. Module 10 always
     * gives the bookmarked-activity icon, whatever tipo is; 49 uses its own status table; every
     * other module uses the booking and order table. Codes that are not listed fall to the
     * cancelled icon. For example, module 18 with tipo 8 gives ICON_CONFIRMED_MY_SCHEDULE, while
     * tipo 2 or 3 gives ICON_CANCELED_MY_SCHEDULE.
     */
    public static String getIdIconStatus(int tipo, int Modulo_item) {

        String resultado = "";


        if (Modulo_item==10){
            resultado="ICON_BOOKMARKED_ACTIVITY_MY_SCHEDULE";
        }
        else if (Modulo_item==49){
            // For module 49, codes 1 and 2 both give the pending-staff-answer icon, 0 and 5 the
            // pending-guest-answer icon, and 3 and 6 the confirmed icon. Code 4, -1 and any other
            // code give the cancelled icon.
            switch (tipo) {
                case 0:
                    resultado = "ICON_PENDING_GUEST_ANSWER_MY_SCHEDULE";
                    break;

                case 1:
                    resultado = "ICON_PENDING_STAFF_ANSWER_MY_SCHEDULE";
                    break;

                case 2:
                    resultado = "ICON_PENDING_STAFF_ANSWER_MY_SCHEDULE";
                    break;

                case 3:
                    resultado = "ICON_CONFIRMED_MY_SCHEDULE";
                    break;

                case 5:
                    resultado = "ICON_PENDING_GUEST_ANSWER_MY_SCHEDULE";
                    break;

                case 6:
                    resultado= "ICON_CONFIRMED_MY_SCHEDULE";

                    break;

                default:
                    resultado= "ICON_CANCELED_MY_SCHEDULE";
                    break;

            }
        }
        else {
            // Codes 1, 5 and 8 share the confirmed icon, 0 gives pending staff answer and 4 is the
            // only code that gives pending guest answer. The checkCancel codes 2, 3, 6 and 7 reach
            // the default.
            switch (tipo) {
                case 0:
                    resultado = "ICON_PENDING_STAFF_ANSWER_MY_SCHEDULE";
                    break;

                case 1:
                    resultado = "ICON_CONFIRMED_MY_SCHEDULE";
                    break;

                case 4:
                    resultado = "ICON_PENDING_GUEST_ANSWER_MY_SCHEDULE";
                    break;

                case 5:
                    resultado = "ICON_CONFIRMED_MY_SCHEDULE";
                    break;

                case 8:
                    resultado = "ICON_CONFIRMED_MY_SCHEDULE";
                    break;

                default:
                    resultado = "ICON_CANCELED_MY_SCHEDULE";
                    break;

            }
        }


        return resultado;
    }

    /**
     * Keeps the first two colon-separated parts, so 00:55:00 becomes 00:55 and 9:05 stays 9:05.
     * Input with no colon throws on index 1, and null input throws on split. Both exceptions are
     * swallowed and the input comes back unchanged, so null stays null.
     */
    public static String GetHoraSinSegundos(String Hora,Context contexto){
        //00:55:00
        String Hora_Resultado = Hora;

        try {

            Hora_Resultado = Hora.split(":")[0] + ":" + Hora.split(":")[1];

        } catch (Exception e) {

        }


        return Hora_Resultado;

    }

    /**
     * Turns yyyy-MM-dd into the upper-cased long weekday, the day of month and the upper-cased
     * short month, all in the default locale. In an English locale, 2024-03-11 becomes MONDAY 11
     * MAR. Malformed or null input throws inside the try, and the original string is returned.
     */
    public static String GetFechaFormatSheduleCard(String fecha,Context context){
        //yyyy-MM-dd

        String Fecha_Resultado = fecha;

        try {


            Calendar calendar = new java.util.GregorianCalendar();
            // Calendar months are zero-based, hence the -1 on the month part. The calendar is
            // lenient, so 2024-02-30 rolls to 1 March and prints as FRIDAY 1 MAR in English. The
            // time-of-day fields keep the current time, which does not change the weekday, day or
            // month produced.
            calendar.set(Integer.valueOf(fecha.split("-")[0]), Integer.valueOf(fecha.split("-")[1])-1, Integer.valueOf(fecha.split("-")[2]));

            String day_name = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG,Locale.getDefault());
            String day_month = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)); //11
            String name_month = calendar.getDisplayName(Calendar.MONTH,Calendar.SHORT,Locale.getDefault());

            // toUpperCase() without an argument also uses the default locale, the same one used
            // for the names.
            Fecha_Resultado = day_name.toUpperCase()+" "+day_month+" "+name_month.toUpperCase();

        } catch (Exception e) {

        }


        return Fecha_Resultado;

    }

    /**
     * Parses the date like GetFechaFormatSheduleCard but uses the short weekday and puts
     * everything in lower case, so 2024-03-11 gives mon 11 mar in an English locale. Bad input
     * returns the original string.
     */
    public static String GetFechaFormatSheduleChat(String fecha,Context context){
        //yyyy-MM-dd

        String Fecha_Resultado = fecha;

        try {


            Calendar calendar = new java.util.GregorianCalendar();
            calendar.set(Integer.valueOf(fecha.split("-")[0]), Integer.valueOf(fecha.split("-")[1])-1, Integer.valueOf(fecha.split("-")[2]));

            String day_name = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT,Locale.getDefault());
            String day_month = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)); //11
            String name_month = calendar.getDisplayName(Calendar.MONTH,Calendar.SHORT,Locale.getDefault());

            Fecha_Resultado = day_name.toLowerCase()+" "+day_month+" "+name_month.toLowerCase();

        } catch (Exception e) {

        }

        return Fecha_Resultado;

    }

    /**
     * Parses yyyy-MM-dd like the other formatters and joins the short weekday, a comma, the day of
     * month and the short month. Each name is lower-cased and then passed through
     * Utils.capitalize. As with the other formatters, an unparseable date returns the input
     * unchanged and an out-of-range day rolls into the next month.
     */
    public static String GetFechaFormatCapitalChat(String fecha,Context context){

        String Fecha_Resultado = fecha;

        try {


            Calendar calendar = new java.util.GregorianCalendar();
            calendar.set(Integer.valueOf(fecha.split("-")[0]), Integer.valueOf(fecha.split("-")[1])-1, Integer.valueOf(fecha.split("-")[2]));

            String day_name = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT,Locale.getDefault());
            String day_month = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)); //11
            String name_month = calendar.getDisplayName(Calendar.MONTH,Calendar.SHORT,Locale.getDefault());

            Fecha_Resultado = Utils.capitalize(day_name.toLowerCase())+", "+day_month+" "+Utils.capitalize(name_month.toLowerCase());

        } catch (Exception e) {

        }

        return Fecha_Resultado;

    }

    /**
     * Drops the weekday and returns only the day of month and the upper-cased short month, so
     * 2024-03-11 gives 11 MAR in English. The day is printed from the calendar field, so
     * 2024-03-05 gives 5 MAR, not 05 MAR.
     */
    public static String GetFechaFormatSheduleCardReduced(String fecha,Context context){
        //yyyy-MM-dd

        String Fecha_Resultado = fecha;

        try {


            Calendar calendar = new java.util.GregorianCalendar();
            calendar.set(Integer.valueOf(fecha.split("-")[0]), Integer.valueOf(fecha.split("-")[1])-1, Integer.valueOf(fecha.split("-")[2]));

            String day_month = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)); //11
            String name_month = calendar.getDisplayName(Calendar.MONTH,Calendar.SHORT,Locale.getDefault());

            Fecha_Resultado = day_month+" "+name_month.toUpperCase();

        } catch (Exception e) {

        }


        return Fecha_Resultado;

    }

    /**
     * Decides whether an item gets the extra layout. Module 10 always does; any other module does
     * only for status 0, 4 or 5. For example, module 12 with status 1 returns false, while module
     * 10 with status 1 returns true.
     */
    public static boolean getCheckExtraLayout(int module,int status){

        //Nos dice si va a aparecer un extralayout
        boolean checkExtraLayout=false;

        if (module==10)
            checkExtraLayout=true;
        else if (status==0) //Pendiente, en el caso de helpdesk
            checkExtraLayout=true;
        else if (4==status)
            checkExtraLayout=true;
        else if (5==status)
            checkExtraLayout=true;

        return checkExtraLayout;

    }

    /**
     * Returns the localized text for the extra layout, looked up by key through
     * Funciones_Utilidades.Obtener_String_Key. Modules 10 and 12 give their bookmark texts
     * whatever the status is, 49 uses the request table, 18 uses spGetOrderStatus and every other
     * module uses spGetBookingStatus. Each call logs the module and the status under the tag
     * MY_SHUDULE.
     */
    public static String getStryExtraLayout(int module,int status,Context contexto){

        String resultado="";
        Log.d("MY_SHUDULE", "getStryExtraLayout module: "+module);
        Log.d("MY_SHUDULE", "getStryExtraLayout status: "+status);

        if (module==10) //Bookmarked activities
            resultado=Funciones_Utilidades.Obtener_String_Key(contexto,"BOOKMARKED_ACTIVITY");
        else if (module==12) //Bookmarked activities events
            resultado=Funciones_Utilidades.Obtener_String_Key(contexto,"BOOKMARKED_ACTIVITY_EVENT");
        else if(49==module){


            // Request statuses: -1 gives SENT, 0 PENDING, 1 NEW, 2 OPEN, 3 SOLVED, 5 HOLD and 6
            // CLOSED. Code 4 and every unlisted code fall to REQUEST_CANCEL.
            switch (status) {

                case -1:
                    resultado= Funciones_Utilidades.Obtener_String_Key(contexto,"SENT");
                    break;

                case 0:
                    resultado= Funciones_Utilidades.Obtener_String_Key(contexto,"REQUEST_PENDING");
                    break;

                case 1:
                    resultado= Funciones_Utilidades.Obtener_String_Key(contexto,"REQUEST_NEW");
                    break;

                case 2:
                    resultado= Funciones_Utilidades.Obtener_String_Key(contexto,"REQUEST_OPEN");
                    break;

                case 3:
                    resultado= Funciones_Utilidades.Obtener_String_Key(contexto,"REQUEST_SOLVED");
                    break;

                case 5:
                    resultado= Funciones_Utilidades.Obtener_String_Key(contexto,"REQUEST_HOLD");
                    break;

                case 6:
                    resultado= Funciones_Utilidades.Obtener_String_Key(contexto,"REQUEST_CLOSED");
                    break;

                default:
                    resultado= Funciones_Utilidades.Obtener_String_Key(contexto,"REQUEST_CANCEL");
                    break;

            }

        }
        else if (18==module){


            // All four branches make the same call, so for module 18 the text is
            // spGetOrderStatus(status) for any status. For example, status 2 gives the
            // ORDER_CANCELLED text and status 4 gives an empty string.
            if (status==0)
                resultado=spGetOrderStatus(status,contexto);
            else if (4==status)
                resultado=spGetOrderStatus(status,contexto);
            else if (5==status)
                resultado=spGetOrderStatus(status,contexto);
            else  resultado=spGetOrderStatus(status,contexto);


        }
        else {

            // Every branch here calls spGetBookingStatus in the same way, so status 4 gives the
            // proposal-received text and an unlisted code such as 9 gives an empty string.
            if (status==0)
                resultado=spGetBookingStatus(status,contexto);
            else if (4==status)
                resultado=spGetBookingStatus(status,contexto);
            else if (5==status)
                resultado=spGetBookingStatus(status,contexto);
            else  resultado=spGetBookingStatus(status,contexto);

    }


        return resultado;

    }

    /**
     * Maps a booking status to its localized text. Codes 2 and 3 share the cancelled text and 6
     * and 7 share the proposal-rejected text. Any code outside 0 to 8, including -1 for a missing
     * status, yields an empty string rather than null.
     */
    public static String spGetBookingStatus(int status,Context contexto){
        String statusStr = "";
        switch (status) {
            case 0:
                statusStr = Funciones_Utilidades.Obtener_String_Key(contexto,"BOOKING_PENDING");
                break;

            case 1:
                statusStr = Funciones_Utilidades.Obtener_String_Key(contexto,"BOOKING_CONFIRMED");
                break;

            case 2:
                statusStr = Funciones_Utilidades.Obtener_String_Key(contexto,"BOOKING_CANCELLED");
                break;

            case 3:
                statusStr = Funciones_Utilidades.Obtener_String_Key(contexto,"BOOKING_CANCELLED");
                break;

            case 4:
                statusStr = Funciones_Utilidades.Obtener_String_Key(contexto,"BOOKING_PROPOSAL_RECEIVED");
                break;

            case 5:
                statusStr = Funciones_Utilidades.Obtener_String_Key(contexto,"BOOKING_PROPOSAL_SENT");
                break;

            case 6:
                statusStr = Funciones_Utilidades.Obtener_String_Key(contexto,"BOOKING_PROPOSAL_REJECTED");
                break;

            case 7:
                statusStr = Funciones_Utilidades.Obtener_String_Key(contexto,"BOOKING_PROPOSAL_REJECTED");
                break;

            case 8:
                statusStr = Funciones_Utilidades.Obtener_String_Key(contexto,"BOOKING_ACCEPTED_MODIFIED");
                break;

            default:
                statusStr="";
                break;

        }


        return statusStr;
    }

    /**
     * Order statuses cover only 0, 1, 2, 3 and 8. Codes 4 to 7 and any other code give an empty
     * string, unlike spGetBookingStatus, which has texts for 4 to 7.
     */
    public static String spGetOrderStatus(int status,Context contexto){
        String statusStr = "";
        switch (status) {
            case 0:
                statusStr = Funciones_Utilidades.Obtener_String_Key(contexto,"ORDER_PENDING");
                break;

            case 1:
                statusStr = Funciones_Utilidades.Obtener_String_Key(contexto,"ORDER_CONFIRMED");
                break;

            case 2:
                statusStr = Funciones_Utilidades.Obtener_String_Key(contexto,"ORDER_CANCELLED");
                break;

            case 3:
                statusStr = Funciones_Utilidades.Obtener_String_Key(contexto,"ORDER_CANCELLED");
                break;

            case 8:
                statusStr = Funciones_Utilidades.Obtener_String_Key(contexto,"ORDER_ACCEPTED_MODIFIED");
                break;

            default:
                statusStr="";
                break;

        }


        return statusStr;
    }

    /**
     * True only when time is true and the status is not 2, 3, 6 or 7, which equals time &&
     * !checkCancel(status). Status 5 with time true gives true, status 6 gives false, and any
     * status gives false when time is false.
     */
    public static boolean checkButtonCancelarAvailable(int status,boolean time){

        boolean checkButtonCancelar=false;

        //Si el tiempo dice que es true, y el estatus está abierto
        if (time) {
            //Chequeamos aquellos estatus que pueden ser cancelados
            if (status!=2 &&
                    status!=3 &&
                    status!=6 &&
                    status!=7)
                checkButtonCancelar=true;

        }

        return checkButtonCancelar;

    }

    /**
     * Builds the front-page schedule in this order: upcoming bookings and external bookings of the
     * current complex, upcoming bookmarked activities and events, then every park item and ride
     * returned by the favourite lookups. It then sorts the dated entries by date and hour, ahead
     * of the undated ones. Activities and events are not filtered by complex, and park items and
     * rides are not filtered by time. Everything runs inside one try, so any exception is
     * swallowed and the list is returned with whatever was added so far, possibly unsorted.
     */
    public static ArrayList<Item_Shedule_FrontPage> getUpcomingScheduledNewFrontpage(Context context) {

        ArrayList<Item_Shedule_FrontPage> ArrayList_UpcomingScheduled = new ArrayList<>();

        //Rellenaremos array con todos los elementos de booking

        //La fecha es mayor a la actual EN EL CASO DEL BOOKING
        try {

            // getBookings returns null when there is no sync data, hence the null check before the
            // loop. The sync data is fetched again for the external bookings below.
            ArrayList<Booking> ArrayListBooking = FuncionesShedule.getBookings(MenuManager.getUserSyncData(), context);

            if (ArrayListBooking != null) {
                if (ArrayListBooking.size() > 0) {

                    // A booking is kept only if its status is not a checkCancel code, its date and
                    // hour are in the future, and its establishment equals
                    // MenuManager.id_complex_actual. For example, a confirmed booking for tomorrow
                    // at another complex is dropped.
                    for (int i = 0; i < ArrayListBooking.size(); i++) {

                        //Si no está cancelado lo sumamos y comprobamos si es anterior o posterior a la fecha actual
                        //Siempre y cuando no sea de otro parque

                        if (!checkCancel(ArrayListBooking.get(i).getStatus())
                                )
                        {
                            //Comprobamos que sea una fecha futura
                            if (FuncionesShedule.chechUpcomingBooking(ArrayListBooking.get(i).getBookingDate(), ArrayListBooking.get(i).getBookingHour()) &&
                            //Las fechas siempre han sido en base a un parque por lo que hay que comprobar que sea el parke actual
                            (ArrayListBooking.get(i).getEstablishment()==MenuManager.id_complex_actual))
                            {
                                // The payload slots are positional: the booking goes third and the
                                // date and hour go last. The hour is passed as stored;
                                // chechUpcomingBooking only lets through values that parse as
                                // yyyy-MM-dd HH:mm:ss, so the comparator below can parse it.
                                Item_Shedule_FrontPage item_Shedule = new Item_Shedule_FrontPage(TIPO_SHEDULE_BOOKING, ArrayListBooking.get(i).getStatus(), ArrayListBooking.get(i),null, null,null, null, null, null,
                                        ArrayListBooking.get(i).getBookingDate(), ArrayListBooking.get(i).getBookingHour());

                                ArrayList_UpcomingScheduled.add(item_Shedule);

                            }


                        }

                    }

                }

            }


            //Booking Externo

            ArrayList<ExternalBooking> ArrayListBookingExternal = FuncionesUserSync.getExternalBookings(MenuManager.getUserSyncData(), context);
            if (ArrayListBookingExternal != null) {
                if (ArrayListBookingExternal.size() > 0) {

                    for (int i = 0; i < ArrayListBookingExternal.size(); i++) {

                        // Applies the same three conditions as for bookings, using the external
                        // booking's getstatus() and getestablishment().
                        if (!checkCancel(ArrayListBookingExternal.get(i).getstatus())
                                )
                        {
                            //Comprobamos que sea una fecha futura
                            if (FuncionesShedule.chechUpcomingBooking(ArrayListBookingExternal.get(i).getBookingDate(), ArrayListBookingExternal.get(i).getBookingHour()) &&
                                    //Las fechas siempre han sido en base a un parque por lo que hay que comprobar que sea el parke actual
                                    (ArrayListBookingExternal.get(i).getestablishment()==MenuManager.id_complex_actual))
                            {
                                // The external booking occupies the ninth slot, and its date and
                                // hour fill the last two, so it sorts alongside internal bookings.
                                Item_Shedule_FrontPage item_Shedule = new Item_Shedule_FrontPage(TIPO_SHEDULE_BOOKING_EXTERNAL,
                                        ArrayListBookingExternal.get(i).getstatus(),
                                        null,
                                        null, null, null, null,
                                        null, ArrayListBookingExternal.get(i),
                                        ArrayListBookingExternal.get(i).getBookingDate(), ArrayListBookingExternal.get(i).getBookingHour());

                                ArrayList_UpcomingScheduled.add(item_Shedule);

                            }


                        }

                    }

                }

            }


            //Activities Bookmarked

            ArrayList<ActivitiesShedule> ArrayListActividades = FuncionesActividades.getAllItemFavorite(context);

            if (ArrayListActividades != null) {
                if (ArrayListActividades.size() > 0) {

                    for (int i = 0; i < ArrayListActividades.size(); i++) {

                        //Comprobamos que la fecha sea mayor
                        if (FuncionesShedule.chechUpcomingActivities(ArrayListActividades.get(i).getFecha(), ArrayListActividades.get(i).getHora())) {
                            // The activity's hour is HH:mm, so :00 is appended to give the
                            // HH:mm:ss form the comparator parses. Without it, the comparator's
                            // parse would fail for every activity.
                            Item_Shedule_FrontPage item_Shedule = new Item_Shedule_FrontPage(TIPO_SHEDULE_ACTIVITIES, 0, null, null, ArrayListActividades.get(i), null, null, null, null, ArrayListActividades.get(i).getFecha(), ArrayListActividades.get(i).getHora()+":00");
                            ArrayList_UpcomingScheduled.add(item_Shedule);
                        }


                    }


                }
            }


            //Activities Events Bookmarked

                ArrayList<ActivitiesShedule> ArrayListActividadesEvents = FuncionesActividadesEvents.getAllItemFavorite(context);
                // Events are handled like activities but tagged TIPO_SHEDULE_ACTIVITIES_EVENTS;
                // only the time test applies, and their hour also gets :00 appended.
                if (ArrayListActividadesEvents != null) {
                    if (ArrayListActividadesEvents.size() > 0) {

                        for (int i = 0; i < ArrayListActividadesEvents.size(); i++) {

                            Logger.debugSR1_Basic("schedule","event " + ArrayListActividadesEvents.get(i).getFecha() + " " + ArrayListActividadesEvents.get(i).getHora());

                            //Comprobamos que la fecha sea mayor
                            if (FuncionesShedule.chechUpcomingActivities(ArrayListActividadesEvents.get(i).getFecha(), ArrayListActividadesEvents.get(i).getHora())) {
                                Item_Shedule_FrontPage item_Shedule = new Item_Shedule_FrontPage(TIPO_SHEDULE_ACTIVITIES_EVENTS, 0, null, null,
                                        ArrayListActividadesEvents.get(i), null, null,
                                        null, null, ArrayListActividadesEvents.get(i).getFecha(), ArrayListActividadesEvents.get(i).getHora()+":00");
                                ArrayList_UpcomingScheduled.add(item_Shedule);

                                Logger.debugSR1_Basic("schedule","event si " + ArrayListActividadesEvents.get(i).getFecha() + " " + ArrayListActividadesEvents.get(i).getHora());


                            }



                        }




                    }

                }


            //Clase items

            ArrayList<Clase_Item_Item> ArrayListClaseItem = FuncionesScheduleParques.getAllClase_ItemFavorite(context);

            if (ArrayListClaseItem != null) {
                if (ArrayListClaseItem.size() > 0) {

                    for (int i = 0; i < ArrayListClaseItem.size(); i++) {

                        // Park items get status 0 and a null date and hour. No time test applies,
                        // and the comparator moves them behind every dated entry.
                        Item_Shedule_FrontPage item_Shedule = new Item_Shedule_FrontPage(TIPO_SHEDULE_PARK_ITEM, 0, null, null, null, ArrayListClaseItem.get(i), null, null, null, null, null);
                        ArrayList_UpcomingScheduled.add(item_Shedule);

                    }

                }
            }

            //Rides
            ArrayList<Generic_Shedule_Turn> ArrayListTurn = FuncionesThemeParkShows.getAllItemFavorite(context);

            // Rides are added without conditions and with a null date and hour. The loop alone
            // handles an empty list, so no size check is needed.
            if (ArrayListTurn != null) {

                for (int i = 0; i < ArrayListTurn.size(); i++) {

                    Item_Shedule_FrontPage item_Shedule = new Item_Shedule_FrontPage(TIPO_SHEDULE_PARK_TURNO, 0, null, null, null, null, ArrayListTurn.get(i), null, null, null, null);
                    Logger.debugSR1_Full("FAVORITE","getName: " +ArrayListTurn.get(i).getName(),"");
                    ArrayList_UpcomingScheduled.add(item_Shedule);

                }

            }


            //Vamos a ordenarlo por fecha y hora
            Collections.sort(ArrayList_UpcomingScheduled, new Comparator<Item_Shedule_FrontPage>() {

                // For a dated obj1 and an undated obj2, Boolean.compare(false, true) is -1, so
                // obj1 comes first. Two undated entries compare as 0 and keep their insertion
                // order, because the sort is stable.
                @SuppressLint("SimpleDateFormat")
                public int compare(Item_Shedule_FrontPage obj1, Item_Shedule_FrontPage obj2)  {

                    Date d1 = null;
                    Date d2 = null;

                    // Park items and rides carry no date; they go after the dated items.
                    if (obj1.getDate() == null || obj2.getDate() == null)
                        return Boolean.compare(obj1.getDate() == null, obj2.getDate() == null);

                    try {
                        Logger.debugSR1_Basic("schedule", "SHEDULE:  "+obj1.getDate()+" "+obj1.getHour());
                        // A formatter is built for each comparison. If either string fails to
                        // parse, d1 or d2 stays null and the compareTo below throws. That
                        // exception leaves Collections.sort and is caught by the outer catch, so
                        // the list is returned without a completed sort.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        //Creamos un objeto date con la fecha y la hora de cada elemento
                        d1 = dateFormat.parse(obj1.getDate()+" "+obj1.getHour());
                        d2 = dateFormat.parse(obj2.getDate()+" "+obj2.getHour());

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }


                    // Two dated entries compare by their full timestamp, so 2024-05-01 09:00:00
                    // sorts before 2024-05-01 18:45:00.
                    return d1.compareTo(d2);
                }
            });

            }
        catch (Exception e){

        }
        return ArrayList_UpcomingScheduled;

    }

    /**
     * Builds the upcoming schedule for the current complex and stores it in the shared static
     * UtilsSchedule.ArrayList_UpcomingScheduled, which gets a new list at the start of every call;
     * callers holding the previous list keep its old contents. Entries are grouped by source in
     * this order and never sorted across sources: orders, bookings, external bookings, bookmarked
     * activities, events, park items, rides. There is no try block, so an exception from any
     * source stops the build and leaves the shared field holding the part already filled.
     */
    public static ArrayList<Item_Shedule> getUpcomingScheduled(Context context) {

        //Rellenaremos array con todos los elementos de booking

        UtilsSchedule.ArrayList_UpcomingScheduled = new ArrayList<>();


        //All Item Order
        ArrayList<Order> ArrayListOrder = getOrders(MenuManager.getUserSyncData(), context);

        if (ArrayListOrder!=null){
            if (ArrayListOrder.size()>0){

                for (int i=0; i <ArrayListOrder.size(); i++) {

                    // The first test drops cancelled orders of the current complex. Cancelled
                    // orders of other complexes go to the else branch and then fail its complex
                    // test. In effect, an order is kept only if it is not cancelled, its delivery
                    // time is in the future and it belongs to MenuManager.id_complex_actual;
                    // status 2 at another complex is dropped too.
                    if (checkCancel(ArrayListOrder.get(i).getStatus()) &&
                            ArrayListOrder.get(i).getEstablishment()==MenuManager.id_complex_actual){

                        //Cancelado en el complejo actual: no se muestra

                    }
                    else
                    {

                        //Comprobamos la fecha
                        if (chechUpcomingOrder(ArrayListOrder.get(i).getDeliveryDatetime()) &&
                                ArrayListOrder.get(i).getEstablishment()==MenuManager.id_complex_actual) {
                            // Item_Shedule takes no date. The order goes in the fourth slot, and
                            // the booking slot stays null.
                            Item_Shedule item_Shedule = new Item_Shedule(TIPO_SHEDULE_ORDER, ArrayListOrder.get(i).getStatus(),null,ArrayListOrder.get(i),null,null,null,null,null);
                            UtilsSchedule.ArrayList_UpcomingScheduled.add(item_Shedule);
                        }

                    }
                }
            }

        }



        //All Item booking
        ArrayList<Booking> ArrayListBooking = getBookings(MenuManager.getUserSyncData(), context);

        if (ArrayListBooking!=null){
            if (ArrayListBooking.size()>0){

                for (int i=0; i <ArrayListBooking.size(); i++) {

                    // Same net rule as for orders: not cancelled, future date and hour, and
                    // current complex.
                    if (checkCancel(ArrayListBooking.get(i).getStatus()) &&
                            ArrayListBooking.get(i).getEstablishment()==MenuManager.id_complex_actual){

                        //Cancelado en el complejo actual: no se muestra

                    }
                    else
                    {
                        //Comprobamos que sea una fecha futura
                        if (chechUpcomingBooking(ArrayListBooking.get(i).getBookingDate(),ArrayListBooking.get(i).getBookingHour()) &&
                                //Las fechas siempre han sido en base a un parque por lo que hay que comprobar que sea el parke actual
                                (ArrayListBooking.get(i).getEstablishment()==MenuManager.id_complex_actual))
                        {

                                // Bookings go in the third slot of Item_Shedule.
                                Item_Shedule item_Shedule = new Item_Shedule(TIPO_SHEDULE_BOOKING, ArrayListBooking.get(i).getStatus(),ArrayListBooking.get(i),null,null,null,null,null,null);
                                UtilsSchedule.ArrayList_UpcomingScheduled.add(item_Shedule);

                        }


                    }
                }

            }

        }

        //External Booking
        ArrayList<ExternalBooking> ArrayListBookingExternal = FuncionesUserSync.getExternalBookings(MenuManager.getUserSyncData(),context);


        if (ArrayListBookingExternal!=null){
            if (ArrayListBookingExternal.size()>0){

                for (int i=0; i <ArrayListBookingExternal.size(); i++) {

                    // External bookings follow the booking rule, using getstatus() and
                    // getestablishment().
                    if (checkCancel(ArrayListBookingExternal.get(i).getstatus()) &&
                            ArrayListBookingExternal.get(i).getestablishment()==MenuManager.id_complex_actual){

                        //Cancelado en el complejo actual: no se muestra

                    }
                    else
                    {
                        //Comprobamos que sea una fecha futura
                        if (chechUpcomingBooking(ArrayListBookingExternal.get(i).getBookingDate(),ArrayListBookingExternal.get(i).getBookingHour()) &&
                                //Las fechas siempre han sido en base a un parque por lo que hay que comprobar que sea el parke actual
                                (ArrayListBookingExternal.get(i).getestablishment()==MenuManager.id_complex_actual))
                        {
                            // The external booking goes in the ninth and last slot.
                            Item_Shedule item_Shedule = new Item_Shedule(TIPO_SHEDULE_BOOKING_EXTERNAL, ArrayListBookingExternal.get(i).getstatus(),null,null,null,null,null,null,ArrayListBookingExternal.get(i));
                            UtilsSchedule.ArrayList_UpcomingScheduled.add(item_Shedule);

                            }


                        }
                    }

            }

        }


        //Activities Bookmarked

        ArrayList<ActivitiesShedule> ArrayListActividades = FuncionesActividades.getAllItemFavorite(context);

        // Activities are kept on the time test alone. No complex or status filter applies, and
        // their item status is set to 0.
        if (ArrayListActividades!=null){
            if (ArrayListActividades.size()>0){

                for (int i=0; i <ArrayListActividades.size(); i++) {

                    //Comprobamos que la fecha sea mayor
                    if (chechUpcomingActivities(ArrayListActividades.get(i).getFecha(),ArrayListActividades.get(i).getHora())){

                        Item_Shedule item_Shedule = new Item_Shedule(TIPO_SHEDULE_ACTIVITIES, 0,null,null,ArrayListActividades.get(i),null,null,null,null);
                        UtilsSchedule.ArrayList_UpcomingScheduled.add(item_Shedule);

                    }

                }


            }
        }


        //Activities Events Bookmarked

            ArrayList<ActivitiesShedule> ArrayListActividadesEvents = FuncionesActividadesEvents.getAllItemFavorite(context);

            // Same time-only rule for events. Unlike the activity block, an empty or null list is
            // logged here before moving on.
            if (ArrayListActividadesEvents != null && ArrayListActividadesEvents.size() > 0) {

                    for (int i = 0; i < ArrayListActividadesEvents.size(); i++) {


                        Logger.debugSR1_Basic("schedule","event " + ArrayListActividadesEvents.get(i).getFecha() + " " + ArrayListActividadesEvents.get(i).getHora());


                        //Comprobamos que la fecha sea mayor
                        if (chechUpcomingActivities(ArrayListActividadesEvents.get(i).getFecha(), ArrayListActividadesEvents.get(i).getHora())) {

                            Item_Shedule item_Shedule = new Item_Shedule(TIPO_SHEDULE_ACTIVITIES_EVENTS, 0, null, null, ArrayListActividadesEvents.get(i), null, null, null, null);
                            UtilsSchedule.ArrayList_UpcomingScheduled.add(item_Shedule);

                            Logger.debugSR1_Basic("schedule","event si " + ArrayListActividadesEvents.get(i).getFecha() + " " + ArrayListActividadesEvents.get(i).getHora());


                        } else {
                            Logger.debugSR1_Basic("schedule","event no " + ArrayListActividadesEvents.get(i).getFecha() + " " + ArrayListActividadesEvents.get(i).getHora());
                        }

                    }

            }
            else {
                Logger.debugSR1_Basic("schedule","event sin elementos en el array");
            }


            //Clase items

            ArrayList<Clase_Item_Item> ArrayListClaseItem = FuncionesScheduleParques.getAllClase_ItemFavorite(context);

            // Park items and rides are appended with status 0 whatever their time, as in the
            // front-page builder.
            if (ArrayListClaseItem!=null){
                if (ArrayListClaseItem.size()>0){

                    for (int i=0; i <ArrayListClaseItem.size(); i++) {

                        Item_Shedule item_Shedule = new Item_Shedule(TIPO_SHEDULE_PARK_ITEM, 0,null,null,null,ArrayListClaseItem.get(i),null,null,null);
                        UtilsSchedule.ArrayList_UpcomingScheduled.add(item_Shedule);

                    }

                }
            }

            //Rides
            ArrayList<Generic_Shedule_Turn> ArrayListTurn = FuncionesThemeParkShows.getAllItemFavorite(context);

            if (ArrayListTurn!=null){

                    for (int i=0; i <ArrayListTurn.size(); i++) {

                        Item_Shedule item_Shedule = new Item_Shedule(TIPO_SHEDULE_PARK_TURNO, 0,null,null,null,null,ArrayListTurn.get(i),null,null);
                        Logger.debugSR1_Full("FAVORITE","getName: " +ArrayListTurn.get(i).getName(),"");
                        UtilsSchedule.ArrayList_UpcomingScheduled.add(item_Shedule);

                    }

            }


        Logger.debugSR1_Full("FAVORITE","UtilsSchedule.ArrayList_UpcomingScheduled.size(): " +UtilsSchedule.ArrayList_UpcomingScheduled.size(),"");



        // Returns the shared list itself, so later changes made through UtilsSchedule or by the
        // caller show up in both places.
        return UtilsSchedule.ArrayList_UpcomingScheduled;

    }

    /**
     * Collects orders, bookings and external bookings into the shared
     * UtilsSchedule.ArrayList_All_Scheduled, which is replaced on every call like the upcoming
     * list. Cancelled entries are always included, whatever their date or complex; non-cancelled
     * ones are included only while their time is still in the future. No establishment test
     * applies, and no activities, park items or rides are added. For example, a status 3 booking
     * from a past year is included, while a confirmed booking from yesterday is not.
     */
    public static ArrayList<Item_Shedule> getAllScheduled(Context context) {

        //Rellenaremos array con todos los elementos de booking

        UtilsSchedule.ArrayList_All_Scheduled =new ArrayList<>();


        //All Item Order
        ArrayList<Order> ArrayListOrder = getOrders(MenuManager.getUserSyncData(), context);

        if (ArrayListOrder!=null){
            if (ArrayListOrder.size()>0){

                for (int i=0; i <ArrayListOrder.size(); i++) {

                    // Cancelled orders are added without checking the delivery time.
                    if (checkCancel(ArrayListOrder.get(i).getStatus())){

                        Item_Shedule item_Shedule = new Item_Shedule(TIPO_SHEDULE_ORDER, ArrayListOrder.get(i).getStatus(),null,ArrayListOrder.get(i),null,null,null,null,null);
                        UtilsSchedule.ArrayList_All_Scheduled.add(item_Shedule);

                    }
                    else
                    {

                        //Comprobamos la fecha
                        if (chechUpcomingOrder(ArrayListOrder.get(i).getDeliveryDatetime())) {
                            // Non-cancelled orders need a future deliveryDatetime; an unparseable
                            // one counts as past, and the order is left out.
                            Item_Shedule item_Shedule = new Item_Shedule(TIPO_SHEDULE_ORDER, ArrayListOrder.get(i).getStatus(),null,ArrayListOrder.get(i),null,null,null,null,null);
                            UtilsSchedule.ArrayList_All_Scheduled.add(item_Shedule);
                        }

                    }
                }
            }

        }



        //All Item booking
        ArrayList<Booking> ArrayListBooking = getBookings(MenuManager.getUserSyncData(), context);

        if (ArrayListBooking!=null){
            if (ArrayListBooking.size()>0){

                for (int i=0; i <ArrayListBooking.size(); i++) {

                    // Bookings use the same split: cancelled ones are always added, others only
                    // when their date and hour are in the future.
                    if (checkCancel(ArrayListBooking.get(i).getStatus())){
                        Item_Shedule item_Shedule = new Item_Shedule(TIPO_SHEDULE_BOOKING, ArrayListBooking.get(i).getStatus(),ArrayListBooking.get(i),null,null,null,null,null,null);
                        UtilsSchedule.ArrayList_All_Scheduled.add(item_Shedule);

                    }
                    else
                    {
                        //Comprobamos que sea una fecha futura
                        if (chechUpcomingBooking(ArrayListBooking.get(i).getBookingDate(),ArrayListBooking.get(i).getBookingHour())){
                            Item_Shedule item_Shedule = new Item_Shedule(TIPO_SHEDULE_BOOKING, ArrayListBooking.get(i).getStatus(),ArrayListBooking.get(i),null,null,null,null,null,null);
                            UtilsSchedule.ArrayList_All_Scheduled.add(item_Shedule);

                        }

                    }
                }
            }

        }


        //External Booking
        ArrayList<ExternalBooking> ArrayListBookingExternal = FuncionesUserSync.getExternalBookings(MenuManager.getUserSyncData(),context);


        if (ArrayListBookingExternal!=null){
            if (ArrayListBookingExternal.size()>0){

                for (int i=0; i <ArrayListBookingExternal.size(); i++) {

                    // External bookings use the same rule through their own getstatus() accessor.
                    if (checkCancel(ArrayListBookingExternal.get(i).getstatus())){
                        Item_Shedule item_Shedule = new Item_Shedule(TIPO_SHEDULE_BOOKING_EXTERNAL, ArrayListBookingExternal.get(i).getstatus(),null,null,null,null,null,null,ArrayListBookingExternal.get(i));
                        UtilsSchedule.ArrayList_All_Scheduled.add(item_Shedule);

                    }
                    else
                    {
                        //Comprobamos que sea una fecha futura
                        if (chechUpcomingBooking(ArrayListBookingExternal.get(i).getBookingDate(),ArrayListBookingExternal.get(i).getBookingHour())){
                            Item_Shedule item_Shedule = new Item_Shedule(TIPO_SHEDULE_BOOKING_EXTERNAL, ArrayListBookingExternal.get(i).getstatus(),null,null,null,null,null,null,ArrayListBookingExternal.get(i));
                            UtilsSchedule.ArrayList_All_Scheduled.add(item_Shedule);

                        }

                    }
                }
            }

        }



        // As in getUpcomingScheduled, the shared list itself is returned.
        return UtilsSchedule.ArrayList_All_Scheduled;

    }

    /**
     * Maps a status to a STATUS_-prefixed font key, grouped like getIdIconStatus. Module 10 always
     * gives the bookmarked-activity key, 49 uses the request table and every other module uses the
     * booking and order table. The key is returned verbatim for the caller to resolve.
     */
    public static String getKey_Font_Shedule(int Tipo_estatus,int Item_Modulo){

        //Tipo de color en base a un estatus
        String resultado = "";


        if (Item_Modulo==10) //Actividades
            resultado="STATUS_BOOKMARKED_ACTIVITY_MY_SCHULE";
        else if (Item_Modulo==49){ //HelpDesk



            // For module 49, codes -1, 1 and 2 give the pending-staff-answer key, 0 and 5 the
            // pending-guest-answer key, and 3 and 6 the confirmed key. Code 4 and any other code
            // give the cancelled key.
            switch (Tipo_estatus) {
                case -1:
                    resultado="STATUS_PENDING_STAFF_ANSWER_MY_SCHEDULE";
                    break;

                case 0:
                    resultado="STATUS_PENDING_GUEST_ANSWER_MY_SCHEDULE";
                    break;

                case 1:
                    resultado="STATUS_PENDING_STAFF_ANSWER_MY_SCHEDULE";
                    break;

                case 2:
                    resultado="STATUS_PENDING_STAFF_ANSWER_MY_SCHEDULE";
                    break;

                case 3:
                    resultado="STATUS_CONFIRMED_MY_SCHEDULE";
                    break;

                case 5:
                    resultado="STATUS_PENDING_GUEST_ANSWER_MY_SCHEDULE";
                    break;

                case 6:
                    resultado="STATUS_CONFIRMED_MY_SCHEDULE";
                    break;

                default:
                    resultado="STATUS_CANCELED_MY_SCHEDULE";
                    break;

            }



        }
        else { //Booking y order


            // Booking and order codes: 0 gives pending staff answer, 1, 5 and 8 give confirmed,
            // and 4 gives pending guest answer. The cancel codes and every other code, including
            // -1, give the cancelled key; status 7, for example, gives
            // STATUS_CANCELED_MY_SCHEDULE.
            switch (Tipo_estatus) {
                case 0:
                    resultado="STATUS_PENDING_STAFF_ANSWER_MY_SCHEDULE";
                    break;

                case 1:
                    resultado="STATUS_CONFIRMED_MY_SCHEDULE";
                    break;

                case 4:
                    resultado="STATUS_PENDING_GUEST_ANSWER_MY_SCHEDULE";
                    break;

                case 5:
                    resultado="STATUS_CONFIRMED_MY_SCHEDULE";
                    break;

                case 8:
                    resultado="STATUS_CONFIRMED_MY_SCHEDULE";
                    break;

                default:
                    resultado="STATUS_CANCELED_MY_SCHEDULE";

                    break;

            }
        }

        return resultado;



    }

    /**
     * Reads data.requests as an array into RequestLead objects sorted by ascending id, with the
     * same null-versus-empty results as getBookings. A null node is logged and returns null, while
     * a node that fails the data or requests checks returns an empty list. Absent fields keep -1
     * or null, and customData.staffComments is passed on as a Jackson node instead of being parsed
     * here.
     */
    public static ArrayList<RequestLead> getRequests(JsonNode nodo,Context contexto){
        String info_json=null;
        ArrayList<RequestLead> ArrayListBookings = null;

        if (nodo == null) {
            Logger.debugSR1_Full("GUEST_SERVICE","nodo es null");
        } else {

            ArrayListBookings = new ArrayList<RequestLead>();

            if ((Funciones_Utilidades.Comprobar_node_valido(nodo,"data")) && nodo.path("data").has("requests")) {
                //Vamos ahora a extraer la información
                JsonNode json_booking = nodo.path("data").path("requests");

                if (json_booking.isArray()) {

                    for (final JsonNode objNode : json_booking) {
                        // Reset for each element, so each RequestLead gets its own wrapped JSON,
                        // or null if wrapping it failed.
                        info_json=null;

                        try {
                            JSONObject json_2 = new JSONObject();
                            JSONObject json = new JSONObject(objNode.toString());
                            json_2.put("data", json);
                            info_json = json_2.toString();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                        //Sacamos todos los datos

                        int cliId=-1;
                        // Defaults mark absent fields: -1 for numbers, and null for text and for
                        // the staff comments node.
                        int cmsModule=-1;
                        String creationDatetime=null;
                        int establishment=-1;
                        int id=-1;
                        String name=null;
                        int service=-1;
                        int status=-1;
                        int stay=-1;
                        String ts=null;
                        int user=-1;
                        String customData=null;

                        String customData_comment=null;

                        int customData_productType=-1;

                        int customData_productId=-1;

                        int customData_zendeskId=-1;

                        JsonNode customData_staffComments=null;



                        if (objNode.has("cliId")) {
                            cliId = objNode.get("cliId").intValue();
                        }

                        if (objNode.has("cmsModule")) {
                            cmsModule = objNode.get("cmsModule").intValue();
                        }

                        if (objNode.has("creationDatetime")) {
                            creationDatetime = objNode.get("creationDatetime").textValue();
                        }

                        if (objNode.has("establishment")) {
                            establishment = objNode.get("establishment").intValue();
                        }

                        if (objNode.has("id")) {
                            id = objNode.get("id").intValue();
                        }

                        if (objNode.has("name")) {
                            name = objNode.get("name").textValue();
                        }

                        if (objNode.has("service")) {
                            service = objNode.get("service").intValue();
                        }

                        if (objNode.has("status")) {
                            status = objNode.get("status").intValue();
                        }

                        if (objNode.has("stay")) {
                            stay = objNode.get("stay").intValue();
                        }

                        if (objNode.has("ts")) {
                            ts = objNode.get("ts").textValue();
                        }

                        if (objNode.has("user")) {
                            user = objNode.get("user").intValue();
                        }

                        // textValue() gives null here when customData is an object. Its fields are
                        // read separately below through path(), which tolerates a missing
                        // customData.
                        if (objNode.has("customData")) {
                            customData = objNode.get("customData").textValue();
                        }

                        if (objNode.path("customData").has("comment")) {
                                customData_comment = objNode.path("customData").get("comment").textValue();
                        }

                        if (objNode.path("customData").has("productType")) {
                                customData_productType = objNode.path("customData").get("productType").intValue();
                        }

                        if (objNode.path("customData").has("productId")) {
                                customData_productId = objNode.path("customData").get("productId").intValue();
                        }

                        if (objNode.path("customData").has("zendeskId")) {
                                customData_zendeskId = objNode.path("customData").get("zendeskId").intValue();
                        }

                        // Kept as the raw node, whatever its JSON type, because none of its fields
                        // is read in this method.
                        if (objNode.path("customData").has("staffComments")) {
                                customData_staffComments = objNode.path("customData").get("staffComments");
                        }


                        RequestLead book = new RequestLead(cliId, cmsModule,
                                creationDatetime,
                                establishment,

                                id,

                                name,
                                service,
                                status,
                                stay,
                                ts,
                                user,
                                customData,
                                info_json,
                                customData_comment,
                                customData_productType,
                                customData_productId,
                                customData_zendeskId,
                                customData_staffComments);

                        // Every array element yields a RequestLead, even one with no recognised
                        // keys.
                        ArrayListBookings.add(book);
                    }

                    //Vamos a ordenar los resultados

                    Collections.sort(ArrayListBookings, new Comparator<RequestLead>() {

                        // Ascending by id, so requests without an id carry -1 and sort first.
                        public int compare(RequestLead obj1, RequestLead obj2) {

                            if (obj1.getId() < obj2.getId())

                                return -1;

                            else if (obj1.getId() > obj2.getId())

                                return 1;

                            else

                                return 0;

                        }
                    });

                }
            }
        }

        return ArrayListBookings;
    }

    /**
     * Returns the first element of data.requests whose id equals id_value, parsed as in
     * getRequests. Returns null when nodo is null, the checks fail, requests is not an array or no
     * id matches. Every element visited before the match must have an id key, because get("id")
     * returns null for a missing key and calling intValue() on it throws a NullPointerException
     * that this method does not catch.
     */
    public static RequestLead getRequests_For_id(JsonNode nodo,int id_value,Context contexto){
        String info_json=null;
        RequestLead ArrayListBookings = null;

        if (nodo == null) {
            Logger.debugSR1_Full("GUEST_SERVICE","nodo es null");
        } else {

            if (Funciones_Utilidades.Comprobar_node_valido(nodo,"data") && nodo.path("data").has("requests")) {
                //Vamos ahora a extraer la información
                JsonNode json_booking = nodo.path("data").path("requests");

                if (json_booking.isArray()) {

                    for (final JsonNode objNode : json_booking) {


                            //Si coincide el id es el valor que nos interesa

                        if (objNode.get("id").intValue()==id_value){

                            Logger.debugSR1_Full("RESPOKE", "getRequests_For_id ENCONTRAMOS UN ID VALIDO issue id_issueData: ","");

                            info_json=null;

                            try {
                                JSONObject json_2 = new JSONObject();
                                JSONObject json = new JSONObject(objNode.toString());
                                json_2.put("data", json);
                                info_json = json_2.toString();

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                            //Sacamos todos los datos

                            int cliId=-1;
                            int cmsModule=-1;
                            String creationDatetime=null;
                            int establishment=-1;
                            int id=-1;
                            String name=null;
                            int service=-1;
                            int status=-1;
                            int stay=-1;
                            String ts=null;
                            int user=-1;
                            String customData=null;

                            String customData_comment=null;

                            int customData_productType=-1;

                            int customData_productId=-1;

                            int customData_zendeskId=-1;

                            JsonNode customData_staffComments=null;



                            if (objNode.has("cliId")) {
                                cliId = objNode.get("cliId").intValue();
                            }

                            if (objNode.has("cmsModule")) {
                                cmsModule = objNode.get("cmsModule").intValue();
                            }

                            if (objNode.has("creationDatetime")) {
                                creationDatetime = objNode.get("creationDatetime").textValue();
                            }

                            if (objNode.has("establishment")) {
                                establishment = objNode.get("establishment").intValue();
                            }

                            if (objNode.has("id")) {
                                id = objNode.get("id").intValue();
                            }

                            if (objNode.has("name")) {
                                name = objNode.get("name").textValue();
                            }

                            if (objNode.has("service")) {
                                service = objNode.get("service").intValue();
                            }

                            if (objNode.has("status")) {
                                status = objNode.get("status").intValue();
                            }

                            if (objNode.has("stay")) {
                                stay = objNode.get("stay").intValue();
                            }

                            if (objNode.has("ts")) {
                                ts = objNode.get("ts").textValue();
                            }

                            if (objNode.has("user")) {
                                user = objNode.get("user").intValue();
                            }

                            if (objNode.has("customData")) {
                                customData = objNode.get("customData").textValue();
                            }

                            if (objNode.path("customData").has("comment")) {
                                customData_comment = objNode.path("customData").get("comment").textValue();
                            }

                            if (objNode.path("customData").has("productType")) {
                                customData_productType = objNode.path("customData").get("productType").intValue();
                            }

                            if (objNode.path("customData").has("productId")) {
                                customData_productId = objNode.path("customData").get("productId").intValue();
                            }

                            if (objNode.path("customData").has("zendeskId")) {
                                customData_zendeskId = objNode.path("customData").get("zendeskId").intValue();
                            }

                            if (objNode.path("customData").has("staffComments")) {
                                customData_staffComments = objNode.path("customData").get("staffComments");
                            }


                            // Built from the matching element only; the break after it ends the
                            // scan at the first match.
                            ArrayListBookings = new RequestLead(cliId, cmsModule,
                                    creationDatetime,
                                    establishment,

                                    id,

                                    name,
                                    service,
                                    status,
                                    stay,
                                    ts,
                                    user,
                                    customData,
                                    info_json,
                                    customData_comment,
                                    customData_productType,
                                    customData_productId,
                                    customData_zendeskId,
                                    customData_staffComments);

                            //Nos quedamos con el primero que coincida
                            break;
                        }

                    }

                }
            }
        }

        return ArrayListBookings;
    }

    /**
     * Parses a JSON string whose data object is a single request, not an array, into one
     * RequestLead. Returns null when nodo_str is null, when the data check fails, or when the text
     * is not valid JSON; in that last case readTree throws and the catch prints the trace. The
     * wrapping and field defaults are the same as in getRequests.
     */
    public static RequestLead getRequestsLead(String nodo_str,Context contexto){

        String info_json=null;
        RequestLead ArrayListBookings = null;

        if (nodo_str == null) {
            Logger.debugSR1_Full("GUEST_SERVICE","nodo es null");
        } else {
            ObjectMapper mapper = new ObjectMapper();

            //Sacamos todos los datos

            int cliId=-1;
            int cmsModule=-1;
            String creationDatetime=null;
            int establishment=-1;
            int id=-1;
            String name=null;
            int service=-1;
            int status=-1;
            int stay=-1;
            String ts=null;
            int user=-1;
            String customData=null;

            String customData_comment=null;

            int customData_productType=-1;

            int customData_productId=-1;

            int customData_zendeskId=-1;

            JsonNode customData_staffComments=null;

            // Logs the whole payload, comment text included, under GUEST_SERVICE before parsing.
            Logger.debugSR1_Full("GUEST_SERVICE","infonode es "+nodo_str);



            try {
                JsonNode nodo = mapper.readTree(nodo_str);

                if (Funciones_Utilidades.Comprobar_node_valido(nodo,"data")) {

                    JsonNode objNode = nodo.path("data");

                    // Wraps the data object back under a data key, so info_json has the same shape
                    // as the data part of the input.
                    try {
                        JSONObject json_2 = new JSONObject();
                        JSONObject json = new JSONObject(objNode.toString());
                        json_2.put("data", json);
                        info_json = json_2.toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (objNode.has("cliId")) {
                        cliId = objNode.get("cliId").intValue();
                    }

                    if (objNode.has("cmsModule")) {
                        cmsModule = objNode.get("cmsModule").intValue();
                    }

                    if (objNode.has("creationDatetime")) {
                        creationDatetime = objNode.get("creationDatetime").textValue();
                    }

                    if (objNode.has("establishment")) {
                        establishment = objNode.get("establishment").intValue();
                    }

                    if (objNode.has("id")) {
                        id = objNode.get("id").intValue();
                    }

                    if (objNode.has("name")) {
                        name = objNode.get("name").textValue();
                    }

                    if (objNode.has("service")) {
                        service = objNode.get("service").intValue();
                    }

                    if (objNode.has("status")) {
                        status = objNode.get("status").intValue();
                    }

                    if (objNode.has("stay")) {
                        stay = objNode.get("stay").intValue();
                    }

                    if (objNode.has("ts")) {
                        ts = objNode.get("ts").textValue();
                    }

                    if (objNode.has("user")) {
                        user = objNode.get("user").intValue();
                    }

                    if (objNode.has("customData")) {
                        customData = objNode.get("customData").textValue();
                    }

                    if (objNode.path("customData").has("comment")) {
                        customData_comment = objNode.path("customData").get("comment").textValue();
                    }

                    if (objNode.path("customData").has("productType")) {
                        customData_productType = objNode.path("customData").get("productType").intValue();
                    }

                    if (objNode.path("customData").has("productId")) {
                        customData_productId = objNode.path("customData").get("productId").intValue();
                    }

                    if (objNode.path("customData").has("zendeskId")) {
                        customData_zendeskId = objNode.path("customData").get("zendeskId").intValue();
                    }

                    if (objNode.path("customData").has("staffComments")) {
                        customData_staffComments = objNode.path("customData").get("staffComments");
                    }


                    // Constructed only when the data check passes; otherwise the method falls
                    // through and returns null.
                    ArrayListBookings = new RequestLead(cliId, cmsModule,
                                    creationDatetime,
                                    establishment,

                                    id,

                                    name,
                                    service,
                                    status,
                                    stay,
                                    ts,
                                    user,
                                    customData,
                            info_json,
                                    customData_comment,
                                    customData_productType,
                                    customData_productId,
                                    customData_zendeskId,
                                    customData_staffComments);



                }


            } catch (Exception e) {

                e.printStackTrace();
            }




        }

        return ArrayListBookings;
    }

    /**
     * Turns an object whose field names are date-time strings, and whose values hold status and
     * message, into RequestStaffComment entries, newest first. A null node is logged and returns
     * null, and an array node returns an empty list. info_json is null for every entry. A value
     * without message keeps an empty string, and one without status keeps -1.
     */
    public static ArrayList<RequestStaffComment> getStaffCommentsArray(JsonNode nodo){

        ArrayList<RequestStaffComment> ArrayListBookings = null;

        if (nodo == null) {
            Logger.debugSR1_Full("GUEST_SERVICE","nodo es null");
        } else {

            ArrayListBookings = new ArrayList<RequestStaffComment>();

            try {

                // Only objects are walked; for an array nothing is added and no sort runs.
                if (!nodo.isArray()){

                    int status=-1;
                    String message="";
                    String info_json=null;


                    // fields() visits every key-value pair once. The key itself becomes the
                    // comment's date, such as 2024-05-01 10:30:00, which the comparator below
                    // splits apart.
                    Iterator<Map.Entry<String, JsonNode>> nodeIterator = nodo.fields();
                    while (nodeIterator.hasNext()) {
                        Map.Entry<String, JsonNode> entry = nodeIterator.next();

                        String date=entry.getKey();

                        JsonNode json_elem = entry.getValue();
                        info_json=null;
                        // Status and message are reset for each entry, so values from the previous
                        // comment cannot carry over.
                        status=-1;
                        message="";

                        if (json_elem.has("status")){
                            status=json_elem.get("status").intValue();
                        }

                        if (json_elem.has("message")){
                            // textValue() gives null for a message that is not text, which
                            // replaces the empty-string default.
                            message=json_elem.get("message").textValue();
                        }

                        RequestStaffComment rq = new RequestStaffComment(date,message,status,info_json);

                        ArrayListBookings.add(rq);

                    }

                    //Vamos a ordenarlo en base al date

                Collections.sort(ArrayListBookings, new Comparator<RequestStaffComment>() {

                    // Each key is split into a yyyy-MM-dd part and an HH:mm:ss part and rebuilt as
                    // a calendar in the default time zone. Both calendars start at the current
                    // time, so any field that cannot be set keeps its current-time value.
                    @SuppressLint("SimpleDateFormat")
                    public int compare(RequestStaffComment obj1, RequestStaffComment obj2) {

                            Calendar calendar1 = new java.util.GregorianCalendar();
                            Calendar calendar2 = new java.util.GregorianCalendar();

                            try {
                                String Fecha1 = obj1.getDate().split(" ")[0];
                                String Hora1 = obj1.getDate().split(" ")[1];

                                String Fecha2 = obj2.getDate().split(" ")[0];
                                String Hora2 = obj2.getDate().split(" ")[1];

                                // Months are zero-based, hence the -1. All four splits above run
                                // before either calendar is set, so a key without a space fails
                                // there and leaves both calendars at their creation time.
                                calendar1.set(Integer.valueOf(Fecha1.split("-")[0]), Integer.valueOf(Fecha1.split("-")[1])-1, Integer.valueOf(Fecha1.split("-")[2]));
                                calendar2.set(Integer.valueOf(Fecha2.split("-")[0]), Integer.valueOf(Fecha2.split("-")[1])-1, Integer.valueOf(Fecha2.split("-")[2]));

                                // Hour, minute and second are set in separate tries, so a shorter
                                // time still applies the parts it has. For 2024-05-01 10:30, the
                                // hour and minute are set and the second keeps its current-clock
                                // value.
                                try {
                                    calendar1.set(Calendar.HOUR_OF_DAY, Integer.parseInt(Hora1.split(":")[0]));
                                } catch (Exception exception){

                                }
                                try {
                                    calendar1.set(Calendar.MINUTE, Integer.parseInt(Hora1.split(":")[1]));
                                } catch (Exception exception){

                                }
                                try {
                                    calendar1.set(Calendar.SECOND, Integer.parseInt(Hora1.split(":")[2]));
                                } catch (Exception exception){

                                }

                                try {
                                    calendar2.set(Calendar.HOUR_OF_DAY, Integer.parseInt(Hora2.split(":")[0]));
                                } catch (Exception exception){

                                }
                                try {
                                    calendar2.set(Calendar.MINUTE, Integer.parseInt(Hora2.split(":")[1]));
                                } catch (Exception exception){

                                }
                                try {
                                    calendar2.set(Calendar.SECOND, Integer.parseInt(Hora2.split(":")[2]));
                                } catch (Exception exception){

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        //Orden descendente: los más recientes primero
                        return calendar2.compareTo(calendar1);

                    }
                });

                }
            } catch (Exception e){
                // Exceptions while walking or sorting are printed, and the list is returned as far
                // as it got.
                e.printStackTrace();
            }


        }
        // Null for a null node; otherwise the list, which is empty when the node was an array or
        // had no fields.
        return  ArrayListBookings;
    }

    
}
