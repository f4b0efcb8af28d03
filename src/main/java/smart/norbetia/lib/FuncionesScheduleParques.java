/*
 * Stores favourite park items in the preference store named Favourites_Park_Item through
 * Funciones_aux, one entry per item id with the item's JSON as value, and "" as the
 * not-a-favourite marker. getAllClase_ItemFavorite reads the whole store as one JSON object and
 * turns each parseable entry into a Clase_Item_Item; getFirstImagesInt converts the entry's image
 * field into the image id list.
 */
package smart.norbetia.lib;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

import smart.norbetia.modulos.Clase_Item_Item;
import smart.norbetia.tools.Funciones_aux;

public class FuncionesScheduleParques {

    public static final String  STR_SHARED_PARK_FAVOURITES  = "Favourites_Park_Item";

    /**
     * True only when Utils.checkStr accepts the stored value; entries cleared by
     * DeleteItemFavorite give false.
     */
    public static boolean checkItemAddFavorite(String item, Context context){
        boolean check = false;
        String value = Funciones_aux.getVariosElementosShared(context, STR_SHARED_PARK_FAVOURITES, item, "");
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
        Logger.debugSR1_Full("TURN_CALENDAR", "AddItemFavorite json: " + json, "");
        Funciones_aux.insertaVariosElementosShared(context, STR_SHARED_PARK_FAVOURITES, item, json, 0);
    }

    public static void DeleteItemFavorite( String item, Context context ){
        Funciones_aux.insertaVariosElementosShared(context, STR_SHARED_PARK_FAVOURITES, item, "", 0);
    }

    /**
     * Each entry needs cmsModule, id, id_service and id_category as integer strings, plus Name,
     * Description, ts, Name_Mostrar and image. A missing or non-numeric field skips that entry,
     * and an unparseable store gives an empty list.
     */
    public static ArrayList<Clase_Item_Item> getAllClase_ItemFavorite(Context context){
        int i;
        ArrayList<Clase_Item_Item> ArrayClaseItem = new ArrayList<>();

        String valuejson = Funciones_aux.getVariosElementosSharedActivitiesNew(context, STR_SHARED_PARK_FAVOURITES);
        try{
            JSONObject jsonob = new JSONObject(valuejson);
            Iterator<String> it = jsonob.keys(); //gets all the keys
            for(i=0;i<jsonob.length();i++){
                String value = it.next();
                try {
                    JSONObject objecto = new JSONObject(jsonob.get(value).toString());
                    ArrayList<Integer> arr_images = new ArrayList<>();
                    // For example, "42" gives [42] and "abc" gives an empty list.
                    arr_images = getFirstImagesInt(objecto.getString("image"));
                    String str_name_analytics;
                    // Name_Analytics is optional; when it is missing, Name is used instead.
                    try{
                        str_name_analytics = objecto.getString("Name_Analytics");
                    }catch(Exception e){
                        str_name_analytics = objecto.getString("Name");
                    }
                    Clase_Item_Item claseItem = new Clase_Item_Item(Integer.parseInt(objecto.getString("cmsModule")), Integer.parseInt(objecto.getString("id")), Integer.parseInt(objecto.getString("id_service")), Integer.parseInt(objecto.getString("id_category")), -1, objecto.getString("Name"), str_name_analytics, objecto.getString("Description"), objecto.getString("ts"), arr_images, objecto.getString("Name_Mostrar"), null, null, null , null, 0.0, 0.0, -1, false, null, null, null);
                    ArrayClaseItem.add(claseItem);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return ArrayClaseItem;
    }

    /**
     * Wraps a single integer id in a list: "7" gives [7], while null or text that is not one
     * integer, such as "12,13", gives an empty list.
     */
    public static ArrayList<Integer> getFirstImagesInt(String text) {

        ArrayList<Integer> ArrayStrinsIds = new ArrayList<>();

        if(text!=null){
            try {
                ArrayStrinsIds.add(Integer.parseInt(text));
            }catch (Exception e){

            }
        }

        return ArrayStrinsIds;


    }
}
