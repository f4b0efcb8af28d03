/*
 * Builds the Lobby screens' Android views in code and returns them for callers to place: back
 * bars, section titles, description blocks, info panels, close and catalogue buttons, menu rows,
 * event rows, cards, separators, a map holder, and a date formatter. Each static method creates a
 * fresh view tree on every call and sizes it from the width and height passed in or from fractions
 * of the device size taken from Utils. It adds the children in drawing order, passes template keys
 * to Funciones_Utilidades for fonts, backgrounds and images, and returns the outermost container.
 * There are no fields. The shared state is MenuManager.getMe(), the context for nearly every view,
 * and the navigation store in Almacen_Navegacion, which back bars and the catalogue button call
 * into. Steps that need a measured size are deferred to one-shot global layout listeners.
 */
package smart.norbetia.template.lobby;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TreeMap;

import smart.norbetia.elment_interface.MapFragment;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.FuncionesLanguages;
import smart.norbetia.lib.FuncionesMaps;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsImagen;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.ClaseMaps;
import smart.norbetia.modulos.Clase_Item_Item;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Item_Map;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.modulos.Navegacion;

/**
 * The class holds only static builders and keeps no state, so callers own each returned view and
 * must add it to a parent themselves. The lint suppression covers the catalogue button's touch
 * listener. That listener returns false, so the view's normal click handling still runs after it.
 */
@SuppressLint("ClickableViewAccessibility")
public class Funciones_Lobby {

