/*
 * Requests an establishment's opening calendar through WebServices and turns a server reply into a
 * call on View_Calendar_Establisment. getCalendarToday and getCalendarDate only start a request,
 * using the device key held in MenuManager.user_info. Gestion_respuesta_Server takes a reply
 * string, trims a trailing "null", checks success and parses the body with
 * getEstablismentCalendar. It then chooses between the hours view and the not-available view.
 * Exceptions are caught at each step, so a failing call leaves the view as it was.
 */
package smart.norbetia.lib;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import smart.norbetia.fragments.MenuManager;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.modulos.Clase_Establisment_Calendar;
import smart.norbetia.views.View_Calendar_Establisment;
import smart.norbetia.webservices.WebServices;

public class FuncionesCalendar_Establishment {


    /**
     * Sends an empty date to getEstablisment_Calendar with the current device key. Any exception
     * is caught and the call does nothing, including one raised when user_info is not set yet.
     */
    public static void getCalendarToday(Context contexto, NetworkInterface interfaz) {

        try {

            Logger.debugSR1_Full("TURN_CALENDAR", "Llamada getCalendarToday: ", "");
            WebServices webservice = new WebServices(contexto, interfaz, 1);
            String devicekey = MenuManager.user_info.getdeviceKey();
            webservice.getEstablisment_Calendar("", devicekey);
        }catch (Exception e){

        }
    }

    /**
     * Same flow as getCalendarToday, but with an explicit date string. The same id_calendario is
     * passed as both the third and the fourth argument.
     */
    public static void getCalendarDate(Context contexto, NetworkInterface interfaz, String date, int id_calendario) {

        try {

            Logger.debugSR1_Full("TURN_CALENDAR", "Llamada getCalendarDate: ", "");
            WebServices webservice = new WebServices(contexto, interfaz, 1);
            String devicekey = MenuManager.user_info.getdeviceKey();
            webservice.getEstablisment_Calendar_with_id(date, devicekey,id_calendario,id_calendario);
        }catch (Exception e){

        }
    }

    /**
     * Handles a reply for the container id_container_update. With tipo 0 and whoIsCalling 57 the
     * reply is parsed and shown. Any other tipo shows the not-available view. Tipo 0 with another
     * caller does nothing. The trim step has its own try, so a failure there still lets the
     * routing below run.
     */
    public static void Gestion_respuesta_Server(Context contexto, int tipo, String param_1, int whoIsCalling , int id_container_update){
        try {

            Logger.debugSR1_Full("TURN_CALENDAR", "ESTABLIHMENENTS_CALENDAR content " + param_1, "");
            // Strip a trailing "null" appended to the response body
            if (param_1 != null && param_1.length()>4 && param_1.substring(param_1.length()-4,param_1.length()).equals("null")){

                // For example, a 24-char body ending in "}null" keeps its first 20 chars. A body
                // that is exactly "null" is not cut, because the check needs more than 4 chars.
                param_1 = param_1.substring(0,param_1.length()-4);

            }

        } catch (Exception e) {

        }

        if(tipo == 0){

            if(whoIsCalling == 57){
                if (UtilsLoginAndUpdate.getSuccess(param_1)) {

                    try{

                        Clase_Establisment_Calendar clase_Establisment_Calendar = getEstablismentCalendar(param_1);
                        // The last argument is false only when both times pass Utils.checkStr and
                        // the closed flag is not set. A closed day, or one with a missing time,
                        // takes the true branch with whatever values were parsed.
                        if (Utils.checkStr(clase_Establisment_Calendar.getOpensAt()) && Utils.checkStr(clase_Establisment_Calendar.getClosesAt()) && !clase_Establisment_Calendar.isClosed_park() ){
                            View_Calendar_Establisment.Load_Info_Update_Hours(contexto,id_container_update,clase_Establisment_Calendar.getDate(),clase_Establisment_Calendar.getOpensAt(),clase_Establisment_Calendar.getClosesAt(),false);
                        } else {
                            View_Calendar_Establisment.Load_Info_Update_Hours(contexto,id_container_update,clase_Establisment_Calendar.getDate(),clase_Establisment_Calendar.getOpensAt(),clase_Establisment_Calendar.getClosesAt(),true);
                        }

                        Logger.debugSR1_Full("TURN_CALENDAR", "ESTABLIHMENENTS_CALENDAR getSuccess TRUE" + param_1, "");

                    } catch (Exception e){
                        try {
                            if (!UtilsLoginAndUpdate.getSuccess(param_1)){
                                try{
                                    View_Calendar_Establisment.Load_Info_No_Disponible(contexto,id_container_update);
                                }catch (Exception e2){}
                            }
                            Logger.debugSR1_Full("TURN_CALENDAR", "ESTABLIHMENENTS_CALENDAR getSuccess FALSE" + param_1, "");
                        } catch (Exception e3){}
                    }

                }else{
                    try {
                        if (!UtilsLoginAndUpdate.getSuccess(param_1)){
                            try{
                                View_Calendar_Establisment.Load_Info_No_Disponible(contexto,id_container_update);
                            }catch (Exception e2){}
                        }
                        Logger.debugSR1_Full("TURN_CALENDAR", "ESTABLIHMENENTS_CALENDAR getSuccess FALSE" + param_1, "");
                    } catch (Exception e){}
                }
            }

        }else{
            try {
                View_Calendar_Establisment.Load_Info_No_Disponible(contexto,id_container_update);
            }catch (Exception e2){}
        }


    }

    /**
     * Never returns null. A missing key keeps its default of empty text or false, and a parse
     * error keeps the fields read before it. Unparsable JSON therefore yields an object with all
     * defaults.
     */
    public static Clase_Establisment_Calendar getEstablismentCalendar(String info){

        String open = "";
        String closed ="";
        String date = "";
        boolean closed_park = false;

        try{

            ObjectMapper mapper = new ObjectMapper();
            JsonNode node_info = mapper.readTree(info);

            // path("data") gives a missing node rather than null when data is absent, so has() is
            // false and no exception is raised. textValue gives null for a non-text value.
            if (node_info.path("data").has("opensAt"))
                open = node_info.path("data").get("opensAt").textValue();

            if (node_info.path("data").has("closesAt"))
                closed = node_info.path("data").get("closesAt").textValue();

            if (node_info.path("data").has("date"))
                date = node_info.path("data").get("date").textValue();

            if (node_info.path("data").has("closed"))
                closed_park = node_info.path("data").get("closed").booleanValue();

            // Only non-blank times are reformatted through UtilsDates.getHourMinutes; the date is
            // kept as sent.
            if (Utils.checkStr(open)){
                open = UtilsDates.getHourMinutes(open);
            }

            if (Utils.checkStr(closed)){
                closed = UtilsDates.getHourMinutes(closed);
            }


        } catch (Exception e){

        }

        Clase_Establisment_Calendar clase_Establisment_Calendar = new Clase_Establisment_Calendar(open,closed,date,closed_park);
        return clase_Establisment_Calendar;

    }

}
