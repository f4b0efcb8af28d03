/*
 * Picks the screen layout builder for the What To Do Now, concierge, tours and points-of-interest
 * screens, using the shared static layout selector. Each screen has a template method that sets up
 * the navigation bar and returns a built view, and fill methods that later load data into layouts
 * the caller passes in. Most fill methods move their work onto the activity's UI thread with
 * runOnUiThread, so background code can call them. The server-reply and next-button methods run on
 * the calling thread. All real view work is passed to the per-screen view classes.
 */
package smart.norbetia.template.Gestion_View_SR1;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

import smart.norbetia.imagescache.ListenerGetImage;
import smart.norbetia.interfaces.ChangeCustomPicker;
import smart.norbetia.lib.Logger;
import smart.norbetia.modulos.Categories_Modulo;
import smart.norbetia.modulos.Concierge_Itineraries;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Itinerary;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.modulos.POISShedule;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.template.SR1.Views_Concierge;
import smart.norbetia.template.SR1.Views_POIs;
import smart.norbetia.template.SR1.Views_Tours;
import smart.norbetia.template.SR1.Views_What_To_Do_Now;

/**
 * Has only static members, so callers use it without an instance.
 */
public class Gestion_View_SR1 {
    /**
     * Selector values that every switch below compares against VIEW_TYPE_VIEW.
     */
    public static final int VIEW_TYPE_1 = 0;
    public static final int VIEW_TYPE_2 = 1;
    /**
     * Shared by every caller and read on each call, so changing it changes the layout of all later
     * screens. Any value other than the two constants matches no case: template methods then
     * return null, and the other methods call nothing. It starts at the first layout.
     */
    public static int VIEW_TYPE_VIEW = VIEW_TYPE_1;


