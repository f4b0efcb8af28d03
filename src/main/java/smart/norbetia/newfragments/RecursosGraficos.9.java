package smart.norbetia.newfragments;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.R;
import smart.norbetia.elment_interface.ClaseSheduleAdapter;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.lib.FuncionesView;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.ActivitiesShedule;
import smart.norbetia.modulos.Clase_Item_Item;
import smart.norbetia.modulos.Generic_Shedule_Turn;
import smart.norbetia.modulos.Item_Shedule;
import smart.norbetia.modulos.ModuloSheduleAdapter;

public class RecursosGraficos {

    /**
     * Pager with one page per ModuloSheduleAdapter. The page title and the page content both come
     * from the entry at the same position.
     */
    public static class FragmentAdapterGallery extends PagerAdapter {

        private Context context;
        private LayoutInflater inflater;
        private ArrayList<String> image_id;
        private int ancho,alto;
        RelativeLayout Fondo;
        private int id_progressbar;
        ProgressBar progressBar;

        ArrayList<ModuloSheduleAdapter> ArrayList_ModuloSheduleAdapter;


        public FragmentAdapterGallery( Context context, int ancho , int alto, ArrayList<ModuloSheduleAdapter> ArrayList_ModuloSheduleAdapter_) {

            this.context = context;
            this.ancho = ancho;
            this.alto = alto;
            this.ArrayList_ModuloSheduleAdapter=ArrayList_ModuloSheduleAdapter_;


        }


        public CharSequence getPageTitle(int position) {
            return ArrayList_ModuloSheduleAdapter.get(position).getName_Tipo_Shedule();
        }


        @Override
        public int getCount() {
            return ArrayList_ModuloSheduleAdapter.size();
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are the RelativeLayout returned by instantiateItem, so the key object and the
            // view are the same instance.
            return view == ((RelativeLayout) object);
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Page layout: Fondo_Page holds ScrollView_General, which holds Fondo (full device
            // width, 77% of device height), which holds Layout_Principal. For example, on a 1000
            // px tall device Fondo is 770 px tall.
            RelativeLayout Fondo_Page=new RelativeLayout(context);
            RelativeLayout.LayoutParams lp_fondo_page=new RelativeLayout.LayoutParams(ancho,alto);
            Fondo_Page.setLayoutParams(lp_fondo_page);

            ScrollView ScrollView_General= new ScrollView(context);
            FrameLayout.LayoutParams lp_ScrollView_General= new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
            ScrollView_General.setLayoutParams(lp_ScrollView_General);
            Fondo_Page.addView(ScrollView_General);

            final LinearLayout Layout_Principal = new LinearLayout(context);
            LinearLayout.LayoutParams lp_Layout_Principal = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), LinearLayout.LayoutParams.MATCH_PARENT);
            Layout_Principal.setLayoutParams(lp_Layout_Principal);
            Layout_Principal.setGravity(Gravity.CENTER);
            Layout_Principal.setOrientation(LinearLayout.VERTICAL);

            // Fondo and progressBar are fields that are overwritten for every page created. After
            // the pager builds neighbouring pages, they refer only to the last one built.
            Fondo = new RelativeLayout(context);
            LinearLayout.LayoutParams lp_Fondo = new LinearLayout.LayoutParams(Utils.getWidthDevice(context),
                    (int)(Utils.getHeightDevice(context)*0.77)
            );
            Fondo.setLayoutParams(lp_Fondo);


            // The progress bar gets a new id but is never added to any view in this method.
            progressBar = new ProgressBar(context);
            RelativeLayout.LayoutParams lp_progressBar = new RelativeLayout.LayoutParams(
                    (int)(Utils.getWidthDevice(context)*0.15),(int)(Utils.getWidthDevice(context)*0.15));
            lp_progressBar.addRule(RelativeLayout.CENTER_IN_PARENT);

