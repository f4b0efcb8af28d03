/*
 * Builds an establishment's calendar screen from views sized in code, then refills one part of it
 * with a chosen day's opening hours. The class-level sizes are worked out once from the device
 * width and height and the panel margin. getViewParquesCalendarEstablisment sets
 * alto_info_superior, builds the frame and gives an empty container the caller's id.
 * Load_Info_Update_Hours and Load_Info_No_Disponible find that container through the Activity,
 * clear it and fill it with either the date, calendar button and hours, or the calendar button and
 * a not-available text. Those two methods depend on the builder having run first, because they
 * size their rows from alto_info_superior.
 */
package smart.norbetia.views;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbetia.calendar.CaldroidFragment;

import java.util.ArrayList;

import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsDates;
import smart.norbetia.lib.UtilsNavegacion;
import smart.norbetia.modulos.Establishment;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;

public class View_Calendar_Establisment {
    /**
     * Static sizes are computed once, when the class is first used, from MenuManager.getMe(), so
     * that call must already return a usable context at that point; they are never recalculated
     * afterwards. For a 1000 x 2000 screen the container is 1000 wide and (int)(2000*0.90) = 1800
     * tall.
     */
    static int alto_contenedor = (int) (Utils.getHeightDevice(MenuManager.getMe())*0.90);
    static int ancho_contenedor = Utils.getWidthDevice(MenuManager.getMe());
    /**
     * This is the frame margin on every side; the worked numbers below assume it returns 40.
     */
    static int margen_marco = Utils.getTamanioMargenWidthParksPanel(MenuManager.getMe());

    /**
     * The frame is the container minus the margin on both sides: 1000-80 = 920 wide and 1800-80 =
     * 1720 tall in the example.
     */
    static int ancho_background_marco = ancho_contenedor-(margen_marco*2);
    static int alto_background_marco = alto_contenedor-(margen_marco*2);

    /**
     * The upper part takes 47% of the frame height, truncated, and the lower part takes exactly
     * what is left, so the two always add up to the frame height: (int)(1720*0.47) = 808 and
     * 1720-808 = 912.
     */
    static int alto_container_superior = (int)(alto_background_marco*0.47);
    static int alto_container_inferior = alto_background_marco-alto_container_superior;

    /**
     * The ticket banner is 60% of the screen width with a fixed height ratio of 0.28: 600 x 168 in
     * the example.
     */
    static int ancho_decoration_ticket = (int)(ancho_contenedor*0.6);
    static int alto_decoration_ticket = (int)(ancho_decoration_ticket*0.28);

    /**
     * The icon is half the banner height (84). The banner sits 30% of its own height (50) from the
     * top and half the frame margin (20) from the left.
     */
    static int alto_decoration_ticket_icon = (alto_decoration_ticket/2);
    static int margen_alto_decoration_ticket = (int)(alto_decoration_ticket*0.3);
    static int margen_left_decoration_ticket = (margen_marco/2);

    /**
     * This is the inset of the tickets box inside the lower part: (int)(40*0.4) = 16, and the
     * doubled value of 32 is used at the bottom.
     */
    static int margen_ancho_alto_info_inferior = (int)(margen_marco*0.4);
    static int margen_ancho_alto_info_inferior_double = margen_ancho_alto_info_inferior*2;

    /**
     * The box size is the lower part minus the insets it is placed with (16 left and right, 0 top,
     * 32 bottom), so it fits exactly: 920-32 = 888 wide and 912-32 = 880 tall.
     */
    static int ancho_info_inferior = ancho_background_marco-(margen_ancho_alto_info_inferior*2);
    static int alto_info_inferior = alto_container_inferior-(margen_ancho_alto_info_inferior_double);

    /**
     * The buy text row gets 55% of the box height: (int)(880*0.55) = 484.
     */
    static int alto_text_buy_inferior = (int)(alto_info_inferior*0.55);
    static int ancho_text_buy_inferior = ancho_info_inferior;

