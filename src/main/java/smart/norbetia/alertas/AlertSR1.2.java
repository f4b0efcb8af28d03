package smart.norbetia.alertas;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import java.util.TreeMap;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.interfaces.Response_Alert;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Funciones_Utilidades;

// Alert dialog fragment. Builds the alert's view tree: background, logos, title,
// message and up to two buttons with their touch and click behaviour.
public class AlertSR1 extends DialogFragment
{
    private Context context;
    private String title, message;

    TreeMap<String, String> Botones;
    private String identificador = "";
    private DialogFragment me = this;

    private Response_Alert response_Alert = null;
    private boolean tipo_info_manager_interno = false;
    private String info_response = "";

    private int align_message = Gravity.CENTER;

    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    private  View CargarAlertaYESoNO_OK(int tipo_vista, int tipo_botones) {
        //fondo draws
        RelativeLayout Fondo_root = new RelativeLayout(context);
        // The root spans the whole device size with centred gravity, so the fixed-size alert panel
        // inside it sits in the middle of the screen.
        RelativeLayout.LayoutParams params_Fondo_root = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
        Fondo_root.setLayoutParams(params_Fondo_root);
        Fondo_root.setGravity(Gravity.CENTER);

        //AlL Layout
        RelativeLayout Fondo_Visible = new RelativeLayout(context);
        // Fondo_Visible takes its size from the alert configuration; the logos, the alert box and
        // the buttons are all placed inside it.
        RelativeLayout.LayoutParams params_Fondo_Visible = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas.getAncho_Fondo_Background(), Clase_Configuracion_Alertas.getAlto_Fondo_Background());
        Fondo_Visible.setLayoutParams(params_Fondo_Visible);

        //Layout LOGO SUPERIOR
        LinearLayout Fondo_Logo_Superior = new LinearLayout(context);
        final RelativeLayout.LayoutParams params_Fondo_Logo_Superior = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas.getAncho_Fondo_Background(), (int)Clase_Configuracion_Alertas_Options.getAlto_Fondo_Logo_Superior());
        params_Fondo_Logo_Superior.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params_Fondo_Logo_Superior.addRule(RelativeLayout.CENTER_HORIZONTAL);
        Fondo_Logo_Superior.setLayoutParams(params_Fondo_Logo_Superior);
        Fondo_Logo_Superior.setGravity(Gravity.CENTER_HORIZONTAL);
        Fondo_Visible.addView(Fondo_Logo_Superior);

        // A tap on the top logo area closes the dialog without reporting any option to a listener
        // or to ManagerInterno.
        Fondo_Logo_Superior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                me.dismiss();
            }
        });

        //Logo Superior Image
        CacheImageView imageView_Logo_Superior = new CacheImageView(context);
        LinearLayout.LayoutParams lp_imageView_Logo_Superior = new LinearLayout.LayoutParams(Clase_Configuracion_Alertas.getAncho_Fondo_Background(), (int)Clase_Configuracion_Alertas.getAlto_Fondo_Logo_Superior());
        imageView_Logo_Superior.setLayoutParams(lp_imageView_Logo_Superior);
        Fondo_Logo_Superior.addView(imageView_Logo_Superior);

        Funciones_Utilidades.Obtener_Image_Template(context, imageView_Logo_Superior, 8, "NAVIGATION_BAR_LOGO", Utils.getTamanioImageDownload(3, context), Clase_Configuracion_Alertas.getAncho_Fondo_Background(), (int)Clase_Configuracion_Alertas.getAlto_Fondo_Logo_Superior(), 0, 0, 4);

        //Layaout logo inferior
        LinearLayout Fondo_Logo_Inferior = new LinearLayout(context);
        RelativeLayout.LayoutParams params_Fondo_Logo_Inferior = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas.getAncho_Fondo_Background(), (int)Clase_Configuracion_Alertas.getAlto_Fondo_Logo_Inferior());
        params_Fondo_Logo_Inferior.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        Fondo_Logo_Inferior.setLayoutParams(params_Fondo_Logo_Inferior);
        Fondo_Visible.addView(Fondo_Logo_Inferior);

        // Like the top logo, a tap on the bottom logo area closes the dialog without reporting any
        // choice.
        Fondo_Logo_Inferior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                me.dismiss();
            }
        });
