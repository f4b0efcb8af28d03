/*
 * Builds the "what to do now" screen: a header with party size and hour window, four category
 * sections (dine, sports, leisure, beauty) holding one row per item, a no-result view, an entry
 * button and a filter dialog. All state lives in static fields of Fragment_What_To_Do_Now,
 * including the hour window, the person counts, the item list and the Layout_Fondo container that
 * every refresh draws into. Cargar_Info_WTDN_SR1_View_1 seeds the window from the clock and calls
 * UpdateInfo. UpdateInfo fetches the items and builds every row at 0×0, then reveals rows at once
 * or sends a server request. Gestion_Info_Server_WTDN applies each reply to the item at its list
 * position, and the filter dialog writes its choices back to the static fields before calling
 * UpdateInfo again.
 */
package smart.norbetia.template.SR1;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.FuncionesWhatToDoNow;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsDates;
import smart.norbetia.lib.UtilsLoginAndUpdate;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Clase_Info_Turnos_WTDN;
import smart.norbetia.modulos.Clase_WhatToDoNow;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.newfragments.ActionButton;
import smart.norbetia.newfragments.FragmentDialog_What_To_Do_Now;
import smart.norbetia.newfragments.Fragment_What_To_Do_Now;
import smart.norbetia.views.RangeSeekBar;
import smart.norbetia.views.Utils_componets_View;
import smart.norbetia.webservices.WebServices;

/**
 * Holds no instance state: every member is static, and methods share data only through parameters
 * and Fragment_What_To_Do_Now's static fields, so each refresh replaces the list and the views for
 * every caller at once.
 */
public class Views_What_To_Do_Now {

    /**
     * Upper bound of the guest counter in the filter dialog. The plus icon stops incrementing at
     * this value and the minus icon stops at 1, so those two icons keep Number_Guest_Value within
     * 1 to 10.
     */
    public static final int MAXPEOPLEFILTER = 10;
    /**
     * Selector values for get_No_Result. UpdateInfo picks DAY when the hour before the first colon
     * of Range_Horas is above 8 and NIGHT otherwise: "09:00 - 23:59" gives DAY, "08:45 - 23:59"
     * gives NIGHT. Any other value passed to get_No_Result falls back to the day look.
     */
    public static final int TIPO_NO_RESULT_DAY = 0;
    /**
     * Besides its own icon and text keys, the night variant gives the icon band 35% of the height
     * instead of 30%, which shrinks the text band by the same amount.
     */
    public static final int TIPO_NO_RESULT_NIGHT = 1;

    /**
     * Wraps the caller's Layout_Fondo in a new full-size root and returns that root. The container
     * argument is used only to obtain a Context, so the caller must still attach the returned view
     * itself. Layout_Fondo is reconfigured here as a vertical, full-size layout; it is the view
     * later filled by UpdateInfo only if the caller also stores it in
     * Fragment_What_To_Do_Now.Layout_Fondo.
     */
    public static View Cargar_Template_WTDN_SR1_View_1(final ViewGroup container, LinearLayout Layout_Fondo) {
        final Context context = container.getContext();
        LinearLayout Layout_root = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        Layout_root.setLayoutParams(lp_Layout_root);
        // Setting a click listener, even an empty one, makes the root clickable, so taps on empty
        // areas are consumed here instead of reaching views underneath.
        Layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            }
        });
        LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
        // A minimum height of 90% of the device height keeps the background filling most of the
        // screen when only the header or a short list is shown; on a 1920-pixel screen that is
        // 1728.
        Layout_Fondo.setMinimumHeight((int) (Utils.getHeightDevice(context) * 0.9));
        // addView requires Layout_Fondo to have no parent yet; if it is already attached
        // elsewhere, Android throws IllegalStateException.
        Layout_root.addView(Layout_Fondo);
        return Layout_root;
    }

    /**
     * Starts a refresh with a default window from the current time to the end of the day. It loads
     * the background, stores the window in Range_Horas, Horas_Inicio and Horas_Final, and then
     * calls UpdateInfo with the given filter. The window must be stored first because UpdateInfo
     * and the header both read those fields.
     */
    public static void Cargar_Info_WTDN_SR1_View_1(Context context, LinearLayout Layout_Fondo, Bitmap bitmap_icon_1, Bitmap bitmap_icon_2,
                                                   String filter) {
        // Loads the WTDN_BACKGROUND_IMAGE key into Layout_Fondo at medium download size, scaled to
        // the device width and height, before any content is added.
        Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "WTDN_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context),
                Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);
        Logger.debugSR1_Basic("WTDN", "Cargar_Info_WTDN_SR1_View_1 ");
        // Expected in "HH:mm" form; any other shape makes the split or the integer parse below
        // throw, and the catch then turns the start into "00:00".
        String hora = UtilsDates.getHourMinutesActual();
        String hora_inicial;
        String hora_final = "23:59";

        try {
            // A day has 96 quarter-hour slots (96 × 15 = 1440 minutes); this slot number is turned
            // back into a clock label for the end of the window.
            int valor_final = 96;
            int hour = Integer.valueOf(hora.split(":")[0]);
            int minutes = Integer.valueOf(hora.split(":")[1]);
            // Tramos de 15 minutos desde las 00:00
            int valor_inicial = ((hour * 60) + minutes) / 15;

            // Slot 93 begins at 23:15 (93 × 15 = 1395 minutes), so from 23:15 onward the window
            // becomes the fixed "22:30"–"23:59" instead of the few minutes left in the day. At
            // 23:20 the slot is 1400 / 15 = 93, so this branch runs.
            if (valor_inicial > 92) {
                hora_inicial = "22:30";
                hora_final = "23:59";
            } else {
                // The start keeps the exact current minute and is not rounded to a slot, so 14:37
                // stays "14:37".
                hora_inicial = hora;
                hora_final = UtilsDates.getHourFiveteenMinutesForValue(valor_final);
            }

        } catch (Exception ex) {
            // Anything that throws in the try does so before hora_final is reassigned, so
            // hora_final keeps its initial "23:59" and the window becomes "00:00 - 23:59".
            hora_inicial = "00:00";
        }
        // The "start - end" shape matters: UpdateInfo reads the text before the first colon of
        // Range_Horas as the start hour to choose the day or night no-result view, and the header
        // shows the string verbatim.
        Fragment_What_To_Do_Now.Range_Horas = hora_inicial + " - " + hora_final;
        Fragment_What_To_Do_Now.Horas_Inicio = hora_inicial;
        Fragment_What_To_Do_Now.Horas_Final = hora_final;
        Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "Las horas son Range_Horas: " + Fragment_What_To_Do_Now.Range_Horas + "  Horas_Inicio: " +
                Fragment_What_To_Do_Now.Horas_Inicio + " Horas_Final: " + Fragment_What_To_Do_Now.Horas_Final, "");
        UpdateInfo(context, filter);
    }

    /**
     * Builds the empty-state view as three stacked bands. The arrow band is 15% of alto, with an
     * arrow at its right. The icon band is 30% of alto (35% for the night type), with a centred
     * icon at 80% of the band, and the text band takes the rest. With alto = 1000 the bands are
     * 150, 300 and 550; at night they are 150, 350 and 500. TIPO_NO_RESUTL picks the icon and text
     * keys.
     */
    public static View get_No_Result(Context context, int ancho, int alto, int TIPO_NO_RESUTL) {
        int alto_view_arrow = (int) (alto * 0.15);
        int alto_view_icon = (int) (alto * 0.3);
        View view_content = Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho, alto); //->View
        View view_layout_Arrow = Utils_componets_View.getView(Utils_componets_View.VIEW_RELATIVELAYOUT, context, ancho, alto_view_arrow); //->View_Layout_Arrow
        ((LinearLayout) view_content).addView(view_layout_Arrow);

        String IconKey = "";
        String Texto = Funciones_Utilidades.Obtener_String_Key(context, "WTDN_NO_RESULTS_DAY");
        switch (TIPO_NO_RESUTL) {
            case TIPO_NO_RESULT_DAY:
                IconKey = "WTDN_DAY_ICON_NO_RESULTS_IMAGE";
                Texto = Funciones_Utilidades.Obtener_String_Key(context, "WTDN_NO_RESULTS_DAY");
                alto_view_icon = (int) (alto * 0.3);
                break;
            case TIPO_NO_RESULT_NIGHT:
                IconKey = "WTDN_NIGHT_ICON_NO_RESULTS_IMAGE";
                Texto = Funciones_Utilidades.Obtener_String_Key(context, "WTDN_NO_RESULTS_NIGHT");
                alto_view_icon = (int) (alto * 0.35);
                break;
            // Unknown types get the day icon and text, and alto_view_icon keeps the 30% set before
            // the switch.
            default:
                IconKey = "WTDN_DAY_ICON_NO_RESULTS_IMAGE";
                Texto = Funciones_Utilidades.Obtener_String_Key(context, "WTDN_NO_RESULTS_DAY");
                break;
        }

        // Computed after the switch so the night type's larger icon band is taken out of the text
        // band; because this is a subtraction, the three heights always add up to exactly alto.
        int alto_view_text = alto - (alto_view_arrow + alto_view_icon);
        // The arrow is a square as tall as its band, placed 6% of the width in from the right
        // edge: with ancho = 1080 that margin is 64, and with alto = 1000 the arrow is 150 square.
        int marge_arro_right = (int) (ancho * 0.06);
        // With the day icon band of 300, the icon image is 240 square and is centred in its band.
        int alto_image_icon = (int) (alto_view_icon * 0.8);
        int margen_top_text = 3;

        CacheImageView view_icon_arrow = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_CACHEIMAGEVIEW_RELATIVE, context, alto_view_arrow,
                alto_view_arrow, "WTDN_ARROW_GO_TO_FILTER_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_FIT_CENTER, 0, 0, marge_arro_right, 0, RelativeLayout.ALIGN_PARENT_RIGHT);
        ((RelativeLayout) view_layout_Arrow).addView(view_icon_arrow);

        View view_layout_Icon = Utils_componets_View.getView(Utils_componets_View.VIEW_RELATIVELAYOUT, context, ancho, alto_view_icon); //-> View_Icon
        ((LinearLayout) view_content).addView(view_layout_Icon);
        CacheImageView view_icon = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_CACHEIMAGEVIEW_RELATIVE, context, alto_image_icon,
                alto_image_icon, IconKey, Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_FIT_CENTER, 0, 0, 0, 0, RelativeLayout.CENTER_IN_PARENT);
        view_icon.setAdjustViewBounds(true);
        ((RelativeLayout) view_layout_Icon).addView(view_icon);

        View view_layout_Text = Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, ancho, alto_view_text); // ->View_Layout_Text
        ((LinearLayout) view_content).addView(view_layout_Text);
        // The text fills the whole text band and is centred horizontally; its font comes from the
        // WTDN_TEXT_EXPLANATION_NO_RESULTS_FONT key.
        TextView view_text_no_restul = (TextView) Utils_componets_View.getView_Key_Margen_Font(Utils_componets_View.VIEW_TEXTVIEW, context, Texto, ancho, alto_view_text, null, -1, 0,
                margen_top_text, 0, 0, 1, "WTDN_TEXT_EXPLANATION_NO_RESULTS_FONT", Gravity.CENTER_HORIZONTAL);
        ((LinearLayout) view_layout_Text).addView(view_text_no_restul);
        return view_content;
    }

    /**
     * Builds the header bar from three parts. The left 40% holds "x <pax>" and a person icon, a
     * 0.5% strip holds a separator line, and the right part takes the remainder with a clock icon
     * and range_hour. With ancho = 1080 the parts are 432, 5 (5.4 truncated) and 643; because the
     * right part is a subtraction, the three always add up to ancho.
     */
    public static View getHeaderWhatToDoNow(Context context, String pax, String range_hour, int ancho, int alto) {
        View view_fondo = Utils_componets_View.getView_Key(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, ancho, alto, "WTDN_HEADER_BACKGROUND_IMAGE", Utils_componets_View.BACKGROUND_PLUS_ORIGINAL_NA_NI_SFITXY_SIN_ADJUST);
        int ancho_view_left = (int) (ancho * 0.4);
        int ancho_view_separation = (int) (ancho * 0.005);
        int ancho_view_right = ancho - (ancho_view_left + ancho_view_separation);

        // Icons are square at 70% of the bar height and pushed down by half the leftover space:
        // alto = 100 gives a 70-pixel icon with a top margin of 15.
        int ancho_icono_time = (int) (alto * 0.7);
        int margen_top_icono = (alto - ancho_icono_time) / 2;
        int i = 0;
        i = (int) (ancho * 0.01);
        int margen_icon = (int) (ancho_icono_time * 0.5);
        i = ancho_view_right - (margen_icon + ancho_icono_time);
        // The separator line is 80% of the height, with equal top and bottom margins: alto = 100
        // gives an 80-pixel line with 10 above and below.
        int alto_separation_line = (int) (alto * 0.8);
        int margen_alto_separation_line = (alto - alto_separation_line) / 2;

        // The gap between the person icon and the count text is 30% of the icon size, which is 21
        // for a 70-pixel icon.
        int margen_icon_pax_right = (int) (ancho_icono_time * 0.3);

        View view_layout_left = Utils_componets_View.getView(Utils_componets_View.VIEW_RELATIVELAYOUT, context, ancho_view_left, alto);
        ((LinearLayout) view_fondo).addView(view_layout_left);
        // Fresh ids let the RelativeLayout place the icon relative to the text. id_view_text_pax
        // is passed to the icon builder as its alignment anchor, so the text must sit in the same
        // parent, as it does here.
        int id_view_text_pax = Utils.getNumberId();
        // The label is the literal "x " followed by pax, for example "x 2", and its width wraps
        // the text.
        TextView view_text_pax = (TextView) Utils_componets_View.getView_Key_Margen_Font_ID(Utils_componets_View.VIEW_TEXTVIEW_RELATIVE, context, "x " + pax, RelativeLayout.LayoutParams.WRAP_CONTENT,
                alto, null, -1, 0, 0, 2, 0, Gravity.RIGHT | Gravity.CENTER_VERTICAL, "WTDN_HEADER_TIME_TEXT_FONT",
                Gravity.LEFT | Gravity.CENTER_VERTICAL, id_view_text_pax);
        ((RelativeLayout) view_layout_left).addView(view_text_pax);

        int id_view_icon_pax = Utils.getNumberId();
        CacheImageView view_icon_pax = (CacheImageView) Utils_componets_View.getView_Key_MargenFull_Id_IdAlig(Utils_componets_View.VIEW_CACHEIMAGEVIEW_RELATIVE, context, ancho_icono_time,
                ancho_icono_time, "WTDN_HEADER_PAX_ICON_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY, 0, margen_top_icono, margen_icon_pax_right, 0, 0,
                id_view_icon_pax, id_view_text_pax);
        ((RelativeLayout) view_layout_left).addView(view_icon_pax);

        // The separator strip centres its child, so the line sits in the middle of the 0.5%
        // column.
        View view_layout_separation = Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho_view_separation, alto, Gravity.CENTER);
        ((LinearLayout) view_fondo).addView(view_layout_separation);
        CacheImageView view_separation = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_CACHEIMAGEVIEW, context, ancho_view_separation,
                alto_separation_line, "WTDN_HEADER_SEPARATION_LINE_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY, 0, margen_alto_separation_line, 0,
                margen_alto_separation_line, Gravity.CENTER);
        ((LinearLayout) view_layout_separation).addView(view_separation);

        View view_layout_right = Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, ancho_view_right, alto);
        ((LinearLayout) view_fondo).addView(view_layout_right);
        // The clock icon gets a left margin of half its size, 35 for a 70-pixel icon, which keeps
        // it clear of the separator.
        CacheImageView view_icon_time_right = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_CACHEIMAGEVIEW, context, ancho_icono_time,
                ancho_icono_time, "WTDN_HEADER_TIME_ICON_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_FIT_CENTER, (int) (ancho_icono_time * 0.5), margen_top_icono, 0,
                0, Gravity.LEFT | Gravity.CENTER_VERTICAL);
        ((LinearLayout) view_layout_right).addView(view_icon_time_right);

        // range_hour is shown exactly as passed; LoadHeader passes
        // Fragment_What_To_Do_Now.Range_Horas in "HH:mm - HH:mm" form.
        TextView view_text_time = (TextView) Utils_componets_View.getView_Key_Margen_Font(Utils_componets_View.VIEW_TEXTVIEW, context, range_hour, RelativeLayout.LayoutParams.WRAP_CONTENT,
                alto, null, -1, 2, 0, 0, 0, Gravity.LEFT | Gravity.CENTER_VERTICAL, "WTDN_HEADER_TIME_TEXT_FONT", Gravity.LEFT | Gravity.CENTER_VERTICAL);
        ((LinearLayout) view_layout_right).addView(view_text_time);
        return view_fondo;
    }

    /**
     * Builds the entry button: a horizontal bar with an icon and the WHAT_TO_DO_NOW text, centred.
     * A tap pushes a Navegacion entry for id 109, with an empty parameter map, onto
     * Almacen_Navegacion and then asks ManagerInterno to show 109. The history therefore already
     * contains the entry when the screen opens.
     */
    public static View Cargar_Layout_Button_Horizontal(Context context, int ancho, int alto) {
        LinearLayout view_fondo = (LinearLayout) Utils_componets_View.getView_Key(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, ancho, alto, "WTDN_FRONT_BACKGROUND_BUTTON_IMAGE", Utils_componets_View.BACKGROUND_PLUS_ORIGINAL_NA_NI_SFITXY_SIN_ADJUST);
        view_fondo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                Navegacion navegacion = new Navegacion(109, 0, parametros_tree);
                Almacen_Navegacion.Aniadir_Elemento(navegacion);
                ManagerInterno.show(109, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(109));
            }
        });
        // The icon is half the bar height and is pushed down by half its own size, which centres
        // it: alto = 120 gives a 60-pixel icon with a top margin of 30, leaving 30 below.
        int alto_icon = (int) (alto * 0.5);
        int margen_icon_top = (int) (alto_icon * 0.5);
        view_fondo.setGravity(Gravity.CENTER_HORIZONTAL);
        CacheImageView view_icon_time_right = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_CACHEIMAGEVIEW, context, alto_icon, alto_icon,
                "WTDN_FRONT_ICON_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_FIT_CENTER, 0, margen_icon_top, 0, 0, Gravity.LEFT | Gravity.CENTER_VERTICAL);
        view_fondo.addView(view_icon_time_right);

        // The text may grow from three times the height to 84% of the width: alto = 120 and ancho
        // = 1080 give 360 to 907. Longer text wraps, and setMaxLines(2) cuts it after two lines.
        int ancho_min = alto * 3;
        int ancho_max = (int) (ancho * 0.84);
        int margen_texto = 4;

        String texto = Funciones_Utilidades.Obtener_String_Key(context, "WHAT_TO_DO_NOW");
        TextView view_text_time = (TextView) Utils_componets_View.getView_Key_Margen_Font(Utils_componets_View.VIEW_TEXTVIEW, context, texto, RelativeLayout.LayoutParams.WRAP_CONTENT,
                alto, null, -1, margen_texto, 0, (int) (margen_texto * 2.6), 0, Gravity.CENTER, "WTDN_FRONT_TEXT_BUTTON_FONT", Gravity.CENTER);
        view_text_time.setMinWidth(ancho_min);
        view_text_time.setMaxWidth(ancho_max);
        view_text_time.setMaxLines(2);
        view_fondo.addView(view_text_time);
        return view_fondo;
    }

    /**
     * Builds the filter dialog's content for the DialogFragment me. A full-screen backdrop
     * dismisses the dialog on tap. Inside, a scrolling box 90% of the screen width holds a header
     * with filter and close icons, a spacer, a body with the guest counter and a quarter-hour
     * RangeSeekBar, and an Update button. The counter writes Number_Guest_Value at once, but
     * Value_Person and the hour window change only on Update, so closing keeps the counter value
     * for the next opening and leaves the list as it was.
     */
    public static View CreateViewDialogo_v2(final Context context, final DialogFragment me, Bitmap bitmap_icon, Bitmap Bitmap_icon_2, final String filter) {
        final int ancho_alerta = (int) (Utils.getWidthDevice(context) * 0.9);
        // The body height comes from the screen width, not the height: on a 1080-wide screen it is
        // 594.
        final int alto_body = (int) (Utils.getWidthDevice(context) * 0.55);
        int alto_cabecera = (int) (Utils.getHeightDevice(context) * 0.09);

        //Agrega el body de toda la alerta
        View view_fondo_alert = Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, Utils.getWidthDevice(context), Utils.getHeightDevice(context), Gravity.CENTER);
        // Any tap that reaches the backdrop closes the dialog; an exception from dismiss is
        // swallowed, so the tap never propagates an error.
        view_fondo_alert.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                try {
                    me.dismiss();
                } catch (Exception ex) {
                }
            }
        });

        View view_content = Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT_ONCLICK, context, ancho_alerta, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((LinearLayout) view_fondo_alert).addView(view_content);

