/*
 * Holds integer ids for app modules as public constants, with no methods and no state. Each is a
 * compile-time constant, so code that uses one keeps a copy of its value, and changing an existing
 * number needs every user rebuilt as well. The ids are grouped by meaning rather than by number
 * order.
 */
package smart.norbetia.lib;

/**
 * Module type ids. Values are not contiguous: 39 to 41, 46, 60 to 62, 65, 66, 68 and 69 are
 * unused, and MY_SCHEDULE is negative, so no constant can be used as an array index.
 */
public class Modulo {

    /**
     * PROPERTIES through ONDEMAND_BOOKINGS take 1 to 38 in declaration order.
     */
    public static final int PROPERTIES=1;
    public static final int FACILITIES=2;
    public static final int ROOMS=3;
    public static final int RESTAURANTS=4;
    public static final int SPA=5;
    public static final int SPORTS=6;
    public static final int TOURS=7;
    public static final int POI=8;
    public static final int PREMIUM_SERVICES=9;
    public static final int ACTIVITIES=10;
    public static final int SHOWS=11;
    public static final int MY_EVENTS=12;
    public static final int CONGRESSES=13;
    public static final int MY_WEDDINGS=14;
    public static final int GUESTS=15;
    public static final int EMPLOYEES=16;
    public static final int TRAVEL_CLUB=17;
    public static final int ROOM_SERVICE=18;
    public static final int GALLERY=19;
    public static final int FRONTPAGE=20;
    public static final int ALERTS=21;
    public static final int RESORT_CREDIT=22;
    public static final int SURVEYS=23;
    public static final int MEETME=24;
    public static final int PRIVILEGES=25;
    public static final int TEMPLATES=26;
    public static final int STRINGS=27;
    public static final int CONCIERGE=28;
    public static final int ADMIN=29;
    public static final int WEDDINGS=30;
    public static final int IMAGES=31;
    public static final int CAR_FINDER=32;
    public static final int PEOPLE_FINDER=33;
    public static final int FUN_PICTURES=34;
    public static final int AUGMENTED_REALITY=35;
    public static final int SHAKE_AND_SHARE=36;
    public static final int  LETSPLAY=37;
    public static final int ONDEMAND_BOOKINGS=38;
    /**
     * HOW_TO_GET through MODULE_THEME_PARK_SHOWS take 47 to 51; WTDN here at 50 is a separate id
     * from MODULE_WTDN_SHOWS at 71.
     */
    public static final int HOW_TO_GET=47;
    public static final int MAPAS=48;
    public static final int MODULE_GUEST_SERVICE=49;
    public static final int WTDN=50;
    public static final int MODULE_THEME_PARK_SHOWS=51;
    /**
     * The only negative id, so it cannot clash with any positive one.
     */
    public static final int MY_SCHEDULE=-3;
    /**
     * Together with WEBVIEW these take 42 to 45, and 46 is left free.
     */
    public static final int PERSONALIZADOS=43;
    public static final int TRACK_TL=44;
    public static final int VISIOBLOBE=45;
    /**
     * Declared out of numeric order; check the full list for collisions before adding a value.
     */
    public static final int WEBVIEW=42;



    /**
     * This block covers 52 to 59 in mixed order, with the four LUMIPLAN ids consecutive from 55 to
     * 58.
     */
    public static final int LUMIPLAN_WEB=55;
    public static final int LUMIPLAN_METEO=56;
    public static final int LUMIPLAN_LIFTS=57;
    public static final int LUMIPLAN_SKIMAP=58;
    public static final int SOCIAL_NETWORKS=53;
    public static final int TICKETS=54;
    public static final int MODULE_ESTABLISHMENT_CALENDAR=52;
    public static final int MODULE_INBOX=59;

    /**
     * MODULE_WTDN_SHOWS at 71 is the highest id, so the next value above every one in use is 72.
     */
    public static final int MODULE_CHAT=63;
    public static final int MODULE_FAQS=64;
    public static final int MODULE_ONLINE_RADIO=67;
    public static final int MODULE_WEATHER=70;
    public static final int MODULE_WTDN_SHOWS=71;

}