    /**
     * Builds a horizontal bar, ancho by alto, with a back icon followed by a label, and makes the
     * whole bar clickable. It differs from getViewBarraNavegation_Lobby only in its left margin,
     * which is derived from the device height instead of the width, and in its template keys for
     * the icon and the font.
     */
    public static View getViewBarraNavegationMenu_Lobby(int ancho, int alto) {
        Logger.debugSR1_Full("LOBBY", "ENTRANDO EN LA FUNCION getViewBarraNavegation", "");
        // The cast comes before the doubling, so the truncation loss is doubled too. On a device
        // 1080px high, 1080 × 0.01985 = 21.438 truncates to 21, and the margin is 42px.
        int margin_left = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.01985) * 2;
        // The gap between the icon and the label is 1.3% of the device width. At 1920px wide,
        // 24.96 truncates to 24px.
        int margin_right = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.0130);

        // This bar is the returned view. Its LinearLayout params only take effect as given when
        // the caller adds it to a LinearLayout.
        LinearLayout Layout_Barra_Menu = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Layout_Menu_Lateral = new LinearLayout.LayoutParams(ancho, alto);
        Layout_Barra_Menu.setGravity(Gravity.CENTER_VERTICAL);
        Layout_Barra_Menu.setOrientation(LinearLayout.HORIZONTAL);
        Layout_Barra_Menu.setLayoutParams(lp_Layout_Menu_Lateral);


        CacheImageView Imagen_Back = new CacheImageView(MenuManager.getMe());
        // The icon slot is 0.837% of the device width and 80% of the bar height. At 1920 wide and
        // alto 50 that is 16 × 40px. The same two expressions are repeated in the image call below
        // so the requested image size matches the slot.
        LinearLayout.LayoutParams lp_Imagen_Back = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.00837), (int) (alto * 0.8));
        lp_Imagen_Back.setMargins(margin_left, 0, margin_right, 0);
        Imagen_Back.setLayoutParams(lp_Imagen_Back);
        Imagen_Back.setAdjustViewBounds(true);
        // The icon is added before the label, so in this horizontal bar it sits to the label's
        // left.
        Layout_Barra_Menu.addView(Imagen_Back);
        // The image request and the layout params must keep the same width and height expressions.
        // If only one of them changes, the icon is requested at one size and shown at another.
        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Imagen_Back, 8, "LOBBY_NAVIGATION_BAR_ICONO_BACK_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, MenuManager.getMe()), (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.00837), (int) (alto * 0.8), 0, 0, 3);


        // The label wraps its content, so the bar's width beyond the icon and margins depends on
        // the length of the translated text.
        TextView TextView_Back = new TextView(MenuManager.getMe());
        LinearLayout.LayoutParams lp_TextView_Back = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView_Back.setLayoutParams(lp_TextView_Back);
        Layout_Barra_Menu.addView(TextView_Back);
        // The text comes from the localized string key "BACK", and the font key selects the style
        // for this menu variant.
        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "BACK"), MenuManager.getMe(), "LOBBY_NAVIGATION_BAR_TEXT_BACK_FONT", TextView_Back, 4, Gravity.CENTER, 0, 0, 0, 0);
        // Single line with an end ellipsis, so a long translation is cut with "..." instead of
        // wrapping to a second line that would not fit in alto.
        TextView_Back.setSingleLine();
        TextView_Back.setEllipsize(TextUtils.TruncateAt.END);

        // The listener is on the bar itself, and neither child has a listener. A touch anywhere
        // inside the ancho × alto area therefore calls Almacen_Navegacion.Back_Navegation_View.
        Layout_Barra_Menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Almacen_Navegacion.Back_Navegation_View();
            }
        });
        return Layout_Barra_Menu;
    }

    /**
     * Same structure as the menu variant. Here the left margin is 1.5% of the device width, 28px
     * at 1920 wide (28.8 truncated), and the icon and font keys carry the MENU_LATERAL suffix.
     */
    public static View getViewBarraNavegation_Lobby(int ancho, int alto) {
        Logger.debugSR1_Full("LOBBY", "ENTRANDO EN LA FUNCION getViewBarraNavegation", "");
        int margin_left = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.0150);
        int margin_right = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.0130);

        // As in the menu variant, the bar is both the click target and the returned view.
        LinearLayout Layout_Barra_Menu = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Layout_Menu_Lateral = new LinearLayout.LayoutParams(ancho, alto);
        Layout_Barra_Menu.setGravity(Gravity.CENTER_VERTICAL);
        Layout_Barra_Menu.setOrientation(LinearLayout.HORIZONTAL);
        Layout_Barra_Menu.setLayoutParams(lp_Layout_Menu_Lateral);


        CacheImageView Imagen_Back = new CacheImageView(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Imagen_Back = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.00837), (int) (alto * 0.8));
        lp_Imagen_Back.setMargins(margin_left, 0, margin_right, 0);
        Imagen_Back.setLayoutParams(lp_Imagen_Back);
        Imagen_Back.setAdjustViewBounds(true);
        Layout_Barra_Menu.addView(Imagen_Back);
        // The icon uses a different template key than the menu variant, while the slot size
        // expressions are the same.
        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Imagen_Back, 8, "LOBBY_NAVIGATION_BAR_ICONO_BACK_MENU_LATERAL_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, MenuManager.getMe()), (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.00837), (int) (alto * 0.8), 0, 0, 3);


        TextView TextView_Back = new TextView(MenuManager.getMe());
        LinearLayout.LayoutParams lp_TextView_Back = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView_Back.setLayoutParams(lp_TextView_Back);
        Layout_Barra_Menu.addView(TextView_Back);
        // The same localized "BACK" text is used, with this variant's own font key.
        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "BACK"), MenuManager.getMe(), "LOBBY_NAVIGATION_BAR_TEXT_BACK_MENU_LATERAL_FONT", TextView_Back, 4, Gravity.CENTER, 0, 0, 0, 0);
        TextView_Back.setSingleLine();
        TextView_Back.setEllipsize(TextUtils.TruncateAt.END);

        Layout_Barra_Menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Clicking this bar calls the same Back_Navegation_View as the menu variant, so
                // the two bars differ only in appearance.
                Almacen_Navegacion.Back_Navegation_View();
            }
        });
        return Layout_Barra_Menu;
    }


    /**
     * Wraps a centered title in a vertical container of width ancho, with margen on the left and
     * right and no vertical margin. The key chooses the font style applied to Texto.
     */
    public static View getViewTituloSection_Lobby(int ancho, int margen, String key, String Texto) {

        // The container centers the wrap-content text horizontally within ancho.
        LinearLayout Layout_Container_Text_Titulo = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Layout_Container_Text_Titulo = new LinearLayout.LayoutParams(ancho, LinearLayout.LayoutParams.WRAP_CONTENT);
        // These are LinearLayout params, so the side margins only apply when the returned view
        // goes into a LinearLayout parent.
        lp_Layout_Container_Text_Titulo.setMargins(margen, 0, margen, 0);
        Layout_Container_Text_Titulo.setGravity(Gravity.CENTER);
        Layout_Container_Text_Titulo.setOrientation(LinearLayout.VERTICAL);
        Layout_Container_Text_Titulo.setLayoutParams(lp_Layout_Container_Text_Titulo);


        TextView TextView_Text_Titulo = new TextView(MenuManager.getMe());
        LinearLayout.LayoutParams lp_TextView_Text_Titulo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView_Text_Titulo.setLayoutParams(lp_TextView_Text_Titulo);
        Layout_Container_Text_Titulo.addView(TextView_Text_Titulo);
        // Texto is shown as passed, and key supplies only the styling.
        Funciones_Utilidades.Pon_Atributos_texto_Full(Texto, MenuManager.getMe(), key, TextView_Text_Titulo, 4, Gravity.CENTER, 0, 0, 0, 0);
        // The title is capped at two lines, and any overflow ends with an ellipsis.
        TextView_Text_Titulo.setMaxLines(2);
        TextView_Text_Titulo.setEllipsize(TextUtils.TruncateAt.END);

        return Layout_Container_Text_Titulo;
    }

    /**
     * Same as getViewTituloSection_Lobby but takes four separate margins, so vertical spacing can
     * be set as well.
     */
    public static View getViewTituloSectionMargen_Lobby(int ancho, int margen_left, int margen_top, int margen_right, int margen_bottom, String key, String Texto) {

        LinearLayout Layout_Container_Text_Titulo = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Layout_Container_Text_Titulo = new LinearLayout.LayoutParams(ancho, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp_Layout_Container_Text_Titulo.setMargins(margen_left, margen_top, margen_right, margen_bottom);
        Layout_Container_Text_Titulo.setGravity(Gravity.CENTER);
        Layout_Container_Text_Titulo.setOrientation(LinearLayout.VERTICAL);
        Layout_Container_Text_Titulo.setLayoutParams(lp_Layout_Container_Text_Titulo);


        TextView TextView_Text_Titulo = new TextView(MenuManager.getMe());
        LinearLayout.LayoutParams lp_TextView_Text_Titulo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView_Text_Titulo.setLayoutParams(lp_TextView_Text_Titulo);
        Layout_Container_Text_Titulo.addView(TextView_Text_Titulo);
        Funciones_Utilidades.Pon_Atributos_texto_Full(Texto, MenuManager.getMe(), key, TextView_Text_Titulo, 4, Gravity.CENTER, 0, 0, 0, 0);
        TextView_Text_Titulo.setMaxLines(2);
        TextView_Text_Titulo.setEllipsize(TextUtils.TruncateAt.END);

        return Layout_Container_Text_Titulo;
    }

    /**
     * Returns an outer container holding an inner container, which holds the text. Both containers
     * use the same margins, so the text is inset twice. With margen 10 and margen_superior 5, it
     * sits 20px in from each side and 10px from the top of the outer parent.
     */
    public static View getViewDescriptionSection_Lobby(int ancho, int margen, int margen_superior, String key, String Texto) {

        // The outer container is the returned view, and the caller's placement applies to it.
        LinearLayout Layout_Container_Text_Description_Fondo = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Layout_Container_Text_Description_Fondo = new LinearLayout.LayoutParams(ancho, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp_Layout_Container_Text_Description_Fondo.setMargins(margen, margen_superior, margen, margen_superior);
        Layout_Container_Text_Description_Fondo.setGravity(Gravity.CENTER);
        Layout_Container_Text_Description_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Container_Text_Description_Fondo.setLayoutParams(lp_Layout_Container_Text_Description_Fondo);

        // The inner container repeats the outer one's width and margins.
        LinearLayout Layout_Container_Text_Description = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Layout_Container_Text_Description = new LinearLayout.LayoutParams(ancho, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp_Layout_Container_Text_Description.setMargins(margen, margen_superior, margen, margen_superior);
        Layout_Container_Text_Description.setGravity(Gravity.CENTER);
        Layout_Container_Text_Description.setOrientation(LinearLayout.VERTICAL);
        Layout_Container_Text_Description.setLayoutParams(lp_Layout_Container_Text_Description);
        Layout_Container_Text_Description_Fondo.addView(Layout_Container_Text_Description);

        TextView TextView_Text_Description = new TextView(MenuManager.getMe());
        LinearLayout.LayoutParams lp_TextView_Text_Description = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView_Text_Description.setLayoutParams(lp_TextView_Text_Description);
        Layout_Container_Text_Description.addView(TextView_Text_Description);
        // The description is left-aligned and vertically centered inside its wrap-content view.
        Funciones_Utilidades.Pon_Atributos_texto_Full(Texto, MenuManager.getMe(), key, TextView_Text_Description, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
        // The line count only exists after layout. The truncation below therefore waits for the
        // first global layout pass of this TextView.
        ViewTreeObserver vto = TextView_Text_Description.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver obs = TextView_Text_Description.getViewTreeObserver();
                // removeGlobalOnLayoutListener is the name used before API 16. The listener
                // removes itself before calling setText, so the layout that setText triggers does
                // not run the truncation again.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    obs.removeGlobalOnLayoutListener(this);
                } else {
                    obs.removeOnGlobalLayoutListener(this);
                }

                // Truncate to four lines with a trailing ellipsis
                if (TextView_Text_Description.getLineCount() > 4) {
                    Logger.debugSR1_Full("", "Line[" + TextView_Text_Description.getLineCount() + "]" + TextView_Text_Description.getText(), "");
                    // getLineEnd(3) is the character offset just past the fourth line, because
                    // lines are counted from zero. If the first four lines end at offset 120,
                    // characters 0 to 116 are kept and "..." is appended, giving 120 characters in
                    // total.
                    int lineEndIndex = TextView_Text_Description.getLayout().getLineEnd(3);
                    String text = TextView_Text_Description.getText().subSequence(0, lineEndIndex - 3) + "...";
                    // The shortened string replaces the text that was set by
                    // Pon_Atributos_texto_Full.
                    TextView_Text_Description.setText(text);
                    Logger.debugSR1_Full("", "NewText:" + text, "");
                }
            }
        });

        // The outer container is returned, not the TextView, so callers size and place the whole
        // block.
        return Layout_Container_Text_Description_Fondo;
    }

    /**
     * Stacks two image views of the same size in a RelativeLayout: first the photo loaded by id,
     * then the template mask image. Because RelativeLayout draws later children over earlier ones,
     * the mask covers the photo.
     */
    public static View getViewMascaraGenericPhoto_Lobby(int ancho, int alto, int margen, String id) {

        LinearLayout Layout_Container_MascaraPhoto = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Layout_Container_MascaraPhoto = new LinearLayout.LayoutParams(ancho, alto);
        lp_Layout_Container_MascaraPhoto.setMargins(margen, 0, margen, 0);
        Layout_Container_MascaraPhoto.setGravity(Gravity.CENTER_VERTICAL);
        Layout_Container_MascaraPhoto.setOrientation(LinearLayout.VERTICAL);
        Layout_Container_MascaraPhoto.setLayoutParams(lp_Layout_Container_MascaraPhoto);


        // The RelativeLayout has the same ancho × alto as its container and holds both images at
        // the same position.
        RelativeLayout Relative_Imagenes = new RelativeLayout(MenuManager.getMe());
        RelativeLayout.LayoutParams lp_Relative_Imagenes = new RelativeLayout.LayoutParams(ancho, alto);
        Relative_Imagenes.setGravity(Gravity.CENTER_VERTICAL);
        Relative_Imagenes.setLayoutParams(lp_Relative_Imagenes);
        Layout_Container_MascaraPhoto.addView(Relative_Imagenes);


        // The photo is added first, so it draws beneath the mask.
        CacheImageView Imagen_Photo = new CacheImageView(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Imagen_Photo = new LinearLayout.LayoutParams(ancho, alto);
        Imagen_Photo.setLayoutParams(lp_Imagen_Photo);
        Imagen_Photo.setAdjustViewBounds(true);
        Relative_Imagenes.addView(Imagen_Photo);

        // The mask is added second, so it draws over the photo.
        CacheImageView Imagen_Masck = new CacheImageView(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Imagen_Masck = new LinearLayout.LayoutParams(ancho, alto);
        Imagen_Masck.setLayoutParams(lp_Imagen_Masck);
        Imagen_Masck.setAdjustViewBounds(true);
        Relative_Imagenes.addView(Imagen_Masck);

        // The photo request is deferred until the mask has had its first layout pass. The try only
        // guards the registration of the listener, and any exception there is ignored.
        try {
            ViewTreeObserver vto = Imagen_Masck.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @SuppressLint("NewApi")
                @SuppressWarnings("deprecation")
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first, so the photo is requested once and not on
                    // every later layout.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        Imagen_Masck.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    } else {
                        Imagen_Masck.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                    // The photo is requested at the passed ancho × alto, not at the measured size
                    // of either view.
                    Imagen_Photo.setImageById(MenuManager.getMe(), id, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, MenuManager.getMe()), ancho, alto, 0, true, 6, 2, 0, 1, 0);
                }
            });
        } catch (Exception e) {
        }

        // The mask image is requested right away during construction, unlike the photo.
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Imagen_Masck, 8, "LOBBY_ACTIVITY_MENU_LATERAL_MASCARA_CIRCULAR_IMAGEN", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, MenuManager.getMe()), ancho, alto, 0, 0, 2);
        return Layout_Container_MascaraPhoto;
    }

    /**
     * Builds a panel, ancho by alto, with a template background. Inside is an inset block with the
     * title, then a scroll area holding the description and, when productos_info is non-empty, a
     * product line below it that scrolls with the description.
     */
    public static View getViewContainerInfoCatalogoName_Description_Lobby(int ancho, int alto, int margen, String titulo, String Description, String productos_info) {

        // This outer panel carries the background and is the view returned.
        LinearLayout Layout_Container_Fondo = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Layout_Container_Fondo = new LinearLayout.LayoutParams(ancho, alto);
        Layout_Container_Fondo.setGravity(Gravity.CENTER);
        Layout_Container_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Container_Fondo.setLayoutParams(lp_Layout_Container_Fondo);
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Container_Fondo, 2, "LOBBY_STANDAR_SECTION_DETAIL_BACKGROUND_CONTAINER_INFO_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, MenuManager.getMe()), ancho, alto, 0, 0);


        // The inner block is inset by margen on every side, so each axis loses 2 × margen. A 400 ×
        // 300 panel with margen 20 gives 360 × 260. A margen larger than half a side makes the
        // size negative.
        int ancho_sin_margen = (ancho - (margen * 2));
        int alto_sin_margen = (alto - (margen * 2));

        // The inner block is left-aligned and vertical: the title on top, the scroll area below
        // it.
        LinearLayout Layout_Container_Fondo_Info = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Layout_Container_Fondo_Info = new LinearLayout.LayoutParams(ancho_sin_margen, alto_sin_margen);
        lp_Layout_Container_Fondo_Info.setMargins(margen, margen, margen, margen);
        Layout_Container_Fondo_Info.setGravity(Gravity.LEFT);
        Layout_Container_Fondo_Info.setOrientation(LinearLayout.VERTICAL);
        Layout_Container_Fondo_Info.setLayoutParams(lp_Layout_Container_Fondo_Info);


        TextView TextView_Titulo = new TextView(MenuManager.getMe());
        LinearLayout.LayoutParams lp_TextView_Titulo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The gap under the title is 80% of margen, truncated. margen 20 gives 16px, and margen 7
        // gives 5px.
        lp_TextView_Titulo.setMargins(0, 0, 0, ((int) (margen * 0.80)));
        TextView_Titulo.setLayoutParams(lp_TextView_Titulo);
        Layout_Container_Fondo_Info.addView(TextView_Titulo);
        // The title uses the catalogue font key, which differs from the standard variant's title
        // key.
        Funciones_Utilidades.Pon_Atributos_texto_Full(titulo, MenuManager.getMe(), "LOBBY_STANDAR_SECTION_DETAIL_PRODUCT_TEXT_CATALOGO_FONT", TextView_Titulo, 4, Gravity.LEFT, 0, 0, 0, 0);

        ScrollView ScrollView_Description = new ScrollView(MenuManager.getMe());
        // The scroll view fills the space left under the title. A long description therefore
        // scrolls inside the fixed-height panel instead of making it taller.
        FrameLayout.LayoutParams lp_ScrollView_Description = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        ScrollView_Description.setLayoutParams(lp_ScrollView_Description);
        // Only the scrollbar is hidden. The content still scrolls by touch.
        ScrollView_Description.setVerticalScrollBarEnabled(false);
        Layout_Container_Fondo_Info.addView(ScrollView_Description);

        // A ScrollView can host only one direct child, so the description and the optional product
        // line share this vertical layout.
        LinearLayout Layout_Container_Scroll = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Layout_Container_Scroll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Layout_Container_Scroll.setOrientation(LinearLayout.VERTICAL);
        Layout_Container_Scroll.setLayoutParams(lp_Layout_Container_Scroll);
        ScrollView_Description.addView(Layout_Container_Scroll);


        TextView TextView_Description = new TextView(MenuManager.getMe());
        LinearLayout.LayoutParams lp_TextView_Description = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView_Description.setLayoutParams(lp_TextView_Description);
        Layout_Container_Scroll.addView(TextView_Description);
        Funciones_Utilidades.Pon_Atributos_texto_Full(Description, MenuManager.getMe(), "LOBBY_STANDAR_SECTION_DETAIL_DESCRIPTION_FONT", TextView_Description, 4, Gravity.LEFT, 0, 0, 0, 0);


        // productos_info must not be null, because length() is called on it. An empty string
        // leaves out the product line and its top gap.
        if (productos_info.length() > 0) {
            TextView TextView_Product = new TextView(MenuManager.getMe());
            LinearLayout.LayoutParams lp_TextView_Product = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The product line gets the same truncated 80% margen gap, placed above it.
            lp_TextView_Product.setMargins(0, ((int) (margen * 0.80)), 0, 0);
            TextView_Product.setLayoutParams(lp_TextView_Product);
            Layout_Container_Scroll.addView(TextView_Product);
            Funciones_Utilidades.Pon_Atributos_texto_Full(productos_info, MenuManager.getMe(), "LOBBY_STANDAR_SECTION_DETAIL_PRICE_TEXT_CATALOGO_FONT", TextView_Product, 4, Gravity.LEFT, 0, 0, 0, 0);
        }


        // Returns the background container, which holds the inner info layout.
        Layout_Container_Fondo.addView(Layout_Container_Fondo_Info);
        return Layout_Container_Fondo;
    }


    /**
     * Same panel as the catalogue variant but without the product line. The description goes
     * straight into the ScrollView as its only child, and the title uses the standard title font
     * key.
     */
    public static View getViewContainerInfoStandarName_Description_Lobby(int ancho, int alto, int margen, String titulo, String Description) {

        LinearLayout Layout_Container_Fondo = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Layout_Container_Fondo = new LinearLayout.LayoutParams(ancho, alto);
        Layout_Container_Fondo.setGravity(Gravity.CENTER);
        Layout_Container_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Container_Fondo.setLayoutParams(lp_Layout_Container_Fondo);

        // The background key is the same one the catalogue variant uses, so both panels share a
        // background.
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Container_Fondo, 2, "LOBBY_STANDAR_SECTION_DETAIL_BACKGROUND_CONTAINER_INFO_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, MenuManager.getMe()), ancho, alto, 0, 0);

        int ancho_sin_margen = (ancho - (margen * 2));
        int alto_sin_margen = (alto - (margen * 2));

        // The inner block is inset by margen on all sides, exactly as in the catalogue variant.
        LinearLayout Layout_Container_Fondo_Info = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Layout_Container_Fondo_Info = new LinearLayout.LayoutParams(ancho_sin_margen, alto_sin_margen);
        lp_Layout_Container_Fondo_Info.setMargins(margen, margen, margen, margen);
        Layout_Container_Fondo_Info.setGravity(Gravity.LEFT);
        Layout_Container_Fondo_Info.setOrientation(LinearLayout.VERTICAL);
        Layout_Container_Fondo_Info.setLayoutParams(lp_Layout_Container_Fondo_Info);


        TextView TextView_Titulo = new TextView(MenuManager.getMe());
        LinearLayout.LayoutParams lp_TextView_Titulo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp_TextView_Titulo.setMargins(0, 0, 0, ((int) (margen * 0.80)));
        TextView_Titulo.setLayoutParams(lp_TextView_Titulo);
        Layout_Container_Fondo_Info.addView(TextView_Titulo);
        Funciones_Utilidades.Pon_Atributos_texto_Full(titulo, MenuManager.getMe(), "LOBBY_STANDAR_SECTION_DETAIL_TITULO_FONT", TextView_Titulo, 4, Gravity.LEFT, 0, 0, 0, 0);

        ScrollView ScrollView_Description = new ScrollView(MenuManager.getMe());
        FrameLayout.LayoutParams lp_ScrollView_Description = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        ScrollView_Description.setLayoutParams(lp_ScrollView_Description);
        ScrollView_Description.setVerticalScrollBarEnabled(false);
        Layout_Container_Fondo_Info.addView(ScrollView_Description);

        TextView TextView_Description = new TextView(MenuManager.getMe());
        LinearLayout.LayoutParams lp_TextView_Description = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView_Description.setLayoutParams(lp_TextView_Description);
        // The TextView is the ScrollView's single child. Adding a second child to that ScrollView
        // would make addView throw an IllegalStateException.
        ScrollView_Description.addView(TextView_Description);

        Funciones_Utilidades.Pon_Atributos_texto_Full(Description, MenuManager.getMe(), "LOBBY_STANDAR_SECTION_DETAIL_DESCRIPTION_FONT", TextView_Description, 4, Gravity.LEFT, 0, 0, 0, 0);


        // As above, the background container is returned.
        Layout_Container_Fondo.addView(Layout_Container_Fondo_Info);
        return Layout_Container_Fondo;
    }

    /**
     * Builds a RelativeLayout, ancho by alto, with a background image and two overlapping layers
     * that each fill the whole area. The first layer centers the day and time block. The second
     * pins the location text to the bottom center. Day must be a year-month-day string, because it
     * is passed to Formatear_Fecha_Actividades_Lobby with the selected language.
     */
    public static View getViewContainerInfoActivity_DayTimeLocation_Lobby(int ancho, int alto, String Day, String Time, String Time_Final, String Location) {
        //LAYYOUY FONDO

        RelativeLayout Layout_Container_Fondo = new RelativeLayout(MenuManager.getMe());
        // This view is returned with LinearLayout params, so ancho × alto apply as given only
        // inside a LinearLayout parent.
        LinearLayout.LayoutParams lp_Layout_Container_Fondo = new LinearLayout.LayoutParams(ancho, alto);
        Layout_Container_Fondo.setLayoutParams(lp_Layout_Container_Fondo);
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Container_Fondo, 1, "LOBBY_ACTIVITY_DETAIL_CONTAINER_INFO_DATE_TIME_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, MenuManager.getMe()), ancho, alto, 0, 0);
//LAYOYT CONTAINER INFO DAYHORAS
        LinearLayout Layout_Container_Info_DayHora_ = new LinearLayout(MenuManager.getMe());
        // Both layers fill the parent and are added in this order, so they overlap exactly. The
        // location layer draws on top, and only the two gravities keep the texts apart.
        LinearLayout.LayoutParams lp_Layout_Container_Info_DayHora_ = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        Layout_Container_Info_DayHora_.setGravity(Gravity.CENTER);
        Layout_Container_Info_DayHora_.setOrientation(LinearLayout.VERTICAL);
        Layout_Container_Info_DayHora_.setLayoutParams(lp_Layout_Container_Info_DayHora_);
        Layout_Container_Fondo.addView(Layout_Container_Info_DayHora_);

        LinearLayout Layout_Container_Info_Location_ = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Layout_Container_Info_Location_ = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        // Bottom gravity plus the bottom margin set below keeps the location text near the lower
        // edge whatever the panel height is.
        Layout_Container_Info_Location_.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        Layout_Container_Info_Location_.setOrientation(LinearLayout.VERTICAL);
        Layout_Container_Info_Location_.setLayoutParams(lp_Layout_Container_Info_Location_);
        Layout_Container_Fondo.addView(Layout_Container_Info_Location_);


//LAYOYT CONTAINER INFO DAYHORAS

        int margen_bottom_infoDayHora = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.0396);
        LinearLayout Layout_Container_Info_DayHora = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Layout_Container_Info_DayHora = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp_Layout_Container_Info_DayHora.setMargins(0, 0, 0, margen_bottom_infoDayHora);
        Layout_Container_Info_DayHora.setGravity(Gravity.CENTER);
        Layout_Container_Info_DayHora.setOrientation(LinearLayout.VERTICAL);
        Layout_Container_Info_DayHora.setLayoutParams(lp_Layout_Container_Info_DayHora);
        // The day and time block goes into the centered layer, not straight into the
        // RelativeLayout.
        Layout_Container_Info_DayHora_.addView(Layout_Container_Info_DayHora);


        TextView TextView_Day = new TextView(MenuManager.getMe());
        LinearLayout.LayoutParams lp_TextView_Day = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The gap between the day line and the time line is 0.8% of the device height, 8px at 1080
        // high.
        lp_TextView_Day.setMargins(0, 0, 0, (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.0080));
        TextView_Day.setLayoutParams(lp_TextView_Day);
        Layout_Container_Info_DayHora.addView(TextView_Day);
        // The day line shows the formatted date, not the raw string. A malformed Day makes
        // Formatear_Fecha_Actividades_Lobby throw, and nothing here catches it.
        Funciones_Utilidades.Pon_Atributos_texto_Full(Formatear_Fecha_Actividades_Lobby(Day, FuncionesLanguages.language_establecido_selector), MenuManager.getMe(), "LOBBY_ACTIVITY_DETAIL_CONTAINER_INFO_TEXT_DAY_FONT", TextView_Day, 4, Gravity.CENTER, 0, 0, 0, 0);

        TextView TextView_Hora = new TextView(MenuManager.getMe());
        LinearLayout.LayoutParams lp_TextView_Hora = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView_Hora.setLayoutParams(lp_TextView_Hora);
        Layout_Container_Info_DayHora.addView(TextView_Hora);
        // The range is written as "<Time> <localized TO> <Time_Final>". With times "10:00" and
        // "12:00", the localized "TO" text sits between them, with single spaces on either side.
        String horas = Time + " " + Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "TO") + " " + Time_Final;
        Funciones_Utilidades.Pon_Atributos_texto_Full(horas, MenuManager.getMe(), "LOBBY_ACTIVITY_DETAIL_CONTAINER_INFO_TEXT_TIME_FONT", TextView_Hora, 4, Gravity.CENTER, 0, 0, 0, 0);


