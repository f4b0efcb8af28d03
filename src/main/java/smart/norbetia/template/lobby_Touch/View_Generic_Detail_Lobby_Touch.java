/*
 * Builds the full-screen detail popup of the lobby touch template. Both methods work on the same
 * caller-supplied Layout_Fondo. Cargar_Template_Detail_Lobby_Touch sizes it, makes its taps
 * dismiss the DialogFragment, and wraps it in an animated, screen-sized frame that it returns.
 * LoadGenericDetail_Content_Lobby_Touch then adds the panel into Layout_Fondo on the UI thread.
 * The panel has a close bar, a shadowed background, a media strip taken from either the item or
 * the generic module, and an info area that may be split with a map and a catalogue.
 */
package smart.norbetia.template.lobby_Touch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

import smart.norbetia.animation.Animation_Custom;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Clase_Item_Item;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Modulo_Generico;

public class View_Generic_Detail_Lobby_Touch {

    /**
     * Nests three layouts: the outer frame, sized to the device width and height, holds
     * Layout_Content, which holds the caller's Layout_Fondo. Layout_Fondo is reset here to fill
     * its parent and to centre its children vertically. The animation is attached to the returned
     * frame, so that frame, not Layout_Fondo, is the view the dialog should display.
     */
    @SuppressLint("ResourceAsColor")
    public static View Cargar_Template_Detail_Lobby_Touch(final Context context, LinearLayout Layout_Fondo, final DialogFragment me) {

        // Fondo

        LinearLayout Layout_fondo_alert = new LinearLayout(context);
        Layout_fondo_alert.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams lp_Layout_fondo_alert = new LinearLayout.LayoutParams(
                Utils.getWidthDevice(context),
                Utils.getHeightDevice(context));

        Layout_fondo_alert.setLayoutParams(lp_Layout_fondo_alert);

        // Layout Contenido

        LinearLayout Layout_Content = new LinearLayout(context);

        LinearLayout.LayoutParams lp_Layout_Content = new LinearLayout.LayoutParams(
                Utils.getWidthDevice(context),
                LinearLayout.LayoutParams.MATCH_PARENT);

        Layout_Content.setLayoutParams(lp_Layout_Content);
        Layout_Content.setGravity(Gravity.CENTER);

        Layout_fondo_alert.addView(Layout_Content);

        // The empty listener only makes Layout_Content clickable; since Layout_Fondo fills it,
        // taps normally reach Layout_Fondo's dismiss listener first.
        Layout_Content.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

            }
        });

        // Constraining View

        LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        Layout_Fondo.setGravity(Gravity.CENTER);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(lp_Layout_Fondo);

        // Any tap on the backdrop that no clickable child consumes closes the dialog; exceptions
        // from dismiss are ignored so a tap never crashes.
        Layout_Fondo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                try {
                    me.dismiss();
                } catch (Exception e) {

                }

            }
        });

        Animation_Custom.LoadAnimationDialog(Layout_fondo_alert);

        Layout_Content.addView(Layout_Fondo);

        // Pintamos Layout

        return Layout_fondo_alert;
    }

    /**
     * Content comes from clase_Item_Item when it is non-null and from modulo_Generico otherwise,
     * so modulo_Generico must be non-null whenever clase_Item_Item is null. The map and catalogue
     * are only considered in the module case, and module and item are passed only to the catalogue
     * view. The view work is handed to runOnUiThread, so when called off the main thread the panel
     * is built later, after this method returns.
     */
    public static void LoadGenericDetail_Content_Lobby_Touch(final Context context, final LinearLayout Layout_Fondo, final DialogFragment me, final Modulo_Generico modulo_Generico, final Clase_Item_Item clase_Item_Item, final String module, final String item) {

        try {

            // Views must be created and attached on the main thread; the outer catch covers only
            // obtaining the activity and posting the Runnable, not failures inside run().
            MenuManager.getMe().runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    // These initial values reach the image view unchanged if the default-image
                    // lookup below throws; id_imagen is then the text "null", not a null
                    // reference.
                    String id_imagen = "null";
                    String youtube = "";
                    ArrayList<String> ArrayImagenes = null;

                    // Layout Header Simulado

                    LinearLayout Layout_Dialog = new LinearLayout(context);
                    Layout_Dialog.setOrientation(LinearLayout.VERTICAL);

                    int alto = Utils.getHeightDevice(context);
                    // The panel takes 54.68% of the screen width and its full height; on
                    // 1920x1080, ancho = (int)(1920*0.5468) = 1049 and alto = 1080. Every row
                    // below reuses ancho so they line up.
                    int ancho = (int) (Utils.getWidthDevice(context) * 0.5468);

                    LinearLayout.LayoutParams lp_Layout_Dialog = new LinearLayout.LayoutParams(
                            ancho,
                            alto
                    );

                    Layout_Dialog.setLayoutParams(lp_Layout_Dialog);

                    // Making the panel clickable consumes taps inside it so they do not reach
                    // Layout_Fondo's dismiss listener; with sound effects off, these swallowed
                    // taps make no click sound.
                    Layout_Dialog.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {

                        }
                    });

                    Layout_Dialog.setSoundEffectsEnabled(false);

                    Layout_Fondo.addView(Layout_Dialog);

                    LinearLayout Layout_Dialog_ = new LinearLayout(context);
                    Layout_Dialog_.setOrientation(LinearLayout.VERTICAL);

                    // Top spacer: 91.666% of the height is the usable area and half of the
                    // remainder is the gap, e.g. alto_sin_margen = 989 and margen_ = (1080-989)/2
                    // = 45 pixels.
                    int alto_sin_margen = (int) (Utils.getHeightDevice(context) * 0.91666);
                    int margen_ = (Utils.getHeightDevice(context) - alto_sin_margen) / 2;

                    LinearLayout.LayoutParams lp_Layout_Dialog_ = new LinearLayout.LayoutParams(
                            ancho,
                            margen_
                    );

                    Layout_Dialog_.setLayoutParams(lp_Layout_Dialog_);

                    Layout_Dialog.addView(Layout_Dialog_);

                    // Layout Close

                    LinearLayout Layout_Close = new LinearLayout(context);

                    LinearLayout.LayoutParams lp_Layout_Close = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );

                    Layout_Close.setGravity(Gravity.RIGHT);
                    Layout_Close.setLayoutParams(lp_Layout_Close);

                    Layout_Dialog.addView(Layout_Close);

                    // Componente Close

                    Layout_Close.addView(Funciones_Lobby_Touch.getViewContainerCloseDialog_Lobby_Touch(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CLOSE")));

                    // The whole full-width close row is the tap target, not only the control
                    // aligned to its right.
                    Layout_Close.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {

                            try {
                                me.dismiss();
                            } catch (Exception e) {
                            }

                        }
                    });

                    // Layout Content (Image Shadow)

                    LinearLayout Layout_Content_Shadow = new LinearLayout(context);

                    // The shadow frame is 87.59% of the screen height, e.g. (int)(1080*0.8759) =
                    // 945, and its shadow image is drawn at exactly that size.
                    int alto_content_shadow = (int) (Utils.getHeightDevice(context) * 0.8759);

                    Layout_Content_Shadow.setGravity(Gravity.CENTER);

                    LinearLayout.LayoutParams lp_Layout_Content_Shadow = new LinearLayout.LayoutParams(
                            ancho,
                            alto_content_shadow
                    );

                    Layout_Content_Shadow.setLayoutParams(lp_Layout_Content_Shadow);

                    Layout_Dialog.addView(Layout_Content_Shadow);

                    // Load Imagen Content Shadow

                    Funciones_Utilidades.Obtener_Image_Template(context, Layout_Content_Shadow, 2, "LOBBY_STANDAR_SECTION_DETAIL_BACKGROUND_SHADOW_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), ancho, alto_content_shadow, 0, 0);

                    // Layout Content

                    int margen_shadow = (int) (Utils.getHeightDevice(context) * 0.0074);

                    // The content is inset by margen_shadow on every side and centred by the
                    // frame's gravity, leaving a shadow border; with margen_shadow = 7,
                    // alto_content = 945-14 = 931 and ancho_content = 1049-14 = 1035.
                    int alto_content = alto_content_shadow - (2 * margen_shadow);
                    int ancho_content = ancho - (2 * margen_shadow);

                    LinearLayout Layout_Content = new LinearLayout(context);
                    Layout_Content.setOrientation(LinearLayout.VERTICAL);

                    LinearLayout.LayoutParams lp_Layout_Content = new LinearLayout.LayoutParams(
                            ancho_content,
                            alto_content
                    );

                    Layout_Content.setLayoutParams(lp_Layout_Content);

                    Layout_Content_Shadow.addView(Layout_Content);

                    // Load Imagen Content

                    Funciones_Utilidades.Obtener_Image_Template(context, Layout_Content, 2, "LOBBY_STANDAR_SECTION_DETAIL_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), ancho_content, alto_content, 0, 0);

                    // Layout Imagen/Video

                    // En funcion del item se obtiene una imagen o un video

                    int alto_imagen = (int) (alto_content * 0.4280);
                    // The media strip is 42.80% of the content height at full content width, e.g.
                    // (int)(931*0.428) = 398; the info/map row gets the rest.
                    int ancho_imagen = ancho_content;

                    // The item takes precedence: when clase_Item_Item is set, modulo_Generico is
                    // not read for media. A null or empty image list falls back to a one-element
                    // list with the default image and leaves youtube empty.
                    if (clase_Item_Item != null) {

                        if (clase_Item_Item.getimagesString() != null && clase_Item_Item.getimagesString().size() > 0) {

                            id_imagen = clase_Item_Item.getimagesString().get(0);

                            try {
                                ArrayImagenes = clase_Item_Item.getimagesString();
                            } catch (Exception e) {
                            }

                            youtube = clase_Item_Item.getYoutube();

                        } else {

                            // POR DEFECTO Se crea una imagen

                            try {
                                ArrayImagenes = new ArrayList<String>();
                                id_imagen = String.valueOf(Funciones_Utilidades.GetIDForKey("DEFAULT_IMAGE"));
                                ArrayImagenes.add(id_imagen);
                            } catch (Exception e) {
                            }
                        }

                    } else {

                        if (modulo_Generico.getimagesString() != null && modulo_Generico.getimagesString().size() > 0) {

                            id_imagen = modulo_Generico.getimagesString().get(0);

                            try {
                                ArrayImagenes = modulo_Generico.getimagesString();
                            } catch (Exception e) {
                            }

                            youtube = modulo_Generico.getYoutube();

                        } else {

                            // POR DEFECTO Se crea una imagen

                            try {
                                ArrayImagenes = new ArrayList<String>();
                                id_imagen = String.valueOf(Funciones_Utilidades.GetIDForKey("DEFAULT_IMAGE"));
                                ArrayImagenes.add(id_imagen);
                            } catch (Exception e) {
                            }
                        }
                    }

                    // Added first in the vertical content layout, so the media sits above the info
                    // row.
                    Layout_Content.addView(Funciones_Lobby_Touch.getViewImagen_Lobby_Touch(id_imagen, alto_imagen, ancho_imagen, youtube, me, ArrayImagenes));

                    // Layout Info & Map

                    int alto_info_map = alto_content - alto_imagen;
                    int ancho_info_map = ancho_content;

                    // With the numbers above, the row is 1035 x (931 - 398) = 533; it is
                    // horizontal so info and map can sit side by side.
                    LinearLayout Layout_Content_info_map = new LinearLayout(context);
                    Layout_Content_info_map.setOrientation(LinearLayout.HORIZONTAL);

                    LinearLayout.LayoutParams lp_Layout_Content_info_map = new LinearLayout.LayoutParams(
                            ancho_info_map,
                            alto_info_map
                    );

                    Layout_Content_info_map.setLayoutParams(lp_Layout_Content_info_map);

                    Layout_Content.addView(Layout_Content_info_map);

                    // AHORA VEMOS SI HAY CATALOGO Y MAPA O SOLO INFO

                    boolean mapa = false;
                    boolean catalogo = false;

                    // Only modules are checked here, so an item detail always takes the info-only
                    // branch. A value of -1 in either latitude or longitude means no position, so
                    // both must differ from -1 to show a map. The catalogue additionally needs the
                    // module's flag and Check_Product_Active for its CMS module and item id.
                    if (clase_Item_Item == null) {

                        if (modulo_Generico.getlatitud() != -1 && modulo_Generico.getlongitud() != -1) {

                            Logger.debugSR1_Full("LOBBY", "LA LATITUD DEL ITEM ES: " + modulo_Generico.getlatitud(), "");

                            Logger.debugSR1_Full("LOBBY", "LA LONGITUD DEL ITEM ES: " + modulo_Generico.getlongitud(), "");

                            mapa = true;
                        }

                        if (modulo_Generico.getproductsCatalogEnabled() && Funciones_Utilidades.Check_Product_Active(modulo_Generico.getcmsModule(), modulo_Generico.getid_Item())) {

                            catalogo = true;
                        }
                    }

                    // Creamos Margenes del Contenido

                    int margen = (int) (Utils.getWidthDevice(context) * 0.01822);

                    // margen, 1.822% of the screen width (e.g. (int)(1920*0.01822) = 34), is the
                    // inner margin of the info view. With a map, the row splits into two columns
                    // of ancho_info_map / 2, e.g. 517 each, the odd pixel lost to integer
                    // division.
                    if (mapa) {

                        // Hay mapa: contenido info a la izquierda y mapa (con catalogo opcional) a la derecha

                        try {

                            LinearLayout Layout_Content_info = new LinearLayout(context);
                            Layout_Content_info.setId(Utils.getNumberId());
                            Layout_Content_info.setOrientation(LinearLayout.VERTICAL);

                            LinearLayout.LayoutParams lp_Layout_Content_info = new LinearLayout.LayoutParams(
                                    ancho_info_map / 2,
                                    alto_info_map
                            );

                            Layout_Content_info.setLayoutParams(lp_Layout_Content_info);

                            Layout_Content_info_map.addView(Layout_Content_info);

                            if (clase_Item_Item == null) {

                                Layout_Content_info.addView(Funciones_Lobby_Touch.getViewContainerInfoStandarName_Description_Lobby_Touch(ancho_info_map / 2, alto_info_map, margen, modulo_Generico.gettitulo(), modulo_Generico.getsubtitulo(), modulo_Generico, null));

                            } else {

                                Layout_Content_info.addView(Funciones_Lobby_Touch.getViewContainerInfoStandarName_Description_Lobby_Touch(ancho_info_map / 2, alto_info_map, margen, clase_Item_Item.getName(), clase_Item_Item.getDescription(), null, clase_Item_Item));
                            }

                            // Layout_Content_map

                            LinearLayout Layout_Content_map = new LinearLayout(context);
                            Layout_Content_map.setOrientation(LinearLayout.VERTICAL);

                            LinearLayout.LayoutParams lp_Layout_Content_map = new LinearLayout.LayoutParams(
                                    ancho_info_map / 2,
                                    alto_info_map
                            );

                            Layout_Content_map.setLayoutParams(lp_Layout_Content_map);

                            Layout_Content_info_map.addView(Layout_Content_map);

                            Logger.debugSR1_Full("LOBBY", "EL BOOLEANO CATALOGO ES: " + catalogo, "");

                            // With a catalogue, the right column stacks the catalogue entry at 20%
                            // of the row height and the map at 80%, e.g. 106 and 426 of 533 after
                            // truncation.
                            if (catalogo) {

                                // Si tiene tambien catálogo

                                Layout_Content_map.addView(Funciones_Lobby_Touch.getViewContainerCatalogue_Lobby_Touch(ancho_info_map / 2, (int) (alto_info_map * 0.20), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CATALOGUE"), module, item, me));

                                Layout_Content_map.addView(Funciones_Lobby_Touch.LoadMapEvent_Lobby_Touch(ancho_info_map / 2, (int) (alto_info_map * 0.80), Layout_Content_info_map, context, modulo_Generico.getcmsModule(), modulo_Generico.getid_Item(), modulo_Generico.gettitulo(), me));

                            } else {

                                // Without a catalogue the map takes the whole right column.
                                Layout_Content_map.addView(Funciones_Lobby_Touch.LoadMapEvent_Lobby_Touch(ancho_info_map / 2, alto_info_map, Layout_Content_info_map, context, modulo_Generico.getcmsModule(), modulo_Generico.getid_Item(), modulo_Generico.gettitulo(), me));
                            }

                        } catch (Exception e) {
                        }

                    } else {

                        // NO HAY MAPA

                        try {

                            // Without a map the info view spans the full row width; for an item it
                            // shows getName_Mostrar and the description, with the module slot left
                            // null.
                            if (clase_Item_Item == null) {

                                Layout_Content_info_map.addView(Funciones_Lobby_Touch.getViewContainerInfoStandarName_Description_Lobby_Touch(ancho_info_map, alto_info_map, margen, modulo_Generico.gettitulo(), modulo_Generico.getsubtitulo(), modulo_Generico, null));

                            } else {

                                Layout_Content_info_map.addView(Funciones_Lobby_Touch.getViewContainerInfoStandarName_Description_Lobby_Touch(ancho_info_map, alto_info_map, margen, clase_Item_Item.getName_Mostrar(), clase_Item_Item.getDescription(), null, clase_Item_Item));
                            }

                        } catch (Exception e) {
                        }
                    }
                }

            });

        } catch (Exception e) {

        }
    }
}
