package smart.norbetia.newfragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.norbetia.R;
import smart.norbetia.events.ClaseEventSponsorsAdapter;
import smart.norbetia.events.ModuloEventSponsorsAdapter;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.lib.FuncionesUtils;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsNavegacion;
import smart.norbetia.moduloUserSync.EventCompany;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.social.FuncionesSocial;
import smart.norbetia.tools.Funciones_aux;

public class RecursosGraficos {


    /**
     * Pager adapter with one page per sponsor entry. Pages are built in code, and the page root is
     * a RelativeLayout, which isViewFromObject and destroyItem depend on.
     */
    public static class FragmentAdapterSponsors extends PagerAdapter {

        private Context context;

        private LayoutInflater inflater;
        private ArrayList<String> image_id;
        private int ancho;
        private int alto;
        ArrayList<ModuloEventSponsorsAdapter> ArrayList_EventCompany;
        RelativeLayout Fondo;
        ProgressBar progressBar;
        private int id_progressbar;

        /**
         * The list is kept by reference, so getCount and getPageTitle reflect later changes to it.
         * The pager is not told about such changes here.
         */
        public FragmentAdapterSponsors(Context context, int ancho, int alto,ArrayList<ModuloEventSponsorsAdapter> ArrayList_EventCompany) {
            this.context = context;
            this.ancho = ancho;
            this.alto = alto;
            this.ArrayList_EventCompany = ArrayList_EventCompany;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return ArrayList_EventCompany.get(position).getName_tipo();
        }

        @Override
        public int getCount() {
            return ArrayList_EventCompany.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Holds only because instantiateItem always returns the RelativeLayout it adds to the
            // pager.
            return view == ((RelativeLayout) object);
        }


        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            //Creamos el contenido inicial de la tab
            RelativeLayout Fondo_Page = new RelativeLayout(context);
            // Every page gets the fixed size given to the constructor, while the inner views are
            // sized from the device dimensions.
            RelativeLayout.LayoutParams lp_fondo_page = new RelativeLayout.LayoutParams(this.ancho,this.alto);
            Fondo_Page.setLayoutParams(lp_fondo_page);

            //Creamos ScrollView
            ScrollView ScrollView_General = new ScrollView(context);
            FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            ScrollView_General.setLayoutParams(lp_ScrollView_General);
            ScrollView_General.setVerticalScrollBarEnabled(false);
            Fondo_Page.addView(ScrollView_General);

