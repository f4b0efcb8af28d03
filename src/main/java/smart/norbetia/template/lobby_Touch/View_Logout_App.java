/*
 * Shows a logout popup that asks for a code and restarts the app with cleared lobby data when the
 * code matches the one stored for lobby touch mode. Cargar_Template_Logout_Lobby turns the
 * caller's LayoutFondo into a screen-sized backdrop whose taps dismiss the DialogFragment, and
 * returns the animated outer frame. LoadLogout_Lobby then adds the popup into that same
 * LayoutFondo. All popup sizes are fractions of the device width and height, computed once at the
 * start. The restart schedules the app's own launch intent with AlarmManager and then ends the
 * process.
 */
package smart.norbetia.template.lobby_Touch;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import smart.norbetia.animation.Animation_Custom;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.lib.Utils;
import smart.norbetia.lobby.Gestion_Lobby_Inicio;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.views.Utils_componets_View;

public class View_Logout_App {

    /**
     * Same frame as the detail template: the returned outer view carries the animation, and
     * LayoutFondo fills it and closes the dialog on any tap not consumed by a clickable child.
     */
    public static View Cargar_Template_Logout_Lobby(final Context context, LinearLayout Layout_Fondo, final DialogFragment me) {

        // Fondo

        LinearLayout Layout_fondo_alert = new LinearLayout(context);
        Layout_fondo_alert.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams lp_Layout_fondo_alert = new LinearLayout.LayoutParams(
                Utils.getWidthDevice(context),
                Utils.getHeightDevice(context));

        Layout_fondo_alert.setLayoutParams(lp_Layout_fondo_alert);

        // Layout Contenido

        LinearLayout Layout_Content = new LinearLayout(context);

        LinearLayout.LayoutParams lp_Layout_Content = new LinearLayout.LayoutParams(
                Utils.getWidthDevice(context),
                LinearLayout.LayoutParams.MATCH_PARENT);

        Layout_Content.setLayoutParams(lp_Layout_Content);
        Layout_Content.setGravity(Gravity.CENTER);

        Layout_fondo_alert.addView(Layout_Content);

        Layout_Content.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

            }
        });

        // Constraining View

        LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        Layout_Fondo.setGravity(Gravity.CENTER);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(lp_Layout_Fondo);

        Layout_Fondo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                try {
                    me.dismiss();
                } catch (Exception e) {

                }

            }
        });

        Animation_Custom.LoadAnimationDialog(Layout_fondo_alert);

        Layout_Content.addView(Layout_Fondo);

        // Pintamos Layout

        return Layout_fondo_alert;
    }

    /**
     * Builds and attaches the popup directly, without posting to the UI thread, so it has to be
     * called on the main thread. Inside one background image it stacks a header with logo and
     * close image, a description, a code field and an ENTER button.
     */
    public static void LoadLogout_Lobby(final Context context, final LinearLayout LayoutFondo, final DialogFragment me) {

        // DIMENSION POPUP

        final int width_logout_content_popup = (int) (Utils.getWidthDevice(context) * 0.30);
        // Worked example on 1920x1080: the popup is 576 x 432 and margen_lateral = (int)(576*0.08)
        // = 46. The height left after two margins is 432 - 92 = 340, and the header (85),
        // description (91) and button (81) heights are taken from it.
        final int margen_lateral = (int) (width_logout_content_popup * 0.08);
        final int height_logout_content_popup = (int) (Utils.getHeightDevice(context) * 0.40);
        final int height_logout_content_popup_sin_margenes = (int) (Utils.getHeightDevice(context) * 0.40) - (margen_lateral * 2);

        // DIMENSION HEADER

        final int width_logo_content_popup = (int) (width_logout_content_popup * 0.70);

        final int height_header_popup = (int) (height_logout_content_popup_sin_margenes * 0.25);
        // The close image is a square 40% of the header height, 34 pixels in the example.
        final int width_height_close_image_popup = (int) (height_header_popup * 0.4);

        final int height_title_popup = (int) (height_logout_content_popup_sin_margenes * 0.25);

        // DIMENSION TEXT VIEW DESCRIPTION

        final int width_text_description = width_logout_content_popup - (2 * margen_lateral);
        // The description and button are as wide as the popup minus both side margins, 576 - 92 =
        // 484 in the example.
        final int height_text_description = (int) (height_logout_content_popup_sin_margenes * 0.27);

        // DIMENSION BUTTON VIEW CODE

        final int width_button = width_logout_content_popup - (2 * margen_lateral);
        final int height_button = (int) (height_logout_content_popup_sin_margenes * 0.24);

        // FONDO TRANSPARENTE

        LinearLayout Layout_fondo_weather = new LinearLayout(context);

        LinearLayout.LayoutParams lp_Layout_fondo_weather = new LinearLayout.LayoutParams(
                Utils.getWidthDevice(context),
                Utils.getHeightDevice(context));

        Layout_fondo_weather.setLayoutParams(lp_Layout_fondo_weather);
        Layout_fondo_weather.setGravity(Gravity.CENTER);

        // This screen-sized wrapper with centre gravity keeps the popup in the middle of
        // LayoutFondo.
        LayoutFondo.addView(Layout_fondo_weather);

        // Imagen de Fondo Contenido Clase Close + Edit Text

        LinearLayout viewLayoutBackground_Close = (LinearLayout) smart.norbetia.views.Utils_componets_View.getView_Key(smart.norbetia.views.Utils_componets_View.VIEW_LINEARLAYOUT, context, width_logout_content_popup, height_logout_content_popup, "LOBBY_POPUP_LOGOUT_BACKGROUND_VIEW_IMAGE", smart.norbetia.views.Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY);
        viewLayoutBackground_Close.setGravity(Gravity.CENTER);

        Layout_fondo_weather.addView(viewLayoutBackground_Close);

        // Layout Header

        RelativeLayout viewLayoutHeader = (RelativeLayout) smart.norbetia.views.Utils_componets_View.getView(smart.norbetia.views.Utils_componets_View.VIEW_RELATIVELAYOUT, context, width_logout_content_popup, height_header_popup);

        viewLayoutBackground_Close.addView(viewLayoutHeader);

        // IMAGE TYPE LOGO APP

        try {

            // Each header image is looked up by key in its own try, so a failed logo or close
            // image only leaves that image out.
            String id = String.valueOf(Funciones_Utilidades.GetIDForKey("LOBBY_NAVIGATION_BAR_LOGO_APP_IMAGE"));

            final CacheImageView view_icon_logo = (CacheImageView)

                    smart.norbetia.views.Utils_componets_View.getView_Key_MargenFull(smart.norbetia.views.Utils_componets_View.VIEW_CACHEIMAGEVIEW_RELATIVE, MenuManager.getMe(),
                            width_logo_content_popup, (int) (height_header_popup * 0.4), id, smart.norbetia.views.Utils_componets_View.BACKGROUND_ID_MEDIANA_NA_NI_FIT_CENTER, 0, (int) (height_header_popup * 0.6), 0, 0, RelativeLayout.CENTER_IN_PARENT);

            viewLayoutHeader.addView(view_icon_logo);

        } catch (Exception e) {

        }

        // IMAGE TYPE CLOSE

        try {

            String id = String.valueOf(Funciones_Utilidades.GetIDForKey("LOBBY_POPUP_LOGOUT_CLOSE_IMAGE"));

            final CacheImageView view_icon_close = (CacheImageView)

                    smart.norbetia.views.Utils_componets_View.getView_Key_MargenFull(smart.norbetia.views.Utils_componets_View.VIEW_CACHEIMAGEVIEW_RELATIVE, MenuManager.getMe(),
                            width_height_close_image_popup, width_height_close_image_popup, id, smart.norbetia.views.Utils_componets_View.BACKGROUND_ID_MEDIANA_NA_NI_FIT_CENTER, 0, width_height_close_image_popup / 2, width_height_close_image_popup / 2, margen_lateral / 4, RelativeLayout.ALIGN_PARENT_RIGHT);

            viewLayoutHeader.addView(view_icon_close);

        } catch (Exception e) {

        }

        // Texto Descripcion

        TextView Text_View_Description_info = (TextView) smart.norbetia.views.Utils_componets_View.getView_Key_Margen_Font_Limit(smart.norbetia.views.Utils_componets_View.VIEW_TEXTVIEW, context, Funciones_Utilidades.Obtener_String_Key(context, "LOBBY_TOUCH_TEXT_INPUT_LOGOUT"), width_text_description, height_text_description, null, -1, 1, 0, 1, 0, Gravity.CENTER, "LOBBY_POPUP_LOGOUT_DESCRIPTION_INFO_FONT", Gravity.CENTER, 2, false);

        viewLayoutBackground_Close.addView(Text_View_Description_info);

        // The text given at creation is replaced at once, so LOBBY_TOUCH_LOGOUT_DESCRIPTION is
        // what is shown.
        Text_View_Description_info.setText(Funciones_Utilidades.Obtener_String_Key(context, "LOBBY_TOUCH_LOGOUT_DESCRIPTION"));

        // Imagen de Edit Text

        LinearLayout viewLayoutBackground_EditText = (LinearLayout)

                smart.norbetia.views.Utils_componets_View.getView_Key_MargenFull(smart.norbetia.views.Utils_componets_View.VIEW_LINEARLAYOUT, context, width_button, height_button, "LOBBY_POPUP_LOGOUT_BACKGROUND_EDIT_CODE_IMAGE", smart.norbetia.views.Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY,
                        0, margen_lateral / 4, 0, 0);

        viewLayoutBackground_Close.addView(viewLayoutBackground_EditText);

        // EditText View

        final EditText view_edittext_code = (EditText) smart.norbetia.views.Utils_componets_View.getView_Key_Margen_Font_Limit(smart.norbetia.views.Utils_componets_View.VIEW_EDITEXT, context, "", width_button, height_button, "LOBBY_POPUP_LOGOUT_BACKGROUND_EDIT_CODE_IMAGE", smart.norbetia.views.Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY, 2, 0, 2, 0, Gravity.CENTER, "LOBBY_POPUP_LOGOUT_EDITTEXT_CODE_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT,
                1, true);

        // A transparent background lets the field image drawn by viewLayoutBackground_EditText
        // show through, replacing whatever background the factory applied.
        view_edittext_code.setBackgroundColor(Color.TRANSPARENT);

        viewLayoutBackground_EditText.addView(view_edittext_code);

        // Imagen de Fondo Boton

        LinearLayout viewLayoutBackground_Button = (LinearLayout)

                smart.norbetia.views.Utils_componets_View.getView_Key_MargenFull(smart.norbetia.views.Utils_componets_View.VIEW_LINEARLAYOUT, context, width_button, height_button, "LOBBY_POPUP_LOGOUT_BACKGROUND_BUTTON_CODE_IMAGE", smart.norbetia.views.Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY,
                        margen_lateral, margen_lateral / 2, margen_lateral, margen_lateral);

        viewLayoutBackground_Close.addView(viewLayoutBackground_Button);

        // The click listener goes on this text view, which covers the button image at width_button
        // x height_button.
        TextView Text_View_Button_Code = (TextView) smart.norbetia.views.Utils_componets_View.getView_Key_Margen_Font_Limit(smart.norbetia.views.Utils_componets_View.VIEW_TEXTVIEW, context, Funciones_Utilidades.Obtener_String_Key(context, "ENTER"), width_button, height_button, "LOBBY_POPUP_LOGOUT_BACKGROUND_BUTTON_CODE_IMAGE", -1, 1, 0, 1, 0, Gravity.CENTER, "LOBBY_POPUP_LOGOUT_TEXT_BUTTON_CODE_FONT", Gravity.CENTER, 1, true);

        viewLayoutBackground_Button.addView(Text_View_Button_Code);

        // Evento

        Text_View_Button_Code.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Any exception is swallowed, including a null launch intent when the package has
                // no launcher activity. If it happens after SetCleanInfo, the info stays cleared
                // but the app keeps running.
                try {

                    // The entered text must pass Utils.checkStr and equal the code stored under
                    // CODE_LOBBY_TOUCH. On a mismatch nothing happens and the popup stays open
                    // with no message.
                    if (Utils.checkStr(view_edittext_code.getText().toString()) && view_edittext_code.getText().toString().equals(Gestion_Lobby_Inicio.GetKeyPrefereLobby(context, Gestion_Lobby_Inicio.CODE_LOBBY_TOUCH))) {

                        // Resetar Info

                        Gestion_Lobby_Inicio.SetCleanInfo(context);
                        // Stored lobby info is cleared first. The launch intent for this same
                        // package then gets CLEAR_TOP and NEW_TASK and is wrapped in a
                        // PendingIntent with request code 0, where FLAG_CANCEL_CURRENT replaces
                        // any earlier one.
                        Intent i = context.getApplicationContext().getPackageManager().getLaunchIntentForPackage(context.getApplicationContext().getPackageName());
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        PendingIntent intent = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_CANCEL_CURRENT);
                        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                        // The RTC alarm fires 100 ms later and relaunches the app. It has to be
                        // set before System.exit, because the exit ends the process and with it
                        // the current activities and in-memory state.
                        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, intent);
                        System.exit(2);

                    }

                } catch (Exception e) {

                }

            }
        });

    }

}
