/*
 * Builds a chronologically ordered list of night events for the user's current complex and saves
 * it as a JSON string, with an update flag, in the "night_events_array" preferences. The source is
 * a JSON blob kept under Login.NIGHT_EVENTS_SHARE, keyed by complex id, whose events each carry an
 * id, display data, a position and a list_days array of timestamps. crea_json_ordenado first
 * flattens every (event id, day) pair, sorts by timestamp and stores the ordered pairs in static
 * fields. obtener_night then walks those pairs and turns each into a full display record. The work
 * runs either on the caller's thread or inside an AsyncTask, and each run resets the shared static
 * fields.
 */
package smart.norbetia.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.Login;

public class Funciones_aux2 {

    /**
     * Every list_days timestamp of every event, duplicates kept, sorted in place by
     * crea_json_ordenado; it stays null until obtener_night resets it, and crea_json_ordenado
     * appends to it, so that reset must come first.
     */
    static ArrayList<Long> arraytimestamps = null;
    /**
     * Ordered {id, timestamp} pairs produced by crea_json_ordenado; obtener_night reads them to
     * decide output order.
     */
    static JSONArray jsonarr_ids_timest;
    /**
     * Assigned in crea_json_ordenado and read again in obtener_night, so obtener_night depends on
     * that call having run first.
     */
    static SharedPreferences Nightevents_shared;
    static JSONObject night_json ;
    /**
     * Collects the id_image of every event visited while searching in obtener_night, so the same
     * image can appear many times.
     */
    static ArrayList<String> arrayimagesnight = new ArrayList<String>();


    /**
     * Does the same work as the background task but blocks the calling thread until the
     * preferences are written.
     */
    public static void obtiene_night_events_thread(Context c, boolean enviar_actualiza_archivo) {

        String arr_all = obtener_night(c).toString();
        insertaNightArrayPreferences(c, arr_all, enviar_actualiza_archivo);
    }

    /**
     * Returns at once; the result can only be read from the preferences once the task has
     * finished.
     */
    public static void obtiene_night_events(Context c, boolean enviar_actualiza_archivo){
        LongTimeConsumingOperationFront a1 = new LongTimeConsumingOperationFront(c, enviar_actualiza_archivo);
        a1.execute();
    }

    private static class LongTimeConsumingOperationFront extends AsyncTask<String, Void, Boolean> {

        private Dialog dialog;
        Context c;
        ImageView image_dialog;
        String titu;
        boolean enviar_actualiza_archivo;

        public LongTimeConsumingOperationFront(Context context, boolean enviar_actualiza_archivo){
            c = context;
            this.enviar_actualiza_archivo = enviar_actualiza_archivo;

        }


        @Override
        protected void onPreExecute(){
            Log.i("on pre", "execute");


        }

        @Override
        protected void onPostExecute(final Boolean success) {


        }

        /**
         * The arguments are ignored, and true is returned even when parsing failed, because
         * obtener_night catches JSON errors and yields an empty array that is still stored.
         */
        @Override
        protected Boolean doInBackground(final String... args) {

            String arr_all = obtener_night(c).toString();
            insertaNightArrayPreferences(c, arr_all, enviar_actualiza_archivo);
            return true;

        }



    }


