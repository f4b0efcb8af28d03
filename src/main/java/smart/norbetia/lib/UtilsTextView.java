/*
 * Renders text that marks words with <b>…</b> (or <B>…</B>) into a TextView as HTML, replacing
 * each marked span with an upper-cased copy that may be colored and enlarged. setTextParques looks
 * up the highlight color from the HIGHLIGHTED_WORD_COLOR key and hands it to pintaTextoWarner. It
 * can also turn the view into an endlessly scrolling single-line marquee. pintaTextoWarner has a
 * one-highlight path that rebuilds the whole string at once and a multi-highlight path that walks
 * the text tag by tag, consuming it as it goes.
 */
package smart.norbetia.lib;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import smart.norbetia.modulos.Funciones_Utilidades;

public class UtilsTextView {

    //****************************************
    //----- TExtViews ---------------------------
    //****************************************
    public static void setTextParques(TextView tx, String texto, boolean big, Context context, boolean marquee){

        int color_hightlighted = Funciones_Utilidades.ObtenerColorForKey(context, "HIGHLIGHTED_WORD_COLOR");
        pintaTextoWarner(tx, texto, color_hightlighted, big);
        if(marquee){
            // A limit of -1 makes Android repeat the marquee indefinitely.
            setMarqueeRepetition(tx, -1);
        }


    }

