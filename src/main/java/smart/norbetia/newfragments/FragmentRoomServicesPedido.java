/*
 * Builds and runs a room-service order screen inside an Android support Fragment. onCreateView
 * resets the shared static state, builds the view tree and reads module, item, map, turn and
 * voucher parameters from the last navigation entry, then starts a background task that loads the
 * module data and the currency symbol and finally fills the order list. Nearly all state sits in
 * static fields used by static methods, so the list-filling and update methods need
 * Cargar_Template_SR1 to have built the views first. The confirm button leads through
 * RealizarPedido to a date picker and then a time picker, whose results arrive in
 * optionTabButtonActionExtends; the time result sends the order, and onResponse opens a detail
 * screen or an error dialog. Quantity changes from the per-item pickers come back through
 * onChangeCustomPicker, which recomputes the total and the preparation time.
 */
package smart.norbetia.newfragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TreeMap;

import smart.norbetia.R;
import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.alertas.Wheel_Picker;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.interfaces.ChangeCustomPicker;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.lib.Class_Room_Services;
import smart.norbetia.lib.CustomPickerAndroid;
import smart.norbetia.lib.ExpandCollapseLayout;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.FuncionesRoomServices;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.moduloUserSync.Campaign;
import smart.norbetia.moduloUserSync.FuncionesUserSync;
import smart.norbetia.moduloUserSync.Funciones_Booking;
import smart.norbetia.moduloUserSync.Voucher;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.modulos.SeasonItem;
import smart.norbetia.modulos.TurnosItem;
import smart.norbetia.modulos.Utilidades;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.templates.TemplateType;
import smart.norbetia.tools.Funciones_aux;
import smart.norbetia.webservices.WebServices;

public class FragmentRoomServicesPedido extends Fragment implements TabButtonControl, FragmentControl, FragmentControlExtends, ChangeCustomPicker, NetworkInterface {

	/**
	 * Set from the container in onCreateView and read by every static method, so those methods
	 * only work after a view has been created.
	 */
	static Context context;
	/**
	 * Root returned by CargarTemplate; onDestroy releases its drawables and nulls it.
	 */
	static View view = null;
	/**
	 * Chooses the layout in CargarTemplate and in onPostExecute; only 0 builds anything, and any
	 * other value returns whatever view already holds.
	 */
	static int id_Template = 0;
	/**
	 * Currency symbol appended to every displayed price; reset to empty per creation and filled by
	 * the background task, falling back to empty when the lookup fails or yields null.
	 */
	static String symbol="";
	static int id_modulo=0;
	static int id_item=0;
	/**
	 * -1 means no voucher; ActualizarPrecioTotal uses this to choose between a plain total and a
	 * struck-through original with a discounted price.
	 */
	static int id_voucher=-1;
	/**
	 * Parsed from the "map" navigation parameter; a non-numeric value aborts the parameter reading
	 * together with the other fields.
	 */
	static int Hay_mapa=0;
	static LinearLayout Layout_Fondo;
	static LinearLayout Layout_Fondo_Lista_Pedido;
	static CacheImageView ImageView_Icon_Time;
	static TextView TextView_Pie_Iz_Text_Time;
	static TextView TextView_Pie_Iz_Time;
	static TextView TextView_Pie_Rg_Total;
	static TextView TextView_Pie_Rg_Price;
	static EditText TextView_Comment;
	static RelativeLayout Layout_Fondo_Relative;
	/**
	 * Read and then flipped at the end of each list build, so consecutive builds alternate: false
	 * builds the summary layout, true builds the edit layout with pickers.
	 */
	static boolean ItemsExpand=false;
	/**
	 * Handed to every quantity picker so a change calls back into onChangeCustomPicker on this
	 * instance.
	 */
	public static ChangeCustomPicker changeCustomPicker=null;
	/**
	 * Refetched from FuncionesRoomServices.ObtenerRoomServicesAvailable on each list build; null
	 * until the first build, and both update methods do nothing while it is null or empty.
	 */
	static ArrayList<Class_Room_Services> ArryaListclass_Room_Services=null;
	/**
	 * Listener given to WebServices so the order result arrives in onResponse.
	 */
	public static NetworkInterface net=null;
	/**
	 * Seeded per creation and post-incremented for each view that needs an id, because the
	 * footer's RelativeLayout BELOW rule refers to the list by id.
	 */
	static int id_view;
	//Utilidades para el web service
	static String VoucherCode="";
	/**
	 * Campaign of the current voucher, passed to the discount calculation; null when no voucher
	 * has been found.
	 */
	static Campaign campaign;
	/**
	 * Looked up again on every price update, so it reflects id_voucher at that moment.
	 */
	static Voucher voucher;
	/**
	 * Turn id from the "turn" parameter, matched against TurnosItem ids to find the turn's start
	 * and end times.
	 */
	static int turn_fragment=-1;

	/**
	 * First element of the module list loaded in the background; until that task finishes it is
	 * null and the date and order steps fail inside their catch blocks.
	 */
	static Modulo_Generico modulo_Generico=null;

	/**
	 * Whole module list fetched by the background task; only its first element is kept for use.
	 */
	static ArrayList<Modulo_Generico> array_modulo_room_services = new ArrayList<>();

	/**
	 * Holds the delivery date chosen in the date picker.
	 */
	static String Date="";
	static String Time="";
	/**
	 * Recomputed by ActualizarTiempoPreparacion as the largest preparation time among items with
	 * quantity above zero, 0 when none; fed to the time-window helpers.
	 */
	static int TiempoPreparation=0; //es el valor mas grande
	static String name="";

	/**
	 * Action strings compared in optionTabButtonActionExtends to tell a time-picker result from a
	 * date-picker result.
	 */
	static String Identificador_Action_Picker_Time;
	static String Identificador_Action_Picker_Date;
	/**
	 * View ids for the pickers, renewed on each creation through Utils.getNumberId.
	 */
	static int Identificador_View_Picker_Date;
	static int Identificador_View_Picker_Time;
	/**
	 * Comment typed by the user, read from the comment field just before sending the order and
	 * again when opening the detail screen.
	 */
	static String commentario_pedido;