//        View con el scroll generar del body
        View view_scrollView_general = Utils_componets_View.getView(Utils_componets_View.VIEW_SCROLLVIEW, context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((LinearLayout) view_content).addView(view_scrollView_general);

//        layout general bloqueante
        View view_layout_fondo = Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        ((ScrollView) view_scrollView_general).addView(view_layout_fondo);
//        layout cabecera
        View view_layout_cabecera = Utils_componets_View.getView_Key(Utils_componets_View.VIEW_RELATIVELAYOUT, context, ancho_alerta, alto_cabecera, "WTDN_POPUP_HEADER_BACKGROUND_IMAGE", Utils_componets_View.BACKGROUND_PLUS_ORIGINAL_NA_NI_SFITXY_SIN_ADJUST);
        ((LinearLayout) view_layout_fondo).addView(view_layout_cabecera);
//        Separation
        View view_Separation = Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, ViewGroup.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context) * 0.01));
        ((LinearLayout) view_layout_fondo).addView(view_Separation);
//        layout body
        View view_layout_body = Utils_componets_View.getView_Key(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho_alerta, alto_body, "WTDN_POPUP_BODY_BACKGROUND_IMAGE", Utils_componets_View.BACKGROUND_MEDIANA_NA_NI);
        ((LinearLayout) view_layout_fondo).addView(view_layout_body);
//        Layout de body superio
        View view_layout_body_superior = Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, ancho_alerta, (int) (alto_body * 0.4));
        ((LinearLayout) view_layout_body).addView(view_layout_body_superior);
//        Layout superio left
        View view_layout_body_superior_left = Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, (int) (ancho_alerta * 0.5), (int) (alto_body * 0.4),
                Gravity.CENTER_VERTICAL);
        ((LinearLayout) view_layout_body_superior).addView(view_layout_body_superior_left);
        //Icono superiro body
        final int ancho_icon_guest = (int) (alto_body * 0.15);
        final int margen_icon = (int) (Utils.getHeightDevice(context) * 0.02);
        final int ancho_icon = (int) (Utils.getHeightDevice(context) * 0.05);
        // Sizes derive from the screen. On 1080 × 1920, ancho_alerta = 972, margen_icon = 38 and
        // ancho_icon = 96, so the header title gets 972 − (2 × 96 + 4 × 38) = 628 between the two
        // header icons.
        int ancho_text = ancho_alerta - (ancho_icon * 2 + margen_icon * 4);
        final int sizespiner = (((margen_icon * 2) + ancho_icon) * 100) / Utils.getWidthDevice(context);
        // The plus and minus icons are squares 20% of the body height. The count text gets the
        // right half minus both icons: a body of 594 gives 118-pixel icons and ancho_number = 486
        // − 236 = 250, of which the number label uses 80%.
        int ancho_symbol = (int) (alto_body * 0.2);
        int ancho_number = (int) (ancho_alerta * 0.5) - ((ancho_symbol) * 2);
        CacheImageView view_icon_guest_body_superior = (CacheImageView) Utils_componets_View.getView_Key_Margen(Utils_componets_View.VIEW_CACHEIMAGEVIEW, context, ancho_icon_guest,
                ancho_icon_guest, "WTDN_POPUP_BODY_GUEST_ICON_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_FIT_CENTER, margen_icon, Gravity.LEFT | Gravity.CENTER_VERTICAL);
        ((LinearLayout) view_layout_body_superior_left).addView(view_icon_guest_body_superior);
        //Text superiro body
        int ancho_text_guests_body = (int) ((ancho_alerta * 0.5) - ((margen_icon * 2) + ancho_icon_guest));
        // Width is the left half minus the guest icon and its two margins: 486 − (76 + 89) = 321
        // on the 1080-wide example.
        TextView view_text_guests_body = (TextView) Utils_componets_View.getView_Key_Margen_Font(Utils_componets_View.VIEW_TEXTVIEW, context, Funciones_Utilidades.Obtener_String_Key(context,
                "NUM_PERSONS"), ancho_text_guests_body, alto_cabecera, null, -1, 0, 0, 0, 0, Gravity.LEFT | Gravity.CENTER_VERTICAL,
                "WTDN_POPUP_BODY_TEXT_GUEST_FONT", Gravity.LEFT | Gravity.CENTER_VERTICAL);
        ((LinearLayout) view_layout_body_superior_left).addView(view_text_guests_body);

//        Layout superior right
        View view_layout_body_superior_right = Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, (int) (ancho_alerta * 0.5), (int) (alto_body * 0.4),
                Gravity.CENTER_VERTICAL);
        ((LinearLayout) view_layout_body_superior).addView(view_layout_body_superior_right);
        //Icono manos superiro
        CacheImageView view_icon_menos_body_superior = (CacheImageView) Utils_componets_View.getView_Key_Margen(Utils_componets_View.VIEW_CACHEIMAGEVIEW, context, ancho_symbol,
                ancho_symbol, "WTDN_POPUP_BODY_SYMBOL_MINUS_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY, 0, Gravity.LEFT | Gravity.CENTER_VERTICAL);
        ((LinearLayout) view_layout_body_superior_right).addView(view_icon_menos_body_superior);
        //Texto central con el numero de personas
        final TextView view_text_number_guest = (TextView) Utils_componets_View.getView_Key_Margen_Font(Utils_componets_View.VIEW_TEXTVIEW, context, String.valueOf(Fragment_What_To_Do_Now
                .Number_Guest_Value), (int) (ancho_number * 0.8), alto_cabecera, null, -1, 0, 0, 0, 0, Gravity.LEFT | Gravity.CENTER_VERTICAL,
                "WTDN_POPUP_BODY_NUMBER_GUEST_FONT", Gravity.CENTER);
        ((LinearLayout) view_layout_body_superior_right).addView(view_text_number_guest);
        //Icono mas superiro
        CacheImageView view_icon_mas_body_superior = (CacheImageView) Utils_componets_View.getView_Key_Margen(Utils_componets_View.VIEW_CACHEIMAGEVIEW, context, ancho_symbol, ancho_symbol,
                "WTDN_POPUP_BODY_SYMBOL_PLUS_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY, 0, Gravity.LEFT | Gravity.CENTER_VERTICAL);
        ((LinearLayout) view_layout_body_superior_right).addView(view_icon_mas_body_superior);

        // The plus icon increments the shared counter only while it is below MAXPEOPLEFILTER, so
        // at 10 further taps do nothing. The label is rewritten from the static field and always
        // shows the stored value.
        view_icon_mas_body_superior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    if (Fragment_What_To_Do_Now.Number_Guest_Value < MAXPEOPLEFILTER) {
                        Fragment_What_To_Do_Now.Number_Guest_Value++;
                        view_text_number_guest.setText(String.valueOf(Fragment_What_To_Do_Now.Number_Guest_Value));
                    }
                } catch (Exception ex) {
                }
            }
        });
        view_icon_menos_body_superior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The guard keeps the counter at 1 or more. Unlike on the plus icon, the check
                // sits outside the try.
                if (Fragment_What_To_Do_Now.Number_Guest_Value > 1) try {
                    Fragment_What_To_Do_Now.Number_Guest_Value--;
                    view_text_number_guest.setText(String.valueOf(Fragment_What_To_Do_Now.Number_Guest_Value));
                } catch (Exception ex) {
                }
            }
        });

