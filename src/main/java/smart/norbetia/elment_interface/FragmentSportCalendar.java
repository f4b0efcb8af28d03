/*
 * Shows one day's turns for a sports service as a scrolling list of rows and lets the user book a
 * free turn or open the summary of an occupied one. onResumeFragment requests the turns through
 * WebServices, and the reply comes back to onResponse, which splits, de-duplicates, sorts and
 * renders them through getViewItem. Tapping a free row opens a confirmation dialog whose JSON
 * payload returns through onResponse_alert, which sends the booking request. That reply comes back
 * to onResponse under another caller code and either opens the booking summary or shows an error.
 * The fragment passes itself as both the network and the alert listener, so onCreate must run
 * before any of these calls.
 */
package smart.norbetia.elment_interface;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.interfaces.NetworkInterfaceBooking;
import smart.norbetia.interfaces.Response_Alert;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.Turnos_Available;
import smart.norbetia.webservices.WebServices;

public class FragmentSportCalendar extends Fragment implements NetworkInterface, NetworkInterfaceBooking, Response_Alert, FragmentLifecycle {

    String json;
    /**
     * Booking date, passed unchanged to both the turns request and the booking payload.
     */
    String Fecha;
    /**
     * Vertical container holding one row per turn; it is emptied before each reload and filled
     * from onResponse.
     */
    LinearLayout Layout_Principal;
    String titulo;
    ArrayList<Turnos_Available> ArrayListTurnos_Available_Full;
    /**
     * Service id, used both to request the turns and as the "service" field of the booking
     * payload.
     */
    String id_item;
    /**
     * Shown as "name" on the booking summary screen for both occupied turns and new bookings.
     */
    String Name_Service;
    /**
     * Listener handed to each WebServices request; onCreate sets it to this fragment, so replies
     * arrive in onResponse.
     */
    private NetworkInterface net = null;
    /**
     * Listener handed to the booking confirmation dialog; onCreate sets it to this fragment, so
     * the answer arrives in onResponse_alert.
     */
    Response_Alert response_Alert;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        final Bundle data = getArguments();

        titulo = data.getString( "titulo" );
        id_item = data.getString("id_item");
        Fecha = data.getString("Fecha");
        Name_Service = data.getString("Name_Service");

