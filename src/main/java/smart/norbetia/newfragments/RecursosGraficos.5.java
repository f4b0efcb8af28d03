package smart.norbetia.newfragments;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.R;
import smart.norbetia.events.ClaseEventActividadesCalendarDetailAdapter;
import smart.norbetia.events.FuncionesEvents;
import smart.norbetia.events.ModuloEventActividadesCalendarDetailAdapter;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsDates;
import smart.norbetia.moduloUserSync.Event;
import smart.norbetia.moduloUserSync.EventActivity;
import smart.norbetia.moduloUserSync.EventActivityCalendar;
import smart.norbetia.moduloUserSync.EventSpeaker;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Item_Map;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.modulos.Navegacion;

/**
 * Holder for static view-building helpers; the only member here is the pager adapter for the event
 * activity detail screen.
 */
public class RecursosGraficos {


    /**
     * Pager adapter that builds one detail page per event activity; the page content
     * is filled in by an async task.
     */
    public static class FragmentAdapterEventActividadesDetail extends PagerAdapter {
        RelativeLayout Fondo;
        EventActivity eventActivity;
        private int id_progressbar;
        ProgressBar progressBar;
        private Context context;
        private int ancho;
        private int alto;
        ArrayList<ModuloEventActividadesCalendarDetailAdapter> ArrayList_EventCompany;
        private int event_id;
        private Event event;
        private ArrayList<EventSpeaker> arr_speakers;
        private EventActivity eventactivity;
        ArrayList<EventActivity> arr_activities;
        private NetworkInterface net;