    /**
     * Changes only the flag and leaves the stored array as it is.
     */
    public static void insertaNightArrayPreferencesUpdate(Context c, boolean enviar_actualiza_archivo){
        SharedPreferences my_pref_array = c.getSharedPreferences("night_events_array", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor edit_ver = my_pref_array.edit();
        edit_ver.putBoolean("night_events_array_update", enviar_actualiza_archivo);
        edit_ver.commit();
    }

    public static boolean getNightArrayPreferencesFlag (Context c){
        SharedPreferences prefs = c.getSharedPreferences("night_events_array", Context.MODE_MULTI_PROCESS);
        return prefs.getBoolean("night_events_array_update", false);

    }

    /**
     * Writing the string and the flag in one commit keeps readers from seeing a new array with a
     * stale flag.
     */
    public static void insertaNightArrayPreferences(Context c, String arr_all, boolean enviar_actualiza_archivo){
        SharedPreferences my_pref_array = c.getSharedPreferences("night_events_array", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor edit_ver = my_pref_array.edit();
        edit_ver.putString("night_events_array", arr_all);
        edit_ver.putBoolean("night_events_array_update", enviar_actualiza_archivo);
        edit_ver.commit();
    }

    /**
     * Returns an empty string when nothing has been stored, which is not valid JSON for callers
     * that parse it.
     */
    public static String getNightArrayPreferences (Context c){
        SharedPreferences prefs = c.getSharedPreferences("night_events_array", Context.MODE_MULTI_PROCESS);
        return prefs.getString("night_events_array", "");

    }

    /**
     * Returns one record per ordered (id, timestamp) pair, holding name, logo, desc, id, video,
     * lat, long and listdays; if the stored data cannot be read, it returns an empty array.
     */
    public static JSONArray obtener_night(Context c){
        int mes = 1;
        JSONArray array_excurs;
        jsonarr_ids_timest = new JSONArray();
        arrayimagesnight = new ArrayList<String>();
        arraytimestamps = new ArrayList<Long>();

        // Must run before the reads below, because it fills jsonarr_ids_timest and sets
        // Nightevents_shared.
        crea_json_ordenado(mes,c);

        array_excurs = new JSONArray();

        try {
            SharedPreferences user = c.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
            // Without a stored complex, id 0 is used, so the lookup key becomes "0".
            int id_complex = user.getInt("id_complex_app", 0);


            String str_night_aux_coge = Nightevents_shared.getString(Login.NIGHT_EVENTS_SHARE, "");
            JSONObject json_night_aux_coge = new JSONObject();
            String str_night_aux = "";
            try {
                Log.i("todo nights", str_night_aux_coge);
                Log.i("complex", id_complex + " ");
                json_night_aux_coge = new JSONObject(str_night_aux_coge);
                // The value for a complex is itself JSON held as text, so it is parsed a second
                // time below.
                str_night_aux = json_night_aux_coge.getString(String.valueOf(id_complex));

            } catch (JSONException e) {
                e.printStackTrace();
            }
            String json_night = "";
            JSONObject json_complex_night;
            try {
                json_complex_night = new JSONObject(str_night_aux);
                json_night = json_complex_night.getString(Login.NIGHT_EVENTS_SHARE);
            } catch (JSONException e) {

                e.printStackTrace();
            }
            // When either lookup failed, json_night is still empty and parsing it throws; the
            // outer catch then ends the method with whatever array_excurs holds, which is empty at
            // this point.
            night_json = new JSONObject(json_night);
            Log.i("array 4", night_json.toString() + " ");

            // Following the sorted pairs is what makes the output chronological, not the key order
            // of night_json.
            for(int z = 0; z < jsonarr_ids_timest.length(); z++){
                // A fresh iterator is needed for each pair because the inner loop consumes it.
                Iterator<String> iter = night_json.keys();

                boolean flag_fuera = false;
                JSONObject jsonidstimest = new JSONObject(jsonarr_ids_timest.getString(z));
                String id_ordenado = jsonidstimest.getString("id");
                long timestamp_ordenado = jsonidstimest.getLong("timestamp");
                for(int i=0; i<night_json.length(); i++){
                    JSONObject datos_exc = new JSONObject();
                    String key = iter.next();
                    JSONObject jsonint = new JSONObject(night_json.get(key).toString());

                    String id_image = jsonint.getString("id_image");
                    arrayimagesnight.add(id_image);
                    String name = jsonint.getString("name");
                    String desc = jsonint.getString("desc");
                    String video = jsonint.getString("video");
                    String id = jsonint.getString("id");

                    JSONObject jsonpos = jsonint.getJSONObject("position");

                    Double latpos = jsonpos.getDouble("lat");
                    Double lonpos = jsonpos.getDouble("long");
                    JSONArray arraylist = jsonint.getJSONArray("list_days");

                    for(int j = 0; j < arraylist.length(); j++){
                        try {

                            datos_exc.put("name", name);
                            datos_exc.put("logo", id_image);
                            datos_exc.put("desc", desc);
                            datos_exc.put("id", id);
                            datos_exc.put("video", video);
                            datos_exc.put("lat", latpos);
                            datos_exc.put("long", lonpos);

                            // A record is emitted only for the event whose id and day both match
                            // the current pair; for example, the pair (A, 100) matches event A
                            // only at the list_days entry equal to 100.
                            if(id.equals(id_ordenado) && Long.parseLong(arraylist.get(j).toString()) == timestamp_ordenado){
                                flag_fuera=true;
                                datos_exc.put("listdays", timestamp_ordenado);
                                array_excurs.put(datos_exc);


                            }
                            if(flag_fuera){
                                // Pushing the index to the end acts as a break, so each pair
                                // yields at most one record.
                                j = arraylist.length();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                    }
                    if(flag_fuera) {
                        // Stops scanning further events once the pair has been matched.
                        i = night_json.length();
                    }

                }

            }


        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        return array_excurs;
    }


    /**
     * Turns every (id, day) of every event into pairs ordered by timestamp, with each id at most
     * once per timestamp. Example: A has days [200, 100] and B has [100]; entries are (A,200),
     * (A,100), (B,100); sorted timestamps are 100, 100, 200; output is (A,100), (B,100), (A,200).
     */
    public static void crea_json_ordenado(int mes, Context c){

        try {
            SharedPreferences user = c.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
            int id_complex = user.getInt("id_complex_app", 0);


            Nightevents_shared = c.getSharedPreferences(Login.NIGHT_EVENTS_SHARE, Context.MODE_MULTI_PROCESS);
            String str_night_aux_coge = Nightevents_shared.getString(Login.NIGHT_EVENTS_SHARE, "");
            JSONObject json_night_aux_coge = new JSONObject();
            String str_night_aux = "";
            try {
                json_night_aux_coge = new JSONObject(str_night_aux_coge);
                str_night_aux = json_night_aux_coge.getString(String.valueOf(id_complex));

            } catch (JSONException e) {
                e.printStackTrace();
            }
            String json_night = "";
            JSONObject json_complex_night;
            try {
                json_complex_night = new JSONObject(str_night_aux);
                json_night = json_complex_night.getString(Login.NIGHT_EVENTS_SHARE);
            } catch (JSONException e) {

                e.printStackTrace();
            }
            night_json = new JSONObject(json_night);
            JSONArray array_excurs = new JSONArray();

            Iterator<String> iter = night_json.keys();

            for(int i=0; i<night_json.length(); i++){
                String key = iter.next();
                JSONObject jsonint = new JSONObject(night_json.get(key).toString());
                String id = jsonint.getString("id");
                JSONArray arraylist = jsonint.getJSONArray("list_days");

                for(int j = 0; j < arraylist.length(); j++){
                    try {
                        JSONObject datos_exc = new JSONObject();

                        datos_exc.put("id", id);

                        // The day is kept as text here and parsed back to a long when compared
                        // below.
                        datos_exc.put("listdays", arraylist.get(j).toString());
                        arraytimestamps.add(Long.parseLong(arraylist.get(j).toString()));

                        array_excurs.put(datos_exc);
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                }
            }

            // Duplicates are kept, so a timestamp shared by n entries gets n passes below, one for
            // each event that can claim it.
            Collections.sort(arraytimestamps);
            jsonarr_ids_timest = new JSONArray();
            // Ids already emitted for the current timestamp; it is replaced whenever a new
            // timestamp starts.
            ArrayList<String> arr_id_anterior_insertado = new ArrayList<String>();
            long timest_anterior_insertado = 0;



            for(int j = 0; j < arraytimestamps.size(); j++){
                long timest = arraytimestamps.get(j);

                for(int i = 0; i < array_excurs.length(); i++){
                    JSONObject jsonaux= new JSONObject(array_excurs.get(i).toString());
                    if(timest == Long.parseLong(jsonaux.getString("listdays"))){

                        JSONObject json_inserta = new JSONObject();

                        boolean id_ya_insertado = false;
                        for(int z = 0; z < arr_id_anterior_insertado.size(); z++){
                            if(jsonaux.getString("id").equals(arr_id_anterior_insertado.get(z))){
                                id_ya_insertado = true;
                            }
                        }
                        // A new timestamp takes the first matching entry in insertion order; a
                        // repeated timestamp takes the first matching entry whose id is not yet
                        // listed; an id already listed is passed over and the scan goes on.
                        if(timest_anterior_insertado != timest){

                            json_inserta.put("id", jsonaux.getString("id"));
                            json_inserta.put("timestamp", timest);
                            jsonarr_ids_timest.put(json_inserta);
                            timest_anterior_insertado = timest;
                            String id_anterior_insertado = jsonaux.getString("id");
                            arr_id_anterior_insertado = new ArrayList<String>();
                            arr_id_anterior_insertado.add(id_anterior_insertado);
                            // Leaving after one insertion keeps each pass over a timestamp to a
                            // single pair.
                            break;
                        }else if(!id_ya_insertado && timest_anterior_insertado == timest){

                            json_inserta.put("id", jsonaux.getString("id"));
                            json_inserta.put("timestamp", timest);
                            jsonarr_ids_timest.put(json_inserta);
                            timest_anterior_insertado = timest;
                            String id_anterior_insertado = jsonaux.getString("id");
                            arr_id_anterior_insertado.add(id_anterior_insertado);
                            break;
                        }else if(id_ya_insertado && timest_anterior_insertado == timest){
                            timest_anterior_insertado = timest;
                            String id_anterior_insertado = jsonaux.getString("id");

                        }

                    }


                }
            }

        } catch (JSONException e1) {
            e1.printStackTrace();
        }


    }
}
