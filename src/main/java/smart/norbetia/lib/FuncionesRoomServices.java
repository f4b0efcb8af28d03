/*
 * Keeps a static, process-wide cart of Class_Room_Services entries and the helpers that change and
 * query it. It also builds order text and handles date and time strings for room-service
 * scheduling. Entries enter through Aniadir_Elemento, are replaced by id in
 * ActualizarClassRoomServices, are found by product and type id or by combo id, and are filtered
 * or totalled by positive quantity; VaciarArray empties the list. GetInfoOrder turns an order's
 * JSON into one text line per product or combo, using catalog lookups in Funciones_Utilidades. The
 * time helpers build "HH:mm:ss" strings from the clock plus an offset in minutes, join them to
 * today's "yyyy-MM-dd" date, and compare the parsed results to decide the start time or whether an
 * order moves to the next day. Dates move between "dd-MM-yyyy" and "yyyy-MM-dd" strings, so
 * callers must pass the field order each method splits on.
 */
package smart.norbetia.lib;

import android.content.Context;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.modulos.Combos_Items;
import smart.norbetia.modulos.Datos_Pedido;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Product_Categories_Item;
import smart.norbetia.modulos.Products_Item;
import smart.norbetia.modulos.Products_Item_Type;

/**
 * All members are static, and the cart list is shared by every caller in the process with no
 * locking of its own.
 */
public class FuncionesRoomServices {

    /**
     * Cart of room-service lines held by reference, so changes a caller makes to an entry returned
     * by getElementId show up here too.
     */
    public static ArrayList<Class_Room_Services> ArrrayListClass_Room_Services = new ArrayList<>();

    /**
     * Selectors for getElementId: TYPE_PRODUCT matches on product id plus type id and TYPE_COMBO
     * on combo id alone; any other value, such as RESUME_ROOM_SERVICES, falls in no branch there
     * and yields null.
     */
    public final static int TYPE_PRODUCT = 0;
    public final static int TYPE_COMBO = 1;
    public final static int RESUME_ROOM_SERVICES = 3;

    /**
     * Empties the shared cart. A null list or an empty one is left untouched, and the clear() call
     * leaves the list empty when the method returns.
     */
    public static void VaciarArray(){
        if (ArrrayListClass_Room_Services != null) {
            if(ArrrayListClass_Room_Services.size()>0) {
                for (int i = 0; i < ArrrayListClass_Room_Services.size(); i++) {
                    ArrrayListClass_Room_Services.remove(i);
                }
                ArrrayListClass_Room_Services.clear();
            }
        }
    }

    /**
     * Appends with no duplicate check, so adding the same product twice gives two entries, and
     * getElementId then returns only the first of them.
     */
    public static void Aniadir_Elemento (Class_Room_Services class_Room_Services){
        ArrrayListClass_Room_Services.add(class_Room_Services);
    }

    /**
     * Replaces every entry whose getId() equals the argument's with the argument itself. When no
     * entry matches, the list is unchanged, so new entries must go through Aniadir_Elemento.
     */
    public static void ActualizarClassRoomServices(Class_Room_Services class_Room_Services){

        for (int i = 0; i < ArrrayListClass_Room_Services.size(); i++) {

            if(class_Room_Services.getId() == ArrrayListClass_Room_Services.get(i).getId()){
                ArrrayListClass_Room_Services.set(i,class_Room_Services);
            }

        }

    }

    /**
     * Returns a new list holding the same entry objects whose quantity is above zero. Entries at
     * zero or below stay in the cart but are filtered out, and an empty cart yields an empty list.
     */
    public static ArrayList<Class_Room_Services> ObtenerRoomServicesAvailable(){

        ArrayList<Class_Room_Services> ArrayListAvailableClass_Room_Services = new ArrayList<>();

        for (int i = 0; i < ArrrayListClass_Room_Services.size(); i++) {
            if (ArrrayListClass_Room_Services.get(i).getQuantity() > 0) {
                ArrayListAvailableClass_Room_Services.add(ArrrayListClass_Room_Services.get(i));
            }
        }

        return ArrayListAvailableClass_Room_Services;
    }

