package smart.norbetia.newfragments;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import smart.norbetia.elment_interface.ClaseSheduleAdapter;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheGenericView;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsImagen;
import smart.norbetia.moduloUserSync.Booking;
import smart.norbetia.moduloUserSync.ExternalBooking;
import smart.norbetia.moduloUserSync.Order;
import smart.norbetia.modulos.ActivitiesShedule;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Clase_Item_Item;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.test.Gestion_Imagenes_Precarga;
import smart.norbetia.test.RecyclingImageView;

/**
 * Groups the pager adapters used for schedule and image sliders; each nested adapter is static and
 * holds its own Context.
 */
public class RecursosGraficos {



    public static class FragmentAdapterGallery extends PagerAdapter {

        private int id_progressbar;
        private Context context;


        public class CargandoInfoContenedor extends AsyncTask<ClaseSheduleAdapter, Void,  LinearLayout>
        {
            @Override
            protected void onPreExecute()
            {

            }

            /**
             * Runs on the UI thread after doInBackground; removes the progress bar found by
             * id_progressbar from Fondo, then adds the built views in their order.
             */
            @Override
            protected void onPostExecute(final LinearLayout layout)
            {


                Log.d("SHEDULE", "");

                // Requires context to be an Activity; any other Context makes this cast throw.
                final ProgressBar child = (ProgressBar) ((Activity) context).findViewById(id_progressbar);
                Fondo.removeView(child);

                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for(int i=0; i<ArrayListVistas.size(); i++) {

                            layout.addView(ArrayListVistas.get(i));
                        }


                        // Hiding the second bar is best effort; a failure here, such as
                        // progressBar being null, is ignored so the views still show.
                        try {
                            progressBar.setVisibility(View.INVISIBLE);
                        } catch (Exception e) {

                        }
                    }
                });

            }
           ArrayList<View> ArrayListVistas;
           String identificador = "";
           String id_imagen = "";
           ProgressBar mDialog;

            public CargandoInfoContenedor() {
                ArrayListVistas = new ArrayList<View>();
            }

            /**
             * Flattens every schedule entry into a JSONObject, then builds one view per kept entry
             * into ArrayListVistas; only params[0] is read, so passing no argument throws
             * ArrayIndexOutOfBoundsException.
             */
            @Override
            protected LinearLayout doInBackground(ClaseSheduleAdapter... params)
            {

                JSONArray json_array = new JSONArray();
                for(int j =0; j<params[0].getModuloSheduleAdapter().getItem().size(); j++) {

                    // Set by any case whose data cannot be read, and by unknown types; such
                    // entries are left out of json_array instead of being shown half filled.
                    boolean no_elemento = false;
                    JSONObject objecto = new JSONObject();
                    try {




                        // Both Tipo fields are stored as strings because the second loop reads
                        // every field back with getString.
                        objecto.put("Tipo_estatus", String.valueOf(params[0].getModuloSheduleAdapter().getItem().get(j).getTipo_estatus()));
                        objecto.put("Tipo_value", String.valueOf(params[0].getModuloSheduleAdapter().getItem().get(j).getTipo_value()));

                        // The branch picks which source object of the entry is read: 0 order, 1
                        // booking, 2 and 3 activity, 4 park item, 8 external booking; any other
                        // value drops the entry.
                        switch (params[0].getModuloSheduleAdapter().getItem().get(j).getTipo_value()) {



                            case 2:

                                try {

                                    ActivitiesShedule activitiesShedule = params[0].getModuloSheduleAdapter().getItem().get(j).getActivities();

                                    // Both the module and the item of the activity are parsed with
                                    // Integer.valueOf; a non-numeric value throws and the entry is
                                    // dropped by the catch below.
                                    Modulo_Generico modulo_generico = Funciones_Utilidades.Obtener_Item_Modulo(Integer.valueOf(activitiesShedule.getModulo()),Integer.valueOf( activitiesShedule.getItem()), context, null, null);
                                    objecto.put("Name", activitiesShedule.getName());


                                    // The first image of the module becomes the thumbnail; with no
                                    // images "0" is stored so the view always gets an image id.
                                    if (modulo_generico.getimages() != null && modulo_generico.getimages().size()>0) {
                                        try {
                                            objecto.put("Id_imagen",String.valueOf( modulo_generico.getimages().get(0)));
                                        } catch (Exception e) {
                                            objecto.put("Id_imagen",String.valueOf(0));
                                        }
                                    } else {
                                        objecto.put("Id_imagen", String.valueOf(0));
                                    }
                                    // Reading a getter result such as null makes the JSON put
                                    // fail; that failure is caught below and drops the entry.
                                    objecto.put("id", activitiesShedule.getItem());
                                    objecto.put("hora", activitiesShedule.getHora());
                                    objecto.put("Fecha", activitiesShedule.getFecha());
                                    objecto.put("Module", activitiesShedule.getModulo());
                                    objecto.put("json_info", activitiesShedule.getInfo());
                                    objecto.put("category", activitiesShedule.getCategory());
                                    Log.d("ACTIVIDADES", "EL JSON INFO ES activitiesShedule.getInfo(): " + activitiesShedule.getInfo());
                                    Log.d("ACTIVIDADES", "EL JSON INFO ES activitiesShedule.getCategory(): " + activitiesShedule.getCategory());
                                } catch (Exception e) {
                                    no_elemento = true;
                                }

                                break;

                            case 3:
                                Logger.debugSR1_Full("EVENT_SHEDULE", "TIPO_SHEDULE_ACTIVITIES_EVENTS: ","");
                                try {

                                    ActivitiesShedule activitiesShedule = params[0].getModuloSheduleAdapter().getItem().get(j).getActivities();

                                    objecto.put("Name", activitiesShedule.getName());

                                    // Events never look up their module, so they always carry
                                    // image id "0".
                                    objecto.put("Id_imagen", String.valueOf(0));
                                    objecto.put("id", activitiesShedule.getItem());
                                    objecto.put("hora", activitiesShedule.getHora());
                                    objecto.put("Fecha", activitiesShedule.getFecha());
                                    objecto.put("Module", activitiesShedule.getModulo());
                                    objecto.put("json_info", activitiesShedule.getInfo());
                                } catch (Exception e) {
                                    Logger.debugSR1_Full("EVENT_SHEDULE", "ERROR TIPO_SHEDULE_ACTIVITIES_EVENTS: " + e.toString() ,"");
                                    no_elemento = true;
                                }

                                break;

                            case 4:
                                Logger.debugSR1_Full("EVENT_SHEDULE", "TIPO_SHEDULE_PARK_ITEM: ","");
                                try {

                                    // Park items have no time or date, so hora and Fecha are
                                    // stored empty below.
                                    Clase_Item_Item activitiesShedule = params[0].getModuloSheduleAdapter().getItem().get(j).getClaseItem();

                                    objecto.put("Name", activitiesShedule.getName());

                                    objecto.put("Id_imagen", String.valueOf(0));
                                    objecto.put("id", activitiesShedule.getid());
                                    objecto.put("hora", "");
                                    objecto.put("Fecha", "");
                                    objecto.put("Module", activitiesShedule.getcmsModule());
                                    objecto.put("json_info", activitiesShedule.getName_Mostrar());
                                    objecto.put("category", activitiesShedule.getid_category());
                                } catch (Exception e) {
                                    Logger.debugSR1_Full("EVENT_SHEDULE", "ERROR TIPO_SHEDULE_ACTIVITIES_EVENTS: " + e.toString() ,"");
                                    no_elemento = true;
                                }

                                break;

                            case 1:

                                // The booking is read outside the try, so if the lookup here
                                // throws it escapes the loop rather than dropping only this entry.
                                Booking booking = params[0].getModuloSheduleAdapter().getItem().get(j).getBooking();

                                try {

                                    Modulo_Generico modulo_generico = Funciones_Utilidades.Obtener_Item_Modulo(booking.getCmsModule(), booking.getService(), context, null, null);
                                    Log.i("testin app4", "cms y service: "+ booking.getCmsModule() + " : "+  booking.getService());
                                    Log.i("testin app4", "name booking: " + modulo_generico.gettitulo());

                                    objecto.put("Name", modulo_generico.gettitulo());

                                    // Unlike the activity case there is no "0" fallback here, so a
                                    // booking without images has no Id_imagen key and the second
                                    // loop keeps its default "0".
                                    if (modulo_generico.getimages() != null && modulo_generico.getimages().size()>0)
                                        objecto.put("Id_imagen", String.valueOf(modulo_generico.getimages().get(0)));
                                    objecto.put("id", String.valueOf(booking.getId()));
                                    objecto.put("hora", booking.getBookingHour());
                                    objecto.put("Fecha", booking.getBookingDate());
                                    objecto.put("Module", booking.getCmsModule());
                                    objecto.put("json_info", booking.getInfo_json());
                                } catch (Exception e) {

                                    Log.d("MESAGE", "ERROR: booking.getCmsModule(): " + booking.getCmsModule() + " booking.getService(): " + booking.getService());
                                    e.printStackTrace();
                                    no_elemento = true;

                                }

                                break;

                            case 8:


                                // The external booking is read outside the try, and getname is
                                // called on it before any guard.
                                ExternalBooking externalBooking= params[0].getModuloSheduleAdapter().getItem().get(j).getExternalBooking();
                                Logger.debugSR1_Full("RESPOKE", "externalBooking.getname : " + externalBooking.getname(), "");
                                try {

                                    // A failing name lookup still keeps the entry with an empty
                                    // name; only failures in the fields below drop it.
                                    try {
                                        objecto.put("Name", externalBooking.getCustomData_name());
                                    }catch (Exception e){
                                        objecto.put("Name", "");
                                    }

                                    try {
                                        objecto.put("Id_imagen", Funciones_Utilidades.ObtenerIdImagenForKey(context, "DEFAULT_IMAGE"));
                                        objecto.put("id", String.valueOf(externalBooking.getid()));
                                        objecto.put("hora", externalBooking.getBookingHour());
                                        objecto.put("Fecha", externalBooking.getBookingDate());
                                        // Module is -1 because an external booking has no module
                                        // of its own.
                                        objecto.put("Module", -1);
                                        objecto.put("json_info", externalBooking.getInfo_json());
                                    } catch (Exception e) {

                                        Logger.debugSR1_Full("RESPOKE", "ERROR TIPO_SHEDULE_BOOKING_EXTERNAL : " + e.toString(), "");
                                        e.printStackTrace();
                                        no_elemento = true;

                                    }

                                } catch (Exception e) {
                                    Logger.debugSR1_Full("RESPOKE", "ERROR TIPO_SHEDULE_BOOKING_EXTERNAL : " + e.toString(), "");
                                    e.printStackTrace();
                                    no_elemento = true;
                                }

                                break;

                            case 0:

                                try {

                                    Order order = params[0].getModuloSheduleAdapter().getItem().get(j).getOrder();

                                    // Orders are always looked up in module 18, the same number
                                    // stored as their Module below.
                                    Modulo_Generico modulo_generico = Funciones_Utilidades.Obtener_Item_Modulo(18, order.getService(), context, null, null);


                                    // The display name joins the module name with the localized
                                    // "ORDERS" text, for example "Spa - Orders".
                                    String Name_order = modulo_generico.getModulo_Name() + " - " + Funciones_Utilidades.Obtener_String_Key(context, "ORDERS");
                                    objecto.put("Name", Name_order);

                                    if (modulo_generico.getimages() != null && modulo_generico.getimages().size()>0)
                                        objecto.put("Id_imagen", String.valueOf(modulo_generico.getimages().get(0)));
                                    objecto.put("id", String.valueOf(order.getId()));

                                    try {
                                        // The delivery datetime is split on the first space:
                                        // "2020-01-05 14:30" gives hora "14:30" here and Fecha
                                        // "2020-01-05" below; with no space the index fails and an
                                        // empty string is kept.
                                        objecto.put("hora", order.getDeliveryDatetime().split(" ")[1]);
                                    } catch (Exception e) {
                                        objecto.put("hora", "");
                                    }

                                    try {
                                        objecto.put("Fecha", order.getDeliveryDatetime().split(" ")[0]);
                                    } catch (Exception e) {
                                        objecto.put("Fecha", "");
                                    }

                                    objecto.put("Module", String.valueOf(18));
                                    objecto.put("json_info", order.getInfo_json());

                                } catch (Exception e) {

                                        no_elemento = true;



                                }
                                break;

                            default:
                                no_elemento = true;
                                break;
                        }

                        // The JSONException catch below covers only the Tipo puts, so such a
                        // failure also skips this entry.
                        if(no_elemento!=true)
                            json_array.put(objecto);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }

                // haremos el array
                try {

                    // Every optional field starts at a default and is read in its own try, so a
                    // missing key leaves that default instead of skipping the item.
                    for(int i=0; i<json_array.length(); i++){
                        Log.d("HEBRA", "json: "+ i);
                        JSONObject objecto_= json_array.getJSONObject(i);



                        String Id_imagen = "0";
                        try{
                            Id_imagen = objecto_.getString("Id_imagen");
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        String json_info = "";
                        try{
                            json_info = objecto_.getString("json_info");
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        String Name = "";
                        try{
                            Name = objecto_.getString("Name");
                        }catch (Exception e){
                            e.printStackTrace();
                        }



                        String id = "";
                        try{
                            id = objecto_.getString("id");
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        String hora = "";
                        try{
                            hora = objecto_.getString("hora");
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        String Fecha = "";
                        try{
                            Fecha = objecto_.getString("Fecha");
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        String Module = "";
                        try{
                            Module = objecto_.getString("Module");
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        String category = "";
                        try{
                            category = objecto_.getString("category");
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        Log.i("testin app4", objecto_.toString() + " _");
                        // Tipo_estatus and Tipo_value have no fallback; if either is missing, the
                        // shared catch ends the loop and all later items are lost.
                        View view = getViewItem(params[0].getContext(), params[0].getTitulo(), params[0].getTipo(), json_info, objecto_.getString("Tipo_estatus"),objecto_.getString("Tipo_value"), objecto_.getString("Tipo_estatus"), Name,Id_imagen, id, hora, Fecha, Module, category );



                        ArrayListVistas.add(view);
                    }

                } catch (Exception e){

                    Logger.debugSR1_Full("RESPOKE", "externalBooking getViewItem : " + e.toString(), "");
                    e.printStackTrace();
                }

                // The layout is returned still empty; the views are only added in onPostExecute.
                return params[0].getLayout();
            }

        }


        RelativeLayout Fondo;
        ProgressBar progressBar;

    }


    /**
     * Full screen pager of zoomable images, one page per image id; pages are created on demand and
     * removed on destroyItem.
     */
    public static class FullScreenImageAdapter extends PagerAdapter {

        private Context context;
        private ArrayList<String> image_id;
        private LayoutInflater inflater;
        private int config;
        private int TypeImage;

        public FullScreenImageAdapter(Context context, ArrayList<String> image_id, int config,int TypeImage) {
            this.context = context;
            this.image_id = image_id;
            this.config = config;
            this.TypeImage = TypeImage;
        }

        @Override
        public int getCount() {

            // One page per id; the list is kept by reference, so changes to it by the caller
            // change the page count.
            return image_id.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Every page is the RelativeLayout returned by instantiateItem, so comparing with it
            // identifies the page.
            return view == ((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            int ancho;
            int alto;

            // config 1 keeps the device width and height; any other value swaps them for the other
            // orientation.
            if(config==1){
                ancho = Utils.getWidthDevice(context);
                alto = Utils.getHeightDevice(context);
            }else {
                ancho = Utils.getHeightDevice(context);
                alto = Utils.getWidthDevice(context);
            }
            RelativeLayout Fondo_Page = new RelativeLayout(context);
            RelativeLayout.LayoutParams lp_fondo_page = new RelativeLayout.LayoutParams(ancho, alto);
            Fondo_Page.setLayoutParams(lp_fondo_page);
            TouchImageView Imagen = new TouchImageView(context);

            RelativeLayout.LayoutParams lp_Imagen = new RelativeLayout.LayoutParams(ancho, alto);
            lp_Imagen.addRule(RelativeLayout.CENTER_IN_PARENT);
            Imagen.setLayoutParams(lp_Imagen);
            Fondo_Page.addView(Imagen);
            // The close button is given a listener but is never added to the page, so it is not
            // shown.
            Button btnClose = new Button(context);
            Logger.debugSR1_Basic("images", "listinside: " + image_id.size());
            CacheGenericView cacheGenericView= new CacheGenericView(context);
            String id_foto = String.valueOf(image_id.get(position));




            Logger.debugSR1_Basic("images", "listinside idfoto: " + id_foto);




                Logger.debugSR1_Basic("images", "listinside: pintadefault");
                // The image is loaded through the generic cache sized to the page; size class 3
                // sets the download size.
                cacheGenericView.setImageById(Imagen, context, id_foto, Utils.getTamanioImageDownload(3, context), ancho, alto, 0, true, TypeImage, 1, 9, 0, 1, false);



            btnClose.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Almacen_Navegacion.Back_Navegation_View();

                }
            });



            ((ViewPager) container).addView(Fondo_Page);
            return Fondo_Page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((RelativeLayout) object);
        }
    }

    /**
     * Pager of images loaded through CacheImageView, sized like the full screen adapter.
     */
    public static class PagerSliderImageAdapter extends PagerAdapter {

        private Context context;
        private ArrayList<String> image_id;
        private LayoutInflater inflater;
        private int config;
        private int TypeImage;

        public PagerSliderImageAdapter(Context context, ArrayList<String> image_id, int config,int TypeImage) {
            this.context = context;
            this.image_id = image_id;
            this.config = config;
            this.TypeImage = TypeImage;
        }

        @Override
        public int getCount() {

            return image_id.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            int ancho;
            int alto;

            if(config==1){
                ancho = Utils.getWidthDevice(context);
                alto = Utils.getHeightDevice(context);
            }else {
                ancho = Utils.getHeightDevice(context);
                alto = Utils.getWidthDevice(context);
            }
            RelativeLayout Fondo_Page = new RelativeLayout(context);
            RelativeLayout.LayoutParams lp_fondo_page = new RelativeLayout.LayoutParams(ancho, alto);
            Fondo_Page.setLayoutParams(lp_fondo_page);
            CacheImageView Imagen = new CacheImageView(context);

            RelativeLayout.LayoutParams lp_Imagen = new RelativeLayout.LayoutParams(ancho, alto);
            lp_Imagen.addRule(RelativeLayout.CENTER_IN_PARENT);
            Imagen.setLayoutParams(lp_Imagen);
            Fondo_Page.addView(Imagen);


            // Size class 3 sets the download size for the image.
            int tamano_imagen = 3;



            try{
                // The literal text "null" marks an item without an image and shows the default
                // image instead.
                if (image_id.get(position).equals("null")) {
                    UtilsImagen.EstablecerImagenDefault(1, Imagen, context, 8, 2, 5, String.valueOf(0));
                }else {
                    Imagen.setImageById_Mode(context, image_id.get(position),Utils.getTamanioImageDownload(tamano_imagen, context), ancho, alto, 0, true, 6, 2, 0, 1, 0, false);
                }
            }catch (Exception e){
                try {
                    UtilsImagen.EstablecerImagenDefault(1, Imagen, context, 8, 2, 6, String.valueOf(0));
                }catch (Exception ex){

                }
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
     * Same pager as above, but images are fetched by URL through the shared image fetcher of
     * MenuManager.
     */
    public static class PagerSliderImageAdapter_Cache_New extends PagerAdapter {

        private Context context;
        private ArrayList<String> image_id;
        private LayoutInflater inflater;
        private int config;
        private int TypeImage;

        public PagerSliderImageAdapter_Cache_New(Context context, ArrayList<String> image_id, int config,int TypeImage) {
            this.context = context;
            this.image_id = image_id;
            this.config = config;
            this.TypeImage = TypeImage;
        }

        @Override
        public int getCount() {

            return image_id.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            int ancho;
            int alto;

            if(config==1){
                ancho = Utils.getWidthDevice(context);
                alto = Utils.getHeightDevice(context);
            }else {
                ancho = Utils.getHeightDevice(context);
                alto = Utils.getWidthDevice(context);
            }
            RelativeLayout Fondo_Page = new RelativeLayout(context);
            RelativeLayout.LayoutParams lp_fondo_page = new RelativeLayout.LayoutParams(ancho, alto);
            Fondo_Page.setLayoutParams(lp_fondo_page);
            RecyclingImageView Imagen = new RecyclingImageView(context);

            RelativeLayout.LayoutParams lp_Imagen = new RelativeLayout.LayoutParams(ancho, alto);
            lp_Imagen.addRule(RelativeLayout.CENTER_IN_PARENT);
            Imagen.setLayoutParams(lp_Imagen);
            Fondo_Page.addView(Imagen);



            try{
                if (image_id.get(position).equals("null")) {
                    UtilsImagen.EstablecerImagenDefault(1, Imagen, context,
                            8,
                            2,
                            5,
                            String.valueOf(0));
                }else {

                    // The image id is turned into a URL before loading; if the shared fetcher is
                    // null the catch below shows the default image.
                    String url = Gestion_Imagenes_Precarga.getImagenURL(
                            image_id.get(position),
                            context);

                    MenuManager.mImageFetcher.loadImage(url, Imagen);

                    // Center crop fills the page and cuts off what does not fit, without
                    // stretching.
                    Imagen.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            }catch (Exception e){
                try {
                    UtilsImagen.EstablecerImagenDefault(1, Imagen, context,
                            8,
                            2,
                            6,
                            String.valueOf(0));
                }catch (Exception ex){

                }
            }


            ((ViewPager) container).addView(Fondo_Page);
            return Fondo_Page;
        }

        /**
         * Pages must be removed here or the ViewPager keeps views for positions it has left.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((RelativeLayout) object);
        }
    }
}
