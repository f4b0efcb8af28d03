/*
 * Builds Android view trees in code for the front page carousel, the map filter bar, schedule and
 * park lists, event, speaker and sponsor pages, resort credit vouchers and image galleries. Static
 * helpers create rows and panels sized as fractions of the device width and height, and they take
 * fonts, colors and images from template keys through Funciones_Utilidades. Nested PagerAdapter
 * and BaseAdapter classes turn lists of model objects into pages or grid cells. Several adapters
 * start an AsyncTask that builds child views in doInBackground, keeps them in a list, and adds
 * them to the returned layout in onPostExecute. Click handlers put a Navegacion with a TreeMap of
 * string parameters into Almacen_Navegacion, then call ManagerInterno.show with the same target
 * number. The map filter shares the static pos_array index and FragmentMapView's static map and
 * point lists.
 */
package smart.norbetia.newfragments;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.util.TreeMap;
import org.json.JSONObject;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsImagen;
import smart.norbetia.lib.UtilsTextView;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Item_FrontPage;
import smart.norbetia.modulos.Navegacion;
import android.app.Activity;
import java.util.ArrayList;
import smart.norbetia.modulos.Clase_Filtro_Hotel_Map;
import smart.norbetia.modulos.Item_Map;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ProgressBar;
import smart.norbetia.R;
import smart.norbetia.events.ModuloEventSpeakerDetailAdapter;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.moduloUserSync.Event;
import smart.norbetia.moduloUserSync.EventActivity;
import smart.norbetia.moduloUserSync.EventActivityCalendar;
import smart.norbetia.moduloUserSync.EventCompany;
import smart.norbetia.pageindicator.CirclePageIndicator;
import smart.norbetia.templates.TemplateType;
import smart.norbetia.ticketing.FuncionesTicketing;
import smart.norbetia.ticketing.TicketItem;
import smart.norbetia.ticketing.ViewsTicketing;
import android.os.AsyncTask;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import org.json.JSONArray;
import smart.norbetia.events.ClaseEventSpeakerDetailAdapter;
import smart.norbetia.events.FuncionesEvents;
import smart.norbetia.events.ModuloEventActividadesCalendarDetailAdapter;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.moduloUserSync.EventSpeaker;
import smart.norbetia.moduloUserSync.FuncionesUserSync;
import org.json.JSONException;
import smart.norbetia.events.ClaseEventActividadesCalendarDetailAdapter;
import smart.norbetia.lib.UtilsDates;
import smart.norbetia.modulos.Modulo_Generico;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import com.fasterxml.jackson.databind.JsonNode;
import smart.norbetia.events.ClaseEventActividadesCalendarAdapter;
import smart.norbetia.events.ModuloEventActividadesCalendarAdapter;
import smart.norbetia.events.ClaseEventSponsorsAdapter;
import smart.norbetia.events.ModuloEventSponsorsAdapter;
import smart.norbetia.lib.FuncionesUtils;
import smart.norbetia.lib.UtilsNavegacion;
import smart.norbetia.social.FuncionesSocial;
import smart.norbetia.tools.Funciones_aux;
import android.annotation.SuppressLint;
import android.util.Log;
import smart.norbetia.elment_interface.ClaseResortCreditAdapter;
import smart.norbetia.elment_interface.ClaseSheduleAdapter;
import smart.norbetia.lib.Class_Calendar_Range_Date;
import smart.norbetia.moduloUserSync.Campaign;
import smart.norbetia.moduloUserSync.Voucher;
import smart.norbetia.modulos.ModuloResortCreditAdapter;
import smart.norbetia.lib.FuncionesView;
import smart.norbetia.modulos.ActivitiesShedule;
import smart.norbetia.modulos.Clase_Item_Item;
import smart.norbetia.modulos.Generic_Shedule_Turn;
import smart.norbetia.modulos.Item_Shedule;
import smart.norbetia.modulos.ModuloSheduleAdapter;
import smart.norbetia.lib.FuncionesShedule;
import android.widget.Button;
import android.widget.ImageView;
import smart.norbetia.imagescache.CacheGenericView;
import smart.norbetia.moduloUserSync.Booking;
import smart.norbetia.moduloUserSync.ExternalBooking;
import smart.norbetia.moduloUserSync.Order;
import smart.norbetia.test.Gestion_Imagenes_Precarga;
import smart.norbetia.test.RecyclingImageView;
import android.widget.AbsListView;
import smart.norbetia.analytics.AnalyticsUtils;
import smart.norbetia.lib.FuncionesFrontPage;
import smart.norbetia.modulos.Categories_Modulo;
import smart.norbetia.modulos.Clase_Show;
import smart.norbetia.modulos.Item_Gallery;
import smart.norbetia.modulos.Product_Categories_Item;


/*
 * Static helpers that build the graphical rows, panels and separators of the
 * front page and the park schedule lists.
 */
public class RecursosGraficos {

    /**
     * Index of the filter group the map filter bar is showing. Because it is static,
     * getViewFiltroMap and getViewFiltroMapParques both reset it to 0 when they build a bar. Every
     * arrow listener of every bar built so far then reads and moves this one value. The arrow
     * handlers check the bounds before changing it, so it stays within 0..size-1 of the list the
     * handler captured.
     */
    static int pos_array = 0;

    /**
     * Returns a thin LinearLayout used as a divider between list rows. Width and height are used
     * exactly as given, and margen_izq is applied to both the left and right sides. The background
     * is the SEPARATION_LINE_CATEGORY_MAP_LIST_IMAGE template image at original download size.
     * CargandoInfoContenedorParques calls this after every park row with a height of 0.2% of the
     * device height, which is 4 px on a 2000 px tall screen.
     */
    public static View CargarBarraSeparatoria (Context mContext,int ancho_barra,int alto_barra,int margen_izq){
        //Insertamos la Barra separatoria:
        LinearLayout Layout_Barra= new LinearLayout(mContext);
        LinearLayout.LayoutParams lp_Layout_Barra = new LinearLayout.LayoutParams(
                ancho_barra,
                alto_barra);
        lp_Layout_Barra.setMargins(margen_izq, 0, margen_izq,0);
        Layout_Barra.setGravity(Gravity.CENTER);
        Layout_Barra.setLayoutParams(lp_Layout_Barra);
        // Both the image load and the download size lookup use the context from
        // MenuManager.getMe(), not mContext. The requested image size equals the bar size, so the
        // image fits the divider exactly.
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Barra,  2,  "SEPARATION_LINE_CATEGORY_MAP_LIST_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,MenuManager.getMe()), ancho_barra,  alto_barra, 3, 0);

        return Layout_Barra;
    }//CargarBarraSeparatoria

    /**
     * Fills RelativeLayout_item for template 4 of the front page carousel. It adds the item image
     * at ancho_item x alto_item, then a bottom-aligned text panel with a decoration background and
     * a title. Unless the item's gap type is HALF_WIDTH, the panel also gets a subtitle. The
     * caller, ShowCarruselFrontHorizontal.instantiateItem, creates both views and attaches the
     * click listener. This method only sizes the views and adds children, so it must run once per
     * new RelativeLayout_item.
     */
    public static void cargaFilasSR1(final Context mContext, CacheImageView ImageView_Item, int ancho_item, int alto_item, int id_imagen,
                                     RelativeLayout RelativeLayout_item, Item_FrontPage itemfront,String titulo, String subtitulo
    ) {
        //El alto del item y ancho se pasan como param.


        RelativeLayout.LayoutParams lp_ImageView = new RelativeLayout.LayoutParams(ancho_item, alto_item);
        ImageView_Item.setLayoutParams(lp_ImageView);
        // An id of 0 reaches this method when the front item had no photograph and no module front
        // image. In that case the UtilsImagen placeholder is shown instead of a cache download.
        // Any other id is downloaded at medium size and scaled to the item size.
        if (id_imagen != 0) {
            ImageView_Item.setImageById(mContext, String.valueOf(id_imagen), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, mContext), ancho_item, alto_item, 0, true, 6, 2, 0, 7, 0);
        } else {
            UtilsImagen.EstablecerImagenDefault(1, ImageView_Item, mContext, 8, 2, 3, "");
        }
        // The image is added first and the text panel after it. A RelativeLayout draws later
        // children on top, so the panel covers the lower part of the picture.
        RelativeLayout_item.addView(ImageView_Item);

