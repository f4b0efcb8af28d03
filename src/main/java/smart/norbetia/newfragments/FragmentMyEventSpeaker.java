/*
 * Shows a swipeable pager of speaker detail pages for one event, driven by the last entry on the
 * navigation stack. onCreateView resets the shared static state and builds a root layout holding a
 * ViewPager for templates 4 and 7. It then reads the event id, the speaker id and an optional JSON
 * list of speaker ids from the navigation parameters, and starts a background task. That task
 * loads the event's speakers and activities and builds one adapter item per speaker, noting which
 * page holds the requested speaker. On success, Cargar_Info_Template_SR1 attaches the adapter,
 * jumps to that page and shows an "n/total" counter. All state sits in static fields, so each new
 * onCreateView overwrites what the previous instance loaded.
 */
package smart.norbetia.newfragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import smart.norbetia.elment_interface.UtilsElementInterfaces;
import smart.norbetia.events.FuncionesEvents;
import smart.norbetia.events.ModuloEventSpeakerDetailAdapter;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.moduloUserSync.Event;
import smart.norbetia.moduloUserSync.EventActivity;
import smart.norbetia.moduloUserSync.EventActivityCalendar;
import smart.norbetia.moduloUserSync.EventCompany;
import smart.norbetia.moduloUserSync.EventSpeaker;
import smart.norbetia.moduloUserSync.FuncionesUserSync;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.templates.TemplateType;

public class FragmentMyEventSpeaker extends Fragment implements TabButtonControl, FragmentControl
{
    /**
     * Assigned in onCreateView after the template is built, then read by the background task and
     * by Cargar_Info_Template_SR1.
     */
    static Context context;
    /**
     * Root view returned by onCreateView; it is not replaced when the template id is neither 4 nor
     * 7.
     */
    static View view = null;

    static int id_Template = 0;

    static Event event;
    static EventSpeaker speaker;

    /**
     * Raw id list from the "ids_speakers" parameter; it stays null when that parameter is absent
     * or does not parse, and the task then shows only the requested speaker.
     */
    static JSONArray arridsspeakers_param_ids;

    static ArrayList<EventSpeaker> arr_speakers;
    static ArrayList<EventSpeaker> arridsspeakers_param;
    static ArrayList<EventCompany> arr_companies;
    static ArrayList<EventActivity> arr_activities;
    static ArrayList<EventActivityCalendar> arr_activities_calendar;
    /**
     * One adapter item per pager page, in the same order as arridsspeakers_param; its size is the
     * total shown in the nav bar counter.
     */
    static ArrayList<ModuloEventSpeakerDetailAdapter> ArrayList_Speakers;

    static LinearLayout Layout_Botones;

    static int id_event    = -1;
    static int id_speaker  = -1;
    /**
     * Index in ArrayList_Speakers of the page whose speaker id equals id_speaker; it stays 0 when
     * no page matches.
     */
    static int position_speaker;

    static ScrollView ScrollView_General;
    static ViewPager viewPager;

    /**
     * Releases the drawables of the shared root view and drops the reference; any exception is
     * swallowed so teardown cannot throw.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        try {
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            view = null;
            System.gc();
        } catch (Exception ex) {}
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onSaveInstanceState(savedInstanceState);

        try {
            // These fields are static, so values from an earlier instance are cleared before the
            // navigation parameters are read again.
            id_event   = -1;
            id_speaker = -1;

            arridsspeakers_param_ids  = null;

            position_speaker = 0;

            id_Template        = TemplateType.getTemplateEstablishment();
            // CargarTemplate takes its context from the container, so it does not need the static
            // context assigned on the next line.
            CargarTemplate(container, id_Template);

            context            = container.getContext();
        } catch (Exception ex) {}

        try {
            if(Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null) {
                Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();

                Logger.debugSR1_Full("EVENT_NEW", "onCreateView MYEVENTSPEAKER", "");

                // Integer.valueOf throws when a parameter is missing or not numeric; the outer
                // catch then logs it and the task is never started.
                id_event    = Integer.valueOf(nav.Obtener_Parametro("idevent"));
                id_speaker  = Integer.valueOf(nav.Obtener_Parametro("idspeaker"));

                try {
                    // Parsed in its own try so a bad id list does not stop loading; for example
                    // "[12,15]" yields two ids and therefore two pages.
                    arridsspeakers_param_ids  = new JSONArray(nav.Obtener_Parametro("ids_speakers"));

                    Logger.debugSR1_Full("EVENT_NEW", "nav.Obtener_Parametro(ids_speakers): "+nav.Obtener_Parametro("ids_speakers"), "");
                } catch (Exception ex) {
                    Logger.debugSR1_Full("EVENT_NEW", "onCreateView MYEVENTSPEAKER Exception 1: "+ex.toString(), "");

                    ex.printStackTrace();
                }

                CargandoInfoSegundoPlano cargando = new CargandoInfoSegundoPlano();
                cargando.execute();
            }
        } catch (Exception ex) {
            Logger.debugSR1_Full("EVENT_NEW", "onCreateView MYEVENTSPEAKER Exception: "+ex.toString(), "");

            ex.printStackTrace();
        }

        // The view is returned empty; the pager is filled later, once the background task
        // finishes.
        return view;
    }

    /**
     * Back pops the navigation stack; failures are ignored.
     */
    @Override public void backTabButtonAction() { try { Almacen_Navegacion.Back_Navegation_View(); } catch (Exception ex){} }
    @Override public void nextTabButtonAction() { }
    @Override public void optionTabButtonAction(String identificador, int option) { }

