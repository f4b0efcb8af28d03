/*
 * Builds the touch lobby front page out of views created in code: a root that wraps a
 * caller-supplied background layout, a content row with an optional weather and what-to-do-now
 * column beside a patterned product grid, and a three-part navigation bar. All sizes are fractions
 * of the device width and height taken from Utils, so the layout scales with the screen.
 * Load_Template_FrontPage_Lobby_Touch sets up Layout_Fondo and hangs it under a new root, and
 * Load_Info_FrontPage_Lobby_Touch then fills that same layout. The bar builder stores its spinner
 * image in the static Update_Loading, which Start_Spinner shows and animates and Stop_Spinner
 * hides. The Spinner_Activo flag settles the order between a late start and a stop.
 */
package smart.norbetia.template.lobby_Touch;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mobi.obtelio.widget.adapterview.gridpatternview.GridPatternItemDefinition;
import mobi.obtelio.widget.adapterview.gridpatternview.GridPatternView;

import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.lib.FuncionesLanguages;
import smart.norbetia.lib.FuncionesWeather;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lobby.Item_FrontPage_Extend;
import smart.norbetia.lobby.ProductsAdapter;
import smart.norbetia.modulos.Clase_weather_forecast;
import smart.norbetia.modulos.Clase_weather_now;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.newfragments.FragmentDialog_Lobby_Logout;
import smart.norbetia.newfragments.FragmentDialog_Menu;
import smart.norbetia.views.Utils_componets_View;

/**
 * Holds only static members, so every bar built shares one spinner view reference and one spinner
 * thread reference.
 */
public class View_New_FrontPage_Lobby_Touch {
    /**
     * Last thread made by Start_Spinner; Stop_Spinner interrupts it, and it is null until the
     * first start.
     */
    static Thread PintaSpinner;
    /**
     * Spinner image of the most recently built navigation bar. Each
     * Cargar_Barra_Template_Looby_Touch call replaces it, so spinner calls act on the newest bar
     * only. It stays null until the left block of a bar has run.
     */
    static CacheImageView Update_Loading;
    static ArrayList<Integer> elment = null;
    /**
     * True between Start_Spinner and Stop_Spinner; the posted start runnable only shows the
     * spinner while it is still set.
     */
    static volatile boolean Spinner_Activo = false;

