package smart.resortuno;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Menu;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import smart.resortuno.db.ActividadesDbAdapter;
import smart.resortuno.db.BuildingsDbAdapter;
import smart.resortuno.db.ExcursionesDbAdapter;
import smart.resortuno.db.InfoDbAdapter;
import smart.resortuno.db.MapaOfflineDbAdapter;
import smart.resortuno.db.RestaurantMenusDbAdapter;
import smart.resortuno.db.RestaurantesDbAdapter;
import smart.resortuno.db.RoomsDbAdapter;
import smart.resortuno.db.SpasDbAdapter;
import smart.resortuno.db.SpasInternosDbAdapter;
import smart.resortuno.db.UsersDbAdapter;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.tools.Funciones_aux;

@TargetApi(13)
public class  Login extends FragmentActivity implements NetworkInterface, FragmentControl{


	Account[] accts;

	public static Typeface font_titulo = null;
	SharedPreferences strings_complejo, strings_complejo_idiomas;

	static SharedPreferences userData;

	ExcursionesDbAdapter db;

	ActividadesDbAdapter db5 ;

	RestaurantesDbAdapter db6 ;
	SpasDbAdapter db7 ;
	SpasInternosDbAdapter db11; 

	BuildingsDbAdapter db14 ;

	RestaurantMenusDbAdapter db15;

	private AccountManager accountManager;

	private RotateAnimation rotation;

	MapaOfflineDbAdapter db20;

	RoomsDbAdapter db21;

	public static boolean hay_cuenta_google = false;

	public static	String SERVICES_ACTUALES_SHARE = "services_actuales_share",


    TRAVEL_CLUB_SHARE	  = "travel_club_share",
    TRAVEL_CLUB_LEAD_CONFIG	  = "travel_club_lead_permiso",
    NIGHT_EVENTS_SHARE         = "night_events_share";


	JSONObject jsonfonts;


	int long_cuentas;
/**
 * metodo que descompone el json que viene con categorias para repartir los item de preAndSmart a cada una
 * */
public String descompone_json_items(String str_premium){
	

	JSONArray jsonarr_total = new JSONArray();
	try {
		JSONObject json_premi = new JSONObject(str_premium);	    
		
		
	    String premium_serv_categories = json_premi.getString("premium_services_categories");//[{"id":"16","name":"Beauty"},{"id":"7","name":"Trainer et paracétamol"}]
	    JSONArray  json_arr_categories =  new JSONArray(premium_serv_categories);

	    String premium_services = json_premi.getString("premium_services");
	    JSONArray  json_arr_services =  new JSONArray(premium_services);
	    
	    for (int i = 0; i < json_arr_categories.length(); i++) {
	    	
	    	JSONObject json_bueno = new JSONObject(json_arr_categories.get(i).toString());

	    	

	    	
	    	// Ids are compared as ints, so "07" and "7" match; a non-numeric id throws
	    	// NumberFormatException, which is not caught here.
	    	int id_categoria = Integer.parseInt(json_bueno.getString("id"));
	    	
	    	
	    	JSONArray jsonarr_items = new JSONArray();
	    	

	    	// Every service is rescanned for each category, so the cost is categories times
	    	// services.
	    	for (int j = 0; j < json_arr_services.length(); j++) {
	    		
	    		JSONObject json_servicio_interno = new JSONObject(json_arr_services.get(j).toString());
	    		
	    		int id_categoria_interna = Integer.parseInt(json_servicio_interno.getString("id_category"));
	    		
	    		if(id_categoria_interna == id_categoria){
	    			
	    			jsonarr_items.put(json_servicio_interno);
	    		}
	    		
	    		
	    	}

	    	json_bueno.put("items", jsonarr_items);
	    	
	    	jsonarr_total.put(json_bueno);	
	    	
	}
	} catch (JSONException e) {
		e.printStackTrace();
	}
	
	return jsonarr_total.toString();
	
}