	/**
	 * Releases the drawables of the static root and drops the static references so the view tree
	 * can be collected; any failure is ignored, and System.gc is only a request.
	 */
	@Override
	public void onDestroy() {

		super.onDestroy();

		try{
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
			Layout_Fondo=null;
			view = null;
			System.gc();
		}catch(Exception e){}

	}
	/**
	 * Creates the view and starts loading; the list itself is filled later, when the background
	 * task completes.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// Uses the container's context, so a null container throws here before anything else runs.
		context=container.getContext();
		changeCustomPicker = this;
		id_view = Utils.getNumberId();

		Identificador_Action_Picker_Date ="FragmentRoomServicesPedido_Identificador_Action_Picker_Date";
		Identificador_View_Picker_Date = Utils.getNumberId();

		Identificador_Action_Picker_Time = "FragmentRoomServicesPedido_Identificador_Action_Picker_Time";
		Identificador_View_Picker_Time = Utils.getNumberId();

		// Static fields keep values from a previous instance, so every per-order value is reset
		// here before the new screen uses them.
		symbol="";id_modulo=0;id_item=0;id_voucher=-1;ItemsExpand=false;
		net = FragmentRoomServicesPedido.this;
		VoucherCode = "";
		campaign=null;
		voucher=null;
		turn_fragment=-1;
		Date="";
		Time="";
		TiempoPreparation=0; //es el valor mas grande
		name="";
		commentario_pedido = "";

		Gestion_Nav_Bar.HideALLOnlyLeft();
		NavegacionMenuManager.setBackTabNuevoManager();
		Gestion_Nav_Bar.LoadLogoApp();
		// The template is built before the parameters are read, so the static view fields exist by
		// the time the background task fills them.
		View view =  CargarTemplate(container, id_Template);
		try{
			// If module, item, map or turn is not numeric, Integer.valueOf throws, the outer catch
			// prints it and the background task never starts, leaving the list empty.
			if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
				Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
				id_modulo=Integer.valueOf(nav.Obtener_Parametro("module"));
				id_item=Integer.valueOf(nav.Obtener_Parametro("item"));
				Hay_mapa=Integer.valueOf(nav.Obtener_Parametro("map"));
				turn_fragment=Integer.valueOf(nav.Obtener_Parametro("turn"));
				// Voucher has its own try so a missing or invalid voucher keeps id_voucher at -1
				// without affecting the other parameters.
				try {
					id_voucher=Integer.valueOf(nav.Obtener_Parametro("voucher"));
				}catch (Exception e){}
				// doInBackground runs off the UI thread; onPostExecute then builds the list on the
				// UI thread.
				new CargandoInfoSegundoPlano().execute();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return view;

	}

	@Override
	public void backTabButtonAction() {
		try{

			Almacen_Navegacion.Back_Navegation_View();
		}catch(Exception e){}

	}

	@Override
	public void nextTabButtonAction() {
		try{
			Cargar_Info_Template_SR1(1);
		}catch(Exception e){}

	}

	@Override
	public void optionTabButtonAction(String identificador, int option) {

	}
	@Override
	public void optionTabButtonActionExtends(String identificador, int option, String info) {
		try {

			// Stores the chosen date, finds the current turn's start and end and opens the time
			// picker limited to that window.
			if (identificador.equals(Identificador_Action_Picker_Date)) {
				Date = info;
				modulo_Generico.getcurrentSeason();
				String time = FuncionesRoomServices.getHourActual(TiempoPreparation);
				String Time_final_turno = "";
				String Time_inicio_turno = "";

				ArrayList<TurnosItem> ArrayListTurnos = modulo_Generico.getTurns();

				// Keeps the last turn whose id matches; with no match both times stay empty and
				// the result depends on how the helpers handle empty strings.
				for (int i = 0; i < ArrayListTurnos.size(); i++) {
					if (ArrayListTurnos.get(i).getId() == turn_fragment) {
						Time_final_turno = ArrayListTurnos.get(i).getEnds();
						Time_inicio_turno = ArrayListTurnos.get(i).getStarts();
					}
				}

				// getDateActualComprobarTime works from the turn end and the preparation time, its
				// result is reversed by getDateReverse and then combined with the turn start in
				// CompareHoraInicial; this value overwrites the getHourActual result and is given
				// to the picker.
				time = FuncionesRoomServices.CompareHoraInicial(FuncionesRoomServices.getDateReverse(FuncionesRoomServices.getDateActualComprobarTime(Time_final_turno, TiempoPreparation)), Time_inicio_turno, TiempoPreparation);
				Log.d("ROOM_SERVICES", "time: " + time);

				Log.d("ROOM_SERVICES", "Time_inicio_turno: " + Time_inicio_turno);
				Log.d("ROOM_SERVICES", "Time_final_turno: " + Time_final_turno);

				// The time picker's result comes back into this method carrying
				// Identificador_Action_Picker_Time.
				Wheel_Picker.ShowPickerInfo_RoomServices_Time(Funciones_Utilidades.Obtener_String_Key(context, "SELECT_DELIVERY_TIME"), info, time, Time_inicio_turno, Time_final_turno, Identificador_View_Picker_Time, Identificador_Action_Picker_Time, context);
			}
			else if (identificador.equals(Identificador_Action_Picker_Time)) {
				try {
					RealizarLlamadaPedido(info);
				} catch (Exception e) {}
			}

		}catch(Exception e){}

	}
	/**
	 * Dispatches on the template id; only case 0 builds a view, and a build failure is swallowed,
	 * leaving view as it was.
	 */
	public static View CargarTemplate(ViewGroup container ,int id_Template){
		switch (id_Template) {
		case 0: try{view= Cargar_Template_SR1(container); }catch(Exception e){} break;

		default:
			break;
		}
		return view;
	}
	/**
	 * Builds root, ScrollView, background, a margined container and a RelativeLayout holding the
	 * order list on top and a footer with the preparation-time block, the total block and the
	 * confirm button; the static fields filled here are later written by the list build and the
	 * update methods.
	 */
	public static View Cargar_Template_SR1(ViewGroup container){
		Context context = container.getContext();
		// Layout raiz.
		LinearLayout Layout_root = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);

