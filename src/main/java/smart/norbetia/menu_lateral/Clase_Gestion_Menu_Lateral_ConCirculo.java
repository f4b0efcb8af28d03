/*
 * Builds and updates the side drawer menu: a header with the user photo, the name or a login
 * prompt, an optional return bar and schedule, meetme and inbox counters, followed by a scrollable
 * list of menu rows. All state is held in static fields shared by every method, mainly
 * mMenuDrawer, the header holder Zona_User, the row container, the scroll view msv and the row
 * height altura_fila. InicializarMenuLateral has to run before the other methods, because it
 * creates the objects they read. fillDataFilasMenu builds the row views and queues a header
 * rebuild on the UI thread. The first row is a spinner that the scroll logic keeps hidden;
 * releasing the list while it is fully shown starts a refresh, and cambia_updating(0, …) or
 * actualizaMenuLateral stops the spinner.
 */
package smart.norbetia.menu_lateral;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import slide.menu.widget.MenuDrawerManager;

import smart.norbetia.R;
import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.dialogs.AlertDialogPhotoUtils;
import smart.norbetia.dialogs.UtilsPhotoUserFb;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.MenuScrollView;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.ExpandCollapseLayout;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsRefresco;
import smart.norbetia.lib.UtilsSchedule;
import smart.norbetia.meetme.UtilsMeetme;
import smart.norbetia.moduloUserSync.Event;
import smart.norbetia.moduloUserSync.FuncionesUserSync;
import smart.norbetia.moduloUserSync.MenuItem;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.newfragments.ItemTypeRedireccionamiento;
import smart.norbetia.templates.TemplateType;
import smart.norbetia.tools.Funciones_aux;

public class Clase_Gestion_Menu_Lateral_ConCirculo {

    /**
     * RadioGroup that holds the menu rows. InicializarMenuLateral creates it inside msv, and
     * Inicializa_Menu_Lateral empties it before refreshing the counters.
     */
    public static RadioGroup Contendor_Filas_Menu;

    /**
     * Header holder. UpdateMenuLateral removes its children and adds a newly built header, so
     * after each rebuild it holds exactly one header view.
     */
    public static LinearLayout Zona_User;

    /**
     * Root view of the drawer's menu. Both initializers replace it with a new layout after trying
     * to empty the old one; the try/catch covers the first call, when the field is still null.
     */
    static LinearLayout Layout_Menu_Lateral;

    public static LinearLayout layout_inferior;

    public static FrameLayout layout_Fragment;

    public static RotateAnimation rotation;

    /**
     * Scroll view that wraps the rows. Its vertical offset is compared with altura_fila to tell
     * whether the spinner row at the top is visible.
     */
    public static MenuScrollView msv;

    /**
     * Row height shared by many methods. Every Obtener_Fila call and every group built in
     * fillDataFilasMenu overwrites it, so once a list is built it holds the height of the last row
     * made. The scroll code uses this value as the offset that hides the spinner row.
     */
    static int altura_fila = 0;

    static TextView TexTView_Titulo_Inbox;

    /**
     * The title and count views below are created again on every header build. The setNumber
     * methods always write to the views from the most recent build.
     */
    static TextView TexTView_Number_Inbox;

    static TextView TexTView_Titulo_Meetme;

    static TextView TexTView_Number_Meetme;

    static TextView TexTView_Titulo_Shedule;

    static TextView TexTView_Number_Shedule;

    public static MenuDrawerManager mMenuDrawer;

    /**
     * Spinner image in the first row of the list. ObtenerContenedorUpdate replaces it on every
     * list build, and cambia_updating and paraAnimacionUpdating start or clear its rotation.
     */
    public static ImageView Update_Loading;

    /**
     * Photo view of the current header. Each call to Obtener_Cabecera_MenuLateral replaces it, and
     * getImagenUser returns it.
     */
    static CacheImageView Imagen_User;

    /**
     * Row that currently has the focused look. Load_Foco sets this row back to its normal look
     * before it focuses the next one.
     */
    static Clase_FilaBoton_Menu Clase_FilaBoton_Menu_Selecionada = null;

    public static ArrayList<String> arrlist_hilos_background_update = null;

    /**
     * The two sync flags are set through their setters; actualizaMenuLateral reads both and then
     * clears them.
     */
    public static boolean update_flag_menulateral_user_sync = false;

    public static boolean update_flag_menulateral_hotel_sync = false;

