package smart.norbetia.newfragments;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;
import org.json.JSONException;
import org.json.JSONObject;
import smart.norbetia.analytics.AnalyticsUtils;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheGenericView;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.lib.FuncionesFrontPage;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Categories_Modulo;
import smart.norbetia.modulos.Clase_Item_Item;
import smart.norbetia.modulos.Clase_Show;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Item_FrontPage;
import smart.norbetia.modulos.Item_Gallery;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.Product_Categories_Item;
import smart.norbetia.templates.TemplateType;

public class RecursosGraficos {


    /**
     * Grid adapter of square gallery thumbnails; each cell is tamanio by tamanio pixels with equal
     * padding on all four sides.
     */
    public static class CustomGridAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<Item_Gallery> ArrayList_Item_Gallery_adapter;
        private int tamanio;
        private int padding;

        LayoutInflater inflater;

        public CustomGridAdapter(Context context, ArrayList<Item_Gallery> ArrayList_Item_Gallery_adapter, int tamanio, int padding) {
            this.context = context;
            this.ArrayList_Item_Gallery_adapter = ArrayList_Item_Gallery_adapter;
            this.tamanio = tamanio;
            this.padding = padding;

        }

        @Override
        public int getCount() {
            return ArrayList_Item_Gallery_adapter.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the photo id, not the Item_Gallery, so callers of getItem receive that id.
            return ArrayList_Item_Gallery_adapter.get(position).getid_photo();
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;


            // A new cell is built only when the grid has none to recycle; recycled cells get their
            // holder back from the tag, and only the image is reloaded below.
            if (convertView == null) {
                holder = new ViewHolder();

                holder.layout = new LinearLayout(context);
                holder.imagen_item = new CacheImageView(context);
                // AbsListView.LayoutParams is used because the cell is the direct child of the
                // grid view.
                holder.layout.setLayoutParams(new AbsListView.LayoutParams(tamanio, tamanio));

                holder.layout.setPadding(padding, padding, padding, padding);
                holder.layout.addView(holder.imagen_item);


                convertView = holder.layout;
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.imagen_item.setImageById_Mode(
                    context,
                    String.valueOf(ArrayList_Item_Gallery_adapter.get(position).getid_photo()),
                    Utils.getTamanoPequenoImage(context),
                    tamanio,
                    tamanio,
                    0,
                    true,
                    6,
                    2,
                    0,
                    1,
                    0,
                    true);


            return convertView;
        }


        static class ViewHolder {

            CacheImageView imagen_item;

            LinearLayout layout;


        }

    }


    /*
     * 	ShowGridAdapter
     * */

    public static class ShowGridAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<Clase_Show> ArrayList_Clase_Show;
        private int width;
        private int height;
        private int margen_left;
        private int margen_top;
        private int margen_right;
        private int margen_botton;

        LayoutInflater inflater;


        public ShowGridAdapter(Context context, ArrayList<Clase_Show> ArrayList_Clase_Show, int width, int height, int margen_left, int margen_top, int margen_right, int margen_botton) {
            this.context = context;
            this.ArrayList_Clase_Show = ArrayList_Clase_Show;
            this.width = width;
            this.height = height;
            this.margen_left = margen_left;
            this.margen_top = margen_top;
            this.margen_right = margen_right;
            this.margen_botton = margen_botton;

        }

        @Override
        public int getCount() {
            return ArrayList_Clase_Show.size();
        }

        @Override
        public Object getItem(int position) {
            return ArrayList_Clase_Show.get(position).getId_imagen();
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }


        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder holder;