            LinearLayout Layout_Principal = new LinearLayout(context);
            LinearLayout.LayoutParams lp_Layout_Principal = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), LayoutParams.MATCH_PARENT);
            Layout_Principal.setLayoutParams(lp_Layout_Principal);
            Layout_Principal.setGravity(Gravity.CENTER);
            Layout_Principal.setOrientation(LinearLayout.VERTICAL);

            // Assigned to the shared field so the background task can later remove the spinner
            // from it.
            Fondo = new RelativeLayout(context);
            Fondo.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context), (int)((double)Utils.getHeightDevice(context)*0.9)));

            progressBar = new ProgressBar(context);
            // The spinner is a square of 15% of the device width, for example 162 px on a 1080 px
            // screen, centred in Fondo.
            RelativeLayout.LayoutParams lp_progressBar = new RelativeLayout.LayoutParams((int)((double)Utils.getWidthDevice(context)*0.15),(int)((double)Utils.getWidthDevice(context)*0.15));
            lp_progressBar.addRule(RelativeLayout.CENTER_IN_PARENT);
            progressBar.setLayoutParams(lp_progressBar);
            progressBar.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.white_progress));
            // A fresh id per page lets onPostExecute find this spinner by id. The field keeps only
            // the latest page's id.
            id_progressbar = Utils.getNumberId();
            progressBar.setId(id_progressbar);

            ModuloEventSponsorsAdapter moduloResortCreditAdapter = ArrayList_EventCompany.get(position);
            String titulo = String.valueOf(moduloResortCreditAdapter.getName_tipo());
            String Tipo_RC = String.valueOf(moduloResortCreditAdapter.gettipo());

            // The spinner is added before Layout_Principal, so the content, once filled, is drawn
            // above it until the spinner is removed.
            Fondo.addView(progressBar);
            Fondo.addView(Layout_Principal);
            ScrollView_General.addView(Fondo);

            ClaseEventSponsorsAdapter claseResortCreditAdapter = new ClaseEventSponsorsAdapter(Layout_Principal,context,
                    titulo,Tipo_RC,moduloResortCreditAdapter);

            // Pages load in parallel with the pager. Attaching Fondo_Page right after starting the
            // task shows the spinner until onPostExecute fills Layout_Principal.
            new CargandoInfoContenedor().execute(claseResortCreditAdapter);
            ((ViewPager) container).addView(Fondo_Page);

            return Fondo_Page;
        }


    /**
     * Builds one sponsor page's content off the UI thread and attaches it in onPostExecute. It is
     * an inner, non-static class, so it reads context, Fondo and id_progressbar from the adapter
     * instance as they are when each callback runs, not as they were at execute time.
     */
    public class CargandoInfoContenedor extends AsyncTask<ClaseEventSponsorsAdapter, Void, LinearLayout > {

        ProgressBar mDialog;
        String identificador = "";
        String id_imagen = "";

        //Guardaremos el layout en el orden correcto, luego añadiremos las vistas al layout de retorno
        ArrayList<View> ArrayListVistas = new ArrayList<View>();

        protected void onPreExecute() {
        }



        /**
         * Runs on the UI thread after doInBackground. The spinner is found by id through the
         * Activity, so context must be an Activity and id_progressbar must still hold this page's
         * id. Another page built before this task finishes overwrites it, and the wrong spinner
         * may then be looked up.
         */
        protected void onPostExecute(final LinearLayout Layout_Adaptador) {

            // Fondo is an adapter field that each instantiateItem call reassigns. If a later page
            // was instantiated first, removeView runs against that page's container rather than
            // the one this spinner was added to.
            ProgressBar mDialog = (ProgressBar)((Activity)context).findViewById(id_progressbar);
            Fondo.removeView(mDialog);

            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Views built in the background are only attached here, in build order, so the
                    // layout returned by doInBackground stays empty until this point.
                    for(int i = 0;i<ArrayListVistas.size();i++) {
                        Layout_Adaptador.addView(ArrayListVistas.get(i));
                    }
                }
            });
        }

        /**
         * Only params[0] is used. It must carry the module whose getItem() is non-null, because
         * eventcompany is dereferenced without a check. The returned layout is the target that
         * onPostExecute fills.
         */
        protected LinearLayout doInBackground(ClaseEventSponsorsAdapter... params) {

            ModuloEventSponsorsAdapter moduloEventSponsorsAdapter = params[0].getModuloResortCreditAdapter();
            final EventCompany eventcompany = moduloEventSponsorsAdapter.getItem();



            int margen = Utils.getTamanioMargenTemplatePorcent(context);

            int alto_pastilla = 0;
            int ancho_pastilla = 0;

            // Card height is 90% of the device height, for example 1920 px gives 1728 px. This
            // matches Fondo's height set in instantiateItem, so the card fills the page.
            alto_pastilla += (int)((double)(Utils.getHeightDevice(context)*0.9));
            ancho_pastilla += Utils.getWidthDevice(context);

            LinearLayout LinearLayout_Fondo_Margen = new LinearLayout(context);
            LinearLayout.LayoutParams lp_RelativeLayout_Fondo_Margen = new LinearLayout.LayoutParams(ancho_pastilla,alto_pastilla);
            LinearLayout_Fondo_Margen.setLayoutParams(lp_RelativeLayout_Fondo_Margen);
            LinearLayout_Fondo_Margen.setBackgroundColor(Color.WHITE);


            Funciones_Utilidades.Obtener_Image_Template(context, LinearLayout_Fondo_Margen, 2,
                    "MAIN_BACKGROUND_MY_CONGRESSES_IMAGE",
                    Utils.getTamanioImageDownload(1,context),ancho_pastilla,Color.WHITE,0,0);



            LinearLayout LinearLayout_Fondo_Item = new LinearLayout(context);
            LinearLayout.LayoutParams lp_RelativeLayout_Fondo_Item = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
            LinearLayout_Fondo_Item.setLayoutParams(lp_RelativeLayout_Fondo_Item);
            LinearLayout_Fondo_Item.setOrientation(LinearLayout.VERTICAL);



            // The header holds the main image (30% of the height) plus the logo box, which starts
            // at 20% and is 20% tall. With 1920 px that is 384 + 384 = 768 px, which is the 40%
            // header height.
            int alto_LayoutLogo_Imagen = (int)((double)Utils.getHeightDevice(context)* 0.4);

            RelativeLayout LayoutLogo_Imagen = new RelativeLayout(context);
            RelativeLayout.LayoutParams lp_LayoutLogo_Imagen = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,alto_LayoutLogo_Imagen);
            LayoutLogo_Imagen.setLayoutParams(lp_LayoutLogo_Imagen);
            LinearLayout_Fondo_Item.addView(LayoutLogo_Imagen);


            int alto_imagen_principal = (int)((double)Utils.getHeightDevice(context)* 0.3);
            final CacheImageView ImageView_Principal_Destacada = new CacheImageView(context);

            RelativeLayout.LayoutParams lp_ImageView_Principal_Destacada = new RelativeLayout.LayoutParams(ancho_pastilla,alto_imagen_principal);
            lp_ImageView_Principal_Destacada.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            ImageView_Principal_Destacada.setLayoutParams(lp_ImageView_Principal_Destacada);
            LayoutLogo_Imagen.addView(ImageView_Principal_Destacada);

            // The main image is requested only when at least one image id exists. Otherwise the
            // view stays empty, but its click listener is still set below.
            if((eventcompany.getimages()!=null)&&
                    (eventcompany.getimages().size()>0)){
                ImageView_Principal_Destacada.setImageById(context, String.valueOf(eventcompany.getimages().get(0)),
                        Utils.getTamanioImageDownload(3,context),
                        ancho,alto,0,true,3,2,0,0,0);
            }

            int alto_imagen_Logo = (int)((double)Utils.getHeightDevice(context)* 0.2);
            // Caja con borde que contiene el logo, centrada horizontalmente sobre la imagen principal

            LinearLayout LinearLayout_Fondo_Item_Logo = new LinearLayout(context);
            RelativeLayout.LayoutParams lp_LinearLayout_Fondo_Item_Logo = new RelativeLayout.LayoutParams((int)((double)ancho_pastilla*0.6),
                    alto_imagen_Logo);
            // The top margin of 20% of the height makes the logo box overlap the bottom third of
            // the 30% main image.
            lp_LinearLayout_Fondo_Item_Logo.setMargins(0,(int)((double)Utils.getHeightDevice(context)* 0.2),0,0);
            lp_LinearLayout_Fondo_Item_Logo.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LinearLayout_Fondo_Item_Logo.setLayoutParams(lp_LinearLayout_Fondo_Item_Logo);
            LinearLayout_Fondo_Item_Logo.setOrientation(LinearLayout.VERTICAL);
            LinearLayout_Fondo_Item_Logo.setBackgroundColor(Color.WHITE);
            LinearLayout_Fondo_Item_Logo.setBackgroundResource(R.drawable.caja_bordes_grises);
            LayoutLogo_Imagen.addView(LinearLayout_Fondo_Item_Logo);
            LinearLayout_Fondo_Item_Logo.setGravity(Gravity.CENTER);



            int margen_cuadro = (int)((double)Utils.getWidthDevice(context)* 0.04);

            final CacheImageView ImageView_Logo = new CacheImageView(context);
            // The logo fills the 60%-wide box minus a 4%-of-width inset on each side. For example,
            // 1080 px wide gives 648 - 86 = 562 px. The same sizes are passed to the download so
            // no resize is needed.
            LinearLayout.LayoutParams lp_ImageView_Logo = new LinearLayout.LayoutParams((int)((double)(ancho_pastilla*0.6-(margen_cuadro*2))
                    ),alto_imagen_Logo-(margen_cuadro*2));
            ImageView_Logo.setLayoutParams(lp_ImageView_Logo);
            LinearLayout_Fondo_Item_Logo.addView(ImageView_Logo);

            // Both -1 and 0 are treated as "no logo"; only other ids trigger a download.
            if((eventcompany.getLogotype()!= -1)&&
                    (eventcompany.getLogotype()!=0)) {
                ImageView_Logo.setImageByIdNoResize(context, String.valueOf(eventcompany.getLogotype()),
                        Utils.getTamanioImageDownload(3,context),
                        (int)((double)(ancho_pastilla*0.6-(margen_cuadro*2))),alto_imagen_Logo-(margen_cuadro*2),0,true,3,1,0,0,0);
            }



            TextView TextView_Description = new TextView(context);
            RelativeLayout.LayoutParams lp_TextView_Description = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
            TextView_Description.setLayoutParams(lp_TextView_Description);
            LinearLayout_Fondo_Item.addView(TextView_Description);
            Funciones_Utilidades.Pon_Atributos_texto_Full(eventcompany.getDescription(),
                    context,"SPONSORS_FORM_DESCRIPTION_SPONSOR_FONT", TextView_Description, 4, 3, margen*2, margen,
                    margen*2, margen);

            LinearLayout.LayoutParams lp_RelativeLayout_horizontal = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);

            // The "visit website" text is only added when a website string is present. Tapping it
            // opens the URL in the in-app web view.
            if((eventcompany.getWebsite()!=null)&&
                    (eventcompany.getWebsite().length()>0)){
                final TextView TextView_Link_WebSite = new TextView(context);
                RelativeLayout.LayoutParams lp_TextView_Link_WebSite = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
                TextView_Link_WebSite.setLayoutParams(lp_TextView_Link_WebSite);
                LinearLayout_Fondo_Item.addView(TextView_Link_WebSite);
                Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context,"VISIT_WEBSITE"),
                        context,"SPONSORS_FORM_DESCRIPTION_SPONSOR_FONT", TextView_Link_WebSite, 4, 5, margen*2, margen,
                        margen*2, 0);
                TextView_Link_WebSite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UtilsNavegacion.aFragmentWebViewURL(context,eventcompany.getWebsite());
                    }
                });
            }



            int tamano_ico = (int)((double)Utils.getHeightDevice(context)* 0.1);
            RelativeLayout.LayoutParams lp_icos = new RelativeLayout.LayoutParams(tamano_ico,tamano_ico);
            lp_icos.setMargins(margen,0,0,0);

            Utils.getWidthDevice(context);


            ScrollView scrollViewFondo = new ScrollView(context);
            LinearLayout.LayoutParams lp_Scrollview_Fondo_background = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
            scrollViewFondo.setLayoutParams(lp_Scrollview_Fondo_background);


            LinearLayout LinearLayout_Iconos_Horizontal= new LinearLayout(context);
            LinearLayout_Iconos_Horizontal.setLayoutParams(lp_RelativeLayout_horizontal);
            LinearLayout_Iconos_Horizontal.setOrientation(LinearLayout.HORIZONTAL);


            CacheImageView ico_url = new CacheImageView(context);
            ico_url.setLayoutParams(lp_icos);
            LinearLayout_Iconos_Horizontal.addView(ico_url);

            CacheImageView ico_share = new CacheImageView(context);
            ico_share.setLayoutParams(lp_icos);
            LinearLayout_Iconos_Horizontal.addView(ico_share);

            LinearLayout_Fondo_Item.addView(LinearLayout_Iconos_Horizontal);
            scrollViewFondo.addView(LinearLayout_Fondo_Item);
            final String nameevent = eventcompany.getName();


            // The share icon is always shown and always active. The URL icon below is only drawn
            // and clickable when Utils.checkStr accepts the website.
            Funciones_Utilidades.Obtener_Image_Template(context, ico_share, 8,
                    "MAP_GENERIC_ICON",
                    Utils.getTamanioImageDownload(1,context),tamano_ico,tamano_ico,0,3);

            final String web = eventcompany.getWebsite();
            if(Utils.checkStr(web)) {
                Funciones_Utilidades.Obtener_Image_Template(context, ico_url, 8, "MAP_GENERIC_ICON",
                        Utils.getTamanioImageDownload(1, context), tamano_ico, tamano_ico, 0, 3);
                ico_url.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Opens screen 213 with the URL. The navigation entry is pushed before
                        // show, so the target fragment can read its parameters. Without a
                        // connection, a toast is shown instead.
                        if(!Funciones_aux.NoHayConexion(context)) {

                            TreeMap<String, String> parametros_tree = new TreeMap<>();
                            parametros_tree.put("url", String.valueOf(web));
                            parametros_tree.put("arrows_yes_no", String.valueOf("false"));
                            Navegacion navegacion = new Navegacion(213, 0, parametros_tree);
                            Almacen_Navegacion.Aniadir_Elemento(navegacion);
                            ManagerInterno.show(213, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(213));
                        }else {
                            FuncionesUtils.createToast(context,MenuManager.getMeFragmentManager(),Utils.getNameComplex(), "NO_CONNECTION");
                        }
                    }
                });
            }


            ico_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FuncionesSocial.comparteSocial(context,"evento: "+nameevent,null,null,null,null);
                }
            });
            // Opens screen 62 with the full image list as text, starting at index 0. getimages()
            // is not null-checked here, unlike the load above.
            ImageView_Principal_Destacada.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    TreeMap<String,String> parametros_tree = new TreeMap<>();
                    parametros_tree.put("position",String.valueOf(0));
                    parametros_tree.put("json",String.valueOf(eventcompany.getimages().toString()));
                    parametros_tree.put("bbdd",String.valueOf(0));

                    Navegacion navegacion = new Navegacion(62, 0,parametros_tree);
                    Almacen_Navegacion.Aniadir_Elemento(navegacion);
                    ManagerInterno.show(62,MenuManager.getMeFragmentManager(), 10,0, String.valueOf(62));
                }
            });


            LinearLayout_Fondo_Margen.addView(scrollViewFondo);
            ArrayListVistas.add(LinearLayout_Fondo_Margen);



            // Returns the Layout_Principal passed in via ClaseEventSponsorsAdapter, not the card
            // built above. The card reaches the screen only through ArrayListVistas.
            return params[0].getLayout();

        }


        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((RelativeLayout) object);
        }



    }
    /******fin del slider************/

}
