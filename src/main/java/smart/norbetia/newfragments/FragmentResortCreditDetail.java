/*
 * Shows the detail of one resort-credit voucher: a header image with a title and discount badge,
 * the item the voucher is valid for, its expiry date, a description and, for status-0 vouchers, a
 * row of action buttons. onCreateView builds the widget tree in code, reads the module, item,
 * voucher and map parameters from the last navigation entry, and starts a background task that
 * loads the voucher and then its campaign. When that task succeeds, two mask bitmaps are requested
 * through CacheImageView, and each one comes back through resultBitmap. Only after both masks have
 * arrived, and while the view still exists, is the template filled and the button row added.
 * Widgets and loaded data live in static fields shared by all these steps, so only one voucher's
 * screen is held at a time.
 */
package smart.norbetia.newfragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.imagescache.ListenerGetImage;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsDates;
import smart.norbetia.moduloUserSync.Campaign;
import smart.norbetia.moduloUserSync.FuncionesUserSync;
import smart.norbetia.moduloUserSync.Funciones_Booking;
import smart.norbetia.moduloUserSync.Voucher;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Categories_Modulo;
import smart.norbetia.modulos.Clase_Macara_Imagen;
import smart.norbetia.modulos.Combos_Items;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.modulos.Product_Categories_Item;
import smart.norbetia.modulos.Products_Item;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;

/**
 * Acts as tab-button handler, fragment and image listener at once; the listener role is what lets
 * the mask downloads report back to this instance through resultBitmap.
 */
public class FragmentResortCreditDetail extends Fragment implements TabButtonControl,FragmentControl, ListenerGetImage {

	/**
	 * Root set by the template builder; onDestroy sets it to null, and resultBitmap checks it so
	 * that a mask arriving after the fragment is gone does not fill detached widgets.
	 */
	static View view = null;
	static Context context;

    /**
     * Selects the template in CargarTemplate and onPostExecute. Only 0 has a case, so any other
     * value returns the previous static root and skips loading entirely.
     */
    static int id_Template = 0;

    /**
     * Pending mask downloads: each entry pairs a config key with its image id. resultBitmap
     * removes entries as bitmaps arrive, so an empty list means both masks are in.
     */
    static ArrayList<Clase_Macara_Imagen> ArrayClase_Macara_Imagen = null;

    /**
     * Written on the worker thread by doInBackground and read later on the UI thread by the fill
     * step, the discount badge and the header image click handler.
     */
    static Campaign campaign;
    static Voucher voucher;

    static int id_modulo = 0;
    static int id_item = 0;
    static int id_voucher = 0;
    /**
     * Margin size, set in onPostExecute from Utils; the layout builder reads it earlier, so the
     * badge height uses whatever value was held before (0 on the first open).
     */
    static int margen = 0;
    static String symbol = "";
    /**
     * Map flag from the navigation parameters: 1 adds the location icon on the right of the
     * navigation bar, and any other number leaves it off.
     */
    static int Hay_mapa = 0;

    /**
     * Item the voucher applies to, resolved in the fill step and later handed to the action-button
     * builder.
     */
    static Object objeto;

    /***********************ELEMENTOS*********************/
    static TextView TextView_Titlte_Name_Voucher;
    static TextView TextView_Value_Name_Voucher;
    static TextView TextView_Descripcion_Item;
    static TextView TextView_Title_Valid_Voucher;
    static TextView TextView_Value_Valid_Voucher;
    static TextView TextView_Titulo_Item;
    static TextView TextView_Discount_Item;

    static ScrollView ScrollView_General;
    static CacheImageView ImageView_Principal_Destacada;
    static LinearLayout Layout_Fondo;

    static LinearLayout Layout_Inferior_Botones;

    /***********************EFECTOS*********************/
    static Bitmap Bitmpa_mask_fondo;
    static Bitmap Bitmpa_mask_decoration;

    /**
     * Points at the live fragment so that the static ObtenerImagesMask can pass it as the download
     * callback.
     */
    static ListenerGetImage image_mask_listener;