	public void insertaMapaOffline(){

		db20 = new MapaOfflineDbAdapter(this);
		db20.open();

		Cursor cursor  = db20.fetchMapLoginById(1);

		ByteArrayOutputStream bos;

		// The map is inserted only when row 1 is absent, so repeated logins never duplicate it.
		if(cursor.getCount() == 0){
			try{
				Log.i("Mapa metiendolo", "metiendolo");

				// With no saved resource id the value is 0, and decoding resource 0 is not
				// expected to yield a bitmap.
				int mapaofflineint = getSharedPreferences("user",4).getInt("int_mapa_offline", 0);
				Bitmap markerImage;
				markerImage = BitmapFactory.decodeResource(getResources(), mapaofflineint);
				bos = new ByteArrayOutputStream();
				// Quality 100 keeps the JPEG as close to the source as the format allows, at the
				// cost of blob size.
				markerImage.compress(Bitmap.CompressFormat.JPEG , 100, bos);
				byte[] baf_nuevo = bos.toByteArray();

				db20.create_image( 1,baf_nuevo);
				Log.i("Mapa metido con exito", "metido con exito");

			}
			catch(OutOfMemoryError err){
				Log.i("Fallo al meter mapa", "borrandolo de BBDD");
				db20.delete_imageById("mapa");

				err.printStackTrace();
			}				
		}else{
			Log.i("Mapa inside", "already");			
		}
		db20.close();

	}

	/** para meter en BBDD tras el login la base de datos precargada*/
	public void insertar_assets_en_BBDD_preclient() {

		//INSTANCIO EL OBJETO BBDD CON LA DIRECCION EN CONTEXTO
		
		InfoDbAdapter db9 = new InfoDbAdapter(this);


		try{
			db9.open();
			db9.fetchAllInfo();
			db9.deleteAllInfo();
			db9.copyDataBase(this);
			db9.close();
		}catch (FileNotFoundException e){
			// Only FileNotFoundException closes the adapter here; other IOExceptions leave it
			// open.
			db9.close();
			e.printStackTrace();
		} catch (IOException e) { 
			e.printStackTrace();
		}

		//INSTANCIO EL OBJETO BBDD CON LA DIRECCION EN CONTEXTO
		
		db = new ExcursionesDbAdapter(this);

		try{

			db.open();
			db.copyDataBase(this);

			db.close();
		}catch (FileNotFoundException e){
			db.close();
			e.printStackTrace();
		} catch (IOException e) { 
			e.printStackTrace();
		}

		//ACTIVIDADES
		//INSTANCIO EL OBJETO BBDD CON LA DIRECCION EN CONTEXTO
		
		db5 = new ActividadesDbAdapter(this);

		try{

			db5.open();
			Cursor contacts_5 = db5.getAllActivities();
			// The getCount check guards a null cursor, but close() below still runs unguarded on
			// it.
			if(contacts_5!=null && contacts_5.getCount()>0){//si hay datos los borra

				db5.deleteAllActivities();

			}
			contacts_5.close();

			db5.copyDataBase(this);

			db5.close();
		}catch (FileNotFoundException e){
			db5.close();
			e.printStackTrace();
		} catch (IOException e) { 
			e.printStackTrace();
		}

		//RESTAURANTES
		//INSTANCIO EL OBJETO BBDD CON LA DIRECCION EN CONTEXTO
		
		db6 = new RestaurantesDbAdapter(this);

		try{

			db6.open();

			db6.copyDataBase(this);
			db6.close();
		}catch (FileNotFoundException e){
			db6.close();
			e.printStackTrace();
		} catch (IOException e) { 
			e.printStackTrace();
		}

		//SPAS
		//INSTANCIO EL OBJETO BBDD CON LA DIRECCION EN CONTEXTO
		
		db7 = new SpasDbAdapter(this);

		try{

			db7.open();
			db7.copyDataBase(this);
			db7.close();
		}catch (FileNotFoundException e){
			db7.close();
			e.printStackTrace();
		} catch (IOException e) { 
			e.printStackTrace();
		}

		//INTERNAL SPAS
		//INSTANCIO EL OBJETO BBDD CON LA DIRECCION EN CONTEXTO
		db11 = new SpasInternosDbAdapter(this);

		try{

			db11.open();

			db11.copyDataBase(this);
			db11.close();
		}catch (FileNotFoundException e){
			db11.close();
			e.printStackTrace();
		} catch (IOException e) { 
			e.printStackTrace();
		}

		//BUILDINGS
		//INSTANCIO EL OBJETO BBDD CON LA DIRECCION EN CONTEXTO
		
		db14 = new BuildingsDbAdapter(this);

		try{

			db14.open();
			db14.copyDataBase(this);
			db14.close();
		}catch (FileNotFoundException e){
			db14.close();
			e.printStackTrace();
		} catch (IOException e) { 
			e.printStackTrace();
		}

		//MENUS
		//INSTANCIO EL OBJETO BBDD CON LA DIRECCION EN CONTEXTO
		
		db15 = new RestaurantMenusDbAdapter(this);

		try{

			db15.open();
			db15.copyDataBase(this);
			db15.close();
		}catch (FileNotFoundException e){
			db15.close();
			e.printStackTrace();
		} catch (IOException e) { 
			e.printStackTrace();
		}


		//ROOMS
		//INSTANCIO EL OBJETO BBDD CON LA DIRECCION EN CONTEXTO
		
		db21 = new RoomsDbAdapter(this);

		try{
			db21.open();
			db21.copyDataBase(this);
			db21.close();
		}catch (FileNotFoundException e){
			db21.close();
			e.printStackTrace();
		} catch (IOException e) { 
			e.printStackTrace();
		}


		//insertamos servicios desde assets
		try{
			InputStream inpois=getAssets().open("services_actuales_share.json");

			BufferedInputStream bis = new BufferedInputStream(inpois);
			// 50 is only the starting capacity; the buffer grows as bytes are appended one at a
			// time.
			ByteArrayBuffer baf = new ByteArrayBuffer(50);
			int current = 0;
			while ((current = bis.read()) != -1) {
				baf.append((byte) current);
			}

			// Decoded with the platform default charset, which on Android is UTF-8.
			String servicios = new String(baf.toByteArray());


			// The left side is always true once open() returned without throwing, so the "-no
			// hay-" check never decides anything; the file content is stored whatever it holds.
			if(inpois !=null || (!servicios.equals("-no hay-"))){

				Funciones_aux.insertaElementoShared(this, SERVICES_ACTUALES_SHARE, servicios);

			}

			inpois.close();

		}catch(IOException io){
			io.printStackTrace();
		}


		/*TARJETA DE USUARIO CLUB*/	

		//inserta desde assets
		try{
			InputStream inpois=getAssets().open("travel_club_share.json");

			BufferedInputStream bis = new BufferedInputStream(inpois);
			ByteArrayBuffer baf = new ByteArrayBuffer(50);
			int current = 0;
			while ((current = bis.read()) != -1) {
				baf.append((byte) current);
			}

			String servicios = new String(baf.toByteArray());


			if(inpois !=null || (!servicios.equals("-no hay-"))){
				
				// Stored under the same name used for the preferences file and for the key.
				Funciones_aux.insertaVariosElementosShared(this, TRAVEL_CLUB_SHARE,TRAVEL_CLUB_SHARE, servicios,0);

			
			}

			inpois.close();

		}catch(IOException io){
			io.printStackTrace();
		}



		//json night desde assets
		try{
			InputStream inpois=getAssets().open("night_events_share.json");

			BufferedInputStream bis = new BufferedInputStream(inpois);
			ByteArrayBuffer baf = new ByteArrayBuffer(50);
			int current = 0;
			while ((current = bis.read()) != -1) {
				baf.append((byte) current);
			}

			String servicios = new String(baf.toByteArray());


			if(inpois !=null || (!servicios.equals("-no hay-"))){

				SharedPreferences serv_share = getSharedPreferences(NIGHT_EVENTS_SHARE, 4);

				SharedPreferences.Editor edit_services = serv_share.edit();

				edit_services.putString(NIGHT_EVENTS_SHARE, servicios);

				edit_services.commit();
			}

			inpois.close();

		}catch(IOException io){
			io.printStackTrace();
		}

		/*FIN json night desde assets*/



	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		return false;
	}


