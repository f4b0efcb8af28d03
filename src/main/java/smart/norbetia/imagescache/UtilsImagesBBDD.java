package smart.norbetia.imagescache;

import android.content.Context;
import android.database.Cursor;

import java.util.Iterator;

import org.json.JSONObject;

import smart.norbetia.config.Clase_Configuracion;
import smart.norbetia.db.ImagesDbAdapter;
import smart.norbetia.db.ImagesFacebookDbAdapter;
import smart.norbetia.db.ImagesOneAppDbAdapter;
import smart.norbetia.db.ImagesTemplatesDbAdapter;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.login.UtilsMainExterno;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.test.Gestion_Imagenes_Precarga;

/***********************************************************
 *UTILS: Clase que conecta cada tabla con la API correspondiente
 *** Con estos metodos los datos se insertan en la tabla con 
 *** solicitar la API correspondiente
 *********************************************************/
public class UtilsImagesBBDD {

	//Adaptadores a las tablas
	public static ImagesTemplatesDbAdapter db10;
	public static ImagesOneAppDbAdapter db11;
	public static ImagesFacebookDbAdapter db12;
	public static ImagesDbAdapter db9;
	
	/**
	 * Loads the "found" object of an API response into the preload image fetcher, one entry per
	 * key. A failure on one entry is logged and skipped; a failure parsing the response or "found"
	 * logs and returns.
	 */
	public static void insertImagesNormal(String content,Context context) {
		// The webthumb size lookup always runs first; the configured type is looked up as well
		// only when the app works without a connection.
		CacheUtils.obtieneAnchoImageApi("webthumb");
		CacheUtils.obtieneAltoImageApi("webthumb");
		//Sin conexion se consulta tambien el tamaño del tipo de imagen configurado
		if(Utils.isNoConnectionApp(context)){
			Logger.debugSR1_Full("PRECARGA_IMAGEN_DISK","Utils.isNoConnectionApp(context)","");
			CacheUtils.obtieneAnchoImageApi(Clase_Configuracion.get_type_Image(context));
			CacheUtils.obtieneAltoImageApi(Clase_Configuracion.get_type_Image(context));
		}
			
		JSONObject response;
		try {
			response = new JSONObject(content);	
			JSONObject jsonfound = new JSONObject(response.get("found").toString());
			Iterator<String> it = jsonfound.keys();
			//Inicializamos el motor de gestion de imagenes
			try{
				// Initialises the fetcher only when it is still null; a failed initialisation is
				// swallowed, and every later addNewImage then fails inside the per-entry catch.
				if(Gestion_Imagenes_Precarga.mImageFetcher == null){
					Logger.debugSR1_Full("PRECARGA_IMAGEN_DISK","Inicializando la gestion de imagenes","");
					Gestion_Imagenes_Precarga.InicializarGestion(context);
				}
			}catch(Exception e){}
			
			// The loop runs jsonfound.length() times and pulls each key from the iterator, so each
			// key is visited exactly once, and an empty "found" adds nothing.
			for(int i=0; i<jsonfound.length(); i++){
					try{
						//Obtenemos la clave...
						String clave = it.next();
						// Each value is reparsed from its string form, so entries must themselves
						// be JSON objects holding an "image" field.
						JSONObject jsoncomplejo = new JSONObject(jsonfound.get(clave).toString());
						
						//Se mete en la cache de gestion
						//En el imagefetcher se mete en cache de memoria y disco
						Gestion_Imagenes_Precarga.mImageFetcher.addNewImage(jsoncomplejo.getString("image"),clave,context);			
					}catch(Exception e){
						Logger.debugSR1_Full("PRECARGA_IMAGEN_DISK","ERROR EN EL FOR DE METER EN CACHE","");
					}
			}
		} catch (Exception e1) {
			Logger.debugSR1_Full("PRECARGA_IMAGEN_DISK","ERROR EN insertImagesNormal","");
			e1.printStackTrace();
			return;
		}
		
		try {	
			// "notfound" is parsed only to check it, and the result is discarded. A missing or
			// malformed "notfound" is ignored.
			new JSONObject(response.get("notfound").toString());
		}catch (Exception e){
		}
	
	}

