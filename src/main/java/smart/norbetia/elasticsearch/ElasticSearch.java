/*
 * Sends establishment searches to the Elastic server. Each static search method builds a _search
 * path with optional paging, asks ElasticSearchFilters for a JSON body, and hands both to
 * SocketOperator along with the listener. All state is static, so each constructor call sets the
 * context, listener, socket mode and app id used by every later search, whichever instance made
 * it. A search run before any constructor passes a null context and listener.
 */
package smart.norbetia.elasticsearch;

import android.content.Context;

import java.util.ArrayList;

import smart.norbetia.communication.SocketOperator;
import smart.norbetia.interfaces.NetworkInterfaceElastic;

/**
 * Este objeto es el que hara las llamadas a nuestro servidor Elastic a traves de los filtros.
 */

public class ElasticSearch {

    /**
     * Radius string given to the geo filter on every geo search; no parameter changes it.
     */
    private static final String distance_geo = "10km";
    public static NetworkInterfaceElastic listener;
    public static Context context;
    /**
     * App id put into every filter. It starts at 0. The first constructor sets it to 21, and the
     * second changes it only for ids other than 0 and -1, so otherwise the earlier value stays.
     */
    public static int appIds = 0;
    private static String opSearchUrl = "/stay/establishment/_search";
    /**
     * Reset to POST at the start of each search, then forwarded with the request.
     */
    public static int tipo_llamada = SocketOperator.POST;
    public static int socket_selected = 0;

    /**
     * Passed to SocketOperator with each request to mark which of the three searches made it.
     */
    public static final int SEARCHDESTINATION = 1;
    public static final int SEARCHGEO = 2;
    public static final int SEARCHTEXT = 3;

    /**
     * Expected values for socket_useModeValue; stored unchanged in socket_selected and forwarded
     * with each request.
     */
    public static final int SOCKET_BACKGROUND = 0;
    public static final int SOCKET_THREAD = 1;

    public ElasticSearch(Context cont, NetworkInterfaceElastic listener_aux, int socket_useModeValue) {
        socket_selected = socket_useModeValue;
        context = cont;
        listener = listener_aux;
        initializeParams();
    }

    /**
     * This constructor does not call initializeParams, so with appId 0 or -1 appIds keeps whatever
     * value it already had.
     */
    public ElasticSearch(Context cont, NetworkInterfaceElastic listener_aux, int socket_useModeValue, int appId) {
        socket_selected = socket_useModeValue;
        context = cont;
        listener = listener_aux;
        if (appId != 0 && appId != -1) {
            appIds = appId;
        }
    }

    public void initializeParams() {
        appIds = 21;
    }

    /**
     * The Context argument shadows the static field, so this search uses the passed context rather
     * than the one set by a constructor. A value of -1 drops a paging parameter. For example, from
     * 20 and size 10 give /stay/establishment/_search?from=20&size=10, from -1 and size 10 give
     * ?size=10, and both -1 give the bare path.
     */
    public static String callElasticSearchDestinationVersion(int destinationId, int size, int from, Context context) {
        tipo_llamada = SocketOperator.POST;
        String opearacionCompleta = opSearchUrl;
        // Records whether a ? is already present, so size is joined with & instead of a second ?.
        boolean hay_interrogante = false;
        if (from != -1) {
            hay_interrogante = true;
            opearacionCompleta = opearacionCompleta.concat("?from=" + from);
        }
        if (size != -1) {
            if (hay_interrogante) {
                opearacionCompleta = opearacionCompleta.concat("&size=" + size);
            } else {
                opearacionCompleta = opearacionCompleta.concat("?size=" + size);
            }
        }
        SocketOperator socketOperator = new SocketOperator(opearacionCompleta);
        String datos_elastic_search;

        // Any exception while building the filter leaves the body as {}, including a null filter
        // object whose toString throws, and the request is still sent.
        try {
            datos_elastic_search = ElasticSearchFilters.getFilterElasticDestinationVersion(appIds, destinationId, context).toString();
            if (datos_elastic_search == null) {
                datos_elastic_search = "{}";
            }
        } catch (Exception e) {
            datos_elastic_search = "{}";
            e.printStackTrace();
        }

        // Forwards the stored socket mode and POST type and returns whatever SocketOperator
        // returns.
        return socketOperator.sendHttpRequestElasticPost(datos_elastic_search, context, listener, SEARCHDESTINATION, socket_selected, tipo_llamada);
    }