//        Layout de  body inferior donde ira el rengo
        View view_layout_body_inferior = Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho_alerta, (int) (alto_body * 0.6));
        ((LinearLayout) view_layout_body).addView(view_layout_body_inferior);

        //        obtener hora inicial
        int valor_inicial = 0;
        // The seek bar ends at slot 97. Its default selected end is 97 − 1 = 96, the same end slot
        // that Cargar_Info_WTDN_SR1_View_1 uses.
        int valor_final = 97;
        String hora = UtilsDates.getHourMinutesActual();
        try {
            int hour = Integer.valueOf(hora.split(":")[0]);
            int minutes = Integer.valueOf(hora.split(":")[1]);
            Logger.debugSR1_Basic("WTDN", "hour " + hour + " minutes " + minutes);
            // Current time in quarter-hour slots, for example 14:37 gives 58. If parsing throws,
            // valor_inicial stays 0 and the selection starts at the first slot.
            valor_inicial = ((hour * 60) + minutes) / 15;

            // From 23:15 (slot 93) the start is clamped to slot 92, which is 1380 minutes after
            // midnight, so the default selection still covers slots 92 to 96.
            if (valor_inicial > 92) {
                valor_final = 97;
                valor_inicial = 92;
            }

        } catch (Exception ex) {

        }
        // Final so the Update listener and the bar setup share one value: 97 − 1 = 96.
        final int selected_max_value = valor_final - 1;
        Logger.debugSR1_Basic("WTDN", "inicial " + valor_inicial + " valor_final " + valor_final);

        // The bar gets the box width, 60% of the body height, three font sizes read from
        // configuration keys, and both bitmaps passed to this method.
        final RangeSeekBar<Integer> rangeSeekBar = new RangeSeekBar<Integer>(context, ancho_alerta, (int) (alto_body * 0.6),
                Funciones_Utilidades.ObtenerSizeFontKey(context, "WTDN_POPUP_BODY_TEXT_OVER_ICON_MOVE_TIME1_FONT"), Funciones_Utilidades
                .ObtenerSizeFontKey(context, "WTDN_POPUP_BODY_TEXT_OVER_ICON_MOVE_TIME2_FONT"),
                Funciones_Utilidades.ObtenerSizeFontKey(context, "WTDN_POPUP_BODY_TEXT_TIME_LIMIT_FONT"), bitmap_icon, Bitmap_icon_2);
        // The bar is inset by 2 × margen_icon on each side and its width subtracts the same total,
        // so width plus margins equals ancho_alerta: 820 + 76 + 76 = 972 on the example screen.
        LinearLayout.LayoutParams lp_rangeSeekBar = new LinearLayout.LayoutParams(ancho_alerta - (margen_icon * 4), (int) (alto_body * 0.6));
        lp_rangeSeekBar.setMargins(margen_icon * 2, 0, margen_icon * 2, 0);
        rangeSeekBar.setLayoutParams(lp_rangeSeekBar);
        // The range is set first and the selections after it: at 14:37 the bar opens spanning
        // slots 0–97 with 58–96 selected.
        rangeSeekBar.setRangeValues(0, valor_final);
        rangeSeekBar.setSelectedMinValue(valor_inicial);
        rangeSeekBar.setSelectedMaxValue(selected_max_value);
        // Colours for the unselected and selected track and for the three labels come from
        // configuration keys, with the labels in the same order as the fonts given to the
        // constructor.
        rangeSeekBar.setColorBarra(Funciones_Utilidades.ObtenerColorForKey(context, "WTDN_POPUP_BODY_NOT_SELECTED_TIME_LINE_COLOR"), Funciones_Utilidades
                        .ObtenerColorForKey(context, "WTDN_POPUP_BODY_SELECTED_TIME_LINE_COLOR"), Funciones_Utilidades.ObtenerColorFontKey(context,
                "WTDN_POPUP_BODY_TEXT_TIME_LIMIT_FONT"), Funciones_Utilidades.ObtenerColorFontKey(context, "WTDN_POPUP_BODY_TEXT_OVER_ICON_MOVE_TIME1_FONT"),
                Funciones_Utilidades.ObtenerColorFontKey(context, "WTDN_POPUP_BODY_TEXT_OVER_ICON_MOVE_TIME2_FONT"));

        ((LinearLayout) view_layout_body_inferior).addView(rangeSeekBar);

