/*
 * Helpers for booking screens: numeric codes for booking and request states, plus date utilities
 * that build a run of consecutive days, each as a yyyy-MM-dd string with a short localized label.
 */
package smart.norbetia.lib;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class FuncionesBookings {

    /**
     * Booking state codes run from 0 to 8. The request codes below run from -1 to 6 and share
     * values 0 to 4 with these, so an int alone doesn't tell which set it belongs to.
     */
    public static final int  TIPO_BOOKINGS_PENDIENTE = 0;
    public static final int  TIPO_BOOKINGS_CONFIRMADA = 1;
    public static final int  TIPO_BOOKINGS_CANCEL_CLIENT = 2;
    public static final int  TIPO_BOOKINGS_CANCEL_MANAGER = 3;
    public static final int  TIPO_BOOKINGS_SEND_MANAGER = 4;
    public static final int  TIPO_BOOKINGS_PROPUESTA_ACEPT_CLIENT = 5;
    public static final int  TIPO_BOOKINGS_PROPUESTA_REJECTED_CLIENT = 6;
    public static final int  TIPO_BOOKINGS_PROPUESTA_REJECTED_MANAGER = 7;
    public static final int  TIPO_BOOKINGS_CONFIRMED_WITH_CHANGES = 8;

    public static final int  TIPO_REQUEST_SENT = -1;
    public static final int  TIPO_REQUEST_PENDING = 0;
    public static final int  TIPO_REQUEST_NEW = 1;
    public static final int  TIPO_REQUEST_OPEN = 2;
    public static final int  TIPO_REQUEST_SOLVED = 3;
    public static final int  TIPO_REQUEST_CANCEL = 4;
    public static final int  TIPO_REQUEST_HOLD = 5;
    public static final int  TIPO_REQUEST_CLOSE = 6;


    /**
     * Returns number_range entries: the first is for today, and each next one comes from
     * UtilsDates.DateMoreDay with offset h. A count of zero or less gives an empty list. item is
     * copied unchanged into every entry.
     */
    public static ArrayList<Class_Calendar_Range_Date> getDateLetsPlay(int number_range, String item) {
        ArrayList<Class_Calendar_Range_Date> ArrayListLestPlay= new ArrayList<>();
        //Agregamos la fecha actual
        String fecha_inicial=getDateActual();

        for (int h = 0; h < number_range ;h++) {
            String fecha_string = UtilsDates.DateMoreDay(fecha_inicial, h);
            Class_Calendar_Range_Date class_Calendar_Range_Date = new Class_Calendar_Range_Date(fecha_string, Formatear_Fecha(fecha_string).toLowerCase(), item);
            ArrayListLestPlay.add(class_Calendar_Range_Date);
        }
        return  ArrayListLestPlay;

    }


    /**
     * Builds yyyy-MM-dd from the device clock. Calendar.MONTH is zero-based, hence the +1. Day and
     * month are zero-padded, so day 5 of month 3 gives "05" and "03".
     */
    public static String getDateActual() {
        Calendar calendar = Calendar.getInstance();
        String Date_Day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        if (Date_Day.length() == 1) {
            Date_Day = "0" + Date_Day;
        }
        String Date_Mouth = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        if (Date_Mouth.length() == 1) {
            Date_Mouth = "0" + Date_Mouth;
        }
        String Date_Year = String.valueOf(calendar.get(Calendar.YEAR));
        // Formatear fecha

        return Date_Year + "-" + Date_Mouth + "-" + Date_Day;
    }



    /**
     * Expects yyyy-MM-dd; fewer than three parts or non-numeric parts throw. The month is reduced
     * by one for Calendar, and the day is printed without padding, so "07" becomes 7, giving for
     * instance "Mon, 7 Mar" in an English locale.
     */
    public static String Formatear_Fecha(String fecha){
        Calendar calendar = Calendar.getInstance();
        calendar.set(Integer.valueOf(fecha.split("-")[0]), Integer.valueOf(fecha.split("-")[1]) - 1, Integer.valueOf(fecha.split("-")[2]));
        String month_name = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
        String day_name = calendar.getDisplayName(Calendar.DAY_OF_WEEK,Calendar.SHORT, Locale.getDefault());
        String Fecha_Resultado =day_name+ ", "+Integer.valueOf(fecha.split("-")[2])+" "+month_name;
        return Fecha_Resultado;
    }



}
