package smart.norbetia.alertas;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import java.util.TreeMap;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.interfaces.Response_Alert;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Funciones_Utilidades;

/**
 * Dialog built entirely in code, with no layout resource. It shows a title, an editable message
 * and one or two image-backed buttons, each sized from Clase_Configuracion_Alertas_Edit.
 */
public class AlertSR1 extends DialogFragment {
    private String title;
    private String message;
    private Context context;
    /**
     * Button text keys are read by position: "1" for the first button and "2" for the second. A
     * missing entry passes null to Obtener_String_Key.
     */
    TreeMap<String, String> Botones;
    /**
     * Passed back with every result so the receiver can tell which alert answered. Defaults to
     * empty.
     */
    private String identificador = "";
    /**
     * Held so the anonymous listeners can dismiss the dialog itself.
     */
    private DialogFragment me = this;

    /**
     * Optional receiver of the second button's result in the two-button layout. Null means results
     * go through ManagerInterno.
     */
    private Response_Alert response_Alert=null;

    // Builds the view tree of a non-cancelable alert with an editable message and its buttons.
    @SuppressLint("ResourceType")
    private View CargarAlertaEditNoCancelable(int tipo_vista, int tipo_botones) {

        RelativeLayout Fondo_root;
        RelativeLayout.LayoutParams params_Fondo_root;

        Fondo_root = new RelativeLayout(context);
        // The root covers the whole device area so its CENTER gravity places the visible panel in
        // the middle of the screen.
        params_Fondo_root = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
        Fondo_root.setLayoutParams(params_Fondo_root);
        Fondo_root.setGravity(Gravity.CENTER);

        RelativeLayout Fondo_Visible;
        RelativeLayout.LayoutParams params_Fondo_Visible;

        Fondo_Visible = new RelativeLayout(context);
        // The panel size comes only from configuration. The logos, alert body and buttons all
        // reuse this width.
        params_Fondo_Visible = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Edit.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Background());
        Fondo_Visible.setLayoutParams(params_Fondo_Visible);


        LinearLayout Fondo_Logo_Superior;
        RelativeLayout.LayoutParams params_Fondo_Logo_Superior;
        Fondo_Logo_Superior = new LinearLayout(context);
        params_Fondo_Logo_Superior = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Edit.getAncho_Fondo_Background(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Logo_Superior());
        params_Fondo_Logo_Superior.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params_Fondo_Logo_Superior.addRule(RelativeLayout.CENTER_HORIZONTAL);
        Fondo_Logo_Superior.setLayoutParams(params_Fondo_Logo_Superior);

        Fondo_Logo_Superior.setGravity(Gravity.CENTER_HORIZONTAL);

        Fondo_Visible.addView(Fondo_Logo_Superior);

