/*
 * Chooses which translation to show from JSON nodes whose children are keyed by language code. It
 * weighs the establishment's language list, the phone's language, a language picked in the app and
 * a fixed fallback order. The establishment's languages are read once into node_languages and then
 * into the sorted list arrayLanguagesEstablishment, which the default and rest helpers read. The
 * getFiltro methods walk a chain of candidate codes and return the first translation found, or an
 * empty string. The chosen code is kept in language_establecido_selector and tried first once set;
 * it is set by setSelectedLanguage, the stored-value loaders and some lookup branches.
 */
package smart.norbetia.lib;

import android.content.Context;
import android.util.Log;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.fragments.MenuManager;
import smart.norbetia.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.norbetia.modulos.Establishment;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Language;
import smart.norbetia.templates.TemplateType;
import smart.norbetia.tools.Funciones_aux;

public class FuncionesLanguages {
    /**
     * Raw languages array filled by setNodeLanguages; while it is non-null,
     * getLanguagesFromEstablishment reuses it instead of reading est or nodo.
     */
    public static JsonNode node_languages;
    /**
     * Sorted cache built by getLanguagesFromEstablishment; once non-null, even if empty,
     * getArrayLanguagesEstablishment returns it and ignores its arguments.
     */
    public static ArrayList<Language> arrayLanguagesEstablishment;

    /**
     * Result of the last checkPhoneLanguageInListHotel run; when true the lookups try the phone
     * language before the hotel default, when false only after the hotel's other languages.
     */
    public static boolean languagePhoneInHotel = false; //si está en el hotel o no
    /**
     * Reset to false by getLanguagesFromEstablishment with definicion_inicial_hotel, so the phone
     * check runs again against the new list.
     */
    public static boolean lenguage_phone_revisado_en_lista = false;  //primero se comprueba y se pone true
    /**
     * Also set by getFiltroLanguageEstablecido and by the no-selector branch of
     * getFiltroLanguageEstablecidoPorSelector, so the first language they find is reused by later
     * calls.
     */
    public static String language_establecido_selector = null; //si se selecciona en la app, mantendremos siempre ese - lo dejamos en null al inicializar la app
    /**
     * Passed both as group and as entry name to the Funciones_aux stored-value helpers.
     */
    public static String SELECTED_LANGUAGE_SHARED = "selectedLanguage";
    /**
     * Key written by setSelectedLanguage through FuncionesNodes and read back by
     * getLanguageSelectedLastFromShared.
     */
    public static String SELECTED_LANGUAGE_LAST_SHARED = "selectedLanguageLAST";


    /**
     * Sources are tried in order est, nodo, then the globally loaded Funciones_Utilidades.node; if
     * all three are null node_languages keeps its old value, and get("languages") yields null when
     * that field is absent.
     */
    public static void setNodeLanguages(Establishment est, JsonNode nodo) {
        if (est != null) {
            node_languages = est.getLanguages();
        } else if (nodo != null) {
            node_languages = nodo.path("data").path("establishmentData").get("languages");
        } else if (Funciones_Utilidades.node != null) {
            node_languages = Funciones_Utilidades.node.path("data").path("establishmentData").get("languages");
        }
    }


