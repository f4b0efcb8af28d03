/*
 * Runs a booking form whose fields are built at run time from a server reply, with all form state
 * kept in static fields shared by static helpers. onCreateView builds the fixed layout, resets
 * that state, reads item and preset parameters from the last navigation entry and starts a
 * background load. That load, directly or after a voucher lookup, requests the field list. Each
 * dialog choice returns through optionTabButtonActionExtends, which clears dependent fields,
 * re-enables fields whose requirements are met, refills linked fields, and recomputes voucher and
 * prices. The footer button sends the booking, and a successful reply opens a detail screen.
 */
package smart.norbetia.newfragments;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.analytics.AnalyticsUtils;
import smart.norbetia.elment_interface.UtilsDraw;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.interfaces.NetworkInterfaceBooking;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsLoginAndUpdate;
import smart.norbetia.moduloUserSync.Campaign;
import smart.norbetia.moduloUserSync.FuncionesUserSync;
import smart.norbetia.moduloUserSync.Funciones_Booking;
import smart.norbetia.moduloUserSync.Voucher;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Campos_Leads_Reservas;
import smart.norbetia.modulos.Establishment;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.modulos.Turnos_Available;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.templates.TemplateType;
import smart.norbetia.tools.Funciones_aux;
import smart.norbetia.webservices.WebServices;

/**
 * Every field below is static, so this instance and the static helpers share one form state;
 * onCreateView resets it each time a form is shown.
 */
public class FragmentBookingForm extends Fragment implements TabButtonControl, FragmentControl, NetworkInterface, NetworkInterfaceBooking, FragmentControlExtends{

	/**
	 * Root of the built layout; onDestroy frees its drawables and sets it to null.
	 */
	static View view=null;
	static Context context;
	/**
	 * Selects the layout builder in CargarTemplate and the branch in both AsyncTasks; only 0 has
	 * code, and this class never assigns another value.
	 */
	static int id_Template=0;
	static int id_modulo=0;
	static int id_item=0;
	/**
	 * id_combo, id_product and id_product_type hold navigation parameters where the text "-1"
	 * means not preset; RespuetaCamposBooking and ActualizarPrecios use them to choose between
	 * combo, product and turn handling.
	 */
	static String id_combo="";
	static String id_product="";
	static String id_product_type="";
	static String name="";
	/**
	 * Text of the last successful settings reply, kept so ComprobarCampoLinkado can read linked
	 * values for the chosen id out of it.
	 */
	static String json_turnos="";
	/**
	 * Currency symbol of the item, appended to shown prices; it stays empty when the item has no
	 * currency or the lookup fails.
	 */
	static String simbolo="";
	/**
	 * Voucher code sent with settings and booking requests; it is cleared before each request
	 * unless flag_voucher_fitro is set.
	 */
	static String VoucherCode="";
	/**
	 * Voucher id taken from navigation; -1 means none was passed, which selects the load path
	 * without a voucher.
	 */
	static int id_voucher=-1;
	static Modulo_Generico modulo_Generico=null;
	/**
	 * True when a voucher came through navigation. It keeps VoucherCode fixed, so turn choices
	 * neither replace nor clear it and ActualizarInfoTurnos does nothing.
	 */
	static boolean flag_voucher_fitro=false;
	
	/**
	 * Form fields in server order. A field's index here is its pos_datos (stored as
	 * pos_array_clase), which can differ from its row index in Botones_Dinamicos because some
	 * field types get no row.
	 */
	static ArrayList<Campos_Leads_Reservas> Obtener_Datos_Leads = new ArrayList<Campos_Leads_Reservas>();
	/**
	 * Visible field rows only, indexed by pos_array (stored as pos_array_botones). In each row,
	 * child 1 is a RelativeLayout whose child 0 is the value view and whose child 1 holds the icon
	 * at its child 0; several methods cast along exactly that path.
	 */
	static ArrayList<LinearLayout> Botones_Dinamicos=new ArrayList<LinearLayout>();
	/**
	 * Turns from the latest successful settings reply; voucher, price and booking code match the
	 * chosen turn id against this list, so each new reply replaces what they compare with.
	 */
	static ArrayList<Turnos_Available> turnos=new ArrayList<Turnos_Available>();
	static Campaign campaign;
	static Voucher voucher;
	
	//Layout
	static LinearLayout Layout_Fondo;
	static LinearLayout Layout_Cabecera;
	static LinearLayout Layout_Botones;
	static LinearLayout Layout_Pie_Precios_Desglosados;
	static LinearLayout Layout_Pie_Boton_Action;
	//Text
	static TextView TextView_Texto_Titulo;
	static TextView TextView_Texto_Dicount;
	static TextView TextView_Charges_Acount;
	static TextView TextView_Precio_Inicial;
	static TextView TextView_Precio_Final;
	static TextView TextView_Pie_Boton_Action;
	/**
	 * Multiplier for combo and product prices, updated when the field named pax is chosen; it
	 * starts at 1 for each form.
	 */
	static int pax=1;
	/**
	 * Establishment timezone, loaded in the background task and used to format date labels in
	 * ConstruyeAlerta.
	 */
	static String timezone;
	
	/**
	 * Read from the navigation parameters in onCreateView; a missing value keeps 1, or an empty
	 * string for day and hour.
	 */
	static int pax_wtdn=1;
	static String day_wtdn="";
	static String hour_wtdn="";
	
	/**
	 * Static handle to the shown fragment, so the static request helpers can hand it to
	 * WebServices as the receiver of replies.
	 */
	public static NetworkInterface net=null;
	
	/**
	 * Only the view and Layout_Fondo are set to null here; the other static views, lists and
	 * values keep their contents until the next onCreateView resets them.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		FuncionesMemory.nullViewDrawablesRecursive(view);
		FuncionesMemory.unbindDrawables(view);
		Layout_Fondo=null;
		view=null;
		System.gc();
	}
	
	/**
	 * Builds the view before setting context, because the builders take the context from the
	 * container themselves. net is set before any request can start. A missing or non-numeric
	 * module or item parameter throws inside the outer try, so the background load never starts
	 * and the form stays empty.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		view=CargarTemplate(container,id_Template);
		context=container.getContext();
		net=this;
		Gestion_Nav_Bar.HideALLOnlyLeft();
		Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(context, "BOOK"));
		NavegacionMenuManager.setBackTabNuevoManager();
		
		// State is static and outlives the previous form, so every value is reset before the
		// navigation parameters are read; without this a new form would start with the last form's
		// fields, voucher, turns and prices.
		VoucherCode="";
		campaign=null;
		voucher=null;
		json_turnos=null;
		modulo_Generico=null;
		id_modulo=0;
		id_item=0;
		id_product="";
		id_product_type="";
		name="";
		id_voucher=-1;
		id_combo="";
		Obtener_Datos_Leads=new ArrayList<Campos_Leads_Reservas>();
		Botones_Dinamicos=new ArrayList<LinearLayout>();
		turnos=new ArrayList<Turnos_Available>();
		timezone="";
		flag_voucher_fitro=false;
		pax=1;
		simbolo="";
		
		pax_wtdn=1;
		day_wtdn="";
		hour_wtdn="";
				
		try {
			if(Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null){
				Navegacion nav=Almacen_Navegacion.Obtener_Ultimo_Elemento();
		        id_modulo=Integer.valueOf(nav.Obtener_Parametro("module"));
		        id_item=Integer.valueOf(nav.Obtener_Parametro("item"));
		        name=nav.Obtener_Parametro("name");
		        id_combo=nav.Obtener_Parametro("id_combo");
				Log.d("key","LA KEY id_modulo ES: "+id_modulo);
		        Log.d("key","LA KEY id_item ES: "+id_item);
		        Log.d("key","LA KEY id_combo ES: "+id_combo);
		        
		        // Product parameters are optional; a failed lookup keeps the empty defaults set
		        // above.
		        try {
		        	id_product=nav.Obtener_Parametro("id_product");
			        id_product_type=nav.Obtener_Parametro("id_product_tipo");
		        	Log.d("key","LA KEY id_product ES: "+id_product);
		        	Log.d("key","LA KEY id_product_type ES: "+id_product_type);
				} catch (Exception e) {
				}
		        Log.d("PRUEBA_JSON", "PARAMETROS DE ENTRADA BOOKING: " + "name " +name);
		        try {
		        	// A missing or non-numeric voucher parameter leaves id_voucher at -1, so the
		        	// background task takes the path without a voucher.
		        	id_voucher=Integer.valueOf(nav.Obtener_Parametro("voucher"));
		        	Log.d("PRUEBA_JSON", "id_voucher: " + id_voucher);
				} catch (Exception e) {}
		        try {
		        	pax_wtdn=Integer.valueOf(nav.Obtener_Parametro("pax_wtdn"));
		        	Logger.debugSR1_Full("BOOK_BUTTON", "pax_wtdn: " + pax_wtdn);
				} catch (Exception e) {}
		        try {
		        	day_wtdn=nav.Obtener_Parametro("day_wtdn");
		        	Logger.debugSR1_Full("BOOK_BUTTON", "day_wtdn: " + day_wtdn);
				} catch (Exception e) {}
		        try {
		        	hour_wtdn=nav.Obtener_Parametro("hour_wtdn");
		        	Logger.debugSR1_Full("BOOK_BUTTON", "hour_wtdn: " + hour_wtdn);
				} catch (Exception e) {}
				Log.d("key","lanzando background");
				// Name, timezone, currency and module lookups run off the UI thread; onPostExecute
				// of this task then continues to the field request.
				CargandoInfoSegundoPlano task_segundo_plano=new  CargandoInfoSegundoPlano();
				task_segundo_plano.execute();
				Log.d("key","terminando background");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return view;
	}
	
	
	/**
	 * Back leaves the form by popping the navigation stack; no form state is saved.
	 */
	@Override
	public void backTabButtonAction() {
		Almacen_Navegacion.Back_Navegation_View();
	}
	
	@Override
	public void nextTabButtonAction() {
		
	}
	
	@Override
	public void optionTabButtonAction(String identificador, int option) {
		
	}
	
