/*
 * Turns "yyyy-MM-dd" strings and the current date into display labels, and checks parsed
 * timestamps against the current time. Names come from the device's default locale, and parsing
 * uses its default time zone. The two DameCabeceraSemanaFechas overloads label a seven-day range.
 * Comprobar_By_Semana tests a timestamp against a window moved by the same semana * 7 days, so a
 * label and its check agree on which week is meant.
 */
package smart.norbetia.lib;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class FuncionesShow {


    /**
     * Returns "<weekday> <day> <short month>", with each name lowercased and passed through
     * Utils.capitalize. The day is not zero-padded, so day 5 gives "5". Any failure returns the
     * input unchanged.
     */
    public static String FormatearFecha(String fecha) {
        String Date_Format = fecha;
        try {
            // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
            // failing; for example, month 13 becomes January of the next year.
            SimpleDateFormat formatoDelTexto_2 = new SimpleDateFormat("yyyy-MM-dd");
            Date fecha_f = null;
            try {
                // If parsing fails, the error is only printed and fecha_f stays null.
                // setTime(null) then throws, and the outer catch keeps the original text.
                fecha_f = formatoDelTexto_2.parse(fecha);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(fecha_f);
            String name_day = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
            String mes_day = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
            String mes_day_entero = String.valueOf(calendar.get(Calendar.DATE));
            Date_Format = Utils.capitalize(name_day.toLowerCase()) + " " + mes_day_entero + " " + Utils.capitalize(mes_day.toLowerCase());
        } catch (Exception e) {

        }
        return Date_Format;
    }

    /**
     * Labels the seven days from today through today + 6 as "<long weekday> <day> <short month> -
     * <long weekday> <day> <short month>". The names are not capitalized. Both ends are read from
     * the calendar, so the range can cross a month or a year.
     */
    public static String DameCabeceraSemanaFechas(){
        Calendar calendar = Calendar.getInstance();
        String name_day = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
        String mes_day = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
        String mes_day_entero = String.valueOf(calendar.get(Calendar.DATE));
        String Fecha_Cabecera_1 = name_day + " " + mes_day_entero + " " + mes_day;

        // Adds 6, not 7, because both ends of the range are shown days.
        calendar.add(Calendar.DATE,6);

        String name_day_2 = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
        String mes_day_2 = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
        String mes_day_entero_2 = String.valueOf(calendar.get(Calendar.DATE));
        String Fecha_Cabecera_2 = name_day_2 + " " + mes_day_entero_2 + " " + mes_day_2;

        return Fecha_Cabecera_1 + " - " + Fecha_Cabecera_2;
    }

    /**
     * Shifts the start by semana weeks and uses short weekday names. With semana 0 it starts
     * today, with 1 it starts in 7 days, and with -1 it started 7 days ago.
     */
    public static String DameCabeceraSemanaFechas(int semana){
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, semana * 7);
        String name_day = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
        String mes_day = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
        String mes_day_entero = String.valueOf(calendar.get(Calendar.DATE));
        String Fecha_Cabecera_1 = name_day + " " + mes_day_entero + " " + mes_day;

        calendar.add(Calendar.DATE,6);

        String name_day_2 = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
        String mes_day_2 = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
        String mes_day_entero_2 = String.valueOf(calendar.get(Calendar.DATE));
        String Fecha_Cabecera_2 = name_day_2 + " " + mes_day_entero_2 + " " + mes_day_2;

        return Fecha_Cabecera_1 + " - " + Fecha_Cabecera_2;
    }

    /**
     * Works like FormatearFecha but uses long month names and no capitalization. There is no outer
     * catch, so on an unparseable input the exception from setTime(null) reaches the caller.
     */
    public static String getFormatShowDate(String fecha) {
        SimpleDateFormat formatoDelTexto_2 = new SimpleDateFormat("yyyy-MM-dd");
        Date fecha_f = null;
        try {
            fecha_f = formatoDelTexto_2.parse(fecha);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(fecha_f);
        String name_day = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
        String mes_day = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
        String mes_day_entero = String.valueOf(calendar.get(Calendar.DATE));
        return name_day + " " + mes_day_entero + " " + mes_day;
    }

    /**
     * Returns true when the given time is at or after the current instant. Any parse or other
     * failure returns false.
     */
    public static boolean Comprobar_FechaMayorActual(String anio, String mes, String dia, String hora, String minutos,String segundos) {
        boolean fecha_boleano = false;

        try {
            String sFecha  = anio+"-"+ mes+"-"+ dia +" "+hora+":"+minutos+":"+segundos+" UTC";
            SimpleDateFormat formatoDelTexto = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Strips the " UTC" suffix before parsing, so the text is read in the device's default
            // time zone.
            sFecha  = sFecha.replaceAll("UTC", "").trim();
            System.out.println(sFecha);
            // Parsear de String a Date
            Date fecha = null;
            try {
                fecha = formatoDelTexto.parse(sFecha);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            System.out.println(fecha.toString());

            // // Fecha del sistema
            Date fechaActual = new Date();
            System.out.println(fechaActual.toString());


            Calendar c = Calendar.getInstance();
            c.setTime(fechaActual);
            c.add(Calendar.HOUR, 0);
            fechaActual = c.getTime();

            // Compara las fechas
            // Si la fecha1 es posterior a la fecha2, devuelve un valor mayor a cero.
            if ( fecha.compareTo(fechaActual) >= 0 ) {
                fecha_boleano = true;
                System.out.println("La fecha es posterior a la fechaActual");
            } else {
                System.out.println("La fecha es inferior a la fechaActual");
                fecha_boleano = false;
            }
        } catch (Exception e) {

        }
       return fecha_boleano;
    }


    /**
     * Returns true when the timestamp falls in the half-open window [now + semana*7 days, that + 7
     * days). The window starts at the current time of day, so with semana 0 a time earlier today
     * is outside it. Parse failures return false.
     */
    public static boolean Comprobar_By_Semana(String anio, String mes, String dia, String hora, String minutos,String segundos, int semana) {
        // VERIFICA QUE ESTA EN LA SEMANA LA FECHA
        boolean fecha_boleano = false;

        try {
            String cFecha  = anio+"-"+ mes+"-"+ dia +" "+hora+":"+minutos+":"+segundos+" UTC";
            SimpleDateFormat formatoDelTexto = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            cFecha  = cFecha.replaceAll("UTC", "").trim();
            System.out.println(cFecha);

            Date fecha = null;
            try {
                fecha = formatoDelTexto.parse(cFecha);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // ESTABLECEMOS FECHA INICIAL Y FECHA FINAL
            // // Fecha del sistema
            Date fechaInicial = new Date();
            Date fechaFinal = new Date();

            int dias_inicial = semana * 7;

            Calendar c = Calendar.getInstance();
            c.setTime(fechaInicial);
            c.add(Calendar.DATE, dias_inicial);
            c.add(Calendar.HOUR, 0);
            c.add(Calendar.MINUTE, 0);
            c.add(Calendar.SECOND, 0);
            fechaInicial = c.getTime();

            // c already holds the window start, so adding 7 days gives the exclusive end.
            c.add(Calendar.DATE, 7);
            fechaFinal = c.getTime();

            Log.d("DATE","LA FECHA FINAL ES: "+fechaFinal);
            Log.d("DATE","LA FECHA INICIAL ES: "+fechaInicial);
            // Compara las fechas
            // Si la fecha1 es posterior a la fecha2, devuelve un valor mayor a cero.
            if ( fecha.compareTo(fechaInicial) >= 0 ) {
                fecha_boleano = false;
                if(fecha.compareTo(fechaFinal) < 0){
                    System.out.println("La fecha es ok");
                    fecha_boleano = true;
                }
            } else {
                fecha_boleano = false;
            }
    } catch (Exception e) {

    }
    return fecha_boleano;

    }

}
