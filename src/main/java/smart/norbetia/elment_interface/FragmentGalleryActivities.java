/*
 * Shows one day's activities as a scrolling list built by hand from a JSON array passed in the
 * fragment arguments, and lets the user mark entries as favorites. onCreate must run before
 * onCreateView because it loads the json string that the row builder parses; the rows are appended
 * later, on the UI thread, into the Layout_Principal container that onCreateView creates. Each row
 * pairs start and end hours, the name and a star icon. Tapping the row opens navigation target
 * 101; tapping the star adds or removes a favorite keyed by item, date and hour.
 */
package smart.norbetia.elment_interface;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.interfaces.NetworkInterfaceParamString;
import smart.norbetia.lib.FuncionesActividades;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Navegacion;

/**
 * Implements both network callback interfaces so it can be passed as the listener for favorite
 * requests.
 */
public class FragmentGalleryActivities extends Fragment implements NetworkInterface,NetworkInterfaceParamString{

	/**
	 * Vertical container that the UI-thread runnable fills with rows and separators; it is set in
	 * onCreateView.
	 */
	LinearLayout Layout_Principal;
	String titulo;
	/**
	 * JSON array text with one object per activity row, read from the arguments.
	 */
	String json;
	
	/**
	 * Listener handed to the favorite add and delete calls; set to this fragment in onCreate.
	 */
	NetworkInterface net = null;
	
