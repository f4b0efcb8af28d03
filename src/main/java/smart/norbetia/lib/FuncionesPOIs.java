/*
 * Keeps favourite points of interest in the preference store named Favourites_POIS through
 * Funciones_aux, one entry per item id with the POI's JSON as value. An empty string marks an item
 * as not a favourite: DeleteItemFavorite writes "" and checkItemAddFavorite treats an empty value
 * as absent. Both readers fetch the whole store as one JSON object and walk its keys. Because ""
 * does not parse as an object, cleared entries are neither counted nor listed.
 */
package smart.norbetia.lib;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

import smart.norbetia.modulos.POISShedule;
import smart.norbetia.tools.Funciones_aux;

public class FuncionesPOIs {

    public static final String STR_SHARED_POIS_FAVOURITES = "Favourites_POIS";

    /**
     * True only when Utils.checkStr accepts the stored value for item; a cleared entry ("") gives
     * false.
     */
    public static boolean checkItemAddFavorite(String item, Context context){
        boolean check = false;
        String value = Funciones_aux.getVariosElementosShared(context, STR_SHARED_POIS_FAVOURITES, item, "");
        if( !Utils.checkStr(value) ){
            //new Object String is Null or Empty("")
            check = false;
        }else{
            //New Object String in not Null neither Empty("")
            check = true;
        }
        return check;
    }

    public static void AddItemFavorite( String item, String json, Context context ) {
        Funciones_aux.insertaVariosElementosShared(context, STR_SHARED_POIS_FAVOURITES, item, json, 0);
    }

    public static void DeleteItemFavorite( String item, Context context ){
        Funciones_aux.insertaVariosElementosShared(context, STR_SHARED_POIS_FAVOURITES, item, "", 0);
    }

    /**
     * The loop runs length() times and calls next() once per pass, so each key is visited once.
     * For {"a":"{...}","b":""} the result is 1, and an unparseable store gives 0.
     */
    public static int getAllItemFavoriteInt(Context context){
        int i;
        int ret = 0;
        String valuejson = Funciones_aux.getVariosElementosSharedActivitiesNew(context, STR_SHARED_POIS_FAVOURITES);
        try{
            JSONObject jsonob = new JSONObject(valuejson);
            Iterator<String> it = jsonob.keys(); //gets all the keys
            for(i=0;i<jsonob.length();i++){
                String value = it.next();
                try {
                    // only entries that parse as JSON objects are counted
                    JSONObject objecto = new JSONObject(jsonob.get(value).toString());
                    ret++;
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }catch(Exception e){
            e.printStackTrace();

        }
        return ret;
    }

    /**
     * An entry lacking any of the eight fields read below is skipped, so this list can be shorter
     * than getAllItemFavoriteInt's count; an unparseable store gives an empty list.
     */
    public static ArrayList<POISShedule> getAllItemFavorite(Context context){
        int i;
        ArrayList<POISShedule> ArrayActivitiesShedule = new ArrayList<>();
        String valuejson = Funciones_aux.getVariosElementosSharedActivitiesNew(context, STR_SHARED_POIS_FAVOURITES);
        try{
            JSONObject jsonob = new JSONObject(valuejson);
            Iterator<String> it = jsonob.keys(); //gets all the keys
            for(i=0;i<jsonob.length();i++){
                String value = it.next();
                try {
                    JSONObject objecto = new JSONObject(jsonob.get(value).toString());
                    POISShedule activitiesShedule = new POISShedule( objecto.getString("Modulo"), objecto.getString("Item"), objecto.getString("Name"), objecto.getString("Category"), objecto.getString("titulo_analytics"), objecto.getString("photo"), objecto.getString("longitud"), objecto.getString("latitud") );
                    ArrayActivitiesShedule.add(activitiesShedule);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }catch(Exception e){
            e.printStackTrace();

        }
        return ArrayActivitiesShedule;
    }
}