    /**
     * Templates 4 and 7 run the same steps: show only the left nav bar item, set the background
     * and the "SPEAKERS" title, install the back handler, then build the layout. Any other id
     * leaves the static view as it was.
     */
    public static View CargarTemplate(ViewGroup container, int id_Template) {

        switch (id_Template) {
            case 4:
                try {
                    Gestion_Nav_Bar.HideALLOnlyLeft();
                    Gestion_Nav_Bar.changeBackgroundNavBarKey("NAVBAR_BACKGROUND_MY_CONGRESSES_IMAGE");
                    Gestion_Nav_Bar.ChangeTextNavBar_Key(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SPEAKERS"), "NAVBAR_TEXT_MY_CONGRESSES_FONT");

                    NavegacionMenuManager.setBackTabNuevoManager();
                    view = Cargar_Template_SR1(container);
                }
                catch (Exception ex) {}
                break;

            case 7:
                try {
                    Gestion_Nav_Bar.HideALLOnlyLeft();
                    Gestion_Nav_Bar.changeBackgroundNavBarKey("NAVBAR_BACKGROUND_MY_CONGRESSES_IMAGE");
                    Gestion_Nav_Bar.ChangeTextNavBar_Key(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SPEAKERS"), "NAVBAR_TEXT_MY_CONGRESSES_FONT");

                    NavegacionMenuManager.setBackTabNuevoManager();
                    view = Cargar_Template_SR1(container);
                }
                catch (Exception ex) {}
                break;
        }

        return view;
    }
    /**
     * Builds a full-size LinearLayout holding a full-size ViewPager; the empty click listener
     * makes the root clickable, so it consumes taps on its area.
     */
    public static View Cargar_Template_SR1(ViewGroup container) {

        final Context context = container.getContext();

        LinearLayout Layout_root = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_root.setLayoutParams(lp_Layout_root);
        Layout_root.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {}
        });

        viewPager = new ViewPager(context);
        LinearLayout.LayoutParams lp_viewPager = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        viewPager.setLayoutParams(lp_viewPager);
        Layout_root.addView(viewPager);

        return Layout_root;
    }
    /**
     * Must run on the UI thread, and only after the task has filled event, ArrayList_Speakers and
     * the activity lists, because it reads all of them.
     */
    public static void Cargar_Info_Template_SR1() {

        Funciones_Utilidades.Obtener_Image_Template(context, viewPager, 19,"MAIN_BACKGROUND_MY_CONGRESSES_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context) ,Utils.getWidthDevice(context),Utils.getHeightDevice(context),0,0);

        // Each page gets the full device width and 90% of the device height; the same calendar
        // items and activities are passed for every page.
        RecursosGraficos.FragmentAdapterSpeakersDetail adapter = new RecursosGraficos.FragmentAdapterSpeakersDetail(context, Utils.getWidthDevice(context), (int)(Utils.getHeightDevice(context)*0.90), ArrayList_Speakers, event.getid(), arr_activities_calendar, event, arr_activities);
        viewPager.setAdapter(adapter);

        viewPager.setPageTransformer(true, new UtilsElementInterfaces.ZoomOutPageTransformer());
        // Opens on the page of the requested speaker, found by the background task.
        viewPager.setCurrentItem(position_speaker);

        // The counter appears only when there are at least two pages; for example, starting on
        // index 2 of 5 shows "3/5".
        if (ArrayList_Speakers!=null && ArrayList_Speakers.size()>1)
        {
            Gestion_Nav_Bar.LoadTextoRightNavBar((position_speaker +1 )+"/"+ArrayList_Speakers.size(), "SPEAKER_NAVBAR_NUMBER_USER_CARD_VIEW_FONT");
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
                // Pager positions are zero-based, so one is added for display.
                public void onPageSelected(int position) {
                    Gestion_Nav_Bar.LoadTextoRightNavBar((position+1)+"/"+ ArrayList_Speakers.size(), "SPEAKER_NAVBAR_NUMBER_USER_CARD_VIEW_FONT");
                }
                public void onPageScrollStateChanged(int state) {}
            });
        }

    }

    /**
     * The Integer parameters are not used; all input comes from the static fields set in
     * onCreateView.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        public CargandoInfoSegundoPlano() {}

        @Override protected void onPreExecute() {}
        @Override protected void onPostExecute(Boolean completo) {

            // False means doInBackground threw, so the pager keeps no adapter.
            if (!completo) {
                return;
            }

            // Only templates 4 and 7 fill the pager; the work is posted through MenuManager's
            // activity onto the UI thread.
            switch (id_Template) {
                case 4:
                    try {
                        MenuManager.getMe().runOnUiThread(new Runnable() {
                            public void run() {
                                Cargar_Info_Template_SR1();
                            }
                        });

                    } catch (Exception ex) {
                    }

                    break;

                case 7:
                    try {
                        MenuManager.getMe().runOnUiThread(new Runnable() {
                            public void run() {
                                Cargar_Info_Template_SR1();
                            }
                        });

                    } catch (Exception ex) {
                    }

                    break;
            }
        }
        @Override protected Boolean doInBackground(Integer... params) {

            try {

                // Runs off the UI thread and writes the static fields that
                // Cargar_Info_Template_SR1 reads later on the UI thread. Any exception here is
                // caught, and the method then returns false so the pager is not set up.
                event = FuncionesUserSync.getEventById(context, MenuManager.user_sync_data, String.valueOf(id_event));

                arr_speakers = event.getSpeakers();
                arr_companies = event.getCompanies();

                try {
                    // Kept in its own try so a missing speaker does not abort loading; speaker
                    // then keeps its earlier value.
                    speaker = FuncionesEvents.getEventSpeakerById(context, arr_speakers, id_speaker);
                } catch (Exception e) {}

                arr_activities = event.getActivities();
                // The new list is replaced straight away by the filtered result: only activities
                // linked to id_speaker.
                ArrayList<EventActivity> arr_activities_speaker = new ArrayList<EventActivity>();
                arr_activities_speaker = FuncionesEvents.getEventActivitiesBySpeaker(context, arr_activities, id_speaker);

                // Calendar items are built from the requested speaker's activities only, even when
                // several speakers get pages.
                arr_activities_calendar = FuncionesEvents.getEventCalendarItemsTodos(context, arr_activities_speaker);

                arridsspeakers_param = new ArrayList<EventSpeaker>();

                // Pages follow the order of the JSON list. A JSONException on one element skips
                // only that element, while a non-numeric id throws NumberFormatException, which
                // reaches the outer catch and fails the whole task.
                if (arridsspeakers_param_ids != null && arridsspeakers_param_ids.length() > 0) {
                    for (int index_aux = 0; index_aux < arridsspeakers_param_ids.length(); index_aux++) {
                        try {
                            String idspeaker_aux = arridsspeakers_param_ids.get(index_aux).toString();

                            arridsspeakers_param.add(FuncionesEvents.getEventSpeakerById(context, arr_speakers, Integer.parseInt(idspeaker_aux)));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Without an id list, the pager has a single page for the requested speaker.
                    arridsspeakers_param.add(speaker);
                }

                ArrayList_Speakers = new ArrayList<ModuloEventSpeakerDetailAdapter>();

                if (arridsspeakers_param != null && arridsspeakers_param.size() > 0) {
                    for (int i = 0; i < arridsspeakers_param.size(); i++) {

                        ModuloEventSpeakerDetailAdapter moduloRC = new ModuloEventSpeakerDetailAdapter(0, "", arridsspeakers_param.get(i));
                        ArrayList_Speakers.add(moduloRC);

                        // If an id appears twice, the last match wins; for example, ids [4,8,4]
                        // with id_speaker 4 give position 2.
                        if (id_speaker == arridsspeakers_param.get(i).getId()) {
                            position_speaker = i;
                        }
                    }
                }
            }catch(Exception ex){
                ex.printStackTrace();
                return false;
            }

            // Reaching here means all the fields read by Cargar_Info_Template_SR1 were assigned.
            return true;
        }
    }
}
