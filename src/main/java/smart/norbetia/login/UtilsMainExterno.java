/*
 * Sets up a static image fetcher and queues image preloads for the login screens. Each llamada
 * method collects image ids into a JSONObject that maps an id to a size. The ids come from the
 * establishments stored in shared preferences, from keys looked up in the bundled
 * complex_template_strings.json asset, or from both. If a connection is available, the method
 * starts a thread that checks connectivity again and passes the map to UtilsLogin.getImagenes with
 * its own numeric code. Failure cases set the static flag UtilsLogin.error_conexion_importante.
 * mImageFetcher is shared, and the most recent initialiser to assign it wins.
 */
package smart.norbetia.login;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;
import org.json.JSONObject;

import smart.norbetia.Login;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.FuncionesNodes;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsLogin;
import smart.norbetia.modulos.Establishment;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.test.ImageCache;
import smart.norbetia.test.ImageFetcher;
import smart.norbetia.tools.Funciones_aux;

public class UtilsMainExterno {
	 public static  ImageFetcher mImageFetcher;
	 
	 /**
	  * Builds a fetcher whose cache is attached through the FragmentManager, with the memory cache
	  * set by a 0.25 fraction; it replaces any fetcher made earlier.
	  */
	 public static void iniciarlizarImageCache( Context contexto,  FragmentManager fm)
	 {
		 ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(contexto, "images");
		  
		  cacheParams.setMemCacheSizePercent(0.25f); // Ajustamos cache en memoria
 		  mImageFetcher = new ImageFetcher(contexto, 2000);
 		  mImageFetcher.addImageCache(fm, cacheParams);
 		  mImageFetcher.setImageFadeIn(true);
	 }
	 
	 /**
	  * Unlike iniciarlizarImageCache, this takes no FragmentManager and opens the disk cache
	  * through initDiskCacheInternal. Any exception is only logged, so callers cannot tell whether
	  * set-up finished.
	  */
	 public static void  InicializarGestion( Context context)
	    {
			try
			{
				Logger.debugSR1_Full("PRECARGA_IMAGEN_DISK","DENTRO DE InicializarGestion","");
				  
				  ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(context, "images");
				  
				  cacheParams.setMemCacheSizePercent(0.25f); 

				  mImageFetcher = new ImageFetcher(context, 2000);
				  mImageFetcher.initDiskCacheInternal();
				  mImageFetcher.setImageFadeIn(true);
			}
			catch(Exception e)
			{
				Logger.debugSR1_Full("PRECARGA_IMAGEN_DISK","ERROR AL CARGAR LA IMA","");
			}
	    }
	    
	 //************************************************************************************************************************************
	    //*****************************INSERTA PRECARGA IMAGENES STEPPER*****************************************************
	    //***********************************************************************************************************************************
	 public static JsonNode  inserta_precarga_keys_selector(Context context)
	 {
		 InputStream inpois=null;
		 BufferedInputStream bis=null;
		 ByteArrayBuffer baf =  null;
		
		    try {
		 			   inpois = context.getAssets().open("complex_template_strings.json");
		 			 
		 			   Logger.debugSR1_Basic("parques","inserta_precarga_keys_selector 1");   
		 		      bis = new BufferedInputStream(inpois);
		 		    // ... Read bytes into a buffer
		 		 
		 		      Logger.debugSR1_Basic("parques","inserta_precarga_keys_selector 2");
		 		      // The 50 is only the starting capacity; the buffer grows as bytes are
		 		      // appended.
		 		      baf= new ByteArrayBuffer(50);
		 		      int current = 0;
		 		      Logger.debugSR1_Basic("parques","inserta_precarga_keys_selector 3");
		 		      // read() yields one byte from 0 to 255, or -1 at end of stream, and the cast
		 		      // keeps its low 8 bits.
		 		      while ((current = bis.read()) != -1)
		 		      {  
		 		    	 baf.append((byte) current); 
		 		      } 
		 		     Logger.debugSR1_Basic("parques","inserta_precarga_keys_selector 4");
		 		     // ... Build string from buffer
		 		    String servicios = new String(baf.toByteArray());  
		 		    
		 		 // ... Build JSON from string
		             if(inpois!=null || !servicios.equals("-no hay-"))
		             {
		     
		                 inpois.close();
		               // The stream is closed before returning the parsed node.
		               return   Utils.getNodeFromStr(servicios);
		             }
		             else
		             {
		            	 Logger.debugSR1_Basic("parques","inserta_precarga_keys_selector 6");
		            	 inpois.close();
		             }
					
		          } 
		    catch (IOException e) 
		    {
		        e.printStackTrace();
		    } 
		 
	   
		 
		 // Reached after an IOException, so callers may receive null here.
		 return null;
	 }
	    