//        BUtton boton de update
        View view_layout_buttom = Utils_componets_View.getView_Key(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho_alerta, alto_cabecera, "WTDN_POPUP_BUTTON_BACKGROUND_IMAGE", Utils_componets_View.BACKGROUND_MEDIANA_NA_NI);
        ((LinearLayout) view_layout_fondo).addView(view_layout_buttom);
        TextView view_text_titulo_button = (TextView) Utils_componets_View.getView_Key_Margen_Font(Utils_componets_View.VIEW_TEXTVIEW_RELATIVE, context, Funciones_Utilidades.Obtener_String_Key
                (context, "UPDATE"), ancho_alerta, alto_cabecera, null, -1, 10, 0, 10, 0, RelativeLayout.CENTER_IN_PARENT, "WTDN_POPUP_BUTTON_TEXT_FONT",
                Gravity.CENTER);
        ((LinearLayout) view_layout_buttom).addView(view_text_titulo_button);
        // Update copies the dialog state into the fields that UpdateInfo reads: Value_Person from
        // the counter, and Range_Horas, Horas_Inicio and Horas_Final from the seek bar labels.
        // These assignments must come before the UpdateInfo call. The dismiss sits in its own try,
        // so the dialog closes even when the refresh throws.
        view_layout_buttom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    Fragment_What_To_Do_Now.Value_Person = Fragment_What_To_Do_Now.Number_Guest_Value;
                    // Same "start - end" shape as Cargar_Info_WTDN_SR1_View_1 writes; UpdateInfo
                    // parses the part before the first colon to choose the day or night view.
                    Fragment_What_To_Do_Now.Range_Horas = rangeSeekBar.getHourFiveteenMinutesForValue(rangeSeekBar.getSelectedMinValue()) + " "
                            + "- " + rangeSeekBar.getHourFiveteenMinutesForValue(rangeSeekBar.getSelectedMaxValue());
                    Fragment_What_To_Do_Now.Horas_Inicio = rangeSeekBar.getHourFiveteenMinutesForValue(rangeSeekBar.getSelectedMinValue());
                    Fragment_What_To_Do_Now.Horas_Final = rangeSeekBar.getHourFiveteenMinutesForValue(rangeSeekBar.getSelectedMaxValue());
                    Logger.debugSR1_Basic("WTDN", "rangeSeekBar.getSelectedMinValue() " + String.valueOf(rangeSeekBar.getSelectedMinValue()) +
                            " rangeSeekBar.getSelectedMaxValue() " + String.valueOf(rangeSeekBar.getSelectedMaxValue()));
                    Views_What_To_Do_Now.UpdateInfo(context, filter);
                } catch (Exception ex) {
                }
                try {
                    me.dismiss();
                } catch (Exception ex) {
                }
            }
        });
        Logger.debugSR1_Basic("WTDN", "MIN " + String.valueOf(rangeSeekBar.getSelectedMinValue()) + " MAX " + String.valueOf(rangeSeekBar
                .getSelectedMaxValue()));
        /*Layout de cebeza*/

        CacheImageView view_icon_right_cabecera = (CacheImageView) Utils_componets_View.getView_Key_Margen(Utils_componets_View.VIEW_CACHEIMAGEVIEW_RELATIVE, context, ancho_icon, ancho_icon,
                "WTDN_POPUP_HEADER_ICON_CLOSE_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY, margen_icon, RelativeLayout.ALIGN_PARENT_RIGHT);
        ((RelativeLayout) view_layout_cabecera).addView(view_icon_right_cabecera);
        // The close icon dismisses without applying anything; only a counter value already written
        // to Number_Guest_Value survives.
        view_icon_right_cabecera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    me.dismiss();
                } catch (Exception ex) {
                }
            }
        });
        // The left filter icon is shown in the header but gets no click listener of its own.
        CacheImageView view_icon_left_cabecera = (CacheImageView) Utils_componets_View.getView_Key_Margen(Utils_componets_View.VIEW_CACHEIMAGEVIEW_RELATIVE, context, ancho_icon, ancho_icon,
                "WTDN_POPUP_HEADER_ICON_FILTER_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY, margen_icon, RelativeLayout.ALIGN_PARENT_LEFT);
        ((RelativeLayout) view_layout_cabecera).addView(view_icon_left_cabecera);
        // The title width ancho_text leaves room for both header icons and their margins, and the
        // title is centred in the header.
        TextView view_text_titulo_cabecera = (TextView) Utils_componets_View.getView_Key_Margen_Font(Utils_componets_View.VIEW_TEXTVIEW_RELATIVE, context, Funciones_Utilidades.Obtener_String_Key
                (context, "FILTER_RESULTS"), ancho_text, alto_cabecera, null, -1, 0, 0, 0, 0, RelativeLayout.CENTER_IN_PARENT, "WTDN_POPUP_HEADER_TITLE_FONT",
                Gravity.CENTER);
        ((RelativeLayout) view_layout_cabecera).addView(view_text_titulo_cabecera);

        // Returns the backdrop rather than the inner box, so the whole full-screen view becomes
        // the dialog content and its tap-to-dismiss covers the area around the box.
        return view_fondo_alert;
    }

    /**
     * Builds an alternative filter dialog layout from plain views. It has a device-sized
     * container, a clickable wrapper, and a scroll view holding a header with two icons and the
     * FILTER_RESULTS title, a body area and a button area. Each part gets a background loaded by
     * Funciones_Utilidades.Obtener_Image_Template_Plus. No dismiss, counter or update behaviour is
     * attached; the only listener is the empty one on the wrapper.
     */
    public static View CreateViewDialogo(Context context) {
        int ancho_alerta = (int) (Utils.getWidthDevice(context) * 0.9);
        int alto_body = (int) (Utils.getWidthDevice(context) * 0.55);
        int alto_cabecera = (int) (Utils.getHeightDevice(context) * 0.09);
        int alto_buttom = (int) (Utils.getHeightDevice(context) * 0.09);

        //Agrega el body de toda la alerta
        LinearLayout Layout = new LinearLayout(context);
        LinearLayout.LayoutParams lp_LinearLayout = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
        Layout.setOrientation(LinearLayout.VERTICAL);
        Layout.setLayoutParams(lp_LinearLayout);

        LinearLayout Layout_click = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_click = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), LinearLayout.LayoutParams.WRAP_CONTENT);
        Layout_click.setOrientation(LinearLayout.VERTICAL);
        Layout_click.setLayoutParams(lp_Layout_click);
        Layout_click.setGravity(Gravity.CENTER);
        // The empty listener makes the wrapper clickable, so taps on it are consumed instead of
        // being passed to the outer container.
        Layout_click.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

            }
        });
        Layout.addView(Layout_click);

        ScrollView ScrollView_ = new ScrollView(context);
        LinearLayout.LayoutParams lp_ScrollView_ = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT);
        ScrollView_.setLayoutParams(lp_ScrollView_);
        Layout_click.addView(ScrollView_);

        LinearLayout Layout_ = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_ = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Layout_.setOrientation(LinearLayout.VERTICAL);
        Layout_.setLayoutParams(lp_Layout_);
        Layout_.setGravity(Gravity.CENTER);
        ScrollView_.addView(Layout_);
        //Fin del body de toda la alerta

        /*Layout de cebeza*/
        RelativeLayout Relative_cabecera = new RelativeLayout(context);
        RelativeLayout.LayoutParams lp_Relative_cabecera = new RelativeLayout.LayoutParams(ancho_alerta, alto_cabecera);
        Relative_cabecera.setLayoutParams(lp_Relative_cabecera);
        Layout_.addView(Relative_cabecera);

        //Imagen layout
        Funciones_Utilidades.Obtener_Image_Template_Plus(context, Relative_cabecera, 1, "OPTIONS_SPINNER_SEPARATION_LINE_IMAGE", Utils
                .getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), ancho_alerta, alto_cabecera, 0, 0, 5);

        LinearLayout Layout_body = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_body = new LinearLayout.LayoutParams(ancho_alerta, alto_body);
        // A top margin of 1% of the screen height separates the body from the header: 19 on a
        // 1920-pixel screen.
        lp_Layout_body.setMargins(0, (int) (Utils.getHeightDevice(context) * 0.01), 0, 0);
        Layout_body.setOrientation(LinearLayout.VERTICAL);
        Layout_body.setLayoutParams(lp_Layout_body);
        Layout_.addView(Layout_body);

        //Imagen layout
        Funciones_Utilidades.Obtener_Image_Template_Plus(context, Layout_body, 2, "OPTIONS_SPINNER_SEPARATION_LINE_IMAGE", Utils
                .getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), ancho_alerta, alto_body, 0, 0, 5);

        LinearLayout Layout_button = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_button = new LinearLayout.LayoutParams(ancho_alerta, alto_buttom);
        lp_Layout_button.setMargins(0, 0, 0, 0);
        Layout_button.setOrientation(LinearLayout.VERTICAL);
        Layout_button.setLayoutParams(lp_Layout_button);
        Layout_.addView(Layout_button);

        //Imagen layout
        Funciones_Utilidades.Obtener_Image_Template_Plus(context, Layout_button, 2, "OPTIONS_SPINNER_SEPARATION_LINE_IMAGE", Utils
                .getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), ancho_alerta, alto_buttom, 0, 0, 5);
        int margen_icon = Utils.getHeightDevice(context) * 4;
        int ancho_icon = alto_cabecera - (margen_icon * 2);

        LinearLayout Layout_imagen_left = new LinearLayout(context);
        RelativeLayout.LayoutParams lp_Layout_imagen_left = new RelativeLayout.LayoutParams(ancho_icon, alto_cabecera);
        lp_Layout_imagen_left.setMargins(0, 0, 0, 0);
        lp_Layout_imagen_left.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        Layout_imagen_left.setOrientation(LinearLayout.VERTICAL);
        Layout_imagen_left.setLayoutParams(lp_Layout_imagen_left);
        Relative_cabecera.addView(Layout_imagen_left);

        CacheImageView imagen_header_left = new CacheImageView(context);
        LinearLayout.LayoutParams lp_imagen_header_left = new LinearLayout.LayoutParams(ancho_icon, ancho_icon);
        imagen_header_left.setLayoutParams(lp_imagen_header_left);
        Layout_imagen_left.addView(imagen_header_left);
        //Imagen layout
        Funciones_Utilidades.Obtener_Image_Template_Plus(context, imagen_header_left, 8, "WTDN_HEADER_TIME_ICON_IMAGE", Utils
                .getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, MenuManager.getMe()), ancho_icon, ancho_icon, 0, 0, 3);

        int tamanio_texto = ancho_alerta - ((ancho_icon * 2) + (margen_icon * 2));
        TextView TextView_Titulo_Header = new TextView(context);
        RelativeLayout.LayoutParams lp_TextView_Titulo_Header = new RelativeLayout.LayoutParams(tamanio_texto, alto_cabecera);
        lp_TextView_Titulo_Header.addRule(RelativeLayout.CENTER_IN_PARENT);
        TextView_Titulo_Header.setLayoutParams(lp_TextView_Titulo_Header);
        Relative_cabecera.addView(TextView_Titulo_Header);

        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "FILTER_RESULTS"), context,
                "TEXT_ITEM_STD_SECTION_ITEM_LIST_SCREEN_FONT", TextView_Titulo_Header, 4, Gravity.CENTER, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
        CacheImageView imagen_header_right = new CacheImageView(context);
        RelativeLayout.LayoutParams lp_imagen_header_right = new RelativeLayout.LayoutParams(ancho_icon, ancho_icon);
        lp_imagen_header_right.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imagen_header_right.setLayoutParams(lp_imagen_header_right);
        Relative_cabecera.addView(imagen_header_right);
        //Imagen layout
        Funciones_Utilidades.Obtener_Image_Template_Plus(context, imagen_header_right, 8, "WTDN_HEADER_TIME_ICON_IMAGE", Utils
                .getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, MenuManager.getMe()), ancho_icon, ancho_icon, 0, 0, 3);

        // Returns the outer container, which is sized to the full device.
        return Layout;
    }

    /**
     * Builds the scrollable content. For a non-empty list it creates four category sections in the
     * fixed order dine, sports, leisure, beauty, each with a fresh view id. LayoutFila then builds
     * one row per item into the right section. For a null or empty list it returns an empty
     * ScrollView, because the inner layout is attached only inside the if. All sections start at
     * 0×0, so nothing shows until UpdateInfo or Gestion_Info_Server_WTDN reveals rows.
     */
    public static View getLayoutInfo(Context context, ArrayList<Clase_WhatToDoNow> ArrayListClase_WhatToDoNow) {
        int ancho_container = Utils.getWidthDevice(context);
        int alto_container = ViewGroup.LayoutParams.WRAP_CONTENT;

        View view_info_container_scroll_view = Utils_componets_View.getView(Utils_componets_View.VIEW_SCROLLVIEW, context, ancho_container, alto_container); //->View_ScrollView
        View view_info_container = Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho_container, ViewGroup.LayoutParams.WRAP_CONTENT); //->View_Linear
        if (ArrayListClase_WhatToDoNow != null && ArrayListClase_WhatToDoNow.size() > 0) {
            // The ids are set on the sections before any LayoutFila call because LayoutFila stores
            // each section's getId() on its items, and the reveal code later finds the section
            // through findViewById on that stored id.
            int identificador_dine = Utils.getNumberId();
            int identificador_sport = Utils.getNumberId();
            int identificador_leisure = Utils.getNumberId();
            int identificador_beauty = Utils.getNumberId();
            // Every section is sized from item 0's container width and height, whatever the other
            // items hold.
            LinearLayout layout_dine = (LinearLayout) LayoutCabeceraItemWTDN(context, ArrayListClase_WhatToDoNow.get(0).getAncho_contenedor(),
                    ArrayListClase_WhatToDoNow.get(0).getAlto_contenedor(), 0);
            layout_dine.setId(identificador_dine);
            ((LinearLayout) view_info_container).addView(layout_dine);
            LinearLayout layout_sport = (LinearLayout) LayoutCabeceraItemWTDN(context, ArrayListClase_WhatToDoNow.get(0).getAncho_contenedor(),
                    ArrayListClase_WhatToDoNow.get(0).getAlto_contenedor(), 1);
            layout_sport.setId(identificador_sport);
            ((LinearLayout) view_info_container).addView(layout_sport);
            LinearLayout layout_leisure = (LinearLayout) LayoutCabeceraItemWTDN(context, ArrayListClase_WhatToDoNow.get(0).getAncho_contenedor(),
                    ArrayListClase_WhatToDoNow.get(0).getAlto_contenedor(), 2);
            layout_leisure.setId(identificador_leisure);
            ((LinearLayout) view_info_container).addView(layout_leisure);
            LinearLayout layout_beauty = (LinearLayout) LayoutCabeceraItemWTDN(context, ArrayListClase_WhatToDoNow.get(0).getAncho_contenedor(),
                    ArrayListClase_WhatToDoNow.get(0).getAlto_contenedor(), 3);
            layout_beauty.setId(identificador_beauty);
            ((LinearLayout) view_info_container).addView(layout_beauty);

            ((ScrollView) view_info_container_scroll_view).addView(view_info_container);
            int i = (int) (Utils.getHeightDevice(context) * 0.25);
            for (int i1 = 0; i1 < ArrayListClase_WhatToDoNow.size(); i1++) {
                Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "----------------------------------------", "");
                Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "getBookingDate: " + ArrayListClase_WhatToDoNow.get(i1).getBookingDate(), "");
                Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "getBookingEnable: " + ArrayListClase_WhatToDoNow.get(i1).getBookingEnable(), "");
                Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "getBookingSystem: " + ArrayListClase_WhatToDoNow.get(i1).getBookingSystem(), "");
                Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "getHora: " + ArrayListClase_WhatToDoNow.get(i1).getHora(), "");
                Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "getId_imagen: " + ArrayListClase_WhatToDoNow.get(i1).getId_imagen(), "");
                Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "getModulo: " + ArrayListClase_WhatToDoNow.get(i1).getModulo(), "");
                Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "getModulo_Name: " + ArrayListClase_WhatToDoNow.get(i1).getModulo_Name(), "");
                Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "getName_Mostrar: " + ArrayListClase_WhatToDoNow.get(i1).getName_Mostrar(), "");
                Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "getPax: " + ArrayListClase_WhatToDoNow.get(i1).getPax(), "");
                Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "getService: " + ArrayListClase_WhatToDoNow.get(i1).getService(), "");
                Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "getSession_close: " + ArrayListClase_WhatToDoNow.get(i1).getSession_close(), "");
                Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "getSession_open: " + ArrayListClase_WhatToDoNow.get(i1).getSession_open(), "");
                Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "getTipo_categori_WTDN: " + ArrayListClase_WhatToDoNow.get(i1).getTipo_categori_WTDN(), "");
                Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "getUrl_booking_settings: " + ArrayListClase_WhatToDoNow.get(i1).getUrl_booking_settings(),
                        "");
                Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "isLetsplayEnabled: " + ArrayListClase_WhatToDoNow.get(i1).isLetsplayEnabled(), "");

                // The sections are passed as dine, beauty, sport, leisure to match LayoutFila's
                // parameter order, which differs from the order they were created and stacked;
                // swapping arguments would put rows into the wrong section.
                LayoutFila(context, 0, ArrayListClase_WhatToDoNow.get(i1).getAncho_contenedor(), ArrayListClase_WhatToDoNow.get(i1).getAlto_contenedor(),
                        ArrayListClase_WhatToDoNow.get(i1), i1, layout_dine, layout_beauty, layout_sport, layout_leisure);
            }
        }
        return view_info_container_scroll_view;
    }

    /**
     * Builds one empty category section. Its first child is a header band 30% of alto, with an
     * icon at 80% of the band, a left margin of 5% of ancho, and a centred title. tipo_categoria 0
     * to 3 picks the dine, sports, leisure or beauty keys, and any other value uses the dine keys.
     * Example: alto = 300 and ancho = 1080 give a 90-pixel band, a 72-pixel icon and a 54-pixel
     * margin.
     */
    public static View LayoutCabeceraItemWTDN(Context context, int ancho, int alto, int tipo_categoria) {
        int alto_cabecera = (int) (alto * 0.3);
        int alto_icon_cabecera = (int) (alto_cabecera * 0.8);
        int margen_left = (int) (ancho * 0.05);

        String HEADER_BACKGROUND_IMAGE = "";
        String HEADER_ICON_IMAGE = "";
        String TEXTO_TITULO = "";
        String HEADER_TEXT_FONT = "";
        View view_fila_type = Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho, ViewGroup.LayoutParams.WRAP_CONTENT); //->View_Layout_Type

        switch (tipo_categoria) {
            case 0: //DINE
                HEADER_BACKGROUND_IMAGE = "WTDN_DINE_HEADER_BACKGROUND_IMAGE";
                HEADER_ICON_IMAGE = "WTDN_DINE_HEADER_ICON_IMAGE";
                TEXTO_TITULO = Funciones_Utilidades.Obtener_String_Key(context, "WTDN_DINE");
                HEADER_TEXT_FONT = "WTDN_DINE_HEADER_TEXT_FONT";
                break;
            case 1: //SPORTS
                HEADER_BACKGROUND_IMAGE = "WTDN_SPORTS_HEADER_BACKGROUND_IMAGE";
                HEADER_ICON_IMAGE = "WTDN_SPORTS_HEADER_ICON_IMAGE";
                TEXTO_TITULO = Funciones_Utilidades.Obtener_String_Key(context, "WTDN_SPORTS");
                HEADER_TEXT_FONT = "WTDN_SPORTS_HEADER_TEXT_FONT";
                break;
            case 2: //LEISURE
                HEADER_BACKGROUND_IMAGE = "WTDN_LEISURE_HEADER_BACKGROUND_IMAGE";
                HEADER_ICON_IMAGE = "WTDN_LEISURE_HEADER_ICON_IMAGE";
                TEXTO_TITULO = Funciones_Utilidades.Obtener_String_Key(context, "WTDN_LEISURE");
                HEADER_TEXT_FONT = "WTDN_LEISURE_HEADER_TEXT_FONT";
                break;
            case 3: //BEAUTY
                HEADER_BACKGROUND_IMAGE = "WTDN_BEAUTY_HEADER_BACKGROUND_IMAGE";
                HEADER_ICON_IMAGE = "WTDN_BEAUTY_HEADER_ICON_IMAGE";
                TEXTO_TITULO = Funciones_Utilidades.Obtener_String_Key(context, "WTDN_BEAUTY");
                HEADER_TEXT_FONT = "WTDN_BEAUTY_HEADER_TEXT_FONT";
                break;
            default:
                HEADER_BACKGROUND_IMAGE = "WTDN_DINE_HEADER_BACKGROUND_IMAGE";
                HEADER_ICON_IMAGE = "WTDN_DINE_HEADER_ICON_IMAGE";
                TEXTO_TITULO = Funciones_Utilidades.Obtener_String_Key(context, "WTDN_DINE");
                HEADER_TEXT_FONT = "WTDN_DINE_HEADER_TEXT_FONT";
                break;
        }
        View view_fila_cabecera = Utils_componets_View.getView_Key(Utils_componets_View.VIEW_RELATIVELAYOUT, context, ancho, alto_cabecera, HEADER_BACKGROUND_IMAGE, Utils_componets_View.BACKGROUND_PLUS_ORIGINAL_NA_NI_SFITXY_SIN_ADJUST);
        CacheImageView view_icon = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_CACHEIMAGEVIEW_RELATIVE, context, alto_icon_cabecera,
                alto_icon_cabecera, HEADER_ICON_IMAGE, Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_FIT_CENTER, margen_left, 0, 0, 0, RelativeLayout.CENTER_VERTICAL);
        view_icon.setAdjustViewBounds(true);
        ((RelativeLayout) view_fila_cabecera).addView(view_icon);

        TextView view_text_titulo = (TextView) Utils_componets_View.getView_Key_Margen_Font(Utils_componets_View.VIEW_TEXTVIEW_RELATIVE, context, TEXTO_TITULO, ancho, alto_cabecera, null, -1, 0,
                0, 0, 0, Gravity.CENTER, HEADER_TEXT_FONT, Gravity.CENTER);

        ((RelativeLayout) view_fila_cabecera).addView(view_text_titulo);
        ((LinearLayout) view_fila_type).addView(view_fila_cabecera);
        // Oculto hasta que se le asignan filas
        LinearLayout.LayoutParams params_invisible = new LinearLayout.LayoutParams(0, 0);
        ((LinearLayout) view_fila_type).setLayoutParams(params_invisible);
        // The 0×0 params replace the WRAP_CONTENT size given at creation. A section becomes
        // visible only when a reveal handler applies an item's getLayout_param_type() to it.
        return (LinearLayout) view_fila_type;
    }

    /**
     * Builds the row for one item and appends it, followed by a separator line, to the section
     * matching getTipo_categori_WTDN(). The row, its text container, its first text and its book
     * container take ids from the item. UpdateInfo and Gestion_Info_Server_WTDN later find and
     * update them through those ids. The section id is also recorded on the item through
     * setId_container_type.
     */
    public static void LayoutFila(Context context, int TipoFila, int ancho, int alto, final Clase_WhatToDoNow clase_WhatToDoNow, int position,
                                  LinearLayout dine, LinearLayout beauty, LinearLayout sport, LinearLayout leisure) {
        // The row height alto splits into a 30% header share and a 70% body: alto = 300 gives
        // alto_body = 210. Only alto_body drives the sizing below.
        int alto_cabecera = (int) (alto * 0.3);
        int alto_body = alto - alto_cabecera;
        int i = (int) (ancho * 0.05);
        // The image column and the book button each take 25% of the row width: 270 each when ancho
        // = 1080.
        int ancho_imagen_service = (int) (ancho * 0.25);
        int ancho_button_book = (int) (ancho * 0.25);
//        Container principal de toda ka celda
        View view_fila = Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho, ViewGroup.LayoutParams.WRAP_CONTENT); //->View_Fila
        ((LinearLayout) view_fila).setId(clase_WhatToDoNow.getId_container_principal());
        // A tap opens a navigation id chosen by module. Module 11 opens 82 with module, item,
        // date, hour and map=1. Module 10 opens 101 with the item's fields, including a JSON copy.
        // Any other module opens 59 with module, item and map=1. Each push to Almacen_Navegacion
        // precedes ManagerInterno.show, and any exception is swallowed, so a failing item simply
        // does nothing.
        view_fila.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    if (clase_WhatToDoNow.getModulo() == 11) {
                        TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                        parametros_tree.put("module", String.valueOf(clase_WhatToDoNow.getModulo()));
                        parametros_tree.put("item", String.valueOf(clase_WhatToDoNow.getService()));
                        // The date comes from getBookingDate() formatted by
                        // UtilsDates.getShortDateWeekDay_Day_Mouth, with false as its second
                        // argument.
                        parametros_tree.put("Fecha", UtilsDates.getShortDateWeekDay_Day_Mouth(clase_WhatToDoNow.getBookingDate(), false));
                        parametros_tree.put("Hora", clase_WhatToDoNow.getHora());
                        parametros_tree.put("map", String.valueOf(1));
                        Navegacion navegacion = new Navegacion(82, 0, parametros_tree);
                        Almacen_Navegacion.Aniadir_Elemento(navegacion);
                        ManagerInterno.show(82, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(82));
                    } else if (clase_WhatToDoNow.getModulo() == 10) {
                        try {
                            // If a put throws JSONException, the remaining puts are skipped, but
                            // navigation still goes ahead and the partly filled object's text is
                            // passed as "objeto".
                            JSONObject objecto = new JSONObject();
                            try {
                                objecto.put("Hora", clase_WhatToDoNow.getHora());
                                objecto.put("Hora_Final", clase_WhatToDoNow.getHora_final());
                                objecto.put("Name", clase_WhatToDoNow.getModulo_Name());
                                objecto.put("Fecha", clase_WhatToDoNow.getFecha());
                                objecto.put("Modulo", clase_WhatToDoNow.getModulo());
                                objecto.put("Item", clase_WhatToDoNow.getService());
                                objecto.put("Category", clase_WhatToDoNow.getCategory());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                            parametros_tree.put("module", String.valueOf(clase_WhatToDoNow.getModulo()));
                            parametros_tree.put("item", String.valueOf(clase_WhatToDoNow.getService()));

                            parametros_tree.put("item_module", String.valueOf(clase_WhatToDoNow.getService()));
                            parametros_tree.put("tipo", String.valueOf(2));
                            parametros_tree.put("Name", clase_WhatToDoNow.getModulo_Name());
                            parametros_tree.put("Hora", clase_WhatToDoNow.getHora());
                            parametros_tree.put("Hora_Final", clase_WhatToDoNow.getHora_final());
                            parametros_tree.put("objeto", objecto.toString());
                            parametros_tree.put("tipo", String.valueOf(2));
                            parametros_tree.put("Fecha", clase_WhatToDoNow.getFecha());
                            parametros_tree.put("detail", String.valueOf(0));
                            Navegacion navegacion = new Navegacion(101, 0, parametros_tree);
                            Almacen_Navegacion.Aniadir_Elemento(navegacion);
                            ManagerInterno.show(101, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(101));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                        parametros_tree.put("module", String.valueOf(clase_WhatToDoNow.getModulo()));
                        parametros_tree.put("item", String.valueOf(clase_WhatToDoNow.getService()));
                        parametros_tree.put("map", String.valueOf(1));
                        Navegacion navegacion = new Navegacion(59, 0, parametros_tree);
                        Almacen_Navegacion.Aniadir_Elemento(navegacion);
                        ManagerInterno.show(59, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(59));
                    }
                } catch (Exception ex) {

                }
            }
        });
        String OPENTIME_TEXT_FONT = "";
        String NAME_SERVICE_TEXT_FONT = "";
        String BUTTON_BOOK_IMAGE = "";
        String BUTTON_BOOK_FONT = "";

