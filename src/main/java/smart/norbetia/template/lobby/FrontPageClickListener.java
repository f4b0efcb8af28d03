/*
 * Turns a tap into a redirect: the constructor captures item type, item id, service id, module and
 * show action, plus hora_final and fecha_final. Each click packs these into a JSON object and
 * passes it with the stored context to ItemTypeRedireccionamiento.Cargar_Ventana_Acction.
 */
package smart.norbetia.template.lobby;

import android.content.Context;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.lib.Logger;
import smart.norbetia.newfragments.ItemTypeRedireccionamiento;

final class FrontPageClickListener implements View.OnClickListener {

    /**
     * All fields are final and set once in the constructor, so every click on this listener sends
     * the same payload.
     */
    final int itemtype, itemid, serviceid, modulo;
    final String showAction, hora_final, fecha_final;
    final Context context;
    FrontPageClickListener(int itemtype, int itemid, int serviceid, int mod, String showAction, String hf, String ff, Context ctx){
        this.itemtype=itemtype;
        this.itemid=itemid;
        this.serviceid=serviceid;
        this.modulo=mod;
        this.showAction=showAction;
        this.hora_final=hf;
        this.fecha_final=ff;
        context=ctx;
    }

    @Override
    public void onClick(View v) {
        Logger.debugSR1_Full("FRONT_PAGE","params: "+itemtype+" "+itemid+" "+serviceid+" "+modulo+" "+showAction+" "+hora_final+" "+fecha_final,"");
        JSONObject jsonfront = new JSONObject();
        try {
            jsonfront.put("itemtype", itemtype);
            jsonfront.put("itemid", itemid);
            jsonfront.put("serviceid", serviceid);
            jsonfront.put("module", modulo);
            jsonfront.put("showAction", showAction);
            // The "hora" and "fecha" keys are added only when their values are non-null; otherwise
            // the payload simply lacks them.
            if(hora_final!=null)
                jsonfront.put("hora", hora_final);
            if(fecha_final!=null)
                jsonfront.put("fecha",fecha_final);

            // The redirect runs only after every put has succeeded; a JSONException skips it and
            // is only printed.
            ItemTypeRedireccionamiento.Cargar_Ventana_Acction(context, null, jsonfront);
    }catch(JSONException je){
            je.printStackTrace();
        }catch(Exception e){
            e.printStackTrace();
    }

    }
}
