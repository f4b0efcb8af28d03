/*
 * Builds a lead request form at run time from a field list the server returns, lets the user type
 * or pick each value, and sends the collected values. Nearly all state lives in static fields, so
 * the static helpers, the anonymous listeners and the server callbacks all share one field list
 * (Obtener_Datos_Leads) and one row list (Botones_Dinamicos), and onCreateView resets them for
 * every new screen. onCreateView builds the empty layout and starts a background load, whose
 * completion requests the fields; onResponse turns them into rows. A pick made in a choice dialog
 * returns through optionTabButtonActionExtends, which clears dependent values and recomputes
 * enabled rows, and the footer button validates required fields and sends the lead.
 */
package smart.norbetia.newfragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.dialogs.AlertDialogPhotoPickUtils;
import smart.norbetia.elment_interface.UtilsDraw;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.interfaces.NetworkInterfaceBooking;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.FuncionesUtils;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsLoginAndUpdate;
import smart.norbetia.moduloUserSync.Campaign;
import smart.norbetia.moduloUserSync.Funciones_Booking;
import smart.norbetia.moduloUserSync.Voucher;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Campos_Leads_Reservas;
import smart.norbetia.modulos.Establishment;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.modulos.Turnos_Available;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.templates.TemplateType;
import smart.norbetia.tools.Funciones_aux;
import smart.norbetia.webservices.WebServices;

/**
 * Implements the tab-button, network and booking callbacks itself; onCreateView stores the
 * instance in net so the static helpers can hand it to WebServices as the receiver of replies.
 */
public class FragmentLeads extends Fragment implements TabButtonControl, FragmentControl, NetworkInterface, NetworkInterfaceBooking, FragmentControlExtends {
    /**
     * Root of the current layout, set by CargarTemplate; being static, it keeps pointing at the
     * latest instance's views until onDestroy clears it.
     */
    static View view = null;

    static Context context;
    /**
     * Chooses the layout in CargarTemplate and the post-load steps in both AsyncTasks; only 0 has
     * a case, and nothing in this class assigns another value.
     */
    static int id_Template = 0;

    static LinearLayout Layout_Fondo;
    static LinearLayout Layout_Botones;
    static LinearLayout Layout_Cabecera;
    static LinearLayout Layout_Pie_Boton_Action;

    static TextView TextView_Texto_Titulo;
    static TextView TextView_Texto_Dicount;
    static TextView TextView_Precio_Inicial;
    static TextView TextView_Charges_Acount;
    static TextView TextView_Precio_Final;
    static TextView TextView_Pie_Boton_Action;


    /**
     * Module and item of the entry that opened this screen, read from the last navigation entry;
     * id_item goes into every request, and module 49 turns on the photo field and the product
     * checks in LlamadaReserva.
     */
    static int id_modulo = 0;
    static int id_item = 0;

    /**
     * Prefill sources for a bookingItem field in RespuetaCamposBooking, where the string "-1"
     * means not given.
     */
    static String id_combo = "";
    static String id_product = "";
    static String id_product_type = "";

    static String name = "";
    /**
     * Raw body of the last successful options reply; ComprobarCampoLinkado derives linked-field
     * choices from it, so linked fields can only fill after their api field's options have been
     * fetched.
     */
    static String json_turnos = "";
    static String simbolo = "";
    /**
     * Sent by Llamada only while flag_voucher_fitro is true; otherwise Llamada empties it before
     * the request.
     */
    static String VoucherCode = "";

    static int id_voucher = -1;
    /**
     * -1 means not passed in navigation; for module 49 LlamadaReserva sends nothing while either
     * this or item_type is -1, and ComprobarFieldRequiere copies this value into a field named
     * "category".
     */
    static int item_catalogo = -1;

    static int item_type = -1;

    static boolean flag_voucher_fitro = false;

    /**
     * Module item loaded in the background; after a successful send its auto-reply text is shown
     * in a dialog.
     */
    static Modulo_Generico modulo_Generico = null;
    /**
     * One entry per server field in server order; an entry's index is its pos_datos. Each entry
     * also holds the current choice (id_value_boton is what requests send, text_value_boton what
     * the row shows), its map of choices and the index of its row in Botones_Dinamicos.
     */
    static ArrayList<Campos_Leads_Reservas> Obtener_Datos_Leads = new ArrayList<Campos_Leads_Reservas>();
    /**
     * Row containers for visible fields only, so indexes differ from Obtener_Datos_Leads: with
     * fields [hidden, text, action, date] the text field gets row 0 (pos_datos 1) and the date
     * field row 1 (pos_datos 3). Child 0 of each row is a TextView.
     */
    static ArrayList<LinearLayout> Botones_Dinamicos = new ArrayList<LinearLayout>();
    static ArrayList<Turnos_Available> turnos = new ArrayList<Turnos_Available>();
    /**
     * Party size; starts at 1 and is replaced by the id picked for a field named "pax".
     */
    static int pax = 1;

    /**
     * Reply receiver handed to WebServices by the static request helpers; set in onCreateView.
     */
    public static NetworkInterface net = null;
    /**
     * Photo row state for module 49: the EditText and icon of the photo field, its data index and
     * the uploaded photo's id; LlamadaReserva sends leadPhoto only while hasPhoto is true.
     */
    public static EditText EditTextPhoto;
    public static CacheImageView ImageView_Photo;
    public static int posicion_datos_foto = 0;
    public static boolean hasPhoto = false;
    public static int id_photo_subida = 0;

    /**
     * Establishment timezone, loaded in the background and used by ConstruyeAlerta to format date
     * labels.
     */
    static String timezone;
    static Campaign campaign;
    static Voucher voucher;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drawables are stripped and the static references dropped because static fields would
        // otherwise keep the whole view tree and its bitmaps reachable after the fragment is gone;
        // System.gc is only a request to the runtime.
        FuncionesMemory.nullViewDrawablesRecursive(view);
        FuncionesMemory.unbindDrawables(view);

        Layout_Fondo = null;
        view = null;
        System.gc();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onSaveInstanceState(savedInstanceState);
        // The layout is built first from the container's own context; the static context used by
        // later listeners and requests is set just after.
        View view = CargarTemplate(container,id_Template);
       
        context = container.getContext();
        // Must be set before any static helper creates a WebServices object, or those helpers pass
        // null on first use or an earlier instance as the receiver.
        net = this;