//        Asignamoas el layout al si tipo correspondientenete
        switch (clase_WhatToDoNow.getTipo_categori_WTDN()) {
            case 0: //DINE
                OPENTIME_TEXT_FONT = "WTDN_DINE_OPENTIME_TEXT_FONT";
                NAME_SERVICE_TEXT_FONT = "WTDN_DINE_NAME_SERVICE_TEXT_FONT";
                BUTTON_BOOK_IMAGE = "WTDN_DINE_BUTTON_BOOK_IMAGE";
                BUTTON_BOOK_FONT = "WTDN_DINE_BUTTON_BOOK_FONT";
                clase_WhatToDoNow.setId_container_type(dine.getId());
                break;
            case 1: //SPORTS
                OPENTIME_TEXT_FONT = "WTDN_SPORTS_OPENTIME_TEXT_FONT";
                NAME_SERVICE_TEXT_FONT = "WTDN_SPORTS_NAME_SERVICE_TEXT_FONT";
                BUTTON_BOOK_IMAGE = "WTDN_SPORTS_BUTTON_BOOK_IMAGE";
                BUTTON_BOOK_FONT = "WTDN_SPORTS_BUTTON_BOOK_FONT";
                clase_WhatToDoNow.setId_container_type(sport.getId());
                break;
            case 2: //LEISURE
                OPENTIME_TEXT_FONT = "WTDN_LEISURE_OPENTIME_TEXT_FONT";
                NAME_SERVICE_TEXT_FONT = "WTDN_LEISURE_NAME_SERVICE_TEXT_FONT";
                BUTTON_BOOK_IMAGE = "WTDN_LEISURE_BUTTON_BOOK_IMAGE";
                BUTTON_BOOK_FONT = "WTDN_LEISURE_BUTTON_BOOK_FONT";
                clase_WhatToDoNow.setId_container_type(leisure.getId());
                break;
            case 3: //BEAUTY
                OPENTIME_TEXT_FONT = "WTDN_BEAUTY_OPENTIME_TEXT_FONT";
                NAME_SERVICE_TEXT_FONT = "WTDN_BEAUTY_NAME_SERVICE_TEXT_FONT";
                BUTTON_BOOK_IMAGE = "WTDN_BEAUTY_BUTTON_BOOK_IMAGE";
                BUTTON_BOOK_FONT = "WTDN_BEAUTY_BUTTON_BOOK_FONT";
                clase_WhatToDoNow.setId_container_type(beauty.getId());
                break;
            default:
                OPENTIME_TEXT_FONT = "WTDN_DINE_OPENTIME_TEXT_FONT";
                NAME_SERVICE_TEXT_FONT = "WTDN_DINE_NAME_SERVICE_TEXT_FONT";
                BUTTON_BOOK_IMAGE = "WTDN_DINE_BUTTON_BOOK_IMAGE";
                BUTTON_BOOK_FONT = "WTDN_DINE_BUTTON_BOOK_FONT";
                clase_WhatToDoNow.setId_container_type(dine.getId());
                break;
        }
        ;

//        Bodi de toda la celda
        View view_body = Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, ancho, ViewGroup.LayoutParams.WRAP_CONTENT); //->View_Body
        ((LinearLayout) view_body).getClass();
        ((LinearLayout) view_fila).addView(view_body);

//        Sub_Contener Uno la imagen
        int wh_imagen = ancho_imagen_service > alto_body ? alto_body : ancho_imagen_service;
        int ancho_imagen = (int) (wh_imagen * 0.7);
        int margen_wh_imagen = (wh_imagen - ancho_imagen) / 2;

        View view_imagen_service = Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, ancho_imagen_service, alto_body, Gravity.CENTER); //->View_Imagen_Service
        ((LinearLayout) view_body).addView(view_imagen_service);

        //Imagen del servicio
        View view_icon_circle = Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_CACHEIMAGEVIEW, context, ancho_imagen, ancho_imagen, clase_WhatToDoNow.getId_imagen(),
                Utils_componets_View.BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP_CIRCLE, margen_wh_imagen, 0, margen_wh_imagen, 0, Gravity.CENTER);
        ((LinearLayout) view_imagen_service).addView(view_icon_circle);
//        Sub_Layout 2
        int ancho_resto = ancho - ancho_imagen_service;
        int ancho_resto_book = ancho_resto - ancho_button_book;

        View view_contain = Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, ancho_resto, ViewGroup.LayoutParams.WRAP_CONTENT); //->View_Contain
        ((LinearLayout) view_body).addView(view_contain);

        /*Si el servicio es reservable por el usuario o tiene catalogo reservable se dibuja con boton BOOK,
         * si no solo con los textos
         * */

        boolean isUser = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());
        // A book button appears in two cases. In the first, the booking state is 1 or 2 and the
        // user is a client of the complex. In the second, the item has a products catalog, booking
        // state 2 and a module in the reservable-catalog list, and client status is not required.
        // Otherwise only text is drawn, across the full width.
        if (((clase_WhatToDoNow.getBookingEnable() == 1 || clase_WhatToDoNow.getBookingEnable() == 2) && isUser)
                || (clase_WhatToDoNow.isProductsCatalogEnabled() && clase_WhatToDoNow.getBookingEnable() == 2
                && Utils.ini_lista_modulos_catalogo_reservable_SR1().contains(clase_WhatToDoNow.getModulo()))) {
            View view_contain_text = Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho_resto_book, ViewGroup.LayoutParams.WRAP_CONTENT);
            ((LinearLayout) view_contain).addView(view_contain_text);
            ((LinearLayout) view_contain_text).setId(clase_WhatToDoNow.getId_container_text());

//        Sub_Layout text1
            TextView view_text_available = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, clase_WhatToDoNow.getName_Mostrar(),
                    ancho_resto_book, (int) (alto_body * 0.4), null, -1, 0, 0, 0, 0, Gravity.LEFT | Gravity.TOP, OPENTIME_TEXT_FONT,
                    Gravity.LEFT | Gravity.BOTTOM, 1, true);
            // The reveal handlers find this text by getId_text_available() and replace it with
            // opening hours, a start time or turn info; they skip the lookup when that id is -1.
            view_text_available.setId(clase_WhatToDoNow.getId_text_available());
            ((LinearLayout) view_contain_text).addView(view_text_available);
