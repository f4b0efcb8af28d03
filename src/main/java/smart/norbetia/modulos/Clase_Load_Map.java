/*
 * Bundles what is needed to load a map: a Context, the map width and height, the layout holding
 * the categories, a Clase_Categories_Maps, a MapFragment and the layout hosting the map. It only
 * stores values and returns them through getters and setters, with no checks.
 */
package smart.norbetia.modulos;

import android.content.Context;
import android.widget.LinearLayout;

import smart.norbetia.elment_interface.MapFragment;

public class Clase_Load_Map
{
/**
 * The fields are package-private, so code in the same package can read or replace them without the
 * setters.
 */
LinearLayout view_content_categories;
Clase_Categories_Maps clase_Categories_Maps;
MapFragment mapFragment;
LinearLayout Layout_Map;
Context context;
/**
 * Plain ints that this class does not check or convert. Their unit is set by whoever builds the
 * object.
 */
int tamanio_ancho_mapa;
int tamanio_alto_mapa;

    /**
     * Width comes before height, and both come before the two layouts. layout_Map is last, so
     * view_content_categories and layout_Map, both LinearLayout, can be swapped without a compile
     * error.
     */
    public Clase_Load_Map(Context context, int tamanio_ancho_mapa, int tamanio_alto_mapa, LinearLayout view_content_categories, Clase_Categories_Maps clase_Categories_Maps, MapFragment mapFragment, LinearLayout layout_Map)
    {
        this.context = context;
        this.tamanio_ancho_mapa = tamanio_ancho_mapa;
        this.tamanio_alto_mapa = tamanio_alto_mapa;
        this.view_content_categories = view_content_categories;
        this.clase_Categories_Maps = clase_Categories_Maps;
        this.mapFragment = mapFragment;
        // There is no getter-backed check that the two layouts differ; each is stored exactly as
        // passed.
        Layout_Map = layout_Map;
    }

    public LinearLayout getLayout_Map() {
        return Layout_Map;
    }

    public void setLayout_Map(LinearLayout layout_Map) {
        Layout_Map = layout_Map;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public int getTamanio_ancho_mapa()
    {
        return tamanio_ancho_mapa;
    }

    public void setTamanio_ancho_mapa(int tamanio_ancho_mapa) {
        this.tamanio_ancho_mapa = tamanio_ancho_mapa;
    }

    public int getTamanio_alto_mapa() {
        return tamanio_alto_mapa;
    }

    public void setTamanio_alto_mapa(int tamanio_alto_mapa) {
        this.tamanio_alto_mapa = tamanio_alto_mapa;
    }

    public LinearLayout getView_content_categories() {
        return view_content_categories;
    }

    public void setView_content_categories(LinearLayout view_content_categories) {
        this.view_content_categories = view_content_categories;
    }

    public Clase_Categories_Maps getClase_Categories_Maps() {
        return clase_Categories_Maps;
    }

    public void setClase_Categories_Maps(Clase_Categories_Maps clase_Categories_Maps) {
        this.clase_Categories_Maps = clase_Categories_Maps;
    }

    public MapFragment getMapFragment() {
        return mapFragment;
    }

    public void setMapFragment(MapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

}
