/*
 * Holds numeric ids that choose which fragment to create, plus string codes that name generic
 * popup kinds and specific popup messages. All members are final compile-time constants, so both
 * the ints and the strings can serve as switch case labels.
 */
package smart.norbetia.stay_free;

public class Estaticas_Id_Fragment_Stay {
    /**
     * Interger para creacion de fragment
     * */
    public static final int FRAGM_INICIO_LOCATION = 0;
    public static final int FRAGM_REGISTER_SOCIAL = 1;
    public static final int FRAGM_REGISTER_STAY = 2;
    public static final int FRAGM_TAB_SEARCH_MAIN = 3;
    public static final int FRAGM_TAB_SERACH_MAP = 4;
    public static final int FRAGM_TAB_SUGGEST_HOTEL = 5;
    public static final int FRAGM_TAB_TIME_STAY = 6;
    public static final int FRAGM_TAB_USER_INFO = 7;
    public static final int FRAGM_INICIO_GEOLOCATION = 8;
    public static final int FRAGM_PASARELA_STAY = 9;
    public static final int FRAGM_REGISTER_SOCIAL_PERFIL = 10;
    public static final int FRAGM_TAB_SEARCH_REGIONES = 11;
    public static final int FRAGM_TAB_SEARCH_TEXT = 12;
    public static final int FRAGM_TAB_SEARCH_LIST = 13;
    public static final int FRAGM_TAB_SEARCH_INTERMEDIA = 14;



    /**
     * String para creacion de POPUP FRAGMENT GENERICO
     *
     * */

    //TIPO POPUP
    public static final String TIPO_POUP_OK_GENERIC = "TIPO_POUP_OK_GENERIC";
    public static final String TIPO_POUP_EDIT_REMEMBER_PASS = "TIPO_POUP_EDIT_REMEMBER_PASS";
    public static final String TIPO_POUP_PROFILE_GENDER = "TIPO_POUP_PROFILE_GENDER";
    public static final String TIPO_POUP_PROFILE_BIRTH = "TIPO_POUP_PROFILE_BIRTH";


    /**
     * TiPOS POPUP
     */
    public static final String POPUP_USER_DATA_SAVED_OK = "POPUP_USER_DATA_SAVED_OK";
    public static final String POPUP_SUGGEST_FIELD_COMPLED_NAME_NEEDED = "POPUP_SUGGEST_FIELD_COMPLED_NAME_NEEDED";
    public static final String POPUP_SUGGEST_PROPOSED_DATA_SAVE_OK = "POPUP_SUGGEST_PROPOSED_DATA_SAVE_OK";
    public static final String POPUP_SUGGEST_PROPOSED_DATA_SAVE_ERROR = "POPUP_SUGGEST_PROPOSED_DATA_SAVE_ERROR";
    public static final String POPUP_SYNC_FACEBOOK = "POPUP_SYNC_FACEBOOK";
    public static final String POPUP_SYNC_LINKEDIN = "POPUP_SYNC_LINKEDIN";
    public static final String POPUP_SYNC_GOOGLE_PLUS = "POPUP_SYNC_GOOGLE_PLUS";
    public static final String POPUP_UNSYNC_FACEBOOK = "POPUP_UNSYNC_FACEBOOK";
    public static final String POPUP_UNSYNC_LINKEDIN = "POPUP_UNSYNC_LINKEDIN";
    public static final String POPUP_UNSYNC_GOOGLE_PLUS = "POPUP_UNSYNC_GOOGLE_PLUS";
    public static final String POPUP_SYNC_INTEGRATION_OK = "POPUP_SYNC_INTEGRATION_OK";
    public static final String POPUP_AT_LEAST_ONE_SOCIAL_REQUIRED = "POPUP_AT_LEAST_ONE_SOCIAL_REQUIRED";
    public static final String POPUP_CLOSED_SESSION = "POPUP_CLOSED_SESSION";
    public static final String POPUP_CHECK_GEO = "POPUP_CHECK_GEO";
    public static final String POPUP_EXIT_APP_STAY = "POPUP_EXIT_APP_STAY";

}
