/*
 * Turns additional-information JSON into model lists and builds LinearLayout views from them. The
 * parsers read icons, texts resolved per language through FuncionesLanguages.getFiltroLanguage,
 * descriptions and opening times into Clase_Bullets, Clase_TextList and Clase_OpeningHours. The
 * ObtenerView builders then lay out each entry as a header row, made of an optional cached icon
 * and a name, with more text below. Sizes scale from the device width: the header height is 10% of
 * it, icons 6%, and each icon is centred by half the difference. The parsers swallow exceptions
 * and return what they collected so far, so bad or null input gives a shorter or empty list.
 */
package smart.norbetia.lib;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;

import java.util.ArrayList;

import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.modulos.Clase_Bullets;
import smart.norbetia.modulos.Clase_OpeningHours;
import smart.norbetia.modulos.Clase_TextList;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.views.Utils_componets_View;

public class Funciones_Additional_Info
{


    /**
     * The root's single "icon" applies to every bullet; each element of the "bullets" array
     * supplies only its text, or "" when absent. A null root, a missing key or a non-array value
     * gives an empty list.
     */
    public static ArrayList<Clase_Bullets> ObtenerbulletList(Context context, JsonNode json_raiz)
    {

        ArrayList<Clase_Bullets> ArrayListClase_Bullets = new ArrayList<Clase_Bullets>();

        try
        {

            String name = "";
            // -1 means no icon; the view builders skip the image for it.
            int icon = -1;

            if (json_raiz.has("icon"))
            {
                icon = json_raiz.get("icon").intValue();
            }

            if (json_raiz.has("bullets"))
            {
                if (json_raiz.get("bullets").isArray())
                {
                    ArrayNode datasetArray = (ArrayNode) json_raiz.get("bullets");

                    for (int i = 0; i < datasetArray.size(); i++)
                    {
                        // Reset for each element so that a bullet without "text" does not inherit
                        // the previous bullet's name.
                        name = "";

                        if (datasetArray.get(i).has("text"))
                        {
                            name = FuncionesLanguages.getFiltroLanguage(datasetArray.get(i), "text", context);
                        }

                        Clase_Bullets clase_Bullets = new Clase_Bullets(name, icon);

                        ArrayListClase_Bullets.add(clase_Bullets);

                    }
                }
            }
        }
        catch (Exception e)
        {

        }

        return ArrayListClase_Bullets;

    }

    /**
     * Unlike ObtenerbulletList, the root itself must be the array, and each item carries its own
     * icon, with -1 meaning none. A null or non-array root gives an empty list.
     */
    public static ArrayList<Clase_TextList> ObtenerTextList(Context context, JsonNode json_raiz)
    {

        ArrayList<Clase_TextList> ArrayListClase_TextList = new ArrayList<Clase_TextList>();

        if (json_raiz != null)
        {
            try
            {

                String name = "";
                String description = "";
                int icon = -1;

                if (json_raiz.isArray())
                {
                    ArrayNode datasetArray = (ArrayNode) json_raiz;

                    for (int i = 0; i < datasetArray.size(); i++)
                    {
                        // All three fields are reset for each item, so missing keys fall back to
                        // "" or -1 instead of keeping the previous item's values.
                        name = "";
                        description = "";
                        icon = -1;

                        if (datasetArray.get(i).has("text"))
                        {
                            name = FuncionesLanguages.getFiltroLanguage(datasetArray.get(i), "text", context);
                        }

                        if (datasetArray.get(i).has("description"))
                        {
                            description = FuncionesLanguages.getFiltroLanguage(datasetArray.get(i), "description", context);
                        }

                        if (datasetArray.get(i).has("icon"))
                        {
                            icon = datasetArray.get(i).get("icon").intValue();
                        }

                        Clase_TextList clase_TextList = new Clase_TextList(name, description, icon);

                        ArrayListClase_TextList.add(clase_TextList);

                    }
                }
            }
            catch (Exception e)
            {

            }
        }

        return ArrayListClase_TextList;

    }

