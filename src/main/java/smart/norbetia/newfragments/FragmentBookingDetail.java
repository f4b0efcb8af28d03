/*
 * Builds and fills a detail screen for one schedule entry: a booking, a room-service order, a
 * request or an external booking, chosen by the "tipo_detalle" navigation parameter. onCreateView
 * builds an empty scrolling shell, resets every static field, reads parameters from the last
 * Navegacion entry and starts CargandoInfoSegundoPlano. The task's doInBackground parses info_json
 * into the matching model and decides whether cancelling is allowed; onPostExecute then calls
 * Cargar_Info_Template_SR1, which adds header, ticket body, comments, details, prices and footer.
 * Views and data sit in static fields shared by the static builders. Dialog answers return through
 * optionTabButtonAction or onResponse_alert, which call WebServices, and onResponse reports the
 * server result.
 */
package smart.norbetia.newfragments;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.elment_interface.UtilsDraw;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.interfaces.NetworkInterfaceParamString;
import smart.norbetia.interfaces.Response_Alert;
import smart.norbetia.lib.FuncionesActividades;
import smart.norbetia.lib.FuncionesActividadesEvents;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.FuncionesRoomServices;
import smart.norbetia.lib.FuncionesShedule;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsSchedule;
import smart.norbetia.moduloUserSync.ExternalBooking;
import smart.norbetia.moduloUserSync.FuncionesUserSync;
import smart.norbetia.moduloUserSync.Funciones_Booking;
import smart.norbetia.moduloUserSync.RequestLead;
import smart.norbetia.moduloUserSync.RequestStaffComment;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Datos_Pedido;
import smart.norbetia.modulos.Datos_Reserva;
import smart.norbetia.modulos.Establishment;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.modulos.Products_Item;
import smart.norbetia.modulos.Products_Item_Type;
import smart.norbetia.modulos.Propousal;
import smart.norbetia.modulos.User_Info;
import smart.norbetia.modulos.Utilidades;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.tools.Funciones_aux;
import smart.norbetia.webservices.WebServices;

/**
 * Acts as the callback target for the navigation bar tabs (TabButtonControl), alert answers
 * (Response_Alert) and network replies (NetworkInterface and NetworkInterfaceParamString). Because
 * almost every field is static, only one detail screen's state exists at a time, and a new
 * onCreateView overwrites whatever an earlier instance left behind.
 */
public class FragmentBookingDetail extends Fragment implements TabButtonControl, FragmentControl,NetworkInterface,Response_Alert,NetworkInterfaceParamString
{ static CacheImageView ImageView_Icon_Date;
    
    /**
     * Root view returned by onCreateView and assigned inside CargarTemplate. onDestroy releases
     * its drawables and then sets it to null.
     */
    static View view=null;
    /**
     * Template selector read by CargarTemplate and by the task's onPostExecute. It is not
     * reassigned within this class, so both take their case-0 branch unless other code changes it.
     */
    static int id_Template=0;
    /**
     * Shows the formatted Fecha. Created in Cargar_Info_Template_SR1, so it is null until the
     * background task has finished.
     */
    static TextView TextView_Date;
    /**
     * Shows hora after its seconds have been cut off, for example "18:30:00" shown as "18:30".
     */
    static TextView TextView_Time;
    /**
     * Vertical container inside the ScrollView. Cargar_Template_SR1 creates it and
     * Cargar_Info_Template_SR1 appends every section to it, so the shell must be built before the
     * info is loaded. onDestroy sets it to null.
     */
    static LinearLayout Layout_Fondo;
    
    /**
     * Header area as tall as 35% of the device width. It stacks the item photo, the ticket-top
     * image and the status icon.
     */
    static RelativeLayout Layout_Foto;
    
    /**
     * Title line, filled with the "name" navigation parameter.
     */
    static TextView TextView_Texto_Titulo_Reserva;
    /**
     * Status text. For requests (tipo_detalle 5) it sits beside a "STATUS" label; for other types
     * it is a full-width line.
     */
    static TextView TextView_Texto_Estado;
    static TextView TextView_Texto_Fecha_1_Dia;
    static TextView TextView_Texto_Fecha_1_Mes;
    static TextView TextView_Texto_Fecha_2;
    /**
     * Holds the alternative date rows for a booking that carries proposals. It has a minimum
     * height of 1 even when empty.
     */
    static LinearLayout Layout_Proposal;
    /**
     * Comments section. CargarFiedlCommet clears it before drawing, while pintaTextoComentarios
     * and CargarFiedlCommetNewDesign only append, so callers of those two clear it first.
     */
    static LinearLayout Layout_Info_Commet;
    /**
     * Extra-info section for table type, shared or private match, and court. CargarExtraInfo
     * clears it on each call.
     */
    static LinearLayout Layout_Info_Extra_Info;
    /**
     * Details section. CargarInfo_Detail rebuilds it, including the price block at its end.
     */
    static LinearLayout Layout_Info_Detail;
    /**
     * Footer container, added directly to Layout_Fondo below the ticket body. It holds the
     * ticket-bottom image and, when allowed, the cancel button.
     */
    static LinearLayout Layout_Piew;
    static LinearLayout Layout_Datos_Pie_Iz;
    /**
     * Price number view, recreated by CargarInfoPiewPrecio each time CargarInfo_Detail runs.
     * Prices must therefore be written after the last CargarInfo_Detail call, as the booking and
     * order branches do.
     */
    static TextView TextView_Pie_Rg_Price;
    /**
     * Label slot above the price. It shows "TOTAL_PRICE" when there is no discount, and otherwise
     * the original price struck through.
     */
    static TextView TextView_Pie_Rg_Total;
    /**
     * Parsed booking. Set by doInBackground for tipo_detalle values other than 2 through 6, and
     * parsed again from info_json when a cancellation is sent.
     */
    static Datos_Reserva Datos_Reserva=null;
    /**
     * External booking, found by numeric id_item in the user-sync data when tipo_detalle is 6.
     */
    static ExternalBooking Datos_Esternal_Reserva=null;
    /**
     * Room-service order parsed from info_json when tipo_detalle is 3.
     */
    static Datos_Pedido Datos_Pedido=null;
    /**
     * Request parsed when tipo_detalle is 5. Unlike the other models it is not reset in
     * onCreateView, so it holds the last parsed request until a new one is parsed.
     */
    static RequestLead requestLead=null;
    /**
     * Module item loaded when tipo_detalle is 2.
     */
    static Modulo_Generico Datos_Actividades=null;
    static LinearLayout Layout_Detalle;
    static LinearLayout Layout_Info_Estado;
    /**
     * Context taken from the container in onCreateView. The static builders and WebServices calls
     * use it.
     */
    static Context context;
    /**
     * Points at the current instance. The proposal dialog receives it so that its answer reaches
     * onResponse_alert.
     */
    static Response_Alert response_Alert;
    /**
     * Current instance as the network callback. Each WebServices object and the bookmark deletion
     * receive it, so replies land in onResponse or onResponseParamString.
     */
    public static NetworkInterface net=null;
    
    /**
     * Optional navigation parameter. A missing value leaves the empty string set in onCreateView.
     */
    static String VoucherCode="";
    /**
     * Module id from the "module" parameter. It selects status fonts and icons; it stays 0 when
     * the parameter is missing or not numeric.
     */
    static int id_modulo=0;
    /**
     * Item id as text. It is used for external booking lookup, activity lookup and bookmark keys.
     */
    static String id_item=null;
    /**
     * Set to 1 when back navigation must pop two screens instead of one.
     */
    static int doble_back=0;
    
    /**
     * Detail kind. doInBackground handles 2, 3, 4, 5 and 6 and treats anything else as a booking;
     * Cargar_Info_Template_SR1 draws content only for 0, 3, 5 and 6.
     */
    static int tipo_detalle=0;
    /**
     * JSON text of the entry, passed through navigation. doInBackground parses nothing when it is
     * empty.
     */
    static String info_json="";
    /**
     * Filled from the establishment data at the start of doInBackground.
     */
    static String timezone="";
    static String name="";
    /**
     * Currency symbol appended to booking prices. It stays empty when the currency lookup fails.
     */
    static String simbolo="";
    /**
     * Date from navigation. doInBackground replaces it for orders and bookings, and it forms part
     * of bookmark keys.
     */
    static String Fecha="";
    /**
     * Hour from navigation, replaced like Fecha. Cargar_Info_Template_SR1 cuts it to hours and
     * minutes in place, so later users such as the client comment card and bookmark keys see the
     * shortened form.
     */
    static String hora="";
    
    /**
     * Status of the order or booking, copied in doInBackground. It is -1 until set.
     */
    static int imagen_icon=-1;
    /**
     * Decides whether CargarBotton_Imagen adds the cancel button. doInBackground computes it per
     * type; external bookings are never cancellable.
     */
    static boolean check_Button_Cancel=false;
    /**
     * Comment text. It comes from the "comment" parameter and, for orders, is replaced by the
     * order's comment.
     */
    static String commentario;
    @Override
    public void onDestroy()
    { super.onDestroy();
        
        FuncionesMemory.nullViewDrawablesRecursive(view);
        FuncionesMemory.unbindDrawables(view);
        
        Layout_Fondo=null;
        
        view=null;
        
        System.gc();
    }
    
    /**
     * Set when the "viene_de_reservar" parameter carries that same text. onPostExecute then asks
     * MenuManager to refresh the user-sync data.
     */
    static boolean viene_de_reservar=false;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    { super.onSaveInstanceState(savedInstanceState);
        
        // The shell is built before the static context is assigned; Cargar_Template_SR1 takes its
        // context from the container instead.
        view=CargarTemplate(container,id_Template);
        
        context=container.getContext();
        
        // These fields are static and outlive a previous instance, so they are reset here to keep
        // one entry's data from leaking into the next.
        Datos_Reserva=null;
        Datos_Esternal_Reserva=null;
        Datos_Pedido=null;
        Datos_Actividades=null;
        viene_de_reservar=false;
        id_modulo=0;
        id_item=null;
        doble_back=0;
        tipo_detalle=0;
        
        info_json="";
        timezone="";
        name="";
        simbolo="";
        VoucherCode="";
        
        imagen_icon=-1;
        
        Fecha="";
        hora="";
        
        // Registers this instance before anything can send a request, so replies reach this screen
        // and not an earlier one.
        net=this;
        
        commentario="";
        
        response_Alert=this;
        
        check_Button_Cancel=false;
        
        // The detail screen shows only the left (back) control on the navigation bar.
        Gestion_Nav_Bar.HideALLOnlyLeft();
        
        // Default back behaviour; the "doble_back" parameter may switch it to the double back
        // below.
        NavegacionMenuManager.setBackTabNuevoManager();
        
        try
        {
            // Without a navigation entry there are no parameters, so nothing is loaded and the
            // shell stays empty.
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null)
            {
                
                Navegacion nav=Almacen_Navegacion.Obtener_Ultimo_Elemento();
                
                try
                {
                    // A title that cannot be read falls back to the app logo in the navigation
                    // bar.
                    String title=nav.Obtener_Parametro("title");
                    
                    Gestion_Nav_Bar.ChangeTextNavBar(title);
                }
                catch (Exception e)
                {
                    Gestion_Nav_Bar.LoadLogoApp();
                }
                
                try
                {
                    VoucherCode=nav.Obtener_Parametro("VoucherCode");
                }
                catch (Exception e)
                {
                    
                }
                
                try
                {
                    commentario=nav.Obtener_Parametro("comment");
                }
                catch (Exception e)
                {
                    
                }
                
                try
                {
                    hora=nav.Obtener_Parametro("hora");
                    Fecha=nav.Obtener_Parametro("Fecha");
                }
                catch (Exception e)
                {
                    
                }
                
                name=nav.Obtener_Parametro("name");
                info_json=nav.Obtener_Parametro("info_json");
                
                try
                {
                    // Integer.valueOf throws for a missing or non-numeric value; the catch leaves
                    // id_modulo at 0.
                    id_modulo=Integer.valueOf(nav.Obtener_Parametro("module"));
                }
                catch (Exception e)
                {
                    
                }
                
                try
                {
                    // If the lookup returns null, String.valueOf turns it into the text "null"
                    // rather than null.
                    id_item=String.valueOf(nav.Obtener_Parametro("id"));
                }
                catch (Exception e)
                {
                    
                }
                
                // Required parameter: a missing or non-numeric value throws, and the outer catch
                // skips the background load.
                tipo_detalle=Integer.valueOf(nav.Obtener_Parametro("tipo_detalle"));
                
                try
                {
                    // Only the value 1 selects double back; any other number sets single back, and
                    // a parse failure leaves the earlier single-back setting.
                    doble_back=Integer.valueOf(nav.Obtener_Parametro("doble_back"));
                    
                    if (doble_back==1)
                    {
                        NavegacionMenuManager.setDoubleBackTabNuevoManager();
                    }
                    else
                    {
                        NavegacionMenuManager.setBackTabNuevoManager();
                    }
                }
                catch (Exception e)
                {
                    
                }
                
                try
                {
                    // Calling equals on a missing value throws; the catch leaves the flag false.
                    if (nav.Obtener_Parametro("viene_de_reservar").equals("viene_de_reservar"))
                    {
                        viene_de_reservar=true;
                    }
                }
                catch (Exception e)
                {
                    
                }
                
                // The parsing runs off the main thread, and the drawing happens in onPostExecute
                // on the main thread.
                CargandoInfoSegundoPlano servicio=new CargandoInfoSegundoPlano();
                servicio.execute();
            }
            
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
        return view;
    }
    