        CacheImageView imageView_Logo_Superior;
        LinearLayout.LayoutParams lp_imageView_Logo_Superior;
        imageView_Logo_Superior = new CacheImageView(context);
        lp_imageView_Logo_Superior = new LinearLayout.LayoutParams(Clase_Configuracion_Alertas_Edit.getAncho_Fondo_Background(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Logo_Superior());
        imageView_Logo_Superior.setLayoutParams(lp_imageView_Logo_Superior);

        Fondo_Logo_Superior.addView(imageView_Logo_Superior);

        Funciones_Utilidades.Obtener_Image_Template(context, imageView_Logo_Superior, 8, "NAVIGATION_BAR_LOGO", Utils.getTamanioImageDownload(3, context), Clase_Configuracion_Alertas_Edit.getAncho_Fondo_Background(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Logo_Superior(), 0, 0, 4);

        LinearLayout Fondo_Logo_Inferior;
        RelativeLayout.LayoutParams params_Fondo_Logo_Inferior;
        Fondo_Logo_Inferior = new LinearLayout(context);
        params_Fondo_Logo_Inferior = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Edit.getAncho_Fondo_Background(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Logo_Inferior());
        params_Fondo_Logo_Inferior.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        Fondo_Logo_Inferior.setLayoutParams(params_Fondo_Logo_Inferior);

        Fondo_Visible.addView(Fondo_Logo_Inferior);

        RelativeLayout Fondo_alerta;
        RelativeLayout.LayoutParams params_Fondo_alerta;
        Fondo_alerta = new RelativeLayout(context);
        // The alert body height includes its borders. Its padding below is taken out of this same
        // height, not added to it.
        params_Fondo_alerta = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Edit.getAncho_Fondo_Background(), (int) Clase_Configuracion_Alertas_Edit.getTamanio_Total_Alerta_Con_Bordes());
        Fondo_alerta.setLayoutParams(params_Fondo_alerta);
        // The rule is added after setLayoutParams but on the same params object, so it still
        // applies at layout.
        params_Fondo_alerta.addRule(RelativeLayout.CENTER_IN_PARENT);

        // Equal padding on every side keeps the title, message and buttons inside the border drawn
        // by the background image.
        Fondo_alerta.setPadding((int) Clase_Configuracion_Alertas_Edit.getMargen_Borde(), (int) Clase_Configuracion_Alertas_Edit.getMargen_Borde(), (int) Clase_Configuracion_Alertas_Edit.getMargen_Borde(), (int) Clase_Configuracion_Alertas_Edit.getMargen_Borde());
        Fondo_Visible.addView(Fondo_alerta);

        Funciones_Utilidades.Obtener_Image_Template(context, Fondo_alerta, 1, Clase_Configuracion_Alertas_Edit.getKey_Imagen_Background(), Utils.getTamanioImageDownload(3, context), Clase_Configuracion_Alertas_Edit.getAncho_Fondo_Background(), (int) Clase_Configuracion_Alertas_Edit.getTamanio_Total_Alerta_Con_Bordes(), 0,  4);

        // The logos are added to Fondo_Visible before Fondo_alerta, so the alert draws over them
        // by default. These calls lift a logo above the alert only when configured, and must run
        // after all three children are added.
        if (Clase_Configuracion_Alertas_Edit.getLogo_Superior_Front() == true) {
            Fondo_Logo_Superior.bringToFront();
        }
        if (Clase_Configuracion_Alertas_Edit.getLogo_Inferior_Front() == true) {
            Fondo_Logo_Inferior.bringToFront();
        }


        LinearLayout Fondo_Titulo;
        RelativeLayout.LayoutParams lp_Fondo_Titulo;
        Fondo_Titulo = new LinearLayout(context);
        lp_Fondo_Titulo = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Titulo());
        lp_Fondo_Titulo.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        Fondo_Titulo.setLayoutParams(lp_Fondo_Titulo);
        // The fixed id lets the message containers be placed BELOW the title. Without setId the
        // BELOW rules would point at View.NO_ID and the message would overlap the title.
        Fondo_Titulo.setId(111);
        