	/**
	 * Same flow as insertImagesNormal, but with the "original" size and addNewImageTemplate. The
	 * template label ids are loaded first, and a failure there does not stop the insert.
	 */
	public static void insertImagesTemplate(String content,Context context) {	
		CacheUtils.obtieneAnchoImageApi("original");
		CacheUtils.obtieneAltoImageApi("original");
		try{
			Funciones_Utilidades.Obtener_Ids_Etiquetas_Templates(context);
		}catch(Exception e){
			e.printStackTrace();
		}
		JSONObject response;
		
			try{
				if(Gestion_Imagenes_Precarga.mImageFetcher == null){
					Logger.debugSR1_Full("PRECARGA_IMAGEN_DISK","Inicializando la gestion de imagenes","");
					Gestion_Imagenes_Precarga.InicializarGestion(context);
				}
			}catch(Exception e){
				
			}
			
			try {
				response = new JSONObject(content);
				JSONObject jsonfound = new JSONObject(response.get("found").toString());

				Iterator<String> it = jsonfound.keys();
				for (int i = 0; i < jsonfound.length(); i++) {
					//Obtenemos la clave...
					try {
						String clave = it.next();
						JSONObject jsoncomplejo = new JSONObject(jsonfound.getString(clave));
						// Entry errors here are swallowed without logging.
						Gestion_Imagenes_Precarga.mImageFetcher.addNewImageTemplate(jsoncomplejo.getString("image"), clave, context);
					} catch (Exception e) {
					}
				}
			} catch (Exception e1) {
				e1.printStackTrace();
				return;
			}
			
			try {
				new JSONObject(response.get("notfound").toString());
			}catch (Exception e){
			}
	}
	