    /**
     * Sets up the navigation bar for What To Do Now and returns the template view. It keeps only
     * the left item, sets a localized title and loads the filter icon on the right. Both layout
     * types do the same work here, and the result is null only for an unknown selector value.
     */
    public static View Load_View_WTDN_Template(ViewGroup container, LinearLayout Layout_Fondo) {
        View view = null;
        switch (VIEW_TYPE_VIEW){
            case VIEW_TYPE_1:
                Gestion_Nav_Bar.HideALLOnlyLeft();
                // The title is looked up by key through the container's context, so container must
                // not be null, or this line throws before any view is built.
                Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(container.getContext(),"WHAT_TO_DO_NOW"));
                Gestion_Nav_Bar.LoadImagenRightNavBar("WTDN_FILTER_ICON_NAVIGATION_BAR_IMAGE");
                view = Views_What_To_Do_Now.Cargar_Template_WTDN_SR1_View_1(container, Layout_Fondo);
                break;
            case VIEW_TYPE_2:
                Gestion_Nav_Bar.HideALLOnlyLeft();
                Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(container.getContext(),"WHAT_TO_DO_NOW"));
                Gestion_Nav_Bar.LoadImagenRightNavBar("WTDN_FILTER_ICON_NAVIGATION_BAR_IMAGE");
                view = Views_What_To_Do_Now.Cargar_Template_WTDN_SR1_View_1(container, Layout_Fondo);
                break;
        }
        return view;
    }

    /**
     * Fills the What To Do Now layout with the two icon bitmaps and the filter string. If called
     * off the UI thread it returns at once and the fill runs later. If called on the UI thread,
     * runOnUiThread runs the Runnable at once, before this method returns.
     */
    public static void Load_View_WTDN_Container_Info(final Context context, Activity activity, final LinearLayout Layout_Fondo, final Bitmap bitmap_icon_1, final Bitmap bitmap_icon_2, String filter) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The selector is read when the Runnable runs, not when the fill method is called.
                // A change to VIEW_TYPE_VIEW made after posting still decides the branch taken.
                switch (VIEW_TYPE_VIEW){
                    case VIEW_TYPE_1:
                        Views_What_To_Do_Now.Cargar_Info_WTDN_SR1_View_1(context, Layout_Fondo, bitmap_icon_1, bitmap_icon_2, filter);
                        break;
                    case VIEW_TYPE_2:
                        Views_What_To_Do_Now.Cargar_Info_WTDN_SR1_View_1(context, Layout_Fondo, bitmap_icon_1, bitmap_icon_2, filter);
                        break;
                }
            }
        });

    }

    /**
     * Under the first layout type, hands a server reply to the What To Do Now handler on the
     * calling thread, with no UI-thread hop. The reply is the success flag, raw content, caller
     * id, both positions and the filter. Any view changes the handler makes depend on the caller's
     * thread.
     */
    public static void Load_View_Gestion_Response_Info(Context context, Activity activity, int success, String content, int whoIsCalling, int pos_array, int pos_data, String filter) {
        switch (VIEW_TYPE_VIEW){
            case VIEW_TYPE_1:
                Views_What_To_Do_Now.Gestion_Info_Server_WTDN(context, activity, success, content, whoIsCalling, pos_array, pos_data, filter);
                break;
            case VIEW_TYPE_2:
                break;
        }
    }

    /**
     * Under the first layout type, sends the right-button press to the What To Do Now handler with
     * only the context. It also runs on the calling thread.
     */
    public static void Load_View_Gestion_Next_Button_Right(Context context) {
        switch (VIEW_TYPE_VIEW){
            case VIEW_TYPE_1:
                Views_What_To_Do_Now.Funcion_Next_Button_Right(context);
                break;
            case VIEW_TYPE_2:
                break;
        }
    }

    //************************************ CONCIERGE ***************************
    public static View Load_View_CONCIERGE_Template(ViewGroup container, LinearLayout Layout_Fondo) {
        // Builds the concierge list template. The first layout type also shows the app logo in the
        // navigation bar, while the second only hides all but the left item. The result is null
        // for an unknown selector value.
        View view = null;
        switch (VIEW_TYPE_VIEW){
            case VIEW_TYPE_1:
                Gestion_Nav_Bar.HideALLOnlyLeft();
                Gestion_Nav_Bar.LoadLogoApp();
                view = Views_Concierge.Cargar_Template_Concierge(container, Layout_Fondo);
                break;
            case VIEW_TYPE_2:
                Gestion_Nav_Bar.HideALLOnlyLeft();
                view = Views_Concierge.Cargar_Template_Concierge(container, Layout_Fondo);
                break;
        }

        return view;
    }

    /**
     * Fills the concierge layout with the itinerary list on the UI thread. The list is captured by
     * reference, so any changes made to it before the Runnable runs are what the builder sees.
     */
    public static void Load_View_CONCIERGE_Container_Info(final Context context, Activity activity, final LinearLayout Layout_Fondo, final ArrayList<Concierge_Itineraries> ArrayListConcierge_Itineraries) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (VIEW_TYPE_VIEW){
                    case VIEW_TYPE_1:
                        Views_Concierge.Cargar_Info_Concierge_SR1_View_1(context, Layout_Fondo, ArrayListConcierge_Itineraries);
                        break;
                    case VIEW_TYPE_2:
                        Views_Concierge.Cargar_Info_Concierge_SR1_View_1(context, Layout_Fondo, ArrayListConcierge_Itineraries);
                        break;
                }
            }
        });

    }

    /**
     * Same navigation-bar handling as the concierge list template, but builds the detail view
     * instead.
     */
    public static View Load_View_CONCIERGE_Template_Detail(ViewGroup container, LinearLayout Layout_Fondo) {
        View view = null;
        switch (VIEW_TYPE_VIEW){
            case VIEW_TYPE_1:
                Gestion_Nav_Bar.HideALLOnlyLeft();
                Gestion_Nav_Bar.LoadLogoApp();
                view = Views_Concierge.Cargar_Template_Concierge_Detail(container, Layout_Fondo);
                break;
            case VIEW_TYPE_2:
                Gestion_Nav_Bar.HideALLOnlyLeft();
                view = Views_Concierge.Cargar_Template_Concierge_Detail(container, Layout_Fondo);
                break;
        }

        return view;
    }

    /**
     * Fills the concierge detail and map layouts for one itinerary and its name on the UI thread.
     * image_icon_listener is passed unchanged to the detail builder.
     */
    public static void Load_View_CONCIERGE_Container_Info_Detail(final Context context, Activity activity, final LinearLayout Layout_Fondo, final LinearLayout Layout_Mapa, final String name, final Concierge_Itineraries concierge_Itineraries, final ListenerGetImage image_icon_listener) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (VIEW_TYPE_VIEW){
                    case VIEW_TYPE_1:
                        Views_Concierge.Cargar_Info_Concierge_SR1_View_1_Detail(context, Layout_Fondo, Layout_Mapa, name, concierge_Itineraries, image_icon_listener);
                        break;
                    case VIEW_TYPE_2:
                        Views_Concierge.Cargar_Info_Concierge_SR1_View_1_Detail(context, Layout_Fondo, Layout_Mapa, name, concierge_Itineraries, image_icon_listener);
                        break;
                }
            }
        });

    }

    //************************************ TOURS ***************************
    public static View Load_View_TOURS_Template_Detail(ViewGroup container, LinearLayout Layout_Fondo) {
        // Builds the tour detail template. The logo is loaded only under the first layout type,
        // and it returns null for an unknown selector value.
        View view = null;
        switch (VIEW_TYPE_VIEW){
            case VIEW_TYPE_1:
                Gestion_Nav_Bar.HideALLOnlyLeft();
                Gestion_Nav_Bar.LoadLogoApp();
                view = Views_Tours.Cargar_Template_Tours_Detail(container, Layout_Fondo);
                break;
            case VIEW_TYPE_2:
                Gestion_Nav_Bar.HideALLOnlyLeft();
                view = Views_Tours.Cargar_Template_Tours_Detail(container, Layout_Fondo);
                break;
        }

        return view;
    }

    /**
     * Fills the tour detail and map layouts on the UI thread, using the itinerary list, name,
     * image listener and module object. All of these are passed unchanged to the tour builder.
     */
    public static void Load_View_TOURS_Container_Info_Detail(final Context context, Activity activity, final LinearLayout Layout_Fondo, final LinearLayout Layout_Mapa, final String name, final ArrayList<Itinerary> ArrayListItinerary, final ListenerGetImage image_icon_listener, final Modulo_Generico modulo_Generico) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (VIEW_TYPE_VIEW){
                    case VIEW_TYPE_1:
                        Views_Tours.Cargar_Info_Tours_SR1_View_1_Detail(context, Layout_Fondo, Layout_Mapa, name, ArrayListItinerary, image_icon_listener, modulo_Generico);
                        break;
                    case VIEW_TYPE_2:
                        Views_Tours.Cargar_Info_Tours_SR1_View_1_Detail(context, Layout_Fondo, Layout_Mapa, name, ArrayListItinerary, image_icon_listener, modulo_Generico);
                        break;
                }
            }
        });
    }

    //************************************ INTERACTIVE POINTS **********************
    public static View Load_View_POIS_Template_Detail(ViewGroup container, LinearLayout Layout_Fondo) {
        // Unlike the other templates, the first layout type leaves the navigation bar as it is.
        // Only the second layout type hides all but the left item before building the POI detail
        // view.
        View view = null;
        switch (VIEW_TYPE_VIEW){
            case VIEW_TYPE_1:
                view = Views_POIs.Cargar_Template_POIS_Detail(container, Layout_Fondo);
                break;
            case VIEW_TYPE_2:
                Gestion_Nav_Bar.HideALLOnlyLeft();
                view = Views_POIs.Cargar_Template_POIS_Detail(container, Layout_Fondo);
                break;
        }

        return view;
    }

    public static void Load_View_POIS_Container_Info_Detail(final Context context, Activity activity, final LinearLayout Layout_Fondo, final LinearLayout Layout_Mapa, final String name, final ArrayList<Itinerary> ArrayListItinerary, final ListenerGetImage image_icon_listener, final Modulo_Generico modulo_Generico, final View vista_panel) {
        // Logs once on the calling thread, once inside the Runnable and once per branch. The log
        // therefore shows whether the UI-thread hop ran and which layout branch was taken.
        Logger.debugSR1_Full("testin app3", "modulo generico en segundo plano dentro de Load_View_POIS_Detail 00", "");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.debugSR1_Full("testin app3", "modulo generico en segundo plano dentro de Load_View_POIS_Detail 000", "");
                switch (VIEW_TYPE_VIEW){
                    case VIEW_TYPE_1:
                        Logger.debugSR1_Full("testin app3", "modulo generico en segundo plano dentro de Load_View_POIS_Detail 0 VIEW_TYPE_1", "");
                        // vista_panel is an extra view that only this POI detail builder receives.
                        // It is passed along with the same map, listener and module arguments as
                        // the tour builder.
                        Views_POIs.Cargar_Info_POIS_SR1_View_1_Detail(context, Layout_Fondo, Layout_Mapa, name, ArrayListItinerary, image_icon_listener, modulo_Generico, vista_panel);
                        break;
                    case VIEW_TYPE_2:
                        Logger.debugSR1_Full("testin app3", "modulo generico en segundo plano dentro de Load_View_POIS_Detail 0 VIEW_TYPE_2", "");
                        Views_POIs.Cargar_Info_POIS_SR1_View_1_Detail(context, Layout_Fondo, Layout_Mapa, name, ArrayListItinerary, image_icon_listener, modulo_Generico, vista_panel);
                        break;
                }
            }
        });
    }

    /**
     * Fills the POI list and map layouts on the UI thread, using the view size, category list,
     * margin, ids, picker listener and schedule list. It logs the same messages as the POI detail
     * method above.
     */
    public static void Load_View_POIS_Container_Info(final Context context, Activity activity, final LinearLayout Layout_Fondo, final LinearLayout Layout_Mapa, final ListenerGetImage image_icon_listener, final int Ancho_View, final int Alto_View, final ArrayList<Categories_Modulo> ArrayListCalendar_Fecha, final int margen, final int id_value, final int id_modulo, final ChangeCustomPicker listener, final ArrayList<POISShedule> poisschedule) {
        Logger.debugSR1_Full("testin app3", "modulo generico en segundo plano dentro de Load_View_POIS_Detail 00", "");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.debugSR1_Full("testin app3", "modulo generico en segundo plano dentro de Load_View_POIS_Detail 000", "");
                switch (VIEW_TYPE_VIEW){
                    case VIEW_TYPE_1:
                        Logger.debugSR1_Full("testin app3", "modulo generico en segundo plano dentro de Load_View_POIS_Detail 0 VIEW_TYPE_1", "");
                        // Every parameter except activity is passed to the builder in the order it
                        // was declared. Ancho_View, Alto_View and margen go through as plain ints
                        // with no range check here.
                        Views_POIs.Cargar_Info_POIS_SR1_View_1(context, Layout_Fondo, Layout_Mapa, image_icon_listener, Ancho_View, Alto_View, ArrayListCalendar_Fecha, margen, id_value, id_modulo , listener, poisschedule);
                        break;
                    case VIEW_TYPE_2:
                        Logger.debugSR1_Full("testin app3", "modulo generico en segundo plano dentro de Load_View_POIS_Detail 0 VIEW_TYPE_2", "");
                        Views_POIs.Cargar_Info_POIS_SR1_View_1(context, Layout_Fondo, Layout_Mapa, image_icon_listener, Ancho_View, Alto_View, ArrayListCalendar_Fecha, margen, id_value, id_modulo , listener, poisschedule);
                        break;
                }
            }
        });
    }


}
