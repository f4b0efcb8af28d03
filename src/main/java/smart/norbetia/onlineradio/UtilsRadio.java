/*
 * Wraps the shared ListenService instance for radio playback. initRadio starts the service or
 * hands back the existing one, while playRadio and pauseRadio require that instance and throw a
 * RuntimeException without it. The stream address is read from the cached server JSON in
 * Funciones_Utilidades.node, and on first play a RadioSource translates it before it is played.
 */
package smart.norbetia.onlineradio;

import android.content.Context;

import org.json.JSONObject;

import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.onlineradio.service.ListenService;
import smart.norbetia.onlineradio.source.RadioSource;

public class UtilsRadio {

    /**
     * Walks data, then modulesData, then "67", then items; takes the first key in the items
     * object's iteration order and returns that entry's info.website. Any failure along the way,
     * including a missing node or an empty items object, is swallowed and yields "".
     */
    public static String getRadioUrl() {
        String radioUrl = "";
        try {
            JSONObject items = new JSONObject(Funciones_Utilidades.node.path("data").toString()).getJSONObject("modulesData").getJSONObject("67").getJSONObject("items");
            String firstKey = items.keys().next(); //Get first key
            JSONObject moduleInfo = items.getJSONObject(firstKey);
            JSONObject moduleInfoSection = moduleInfo.getJSONObject("info");
            radioUrl = moduleInfoSection.getString("website");
        } catch (Exception ignored) {}
        return radioUrl;
    }

    public static void initRadio(Context context, ListenService.OnListenServiceInitListener listener) {
        // With no running service it starts one with the listener; otherwise it calls the listener
        // at once with the existing instance.
        if (ListenService.listenService == null) ListenService.startService(context, listener);
        else listener.onListenServiceInit(ListenService.listenService);
    }

    private static void startRadio() {

        if (ListenService.listenService == null)
            throw new RuntimeException("You must call UtilsRadio.startRadio before calling UtilsRadio.startRadio");

        RadioSource radioSource = RadioSource.generateRadioSource(getRadioUrl());
        // The translation reports back through the callback, which plays the translated URL;
        // errors are only printed.
        radioSource.getRadioUrl(new RadioSource.RadioSourceCallback() {
            @Override
            public void onRadioSourceUrlTranslated(String translatedUrl) {
                ListenService.listenService.playUrl(translatedUrl);
            }

            @Override
            public void onError(Exception ex) {
                ex.printStackTrace();
            }
        });
    }

    public static void pauseRadio() {
        if (ListenService.listenService == null)
            throw new RuntimeException("You must call UtilsRadio.startRadio before calling UtilsRadio.initRadio");

        ListenService.listenService.pause();
    }

    public static void playRadio() {
        if (ListenService.listenService == null)
            throw new RuntimeException("You must call UtilsRadio.startRadio before calling UtilsRadio.initRadio");
        // Once a URL has been set the service just resumes; otherwise startRadio resolves and
        // plays the stream URL.
        if (ListenService.listenService.urlSet)
            ListenService.listenService.play();
        else startRadio();
    }

}