	/**
	 * Same as insertImagesTemplate, except that the "notfound" check sits inside the main try, so
	 * a missing "notfound" only prints a stack trace.
	 */
	public static void insertImagesTemplateStepper(String content,Context context) {
		CacheUtils.obtieneAnchoImageApi("original");
		CacheUtils.obtieneAltoImageApi("original");
		try{
			Funciones_Utilidades.Obtener_Ids_Etiquetas_Templates(context);
		}catch(Exception e){
			e.printStackTrace();
		}
			
		try{
			if(Gestion_Imagenes_Precarga.mImageFetcher == null){
				Gestion_Imagenes_Precarga.InicializarGestion(context);
			}
		}catch(Exception e){
			
		}
		
		JSONObject response;
		try {	
					response = new JSONObject(content);
					JSONObject jsonfound = new JSONObject(response.get("found").toString());

					Iterator<String> it = jsonfound.keys();
					for(int i=0; i<jsonfound.length(); i++){
							//Obtenemos la clave...
							try{
								String clave = it.next();
								JSONObject jsoncomplejo = new JSONObject(jsonfound.getString(clave));
								Gestion_Imagenes_Precarga.mImageFetcher.addNewImageTemplate(jsoncomplejo.getString("image"), clave,context);
							}catch(Exception e){
							}
			}
			
			new JSONObject(response.get("notfound").toString());
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}
	
	//Para la precarga de imagenes: el parametro tamano selecciona el tamaño
	//(1 = original, cualquier otro valor = mediana)
	public static void insertImagesNormalSelectorComplex(String content,Context context,int tamano) {
		JSONObject response;
		try {
			response = new JSONObject(content);	
			JSONObject jsonfound = new JSONObject(response.get("found").toString());
			Iterator<String> it = jsonfound.keys();
			//Inicializamos el motor de gestion de imagenes
			try{
				if(UtilsMainExterno.mImageFetcher == null){
					Logger.debugSR1_Full("PRECARGA_IMAGEN_DISK_SELECTOR","Inicializando la gestion de imagenes","");
					UtilsMainExterno.InicializarGestion(context);
				}
			}catch(Exception e){}
			
			for(int i=0; i<jsonfound.length(); i++){
					try{
						//Obtenemos la clave...
						String clave = it.next();
						JSONObject jsoncomplejo = new JSONObject(jsonfound.get(clave).toString());
						
						//Se mete en la cache de gestion
						//En el imagefetcher se mete en cache de memoria y disco
						if(tamano == 1){
							UtilsMainExterno.mImageFetcher.addNewImageOriginal(jsoncomplejo.getString("image"),clave,context);
						}else{
							UtilsMainExterno.mImageFetcher.addNewImageMediana(jsoncomplejo.getString("image"),clave,context);
						}
					}catch(Exception e){
						Logger.debugSR1_Full("PRECARGA_IMAGEN_DISK","ERROR EN EL FOR DE METER EN CACHE","");
					}
			}
			
			new JSONObject(response.get("notfound").toString());
		} catch (Exception e1) {
			Logger.debugSR1_Full("PRECARGA_IMAGEN_DISK","ERROR EN insertImagesNormal","");
			e1.printStackTrace();
		}
		
	}
	
	//Insertar las imagenes de la API Images One en la cache de imagenes
	public static void insertImagesOne(String content,Context context) {	
		
		CacheUtils.obtieneAnchoImageApi("original");
		CacheUtils.obtieneAltoImageApi("original");
		
		JSONObject response;
		try {
				synchronized(CacheUtils.Lock_images_one){
					try{
						if(Gestion_Imagenes_Precarga.mImageFetcher == null){
							Logger.debugSR1_Full("PRECARGA_IMAGEN_DISK","Inicializando la gestion de imagenes","");
							Gestion_Imagenes_Precarga.InicializarGestion(context);
						}
					}catch(Exception e){}
					
					response = new JSONObject(content);	
					JSONObject jsonfound = new JSONObject(response.get("found").toString());
					Iterator<String> it = jsonfound.keys();
					// There is no per-entry catch here, so the first bad entry aborts the
					// remaining ones; the entries already added stay in the cache.
					for(int i=0; i<jsonfound.length(); i++){
							//Obtenemos la clave...
							String clave = it.next();
							JSONObject jsoncomplejo = new JSONObject(jsonfound.getString(clave));
							
							//Se mete en la cache de gestion
							//En el imagefetcher se mete en cache de memoria y disco
			    			Gestion_Imagenes_Precarga.mImageFetcher.addNewImageTemplate(jsoncomplejo.getString("image"),clave,context);			
					}
				}//end synchronized
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}
	
	/**
	 * Both overloads funnel into insertaImageUser; the String form stores the text's bytes in the
	 * platform default charset.
	 */
	public static void insertImageUser(byte[] content,Context context) {
		insertaImageUser(content, context);
	}
	

	public static void insertImageUser(String content,Context context) {
		insertaImageUser(content.getBytes(), context);
	}

	
	//Método Principal que mete la imagen completa en la base de datos
	public static void insertaImageUser(byte[] content,Context context ) {
		
		// The width and height are read once, before the lock, so the lookup and the write both
		// use the same key.
		int ancho_en_bbdd = CacheUtils.obtieneAnchoImageApi("webthumb");
		int alto_en_bbdd = CacheUtils.obtieneAltoImageApi("webthumb");
			
		try {
	
			// Holding Lock_images_face keeps the check-then-create atomic, so concurrent calls
			// cannot insert duplicate rows. db12 is a shared static field and is only reassigned
			// while the lock is held.
			synchronized(CacheUtils.Lock_images_face){
				db12 = new ImagesFacebookDbAdapter(context);
				db12.open();
				
				//Mirar si esa imagen está en bbdd, si no está la creo. Sino se actualiza
		    	Cursor exist_image = db12.fetchImageByIdWidthHeight("photo_user", ancho_en_bbdd, alto_en_bbdd);
				//Si no existe se crea la imagen
				try{
					// A null cursor or a failing write is caught here, so close() still runs. An
					// exception thrown by open() or by the fetch skips close().
					if(exist_image.getCount() == 0) {
						db12.create_image("photo_user", ancho_en_bbdd, alto_en_bbdd, content, 1, 0);
					}else{
						//En caso de existir hago un UPDATE de la imagen en bbdd
						db12.update_image("photo_user",ancho_en_bbdd, alto_en_bbdd, content, 1, 0);
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			
				db12.close();
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
	}
	
}
