/*
 * Builds Android view trees in code for an activity detail screen: a root wrapper around a
 * caller-supplied background layout, a ListView filled with activity sessions, full and simplified
 * session cards, an attendee header with a four-column photo grid, separator lines and a
 * join/joined toggle button. Load_Info_Template_Activities_Details_New stores the ListView and its
 * adapter in static fields, fills the adapter, and then asks FuncionesActividades for the
 * participants. Sizes are fractions of the device width and height from Utils. Join state is keyed
 * by an item_date_hour string and checked through FuncionesActividades both when the button is
 * built and again when it is clicked.
 */
package smart.norbetia.template.SR1;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import smart.norbetia.R;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.lib.FuncionesActividades;
import smart.norbetia.lib.FuncionesGenericModule;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsDates;
import smart.norbetia.lib.UtilsImagen;
import smart.norbetia.modulos.Clase_Attendas_Activities_Join;
import smart.norbetia.modulos.Clase_List_Activity_Adapter;
import smart.norbetia.modulos.Clase_List_info_Adapter_Activities;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.modulos.Utilidades;
import smart.norbetia.views.Utils_componets_View;

/**
 * Holds only static members; the two static fields below are its only shared state, and they are
 * replaced each time the info panel is built.
 */
public class Views_Activities_Details {

    /**
     * Set by Load_Info_Template_Activities_Details_New and null until that method has run; each
     * call points it at a newly created list.
     */
    public static ListView lista_activity;
    /**
     * Adapter behind lista_activity, also replaced on each info-panel build; the sessions passed
     * to that method are added to it one by one.
     */
    public static Clase_List_Activity_Adapter claseListActivityAdapter;


