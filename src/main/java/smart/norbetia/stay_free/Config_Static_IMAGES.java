/*
 * Maps screen elements to drawable resource ids, in a social sign-up set and a stay registration
 * set. Each value is an R.drawable id fixed at build time, but the fields are not final, so other
 * code may point them at another drawable at runtime.
 */
package smart.norbetia.stay_free;

import smart.norbetia.R;

public class Config_Static_IMAGES {

    /**
     * SOCIAL
     */
    public static int VIEW_REGISTER_STAY_SOCIAL_BACKGROUND = R.drawable.back_register;
    public static int VIEW_REGISTER_STAY_SOCIAL_IMAGEN_LOGO = R.drawable.logo_register;

    /**
     * Button background and icon come in pairs, one pair for each social provider.
     */
    public static int VIEW_REGISTER_STAY_SOCIAL_BUTTON_GOOGLE = R.drawable.back_but_goo;
    public static int VIEW_REGISTER_STAY_SOCIAL_ICON_GOOGLE = R.drawable.icon_r_google;

    public static int VIEW_REGISTER_STAY_SOCIAL_BUTTON_LINKEDIN = R.drawable.back_but_link;
    public static int VIEW_REGISTER_STAY_SOCIAL_ICON_LINKEDIN = R.drawable.icon_r_linkedin;

    public static int VIEW_REGISTER_STAY_SOCIAL_BUTTON_FACEBOOK = R.drawable.back_but_face;
    public static int VIEW_REGISTER_STAY_SOCIAL_ICON_FACEBOOK = R.drawable.icon_r_facebook;






    /**
     * STAY
     */
    public static int VIEW_REGISTER_STAY_FREE_BACKGROUND = R.drawable.back_register;
    /**
     * Uses the same drawable as the social background above.
     */
    public static int VIEW_REGISTER_STAY_ICON_CLOSED = R.drawable.ico_clse;
    public static int VIEW_REGISTER_STAY_CALENDARIO_ENTRADA = R.drawable.date_in_bl;
    public static int VIEW_REGISTER_STAY_CAJA_MENOS = R.drawable.caja_menos;
    public static int VIEW_REGISTER_STAY_CAJA_MAS = R.drawable.caja_mas;








}