    /**
     * Sums the positive quantities across the cart: entries with quantities 2, 0 and 3 give 5, and
     * zero or negative quantities add nothing.
     */
    public static int ObtenerRoomNumberElementCart(){

        int number = 0;

        for (int i = 0; i < ArrrayListClass_Room_Services.size(); i++) {
            if (ArrrayListClass_Room_Services.get(i).getQuantity() > 0) {
                number = number + ArrrayListClass_Room_Services.get(i).getQuantity();
            }
        }

        return number;
    }

    /**
     * Linear search that returns the first matching entry, or null when none matches, so callers
     * must check for null.
     */
    public static Class_Room_Services getElementId(int TipoProducto,int id,int typeId){

        Class_Room_Services class_Room_Services = null;

        switch (TipoProducto){

            case TYPE_PRODUCT:

                for (int i = 0; i < ArrrayListClass_Room_Services.size(); i++) {

                    // A product line is identified by the pair of product id and type id, so two
                    // types of the same product stay separate entries.
                    if(ArrrayListClass_Room_Services.get(i).getProduct_Id() == id && ArrrayListClass_Room_Services.get(i).getProduct_Type_Id() == typeId){
                        class_Room_Services = ArrrayListClass_Room_Services.get(i);
                        break;
                    }
                }

                break;

            case TYPE_COMBO:

                for (int i = 0; i < ArrrayListClass_Room_Services.size(); i++) {

                    if(ArrrayListClass_Room_Services.get(i).getCombo_Id() == id){
                        class_Room_Services = ArrrayListClass_Room_Services.get(i);
                        break;
                    }
                }

                break;
        }

        return class_Room_Services;
    }