            if (view == null) {
                holder = new ViewHolder();

                holder.layout = new LinearLayout(context);
                holder.imagen_item = new CacheImageView(context);

                // The margin is 0.7 percent of the cell width; with width 500 that is (int) 3.5 =
                // 3, so the image's left margin is (int) 4.2 = 4.
                int margen = (int) (this.width * 0.007);
                int margen_layout = this.width - (2 * margen);


                // The image takes 68 percent of the cell height and the text block 30 percent; the
                // three text lines inside split that 30 percent as 13, 7 and 8 percent.
                LinearLayout.LayoutParams lp_imagen = new LinearLayout.LayoutParams(this.width, (int) (this.height * 0.68));
                lp_imagen.setMargins((int) (margen * 1.4), (int) (this.height * (0.005)), margen, 0);

                holder.imagen_item.setLayoutParams(lp_imagen);


                holder.layout.setOrientation(LinearLayout.VERTICAL);

                holder.layout.addView(holder.imagen_item);


                holder.layout_text = new LinearLayout(context);

                LinearLayout.LayoutParams lp_text = new LinearLayout.LayoutParams(this.width, (int) (this.height * 0.3));
                lp_text.setMargins((int) (margen * 1.2), 0, margen, 0);
                holder.layout_text.setLayoutParams(lp_text);


                holder.layout_text.setOrientation(LinearLayout.VERTICAL);


                holder.layout.addView(holder.layout_text);


                holder.TextView_Titulo = new TextView(context);

                holder.TextView_Titulo.setMaxLines(2);
                holder.TextView_Titulo.setEllipsize(TextUtils.TruncateAt.END);


                LinearLayout.LayoutParams lp_TextViewTitulo = new LinearLayout.LayoutParams(this.width, (int) (this.height * 0.13));

                holder.TextView_Titulo.setLayoutParams(lp_TextViewTitulo);

                holder.TextView_Fecha = new TextView(context);

                holder.TextView_Fecha.setSingleLine();
                holder.TextView_Fecha.setEllipsize(TextUtils.TruncateAt.END);


                LinearLayout.LayoutParams lp_TextViewFecha = new LinearLayout.LayoutParams(this.width, (int) (this.height * 0.07));
                holder.TextView_Fecha.setLayoutParams(lp_TextViewFecha);


                holder.TextView_Hora = new TextView(context);

                holder.TextView_Hora.setSingleLine();
                holder.TextView_Hora.setEllipsize(TextUtils.TruncateAt.END);


                LinearLayout.LayoutParams lp_TextViewHora = new LinearLayout.LayoutParams(this.width, (int) (this.height * 0.08));
                holder.TextView_Hora.setLayoutParams(lp_TextViewHora);


                holder.layout_text.addView(holder.TextView_Titulo);

                holder.layout_text.addView(holder.TextView_Fecha);

                holder.layout_text.addView(holder.TextView_Hora);

                view = holder.layout;
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }


            // Text and fonts are set on every bind, not only on creation, so a recycled cell never
            // shows the previous show's data.
            Funciones_Utilidades.Pon_Atributos_texto_Full(ArrayList_Clase_Show.get(position).getName(), context, "TITLE_SHOWS_FONT", holder.TextView_Titulo, 4, Gravity.CENTER, 0, 0, 0, 0);
            Funciones_Utilidades.Pon_Atributos_texto_Full(ArrayList_Clase_Show.get(position).getFecha(), context, "FULL_DATE_SHOWS_FONT", holder.TextView_Fecha, 4, Gravity.BOTTOM | Gravity.CENTER, 0, 0, 0, 0);
            Funciones_Utilidades.Pon_Atributos_texto_Full(ArrayList_Clase_Show.get(position).getHora(), context, "HOUR_TEXT_SHOWS_FONT", holder.TextView_Hora, 4, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0, 0, 0);