//        Sub_Layout text2
            TextView view_text_Name = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, clase_WhatToDoNow.getModulo_Name(),
                    ancho_resto_book, (int) (alto_body * 0.35), null, -1, 0, 0, 0, 0, Gravity.LEFT | Gravity.TOP, NAME_SERVICE_TEXT_FONT,
                    Gravity.LEFT | Gravity.CENTER_VERTICAL, 1, true);
            ((LinearLayout) view_contain_text).addView(view_text_Name);
//        Sub_Layout3
            View view_contain_button_book = Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho_button_book,
                    ViewGroup.LayoutParams.WRAP_CONTENT); //->View_Contain_Button
            ((LinearLayout) view_contain).addView(view_contain_button_book);
            // Gestion_Info_Server_WTDN finds this container by id and hides it when the reply
            // reports no success or no data.
            view_contain_button_book.setId(clase_WhatToDoNow.getId_container_book());
            // The button is 35% of the body height, and its top margin centres it: a 210 body
            // gives a 73-pixel button and a margin of (210 − 73) / 2 = 68.
            int alto_boton = (int) (alto_body * 0.35);
            int margen = (alto_body - alto_boton) / 2;
            View view_book = Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_LINEARLAYOUT, context, (int) (ancho_button_book * 0.85), (int) (alto_body * 0.35),
                    BUTTON_BOOK_IMAGE, Utils_componets_View.BACKGROUND_PLUS_ORIGINAL_NA_NI_SFITXY_SIN_ADJUST, 0, margen, 0, 0, Gravity.LEFT | Gravity.CENTER_VERTICAL);
            ((LinearLayout) view_contain_button_book).addView(view_book);

            // A tap runs action 1 by default and action 0 when the catalog condition holds. It
            // then passes the module item built by Funciones_Utilidades.Obtener_Item_Modulo to
            // ActionButton.Cargar_Ventana_Acction; exceptions are swallowed.
            view_book.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    try {

                        ArrayList<Integer> lista_modulos_catalogo_en_icono = Utils.ini_lista_modulos_catalogo_en_icono_SR1();
                        boolean isCatalogo = lista_modulos_catalogo_en_icono.contains(clase_WhatToDoNow.getModulo());
                        //Aqui escogemos la accion del boton: reserva o catalogo
                        int action = 1;
                        if (clase_WhatToDoNow.getBookingEnable() == 1 || clase_WhatToDoNow.getBookingEnable() == 2)
                            action = 1;

                        if (clase_WhatToDoNow.isProductsCatalogEnabled() && clase_WhatToDoNow.getBookingEnable() == 2 && Utils
                                .ini_lista_modulos_catalogo_reservable_SR1().contains(clase_WhatToDoNow.getModulo()))//Check catalog
                            action = 0;

                        Modulo_Generico modulo_Generico = Funciones_Utilidades.Obtener_Item_Modulo(clase_WhatToDoNow.getModulo(), clase_WhatToDoNow
                                .getService(), context, null, null);
                        ActionButton.Cargar_Ventana_Acction(action, modulo_Generico, context, -1, "", -1);
                    } catch (Exception ex) {
                    }
                }
            });
            TextView view_text_Book = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, Funciones_Utilidades.Obtener_String_Key(
                    context, "BOOK"), (int) (ancho_button_book * 0.9), (int) (alto_body * 0.35), null, -1, 0, 0, 0, 0, Gravity.CENTER, BUTTON_BOOK_FONT,
                    Gravity.CENTER, 1, true);
            ((LinearLayout) view_book).addView(view_text_Book);

        } else {
            // Without a button the text spans ancho_resto and the name line gets 50% of the body
            // instead of 35%. No view in this row receives getId_container_book(), so the hide
            // step in Gestion_Info_Server_WTDN has nothing of this row to act on.
            View view_contain_text = Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho_resto, ViewGroup.LayoutParams.WRAP_CONTENT);
            ((LinearLayout) view_contain).addView(view_contain_text);
            ((LinearLayout) view_contain_text).setId(clase_WhatToDoNow.getId_container_text());

//        Sub_Layout text1
            TextView view_text_available = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, clase_WhatToDoNow.getName_Mostrar(),
                    ancho_resto, (int) (alto_body * 0.4), null, -1, 0, 0, 0, 0, Gravity.LEFT | Gravity.TOP, OPENTIME_TEXT_FONT,
                    Gravity.LEFT | Gravity.BOTTOM, 1, true);
            view_text_available.setId(clase_WhatToDoNow.getId_text_available());
            ((LinearLayout) view_contain_text).addView(view_text_available);

