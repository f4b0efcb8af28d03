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

/*
 * Static helpers that build the graphical rows, panels and separators of the
 * front page and the park schedule lists.
 */
public class RecursosGraficos {

    /**
     * pos_array is not read or written by any method in this class.
     */
    static int pos_array = 0;

    /**
     * Builds a bar of the given size with the same margin on both sides and fills it with the
     * category separator template image; the caller adds the returned view to its layout.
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
        // The image is loaded through MenuManager.getMe() rather than mContext, so that instance
        // must exist when this runs.
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Barra,  2,  "SEPARATION_LINE_CATEGORY_MAP_LIST_IMAGE", Utils.getTamanioImageDownload(1,MenuManager.getMe()), ancho_barra,  alto_barra, 3, 0);

        return Layout_Barra;
    }//CargarBarraSeparatoria

    /**
     * Fills a front page item: the image across the whole item, then a text panel pinned to the
     * bottom with the title, and a subtitle unless the item is HALF_WIDTH.
     */
    public static void cargaFilasSR1(final Context mContext, CacheImageView ImageView_Item, int ancho_item, int alto_item, int id_imagen,
                                     RelativeLayout RelativeLayout_item, Item_FrontPage itemfront,String titulo, String subtitulo
    ) {
        //El alto del item y ancho se pasan como param.


        RelativeLayout.LayoutParams lp_ImageView = new RelativeLayout.LayoutParams(ancho_item, alto_item);
        ImageView_Item.setLayoutParams(lp_ImageView);
        // An id of 0 means the item has no image, so the default image is set instead of a
        // download.
        if (id_imagen != 0) {
            ImageView_Item.setImageById(mContext, String.valueOf(id_imagen), Utils.getTamanioImageDownload(3, mContext), ancho_item, alto_item, 0, true, 6, 2, 0, 7, 0);
        } else {
            UtilsImagen.EstablecerImagenDefault(1, ImageView_Item, mContext, 8, 2, 3, "");
        }
        // The image is added before the text panel so the panel is drawn on top of it.
        RelativeLayout_item.addView(ImageView_Item);

        // Capa sobre el elemento del botón transparente
        LinearLayout Layout_Fondo_Textos = new LinearLayout(mContext);
        RelativeLayout.LayoutParams lp_Layout_Fondo_Textos = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) ((Utils.getHeightDevice(mContext)) * 0.20));  //Calculamos el alto del panel de textos de los elementos en % del alto disponible.
        lp_Layout_Fondo_Textos.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        Layout_Fondo_Textos.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo_Textos.setLayoutParams(lp_Layout_Fondo_Textos);
        Layout_Fondo_Textos.setGravity(Gravity.CENTER_VERTICAL);

        Funciones_Utilidades.Obtener_Image_Template_Plus(mContext, Layout_Fondo_Textos,  2,  "FRONTPAGE_MAIN_DECORATION_IMAGE", Utils.getTamanioImageDownload(1,mContext), ancho_item,  (int)((Utils.getHeightDevice(mContext)) * 0.20), 0, 0, 2);

        RelativeLayout_item.addView(Layout_Fondo_Textos);

        int margen= Utils.getTamanioMargenTemplatePorcent(mContext);
        TextView TextView_Titulo_Item = new TextView(mContext);
        LinearLayout.LayoutParams lp_TextView_Titulo_Item = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Item);
        Funciones_Utilidades.Pon_Atributos_texto_Full(titulo , mContext, "TITLE_BANNER_FULLWIDTH_FONT", TextView_Titulo_Item, 4, 16, margen, 0,margen,0);
        TextView_Titulo_Item.setSingleLine(); // Ponemos solo una linea
        TextView_Titulo_Item.setEllipsize(TextUtils.TruncateAt.END);
        Layout_Fondo_Textos.addView(TextView_Titulo_Item);

        // getgaptype() is called without a null check, so every item must carry a gap type;
        // HALF_WIDTH items show the title only.
        if (!itemfront.getgaptype().equals("HALF_WIDTH")) {

            TextView TextView_SubTitulo_Item = new TextView(mContext);
            LinearLayout.LayoutParams lp_TextView_SubTitulo_Item = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView_SubTitulo_Item.setLayoutParams(lp_TextView_SubTitulo_Item);
            Funciones_Utilidades.Pon_Atributos_texto_Full(subtitulo , mContext, "SUBTITLE_BANNER_FULLWIDTH_FONT", TextView_SubTitulo_Item, 4, 16, margen, 0,margen,0);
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

        LinearLayout lin_panel=new LinearLayout(mContext);
        lin_panel.setGravity(Gravity.CENTER_HORIZONTAL); // Contiene el icono centrado.
        lin_panel.setOrientation(LinearLayout.VERTICAL);
        int ancho_panel,alto_panel;
        int ancho_imagen=0,alto_imagen=0;
        if (!itemfront.getgaptype().equals("HALF_WIDTH")) {
             ancho_panel=ancho_item;
             // Two inner margins are taken from the height (top and inner); for a 300 px item with
             // a 15 px margin the panel is 270 px tall.
             alto_panel=alto_item - (int)(Utils.getMargenHeightParksPanelInside(mContext)*2); //Restamos dos margenes (uno superior y otro interior).
            // The logo leaves one inner margin on each side of the panel, and its height also
            // loses the double bottom margin, which keeps room for the text panel.
            ancho_imagen=ancho_panel - (int)(Utils.getMargenWidthParksPanelInside(mContext)*2);
            alto_imagen=alto_panel- Utils.getMargenHeightDoubleBottomParksPanelInside(mContext);

            Funciones_Utilidades.Obtener_Image_Template_Plus(mContext, RelativeLayout_item, 1, "FRONT_PANEL_BACKGROUND_ELEMENT", Utils.getTamanioImageDownload(3, mContext), ancho_panel, alto_panel, 0, 0, 3);
            LinearLayout.LayoutParams lp_panel = new LinearLayout.LayoutParams(
                    ancho_item, alto_item);
            lin_panel.setLayoutParams(lp_panel);
        }

        if (!itemfront.getgaptype().equals("HALF_WIDTH")) {
            LinearLayout.LayoutParams lp_ImageView = new LinearLayout.LayoutParams(ancho_imagen, alto_imagen);
            lp_ImageView.setMargins(Utils.getTamanioMargenWidthParksPanel(mContext), Utils.getMargenHeightParksPanelInside(mContext), Utils.getTamanioMargenWidthParksPanel(mContext), 0);
            ImageView_Item.setLayoutParams(lp_ImageView);
            //imagen del logo del parque.
            if (id_imagen != 0) {
                // A fresh id is set on the image before loading, as the cached loader is given
                // this view by id.
                ImageView_Item.setId(Utils.getNumberId());
                ImageView_Item.setImageByIdCacheHiloOpcional(mContext, String.valueOf(id_imagen), Utils.getTamanioImageDownload(3, mContext), ancho_imagen, alto_imagen, 0, true, 6, 2, 0, 1, 0, false);
            } else {
                UtilsImagen.EstablecerImagenDefault(1, ImageView_Item, mContext, 8, 2, 5, "");
            }
            //Metemos el icono en el linearlayaout para que lo centre en el panel de la fila.
            lin_panel.addView(ImageView_Item);
            RelativeLayout_item.addView(lin_panel);

            // Capa sobre el elemento del botón transparente
            LinearLayout Layout_Fondo_Textos = new LinearLayout(mContext);
            // The text panel is 90% of the item width and 18% of its height minus the double
            // bottom margin; for a 1000 x 300 item with a 30 px margin that is 900 x 24 px.
            RelativeLayout.LayoutParams lp_Layout_Fondo_Textos = new RelativeLayout.LayoutParams((int) (ancho_item * 0.90),  (int) ((alto_item * 0.18))
                    - Utils.getMargenHeightDoubleBottomParksPanelInside(mContext));  //Calculamos el alto del panel de textos de los elementos en % del alto disponible.
            //Margen inferior:
            lp_Layout_Fondo_Textos.setMargins(0,0,0,Utils.getMargenHeightParksPanelInside(mContext));
            lp_Layout_Fondo_Textos.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            Layout_Fondo_Textos.setOrientation(LinearLayout.VERTICAL);
            Layout_Fondo_Textos.setLayoutParams(lp_Layout_Fondo_Textos);
            Layout_Fondo_Textos.setGravity(Gravity.TOP);

            int margen = Utils.getTamanioMargenTemplatePorcent(mContext);
            TextView TextView_Titulo_Item = new TextView(mContext);
            LinearLayout.LayoutParams lp_TextView_Titulo_Item = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Item);
            TextView_Titulo_Item.setSingleLine(); // Ponemos solo una linea
            TextView_Titulo_Item.setEllipsize(TextUtils.TruncateAt.END);
            Layout_Fondo_Textos.addView(TextView_Titulo_Item);
            // Attributes are set after the views are added to the panel; the title is then
            // measured again by setTextParques so it fits in the element.
            Funciones_Utilidades.Pon_Atributos_texto_Full(titulo, mContext, "TITLE_BANNER_FULLWIDTH_FONT", TextView_Titulo_Item, 4, 16, margen, 0, margen, 0);


            TextView TextView_SubTitulo_Item = new TextView(mContext);
            LinearLayout.LayoutParams lp_TextView_SubTitulo_Item = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView_SubTitulo_Item.setLayoutParams(lp_TextView_SubTitulo_Item);
            TextView_SubTitulo_Item.setSingleLine(); // Ponemos solo una linea
            TextView_SubTitulo_Item.setEllipsize(TextUtils.TruncateAt.END);
            Layout_Fondo_Textos.addView(TextView_SubTitulo_Item);
            Funciones_Utilidades.Pon_Atributos_texto_Full(subtitulo, mContext, "SUBTITLE_BANNER_FULLWIDTH_FONT", TextView_SubTitulo_Item, 4, 51, margen, 0, margen, 0);
            //Se mide el tamaño de los textos para ajustarlos en el elemento
            UtilsTextView.setTextParques(TextView_Titulo_Item,titulo,true,mContext,true);

            // The decoration image uses the same size formula as the text panel above; change both
            // together.
            Funciones_Utilidades.Obtener_Image_Template_Plus(mContext, Layout_Fondo_Textos, 2, "FRONTPAGE_MAIN_DECORATION_IMAGE",
                        Utils.getTamanioImageDownload(1, mContext), (int) (ancho_item * 0.90), (int) ((alto_item * 0.18))
                        - Utils.getMargenHeightDoubleBottomParksPanelInside(mContext), 0, 0, 2); //Calculamos el alto del panel de textos de los elementos en % del alto disponible.

            RelativeLayout_item.addView(Layout_Fondo_Textos);
        }

    }//fin cargaFilasParques



    public static View getViewItemParques(final Context mContext, String Titulo, String Tipo_shedule, final String json_info_, final String Tipo_estatus, final String Tipo_value,
                                           String Tipo_status, String Name, String Id_imagen,  final String id, String hora, String Fecha,
                                           final String Item_Modulo,
                                           String category,
                                           String Description, final String Name_Mostrar,
                                           final String id_service
            , int ancho_fila, int altura_fila) {
        int margen = Utils.getMargenWidthParksPanelInside(mContext);
        // The row is narrowed by the inner panel margin on both sides; for example a 1080 px row
        // with a 40 px margin gives a 1000 px item.
        int ancho_item= (int)(ancho_fila-margen-margen);

        final LinearLayout Layout_Items= new LinearLayout(mContext);

        LinearLayout.LayoutParams lp_Layout_Layout_Item = new LinearLayout.LayoutParams(
                ancho_item,
                altura_fila);
        Layout_Items.setLayoutParams(lp_Layout_Layout_Item);
        Layout_Items.setGravity(Gravity.CENTER_VERTICAL);
        Layout_Items.setOrientation(LinearLayout.HORIZONTAL);

        //Rellenamos los iconos del elemento:
        int ancho_imagen=(int)(ancho_item*0.2);
        int alto_imagen=(int)(altura_fila*0.8);
        //Ponemos el layaout del icono para que salga centrado
        LinearLayout Layout_fondo_icon = new LinearLayout(mContext);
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
        ImageView_Icon.setAdjustViewBounds(true);
        Layout_fondo_icon.addView(ImageView_Icon);

        ImageView_Icon.setImageById(mContext, Id_imagen, Utils.getTamanioImageDownload(4,mContext), ancho_imagen, alto_imagen, 0, true, 3, 2, 1, 1, 0);

        int ancho_textos_fila=(int) (ancho_item*0.8);          //Width de los textos de un elemento
        //ancho de la columna de fecha-hora para la pantalla de "agenda"
        int ancho_textos_fila_der=0;
        // Module 12 is the agenda: the text column shrinks from 80% to 52% of the row and the
        // remaining 28% goes to the date-hour column, so with the 20% icon column the row still
        // adds up to 100%.
        if(Item_Modulo.equals(String.valueOf(12))){  //Para la agenda.
            ancho_textos_fila=(int) (ancho_item*0.52);          //Width de los textos de un elemento
            //ancho de la columna de fecha-hora:
           ancho_textos_fila_der=(int) (ancho_item*0.28);
        }
        //Creamos la capa para los textos del elemento:
        LinearLayout Layout_Items_Textos= new LinearLayout(mContext);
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
        TextView  TextView_Titulo_Item_hour = null;
        if(Item_Modulo.equals(String.valueOf(12))){
        //Creamos la capa para la agenda (fecha, hora)
        LinearLayout Layout_Items_Textos_date_hour= new LinearLayout(mContext);
        LinearLayout.LayoutParams lp_Layout_Layout_Item_Textos_date_hour = new LinearLayout.LayoutParams(
                ancho_textos_fila_der ,
                altura_fila);
        Layout_Items_Textos_date_hour.setLayoutParams(lp_Layout_Layout_Item_Textos_date_hour);
        // These two calls act on the text column, not on the date-hour layout created just above,
        // so the date-hour layout keeps its default orientation and gravity.
        Layout_Items_Textos.setOrientation(LinearLayout.VERTICAL);
        Layout_Items_Textos.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_VERTICAL );
            //hour:
           TextView_Titulo_Item_hour = new TextView(mContext);
            LinearLayout.LayoutParams lp_TextView_Titulo_Modulo_hour = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, altura_fila*1);
           TextView_Titulo_Item_hour.setLayoutParams(lp_TextView_Titulo_Modulo_hour);
            Layout_Items_Textos_date_hour.addView(TextView_Titulo_Item_hour);

            Layout_Items.addView(Layout_Items_Textos_date_hour);
        }//Si es agenda
        TextView_Titulo_Item.setSingleLine();
        TextView_Titulo_Desc_Item.setSingleLine();
        TextView_Titulo_Desc_Item.setEllipsize(TextUtils.TruncateAt.END);
        Funciones_Utilidades.Pon_Atributos_texto_Full(Name, mContext, "TITLE_EVENT_MY_SCHEDULE", TextView_Titulo_Item, 4,  83, Utils.getTamanioMargenTemplatePorcent(mContext), 0,0,0);
        Funciones_Utilidades.Pon_Atributos_texto_Full(Description, mContext, "FULL_DATE_EVENT_MY_SCHEDULE", TextView_Titulo_Desc_Item, 4,  51, Utils.getTamanioMargenTemplatePorcent(mContext), 0,Utils.getTamanioMargenTemplatePorcent(mContext),0);
        //Rellenamos la hora si es la agenda
        if(Item_Modulo.equals(String.valueOf(12))){
            String str_hora=hora;
            // Only the first five characters of the hour are kept, so "10:30:00" becomes "10:30";
            // a shorter string is shown unchanged, and a null hora throws here.
            if(hora.length()>5){
                str_hora= hora.substring(0,5);
            }
            // TextView_Titulo_Item_hour is only created in the agenda branch above, so this check
            // guards against using it when that branch did not run.
            if(TextView_Titulo_Item_hour!=null)
                Funciones_Utilidades.Pon_Atributos_texto_Full(str_hora+"\n"+Fecha, mContext, "HOUR_EVENT_MY_SCHEDULE", TextView_Titulo_Item_hour, 4,  17, 0, 0,0,0);
        }


        TextView_Titulo_Desc_Item.setEllipsize(TextUtils.TruncateAt.END);

		/*Al pulsar sobre los elementos entraremos a su visualización correspondiente*/

        Layout_Items.setOnTouchListener(new View.OnTouchListener(){
// The background is set to transparent on both press and release, so a touch never leaves a
// highlight; returning false lets the event go on to the click listener.
public boolean onTouch(View objeto, MotionEvent evento){
        if (evento.getAction() == MotionEvent.ACTION_DOWN) {
        Layout_Items.setBackgroundColor(0); //En este caso no pintamos los items.

        } else if (evento.getAction() == MotionEvent.ACTION_UP || evento.getAction() == MotionEvent.ACTION_CANCEL) {

        Layout_Items.setBackgroundColor(0);
        }
return false;
        }
        }
        );

        // Only Tipo_value 4 (other items), 6 (turns) and 3 (activities) open a screen; any other
        // value does nothing on click.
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
        // Module 43 opens screen 88 and module 7 opens screen 203, both with the catalogue id;
        // every other module opens the generic description screen 59 without it.
        if (Item_Modulo.equals(String.valueOf(43))) { //POIS

        TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
        parametros_tree.put("module", Item_Modulo);
        parametros_tree.put("item", id_service); //El id del interes
        parametros_tree.put("item_catalogo", id);
        parametros_tree.put("map", String.valueOf(1));//Cargamos la primera pantalla
        try{
        parametros_tree.put("titulo", Name_Mostrar); //Ponemos el Titulo qyue se pone en cada filtro
        }catch(Exception e){}
        Navegacion navegacion = new Navegacion(88, 0, parametros_tree);
        // The navigation entry is stored before the screen is shown, and the same number is passed
        // to both, so the two must be kept in step.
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
        Logger.debugSR1_Basic("PARK", "pulsado event activity schedule");
        JSONObject objeto_raiz;
        try {
        // The activity ids are read from the "data" field, which is itself a JSON string inside
        // json_info_; if any key is missing the exception is caught and nothing is shown.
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
        } //getViewItemParques

}