        // Capa sobre el elemento del botón transparente
        LinearLayout Layout_Fondo_Textos = new LinearLayout(mContext);
        // The panel height is 20% of the device height, not a share of alto_item. On a 2000 px
        // tall screen it is 400 px whatever the banner height is. The decoration image below is
        // requested with the same 0.20 figure so its background matches the panel.
        RelativeLayout.LayoutParams lp_Layout_Fondo_Textos = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) ((Utils.getHeightDevice(mContext)) * 0.20));  //Calculamos el alto del panel de textos de los elementos en % del alto disponible.
        // Pins the panel to the bottom edge of the item, over the lower part of the image.
        lp_Layout_Fondo_Textos.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        Layout_Fondo_Textos.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo_Textos.setLayoutParams(lp_Layout_Fondo_Textos);
        Layout_Fondo_Textos.setGravity(Gravity.CENTER_VERTICAL);

        // Loads FRONTPAGE_MAIN_DECORATION_IMAGE as the panel background. It uses the banner width
        // and the same 20% height as the panel, at original download size.
        Funciones_Utilidades.Obtener_Image_Template_Plus(mContext, Layout_Fondo_Textos,  2,  "FRONTPAGE_MAIN_DECORATION_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,mContext), ancho_item,  (int)((Utils.getHeightDevice(mContext)) * 0.20), 0, 0, 2);

        RelativeLayout_item.addView(Layout_Fondo_Textos);

        // One horizontal margin from the template percentage, used on the left and right of both
        // the title and the subtitle so their edges line up.
        int margen= Utils.getTamanioMargenTemplatePorcent(mContext);
        TextView TextView_Titulo_Item = new TextView(mContext);
        LinearLayout.LayoutParams lp_TextView_Titulo_Item = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Item);
        Funciones_Utilidades.Pon_Atributos_texto_Full(titulo , mContext, "TITLE_BANNER_FULLWIDTH_FONT", TextView_Titulo_Item, 4, Gravity.CENTER_VERTICAL, margen, 0,margen,0);
        TextView_Titulo_Item.setSingleLine(); // Ponemos solo una linea
        // With the single-line setting above, a long title is cut with an ellipsis at its end. It
        // does not wrap and push the subtitle out of the fixed-height panel.
        TextView_Titulo_Item.setEllipsize(TextUtils.TruncateAt.END);
        Layout_Fondo_Textos.addView(TextView_Titulo_Item);

        // Only items whose gap type is not HALF_WIDTH get the subtitle row. getgaptype() must not
        // return null, because equals is called on its result.
        if (!itemfront.getgaptype().equals("HALF_WIDTH")) {

            TextView TextView_SubTitulo_Item = new TextView(mContext);
            LinearLayout.LayoutParams lp_TextView_SubTitulo_Item = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView_SubTitulo_Item.setLayoutParams(lp_TextView_SubTitulo_Item);
            Funciones_Utilidades.Pon_Atributos_texto_Full(subtitulo , mContext, "SUBTITLE_BANNER_FULLWIDTH_FONT", TextView_SubTitulo_Item, 4, Gravity.CENTER_VERTICAL, margen, 0,margen,0);
            TextView_SubTitulo_Item.setSingleLine(); // Ponemos solo una linea
            TextView_SubTitulo_Item.setEllipsize(TextUtils.TruncateAt.END);
            Layout_Fondo_Textos.addView(TextView_SubTitulo_Item);
        }//Fin Si no es HALF_WIDTH

    }//fin cargaFilasSR1

    /**
     * Estilo de grid de parques: panel de fondo, logo del parque y capa de textos.
     */
    public static void cargaFilasParques(final Context mContext, CacheImageView ImageView_Item, int ancho_item,
                                         int alto_item, int id_imagen,
                                         RelativeLayout RelativeLayout_item, Item_FrontPage itemfront,String titulo, String subtitulo) {

        // lin_panel holds the park logo and centres it horizontally. It only gets layout params
        // and is attached when the item is not HALF_WIDTH.
        LinearLayout lin_panel=new LinearLayout(mContext);
        lin_panel.setGravity(Gravity.CENTER_HORIZONTAL); // Contiene el icono centrado.
        lin_panel.setOrientation(LinearLayout.VERTICAL);
        // Panel and image sizes are the item size minus the inner park margins. Example: alto_item
        // 500 with an inner height margin of 20 gives alto_panel 460. With ancho_item 900 and an
        // inner width margin of 15, ancho_imagen is 900 - 30 = 870. alto_imagen then subtracts the
        // double bottom margin from 460.
        int ancho_panel,alto_panel;
        // These stay 0 for HALF_WIDTH items. They are only read inside the matching non-HALF_WIDTH
        // block below, so the zeros are never used as sizes.
        int ancho_imagen=0,alto_imagen=0;
        if (!itemfront.getgaptype().equals("HALF_WIDTH")) {
             ancho_panel=ancho_item;
             alto_panel=alto_item - (Utils.getMargenHeightParksPanelInside(mContext)*2); //Restamos dos margenes (uno superior y otro interior).
            ancho_imagen=ancho_panel - (Utils.getMargenWidthParksPanelInside(mContext)*2);
            alto_imagen=alto_panel- Utils.getMargenHeightDoubleBottomParksPanelInside(mContext);

            // The panel background image is drawn on RelativeLayout_item itself, at the reduced
            // panel height. This happens before any child is added, so all children appear on top
            // of it.
            Funciones_Utilidades.Obtener_Image_Template_Plus(mContext, RelativeLayout_item, 1, "FRONT_PANEL_BACKGROUND_ELEMENT", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, mContext), ancho_panel, alto_panel, 0, 0, 3);
            LinearLayout.LayoutParams lp_panel = new LinearLayout.LayoutParams(
                    ancho_item, alto_item);
            lin_panel.setLayoutParams(lp_panel);
        }

        // The gap type test is repeated here. A HALF_WIDTH item therefore gets nothing added to
        // RelativeLayout_item: no logo, no text layer and no background image.
        if (!itemfront.getgaptype().equals("HALF_WIDTH")) {
            LinearLayout.LayoutParams lp_ImageView = new LinearLayout.LayoutParams(ancho_imagen, alto_imagen);
            // The top margin equals the inner height margin subtracted from the panel above, so
            // the logo starts just below the panel's top edge. The side margins use the outer
            // parks panel width margin.
            lp_ImageView.setMargins(Utils.getTamanioMargenWidthParksPanel(mContext), Utils.getMargenHeightParksPanelInside(mContext), Utils.getTamanioMargenWidthParksPanel(mContext), 0);
            ImageView_Item.setLayoutParams(lp_ImageView);
            //imagen del logo del parque.
            if (id_imagen != 0) {
                // Gives the logo a fresh view id from Utils.getNumberId before its cache load
                // starts.
                ImageView_Item.setId(Utils.getNumberId());
                // Loads the logo at the reduced image size computed above, not at the full item
                // size. An id of 0 skips the download.
                ImageView_Item.setImageByIdCacheHiloOpcional(mContext, String.valueOf(id_imagen), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, mContext), ancho_imagen, alto_imagen, 0, true, 6, 2, 0, 1, 0, false);
            } else {
                // Without a logo id, the UtilsImagen placeholder is set instead of a download. Its
                // arguments differ from the ones cargaFilasSR1 uses for its placeholder.
                UtilsImagen.EstablecerImagenDefault(1, ImageView_Item, mContext, 8, 2, 5, "");
            }
            //Metemos el icono en el linearlayaout para que lo centre en el panel de la fila.
            lin_panel.addView(ImageView_Item);
            // The logo panel is added before the text layer. The text layer, added last, is drawn
            // over it.
            RelativeLayout_item.addView(lin_panel);

            // Capa sobre el elemento del botón transparente
            LinearLayout Layout_Fondo_Textos = new LinearLayout(mContext);
            // The text layer is 90% of the item width and 18% of the item height minus the double
            // bottom margin. Example: ancho_item 900, alto_item 500 and a double margin of 30 give
            // 810 x 60. The decoration image below is requested with exactly these two numbers, so
            // it matches the layer.
            RelativeLayout.LayoutParams lp_Layout_Fondo_Textos = new RelativeLayout.LayoutParams((int) (ancho_item * 0.90),  (int) ((alto_item * 0.18))
                    - Utils.getMargenHeightDoubleBottomParksPanelInside(mContext));  //Calculamos el alto del panel de textos de los elementos en % del alto disponible.
            //Margen inferior:
            lp_Layout_Fondo_Textos.setMargins(0,0,0,Utils.getMargenHeightParksPanelInside(mContext));
            // Bottom alignment together with the inner bottom margin set above keeps the texts
            // inside the panel instead of on its lower edge.
            lp_Layout_Fondo_Textos.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            Layout_Fondo_Textos.setOrientation(LinearLayout.VERTICAL);
            Layout_Fondo_Textos.setLayoutParams(lp_Layout_Fondo_Textos);
            // Top gravity stacks the title and subtitle from the top of the short layer instead of
            // centring them.
            Layout_Fondo_Textos.setGravity(Gravity.TOP);

            int margen = Utils.getTamanioMargenTemplatePorcent(mContext);
            TextView TextView_Titulo_Item = new TextView(mContext);
            LinearLayout.LayoutParams lp_TextView_Titulo_Item = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Item);
            TextView_Titulo_Item.setSingleLine(); // Ponemos solo una linea
            TextView_Titulo_Item.setEllipsize(TextUtils.TruncateAt.END);
            Layout_Fondo_Textos.addView(TextView_Titulo_Item);
            // Text and font come from TITLE_BANNER_FULLWIDTH_FONT, with the template margin on
            // both sides. The text is set after the view is added to the layer.
            Funciones_Utilidades.Pon_Atributos_texto_Full(titulo, mContext, "TITLE_BANNER_FULLWIDTH_FONT", TextView_Titulo_Item, 4, Gravity.CENTER_VERTICAL, margen, 0, margen, 0);


            TextView TextView_SubTitulo_Item = new TextView(mContext);
            LinearLayout.LayoutParams lp_TextView_SubTitulo_Item = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView_SubTitulo_Item.setLayoutParams(lp_TextView_SubTitulo_Item);
            TextView_SubTitulo_Item.setSingleLine(); // Ponemos solo una linea
            TextView_SubTitulo_Item.setEllipsize(TextUtils.TruncateAt.END);
            Layout_Fondo_Textos.addView(TextView_SubTitulo_Item);
            // The subtitle uses top-left gravity, so it starts right under the title at the left
            // edge. It is not centred in its row.
            Funciones_Utilidades.Pon_Atributos_texto_Full(subtitulo, mContext, "SUBTITLE_BANNER_FULLWIDTH_FONT", TextView_SubTitulo_Item, 4, Gravity.TOP | Gravity.LEFT, margen, 0, margen, 0);
            //Se mide el tamaño de los textos para ajustarlos en el elemento
            UtilsTextView.setTextParques(TextView_Titulo_Item,titulo,true,mContext,true);

            // Decoration background for the text layer. It uses the same 90% width and
            // 18%-minus-margin height as the layer params, so the image matches the layer.
            Funciones_Utilidades.Obtener_Image_Template_Plus(mContext, Layout_Fondo_Textos, 2, "FRONTPAGE_MAIN_DECORATION_IMAGE",
                        Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, mContext), (int) (ancho_item * 0.90), (int) ((alto_item * 0.18))
                        - Utils.getMargenHeightDoubleBottomParksPanelInside(mContext), 0, 0, 2); //Calculamos el alto del panel de textos de los elementos en % del alto disponible.

            // Added last, so it is the top-most child of RelativeLayout_item, above both the
            // background panel and the logo.
            RelativeLayout_item.addView(Layout_Fondo_Textos);
        }

    }//fin cargaFilasParques



    /**
     * Builds one horizontal park schedule row. It has a centred icon column, a column with name
     * and description and, when Item_Modulo is 12, an extra column with time and date. The row
     * width is ancho_fila minus the inner park margin on both sides. Tapping the row picks a
     * destination from Tipo_value and Item_Modulo, stores a Navegacion with the parameters that
     * screen reads, and shows it. CargandoInfoContenedorParques calls this once per schedule
     * record.
     */
    public static View getViewItemParques(final Context mContext, String Titulo, String Tipo_shedule, final String json_info_, final String Tipo_estatus, final String Tipo_value,
                                           String Tipo_status, String Name, String Id_imagen,  final String id, String hora, String Fecha,
                                           final String Item_Modulo,
                                           String category,
                                           String Description, final String Name_Mostrar,
                                           final String id_service
            , int ancho_fila, int altura_fila) {
        int margen = Utils.getMargenWidthParksPanelInside(mContext);
        // Example: ancho_fila 1000 and an inner margin of 20 give ancho_item 960. All column
        // widths below are shares of this figure.
        int ancho_item= (ancho_fila-margen-margen);

        final LinearLayout Layout_Items= new LinearLayout(mContext);

        LinearLayout.LayoutParams lp_Layout_Layout_Item = new LinearLayout.LayoutParams(
                ancho_item,
                altura_fila);
        Layout_Items.setLayoutParams(lp_Layout_Layout_Item);
        Layout_Items.setGravity(Gravity.CENTER_VERTICAL);
        Layout_Items.setOrientation(LinearLayout.HORIZONTAL);

        //Rellenamos los iconos del elemento:
        int ancho_imagen=(int)(ancho_item*0.2);
        // The icon column is 20% of the row width and the icon is 80% of the row height. With
        // ancho_item 960 and altura_fila 200, that is 192 wide and 160 tall.
        int alto_imagen=(int)(altura_fila*0.8);
        //Ponemos el layaout del icono para que salga centrado
        LinearLayout Layout_fondo_icon = new LinearLayout(mContext);
        // The column fills the row height and centres the icon on both axes. An icon that
        // adjustViewBounds makes narrower than the column stays in the middle.
        LinearLayout.LayoutParams lp_Layout_fondo_icon = new LinearLayout.LayoutParams(
                ancho_imagen,
               ViewGroup.LayoutParams.MATCH_PARENT);
        Layout_fondo_icon.setLayoutParams(lp_Layout_fondo_icon);
        Layout_fondo_icon.setOrientation(LinearLayout.VERTICAL);
        Layout_fondo_icon.setGravity(Gravity.CENTER);
        Layout_Items.addView(Layout_fondo_icon);
        CacheImageView ImageView_Icon = new CacheImageView(mContext);
        LinearLayout.LayoutParams lp_ImageView_Icon = new LinearLayout.LayoutParams(
                ancho_imagen,
                alto_imagen);
        ImageView_Icon.setLayoutParams(lp_ImageView_Icon);
        // Keeps the icon's aspect ratio inside the 192 x 160 box instead of stretching it.
        ImageView_Icon.setAdjustViewBounds(true);
        Layout_fondo_icon.addView(ImageView_Icon);

        // Downloads Id_imagen at thumbnail size, scaled to the icon box. The id arrives as a
        // string and is passed on unchanged.
        ImageView_Icon.setImageById(mContext, Id_imagen, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_THUMB,mContext), ancho_imagen, alto_imagen, 0, true, 3, 2, 1, 1, 0);

        // Without the agenda column, the texts take the other 80% of the row: 768 px in the
        // example.
        int ancho_textos_fila=(int) (ancho_item*0.8);          //Width de los textos de un elemento
        //ancho de la columna de fecha-hora para la pantalla de "agenda"
        int ancho_textos_fila_der=0;
        // Module 12 rows split the rest of the width into 52% for the texts and 28% for time and
        // date. For ancho_item 960 that is 499 and 268 px. The icon plus both columns still add up
        // to the full row.
        if(Item_Modulo.equals(String.valueOf(12))){  //Para la agenda.
            ancho_textos_fila=(int) (ancho_item*0.52);          //Width de los textos de un elemento
            //ancho de la columna de fecha-hora:
           ancho_textos_fila_der=(int) (ancho_item*0.28);
        }
        //Creamos la capa para los textos del elemento:
        LinearLayout Layout_Items_Textos= new LinearLayout(mContext);
        // The texts column has the full row height. The two text views below each take half of it.
        LinearLayout.LayoutParams lp_Layout_Layout_Item_Textos = new LinearLayout.LayoutParams(
                ancho_textos_fila,
                altura_fila);
        Layout_Items_Textos.setLayoutParams(lp_Layout_Layout_Item_Textos);
        Layout_Items_Textos.setOrientation(LinearLayout.VERTICAL);
        Layout_Items_Textos.setGravity(Gravity.CENTER_VERTICAL );


        TextView  TextView_Titulo_Item = new TextView(mContext);
        LinearLayout.LayoutParams lp_TextView_Titulo_Modulo = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int)(altura_fila*0.5));
        TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Modulo);
        Layout_Items_Textos.addView(TextView_Titulo_Item);

        //Insertamos el Layout con la descripción del elemento:
        TextView  TextView_Titulo_Desc_Item = new TextView(mContext);
        LinearLayout.LayoutParams lp_TextView_Titulo_Desc_Item = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int)(altura_fila*0.5));
        TextView_Titulo_Desc_Item.setLayoutParams(lp_TextView_Titulo_Desc_Item);
        Layout_Items_Textos.addView(TextView_Titulo_Desc_Item);

        Layout_Items.addView(Layout_Items_Textos);
        // Stays null unless the module-12 branch creates it. The later fill checks for null before
        // writing to it.
        TextView  TextView_Titulo_Item_hour = null;
        if(Item_Modulo.equals(String.valueOf(12))){
        //Creamos la capa para la agenda (fecha, hora)
        LinearLayout Layout_Items_Textos_date_hour= new LinearLayout(mContext);
        // Extra column for time and date, ancho_textos_fila_der wide and as tall as the row.
        LinearLayout.LayoutParams lp_Layout_Layout_Item_Textos_date_hour = new LinearLayout.LayoutParams(
                ancho_textos_fila_der ,
                altura_fila);
        Layout_Items_Textos_date_hour.setLayoutParams(lp_Layout_Layout_Item_Textos_date_hour);
        Layout_Items_Textos.setOrientation(LinearLayout.VERTICAL);
        Layout_Items_Textos.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_VERTICAL );
            //hour:
           TextView_Titulo_Item_hour = new TextView(mContext);
            // One text view fills the whole column. Time and date are written into it later on two
            // separate lines.
            LinearLayout.LayoutParams lp_TextView_Titulo_Modulo_hour = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, altura_fila*1);
           TextView_Titulo_Item_hour.setLayoutParams(lp_TextView_Titulo_Modulo_hour);
            Layout_Items_Textos_date_hour.addView(TextView_Titulo_Item_hour);

            Layout_Items.addView(Layout_Items_Textos_date_hour);
        }//Si es agenda
        // The name is kept on one line. The description is one line and ends with an ellipsis when
        // it is too long.
        TextView_Titulo_Item.setSingleLine();
        TextView_Titulo_Desc_Item.setSingleLine();
        TextView_Titulo_Desc_Item.setEllipsize(TextUtils.TruncateAt.END);
        // The name sits at the bottom of its half and the description at the top of the other, so
        // the two lines meet in the middle of the row. Only the description gets a right margin as
        // well as a left one.
        Funciones_Utilidades.Pon_Atributos_texto_Full(Name, mContext, "TITLE_EVENT_MY_SCHEDULE", TextView_Titulo_Item, 4,  Gravity.BOTTOM | Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(mContext), 0,0,0);
        Funciones_Utilidades.Pon_Atributos_texto_Full(Description, mContext, "FULL_DATE_EVENT_MY_SCHEDULE", TextView_Titulo_Desc_Item, 4,  Gravity.TOP | Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(mContext), 0,Utils.getTamanioMargenTemplatePorcent(mContext),0);
        //Rellenamos la hora si es la agenda
        if(Item_Modulo.equals(String.valueOf(12))){
            String str_hora=hora;
            // Keeps only hours and minutes: "10:30:00" becomes "10:30". A value of five characters
            // or fewer is shown unchanged.
            if(hora.length()>5){
                str_hora= hora.substring(0,5);
            }
            // Writes the time, a newline and Fecha into the centred column, so the time is on the
            // first line and the date on the second.
            if(TextView_Titulo_Item_hour!=null)
                Funciones_Utilidades.Pon_Atributos_texto_Full(str_hora+"\n"+Fecha, mContext, "HOUR_EVENT_MY_SCHEDULE", TextView_Titulo_Item_hour, 4,  Gravity.CENTER, 0, 0,0,0);
        }


        TextView_Titulo_Desc_Item.setEllipsize(TextUtils.TruncateAt.END);

		/*Al pulsar sobre los elementos entraremos a su visualización correspondiente*/

        Layout_Items.setOnTouchListener(new View.OnTouchListener(){
// On press, and again on release or cancel, the background is set to transparent, so the row never
// shows a pressed color. Returning false leaves the event unconsumed, so the click listener below
// still receives the tap.
public boolean onTouch(View objeto, MotionEvent evento){
        if (evento.getAction() == MotionEvent.ACTION_DOWN) {
        Layout_Items.setBackgroundColor(Color.TRANSPARENT); //En este caso no pintamos los items.

        } else if (evento.getAction() == MotionEvent.ACTION_UP || evento.getAction() == MotionEvent.ACTION_CANCEL) {

        Layout_Items.setBackgroundColor(Color.TRANSPARENT);
        }
return false;
        }
        }
        );

        // Routes the tap by Tipo_value. 4 opens an item screen chosen by the module, 6 (turns)
        // opens target 59, and 3 (event activities) opens target 93. Other values do nothing.
        // Tipo_value must be an integer string, because each test parses it with Integer.valueOf.
        Layout_Items.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View pulsada) {

				/*
				 * Dependiendo del tipo de elemento tendremos un comportamiento u
				 * otro.
				 */
        if (Integer.valueOf(Tipo_value) == 4) { //Son Otros items .
        try {
        Logger.debugSR1_Full("ITINERARIO",   " CARGANDO MODULO : "+ Item_Modulo,"");
        // Module 43 goes to target 88 and module 7 to target 203. Both receive the service id as
        // item, the row id as item_catalogo and the display title. Every other module goes to
        // target 59 without item_catalogo.
        if (Item_Modulo.equals(String.valueOf(43))) { //POIS

        // item carries id_service and item_catalogo carries the row id. map is always 1, and
        // titulo is the display name passed in by the caller.
        TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
        parametros_tree.put("module", Item_Modulo);
        parametros_tree.put("item", id_service); //El id del interes
        parametros_tree.put("item_catalogo", id);
        parametros_tree.put("map", String.valueOf(1));//Cargamos la primera pantalla
        try{
        parametros_tree.put("titulo", Name_Mostrar); //Ponemos el Titulo qyue se pone en cada filtro
        }catch(Exception e){}
        // The Navegacion is stored in Almacen_Navegacion before show is called. show receives the
        // same target number as an int and as text.
        Navegacion navegacion = new Navegacion(88, 0, parametros_tree);
        Almacen_Navegacion.Aniadir_Elemento(navegacion);

        ManagerInterno.show(88, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(88));
        }else if (Item_Modulo.equals(String.valueOf(7))) { //TIENDAS
        TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
        parametros_tree.put("module", Item_Modulo);
        parametros_tree.put("item", id_service); //El id del interes
        parametros_tree.put("item_catalogo", id);
        parametros_tree.put("map", String.valueOf(1));//Cargamos la primera pantalla
        try{
        parametros_tree.put("titulo", Name_Mostrar); //Ponemos el Titulo qyue se pone en cada filtro
        }catch(Exception e){}
        Navegacion navegacion = new Navegacion(203, 0, parametros_tree);
        Almacen_Navegacion.Aniadir_Elemento(navegacion);

        ManagerInterno.show(203, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(203));

        } else {//el resto de módulos irán al item genérico (descripción)

        Logger.debugSR1_Full("ITINERARIO",   " CARGANDO MODULO GENERICO","");
        // The generic path sends the module, the service id as item, map 1 and the title, and
        // opens target 59.
        TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
        parametros_tree.put("module", Item_Modulo);
        parametros_tree.put("item", id_service);
        parametros_tree.put("map", String.valueOf(1));//Cargamos la primera pantalla
        try{
        parametros_tree.put("titulo", Name_Mostrar); //Ponemos el Titulo qyue se pone en cada filtro
        }catch(Exception e){}
        Navegacion navegacion = new Navegacion(59, 0, parametros_tree);
        Almacen_Navegacion.Aniadir_Elemento(navegacion);

        ManagerInterno.show(59, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(59));
        }

        } catch (Exception e) {
        e.printStackTrace();
        }
        } else if (Integer.valueOf(Tipo_value) == 6) { //Son Turnos
        try {
        // A turn always opens target 59 with module, service id, map 1 and title, whatever its
        // module is.
        Logger.debugSR1_Full("TURN_CALENDAR",   "FuncionesShedule.TIPO_SHEDULE_PARK_TURNO Item_Modulo: "+Item_Modulo+" item: "+id_service,"");
        TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
        parametros_tree.put("module", Item_Modulo);
        parametros_tree.put("item", id_service);
        parametros_tree.put("map", String.valueOf(1));//Cargamos la primera pantalla
        try{
        parametros_tree.put("titulo", Name_Mostrar); //Ponemos el Titulo qyue se pone en cada filtro
        }catch(Exception e){}
        Navegacion navegacion = new Navegacion(59, 0, parametros_tree);
        Almacen_Navegacion.Aniadir_Elemento(navegacion);

        ManagerInterno.show(59, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(59));
        } catch (Exception e) {
        e.printStackTrace();
        }

        } else if (Integer.valueOf(Tipo_value) == 3	) {		// Son Actividades
        // Event activities read idevent, idactivitycalendar and idactivity from the data field of
        // json_info_. data is itself a JSON string, so it is parsed a second time. A missing key
        // or invalid JSON throws; the exception is printed and no screen opens.
        Logger.debugSR1_Basic("PARK", "pulsado event activity schedule");
        JSONObject objeto_raiz;
        try {
        objeto_raiz = new JSONObject(json_info_);
        JSONObject objeto_ = new JSONObject(objeto_raiz.getString("data"));
        TreeMap<String, String> parametros_tree_ = new TreeMap<String, String>();
        parametros_tree_.put("idevent", objeto_.getString("idevent"));
        parametros_tree_.put("idactivitycalendar", objeto_.getString("idactivitycalendar"));
        parametros_tree_.put("idactivity", objeto_.getString("idactivity"));
        Navegacion navegacion = new Navegacion(93, 0, parametros_tree_);
        Almacen_Navegacion.Aniadir_Elemento(navegacion);
        ManagerInterno.show(93, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(93));
        } catch (Exception e) {
        e.printStackTrace();
        }

        }
        }
                }
        );

        // ********* FINAL DEL ON CLICK

        return Layout_Items;
        }
    /**
     * Builds the map's category filter bar. The header holds left and right arrows, the current
     * group name and an expand arrow, and below it is a paged grid of that group's points.
     * Funciones_Utilidades.getFiltroMapPoints groups the points. The arrows move the static
     * pos_array through the groups, clear FragmentMapView.map and reload it with the new group's
     * points. With no groups, the returned LinearLayout is empty and has no layout params.
     */
    public static View getViewFiltroMap(final Context context, final ArrayList<Item_Map> Obtener_Todos_Item_Map, final int ancho_filtro) {
        final ArrayList<Clase_Filtro_Hotel_Map> ArrayList_Clase_Filtro_Hotel_Map = Funciones_Utilidades.getFiltroMapPoints(context, Obtener_Todos_Item_Map);
        // Debug logging only: prints each group name and the titles of its points.
        for (int i = 0; i < ArrayList_Clase_Filtro_Hotel_Map.size(); i++) {
            Logger.debugSR1_Full("NEW_MAPA", "********************ArrayList_Clase_Filtro_Hotel_Map getName_Hotel: " + ArrayList_Clase_Filtro_Hotel_Map.get(i).getName_Hotel(), "");
            for (int j = 0; j < ArrayList_Clase_Filtro_Hotel_Map.get(i).getArray_Item_Map().size(); j++) {
                Logger.debugSR1_Full("NEW_MAPA", "ArrayList_Clase_Filtro_Hotel_Map gettitulo points...: " + ArrayList_Clase_Filtro_Hotel_Map.get(i).getArray_Item_Map().get(j).gettitulo(), "");
            }
        }
        
        LinearLayout Layout_Filtro_Fondo = new LinearLayout(context);
        if (ArrayList_Clase_Filtro_Hotel_Map.size() > 0) {
            // The bar starts at 10% of the device height, which is exactly the header. The 30%
            // expand area below is clipped until the expand arrow enlarges the bar to 40%.
            Layout_Filtro_Fondo.setLayoutParams(new LinearLayout.LayoutParams(ancho_filtro, (int) (Utils.getHeightDevice(context) * 0.1)));
            Layout_Filtro_Fondo.setOrientation(LinearLayout.VERTICAL);
            RelativeLayout Layout_Cabecera = new RelativeLayout(context);
            Layout_Cabecera.setLayoutParams(new LinearLayout.LayoutParams(ancho_filtro, (int) (Utils.getHeightDevice(context) * 0.1)));
            Layout_Filtro_Fondo.addView(Layout_Cabecera);
            LinearLayout Layout_Expand = new LinearLayout(context);
            Layout_Expand.setLayoutParams(new LinearLayout.LayoutParams(ancho_filtro, (int) (Utils.getHeightDevice(context) * 0.3)));
            Layout_Expand.setOrientation(LinearLayout.VERTICAL);
            Layout_Filtro_Fondo.addView(Layout_Expand);
            // Icons are 7% of the device height inside a square of 10%, leaving equal space on
            // each side. On a 2000 px screen: icon 140, square 200, margen_icon (200 - 140) / 2 =
            // 30.
            int width_height_icon = (int) (Utils.getHeightDevice(context) * 0.07);
            int width_height_padre = (int) (Utils.getHeightDevice(context) * 0.1);
            int margen_icon = (width_height_padre - width_height_icon) / 2;
            // Ids are created before any view, so the icons and the text can name each other in
            // RelativeLayout rules while they are being built.
            int id_icon_left = Utils.getNumberId();
            int id_icon_right = Utils.getNumberId();
            int id_icon_expand = Utils.getNumberId();
            // Reserved id, not assigned to any view
            Utils.getNumberId();
            int id_text_category = Utils.getNumberId();
            int rules_icon_left = RelativeLayout.ALIGN_PARENT_LEFT;
            // 0 is the value of RelativeLayout.LEFT_OF. The right arrow is therefore placed to the
            // left of the view it is anchored to, the expand icon.
            int rules_icon_right = 0;
            int rules_icon_expand = RelativeLayout.ALIGN_PARENT_RIGHT;
            // The category text starts to the right of the left arrow, anchored by id_icon_left.
            int rules_text_category = RelativeLayout.RIGHT_OF;
            // Left arrow: a 200 x 200 container aligned to the parent's left, holding the 140 px
            // icon with a 30 px margin on every side in the example.
            View icon_left = Icon(width_height_padre, width_height_padre, width_height_icon, width_height_icon, "ARROW_LEFT_FILTER_MAP_IMAGE", margen_icon, margen_icon, margen_icon, margen_icon, context, rules_icon_left, id_icon_left, -1, true);
            Layout_Cabecera.addView(icon_left);
            int margen_expand = margen_icon;
            // Background image for the whole bar, requested at the collapsed 10% height and drawn
            // on the outer layout.
            Funciones_Utilidades.Obtener_Image_Template(context, Layout_Filtro_Fondo, 2, "BACKGROUND_FILTER_MAP_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), ancho_filtro, (int) (Utils.getHeightDevice(context) * 0.1), 0, 0, 3);
            // The expand arrow is aligned to the parent's right and starts as the up arrow,
            // matching the collapsed state.
            View icon_expand = Icon(width_height_padre, width_height_padre, width_height_icon, width_height_icon, "ARROW_UP_FILTER_MAP_IMAGE", margen_icon, margen_icon, margen_icon, margen_expand, context, rules_icon_expand, id_icon_expand, -1, true);
            Layout_Cabecera.addView(icon_expand);
            // The right arrow container is only one icon wide (140) and has margins only on top
            // and bottom. It sits directly against the left side of the expand icon.
            View icon_right = Icon(width_height_icon, width_height_padre, width_height_icon, width_height_icon, "ARROW_RIGHT_FILTER_MAP_IMAGE", 0, margen_icon, 0, margen_icon, context, rules_icon_right, id_icon_right, id_icon_expand, true);
            Layout_Cabecera.addView(icon_right);
            // The text width is what remains after three icons and five icon margins. Example:
            // ancho_filtro 1080 with the figures above gives 1080 - (150 + 420) = 510.
            int width_text_category = ancho_filtro - ((margen_icon * 5) + (width_height_icon * 3));
            // Every new bar starts at the first group. This also resets the shared index for bars
            // built earlier.
            pos_array = 0;
            // Shows the first group's name, left-aligned and vertically centred, with margen_icon
            // before it. The single-line flag gives marquee truncation.
            View text_category = getText_Align_Avanced_Relative(context, width_text_category, width_height_padre, "TEXT_CATEGORY_FILTER_MAP_FONT", id_text_category, id_icon_left, rules_text_category, true, ArrayList_Clase_Filtro_Hotel_Map.get(pos_array).getName_Hotel(), Gravity.CENTER_VERTICAL | Gravity.LEFT, margen_icon, 0, 0, 0, true);
            Layout_Cabecera.addView(text_category);
            // The expand area starts by paging through the first group's points, at 30% of the
            // device height.
            Layout_Expand.addView(getViewCarrouselFiltroMap(context, ancho_filtro, (int) (Utils.getHeightDevice(context) * 0.3), ArrayList_Clase_Filtro_Hotel_Map.get(pos_array)));
            // Final copies, so the anonymous listeners below can reach these views and sizes after
            // the method returns.
            final View view_text_Category = text_category;
            final View view_icon_expand = icon_expand;
            final View view_icon_left = icon_left;
            final View view_icon_right = icon_right;
            final LinearLayout Layout_Expand_ = Layout_Expand;
            final LinearLayout Layout_Filtro_Fondo_ = Layout_Filtro_Fondo;
            final int width_heigth_icon_ = width_height_icon;
            // Left arrow: acts only when pos_array is above 0. The step, the title update and the
            // map reload run together in one Runnable on the UI thread, so the index changes
            // inside it, not in onClick. Any exception in onClick is swallowed and the bar stays
            // as it was.
            view_icon_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    try {
                        if (pos_array > 0) {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The order matters. The index moves first, then the title
                                    // changes, then FragmentMapView is cleared and given the new
                                    // group's points, and only then is the carousel rebuilt for
                                    // that group.
                                    pos_array--;
                                    Funciones_Utilidades.Pon_Atributos_texto_Full(ArrayList_Clase_Filtro_Hotel_Map.get(pos_array).getName_Hotel(), context, "TEXT_CATEGORY_FILTER_MAP_FONT", view_text_Category, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, 0, 0, 0, 0);
                                    // Antes de agregar nuevos puntos limpiamos todos
                                    FragmentMapView.map.clear();
                                    // The displayed points and the searched points both become
                                    // this group's list; the two fields then hold the same list
                                    // object.
                                    FragmentMapView.Obtener_Todos_Item_Map = ArrayList_Clase_Filtro_Hotel_Map.get(pos_array).getArray_Item_Map();
                                    // Los buscados van a ser...
                                    FragmentMapView.Obtener_Todos_Item_Map_For_Buscados = FragmentMapView.Obtener_Todos_Item_Map;
                                    // Reloads the map points with the arguments -1, 0, 0. The grid
                                    // tap handler further down uses -1, 2, 0 when it shows a
                                    // single point.
                                    FragmentMapView.CargarPuntosMapa(-1, 0, 0);
                                    // The old carousel is removed before the new one is added, so
                                    // the expand area never holds more than one pager.
                                    Layout_Expand_.removeAllViews();
                                    Layout_Expand_.addView(getViewCarrouselFiltroMap(context, ancho_filtro, (int) (Utils.getHeightDevice(context) * 0.3), ArrayList_Clase_Filtro_Hotel_Map.get(pos_array)));
                                }
                            });
                        }
                    } catch(Exception exc){

                    }
                }
            });
            // Right arrow: mirrors the left arrow. It moves only while pos_array is below size -
            // 1, so with 3 groups the index stops at 2.
            view_icon_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    try{
                    if (pos_array < ArrayList_Clase_Filtro_Hotel_Map.size() - 1) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pos_array++;                                    
                                Funciones_Utilidades.Pon_Atributos_texto_Full(ArrayList_Clase_Filtro_Hotel_Map.get(pos_array).getName_Hotel(), context, "TEXT_CATEGORY_FILTER_MAP_FONT", view_text_Category, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, 0, 0, 0, 0);
                                // Antes de agregar nuevos puntos limpiamos todos
                                FragmentMapView.map.clear();
                                FragmentMapView.Obtener_Todos_Item_Map = ArrayList_Clase_Filtro_Hotel_Map.get(pos_array).getArray_Item_Map();
                                // Los buscados van a ser...
                                FragmentMapView.Obtener_Todos_Item_Map_For_Buscados = FragmentMapView.Obtener_Todos_Item_Map;
                                FragmentMapView.CargarPuntosMapa(-1, 0, 0);
                                Layout_Expand_.removeAllViews();
                                Layout_Expand_.addView(getViewCarrouselFiltroMap(context, ancho_filtro, (int) (Utils.getHeightDevice(context) * 0.3), ArrayList_Clase_Filtro_Hotel_Map.get(pos_array)));
                            }
                        });
                    }
                } catch(Exception exc){

                    }
                }
            });
            // With a single group there is nothing to step to, so both arrows are hidden.
            // INVISIBLE keeps their space, so the text keeps its position next to the left arrow.
            if (ArrayList_Clase_Filtro_Hotel_Map.size() == 1) {
                view_icon_right.setVisibility(View.INVISIBLE);
                view_icon_left.setVisibility(View.INVISIBLE);
            }
            // Toggles the bar by its measured height. Taller than the 10% header means expanded,
            // so it shrinks back to 10% and shows the up arrow. Otherwise it grows to 40% (10%
            // header plus 30% expand area) and shows the down arrow. getHeight is 0 before the
            // first layout pass, so a tap before then expands the bar.
            view_icon_expand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    try {
                        if (Layout_Filtro_Fondo_.getHeight() > (int) (Utils.getHeightDevice(context) * 0.1)) {
                            Layout_Filtro_Fondo_.setLayoutParams(new LinearLayout.LayoutParams(ancho_filtro, (int) (Utils.getHeightDevice(context) * 0.1)));
                            // Reaches the icon through the nesting Icon builds: the outer
                            // container, its child 0 (the margin container), then that container's
                            // child 0 (the CacheImageView).
                            CacheImageView cm = ((CacheImageView) ((LinearLayout) ((LinearLayout) view_icon_expand).getChildAt(0)).getChildAt(0));
                            Funciones_Utilidades.Obtener_Image_Template_Plus(context, cm, 8, "ARROW_UP_FILTER_MAP_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), width_heigth_icon_, width_heigth_icon_, 0, 1, 3);
                        } else {
                            Layout_Filtro_Fondo_.setLayoutParams(new LinearLayout.LayoutParams(ancho_filtro, (int) (Utils.getHeightDevice(context) * 0.4)));
                            CacheImageView cm = ((CacheImageView) ((LinearLayout) ((LinearLayout) view_icon_expand).getChildAt(0)).getChildAt(0));
                            Funciones_Utilidades.Obtener_Image_Template_Plus(context, cm, 8, "ARROW_DOWN_FILTER_MAP_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), width_heigth_icon_, width_heigth_icon_, 0, 1, 3);
                        }
                    } catch(Exception exc){

                    }
                }
            });
        }
        return Layout_Filtro_Fondo;
    }
    /**
     * Builds the same filter bar as getViewFiltroMap for the parks template, with these
     * differences. The header text starts blank, and the background image is drawn on the expand
     * area instead of the whole bar. The expand icon gets no bottom margin, and the expand toggle
     * also moves the icon's inner container. The arrow handlers later write group names into the
     * blank text.
     */
    public static View getViewFiltroMapParques(final Context context, final ArrayList<Item_Map> Obtener_Todos_Item_Map, final int ancho_filtro) {
        final ArrayList<Clase_Filtro_Hotel_Map> ArrayList_Clase_Filtro_Hotel_Map = Funciones_Utilidades.getFiltroMapPoints(context, Obtener_Todos_Item_Map);
        for (int i = 0; i < ArrayList_Clase_Filtro_Hotel_Map.size(); i++) {
            Logger.debugSR1_Full("NEW_MAPA", "********************ArrayList_Clase_Filtro_Hotel_Map getName_Hotel: " + ArrayList_Clase_Filtro_Hotel_Map.get(i).getName_Hotel(), "");
            for (int j = 0; j < ArrayList_Clase_Filtro_Hotel_Map.get(i).getArray_Item_Map().size(); j++) {
                Logger.debugSR1_Full("NEW_MAPA", "ArrayList_Clase_Filtro_Hotel_Map gettitulo points...: " + ArrayList_Clase_Filtro_Hotel_Map.get(i).getArray_Item_Map().get(j).gettitulo(), "");
            }
        }
        
        LinearLayout Layout_Filtro_Fondo = new LinearLayout(context);
        if (ArrayList_Clase_Filtro_Hotel_Map.size() > 0) {
            Layout_Filtro_Fondo.setLayoutParams(new LinearLayout.LayoutParams(ancho_filtro, (int) (Utils.getHeightDevice(context) * 0.1)));
            Layout_Filtro_Fondo.setOrientation(LinearLayout.VERTICAL);
            RelativeLayout Layout_Cabecera = new RelativeLayout(context);
            Layout_Cabecera.setLayoutParams(new LinearLayout.LayoutParams(ancho_filtro, (int) (Utils.getHeightDevice(context) * 0.1)));
            Layout_Filtro_Fondo.addView(Layout_Cabecera);
            LinearLayout Layout_Expand = new LinearLayout(context);
            Layout_Expand.setLayoutParams(new LinearLayout.LayoutParams(ancho_filtro, (int) (Utils.getHeightDevice(context) * 0.3)));
            Layout_Expand.setOrientation(LinearLayout.VERTICAL);
            Layout_Filtro_Fondo.addView(Layout_Expand);
            int width_height_icon = (int) (Utils.getHeightDevice(context) * 0.07);
            int width_height_padre = (int) (Utils.getHeightDevice(context) * 0.1);
            // Same geometry as getViewFiltroMap: a 7% icon inside a 10% square with equal margins,
            // e.g. 30 px on a 2000 px screen.
            int margen_icon = (width_height_padre - width_height_icon) / 2;
            int id_icon_left = Utils.getNumberId();
            int id_icon_right = Utils.getNumberId();
            int id_icon_expand = Utils.getNumberId();
            // Reserved id, not assigned to any view
            Utils.getNumberId();
            int id_text_category = Utils.getNumberId();
            int rules_icon_left = RelativeLayout.ALIGN_PARENT_LEFT;
            int rules_icon_right = 0;
            int rules_icon_expand = RelativeLayout.ALIGN_PARENT_RIGHT;
            int rules_text_category = RelativeLayout.RIGHT_OF;
            View icon_left = Icon(width_height_padre, width_height_padre, width_height_icon, width_height_icon, "ARROW_LEFT_FILTER_MAP_IMAGE", margen_icon, margen_icon, margen_icon, margen_icon, context, rules_icon_left, id_icon_left, -1, true);
            Layout_Cabecera.addView(icon_left);
            // No bottom margin for the expand icon in this variant. The expand toggle below sets
            // its margins explicitly for each state.
            int margen_expand = 0;
            // The background is drawn on Layout_Expand, at the 10% header height, instead of on
            // the whole bar.
            Funciones_Utilidades.Obtener_Image_Template(context, Layout_Expand, 2, "BACKGROUND_FILTER_MAP_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), ancho_filtro, (int) (Utils.getHeightDevice(context) * 0.1), 0, 0, 3);
            // View.GONE is passed as the anchor for ALIGN_PARENT_RIGHT. For that rule
            // RelativeLayout only checks that the subject is non-zero, so the icon still aligns to
            // the right edge.
            View icon_expand = Icon(width_height_padre, width_height_padre, width_height_icon, width_height_icon, "ARROW_UP_FILTER_MAP_IMAGE", margen_icon, margen_icon, margen_icon, margen_expand, context, rules_icon_expand, id_icon_expand, View.GONE, true);
            Layout_Cabecera.addView(icon_expand);
            // 0 is RelativeLayout.LEFT_OF, so the right arrow sits directly left of the expand
            // icon, as in getViewFiltroMap.
            View icon_right = Icon(width_height_icon, width_height_padre, width_height_icon, width_height_icon, "ARROW_RIGHT_FILTER_MAP_IMAGE", 0, margen_icon, 0, margen_icon, context, rules_icon_right, id_icon_right, id_icon_expand, true);
            Layout_Cabecera.addView(icon_right);
            int width_text_category = ancho_filtro - ((margen_icon * 5) + (width_height_icon * 3));
            pos_array = 0;
            // The first group's name is read and then replaced by an empty string, so the header
            // text stays blank until an arrow is tapped.
            String text_category_ = ArrayList_Clase_Filtro_Hotel_Map.get(pos_array).getName_Hotel();
            text_category_ = "";
            // Centred text, unlike the left alignment in getViewFiltroMap. The arrow handlers
            // write later names with left and vertically centred gravity.
            View text_category = getText_Align_Avanced_Relative(context, width_text_category, width_height_padre, "TEXT_CATEGORY_FILTER_MAP_FONT", id_text_category, id_icon_left, rules_text_category, true, text_category_, Gravity.CENTER, margen_icon, 0, 0, 0, true);
            Layout_Cabecera.addView(text_category);
            // The expand area starts with the first group's point carousel, as in
            // getViewFiltroMap.
            Layout_Expand.addView(getViewCarrouselFiltroMap(context, ancho_filtro, (int) (Utils.getHeightDevice(context) * 0.3), ArrayList_Clase_Filtro_Hotel_Map.get(pos_array)));
            final View view_text_Category = text_category;
            final View view_icon_expand = icon_expand;
            final View view_icon_left = icon_left;
            final View view_icon_right = icon_right;
            final LinearLayout Layout_Expand_ = Layout_Expand;
            final LinearLayout Layout_Filtro_Fondo_ = Layout_Filtro_Fondo;
            final int width_heigth_icon_ = width_height_icon;
            // Left arrow: same behavior as in getViewFiltroMap, acting only when pos_array is
            // above 0 and running the change on the UI thread.
            view_icon_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    try{
                    if (pos_array > 0) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pos_array--;
                                Funciones_Utilidades.Pon_Atributos_texto_Full(ArrayList_Clase_Filtro_Hotel_Map.get(pos_array).getName_Hotel(), context, "TEXT_CATEGORY_FILTER_MAP_FONT", view_text_Category, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, 0, 0, 0, 0);
                                // Antes de agregar nuevos puntos limpiamos todos
                                FragmentMapView.map.clear();
                                FragmentMapView.Obtener_Todos_Item_Map = ArrayList_Clase_Filtro_Hotel_Map.get(pos_array).getArray_Item_Map();
                                // Los buscados van a ser...
                                FragmentMapView.Obtener_Todos_Item_Map_For_Buscados = FragmentMapView.Obtener_Todos_Item_Map;
                                FragmentMapView.CargarPuntosMapa(-1, 0, 0);
                                Layout_Expand_.removeAllViews();
                                Layout_Expand_.addView(getViewCarrouselFiltroMap(context, ancho_filtro, (int) (Utils.getHeightDevice(context) * 0.3), ArrayList_Clase_Filtro_Hotel_Map.get(pos_array)));
                            }
                        });
                    }
                } catch(Exception exc){

                    }
                }
            });
            // Right arrow: moves only while pos_array is below size - 1, then updates the title,
            // the map points and the carousel in that order.
            view_icon_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    try {
                        if (pos_array < ArrayList_Clase_Filtro_Hotel_Map.size() - 1) {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    pos_array++;
                                    Funciones_Utilidades.Pon_Atributos_texto_Full(ArrayList_Clase_Filtro_Hotel_Map.get(pos_array).getName_Hotel(), context, "TEXT_CATEGORY_FILTER_MAP_FONT", view_text_Category, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, 0, 0, 0, 0);
                                    // Antes de agregar nuevos puntos limpiamos todos
                                    FragmentMapView.map.clear();
                                    FragmentMapView.Obtener_Todos_Item_Map = ArrayList_Clase_Filtro_Hotel_Map.get(pos_array).getArray_Item_Map();
                                    // Los buscados van a ser...
                                    FragmentMapView.Obtener_Todos_Item_Map_For_Buscados = FragmentMapView.Obtener_Todos_Item_Map;
                                    FragmentMapView.CargarPuntosMapa(-1, 0, 0);
                                    Layout_Expand_.removeAllViews();
                                    Layout_Expand_.addView(getViewCarrouselFiltroMap(context, ancho_filtro, (int) (Utils.getHeightDevice(context) * 0.3), ArrayList_Clase_Filtro_Hotel_Map.get(pos_array)));
                                }
                            });
                        }
                    } catch(Exception exc){

                    }
                }
            });
            // A single group hides both arrows but keeps their space.
            if (ArrayList_Clase_Filtro_Hotel_Map.size() == 1) {
                view_icon_right.setVisibility(View.INVISIBLE);
                view_icon_left.setVisibility(View.INVISIBLE);
            }
            view_icon_expand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    try {
                        // Inner margin container of the expand icon. Its top margin changes with
                        // the bar's state, which moves the arrow up or down inside the header.
                        LinearLayout lin_margins = (LinearLayout) ((LinearLayout) view_icon_expand).getChildAt(0);
                        if (Layout_Filtro_Fondo_.getHeight() > (int) (Utils.getHeightDevice(context) * 0.1)) {
                            Layout_Filtro_Fondo_.setLayoutParams(new LinearLayout.LayoutParams(ancho_filtro, (int) (Utils.getHeightDevice(context) * 0.1)));
                            CacheImageView cm = ((CacheImageView) ((LinearLayout) ((LinearLayout) view_icon_expand).getChildAt(0)).getChildAt(0));
                            Funciones_Utilidades.Obtener_Image_Template_Plus(context, cm, 8, "ARROW_UP_FILTER_MAP_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), width_heigth_icon_, width_heigth_icon_, 0, 1, 3);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width_heigth_icon_, width_heigth_icon_);
                            // Collapsed: the icon container gets margen_icon on top, left and
                            // right and none at the bottom.
                            params.setMargins(margen_icon, margen_icon, margen_icon, 0);
                            lin_margins.setLayoutParams(params);
                        } else {
                            Layout_Filtro_Fondo_.setLayoutParams(new LinearLayout.LayoutParams(ancho_filtro, (int) (Utils.getHeightDevice(context) * 0.4)));
                            CacheImageView cm = ((CacheImageView) ((LinearLayout) ((LinearLayout) view_icon_expand).getChildAt(0)).getChildAt(0));
                            Funciones_Utilidades.Obtener_Image_Template_Plus(context, cm, 8, "ARROW_DOWN_FILTER_MAP_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), width_heigth_icon_, width_heigth_icon_, 0, 1, 3);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width_heigth_icon_, width_heigth_icon_);
                            // Expanded: the top margin grows to 1.5 × margen_icon, e.g. 45 instead
                            // of 30 px, so the down arrow sits lower in the header.
                            params.setMargins(margen_icon, (int) (margen_icon * 1.5), margen_icon, 0);
                            lin_margins.setLayoutParams(params);
                        }
                    } catch(Exception exc){

                    }
                }
            });
        }
        return Layout_Filtro_Fondo;
    }
    /**
     * Creates a TextView for a RelativeLayout parent, with the given id, size, margins and text
     * style. When action_rules is true, the rule is added relative to other_id, or as a parent
     * rule when other_id is -1. Any exception is swallowed and the view built so far is returned;
     * the result is null if the TextView constructor itself failed.
     */
    public static View getText_Align_Avanced_Relative(Context contexto, int ancho, int alto, String key_texto, int my_id, int other_id, int rules, boolean action_rules, String texto, int align, int margen_left, int margen_top, int margen_right, int margen_bottom, boolean single_line) {
         TextView textView = null;
         try {        
            textView = new TextView(contexto);
            textView.setId(my_id);
            RelativeLayout.LayoutParams lp_textview = new RelativeLayout.LayoutParams(ancho, alto);
            lp_textview.setMargins(margen_left, margen_top, margen_right, margen_bottom);         
            if (single_line) {
                // With single_line the text stays on one line, and overflow is truncated in
                // marquee style instead of with an end ellipsis.
                textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                textView.setSingleLine();
            }
            if (action_rules) {
                if (other_id != -1) {
                    lp_textview.addRule(rules, other_id);
                } else {
                    lp_textview.addRule(rules);
                }            
            }
            textView.setLayoutParams(lp_textview);         
            // The style comes from key_texto. The margins passed here are 0 because the layout
            // params above already hold them.
            Funciones_Utilidades.Pon_Atributos_texto_Full(texto, contexto, key_texto, textView, 4, align, 0, 0, 0, 0);
        } catch (Exception ex) {
        }
        return textView;
    }

	/**
	 * Returns a LinearLayout sized item_width_sin_margen x item_height_sin_margen for a
	 * RelativeLayout parent. Inside it is a margin container with the four margins, and inside
	 * that a CacheImageView of width x height loaded from template key key_imagen. Callers that
	 * swap the image later, like the expand toggles, depend on this exact nesting: outer, child 0,
	 * child 0. The rule follows the same -1 convention as getText_Align_Avanced_Relative.
	 * Exceptions are swallowed and the outer layout is returned as built so far.
	 */
	public static View Icon(int item_width_sin_margen, int item_height_sin_margen, int width,
			int height, String key_imagen, int margen_left, int margen_top,
			int margen_right, int margen_bottom, Context contexto,
			int rules, int id_my, int id_other, boolean action_rules) {
		/*
		 * Contenedor con un icono (CacheImageView) dentro de un layout con margenes.
		 */
		LinearLayout LayoutContainer = new LinearLayout(contexto);
		try {
			// LayoutParams del contenedor
		    RelativeLayout.LayoutParams lp_LayoutContainer = new RelativeLayout.LayoutParams(
										        		item_width_sin_margen, 
										        		item_height_sin_margen);
		    /**
			 * Layout Container
			 */
		    LayoutContainer.setGravity(Gravity.CENTER_VERTICAL);
		    // id_my lets sibling views anchor to this icon, as the right arrow anchors to the
		    // expand icon.
		    LayoutContainer.setId(id_my);
		    LayoutContainer.setOrientation(LinearLayout.HORIZONTAL);
		    if(action_rules){
		    	if(id_other != -1){
		    		lp_LayoutContainer.addRule(rules, id_other);
		    	}else{
		    		lp_LayoutContainer.addRule(rules);
		    	}
		    }
			LayoutContainer.setLayoutParams(lp_LayoutContainer);
			LinearLayout LayoutContainer_Icon = new LinearLayout(contexto);
		    LinearLayout.LayoutParams lp_LayoutContainer_Icon = new LinearLayout.LayoutParams(
		    		width,height);
		    // The margins sit on the inner container, not the image. The outer size must therefore
		    // be at least the icon size plus the margins, e.g. 140 + 30 + 30 = 200.
		    lp_LayoutContainer_Icon.setMargins(margen_left, margen_top, margen_right, margen_bottom);
		    LayoutContainer_Icon.setLayoutParams(lp_LayoutContainer_Icon);
		    LayoutContainer_Icon.setGravity(Gravity.CENTER_VERTICAL);
		    LayoutContainer_Icon.setOrientation(LinearLayout.HORIZONTAL);
		    LayoutContainer.addView(LayoutContainer_Icon);
			CacheImageView icon = new CacheImageView(contexto);
			LinearLayout.LayoutParams lp_icos = new LinearLayout.LayoutParams(width,height);
			icon.setLayoutParams(lp_icos);
			LayoutContainer_Icon.addView(icon);
			// The image is the template image key_imagen at original download size, scaled to
			// width x height.
			Funciones_Utilidades.Obtener_Image_Template_Plus(contexto, icon, 8,
																			key_imagen, 
																			Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, contexto), 
																			width, 
																			height, 
																			0, 
																			1, 
																			3);
		} catch (Exception e) {}
		return LayoutContainer;
	}

	/**
	 * Builds a ViewPager with a circle page indicator for one filter group, splitting its points
	 * into pages of at most 7. The pager takes 90% of alto and the indicator the bottom 10%, e.g.
	 * 540 and 60 px for alto 600. Every page keeps the group's name and is drawn by
	 * ShowCarruselMapFiltro.
	 */
	public static View getViewCarrouselFiltroMap(Context context, int ancho, int alto, Clase_Filtro_Hotel_Map clase_Filtro_Hotel_Map) {
		RelativeLayout Layout_item = new RelativeLayout(context);
		LinearLayout.LayoutParams lp_Layout_item = new LinearLayout.LayoutParams(
				ancho,alto);
		Layout_item.setLayoutParams(lp_Layout_item);
		ViewPager viewPager = new ViewPager(context);
		LinearLayout.LayoutParams lp_viewPager = new LinearLayout.LayoutParams(
				ancho, (int)(alto * 0.9));
		viewPager.setLayoutParams(lp_viewPager);
		Layout_item.addView(viewPager);
		ArrayList<Clase_Filtro_Hotel_Map> Array_clase_Filtro_Hotel_Map_Temp = new  ArrayList<Clase_Filtro_Hotel_Map>();
		ArrayList<Clase_Filtro_Hotel_Map> Array_clase_Filtro_Hotel_Map = new  ArrayList<Clase_Filtro_Hotel_Map>();
		ArrayList<Item_Map> Item_Map_array = clase_Filtro_Hotel_Map.getArray_Item_Map();
		ArrayList<Item_Map> Item_Map_array_temp = new ArrayList<Item_Map>();
		int contador = 0;
		// A page is closed when 7 points have been collected or at the last point. With 16 points,
		// pages close at j = 6, 13 and 15, giving 7, 7 and 2 items. An empty group makes no pages,
		// so the pager's count is 0.
		for(int j=0;j< Item_Map_array.size();j++){
			Item_Map_array_temp.add(Item_Map_array.get(j));
			contador++;
			if(contador==7 || j==Item_Map_array.size()-1){
				Clase_Filtro_Hotel_Map clase_Filtro_Hotel_Map_ = new Clase_Filtro_Hotel_Map(clase_Filtro_Hotel_Map.getName_Hotel(), Item_Map_array_temp);
				Array_clase_Filtro_Hotel_Map.add(clase_Filtro_Hotel_Map_);
				contador = 0;
				// A new list is started for the next page instead of clearing the old one. The old
				// list now belongs to the page object just added.
				Item_Map_array_temp = new ArrayList<Item_Map>();
			}
		}		
		if(viewPager != null){
			/*
			 * Carrusel con los filtros del mapa, agrupados de 7 en 7 por pagina.
			 */
			ShowCarruselMapFiltro Carrousel = new ShowCarruselMapFiltro(context, 
																						Array_clase_Filtro_Hotel_Map, 
																						ancho, 
																						(int)(alto * 0.9));

			// The adapter is given the 90% height, so each page's grid fits above the indicator.
			viewPager.setAdapter(Carrousel);
			viewPager.setCurrentItem(0);
			CirclePageIndicator circle = new CirclePageIndicator(context);
			RelativeLayout.LayoutParams lp_Layout_circles = new RelativeLayout.LayoutParams(
					ancho, (int)(alto * 0.1));
			lp_Layout_circles.addRule(RelativeLayout.CENTER_HORIZONTAL);
			lp_Layout_circles.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			circle.setLayoutParams(lp_Layout_circles);
			circle.setViewPager(viewPager);
			// The selected dot uses the front page slider color and the other dots use the general
			// slider color.
			circle.setFillColor(Funciones_Utilidades.ObtenerColorForKey(context, "FRONTPAGE_SLIDER_INDICATOR_SELECTED_COLOR"));
			circle.setStrokeColor(Funciones_Utilidades.ObtenerColorForKey(context, "SLIDER_INDICATOR_NOTSELECTED_COLOR"));
			circle.setCurrentItem(0);
			Layout_item.addView(circle);
		}		
		return Layout_item;
	}
	
	/* 
	 * CLASE_ ShowCarruselTicketsHorizontal
	 */ 
	public static class  ShowCarruselTicketsHorizontal extends PagerAdapter {
		private Context context;
		private ArrayList<TicketItem> ArrayList_TicketItem_Temp;
		private int config;
		private int tam_tickets;
		private LayoutInflater inflater;
		private String locator;
		private String position;
		private String categoryId;
		private String categoryName;
		private String str_valid_since;
		private String str_valid_until;
		private String str_locator;
		private String str_conditions;
		
		/*
		 * Contructor de la CLASE_ ShowCarruselTicketsHorizontal
		 * @param context, contexto usado.
		 * @param ArrayList_TicketItem_Temp, tickets que se van a mostrar.
		 */
		public ShowCarruselTicketsHorizontal(Context context, 
														ArrayList<TicketItem> ArrayList_TicketItem_Temp, 
														String position_fuera, 
														String locator, 
														String position, 
														String categoryId, 
														String categoryName, 
														String str_valid_since, 
														String str_valid_until, 
														String str_locator, 
														String str_conditions) {

			this.context = context;
			this.ArrayList_TicketItem_Temp = ArrayList_TicketItem_Temp;
			// tam_tickets is the size at construction and appears only in the debug log. getCount
			// reads the list size on each call.
			tam_tickets = ArrayList_TicketItem_Temp.size();
			// Every page gets the same locator, category, validity labels and conditions text.
			// Only the ticket itself changes from page to page.
			this.locator = locator;
			this.position = position;
			this.categoryId = categoryId;
			this.categoryName = categoryName;
			this.str_valid_since = str_valid_since;
			this.str_valid_until = str_valid_until;
			this.str_locator = str_locator;
			this.str_conditions = str_conditions;
		}

		@Override
		public int getCount() {
			return ArrayList_TicketItem_Temp.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// A page is the RelativeLayout returned by instantiateItem, so an identity check is
			// enough. destroyItem removes that same view.
			return view == (RelativeLayout) object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// Each page is a RelativeLayout of full device size, holding a centred horizontal row
			// with one QR ticket view.
			int ancho = Utils.getWidthDevice(context);
			int alto = Utils.getHeightDevice(context);
			RelativeLayout Fondo_Page = new RelativeLayout(context);
			RelativeLayout.LayoutParams lp_fondo_page = new RelativeLayout.LayoutParams(ancho,alto);
			Fondo_Page.setLayoutParams(lp_fondo_page);
			LinearLayout Layout_item = new LinearLayout(context);
			LinearLayout.LayoutParams lp_Layout_item = new LinearLayout.LayoutParams(ancho,LinearLayout.LayoutParams.WRAP_CONTENT);
			Layout_item.setOrientation(LinearLayout.HORIZONTAL);
			Layout_item.setGravity(Gravity.CENTER);
			Layout_item.setLayoutParams(lp_Layout_item);
			Fondo_Page.addView(Layout_item);
			TicketItem itemfront = ArrayList_TicketItem_Temp.get(position);
			// The total ticket count as text, passed to getViewItemQR together with the page
			// index.
			String numTickets = String.valueOf(ArrayList_TicketItem_Temp.size());
			// Maps the ticket's legal condition to a text key through FuncionesTicketing before
			// the view is built.
			String key_legal_conditions = FuncionesTicketing.getTicketLegalConditionsCategoriasExtend(context,itemfront.getLegalConditionTicket());
			// categoryId, categoryName, locator and the label strings come from the constructor.
			// Price, id, QR code, validity dates and type come from this page's ticket.
			View vista_elem = ViewsTicketing.getViewItemQR(	categoryId, 
																								null, 
																								categoryName, 
																								itemfront.getPrice(), 
																								itemfront.getTicketId(), 
																								itemfront.getQrCode(), 
																								itemfront.getValidFrom(), 
																								itemfront.getValidTo(), 
																								itemfront.getTicketType(), 
																								position, 
																								locator,  
																								numTickets, 
																								true, 
																								str_valid_since, 
																								str_valid_until, 
																								str_locator, 
																								context,  
																								str_conditions, 
																								key_legal_conditions);
			Layout_item.addView(vista_elem);
			
			boolean anyade_pagina = true;

			
			if(anyade_pagina){
				((ViewPager) container).addView(Fondo_Page);
			}else{
				RelativeLayout.LayoutParams lp_fondo_page1
				= new RelativeLayout.LayoutParams(0,0);
				Fondo_Page.setLayoutParams(lp_fondo_page1);
			}
			Logger.debugSR1_Full("testin app", "tickets "+ tam_tickets + " " +position);
			// Closes the progress indicator of FragmentMyTicketsMainDetail after each page is
			// built. ViewPager also builds neighbouring pages, so this runs once per page it
			// creates.
			FragmentMyTicketsMainDetail.cierraProgrees();

			return Fondo_Page;
		}

		/**
		 * Removes the page view created for this position, cast back to the RelativeLayout
		 * instantiateItem returned.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((RelativeLayout) object);
		}
	}
	 
/* CLASE FILTRO HOTEL MAP GRID*/	
	
	public static class FiltroMapGridAdapter extends BaseAdapter {

		private Context context;
		private ArrayList<Item_Map> Item_Map_array;
	    LayoutInflater inflater;
	    private int width;
	    private int height;
	    private int margen_left;
	    private int margen_top;
	    private int margen_right;
	    private int margen_botton;
	    private int idTemplate;

	    /**
	     * Adapter for one page of map filter points. Each cell is a plain TextView of width x
	     * height that shows the point's title. When idTemplate is 7, titles are fitted with the
	     * parks text helper and cut to one line.
	     */
	    public FiltroMapGridAdapter(Context context, 
						    		ArrayList<Item_Map> Item_Map_array,
						    		int width, 
						    		int height, 
						    		int margen_left, 
						    		int margen_top, 
						    		int margen_right, 
						    		int margen_botton, 
						    		int id_Template) {
	        this.context = context;
	        this.Item_Map_array = Item_Map_array;
	        this.width = width;
	        this.height = height;
	        this.margen_left = margen_left;
	        this.margen_top = margen_top;
	        this.margen_right = margen_right;
	        this.margen_botton = margen_botton;
	        this.idTemplate = id_Template;
	    }

		@Override
		public int getCount() {
			return Item_Map_array.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the point's item id, not the Item_Map. getItemId always returns 0, so
			// callers must work from the position.
			return  Item_Map_array.get(position).getid_Item();
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		 static class ViewHolder {
				TextView TextView_Titulo;
		    }
		 
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			// Cells are recycled. A new TextView with its holder in the tag is made only when
			// convertView is null; otherwise the stored holder is reused and only the text is
			// rewritten below.
			if (convertView == null) {
				holder = new ViewHolder();
			
				holder.TextView_Titulo = new TextView(context);
				// GridView.LayoutParams, because the cell's parent is the GridView itself.
				holder.TextView_Titulo.setLayoutParams(new GridView.LayoutParams(width, height));
				holder.TextView_Titulo.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				convertView = holder.TextView_Titulo;
				convertView.setTag(holder);	
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The title is written with TEXT_POI_FILTER_MAP_FONT and top-left gravity, without
			// margins.
			Funciones_Utilidades.Pon_Atributos_texto_Full(	Item_Map_array.get(position).gettitulo(), 
																										context, 
																										"TEXT_POI_FILTER_MAP_FONT",
																										holder.TextView_Titulo, 
																										4,
																										Gravity.TOP | Gravity.LEFT, 
																										0,
																										0,
																										0,
																										0);
			// Template 7 measures and fits the title with the parks text helper, then forces one
			// line with an end ellipsis.
			if(7 == idTemplate){
				UtilsTextView.setTextParques(holder.TextView_Titulo, Item_Map_array.get(position).gettitulo(), false, context,false);
				holder.TextView_Titulo.setSingleLine();
				holder.TextView_Titulo.setEllipsize(TextUtils.TruncateAt.END);					
			}
			
			return convertView;
		}
	}

/* CLASE_ ShowCarruselMapFiltro: cada pagina muestra una rejilla con los filtros del mapa.*/
	public static class ShowCarruselMapFiltro extends PagerAdapter {
		private Context context;
		private LayoutInflater inflater;
		private ArrayList<Clase_Filtro_Hotel_Map> ArrayList_Clase_Filtro_Hotel_Map;
		private int config;
		private int ancho;
		private int alto;
		
		/**
		 * Contructor de la CLASE_ ShowCarruselMapFiltro
		 * @param context, contexto usado.
		 * @param ArrayList_Clase_Filtro_Hotel_Map, filtros de cada pagina.
		 * @param ancho.
		 * @param alto.
		 */
		public ShowCarruselMapFiltro(Context context,
										ArrayList<Clase_Filtro_Hotel_Map> ArrayList_Clase_Filtro_Hotel_Map, 
										int ancho, 
										int alto) {
			this.context = context;
			this.ArrayList_Clase_Filtro_Hotel_Map = ArrayList_Clase_Filtro_Hotel_Map;
			this.config = config;
			this.ancho = ancho;
			this.alto = alto;
		}

		@Override
		public int getCount() {
			// One page per 7-point chunk made by getViewCarrouselFiltroMap.
			return ArrayList_Clase_Filtro_Hotel_Map.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == (RelativeLayout) object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position_) {
			// Page geometry: 18% of the width stays free on the left, and 2% on the right and at
			// top and bottom. Example ancho 1000, alto 270: margen_left 180, margen_right 20,
			// ancho_sin_margen 800, alto_sin_margen 270 - 40 = 230.
			int margen_left = (int) (ancho* 0.18);
			int margen_right = (int) (ancho* 0.02);
			int ancho_sin_margen = ancho - (margen_right + margen_left);
			int alto_sin_margen = alto - (margen_right * 2);
			// Fixed 4 x 2 grid: 8 cells, one more than the 7 points per page.
			int numero_rows = 4;
			int numero_colum = 2;

			RelativeLayout Fondo_Page = new RelativeLayout(context);
			LinearLayout.LayoutParams lp_fondo_page = new LinearLayout.LayoutParams(
																	ancho, 
																	alto);
			Fondo_Page.setLayoutParams(lp_fondo_page);
			// Gravity pushes the margin box to the bottom right, leaving the 18% strip on the left
			// empty.
			Fondo_Page.setGravity(Gravity.BOTTOM | Gravity.RIGHT);

			LinearLayout Fondo_margen = new LinearLayout(context);
			LinearLayout.LayoutParams lp_Fondo_margen = new LinearLayout.LayoutParams(
					ancho_sin_margen + margen_right,alto_sin_margen + margen_right);
			Fondo_margen.setLayoutParams(lp_Fondo_margen);
			Fondo_Page.addView(Fondo_margen);
			
			// The GridView is created with MenuManager.getMe() as its context, not with the page
			// context.
			GridView Grid_Imagenes = new GridView( MenuManager.getMe());
			LinearLayout.LayoutParams lp_Grid_Imagenes = new LinearLayout.LayoutParams(
					ancho_sin_margen, alto_sin_margen);
			Grid_Imagenes.setMinimumHeight(alto_sin_margen);
			// Sets margins on the page's own params after they were applied. The page holds the
			// same object, so the margins take effect at the next layout.
			lp_fondo_page.setMargins(0,margen_right,margen_right,0);
			Grid_Imagenes.setLayoutParams(lp_Grid_Imagenes);

			Grid_Imagenes.setNumColumns(numero_colum);
			Grid_Imagenes.setFadingEdgeLength(0);

			// Spacing and cell size from the example: margen_lateral 24, column width 400 - 12 =
			// 388, margen_vertical 9, row height (230 - 27) / 4 = 50.
			int margen_lateral = (int)(ancho_sin_margen * 0.03);
			int tamanio = (ancho_sin_margen / numero_colum) - (margen_lateral / numero_colum);
			int margen_vertical = (int)(alto_sin_margen * 0.04);			
			int alto_item = (alto_sin_margen - (margen_vertical * (numero_rows - 1))) / numero_rows;
			int idTemplate = TemplateType.getTemplateEstablishment();

			Grid_Imagenes.setColumnWidth(tamanio); 
			Grid_Imagenes.setVerticalSpacing(margen_vertical);
			Grid_Imagenes.setHorizontalSpacing(margen_lateral);
			// A transparent selector and cache hint, so tapping a cell shows no highlight and
			// scrolling shows no colored background.
			Grid_Imagenes.setSelector(R.drawable.transparente);
			Grid_Imagenes.setCacheColorHint(Color.TRANSPARENT);

			// Cells are 388 x 50 in the example and have no margins. The template id decides
			// whether titles are fitted by the parks helper.
			FiltroMapGridAdapter grid_filtro =  new FiltroMapGridAdapter(MenuManager.getMe(),
																			ArrayList_Clase_Filtro_Hotel_Map.get(position_).getArray_Item_Map(), 
																			tamanio,  
																			alto_item, 
																			0,
																			0,
																			0,
																			0,
																			idTemplate);
			
			Grid_Imagenes.setAdapter(grid_filtro);

			Fondo_margen.addView(Grid_Imagenes);
			
			// Tapping a point shows only that point. The map is cleared, its point list is
			// replaced by a one-element list, and the points are reloaded with the arguments -1,
			// 2, 0. Unlike the arrows, the searched-points list is not changed.
			Grid_Imagenes.setOnItemClickListener(new GridView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View v,final int position, long id) {
					try {
						((Activity) context).runOnUiThread(new Runnable() {
							@Override
							public void run() {
								FragmentMapView.map.clear();
								ArrayList<Item_Map> Obtener_Todos_Item_select = new ArrayList<Item_Map>();
								// position_ picks the page and position picks the cell on it. Both
								// index into the same chunked lists the pager was built from.
								Obtener_Todos_Item_select.add(ArrayList_Clase_Filtro_Hotel_Map.get(position_).getArray_Item_Map().get(position));
								FragmentMapView.Obtener_Todos_Item_Map = Obtener_Todos_Item_select;
								FragmentMapView.CargarPuntosMapa(-1,2,0);
							}
						});
					} catch (Exception e) {}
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


	/******************************************************************************************************/
	/***                                                                                                ***/
	/***  CLASE_: CustomGridAdapterFunPictures Utilizada para la funcion Fun Pictures                   ***/
	/***                                                                                                ***/
	/******************************************************************************************************/		
	public static class  CustomGridAdapterFunPictures extends BaseAdapter {
		LayoutInflater inflater;
		private Context context;
		private ArrayList<Integer> ArrayList_Item_Gallery_adapter;
		private int tamanio;
		private int padding;
		
		/**
		 * Contructor de la CLASE_ CustomGridAdapterFunPictures.
		 * @param context, contexto usado.
		 * @param ArrayList_Item_Gallery_adapter, ids de las imagenes.
		 * @param tamanio, lado de cada celda.
		 * @param padding.
		 */
		public CustomGridAdapterFunPictures(Context context, ArrayList<Integer> ArrayList_Item_Gallery_adapter, int tamanio, int padding) {
			// Each cell is a square of side tamanio with padding on every side, showing the image
			// whose id is at that position.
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
			return ArrayList_Item_Gallery_adapter.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		static class ViewHolder {
			LinearLayout layout;
			CacheImageView imagen_item;
			}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			/*
			 *El GridView necesita un Adaptador esto es una clase intermedia. 
			 * se encarga de enlazar el array de objetos a mostrar en el GridView y
			 *la forma en la que se visualizará.
			 */
			final ViewHolder holder;
			// Recycled cells keep their layout and image view; only the image load below runs
			// again.
			if (convertView == null) {
				holder = new ViewHolder();
				holder.layout = new LinearLayout(context);
				holder.imagen_item = new CacheImageView(context);
				holder.layout.setLayoutParams(new GridView.LayoutParams(tamanio, tamanio));
				holder.layout.setPadding(padding, padding, padding, padding);
				holder.layout.addView(holder.imagen_item);
				convertView = holder.layout;
				convertView.setTag(holder);	
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			// The image id becomes a string key. The requested width and height are the API's
			// "original" size, not the cell size.
			String key_text_key = String.valueOf(ArrayList_Item_Gallery_adapter.get(position));
			int ancho_en_bbdd =  CacheUtils.obtieneAnchoImageApi("original");
			int alto_en_bbdd  =  CacheUtils.obtieneAltoImageApi("original");
			holder.imagen_item.setImageById(
			        											context, 
			        											key_text_key,
																Utils.getTamanoMedianoImage(context), 
			        											ancho_en_bbdd, 
			        											alto_en_bbdd, 
			        											0,
																true, 
			        											8, 
			        											2, 
			        											0, 
			        											0,
			        											0); 

			boolean load = false;
			return convertView;
			}	
		}

	
	
/**
 * Adaptador de paginas con una imagen a pantalla completa por pagina.
 */
		public static class FunPicturesTemplateAdapter extends PagerAdapter {
			
			private Context context;
			private LayoutInflater inflater;
			private ArrayList<String> image_id;
			private int config;
			private int ancho;
			private int alto;
			
			public FunPicturesTemplateAdapter(Context context, ArrayList<String> image_id, int config, int ancho, int alto) {
				// config is stored, but the pages always use ancho x alto.
				this.context = context;
				this.image_id = image_id;
				this.config = config;
				this.ancho = ancho;
				this.alto = alto;
				
			}
	
			@Override
			public int getCount() {
				return image_id.size() ;
			}
	
			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == (RelativeLayout) object;
			}
	
			@Override
			public Object instantiateItem(ViewGroup container, final int position) {
				RelativeLayout Fondo_Page = new RelativeLayout(context);
				RelativeLayout.LayoutParams lp_fondo_page = new RelativeLayout.LayoutParams(
																		ancho, 
																		alto);
				Fondo_Page.setLayoutParams(lp_fondo_page);
					CacheImageView cacheGenericView = new CacheImageView(context);
					RelativeLayout.LayoutParams lp_Imagen = new RelativeLayout.LayoutParams(
																		ancho, 
																		alto);
					lp_Imagen.addRule(RelativeLayout.CENTER_IN_PARENT);
					cacheGenericView.setLayoutParams(lp_Imagen);
					// The list entry is used as a template image key, not a cache image id. It is
					// loaded at original size into an ancho x alto view centred on the page.
					Funciones_Utilidades.Obtener_Image_Template_Plus(context, 
							cacheGenericView, 
							8,
							String.valueOf(image_id.get(position)), 		
							Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), 
							ancho, 
							alto, 
							0,
							0,
							3);
					Fondo_Page.addView(cacheGenericView);
					((ViewPager) container).addView(Fondo_Page);
					return Fondo_Page;
			}
	
			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
					((ViewPager) container).removeView((RelativeLayout) object);
				}
			}	



		
		/******************************************************************************************************/
		/***                                                                     **/
		/*** Clase:FragmentAdapterSpeakersDetail Usada ModuloEventSpeakerDetailAdapter de la función                ***/
		/***                                                                            ***/
		/******************************************************************************************************/		
		public static class  FragmentAdapterSpeakersDetail extends PagerAdapter {
			LinearLayout Layout_Principal;
			ProgressBar progressBar;
			private Context context;
			private ArrayList<String> image_id;
			private LayoutInflater inflater;
			private int id_progressbar;
			private int ancho;
			private int alto;
			ArrayList<ModuloEventSpeakerDetailAdapter> ArrayList_EventCompany;
			private int event_id;
			private Event event;
			private ArrayList<EventCompany> arr_companies;
			private ArrayList<EventActivityCalendar> arr_activities_calendar;
			private ArrayList<EventActivity> arr_activities;
			/**
			 * Contructor de la CLASE_: FragmentAdapterSpeakersDetail
			 * @param context, contexto usado.
			 * @param ancho.
			 * @param alto.
			 * @param ArrayList_EventCompany, paginas que se van a mostrar.
			 * @param event_id, id del evento.
			 * @param arr_activities_calendar.
			 * @param event, evento del que se obtienen las compañias.
			 * @param arr_activities.
			 */
			public FragmentAdapterSpeakersDetail(Context context, int ancho, int alto, ArrayList<ModuloEventSpeakerDetailAdapter> ArrayList_EventCompany, int event_id, ArrayList<EventActivityCalendar> arr_activities_calendar, Event event, ArrayList<EventActivity> arr_activities) {
				// Keeps the event's companies so a speaker's company can be matched to a sponsor
				// logo. event must not be null, because getCompanies is called on it here.
				this.context = context;
				this.ancho = ancho;
				this.alto = alto;
				this.ArrayList_EventCompany = ArrayList_EventCompany;
				this.event_id = event_id;
				this.event = event;
				arr_companies = event.getCompanies();
				this.arr_activities_calendar = arr_activities_calendar;
				this.arr_activities = arr_activities;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				// Each page's tab title comes from its module's name.
				return ArrayList_EventCompany.get(position).getName_tipo();
			}
			
			@Override
			public int getCount() {
				return ArrayList_EventCompany.size();
			}

			@Override
			public boolean isViewFromObject( View view, Object object) {
				// Pages here are LinearLayouts, matching what instantiateItem returns.
				return view == (LinearLayout) object;
			}

		@Override
		public Object instantiateItem(ViewGroup collection, final int position) {

			// Each page gets a new Layout_Principal and progress bar, stored in adapter fields.
			// The fields always refer to the page created most recently, and the task started
			// below reads id_progressbar when it finishes. The speaker detail is built by
			// CargandoInfoContenedor off the UI thread and attached in onPostExecute.
			Layout_Principal = new LinearLayout(context);
			Layout_Principal.setLayoutParams(new LinearLayout.LayoutParams(ancho, alto));
			Layout_Principal.setGravity(Gravity.CENTER);
			Layout_Principal.setOrientation(LinearLayout.VERTICAL);
			progressBar = new ProgressBar(context);
			// White spinner, 15% of the device width on each side, centred.
			RelativeLayout.LayoutParams lp_progressBar = new RelativeLayout.LayoutParams((int) (Utils.getWidthDevice(context)*0.15),(int) (Utils.getWidthDevice(context)*0.15));
			lp_progressBar.addRule(RelativeLayout.CENTER_IN_PARENT);
			progressBar.setLayoutParams(lp_progressBar);
			progressBar.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.white_progress));
			id_progressbar = Utils.getNumberId();
			progressBar.setId(id_progressbar);

			ModuloEventSpeakerDetailAdapter moduloResortCreditAdapter=ArrayList_EventCompany.get(position);
			String titulo= String.valueOf(moduloResortCreditAdapter.getName_tipo());
			String Tipo_RC=String.valueOf(moduloResortCreditAdapter.gettipo());
			// The wrapper carries Layout_Principal, so the task can return it from getLayout and
			// add the finished views to it.
			ClaseEventSpeakerDetailAdapter claseResortCreditAdapter=new ClaseEventSpeakerDetailAdapter(Layout_Principal, context, titulo, Tipo_RC, moduloResortCreditAdapter);
			CargandoInfoContenedor task=new CargandoInfoContenedor(event_id);
			task.execute(claseResortCreditAdapter);
				((ViewPager) collection).addView(Layout_Principal);

				return Layout_Principal;
		}

		 @Override
         public void destroyItem(ViewGroup container, int position, Object object) {
                 ((ViewPager) container).removeView((LinearLayout) object);
         }

         /**
          * Builds one speaker page. The header has the photo, name, position, company name (only
          * when there is no sponsor logo) and biography. An optional sponsor logo strip overlaps
          * the header, and the speaker's scheduled activities follow. Everything goes into one
          * ScrollView stored in ArrayListVistas, and onPostExecute adds it to the layout returned
          * by doInBackground.
          */
         public class CargandoInfoContenedor extends
        AsyncTask<ClaseEventSpeakerDetailAdapter, Void, LinearLayout> {
                 
                 ProgressBar mDialog;
                 String identificador="";
                 String id_imagen="";
                 ArrayList<View> ArrayListVistas = new ArrayList<View>();
                 private int event_id=0;
                
                 public CargandoInfoContenedor(int event_id){
                         
                         this.event_id=event_id;
                 }
                
                 @Override
                 protected void onPreExecute() {
                    }
                
                 // Construye en segundo plano la vista de detalle del ponente
                 @Override
                 protected LinearLayout doInBackground(ClaseEventSpeakerDetailAdapter... viewGroups) {
                	 	
     					int numeroColumnasContainer = Utils.getTamanioMargenLateralPastillasEvents(context);
         		    	int anchoContainer = (int) (Utils.getWidthDevice(context)*0.8);


                	 	int separacion= Utils.getTamanioMargenTemplatePorcent(context);
     					int separacion_sin_porcentaje = Utils.getTamanioMargenTemplate(context);

     					// The speaker comes from the module wrapper passed as the task's only
     					// argument.
     					EventSpeaker speaker=viewGroups[0].getModuloEventSpeakerDetailAdapter().getItem();
     					ScrollView scrollViewFondo = new ScrollView(context);
     					LinearLayout.LayoutParams lp_Scrollview_Fondo_background = new LinearLayout.LayoutParams(ancho, alto);
     					scrollViewFondo.setLayoutParams(lp_Scrollview_Fondo_background);
     					

     					LinearLayout.LayoutParams lp_RelativeLayout_Fondo_background = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
     					LinearLayout RelativeLayout_Fondo_background = new LinearLayout(context);
     					RelativeLayout_Fondo_background.setOrientation(LinearLayout.VERTICAL);
     					RelativeLayout_Fondo_background.setLayoutParams(lp_RelativeLayout_Fondo_background);
     					// Page background image at device size, drawn on the vertical container
     					// that holds all sections.
     					Funciones_Utilidades.Obtener_Image_Template(context, RelativeLayout_Fondo_background, 2, "MAIN_BACKGROUND_MY_CONGRESSES_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);

     					int anchoportadaContainer = (int) (Utils.getWidthDevice(context)*0.5);
     					int altoportada = (int) (Utils.getHeightDevice(context) * 0.1);
     					RelativeLayout.LayoutParams lp_Imagen_Posicion_Portada = new RelativeLayout.LayoutParams(altoportada, altoportada);
     					
     					
     					int anchoImagenCentro = (int) (Utils.getHeightDevice(context)*0.8);
     					int altoImagenCentro = (int) (Utils.getHeightDevice(context)*0.2);
     							
     					RelativeLayout.LayoutParams lp_ImageViewCenter = new RelativeLayout.LayoutParams(anchoImagenCentro, altoImagenCentro);
     					LinearLayout Layout_Cabecera = new LinearLayout(context);
     					LinearLayout.LayoutParams lp_Layout_Cabecera = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
     					Layout_Cabecera.setOrientation(LinearLayout.VERTICAL);
     					Layout_Cabecera.setGravity(Gravity.CENTER);
     					Layout_Cabecera.setLayoutParams(lp_Layout_Cabecera);
     					Layout_Cabecera.setBackgroundColor(Color.WHITE);
     					// The header has a white background color, then the header template image
     					// is applied on top of it.
     					Funciones_Utilidades.Obtener_Image_Template(context, Layout_Cabecera, 2, "SPEAKER_BACKGROUND_HEADER_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);


     					LinearLayout.LayoutParams lp_Layout_Info_Cabecera = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
     					Layout_Cabecera.setOrientation(LinearLayout.VERTICAL);
     					Layout_Cabecera.setGravity(Gravity.CENTER);
     					Layout_Cabecera.setLayoutParams(lp_Layout_Info_Cabecera);
     					
     					
     					// The speaker photo is a square of 35% of the device width, e.g. 378 px on
     					// a 1080 px screen, with twice the template margin above it.
     					int tamanioImagen= (int) (Utils.getWidthDevice(context) * 0.35);
     														CacheImageView ImageView_Principal_Icono = new CacheImageView(context);
     														LinearLayout.LayoutParams lp_ImageView = new LinearLayout.LayoutParams(tamanioImagen, tamanioImagen);
     														lp_ImageView.setMargins(0, separacion_sin_porcentaje*2, 0, 0);
     														ImageView_Principal_Icono.setLayoutParams(lp_ImageView);
     														Layout_Cabecera.addView(ImageView_Principal_Icono);
     														FuncionesEvents.pintaUserPhotoSpeaker(context, ImageView_Principal_Icono, speaker, tamanioImagen);
     					
     														Layout_Cabecera.addView(FuncionesEvents.getText_Align(context, "SPEAKER_FORM_NAME_SPEAKER_FONT", speaker.getName(), Gravity.CENTER, 0, separacion_sin_porcentaje, 0, 0 ));
     														Layout_Cabecera.addView(FuncionesEvents.getText_Align(context, "SPEAKER_FORM_POSITION_SPEAKER_FONT", speaker.getPosition(), Gravity.CENTER, 0, separacion_sin_porcentaje/2, 0, separacion_sin_porcentaje));

     														// Finds the speaker's company among the event's
     														// companies. A null result or a logotype of -1 or 0
     														// means no logo will be shown, so the company name
     														// is printed as text instead.
     														EventCompany ev_sponsor=FuncionesEvents.getEventCompanyById(context, arr_companies, speaker.getCompanyId());
     														try{
     														if ((ev_sponsor==null)||(ev_sponsor.getLogotype()==-1)||(ev_sponsor.getLogotype()==0)){
     															Layout_Cabecera.addView(FuncionesEvents.getText_Align(context, "SPEAKER_FORM_COMPANY_SPEAKER_FONT", speaker.getCompanyName(), Gravity.CENTER, 0, 0, 0, separacion_sin_porcentaje));
     															
     														}
     														}catch(Exception e) {
     														}
     														// The biography is left-aligned, with double margins
     														// on the sides and at the bottom.
     														Layout_Cabecera.addView(FuncionesEvents.getText_Align(context, "SPEAKER_FORM_DESCRIPTION_SPEAKER_FONT", speaker.getBiography(), Gravity.LEFT, separacion_sin_porcentaje*2, separacion_sin_porcentaje, separacion_sin_porcentaje*2, separacion_sin_porcentaje*2 ));

     														
     														// The sponsor logo box is 60% of the device width
     														// and half as tall, with a border of 0.4% of the
     														// width. Example width 1000: a 600 x 300 box and a 4
     														// px border.
     														int anchofondosponsor = (int) (Utils.getWidthDevice(context)*0.6);
     														int altofondosponsor = anchofondosponsor/2;
     														
     														int tamanioBordeImagen = (int) (Utils.getWidthDevice(context) * 0.004);
     										     					
     														RelativeLayout_Fondo_background.addView(Layout_Cabecera);

     														// The logo strip is built only when a sponsor is
     														// found and its logotype is neither -1 nor 0. This
     														// is the exact opposite of the text case above, so
     														// exactly one of company name and logo appears.
     														if (ev_sponsor!=null){
     															final int idsponsor=ev_sponsor.getId();
     															if ((ev_sponsor.getLogotype()!=-1)&&(ev_sponsor.getLogotype()!=0)){
     									     					RelativeLayout relFranja;
     									     					relFranja = new RelativeLayout(context);
     									     					// Strip height is the box plus two borders: 308 px
     									     					// in the example.
     									     					LinearLayout.LayoutParams lp_rel_franja = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tamanioBordeImagen*2+altofondosponsor);

     									     					relFranja.setGravity(Gravity.TOP);
     									     					// A negative top margin of half the box plus one
     									     					// border (-154 in the example) pulls the strip up
     									     					// over the bottom of the header.
     									     					lp_rel_franja.setMargins(0, -1*(altofondosponsor/2+tamanioBordeImagen), 0, 0);
     									     					
     									     					relFranja.setLayoutParams(lp_rel_franja);
     									     					RelativeLayout_Fondo_background.addView(relFranja);
     									     					
     									     					FrameLayout relFranja2;
     									     					relFranja2 = new FrameLayout(context);
     									     					// A white band over the top half of the strip, which
     									     					// is the half that overlaps the header, drawn under
     									     					// the logo box.
     									     					LinearLayout.LayoutParams lp_rel_franja2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (tamanioBordeImagen*2+altofondosponsor)/2);

     									     					relFranja2.setLayoutParams(lp_rel_franja2);
     									     					relFranja2.setBackgroundColor(Color.WHITE);
     									     					relFranja.addView(relFranja2);
     									     					
     									     					
     									     					
     									     					LinearLayout LinearLayout_Fondo_Item_Logo = new LinearLayout(context);
     														LinearLayout.LayoutParams lp_LinearLayout_Fondo_Item_Logo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tamanioBordeImagen*2+altofondosponsor);
     														LinearLayout_Fondo_Item_Logo.setGravity(Gravity.CENTER_HORIZONTAL);
     														LinearLayout_Fondo_Item_Logo.setLayoutParams(lp_LinearLayout_Fondo_Item_Logo);
     														LinearLayout_Fondo_Item_Logo.setOrientation(LinearLayout.VERTICAL);
     														relFranja.addView(LinearLayout_Fondo_Item_Logo);
     														
     														LinearLayout LinearLayout_Container_Logo_Border = new LinearLayout(context);
     														// The border container is the box size plus two
     														// borders each way (608 x 308), so the white logo
     														// container inside leaves a 4 px frame.
     														LinearLayout.LayoutParams lp_LinearLayout_Container_Logo_Border = new LinearLayout.LayoutParams(tamanioBordeImagen*2+anchofondosponsor, tamanioBordeImagen*2+altofondosponsor);
     														LinearLayout_Container_Logo_Border.setLayoutParams(lp_LinearLayout_Container_Logo_Border);
     														LinearLayout_Container_Logo_Border.setOrientation(LinearLayout.VERTICAL);
     														
     														LinearLayout_Fondo_Item_Logo.addView(LinearLayout_Container_Logo_Border);
     														
     														LinearLayout_Container_Logo_Border.setGravity(Gravity.CENTER);
     														Funciones_Utilidades.PintaBackgroundColor(context, "SPONSOR_BORDE_BACKGROUND_COLOR", LinearLayout_Container_Logo_Border, 2);
     														
     														
     														final LinearLayout LinearLayout_Container_Logo = new LinearLayout(context);
     														LinearLayout.LayoutParams lp_LinearLayout_Container_Logo = new LinearLayout.LayoutParams(anchofondosponsor, altofondosponsor);
     														LinearLayout_Container_Logo.setLayoutParams(lp_LinearLayout_Container_Logo);
     														LinearLayout_Container_Logo.setOrientation(LinearLayout.VERTICAL);
     														LinearLayout_Container_Logo.setBackgroundColor(Color.WHITE);
     														LinearLayout_Container_Logo_Border.addView(LinearLayout_Container_Logo);
     														
     	   													// This background resource replaces the color set by
     	   													// PintaBackgroundColor above, because a view has
     	   													// only one background.
     	   													LinearLayout_Container_Logo_Border.setBackgroundResource(R.drawable.caja_bordes_grises);

     														Funciones_Utilidades.Obtener_Image_Template(context, LinearLayout_Container_Logo, 2, "SPONSOR_BACKGROUND_LOGO_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);
     													
     									     		      final
     												             CacheImageView     ImageView_Logo = new CacheImageView(context);
     									     		    	  LinearLayout.LayoutParams lp_ImageView_Logo = new LinearLayout.LayoutParams(anchofondosponsor, altofondosponsor);
     									     		    	  ImageView_Logo.setLayoutParams(lp_ImageView_Logo);
     									     		    	  LinearLayout_Container_Logo.addView(ImageView_Logo);
     												           
     									     		    	  // Gives the header a bottom margin of half the box
     									     		    	  // height, 150 px in the example. These params were
     									     		    	  // already set on the header, so the change takes
     									     		    	  // effect at layout.
     									     		    	  lp_Layout_Info_Cabecera.setMargins(0, 0, 0,altofondosponsor/2);
     									     		    	 // The logo is loaded without resizing, at medium
     									     		    	 // download size, into the full box.
     									     		    	 ImageView_Logo.setImageByIdNoResize(context, String.valueOf(ev_sponsor.getLogotype()), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), anchofondosponsor, altofondosponsor, 0, true, 3, 1, 0, 0, 0);

     												             // When idsponsor is not -1, tapping the logo opens
     												             // target 95 with the event id and the sponsor id.
     												             if (idsponsor!=-1){
     													        	 ImageView_Logo.setOnClickListener(new View.OnClickListener() {
    																	
    																	@Override
    																	public void onClick(View v) {
    																		TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
    																		parametros_tree.put("idevent", String.valueOf(event.getid()));
    											        					parametros_tree.put("idsponsor", String.valueOf(idsponsor));
    											        					int fragmento = 95;
    												        					Navegacion navegacion=new Navegacion(fragmento, 0, parametros_tree);
    											    							Almacen_Navegacion.Aniadir_Elemento(navegacion);
    											        					ManagerInterno.show(fragmento, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(fragmento));
    																	}
    																});
     												             }
     															}
     														}

     														 // This speaker's activities are filtered from
     														 // arr_activities by speaker id, then expanded into
     														 // their calendar entries. The result overwrites the
     														 // adapter field arr_activities_calendar.
     														 ArrayList<EventActivity> arr_activities_speaker=new ArrayList<EventActivity>();
     														 
     														 arr_activities_speaker=FuncionesEvents.getEventActivitiesBySpeaker(context, arr_activities,speaker.getId());
     														 
     														arr_activities_calendar=FuncionesEvents.getEventCalendarItemsTodos(context, arr_activities_speaker);
     													
     														// The ACTIVITIES heading and the list appear only
     														// when the speaker has at least one calendar entry.
     														if ((arr_activities_calendar!=null)&&(arr_activities_calendar.size()>0)){
     															TextView TextView_Speakers_Item=new TextView(context);
     															RelativeLayout_Fondo_background.addView(TextView_Speakers_Item);
     															Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ACTIVITIES"), context, "DEFAULT_FONT", TextView_Speakers_Item, 4, Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
     															
     															// The ids of all this speaker's calendar entries are
     															// collected and passed to every row, together with
     															// the event id.
     															JSONArray jsonarr_ids_activities = new JSONArray();
     															for (int u=0;u<arr_activities_calendar.size();u++){
     																jsonarr_ids_activities.put(arr_activities_calendar.get(u).getid());
     															}
     															
     															LinearLayout Layout_Lista_Actividades;
     															LinearLayout.LayoutParams lp_Layout_Lista_Actividades;
     	   													Layout_Lista_Actividades = new LinearLayout(context);
     	   													lp_Layout_Lista_Actividades = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
     	   													
     	   													Layout_Lista_Actividades.setOrientation(LinearLayout.VERTICAL);
     	   													// The list uses double template margins at the sides
     	   													// and single margins above and below.
     	   													lp_Layout_Lista_Actividades.setMargins(separacion_sin_porcentaje*2, separacion_sin_porcentaje, separacion_sin_porcentaje*2, separacion_sin_porcentaje);
     	   													Layout_Lista_Actividades.setGravity(Gravity.CENTER_HORIZONTAL);

     	   													Layout_Lista_Actividades.setLayoutParams(lp_Layout_Lista_Actividades);
     												RelativeLayout_Fondo_background.addView(Layout_Lista_Actividades);
     												
     												EventActivityCalendar evactivitycalendar;
     								   			 	for(int i=0; i<arr_activities_calendar.size();i++){
     								   			 		
     								   			 		evactivitycalendar = arr_activities_calendar.get(i);
     														
     								   			 		// Each calendar entry becomes one row built by
     								   			 		// FuncionesEvents, in list order.
     								   			 		Layout_Lista_Actividades.addView(FuncionesEvents.ObtenerFilaActivityCalendar( evactivitycalendar, context, event_id, true, jsonarr_ids_activities, null));
     								   			 			
     								   			 	}

     														}
     														
     														scrollViewFondo.addView(RelativeLayout_Fondo_background);
     													
     														 // The scroll view is only stored here. It is
     														 // attached on the UI thread in onPostExecute.
     														 ArrayListVistas .add(scrollViewFondo);
     	 														
     														// Returns the page layout that was handed to the
     														// wrapper in instantiateItem.
     														return viewGroups[0].getLayout();
 														
       					}
       					
       					@Override
       					protected void onPostExecute(final LinearLayout layout) {
       			        	 final Activity activity = (Activity) context;

       							 // Looks the spinner up in the whole activity by the adapter's
       							 // id_progressbar. A failure while removing it is printed, and the
       							 // views are still added.
       							 ProgressBar child = (ProgressBar)((Activity)context).findViewById(id_progressbar);

       	                         try{
       	                        	 Layout_Principal.removeView(child);

       	                                 }catch (Exception e) {
       	                                         e.printStackTrace();
       	                                }
       			                 // Adds the stored views to the returned layout in the order they
       			                 // were stored.
       			                 activity.runOnUiThread(new Runnable() {
       			                         public void run() {
       			                        	 for(int i = 0; i < ArrayListVistas.size(); i++){
       			                        		 layout
       															.addView(ArrayListVistas.get(i));
       			                        	 }
       			                         }
       			                 });
       			        
       			        }
		}}

	/**
	 * Pager of activity calendar detail pages for one event. Each page finds the matching
	 * EventActivity, and a CargandoInfoContenedor task builds title, date, hours, location, info
	 * icons, description and speaker rows. The constructor looks the event up in
	 * MenuManager.user_sync_data; it supplies the speakers and the name used by the location
	 * screens.
	 */
	public static class FragmentAdapterEventActividadesDetail extends PagerAdapter {

		private int alto;
		private int ancho;
		private Context context;

		RelativeLayout Fondo;

		ArrayList<ModuloEventActividadesCalendarDetailAdapter> ArrayList_EventCompany;

		private LayoutInflater inflater;

		private EventActivity eventactivity;
		private ArrayList<EventSpeaker> arr_speakers;
		private Event event;
		private int event_id;
		ArrayList<EventActivity> arr_activities;
		EventActivity eventActivity;
		private boolean speaker_pulsable;
		private NetworkInterface net;
		ProgressBar progressBar;
		private int id_progressbar;
		private ArrayList<String> image_id;

		public FragmentAdapterEventActividadesDetail(Context context, int ancho,
				int alto,
				ArrayList<ModuloEventActividadesCalendarDetailAdapter> ArrayList_EventCompany,
				int event_id,EventActivity event_activity, boolean speaker_pulsable, ArrayList<EventActivity> arr_activities,NetworkInterface netaux) {
			super();
			this.context = context;
			this.ancho = ancho;
			this.alto = alto;
			this.ArrayList_EventCompany = ArrayList_EventCompany;
			this.event_id = event_id;
			this.speaker_pulsable=speaker_pulsable;
			// event_id must match an event in user_sync_data, because getSpeakers is called on the
			// result without a null check.
			event=FuncionesUserSync.getEventById(context, MenuManager.user_sync_data, String.valueOf(event_id));
			this.arr_speakers=event.getSpeakers();
			this.eventactivity=event_activity;
			this.arr_activities=arr_activities;
			
			// The activity passed in is replaced by null. The task finds eventactivity again from
			// arr_activities by the calendar entry's activity id.
			eventactivity = null;
			this.net=netaux;
		}

		@Override
		public int getCount() {
			return ArrayList_EventCompany.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == (RelativeLayout) object;
		}
		
		@Override
		public CharSequence getPageTitle(int position) {
		  return ArrayList_EventCompany.get(position).getName_tipo();
		}

        /**
         * Builds the page shell (scroll view, layout, Fondo) and starts the detail task. The page
         * is added to the pager only when an EventActivity was chosen; otherwise the empty shell
         * is returned without being added.
         */
        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {

            final RelativeLayout Fondo_Page = new RelativeLayout(context);
            RelativeLayout.LayoutParams lp_fondo_page = new RelativeLayout.LayoutParams(ancho, alto);
            Fondo_Page.setLayoutParams(lp_fondo_page);

            ScrollView ScrollView_General = new ScrollView(context);
            FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            ScrollView_General.setLayoutParams(lp_ScrollView_General);
            ScrollView_General.setVerticalScrollBarEnabled(false);
            Fondo_Page.addView(ScrollView_General);
            LinearLayout Layout_Principal = new LinearLayout(context);
            // Layout_Principal is device-width. It sits inside the Fondo field, which each page
            // overwrites and which onPostExecute uses to remove the spinner.
            Layout_Principal.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context), FrameLayout.LayoutParams.MATCH_PARENT));
            Layout_Principal.setGravity(Gravity.CENTER);
            Layout_Principal.setOrientation(LinearLayout.VERTICAL);
            Fondo = new RelativeLayout(context);
            Fondo.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context), FrameLayout.LayoutParams.MATCH_PARENT));
            progressBar = new ProgressBar(context);
            RelativeLayout.LayoutParams lp_progressBar = new RelativeLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.15), (int) (Utils.getWidthDevice(context) * 0.15));
            lp_progressBar.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            progressBar.setLayoutParams(lp_progressBar);
            progressBar.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.white_progress));
            id_progressbar = Utils.getNumberId();
            progressBar.setId(id_progressbar);

            ModuloEventActividadesCalendarDetailAdapter moduloResortCreditAdapter = ArrayList_EventCompany.get(position);
            String titulo = String.valueOf(moduloResortCreditAdapter.getName_tipo());
            String Tipo_RC = String.valueOf(moduloResortCreditAdapter.gettipo());
            Fondo.addView(Layout_Principal);
            ScrollView_General.addView(Fondo);
            EventActivityCalendar eventactivitycalendar = ArrayList_EventCompany.get(position).getItem();
            int id_activity = eventactivitycalendar.getactivity();
            // Try the activity at the same position first, otherwise search the whole list
            eventActivity = null;
            boolean hubo_coincidencia = false;
            // A match sets hubo_coincidencia. An index past the end of arr_activities throws, is
            // printed and leaves the flag false, so the full search still runs.
            try {
                eventActivity = arr_activities.get(position);
                if (id_activity == eventActivity.getid()) {
                    hubo_coincidencia = true;
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
            if (!hubo_coincidencia) {
                // Linear search that stops at the first entry whose id equals id_activity.
                // Exceptions on single entries are printed and the search continues.
                for (int j = 0; j < arr_activities.size(); j++) {
                    try {
                        eventActivity = arr_activities.get(j);
                        if (id_activity == eventActivity.getid()) {
                            break;
                        }
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (eventActivity != null) {
                // When the activity stores -1 or 0 as its place module, the module is worked out
                // from the place id instead.
                int moduloActividad = eventActivity.getModuloPlace();
                if (moduloActividad == -1 || moduloActividad == 0) {
                    moduloActividad = Funciones_Utilidades.Obtener_ModuloFromItem(context, eventActivity.getplace());
                }
                String namePlace = eventActivity.getNamePlace();
                // The wrapper carries the page layout, the coordinates, the place id, the module
                // and the place name that doInBackground uses for the location line.
                ClaseEventActividadesCalendarDetailAdapter claseResortCreditAdapter = new ClaseEventActividadesCalendarDetailAdapter(Layout_Principal, context, titulo, Tipo_RC, moduloResortCreditAdapter, eventActivity.getlatitude(), eventActivity.getlongitude(), eventActivity.getplace(), moduloActividad, namePlace);
                new CargandoInfoContenedor(event_id, net).execute(claseResortCreditAdapter);
                ((ViewPager) container).addView(Fondo_Page);
            }
            return Fondo_Page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((RelativeLayout) object);
        }

        /**
         * Builds the detail body for one calendar entry off the UI thread and keeps it in
         * ArrayListVistas. onPostExecute removes the spinner from Fondo and adds the stored views
         * to the returned layout.
         */
        public class CargandoInfoContenedor extends AsyncTask<ClaseEventActividadesCalendarDetailAdapter, Void, LinearLayout> {
            ProgressBar mDialog;
            String identificador = "";
            String id_imagen = "";
            ArrayList<View> ArrayListVistas;

            {
                ArrayListVistas = new ArrayList<>();
            }

            private int event_id;
            private NetworkInterface net;

            public CargandoInfoContenedor(int event_id_aux, NetworkInterface netaux) {
                event_id = 0;
                event_id = event_id_aux;
                net = netaux;
            }

            protected void onPreExecute() {

            }

            @Override
            protected void onPostExecute(final LinearLayout layout) {
                // Finds the spinner by the adapter's id_progressbar, then removes it from the
                // current Fondo field before adding the stored views.
                ProgressBar child = (ProgressBar) ((Activity) context).findViewById(id_progressbar);
                Fondo.removeView(child);
                ((Activity) context).runOnUiThread(new Runnable() {
                    public void run() {
                        for (int i = 0; i < ArrayListVistas.size(); i++) {
                            layout.addView(ArrayListVistas.get(i));
                        }
                    }
                });
            }

            @Override
            protected LinearLayout doInBackground(ClaseEventActividadesCalendarDetailAdapter... arg0) {
                int margenlateral = Utils.getTamanioMargenLateralPastillasEvents(context);
                EventActivityCalendar eventactivitycalendar = arg0[0].getModuloEventActividadesCalendarDetailAdapter().getItem();
                try {
                    // Finds the activity again in arr_activities by id. A failure is swallowed and
                    // leaves the adapter field eventactivity with its earlier value.
                    eventactivity = FuncionesEvents.getEventActivityById(context, arr_activities, eventactivitycalendar.getactivity());
                } catch(Exception e) {
                }
                // Title, date and hour rows share one params object 80% of the device width wide,
                // so a change to it affects all three.
                int ancho_texto = (int)(Utils.getWidthDevice(context)*0.8);
                int margen_textos = Utils.getTamanioMargenTemplatePorcent(context);
                int margen_textos_no_porcent = Utils.getTamanioMargenTemplate(context);
                ScrollView scrollViewFondo = new ScrollView(context);
                LinearLayout.LayoutParams lp_Scrollview_Fondo_background = new LinearLayout.LayoutParams(ancho, LinearLayout.LayoutParams.MATCH_PARENT);
                // The scroll view leaves the lateral pill margin above and below.
                lp_Scrollview_Fondo_background.setMargins(0, margenlateral, 0, margenlateral);
                scrollViewFondo.setLayoutParams(lp_Scrollview_Fondo_background);
                scrollViewFondo.setVerticalScrollBarEnabled(false);
                LinearLayout.LayoutParams lp_Container_Info = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                lp_Container_Info.setMargins(0,0,0,margen_textos);
                LinearLayout Container_Info = new LinearLayout(context);
                Container_Info.setOrientation(LinearLayout.VERTICAL);
                Container_Info.setLayoutParams(lp_Container_Info);
                Container_Info.setGravity(Gravity.CENTER);
                TextView TextView_Titulo_Item = new TextView(context);
                LinearLayout.LayoutParams lp_TextView_Titulo_Modulo = new LinearLayout.LayoutParams(ancho_texto, LinearLayout.LayoutParams.WRAP_CONTENT);
                TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Modulo);
                Container_Info.addView(TextView_Titulo_Item);
                TextView TextView_Date_Item = new TextView(context);
                TextView_Date_Item.setLayoutParams(lp_TextView_Titulo_Modulo);
                Container_Info.addView(TextView_Date_Item);
                TextView TextView_Hora_Item = new TextView(context);
                TextView_Hora_Item.setLayoutParams(lp_TextView_Titulo_Modulo);
                Container_Info.addView(TextView_Hora_Item);
                TextView TextView_Location = new TextView(context);
                LinearLayout.LayoutParams lp_TextView_Location = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                TextView_Location.setLayoutParams(lp_TextView_Location);
                Container_Info.addView(TextView_Location);
                try {
                    // The info icons row needs the current establishment id. Any failure drops
                    // only this row, and the page goes on.
                    int id_complex_actual = MenuManager.establishment.getid_Establishment();
                    Container_Info.addView(FuncionesEvents.getViewLayoutIconsInfoEvent(context, event_id, eventactivity, eventactivitycalendar, margen_textos_no_porcent, id_complex_actual, net));
                } catch(Exception e) {
                }
                try {
                    Container_Info.addView(FuncionesEvents.getViewLayoutSeparationLine(context, (int) (Utils.getHeightDevice(context) * 0.005), "SEPARATION_LINE_ACTIVITY_LIST_IMAGE"));
                } catch(Exception e) {
                }
                //-- descripcion
                try {
                    // INFORMATION heading with an icon 8% of the device width wide.
                    Container_Info.addView(FuncionesEvents.getViewLayoutIconsText(context, (int) (Utils.getWidthDevice(context) * 0.08), "ICON_ABOUT_US_MY_CONGRESSES_IMAGE", "ACTIVITY_FORM_TITLE_INFORMATION_FONT", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "INFORMATION"), 0, margen_textos_no_porcent, 0, margen_textos_no_porcent));
                } catch(Exception e) {
                }
                String descr = eventactivity.getdescription();
                // The description is added only when Utils.checkStr accepts it, with three
                // template margins below.
                if (Utils.checkStr(descr)) {
                    try {
                        Container_Info.addView(FuncionesEvents.getText(context, "ACTIVITY_FORM_DESCIPTION_ACTIVITY_FONT", descr, 0, 0, 0, margen_textos_no_porcent*3));
                    } catch(Exception e) {
                    }
                }
                // Date, hours and name are written into views created earlier. Their order on
                // screen is title, date, hour, whatever the order of these calls.
                String strdate = UtilsDates.getLongDateEvents(eventactivitycalendar.getdate(), false);
                Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "DATETO");
                Funciones_Utilidades.Pon_Atributos_texto_Full(strdate, context, "ACTIVITY_FORM_FULLDATE_MY_CONGRESSES_FONT", TextView_Date_Item, 4, Gravity.CENTER, margen_textos, margen_textos, margen_textos, 0);
                String start = UtilsDates.getHourMinutes(eventactivitycalendar.getstarts());
                String end = UtilsDates.getHourMinutes(eventactivitycalendar.getends());
                // The hours read as start and end with a dash between them, e.g. "10:00 - 11:30".
                String str_hour = start + " - " + end;
                Funciones_Utilidades.Pon_Atributos_texto_Full(str_hour, context, "ACTIVITY_FORM_HOUR_MY_CONGRESSES_FONT", TextView_Hora_Item, 4, Gravity.CENTER, margen_textos, 0, margen_textos, margen_textos);
                String str_name = eventactivitycalendar.getNameActivity();
                Funciones_Utilidades.Pon_Atributos_texto_Full(str_name, context, "ACTIVITY_FORM_NAME_ACTIVITY_MY_CONGRESSES_FONT", TextView_Titulo_Item, 4, Gravity.CENTER, margen_textos, margen_textos, margen_textos, 0);
                Logger.debugSR1_Basic("EVENT", "actividad mapa: " + arg0[0].getLatitud() + " " + arg0[0].getLongitud() + " "+ arg0[0].getTitulo() + " "+ arg0[0].getPlace());
                Logger.debugSR1_Basic("EVENT", "actividad mapa: " + arg0[0].getPlace() + " " + arg0[0].getModuloPlace());
                // A place id other than -1 and 0 takes priority over raw coordinates. The place's
                // module item must exist, and its coordinates must not both be -1 or both be 0;
                // latitude 0 with longitude 5 passes. The line then reads LOCATION: title and
                // opens target 156 for that item with tipo 2.
                final int place = arg0[0].getPlace();
                if (place != -1 && place != 0) {
                    Modulo_Generico modulogenerico = Funciones_Utilidades.Obtener_Item_Modulo_Reducido_Congreso(arg0[0].getModuloPlace(), place, context, "", "");
                    if (modulogenerico != null
                            && (modulogenerico.getlatitud() != -1.0 || modulogenerico.getlongitud() != -1.0)
                            && (modulogenerico.getlongitud() != 0.0 || modulogenerico.getlatitud() != 0.0)) {
                        final Item_Map itemmap = new Item_Map(place,
                                arg0[0].getModuloPlace(),
                                modulogenerico.getid_Categoria(),
                                place,
                                modulogenerico.getlongitud(),
                                modulogenerico.getlatitud(),
                                0,
                                modulogenerico.getid_hotel(),
                                modulogenerico.gettitulo(),
                                modulogenerico.getsubtitulo(),
                                modulogenerico.getid_icon(),
                                modulogenerico.getimages(),
                                0
                        );
                        String situation = Funciones_Utilidades.Obtener_String_Key(context, "LOCATION") + ": " + modulogenerico.gettitulo();
                        Funciones_Utilidades.Pon_Atributos_texto_Full(situation, context, "ACTIVITY_FORM_LOCATION_FONT", TextView_Location, 4, Gravity.CENTER, margen_textos, 0, margen_textos, margen_textos);
                        TextView_Location.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                if (itemmap != null) {
                                    TreeMap<String, String> parametros_tree = new TreeMap<>();
                                    parametros_tree.put("module", String.valueOf(itemmap.getid_modulo()));
                                    parametros_tree.put("item", String.valueOf(itemmap.getid_Item()));
                                    parametros_tree.put("tipo", String.valueOf(2));
                                    parametros_tree.put("name", event.getname());
                                    parametros_tree.put("detail", String.valueOf(0));
                                    Navegacion navegacion = new Navegacion(156, 0, parametros_tree);
                                    Almacen_Navegacion.Aniadir_Elemento(navegacion);
                                    ManagerInterno.show(156, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(156));
                                }
                            }
                        });
                    } else {
                        Logger.debugSR1_Basic("EVENT", "actividad mapa: vacio");
                    }
                } else if (arg0[0].getLatitud() != -1.0 && arg0[0].getLatitud() != 0.0 && arg0[0].getLongitud() != -1.0
                        && arg0[0].getLongitud() != 0.0) {
                    // Without a place, raw coordinates are used only when neither latitude nor
                    // longitude is -1 or 0. The line reads LOCATION: TAP_HERE and opens target 156
                    // with tipo 7, module and item -1, and a coordinates JSON with the activity
                    // name, lat, lon, and 0 for level and hotel.
                    String situation = Funciones_Utilidades.Obtener_String_Key(context, "LOCATION") + ": " + Funciones_Utilidades.Obtener_String_Key(context, "TAP_HERE");
                    Funciones_Utilidades.Pon_Atributos_texto_Full(situation, context, "ACTIVITY_FORM_LOCATION_FONT", TextView_Location, 4, Gravity.CENTER, margen_textos, 0, margen_textos, margen_textos);
                    TextView_Location.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            TreeMap<String, String> parametros_tree = new TreeMap<>();
                            parametros_tree.put("module", String.valueOf(-1));
                            parametros_tree.put("item", String.valueOf(-1));
                            parametros_tree.put("tipo", String.valueOf(7));
                            parametros_tree.put("name", event.getname());
                            parametros_tree.put("detail", String.valueOf(0));
                            JSONObject jsoncoor = new JSONObject();
                            try {
                                jsoncoor.put("name", arg0[0].getModuloEventActividadesCalendarDetailAdapter().getItem().getNameActivity());
                                jsoncoor.put("lat", arg0[0].getLatitud());
                                jsoncoor.put("lon", arg0[0].getLongitud());
                                jsoncoor.put("idlevel", 0);
                                jsoncoor.put("idhotel", 0);
                                parametros_tree.put("coordenadas", jsoncoor.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Navegacion navegacion = new Navegacion(156, 0, parametros_tree);
                            Almacen_Navegacion.Aniadir_Elemento(navegacion);
                            ManagerInterno.show(156, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(156));
                        }
                    });
                }

                // The speakers section appears only when the activity lists speakers. Each entry
                // is a JSON string whose id is taken out; an entry that is not valid JSON is
                // printed and skipped.
                ArrayList<String> arrspeakersactivity = eventactivity.getSpeakers();
                Logger.debugSR1_Full("EVENT", "arrspeakersactivity: " + (arrspeakersactivity != null ? arrspeakersactivity.size() : 0), "");
                if (arrspeakersactivity != null && arrspeakersactivity.size() > 0) {
                    try {
                        // separador
                        Container_Info.addView(FuncionesEvents.getViewLayoutSeparationLine(context, (int) (Utils.getHeightDevice(context) * 0.005), "SEPARATION_LINE_ACTIVITY_LIST_IMAGE"));
                    } catch(Exception e) {
                    }

                    try {
                        //-- speakers
                        Container_Info.addView(FuncionesEvents.getViewLayoutIconsText(context, (int) (Utils.getWidthDevice(context) * 0.08), "ICON_SPEAKERS_MY_CONGRESSES_IMAGE", "ACTIVITY_FORM_TITLE_INFORMATION_FONT", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SPEAKERS"), 0, margen_textos_no_porcent, 0, margen_textos_no_porcent / 2));
                    } catch(Exception e) {
                    }
                    JSONArray jsonarr_ids_speakers = new JSONArray();
                    for (int i = 0; i < arrspeakersactivity.size(); i++) {
                        try {
                            JSONObject jsonspeaker = new JSONObject(arrspeakersactivity.get(i));
                            String id_speaker = jsonspeaker.getString("id");
                            // add
                            jsonarr_ids_speakers.put(id_speaker);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Rows follow the order of the event's speaker list, not the activity's. An id
                    // listed twice in the activity gives two rows for the same speaker.
                    for (int i = 0; i < arr_speakers.size(); i++) {
                        for (int p = 0; p < jsonarr_ids_speakers.length(); p++) {
                            try {
                                if (jsonarr_ids_speakers.get(p).equals(String.valueOf(arr_speakers.get(i).getId()))) {
                                    // añadir speaker
                                    Container_Info.addView(FuncionesEvents.ObtenerFilaSpeakerActivity(arr_speakers.get(i), context, event.getid(), jsonarr_ids_speakers, false));
                                }
                            } catch (Exception e) {
                            }
                        }

                    }

                    // The trailing margin is added after the speaker rows, on the same thread.
                    Container_Info.addView(FuncionesEvents.getLayoutMargen(context, margen_textos_no_porcent*2));
                }

                scrollViewFondo.addView(Container_Info);
                ArrayListVistas.add(scrollViewFondo);
                // Returns the page layout from the wrapper. The views are attached to it in
                // onPostExecute.
                return arg0[0].getLayout();
            }
        }} 
	
	
	/**
	 * Pager of event activity lists, one page per entry in the list, titled by formatting its name
	 * as day and short month. Pages with entries get a background task that builds one tappable
	 * pill per calendar entry. Empty pages show TEXT_NO_RESULTS_ACTIVITIES centred.
	 */
	public static class FragmentAdapterEventActividades extends PagerAdapter {
		private Context context;
		private int ancho;
		private int alto;
		RelativeLayout Fondo;
		ArrayList<ModuloEventActividadesCalendarAdapter> ArrayList_EventCompany;
		private int event_id;
		
		public FragmentAdapterEventActividades(Context ctx,
												int f_w,
												int f_h,
												ArrayList<ModuloEventActividadesCalendarAdapter> ArrayList_EventCompany,
												int event_id) {
			context = ctx;
			ancho = f_w;
			alto = f_h;
			this.ArrayList_EventCompany = ArrayList_EventCompany;
			this.event_id = event_id;
		}
		
	    @Override
		public CharSequence getPageTitle(int position) {
        	// UtilsDates.FormatearFechaDay_MonthShort treats the page's name as a date string.
        	return UtilsDates.FormatearFechaDay_MonthShort(ArrayList_EventCompany.get(position).getName_tipo());
		}
	    @Override
	    public int getCount() {
	        return ArrayList_EventCompany.size();
	    }

	    @Override
	    public boolean isViewFromObject(View view, Object object) {
	        return view == ((RelativeLayout) object);
	    }

	    @Override
	    public Object instantiateItem(ViewGroup container, int position) {
	        
	        RelativeLayout Fondo_Page = new  RelativeLayout(context);
	        
	        RelativeLayout.LayoutParams lp_fondo_page = 
	        		new  RelativeLayout.LayoutParams(ancho,alto);
	        Fondo_Page.setLayoutParams(lp_fondo_page); 	        
	        // create a ScrollView
	        
	        ScrollView ScrollView_General = new ScrollView(context);
	        
	        FrameLayout.LayoutParams lp_ScrollView_General = 
	        		new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
	            		 LayoutParams.MATCH_PARENT);
	        ScrollView_General.setLayoutParams(lp_ScrollView_General);
	        ScrollView_General.setVerticalScrollBarEnabled(false);
		    // añadir el scroll al fondo de la pagina.
		   	Fondo_Page.addView(ScrollView_General);
	        
	        // create a LinearLayout

	        LinearLayout Layout_Principal = new LinearLayout(context);
	        LinearLayout.LayoutParams lp_Layout_Principal = 
	        		new LinearLayout.LayoutParams(Utils.getWidthDevice(context), LayoutParams.MATCH_PARENT);
	        
	        Layout_Principal.setLayoutParams(lp_Layout_Principal);
	        Layout_Principal.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
	        Layout_Principal.setOrientation(LinearLayout.VERTICAL);
	        
	        Fondo = new RelativeLayout(context);
	        // Fondo is 20% of the device height tall and holds the page's vertical list layout.
	        LinearLayout.LayoutParams lp_RelativeLayout_Fondo = 
	         		new LinearLayout.LayoutParams(Utils.getWidthDevice(context),
	         				(int) (Utils.getHeightDevice(context) * 0.20));    
	        Fondo.setLayoutParams(lp_RelativeLayout_Fondo);
	        
	        ModuloEventActividadesCalendarAdapter moduloResortCreditAdapter =
	        		ArrayList_EventCompany.get(position);	        
                
			String titulo = String.valueOf(moduloResortCreditAdapter.getName_tipo());
			String Tipo_RC = String.valueOf(moduloResortCreditAdapter.gettipo());
			
			// Only pages with at least one calendar entry get the task. position is passed so a
			// tapped pill can record which page it came from.
			if (moduloResortCreditAdapter.getItem().size()>0 ){
				Fondo.addView(Layout_Principal);
		        ScrollView_General.addView(Fondo);
		        // generar el layout de cada Resortcredit
		        ClaseEventActividadesCalendarAdapter claseResortCreditAdapter = 
		        		new ClaseEventActividadesCalendarAdapter (Layout_Principal,
 	        										context,titulo,Tipo_RC,
 	        										moduloResortCreditAdapter);
		        
		        new  CargandoInfoContenedor(event_id,position).
	        		execute(claseResortCreditAdapter);
	        }
	        else{
			    // The no-results text is 65% of the device height tall and uses the title text
			    // size.
			    TextView TextView_No_Item = new TextView(context);
			    TextView_No_Item.setLayoutParams(
			            new LinearLayout.LayoutParams(Utils.getWidthDevice(context),
			             (int) (Utils.getHeightDevice(context) * 0.65)
			        ));
			    TextView_No_Item.setGravity(Gravity.CENTER);
			    TextView_No_Item.setText(Funciones_Utilidades.Obtener_String_Key(context,"TEXT_NO_RESULTS_ACTIVITIES"));
			    TextView_No_Item.setTextSize(Utils.obtener_tam_letra_Titulo(context));
		
			    Layout_Principal.addView(TextView_No_Item);	
			    // añadir el layout al fondo.
			    Fondo.addView(Layout_Principal);	
			    // añadir el fondo al scrollview
		        ScrollView_General.addView(Fondo);	
			}

	        ((ViewPager) container).addView(Fondo_Page);

	        return Fondo_Page;
	    }

	    @Override
	    public void destroyItem(ViewGroup container, int position, Object object) {
	        ((ViewPager) container).removeView((RelativeLayout) object);
	    }
	
	    /**
	     * Builds one pill per calendar entry, with start and end hours on the left and name plus
	     * building on the right. Rows are kept in ArrayListVistas and added in onPostExecute; this
	     * adapter has no spinner to remove.
	     */
	    public class CargandoInfoContenedor
		extends AsyncTask<ClaseEventActividadesCalendarAdapter, Void,LinearLayout > {
			ProgressBar mDialog;
			String identificador = "";
			String id_imagen = "";
			ArrayList<View> ArrayListVistas = new ArrayList<>();
			private int event_id = 0;
			private int position = 0;
					
			public  CargandoInfoContenedor (int event_id,int position){
				this.event_id = event_id;
				this.position = position;
			};
			
			@Override
			protected void onPreExecute() {
			}
	
			@Override
			protected void onPostExecute(final LinearLayout layout) {
				((Activity)context).runOnUiThread(new Runnable() {
  	  			public void run() {
					for (int i=0; i<ArrayListVistas.size(); i++){
						
						layout.addView(ArrayListVistas.get(i));
					}
  	  			}    	  
				});
			}
	
			@Override
			protected LinearLayout  doInBackground(ClaseEventActividadesCalendarAdapter... params) {
				
				
				int margenlateral = Utils.getTamanioMargenLateralPastillasEvents(context);
				int margen = Utils.getTamanioMargenTemplatePorcent(context);
				// Pill geometry: 15% of the device height tall, device width minus the lateral
				// margin wide; the hours column is 20% of the device width. Example 1080 x 2000
				// with a 60 px margin: pill 1020 x 300, hours 216.
				int alto_pastilla = (int) (Utils.getHeightDevice(context) * 0.15);
				int ancho_pastilla = Utils.getWidthDevice(context) - margenlateral;
				int ancho_horas = (int)(Utils.getWidthDevice(context)*0.2);
				
				// These params objects are created once and shared by every row, so all rows end
				// with the same sizes and margins.
				LinearLayout.LayoutParams lp_RelativeLayout_Fondo_Margen =
						new LinearLayout.LayoutParams(ancho_pastilla, alto_pastilla);
				
				LinearLayout.LayoutParams lp_RelativeLayout_Fondo_Item =
						new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				
				LinearLayout.LayoutParams lp_LinearLayout_Fondo_Horas = 
		        		new LinearLayout.LayoutParams(ancho_horas,LinearLayout.LayoutParams.MATCH_PARENT);

		        LinearLayout.LayoutParams lp_LinearLayout_Fondo_Description = 
		        		new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				
		        RelativeLayout.LayoutParams lp_TextView_hora = 
		        		new RelativeLayout.LayoutParams(ancho_horas,LayoutParams.MATCH_PARENT);		        
		        
		        RelativeLayout.LayoutParams lp_TextView_left = 
		        		new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		        
		        RelativeLayout.LayoutParams lp_TextView_titulo_wrap = 
		        		new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		        
				int tamano = params[0].getModuloEventActividadesCalendarAdapter().getItem().size();
				final JSONArray array_final_ids_activities;
			    
		    	// The first pass collects the ids of all entries on this page. Every row's tap
		    	// handler receives this list.
		    	JSONArray array_ids_activities = new JSONArray();
		    	
		    	// activities calendar
		    	for (int i=0; i<tamano;i++){
		    		EventActivityCalendar eventactivity = params[0].getModuloEventActividadesCalendarAdapter().getItem().get(i);
		    		array_ids_activities.put(eventactivity.getid());
		    	}
		    	
		    	array_final_ids_activities = array_ids_activities;
				
				for (int i=0; i<tamano;i++){
					
					EventActivityCalendar eventactivity = params[0].getModuloEventActividadesCalendarAdapter().getItem().get(i);

			    	LinearLayout LinearLayout_Fondo_Margen = new LinearLayout(context);
			    	// Margins: left -0.6, top 0.8 and right 0.8 times the lateral margin, e.g.
			    	// -36, 48 and 48 for a 60 px margin. The negative left margin moves the pill
			    	// left.
			    	lp_RelativeLayout_Fondo_Margen.setMargins(
			    			-(int)(margenlateral*0.6),
			    			(int) (margenlateral*0.8),
			    			(int) (margenlateral*0.8), 0);
			    	LinearLayout_Fondo_Margen.setLayoutParams(lp_RelativeLayout_Fondo_Margen);
			    	
			    	LinearLayout LinearLayout_Fondo_Item = new LinearLayout(context);
			    	LinearLayout_Fondo_Item.setLayoutParams(lp_RelativeLayout_Fondo_Item);
			    	LinearLayout_Fondo_Item.setOrientation(LinearLayout.HORIZONTAL);
			    	
			    	LinearLayout_Fondo_Margen.addView(LinearLayout_Fondo_Item);
			    	
			    	LinearLayout LinearLayout_Fondo_Horas = new LinearLayout(context);
			    	LinearLayout_Fondo_Horas.setLayoutParams(lp_LinearLayout_Fondo_Horas);
			    	
			    	// The hours column's left margin is 1.5 times the lateral margin, 90 px in the
			    	// example. The params were already set on the column, but they are the same
			    	// object, so the margin applies.
			    	lp_LinearLayout_Fondo_Horas.setMargins((int)(margenlateral*1.5), 0, 0, 0);
			    	LinearLayout_Fondo_Item.addView(LinearLayout_Fondo_Horas);
				    
			    	TextView TextView_Hora_Item = new TextView(context);
			    	TextView_Hora_Item.setLayoutParams(lp_TextView_hora);
			    	TextView_Hora_Item.setGravity(Gravity.CENTER);
			    	LinearLayout_Fondo_Horas.addView(TextView_Hora_Item);	
	
			    	LinearLayout LinearLayout_Fondo_Description = new LinearLayout(context);
			    	LinearLayout_Fondo_Description.setLayoutParams(lp_LinearLayout_Fondo_Description);
			    	LinearLayout_Fondo_Description.setOrientation(LinearLayout.VERTICAL);
			    	LinearLayout_Fondo_Item.addView(LinearLayout_Fondo_Description);
			    	LinearLayout_Fondo_Description.setGravity(Gravity.CENTER_VERTICAL);
			    	
			    	TextView TextView_Titulo_Item = new TextView(context);
			    	TextView_Titulo_Item.setLayoutParams(lp_TextView_titulo_wrap);
			    	LinearLayout_Fondo_Description.addView(TextView_Titulo_Item);	
			    	
			    	TextView TextView_Titulo_desc = new TextView(context);
			    	TextView_Titulo_desc.setLayoutParams(lp_TextView_titulo_wrap);
			    	LinearLayout_Fondo_Description.addView(TextView_Titulo_desc);	
			    			    	
					// Pill background image at pill size, drawn on the outer margin layout.
					Funciones_Utilidades.
						Obtener_Image_Template_Plus(MenuManager.getMe(),
													LinearLayout_Fondo_Margen,
													2,
													"MAIN_BACKGROUND_ACTIVITIES_MY_CONGRESSES_IMAGE",
													Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,MenuManager.getMe()),
													ancho_pastilla, alto_pastilla,0,0,3);
					
					Funciones_Utilidades.
						Obtener_Image_Template_Plus(MenuManager.getMe(),
													LinearLayout_Fondo_Horas,
													2,
													"DATE_BACKGROUND_ACTIVITIES_MY_CONGRESSES_IMAGE",
													Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,MenuManager.getMe()),
													ancho_horas, alto_pastilla,0,0,3);

					Funciones_Utilidades.
						Pon_Atributos_texto(context,"HOUR_TEXT_ACTIVITIES_MY_CONGRESSES_FONT",
											TextView_Hora_Item,4,Gravity.CENTER,0,0,0,0);

					Funciones_Utilidades.
						Pon_Atributos_texto(context,"TEXT_ACTIVITIES_MY_CONGRESSES_FONT",
											TextView_Titulo_Item,4,Gravity.CENTER_VERTICAL,margen,0,0,0);

					// Start time on the first line and end time on the second, centred in the
					// hours column.
					TextView_Hora_Item.setText(
			    			UtilsDates.getHourMinutes(eventactivity.getstarts())+"\n"+
			    			UtilsDates.getHourMinutes(eventactivity.getends())
			    	);
					
					int moduloplace = eventactivity.getModuloPlace();
					String nameplace = eventactivity.getNamePlace();
					boolean questions= eventactivity.getUserQuestionsEnabled();
					int place_eventactivity = eventactivity.getPlace();
					
					// Builds a temporary EventActivity holding only place, module, place name and
					// the questions flag, so FuncionesEvents.getNamePlace can find a building
					// name. The coordinates are passed as -1.0.
					EventActivity evact_aux = new EventActivity(null, context, 0, 0, null, null, null, null, place_eventactivity, -1.0, -1.0, moduloplace,nameplace, 0, 0, 0, null, questions, (JsonNode) null);
				  
					String building_act = FuncionesEvents.getNamePlace(evact_aux, context);	  
						  	
				  	// The building line is written only when a name comes back.
				  	if (Utils.checkStr(building_act)==true) {
				  		Funciones_Utilidades.
							Pon_Atributos_texto_Full(building_act,context,"BUILDING_ACTIVITIES_MY_CONGRESSES_FONT",
												TextView_Titulo_desc,4,Gravity.CENTER_VERTICAL,margen,0,0,0);
				  		}
				  
			    	String nameevent = eventactivity.getNameActivity();
			    	TextView_Titulo_Item.setText(nameevent);
	
				    final int id_activity = eventactivity.getactivity(); 
			    	final int id_activity_calendar = eventactivity.getid();
			    	LinearLayout_Fondo_Margen.setOnClickListener(new OnClickListener (){
	
						@Override
						public void onClick(View v) {
							
							// Records the page position in FragmentMyEventActividadesList before
							// opening the activity with the event id, the calendar id, the
							// activity id and the page's id list.
							FragmentMyEventActividadesList.position_calendar = position;
							
							FuncionesEvents.aActivity(
										event_id,
										id_activity_calendar,
										id_activity,
										false,
										array_final_ids_activities);
								
							}
						});
			    	
			    	ArrayListVistas.add(LinearLayout_Fondo_Margen);
				}
					
			    return params[0].getLayout();
			}
	    }
	}


    /**
     * Pager of sponsor pages, one per company, titled by the module name. Each page shows a
     * spinner while CargandoInfoContenedor builds the company page: main image, bordered logo over
     * it, description, website link and icon buttons.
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
            return view == ((RelativeLayout) object);
        }


        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            //Creamos el contenido inicial de la tab
            RelativeLayout Fondo_Page = new RelativeLayout(context);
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

            Fondo = new RelativeLayout(context);
            // Fondo is 90% of the device height. It holds the spinner and the content layout, and
            // is kept in a field so onPostExecute can remove the spinner.
            Fondo.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context), (int)((double)Utils.getHeightDevice(context)*0.9)));

            progressBar = new ProgressBar(context);
            RelativeLayout.LayoutParams lp_progressBar = new RelativeLayout.LayoutParams((int)((double)Utils.getWidthDevice(context)*0.15),(int)((double)Utils.getWidthDevice(context)*0.15));
            lp_progressBar.addRule(RelativeLayout.CENTER_IN_PARENT);
            progressBar.setLayoutParams(lp_progressBar);
            progressBar.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.white_progress));
            id_progressbar = Utils.getNumberId();
            progressBar.setId(id_progressbar);

            ModuloEventSponsorsAdapter moduloResortCreditAdapter = ArrayList_EventCompany.get(position);
            String titulo = String.valueOf(moduloResortCreditAdapter.getName_tipo());
            String Tipo_RC = String.valueOf(moduloResortCreditAdapter.gettipo());

            // The spinner is added before the content layout, so the layout is drawn over it.
            Fondo.addView(progressBar);
            Fondo.addView(Layout_Principal);
            ScrollView_General.addView(Fondo);

            ClaseEventSponsorsAdapter claseResortCreditAdapter = new ClaseEventSponsorsAdapter(Layout_Principal,context,
                    titulo,Tipo_RC,moduloResortCreditAdapter);

            new CargandoInfoContenedor().execute(claseResortCreditAdapter);
            ((ViewPager) container).addView(Fondo_Page);

            return Fondo_Page;
        }


    /**
     * Builds one sponsor page off the UI thread into ArrayListVistas. As an inner class of the
     * adapter, it reads the adapter's Fondo and id_progressbar fields when it finishes; these hold
     * the values of the page created most recently.
     */
    public class CargandoInfoContenedor extends AsyncTask<ClaseEventSponsorsAdapter, Void, LinearLayout > {

        ProgressBar mDialog;
        String identificador = "";
        String id_imagen = "";

        //Guardaremos el layout en el orden correcto, luego añadiremos las vistas al layout de retorno
        ArrayList<View> ArrayListVistas = new ArrayList<View>();

        protected void onPreExecute() {
        }



        protected void onPostExecute(final LinearLayout Layout_Adaptador) {

            ProgressBar mDialog = (ProgressBar)((Activity)context).findViewById(id_progressbar);
            Fondo.removeView(mDialog);

            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for(int i = 0;i<ArrayListVistas.size();i++) {
                        Layout_Adaptador.addView(ArrayListVistas.get(i));
                    }
                }
            });
        }

        protected LinearLayout doInBackground(ClaseEventSponsorsAdapter... params) {

            ModuloEventSponsorsAdapter moduloEventSponsorsAdapter = params[0].getModuloEventSponsorsAdapter();
            final EventCompany eventcompany = moduloEventSponsorsAdapter.getItem();



            int margen = Utils.getTamanioMargenTemplatePorcent(context);

            int alto_pastilla = 0;
            int ancho_pastilla = 0;

            // The page is the full device width and 90% of the device height.
            alto_pastilla += (int)(Utils.getHeightDevice(context)*0.9);
            ancho_pastilla += Utils.getWidthDevice(context);

            LinearLayout LinearLayout_Fondo_Margen = new LinearLayout(context);
            LinearLayout.LayoutParams lp_RelativeLayout_Fondo_Margen = new LinearLayout.LayoutParams(ancho_pastilla,alto_pastilla);
            LinearLayout_Fondo_Margen.setLayoutParams(lp_RelativeLayout_Fondo_Margen);
            LinearLayout_Fondo_Margen.setBackgroundColor(Color.WHITE);


            Funciones_Utilidades.Obtener_Image_Template(context, LinearLayout_Fondo_Margen, 2,
                    "MAIN_BACKGROUND_MY_CONGRESSES_IMAGE",
                    Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context),ancho_pastilla,Color.WHITE,0,0);



            LinearLayout LinearLayout_Fondo_Item = new LinearLayout(context);
            LinearLayout.LayoutParams lp_RelativeLayout_Fondo_Item = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
            LinearLayout_Fondo_Item.setLayoutParams(lp_RelativeLayout_Fondo_Item);
            LinearLayout_Fondo_Item.setOrientation(LinearLayout.VERTICAL);



            // The image block is 40% of the device height. The main image fills its top 30%, and
            // the logo box starts at 20%, so the box overlaps the lower part of the image by 10%
            // of the device height. Example height 2000: block 800, image 600, box 400 tall from y
            // 400 to 800.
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

            if((eventcompany.getimages()!=null)&&
                    (eventcompany.getimages().size()>0)){
                // The first company image is loaded with the adapter's page size, ancho x alto,
                // not the image view's size.
                ImageView_Principal_Destacada.setImageById(context, String.valueOf(eventcompany.getimages().get(0)),
                        Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,context),
                        ancho,alto,0,true,3,2,0,0,0);
            }

            int alto_imagen_Logo = (int)((double)Utils.getHeightDevice(context)* 0.2);
            // Caja con borde que contiene el logo, centrada horizontalmente sobre la imagen principal

            LinearLayout LinearLayout_Fondo_Item_Logo = new LinearLayout(context);
            RelativeLayout.LayoutParams lp_LinearLayout_Fondo_Item_Logo = new RelativeLayout.LayoutParams((int)((double)ancho_pastilla*0.6),
                    alto_imagen_Logo);
            lp_LinearLayout_Fondo_Item_Logo.setMargins(0,(int)((double)Utils.getHeightDevice(context)* 0.2),0,0);
            lp_LinearLayout_Fondo_Item_Logo.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LinearLayout_Fondo_Item_Logo.setLayoutParams(lp_LinearLayout_Fondo_Item_Logo);
            LinearLayout_Fondo_Item_Logo.setOrientation(LinearLayout.VERTICAL);
            LinearLayout_Fondo_Item_Logo.setBackgroundColor(Color.WHITE);
            // The border resource replaces the white color set on the previous line.
            LinearLayout_Fondo_Item_Logo.setBackgroundResource(R.drawable.caja_bordes_grises);
            LayoutLogo_Imagen.addView(LinearLayout_Fondo_Item_Logo);
            LinearLayout_Fondo_Item_Logo.setGravity(Gravity.CENTER);



            // The logo sits in the box with padding of 4% of the device width on every side. For
            // width 1000 and a 600 x 400 box, a margin of 40 gives a 520 x 320 logo.
            int margen_cuadro = (int)((double)Utils.getWidthDevice(context)* 0.04);

            final CacheImageView ImageView_Logo = new CacheImageView(context);
            LinearLayout.LayoutParams lp_ImageView_Logo = new LinearLayout.LayoutParams((int)(ancho_pastilla*0.6-(margen_cuadro*2)
                    ),alto_imagen_Logo-(margen_cuadro*2));
            ImageView_Logo.setLayoutParams(lp_ImageView_Logo);
            LinearLayout_Fondo_Item_Logo.addView(ImageView_Logo);

            // A logotype of -1 or 0 leaves the logo view empty.
            if((eventcompany.getLogotype()!= -1)&&
                    (eventcompany.getLogotype()!=0)) {
                ImageView_Logo.setImageByIdNoResize(context, String.valueOf(eventcompany.getLogotype()),
                        Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,context),
                        (int)(ancho_pastilla*0.6-(margen_cuadro*2)),alto_imagen_Logo-(margen_cuadro*2),0,true,3,1,0,0,0);
            }



            TextView TextView_Description = new TextView(context);
            RelativeLayout.LayoutParams lp_TextView_Description = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
            TextView_Description.setLayoutParams(lp_TextView_Description);
            LinearLayout_Fondo_Item.addView(TextView_Description);
            // The description uses double margins at the sides and single ones above and below.
            Funciones_Utilidades.Pon_Atributos_texto_Full(eventcompany.getDescription(),
                    context,"SPONSORS_FORM_DESCRIPTION_SPONSOR_FONT", TextView_Description, 4, Gravity.LEFT, margen*2, margen,
                    margen*2, margen);

            LinearLayout.LayoutParams lp_RelativeLayout_horizontal = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);

            // The VISIT_WEBSITE link is added only when the website is non-null and not empty.
            // Tapping it passes the URL to UtilsNavegacion.aFragmentWebViewURL.
            if((eventcompany.getWebsite()!=null)&&
                    (eventcompany.getWebsite().length()>0)){
                final TextView TextView_Link_WebSite = new TextView(context);
                RelativeLayout.LayoutParams lp_TextView_Link_WebSite = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
                TextView_Link_WebSite.setLayoutParams(lp_TextView_Link_WebSite);
                LinearLayout_Fondo_Item.addView(TextView_Link_WebSite);
                Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context,"VISIT_WEBSITE"),
                        context,"SPONSORS_FORM_DESCRIPTION_SPONSOR_FONT", TextView_Link_WebSite, 4, Gravity.RIGHT, margen*2, margen,
                        margen*2, 0);
                TextView_Link_WebSite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UtilsNavegacion.aFragmentWebViewURL(context,eventcompany.getWebsite());
                    }
                });
            }



            // The icons are squares of 10% of the device height with a left margin, and both share
            // one params object.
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


            // The share icon always gets the MAP_GENERIC_ICON image.
            Funciones_Utilidades.Obtener_Image_Template(context, ico_share, 8,
                    "MAP_GENERIC_ICON",
                    Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context),tamano_ico,tamano_ico,0,3);

            // The URL icon gets an image and a click handler only when checkStr accepts the
            // website. With a connection it opens target 213 with the url and arrows_yes_no false;
            // without one it shows the NO_CONNECTION toast.
            final String web = eventcompany.getWebsite();
            if(Utils.checkStr(web)) {
                Funciones_Utilidades.Obtener_Image_Template(context, ico_url, 8, "MAP_GENERIC_ICON",
                        Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), tamano_ico, tamano_ico, 0, 3);
                ico_url.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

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


            // Sharing sends the text "evento: " followed by the company name. The other four
            // arguments are null.
            ico_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FuncionesSocial.comparteSocial(context,"evento: "+nameevent,null,null,null,null);
                }
            });
            // Tapping the main image opens target 62 with all company images as JSON text,
            // starting at position 0, with bbdd 0.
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


            // The whole scroll view goes into the outer pill, which is the only view stored for
            // this page.
            LinearLayout_Fondo_Margen.addView(scrollViewFondo);
            ArrayListVistas.add(LinearLayout_Fondo_Margen);



            return params[0].getLayout();

        }


        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((RelativeLayout) object);
        }



    }


	/**
	 * Pager of resort credit voucher lists, one page per voucher type. Non-empty pages show a
	 * spinner while CargandoInfoContenedor builds one tile per voucher with image, discount label
	 * and campaign name. Empty pages show VOUCHERS_NO_RESULT.
	 */
	public static class FragmentAdapterResortCredit extends PagerAdapter {


		
		private ArrayList<String> image_id;
		private LayoutInflater inflater;
		private int ancho, alto;
		private Context context;
		private int id_progressbar;

		public FragmentAdapterResortCredit(Context context,int ancho,int alto, ArrayList<ModuloResortCreditAdapter> ArrayList_ModuloResortCreditAdapter) {
			this.context = context;
			this.ancho = ancho;
			this.alto = alto;		
		
			// The list field is declared further down in the class. Java allows the constructor to
			// assign it regardless of where it appears in the text.
			this.ArrayList_ModuloResortCreditAdapter = ArrayList_ModuloResortCreditAdapter;
		}



		ProgressBar progressBar;
		RelativeLayout Fondo;
		ArrayList<ModuloResortCreditAdapter> ArrayList_ModuloResortCreditAdapter;

		@Override
		public CharSequence getPageTitle(int position) {
				return ArrayList_ModuloResortCreditAdapter.get(position).getName_Tipo_ResortCredit();
		}

		@Override
		public int getCount() {
			return ArrayList_ModuloResortCreditAdapter.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == ((RelativeLayout) object);
		}

		@SuppressLint("NewApi")
		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			RelativeLayout Fondo_Page = new RelativeLayout(context);
			RelativeLayout.LayoutParams lp_fondo_page = new RelativeLayout.LayoutParams(
					ancho, alto);
			Fondo_Page.setLayoutParams(lp_fondo_page);
			

			ScrollView ScrollView_General = new ScrollView(context);
			FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			ScrollView_General.setLayoutParams(lp_ScrollView_General);
			ScrollView_General.setVerticalScrollBarEnabled(false);
			Fondo_Page.addView(ScrollView_General);
			
			LinearLayout Layout_Principal = new LinearLayout(context);
			Layout_Principal.setLayoutParams(new LinearLayout.LayoutParams(
					Utils.getWidthDevice(context),LinearLayout.LayoutParams.MATCH_PARENT));
			Layout_Principal.setGravity(Gravity.CENTER);
			Layout_Principal.setOrientation(LinearLayout.VERTICAL);
	

			Fondo = new RelativeLayout(context);
			// Fondo is the device width wide and 85% of the device width tall.
			Fondo.setLayoutParams(new LinearLayout.LayoutParams(
					Utils.getWidthDevice(context),(int) (Utils.getWidthDevice(context)*0.85)));
			
					progressBar = new ProgressBar(context);
			RelativeLayout.LayoutParams lp_progressBar = new RelativeLayout.LayoutParams((int)(Utils.getWidthDevice(context)*0.15),
				  (int)(Utils.getWidthDevice(context)*0.15));
			lp_progressBar.addRule(RelativeLayout.CENTER_IN_PARENT);
			progressBar.setLayoutParams(lp_progressBar);
			progressBar.setIndeterminateDrawable(context.getResources()
					.getDrawable(R.drawable.white_progress));
			id_progressbar = Utils.getNumberId();
			progressBar.setId(id_progressbar);			
			

			ModuloResortCreditAdapter moduloResortCreditAdapter=ArrayList_ModuloResortCreditAdapter.get(position);
				String titulo=String.valueOf(moduloResortCreditAdapter.getName_Tipo_ResortCredit());
				String Tipo_RC=String.valueOf(moduloResortCreditAdapter.getTipo_ResortCredit());
				
				Log.i("resortcredit","tamano "+moduloResortCreditAdapter.getItem().size()+" ");
					
					
					if(moduloResortCreditAdapter.getItem().size()>0){
					
					// The spinner is added before the layout, so the layout is drawn over it until
					// the task removes the spinner.
					Fondo.addView(progressBar);
					Fondo.addView(Layout_Principal);
					ScrollView_General.addView(Fondo);
					
					ClaseResortCreditAdapter claseResortCreditAdapter=new ClaseResortCreditAdapter(Layout_Principal,context,titulo,Tipo_RC,moduloResortCreditAdapter);

					new CargandoInfoContenedor().execute(claseResortCreditAdapter);
					
					}else{
						
						TextView TextView_No_Item=new TextView(context);
						TextView_No_Item.setLayoutParams(new LinearLayout.LayoutParams(
								Utils.getWidthDevice(context),(int) (Utils.getHeightDevice(context)*0.65)));
						TextView_No_Item.setGravity(Gravity.CENTER);
						TextView_No_Item.setText(Funciones_Utilidades.Obtener_String_Key(context, "VOUCHERS_NO_RESULT"));
						TextView_No_Item.setTextSize(Utils.obtener_tam_letra_Titulo(context));			
						Layout_Principal.addView(TextView_No_Item);				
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
		
		
		/**
		 * Builds one tile per voucher. Each voucher's campaign is found by id in
		 * MenuManager.user_sync_data and supplies the discount type and value, the image and the
		 * name. Tiles are kept in ArrayListVistas and added in onPostExecute after the spinner is
		 * removed from Fondo.
		 */
		public class CargandoInfoContenedor extends AsyncTask<ClaseResortCreditAdapter, Void, LinearLayout> {

				ProgressBar mDialog;
				String identificador = "";
				String id_imagen = "";
				ArrayList<View> ArrayListVistas= new ArrayList<View>();

				@Override
				protected void onPreExecute() {

				} 

				@Override
				protected void onPostExecute(final LinearLayout Layout) {
					
					final ProgressBar ProgressBar_Loading_Info = (ProgressBar) (((Activity) context).findViewById(id_progressbar));
					Fondo.removeView(ProgressBar_Loading_Info);
					((Activity) context).runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							for(int i=0;i<ArrayListVistas.size();i++)
							{
								Layout.addView(ArrayListVistas.get(i)); 
							}
							
						}
					});
					
				}

				@Override
				protected LinearLayout doInBackground(
						ClaseResortCreditAdapter... params) {
					
					int margenlateral_px=Utils.getTamanioMargenLateralPastillasRC(context);
					int margen_px=Utils.getTamanioMargenTemplatePorcent(context);			
					// Tiles are the device width minus the RC lateral margin on both sides, and
					// the image is a square of that size. Example: 1080 with a 40 px margin gives
					// 1000 x 1000.
					int tamaniomaximo=Utils.getWidthDevice(context)-(margenlateral_px*2);

	            LinearLayout.LayoutParams lp_RelativeLayout_Fondo_Margen = new LinearLayout.LayoutParams(tamaniomaximo,LinearLayout.LayoutParams.MATCH_PARENT); 	
	            
	            
	       	        RelativeLayout.LayoutParams lp_RelativeLayout_Fondo_Item = new RelativeLayout.LayoutParams(
	        	    		RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
	        	    		
	            RelativeLayout.LayoutParams lp_ImageView=new  RelativeLayout.LayoutParams(tamaniomaximo,tamaniomaximo);

						// The title band is 15% of the device height and is aligned to the tile
						// bottom. Like the other params here, this object is shared by all tiles.
						RelativeLayout.LayoutParams lp_TextView_Titulo_Modulo=new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.MATCH_PARENT,
								(int)(Utils.getHeightDevice(context)*0.15));
						
						int ancho = Utils.getWidthDevice(context);
						// The main image is requested at the device width and 40% of the device
						// height, whatever the tile size.
						int alto = (int) (Utils.getHeightDevice(context) * 0.40);                                        
	                                        
							int tamano=params[0]						 
				    		 .getModuloResortCreditAdapter()
				    		 .getItem().size();
							
							Log.i("resortcredit","tamano2 "+tamano+" ");
				    	
							for(int i=0;i<tamano;i++){												
							
				    	JSONObject Obj_item = new JSONObject();
				    	Voucher obj_item = params[0]
				    		 .getModuloResortCreditAdapter()
				    		 .getItem().get(i);
										
						// Every voucher's campaign must be in user_sync_data, because the result
						// is used below without a null check.
						Campaign obj_campaign =FuncionesUserSync.getCampaignsById(context,MenuManager.user_sync_data, String.valueOf(obj_item.getcampaign()));
							

				/*****
				 * RelativeLayout_Fondo_Margen
				 */
						LinearLayout LinearLayout_Fondo_Margen= new LinearLayout(context); 
							  
				            // Only the last tile gets a bottom margin of 0.8 times the lateral
				            // margin; every tile gets the same top margin. The params object is
				            // shared, so each pass sets the values that all tiles see at layout.
				            if(i==tamano-1){
		            		lp_RelativeLayout_Fondo_Margen.setMargins(
		            				0,
		            				(int) ((margenlateral_px*0.8)),0,
		            				(int) ((margenlateral_px*0.8))							            			
		            				);	
				            }else{
						            				
		            		lp_RelativeLayout_Fondo_Margen.setMargins(
		            				0,
		            				(int) ((margenlateral_px*0.8)),0,0							            			
		            				);		            					
				            							            
				            }
							            
							LinearLayout_Fondo_Margen.setLayoutParams(lp_RelativeLayout_Fondo_Margen);
							
							
							/**********
							 * 
							 * RelativeLayout_Fondo_Item
							 */
							RelativeLayout RelativeLayout_Fondo_Item=new RelativeLayout(context);
				            RelativeLayout_Fondo_Item.setLayoutParams(lp_RelativeLayout_Fondo_Item);
				            // Light gray shows around the image where it does not cover the tile.
				            RelativeLayout_Fondo_Item.setBackgroundColor(Color.LTGRAY);
				            LinearLayout_Fondo_Margen.addView(RelativeLayout_Fondo_Item);
				            		            		
                            
   
						/*****
						 * ImageView_Principal_Destacada
						 */
				            CacheImageView ImageView_Principal_Destacada=new CacheImageView(context);
							ImageView_Principal_Destacada.setLayoutParams(lp_ImageView);								
							RelativeLayout_Fondo_Item.addView(ImageView_Principal_Destacada);
							
							
							
							
							/*****
							 * TextView_Discount_Item
							 */
							
							TextView TextView_Discount_Item=new TextView(context);
							 RelativeLayout.LayoutParams lp_TextView_Discount_Item=new RelativeLayout.LayoutParams(
										RelativeLayout.LayoutParams.WRAP_CONTENT,
										(int)(Utils.getHeightDevice(context)*0.1)-(margen_px*4));
							lp_TextView_Discount_Item.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);		
							lp_TextView_Discount_Item.setMargins(0,margen_px*2, 0, 0);
							TextView_Discount_Item.setLayoutParams(lp_TextView_Discount_Item);
							RelativeLayout_Fondo_Item.addView(TextView_Discount_Item);
							
							/*****
							 * TextView_Titulo_Item
							 */
							TextView TextView_Titulo_Item=new TextView(context);
							lp_TextView_Titulo_Modulo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
							TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Modulo);
							RelativeLayout_Fondo_Item.addView(TextView_Titulo_Item);
										
							
							
						Funciones_Utilidades.Pon_Atributos_texto(
								context, "TITLE_FONT", TextView_Discount_Item, 4, Gravity.CENTER_VERTICAL | Gravity.RIGHT,
								margen_px, 0, margen_px, 0);
						
						// The discount label's background is the NAVIGATION_BACKGROUND template
						// image.
						Funciones_Utilidades.Obtener_Image_Template(
								context, TextView_Discount_Item, 4,
								"NAVIGATION_BACKGROUND", 
								Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),
								TextView_Titulo_Item.getWidth(),
								TextView_Titulo_Item.getHeight(), 0, 0);
								
								
							
							
							Funciones_Utilidades.Pon_Atributos_texto(
								context, "TITLE_FONT", TextView_Titulo_Item, 4, Gravity.CENTER_VERTICAL,
								margen_px, 0, 0, 0);
						
						// The title band's background is the MAIN_IMAGE_DECORATION template image.
						Funciones_Utilidades.Obtener_Image_Template(
								context, TextView_Titulo_Item, 4,
								"MAIN_IMAGE_DECORATION", 
								Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),
								TextView_Titulo_Item.getWidth(),
								TextView_Titulo_Item.getHeight(), 0, 0);
						
						
							
							
							String Des_descuento_value="";
							
							int ValueType=obj_campaign.getvalueType();
							
							
							
							
					
						// Discount text: type 0 is an amount followed by the symbol of the
						// voucher's currency; value 10 with symbol $ gives -10$. Type 1 is a
						// percentage, giving -10%. Any other type leaves the label empty, and a
						// currency without a symbol adds nothing.
						switch (ValueType) {
							case 0:
								String currencySymbol="";
								String currencySymbol_=Funciones_Utilidades.getSymbolCurrency(
										FragmentResortCredit.arr_currencies, obj_item.getcurrency());
								currencySymbol = currencySymbol_==null?"":currencySymbol_;
								
								Des_descuento_value="-"+obj_campaign.getvoucherValue()+currencySymbol;
								
								break;
							case 1:
								Des_descuento_value="-"+obj_campaign.getvoucherValue()+"%";
								break;

						}
						
						
						
						/**
						 * 
						 * Carga el images
						 */
					
						if (obj_campaign.getimages() != null
								&& obj_campaign.getimages().size() > 0) {

												// The first campaign image is loaded without
												// resizing, at device width and 40% of the device
												// height. Campaigns without images get the default
												// placeholder.
												ImageView_Principal_Destacada
														.setImageByIdNoResize(
																context,
																String.valueOf(obj_campaign.getimages().get(0)),
																Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,
																		context),
																ancho, alto,
																0, true, 3, 2,
																0, 0, 0);
											}else {
											
											UtilsImagen.EstablecerImagenDefault(1,  ImageView_Principal_Destacada,
	    										 context, 8, 2, 3, "");
											
											}

										

					 
					

						
						  TextView_Discount_Item.setText(Des_descuento_value);
						  TextView_Titulo_Item.setText(obj_campaign.getName());
							  // The voucher id is kept in the tag and parsed back on tap to open
							  // its detail through FragmentResortCredit.
							  RelativeLayout_Fondo_Item.setTag(obj_item.getId());
							  RelativeLayout_Fondo_Item.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									FragmentResortCredit.Open_Detail_ResortCredit(Integer.parseInt(v.getTag().toString()));
								}
							});
						
						ArrayListVistas.add(LinearLayout_Fondo_Margen);
		
							}
						
						return params[0].getLayout();
						
				}
			
				
				
				
				
				
				
			}
		
		
		


	}
	
	

	/******************************************************************************
	 * FRAGMENT CALENDAR SPORT
	 */


	public static class FragmentAdapterCalendarSport extends PagerAdapter {

		private LayoutInflater inflater;
		private int ancho, alto;
		private Context context;
		private int id_progressbar;

		/**
		 * Pager with one page per date range, titled with its formatted date. Pages built here
		 * contain only an empty white ScrollView. The layout, Fondo and spinner are created and
		 * kept in fields but are not placed on the page.
		 */
		public FragmentAdapterCalendarSport(Context context, int ancho, int alto, ArrayList<Class_Calendar_Range_Date> ArrayClass_Calendar_Range_Date) {
			this.context = context;
			this.ancho = ancho;
			this.alto = alto;		
			this.ArrayClass_Calendar_Range_Date = ArrayClass_Calendar_Range_Date;
		}



		private ArrayList<String> image_id;
		ProgressBar progressBar;
		RelativeLayout Fondo;
		ArrayList<Class_Calendar_Range_Date> ArrayClass_Calendar_Range_Date;

		@Override
		public CharSequence getPageTitle(int position) {
			return ArrayClass_Calendar_Range_Date.get(position).getFecha_Format();
		}

		@Override
		public int getCount() {
			return ArrayClass_Calendar_Range_Date.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == ((RelativeLayout) object);
		}

		@SuppressLint("NewApi")
		@Override
		public Object instantiateItem(ViewGroup container, int position) {




			RelativeLayout Fondo_Page = new RelativeLayout(context);
			RelativeLayout.LayoutParams lp_fondo_page = new RelativeLayout.LayoutParams(
					ancho, alto);
			Fondo_Page.setLayoutParams(lp_fondo_page);


			ScrollView ScrollView_General = new ScrollView(context);
			FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			ScrollView_General.setLayoutParams(lp_ScrollView_General);
			ScrollView_General.setBackgroundColor(Color.WHITE);
			Fondo_Page.addView(ScrollView_General);

			LinearLayout Layout_Principal = new LinearLayout(context);
			Layout_Principal.setLayoutParams(new LinearLayout.LayoutParams(
					Utils.getWidthDevice(context),LinearLayout.LayoutParams.MATCH_PARENT));
			Layout_Principal.setGravity(Gravity.CENTER);
			Layout_Principal.setOrientation(LinearLayout.VERTICAL);


			Fondo = new RelativeLayout(context);
			Fondo.setLayoutParams(new LinearLayout.LayoutParams(
					Utils.getWidthDevice(context),(int) (Utils.getWidthDevice(context)*0.85)));

			progressBar = new ProgressBar(context);
			RelativeLayout.LayoutParams lp_progressBar = new RelativeLayout.LayoutParams((int)(Utils.getWidthDevice(context)*0.15),
					(int)(Utils.getWidthDevice(context)*0.15));
			lp_progressBar.addRule(RelativeLayout.CENTER_IN_PARENT);
			progressBar.setLayoutParams(lp_progressBar);
			progressBar.setIndeterminateDrawable(context.getResources()
					.getDrawable(R.drawable.white_progress));
			id_progressbar = Utils.getNumberId();
			progressBar.setId(id_progressbar);		



			((ViewPager) container).addView(Fondo_Page);
			return Fondo_Page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((RelativeLayout) object);
		}


		
		public View getViewItem(final Context contexto,final String Titulo,final String Tipo_shedule,
				final String json_info_,final String Tipo_estatus, final String Tipo_value, 
				final String Tipo_status,final String Name,final String Id_imagen,final String id,
				final String hora,final String Fecha,final String Modulo){

			LinearLayout Layout_Item = new LinearLayout(contexto);
			LinearLayout.LayoutParams lp_Layout_Layout_Item = new LinearLayout.LayoutParams(
					Utils.getWidthDevice(contexto), LinearLayout.LayoutParams.WRAP_CONTENT);
			Layout_Item.setLayoutParams(lp_Layout_Layout_Item);
			Layout_Item.setGravity(Gravity.CENTER);
			Layout_Item.setOrientation(LinearLayout.HORIZONTAL);			
			// The second orientation call replaces the first, so the row is vertical. It is
			// returned with no children.
			Layout_Item.setOrientation(LinearLayout.VERTICAL);


			return Layout_Item; 
		}

		


		public class CargandoInfoContenedor extends AsyncTask<ClaseSheduleAdapter, Void, LinearLayout> {

			ProgressBar mDialog;
			String identificador = "";
			String id_imagen = "";
			ArrayList<View> ArrayListVistas= new ArrayList<View>();

			@Override
			protected void onPreExecute() {

			} 

			@Override
			protected void onPostExecute(final LinearLayout Layout) {

			}

			@SuppressLint("NewApi")
			@Override
			protected LinearLayout doInBackground(
					ClaseSheduleAdapter... params) {
	
				// Returns null and adds no views; onPostExecute does nothing.
				return null;

			}

		}

	}

    /**
     * Pager of schedule pages, one per schedule type, titled by the type's name. Non-empty pages
     * get a CargandoInfoContenedor that turns each schedule entry into a ticket-style card built
     * by getViewItem. Empty pages show the no-events view from FuncionesView.Pinta_No_Result.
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
            return view == ((RelativeLayout) object);
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {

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

            // Fondo is 77% of the device height. The no-results view uses the same 77%, so it
            // fills the page.
            Fondo = new RelativeLayout(context);
            LinearLayout.LayoutParams lp_Fondo = new LinearLayout.LayoutParams(Utils.getWidthDevice(context),
                    (int)(Utils.getHeightDevice(context)*0.77)
            );
            Fondo.setLayoutParams(lp_Fondo);


            progressBar = new ProgressBar(context);
            RelativeLayout.LayoutParams lp_progressBar = new RelativeLayout.LayoutParams(
                    (int)(Utils.getWidthDevice(context)*0.15),(int)(Utils.getWidthDevice(context)*0.15));
            lp_progressBar.addRule(RelativeLayout.CENTER_IN_PARENT);

            progressBar.setLayoutParams(lp_progressBar);
            progressBar.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.white_progress) );

            // The spinner's id is stored in the adapter field that onPostExecute reads.
            id_progressbar= Utils.getNumberId();
            progressBar.setId(id_progressbar);

            ModuloSheduleAdapter moduloSheduleAdapter =ArrayList_ModuloSheduleAdapter.get(position);

            String Titulo = String.valueOf (moduloSheduleAdapter.getName_Tipo_Shedule());
            String Tipo_Shedule = String.valueOf(moduloSheduleAdapter.getTipo_Shedule());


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
        /**
         * Builds one ticket card: a photo band with a ticket-top overlay and a status icon, a body
         * with name, date, time and status text, and a ticket-bottom image. Tapping the card opens
         * a detail screen chosen by Tipo_value. Tipo_value, Tipo_estatus and Item_Modulo must be
         * integer strings, because they are parsed with Integer.valueOf.
         */
        public View getViewItem(final Context context, String Titulo, String Tipo_shedule, final String json_info_,final String Tipo_estatus, final String Tipo_value,String Tipo_status, final String Name, String Id_imagen, final String id, String hora, final String Fecha,final String Item_Modulo, final String category)
        {
            // Keeps the unshortened time for the tap handler, because hora is reduced to hours and
            // minutes further down.
            final String horafinal = hora;
            LinearLayout Layout_Item = new LinearLayout(context);
            LinearLayout.LayoutParams lp_Layout_Layout_Item = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), LinearLayout.LayoutParams.WRAP_CONTENT);
            Layout_Item.setLayoutParams(lp_Layout_Layout_Item);
            Layout_Item.setGravity(Gravity.CENTER);
            Layout_Item.setOrientation(LinearLayout.VERTICAL);

            // The photo band is 35% of the device width tall, e.g. 378 px on a 1080 px screen.
            int tamanio_alto_foto = (int) (Utils.getWidthDevice(context) * .35);

            RelativeLayout Layout_Foto = new RelativeLayout(context);
            Layout_Foto.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context), tamanio_alto_foto));
            Layout_Foto.setGravity(Gravity.CENTER);
            Layout_Item.addView(Layout_Foto);

            // One generated id is given to the photo, the overlay and the status icon. No
            // RelativeLayout rule here refers to it.
            int identificador = Utils.getNumberId();

            CacheImageView ImageView_Item = new CacheImageView(context);
            RelativeLayout.LayoutParams lp_Imagen_ico_catalogo = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), tamanio_alto_foto);
            lp_Imagen_ico_catalogo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp_Imagen_ico_catalogo.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ImageView_Item.setLayoutParams(lp_Imagen_ico_catalogo);
            ImageView_Item.setId(identificador);
            Layout_Foto.addView(ImageView_Item);

            // Module 10 always shows the DEFAULT_ACTIVITY_IMAGE template image. Other modules
            // download Id_imagen at medium size.
            if (Integer.valueOf(Item_Modulo) == 10)
            {
                Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), ImageView_Item, 8, "DEFAULT_ACTIVITY_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),Utils.getWidthDevice(context),tamanio_alto_foto,0, 0, 2);
            } else
                {
                    ImageView_Item.setImageById(context, Id_imagen, Utils.getTamanoMedianoImage(context), Utils.getWidthDevice(context), tamanio_alto_foto, 0, true, 3, 2, 0, 1,0);
                }

            CacheImageView ImageView_Ticket_Top = new CacheImageView(context);
            RelativeLayout.LayoutParams lp_ImageView_Ticket_Top = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), tamanio_alto_foto);
            lp_ImageView_Ticket_Top.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp_ImageView_Ticket_Top.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ImageView_Ticket_Top.setLayoutParams(lp_ImageView_Ticket_Top);
            ImageView_Ticket_Top.setId(identificador);
            Layout_Foto.addView(ImageView_Ticket_Top);
            // The ticket-top overlay covers the whole photo band and is drawn over the photo.
            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), ImageView_Ticket_Top, 8, "TICKET_TOP_IMAGE_MY_SCHEDULE_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),Utils.getWidthDevice(context),tamanio_alto_foto, 0, 0, 5);


            // The status icon is a square of 15% of the device width, centred at the bottom of the
            // photo band.
            int tamanio_icon = (int) (Utils.getWidthDevice(context) * .15);
            CacheImageView ImageView_Icon_Status = new CacheImageView(context);
            RelativeLayout.LayoutParams lp_ImageView_Icon_Status = new RelativeLayout.LayoutParams(tamanio_icon, tamanio_icon);
            lp_ImageView_Icon_Status.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp_ImageView_Icon_Status.addRule(RelativeLayout.CENTER_HORIZONTAL);
            ImageView_Icon_Status.setLayoutParams(lp_ImageView_Icon_Status);
            ImageView_Icon_Status.setId(identificador);
            Layout_Foto.addView(ImageView_Icon_Status);
            String id_imagen_icon = "";
            // Tipo_value 3 always uses the bookmarked icon. Other types get an icon key from
            // FuncionesShedule based on status and module.
            if (Integer.valueOf(Tipo_value)==3)
            {
                id_imagen_icon = "ICON_BOOKMARKED_ACTIVITY_MY_SCHEDULE";
            }else
            {
                id_imagen_icon = FuncionesShedule.getIdIconStatus(Integer.valueOf(Tipo_estatus),Integer.valueOf(Item_Modulo));
            }
            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), ImageView_Icon_Status, 8,id_imagen_icon , Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),tamanio_icon,tamanio_icon, 0, 0, 3);

            LinearLayout Layout_Ticket_Body = new LinearLayout(context);
            LinearLayout.LayoutParams lp_Layout_Ticket_Body = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), LinearLayout.LayoutParams.WRAP_CONTENT);
            Layout_Ticket_Body.setLayoutParams(lp_Layout_Ticket_Body);
            Layout_Ticket_Body.setGravity(Gravity.CENTER);
            Layout_Ticket_Body.setOrientation(LinearLayout.VERTICAL);
            Layout_Item.addView(Layout_Ticket_Body);

            // The body background image is requested as a square of the device width.
            Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Ticket_Body, 2, "TICKET_BODY_IMAGE_MY_SCHEDULE_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),Utils.getWidthDevice(context),Utils.getWidthDevice(context), 0, 0);

            TextView TextView_Item_Titulo = new TextView(context);
            LinearLayout.LayoutParams lp_TextView_Item_Titulo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            lp_TextView_Item_Titulo.setMargins(0,(int)(Utils.getHeightDevice(context)*.02),0,0);
            TextView_Item_Titulo.setLayoutParams(lp_TextView_Item_Titulo);
            Layout_Ticket_Body.addView(TextView_Item_Titulo);
            Funciones_Utilidades.Pon_Atributos_texto_Full(Name, context, "TITLE_EVENT_MY_SCHEDULE", TextView_Item_Titulo, 4, Gravity.CENTER, 0, 0, 0, 0);

            TextView TextView_Date = new TextView(context);
            LinearLayout.LayoutParams lp_TextView_Date = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            lp_TextView_Date.setMargins(0,(int)(Utils.getHeightDevice(context)*.01),0,0);
            TextView_Date.setLayoutParams(lp_TextView_Date);
            Layout_Ticket_Body.addView(TextView_Date);
            // The date is formatted for the card by FuncionesShedule.GetFechaFormatSheduleCard.
            Funciones_Utilidades.Pon_Atributos_texto_Full(FuncionesShedule.GetFechaFormatSheduleCard(Fecha,context), context, "FULL_DATE_EVENT_MY_SCHEDULE", TextView_Date, 4, Gravity.CENTER, 0, 0, 0, 0);

            TextView TextView_Time = new TextView(context);
            LinearLayout.LayoutParams lp_TextView_Time = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            lp_TextView_Time.setMargins(0,(int)(Utils.getHeightDevice(context)*.01),0,0);
            TextView_Time.setLayoutParams(lp_TextView_Time);
            Layout_Ticket_Body.addView(TextView_Time);

            try
            {
                // Shortens hora to hours and minutes: "10:30:00" becomes "10:30". A value without
                // a colon throws at index 1; the exception is ignored and hora is shown unchanged.
                hora = hora.split(":")[0]+":"+hora.split(":")[1];
            }catch (Exception ignored){}

            Funciones_Utilidades.Pon_Atributos_texto_Full(hora, context, "HOUR_EVENT_MY_SCHEDULE", TextView_Time, 4, Gravity.CENTER, 0, 0, 0, 0);

            TextView TextView_Status = new TextView(context);
            LinearLayout.LayoutParams lp_TextView_Status = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            lp_TextView_Status.setMargins(0,(int)(Utils.getHeightDevice(context)*.01),0,0);
            TextView_Status.setLayoutParams(lp_TextView_Status);
            Layout_Ticket_Body.addView(TextView_Status);
            // No status line for Tipo_value 3. Other types get the text and the font key from
            // FuncionesShedule, based on module and status.
            if (Integer.valueOf(Tipo_value)!=3)
            {
                String key_font_status = FuncionesShedule.getKey_Font_Shedule(Integer.valueOf(Tipo_estatus),Integer.valueOf(Item_Modulo));
                Log.d("MY_SHUDULE", "getStryExtraLayout: "+FuncionesShedule.getStryExtraLayout(Integer.valueOf(Item_Modulo),Integer.valueOf(Tipo_estatus),context));
                Funciones_Utilidades.Pon_Atributos_texto_Full(FuncionesShedule.getStryExtraLayout(Integer.valueOf(Item_Modulo),Integer.valueOf(Tipo_estatus),context), context, key_font_status, TextView_Status, 4, Gravity.CENTER, 0, 0, 0, 0);
            }


            CacheImageView ImageView_Ticket_Bottom = new CacheImageView(context);
            // The bottom image is 20% of the device height and keeps its aspect ratio.
            LinearLayout.LayoutParams lp_ImageView_Ticket_Bottom = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), (int)(Utils.getHeightDevice(context)*.20));
            ImageView_Ticket_Bottom.setAdjustViewBounds(true);
            ImageView_Ticket_Bottom.setLayoutParams(lp_ImageView_Ticket_Bottom);
            Layout_Item.addView(ImageView_Ticket_Bottom);
            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), ImageView_Ticket_Bottom, 8, "TICKET_BOTTOM_IMAGE_MY_SCHEDULE_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),Utils.getWidthDevice(context),(int)(Utils.getHeightDevice(context)*.20), 0, 0, 5);



            // Builds the parameters for target 69 first, then decides. Tipo_value 2 opens target
            // 101 with an activity JSON object, and 3 opens target 93 with ids from the data field
            // of json_info_. Every other value opens target 69 with tipo_detalle 3 for 0, 6 for 8
            // and 0 otherwise.
            Layout_Item.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    TreeMap<String, String> parametros_tree = new TreeMap<>();
                    parametros_tree.put("doble_back", "0");
                    parametros_tree.put("name", Name);
                    parametros_tree.put("title", Funciones_Utilidades.Obtener_String_Key(context, "BOOKING_SUMMARY"));
                    parametros_tree.put("info_json",json_info_);
                    parametros_tree.put("id", id);
                    parametros_tree.put("module", Item_Modulo);
                    parametros_tree.put("Fecha",Fecha);
                    parametros_tree.put("hora",horafinal);
                    if (Integer.valueOf(Tipo_value)==0)
                    {
                        parametros_tree.put("tipo_detalle", String.valueOf(3));
                    }else if (Integer.valueOf(Tipo_value)==2)
                    {
                        parametros_tree.put("tipo_detalle", String.valueOf(2));
                        Log.d("ACTIVIDADES","EL JSON INFO ES: "+json_info_);
                        // Summary object for the activity screen with time, name, date, module,
                        // item and category. A JSON failure is printed and navigation goes on with
                        // what was stored.
                        JSONObject objeto_ = new JSONObject();
                        try
                        {
                            objeto_.put("Hora",horafinal);
                            objeto_.put("Name",Name);
                            objeto_.put("Fecha",Fecha);
                            objeto_.put("Modulo",Item_Modulo);
                            objeto_.put("Item",id);
                            objeto_.put("Category",category);
                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                        try
                        {
                            TreeMap<String, String> parametros_tree_actividades = new TreeMap<>();
                            parametros_tree_actividades.put("module", Item_Modulo);
                            parametros_tree_actividades.put("item", id);
                            parametros_tree_actividades.put("item_module", id);
                            parametros_tree_actividades.put("tipo", String.valueOf(2));
                            parametros_tree_actividades.put("Name", Name);
                            parametros_tree_actividades.put("Hora",horafinal);
                            parametros_tree_actividades.put("objeto", objeto_.toString());
                            parametros_tree_actividades.put("tipo", String.valueOf(2));
                            parametros_tree_actividades.put("Fecha", Fecha);
                            parametros_tree_actividades.put("detail", String.valueOf(0));
                            Navegacion navegacion = new Navegacion(101, 0, parametros_tree_actividades);
                            Almacen_Navegacion.Aniadir_Elemento(navegacion);
                            ManagerInterno.show(101, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(101));
                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }else if (Integer.valueOf(Tipo_value)==3)
                    {
                        parametros_tree.put("tipo_detalle", String.valueOf(4));
                    }else if (Integer.valueOf(Tipo_value)==8)
                    {
                        parametros_tree.put("tipo_detalle", String.valueOf(6));
                    }else
                    {
                        parametros_tree.put("tipo_detalle", String.valueOf(0));
                    }
                    // Only values other than 2 and 3 use the parameter map built above. Type 2 has
                    // already navigated, and type 3 navigates below.
                    if (Integer.valueOf(Tipo_value)!=2&&Integer.valueOf(Tipo_value)!=3)
                    {
                        Navegacion navegacion = new Navegacion(69, 0, parametros_tree);
                        Almacen_Navegacion.Aniadir_Elemento(navegacion);
                        ManagerInterno.show(69, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(69));
                    }else
                        {
                            if (Integer.valueOf(Tipo_value)==3)
                            {
                                try
                                {
                                    // data is a JSON string inside json_info_ and is parsed a
                                    // second time. Any failure is printed and nothing opens.
                                    JSONObject objeto_raiz = new JSONObject(json_info_);
                                    JSONObject objeto_ = new JSONObject(objeto_raiz.getString("data"));
                                    TreeMap<String, String> parametros_tree_ = new TreeMap<>();
                                    parametros_tree_.put("idevent",objeto_.getString("idevent"));
                                    parametros_tree_.put("idactivitycalendar",objeto_.getString("idactivitycalendar"));
                                    parametros_tree_.put("idactivity",objeto_.getString("idactivity"));
                                    Navegacion navegacion = new Navegacion(93, 0, parametros_tree_);
                                    Almacen_Navegacion.Aniadir_Elemento(navegacion);
                                    ManagerInterno.show(93, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(93));
                                }catch (Exception e)
                                {
                                    e.printStackTrace();
                                }

                            }

                        }
                }
            });
            return Layout_Item;
        }


        /**
         * Turns the schedule entries into cards in two passes. First, each entry becomes a flat
         * JSONObject of strings according to its Tipo_value, and types it cannot handle are
         * skipped. Then each object is read back, with defaults for missing keys, and passed to
         * getViewItem. The cards are kept and added in onPostExecute.
         */
        public class CargandoInfoContenedor extends AsyncTask<ClaseSheduleAdapter, Void,  LinearLayout>
        {
            @Override
            protected void onPreExecute()
            {

            }

            @Override
            protected void onPostExecute(final LinearLayout layout)
            {


                Log.d("SHEDULE", "");

                // The spinner is found by the adapter's latest id_progressbar. After the cards are
                // added, the adapter's progressBar field is hidden as well.
                final ProgressBar child = (ProgressBar) ((Activity) context).findViewById(id_progressbar);
                Fondo.removeView(child);

                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for(int i=0; i<ArrayListVistas.size(); i++) {

                            layout.addView(ArrayListVistas.get(i));
                        }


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

            @Override
            protected LinearLayout doInBackground(ClaseSheduleAdapter... params)
            {

                // The records keep the original order. An entry that fails to convert is left out
                // instead of stopping the rest.
                JSONArray json_array = new JSONArray();
                for(int j =0; j<params[0].getModuloSheduleAdapter().getItem().size(); j++) {

                    boolean no_elemento = false;
                    JSONObject objecto = new JSONObject();
                    try {




                        // Status and type are stored as text, so the second pass can read every
                        // field with getString.
                        objecto.put("Tipo_estatus", String.valueOf(params[0].getModuloSheduleAdapter().getItem().get(j).getTipo_estatus()));
                        objecto.put("Tipo_value", String.valueOf(params[0].getModuloSheduleAdapter().getItem().get(j).getTipo_value()));

                        switch (params[0].getModuloSheduleAdapter().getItem().get(j).getTipo_value()) {



                            // Type 2 (activities): name, time, date, module, info and category
                            // come from ActivitiesShedule. The image is the first image of the
                            // module item found by module and item, or 0 when it has none. Any
                            // failure, such as a non-numeric module, drops the entry.
                            case 2:

                                try {

                                    ActivitiesShedule activitiesShedule = params[0].getModuloSheduleAdapter().getItem().get(j).getActivities();

                                    Modulo_Generico modulo_generico = Funciones_Utilidades.Obtener_Item_Modulo(Integer.valueOf(activitiesShedule.getModulo()),Integer.valueOf( activitiesShedule.getItem()), context, null, null);
                                    objecto.put("Name", activitiesShedule.getName());


                                    if (modulo_generico.getimages() != null && modulo_generico.getimages().size()>0) {
                                        try {
                                            objecto.put("Id_imagen",String.valueOf( modulo_generico.getimages().get(0)));
                                        } catch (Exception e) {
                                            objecto.put("Id_imagen",String.valueOf(0));
                                        }
                                    } else {
                                        objecto.put("Id_imagen", String.valueOf(0));
                                    }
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

                            // Type 3 (event activities): the same fields without a module lookup.
                            // The image is always 0 and no category is stored.
                            case 3:
                                Logger.debugSR1_Full("EVENT_SHEDULE", "TIPO_SHEDULE_ACTIVITIES_EVENTS: ","");
                                try {

                                    ActivitiesShedule activitiesShedule = params[0].getModuloSheduleAdapter().getItem().get(j).getActivities();

                                    objecto.put("Name", activitiesShedule.getName());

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

                            // Type 4 (park items): time and date are empty, json_info holds the
                            // item's display name, and the image is 0.
                            case 4:
                                Logger.debugSR1_Full("EVENT_SHEDULE", "TIPO_SHEDULE_PARK_ITEM: ","");
                                try {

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

                            // Type 1 (bookings): name and image come from the booked service's
                            // module item, and time, date and info from the booking. Without
                            // images the Id_imagen key is missing, and the second pass falls back
                            // to "0".
                            case 1:

                                Booking booking = params[0].getModuloSheduleAdapter().getItem().get(j).getBooking();

                                try {

                                    Modulo_Generico modulo_generico = Funciones_Utilidades.Obtener_Item_Modulo(booking.getCmsModule(), booking.getService(), context, null, null);
                                    Log.i("testin app4", "cms y service: "+ booking.getCmsModule() + " : "+  booking.getService());
                                    Log.i("testin app4", "name booking: " + modulo_generico.gettitulo());

                                    objecto.put("Name", modulo_generico.gettitulo());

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

                            // Type 8 (external bookings): the name comes from the custom data, or
                            // is empty when that throws. The image is the DEFAULT_IMAGE template
                            // id and the module is -1.
                            case 8:


                                ExternalBooking externalBooking= params[0].getModuloSheduleAdapter().getItem().get(j).getExternalBooking();
                                Logger.debugSR1_Full("RESPOKE", "externalBooking.getname : " + externalBooking.getname(), "");
                                try {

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

                            // Type 0 (orders): the service is looked up in module 18, and the name
                            // is the module name plus the ORDERS label. The delivery datetime is
                            // split on a space into date (first part) and time (second part); a
                            // value without a space leaves the time empty.
                            case 0:

                                try {

                                    Order order = params[0].getModuloSheduleAdapter().getItem().get(j).getOrder();

                                    Modulo_Generico modulo_generico = Funciones_Utilidades.Obtener_Item_Modulo(18, order.getService(), context, null, null);


                                    String Name_order = modulo_generico.getModulo_Name() + " - " + Funciones_Utilidades.Obtener_String_Key(context, "ORDERS");
                                    objecto.put("Name", Name_order);

                                    if (modulo_generico.getimages() != null && modulo_generico.getimages().size()>0)
                                        objecto.put("Id_imagen", String.valueOf(modulo_generico.getimages().get(0)));
                                    objecto.put("id", String.valueOf(order.getId()));

                                    try {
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

                            // Any other type is skipped.
                            default:
                                no_elemento = true;
                                break;
                        }

                        if(no_elemento!=true)
                            json_array.put(objecto);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }

                // haremos el array
                try {

                    // Second pass: each field falls back to its default when missing. Tipo_estatus
                    // and Tipo_value are read without a fallback, so a failure there ends the loop
                    // for the remaining records.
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
                        // Tipo_estatus is passed twice, once as the status and once as the
                        // Tipo_status argument.
                        View view = getViewItem(params[0].getContext(), params[0].getTitulo(), params[0].getTipo(), json_info, objecto_.getString("Tipo_estatus"),objecto_.getString("Tipo_value"), objecto_.getString("Tipo_estatus"), Name,Id_imagen, id, hora, Fecha, Module, category );



                        ArrayListVistas.add(view);
                    }

                } catch (Exception e){

                    Logger.debugSR1_Full("RESPOKE", "externalBooking getViewItem : " + e.toString(), "");
                    e.printStackTrace();
                }

                return params[0].getLayout();
            }

        }}

    /**
     * Builds park schedule rows with getViewItemParques, each followed by a separator bar, for the
     * layout carried by the ClaseSheduleAdapter argument. Like the gallery task, it first flattens
     * entries to JSON by Tipo_value (3 events, 4 park items, 6 turns, others skipped), then reads
     * them back with defaults. Row width and height are fixed when the task is created. There is
     * no spinner to remove.
     */
    public static class CargandoInfoContenedorParques extends AsyncTask<ClaseSheduleAdapter,Void,LinearLayout> {


        ProgressBar mDialog;
        String identificador="";
        String id_imagen="";

        ArrayList<View> ArrayListVistas =new ArrayList<View>();

        int ancho_fila, alto_fila;



        Context context;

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

            for(int j=0;j<arg0[0].getModuloSheduleAdapter().getItem().size();j++) {

                boolean no_elemento=false;
                JSONObject objecto=new JSONObject();
                try {

                    // Status and type are stored as text for the second pass, which passes them on
                    // to the row as strings.
                    objecto.put("Tipo_estatus",String.valueOf(arg0[0].getModuloSheduleAdapter().getItem().get(j).getTipo_estatus() ));
                    objecto.put("Tipo_value",String.valueOf(arg0[0].getModuloSheduleAdapter().getItem().get(j).getTipo_value() ));


                    Logger.debugSR1_Full("TURN_CALENDAR","TURN_CALENDAR Tipo_value: "+arg0[0].getModuloSheduleAdapter().getItem().get(j).getTipo_value(),"");

                    ActivitiesShedule activitiesShedule;
                    Clase_Item_Item ClaseItem;
                    Generic_Shedule_Turn generic_Turn;


                    switch (arg0[0].getModuloSheduleAdapter().getItem().get(j).getTipo_value()) {

                        case 3: // activities / events

                            Logger.debugSR1_Full("EVENT_SHEDULE","TIPO_SHEDULE_ACTIVITIES_EVENTS: ","");

                            try {

                                activitiesShedule = arg0[0].getModuloSheduleAdapter().getItem().get(j).getActivities();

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

                                // Leaving the switch with no_elemento set skips this entry. The
                                // description lookup below runs only for entries whose fields were
                                // stored.
                                break;
                            }

                            // The description comes from the desc field of the data object inside
                            // the info JSON. It is stored only when checkStr accepts it; any parse
                            // failure leaves it out.
                            String Description = "";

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
                                ClaseItem = arg0[0].getModuloSheduleAdapter().getItem().get(j).getClaseItem();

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
                                // Id_imagen is replaced by the item's first image, overriding the
                                // 0 put a few lines above.
                                objecto.put("Id_imagen",ClaseItem.getFirstimage());
                                objecto.put("Description",ClaseItem.getDescription());
                                // id_service and category are passed to the row, where the click
                                // handler sends id_service as the item.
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

                                generic_Turn = arg0[0].getModuloSheduleAdapter().getItem().get(j).getGeneric_Turn();



                                objecto.put("Name",generic_Turn.getName());

                                // A turn stores an image only when one is present; otherwise the
                                // second pass uses "0". id and id_service are both the turn's
                                // item.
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

                                // A failing description getter stores an empty description instead
                                // of dropping the turn.
                                try {
                                    objecto.put("Description",generic_Turn.getDescription());
                                } catch (Exception e) {
                                    objecto.put("Description","");
                                }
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

                    if(!no_elemento){
                        json_array.put(objecto);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }



            try {

                // Second pass: each field falls back to its default when missing. Tipo_estatus and
                // Tipo_value are read directly, and a JSONException there ends the loop.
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


                    // The arguments line up with getViewItemParques in order. Tipo_estatus is
                    // passed twice, and the fixed row size goes last.
                    View view = getViewItemParques(
                            arg0[0].getContext(), arg0[0].getTitulo(), arg0[0].getTipo(), json_info, objecto_.getString("Tipo_estatus"),
                            objecto_.getString("Tipo_value"), objecto_.getString("Tipo_estatus"), Name , id_imagen ,id ,hora , Fecha,  Module,  category,  Description,  Name_Mostrar, id_service , ancho_fila, alto_fila);

                    ArrayListVistas.add(view);

                    // With margen 0 the separator is exactly ancho_fila wide and 0.2% of the
                    // device height tall. It follows every row, including the last.
                    int margen = 0;
                    int ancho_item = ancho_fila + margen;

                    ArrayListVistas.add(RecursosGraficos.CargarBarraSeparatoria(
                            context, ancho_item,
                            (int)(Utils.getHeightDevice(context)*0.002),
                            margen));
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }




            return arg0[0].getLayout();
        }
    }


    /**
     * Pages one image per id at device size. config 1 uses width and height as reported, and any
     * other value swaps them. The image is loaded through CacheGenericView into a TouchImageView
     * that fills and centres on the page.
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

            // config 1 keeps the device orientation. Any other value swaps the two sizes, e.g.
            // 1080 x 2000 becomes 2000 x 1080.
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
            // A close button is created, with a handler that goes back in Almacen_Navegacion.
            Button btnClose = new Button(context);
            Logger.debugSR1_Basic("images", "listinside: " + image_id.size());
            CacheGenericView cacheGenericView= new CacheGenericView(context);
            String id_foto = String.valueOf(image_id.get(position));




            Logger.debugSR1_Basic("images", "listinside idfoto: " + id_foto);




                Logger.debugSR1_Basic("images", "listinside: pintadefault");
                // Medium-size download into the image view, with the page size as target and
                // TypeImage passed through.
                cacheGenericView.setImageById(Imagen, context, id_foto, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), ancho, alto, 0, true, TypeImage, 1, 9, 0, 1, false);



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
     * Same page sizing as FullScreenImageAdapter, with one CacheImageView per page. The literal
     * string "null" in the list shows the default placeholder. A failed load falls back to another
     * default variant.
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


            int tamano_imagen = 3;



            try{
                // The literal text "null" is compared, not a null reference. A null list entry
                // throws here and is handled by the catch below.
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
     * Like PagerSliderImageAdapter, but each image URL comes from Gestion_Imagenes_Precarga and is
     * loaded by the shared MenuManager.mImageFetcher into a RecyclingImageView, center-cropped to
     * fill the page.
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
                // The same "null" text check as in PagerSliderImageAdapter. Any exception on the
                // way falls back to the second default variant.
                if (image_id.get(position).equals("null")) {
                    UtilsImagen.EstablecerImagenDefault(1, Imagen, context,
                            8,
                            2,
                            5,
                            String.valueOf(0));
                }else {

                    String url = Gestion_Imagenes_Precarga.getImagenURL(
                            image_id.get(position),
                            context);

                    MenuManager.mImageFetcher.loadImage(url, Imagen);

                    // The scale type is set after loadImage starts, so the image is center-cropped
                    // to fill the page whenever it arrives.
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

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((RelativeLayout) object);
        }
    }


    /**
     * Grid of square gallery thumbnails. Each cell is tamanio x tamanio with padding and shows its
     * Item_Gallery's photo id at small download size. getItem returns the photo id, and getItemId
     * always returns 0.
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
            return ArrayList_Item_Gallery_adapter.get(position).getid_photo();
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;


            // New cells get a layout with padding and an image view, with the holder kept in the
            // tag; recycled cells only reload the image.
            if (convertView == null) {
                holder = new ViewHolder();

                holder.layout = new LinearLayout(context);
                holder.imagen_item = new CacheImageView(context);
                // AbsListView.LayoutParams, the params type GridView expects for its direct
                // children.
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


        /**
         * Grid of shows: each cell stacks an image and a text block with name, date and hour.
         * width and height are the size of one cell.
         */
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

            // Geometry for width 400 and height 600: margen 2 (0.7% of the width), image 400 x 408
            // (68%), text block 400 x 180 (30%), with title 78, date 42 and hour 48 (13%, 7% and
            // 8%). The cell is built once and recycled; each call only sets the texts, the
            // background and the image.
            if (view == null) {
                holder = new ViewHolder();

                holder.layout = new LinearLayout(context);
                holder.imagen_item = new CacheImageView(context);

                int margen = (int) (this.width * 0.007);
                int margen_layout = this.width - (2 * margen);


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

                // The title may take two lines and ends with an ellipsis. Date and hour are single
                // line.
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


            Funciones_Utilidades.Pon_Atributos_texto_Full(ArrayList_Clase_Show.get(position).getName(), context, "TITLE_SHOWS_FONT", holder.TextView_Titulo, 4, Gravity.CENTER, 0, 0, 0, 0);
            Funciones_Utilidades.Pon_Atributos_texto_Full(ArrayList_Clase_Show.get(position).getFecha(), context, "FULL_DATE_SHOWS_FONT", holder.TextView_Fecha, 4, Gravity.BOTTOM | Gravity.CENTER, 0, 0, 0, 0);
            Funciones_Utilidades.Pon_Atributos_texto_Full(ArrayList_Clase_Show.get(position).getHora(), context, "HOUR_TEXT_SHOWS_FONT", holder.TextView_Hora, 4, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0, 0, 0);

            // The background image covers the whole cell and is requested at 70% of the cell
            // height.
            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), holder.layout, 2, "BACKGROUND_CONTAINER_SHOWS_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), this.width, (int) (this.height * 0.7), 0, 0, 3);


            // The image is requested at 70% of the cell height while its view is 68% tall.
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
         * Static list: every new adapter replaces it, so all existing instances read the list of
         * the adapter built last.
         */
        private static ArrayList<Item_FrontPage> ArrayList_Item_FrontPage_Temp;

        private LayoutInflater inflater;

        /**
         * Reads the establishment template once. It decides the banner sizing and which row
         * builder fills the banner.
         */
        public ShowCarruselFrontHorizontal(Context context, ArrayList<Item_FrontPage> ArrayList_Item_FrontPage_Temp, int config) {
            this.context = context;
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
            return view == (RelativeLayout) object;
        }

        /**
         * Builds one front page banner. It works out title, subtitle, image and target item from
         * the item's show action, and sizes the banner from its relative width and height. The
         * template's builder fills it, and the tap is wired to ItemTypeRedireccionamiento. A page
         * that cannot be resolved is returned at zero size and is not added to the pager.
         */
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

            // Template 7 reduces the width by two parks panel margins and uses 95% of the height.
            // The other listed templates keep the device size.
            switch (id_Template) {
                case 3:
                    break;
                case 4:
                    ancho = Utils.getWidthDevice(context);
                    break;
                case 5:
                    break;

                case 7:
                    ancho = Utils.getWidthDevice(context) - Utils.getTamanioMargenWidthParksPanel(context) * 2;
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


            // The banner size is the item's height and width fractions of the page size. Example:
            // device 1080 x 2000 and template 7 with a 40 px panel margin give a 1000 x 1900 page;
            // fractions 0.9 and 0.3 then give 900 x 570.
            int alto_item = (int) (alto * itemfront.getalto());
            int ancho_item = (int) (ancho * itemfront.getancho());


            // content: fixed title and subtitle. The image is the first photograph, or the
            // module's first-level front image when there is none, i.e. when the id is still 0.
            if (showAction.equals("content")) {

                titulo = itemfront.getTitulo();
                subtitulo = itemfront.getSubtitulo();

                if (itemfront.getPhotographs() != null && itemfront.getPhotographs().size() > 0) {


                    id_imagen = itemfront.getPhotographs().get(0);
                }


                if (id_imagen == 0) {

                    id_imagen = FuncionesFrontPage.getImagenFrontModuloPrimerNivel(modulo, context);
                }


            } else if (showAction.equals("random")) {

                // random: FuncionesFrontPage picks an object whose class depends on itemtype: 1 a
                // module item, 2 a category, 6 a product category, 13 a custom item. The target id
                // becomes that object's id. A failed cast or lookup hides the page; other item
                // types keep the defaults.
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
                    anyade_pagina = false;
                    e.printStackTrace();
                }


            } else if (showAction.equals("next")) {

                // next: the upcoming module item. It needs both a title and a date accepted by
                // checkStr, and a missing object hides the page too. Its date and time are kept
                // for the tap.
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



                        if (!Utils.checkStr(titulo) || !Utils.checkStr(fecha)) {
                            /*Sin titulo o sin fecha no lo mostraremos*/
                            anyade_pagina = false;

                        }

                    } catch (Exception e) {

                        e.printStackTrace();

                    }
                }else{
                    anyade_pagina = false;
                }



            }



            // Final copies for the click listener, taken after itemid_orig may have been replaced
            // by the chosen object's id.
            final int itemid = itemid_orig;
            final String gaptype = itemfront.getgaptype();


            final String titulo_analytics = titulo;

            final String fecha_final = fecha;
            final String hora_final = hora;

            RelativeLayout RelativeLayout_item = new RelativeLayout(context);

            RelativeLayout.LayoutParams lp_RelativeLayout_item = new RelativeLayout.LayoutParams(ancho_item, alto_item);
            // The banner is centred in a full-page container. Templates not handled in the switch
            // below leave it empty.
            lp_RelativeLayout_item.addRule(RelativeLayout.CENTER_IN_PARENT);
            RelativeLayout_item.setLayoutParams(lp_RelativeLayout_item);

            CacheImageView ImageView_Item = new CacheImageView(context);

            // Only templates 4 and 7 fill the banner. The others add nothing, but still get a
            // container and a click handler.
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
            // The centre column is the item's width fraction of the device width. For template 7
            // this is wider than ancho_item, so the banner sits centred inside it.
            LinearLayout.LayoutParams lp_linear = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context) * itemfront.getancho()), LinearLayout.LayoutParams.MATCH_PARENT);
            LinearCenter.setLayoutParams(lp_linear);
            LinearCenter.setGravity(Gravity.CENTER_HORIZONTAL);
            LinearCenter.addView(RelativeLayout_item);


            Layout_item.addView(LinearCenter);


            // The tap builds a JSON object with type, item, service, module and action, adding
            // hora and fecha only when next set them. A full-screen banner first records its page
            // index in FragmentFrontPage. An analytics event is sent, then
            // ItemTypeRedireccionamiento opens the target. The listener sits on ImageView_Item,
            // which only the template 4 and 7 builders add to the view.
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


                        if (gaptype != null && gaptype.equals("FULL_SCREEN")) {
                            FragmentFrontPage.position_general_frontpage_full_screen = position;
                        }
                        Log.i("frontpage", "posicion " + position + " ");

                        AnalyticsUtils.eventAnalytics(context, "FRONT_BANNER " + position, gaptype, position, titulo_analytics, "Frontpage");


                        ItemTypeRedireccionamiento.Cargar_Ventana_Acction(context, null, jsonfront);


                    } catch (JSONException e) {

                        e.printStackTrace();
                    } catch (Exception e) {

                        e.printStackTrace();

                    }

                }
            });


            // A hidden page shrinks to 0 x 0 and is returned without being added to the container.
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





    /**
     * Pages show images 80% of the device width wide and full height. Tapping one opens target 82
     * with the show's module, item, date, hour and map 1.
     */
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

            int ancho = Utils.getWidthDevice(context);
            int alto = Utils.getHeightDevice(context);


            RelativeLayout Fondo_Page = new RelativeLayout(context);
            RelativeLayout.LayoutParams lp_fondo_page = new RelativeLayout.LayoutParams(ancho, alto);
            Fondo_Page.setLayoutParams(lp_fondo_page);

            CacheImageView Imagen;
            Imagen = new CacheImageView(context);

            // The image is 80% of the device width and centred, leaving 10% on each side.
            RelativeLayout.LayoutParams lp_Imagen = new RelativeLayout.LayoutParams((int) (ancho * 0.8), alto);
            lp_Imagen.addRule(RelativeLayout.CENTER_IN_PARENT);

            Imagen.setLayoutParams(lp_Imagen);


            Fondo_Page.addView(Imagen);
            CacheGenericView cacheGenericView = new CacheGenericView(context);
            // Loaded through CacheGenericView at medium size, with the full device size as the
            // target.
            cacheGenericView.setImageById(Imagen,
                    context,
                    String.valueOf(ArrayListClase_Show.get(position).getId_imagen()),
                    Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context),
                    ancho, alto, 0, true, 0, 1, 8, 0, 1);

            Imagen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    TreeMap<String, String> parametros_tree = new TreeMap<String, String>();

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
