/*
 * Builds a scrolling ticket screen from a JSON array passed in the fragment arguments: each entry
 * but the last becomes a tappable row, and the last becomes a QR ticket view built by
 * ViewsTicketing. onCreateView stores the JSON, the activity context and four label strings in
 * static fields, which the static builders getViewItemFila, pinta and pintaPantalla then read, so
 * onCreateView must run before any of them. onCreateView and pinta both keep the anadidos counter
 * next to the arr_vistas list, and waiting code polls every 200 ms until the two match. Tapping a
 * row records the selection and opens a further screen through ManagerInterno.
 */
package smart.norbetia.ticketing;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.R;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.newfragments.FragmentMyTicketsMain;

public class FragmentGalleryTickets extends Fragment {

	/**
	 * Views built for the current JSON, in the order they were added; shared by onCreateView,
	 * pinta and the CargaTickets task.
	 */
	static ArrayList<View> arr_vistas;
	/**
	 * Activity context captured in onCreateView; every static builder here creates its views with
	 * it.
	 */
	static Context context;
	static LinearLayout Layout_Principal;

	static String json;
	String titulo;

	static String str_valid_since;
	static String str_valid_to;
	static String str_locator;
	static String str_conditions;
	
	/**
	 * Polled by esperaHilo, which keeps waiting while this is false.
	 */
	static boolean acaba = false;
	/**
	 * Number of views expected in arr_vistas: raised before each build and lowered when a build
	 * throws, so it equals arr_vistas.size() once every build has finished.
	 */
	static int anadidos = 0;
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		Bundle data = getArguments();
		// Fails if the fragment was created without arguments; the title comes from the "titulo"
		// key.
		titulo = data.getString("titulo");
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		Logger.debugSR1_Full("testin app", "onCreateView FragmentGalleryTickets");
		
		// Layout principal
		LinearLayout Layout_root = new LinearLayout(getActivity());
		LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_root.setOrientation(LinearLayout.VERTICAL);
		Layout_root.setLayoutParams(lp_Layout_root);
		