	  //**************************************************************************************************************************
	    //****************************************************** LLAMADA IMAGENES STEPPER GENERICO***************************************
	    //*****************************************************************************************************************************
	 public static void llamadaImagenesStepper(final Context context,final int ID_COMPLEX_APP )
		 {
		 
		 //**********************************************************************************************
		   //***********************VARIABLES ***************************************************************
		   //***************************************************************************************************
		 
		       //ARRAYLIST2 SELECTOR DE COMPLEJO
		        ArrayList<String> arrTemplates= new ArrayList<String>();  
		        final int id_complex=ID_COMPLEX_APP;
		     
		       // When nothing is stored, array_comp stays empty and no ids are collected.
		       String json_complejos= FuncionesNodes.loadSharedUnique( Login.getMe(), Login.COMPLEJOS_HOTELEROS_SHARE);
		       // MIRAR TABLA COMPLEX
		       JSONArray array_comp=new JSONArray();
		       if ( json_complejos != null ) 
		       {
		       	FuncionesNodes.getComplexListNode( Login.getMe(), json_complejos.toString());
		       	
		       	ArrayList<Establishment> Array_Establishment=new ArrayList<Establishment>();
		       	
		       	Array_Establishment=Funciones_Utilidades.Obtener_Datos_Complex( Login.getMe());
		       	
		       	// Establishments are copied into a JSONArray and cast back to Establishment in the
		       	// loop below.
		       	for (int o = 0; o < Array_Establishment.size(); o++) 
		       	{
		   			array_comp.put(Array_Establishment.get(o));
				}
		       	
		       	}	
		       	
		       	 for(int i=0; i<array_comp.length(); i++) 
		         {	try
		         {
		                 Establishment object = null;
		                 object = ((Establishment) array_comp.get(i));

		           JsonNode nodSteppers= object.getSteeper();
		          // The list is passed in and reassigned, so ids accumulate across all complexes.
		          arrTemplates=Funciones_Utilidades.Obtener_lista_ids_images_stepper( context,nodSteppers, arrTemplates);
		         }
		         catch(Exception e){e.printStackTrace();};
		         } //********************** FIN RECORRER COMPLEJOS***********************************
		 
		  if(arrTemplates!=null && arrTemplates.size()>0){
		  // Every collected id is requested at the "original" size.
		  final JSONObject strTemplates= CacheUtils.getJSONImages(arrTemplates, "original");
		 
		  if(strTemplates.length()>0)
		  {
			    // Connectivity is checked here and again inside the thread, because it can change
			    // before the thread runs.
			    if (!Funciones_aux.NoHayConexion(context))
			    {
				  
			    	Thread thread_getImagenes= new Thread(){
			              @Override
			              public void run(){
		 
			            	  if (!Funciones_aux.NoHayConexion(context))
							   { 
				                    // Sends the map under code 9 with no view argument; the call
				                    // runs on this worker thread, off the UI thread.
				                    UtilsLogin.getImagenes(null,context,id_complex,strTemplates,9,1);
		 
							    } //FIN IF COMPROBAR INTERNET
			                  else
			                    {
					   			   UtilsLogin.error_conexion_importante=true;
					   		    }
			              }
			         }; //FIN THREAD
			         thread_getImagenes.start();
			      }// FIN IF INTERNET
		            
		  }
		  else
			 UtilsLogin.error_conexion_importante=true;
		
		  }
						     
		 }
		    