    /**
     * Reads a shared "icon" from the root and a "list" array whose items give a language-filtered
     * "text" plus "starts" and "ends", which are taken as raw text values.
     */
    public static ArrayList<Clase_OpeningHours> ObtenerOpeningHours(Context context, JsonNode json_raiz)
    {

        ArrayList<Clase_OpeningHours> ArrayListClase_OpeningHours = new ArrayList<Clase_OpeningHours>();

        try
        {

            String name = "";
            String starts = "";
            String ends = "";
            int icon = -1;

            if (json_raiz.has("icon"))
            {
                icon = json_raiz.get("icon").intValue();
            }

            if (json_raiz.has("list"))
            {
                if (json_raiz.get("list").isArray())
                {
                    ArrayNode datasetArray = (ArrayNode) json_raiz.get("list");

                    for (int i = 0; i < datasetArray.size(); i++)
                    {
                        if (datasetArray.get(i).has("text"))
                        {
                            name = FuncionesLanguages.getFiltroLanguage(datasetArray.get(i), "text", context);
                        }

                        if (datasetArray.get(i).has("starts"))
                        {
                            starts = datasetArray.get(i).get("starts").textValue();
                        }

                        if (datasetArray.get(i).has("ends"))
                        {
                            ends = datasetArray.get(i).get("ends").textValue();
                        }

                        Clase_OpeningHours clase_OpeningHours = new Clase_OpeningHours(name, starts, ends, icon);

                        ArrayListClase_OpeningHours.add(clase_OpeningHours);

                    }
                }
            }

        }
        catch (Exception e)
        {

        }

        return ArrayListClase_OpeningHours;

    }