	public void	obtener_cuentas_google(){
		//obtenemos las cuentas de usuario para ponerlas en el login si procede
		try
		{
			accountManager = AccountManager.get(getApplicationContext());
			accts= accountManager.getAccountsByType("com.google");
			long_cuentas=accts.length;
			if(long_cuentas>0){
				Login.hay_cuenta_google=true;

			}else{
				Login.hay_cuenta_google=false;
			}
		}
		catch(Exception ex) 
		{
			Login.hay_cuenta_google=false;
			ex.printStackTrace();
		}
	}


	//guarda los servicios en shared y la config del lead (servicio 41)
	public void insertar_servicios(String get_services){

		Log.i("insertar servicios login", get_services+" ");

		//inicializa la config del lead en el shared de TRAVEL_CLUB_SHARE

		Funciones_aux.insertaVariosElementosShared(this, TRAVEL_CLUB_SHARE, TRAVEL_CLUB_LEAD_CONFIG, "0",0);
			
		ArrayList<Integer> arraylis_ids_services = new ArrayList<Integer>();

		
		try {

			JSONArray jsonarr = new JSONArray(get_services);

			for (int i = 0; i < jsonarr.length(); i++) {
				JSONObject jsonaux = new JSONObject(jsonarr.get(i).toString());
				
				String id_service = jsonaux.getString("id");
				
		
				//pillamos e insertamos el objeto config del lead en shared

				try{

					// A missing "config" on service 41 is caught here so the rest of the list is
					// still read.
					if(id_service.equals("41")){


						Log.i("config de lead", jsonaux.toString()+" _");

						JSONObject jsonconfig = new JSONObject(jsonaux.getString("config"));
						Funciones_aux.insertaVariosElementosShared(this, TRAVEL_CLUB_SHARE, TRAVEL_CLUB_LEAD_CONFIG, jsonconfig.toString(),0);


					}

				}catch(JSONException ex_name){

					ex_name.printStackTrace();

				}									
				// A non-numeric id throws NumberFormatException, which escapes this method before
				// the services are saved.
				int id_service_int = Integer.parseInt(id_service);
				arraylis_ids_services.add(id_service_int);
			}
			/*insercion de json de servicios entero si todo está ok*/


			Funciones_aux.insertaElementoShared(this, SERVICES_ACTUALES_SHARE, get_services.toString());

		} catch (JSONException e) {
			e.printStackTrace();
		}

			


	}