//LAYOYT CONTAINER INFO LOCATION
        int margen_bottom_infoLocation = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.0350);
        LinearLayout Layout_Container_Info_Location = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Layout_Container_Info_Location = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp_Layout_Container_Info_Location.setMargins(0, 0, 0, margen_bottom_infoLocation);
        Layout_Container_Info_Location.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        Layout_Container_Info_Location.setOrientation(LinearLayout.VERTICAL);
        Layout_Container_Info_Location.setLayoutParams(lp_Layout_Container_Info_Location);
        Layout_Container_Info_Location_.addView(Layout_Container_Info_Location);

        TextView TextView_Location = new TextView(MenuManager.getMe());
        LinearLayout.LayoutParams lp_TextView_Location = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView_Location.setLayoutParams(lp_TextView_Location);
        Layout_Container_Info_Location.addView(TextView_Location);

        // Location is shown as passed, with its own font key.
        Funciones_Utilidades.Pon_Atributos_texto_Full(Location, MenuManager.getMe(), "LOBBY_ACTIVITY_DETAIL_CONTAINER_INFO_TEXT_LOCATION_ACTIVITY_FONT", TextView_Location, 4, Gravity.CENTER, 0, 0, 0, 0);

        return Layout_Container_Fondo;
    }


    /**
     * Builds a panel like the standard one but with left and center-vertical gravity,
     * activity-specific keys, and 80% of margen above and below the title. The inner block is
     * added to the panel before its children are built, which does not change the final layout.
     */
    public static View getViewContainerInfoActivityName_Description_Lobby(int ancho, int alto, int margen, String titulo, String Description) {

        LinearLayout Layout_Container_Fondo = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Layout_Container_Fondo = new LinearLayout.LayoutParams(ancho, alto);
        Layout_Container_Fondo.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        Layout_Container_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Container_Fondo.setLayoutParams(lp_Layout_Container_Fondo);

        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Container_Fondo, 2, "LOBBY_ACTIVITY_DETAIL_CONTAINER_INFO_NAME_DESCRIP_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, MenuManager.getMe()), ancho, alto, 0, 0);

        // With a 500 × 200 panel and margen 16, the inner block is 468 × 168, and the title gaps
        // are 12px each (12.8 truncated).
        int ancho_sin_margen = (ancho - (margen * 2));
        int alto_sin_margen = (alto - (margen * 2));

        LinearLayout Layout_Container_Fondo_Info = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Layout_Container_Fondo_Info = new LinearLayout.LayoutParams(ancho_sin_margen, alto_sin_margen);
        lp_Layout_Container_Fondo_Info.setMargins(margen, margen, margen, margen);
        Layout_Container_Fondo_Info.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        Layout_Container_Fondo_Info.setOrientation(LinearLayout.VERTICAL);
        Layout_Container_Fondo_Info.setLayoutParams(lp_Layout_Container_Fondo_Info);
        Layout_Container_Fondo.addView(Layout_Container_Fondo_Info);

        TextView TextView_Titulo = new TextView(MenuManager.getMe());
        LinearLayout.LayoutParams lp_TextView_Titulo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp_TextView_Titulo.setMargins(0, ((int) (margen * 0.80)), 0, ((int) (margen * 0.80)));
        TextView_Titulo.setLayoutParams(lp_TextView_Titulo);
        Layout_Container_Fondo_Info.addView(TextView_Titulo);
        Funciones_Utilidades.Pon_Atributos_texto_Full(titulo, MenuManager.getMe(), "LOBBY_ACTIVITY_DETAIL_CONTAINER_INFO_TEXT_NAME_FONT", TextView_Titulo, 4, Gravity.LEFT, 0, 0, 0, 0);

        // The scroll area takes the rest of the inner block under the title, so long descriptions
        // scroll inside it.
        ScrollView ScrollView_Description = new ScrollView(MenuManager.getMe());
        FrameLayout.LayoutParams lp_ScrollView_Description = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        ScrollView_Description.setLayoutParams(lp_ScrollView_Description);
        ScrollView_Description.setVerticalScrollBarEnabled(false);
        Layout_Container_Fondo_Info.addView(ScrollView_Description);

        TextView TextView_Description = new TextView(MenuManager.getMe());
        LinearLayout.LayoutParams lp_TextView_Description = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView_Description.setLayoutParams(lp_TextView_Description);
        // The description TextView is the ScrollView's single direct child.
        ScrollView_Description.addView(TextView_Description);

        Funciones_Utilidades.Pon_Atributos_texto_Full(Description, MenuManager.getMe(), "LOBBY_ACTIVITY_DETAIL_CONTAINER_INFO_TEXT_DESCRIPTION_FONT", TextView_Description, 4, Gravity.LEFT, 0, 0, 0, 0);


        return Layout_Container_Fondo;
    }


    /**
     * Builds a right-aligned horizontal row: the localized "CLOSE" text followed by a square close
     * icon, with a height of 4.07% of the device height. Nothing here handles clicks, so a caller
     * that wants the row to act must attach a listener.
     */
    public static View getViewContainerCloseDialog_Lobby(String texto) {

        // At 1920 × 1080, the row is 43px high (43.956), the icon is 24px square (24.96), and the
        // icon has 16px on its left (16.07) and 8px on its right (8.58).
        int alto_container = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.0407);
        int margen_right_x = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.00447);
        int margen_left_x = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.00837);
        int ancho_x = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.0130);

        // The row wraps its width, so it is only as wide as the text plus the icon and its
        // margins.
        LinearLayout Layout_Container_Fondo_Close = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Layout_Container_Fondo_Close = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, alto_container);
        Layout_Container_Fondo_Close.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        Layout_Container_Fondo_Close.setOrientation(LinearLayout.HORIZONTAL);
        Layout_Container_Fondo_Close.setLayoutParams(lp_Layout_Container_Fondo_Close);

        TextView TextView_Close = new TextView(MenuManager.getMe());
        LinearLayout.LayoutParams lp_TextView_Close = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView_Close.setLayoutParams(lp_TextView_Close);
        Layout_Container_Fondo_Close.addView(TextView_Close);
        // The text gravity repeats the row's right and center-vertical gravity, so a short label
        // hugs the icon.
        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CLOSE"), MenuManager.getMe(), "LOBBY_STANDAR_SECTION_DETAIL_TEXT_CLOSE_FONT", TextView_Close, 4, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
        // A single line with an ellipsis keeps a long translation from growing the row taller than
        // alto_container.
        TextView_Close.setSingleLine();
        TextView_Close.setEllipsize(TextUtils.TruncateAt.END);


        // The icon is added after the text, so it sits at the right end of the row.
        CacheImageView Imagen_Fondo_Button = new CacheImageView(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Imagen_Fondo_Button = new LinearLayout.LayoutParams(ancho_x, ancho_x);
        lp_Imagen_Fondo_Button.setMargins(margen_left_x, 0, margen_right_x, 0);
        Imagen_Fondo_Button.setLayoutParams(lp_Imagen_Fondo_Button);
        Layout_Container_Fondo_Close.addView(Imagen_Fondo_Button);
        // This icon is requested at the large download size, while the other images in this class
        // use the medium size.
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Imagen_Fondo_Button, 8, "LOBBY_STANDAR_SECTION_DETAIL_CLOSE_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_GRANDE, MenuManager.getMe()), ancho_x, ancho_x, 0, 0);

        return Layout_Container_Fondo_Close;
    }


    /**
     * Builds a button, ancho by alto. A background image view takes the touches and swaps to a
     * pressed image while held, and an icon and label are centered on top of it. A click dismisses
     * the dialog me and then records and shows destination 64 with the module and item as
     * parameters.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static View getViewContainerCatalogue_Lobby(int ancho, int alto, String texto, final String module, final String item, final DialogFragment me) {
        // The RelativeLayout lets the centered info row overlap the full-size background image.
        RelativeLayout Layout_Container_Fondo_ContainerCatalogue = new RelativeLayout(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Layout_Container_Fondo_ContainerCatalogue = new LinearLayout.LayoutParams(ancho, alto);
        Layout_Container_Fondo_ContainerCatalogue.setGravity(Gravity.CENTER);
        Layout_Container_Fondo_ContainerCatalogue.setLayoutParams(lp_Layout_Container_Fondo_ContainerCatalogue);

        // The image is final because both listeners below capture it to swap its picture.
        final CacheImageView Imagen_Fondo_Button = new CacheImageView(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Imagen_Fondo_Button = new LinearLayout.LayoutParams(ancho, alto);
        Imagen_Fondo_Button.setLayoutParams(lp_Imagen_Fondo_Button);
        Layout_Container_Fondo_ContainerCatalogue.addView(Imagen_Fondo_Button);
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Imagen_Fondo_Button, 8, "LOBBY_STANDAR_SECTION_DETAIL_BUTTON_CATALOGO_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, MenuManager.getMe()), ancho, alto, 0, 0);

        // ACTION_DOWN switches to the SELECTED background, and ACTION_UP or ACTION_CANCEL restores
        // the normal one. Returning false leaves the event unconsumed, so the view's own touch
        // handling still produces the click below.
        Imagen_Fondo_Button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Imagen_Fondo_Button, 8, "LOBBY_STANDAR_SECTION_DETAIL_BUTTON_CATALOGO_BACKGROUND_SELECTED_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, MenuManager.getMe()), ancho, alto, 0, 0);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Imagen_Fondo_Button, 8, "LOBBY_STANDAR_SECTION_DETAIL_BUTTON_CATALOGO_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, MenuManager.getMe()), ancho, alto, 0, 0);
                }

                return false;
            }
        });

        Imagen_Fondo_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Any exception from dismiss is swallowed, so the navigation steps below still
                // run.
                try {
                    me.dismiss();
                } catch (Exception e) {
                }


                // A TreeMap keeps the parameters ordered by key: "item", "map", "module". The
                // "map" value is always "0" here.
                TreeMap<String, String> parametros_tree_catalogo = new TreeMap<String, String>();
                parametros_tree_catalogo.put("module", module);
                parametros_tree_catalogo.put("item", item);
                parametros_tree_catalogo.put("map", String.valueOf(0));
                // The value 64 appears three times: in the Navegacion entry, in the show call, and
                // as the tag string "64". All three need to change together. The entry is added to
                // Almacen_Navegacion before show is called.
                Navegacion navegacion_catalogo = new Navegacion(64, 0, parametros_tree_catalogo);
                Almacen_Navegacion.Aniadir_Elemento(navegacion_catalogo);
                ManagerInterno.show(64, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(64));
            }
        });


        // The info row is centered in the button with CENTER_IN_PARENT. It has no listeners and is
        // not clickable, so touches on it fall through to the background image beneath.
        LinearLayout Layout_Container_Fondo_Info = new LinearLayout(MenuManager.getMe());
        RelativeLayout.LayoutParams lp_Layout_Container_Fondo_Info = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Layout_Container_Fondo_Info.setGravity(Gravity.CENTER);
        lp_Layout_Container_Fondo_Info.addRule(RelativeLayout.CENTER_IN_PARENT);
        Layout_Container_Fondo_Info.setOrientation(LinearLayout.HORIZONTAL);
        Layout_Container_Fondo_Info.setLayoutParams(lp_Layout_Container_Fondo_Info);
        Layout_Container_Fondo_ContainerCatalogue.addView(Layout_Container_Fondo_Info);


        // The icon is 2% of the device width and the full button height, followed by a 0.56% gap.
        // At 1920 wide that is 38px (38.4) and 10px (10.752).
        int ancho_carta = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.0200);
        int margen = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.0056);

        CacheImageView Imagen_Icon_Catalogue = new CacheImageView(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Imagen_Icon_Catalogue = new LinearLayout.LayoutParams(ancho_carta, alto);
        lp_Imagen_Icon_Catalogue.setMargins(0, 0, margen, 0);
        Imagen_Icon_Catalogue.setLayoutParams(lp_Imagen_Icon_Catalogue);
        Layout_Container_Fondo_Info.addView(Imagen_Icon_Catalogue);
        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Imagen_Icon_Catalogue, 8, "LOBBY_STANDAR_SECTION_DETAIL_BUTTON_CATALOGO_ICON_CATALOGO_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, MenuManager.getMe()), ancho_carta, alto, 0, 0, 3);


        TextView TextView_Catalogue = new TextView(MenuManager.getMe());
        LinearLayout.LayoutParams lp_TextView_Catalogue = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView_Catalogue.setLayoutParams(lp_TextView_Catalogue);
        Layout_Container_Fondo_Info.addView(TextView_Catalogue);
        // The label is a single line with an ellipsis, so long text is cut off instead of
        // wrapping.
        Funciones_Utilidades.Pon_Atributos_texto_Full(texto, MenuManager.getMe(), "LOBBY_STANDAR_SECTION_DETAIL_BUTTON_CATALOGO_TEXT_CATALOGO_FONT", TextView_Catalogue, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
        TextView_Catalogue.setSingleLine();
        TextView_Catalogue.setEllipsize(TextUtils.TruncateAt.END);

        return Layout_Container_Fondo_ContainerCatalogue;
    }


    /**
     * Builds a cell, ancho by alto, with the image for id filling it and the day text layered on
     * top. pulsado is fixed at construction and chooses between the SELECTED and the plain keys
     * for both the background and the text. Showing a different selection state needs a new view
     * from this method.
     */
    public static View getViewContainerCategoryImagen_Lobby(int ancho, int alto, boolean pulsado, String day, String id) {

        RelativeLayout Layout_Container_Fondo_Day = new RelativeLayout(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Layout_Container_Fondo_Day = new LinearLayout.LayoutParams(ancho, alto);
        Layout_Container_Fondo_Day.setGravity(Gravity.CENTER);
        Layout_Container_Fondo_Day.setLayoutParams(lp_Layout_Container_Fondo_Day);

        // The image is the first child, so the day text draws over it.
        CacheImageView Imagen_Item = new CacheImageView(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Imagen_Item = new LinearLayout.LayoutParams(ancho, alto);
        Imagen_Item.setLayoutParams(lp_Imagen_Item);
        Imagen_Item.setAdjustViewBounds(true);
        Layout_Container_Fondo_Day.addView(Imagen_Item);

        // The image is requested at the cell's own ancho × alto.
        Imagen_Item.setImageById(MenuManager.getMe(), id, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, MenuManager.getMe()), ancho, alto, 0, true, 6, 2, 0, 1, 0);

        LinearLayout Layout_Container_Info_Day = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Layout_Container_Info_Day = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Layout_Container_Info_Day.setGravity(Gravity.CENTER);
        Layout_Container_Info_Day.setOrientation(LinearLayout.VERTICAL);
        Layout_Container_Info_Day.setLayoutParams(lp_Layout_Container_Info_Day);
        Layout_Container_Fondo_Day.addView(Layout_Container_Info_Day);

        int margen_day = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.0080);

        // The day text fills its wrap-content container and is styled with centered gravity.
        TextView TextView_Day = new TextView(MenuManager.getMe());
        LinearLayout.LayoutParams lp_TextView_Day = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        lp_TextView_Day.setMargins(0, 0, 0, 0);
        TextView_Day.setLayoutParams(lp_TextView_Day);
        Layout_Container_Info_Day.addView(TextView_Day);

        if (pulsado) {
            // The background is set on the RelativeLayout itself, behind the image view child.
            Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Container_Fondo_Day, 2, "LOBBY_ACTIVITY_MENU_WEEK_BACKGROUND_ITEM_DAY_SELECTED_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, MenuManager.getMe()), ancho, alto, 0, 0);
            Funciones_Utilidades.Pon_Atributos_texto_Full(day, MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_WEEK_TEXT_SELETECT_DAY_FONT", TextView_Day, 4, Gravity.CENTER, 0, 0, 0, 0);
        } else {
            Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Container_Fondo_Day, 2, "LOBBY_ACTIVITY_MENU_WEEK_BACKGROUND_ITEM_DAY_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, MenuManager.getMe()), ancho, alto, 0, 0);
            Funciones_Utilidades.Pon_Atributos_texto_Full(day, MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_WEEK_TEXT_DAY_FONT", TextView_Day, 4, Gravity.CENTER, 0, 0, 0, 0);
        }


        return Layout_Container_Fondo_Day;
    }

    /**
     * Builds a side-menu row. A name slot, 80% of ancho wide and 15% of ancho high, sits beside a
     * check icon that is 10% of ancho square, and a separator line runs below them. pulsado
     * switches the text style and the icon, and it also adds a background sized after layout.
     */
    public static View getViewContainerItemCategoryListModulo_Lobby(final int ancho, final int marge_alto_buttom_category, final int margen, final String Name, final LinearLayout Layout_Info_Generic, final int id_category, final ArrayList<Modulo_Generico> obtener_Todos_Item_Modulo, final int id_modulo, final int id_item, final boolean pulsado, LinearLayout Layout_Button) {
        // The outer container receives the selected background. The middle layout adds horizontal
        // margins, and the inner row holds the name and the icon.
        LinearLayout Layout_Container_Fondo_Item_Selected = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Layout_Container_Fondo_Item_Selected = new LinearLayout.LayoutParams(ancho, LinearLayout.LayoutParams.WRAP_CONTENT);
        Layout_Container_Fondo_Item_Selected.setGravity(Gravity.CENTER);
        Layout_Container_Fondo_Item_Selected.setOrientation(LinearLayout.VERTICAL);
        Layout_Container_Fondo_Item_Selected.setLayoutParams(lp_Layout_Container_Fondo_Item_Selected);


        LinearLayout Layout_Container_Fondo_Item_Fondo = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Layout_Container_Fondo_Item_Fondo = new LinearLayout.LayoutParams(ancho, LinearLayout.LayoutParams.WRAP_CONTENT);
        Layout_Container_Fondo_Item_Fondo.setGravity(Gravity.CENTER);
        Layout_Container_Fondo_Item_Fondo.setOrientation(LinearLayout.VERTICAL);
        lp_Layout_Container_Fondo_Item_Fondo.setMargins(margen, 0, margen, 0);
        Layout_Container_Fondo_Item_Fondo.setLayoutParams(lp_Layout_Container_Fondo_Item_Fondo);
        Layout_Container_Fondo_Item_Selected.addView(Layout_Container_Fondo_Item_Fondo);

        LinearLayout Layout_Container_Fondo_Item = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Layout_Container_Fondo_Item = new LinearLayout.LayoutParams(ancho, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The row gets margen at the sides and marge_alto_buttom_category above and below, which
        // sets how tall each menu entry is.
        lp_Layout_Container_Fondo_Item.setMargins(margen, marge_alto_buttom_category, margen, (marge_alto_buttom_category));
        Layout_Container_Fondo_Item.setGravity(Gravity.CENTER);
        Layout_Container_Fondo_Item.setOrientation(LinearLayout.HORIZONTAL);
        Layout_Container_Fondo_Item.setLayoutParams(lp_Layout_Container_Fondo_Item);
        Layout_Container_Fondo_Item_Fondo.addView(Layout_Container_Fondo_Item);

        TextView TextView_Name = new TextView(MenuManager.getMe());
        // With ancho 300, the name slot is 240 × 45, the icon 30 × 30, and the separator 300 × 3.
        LinearLayout.LayoutParams lp_TextView_Name = new LinearLayout.LayoutParams((int) (ancho * 0.80), (int) (ancho * 0.15));
        TextView_Name.setLayoutParams(lp_TextView_Name);
        Layout_Container_Fondo_Item.addView(TextView_Name);
        Funciones_Utilidades.Pon_Atributos_texto_Full(Name, MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_LATERAL_TEXT_CATEGORY_ITEM_FONT", TextView_Name, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
        // The name stays on one line and is cut with an ellipsis when it is longer than 80% of
        // ancho.
        TextView_Name.setSingleLine();
        TextView_Name.setEllipsize(TextUtils.TruncateAt.END);


        CacheImageView Imagen_Item = new CacheImageView(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Imagen_Item = new LinearLayout.LayoutParams((int) (ancho * 0.1), (int) (ancho * 0.1));
        Imagen_Item.setLayoutParams(lp_Imagen_Item);
        Imagen_Item.setAdjustViewBounds(true);
        Layout_Container_Fondo_Item.addView(Imagen_Item);
        // The separator goes into the middle layout after the row, so it appears under each entry.
        Layout_Container_Fondo_Item_Fondo.addView(getLineSeparation_Lobby(ancho, (int) (ancho * 0.010), "LOBBY_ACTIVITY_MENU_LATERAL_SEPARATION_CATEGORY_IMAGE"));

        // In the selected case, the outer container's height is WRAP_CONTENT. Its background is
        // therefore requested only after the first layout, using the measured getWidth and
        // getHeight, and the listener removes itself so the request happens once.
        if (pulsado) {
            Funciones_Utilidades.Pon_Atributos_texto_Full(Name, MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_LATERAL_BACKGROUND_TEXT_CATEGORY_SELECTED_ITEM_IMAGE", TextView_Name, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Imagen_Item, 8, "LOBBY_ACTIVITY_MENU_LATERAL_ICON_CHECK_SELECTED_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, MenuManager.getMe()), (int) (ancho * 0.1), (int) (ancho * 0.1), 0, 0, 3);
            ViewTreeObserver vto = Layout_Container_Fondo_Item_Selected.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @SuppressLint("NewApi")
                @SuppressWarnings("deprecation")
                @Override
                public void onGlobalLayout() {
                    ViewTreeObserver obs = Layout_Container_Fondo_Item_Selected.getViewTreeObserver();
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        obs.removeGlobalOnLayoutListener(this);
                    } else {
                        obs.removeOnGlobalLayoutListener(this);
                    }
                    Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Container_Fondo_Item_Selected, 2, "LOBBY_ACTIVITY_MENU_LATERAL_BACKGROUND_TEXT_CATEGORY_SELECTED_ITEM_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, MenuManager.getMe()), Layout_Container_Fondo_Item_Selected.getWidth(), Layout_Container_Fondo_Item_Selected.getHeight(), 0, 0);
                }
            });
        } else {
            Funciones_Utilidades.Pon_Atributos_texto_Full(Name, MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_LATERAL_TEXT_CATEGORY_ITEM_FONT", TextView_Name, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Imagen_Item, 8, "LOBBY_ACTIVITY_MENU_LATERAL_ICON_CHECK_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, MenuManager.getMe()), (int) (ancho * 0.1), (int) (ancho * 0.1), 0, 0, 3);
            // The unselected row explicitly clears any background on the outer container.
            Layout_Container_Fondo_Item_Selected.setBackgroundResource(0);
        }

        return Layout_Container_Fondo_Item_Selected;
    }

    /**
     * Builds the same view tree with the same keys as
     * getViewContainerItemCategoryListModulo_Lobby. Only the list parameter's type differs, so
     * keeping the two in step needs edits in both.
     */
    public static View getViewContainerItemCategoryList_Lobby(final int ancho, final int marge_alto_buttom_category, final int margen, final String Name, final LinearLayout Layout_Info_Generic, final int id_category, final ArrayList<Clase_Item_Item> Obtener_Todos_Item_Modulo, final int id_modulo, final int id_item, final boolean pulsado, LinearLayout Layout_Button) {
        LinearLayout Layout_Container_Fondo_Item_Selected = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Layout_Container_Fondo_Item_Selected = new LinearLayout.LayoutParams(ancho, LinearLayout.LayoutParams.WRAP_CONTENT);
        Layout_Container_Fondo_Item_Selected.setGravity(Gravity.CENTER);
        Layout_Container_Fondo_Item_Selected.setOrientation(LinearLayout.VERTICAL);
        Layout_Container_Fondo_Item_Selected.setLayoutParams(lp_Layout_Container_Fondo_Item_Selected);


        LinearLayout Layout_Container_Fondo_Item_Fondo = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Layout_Container_Fondo_Item_Fondo = new LinearLayout.LayoutParams(ancho, LinearLayout.LayoutParams.WRAP_CONTENT);
        Layout_Container_Fondo_Item_Fondo.setGravity(Gravity.CENTER);
        Layout_Container_Fondo_Item_Fondo.setOrientation(LinearLayout.VERTICAL);
        lp_Layout_Container_Fondo_Item_Fondo.setMargins(margen, 0, margen, 0);
        Layout_Container_Fondo_Item_Fondo.setLayoutParams(lp_Layout_Container_Fondo_Item_Fondo);
        Layout_Container_Fondo_Item_Selected.addView(Layout_Container_Fondo_Item_Fondo);

        LinearLayout Layout_Container_Fondo_Item = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Layout_Container_Fondo_Item = new LinearLayout.LayoutParams(ancho, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The same side and vertical margins as the Modulo variant set the height of each entry.
        lp_Layout_Container_Fondo_Item.setMargins(margen, marge_alto_buttom_category, margen, (marge_alto_buttom_category));
        Layout_Container_Fondo_Item.setGravity(Gravity.CENTER);
        Layout_Container_Fondo_Item.setOrientation(LinearLayout.HORIZONTAL);
        Layout_Container_Fondo_Item.setLayoutParams(lp_Layout_Container_Fondo_Item);
        Layout_Container_Fondo_Item_Fondo.addView(Layout_Container_Fondo_Item);

        TextView TextView_Name = new TextView(MenuManager.getMe());
        LinearLayout.LayoutParams lp_TextView_Name = new LinearLayout.LayoutParams((int) (ancho * 0.80), (int) (ancho * 0.15));
        TextView_Name.setLayoutParams(lp_TextView_Name);
        Layout_Container_Fondo_Item.addView(TextView_Name);
        Funciones_Utilidades.Pon_Atributos_texto_Full(Name, MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_LATERAL_TEXT_CATEGORY_ITEM_FONT", TextView_Name, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
        TextView_Name.setSingleLine();
        TextView_Name.setEllipsize(TextUtils.TruncateAt.END);


        CacheImageView Imagen_Item = new CacheImageView(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Imagen_Item = new LinearLayout.LayoutParams((int) (ancho * 0.1), (int) (ancho * 0.1));
        Imagen_Item.setLayoutParams(lp_Imagen_Item);
        Imagen_Item.setAdjustViewBounds(true);
        Layout_Container_Fondo_Item.addView(Imagen_Item);
        Layout_Container_Fondo_Item_Fondo.addView(getLineSeparation_Lobby(ancho, (int) (ancho * 0.010), "LOBBY_ACTIVITY_MENU_LATERAL_SEPARATION_CATEGORY_IMAGE"));

        if (pulsado) {
            Funciones_Utilidades.Pon_Atributos_texto_Full(Name, MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_LATERAL_BACKGROUND_TEXT_CATEGORY_SELECTED_ITEM_IMAGE", TextView_Name, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Imagen_Item, 8, "LOBBY_ACTIVITY_MENU_LATERAL_ICON_CHECK_SELECTED_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, MenuManager.getMe()), (int) (ancho * 0.1), (int) (ancho * 0.1), 0, 0, 3);
            // A one-shot layout listener sizes the selected background from the measured
            // container, as in the Modulo variant.
            ViewTreeObserver vto = Layout_Container_Fondo_Item_Selected.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @SuppressLint("NewApi")
                @SuppressWarnings("deprecation")
                @Override
                public void onGlobalLayout() {
                    ViewTreeObserver obs = Layout_Container_Fondo_Item_Selected.getViewTreeObserver();
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        obs.removeGlobalOnLayoutListener(this);
                    } else {
                        obs.removeOnGlobalLayoutListener(this);
                    }
                    Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Container_Fondo_Item_Selected, 2, "LOBBY_ACTIVITY_MENU_LATERAL_BACKGROUND_TEXT_CATEGORY_SELECTED_ITEM_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, MenuManager.getMe()), Layout_Container_Fondo_Item_Selected.getWidth(), Layout_Container_Fondo_Item_Selected.getHeight(), 0, 0);
                }
            });
        } else {
            Funciones_Utilidades.Pon_Atributos_texto_Full(Name, MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_LATERAL_TEXT_CATEGORY_ITEM_FONT", TextView_Name, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Imagen_Item, 8, "LOBBY_ACTIVITY_MENU_LATERAL_ICON_CHECK_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, MenuManager.getMe()), (int) (ancho * 0.1), (int) (ancho * 0.1), 0, 0, 3);
            // Clearing the background makes unselected rows show no selection background.
            Layout_Container_Fondo_Item_Selected.setBackgroundResource(0);
        }

        return Layout_Container_Fondo_Item_Selected;
    }


    /**
     * Builds a horizontal event row, ancho by alto, with a background. A vertical time column
     * shows the start time over the end time, and the name sits to its right. pulsado chooses the
     * SELECTED font keys for all three texts.
     */
    public static View getViewContainerEvent_Lobby(int ancho, int alto, String Name, String Fecha_Inicio, String Fecha_Final, boolean pulsado) {
        LinearLayout Layout_Container_Fondo_Event = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Layout_Container_Fondo_Event = new LinearLayout.LayoutParams(ancho, alto);
        Layout_Container_Fondo_Event.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        Layout_Container_Fondo_Event.setOrientation(LinearLayout.HORIZONTAL);
        Layout_Container_Fondo_Event.setLayoutParams(lp_Layout_Container_Fondo_Event);
        // The background uses the Plus variant of the image call, with an extra trailing argument.
        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Layout_Container_Fondo_Event, 2, "LOBBY_ACTIVITY_MENU_EVENT_ITEM_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, MenuManager.getMe()), ancho, alto, 0, 0, 5);


        // At 1920 wide, the time column has 32px on its left (32.06) and 42px on its right
        // (42.89). The name reuses the left value as its own right margin.
        int margen_left_time = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.0167);
        int margen_right_time = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.02234);

        LinearLayout Layout_Container_Time = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Layout_Container_Time = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, alto);
        lp_Layout_Container_Time.setMargins(margen_left_time, 0, margen_right_time, 0);
        Layout_Container_Time.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        Layout_Container_Time.setOrientation(LinearLayout.VERTICAL);
        Layout_Container_Time.setLayoutParams(lp_Layout_Container_Time);
        Layout_Container_Fondo_Event.addView(Layout_Container_Time);


        // Each time is optional. A null or empty value leaves out that TextView, so the column
        // holds zero, one or two lines. With both times missing, the column still keeps its
        // margins, about 74px at 1920 wide.
        if (Fecha_Inicio != null && Fecha_Inicio.length() > 0) {
            TextView TextView_Time_Inicio = new TextView(MenuManager.getMe());
            LinearLayout.LayoutParams lp_TextView_Time_Inicio = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp_TextView_Time_Inicio.setMargins(0, 0, 0, 0);
            TextView_Time_Inicio.setLayoutParams(lp_TextView_Time_Inicio);
            Layout_Container_Time.addView(TextView_Time_Inicio);
            if (pulsado) {
                Funciones_Utilidades.Pon_Atributos_texto_Full(Fecha_Inicio, MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_EVENT_TEXT_TIME_START_SELECTED_FONT", TextView_Time_Inicio, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
            } else {
                Funciones_Utilidades.Pon_Atributos_texto_Full(Fecha_Inicio, MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_EVENT_TEXT_TIME_START_FONT", TextView_Time_Inicio, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
            }
        }

        // The end time goes under the start time when both are present, or alone at the top when
        // the start time is missing.
        if (Fecha_Final != null && Fecha_Final.length() > 0) {
            TextView TextView_Time_Final = new TextView(MenuManager.getMe());
            LinearLayout.LayoutParams lp_TextView_Time_Final = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp_TextView_Time_Final.setMargins(0, 0, 0, 0);
            TextView_Time_Final.setLayoutParams(lp_TextView_Time_Final);
            Layout_Container_Time.addView(TextView_Time_Final);
            if (pulsado) {
                Funciones_Utilidades.Pon_Atributos_texto_Full(Fecha_Final, MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_EVENT_TEXT_TIME_FINISH_SELECTED_FONT", TextView_Time_Final, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
            } else {
                Funciones_Utilidades.Pon_Atributos_texto_Full(Fecha_Final, MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_EVENT_TEXT_TIME_FINISH_FONT", TextView_Time_Final, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
            }
        }


        TextView TextView_Time_Name = new TextView(MenuManager.getMe());
        LinearLayout.LayoutParams lp_TextView_Time_Name = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp_TextView_Time_Name.setMargins(0, 0, margen_left_time, 0);
        TextView_Time_Name.setLayoutParams(lp_TextView_Time_Name);
        // The activity name is written to the debug log every time a row is built.
        Logger.debugSR1_Full("LOBBY", "EL NOMBRE DE LA ACTIVIDAD ES: " + Name, "");
        Layout_Container_Fondo_Event.addView(TextView_Time_Name);
        // The name's font is chosen independently of the times, but from the same pulsado flag.
        if (pulsado) {
            Funciones_Utilidades.Pon_Atributos_texto_Full(Name, MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_EVENT_TEXT_NAME_SELECTED_FONT", TextView_Time_Name, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
        } else {
            Funciones_Utilidades.Pon_Atributos_texto_Full(Name, MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_EVENT_TEXT_NAME_FONT", TextView_Time_Name, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
        }


        return Layout_Container_Fondo_Event;
    }

    /**
     * Builds a row, ancho by alto, whose label always comes from the localized key "CATALOGUE",
     * placed at the left, with a check icon at the right. Both are inset 1.34% of the device
     * width, 25px at 1920 wide (25.728).
     */
    public static View getContainerCategory_Lobby(boolean pulsado, String Name, int alto, int ancho) {

        RelativeLayout Layout_Container_Fondo_Category = new RelativeLayout(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Layout_Container_Fondo_Category = new LinearLayout.LayoutParams(ancho, alto);
        Layout_Container_Fondo_Category.setGravity(Gravity.CENTER);
        Layout_Container_Fondo_Category.setLayoutParams(lp_Layout_Container_Fondo_Category);

        int margen_lateral = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.0134);

        TextView TextView_Name_Category = new TextView(MenuManager.getMe());
        RelativeLayout.LayoutParams lp_TextView_Name_Category = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp_TextView_Name_Category.setMargins(margen_lateral, 0, 0, 0);
        // RelativeLayout rules pin the label to the left edge and the icon to the right edge, so
        // the space between them grows with ancho.
        lp_TextView_Name_Category.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        TextView_Name_Category.setLayoutParams(lp_TextView_Name_Category);
        Layout_Container_Fondo_Category.addView(TextView_Name_Category);

        // The check icon is 1.396% of the device width square, 26px at 1920 wide (26.8).
        int ancho_check = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.01396);
        CacheImageView Imagen_Check = new CacheImageView(MenuManager.getMe());
        RelativeLayout.LayoutParams lp_Imagen_Check = new RelativeLayout.LayoutParams(ancho_check, ancho_check);
        lp_Imagen_Check.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp_Imagen_Check.setMargins(0, 0, margen_lateral, 0);
        Imagen_Check.setLayoutParams(lp_Imagen_Check);
        Imagen_Check.setAdjustViewBounds(true);
        Layout_Container_Fondo_Category.addView(Imagen_Check);

        if (pulsado) {
            Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CATALOGUE"), MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_LATERAL_TEXT_CATEGORY_SELECTED_ITEM_FONT", TextView_Name_Category, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Imagen_Check, 8, "LOBBY_ACTIVITY_MENU_LATERAL_ICON_CHECK_SELECTED_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, MenuManager.getMe()), ancho_check, ancho_check, 0, 0, 3);
            // In the selected case, the background is applied to the row right away, without
            // waiting for layout.
            Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Container_Fondo_Category, 1, "LOBBY_ACTIVITY_MENU_LATERAL_BACKGROUND_TEXT_CATEGORY_SELECTED_ITEM_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, MenuManager.getMe()), ancho_check, ancho_check, 0, 0);
        } else {
            Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CATALOGUE"), MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_LATERAL_TEXT_CATEGORY_ITEM_FONT", TextView_Name_Category, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Imagen_Check, 8, "LOBBY_ACTIVITY_MENU_LATERAL_ICON_CHECK_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, MenuManager.getMe()), ancho_check, ancho_check, 0, 0, 3);
            // The unselected row clears its background explicitly.
            Layout_Container_Fondo_Category.setBackgroundResource(0);
        }


        return Layout_Container_Fondo_Category;
    }

    /**
     * Builds an event card entirely from device-size fractions. An outer layer with a shadow
     * background holds an inner container with its own background, which stacks the event image
     * above an info block. The info block has a day and time line and a name of up to two lines.
     */
    public static View getViewContainerShowEvent_Lobby(int alto, int ancho, String id, String day, String time, String name) {

        // At 1920 × 1080, ancho_sombra is 368 (368.832) and alto_sombra is 593 (593.46). The
        // params below give the card a width of alto_sombra (593px) and a height of ancho_sombra
        // (368px).
        int ancho_sombra = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.1921);
        int alto_sombra = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.5495);
        LinearLayout Layout_Container_Fondo_ShowEvent = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Layout_Container_Fondo_ShowEvent = new LinearLayout.LayoutParams(alto_sombra, ancho_sombra);
        Layout_Container_Fondo_ShowEvent.setGravity(Gravity.CENTER);
        Layout_Container_Fondo_ShowEvent.setLayoutParams(lp_Layout_Container_Fondo_ShowEvent);
        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Layout_Container_Fondo_ShowEvent, 2, "LOBBY_SHOWS_CONTAINER_ELEMENT_SHADOW_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, MenuManager.getMe()), alto_sombra, ancho_sombra, 0, 0, 5);

        // At 1920 × 1080, the inner container is 367 × 589 (367.87 and 589.14 truncated).
        int ancho_sin_sombra = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.1916);
        int alto_sin_sombra = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.5455);
        LinearLayout Layout_Container_Fondo_ShowContainer = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Layout_Container_Fondo_ShowContainer = new LinearLayout.LayoutParams(ancho_sin_sombra, alto_sin_sombra);
        Layout_Container_Fondo_ShowContainer.setGravity(Gravity.TOP | Gravity.LEFT);
        Layout_Container_Fondo_ShowContainer.setOrientation(LinearLayout.VERTICAL);
        Layout_Container_Fondo_ShowContainer.setLayoutParams(lp_Layout_Container_Fondo_ShowContainer);
        Layout_Container_Fondo_ShowEvent.addView(Layout_Container_Fondo_ShowContainer);
        // This background is requested with the outer card's two values, in the same order the
        // outer card uses.
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Container_Fondo_ShowContainer, 2, "LOBBY_SHOWS_CONTAINER_ELEMENT_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, MenuManager.getMe()), alto_sombra, ancho_sombra, 0, 0);


        int ancho_imagen = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.1916);
        // At 1080 high, the image is 427px tall (427.68). With margen at 21px, that leaves 120px
        // of height for the info block.
        int alto_imagen = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.3960);
        CacheImageView Imagen_Event = new CacheImageView(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Imagen_Event = new LinearLayout.LayoutParams(ancho_imagen, alto_imagen);
        Imagen_Event.setLayoutParams(lp_Imagen_Event);
        Imagen_Event.setAdjustViewBounds(true);
        Layout_Container_Fondo_ShowContainer.addView(Imagen_Event);
        // The image is requested at its own slot size, ancho_imagen × alto_imagen.
        Imagen_Event.setImageById(MenuManager.getMe(), id, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, MenuManager.getMe()), ancho_imagen, alto_imagen, 0, true, 6, 2, 0, 1, 0);

        int margen = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.0111);


        // The space left for the info block is the container minus the image and two margins. The
        // image spans the full width above the info block, so the width only loses the margins.
        int ancho_container_info = (ancho_sin_sombra - (margen * 2));
        // At 1920 × 1080, this is 589 − (2 × 21 + 427) = 120px high and 367 − 42 = 325px wide. A
        // bigger margin or a taller image can make the height negative.
        int alto_container_info = (alto_sin_sombra - (margen * 2 + alto_imagen));

        LinearLayout Layout_Container_Info_Event = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Layout_Container_Info_Event = new LinearLayout.LayoutParams(ancho_container_info, alto_container_info);
        lp_Layout_Container_Info_Event.setMargins(margen, margen, margen, margen);
        Layout_Container_Info_Event.setGravity(Gravity.TOP | Gravity.LEFT);
        Layout_Container_Info_Event.setOrientation(LinearLayout.VERTICAL);
        Layout_Container_Info_Event.setLayoutParams(lp_Layout_Container_Info_Event);
        Layout_Container_Fondo_ShowContainer.addView(Layout_Container_Info_Event);


        // The day and time sit side by side in one horizontal line, 80% of margen below the image
        // area.
        LinearLayout Layout_Container_Day_Time = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Layout_Container_Day_Time = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp_Layout_Container_Day_Time.setMargins(0, (int) (margen * 0.80), 0, 0);
        Layout_Container_Day_Time.setGravity(Gravity.TOP | Gravity.LEFT);
        Layout_Container_Day_Time.setOrientation(LinearLayout.HORIZONTAL);
        Layout_Container_Day_Time.setLayoutParams(lp_Layout_Container_Day_Time);
        Layout_Container_Info_Event.addView(Layout_Container_Day_Time);


        TextView TextView_Day = new TextView(MenuManager.getMe());
        LinearLayout.LayoutParams lp_TextView_Day = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The gap between day and time is half of margen using integer division: margen 21 gives
        // 10px.
        lp_TextView_Day.setMargins(0, 0, (margen / 2), 0);
        TextView_Day.setLayoutParams(lp_TextView_Day);
        Layout_Container_Day_Time.addView(TextView_Day);
        Funciones_Utilidades.Pon_Atributos_texto_Full(day, MenuManager.getMe(), "LOBBY_SHOWS_CONTAINER_ELEMENT_TEXT_DATE_FONT", TextView_Day, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);


        TextView TextView_Time = new TextView(MenuManager.getMe());
        LinearLayout.LayoutParams lp_TextView_Time = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp_TextView_Time.setMargins(0, 0, 0, 0);
        TextView_Time.setLayoutParams(lp_TextView_Time);
        Layout_Container_Day_Time.addView(TextView_Time);
        Funciones_Utilidades.Pon_Atributos_texto_Full(time, MenuManager.getMe(), "LOBBY_SHOWS_CONTAINER_ELEMENT_TEXT_TIME_FONT", TextView_Time, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);


        // The name goes below the day and time line, with the same 80% margen gap above it.
        TextView TextView_Name = new TextView(MenuManager.getMe());
        LinearLayout.LayoutParams lp_TextView_Name = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp_TextView_Name.setMargins(0, (int) (margen * 0.80), 0, 0);
        TextView_Name.setLayoutParams(lp_TextView_Name);
        Layout_Container_Info_Event.addView(TextView_Name);
        Funciones_Utilidades.Pon_Atributos_texto_Full(name, MenuManager.getMe(), "LOBBY_SHOWS_CONTAINER_ELEMENT_TEXT_NAME_FONT", TextView_Name, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
        // The name shows at most two lines, with an ellipsis after that.
        TextView_Name.setMaxLines(2);
        TextView_Name.setEllipsize(TextUtils.TruncateAt.END);


        return Layout_Container_Fondo_ShowEvent;

    }

    /**
     * Builds a standard section card from device-size fractions. A shadow layer holds an inner
     * container that is shorter by margen. In that container, the image takes 68% of alto_item and
     * the name strip 32%.
     */
    public static View getViewContainerStandar_Lobby(int alto, int ancho, String id, String name) {

        // At 1920 × 1080, alto_item is 368 and ancho_sin_shadow is 593. The width comes from the
        // height fraction and the height from the width fraction. margen is 10 (10.8), and
        // alto_sin_shadow is 358.
        int alto_item = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.1921);
        int ancho_sin_shadow = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.5495);
        int margen = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.010);
        int alto_sin_shadow = (alto_item - margen);
        // The outer layer is ancho_sin_shadow × alto_item and centers the shorter inner container
        // vertically.
        LinearLayout Layout_Container_Fondo_Item = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Layout_Container_Fondo_Item = new LinearLayout.LayoutParams(ancho_sin_shadow, alto_item);
        Layout_Container_Fondo_Item.setGravity(Gravity.CENTER);
        Layout_Container_Fondo_Item.setOrientation(LinearLayout.VERTICAL);
        Layout_Container_Fondo_Item.setLayoutParams(lp_Layout_Container_Fondo_Item);
        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Layout_Container_Fondo_Item, 2, "LOBBY_STANDAR_SECTION_CONTAINER_ELEMENT_SHADOW_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, MenuManager.getMe()), ancho_sin_shadow, alto_item, 0, 0, 5);


        LinearLayout Layout_Container_Fondo_ItemContainer = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Layout_Container_Fondo_ItemContainer = new LinearLayout.LayoutParams(ancho_sin_shadow, alto_sin_shadow);
        Layout_Container_Fondo_ItemContainer.setGravity(Gravity.TOP | Gravity.LEFT);
        Layout_Container_Fondo_ItemContainer.setOrientation(LinearLayout.VERTICAL);
        Layout_Container_Fondo_ItemContainer.setLayoutParams(lp_Layout_Container_Fondo_ItemContainer);
        Layout_Container_Fondo_Item.addView(Layout_Container_Fondo_ItemContainer);
        // The inner background is requested at the inner container's own size, 593 × 358 at 1920 ×
        // 1080.
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Container_Fondo_ItemContainer, 2, "LOBBY_STANDAR_SECTION_CONTAINER_ELEMENT_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, MenuManager.getMe()), ancho_sin_shadow, alto_sin_shadow, 0, 0);


        CacheImageView Imagen_Item = new CacheImageView(MenuManager.getMe());
        // At 1920 × 1080, the image slot is 593 × 250 (0.68 × 368 = 250.24).
        LinearLayout.LayoutParams lp_Imagen_Item = new LinearLayout.LayoutParams(ancho_sin_shadow, (int) (alto_item * 0.68));
        Imagen_Item.setLayoutParams(lp_Imagen_Item);
        Imagen_Item.setAdjustViewBounds(true);
        Layout_Container_Fondo_ItemContainer.addView(Imagen_Item);
        Imagen_Item.setImageById(MenuManager.getMe(), id, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, MenuManager.getMe()), ancho_sin_shadow, (int) (alto_item * 0.68), 0, true, 6, 2, 0, 1, 0);

        TextView TextView_Name = new TextView(MenuManager.getMe());
        // At 1920 × 1080, the name strip is 593 × 117 (0.32 × 368 = 117.76).
        LinearLayout.LayoutParams lp_TextView_Name = new LinearLayout.LayoutParams(ancho_sin_shadow, (int) (alto_item * 0.32));
        TextView_Name.setLayoutParams(lp_TextView_Name);
        Layout_Container_Fondo_ItemContainer.addView(TextView_Name);
        Funciones_Utilidades.Pon_Atributos_texto_Full(name, MenuManager.getMe(), "LOBBY_STANDAR_SECTION_CONTAINER_ELEMENT_TEXT_NAME_ITEM_FONT", TextView_Name, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 1, 0, 0, 0);
        // The name is one line with an end ellipsis, so it never grows beyond its 32% strip.
        TextView_Name.setSingleLine();
        TextView_Name.setEllipsize(TextUtils.TruncateAt.END);

        return Layout_Container_Fondo_Item;
    }

    /**
     * Builds a vertical strip the full device height tall and 0.28% of the device width wide, 5px
     * at 1920 (5.376), with a template background.
     */
    public static View getViewVerticalLineSeparationCategory_Lobby() {
        int alto = Utils.getHeightDevice(MenuManager.getMe());
        int ancho = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.0028);
        LinearLayout Layout_Container_SeparationLine = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Layout_Container_SeparationLine = new LinearLayout.LayoutParams(ancho, alto);
        Layout_Container_SeparationLine.setGravity(Gravity.CENTER);
        Layout_Container_SeparationLine.setOrientation(LinearLayout.VERTICAL);
        Layout_Container_SeparationLine.setLayoutParams(lp_Layout_Container_SeparationLine);
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Container_SeparationLine, 2, "LOBBY_CATALOGUE_LIST_CATEGORY_LINEA_VERTICAL_SEPARTIONS_SHADOWS_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, MenuManager.getMe()), ancho, alto, 0, 0);
        return Layout_Container_SeparationLine;
    }

    /**
     * Returns the image view itself, with no wrapper. The literal string "null", not a null
     * reference, selects the default image. A null id throws from equals, and that exception, like
     * any other from setImageById, is caught and also leads to the default image.
     */
    public static View getViewImagen_Lobby(String id, int alto, int ancho) {

        CacheImageView Imagen_Item = new CacheImageView(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Imagen_Item = new LinearLayout.LayoutParams(ancho, alto);
        Imagen_Item.setLayoutParams(lp_Imagen_Item);
        Imagen_Item.setAdjustViewBounds(true);
        try {
            // equals is called on id, so a null id goes to the catch block instead of this branch.
            if (id.equals("null")) {
                UtilsImagen.EstablecerImagenDefault(1, Imagen_Item, MenuManager.getMe(), 8, 2, 3, String.valueOf(0));
            } else {
                Imagen_Item.setImageById(MenuManager.getMe(), id, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, MenuManager.getMe()), ancho, alto, 0, true, 6, 2, 0, 1, 0);
            }
        } catch (Exception e) {
            UtilsImagen.EstablecerImagenDefault(1, Imagen_Item, MenuManager.getMe(), 8, 2, 3, String.valueOf(0));
        }
        return Imagen_Item;
    }


    /**
     * Returns an empty RelativeLayout straight away. After LayoutObserver's first layout pass, it
     * adds a child LinearLayout with a generated id and commits a MapFragment into it through me's
     * child fragment manager. The markers come from Funciones_Utilidades.Obtener_Item_Map for
     * id_modulo and id_item, and every marker uses titulo as its title.
     */
    public static View LoadMapEvent_Lobby(int ancho, int alto, final LinearLayout LayoutObserver, final Context context, final int id_modulo, final int id_item, final String titulo, final DialogFragment me) {
        Logger.debugSR1_Full("LOBBY", "ESTAMOS DENTRO DE LoadMapEvent______________: ", "");

        // This container is final because the deferred block below adds the map holder to it.
        final RelativeLayout Layout_Fondo_Map = new RelativeLayout(context);
        LinearLayout.LayoutParams lp_Layout_Fondo_Map = new LinearLayout.LayoutParams(ancho, alto);
        Layout_Fondo_Map.setLayoutParams(lp_Layout_Fondo_Map);

        // The map fragment is attached once the observed layout has been laid out
        ViewTreeObserver vto = LayoutObserver.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // The listener is removed before the map is built, so the fragment is committed
                // once even though later layouts occur.
                ViewTreeObserver obs = LayoutObserver.getViewTreeObserver();
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    obs.removeGlobalOnLayoutListener(this);
                } else {
                    obs.removeOnGlobalLayoutListener(this);
                }
                // Layout listeners already run on the UI thread, so runOnUiThread runs this block
                // immediately instead of posting it.
                MenuManager.getMe().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        final LinearLayout Layout_Map = new LinearLayout(context);
                        RelativeLayout.LayoutParams lp_Layout_Map = new RelativeLayout.LayoutParams(ancho, alto);
                        Layout_Map.setOrientation(LinearLayout.VERTICAL);
                        // FragmentTransaction.replace targets its container by id, so the holder
                        // gets a generated id from Utils.getNumberId before it is added.
                        Layout_Map.setId(Utils.getNumberId());
                        Layout_Map.setLayoutParams(lp_Layout_Map);
                        Layout_Fondo_Map.addView(Layout_Map);


                        try {

                            MapFragment m = new MapFragment();
                            ArrayList<ClaseMaps> ArrayListClaseMaps = new ArrayList<ClaseMaps>();
                            // id_imagen is declared outside the loop and is not reset for each
                            // item. An item without images takes the previous item's first image
                            // id, or -1 if no earlier item had images.
                            int id_imagen = -1;
                            ArrayList<Integer> array = new ArrayList<Integer>();
                            // The list can be empty. In that case no markers are added, but the
                            // fragment is still committed below.
                            ArrayList<Item_Map> Obtener_Todos_Item_Map = Funciones_Utilidades.Obtener_Item_Map(context, id_modulo, id_item);

                            for (int j = 0; j < Obtener_Todos_Item_Map.size(); j++) {
                                // Each item has its own try, so an exception while reading one
                                // item drops only that marker, and the loop continues.
                                try {
                                    double longitud = Obtener_Todos_Item_Map.get(j).getlongitud();
                                    double latitud = Obtener_Todos_Item_Map.get(j).getlatitud();
                                    if (Obtener_Todos_Item_Map.get(j).getimages() != null && Obtener_Todos_Item_Map.get(j).getimages().size() > 0) {
                                        id_imagen = Obtener_Todos_Item_Map.get(j).getimages().get(0);
                                    }
                                    // Each marker uses this item's longitude, latitude and icon
                                    // id, with titulo and id_modulo shared across all markers.
                                    ClaseMaps maps = new ClaseMaps(0, longitud, latitud, titulo, "", -1, id_modulo, 0, Obtener_Todos_Item_Map.get(j).getid_icon(), 0, id_imagen);
                                    ArrayListClaseMaps.add(maps);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                            // MapFragment.tipo is static, so this value applies to any MapFragment
                            // that reads it afterwards, not only to m.
                            MapFragment.tipo = MapFragment.TIPO_SIN_GLOBO;
                            // The markers reach the fragment as a JSON string built from the list,
                            // set before the transaction is committed.
                            m.json = FuncionesMaps.getJsonMapa(ArrayListClaseMaps);
                            FragmentTransaction t = me.getChildFragmentManager().beginTransaction();
                            t.replace(Layout_Map.getId(), m);
                            // commit is asynchronous, so the fragment attaches when the manager
                            // runs its pending transactions. Any exception in this block is
                            // logged, and the holder is left without a map.
                            t.commit();
                        } catch (Exception e) {
                            Logger.debugSR1_Full("LOBBY", "ESTAMOS DENTRO DE LoadMapEvent: errror ", "");
                            e.printStackTrace();
                        }


                    }
                });


            }
        });

        // The caller gets the container before any map exists, and the map appears only after
        // LayoutObserver has been laid out.
        return Layout_Fondo_Map;
    }


    /**
     * Builds a strip, ancho by alto, whose background comes from key. The category rows use it as
     * a separator with a height of 1% of the row width.
     */
    public static View getLineSeparation_Lobby(int ancho, int alto, String key) {
        LinearLayout Layout_Container_SeparationLine = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Layout_Container_SeparationLine = new LinearLayout.LayoutParams(ancho, alto);
        Layout_Container_SeparationLine.setGravity(Gravity.CENTER);
        Layout_Container_SeparationLine.setOrientation(LinearLayout.VERTICAL);
        Layout_Container_SeparationLine.setLayoutParams(lp_Layout_Container_SeparationLine);
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Container_SeparationLine, 2, key, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, MenuManager.getMe()), ancho, alto, 0, 0);
        return Layout_Container_SeparationLine;
    }


    /**
     * The second argument is the language code for the Locale. With "es"
     * and "2019-03-07" the result has the form "<weekday> 7 <short month>", both names
     * capitalized.
     */
    public static String Formatear_Fecha_Actividades_Lobby(String fecha, String idioma) {
        // getInstance starts from the current date and time, and set changes only year, month and
        // day, so the time of day stays as it was. It does not affect the weekday or the month
        // name.
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        // Months are zero-based, so "2019-03-07" becomes set(2019, 2, 7). fecha needs at least
        // three numeric parts separated by '-'. Otherwise an index or number-format exception
        // reaches the caller. The Calendar is lenient, so "2019-02-30" rolls over to 2 March.
        calendar.set(Integer.valueOf(fecha.split("-")[0]), Integer.valueOf(fecha.split("-")[1]) - 1, Integer.valueOf(fecha.split("-")[2]));
        String mes_name;
        String day_name;
        try {
            // A null idioma makes the Locale constructor throw a NullPointerException. That is
            // caught here, and the weekday name falls back to English.
            day_name = calendar.getDisplayName(java.util.Calendar.DAY_OF_WEEK, Calendar.LONG, new java.util.Locale(idioma, ""));
        } catch (Exception e) {
            day_name = calendar.getDisplayName(java.util.Calendar.DAY_OF_WEEK, Calendar.LONG, new java.util.Locale("en", ""));

        }
        try {
            // The month uses the SHORT style, while the weekday uses LONG, with the same fallback
            // to English.
            mes_name = calendar.getDisplayName(java.util.Calendar.MONTH, Calendar.SHORT, new java.util.Locale(idioma, ""));
        } catch (Exception e) {
            mes_name = calendar.getDisplayName(java.util.Calendar.MONTH, Calendar.SHORT, new java.util.Locale("en", ""));
        }
        // The day number goes through Integer.valueOf, so "07" and "7" both print as 7.
        String date_ = capitalize_Lobby(day_name) + " " + Integer.valueOf(fecha.split("-")[2]) + " " + capitalize_Lobby(mes_name);
        return date_;
    }

    /**
     * Lowercases the whole string, then uppercases only the first character: "MARZO" becomes
     * "Marzo", and "mar." becomes "Mar.". An empty string throws from charAt(0), and a null throws
     * from toLowerCase. toLowerCase uses the default locale.
     */
    static public String capitalize_Lobby(String text) {
        StringBuilder RackingSystemSb = new StringBuilder(text.toLowerCase());
        RackingSystemSb.setCharAt(0, Character.toUpperCase(RackingSystemSb.charAt(0)));
        return RackingSystemSb.toString();
    }


}