        TextView textView_Titulo;
        LinearLayout.LayoutParams lp_textView_Titulo;
        textView_Titulo = new TextView(context);
        lp_textView_Titulo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        textView_Titulo.setLayoutParams(lp_textView_Titulo);

        Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_Edit.getKey_Font_Titulo(), textView_Titulo, 4, Gravity.CENTER, 0, 0, 0, 0);
        textView_Titulo.setText(title);

        Fondo_Titulo.addView(textView_Titulo);
        Fondo_alerta.addView(Fondo_Titulo);


        LinearLayout Fondo_Layout_Mensaje;
        RelativeLayout.LayoutParams lp_Fondo_Layout_Mensaje;
        Fondo_Layout_Mensaje = new LinearLayout(context);
        lp_Fondo_Layout_Mensaje = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Message());

        // Depends on Fondo_Titulo already having its id set above.
        lp_Fondo_Layout_Mensaje.addRule(RelativeLayout.BELOW, Fondo_Titulo.getId());
        Fondo_Layout_Mensaje.setLayoutParams(lp_Fondo_Layout_Mensaje);

        Fondo_Layout_Mensaje.setGravity(Gravity.CENTER);

        Fondo_alerta.addView(Fondo_Layout_Mensaje);


        ScrollView ScrollView_Mensaje;
        FrameLayout.LayoutParams lp_ScrollView_Mensaje;
        ScrollView_Mensaje = new ScrollView(context);

        // ScrollView is a FrameLayout, so its own params must be FrameLayout ones for its parent
        // to size it. Its height matches the message area so longer text scrolls.
        lp_ScrollView_Mensaje = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Message());
        ScrollView_Mensaje.setLayoutParams(lp_ScrollView_Mensaje);
        Fondo_Layout_Mensaje.addView(ScrollView_Mensaje);

        LinearLayout Fondo_Message;
        RelativeLayout.LayoutParams lp_Fondo_Message;

        Fondo_Message = new LinearLayout(context);
        lp_Fondo_Message = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Message());

        Fondo_Message.setGravity(Gravity.CENTER);
        // The bottom margin keeps the editable text clear of the button row.
        lp_Fondo_Message.setMargins(0, 0, 0, (int) Clase_Configuracion_Alertas_Edit.getAlto_Margen_Mensaje_Botones());
        lp_Fondo_Message.addRule(RelativeLayout.BELOW, Fondo_Titulo.getId());
        Fondo_Message.setLayoutParams(lp_Fondo_Message);

        final EditText textView_Message;
        LinearLayout.LayoutParams lp_textView_Message;
        textView_Message = new EditText(context);
        lp_textView_Message = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Message());
        textView_Message.setLayoutParams(lp_textView_Message);

        Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_Edit.getKey_Font_Mensaje(), textView_Message, 4, Gravity.CENTER, 0, 0, 0, 0);
        // A light grey fill sets the editable field apart from the themed background.
        textView_Message.setBackgroundColor(Color.LTGRAY);
        textView_Message.setText(message);

        Fondo_Message.addView(textView_Message);

        ScrollView_Mensaje.addView(Fondo_Message);

        // Only 1 (single OK) and 2 (two buttons side by side) are handled. Any other value builds
        // the alert with no button at all, so nothing in this view calls dismiss.
        switch (tipo_botones) {

            case 1:
                LinearLayout Fondo_Boton_OK;
                RelativeLayout.LayoutParams lp_Fondo_Boton_OK;

                Fondo_Boton_OK = new LinearLayout(context);
                lp_Fondo_Boton_OK = new RelativeLayout.LayoutParams((int) Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones());
                lp_Fondo_Boton_OK.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lp_Fondo_Boton_OK.addRule(RelativeLayout.CENTER_IN_PARENT);

                Fondo_Boton_OK.setOrientation(LinearLayout.VERTICAL);

                lp_Fondo_Boton_OK.setMargins((int) Clase_Configuracion_Alertas_Edit.getMargen_Laterales_Botones(), 0, (int) Clase_Configuracion_Alertas_Edit.getMargen_Laterales_Botones(), 0);

                Fondo_Boton_OK.setLayoutParams(lp_Fondo_Boton_OK);
                Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_OK, 2, Clase_Configuracion_Alertas_Edit.getKey_Imagen_Button_OK(), Utils.getTamanioImageDownload(3, context), (int) Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones(), 0, 4);

                final TextView textView_boton_OK;
                LinearLayout.LayoutParams lp_textView_boton_OK;
                textView_boton_OK = new TextView(context);
                lp_textView_boton_OK = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
                textView_boton_OK.setLayoutParams(lp_textView_boton_OK);

                Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_Edit.getKey_Font_Button_OK(), textView_boton_OK, 4, Gravity.CENTER, 0, 0, 0, 0);

                // Button captions are looked up through Obtener_String_Key from the keys in
                // Botones, not shown literally.
                textView_boton_OK.setText(Funciones_Utilidades.Obtener_String_Key(context, Botones.get("1")));
                Fondo_Boton_OK.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            // On press, the focus font and focus image for this button replace the
                            // normal ones. They are restored on release or cancel.
                            Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_Edit.getKey_Font_Button_OK_Foco(), textView_boton_OK, 4, Gravity.CENTER, 0, 0, 0, 0);
                            Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_OK, 2, Clase_Configuracion_Alertas_Edit.getKey_Imagen_Button_foco_OK(), Utils.getTamanioImageDownload(3, context), (int) Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones(), 0, 0);
                        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_Edit.getKey_Font_Button_OK(), textView_boton_OK, 4, Gravity.CENTER, 0, 0, 0, 0);
                            Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_OK, 2, Clase_Configuracion_Alertas_Edit.getKey_Imagen_Button_OK(), Utils.getTamanioImageDownload(3, context), (int) Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones(), 0, 0);
                        }

                        // Returning false leaves the event unconsumed, so the click listener set
                        // below still fires on release. Returning true would keep the pressed-look
                        // swap but stop onClick from ever running.
                        return false;
                    }
                });
                Fondo_Boton_OK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends result 1 together with the text as currently edited in the message
                        // field, read at click time rather than when the view was built.
                        ManagerInterno.OptionTabButtonActionExtends(identificador, 1,textView_Message.getText().toString());
                        // The DialogFragment reference captured in the field is used because the
                        // plain this inside the listener is the anonymous class.
                        me.dismiss();
                    }
                });
                Fondo_Boton_OK.addView(textView_boton_OK);

                Fondo_alerta.addView(Fondo_Boton_OK);
                break;

            case 2:
                LinearLayout Fondo_Boton_Yes;
                RelativeLayout.LayoutParams lp_Fondo_Boton_Yes;

                Fondo_Boton_Yes = new LinearLayout(context);
                lp_Fondo_Boton_Yes = new RelativeLayout.LayoutParams((int) Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones());
                lp_Fondo_Boton_Yes.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lp_Fondo_Boton_Yes.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

                // Only a left margin is set, so the first button sits inset from the left edge.
                // The second button mirrors it on the right.
                lp_Fondo_Boton_Yes.setMargins((int) Clase_Configuracion_Alertas_Edit.getMargen_Laterales_Botones(), 0, 0, 0);
                Fondo_Boton_Yes.setLayoutParams(lp_Fondo_Boton_Yes);
                Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_Yes, 2, Clase_Configuracion_Alertas_Edit.getKey_Imagen_Button_YES(), Utils.getTamanioImageDownload(3, context), (int) Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones(), 0, 4);

                final TextView textView_boton_Yes;
                LinearLayout.LayoutParams lp_textView_boton_Yes;
                textView_boton_Yes = new TextView(context);
                lp_textView_boton_Yes = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
                textView_boton_Yes.setLayoutParams(lp_textView_boton_Yes);

                Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_Edit.getKey_Font_Button_YES(), textView_boton_Yes, 4, Gravity.CENTER, 0, 0, 0, 0);

                textView_boton_Yes.setText(Funciones_Utilidades.Obtener_String_Key(context, Botones.get("1")));
                Fondo_Boton_Yes.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_Edit.getKey_Font_Button_YES_Foco(), textView_boton_Yes, 4, Gravity.CENTER, 0, 0, 0, 0);
                            Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_Yes, 2, Clase_Configuracion_Alertas_Edit.getKey_Imagen_Button_foco_YES(), Utils.getTamanioImageDownload(3, context), (int) Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones(), 0, 0);
                        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_Edit.getKey_Font_Button_YES(), textView_boton_Yes, 4, Gravity.CENTER, 0, 0, 0, 0);
                            Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_Yes, 2, Clase_Configuracion_Alertas_Edit.getKey_Imagen_Button_YES(), Utils.getTamanioImageDownload(3, context), (int) Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones(), 0, 0);
                        }

                        // Must stay false for the same reason as the single-button case, or the
                        // Yes click is never delivered.
                        return false;
                    }
                });
                Fondo_Boton_Yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This button reports result 1 with an empty string, so anything typed
                        // into the message field is not passed on from here.
                        ManagerInterno.OptionTabButtonActionExtends(identificador, 1,"");
                        me.dismiss();
                    }
                });
                Fondo_Boton_Yes.addView(textView_boton_Yes);

                Fondo_alerta.addView(Fondo_Boton_Yes);

                LinearLayout Fondo_Boton_No;
                RelativeLayout.LayoutParams lp_Fondo_Boton_No;

                Fondo_Boton_No = new LinearLayout(context);
                lp_Fondo_Boton_No = new RelativeLayout.LayoutParams((int) Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones());
                lp_Fondo_Boton_No.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lp_Fondo_Boton_No.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                // Mirror of the first button's margin, inset from the right edge.
                lp_Fondo_Boton_No.setMargins(0, 0, (int) Clase_Configuracion_Alertas_Edit.getMargen_Laterales_Botones(), 0);
                Fondo_Boton_No.setLayoutParams(lp_Fondo_Boton_No);
                Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_No, 2, Clase_Configuracion_Alertas_Edit.getKey_Imagen_Button_NO(), Utils.getTamanioImageDownload(3, context), (int) Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones(), 0, 4);

                final TextView textView_boton_No;
                LinearLayout.LayoutParams lp_textView_boton_No;
                textView_boton_No = new TextView(context);
                lp_textView_boton_No = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
                textView_boton_No.setLayoutParams(lp_textView_boton_No);

                Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_Edit.getKey_Font_Button_NO(), textView_boton_No, 4, Gravity.CENTER, 0, 0, 0, 0);

                textView_boton_No.setText(Funciones_Utilidades.Obtener_String_Key(context, Botones.get("2")));
                Fondo_Boton_No.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_Edit.getKey_Font_Button_NO_Foco(), textView_boton_No, 4, Gravity.CENTER, 0, 0, 0, 0);
                            Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_No, 2, Clase_Configuracion_Alertas_Edit.getKey_Imagen_Button_foco_NO(), Utils.getTamanioImageDownload(3, context), (int) Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones(), 0, 0);
                        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_Edit.getKey_Font_Button_NO(), textView_boton_No, 4, Gravity.CENTER, 0, 0, 0, 0);
                            Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_No, 2, Clase_Configuracion_Alertas_Edit.getKey_Imagen_Button_NO(), Utils.getTamanioImageDownload(3, context), (int) Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones(), 0, 0);
                        }

                        // Must stay false so the No click listener below still receives the tap.
                        return false;
                    }
                });
                Fondo_Boton_No.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When a Response_Alert was supplied, this button reports to it; otherwise
                        // it falls back to ManagerInterno. Both paths send result 2 with the
                        // edited text.
                        if(response_Alert!=null){
                               // Activity.runOnUiThread runs the Runnable at once when called from
                               // the UI thread, which is where onClick is delivered. The callback,
                               // log and dismiss therefore happen before onClick returns.
                               me.getActivity().runOnUiThread(new Runnable() {
                                   @Override
                                   public void run() {
                                       Logger.debugSR1_Full("AUTHENTICATOR","pulsando sobre el boton si, textView_Message.getText().toString(): "+textView_Message.getText().toString(),"");
                                       response_Alert.onResponse_alert(identificador, 2, textView_Message.getText().toString());
                                       me.dismiss();
                                   }
                               });

                        }else{
                            // Fallback when no Response_Alert is set. Same result code and text as
                            // the callback path.
                            ManagerInterno.OptionTabButtonActionExtends(identificador, 2,textView_Message.getText().toString());
                            me.dismiss();
                        }
                    }
                });
                Fondo_Boton_No.addView(textView_boton_No);

                Fondo_alerta.addView(Fondo_Boton_No);
                break;

        }
        // The panel is attached to the root only after all its children are built, and the root is
        // what the dialog shows.
        Fondo_root.addView(Fondo_Visible);
        return Fondo_root;
    }

}
