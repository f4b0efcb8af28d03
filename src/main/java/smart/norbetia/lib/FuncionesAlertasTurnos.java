/*
 * Holds the turn-alert trigger key, a static list slot and a stop flag, with no methods.
 */
package smart.norbetia.lib;

import java.util.ArrayList;

import smart.norbetia.modulos.AlertTurnos;

public class FuncionesAlertasTurnos {

    public static final String ALERT_TRIGGER_ALERTSTURN = "alerts_turn_trigger";

    static ArrayList<AlertTurnos> arr_alerts_turnos_filtro;

    public static boolean orden_desconexion_para_insercion_turnos = false;

}
