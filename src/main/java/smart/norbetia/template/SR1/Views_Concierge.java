/*
 * Builds the concierge screens in code. A root template wraps a background layout, which then gets
 * one of two things: a scrolling list of itinerary cards for the current complex, or an
 * introduction page when none match. The detail screen puts a draggable stop panel over a map, and
 * its list is built only after the panel's header image has been measured, because every inner
 * size comes from that image. List cards store a navigation entry and open another screen through
 * ManagerInterno. The detail code shares state through static fields of FragmentConciergeDetail:
 * the drag start value, the ClaseMaps list it rebuilds, and the map and markers it pans and pads.
 */
package smart.norbetia.template.SR1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.TreeMap;

import smart.norbetia.R;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.imagescache.ListenerGetImage;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.ClaseMaps;
import smart.norbetia.modulos.Concierge_Itinerarie_Points;
import smart.norbetia.modulos.Concierge_Itineraries;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.newfragments.FragmentConciergeDetail;
import smart.norbetia.views.Utils_componets_View;

/**
 * Holds only static builders with no instance state; every size is recomputed on each call as a
 * fraction of the device height and width taken from Utils.
 */
public class Views_Concierge {

	/**
	 * Wraps the caller's Layout_Fondo in a new full-size root and returns that root. Layout_Fondo
	 * is reconfigured in place as vertical and match-parent so a Cargar_Info method can fill it
	 * later. It must not already have a parent, since addView would then throw
	 * IllegalStateException.
	 */
	public static View Cargar_Template_Concierge(ViewGroup container, LinearLayout Layout_Fondo)
	{

		Context context = container.getContext();

		LinearLayout Layout_root = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		// Setting a listener makes the root clickable, so taps on blank areas are consumed here
		// rather than reaching views stacked behind this screen.
		Layout_root.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				//evitar propagacion onClick
			}
		});


		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		// With a 2000 px tall screen the background is at least 1800 px high, even when its
		// content is shorter.
		Layout_Fondo.setMinimumHeight((int) (Utils.getHeightDevice(context)*0.9));
		Layout_root.addView(Layout_Fondo);



		return Layout_root;
	}



	/**
	 * Same construction as Cargar_Template_Concierge, returning a root whose Layout_Fondo a later
	 * Load_View_Concierge_Detail call can fill with the map and stop panel.
	 */
	public static View Cargar_Template_Concierge_Detail(ViewGroup container, LinearLayout Layout_Fondo)
	{

		Context context = container.getContext();

		LinearLayout Layout_root = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		Layout_root.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				//evitar propagacion onClick
			}
		});


		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		Layout_Fondo.setMinimumHeight((int) (Utils.getHeightDevice(context)*0.9));

		Layout_root.addView(Layout_Fondo);



		return Layout_root;
	}




	/**
	 * Keeps only the itineraries whose establishment equals MenuManager.id_complex_actual, then
	 * picks the view. At least one match gives the card list; a null or empty list, or no match at
	 * all, gives the introduction page. An exception while filtering is swallowed and Layout_Fondo
	 * is left as it was.
	 */
	public static void Cargar_Info_Concierge_SR1_View_1(Context context, LinearLayout Layout_Fondo, ArrayList<Concierge_Itineraries> ArrayListConcierge_Itineraries_)
	{

		try{

			// Filtered copy; the caller's list is only read, and matches keep the caller's order,
			// which is the order the cards appear in.
			ArrayList<Concierge_Itineraries> ArrayListConcierge_Itineraries = new ArrayList<Concierge_Itineraries>();



            boolean hay_itinerarios = false;

            if(ArrayListConcierge_Itineraries_!=null && ArrayListConcierge_Itineraries_.size() > 0) {

                for (int j = 0; j < ArrayListConcierge_Itineraries_.size(); j++) {

                    Logger.debugSR1_Full("VIEW_CONCIERGE","MenuManager.id_complex_actual ","");

                    Logger.debugSR1_Full("VIEW_CONCIERGE","MenuManager.ArrayListConcierge_Itineraries_.get(j).getEstablishment() "+ArrayListConcierge_Itineraries_.get(j).getEstablishment(),"");

                    if (MenuManager.id_complex_actual == ArrayListConcierge_Itineraries_.get(j).getEstablishment()) {
                        Logger.debugSR1_Full("VIEW_CONCIERGE","Añadimos itinerarios","");
                        hay_itinerarios = true;
                        ArrayListConcierge_Itineraries.add(ArrayListConcierge_Itineraries_.get(j));
                    }
                }
            }

            // hay_itinerarios is true exactly when the filtered list is non-empty.
            if(hay_itinerarios ){
                loadViewItinerarios(context,Layout_Fondo,ArrayListConcierge_Itineraries);
            }
            else {
                loadViewIntroduccion( context, Layout_Fondo);
            }

        }catch (Exception e)
		{
		}


	}


    /**
     * Adds the background, then a vertical ScrollView holding one card per itinerary in list
     * order. Each card is a photo area 35% of the screen height, with a decoration overlay and the
     * name pinned to its bottom, followed by a stop-count row 8% high. On a 2000 px screen a card
     * is 700 + 160 = 860 px tall and as wide as the screen. An exception is logged through Logger
     * and ends the loop, so cards already added stay.
     */
    public static void loadViewItinerarios(Context context,LinearLayout Layout_Fondo, ArrayList<Concierge_Itineraries> ArrayListConcierge_Itineraries) {
        try {

            Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "BACKGROUND_NO_RESULTS_CONCIERGE_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);


            final int alto_pastilla_foto = (int) (Utils.getHeightDevice(context) * 0.35);

            final int alto_stop = (int) (Utils.getHeightDevice(context) * 0.08);

            final int alto_pastilla = (alto_pastilla_foto + alto_stop);

            final int ancho_pastilla_foto = Utils.getWidthDevice(context);

            final int ancho_text_stop = Utils.getWidthDevice(context);

            // The scroll view wraps its content height and hides its scroll bar.
            ScrollView ScrollView_General = new ScrollView(context);
            FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            ScrollView_General.setLayoutParams(lp_ScrollView_General);
            ScrollView_General.setVerticalScrollBarEnabled(false);
            Layout_Fondo.addView(ScrollView_General);

            LinearLayout view_content_scroll = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ScrollView_General.addView(view_content_scroll);

            for (int i = 0; i < ArrayListConcierge_Itineraries.size(); i++) {

                final View view_content = Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho_pastilla_foto, alto_pastilla);
                view_content_scroll.addView(view_content);

				Logger.debugSR1_Full("CONCIERGE","ANTES DEL RELATIVE","");
                // The photo area is a RelativeLayout so the photo, the decoration layer and the
                // title share the same space; each child added later draws above the earlier ones.
                View view_content_foto = Utils_componets_View.getView(Utils_componets_View.VIEW_RELATIVELAYOUT, context, ancho_pastilla_foto, alto_pastilla_foto);
                ((LinearLayout) view_content).addView(view_content_foto);
				Logger.debugSR1_Full("CONCIERGE","DESPUES DEL RELATIVE","");


                final CacheImageView ImageView_Itinerario = new CacheImageView(context);
                LinearLayout.LayoutParams lp_ImageView_Itinerario = new LinearLayout.LayoutParams(ancho_pastilla_foto, alto_pastilla_foto);
                ImageView_Itinerario.setLayoutParams(lp_ImageView_Itinerario);

                ((RelativeLayout) view_content_foto).addView(ImageView_Itinerario);

                // The decoration layer is added after the photo, so it covers it; its image is
                // loaded from the MAIN_DECORATION template key at the full photo size.
                final LinearLayout Layout_Main_Decoration = new LinearLayout(context);
                LinearLayout.LayoutParams lp_Layout_Main_Decoration = new LinearLayout.LayoutParams(ancho_pastilla_foto, alto_pastilla_foto);
                Layout_Main_Decoration.setLayoutParams(lp_Layout_Main_Decoration);
                ((RelativeLayout) view_content_foto).addView(Layout_Main_Decoration);

                final CacheImageView ImageView_Main_Decoration = new CacheImageView(context);
                LinearLayout.LayoutParams lp_ImageView_Main_Decoration = new LinearLayout.LayoutParams(ancho_pastilla_foto, alto_pastilla_foto);
                ImageView_Main_Decoration.setLayoutParams(lp_ImageView_Main_Decoration);

                Layout_Main_Decoration.addView(ImageView_Main_Decoration);

                /*
                 * Obtener foto del contendio del itinerario
                 */
                Modulo_Generico modulo_Generico = null;
                try {
					// The card photo comes from the module item of the itinerary's first point,
					// looked up by its service id. An itinerary with no points makes get(0) throw,
					// which leaves modulo_Generico null.
					modulo_Generico = Funciones_Utilidades.Obtener_Item_Modulo(8, ArrayListConcierge_Itineraries.get(i).getArrayListConcierge_Itinerarie_Points().get(0).getServiceId(), context, null, null);
                } catch (Exception er) {
                }
				Logger.debugSR1_Full("CONCIERGE","modulo_Generico: "+modulo_Generico,"");
                try {
                    // Uses the module item's first image, and falls back to the DEFAULT_IMAGE
                    // template when the item has none. When modulo_Generico is null, this line
                    // throws before either branch runs, and the catch leaves the photo unset.
                    if (modulo_Generico.getimagesString() != null && modulo_Generico.getimagesString().size() > 0) {
                        ImageView_Itinerario.setImageById(context, modulo_Generico.getimagesString().get(0), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.35), 0, true, 6, 2, 0, 6, 0);
                    } else {
                        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), ImageView_Itinerario, 8, "DEFAULT_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), ancho_pastilla_foto, alto_pastilla_foto, 0, 0, 2);
                    }
                } catch (Exception er1) {
                }

                try {
                    Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), ImageView_Main_Decoration, 8, "MAIN_DECORATION_CONCIERGE_ITINERARIES_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), ancho_pastilla_foto, alto_pastilla_foto, 0, 0, 5);
                } catch (Exception er1) {
                }

                // The title is aligned to the bottom of the photo area by the RelativeLayout rule
                // passed in, so it sits over the decoration's lower edge.
                TextView view_text_titulo = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW_RELATIVE, context, ArrayListConcierge_Itineraries.get(i).getName(), ancho_text_stop, alto_stop, null, -1, 5, 0, 5, 0, RelativeLayout.ALIGN_PARENT_BOTTOM, "CONCIERGE_TITLE_OVER_MAIN_DECORATION_FONT", Gravity.CENTER, 1, true);
                ((RelativeLayout)view_content_foto).addView(view_text_titulo);

                // The label is the point count followed by the STOPS string, for example "4 " plus
                // that string; this row has no singular form for one stop.
                String text_stop = ArrayListConcierge_Itineraries.get(i).getArrayListConcierge_Itinerarie_Points().size() + " " + Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "STOPS");

                final TextView view_text_stop = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, text_stop, ancho_text_stop, alto_stop, null, -1, 5, 0, 5, 0, 17, "TEXT_NUMBER_STOP_CONCIERGE_ITINERARIES_FONT", Gravity.CENTER, 1, true);
                ((LinearLayout) view_content).addView(view_text_stop);

                // pos copies the loop index into a final local, so each click listener keeps its
                // own card's position; the anonymous class cannot capture the changing i.
                final int pos = i;
                view_content.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {

                        // Navigation parameters for the tapped itinerary are module 8 plus its
                        // name and id as strings; TreeMap keeps the keys sorted.
                        TreeMap<String, String> parametros_tree = new TreeMap<String,String>();
                        parametros_tree.put("module", String.valueOf(8));



                        parametros_tree.put("name", ArrayListConcierge_Itineraries.get(pos).getName());
                        parametros_tree.put("id", String.valueOf(ArrayListConcierge_Itineraries.get(pos).getId()));


                        // The entry is stored in Almacen_Navegacion first, then
                        // ManagerInterno.show is called with the same 201 code as the entry.
                        Navegacion navegacion = new Navegacion(201, 0, parametros_tree);
                        Almacen_Navegacion.Aniadir_Elemento(navegacion);
                        ManagerInterno.show(201, MenuManager.getMeFragmentManager(), 10, 0,String.valueOf(201));

                    }
                });

                // Press feedback: ACTION_DOWN tints the card with translucent black, and UP or
                // CANCEL clears the tint. Returning false leaves the event unconsumed, so the
                // click listener above still fires.
                view_content.setOnTouchListener(new View.OnTouchListener() {
                    @SuppressLint("ClickableViewAccessibility")
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            v.setBackgroundColor(Color.parseColor("#44000000"));
                        } else if (event.getAction() == MotionEvent.ACTION_UP
                                || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            v.setBackgroundColor(Color.parseColor("#00000000"));
                        }
                        return false;
                    }
                });
            }
        }		catch ( Exception e){
			Logger.debugSR1_Full("CONCIERGE","DESPUES DEL RELATIVE: "+e.toString(),"");
		}

    }
    /**
     * Shown when no itinerary matches. Under the background it stacks a header image 45% of the
     * screen height, then an icon row 15% high after a 3% gap, then a 30% text block holding a
     * title and an explanation of 15% each. The text block is 90% of the width and centred with
     * equal side margins: on a 1080 px screen ancho_text is 972 and each margin is (1080 - 972) /
     * 2 = 54. Any exception is swallowed.
     */
    public static void loadViewIntroduccion(Context context, LinearLayout Layout_Fondo) {
        try {
            Logger.debugSR1_Full("VIEW_CONCIERGE","loadViewIntroduccion loadViewIntroduccion loadViewIntroduccion","");
            Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "BACKGROUND_NO_RESULTS_CONCIERGE_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);



            final int alto_imagen_cabecera = (int) (Utils.getHeightDevice(context) * 0.45);

            final int ancho_imagen_cabecera = (Utils.getWidthDevice(context));
            final int alto_imagen_icon = (int) (Utils.getHeightDevice(context) * 0.15);

            final int ancho_imagen_icon = (Utils.getWidthDevice(context));
            final int magen_top_imagen_icon = (int) (Utils.getHeightDevice(context) * 0.03);

            final int ancho_text = (int) (Utils.getWidthDevice(context) * 0.9);
            final int margen_ancho_text = ((Utils.getWidthDevice(context) - ancho_text) / 2);
            final int alto_text = (int) (Utils.getHeightDevice(context) * 0.3);

            final int alto_text_title = (int) (Utils.getHeightDevice(context) * 0.15);

            final int alto_text_subtitle = (int) (Utils.getHeightDevice(context) * 0.15);


            final CacheImageView Imagen_Principal_Concierge = new CacheImageView(MenuManager.getMe());
            LinearLayout.LayoutParams lp_Imagen_Principal_Concierge = new LinearLayout.LayoutParams(ancho_imagen_cabecera, alto_imagen_cabecera);
            Imagen_Principal_Concierge.setLayoutParams(lp_Imagen_Principal_Concierge);
            Layout_Fondo.addView(Imagen_Principal_Concierge);

            Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Imagen_Principal_Concierge, 8, "HEADER_NO_RESULTS_CONCIERGE_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), ancho_imagen_cabecera, alto_imagen_cabecera, 0, 0);


            final CacheImageView Imagen_Icon_Concierge = new CacheImageView(MenuManager.getMe());
            LinearLayout.LayoutParams lp_Imagen_Icon_Concierge = new LinearLayout.LayoutParams(ancho_imagen_icon, alto_imagen_icon);
            lp_Imagen_Icon_Concierge.setMargins(0, magen_top_imagen_icon, 0, 0);
            Imagen_Icon_Concierge.setLayoutParams(lp_Imagen_Icon_Concierge);
            Layout_Fondo.addView(Imagen_Icon_Concierge);
            // The icon image is requested square, alto_imagen_icon on both sides, although its
            // view spans the full screen width.
            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Imagen_Icon_Concierge, 8, "ICON_NO_RESULTS_CONCIERGE_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), alto_imagen_icon, alto_imagen_icon, 0, 0, 3);


            final LinearLayout view_Layout_text = (LinearLayout) Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho_text, alto_text, margen_ancho_text, 0, margen_ancho_text, 0);
            Layout_Fondo.addView(view_Layout_text);

            final TextView view_text_title = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_ITEMS_CONCIERGE_TITLE"), ancho_text, alto_text_title, null, -1, 0, 0, 0, 0, 17, "TITLE_NO_RESULTS_CONCIERGE_FONT", Gravity.CENTER, 2, false);
            view_Layout_text.addView(view_text_title);

            // The explanation is aligned top-left, unlike the centred title above it.
            final TextView view_text_Subtitle = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CONCIERGE_EXPLANATION"), ancho_text, alto_text_subtitle, null, -1, 0, 0, 0, 0, 51, "TEXT_NO_RESULTS_CONCIERGE_FONT", Gravity.TOP | Gravity.LEFT, 2, false);
            view_Layout_text.addView(view_text_Subtitle);

        } catch (Exception e) {
        }
    }



	/**
	 * Sets the navigation bar text from the itinerary's own name, then builds the detail view. Any
	 * exception, such as a null itinerary, is swallowed.
	 */
	public static void Cargar_Info_Concierge_SR1_View_1_Detail(final Context context, LinearLayout Layout_Fondo,LinearLayout Layout_Mapa, String name, Concierge_Itineraries concierge_Itineraries, final ListenerGetImage image_icon_listener)
	{

		try{

			Gestion_Nav_Bar.ChangeTextNavBar(concierge_Itineraries.getName());


			Load_View_Concierge_Detail( context,  Layout_Fondo, Layout_Mapa,  concierge_Itineraries,  image_icon_listener);



		}catch (Exception e)
		{
		}
	}

	/**
	 * Fills Layout_Fondo with a full-size RelativeLayout holding two layers: the caller's
	 * Layout_Mapa, and above it a stop panel whose top margin starts at 25% of the screen height.
	 * The panel's header image is the drag handle. Everything inside the panel is built in a
	 * one-shot global layout listener, because the header's height and width are 0 until it has
	 * been measured. Exceptions in this outer setup are swallowed.
	 */
	public static void Load_View_Concierge_Detail(final Context context, LinearLayout Layout_Fondo,LinearLayout Layout_Mapa, final Concierge_Itineraries concierge_Itineraries, final ListenerGetImage image_icon_listener)
	{

		try{


			Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "BACKGROUND_NO_RESULTS_CONCIERGE_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);


			RelativeLayout Layout_Fondo_Relative = new RelativeLayout(context);
			LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			Layout_Fondo_Relative.setLayoutParams(lp_Layout_Fondo);
			// Children of this RelativeLayout draw in the order they are added, so the stop-panel
			// container added after the map container lies on top of the map.
			Layout_Fondo.addView(Layout_Fondo_Relative);



			LinearLayout Layout_Map_FM = new LinearLayout(context);
			LinearLayout.LayoutParams lp_Layout_Map_FM = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			Layout_Map_FM.setLayoutParams(lp_Layout_Map_FM);
			Layout_Fondo_Relative.addView(Layout_Map_FM);





			// Layout_Mapa comes from the caller and must have no parent before this addView.
			LinearLayout.LayoutParams lp_Layout_Mapa = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			Layout_Mapa.setLayoutParams(lp_Layout_Mapa);
			Layout_Map_FM.addView(Layout_Mapa);

			LinearLayout Layout_Stop_Fondo_Map = new LinearLayout(context);
			LinearLayout.LayoutParams lp_Layout_Stop_Fondo_Map = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			Layout_Stop_Fondo_Map.setLayoutParams(lp_Layout_Stop_Fondo_Map);
			Layout_Fondo_Relative.addView(Layout_Stop_Fondo_Map);




			RelativeLayout Layout_Stop_Fondo = new RelativeLayout(context);
			LinearLayout.LayoutParams lp_Layout_Stop_Fondo = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);


			//Margen top inicial
			lp_Layout_Stop_Fondo.setMargins(0, (int)(Utils.getHeightDevice(context)*0.25), 0, 0);


			Layout_Stop_Fondo.setLayoutParams(lp_Layout_Stop_Fondo);
			Layout_Stop_Fondo_Map.addView(Layout_Stop_Fondo);


			// Being clickable, the panel consumes taps so they do not reach the map underneath it.
			Layout_Stop_Fondo.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					//evitar propagacion onClick
				}
			});


			final CacheImageView ImageView_Stop_Title = new CacheImageView(context);
			RelativeLayout.LayoutParams lp_ImageView_Stop_Title = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			ImageView_Stop_Title.setLayoutParams(lp_ImageView_Stop_Title);
			lp_ImageView_Stop_Title.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			// The header is a local drawable stretched to the full width (FIT_XY,
			// adjustViewBounds, wrap-content height). Its measured size later sets the header row,
			// the list offset and the row sizes.
			ImageView_Stop_Title.setImageResource(R.drawable.routedata_background);
			ImageView_Stop_Title.setAdjustViewBounds(true);
			ImageView_Stop_Title.setScaleType(ImageView.ScaleType.FIT_XY);



			Layout_Stop_Fondo.addView(ImageView_Stop_Title);


			// Drag handle. DOWN and POINTER_DOWN record the raw Y in
			// FragmentConciergeDetail.old_value. MOVE places the panel from the finger's absolute
			// screen Y and pads the bottom of the map to match. Returning true consumes the
			// gesture, so every MOVE arrives here.
			ImageView_Stop_Title.setOnTouchListener(new View.OnTouchListener() {

				@SuppressLint("NewApi")
				public boolean onTouch(final View arg0, MotionEvent arg1) {
					// Masking with ACTION_MASK strips the pointer-index bits, so a second finger's
					// POINTER_DOWN matches its case.
					final int action = arg1.getAction() & MotionEvent.ACTION_MASK;


					switch(action){
						case MotionEvent.ACTION_DOWN:
							try {
								FragmentConciergeDetail.old_value = (int) arg1.getRawY();
							}catch (Exception e){
								e.printStackTrace();
							}
							break;
						case MotionEvent.ACTION_MOVE:
							try {

								//Aquí se va resizeando el layout de la lista
								if ((int)arg1.getRawY() <= (int)(Utils.getHeightDevice(context)*0.45))//Upper
								{


									// Upper clamp: with the finger at or above 45% of the screen
									// height, the panel snaps back to its starting 25% margin and
									// the map is padded by 65%. With H = 2000, any Y up to 900
									// gives margin 500 and padding 1300.
									lp_Layout_Stop_Fondo.setMargins(0, (int)(Utils.getHeightDevice(context)*0.25), 0, 0);

									Layout_Stop_Fondo.setLayoutParams(lp_Layout_Stop_Fondo);
									FragmentConciergeDetail.m.map.setPadding(0,0,0, (int) (Utils.getHeightDevice(context)*0.65));


								}
								else if((int)arg1.getRawY()>= (int)(Utils.getHeightDevice(context)*1.1) - ImageView_Stop_Title.getHeight())//lower
								{
									// Lower clamp: at or below 1.1H minus the header height, only
									// the header stays in view. With H = 2000 and a 200 px header,
									// any Y from 2000 on gives top margin 1600 and map padding
									// 200.
									lp_Layout_Stop_Fondo.setMargins(0, (int)(Utils.getHeightDevice(context)*0.9 - ImageView_Stop_Title.getHeight()), 0, 0);

									Layout_Stop_Fondo.setLayoutParams(lp_Layout_Stop_Fondo);
									FragmentConciergeDetail.m.map.setPadding(0,0,0, ImageView_Stop_Title.getHeight());


								}
								else if((int)arg1.getRawY()>= (int)(Utils.getHeightDevice(context)*0.45) && (int)arg1.getRawY() <= (int)(Utils.getHeightDevice(context)*1.1) - ImageView_Stop_Title.getHeight())
								{
									// Between the clamps the panel follows the finger at Y - 0.2H,
									// and the map padding becomes 0.9H - Y. With H = 2000 and Y =
									// 1200 the margin is 800 and the padding 600.
									lp_Layout_Stop_Fondo.setMargins(0, ((int)arg1.getRawY() -  ((int)(Utils.getHeightDevice(context)*0.2) )) , 0, 0);

									Layout_Stop_Fondo.setLayoutParams(lp_Layout_Stop_Fondo);
									FragmentConciergeDetail.m.map.setPadding(0,0,0, (int)(Utils.getHeightDevice(context)*0.9 - ((int)arg1.getRawY() )));


									Log.d("MAPS","old_value: " +FragmentConciergeDetail.old_value);

									int move = (int) arg1.getRawY()- FragmentConciergeDetail.old_value;
									Log.d("MAPS","move: "+move);


								}



							}catch (Exception e){
								e.printStackTrace();
							}
							break;
						case MotionEvent.ACTION_POINTER_DOWN:
							try {
								FragmentConciergeDetail.old_value = (int) arg1.getRawY();
							}catch (Exception e){
								e.printStackTrace();
							}
							break;
					}
					return true;
				}
			});


			// Runs after the header's layout so that getHeight and getWidth return real values.
			// The listener removes itself at its end, so the list is built once even though the
			// views it adds cause further layout passes.
			ImageView_Stop_Title.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {

					// Layout_StepF holds the scrolling list. It is added after the header, and the
					// header is then brought to front so it stays drawn above the list it
					// overlaps.
					LinearLayout Layout_StepF = new LinearLayout(context);
					LinearLayout.LayoutParams lp_Layout_StepF = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
					Layout_StepF.setLayoutParams(lp_Layout_StepF);
					Layout_Stop_Fondo.addView(Layout_StepF);


					ImageView_Stop_Title.bringToFront();

					LinearLayout Layout_Step_Fondo_Item = new LinearLayout(context);
					LinearLayout.LayoutParams lp_Layout_Step_Fondo_Item = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
					// The list starts 79% of the header height down, matching the height of the
					// header row added below; a 200 px header gives a 158 px offset.
					lp_Layout_Step_Fondo_Item.setMargins(0, (int) (ImageView_Stop_Title.getHeight() * 0.79), 0, 0);
					Layout_Step_Fondo_Item.setLayoutParams(lp_Layout_Step_Fondo_Item);
					Layout_Step_Fondo_Item.setOrientation(LinearLayout.VERTICAL);

					Layout_StepF.addView(Layout_Step_Fondo_Item);


					ScrollView ScrollView_General = new ScrollView(context);
					FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
					ScrollView_General.setLayoutParams(lp_ScrollView_General);
					ScrollView_General.setVerticalScrollBarEnabled(false);
					Layout_Step_Fondo_Item.addView(ScrollView_General);


					// Returning false leaves scrolling to the ScrollView itself.
					ScrollView_General.setOnTouchListener(new OnTouchListener() {
						@SuppressLint("NewApi")
						@Override
						public boolean onTouch(View v, MotionEvent event) {

							if (v.getScrollY() == 0) {
							}

							return false;
						}
					});



					LinearLayout Layout_Fondo_Contendio_Cabecera = new LinearLayout(context);
					// Header row laid over the header image, 79% of its height, holding a location
					// icon and the stop count.
					LinearLayout.LayoutParams lp_Layout_Fondo_Contendio_Cabecera = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (ImageView_Stop_Title.getHeight() * 0.79));
					Layout_Fondo_Contendio_Cabecera.setLayoutParams(lp_Layout_Fondo_Contendio_Cabecera);

					Layout_Stop_Fondo.addView(Layout_Fondo_Contendio_Cabecera);


					CacheImageView ImageView_Icon_Map_Cabecera = new CacheImageView(context);
					// The icon is 40% by 50% of the header height, for example 80 by 100 for a 200
					// px header. It has a 14% top margin (28 px) and side margins of 4% and 3% of
					// the screen width.
					LinearLayout.LayoutParams lp_ImageView_Icon_Map_Cabecera = new LinearLayout.LayoutParams((int) (ImageView_Stop_Title.getHeight() * 0.4), (int) (ImageView_Stop_Title.getHeight() * 0.5));
					lp_ImageView_Icon_Map_Cabecera.setMargins((int) (Utils.getWidthDevice(context) * 0.04), (int) (ImageView_Stop_Title.getHeight() * 0.14), (int) (Utils.getWidthDevice(context) * 0.03), 0);
					ImageView_Icon_Map_Cabecera.setLayoutParams(lp_ImageView_Icon_Map_Cabecera);
					ImageView_Icon_Map_Cabecera.setAdjustViewBounds(true);
					ImageView_Icon_Map_Cabecera.setScaleType(ImageView.ScaleType.FIT_XY);

					Layout_Fondo_Contendio_Cabecera.addView(ImageView_Icon_Map_Cabecera);

					ImageView_Icon_Map_Cabecera.setImageById(context, Funciones_Utilidades.ObtenerIdImagenForKey(context, "LOCATION_ICON_NAVIGATION_BAR_IMAGE"), Utils.getTamanoMedianoImage(context), ImageView_Stop_Title.getHeight(), ImageView_Stop_Title.getHeight(), 0, true, 5, 1, 0, 0, 0);


					TextView Texto_Number_Stop = new TextView(context);

					LinearLayout.LayoutParams lp_Texto_Number_Stop = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
					Texto_Number_Stop.setLayoutParams(lp_Texto_Number_Stop);


					Layout_Fondo_Contendio_Cabecera.addView(Texto_Number_Stop);

					// More than one point uses the STOPS string and anything else uses STOP, so
					// both 0 and 1 take the singular word.
					if (concierge_Itineraries.getArrayListConcierge_Itinerarie_Points().size() > 1) {
						Texto_Number_Stop.setText(String.valueOf(concierge_Itineraries.getArrayListConcierge_Itinerarie_Points().size() + " " + Funciones_Utilidades.Obtener_String_Key(context, "STOPS")));
					} else {
						Texto_Number_Stop.setText(String.valueOf(concierge_Itineraries.getArrayListConcierge_Itinerarie_Points().size() + " " + Funciones_Utilidades.Obtener_String_Key(context, "STOP")));
					}

					//Pon atributos al texto
					Funciones_Utilidades.Pon_Atributos_texto(context, "TEXT_NUMBER_STOP_CONCIERGE_ITINERARIES_FONT", Texto_Number_Stop, 4, Gravity.CENTER, 0, 0, 0, 0);

					final LinearLayout Layout_Step_Fondo_Scroll = new LinearLayout(context);
					LinearLayout.LayoutParams lp_Layout_Step_Fondo_Scroll = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

					Layout_Step_Fondo_Scroll.setLayoutParams(lp_Layout_Step_Fondo_Scroll);

					Layout_Step_Fondo_Scroll.setBackgroundColor(Color.parseColor("#F6F6F6"));
					Layout_Step_Fondo_Scroll.setOrientation(LinearLayout.VERTICAL);



					// The grey list background is at least 65% of the screen height minus three
					// quarters of the header. With H = 2000 and a 200 px header that is 1300 - 150
					// = 1150 px, so the background extends even when there are few stops.
					int minHeight = (int) (Utils.getHeightDevice(context) * 0.65 - ((ImageView_Stop_Title.getHeight() * 0.75)));
					Layout_Step_Fondo_Scroll.setMinimumHeight(minHeight);
					ScrollView_General.addView(Layout_Step_Fondo_Scroll);


					// A new static list on each build, so entries from an earlier itinerary do not
					// remain; the loop fills it and it is sorted afterwards.
					FragmentConciergeDetail.ArrayListClaseMaps = new ArrayList<ClaseMaps>();


					for (int i = 0; i < concierge_Itineraries.getArrayListConcierge_Itinerarie_Points().size(); i++) {
						// ultimo marks the final point, so getItemStep gives that row a
						// match-parent height instead of wrapping it.
						boolean ultimo = false;
						if (i == concierge_Itineraries.getArrayListConcierge_Itinerarie_Points().size() - 1) {
							ultimo = true;
						}




						// Row sizes come from value_left, 16% of the header width; a 1000 px wide
						// header gives 160.
						final View view = getItemStep(concierge_Itineraries.getArrayListConcierge_Itinerarie_Points().get(i), (int) (ImageView_Stop_Title.getWidth() * 0.16), context, ImageView_Stop_Title.getHeight(), ultimo);

						Layout_Step_Fondo_Scroll.addView(view);


						// Tapping a row selects its map marker. Every info window is hidden first,
						// so only the selected one stays open, and then the camera pans to the
						// marker.
						view.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View arg0) {
								try {

									// The tag holds pointOrder - 1, set in getItemStep, and is
									// used as the index into listaMarker. A tag or index that
									// fails makes the call throw, and the catch prints the error
									// and does nothing else.
									int pos = Integer.parseInt(arg0.getTag().toString());
									Marker mark = FragmentConciergeDetail.m.listaMarker.get(pos);
									if (mark != null) {


										for (int i = 0; i < FragmentConciergeDetail.m.listaMarker.size(); i++) {

											Marker mark_aux = FragmentConciergeDetail.m.listaMarker.get(i);
											mark_aux.hideInfoWindow();

										}
										mark.showInfoWindow();
										LatLng latlong = mark.getPosition();
										Point mappoint = FragmentConciergeDetail.m.map.getProjection().toScreenLocation(latlong);

										// A top margin below 0.26H means the panel is near its
										// upper position. In that case the target screen point is
										// moved up by 0.1H before being converted back to a
										// LatLng, so the camera centres above the marker. With H =
										// 2000, a marker at screen y 600 targets y 400.
										if (lp_Layout_Stop_Fondo.topMargin < (int) (Utils.getHeightDevice(context) * 0.26)) {
											mappoint.set(mappoint.x, mappoint.y - (int) (Utils.getHeightDevice(context) * 0.1));
										} else {
											mappoint.set(mappoint.x, mappoint.y);
										}
										FragmentConciergeDetail.m.map.animateCamera(CameraUpdateFactory.newLatLng(FragmentConciergeDetail.m.map.getProjection().fromScreenLocation(mappoint)));

										// The selected marker's position is stored in
										// FragmentConciergeDetail.m.LatLng_ after the camera call.
										FragmentConciergeDetail.m.LatLng_ = latlong;
									}

								} catch (Exception e) {
									e.printStackTrace();
								}

							}
						});

						// One map entry per point. The constructor takes longitude before
						// latitude, so keep that argument order when editing.
						ClaseMaps maps = new ClaseMaps(concierge_Itineraries.getArrayListConcierge_Itinerarie_Points().get(i).getId(), concierge_Itineraries.getArrayListConcierge_Itinerarie_Points().get(i).getLongitude(), concierge_Itineraries.getArrayListConcierge_Itinerarie_Points().get(i).getLatitude(), concierge_Itineraries.getArrayListConcierge_Itinerarie_Points().get(i).getName(), concierge_Itineraries.getArrayListConcierge_Itinerarie_Points().get(i).getDescription(), concierge_Itineraries.getArrayListConcierge_Itinerarie_Points().get(i).getServiceId(), 8, concierge_Itineraries.getArrayListConcierge_Itinerarie_Points().get(i).getPointOrder(), 0, 2, -1);

						FragmentConciergeDetail.ArrayListClaseMaps.add(maps);


					}

					// Sorts ascending by getOrder(). Collections.sort is stable, so points with
					// equal order keep the itinerary's order.
					Collections.sort(FragmentConciergeDetail.ArrayListClaseMaps, new Comparator<ClaseMaps>() {
						public int compare(ClaseMaps obj1, ClaseMaps obj2) {
							return (obj1.getOrder() < obj2.getOrder()) ? -1 : (obj1.getOrder() > obj2.getOrder()) ? 1 : 0;
						}
					});


					// The icon side is a tenth of the screen width, 108 px on a 1080 px screen.
					int tamanio_icon = Utils.getWidthDevice(context) / 10;

					final CacheImageView cacheImageView = new CacheImageView(MenuManager.getMe());
					int id = Funciones_Utilidades.GetIDForKey("ROUTE_STOP");
					// Loads the ROUTE_STOP image at that size and hands image_icon_listener to the
					// load; cacheImageView is not added to any layout here.
					cacheImageView.setImageBitmapReturn(context, String.valueOf(id), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), tamanio_icon, tamanio_icon, 0, true, 5, 3, 0, 0, image_icon_listener);


					ImageView_Stop_Title.getViewTreeObserver().removeGlobalOnLayoutListener(this);

				}
			});




		}catch (Exception e)
		{
		}
	}




	/**
	 * Draws a stop marker into a new ARGB_8888 bitmap of ancho by alto. An outer circle of radius
	 * ancho/2 uses APP_SECONDARY_COLOR and an inner circle of radius ancho/4 uses PRIMARY_COLOR,
	 * both centred. Integer division applies: ancho = 15 gives a centre of 7 and radii of 7 and 3.
	 * The method returns null if creation fails, for example for a zero size, which createBitmap
	 * rejects.
	 */
	public static Bitmap getBitmapStop(int ancho, int alto, Context context) {

		Bitmap stop = null;

		try{

			stop = Bitmap.createBitmap(ancho, alto, Bitmap.Config.ARGB_8888);
			Canvas newCanvas = new Canvas(stop);

			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(Funciones_Utilidades.ObtenerColorForKey(context,"APP_SECONDARY_COLOR"));

			Paint paint_centro = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint_centro.setColor(Funciones_Utilidades.ObtenerColorForKey(context, "PRIMARY_COLOR"));

			newCanvas.drawCircle(ancho/2, alto/2, ancho/2, paint);
			newCanvas.drawCircle(ancho/2, alto/2, ancho/4, paint_centro);


		}catch (Exception e){

		}

		return stop;
	}


	/**
	 * Builds one row of the stop list, every size taken from value_left. On the left is the stop
	 * image with the point-order number drawn over it; in the middle, a vertical line with a dot;
	 * on the right, a balloon holding either the point's photo and name or its name and
	 * description. The row's tag links it to a map marker. Exceptions are swallowed, and the row
	 * is returned as built so far.
	 */
	public static View getItemStep(final Concierge_Itinerarie_Points concierge_Itinerarie_Points, final int value_left, final Context context, final int alto_, final boolean utlimo) {


		LinearLayout Layout_Item_Fondo = new LinearLayout(context);

		try {

			LinearLayout.LayoutParams lp_Layout_Item_Fondo;
			// The last row uses a match-parent height so it can take up the list's remaining
			// space, while every other row wraps its content.
			if (utlimo) {
				lp_Layout_Item_Fondo = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			} else {
				lp_Layout_Item_Fondo = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			}
			//identificador para luego poder relacionar el punto de la lista con el punto del mapa
			Layout_Item_Fondo.setTag((concierge_Itinerarie_Points.getPointOrder() - 1));

			Layout_Item_Fondo.setLayoutParams(lp_Layout_Item_Fondo);
			Layout_Item_Fondo.setOrientation(LinearLayout.HORIZONTAL);



			//PARTE IZQUIERDA



			RelativeLayout Layout_Left_circle_fondo = new RelativeLayout(context);
			// Left column, value_left wide. Inside its RelativeLayout the circle layer and the
			// number layer overlap with identical margins, so the order number is centred over the
			// stop image.
			LinearLayout.LayoutParams lp_Layout_Left_circle_fondo = new LinearLayout.LayoutParams(value_left, LayoutParams.MATCH_PARENT);
			Layout_Left_circle_fondo.setLayoutParams(lp_Layout_Left_circle_fondo);
			Layout_Item_Fondo.addView(Layout_Left_circle_fondo);




			LinearLayout Layout_Left_circle = new LinearLayout(context);
			LinearLayout.LayoutParams lp_Layout_Left_circle = new LinearLayout.LayoutParams(value_left, LayoutParams.MATCH_PARENT);
			Layout_Left_circle.setLayoutParams(lp_Layout_Left_circle);
			Layout_Left_circle_fondo.addView(Layout_Left_circle);



			CacheImageView ImageView_Stop_Circle = new CacheImageView(context);
			LinearLayout.LayoutParams lp_ImageView_Stop_Title = new LinearLayout.LayoutParams((int) (value_left * 0.6), (int) (value_left * 0.6));
			ImageView_Stop_Circle.setLayoutParams(lp_ImageView_Stop_Title);
			// With value_left = 160 the circle is 96 by 96, with a 32 px left margin and a top
			// margin of 10% of the screen height.
			lp_ImageView_Stop_Title.setMargins((int) (value_left * 0.2), (int) (Utils.getHeightDevice(context) * 0.1), 0, 0);
			ImageView_Stop_Circle.setAdjustViewBounds(true);
			ImageView_Stop_Circle.setScaleType(ImageView.ScaleType.FIT_XY);

			Layout_Left_circle.addView(ImageView_Stop_Circle);


			// Each circle gets a generated id from Utils.getNumberId.
			final int id_imagen_circle = Utils.getNumberId();
			ImageView_Stop_Circle.setId(id_imagen_circle);
			ImageView_Stop_Circle.setImageById(context, Funciones_Utilidades.ObtenerIdImagenForKey(context, "ROUTE_STOP"), Utils.getTamanoMedianoImage(context), (int) (value_left * 0.6), (int) (value_left * 0.6), 0, true, 3, 2, 0, 0, 0);



			LinearLayout Layout_Left_circle_text = new LinearLayout(context);
			LinearLayout.LayoutParams lp_Layout_Left_circle_text = new LinearLayout.LayoutParams(value_left, LayoutParams.MATCH_PARENT);
			Layout_Left_circle_text.setLayoutParams(lp_Layout_Left_circle_text);
			Layout_Left_circle_fondo.addView(Layout_Left_circle_text);

			TextView Texto_Circle = new TextView(context);
			LinearLayout.LayoutParams lp_Texto_Circle = new LinearLayout.LayoutParams((int) (value_left * 0.6), (int) (value_left * 0.6));
			Texto_Circle.setLayoutParams(lp_Texto_Circle);
			lp_Texto_Circle.setMargins((int) (value_left * 0.2), (int) (Utils.getHeightDevice(context) * 0.1), 0, 0);


			Layout_Left_circle_text.addView(Texto_Circle);
			// Shows the 1-based point order, while the row tag uses the order minus one.
			Texto_Circle.setText(String.valueOf((concierge_Itinerarie_Points.getPointOrder())));

			//Pon atributos al texto
			Funciones_Utilidades.Pon_Atributos_texto(context, "NUMBER_POINTS_STOPS_LIST_CONCIERGE_DETAIL_FONT", Texto_Circle, 4, Gravity.CENTER, 0, 0, 0, 0);


			RelativeLayout Layout_Linea_vertical = new RelativeLayout(context);
			// Middle column, 62% of value_left (99 px for 160). The line inside it is 7% of
			// value_left (11 px) wide and centred with CENTER_IN_PARENT.
			LinearLayout.LayoutParams lp_Layout_Linea_vertical = new LinearLayout.LayoutParams((int) (value_left * 0.62), LayoutParams.MATCH_PARENT);
			Layout_Linea_vertical.setLayoutParams(lp_Layout_Linea_vertical);
			Layout_Item_Fondo.addView(Layout_Linea_vertical);



			LinearLayout Layout_Linea_gris = new LinearLayout(context);
			RelativeLayout.LayoutParams lp_Layout_Linea_gris = new RelativeLayout.LayoutParams((int) (value_left * 0.07), LayoutParams.MATCH_PARENT);
			lp_Layout_Linea_gris.addRule(RelativeLayout.CENTER_IN_PARENT);
			Layout_Linea_gris.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context, "LINEA_VERTICAL_STOPS_CONCIERGE_DETAIL_COLOR"));
			Layout_Linea_gris.setLayoutParams(lp_Layout_Linea_gris);
			Layout_Linea_vertical.addView(Layout_Linea_gris);


			LinearLayout Layout_Linear_Point_Stop = new LinearLayout(context);
			LinearLayout.LayoutParams lp_Layout_Linear_Point_Stop = new LinearLayout.LayoutParams((int) (value_left * 0.62), LayoutParams.MATCH_PARENT);
			Layout_Linear_Point_Stop.setLayoutParams(lp_Layout_Linear_Point_Stop);
			Layout_Linea_vertical.addView(Layout_Linear_Point_Stop);


			CacheImageView ImageView_Stop_Point = new CacheImageView(context);
			LinearLayout.LayoutParams lp_ImageView_Stop_Point = new LinearLayout.LayoutParams((int) (value_left * 0.3), (int) (value_left * 0.3));
			ImageView_Stop_Point.setLayoutParams(lp_ImageView_Stop_Point);
			// The dot is 30% of value_left (48 px for 160), set 0.16 value_left in from the left
			// and 0.15 value_left below the circle's top. Its centre therefore falls at 0.1H + 48,
			// level with the circle's centre.
			lp_ImageView_Stop_Point.setMargins((int) (value_left * 0.16), (int) (Utils.getHeightDevice(context) * 0.1) + (int) (value_left * 0.15), 0, 0);
			ImageView_Stop_Point.setAdjustViewBounds(true);
			ImageView_Stop_Point.setScaleType(ImageView.ScaleType.FIT_XY);

			Layout_Linear_Point_Stop.addView(ImageView_Stop_Point);


			int ancho_stop_point = (int) (value_left * 0.3);
			int alto_stop_point = (int) (value_left * 0.3);

			try{

				// A locally drawn circle is set first, and the image requested by key just below
				// goes into the same view.
				ImageView_Stop_Point.setImageBitmap(getBitmapStop(ancho_stop_point, alto_stop_point, context));

			}catch (Exception e){

			}




			ImageView_Stop_Point.setImageById(context, Funciones_Utilidades.ObtenerIdImagenForKey(context, "POINT_STOP_LIST_ITEM_CONCIERGE_DETAIL_IMAGE"), Utils.getTamanoOriginalImage(context), (int) (value_left * 0.3), (int) (value_left * 0.3), 0, true, 5, 3, 0, 0, 0);



			//PARTE DERECHA
			RelativeLayout RelativeLayout_Ballon = new RelativeLayout(context);
			LinearLayout.LayoutParams lp_RelativeLayout_Ballon = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			RelativeLayout_Ballon.setLayoutParams(lp_RelativeLayout_Ballon);
			Layout_Item_Fondo.addView(RelativeLayout_Ballon);





			//Layout Ballon
			LinearLayout Layout_Ballon = new LinearLayout(context);
			LinearLayout.LayoutParams lp_Layout_Ballon = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			Layout_Ballon.setLayoutParams(lp_Layout_Ballon);
			RelativeLayout_Ballon.addView(Layout_Ballon);





			LinearLayout Layout_Ballon_Imagen_margen = new LinearLayout(context);
			LinearLayout.LayoutParams lp_Layout_Ballon_Imagen_margen = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			Layout_Ballon_Imagen_margen.setOrientation(LinearLayout.VERTICAL);
			Layout_Ballon_Imagen_margen.setLayoutParams(lp_Layout_Ballon_Imagen_margen);
			Layout_Ballon.addView(Layout_Ballon_Imagen_margen);





			// Height of the spacer above the balloon background: 3.2% of the screen height plus
			// 11% of value_left, minus 40 px. With H = 2000 and value_left = 160 that is 64 + 17 -
			// 40 = 41.
			final int margen_top = ((int) (Utils.getHeightDevice(context) * 0.032) + (int) (value_left * 0.11)) - 40;
			LinearLayout Layout_Ballon_Imagen_margen_ = new LinearLayout(context);
			LinearLayout.LayoutParams lp_Layout_Ballon_Imagen_margen_ = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, margen_top);
			Layout_Ballon_Imagen_margen_.setLayoutParams(lp_Layout_Ballon_Imagen_margen_);
			Layout_Ballon_Imagen_margen.addView(Layout_Ballon_Imagen_margen_);




			LinearLayout Layout_Ballon_Imagen = new LinearLayout(context);
			// The balloon background is the screen width minus two value_left wide (W - 320 for
			// 160) and uses the ballon_route drawable; its height is set later from the content.
			LinearLayout.LayoutParams lp_Layout_Ballon_Imagen = new LinearLayout.LayoutParams((Utils.getWidthDevice(context) - (value_left * 2)), LayoutParams.WRAP_CONTENT);
			lp_Layout_Ballon_Imagen.setMargins((int) (value_left * 0.2), 0, 0, 0);

			Layout_Ballon_Imagen.setLayoutParams(lp_Layout_Ballon_Imagen);

			Layout_Ballon_Imagen.setBackgroundResource(R.drawable.ballon_route);


			Layout_Ballon_Imagen_margen.addView(Layout_Ballon_Imagen);








			// A second layer in the RelativeLayout, added after the balloon background, so the
			// content draws over the drawable.
			LinearLayout Layout_Ballon_C = new LinearLayout(context);
			LinearLayout.LayoutParams lp_Layout_Ballon_C = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			Layout_Ballon_C.setOrientation(LinearLayout.VERTICAL);
			Layout_Ballon_C.setLayoutParams(lp_Layout_Ballon_C);
			RelativeLayout_Ballon.addView(Layout_Ballon_C);






			final int margen_foto = ((int) (value_left * 0.1));

			LinearLayout Layout_Ballon_Imagen_margen2 = new LinearLayout(context);
			LinearLayout.LayoutParams lp_Layout_Ballon_Imagen_margen2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			Layout_Ballon_Imagen_margen2.setOrientation(LinearLayout.VERTICAL);
			Layout_Ballon_Imagen_margen2.setLayoutParams(lp_Layout_Ballon_Imagen_margen2);
			Layout_Ballon_C.addView(Layout_Ballon_Imagen_margen2);





			// The content starts 7% of the screen height lower than the background spacer: 41 +
			// 140 = 181 px in the example above.
			final int margen_top_ = ((int) (margen_top + ((Utils.getHeightDevice(context) * 0.07))));
			LinearLayout Layout_Ballon_Imagen_margen_2 = new LinearLayout(context);
			LinearLayout.LayoutParams lp_Layout_Ballon_Imagen_margen_2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, margen_top_);
			Layout_Ballon_Imagen_margen_2.setLayoutParams(lp_Layout_Ballon_Imagen_margen_2);
			Layout_Ballon_Imagen_margen2.addView(Layout_Ballon_Imagen_margen_2);




			LinearLayout Layout_Ballon_Contenido = new LinearLayout(context);
			// Content width is W minus 2.7 value_left (W - 432 for 160), with a left margin of
			// 0.62 and a right margin of 0.23 value_left to keep it inside the background. The
			// bottom margin is margen_foto, 10% of value_left.
			LinearLayout.LayoutParams lp_Layout_Ballon_Contenido = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context) - (value_left * 2.7) + 0), LayoutParams.WRAP_CONTENT);
			lp_Layout_Ballon_Contenido.setMargins((int) (value_left * 0.62), 0, (int) (value_left * 0.23), margen_foto);
			Layout_Ballon_Contenido.setLayoutParams(lp_Layout_Ballon_Contenido);
			Layout_Ballon_Contenido.setOrientation(LinearLayout.VERTICAL);

			Layout_Ballon_Imagen_margen2.addView(Layout_Ballon_Contenido);








			Modulo_Generico modulo_Generico = null;
			try {
				// Module item looked up by the point's service id; a failed lookup leaves
				// modulo_Generico null.
				modulo_Generico = Funciones_Utilidades.Obtener_Item_Modulo(8, concierge_Itinerarie_Points.getServiceId(), context, null, null);
			}catch (Exception e){

			}

			// If the lookup above failed, modulo_Generico is null and the title and description
			// branch is used.
			if(modulo_Generico != null && modulo_Generico.getimagesString() != null && modulo_Generico.getimagesString().size() > 0) {

				// Photo width is W - 1.75 value_left and its height is 40% of that; W = 1080 and
				// value_left = 160 give 800 by 320.
				int tamanio_ancho = (int) (Utils.getWidthDevice(context)- (value_left*1.75));
				int tamanio_alto = (int) (tamanio_ancho * 0.4);




				CacheImageView ImageView_Item = new CacheImageView(context);
				LinearLayout.LayoutParams lp_ImageView_Item = new LinearLayout.LayoutParams(tamanio_ancho, tamanio_alto);
				lp_ImageView_Item.setMargins(0, margen_foto, 0, margen_foto);
				ImageView_Item.setLayoutParams(lp_ImageView_Item);
				ImageView_Item.setAdjustViewBounds(true);


				Layout_Ballon_Contenido.addView(ImageView_Item);
				ImageView_Item.setImageById(context, modulo_Generico.getimagesString().get(0), Utils.getTamanoMedianoImage(context), tamanio_ancho, tamanio_alto, 0, true, 3, 2, 0, 1, 0);




				TextView Texto_Titulo = new TextView(context);

				LinearLayout.LayoutParams lp_Texto_Titulo = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				Texto_Titulo.setLayoutParams(lp_Texto_Titulo);


				Layout_Ballon_Contenido.addView(Texto_Titulo);

				Texto_Titulo.setText(String.valueOf(concierge_Itinerarie_Points.getName()));

				//Pon atributos al texto
				Funciones_Utilidades.Pon_Atributos_texto(context, "TITLE_ITEM_LIST_CONCIERGE_DETAIL_FONT", Texto_Titulo, 4, Gravity.LEFT, 0, 0, 0, 0);

			}else {



				TextView Texto_Titulo = new TextView(context);

				LinearLayout.LayoutParams lp_Texto_Titulo = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				lp_Texto_Titulo.setMargins(margen_foto,margen_foto,margen_foto,margen_foto);
				Texto_Titulo.setLayoutParams(lp_Texto_Titulo);


				Layout_Ballon_Contenido.addView(Texto_Titulo);

				Texto_Titulo.setText(String.valueOf(concierge_Itinerarie_Points.getName()));

				//Pon atributos al texto
				Funciones_Utilidades.Pon_Atributos_texto(context, "TITLE_ITEM_LIST_CONCIERGE_DETAIL_FONT", Texto_Titulo, 4, Gravity.LEFT, 0, 0, 0, 0);


				TextView Texto_Descripcion = new TextView(context);

				LinearLayout.LayoutParams lp_Texto_Descripcion = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				lp_Texto_Descripcion.setMargins(margen_foto,margen_foto,margen_foto,margen_foto);
				Texto_Descripcion.setLayoutParams(lp_Texto_Descripcion);


				Layout_Ballon_Contenido.addView(Texto_Descripcion);


				int MAX_LINES = 5;
				Texto_Descripcion.setMaxLines(MAX_LINES);
				Texto_Descripcion.setEllipsize(TextUtils.TruncateAt.END);

				// A module item without images contributes its subtitle, and with no item the
				// point's own description is used; either text is cut to five lines with an
				// ellipsis.
				Texto_Descripcion.setText(String.valueOf(modulo_Generico != null ? modulo_Generico.getsubtitulo() : concierge_Itinerarie_Points.getDescription()));

				//Pon atributos al texto
				Funciones_Utilidades.Pon_Atributos_texto(context, "DESCRIPTION_ITEM_LIST_CONCIERGE_DETAIL_FONT", Texto_Descripcion, 4, Gravity.LEFT, 0, 0, 0, 0);


			}








			// The balloon background is resized to the measured content height plus four photo
			// margins, because the content height is only known after layout. The listener removes
			// itself: the new layout params start another layout pass, which would call it again.
			Layout_Ballon_Contenido.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {


					// With content 300 px tall and margen_foto 16, the background becomes 364 px.
					// The top margin of 6% of the screen height replaces the zero top margin set
					// when the background was created.
					LinearLayout.LayoutParams lp_Layout_Ballon_Imagen = new LinearLayout.LayoutParams((Utils.getWidthDevice(context) - (value_left * 2)), Layout_Ballon_Contenido.getHeight() + (margen_foto * 4));
					lp_Layout_Ballon_Imagen.setMargins((int) (value_left * 0.2), (int) (Utils.getHeightDevice(context) * 0.06), 0, 0);

					Layout_Ballon_Imagen.setLayoutParams(lp_Layout_Ballon_Imagen);
					Layout_Ballon_Contenido.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				}
			});

		}catch (Exception er_1)
		{

		}


		// The row is returned even when building it stopped partway.
		return Layout_Item_Fondo;

	}

}
