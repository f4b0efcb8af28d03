/*
 * Shared font name strings, kept as public static fields.
 */
package smart.norbetia.stay_free;

public class Config_Static_FONTS {
    /**Font Comunes*/
    public static String  FONT_OPEN_SANS = "OpenSans";

    public static String  FONT_OPEN_SANS_BOLD = "OpenSans-Bold";
}