            // Sets the cell background from the template each time the view is bound, including
            // for recycled cells.
            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), holder.layout, 2, "BACKGROUND_CONTAINER_SHOWS_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), this.width, (int) (this.height * 0.7), 0, 0, 3);


            holder.imagen_item.setImageById(
                    context,
                    String.valueOf(ArrayList_Clase_Show.get(position).getId_imagen()),
                    Utils.getTamanoMedianoImage(context),
                    width,
                    (int) (height * 0.7),
                    0,
                    true,
                    3,
                    2,
                    0,
                    1,
                    0);


            return view;
        }


        static class ViewHolder {

            CacheImageView imagen_item;

            TextView TextView_Titulo;

            TextView TextView_Hora;

            TextView TextView_Fecha;

            LinearLayout layout_text;

            LinearLayout layout;

        }

    }


    /*
     *
     * ShowCarruselFrontHorizontal
     *
     * */


    public static class ShowCarruselFrontHorizontal extends PagerAdapter {

        private Context context;
        private int config;
        private int id_Template = 0;

        /**
         * Static, so every instance shares one list: constructing a new carousel replaces the list
         * seen by any carousel still on screen, and getCount of the old one then reports the new
         * size.
         */
        private static ArrayList<Item_FrontPage> ArrayList_Item_FrontPage_Temp;

        private LayoutInflater inflater;

        public ShowCarruselFrontHorizontal(Context context, ArrayList<Item_FrontPage> ArrayList_Item_FrontPage_Temp, int config) {
            this.context = context;
            // Assigned through the class rather than this, because the field is static; the last
            // constructor call wins for all instances.
            ShowCarruselFrontHorizontal.ArrayList_Item_FrontPage_Temp = ArrayList_Item_FrontPage_Temp;
            this.config = config;

            // Recuperamos el Template

            id_Template = TemplateType.getTemplateEstablishment();

        }

        @Override
        public int getCount() {
            return ArrayList_Item_FrontPage_Temp.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are always RelativeLayout roots, so identity with the returned object is
            // enough to match a view to its page.
            return view == (RelativeLayout) object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            int itemid_orig = 0;
            boolean anyade_pagina = true;
            int id_imagen = 0;
            String titulo = "";
            String fecha = null;
            String hora = null;
            String subtitulo = "";
            RelativeLayout Fondo_Page;


            int ancho = Utils.getWidthDevice(context); // Anchura Dispositivo.
            int alto = Utils.getHeightDevice(context); // Altura Dispositivo.

            Fondo_Page = new RelativeLayout(context);
            RelativeLayout.LayoutParams lp_fondo_page = new RelativeLayout.LayoutParams(ancho, alto);
            Fondo_Page.setLayoutParams(lp_fondo_page);


            LinearLayout Layout_item;
            Layout_item = new LinearLayout(context);
            LinearLayout.LayoutParams lp_Layout_item = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            Layout_item.setOrientation(LinearLayout.HORIZONTAL);
            Layout_item.setGravity(Gravity.CENTER);
            Layout_item.setLayoutParams(lp_Layout_item);

            Fondo_Page.addView(Layout_item);

            Item_FrontPage itemfront = ArrayList_Item_FrontPage_Temp.get(position);

            final String showAction = itemfront.getShowAction();
            final int modulo = itemfront.getcmsModule();
            final int serviceid = itemfront.getserviceId();
            itemid_orig = itemfront.getItemId();
            final int itemtype = itemfront.getItemType();

            switch (id_Template) {
                case 3:
                    break;
                case 4:
                    ancho = Utils.getWidthDevice(context);
                    break;
                case 5:
                    break;

                case 7:
                    // Template 7 leaves a side margin on each side, so the usable width is the
                    // device width minus two margins; for example 1080 minus 2 x 40 gives 1000.
                    // The height is also reduced to 95 percent.
                    ancho = (int) (Utils.getWidthDevice(context)) - Utils.getTamanioMargenWidthParksPanel(context) * 2;
                    Utils.getTamanioMargenWidthParksPanel(context);
                    alto = (int) (alto * 0.95);
                    break;
                case 10:
                    break;
                case 11:
                    break;
                case 12:
                    break;

                default:
                    break;
            }


            // getalto and getancho act as fractions of the page size; with alto 1920 and getalto
            // 0.5 the item is 960 pixels tall.
            int alto_item = (int) (alto * itemfront.getalto());
            int ancho_item = (int) (ancho * itemfront.getancho());


            if (showAction.equals("content")) {

                titulo = itemfront.getTitulo();
                subtitulo = itemfront.getSubtitulo();

                if (itemfront.getPhotographs() != null && itemfront.getPhotographs().size() > 0) {


                    id_imagen = itemfront.getPhotographs().get(0);
                }


                // An image id of 0 means the item carried no photographs, so the module's
                // first-level front image is used instead.
                if (id_imagen == 0) {

                    id_imagen = FuncionesFrontPage.getImagenFrontModuloPrimerNivel(modulo, context);
                }


            } else if (showAction.equals("random")) {

                Object objeto = FuncionesFrontPage.objetoRandom(itemtype, modulo, serviceid, context, itemid_orig);


                try {
                    if (itemtype == 1) {
                        Modulo_Generico objeto_random = (Modulo_Generico) objeto;

                        titulo = objeto_random.gettitulo();
                        subtitulo = objeto_random.getsubtitulo();
                        id_imagen = FuncionesFrontPage.getImagenFrontCategoriaActividades(objeto_random, modulo, context);
                        itemid_orig = Integer.valueOf(objeto_random.getid_Item());


                    } else if (itemtype == 2) {

                        Categories_Modulo objeto_random = (Categories_Modulo) objeto;

                        titulo = objeto_random.getName_category();
                        subtitulo = objeto_random.getDescricpion_category();
                        if(objeto_random.getimages() != null && objeto_random.getimages().size() > 0){
                            id_imagen = objeto_random.getimages().get(0);
                        }
                        itemid_orig = Integer.valueOf(objeto_random.getid_categoria());


                    } else if (itemtype == 6) {
                        Product_Categories_Item objeto_random = (Product_Categories_Item) objeto;
                        titulo = objeto_random.getcategory_name();
                        subtitulo = objeto_random.getcategory_description();
                        if(objeto_random.getimages() != null && objeto_random.getimages().size() > 0){
                            id_imagen = objeto_random.getimages().get(0);
                        }
                        itemid_orig = Integer.valueOf(objeto_random.getid());

                    } else if(itemtype== 13){
                        Clase_Item_Item objeto_random = (Clase_Item_Item) objeto;
                        titulo = objeto_random.getName();
                        subtitulo = objeto_random.getDescription();

                        id_imagen = FuncionesFrontPage.getImagenFrontRandomCustom(objeto_random,context);

                        itemid_orig = Integer.valueOf(objeto_random.getid());
                    }
                } catch (Exception e) {
                    // Any failure while reading the random object, including a ClassCastException
                    // when itemtype does not match the returned type or a NumberFormatException
                    // from the id, drops the page instead of crashing the carousel.
                    anyade_pagina = false;
                    e.printStackTrace();
                }


            } else if (showAction.equals("next")) {

                Object objeto = FuncionesFrontPage.objetoNext(itemtype, modulo, context);

                if(objeto != null){

                    try {
                        Modulo_Generico objeto_random = (Modulo_Generico) objeto;


                        id_imagen = FuncionesFrontPage.getImagenFrontCategoriaActividades(objeto_random, modulo, context);

                        titulo = objeto_random.gettitulo();
                        subtitulo = objeto_random.getsubtitulo();
                        itemid_orig = Integer.valueOf(objeto_random.getid_Item());

                        fecha = objeto_random.getFecha();
                        hora = objeto_random.getHora();



                        // A "next" item needs both a title and a date; if either fails
                        // Utils.checkStr the page is built but left out of the pager.
                        if (!Utils.checkStr(titulo) || !Utils.checkStr(fecha)) {
                            /*Sin titulo o sin fecha no lo mostraremos*/
                            anyade_pagina = false;

                        }

                    } catch (Exception e) {

                        // Unlike the random branch, an exception here leaves anyade_pagina true,
                        // so the page is still added with whatever title and image were set before
                        // the failure.
                        e.printStackTrace();

                    }
                }else{
                    anyade_pagina = false;
                }



            }



            // Copies into finals so the click listener can capture them; itemid may differ from
            // the item's own id when a random or next object replaced it.
            final int itemid = itemid_orig;
            final String gaptype = itemfront.getgaptype();
            final int position_actual = position;


            final String titulo_analytics = titulo;

            final String gapType=itemfront.getgaptype();
            final String fecha_final = fecha;
            final String hora_final = hora;

            RelativeLayout RelativeLayout_item = new RelativeLayout(context);

            RelativeLayout.LayoutParams lp_RelativeLayout_item = new RelativeLayout.LayoutParams(ancho_item, alto_item);
            lp_RelativeLayout_item.addRule(RelativeLayout.CENTER_IN_PARENT);
            RelativeLayout_item.setLayoutParams(lp_RelativeLayout_item);

            CacheImageView ImageView_Item = new CacheImageView(context);

            // Only templates 4 and 7 fill the item with an image and text; the other listed
            // templates leave ImageView_Item unused and detached, so its click listener can never
            // fire.
            switch (id_Template) {
                case 3:
                    break;
                case 4:
                    cargaFilasSR1(context, ImageView_Item, ancho_item, alto_item, id_imagen, RelativeLayout_item, itemfront, titulo, subtitulo);
                    break;
                case 5:

                    break;
                case 6:

                    break;
                case 7:

                    cargaFilasParques(context, ImageView_Item, ancho_item, alto_item, id_imagen, RelativeLayout_item, itemfront, titulo, subtitulo);
                    break;
                case 10:

                    break;
                case 11:

                    break;
                case 12:

                    break;
            }

            LinearLayout LinearCenter = new LinearLayout(context);
            // This wrapper uses the full device width times the item fraction even when template 7
            // narrowed ancho, so the item is centred across the whole screen width.
            LinearLayout.LayoutParams lp_linear = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context) * itemfront.getancho()), LinearLayout.LayoutParams.MATCH_PARENT);
            LinearCenter.setLayoutParams(lp_linear);
            LinearCenter.setGravity(Gravity.CENTER_HORIZONTAL);
            LinearCenter.addView(RelativeLayout_item);


            Layout_item.addView(LinearCenter);


            ImageView_Item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    Log.i("params del front", "params: " + itemtype + " " + itemid + " " + serviceid + " " + modulo + " " + showAction);

                    JSONObject jsonfront = new JSONObject();

                    try {
                        jsonfront.put("itemtype", itemtype);
                        jsonfront.put("itemid", itemid);
                        jsonfront.put("serviceid", serviceid);
                        jsonfront.put("module", modulo);
                        jsonfront.put("showAction", showAction);


                        if (hora_final != null) {
                            jsonfront.put("hora", hora_final);
                        }
                        if (fecha_final != null) {
                            jsonfront.put("fecha", fecha_final);
                        }


                        // Only full-screen banners record their position in FragmentFrontPage, so
                        // the front page can return to the same slide.
                        if (gaptype != null && gaptype.equals("FULL_SCREEN")) {
                            FragmentFrontPage.position_general_frontpage_full_screen = position_actual;
                        }
                        Log.i("frontpage", "posicion " + position_actual + " ");

                        // The event label uses the page position, so a given slide reports the
                        // same label on every click.
                        AnalyticsUtils.eventAnalytics(context, "FRONT_BANNER " + position, gapType, position, titulo_analytics, "Frontpage");


                        ItemTypeRedireccionamiento.Cargar_Ventana_Acction(context, null, jsonfront);


                    } catch (JSONException e) {

                        e.printStackTrace();
                    } catch (Exception e) {

                        e.printStackTrace();

                    }

                }
            });


            // A page that should not be shown is still returned so ViewPager keeps one object per
            // position, but it is never added to the container and is shrunk to 0x0; getCount
            // still counts it, so the slot stays in the pager with nothing visible.
            if (anyade_pagina) {
                ((ViewPager) container).addView(Fondo_Page);
            } else {
                RelativeLayout.LayoutParams lp_fondo_page1 = new RelativeLayout.LayoutParams(0, 0);
                Fondo_Page.setLayoutParams(lp_fondo_page1);
            }


            return Fondo_Page;

        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            ((ViewPager) container).removeView((RelativeLayout) object);
        }
    }





    public static class ShowImageAdapter extends PagerAdapter {

        private Context context;
        private ArrayList<Clase_Show> ArrayListClase_Show;
        private int config;

        private LayoutInflater inflater;

        public ShowImageAdapter(Context context, ArrayList<Clase_Show> ArrayListClase_Show, int config) {
            this.context = context;
            this.ArrayListClase_Show = ArrayListClase_Show;
            this.config = config;

        }

        @Override
        public int getCount() {
            return ArrayListClase_Show.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == (RelativeLayout) object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            // Each page covers the whole device and the image is centred at 80 percent of its
            // width.
            int ancho = Utils.getWidthDevice(context);
            int alto = Utils.getHeightDevice(context);


            RelativeLayout Fondo_Page = new RelativeLayout(context);
            RelativeLayout.LayoutParams lp_fondo_page = new RelativeLayout.LayoutParams(ancho, alto);
            Fondo_Page.setLayoutParams(lp_fondo_page);

            CacheImageView Imagen;
            Imagen = new CacheImageView(context);

            RelativeLayout.LayoutParams lp_Imagen = new RelativeLayout.LayoutParams((int) (ancho * 0.8), alto);
            lp_Imagen.addRule(RelativeLayout.CENTER_IN_PARENT);

            Imagen.setLayoutParams(lp_Imagen);


            Fondo_Page.addView(Imagen);
            CacheGenericView cacheGenericView = new CacheGenericView(context);
            cacheGenericView.setImageById(Imagen,
                    context,
                    String.valueOf(ArrayListClase_Show.get(position).getId_imagen()),
                    Utils.getTamanioImageDownload(3, context),
                    ancho, alto, 0, true, 0, 1, 8, 0, 1);

            Imagen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    // These parameters are stored as a navigation entry before the screen is
                    // opened, so going back can rebuild screen 82 with the same show.
                    TreeMap<String, String> parametros_tree = new TreeMap<String, String>();

                    // position is read again when clicked, so the list must still hold that index
                    // when the click happens.
                    parametros_tree.put("module", ArrayListClase_Show.get(position).getModulo());
                    parametros_tree.put("item", ArrayListClase_Show.get(position).getItem());
                    parametros_tree.put("Fecha", ArrayListClase_Show.get(position).getFecha());
                    parametros_tree.put("Hora", ArrayListClase_Show.get(position).getHora());
                    parametros_tree.put("map", String.valueOf(1));

                    Navegacion navegacion = new Navegacion(82, 0, parametros_tree);

                    Almacen_Navegacion.Aniadir_Elemento(navegacion);


                    ManagerInterno.show(82, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(82));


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






}