            progressBar.setLayoutParams(lp_progressBar);
            progressBar.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.white_progress) );

            id_progressbar= Utils.getNumberId();
            progressBar.setId(id_progressbar);

            ModuloSheduleAdapter moduloSheduleAdapter =ArrayList_ModuloSheduleAdapter.get(position);

            String Titulo = String.valueOf (moduloSheduleAdapter.getName_Tipo_Shedule());
            String Tipo_Shedule = String.valueOf(moduloSheduleAdapter.getTipo_Shedule());


            // Items with entries are filled asynchronously by CargandoInfoContenedor. An empty
            // module shows the no-results view instead. In both branches Fondo is attached to the
            // scroll view, so the page structure is the same.
            if(moduloSheduleAdapter.getItem().size()>0){
                Fondo.addView(Layout_Principal);
                ScrollView_General.addView(Fondo);

                ClaseSheduleAdapter ClaseSheduleAdapter =new ClaseSheduleAdapter(Layout_Principal, context, Titulo, Tipo_Shedule, moduloSheduleAdapter);
                new CargandoInfoContenedor().execute(ClaseSheduleAdapter);

            }else{
                ((Activity) context).runOnUiThread(new Runnable() {
                    public void run() {
                        String Icon="ICON_NO_EVENTS_MY_SCHEDULE";
                        String TextoMostrar="TEXT_NO_EVENTS_MY_SCHEDULE";
                        String KeyTHeme="MY_SCHEDULE_NO_RESULTS";

                        View view = FuncionesView.Pinta_No_Result(Utils.getWidthDevice(MenuManager.getMe()),
                                (int)(Utils.getHeightDevice(MenuManager.getMe())*0.77),
                                Icon,
                                TextoMostrar,
                                KeyTHeme);

                        Layout_Principal.addView(view);

                    }
                });

                Fondo.addView(Layout_Principal);
                ScrollView_General.addView(Fondo);
            }
            ((ViewPager) container).addView(Fondo_Page);

            return Fondo_Page;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((RelativeLayout) object);
        }

    }

    /**
     * Builds schedule rows off the UI thread from the first ClaseSheduleAdapter passed to execute;
     * only arg0[0] is ever read. Views are collected in ArrayListVistas and attached when the task
     * completes. Each instance should be executed once, since the list is never cleared.
     */
    public static class CargandoInfoContenedorParques extends AsyncTask<ClaseSheduleAdapter,Void,LinearLayout> {


        ProgressBar mDialog;
        String identificador="";
        String id_imagen="";

        ArrayList<View> ArrayListVistas =new ArrayList<View>();

        int ancho_fila, alto_fila;



        Context context;

        /**
         * ancho_fila and alto_fila set the size of every row and the width of every separator.
         */
        public CargandoInfoContenedorParques(Context context_aux, int ancho_fila_aux, int alto_fila_aux) {
            context=context_aux;
            ancho_fila= ancho_fila_aux;
            alto_fila=alto_fila_aux;
        }


        protected void onPreExecute() {

        }




        @Override
        protected void onPostExecute(final LinearLayout layout) {

            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Stuff that updates the UI

                    for(int i=0;i<ArrayListVistas.size();i++){
                        layout.addView(ArrayListVistas.get(i));
                    }


                }
            });
        }

        @Override
        protected LinearLayout doInBackground(ClaseSheduleAdapter... arg0) {




            JSONArray json_array=new JSONArray();

            // Builds one flat JSON record per schedule item, then turns each record into a row
            // view. An item whose type is not 3, 4 or 6, or whose fields cannot be read, gets
            // no_elemento and is left out of json_array, so it never gets a row.
            for(int j=0;j<arg0[0].getModuloSheduleAdapter().getItem().size();j++) {

                boolean no_elemento=false;
                JSONObject objecto=new JSONObject();
                try {

                    objecto.put("Tipo_estatus",String.valueOf(((Item_Shedule) arg0[0].getModuloSheduleAdapter().getItem().get(j)).getTipo_estatus() ));
                    objecto.put("Tipo_value",String.valueOf(((Item_Shedule) arg0[0].getModuloSheduleAdapter().getItem().get(j)).getTipo_value() ));


                    Logger.debugSR1_Full("TURN_CALENDAR","TURN_CALENDAR Tipo_value: "+((Item_Shedule) arg0[0].getModuloSheduleAdapter().getItem().get(j)).getTipo_value(),"");

                    ActivitiesShedule activitiesShedule;
                    Clase_Item_Item ClaseItem;
                    Generic_Shedule_Turn generic_Turn;


                    switch (((Item_Shedule) arg0[0].getModuloSheduleAdapter().getItem().get(j)).getTipo_value()) {

                        case 3: // activities / events

                            Logger.debugSR1_Full("EVENT_SHEDULE","TIPO_SHEDULE_ACTIVITIES_EVENTS: ","");

                            try {

                                activitiesShedule = ((Item_Shedule) arg0[0].getModuloSheduleAdapter().getItem().get(j)).getActivities();

                                objecto.put("Name",activitiesShedule.getName());
                                objecto.put("Id_imagen",String.valueOf( 0 ));
                                objecto.put("id",activitiesShedule.getItem());
                                objecto.put("hora",activitiesShedule.getHora());
                                objecto.put("Fecha",activitiesShedule.getFecha());
                                objecto.put("Module",activitiesShedule.getModulo());
                                objecto.put("json_info",activitiesShedule.getInfo());

                            } catch (Exception e) {
                                Logger.debugSR1_Full("EVENT_SHEDULE","ERROR TIPO_SHEDULE_ACTIVITIES_EVENTS: "+e.toString(),"");
                                no_elemento=true;

                                // This break leaves the switch, not the loop. no_elemento is
                                // already true, so the half-filled record is dropped and the loop
                                // goes on to the next item.
                                break;
                            }

                            String Description = "";

                            // The description is optional. If json_info is not JSON, has no "data"
                            // object or no "desc" string, the exception is swallowed and the
                            // record keeps no Description key. The row is still added.
                            try {

                                Logger.debugSR1_Basic("schedule","jsoninfo "+activitiesShedule.getInfo().toString());


                                JSONObject jsonInfo = new JSONObject(activitiesShedule.getInfo());
                                JSONObject jsonInfoData = new JSONObject(jsonInfo.getString("data"));


                                Description = jsonInfoData.getString("desc");

                                if (Utils.checkStr(Description))
                                    objecto.put("Description",Description);


                            }catch (Exception e){
                            }
                            break;

                        case 4: // park item

                            Logger.debugSR1_Full("EVENT_SHEDULE","TIPO_SHEDULE_PARK_ITEM:","");


                            try {
                                ClaseItem = ((Item_Shedule) arg0[0].getModuloSheduleAdapter().getItem().get(j)).getClaseItem();

                                Logger.debugSR1_Full("EVENT_SHEDULE","TIPO_SHEDULE_PARK_ITEM: " +
                                        "" +
                                        "activitiesShedule.getcmsModule():" + ClaseItem.getcmsModule(),"");

                                objecto.put("Name",ClaseItem.getName());
                                objecto.put("Id_imagen",String.valueOf( 0 ));
                                objecto.put("id",ClaseItem.getid());
                                objecto.put("hora","");
                                objecto.put("Fecha","");
                                objecto.put("Module",ClaseItem.getcmsModule());
                                objecto.put("json_info",ClaseItem.getName_Mostrar());
                                // This overwrites the "0" put two lines above with the item's
                                // first image. The earlier put only takes effect if getFirstimage
                                // throws, and then the whole record is dropped anyway.
                                objecto.put("Id_imagen",ClaseItem.getFirstimage());
                                objecto.put("Description",ClaseItem.getDescription());
                                objecto.put("id_service",ClaseItem.getid_service());
                                objecto.put("category",ClaseItem.getid_category());

                            } catch (Exception e) {
                                Logger.debugSR1_Full("EVENT_SHEDULE","ERROR TIPO_SHEDULE_ACTIVITIES_EVENTS: "+e.toString(),"");
                                no_elemento=true;
                                break;
                            }

                            break;

                        case 6: // park turn
                            Logger.debugSR1_Full("TURN_CALENDAR","TIPO_SHEDULE_PARK_TURNO TURN_CALENDAR:","");

                            try {

                                generic_Turn = ((Item_Shedule) arg0[0].getModuloSheduleAdapter().getItem().get(j)).getGeneric_Turn();



                                objecto.put("Name",generic_Turn.getName());

                                // The image is optional. A null or failing getter leaves Id_imagen
                                // unset, and the second loop then falls back to "0".
                                try {
                                    if (generic_Turn.getId_imagen() != null) {
                                        objecto.put("Id_imagen",generic_Turn.getId_imagen());
                                        Logger.debugSR1_Full("TURN_CALENDAR","generic_Turn.getId_imagen() generic_Turn.getId_imagen(): "+generic_Turn.getId_imagen(),"");

                                    }
                                } catch (Exception e) { // No tiene imagen
                                }


                                objecto.put("id",generic_Turn.getItem());
                                objecto.put("hora","");
                                objecto.put("Fecha","");
                                objecto.put("Module",generic_Turn.getModulo());
                                objecto.put("json_info",generic_Turn.getInfo());

                                // A failing description getter still yields an empty Description
                                // key, so the turn record is kept.
                                try {
                                    objecto.put("Description",generic_Turn.getDescription());
                                } catch (Exception e) {
                                    objecto.put("Description","");
                                }
                                // id_service is filled from getItem, the same value as "id".
                                objecto.put("id_service",generic_Turn.getItem());
                                objecto.put("category",generic_Turn.getCategory());



                                Logger.debugSR1_Full("TURN_CALENDAR","_____generic_Turn.getModulo(): "+generic_Turn.getModulo(),"");
                                Logger.debugSR1_Full("TURN_CALENDAR","_____generic_Turn.getDescription() : "+generic_Turn.getDescription(),"");
                                Logger.debugSR1_Full("TURN_CALENDAR","_____generic_Turn.getId_imagen() : "+generic_Turn.getId_imagen(),"");


                            } catch (Exception e) {
                                Logger.debugSR1_Full("TURN_CALENDAR","ERROR TURN_CALENDAR: "+e.toString(),"");
                                no_elemento=true;
                            }
                            break;

                        default:
                            no_elemento=true;
                            break;

                    }

                    // A JSONException from any put is caught below the switch, so the record is
                    // skipped without setting no_elemento.
                    if(!no_elemento){
                        json_array.put(objecto);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }



            try {

                // Each optional key is read in its own try with a default, so one missing key only
                // leaves that value at its default. Name_Mostrar is never put in the first loop,
                // so it always stays "". Tipo_estatus and Tipo_value are read without a guard.
                // Both are always put first, and a failure there would end the whole loop at the
                // outer catch, keeping only the views built so far.
                for(int i=0;i<json_array.length();i++){

                    Log.d("HEBRA","json: "+i);

                    JSONObject objecto_ = json_array.getJSONObject(i);

                    String id_imagen = "0";
                    try {id_imagen =objecto_.getString("Id_imagen");} catch (Exception e) {e.printStackTrace();}

                    String json_info = "";
                    try {json_info =  objecto_.getString("json_info");} catch (Exception e) {e.printStackTrace();}

                    String Name = "";
                    try {Name =  objecto_.getString("Name");} catch (Exception e) {e.printStackTrace();}

                    String id= "";
                    try {id = objecto_.getString("id");} catch (Exception e) {e.printStackTrace();}

                    String hora = "";
                    try { hora = objecto_.getString("hora");} catch (Exception e) {e.printStackTrace();}

                    String Fecha = "";
                    try {Fecha = objecto_.getString("Fecha");} catch (Exception e) {e.printStackTrace();}

                    String Module="";
                    try {Module = objecto_.getString("Module");} catch (Exception e) {e.printStackTrace();}

                    String category = "";
                    try {category = objecto_.getString("category");} catch (Exception e) {e.printStackTrace();}

                    String id_service = "";
                    try {id_service = objecto_.getString("id_service");} catch (Exception e) {e.printStackTrace();}

                    String Description = "";
                    try {
                        Description =objecto_.getString("Description");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String Name_Mostrar = "";
                    try {
                        Name_Mostrar =objecto_.getString("Name_Mostrar");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Log.i("testin app4", objecto_.toString() + " _");


                    // Tipo_estatus is passed twice, in the fifth and seventh argument positions.
                    View view = getViewItemParques(
                            arg0[0].getContext(), arg0[0].getTitulo(), arg0[0].getTipo(), json_info, objecto_.getString("Tipo_estatus"),
                            objecto_.getString("Tipo_value"), objecto_.getString("Tipo_estatus"), Name , id_imagen ,id ,hora , Fecha,  Module,  category,  Description,  Name_Mostrar, id_service , ancho_fila, alto_fila);

                    // Views are only collected here on the background thread. They are added to
                    // the layout in onPostExecute, on the UI thread.
                    ArrayListVistas.add(view);

                    int margen = 0;
                    // With margen at 0 the separator is exactly as wide as a row. The separator
                    // height is 0.2% of the device height, e.g. 2 px on a 1000 px screen.
                    int ancho_item = ancho_fila + margen;

                    int ancho =  ancho_item;

                    // Every row is followed by a separator, including the last one.
                    ArrayListVistas.add(RecursosGraficos.CargarBarraSeparatoria(
                            context, ancho,
                            (int)(Utils.getHeightDevice(context)*0.002),
                            margen));
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }




            // This returns the same layout the adapter was built with. onPostExecute fills it, so
            // the layout passed in decides where the rows appear.
            return arg0[0].getLayout();
        }
    }

}
