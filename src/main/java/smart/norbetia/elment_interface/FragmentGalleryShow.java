/*
 * Shows a list of shows, decoded from a JSON array argument, as a two-column image grid, or a
 * no-results panel when nothing is decoded. onCreate keeps the raw JSON string, and onCreateView
 * parses it into Clase_Show objects, sizes the grid from the device width and the template margin,
 * and hands the list to RecursosGraficos.ShowGridAdapter. A tap reads the same list by position,
 * records a Navegacion entry in Almacen_Navegacion and asks ManagerInterno to show screen 82 with
 * that show's module, item, date and time. CargarBarraSeparatoria is a separate static helper that
 * builds a thin full-width separator bar.
 */
package smart.norbetia.elment_interface;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.R;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.lib.FuncionesView;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Clase_Show;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.newfragments.RecursosGraficos;

public class FragmentGalleryShow extends Fragment
{
	LinearLayout Layout_Principal;

	String json;
	String titulo;

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Only the raw string is kept here, so parsing is redone each time onCreateView rebuilds
		// the view.
		json = getArguments().getString("json");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		LinearLayout Layout_root = new LinearLayout(getActivity());
		LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);

		// It is final because the click listener reads it, and the adapter gets this same list, so
		// a grid position maps straight to an entry here.
		final ArrayList<Clase_Show> ArrayListClase_Show = new ArrayList<Clase_Show>();

		// Parseo el JSON recibido...
		try
		{

			JSONArray json_array = new JSONArray(json);

			// Each element must be an object with all six string keys; a missing key throws
			// JSONException, which ends the loop and keeps only the entries parsed before it, so
			// the grid may show a partial list.
			for (int i = 0; i < json_array.length(); i++)
			{
				JSONObject objecto = json_array.getJSONObject(i);

				Clase_Show Clase_Show1 = new Clase_Show(objecto.getString("Fecha"), objecto.getString("Modulo"), objecto.getString("Item"),
						objecto.getString("Hora"), objecto.getString("Name"), objecto.getString("Id_Imagen"));

				ArrayListClase_Show.add(Clase_Show1);

			}

		}
		catch (JSONException e)
		{

			e.printStackTrace();
		}

		if (ArrayListClase_Show.size() > 0)
		{
			// With a template margin of 40, the outer margin is 20 and the cell spacing 10;
			// margenTotal is then 80, so a 1080-wide device leaves 1000, halved to 500 per column
			// below.
			int margen_gridview_exterior = Utils.getTamanioMargenTemplate(MenuManager.getMe()) / 2;
			int margen_gridview_interior = Utils.getTamanioMargenTemplate(MenuManager.getMe()) / 4;
			double margenTotal = margen_gridview_exterior * 4;

			int tamanio = (int) (Utils.getWidthDevice(MenuManager.getMe()) - margenTotal);

			GridView Grid_Imagenes = new GridView(MenuManager.getMe());

			LinearLayout.LayoutParams lp_Grid_Imagenes = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

			// The minimum height is 90% of the device height, so the grid fills most of the screen
			// even with few rows.
			Grid_Imagenes.setMinimumHeight((int) (Utils.getHeightDevice(getActivity()) * 0.90d));

			lp_Grid_Imagenes.setMargins(margen_gridview_exterior, margen_gridview_exterior, margen_gridview_exterior, margen_gridview_exterior);

			Grid_Imagenes.setLayoutParams(lp_Grid_Imagenes);

			Grid_Imagenes.setNumColumns(2);

			Grid_Imagenes.setFadingEdgeLength(0);

			tamanio = (tamanio / 2);

			Grid_Imagenes.setColumnWidth(tamanio);

			Grid_Imagenes.setVerticalSpacing(margen_gridview_interior);
			Grid_Imagenes.setHorizontalSpacing(margen_gridview_interior);

			Grid_Imagenes.setSelector(R.drawable.transparente);
			Grid_Imagenes.setCacheColorHint(Color.TRANSPARENT);

			// The adapter gets padding of 2% of the device width on each side, e.g. 21 on a
			// 1080-wide screen, since the cast truncates 21.6.
			int margen = (int) (Utils.getWidthDevice(getActivity()) * 0.02d);

			Grid_Imagenes.setAdapter(new RecursosGraficos.ShowGridAdapter(MenuManager.getMe(), ArrayListClase_Show, tamanio, Utils.getWidthDevice(getActivity()), margen, margen, margen, margen));

			Layout_root.addView(Grid_Imagenes);

			Grid_Imagenes.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{

				@Override
				public void onItemClick(AdapterView<?> parent, View v, int position, long id)
				{

					// TreeMap keeps the parameters sorted by key, and "map" is always "1" when the
					// screen is opened from here.
					TreeMap<String, String> parametros_tree = new TreeMap<String, String>();

					parametros_tree.put("module", ArrayListClase_Show.get(position).getModulo());
					parametros_tree.put("item", ArrayListClase_Show.get(position).getItem());
					parametros_tree.put("Fecha", ArrayListClase_Show.get(position).getFecha());
					parametros_tree.put("Hora", ArrayListClase_Show.get(position).getHora());

					parametros_tree.put("map", String.valueOf(1));

					Navegacion navegacion = new Navegacion(82, 0, parametros_tree);

					// The entry is stored under the same id 82 that is passed to
					// ManagerInterno.show on the next step.
					Almacen_Navegacion.Aniadir_Elemento(navegacion);

					ManagerInterno.show(82, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(82));
				}
			});
		}
		else
		{
			// This runs on an empty array or when the first element fails to parse; the panel
			// spans the full width and 77% of the device height, and uses the given icon, font and
			// text keys.
			Layout_root.addView(FuncionesView.Pinta_No_Result(Utils.getWidthDevice(MenuManager.getMe()), (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.77), "ICON_NO_RESULTS_SHOWS_IMAGE",
					"TEXT_NO_RESULTS_SHOWS_FONT", "TEXT_NO_RESULTS_SHOWS"));
		}

		return Layout_root;
	}

	/**
	 * It is static and reads no fragment state; it returns a full-width bar 0.2% of the device
	 * height tall (3 px on a 1920-high screen, after truncation), coloured by the
	 * APP_SECONDARY_COLOR key.
	 */
	public static View CargarBarraSeparatoria(Context context)
	{
		LinearLayout.LayoutParams lp_Layout_Barra;

		LinearLayout Layout_Barra = new LinearLayout(context);

		lp_Layout_Barra = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context) * 0.002d));

		Utils.getTamanioMargenTemplate(context);

		Layout_Barra.setLayoutParams(lp_Layout_Barra);

		Funciones_Utilidades.PintaBackgroundColor(context, "APP_SECONDARY_COLOR", Layout_Barra, 2);

		return Layout_Barra;
	}

}