    /**
     * The online text row takes 60% of what the buy row leaves: (int)((880-484)*0.60) = (int)237.6
     * = 237.
     */
    static int alto_text_on_line_inferior = (int)((alto_info_inferior-alto_text_buy_inferior)*0.60);
    static int ancho_text_on_line_inferior = ancho_info_inferior;

    /**
     * The button takes 80% of the height still free after both text rows, so some space stays
     * empty at the bottom: (int)((880-721)*0.8) = 127, which leaves 32 of the 880. Its width is
     * 70% of the box, (int)(888*0.7) = 621.
     */
    static int alto_boton_buy_inferior = (int)((alto_info_inferior-(alto_text_buy_inferior+alto_text_on_line_inferior))*0.8);
    static int ancho_boton_buy_inferior = (int)(ancho_info_inferior*0.7);

    /**
     * The icon column is 20% of the banner width (120), with 5% (30) of margin on each side.
     */
    static int ancho_icon_ticket = (int)(ancho_decoration_ticket*0.2);
    static int margen_lateral_ancho_icon_ticket = (int)(ancho_decoration_ticket*.05);

    /**
     * This is the height of the upper info area. It stays 0 until
     * getViewParquesCalendarEstablisment sets it, and both hour loaders size their rows from it,
     * so calling them first gives rows of height 0. Because it is static, the value from the last
     * build is shared by every later call.
     */
    static int alto_info_superior = 0;

    /**
     * The calendar button is 13% of the screen width (130 for a width of 1000). When it follows a
     * date it sits 4% of the width (40) to the date's right.
     */
    static int ancho_icono_calendar =  (int)(Utils.getWidthDevice(MenuManager.getMe())*.13) ;
    static int margen_ancho_icono_calendar =  (int)(Utils.getWidthDevice(MenuManager.getMe())*.04) ;

    /**
     * Builds the whole screen into Layout_Fondo. A full-size relative container holds a centered
     * frame with an upper part (title plus the empty container tagged with id_container_update)
     * and a lower part (ticket box with two texts and a button), and a ticket banner is laid over
     * the frame. It must run before the hour loaders, because it sets alto_info_superior and
     * creates the container they look up.
     */
    @SuppressWarnings("deprecation")
    public static void getViewParquesCalendarEstablisment(final Context context, NetworkInterface net, LinearLayout Layout_Fondo, ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo, String Fecha_Actual, int id_container_update){
        Logger.debugSR1_Full("TURN_CALENDAR", "getViewParquesCalendarEstablisment ", "");

        // The info area is 60% of the frame width when that is smaller than the upper part,
        // otherwise 90% of the upper part, so it always stays below the upper part's height:
        // 920*0.6 = 552 < 808, so it is 552.
        if((int)(ancho_background_marco*0.6)<alto_container_superior){
            alto_info_superior = (int)(ancho_background_marco*0.6);
        }else{
            alto_info_superior = (int)(alto_container_superior*0.9);
        }
        // The title row is 17% of the info area: (int)(552*0.17) = 93.
        int alto_text_select_a_date = (int)(alto_info_superior*0.17);

        int alto_date_and_icon = (int)(alto_info_superior*0.3);
        int alto_margen_hours = (int)(alto_info_superior*0.03);


        Gestion_Nav_Bar.LoadLogoApp();
        /*****************************************************************************
         *
         * FONDO GENERAL TODA LA PANTALLA
         *
         *******************************************************************************/
        RelativeLayout view_content = (RelativeLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_RELATIVELAYOUT, context, ancho_contenedor, alto_contenedor);
        // Layout_Fondo receives the full container, and every other view on the screen hangs below
        // this one.
        Layout_Fondo.addView(view_content);

        // This linear child centers the frame both horizontally and vertically inside the relative
        // container.
        LinearLayout view_content_ = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho_contenedor, alto_contenedor, Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        view_content.addView(view_content_);

        /*****************************************************************************
         *
         * FONDO MARCO CALENDARIO
         *
         *******************************************************************************/
        LinearLayout view_fondo_marco = (LinearLayout) Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho_background_marco, alto_background_marco,
                "DETAIL_PANEL_BACKGROUND_CALENDAR_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY_SIN_ADJUST, margen_marco, margen_marco, margen_marco, margen_marco);
        // The frame is inset by margen_marco on all four sides, which is why its size is the
        // container minus twice the margin.
        view_content_.addView(view_fondo_marco);
        /*****************************************************************************
         *
         * CONTAINER SUPERIOR
         *
         *******************************************************************************/
        LinearLayout view_content_superior = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho_background_marco, alto_container_superior, Gravity.CENTER_HORIZONTAL);
        // The upper part holds, in order, the title row and the hours container, both centered
        // horizontally.
        view_fondo_marco.addView(view_content_superior);

