package smart.resortuno;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLogin;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.login.GestionLoginStepper;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Test;
import smart.resortuno.modulos.User_Info;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.test.ImageCache;
import smart.resortuno.test.ImageFetcher;

import uk.co.jasonfry.android.tools.ui.PageControl;
import uk.co.jasonfry.android.tools.ui.SwipeView;
import uk.co.jasonfry.android.tools.ui.SwipeView.OnPageChangedListener;

@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
public class Login extends android.support.v4.app.FragmentActivity implements  NetworkInterface,FragmentControl {
	
	 public static int ID_COMPLEX_APP=0;//por defecto
	public static int INT_PORTADA=0;
	static boolean isLandscape;
	 static int alto_layout_abajo;
	 public static SwipeView mSwipeView;
	 public static RadioGroup swipe_radiogroup;
	 static LinearLayout Layout_Fondo;
	 static LinearLayout Layout_Fondo_Background;
	 static LinearLayout Layout_Fondo_Background_fade;
	 
	 public static ImageFetcher mImageFetcher;
	 public static User_Info user_info;	
	 
	 public static Context context;
	 private static Login me;
	 static SharedPreferences userData;
	
	 static PageControl mPageControl;
	
	public static String last_timestamp_before_err_conexion = "";
	public static String last_timestamp_templates_before_err_conexion = "";
	public static String last_timestamp_userinfo_before_err_conexion = "";
	
public static void rellena_layouts(ArrayList<String> lista_imagenes){  
    	
		
    	// Every slide shares one params object whose height is taken from the swipe view, so
    	// mSwipeView must be laid out with a height before this runs.
    	RelativeLayout.LayoutParams params_maximo = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, mSwipeView.getLayoutParams().height);
    	params_maximo.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    	LinearLayout frame1;
    	LayoutInflater inflater = LayoutInflater.from(me);
    	for(int jj=0;jj<lista_imagenes.size();jj++){
    		
    		frame1=(LinearLayout) inflater.inflate(R.layout.login_sliders, swipe_radiogroup, false);    
    		frame1.setLayoutParams(params_maximo);
    		frame1.setGravity(Gravity.LEFT);
    		//texto arriba
    		TextView tex1_swipe= (TextView) frame1.findViewById(R.id.text_title);
    		tex1_swipe.setText(lista_imagenes.get(jj));
    		
    		//el ultimo slide se prepara aparte
    		if(jj==lista_imagenes.size()-1) {
        		ultimoFrame(frame1);   		
        	}
           
    		((ViewGroup)mSwipeView.getChildContainer().getChildAt(jj)).addView(frame1,params_maximo);
    	}
    }
    
    
	
	 public static void pinta_fondo(final Establishment ob_establishment) {
	        isLandscape = false;
	        
	        if(Clase_Configuracion.isLandscapeApp(context))
		    	isLandscape=true;
	        
	        int ancho= Utils.getWidthDevice(context);
	    	// In landscape the width and height readings are swapped: the lower layout height
	    	// takes the device width and ancho takes the device height.
	    	if(isLandscape) { 
	    		alto_layout_abajo=Utils.getWidthDevice(context);
	    		ancho= Utils.getHeightDevice(context);
	    	}
	  	  
	    	int id_Template=TemplateType.getTemplateEstablishment(ob_establishment);
		    boolean blur_yes_no=true;
		    Logger.debugSR1_Basic("PRUEBA_JSON","pinta fondo blur "+id_Template);
		    // Only template 7 turns blur off; 4, 5 and every other id keep it on.
		    switch (id_Template) {
			case 4: blur_yes_no=true;
				break;
			case 5: blur_yes_no=true;
				break;
			case 7: blur_yes_no=false;
				break;
			default:blur_yes_no=true;
				break;
			}
		    
	    	
	    	
	        // The lower layout height is only set in the landscape branch, so in portrait
	        // alto_layout_abajo keeps whatever value it already had, 0 if never set.
	        if(isLandscape==false){ 
	    			    	
	    			
	    		String tam_descarga="";
	    		// Blurred backgrounds request download size 4, unblurred ones size 1.
	    		if(blur_yes_no) tam_descarga=Utils.getTamanioImageDownload(4,context);
	    		else tam_descarga=Utils.getTamanioImageDownload(1,context);//STEP_BY_STEP_BACKGROUND_IMAGE	      
	    		
	    		// A failure loading the background image is swallowed, leaving the layout without
	    		// that image.
	    		try{
	    			Funciones_Utilidades.Obtener_Image_Template_Stepper(ob_establishment.getSteeper(), context,Layout_Fondo_Background, 2,"STEP_BY_STEP_BACKGROUND_IMAGE",tam_descarga,ancho,alto_layout_abajo,1,0,blur_yes_no);	    			
	    		}
	    		catch(Exception e){}
	    		//fondo
	    		if(blur_yes_no) Layout_Fondo_Background_fade.setBackgroundResource(R.drawable.cuadro_meetme5);
	    	}  
	        	  
	        else{   
	        	 // Landscape uses the INT_PORTADA resource directly; with the default 0 no usable
	        	 // drawable is given.
	        	 Layout_Fondo_Background.setBackgroundResource(INT_PORTADA);  		          
	        }  
	        
	                	
	        
	    }
	 public static void pinta_slides(final Establishment ob_establishment){
		 try{
				 Layout_Fondo.addView(GestionLoginStepper.CargarFilaHorizontal(me,alto_layout_abajo,ob_establishment.getSteeper(),ob_establishment,isLandscape));
    			
		 }catch(Exception e){}
		 
	 }
	 
	 public static void insertaRadioComplex(Establishment ob_establishment, Context contexto) {
			// Radius and location go into the "user" preferences as strings, the location as a
			// JSON object with "lat" and "long" keys.
			userData = contexto.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
			Editor edit = userData.edit();
			String complex_radius = String.valueOf(ob_establishment.getautologinRadio());
			String lati_hot = String.valueOf(ob_establishment.getlatitud());
			String longi_hot = String.valueOf(ob_establishment.getlongitud());
			
			Log.i("posiciones", "inserta en login: " + complex_radius + " " + lati_hot + " " + longi_hot);
			
			JSONObject jsoncomplex = new JSONObject();
			
			try {
			jsoncomplex.put("lat", lati_hot);
			jsoncomplex.put("long", longi_hot);
			edit.putString("complex_location", jsoncomplex.toString());
			} catch (JSONException e) {
			e.printStackTrace();
			}					
			
			edit.putString("complex_radius", complex_radius);	
			// commit writes synchronously, so readers see the values once this returns.
			edit.commit();
			
		}
	 
	 /**
	  * Loads hotel and user nodes from local data in order: the establishment timestamp is
	  * recorded before the hotel node is saved, and user_info must be built before its credentials
	  * and shared node are written.
	  */
	 public static void precargaApp(){
		 try{    	
	         	  int id_complex=ID_COMPLEX_APP;          	  
	         	  String hotel_node_shared=FuncionesNodes.getHotelNode(getMe());
	         	  Establishment establishmentUpdate =Funciones_Utilidades.Obtener_Datos_Hotel(context);	            	 
	         	  FuncionesNodes.setEstablishmentStepper(establishmentUpdate);	            	
	         	  long ts_establishment=establishmentUpdate.getts_m();
	         	  
	 			Log.i("ts marca","ts establishment nuevo "+ts_establishment);
	 			last_timestamp_before_err_conexion=String.valueOf(ts_establishment);
	 			Funciones.setLastUpdate(getMe(), String.valueOf(ts_establishment));	            	
	         	  //Insertamos en shared nodo hotel    	
	 			FuncionesNodes.saveSharedHotels(context, "hotel_node_shared", hotel_node_shared, String.valueOf(id_complex));

	 			FuncionesNodes.setStringHotel(hotel_node_shared); 
	         
	 			// Dropping "HILO_HOTEL" from the background thread list marks the hotel load as
	 			// finished for code that waits on that list.
	 			UtilsLogin.arrlist_hilos_background.remove("HILO_HOTEL");
	 			
	            FuncionesNodes.getUserInfoNodeFromAssets(context);
	            user_info=Funciones_Utilidades.Obtener_Info_User(context);	   	   	            	          
	            
	            try{
	               	// toString never returns null, so the null check cannot skip this; a null
	               	// result from meteCredenciales throws and is caught below.
	               	String user_credentials=UtilsLogin.meteCredenciales(context, id_complex, user_info).toString();	        	
	               	if(user_credentials!=null)user_info.setUserCredentials(user_credentials);
	            }
	            catch(Exception e){
	           	 	e.printStackTrace();
	            } 	 		            
	 			String userinfoStr=user_info.getjson_user_original();
	            Logger.debugSR1_Full("PRUEBA_JSON", "user al recibir de autologin o loginpassword","");
	            Test.pintaUserInfo(user_info, getMe());
	            
	 				//Insertamos en shared nodo USER_SHARED    	
	 			FuncionesNodes.saveSharedUnique(context, "user_node_shared", userinfoStr);
	            		
	            	//Cargamos user_info
	 			FuncionesNodes.loadUserInfoFromShared(getMe());
	            
				//Sincronizamos user_sync con el nodo de assets
				String user_sync=FuncionesUserSync.getUserSyncNodeFromAssets(context);
				UtilsLoginAndUpdate.respuestaUserSync(context,user_sync,id_complex,1,false,false);
	         
				           	 
		 }catch(Exception e){e.printStackTrace();}
	}
	
	 public static void iniciarlizarImageCache(Context contexto){
		 ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(contexto, "images");

		    // Set memory cache to 25% of mem class
		    cacheParams.setMemCacheSizePercent(0.25f);
		    // A fixed 2000 pixel size is passed instead of the real screen height.
		    int screen_alto=2000;
	        mImageFetcher = new ImageFetcher(contexto, screen_alto);
	        // The fragment manager comes from getMeFragmentManager, so the activity instance must
	        // exist before this is called.
	        mImageFetcher.addImageCache(getMeFragmentManager(),cacheParams);
	        mImageFetcher.setImageFadeIn(true);
	}
	 
	 public static void insertaSinConexionSiYaEntro(){
			// A null, empty or "0" template timestamp falls back to the establishment timestamp
			// saved by precargaApp, so that method must run first or the empty string is copied
			// instead.
			if (last_timestamp_templates_before_err_conexion == null || last_timestamp_templates_before_err_conexion.equals("") || last_timestamp_templates_before_err_conexion.equals("0")) {
						last_timestamp_templates_before_err_conexion = String
								.valueOf(last_timestamp_before_err_conexion);
						Funciones.setLastKeyUpdate(getMe(), String
								.valueOf(last_timestamp_before_err_conexion), "last_template_login");
			}
				 // A missing userinfo timestamp is replaced by a fixed marker string rather than a
				 // number, and that marker is what gets stored under "last_userinfo_login".
				 if (last_timestamp_userinfo_before_err_conexion == null || last_timestamp_userinfo_before_err_conexion.equals("") || last_timestamp_userinfo_before_err_conexion.equals("0")) {
						last_timestamp_userinfo_before_err_conexion = String
								.valueOf("infouserflag_paraversionanterior");
						
						Funciones.setLastKeyUpdate(getMe(), last_timestamp_userinfo_before_err_conexion,"last_userinfo_login");
						
				 }
				 
	}
	private static class SwipeImageLoader implements OnPageChangedListener {

		int paginanueva = 0;
		
			ArrayList<String> lista;


			@Override
			public void onPageChanged(int oldPage, int newPage) {
				paginanueva = newPage; 
				
				if (lista != null) {
				  // At or past the last page the page indicator is hidden; earlier pages show it.
				  // Nothing changes while the list is null.
				  if (newPage == (lista.size() - 1) || newPage > (lista.size() - 1)) {
					  mPageControl.setVisibility(View.INVISIBLE);
					   
				 }
				else {
					mPageControl.setVisibility(View.VISIBLE);
					}
				} 
			}
		 
		public void setList(ArrayList<String> list) {
			 lista = list;
		 }
	 }
	 
	
	 
	private static class LongTimeConsumingOperationEscuchaHilos extends AsyncTask<String, Void, Boolean> {
		ProgressBar progressbar;
		 TextView textv;
		 ImageButton imbutton;
		 Dialog dialog_aux;
		private Handler mHandler;
		String str_loading;
		TextView text_cargando;
				
		@Override
		protected void onPreExecute() {
			
			progressbar.setVisibility(View.VISIBLE);
			// An empty click listener makes the bar consume taps so they do not reach views
			// beneath it.
			progressbar.setOnClickListener(new OnClickListener() {				
				@Override
				public void onClick(View v) {
				}
			});
			
			progressbar.setProgress(0);
			progressbar.setMax(100);
			// The Handler is created in onPreExecute so it binds to the UI thread before
			// doInBackground uses it.
			mHandler = new Handler();
			
		}			
		
		public LongTimeConsumingOperationEscuchaHilos(ProgressBar progresbaro,TextView dialNecess,ImageButton entrarbtn) {				
			textv=dialNecess;
			imbutton=entrarbtn;
			progressbar=progresbaro;
			// These two assignments copy each field onto itself, so text_cargando and str_loading
			// stay null unless set elsewhere before execute.
			text_cargando=text_cargando;
			str_loading=str_loading;
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			
			progressbar.setProgress(100);
			textv.setText("enter");
			progressbar.setVisibility(View.INVISIBLE);
		    
		}
		
		@Override
		protected Boolean doInBackground(final String... args) {
			 // Blocks until the background loads finish and always reports true, so onPostExecute
			 // always switches to the "enter" state.
			 UtilsLogin.esperaHilosProgress(progressbar,mHandler,me,str_loading,text_cargando);  		
			 return true;
		}
		
		
	}

}