		// The empty listener makes the root clickable, so taps on blank areas are consumed by this
		// view.
		Layout_root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

			}
		});

		ScrollView ScrollView_General = new ScrollView(context);
		FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		ScrollView_General.setLayoutParams(lp_ScrollView_General);
		Layout_root.addView(ScrollView_General);

		Layout_Fondo = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		int margen = Utils.getTamanioMargenTemplate(context);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		ScrollView_General.addView(Layout_Fondo);

		// Minimum height of the relative container, for example a 2000 px screen with a 20 px
		// margin gives 2000*0.9 - 40 = 1760 px, so a short list still pushes the footer down.
		int TamanioAltoTotal=(int) ((Utils.getHeightDevice(context)*0.9)-(margen*2));


		LinearLayout Layout_Fondo_Margen= new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo_Margen = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);


		lp_Layout_Fondo_Margen.setMargins(margen, margen, margen, margen);
		Layout_Fondo_Margen.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo_Margen.setLayoutParams(lp_Layout_Fondo_Margen);
		Layout_Fondo.addView(Layout_Fondo_Margen);

		Layout_Fondo_Relative= new RelativeLayout(context);
		RelativeLayout.LayoutParams lp_Layout_Fondo_Relative = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		Layout_Fondo_Relative.setLayoutParams(lp_Layout_Fondo_Relative);
		Layout_Fondo_Relative.setMinimumHeight(TamanioAltoTotal);
		Layout_Fondo_Margen.addView(Layout_Fondo_Relative);


		Layout_Fondo_Lista_Pedido= new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo_Lista_Pedido = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The list needs an id because the footer is laid out BELOW it.
		Layout_Fondo_Lista_Pedido.setId(id_view++);
		Layout_Fondo_Lista_Pedido.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo_Lista_Pedido.setLayoutParams(lp_Layout_Fondo_Lista_Pedido);
		Layout_Fondo_Relative.addView(Layout_Fondo_Lista_Pedido);

		LinearLayout Layout_Fondo_Pie= new LinearLayout(context);
		RelativeLayout.LayoutParams lp_Layout_Fondo_Pie = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Aligning to the bottom and placing below the list together keep the footer at the bottom
		// of the minimum height when the list is short and below the list when it is taller.
		lp_Layout_Fondo_Pie.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp_Layout_Fondo_Pie.addRule(RelativeLayout.BELOW, Layout_Fondo_Lista_Pedido.getId());

		Layout_Fondo_Pie.setId(id_view++);
		Layout_Fondo_Pie.setMinimumHeight(LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Fondo_Pie.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo_Pie.setLayoutParams(lp_Layout_Fondo_Pie);
		Layout_Fondo_Relative.addView(Layout_Fondo_Pie);


		LinearLayout Layout_Piew_Precio= new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Piew_Precio = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				(int)(Utils.getHeightDevice(context)*0.15));
		Layout_Piew_Precio.setLayoutParams(lp_Layout_Piew_Precio);
		Layout_Piew_Precio.setOrientation(LinearLayout.HORIZONTAL);
		Layout_Fondo_Pie.addView(Layout_Piew_Precio);

		LinearLayout Layout_Piew_Precio_Izq= new LinearLayout(context);
		// The left block takes 60% of the width minus one margin and the right block 40% minus one
		// margin; on a 1000 px screen with a 20 px margin that is 580 + 380 = 960, the width left
		// after both outer margins.
		LinearLayout.LayoutParams lp_Layout_Piew_Precio_Izq = new LinearLayout.LayoutParams(
				(int)((Utils.getWidthDevice(context)*0.6)-margen),
				LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Piew_Precio_Izq.setLayoutParams(lp_Layout_Piew_Precio_Izq);
		Layout_Piew_Precio_Izq.setOrientation(LinearLayout.HORIZONTAL);
		Layout_Piew_Precio.addView(Layout_Piew_Precio_Izq);

		LinearLayout Layout_Icon_Time= new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Icon_Time = new LinearLayout.LayoutParams(
				(int)((Utils.getWidthDevice(context)*0.15)),
				LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Icon_Time.setLayoutParams(lp_Layout_Icon_Time);
		Layout_Icon_Time.setOrientation(LinearLayout.HORIZONTAL);
		Layout_Piew_Precio_Izq.addView(Layout_Icon_Time);

		Layout_Icon_Time.setGravity(Gravity.CENTER);

		ImageView_Icon_Time = new CacheImageView(context);
		LinearLayout.LayoutParams lp_ImageView_Icon_Time = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		// Icon margin of 2% of the screen width, 20 px on a 1000 px screen.
		int margen_icon=(int)(Utils.getWidthDevice(context)*0.02);

		lp_ImageView_Icon_Time.setMargins(margen_icon, margen_icon, margen_icon, margen_icon);

		ImageView_Icon_Time.setScaleType(ImageView.ScaleType.FIT_XY);
		ImageView_Icon_Time.setAdjustViewBounds(true);
		ImageView_Icon_Time.setLayoutParams(lp_ImageView_Icon_Time);
		Layout_Icon_Time.addView(ImageView_Icon_Time);


		LinearLayout Layout_Fondo_Tiempo= new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo_Tiempo = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Fondo_Tiempo.setLayoutParams(lp_Layout_Fondo_Tiempo);
		Layout_Fondo_Tiempo.setOrientation(LinearLayout.VERTICAL);
		Layout_Piew_Precio_Izq.addView(Layout_Fondo_Tiempo);
		Layout_Fondo_Tiempo.setGravity(Gravity.CENTER);

		TextView_Pie_Iz_Text_Time = new TextView(context);
		LinearLayout.LayoutParams lp_TextView_Pie_Iz_Text_Time = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		TextView_Pie_Iz_Text_Time.setLayoutParams(lp_TextView_Pie_Iz_Text_Time);
		Layout_Fondo_Tiempo.addView(TextView_Pie_Iz_Text_Time);

		TextView_Pie_Iz_Time = new TextView(context);
		LinearLayout.LayoutParams lp_TextView_Pie_Iz_Time = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		TextView_Pie_Iz_Time.setLayoutParams(lp_TextView_Pie_Iz_Time);
		Layout_Fondo_Tiempo.addView(TextView_Pie_Iz_Time);

		LinearLayout Layout_Piew_Precio_Rg= new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Piew_Precio_Rg = new LinearLayout.LayoutParams(
				(int)((Utils.getWidthDevice(context)*0.4)-margen),
				LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Piew_Precio_Rg.setLayoutParams(lp_Layout_Piew_Precio_Rg);
		Layout_Piew_Precio_Rg.setGravity(Gravity.CENTER);
		Layout_Piew_Precio_Rg.setOrientation(LinearLayout.VERTICAL);
		Layout_Piew_Precio.addView(Layout_Piew_Precio_Rg);

		TextView_Pie_Rg_Total = new TextView(context);
		LinearLayout.LayoutParams lp_TextView_Pie_Rg_Total = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		TextView_Pie_Rg_Total.setLayoutParams(lp_TextView_Pie_Rg_Total);
		Layout_Piew_Precio_Rg.addView(TextView_Pie_Rg_Total);


		TextView_Pie_Rg_Price = new TextView(context);
		LinearLayout.LayoutParams lp_TextView_Pie_Rg_Price = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		TextView_Pie_Rg_Price.setLayoutParams(lp_TextView_Pie_Rg_Price);
		Layout_Piew_Precio_Rg.addView(TextView_Pie_Rg_Price);

		LinearLayout Layout_Boton_Pedido= new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Boton_Pedido = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				TemplateType.getTamanioBotonnesGenericos(context));
		Layout_Boton_Pedido.setLayoutParams(lp_Layout_Boton_Pedido);
		Layout_Fondo_Pie.addView(Layout_Boton_Pedido);

		// Button background sized to the screen width minus both margins and the generic button
		// height.
		Funciones_Utilidades.Obtener_Image_Template(context, Layout_Boton_Pedido, 2, "BACKGROUND_CONFIRM_ORDER_BUTTON_ORDER_SCREEN_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL

				, context), Utils.getWidthDevice(context)-(margen*2), TemplateType.getTamanioBotonnesGenericos(context), 0, 0);
		// Swaps the background to the selected image on press and back on release or cancel;
		// returning false lets the click listener still fire.
		Layout_Boton_Pedido.setOnTouchListener( new View.OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					Funciones_Utilidades.Obtener_Image_Template(context, Layout_Boton_Pedido, 2, "CELL_BACKGROUND_SELECTED", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), Utils.getWidthDevice(context)-(margen*2), TemplateType.getTamanioBotonnesGenericos(context), 0, 0);
				} // End if

				if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
					Funciones_Utilidades.Obtener_Image_Template(context, Layout_Boton_Pedido, 2, "CELL_BACKGROUND", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), Utils.getWidthDevice(context)-(margen*2), TemplateType.getTamanioBotonnesGenericos(context), 0, 0);
				} // End if


				return false;
			}
		});
		// Starts the order flow: a client check, then the delivery date picker.
		Layout_Boton_Pedido.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				RealizarPedido();

			}
		});
		TextView TextView_Boton_Pedido= new TextView(context);
		LinearLayout.LayoutParams lp_TextView_Boton_Pedido = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		TextView_Boton_Pedido.setLayoutParams(lp_TextView_Boton_Pedido);
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "CONFIRM_MY_REQUEST")
				,context, "TEXT_CONFIRM_ORDER_BUTTON_ORDER_SCREEN_FONT", TextView_Boton_Pedido, 4, Gravity.CENTER, 0, 0, 0, 0);

		Layout_Boton_Pedido.addView(TextView_Boton_Pedido);

		return Layout_root;
	}


	/**
	 * Clears and refills the order list from the currently available items; needs
	 * Cargar_Template_SR1 to have set the static views, otherwise the first line throws to the
	 * caller's catch. inicial is 1 when the list is rebuilt from the nav button and 0 on first
	 * load.
	 */
	public static void Cargar_Info_Template_SR1(int inicial){
		Layout_Fondo_Lista_Pedido.removeAllViewsInLayout();
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Fondo, 2, "MAIN_BACKGROUND_ORDER_SCREEN_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL
				, MenuManager.getMe()), (int)(Utils.getHeightDevice(context)*0.12),(int)(Utils.getHeightDevice(context)*0.12), 0, 0, 2);

		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), ImageView_Icon_Time, 8, "ICON_PREPARATION_TIME_ORDER_SCREEN_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL

				, MenuManager.getMe()), (int)(Utils.getHeightDevice(context)*0.12),(int)(Utils.getHeightDevice(context)*0.12), 0, 0, 3);

		int margen =Utils.getTamanioMargenTemplate(context);

		TextView_Pie_Rg_Total.setText(Funciones_Utilidades.Obtener_String_Key(context, "TOTAL"));

		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "PREPARATION_TIME")
				,context, "TEXT_PREPARATION_TIME_ORDER_SCREEN_FONT", TextView_Pie_Iz_Text_Time, 4, Gravity.CENTER|Gravity.LEFT, 0, 0, 0, 0);

		// Fetched fresh each time, so the rows and the totals always match this list.
		ArryaListclass_Room_Services= FuncionesRoomServices.ObtenerRoomServicesAvailable();

		// Each item gets a row of 10% of the screen height holding an inner block of 25% (a 10%
		// summary strip above a 15% edit strip), so only the summary strip shows until the row is
		// expanded; a separator bar follows each row.
		for (int m = 0; m < ArryaListclass_Room_Services.size(); m++) {

			final int pos=m;

			LinearLayout Layout_Item_Pedido= new LinearLayout(context);
			LinearLayout.LayoutParams lp_Layout_Item_Pedido = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					(int)(Utils.getHeightDevice(context)*0.1));
			Layout_Item_Pedido.setLayoutParams(lp_Layout_Item_Pedido);
			Layout_Fondo_Lista_Pedido.addView(Layout_Item_Pedido);
			Layout_Item_Pedido.setOrientation(LinearLayout.VERTICAL);


			int margen_barra=0;
			int ancho=Utils.getWidthDevice(context);
			Layout_Fondo_Lista_Pedido.addView(CargarBarraSeparatoria(context,ancho,(int)(Utils.getHeightDevice(context)*0.002),margen_barra,"SEPARATION_LINE_MORE_INFO_ORDER_SCREEN_IMAGE"));


			LinearLayout Layout_Item_Pedido_= new LinearLayout(context);
			LinearLayout.LayoutParams lp_Layout_Item_Pedido_ = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					(int)(Utils.getHeightDevice(context)*0.25));
			Layout_Item_Pedido_.setLayoutParams(lp_Layout_Item_Pedido_);
			Layout_Item_Pedido_.setOrientation(LinearLayout.VERTICAL);
			Layout_Item_Pedido.addView(Layout_Item_Pedido_);

			LinearLayout Layout_Item_Pedido_Collapse= new LinearLayout(context);
			LinearLayout.LayoutParams lp_Layout_Item_Pedido_Collapse = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					(int)(Utils.getHeightDevice(context)*0.1));
			Layout_Item_Pedido_Collapse.setLayoutParams(lp_Layout_Item_Pedido_Collapse);
			Layout_Item_Pedido_Collapse.setOrientation(LinearLayout.HORIZONTAL);
			Layout_Item_Pedido_.addView(Layout_Item_Pedido_Collapse);

			LinearLayout Layout_Item_Pedido_Expand= new LinearLayout(context);
			LinearLayout.LayoutParams lp_Layout_Item_Pedido_Expand = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					(int)(Utils.getHeightDevice(context)*0.15));
			Layout_Item_Pedido_Expand.setLayoutParams(lp_Layout_Item_Pedido_Expand);
			Layout_Item_Pedido_Expand.setOrientation(LinearLayout.HORIZONTAL);
			Layout_Item_Pedido_.addView(Layout_Item_Pedido_Expand);
			LinearLayout Layout_Item_Pedido_Expand_iz = new LinearLayout(context);
			// Unit-price half: 50% of the width minus one margin; with the picker half of 50%
			// minus two margins plus its right margin this adds to width minus two margins, e.g.
			// 480 + 460 + 20 = 960 on 1000 px.
			LinearLayout.LayoutParams lp_Layout_Item_Pedido_Expand_iz = new LinearLayout.LayoutParams(

					(int)((Utils.getWidthDevice(context)*0.5)-margen), LinearLayout.LayoutParams.MATCH_PARENT);

			Layout_Item_Pedido_Expand_iz.setLayoutParams(lp_Layout_Item_Pedido_Expand_iz);
			Layout_Item_Pedido_Expand.addView(Layout_Item_Pedido_Expand_iz);
			TextView TextView_Pedido_Expand_iz= new TextView(context);
			LinearLayout.LayoutParams lp_TextView_Pedido_Expand_iz = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			TextView_Pedido_Expand_iz.setLayoutParams(lp_TextView_Pedido_Expand_iz);

			// Unit price formatted by DecimalDos with the currency symbol appended.
			Funciones_Utilidades.Pon_Atributos_texto_Full(FuncionesRoomServices.DecimalDos(ArryaListclass_Room_Services.get(m).getPrice_Unit())+symbol
					,context, "NAME_PRODUCT_ORDER_SCREEN_FONT", TextView_Pedido_Expand_iz, 4, Gravity.CENTER|Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);

			Layout_Item_Pedido_Expand_iz.addView(TextView_Pedido_Expand_iz);

			LinearLayout Layout_Item_Pedido_Expand_dr = new LinearLayout(context);
			LinearLayout.LayoutParams lp_Layout_Item_Pedido_Expand_dr = new LinearLayout.LayoutParams(

					(int)((Utils.getWidthDevice(context)*0.5)-(margen*2))
					, LinearLayout.LayoutParams.MATCH_PARENT);
			lp_Layout_Item_Pedido_Expand_dr.setMargins(0, 0, margen, 0);
			Layout_Item_Pedido_Expand_dr.setLayoutParams(lp_Layout_Item_Pedido_Expand_dr);
			Layout_Item_Pedido_Expand.addView(Layout_Item_Pedido_Expand_dr);

			// Each picker is bound to its item object and reports changes through
			// changeCustomPicker, which recomputes totals.
			final CustomPickerAndroid customPickerAndroid = new CustomPickerAndroid();
			Layout_Item_Pedido_Expand_dr.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
			Layout_Item_Pedido_Expand_dr.addView(customPickerAndroid.PickerMasMenos_SR1(ArryaListclass_Room_Services.get(m),(int)(Utils.getHeightDevice(context)*0.25),
					(int)(Utils.getHeightDevice(context)*0.08),context,"BACKGROUND_BUTTON_ADD_&_REMOVE_PRODUCT_ORDER_SCREN_COLOR","BACKGROUND_BUTTON_ADD_&_REMOVE_PRODUCT_ORDER_SCREN_COLOR"
					,"BACKGROUND_FIELD_NUMBER_PRODUCT_ORDER_SCREEN_COLOR","TEXT_ADD_&_REMOVE_PRODUCT_ORDER_SCREN_COLOR","TEXT_NUMBER_PRODUCTS_ORDER_SCREEN_FONT",changeCustomPicker));

			LinearLayout Layout_Pedido_Collapse_iz= new LinearLayout(context);
			// Summary strip split 70%/30%, each minus one margin: 680 + 280 = 960 on a 1000 px
			// screen with 20 px margins.
			LinearLayout.LayoutParams lp_Layout_Pedido_Collapse_iz = new LinearLayout.LayoutParams(
					(int)((Utils.getWidthDevice(context)*0.7)-margen),
					LinearLayout.LayoutParams.MATCH_PARENT);
			Layout_Pedido_Collapse_iz.setOrientation(LinearLayout.HORIZONTAL);
			Layout_Pedido_Collapse_iz.setLayoutParams(lp_Layout_Pedido_Collapse_iz);

			Layout_Item_Pedido_Collapse.addView(Layout_Pedido_Collapse_iz);

			TextView TextView_Number= new TextView(context);
			LinearLayout.LayoutParams lp_TextView_Number = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			TextView_Number.setLayoutParams(lp_TextView_Number);
			TextView_Number.setSingleLine();
			TextView_Number.setEllipsize(TextUtils.TruncateAt.END);
			Layout_Pedido_Collapse_iz.addView(TextView_Number);

			TextView  TextView_Pedido_Collapse_iz= new TextView(context);
			LinearLayout.LayoutParams lp_TextView_Pedido_Collapse_iz = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			TextView_Pedido_Collapse_iz.setLayoutParams(lp_TextView_Pedido_Collapse_iz);

			TextView_Pedido_Collapse_iz.setSingleLine();
			TextView_Pedido_Collapse_iz.setEllipsize(TextUtils.TruncateAt.END);
			Layout_Pedido_Collapse_iz.addView(TextView_Pedido_Collapse_iz);

			TextView TextView_Pedido_Collapse_dr= new TextView(context);
			LinearLayout.LayoutParams lp_TextView_Pedido_Collapse_dr = new LinearLayout.LayoutParams(
					(int)((Utils.getWidthDevice(context)*0.3)-margen),
					LinearLayout.LayoutParams.MATCH_PARENT);

			TextView_Pedido_Collapse_dr.setLayoutParams(lp_TextView_Pedido_Collapse_dr);
			TextView_Pedido_Collapse_dr.setSingleLine();
			TextView_Pedido_Collapse_dr.setEllipsize(TextUtils.TruncateAt.END);
			Funciones_Utilidades.Pon_Atributos_texto(context, "TOTAL_PRODUCT_PRICE_ORDER_SCREEN_FONT", TextView_Pedido_Collapse_dr, 4, Gravity.CENTER|Gravity.RIGHT, 0, 0,
					Utils.getTamanioMargenTemplatePorcent(context), 0);
			Layout_Item_Pedido_Collapse.addView(TextView_Pedido_Collapse_dr);
			// Edit layout: finish icon, blank total, name only, and the row is expanded so the
			// unit price and the picker become visible; the nav icon is set once per item, so with
			// an empty list it is left unchanged here.
			if(ItemsExpand){
				Gestion_Nav_Bar.LoadImagenRightNavBar("ICON_FINISH_EDIT_ORDER_SCREEN_IMAGE");
				Log.d("key","EXPAND_: "+ItemsExpand);
				TextView_Pedido_Collapse_dr.setText("");
				Funciones_Utilidades.Pon_Atributos_texto_Full(ArryaListclass_Room_Services.get(pos).getName_Product()
						,context, "NAME_PRODUCT_ORDER_SCREEN_FONT", TextView_Pedido_Collapse_iz, 4, Gravity.CENTER|Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
				ExpandCollapseLayout.expandOrCollapse_Auto(Layout_Item_Pedido,(int)(Utils.getHeightDevice(context)*0.1), (int)(Utils.getHeightDevice(context)*0.25), (int)(Utils.getHeightDevice(context)*0.1));

			}else{
				// Summary layout: quantity, "x  name" and the item's total price are shown in the
				// 10% strip.
				Gestion_Nav_Bar.LoadImagenRightNavBar("ICON_EDIT_ORDER_SCREEN_IMAGE");
				Log.d("key","COLLAPSE_: "+ItemsExpand);

				TextView_Pedido_Collapse_dr.setText(FuncionesRoomServices.DecimalDos(ArryaListclass_Room_Services.get(pos).getPrice_Total())+symbol);
				String name=String.valueOf("x  "+ArryaListclass_Room_Services.get(pos).getName_Product());
				Funciones_Utilidades.Pon_Atributos_texto_Full(String.valueOf(ArryaListclass_Room_Services.get(pos).getQuantity())
						,context, "NUMBER_PRODUCTS_ORDER_SCREEN_FONT", TextView_Number, 4, Gravity.CENTER|Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
				Funciones_Utilidades.Pon_Atributos_texto_Full(name
						,context, "NAME_PRODUCT_ORDER_SCREEN_FONT", TextView_Pedido_Collapse_iz, 4, Gravity.CENTER|Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);

				// Only a rebuild from the nav button collapses the row from 25% back to 10%; the
				// first load already starts at 10% and needs no change.
				if(inicial==1)
					ExpandCollapseLayout.expandOrCollapse_Auto(Layout_Item_Pedido,(int)(Utils.getHeightDevice(context)*0.25), (int)(Utils.getHeightDevice(context)*0.25), (int)(Utils.getHeightDevice(context)*0.1));

			}
		}

		// The comment field is recreated on every build, so a rebuild starts with an empty field
		// and earlier typed text is not carried into it.
		LinearLayout Layout_Comment= new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Comment = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				(int)(Utils.getHeightDevice(context)*0.08));
		lp_Layout_Comment.setMargins(0, 0, 0, (int)(Utils.getHeightDevice(context)*0.03));
		Layout_Comment.setLayoutParams(lp_Layout_Comment);
		Layout_Fondo_Lista_Pedido.addView(Layout_Comment);

		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Comment, 2, "BACKGROUND_COMMENTS_FIELD_ORDER_SCREEN_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL
				, MenuManager.getMe()), Utils.getWidthBorderButton(context), (int)(Utils.getHeightDevice(context)*0.08), 0, 0, 2);

		TextView_Comment = new EditText(context);
		LinearLayout.LayoutParams lp_TextView_Comment = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				Utils.getTamanioCommentField());
		TextView_Comment.setLayoutParams(lp_TextView_Comment);
		TextView_Comment.setBackgroundResource(R.drawable.transparente);

		Funciones_Utilidades.Pon_Atributos_texto_Full_Hint(Funciones_Utilidades.Obtener_String_Key(context, "MY_COMMENTS")
				,context, "VALUE_TYPED_COMMENTS_FIELD_ORDER_SCREEN_FONT", "TEXT_PLACEHOLDER_COMMENTS_FIELD_ORDER_SCREEN_FONT", TextView_Comment, 5, Gravity.CENTER|Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);

		Layout_Comment.addView(TextView_Comment);

		int margen_barra=0;
		int ancho=Utils.getWidthDevice(context);
		// Separator below the comment field, full screen width and 0.2% of the screen height (4 px
		// on a 2000 px screen).
		Layout_Fondo_Lista_Pedido.addView(CargarBarraSeparatoria(context,ancho,(int)(Utils.getHeightDevice(context)*0.002),margen_barra,"SEPARATION_LINE_MORE_INFO_ORDER_SCREEN_IMAGE"));


		// Static note row shown under the comment field.
		TextView TextView_Pie_Charge=new TextView(context);
		LinearLayout.LayoutParams lp_TextView_Pie_Charge = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				(int)(Utils.getHeightDevice(context)*0.08));;
		TextView_Pie_Charge.setLayoutParams(lp_TextView_Pie_Charge);
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "CHARGES_TO_HOTEL_ACCOUNT")
				,context, "MORE_INFO_ORDER_SCREEN_FONT", TextView_Pie_Charge, 4, Gravity.CENTER|Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
		Layout_Fondo_Lista_Pedido.addView(TextView_Pie_Charge);

		// Alterna entre modo edicion y modo resumen en cada carga
		if(ItemsExpand){
			ItemsExpand=false;
		}else{
			ItemsExpand=true;
		}
		// On first load ItemsExpand goes from false (summary built) to true, so the next nav press
		// builds the edit layout and sets it back to false; totals are refreshed after each build.
		ActualizarContenido();
	}

	/**
	 * Returns a bar of the given size whose background is the template image for Key_line, with
	 * equal left and right margins.
	 */
	public static View CargarBarraSeparatoria(Context context, int Ancho, int Alto, int margen, String Key_line){

		LinearLayout Layout_Barra= new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Barra = new LinearLayout.LayoutParams(
				Ancho,
				Alto);
		lp_Layout_Barra.setMargins(margen, 0, margen, 0);
		Layout_Barra.setGravity(Gravity.CENTER);
		Layout_Barra.setLayoutParams(lp_Layout_Barra);

		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Barra, 2, Key_line, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL
				, MenuManager.getMe()), Ancho, Alto,0, 0);

		return Layout_Barra;
	}
	@Override
	public void onChangeCustomPicker() {

		ActualizarContenido();

	}

	/**
	 * Price first, then preparation time; the two do not depend on each other's results.
	 */
	public static void ActualizarContenido(){
		ActualizarPrecioTotal();
		ActualizarTiempoPreparacion();
	}

	/**
	 * Sums every item's total price, for example 7.5 and 3.0 give 10.5, refreshes the voucher and
	 * asks Funciones_Booking for the discounted price; with an empty or null list nothing is
	 * updated and the footer keeps its previous text.
	 */
	public static void ActualizarPrecioTotal(){
		double PrecioTotal=0;
		if(ArryaListclass_Room_Services!=null&&ArryaListclass_Room_Services.size()>0){
			for (int i = 0; i < ArryaListclass_Room_Services.size(); i++) {
				Log.d("BUG_DECIMAL" , "PrecioTotal1: " + PrecioTotal);
				PrecioTotal = PrecioTotal+ArryaListclass_Room_Services.get(i).getPrice_Total();

				Log.d("BUG_DECIMAL" , "PrecioTotal2: " + PrecioTotal);

			}
			// Looks the voucher up again on every update so the discount uses the current voucher
			// and campaign.
			LLamadaServicioVocuher();

			Log.d("BUG_DECIMAL" , "PrecioTotal: " + PrecioTotal);
			String precio= Funciones_Booking.ObtenerPrecioDescuento(PrecioTotal, voucher, campaign,context );

			Log.d("BUG_DECIMAL","precio DESPUES DE descuento: "+precio);

			// Without a voucher the left label shows the ORDER_PRODUCT_PRICE text and the price
			// field shows the plain sum; with one, the label shows the struck-through sum and the
			// price field shows the discounted string.
			if(id_voucher==-1){

				Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context,"ORDER_PRODUCT_PRICE")
						,context, "TOTAL_PRODUCT_PRICE_ORDER_SCREEN_FONT", TextView_Pie_Rg_Total, 4, Gravity.CENTER|Gravity.RIGHT, 0, 0, 0, 0);

				Funciones_Utilidades.Pon_Atributos_texto(context, "TOTAL_PRICE_ORDER_SCREEN_FONT", TextView_Pie_Rg_Price, 4, Gravity.CENTER|Gravity.RIGHT, 0, 0, 0, 0);
				String precio_String=FuncionesRoomServices.DecimalDos(PrecioTotal);
				TextView_Pie_Rg_Price.setText(precio_String+symbol);

			}
			else{
				Funciones_Utilidades.Pon_Atributos_texto(context, "TOTAL_PRODUCT_PRICE_ORDER_SCREEN_FONT", TextView_Pie_Rg_Total, 4, Gravity.CENTER|Gravity.RIGHT, 0, 0, 0, 0);
				Utilidades.Texto_Tachado(TextView_Pie_Rg_Total);
				String precio_String=FuncionesRoomServices.DecimalDos(PrecioTotal);
				TextView_Pie_Rg_Total.setText(precio_String+symbol);

				Funciones_Utilidades.Pon_Atributos_texto(context, "TOTAL_PRICE_ORDER_SCREEN_FONT", TextView_Pie_Rg_Price, 4, Gravity.CENTER|Gravity.RIGHT, 0, 0, 0, 0);
				TextView_Pie_Rg_Price.setText(precio);

			}

		}

	}
	/**
	 * Starts by showing 0 and then raises the value to each larger preparation time among items
	 * with quantity above zero; for prep times 15 (qty 1), 30 (qty 0) and 20 (qty 2) the display
	 * goes 0, 15, 20 and the 30 is skipped. The initial 0 is written without a space before the
	 * minutes text, while later values have one.
	 */
	public static void ActualizarTiempoPreparacion(){
		TiempoPreparation=0;

		Log.d("ROOM_SERVICES", "ROOM_SERVICESDDDDD: "+TiempoPreparation);
		Log.d("ROOM_SERVICES", "ArryaListclass_Room_Services: "+ArryaListclass_Room_Services);

		Funciones_Utilidades.Pon_Atributos_texto_Full(String.valueOf(TiempoPreparation)+Funciones_Utilidades.Obtener_String_Key(context, "MINUTES")
				,context, "TEXT_PREPARATION_TIME_ORDER_SCREEN_FONT", TextView_Pie_Iz_Time, 4, Gravity.CENTER|Gravity.LEFT, 0, 0, 0, 0);

		if(ArryaListclass_Room_Services!=null&&ArryaListclass_Room_Services.size()>0){

			for (int i = 0; i < ArryaListclass_Room_Services.size(); i++) {

				Log.d("ROOM_SERVICES", "ROOM_SERVICES: "+TiempoPreparation);
				Log.d("ROOM_SERVICES", ".getPreparation_Time(): "+ArryaListclass_Room_Services.get(i).getPreparation_Time());
				Log.d("ROOM_SERVICES", "ArryaListclass_Room_Services.get(i).getQuantity(): "+ArryaListclass_Room_Services.get(i).getQuantity());

				if(ArryaListclass_Room_Services.get(i).getPreparation_Time()>TiempoPreparation&&ArryaListclass_Room_Services.get(i).getQuantity()>0){

					TiempoPreparation=ArryaListclass_Room_Services.get(i).getPreparation_Time();

					Log.d("ROOM_SERVICES", "ROOM_SERVICES: "+TiempoPreparation);
					String time=String.valueOf(TiempoPreparation)+" "+Funciones_Utilidades.Obtener_String_Key(context, "MINUTES");

					Funciones_Utilidades.Pon_Atributos_texto_Full(time
							,context, "TEXT_PREPARATION_TIME_ORDER_SCREEN_FONT", TextView_Pie_Iz_Time, 4, Gravity.CENTER|Gravity.LEFT, 0, 0, 0, 0);
				}

			}

		}

	}


	/**
	 * Non-clients get a login prompt; for clients the date picker is limited from a minimum
	 * computed from the turn end and preparation time up to today plus the season's booking-day
	 * range. Any failure, such as modulo_Generico still being null, is swallowed and no picker
	 * appears.
	 */
	public static void RealizarPedido(){

		boolean isUser = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());

		if(isUser) {

			try{
				SeasonItem seasonItem = modulo_Generico.getcurrentSeason();
				Log.d("ROOM_SERVICES", "rango de dias es: " + seasonItem.getBookingDaysRange());

				String Time_final_turno="";
				ArrayList<TurnosItem> ArrayListTurnos = modulo_Generico.getTurns();

				for (int i = 0; i < ArrayListTurnos.size(); i++) {
					if (ArrayListTurnos.get(i).getId()==turn_fragment) {
						Time_final_turno = ArrayListTurnos.get(i).getEnds();

						// A turn whose start parses later than its end, such as 22:00:00 to
						// 02:00:00, is treated as crossing midnight and its end is replaced for
						// the date check; a parse failure keeps the raw end value set just before.
						SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
						Date d1 = null;
						try {
							d1 = dateFormat.parse(ArrayListTurnos.get(i).getStarts());
							Date d2 = dateFormat.parse(ArrayListTurnos.get(i).getEnds());
							Logger.debugSR1_Full("ROOM_SERVICES", "ArrayListTurnos.get(i).getStarts(): " + ArrayListTurnos.get(i).getStarts(), "");
							Logger.debugSR1_Full("ROOM_SERVICES", "ArrayListTurnos.get(i).getEnds(): " + ArrayListTurnos.get(i).getEnds(), "");
							Logger.debugSR1_Full("ROOM_SERVICES", "d1.getTime(): " + d1.getTime(), "");
							Logger.debugSR1_Full("ROOM_SERVICES", "d2.getTime(): " + d2.getTime(), "");

							// Un turno que cruza la medianoche se limita al final del dia
							if (d1.getTime() > d2.getTime()) {
								Time_final_turno = "23:59:00";
							} else
								Time_final_turno = ArrayListTurnos.get(i).getEnds();

						} catch (ParseException e) {
							e.printStackTrace();
						}
					}
				}

				Log.d("ROOM_SERVICES", "date_final_turno: "+Time_final_turno);

				Log.d("ROOM_SERVICES", "timemin: "+FuncionesRoomServices.getDateActualComprobarTime(Time_final_turno,TiempoPreparation));
				Log.d("ROOM_SERVICES", "timeset: "+FuncionesRoomServices.getDateActual_mas_day(seasonItem.getBookingDaysRange()));

				// The result returns through optionTabButtonActionExtends with
				// Identificador_Action_Picker_Date.
				Wheel_Picker.ShowPickerInfo_RoomServices_Date
						(Funciones_Utilidades.Obtener_String_Key(context,"SELECT_DELIVERY_DAY")
								,FuncionesRoomServices.getDateActualComprobarTime(Time_final_turno,TiempoPreparation),FuncionesRoomServices.getDateActual_mas_day(seasonItem.getBookingDaysRange()), Identificador_View_Picker_Date, Identificador_Action_Picker_Date,context);

			} catch(Exception e){

			}

		}
		else{

			try{
				// Login prompt with YES and NO buttons; the message joins the clients-only text
				// and the log-in question with a space.
				AlertSR1 dialog = new AlertSR1();
				TreeMap<String, String> parametros_tree = new TreeMap<>();
				parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES"));
				parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
				String loren =  Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "FUNCTION_ONLY_CLIENTS")+" "+ Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "WANT_TO_LOG_IN");
				dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_NEED_LOGIN_GENERIC, Utils.getNameComplex(), loren, 0, 0,parametros_tree);
				dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
			} catch(Exception e){

			}
		}
	}

	/**
	 * Captures the comment, then with a connection sends the item id, turn, chosen delivery value,
	 * device key, a freshly fetched item list, the endpoint path, the voucher code and the
	 * comment; without one it shows a notice and navigates back.
	 */
	public static void RealizarLlamadaPedido(String info_date){
		try{
			commentario_pedido = TextView_Comment.getText().toString();
		} catch(Exception e){
        }
		if(!Funciones_aux.NoHayConexion(context)){

            WebServices webservice=new WebServices(context, net, 0);
            String devicekey=MenuManager.user_info.getdeviceKey();
            ArrayList<Class_Room_Services> ArrayOrder = FuncionesRoomServices.ObtenerRoomServicesAvailable();

            webservice.getcreateOrderRoomServices(String.valueOf(id_item),turn_fragment, info_date,devicekey,ArrayOrder,"/v1/orders/create?", VoucherCode,commentario_pedido);
		}
		else{
		    AlertaConnection();
		}
	}

	@Override
	public void onResponse(final int success, String content, final int whoIsCalling) {
		Logger.debugEntire("onresponse de fragment booking: "+whoIsCalling+" "+success+" :"+content);

		if(content.length() > 4) {
			String ultimos_cuatro_string = content.substring(content.length() - 4, content.length());
            if(ultimos_cuatro_string.equals("null")) content = content.substring(0, content.length() - 4);
        }

		if(success==0&&whoIsCalling== 16){

			if (Funciones_Utilidades.getSuccessResponse(content)) {

				Open_Detalle(content);

			} else {

				try {
					AlertSR1 dialog = new AlertSR1();
					TreeMap<String, String> parametros_tree = new TreeMap<>();
					parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));

					// The error code extracted from the body is used as a string key for the
					// dialog message.
					String loren = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), Funciones_Booking.getError(content));


					dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), loren, 0, 0, parametros_tree);
					dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
				} catch (Exception e) {

				}
			}


		}


	}



	/**
	 * Resolves id_voucher against the synced user data; when a voucher is found it sets the code
	 * and campaign, and when none is found voucher becomes null while VoucherCode and campaign
	 * keep their earlier values. Failures are printed and leave the fields unchanged.
	 */
	public static void LLamadaServicioVocuher(){
		try{
			voucher = FuncionesUserSync.getVoucherById(MenuManager.user_sync_data, context,String.valueOf(id_voucher));
			if(voucher!=null){
				VoucherCode=voucher.getVoucherCode();
				campaign = FuncionesUserSync.getCampaignsById(context, MenuManager.user_sync_data, String.valueOf((voucher.getcampaign())));
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}


	/**
	 * Shows a toast-type no-connection notice and then leaves this screen by going back one
	 * navigation step.
	 */
	public static void AlertaConnection(){
		try{
			AlertSR1 dialog = new AlertSR1();
			TreeMap<String, String> parametros_tree = new TreeMap<>();
			dialog.init(context, ManagerInterno.TIPO_POUP_TOAST_GENERIC, "", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO_CONNECTION"), 0, 2, parametros_tree);
			dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
			Almacen_Navegacion.Back_Navegation_View();
		}catch (Exception e){

		}
	}

	/**
	 * Pushes a Navegacion with id 69 carrying the response JSON, a title, the module-18 name,
	 * detail type 3 and the flags doble_back and viene_de_reservar, then shows that same id; the
	 * comment is added only when Utils.checkStrTrim accepts it.
	 */
	public static void Open_Detalle(String json){
		try{
			commentario_pedido = TextView_Comment.getText().toString();
		} catch(Exception e){
        }
		try{
            TreeMap<String, String> parametros_tree = new TreeMap<>();
            parametros_tree.put("doble_back", "1");
            parametros_tree.put("name", Utils.capitalize(Funciones_Utilidades.Obtener_String_Key(context, Funciones_Utilidades.Obtener_Modulo_Name_Ids(18, context))));
            parametros_tree.put("title", Funciones_Utilidades.Obtener_String_Key(context, "ORDER_SUMARY"));
            parametros_tree.put("info_json", json);
            parametros_tree.put("tipo_detalle", String.valueOf(3));
            if (Utils.checkStrTrim(commentario_pedido)) try { parametros_tree.put("comment", commentario_pedido); } catch (Exception e) { }
            parametros_tree.put("viene_de_reservar","viene_de_reservar");

            Navegacion navegacion = new Navegacion(69, 0, parametros_tree);
            Almacen_Navegacion.Aniadir_Elemento(navegacion);
            ManagerInterno.show(69, MenuManager.getMeFragmentManager(), 1, 0, String.valueOf(69));

		}catch (Exception e){
		}
	}

	/**
	 * Inner, non-static task: it loads the module-18 items and the currency symbol in the
	 * background, then builds the list on the UI thread.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {
		@Override
		protected Boolean doInBackground(Integer... arg0) {

			try {
				// The same module id 18 is used later for the detail screen's name; only the first
				// element is kept, and an empty or null list leaves modulo_Generico as it was.
				FragmentRoomServicesPedido.array_modulo_room_services = Funciones_Utilidades.Obtener_Todos_Item_Modulo(18,context ,null ,null);
				if(array_modulo_room_services!=null&&array_modulo_room_services.size()>0)
					modulo_Generico=FragmentRoomServicesPedido.array_modulo_room_services.get(0);

				// Currency id of this item within its module, turned into a symbol; any failure or
				// a null symbol leaves it empty so prices show without a suffix.
				int currency=Funciones_Utilidades.Obtener_Currency_Item(String.valueOf(id_modulo),String.valueOf(id_item), context);
				try{
					symbol=Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context, String.valueOf(currency)).getsymbol();
					if(symbol==null) symbol="";
				}catch(Exception e){
					symbol="";
				}

			} catch (Exception e) { }
			// Always returns true, and onPostExecute does not read the result.
			return true;
		}
		@Override
		protected void onPreExecute() {  }

		@Override
		protected  void onPostExecute(Boolean result) {
			switch (id_Template) {
				// First build runs with inicial 0 and then sets the edit icon, which also covers
				// an empty list where the loop never sets it.
				case 0: try{Cargar_Info_Template_SR1(0);Gestion_Nav_Bar.LoadImagenRightNavBar("ICON_EDIT_ORDER_SCREEN_IMAGE");}catch(Exception e){} break;

				default:
					break;
			}
		}
	}
}
