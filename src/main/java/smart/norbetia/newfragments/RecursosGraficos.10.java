package smart.norbetia.newfragments;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.util.TreeMap;
import org.json.JSONException;
import org.json.JSONObject;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.lib.FuncionesShedule;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Navegacion;

public class RecursosGraficos
{

    /*
     * Pager adapter that builds the schedule ticket view for one gallery item and wires its click action.
     */
    public static class FragmentAdapterGallery extends PagerAdapter
    {
        /**
         * Builds one ticket card, made of the photo with its overlays, the body texts and the
         * bottom image, and attaches the click navigation. hora is formatted for display, while
         * the click handler uses the original value.
         */
        public View getViewItem(final Context context, String Titulo, String Tipo_shedule, final String json_info_,final String Tipo_estatus, final String Tipo_value,String Tipo_status, final String Name, String Id_imagen, final String id, String hora, final String Fecha,final String Item_Modulo, final String category)
        {
            // Keep the time exactly as received; the click handler must pass it on unchanged,
            // while the local hora is later cut down for display.
            final String horafinal = hora;
            LinearLayout Layout_Item = new LinearLayout(context);
            // A height of -2 is LayoutParams.WRAP_CONTENT and -1 is MATCH_PARENT. These values
            // appear in the same way in the layouts below.
            LinearLayout.LayoutParams lp_Layout_Layout_Item = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), -2);
            Layout_Item.setLayoutParams(lp_Layout_Layout_Item);
            Layout_Item.setGravity(Gravity.CENTER);
            Layout_Item.setOrientation(LinearLayout.VERTICAL);

            // The photo band is 35% of the screen width. For example, on a 1080 px wide screen it
            // is 378 px tall.
            int tamanio_alto_foto = (int) (Utils.getWidthDevice(context) * .35);