    public static void pintaTextoWarner(TextView tx, String texto, int color_hightlighted, boolean big){

            // Text without a <b> or <B> tag, including null or empty text, leaves the TextView
            // unchanged.
            if (texto != null && texto.length() > 0 && (texto.contains("<b>") || texto.contains("<B>"))) {

                String hexColor = "";
                // Any value other than 99999999 becomes an RGB hex string with the alpha byte
                // dropped, e.g. 0xFFFF0000 gives "#FF0000"; otherwise hexColor stays empty and no
                // font color is applied.
                if(color_hightlighted != 99999999) {
                     hexColor = String.format("#%06X", (0xFFFFFF & color_hightlighted));
                }
                // Splits on the lowercase tag first and falls back to the uppercase one when that
                // gives fewer than two parts; the highlight count is parts minus one, so
                // "a<b>x</b>b<b>y</b>c" splits into three parts and counts 2.
                String[] arr = texto.split("<b>");
                if(arr != null && arr.length<2){
                    arr = texto.split("<B>");
                }

                int numero_highlights = arr.length - 1;

                if (numero_highlights == 1) {
                    String str_orig = texto;
                    int indexiniTag = 0;
                    int indexfinTag = 0;

                    try {
                        indexiniTag = texto.indexOf("<b>");
                        indexfinTag = texto.indexOf("</b>");
                        // Uppercase tag positions are used only when neither lowercase tag is
                        // present.
                        if (indexiniTag == -1 && indexfinTag == -1) {
                            indexiniTag = texto.indexOf("<B>");
                            indexfinTag = texto.indexOf("</B>");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Nothing is drawn when no closing tag is found.
                    if (indexfinTag != -1 && indexfinTag != 0) {


                        String str_1 = "";
                        String str_2 = "";
                        String str_3 = "";
                        String string_modificado = str_orig;

                        // For "Hi <b>park</b> now", indexiniTag is 3 and indexfinTag is 10. str_1
                        // is "Hi ", str_2 skips the three-character opening tag to give "park",
                        // and str_3 skips the four-character closing tag to give " now", producing
                        // "Hi " + styled "PARK" + " now".
                        if (indexiniTag != 0) {
                            str_1 = str_orig.substring(0, indexiniTag);
                        }
                        str_2 = str_orig.substring(indexiniTag + 3, indexfinTag);

                        if ((indexfinTag - 4) == str_orig.length()) {
                            str_3 = "";
                        } else {
                            str_3 = str_orig.substring(indexfinTag + 4, str_orig.length());
                        }
                        // With a color the span is wrapped in a font tag, and big adds a big tag
                        // around it; with neither, only the upper-casing remains. Html.fromHtml
                        // then turns these tags into styled spans.
                        if (!hexColor.equals("")) {
                            if(big){
                                string_modificado = str_1 + "<big><font  color='" + hexColor + "'>" + str_2.toUpperCase() + "</font></big>" + str_3;
                            }else{
                                string_modificado = str_1 + "<font  color='" + hexColor + "'>" + str_2.toUpperCase() + "</font>" + str_3;
                            }

                        } else {
                            if(big) {
                                string_modificado = str_1 + "<big>" + str_2.toUpperCase() + "</big>" + str_3;
                            }else{
                                string_modificado = str_1 + str_2.toUpperCase() + str_3;
                            }
                        }

                        //Para pasarlo a HTML
                        Spanned styledText = Html.fromHtml(string_modificado);
                        tx.setText(styledText);

                    }
                } else {

                    String str_orig = texto;
                    int indexiniTag = 0;
                    int indexfinTag = 0;

                    String str_total = "";
                    // Each pass finds the first tag left in texto, styles the text inside it, then
                    // cuts texto just after the closing tag, so the plain text before the next tag
                    // becomes that pass's str_1. For "a<b>x</b>b<b>y</b>c", pass 0 appends "a" + X
                    // and leaves "b<b>y</b>c". Pass 1 appends "b" + Y plus the trailing "c", since
                    // only the last pass keeps str_3.
                    for (int i = 0; i < numero_highlights; i++) {
                        Log.i("highlightsplit", "iteracion " + i + " " + texto);
                        try {
                            indexiniTag = texto.indexOf("<b>");
                            indexfinTag = texto.indexOf("</b>");
                            if (indexiniTag == -1 && indexfinTag == -1) {
                                indexiniTag = texto.indexOf("<B>");
                                indexfinTag = texto.indexOf("</B>");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (indexfinTag != -1 && indexfinTag != 0) {


                            String str_1 = "";
                            String str_2 = "";
                            String str_3 = "";
                            String string_modificado = str_orig;

                            if (indexiniTag != 0) {
                                str_1 = texto.substring(0, indexiniTag);
                            }
                            str_2 = texto.substring(indexiniTag + 3, indexfinTag);

                            if ((indexfinTag - 4) == texto.length()) {
                                str_3 = "";
                            } else {

                                //Si esta es la ultima
                                if (i + 1 == numero_highlights) {
                                    str_3 = texto.substring(indexfinTag + 4, texto.length());
                                    texto = texto.substring(indexfinTag + 4);
                                } else {
                                    texto = texto.substring(indexfinTag + 4);
                                }

                            }
                            if (!hexColor.equals("")) {
                                if(big){
                                    string_modificado = "<big><font  color='" + hexColor + "'>" + str_2.toUpperCase() + "</font></big>";
                                }else{
                                    string_modificado = "<font  color='" + hexColor + "'>" + str_2.toUpperCase() + "</font>";
                                }
                            } else {
                                if(big) {
                                    string_modificado = "<big>" + str_2.toUpperCase() + "</big>";
                                }else{
                                    string_modificado = str_2.toUpperCase();
                                }
                            }

                            str_total += str_1 + string_modificado + str_3;
                            Log.i("highlightsplit", i+" str_total: " + str_total);


                        }
                        //Para pasarlo a HTML
                        Spanned styledText = Html.fromHtml(str_total);
                        // The view is set on every pass with the text accumulated so far, so after
                        // the last pass it shows the complete string.
                        tx.setText(styledText);
                    }
                }
            }

    }
    /**
     * Forces a single line with marquee ellipsizing; setSelected(true) lets the marquee scroll
     * without the view holding focus.
     */
    public static void setMarqueeRepetition(TextView tex, int limite_repeticiones){

        tex.setSingleLine();
        tex.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        tex.setMarqueeRepeatLimit(limite_repeticiones);
        tex.setSelected(true);

    }
}