    /**
     * Builds one vertical row per bullet: a horizontal header, at least 10% of the device width
     * high, holding an optional icon and the text. The text width is the device width minus both
     * side margins, and minus the icon width when an icon is shown. On a 1080 px screen with
     * margen_lateral 40 that is 1000, or 1000 - 64 = 936 with an icon.
     */
    public static View ObtenerViewBullet(Context context, ArrayList<Clase_Bullets> ArrayListBullet, int margen_lateral)
    {

        LinearLayout view_Bullets = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, Utils.getWidthDevice(context), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

        try
        {

            for (int i = 0; i < ArrayListBullet.size(); i++)
            {

                LinearLayout view_TextList_item = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

                view_Bullets.addView(view_TextList_item);

                // una fila -> texto -> con icono


                int alto_cabecera_min = (int) (Utils.getWidthDevice(context) * 0.1);

                int alto_cabecera = (int) (Utils.getWidthDevice(context) * 0.1);

                int alto_icon = (int) (Utils.getWidthDevice(context) * 0.06);

                // Offset that centres the icon in the header: (108 - 64) / 2 = 22 on a 1080 px
                // width. The icon call below passes twice this value as its fourth margin
                // argument.
                int margen_icon_top = (alto_cabecera - alto_icon) / 2;

                int ancho_texto = Utils.getWidthDevice(context) - margen_lateral * 2;

                LinearLayout view_TextList_cabercera = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT);

                view_TextList_cabercera.setMinimumHeight(alto_cabecera_min);

                view_TextList_item.addView(view_TextList_cabercera);

                // -1 is the parser's marker for no icon; otherwise the icon id is passed to the
                // image view as its key string.
                if (ArrayListBullet.get(i).getIcon() != -1)
                {

                    CacheImageView view_icon_cabecera = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_CACHEIMAGEVIEW, context, alto_icon, alto_icon, String.valueOf(ArrayListBullet.get(i).getIcon()), Utils_componets_View.BACKGROUND_ORIGINAL_NA_NI_FIT_CENTER, 0, 0, 0, (margen_icon_top*2), Gravity.CENTER_VERTICAL | Gravity.LEFT);

                    view_TextList_cabercera.addView(view_icon_cabecera);

                    ancho_texto = ancho_texto - alto_icon;

                }

                TextView view_text_name = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, ArrayListBullet.get(i).getText(), ancho_texto, ViewGroup.LayoutParams.WRAP_CONTENT, null, -1, 2, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT, "ADDITIONAL_INFO_BULLETS_NAME_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT, 6, false);

                view_TextList_cabercera.addView(view_text_name);

            }

        }
        catch (Exception e)
        {

        }


        // If an exception interrupts the loop, the rows added so far are still returned.
        return view_Bullets;

    }

    /**
     * Builds a titled schedule block. A header uses the first entry's icon and the "SCHEDULES"
     * string; then each entry gets its name in a row of header height and "starts - ends" below
     * it, for example "09:00 - 14:00".
     */
    public static View ObtenerViewOpeningHours(Context context, ArrayList<Clase_OpeningHours> ArrayClase_OpeningHours)
    {

        LinearLayout view_OpeningHours = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, Utils.getWidthDevice(context), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);


        int alto_cabecera = (int) (Utils.getWidthDevice(context) * 0.1);

        int alto_icon = (int) (Utils.getWidthDevice(context) * 0.06);

        int margen_icon_top = (alto_cabecera - alto_icon) / 2;

        // Fixed height, unlike the minimum-height headers of the other builders, so the title and
        // icon share exactly alto_cabecera.
        LinearLayout view_TextList_cabercera = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, ViewGroup.LayoutParams.MATCH_PARENT, alto_cabecera, Gravity.TOP | Gravity.LEFT);

        view_OpeningHours.addView(view_TextList_cabercera);

        // Requires a non-empty list: this get(0) runs before the try, so an empty list throws to
        // the caller. The first entry stands for all of them, which fits the parser giving every
        // entry the same root icon.
        if (ArrayClase_OpeningHours.get(0).getIcon() != -1)
        {

            CacheImageView view_icon_cabecera = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_CACHEIMAGEVIEW, context, alto_icon, alto_icon, String.valueOf(ArrayClase_OpeningHours.get(0).getIcon()), Utils_componets_View.BACKGROUND_ORIGINAL_NA_NI_FIT_CENTER, 0, margen_icon_top, 0, margen_icon_top, Gravity.CENTER_VERTICAL | Gravity.LEFT);

            view_TextList_cabercera.addView(view_icon_cabecera);

        }

        TextView view_text_titulo_cabecera = (TextView) Utils_componets_View.getView_Key_Margen_Font(Utils_componets_View.VIEW_TEXTVIEW, context, Funciones_Utilidades.Obtener_String_Key(context, "SCHEDULES"), ViewGroup.LayoutParams.WRAP_CONTENT, alto_cabecera, null, -1, 2, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT, "ADDITIONAL_INFO_OPENINGHOURS_TITLE_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT);

        view_TextList_cabercera.addView(view_text_titulo_cabecera);

        try
        {

            for (int i = 0; i < ArrayClase_OpeningHours.size(); i++)
            {

                LinearLayout view_TextList_item = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                view_OpeningHours.addView(view_TextList_item);

                TextView view_text_name = (TextView) Utils_componets_View.getView_Key_Margen_Font(Utils_componets_View.VIEW_TEXTVIEW, context, ArrayClase_OpeningHours.get(i).getName(), ViewGroup.LayoutParams.MATCH_PARENT, alto_cabecera, null, -1, 0, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT, "ADDITIONAL_INFO_OPENINGHOURS_NAME_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT);

                view_TextList_item.addView(view_text_name);

                // Plain concatenation; an entry whose times were never set shows " - ".
                String texto_hours = ArrayClase_OpeningHours.get(i).getStarts() + " - " + ArrayClase_OpeningHours.get(i).getEnds();

                TextView view_text_hours = (TextView) Utils_componets_View.getView_Key_Margen_Font(Utils_componets_View.VIEW_TEXTVIEW, context, texto_hours, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, -1, 0, 0, 0, 0, Gravity.TOP | Gravity.LEFT, "ADDITIONAL_INFO_OPENINGHOURS_HOURS_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT);

                view_TextList_item.addView(view_text_hours);

            }
        }
        catch (Exception e)
        {

        }

        return view_OpeningHours;
    }


    /**
     * One block per entry: a header row with an optional icon and the name, then the description
     * on its own full-width line below.
     */
    public static View ObtenerViewTextList(Context context, ArrayList<Clase_TextList> ArrayClase_TextList)
    {

        LinearLayout view_TextList = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

        try
        {

            for (int i = 0; i < ArrayClase_TextList.size(); i++)
            {

                LinearLayout view_TextList_item = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

                view_TextList.addView(view_TextList_item);

                int alto_cabecera = (int) (Utils.getWidthDevice(context) * 0.1);

                int alto_icon = (int) (Utils.getWidthDevice(context) * 0.06);

                int margen_icon_top = (alto_cabecera - alto_icon) / 2;

                LinearLayout view_TextList_cabercera = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT);

                view_TextList_item.addView(view_TextList_cabercera);

                view_TextList_cabercera.setMinimumHeight(alto_cabecera);

                // Small left gap between icon and name, dropped to 0 when there is no icon so the
                // name sits flush left.
                int margen_texto_left = 2;

                if (ArrayClase_TextList.get(i).getIcon() != -1)
                {

                    CacheImageView view_icon_cabecera = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_CACHEIMAGEVIEW, context, alto_icon, alto_icon, String.valueOf(ArrayClase_TextList.get(i).getIcon()), Utils_componets_View.BACKGROUND_ORIGINAL_NA_NI_FIT_CENTER, 0, margen_icon_top, 0, margen_icon_top, Gravity.CENTER_VERTICAL | Gravity.LEFT);

                    view_TextList_cabercera.addView(view_icon_cabecera);

                }
                else
                {

                    margen_texto_left = 0;
                }

                TextView view_text_name = (TextView) Utils_componets_View.getView_Key_Margen_Font(Utils_componets_View.VIEW_TEXTVIEW, context, ArrayClase_TextList.get(i).getName(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, -1, margen_texto_left, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT, "ADDITIONAL_INFO_TEXT_LIST_NAME_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT);

                view_TextList_cabercera.addView(view_text_name);

                // Same minimum as the header, so a one-line name still fills the full row height
                // beside the icon.
                view_text_name.setMinimumHeight(alto_cabecera);

                TextView view_text_description = (TextView) Utils_componets_View.getView_Key_Margen_Font(Utils_componets_View.VIEW_TEXTVIEW, context, ArrayClase_TextList.get(i).getDescription(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, -1, 0, 0, 0, 0, Gravity.TOP | Gravity.LEFT, "ADDITIONAL_INFO_TEXT_LIST_DESCRIPTION_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT);

                view_TextList_item.addView(view_text_description);

            }
        }
        catch (Exception e)
        {

        }

        return view_TextList;
    }


    /**
     * Variant of ObtenerViewTextList that puts a separator line between entries and passes name
     * and description through UtilsTextView.setTextParques once the views exist. Separator spacing
     * and thickness come from the height of MenuManager.getMe(), while row sizes still come from
     * the width of context.
     */
    public static View ObtenerViewTextListParques(Context context, ArrayList<Clase_TextList> ArrayClase_TextList)
    {

        int margen_superior_little = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.005);
        int alto_line_normal = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.002);
        margen_superior_little = 0;
        // On a 1920 px high screen, the big margin is 38 px and the line thickness is 3 px, since
        // 0.2% truncates from 3.84.
        int margen_superior_big = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.02);


        LinearLayout view_TextList = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

        try
        {

            for (int i = 0; i < ArrayClase_TextList.size(); i++)
            {

                // Separators go only between entries, so n entries get n - 1 lines.
                if (i > 0)
                {

                    view_TextList.addView(FuncionesGenericModule.getLineSeparation("SEPARATION_LINE_ADDITIONAL_INFO_IMAGE", margen_superior_little, margen_superior_big, margen_superior_big, alto_line_normal));

                }

                LinearLayout view_TextList_item = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

                view_TextList.addView(view_TextList_item);

                int alto_cabecera = (int) (Utils.getWidthDevice(context) * 0.1);

                int alto_icon = (int) (Utils.getWidthDevice(context) * 0.06);

                int margen_icon_top = (alto_cabecera - alto_icon) / 2;

                LinearLayout view_TextList_cabercera = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT);

                view_TextList_item.addView(view_TextList_cabercera);

                int margen_texto_left = 2;

                if (ArrayClase_TextList.get(i).getIcon() != -1)
                {

                    CacheImageView view_icon_cabecera = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_CACHEIMAGEVIEW, context, alto_icon, alto_icon, String.valueOf(ArrayClase_TextList.get(i).getIcon()), Utils_componets_View.BACKGROUND_ORIGINAL_NA_NI_FIT_CENTER, 0, margen_icon_top, 0, margen_icon_top, Gravity.CENTER_VERTICAL | Gravity.LEFT);

                    view_TextList_cabercera.addView(view_icon_cabecera);

                }
                else
                {

                    margen_texto_left = 0;
                }

                TextView view_text_name = (TextView) Utils_componets_View.getView_Key_Margen_Font(Utils_componets_View.VIEW_TEXTVIEW, context, ArrayClase_TextList.get(i).getName(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, -1, margen_texto_left, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT, "ADDITIONAL_INFO_TEXT_LIST_NAME_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT);

                view_TextList_cabercera.addView(view_text_name);

                view_text_name.setMinHeight(alto_cabecera);

                // The description indent is four times the name gap: 8 with an icon, 0 without.
                TextView view_text_description = (TextView) Utils_componets_View.getView_Key_Margen_Font(Utils_componets_View.VIEW_TEXTVIEW, context, ArrayClase_TextList.get(i).getDescription(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, -1, margen_texto_left * 4, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT, "ADDITIONAL_INFO_TEXT_LIST_DESCRIPTION_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT);

                view_TextList_item.addView(view_text_description);

                // Runs after both views are built and attached, passing each view its own text
                // again.
                UtilsTextView.setTextParques(view_text_name, ArrayClase_TextList.get(i).getName(), true, context, false);
                UtilsTextView.setTextParques(view_text_description, ArrayClase_TextList.get(i).getDescription(), true, context, false);

            }
        }
        catch (Exception e)
        {

        }

        return view_TextList;
    }

    /**
     * Single-entry overload for plain text: one header row whose icon is always loaded from the
     * template image "ICON_ITEM_DESCRIPTION_IMAGE" rather than from an icon id. An id_Template of
     * 7 also sends the text through UtilsTextView.setTextParques.
     */
    public static View ObtenerViewTextList(Context context, String texto, int id_Template)
    {

        LinearLayout view_TextList = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

        try
        {

            LinearLayout view_TextList_item = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

            view_TextList.addView(view_TextList_item);

            int factormargen = (int) (Utils.getWidthDevice(context) * 0.1);

            // -2 equals ViewGroup.LayoutParams.WRAP_CONTENT, so the header and the name wrap their
            // content in height.
            int alto_cabecera = -2;

            int alto_icon = (int) (Utils.getWidthDevice(context) * 0.06);

            // The icon is centred against 10% of the device width even though the header wraps,
            // giving (108 - 64) / 2 = 22 px on a 1080 px width.
            int margen_icon_top = (factormargen - alto_icon) / 2;

            LinearLayout view_TextList_cabercera = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, ViewGroup.LayoutParams.MATCH_PARENT, alto_cabecera, Gravity.TOP | Gravity.LEFT);

            view_TextList_cabercera.setOrientation(LinearLayout.HORIZONTAL);

            view_TextList_item.addView(view_TextList_cabercera);

            int margen_texto_left = 2;

            CacheImageView view_icon_cabecera = new CacheImageView(context);

            RelativeLayout.LayoutParams lp_ImageView = new RelativeLayout.LayoutParams(alto_icon, alto_icon);

            lp_ImageView.setMargins(0, margen_icon_top, 0, margen_icon_top);

            view_icon_cabecera.setLayoutParams(lp_ImageView);

            // Loads the template image into the icon, passing alto_icon for both dimensions.
            Funciones_Utilidades.Obtener_Image_Template(context, view_icon_cabecera, 8, "ICON_ITEM_DESCRIPTION_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), alto_icon, alto_icon,0,0);

            view_TextList_cabercera.addView(view_icon_cabecera);

            // Unlike the list builders, this name passes 6 as its fourth margin argument and gets
            // no minimum height.
            TextView view_text_name = (TextView) Utils_componets_View.getView_Key_Margen_Font(Utils_componets_View.VIEW_TEXTVIEW, context, texto, ViewGroup.LayoutParams.WRAP_CONTENT, alto_cabecera, null, -1, margen_texto_left, 0, 0, 6, Gravity.CENTER_VERTICAL | Gravity.LEFT, "ADDITIONAL_INFO_TEXT_LIST_NAME_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT);

            view_TextList_cabercera.addView(view_text_name);

            if (id_Template == 7)
            {

                UtilsTextView.setTextParques(view_text_name, texto, true, context, false);

            }

        }
        catch (Exception e)
        {

        }

        return view_TextList;
    }


}