		    //**************************************************************************************************************************
		    //****************************************************** LLAMADA IMAGENES SELECTOR COMPLEJOS**********************************
		    //****************************************************************************************************************************
		public static void llamadaImagenesSelectorComplex(final Context context,final int ID_COMPLEX_APP )
		{
			
			  final int id_complex=ID_COMPLEX_APP;
			     
			       String json_complejos= FuncionesNodes.loadSharedUnique( Login.getMe(), Login.COMPLEJOS_HOTELEROS_SHARE);
			       // MIRAR TABLA COMPLEX
			       JSONArray array_comp=new JSONArray();
			       if ( json_complejos != null ) 
			       {
			       	FuncionesNodes.getComplexListNode( Login.getMe(), json_complejos.toString());
			       	
			       	ArrayList<Establishment> Array_Establishment=new ArrayList<Establishment>();
			       	
			       	Array_Establishment=Funciones_Utilidades.Obtener_Datos_Complex( Login.getMe());
			       	for (int o = 0; o < Array_Establishment.size(); o++) 
			       	{
			   			array_comp.put(Array_Establishment.get(o));
					}
			       	}	
			       
			        // JSONObject keys are unique, so an id added twice keeps only the size from
			        // the last put.
			        final JSONObject strTemplates= new JSONObject();
			      
			       	 for(int i=0; i<array_comp.length(); i++) 
			         {	try {
			        	 Establishment object = null;
				                 object = ((Establishment) array_comp.get(i));
				             
	                 if(Utils.isImageOriginalSelectorComplex(context))
	                 {
	                	 int idlogotipe= object.getid_logotipe();
	                     // In original mode the logotype is always requested at the "original"
	                     // size.
	                     strTemplates.put(String.valueOf(idlogotipe), "original");
	                 }
	                 
	                 
	                 String tipo_tam;
	                 // Picks the photo size from the same mode check: "original" when it is on,
	                 // "sd" otherwise.
	                 if(Utils.isImageOriginalSelectorComplex(context))
	                	 tipo_tam="original";
	                 else
	                	 tipo_tam="sd";
	                 
	                 
	                 
	                 int id_logo= Funciones_Utilidades.obtiene_primera_foto(object);
	                 // Example: logotype id 7 and first photo id 7 in "sd" mode leave a single key
	                 // "7" mapped to "sd".
	                 strTemplates.put(String.valueOf(id_logo), tipo_tam);
			         }
					catch(Exception e){e.printStackTrace();};
					}//FIN RECORRER COMPLEJOS
			       	
			       	 
			  if(strTemplates.length()>0)
			  {
				    if (!Funciones_aux.NoHayConexion(context))
				    {
					  
				    	Thread thread_getImagenes= new Thread(){
				              @Override
				              public void run(){
			 
				            	  if (!Funciones_aux.NoHayConexion(context))
								   { 
					                    // Code 11 identifies this selector preload to getImagenes.
					                    UtilsLogin.getImagenes(null,context,id_complex,strTemplates,11,1);
			 
								    } //FIN IF COMPROBAR INTERNET
				                  else
				                    {
						   			   UtilsLogin.error_conexion_importante=true;
						   		    }
				              }
				         }; //FIN THREAD
				         thread_getImagenes.start();
				      }// FIN IF INTERNET
			            
			  }
			  else
				 UtilsLogin.error_conexion_importante=true;
			
				  
		}
		    
		  
			 //**************************************************************************************************************************
			    //****************************************************** LLAMADA PRECARGA IMAGENES AUTOLOGIN COMPLEJOS ***************************************
			    //*****************************************************************************************************************************
		public static  void  llamadaAutologinPrecargaImagenes( final Context context,final int ID_COMPLEX_APP)
		{
			
		 final int id_complex=ID_COMPLEX_APP;
		 String str_id_imagen;
	     ArrayList<String> arrTemplates= new ArrayList<String>(); 
		 String json_complejos= FuncionesNodes.loadSharedUnique( Login.getMe(), Login.COMPLEJOS_HOTELEROS_SHARE);
		      
		       JSONArray array_comp=new JSONArray();
		       if ( json_complejos != null ) 
		       {
		       	FuncionesNodes.getComplexListNode( Login.getMe(), json_complejos.toString());
		       	
		       	ArrayList<Establishment> Array_Establishment=new ArrayList<Establishment>();
		       	
		       	Array_Establishment=Funciones_Utilidades.Obtener_Datos_Complex( Login.getMe());
		       	
		       	 for(int o=0; o<Array_Establishment.size(); o++) 
		          {
		         	 array_comp.put(Array_Establishment.get(o));
		          }
		       	}	
		    
		       	 for(int i=0; i<array_comp.length(); i++) 
		         {	try
		         {
		                 Establishment object = null;
		                 object = ((Establishment) array_comp.get(i));
		                 JsonNode nodoAutologin=object.getAutologinTemplate();
		 		         // Reuses the stepper id extractor on each complex's autologin template,
		 		         // again accumulating ids into one list.
		 		         arrTemplates=Funciones_Utilidades.Obtener_lista_ids_images_stepper(context, nodoAutologin,arrTemplates);
		         }
		         catch(Exception e){e.printStackTrace();};
		         } //********************** FIN RECORRER COMPLEJOS***********************************
		 
		  
		              
		    // Parsed once and reused for every key lookup below; it can be null if reading the
		    // asset failed.
		    final  JsonNode node_precarga=inserta_precarga_keys_selector(context);
		   
		     // These four multi-complex stepper and buy-button images are added only when
		     // original-size mode is on.
		     if(Utils.isImageOriginalSelectorComplex(context))
		    {
		      
		      str_id_imagen=Funciones_Utilidades.Obtener_ImageKey_Stepper(node_precarga,context,"STEP_BY_STEP_MULTI_COMPLEX_IMAGE1");
		           // Only ids that pass Utils.checkStr are added, so a key that resolves to
		           // nothing leaves the list unchanged.
		           if(Utils.checkStr(str_id_imagen))
				    arrTemplates.add(str_id_imagen);
		           
		       str_id_imagen=Funciones_Utilidades.Obtener_ImageKey_Stepper(node_precarga,context,"STEP_BY_STEP_MULTI_COMPLEX_IMAGE2");
		      	   if(Utils.checkStr(str_id_imagen))
					    arrTemplates.add(str_id_imagen);
		      	
		       str_id_imagen=Funciones_Utilidades.Obtener_ImageKey_Stepper(node_precarga,context,"STEP_BY_STEP_MULTI_COMPLEX_IMAGE3");
		      	   if(Utils.checkStr(str_id_imagen))
					    arrTemplates.add(str_id_imagen);
		      	
		       str_id_imagen=Funciones_Utilidades.Obtener_ImageKey_Stepper(node_precarga,context,"BACKGROUND_BUY_TICKETS_BUTTON_IMAGE");
		      	   if(Utils.checkStr(str_id_imagen))
					    arrTemplates.add(str_id_imagen);
		    }
		    
		     // The following four keys are added whatever the mode.
		     str_id_imagen=Funciones_Utilidades.Obtener_ImageKey_Stepper(node_precarga,context,"BACKGROUND_COMPLEX_LIST_IMAGE");
		      	   if(Utils.checkStr(str_id_imagen))
					    arrTemplates.add(str_id_imagen);
		      
		     str_id_imagen=Funciones_Utilidades.Obtener_ImageKey_Stepper(node_precarga,context,"BACKGROUND_ENTER_BUTTON_POP_UP_LOCATED_INSIDE_IMAGE");
		      	   if(Utils.checkStr(str_id_imagen))
					    arrTemplates.add(str_id_imagen);
		      	
		      	str_id_imagen=Funciones_Utilidades.Obtener_ImageKey_Stepper(node_precarga,context,"BACKGROUND_STAY_BUTTON_LOGIN_IMAGE");
		      	   if(Utils.checkStr(str_id_imagen))
					    arrTemplates.add(str_id_imagen);
		      	
		      	str_id_imagen=Funciones_Utilidades.Obtener_ImageKey_Stepper(node_precarga,context,"STAMP_COMPLEX_LIST_IMAGE");
		      	   if(Utils.checkStr(str_id_imagen))
					    arrTemplates.add(str_id_imagen);
		    
		  final  JSONObject strTemplates= CacheUtils.getJSONImages(arrTemplates, "original");  
		    
		 if(strTemplates.length()>0)
		  {
		    	if (!Funciones_aux.NoHayConexion(context))
				    {  //ACTION 10
				    	Thread thread_getImagenes= new Thread(){
				              @Override
				              public void run(){
			 
				            	  if (!Funciones_aux.NoHayConexion(context))
								   { 
				            		  // Code 10 identifies this autologin preload to getImagenes.
				            		  UtilsLogin.getImagenes(null,context,id_complex,strTemplates,10,1);
			 
								    } //FIN IF COMPROBAR INTERNET
				                  else
				                    {
						   			   UtilsLogin.error_conexion_importante=true;
						   		    }
				              }
				         }; //FIN THREAD
				         thread_getImagenes.start();
				      }// FIN IF INTERNET
				}
			 else
				 UtilsLogin.error_conexion_importante=true;
		  
		 }
		    
		  
			 //**************************************************************************************************************************
			    //****************************************************** LLAMADA PRECARGA IMAGENES TEMPLATES STAY ***************************************
			    //*****************************************************************************************************************************
		 public static void llamadaPrecargaImagenesTemplatesStay(final Context context,final int ID_COMPLEX_APP)
		 {
			 String str_id_imagen;
		     final int id_complex=ID_COMPLEX_APP;
		      
		     ArrayList<String> arrTemplates= new ArrayList<String>();  
		   
			 
		 
		   final  JsonNode node_precarga=inserta_precarga_keys_selector(context);
		  
		   str_id_imagen=Funciones_Utilidades.Obtener_ImageKey_Stepper(node_precarga,context,"POPUP_BACKGROUND_IMAGE");
		      	   if(Utils.checkStr(str_id_imagen))
					 arrTemplates.add(str_id_imagen);    
		    
		   str_id_imagen=Funciones_Utilidades.Obtener_ImageKey_Stepper(node_precarga,context,"POPUP_OK_BUTTON_IMAGE");
		      	   if(Utils.checkStr(str_id_imagen))
					 arrTemplates.add(str_id_imagen);
		      	
		   str_id_imagen=Funciones_Utilidades.Obtener_ImageKey_Stepper(node_precarga,context,"POPUP_YES_BUTTON_IMAGE");
		      	   if(Utils.checkStr(str_id_imagen))
		    	    arrTemplates.add(str_id_imagen);    
		      	
		    str_id_imagen=Funciones_Utilidades.Obtener_ImageKey_Stepper(node_precarga,context,"POPUP_NO_BUTTON_IMAGE");
		      	   if(Utils.checkStr(str_id_imagen))
					 arrTemplates.add(str_id_imagen);   
		          		
		      	
		    str_id_imagen=Funciones_Utilidades.Obtener_ImageKey_Stepper(node_precarga,context,"POPUP_OK_BUTTON_SELECTED_IMAGE");
		      	   if(Utils.checkStr(str_id_imagen))
						arrTemplates.add(str_id_imagen);   
		      	
		    str_id_imagen=Funciones_Utilidades.Obtener_ImageKey_Stepper(node_precarga,context,"POPUP_NO_BUTTON_SELECTED_IMAGE");
		      	   if(Utils.checkStr(str_id_imagen))
						arrTemplates.add(str_id_imagen);  
		     
		    str_id_imagen=Funciones_Utilidades.Obtener_ImageKey_Stepper(node_precarga,context,"POPUP_YES_BUTTON_SELECTED_IMAGE");
		      	   if(Utils.checkStr(str_id_imagen))
						 arrTemplates.add(str_id_imagen);
		    
		   
		  // Every collected id is requested at the "original" size.
		  final  JSONObject strTemplates= CacheUtils.getJSONImages(arrTemplates, "original");  
		    
		    if(strTemplates.length()>0)
				{ 
				    	if (!Funciones_aux.NoHayConexion(context))
					    {  //ACTION 12
					    	Thread thread_getImagenes= new Thread(){
					              @Override
					              public void run(){
				 
					            	  if (!Funciones_aux.NoHayConexion(context))
									   { 
					            		  // Code 12 identifies this popup preload to getImagenes.
					            		  UtilsLogin.getImagenes(null,context,id_complex,strTemplates,12,1);
				 
									    } //FIN IF COMPROBAR INTERNET
					                  else
					                    {
							   			   UtilsLogin.error_conexion_importante=true;
							   		    }
					              }
					         }; //FIN THREAD
					         thread_getImagenes.start();
					      }// FIN IF INTERNET
					}
			    else
				 UtilsLogin.error_conexion_importante=true;
		 }	
		     
}