//        Sub_Layout text2
            TextView view_text_Name = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, clase_WhatToDoNow.getModulo_Name(),
                    ancho_resto, (int) (alto_body * 0.5), null, -1, 0, 0, 0, 0, Gravity.LEFT | Gravity.TOP, NAME_SERVICE_TEXT_FONT,
                    Gravity.LEFT | Gravity.CENTER_VERTICAL, 2, false);
            ((LinearLayout) view_contain_text).addView(view_text_Name);

        }
        // A one-pixel line in the WTDN_SEPARATION_LINE_SERVICE_COLOR colour. It is not resized to
        // 0×0, so once its section is revealed it shows even for rows that are still hidden.
        View view_line_separtion = Utils_componets_View.getView_KeyColor(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, ancho, 1, "WTDN_SEPARATION_LINE_SERVICE_COLOR");

        // The row stays hidden until a reveal handler sets the item's getLayout_param() on it, so
        // those stored params decide the row's final size.
        LinearLayout.LayoutParams params_invisible = new LinearLayout.LayoutParams(0, 0);
        ((LinearLayout) view_fila).setLayoutParams(params_invisible);
        // The row is added before its separator, so each line follows its row. A failure, such as
        // a null section, is logged together with the section id recorded on the item.
        try {
            switch (clase_WhatToDoNow.getTipo_categori_WTDN()) {
                case 0: //DINE
                    dine.addView(view_fila);
                    dine.addView(view_line_separtion);
                    break;
                case 1: //SPORTS
                    sport.addView(view_fila);
                    sport.addView(view_line_separtion);
                    break;
                case 2: //LEISURE
                    leisure.addView(view_fila);
                    leisure.addView(view_line_separtion);
                    break;
                case 3: //BEAUTY
                    beauty.addView(view_fila);
                    beauty.addView(view_line_separtion);
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            Logger.debugSR1_Full("BOOK_BUTTON", "CARGANDO INFO ERROR ESSSS*******: " + ex.toString() + ": clase_WhatToDoNow.getId_container_type(): " +
                    clase_WhatToDoNow.getId_container_type(), "");
        }
    }

    /**
     * Rebuilds the whole list for the current Horas_Inicio, Horas_Final and Value_Person. It
     * fetches items synchronously through FuncionesWhatToDoNow.ObtenerInfoWhatToDoNow, redraws the
     * header, and adds the sections or a no-result view. It then walks the items: those accepted
     * by the filter get a server request or are revealed with opening hours, and modules 10 and 11
     * are revealed with a start time. Rejected items, and accepted items matching no branch, stay
     * at 0×0.
     */
    public static void UpdateInfo(Context context, final String filter) {
        final int ancho = Utils.getWidthDevice(context);
        Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow = new ArrayList<Clase_WhatToDoNow>();
        Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow = FuncionesWhatToDoNow.ObtenerInfoWhatToDoNow(context, Fragment_What_To_Do_Now.net,
                Fragment_What_To_Do_Now.Horas_Inicio, Fragment_What_To_Do_Now.Horas_Final, Fragment_What_To_Do_Now.Value_Person, ancho);

        // Layout_Fondo is cleared here and again inside LoadHeader, so the header always ends up
        // as the first child, above the sections or the no-result view.
        Fragment_What_To_Do_Now.Layout_Fondo.removeAllViews();
        LoadHeader(context);
        if (Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.size() > 0) {
            ScrollView scrollView = (ScrollView) getLayoutInfo(context, Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow);
            Fragment_What_To_Do_Now.Layout_Fondo.addView(scrollView);
        } else {
            // The no-result height is the screen minus a 6% header and a further 10%: 1920 gives a
            // 115-pixel header and 1920 − (192 + 115) = 1613.
            int alto_header = (int) (Utils.getHeightDevice(context) * 0.06);
            int alto_No_Resutl = (Utils.getHeightDevice(context)) - ((int) (Utils.getHeightDevice(context) * 0.10) + alto_header);
            // A start hour above 8 selects the day view: "22:30 - 23:59" gives 22 and day, "08:00
            // - 23:59" gives 8 and night. A Range_Horas without a number before its first colon
            // throws here.
            if (Integer.valueOf(Fragment_What_To_Do_Now.Range_Horas.split(":")[0]) > 8) {
                Fragment_What_To_Do_Now.Layout_Fondo.addView(get_No_Result(context, ancho, alto_No_Resutl, TIPO_NO_RESULT_DAY));
            } else
                Fragment_What_To_Do_Now.Layout_Fondo.addView(get_No_Result(context, ancho, alto_No_Resutl, TIPO_NO_RESULT_NIGHT));

        }
        // Counts the items accepted by the filter. If it stays 0 while the list has items, the
        // no-result view is added below the hidden sections.
        int content = 0;
        Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.size(): " + Fragment_What_To_Do_Now
                .ArrayList_Clase_WhatToDoNow.size(), "");
        for (int i = 0; i < Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.size(); i++) {
            boolean break_bucle = false;

            try {
                int i1 = -1;
                // Known filter strings map to 0–2, and any other string leaves i1 at -1 and
                // reaches the default case. A null filter makes the String switch throw
                // NullPointerException; the catch below then accepts the item when
                // Utils.checkStr(filter) is false.
                switch (filter) {
                    case "FILTER_BOOKING_ENABLE":
                        i1 = 0;
                        break;
                    case "FILTER_NO":
                        i1 = 1;
                        break;
                    case "FILTER_NO_BOOKING_ENABLE":
                        i1 = 2;
                        break;
                }
                switch (i1) {
                    case 0:
                        // FILTER_BOOKING_ENABLE accepts and counts only items whose booking state
                        // is not 0.
                        if (Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getBookingEnable() != 0) {
                            content = content + 1;
                            break_bucle = true;
                        }
                        Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "FILTER_BOOKING_ENABLE: ", "");
                        break;
                    case 1:
                        // FILTER_NO accepts and counts every item.
                        content = content + 1;
                        break_bucle = true;
                        Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "FILTER_NO: ", "");
                        break;
                    case 2:
                        // FILTER_NO_BOOKING_ENABLE accepts and counts only items whose booking
                        // state is 0.
                        if (Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getBookingEnable() == 0) {
                            content = content + 1;
                            break_bucle = true;
                        } else
                            break_bucle = false;
                        Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "FILTER_NO_BOOKING_ENABLE: ", "");
                        break;
                    default:
                        // Accepts the item without incrementing content, as the null-filter catch
                        // path also does. With such a filter a non-empty list still gets the
                        // no-result view appended at the end.
                        Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "DEFAULT: ", "");
                        break_bucle = true;
                        break;
                }
            } catch (Exception ex) {
                Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "error bucle for: " + ex.toString(), "");
                if (!Utils.checkStr(filter)) {
                    Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "filter es null: " + ex.toString(), "");
                    break_bucle = true;
                }

            }
            // An accepted item takes one of three branches: letsplay with a non-zero booking
            // state, booking state 1, or booking state 2. Client status decides between a server
            // request and showing opening hours at once; an item matching no branch is touched
            // only by the module 10/11 block.
            if (break_bucle) {
                if (Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).isLetsplayEnabled() &&
                        Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getBookingEnable() != 0) { //WHAT_TO_DO_NOW_TURNAVAILABLELESTPLAY
                    // Clients get a turn-availability request for today; non-clients get the
                    // opening hours straight away.
                    boolean isUser = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());
                    if (isUser) {
                        /*Si Es User y tiene TURNS HABILITADOS*/
                        WebServices webservice = new WebServices(context, Fragment_What_To_Do_Now.net, 0);
                        Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "Obtener_Todos_Item_Modulo_Premium_Services UtilsDates.getStrDateActual(): "
                                +
                                UtilsDates.getStrDateActual());
                        // The index i is passed as both position arguments.
                        // Gestion_Info_Server_WTDN indexes the shared list by that position, so a
                        // later UpdateInfo that replaces the list makes an old position point at a
                        // different item.
                        webservice.getTurnAvailableDate_Param(String.valueOf(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getService()),
                                UtilsDates.getStrDateActual(), i, i);

                    } else {
                        // el usuario no es cliente del modulo: se muestra el horario de apertura
                        final int pos_array = i;
                        try {

                            // The label is the OPENS string, the opening time, "h - ", the closing
                            // time and "h", that is "<OPENS> <open>h - <close>h".
                            String texto_a_mostrar = Funciones_Utilidades.Obtener_String_Key(context, "OPENS") + " " + UtilsDates
                                    .getHourMinutesFull(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getSession_open()) +
                                    "h" + " - " + UtilsDates.getHourMinutesFull(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i)
                                    .getSession_close()) + "h";
                            // Stored on the item before the runnable is posted, because the
                            // runnable reads the text back from the list by position instead of
                            // capturing the string.
                            Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).setName_Mostrar(texto_a_mostrar);
                            ((Activity) context).runOnUiThread(new Runnable() {
                                public void run() {
                                    // Runs on the UI thread because it touches views. It sets the
                                    // text, then applies the stored params to the section and to
                                    // the row, which is what makes a row built at 0×0 visible.
                                    // context must be an Activity: otherwise the cast throws and
                                    // the surrounding catch swallows it.
                                    if (Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getName_Mostrar() != null &&
                                            Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_text_available() != -1) {
                                        try {
                                            TextView view_text_Name = (TextView) ((Activity) context).findViewById(Fragment_What_To_Do_Now
                                                    .ArrayList_Clase_WhatToDoNow.get(pos_array).getId_text_available());
                                            view_text_Name.setText(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array)
                                                    .getName_Mostrar());

                                            LinearLayout LinearLayout_fila_type = (LinearLayout) ((Activity) context).findViewById(Fragment_What_To_Do_Now
                                                    .ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_type());
                                            LinearLayout_fila_type.setLayoutParams(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow
                                                    .get(pos_array).getLayout_param_type());
                                            LinearLayout LinearLayout_fila = (LinearLayout) ((Activity) context).findViewById(Fragment_What_To_Do_Now
                                                    .ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_principal());
                                            LinearLayout_fila.setLayoutParams(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow
                                                    .get(pos_array).getLayout_param());
                                        } catch (Exception ex) {
                                        }
                                    }
                                }
                            });
                        } catch (Exception ex) {
                        }
                    }
                } else if (Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getBookingEnable() == 1) {
                    // Booking state 1 without letsplay: clients get a booking-settings request,
                    // and non-clients get the opening hours.
                    boolean isUser = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());
                    if (isUser) {
                        /*Si Es User y tiene book habilitado obtenemos su configuration urls pra realizar la RESERVA*/

                        //WHAT_TO_DO_NOW_TURNAVAILABLELESSERVICE
                        WebServices webservice = new WebServices(context, Fragment_What_To_Do_Now.net, 0);
                        final String devicekey = MenuManager.user_info.getdeviceKey();
                        // Logs only whether a device key exists and masks its value.
                        Logger.debugEntire("devicekey " + (devicekey != null ? "***" : "null"));
                        TreeMap<String, Object> values = new TreeMap<String, Object>();
                        // pax is the item's own getPax() and bookingDate is today, and the window
                        // in Horas_Inicio and Horas_Final is not sent. The reply is filtered
                        // against that window when it is parsed.
                        values.put("pax", Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getPax());
                        values.put("bookingDate", UtilsDates.getStrDateActual());
                        webservice.getsettingFieldsBooking(String.valueOf(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getService()),
                                devicekey, Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getUrl_booking_settings(), values, "", i, i);
                    } else {
                        // el usuario no es cliente del modulo: se muestra el horario de apertura
                        final int pos_array = i;
                        try {

                            String texto_a_mostrar = Funciones_Utilidades.Obtener_String_Key(context, "OPENS") + " " +
                                    UtilsDates.getHourMinutesFull(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getSession_open()) +
                                    "h" + " - " + UtilsDates.getHourMinutesFull(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i)
                                    .getSession_close()) + "h";

                            Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).setName_Mostrar(texto_a_mostrar);
                            ((Activity) context).runOnUiThread(new Runnable() {
                                public void run() {

                                    if (Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getName_Mostrar() != null &&
                                            Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_text_available() != -1) {
                                        try {
                                            TextView view_text_Name = (TextView) ((Activity) context).findViewById(Fragment_What_To_Do_Now
                                                    .ArrayList_Clase_WhatToDoNow.get(pos_array).getId_text_available());
                                            view_text_Name.setText(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array)
                                                    .getName_Mostrar());

                                            LinearLayout LinearLayout_fila_type = (LinearLayout) ((Activity) context).findViewById(Fragment_What_To_Do_Now
                                                    .ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_type());
                                            LinearLayout_fila_type.setLayoutParams(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow
                                                    .get(pos_array).getLayout_param_type());
                                            LinearLayout LinearLayout_fila = (LinearLayout) ((Activity) context).findViewById(Fragment_What_To_Do_Now
                                                    .ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_principal());
                                            LinearLayout_fila.setLayoutParams(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow
                                                    .get(pos_array).getLayout_param());
                                        } catch (Exception ex) {
                                        }
                                    }

                                }
                            });
                        } catch (Exception ex) {
                        }
                    }
                } else if (Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getBookingEnable() == 2) {
                    // Booking state 2 without letsplay always shows opening hours, with no request
                    // and no client check.
                    String texto_a_mostrar = Funciones_Utilidades.Obtener_String_Key(context, "OPENS") + " " + UtilsDates.getHourMinutesFull(Fragment_What_To_Do_Now
                            .ArrayList_Clase_WhatToDoNow.get(i).getSession_open()) + "h"
                            + " - " + UtilsDates.getHourMinutesFull(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getSession_close()) +
                            "h";
                    Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).setName_Mostrar(texto_a_mostrar);
                    Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW",
                            "Obtener_Todos_Item_Modulo_Premium_ServicesgetOpensAt(): " + UtilsDates.getHourMinutesFull(Fragment_What_To_Do_Now
                                    .ArrayList_Clase_WhatToDoNow.get(i).getSession_open()), "");
                    Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW",
                            "Obtener_Todos_Item_Modulo_Premium_Services getClosesAt(): " + UtilsDates.getHourMinutesFull(Fragment_What_To_Do_Now
                                    .ArrayList_Clase_WhatToDoNow.get(i).getSession_close()), "");
                    int pos = i;
                    ((Activity) context).runOnUiThread(new Runnable() {
                        public void run() {
                            // Unlike the other reveal blocks, this one resizes the section and the
                            // row before setting the text, and it logs failures instead of
                            // ignoring them.
                            if (Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos).getName_Mostrar() != null && Fragment_What_To_Do_Now
                                    .ArrayList_Clase_WhatToDoNow.get(pos).getId_text_available() != -1) {
                                try {
                                    LinearLayout LinearLayout_fila_type = (LinearLayout) ((Activity) context).findViewById(Fragment_What_To_Do_Now
                                            .ArrayList_Clase_WhatToDoNow.get(pos).getId_container_type());
                                    LinearLayout_fila_type.setLayoutParams(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow
                                            .get(pos).getLayout_param_type());
                                    LinearLayout LinearLayout_fila = (LinearLayout) ((Activity) context).findViewById(Fragment_What_To_Do_Now
                                            .ArrayList_Clase_WhatToDoNow.get(pos).getId_container_principal());
                                    LinearLayout_fila.setLayoutParams(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow
                                            .get(pos).getLayout_param());
                                    TextView view_text_Name = (TextView) ((Activity) context).findViewById(Fragment_What_To_Do_Now
                                            .ArrayList_Clase_WhatToDoNow.get(pos).getId_text_available());
                                    view_text_Name.setText(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos).getName_Mostrar());
                                } catch (Exception ex) {
                                    Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "EL ERROR ES: " + ex.toString(), "");
                                }
                            }

                        }
                    });
                }

                // Modules 10 and 11 get a second reveal, posted after any from the branches above.
                // It replaces the text with "<STARTS> <hora>h" from getHora(), and a later server
                // reply for the same item can replace it again. It still requires a non-null
                // getName_Mostrar(), so an item never given a name stays hidden.
                if (Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getModulo() == 10 || Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow
                        .get(i).getModulo() == 11) {
                    final int pos = i;
                    try {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            public void run() {
                                if (Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos).getName_Mostrar() != null && Fragment_What_To_Do_Now
                                        .ArrayList_Clase_WhatToDoNow.get(pos).getId_text_available() != -1) {
                                    try {
                                        LinearLayout LinearLayout_fila_type = (LinearLayout) ((Activity) context).findViewById(Fragment_What_To_Do_Now
                                                .ArrayList_Clase_WhatToDoNow.get(pos).getId_container_type());
                                        LinearLayout_fila_type.setLayoutParams(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow
                                                .get(pos).getLayout_param_type());
                                        LinearLayout LinearLayout_fila = (LinearLayout) ((Activity) context).findViewById(Fragment_What_To_Do_Now
                                                .ArrayList_Clase_WhatToDoNow.get(pos).getId_container_principal());
                                        LinearLayout_fila.setLayoutParams(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow
                                                .get(pos).getLayout_param());
                                        TextView view_text_Name = (TextView) ((Activity) context).findViewById(Fragment_What_To_Do_Now
                                                .ArrayList_Clase_WhatToDoNow.get(pos).getId_text_available());
                                        String texto_a_mostrar = Funciones_Utilidades.Obtener_String_Key(context, "STARTS") + " " +
                                                Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos).getHora() + "h";
                                        Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos).setName_Mostrar(texto_a_mostrar);
                                        view_text_Name.setText(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos).getName_Mostrar());
                                    } catch (Exception ex) {
                                        Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "EL ERROR ES: " + ex.toString(), "");
                                    }
                                }
                            }
                        });
                    } catch (Exception ex) {
                    }
                }
            }
        }