    /**
     * Uses the same paging and fallback as callElasticSearchDestinationVersion, but builds the
     * filter without a context and sends with the static context.
     */
    public static String callElasticSearchDestination(int destinationId, int size, int from) {
        tipo_llamada = SocketOperator.POST;
        String opearacionCompleta = opSearchUrl;
        boolean hay_interrogante = false;
        if (from != -1) {
            hay_interrogante = true;
            opearacionCompleta = opearacionCompleta.concat("?from=" + from);
        }
        if (size != -1) {
            if (hay_interrogante) {
                opearacionCompleta = opearacionCompleta.concat("&size=" + size);
            } else {
                opearacionCompleta = opearacionCompleta.concat("?size=" + size);
            }
        }
        SocketOperator socketOperator = new SocketOperator(opearacionCompleta);
        String datos_elastic_search;

        try {
            datos_elastic_search = ElasticSearchFilters.getFilterElasticDestination(appIds, destinationId).toString();
            if (datos_elastic_search == null) {
                datos_elastic_search = "{}";
            }
        } catch (Exception e) {
            datos_elastic_search = "{}";
            e.printStackTrace();
        }
        return socketOperator.sendHttpRequestElasticPost(datos_elastic_search, context, listener, SEARCHDESTINATION, socket_selected, tipo_llamada);
    }

    /**
     * Filters around the given point using the fixed 10km radius; the request is marked SEARCHGEO.
     */
    public static String callElasticSearchGeo(int size, int from, double latitude, double longitude) {
        tipo_llamada = SocketOperator.POST;
        String opearacionCompleta = opSearchUrl;
        boolean hay_interrogante = false;
        if (from != -1) {
            hay_interrogante = true;
            opearacionCompleta = opearacionCompleta.concat("?from=" + from);
        }
        if (size != -1) {
            if (hay_interrogante) {
                opearacionCompleta = opearacionCompleta.concat("&size=" + size);
            } else {
                opearacionCompleta = opearacionCompleta.concat("?size=" + size);
            }
        }
        SocketOperator socketOperator = new SocketOperator(opearacionCompleta);
        String datos_elastic_search;

        try {
            datos_elastic_search = ElasticSearchFilters.getFilterElasticGeo(appIds, distance_geo, latitude, longitude).toString();
            if (datos_elastic_search == null) {
                datos_elastic_search = "{}";
            }
        } catch (Exception e) {
            datos_elastic_search = "{}";
            e.printStackTrace();
        }
        return socketOperator.sendHttpRequestElasticPost(datos_elastic_search, context, listener, SEARCHGEO, socket_selected, tipo_llamada);
    }

    /**
     * Builds a predictive text filter from the search texts and language, which are passed to the
     * filter builder as given; the request is marked SEARCHTEXT.
     */
    public static String callElasticSearchTextoPredictivo(int size, int from, ArrayList<String> searchTexts, String language) {
        tipo_llamada = SocketOperator.POST;
        String opearacionCompleta = opSearchUrl;
        boolean hay_interrogante = false;
        if (from != -1) {
            hay_interrogante = true;
            opearacionCompleta = opearacionCompleta.concat("?from=" + from);
        }
        if (size != -1) {
            if (hay_interrogante) {
                opearacionCompleta = opearacionCompleta.concat("&size=" + size);
            } else {
                opearacionCompleta = opearacionCompleta.concat("?size=" + size);
            }
        }
        SocketOperator socketOperator = new SocketOperator(opearacionCompleta);
        String datos_elastic_search;

        try {
            datos_elastic_search = ElasticSearchFilters.getFilterPredictiveText(appIds, searchTexts, language).toString();
            if (datos_elastic_search == null) {
                datos_elastic_search = "{}";
            }
        } catch (Exception e) {
            datos_elastic_search = "{}";
            e.printStackTrace();
        }
        return socketOperator.sendHttpRequestElasticPost(datos_elastic_search, context, listener, SEARCHTEXT, socket_selected, tipo_llamada);
    }

}
