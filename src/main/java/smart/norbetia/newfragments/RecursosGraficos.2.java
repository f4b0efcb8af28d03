package smart.norbetia.newfragments;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Clase_Filtro_Hotel_Map;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Item_Map;

public class RecursosGraficos {

    /**
     * Shared by every filter built by this class, not kept per instance. Building a new filter
     * resets it to 0, so two filters alive at once move each other's selection.
     */
    static int pos_array = 0;
    public static View getViewFiltroMap(final Context context, final ArrayList<Item_Map> Obtener_Todos_Item_Map, final int ancho_filtro) {
        final ArrayList<Clase_Filtro_Hotel_Map> ArrayList_Clase_Filtro_Hotel_Map = Funciones_Utilidades.getFiltroMapPoints(context, Obtener_Todos_Item_Map);
        for (int i = 0; i < ArrayList_Clase_Filtro_Hotel_Map.size(); i++) {
            Logger.debugSR1_Full("NEW_MAPA", "********************ArrayList_Clase_Filtro_Hotel_Map getName_Hotel: " + ArrayList_Clase_Filtro_Hotel_Map.get(i).getName_Hotel(), "");
            for (int j = 0; j < ArrayList_Clase_Filtro_Hotel_Map.get(i).getArray_Item_Map().size(); j++) {
                Logger.debugSR1_Full("NEW_MAPA", "ArrayList_Clase_Filtro_Hotel_Map gettitulo points...: " + ArrayList_Clase_Filtro_Hotel_Map.get(i).getArray_Item_Map().get(j).gettitulo(), "");
            }
        }
        
        LinearLayout Layout_Filtro_Fondo = new LinearLayout(context);
        // When there are no entries, an empty, unconfigured LinearLayout is returned. Callers
        // always get a non-null view.
        if (ArrayList_Clase_Filtro_Hotel_Map.size() > 0) {
            Layout_Filtro_Fondo.setLayoutParams(new LinearLayout.LayoutParams(ancho_filtro, (int) (Utils.getHeightDevice(context) * 0.1)));
            Layout_Filtro_Fondo.setOrientation(LinearLayout.VERTICAL);
            RelativeLayout Layout_Cabecera = new RelativeLayout(context);
            Layout_Cabecera.setLayoutParams(new LinearLayout.LayoutParams(ancho_filtro, (int) (Utils.getHeightDevice(context) * 0.1)));
            Layout_Filtro_Fondo.addView(Layout_Cabecera);
            LinearLayout Layout_Expand = new LinearLayout(context);
            Layout_Expand.setLayoutParams(new LinearLayout.LayoutParams(ancho_filtro, (int) (Utils.getHeightDevice(context) * 0.3)));
            Layout_Expand.setOrientation(LinearLayout.VERTICAL);
            Layout_Filtro_Fondo.addView(Layout_Expand);
            int width_height_icon = (int) (Utils.getHeightDevice(context) * 0.07);
            int width_height_padre = (int) (Utils.getHeightDevice(context) * 0.1);
            // Centres the 7% icon inside the 10% header cell. With a height of 1000, this gives
            // (100 - 70) / 2 = 15 pixels on each side.
            int margen_icon = (width_height_padre - width_height_icon) / 2;
            int id_icon_left = Utils.getNumberId();
            int id_icon_right = Utils.getNumberId();
            int id_icon_expand = Utils.getNumberId();
            // Reserved id, not assigned to any view
            Utils.getNumberId();
            int id_text_category = Utils.getNumberId();
            int rules_icon_left = RelativeLayout.ALIGN_PARENT_LEFT;
            int rules_icon_right = 0;
            int rules_icon_expand = RelativeLayout.ALIGN_PARENT_RIGHT;
            int rules_text_category = RelativeLayout.RIGHT_OF;
            View icon_left = Icon(width_height_padre, width_height_padre, width_height_icon, width_height_icon, "ARROW_LEFT_FILTER_MAP_IMAGE", margen_icon, margen_icon, margen_icon, margen_icon, context, rules_icon_left, id_icon_left, -1, true);
            Layout_Cabecera.addView(icon_left);
            int margen_expand = margen_icon;
            // The background is applied to the outer container here. The Parques variant applies
            // it to the expanding area instead.
            Funciones_Utilidades.Obtener_Image_Template(context, Layout_Filtro_Fondo, 2, "BACKGROUND_FILTER_MAP_IMAGE", Utils.getTamanioImageDownload(3, context), ancho_filtro, (int) (Utils.getHeightDevice(context) * 0.1), 0, 0, 3);
            View icon_expand = Icon(width_height_padre, width_height_padre, width_height_icon, width_height_icon, "ARROW_UP_FILTER_MAP_IMAGE", margen_icon, margen_icon, margen_icon, margen_expand, context, rules_icon_expand, id_icon_expand, -1, true);
            Layout_Cabecera.addView(icon_expand);
            // The right arrow has no parent alignment rule of its own. Passing id_icon_expand as
            // the related view is what places it beside the expand icon, so the expand icon must
            // keep its id.
            View icon_right = Icon(width_height_icon, width_height_padre, width_height_icon, width_height_icon, "ARROW_RIGHT_FILTER_MAP_IMAGE", 0, margen_icon, 0, margen_icon, context, rules_icon_right, id_icon_right, id_icon_expand, true);
            Layout_Cabecera.addView(icon_right);
            // The label gets whatever width is left after three icons and five margins. For
            // example, with a device height of 1000, the icon is 70, the parent is 100 and the
            // margin is 15. With a filter width of 600, that gives 600 - (75 + 210) = 315. A
            // narrow filter can make this negative.
            int width_text_category = ancho_filtro - ((margen_icon * 5) + (width_height_icon * 3));
            pos_array = 0;
            // Index 0 is safe here only because this block runs when the list has at least one
            // entry.
            View text_category = getText_Align_Avanced_Relative(context, width_text_category, width_height_padre, "TEXT_CATEGORY_FILTER_MAP_FONT", id_text_category, id_icon_left, rules_text_category, true, ArrayList_Clase_Filtro_Hotel_Map.get(pos_array).getName_Hotel(), Gravity.CENTER_VERTICAL | Gravity.LEFT, margen_icon, 0, 0, 0, true);
            Layout_Cabecera.addView(text_category);
            Layout_Expand.addView(getViewCarrouselFiltroMap(context, ancho_filtro, (int) (Utils.getHeightDevice(context) * 0.3), ArrayList_Clase_Filtro_Hotel_Map.get(pos_array)));
            final View view_text_Category = text_category;
            final View view_icon_expand = icon_expand;
            final View view_icon_left = icon_left;
            final View view_icon_right = icon_right;
            final LinearLayout Layout_Expand_ = Layout_Expand;
            final LinearLayout Layout_Filtro_Fondo_ = Layout_Filtro_Fondo;
            final int width_heigth_icon_ = width_height_icon;
            view_icon_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    try {
                        // The bounds check runs here, but the decrement runs later in the posted
                        // Runnable. Two fast clicks can both pass while pos_array is 1, but the
                        // value is never read again after the second decrement. That decrement
                        // makes it -1, so get(-1) throws inside the Runnable, outside this try.
                        if (pos_array > 0) {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    pos_array--;
                                    Funciones_Utilidades.Pon_Atributos_texto_Full(ArrayList_Clase_Filtro_Hotel_Map.get(pos_array).getName_Hotel(), context, "TEXT_CATEGORY_FILTER_MAP_FONT", view_text_Category, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, 0, 0, 0, 0);
                                    // Antes de agregar nuevos puntos limpiamos todos
                                    FragmentMapView.map.clear();
                                    FragmentMapView.Obtener_Todos_Item_Map = ArrayList_Clase_Filtro_Hotel_Map.get(pos_array).getArray_Item_Map();
                                    // Los buscados van a ser...
                                    FragmentMapView.Obtener_Todos_Item_Map_For_Buscados = FragmentMapView.Obtener_Todos_Item_Map;
                                    FragmentMapView.CargarPuntosMapa(-1, 0, 0);
                                    // The carousel is rebuilt from scratch for the newly selected
                                    // entry rather than updated in place.
                                    Layout_Expand_.removeAllViews();
                                    Layout_Expand_.addView(getViewCarrouselFiltroMap(context, ancho_filtro, (int) (Utils.getHeightDevice(context) * 0.3), ArrayList_Clase_Filtro_Hotel_Map.get(pos_array)));
                                }
                            });
                        }
                    } catch(Exception exc){

                    }
                }
            });
            view_icon_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    try{
                    // Same split as the left arrow: the upper bound is tested here and the
                    // increment happens in the Runnable. With size 3, pos_array ranges over 0 to
                    // 2.
                    if (pos_array < ArrayList_Clase_Filtro_Hotel_Map.size() - 1) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pos_array++;                                    
                                Funciones_Utilidades.Pon_Atributos_texto_Full(ArrayList_Clase_Filtro_Hotel_Map.get(pos_array).getName_Hotel(), context, "TEXT_CATEGORY_FILTER_MAP_FONT", view_text_Category, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, 0, 0, 0, 0);
                                // Antes de agregar nuevos puntos limpiamos todos
                                FragmentMapView.map.clear();
                                FragmentMapView.Obtener_Todos_Item_Map = ArrayList_Clase_Filtro_Hotel_Map.get(pos_array).getArray_Item_Map();
                                // Los buscados van a ser...
                                FragmentMapView.Obtener_Todos_Item_Map_For_Buscados = FragmentMapView.Obtener_Todos_Item_Map;
                                FragmentMapView.CargarPuntosMapa(-1, 0, 0);
                                Layout_Expand_.removeAllViews();
                                Layout_Expand_.addView(getViewCarrouselFiltroMap(context, ancho_filtro, (int) (Utils.getHeightDevice(context) * 0.3), ArrayList_Clase_Filtro_Hotel_Map.get(pos_array)));
                            }
                        });
                    }
                } catch(Exception exc){

                    }
                }
            });
            // With a single entry there is nothing to page through. INVISIBLE keeps the arrows'
            // space, so the label and expand icon do not shift.
            if (ArrayList_Clase_Filtro_Hotel_Map.size() == 1) {
                view_icon_right.setVisibility(View.INVISIBLE);
                view_icon_left.setVisibility(View.INVISIBLE);
            }
            view_icon_expand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    try {
                        // Collapsed height is 10% of the device height and expanded is 40% (10%
                        // header plus 30% carousel). Any measured height above 10% counts as
                        // expanded, so this click collapses; otherwise it expands. Before the
                        // first layout pass getHeight() is 0, so the first click always expands.
                        if (Layout_Filtro_Fondo_.getHeight() > (int) (Utils.getHeightDevice(context) * 0.1)) {
                            Layout_Filtro_Fondo_.setLayoutParams(new LinearLayout.LayoutParams(ancho_filtro, (int) (Utils.getHeightDevice(context) * 0.1)));
                            // Relies on Icon() wrapping the image as view -> LinearLayout ->
                            // CacheImageView at child index 0. If Icon() changes that nesting, the
                            // cast fails and the empty catch swallows the error, leaving the panel
                            // resized with the old arrow.
                            CacheImageView cm = ((CacheImageView) ((LinearLayout) ((LinearLayout) view_icon_expand).getChildAt(0)).getChildAt(0));
                            Funciones_Utilidades.Obtener_Image_Template_Plus(context, cm, 8, "ARROW_UP_FILTER_MAP_IMAGE", Utils.getTamanioImageDownload(1, context), width_heigth_icon_, width_heigth_icon_, 0, 1, 3);
                        } else {
                            Layout_Filtro_Fondo_.setLayoutParams(new LinearLayout.LayoutParams(ancho_filtro, (int) (Utils.getHeightDevice(context) * 0.4)));
                            CacheImageView cm = ((CacheImageView) ((LinearLayout) ((LinearLayout) view_icon_expand).getChildAt(0)).getChildAt(0));
                            Funciones_Utilidades.Obtener_Image_Template_Plus(context, cm, 8, "ARROW_DOWN_FILTER_MAP_IMAGE", Utils.getTamanioImageDownload(1, context), width_heigth_icon_, width_heigth_icon_, 0, 1, 3);
                        }
                    } catch(Exception exc){

                    }
                }
            });
        }
        // Either the fully wired filter or the bare empty layout from the size check.
        return Layout_Filtro_Fondo;
    }
    /**
     * Works like getViewFiltroMap, with these differences: the header label starts blank, the
     * expand icon is built with View.GONE, the background goes on Layout_Expand, and the expand
     * click also moves the icon's margins.
     */
    public static View getViewFiltroMapParques(final Context context, final ArrayList<Item_Map> Obtener_Todos_Item_Map, final int ancho_filtro) {
        final ArrayList<Clase_Filtro_Hotel_Map> ArrayList_Clase_Filtro_Hotel_Map = Funciones_Utilidades.getFiltroMapPoints(context, Obtener_Todos_Item_Map);
        for (int i = 0; i < ArrayList_Clase_Filtro_Hotel_Map.size(); i++) {
            Logger.debugSR1_Full("NEW_MAPA", "********************ArrayList_Clase_Filtro_Hotel_Map getName_Hotel: " + ArrayList_Clase_Filtro_Hotel_Map.get(i).getName_Hotel(), "");
            for (int j = 0; j < ArrayList_Clase_Filtro_Hotel_Map.get(i).getArray_Item_Map().size(); j++) {
                Logger.debugSR1_Full("NEW_MAPA", "ArrayList_Clase_Filtro_Hotel_Map gettitulo points...: " + ArrayList_Clase_Filtro_Hotel_Map.get(i).getArray_Item_Map().get(j).gettitulo(), "");
            }
        }
        
        LinearLayout Layout_Filtro_Fondo = new LinearLayout(context);
        if (ArrayList_Clase_Filtro_Hotel_Map.size() > 0) {
            Layout_Filtro_Fondo.setLayoutParams(new LinearLayout.LayoutParams(ancho_filtro, (int) (Utils.getHeightDevice(context) * 0.1)));
            Layout_Filtro_Fondo.setOrientation(LinearLayout.VERTICAL);
            RelativeLayout Layout_Cabecera = new RelativeLayout(context);
            Layout_Cabecera.setLayoutParams(new LinearLayout.LayoutParams(ancho_filtro, (int) (Utils.getHeightDevice(context) * 0.1)));
            Layout_Filtro_Fondo.addView(Layout_Cabecera);
            LinearLayout Layout_Expand = new LinearLayout(context);
            Layout_Expand.setLayoutParams(new LinearLayout.LayoutParams(ancho_filtro, (int) (Utils.getHeightDevice(context) * 0.3)));
            Layout_Expand.setOrientation(LinearLayout.VERTICAL);
            Layout_Filtro_Fondo.addView(Layout_Expand);
            int width_height_icon = (int) (Utils.getHeightDevice(context) * 0.07);
            int width_height_padre = (int) (Utils.getHeightDevice(context) * 0.1);
            int margen_icon = (width_height_padre - width_height_icon) / 2;
            int id_icon_left = Utils.getNumberId();
            int id_icon_right = Utils.getNumberId();
            int id_icon_expand = Utils.getNumberId();
            // Reserved id, not assigned to any view
            Utils.getNumberId();
            int id_text_category = Utils.getNumberId();
            int rules_icon_left = RelativeLayout.ALIGN_PARENT_LEFT;
            int rules_icon_right = 0;
            int rules_icon_expand = RelativeLayout.ALIGN_PARENT_RIGHT;
            int rules_text_category = RelativeLayout.RIGHT_OF;
            View icon_left = Icon(width_height_padre, width_height_padre, width_height_icon, width_height_icon, "ARROW_LEFT_FILTER_MAP_IMAGE", margen_icon, margen_icon, margen_icon, margen_icon, context, rules_icon_left, id_icon_left, -1, true);
            Layout_Cabecera.addView(icon_left);
            // The Parques header puts no bottom margin on the expand icon. The click handler sets
            // its margins again each time it toggles.
            int margen_expand = 0;
            Funciones_Utilidades.Obtener_Image_Template(context, Layout_Expand, 2, "BACKGROUND_FILTER_MAP_IMAGE", Utils.getTamanioImageDownload(3, context), ancho_filtro, (int) (Utils.getHeightDevice(context) * 0.1), 0, 0, 3);
            View icon_expand = Icon(width_height_padre, width_height_padre, width_height_icon, width_height_icon, "ARROW_UP_FILTER_MAP_IMAGE", margen_icon, margen_icon, margen_icon, margen_expand, context, rules_icon_expand, id_icon_expand, View.GONE, true);
            Layout_Cabecera.addView(icon_expand);
            View icon_right = Icon(width_height_icon, width_height_padre, width_height_icon, width_height_icon, "ARROW_RIGHT_FILTER_MAP_IMAGE", 0, margen_icon, 0, margen_icon, context, rules_icon_right, id_icon_right, id_icon_expand, true);
            Layout_Cabecera.addView(icon_right);
            int width_text_category = ancho_filtro - ((margen_icon * 5) + (width_height_icon * 3));
            pos_array = 0;
            String text_category_ = ArrayList_Clase_Filtro_Hotel_Map.get(pos_array).getName_Hotel();
            // This overwrites the first entry's name, so the label is blank until an arrow is
            // clicked. The get(0) call still runs, and the list always has at least one entry
            // here.
            text_category_ = "";
            // The label text is centred here, but the arrow handlers reapply CENTER_VERTICAL |
            // LEFT once the user pages.
            View text_category = getText_Align_Avanced_Relative(context, width_text_category, width_height_padre, "TEXT_CATEGORY_FILTER_MAP_FONT", id_text_category, id_icon_left, rules_text_category, true, text_category_, Gravity.CENTER, margen_icon, 0, 0, 0, true);
            Layout_Cabecera.addView(text_category);
            Layout_Expand.addView(getViewCarrouselFiltroMap(context, ancho_filtro, (int) (Utils.getHeightDevice(context) * 0.3), ArrayList_Clase_Filtro_Hotel_Map.get(pos_array)));
            final View view_text_Category = text_category;
            final View view_icon_expand = icon_expand;
            final View view_icon_left = icon_left;
            final View view_icon_right = icon_right;
            final LinearLayout Layout_Expand_ = Layout_Expand;
            final LinearLayout Layout_Filtro_Fondo_ = Layout_Filtro_Fondo;
            final int width_heigth_icon_ = width_height_icon;
            view_icon_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    try{
                    if (pos_array > 0) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pos_array--;
                                Funciones_Utilidades.Pon_Atributos_texto_Full(ArrayList_Clase_Filtro_Hotel_Map.get(pos_array).getName_Hotel(), context, "TEXT_CATEGORY_FILTER_MAP_FONT", view_text_Category, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, 0, 0, 0, 0);
                                // Antes de agregar nuevos puntos limpiamos todos
                                FragmentMapView.map.clear();
                                FragmentMapView.Obtener_Todos_Item_Map = ArrayList_Clase_Filtro_Hotel_Map.get(pos_array).getArray_Item_Map();
                                // Los buscados van a ser...
                                FragmentMapView.Obtener_Todos_Item_Map_For_Buscados = FragmentMapView.Obtener_Todos_Item_Map;
                                FragmentMapView.CargarPuntosMapa(-1, 0, 0);
                                Layout_Expand_.removeAllViews();
                                Layout_Expand_.addView(getViewCarrouselFiltroMap(context, ancho_filtro, (int) (Utils.getHeightDevice(context) * 0.3), ArrayList_Clase_Filtro_Hotel_Map.get(pos_array)));
                            }
                        });
                    }
                } catch(Exception exc){

                    }
                }
            });
            view_icon_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    try {
                        if (pos_array < ArrayList_Clase_Filtro_Hotel_Map.size() - 1) {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    pos_array++;
                                    Funciones_Utilidades.Pon_Atributos_texto_Full(ArrayList_Clase_Filtro_Hotel_Map.get(pos_array).getName_Hotel(), context, "TEXT_CATEGORY_FILTER_MAP_FONT", view_text_Category, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, 0, 0, 0, 0);
                                    // Antes de agregar nuevos puntos limpiamos todos
                                    FragmentMapView.map.clear();
                                    FragmentMapView.Obtener_Todos_Item_Map = ArrayList_Clase_Filtro_Hotel_Map.get(pos_array).getArray_Item_Map();
                                    // Los buscados van a ser...
                                    FragmentMapView.Obtener_Todos_Item_Map_For_Buscados = FragmentMapView.Obtener_Todos_Item_Map;
                                    FragmentMapView.CargarPuntosMapa(-1, 0, 0);
                                    Layout_Expand_.removeAllViews();
                                    Layout_Expand_.addView(getViewCarrouselFiltroMap(context, ancho_filtro, (int) (Utils.getHeightDevice(context) * 0.3), ArrayList_Clase_Filtro_Hotel_Map.get(pos_array)));
                                }
                            });
                        }
                    } catch(Exception exc){

                    }
                }
            });
            if (ArrayList_Clase_Filtro_Hotel_Map.size() == 1) {
                view_icon_right.setVisibility(View.INVISIBLE);
                view_icon_left.setVisibility(View.INVISIBLE);
            }
            view_icon_expand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    try {
                        // This is the wrapper that holds the arrow image. Its top margin grows to
                        // 1.5 times the normal margin when expanded, and goes back to the normal
                        // margin when collapsed.
                        LinearLayout lin_margins = (LinearLayout) ((LinearLayout) view_icon_expand).getChildAt(0);
                        if (Layout_Filtro_Fondo_.getHeight() > (int) (Utils.getHeightDevice(context) * 0.1)) {
                            Layout_Filtro_Fondo_.setLayoutParams(new LinearLayout.LayoutParams(ancho_filtro, (int) (Utils.getHeightDevice(context) * 0.1)));
                            CacheImageView cm = ((CacheImageView) ((LinearLayout) ((LinearLayout) view_icon_expand).getChildAt(0)).getChildAt(0));
                            Funciones_Utilidades.Obtener_Image_Template_Plus(context, cm, 8, "ARROW_UP_FILTER_MAP_IMAGE", Utils.getTamanioImageDownload(1, context), width_heigth_icon_, width_heigth_icon_, 0, 1, 3);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width_heigth_icon_, width_heigth_icon_);
                            params.setMargins(margen_icon, margen_icon, margen_icon, 0);
                            lin_margins.setLayoutParams(params);
                        } else {
                            Layout_Filtro_Fondo_.setLayoutParams(new LinearLayout.LayoutParams(ancho_filtro, (int) (Utils.getHeightDevice(context) * 0.4)));
                            CacheImageView cm = ((CacheImageView) ((LinearLayout) ((LinearLayout) view_icon_expand).getChildAt(0)).getChildAt(0));
                            Funciones_Utilidades.Obtener_Image_Template_Plus(context, cm, 8, "ARROW_DOWN_FILTER_MAP_IMAGE", Utils.getTamanioImageDownload(1, context), width_heigth_icon_, width_heigth_icon_, 0, 1, 3);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width_heigth_icon_, width_heigth_icon_);
                            // With a margin of 15, this gives a top margin of 22, because the int
                            // cast drops the fraction.
                            params.setMargins(margen_icon, (int) (margen_icon * 1.5), margen_icon, 0);
                            lin_margins.setLayoutParams(params);
                        }
                    } catch(Exception exc){

                    }
                }
            });
        }
        return Layout_Filtro_Fondo;
    }
    /**
     * Builds a TextView for a RelativeLayout parent. If other_id is -1, the rule is added with no
     * anchor (as in ALIGN_PARENT_*); otherwise it is anchored to other_id. The rule is only
     * applied when action_rules is true.
     */
    public static View getText_Align_Avanced_Relative(Context contexto, int ancho, int alto, String key_texto, int my_id, int other_id, int rules, boolean action_rules, String texto, int align, int margen_left, int margen_top, int margen_right, int margen_bottom, boolean single_line) {
         TextView textView = null;
         try {        
            textView = new TextView(contexto);
            textView.setId(my_id);
            RelativeLayout.LayoutParams lp_textview = new RelativeLayout.LayoutParams(ancho, alto);
            lp_textview.setMargins(margen_left, margen_top, margen_right, margen_bottom);         
            if (single_line) {
                // The marquee ellipsis only takes effect with a single line, so both are set
                // together.
                textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                textView.setSingleLine();
            }
            if (action_rules) {
                if (other_id != -1) {
                    lp_textview.addRule(rules, other_id);
                } else {
                    lp_textview.addRule(rules);
                }            
            }
            textView.setLayoutParams(lp_textview);         
            Funciones_Utilidades.Pon_Atributos_texto_Full(texto, contexto, key_texto, textView, 4, align, 0, 0, 0, 0);
        } catch (Exception ex) {
        }
        // May return null if the TextView constructor throws. Any later failure still returns the
        // partly set up view, because the exception is swallowed.
        return textView;
    }
}