    /**
     * Releases the drawables of the whole tree and clears the static root and background layout;
     * any exception raised during this cleanup is ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            Layout_Fondo = null;
            view = null;
            System.gc();
        }catch (Exception ex){

        }
    }

    /**
     * Builds the view first so the widget fields exist before any data arrives, then sets up the
     * navigation bar and records 59 as the current view.
     */
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		super.onSaveInstanceState(savedInstanceState);
        View view = CargarTemplate(container, id_Template);
		context = container.getContext();
        image_mask_listener = this;

        ArrayClase_Macara_Imagen = new ArrayList<Clase_Macara_Imagen>();

		Gestion_Nav_Bar.HideALLOnlyLeft();
        Gestion_Nav_Bar.LoadLogoApp();

        NavegacionMenuManager.setBackTabNuevoManager();

		ManagerInterno.setCurrentView(59);

		try{
			if(Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null){
				Navegacion nav=Almacen_Navegacion.Obtener_Ultimo_Elemento();
                // Each parameter goes through Integer.valueOf, so a missing or non-numeric value
                // throws, lands in the catch, and no loading task is started; the empty layout is
                // still returned.
                id_modulo = Integer.valueOf(nav.Obtener_Parametro("module"));
                id_item = Integer.valueOf(nav.Obtener_Parametro("item"));
                id_voucher = Integer.valueOf(nav.Obtener_Parametro("id_voucher"));
                Hay_mapa = Integer.valueOf(nav.Obtener_Parametro("map"));


                /*******************AÑADIMOS MAPA*********************/
                if(Hay_mapa==1){
                    Gestion_Nav_Bar.LoadImagenRightNavBar("LOCATION_ICON_NAVIGATION_BAR_IMAGE");
                }
                /*******************FIN AÑADIMOS MAPA*********************/

				new CargandoInfoSegundoPlano().execute(id_modulo,id_item);
			}
		}catch(Exception e){
			e.printStackTrace();
		}

