package smart.norbetia.lumiplan;

/**
 * Funciones de utilidad para lumiplan.
 */

public class FuncionesLumiplan {

    static final int id_valthorens = 24;
    static final int id_thevalmorel = 362;
    static final int id_valmorelwinter= 361;
    static final int id_tigneval=376;
    static final int id_valdisere=374;

    // 34 es valthorens
    // 37 es valmorel
    // 43 es tignes
    // 44 es val d'isere
    public static final int STATION_VAL_THORENS = 34;
    public static final int STATION_VALMOREL = 37;
    public static final int STATION_TIGNES = 43;
    public static final int STATION_VAL_D_ISERE = 44;


    public static final int TIPOMETEO = 1;
    public static final int TIPOWEB = 2;
    public static final int TIPOSKIMAP = 3;
    public static final int TIPOLIFTS = 4;


    /**
     * Maps a complex id to its station code, or -1 when unknown. The two Valmorel complex ids, 362
     * and 361, both map to STATION_VALMOREL (37).
     */
    public static int getIdLumiplanComplex(int id_complex) {

        switch (id_complex) {
            case id_valthorens:
                return STATION_VAL_THORENS;
            case id_thevalmorel:
            case id_valmorelwinter:
                return STATION_VALMOREL;
            case id_tigneval:
                return STATION_TIGNES;
            case id_valdisere:
                return STATION_VAL_D_ISERE;
            default:
                return -1;
        }
    }

    /**
     * Returns the analytics label for a module type, or an empty string for any value outside 1 to
     * 4.
     */
    public static String getAnalyticsModuleLumiplan(int modulo) {
        switch (modulo) {
            case TIPOMETEO:
                return "METEO";
            case TIPOWEB:
                return "WEB";
            case TIPOSKIMAP:
                return "SKIMAP";
            case TIPOLIFTS:
                return "LIFTS";
            default:
                return "";
        }

    }

}