            RelativeLayout Layout_Foto = new RelativeLayout(context);
            Layout_Foto.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context), tamanio_alto_foto));
            Layout_Foto.setGravity(Gravity.CENTER);
            Layout_Item.addView(Layout_Foto);

            int identificador = Utils.getNumberId();

            CacheImageView ImageView_Item = new CacheImageView(context);
            RelativeLayout.LayoutParams lp_Imagen_ico_catalogo = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), tamanio_alto_foto);
            lp_Imagen_ico_catalogo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp_Imagen_ico_catalogo.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ImageView_Item.setLayoutParams(lp_Imagen_ico_catalogo);
            ImageView_Item.setId(identificador);
            Layout_Foto.addView(ImageView_Item);

            // Module 10 always uses the template's default activity image instead of the item's
            // own Id_imagen.
            if (Integer.valueOf(Item_Modulo) == 10)
            {
                Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), ImageView_Item, 8, "DEFAULT_ACTIVITY_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()),Utils.getWidthDevice(context),tamanio_alto_foto,0, 0, 2);
            } else
                {
                    ImageView_Item.setImageById(context, Id_imagen, Utils.getTamanoMedianoImage(context), Utils.getWidthDevice(context), tamanio_alto_foto, 0, true, 3, 2, 0, 1,0);
                }

            // Added after the photo so it is drawn on top, covering the same area as the photo.
            CacheImageView ImageView_Ticket_Top = new CacheImageView(context);
            RelativeLayout.LayoutParams lp_ImageView_Ticket_Top = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), tamanio_alto_foto);
            lp_ImageView_Ticket_Top.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp_ImageView_Ticket_Top.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ImageView_Ticket_Top.setLayoutParams(lp_ImageView_Ticket_Top);
            // The photo, the ticket top overlay and the status icon all share one id. None of them
            // refers to another by id, so the RelativeLayout rules still work because they only
            // point at the parent.
            ImageView_Ticket_Top.setId(identificador);
            Layout_Foto.addView(ImageView_Ticket_Top);
            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), ImageView_Ticket_Top, 8, "TICKET_TOP_IMAGE_MY_SCHEDULE_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()),Utils.getWidthDevice(context),tamanio_alto_foto, 0, 0, 5);


            // The status icon is a square 15% of the screen width on each side, so 162 px on a
            // 1080 px wide screen.
            int tamanio_icon = (int) (Utils.getWidthDevice(context) * .15);
            // Added last in the photo frame, so it is drawn above both images, centred along the
            // bottom edge.
            CacheImageView ImageView_Icon_Status = new CacheImageView(context);
            RelativeLayout.LayoutParams lp_ImageView_Icon_Status = new RelativeLayout.LayoutParams(tamanio_icon, tamanio_icon);
            lp_ImageView_Icon_Status.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp_ImageView_Icon_Status.addRule(RelativeLayout.CENTER_HORIZONTAL);
            ImageView_Icon_Status.setLayoutParams(lp_ImageView_Icon_Status);
            ImageView_Icon_Status.setId(identificador);
            Layout_Foto.addView(ImageView_Icon_Status);
            String id_imagen_icon = "";
            // A bookmarked item (Tipo_value 3) always uses the bookmark icon, whatever its status.
            // Other items get an icon chosen by status and module. Tipo_value, Tipo_estatus and
            // Item_Modulo must all parse as integers, otherwise the view is never built.
            if (Integer.valueOf(Tipo_value)==3)
            {
                id_imagen_icon = "ICON_BOOKMARKED_ACTIVITY_MY_SCHEDULE";
            }else
            {
                id_imagen_icon = FuncionesShedule.getIdIconStatus(Integer.valueOf(Tipo_estatus),Integer.valueOf(Item_Modulo));
            }
            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), ImageView_Icon_Status, 8,id_imagen_icon , Utils.getTamanioImageDownload(1, MenuManager.getMe()),tamanio_icon,tamanio_icon, 0, 0, 3);

            LinearLayout Layout_Ticket_Body = new LinearLayout(context);
            LinearLayout.LayoutParams lp_Layout_Ticket_Body = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), -2);
            Layout_Ticket_Body.setLayoutParams(lp_Layout_Ticket_Body);
            Layout_Ticket_Body.setGravity(Gravity.CENTER);
            Layout_Ticket_Body.setOrientation(LinearLayout.VERTICAL);
            Layout_Item.addView(Layout_Ticket_Body);

            Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Ticket_Body, 2, "TICKET_BODY_IMAGE_MY_SCHEDULE_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()),Utils.getWidthDevice(context),Utils.getWidthDevice(context), 0, 0);

            TextView TextView_Item_Titulo = new TextView(context);
            LinearLayout.LayoutParams lp_TextView_Item_Titulo = new LinearLayout.LayoutParams(-2,-2);
            lp_TextView_Item_Titulo.setMargins(0,(int)(Utils.getHeightDevice(context)*.02),0,0);
            TextView_Item_Titulo.setLayoutParams(lp_TextView_Item_Titulo);
            Layout_Ticket_Body.addView(TextView_Item_Titulo);
            Funciones_Utilidades.Pon_Atributos_texto_Full(Name, context, "TITLE_EVENT_MY_SCHEDULE", TextView_Item_Titulo, 4, Gravity.CENTER, 0, 0, 0, 0);

            TextView TextView_Date = new TextView(context);
            LinearLayout.LayoutParams lp_TextView_Date = new LinearLayout.LayoutParams(-1,-2);
            lp_TextView_Date.setMargins(0,(int)(Utils.getHeightDevice(context)*.01),0,0);
            TextView_Date.setLayoutParams(lp_TextView_Date);
            Layout_Ticket_Body.addView(TextView_Date);
            Funciones_Utilidades.Pon_Atributos_texto_Full(FuncionesShedule.GetFechaFormatSheduleCard(Fecha,context), context, "FULL_DATE_EVENT_MY_SCHEDULE", TextView_Date, 4, Gravity.CENTER, 0, 0, 0, 0);

            TextView TextView_Time = new TextView(context);
            LinearLayout.LayoutParams lp_TextView_Time = new LinearLayout.LayoutParams(-1,-2);
            lp_TextView_Time.setMargins(0,(int)(Utils.getHeightDevice(context)*.01),0,0);
            TextView_Time.setLayoutParams(lp_TextView_Time);
            Layout_Ticket_Body.addView(TextView_Time);

            // Shorten the time to hours and minutes, so "14:30:00" shows as "14:30". If hora has
            // no colon, or is null, the split throws, the exception is swallowed, and the original
            // value is shown as received.
            try
            {
                hora = hora.split(":")[0]+":"+hora.split(":")[1];
            }catch (Exception ignored){}

            Funciones_Utilidades.Pon_Atributos_texto_Full(hora, context, "HOUR_EVENT_MY_SCHEDULE", TextView_Time, 4, Gravity.CENTER, 0, 0, 0, 0);

            TextView TextView_Status = new TextView(context);
            LinearLayout.LayoutParams lp_TextView_Status = new LinearLayout.LayoutParams(-1,-2);
            lp_TextView_Status.setMargins(0,(int)(Utils.getHeightDevice(context)*.01),0,0);
            TextView_Status.setLayoutParams(lp_TextView_Status);
            Layout_Ticket_Body.addView(TextView_Status);
            // Bookmarked items (Tipo_value 3) leave the status line empty. Every other item shows
            // a status text and font chosen from Tipo_estatus and Item_Modulo.
            if (Integer.valueOf(Tipo_value)!=3)
            {
                String key_font_status = FuncionesShedule.getKey_Font_Shedule(Integer.valueOf(Tipo_estatus),Integer.valueOf(Item_Modulo));
                Log.d("MY_SHUDULE", "getStryExtraLayout: "+FuncionesShedule.getStryExtraLayout(Integer.valueOf(Item_Modulo),Integer.valueOf(Tipo_estatus),context));
                Funciones_Utilidades.Pon_Atributos_texto_Full(FuncionesShedule.getStryExtraLayout(Integer.valueOf(Item_Modulo),Integer.valueOf(Tipo_estatus),context), context, key_font_status, TextView_Status, 4, Gravity.CENTER, 0, 0, 0, 0);
            }


            CacheImageView ImageView_Ticket_Bottom = new CacheImageView(context);
            // The bottom ticket image is 20% of the screen height, with the full screen width.
            LinearLayout.LayoutParams lp_ImageView_Ticket_Bottom = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), (int)(Utils.getHeightDevice(context)*.20));
            ImageView_Ticket_Bottom.setAdjustViewBounds(true);
            ImageView_Ticket_Bottom.setLayoutParams(lp_ImageView_Ticket_Bottom);
            Layout_Item.addView(ImageView_Ticket_Bottom);
            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), ImageView_Ticket_Bottom, 8, "TICKET_BOTTOM_IMAGE_MY_SCHEDULE_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()),Utils.getWidthDevice(context),(int)(Utils.getHeightDevice(context)*.20), 0, 0, 5);



            // Every navigation below pushes a Navegacion entry and then shows that same screen id,
            // so the id in the constructor and in show must match.
            Layout_Item.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // TreeMap keeps the parameters sorted by key. The navigation entry is pushed
                    // onto Almacen_Navegacion before ManagerInterno.show, so the target screen can
                    // read it.
                    TreeMap<String, String> parametros_tree = new TreeMap<>();
                    parametros_tree.put("doble_back", "0");
                    parametros_tree.put("name", Name);
                    parametros_tree.put("title", Funciones_Utilidades.Obtener_String_Key(context, "BOOKING_SUMMARY"));
                    parametros_tree.put("info_json",json_info_);
                    parametros_tree.put("id", id);
                    parametros_tree.put("module", Item_Modulo);
                    parametros_tree.put("Fecha",Fecha);
                    parametros_tree.put("hora",horafinal);
                    // Map Tipo_value to the detail type sent to the next screen: 0 gives 3, 2
                    // gives 2, 3 gives 4, 8 gives 6, and anything else gives 0. Tipo_value must
                    // parse as an integer, otherwise Integer.valueOf throws inside the click and
                    // nothing is caught here.
                    if (Integer.valueOf(Tipo_value)==0)
                    {
                        parametros_tree.put("tipo_detalle", String.valueOf(3));
                    }else if (Integer.valueOf(Tipo_value)==2)
                    {
                        parametros_tree.put("tipo_detalle", String.valueOf(2));
                        Log.d("ACTIVIDADES","EL JSON INFO ES: "+json_info_);
                        // A JSONException from put is only printed. Navigation to screen 101 still
                        // goes ahead with whatever fields were added before the failure.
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
                            // The "tipo" key is put twice with the same value, so the map ends up
                            // with a single entry. "item" and "item_module" both carry the same
                            // id.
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
                    // Only values 2 and 3 skip screen 69. Value 2 has already opened screen 101
                    // above. Value 3 opens screen 93 below, using ids read from json_info_.
                    if (Integer.valueOf(Tipo_value)!=2&&Integer.valueOf(Tipo_value)!=3)
                    {
                        Navegacion navegacion = new Navegacion(69, 0, parametros_tree);
                        Almacen_Navegacion.Aniadir_Elemento(navegacion);
                        ManagerInterno.show(69, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(69));
                    }else
                        {
                            if (Integer.valueOf(Tipo_value)==3)
                            {
                                // json_info_ must be a JSON object whose "data" member is itself a
                                // JSON string holding idevent, idactivitycalendar and idactivity.
                                // If parsing fails or a key is missing, the exception is only
                                // printed and no screen opens.
                                try
                                {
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

    }
}