    /**
     * Builds the return bar for rewards mode: a horizontal strip as wide as the drawer and 10% of
     * the device height tall, with a background image, an arrow icon and a one-line label. A tap
     * anywhere on the strip opens the change-complex dialog. All sizes come from the measured
     * width of the drawer's menu view.
     */
    public static View ObtenerLayoutReturn() {
        LinearLayout Layout_ContenedorReturn = new LinearLayout(MenuManager.getMe());
        // The 10% device height used here matches the amount Obtener_Cabecera_MenuLateral adds to
        // the header height when this bar is present.
        LinearLayout.LayoutParams lp_Layout_ContenedorReturn = new LinearLayout.LayoutParams(mMenuDrawer.getMenuView().getWidth(), (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.1));
        lp_Layout_ContenedorReturn.setMargins(0, 0, 0, 0);
        Layout_ContenedorReturn.setLayoutParams(lp_Layout_ContenedorReturn);
        Layout_ContenedorReturn.setGravity(Gravity.CENTER_VERTICAL);
        Layout_ContenedorReturn.setOrientation(LinearLayout.HORIZONTAL);
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_ContenedorReturn, 2, "BACKGROUND_BACK_TO_MELIA_REWARDS_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), (int) (mMenuDrawer.getMenuView().getWidth() * 0.9), (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.1), 0, 0);
        CacheImageView Flecha_Return = new CacheImageView(MenuManager.getMe());
        // The arrow is 10% of the drawer width, with a 3% margin on each side. For a 400 px drawer
        // that is a 40 px arrow with 12 px margins, which leaves 336 px for the label.
        int margen_return = (int) (mMenuDrawer.getMenuView().getWidth() * 0.03);
        LinearLayout.LayoutParams lp_Flecha_Return = new LinearLayout.LayoutParams((int) (mMenuDrawer.getMenuView().getWidth() * 0.1), (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.1));
        lp_Flecha_Return.setMargins(margen_return, 0, margen_return, 0);
        Flecha_Return.setLayoutParams(lp_Flecha_Return);
        Flecha_Return.setAdjustViewBounds(true);
        Layout_ContenedorReturn.addView(Flecha_Return);
        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Flecha_Return, 8, "ICON_BACK_TO_MELIA_REWARDS_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), (int) (mMenuDrawer.getMenuView().getWidth() * 0.1), (int) (mMenuDrawer.getMenuView().getWidth() * 0.1), 0, 0, 3);
        TextView TextoReturn = new TextView(MenuManager.getMe());
        // MATCH_PARENT lets the label take the width the arrow leaves over; setSingleLine with END
        // ellipsizing cuts long text at one line.
        LinearLayout.LayoutParams lp_TextoReturn = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        TextoReturn.setLayoutParams(lp_TextoReturn);
        TextoReturn.setMaxLines(1);
        TextoReturn.setSingleLine();
        TextoReturn.setEllipsize(TextUtils.TruncateAt.END);
        Layout_ContenedorReturn.addView(TextoReturn);
        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "RETURN_OTHER_COMPLEX"), MenuManager.getMe(), "FONT_BACK_TO_MELIA_REWARDS_FONT", TextoReturn, 4, Gravity.CENTER, 0, 0, Utils.getTamanioMargenTemplatePorcent(MenuManager.getMe()), 0);
        Layout_ContenedorReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aOtrosComplejos();

            }

        });
        return Layout_ContenedorReturn;
    }

    /**
     * Shows an AlertSR1 of type TIPO_POUP_CHANGE_COMPLEX_MENUMANAGER, passing the current complex
     * name, the change-complex text and yes/no button labels. Any exception is swallowed, in which
     * case no dialog appears.
     */
    public static void aOtrosComplejos() {
        try {
            AlertSR1 dialog = new AlertSR1();
            // TreeMap orders its keys as strings, so the entries are iterated with "1" (yes) first
            // and "2" (no) second.
            TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
            parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES"));
            parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
            dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_CHANGE_COMPLEX_MENUMANAGER, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CHANGE_COMPLEX_USER"), 0, 0, parametros_tree);
            dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
        } catch (Exception e) {
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public static View Obtener_Cabecera_MenuLateral() {
        View View_Return = null;
        int Layout_cabecera = Utils.obtener_tam_letra_Height_S_M_I(MenuManager.getMe()) + (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.14);
        int margen_inferior = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.025);
        boolean return_ = false;
        int tamanio_cabecera = Layout_cabecera + margen_inferior;
        // ObtenerLayoutReturn is only called in rewards mode, so a non-null View_Return means the
        // bar is shown and the extra height has to be reserved.
        if (Utils.isRewards(MenuManager.getMe())) {
            View_Return = ObtenerLayoutReturn();

        }
        if (View_Return != null) {
            return_ = true;
            tamanio_cabecera += (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.1);
        }
        LinearLayout Layout_Contenido_Cabecera = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Layout_Contenido_Cabecera = new LinearLayout.LayoutParams(mMenuDrawer.getMenuView().getWidth(), tamanio_cabecera);
        Layout_Contenido_Cabecera.setLayoutParams(lp_Layout_Contenido_Cabecera);
        Layout_Contenido_Cabecera.setOrientation(LinearLayout.VERTICAL);
        // The background template image is sized to the full header, return bar included.
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Contenido_Cabecera, 2, "BACKGROUND_MENU_USER_ZONE_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), mMenuDrawer.getMenuView().getWidth(), tamanio_cabecera, 0, 0);
        if (return_) {
            Layout_Contenido_Cabecera.addView(View_Return);
        }
        LinearLayout Layout_Cabecera_1 = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Layout_Cabecera_1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.14));
        Layout_Cabecera_1.setLayoutParams(lp_Layout_Cabecera_1);
        Layout_Cabecera_1.setOrientation(LinearLayout.HORIZONTAL);
        Layout_Cabecera_1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        Layout_Contenido_Cabecera.addView(Layout_Cabecera_1);
        LinearLayout Layout_Imagen_User = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Layout_Imagen_User = new LinearLayout.LayoutParams((int) (mMenuDrawer.getMenuView().getWidth() * 0.3), (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.14));
        Layout_Imagen_User.setLayoutParams(lp_Layout_Imagen_User);
        Layout_Imagen_User.setOrientation(LinearLayout.VERTICAL);
        Layout_Imagen_User.setGravity(Gravity.CENTER);
        Layout_Cabecera_1.addView(Layout_Imagen_User);
        // The old header's photo view is no longer referenced once this field is reassigned.
        Imagen_User = new CacheImageView(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Imagen_User = new LinearLayout.LayoutParams((int) (mMenuDrawer.getMenuView().getWidth() * 0.3), LayoutParams.WRAP_CONTENT);
        int margen = (int) (mMenuDrawer.getMenuView().getWidth() * 0.03);
        lp_Imagen_User.setMargins(margen, margen, margen, margen);
        Imagen_User.setLayoutParams(lp_Imagen_User);
        Imagen_User.setAdjustViewBounds(true);
        Imagen_User.setId(Utils.getNumberId());
        // The new photo view's generated id is stored in MenuManager.id_photo_actualizar, so that
        // field always matches the latest header.
        MenuManager.id_photo_actualizar = Imagen_User.getId();
        Layout_Imagen_User.addView(Imagen_User);
        Imagen_User.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialogPhotoUtils.AlertDialogPhoto(v, MenuManager.getMe(), Imagen_User, MenuManager.getMe());
            }

        });
        // Pressing the photo tints it light grey with MULTIPLY. Release or cancel multiplies by
        // white, which leaves the image colours as they are.
        Imagen_User.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ((ImageView) v).setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    ((ImageView) v).setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                }
                // The touch is not consumed, so the click listener still gets the tap and opens
                // the photo dialog.
                return false;
            }
        });
        // If the photo fails to load, the stack trace is printed and the header is still built
        // without it.
        try {
            UtilsPhotoUserFb.pintaImButtonUser(Imagen_User, CacheUtils.obtieneAnchoImageApi("original"), CacheUtils.obtieneAltoImageApi("original"), 2);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        LinearLayout Layout_Name_User = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Layout_Name_User = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.14));
        Layout_Name_User.setLayoutParams(lp_Layout_Name_User);
        Layout_Name_User.setOrientation(LinearLayout.VERTICAL);
        Layout_Name_User.setGravity(Gravity.CENTER_VERTICAL);
        Layout_Cabecera_1.addView(Layout_Name_User);
        Layout_Name_User.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadFragmentUSER();//acceso a perfil o LOG-IN
            }
        });
        TextView TexTView_Name_User = new TextView(MenuManager.getMe());
        LinearLayout.LayoutParams lp_TexTView_Name_User = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        TexTView_Name_User.setLayoutParams(lp_TexTView_Name_User);
        TexTView_Name_User.setGravity(Gravity.CENTER_VERTICAL);
        TexTView_Name_User.setMaxLines(1);
        TexTView_Name_User.setSingleLine();
        TexTView_Name_User.setEllipsize(TextUtils.TruncateAt.END);
        Layout_Name_User.addView(TexTView_Name_User);
        // CheckNameUser returns "" when the user is not a client of the complex. That case shows a
        // tap-to-login prompt capped at 65% of the drawer width. Otherwise the name is capped at
        // 55%, leaving room for a 15.5% arrow column.
        String Name = CheckNameUser();
        if (Name == null || Name.length() <= 0) {
            Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "TOUCH_HERE_LOGIN"), MenuManager.getMe(), "TAP_TO_LOGIN_FONT", TexTView_Name_User, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
            TexTView_Name_User.setMaxWidth((int) (mMenuDrawer.getMenuView().getWidth() * 0.65));
        } else {
            try {
                Funciones_Utilidades.Pon_Atributos_texto_Full(Name, MenuManager.getMe(), "USER_NAME_MENU_USER_ZONE_FONT", TexTView_Name_User, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
                TexTView_Name_User.setMaxWidth((int) (mMenuDrawer.getMenuView().getWidth() * 0.55));
                // The arrow column is only added for a known user, and tapping it opens the same
                // fragment as tapping the name.
                LinearLayout Layout_Imagen_Flecha = new LinearLayout(MenuManager.getMe());
                LinearLayout.LayoutParams lp_Layout_Imagen_Flecha = new LinearLayout.LayoutParams((int) (mMenuDrawer.getMenuView().getWidth() * 0.155), LayoutParams.WRAP_CONTENT);
                Layout_Imagen_Flecha.setLayoutParams(lp_Layout_Imagen_Flecha);
                Layout_Imagen_Flecha.setGravity(Gravity.CENTER);
                Layout_Cabecera_1.addView(Layout_Imagen_Flecha);
                CacheImageView Flecha_User_Info = new CacheImageView(MenuManager.getMe());
                int margenvermas = (int) (mMenuDrawer.getMenuView().getWidth() * 0.025);
                // The arrow width comes from the device width, while its margins come from the
                // drawer width.
                LinearLayout.LayoutParams lp_Flecha_User_Info = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.05), (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.1));
                lp_Flecha_User_Info.setMargins(margenvermas, 0, margenvermas * 2, 0);
                Flecha_User_Info.setLayoutParams(lp_Flecha_User_Info);
                Flecha_User_Info.setAdjustViewBounds(true);
                Layout_Imagen_Flecha.addView(Flecha_User_Info);
                Layout_Imagen_Flecha.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoadFragmentUSER();
                    }
                });
                // Any exception in this block is swallowed, so the name can appear without its
                // arrow column.
                Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Flecha_User_Info, 8, "ARROW_USER_ZONE_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), (int) (mMenuDrawer.getMenuView().getWidth() * 0.1), (int) (mMenuDrawer.getMenuView().getWidth() * 0.1), 0, 0, 3);
            } catch (Exception e) {
            }
        }
        LinearLayout Layout_Cabecera_2 = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Layout_Cabecera_2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.13));
        Layout_Cabecera_2.setLayoutParams(lp_Layout_Cabecera_2);
        Layout_Cabecera_2.setOrientation(LinearLayout.HORIZONTAL);
        Layout_Contenido_Cabecera.addView(Layout_Cabecera_2);
        Layout_Cabecera_2.removeAllViews();
        // Modulo 24: meetme
        if (Funciones_Utilidades.GetActiveModule(24, MenuManager.getMe())) {
            CreaMenuEvent(Layout_Cabecera_2, true);
        } else {
            CreaMenuEvent(Layout_Cabecera_2, false);
        }
        return Layout_Contenido_Cabecera;
    }

    /**
     * Opens navigation fragment 60 through Almacen_Navegacion, then closes the drawer only when it
     * is in state 8 or 4, the same test Hide_Menu_Lateral uses. Errors are swallowed.
     */
    public static void LoadFragmentUSER() {
        try {
            Almacen_Navegacion.muestraFragmentMenu(60, MenuManager.getMe());
            int drawerState = mMenuDrawer.getDrawerState();
            // 8: abierto, 4: abriendose
            if (drawerState == 8 || drawerState == 4)
                mMenuDrawer.closeMenu();
        } catch (Exception e) {
        }
    }

    /**
     * Returns "" instead of null when the user is not a client. The name from user_info is
     * returned as it is, and the caller also checks it for null or empty.
     */
    public static String CheckNameUser() {
        String Name = "";
        boolean isUser = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());
        if (isUser) {
            Name = MenuManager.user_info.getname();
        }
        return Name;
    }

    /**
     * Builds the vertical list of rows. A spinner row at normal height comes first. Each plain
     * item becomes a row of type 1, and each group becomes a collapsible block made of a header
     * row (type 2) and child rows (type 3). A null list returns an empty container with no spinner
     * row.
     */
    public static View fillDataFilasMenu(ArrayList<MenuItem> array_items) {
        Log.d("TEMPLATE", "ACTUALIZANDO MENU************");
        LinearLayout Layout_Contenido_Filas = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Layout_Contenido_Filas = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        Layout_Contenido_Filas.setLayoutParams(lp_Layout_Contenido_Filas);
        Layout_Contenido_Filas.setOrientation(LinearLayout.VERTICAL);
        // Only posts the header rebuild to the UI thread; the rows below are built before that
        // rebuild runs.
        UpdateMenuLateral();
        if (array_items != null) {
            // The spinner occupies the first row's height, and the scroll logic hides it by
            // scrolling the list down by altura_fila.
            Layout_Contenido_Filas.addView(ObtenerContenedorUpdate(Utils.getTamanioFilaMenuNormal()));
            for (int j = 0; j < array_items.size(); j++) {
                MenuItem menuitem = array_items.get(j);
                boolean isgroup = menuitem.isGroup();
                if (!isgroup) {
                    View fila_item = Obtener_Fila(null, 0, menuitem, 1);
                    Layout_Contenido_Filas.addView(fila_item);
                } else {
                    try {
                        // Group layout: the outer Layout_Item_Raiz is one row high, so only the
                        // header row shows while collapsed. The inner Layout_Item_Expand is tall
                        // enough for the header and every child. With 3 children and 100 px rows,
                        // tamanio_items is 4, the inner block is 400 px and the outer block is 100
                        // px until it is expanded.
                        ArrayList<MenuItem> arrmenuitem_interno = menuitem.getMenuItemInterno();
                        int tamanio_items = arrmenuitem_interno.size() + 1;
                        LinearLayout Layout_Item_Raiz = new LinearLayout(MenuManager.getMe());
                        // altura_fila is reset to the normal row height, which is the height every
                        // row of a group gets.
                        altura_fila = Utils.getTamanioFilaMenuNormal();
                        LinearLayout.LayoutParams lp_Layout_Item_Raiz = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, altura_fila);
                        Layout_Item_Raiz.setLayoutParams(lp_Layout_Item_Raiz);
                        Layout_Item_Raiz.setOrientation(LinearLayout.VERTICAL);
                        Layout_Contenido_Filas.addView(Layout_Item_Raiz);
                        LinearLayout Layout_Item_Expand = new LinearLayout(MenuManager.getMe());
                        LinearLayout.LayoutParams lp_Layout_Item_Expand = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, altura_fila * tamanio_items);
                        Layout_Item_Expand.setLayoutParams(lp_Layout_Item_Expand);
                        Layout_Item_Expand.setOrientation(LinearLayout.VERTICAL);
                        Layout_Item_Raiz.addView(Layout_Item_Expand);
                        // Only the header row receives the outer block and the row count, which is
                        // what lets its click expand the group. Children get a count of 0, so a
                        // click on a child navigates.
                        View fila_item = Obtener_Fila(Layout_Item_Raiz, tamanio_items, menuitem, 2);
                        Layout_Item_Expand.addView(fila_item);
                        for (int e = 0; e < arrmenuitem_interno.size(); e++) {
                            View fila_item_interno = Obtener_Fila(Layout_Item_Raiz, 0, arrmenuitem_interno.get(e), 3);
                            Layout_Item_Expand.addView(fila_item_interno);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
        return Layout_Contenido_Filas;
    }

    /**
     * Builds the spinner row. The image margin is twice the template margin on every side, and the
     * image height is the row height minus both vertical margins. With a 120 px row and a 10 px
     * template margin, the margin is 20 and the image is 80 px, so 20 + 80 + 20 fills the row.
     */
    public static View ObtenerContenedorUpdate(int altura_contenedor) {
        LinearLayout Layout_Update = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Layout_Update = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, altura_contenedor);
        Layout_Update.setOrientation(LinearLayout.HORIZONTAL);
        Layout_Update.setGravity(Gravity.CENTER);
        Layout_Update.setLayoutParams(lp_Layout_Update);
        // Update_Loading is reassigned, so later start and stop calls act on the spinner of the
        // newest list.
        Update_Loading = new CacheImageView(MenuManager.getMe());
        int margenvermas = Utils.getTamanioMargenTemplate(MenuManager.getMe()) * 2;
        int altura_maxima = altura_contenedor - 2 * margenvermas;
        LinearLayout.LayoutParams lp_btn_expand = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, altura_maxima);
        lp_btn_expand.setMargins(margenvermas, margenvermas, margenvermas, margenvermas);
        Update_Loading.setLayoutParams(lp_btn_expand);
        Update_Loading.setAdjustViewBounds(true);
        Layout_Update.addView(Update_Loading);
        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Update_Loading, 8, "SPINNER_MENU_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), altura_maxima, altura_maxima, 0, 0, 3);
        return Layout_Update;
    }

    /**
     * Gives a row its normal look using the keys stored in the row object: separator colour,
     * background image, text font, and the arrow image when the row has one. It also hides the
     * focus overlay that only slide-event rows carry.
     */
    public static void AplicarFondoKey(Clase_FilaBoton_Menu clase_FilaBoton_Menu) {
        clase_FilaBoton_Menu.getId_Separation().setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(MenuManager.getMe(), clase_FilaBoton_Menu.getKey_Line_Separation()));
        Log.d("EXPAND", "clase_FilaBoton_Menu.getKey_Fila(): " + clase_FilaBoton_Menu.getKey_Fila());
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), clase_FilaBoton_Menu.getFila(), 2, clase_FilaBoton_Menu.getKey_Fila(), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), clase_FilaBoton_Menu.getAnchura(), clase_FilaBoton_Menu.getAltura(), 0, 0);

        Funciones_Utilidades.Pon_Atributos_texto_Full(clase_FilaBoton_Menu.getTexto_String(), MenuManager.getMe(), clase_FilaBoton_Menu.getKey_Text(), clase_FilaBoton_Menu.getTexto(), 4, clase_FilaBoton_Menu.getColocation_Text(), clase_FilaBoton_Menu.getMargen_Text_Left(), 0, 0, 0);
        if (clase_FilaBoton_Menu.getFlecha() != null) {
            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), clase_FilaBoton_Menu.getFlecha(), 8, clase_FilaBoton_Menu.getKey_Flecha(), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), clase_FilaBoton_Menu.getAltura(), clase_FilaBoton_Menu.getAltura(), 0, 0, 3);
        }
        if (clase_FilaBoton_Menu.getEvent_Focus() != null) {
            clase_FilaBoton_Menu.getEvent_Focus().setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Gives a row its focused look using the _Foco keys; the separator colour is left unchanged.
     * For group header rows, the focused keys use the same background and font but the up-arrow
     * image, so here "focused" means "expanded".
     */
    public static void AplicarFondoKeyFoco(Clase_FilaBoton_Menu clase_FilaBoton_Menu) {
        Log.d("EXPAND", "clase_FilaBoton_Menu.getKey_Fila_Foco(): " + clase_FilaBoton_Menu.getKey_Fila_Foco());
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), clase_FilaBoton_Menu.getFila(), 2, clase_FilaBoton_Menu.getKey_Fila_Foco(), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), clase_FilaBoton_Menu.getAnchura(), clase_FilaBoton_Menu.getAltura(), 0, 0);

        Funciones_Utilidades.Pon_Atributos_texto_Full(clase_FilaBoton_Menu.getTexto_String(), MenuManager.getMe(), clase_FilaBoton_Menu.getKey_Text_Foco(), clase_FilaBoton_Menu.getTexto(), 4, clase_FilaBoton_Menu.getColocation_Text(), clase_FilaBoton_Menu.getMargen_Text_Left(), 0, 0, 0);

        if (clase_FilaBoton_Menu.getFlecha() != null) {
            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), clase_FilaBoton_Menu.getFlecha(), 8, clase_FilaBoton_Menu.getKey_Flecha_Foco(), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), clase_FilaBoton_Menu.getAltura(), clase_FilaBoton_Menu.getAltura(), 0, 0, 3);
        }
        // Only slide-event rows (item type 11) are built with a focus overlay. On those rows the
        // overlay is made visible and given the selected-event image.
        if (clase_FilaBoton_Menu.getEvent_Focus() != null) {
            Log.d("FOCUS_EVENT", "TENEOMOS IMAGEN FOCUS");
            clase_FilaBoton_Menu.getEvent_Focus().setVisibility(View.VISIBLE);
            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), clase_FilaBoton_Menu.getEvent_Focus(), 8, "EVENT_SELECTED_MENU_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), clase_FilaBoton_Menu.getAnchura(), clase_FilaBoton_Menu.getAltura(), 0, 0, 2);
        }
    }

    /**
     * Moves the focus: the previous row goes back to normal and the new row gets the focused look.
     * The new row is remembered even if the styling throws. Clicking the same row twice resets it
     * and then focuses it again.
     */
    public static void Load_Foco(Clase_FilaBoton_Menu clase_FilaBoton_Menu) {
        try {
            if (Clase_FilaBoton_Menu_Selecionada != null) {
                AplicarFondoKey(Clase_FilaBoton_Menu_Selecionada);
            }
            AplicarFondoKeyFoco(clase_FilaBoton_Menu);
        } catch (Exception e) {
        }
        Clase_FilaBoton_Menu_Selecionada = clase_FilaBoton_Menu;
    }

    /**
     * Builds one row and returns a vertical block made of a 1 px separator and the row itself. The
     * view argument is the group's outer block, and tamanio_items is the number of rows in the
     * group including the header; both are only set for group header rows (tipo 2). The tipo
     * argument picks the layout: 1 for a top-level row, 2 for a group header, 3 for a group child.
     */
    public static View Obtener_Fila(final View view, final int tamanio_items, Object objeto, int tipo) {
        MenuItem menuitem = null;
        int colocacion_texto = Gravity.CENTER_VERTICAL;

        if (tipo == 2) {
            menuitem = (MenuItem) objeto;
        } else if (tipo == 1) {
            menuitem = (MenuItem) objeto;

        } else if (tipo == 3) {
            menuitem = (MenuItem) objeto;
        }

        // Tipos 11 (evento slide) y 12 (evento custom) usan fila de altura extra
        if (tipo==1 && (menuitem.getItemType()==11 || menuitem.getItemType()==12)){
            altura_fila=Utils.getTamanioFilaMenuExtra();
            colocacion_texto=Gravity.BOTTOM|Gravity.LEFT;
        } else {
            colocacion_texto=Gravity.LEFT|Gravity.CENTER_VERTICAL;
            altura_fila=Utils.getTamanioFilaMenuNormal();
        }

        LinearLayout Layout_Fila_Total = new LinearLayout(MenuManager.getMe());
        Layout_Fila_Total.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lp_Layout_Fila_Total = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        Layout_Fila_Total.setLayoutParams(lp_Layout_Fila_Total);
        LinearLayout Layout_Linea_Separation = new LinearLayout(MenuManager.getMe());
        // The 1 px separator line is coloured by AplicarFondoKey from the row's separation key.
        LinearLayout.LayoutParams lp_Layout_Linea_Separation = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
        Layout_Linea_Separation.setLayoutParams(lp_Layout_Linea_Separation);
        Layout_Linea_Separation.setId(Utils.getNumberId());
        Layout_Fila_Total.addView(Layout_Linea_Separation);

        LinearLayout Layout_Fila = new LinearLayout(MenuManager.getMe());
        Layout_Fila.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams lp_Layout_Fila = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, altura_fila);
        Layout_Fila.setLayoutParams(lp_Layout_Fila);
        Layout_Fila.setGravity(Gravity.CENTER);
        Layout_Fila.setId(Utils.getNumberId());
        Log.d("TEMPLATE", "LAYOUTFILA setId: " + Layout_Fila.getId());

        TextView TextView_item = new TextView(MenuManager.getMe());
        LinearLayout.LayoutParams lp_TextView_item = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        TextView_item.setLayoutParams(lp_TextView_item);
        TextView_item.setId(Utils.getNumberId());
        // The label must not be null, because toUpperCase on a null label throws before the row is
        // built.
        Log.d("TEMPLATE", "menuitem.getLabel().toUpperCase(): " + menuitem.getLabel().toUpperCase());
        Clase_FilaBoton_Menu clase_filaBoton = null;
        switch (tipo) {
            case 1: {
                // A RelativeLayout stacks its children in the order they are added: for slide
                // events that is the event image, then the title, then the focus overlay on top.
                RelativeLayout Relative_Fila=new RelativeLayout(MenuManager.getMe());
                LinearLayout.LayoutParams lp_Relative_Fila = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, altura_fila);
                Relative_Fila.setLayoutParams(lp_Relative_Fila);
                if (menuitem.getItemType()==11) {
                    //Cargamos evento slide. Obtenemos id del evento

                    int id_event=menuitem.getItemId();
                    // The event is looked up by its id, converted to a string, in user_sync_data.
                    // If there is no event or it has no images, the image view stays empty and
                    // only the title shows.
                    Event event=FuncionesUserSync.getEventById(MenuManager.getMe(), MenuManager.user_sync_data,String.valueOf(id_event));
                    CacheImageView ImageView_Principal_Destacada = new CacheImageView(MenuManager.getMe());
                    LinearLayout.LayoutParams lp_ImageView = new LinearLayout.LayoutParams(mMenuDrawer.getMenuView().getWidth(), altura_fila);
                    ImageView_Principal_Destacada.setLayoutParams(lp_ImageView);
                    if (event!=null) {
                        if (event.getimages()!=null && event.getimages().size()>0){
                            ImageView_Principal_Destacada.setImageById(MenuManager.getMe(),String.valueOf(event.getimages().get(0)), Utils.getTamanoMedianoImage(MenuManager.getMe()),mMenuDrawer.getMenuView().getWidth(),altura_fila,0,true, 3, 2,  0, 0, 0);
                        }
                    }
                    Relative_Fila.addView(ImageView_Principal_Destacada);
                    // The bottom margin is 15% of the row height and the gravity is bottom-left,
                    // so the title sits above the lower edge of the image. A 200 px row gets a 30
                    // px margin.
                    lp_TextView_item.setMargins(0,0,0,(int)(altura_fila*0.15));
                    TextView_item.setLayoutParams(lp_TextView_item);
                    LinearLayout Fondo_TextView = new LinearLayout(MenuManager.getMe());
                    LinearLayout.LayoutParams lp_Fondo_TextView = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, altura_fila);
                    Fondo_TextView.setLayoutParams(lp_Fondo_TextView);
                    Fondo_TextView.addView(TextView_item);
                    Relative_Fila.addView(Fondo_TextView);
                    CacheImageView ImageView_Focus = new CacheImageView(MenuManager.getMe());
                    LinearLayout.LayoutParams lp_ImageView_Focus = new LinearLayout.LayoutParams(mMenuDrawer.getMenuView().getWidth(), altura_fila);
                    ImageView_Focus.setLayoutParams(lp_ImageView_Focus);
                    Relative_Fila.addView(ImageView_Focus);
                    Layout_Fila.addView(Relative_Fila);
                    clase_filaBoton = new Clase_FilaBoton_Menu(menuitem.getLabel(), Layout_Fila, TextView_item, Layout_Linea_Separation, null, tipo, altura_fila, mMenuDrawer.getMenuView().getWidth(), colocacion_texto, Utils.getTamanioMargenTemplatePorcent(MenuManager.getMe()), "MENU_PRIMARY_SECTION_BACKGROUND_IMAGE", "EVENT_TITLE_MENU_FONT", null, "MENU_PRIMARY_SECTION_BACKGROUND_SELECTED_IMAGE", "EVENT_TITLE_MENU_FONT", null, "SEPARATION_LINE_SECTIONS_PRIMARY_SECTIONS_COLOR", false, false, ImageView_Focus);
                    AplicarFondoKey(clase_filaBoton);
                } else if (menuitem.getItemType()!=12) {
                    // Los eventos custom (tipo 12) no pintan contenido en la fila
                    Relative_Fila.addView(TextView_item);
                    Layout_Fila.addView(Relative_Fila);
                    clase_filaBoton = new Clase_FilaBoton_Menu(menuitem.getLabel(), Layout_Fila, TextView_item, Layout_Linea_Separation, null, tipo, altura_fila, mMenuDrawer.getMenuView().getWidth(), colocacion_texto, Utils.getTamanioMargenTemplatePorcent(MenuManager.getMe()), "MENU_PRIMARY_SECTION_BACKGROUND_IMAGE", "MENU_PRIMARY_SECTION_FONT", null, "MENU_PRIMARY_SECTION_BACKGROUND_SELECTED_IMAGE", "MENU_PRIMARY_SECTION_SELECTED_FONT", null, "SEPARATION_LINE_SECTIONS_PRIMARY_SECTIONS_COLOR", false, false, null);
                    AplicarFondoKey(clase_filaBoton);
                }
                break;
            }
            case 2: {
                // The text takes 75% of the drawer width and the arrow 8%, plus 5% and 10%
                // margins. In a 400 px drawer that is 300 + 32 + 20 + 40 = 392 px.
                Layout_Fila.addView(TextView_item);
                LinearLayout.LayoutParams lp_TextView_item_ = new LinearLayout.LayoutParams((int) (mMenuDrawer.getMenuView().getWidth() * 0.75), LayoutParams.MATCH_PARENT);
                TextView_item.setLayoutParams(lp_TextView_item_);
                CacheImageView Flecha_ExpandCollapse = new CacheImageView(MenuManager.getMe());
                int margenvermas = (int) (mMenuDrawer.getMenuView().getWidth() * 0.05);
                // The arrow is half the row height, and adjustViewBounds keeps the image's aspect
                // ratio inside that box.
                LinearLayout.LayoutParams lp_Flecha_ExpandCollapse = new LinearLayout.LayoutParams((int) (mMenuDrawer.getMenuView().getWidth() * 0.08), (int) (altura_fila * 0.5));
                lp_Flecha_ExpandCollapse.setMargins(margenvermas, 0, margenvermas * 2, 0);
                Flecha_ExpandCollapse.setLayoutParams(lp_Flecha_ExpandCollapse);
                Flecha_ExpandCollapse.setAdjustViewBounds(true);
                Layout_Fila.addView(Flecha_ExpandCollapse);
                clase_filaBoton = new Clase_FilaBoton_Menu(menuitem.getLabel(), Layout_Fila, TextView_item, Layout_Linea_Separation, Flecha_ExpandCollapse, tipo, altura_fila, mMenuDrawer.getMenuView().getWidth(), colocacion_texto, Utils.getTamanioMargenTemplatePorcent(MenuManager.getMe()), "MENU_PRIMARY_SECTION_BACKGROUND_IMAGE", "MENU_PRIMARY_SECTION_FONT", "MENU_ARROW_DOWN_IMAGE", "MENU_PRIMARY_SECTION_BACKGROUND_IMAGE", "MENU_PRIMARY_SECTION_FONT", "MENU_ARROW_UP_IMAGE", "SEPARATION_LINE_SECTIONS_PRIMARY_SECTIONS_COLOR", false, false, null);

                AplicarFondoKey(clase_filaBoton);
                break;
            }
            case 3: {
                // Child rows are indented by 5% of the drawer width, using the left margin of the
                // full-size text.
                lp_TextView_item.setMargins((int) (mMenuDrawer.getMenuView().getWidth() * 0.05), 0, 0, 0);
                TextView_item.setLayoutParams(lp_TextView_item);
                Layout_Fila.addView(TextView_item);
                clase_filaBoton = new Clase_FilaBoton_Menu(menuitem.getLabel(), Layout_Fila, TextView_item, Layout_Linea_Separation, null, tipo, altura_fila, mMenuDrawer.getMenuView().getWidth(), colocacion_texto, Utils.getTamanioMargenTemplatePorcent(MenuManager.getMe()), "MENU_SECONDARY_SECTION_BACKGROUND_IMAGE", "MENU_SECONDARY_SECTION_FONT", null, "MENU_SECONDARY_SECTION_BACKGROUND_SELECTED_IMAGE", "MENU_SECONDARY_SECTION_SELECTED_FONT", null, "SEPARATION_LINE_SECTIONS_SECONDARY_SECTIONS_COLOR", false, false, null);

                AplicarFondoKey(clase_filaBoton);
                break;
            }
        }
        Layout_Fila_Total.addView(Layout_Fila);
        final Clase_FilaBoton_Menu clase_filaBoton_ = clase_filaBoton;
        // The row height is copied now because the static field changes as later rows are built.
        // The expand code needs this row's own height.
        final int altura_fila_grupo = altura_fila;
        final MenuItem menuitemclick = menuitem;
        Layout_Fila.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Fila de grupo: expande o colapsa sus elementos internos
                if (view != null && tamanio_items > 0) {
                    try {

                        // An outer block exactly one row high is collapsed, so this click expands
                        // it and shows the focused (up-arrow) look. Any other height means the
                        // group is open and is now collapsing, so the normal look is applied.
                        if (view.getHeight() == altura_fila_grupo) {
                            Log.d("EXPAND", "!clase_filaBoton_.isExpand()");
                            AplicarFondoKeyFoco(clase_filaBoton_);//Para saber que está expandido
                        } else {
                            Log.d("EXPAND", "clase_filaBoton_.isExpand()");
                            AplicarFondoKey(clase_filaBoton_);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    Log.d("EXPAND", "tamanio_items es: " + tamanio_items);
                    // The full height passed here is rows × altura_fila_grupo, so it assumes every child
                    // row has the normal height.
                    ExpandCollapseLayout.expandOrCollapse_MenuLateral(view, altura_fila_grupo * tamanio_items, altura_fila_grupo);
                } else {
                    try {
                        Log.d("CUSTOM", "menuitemclick.getItemType(): " + menuitemclick.getItemType());
                        // Item type 1 opens a category detail from its CMS module and leaves the
                        // drawer open. All other types clear the navigation history and dispatch
                        // on the item type. After that, on the UI thread, the drawer is closed if
                        // it is open or opening, and the row's id is stored as the active view.
                        if (menuitemclick.getItemType() == 1) {
                            MenuManager.CargarDetalleCategoria(v, menuitemclick.getCmsModule());
                        } else {
                            Almacen_Navegacion.Limpiar_Array();
                            ItemTypeRedireccionamiento.Cargar_Ventana_Acction_MenuItem(MenuManager.getMe(), menuitemclick);
                            MenuManager.getMe().runOnUiThread(new Runnable() {
                                public void run() {
                                    int drawerState = mMenuDrawer.getDrawerState();
                                    if (drawerState == 8 || drawerState == 4) {
                                        mMenuDrawer.closeMenu();
                                        MenuManager.mActiveViewId = v.getId();
                                    }
                                }
                            });
                        }
                        // Focus moves to the clicked row after navigation in both branches; the
                        // catch keeps a failure from ending the click handler abruptly.
                        Load_Foco(clase_filaBoton_);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        });
        // For rows without an arrow, pressing or moving shows the focused look and release or
        // cancel shows the normal look. Group headers keep the look their click sets. Because
        // false is returned, the click still runs after ACTION_UP, so a tapped plain row resets
        // and then gets focus again through Load_Foco.
        Layout_Fila.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (clase_filaBoton_ == null) {
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (clase_filaBoton_.getFlecha() == null) {
                        AplicarFondoKeyFoco(clase_filaBoton_);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (clase_filaBoton_.getFlecha() == null) {
                        AplicarFondoKey(clase_filaBoton_);
                    }

                }
                return false;
            }
        });
        return Layout_Fila_Total;
    }

    /**
     * Fills the counter strip: schedule, a separator, an optional meetme column with its own
     * separator, then inbox. With two counters each column is 49% of the drawer width; with three
     * it is 33%. For a 400 px drawer that is 196 + 2 + 196 px, or 132 × 3 + 2 × 2 = 400 px.
     */
    public static void CreaMenuEvent(LinearLayout LayoutMenu, boolean meetme_active) {
        double tamanio = 0.49;
        LinearLayout.LayoutParams lp_Layout_Agenda;
        LinearLayout.LayoutParams lp_Layout_Inbox;
        if (meetme_active) {
            tamanio = 0.33;
        }

        LinearLayout Layout_Agenda = new LinearLayout(MenuManager.getMe());
        lp_Layout_Agenda = new LinearLayout.LayoutParams((int) (mMenuDrawer.getMenuView().getWidth() * tamanio), LayoutParams.MATCH_PARENT);
        Layout_Agenda.setLayoutParams(lp_Layout_Agenda);
        Layout_Agenda.setId(Utils.getNumberId());
        Layout_Agenda.removeAllViews();
        Layout_Agenda.addView(getLayoutShedule());
        LayoutMenu.addView(Layout_Agenda);
        LayoutMenu.addView(getViewSeparationLine());

        if (meetme_active) {
            LinearLayout Layout_Meetme = new LinearLayout(MenuManager.getMe());
            LinearLayout.LayoutParams lp_Layout_Meetme = new LinearLayout.LayoutParams((int) (mMenuDrawer.getMenuView().getWidth() * tamanio), LayoutParams.MATCH_PARENT);
            Layout_Meetme.setLayoutParams(lp_Layout_Meetme);
            Layout_Meetme.setId(Utils.getNumberId());
            Layout_Meetme.removeAllViews();
            Layout_Meetme.addView(getLayoutMeetme());
            LayoutMenu.addView(Layout_Meetme);
            LayoutMenu.addView(getViewSeparationLine());
        }
        LinearLayout Layout_Inbox = new LinearLayout(MenuManager.getMe());
        lp_Layout_Inbox = new LinearLayout.LayoutParams((int) (mMenuDrawer.getMenuView().getWidth() * tamanio), LayoutParams.MATCH_PARENT);
        Layout_Inbox.setLayoutParams(lp_Layout_Inbox);
        Layout_Inbox.setId(Utils.getNumberId());
        Layout_Inbox.removeAllViews();
        Layout_Inbox.addView(getLayoutInbox());
        LayoutMenu.addView(Layout_Inbox);

    }

    /**
     * Builds a vertical separator that is 0.5% of the drawer width. margen_vertical is 0, so the
     * requested line image is as tall as the counter block and 1% of the drawer width wide.
     */
    public static View getViewSeparationLine() {
        int margen_vertical = 0;
        int altura = (Utils.obtener_tam_letra_Height_S_M_I(MenuManager.getMe()) - (int) (margen_vertical * 1.5));
        LinearLayout Layout_Separation = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Layout_Separation = new LinearLayout.LayoutParams((int) (mMenuDrawer.getMenuView().getWidth() * 0.005), LayoutParams.MATCH_PARENT);
        lp_Layout_Separation.setMargins(0, margen_vertical, 0, margen_vertical);
        Layout_Separation.setLayoutParams(lp_Layout_Separation);
        Layout_Separation.setId(Utils.getNumberId());
        CacheImageView Imagen_LineaSeparatoria = new CacheImageView(MenuManager.getMe());
        LinearLayout.LayoutParams lp_LineaSeparatoria = new LinearLayout.LayoutParams((int) (mMenuDrawer.getMenuView().getWidth() * 0.005), LayoutParams.WRAP_CONTENT);
        Imagen_LineaSeparatoria.setLayoutParams(lp_LineaSeparatoria);
        Imagen_LineaSeparatoria.setAdjustViewBounds(true);
        Layout_Separation.addView(Imagen_LineaSeparatoria);

        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Imagen_LineaSeparatoria, 8, "SEPARATION_LINE_SECTIONS_USER_ZONE_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), (int) (mMenuDrawer.getMenuView().getWidth() * 0.01), altura, 0, 0, 3);
        return Layout_Separation;
    }

    /**
     * Builds a counter block of height H: a bottom-aligned title at 30% of H and a clickable count
     * at 70%, so H = 80 gives 24 and 56 px. The count starts at "0". Tapping it hides the drawer
     * and opens fragment 150, the id that Inicializa_Menu_Lateral treats as the schedule.
     */
    public static View getLayoutShedule() {
        LinearLayout Layout_Shedule = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Layout_Shedule = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, Utils.obtener_tam_letra_Height_S_M_I(MenuManager.getMe()));
        Layout_Shedule.setLayoutParams(lp_Layout_Shedule);
        Layout_Shedule.setOrientation(LinearLayout.VERTICAL);
        //-------------------
        TexTView_Titulo_Shedule = new TextView(MenuManager.getMe());
        LinearLayout.LayoutParams lp_TexTView_Titulo_Shedule = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (Utils.obtener_tam_letra_Height_S_M_I(MenuManager.getMe()) * 0.3));
        TexTView_Titulo_Shedule.setLayoutParams(lp_TexTView_Titulo_Shedule);
        TexTView_Titulo_Shedule.setGravity(Gravity.BOTTOM);
        TexTView_Titulo_Shedule.setMaxLines(1);
        TexTView_Titulo_Shedule.setSingleLine();
        TexTView_Titulo_Shedule.setEllipsize(TextUtils.TruncateAt.END);

        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MY_SCHEDULE"), MenuManager.getMe(), "MY_SCHEDULE_TEXT_MENU_FONT", TexTView_Titulo_Shedule, 4, Gravity.CENTER, 0, 0, 0, 0);
        Layout_Shedule.addView(TexTView_Titulo_Shedule);
        //---------------------------
        //--------------------------------------------
        TexTView_Number_Shedule = new TextView(MenuManager.getMe());
        LinearLayout.LayoutParams lp_TexTView_Number_Inbox = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (Utils.obtener_tam_letra_Height_S_M_I(MenuManager.getMe()) * 0.7));
        TexTView_Number_Shedule.setLayoutParams(lp_TexTView_Number_Inbox);
        TexTView_Number_Shedule.setGravity(Gravity.CENTER);
        TexTView_Number_Shedule.setMaxLines(1);
        TexTView_Number_Shedule.setSingleLine();
        TexTView_Number_Shedule.setEllipsize(TextUtils.TruncateAt.END);

        // Only the count responds to taps; the title above it has no click listener.
        TexTView_Number_Shedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Hide_Menu_Lateral();
                Almacen_Navegacion.muestraFragmentMenu(150, MenuManager.getMe());
            }
        });

        Funciones_Utilidades.Pon_Atributos_texto_Full("0", MenuManager.getMe(), "MY_SCHEDULE_NUMBER_MENU_FONT", TexTView_Number_Shedule, 4, Gravity.CENTER, 0, 0, 0, 0);
        Layout_Shedule.addView(TexTView_Number_Shedule);
        //---------------------------
        return Layout_Shedule;
    }

    /**
     * Rewrites the schedule count with its font key. Failures, such as the header not having been
     * built yet, are swallowed.
     */
    public static void setNumberShedule(String Number) {
        try {
            Funciones_Utilidades.Pon_Atributos_texto_Full(Number, MenuManager.getMe(), "MY_SCHEDULE_NUMBER_MENU_FONT", TexTView_Number_Shedule, 4, Gravity.CENTER, 0, 0, 0, 0);
        } catch (Exception e) {
        }
    }

    /**
     * Same layout as the schedule block. Tapping the count opens fragment 21, the id that
     * Inicializa_Menu_Lateral treats as the inbox.
     */
    public static View getLayoutInbox() {
        LinearLayout Layout_Inbox = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Layout_Inbox = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, Utils.obtener_tam_letra_Height_S_M_I(MenuManager.getMe()));
        Layout_Inbox.setLayoutParams(lp_Layout_Inbox);
        Layout_Inbox.setOrientation(LinearLayout.VERTICAL);
        //-------------------
        TexTView_Titulo_Inbox = new TextView(MenuManager.getMe());
        LinearLayout.LayoutParams lp_TexTView_Titulo_Inbox = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (Utils.obtener_tam_letra_Height_S_M_I(MenuManager.getMe()) * 0.3));
        TexTView_Titulo_Inbox.setLayoutParams(lp_TexTView_Titulo_Inbox);
        TexTView_Titulo_Inbox.setGravity(Gravity.BOTTOM);
        TexTView_Titulo_Inbox.setMaxLines(1);
        TexTView_Titulo_Inbox.setSingleLine();
        TexTView_Titulo_Inbox.setEllipsize(TextUtils.TruncateAt.END);
        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "INBOX"), MenuManager.getMe(), "INBOX_TEXT_MENU_FONT", TexTView_Titulo_Inbox, 4, Gravity.CENTER, 0, 0, 0, 0);
        Layout_Inbox.addView(TexTView_Titulo_Inbox);
        //---------------------------
        //--------------------------------------------
        TexTView_Number_Inbox = new TextView(MenuManager.getMe());
        LinearLayout.LayoutParams lp_TexTView_Number_Inbox = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (Utils.obtener_tam_letra_Height_S_M_I(MenuManager.getMe()) * 0.7));
        TexTView_Number_Inbox.setLayoutParams(lp_TexTView_Number_Inbox);
        TexTView_Number_Inbox.setGravity(Gravity.CENTER);
        TexTView_Number_Inbox.setMaxLines(1);
        TexTView_Number_Inbox.setSingleLine();
        TexTView_Number_Inbox.setEllipsize(TextUtils.TruncateAt.END);


        TexTView_Number_Inbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Hide_Menu_Lateral();
                Almacen_Navegacion.muestraFragmentMenu(21, MenuManager.getMe());
            }
        });
        Log.i("textinbox", "por 0");
        Funciones_Utilidades.Pon_Atributos_texto_Full("0", MenuManager.getMe(), "INBOX_NUMBER_MENU_FONT", TexTView_Number_Inbox, 4, Gravity.CENTER, 0, 0, 0, 0);
        Layout_Inbox.addView(TexTView_Number_Inbox);
        //---------------------------

        return Layout_Inbox;
    }

    /**
     * Rewrites the inbox count in the newest header; errors are swallowed.
     */
    public static void setNumberInbox(String Number) {
        try {
            Log.i("textinbox", "escribe " + Number);
            Funciones_Utilidades.Pon_Atributos_texto_Full(Number, MenuManager.getMe(), "INBOX_NUMBER_MENU_FONT", TexTView_Number_Inbox, 4, Gravity.CENTER, 0, 0, 0, 0);
        } catch (Exception e) {
        }
    }

    /**
     * Same layout again, except that a tap asks UtilsMeetme.redireccionMeetme for the fragment to
     * open when the tap happens, instead of using a fixed id.
     */
    public static View getLayoutMeetme() {
        LinearLayout Layout_Meetme = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Layout_Meetme = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, Utils.obtener_tam_letra_Height_S_M_I(MenuManager.getMe()));
        Layout_Meetme.setLayoutParams(lp_Layout_Meetme);
        Layout_Meetme.setOrientation(LinearLayout.VERTICAL);
        //-------------------
        TexTView_Titulo_Meetme = new TextView(MenuManager.getMe());
        LinearLayout.LayoutParams lp_TexTView_Titulo_Meetme = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (Utils.obtener_tam_letra_Height_S_M_I(MenuManager.getMe()) * 0.3));
        TexTView_Titulo_Meetme.setLayoutParams(lp_TexTView_Titulo_Meetme);
        TexTView_Titulo_Meetme.setGravity(Gravity.BOTTOM);
        TexTView_Titulo_Meetme.setMaxLines(1);
        TexTView_Titulo_Meetme.setSingleLine();
        TexTView_Titulo_Meetme.setEllipsize(TextUtils.TruncateAt.END);

        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MEET_ME"), MenuManager.getMe(), "MEETME_TEXT_MENU_FONT", TexTView_Titulo_Meetme, 4, Gravity.CENTER, 0, 0, 0, 0);
        Layout_Meetme.addView(TexTView_Titulo_Meetme);
        //---------------------------
        //--------------------------------------------
        TexTView_Number_Meetme = new TextView(MenuManager.getMe());
        LinearLayout.LayoutParams lp_TexTView_Number_Meetme = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (Utils.obtener_tam_letra_Height_S_M_I(MenuManager.getMe()) * 0.7));
        TexTView_Number_Meetme.setLayoutParams(lp_TexTView_Number_Meetme);
        TexTView_Number_Meetme.setGravity(Gravity.CENTER);
        TexTView_Number_Meetme.setMaxLines(1);
        TexTView_Number_Meetme.setSingleLine();
        TexTView_Number_Meetme.setEllipsize(TextUtils.TruncateAt.END);

        TexTView_Number_Meetme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Hide_Menu_Lateral();
                int fragmento_meetme = UtilsMeetme.redireccionMeetme(MenuManager.getMe());
                Almacen_Navegacion.muestraFragmentMenu(fragmento_meetme, MenuManager.getMe());

            }
        });
        Funciones_Utilidades.Pon_Atributos_texto_Full("0", MenuManager.getMe(), "MEETME_NUMBER_MENU_FONT", TexTView_Number_Meetme, 4, Gravity.CENTER, 0, 0, 0, 0);
        Layout_Meetme.addView(TexTView_Number_Meetme);
        //---------------------------
        return Layout_Meetme;
    }

    /**
     * Rewrites the meetme count in the last header built with a meetme column; errors are
     * swallowed.
     */
    public static void setNumberMeetme(String Number) {
        try {
            Funciones_Utilidades.Pon_Atributos_texto_Full(Number, MenuManager.getMe(), "MEETME_NUMBER_MENU_FONT", TexTView_Number_Meetme, 4, Gravity.CENTER, 0, 0, 0, 0);
        } catch (Exception e) {
        }
    }

    /**
     * Closes the drawer only in states 8 and 4; in any other state the call does nothing.
     */
    public static void Hide_Menu_Lateral() {
        int drawerState = mMenuDrawer.getDrawerState();
        if (drawerState == 8 || drawerState == 4)
            mMenuDrawer.closeMenu();
    }

    /**
     * Empties the row container, then reads "texto" and "id" from each JSON entry and refreshes
     * the matching counter: 150 for schedule, 21 for inbox, 24 for meetme. Other ids are skipped,
     * and the text is only logged.
     */
    public static void Inicializa_Menu_Lateral(JSONArray jsonarr_actividades, Context context) {
        int j = 0;
        String texto_res = "";
        try {
            // If the container does not exist yet, because InicializarMenuLateral has not run, the
            // error is swallowed and the loop still runs.
            Contendor_Filas_Menu.removeAllViews();
            Contendor_Filas_Menu.removeAllViewsInLayout();
        } catch (Exception e) {
        }
        Log.d("MENU_LATERAL", "nicializa_Menu_Lateral(JSONArray jsonarr_actividades,Context context)(): ");
        JSONObject ob;
        String texto = "";
        int id_intent = 0;
        for (j = 0; j < jsonarr_actividades.length(); j++) {
            try {
                // Each element is converted to text and parsed again into a new JSONObject before
                // its fields are read.
                ob = new JSONObject(jsonarr_actividades.get(j).toString());
                texto = ob.getString("texto");
                id_intent = ob.getInt("id");
                texto_res = texto;
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            if (id_intent == 150) {
                //SCHEDULE
                UtilsRefresco.compruebaFavoritosSchedule(MenuManager.getMe());
                if (UtilsSchedule.getNumScheduledUpcoming() != 0) {
                    setNumberShedule(String.valueOf(UtilsSchedule.getNumScheduledUpcoming()));
                    Log.i("textinbox", "inicializamenulateral1 schedule: " + String.valueOf(UtilsSchedule.getNumScheduledUpcoming()));
                } else {
                    setNumberShedule("0");
                    Log.i("textinbox", "inicializamenulateral2 schedule: 0");

                }
                Log.i("textinbox", "inicializamenulateral3 schedule: " + texto_res);


            } else if (id_intent == 21) {
                //INBOX
                int res = UtilsRefresco.rellenar_sobre(0, context, 0);
                Log.i("textinbox", "inicializamenulateral1 inbox: " + res);
                Log.i("textinbox", "inicializamenulateral2 inbox: " + texto_res);
                setNumberInbox(String.valueOf(res));
            } else if (id_intent == 24) {
                //MEETME

                int res = UtilsRefresco.rellenar_meetme(0, context);
                Log.i("textinbox", "inicializamenulateral1 meetme: " + res);
                Log.i("textinbox", "inicializamenulateral2 meetme: " + texto_res);
                setNumberMeetme(String.valueOf(res));
            }
        }
    }

    /**
     * Posts a header rebuild to the UI thread, where the old header is removed before the new one
     * is added, so only one header is ever shown. An exception while posting is swallowed.
     */
    public static void UpdateMenuLateral() {
        try {
            MenuManager.getMe().runOnUiThread(new Runnable() {
                public void run() {
                    Log.d("USER_ZONE", "CARGANDO INFORMACION DE ZONA USUARIO");
                    Zona_User.removeAllViews();
                    Zona_User.addView(Obtener_Cabecera_MenuLateral());
                }
            });
        } catch (Exception e1) {
        }
    }

    public static CacheImageView getImagenUser() {
        return Imagen_User;
    }

    /**
     * Sets up the drawer without a usable menu: the menu view is 0×0, the drag mode is
     * MENU_DRAG_CONTENT and touch mode is off, so no gesture opens it. The content view, the top
     * bar at 10% of device height and the nav bar are still built. Zona_User, the row container
     * and msv are not created here.
     */
    public static void InicializarFragmentSinMenuLateral() {
        try {
            // Empties the previous menu root; on the first call the field is null and the catch
            // absorbs the error.
            Layout_Menu_Lateral.removeAllViews();
        } catch (Exception e1) {
        }
        Layout_Menu_Lateral = new LinearLayout(MenuManager.getMe());
        try {
            Layout_Menu_Lateral.removeAllViews();
        } catch (Exception e1) {
        }
        LinearLayout.LayoutParams lp_Layout_Menu_Lateral = new LinearLayout.LayoutParams(0, 0);
        Layout_Menu_Lateral.setLayoutParams(lp_Layout_Menu_Lateral);
        Layout_Menu_Lateral.setOrientation(LinearLayout.VERTICAL);
        Layout_Menu_Lateral.setId(Utils.getNumberId());
        mMenuDrawer = new MenuDrawerManager(MenuManager.getMe(), MenuDrawerManager.MENU_DRAG_CONTENT);
        mMenuDrawer.setContentView(R.layout.main_sr1);
        mMenuDrawer.getMenuDrawer().setTouchMode(MenuDrawerManager.TOUCH_MODE_NONE);
        mMenuDrawer.setMenuViewLayout(Layout_Menu_Lateral);
        // The top bar is looked up after setContentView, so it comes from the main_sr1 layout that
        // was just installed.
        RelativeLayout layout_superior = (RelativeLayout) MenuManager.getMe().findViewById(R.id.LayoutMenuSuperior);
        LinearLayout.LayoutParams lp_menu_mostrado = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.1));
        layout_superior.setLayoutParams(lp_menu_mostrado);
        layout_superior.setScrollContainer(false);
        Gestion_Nav_Bar.BuildNavBar(layout_superior);
    }

    @SuppressLint("ClickableViewAccessibility")
    public static void InicializarMenuLateral() {
        try {
            Layout_Menu_Lateral.removeAllViews();
        } catch (Exception e1) {
        }
        Layout_Menu_Lateral = new LinearLayout(MenuManager.getMe());
        try {
            Layout_Menu_Lateral.removeAllViews();
        } catch (Exception e1) {
        }
        LinearLayout.LayoutParams lp_Layout_Menu_Lateral = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        Layout_Menu_Lateral.setLayoutParams(lp_Layout_Menu_Lateral);
        Layout_Menu_Lateral.setOrientation(LinearLayout.VERTICAL);
        Layout_Menu_Lateral.setId(Utils.getNumberId());
        mMenuDrawer = new MenuDrawerManager(MenuManager.getMe(), MenuDrawerManager.MENU_DRAG_WINDOW);
        mMenuDrawer.setContentView(R.layout.main_sr1);
        mMenuDrawer.setMenuViewLayout(Layout_Menu_Lateral);
        RelativeLayout layout_superior = (RelativeLayout) MenuManager.getMe().findViewById(R.id.LayoutMenuSuperior);
        LinearLayout.LayoutParams lp_menu_mostrado = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.1));
        layout_superior.setLayoutParams(lp_menu_mostrado);
        layout_superior.setScrollContainer(false);
        Gestion_Nav_Bar.BuildNavBar(layout_superior);
        Zona_User = new LinearLayout(MenuManager.getMe());
        Contendor_Filas_Menu = new RadioGroup(MenuManager.getMe());
        Logger.debugEntire("carga menudrawer");
        msv = new MenuScrollView(MenuManager.getMe());

        //CONTROL DEL MOVIMIENTO DE LOS MENUS
        msv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {


            @SuppressLint("NewApi")
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    msv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    msv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                MenuManager.coloca_relativesOnMainThread(MenuManager.getMe());
                Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Menu_Lateral, 2, "MENU_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), mMenuDrawer.getMenuView().getWidth(), Utils.getHeightDevice(MenuManager.getMe()), 0, 0);
            }
        });

        // Every scroll change invalidates the drawer so it redraws alongside the moving list.
        msv.setOnScrollChangedListener(new MenuScrollView.OnScrollChangedListener() {
            public void onScrollChanged() {
                mMenuDrawer.getMenuDrawer().invalidate();
            }
        });


        // On release: at offset 0 (spinner fully shown) it refreshes when there is a connection,
        // then queues a delayed snap back. Between 0 and altura_fila it only snaps. With
        // altura_fila = 100, releasing at 0 refreshes, at 40 snaps to 100, and at 150 nothing
        // happens. In the first two cases the touch is consumed.
        msv.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean return_ = false;
                int scrollY = msv.getScrollY();
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (scrollY == 0) {
                        return_ = true;
                        // Con la fila de actualizacion visible se refrescan los datos
                        if (!Funciones_aux.NoHayConexion(MenuManager.getMe())) {
                            {
                                cambia_updating(1, 1);
                                // This flag is set before the resume, so hiloDelayGoFirstPosition,
                                // which checks it, does not start a second resume.
                                MenuManager.flag_por_create_y_update = true;
                                MenuManager.funcion_resume_home();
                            }

                            // Refresh errors are printed, and the scroll position is still
                            // corrected afterwards.
                            try {
                                UtilsRefresco.marcaUpdateScheduleInbox(MenuManager.clase_home);
                                UtilsRefresco.checkUpdateScheduleInboxMeetme(MenuManager.getMe());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        colocaScroll();

                    } else if (scrollY < altura_fila) {
                        return_ = true;
                        hiloDelayGoFirstPosition();
                    }
                }
                return return_;
            }
        });

        // The header goes in first so it stays fixed above the scrolling rows.
        Layout_Menu_Lateral.addView(Zona_User);
        msv.addView(Contendor_Filas_Menu);
        Layout_Menu_Lateral.addView(msv);
    }

    /**
     * Closes the drawer with animation and records v's id so ActivarAnimationMenu can find the
     * same view again.
     */
    public static void cierra_menu(View v) {
        mMenuDrawer.setActiveView(v);
        mMenuDrawer.closeMenu(true);
        MenuManager.mActiveViewId = v.getId();
    }

    /**
     * Restores the active view from the stored id if that view is still in the activity. The peek
     * animation only runs when peek_animation_menu is 0; the value is first set to 1 with commit,
     * which writes synchronously, so later calls skip the peek.
     */
    public static void ActivarAnimationMenu() {

        LinearLayout activeView = (LinearLayout) MenuManager.getMe().findViewById(MenuManager.mActiveViewId);
        if (activeView != null) {
            mMenuDrawer.setActiveView(activeView);

        }
        MenuManager.getMe();
        SharedPreferences settings = MenuManager.userData;
        int animation_peek = settings.getInt("peek_animation_menu", 0);
        if (animation_peek == 0) {
            SharedPreferences.Editor edit = MenuManager.userData.edit();
            edit.putInt("peek_animation_menu", 1);
            edit.commit();
            mMenuDrawer.getMenuDrawer().setPeekDelays(1500, 1000000, 2000);
            mMenuDrawer.getMenuDrawer().peekDrawer();
        }

    }

    /**
     * Queues a delayed snap only when the spinner row is at least partly visible; errors are
     * printed.
     */
    public static void colocaScroll() {
        try {
            // Si la fila de actualizacion queda visible, se vuelve a ocultar
            if (msv.getScrollY() < altura_fila) {
                hiloDelayGoFirstPosition3();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the snap unless both position flags are already set. flag_hilo_posicion_corriendo2
     * stays true until the delayed task runs. The Handler is created when the outer Runnable is
     * constructed, on the calling thread, so it posts to that thread's looper.
     */
    public static void hiloDelayGoFirstPosition3() {
        if (!MenuManager.flag_hilo_posicion_corriendo2
                || !MenuManager.flag_hilo_posicion_corriendo
                ) {
            MenuManager.getMe().runOnUiThread(new Runnable() {
                private Handler handler = new Handler();

                public void run() {
                    MenuManager.flag_hilo_posicion_corriendo2 = true;
                    handler.postDelayed(new Runnable() {
                        public void run() {

                            // The offset is checked again when the delay ends, so if the user has
                            // scrolled past the spinner in the meantime, that position is kept.
                            if (msv.getScrollY() < altura_fila) {
                                msv.scrollTo(0, altura_fila);
                            }
                            MenuManager.flag_hilo_posicion_corriendo2 = false;
                        }
                    }, MenuManager.PERIODO_COLOCA_MENU_UPDATE2);
                }
            });
        }
    }

    /**
     * Clears the spinner rotation on the UI thread; errors are printed.
     */
    public static void paraAnimacionUpdating() {
        try {
            MenuManager.getMe().runOnUiThread(new Runnable() {
                public void run() {

                    try {
                        Update_Loading.clearAnimation();
                        Log.i("viene desde", "paraAnimacionUpdating");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A tipo of 0 stops the spinner. If tipo_retorno_login_sync is 1, it also hides the spinner
     * row through a UI-thread scroll and resets that value to 0; otherwise it only requests a
     * layout. Any other tipo starts the rotation. The viene argument is only logged.
     */
    public static void cambia_updating(int tipo, int viene) {
        Log.i("viene desde", "desde " + viene);
        Log.i("intenta cambio update", tipo + " ");
        try {
            Log.i("cambia update", tipo + " ");
            if (tipo == 0) {
                try {
                    Update_Loading.clearAnimation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (MenuManager.tipo_retorno_login_sync == 1) {
                        if (msv.getScrollY() < altura_fila) {
                            MenuManager.getMe().runOnUiThread(new Runnable() {
                                public void run() {
                                    msv.scrollTo(0, altura_fila);
                                    msv.requestLayout();
                                }
                            });
                        }
                        MenuManager.tipo_retorno_login_sync = 0;
                    } else {
                        msv.requestLayout();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {

                MenuManager.getMe().runOnUiThread(new Runnable() {
                    public void run() {
                        Log.d("ROTACION", "ROTANDO");
                        // The pivot at 0.5 of the view's own size rotates the spinner about its
                        // centre. A linear interpolator with infinite repeats turns it evenly
                        // every 1200 ms until clearAnimation is called.
                        RotateAnimation anim = new RotateAnimation(0f, 360f,
                                Animation.RELATIVE_TO_SELF, 0.5f,
                                Animation.RELATIVE_TO_SELF, 0.5f);
                        anim.setInterpolator(new LinearInterpolator());
                        anim.setRepeatCount(Animation.INFINITE);
                        anim.setDuration(1200);

                        // Start animating the image
                        Update_Loading.startAnimation(anim);
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On the UI thread, stops the spinner and then snaps the list past the spinner row if it is
     * visible.
     */
    public void colocaScrollMainThread() {
        MenuManager.getMe().runOnUiThread(new Runnable() {
            public void run() {
                try {
                    cambia_updating(0, 0);
                    colocaScroll();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Runs only while no snap is pending. After PERIODO_COLOCA_MENU_UPDATE it scrolls to
     * altura_fila if the list is still above it. If the offset is still 0 after that scroll and no
     * resume has been flagged, it flags one and calls funcion_resume_home. The flag is cleared
     * when the task ends.
     */
    public static void hiloDelayGoFirstPosition() {
        Log.i("flag_hilo_posicion_corriendo actualiza", MenuManager.flag_hilo_posicion_corriendo + " ");
        if (!MenuManager.flag_hilo_posicion_corriendo) {
            MenuManager.getMe().runOnUiThread(new Runnable() {
                private Handler handler = new Handler();

                public void run() {
                    MenuManager.flag_hilo_posicion_corriendo = true;
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            if (msv.getScrollY() < altura_fila) {
                                msv.scrollTo(0, altura_fila);

                                if (msv.getScrollY() == 0 && !MenuManager.flag_por_create_y_update) {
                                    MenuManager.flag_por_create_y_update = true;
                                    Log.i("funcion_resume_home", "funcion_resume_home1");
                                    MenuManager.funcion_resume_home();
                                }
                            }
                            MenuManager.flag_hilo_posicion_corriendo = false;
                        }
                    }, MenuManager.PERIODO_COLOCA_MENU_UPDATE);
                }
            });
        }
    }

// *************************************************************************************
// ***************    USER SYNC MODULE
// **************************************************************************************

    public static void setUpdateHotelSyncMenuLateral(boolean bool) {
        update_flag_menulateral_hotel_sync = bool;
    }

    public static void setUpdateUserSyncMenuLateral(boolean bool) {
        update_flag_menulateral_user_sync = bool;
    }

    /**
     * When the template is a side menu and either sync flag is set, the relatives are laid out
     * again. Both flags are cleared afterwards, even if that step throws, and the spinner is
     * stopped for side-menu templates.
     */
    public static void actualizaMenuLateral() {
        try {
            if (TemplateType.esMenuLateral()) {
                if (update_flag_menulateral_user_sync || update_flag_menulateral_hotel_sync) {
                    MenuManager.coloca_relativesOnMainThread(MenuManager.getMe());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        update_flag_menulateral_hotel_sync = false;
        update_flag_menulateral_user_sync = false;
        if (TemplateType.esMenuLateral()) {
            Clase_Gestion_Menu_Lateral_ConCirculo.paraAnimacionUpdating();
        }
    }
}