        net = this;
        response_Alert = this;
    }

    /**
     * Builds the hierarchy root LinearLayout > ScrollView > Layout_Principal in code. The returned
     * view starts empty, and rows are added to Layout_Principal only when turns arrive.
     */
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        // With retain set to false, this fragment instance is recreated with its activity rather
        // than kept across configuration changes.
        setRetainInstance( false ); 

        final LinearLayout Layout_root = new LinearLayout( getActivity() );
        final LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT );
        Layout_root.setLayoutParams( lp_Layout_root );

        final ScrollView ScrollView_General = new ScrollView( getActivity() );
        final FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT );
        ScrollView_General.setLayoutParams( lp_ScrollView_General );
        Layout_root.addView( ScrollView_General );

        Layout_Principal = new LinearLayout( getActivity() );
        final ViewGroup.LayoutParams lp_Layout_Principal = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT );
        Layout_Principal.setLayoutParams( lp_Layout_Principal );
        Layout_Principal.setGravity( Gravity.CENTER );
        Layout_Principal.setOrientation( LinearLayout.VERTICAL );
        ScrollView_General.addView( Layout_Principal );

        // The pager starts on the first page with no page-selected call: that page loads its
        // turns itself the first time its view is built.
        if ( getArguments().getBoolean( "first_page" ) ) {
            // The flag is cleared in the arguments Bundle, so any later rebuild of this view reads
            // false and skips this initial load.
            getArguments().putBoolean( "first_page", false );
            // This must run after Layout_Principal is assigned, because onResumeFragment empties
            // it first.
            onResumeFragment( 0 );
        }

        return Layout_root;
    }

    /**
     * Returns a full-width divider 0.2% of the device height tall, painted with the
     * APP_SECONDARY_COLOR template color. On a 1920 px tall screen that is (int) 3.84 = 3 px. It
     * is static and needs only a Context.
     */
    public static View CargarBarraSeparatoria( Context contexto ) {
        LinearLayout Layout_Barra = new LinearLayout( contexto );
        LinearLayout.LayoutParams lp_Layout_Barra = new LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                (int) ( Utils.getHeightDevice( contexto ) * 0.002 )
        );
        Utils.getTamanioMargenTemplate( contexto );
        Layout_Barra.setLayoutParams( lp_Layout_Barra );

        Funciones_Utilidades.PintaBackgroundColor( contexto, "APP_SECONDARY_COLOR",
                Layout_Barra, 2 );

        return Layout_Barra;
    }

    /**
     * Builds one tappable row for a turn: the start hour, the given state text, and a status area
     * with the free or occupied icon and an optional my-match banner. Column widths are fractions
     * of the device width: 18% + 58% + 14% = 90%, which fills the space left by the 5% margins on
     * each side. On a 1080 px screen that is 194 + 626 + 151 = 971 px of the 972 px available. Any
     * exception while building is swallowed, and whatever has been built so far is returned.
     */
    public View getViewItem( final Turnos_Available turnos_Available, String State_booking ) {
        LinearLayout Layout_Item = new LinearLayout( getActivity() );

        try {
            // Each row is 12% of the device height tall.
            LinearLayout.LayoutParams lp_Layout_Layout_Item = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    (int) ( Utils.getHeightDevice( getActivity() ) * 0.12 )
            );
            lp_Layout_Layout_Item.setMargins(
                    (int) ( Utils.getWidthDevice( getActivity() ) * 0.05 ), 0,
                    (int) ( Utils.getWidthDevice( getActivity() ) * 0.05 ), 0
            );
            Layout_Item.setLayoutParams( lp_Layout_Layout_Item );
            Layout_Item.setGravity( Gravity.CENTER );
            Layout_Item.setOrientation( LinearLayout.HORIZONTAL );

            LinearLayout Layout_Hora = new LinearLayout( getActivity() );
            Layout_Hora.setLayoutParams( new LinearLayout.LayoutParams(
                    (int) ( Utils.getWidthDevice( getActivity() ) * 0.18 ),
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT
            ) );
            Layout_Hora.setGravity( Gravity.CENTER );
            Layout_Item.addView( Layout_Hora );

            Layout_Item.setOnClickListener( new View.OnClickListener() {

                @Override
                public void onClick( View v ) {
                }
            } );


            TextView TextView_Hora = new TextView( getActivity() );
            LinearLayout.LayoutParams lp_TextView_Hora = new LinearLayout.LayoutParams( LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT );
            TextView_Hora.setLayoutParams( lp_TextView_Hora );
            Funciones_Utilidades.Pon_Atributos_texto_Full( turnos_Available.getstarts(), getActivity(),
                    "HOUR_AVAILABLE_SPORTS_FONT", TextView_Hora,
                    4, Gravity.CENTER, 0, 0, 0, 0 );
            Layout_Hora.addView( TextView_Hora );


            LinearLayout Layout_Name = new LinearLayout( getActivity() );
            Layout_Name.setLayoutParams( new LinearLayout.LayoutParams(
                    (int) ( Utils.getWidthDevice( getActivity() ) * 0.58 ),
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT
            ) );
            Layout_Name.setGravity( Gravity.CENTER );
            Layout_Item.addView( Layout_Name );

            TextView TextView_Name = new TextView( getActivity() );
            LinearLayout.LayoutParams lp_TextView_Name = new LinearLayout.LayoutParams( LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT );
            TextView_Name.setLayoutParams( lp_TextView_Name );
            Funciones_Utilidades.Pon_Atributos_texto_Full( State_booking, getActivity(),
                    "HOUR_AVAILABLE_SPORTS_FONT", TextView_Name,
                    4, Gravity.CENTER_VERTICAL | Gravity.LEFT, 0, 0, 0, 0 );
            Layout_Name.addView( TextView_Name );

            // This RelativeLayout has no position rules. The icon container and the my-match
            // banner added below therefore both sit at its top-left and overlap, with the banner
            // covering the top 3% of device height.
            RelativeLayout Layout_Status = new RelativeLayout( getActivity() );
            Layout_Status.setLayoutParams( new LinearLayout.LayoutParams(
                    (int) ( Utils.getWidthDevice( getActivity() ) * 0.14 ),
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT
            ) );
            Layout_Status.setGravity( Gravity.CENTER );
            Layout_Item.addView( Layout_Status );

            LinearLayout Layout_Icono_Booking = new LinearLayout( getActivity() );
            Layout_Icono_Booking.setLayoutParams( new LinearLayout.LayoutParams(
                    (int) ( Utils.getWidthDevice( getActivity() ) * 0.14 ),
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT
            ) );
            Layout_Icono_Booking.setGravity( Gravity.CENTER );
            Layout_Status.addView( Layout_Icono_Booking );

            CacheImageView ImageView_Icono_Booking = new CacheImageView( getActivity() );
            LinearLayout.LayoutParams lp_ImageView_Icono_Start = new LinearLayout.LayoutParams( (int) ( Utils.getHeightDevice( getActivity() ) * 0.05 ),
                    (int) ( Utils.getHeightDevice( getActivity() ) * 0.05 ) );
            lp_ImageView_Icono_Start.gravity = Gravity.CENTER;
            ImageView_Icono_Booking.setLayoutParams( lp_ImageView_Icono_Start );
            Layout_Icono_Booking.addView( ImageView_Icono_Booking );

            // The icon follows getfree(): the free court image when true, the occupied image
            // otherwise. Both are squares whose side is 5% of the device height.
            if ( turnos_Available.getfree() ) {
                Funciones_Utilidades.Obtener_Image_Template_Plus( getActivity(), ImageView_Icono_Booking,
                        8, "ICON_FREE_COURT_SPORTS_IMAGE", Utils.getTamanioImageDownload( CacheUtils.TAMANIO_IMAGE_ORIGINAL, getActivity() ),
                        (int) ( Utils.getHeightDevice( getActivity() ) * 0.05 ),
                        (int) ( Utils.getHeightDevice( getActivity() ) * 0.05 ), 0, 0,
                        3 );
            } else {
                Funciones_Utilidades.Obtener_Image_Template_Plus( getActivity(), ImageView_Icono_Booking,
                        8, "ICON_OCCUPIED_COURT_SPORTS_IMAGE", Utils.getTamanioImageDownload( CacheUtils.TAMANIO_IMAGE_ORIGINAL, getActivity() ),
                        (int) ( Utils.getHeightDevice( getActivity() ) * 0.05 ),
                        (int) ( Utils.getHeightDevice( getActivity() ) * 0.05 ), 0, 0,
                        3 );
            }

            // Mi MATCH

            LinearLayout Layout_Icono_My_MATCH = new LinearLayout( getActivity() );
            Layout_Icono_My_MATCH.setLayoutParams( new LinearLayout.LayoutParams(
                    (int) ( Utils.getWidthDevice( getActivity() ) * 0.14 ),
                    (int) ( Utils.getHeightDevice( getActivity() ) * 0.03 )
            ) );
            Layout_Icono_My_MATCH.setGravity( Gravity.TOP );
            Layout_Status.addView( Layout_Icono_My_MATCH );

            TextView TextView_MY_MATCH = new TextView( getActivity() );
            LinearLayout.LayoutParams lp_TextView_MY_MATCH = new LinearLayout.LayoutParams( LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT );
            TextView_MY_MATCH.setLayoutParams( lp_TextView_MY_MATCH );
            TextView_MY_MATCH.setGravity( Gravity.CENTER );
            Layout_Icono_My_MATCH.addView( TextView_MY_MATCH );

            Log.d( "SPORT", "ANTES DE FUNCION" );
            // The turn's match data is a JSON string. When its "user" value equals the signed-in
            // user's UID as text, the row gets the my-match image and label. Bad JSON, a missing
            // key or any other exception leaves the banner empty and still lets the row be built.
            try {
                JSONObject objecto_info = new JSONObject( turnos_Available.getmatch() );
                if ( objecto_info.getString( "user" ).equals( String.valueOf( MenuManager.user_info.getUID() ) ) ) {
                    Funciones_Utilidades.Obtener_Image_Template( getActivity(), Layout_Icono_My_MATCH,
                            2, "ICON_MY_GAME_SPORTS_IMAGE", Utils.getTamanioImageDownload( CacheUtils.TAMANIO_IMAGE_ORIGINAL, getActivity() ),
                            (int) ( Utils.getWidthDevice( getActivity() ) * 0.14 ),
                            (int) ( Utils.getHeightDevice( getActivity() ) * 0.03 ),
                            0, 0 );

                    Funciones_Utilidades.Pon_Atributos_texto_Full( Funciones_Utilidades.Obtener_String_Key( getActivity(), "MY_MATCH" ), getActivity(),
                            "TEXT_MY_GAME_SPORTS_FONT", TextView_MY_MATCH, 4, Gravity.CENTER, 0, 0, 0, 0 );
                }
            } catch ( JSONException e1 ) {
                e1.printStackTrace();
            } catch( Exception e1 ) {

            }
            Log.d( "SPORT", "DESPUES DE FUNCION" );


            // What a tap does depends on getfree(): a free turn leads toward booking, and an
            // occupied turn opens its summary.
            Layout_Item.setOnClickListener( new View.OnClickListener() {

                @Override
                public void onClick( View v ) {

                    Log.d( "SPORT", "turnos_Available.getfree() 1: " + turnos_Available.getfree() );
                    if ( turnos_Available.getfree() ) {
                        Log.d( "SPORT", "turnos_Available.getfree() 2: " + turnos_Available.getfree() );
                        // A free turn needs a connection first; without one, only an error dialog
                        // with a single OK button is shown.
                        if ( !Utils.NoHayConexion( MenuManager.getMe() ) ) {
                            // Only users who are clients of the complex may book; everyone else
                            // gets a dialog offering to log in.
                            boolean isUser = MenuManager.user_info.checkUserIsClientInComplex( MenuManager.getMe() );
                            Log.d( "SPORT", "isUser: " + isUser );
                            if ( isUser  ) {
                                // This payload travels through the dialog and is read back in
                                // onResponse_alert, so its key names (turn, bookingDate, court,
                                // service) must match the ones read there.
                                JSONObject objecto = new JSONObject();

                                try {
                                    objecto.put( "turn", turnos_Available.getid() );
                                    objecto.put( "bookingDate", Fecha );
                                    objecto.put( "court", turnos_Available.getCourt() );
                                    objecto.put( "service", id_item );
                                } catch ( JSONException e ) {
                                    e.printStackTrace();
                                }

                                try {
                                    AlertSR1 dialog = new AlertSR1();
                                    TreeMap<String, String> parametros_tree = new TreeMap<String, String>();

                                    // Button "1" is YES, and onResponse_alert books only when
                                    // option 1 comes back.
                                    parametros_tree.put( "1", Funciones_Utilidades.Obtener_String_Key(
                                            MenuManager.getMe(), "YES" ) );
                                    parametros_tree.put( "2", Funciones_Utilidades.Obtener_String_Key(
                                            MenuManager.getMe(), "NO" ) );

                                    String loren = Funciones_Utilidades.Obtener_String_Key( MenuManager.getMe(),
                                            "SPORTS_SURE_BOOK" ) + " (" + turnos_Available.getstarts() + ")";

                                    // Only this init call passes response_Alert and the payload;
                                    // the login and connection dialogs in this file are given
                                    // neither.
                                    dialog.init( MenuManager.getMe(), ManagerInterno.TIPO_POUP_SURE_BOOKING_COURT,
                                            Utils.getNameComplex(), loren, 0, 0, parametros_tree, response_Alert, objecto.toString() );
                                    dialog.show( MenuManager.getMeFragmentManager(), "alert_dialog" );
                                } catch( Exception e ) {

                                }
                            } else {
                                try {
                                    AlertSR1 dialog = new AlertSR1();
                                    TreeMap<String, String> parametros_tree = new TreeMap<String, String>();

                                    parametros_tree.put( "1", Funciones_Utilidades.Obtener_String_Key(
                                            MenuManager.getMe(), "YES" ) );
                                    parametros_tree.put( "2", Funciones_Utilidades.Obtener_String_Key(
                                            MenuManager.getMe(), "NO" ) );

                                    String loren = Funciones_Utilidades.Obtener_String_Key( MenuManager.getMe(),
                                            "FUNCTION_ONLY_CLIENTS" ) + " " + Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "WANT_TO_LOG_IN");

                                    dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_NEED_LOGIN_BOOKING,
                                            Utils.getNameComplex(), loren, 0, 0, parametros_tree);
                                    dialog.show( MenuManager.getMeFragmentManager(), "alert_dialog" );
                                } catch ( Exception e ) {

                                }
                            }
                        } else {
                            try {
                                AlertSR1 dialog = new AlertSR1();
                                TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                                parametros_tree.put( "1", Funciones_Utilidades.Obtener_String_Key(
                                        MenuManager.getMe(), "OK" ) );

                                dialog.init( MenuManager.getMe(), ManagerInterno.TIPO_POUP_ERROR_CONNECTION,
                                        Funciones_Utilidades.Obtener_String_Key( MenuManager.getMe(), "ADVICE" ),
                                        Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),
                                                "NO_CONNECTION" ), 0, 0, parametros_tree);
                                dialog.show( MenuManager.getMeFragmentManager(), "alert_dialog" );

                            } catch ( Exception e ) {

                            }
                        }
                    } else {

                        // For an occupied turn, the match JSON is wrapped as {"data": match} and
                        // pushed with screen id 69 onto the navigation store before that screen is
                        // shown. If the match string does not parse, "info_json" is just "{}".
                        TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                        parametros_tree.put( "name", Name_Service );
                        parametros_tree.put( "title", Funciones_Utilidades.Obtener_String_Key( getActivity(), "BOOKING_SUMMARY" ) );
                        JSONObject objecto = new JSONObject();
                        JSONObject objecto_info = null;
                        try {
                            objecto_info = new JSONObject( turnos_Available.getmatch() );
                            objecto.put( "data", objecto_info );
                        } catch ( JSONException e ) {
                            e.printStackTrace();
                        }

                        parametros_tree.put( "info_json", objecto.toString() );
                        parametros_tree.put( "tipo_detalle", String.valueOf( 0 ) );
                        Almacen_Navegacion.Aniadir_Elemento( new Navegacion( 69, 0, parametros_tree ) );

                        ManagerInterno.show( 69, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf( 69 ) );
                    }
                }
            } );

        } catch( Exception e ) {

        }

        return Layout_Item;
    }

    @Override
    public void onResponseBooking( int success, String content, int whoIsCalling, int position, int position_2 ) {
    }

    /**
     * Handles both web service replies reported to this fragment: caller code 41 carries the day's
     * turns, and 42 carries the result of a booking. Only success == 0 is handled; any other value
     * is ignored without feedback.
     */
    @Override
    public void onResponse( int success, String content, int whoIsCalling ) {
        // A reply ending in the text "null" has those four characters cut off before parsing, so
        // "[{...}]null" becomes "[{...}]". A reply that is exactly "null" stays as it is, because
        // its length must exceed 4.
        if ( content.length() > 4 ) {
            if ( content.substring( content.length() - 4, content.length() ).equals( "null" ) ) {
                content = content.substring( 0, content.length() - 4 );
            }
        }

        if ( success == 0 ) {
            if ( whoIsCalling == 41 ) {

                // Turns are split by getfree(). The local full list declared here shadows the
                // field of the same name, and the rows built below read this local list.
                ArrayList<Turnos_Available> ArrayListTurnos_Available = Funciones_Utilidades.Obtener_Turnos_Disponibles( getActivity(), content );
                ArrayList<Turnos_Available> ArrayListTurnos_Available_Free = new ArrayList<Turnos_Available>();
                ArrayList<Turnos_Available> ArrayListTurnos_Available_Full = new ArrayList<Turnos_Available>();

                for ( int e = 0; e < ArrayListTurnos_Available.size(); e++ ) {
                    if ( ArrayListTurnos_Available.get( e ).getfree() ) {
                        ArrayListTurnos_Available_Free.add( ArrayListTurnos_Available.get( e ) );
                    } else {
                        ArrayListTurnos_Available_Full.add( ArrayListTurnos_Available.get( e ) );
                    }
                }

                // Free turns are de-duplicated by id before being merged with the full ones
                Map<Integer, Turnos_Available> cleanMap = new LinkedHashMap<Integer, Turnos_Available>();
                // Keys are the ids parsed as integers, so a non-numeric id throws
                // NumberFormatException out of onResponse. With a repeated id, the LinkedHashMap
                // keeps the first position but stores the later object: free ids 7, 3, 7 give 7
                // (second object), then 3. Occupied turns are not de-duplicated.
                for ( int i = 0; i < ArrayListTurnos_Available_Free.size(); i++ ) {
                    cleanMap.put( Integer.parseInt( ArrayListTurnos_Available_Free.get( i ).getid() ),
                            ArrayListTurnos_Available_Free.get( i ) );
                }
                ArrayList<Turnos_Available> list = new ArrayList<Turnos_Available>( cleanMap.values() );

                // Free turns are appended after the occupied ones, and the sort below sets the
                // final order.
                for ( int i = 0; i < list.size(); i++ ) {
                    ArrayListTurnos_Available_Full.add( list.get( i ) );
                }

                try {
                    // Orders turns by start time of day: each getstarts() value, such as "09:30",
                    // gets ":00" appended and is parsed as HH:mm:ss. Collections.sort is stable,
                    // so when a free and an occupied turn start at the same time, the occupied one
                    // stays first, in the order they were appended. Any exception from sorting is
                    // printed, and the list is rendered unsorted.
                    Collections.sort(ArrayListTurnos_Available_Full, new Comparator<Turnos_Available>() {
                        @Override
                        @SuppressLint("SimpleDateFormat")
                        public int compare( Turnos_Available obj1, Turnos_Available obj2 ) {

                            Date d1 = null;
                            Date d2 = null;
                            try {

                                SimpleDateFormat dateFormat = new SimpleDateFormat( "HH:mm:ss" );
                                d1 = dateFormat.parse( obj1.getstarts() + ":00" );
                                d2 = dateFormat.parse( obj2.getstarts() + ":00" );

                            } catch ( ParseException e ) {
                                e.printStackTrace();
                            }

                            return d1.compareTo( d2 );
                        }
                    });
                } catch ( Exception e1 ) {
                    e1.printStackTrace();
                }

                // runOnUiThread runs the block at once on the main thread or posts it there
                // otherwise, so rows are added in sorted list order either way. If the fragment is
                // detached, getActivity() returns null and the exception is swallowed.
                for ( int h = 0; h < ArrayListTurnos_Available_Full.size(); h++ ) {
                    final int e = h;
                    try {
                        getActivity().runOnUiThread( new Runnable() {

                            @Override
                            public void run() {
                            // Free rows are labelled with the SPORTS_FREE text and occupied rows
                            // with FULL_COURT, both looked up by key.
                            String State_booking;
                            if ( ArrayListTurnos_Available_Full.get( e ).getfree() ) {
                                State_booking = Funciones_Utilidades.Obtener_String_Key( getActivity(), "SPORTS_FREE" );
                            } else {
                                State_booking = Funciones_Utilidades.Obtener_String_Key( getActivity(), "FULL_COURT" );
                            }

                            Layout_Principal.addView( getViewItem( ArrayListTurnos_Available_Full.get( e ), State_booking ) );
                            }
                        } );
                    } catch( Exception ex ) {
                    }
                }

            } else if ( whoIsCalling == 42 ) {

                // On a successful booking, the raw reply becomes the summary's info_json and the
                // "viene_de_reservar" flag is added. Screen 69 then opens, as it does for an
                // occupied turn.
                if ( Funciones_Utilidades.getSuccessResponse( content ) ) {
                    TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                    parametros_tree.put( "name", Name_Service );
                    parametros_tree.put( "title", Funciones_Utilidades.Obtener_String_Key( getActivity(),
                            "BOOKING_SUMMARY" ) );
                    parametros_tree.put( "info_json", content );
                    parametros_tree.put( "tipo_detalle", String.valueOf( 0 ) );
                    parametros_tree.put( "viene_de_reservar", "viene_de_reservar" );
                    Almacen_Navegacion.Aniadir_Elemento( new Navegacion( 69, 0, parametros_tree ) );

                    ManagerInterno.show( 69,
                            MenuManager.getMeFragmentManager(), 10, 0,
                            String.valueOf( 69 ) );
                } else {
                    try {
                        AlertSR1 dialog = new AlertSR1();
                        TreeMap<String, String> parametros_tree = new TreeMap<String, String>();

                        parametros_tree.put( "1", Funciones_Utilidades.Obtener_String_Key(
                                MenuManager.getMe(), "OK" ) );

                        // The error code taken from the reply is used as a string key, so the
                        // dialog shows the text stored under that key.
                        String loren = Funciones_Utilidades.Obtener_String_Key( MenuManager.getMe(),
                                Funciones_Utilidades.getError( content ) );

                        dialog.init( MenuManager.getMe(), ManagerInterno.TIPO_POUP_CANCEL_ORDER_KO,
                                Utils.getNameComplex(), loren, 0, 0, parametros_tree );
                        dialog.show( MenuManager.getMeFragmentManager(), "alert_dialog" );
                    } catch ( Exception e ) {

                    }
                }
            }
        }
    }

    @Override
    public void onResponse_alert( String identificador, int option, String info ) {

        if( identificador.equals( ManagerInterno.TIPO_POUP_SURE_BOOKING_COURT ) && option == 1 ) {
            try {

                JSONObject objecto = new JSONObject( info );
                String deviceKey = MenuManager.user_info.getdeviceKey();
                final WebServices webservice = new WebServices( getActivity(), net, 0 );

                webservice.getCreateBookingLestPlay(
                        objecto.getString("service"),
                        objecto.getString( "bookingDate" ),
                        objecto.getInt( "court" ), false,
                        objecto.getInt("turn"), deviceKey
                );

            } catch ( JSONException e ) {
                e.printStackTrace();
            } catch ( Exception e ) {
            }
        }
    }

    @Override
    public void onPauseFragment() {
    }

    @Override
    public void onResumeFragment( int lastSelected ) {
        try {
            // Para refrescar al cambiar a esta pestana
            Layout_Principal.removeAllViews();
            final WebServices webservice = new WebServices( getActivity(), net, 0 );
            webservice.getTurnAvailableDate( String.valueOf( id_item ), Fecha );

        } catch( Exception e ) {
        }
    }
}