    @Override
    public void backTabButtonAction()
    {
        if (doble_back==1)
        {
            Almacen_Navegacion.Double_Back_Navegation_View();
        }
        else
        {
            Almacen_Navegacion.Back_Navegation_View();
        }
    }
    
    @Override
    public void nextTabButtonAction()
    {
    
    }
    
    @Override
    public void onResponse_alert(String identificador, int option, String info)
    {
        if (identificador.equals(ManagerInterno.TIPO_POUP_PROPOUSAL) && option==1)
        {
            try
            {
                JSONObject objeto=new JSONObject(info);
                
                int service=objeto.getInt("service");
                int bookingId=objeto.getInt("bookingId");
                int turn=objeto.getInt("turn");
                String bookingDate=objeto.getString("bookingDate");
                
                WebServices webservice=new WebServices(context, net, 0);
                webservice.getAcceptOnDemand(String.valueOf(service),bookingId,bookingDate,turn);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }
    
    public static View CargarTemplate(ViewGroup container,int id_Template)
    {
        
        switch (id_Template)
        {
            case 0:view=Cargar_Template_SR1(container);break;
        }
        
        return view;
    }
    
    public static View Cargar_Template_SR1(ViewGroup container)
    {
        Context context = container.getContext();
        
        LinearLayout Layout_root = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_root.setLayoutParams(lp_Layout_root);
        // Swallows taps so they don't reach the views underneath
        Layout_root.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v) {
           
            }
        });
        
        ScrollView ScrollView_General = new ScrollView(context);
        FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        ScrollView_General.setLayoutParams(lp_ScrollView_General);
       
        Layout_root.addView(ScrollView_General);
        
        Layout_Fondo = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        
        Utils.getTamanioMargenTemplate(context);
  
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
    
        ScrollView_General.addView(Layout_Fondo);
        