///////////////////////////////////////////FONDO ALERTA //////////////////////////////////////////////////////////////////////////////////
        RelativeLayout Fondo_alerta = new RelativeLayout(context);
        // The alert box is as wide as the background and as tall as the configured total height
        // including its borders; the padding below takes the border margin out of every side.
        final RelativeLayout.LayoutParams params_Fondo_alerta = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas.getAncho_Fondo_Background(), Clase_Configuracion_Alertas.getTamanio_Total_Alerta_Con_Bordes());
        Fondo_alerta.setLayoutParams(params_Fondo_alerta);
        params_Fondo_alerta.addRule(RelativeLayout.CENTER_IN_PARENT);
        Fondo_alerta.setPadding((int)Clase_Configuracion_Alertas.getMargen_Borde(), (int)Clase_Configuracion_Alertas.getMargen_Borde(), (int)Clase_Configuracion_Alertas.getMargen_Borde(), (int)Clase_Configuracion_Alertas.getMargen_Borde());
        Fondo_Visible.addView(Fondo_alerta);
        // The plain white colour is set first so the box shows a background before the template
        // image for getKey_Imagen_Background is applied over it.
        Fondo_alerta.setBackgroundColor(Color.WHITE);

        Funciones_Utilidades.Obtener_Image_Template(context, Fondo_alerta, 1, Clase_Configuracion_Alertas.getKey_Imagen_Background(), Utils.getTamanioImageDownload(3, context), Clase_Configuracion_Alertas.getAncho_Fondo_Background(), Clase_Configuracion_Alertas.getTamanio_Total_Alerta_Con_Bordes(), 0, 4);

        // Fondo_alerta was added after both logo layouts, so by default it draws over them;
        // bringToFront here lifts a logo back above the alert box, and it only works because it
        // runs after that addView.
        if(Clase_Configuracion_Alertas.getLogo_Superior_Front()){
            Fondo_Logo_Superior.bringToFront();
        }

        if(Clase_Configuracion_Alertas.getLogo_Inferior_Front()){
            Fondo_Logo_Inferior.bringToFront();
        }

        //Titulo...
        LinearLayout Fondo_Titulo = new LinearLayout(context);
        RelativeLayout.LayoutParams lp_Fondo_Titulo = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas.getAlto_Fondo_Titulo());
        lp_Fondo_Titulo.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        Fondo_Titulo.setLayoutParams(lp_Fondo_Titulo);
        // The id is what the RelativeLayout.BELOW rules on the message layouts refer to; without
        // it they have no anchor and the message would stack over the title at the top.
        Fondo_Titulo.setId(111);

        TextView textView_Titulo = new TextView(context);
        textView_Titulo.setTextColor(Color.BLACK);
        LinearLayout.LayoutParams lp_textView_Titulo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        textView_Titulo.setLayoutParams(lp_textView_Titulo);

        Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Titulo(), textView_Titulo, 4, Gravity.CENTER, 0, 0, 0, 0);
        textView_Titulo.setText(title);

        Fondo_Titulo.addView(textView_Titulo);
        Fondo_alerta.addView(Fondo_Titulo);

        //Layout general...
        LinearLayout Fondo_Layout_Mensaje = new LinearLayout(context);
        // This outer layout sits below the title and only hosts the ScrollView, so a message
        // longer than the configured height scrolls instead of pushing the buttons down.
        RelativeLayout.LayoutParams lp_Fondo_Layout_Mensaje = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas.getAlto_Fondo_Message());
        lp_Fondo_Layout_Mensaje.addRule(RelativeLayout.BELOW, Fondo_Titulo.getId());
        Fondo_Layout_Mensaje.setLayoutParams(lp_Fondo_Layout_Mensaje);
        Fondo_alerta.addView(Fondo_Layout_Mensaje);

        ScrollView ScrollView_Mensaje = new ScrollView(context);
        FrameLayout.LayoutParams lp_ScrollView_Mensaje = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas.getAlto_Fondo_Message());
        ScrollView_Mensaje.setLayoutParams(lp_ScrollView_Mensaje);
        Fondo_Layout_Mensaje.addView(ScrollView_Mensaje);

        //Mensaje...
        LinearLayout Fondo_Message = new LinearLayout(context);
        RelativeLayout.LayoutParams lp_Fondo_Message = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas.getAlto_Fondo_Message());
        // The bottom margin keeps the configured gap between the message and the buttons.
        lp_Fondo_Message.setMargins(0, 0, 0, (int)Clase_Configuracion_Alertas.getAlto_Margen_Mensaje_Botones());
        // The minimum height keeps the message area at full height when the text is short.
        Fondo_Message.setMinimumHeight((int)Clase_Configuracion_Alertas.getAlto_Fondo_Message());
        lp_Fondo_Message.addRule(RelativeLayout.BELOW, Fondo_Titulo.getId());
        Fondo_Message.setLayoutParams(lp_Fondo_Message);

        TextView textView_Message = new TextView(context);
        LinearLayout.LayoutParams lp_textView_Message = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Fondo_Message.setMinimumHeight((int)Clase_Configuracion_Alertas.getAlto_Fondo_Message());
        textView_Message.setLayoutParams(lp_textView_Message);
        textView_Message.setTextColor(Color.DKGRAY);

        // align_message sets the message alignment and defaults to Gravity.CENTER; the title and
        // button texts are always centred.
        Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Mensaje(), textView_Message, 4, align_message, 0, 0, 0, 0);
        textView_Message.setText(message);
        Fondo_Message.addView(textView_Message);

        ScrollView_Mensaje.addView(Fondo_Message);

        // tipo_botones 1 builds a single centred button, 2 builds the left and right pair, and any
        // other value builds none, leaving only the logo areas to close the dialog.
        switch (tipo_botones) { //Permite indicar si solo se necesita un boton != (YES, NO)
            case 1: // solo un boton...
                //Boton OK...
                final LinearLayout Fondo_Boton_OK = new LinearLayout(context);
                RelativeLayout.LayoutParams lp_Fondo_Boton_OK = new RelativeLayout.LayoutParams((int)Clase_Configuracion_Alertas.getAnchoBoton(), (int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones());
                lp_Fondo_Boton_OK.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // With CENTER_IN_PARENT the single button is centred, while ALIGN_PARENT_BOTTOM
                // keeps it on the bottom edge of the alert box.
                lp_Fondo_Boton_OK.addRule(RelativeLayout.CENTER_IN_PARENT);
                Fondo_Boton_OK.setOrientation(LinearLayout.VERTICAL);
                lp_Fondo_Boton_OK.setMargins((int)Clase_Configuracion_Alertas.getMargen_Laterales_Botones(), 0, (int)Clase_Configuracion_Alertas.getMargen_Laterales_Botones(), 0);
                Fondo_Boton_OK.setLayoutParams(lp_Fondo_Boton_OK);
                // The trailing 4 here, against 0 in the touch handler, is the only difference
                // between the first image load and the pressed and released swaps.
                Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_OK, 2, Clase_Configuracion_Alertas.getKey_Imagen_Button_OK(), Utils.getTamanioImageDownload(3, context), (int)Clase_Configuracion_Alertas.getAnchoBoton(), (int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0, 4);

                final TextView textView_boton_OK = new TextView(context);
                textView_boton_OK.setTextColor(Color.BLACK);
                LinearLayout.LayoutParams lp_textView_boton_OK = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                textView_boton_OK.setLayoutParams(lp_textView_boton_OK);
                Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_OK(), textView_boton_OK, 4, Gravity.CENTER, 0, 0, 0, 0);

                // Botones holds text keys, not visible text: "1" is the key for the single or left
                // button and "2" for the right one, each resolved through Obtener_String_Key.
                textView_boton_OK.setText(Funciones_Utilidades.Obtener_String_Key(context, Botones.get("1")));
                Fondo_Boton_OK.addView(textView_boton_OK);
                Fondo_alerta.addView(Fondo_Boton_OK);

                Fondo_Boton_OK.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Pressing swaps the font and image to their _Foco variants; release or
                        // cancel restores the normal ones, so both pairs of keys must be set in
                        // the configuration.
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_OK_Foco(), textView_boton_OK, 4, Gravity.CENTER, 0, 0, 0, 0);
                            Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_OK, 2, Clase_Configuracion_Alertas.getKey_Imagen_Button_foco_OK(), Utils.getTamanioImageDownload(3, context), (int)Clase_Configuracion_Alertas.getAnchoBoton(), (int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0, 0);
                        } else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_OK(), textView_boton_OK, 4, Gravity.CENTER, 0, 0, 0, 0);
                            Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_OK, 2, Clase_Configuracion_Alertas.getKey_Imagen_Button_OK(), Utils.getTamanioImageDownload(3, context), (int)Clase_Configuracion_Alertas.getAnchoBoton(), (int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0, 0);
                        }
                        // Returning false leaves the event unconsumed, so the click listener below
                        // still fires after ACTION_UP; returning true would keep the pressed look
                        // but lose the button's response.
                        return false;
                    }
                });

                Fondo_Boton_OK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // A caller-supplied Response_Alert takes priority; only when it is null is
                        // the choice sent to ManagerInterno. Either way the dialog is dismissed
                        // after reporting, and this button always reports option 1.
                        if(response_Alert != null){
                            response_Alert.onResponse_alert(identificador, 1, info_response);
                            me.dismiss();
                        }else{
                            ManagerInterno.OptionButtonControl(identificador, 1);
                            me.dismiss();
                        }
                    }
                });

                break;
            case 2: //Si utilizara ambos botones Yes_NO
                //Boton YES....
                final LinearLayout Fondo_Boton_Yes = new LinearLayout(context);
                RelativeLayout.LayoutParams lp_Fondo_Boton_Yes = new RelativeLayout.LayoutParams((int)Clase_Configuracion_Alertas.getAnchoBoton(), (int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones());
                lp_Fondo_Boton_Yes.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // In the pair, the left button keeps a side margin only on its left and the right
                // button only on its right, so the space between them is whatever width is left
                // after the two buttons.
                lp_Fondo_Boton_Yes.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                lp_Fondo_Boton_Yes.setMargins((int)Clase_Configuracion_Alertas.getMargen_Laterales_Botones(), 0, 0, 0);
                Fondo_Boton_Yes.setLayoutParams(lp_Fondo_Boton_Yes);
                Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_Yes, 2, Clase_Configuracion_Alertas.getKey_Imagen_Button_YES(), Utils.getTamanioImageDownload(3, context), (int)Clase_Configuracion_Alertas.getAnchoBoton(), (int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0, 4);

                final TextView textView_boton_Yes = new TextView(context);
                textView_boton_Yes.setTextColor(Color.BLACK);
                LinearLayout.LayoutParams lp_textView_boton_Yes = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                textView_boton_Yes.setLayoutParams(lp_textView_boton_Yes);
                Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_YES(), textView_boton_Yes, 4, Gravity.CENTER, 0, 0, 0, 0);

                // The left button reads key "1" like the single button, so one Botones map works
                // for both layouts.
                textView_boton_Yes.setText(Funciones_Utilidades.Obtener_String_Key(context, Botones.get("1")));

                Fondo_Boton_Yes.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_YES_Foco(), textView_boton_Yes, 4, Gravity.CENTER, 0, 0, 0, 0);
                            Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_Yes, 2, Clase_Configuracion_Alertas.getKey_Imagen_Button_foco_YES(), Utils.getTamanioImageDownload(3, context), (int)Clase_Configuracion_Alertas.getAnchoBoton(), (int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0, 0);
                        } else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_YES(), textView_boton_Yes, 4, Gravity.CENTER, 0, 0, 0, 0);
                            Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_Yes, 2, Clase_Configuracion_Alertas.getKey_Imagen_Button_YES(), Utils.getTamanioImageDownload(3, context), (int)Clase_Configuracion_Alertas.getAnchoBoton(), (int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0, 0);
                        }
                        return false;
                    }
                });

                Fondo_Boton_Yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // The pair's buttons post their work through runOnUiThread on the hosting
                        // activity, so getActivity() must still be non-null when the click
                        // arrives.
                        if(response_Alert != null){
                            me.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    response_Alert.onResponse_alert(identificador, 1, info_response);
                                    me.dismiss();
                                }
                            });
                        }else{
                            // tipo_info_manager_interno picks the ManagerInterno entry point:
                            // OptionTabButtonActionExtends also receives info_response,
                            // OptionButtonControl receives only the identifier and the option.
                            if(tipo_info_manager_interno){
                                me.getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ManagerInterno.OptionTabButtonActionExtends(identificador, 1, info_response);
                                        me.dismiss();
                                    }
                                });
                            }else{
                                me.getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ManagerInterno.OptionButtonControl(identificador, 1);
                                        me.dismiss();
                                    }
                                });
                            }
                        }
                    }
                });
                // The text is added and the button is attached only after its listeners are set,
                // so the button is never shown without its handlers.
                Fondo_Boton_Yes.addView(textView_boton_Yes);
                Fondo_alerta.addView(Fondo_Boton_Yes);

                //Boton NO....
                final LinearLayout Fondo_Boton_No = new LinearLayout(context);
                RelativeLayout.LayoutParams lp_Fondo_Boton_No = new RelativeLayout.LayoutParams((int)Clase_Configuracion_Alertas.getAnchoBoton(), (int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones());
                lp_Fondo_Boton_No.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lp_Fondo_Boton_No.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                lp_Fondo_Boton_No.setMargins(0, 0, (int)Clase_Configuracion_Alertas.getMargen_Laterales_Botones(), 0);
                Fondo_Boton_No.setLayoutParams(lp_Fondo_Boton_No);
                Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_No, 2, Clase_Configuracion_Alertas.getKey_Imagen_Button_NO(), Utils.getTamanioImageDownload(3, context), (int)Clase_Configuracion_Alertas.getAnchoBoton(), (int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0, 4);

                final TextView textView_boton_No = new TextView(context);
                textView_boton_No.setTextColor(Color.BLACK);
                LinearLayout.LayoutParams lp_textView_boton_No = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                textView_boton_No.setLayoutParams(lp_textView_boton_No);
                Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_NO(), textView_boton_No, 4, Gravity.CENTER, 0, 0, 0, 0);

                textView_boton_No.setText(Funciones_Utilidades.Obtener_String_Key(context, Botones.get("2")));
                Fondo_Boton_No.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_NO_Foco(), textView_boton_No, 4, Gravity.CENTER, 0, 0, 0, 0);
                            Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_No, 2, Clase_Configuracion_Alertas.getKey_Imagen_Button_foco_NO(), Utils.getTamanioImageDownload(3, context), (int)Clase_Configuracion_Alertas.getAnchoBoton(), (int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0, 0);
                        } else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_NO(), textView_boton_No, 4, Gravity.CENTER, 0, 0, 0, 0);
                            Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_No, 2, Clase_Configuracion_Alertas.getKey_Imagen_Button_NO(), Utils.getTamanioImageDownload(3, context), (int)Clase_Configuracion_Alertas.getAnchoBoton(), (int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0, 0);
                        }
                        return false;
                    }
                });
                Fondo_Boton_No.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // Same routing as the left button, but this button reports option 2 to
                        // whichever receiver handles it.
                        if(response_Alert != null){
                            me.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    response_Alert.onResponse_alert(identificador, 2, info_response);
                                    me.dismiss();
                                }
                            });
                        }else{
                            if(tipo_info_manager_interno){
                                me.getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ManagerInterno.OptionTabButtonActionExtends(identificador, 2, info_response);
                                        me.dismiss();
                                    }
                                });
                            }else{
                                me.getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ManagerInterno.OptionButtonControl(identificador, 2);
                                        me.dismiss();
                                    }
                                });
                            }
                        }
                    }
                });
                Fondo_Boton_No.addView(textView_boton_No);
                Fondo_alerta.addView(Fondo_Boton_No);

                break;
            default:
                break;
        }

        // Fondo_Visible is attached to the root last, after the whole tree is built, and the root
        // is what the caller shows as the dialog content.
        Fondo_root.addView(Fondo_Visible);

        return Fondo_root;
    }

}