	/**
	 * Receives a choice made in a dialog that ConstruyeAlerta built, and only the Booking
	 * identifier is handled. info carries pos_array, pos_datos, label_value and id_value; the two
	 * positions were stored as numbers, and org.json's getString still returns them as text, which
	 * Integer.valueOf then parses.
	 */
	@SuppressLint("NewApi")
	@Override
	public void optionTabButtonActionExtends(String identificador, int option, String info) {
		Log.d("PRUEBA_JSON", "identificador"+identificador);
		Log.d("PRUEBA_JSON", "option"+option);
		Log.d("PRUEBA_JSON", "info"+info);
		if(identificador.equals("Booking")){
			try {
				JSONObject json_alert = new JSONObject(info);
				String posicion_array_botones=json_alert.getString("pos_array");
				String posicion_array_clase=json_alert.getString("pos_datos");
				String label_value=json_alert.getString("label_value");
				String id_value=json_alert.getString("id_value");
				
				// The chosen id and label are stored on the field first, because every check that
				// follows reads them from there.
				Obtener_Datos_Leads.get(Integer.valueOf(posicion_array_clase)).setid_value_boton(id_value);
				Obtener_Datos_Leads.get(Integer.valueOf(posicion_array_clase)).settext_value_boton(label_value);
				
				// The row index is checked against the row count before the value view is cast out
				// of row child 1.
				if(Integer.valueOf(posicion_array_botones)<Botones_Dinamicos.size()){
					TextView tv=(TextView)(((RelativeLayout)Botones_Dinamicos.get(Integer.valueOf(posicion_array_botones)).getChildAt(1)).getChildAt(0));
					tv.setText(label_value);
				}
				Log.d("PRUEBA_JSON", "getpos_array_botones: "+Obtener_Datos_Leads.get(Integer.valueOf(posicion_array_clase)).getpos_array_botones());
				Log.d("PRUEBA_JSON", "getpos_array_clase: "+Obtener_Datos_Leads.get(Integer.valueOf(posicion_array_clase)).getpos_array_clase());
				Log.d("PRUEBA_JSON", "getid_value_boton: "+Obtener_Datos_Leads.get(Integer.valueOf(posicion_array_clase)).gettext_value_boton());
				Log.d("PRUEBA_JSON", "getid_value_boton: "+Obtener_Datos_Leads.get(Integer.valueOf(posicion_array_clase)).getid_value_boton());
				
				// Dependents of this field are cleared first, so the enable check that follows
				// sees them empty; for an api field the linked fields are then refilled from
				// json_turnos for the new choice.
				ComprobarChangeData(Integer.valueOf(posicion_array_clase));
				ComprobarRequiereValues();

				if(Obtener_Datos_Leads.get(Integer.valueOf(posicion_array_clase)).gettype().equals("api"))
					ComprobarCampoLinkado(Integer.valueOf(posicion_array_clase));
				
				// Voucher state is refreshed before prices, because ActualizarPrecios reads
				// VoucherCode, voucher and campaign.
				ActualizarInfoTurnos();

				// The pax field's id must be numeric here; the new count then multiplies combo and
				// product prices in ActualizarPrecios.
				if(Obtener_Datos_Leads.get(Integer.valueOf(posicion_array_clase)).getfieldName().equals("pax")){
					Log.d("TURN", "OBTENIENDO PAX EN RESPUESTA");
					pax=Integer.valueOf(Obtener_Datos_Leads.get(Integer.valueOf(posicion_array_clase)).getid_value_boton());
				}
				ActualizarPrecios();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Fills each linked field whose originField names the api field at id_campo_api.
	 * Funciones_Booking.getValueLink reads from json_turnos the originProperty values for the
	 * selected id. The class of the first key sets id_tipo (1 for Integer keys, 0 otherwise), all
	 * keys are then read with that type and copied into a map keyed by text, and the row is
	 * enabled with a fully opaque icon.
	 */
	@SuppressLint("NewApi")
	public static void ComprobarCampoLinkado(int id_campo_api) {
		Log.d("BOOKINGS", "COMPROBANDO CAMPO LINKADO: "+id_campo_api);
		for(int i=0;i<Obtener_Datos_Leads.size();i++){
			if(Obtener_Datos_Leads.get(i).gettype().equals("linked") && Obtener_Datos_Leads.get(i).getoriginField().equals(Obtener_Datos_Leads.get(id_campo_api).getfieldName())){
				// values is the map the field keeps; pre_values holds whatever key type
				// getValueLink returns.
				TreeMap< String, String > values = new TreeMap< String, String > ();  
				TreeMap< Object, String > pre_values = new TreeMap<Object, String>();  
				pre_values=Funciones_Booking.getValueLink(context, json_turnos, Obtener_Datos_Leads.get(id_campo_api).getid_value_boton(), Obtener_Datos_Leads.get(i).getoriginProperty());
				// firstKey throws NoSuchElementException on an empty map, so a linked field with
				// no values is skipped and never reaches the loop below.
				if(pre_values.isEmpty())
					continue;
				Object aObj = pre_values.firstKey();
				if(aObj instanceof Integer){
					Obtener_Datos_Leads.get(i).setid_tipo(1);
				}
				else{
					Obtener_Datos_Leads.get(i).setid_tipo(0);
				}
				for(int e=0;e<pre_values.size();e++){
					String id="";
					String label="";
					if(Obtener_Datos_Leads.get(i).getid_tipo()==0){
						// With id_tipo 0 the key array is read as text and the label is looked up
						// by that text.
						id=pre_values.keySet().toArray(new String[pre_values.size()])[e];
						label=pre_values.get(id);

					}
					else{
						// Example: keys 3 and 7 give id_tipo 1 and a map {"3": label, "7": label};
						// requests later turn the chosen id back into an Integer.
						int id_int=pre_values.keySet().toArray(new Integer[pre_values.size()])[e];
						id=String.valueOf(id_int);
						label=pre_values.get(id_int);
					}
					values.put(id,  label);  
					Log.d("key","el id es: "+id+  " value: "+label);
				}
				Obtener_Datos_Leads.get(i).setvalues(values);
				// The row is found through the row index RespuetaCamposBooking stored on the field
				// when it built the row.
				Botones_Dinamicos.get(Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones())).setEnabled(true);
				try {
					CacheImageView img=(CacheImageView)((LinearLayout)((RelativeLayout)Botones_Dinamicos.get(Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones())).getChildAt(1)).getChildAt(1)).getChildAt(0);
					// setImageAlpha exists only from API 16, so older devices fall back to
					// setAlpha; 255 is fully opaque, while 150 elsewhere marks a disabled row.
					if(Build.VERSION.SDK_INT>Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
						img.setImageAlpha(255);
					}else
						img.setAlpha(255);
				} catch (Exception e) {}
			}
		}
	}
	
	/**
	 * Undoes ComprobarCampoLinkado for the linked fields whose originField names the field at
	 * id_position. It clears their id and label and drops their value map, so a tap on the row
	 * opens no dialog. It also disables the row, dims its icon to 150 and restyles the value view
	 * with empty text.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public static void CaparCampoLinkado(int id_position) {
		for(int i=0;i<Obtener_Datos_Leads.size();i++){
			if(Obtener_Datos_Leads.get(i).gettype().equals("linked") && Obtener_Datos_Leads.get(i).getoriginField().equals(Obtener_Datos_Leads.get(id_position).getfieldName())){
				Obtener_Datos_Leads.get(i).setid_value_boton("");
				Obtener_Datos_Leads.get(i).settext_value_boton("");
				TreeMap< String, String > values=null;
				Obtener_Datos_Leads.get(i).setvalues(values);
				Botones_Dinamicos.get(Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones())).setEnabled(false);
				try {
					CacheImageView img=(CacheImageView)((LinearLayout)((RelativeLayout)Botones_Dinamicos.get(Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones())).getChildAt(1)).getChildAt(1)).getChildAt(0);
					if(Build.VERSION.SDK_INT>Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
						img.setImageAlpha(150);
					}else
						img.setAlpha(150);
				} catch (Exception e) {}
				
				// The value view sits at child 0 of the row's RelativeLayout, the same place
				// optionTabButtonActionExtends writes the chosen label.
				RelativeLayout Layout_Fondo_TextView=((RelativeLayout)Botones_Dinamicos.get(Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones())).getChildAt(1));
				TextView tv=(TextView)(Layout_Fondo_TextView.getChildAt(0));
				Funciones_Utilidades.Pon_Atributos_texto_Full("", context, "TYPED_VALUE_FIELD_STD_SECTION_BOOK_FORM_FONT", tv, 4, Gravity.LEFT|Gravity.CENTER_VERTICAL,(Utils.getTamanioMargenTemplatePorcent(context)), 0, 0, 0);
			}
		}
	}
	
	/**
	 * Clears each api field that depends on the field at position_data, either directly through
	 * its requiredFields or through a composed field in them whose composedFields include it.
	 * Example: turn requires date and pax, and pax is composed of adults and kids; changing kids
	 * clears turn's id and label, blanks its row text and clears the linked fields that hang off
	 * turn.
	 */
	public static void ComprobarChangeData(int position_data) {
		Log.d("BOOKINGS", "COMPROBANDO CAMPO LINKADO ComprobarChangeData: "+position_data);
		for(int i=0;i<Obtener_Datos_Leads.size();i++){
			// Only api fields with a requiredFields list are checked; other types never depend on
			// a change here.
			if(Obtener_Datos_Leads.get(i).gettype().equals("api") && Obtener_Datos_Leads.get(i).getrequiredFields()!=null){
				for(int j=0;j<Obtener_Datos_Leads.get(i).getrequiredFields().size();j++){
					if(Obtener_Datos_Leads.get(i).getrequiredFields().get(j).equals(Obtener_Datos_Leads.get(position_data).getfieldName())){
						Obtener_Datos_Leads.get(i).setid_value_boton("");
						Obtener_Datos_Leads.get(i).settext_value_boton("");
						
						// The api field's own row index, not position_data, picks the view to
						// blank.
						int p=Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones());
						
						RelativeLayout Layout_Fondo_TextView=((RelativeLayout)Botones_Dinamicos.get(p).getChildAt(1));
						TextView tv=(TextView)(Layout_Fondo_TextView.getChildAt(0));
						Funciones_Utilidades.Pon_Atributos_texto_Full("", context, "TYPED_VALUE_FIELD_STD_SECTION_BOOK_FORM_FONT", tv, 4, Gravity.LEFT|Gravity.CENTER_VERTICAL,(Utils.getTamanioMargenTemplatePorcent(context)), 0, 0, 0);
						// The data index i is passed here. CaparCampoLinkado compares linked fields
						// against the fieldName at that position of Obtener_Datos_Leads.
						CaparCampoLinkado(i);
					}
					// Each required name is also looked up as a field, so a composed requirement
					// is followed one level down to its sub-fields.
					int position=ObtenerPosition(Obtener_Datos_Leads.get(i).getrequiredFields().get(j));
					if(Obtener_Datos_Leads.get(position).getComposedFields()!=null && Obtener_Datos_Leads.get(position).getComposedFields().size()>0){
						for(int f=0;f<Obtener_Datos_Leads.get(position).getComposedFields().size();f++){
							if(Obtener_Datos_Leads.get(position).getComposedFields().get(f).equals(Obtener_Datos_Leads.get(position_data).getfieldName())){
								Obtener_Datos_Leads.get(i).setid_value_boton("");
								Obtener_Datos_Leads.get(i).settext_value_boton("");
								
								int p=Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones());
								
								RelativeLayout Layout_Fondo_TextView=((RelativeLayout)Botones_Dinamicos.get(p).getChildAt(1));
								TextView tv=(TextView)(Layout_Fondo_TextView.getChildAt(0));
								Funciones_Utilidades.Pon_Atributos_texto_Full("", context, "TYPED_VALUE_FIELD_STD_SECTION_BOOK_FORM_FONT", tv, 4, Gravity.LEFT|Gravity.CENTER_VERTICAL,(Utils.getTamanioMargenTemplatePorcent(context)), 0, 0, 0);
								
								CaparCampoLinkado(i);
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Runs on the background thread of CargandoInfoSegundoPlano_Voucher. It looks up the voucher
	 * by id_voucher in the user sync data and then the voucher's campaign. If no voucher is found,
	 * both stay null and no discount is shown; exceptions are logged and keep whatever was set so
	 * far.
	 */
	public static void LLamadaServicioVocuher() {
		try {
			voucher=FuncionesUserSync.getVoucherById(MenuManager.user_sync_data, context, String.valueOf(id_voucher));
			Log.d("key", "voucher voucher voucher: "+voucher);
			if(voucher!=null){
				VoucherCode=voucher.getVoucherCode();
				campaign=FuncionesUserSync.getCampaignsById(context, MenuManager.user_sync_data, String.valueOf(voucher.getcampaign()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Requests the field list for id_item with the device key and net as receiver. Without a
	 * connection, AlertaConnection shows the offline notice and also leaves the form.
	 */
	public static void LlamadaServicio() {
		if (Funciones_aux.NoHayConexion(context) == false) {
			WebServices webservice = new WebServices(context, net, 0);
			String devicekey=MenuManager.user_info.getdeviceKey();
			Logger.debugEntire("devicekey "+devicekey);
			webservice.getFieldsBooking(String.valueOf(id_item), devicekey, "");
		} else {
			AlertaConnection();
		}
	}
	
	/**
	 * Only template 0 builds a layout; any other id leaves the static view as it was and returns
	 * it.
	 */
	public static View CargarTemplate(ViewGroup container, int id_Template) {
        switch(id_Template){
            case 0:
                view=Cargar_Template_SR1(container);
                break;
            default:
            	break;
        }
		return view;
	}
	
	/**
	 * Builds the fixed frame. A scrolling body holds a header with the title and a hidden discount
	 * badge at 20% of screen height, and the Layout_Botones column that RespuetaCamposBooking
	 * fills with field rows. It also holds a hidden charges note and a footer with the price
	 * breakdown, the price block and the confirm button. The static views assigned here are the
	 * ones later methods update.
	 */
	public static View Cargar_Template_SR1(ViewGroup container) {
		// A local context is used because the static one is only set after this returns to
		// onCreateView.
		Context context=container.getContext();
		
		LinearLayout Layout_root=new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		// Setting an OnClickListener makes the root clickable, so taps on empty parts of the form
		// are consumed here.
		Layout_root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				//none
			}
		});
		
		ScrollView ScrollView_General=new ScrollView(context);
		FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		ScrollView_General.setLayoutParams(lp_ScrollView_General);
		Layout_root.addView(ScrollView_General);
		
		Layout_Fondo=new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		// Minimum height is 90% of the screen width, for example 972 px on a 1080 px wide screen.
		Layout_Fondo.setMinimumHeight((int)(Utils.getWidthDevice(context)*0.9));
		ScrollView_General.addView(Layout_Fondo);
		
		LinearLayout Layout_Contenido=new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Contenido = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Contenido.setOrientation(LinearLayout.VERTICAL);
		Layout_Contenido.setLayoutParams(lp_Layout_Contenido);
		
		Layout_Cabecera=new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Cabecera = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(Utils.getHeightDevice(context)*0.2));
		Layout_Cabecera.setOrientation(LinearLayout.HORIZONTAL);
		Layout_Cabecera.setGravity(Gravity.CENTER|Gravity.CENTER);
		Layout_Cabecera.setLayoutParams(lp_Layout_Cabecera);
		Layout_Contenido.addView(Layout_Cabecera);
		
		TextView_Texto_Titulo=new TextView(context);
		// The title takes 75% of the screen width and leaves the rest of the header row to the
		// discount badge.
		LinearLayout.LayoutParams lp_TextView_Texto_Titulo = new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(context)*0.75), LinearLayout.LayoutParams.MATCH_PARENT);
		TextView_Texto_Titulo.setLayoutParams(lp_TextView_Texto_Titulo);
		Layout_Cabecera.addView(TextView_Texto_Titulo);
		
		TextView_Texto_Dicount=new TextView(context);
		// The badge height is half the header: 0.2 × 0.5 gives 10% of screen height, the same
		// height LoadKeyDiscount requests for its background.
		LinearLayout.LayoutParams lp_TextView_Texto_Dicount = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(Utils.getHeightDevice(context)*0.2*0.50));

		TextView_Texto_Dicount.setLayoutParams(lp_TextView_Texto_Dicount);
		TextView_Texto_Dicount.setText("");
		Layout_Cabecera.addView(TextView_Texto_Dicount);
		// The badge stays hidden until a voucher or campaign discount is found.
		TextView_Texto_Dicount.setVisibility(View.INVISIBLE);
		
		Layout_Botones=new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Botones = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		int margen=Utils.getTamanioMargenTemplate(context);
		lp_Layout_Botones.setMargins(margen, 0, margen, 0);
		Layout_Botones.setOrientation(LinearLayout.VERTICAL);
		Layout_Botones.setGravity(Gravity.TOP);
		Layout_Botones.setLayoutParams(lp_Layout_Botones);
		// Keeps at least 40% of screen height for field rows even before the field list arrives.
		Layout_Botones.setMinimumHeight((int)(Utils.getHeightDevice(context)*0.4));
		Layout_Contenido.addView(Layout_Botones);
		
		TextView_Charges_Acount=new TextView(context);
		LinearLayout.LayoutParams lp_TextView_Charges_Acount = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), LinearLayout.LayoutParams.MATCH_PARENT);
		TextView_Charges_Acount.setLayoutParams(lp_TextView_Charges_Acount);
		Layout_Contenido.addView(TextView_Charges_Acount);
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "CHARGES_TO_HOTEL_ACCOUNT"), context, "NOTES_STD_SECTION_BOOK_FORM_FONT", TextView_Charges_Acount, 4, Gravity.LEFT|Gravity.CENTER_VERTICAL,(Utils.getTamanioMargenTemplatePorcent(context)), 0, (Utils.getTamanioMargenTemplatePorcent(context)), 0);
		// Shown only by ActualizarPrecios when it displays a positive price.
		TextView_Charges_Acount.setVisibility(View.INVISIBLE);
		
		LinearLayout Layout_Pie=new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Pie = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp_Layout_Pie.setMargins(margen, 0, margen, margen);
		Layout_Pie.setOrientation(LinearLayout.VERTICAL);
		Layout_Pie.setLayoutParams(lp_Layout_Pie);
		Layout_Contenido.addView(Layout_Pie);
		// Height left for the total texts: 30% of screen height minus the confirm button and one
		// margin. For example, a 1920 px screen with a 144 px button and a 24 px margin gives 576
		// − 144 − 24 = 408 px.
		int tamanio_contenido_precio=(int)((Utils.getHeightDevice(context)*0.3)-TemplateType.getTamanioBotonActionBooking(context)-margen);
		Log.d("PRUEBA_JSON", "tamanio_contenido_precio: "+tamanio_contenido_precio);
		
		// Container for the per-person price lines; ActualizarPrecios empties it and adds new
		// lines on each run.
		Layout_Pie_Precios_Desglosados=new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Pie_Precios_Desglosados = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp_Layout_Pie_Precios_Desglosados.setMargins(0, Utils.getTamanioMargenTemplate(context),0, 0);
		Layout_Pie_Precios_Desglosados.setLayoutParams(lp_Layout_Pie_Precios_Desglosados);

		Layout_Pie_Precios_Desglosados.setOrientation(LinearLayout.VERTICAL);
		Layout_Pie.addView(Layout_Pie_Precios_Desglosados);
		
		LinearLayout Layout_Pie_Precio=new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Pie_Precio = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,tamanio_contenido_precio);
		Layout_Pie_Precio.setLayoutParams(lp_Layout_Pie_Precio);
		// Bottom gravity keeps the total texts next to the confirm button when the block is taller
		// than they are.
		Layout_Pie_Precio.setGravity(Gravity.BOTTOM);
		Layout_Pie_Precio.setOrientation(LinearLayout.VERTICAL);
		Layout_Pie.addView(Layout_Pie_Precio);
		