        return Layout_root;
    }
    
    
    public static void Cargar_Info_Template_SR1()
    {
        // For a device 1080 px wide, the header and photo are (int)(1080*0.35) = 378 px tall.
        int tamanio_alto_foto=(int)(Utils.getWidthDevice(context)*0.35);
        
        //foto
        Layout_Foto = new RelativeLayout(context);
        Layout_Foto.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context),tamanio_alto_foto));
        Layout_Foto.setGravity(Gravity.CENTER);
       
        Layout_Fondo.addView(Layout_Foto);
        
        //Info Ticket
        LinearLayout Layout_Ticket_Body = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Ticket_Body = new LinearLayout.LayoutParams(Utils.getWidthDevice(context),
                LinearLayout.LayoutParams.WRAP_CONTENT);
        
        Layout_Ticket_Body.setLayoutParams(lp_Layout_Ticket_Body);
        Layout_Ticket_Body.setGravity(Gravity.CENTER);
        Layout_Ticket_Body.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.addView(Layout_Ticket_Body);
        // Draws the ticket-body template image behind the title, date, time and status lines.
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),Layout_Ticket_Body,2,"TICKET_BODY_IMAGE_MY_SCHEDULE_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,MenuManager.getMe()),Utils.getWidthDevice(context),Utils.getWidthDevice(context),0,0);
        
        //Titulo RESERVA
        TextView_Texto_Titulo_Reserva = new TextView(context);
        LinearLayout.LayoutParams lp_TextView_Texto_Titulo_Reserva = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp_TextView_Texto_Titulo_Reserva.setMargins(0,(int)(Utils.getHeightDevice(context)*0.02),0,0);
        TextView_Texto_Titulo_Reserva.setLayoutParams(lp_TextView_Texto_Titulo_Reserva);
        Layout_Ticket_Body.addView(TextView_Texto_Titulo_Reserva);
        
        //TEXT DATE
        TextView_Date = new TextView(context);
        LinearLayout.LayoutParams lp_TextView_Date = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp_TextView_Date.setMargins(0,(int)(Utils.getHeightDevice(context)*0.01),0,0);
        TextView_Date.setLayoutParams(lp_TextView_Date);
        Layout_Ticket_Body.addView(TextView_Date);
        //TEXT TIME
        TextView_Time = new TextView(context);
        LinearLayout.LayoutParams lp_TextView_Time = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp_TextView_Time.setMargins(0,(int)(Utils.getHeightDevice(context)*0.01),0,0);
        TextView_Time.setLayoutParams(lp_TextView_Time);
        Layout_Ticket_Body.addView(TextView_Time);
        // Requests get a horizontal row with a "STATUS " label followed by the status text. The
        // other types get one full-width status line. Both leave a bottom margin of 6% of the
        // device height.
        if (tipo_detalle == 5)
        {
            LinearLayout Layout_Status_Texts=new LinearLayout(context);
            LinearLayout.LayoutParams lp_Layout_Layout_Status = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp_Layout_Layout_Status.setMargins(0,(int)(Utils.getHeightDevice(context)*0.01),0,(int)(Utils.getHeightDevice(context)*0.06));
            Layout_Status_Texts.setLayoutParams(lp_Layout_Layout_Status);
            Layout_Status_Texts.setGravity(Gravity.CENTER);
            Layout_Status_Texts.setOrientation(LinearLayout.HORIZONTAL);
            
            Layout_Ticket_Body.addView(Layout_Status_Texts);
            TextView TextView_Status_Text = new TextView(context);
            LinearLayout.LayoutParams lp_TextView_Status_text = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            TextView_Status_Text.setLayoutParams(lp_TextView_Status_text);
            Layout_Status_Texts.addView(TextView_Status_Text);
            Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context,"STATUS")+" ",context,"STATUS_TEXT_MY_REQUEST_FONT", TextView_Status_Text,4,Gravity.CENTER, 0, 0, 0,0);
     
            TextView_Texto_Estado = new TextView(context);
            LinearLayout.LayoutParams lp_TextView_Texto_Estado = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            TextView_Texto_Estado.setLayoutParams(lp_TextView_Texto_Estado);
           
            Layout_Status_Texts.addView(TextView_Texto_Estado);
        }
        else
        {
            TextView_Texto_Estado = new TextView(context);
            LinearLayout.LayoutParams lp_TextView_Texto_Estado = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp_TextView_Texto_Estado.setMargins(0,(int)(Utils.getHeightDevice(context)*0.01),0,(int)(Utils.getHeightDevice(context)*0.06));
            TextView_Texto_Estado.setLayoutParams(lp_TextView_Texto_Estado);
            Layout_Ticket_Body.addView(TextView_Texto_Estado);
       }
        
        int margen_double=Utils.getTamanioMargenDoubleTemplate(context);
        int ancho_linea=Utils.getWidthDevice(context)-(margen_double*2);
    // The separator under the status line is skipped for requests; their comment cards draw their
    // own separators.
    if (tipo_detalle != 5)
    {
        Layout_Ticket_Body.addView(CargarBarraSeparatoria(context,ancho_linea,(int)(Utils.getHeightDevice(context)*0.002),margen_double));
    }
        
        //info propousal
        Layout_Proposal=new LinearLayout(context);
        RelativeLayout.LayoutParams lp_Layout_Proposal = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                Layout_Proposal.setMinimumHeight(1);
        Layout_Proposal.setOrientation(LinearLayout.VERTICAL);
        Layout_Proposal.setLayoutParams(lp_Layout_Proposal);
        Layout_Proposal.setId(Utils.getNumberId());
        Layout_Proposal.setGravity(Gravity.CENTER);
        Layout_Ticket_Body.addView(Layout_Proposal);
        
        //info comment
        Layout_Info_Commet=new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Info_Commet = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), LinearLayout.LayoutParams.WRAP_CONTENT);
        Layout_Info_Commet.setLayoutParams(lp_Layout_Info_Commet);
        Layout_Info_Commet.setOrientation(LinearLayout.VERTICAL);
        Layout_Ticket_Body.addView(Layout_Info_Commet);
        
        Layout_Info_Extra_Info=new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Info_Extra_Info = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), LinearLayout.LayoutParams.WRAP_CONTENT);
        Layout_Info_Extra_Info.setLayoutParams(lp_Layout_Info_Extra_Info);
        Layout_Info_Extra_Info.setOrientation(LinearLayout.VERTICAL);
        Layout_Ticket_Body.addView(Layout_Info_Extra_Info);
        
        //info Detail
        Layout_Info_Detail=new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Info_Detail = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), LinearLayout.LayoutParams.WRAP_CONTENT);
        Layout_Info_Detail.setLayoutParams(lp_Layout_Info_Detail);
        Layout_Info_Detail.setOrientation(LinearLayout.VERTICAL);
        Layout_Ticket_Body.addView(Layout_Info_Detail);

        // Added to Layout_Fondo, not to the ticket body, so the footer image and cancel button
        // come after the whole ticket.
        Layout_Piew=new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Piew = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), LinearLayout.LayoutParams.WRAP_CONTENT);
        Layout_Piew.setLayoutParams(lp_Layout_Piew);
        Layout_Piew.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.addView(Layout_Piew);
        
        // Drop the seconds from the hour
        try
        {
            // Keeps only the hour and minute parts, for example "18:30:00" becomes "18:30". With
            // no colon, or a null hora, the split throws and hora is left as it was.
            hora=hora.split(":")[0]+":"+hora.split(":")[1];
        }
        catch (Exception e)
        { }
        
        Funciones_Utilidades.Pon_Atributos_texto_Full(hora,context,"HOUR_EVENT_MY_SCHEDULE",TextView_Time,4,Gravity.CENTER, 0, 0, 0,0);
        // The raw Fecha is turned into the display form before being shown.
        Funciones_Utilidades.Pon_Atributos_texto_Full(FuncionesShedule.GetFechaFormatSheduleCard(Fecha,context),context,"FULL_DATE_EVENT_MY_SCHEDULE",TextView_Date,4,Gravity.CENTER, 0, 0, 0,0);
        
        int identificador=Utils.getNumberId();
        
        // Full-width photo anchored bottom-right. A RelativeLayout draws later children on top, so
        // the ticket-top image added next covers the photo, and the status icon covers both.
        CacheImageView ImageView_Item=new CacheImageView(context);
        RelativeLayout.LayoutParams lp_Imagen_ico_catalogo=new RelativeLayout.LayoutParams(Utils.getWidthDevice(context),tamanio_alto_foto);
        lp_Imagen_ico_catalogo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp_Imagen_ico_catalogo.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ImageView_Item.setLayoutParams(lp_Imagen_ico_catalogo);
        ImageView_Item.setId(identificador);
        Layout_Foto.addView(ImageView_Item);
        
        CacheImageView ImageView_Ticket_Top=new CacheImageView(context);
        RelativeLayout.LayoutParams lp_ImageView_Ticket_Top=new RelativeLayout.LayoutParams(Utils.getWidthDevice(context),tamanio_alto_foto);
        lp_ImageView_Ticket_Top.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp_ImageView_Ticket_Top.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ImageView_Ticket_Top.setLayoutParams(lp_ImageView_Ticket_Top);
        ImageView_Ticket_Top.setId(identificador);
        Layout_Foto.addView(ImageView_Ticket_Top);
        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),ImageView_Ticket_Top,8,"TICKET_TOP_IMAGE_MY_SCHEDULE_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,MenuManager.getMe()),Utils.getWidthDevice(context),tamanio_alto_foto,0,0,5);
        
        // Status icon side is 15% of the width, for example 162 px on a 1080 px device, centred at
        // the bottom of the header.
        int tamanio_icon=(int)(Utils.getWidthDevice(context)*0.15);
        CacheImageView ImageView_Icon_Status=new CacheImageView(context);
        RelativeLayout.LayoutParams lp_ImageView_Icon_Status=new RelativeLayout.LayoutParams(tamanio_icon,tamanio_icon);
        lp_ImageView_Icon_Status.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp_ImageView_Icon_Status.addRule(RelativeLayout.CENTER_HORIZONTAL);
        ImageView_Icon_Status.setLayoutParams(lp_ImageView_Icon_Status);
        ImageView_Icon_Status.setId(identificador);
        Layout_Foto.addView(ImageView_Icon_Status);
        
        Funciones_Utilidades.Pon_Atributos_texto_Full(name,context,"TITLE_EVENT_MY_SCHEDULE",TextView_Texto_Titulo_Reserva,4,Gravity.CENTER, 0, 0, 0,0);
        
        // 0: booking, 3: room service order, 5: request, 6: external booking
        switch (tipo_detalle)
        {
            case 0:
            {
                try
                {
                    // The font key depends on the status and the module. If the lookup fails, the
                    // status line stays empty and the rest still draws.
                    String key_font_status=FuncionesShedule.getKey_Font_Shedule(Datos_Reserva.getstatus(),id_modulo);
                    Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Booking.GetStringForStatus(context,Datos_Reserva.getstatus()),context,key_font_status,TextView_Texto_Estado,4,Gravity.CENTER, 0, 0, 0,0);
                }
                catch (Exception e)
                { }
                
                Log.d("SHEDULE","EL COMENTARIO DE LA RESERVA ES: "+Datos_Reserva.getcomment());
                Log.d("SHEDULE","EL COMENTARIO DE LA RESERVA ES: "+Datos_Reserva.getCourt());
                Log.d("SHEDULE","EL COMENTARIO DE LA RESERVA ES: "+Datos_Reserva.getServiceComment());
                
                // Mode 0 gives the booking's cancel confirmation text, if the button is allowed.
                Layout_Piew.addView(CargarBotton_Imagen(0));
                
                try
                {
                    // Uses the first image of the booking's module item as the header photo; with
                    // no images the photo stays empty.
                    Modulo_Generico modulo_generico=Funciones_Utilidades.Obtener_Item_Modulo(Datos_Reserva.getCmsModule(),Datos_Reserva.getservice(),context,null,null);
                    if (modulo_generico.getimages()!=null && modulo_generico.getimages().size()>0)
                    {
                        ImageView_Item.setImageById(context,String.valueOf(modulo_generico.getimages().get(0)),Utils.getTamanoMedianoImage(context),Utils.getWidthDevice(context),tamanio_alto_foto,0,true,3,2,0,1,0);
                    }
                }
                catch (Exception e)
                { }
                
                try
                {
                    String id_imagen_icon=FuncionesShedule.getIdIconStatus(Datos_Reserva.getstatus(),Datos_Reserva.getCmsModule());
                    Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),ImageView_Icon_Status,8,id_imagen_icon,Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,MenuManager.getMe()),tamanio_icon,tamanio_icon,0,0,3);
                }
                catch (Exception e)
                { }
                
                // -1 marks a missing table type. Otherwise the module item turns the number into
                // its text.
                if (Datos_Reserva.getCustomData_bookingItem_tableType()!=-1)
                {
                    Modulo_Generico modulo_Generico=Funciones_Utilidades.Obtener_Item_Modulo(Datos_Reserva.getCmsModule(),Datos_Reserva.getservice(),context,null,null);
                    String mesa=modulo_Generico.getStringTableType(String.valueOf(Datos_Reserva.getCustomData_bookingItem_tableType()));
                    // Each CargarExtraInfo call clears the section first. When several of table
                    // type, match type and court apply, only the last call's content (court first,
                    // then match type, then table type) remains on screen.
                    CargarExtraInfo(Funciones_Utilidades.Obtener_String_Key(context,"TABLE_TYPE"),"\r\n"+mesa);
                }
                
                // 1 shows a shared match and 0 a private one; other values add nothing.
                if (Datos_Reserva.getShared()==1)
                {
                    CargarExtraInfo(Funciones_Utilidades.Obtener_String_Key(context,"SHARED_MATCH"),"");
                }
                else if (Datos_Reserva.getShared()==0)
                {
                    CargarExtraInfo(Funciones_Utilidades.Obtener_String_Key(context,"PRIVATE_MATCH"),"");
                }
                
                if (Datos_Reserva.getCourt()!=-1)
                {
                    CargarExtraInfo(Funciones_Utilidades.Obtener_String_Key(context,"COURT"),String.valueOf(Datos_Reserva.getCourt()));
                }
                
                // Details text is built line by line, each line starting with "\r\n". For example:
                // product name, then ", " and the product type, then "2 GUESTS", then priced
                // person lines and the voucher line.
                String Texto_Detalles="";
                
                // The product line needs a product id other than -1. The type description is
                // appended to the same line only when a product type is set too.
                if (Datos_Reserva.getCustomData_bookingItem_product()!=-1)
                {
                    try
                    {
                        Products_Item products_Item=Funciones_Utilidades.Obtener_Products(String.valueOf(Datos_Reserva.getCmsModule()),String.valueOf(Datos_Reserva.getservice()),String.valueOf(Datos_Reserva.getCustomData_bookingItem_product()),context);
                        Texto_Detalles=Texto_Detalles+"\r\n"+products_Item.getName();
                    }
                    catch (Exception e)
                    { }
                    
                    try
                    {
                        if (Datos_Reserva.getCustomData_bookingItem_productType()!=-1)
                        {
                            Products_Item_Type products_Item_Type=Funciones_Utilidades.Obtener_Products_Type(String.valueOf(Datos_Reserva.getCmsModule()),String.valueOf(Datos_Reserva.getservice()),String.valueOf(Datos_Reserva.getCustomData_bookingItem_product()),String.valueOf(Datos_Reserva.getCustomData_bookingItem_productType()),context);
                            Texto_Detalles=Texto_Detalles+", "+products_Item_Type.getDescription();
                        }
                    }
                    catch (Exception e)
                    { }
                }
                
                try
                {
                    if (Datos_Reserva.getcustomData_pax()>=1)
                    {
                        Texto_Detalles=Texto_Detalles+"\r\n"+Datos_Reserva.getcustomData_pax()+" "+Funciones_Utilidades.Obtener_String_Key(context,"GUESTS");
                    }
                }
                catch (Exception e)
                { }
                
                // Per-person prices appear only when the final price is above 0. With no kid or
                // baby concepts, the adults appear under the "GUESTS" label. Otherwise adults,
                // kids and babies each get a line when their pax is above 0, for example "ADULTS:
                // 2 x 15.0 = 30.0" plus the currency symbol after each amount.
                if (Datos_Reserva.getBookingFinalPrice()>0.0)
                {
                    if (Datos_Reserva.getPriceConceptsBabies()==null && Datos_Reserva.getPriceConceptsKids()==null)
                    {
                        try
                        {
                            if (Datos_Reserva.getPriceConceptsAdults()!=null && Datos_Reserva.getPriceConceptsAdults().getPax()>0)
                            {
                                Texto_Detalles=Texto_Detalles+"\r\n"+Funciones_Utilidades.Obtener_String_Key(context,"GUESTS")+": "+Datos_Reserva.getPriceConceptsAdults().getPax()+" x "+Datos_Reserva.getPriceConceptsAdults().getPriceUnidad()+simbolo+" = "+Datos_Reserva.getPriceConceptsAdults().getPriceFinal()+simbolo;
                            }
                        }
                        catch (Exception e)
                        { }
                    }
                    else
                    {
                        try
                        {
                            if (Datos_Reserva.getPriceConceptsAdults()!=null && Datos_Reserva.getPriceConceptsAdults().getPax()>0)
                            {
                                Texto_Detalles=Texto_Detalles+"\r\n"+Funciones_Utilidades.Obtener_String_Key(context,"ADULTS")+": "+Datos_Reserva.getPriceConceptsAdults().getPax()+" x "+Datos_Reserva.getPriceConceptsAdults().getPriceUnidad()+simbolo+" = "+Datos_Reserva.getPriceConceptsAdults().getPriceFinal()+simbolo;
                            }
                        }
                        catch (Exception e)
                        { }
                        
                        try
                        {
                            if (Datos_Reserva.getPriceConceptsKids()!=null && Datos_Reserva.getPriceConceptsKids().getPax()>0)
                            {
                                Texto_Detalles=Texto_Detalles+"\r\n"+Funciones_Utilidades.Obtener_String_Key(context,"KIDS")+": "+Datos_Reserva.getPriceConceptsKids().getPax()+" x "+Datos_Reserva.getPriceConceptsKids().getPriceUnidad()+simbolo+" = "+Datos_Reserva.getPriceConceptsKids().getPriceFinal()+simbolo;
                            }
                        }
                        catch (Exception e)
                        {
                            Log.d("PERSONAS","ERROR KIDS: "+e.toString());
                        }
                        
                        try
                        {
                            if (Datos_Reserva.getPriceConceptsBabies()!=null && Datos_Reserva.getPriceConceptsBabies().getPax()>0)
                            {
                                Texto_Detalles=Texto_Detalles+"\r\n"+Funciones_Utilidades.Obtener_String_Key(context,"BABIES")+": "+Datos_Reserva.getPriceConceptsBabies().getPax()+" x "+Datos_Reserva.getPriceConceptsBabies().getPriceUnidad()+simbolo+" = "+Datos_Reserva.getPriceConceptsBabies().getPriceFinal()+simbolo;
                            }
                        }
                        catch (Exception e)
                        {
                            Log.d("PERSONAS","ERROR BABIES: "+e.toString());
                        }
                    }
                }
                
                int margen=Utils.getTamanioMargenTemplate(context);
                
                // Alternative dates offered for the booking
                if (Datos_Reserva.getArrayPropousal()!=null && Datos_Reserva.getArrayPropousal().size()>0)
                {
                    for (int h=0;h<Datos_Reserva.getArrayPropousal().size();h++)
                    {
                        LinearLayout Layout_Item_Propousal=new LinearLayout(context);
                        LinearLayout.LayoutParams lp_Layout_Item_Propousal=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(Utils.getHeightDevice(context)*0.1));
                        lp_Layout_Item_Propousal.setMargins(margen*3,0,margen*3,0);
                        Layout_Item_Propousal.setLayoutParams(lp_Layout_Item_Propousal);
                        Layout_Item_Propousal.setOrientation(LinearLayout.HORIZONTAL);
                        Layout_Proposal.addView(Layout_Item_Propousal);
                        
                        int margen_double_=Utils.getTamanioMargenDoubleTemplate(context);
                        // The line is three double margins narrower than the screen: with width
                        // 1080 and a double margin of 40 it is 960 px.
                        int ancho_linea_=Utils.getWidthDevice(context)-(margen_double*3);
                        Layout_Proposal.addView(CargarBarraSeparatoriaPropousal(context,ancho_linea_,(int)(Utils.getHeightDevice(context)*0.002),margen_double_));
                        
                        TextView TextView_Propousal_Item=new TextView(context);
                        LinearLayout.LayoutParams lp_TextView_Propousal_Item=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT);
                        TextView_Propousal_Item.setLayoutParams(lp_TextView_Propousal_Item);
                        
                        // Row text is the lower-cased formatted date, a comma, the hour without
                        // seconds and "h".
                        final String texto=FuncionesShedule.GetFechaFormatSheduleCard(Datos_Reserva.getArrayPropousal().get(h).getBookingDate(),context).toLowerCase()+", "+FuncionesShedule.GetHoraSinSegundos(Datos_Reserva.getArrayPropousal().get(h).getBookingHour(),context)+"h";
                        TextView_Propousal_Item.setText(texto);
                        Funciones_Utilidades.Pon_Atributos_texto(context,"SUBTITLE_FONT",TextView_Propousal_Item,4,Gravity.LEFT|Gravity.CENTER_VERTICAL,0,0,0,0);
                        Layout_Item_Propousal.addView(TextView_Propousal_Item);
                        
                        // The anonymous listener needs a fixed copy of the loop index to look up
                        // the tapped proposal later.
                        final int posicion=h;
                        Layout_Item_Propousal.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                // Packs service, bookingId, turn and bookingDate. AlertSR1 carries
                                // this text and hands it back as info to onResponse_alert, which
                                // reads the same four keys.
                                JSONObject objeto=new JSONObject();
                                try
                                {
                                    objeto.put("service",Datos_Reserva.getservice());
                                    objeto.put("bookingId",Datos_Reserva.getid());
                                    objeto.put("turn",Datos_Reserva.getArrayPropousal().get(posicion).getTurn());
                                    objeto.put("bookingDate",Datos_Reserva.getArrayPropousal().get(posicion).getBookingDate());
                                    
                                    try
                                    {
                                        AlertSR1 dialog=new AlertSR1();
                                        TreeMap<String,String> parametros_tree=new TreeMap<String, String>();
                                        // Option "1" is YES; onResponse_alert acts only on option
                                        // 1.
                                        parametros_tree.put("1",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"YES"));
                                        parametros_tree.put("2",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO"));
                                        
                                        String loren=Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"WANT_TO_ACCEPT_PROPOUSAL")+" "+texto;
                                        
                                        dialog.init(MenuManager.getMe(),ManagerInterno.TIPO_POUP_PROPOUSAL,Utils.getNameComplex(),loren,0,0,parametros_tree,response_Alert,objeto.toString());
                                        dialog.show(MenuManager.getMeFragmentManager(),"alert_dialog");
                                    }
                                    catch (Exception e)
                                    { }
                                }
                                catch (JSONException e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                    
                    LinearLayout Layout_Info_Select=new LinearLayout(context);
                    LinearLayout.LayoutParams lp_Layout_Info_Select=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(Utils.getHeightDevice(context)*0.1));
                    lp_Layout_Info_Select.setMargins(margen*2,0,0,0);
                    Layout_Info_Select.setLayoutParams(lp_Layout_Info_Select);
                    Layout_Info_Select.setOrientation(LinearLayout.HORIZONTAL);
                    Layout_Proposal.addView(Layout_Info_Select);
                    
                    TextView TextView_Info_Select=new TextView(context);
                    LinearLayout.LayoutParams lp_TextView_Info_Select=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT);
                    TextView_Info_Select.setLayoutParams(lp_TextView_Info_Select);
                    TextView_Info_Select.setText(Funciones_Utilidades.Obtener_String_Key(context,"SELECT_ALTERNATIVE_TO_COMPLETE_BOOKING"));
                    Funciones_Utilidades.Pon_Atributos_texto(context,"DETAILS_TEXT_MY_SCHEDULE",TextView_Info_Select,4,Gravity.LEFT|Gravity.CENTER_VERTICAL,0,0,0,0);
                    Layout_Info_Select.addView(TextView_Info_Select);
                    
                    int margen_double_=Utils.getTamanioMargenDoubleTemplate(context);
                    int ancho_linea_=Utils.getWidthDevice(context)-(margen_double*2);
                    Layout_Proposal.addView(CargarBarraSeparatoria(context,ancho_linea_,(int)(Utils.getHeightDevice(context)*0.002),margen_double_));
                }
                
                // A guest comment is shown as the main text. The proposal comment, or failing that
                // the service comment, becomes the reply line. Without a guest comment, the
                // proposal or service comment alone is shown as the reply, starting on a new line.
                if (Datos_Reserva.getcomment()!=null && Datos_Reserva.getcomment().length()>0)
                {
                    if (Datos_Reserva.getComent_Propousal()!=null && Datos_Reserva.getComent_Propousal().length()>0)
                    {
                        CargarFiedlCommet(Funciones_Utilidades.Obtener_String_Key(context,"COMMENTS"),"\r\n"+Datos_Reserva.getcomment(),Datos_Reserva.getComent_Propousal());
                    }
                    else if (Datos_Reserva.getServiceComment()!=null && Datos_Reserva.getServiceComment().length()>0)
                    {
                        CargarFiedlCommet(Funciones_Utilidades.Obtener_String_Key(context,"COMMENTS"),"\r\n"+Datos_Reserva.getcomment(),Datos_Reserva.getServiceComment());
                    }
                    else
                    {
                        CargarFiedlCommet(Funciones_Utilidades.Obtener_String_Key(context,"COMMENTS"),"\r\n"+Datos_Reserva.getcomment(),"");
                    }
                }
                else if (Datos_Reserva.getComent_Propousal()!=null && Datos_Reserva.getComent_Propousal().length()>0)
                {
                    CargarFiedlCommet(Funciones_Utilidades.Obtener_String_Key(context,"COMMENTS"),"","\r\n"+Datos_Reserva.getComent_Propousal());
                }
                else if (Datos_Reserva.getServiceComment()!=null && Datos_Reserva.getServiceComment().length()>0)
                {
                    CargarFiedlCommet(Funciones_Utilidades.Obtener_String_Key(context,"COMMENTS"),"","\r\n"+Datos_Reserva.getServiceComment());
                }
                
                // Any non-null voucher code, even an empty one, adds a "VOUCHER:" line.
                if (Datos_Reserva.getCustomData_voucher_code()!=null)
                {
                    Texto_Detalles=Texto_Detalles+"\r\n";
                    Texto_Detalles=Texto_Detalles+Funciones_Utilidades.Obtener_String_Key(context,"VOUCHER")+": "+Datos_Reserva.getCustomData_voucher_code();
                }
                
                // This call also recreates the price views, so the price text below must be set
                // after it.
                CargarInfo_Detail(Funciones_Utilidades.Obtener_String_Key(context,"DETAILS"),Texto_Detalles);
                
                try
                {
                    String booking_hour=Utils.getHourMinutes(Datos_Reserva.getbookingHour());
                    TextView_Texto_Fecha_2.setText(booking_hour);
                }
                catch (Exception e)
                { }
                
                Log.d("SHEDULE","PRICE ES : "+Datos_Reserva.getBookingFinalPrice());
                Log.d("SHEDULE","PRICE ES : "+Datos_Reserva.getBookingPrice());
                
                // Prices show only when the base price is not -1 and the final price is not 0.
                // Equal prices show the final price under a "TOTAL_PRICE" label. Different prices,
                // for example base 50.0 and final 40.0, show 40.0 and put 50.0 struck through in
                // the label slot.
                if (Datos_Reserva.getBookingPrice()!=-1.0 && Datos_Reserva.getBookingFinalPrice()!=0.0)
                {
                    String precio_final=String.valueOf(Datos_Reserva.getBookingFinalPrice())+simbolo;
                    String precio_sin_descuento=String.valueOf(Datos_Reserva.getBookingPrice())+simbolo;
                    
                    if (Datos_Reserva.getBookingFinalPrice()==Datos_Reserva.getBookingPrice())
                    {
                        TextView_Pie_Rg_Price.setText(precio_final);
                        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context,"TOTAL_PRICE"),context,"PRICE_TEXT_MY_SCHEDULE_FONT",TextView_Pie_Rg_Total,4,Gravity.RIGHT|Gravity.CENTER_VERTICAL, 0, 0, 0,0);
                    }
                    else
                    {
                        // Discounted: show the original price struck through
                        TextView_Pie_Rg_Price.setText(precio_final);
                        TextView_Pie_Rg_Total.setText(precio_sin_descuento);
                        Utilidades.Texto_Tachado(TextView_Pie_Rg_Total);
                    }
                }
                else
                {
                    Log.d("SHEDULE","PRICE ES -1: "+Datos_Reserva.getBookingFinalPrice());
                    Log.d("SHEDULE","PRICE ES -1: "+Datos_Reserva.getBookingPrice());
                }
                break;
            }
            case 3:
            {
                Log.d("SHEDULE","RESUMEN ROOM SERVICES");
                
                // Orders use their own status strings; the font key comes from the order status
                // and id_modulo.
                String key_font_status_=FuncionesShedule.getKey_Font_Shedule(Datos_Pedido.getstatus(),id_modulo);
                Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Booking.GetStringForStatus_ORDER(context,Datos_Pedido.getstatus()),context,key_font_status_,TextView_Texto_Estado,4,Gravity.CENTER, 0, 0, 0,0);
                
                try
                {
                    // The header photo comes from the module-18 item for the order's service, not
                    // from id_modulo.
                    Modulo_Generico modulo_generico_order=Funciones_Utilidades.Obtener_Item_Modulo(18,Datos_Pedido.getservice(),context,null,null);
                    if (modulo_generico_order.getimages()!=null && modulo_generico_order.getimages().size()>0)
                    {
                        ImageView_Item.setImageById(context,String.valueOf(modulo_generico_order.getimages().get(0)),Utils.getTamanoMedianoImage(context),Utils.getWidthDevice(context),tamanio_alto_foto,0,true,3,2,0,1,0);
                    }
                }
                catch (Exception e)
                { }
                
                try
                {
                    String id_imagen_icon=FuncionesShedule.getIdIconStatus(Datos_Pedido.getstatus(),id_modulo);
                    Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),ImageView_Icon_Status,8,id_imagen_icon,Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,MenuManager.getMe()),tamanio_icon,tamanio_icon,0,0,3);
                }
                catch (Exception e)
                { }
                
                String texto_info="";
                
                try
                {
                    texto_info=texto_info+FuncionesRoomServices.GetInfoOrder(Datos_Pedido,context);
                    
                    // A missing symbol becomes empty so that no "null" is appended to the prices.
                    String simb=FuncionesRoomServices.GetInfoSymbol(Datos_Pedido,context);
                    if (simb==null)
                    {
                        simb="";
                    }
                    
                    commentario=Datos_Pedido.getComment();
                    
                    boolean pintado_texto_comentarios=false;
                    String comentariosstaff=Datos_Pedido.getServiceComment();
                    
                    if (!pintado_texto_comentarios)
                    {
                        // A guest comment is shown with any staff reply under it. A staff reply
                        // alone is shown as the reply line. Each text counts only when
                        // Utils.checkStrTrim accepts it.
                        if (Utils.checkStrTrim(commentario))
                        {
                            if (Utils.checkStrTrim(comentariosstaff))
                            {
                                CargarFiedlCommet(Funciones_Utilidades.Obtener_String_Key(context,"COMMENTS"),"\r\n"+commentario,comentariosstaff);
                            }
                            else
                            {
                                CargarFiedlCommet(Funciones_Utilidades.Obtener_String_Key(context,"COMMENTS"),"\r\n"+commentario,"");
                            }
                        }
                        else if (Utils.checkStrTrim(comentariosstaff))
                        {
                            CargarFiedlCommet(Funciones_Utilidades.Obtener_String_Key(context,"COMMENTS"),"","\r\n"+comentariosstaff);
                        }
                    }
                    
                    CargarInfo_Detail(Funciones_Utilidades.Obtener_String_Key(context,"ORDER_INFO"),texto_info);
                    
                    Logger.debugSR1_Full("DECIMAL"," getOrderFinalValue: "+Datos_Pedido.getOrderFinalValue(),"");
                    Logger.debugSR1_Full("DECIMAL"," getOrderValue(): "+Datos_Pedido.getOrderValue()," _ ");
                    Logger.debugSR1_Full("DECIMAL"," simb(): "+simb," _ ");
                    Logger.debugSR1_Full("DECIMAL"," simb(): "+simb," _ ");
                    
                    // Compares the two values as objects. Equal values get the "TOTAL_PRICE"
                    // label; otherwise the original value is shown struck through. If either value
                    // is null the comparison throws and the catch leaves the price footer blank.
                    if (Datos_Pedido.getOrderFinalValue().equals(Datos_Pedido.getOrderValue()))
                    {
                        TextView_Pie_Rg_Price.setText(Datos_Pedido.getOrderFinalValue()+simb);
                        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context,"TOTAL_PRICE"),context,"PRICE_TEXT_MY_SCHEDULE_FONT",TextView_Pie_Rg_Total,4,Gravity.RIGHT|Gravity.CENTER_VERTICAL, 0, 0, 0,0);
                    }
                    else
                    {
                        TextView_Pie_Rg_Price.setText(Datos_Pedido.getOrderFinalValue()+simb);
                        Funciones_Utilidades.Pon_Atributos_texto_Full_Strike(Datos_Pedido.getOrderValue()+simb,context,"PRICE_TEXT_MY_SCHEDULE_FONT",TextView_Pie_Rg_Total,4,Gravity.RIGHT|Gravity.CENTER_VERTICAL,0,0,0,0,true);
                        Utilidades.Texto_Tachado(TextView_Pie_Rg_Total);
                    }
                }
                catch (Exception e)
                { }
                
                // Mode 3 gives the order's cancel confirmation text, if the button is allowed.
                Layout_Piew.addView(CargarBotton_Imagen(3));
                break;
            }
            case 5:
                // The whole request branch shares one try, so a failure in a lookup or in a
                // comment date stops everything after it and leaves those parts blank.
                try
                {
                    // Module item 49 for the request's service supplies the fallback image; the
                    // product item supplies the preferred one.
                    Modulo_Generico modulo_generico_order=Funciones_Utilidades.Obtener_Item_Modulo(49,requestLead.getService(),context,null,null);
                    Products_Item productItem=Funciones_Utilidades.Obtener_Products(String.valueOf(requestLead.getCmsModule()),String.valueOf(requestLead.getService()),String.valueOf(requestLead.getCustomData_productId()),context);
                    
                    Log.d("GUEST_SERVICE","RESUMEN RESUME_REQUESTS "+requestLead.getName()+" _ ");
                    
                    int status_request=requestLead.getStatus();
                    String key_font_status_=FuncionesShedule.getKey_Font_Shedule(status_request,id_modulo);
                    Funciones_Utilidades.Pon_Atributos_texto_Full(FuncionesShedule.getStryExtraLayout(Integer.valueOf(requestLead.getCmsModule()),status_request,context),context,key_font_status_,TextView_Texto_Estado,4,Gravity.CENTER, 0, 0, 0,0);
                    Funciones_Utilidades.ObtenerColorFontKey(context,key_font_status_);
                    
                    // Product image first, module image as fallback
                    try
                    {
                        // The first product image wins. "0" or an empty id counts as no image, and
                        // the module image is used in that case.
                        String id_imagen="0";
                        if (productItem.getimages()!=null && productItem.getimages().size()>0)
                        {
                            id_imagen=String.valueOf(productItem.getimages().get(0));
                        }
                        if ((!Utils.checkStr(id_imagen) || id_imagen.equals("0")) && modulo_generico_order.getimages()!=null && modulo_generico_order.getimages().size()>0)
                        {
                            id_imagen=String.valueOf(modulo_generico_order.getimages().get(0));
                        }
                        ImageView_Item.setImageById(context,String.valueOf(id_imagen),Utils.getTamanoMedianoImage(context),Utils.getWidthDevice(context),tamanio_alto_foto,0,true,3,2,0,1,0);
                    }
                    catch (Exception e)
                    { }
                    
                    try
                    {
                        String id_imagen_icon=FuncionesShedule.getIdIconStatus(requestLead.getStatus(),id_modulo);
                        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),ImageView_Icon_Status,8,id_imagen_icon,Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,MenuManager.getMe()),tamanio_icon,tamanio_icon,0,0,3);
                    }
                    catch (Exception e)
                    { }
                    
                    // When staff comments exist, the section is cleared and the "COMMENTS" heading
                    // is added once. Each comment then becomes a card with date and time, the
                    // "STAFF" label, the message and a status badge in the status font's colour.
                    boolean pintado_texto_comentarios=false;
                    ArrayList<RequestStaffComment> staffcomments=requestLead.getStaffComments();
                    
                    if (staffcomments!=null && staffcomments.size()>0)
                    {
                        Log.d("GUEST_SERVICE","staff comments "+staffcomments.size()+" _ ");
                        
                        if (!pintado_texto_comentarios)
                        {
                            try
                            {
                                Layout_Info_Commet.removeAllViewsInLayout();
                            }
                            catch (Exception e)
                            { }
                            
                            pintaTextoComentarios();
                            pintado_texto_comentarios=true;
                        }
                        
                        for (int i=0;i<staffcomments.size();i++)
                        {
                            RequestStaffComment comment=staffcomments.get(i);
                            
                            String status_str=FuncionesShedule.getStryExtraLayout(Integer.valueOf(requestLead.getCmsModule()),comment.getStatus(),context);
                            String key_font_status_aux=FuncionesShedule.getKey_Font_Shedule(comment.getStatus(),id_modulo);
                            int color_status_aux=Funciones_Utilidades.ObtenerColorFontKey(context,key_font_status_aux);
                            
                            // The comment date must hold a space between the date and time parts.
                            // Without it, index 1 throws and the outer catch ends the remaining
                            // cards and the client's card.
                            String fecha_comment=comment.getDate().split(" ")[0];
                            String hora_comment=comment.getDate().split(" ")[1];
                            try
                            {
                                // For example "09:15:00" becomes "09:15"; a time without a colon
                                // is kept as it was.
                                hora_comment=hora_comment.split(":")[0]+":"+hora_comment.split(":")[1];
                            }
                            catch (Exception e)
                            { }
                            
                            String fecha_status=FuncionesShedule.GetFechaFormatSheduleCardReduced(fecha_comment,context)+" / "+hora_comment;
                            CargarFiedlCommetNewDesign(fecha_status,Funciones_Utilidades.Obtener_String_Key(context,"STAFF"),comment.getMessage(),false,status_str,key_font_status_aux,color_status_aux);
                        }
                    }
                    else
                    {
                        Log.d("GUEST_SERVICE","staff comments son 0");
                    }
                    
                    // The client's own comment becomes a card too. The heading is added here only
                    // if the staff block did not already add it.
                    if (requestLead.getCustomData_comment()!=null && requestLead.getCustomData_comment().length()>0)
                    {
                        if (!pintado_texto_comentarios)
                        {
                            try
                            {
                                Layout_Info_Commet.removeAllViewsInLayout();
                            }
                            catch (Exception e)
                            { }
                            
                            pintaTextoComentarios();
                        }
                        
                        // The client's own comment is shown with a fixed status
                        int status_cliente_forzado=-1;
                        String status_str=FuncionesShedule.getStryExtraLayout(Integer.valueOf(requestLead.getCmsModule()),status_cliente_forzado,context);
                        key_font_status_=FuncionesShedule.getKey_Font_Shedule(status_cliente_forzado,id_modulo);
                        int color_status=Funciones_Utilidades.ObtenerColorFontKey(context,key_font_status_);
                        
                        // Uses the screen's own Fecha and the already shortened hora, not a date
                        // from the request.
                        String fecha_status=FuncionesShedule.GetFechaFormatSheduleCardReduced(Fecha,context)+" / "+hora;
                        CargarFiedlCommetNewDesign(fecha_status,requestLead.getName(),requestLead.getCustomData_comment(),true,status_str,key_font_status_,color_status);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            case 6:
            {
                // External bookings show the default image, a status icon looked up with module
                // -1, and the guest count when pax is at least 1.
                Logger.debugSR1_Full("RESPOKE","ESTAMOS EN EL CASO DE EXTERNAL: "+id_item,"");
                
                try
                {
                    String key_font_status=FuncionesShedule.getKey_Font_Shedule(Datos_Esternal_Reserva.getstatus(),id_modulo);
                    Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Booking.GetStringForStatus(context,Datos_Esternal_Reserva.getstatus()),context,key_font_status,TextView_Texto_Estado,4,Gravity.CENTER, 0, 0, 0,0);
                }
                catch (Exception e)
                { }
                
                // Uses mode 0, but check_Button_Cancel is false for this type, so only the bottom
                // image appears.
                Layout_Piew.addView(CargarBotton_Imagen(0));
                
                try
                {
                    ImageView_Item.setImageById(context,Funciones_Utilidades.ObtenerIdImagenForKey(context,"DEFAULT_IMAGE"),Utils.getTamanoMedianoImage(context),Utils.getWidthDevice(context),tamanio_alto_foto,0,true,3,2,0,1,0);
                }
                catch (Exception e)
                { }
                
                try
                {
                    String id_imagen_icon=FuncionesShedule.getIdIconStatus(Datos_Esternal_Reserva.getstatus(),-1);
                    Logger.debugSR1_Full("RESPOKE","id_imagen_icon ID ICON_ "+id_imagen_icon,"");
                    Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),ImageView_Icon_Status,8,id_imagen_icon,Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,MenuManager.getMe()),tamanio_icon,tamanio_icon,0,0,3);
                }
                catch (Exception e)
                {
                    Logger.debugSR1_Full("RESPOKE","ERROR ID ICON_ "+e.toString(),"");
                }
                
                String Texto_Detalles_external="";
                try
                {
                    if (Datos_Esternal_Reserva.getPax()>=1)
                    {
                        Texto_Detalles_external=Datos_Esternal_Reserva.getPax()+" "+Funciones_Utilidades.Obtener_String_Key(context,"GUESTS");
                    }
                }
                catch (Exception e)
                {
                    Logger.debugSR1_Full("RESPOKE","ERROR ID getPax "+e.toString(),"");
                }
                
                Logger.debugSR1_Full("RESPOKE","Texto_Detalles_external ID getPax "+Texto_Detalles_external,"");
                
                CargarInfo_Detail(Funciones_Utilidades.Obtener_String_Key(context,"DETAILS"),Texto_Detalles_external);
                break;
            }
            default:
                break;
        }
    }
    
    
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean>
    {
        public CargandoInfoSegundoPlano()
        { }
        
        @Override
        protected void onPreExecute()
        {
      
        }
        
        @Override
        protected void onPostExecute(Boolean success)
        {
            switch (id_Template)
            {
                case 0:
    
                    if (viene_de_reservar)
                    {
                        MenuManager.refrescoUserSync();
                    }
                    
                    // A guest who left before the task ended has no screen left to fill: onDestroy
                    // dropped its views.
                    if (isAdded())
                    {
                        Cargar_Info_Template_SR1();
                    }
                    
                    break;
            }
            
        }
        
        @Override
        protected Boolean doInBackground(Integer... params)
        {
            
            Log.d("SHEDULE","INICIO BACKGROUND: "+tipo_detalle);
            Establishment establishmentUpdate= Funciones_Utilidades.Obtener_Datos_Hotel(context);
    
            timezone=establishmentUpdate.gettimezone();
    
            if (info_json!=null && info_json.length()>0)
            {
                Log.d("SHEDULE","INICIO info_json: "+info_json.toString());
    
                // Orders can be cancelled only when the status check allows it for an order that
                // is still upcoming. The delivery date-time is split on a space into Fecha and
                // hora.
                if (tipo_detalle==3)
                {
                    Datos_Pedido= Funciones_Utilidades.Obtener_Datos_Pedido_Creado(context, info_json);
        
                    imagen_icon=Datos_Pedido.getstatus();
        
                    check_Button_Cancel = FuncionesShedule.checkButtonCancelarAvailable(Datos_Pedido.getstatus(),FuncionesShedule.chechUpcomingOrder(Datos_Pedido.getdeliveryDatetime()));
        
                    try
                    {
                        Fecha=Datos_Pedido.getdeliveryDatetime().split(" ")[0];
                        hora=Datos_Pedido.getdeliveryDatetime().split(" ")[1];
                    }
                    catch (Exception e)
                    { }
                }
                else if (tipo_detalle==2)
                {
                    // Activity items and type 4 always allow cancelling; this branch also loads
                    // the module item.
                    Datos_Actividades = Funciones_Utilidades.Obtener_Item_Modulo(id_modulo, Integer.valueOf(id_item), context,null,null);
                    check_Button_Cancel=true;
                }
                else if (tipo_detalle==4)
                {
                    check_Button_Cancel=true;
                }
                else if (tipo_detalle==5)
                {
                    // Requests set cancelling on, but only branches 0, 3 and 6 add a footer.
                    requestLead=FuncionesShedule.getRequestsLead(info_json,context);
                    
                    check_Button_Cancel=true;
                }
                else if (tipo_detalle==6)
                {
                    check_Button_Cancel=false;
        
                    Logger.debugSR1_Full("RESPOKE","tipo_detalle == Funciones_Booking.RESUME_BOOKING_EXTERNAL","");
    
                    // Looks the external booking up by numeric id in the current user-sync data
                    // rather than in info_json.
                    Datos_Esternal_Reserva= FuncionesUserSync.getExternalBookingsForId(MenuManager.getUserSyncData(),context,Integer.valueOf(id_item));
    
                    Logger.debugSR1_Full("RESPOKE","el name de external es: "+Datos_Esternal_Reserva.getCustomData_name(),"");
                }
                else
                {
                    try
                    {
                        // Booking path: everything sits in one try, so a parse failure leaves
                        // Datos_Reserva null and the cancel flag at false.
                        Datos_Reserva= Funciones_Utilidades.Obtener_Datos_Respuesta_Booking(context, info_json);

                        User_Info user_Info =Funciones_Utilidades.Obtener_Info_User(context);
                        imagen_icon=Datos_Reserva.getstatus();

                        Fecha=Datos_Reserva.getbookingDate();
                        hora=Datos_Reserva.getbookingHour();
            
                        Log.d("PERSONAS","Datos_Reserva getbookingDate: "+Datos_Reserva.getbookingDate());
                        Log.d("PERSONAS","Datos_Reserva getbookingDate: "+Datos_Reserva.getbookingHour());
            
                        Log.d("PERSONAS","Fecha: "+Fecha);
                        Log.d("PERSONAS","Hora: "+hora);
        
                        check_Button_Cancel = FuncionesShedule.checkButtonCancelarAvailable(Datos_Reserva.getstatus(),FuncionesShedule.chechUpcomingBooking(Datos_Reserva.getbookingDate(),Datos_Reserva.getbookingHour()));

                        // Only the booking's owner may cancel it; a booking without owner (-1) can always be cancelled
                        if (Datos_Reserva.getuser()==user_Info.getUID()&&check_Button_Cancel || Datos_Reserva.getuser()==-1)
                        {
                            check_Button_Cancel=true;
                        }
                        else
                        {
                            check_Button_Cancel=false;
                        }
                        
                        // A bookingSystem value of 6 turns the button off after the owner check,
                        // whoever owns the booking.
                        if (Datos_Reserva.getbookingSystem()==6)
                        {
                            check_Button_Cancel=false;
                        }
                    }
                    catch (Exception e)
                    { }
                }
    
                Log.d("SHEDULE","INICIO BACKGROUND INTERMEDIO: "+tipo_detalle);
    
                //obtenerDatosCurrency
                try
                {
                    // The currency lookup always reads Datos_Reserva. For other types that field
                    // was reset to null in onCreateView, so the call throws and simbolo stays
                    // empty; orders get their symbol from FuncionesRoomServices instead. A result
                    // of -1 leaves simbolo as it was.
                    int id= Funciones_Utilidades.Obtener_Currency_Item(String.valueOf(Datos_Reserva.getCmsModule()), String.valueOf(Datos_Reserva.getservice()),context);
                    
                    Log.d("PERSONAS","el id_modulo es: "+id_modulo);
                    Log.d("PERSONAS","el id_item es: "+id_item);
                    
                    if (id!=-1)
                    {
                        try
                        {
                            simbolo = Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context, String.valueOf(id)).getsymbol();
                        }
                        catch (Exception e)
                        {
                            simbolo = "";
                        }
                    }
                    Log.d("PERSONAS","el simbolo es: "+simbolo);
                }
                catch (Exception e)
                { }
            }
            
            Log.d("SHEDULE","FIN BACKGROUND");
            
            return true;
        }
    }
    
    
    public static void CargarFiedlCommet(String titulo,String info,String respuesta_server)
    {
        try
        {
            Layout_Info_Commet.removeAllViewsInLayout();
        }
        catch (Exception e)
        {}
        
        //Titulo
        TextView TextView_Titulo_Detail = new TextView(context);
        LinearLayout.LayoutParams lp_TextView_Titulo_Detail = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        
        lp_TextView_Titulo_Detail.setMargins(Utils.getTamanioMargenDoubleTemplate(context),Utils.getTamanioMargenTemplate(context),Utils.getTamanioMargenDoubleTemplate(context),0);
        TextView_Titulo_Detail.setLayoutParams(lp_TextView_Titulo_Detail);
        Layout_Info_Commet.addView(TextView_Titulo_Detail);
        
     if (info!=null && info.length()>0)
     {
         Funciones_Utilidades.Pon_Atributos_texto_Full(titulo,context,"DETAILS_TITLE_MY_SCHEDULE",TextView_Titulo_Detail,4,Gravity.LEFT|Gravity.CENTER_VERTICAL, 0, 0, 0,0);
         
         //texto
        TextView TextView_Info = new TextView(context);
        LinearLayout.LayoutParams lp_TextView_Info = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        
        lp_TextView_Info.setMargins(Utils.getTamanioMargenDoubleTemplate(context),0,Utils.getTamanioMargenDoubleTemplate(context),Utils.getTamanioMargenTemplate(context));
        TextView_Info.setLayoutParams(lp_TextView_Info);
        Layout_Info_Commet.addView(TextView_Info);
        
         Funciones_Utilidades.Pon_Atributos_texto_Full(info,context,"DETAILS_TEXT_MY_SCHEDULE",TextView_Info,4,Gravity.LEFT|Gravity.CENTER_VERTICAL, 0, 0, 0,0);
     }
        
        if (respuesta_server!=null && respuesta_server.length()>0)
        {
            LinearLayout View_Comment_Server = new LinearLayout(context);
            LinearLayout.LayoutParams lp_View_Comment_Server = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp_View_Comment_Server.setMargins(Utils.getTamanioMargenDoubleTemplate(context),Utils.getTamanioMargenTemplate(context),Utils.getTamanioMargenDoubleTemplate(context),Utils.getTamanioMargenDoubleTemplate(context));
            View_Comment_Server.setLayoutParams(lp_View_Comment_Server);
            View_Comment_Server.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            View_Comment_Server.setOrientation(LinearLayout.HORIZONTAL);
            Layout_Info_Commet.addView(View_Comment_Server);
            
            //imagen
            CacheImageView ImageView_Icon = new CacheImageView(context);
            // Reply icon is 5% of the width square, for example 54 px on a 1080 px device.
            LinearLayout.LayoutParams lp_ImageView_Icon = new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(context)*0.05),(int)(Utils.getWidthDevice(context)*0.05));
            ImageView_Icon.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageView_Icon.setAdjustViewBounds(true);
            ImageView_Icon.setLayoutParams(lp_ImageView_Icon);
            View_Comment_Server.addView(ImageView_Icon);
            
            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),ImageView_Icon,8,"ICON_REPLY_COMMENTS_MY_SCHEDULE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,MenuManager.getMe()),(int)(Utils.getWidthDevice(context)*0.05),(int)(Utils.getWidthDevice(context)*0.05),0,0,3);
        
            //texto
            TextView TextView_Comment_Server = new TextView(context);
            LinearLayout.LayoutParams lp_TextView_Comment_Server = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    
            lp_TextView_Comment_Server.setMargins(Utils.getTamanioMargenTemplate(context),0,0,0);
            TextView_Comment_Server.setLayoutParams(lp_TextView_Comment_Server);
            View_Comment_Server.addView(TextView_Comment_Server);
    
            Funciones_Utilidades.Pon_Atributos_texto_Full(respuesta_server,context,"DETAILS_TEXT_MY_SCHEDULE",TextView_Comment_Server,4,Gravity.LEFT|Gravity.CENTER_VERTICAL, 0, 0, 0,0);
        }
        
        int margen_double=Utils.getTamanioMargenDoubleTemplate(context);
        int ancho_linea=Utils.getWidthDevice(context)-(margen_double*2);
        Layout_Info_Commet.addView(CargarBarraSeparatoria(context,ancho_linea,(int)(Utils.getHeightDevice(context)*0.002),margen_double));
    }
    
    public static void pintaTextoComentarios()
    {
        //Titulo
        TextView TextView_Titulo_Detail = new TextView(context);
        LinearLayout.LayoutParams lp_TextView_Titulo_Detail = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    
        lp_TextView_Titulo_Detail.setMargins(Utils.getTamanioMargenDoubleTemplate(context),Utils.getTamanioMargenTemplate(context),Utils.getTamanioMargenDoubleTemplate(context),0);
        TextView_Titulo_Detail.setLayoutParams(lp_TextView_Titulo_Detail);
        Layout_Info_Commet.addView(TextView_Titulo_Detail);
    
        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context,"COMMENTS"),context,"DETAILS_TITLE_MY_SCHEDULE",TextView_Titulo_Detail,4,Gravity.LEFT|Gravity.CENTER_VERTICAL, 0, 0, 0,0);
    }
    
    public static void pintaTextoComentarioLinea(String comment)
    {
        //Titulo
        TextView TextView_Titulo_Detail = new TextView(context);
        LinearLayout.LayoutParams lp_TextView_Titulo_Detail = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    
        lp_TextView_Titulo_Detail.setMargins(Utils.getTamanioMargenDoubleTemplate(context),Utils.getTamanioMargenTemplate(context),Utils.getTamanioMargenDoubleTemplate(context),0);
        TextView_Titulo_Detail.setLayoutParams(lp_TextView_Titulo_Detail);
        Layout_Info_Commet.addView(TextView_Titulo_Detail);
    
        Funciones_Utilidades.Pon_Atributos_texto_Full(comment,context,"DETAILS_TEXT_MY_SCHEDULE",TextView_Titulo_Detail,4,Gravity.LEFT|Gravity.CENTER_VERTICAL, 0, 0, 0,0);
    }
	
    
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void CargarFiedlCommetNewDesign(String fecha,String name_user,String comment,boolean sent_by_client,String str_status,String font_status, int color_status)
    {
        if (comment==null|| comment.equals(""))
        {
            comment =" ";
        }
        
        int margen_double=Utils.getTamanioMargenDoubleTemplate(context);
        int ancho_linea=Utils.getWidthDevice(context)-(margen_double*2);
        Layout_Info_Commet.addView(CargarBarraSeparatoriaRequest(context,ancho_linea,(int)(Utils.getHeightDevice(context)*0.002),margen_double));
        
        // Header row is 8% of the device height, and the date and name lines each get half. For a
        // 1920 px tall device that is 153 px, with lines of 76 px.
        int alto_arriba=(int)(Utils.getHeightDevice(context)*0.08);
        LinearLayout View_Comment_Server = new LinearLayout(context);
        LinearLayout.LayoutParams lp_View_Comment_Server = new LinearLayout.LayoutParams(ancho_linea, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp_View_Comment_Server.setMargins(Utils.getTamanioMargenDoubleTemplate(context),Utils.getTamanioMargenTemplate(context),Utils.getTamanioMargenDoubleTemplate(context),Utils.getTamanioMargenDoubleTemplate(context));
        View_Comment_Server.setLayoutParams(lp_View_Comment_Server);
        View_Comment_Server.setGravity(Gravity.CENTER);
        View_Comment_Server.setOrientation(LinearLayout.VERTICAL);
        Layout_Info_Commet.addView(View_Comment_Server);
        
        RelativeLayout View_Comment_Server2 = new RelativeLayout(context);
        RelativeLayout.LayoutParams lp_View_Comment_Server2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,alto_arriba);
        View_Comment_Server2.setLayoutParams(lp_View_Comment_Server2);
        View_Comment_Server2.setGravity(Gravity.CENTER_VERTICAL);
        View_Comment_Server.addView(View_Comment_Server2);
        
        RelativeLayout LinearLayoutFecha_Name = new RelativeLayout(context);
        RelativeLayout.LayoutParams lp_LinearLayoutFecha_Name = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp_LinearLayoutFecha_Name.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        LinearLayoutFecha_Name.setLayoutParams(lp_LinearLayoutFecha_Name);
        LinearLayoutFecha_Name.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        
        View_Comment_Server2.addView(LinearLayoutFecha_Name);

        TextView TextView_FECHA = new TextView(context);
        TextView_FECHA.setId(Utils.getNumberId());
        RelativeLayout.LayoutParams lp_TextView_Fecha = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, alto_arriba/2);
        lp_TextView_Fecha.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp_TextView_Fecha.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        TextView_FECHA.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        TextView_FECHA.setLayoutParams(lp_TextView_Fecha);
        
        LinearLayoutFecha_Name.addView(TextView_FECHA);
        
        TextView TextView_NAMEUSER = new TextView(context);
        TextView_NAMEUSER.setId(Utils.getNumberId());
        RelativeLayout.LayoutParams lp_TextView_NAMEUSER = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, alto_arriba/2);
        lp_TextView_NAMEUSER.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp_TextView_NAMEUSER.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // The name is pinned to the bottom of its box and placed below the date, so the two
        // half-height lines stack.
        lp_TextView_NAMEUSER.addRule(RelativeLayout.BELOW, TextView_FECHA.getId());
        TextView_NAMEUSER.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        TextView_NAMEUSER.setLayoutParams(lp_TextView_NAMEUSER);
        
        LinearLayoutFecha_Name.addView(TextView_NAMEUSER);
        
        RelativeLayout LinearLayoutEstado = new RelativeLayout(context);
        RelativeLayout.LayoutParams lp_LinearLayoutEstado = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.MATCH_PARENT);
        lp_LinearLayoutEstado.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        LinearLayoutEstado.setLayoutParams(lp_LinearLayoutEstado);
        LinearLayoutEstado.setGravity(Gravity.RIGHT| Gravity.CENTER_VERTICAL);
        
        View_Comment_Server2.addView(LinearLayoutEstado);

        TextView TextView_ESTADO = new TextView(context);
        RelativeLayout.LayoutParams lp_TextView_Comment_Server = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp_TextView_Comment_Server.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        TextView_ESTADO.setGravity(Gravity.CENTER_VERTICAL);
        TextView_ESTADO.setLayoutParams(lp_TextView_Comment_Server);
        
        LinearLayoutEstado.addView(TextView_ESTADO);
        
        //texto
        TextView TextView_Info = new TextView(context);
        LinearLayout.LayoutParams lp_TextView_Info = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        
        lp_TextView_Info.setMargins(0,Utils.getTamanioMargenTemplate(context),0,Utils.getTamanioMargenTemplate(context));
        TextView_Info.setLayoutParams(lp_TextView_Info);
        View_Comment_Server.addView(TextView_Info);
    
        Funciones_Utilidades.Pon_Atributos_texto_Full(comment,context,"TEXT_COMMENT_MY_REQUEST_FONT",TextView_Info,4,Gravity.LEFT|Gravity.CENTER_VERTICAL, 0, 0, 0,0);
        // Two spaces on each side keep the status text clear of the badge border drawn below.
        Funciones_Utilidades.Pon_Atributos_texto_Full("  "+str_status+"  ",context,font_status,TextView_ESTADO,4,Gravity.RIGHT|Gravity.CENTER_VERTICAL, 0, 0, 0,0);
    
        Funciones_Utilidades.Pon_Atributos_texto_Full(fecha, context, "DATE_COMMENT_MY_REQUEST_FONT", TextView_FECHA, 4, Gravity.LEFT|Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
    
        Funciones_Utilidades.Pon_Atributos_texto_Full(name_user,context, "USER_COMMENT_MY_REQUEST_FONT", TextView_NAMEUSER, 4, Gravity.LEFT|Gravity.CENTER_VERTICAL, 0, 0, 0, 0);

        // Bordered background sized to the measured status label
        TextView_ESTADO.measure(0, 0);
        // measure(0, 0) uses unspecified specs and returns the text's natural size. That is why it
        // comes after the status text is set; measuring before would give the empty view's size.
        int ancho_boton=TextView_ESTADO.getMeasuredWidth();
        int alto_boton=TextView_ESTADO.getMeasuredHeight();
        // Draws a white badge the size of the measured label, using sizes of 1% and 0.3% of the
        // device width and the status colour.
        Drawable fondo_button= new BitmapDrawable(context.getResources(),UtilsDraw.CreateBackgroundBorder(ancho_boton,alto_boton,(int)(Utils.getWidthDevice(context)*0.01), Color.WHITE,(int)(Utils.getWidthDevice(context)*0.003),color_status));
    
        // setBackground exists only from API 16 (JELLY_BEAN); older devices use
        // setBackgroundDrawable.
        int sdk = android.os.Build.VERSION.SDK_INT;
        if(sdk<android.os.Build.VERSION_CODES.JELLY_BEAN)
        {
            TextView_ESTADO.setBackgroundDrawable(fondo_button);
        }
        else
        {
            TextView_ESTADO.setBackground(fondo_button);
        }
    }
    
    public static void CargarExtraInfo(String titulo,String info)
    {
        try
        {
           Layout_Info_Extra_Info.removeAllViewsInLayout();
        }
        catch (Exception e)
        {}
        
        //Titulo
        TextView TextView_Titulo_Detail = new TextView(context);
        LinearLayout.LayoutParams lp_TextView_Titulo_Detail = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        
        lp_TextView_Titulo_Detail.setMargins(Utils.getTamanioMargenDoubleTemplate(context),Utils.getTamanioMargenTemplate(context),Utils.getTamanioMargenDoubleTemplate(context),0);
        TextView_Titulo_Detail.setLayoutParams(lp_TextView_Titulo_Detail);
        Layout_Info_Extra_Info.addView(TextView_Titulo_Detail);
        
        Funciones_Utilidades.Pon_Atributos_texto_Full(titulo,context,"DETAILS_TITLE_MY_SCHEDULE",TextView_Titulo_Detail,4,Gravity.LEFT|Gravity.CENTER_VERTICAL, 0, 0, 0,0);
        
        //texto
        TextView TextView_Info = new TextView(context);
        LinearLayout.LayoutParams lp_TextView_Info = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        
        lp_TextView_Info.setMargins(Utils.getTamanioMargenDoubleTemplate(context),0,Utils.getTamanioMargenDoubleTemplate(context),Utils.getTamanioMargenTemplate(context));
        TextView_Info.setLayoutParams(lp_TextView_Info);
        Layout_Info_Extra_Info.addView(TextView_Info);
       
        Funciones_Utilidades.Pon_Atributos_texto_Full(info,context,"DETAILS_TEXT_MY_SCHEDULE",TextView_Info,4,Gravity.LEFT|Gravity.CENTER_VERTICAL, 0, 0, 0,0);
        int margen_double=Utils.getTamanioMargenDoubleTemplate(context);
        int ancho_linea=Utils.getWidthDevice(context)-(margen_double*2);
        Layout_Info_Extra_Info.addView(CargarBarraSeparatoria(context,ancho_linea,(int)(Utils.getHeightDevice(context)*0.002),margen_double));
    }
    
    public static void CargarInfo_Detail(String titulo,String info)
    {
        try
        {
            Layout_Info_Detail.removeAllViewsInLayout();
        }
        catch (Exception e)
        {}
        
        //Titulo
        TextView TextView_Titulo_Detail = new TextView(context);
        LinearLayout.LayoutParams lp_TextView_Titulo_Detail = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    
        lp_TextView_Titulo_Detail.setMargins(Utils.getTamanioMargenDoubleTemplate(context),Utils.getTamanioMargenTemplate(context),Utils.getTamanioMargenDoubleTemplate(context),0);
        TextView_Titulo_Detail.setLayoutParams(lp_TextView_Titulo_Detail);
        Layout_Info_Detail.addView(TextView_Titulo_Detail);
    
        Funciones_Utilidades.Pon_Atributos_texto_Full(titulo,context,"DETAILS_TITLE_MY_SCHEDULE",TextView_Titulo_Detail,4,Gravity.LEFT|Gravity.CENTER_VERTICAL, 0, 0, 0,0);
    
        //texto
        TextView TextView_Info = new TextView(context);
        LinearLayout.LayoutParams lp_TextView_Info = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    
        lp_TextView_Info.setMargins(Utils.getTamanioMargenDoubleTemplate(context),0,Utils.getTamanioMargenDoubleTemplate(context),Utils.getTamanioMargenTemplate(context));
        TextView_Info.setLayoutParams(lp_TextView_Info);
        Layout_Info_Detail.addView(TextView_Info);
    
        Funciones_Utilidades.Pon_Atributos_texto_Full(info,context,"DETAILS_TEXT_MY_SCHEDULE",TextView_Info,4,Gravity.LEFT|Gravity.CENTER_VERTICAL, 0, 0, 0,0);
    
        Layout_Info_Detail.addView(CargarInfoPiewPrecio());
        int margen_double=Utils.getTamanioMargenDoubleTemplate(context);
        int ancho_linea=Utils.getWidthDevice(context)-(margen_double*2);
    
        Layout_Info_Detail.addView(CargarBarraSeparatoria(context,ancho_linea,(int)(Utils.getHeightDevice(context)*0.002),margen_double));
    }
    
    
    public static View CargarBotton_Imagen(int tipo_info)
    {
        RelativeLayout Layout_Footer_Pie = new RelativeLayout(context);
        RelativeLayout.LayoutParams lp_Layout_Footer_Pie = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        Layout_Footer_Pie.setLayoutParams(lp_Layout_Footer_Pie);
        
        int alto = (int)(Utils.getWidthDevice(context)*0.35);
        CacheImageView ImageView_Footer_Pie = new CacheImageView(context);
        RelativeLayout.LayoutParams lp_ImageView_Footer_Pie = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), alto);
        ImageView_Footer_Pie.setId(Utils.getNumberId());
        lp_ImageView_Footer_Pie.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ImageView_Footer_Pie.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageView_Footer_Pie.setAdjustViewBounds(true);
        ImageView_Footer_Pie.setLayoutParams(lp_ImageView_Footer_Pie);
        Layout_Footer_Pie.addView(ImageView_Footer_Pie);
        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),ImageView_Footer_Pie,8, "TICKET_BOTTOM_IMAGE_MY_SCHEDULE_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,MenuManager.getMe()),Utils.getWidthDevice(context), alto,0,0,5);
        
        if (check_Button_Cancel)
        {
            TextView TextView_RS_Boton_Cancelar=new TextView(context);
            LinearLayout.LayoutParams lp_TextView_RS_Boton_Cancelar = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(Utils.getWidthDevice(context)*0.35*0.4));
            TextView_RS_Boton_Cancelar.setLayoutParams(lp_TextView_RS_Boton_Cancelar);

            Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context,"CANCEL_BOOKING"), context,"TEXT_CANCEL_BOOKING_BUTTON_FONT", TextView_RS_Boton_Cancelar, 4, Gravity.CENTER, 0, 0, 0, 0);
            Layout_Footer_Pie.addView(TextView_RS_Boton_Cancelar);
    
            switch (tipo_info)
            {
                case 0:
                            
                            TextView_RS_Boton_Cancelar.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        AlertSR1 dialog = new AlertSR1();
                                        TreeMap<String,String> parametros_tree= new TreeMap<String, String>();
                                        String opcion1= Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"YES");
                                        String opcion2= Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO");
        
                                        parametros_tree.put("1",opcion1);
                                        parametros_tree.put("2",opcion2);
        
                                        String loren= Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"SURE_WANT_TO_CANCEL");
        
                                        // Both modes use TIPO_POUP_CANCEL_ORDER;
                                        // optionTabButtonAction answers option 1 for that
                                        // identifier by sending the cancellation.
                                        dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_CANCEL_ORDER, Utils.getNameComplex(),loren,0,0,parametros_tree);
                                        dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                                    }
                                    catch (Exception e)
                                    { }
                                }
                            });
                                    
                    break;
    
                case 3:
        
                    TextView_RS_Boton_Cancelar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                AlertSR1 dialog = new AlertSR1();
                                TreeMap<String,String> parametros_tree= new TreeMap<String, String>();
                                String opcion1= Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"YES");
                                String opcion2= Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO");
                
                                parametros_tree.put("1",opcion1);
                                parametros_tree.put("2",opcion2);
                
                                String loren= Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"SURE_WANT_TO_CANCEL_ORDER");
                                dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_CANCEL_ORDER, Utils.getNameComplex(),loren,0,0,parametros_tree);
                                dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                            }
                            catch (Exception e)
                            { }
                        }
                    });
                    
                    break;
            }
        }
        
        return Layout_Footer_Pie;
    }
    
    
    public static View CargarInfoPiewPrecio()
    {
        LinearLayout Layout_Datos_Pie = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Datos_Pie = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Layout_Datos_Pie.setLayoutParams(lp_Layout_Datos_Pie);
        Layout_Datos_Pie.setOrientation(LinearLayout.VERTICAL);
        
        int margen=Utils.getTamanioMargenTemplate(context);
        
        LinearLayout Layout_Datos_Pie_Content = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Datos_Pie_Content = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), LinearLayout.LayoutParams.WRAP_CONTENT);
        lp_Layout_Datos_Pie_Content.setMargins(0,margen,0,margen);
        Layout_Datos_Pie_Content.setLayoutParams(lp_Layout_Datos_Pie_Content);
        Layout_Datos_Pie_Content.setGravity(Gravity.CENTER);
        Layout_Datos_Pie_Content.setOrientation(LinearLayout.VERTICAL);
        
        Layout_Datos_Pie.addView(Layout_Datos_Pie_Content);
        
        TextView_Pie_Rg_Total = new TextView(context);
        LinearLayout.LayoutParams lp_TextView_Pie_Rg_Total = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp_TextView_Pie_Rg_Total.setMargins(Utils.getTamanioMargenDoubleTemplate(context),0,Utils.getTamanioMargenDoubleTemplate(context),0);
        TextView_Pie_Rg_Total.setLayoutParams(lp_TextView_Pie_Rg_Total);
        Funciones_Utilidades.Pon_Atributos_texto(context,"PRICE_TEXT_MY_SCHEDULE_FONT",TextView_Pie_Rg_Total,4, Gravity.RIGHT|Gravity.CENTER_VERTICAL,0,0,0,0);
        Layout_Datos_Pie_Content.addView(TextView_Pie_Rg_Total);
        
        TextView_Pie_Rg_Price = new TextView(context);
        LinearLayout.LayoutParams lp_TextView_Pie_Rg_Price = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp_TextView_Pie_Rg_Price.setMargins(Utils.getTamanioMargenDoubleTemplate(context),0,Utils.getTamanioMargenDoubleTemplate(context),0);
        TextView_Pie_Rg_Price.setLayoutParams(lp_TextView_Pie_Rg_Price);
        Funciones_Utilidades.Pon_Atributos_texto(context,"PRICE_NUMBER_MY_SCHEDULE_FONT",TextView_Pie_Rg_Price,4, Gravity.RIGHT|Gravity.CENTER_VERTICAL,0,0,0,0);
        Layout_Datos_Pie_Content.addView(TextView_Pie_Rg_Price);
        
        return Layout_Datos_Pie;
    }
    
    public static void CargarInoEstadoReserva(int estado)
    {
        switch (estado)
        {
            default :
        }
    }
    
    public static View CargarBarraSeparatoria(Context context)
    {
        LinearLayout Layout_Barra=new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Barra=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(Utils.getHeightDevice(context)*0.002));
        int margen=Utils.getTamanioMargenTemplate(context);
        lp_Layout_Barra.setMargins(margen,0,margen,0);
        Layout_Barra.setLayoutParams(lp_Layout_Barra);
        Funciones_Utilidades.PintaBackgroundColor(context,"APP_SECONDARY_COLOR",Layout_Barra,2);
        return Layout_Barra;
    }
    
    
    @Override
    public void onResponseParamString(int success, String content, int whoIsCalling, TreeMap<String,String> param)
    {
        Logger.debugSR1_Full("ACTIVITIES_NEW","onResponseParamString content: "+content,"");
        
        FuncionesActividades.action_response_server_favorite(content,success,whoIsCalling,param,net);
    }
    
    
    @Override
    public void onResponse(int success, String content, int whoIsCalling)
    {
        // Strip a trailing "null" appended to the response
        if(content.length()>4)
        {
            // For example "{\"success\":true}null" becomes "{\"success\":true}". A reply of
            // exactly "null" is kept, because the check needs more than 4 characters.
            if(content.substring(content.length() - 4, content.length()).equals("null"))
            {
                content = content.substring(0, content.length() - 4);
            }
        }
         if (success==0)
         {
             if (whoIsCalling==17)
             {
                 boolean is_sucess = Funciones_Utilidades.getSuccessResponse(content);
    
                 if (is_sucess)
                 {
                     try
                     {
                         AlertSR1 dialog = new AlertSR1();
                         TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                         String opcion = Funciones_Utilidades.Obtener_String_Key(context, "OK");
                         parametros_tree.put("1", opcion);
    
                         String loren = Funciones_Utilidades.Obtener_String_Key(context, "CANCEL_OK");
    
                         dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_CANCEL_ORDER_OK, Utils.getNameComplex(), loren, 0, 0, parametros_tree);
                         dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                     }
                     catch (Exception e)
                     { }
                     
                     // Refreshes the user-sync data so the schedule reflects the cancellation.
                     MenuManager.refrescoUserSync();
                 }
                 else
                 {
                     try
                     {
                         AlertSR1 dialog = new AlertSR1();
                         TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
        
                         String opcion = Funciones_Utilidades.Obtener_String_Key(context, "OK");
                         parametros_tree.put("1", opcion);
        
                         // The error text found in the reply is used as a string key, so the
                         // message shown is its translated text.
                         String loren = Funciones_Utilidades.Obtener_String_Key(context, Funciones_Booking.getError(content));
        
                         dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_CANCEL_ORDER_KO, Utils.getNameComplex(), loren, 0, 0, parametros_tree);
                         dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                     }
                     catch (Exception e)
                     { }
                 }
             }
             else if (whoIsCalling==40)
             {
                 boolean is_sucess = Funciones_Utilidades.getSuccessResponse(content);
    
                 if (is_sucess)
                 {
                     try
                     {
                         AlertSR1 dialog = new AlertSR1();
                         TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
        
                         String opcion = Funciones_Utilidades.Obtener_String_Key(context, "OK");
                         parametros_tree.put("1", opcion);
        
                         String loren = Funciones_Utilidades.Obtener_String_Key(context, "CANCEL_OK");
        
                         dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_CANCEL_ORDER_OK, Utils.getNameComplex(), loren, 0, 0, parametros_tree);
                         dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                     }
                     catch (Exception e)
                     { }
                     
                     MenuManager.refrescoUserSync();
                 }
                 else
                 {
                     try
                     {
                         AlertSR1 dialog = new AlertSR1();
                         TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
            
                         String opcion = Funciones_Utilidades.Obtener_String_Key(context, "OK");
                         parametros_tree.put("1", opcion);
            
                         String loren = Funciones_Utilidades.Obtener_String_Key(context, Funciones_Booking.getError(content));
            
                         dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_CANCEL_ORDER_KO, Utils.getNameComplex(), loren, 0, 0, parametros_tree);
                         dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                     }
                     catch (Exception e)
                     { }
                 }
             }
             else if (whoIsCalling==43)
             {
                 boolean is_sucess = Funciones_Utilidades.getSuccessResponse(content);
    
                 if (is_sucess)
                 {
                     try
                     {
                         AlertSR1 dialog = new AlertSR1();
                         TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
        
                         String opcion = Funciones_Utilidades.Obtener_String_Key(context, "OK");
                         parametros_tree.put("1", opcion);
        
                         String loren = Funciones_Utilidades.Obtener_String_Key(context, "YOUR_BOOKING_IS_PENDING_WAIT_CONFIRMATION");
        
                         dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_CANCEL_ORDER_OK, Utils.getNameComplex(), loren, 0, 0, parametros_tree);
                         dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                     }
                     catch (Exception e)
                     { }
                 }
                 else
                 {
                     try
                     {
                         AlertSR1 dialog = new AlertSR1();
                         TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
            
                         String opcion = Funciones_Utilidades.Obtener_String_Key(context, "OK");
                         parametros_tree.put("1", opcion);
            
                         String loren = Funciones_Utilidades.Obtener_String_Key(context, Funciones_Booking.getError(content));
            
                         // The failure dialog here uses the generic OK type, which
                         // optionTabButtonAction does not act on, so the screen stays open.
                         dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), loren, 0, 0, parametros_tree);
                         dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                     }
                     catch (Exception e)
                     { }
                 }
             }
         }
    }
    
    
    public  static void RealizarLlamadaCancelarPedido()
    {
        boolean haydatos= Funciones_aux.NoHayConexion(context);

        if(!haydatos)
        {
            WebServices webservice = new WebServices(context, net, 0);
            
            if (tipo_detalle==3)
            {
                Datos_Pedido= Funciones_Utilidades.Obtener_Datos_Pedido_Creado(context, info_json);
                
                webservice.cancelOrder(String.valueOf(Datos_Pedido.getid()),String.valueOf(Datos_Pedido.getservice()));
            }
            else
            {
                Datos_Reserva= Funciones_Utilidades.Obtener_Datos_Respuesta_Booking(context, info_json);
                webservice.cancelBookings(String.valueOf(Datos_Reserva.getid()),String.valueOf(Datos_Reserva.getservice()));
            }
        }
      else
        {
            AlertaConnection();
        }
    }
    
    
    public  static void AlertaConnection()
    {
        try
        {
            AlertSR1 dialog = new AlertSR1();
            TreeMap<String,String> parametros_tree= new TreeMap<String, String>();

            String loren=Funciones_Utilidades.Obtener_String_Key(context,"NO_CONNECTION");

            dialog.init(context, ManagerInterno.TIPO_POUP_TOAST_GENERIC,"", loren,0,2,parametros_tree);
            dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
        }
        catch (Exception e)
        { }
    }
    
    
    public static View CargarBarraSeparatoriaRequest(Context context,int ancho,int alto,int margen)
    {
        LinearLayout Layout_Barra = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Barra = new LinearLayout.LayoutParams(ancho, alto);
        lp_Layout_Barra.setMargins(margen,margen/2,margen,margen/2);
        Layout_Barra.setGravity(Gravity.CENTER);
        Layout_Barra.setLayoutParams(lp_Layout_Barra);
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),Layout_Barra,2,"DETAILS_SEPARATE_LINES__MY_SCHEDULE_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,MenuManager.getMe()),ancho,alto,3,0);
        return Layout_Barra;
    }
    
    
    public static View CargarBarraSeparatoria(Context context,int ancho,int alto,int margen)
    {
        LinearLayout Layout_Barra = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Barra = new LinearLayout.LayoutParams(ancho, alto);
        lp_Layout_Barra.setMargins(margen, 0, margen, 0);
        Layout_Barra.setGravity(Gravity.CENTER);
        Layout_Barra.setLayoutParams(lp_Layout_Barra);
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),Layout_Barra,2,"DETAILS_SEPARATE_LINES__MY_SCHEDULE_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,MenuManager.getMe()),ancho,alto,3,0);
        return Layout_Barra;
    }
    
    public static View CargarBarraSeparatoriaPropousal(Context context,int ancho,int alto,int margen)
    {
        LinearLayout Layout_Barra = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Barra = new LinearLayout.LayoutParams(ancho, alto);
        lp_Layout_Barra.setMargins(margen, 0, margen, 0);
        Layout_Barra.setGravity(Gravity.CENTER);
        Layout_Barra.setLayoutParams(lp_Layout_Barra);
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),Layout_Barra,2,"DETAILS_SEPARATE_LINES__MY_SCHEDULE_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,MenuManager.getMe()),ancho,alto,3,0);
        return Layout_Barra;
    }

    @Override
    public void optionTabButtonAction(String identificador, int option)
    {
        if (identificador.equals(ManagerInterno.TIPO_POUP_CANCEL_ORDER))
        {
            if (option==1)
            {
                RealizarLlamadaCancelarPedido();
            }
        }
    
        if (identificador.equals(ManagerInterno.TIPO_POUP_DELETE_BOOKMARK))
        {
            FuncionesActividades.DeleteItemFavorite(id_item+"_"+Fecha+"_"+hora,context,net);
    
            try
            {
                AlertSR1 dialog = new AlertSR1();
                TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                String opcion = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK");
                parametros_tree.put("1", opcion);
    
                String loren = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "BOOKMARKED_ACTIVITY_REMOVE_OK");
    
                dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_CANCEL_ORDER_OK, Utils.getNameComplex(), loren, 0, 0, parametros_tree);
                dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
            }
            catch (Exception e)
            { }
    
            // getActivity() supplies the host activity so that the schedule lists show the removed
            // bookmark.
            UtilsSchedule.refreshScheduleUpdates(getActivity());
        }
        else if (identificador.equals(ManagerInterno.TIPO_POUP_DELETE_BOOKMARK_EVENT))
        {     FuncionesActividadesEvents.DeleteItemFavorite(id_item+"_"+Fecha+"_"+hora,context);
            
            try
            {
                AlertSR1 dialog = new AlertSR1();
                TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                String opcion = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK");
                parametros_tree.put("1", opcion);
                
                String loren = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "BOOKMARKED_ACTIVITY_REMOVE_OK");
                
                dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_CANCEL_ORDER_OK, Utils.getNameComplex(), loren, 0, 0, parametros_tree);
                dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
            }
            catch (Exception e)
            { }
            
            UtilsSchedule.refreshScheduleUpdates(getActivity());}
        else if (identificador.equals(ManagerInterno.TIPO_POUP_CANCEL_ORDER_OK))
        {
           backTabButtonAction();
        }
        else  if (identificador.equals(ManagerInterno.TIPO_POUP_PROPOUSAL_SEND))
        {
            backTabButtonAction();
        }
    }
}