        Gestion_Nav_Bar.HideALLOnlyLeft();
        Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "REQUEST"));
        NavegacionMenuManager.setBackTabNuevoManager();

        // Every static is reset because static fields outlive the fragment; without this a second
        // opening would start with the previous screen's fields, choices, voucher and photo.
        VoucherCode = "";
        campaign = null;
        voucher = null;
        json_turnos = null;
        id_modulo = 0;
        id_item = 0;
        id_product = "";
        id_product_type = "";
        name = "";
        id_voucher = -1;
        item_catalogo = -1;
        item_type = -1;
        id_combo = "";
        // New lists rather than clear(), so listeners still holding an old list object keep their
        // own copy instead of seeing this screen's data.
        Obtener_Datos_Leads = new ArrayList<Campos_Leads_Reservas>();
        Botones_Dinamicos = new ArrayList<LinearLayout>();
        turnos = new ArrayList<Turnos_Available>();

        timezone = "";
        flag_voucher_fitro = false;
        modulo_Generico = null;
        pax = 1;
        simbolo = "";

        ImageView_Photo = null;
        EditTextPhoto = null;
        posicion_datos_foto = 0;
        hasPhoto = false;
        id_photo_subida = 0;
        try {
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
                //  Obtener lo datos enviados desde el modulo anterior
                Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
                // module and item are required: when either is missing or not a number
                // Integer.valueOf throws NumberFormatException, the outer catch prints it and the
                // background load never starts, leaving an empty form.
                id_modulo = Integer.valueOf(nav.Obtener_Parametro("module"));
                id_item = Integer.valueOf(nav.Obtener_Parametro("item"));
                name = nav.Obtener_Parametro("name");

                // item_catalogo and item_type are optional and parsed in their own try blocks, so
                // a missing one stays -1 without stopping the rest.
                try {
                    item_catalogo = Integer.valueOf(nav.Obtener_Parametro("item_catalogo"));
                    Log.d("ROOM","EL item_catalogo PASADO A LA PANTALLA LEADS ES: "+item_catalogo);
                } catch (Exception e) {
                }
                try {
                    item_type = Integer.valueOf(nav.Obtener_Parametro("item_type"));
                    Log.d("ROOM","EL item_type PASADO A LA PANTALLA LEADS ES: "+item_type);
                } catch (Exception e) {
                }

                Log.d("ROOM", "ids " + id_modulo + " " + id_item + " " + name);
                Log.d("ROOM", "ids " + id_modulo + " " + id_item + " " + name);
                // The field list is requested only from this task's completion, so rows are never
                // built before timezone, module item and currency symbol are loaded.
                CargandoInfoSegundoPlano task_comercios = new CargandoInfoSegundoPlano();
                task_comercios.execute();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void backTabButtonAction() {
        // Back leaves the form by popping the navigation stack; nothing typed is kept.
        Almacen_Navegacion.Back_Navegation_View();
    }

    @Override
    public void nextTabButtonAction() {
    }

    @Override
    public void optionTabButtonAction(String identificador, int option) {
    }

    /**
     * Receives the pick made in a choice dialog; only the "Booking" identifier is handled. info is
     * one of the JSON strings built by ConstruyeAlerta, so pos_array names the row and pos_datos
     * the field.
     */
    @Override
    public void optionTabButtonActionExtends(String identificador, int option, String info) {

        Log.d("PRUEBA_JSON", "identificador" + identificador);
        Log.d("PRUEBA_JSON", "option" + option);
        Log.d("PRUEBA_JSON", "info" + info);
        if (identificador.equals("Booking")) {
            JSONObject json_alert;
            try {
                json_alert = new JSONObject(info);

                String posicion_array_botones = json_alert.getString("pos_array");
                String posicion_array_clase = json_alert.getString("pos_datos");
                String label_value = json_alert.getString("label_value");
                String id_value = json_alert.getString("id_value");

                // Id and label are stored before the checks below, which read them to decide
                // validity and dependents.
                Obtener_Datos_Leads.get(Integer.valueOf(posicion_array_clase)).setid_value_boton(id_value);
                Obtener_Datos_Leads.get(Integer.valueOf(posicion_array_clase)).settext_value_boton(label_value);

                // Relabelling is skipped when pos_array is not an index of the current row list;
                // the stored choice is kept either way.
                if (Integer.valueOf(posicion_array_botones) < Botones_Dinamicos.size()) {
                    TextView tv = (TextView) Botones_Dinamicos.get(Integer.valueOf(posicion_array_botones)).getChildAt(0);
                    tv.setText(label_value);
                }

                Log.d("PRUEBA_JSON", "getpos_array_botones: " + Obtener_Datos_Leads.get(Integer.valueOf(posicion_array_clase)).getpos_array_botones());
                Log.d("PRUEBA_JSON", "getpos_array_clase: " + Obtener_Datos_Leads.get(Integer.valueOf(posicion_array_clase)).getpos_array_clase());
                Log.d("PRUEBA_JSON", "getid_value_boton: " + Obtener_Datos_Leads.get(Integer.valueOf(posicion_array_clase)).gettext_value_boton());
                Log.d("PRUEBA_JSON", "getid_value_boton: " + Obtener_Datos_Leads.get(Integer.valueOf(posicion_array_clase)).getid_value_boton());

                // Order matters: ComprobarChangeData first clears api fields that depended on this
                // field, so ComprobarRequiereValues then sees them empty and disables what needed
                // them; only after that are the linked fields of a picked api field refilled.
                ComprobarChangeData(Integer.valueOf(posicion_array_clase));

                ComprobarRequiereValues();
                if (Obtener_Datos_Leads.get(Integer.valueOf(posicion_array_clase)).gettype().equals("api")) {
                    ComprobarCampoLinkado(Integer.valueOf(posicion_array_clase));
                }
                // For the pax field the picked id is the party size, e.g. id_value "4" gives pax
                // 4.
                if (Obtener_Datos_Leads.get(Integer.valueOf(posicion_array_clase)).getfieldName().equals("pax")) {
                    Log.d("TURN", "OBTENIENDO PAX EN RESPUESTA");
                    pax = Integer.valueOf(Obtener_Datos_Leads.get(Integer.valueOf(posicion_array_clase)).getid_value_boton());
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills every "linked" field whose originField names the api field at id_campo_api.
     * Funciones_Booking.getValueLink derives the choices from the stored options reply, the api
     * field's picked id and the linked field's originProperty; they are copied into a String-keyed
     * map and the linked row is enabled.
     */
    public static void ComprobarCampoLinkado(int id_campo_api) {
        Log.d("BOOKINGS", "COMPROBANDO CAMPO LINKADO: " + id_campo_api);

        for (int i = 0; i < Obtener_Datos_Leads.size(); i++) {

            if (Obtener_Datos_Leads.get(i).gettype().equals("linked")) {
                if (Obtener_Datos_Leads.get(i).getoriginField().equals(Obtener_Datos_Leads.get(id_campo_api).getfieldName())) {
                    TreeMap<String, String> values = new TreeMap<>();
                    TreeMap<Object, String> pre_values = new TreeMap<>();

                    // Each linked field gets its own derived map, so two linked fields reading
                    // different properties of the same pick get different choices.
                    pre_values = Funciones_Booking.getValueLink(context, json_turnos, Obtener_Datos_Leads.get(id_campo_api).getid_value_boton(), Obtener_Datos_Leads.get(i).getoriginProperty());
                    // The type of the first key decides whether the whole linked field is
                    // integer-typed (id_tipo 1) or string-typed (id_tipo 0). An empty map has
                    // no first key and is treated as string-typed.
                    Object aObj = pre_values.isEmpty() ? null : pre_values.firstKey();
                    if (aObj instanceof Integer) {
                        Obtener_Datos_Leads.get(i).setid_tipo(1);
                    } else {
                        Obtener_Datos_Leads.get(i).setid_tipo(0);
                    }
                    // Keys are copied to strings so the field's map stays TreeMap<String,String>;
                    // an Integer key 3 becomes id "3" while its label is read with the original
                    // Integer key, which is the one the map holds.
                    for (int e = 0; e < pre_values.size(); e++) {
                        String id = "";
                        String label = "";
                        if (Obtener_Datos_Leads.get(i).getid_tipo() == 0) {

                            // toArray rebuilds the key array on each pass, and TreeMap keys come
                            // out sorted, so e selects the e-th key in ascending order.
                            id = pre_values.keySet().toArray(new String[pre_values.size()])[e];
                            label = pre_values.get(id);
                        } else {

                            int id_int = pre_values.keySet().toArray(new Integer[pre_values.size()])[e];
                            id = String.valueOf(id_int);
                            label = pre_values.get(id_int);
                        }
                        values.put(id, label);
                        Log.d("key", "el id es: " + id + " value: " + label);
                    }
                    Obtener_Datos_Leads.get(i).setvalues(values);
                    // The linked row is enabled only once it has choices; CaparCampoLinkado
                    // disables it again when the source changes.
                    Botones_Dinamicos.get(Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones())).setEnabled(true);


                }
            }
        }

    }

    /**
     * Clears every linked field that derives from the field at id_position: id and label become
     * empty, its choices map becomes null so a click opens no picker, and its row is disabled and
     * shows the field's name again.
     */
    public static void CaparCampoLinkado(int id_position) {

        for (int i = 0; i < Obtener_Datos_Leads.size(); i++) {

            if (Obtener_Datos_Leads.get(i).gettype().equals("linked")) {
                if (Obtener_Datos_Leads.get(i).getoriginField().equals(Obtener_Datos_Leads.get(id_position).getfieldName())) {
                    Obtener_Datos_Leads.get(i).setid_value_boton("");
                    Obtener_Datos_Leads.get(i).settext_value_boton("");
                    TreeMap<String, String> values = null;
                    Obtener_Datos_Leads.get(i).setvalues(values);
                    Botones_Dinamicos.get(Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones())).setEnabled(false);
                    TextView tv = (TextView) Botones_Dinamicos.get(Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones())).getChildAt(0);
                    tv.setText(Funciones_Utilidades.Obtener_String_Key(context, Obtener_Datos_Leads.get(i).getfielText()));
                }
            }
        }

    }

    /**
     * Invalidates api fields whose choice depended on the field at position_data. An api field is
     * reset when that field is one of its requiredFields, or a component of a composed field it
     * requires; e.g. an api field requiring "date", composed of "day" and "month", is reset when
     * "day" changes. Reset means empty id and label, the field's name shown again and its own
     * linked fields cleared.
     */
    public static void ComprobarChangeData(int position_data) {
        Log.d("BOOKINGS", "COMPROBANDO CAMPO LINKADO ComprobarChangeData: " + position_data);
        for (int i = 0; i < Obtener_Datos_Leads.size(); i++) {

            if (Obtener_Datos_Leads.get(i).gettype().equals("api")) {

                if (Obtener_Datos_Leads.get(i).getrequiredFields() != null) {
                    for (int j = 0; j < Obtener_Datos_Leads.get(i).getrequiredFields().size(); j++) {
                        if (Obtener_Datos_Leads.get(i).getrequiredFields().get(j).equals(Obtener_Datos_Leads.get(position_data).getfieldName())) {

                            Obtener_Datos_Leads.get(i).setid_value_boton("");
                            Obtener_Datos_Leads.get(i).settext_value_boton("");
                            // The row index is stored as a string on the field and parsed back
                            // here to find the row's TextView.
                            int p = Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones());
                            TextView tv = (TextView) Botones_Dinamicos.get(p).getChildAt(0);
                            tv.setText(Funciones_Utilidades.Obtener_String_Key(context, Obtener_Datos_Leads.get(i).getfielText()));
                            CaparCampoLinkado(i);

                        }
                        // ObtenerPosition returns the last index whose fieldName matches the
                        // required name; the composed check below looks at that entry.
                        int position = ObtenerPosition(Obtener_Datos_Leads.get(i).getrequiredFields().get(j));

                        if (Obtener_Datos_Leads.get(position).getComposedFields() != null) {
                            if (Obtener_Datos_Leads.get(position).getComposedFields().size() > 0) {
                                for (int f = 0; f < Obtener_Datos_Leads.get(position).getComposedFields().size(); f++) {

                                    if (Obtener_Datos_Leads.get(position).getComposedFields().get(f).equals(Obtener_Datos_Leads.get(position_data).getfieldName())) {
                                        Obtener_Datos_Leads.get(i).setid_value_boton("");
                                        Obtener_Datos_Leads.get(i).settext_value_boton("");
                                        int p = Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones());
                                        TextView tv = (TextView) Botones_Dinamicos.get(p).getChildAt(0);
                                        tv.setText(Funciones_Utilidades.Obtener_String_Key(context, Obtener_Datos_Leads.get(i).getfielText()));
                                        CaparCampoLinkado(i);
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Asks the server for this item's field list; onResponse builds the reply with
     * RespuetaCamposBooking. Offline, the no-connection alert also leaves the screen.
     */
    public static void LlamadaServicio() {
        if (!Funciones_aux.NoHayConexion(context)) {
            WebServices webservice = new WebServices(context, net, 0);
            webservice.getFieldsLeads(String.valueOf(id_item));

        } else {
            AlertaConnection();
        }
    }
    /**
     * Builds the layout for a template id and stores it in the static view; an id without a case
     * returns whatever view already holds.
     */
    public static View CargarTemplate(ViewGroup container,int id_Template){

        switch (id_Template){
            case 0:
                view = Cargar_Template_SR1(container);
                break;
            default:
                break;
        }

        return  view;
    }

    /**
     * Builds the fixed skeleton: a scrolling background holding a header with the title, the
     * Layout_Botones column that RespuetaCamposBooking fills with field rows, and a footer with
     * price labels and the action button. Sizes are fractions of the device width or height, so
     * the layout scales with the screen.
     */
    public static View Cargar_Template_SR1(ViewGroup container){
        Context context = container.getContext();

        RelativeLayout Layout_root = new RelativeLayout(context);
        RelativeLayout.LayoutParams lp_Layout_root = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        Layout_root.setLayoutParams(lp_Layout_root);

        // A view with a click listener is clickable, so taps on empty areas are consumed by the
        // root rather than passed on to views behind the fragment.
        Layout_root.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // NO EVENT.CONSUME
            }
        });

        ScrollView ScrollView_General = new ScrollView(context);
        FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        ScrollView_General.setLayoutParams(lp_ScrollView_General);

        Layout_root.addView(ScrollView_General);

        // Layout_Fondo is static so Cargar_Info_Template_SR1 can size and paint its background
        // image after the background load.
        Layout_Fondo = new LinearLayout(context);
        RelativeLayout.LayoutParams lp_Layout_Fondo = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp_Layout_Fondo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
        Layout_Fondo.setScrollContainer(false);
        // A minimum of 90% of the screen height keeps the background covering the view even when
        // there are few fields.
        Layout_Fondo.setMinimumHeight((int) (Utils.getHeightDevice(context) * 0.9));

        ScrollView_General.addView(Layout_Fondo);


        LinearLayout Layout_Contenido = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Contenido = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        Layout_Contenido.setOrientation(LinearLayout.VERTICAL);

        Layout_Contenido.setLayoutParams(lp_Layout_Contenido);



        Layout_Cabecera = new LinearLayout(context);
        // The header is 18% of the screen height; the title takes 70% of the width and the
        // discount label the rest.
        LinearLayout.LayoutParams lp_Layout_Cabecera = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context) * 0.18));
        Layout_Cabecera.setOrientation(LinearLayout.HORIZONTAL);
        Layout_Cabecera.setGravity(Gravity.CENTER);
        Layout_Cabecera.setLayoutParams(lp_Layout_Cabecera);

        Layout_Contenido.addView(Layout_Cabecera);


        TextView_Texto_Titulo = new TextView(context);
        LinearLayout.LayoutParams lp_TextView_Texto_Titulo = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.7), LayoutParams.MATCH_PARENT);
        TextView_Texto_Titulo.setLayoutParams(lp_TextView_Texto_Titulo);

        Layout_Cabecera.addView(TextView_Texto_Titulo);



        TextView_Texto_Dicount = new TextView(context);
        // 60% of the header height, e.g. 1920 px × 0.18 × 0.6 = 207.36, cast to 207 px.
        LinearLayout.LayoutParams lp_TextView_Texto_Dicount = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context) * 0.18 * 0.6));
        TextView_Texto_Dicount.setLayoutParams(lp_TextView_Texto_Dicount);

        Funciones_Utilidades.Pon_Atributos_texto(context, "TITLE_FONT", TextView_Texto_Dicount, 4, Gravity.CENTER, 0, 0, 0, 0);

        TextView_Texto_Dicount.setText("");
        TextView_Texto_Dicount.setBackgroundColor(Color.LTGRAY);

        Layout_Cabecera.addView(TextView_Texto_Dicount);

        // INVISIBLE rather than GONE, so the label still takes its space in the header.
        TextView_Texto_Dicount.setVisibility(View.INVISIBLE);



        Layout_Botones = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Botones = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);


        // SEPARACION + SOMBRA
        int margen = Utils.getTamanioMargenTemplate(context);


        // margen is the side gap of the field column and footer; row and button images later use
        // the screen width minus two of these margins.
        lp_Layout_Botones.setMargins(margen, 0, margen, 0);


        Layout_Botones.setOrientation(LinearLayout.VERTICAL);
        Layout_Botones.setGravity(Gravity.TOP);


        Layout_Botones.setLayoutParams(lp_Layout_Botones);

        // A minimum of 40% of the screen height keeps the footer low on the screen when the form
        // has few fields.
        Layout_Botones.setMinimumHeight((int) (Utils.getHeightDevice(context) * 0.4));

        Layout_Contenido.addView(Layout_Botones);


        LinearLayout Layout_Pie = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Pie = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);


        lp_Layout_Pie.setMargins(margen, 0, margen, margen);

        Layout_Pie.setOrientation(LinearLayout.VERTICAL);


        Layout_Pie.setLayoutParams(lp_Layout_Pie);

        Layout_Contenido.addView(Layout_Pie);


        // ALTURA DEL BLOQUE DE PRECIO: 20% DE LA PANTALLA - ALTURA BOTON ACTION - MARGEN
        int tamanio_contenido_precio = (int) ((Utils.getHeightDevice(context) * 0.2) - ((TemplateType.getTamanioBotonActionBooking(context))) - margen);

        Log.d("PRUEBA_JSON", "tamanio_contenido_precio: " + tamanio_contenido_precio);

        LinearLayout Layout_Pie_Precio = new LinearLayout(context);
        // Example: with a 1920 px screen, a 150 px action button and a 30 px margin, the price
        // block is 384 − 150 − 30 = 204 px, and the upper price row below gets (int)(204 × 0.45) =
        // 91 px.
        LinearLayout.LayoutParams lp_Layout_Pie_Precio = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tamanio_contenido_precio);

        Layout_Pie_Precio.setLayoutParams(lp_Layout_Pie_Precio);

        Layout_Pie_Precio.setOrientation(LinearLayout.VERTICAL);

        Layout_Pie.addView(Layout_Pie_Precio);


        LinearLayout Layout_Superior_Precio = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Superior_Precio = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (tamanio_contenido_precio * 0.45));
        lp_Layout_Superior_Precio.setMargins(0, 0, 0, 0);

        Layout_Superior_Precio.setLayoutParams(lp_Layout_Superior_Precio);
        Layout_Pie_Precio.addView(Layout_Superior_Precio);

        TextView_Precio_Inicial = new TextView(context);
        LinearLayout.LayoutParams lp_TextView_Precio_Inicial = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        TextView_Precio_Inicial.setLayoutParams(lp_TextView_Precio_Inicial);
        Funciones_Utilidades.Pon_Atributos_texto(context, "SUBTITLE_FONT", TextView_Precio_Inicial, 4, Gravity.RIGHT | Gravity.BOTTOM, 0, 0, 0, 0);

        Layout_Superior_Precio.addView(TextView_Precio_Inicial);



        LinearLayout Layout_Inferior_Precio = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Inferior_Precio = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp_Layout_Inferior_Precio.setMargins(0, 0, 0, margen);


        Layout_Inferior_Precio.setLayoutParams(lp_Layout_Inferior_Precio);
        Layout_Inferior_Precio.setOrientation(LinearLayout.HORIZONTAL);
        Layout_Pie_Precio.addView(Layout_Inferior_Precio);

        //Cuenta
        TextView_Charges_Acount= new TextView(context);
        LinearLayout.LayoutParams lp_TextView_Charges_Acount = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.6), LayoutParams.MATCH_PARENT);
        TextView_Charges_Acount.setLayoutParams(lp_TextView_Charges_Acount);


        Funciones_Utilidades.Pon_Atributos_texto(context, "SUBTITLE_FONT", TextView_Charges_Acount, 4, Gravity.LEFT | Gravity.CENTER, 0, 0, 0, 0);

        Layout_Inferior_Precio.addView(TextView_Charges_Acount);
        // Hidden with INVISIBLE so the final price keeps its place on the right.
        TextView_Charges_Acount.setVisibility(View.INVISIBLE);


        //Total
        TextView_Precio_Final = new TextView(context);
        LinearLayout.LayoutParams lp_TextView_Precio_Final = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        TextView_Precio_Final.setLayoutParams(lp_TextView_Precio_Final);
        Funciones_Utilidades.Pon_Atributos_texto(context, "SUBTITLE_FONT", TextView_Precio_Final, 4, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);

        Layout_Inferior_Precio.addView(TextView_Precio_Final);




        // Uses the same button height that the price-block calculation subtracts, so price block
        // plus button stay within 20% of the screen plus one margin.
        Layout_Pie_Boton_Action = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Pie_Boton_Action = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, TemplateType.getTamanioBotonActionBooking(context));


        Layout_Pie_Boton_Action.setLayoutParams(lp_Layout_Pie_Boton_Action);
        Layout_Pie_Boton_Action.setOrientation(LinearLayout.HORIZONTAL);

        Layout_Pie.addView(Layout_Pie_Boton_Action);

        Funciones_Utilidades.Obtener_Image_Template(context, Layout_Pie_Boton_Action, 2, "CELL_BACKGROUND", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), Utils.getWidthDevice(context) - (margen * 2), TemplateType.getTamanioBotonActionBooking(context), 0, 0);

        TextView_Pie_Boton_Action=new TextView(context);
        LinearLayout.LayoutParams lp_TextView_Texto_Boton = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        TextView_Pie_Boton_Action.setLayoutParams(lp_TextView_Texto_Boton);

        Funciones_Utilidades.Pon_Atributos_texto(context, "SUBTITLE_FONT", TextView_Pie_Boton_Action, 4, Gravity.CENTER, 0, 0, 0, 0);
        Layout_Pie_Boton_Action.addView(TextView_Pie_Boton_Action);


        // Swaps the button image while pressed; returning false leaves the event to the click
        // listener below, which would not run if this listener consumed it.
        Layout_Pie_Boton_Action.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Funciones_Utilidades.Obtener_Image_Template(context, Layout_Pie_Boton_Action, 2, "CELL_BACKGROUND_SELECTED", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), Utils.getWidthDevice(context) - (margen * 2), TemplateType.getTamanioBotonActionBooking(context), 0, 0);

                } else if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    Funciones_Utilidades.Obtener_Image_Template(context, Layout_Pie_Boton_Action, 2, "CELL_BACKGROUND", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), Utils.getWidthDevice(context) - (margen * 2), TemplateType.getTamanioBotonActionBooking(context), 0, 0);

                }


                return false;
            }
        });

        // Each tap runs the send check once per field of type "action", passing that field's index
        // as the one whose url and fields are sent.
        Layout_Pie_Boton_Action.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                for (int j = 0; j < Obtener_Datos_Leads.size(); j++) {
                    if (Obtener_Datos_Leads.get(j).gettype().equals("action")) {
                        ComprobarRequiereValuesAndSend(j);

                    }
                }

            }
        });
        Layout_Fondo.addView(Layout_Contenido);
        

        return Layout_root;

    }
    /**
     * Applies the item's images and fonts after the background load. The background image is sized
     * from Layout_Fondo's current width and height, which are 0 if the view has not been laid out
     * yet.
     */
    public void Cargar_Info_Template_SR1(){
        Funciones_Utilidades.Obtener_Image_Template(context,Layout_Fondo,2, "MAIN_BACKGROUND_BOOK_FORM_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), Layout_Fondo.getWidth(), Layout_Fondo.getHeight(),0,0);
        Funciones_Utilidades.Pon_Atributos_texto_Full(name,context, "ITEM_NAME_STD_SECTION_BOOK_FORM_FONT", TextView_Texto_Titulo, 4, Gravity.LEFT | Gravity.CENTER, Utils.getTamanioMargenTemplatePorcent(context), 0, Utils.getTamanioMargenTemplatePorcent(context),0);




        int ancho = Utils.getWidthDevice(context) - Utils.getTamanioMargenTemplate(context);
        Funciones_Utilidades.Pon_Atributos_texto(context, "TEXT_BOOK_BUTTON_ACTIVE_STD_SECTION_BOOK_FORM_FONT", TextView_Pie_Boton_Action, 4, Gravity.CENTER, 0, 0, 0, 0);


        // The button image uses the medium image size and the screen width minus one margin.
        Funciones_Utilidades.Obtener_Image_Template(context,Layout_Pie_Boton_Action,2, "BACKGROUND_BOOK_BUTTON_ACTIVE_STD_SECTION_BOOK_FORM_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), ancho,TemplateType.getTamanioBotonActionBooking(context),0,0);
    }

    /**
     * doInBackground reads the establishment timezone, the module item and the currency symbol off
     * the main thread; onPostExecute runs on the main thread, where it may touch views, and starts
     * the field request and the styling.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        public CargandoInfoSegundoPlano() {
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(Boolean success) {


            switch (id_Template){
                case 0 :
                    LlamadaServicio();
                    Cargar_Info_Template_SR1();
                    break;
                default:
                    break;
            }

        }

        @Override
        protected Boolean doInBackground(Integer... params) {

            Establishment establishmentUpdate = Funciones_Utilidades.Obtener_Datos_Hotel(context);
            // Establishment data is needed before any date field opens, since ConstruyeAlerta
            // formats date labels with this timezone.
            timezone = establishmentUpdate.gettimezone();


            Log.d("MESAGE", "LEADS: id_modulo: " + id_modulo + " id_item: " + id_item);
            modulo_Generico = Funciones_Utilidades.Obtener_Item_Modulo(id_modulo, id_item, context, null, null);
            // An id of -1 skips the symbol lookup and leaves simbolo as onCreateView reset it; a
            // failing lookup or a null symbol also gives an empty string, so simbolo is not null
            // after this.
            int id = Funciones_Utilidades.Obtener_Currency_Item(String.valueOf(id_modulo), String.valueOf(id_item), context);
            if (id != -1) {
                try {
                    simbolo = Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context, String.valueOf(id)).getsymbol();
                    if (simbolo == null) {
                        simbolo = "";
                    }
                } catch (Exception e) {
                    simbolo = "";
                }
            }
            return true;
        }
    }

    /**
     * Does no background work; its completion only repeats the field request for template 0.
     */
    private class CargandoInfoSegundoPlano_Voucher extends AsyncTask<Integer, Void, Boolean> {

        public CargandoInfoSegundoPlano_Voucher() {
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(Boolean success) {

            switch (id_Template){
                case 0 :
                    LlamadaServicio();
                    break;
                default:
                    break;
            }

        }

        @Override
        protected Boolean doInBackground(Integer... arg0) {


            return true;

        }
    }

    /**
     * Handles replies to requests made with this instance as receiver. Only success 0 is
     * processed; the code treats whoIsCalling 8 as the field-list reply and 44 as the lead-send
     * reply, and ignores other values.
     */
    @Override
    public void onResponse(int success, String content, int whoIsCalling) {

        Logger.debugEntire("onresponse de fragment leads: " + whoIsCalling + " " + success + " :" + content);

        // A reply ending in the text null has those four characters cut, e.g. {"success":true}null
        // becomes {"success":true}; bodies of four characters or fewer are left as they are.
        if (content.length() > 4 && content.substring(content.length() - 4, content.length()).equals("null")) {
            content = content.substring(0, content.length() - 4);
        }
        if (success == 0 ) {
            if (whoIsCalling == 8) {
                RespuetaCamposBooking(content);

            } else if (whoIsCalling == 44) {

                try {
                    Log.d("key", "contenido: " + content);
                    // The action button is re-enabled whatever the outcome, so the user can send
                    // again after an error.
                    Layout_Pie_Boton_Action.setEnabled(true);
                    Boolean success_reserva = UtilsLoginAndUpdate.getSuccess(content);

                    if (success_reserva) {

                        /// Pop-up con el mensaje
                        String message ="";

                        try {
                            // A null module item makes this call throw; the catch swallows it, so
                            // the screen is still left below.
                            message = modulo_Generico.getLeadsAutoReplyEmail();
                            Log.d("MESSAGE", "message LEADS: " + message);
                            // The auto-reply text is shown only when it is non-empty; the screen
                            // is left in either case.
                            if(message!=null&&message.length()>0){
                                try {
                                    AlertSR1 dialog1 = new AlertSR1();
                                    TreeMap<String, String> parametros_tree1 = new TreeMap<String, String>();
                                    parametros_tree1.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));
                                    dialog1.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(),message, 0, 0, parametros_tree1);
                                    dialog1.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                                } catch (Exception e) {

                                }

                            }

                        } catch (Exception e) {

                        }


                        Almacen_Navegacion.Back_Navegation_View();
                        // Module 49 also asks MenuManager to refresh after a successful send; a
                        // failure there is only printed.
                        if(id_modulo==49) {
                            try {
                                MenuManager.refrescoUserSync();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }



                    } else {
                        try {
                            AlertSR1 dialog1 = new AlertSR1();
                            TreeMap<String, String> parametros_tree1 = new TreeMap<String, String>();
                            parametros_tree1.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));
                            // The error key taken from the reply is looked up as a localized
                            // string for the dialog text.
                            String message = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), Funciones_Booking.getError(content));
                            dialog1.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), message,0, 0, parametros_tree1);
                            dialog1.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                        } catch (Exception e) {

                        }

                    }





                } catch (Exception e) {

                }




            }
        }

    }

    /**
     * Receives replies to Llamada; pos_array and pos_data identify the row and the api field the
     * options belong to.
     */
    @Override
    public void onResponseBooking(int success, String content, int whoIsCalling, int pos_array, int pos_data) {

        Logger.debugEntire("onresponse de fragment booking: " + whoIsCalling + " " + success + " :" + content);


        if (content.length() > 4 && content.substring(content.length() - 4, content.length()).equals("null")) {
            content = content.substring(0, content.length() - 4);
        }
        if (success == 0) {

            if (whoIsCalling == 44) {
                Boolean success_json = UtilsLoginAndUpdate.getSuccess(content);
                if (success_json) {

                    // The whole reply is kept so linked fields can later derive their choices from
                    // it in ComprobarCampoLinkado.
                    json_turnos = content;

                    Log.d("PRUEBA_JSON", "whoIsCalling: " + whoIsCalling);
                    Log.d("PRUEBA_JSON", "pos_array: " + pos_array);
                    Log.d("PRUEBA_JSON", "pos_data: " + pos_data);
                    Log.d("PRUEBA_JSON", "content: " + content);

                    TreeMap<String, String> values = new TreeMap<String, String>();
                    // Entries are parsed using the field's textField, which names the value each
                    // entry shows.
                    turnos = Funciones_Utilidades.Obtener_Turnos_Disponibles_Field(context, content, Obtener_Datos_Leads.get(pos_data).gettextField());

                    Log.d("key", "-----------------------------------Obtener_Datos_Leads.get(pos_data).gettextField(): " + Obtener_Datos_Leads.get(pos_data).gettextField());
                    // Each entry with a label becomes a choice keyed by its id, and entries with a
                    // null label are skipped. Keys sort as strings, so id 12 comes before id 9.
                    for (int i = 0; i < turnos.size(); i++) {
                        try {
                            if (turnos.get(i).getField_dynamic() != null) {
                                values.put(String.valueOf(turnos.get(i).getid()), turnos.get(i).getField_dynamic());
                                Log.d("key", "-----------------------------------turnos.get(i).getField_dynamic(): " + turnos.get(i).getField_dynamic());
                            }
                        } catch (Exception e) {

                        }
                    }
                    // id_tipo 1 marks the stored id as numeric, so Llamada and LlamadaReserva send
                    // it as an Integer.
                    Obtener_Datos_Leads.get(pos_data).setid_tipo(1);
                    Obtener_Datos_Leads.get(pos_data).setvalues(values);
                    Log.d("key", "-----------------------------------");

                    // The picker opens right away with the choices just fetched.
                    ConstruyeAlerta(pos_data, Obtener_Datos_Leads.get(pos_data), pos_array);


                } else {
                    try {
                        AlertSR1 dialog1 = new AlertSR1();
                        TreeMap<String, String> parametros_tree1 = new TreeMap<String, String>();
                        parametros_tree1.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));
                        String message = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), Funciones_Booking.getError(content));
                        dialog1.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), message, 0, 0, parametros_tree1);
                        dialog1.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                    } catch (Exception e) {

                    }
                }
            }
        }

    }


    /**
     * Records an uploaded photo's id; the work runs on the UI thread because it changes
     * EditTextPhoto. hasPhoto and the id are set only after setText succeeds, so with no photo
     * field the caught exception leaves hasPhoto false and no leadPhoto is sent.
     */
    public static void setPhotoParams(int id_photo) {
        MenuManager.getMe().runOnUiThread(new Runnable() {
            public void run() {
                try {
                    EditTextPhoto.setText(Funciones_Utilidades.Obtener_String_Key(context, "UPLOADED_PHOTO"));
                    hasPhoto = true;
                    id_photo_subida = id_photo;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Turns the field-list reply into Obtener_Datos_Leads and adds one row per visible field to
     * Layout_Botones. Fields of type action, preBookingAction, hidden and composed get no row: an
     * action field only labels the footer button, the others only take part in checks and
     * requests. Each row's index and its field's index are stored on the field, and its listeners
     * keep both.
     */
    @SuppressLint("NewApi")
    public static void RespuetaCamposBooking(String content) {


        Obtener_Datos_Leads = Funciones_Utilidades.Obtener_Datos_Leads(context, content);

        // The row list is rebuilt along with the field list, so row indexes start at 0 for this
        // reply.
        Botones_Dinamicos = new ArrayList<LinearLayout>();

        for (int i = 0; i < Obtener_Datos_Leads.size(); i++) {

            int pos_datos = i;

            // A bookingItem field is not picked by the user; its value is JSON built from the
            // navigation ids, e.g. id_combo "7" gives {"combo":7}, stored as both id and label
            // with id_tipo 0 so it is sent as text. A parse failure is caught and leaves the field
            // as parsed.
            if (!id_combo.equals("-1") && Obtener_Datos_Leads.get(i).getfieldName() != null && Obtener_Datos_Leads.get(i).getfieldName().equals("bookingItem")) {

                JSONObject jsondata = new JSONObject();
                try {
                    Log.d("key", "pintando productos1");
                    jsondata.put("combo", Integer.parseInt(id_combo));
                    Obtener_Datos_Leads.get(i).setid_tipo(0);
                    Obtener_Datos_Leads.get(i).setid_value_boton(jsondata.toString());
                    Obtener_Datos_Leads.get(i).settext_value_boton(jsondata.toString());
                    Log.d("key", "pintando productos" + jsondata.toString());
                } catch (JSONException | NumberFormatException e1) {
                    e1.printStackTrace();
                }


            } else if (Obtener_Datos_Leads.get(i).getfieldName() != null && Obtener_Datos_Leads.get(i).getfieldName().equals("bookingItem") && !id_product.equals("-1") && !id_product_type.equals("-1")) {
                JSONObject jsondata = new JSONObject();
                try {
                    Log.d("key", "pintando productos2");

                    jsondata.put("product", Integer.parseInt(id_product));
                    jsondata.put("productType", Integer.parseInt(id_product_type));
                    Obtener_Datos_Leads.get(i).setid_tipo(0);
                    Obtener_Datos_Leads.get(i).setid_value_boton(jsondata.toString());
                    Obtener_Datos_Leads.get(i).settext_value_boton(jsondata.toString());
                    Log.d("key", "pintando productos" + jsondata.toString());
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

            }
            if (!Obtener_Datos_Leads.get(i).gettype().equals("action") && !Obtener_Datos_Leads.get(i).gettype().equals("preBookingAction") && !Obtener_Datos_Leads.get(i).gettype().equals("hidden")&& !Obtener_Datos_Leads.get(i).gettype().equals("composed")) {

                LinearLayout Layout_Boton = new LinearLayout(context);
                LinearLayout.LayoutParams lp_Layout_Boton = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

                // Rows are separated by two margins below each one.
                int margen = Utils.getTamanioMargenTemplate(context);

                lp_Layout_Boton.setMargins(0, 0, 0, margen * 2);
                Layout_Boton.setLayoutParams(lp_Layout_Boton);
                Layout_Boton.setOrientation(LinearLayout.VERTICAL);

                // A field without json_value starts disabled; ComprobarRequiereValues later
                // enables or disables rows from their required fields.
                if(Obtener_Datos_Leads.get(i).getjson_value()==null) {
                    Layout_Boton.setEnabled(false);
                }

                Botones_Dinamicos.add(Layout_Boton);
                // Read right after add, so pos_array is this row's index; both indexes are stored
                // as strings on the field.
                int pos_array = Botones_Dinamicos.size() - 1;
                Obtener_Datos_Leads.get(pos_datos).setpos_array_botones(String.valueOf(pos_array));
                Obtener_Datos_Leads.get(pos_datos).setpos_array_clase(String.valueOf(pos_datos));

                // Text and photo fields get a label above a bordered box holding an EditText and a
                // right-hand icon; the EditText's right margin first reserves room for the icon,
                // 10% of the screen width plus one margin.
                if (Obtener_Datos_Leads.get(pos_datos).gettype().equals("text") || Obtener_Datos_Leads.get(pos_datos).gettype().equals("photo")) {
                    boolean tipophoto = false;
                    if (Obtener_Datos_Leads.get(pos_datos).gettype().equals("photo")) {
                        tipophoto = true;
                    }


                    Log.d("LEADS", "LA KEY DE ICONO ES: " + Obtener_Datos_Leads.get(pos_datos).getIconKey());
                    TextView TextView_Texto_Boton = new TextView(context);
                    LinearLayout.LayoutParams lp_TextView_Texto_Boton = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    TextView_Texto_Boton.setLayoutParams(lp_TextView_Texto_Boton);


                    // The label sits above the box with half a margin of space below it.
                    Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, Obtener_Datos_Leads.get(i).getfielText()), context, "FIELD_NAME_STD_SECTION_BOOK_FORM_FONT", TextView_Texto_Boton,  4, Gravity.LEFT | Gravity.CENTER, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, Utils.getTamanioMargenTemplatePorcent(context)/2);


                    Layout_Boton.addView(TextView_Texto_Boton);


                    RelativeLayout Layout_Fondo_TextView = new RelativeLayout(context);
                    LinearLayout.LayoutParams lp_Layout_Fondo_TextView = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, TemplateType.getTamanioBotonesBookings(context));
                    Layout_Fondo_TextView.setLayoutParams(lp_Layout_Fondo_TextView);
                    Layout_Boton.addView(Layout_Fondo_TextView);


                    EditText EditText_Texto_Boton = new EditText(context);
                    RelativeLayout.LayoutParams lp_EditText_Texto_Boton = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, TemplateType.getTamanioBotonesBookings(context));

                    lp_EditText_Texto_Boton.setMargins(Utils.getTamanioMargenTemplatePorcent(context), 0, (int) (Utils.getWidthDevice(context) * 0.1) + Utils.getTamanioMargenTemplate(context), 0);
                    lp_EditText_Texto_Boton.addRule(RelativeLayout.CENTER_VERTICAL);
                    EditText_Texto_Boton.setLayoutParams(lp_EditText_Texto_Boton);
                    EditText_Texto_Boton.setBackgroundColor(Color.TRANSPARENT);


                    Funciones_Utilidades.Pon_Atributos_texto(context, "TYPED_VALUE_FIELD_STD_SECTION_BOOK_FORM_FONT", EditText_Texto_Boton, 5, Gravity.LEFT | Gravity.CENTER, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);


                    Layout_Fondo_TextView.addView(EditText_Texto_Boton);

                    CacheImageView ImageView_Icon = null;

                    try {
                        int tamanio_icon = (int) (Utils.getWidthDevice(context) * 0.1);


                        LinearLayout Layout_Fondo_Icon = new LinearLayout(context);
                        // The icon area is one margin wider than the icon and is pinned to the
                        // right and centered vertically in the box.
                        RelativeLayout.LayoutParams lp_Layout_Fondo_Icon = new RelativeLayout.LayoutParams(Utils.getTamanioMargenTemplate(context) + tamanio_icon, tamanio_icon);
                        lp_Layout_Fondo_Icon.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        lp_Layout_Fondo_Icon.addRule(RelativeLayout.CENTER_VERTICAL);
                        Layout_Fondo_Icon.setLayoutParams(lp_Layout_Fondo_Icon);
                        Layout_Fondo_Icon.setGravity(Gravity.LEFT);
                        Layout_Fondo_TextView.addView(Layout_Fondo_Icon);

                        ImageView_Icon = new CacheImageView(context);
                        ImageView_Icon.setId(Utils.getNumberId());

                        LinearLayout.LayoutParams lp_ImageView_Icon = new LinearLayout.LayoutParams(tamanio_icon, tamanio_icon);
                        lp_ImageView_Icon.setMargins(0, 0, Utils.getTamanioMargenTemplatePorcent(context), 0);
                        ImageView_Icon.setLayoutParams(lp_ImageView_Icon);
                        Layout_Fondo_Icon.addView(ImageView_Icon);


                        // Sin icono el campo de texto ocupa tambien el hueco reservado para el
                        if (!Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), ImageView_Icon, 8,  Obtener_Datos_Leads.get(pos_datos).getIconKey(), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), tamanio_icon, tamanio_icon, 0, 0,3)) {
                            lp_EditText_Texto_Boton.setMargins(Utils.getTamanioMargenTemplatePorcent(context), 0, Utils.getTamanioMargenTemplate(context), 0);
                            lp_EditText_Texto_Boton.addRule(RelativeLayout.CENTER_VERTICAL);
                            EditText_Texto_Boton.setLayoutParams(lp_EditText_Texto_Boton);


                        } else {
                            // When the icon loads, a photo field still narrows its right margin to
                            // one margin, so its text area extends under the icon area.
                            if (Obtener_Datos_Leads.get(pos_datos).gettype().equals("photo")) {
                                lp_EditText_Texto_Boton.setMargins(Utils.getTamanioMargenTemplatePorcent(context), 0, Utils.getTamanioMargenTemplate(context), 0);
                                lp_EditText_Texto_Boton.addRule(RelativeLayout.CENTER_VERTICAL);
                                EditText_Texto_Boton.setLayoutParams(lp_EditText_Texto_Boton);
                            }
                        }

                    } catch (Exception e) {
                    }


                    int ancho_boton = Utils.getWidthDevice(context) - margen * 2;
                    // The border bitmap matches the row: screen width minus two margins and the
                    // booking button height.
                    Drawable fondo_button = new BitmapDrawable(context.getResources(), UtilsDraw.CreateBackgroundBorder(ancho_boton, TemplateType.getTamanioBotonesBookings(context), (int) (Utils.getWidthDevice(context) * 0.01), Color.WHITE, (int) (Utils.getWidthDevice(context) * 0.005), Color.GRAY));
                    // setBackground exists only from API 16 (JELLY_BEAN), so older devices use the
                    // deprecated setBackgroundDrawable.
                    int sdk = android.os.Build.VERSION.SDK_INT;
                    if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        Layout_Fondo_TextView.setBackgroundDrawable(fondo_button);
                    } else {
                        Layout_Fondo_TextView.setBackground(fondo_button);
                    }

                    // The photo row's views are kept in statics for the photo picker and
                    // setPhotoParams. TYPE_NULL keeps the soft keyboard closed, and the touch
                    // listener opens the picker on press and consumes press and release, so the
                    // EditText's own touch handling does not run.
                    if (tipophoto && id_modulo == 49) {
                        ImageView_Photo = ImageView_Icon;
                        EditTextPhoto = EditText_Texto_Boton;
                        posicion_datos_foto = pos_datos;

                        EditText_Texto_Boton.setInputType(InputType.TYPE_NULL);
                        EditText_Texto_Boton.setClickable(true);

                        EditText_Texto_Boton.setOnTouchListener(new View.OnTouchListener() {


                            @Override
                            public boolean onTouch(View v, MotionEvent event) {


                                boolean consumed = false;

                                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                    Logger.debugSR1_Basic("ROOM", "pulsado ontouch");


                                    AlertDialogPhotoPickUtils.AlertDialogPhoto(v, MenuManager.getMe(), ImageView_Photo, MenuManager.getMe());


                                    consumed = true;
                                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                                    consumed = true;
                                }


                                return consumed;
                            }
                        });
                    } else {
                        // Other text fields copy the typed text into both label and id on every
                        // change, so checks and requests see the current text.
                        EditText_Texto_Boton.addTextChangedListener(new TextWatcher() {

                            public void afterTextChanged(Editable s) {
                            }

                            public void beforeTextChanged(CharSequence s, int start,
                                                          int count, int after) {
                                Log.d("PRUEBA_JSON", "DESPUES DE TEXTO CONTENIDO EN LA CLASE: ");
                            }

                            public void onTextChanged(CharSequence s, int start,
                                                      int before, int count) {


                                // pos_datos is a per-iteration local, so each watcher updates its
                                // own field.
                                Obtener_Datos_Leads.get(pos_datos).settext_value_boton(EditText_Texto_Boton.getText().toString());
                                Obtener_Datos_Leads.get(pos_datos).setid_value_boton(EditText_Texto_Boton.getText().toString());
                                Log.d("PRUEBA_JSON", "ACTUALIZANDO CONTENIDO EN LA CLASE: " + Obtener_Datos_Leads.get(pos_datos).gettext_value_boton());

                            }
                        });
                    }

                } else {

                    // Pick and api fields show the field's name in one TextView, which
                    // optionTabButtonActionExtends replaces with the picked label.
                    TextView TextView_Texto_Boton = new TextView(context);
                    LinearLayout.LayoutParams lp_TextView_Texto_Boton = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,  TemplateType.getTamanioBotonesBookings(context));
                    TextView_Texto_Boton.setLayoutParams(lp_TextView_Texto_Boton);


                    Funciones_Utilidades.Pon_Atributos_texto(context, "FIELD_NAME_STD_SECTION_BOOK_FORM_FONT", TextView_Texto_Boton, 4, Gravity.LEFT |Gravity.CENTER, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
                    TextView_Texto_Boton.setText(Funciones_Utilidades.Obtener_String_Key(context, Obtener_Datos_Leads.get(i).getfielText()));

                    Layout_Boton.addView(TextView_Texto_Boton);

                }
                // Row images are sized like the bordered box; returning false keeps the click
                // listener below working.
                Layout_Boton.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            Funciones_Utilidades.Obtener_Image_Template(context, Layout_Boton, 2, "CELL_BACKGROUND_SELECTED", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), Utils.getWidthDevice(context) - (margen * 2), TemplateType.getTamanioBotonesBookings(context), 0, 0);

                        } else if (event.getAction() == MotionEvent.ACTION_UP
                                || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            Funciones_Utilidades.Obtener_Image_Template(context, Layout_Boton, 2, "CELL_BACKGROUND", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), Utils.getWidthDevice(context) - (margen * 2), TemplateType.getTamanioBotonesBookings(context), 0, 0);

                        }


                        return false;
                    }
                });


                // setEnabled(false) on a row stops this listener from running. api fields with a
                // non-empty url fetch their choices first, and onResponseBooking then opens the
                // picker; other fields open the picker from their stored choices and do nothing
                // while that map is null, as after CaparCampoLinkado.
                Layout_Boton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {

                        Log.d("PRUEBA_JSON", "Obtener_Datos_Leads.get(pos_datos).gettype(): " + Obtener_Datos_Leads.get(pos_datos).gettype());
                        Log.d("PRUEBA_JSON", "Obtener_Datos_Leads.get(pos_datos).geturl(): " + Obtener_Datos_Leads.get(pos_datos).geturl());

                        if (Obtener_Datos_Leads.get(pos_datos).gettype().equals("api")) {
                            if (Obtener_Datos_Leads.get(pos_datos).geturl() != null) {
                                if (Obtener_Datos_Leads.get(pos_datos).geturl().length() > 0) {

                                    Llamada(pos_array, pos_datos);
                                }
                            }
                        } else {
                            if (Obtener_Datos_Leads.get(pos_datos).getvalues() != null) {

                                ConstruyeAlerta(pos_datos, Obtener_Datos_Leads.get(pos_datos), pos_array);
                            }
                        }

                    }
                });

                Layout_Botones.addView(Layout_Boton);

            } else {

                if (Obtener_Datos_Leads.get(i).gettype().equals("action")) {
                    if (Obtener_Datos_Leads.get(i).getrequiredFields() != null) {
                    }

                    // An action field has no row; its text only labels the footer button.
                    Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, Obtener_Datos_Leads.get(i).getfielText()), context, "TEXT_BOOK_BUTTON_ACTIVE_STD_SECTION_BOOK_FORM_FONT", TextView_Pie_Boton_Action, 4, Gravity.CENTER, 0, 0, 0, 0);
                }
            }

            Log.d("PRUEBA_JSON", "Obtener_Datos_Leads.get(i).getfieldName(): " + Obtener_Datos_Leads.get(i).getfieldName());
            Log.d("PRUEBA_JSON", "Obtener_Datos_Leads.get(i).getfielText(): " + Obtener_Datos_Leads.get(i).getfielText());
            Log.d("PRUEBA_JSON", "Obtener_Datos_Leads.get(i).getjson_value(): " + Obtener_Datos_Leads.get(i).getjson_value());
            Log.d("PRUEBA_JSON", "Obtener_Datos_Leads.get(i).getonEmpty(): " + Obtener_Datos_Leads.get(i).getonEmpty());
            Log.d("PRUEBA_JSON", "Obtener_Datos_Leads.get(i).getonError(): " + Obtener_Datos_Leads.get(i).getonError());
            Log.d("PRUEBA_JSON", "Obtener_Datos_Leads.get(i).getonSuccess(): " + Obtener_Datos_Leads.get(i).getonSuccess());
            Log.d("PRUEBA_JSON", "Obtener_Datos_Leads.get(i).getoptional(): " + Obtener_Datos_Leads.get(i).getoptional());
            Log.d("PRUEBA_JSON", "Obtener_Datos_Leads.get(i).gettextField(): " + Obtener_Datos_Leads.get(i).gettextField());
            Log.d("PRUEBA_JSON", "Obtener_Datos_Leads.get(i).gettype(): " + Obtener_Datos_Leads.get(i).gettype());
            Log.d("PRUEBA_JSON", "Obtener_Datos_Leads.get(i).geturl(): " + Obtener_Datos_Leads.get(i).geturl());
            Log.d("PRUEBA_JSON", "Obtener_Datos_Leads.get(i).getvalueField(): " + Obtener_Datos_Leads.get(i).getvalueField());
            Log.d("PRUEBA_JSON", "Obtener_Datos_Leads.get(i).getvoucherInfoField(): " + Obtener_Datos_Leads.get(i).getvoucherInfoField());
            Log.d("PRUEBA_JSON", "Obtener_Datos_Leads.get(i).getrequiredFields(): " + Obtener_Datos_Leads.get(i).getrequiredFields());
            Log.d("PRUEBA_JSON", "Obtener_Datos_Leads.get(i).getvalues(): " + Obtener_Datos_Leads.get(i).getvalues());
            Log.d("PRUEBA_JSON", "Obtener_Datos_Leads.get(i).getvoucherInfoEnabled(): " + Obtener_Datos_Leads.get(i).getvoucherInfoEnabled());
            Log.d("PRUEBA_JSON", "*********************************************************");
        }


    }



    /**
     * Opens a choice dialog for a field: one entry per choice in key order, each a JSON string
     * carrying the choice id, its label, the field's name and class, and both indexes, the same
     * keys optionTabButtonActionExtends reads back. Date labels are reformatted in the
     * establishment timezone. A null choices map throws inside the try and no dialog appears.
     */
    public static void ConstruyeAlerta(int pos_datos, Campos_Leads_Reservas campos_Leads_Reservas, int pos_array) {


        try {
            AlertSR1 dialog1 = new AlertSR1();
            TreeMap<String, String> parametros_tree1 = new TreeMap<String, String>();

            TreeMap<String, String> valores = campos_Leads_Reservas.getvalues();

            for (int i = 0; i < valores.size(); i++) {
                int pos = i;
                // The key array is rebuilt each pass; i selects the i-th key in the map's sorted
                // order.
                String id = valores.keySet().toArray(new String[valores.size()])[i];
                String label = valores.get(id);

                Log.d("key", label);
                JSONObject json_alert = null;

                try {
                    json_alert = new JSONObject();
                    json_alert.put("tipo", "booking");
                    json_alert.put("id_value", id);
                    if (campos_Leads_Reservas.gettype().equals("date")) {
                        label = Funciones_Booking.GetFechaFormat(label, context,timezone);
                    }
                    json_alert.put("label_value", label);
                    json_alert.put("name", campos_Leads_Reservas.getfielText());
                    json_alert.put("class", campos_Leads_Reservas.getjson_string());
                    json_alert.put("pos_array", pos_array);
                    json_alert.put("pos_datos", pos_datos);


                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

                parametros_tree1.put(String.valueOf(pos), json_alert.toString());
            }



            // The dialog is created with the identifier "Booking", the value
            // optionTabButtonActionExtends checks.
            dialog1.init(MenuManager.getMe(), "Booking", campos_Leads_Reservas.getfielText(), "", 0, 4, parametros_tree1);
            dialog1.show(MenuManager.getMeFragmentManager(), "alert_dialog");

        } catch (Exception e) {

        }

    }

    /**
     * Returns the display text key of the first field named text, or "" when none matches. If the
     * scan throws before the end, text is returned unchanged, so the caller gets the raw field
     * name.
     */
    public static String GetFieldTextForName(String text){
        String texto="";
        try {
            for (int i = 0; i < Obtener_Datos_Leads.size(); i++) {
                Log.d("ROOMS","++++++++++++++++++ Obtener_Datos_Leads.get(i).getfieldName(): "+Obtener_Datos_Leads.get(i).getfieldName() );
                Log.d("ROOMS","++++++++++++++++++ Obtener_Datos_Leads.get(i).getfielText(: "+Obtener_Datos_Leads.get(i).getfielText() );
                Log.d("ROOMS","++++++++++++++++++ text: "+text );

                if(Obtener_Datos_Leads.get(i).getfieldName().equals(text)){
                    texto=Obtener_Datos_Leads.get(i).getfielText();
                    break;
                }
            }
            text=texto;
            Log.d("ROOMS","++++++++++++++++++ el text es: "+text );
            } catch (Exception e) {

             }

        return text;
    }

    /**
     * Runs on a footer tap. For each field with required fields, each required name must pass
     * ComprobarFieldRequiere, and fields linked to that name must have a label. A failing name
     * shows a required-field dialog naming it and stops that field's check. A passing action field
     * sends the lead through LlamadaReserva(position); a passing other field has its row enabled.
     */
    public static void ComprobarRequiereValuesAndSend(int position) {

        for (int i = 0; i < Obtener_Datos_Leads.size(); i++) {
            Log.d("ROOMS", "****************getfielText: " + Obtener_Datos_Leads.get(i).getfielText());
            Log.d("ROOMS", "****************getfieldName: " + Obtener_Datos_Leads.get(i).getfieldName());
            Log.d("ROOMS", "****************getjson_string: " + Obtener_Datos_Leads.get(i).getjson_string());

            // Starts false, so a non-action field without required fields is left untouched.
            boolean field_enable=false;
            String tipo_accion=Obtener_Datos_Leads.get(i).gettype();

            if (Obtener_Datos_Leads.get(i).getrequiredFields() != null&&Obtener_Datos_Leads.get(i).getrequiredFields().size()>0) {
                    for (int j = 0; j < Obtener_Datos_Leads.get(i).getrequiredFields().size(); j++) {
                        Log.d("ROOMS", "****************Obtener_Datos_Leads.get(i).getrequiredFields().get(j): " + Obtener_Datos_Leads.get(i).getrequiredFields().get(j));

                        if (!ComprobarFieldRequiere(Obtener_Datos_Leads.get(i).getrequiredFields().get(j))) {
                            field_enable=false;

                            // The dialog text is the localized "REQUIERED_FIELD" string followed
                            // by the localized label of the missing field.
                            String requieredfield=GetFieldTextForName(Obtener_Datos_Leads.get(i).getrequiredFields().get(j));

                            String field = Funciones_Utilidades.Obtener_String_Key(context, requieredfield);
                            String field_previo=Funciones_Utilidades.Obtener_String_Key(context, "REQUIERED_FIELD");
                            try {
                                AlertSR1 dialog1 = new AlertSR1();
                                TreeMap<String, String> parametros_tree1 = new TreeMap<String, String>();
                                parametros_tree1.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));
                                dialog1.init(context, ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), field_previo+" "+field, 0, 0, parametros_tree1);
                                dialog1.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                            } catch (Exception e) {

                            }
                            break;
                        }else {
                            // The scan ends with field_enable true unless it breaks at a field
                            // whose originField is this required name and whose label is empty.
                            for (int p = 0; p < Obtener_Datos_Leads.size(); p++) {
                                if (Obtener_Datos_Leads.get(p).getoriginField() != null && Obtener_Datos_Leads.get(p).getoriginField().equals(Obtener_Datos_Leads.get(i).getrequiredFields().get(j))) {

                                    if(Obtener_Datos_Leads.get(p).gettext_value_boton().length()<=0){
                                        field_enable=false;
                                        break;

                                    }else{
                                        field_enable=true;
                                    }


                                } else {
                                    field_enable=true;
                                }
                            }
                            if (!field_enable) {
                                break;
                            }
                        }
                    }
                    }else{
                // Fields without required fields pass only when they are action fields.
                if(tipo_accion.equals("action")){
                  field_enable=true;
                }
            }
            // Each passing action field calls LlamadaReserva with the same position, the one given
            // by the footer tap.
            if(field_enable){
                if(Obtener_Datos_Leads.get(i).gettype().equals("action")){
                    LlamadaReserva(position);
                }else {
                    Botones_Dinamicos.get(Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones())).setEnabled(true);
                }
            }

        }
    }





    /**
     * Recomputes enabled state after each pick with the same rules as
     * ComprobarRequiereValuesAndSend, but without dialogs or sending. Fields without required
     * fields are skipped; for the others, all names passing enables the footer button (action
     * field) or the field's row, and any failure disables them, except that preBookingAction
     * fields are left as they are.
     */
    public static void ComprobarRequiereValues() {
        Log.d("BOOKINGS", "ComprobarRequiereValues: ");

        for (int i = 0; i < Obtener_Datos_Leads.size(); i++) {
            if (Obtener_Datos_Leads.get(i).getrequiredFields() != null) {
                if(Obtener_Datos_Leads.get(i).getrequiredFields().size()>0){
                    boolean field_enable=false;

                    for (int j = 0; j < Obtener_Datos_Leads.get(i).getrequiredFields().size(); j++) {

                        if (!ComprobarFieldRequiere(Obtener_Datos_Leads.get(i).getrequiredFields().get(j))) {
                            field_enable=false;
                            break;
                        }else{
                            // The inner break only leaves the scan over fields; the check after it
                            // also leaves the required fields, so a later one cannot set
                            // field_enable back to true.
                            for (int p = 0; p < Obtener_Datos_Leads.size(); p++) {
                                if (Obtener_Datos_Leads.get(p).getoriginField() != null && Obtener_Datos_Leads.get(p).getoriginField().equals(Obtener_Datos_Leads.get(i).getrequiredFields().get(j))) {

                                    if(Obtener_Datos_Leads.get(p).gettext_value_boton().length()<=0){
                                        field_enable=false;
                                        break;

                                    }else{
                                        field_enable=true;
                                    }


                                } else {
                                    field_enable=true;
                                }
                            }
                            if (!field_enable) {
                                break;
                            }

                        }
                    }

                    if(field_enable){
                        if(Obtener_Datos_Leads.get(i).gettype().equals("action")){
                            Layout_Pie_Boton_Action.setEnabled(true);
                        }else {
                            Botones_Dinamicos.get(Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones())).setEnabled(true);
                        }
                    }else{
                        Log.d("key", "Obtener_Datos_Leads.get(i).getpos_array_botones(): " + i+"  "+Obtener_Datos_Leads.get(i).getfieldName());
                        // preBookingAction fields are only ever enabled here, never disabled.
                        if(!Obtener_Datos_Leads.get(i).gettype().equals("preBookingAction")){
                            if(Obtener_Datos_Leads.get(i).gettype().equals("action")){
                                Layout_Pie_Boton_Action.setEnabled(false);
                            }else {
                                Botones_Dinamicos.get(Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones())).setEnabled(false);
                            }

                        }
                    }
                } }

        }
    }

    /**
     * Returns the label of the last field named Field that has a non-empty label, or "" when there
     * is none.
     */
    public static String ObtenerValue(String Field){
        String valor="";
        for (int i = 0; i < Obtener_Datos_Leads.size(); i++) {
            if(Obtener_Datos_Leads.get(i).getfieldName()!=null) {
                if (Obtener_Datos_Leads.get(i).getfieldName().equals(Field)) {
                    if(Obtener_Datos_Leads.get(i).gettext_value_boton().length()>0) {
                        valor = Obtener_Datos_Leads.get(i).gettext_value_boton();
                    }

                }

            }
        }
        return valor;
    }
    /**
     * Returns the last index whose fieldName equals Field, or -1 when none does.
     */
    public static int ObtenerPosition(String Field){
        int valor=-1;
        for (int i = 0; i < Obtener_Datos_Leads.size(); i++) {
            if(Obtener_Datos_Leads.get(i).getfieldName()!=null) {
                if (Obtener_Datos_Leads.get(i).getfieldName().equals(Field)) {
                    valor = i;
                }
            }
        }
        return valor;
    }

    /**
     * Tells whether the field named Field has a value, with side effects. A composed field is
     * valid only if all its components are, checked recursively; its id then becomes a JSON object
     * of component values, e.g. day "5" and month "May" give {"day":5,"month":"May"}. A composed
     * field without components is not valid. Unknown names give false.
     */
    public static boolean ComprobarFieldRequiere(String Field) {
        boolean valido=false;



        for (int i = 0; i < Obtener_Datos_Leads.size(); i++) {
            Log.d("key", "Obtener_Datos_Leads.get(i).getfieldName(): " + Obtener_Datos_Leads.get(i).getfieldName());
            Log.d("key", "Field: " + Field);
            if(Obtener_Datos_Leads.get(i).getfieldName()!=null) {
                if (Obtener_Datos_Leads.get(i).getfieldName().equals(Field)) {
                    if(Obtener_Datos_Leads.get(i).gettype().equals("composed")){
                        if (Obtener_Datos_Leads.get(i).getComposedFields() != null) {
                            if(Obtener_Datos_Leads.get(i).getComposedFields().size()>0){
                                JSONObject objeto = new JSONObject();

                                try {
                                    for (int h = 0; h < Obtener_Datos_Leads.get(i).getComposedFields().size(); h++) {

                                        if (ComprobarFieldRequiere(Obtener_Datos_Leads.get(i).getComposedFields().get(h))) {
                                            valido=true;


                                            try {
                                                // Integer.valueOf throws NumberFormatException for
                                                // non-numeric text, and the catch stores the text as
                                                // it is.
                                                objeto.put(Obtener_Datos_Leads.get(i).getComposedFields().get(h), Integer.valueOf(ObtenerValue(Obtener_Datos_Leads.get(i).getComposedFields().get(h))));
                                            } catch (Exception e) {
                                                objeto.put(Obtener_Datos_Leads.get(i).getComposedFields().get(h), ObtenerValue(Obtener_Datos_Leads.get(i).getComposedFields().get(h)));
                                            }
                                        } else {
                                            valido=false;
                                            break;

                                        }
                                    }
                                if(valido){

                                    Log.d("key", "*****************************************");
                                    Log.d("key", "NAME: " + Obtener_Datos_Leads.get(i).getfieldName());
                                    Log.d("key", "TEXT: " + Obtener_Datos_Leads.get(i).getfielText());
                                    // Only the id is set, so requests that send the composed
                                    // field's id get this JSON while its label is unchanged.
                                    Obtener_Datos_Leads.get(i).setid_value_boton(objeto.toString());
                                    Log.d("key", "VALUE: " + Obtener_Datos_Leads.get(i).getvalueField());

                                }


                                } catch (JSONException e) {
                                    valido=false;
                                    e.printStackTrace();
                                }
                            }
                        }
                    }else{
                        if (Obtener_Datos_Leads.get(i).getfieldName() != null) {
                            // A field named "category" gets item_catalogo as its label first, so
                            // it counts as filled even when that value is -1, which gives the text
                            // "-1".
                            if (Obtener_Datos_Leads.get(i).getfieldName().equals("category")) {
                                Obtener_Datos_Leads.get(i).settext_value_boton(String.valueOf(item_catalogo));
                                Log.d("LEADS", "LEADS item_catalogo: " + Obtener_Datos_Leads.get(i).gettext_value_boton());
                            }
                        }

                        if(Obtener_Datos_Leads.get(i).gettext_value_boton()!=null){
                            if(Obtener_Datos_Leads.get(i).gettext_value_boton().length()>0){
                                valido=true;
                            }
                        }
                    }
                }
            }



        }
        return valido;
    }

    /**
     * Asks an api field's url for its choices, sending each required field's current id keyed by
     * field name: as a String when id_tipo is 0, as an Integer otherwise. pos_array and
     * position_data go with the request, and onResponseBooking uses the indexes it receives to
     * find the field and row.
     */
    public static void Llamada(int pos_array, int position_data) {

        TreeMap<String, Object> values = new TreeMap<String, Object>();
        for (int j = 0; j < Obtener_Datos_Leads.get(position_data).getrequiredFields().size(); j++) {


            for (int i = 0; i < Obtener_Datos_Leads.size(); i++) {
                if (Obtener_Datos_Leads.get(position_data).getrequiredFields().get(j).equals(Obtener_Datos_Leads.get(i).getfieldName())) {
                    Object o;
                    if (Obtener_Datos_Leads.get(i).getid_tipo() == 0) {
                        o = Obtener_Datos_Leads.get(i).getid_value_boton();

                        Log.d("key", "EL VALOR DEL JSON BOOKINGITEM ES: " + o);
                        Log.d("key", "EL VALOR DEL JSON BOOKINGITEM ES____: " + Obtener_Datos_Leads.get(i).getid_value_boton());
                    } else {
                        // Fields with id_tipo 1 must hold a numeric id, such as one picked from an
                        // options reply.
                        o = Integer.valueOf(Obtener_Datos_Leads.get(i).getid_value_boton());
                    }
                    values.put(Obtener_Datos_Leads.get(i).getfieldName(), o);
                }

            }


        }


        if (!Funciones_aux.NoHayConexion(context)) {
            WebServices webservice = new WebServices(context, net, 0);
            String devicekey = MenuManager.user_info.getdeviceKey();


            // The voucher code is sent only while flag_voucher_fitro is true; otherwise it is
            // emptied here, before the request.
            if (!flag_voucher_fitro) {
                VoucherCode = "";
            }
            Log.d("key", "flag_voucher_fitro: " + flag_voucher_fitro);
            Log.d("key", "VoucherCode" + VoucherCode);
            webservice.getsettingFieldsBooking(String.valueOf(id_item), devicekey, Obtener_Datos_Leads.get(position_data).geturl(), values, VoucherCode, pos_array, position_data);

        } else {
            AlertaConnection();
        }
    }

    /**
     * Builds and sends the lead for the action field at position. Required fields are sent as
     * their label when id_tipo is 0 and as their numeric id otherwise. Keys are field names, so a
     * name listed twice keeps the last value.
     */
    public static void LlamadaReserva(int position) {

        TreeMap<String, Object> values = new TreeMap<String, Object>();
        if (Obtener_Datos_Leads.get(position).getrequiredFields() != null) {
            if(Obtener_Datos_Leads.get(position).getrequiredFields().size()>0){

                for (int j = 0; j < Obtener_Datos_Leads.get(position).getrequiredFields().size(); j++) {

                    for (int i = 0; i < Obtener_Datos_Leads.size(); i++) {
                        if (Obtener_Datos_Leads.get(position).getrequiredFields().get(j).equals(Obtener_Datos_Leads.get(i).getfieldName())) {
                            Object o;
                            if (Obtener_Datos_Leads.get(i).getid_tipo() == 0) {
                                o = Obtener_Datos_Leads.get(i).gettext_value_boton();
                            } else {
                                o = Integer.valueOf(Obtener_Datos_Leads.get(i).getid_value_boton());
                            }
                            Log.d("LEADS", "el contenido es: " + o);
                            values.put(Obtener_Datos_Leads.get(i).getfieldName(), o);
                        }

                    }


                }}

        }
        // Optional fields are added only when Utils.checkStr accepts their value; rejected ones
        // are left out of the request instead of being sent empty.
        if (Obtener_Datos_Leads.get(position).getoptionalFields() != null) {
            if(Obtener_Datos_Leads.get(position).getoptionalFields().size()>0) {

                for (int j = 0; j < Obtener_Datos_Leads.get(position).getoptionalFields().size(); j++) {

                    for (int i = 0; i < Obtener_Datos_Leads.size(); i++) {
                        if (Obtener_Datos_Leads.get(position).getoptionalFields().get(j).equals(Obtener_Datos_Leads.get(i).getfieldName())) {
                            Object o = null;
                            if (Obtener_Datos_Leads.get(i).getid_tipo() == 0) {
                                String aObj = Obtener_Datos_Leads.get(i).gettext_value_boton();
                                if (Utils.checkStr(aObj)) {
                                    o = aObj;
                                } else {
                                    Log.d("LEADS", "el contenido esta vacio para: " + Obtener_Datos_Leads.get(i).getfieldName());
                                }

                            } else {
                                String aObj = Obtener_Datos_Leads.get(i).getid_value_boton();
                                if (Utils.checkStr(aObj)) {
                                    o = Integer.valueOf(aObj);
                                }
                            }

                            if(o!=null){
                                Log.d("LEADS", "el contenido es: " + o);
                                values.put(Obtener_Datos_Leads.get(i).getfieldName(), o);
                            }

                        }
                    }


                }
            }

        }

        // Module 49 needs the catalog item and type from navigation; if either is -1 a toast
        // reports an error and nothing is sent. Otherwise it adds productId, productType and,
        // after an upload recorded by setPhotoParams, leadPhoto.
        if(id_modulo==49) {
            if(item_catalogo==-1 || item_type==-1){
                FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ERROR_CONNECTION"));
                return;
            }
            values.put("productId",item_catalogo);
            values.put("productType",item_type);
            try {
                if(hasPhoto){
                    values.put("leadPhoto",id_photo_subida);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        if (!Funciones_aux.NoHayConexion(context)) {

            Log.d("key", "el voucher code final es: " + VoucherCode);

            WebServices webservice = new WebServices(context, net, 0);
            String devicekey = MenuManager.user_info.getdeviceKey();

            // The reply arrives in onResponse as the send result, which re-enables the button and
            // shows either the auto-reply or the error.
            webservice.getcreateLeads(String.valueOf(id_item), devicekey, Obtener_Datos_Leads.get(position).geturl(), values);

        } else {
            AlertaConnection();
        }
    }

    /**
     * Pushes a navigation entry for screen 69 carrying the JSON, the item's name, module and id
     * and fixed markers, then shows that screen.
     */
    public static void Open_Detalle(String json) {

        TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
        parametros_tree.put("doble_back", "1");
        parametros_tree.put("name", name);
        parametros_tree.put("title", Funciones_Utilidades.Obtener_String_Key(context, "BOOKING_SUMMARY"));
        parametros_tree.put("info_json", json);
        parametros_tree.put("module", String.valueOf(id_modulo));
        parametros_tree.put("id", String.valueOf(id_item));
        parametros_tree.put("tipo_detalle", String.valueOf(0));
        parametros_tree.put("viene_de_reservar", "viene_de_reservar");
        Navegacion navegacion = new Navegacion(69, 0, parametros_tree);
        Almacen_Navegacion.Aniadir_Elemento(navegacion);
        ManagerInterno.show(69, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(69));

    }

    /**
     * Shows a no-connection alert and leaves the screen. If creating or showing the dialog throws,
     * the catch also skips the back step.
     */
    public static void AlertaConnection() {
        try {
            AlertSR1 dialog1 = new AlertSR1();
            TreeMap<String, String> parametros_tree1 = new TreeMap<String, String>();

            dialog1.init(context, ManagerInterno.TIPO_POUP_TOAST_GENERIC, "", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"), 0, 2, parametros_tree1);
            dialog1.show(MenuManager.getMeFragmentManager(), "alert_dialog");
            Almacen_Navegacion.Back_Navegation_View();
        } catch (Exception e) {

        }

    }


}
