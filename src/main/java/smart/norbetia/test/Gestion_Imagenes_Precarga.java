/*
 * Builds image download URLs for the image server, sets up a shared static image fetcher, and
 * saves, reloads and imports preload JSON files kept on external storage or bundled as assets.
 * InicializarGestion must run before anything reads mImageFetcher. SaveInfoFile writes a PRECARGA
 * directory that LoadInfoFile later reads back. LoadInfoFile and LoadFromAssets compare the file
 * name they are given against the TIPO_* constants to pick which UtilsImagesBBDD import receives
 * the JSON text, and names that match no branch are read but not imported.
 */
package smart.norbetia.test;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import org.apache.http.util.ByteArrayBuffer;

import smart.norbetia.config.Clase_Configuracion;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.imagescache.UtilsImagesBBDD;
import smart.norbetia.lib.Funciones;
import smart.norbetia.lib.Logger;

public class Gestion_Imagenes_Precarga 
{

	/**
	 * These file names serve both as external storage file names and as asset names, and the
	 * loaders match on them with equals to choose an import.
	 */
	public static String TIPO_TEMPLATES_NAME="templates.json";
	public static String TIPO_IMAGES_NAME="images.json";
	public static String TIPO_IMAGES_ONE_NAME="images_one.json";
	public static String TIPO_STEPPER_NAME="stepper.json";
	public static String TIPO_AUTOLOGIN_NAME="autologin.json";
	public static String TIPO_COMPLEX_SELECTOR_NAME="complex_selector_images.json";
	/**
	 * Shared by every caller through this static field and null until InicializarGestion has run.
	 */
	public  static ImageFetcher mImageFetcher = null;
		
	/****
	 * 
	 * Inicia el gestor de imagenes
	 */
	

	public static void InicializarGestion(Context m_pContext)
	{
		// Any failure during setup is only logged, so callers get no signal and must allow for the
		// fetcher not having been set up.
		try
		{
			
			
	    	Logger.debugSR1_Full("PRECARGA_IMAGEN_DISK", "DENTRO DE InicializarGestion", "");
			
			ImageCache.ImageCacheParams cacheParams =  new ImageCache.ImageCacheParams(m_pContext, "images");
			cacheParams.setMemCacheSizePercent(.25f); // Set memory cache to 25% of app memory

			 mImageFetcher = new ImageFetcher(m_pContext, 2000);
			 mImageFetcher.initDiskCacheInternal();
			 mImageFetcher.setImageFadeIn(true);	    
						
		}
		catch(Exception e)
		{
			Logger.debugSR1_Full("PRECARGA_IMAGEN_DISK", "ERROR AL CARGAR LA IMA", "");
		}
		
		
	}
			
	public static String getImagenURL(String id_imagen,Context context)
	{
		// The URL is the configured base plus "/v1/images/get/", the id, a type segment from the
		// configuration and the API key as a query; for id "42" it reads
		// base/v1/images/get/42/<type>?apikey=<key>.
		String url= Clase_Configuracion.get_URL_SMART_PLACES()+"/v1/images/get/"+id_imagen+"/" +Clase_Configuracion.get_type_Image(context)+"?apikey="+Funciones.getApiKey(context);
		Logger.debugSR1_Full("PRECARGA_IMAGEN_DISK", "url del getImagenURL: "+url, "");
		return url;
	}
	
