/*
 * Builds one row of a language list: a label on the left and a small image on the right, both
 * sized from the device dimensions. inflate must run before bind, because inflate creates the two
 * views that bind fills. bind shows the language's own name for its code, styles it from a
 * template key, and shows a template check image only when the code equals the selected language.
 */
package smart.norbetia.user.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Locale;

import smart.norbetia.adapter.ViewHolder;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.FuncionesLanguages;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Language;

/**
 * Custom ViewHolder to Language
 */
public class LanguageViewHolder extends ViewHolder<Language>{

    /**
     * Created in inflate and written in bind; they stay null until inflate has run.
     */
    private TextView textViewLanguage;
    private CacheImageView imageViewDefault;
    /*
        En este método se infla el Layout del viewholder
    */
    @Override
    public View inflate(RelativeLayout parent) {
        // The parent is cleared first, so calling inflate again on the same parent does not stack
        // a second label and image.
        parent.removeAllViews();
        Context context = parent.getContext();

        int width100 = Utils.getWidthDevice(context);
        int height100 = Utils.getHeightDevice(context);

        // All sizes are fractions of the screen: on a 1080 by 1920 px device the margin is 54 px,
        // the row is 192 px tall and the image is 76 px square.
        int margin = (int) (width100 * 0.05);
        int heightItem = (int) (height100 * 0.1);
        int sizeImage = (int) (height100 * 0.04);

        textViewLanguage = new TextView(context);
        imageViewDefault = new CacheImageView(context);

        RelativeLayout.LayoutParams paramsTextViewLanguage = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, heightItem);
        paramsTextViewLanguage.leftMargin = margin;
        textViewLanguage.setLayoutParams(paramsTextViewLanguage);
        textViewLanguage.setGravity(Gravity.CENTER_VERTICAL);

        RelativeLayout.LayoutParams paramsImage = new RelativeLayout.LayoutParams(sizeImage,sizeImage);
        // Pinned to the right edge and centred vertically; the label spans the full width, so the
        // image draws over its right end.
        paramsImage.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        paramsImage.addRule(RelativeLayout.CENTER_VERTICAL);
        paramsImage.rightMargin = margin;
        imageViewDefault.setLayoutParams(paramsImage);

        parent.addView(textViewLanguage);
        parent.addView(imageViewDefault);

        return parent;
    }

    /*
        En este método enviamos los datos a las vistas
    */
    @Override
    public void bind(Language data) {
        String languageCode = data.getLanguageCode();
        Locale loc = new Locale(languageCode);
        String lang = loc.getDisplayName(loc);
        lang = String.format("%s%s", lang.substring(0, 1).toUpperCase(loc), lang.substring(1).toLowerCase(loc));
        textViewLanguage.setText(lang);
        Funciones_Utilidades.Pon_Atributos_texto_Full(lang, MenuManager.getMe(), "USER_PAGE_LIST_CELL_TEXT_FONT",textViewLanguage, 4,
                Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(MenuManager.getMe()), 0x000000, 0, 0x00000000);

        // Only the row whose code equals the selected language gets the check image.
        if (languageCode.equals(FuncionesLanguages.getSelectedLanguage(imageViewDefault.getContext()))){
            Funciones_Utilidades.Obtener_Image_Template(imageViewDefault.getContext(),imageViewDefault, 8, "USER_PAGE_LIST_LANGUAGE_SELECTOR_CHECK_IMAGE",
                    Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, imageViewDefault.getContext()), imageViewDefault.getWidth(),
                    imageViewDefault.getHeight(), 0, 0, 1);
        }else {
            // Replaces any check image set by an earlier bind, so a row that is no longer selected
            // shows nothing.
            imageViewDefault.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