//        Si no hay resultados tras el filtro se carga la vista de No Result
        if (content == 0 && Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.size() > 0) {
            // Reached only when items exist but none was counted; the no-result view is added
            // under the header and the hidden sections.
            int alto_header = (int) (Utils.getHeightDevice(context) * 0.06);
            int alto_No_Resutl = (Utils.getHeightDevice(context)) - ((int) (Utils.getHeightDevice(context) * 0.10) + alto_header);
            if (Integer.valueOf(Fragment_What_To_Do_Now.Range_Horas.split(":")[0]) > 8) {
                Fragment_What_To_Do_Now.Layout_Fondo.addView(get_No_Result(context, ancho, alto_No_Resutl, TIPO_NO_RESULT_DAY));
            } else
                Fragment_What_To_Do_Now.Layout_Fondo.addView(get_No_Result(context, ancho, alto_No_Resutl, TIPO_NO_RESULT_NIGHT));
        }

    }

    /**
     * Builds the header from Value_Person and Range_Horas at 6% of the screen height before
     * clearing Layout_Fondo and adding it. If building throws, the catch swallows the error and
     * Layout_Fondo keeps its previous children.
     */
    public static void LoadHeader(Context context) {
        try {
            int alto_header = (int) (Utils.getHeightDevice(context) * 0.06);
            LinearLayout View_Header = (LinearLayout) getHeaderWhatToDoNow(context, String.valueOf(Fragment_What_To_Do_Now.Value_Person),
                    Fragment_What_To_Do_Now.Range_Horas, Utils.getWidthDevice(context), alto_header);
            Fragment_What_To_Do_Now.Layout_Fondo.removeAllViews();
            Fragment_What_To_Do_Now.Layout_Fondo.addView(View_Header);
        } catch (Exception ex) {
        }
    }

    /**
     * Applies a server reply to the item at pos_array in the shared list and reveals its row.
     * Without success, or with the success flag at 0 and no data, it shows opening hours and hides
     * the book button. With data, it parses by whoIsCalling (41 with getInfoTurnosLestPlay, 34
     * with getInfoTurnos), updates hour, text and price, and adds a price line when the price is
     * neither 0 nor -1. Failures are swallowed, and an unrevealed row stays 0×0.
     */
    public static void Gestion_Info_Server_WTDN(final Context context, Activity activity, int success, String content, int whoIsCalling,
                                                final int pos_array, int pos_data, String filter) {
        try {
            Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "onResponseBooking_ content: " + content, "");
            // Se quita un "null" final pegado a la respuesta
            if (content.length() > 4 && content.substring(content.length() - 4, content.length()).equals("null")) {
                content = content.substring(0, content.length() - 4);
            }

            if (!UtilsLoginAndUpdate.getSuccess(content)) {
                // Respuesta sin exito: se muestra el horario de apertura y se oculta el boton de reserva
                String texto_a_mostrar = Funciones_Utilidades.Obtener_String_Key(context, "OPENS") + " "
                        + UtilsDates.getHourMinutesFull(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getSession_open()) + "h"
                        + " - " + UtilsDates.getHourMinutesFull(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow
                        .get(pos_array).getSession_close()) + "h";

                Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).setName_Mostrar(texto_a_mostrar);
                ((Activity) context).runOnUiThread(new Runnable() {
                    public void run() {
                        if (Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getName_Mostrar() != null &&
                                Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_text_available() != -1) {
                            /*Aqui se arega el texto del modulo*/

                            try {
                                TextView view_text_Name = (TextView) ((Activity) context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow
                                        .get(pos_array).getId_text_available());
                                view_text_Name.setText(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getName_Mostrar());

                                LinearLayout LinearLayout_fila_type = (LinearLayout) ((Activity) context).findViewById(Fragment_What_To_Do_Now
                                        .ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_type());
                                LinearLayout_fila_type.setLayoutParams(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array)
                                        .getLayout_param_type());
                                LinearLayout LinearLayout_fila = (LinearLayout) ((Activity) context).findViewById(Fragment_What_To_Do_Now
                                        .ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_principal());
                                LinearLayout_fila.setLayoutParams(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getLayout_param());

                                // View.INVISIBLE keeps the container's space, so the text column
                                // keeps the width it was built with while the button disappears.
                                LinearLayout LinearLayout_book = (LinearLayout) ((Activity) context).findViewById(Fragment_What_To_Do_Now
                                        .ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_book());
                                LinearLayout_book.setEnabled(false);
                                LinearLayout_book.setVisibility(View.INVISIBLE);

                            } catch (Exception ex) {
                            }
                        }
                    }
                });
            } else if (success == 0) {

                // Reached only when the success flag parameter is 0; with any other value and a
                // successful reply, nothing changes and the row stays at 0×0.
                if (!UtilsLoginAndUpdate.getData(content)) {
                    // Sin datos: se muestra el horario de apertura y se oculta el boton de reserva
                    String texto_a_mostrar = Funciones_Utilidades.Obtener_String_Key(context, "OPENS") + " "
                            + UtilsDates.getHourMinutesFull(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getSession_open()) +
                            "h" + " - " + UtilsDates.getHourMinutesFull(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array)
                            .getSession_close()) + "h";

                    Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).setName_Mostrar(texto_a_mostrar);
                    ((Activity) context).runOnUiThread(new Runnable() {
                        public void run() {
                            if (Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getName_Mostrar() != null &&
                                    Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_text_available() != -1) {
                                try {
                                    TextView view_text_Name = (TextView) ((Activity) context).findViewById(Fragment_What_To_Do_Now
                                            .ArrayList_Clase_WhatToDoNow.get(pos_array).getId_text_available());
                                    view_text_Name.setText(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getName_Mostrar());

                                    LinearLayout LinearLayout_fila_type = (LinearLayout) ((Activity) context).findViewById(Fragment_What_To_Do_Now
                                            .ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_type());
                                    LinearLayout_fila_type.setLayoutParams(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array)
                                            .getLayout_param_type());
                                    LinearLayout LinearLayout_fila = (LinearLayout) ((Activity) context).findViewById(Fragment_What_To_Do_Now
                                            .ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_principal());
                                    LinearLayout_fila.setLayoutParams(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getLayout_param());

                                    LinearLayout LinearLayout_book = (LinearLayout) ((Activity) context).findViewById(Fragment_What_To_Do_Now
                                            .ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_book());
                                    LinearLayout_book.setEnabled(false);
                                    LinearLayout_book.setVisibility(View.INVISIBLE);


                                } catch (Exception ex) {
                                }
                            }
                        }
                    });
                } else {
                    // 41 and 34 are the only handled callers; any other value leaves the item and
                    // its row unchanged.
                    if (whoIsCalling == 41) {
                        // Respuesta de getTurnAvailableDate_Param (LetsPlay)
                        Clase_Info_Turnos_WTDN clase_Info_Turnos_WTDN = FuncionesWhatToDoNow.getInfoTurnosLestPlay(context, content,
                                Fragment_What_To_Do_Now.Horas_Inicio, Fragment_What_To_Do_Now.Horas_Final, Fragment_What_To_Do_Now.Value_Person);
                        // The update is skipped when the list is null or parsing returned null.
                        // Parsing uses the current window and Value_Person, so a refresh between
                        // request and reply changes what the reply is matched against.
                        if (Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow != null && Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow
                                .size() >= pos_array && clase_Info_Turnos_WTDN != null) {
                            // Hour, text and price are stored on the item before the UI runnable
                            // is posted, because the runnable reads them back from the list.
                            Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).setHora(clase_Info_Turnos_WTDN.getHora());
                            Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).setName_Mostrar(clase_Info_Turnos_WTDN.getName());
                            Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).setPrecio(clase_Info_Turnos_WTDN.getPrecio());

                            ((Activity) context).runOnUiThread(new Runnable() {
                                public void run() {
                                    // The null check on the parsed result is repeated inside the
                                    // runnable; when it fails, the row stays hidden.
                                    if (Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getName_Mostrar() != null &&
                                            Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_text_available() != -1 &&
                                            clase_Info_Turnos_WTDN != null) {
                                        try {
                                            TextView view_text_Name = (TextView) ((Activity) context).findViewById(Fragment_What_To_Do_Now
                                                    .ArrayList_Clase_WhatToDoNow.get(pos_array).getId_text_available());
                                            view_text_Name.setText(clase_Info_Turnos_WTDN.getName());

                                            LinearLayout LinearLayout_fila_type = (LinearLayout) ((Activity) context).findViewById(Fragment_What_To_Do_Now
                                                    .ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_type());
                                            LinearLayout_fila_type.setLayoutParams(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array)
                                                    .getLayout_param_type());
                                            LinearLayout LinearLayout_fila = (LinearLayout) ((Activity) context).findViewById(Fragment_What_To_Do_Now
                                                    .ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_principal());
                                            LinearLayout_fila.setLayoutParams(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array)
                                                    .getLayout_param());

                                            // For this caller the price line is 14% of the item's
                                            // container height (0.7 × 0.2), so a container of 300
                                            // gives 42. Each qualifying reply appends a new line,
                                            // so two replies for one item show two price lines.
                                            if (Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getPrecio() != 0
                                                    && Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getPrecio() != -1
                                                    && Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getPrecio() != 0) {

                                                LinearLayout LinearLayout_text = (LinearLayout) ((Activity) context).findViewById(Fragment_What_To_Do_Now
                                                        .ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_text());

                                                final int alto_text_price = (int) ((Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array)
                                                        .getAlto_contenedor() * 0.7) * 0.2);

                                                String NAME_PRICE_TEXT_FONT = "";
                                                // The price font follows the item's category, and
                                                // unknown categories use the dine font.
                                                switch (Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getTipo_categori_WTDN()) {
                                                    case 0: //DINE
                                                        NAME_PRICE_TEXT_FONT = "WTDN_DINE_PRICE_TEXT_FONT";
                                                        break;
                                                    case 1: //SPORTS
                                                        NAME_PRICE_TEXT_FONT = "WTDN_SPORTS_PRICE_TEXT_FONT";
                                                        break;
                                                    case 2: //LEISURE
                                                        NAME_PRICE_TEXT_FONT = "WTDN_LEISURE_PRICE_TEXT_FONT";
                                                        break;
                                                    case 3: //BEAUTY
                                                        NAME_PRICE_TEXT_FONT = "WTDN_BEAUTY_PRICE_TEXT_FONT";
                                                        break;
                                                    default:
                                                        NAME_PRICE_TEXT_FONT = "WTDN_DINE_PRICE_TEXT_FONT";
                                                        break;
                                                }
                                                // The text is the PRICE label, ": " and the value of
                                                // getPrecio() combined with getSymbol().
                                                String texto = Funciones_Utilidades.Obtener_String_Key(context, "PRICE") + ": " +
                                                        String.valueOf(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getPrecio() +
                                                                Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow
                                                                        .get(pos_array).getSymbol());
                                                TextView view_text_Price = (TextView) Utils_componets_View.getView_Key_Margen_Font(Utils_componets_View.VIEW_TEXTVIEW, context,
                                                        texto, ViewGroup.LayoutParams.MATCH_PARENT, alto_text_price, null, -1, 0, 0,
                                                        0, 2, Gravity.LEFT | Gravity.TOP, NAME_PRICE_TEXT_FONT,
                                                        Gravity.LEFT | Gravity.CENTER_VERTICAL);
                                                LinearLayout_text.addView(view_text_Price);
                                            }

                                        } catch (Exception ex) {
                                            Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "EL ERROR ES: " + ex.toString(), "");
                                        }
                                    }
                                }
                            });

                            Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "TURNAVAILABLELESTPLAY_____________" +
                                    Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getHora(), "");
                            Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "TURNAVAILABLELESTPLAY_____________" +
                                    Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getModulo_Name(), "");
                            Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "TURNAVAILABLELESTPLAY_____________" +
                                    Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getName_Mostrar(), "");
                            Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "TURNAVAILABLELESTPLAY_____________" +
                                    Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getPrecio(), "");
                        }
                    } else if (whoIsCalling == 34) {
                        // Respuesta de getsettingFieldsBooking (reserva)
                        Clase_Info_Turnos_WTDN clase_Info_Turnos_WTDN = FuncionesWhatToDoNow.getInfoTurnos(context, content, Fragment_What_To_Do_Now
                                .Horas_Inicio, Fragment_What_To_Do_Now.Horas_Final);

                        // Unlike caller 41, this caller posts the runnable even when parsing
                        // returned null; the runnable's own null check then skips every view
                        // change.
                        if (Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow != null && Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow
                                .size() >= pos_array && clase_Info_Turnos_WTDN != null) {
                            Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).setHora(clase_Info_Turnos_WTDN.getHora());
                            Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).setName_Mostrar(clase_Info_Turnos_WTDN.getName());
                            Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).setPrecio(clase_Info_Turnos_WTDN.getPrecio());
                        }

                        ((Activity) context).runOnUiThread(new Runnable() {
                            public void run() {
                                if (Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getName_Mostrar() != null &&
                                        Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_text_available() != -1 &&
                                        clase_Info_Turnos_WTDN != null) {

                                    try {
                                        TextView view_text_Name = (TextView) ((Activity) context).findViewById(Fragment_What_To_Do_Now
                                                .ArrayList_Clase_WhatToDoNow.get(pos_array).getId_text_available());
                                        view_text_Name.setText(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getName_Mostrar());

                                        LinearLayout LinearLayout_fila_type = (LinearLayout) ((Activity) context).findViewById(Fragment_What_To_Do_Now
                                                .ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_type());
                                        LinearLayout_fila_type.setLayoutParams(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array)
                                                .getLayout_param_type());
                                        LinearLayout LinearLayout_fila = (LinearLayout) ((Activity) context).findViewById(Fragment_What_To_Do_Now
                                                .ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_principal());
                                        LinearLayout_fila.setLayoutParams(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array)
                                                .getLayout_param());

                                        if (Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getPrecio() != 0
                                                && Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getPrecio() != -1
                                                && Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getPrecio() != 0) {

                                            LinearLayout LinearLayout_text = (LinearLayout) ((Activity) context).findViewById(Fragment_What_To_Do_Now
                                                    .ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_text());

                                            // For this caller the price line is 21% of the
                                            // container height (0.7 × 0.3), so a container of 300
                                            // gives 63.
                                            final int alto_text_price = (int) ((Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array)
                                                    .getAlto_contenedor() * 0.7) * 0.3);

                                            String NAME_PRICE_TEXT_FONT = "";
                                            switch (Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getTipo_categori_WTDN()) {
                                                case 0: //DINE
                                                    NAME_PRICE_TEXT_FONT = "WTDN_DINE_PRICE_TEXT_FONT";
                                                    break;
                                                case 1: //SPORTS
                                                    NAME_PRICE_TEXT_FONT = "WTDN_SPORTS_PRICE_TEXT_FONT";
                                                    break;
                                                case 2: //LEISURE
                                                    NAME_PRICE_TEXT_FONT = "WTDN_LEISURE_PRICE_TEXT_FONT";
                                                    break;
                                                case 3: //BEAUTY
                                                    NAME_PRICE_TEXT_FONT = "WTDN_BEAUTY_PRICE_TEXT_FONT";
                                                    break;
                                                default:
                                                    NAME_PRICE_TEXT_FONT = "WTDN_DINE_PRICE_TEXT_FONT";
                                                    break;
                                            }
                                            String texto = Funciones_Utilidades.Obtener_String_Key(context, "PRICE") + ": " +
                                                    String.valueOf(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getPrecio()
                                                            + Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow
                                                            .get(pos_array).getSymbol());
                                            TextView view_text_Price = (TextView) Utils_componets_View.getView_Key_Margen_Font(Utils_componets_View.VIEW_TEXTVIEW, context, texto,
                                                    ViewGroup.LayoutParams.MATCH_PARENT, alto_text_price, null, -1, 0, 0, 0, 2,
                                                    Gravity.LEFT | Gravity.TOP, NAME_PRICE_TEXT_FONT, Gravity.LEFT | Gravity.CENTER_VERTICAL);
                                            LinearLayout_text.addView(view_text_Price);
                                        }

                                    } catch (Exception ex) {
                                        Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "EL ERROR ES_____: " + ex.toString(), "");
                                    }
                                }
                            }
                        });

                        Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "TURNAVAILABLELESTPLAY_____________" + Fragment_What_To_Do_Now
                                .ArrayList_Clase_WhatToDoNow.get(pos_array).getHora(), "");
                        Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "TURNAVAILABLELESTPLAY_____________" + Fragment_What_To_Do_Now
                                .ArrayList_Clase_WhatToDoNow.get(pos_array).getModulo_Name(), "");
                        Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "TURNAVAILABLELESTPLAY_____________" + Fragment_What_To_Do_Now
                                .ArrayList_Clase_WhatToDoNow.get(pos_array).getName_Mostrar(), "");
                        Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "TURNAVAILABLELESTPLAY_____________" + Fragment_What_To_Do_Now
                                .ArrayList_Clase_WhatToDoNow.get(pos_array).getPrecio(), "");
                    }

                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Opens FragmentDialog_What_To_Do_Now through MenuManager's fragment manager, with the given
     * context and an empty info string, under the tag "tag". Exceptions are printed and otherwise
     * ignored.
     */
    public static void Funcion_Next_Button_Right(Context context) {
        try {
            FragmentDialog_What_To_Do_Now Dialog_What_To_Do_Now = new FragmentDialog_What_To_Do_Now();
            Dialog_What_To_Do_Now.setContext(context);
            Dialog_What_To_Do_Now.setInfo("");
            Dialog_What_To_Do_Now.show(MenuManager.getMeFragmentManager(), "tag");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