        /*****************************************************************************
         *
         * CONTAINER SELECT A DATE
         *
         *******************************************************************************/
        LinearLayout view_content_text_select_a_date = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho_background_marco, alto_text_select_a_date, Gravity.CENTER);
        view_content_superior.addView(view_content_text_select_a_date);

        // The title text comes from the string key SELECT_DATE and sits at the bottom of its row,
        // directly above the hours container.
        TextView view_text_select_a_date = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, Funciones_Utilidades.Obtener_String_Key(context, "SELECT_DATE"),
                ancho_background_marco,
                alto_text_select_a_date, null, -1, 0, 0, 0, 0, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, "CALENDAR_SELECT_DAY_TITLE_FONT", Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 1, true);
        view_content_text_select_a_date.addView(view_text_select_a_date);

        /*****************************************************************************
         *
         * CONTAINER ACTUALIZACION HORAS INFO
         *
         *******************************************************************************/
        LinearLayout view_content_Udate_Info = (LinearLayout) Utils_componets_View.getView_MargenAlign(Utils_componets_View.VIEW_LINEARLAYOUT, context, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, alto_margen_hours, 0, 0, Gravity.CENTER);
        // This id is how both loaders find the container again through findViewById on the
        // Activity. The container starts empty, wraps its content and has alto_margen_hours above
        // it (16 in the example).
        view_content_Udate_Info.setId(id_container_update);
        view_content_superior.addView(view_content_Udate_Info);

        /*****************************************************************************
         *
         * DECRATION TICKETS
         *
         *******************************************************************************/
        LinearLayout view_decoration_tickets = (LinearLayout) Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_LINEARLAYOUT_PARAMRELATIVE_HORIZONTAL, context, ancho_decoration_ticket, alto_decoration_ticket,
                "MAIN_DECORATION_CALENDAR_SCREEN_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY_SIN_ADJUST, margen_left_decoration_ticket, margen_alto_decoration_ticket, 0, 0, RelativeLayout.CENTER_VERTICAL);
        // The banner is added to the relative container rather than the frame. It is therefore
        // placed by RelativeLayout.CENTER_VERTICAL and its margins across the whole screen,
        // instead of flowing between the upper and lower parts.
        view_content.addView(view_decoration_tickets);
        /*****************************************************************************
         *
         * CONTAINER ICON TICKETS
         *
         *******************************************************************************/

        LinearLayout view_content_icon = (LinearLayout) Utils_componets_View.getView_MargenAlign(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho_icon_ticket, alto_decoration_ticket, margen_lateral_ancho_icon_ticket, 0, margen_lateral_ancho_icon_ticket, 0, Gravity.CENTER);
        // The icon column takes the left of the horizontal banner, and the text added after it
        // fills the rest.
        view_decoration_tickets.addView(view_content_icon);

        /*****************************************************************************
         *
         * ICON Ticket
         *
         *******************************************************************************/
       CacheImageView view_icon_Ticket = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_CACHEIMAGEVIEW, context, ancho_icon_ticket, alto_decoration_ticket_icon,
              "CALENDAR_TICKET_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_FIT_CENTER, margen_lateral_ancho_icon_ticket, 0, margen_lateral_ancho_icon_ticket, 0, Gravity.CENTER);
        // Adjusting view bounds lets the image view keep the drawable's aspect ratio within the
        // width and height it was given.
        view_icon_Ticket.setAdjustViewBounds(true);
        view_content_icon.addView(view_icon_Ticket);

        /*****************************************************************************
         *
         * TEXT TICKETS
         *
         *******************************************************************************/

        TextView view_text_ticket = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, Funciones_Utilidades.Obtener_String_Key(context, "TICKETS"),
                LinearLayout.LayoutParams.MATCH_PARENT,
                alto_decoration_ticket, null, -1, 0, 0, 0, 0, Gravity.LEFT | Gravity.CENTER_VERTICAL, "TITLE_OVER_MAIN_DECORATION_CALENDAR_SCREEN_FONT",  Gravity.LEFT | Gravity.CENTER_VERTICAL, 1, true);

        // The TICKETS text fills the banner's remaining width at full banner height, aligned left
        // and centered vertically.
        view_decoration_tickets.addView(view_text_ticket);

        /*****************************************************************************
         *
         * CONTAINER INFERIOR
         *
         *******************************************************************************/
        LinearLayout view_content_inferior = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho_background_marco, alto_container_inferior);
        // The lower part follows the upper part in the frame and gets the remaining height (912 in
        // the example).
        view_fondo_marco.addView(view_content_inferior);
        /*****************************************************************************
         *
         * CONTAINER INFERIOR - INFO TICKETS
         *
         *******************************************************************************/
        LinearLayout view_inferior_info = (LinearLayout) Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho_info_inferior, alto_info_inferior,
                "CALENDAR_TICKETS_BACKGROUND_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY_SIN_ADJUST, margen_ancho_alto_info_inferior, 0, margen_ancho_alto_info_inferior,
                margen_ancho_alto_info_inferior_double, 15);

        // The box's margins match the insets subtracted in ancho_info_inferior and
        // alto_info_inferior, so changing one set requires changing the other.
        view_content_inferior.addView(view_inferior_info);

        /*****************************************************************************
         *
         * TEXT BUY TICKET
         *
         *******************************************************************************/
        TextView view_text_buy = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, Funciones_Utilidades.Obtener_String_Key(context, "BUY_TICKETS_DISCOUNT"),
                ancho_text_buy_inferior,
                alto_text_buy_inferior, null, -1, 10, 0, 10, 0, Gravity.BOTTOM, "CALENDAR_TICKETS_TEXT1_FONT",  Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 2, false);
        // Rows stack in this order: buy text, online-exclusive text, then the button container.
        view_inferior_info.addView(view_text_buy);

        /*****************************************************************************
         *
         * TEXT ON LINE EXCLUSIVE
         *
         *******************************************************************************/

        TextView view_text_line_exclusive = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, Funciones_Utilidades.Obtener_String_Key(context, "EXCLUSIVE_ONLINE"),
                ancho_text_on_line_inferior,
                alto_text_on_line_inferior, null, -1, 2, 0, 2, 0, Gravity.CENTER, "CALENDAR_TICKETS_TEXT2_FONT",  Gravity.CENTER, 1, true);
        view_inferior_info.addView(view_text_line_exclusive);


        /*****************************************************************************
         *
         * CONTAINER BUTTON INFERIOR
         *
         *******************************************************************************/
        LinearLayout view_content_boton = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho_info_inferior, alto_boton_buy_inferior, Gravity.CENTER);
        // The button container spans the full box width and centers the narrower button inside it.
        view_inferior_info.addView(view_content_boton);

        /**********************************************************************************************************************
         * BOTON COMPRAR PASES
         *******************************************************************************************************************/
        LinearLayout view_boton_buy_now = (LinearLayout) Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho_boton_buy_inferior, alto_boton_buy_inferior,
                "CALENDAR_TICKETS_BUTTON_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY, 0, 0, 0, 0, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        view_content_boton.addView(view_boton_buy_now);

        TextView view_boton_text_buy = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, Funciones_Utilidades.Obtener_String_Key(context, "SEE_PRICES"),
                ancho_boton_buy_inferior,
                alto_boton_buy_inferior, null, -1, 2, 0, 2, 0, Gravity.CENTER, "CALENDAR_TICKETS_BUTTON_FONT",  Gravity.CENTER, 1, true);
        // The label has the same width and height as the button image, so its click area covers
        // the whole button.
        view_boton_buy_now.addView(view_boton_text_buy);

        //BOTON COMPRAR PASES: abre la web del establecimiento
        view_boton_text_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The establishment is read at click time, so the current data is used. The web
                // view opens only when Utils.checkStr accepts the website; otherwise the tap does
                // nothing.
                Establishment establishment = Funciones_Utilidades.Obtener_Datos_Hotel(context);
                if (Utils.checkStr(establishment.getwebsite())) {
                    UtilsNavegacion.aFragmentWebViewURL(context, establishment.getwebsite());
                    Logger.debugSR1_Full("TURN_CALENDAR", "establishment.getwebsite() " + establishment.getwebsite(), "");
                }
            }
        });
    }


    /**
     * Replaces the content of the container with id id_container with a calendar button and the
     * INFO_NO_AVAILABLE text. context must be the Activity that shows that container; if the cast
     * or the lookup fails, the exception is caught and only its stack trace is printed.
     */
    public static void Load_Info_No_Disponible( final Context context, int id_container){
        try{
            int ancho_label_hours = (int)(ancho_background_marco*0.8)/2;
            int alto_date_and_icon = (int)(alto_info_superior*0.3);
            int alto_margen_hours = (int)(alto_info_superior*0.03);
            // The lookup goes through the Activity's view tree, so the container built by
            // getViewParquesCalendarEstablisment must already be attached.
            LinearLayout Layout_info = (LinearLayout)((Activity) context).findViewById(id_container);
            // Clearing first stops repeated calls from stacking content. removeAllViewsInLayout
            // does not request a layout pass itself, but the addView calls that follow do.
            Layout_info.removeAllViewsInLayout();

            /*****************************************************************************
             *
             * CONTAINER fecha con atras
             *
             *******************************************************************************/
            LinearLayout view_content_date_icon = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, ancho_background_marco, alto_date_and_icon, Gravity.CENTER);
            // This row holds the calendar button and is sized from alto_info_superior:
            // (int)(552*0.3) = 165 in the example.
            Layout_info.addView(view_content_date_icon);


            /**********************************************************************************************************************
             * BOTON_CALENDAR
             *******************************************************************************************************************/
            CacheImageView view_icon_calendar = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_CACHEIMAGEVIEW, context, ancho_icono_calendar, alto_date_and_icon,
                    "CALENDAR_SELECT_DAY_BUTTON_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_FIT_CENTER, 0, 0, 0, 0, Gravity.LEFT | Gravity.CENTER_VERTICAL);

            view_icon_calendar.setAdjustViewBounds(true);
            // No date comes before the button here, so unlike Load_Info_Update_Hours it gets no
            // left margin.
            view_content_date_icon.addView(view_icon_calendar);

            // Each tap creates a new CaldroidFragment and shows it as a dialog through
            // MenuManager's fragment manager under the tag "tag".
            view_icon_calendar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CaldroidFragment mDialogCalendar = new CaldroidFragment();

                    mDialogCalendar.setContext(MenuManager.getMe());
                    mDialogCalendar.show(MenuManager.getMeFragmentManager(), "tag");
                }
            });
            /*****************************************************************************
             *
             * TEXT INFO NO DISPONIBLE
             *
             *******************************************************************************/
            Logger.debugSR1_Full("TURN_CALENDAR", "*********FALSE FALSE FALSE","");

            // The message fills the rest of the container below the button row.
            TextView view_text_closed = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, Funciones_Utilidades.Obtener_String_Key(context, "INFO_NO_AVAILABLE"),
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT , null, -1, 10, 0, 10, 0, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, "CALENDAR_NOT_INFO",Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 2, false);
            Layout_info.addView(view_text_closed);
        }catch(Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Fills the container with the day's date and a calendar button, then either the CLOSED text
     * when closed is true or a two-column grid with the WE_OPEN and WE_CLOSE labels above
     * hour_open and hour_closed. The same Activity and call-order rules as Load_Info_No_Disponible
     * apply, but any exception here is caught without logging.
     */
    @SuppressWarnings("deprecation")
    public static void Load_Info_Update_Hours( final Context context, int id_container,String day, String hour_open, String hour_closed, boolean closed){
        try {

            // Each column is half of 80% of the frame width, with the cast applied before the
            // integer halving: (int)(920*0.8) = 736, then 736/2 = 368, so both rows are 736 wide.
            int ancho_label_hours = (int) (ancho_background_marco * 0.8) / 2;
            int alto_date_and_icon = (int) (alto_info_superior * 0.3);
            int alto_margen_hours = (int) (alto_info_superior * 0.03);
            LinearLayout Layout_info = (LinearLayout) ((Activity) context).findViewById(id_container);

            try {
                // A failure while clearing is ignored so that the rebuild continues.
                Layout_info.removeAllViewsInLayout();
            } catch (Exception e) {
            }
            /*****************************************************************************
             *
             * CONTAINER fecha con atras
             *
             *******************************************************************************/
            LinearLayout view_content_date_icon = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, ancho_background_marco, alto_date_and_icon, Gravity.CENTER);
            Layout_info.addView(view_content_date_icon);

            /*****************************************************************************
             *
             * TEXT FECHA SELECCIONADA
             *
             *******************************************************************************/
            TextView view_text_date = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, UtilsDates.getDAY_SHORTMES_YEAR(day, true),
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    alto_date_and_icon, null, -1, 0, 0, 0, 0, Gravity.LEFT | Gravity.CENTER_VERTICAL, "CALENDAR_DAY_FONT",    Gravity.LEFT | Gravity.CENTER_VERTICAL, 1, true);
            // The date text is formatted by UtilsDates.getDAY_SHORTMES_YEAR from day and wraps its
            // width, so the button after it follows right behind, offset by
            // margen_ancho_icono_calendar.
            view_content_date_icon.addView(view_text_date);

            /**********************************************************************************************************************
             * BOTON_CALENDAR
             *******************************************************************************************************************/
            CacheImageView view_icon_calendar = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_CACHEIMAGEVIEW, context, ancho_icono_calendar, alto_date_and_icon,
                    "CALENDAR_SELECT_DAY_BUTTON_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_FIT_CENTER, margen_ancho_icono_calendar, 0, 0, 0, Gravity.LEFT | Gravity.CENTER_VERTICAL);

            view_icon_calendar.setAdjustViewBounds(true);
            view_content_date_icon.addView(view_icon_calendar);

            // This button behaves the same as the one in Load_Info_No_Disponible: each tap opens a
            // new calendar dialog.
            view_icon_calendar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CaldroidFragment mDialogCalendar = new CaldroidFragment();

                    mDialogCalendar.setContext(MenuManager.getMe());
                    mDialogCalendar.show(MenuManager.getMeFragmentManager(), "tag");
                }
            });

            // closed chooses between a single text and the hours grid; hour_open and hour_closed
            // are shown only when it is false.
            if (closed) {

                /*****************************************************************************
                 *
                 * TEXT CLOSED
                 *
                 *******************************************************************************/
                Logger.debugSR1_Full("TURN_CALENDAR", "*********FALSE FALSE FALSE","");

                TextView view_text_closed = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, Funciones_Utilidades.Obtener_String_Key(context, "CLOSED"),
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT, null, -1, 0, 0, 0, 0, Gravity.CENTER, "CALENDAR_CLOSED_FONT",    Gravity.CENTER, 1, true);
                Layout_info.addView(view_text_closed);
            } else {
                Logger.debugSR1_Full("TURN_CALENDAR", "*********TRUE TRUE","");

                /*****************************************************************************
                 *
                 * CONTAINER WE_OPEN - WE_CLOSE
                 *
                 *******************************************************************************/
                LinearLayout view_content_open_closed = (LinearLayout) Utils_componets_View.getView_MargenAlign(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, ancho_label_hours * 2, LinearLayout.LayoutParams.WRAP_CONTENT, 0, alto_margen_hours, 0, 0, Gravity.CENTER);
                // The label row and the hours row share the same total width and column widths, so
                // each label stays directly above its hour.
                Layout_info.addView(view_content_open_closed);
                /*****************************************************************************
                 *
                 * TEXT WE OPEN
                 *
                 *******************************************************************************/
                TextView view_text_open = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, Funciones_Utilidades.Obtener_String_Key(context, "WE_OPEN"),
                        ancho_label_hours,
                        LinearLayout.LayoutParams.WRAP_CONTENT, null, -1, 0, 0, 0, 0, Gravity.CENTER, "CALENDAR_OPEN_TITLE_FONT", Gravity.CENTER, 1, true);
                view_content_open_closed.addView(view_text_open);
                /*****************************************************************************
                 *
                 * TEXT WE CLOSE
                 *
                 *******************************************************************************/
                TextView view_text_closed = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, Funciones_Utilidades.Obtener_String_Key(context, "WE_CLOSE"),
                        ancho_label_hours,
                        LinearLayout.LayoutParams.WRAP_CONTENT, null, -1, 0, 0, 0, 0, Gravity.CENTER, "CALENDAR_CLOSE_TITLE_FONT",    Gravity.CENTER, 1, true);
                view_content_open_closed.addView(view_text_closed);

                /*****************************************************************************
                 *
                 * CONTAINER HOURS
                 *
                 *******************************************************************************/
                LinearLayout view_content_hours = (LinearLayout) Utils_componets_View.getView_MargenAlign(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, ancho_label_hours * 2, LinearLayout.LayoutParams.WRAP_CONTENT, 0, alto_margen_hours, 0, 0, Gravity.CENTER);
                // The hours row comes after the label row, separated by the same alto_margen_hours
                // top margin.
                Layout_info.addView(view_content_hours);

                /*****************************************************************************
                 *
                 * TEXT HOURS OPEN - CLOSE
                 *
                 *******************************************************************************/
                TextView view_hours_open = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, hour_open,
                        ancho_label_hours, LinearLayout.LayoutParams.WRAP_CONTENT, null, -1, 0,
                        0, 0, 0, Gravity.CENTER, "CALENDAR_OPEN_HOUR_FONT",   Gravity.CENTER, 1, true);
                // The hour strings are shown exactly as passed in, with no formatting.
                view_content_hours.addView(view_hours_open);

                TextView view_hours_closed = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, hour_closed,
                        ancho_label_hours, LinearLayout.LayoutParams.WRAP_CONTENT, null, -1, 0,
                        0, 0, 0, Gravity.CENTER, "CALENDAR_CLOSE_HOUR_FONT",    Gravity.CENTER, 1, true);
                view_content_hours.addView(view_hours_closed);
            }
        }catch (Exception e){

        }

    }


}