		TextView_Precio_Inicial=new TextView(context);
		LinearLayout.LayoutParams lp_TextView_Precio_Inicial = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		TextView_Precio_Inicial.setLayoutParams(lp_TextView_Precio_Inicial);
		Funciones_Utilidades.Pon_Atributos_texto(context, "TOTAL_TITLE_STD_SECTION_BOOK_FORM_FONT", TextView_Precio_Inicial, 4,Gravity.RIGHT|Gravity.BOTTOM, 0, 0, 0, 0);
		Layout_Pie_Precio.addView(TextView_Precio_Inicial);
		
		TextView_Precio_Final=new TextView(context);
		LinearLayout.LayoutParams lp_TextView_Precio_Final = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		TextView_Precio_Final.setLayoutParams(lp_TextView_Precio_Final);
		Funciones_Utilidades.Pon_Atributos_texto(context, "TOTAL_PRICE_STD_SECTION_BOOK_FORM_FONT", TextView_Precio_Final, 4,Gravity.RIGHT|Gravity.BOTTOM, 0, 0, 0, 0);
		Layout_Pie_Precio.addView(TextView_Precio_Final);
		
		Layout_Pie_Boton_Action=new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Pie_Boton_Action = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,TemplateType.getTamanioBotonActionBooking(context));
		lp_Layout_Pie_Boton_Action.setMargins(0, Utils.getTamanioMargenTemplate(context), 0, 0);
		Layout_Pie_Boton_Action.setLayoutParams(lp_Layout_Pie_Boton_Action);
		Layout_Pie_Boton_Action.setOrientation(LinearLayout.HORIZONTAL);
		Layout_Pie.addView(Layout_Pie_Boton_Action);
		
		TextView_Pie_Boton_Action=new TextView(context);
		LinearLayout.LayoutParams lp_TextView_Texto_Boton= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		TextView_Pie_Boton_Action.setLayoutParams(lp_TextView_Texto_Boton);
		Layout_Pie_Boton_Action.addView(TextView_Pie_Boton_Action);
	
		// Returns false, so the touch is not consumed and the click listener still runs.
		Layout_Pie_Boton_Action.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN){
				 }else if(event.getAction() == MotionEvent.ACTION_UP){
				 }else if(event.getAction() == MotionEvent.ACTION_CANCEL){
				 }
				return false;
			}
		});
	
		// Disables the button at once; LoadkeyButtonConfirm(true) in onResponse, under
		// whoIsCalling 35, turns it back on. Then one booking request is sent for each field of
		// type action.
		Layout_Pie_Boton_Action.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				LoadkeyButtonConfirm(false);
				for(int j=0;j<Obtener_Datos_Leads.size();j++){
					if(Obtener_Datos_Leads.get(j).gettype().equals("action")){
						LlamadaReserva(j);
					}
				}
			}
		});
		
		Layout_Fondo.addView(Layout_Contenido);
		return Layout_root;
	}
	
	public void Cargar_Info_Template_SR1() {
		
	}
	
    /**
     * Acts only when success is 0: a whoIsCalling 9 reply is parsed as the field list and a 35
     * reply as a booking result, and other values are ignored.
     */
    @Override
	public void onResponse(int success, String content, int whoIsCalling) {
		// Before routing, a trailing literal null is cut off, so '{"success":true}null' becomes
		// '{"success":true}'; content of four characters or fewer is left as it is.
		Logger.debugEntire("onresponse de fragment booking: " +whoIsCalling+" "+success+" :"+ content);
		
		if (content.length() > 4)
			if (content.substring((content.length()) - 4, content.length()).equals("null"))
				content = content.substring(0, content.length() - 4);
		
		switch (success) {
			case 0:
				if(whoIsCalling==9){
					// A failed field list shows the server's error text through Obtener_String_Key
					// and then leaves the form, since no rows can be built.
					if (UtilsLoginAndUpdate.getSuccess(content)) {
						Logger.debugSR1_Full("BOOKINGSFIELDS", "EL CONTENIDO DE LAS LLAMADAS ES: "+content, "");
						RespuetaCamposBooking(content);
					}else{
						try {
							String message=UtilsLoginAndUpdate.getError(content);
							AlertSR1 dialog = new AlertSR1();
						    TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
					    	parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(context, "OK"));
						    dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, message), 0,0, parametros_tree);
						    dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
						} catch (Exception e) {}
						Almacen_Navegacion.Back_Navegation_View();
					}
				}else if(whoIsCalling==35){
					Log.d("key", "contenido: "+content);
					// The button is enabled again whatever the outcome, so the user can retry
					// after an error.
					LoadkeyButtonConfirm(true);
					if (UtilsLoginAndUpdate.getSuccess(content)) {
						// On success the detail screen opens first, then the module's auto-reply
						// email text shows when it is set; modulo_Generico comes from the
						// background task, and a null module only skips this alert.
						Open_Detalle(content);
						try {
							String message=modulo_Generico.getbookingAutoReplyEmail();
							if(message!=null && message.length()>0){
								AlertSR1 dialog = new AlertSR1();
							    TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
						    	parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(context, "OK"));
							    dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), message, 0,0, parametros_tree);
							    dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
							}
						} catch (Exception e) {}
					}else{
						// A failed booking keeps the form and its values and shows the localized
						// ERROR_CREATE_BOOKING text.
						try {
							AlertSR1 dialog = new AlertSR1();
						    TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
					    	parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(context, "OK"));
					    	String message=Funciones_Utilidades.Obtener_String_Key(context, "ERROR_CREATE_BOOKING");
						    dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), message , 0,0, parametros_tree);
						    dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
						} catch (Exception e) {}
					}
				}
				break;
		}
	}
    
	/**
	 * Shows texto on the header badge, using the percent or the amount font and background as
	 * Funciones_Booking.isTypePorcent(campaign) decides. The background is requested at 25% by 10%
	 * of screen height, for example 480 × 192 px on a 1920 px tall screen.
	 */
	public static void LoadKeyDiscount(Campaign campaign, String texto) {
		Log.d("FORM", "EL TEXTO ES: "+texto);
		if(Funciones_Booking.isTypePorcent(campaign)){
			Log.d("FORM", "EL TEXTO ES porcentaje: ");
			Funciones_Utilidades.Pon_Atributos_texto_Full(texto, context, "TEXT_%_DISCOUNT_RC_FONT", TextView_Texto_Dicount, 4,Gravity.CENTER|Gravity.CENTER, 0, 0, 0, 0);
			
			TextView_Texto_Dicount.setVisibility(View.VISIBLE);
			
			Funciones_Utilidades.Obtener_Image_Template(context, TextView_Texto_Dicount, 4, "BACKGROUND_%_DISCOUNT_RC_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context),(int) (Utils.getHeightDevice(context) * 0.25), (int) (Utils.getHeightDevice(context) * 0.2*0.50), 0, 0);
		}else{
			Log.d("FORM", "EL TEXTO ES valor: ");
			Funciones_Utilidades.Pon_Atributos_texto_Full(texto, context, "TEXT_$_DISCOUNT_RC_FONT", TextView_Texto_Dicount, 4,Gravity.CENTER|Gravity.CENTER, 0, 0, 0, 0);
			TextView_Texto_Dicount.setVisibility(View.VISIBLE);
			Funciones_Utilidades.Obtener_Image_Template(context, TextView_Texto_Dicount, 4, "BACKGROUND_$_DISCOUNT_RC_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context),(int) (Utils.getHeightDevice(context) * 0.25), (int) (Utils.getHeightDevice(context) * 0.2*0.50), 0, 0);
		}
	}

	/**
	 * Enables or disables the footer button and swaps its font and background to the active or
	 * inactive style. A label already present is passed back in, so restyling keeps it; with no
	 * label yet only the style is applied. The background is as wide as the screen minus one
	 * margin.
	 */
	public static void LoadkeyButtonConfirm(boolean enable) {
		Layout_Pie_Boton_Action.setEnabled(enable);
		int ancho=(Utils.getWidthDevice(context)-Utils.getTamanioMargenTemplate(context));
		
		if(enable){

			if(TextView_Pie_Boton_Action!=null && TextView_Pie_Boton_Action.getText().toString().length()>0){
				Funciones_Utilidades.Pon_Atributos_texto_Full(TextView_Pie_Boton_Action.getText().toString(), context, "TEXT_BOOK_BUTTON_ACTIVE_STD_SECTION_BOOK_FORM_FONT", TextView_Pie_Boton_Action, 4,Gravity.CENTER|Gravity.CENTER, 0, 0, 0, 0);
			}else
				 Funciones_Utilidades.Pon_Atributos_texto(context, "TEXT_BOOK_BUTTON_ACTIVE_STD_SECTION_BOOK_FORM_FONT", TextView_Pie_Boton_Action, 4,Gravity.CENTER|Gravity.CENTER, 0, 0, 0, 0);
			
			Funciones_Utilidades.Obtener_Image_Template(context, Layout_Pie_Boton_Action, 2, "BACKGROUND_BOOK_BUTTON_ACTIVE_STD_SECTION_BOOK_FORM_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), ancho, TemplateType.getTamanioBotonActionBooking(context), 0, 0);
		}else{
			
	
			 if(TextView_Pie_Boton_Action!=null && TextView_Pie_Boton_Action.getText().toString().length()>0){
	
				Funciones_Utilidades.Pon_Atributos_texto_Full(TextView_Pie_Boton_Action.getText().toString(), context, "TEXT_BOOK_BUTTON_NOT_ACTIVE_STD_SECTION_BOOK_FORM_FONT", TextView_Pie_Boton_Action, 4,Gravity.CENTER|Gravity.CENTER, 0, 0, 0, 0);
	
			}else
				 Funciones_Utilidades.Pon_Atributos_texto(context, "TEXT_BOOK_BUTTON_NOT_ACTIVE_STD_SECTION_BOOK_FORM_FONT", TextView_Pie_Boton_Action, 4,Gravity.CENTER|Gravity.CENTER, 0, 0, 0, 0);
			 
			Funciones_Utilidades.Obtener_Image_Template(context, Layout_Pie_Boton_Action, 2, "BACKGROUND_BOOK_BUTTON_NOT_ACTIVE_STD_SECTION_BOOK_FORM_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), ancho, TemplateType.getTamanioBotonActionBooking(context), 0, 0);
		}
	}

	/**
	 * Handles the settings reply for one api field, named by pos_array (row) and pos_data (field)
	 * as Llamada sent them. A successful whoIsCalling 34 reply becomes json_turnos and the new
	 * turnos list. The turns' dynamic labels fill the field's value map, keyed by turn id, and the
	 * choice dialog opens at once.
	 */
	@Override
	public void onResponseBooking(int success, String content, int whoIsCalling, int pos_array, int pos_data) {
		Logger.debugEntire("onresponse de fragment booking: " +whoIsCalling+" "+success+" :"+ content);
		
		if (content.length() > 4)
			if (content.substring((content.length()) - 4, content.length()).equals("null"))
				content = content.substring(0, content.length() - 4);
		
		switch (success) {
			case 0:
				if(whoIsCalling==34){
					if (UtilsLoginAndUpdate.getSuccess(content)) {
						// Kept for ComprobarCampoLinkado, which reads linked values from this same
						// reply once the user picks a turn.
						json_turnos=content;
						Log.d("PRUEBA_JSON", "whoIsCalling: "+whoIsCalling);
						Log.d("PRUEBA_JSON", "pos_array: "+pos_array);
						Log.d("PRUEBA_JSON", "pos_data: "+pos_data);
						Log.d("PRUEBA_JSON", "content: "+content);
						Logger.debugSR1_Basic("INICIO", "campo dinamico "+Obtener_Datos_Leads.get(pos_data).gettextField());
						TreeMap< String, String > values = new TreeMap< String, String > ();  
						turnos=Funciones_Utilidades.Obtener_Turnos_Disponibles_Field(context, content, Obtener_Datos_Leads.get(pos_data).gettextField());
						Log.d("key", "-----------------------------------Obtener_Datos_Leads.get(pos_data).gettextField(): "+Obtener_Datos_Leads.get(pos_data).gettextField());
						// Turns without a dynamic label are left out of the choices but stay in
						// turnos for voucher and price matching.
						for(int i=0;i<turnos.size();i++){
							try {
								if(turnos.get(i).getField_dynamic()!=null){
									values.put(String.valueOf(turnos.get(i).getid()),  turnos.get(i).getField_dynamic());
									Log.d("key", "-----------------------------------turnos.get(i).getField_dynamic(): "+turnos.get(i).getField_dynamic());
									Log.d("key", "-----------------------------------turnos.get(i).getid(): "+turnos.get(i).getid());
								}
							} catch (Exception e) {
							}
						}
						// id_tipo comes from the first turn only: a numeric id makes later
						// requests send the chosen id as an Integer. With no turns, id_tipo keeps
						// its earlier value and the dialog opens with no entries.
						if(turnos.size()>0){
							try {
								Integer.parseInt(turnos.get(0).getid());
								Obtener_Datos_Leads.get(pos_data).setid_tipo(1);
								Logger.debugSR1_Basic("INICIO", "pone turno de tipo 1 int, posicion turnos: "+pos_data+" obj:"+turnos.get(0).getid());
							} catch (Exception e) {
								Obtener_Datos_Leads.get(pos_data).setid_tipo(0);
								Logger.debugSR1_Basic("INICIO", "pone turno de tipo 0 string, posicion turnos: "+pos_data+" obj:"+turnos.get(0).getid());
							}
						}
						Obtener_Datos_Leads.get(pos_data).setvalues(values);
						Log.d("key", "-----------------------------------");
						ConstruyeAlerta(pos_data, Obtener_Datos_Leads.get(pos_data),pos_array);
					}else{
						// A failed reply shows the server error through
						// Funciones_Booking.getError, and the field keeps its earlier values.
						try {
							AlertSR1 dialog = new AlertSR1();
						    TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
					    	parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));
						    String message=Funciones_Booking.getError(content);
						    dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), message), 0,0, parametros_tree);
						    dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
						} catch (Exception e) {
						}
					}
				}
				break;
		  }
	}
	
	/**
	 * Replaces the field list with the one parsed from content and builds a row for each field
	 * whose type is not action, preBookingAction, hidden or composed. Each such field stores its
	 * row index and data index, and its row is added to Layout_Botones. The action field labels
	 * the footer button instead.
	 */
	@SuppressLint("NewApi")
	public static void RespuetaCamposBooking(String content) {
		Obtener_Datos_Leads=Funciones_Utilidades.Obtener_Datos_Leads(context, content);
		// Row list restarts empty, so row indexes stored on fields always start at 0 for this
		// list.
		Botones_Dinamicos=new ArrayList<LinearLayout>();
		for(int i=0;i<Obtener_Datos_Leads.size();i++){
			final int pos_datos=i;
			
			// Preselected combo or product passed in through the navigation link
			if(!id_combo.equals("-1") && Obtener_Datos_Leads.get(i).getfieldName()!=null && Obtener_Datos_Leads.get(i).getfieldName().equals("bookingItem") ){
				// A preset combo fills bookingItem with a JSON object such as {"combo":12} and
				// id_tipo 0, so requests send that JSON text as a string; prices are then
				// recomputed in combo mode.
				JSONObject jsondata=new JSONObject();
				try {
					Log.d("key", "pintando productos");
					jsondata.put("combo", Integer.parseInt(id_combo));
					Obtener_Datos_Leads.get(i).setid_tipo(0);
					Obtener_Datos_Leads.get(i).setid_value_boton(jsondata.toString());
					Obtener_Datos_Leads.get(i).settext_value_boton(jsondata.toString());
					Log.d("key", "pintando productos"+jsondata.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				ActualizarPrecios();
			}
			else if(Obtener_Datos_Leads.get(i).getfieldName()!=null && Obtener_Datos_Leads.get(i).getfieldName().equals("bookingItem") && !id_product.equals("-1") && !id_product_type.equals("-1")){
				// With no preset combo, a preset product and product type fill bookingItem the
				// same way, for example {"product":5,"productType":2}.
				JSONObject jsondata=new JSONObject();
				try {
					Log.d("key", "pintando productos");
					jsondata.put("product", Integer.parseInt(id_product));
					jsondata.put("productType", Integer.parseInt(id_product_type));
					Obtener_Datos_Leads.get(i).setid_tipo(0);
					Obtener_Datos_Leads.get(i).setid_value_boton(jsondata.toString());
					Obtener_Datos_Leads.get(i).settext_value_boton(jsondata.toString());
					Log.d("key", "pintando productos"+jsondata.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				ActualizarPrecios();
			}
			
			if(!Obtener_Datos_Leads.get(i).gettype().equals("action") && !Obtener_Datos_Leads.get(i).gettype().equals("preBookingAction") && !Obtener_Datos_Leads.get(i).gettype().equals("hidden") && !Obtener_Datos_Leads.get(i).gettype().equals("composed")){
				LinearLayout Layout_Boton=new LinearLayout(context);
				LinearLayout.LayoutParams lp_Layout_Boton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				int margen=Utils.getTamanioMargenTemplate(context);
				lp_Layout_Boton.setMargins(0, 0, 0, margen*2);
				Layout_Boton.setLayoutParams(lp_Layout_Boton);
				Layout_Boton.setOrientation(LinearLayout.VERTICAL);
				Botones_Dinamicos.add(Layout_Boton);
				
				// The row index is read right after the add, so it equals the row's place in
				// Botones_Dinamicos. Example: fields hidden, date and turn give date pos_datos 1
				// with pos_array 0, and turn pos_datos 2 with pos_array 1.
				final int pos_array=Botones_Dinamicos.size()-1;
				Obtener_Datos_Leads.get(pos_datos).setpos_array_botones(String.valueOf(pos_array));
				Obtener_Datos_Leads.get(pos_datos).setpos_array_clase(String.valueOf(pos_datos));
				
				// Text fields get an EditText whose typed text becomes the field's label; other
				// types show a TextView that a dialog choice fills.
				if(Obtener_Datos_Leads.get(pos_datos).gettype().equals("text")){
					TextView TextView_Texto_Boton=new TextView(context);
					LinearLayout.LayoutParams lp_TextView_Texto_Boton= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					TextView_Texto_Boton.setLayoutParams(lp_TextView_Texto_Boton);
					Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, Obtener_Datos_Leads.get(i).getfielText()), context, "FIELD_NAME_STD_SECTION_BOOK_FORM_FONT", TextView_Texto_Boton, 4, Gravity.LEFT|Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, Utils.getTamanioMargenTemplatePorcent(context)/2);
					Layout_Boton.addView(TextView_Texto_Boton);
					
					RelativeLayout Layout_Fondo_TextView=new RelativeLayout(context);
					LinearLayout.LayoutParams lp_Layout_Fondo_TextView= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, TemplateType.getTamanioBotonesBookings(context));
					Layout_Fondo_TextView.setLayoutParams(lp_Layout_Fondo_TextView);
					Layout_Boton.addView(Layout_Fondo_TextView);
					
					final EditText EditText_Texto_Boton=new EditText(context);
					RelativeLayout.LayoutParams lp_EditText_Texto_Boton= new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, TemplateType.getTamanioBotonesBookings(context));
					// The right margin leaves room for the icon, 10% of screen width plus one
					// margin; when no icon loads, the margin shrinks to one margin.
					lp_EditText_Texto_Boton.setMargins(Utils.getTamanioMargenTemplatePorcent(context), 0, (int)(Utils.getWidthDevice(context)*0.1)+Utils.getTamanioMargenTemplate(context), 0);
					lp_EditText_Texto_Boton.addRule(RelativeLayout.CENTER_VERTICAL);
					EditText_Texto_Boton.setLayoutParams(lp_EditText_Texto_Boton);
					EditText_Texto_Boton.setBackgroundColor(Color.TRANSPARENT);
					Funciones_Utilidades.Pon_Atributos_texto(context, "TYPED_VALUE_FIELD_STD_SECTION_BOOK_FORM_FONT", EditText_Texto_Boton, 5, Gravity.LEFT|Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
					Layout_Fondo_TextView.addView(EditText_Texto_Boton);
					
					//Manejamos si tenemos icono
					try {
						int tamanio_icon=(int) (Utils.getWidthDevice(context)*0.1);
						LinearLayout Layout_Fondo_Icon=new LinearLayout(context);
						RelativeLayout.LayoutParams lp_Layout_Fondo_Icon = new RelativeLayout.LayoutParams(Utils.getTamanioMargenTemplate(context)+tamanio_icon, tamanio_icon);
						lp_Layout_Fondo_Icon.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						lp_Layout_Fondo_Icon.addRule(RelativeLayout.CENTER_VERTICAL);
						Layout_Fondo_Icon.setLayoutParams(lp_Layout_Fondo_Icon);
						Layout_Fondo_Icon.setGravity(Gravity.LEFT);
						Layout_Fondo_TextView.addView(Layout_Fondo_Icon);
			
						CacheImageView ImageView_Icon = new CacheImageView(context);
						LinearLayout.LayoutParams lp_ImageView_Icon = new LinearLayout.LayoutParams(tamanio_icon, tamanio_icon);
						lp_ImageView_Icon.setMargins(0, 0, Utils.getTamanioMargenTemplatePorcent(context), 0);
						ImageView_Icon.setLayoutParams(lp_ImageView_Icon);
						Layout_Fondo_Icon.addView(ImageView_Icon);
						// The same params object is edited and set again, so the narrower margin
						// takes effect.
						if(!Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), ImageView_Icon, 8, Obtener_Datos_Leads.get(pos_datos).getIconKey(), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), tamanio_icon, tamanio_icon, 0, 0,3)){
							lp_EditText_Texto_Boton.setMargins(Utils.getTamanioMargenTemplatePorcent(context), 0, Utils.getTamanioMargenTemplate(context), 0);
							lp_EditText_Texto_Boton.addRule(RelativeLayout.CENTER_VERTICAL);
							EditText_Texto_Boton.setLayoutParams(lp_EditText_Texto_Boton);
						}
					} catch (Exception e) {}
					
					//Aplicar cuadro
					int ancho_boton=(Utils.getWidthDevice(context)-margen*2);
					// The row box is drawn as a bitmap sized to the row, with white and grey
					// colors and two sizes of 1% and 0.5% of screen width.
					Drawable fondo_button = new BitmapDrawable(context.getResources(),UtilsDraw.CreateBackgroundBorder(ancho_boton, TemplateType.getTamanioBotonesBookings(context), (int)(Utils.getWidthDevice(context)*0.01),Color.WHITE, (int)(Utils.getWidthDevice(context)*0.005), Color.GRAY));
					int sdk = android.os.Build.VERSION.SDK_INT;
					// setBackground exists only from API 16, so older devices use
					// setBackgroundDrawable.
					if(sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) 
					    Layout_Fondo_TextView.setBackgroundDrawable(fondo_button);
					else
					   Layout_Fondo_TextView.setBackground(fondo_button);
			         
					EditText_Texto_Boton.addTextChangedListener(new TextWatcher() {

			                 public void afterTextChanged(Editable s) {
			                 }

			                 public void beforeTextChanged(CharSequence s, int start,
			                     int count, int after) {
			                 }

			                 // Each edit stores the whole text as the label, which
			                 // ComprobarFieldRequiere and LlamadaReserva read; the id value is not
			                 // touched.
			                 public void onTextChanged(CharSequence s, int start,
			                     int before, int count) {
			                	 Obtener_Datos_Leads.get(pos_datos).settext_value_boton(EditText_Texto_Boton.getText().toString());
			                	 Log.d("PRUEBA_JSON", "ACTUALIZANDO CONTENIDO EN LA CLASE: "+Obtener_Datos_Leads.get(pos_datos).gettext_value_boton());
			                 }
			          });
					
				}else{
					TextView TextView_Texto_Boton_Name=new TextView(context);
					LinearLayout.LayoutParams lp_TextView_Texto_Boton_Name = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					TextView_Texto_Boton_Name.setLayoutParams(lp_TextView_Texto_Boton_Name);
					Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, Obtener_Datos_Leads.get(i).getfielText()), context, "FIELD_NAME_STD_SECTION_BOOK_FORM_FONT", TextView_Texto_Boton_Name, 4, Gravity.LEFT|Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, Utils.getTamanioMargenTemplatePorcent(context)/2);
					Layout_Boton.addView(TextView_Texto_Boton_Name);
		
					RelativeLayout Layout_Fondo_TextView=new RelativeLayout(context);
					LinearLayout.LayoutParams lp_Layout_Fondo_TextView= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, TemplateType.getTamanioBotonesBookings(context));
					Layout_Fondo_TextView.setLayoutParams(lp_Layout_Fondo_TextView);
					Layout_Boton.addView(Layout_Fondo_TextView);
					
					//Aplicar cuadro
					int ancho_boton=(Utils.getWidthDevice(context)-margen*2);
					Drawable fondo_button = new BitmapDrawable(context.getResources(),UtilsDraw.CreateBackgroundBorder(ancho_boton, TemplateType.getTamanioBotonesBookings(context), (int)(Utils.getWidthDevice(context)*0.01),Color.WHITE, (int)(Utils.getWidthDevice(context)*0.005), Color.GRAY));
					int sdk = android.os.Build.VERSION.SDK_INT;
					if(sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) 
					    Layout_Fondo_TextView.setBackgroundDrawable(fondo_button);
					else
					   Layout_Fondo_TextView.setBackground(fondo_button);
					    
					// The value TextView goes into child 0 of the RelativeLayout, where
					// optionTabButtonActionExtends and the clearing methods find it.
					TextView TextView_Texto_Boton=new TextView(context);
					RelativeLayout.LayoutParams lp_TextView_Texto_Boton= new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, TemplateType.getTamanioBotonesBookings(context));
					lp_TextView_Texto_Boton.setMargins(Utils.getTamanioMargenTemplatePorcent(context), 0, (int)(Utils.getWidthDevice(context)*0.1)+Utils.getTamanioMargenTemplate(context), 0);
					lp_TextView_Texto_Boton.addRule(RelativeLayout.CENTER_VERTICAL);
					TextView_Texto_Boton.setLayoutParams(lp_TextView_Texto_Boton);
					Funciones_Utilidades.Pon_Atributos_texto(context, "TYPED_VALUE_FIELD_STD_SECTION_BOOK_FORM_FONT", TextView_Texto_Boton, 4, Gravity.LEFT|Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
					Layout_Fondo_TextView.addView(TextView_Texto_Boton);
				
					//Manejamos si tenemos icono
					try {
						int tamanio_icon=(int) (Utils.getWidthDevice(context)*0.1);
						LinearLayout Layout_Fondo_Icon=new LinearLayout(context);
						RelativeLayout.LayoutParams lp_Layout_Fondo_Icon = new RelativeLayout.LayoutParams(Utils.getTamanioMargenTemplate(context)+tamanio_icon, tamanio_icon);
						lp_Layout_Fondo_Icon.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						lp_Layout_Fondo_Icon.addRule(RelativeLayout.CENTER_VERTICAL);
						Layout_Fondo_Icon.setLayoutParams(lp_Layout_Fondo_Icon);
						Layout_Fondo_Icon.setGravity(Gravity.LEFT);
						Layout_Fondo_TextView.addView(Layout_Fondo_Icon);
			
						CacheImageView ImageView_Icon = new CacheImageView(context);
						LinearLayout.LayoutParams lp_ImageView_Icon = new LinearLayout.LayoutParams(tamanio_icon, tamanio_icon);
						lp_ImageView_Icon.setMargins(0, 0, Utils.getTamanioMargenTemplatePorcent(context), 0);
						ImageView_Icon.setLayoutParams(lp_ImageView_Icon);
						Layout_Fondo_Icon.addView(ImageView_Icon);
						if(!Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), ImageView_Icon, 8, Obtener_Datos_Leads.get(pos_datos).getIconKey(), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), tamanio_icon, tamanio_icon, 0, 0,3)){
							lp_TextView_Texto_Boton.setMargins(Utils.getTamanioMargenTemplatePorcent(context), 0, Utils.getTamanioMargenTemplate(context), 0);
							lp_TextView_Texto_Boton.addRule(RelativeLayout.CENTER_VERTICAL);
							TextView_Texto_Boton.setLayoutParams(lp_TextView_Texto_Boton);
						}
					} catch (Exception e) {}
				}
				
				// A field without json_value starts with a disabled row and a dimmed icon. A
				// disabled view does not run its click listener, so the row ignores taps until
				// ComprobarRequiereValues or ComprobarCampoLinkado enables it.
				if(Obtener_Datos_Leads.get(i).getjson_value()==null){
					Layout_Boton.setEnabled(false);
					try {
						CacheImageView img=(CacheImageView)((LinearLayout)((RelativeLayout)Botones_Dinamicos.get(pos_array).getChildAt(1)).getChildAt(1)).getChildAt(0);
						if(Build.VERSION.SDK_INT>Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
							img.setImageAlpha(150);
						}else{
							img.setAlpha(150);
						}
					} catch (Exception e) {}
				}
				
				// Returns false, so the click listener below still runs.
				Layout_Boton.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if(event.getAction() == MotionEvent.ACTION_DOWN){
						 }else if(event.getAction() == MotionEvent.ACTION_UP){
						 }else if(event.getAction() == MotionEvent.ACTION_CANCEL){
						 }
						return false;
					}
				});
				Layout_Boton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// api fields ask the server for their choices, and only when they carry a
						// url. Other fields open the dialog from their stored values, and a field
						// with no values does nothing on tap.
						if(Obtener_Datos_Leads.get(pos_datos).gettype().equals("api")){
							if(Obtener_Datos_Leads.get(pos_datos).geturl()!=null && Obtener_Datos_Leads.get(pos_datos).geturl().length()>0){
								Llamada(pos_array, pos_datos);
							}
						}else if(Obtener_Datos_Leads.get(pos_datos).getvalues()!=null){
							ConstruyeAlerta(pos_datos, Obtener_Datos_Leads.get(pos_datos),pos_array);
						}
					}
				});
				Layout_Botones.addView(Layout_Boton);
			}else if(Obtener_Datos_Leads.get(i).gettype().equals("action")) {
				// The action field sets the footer text; the button starts enabled only when the
				// field has no required fields.
				TextView_Pie_Boton_Action.setText(Funciones_Utilidades.Obtener_String_Key(context, Obtener_Datos_Leads.get(i).getfielText()));
				if(Obtener_Datos_Leads.get(i).getrequiredFields()!=null)
					LoadkeyButtonConfirm(false);
				else
					LoadkeyButtonConfirm(true);
			}
			int margen=Utils.getTamanioMargenTemplate(context);
			// Runs on every pass with the same name, so the title is set once the loop has run at
			// least once; an empty field list leaves it unset.
			Funciones_Utilidades.Pon_Atributos_texto_Full(name, context, "ITEM_NAME_STD_SECTION_BOOK_FORM_FONT", TextView_Texto_Titulo, 4, Gravity.LEFT|Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0, Utils.getTamanioMargenTemplatePorcent(context), 0);
		}
	}
	
	// Sorts entries by value, numerically when both values are integers, otherwise as text
	static <K, V extends Comparable<? super V>> SortedSet<Map.Entry<K, V>> entriesSortedByValues(Map<K, V> map) {
		// Two entries that compare equal count as one element of the TreeSet, so of two ids with
		// the same label only the first one added stays. Example: "9" and "10" sort as numbers
		// with 9 first, while "9" against "A" falls back to text order.
		SortedSet<Map.Entry<K, V>> sortedEntries = new TreeSet<Map.Entry<K, V>>(new Comparator<Map.Entry<K, V>>() {
			@Override
			public int compare(Map.Entry<K, V> e1, Map.Entry<K, V> e2) {
				int compareTo;
				try {
					Logger.debugSR1_Full("BUGS_CLIENT", "e2.getValue(): "+String.valueOf(e2.getValue()), "");
					compareTo=Integer.valueOf((String) e1.getValue()).compareTo(Integer.valueOf((String) e2.getValue()));
				} catch (Exception e) {
					Logger.debugSR1_Full("BUGS_CLIENT", "catch catch catch e2.getValue(): "+String.valueOf(e2.getValue()), "");
					compareTo=e1.getValue().compareTo(e2.getValue());
				}
				return compareTo;
			}
		});
		sortedEntries.addAll(map.entrySet());
		return sortedEntries;
	}
	
	/**
	 * Opens the choice dialog for one field. Each value, in label order, becomes a JSON entry
	 * keyed "0", "1" and so on. An entry carries the id, the shown label, the field's name and
	 * class, and both positions, so optionTabButtonActionExtends can find the field and row once
	 * the user picks it. Any exception, such as a null value map, is caught and no dialog opens.
	 */
	public static void ConstruyeAlerta(int pos_datos, Campos_Leads_Reservas campos_Leads_Reservas, int pos_array) {
		try {
			AlertSR1 dialog = new AlertSR1();
			TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
			TreeMap<String, String> valores=campos_Leads_Reservas.getvalues();
			int pos=0;
			for(Map.Entry<String, String> pair : entriesSortedByValues(valores)){
				String id=pair.getKey();
				String label=pair.getValue();
				Log.d("key", "-----------------------------------KEY_RETURN: "+id);
				Log.d("key", "-----------------------------------LABEL_RETURN: "+label);
				JSONObject json_alert=null;
				try {
					json_alert=new JSONObject();
					json_alert.put("tipo", "booking");
					json_alert.put("id_value", id);
					// Date labels are reformatted with the establishment timezone for display
					// only; id_value keeps the raw id.
					if(campos_Leads_Reservas.gettype().equals("date")){
						label=Funciones_Booking.GetFechaFormat(label, context, timezone);
					}
					json_alert.put("label_value", label);
					json_alert.put("name", campos_Leads_Reservas.getfielText());
					json_alert.put("class", campos_Leads_Reservas.getjson_string());
					json_alert.put("pos_array", pos_array);
					json_alert.put("pos_datos", pos_datos);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				parametros_tree.put(String.valueOf(pos), json_alert.toString());
				pos++;
			}
			// The "Booking" type given to the dialog is the identifier
			// optionTabButtonActionExtends checks before acting on a choice.
			dialog.init(MenuManager.getMe(), "Booking", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), campos_Leads_Reservas.getfielText()), "", 0, 4, parametros_tree);
			dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
		} catch (Exception e) {}
	}

	/**
	 * Returns the label of the last field with that name that has a non-empty label, or an empty
	 * string when none matches.
	 */
	public static String ObtenerValue(String Field) {
		String valor="";
		for(int i=0;i<Obtener_Datos_Leads.size();i++){
			if(Obtener_Datos_Leads.get(i).getfieldName()!=null && Obtener_Datos_Leads.get(i).getfieldName().equals(Field)  && Obtener_Datos_Leads.get(i).gettext_value_boton().length()>0){
				valor=Obtener_Datos_Leads.get(i).gettext_value_boton();
			}
		}
		return valor;
	}
	
	/**
	 * Returns the index of the last field with that name, or -1 when none matches.
	 */
	public static int ObtenerPosition(String Field) {
		int valor=-1;
		for(int i=0;i<Obtener_Datos_Leads.size();i++){
			if(Obtener_Datos_Leads.get(i).getfieldName()!=null && Obtener_Datos_Leads.get(i).getfieldName().equals(Field)){
				valor=i;
			}
		}
		return valor;
	}

	/**
	 * Tells whether the named field has a value. A plain field counts once its label is non-empty.
	 * A composed field counts only when all its composedFields do, checked recursively, and then
	 * its id value becomes a JSON object of those sub-values, as numbers where they parse. For
	 * example, adults 2 and kids 1 give {"adults":2,"kids":1}, which Llamada and LlamadaReserva
	 * read as its id.
	 */
	public static boolean ComprobarFieldRequiere(String Field) {
		boolean valido=false;
		
		for(int i=0;i<Obtener_Datos_Leads.size();i++){
			Log.d("key", "Obtener_Datos_Leads.get(i).getfieldName(): "+Obtener_Datos_Leads.get(i).getfieldName());
			Log.d("key", "Field: "+Field);
			
			if(Obtener_Datos_Leads.get(i).getfieldName()!=null && Obtener_Datos_Leads.get(i).getfieldName().equals(Field) ){
				if(Obtener_Datos_Leads.get(i).gettype().equals("composed")) {
					if(Obtener_Datos_Leads.get(i).getComposedFields()!=null && Obtener_Datos_Leads.get(i).getComposedFields().size()>0){
						JSONObject objeto=new JSONObject();
						try {
							// The first empty sub-field stops the loop and leaves valido false; a
							// composed field with no sub-fields also stays false.
							for(int h=0;h<Obtener_Datos_Leads.get(i).getComposedFields().size();h++){
								if(!ComprobarFieldRequiere(Obtener_Datos_Leads.get(i).getComposedFields().get(h))){
									valido=false;
									break;
								}else{
									try {
										objeto.put(Obtener_Datos_Leads.get(i).getComposedFields().get(h), Integer.valueOf(ObtenerValue(Obtener_Datos_Leads.get(i).getComposedFields().get(h))));
									} catch (Exception e) {
										objeto.put(Obtener_Datos_Leads.get(i).getComposedFields().get(h), ObtenerValue(Obtener_Datos_Leads.get(i).getComposedFields().get(h)));
									}
									valido=true;
								}
							}
							if(valido){
								Log.d("key", "*****************************************");
								Log.d("key", "NAME: "+Obtener_Datos_Leads.get(i).getfieldName());
								Log.d("key", "TEXT: "+Obtener_Datos_Leads.get(i).getfielText());
								Obtener_Datos_Leads.get(i).setid_value_boton(objeto.toString());
								Log.d("key", "VALUE: "+Obtener_Datos_Leads.get(i).getvalueField());
							}
						} catch (JSONException e) {
							valido=false;
							e.printStackTrace();
						}
						
					}
				}else if(Obtener_Datos_Leads.get(i).gettext_value_boton().length()>0) {
					// Any other type counts as filled once its label is non-empty, whatever its id
					// holds.
					valido=true;
				}
			}
		}
		return valido;
	}

	/**
	 * Collects the id of every field named in the api field's requiredFields, as text for id_tipo
	 * 0 and as an Integer otherwise, then requests its settings with the field's url. A required
	 * field with id_tipo 1 must hold a numeric id here, or Integer.valueOf throws out of this
	 * method.
	 */
	public static void Llamada(int pos_array, int position_data) {
		TreeMap< String, Object > values = new TreeMap< String, Object > ();  
	   
		for(int j=0;j<Obtener_Datos_Leads.get(position_data).getrequiredFields().size();j++){
			// Names are matched against the whole field list, so a name shared by several fields
			// keeps the last match's value in the map.
			for(int i=0;i<Obtener_Datos_Leads.size();i++){
				if(Obtener_Datos_Leads.get(position_data).getrequiredFields().get(j).equals(Obtener_Datos_Leads.get(i).getfieldName()) ){
					Object o;
					if(Obtener_Datos_Leads.get(i).getid_tipo()==0){
						o = Obtener_Datos_Leads.get(i).getid_value_boton();
						Log.d("key", "EL VALOR DEL JSON BOOKINGITEM ES: "+o);
						Log.d("key", "EL VALOR DEL JSON BOOKINGITEM ES____: "+Obtener_Datos_Leads.get(i).getid_value_boton());
					}
					else{
						int value=Integer.valueOf(Obtener_Datos_Leads.get(i).getid_value_boton());
						o = value;
					}
					values.put(Obtener_Datos_Leads.get(i).getfieldName(), o);
				}
			}
		}
		
		if (Funciones_aux.NoHayConexion(context) == false) {
			WebServices webservice = new WebServices(context, net, 0);
			String devicekey=MenuManager.user_info.getdeviceKey();
			Logger.debugEntire("devicekey "+devicekey);
			// Without a navigation voucher the code is cleared, so a code taken from an earlier
			// turn choice is not sent with this request.
			if(!flag_voucher_fitro)
				VoucherCode="";
			Logger.debugSR1_Full("key", "flag_voucher_fitro: "+flag_voucher_fitro, "");
			Logger.debugSR1_Full("key", "VoucherCode"+VoucherCode, "");
			Logger.debugSR1_Full("BOOKINGSFIELDS", "BOOKINGSFIELDS: "+"pos_array: "+pos_array+" position_data: "+ position_data, "");
			// Both positions are passed along; onResponseBooking takes the same pair to fill the
			// right field and row.
			webservice.getsettingFieldsBooking(String.valueOf(id_item), devicekey, Obtener_Datos_Leads.get(position_data).geturl(), values, VoucherCode,pos_array, position_data);
		} else {
			AlertaConnection();
		}
	}

	/**
	 * Builds the booking for the action field at position. Its required fields go in by id, typed
	 * by id_tipo; optional and linked fields that have a label follow, and the request is sent
	 * with VoucherCode. Later puts replace earlier ones, so an optional field that is also
	 * required ends up sent as its label unless its valueField is id.
	 */
	public static void LlamadaReserva(int position) {
		TreeMap< String, Object > values = new TreeMap< String, Object > ();  
		    
		for(int j=0;j<Obtener_Datos_Leads.get(position).getrequiredFields().size();j++){
			for(int i=0;i<Obtener_Datos_Leads.size();i++){
				
				if(Obtener_Datos_Leads.get(position).getrequiredFields().get(j).equals(Obtener_Datos_Leads.get(i).getfieldName()) ){
					//NECESARIO PASAR AL VOUCHER
					if(Obtener_Datos_Leads.get(i).getvoucherInfoEnabled() && !flag_voucher_fitro){
						// For fields with voucher info, and only without a navigation voucher, the
						// turn whose id matches the chosen id gives VoucherCode when it has
						// voucher data. Ids compare as numbers when both parse, so "07" matches
						// "7", and as text otherwise.
						for(int m=0;m<turnos.size();m++){
							boolean esigualelid=false;
							try {
								Integer.parseInt(turnos.get(m).getid());
								if(Integer.parseInt(turnos.get(m).getid())==Integer.valueOf(Obtener_Datos_Leads.get(i).getid_value_boton())){
									esigualelid=true;
								}
							} catch (Exception e) {
								try {
									if(turnos.get(m).getid().equals(Obtener_Datos_Leads.get(i).getid_value_boton())){
										esigualelid=true;
									}
								} catch (Exception e1) {}
							}
							if(esigualelid && turnos.get(m).getJson_voucher()!=null){
								Log.d("key", "el voucher code turnos es: "+turnos.get(m).getJson_voucher());
								VoucherCode=turnos.get(m).getId_Voucher(context);
								Log.d("key", "el voucher code turnos es: "+VoucherCode);
							}
						}
					}
					// Same typing rule as Llamada: id_tipo 0 sends the id as text, anything else
					// parses it to an Integer.
					Object o;
					
					if(Obtener_Datos_Leads.get(i).getid_tipo()==0)
						o = Obtener_Datos_Leads.get(i).getid_value_boton();
					else{
						int value=Integer.valueOf(Obtener_Datos_Leads.get(i).getid_value_boton());
						o = value;
					}
					Logger.debugSR1_Basic("INICIO", "PARAM "+Obtener_Datos_Leads.get(i).getfieldName()+ " tipoid "+Obtener_Datos_Leads.get(i).getid_tipo()+" "+ o+" posicion "+i);
					values.put(Obtener_Datos_Leads.get(i).getfieldName(), o );
				}
			}
		}
		
		for(int h=0;h<Obtener_Datos_Leads.size();h++){
			// Optional fields with a label are sent by label, except those whose valueField is id,
			// which are left to the required-field pass.
			if(Obtener_Datos_Leads.get(h).getoptional()){
				if(Obtener_Datos_Leads.get(h).gettext_value_boton().length()>0){
					if(Obtener_Datos_Leads.get(h).getvalueField()==null || !Obtener_Datos_Leads.get(h).getvalueField().equals("id")){
						values.put(Obtener_Datos_Leads.get(h).getfieldName(), Obtener_Datos_Leads.get(h).gettext_value_boton());
					}
				}
			}else if(Obtener_Datos_Leads.get(h).gettype().equals("linked")){
				// Linked fields with a label send their id, typed by id_tipo, when valueField is
				// id, and their label otherwise; empty ones are left out.
				if(Obtener_Datos_Leads.get(h).gettext_value_boton().length()>0){
					if(Obtener_Datos_Leads.get(h).getvalueField()!=null && Obtener_Datos_Leads.get(h).getvalueField().equals("id")){
						Object o;
						
						if(Obtener_Datos_Leads.get(h).getid_tipo()==0)
							o = Obtener_Datos_Leads.get(h).getid_value_boton();
						else{
							int value=Integer.valueOf(Obtener_Datos_Leads.get(h).getid_value_boton());
							o = value;
						}
						
						values.put(Obtener_Datos_Leads.get(h).getfieldName(), o);
						
					}else
						values.put(Obtener_Datos_Leads.get(h).getfieldName(), Obtener_Datos_Leads.get(h).gettext_value_boton());
					
				}
			}
		}
		if (Funciones_aux.NoHayConexion(context) == false) {
			Log.d("key", "el voucher code final es: "+VoucherCode);
			WebServices webservice = new WebServices(context, net, 0);
			String devicekey=MenuManager.user_info.getdeviceKey();
			webservice.getcreateBooking(String.valueOf(id_item), devicekey, Obtener_Datos_Leads.get(position).geturl(), values, VoucherCode);
		} else {
			AlertaConnection();
		}
	}
	
	/**
	 * Pushes a navigation entry for screen 69 with the booking reply as info_json, plus the item
	 * name and the module and item ids, then shows that screen through ManagerInterno. The entry
	 * is added before show, the same way this form reads its own parameters from the last
	 * navigation element in onCreateView.
	 */
	public static void Open_Detalle(String json) {
		TreeMap<String, String> parametros_tree=new TreeMap<String,String>();
		
		parametros_tree.put("doble_back", "1");
		parametros_tree.put("name", name);
		parametros_tree.put("title", Funciones_Utilidades.Obtener_String_Key(context, "BOOKING_SUMMARY"));
		parametros_tree.put("info_json", json);
		parametros_tree.put("module", String.valueOf(id_modulo));
		parametros_tree.put("id", String.valueOf(id_item));
		parametros_tree.put("tipo_detalle", String.valueOf(0));
		parametros_tree.put("viene_de_reservar", "viene_de_reservar");
		Navegacion nav_alert = new Navegacion(69, 0, parametros_tree);
		Almacen_Navegacion.Aniadir_Elemento(nav_alert);
		ManagerInterno.show(69, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(69));
	          
	}
	
	/**
	 * Shows the localized NO_CONNECTION notice and then goes back, so any request that finds no
	 * connection also closes the form.
	 */
	public static void AlertaConnection() {
		try {
			AlertSR1 dialog = new AlertSR1();
		    TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
		    dialog.init(context, ManagerInterno.TIPO_POUP_TOAST_GENERIC, "", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"), 0,2, parametros_tree);
		    dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
		    Almacen_Navegacion.Back_Navegation_View();
		} catch (Exception e) {}
	}
	
	/**
	 * Loads the form's header data off the UI thread. Back on the UI thread it sets the
	 * background, disables the confirm button and starts either the voucher lookup or the field
	 * request.
	 */
	private class CargandoInfoSegundoPlano  extends AsyncTask<Integer, Void, Boolean>{

		protected void onPreExecute(){

		}

		@Override
		protected void onPostExecute(Boolean success) {
			switch (id_Template) {
			case 0:
				Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "MAIN_BACKGROUND_BOOK_FORM_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);
				// The button starts disabled; RespuetaCamposBooking or ComprobarRequiereValues
				// enables it once the action field's requirements allow.
				LoadkeyButtonConfirm(false);
				try {
					if(id_voucher!=-1){
						Log.d("key", "el id_voucher pasado es: "+id_voucher);
						// The flag is set before the voucher task runs, so every later request
						// keeps the navigation voucher.
						flag_voucher_fitro=true;
						CargandoInfoSegundoPlano_Voucher task_segundo_plano=new  CargandoInfoSegundoPlano_Voucher();
						task_segundo_plano.execute();
					}else{
						flag_voucher_fitro=false;
						LlamadaServicio();
					}
				} catch (Exception e) {
					// Any failure here falls back to the path without a voucher, so the field list
					// is still requested.
					flag_voucher_fitro=false;
					LlamadaServicio();
				}
				break;
			default:
				break;
		}
		}

		@Override
		protected Boolean doInBackground(Integer... arg0) {
			// Static fields written here are visible in onPostExecute, because AsyncTask runs that
			// on the UI thread after doInBackground has finished.
			name=Funciones_Booking.ObtenerNameBookingForm(context, name, String.valueOf(id_modulo), String.valueOf(id_item), id_product, id_product_type, String.valueOf(id_combo));
			
			Establishment establishmentUpdate=Funciones_Utilidades.Obtener_Datos_Hotel(context);
			timezone=establishmentUpdate.gettimezone();
			// modulo_Generico is read again after a successful booking to get the auto-reply email
			// text.
			modulo_Generico=Funciones_Utilidades.Obtener_Item_Modulo(id_modulo, id_item, context,null,null);
			int id=Funciones_Utilidades.Obtener_Currency_Item(String.valueOf(id_modulo), String.valueOf(id_item), context);
			// An id of -1 means no currency and leaves simbolo empty; a failed symbol lookup also
			// leaves it empty.
			if(id!=-1){
				try {
					simbolo=Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context, String.valueOf(id)).getsymbol();
				} catch (Exception e) {
					simbolo="";
				}
			}
			
			
			// Analytics
            try{

                // The screen name is "Form - ", then the module's menu title and a space when that
                // title is set, then the module's analytics title; any failure just skips
                // analytics.
                String str_titulo_analytics = "";
                String str_titulo_aux = (Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(id_modulo, context));

                if(Utils.checkStr(str_titulo_aux)){
                    str_titulo_analytics = str_titulo_aux + " ";
                }

                String name_modulo = modulo_Generico.getTitulo_analytics();

                AnalyticsUtils.setScreenAnalytics("Form - " +str_titulo_analytics + name_modulo, context, true);
            }catch (Exception e) {
            }

			return true;
		}

	}
	
	
	/**
	 * Recomputes, for every field with required fields, whether it can be used. All required
	 * fields must have values according to ComprobarFieldRequiere, and any field whose originField
	 * names a required field must have a label. Passing fields enable their row and a fully opaque
	 * icon, or the confirm button for the action field; failing ones are disabled and dimmed,
	 * except preBookingAction fields, which are never disabled here.
	 */
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public static void ComprobarRequiereValues() {
		Log.d("BOOKINGS", "ComprobarRequiereValues: ");
		for(int i=0;i<Obtener_Datos_Leads.size();i++){
			if(Obtener_Datos_Leads.get(i).getrequiredFields()!=null && Obtener_Datos_Leads.get(i).getrequiredFields().size()>0){
				boolean field_enable=false;
				for(int j=0;j<Obtener_Datos_Leads.get(i).getrequiredFields().size();j++){

					if(!ComprobarFieldRequiere(Obtener_Datos_Leads.get(i).getrequiredFields().get(j))){
						field_enable=false;
						break;
					}
					// The flag ends true unless a field that originates from this required name
					// has an empty label, which sets false and breaks. Example: turn requires date
					// and a linked field has originField date with an empty label, so turn stays
					// disabled.
					for(int p=0;p<Obtener_Datos_Leads.size();p++){
						if(Obtener_Datos_Leads.get(p).getoriginField()!=null && Obtener_Datos_Leads.get(p).getoriginField().equals(Obtener_Datos_Leads.get(i).getrequiredFields().get(j))){

							if(Obtener_Datos_Leads.get(p).gettext_value_boton().length()>0){
								field_enable=true;
							}
							else{
								field_enable=false;
								break;
							}
						}
						else
							field_enable=true;
					}
					// One failing required field is enough to leave the whole field disabled.
					if(!field_enable)
						break;
	
				}
				
			if(field_enable){
					if(Obtener_Datos_Leads.get(i).gettype().equals("action")){
						LoadkeyButtonConfirm(true);
					}else {
						Botones_Dinamicos.get(Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones())).setEnabled(true);
						try {
							CacheImageView img=(CacheImageView)((LinearLayout)((RelativeLayout)Botones_Dinamicos.get(Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones())).getChildAt(1)).getChildAt(1)).getChildAt(0);
							if(Build.VERSION.SDK_INT>Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
								img.setImageAlpha(255);
							}else{
								img.setAlpha(255);
							}
						} catch (Exception e) {}
					}
				}else{
					Log.d("key", "Obtener_Datos_Leads.get(i).getpos_array_botones(): "+i+"  "+Obtener_Datos_Leads.get(i).getfieldName());
					// preBookingAction fields keep whatever state they had when their requirements
					// fail.
					if(!Obtener_Datos_Leads.get(i).gettype().equals("preBookingAction")){
						if(Obtener_Datos_Leads.get(i).gettype().equals("action")){
							LoadkeyButtonConfirm(false);
						}else {
							Botones_Dinamicos.get(Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones())).setEnabled(false);
							try {
								CacheImageView img=(CacheImageView)((LinearLayout)((RelativeLayout)Botones_Dinamicos.get(Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones())).getChildAt(1)).getChildAt(1)).getChildAt(0);
								if(Build.VERSION.SDK_INT>Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
									img.setImageAlpha(150);
								}else{
									img.setAlpha(150);
								}
							} catch (Exception e) {}
						}
					}
				}
			}
		}
	}

	/**
	 * Runs only without a navigation voucher. For each voucher-info field it finds the turn whose
	 * id matches the chosen id; when that turn carries voucher data, it takes the turn's code,
	 * voucher and campaign and shows the discount badge. Non-matching turns, a matched turn
	 * without voucher data or an empty choice hide the badge and clear the code, so the end result
	 * is the matched turn's discount or none.
	 */
	public static void ActualizarInfoTurnos() {
		
		//Si ha metido el voucher , los turnos no los cambian
		if(!flag_voucher_fitro){
			for(int i=0;i<Obtener_Datos_Leads.size();i++){
				if(Obtener_Datos_Leads.get(i).getvoucherInfoEnabled() && turnos!=null && turnos.size()>0){
					for(int m=0;m<turnos.size();m++){
						if(Obtener_Datos_Leads.get(i).getid_value_boton().length()>0){
							boolean esigualelid=false;
							try {
								Integer.parseInt(turnos.get(m).getid());
								// Ids compare as numbers when both parse, for example turn "07"
								// matches a chosen "7"; otherwise the texts must be equal.
								if(Integer.parseInt(turnos.get(m).getid())==Integer.valueOf(Obtener_Datos_Leads.get(i).getid_value_boton())){
									esigualelid=true;
								}
							} catch (Exception e) {
								try {
									if(turnos.get(m).getid().equals(Obtener_Datos_Leads.get(i).getid_value_boton())){
										esigualelid=true;
									}
								} catch (Exception e1) {}
							}
							if(esigualelid){
								if(turnos.get(m).getJson_voucher()!=null){
									Log.d("key", "el voucher code turnos es: "+turnos.get(m).getJson_voucher());
									
									VoucherCode=turnos.get(m).getId_Voucher(context);
									Log.d("key", "el voucher code turnos es: "+VoucherCode);
									
									voucher=turnos.get(m).getVoucher(context);
									campaign=turnos.get(m).getCampaign(context);
									
									TextView_Texto_Dicount.setVisibility(View.VISIBLE);
									LoadKeyDiscount(campaign,Funciones_Booking.DiscountVoucher(voucher, campaign, context));
									 
									// The break stops later non-matching turns from clearing the
									// code and badge just set.
									break;
								}
								else{
			
									TextView_Texto_Dicount.setVisibility(View.INVISIBLE);
									TextView_Texto_Dicount.setText("");
									if(!flag_voucher_fitro)
										VoucherCode="";
								}
							}else{
								TextView_Texto_Dicount.setVisibility(View.INVISIBLE);
								TextView_Texto_Dicount.setText("");
								if(!flag_voucher_fitro)
									VoucherCode="";		
							}
						}else{
							TextView_Texto_Dicount.setVisibility(View.INVISIBLE);
							TextView_Texto_Dicount.setText("");
							if(!flag_voucher_fitro)
								VoucherCode="";
						}
					}
				}
			}
		}
	}
	
	/**
	 * Clears every price view, then shows prices in one of three modes: combo when id_combo is not
	 * "-1", product when both product ids are not "-1", and the chosen turn otherwise. Combo and
	 * product prices are the unit price times pax and show only when positive. With a voucher code
	 * the full price is struck through and the final text comes from
	 * Funciones_Booking.ObtenerPrecioDescuento.
	 */
	public static void ActualizarPrecios() {
		
		//Acutalizar precio
		Log.d("TURN", "ACTUALIZANDO PRECIO: "+VoucherCode);
		Log.d("TURN", "ACTUALIZANDO PRECIO: "+VoucherCode);
		TextView_Precio_Inicial.setText("");
		TextView_Precio_Final.setText("");
		TextView_Charges_Acount.setVisibility(View.INVISIBLE);
		// The breakdown lines are rebuilt from scratch each time, so old lines never stay after a
		// new choice.
		Layout_Pie_Precios_Desglosados.removeAllViews();
		
		if(!id_combo.equals("-1")){//Modo directo
			if(VoucherCode!=null && VoucherCode.length()>0 ){
				// Example: a combo at 12.5 with pax 3 gives 37.5, shown as 37.50 by %.2f, which
				// follows the default locale and may use a comma instead.
				double precio=Funciones_Booking.ObtenerPrecioCombo(context, String.valueOf(id_modulo), String.valueOf(id_item), String.valueOf(id_combo))*pax;
			
				if(precio!=-1 && precio>0){
					TextView_Charges_Acount.setVisibility(View.VISIBLE);
					String precio_ = String.format("%.2f", precio);
					Log.d("BOOKING", "precio:   "+String.format("%.2f", precio));
					
					Funciones_Utilidades.Pon_Atributos_texto_Full_Strike(precio_, context, "TOTAL_TITLE_STD_SECTION_BOOK_FORM_FONT", TextView_Precio_Inicial, 4,Gravity.RIGHT|Gravity.CENTER_VERTICAL, 0, 0, 0, 0, true);
					
					TextView_Precio_Final.setText(Funciones_Booking.ObtenerPrecioDescuento(precio, voucher, campaign, context));
				}
			}else{
				double precio=Funciones_Booking.ObtenerPrecioCombo(context, String.valueOf(id_modulo), String.valueOf(id_item), String.valueOf(id_combo))*pax;
				
				if(precio!=-1 && precio>0){
					TextView_Charges_Acount.setVisibility(View.VISIBLE);
					TextView_Precio_Final.setText(String.format("%.2f", precio)+simbolo);
					Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "TOTAL"), context, "TOTAL_TITLE_STD_SECTION_BOOK_FORM_FONT", TextView_Precio_Inicial, 4,Gravity.RIGHT|Gravity.CENTER_VERTICAL, 0, 0, 0, 0);

				}
			}
		}else{ 
			if(!id_product.equals("-1") && !id_product_type.equals("-1")){ //Modo directo de producto
				if(VoucherCode!=null && VoucherCode.length()>0 ){
					double precio=Funciones_Booking.ObtenerPrecioProducto(context, String.valueOf(id_modulo), String.valueOf(id_item), id_product, id_product_type)*pax;
					if(precio!=-1 && precio>0){
						TextView_Charges_Acount.setVisibility(View.VISIBLE);
						Log.d("BOOKING", "precio:   "+String.format("%.2f", precio));
						String precio_ = String.format("%.2f", precio);
						Funciones_Utilidades.Pon_Atributos_texto_Full_Strike(precio_, context, "TOTAL_TITLE_STD_SECTION_BOOK_FORM_FONT", TextView_Precio_Inicial, 4,Gravity.RIGHT|Gravity.CENTER_VERTICAL, 0, 0, 0, 0, true);
						
						TextView_Precio_Final.setText(Funciones_Booking.ObtenerPrecioDescuento(precio, voucher, campaign, context));
					
					}
				}else{
					
					double precio=Funciones_Booking.ObtenerPrecioProducto(context, String.valueOf(id_modulo), String.valueOf(id_item), id_product, id_product_type)*pax;
				
					if(precio!=-1 && precio>0){
						TextView_Charges_Acount.setVisibility(View.VISIBLE);
						TextView_Precio_Final.setText(String.format("%.2f", precio)+simbolo);
						Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "TOTAL"), context, "TOTAL_TITLE_STD_SECTION_BOOK_FORM_FONT", TextView_Precio_Inicial, 4,Gravity.RIGHT|Gravity.CENTER_VERTICAL, 0, 0, 0, 0);

					}
				}
					
				
			}else{ //Modo indirecto con turnos
				// Only the first field named turn is used; the method returns after it whether a
				// turn matched or not.
				for(int i=0;i<Obtener_Datos_Leads.size();i++){
					if(Obtener_Datos_Leads.get(i).getfieldName()!=null && Obtener_Datos_Leads.get(i).getfieldName().equals("turn") && turnos!=null && turnos.size()>0){
						for(int m=0;m<turnos.size();m++){
							if(Obtener_Datos_Leads.get(i).getid_value_boton().length()>0){
								boolean esigualelid=false;
								try {
									Integer.parseInt(turnos.get(m).getid());
									if(Integer.parseInt(turnos.get(m).getid())==Integer.valueOf(Obtener_Datos_Leads.get(i).getid_value_boton())){
										esigualelid=true;
									}
								} catch (Exception e) {
									try {
									if(turnos.get(m).getid().equals(Obtener_Datos_Leads.get(i).getid_value_boton())){
										esigualelid=true;
									}} catch (Exception e2) {}
								}
								if(esigualelid){
									try {
										// The turn's total is shown first; the voucher branch
										// below may replace that text.
										if(turnos.get(m).getTotalPrice()>0){
											TextView_Charges_Acount.setVisibility(View.VISIBLE);
											TextView_Precio_Final.setText(String.valueOf(turnos.get(m).getTotalPrice())+simbolo);
										}
									} catch (Exception e) {}

									try {
										int position=ObtenerPosition("pax");
										
										// The per-person breakdown appears only when pax is
										// composed of fields that include kids or babies; adults
										// alone show no breakdown.
										boolean hay_babies_kids=false;
										
										for (int t = 0; t < Obtener_Datos_Leads.get(position).getComposedFields().size(); t++) {
											int position_Value = ObtenerPosition(Obtener_Datos_Leads.get(position).getComposedFields().get(t));
											if(Obtener_Datos_Leads.get(position_Value).getfieldName().equals("kids") || Obtener_Datos_Leads.get(position_Value).getfieldName().equals("babies")){
												hay_babies_kids=true;
												break;
											}
										}


										if(hay_babies_kids && position>=0 && Obtener_Datos_Leads.get(position).getComposedFields()!=null && Obtener_Datos_Leads.get(position).getComposedFields().size()>0){
											
											for (int t = 0; t < Obtener_Datos_Leads.get(position).getComposedFields().size(); t++) {
												int position_Value = ObtenerPosition(Obtener_Datos_Leads.get(position).getComposedFields().get(t));
												
												if(Obtener_Datos_Leads.get(position_Value).getfieldName().equals("adults") && Integer.valueOf(Obtener_Datos_Leads.get(position_Value).getid_value_boton())>0){
													Log.d("PERSONAS", "Obtener_Datos_Leads adults: "+Obtener_Datos_Leads.get(position_Value).getfieldName());
													
													TextView TextView_Price_Adults = new TextView(context);
													LinearLayout.LayoutParams lp_TextView_Price_Adults = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
													TextView_Price_Adults.setLayoutParams(lp_TextView_Price_Adults);
													// Each line reads like "ADULTS: 2 x 30.0 = 60.0"
													// with the symbol after each price, and the whole
													// built text is passed to Obtener_String_Key as its
													// key.
													String texto_Adults=Funciones_Utilidades.Obtener_String_Key(context, "ADULTS: "+Integer.valueOf(Obtener_Datos_Leads.get(position_Value).getid_value_boton())+" x "+turnos.get(m).getadultsPrice()+simbolo+" = "+(Double.valueOf(Obtener_Datos_Leads.get(position_Value).getid_value_boton())*turnos.get(m).getadultsPrice())+simbolo);
													Funciones_Utilidades.Pon_Atributos_texto_Full(texto_Adults, context, "SUBTOTAL_PRICES_STD_SECTION_BOOK_FORM_FONT", TextView_Price_Adults, 4,Gravity.LEFT|Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
													Layout_Pie_Precios_Desglosados.addView(TextView_Price_Adults);
													
													
												}
												
												if(Obtener_Datos_Leads.get(position_Value).getfieldName().equals("kids") && Integer.valueOf(Obtener_Datos_Leads.get(position_Value).getid_value_boton())>0){
													Log.d("PERSONAS", "Obtener_Datos_Leads kids: "+Obtener_Datos_Leads.get(position_Value).getfieldName());
													
													TextView TextView_Price_Kids = new TextView(context);
													LinearLayout.LayoutParams lp_TextView_Price_Kids = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
													TextView_Price_Kids.setLayoutParams(lp_TextView_Price_Kids);
													String texto_Kids=Funciones_Utilidades.Obtener_String_Key(context, "KIDS: "+Integer.valueOf(Obtener_Datos_Leads.get(position_Value).getid_value_boton())+" x "+turnos.get(m).getKidsPrice()+simbolo+" = "+(Double.valueOf(Obtener_Datos_Leads.get(position_Value).getid_value_boton())*turnos.get(m).getKidsPrice())+simbolo);
													Log.d("PERSONAS", "Obtener_Datos_Leads kids texto_Kids: "+texto_Kids);
													
													Funciones_Utilidades.Pon_Atributos_texto_Full(texto_Kids, context, "SUBTOTAL_PRICES_STD_SECTION_BOOK_FORM_FONT", TextView_Price_Kids, 4,Gravity.LEFT|Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
													Layout_Pie_Precios_Desglosados.addView(TextView_Price_Kids);
												}
												
												if(Obtener_Datos_Leads.get(position_Value).getfieldName().equals("babies") && Integer.valueOf(Obtener_Datos_Leads.get(position_Value).getid_value_boton())>0){
													Log.d("PERSONAS", "Obtener_Datos_Leads babies: "+Obtener_Datos_Leads.get(position_Value).getfieldName());
													
													TextView TextView_Price_Babies = new TextView(context);
													LinearLayout.LayoutParams lp_TextView_Price_Babies = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
													TextView_Price_Babies.setLayoutParams(lp_TextView_Price_Babies);
													String texto_Babies=Funciones_Utilidades.Obtener_String_Key(context, "BABIES: "+Integer.valueOf(Obtener_Datos_Leads.get(position_Value).getid_value_boton())+" x "+turnos.get(m).getBabiesPrice()+simbolo+" = "+(Double.valueOf(Obtener_Datos_Leads.get(position_Value).getid_value_boton())*turnos.get(m).getBabiesPrice())+simbolo);
													Log.d("PERSONAS", "Obtener_Datos_Leads texto_Babies: "+texto_Babies);
													
													Funciones_Utilidades.Pon_Atributos_texto_Full(texto_Babies, context, "SUBTOTAL_PRICES_STD_SECTION_BOOK_FORM_FONT", TextView_Price_Babies, 4,Gravity.LEFT|Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
													Layout_Pie_Precios_Desglosados.addView(TextView_Price_Babies);
												}
											}
										}
	
									} catch (Exception e) {}
									
									if(VoucherCode!=null && VoucherCode.length()>0 ){
										
										// With a voucher code, the struck price is rebuilt from
										// per-person prices, so 2 adults at 30 and 1 kid at 15
										// give 75.00. The final text is the turn's total followed
										// by the voucher currency's symbol, with no symbol when
										// that lookup fails. A turn whose adultsPrice is -1 shows
										// no voucher prices here.
										if(turnos.get(m).getadultsPrice()!=-1) {

											double precio=turnos.get(m).getTotalPrice();
											TextView_Charges_Acount.setVisibility(View.VISIBLE);
											double precio_=0;
											int position=ObtenerPosition("pax");
											if(position>=0 && Obtener_Datos_Leads.get(position).getComposedFields()!=null && Obtener_Datos_Leads.get(position).getComposedFields().size()>0){
												
												
												for (int t = 0; t < Obtener_Datos_Leads.get(position).getComposedFields().size(); t++) {
													int position_Value = ObtenerPosition(Obtener_Datos_Leads.get(position).getComposedFields().get(t));
													if(Obtener_Datos_Leads.get(position_Value).getfieldName().equals("adults")){
														int f=Integer.valueOf(Obtener_Datos_Leads.get(position_Value).getid_value_boton());
														precio_=precio_+(turnos.get(m).getadultsPrice()*f);
													}else if(Obtener_Datos_Leads.get(position_Value).getfieldName().equals("kids")){
														int f=Integer.valueOf(Obtener_Datos_Leads.get(position_Value).getid_value_boton());
														precio_=precio_+(turnos.get(m).getKidsPrice()*f);
													}else if(Obtener_Datos_Leads.get(position_Value).getfieldName().equals("babies")){
														int f=Integer.valueOf(Obtener_Datos_Leads.get(position_Value).getid_value_boton());
														precio_=precio_+(turnos.get(m).getBabiesPrice()*f);
													}
												}
											}
											String precio_sin_descuento =String.format("%.2f", precio_)+simbolo;
											Funciones_Utilidades.Pon_Atributos_texto_Full_Strike(precio_sin_descuento, context, "TOTAL_TITLE_STD_SECTION_BOOK_FORM_FONT", TextView_Precio_Inicial, 4,Gravity.RIGHT|Gravity.CENTER_VERTICAL, 0, 0, 0, 0, true);
											
											String symbol="";
											
											try {
												symbol=Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context, String.valueOf(voucher.getcurrency())).getsymbol();
												if(symbol==null){
													symbol="";
												}
											} catch (Exception e) {
												symbol="";
											}
											
											TextView_Precio_Final.setText(precio+symbol);
										}
									}else{
										// Without a voucher, only a positive turn total is shown,
										// as plain String.valueOf text such as 75.0 followed by
										// simbolo.
										double precio=turnos.get(m).getTotalPrice();
										if(precio>0){
											TextView_Precio_Final.setText(String.valueOf(precio)+simbolo);
										}
									}
									// A matched turn ends the method, so later turns are not
									// checked.
									return;
								}
							}
						}
						return;
					}
				}
			}
			
		}
	}

	/**
	 * Looks up the navigation voucher and its campaign off the UI thread. Back on the UI thread it
	 * shows the discount badge only when both were found, and it requests the field list either
	 * way.
	 */
	private class CargandoInfoSegundoPlano_Voucher  extends AsyncTask<Integer, Void, Boolean>{

		protected void onPreExecute(){

		}

		@Override
		protected void onPostExecute(Boolean success) {
			switch (id_Template) {
			case 0:
				if(voucher!=null && campaign!=null){
					TextView_Texto_Dicount.setVisibility(View.VISIBLE);
					String descuento=Funciones_Booking.DiscountVoucher(voucher, campaign, context);
					
					LoadKeyDiscount(campaign,descuento);    
				}

				LlamadaServicio();
				break;
			default:
				break;
		}
		}

		@Override
		protected Boolean doInBackground(Integer... arg0) {
			LLamadaServicioVocuher();
			return true;
		}

	}
	
}