    /**
     * Returns true when at least one product of the given category lists turn_fragment among its
     * service turns. Products of other categories are ignored, and an empty product list gives
     * false.
     */
    public static boolean ProductTurnoAvailable(ArrayList<Products_Item> arr_productos,int turn_fragment,Product_Categories_Item categoria){

        boolean Available = false;

        int id_categoria = categoria.getid();

        for (int j = 0; j < arr_productos.size(); j++) {

            Products_Item producto = arr_productos.get(j);

            if(id_categoria == producto.getid_category()){

                try {
                    // A product whose turn list is null is skipped. An exception while reading one
                    // product is printed, and the scan moves on to the next product.
                    ArrayList<Integer> arr_serviceturns = producto.getServiceTurns();
                    if(arr_serviceturns != null){

                        for (int z = 0; z < arr_serviceturns.size(); z++) {

                            if(turn_fragment == arr_serviceturns.get(z)){

                                Available = true;
                                // Leaves only the turn loop; the outer loop keeps scanning, but
                                // Available can no longer go back to false.
                                break;

                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        return Available;
    }

    /**
     * Same check as ProductTurnoAvailable but with no category filter: any combo listing
     * turn_fragment makes the result true.
     */
    public static boolean CombosTurnoAvailable(ArrayList<Combos_Items> arr_combos,int turn_fragment){

        boolean Available = false;

        for (int j = 0; j < arr_combos.size(); j++) {

            Combos_Items combo = arr_combos.get(j);

            // No null check happens here, so every combo must return a list from
            // getServiceTurns().
            ArrayList<Integer> arr_serviceturns = combo.getServiceTurns();

            for (int z = 0; z < arr_serviceturns.size(); z++) {

                // The list holds Integer values, which are unboxed for the comparison with the int
                // turn.
                if(turn_fragment == arr_serviceturns.get(z)){

                    Available = true;

                }
            }
        }

        return Available;
    }


    /**
     * Turns a "yyyy-MM-dd ..." string into "weekday, day month", with names in the device's
     * default locale. The day number loses its leading zero through Integer.valueOf, so a day part
     * of 05 prints as 5.
     */
    public static String GetFechaFormat(String fecha, Context context,String timezone){

        String Fecha_Resultado = fecha;

        try {

            //Se separa la fecha
            String s = fecha.split(" ")[0];

            // TimeZone.getTimeZone falls back to GMT for an unknown id, so a bad zone name does
            // not throw here.
            TimeZone MyTimezone = TimeZone.getTimeZone(timezone);

            Calendar calendar = new GregorianCalendar(MyTimezone);
            // Only year, month and day are set, and the month is decremented because Calendar
            // months start at 0. The time-of-day fields keep the current time in that zone.
            calendar.set(Integer.valueOf(s.split("-")[0]),Integer.valueOf(s.split("-")[1])-1,Integer.valueOf(s.split("-")[2]));

            String month_name = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
            String day_name = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());

            Fecha_Resultado = day_name+", "+Integer.valueOf(s.split("-")[2])+" "+month_name;

        }catch (Exception mError){

        }

        // Any failure, such as a missing dash part or a null fecha, returns the input as it was
        // given.
        return Fecha_Resultado;

    }

    /**
     * Takes the part after the first space and keeps its first two colon-separated fields, so a
     * time part of "10:30:00" becomes "10:30". Any failure returns the input unchanged.
     */
    public static String GetTimeFormat(String fecha, Context context,String timezone) {

        String Fecha_Resultado = fecha;

        try {

            //Se separa la fecha
            String s = fecha.split(" ")[1];

            Fecha_Resultado = s.split(":")[0] + ":" + s.split(":")[1];

        } catch (Exception mError) {

        }

        return Fecha_Resultado;

    }

    /**
     * Resolves the currency id for the order's service through Funciones_Utilidades and returns
     * its symbol. Any exception, including a failed lookup, yields an empty string.
     */
    public static String GetInfoSymbol(Datos_Pedido datos_pedido,Context context){

        String symbol = "";

        try {

            int currency = Funciones_Utilidades.Obtener_Currency_Item(String.valueOf(18), String.valueOf(datos_pedido.getservice()), context);
            symbol = Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context,String.valueOf(currency)).getsymbol();

        }catch (Exception e){

        }

        return symbol;

    }

    /**
     * Builds a text summary from the order's orderData JSON, with one line per product and per
     * combo. Each line is preceded by \r\n, so a non-empty result starts with a line break.
     */
    public static String GetInfoOrder(Datos_Pedido datos_pedido,Context context){

        String pedido = "";

        // This lookup sits outside any try block, so an exception it throws reaches the caller,
        // unlike the symbol lookup below.
        int i = Funciones_Utilidades.Obtener_Currency_Item(String.valueOf(18), String.valueOf(datos_pedido.getservice()), context);

        String symbol = "";

        try {

            symbol = Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context,String.valueOf(i)).getsymbol();
            // A null symbol becomes an empty string so that the text "null" is not appended to
            // each line.
            if(symbol == null){
                symbol = "";
            }

        }catch (Exception e){

        }

        try {

            JSONObject objeto = new JSONObject(datos_pedido.getorderData());

            if(objeto.has("products")){

                // The array is parsed again from its string form. Each element must carry integer
                // product, type and quantity keys.
                JSONArray json_array_product = new JSONArray(objeto.getString("products"));

                for (int i1 = 0; i1 < json_array_product.length(); i1++) {

                    JSONObject objeto_product = json_array_product.getJSONObject(i1);

                    Products_Item_Type products_Item_Type = Funciones_Utilidades.Obtener_Products_Type(String.valueOf(18),String.valueOf(datos_pedido.getservice()),String.valueOf(objeto_product.getInt("product")),String.valueOf(objeto_product.getInt("type")),context);

                    Products_Item products_Item = Funciones_Utilidades.Obtener_Products(String.valueOf(18),String.valueOf(datos_pedido.getservice()),String.valueOf(objeto_product.getInt("product")),context);

                    // The price shown is the type's unit price, not multiplied by quantity,
                    // formatted to two decimals in the default locale. For quantity 2 and price
                    // 3.5 the line reads "2 x" name, description, "3.50" and then the symbol.
                    pedido =  pedido+"\r\n"+String.valueOf(objeto_product.getInt("quantity"))+" x "+products_Item.getName()+" "+products_Item_Type.getDescription()+" "+String.format("%.2f",products_Item_Type.getprice())+symbol;

                }

            }

            if(objeto.has("combos")){


                JSONArray json_array_combos = new JSONArray(objeto.getString("combos"));

                for (int i1 = 0; i1 < json_array_combos.length(); i1++) {

                    JSONObject objeto_combo = json_array_combos.getJSONObject(i1);

                    Combos_Items combos_Items = Funciones_Utilidades.Obtener_Combo(String.valueOf(18),String.valueOf(datos_pedido.getservice()),String.valueOf(objeto_combo.getInt("combo")),context);

                    // Combo prices are joined exactly as getprice() returns them, without the
                    // two-decimal formatting used for products.
                    pedido =  pedido+"\r\n"+String.valueOf(objeto_combo.getInt("quantity"))+" x "+combos_Items.getName()+" "+combos_Items.getprice()+symbol;

                }

            }


        }catch (JSONException e) {

            // Only JSONException is caught here, and the lines built before the failure are still
            // returned.
            e.printStackTrace();

            Log.d("ROOM_SERVICE","EL ERROR ES: "+e.toString());

        }

        Log.d("ROOM_SERVICE","la info es del pedido es: "+pedido);

        return pedido;

    }

    //FUNCIONES DE COMPRAR HORAS PARA RoomServices

    public static String getDateActualComprobarTime(String Time_Actual,int minutos){

        // Time_Actual is passed as the end time to CompareHoraInicialCheck_v2. When that returns
        // true, the date is moved forward one day before it is formatted as "dd-MM-yyyy".
        Calendar calendar = Calendar.getInstance();

        if(CompareHoraInicialCheck_v2(Time_Actual,minutos)){

            calendar.add(Calendar.DATE, 1);

            Log.d("ROOM_SERVICE","LA FECHAS HAY QUE ANADIR UN DIA");

        }

        int Date_Day = calendar.get(Calendar.DAY_OF_MONTH);
        int Date_Mouth = calendar.get(Calendar.MONTH)+1;
        int Date_Year = calendar.get(Calendar.YEAR);

        String Date_Day_s = String.valueOf(Date_Day);
        String Date_Mouth_s = String.valueOf(Date_Mouth);
        String Date_Year_s = String.valueOf(Date_Year);

        // Single-digit day and month get a leading zero, so 7 becomes 07; the year is used as it
        // is.
        if(Date_Day_s.length() == 1){
            Date_Day_s = "0"+Date_Day_s;
        }

        if(Date_Mouth_s.length() == 1){
            Date_Mouth_s = "0"+Date_Mouth_s;
        }

        return Date_Day_s+"-"+Date_Mouth_s+"-"+Date_Year_s;

    }

    /**
     * Today's date in the device's default time zone, as zero-padded "dd-MM-yyyy".
     */
    public static String getDateActual(){

        Calendar calendar = Calendar.getInstance();
        int Date_Day = calendar.get(Calendar.DAY_OF_MONTH);
        int Date_Mouth = calendar.get(Calendar.MONTH)+1;
        int Date_Year = calendar.get(Calendar.YEAR);

        String Date_Day_s = String.valueOf(Date_Day);
        String Date_Mouth_s = String.valueOf(Date_Mouth);
        String Date_Year_s = String.valueOf(Date_Year);

        if(Date_Day_s.length() == 1){
            Date_Day_s = "0"+Date_Day_s;
        }

        if(Date_Mouth_s.length() == 1){
            Date_Mouth_s = "0"+Date_Mouth_s;
        }

        return Date_Day_s+"-"+Date_Mouth_s+"-"+Date_Year_s;

    }

    /**
     * Subtracts agnos_resta from the year number only. Day and month are copied without calendar
     * arithmetic, so the result is not checked against the month lengths of the target year.
     */
    public static String getDateActualMenosXAgnos(int agnos_resta) {

        Calendar calendar = Calendar.getInstance();

        int Date_Day = calendar.get(Calendar.DAY_OF_MONTH);
        int Date_Mouth = calendar.get(Calendar.MONTH)+1;
        int Date_Year = calendar.get(Calendar.YEAR);

        String Date_Day_s = String.valueOf(Date_Day);
        String Date_Mouth_s = String.valueOf(Date_Mouth);
        String Date_Year_s = String.valueOf(Date_Year-agnos_resta);

        if(Date_Day_s.length() == 1){
            Date_Day_s = "0"+Date_Day_s;
        }

        if(Date_Mouth_s.length() == 1){
            Date_Mouth_s = "0"+Date_Mouth_s;
        }

        return Date_Day_s+"-"+Date_Mouth_s+"-"+Date_Year_s;

    }

    /**
     * Calendar.add rolls over month and year boundaries, and a negative day count moves backwards.
     */
    public static String getDateActual_mas_day(int day) {

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, day);

        int Date_Day = calendar.get(Calendar.DAY_OF_MONTH);
        int Date_Mouth = calendar.get(Calendar.MONTH)+1;
        int Date_Year = calendar.get(Calendar.YEAR);

        String Date_Day_s = String.valueOf(Date_Day);
        String Date_Mouth_s = String.valueOf(Date_Mouth);
        String Date_Year_s = String.valueOf(Date_Year);

        if(Date_Day_s.length() == 1){
            Date_Day_s = "0"+Date_Day_s;
        }

        if(Date_Mouth_s.length() == 1){
            Date_Mouth_s = "0"+Date_Mouth_s;
        }

        return Date_Day_s+"-"+Date_Mouth_s+"-"+Date_Year_s;

    }

    /**
     * Converts "dd-MM-yyyy" into "yyyy-MM-dd" and pads day and month again, so unpadded fields 7
     * and 3 come out as 07 and 03. Non-numeric parts throw NumberFormatException.
     */
    public static String getDateReverse(String fecha) {

        int day_pass = Integer.valueOf(fecha.split("-")[0]);
        int mouth_pass = Integer.valueOf(fecha.split("-")[1]);
        int year_pass = Integer.valueOf(fecha.split("-")[2]);

        String day_pass_s = String.valueOf(day_pass);
        String mouth_pass_s = String.valueOf(mouth_pass);

        if(day_pass_s.length() == 1){
            day_pass_s = "0"+day_pass_s;
        }

        if(mouth_pass_s.length() == 1){
            mouth_pass_s = "0"+mouth_pass_s;
        }

        return year_pass+"-"+mouth_pass_s+"-"+day_pass_s;

    }

    /**
     * Returns, as "HH:mm:ss", the later of two moments: now plus minutos on today's date, and
     * hora_inicial plus minutos on fecha, which must be "yyyy-MM-dd". With minutos 30, now at
     * 10:00 gives 10:30:00 and hora_inicial 12:00:00 gives 12:30:00; if fecha is today, 12:30:00
     * is returned.
     */
    public static String CompareHoraInicial(String fecha,String hora_inicial,int minutos) {

        Log.d("ROOM_SERVICE","fecha: "+fecha);

        String hora_actual = getHourActual(minutos);

        // getHora_add wraps past midnight without changing fecha, so a start time that crosses
        // midnight is compared as an early hour of fecha.
        String hora_inicio_tarifa = getHora_add(hora_inicial, minutos);

        String fecha_actual = getDateReverse(getDateActual());

        String fecha_actual_inicio = fecha_actual + " " + hora_actual;
        String fecha_actual_inicio_apertura = fecha + " " + hora_inicio_tarifa;

        String hora_retornada = "";

        SimpleDateFormat formatoDelTexto = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date fecha_s = null;

        try {

            // A parse failure is only printed and leaves the Date null, which makes the comparison
            // below throw NullPointerException.
            fecha_s = formatoDelTexto.parse(fecha_actual_inicio);

            Log.d("ROOM_SERVICE","fecha_s: "+fecha_s);

        } catch (Exception ex) {

            ex.printStackTrace();
        }


        SimpleDateFormat formatoDelTexto_2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date fecha_f = null;

        try {

            fecha_f = formatoDelTexto_2.parse(fecha_actual_inicio_apertura);

            Log.d("ROOM_SERVICE","fecha_f: "+fecha_f);

        } catch (Exception ex) {

            ex.printStackTrace();
        }

        // Equal moments go to the else branch and return the current time.
        if(fecha_f.compareTo(fecha_s)>0){

            hora_retornada = hora_inicio_tarifa;

            System.out.println("La fecha es posterior a la fechaActual");

        }else{

            System.out.println("La fecha es inferior a la fechaActual");

            hora_retornada = hora_actual;

        }

        return hora_retornada;

    }


    /**
     * Decides whether an order must move to the next day. The offset is applied twice, because
     * getHourActual already adds minutos and getHora_add adds it again. The three moments
     * therefore sit on today's date at now+minutos, now+2*minutos and hora_final.
     */
    public static boolean CompareHoraInicialCheck_v2(String hora_final, int minutos) {

        String hora_actual = getHourActual(minutos);

        String hora_inicio_tarifa = getHora_add(hora_actual, minutos);

        String fecha_actual = getDateReverse(getDateActual());

        String fecha_actual_inicial = fecha_actual + " " + hora_actual;
        String fecha_actual_pedido = fecha_actual + " " + hora_inicio_tarifa;
        String fecha_final_pedido = fecha_actual + " " + hora_final;

        SimpleDateFormat formatoDelTexto = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date fecha_actual_inicial_date = null;

        try {

            fecha_actual_inicial_date = formatoDelTexto.parse(fecha_actual_inicial);

        } catch (Exception ex) {

            ex.printStackTrace();
        }


        Date fecha_actual_pedido_date = null;

        try {

            fecha_actual_pedido_date = formatoDelTexto.parse(fecha_actual_pedido);

        } catch (Exception ex) {

            ex.printStackTrace();
        }

        Date fecha_final_pedido_date = null;

        try {

            fecha_final_pedido_date = formatoDelTexto.parse(fecha_final_pedido);

        } catch (Exception ex) {

            ex.printStackTrace();
        }

        boolean sumar_day = false;

        // If now+2*minutos did not wrap past midnight, it lies after now+minutos, and the day
        // moves only when it reaches hora_final. With minutos 30 and now 22:00, the order moment
        // is 23:00: hora_final 23:30 gives false and 22:45 gives true. At 23:20 the order moment
        // wraps to 00:20, which sorts before 23:50, so the else branch returns true; minutos of 0
        // or less also lands there.
        if(fecha_actual_inicial_date.compareTo(fecha_actual_pedido_date)<0){

            sumar_day = fecha_actual_pedido_date.compareTo(fecha_final_pedido_date) >= 0;

        }else{

            sumar_day = true;

        }

        return sumar_day;

    }


    /**
     * True when hora_inicial plus minutos on today's date is at or before now plus minutos, that
     * is, when the start time has been reached. Both sides carry the same offset unless one of
     * them wraps past midnight.
     */
    public static boolean CompareHoraInicialCheck(String hora_inicial,int minutos) {

        String hora_actual = getHourActual(minutos);

        String hora_inicio_tarifa = getHora_add(hora_inicial, minutos);

        String fecha_actual = getDateReverse(getDateActual());

        String fecha_actual_inicio = fecha_actual + " " + hora_actual;
        String fecha_actual_inicio_apertura = fecha_actual + " " + hora_inicio_tarifa;

        SimpleDateFormat formatoDelTexto = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date fecha_s = null;

        try {

            fecha_s = formatoDelTexto.parse(fecha_actual_inicio);

        } catch (Exception ex) {

            ex.printStackTrace();
        }


        SimpleDateFormat formatoDelTexto_2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date fecha_f = null;

        try {

            fecha_f = formatoDelTexto_2.parse(fecha_actual_inicio_apertura);

        } catch (Exception ex) {

            ex.printStackTrace();
        }

        boolean boleano;

        // Equal moments count as reached and return true.
        if(fecha_f.compareTo(fecha_s)>0){

            boleano = false;

        }else{

            boleano = true;

        }

        return boleano;

    }

    /**
     * Current time shifted by minutos, as 24-hour "HH:mm:ss". The date part of the shift is
     * dropped, so 23:50 plus 20 minutes gives 00:10:00.
     */
    public static String getHourActual(int minutos){

        Calendar calendar = Calendar.getInstance();

        calendar.add(Calendar.MINUTE,minutos);

        int Time_Hour = calendar.get(Calendar.HOUR_OF_DAY);
        int Time_Min = calendar.get(Calendar.MINUTE);
        int Time_Sec = calendar.get(Calendar.SECOND);

        String Time_Hour_s = String.valueOf(Time_Hour);
        String Time_Min_s = String.valueOf(Time_Min);
        String Time_Sec_s = String.valueOf(Time_Sec);

        if(Time_Hour_s.length() == 1){
            Time_Hour_s = "0"+Time_Hour_s;
        }

        if(Time_Min_s.length() == 1){
            Time_Min_s = "0"+Time_Min_s;
        }

        if(Time_Sec_s.length() == 1){
            Time_Sec_s = "0"+Time_Sec_s;
        }

        return Time_Hour_s+":"+Time_Min_s+":"+Time_Sec_s;

    }

    /**
     * Adds minutos to an "HH:mm:ss" string and returns the same format. The fields are set on
     * today's calendar so minute and hour carries work, but a day change is not returned, so
     * 23:50:00 plus 20 gives 00:10:00. Input without three colon-separated parts throws.
     */
    public static String getHora_add(String time,int minutos){

        Calendar calendar = Calendar.getInstance();

        calendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(time.split(":")[0]));
        calendar.set(Calendar.MINUTE, Integer.valueOf(time.split(":")[1]));
        calendar.set(Calendar.SECOND, Integer.valueOf(time.split(":")[2]));

        calendar.add(Calendar.MINUTE,minutos);

        String Time_Hour_s = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
        String Time_Min_s = String.valueOf(calendar.get(Calendar.MINUTE));
        String Time_Sec_s = String.valueOf(calendar.get(Calendar.SECOND));

        if(Time_Hour_s.length() == 1){
            Time_Hour_s = "0"+Time_Hour_s;
        }

        if(Time_Min_s.length() == 1){
            Time_Min_s = "0"+Time_Min_s;
        }

        if(Time_Sec_s.length() == 1){
            Time_Sec_s = "0"+Time_Sec_s;
        }

        return Time_Hour_s+":"+Time_Min_s+":"+Time_Sec_s;

    }

    /**
     * Reads fechaStart as "dd-MM-yyyy", with split index 2 passed to c.set as the year, adds
     * num_day days and returns "yyyy-MM-dd". Day 30 of month 12 plus 3 days gives day 02 of month
     * 01 of the following year.
     */
    public static String DateMoreDay(String fechaStart, int num_day){

        //ponemos las fechas para comprobar

        Log.d("DATE", "agno: " + fechaStart.split("-")[0]);
        Log.d("DATE", "mes: " + (Integer.valueOf(fechaStart.split("-")[1]) - 1));
        Log.d("DATE", "dia: " + Integer.valueOf(fechaStart.split("-")[2]));

        Calendar c = Calendar.getInstance();
        c.set(Integer.valueOf(fechaStart.split("-")[2]), Integer.valueOf(fechaStart.split("-")[1]) - 1, Integer.valueOf(fechaStart.split("-")[0]));

        c.add(Calendar.DATE, num_day);


        String day = String.valueOf(c.get(Calendar.DAY_OF_MONTH));

        if (day.length() == 1) {

            day = "0" + day;

        }

        String mouth = String.valueOf(c.get(Calendar.MONTH) + 1);

        if (mouth.length() == 1) {

            mouth = "0" + mouth;

        }

        String year = String.valueOf(c.get(Calendar.YEAR));

        return year + "-" + mouth + "-" + day;

    }


    /**
     * Same calculation and output format as DateMoreDay, without the logging.
     */
    public static String DateMoreDay_reverse(String fechaStart, int num_day){

        //ponemos las fechas para comprobar

        Calendar c = Calendar.getInstance();
        c.set(Integer.valueOf(fechaStart.split("-")[2]), Integer.valueOf(fechaStart.split("-")[1]) - 1, Integer.valueOf(fechaStart.split("-")[0]));

        c.add(Calendar.DATE, num_day);


        String day = String.valueOf(c.get(Calendar.DAY_OF_MONTH));

        if (day.length() == 1) {

            day = "0" + day;

        }

        String mouth = String.valueOf(c.get(Calendar.MONTH) + 1);

        if (mouth.length() == 1) {

            mouth = "0" + mouth;

        }

        String year = String.valueOf(c.get(Calendar.YEAR));

        return year + "-" + mouth + "-" + day;

    }

    /**
     * Counts the days from fechaStart to fechaStop, both "dd-MM-yyyy", by reading the millisecond
     * difference as a UTC instant after the epoch. A difference of 3 days lands on day 4 of the
     * year, and subtracting 1 gives 3.
     */
    public static int DayInsidDate(String fechaStart, String fechaStop) {

        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));

