/*
 * Shows a vertically scrolling list of schedule cards built from a JSON array passed in the
 * fragment arguments. onCreate stores the title, schedule type and JSON string, and keeps the
 * activity in a static context. onCreateView builds only the empty scroll container; the cards are
 * added later, when onShowedFragment parses the array and calls getViewItem once per object. Each
 * card shows a cached image, a name, a date and a time, and an optional extra status line. Tapping
 * a card pushes a navigation entry for screen 69, titled with the BOOKING_SUMMARY string.
 * CargandoInfoImagen can reload a card image later by finding its view id through the static
 * context.
 */
package smart.norbetia.elment_interface;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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

import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.R;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.FuncionesShedule;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Navegacion;

public class FragmentGalleryShedule extends Fragment implements IShowedFragment {
    /**
     * Static so that the static CargandoInfoImagen task can reach the activity. It is set in
     * onCreate and holds the activity of the most recently created instance.
     */
    static Context context;
    String titulo;
    String Tipo_shedule;
    String json;
    /**
     * Reassigned for every card that is built, so after onShowedFragment it refers to the image
     * view of the last card.
     */
    CacheImageView ImageView_Item;
    /**
     * Vertical white list inside the scroll view. Cards are appended to it only by
     * onShowedFragment.
     */
    LinearLayout Layout_Principal;

    @Override
    public void onDestroy() {
        Log.d("VIEWPAGER", "Entrando en el metodo onDestroy");
        // Pairs with iniArrayCacheImagesLoader in onCreateView and clears the image loader list
        // created there.
        CacheUtils.deleteArrayCacheImagesLoader();
        super.onDestroy();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        titulo = arguments.getString("titulo");
        Tipo_shedule = arguments.getString("Tipo_shedule");
        // The raw JSON string is only stored here; parsing waits until onShowedFragment.
        json = arguments.getString("json");
        context = this.getActivity();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Builds the nesting root LinearLayout, then ScrollView, then Layout_Principal. The root
        // is returned, while the field keeps the inner layout that later receives the cards.
        LinearLayout Layout_root = new LinearLayout(getActivity());
        LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout
                .LayoutParams.MATCH_PARENT);
        Layout_root.setLayoutParams(lp_Layout_root);

        ScrollView ScrollView_General = new ScrollView(getActivity());
        FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ScrollView_General.setLayoutParams(lp_ScrollView_General);

        Layout_root.addView(ScrollView_General);

        Layout_Principal = new LinearLayout(getActivity());
        LinearLayout.LayoutParams lp_Layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Principal.setLayoutParams(lp_Layout);
        Layout_Principal.setGravity(Gravity.CENTER);
        Layout_Principal.setBackgroundColor(Color.WHITE);

        Layout_Principal.setOrientation(LinearLayout.VERTICAL);