		// Espaciado 
		LinearLayout linear_espacio = new LinearLayout(getActivity());
		LinearLayout.LayoutParams lp_espacio = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				(int)(Utils.getWidthDevice(getActivity())*0.05));
		linear_espacio.setLayoutParams(lp_espacio);
		Layout_root.addView(linear_espacio);

		// ScrollView general
		ScrollView ScrollView_General = new ScrollView(getActivity());
		FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		ScrollView_General.setLayoutParams(lp_ScrollView_General);
		ScrollView_General.setVerticalScrollBarEnabled (false);
		Layout_root.addView(ScrollView_General);

		// Stored statically so the rows are added to the layout of the most recently created view.
		Layout_Principal = new LinearLayout(getActivity());
		LinearLayout.LayoutParams lay_params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Principal.setLayoutParams(lay_params);
		Layout_Principal.setGravity(Gravity.CENTER);
		Layout_Principal.setOrientation(LinearLayout.VERTICAL);
		ScrollView_General.addView(Layout_Principal);

		context = getActivity();
		// json is static, so the static builders always use the JSON of the most recently created
		// view.
		json = getArguments().getString("json");
		// These four labels are looked up by key and handed to getViewItemQR, so they must be set
		// before any QR view is built.
		str_valid_since = Funciones_Utilidades.Obtener_String_Key(context, "VALID_SINCE");
		str_valid_to = Funciones_Utilidades.Obtener_String_Key(context, "VALID_UNTIL");
		str_locator = Funciones_Utilidades.Obtener_String_Key(context, "TICKET_NUMBER");
		str_conditions = Funciones_Utilidades.Obtener_String_Key(context, "CONDITIONS");
		
		// Reset on every view creation so a rebuilt view starts from an empty list and a zero
		// count.
		arr_vistas = new ArrayList<View>();
		anadidos = 0;
		
		int num_categorias = 0;
		int pos_categoria = 0;
		
		try {
			  JSONArray json_array  = new JSONArray(json);
			  for (int i=0;i<json_array.length();i++){
				 final int iteracion = i;
				 JSONObject objecto = json_array.getJSONObject(i);
				 // Read from every entry but overwritten each time, so only the values of the last
				 // entry parsed reach the close check below. A missing key here throws outside the
				 // inner try and ends the whole loop.
				 pos_categoria= objecto.getInt("posCategoria");;
				 num_categorias= objecto.getInt("numCategorias");;
				 try {
					anadidos++;
					// The last entry is shown as the full QR ticket, the rest as rows
					if(iteracion == json_array.length()-1){
						arr_vistas.add(ViewsTicketing.getViewItemQR(objecto.getString("categoryId"), null, objecto.getString("categoryName"), 
								objecto.getDouble("price"), objecto.getDouble("ticketId"), objecto.getString("qrCode"),
								objecto.getString("validFrom"), objecto.getString("validTo"),objecto.getString("nameTicket"),objecto.getInt("posicion"), objecto.getString("locator"), objecto.getString("numTickets"), false,
								str_valid_since, str_valid_to, str_locator,
								getActivity(), str_conditions, objecto.getString("legalId")));
						 
						
					}else{
						// Rows use getViewItemFila, which depends on the static context set above.
						arr_vistas.add(getViewItemFila(objecto.getString("categoryId"), null, objecto.getString("categoryName"), 
								objecto.getDouble("price"), objecto.getDouble("ticketId"), objecto.getString("qrCode"),
								objecto.getString("validFrom"), objecto.getString("validTo"),objecto.getString("nameTicket"), objecto.getInt("posicion"), objecto.getString("locator"), objecto.getString("numTickets")));
					}
					
				 	} catch (Exception e) {
				 		// ArrayList.add is the last call in the try, so a throw while reading any
				 		// field means nothing was added; lowering the count keeps it equal to the
				 		// list size.
				 		anadidos--;
				 		e.printStackTrace();
				 	}
			  	}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			// The layout was just created, so this only matters if views were already attached.
			if(Layout_Principal!=null)
				Layout_Principal.removeAllViews();
			
			// Wait until every counted view has been built
			while(arr_vistas.size()!=anadidos){
				try {
					Logger.debugSR1_Full("espera hilo tickets", " ");
					Thread.sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
					break;
				}

			}
			// Views are attached in JSON order, which puts the QR ticket at the bottom.
			for(int j=0;j<arr_vistas.size();j++){
				Layout_Principal.addView(arr_vistas.get(j));
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		Logger.debugSR1_Full("numcats", num_categorias+" "+pos_categoria);
		Logger.debugSR1_Full("testin app", "num cats "+ num_categorias+" "+pos_categoria);
		// Closes the shared progress only for the last category, e.g. numCategorias 3 and
		// posCategoria 2 give 3 - 1 == 2. With an empty or unparsable array both stay 0, so -1 !=
		// 0 and the progress stays open.
		if((num_categorias-1)==pos_categoria){
			FragmentMyTicketsMain.cierraProgrees();
		}
		return Layout_root;
	}
	
	/**
	 * Blocks the calling thread in 200 ms steps until acaba is true; an interrupt ends the wait
	 * early.
	 */
	public static void esperaHilo(){

			try{
			while(acaba==false){
				try {
					Logger.debugSR1_Full("espera hilo tickets", " ");
					
					Thread.sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
					return;
				}
			}
			Logger.debugSR1_Full("acabo hilo tickets", " ");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Shows a modal progress dialog, runs pinta off the UI thread, then waits in onPostExecute for
	 * the view count to match.
	 */
	private static class CargaTickets extends AsyncTask<Integer, Void, Boolean> {
		
		ArrayList<View> arr_views;
		ProgressDialog mDialog;
		
		public CargaTickets() {}
		
		@Override
		protected void onPreExecute() {
			// Uses the static context, so onCreateView must have run first; setCancelable(false)
			// means only this task's code can close the dialog.
			mDialog = new ProgressDialog(context, R.style.DialogTransparenteHolo);
			mDialog.setIndeterminate(true);
			mDialog.setCancelable(false);
			mDialog.show();
			arr_views = null;
		}
		@Override
		protected void onPostExecute(Boolean success) {
			while(true){
				// Sleeps in 200 ms steps on the UI thread while arr_vistas.size() differs from
				// anadidos; an interrupt dismisses the dialog if it is showing and returns.
				if(arr_vistas.size()!=anadidos){
					try {
						Logger.debugSR1_Full("espera hilo tickets", " ");
						
						Thread.sleep(200);
					} catch (InterruptedException e) {
						e.printStackTrace();
						try {
							if(mDialog.isShowing()){
								mDialog.dismiss();
							}
						} catch (Exception e1) {
							e1.printStackTrace();
						}
						return;
					}
				}
			}
		}
		@Override
		protected Boolean doInBackground(Integer... arg0) {
			
			// pinta only starts the per-entry threads, so this returns true before the views
			// exist.
			pinta();
			
			return true;
		}
		
	}
	public static void pinta(){
		// Replaces the shared list and count, so any waiter compares against this new build.
		arr_vistas = new ArrayList<View>();
		anadidos = 0;
		try {
			  // Final so the anonymous threads below can read the array and its length.
			  final JSONArray json_array  = new JSONArray(json);
			  for (int i=0;i<json_array.length();i++){
				 final int iteracion = i;
				 final JSONObject objecto = json_array.getJSONObject(i);
				 // Raised on the calling thread before the build thread starts, so when pinta
				 // returns anadidos already equals the entry count while arr_vistas may still be
				 // filling.
				 anadidos++;
				 // Each row is built on its own thread
				 Thread PintaFilasThread = new Thread() {
						@Override
						public void run() {
							try {
							 
								if(iteracion == json_array.length()-1){
									arr_vistas.add(ViewsTicketing.getViewItemQR(objecto.getString("categoryId"), null, objecto.getString("categoryName"), 
											objecto.getDouble("price"), objecto.getDouble("ticketId"), objecto.getString("qrCode"),
											objecto.getString("validFrom"), objecto.getString("validTo"),objecto.getString("nameTicket"),objecto.getInt("posicion"), objecto.getString("locator"), objecto.getString("numTickets"), false,
											str_valid_since, str_valid_to, str_locator, context, str_conditions, objecto.getString("legalId")));
										
								}else{
									arr_vistas.add(getViewItemFila(objecto.getString("categoryId"), null, objecto.getString("categoryName"), 
											objecto.getDouble("price"), objecto.getDouble("ticketId"), objecto.getString("qrCode"),
											objecto.getString("validFrom"), objecto.getString("validTo"),objecto.getString("nameTicket"),objecto.getInt("posicion"), objecto.getString("locator"), objecto.getString("numTickets")));
								}
								
							 	} catch (Exception e) {
							 		// A failed build lowers the count so waiters do not wait for a
							 		// view that will never be added.
							 		anadidos--;
							 		e.printStackTrace();
							 	}
						}
				  };
				  
					// Threads are started and not joined; completion is detected only by comparing
					// arr_vistas.size() with anadidos.
					PintaFilasThread.start();
				 
			  	}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds the same row and QR views synchronously into a new list, leaving arr_vistas and
	 * anadidos untouched. A JSONException stops the loop and returns the views built up to that
	 * point.
	 */
	public static ArrayList<View> pintaPantalla(){
		ArrayList<View> arr_views = new ArrayList<View>();
		try {
			  JSONArray json_array  = new JSONArray(json);
			  for (int i=0;i<json_array.length();i++){
				 JSONObject objecto = json_array.getJSONObject(i);
				 if(i == json_array.length()-1){
					 arr_views.add(ViewsTicketing.getViewItemQR(objecto.getString("categoryId"), null, objecto.getString("categoryName"), 
								objecto.getDouble("price"), objecto.getDouble("ticketId"), objecto.getString("qrCode"),
								objecto.getString("validFrom"), objecto.getString("validTo"),objecto.getString("nameTicket"),objecto.getInt("posicion"), objecto.getString("locator"), objecto.getString("numTickets"), false,
								str_valid_since, str_valid_to, str_locator, context,str_conditions, objecto.getString("legalId")));
						
					
				}else{
					arr_views.add(getViewItemFila(objecto.getString("categoryId"), null, objecto.getString("categoryName"), 
							objecto.getDouble("price"), objecto.getDouble("ticketId"), objecto.getString("qrCode"),
							objecto.getString("validFrom"), objecto.getString("validTo"),objecto.getString("nameTicket"), objecto.getInt("posicion"), objecto.getString("locator"), objecto.getString("numTickets")));
				}
			  	}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return arr_views;
	}
	
	/**
	 * Returns an empty transparent bar of the given size with equal left and right margins, used
	 * only to take up space.
	 */
	public static View CargarBarraSeparatoria(Context context, int ancho, int alto, int margen){
		
		LinearLayout Layout_Barra = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Barra = new LinearLayout.LayoutParams(
				ancho,
				alto);
		lp_Layout_Barra.setMargins(margen, 0, margen, 0);
		Layout_Barra.setGravity(Gravity.CENTER);
		Layout_Barra.setLayoutParams(lp_Layout_Barra);
		Layout_Barra.setBackgroundColor(Color.TRANSPARENT);
		
		
		return Layout_Barra;
		
	}

	/**
	 * Builds one tappable row sized from the device: 80% of the width and 12% of the height, with
	 * 10% side margins. For a 1080x1920 screen that is 864x230 px with 108 px margins. It relies
	 * on the static context, so onCreateView must have run first.
	 */
	public static View getViewItemFila(final String categoryId, final String objeto, final String categoryName, final double price,
			final double ticketId, final String qrCode, final String validFrom, final String validTo, String nameTicket, final int posicion, 
			final String locator, final String numTickets) {

		int alto_imagen = (int) (Utils.getHeightDevice(context) * 0.08);
		int ancho_pastilla = (int) (Utils.getWidthDevice(context) * 0.8 );
		
		//Layout principal de la ficha de galería
		LinearLayout Layout_Item = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Layout_Item = new LinearLayout.LayoutParams(
				ancho_pastilla, (int) (Utils.getHeightDevice(context) * 0.12));
		lp_Layout_Layout_Item.setMargins(
				(int) (Utils.getWidthDevice(context) * 0.1), 0, (int) (Utils.getWidthDevice(context) * 0.1), 0);
		Layout_Item.setLayoutParams(lp_Layout_Layout_Item);
		Layout_Item.setGravity(Gravity.CENTER);
		Layout_Item.setOrientation(LinearLayout.HORIZONTAL);

		Layout_Item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// The selection is saved three times through FuncionesTicketing and also
					// passed in this map to the Navegacion entry; any exception is printed and the
					// tap does nothing further.
					TreeMap<String,String> parametros_tree = new TreeMap<>();
					parametros_tree.put("position", String.valueOf(posicion));
					parametros_tree.put("categoryId", categoryId);
					parametros_tree.put("categoryName", categoryName);
					parametros_tree.put("locator", locator);
					FuncionesTicketing.setLastLocatorTicket
							(FuncionesTicketing.LAST_POSITION_LOCATOR_SELECTED, String.valueOf(posicion), context);
					FuncionesTicketing.setLastLocatorTicket
							(FuncionesTicketing.LAST_IDCATEGORY_LOCATOR_SELECTED, categoryId, context);
					FuncionesTicketing.setLastLocatorTicket
							(FuncionesTicketing.LAST_TICKET_LOCATOR_SELECTED, locator, context);

					// The entry is pushed onto Almacen_Navegacion before ManagerInterno shows the
					// screen with the same id.
					Navegacion navegacion = new Navegacion(113, 0, parametros_tree);
					Almacen_Navegacion.Aniadir_Elemento(navegacion);
					ManagerInterno.show(113, MenuManager.getMeFragmentManager(),
							10, 0, String.valueOf(113));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		LinearLayout Layout_Name = new LinearLayout(context);
		// The name takes 70% of the row width and the logo 30%, e.g. 864 px gives 604 px and 259
		// px after int truncation.
		Layout_Name.setLayoutParams(new LinearLayout.LayoutParams((int)(ancho_pastilla * 0.7), LinearLayout.LayoutParams.MATCH_PARENT));
		Layout_Name.setGravity(Gravity.CENTER);
		Layout_Item.addView(Layout_Name);
		
		TextView TextView_Name = new TextView(context);
		LinearLayout.LayoutParams lp_TextView_Name = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		TextView_Name.setLayoutParams(lp_TextView_Name);
		
		Layout_Name.addView(TextView_Name);
		
		LinearLayout Layout_Start = new LinearLayout(context);
		Layout_Start.setLayoutParams(new LinearLayout.LayoutParams((int)(ancho_pastilla * 0.3), LinearLayout.LayoutParams.MATCH_PARENT));
		Layout_Start.setGravity(Gravity.CENTER);
		Layout_Item.addView(Layout_Start);
		
		//Logo Layout_Start
		int margen = Utils.getTamanioMargenTemplate(context);
		String str_name_tag = "TICKET_PASSBOOK_LOGO_IMAGE";
		CacheImageView ImageView_Icono_Start = new CacheImageView(context);
		LinearLayout.LayoutParams lp_ImageView_Icono_Start = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, alto_imagen);
		lp_ImageView_Icono_Start
				.setMargins(0, 0, margen, 0);
		lp_ImageView_Icono_Start.gravity = Gravity.CENTER;
		ImageView_Icono_Start.setLayoutParams(lp_ImageView_Icono_Start);
		Layout_Start.addView(ImageView_Icono_Start);
		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), ImageView_Icono_Start,
				8,
				str_name_tag,
				Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),
				(int)(ancho_pastilla*0.3), alto_imagen, 0, 0,
				1);
		
		//Imagen de fondo de la ficha
		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Layout_Item,
				2,
				"TICKET_PASSBOOK_HEADER_BACKGROUND",
				Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),
				ancho_pastilla, (int)(Utils.getHeightDevice(context)*0.72), 0, 0,
				3);
		
		//Asignamos los datos a la ficha
		Funciones_Utilidades.Pon_Atributos_texto_Full(nameTicket, context,
				"TICKET_PASSBOOK_TITLE_FONT",
				TextView_Name,
				4, Gravity.CENTER_VERTICAL | Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);

		return Layout_Item;

	}

}