		return view;
	}


    /**
     * Pops the navigation stack; any failure while doing so is ignored.
     */
    @Override
    public void backTabButtonAction() {
        try{
            Almacen_Navegacion.Back_Navegation_View();
        }catch(Exception ex){

        }
    }

    @Override
    public void nextTabButtonAction() {
    }

    /**
     * Only the "alert_dialog" identifier is checked, and neither option 1 nor option 2 runs any
     * code.
     */
    @Override
	public void optionTabButtonAction(String identificador, int option) {
		
		
		if(identificador.equals("alert_dialog")){
			if(option==1){
			}else if(option==2){
				
			}
			
		}
	}

    /**
     * Dispatches on the template id. The builder stores its result in the static view field, so an
     * exception in the builder leaves the previous root, possibly null, as the return value.
     */
    public static View CargarTemplate(ViewGroup container, int id){
        switch(id){
            case 0:{
                try{
                    view = Cargar_Template_SR1(container);

                }catch(Exception ex){

                }
            }break;
        }

        return view;
    }

    /**
     * Builds the screen with code only: a click-swallowing root, a scroll area holding the header
     * band and the validity and description blocks, and a bottom button strip that starts hidden.
     */
    public static View Cargar_Template_SR1(ViewGroup container) {

        Context context = container.getContext();

        RelativeLayout Layout_root = new RelativeLayout(context);
        RelativeLayout.LayoutParams lp_Layout_root = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        Layout_root.setLayoutParams(lp_Layout_root);
        // Swallows clicks so they don't reach views underneath
        Layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        ScrollView_General = new ScrollView(context);
        // The scroll area is full width and wraps its content height; its container, added at the
        // end, is what limits it to the space above the buttons.
        FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        ScrollView_General.setLayoutParams(lp_ScrollView_General);
        ScrollView_General.setVerticalScrollBarEnabled(false);

        Layout_Fondo = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
        // Minimum height is 90% of the screen, e.g. 1728 px on a 1920 px screen, so the background
        // fills the scroll area even with short text; the fill step lowers it to 80% when buttons
        // show.
        Layout_Fondo.setMinimumHeight((int) (Utils.getHeightDevice(context)*0.90));

        RelativeLayout Relative_Superior = new RelativeLayout(context);
        // The header band is 35% of the screen height (672 px at 1920). It matches the image
        // height so the title and badge sit over the image.
        RelativeLayout.LayoutParams lp_Relative_Superior = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,(int) (Utils.getHeightDevice(context)*0.35));
        Relative_Superior.setLayoutParams(lp_Relative_Superior);
        Layout_Fondo.addView(Relative_Superior);

        ImageView_Principal_Destacada = new CacheImageView(context);
        RelativeLayout.LayoutParams lp_ImageView = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context),(int) (Utils.getHeightDevice(context)*0.35));
        ImageView_Principal_Destacada.setLayoutParams(lp_ImageView);
        Relative_Superior.addView(ImageView_Principal_Destacada);


        TextView_Titulo_Item = new TextView(context);
        RelativeLayout.LayoutParams lp_TextView_Titulo_Modulo = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,(int) (Utils.getHeightDevice(context)*0.15));
        // The title strip is 15% of the screen height and anchored to the bottom of the header,
        // laid over the image.
        lp_TextView_Titulo_Modulo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Modulo);
        Relative_Superior.addView(TextView_Titulo_Item);

        TextView_Discount_Item = new TextView(context);
        // The badge is 25% of the width and 10% of the height minus four margins; on a 1080x1920
        // screen with margen 0 that is 270x192 px.
        RelativeLayout.LayoutParams lp_Imagen_ico_catalogo = new RelativeLayout.LayoutParams((int) (Utils.getWidthDevice(context)*0.25), (int) (Utils.getHeightDevice(context)*0.10) - margen*4);
        TextView_Discount_Item.setGravity(Gravity.TOP|Gravity.RIGHT);
        lp_Imagen_ico_catalogo.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Top offset is 3% of the height, truncated to an int: 1920 * 0.03 = 57.6 becomes 57 px.
        lp_Imagen_ico_catalogo.setMargins(0, (int) (Utils.getHeightDevice(context)*0.03), 0, 0);
        TextView_Discount_Item.setLayoutParams(lp_Imagen_ico_catalogo);
        Relative_Superior.addView(TextView_Discount_Item);


        RelativeLayout Relative_Inferior = new RelativeLayout(context);
        RelativeLayout.LayoutParams lp_Relative_Inferior = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        Relative_Inferior.setLayoutParams(lp_Relative_Inferior);
        Layout_Fondo.addView(Relative_Inferior);

        LinearLayout Layout_Inferior = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Inferior = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        Layout_Inferior.setOrientation(LinearLayout.VERTICAL);
        Layout_Inferior.setLayoutParams(lp_Layout_Inferior);
        Relative_Inferior.addView(Layout_Inferior);

        LinearLayout Layout_Valid_For = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Valid_For = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Side margins are 10% and the top margin is 5% of the screen width, e.g. 108 and 54 px on
        // a 1080 px screen.
        lp_Layout_Valid_For.setMargins((int) (Utils.getWidthDevice(context)*0.10),(int) (Utils.getWidthDevice(context)*0.05),(int) (Utils.getWidthDevice(context)*0.10), 0);
        Layout_Valid_For.setOrientation(LinearLayout.VERTICAL);
        Layout_Valid_For.setGravity(Gravity.CENTER);
        Layout_Valid_For.setLayoutParams(lp_Layout_Valid_For);
        Layout_Inferior.addView(Layout_Valid_For);



        TextView_Titlte_Name_Voucher = new TextView(context);
        RelativeLayout.LayoutParams lp_TextView_Titlte_Name_Voucher = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        TextView_Titlte_Name_Voucher.setLayoutParams(lp_TextView_Titlte_Name_Voucher);
        Layout_Valid_For.addView(TextView_Titlte_Name_Voucher);



        TextView_Value_Name_Voucher = new TextView(context);
        RelativeLayout.LayoutParams lp_TextView_Value_Name_Voucher = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        TextView_Value_Name_Voucher.setLayoutParams(lp_TextView_Value_Name_Voucher);
        Layout_Valid_For.addView(TextView_Value_Name_Voucher);

        LinearLayout Layout_Valid_Until = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Valid_Until = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp_Layout_Valid_Until.setMargins((int) (Utils.getWidthDevice(context)*0.10),(int) (Utils.getWidthDevice(context)*0.05),(int) (Utils.getWidthDevice(context)*0.10), 0);
        Layout_Valid_Until.setOrientation(LinearLayout.VERTICAL);
        Layout_Valid_Until.setGravity(Gravity.CENTER);
        Layout_Valid_Until.setLayoutParams(lp_Layout_Valid_Until);
        Layout_Inferior.addView(Layout_Valid_Until);

        TextView_Title_Valid_Voucher = new TextView(context);
        RelativeLayout.LayoutParams lp_TextView_Title_Valid_Voucher = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        TextView_Title_Valid_Voucher.setLayoutParams(lp_TextView_Title_Valid_Voucher);
        Layout_Valid_Until.addView(TextView_Title_Valid_Voucher);

        TextView_Value_Valid_Voucher = new TextView(context);
        RelativeLayout.LayoutParams lp_TextView_Value_Valid_Voucher = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        TextView_Value_Valid_Voucher.setLayoutParams(lp_TextView_Value_Valid_Voucher);
        Layout_Valid_Until.addView(TextView_Value_Valid_Voucher);


        TextView_Descripcion_Item = new TextView(context);
        RelativeLayout.LayoutParams lp_TextView_Descripcion_Item = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        TextView_Descripcion_Item.setLayoutParams(lp_TextView_Descripcion_Item);
        Layout_Inferior.addView(TextView_Descripcion_Item);

        ScrollView_General.addView(Layout_Fondo);

        RelativeLayout Layout_Fondo_Botones = new RelativeLayout(context);
        RelativeLayout.LayoutParams lp_Layout_Fondo_Botones = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Needs a generated id so the scroll container can be placed ABOVE it further down.
        Layout_Fondo_Botones.setId(Utils.getNumberId());
        lp_Layout_Fondo_Botones.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        Layout_Fondo_Botones.setLayoutParams(lp_Layout_Fondo_Botones);
        Layout_root.addView(Layout_Fondo_Botones);


        Layout_Inferior_Botones = new LinearLayout(context);
        RelativeLayout.LayoutParams lp_Layout_Inferior_Botones = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        Layout_Inferior_Botones.setOrientation(LinearLayout.VERTICAL);
        // INVISIBLE keeps the row's space in the layout; it becomes visible only for status-0
        // vouchers in the fill step.
        Layout_Inferior_Botones.setVisibility(View.INVISIBLE);
        Layout_Inferior_Botones.setLayoutParams(lp_Layout_Inferior_Botones);
        Layout_Fondo_Botones.addView(Layout_Inferior_Botones);

        LinearLayout Layout_Fondo_ScrollView_General = new LinearLayout(context);
        RelativeLayout.LayoutParams lp_lp_Layout_Fondo_ScrollView_General = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Keeps the scrolling content above the button strip so the buttons never cover the text.
        lp_lp_Layout_Fondo_ScrollView_General.addRule(RelativeLayout.ABOVE, Layout_Fondo_Botones.getId());
        Layout_Fondo_ScrollView_General.setLayoutParams(lp_lp_Layout_Fondo_ScrollView_General);
        Layout_root.addView(Layout_Fondo_ScrollView_General);
        Layout_Fondo_ScrollView_General.addView(ScrollView_General);

        return Layout_root;
    }

    /**
     * Fills the widgets from voucher and campaign. Both must already be loaded and the widget
     * fields built; resultBitmap calls it only after both mask bitmaps are set.
     */
    public static void Cargar_Info_Template_SR1(){
        // Status 0 shows the buttons and shrinks the minimum content height to 80%, e.g. 1536 px
        // at 1920. Any other status hides the row.
        if(voucher.getstatus()==0){
            Layout_Inferior_Botones.setVisibility(View.VISIBLE);
            Layout_Fondo.setMinimumHeight((int) (Utils.getHeightDevice(context)*0.80));
        }else{
            // A height of 0 collapses the row so the hidden buttons take no space.
            RelativeLayout.LayoutParams lp_Layout_Inferior_Botones = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0);
            Layout_Inferior_Botones.setVisibility(View.INVISIBLE);
            Layout_Inferior_Botones.setLayoutParams(lp_Layout_Inferior_Botones);
        }
        int margen_double = Utils.getTamanioMargenTemplateDoublePorcent(context);

        // Background image for the whole content area, requested at original size and scaled to
        // the full screen.
        Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2 ,"MAIN_BACKGROUND_RESORT_CREDIT_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);

        Funciones_Utilidades.Pon_Atributos_texto_Full(campaign.getName(),context, "PROMOTION_TITLE_OVER_MAIN_DECORATION_RC_IMAGE",TextView_Titulo_Item, 4, Gravity.CENTER_VERTICAL, margen, 0, 0, 0);

        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "VALID_FOR"),context, "VALID_FOR_TITLE_RC_FONT",TextView_Titlte_Name_Voucher, 4, Gravity.CENTER, 0, 0, 0, 0);
        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "VALID_UNTIL"),context, "VALID_UNTIL_TITLE_RC_FONT",TextView_Title_Valid_Voucher, 4, Gravity.CENTER, 0, 0, 0, 0);


        // The first campaign image id is drawn into the header with both masks. Without images,
        // the id configured for DEFAULT_IMAGE is used with a medium download size.
        if(campaign.getimages()!=null && campaign.getimages().size()>0){
            ImageView_Principal_Destacada.setImageByIdMaskDouble(Bitmpa_mask_fondo, Bitmpa_mask_decoration, false, 0.35, context, String.valueOf(campaign.getimages().get(0)), Utils.getTamanoMedianoImage(context),Utils.getWidthDevice(context), (int)(Utils.getHeightDevice(context)*0.35),0,true,6,2, 0, 1, 0);
        }else{
            int id_key_default  = Funciones_Utilidades.GetIDForKey("DEFAULT_IMAGE");
            ImageView_Principal_Destacada.setImageByIdMaskDouble(Bitmpa_mask_fondo, Bitmpa_mask_decoration, false, 0.35, context, String.valueOf(id_key_default), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,context),Utils.getWidthDevice(context), (int)(Utils.getHeightDevice(context)*0.35),0,true,3,2, 0, 0, 0);
        }

        String descuento = "";
        // This local symbol is separate from the static field of the same name, which stays
        // unchanged.
        String symbol = "";
        // valueType 0 appends the currency symbol looked up by the voucher's currency id, and a
        // failed lookup or null symbol leaves it empty. For a value of 10 and symbol "$" the text
        // is "-10$"; valueType 1 gives "-10%"; any other type leaves the text empty.
        if(campaign.getvalueType()==0){
            try {
                symbol = Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context, String.valueOf(voucher.getcurrency())).getsymbol();
                if (symbol == null) {
                    symbol = "";
                }

            } catch (Exception ex) {

            }
            descuento = "-" + String.valueOf(campaign.getvoucherValue() + symbol);
        }else if(campaign.getvalueType()==1){
            descuento = "-" + String.valueOf(campaign.getvoucherValue()) + "%";
        }

        // The badge's style is chosen inside by Funciones_Booking.isTypePorcent, not by the
        // valueType used above to build the text.
        LoadKeyDiscount(campaign, descuento);

        Funciones_Utilidades.Pon_Atributos_texto_Full(campaign.getDescription(),context, "PROMOTION_DESCRIPTION_TEXT_FONT",TextView_Descripcion_Item, 4,Gravity.TOP|Gravity.LEFT, margen_double, margen, margen_double, margen);

        /*****************DATOS DE VALIDEZ*****************************/

        int item_type = voucher.getitemType();
        int item_id = voucher.getitemId();
        int modulo = voucher.getCmsModule();
        int services_id = voucher.getServiceId();

        String date = voucher.getexpirationDate();

        // Resolves the target item first because the name lookup for types 3 to 6 reads its
        // fields.
        objeto = getObjectFromVoucher(item_type, item_id, modulo, services_id);

        String str_expire_date = "";
        String name_titulo = "";

        try{
            // If no object was found for types 3 to 6, the getter throws; the catch then leaves
            // the name empty instead of aborting the fill.
            name_titulo = getNameFromObject(objeto, item_type, item_id, modulo);
        }catch (Exception ex){
            ex.printStackTrace();
        }

        // Statuses other than 0 and 1 leave both value fields blank; only the titles show.
        if(voucher.getstatus()==0 || voucher.getstatus()==1){
            if(date!=null){
                str_expire_date = UtilsDates.getShortDateResortCredit(date,false);
            }

            Log.i("resortcredit", "expiration " + date + " " + str_expire_date + "_");
            // When the formatted date passes Utils.checkStr, both the name and the date are shown;
            // otherwise only the name is.
            if(Utils.checkStr(str_expire_date)){
                Funciones_Utilidades.Pon_Atributos_texto_Full(name_titulo,context, "VALID_FOR_VALUE_RC_FONT" ,TextView_Value_Name_Voucher, 4, Gravity.CENTER, 0 , 0, 0, 0);
                Funciones_Utilidades.Pon_Atributos_texto_Full(str_expire_date,context, "VALID_UNTIL_VALUE_RC_FONT" ,TextView_Value_Valid_Voucher, 4, Gravity.CENTER, 0 , 0, 0, 0);
            }else{
                Funciones_Utilidades.Pon_Atributos_texto_Full(name_titulo,context, "VALID_FOR_VALUE_RC_FONT" ,TextView_Value_Name_Voucher, 4, Gravity.CENTER, 0 , 0, 0, 0);
            }

        }

        /*****************FIN DATOS DE VALIDEZ*****************************/


        ImageView_Principal_Destacada.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens screen 62 at position 0 with the campaign's images as JSON; the entry is
                // pushed onto the navigation stack before the screen is shown.
                int position = 0;

                TreeMap<String, String> parametros_tree = new TreeMap<String,String>();

                parametros_tree.put("position", String.valueOf(position));
                parametros_tree.put("json", Funciones_Utilidades.GetJSONtoArrayList(campaign.getimagesString()));
                parametros_tree.put("bbdd", String.valueOf(0));

                Navegacion navegacion = new Navegacion(62, 0, parametros_tree);
                Almacen_Navegacion.Aniadir_Elemento(navegacion);
                ManagerInterno.show(62,MenuManager.getMeFragmentManager(),10,0, String.valueOf(62));
            }
        });

    }


    /***************************************************/

    static Object getObjectFromVoucher(int item_type, int item_id, int module, int services_id){

        // Types 1 and 2 resolve no object here; their names come from module or category lookups
        // in getNameFromObject. Types 4 to 6 scan the list loaded for the module and service and
        // return the entry whose id equals item_id. No match or an unknown type gives null.
        if(item_type==1 || item_type==2){

        }else if(item_type==3){
            return Funciones_Utilidades.Obtener_Item_Modulo(module, item_id, context, null, null);
        }else if(item_type==4){
            ArrayList<Combos_Items> arr_combos = Funciones_Utilidades.Obtener_Combos_Items(module,services_id,context);

            for(int i=0;i<arr_combos.size();i++){
                if(item_id==arr_combos.get(i).getid()){
                    return arr_combos.get(i);
                }
            }
        }else if(item_type==5){
            ArrayList<Products_Item> arr_productos = Funciones_Utilidades.Obtener_Products_Item(module,services_id, context);

            for(int i=0;i<arr_productos.size();i++){
                if(item_id==arr_productos.get(i).getid()){
                    Log.i("name productitem", arr_productos.get(i).getName() + " _");
                    return arr_productos.get(i);
                }
            }
            Log.i("name productitem", "no lo pilla");
        }else if(item_type==6){
            ArrayList<Product_Categories_Item> arr_categorias = Funciones_Utilidades.ObtenerProductCategorias_Modulo(module,services_id, context);

            for(int i=0;i<arr_categorias.size();i++){
                if(item_id==arr_categorias.get(i).getid()){
                    return arr_categorias.get(i);
                }
            }
        }

        return null;
    }

    /**
     * Types 1 and 2 ignore objeto and look up the module name or the category with a matching id.
     * Types 3 to 6 cast objeto to the class that getObjectFromVoucher returns for the same type,
     * so both methods must agree on the type numbers. Unknown types and unmatched categories give
     * an empty string.
     */
    static String getNameFromObject (Object objeto, int item_type, int item_id, int module){
        if(item_type==1){
            return Funciones_Utilidades.ObtenerNombreModulo(item_id, context);
        }else if(item_type==2){
            ArrayList<Categories_Modulo> Obtener_Categorias_Modulo =new ArrayList<Categories_Modulo>();
            Obtener_Categorias_Modulo=Funciones_Utilidades.ObtenerCategorias_Modulo(module,context);

            for(int i=0;i<Obtener_Categorias_Modulo.size();i++){
                if(item_id==Obtener_Categorias_Modulo.get(i).getid_categoria()){
                    return Obtener_Categorias_Modulo.get(i).getName_category();
                }
            }

        }else if(item_type==3){
            Modulo_Generico item = (Modulo_Generico)objeto;
            return item.gettitulo();
        }else if(item_type==4){
            Combos_Items combos_items = (Combos_Items) objeto;
            return combos_items.getName();
        }else if(item_type==5){
            Products_Item products_items = (Products_Item) objeto;
            return products_items.getName();
        }else if(item_type==6){
            Product_Categories_Item product_categories_item = (Product_Categories_Item) objeto;
            return product_categories_item.getcategory_name();
        }else{
            return "";
        }


        return "";
    }


    /*****************************************************************************/

    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        // can use UI thread here
        protected void onPreExecute() {
        }

        /**
         * Runs on the UI thread. A false result stops here, so no masks load and the screen stays
         * unfilled; otherwise it sets the margin and starts the mask downloads, whose callbacks
         * drive the fill.
         */
        protected void onPostExecute(Boolean result) {
            switch(id_Template){
                case 0:{
                    try{
                        if(!result){
                            return;
                        }

                        margen = Utils.getTamanioMargenTemplatePorcent(context);
                        ObtenerImagesMask();

                    }catch (Exception ex){

                    }
                }break;
            }
        }

        public CargandoInfoSegundoPlano(){
            super();
        }

        // automatically done on worker thread (separate from UI thread)
        protected Boolean doInBackground(final Integer... args) {

            try {
                // A failed lookup, including a voucher that comes back null, returns false, so
                // the later fill step is not started.
                voucher = FuncionesUserSync.getVoucherById(MenuManager.user_sync_data,context, String.valueOf(id_voucher));
                // The campaign id comes from the loaded voucher, so the two lookups must run in
                // this order.
                campaign = FuncionesUserSync.getCampaignsById(context, MenuManager.user_sync_data, String.valueOf(voucher.getcampaign()));

            } catch (Exception ex) {
                return false;
            }

            return true;
        }
    }

    /**
     * Both branches show the badge with the given text and request its background at 25% by 10% of
     * the screen height, e.g. 480x192 px on a 1920 px screen; only the font and image keys differ.
     */
    public static void LoadKeyDiscount(Campaign campaign, String texto){
        Log.d("FORM","EL TEXTO ES: " + texto);


        if(Funciones_Booking.isTypePorcent(campaign)) {
            Log.d("FORM", "EL TEXTO ES porcentaje: ");

            Funciones_Utilidades.Pon_Atributos_texto_Full(texto, context, "TEXT_%_DISCOUNT_RC_FONT",TextView_Discount_Item, 4, Gravity.CENTER, 0, 0, 0, 0);
            TextView_Discount_Item.setVisibility(View.VISIBLE);

            Funciones_Utilidades.Obtener_Image_Template(context, TextView_Discount_Item, 4 ,"BACKGROUND_%_DISCOUNT_RC_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), (int) (Utils.getHeightDevice(context) * 0.25), (int) (Utils.getHeightDevice(context) * 0.20*0.5), 0, 0);

        }else{
            Log.d("FORM", "EL TEXTO ES valor: ");

            Funciones_Utilidades.Pon_Atributos_texto_Full(texto, context, "TEXT_$_DISCOUNT_RC_FONT",TextView_Discount_Item, 4, Gravity.CENTER, 0, 0, 0, 0);
            TextView_Discount_Item.setVisibility(View.VISIBLE);

            Funciones_Utilidades.Obtener_Image_Template(context, TextView_Discount_Item, 4 ,"BACKGROUND_$_DISCOUNT_RC_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), (int) (Utils.getHeightDevice(context) * 0.25), (int) (Utils.getHeightDevice(context) * 0.20*0.5), 0, 0);

        }

    }

    /**
     * Registers both mask keys as pending before requesting them, so resultBitmap can match each
     * answer by id.
     */
    public static void ObtenerImagesMask(){
        ArrayClase_Macara_Imagen = new ArrayList<Clase_Macara_Imagen>();

        String key_1 = "CONTAINER_MAIN_DECORATION_RESORT_CREDIT_IMAGE";
        String key_2 = "MAIN_DECORATION_OVER_CARD_RC_IMAGE";

        int id_1 = Funciones_Utilidades.GetIDForKey(key_1);
        int id_2 = Funciones_Utilidades.GetIDForKey(key_2);

        Clase_Macara_Imagen clase_Macara_Imagen_1 = new Clase_Macara_Imagen(key_1, id_1);
        Clase_Macara_Imagen clase_Macara_Imagen_2 = new Clase_Macara_Imagen(key_2, id_2);

        ArrayClase_Macara_Imagen.add(clase_Macara_Imagen_1);
        ArrayClase_Macara_Imagen.add(clase_Macara_Imagen_2);

        int margenlateral = 0;
        margenlateral = Utils.getTamanioMargenLateralPastillasRC(context);

        // The masks are square and as wide as the screen minus both side margins; a 1080 px screen
        // with a 60 px margin gives 960x960.
        int tamanio_pastilla = Utils.getWidthDevice(context) - (margenlateral*2);


        // Results arrive asynchronously through resultBitmap
        CacheImageView cacheImageView = new CacheImageView(MenuManager.getMe());
        cacheImageView.setImageBitmapReturn(context, String.valueOf(id_1), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),tamanio_pastilla, tamanio_pastilla, 0,true, 5,3,0,0,image_mask_listener);
        CacheImageView cacheImageView_2 = new CacheImageView(MenuManager.getMe());
        cacheImageView_2.setImageBitmapReturn(context, String.valueOf(id_2), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),tamanio_pastilla, tamanio_pastilla, 0,true, 5,3,0,0,image_mask_listener);
    }

    /**
     * Parses the returned key as an int, matches it against the pending ids, stores the bitmap in
     * the field named by that entry's key, and drops the entry.
     */
    @Override
    public void resultBitmap(Bitmap bitmap,String key) {
        Log.d("RESORT_CREDIT","SE HA DESCARGADO LA KEY: " + key);
        for(int i=0;i<ArrayClase_Macara_Imagen.size(); i++){
            if(ArrayClase_Macara_Imagen.get(i).getId()==Integer.valueOf(key)){
                if("CONTAINER_MAIN_DECORATION_RESORT_CREDIT_IMAGE".equals(ArrayClase_Macara_Imagen.get(i).getKey())){
                    Bitmpa_mask_fondo = bitmap;
                }
                if("MAIN_DECORATION_OVER_CARD_RC_IMAGE".equals(ArrayClase_Macara_Imagen.get(i).getKey())){
                    Bitmpa_mask_decoration = bitmap;
                }

                ArrayClase_Macara_Imagen.remove(i);
            }
        }

        // The fill runs once the pending list is empty. A null view means the fragment was
        // destroyed, so nothing is filled.
        if(ArrayClase_Macara_Imagen.size()==0 && view != null){
            Log.d("RESORT_CREDIT","CARGANDO INFO");
            Cargar_Info_Template_SR1();

            // The button row is built from the description view, the resolved item and the
            // voucher, so it has to come after the fill step sets objeto.
            Layout_Inferior_Botones.addView(View_ActionButton_ResortCredit.CargarBotonesAcciones(TextView_Descripcion_Item, context, objeto, voucher));
        }

    }
}