    /**
     * Wraps Layout_Fondo in a new full-size root and returns the root; container only provides the
     * Context and is not modified. Layout_Fondo must not already have a parent, or Android's
     * addView throws IllegalStateException.
     */
    public static View Load_Template_Activities_Details_New(ViewGroup container, LinearLayout Layout_Fondo) {

        final Context context = container.getContext();


        LinearLayout Layout_root = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_root.setLayoutParams(lp_Layout_root);
        // The empty listener marks the root clickable, so taps that land on it are consumed by the
        // root.
        Layout_root.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {


            }
        });


        // Overwrites whatever layout params and orientation Layout_Fondo had, making it vertical
        // and full size inside the root.
        LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
        Layout_root.addView(Layout_Fondo);

        return Layout_root;
    }

    /**
     * Adds a panel of full device width and 90% of device height to Layout_Fondo, puts the static
     * ListView in it, loads every session from the list in order, then requests the participants
     * for id_item. The panel is returned in every case; if a step throws, the remaining steps are
     * skipped silently and the panel is returned as far as it was built.
     */
    public static View Load_Info_Template_Activities_Details_New(final Context context, LinearLayout Layout_Fondo, final ArrayList<Clase_List_info_Adapter_Activities> ArrayListCalendar_Fecha_Extend, final NetworkInterface net, int id_item, final String Hora, final String Fecha, String objeto) {



        int width_total = Utils.getWidthDevice(context);
        int height_total = Utils.getHeightDevice(context);

        // Zero is used both as list padding and as divider height, so rows sit edge to edge with
        // no gap.
        int tamanio_separation_row = 0;


        // Built outside the try, so a failure here reaches the caller; with a 1920-pixel-high
        // device the panel is (int)(1920*0.9) = 1728 pixels high.
        LinearLayout view_content = (LinearLayout) Utils_componets_View.getView_Key(Utils_componets_View.VIEW_LINEARLAYOUT_PARAMRELATIVE, context, width_total, (int) (height_total * 0.9), "ACTIVITY_LIST_DETAIL_BACKGROUND_VIEW_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY_SIN_ADJUST);

        try {


            Layout_Fondo.addView(view_content);


            lista_activity = new ListView(context);

            LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(width_total, LinearLayout.LayoutParams.MATCH_PARENT);
            lista_activity.setPadding(tamanio_separation_row, tamanio_separation_row, tamanio_separation_row, 0);


            lista_activity.setLayoutParams(lp_Layout_Fondo);
            lista_activity.setId(Utils.getNumberId());
            lista_activity.setBackgroundColor(Color.TRANSPARENT);
            // A transparent cache hint together with the transparent background lets the panel
            // image show behind the rows while scrolling.
            lista_activity.setCacheColorHint(Color.TRANSPARENT);
            // Removing the divider and then setting its height to zero both keep rows from being
            // separated.
            lista_activity.setDivider(null);   // Espacio entre las filas
            lista_activity.setSmoothScrollbarEnabled(true);
            lista_activity.setFocusable(false);
            lista_activity.setScrollingCacheEnabled(false);
            lista_activity.setDrawingCacheEnabled(false);
            lista_activity.setFocusableInTouchMode(false);
            lista_activity.setSelector(android.R.color.transparent);
            lista_activity.setDividerHeight(tamanio_separation_row);   // Dividir las filas
            view_content.addView(lista_activity);

            // Stored in the static field before it is attached, so code outside this method can
            // reach the same adapter instance.
            claseListActivityAdapter = new Clase_List_Activity_Adapter(context, 0);

            lista_activity.setAdapter(claseListActivityAdapter);


            // Row taps and scroll events are accepted but do nothing.
            lista_activity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                }
            });


            lista_activity.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView arg0, int arg1) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                }
            });



            // Copies each session in list order; a null list throws here, the exception is
            // swallowed, and the participants request below is then skipped.
            for (int j = 0; j < ArrayListCalendar_Fecha_Extend.size(); j++) {


                claseListActivityAdapter.add(ArrayListCalendar_Fecha_Extend.get(j));

            }



            // Runs only after the list has been filled; id_item is passed as text together with
            // objeto and the network interface.
            FuncionesActividades.getParticipants(String.valueOf(id_item), objeto, context, net);

        } catch (Exception ex) {
        }
        return view_content;

    }


    /**
     * Grid adapter with one cell per attendee: the photo takes 80% of the cell height and the name
     * the remainder. Cells are built once and reused through ViewHolder, while the name and photo
     * are rebound on every getView call.
     */
    public static  class AdapterActivityAttendants extends BaseAdapter {

        private Context context;
        /**
         * The constructor keeps the caller's list itself, and getCount reads its size on each
         * call, so later changes to that list appear only after the grid refreshes.
         */
        private ArrayList<Clase_Attendas_Activities_Join> ArrayListClase_Attendas_Activities_Join;

        private int width;
        private int height;
        private int margen_left;
        private int margen_top;
        private int margen_right;
        private int margen_botton;

        LayoutInflater inflater;

        public AdapterActivityAttendants(Context context, ArrayList<Clase_Attendas_Activities_Join> ArrayListClase_Attendas_Activities_Join, int width, int height, int margen_left, int margen_top, int margen_right, int margen_botton) {
            this.context = context;
            this.ArrayListClase_Attendas_Activities_Join = ArrayListClase_Attendas_Activities_Join;
            this.width=width;
            this.height=height;
            this.margen_left=margen_left;
            this.margen_top=margen_top;
            this.margen_right=margen_right;
            this.margen_botton=margen_botton;

        }

        @Override
        public int getCount() {
            return ArrayListClase_Attendas_Activities_Join.size();
        }

        @Override
        public Object getItem(int position) {
            return ArrayListClase_Attendas_Activities_Join.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every position reports id 0, so item ids cannot tell attendees apart.
            return 0;
        }


        /**
         * Builds or reuses a vertical cell of this.width by this.height, then sets the name text
         * and either loads the photo from its URL or applies a default image.
         */
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;

            int margen = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.003);

            int width=this.width;


            int height=this.height-margen;


            // Because of the int cast, the text gets the rounding remainder: a height of 120 gives
            // a 96-pixel image and 24 for the text, and a height of 121 gives 96 and 25.
            int height_image= (int) (this.height*0.8);
            int height_text=this.height-height_image;


            int width_tenth= (int) (this.width*0.1);
            int width_text= this.width;



            // Only cells with no recycled view are built; the holder is stored as the tag so a
            // reused cell can find its child views without building them again.
            if (convertView == null) {

                holder = new ViewHolder();



                holder.Layout_Container_Fondo_Item = new LinearLayout(context);
                holder.Layout_Container_Fondo_Item.setGravity(Gravity.TOP|Gravity.LEFT);
                holder.Layout_Container_Fondo_Item.setOrientation(LinearLayout.VERTICAL);
                // AbsListView.LayoutParams is used because the cell is a direct child of the
                // GridView.
                AbsListView.LayoutParams lp= new AbsListView.LayoutParams(this.width, this.height);
                holder.Layout_Container_Fondo_Item.setLayoutParams(lp);



                holder.Imagen_Item = new CacheImageView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(this.width, height_image);
                holder.Imagen_Item.setLayoutParams(params);
                holder.Layout_Container_Fondo_Item.addView(holder.Imagen_Item);


                holder.TextView_Name = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW,context,"", width_text, height_text,null,-1, 0, 0, 0  ,0,Gravity.CENTER,"DEFAULT_FONT",Gravity.CENTER,1,true);

                // Runs only when a new cell is created, so names bound into reused cells are not
                // logged.
                Logger.debugSR1_Full("ACTIVITIES_NEW", " ArrayListClase_Attendas_Activities_Join.get(position).getName(): "+ArrayListClase_Attendas_Activities_Join.get(position).getName(), "");

                // Assumes the helper returned LinearLayout.LayoutParams; any other type would
                // throw ClassCastException here. Margins are cleared so the text sits directly
                // under the image.
                LinearLayout.LayoutParams lp_TextView_button = (LinearLayout.LayoutParams) holder.TextView_Name.getLayoutParams();
                lp_TextView_button.setMargins(0, 0, 0, 0);
                holder.TextView_Name.setLayoutParams(lp_TextView_button);




                holder.Layout_Container_Fondo_Item.addView(holder.TextView_Name);

                convertView = holder.Layout_Container_Fondo_Item;
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }



            // Rebound on every call, because a reused cell still shows the previous attendee's
            // name.
            Funciones_Utilidades.Pon_Atributos_texto_Full(ArrayListClase_Attendas_Activities_Join.get(position).getName(), context, "ACTIVITY_LIST_DETAIL_ATTENDANT_NAME_FONT", holder.TextView_Name, 4, Gravity.CENTER,0,0,0,0);




            // The photo URL is derived from the attendee's social network data. Both branches set
            // an image, so a reused cell never keeps the previous photo.
            String url_photo = FuncionesActividades.getPhoto(context, ArrayListClase_Attendas_Activities_Join.get(position).getSocialNetworks());



            if(Utils.checkStr(url_photo))
            {
                holder.Imagen_Item.setImageByUrl(context, url_photo, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_THUMB,context), this.width, height_image,  0, true,  7, 2, 0, 8,1,false);
            }
            else
            {
                UtilsImagen.EstablecerImagenDefault(8,holder.Imagen_Item, context,  8, 2, 5,  String.valueOf(0));
            }










            return convertView;
        }

        /**
         * Caches the three child views of a cell so rebinding does not have to search the view
         * tree.
         */
        static class ViewHolder {
            LinearLayout Layout_Container_Fondo_Item;
            CacheImageView Imagen_Item;
            TextView TextView_Name;
        }
    }

    /**
     * Builds one session card as a vertical stack: name, separator, date/time row with calendar
     * icon and an optional join button, separator, tappable location row, separator, module
     * description, and, when other_session is true, a schedule title with a full-width line.
     * Location, map and description come from the module item that matches the session.
     */
    public static View getItemActivity(Context context, Clase_List_info_Adapter_Activities clase_item_calendar, boolean other_session) {
        int width_item = Utils.getWidthDevice(context);

        int width_imagen_icon = (int) (Utils.getWidthDevice(context) * 0.08);
        int height_header = (int) (Utils.getHeightDevice(context) * 0.08);

        int width_quarter = (int) (Utils.getWidthDevice(context) * 0.25);
        int width_icon_small = (int) (Utils.getWidthDevice(context) * 0.08);
        int height_content_cell = (int) (Utils.getHeightDevice(context) * 0.1);
        int width_joined_text = (int) (Utils.getWidthDevice(context) * 0.6);

        int width_joined_text_alt = (int) (Utils.getWidthDevice(context) * 0.6);
        int width_icon_unused = (int) (Utils.getWidthDevice(context) * 0.08);
        int min_height_content_date_time_join = (int) (Utils.getHeightDevice(context) * 0.1);
        int min_height_content_location = (int) (Utils.getHeightDevice(context) * 0.1);
        int margin_lateral = (int) (Utils.getWidthDevice(context) * 0.05);
        int margen_lateral_calendar = (int) (Utils.getWidthDevice(context) * 0.03);

        // Three lateral margins are taken out (left, between text and button, right). On a
        // 1080-pixel-wide device the margin is 54, leaving 918, which is split into 642 for
        // date/time and 275 for the button.
        int width_no_margin = width_item - (margin_lateral * 3);
        int width_date_time = (int) (width_no_margin * 0.7);
        int width_button = (int) (width_no_margin * 0.3);
        int margen_left_icon_calendar = margin_lateral + margen_lateral_calendar;

        int height_seventy = (int) (Utils.getHeightDevice(context) * 0.7);

        int height_line_separation = 1;

        // Space left for the date/time text after the icon and two calendar margins; at width 1080
        // the margin is 32 and the icon 86, so 642 - (64 + 86) = 492.
        int width_date_time_text_content = width_date_time - ((margen_lateral_calendar * 2) + width_imagen_icon);


        // This module lookup feeds the place id, the map action and the description subtitle used
        // further down.
        Modulo_Generico modulo_Generico = Funciones_Utilidades.Obtener_Item_Modulo(clase_item_calendar.getid_Modulo(), clase_item_calendar.getItem(), context, null, null);


        // Decides whether a join button is added to the date/time row.
        boolean isUser = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());

        // Without an active join button the date/time text takes its width
        if (!isUser || !FuncionesActividades.checkDatePos(context, clase_item_calendar.getfecha(), clase_item_calendar.getHoras())) {

            // At width 1080 this gives (642 + 275) - 150 = 767. When isUser is true but
            // checkDatePos fails, getButtonJoin still runs below, but with a width of 0.
            width_date_time_text_content = (width_date_time + width_button) - ((margen_lateral_calendar * 2) + width_imagen_icon);
            width_button = 0;

        }

        LinearLayout view_content = (LinearLayout) Utils_componets_View.getView_Key(Utils_componets_View.VIEW_LINEARLAYOUT, context, (width_item), LinearLayout.LayoutParams.WRAP_CONTENT, "ACTIVITY_LIST_DETAIL_BACKGROUND_VIEW_ITEM_SELECTION_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY_SIN_ADJUST);

        TextView view_text_name = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, clase_item_calendar.getName(), width_item,height_content_cell, null, -1, 5, 0, 0, 0, Gravity.LEFT | Gravity.CENTER_VERTICAL, "ACTIVITY_LIST_DETAIL_ITEM_NAME_FONT", Gravity.LEFT | Gravity.CENTER_VERTICAL, 1, true);

        view_content.addView(view_text_name);


        view_content.addView(getLineSeparation(context, height_line_separation));


        LinearLayout view_content_date_time_join;

        // Horizontal row holding icon, text column and button; it is at least 10% of the device
        // height high even if its content is shorter.
        view_content_date_time_join = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, width_item, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL);

        view_content_date_time_join.setMinimumHeight(min_height_content_date_time_join);


        view_content.addView(view_content_date_time_join);


        CacheImageView view_icon_calendar;
        // The icon is inset by the lateral margin plus the calendar margin, 54 + 32 = 86 pixels at
        // width 1080, and keeps one calendar margin to its right before the text.
        view_icon_calendar = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_CACHEIMAGEVIEW, context, width_imagen_icon, min_height_content_date_time_join, "DATE_ICON_MY_CONGRESSES_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_FIT_CENTER, margen_left_icon_calendar, 0, margen_lateral_calendar, 0, Gravity.LEFT | Gravity.CENTER_VERTICAL);
        view_icon_calendar.setAdjustViewBounds(true);
        view_content_date_time_join.addView(view_icon_calendar);


        LinearLayout view_content_text;

        // The right margin of margin_lateral separates the text column from the join button.
        view_content_text = (LinearLayout) Utils_componets_View.getView_MargenAlign(Utils_componets_View.VIEW_LINEARLAYOUT, context, width_date_time_text_content, height_content_cell, 0, 0, margin_lateral, 0, Gravity.LEFT | Gravity.CENTER_VERTICAL);


        view_content_date_time_join.addView(view_content_text);// para el texto date time



        final TextView view_text_date;
        String date;
        // If formatting throws, the card is still built without the failing lines; the date view
        // is added before the hours are formatted, so a failure on the hours leaves the date shown
        // alone.
        try {

            date = UtilsDates.getShortDateActivityItemCalendar(clase_item_calendar.getfecha(), false);

            view_text_date = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, date, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, -1, 0, 0, 0, 0, Gravity.LEFT | Gravity.BOTTOM, "ACTIVITY_LIST_DETAIL_ITEM_DATE_FONT", Gravity.LEFT | Gravity.BOTTOM, 1, true);
            view_content_text.addView(view_text_date);

            // Shows the range as start and end separated by " - ", each formatted by UtilsDates.
            String horas = UtilsDates.getHourMinutesFull(clase_item_calendar.getHoras()) + " - " + UtilsDates.getHourMinutesFull(clase_item_calendar.getHoras_Fin());


            final TextView view_text_hora;
            view_text_hora = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, horas, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, -1, 0, 0, 0, 0, Gravity.LEFT | Gravity.TOP, "ACTIVITY_LIST_DETAIL_ITEM_TIME_FONT", Gravity.LEFT | Gravity.TOP, 1, true);
            view_content_text.addView(view_text_hora);


        } catch (Exception e) {
        }


        // Added only for users; its width is 0 when checkDatePos failed above.
        if (isUser) {
            view_content_date_time_join.addView(getButtonJoin(context, width_button, (int) (height_content_cell * 0.6), margin_lateral, clase_item_calendar));

        }


        view_content.addView(getLineSeparation(context, height_line_separation));


        // Location row: an icon and an underlined place name, with the whole row handling the tap.
        LinearLayout view_content_location = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, (width_item), (height_content_cell), Gravity.LEFT | Gravity.CENTER_VERTICAL);
        view_content_location.setMinimumHeight(min_height_content_location);

        view_content.addView(view_content_location);

        CacheImageView view_icon_location = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_CACHEIMAGEVIEW, context, width_imagen_icon, min_height_content_date_time_join, "LOCATION_ICON_MY_CONGRESSES_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_FIT_CENTER, margen_left_icon_calendar, 0, 0, 0, Gravity.LEFT | Gravity.CENTER_VERTICAL);
        view_icon_location.setAdjustViewBounds(true);
        view_content_location.addView(view_icon_location);

        // Defaults to the localized LOCATION string. It is replaced by the place item's name only
        // when the module has a place service id other than -1, and the default stays if the
        // lookup throws.
        String location = Funciones_Utilidades.Obtener_String_Key(context, "LOCATION");

        try {
            if (modulo_Generico.getPlace_service() != -1) {
                String modulo_location = Funciones_Utilidades.OtbenerModuloForItem(String.valueOf(modulo_Generico.getPlace_service()));

                location = Funciones_Utilidades.Obtener_Name_Item(modulo_location, String.valueOf(modulo_Generico.getPlace_service()), context);

            }
        } catch (Exception ex) {

        }


        TextView view_text_name_location = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, location, LinearLayout.LayoutParams.WRAP_CONTENT, height_content_cell, null, -1, 0, 0, 0, 0,
                Gravity.LEFT | Gravity.CENTER_VERTICAL, "ACTIVITY_LIST_DETAIL_ITEM_LOCATION_FONT",
                Gravity.LEFT | Gravity.CENTER_VERTICAL, 1, true);
        Utilidades.Texto_Subrayado(view_text_name_location);


        LinearLayout.LayoutParams lp_view_text_name_location = (LinearLayout.LayoutParams) view_text_name_location.getLayoutParams();
        // Only a left margin is set, placing the name one calendar margin after the icon.
        lp_view_text_name_location.setMargins(margen_lateral_calendar, 0, 0, 0);
        view_text_name_location.setLayoutParams(lp_view_text_name_location);


        view_content_location.addView(view_text_name_location);


        // The listener is on the row rather than the text, so a tap anywhere in the row loads the
        // map for this module.
        view_content_location.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                Logger.debugSR1_Full("ACTIVITIES_NEW", "onclick en view_content_location: " + "", "");
                FuncionesGenericModule.LoadMap(modulo_Generico, null, -1);

            }
        });

        view_content.addView(getLineSeparation(context, height_line_separation));

        // The description is the module subtitle, inset by margin_lateral on all four sides.
        TextView view_text_description = (TextView) Utils_componets_View.getView_Key_Margen_Font(Utils_componets_View.VIEW_TEXTVIEW, context, modulo_Generico.getsubtitulo(), LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, -1, 0, 0, 0, 0, Gravity.LEFT | Gravity.CENTER_VERTICAL, "ACTIVITY_LIST_DETAIL_ITEM_DESCRIPTION_FONT", Gravity.LEFT | Gravity.CENTER_VERTICAL);

        LinearLayout.LayoutParams lp_view_text_description = (LinearLayout.LayoutParams) view_text_description.getLayoutParams();
        lp_view_text_description.setMargins(margin_lateral, margin_lateral, margin_lateral, margin_lateral);
        view_text_description.setLayoutParams(lp_view_text_description);


        view_content.addView(view_text_description);


        // For other sessions, adds the session name followed by the localized ACTIVITY_SCHEDULE
        // string, then a line with no side margin.
        if (other_session) {


            String name_other_session = clase_item_calendar.getName() + " " + Funciones_Utilidades.Obtener_String_Key(context, "ACTIVITY_SCHEDULE");

            TextView view_text_other_session = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, name_other_session, LinearLayout.LayoutParams.WRAP_CONTENT, (int) (height_content_cell * 0.8), null, -1, 5, 0, 0, 0, Gravity.LEFT | Gravity.CENTER_VERTICAL, "ACTIVITY_LIST_DETAIL_ITEM_OTHER_SESSION_FONT", Gravity.LEFT | Gravity.CENTER_VERTICAL, 1, true);
            view_content.addView(view_text_other_session);



            // A margin of 0 makes this line span the full device width.
            view_content.addView(getLineSeparationOtherSesscion(context, 0));
        }





        return view_content;

    }

    /**
     * Separator 2 pixels high with a tiled template background, inset 5% of the device width on
     * each side; at width 1080 the line is 1080 - 108 = 972 pixels wide.
     */
    public static View getLineSeparation(Context context, int height_linea) {
        int margin_lateral = (int) (Utils.getWidthDevice(context) * 0.05);

        int width_linea= Utils.getWidthDevice(context)-(margin_lateral*2);



        LinearLayout view_line_separation = (LinearLayout) Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_LINEARLAYOUT_TILMODE, context,width_linea, 2, "ACTIVITY_LIST_DETAIL_LINE_SEPARATION_TILMODE_IMAGE", Utils_componets_View.BACKGROUND_PLUS_CONFIG_NA_NI_SFITXY_SIN_ADJUST, margin_lateral, 0,margin_lateral, 0, Gravity.CENTER);



        return view_line_separation;
    }


    /**
     * Same width and inset as getLineSeparation, but drawn as a fit-center image with bounds
     * adjusted to the image.
     */
    public static View getLineSeparationSimply(Context context) {
        int margin_lateral = (int) (Utils.getWidthDevice(context) * 0.05);

        int width_linea= Utils.getWidthDevice(context)-(margin_lateral*2);



       CacheImageView line_separation_simply = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_CACHEIMAGEVIEW, context,width_linea, 2, "ACTIVITY_LIST_DETAIL_LINE_SEPARATION_SIMPLY_ITEM_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_FIT_CENTER, margin_lateral, 0,margin_lateral, 0, Gravity.CENTER);



        line_separation_simply.setAdjustViewBounds(true);



        return line_separation_simply;
    }

    /**
     * The line width is the device width minus margin_lateral on each side; the layout is 4 pixels
     * high, and the template image is requested at width_linea by 2.
     */
    public static View getLineSeparationOtherSesscion(Context context, int margin_lateral) {


        int width_linea= Utils.getWidthDevice(context)-(margin_lateral*2);



        LinearLayout linea_Separation_Session = new LinearLayout(context);
        android.widget.LinearLayout.LayoutParams lp_linea_Separation_Session = new LinearLayout.LayoutParams(width_linea, 4);
        linea_Separation_Session.setGravity(Gravity.CENTER_HORIZONTAL);
        lp_linea_Separation_Session.setMargins(margin_lateral, 0, margin_lateral, 0);
        linea_Separation_Session.setLayoutParams(lp_linea_Separation_Session);

        // Loads the template image for this key into the layout as its background image.
        Funciones_Utilidades.Obtener_Image_Template(context, linea_Separation_Session, 2, "ACTIVITY_LIST_DETAIL_LINE_SEPARATION_OTHER_SESSION_ITEM_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), width_linea, 2, 0, 0, 3);

         return linea_Separation_Session;
    }

    /**
     * Compact session row: one line with the date, start and end time, an optional join button,
     * and a simple separator underneath.
     */
    public static View getItemSimplify(Context context, Clase_List_info_Adapter_Activities clase_item_calendar) {

        int width_item = Utils.getWidthDevice(context);
        int height_item = (int) ( Utils.getHeightDevice(context)*0.1);

        int margin_lateral = (int) (Utils.getWidthDevice(context) * 0.05);
        int width_no_margin = width_item - (margin_lateral * 3);
        int width_date_time = (int) (width_no_margin * 0.7);
        int width_button = (int) (width_no_margin * 0.3);

        boolean isUser = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());

        // Without a usable button, the text absorbs the button width and the middle margin; at
        // width 1080 that is 642 + 275 + 54 = 971, and the button width becomes 0.
        if (!isUser || !FuncionesActividades.checkDatePos(context, clase_item_calendar.getfecha(), clase_item_calendar.getHoras())) {
            width_date_time = width_date_time + width_button + margin_lateral;
            width_button = 0;
        }


        // Unlike getItemActivity, this formatting is not inside a try, so an exception from
        // UtilsDates reaches the caller.
        String date_and_time = UtilsDates.getShortDateActivity(clase_item_calendar.getfecha(), false) + ", " + UtilsDates.getHourMinutesFull(clase_item_calendar.getHoras()) + " - " + UtilsDates.getHourMinutesFull(clase_item_calendar.getHoras_Fin());

        Logger.debugSR1_Full("ACTIVITIES_NEW", "date: " + date_and_time, "");
        Logger.debugSR1_Full("ACTIVITIES_NEW", "getHoras: " + clase_item_calendar.getHoras(), "");
        Logger.debugSR1_Full("ACTIVITIES_NEW", "getHora Final: " + clase_item_calendar.getHoras_Fin(), "");


        LinearLayout view_item_content_vertical = (LinearLayout) Utils_componets_View.getView_Key(Utils_componets_View.VIEW_LINEARLAYOUT, context, (width_item), LinearLayout.LayoutParams.WRAP_CONTENT, "ACTIVITY_LIST_DETAIL_BACKGROUND_VIEW_ITEM_SIMPLY_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY_SIN_ADJUST);
        view_item_content_vertical.setGravity(Gravity.CENTER_HORIZONTAL);


        LinearLayout view_item_content = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, (width_item), height_item);
        view_item_content.setGravity(Gravity.CENTER_VERTICAL);

        view_item_content_vertical.addView(view_item_content);


        TextView view_text_date_and_time = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, date_and_time, width_date_time, height_item, null, -1, 0, 0, 0, 0,
                Gravity.LEFT | Gravity.CENTER_VERTICAL, "ACTIVITY_LIST_DETAIL_ITEM_DATE_AND_TIME_SIMPLY_FONT",
                Gravity.LEFT | Gravity.CENTER_VERTICAL, 1, true);


        LinearLayout.LayoutParams lp_TextView_ = (LinearLayout.LayoutParams) view_text_date_and_time.getLayoutParams();
        // Lateral margin on both sides of the text, matching the margin budget used in the width
        // split above.
        lp_TextView_.setMargins(margin_lateral, 0, margin_lateral, 0);
        view_text_date_and_time.setLayoutParams(lp_TextView_);

        view_item_content.addView(view_text_date_and_time);


        // Same rule as the full card: the button is added for users even when its width was set to
        // 0.
        if (isUser) {


            view_item_content.addView(getButtonJoin(context, width_button, (int) (height_item * 0.6), margin_lateral, clase_item_calendar));

        }

        view_item_content_vertical.addView(getLineSeparationSimply(context));




        return view_item_content_vertical;

    }


    /**
     * Builds an attendee block: a header row with icon and localized ATTENDEES label, a line, and
     * a four-column grid of photo cells. The block height is fixed from the number of grid rows so
     * every row fits.
     */
    public static View getHeaderAttendees(Context context, ArrayList<Clase_Attendas_Activities_Join> ArrayListClase_Attendas_Activities_Join) {

        Logger.debugSR1_Full("ACTIVITIES_NEW", "dentro de getHeaderAttendees: ", "");

        int margin_lateral = (int) (Utils.getWidthDevice(context) * 0.05);
        int width_header = Utils.getWidthDevice(context)-(margin_lateral*2);
        int height_header = (int) (Utils.getHeightDevice(context) * 0.08);
        int width_imagen_icon = (int) (Utils.getWidthDevice(context) * 0.08);
        int tamanio_ancho_container=Utils.getWidthDevice(MenuManager.getMe());

        // Rows are rounded up: 10 attendees give 10/4 = 2 with remainder 2, so 3 rows; an empty
        // list gives 0 rows and only the header height.
        int fila = ArrayListClase_Attendas_Activities_Join.size()/4;
        int resto = ArrayListClase_Attendas_Activities_Join.size()%4;

        if (resto>0) fila+=1;

        int margen_linea=(int) (Utils.getWidthDevice(MenuManager.getMe())*0.025);

        // Four columns share the width left after two side margins and three gaps. At width 1080
        // the margin is 54 and the gap 27, so (1080 - (108 + 81)) / 4 = 222, and alto = (int)(222
        // * 1.2) = 266.
        int tamanio_columna = (tamanio_ancho_container-((margin_lateral*2)+(margen_linea*3)))/4;

        int alto = (int) (tamanio_columna*1.2);

        // Each row adds its cell height plus one gap, and the header adds its own height plus a
        // margin. With 3 rows on a 1080x1920 device: (266 + 27) * 3 + (153 + 54) = 1086.
        int height=((alto+margen_linea)*fila)+(height_header+margin_lateral);


        LinearLayout view_item_content_vertical = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context,width_header, height);
        view_item_content_vertical.setGravity(Gravity.CENTER_HORIZONTAL);


        LinearLayout view_item_content = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, (width_header), height_header);
        view_item_content.setGravity(Gravity.CENTER_VERTICAL);

        view_item_content_vertical.addView(view_item_content);




        CacheImageView view_icon_attendees = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_CACHEIMAGEVIEW, context, width_imagen_icon, height_header, "ICON_ATTENDANTS_MY_CONGRESSES_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_FIT_CENTER, margin_lateral, 0,0, 0, Gravity.LEFT | Gravity.CENTER_VERTICAL);

        view_icon_attendees.setAdjustViewBounds(true);
        view_item_content.addView(view_icon_attendees);




        String text_attendees = Funciones_Utilidades.Obtener_String_Key(context,"ATTENDEES");


        TextView view_text_attendees = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, text_attendees, LinearLayout.LayoutParams.WRAP_CONTENT, height_header, null, -1, 0, 0, 0, 0,
                Gravity.LEFT | Gravity.CENTER_VERTICAL, "ACTIVITY_LIST_DETAIL_TEXT_HEADER_ATTENDANT_FONT",
                Gravity.LEFT | Gravity.CENTER_VERTICAL, 1, true);


        LinearLayout.LayoutParams lp_TextView_ = (LinearLayout.LayoutParams) view_text_attendees.getLayoutParams();
        lp_TextView_.setMargins(margin_lateral, 0, margin_lateral, 0);
        view_text_attendees.setLayoutParams(lp_TextView_);

        view_item_content.addView(view_text_attendees);




        // This line is inset by margin_lateral on each side, unlike the full-width line used for
        // other sessions.
        view_item_content_vertical.addView(getLineSeparationOtherSesscion(context, margin_lateral));







        // The grid and its adapter use MenuManager.getMe() as their context rather than the
        // context parameter.
        GridView Grid_Imagenes = new GridView(MenuManager.getMe());

        LinearLayout.LayoutParams lp_Grid_Imagenes = new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp_Grid_Imagenes.setMargins(0,margin_lateral/2,0,margin_lateral/2);



        Grid_Imagenes.setLayoutParams(lp_Grid_Imagenes);
        Grid_Imagenes.setNumColumns(4);

         Grid_Imagenes.setFadingEdgeLength(0);
        Grid_Imagenes.setScrollBarSize(0);

        // Column width and both spacings must match tamanio_columna and margen_linea above, or
        // rows would not fit the fixed block height.
        Grid_Imagenes.setColumnWidth(tamanio_columna);
        Grid_Imagenes.setVerticalSpacing(margen_linea);
        Grid_Imagenes.setHorizontalSpacing(margen_linea);
        Grid_Imagenes.setSelector(R.drawable.transparente);

        Grid_Imagenes.setCacheColorHint(Color.TRANSPARENT);

        // Cells get the computed column width and height alto; the four margin arguments are 0.
        Grid_Imagenes.setAdapter(new AdapterActivityAttendants(MenuManager.getMe(), ArrayListClase_Attendas_Activities_Join,tamanio_columna,alto,0,0,0,0));
        view_item_content_vertical.addView(Grid_Imagenes);


        Grid_Imagenes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {



            }
        });





        return view_item_content_vertical;

    }

    /**
     * Returns a RelativeLayout that stacks a background image and a centered label of the same
     * size. The JOIN or JOINED state is chosen when the button is built, and each click checks the
     * stored state again to decide whether to add or remove the item.
     */
    public static View getButtonJoin(Context context, int width_button, int height_item, int margin_lateral, final Clase_List_info_Adapter_Activities clase_item_calendar) {

        RelativeLayout relative_button_join = new RelativeLayout(context);
        LinearLayout.LayoutParams params_relative_button_join = new LinearLayout.LayoutParams(width_button, height_item);
        relative_button_join.setLayoutParams(params_relative_button_join);

        // A generated id for the background image, which the click handler passes on together with
        // the text id.
        final int number_id_view_icon_calendar = Utils.getNumberId();
        // Key joining item, date and start hour with underscores, e.g. item A, date F and hour H
        // give "A_F_H"; the same key is used for the state check and for adding or removing.
        final String item = clase_item_calendar.getItem() + "_" + clase_item_calendar.getfecha() + "_" + clase_item_calendar.getHoras();

        String key_background = "ACTIVITY_LIST_DETAIL_BUTTON_BACKGROUND_JOIN_IMAGE";
        String text_join = "JOIN";

        Logger.debugSR1_Full("ACTIVITIES_NEW", "getButtonJoin item: " + item, "");

        // Already-added items get the JOINED background key and the JOINED text key instead of the
        // JOIN ones.
        if (FuncionesActividades.checkItemAddFavorite(item, context)) {

            key_background = "ACTIVITY_LIST_DETAIL_BUTTON_BACKGROUND_JOINED_IMAGE";
            text_join = "JOINED";

        }

        CacheImageView view_icon_calendar = new CacheImageView(context);

        view_icon_calendar.setId(number_id_view_icon_calendar);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width_button, height_item);
        view_icon_calendar.setLayoutParams(params);
        relative_button_join.addView(view_icon_calendar);

        // The background image is loaded by the template id found for the chosen key, sized to the
        // button.
        view_icon_calendar.setImageById_Mode(context, String.valueOf(Funciones_Utilidades.ObtenerIdImagenForKey(context, key_background)), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context), width_button, height_item, 0, true, 3, 3, 0, 0, 0,false);

        final int number_id_text_bottom = Utils.getNumberId();


        // text_join is used as a lookup key, so the label shown is the localized string for JOIN
        // or JOINED.
        final TextView view_button = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, Funciones_Utilidades.Obtener_String_Key(context, text_join), width_button, height_item, null, -1, 0, 0, 0, 0, Gravity.CENTER, "ACTIVITY_LIST_DETAIL_ITEM_TEXT_JOIN_FONT", Gravity.CENTER, 1, true);
        view_button.setId(number_id_text_bottom);


        LinearLayout.LayoutParams lp_TextView_button = (LinearLayout.LayoutParams) view_button.getLayoutParams();
        // Only a right margin is set, insetting the label by margin_lateral from the button's
        // right edge.
        lp_TextView_button.setMargins(0, 0, margin_lateral, 0);
        view_button.setLayoutParams(lp_TextView_button);

        relative_button_join.addView(view_button);


        view_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                // Reads the stored state when the button is clicked rather than using the state
                // from build time, so repeated taps toggle between delete and add.
                if (FuncionesActividades.checkItemAddFavorite(item, context)) {

                    // Passes the key, the session JSON, its network interface, both generated view
                    // ids, the button size and the TYPE_DETAIL tag.
                    FuncionesActividades.DeleteItemFavoriteNew(item, clase_item_calendar.getJson(), context, clase_item_calendar.getNet(), number_id_view_icon_calendar, number_id_text_bottom, width_button, height_item, "TYPE_DETAIL");

                } else {

                    FuncionesActividades.AddItemFavoriteNew(item, clase_item_calendar.getJson(), context, clase_item_calendar.getNet(), number_id_view_icon_calendar, number_id_text_bottom, width_button, height_item, "TYPE_DETAIL");


                }


            }
        });

        // Returning false leaves touch events unconsumed, so the click listener above still
        // receives taps.
        view_button.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {

                return false;

            }
        });



        return relative_button_join;
    }





}