        /**
         * Builds one page: a scroll view wrapping Fondo, which holds Layout_Principal, whose
         * content is filled later by CargandoInfoContenedor. The page is returned even when it was
         * never added to the container.
         */
        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {

            final RelativeLayout Fondo_Page = new RelativeLayout(context);
            RelativeLayout.LayoutParams lp_fondo_page = new RelativeLayout.LayoutParams(ancho, alto);
            Fondo_Page.setLayoutParams(lp_fondo_page);

            ScrollView ScrollView_General = new ScrollView(context);
            FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            ScrollView_General.setLayoutParams(lp_ScrollView_General);
            ScrollView_General.setVerticalScrollBarEnabled(false);
            Fondo_Page.addView(ScrollView_General);
            LinearLayout Layout_Principal = new LinearLayout(context);
            Layout_Principal.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context), FrameLayout.LayoutParams.MATCH_PARENT));
            Layout_Principal.setGravity(Gravity.CENTER);
            Layout_Principal.setOrientation(LinearLayout.VERTICAL);
            Fondo = new RelativeLayout(context);
            Fondo.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context), FrameLayout.LayoutParams.MATCH_PARENT));
            progressBar = new ProgressBar(context);
            // The progress bar is square at 15% of the device width, for example 162 px on a 1080
            // px wide screen.
            RelativeLayout.LayoutParams lp_progressBar = new RelativeLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.15), (int) (Utils.getWidthDevice(context) * 0.15));
            lp_progressBar.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            progressBar.setLayoutParams(lp_progressBar);
            progressBar.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.white_progress));
            // A fresh id is stored in id_progressbar so onPostExecute can find this progress bar
            // again through the activity and remove it.
            id_progressbar = Utils.getNumberId();
            progressBar.setId(id_progressbar);

            // The position indexes ArrayList_EventCompany, so that list must be at least as long
            // as the page count the adapter reports.
            ModuloEventActividadesCalendarDetailAdapter moduloResortCreditAdapter = ArrayList_EventCompany.get(position);
            String titulo = String.valueOf(moduloResortCreditAdapter.getName_tipo());
            String Tipo_RC = String.valueOf(moduloResortCreditAdapter.gettipo());
            Fondo.addView(Layout_Principal);
            ScrollView_General.addView(Fondo);
            EventActivityCalendar eventactivitycalendar = ArrayList_EventCompany.get(position).getItem();
            // The calendar entry refers to its activity by id. The activity must be found in
            // arr_activities to get place and coordinates.
            int id_activity = eventactivitycalendar.getactivity();
            // Try the activity at the same position first, otherwise search the whole list
            eventActivity = null;
            boolean hubo_coincidencia = false;
            // Fast path: the activity at the same position usually matches. An index out of range
            // or a null entry is caught and falls through to the full search.
            try {
                eventActivity = arr_activities.get(position);
                if (id_activity == eventActivity.getid()) {
                    hubo_coincidencia = true;
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
            if (!hubo_coincidencia) {
                // Linear search that stops at the first activity with a matching id. Entries that
                // throw are skipped.
                for (int j = 0; j < arr_activities.size(); j++) {
                    try {
                        eventActivity = arr_activities.get(j);
                        if (id_activity == eventActivity.getid()) {
                            break;
                        }
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // With no activity the page is neither filled nor added to the ViewPager.
            if (eventActivity != null) {
                int moduloActividad = eventActivity.getModuloPlace();
                // A module of -1 or 0 means the activity carries none, so it is resolved from the
                // place item instead.
                if (moduloActividad == -1 || moduloActividad == 0) {
                    moduloActividad = Funciones_Utilidades.Obtener_ModuloFromItem(context, eventActivity.getplace());
                }
                String namePlace = eventActivity.getNamePlace();
                ClaseEventActividadesCalendarDetailAdapter claseResortCreditAdapter = new ClaseEventActividadesCalendarDetailAdapter(Layout_Principal, context, titulo, Tipo_RC, moduloResortCreditAdapter, eventActivity.getlatitude(), eventActivity.getlongitude(), eventActivity.getplace(), moduloActividad, namePlace);
                // The page content is built off the UI thread. The page is attached right away and
                // shows the progress bar until the task finishes.
                new CargandoInfoContenedor(event_id, net).execute(claseResortCreditAdapter);
                ((ViewPager) container).addView(Fondo_Page);
            }
            return Fondo_Page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((RelativeLayout) object);
        }

        /**
         * Builds the info views for one page in doInBackground and attaches them in onPostExecute.
         * The views built in the background are kept in ArrayListVistas.
         */
        public class CargandoInfoContenedor extends AsyncTask<ClaseEventActividadesCalendarDetailAdapter, Void, LinearLayout> {
            ProgressBar mDialog;
            String identificador = "";
            String id_imagen = "";
            ArrayList<View> ArrayListVistas;

            {
                ArrayListVistas = new ArrayList<>();
            }

            private int event_id;
            private NetworkInterface net;

            /**
             * The event id and network interface are copied per task, so each task uses the values
             * the adapter held when that page was created.
             */
            public CargandoInfoContenedor(int event_id_aux, NetworkInterface netaux) {
                event_id = 0;
                event_id = event_id_aux;
                net = netaux;
            }

            protected void onPreExecute() {

            }

            /**
             * Runs on the UI thread once doInBackground returns. The progress bar is looked up by
             * id through the activity, so it must already be attached to the window when this
             * runs.
             */
            @Override
            protected void onPostExecute(final LinearLayout layout) {
                ProgressBar child = (ProgressBar) ((Activity) context).findViewById(id_progressbar);
                Fondo.removeView(child);
                ((Activity) context).runOnUiThread(new Runnable() {
                    public void run() {
                        // Adds every view collected in the background to the layout returned by
                        // doInBackground, in the order they were collected.
                        for (int i = 0; i < ArrayListVistas.size(); i++) {
                            layout.addView(ArrayListVistas.get(i));
                        }
                    }
                });
            }

            @Override
            protected LinearLayout doInBackground(ClaseEventActividadesCalendarDetailAdapter... arg0) {
                int margenlateral = Utils.getTamanioMargenLateralPastillasEvents(context);
                EventActivityCalendar eventactivitycalendar = arg0[0].getModuloResortCreditAdapter().getItem();
                try {
                    // Re-resolves the activity by id into the shared eventactivity field. On
                    // failure the field keeps its previous value.
                    eventactivity = FuncionesEvents.getEventActivityById(context, arr_activities, eventactivitycalendar.getactivity());
                } catch(Exception e) {
                }
                // Title, date and hour text use 80% of the device width, for example 864 px on a
                // 1080 px screen.
                int ancho_texto = (int)(Utils.getWidthDevice(context)*0.8);
                int margen_textos = Utils.getTamanioMargenTemplatePorcent(context);
                int margen_textos_no_porcent = Utils.getTamanioMargenTemplate(context);
                ScrollView scrollViewFondo = new ScrollView(context);
                LinearLayout.LayoutParams lp_Scrollview_Fondo_background = new LinearLayout.LayoutParams(ancho, LinearLayout.LayoutParams.MATCH_PARENT);
                lp_Scrollview_Fondo_background.setMargins(0, margenlateral, 0, margenlateral);
                scrollViewFondo.setLayoutParams(lp_Scrollview_Fondo_background);
                scrollViewFondo.setVerticalScrollBarEnabled(false);
                LinearLayout.LayoutParams lp_Container_Info = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                lp_Container_Info.setMargins(0,0,0,margen_textos);
                LinearLayout Container_Info = new LinearLayout(context);
                Container_Info.setOrientation(LinearLayout.VERTICAL);
                Container_Info.setLayoutParams(lp_Container_Info);
                Container_Info.setGravity(Gravity.CENTER);
                TextView TextView_Titulo_Item = new TextView(context);
                LinearLayout.LayoutParams lp_TextView_Titulo_Modulo = new LinearLayout.LayoutParams(ancho_texto, LinearLayout.LayoutParams.WRAP_CONTENT);
                TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Modulo);
                // The title, date, hour and location views are added empty here and get their text
                // further down, so their order on screen is fixed by these addView calls.
                Container_Info.addView(TextView_Titulo_Item);
                TextView TextView_Date_Item = new TextView(context);
                TextView_Date_Item.setLayoutParams(lp_TextView_Titulo_Modulo);
                Container_Info.addView(TextView_Date_Item);
                TextView TextView_Hora_Item = new TextView(context);
                TextView_Hora_Item.setLayoutParams(lp_TextView_Titulo_Modulo);
                Container_Info.addView(TextView_Hora_Item);
                TextView TextView_Location = new TextView(context);
                LinearLayout.LayoutParams lp_TextView_Location = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                TextView_Location.setLayoutParams(lp_TextView_Location);
                Container_Info.addView(TextView_Location);
                try {
                    // Each optional block has its own catch, so a failure only drops that block
                    // and the rest of the page still renders.
                    int id_complex_actual = MenuManager.establishment.getid_Establishment();
                    Container_Info.addView(FuncionesEvents.getViewLayoutIconsInfoEvent(context, event_id, eventactivity, eventactivitycalendar, margen_textos_no_porcent, id_complex_actual, net));
                } catch(Exception e) {
                }
                try {
                    // The separator line is 0.5% of the device height, for example 9 px on a 1920
                    // px tall screen.
                    Container_Info.addView(FuncionesEvents.getViewLayoutSeparationLine(context, (int) (Utils.getHeightDevice(context) * 0.005), "SEPARATION_LINE_ACTIVITY_LIST_IMAGE"));
                } catch(Exception e) {
                }
                //-- descripcion
                try {
                    Container_Info.addView(FuncionesEvents.getViewLayoutIconsText(context, (int) (Utils.getWidthDevice(context) * 0.08), "ICON_ABOUT_US_MY_CONGRESSES_IMAGE", "ACTIVITY_FORM_TITLE_INFORMATION_FONT", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "INFORMATION"), 0, margen_textos_no_porcent, 0, margen_textos_no_porcent));
                } catch(Exception e) {
                }
                String descr = eventactivity.getdescription();
                // The description is added only when Utils.checkStr accepts it. Otherwise the
                // information header stands alone.
                if (Utils.checkStr(descr)) {
                    try {
                        Container_Info.addView(FuncionesEvents.getText(context, "ACTIVITY_FORM_DESCIPTION_ACTIVITY_FONT", descr, 0, 0, 0, margen_textos_no_porcent*3));
                    } catch(Exception e) {
                    }
                }
                String strdate = UtilsDates.getLongDateEvents(eventactivitycalendar.getdate(), false);
                Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "DATETO");
                String str_date = strdate;
                Funciones_Utilidades.Pon_Atributos_texto_Full(str_date, context, "ACTIVITY_FORM_FULLDATE_MY_CONGRESSES_FONT", TextView_Date_Item, 4, Gravity.CENTER, margen_textos, margen_textos, margen_textos, 0);
                String start = UtilsDates.getHourMinutes(eventactivitycalendar.getstarts());
                String end = UtilsDates.getHourMinutes(eventactivitycalendar.getends());
                // Shows the hour range as start and end joined by " - ".
                String str_hour = start + " - " + end;
                Funciones_Utilidades.Pon_Atributos_texto_Full(str_hour, context, "ACTIVITY_FORM_HOUR_MY_CONGRESSES_FONT", TextView_Hora_Item, 4, Gravity.CENTER, margen_textos, 0, margen_textos, margen_textos);
                String str_name = eventactivitycalendar.getNameActivity();
                Funciones_Utilidades.Pon_Atributos_texto_Full(str_name, context, "ACTIVITY_FORM_NAME_ACTIVITY_MY_CONGRESSES_FONT", TextView_Titulo_Item, 4, Gravity.CENTER, margen_textos, margen_textos, margen_textos, 0);
                Logger.debugSR1_Basic("EVENT", "actividad mapa: " + arg0[0].getLatitud() + " " + arg0[0].getLongitud() + " "+ arg0[0].getTitulo() + " "+ arg0[0].getPlace());
                Logger.debugSR1_Basic("EVENT", "actividad mapa: " + arg0[0].getPlace() + " " + arg0[0].getModuloPlace());
                final int place = arg0[0].getPlace();
                // A place of -1 or 0 means no place item, and the raw coordinates of the activity
                // are used instead.
                if (place != -1 && place != 0) {
                    Modulo_Generico modulogenerico = Funciones_Utilidades.Obtener_Item_Modulo_Reducido_Congreso(arg0[0].getModuloPlace(), place, context, "", "");
                    // The place is rejected only when both coordinates are -1 or both are 0. For
                    // example latitude 0 with longitude 2.1 is still accepted.
                    if (modulogenerico != null
                            && (modulogenerico.getlatitud() != -1.0 || modulogenerico.getlongitud() != -1.0)
                            && (modulogenerico.getlongitud() != 0.0 || modulogenerico.getlatitud() != 0.0)) {
                        // The place id is passed both as the item id and in the later place
                        // argument.
                        final Item_Map itemmap = new Item_Map(place,
                                arg0[0].getModuloPlace(),
                                modulogenerico.getid_Categoria(),
                                place,
                                modulogenerico.getlongitud(),
                                modulogenerico.getlatitud(),
                                0,
                                modulogenerico.getid_hotel(),
                                modulogenerico.gettitulo(),
                                modulogenerico.getsubtitulo(),
                                modulogenerico.getid_icon(),
                                modulogenerico.getimages(),
                                0
                        );
                        String situation = Funciones_Utilidades.Obtener_String_Key(context, "LOCATION") + ": " + modulogenerico.gettitulo();
                        Funciones_Utilidades.Pon_Atributos_texto_Full(situation, context, "ACTIVITY_FORM_LOCATION_FONT", TextView_Location, 4, Gravity.CENTER, margen_textos, 0, margen_textos, margen_textos);
                        // The location text only becomes tappable when a map target exists.
                        // Otherwise it stays empty.
                        TextView_Location.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                if (itemmap != null) {
                                    TreeMap<String, String> parametros_tree = new TreeMap<>();
                                    parametros_tree.put("module", String.valueOf(itemmap.getid_modulo()));
                                    parametros_tree.put("item", String.valueOf(itemmap.getid_Item()));
                                    parametros_tree.put("tipo", String.valueOf(2));
                                    parametros_tree.put("name", event.getname());
                                    parametros_tree.put("detail", String.valueOf(0));
                                    // The navigation entry is stored before the screen is shown,
                                    // so the shown screen can read its parameters.
                                    Navegacion navegacion = new Navegacion(156, 0, parametros_tree);
                                    Almacen_Navegacion.Aniadir_Elemento(navegacion);
                                    ManagerInterno.show(156, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(156));
                                }
                            }
                        });
                    } else {
                        Logger.debugSR1_Basic("EVENT", "actividad mapa: vacio");
                    }
                } else if (arg0[0].getLatitud() != -1.0 && arg0[0].getLatitud() != 0.0 && arg0[0].getLongitud() != -1.0
                        && arg0[0].getLongitud() != 0.0) {
                    String situation = Funciones_Utilidades.Obtener_String_Key(context, "LOCATION") + ": " + Funciones_Utilidades.Obtener_String_Key(context, "TAP_HERE");
                    Funciones_Utilidades.Pon_Atributos_texto_Full(situation, context, "ACTIVITY_FORM_LOCATION_FONT", TextView_Location, 4, Gravity.CENTER, margen_textos, 0, margen_textos, margen_textos);
                    TextView_Location.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            TreeMap<String, String> parametros_tree = new TreeMap<>();
                            parametros_tree.put("module", String.valueOf(-1));
                            parametros_tree.put("item", String.valueOf(-1));
                            parametros_tree.put("tipo", String.valueOf(7));
                            parametros_tree.put("name", event.getname());
                            parametros_tree.put("detail", String.valueOf(0));
                            // The map screen receives the coordinates as a JSON string under
                            // "coordenadas". If building the JSON fails, it is opened without
                            // them.
                            JSONObject jsoncoor = new JSONObject();
                            try {
                                jsoncoor.put("name", arg0[0].getModuloResortCreditAdapter().getItem().getNameActivity());
                                jsoncoor.put("lat", arg0[0].getLatitud());
                                jsoncoor.put("lon", arg0[0].getLongitud());
                                jsoncoor.put("idlevel", 0);
                                jsoncoor.put("idhotel", 0);
                                parametros_tree.put("coordenadas", jsoncoor.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Navegacion navegacion = new Navegacion(156, 0, parametros_tree);
                            Almacen_Navegacion.Aniadir_Elemento(navegacion);
                            ManagerInterno.show(156, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(156));
                        }
                    });
                }

                // Each speaker entry is a JSON object string carrying an "id". Entries that fail
                // to parse are left out of jsonarr_ids_speakers.
                ArrayList<String> arrspeakersactivity = eventactivity.getSpeakers();
                Logger.debugSR1_Full("EVENT", "arrspeakersactivity: " + (arrspeakersactivity != null ? arrspeakersactivity.size() : 0), "");
                // The speaker separator, header and rows appear only when the activity lists at
                // least one speaker.
                if (arrspeakersactivity != null && arrspeakersactivity.size() > 0) {
                    try {
                        // separador
                        Container_Info.addView(FuncionesEvents.getViewLayoutSeparationLine(context, (int) (Utils.getHeightDevice(context) * 0.005), "SEPARATION_LINE_ACTIVITY_LIST_IMAGE"));
                    } catch(Exception e) {
                    }

                    try {
                        //-- speakers
                        Container_Info.addView(FuncionesEvents.getViewLayoutIconsText(context, (int) (Utils.getWidthDevice(context) * 0.08), "ICON_SPEAKERS_MY_CONGRESSES_IMAGE", "ACTIVITY_FORM_TITLE_INFORMATION_FONT", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SPEAKERS"), 0, margen_textos_no_porcent, 0, margen_textos_no_porcent / 2));
                    } catch(Exception e) {
                    }
                    JSONArray jsonarr_ids_speakers = new JSONArray();
                    for (int i = 0; i < arrspeakersactivity.size(); i++) {
                        try {
                            JSONObject jsonspeaker = new JSONObject(arrspeakersactivity.get(i));
                            String id_speaker = jsonspeaker.getString("id");
                            // add
                            jsonarr_ids_speakers.put(id_speaker);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Every known event speaker is checked against the activity's id list. Rows
                    // therefore follow the order of arr_speakers, not the order in the activity.
                    for (int i = 0; i < arr_speakers.size(); i++) {
                        final int pos = i;
                        ((Activity) context).runOnUiThread(new Runnable() {
                            public void run() {
                            for (int p = 0; p < jsonarr_ids_speakers.length(); p++) {
                                try {
                                    // Ids are compared as strings, so the numeric speaker id is
                                    // converted with String.valueOf before comparing.
                                    if (jsonarr_ids_speakers.get(p).equals(String.valueOf(arr_speakers.get(pos).getId()))) {
                                        // añadir speaker
                                        Container_Info.addView(FuncionesEvents.ObtenerFilaSpeakerActivity(arr_speakers.get(pos), context, event.getid(), jsonarr_ids_speakers, false));
                                    }
                                } catch (Exception e) {
                                }
                            }
                            }
                        });

                    }

                    // The trailing margin is added right away, while the speaker rows are posted
                    // to the UI thread.
                    Container_Info.addView(FuncionesEvents.getLayoutMargen(context, margen_textos_no_porcent*2));
                }

                scrollViewFondo.addView(Container_Info);
                // The scroll view goes into ArrayListVistas and is attached to the returned layout
                // in onPostExecute.
                ArrayListVistas.add(scrollViewFondo);
                return arg0[0].getLayout();
            }
        }

    }

}