	public static String getImagenOriginalURL(String id_imagen,Context context)
	{
		// The size segment comes from getTamanioImageDownload with the original size constant, so
		// this URL is built the same way as getImagenTemplate's.
		String url= Clase_Configuracion.get_URL_SMART_PLACES()+"/v1/images/get/"+id_imagen+"/"+smart.norbetia.lib.Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context)+"?apikey="+Funciones.getApiKey(context);
		Logger.debugSR1_Full("PRECARGA_IMAGEN_DISK", "url del getImagenURL: "+url, "");
		return url;
	}

	//Metodo para obtener una imagen mediana	
	public static String getImagenMedianaURL(String id_imagen, Context context)
	{
		// Unlike getImagenURL, the size segment here is the fixed literal "sd" and not a value
		// read from the configuration.
		String url = Clase_Configuracion.get_URL_SMART_PLACES()+ "/v1/images/get/" + id_imagen + "/sd?apikey=" + Funciones.getApiKey(context);
		Logger.debugSR1_Full("PRECARGA_IMAGEN_DISK", "url del getImagenURL: "+url, "");
		return url;
	}
	
	//Metodo para obtener imagen mediana LD desde el servidor
	public static String getImagenMedianaLDURL(String id_imagen,Context context)
	{
		// Same shape as getImagenMedianaURL, with the fixed segment "ld".
		String url= Clase_Configuracion.get_URL_SMART_PLACES()+"/v1/images/get/" + id_imagen + "/ld?apikey=" + Funciones.getApiKey(context);
		Logger.debugSR1_Full("PRECARGA_IMAGEN_DISK", "url del getImagenURL: "+url, "");
		return url;
	}
	
	public static String getImagenTemplate(String id_imagen, Context context) 
	{
		String url = Clase_Configuracion.get_URL_SMART_PLACES()+"/v1/images/get/"+id_imagen+"/"+smart.norbetia.lib.Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context)+"?apikey="+Funciones.getApiKey(context);
		Logger.debugSR1_Full("PRECARGA_IMAGEN_DISK", "url del template: "+url, "");
		return url;
	}
	
	
	/***
	 * Salva un fichero en disco
	 */
	public static void SaveInfoFile(String result_json,String NombreTipo,Context context)
	{
		Logger.debugSR1_Basic("PRECARGAINFO","SALVA "+NombreTipo);
		try
	    {
			
	    	// Nothing is written when external storage isn't mounted, and the caller is not told.
	    	if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
	    	{
	    		File root = Environment.getExternalStorageDirectory();
	    		File outFile;
	    		// An empty string writes nothing, so any earlier file of that name stays in place;
	    		// a null string throws here and the outer catch swallows it.
	    		if (result_json.length()>0)
	    		{
	    		    try
	    	        {
	    		    	
	    			    // mkdirs creates PRECARGA under the storage root on the first save and
	    			    // does nothing once it exists.
	    			    File directory = new File(root.getAbsolutePath() +"/PRECARGA");
	    			    directory.mkdirs();
	    			    outFile = new File(directory, NombreTipo);
	    			    
	    		    
	    		        // Opening the stream truncates any existing file, so each save replaces
	    		        // the previous contents of that name.
	    		        FileOutputStream fout= new FileOutputStream(outFile);
	    		        OutputStreamWriter ows= new OutputStreamWriter(fout);
	    		        
	    		        Logger.debugSR1_Basic("PRECARGAINFO","SALVA FINISH "+NombreTipo);
	    		                
	    		        
	    		        ows.write(result_json);
	    		
	    		        ows.flush();
	    		        ows.close();
	    		    
	    		    
	    	        }
	    		    catch(IOException e)
	    		    {
	    		         e.printStackTrace();
	    		         
	    		    }
	    			
	    		}
	    	}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		
	}
		
	
	/**
	 * Reads the file that SaveInfoFile wrote under PRECARGA, but only TIPO_STEPPER_NAME leads to
	 * an import; the empty catch means a missing file or a failed import has no visible effect.
	 */
	public static void LoadInfoFile(String NombreTipo,Context context)
	{
		
    	if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
    	{
    		File root = Environment.getExternalStorageDirectory();
    		File outFile;
    		{
    			
    			try  
    			{
    				
    				
    			    File directory = new File(root.getAbsolutePath() +"/PRECARGA");
    			    outFile = new File(directory, NombreTipo);
    			    FileInputStream fin = new FileInputStream(outFile);
    			    InputStreamReader isr = new InputStreamReader(fin);
    			    
    			    char[] inputBuffer = new char[100];
    			    
    			    String data = "";
    			    int charRead;
    			    
    			    // Text is read in chunks of up to 100 chars and appended until read returns
    			    // -1; a 250-char file arrives as 100, 100 and 50 chars.
    			    while ((charRead = isr.read(inputBuffer))>0)
    			    {
    			    	String readString = String.copyValueOf(inputBuffer, 0, charRead);
    			    	data += readString;
    			        inputBuffer = new char[100];
    			    }
    			    if (NombreTipo.equals(TIPO_STEPPER_NAME))
    			    {
    			        UtilsImagesBBDD.insertImagesTemplateStepper(data,context);	
    			    }
    			    
    			    isr.close();
  			    
    			    }
    			    
    			    
    			    catch(Exception e)
    			    {
    			    }
    			
    			
    		}
    	}

		
		
	}

	
	/**
	 * Reads the whole named asset into a string and passes it to the import that matches the file
	 * name; a missing asset throws on open and is only printed.
	 */
	public static void LoadFromAssets(Context context,String name_file)
	{
		Logger.debugSR1_Basic("PRECARGAINFO", "INTENTA PRECARGAR "+name_file);
		
		
		try
		{
		      AssetManager assetManager = context.getAssets();
	          {
		    	   InputStream inpois = assetManager.open(name_file);
		    	   Logger.debugSR1_Basic("PRECARGAINFO", "COGE DEL FILE DE ASSETS "+name_file);
	        	   
		           String str = null;
			        BufferedInputStream bis = new BufferedInputStream(inpois);
			        

			            ByteArrayBuffer baf = new ByteArrayBuffer(100);
			            int current = 0;
			            // Bytes are read one at a time into a buffer that starts at capacity 100
			            // and grows as needed, then decoded with the platform default charset.
			            while((current = bis.read()) != -1){
			                baf.append((byte)current);
			            }

			            str = new String(baf.toByteArray());
			        Logger.debugSR1_Basic("PRECARGAINFO", "SACO DE ASSETS "+name_file);

			        // Nothing is imported unless checkStr accepts the decoded text.
			        if (smart.norbetia.lib.Utils.checkStr(str))
			        {
			        	// Stepper and autologin files both go to insertImagesTemplateStepper,
			        	// while the complex selector file passes 1 or 3 depending on
			        	// isImageOriginalSelectorComplex.
			        	if (name_file.equals(TIPO_STEPPER_NAME))
			        	{
			        		 UtilsImagesBBDD.insertImagesTemplateStepper(str,context);
			        	}
			        	else
			        		if (name_file.equals(TIPO_AUTOLOGIN_NAME))
			        		{
			        			 UtilsImagesBBDD.insertImagesTemplateStepper(str,context);
			        		}
			        		else
			        			if (name_file.equals(TIPO_COMPLEX_SELECTOR_NAME))
			        			{
			        				if (smart.norbetia.lib.Utils.isImageOriginalSelectorComplex(context))
			        				{
			        					UtilsImagesBBDD.insertImagesNormalSelectorComplex(str,context,1);
			        				}
			        				else
			        				{
			        					UtilsImagesBBDD.insertImagesNormalSelectorComplex(str,context,3);
			        				}
			        			}
			        }

			        
			        Logger.debugSR1_Basic("PRECARGAINFO", "PRECARGO "+name_file);
		           
		           inpois.close(); 
		           
		           System.gc();

		    }
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		

	}


}