	/**
	 * A null string leaves the earlier stored value untouched.
	 */
	public void obtiene_strings_idiomas(String mensajes_string){

		
		strings_complejo_idiomas = getSharedPreferences("strings_complejo_idiomas",4);

		Log.i("mensajes_string system_messages", mensajes_string+" ");

		try{

			SharedPreferences.Editor editst = strings_complejo_idiomas.edit();		

			if(mensajes_string!=null){

				editst.putString("strings_complejo_idiomas", mensajes_string);

				editst.commit();
			}




		}catch(NullPointerException m){
			m.printStackTrace();
		}

	}


	public void inserta_strings_messages(String str){

		
		strings_complejo = getSharedPreferences("strings_complejo",4);

		SharedPreferences.Editor editst = strings_complejo.edit();		

		if(str!=null){
			editst.putString("strings_complejo", str);
			editst.commit();
		}




	}

	//inserta mensajes desde assets en preclient mode
	public void inserta_string_desde_assets(){

		try{

			InputStream inpois=getAssets().open("strings_complejo.json");

			BufferedInputStream bis = new BufferedInputStream(inpois);
			ByteArrayBuffer baf = new ByteArrayBuffer(50);
			int current = 0;
			while ((current = bis.read()) != -1) {
				baf.append((byte) current);
			}

			String servicios = new String(baf.toByteArray());

			if(inpois !=null || (!servicios.equals("-no hay-"))){

				strings_complejo = getSharedPreferences("strings_complejo",4);

				SharedPreferences.Editor edit_strings = strings_complejo.edit();

				edit_strings.putString("strings_complejo", servicios);

				edit_strings.commit();
			}

			inpois.close();
			System.gc();

			Log.i("inserto desde assets", "assets");

		}catch(IOException io){
			io.printStackTrace();
		}

	}

	public void obtiene_idioma(){
		getResources().getConfiguration().locale.getDisplayName();

		String pais = getResources().getConfiguration().locale.getCountry();
		String lenguaje = getResources().getConfiguration().locale.getLanguage();

		Log.i("pais",pais+" ");
		Log.i("lenguaje",lenguaje+" ");

		//codigos antiguos de Java a los ISO actuales
		if(lenguaje.equals("iw")){

			lenguaje = "he";

		}else if(lenguaje.equals("in")){

			lenguaje = "id";

		}else if(lenguaje.equals("ji")){

			lenguaje = "yi";
		}

		userData = getSharedPreferences("user",4);
		SharedPreferences.Editor edit3 = userData.edit();
		edit3.putString("country", pais);
		edit3.putString("language", lenguaje);

		edit3.commit();

	}

	//destruye login desde variable estática
	public static void destruyeLogin(Login login) {

		login.destruye_login();

	}

	public void destruye_login() {


		Log.i("destruyendo", "login..");
		// onDestroy is called directly before finish(), so the system will call it again when the
		// activity really ends.
		super.onDestroy();

		System.gc();

		finish();


	}

	public void pinta_splash(int INT_PORTADA){
		ImageView im_splash = (ImageView) findViewById(R.id.fondo_splash);
		im_splash.setScaleType(ImageView.ScaleType.CENTER_CROP);
		im_splash.setImageResource(INT_PORTADA);    
	}