    /**
     * Wraps the caller's Layout_Fondo in a full-size root and returns the root. Layout_Fondo must
     * not already have a parent, because addView throws IllegalStateException for a view that has
     * one. The container is used only for its Context, and nothing is added to it here.
     */
    public static View Load_Template_FrontPage_Lobby_Touch(final ViewGroup container, LinearLayout Layout_Fondo) {

        Context context = container.getContext();

        LinearLayout Layout_root = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_root.setLayoutParams(lp_Layout_root);
        // A click listener makes the root clickable, so taps on its empty areas are consumed here
        // instead of reaching views behind the page.
        Layout_root.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // NADA
            }
        });

        // Layout_Fondo gets full-size parameters and a vertical orientation here;
        // Load_Info_FrontPage_Lobby_Touch later adds the background image and the content row to
        // it.
        LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(lp_Layout_Fondo);

        Layout_root.addView(Layout_Fondo);
        return Layout_root;
    }

    /**
     * Fills Layout_Fondo with a background image and then a horizontal content row whose height
     * leaves room for the navigation bar. On a 1280 x 800 screen margin_frame is 40,
     * margin_view_grid 17 and height_navBar 109, so the row is 1240 wide and 800 - (40 + 109) =
     * 651 tall.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public static void Load_Info_FrontPage_Lobby_Touch(Context context, LinearLayout Layout_Fondo, ArrayList<Item_FrontPage_Extend> ArrayList_Item_FrontPage, NetworkInterface net) {

        // Requests the background image at full device size for Layout_Fondo, using the medium
        // download size from CacheUtils.
        Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "LOBBY_FRONTPAGE_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);

        int margin_frame = (int) (Utils.getWidthDevice(context) * 0.0313);
        int margin_view_grid = (int) (Utils.getWidthDevice(context) * 0.01358);
        int height_navBar = (int) (Utils.getHeightDevice(context) * 0.13716);
        int width_layout_content = Utils.getWidthDevice(context) - margin_frame;
        int height_layout_content = Utils.getHeightDevice(context) - (margin_frame + height_navBar);
        int width_column_weather_wtdn = (int) (Utils.getWidthDevice(context) * 0.2000);

        int width_remaining_weather = Utils.getWidthDevice(context) - (margin_frame + margin_view_grid + width_column_weather_wtdn);
        int width_gridview;

        // One row is added per call, so calling this twice stacks a second row under the first in
        // the vertical Layout_Fondo.
        LinearLayout view_Layout_content = (LinearLayout) Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, width_layout_content, height_layout_content, margin_frame, 0, 0, 0);
        Layout_Fondo.addView(view_Layout_content);


        // The side column is built when either the weather module or the what-to-do-now flag is
        // on, and getLayoutWeatherWTDN then picks which widgets it holds. With the 1280-wide
        // numbers the column is (int)(1280 * 0.2) = 256 and the grid gets 1280 - (40 + 17 + 256) =
        // 967; without the column the grid takes 1280 - 40 = 1240.
        if (FuncionesWeather.isActiveModuleWeather(context) || Funciones_Utilidades.get_Flag_WTDN()) {
            // las dos columnas
            width_gridview = Utils.getWidthDevice(context) - (margin_frame + margin_view_grid + width_column_weather_wtdn);
            view_Layout_content.addView(getLayoutWeatherWTDN(context, width_column_weather_wtdn, height_layout_content, margin_view_grid, net));

        } else {
            width_gridview = Utils.getWidthDevice(context) - margin_frame;
        }

        // The grid is added last, so it sits to the right of the side column whenever that column
        // exists.
        view_Layout_content.addView(getLayoutContentGridView(context, width_gridview, height_layout_content, margin_view_grid, ArrayList_Item_FrontPage));

    }

    /**
     * Builds the product grid inside a column of the given size and returns that column.
     * ArrayList_Item_FrontPage must not be null, because its size() is logged before the try
     * block. The list goes to a ProductsAdapter, which supplies the grid's tiles.
     */
    public static View getLayoutContentGridView(Context context, int width_gridview, int height_layout_content, int margin_view_grid, ArrayList<Item_FrontPage_Extend> ArrayList_Item_FrontPage) {
        LinearLayout view_gridview_content = (LinearLayout) Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT, context, width_gridview, height_layout_content, 0, 0, margin_view_grid, 0);
        Logger.debugSR1_Full("LOBBY_INICIO", "ArrayList_Item_FrontPage: " + ArrayList_Item_FrontPage.size(), "");
        GridPatternView<BaseAdapter> gridPatternView = new GridPatternView<BaseAdapter>(context);
        LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        gridPatternView.setLayoutParams(lp_Layout_Fondo);
        // Any exception while building the grid is caught, so the method still returns the
        // container, without the grid if the failure came before addView.
        try {
            List<GridPatternItemDefinition> gridPatternItemDefinitions = new ArrayList<GridPatternItemDefinition>();
            // The five item definitions are registered together as one pattern group through
            // addGridPatternGroupDefinition.
            gridPatternItemDefinitions.add(new GridPatternItemDefinition(0, 0, 3, 4));
            gridPatternItemDefinitions.add(new GridPatternItemDefinition(3, 0, 2, 2));
            gridPatternItemDefinitions.add(new GridPatternItemDefinition(3, 2, 2, 2));
            gridPatternItemDefinitions.add(new GridPatternItemDefinition(0, 4, 3, 2));
            gridPatternItemDefinitions.add(new GridPatternItemDefinition(3, 4, 2, 2));


            gridPatternView.addGridPatternGroupDefinition(gridPatternItemDefinitions);

            gridPatternItemDefinitions.clear();

            ProductsAdapter mProductsAdapter = new ProductsAdapter(context, ArrayList_Item_FrontPage);
            gridPatternView.setAdapter(mProductsAdapter);
            // Scroll bars are drawn over the content rather than inset, and a horizontal scroll
            // bar is enabled.
            gridPatternView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            gridPatternView.setHorizontalScrollBarEnabled(true);
            view_gridview_content.addView(gridPatternView);

        } catch (Exception ex) {

        }

        return view_gridview_content;

    }

    /**
     * Fills the side column by flags: with both on it stacks weather, a spacer and what-to-do-now;
     * with only what-to-do-now that widget gets the full height; with only weather the weather
     * widget gets the full height. With neither flag the column is returned empty, though
     * Load_Info_FrontPage_Lobby_Touch only calls this when at least one is on.
     */
    public static View getLayoutWeatherWTDN(Context context, int width_column_weather_wtdn, int height_layout_content, int margin_view_grid, NetworkInterface net) {
        LinearLayout view_weather_wtdn_content = (LinearLayout) Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT, context, width_column_weather_wtdn, height_layout_content, 0, 0, margin_view_grid, 0);

        if (Funciones_Utilidades.get_Flag_WTDN() && FuncionesWeather.isActiveModuleWeather(context)) {
            ArrayList<Clase_weather_forecast> ArrayListClase_weather_forecast = Funciones_Utilidades.getInfoWeatherForecast();
            Clase_weather_now clase_weather_now = Funciones_Utilidades.getInfoWeatherNow();
            // The weather header is 32.41% of the device height; on an 800-tall screen that is
            // (int)(800 * 0.3241) = 259.
            int height_weather_header = (int) (Utils.getHeightDevice(context) * 0.3241);
            view_weather_wtdn_content.addView(View_Widget_Weather.getWigetWeatherFull(context, width_column_weather_wtdn, height_weather_header, height_weather_header, ArrayListClase_weather_forecast, clase_weather_now, true));
            // The what-to-do-now part takes what is left after the header and the spacer: 651 -
            // (259 + 17) = 375 with the earlier numbers.
            int height_wtdn = height_layout_content - (height_weather_header + margin_view_grid);
            // Empty spacer, margin_view_grid tall, separating the weather widget from the
            // what-to-do-now widget below it.
            LinearLayout view_margin_view_grid = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, width_column_weather_wtdn, margin_view_grid);
            view_weather_wtdn_content.addView(view_margin_view_grid);
            View_FrontPage_Lobby_Touch.LoadInfoWidgetWhat_To_Do_Now(view_weather_wtdn_content, width_column_weather_wtdn, height_wtdn, context, net, 3);
        } else if (Funciones_Utilidades.get_Flag_WTDN()) {
            // Only the what-to-do-now widget, given the whole column height.
            View_FrontPage_Lobby_Touch.LoadInfoWidgetWhat_To_Do_Now(view_weather_wtdn_content, width_column_weather_wtdn, height_layout_content, context, net, 6);
        } else if (FuncionesWeather.isActiveModuleWeather(context)) {
            ArrayList<Clase_weather_forecast> ArrayListClase_weather_forecast = Funciones_Utilidades.getInfoWeatherForecast();
            Clase_weather_now clase_weather_now = Funciones_Utilidades.getInfoWeatherNow();
            int height_weather_header = (int) (Utils.getHeightDevice(context) * 0.3241);
            // Here the weather widget gets the full column height as one size argument and the
            // header height as another.
            view_weather_wtdn_content.addView(View_Widget_Weather.getWigetWeatherFull(context, width_column_weather_wtdn, height_layout_content, height_weather_header, ArrayListClase_weather_forecast, clase_weather_now, true));
        }

        return view_weather_wtdn_content;
    }

    /**
     * Builds the navigation bar as a RelativeLayout of ancho x alto holding three LinearLayouts,
     * all with MenuManager.getMe() as Context. The children are added at once, but their
     * positions, content and click handlers are set inside runOnUiThread blocks, which run at once
     * on the UI thread and are queued otherwise. Each block starts with removeAllViews, so running
     * it again does not duplicate content. An exception inside a block is caught, leaving that
     * part of the bar empty or partly filled.
     */
    public static View Cargar_Barra_Template_Looby_Touch(int ancho, int alto) {

        // Same frame margin factor as in Load_Info_FrontPage_Lobby_Touch; final so the center
        // block can use it.
        final int margin_frame = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.0313);

        RelativeLayout Layout_Fondo_Barra = new RelativeLayout(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Layout_Fondo_Barra = new LinearLayout.LayoutParams(ancho, alto);
        Layout_Fondo_Barra.setLayoutParams(lp_Layout_Fondo_Barra);
        final LinearLayout Button_Left = new LinearLayout(MenuManager.getMe());
        final LinearLayout Button_Center = new LinearLayout(MenuManager.getMe());
        final LinearLayout Button_Right = new LinearLayout(MenuManager.getMe());


        Layout_Fondo_Barra.addView(Button_Left);
        Layout_Fondo_Barra.addView(Button_Center);
        Layout_Fondo_Barra.addView(Button_Right);


        // Left_Button
        MenuManager.getMe().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Button_Left is placed with CENTER_IN_PARENT, so it sits in the middle of the
                // bar, 10% of the device height tall and at least 20% of its width wide.
                try {

                    Button_Left.removeAllViews();
                    Button_Left.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams lp_Button_Left = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.1));
                    int margin_left_button = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.05);
                    lp_Button_Left.addRule(RelativeLayout.CENTER_IN_PARENT);
                    lp_Button_Left.addRule(RelativeLayout.CENTER_VERTICAL);
                    Button_Left.setId(Utils.getNumberId());
                    Button_Left.setMinimumWidth((int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.20));
                    Button_Left.setOrientation(LinearLayout.HORIZONTAL);
                    Button_Left.setGravity(Gravity.CENTER_VERTICAL);
                    Button_Left.setLayoutParams(lp_Button_Left);

                    // Spinner
                    Update_Loading = new CacheImageView(MenuManager.getMe());
                    int height_spinner = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.04);
                    int altura_maxima = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.06);
                    // The spinner is a square 6% of the device height per side; Start_Spinner
                    // later loads its image at this same size.
                    LinearLayout.LayoutParams lp_btn_expand = new LinearLayout.LayoutParams(altura_maxima, altura_maxima);
                    lp_btn_expand.setMargins(0, 0, 0, 0);
                    Update_Loading.setLayoutParams(lp_btn_expand);
                    Update_Loading.setAdjustViewBounds(true);
                    // Starts invisible, which keeps its space, so showing the spinner later does
                    // not shift the hotel name.
                    Update_Loading.setVisibility(View.INVISIBLE);
                    Button_Left.addView(Update_Loading);

                    // Text Establecimiento
                    TextView TextView_hotel = new TextView(MenuManager.getMe());
                    LinearLayout.LayoutParams lp_TextView_Services = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    TextView_hotel.setLayoutParams(lp_TextView_Services);
                    Button_Left.addView(TextView_hotel);
                    // Shows the establishment name from MenuManager.establishment in the lobby
                    // name font; a single line with an ending ellipsis keeps a long name from
                    // wrapping.
                    Funciones_Utilidades.Pon_Atributos_texto_Full(MenuManager.establishment.getname(), MenuManager.getMe(), "LOBBY_FRONT_PAGE_NAME_HOTEL_FONT", TextView_hotel, 4, Gravity.CENTER, 3, 0, 0, 0);

                    TextView_hotel.setSingleLine();
                    TextView_hotel.setEllipsize(TextUtils.TruncateAt.END);

                    // A tap on the name or spinner area calls MenuManager.funcion_resume_home.
                    Button_Left.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            MenuManager.funcion_resume_home();
                        }
                    });

                } catch (Exception e) {
                }
            }
        });

        // Centro
        MenuManager.getMe().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Button_Center is aligned to the parent's left edge with margin_frame before it,
                // and is 13.716% of the device height tall, the same factor as height_navBar.
                try {
                    Button_Center.removeAllViews();
                    Button_Center.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams lp_Button_Center = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.13716));
                    lp_Button_Center.setMargins(margin_frame, 0, 0, 0);
                    lp_Button_Center.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    Button_Center.setId(Utils.getNumberId());
                    Button_Center.setOrientation(LinearLayout.HORIZONTAL);
                    Button_Center.setGravity(Gravity.CENTER_VERTICAL);
                    Button_Center.setLayoutParams(lp_Button_Center);

                    // Agregar Contenido
                    LinearLayout Layout_Logo = new LinearLayout(MenuManager.getMe());
                    // The logo box is 8% of the device height tall; the image view inside is 14%
                    // of the width wide, while its image is requested at 20% of the width.
                    LinearLayout.LayoutParams lp_Layout_Logo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.08));
                    Layout_Logo.setOrientation(LinearLayout.HORIZONTAL);
                    Layout_Logo.setId(Utils.getNumberId());
                    Layout_Logo.setLayoutParams(lp_Layout_Logo);

                    CacheImageView Imagen_Center = new CacheImageView(MenuManager.getMe());
                    LinearLayout.LayoutParams lp_Imagen_Center = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.140), (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.08));
                    lp_Imagen_Center.setMargins(0, 0, 0, 0);
                    Imagen_Center.setLayoutParams(lp_Imagen_Center);
                    Imagen_Center.setAdjustViewBounds(true);

                    Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Imagen_Center, 8, "LOBBY_NAVIGATION_BAR_LOGO_APP_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.200), (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.08), 0, 0, 3);

                    Layout_Logo.addView(Imagen_Center);
                    Button_Center.addView(Layout_Logo);

                    // A tap on the logo opens the lobby logout dialog through the activity's
                    // fragment manager.
                    Button_Center.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {

                            Logger.debugSR1_Full("ANIMATION", "Button_Center ONCLICK", "");

                            FragmentDialog_Lobby_Logout mLogoutLobbyFragment = new FragmentDialog_Lobby_Logout();
                            mLogoutLobbyFragment.setContext(MenuManager.getMe());
                            mLogoutLobbyFragment.show(MenuManager.getMeFragmentManager(), "tag");

                        }
                    });
                } catch (Exception e) {
                }
            }
        });

        // Derecha
        MenuManager.getMe().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Right block: a language selector pinned to the parent's right edge. On a
                // 1280-wide screen the container is (int)(1280 * 0.13) = 166, the separator
                // (int)(166 * 0.01) = 1 and the flag area (int)(166 * 0.5) = 83.
                try {
                    int width_language_container = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.13);
                    int width_line_separtion = (int) (width_language_container * 0.01);
                    int width_flag = (int) (width_language_container * 0.50);

                    Button_Right.removeAllViews();
                    Button_Right.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams lp_Button_Right = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.1));
                    int margin_center = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.05);
                    int margin_lateral = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.0226);
                    // The margins keep it 5% of the width from its left neighbour side and 2.26%
                    // from the right edge: 64 and 28 px at width 1280.
                    lp_Button_Right.setMargins(margin_center, 0, margin_lateral, 0);
                    lp_Button_Right.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    lp_Button_Right.addRule(RelativeLayout.CENTER_VERTICAL);
                    Button_Right.setMinimumWidth(width_language_container);
                    Button_Right.setGravity(Gravity.CENTER_VERTICAL);
                    Button_Right.setOrientation(LinearLayout.HORIZONTAL);
                    Button_Right.setLayoutParams(lp_Button_Right);


                    // Selector language
                    LinearLayout Layout_Container_Idiomas = new LinearLayout(MenuManager.getMe());
                    LinearLayout.LayoutParams lp_Layout_Container_Idiomas = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.051));
                    Layout_Container_Idiomas.setMinimumWidth(width_language_container);
                    Layout_Container_Idiomas.setOrientation(LinearLayout.HORIZONTAL);
                    Layout_Container_Idiomas.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    Layout_Container_Idiomas.setLayoutParams(lp_Layout_Container_Idiomas);
                    Button_Right.addView(Layout_Container_Idiomas);

                    // Text part of the selector, sized to its content, on the selector background
                    // image.
                    LinearLayout Layout_Container_Language = (LinearLayout) Utils_componets_View.getView_Key_Margen(Utils_componets_View.VIEW_LINEARLAYOUT, MenuManager.getMe(), LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, "LOBBY_TOUCH_NAVIGATION_BAR_SELECTOR_LANGUAGE_BACKGROUND_IMAGE", Utils_componets_View.BACKGROUND_PLUS_CONFIG_NA_NI_SFITXY_SIN_ADJUST, 0, Gravity.CENTER);
                    Layout_Container_Idiomas.addView(Layout_Container_Language);
                    // Idioma Establecido
                    TextView TextView_Idioma = new TextView(MenuManager.getMe());
                    LinearLayout.LayoutParams lp_TextView_Idioma = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    TextView_Idioma.setLayoutParams(lp_TextView_Idioma);

                    Layout_Container_Language.addView(TextView_Idioma);
                    // The label text comes from the string key LANGUAGE, shown in the navigation
                    // bar language font.
                    Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "LANGUAGE"), MenuManager.getMe(), "LOBBY_NAVIGATION_BAR_TEXT_IDIOMA_FONT", TextView_Idioma, 4, Gravity.CENTER, 1, 0, 1, 0);

                    TextView_Idioma.setSingleLine();
                    TextView_Idioma.setEllipsize(TextUtils.TruncateAt.END);

                    // Thin gap between the label and the flag area, 1 px at the widths above.
                    LinearLayout Layout_Container_Separation_Line = new LinearLayout(MenuManager.getMe());
                    LinearLayout.LayoutParams lp_Layout_Container_Separation_Line = new LinearLayout.LayoutParams(width_line_separtion, LinearLayout.LayoutParams.MATCH_PARENT);
                    Layout_Container_Separation_Line.setLayoutParams(lp_Layout_Container_Separation_Line);
                    Layout_Container_Idiomas.addView(Layout_Container_Separation_Line);


                    // Flag area of width_flag on the same background, split into a flag cell of
                    // 60% and an arrow cell of 40%: 49 and 33 px when width_flag is 83.
                    LinearLayout Layout_Container_flag = (LinearLayout) Utils_componets_View.getView_Key(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, MenuManager.getMe(), width_flag, LinearLayout.LayoutParams.MATCH_PARENT, "LOBBY_TOUCH_NAVIGATION_BAR_SELECTOR_LANGUAGE_BACKGROUND_IMAGE", Utils_componets_View.BACKGROUND_PLUS_CONFIG_NA_NI_SFITXY_SIN_ADJUST);
                    Layout_Container_Idiomas.addView(Layout_Container_flag);
                    LinearLayout Layout_Container_flag_bandera = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, MenuManager.getMe(), (int) (width_flag * 0.6), LinearLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                    Layout_Container_flag.addView(Layout_Container_flag_bandera);
                    // The flag image key is built from the selected language code in upper case,
                    // so a selector value of "en" loads key FLAG_EN.
                    String key_flag = "FLAG_" + FuncionesLanguages.language_establecido_selector.toUpperCase();
                    CacheImageView view_icon_laguage = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_CACHEIMAGEVIEW, MenuManager.getMe(), (int) (width_flag * 0.4), (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.04), key_flag, Utils_componets_View.BACKGROUND_PLUS_CONFIG_NA_NI_FIT_CENTER, 0, 0, 0, 0, 17);
                    view_icon_laguage.setAdjustViewBounds(true);
                    Layout_Container_flag_bandera.addView(view_icon_laguage);

                    LinearLayout Layout_Container_flag_Arrow = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, MenuManager.getMe(), (int) (width_flag * 0.4), LinearLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    Layout_Container_flag.addView(Layout_Container_flag_Arrow);
                    // The arrow icon is 25% of width_flag wide, 20 px for a flag area of 83, and
                    // 3% of the device height tall.
                    CacheImageView view_icon_arrow = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_CACHEIMAGEVIEW, MenuManager.getMe(), (int) (width_flag * 0.25), (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.03), "LOBBY_TOUCH_NAVIGATION_BAR_SELECTOR_LANGUAGE_ARROW_IMAGE", Utils_componets_View.BACKGROUND_PLUS_CONFIG_NA_NI_FIT_CENTER, 0, 0, 0, 0, 19);
                    Layout_Container_flag_Arrow.addView(view_icon_arrow);

                    // A tap anywhere on the selector opens FragmentDialog_Menu with a JSON string
                    // whose module, item and json fields are all empty strings.
                    Layout_Container_Idiomas.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            FragmentDialog_Menu mDialogMenu = new FragmentDialog_Menu();
                            JSONObject json_dialog = new JSONObject();
                            try {
                                json_dialog.put("module", "");
                                json_dialog.put("item", "");
                                json_dialog.put("json", "");

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            mDialogMenu.setContext(MenuManager.getMe());
                            mDialogMenu.setInfo(json_dialog.toString());
                            mDialogMenu.show(MenuManager.getMeFragmentManager(), "tag");
                        }
                    });


                } catch (Exception e) {
                }
            }
        });
        // Returned right away, so the three children may still be empty if their blocks were
        // queued rather than run.
        return Layout_Fondo_Barra;
    }

    /**
     * Sets Spinner_Activo before starting the thread, so a Stop_Spinner that follows clears it
     * before the queued block checks it. The thread only hands one block to the UI thread and then
     * ends, and that block shows nothing if no bar has created Update_Loading yet or a stop came
     * first. Each call makes a new thread and replaces PintaSpinner.
     */
    public static void Start_Spinner() {
        Spinner_Activo = true;
        try {
            PintaSpinner = new Thread() {
                public void run() {
                    MenuManager.getMe().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (Update_Loading != null && Spinner_Activo) {

                                // Loads the spinner image at the same square size the bar gave the
                                // view, 6% of the device height.
                                int altura_maxima = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.06);
                                Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Update_Loading, 8, "SPINNER_MENU_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), altura_maxima, altura_maxima, 0, 0, 3);

                                Update_Loading.setVisibility(View.VISIBLE);

                                // Turns the view once around its own centre every 1200 ms at
                                // constant speed, repeating without end until Stop_Spinner clears
                                // the animation.
                                RotateAnimation anim = new RotateAnimation(0.0f, 360f,
                                        Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
                                anim.setInterpolator(new LinearInterpolator());
                                anim.setRepeatCount(Animation.INFINITE);
                                anim.setDuration(1200);

                                Update_Loading.startAnimation(anim);
                            }
                        }
                    });
                }
            };
            PintaSpinner.start();
        } catch (Exception ex) {

        }

    }

    /**
     * Clears the flag, so a start still queued does nothing, then clears the animation and hides
     * the view on the UI thread, since the sync reply calls this from a background thread. Each
     * step has its own try block, so PintaSpinner being null before any start does not stop the
     * rest.
     */
    public static void Stop_Spinner() {
        Spinner_Activo = false;
        try {
            // Interrupting only touches the short-lived posting thread; a block it has already
            // queued is held back by the flag cleared above.
            PintaSpinner.interrupt();
        } catch (Exception ex) {

        }
        try {
            MenuManager.getMe().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Clearing the animation before hiding stops the rotation, and INVISIBLE
                        // keeps the spinner's space in the bar so the name beside it does not
                        // move.
                        if (Update_Loading != null) {
                            Update_Loading.clearAnimation();
                            Update_Loading.setVisibility(View.INVISIBLE);
                        }
                    } catch (Exception ex) {

                    }
                }
            });
        } catch (Exception ex) {

        }
    }

}