        Calendar fechaInicio = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        fechaInicio.set(Integer.valueOf(fechaStart.split("-")[2]), Integer.valueOf(fechaStart.split("-")[1]) - 1, Integer.valueOf(fechaStart.split("-")[0]));

        Calendar fechaFin = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        fechaFin.set(Integer.valueOf(fechaStop.split("-")[2]), Integer.valueOf(fechaStop.split("-")[1]) - 1, Integer.valueOf(fechaStop.split("-")[0]));

        // The value equals the day count only while fechaStop is not before fechaStart and the
        // span stays under 365 days, since a longer span carries into the epoch's next year.
        c.setTimeInMillis(fechaFin.getTime().getTime() - fechaInicio.getTime().getTime());

        return c.get(Calendar.DAY_OF_YEAR) - 1;

    }

    /**
     * Returns true only when fecha_comprobar is strictly later than fecha_actual, both
     * "yyyy-MM-dd". Equal dates give false, and any split or number failure also gives false
     * through the outer catch.
     */
    public static boolean Comprobar_FechaMayorActual_2fechas_a_m_d(String fecha_actual, String fecha_comprobar) {

        boolean fecha_boleano = false;


        try {

            int day_actual = Integer.valueOf(fecha_actual.split("-")[2]);
            int mouth_actual = Integer.valueOf(fecha_actual.split("-")[1]);
            int year_actual = Integer.valueOf(fecha_actual.split("-")[0]);

            int day_set = Integer.valueOf(fecha_comprobar.split("-")[2]);
            int mouth_set = Integer.valueOf(fecha_comprobar.split("-")[1]);
            int year_set = Integer.valueOf(fecha_comprobar.split("-")[0]);

            // The numbers are rebuilt without zero padding, which the pattern still parses. The
            // UTC suffix is removed again below, so parsing happens in the default time zone.
            String sFecha_actual = year_actual + "-" + mouth_actual + "-" + day_actual + " 00:00:00 UTC";

            SimpleDateFormat formatoDelTexto = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            sFecha_actual = sFecha_actual.replaceAll("UTC", "");
            sFecha_actual = sFecha_actual.trim();

            Date fecha_s = null;

            System.out.println(sFecha_actual);

            try {

                fecha_s = formatoDelTexto.parse(sFecha_actual);

            } catch (Exception ex) {

                ex.printStackTrace();
            }


            String sFecha_final = year_set + "-" + mouth_set + "-" + day_set + " 00:00:00 UTC";

            SimpleDateFormat formatoDelTexto_2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            sFecha_final = sFecha_final.replaceAll("UTC", "");
            sFecha_final = sFecha_final.trim();

            System.out.println(sFecha_final);

            Date fecha_f = null;

            try {

                fecha_f = formatoDelTexto_2.parse(sFecha_final);

            } catch (Exception ex) {

                ex.printStackTrace();
            }

            // A null Date from a failed parse makes compareTo throw, and the outer catch turns
            // that into false.
            if (fecha_f.compareTo(fecha_s) > 0) {

                fecha_boleano = true;

            } else {

                fecha_boleano = false;

            }

        } catch (Exception e) {

        }

        return fecha_boleano;

    }


    /**
     * Formats with two decimals using Formatter's half-up rounding and the default locale, so
     * 3.456 becomes 3.46 and the decimal separator may be a comma.
     */
    public static String DecimalDos(double precio) {

        String precio_String = String.format("%.2f", precio);

        return precio_String;
    }

}