	@Override  
	 public void onDestroy()  
	 {  
	      super.onDestroy();  
	 }

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	} 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Arguments must be set with the keys titulo and json before the fragment is created; with
		// no arguments getArguments returns null and this throws.
		Bundle data = getArguments();
		titulo = data.getString("titulo");
		json = data.getString("json");
		
		net = this;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

		/* Layout Inicial General */
		LinearLayout Layout_root = new LinearLayout(getActivity());
		LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);

		/* ScrollView General */

		ScrollView ScrollView_General = new ScrollView(getActivity());
		FrameLayout.LayoutParams  lp_ScrollView_General = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		ScrollView_General.setLayoutParams(lp_ScrollView_General);
		Layout_root.addView(ScrollView_General);

		/* Layout Contenedor Principal de la Lista de Actividades */

		Layout_Principal = new LinearLayout(getActivity());
		LinearLayout.LayoutParams lp_Layout_Principal = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Principal.setLayoutParams(lp_Layout_Principal);
		Layout_Principal.setGravity(Gravity.CENTER);
		Layout_Principal.setOrientation(LinearLayout.VERTICAL);
		ScrollView_General.addView(Layout_Principal);
		

		/* Creo un Thread para cargar las Actividades */

		Thread PintaFilasThread= new Thread() {
			@Override
			public void run() {
				try {
					MenuManager.getMe().runOnUiThread(new Runnable() 
					{
						public void run() 
						{
							try 
							{
								/* Convierto el String en JSONArray */

								JSONArray json_array = new JSONArray(json);

								for(int i=0; i<json_array.length(); i++)
								{
									JSONObject objecto = json_array.getJSONObject(i);
									
									String Item = objecto.getString("Item");
									String Name = objecto.getString("Name");
									String Fecha = objecto.getString("Fecha");
									/* titulo_analytics */
									String titulo_analytics = "";
									
									// titulo_analytics is optional and falls back to an empty
									// string.
									try {
										titulo_analytics = objecto.getString("titulo_analytics");
									}
									catch (Exception e) {
										titulo_analytics = "";
									}
									
									String Modulo = objecto.getString("Modulo");
									
									String Hora = objecto.getString("Hora");
									String Hora_Final = objecto.getString("Hora_Final");
									
									/* Agregamos el item creado */
									Layout_Principal.addView(getViewItem(Item, objecto.toString(), Fecha, Name, Hora, Hora_Final, Modulo,titulo_analytics));
									
									// The separator spans the screen width less a template margin
									// on each side and is 0.2% of the screen height tall; for a
									// 1920 px tall screen that is 3.84, truncated to 3 px.
									int margen = Utils.getTamanioMargenTemplate(getActivity());
									int ancho = Utils.getWidthDevice(getActivity()) - (margen*2);
									
									Layout_Principal.addView(CargarBarraSeparatoria(getActivity(), ancho, (int) (Utils.getHeightDevice(getActivity()) * 0.002),margen));  
									
								}

							} 
							catch (JSONException e) 
							{
								e.printStackTrace();
							}
						}
					});

				} catch (final Exception e) {
					
				}
			}
		};
		PintaFilasThread.start();


		return Layout_root;
	}
	
	/**
	 * Builds a thin bar of the given size with side margins and asks the template code to draw
	 * SEPARATION_LINE_ACTIVITY_LIST_IMAGE into it, using MenuManager.getMe() as the context for
	 * the image rather than the context argument.
	 */
	public static View CargarBarraSeparatoria(Context context, int ancho, int alto,int margen)
	{
		LinearLayout Layout_Barra = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Barra = new LinearLayout.LayoutParams(ancho,alto);
		lp_Layout_Barra.setMargins(margen,0,margen,0);
		Layout_Barra.setGravity(Gravity.CENTER);
		Layout_Barra.setLayoutParams(lp_Layout_Barra);

		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Barra, 2, "SEPARATION_LINE_ACTIVITY_LIST_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,MenuManager.getMe()), ancho, alto,3,0);
		
		return(Layout_Barra);
	}
	
	/**
	 * Builds one row with hour, name and star columns laid out horizontally. The raw row JSON
	 * arrives as objeto so it can be forwarded on navigation and with favorite requests.
	 */
	public View getViewItem(final String item, final String objeto, final String Fecha, final String Name, final String Hora, final String Hora_Final, final String Modulo, final String titulo_analytics)
	{
		/* Layout Padre del Item */
		
		LinearLayout Layout_Item = new LinearLayout(getActivity());
		// The row is 12% of the screen height tall, with 5% of the screen width as margin on each
		// side.
		LinearLayout.LayoutParams lp_Layout_Layout_Item = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(Utils.getHeightDevice(getActivity())*0.12));
		
		lp_Layout_Layout_Item.setMargins((int)(Utils.getWidthDevice(getActivity())*0.05), 0, (int)(Utils.getWidthDevice(getActivity())*0.05),0);
		
		Layout_Item.setLayoutParams(lp_Layout_Layout_Item);
		Layout_Item.setGravity(Gravity.CENTER);
		Layout_Item.setOrientation(LinearLayout.HORIZONTAL);
		
		/* Layout para las horas */
		
		LinearLayout Layout_Hora = new LinearLayout(getActivity());
		// The hour column takes 18% of the width; with the 58% name column and the 14% star
		// column, the row fills the 90% left between the margins.
		Layout_Hora.setLayoutParams(new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(getActivity())*0.18), LinearLayout.LayoutParams.MATCH_PARENT));
		Layout_Hora.setGravity(Gravity.CENTER);
		Layout_Hora.setOrientation(LinearLayout.VERTICAL);
		Layout_Item.addView(Layout_Hora);
		
		/* OnClick Item */
		
		Layout_Item.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				try 
				{
					
					// Navigation parameters for the detail screen. The TreeMap keeps them sorted
					// by key, and the second put of tipo replaces the first with the same value,
					// 2.
					TreeMap<String,String> parametros_tree = new TreeMap<String,String>();
					
					parametros_tree.put("module", Modulo);
					parametros_tree.put("item", item);
					parametros_tree.put("item_module", item);
					parametros_tree.put("tipo", String.valueOf(2));
					parametros_tree.put("Name", Name);
					parametros_tree.put("Hora", Hora);
					parametros_tree.put("Hora_Final", Hora_Final);
					parametros_tree.put("objeto", objeto);
					parametros_tree.put("titulo_analytics", titulo_analytics);
					parametros_tree.put("tipo", String.valueOf(2));
					parametros_tree.put("Fecha", Fecha);
					parametros_tree.put("detail", String.valueOf(0));
					
					// The entry is added to Almacen_Navegacion first, and then ManagerInterno.show
					// is asked for 101. Any exception is printed and the click does nothing more.
					Navegacion navegacion = new Navegacion(101, 0, parametros_tree);
					
					/* añadir el elemento para que se navegue en el historial */
					Almacen_Navegacion.Aniadir_Elemento(navegacion);
					
					ManagerInterno.show(101, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(101));
					
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				}
			}
		});
		
		/* Text View Hora */
		
		TextView TextView_Hora = new TextView(getActivity());
		LinearLayout.LayoutParams lp_TextView_Hora = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		TextView_Hora.setLayoutParams(lp_TextView_Hora);
		
		// Start and end hours are stacked in the hour column with the HOUR_ACTIVITY_LIST_FONT
		// template style.
		Funciones_Utilidades.Pon_Atributos_texto_Full(Hora, getActivity(), "HOUR_ACTIVITY_LIST_FONT", TextView_Hora, 4, Gravity.CENTER, 0, 0, 0, 0);
		Layout_Hora.addView(TextView_Hora);
		
		/* Text View Hora Final */
		
		TextView TextView_Hora_Final = new TextView(getActivity());
		LinearLayout.LayoutParams lp_TextView_Hora_Final = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		TextView_Hora_Final.setLayoutParams(lp_TextView_Hora_Final);
		
		Funciones_Utilidades.Pon_Atributos_texto_Full(Hora_Final, getActivity(), "HOUR_ACTIVITY_LIST_FONT", TextView_Hora_Final, 4, Gravity.CENTER, 0, 0, 0, 0);
		Layout_Hora.addView(TextView_Hora_Final);
		
		/* Layout Padre del Nombre */
		
		int width_name = (int)(Utils.getWidthDevice(getActivity()) * 0.58);
		int width_icon = (int)(Utils.getWidthDevice(getActivity()) * 0.14);
		
		/* sin icono de favorito si el usuario no es cliente del complejo o la fecha no lo permite */
		if(!MenuManager.user_info.checkUserIsClientInComplex(getActivity()) || !FuncionesActividades.checkDatePos(getActivity(), Fecha, Hora))
		{
			width_name = (int)(Utils.getWidthDevice(getActivity()) * 0.58) + (int)(Utils.getWidthDevice(getActivity()) * 0.14);
			width_icon = 0;
		}
		
		LinearLayout Layout_Name = new LinearLayout(getActivity());
		Layout_Name.setLayoutParams(new LinearLayout.LayoutParams(width_name, LinearLayout.LayoutParams.MATCH_PARENT));
		Layout_Name.setGravity(Gravity.CENTER);
		Layout_Item.addView(Layout_Name);
		
		/* Text View Name */
		
		TextView TextView_Name = new TextView(getActivity());
		LinearLayout.LayoutParams lp_TextView_Name = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		TextView_Name.setLayoutParams(lp_TextView_Name);
		
		// The name is left aligned and vertically centered.
		Funciones_Utilidades.Pon_Atributos_texto_Full(Name, getActivity(), "NAME_ACTIVITY_LIST_FONT", TextView_Name, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
		Layout_Name.addView(TextView_Name);
		
		/* Layout Padre Icon Start */
		
		LinearLayout Layout_Start = new LinearLayout(getActivity());
		Layout_Start.setLayoutParams(new LinearLayout.LayoutParams(width_icon, LinearLayout.LayoutParams.MATCH_PARENT));
		Layout_Start.setGravity(Gravity.CENTER);
		Layout_Item.addView(Layout_Start);
		
		// Id assigned to the star image so that the favorite calls below receive it along with the
		// icon size.
		final int id_icon_start = Utils.getNumberId();
		
		/* Image View Icono con ID */
		
		final CacheImageView ImageView_Icono_Start = new CacheImageView(getActivity());
		// The star is a square 5% of the screen height on each side, the same size passed to the
		// template and favorite calls.
		LinearLayout.LayoutParams lp_ImageView_Icono_Start = new LinearLayout.LayoutParams((int)(Utils.getHeightDevice(getActivity())*0.05),(int)(Utils.getHeightDevice(getActivity())*0.05));
		lp_ImageView_Icono_Start.gravity = Gravity.CENTER;
		ImageView_Icono_Start.setLayoutParams(lp_ImageView_Icono_Start);
		ImageView_Icono_Start.setId(id_icon_start);
		Layout_Start.addView(ImageView_Icono_Start);
		
		String Hora_formato = Hora;
		
		/* si la hora viene como HH:mm se le añaden los segundos */
		try {
			// The hour is normalized to HH:mm:ss for the favorite key: 09:30 becomes 09:30:00,
			// while 09:30:00, or any other count of parts, is left as is.
			String[] array_hora = Hora.split(":");
			
			if(array_hora.length==2)
			{
				Hora_formato = Hora + ":00";
			}
		}
		catch (Exception e) {
			Hora_formato = Hora;
		}
		final String Hora_final_formato = Hora_formato;
		
		// The favorite key is item, date and normalized hour joined with underscores; for example,
		// item 7 at 09:30 gives 7_<Fecha>_09:30:00. The template star is tried first. When
		// Obtener_Image_Template_Plus returns false, a bundled gray star is shown instead: focus
		// for favorites, normal otherwise.
		if(FuncionesActividades.checkItemAddFavorite(item + "_" + Fecha + "_" + Hora_final_formato, getActivity()))
		{
			if(!Funciones_Utilidades.Obtener_Image_Template_Plus(getActivity(), ImageView_Icono_Start, 8, "ICON_SELECTED_ADD_MY_SCHEDULE_ACTIVITY_LIST_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, getActivity()), (int)(Utils.getHeightDevice(getActivity())*0.05), (int)(Utils.getHeightDevice(getActivity())*0.05),0,0,3))
			{
				ImageView_Icono_Start.setImageResource(R.drawable.star_gray_focus);
			}
		}
		else
		{
			if(!Funciones_Utilidades.Obtener_Image_Template_Plus(getActivity(), ImageView_Icono_Start, 8, "ICON_NOT_SELECTED_ADD_MY_SCHEDULE_ACTIVITY_LIST_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, getActivity()), (int)(Utils.getHeightDevice(getActivity())*0.05), (int)(Utils.getHeightDevice(getActivity())*0.05),0,0,3))
			{
			    ImageView_Icono_Start.setImageResource(R.drawable.star_gray_normal);
			}
		}
		
		// Gives press feedback: on ACTION_DOWN the star shows the opposite of the current favorite
		// state, and on ACTION_UP or ACTION_CANCEL it goes back to the current state.
		Layout_Start.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if(FuncionesActividades.checkItemAddFavorite(item + "_" + Fecha + "_" + Hora_final_formato, getActivity()))
				{
					if(event.getAction() == MotionEvent.ACTION_DOWN)
					{
						boolean boleano = Funciones_Utilidades.Obtener_Image_Template_Plus(getActivity(), ImageView_Icono_Start, 8, "ICON_NOT_SELECTED_ADD_MY_SCHEDULE_ACTIVITY_LIST_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, getActivity()), (int)(Utils.getHeightDevice(getActivity())*0.05), (int)(Utils.getHeightDevice(getActivity())*0.05),0,0,3);

						if(!boleano)
						{
							ImageView_Icono_Start.setImageResource(R.drawable.star_gray_normal);
						}

					}
					else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
					{
						boolean boleano_F = Funciones_Utilidades.Obtener_Image_Template_Plus(getActivity(), ImageView_Icono_Start, 8, "ICON_SELECTED_ADD_MY_SCHEDULE_ACTIVITY_LIST_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,getActivity()), (int)(Utils.getHeightDevice(getActivity())*0.05), (int)(Utils.getHeightDevice(getActivity())*0.05),0,0,3);

						if(!boleano_F)
						{
							ImageView_Icono_Start.setImageResource(R.drawable.star_gray_focus);
						}

					}

				}
				else
				{
					if(event.getAction() == MotionEvent.ACTION_DOWN)
					{
						boolean boleano_F = Funciones_Utilidades.Obtener_Image_Template_Plus(getActivity(), ImageView_Icono_Start, 8, "ICON_SELECTED_ADD_MY_SCHEDULE_ACTIVITY_LIST_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, getActivity()), (int)(Utils.getHeightDevice(getActivity())*0.05), (int)(Utils.getHeightDevice(getActivity())*0.05),0,0,3);

						if(!boleano_F)
						{
							ImageView_Icono_Start.setImageResource(R.drawable.star_gray_focus);
						}

					}
					else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
					{
						boolean boleano = Funciones_Utilidades.Obtener_Image_Template_Plus(getActivity(), ImageView_Icono_Start, 8, "ICON_NOT_SELECTED_ADD_MY_SCHEDULE_ACTIVITY_LIST_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,getActivity()), (int)(Utils.getHeightDevice(getActivity())*0.05), (int)(Utils.getHeightDevice(getActivity())*0.05),0,0,3);

						if(!boleano)
						{
							ImageView_Icono_Start.setImageResource(R.drawable.star_gray_normal);
						}

					}

				}

				// Returning false leaves the event unconsumed, so the view still handles it and
				// the click listener below runs.
				return false;
			}
		});
		
		// Because the star column has its own click listener, taps on it are handled here and do
		// not trigger the row's navigation.
		Layout_Start.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Log.i("events", "item activity: "+Fecha+" "+Hora_final_formato+" "+item+" "+objeto);
				
				// The state is read again at click time, so the star toggles: an existing favorite
				// is deleted, otherwise one is added. Both calls get the key, the raw row JSON,
				// this fragment as network listener, the star id and its size.
				if(FuncionesActividades.checkItemAddFavorite(item + "_" + Fecha + "_" + Hora_final_formato, getActivity()))
				{
					FuncionesActividades.DeleteItemFavoriteNew(item + "_" + Fecha + "_" + Hora_final_formato, objeto, getActivity(), net, id_icon_start, -1, (int)(Utils.getHeightDevice(getActivity())*0.05), (int)(Utils.getHeightDevice(getActivity())*0.05), "TYPE_GALLERY");
				}
				else
				{	
					FuncionesActividades.AddItemFavoriteNew(item + "_" + Fecha + "_" + Hora_final_formato, objeto, getActivity(), net, id_icon_start, -1, (int)(Utils.getHeightDevice(getActivity())*0.05), (int)(Utils.getHeightDevice(getActivity())*0.05), "TYPE_GALLERY");
				}
			}
		});
		
		return(Layout_Item);
	}

	@Override
	public void onResponse(int success, String content, int whoIsCalling) 
	{
		// Plain replies are only logged.
		Logger.debugSR1_Full("ACTIVITIES_NEW","onResponse content: "+content,"");
	}

	@Override
	public void onResponseParamString(int success, String content, int whoIsCalling, TreeMap<String, String> param) 
	{
		Logger.debugSR1_Full("ACTIVITIES_NEW","onResponseParamString content: "+content,"");
		
		// Favorite replies carry the request parameters; these and the reply content are handed to
		// FuncionesActividades together with this fragment's listener.
		FuncionesActividades.action_response_server_favorite(content, success, whoIsCalling, param, net);
		
	}



}