        ScrollView_General.addView(Layout_Principal);
        CacheUtils.iniArrayCacheImagesLoader();
        return Layout_root;

    }

    /**
     * Thin divider that spans the width minus the template margin on each side. Its height is 0.2%
     * of the device height, so a 1920 px tall screen gives (int)(1920 * 0.002) = 3 px.
     */
    public static View CargarBarraSeparatoria(Context context) {
        LinearLayout Layout_Barra = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Barra = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice
                (context) * 0.002));
        int margen = Utils.getTamanioMargenTemplate(context);
        lp_Layout_Barra.setMargins(margen, 0, margen, 0);

        Layout_Barra.setLayoutParams(lp_Layout_Barra);

        // The divider colour comes from the APP_SECONDARY_COLOR setting through
        // Funciones_Utilidades.
        Funciones_Utilidades.PintaBackgroundColor(context, "APP_SECONDARY_COLOR", Layout_Barra, 2);

        return Layout_Barra;
    }

    /**
     * Builds one card as a vertical stack: photo area, title and details block, an optional
     * divider with extra status text, then a ticket decoration image. The whole card is clickable.
     * Heights are fractions of the device height: 20% for the photo, and 20% for the info block,
     * split into 7% for the title and 13% for the details.
     */
    public View getViewItem(String Titulo, String Tipo_shedule, final String json_info_, String Tipo_estatus, String Tipo_value, String Tipo_status, final
    String Name, String Id_imagen, final String id, String hora, String Fecha, final String Modulo) {
        // The time is captured before it is trimmed further down. The click handler therefore
        // passes on the full time string, while the card shows only hours and minutes.
        final String horafinal = hora;
        LinearLayout Layout_Item = new LinearLayout(getActivity());
        LinearLayout.LayoutParams lp_Layout_Layout_Item = new LinearLayout.LayoutParams(Utils.getWidthDevice(getActivity()), LinearLayout.LayoutParams.WRAP_CONTENT);
        Layout_Item.setLayoutParams(lp_Layout_Layout_Item);
        Layout_Item.setGravity(Gravity.CENTER);
        // The orientation is set to vertical right after this, so the children stack from top to
        // bottom.
        Layout_Item.setOrientation(LinearLayout.HORIZONTAL);

        ///**********************************************************
        ///foto///
        ///**********************************************************

        Layout_Item.setOrientation(LinearLayout.VERTICAL);
        LinearLayout Layout_Foto = new LinearLayout(getActivity());
        LinearLayout.LayoutParams lp_Layout_Foto = new LinearLayout.LayoutParams(Utils.getWidthDevice(getActivity()), (int) (Utils.getHeightDevice
                (getActivity()) * 0.2));
        Layout_Foto.setLayoutParams(lp_Layout_Foto);
        Layout_Foto.setGravity(Gravity.CENTER);
        Layout_Item.addView(Layout_Foto);

        // A generated id is set on the image view so that it can be found with findViewById. This
        // is how CargandoInfoImagen locates a card image.
        int identificador = Utils.getNumberId();
        ImageView_Item = new CacheImageView(getActivity());
        RelativeLayout.LayoutParams lp_Imagen_ico_catalogo = new RelativeLayout.LayoutParams(Utils.getWidthDevice(getActivity()), (int) (Utils
                .getHeightDevice(getActivity()) * 0.2));

        lp_Imagen_ico_catalogo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp_Imagen_ico_catalogo.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        ImageView_Item.setLayoutParams(lp_Imagen_ico_catalogo);
        ImageView_Item.setId(identificador);
        Layout_Foto.addView(ImageView_Item);


        // Loads the image by its id through the cache view, sized to the full device width and 20%
        // of the device height.
        ImageView_Item.setImageById(getActivity(), Id_imagen, Utils.getTamanoMedianoImage(getActivity()), Utils.getWidthDevice(getActivity()), (int) (Utils
                .getHeightDevice(getActivity()) * 0.2), 0, true, 3, 2, 0, 1, 0);


        ///**********************************************************
        ///Information///
        ///--------------------------------------------------------
        /// Title
        ///--------------------------------------------------------
        /// status///... icon////  time and data
        ///**********************************************************

        ///--------------------------------------------------------
        /// Information
        ///--------------------------------------------------------
        LinearLayout Layout_Fondo_Info_Titulo = new LinearLayout(getActivity());
        LinearLayout.LayoutParams lp_Layout_root_THeader_pass = new LinearLayout.LayoutParams(Utils.getWidthDevice(getActivity()), (int) (Utils
                .getHeightDevice(getActivity()) * 0.2));
        // The info block is 20% of the device height and white. It holds the 7% title row above
        // the 13% details row.
        Layout_Fondo_Info_Titulo.setLayoutParams(lp_Layout_root_THeader_pass);
        Layout_Fondo_Info_Titulo.setBackgroundColor(Color.rgb(255, 255, 255));
        Layout_Fondo_Info_Titulo.setGravity(Gravity.CENTER);
        Layout_Fondo_Info_Titulo.setOrientation(LinearLayout.VERTICAL);
        Layout_Item.addView(Layout_Fondo_Info_Titulo);

        ///--------------------------------------------------------
        /// Title
        ///--------------------------------------------------------

        LinearLayout Layout_Fondo_Titulo = new LinearLayout(getActivity());
        LinearLayout.LayoutParams lp_Layout_Fondo_Titulo = new LinearLayout.LayoutParams(Utils.getWidthDevice(getActivity()), (int) (Utils.getHeightDevice
                (getActivity()) * 0.07));
        Layout_Fondo_Titulo.setLayoutParams(lp_Layout_Fondo_Titulo);
        Layout_Fondo_Titulo.setBackgroundColor(Color.rgb(255, 255, 255));
        Layout_Fondo_Titulo.setGravity(Gravity.LEFT);
        Layout_Fondo_Info_Titulo.addView(Layout_Fondo_Titulo);


        TextView TextView_Item_Titulo = new TextView(getActivity());
        LinearLayout.LayoutParams lp_TextView_Descripcion_Item = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) (Utils
                .getHeightDevice(getActivity()) * 0.07));
        // The title is inset by the template margin on the left and bottom, and drawn aligned to
        // the bottom left.
        lp_TextView_Descripcion_Item.setMargins(Utils.getTamanioMargenTemplate(getActivity()), 0, 0, Utils.getTamanioMargenTemplate(getActivity()));
        TextView_Item_Titulo.setLayoutParams(lp_TextView_Descripcion_Item);
        Layout_Fondo_Titulo.addView(TextView_Item_Titulo);
        TextView_Item_Titulo.setText(Name);

        Funciones_Utilidades.Pon_Atributos_texto(getActivity(), "DEFAULT_FONT", TextView_Item_Titulo, 4, Gravity.BOTTOM | Gravity.LEFT, 0, 0, 0, 0);


        ///--------------------------------------------------------
        /// status///... icon////  time and data
        ///--------------------------------------------------------
        LinearLayout Layout_Fondo_Info = new LinearLayout(getActivity());
        LinearLayout.LayoutParams lp_Layout_root_THeader_pass1 = new LinearLayout.LayoutParams(Utils.getWidthDevice(getActivity()), (int) (Utils
                .getHeightDevice(getActivity()) * 0.13));
        Layout_Fondo_Info.setLayoutParams(lp_Layout_root_THeader_pass1);
        Layout_Fondo_Info.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        Layout_Fondo_Info.setOrientation(LinearLayout.HORIZONTAL);
        Layout_Fondo_Info_Titulo.addView(Layout_Fondo_Info);


        // The status icon is always set to the transparent drawable. It only reserves a square of
        // 10% of the device height, with template margins on both sides.
        int id_imagen_icon = R.drawable.transparente;
        CacheImageView ImageView_Icon_STATUS = new CacheImageView(getActivity());
        LinearLayout.LayoutParams lp_ImageView_Icon_STATUS = new LinearLayout.LayoutParams((int) (Utils.getHeightDevice(getActivity()) * 0.10), (int)
                (Utils.getHeightDevice(getActivity()) * 0.10));
        lp_ImageView_Icon_STATUS.setMargins(Utils.getTamanioMargenTemplate(getActivity()), 0, Utils.getTamanioMargenTemplate(getActivity()), 0);
        ImageView_Icon_STATUS.setAdjustViewBounds(true);
        ImageView_Icon_STATUS.setLayoutParams(lp_ImageView_Icon_STATUS);
        ImageView_Icon_STATUS.setImageResource(id_imagen_icon);
        Layout_Fondo_Info.addView(ImageView_Icon_STATUS);
        //*********************************************************************************
        //fecha
        //*********************************************************************************
        LinearLayout Layout_Fondo_Time_Date = new LinearLayout(getActivity());
        LinearLayout.LayoutParams lp_Layout_Layout_Fondo_Time_Date = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (Utils
                .getHeightDevice(getActivity()) * 0.13));
        Layout_Fondo_Time_Date.setLayoutParams(lp_Layout_Layout_Fondo_Time_Date);
        Layout_Fondo_Time_Date.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        Layout_Fondo_Time_Date.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo_Info.addView(Layout_Fondo_Time_Date);

        LinearLayout Layout_Fondo_Date = new LinearLayout(getActivity());
        LinearLayout.LayoutParams lp_Layout_Layout_Fondo_Date = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (Utils
                .getHeightDevice(getActivity()) * 0.08));
        // The date row takes 8% of the height inside the 13% time-and-date block.
        Layout_Fondo_Date.setLayoutParams(lp_Layout_Layout_Fondo_Date);
        Layout_Fondo_Date.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        Layout_Fondo_Date.setOrientation(LinearLayout.HORIZONTAL);
        Layout_Fondo_Time_Date.addView(Layout_Fondo_Date);

        TextView TextView_Date = new TextView(getActivity());
        LinearLayout.LayoutParams lp_TextView_Date = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice
                (getActivity()) * 0.08));

        TextView_Date.setLayoutParams(lp_TextView_Date);
        Layout_Fondo_Date.addView(TextView_Date);
        // The date text is formatted by FuncionesShedule from the raw Fecha string of this card.
        TextView_Date.setText(FuncionesShedule.GetFechaFormatSheduleCard(Fecha, getActivity()));

        Funciones_Utilidades.Pon_Atributos_texto(getActivity(), "DEFAULT_FONT", TextView_Date, 4, Gravity.BOTTOM | Gravity.LEFT, 0, 0, 0, 0);

        LinearLayout Layout_Fondo_Time = new LinearLayout(getActivity());
        LinearLayout.LayoutParams lp_Layout_Fondo_Time = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (Utils
                .getHeightDevice(getActivity()) * 0.08));
        Layout_Fondo_Time.setLayoutParams(lp_Layout_Fondo_Time);
        Layout_Fondo_Time.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        Layout_Fondo_Time.setOrientation(LinearLayout.HORIZONTAL);
        Layout_Fondo_Time_Date.addView(Layout_Fondo_Time);

        TextView TextView_Time = new TextView(getActivity());
        LinearLayout.LayoutParams lp_TextView_Time = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice
                (getActivity()) * 0.08));
        TextView_Time.setLayoutParams(lp_TextView_Time);
        Layout_Fondo_Time.addView(TextView_Time);
        // deja solo horas y minutos (hh:mm)
        try {
            // For "14:30:00" this gives "14:30". A string without a colon throws on index 1, and a
            // null throws on split; in both cases the exception is caught and hora keeps its
            // value.
            hora = hora.split(":")[0] + ":" + hora.split(":")[1];
        } catch (Exception e) {

        }

        TextView_Time.setText(hora);


        try {
            // The extra row appears only when FuncionesShedule accepts this module and status
            // pair. A non-numeric Modulo or Tipo_estatus throws NumberFormatException, which is
            // caught below, and the extra row is not completed.
            if (FuncionesShedule.getCheckExtraLayout(Integer.valueOf(Modulo), Integer.valueOf(Tipo_estatus))) {

                // A divider comes before the extra row. The row is 10% of the device height, and
                // its text is inset by the template margin.
                Layout_Item.addView(CargarBarraSeparatoria(getActivity()));
                LinearLayout Layout_Extra = new LinearLayout(getActivity());
                lp_Layout_root_THeader_pass1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (Utils
                        .getHeightDevice(getActivity()) * 0.1));
                Layout_Extra.setLayoutParams(lp_Layout_root_THeader_pass1);
                Layout_Extra.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                Layout_Extra.setOrientation(LinearLayout.HORIZONTAL);
                Layout_Item.addView(Layout_Extra);


                TextView TextView_Extra = new TextView(getActivity());
                LinearLayout.LayoutParams lp_TextView_Extra = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (Utils
                        .getHeightDevice(getActivity()) * 0.1));
                lp_TextView_Extra.setMargins(Utils.getTamanioMargenTemplate(getActivity()), 0, 0, 0);
                TextView_Extra.setLayoutParams(lp_TextView_Extra);
                TextView_Extra.setGravity(Gravity.CENTER_VERTICAL);
                TextView_Extra.setText(FuncionesShedule.getStryExtraLayout(Integer.valueOf(Modulo), Integer.valueOf(Tipo_estatus), getActivity()));
                Layout_Extra.addView(TextView_Extra);
            }
        } catch (Exception e) {

        }
        CacheImageView ImageView_Decoration = new CacheImageView(getActivity());
        LinearLayout.LayoutParams lp_ImageView_Decoration = new LinearLayout.LayoutParams(Utils.getWidthDevice(getActivity()), LinearLayout.LayoutParams.WRAP_CONTENT);
        ImageView_Decoration.setAdjustViewBounds(true);
        ImageView_Decoration.setLayoutParams(lp_ImageView_Decoration);
        // Full-width decoration with adjustViewBounds set, so its height follows the drawable's
        // aspect ratio.
        ImageView_Decoration.setImageResource(R.drawable.ticket);
        Layout_Item.addView(ImageView_Decoration);


        Layout_Item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // On tap, the card's values are packed into string parameters for screen 69. These
                // include the untrimmed time and the raw json_info of this card.
                TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                parametros_tree.put("doble_back", "0");
                parametros_tree.put("name", Name);
                parametros_tree.put("title", Funciones_Utilidades.Obtener_String_Key(getActivity(), "BOOKING_SUMMARY"));
                parametros_tree.put("info_json", json_info_);
                parametros_tree.put("id", id);
                parametros_tree.put("module", Modulo);


                parametros_tree.put("Fecha", Fecha);
                parametros_tree.put("hora", horafinal);

                // Maps Tipo_value to tipo_detalle: 0 becomes 3, 2 stays 2, 3 becomes 4, and any
                // other number, 1 included, becomes 0. For example, Tipo_value "3" sends "4".
                if (Integer.valueOf(Tipo_value) == 0) {
                    parametros_tree.put("tipo_detalle", String.valueOf(3));
                } else {
                    if (Integer.valueOf(Tipo_value) == 2) {
                        parametros_tree.put("tipo_detalle", String.valueOf(2));

                    } else {
                        if (Integer.valueOf(Tipo_value) == 3) {
                            parametros_tree.put("tipo_detalle", String.valueOf(4));

                        } else {
                            parametros_tree.put("tipo_detalle", String.valueOf(0));
                        }
                    }
                }

                // The entry is added to Almacen_Navegacion first; then ManagerInterno.show opens
                // screen 69 through the menu's fragment manager.
                Navegacion navegacion = new Navegacion(69, 0, parametros_tree);
                Almacen_Navegacion.Aniadir_Elemento(navegacion);
                ManagerInterno.show(69, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(69));

            }
        });


        return Layout_Item;

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Parses the stored JSON array and appends one card per object, in array order. Each object
     * must hold the string keys json_info, Tipo_estatus, Tipo_value, Name, Id_imagen, id, hora,
     * Fecha and Module.
     */
    @Override
    public void onShowedFragment() {


        try {
            // Layout_Principal must already exist, so onCreateView has to run before this method.
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                Log.d("HEBRA", "json: " + i);
                JSONObject objecto = jsonArray.getJSONObject(i);
                Log.d("SHEDULE", "json*************: " + objecto.toString());
                // Tipo_estatus is read twice: it fills both the Tipo_estatus and the Tipo_status
                // parameters.
                View view = getViewItem(titulo, Tipo_shedule, objecto.getString("json_info"), objecto.getString("Tipo_estatus"), objecto.getString("Tipo_value"),
                        objecto.getString("Tipo_estatus"), objecto.getString("Name"), objecto.getString("Id_imagen"), objecto.getString("id"), objecto.getString
                                ("hora"), objecto.getString("Fecha"), objecto.getString("Module"));
                Layout_Principal.addView(view);
            }
        } catch (
                JSONException e
                )

        {
            // A JSONException, such as a missing key, ends the loop and leaves the cards added so
            // far in place.
            e.printStackTrace();
        }

    }


    /**
     * Reloads one card image. The parameters are the view id as a decimal string and the image id.
     * The work is posted to the UI thread of the static context's activity, where the view is
     * looked up and given the image with the same sizing as in getViewItem.
     */
    public static class CargandoInfoImagen extends AsyncTask<String, Void, String> {
        String identificador = "";
        String id_imagen = "";

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(String string) {
        }

        @Override
        protected String doInBackground(String... parametros) {
            identificador = parametros[0];
            id_imagen = parametros[1];
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        CacheImageView ImageView_Item = (CacheImageView) ((Activity) context).findViewById(Integer.valueOf(identificador));
                        // A null or empty image id leaves the view untouched. A missing view or a
                        // non-numeric id throws inside the try and is ignored.
                        if (id_imagen != null && id_imagen.length() > 0) {
                            ImageView_Item.setImageById(context, id_imagen, Utils.getTamanoMedianoImage(context), Utils.getWidthDevice(context), (int) (Utils
                                    .getHeightDevice(context) * 0.2), 0, true, 3, 2, 0, 1, 0);
                        }
                    } catch (Exception e) {
                    }
                }
            });


            // Returns null, and onPostExecute does nothing with the result.
            return null;
        }
    }

}