    /**
     * Rebuilds the list from the current establishment on every call, with no cache and no
     * sorting, so entries stay in JSON order; MenuManager.getEstblecimiento() must return an
     * establishment with a languages node.
     */
    public static ArrayList<Language> getLanguagesForCurrentEstablishment() {
        ArrayList<Language> languages = new ArrayList<>();
        Establishment est = MenuManager.getEstblecimiento();
        JsonNode l = est.getLanguages();
        Language lang;

        // The Jackson node is turned into text so org.json can parse it; a node that is not an
        // array makes the outer constructor throw, and an empty list is returned.
        String language = l.toString();
        try {
            JSONArray listaLang = new JSONArray(language);
            for (int e = 0; e < listaLang.length(); e++) {
                try {
                    JSONObject languageAsJsonObject = new JSONObject(listaLang.get(e).toString());
                    // Missing fields become a null code, order -1 and not default; a malformed
                    // entry is skipped by the inner catch and the loop goes on.
                    String code = languageAsJsonObject.optString("languageCode", null);
                    int order = languageAsJsonObject.optInt("languageOrder", -1);
                    boolean def = languageAsJsonObject.optBoolean("default", false);
                    lang = new Language(code, order, def);
                    languages.add(lang);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return languages;
    }


    //para extraer el nodo de los languages del nodo cargado

    public static ArrayList<Language> getLanguagesFromEstablishment(Establishment est, JsonNode nodo, boolean definicion_inicial_hotel) {
        // Builds the sorted list that the default, rest and phone helpers read, and stores it in
        // arrayLanguagesEstablishment.
        Language lang;
        JSONObject jsonob;
        // True forgets the previous node and marks the phone language unchecked, so
        // setNodeLanguages reads the new source and the next lookup checks the phone language
        // again.
        if (definicion_inicial_hotel) {
            node_languages = null;
            lenguage_phone_revisado_en_lista = false;
        }
        ArrayList<Language> arr_languages = new ArrayList<>();
        try {
            // With false, a node already loaded wins and est and nodo are only used when nothing
            // is cached.
            if (node_languages == null) { //si no está inicializado en hotel
                setNodeLanguages(est, nodo);
            }
            if (node_languages != null) {
                Log.i("languages", "nodo != null");
                String l = node_languages.toString();
                try {
                    JSONArray listaLang = new JSONArray(l);
                    for (int e = 0; e < listaLang.length(); e++) {
                        String languageCode = null;
                        int languageOrder = -1;
                        boolean def = false;
                        // A JSONException here is caught outside the loop, so parsing stops at
                        // that entry and the entries before it are kept.
                        jsonob = new JSONObject(listaLang.get(e).toString());
                        // Each field is read on its own so a missing or mistyped field falls back
                        // to its default without dropping the whole entry.
                        try {
                            languageCode = jsonob.getString("languageCode");
                        } catch (Exception ex) {
                        }
                        try {
                            languageOrder = jsonob.getInt("languageOrder");
                        } catch (Exception ex) {
                        }
                        try {
                            def = jsonob.getBoolean("default");
                        } catch (Exception ex) {
                        }
                        lang = new Language(languageCode, languageOrder, def);
                        arr_languages.add(lang);
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        //ponemos el orden
        Collections.sort(arr_languages, new Comparator<Language>() {
            @Override
            public int compare(Language obj1, Language obj2) {
                return ((obj1.getLanguageOrder() < obj2.getLanguageOrder()) ? -1 : ((obj1.getLanguageOrder() > obj2.getLanguageOrder()) ? 1 : 0));
            }
        });
        arrayLanguagesEstablishment = new ArrayList<>();
        // The returned list is the cached object itself, so changes a caller makes to it are seen
        // by every later reader.
        arrayLanguagesEstablishment = arr_languages;
        return arr_languages;
    }

    /**
     * First call loads and caches; later calls return the cache whatever est and nodo are passed.
     */
    public static ArrayList<Language> getArrayLanguagesEstablishment(Establishment est, JsonNode nodo) {
        if (arrayLanguagesEstablishment != null) {
            return arrayLanguagesEstablishment;
        } else {
            return getLanguagesFromEstablishment(est, nodo, false);
        }
    }

    /**
     * Passing nulls means a first call falls back to Funciones_Utilidades.node via
     * setNodeLanguages.
     */
    public static int getLengthArrayLanguages() {
        return getArrayLanguagesEstablishment(null, null).size();
    }

    /**
     * Fills the cache if needed and returns the first language flagged default in sorted order, or
     * null when none is.
     */
    public static Language getDefaultLanguageEstablishment() {
        getArrayLanguagesEstablishment(null, null);
        Language language = null;
        for (int i = 0; i < arrayLanguagesEstablishment.size(); i++) {
            if (arrayLanguagesEstablishment.get(i).isDefault()) {
                language = arrayLanguagesEstablishment.get(i);
                break;
            }
        }
        return language;
    }

    /**
     * Reads the cache directly without loading it; the lookups reach it only after
     * getLanguageDefectoHotel or getArrayLanguagesEstablishment has filled it. With N languages
     * and D defaults it returns N−D entries in sorted order.
     */
    public static ArrayList<Language> getRestoLanguagesEstablishment() {
        ArrayList<Language> arr_aux = new ArrayList<>();
        for (int i = 0; i < arrayLanguagesEstablishment.size(); i++) {
            if (!arrayLanguagesEstablishment.get(i).isDefault()) {
                arr_aux.add(arrayLanguagesEstablishment.get(i));
            }
        }
        return arr_aux;
    }

    /**
     * When there is no default the null Language throws, the exception is swallowed and
     * "nolanguage" is returned, which then fails the has() checks of the lookups; ctx is not used.
     */
    public static String getLanguageDefectoHotel(Context ctx) {
        String language_hotel = "nolanguage";
        try {
            Language lg = getDefaultLanguageEstablishment();
            language_hotel = lg.getLanguageCode();
        } catch (Exception ex) {
        }
        return language_hotel;
    }

    /**
     * An out-of-range index gives "nolanguage". The lookup loops run i up to
     * getSizeIdiomasHotel(), the full count including defaults: with 3 languages and one default
     * the rest list has 2, so i = 2 yields "nolanguage" and matches nothing.
     */
    public static String getLanguageRestoIdiomasHotel(ArrayList<Language> arrlang, int iteracion) {
        String language_hotel = "nolanguage";
        try {
            Language lg = arrlang.get(iteracion);
            language_hotel = lg.getLanguageCode();
        } catch (Exception ex) {
        }
        return language_hotel;
    }


    /**
     * Returns 0 when counting throws.
     */
    public static int getSizeIdiomasHotel() {
        int numero_idiomas = 0;
        try {
            numero_idiomas = getLengthArrayLanguages();
        } catch (Exception ex) {
        }
        return numero_idiomas;
    }

    /**
     * Marks the phone language as checked on either outcome so callers skip this scan later; if
     * the cache is null or an entry's code is null, the exception is swallowed and the result is
     * false.
     */
    public static boolean checkPhoneLanguageInListHotel(Context ctx) {
        String lenguage_phone = Utils.getLanguagePhone(ctx);
        try {
            for (int i = 0; i < arrayLanguagesEstablishment.size(); i++) {
                Language lg = arrayLanguagesEstablishment.get(i);
                if (lg.getLanguageCode().equals(lenguage_phone)) {
                    lenguage_phone_revisado_en_lista = true; //ya lo hemos revisado
                    return true;
                }
            }
        } catch (Exception ex) {
        }
        lenguage_phone_revisado_en_lista = true; //ya lo hemos revisado
        return false;
    }

    /**
     * Fixed codes with ctx unused; these helpers feed the "en" fallbacks and the fixed order in
     * getFiltroLanguageTodosLosIdiomas.
     */
    public static String getLanguageDefectoIngles(Context ctx) {
        return "en";
    }

    public static String getLanguageDefectoEspanol(Context ctx) {
        return "es";
    }

    public static String getLanguageDefectoFrances(Context ctx) {
        return "fr";
    }

    public static String getLanguageDefectoAleman(Context ctx) {
        return "de";
    }

    public static String getLanguageDefectoItaliano(Context ctx) {
        return "it";
    }

    public static String getLanguageDefectoCatalan(Context ctx) {
        return "ca";
    }

    public static String getLanguageDefectoDanes(Context ctx) {
        return "da";
    }

    public static String getLanguageDefectoHebreo(Context ctx) {
        return "he";
    }

    public static String getLanguageDefectoJapones(Context ctx) {
        return "ja";
    }


    public static String getLanguageDefectoCoreano(Context ctx) {
        return "ko";
    }


    public static String getLanguageDefectoNoruegoBokmal(Context ctx) {
        return "nb";
    }


    public static String getLanguageDefectoNoruego(Context ctx) {
        return "no";
    }

    public static String getLanguageDefectoPortugues(Context ctx) {
        return "pt";
    }


    public static String getLanguageDefectoRuso(Context ctx) {
        return "ru";
    }


    public static String getLanguageDefectoChino(Context ctx) {
        return "zh";
    }

    /**
     * Lookup used by getFiltroLanguage for template 5: the phone language is never consulted, and
     * json_node.path(cadena) is expected to be an object keyed by language code.
     */
    public static String getFiltroLanguageEstablecido(JsonNode json_node, String cadena, Context ctx) {
        String language_defecto;
        // With a selector the order is selector, hotel default, "en", the hotel's other languages,
        // then the fixed list, and the selector is left unchanged.
        if (Utils.checkStr(language_establecido_selector)) { //ya hay un selector en el idioma
            if (json_node.path(cadena).has(language_establecido_selector)) {
                return json_node.path(cadena).get(language_establecido_selector).textValue();
            } else if (json_node.path(cadena).has(getLanguageDefectoHotel(ctx))) {
                return json_node.path(cadena).get(getLanguageDefectoHotel(ctx)).textValue();
            } else if (json_node.path(cadena).has(getLanguageDefectoIngles(ctx))) {
                return json_node.path(cadena).get(getLanguageDefectoIngles(ctx)).textValue();
            } else {
                ArrayList<Language> arrlangOthers = getRestoLanguagesEstablishment();
                if (arrlangOthers != null && arrlangOthers.size() > 0) {
                    for (int i = 0; i < getSizeIdiomasHotel(); i++) {
                        if (json_node.path(cadena).has(getLanguageRestoIdiomasHotel(arrlangOthers, i))) {
                            return json_node.path(cadena).get(getLanguageRestoIdiomasHotel(arrlangOthers, i)).textValue();
                        }
                    }
                }
                language_defecto = getFiltroLanguageTodosLosIdiomas(json_node, cadena, ctx);
                if (Utils.checkStr(language_defecto)) {
                    return language_defecto;
                }
            }
        } else {
            // Without a selector the order is hotel default, other languages, "en", each match
            // storing its code in the selector. Example: {"es":"Hola"} with default "de" and other
            // language "es" returns "Hola" and sets the selector to "es", so the next call tries
            // "es" first.
            if (json_node.path(cadena).has(getLanguageDefectoHotel(ctx))) {
                language_establecido_selector = getLanguageDefectoHotel(ctx);
                return json_node.path(cadena).get(getLanguageDefectoHotel(ctx)).textValue();
            } else {
                ArrayList<Language> arrlangOthers = getRestoLanguagesEstablishment();
                if (arrlangOthers != null && arrlangOthers.size() > 0) {
                    for (int i = 0; i < getSizeIdiomasHotel(); i++) {
                        if (json_node.path(cadena).has(getLanguageRestoIdiomasHotel(arrlangOthers, i))) {
                            language_establecido_selector = getLanguageRestoIdiomasHotel(arrlangOthers, i);
                            return json_node.path(cadena).get(getLanguageRestoIdiomasHotel(arrlangOthers, i)).textValue();
                        }
                    }
                }
                if (json_node.path(cadena).has(getLanguageDefectoIngles(ctx))) {
                    language_establecido_selector = getLanguageDefectoIngles(ctx);
                    return json_node.path(cadena).get(getLanguageDefectoIngles(ctx)).textValue();
                } else {
                    // A match from the fixed list does not set the selector.
                    language_defecto = getFiltroLanguageTodosLosIdiomas(json_node, cadena, ctx);
                    if (Utils.checkStr(language_defecto)) {
                        return language_defecto;
                    }
                }
            }
        }
        // Empty string when nothing matched; for a matched value that is not text, Jackson's
        // textValue returns null instead.
        return "";
    }




      //para poder tener el idioma seleccionado por la app e independiente del móvil
    public static String getFiltroLanguageEstablecidoPorSelector(JsonNode json_node, String cadena, Context ctx) {
        // Lookup that keeps the app's chosen language independent of the phone's;
        // getFiltroLanguage only enters it with a selector set, so its first branch is the one
        // that caller uses.
        String language_defecto;
        if (Utils.checkStr(language_establecido_selector)) { //ya hay un selector en el idioma
            if (json_node.path(cadena).has(language_establecido_selector)) {
                return json_node.path(cadena).get(language_establecido_selector).textValue();
            } else {  // si no
                Log.i("languages", "idioma phone revisado antes: "+lenguage_phone_revisado_en_lista +" "+languagePhoneInHotel);

                // The phone check runs once and is skipped until getLanguagesFromEstablishment
                // resets the flag.
                if (!lenguage_phone_revisado_en_lista){
                    languagePhoneInHotel = checkPhoneLanguageInListHotel(ctx);
                }

                Log.i("languages", "idioma phone revisado despues: "+lenguage_phone_revisado_en_lista +" "+languagePhoneInHotel);

                // The phone language goes ahead of the hotel default only when the hotel lists it;
                // otherwise it is tried after the other languages.
                if (languagePhoneInHotel && json_node.path(cadena).has(Utils.getLanguagePhone(ctx))) {


                    return json_node.path(cadena).path(Utils.getLanguagePhone(ctx)).textValue();
                } else if (json_node.path(cadena).has(getLanguageDefectoHotel(ctx))) {
                    return json_node.path(cadena).get(getLanguageDefectoHotel(ctx)).textValue();
                } else if (json_node.path(cadena).has(getLanguageDefectoIngles(ctx))) {
                    return json_node.path(cadena).get(getLanguageDefectoIngles(ctx)).textValue();
                } else {
                    ArrayList<Language> arrlangOthers = getRestoLanguagesEstablishment();
                    if (arrlangOthers != null && arrlangOthers.size() > 0) {
                        for (int i = 0; i < getSizeIdiomasHotel(); i++) {
                            if (json_node.path(cadena).has(getLanguageRestoIdiomasHotel(arrlangOthers, i))) {
                                return json_node.path(cadena).get(getLanguageRestoIdiomasHotel(arrlangOthers, i)).textValue();
                            }
                        }
                    }
                    // Phone language not offered by the hotel, used only when no hotel language
                    // has a translation.
                    if (!languagePhoneInHotel &&  json_node.path(cadena).has(Utils.getLanguagePhone(ctx))) {
                        return json_node.path(cadena).path(Utils.getLanguagePhone(ctx)).textValue();
                    } else {
                        language_defecto = getFiltroLanguageTodosLosIdiomas(json_node, cadena, ctx);
                        if (Utils.checkStr(language_defecto)) {
                            return language_defecto;
                        }
                    }
                }
            }
        } else { //primera vez que se llama el idioma
            // First-call branch: a phone-language match does not set the selector, while a default
            // or other-language match does, so later calls keep that one.
            if (!lenguage_phone_revisado_en_lista){
                languagePhoneInHotel = checkPhoneLanguageInListHotel(ctx);
            }
            if (languagePhoneInHotel && json_node.path(cadena).has(Utils.getLanguagePhone(ctx))) {
                return json_node.path(cadena).path(Utils.getLanguagePhone(ctx)).textValue();
            } else if (json_node.path(cadena).has(getLanguageDefectoHotel(ctx))) {
                language_establecido_selector = getLanguageDefectoHotel(ctx);
                return json_node.path(cadena).get(getLanguageDefectoHotel(ctx)).textValue();
            } else {
                ArrayList<Language> arrlangOthers = getRestoLanguagesEstablishment();
                if (arrlangOthers != null && arrlangOthers.size() > 0) {
                    for (int i = 0; i < getSizeIdiomasHotel(); i++) {
                        if (json_node.path(cadena).has(getLanguageRestoIdiomasHotel(arrlangOthers, i))) {
                            language_establecido_selector = getLanguageRestoIdiomasHotel(arrlangOthers, i);
                            return json_node.path(cadena).get(getLanguageRestoIdiomasHotel(arrlangOthers, i)).textValue();
                        }
                    }
                }
                if (!languagePhoneInHotel &&  json_node.path(cadena).has(Utils.getLanguagePhone(ctx))) {
                    return json_node.path(cadena).path(Utils.getLanguagePhone(ctx)).textValue();
                } else {
                    language_defecto = getFiltroLanguageTodosLosIdiomas(json_node, cadena, ctx);
                    if (Utils.checkStr(language_defecto)) {
                        return language_defecto;
                    }
                }
            }
        }
        // Empty string when no candidate key exists.
        return "";
    }


    /**
     * Stores the code in both storage mechanisms before setting the selector, so the
     * getLanguageSelected loaders can restore it later.
     */
    public static void setSelectedLanguage(Context ctx, String idioma){
        Funciones_aux.insertaVariosElementosShared(ctx, SELECTED_LANGUAGE_SHARED, SELECTED_LANGUAGE_SHARED,idioma, 0);

        //guardamos el último seleccionado en el shared y una variable general
        FuncionesNodes.saveSharedUnique(ctx, SELECTED_LANGUAGE_LAST_SHARED, idioma);
        language_establecido_selector = idioma;

        // A failure while refreshing the side menu is only printed; storage and selector are
        // already updated.
        try{
            if(TemplateType.esMenuLateral()) {
                Clase_Gestion_Menu_Lateral.setUpdateLanguageSyncMenuLateral(true);
                Clase_Gestion_Menu_Lateral.actualizaMenuLateral();
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Leaves the current selector untouched when nothing usable is stored under
     * SELECTED_LANGUAGE_SHARED.
     */
    public static void getLanguageSelectedFromShared(Context ctx){
        String idioma_establecido = Funciones_aux.getVariosElementosShared(ctx, SELECTED_LANGUAGE_SHARED, SELECTED_LANGUAGE_SHARED, null);
        if(Utils.checkStr(idioma_establecido)){
            language_establecido_selector = idioma_establecido;
        }
    }

    /**
     * Same as getLanguageSelectedFromShared but reads the value saved through FuncionesNodes under
     * SELECTED_LANGUAGE_LAST_SHARED.
     */
    public static void getLanguageSelectedLastFromShared(Context ctx){
        String idioma_establecido = FuncionesNodes.loadSharedUnique(ctx, SELECTED_LANGUAGE_LAST_SHARED);
        Log.i("languages2", "getLanguageSelectedLastFromShared "+idioma_establecido);
        if(Utils.checkStr(idioma_establecido)){
            language_establecido_selector = idioma_establecido;
        }
    }


    //este método es el que devuelve el idioma establecido actualmente (desde los selectores )
    public static String getSelectedLanguage(Context ctx) {
        // Returns the first of selector, stored selection and phone language that the current
        // establishment lists, else a default code, else null; it reads the establishment fresh
        // each time rather than the cache.
        String code = null;
        String lang_selected = null;
        String lang_by_default = null;

        ArrayList<Language> languages = getLanguagesForCurrentEstablishment();

        for (Language lang : languages) {
            if (lang.getLanguageCode().equals(language_establecido_selector)) {
                return language_establecido_selector;
            }
        }
        // Reached when the selector is null or not listed; the stored selection counts only if the
        // establishment lists it.
        lang_selected = Funciones_aux.getVariosElementosShared(ctx, SELECTED_LANGUAGE_SHARED, SELECTED_LANGUAGE_SHARED,null);
        if (lang_selected != null) {
            for (Language lang : getLanguagesForCurrentEstablishment()) {
                if (lang_selected.equals(lang.getLanguageCode())) {
                    return lang_selected;
                }
            }
        }

        code = Utils.getLanguagePhone(ctx);
        // comprobamos si el código del idioma coincide con alguno de los idiomas registrados
        for (Language lang : getLanguagesForCurrentEstablishment()) {

            if (code.equals(lang.getLanguageCode())) {
                return code;
            }
            // Records each default seen until a phone match returns, so with no match the last
            // default in JSON order is returned.
            if(lang.isDefault()){
                lang_by_default = lang.getLanguageCode();
            }
        }
        return lang_by_default;
    }


      public static String getFiltroLanguage(JsonNode json_node, String cadena, Context contexto) {
        // Template 5 uses the selector-first chain that ignores the phone language.
        if (TemplateType.getTemplateEstablishment() == 5) {
            return getFiltroLanguageEstablecido(json_node, cadena, contexto); //se consulta el idioma seleccionado
        } else {
            // Loads the cache so the default, rest and phone helpers below have data.
            getArrayLanguagesEstablishment(null, null);
            Log.i("languages2", "language_establecido_selector "+ language_establecido_selector );
            if (Utils.checkStr(language_establecido_selector )) {
                return getFiltroLanguageEstablecidoPorSelector(json_node, cadena, contexto);
            } else if (json_node.has(cadena)) {
                Log.i("languages", "idioma phone revisado antes: "+lenguage_phone_revisado_en_lista +" "+languagePhoneInHotel);

                if (!lenguage_phone_revisado_en_lista){
                    languagePhoneInHotel = checkPhoneLanguageInListHotel(contexto);
                }

                Log.i("languages", "idioma phone revisado despues: "+lenguage_phone_revisado_en_lista +" "+languagePhoneInHotel);
                // Same order as getFiltroLanguageEstablecidoPorSelector's first call, except no
                // match here sets the selector, so each call repeats the whole chain.
                if (languagePhoneInHotel &&  json_node.path(cadena).has(Utils.getLanguagePhone(contexto))) {
                    return json_node.path(cadena).path(Utils.getLanguagePhone(contexto)).textValue();
                } else {
                    if (json_node.path(cadena).has(getLanguageDefectoHotel(contexto))) {
                        return json_node.path(cadena).path(getLanguageDefectoHotel(contexto)).textValue();
                    } else {
                        ArrayList<Language> arrlangOthers = getRestoLanguagesEstablishment();
                        if (arrlangOthers != null && arrlangOthers.size() > 0) {
                            for (int i = 0; i < getSizeIdiomasHotel(); i++) {
                                if (json_node.path(cadena).has(getLanguageRestoIdiomasHotel(arrlangOthers, i))) {
                                    return json_node.path(cadena).path(getLanguageRestoIdiomasHotel(arrlangOthers, i)).textValue();
                                }
                            }
                        }
                        if (!languagePhoneInHotel &&  json_node.path(cadena).has(Utils.getLanguagePhone(contexto))) {
                            return json_node.path(cadena).path(Utils.getLanguagePhone(contexto)).textValue();
                        } else {
                            String language_defecto = getFiltroLanguageTodosLosIdiomas(json_node, cadena, contexto);
                            if (Utils.checkStr(language_defecto)) {
                                return language_defecto;
                            }
                        }
                    }
                }
            }
        }
        return "";
    }


    /**
     * Last resort in a fixed order starting with "en" then "es", returning the first code present,
     * or an empty string when none is.
     */
    public static String getFiltroLanguageTodosLosIdiomas(JsonNode json_node, String cadena, Context contexto) {
        if (json_node.path(cadena).has(getLanguageDefectoIngles(contexto))) {
            return json_node.path(cadena).path(getLanguageDefectoIngles(contexto)).textValue();
        } else if (json_node.path(cadena).has(getLanguageDefectoEspanol(contexto))) {
            return json_node.path(cadena).path(getLanguageDefectoEspanol(contexto)).textValue();
        } else if (json_node.path(cadena).has(getLanguageDefectoFrances(contexto))) {
            return json_node.path(cadena).path(getLanguageDefectoFrances(contexto)).textValue();
        } else if (json_node.path(cadena).has(getLanguageDefectoAleman(contexto))) {
            return json_node.path(cadena).path(getLanguageDefectoAleman(contexto)).textValue();
        } else if (json_node.path(cadena).has(getLanguageDefectoItaliano(contexto))) {
            return json_node.path(cadena).path(getLanguageDefectoItaliano(contexto)).textValue();
        } else if (json_node.path(cadena).has(getLanguageDefectoCatalan(contexto))) {
            return json_node.path(cadena).path(getLanguageDefectoCatalan(contexto)).textValue();
        } else if (json_node.path(cadena).has(getLanguageDefectoDanes(contexto))) {
            return json_node.path(cadena).path(getLanguageDefectoDanes(contexto)).textValue();
        } else if (json_node.path(cadena).has(getLanguageDefectoHebreo(contexto))) {
            return json_node.path(cadena).path(getLanguageDefectoHebreo(contexto)).textValue();
        } else if (json_node.path(cadena).has(getLanguageDefectoJapones(contexto))) {
            return json_node.path(cadena).path(getLanguageDefectoJapones(contexto)).textValue();
        } else if (json_node.path(cadena).has(getLanguageDefectoCoreano(contexto))) {
            return json_node.path(cadena).path(getLanguageDefectoCoreano(contexto)).textValue();
        } else if (json_node.path(cadena).has(getLanguageDefectoNoruegoBokmal(contexto))) {
            return json_node.path(cadena).path(getLanguageDefectoNoruegoBokmal(contexto)).textValue();
        } else if (json_node.path(cadena).has(getLanguageDefectoNoruego(contexto))) {
            return json_node.path(cadena).path(getLanguageDefectoNoruego(contexto)).textValue();
        } else if (json_node.path(cadena).has(getLanguageDefectoPortugues(contexto))) {
            return json_node.path(cadena).path(getLanguageDefectoPortugues(contexto)).textValue();
        } else if (json_node.path(cadena).has(getLanguageDefectoRuso(contexto))) {
            return json_node.path(cadena).path(getLanguageDefectoRuso(contexto)).textValue();
        } else if (json_node.path(cadena).has(getLanguageDefectoChino(contexto))) {
            return json_node.path(cadena).path(getLanguageDefectoChino(contexto)).textValue();
        }
        return "";
    }


    //prioriza el inglés si la analítica está en inglés y luego el idioma por defecto del hotel
    public static String getFiltroLanguageLanguageDefecto(JsonNode json_node, String cadena, Context contexto) {
        // Loads the cache; unlike getFiltroLanguage it ignores the selector.
        getArrayLanguagesEstablishment(null, null);
        if (json_node.has(cadena)) {
            // "en" wins only when Utils.isAnalyticsInEnglish says so and an "en" value exists;
            // otherwise the hotel default and other languages come first.
            if (Utils.isAnalyticsInEnglish(contexto) && json_node.path(cadena).has(getLanguageDefectoIngles(contexto))) {
                return json_node.path(cadena).path(getLanguageDefectoIngles(contexto)).textValue();
            } else {
                if (json_node.path(cadena).has(getLanguageDefectoHotel(contexto))) {
                    return json_node.path(cadena).path(getLanguageDefectoHotel(contexto)).textValue();
                } else {
                    ArrayList<Language> arrlangOthers = getRestoLanguagesEstablishment();
                    if (arrlangOthers != null && arrlangOthers.size() > 0) {
                        for (int i = 0; i < getSizeIdiomasHotel(); i++) {
                            if (json_node.path(cadena).has(getLanguageRestoIdiomasHotel(arrlangOthers, i))) {
                                return json_node.path(cadena).path(getLanguageRestoIdiomasHotel(arrlangOthers, i)).textValue();
                            }
                        }
                    }
                    // The phone check is not run here, so languagePhoneInHotel holds whatever the
                    // last check left, false before any; with no fixed-list fallback, an empty
                    // string is returned when these all miss.
                    if (!languagePhoneInHotel &&  json_node.path(cadena).has(Utils.getLanguagePhone(contexto))) {
                        return json_node.path(cadena).path(Utils.getLanguagePhone(contexto)).textValue();
                    }
                }
            }
        }
        return "";
    }

}