	public void rotacion_animacion(){
		// Pivots at half width and half height turn the view about its own centre; one full turn
		// takes 1200 ms and repeats without end at a steady speed.
		rotation=new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f ,RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotation.setDuration(1200);
		rotation.setInterpolator(new LinearInterpolator());
		rotation.setRepeatMode(Animation.RESTART);
		rotation.setRepeatCount(Animation.INFINITE);	
	}

	public void pinta_custom_dialog_online(ImageView im_dialog, String str){

		if(str.equals("GENERAL_SYNC_POPUP")){

			// userData is static and set only in obtiene_idioma, so that must have run first; a
			// missing key gives 0, which is not a valid resource.
			im_dialog.setImageResource(userData.getInt("draw_sync_fondo", 0));

		}else if(str.equals("GENERAL_SYNC_POPUP_WHEEL")){

			im_dialog.setImageResource(userData.getInt("draw_syncgiro", 0));

		}
	}


	public void urban_airship_control(){
	}

	/*MAIN ACTIVITY**********************************************************************************/

	/** comprueba que haya algun usuario en BBDD */
	public boolean comprueba_usuario_BBDD(){


		boolean flag_aux=false;

		//INSTANCIO EL OBJETO BBDD CON LA DIRECCION EN CONTEXTO

		
		UsersDbAdapter db1 = new UsersDbAdapter(this);


		db1.open();
		Cursor curs = db1.fetchAllUsers();
		//si hay usuarios en BBDD devuelve true

		if(curs.getCount()!=0){

			flag_aux = true;
		}
		curs.close();
		db1.close();

		return flag_aux;


	}


	public void obtiene_fonts_strings_nuevo(String ret_fonts) {
		SharedPreferences fonts_share = getSharedPreferences("fonts_strings",4);

		SharedPreferences.Editor fonts_share_edit = fonts_share.edit();

		fonts_share_edit.putString("fonts_strings", ret_fonts);

		fonts_share_edit.commit();


	}

	/**
	 * If nothing is stored or the JSON is invalid, jsonfonts keeps its previous value, possibly
	 * null.
	 */
	public void get_fonts(){

		String ret_fonts;

		SharedPreferences fonts_share;

		fonts_share = getSharedPreferences("fonts_strings",4);

		ret_fonts = fonts_share.getString("fonts_strings", "");

		if(ret_fonts.length()>0){


			try {
				jsonfonts = new JSONObject(ret_fonts);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * pintando fuente con atributo
	 * @param tipo
	 * @param tv
	 * @param bold
	 */
	public void pinta_atributos_font(String tipo, TextView tv,int bold){


		try {

			JSONObject json_font = new JSONObject(jsonfonts.getString(tipo));


			try{

				String size = json_font.getString("font_size");


				// Set in scaled pixels, the default unit of setTextSize.
				tv.setTextSize(Integer.parseInt(size));

			}catch(JSONException ex_name){

				ex_name.printStackTrace();

			}

			try{

				String color = json_font.getString("color");


				// The colour is stored without '#', for example "FF0000" becomes "#FF0000"; a
				// malformed value throws IllegalArgumentException, which is not caught.
				tv.setTextColor(Color.parseColor("#"+color));

			}catch(JSONException ex_name){

				ex_name.printStackTrace();

			}

			/*CREAMOS OBJTO FONT*/

			try{

				Typeface typefont;

				String type = json_font.getString("font_type");

				if(type.equals("GillSans-Light")){

					typefont = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.fuente_textos_GillSansLight));

				}else if(type.equals("HelveticaNeue")){

					typefont = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.fuente_textos_HelveticaNeue));

				}else if(type.equals("HelveticaNeueLt")){

					typefont = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.fuente_textos_HelveticaNeueLt));

				}else if(type.equals("Georgia")){
					typefont = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.fuente_textos_Georgia));

				}else if(type.equals("HelveticaRounded LT BoldCn")){
					typefont = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.fuente_textos_HelvRound));

				}else{

					typefont = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.fuente_textos_GillSans));

				}

				tv.setTypeface(typefont, bold);

			}catch(JSONException ex_name){

				tv.setTypeface(Login.font_titulo, bold);
				ex_name.printStackTrace();

			}



		} catch (JSONException e) {
			tv.setTypeface(Login.font_titulo, bold);

			e.printStackTrace();
		}catch (NullPointerException n){
			tv.setTypeface(Login.font_titulo, bold);

			n.printStackTrace();
		}

	}

}
