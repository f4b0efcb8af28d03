/*
 * Static helpers that look up an establishment or an allowed currency by id, decide whether a
 * numbered module stays enabled, show AlertSR1 dialogs, react to the user being located inside the
 * complex, and read or process camera images through MediaStore and Bitmap. The establishment
 * lookup first reads the list held by the node and reloads it from the shared-preferences string
 * when that list is empty or the id is not found. Dialog helpers resolve text keys through
 * Funciones_Utilidades.Obtener_String_Key and pass button labels in a TreeMap keyed "1", "2". The
 * image helpers decode, scale and overlay a template bitmap, then return JPEG bytes.
 */
package smart.norbetia.lib;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.CursorLoader;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.TreeMap;

import smart.norbetia.Login;
import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.config.Clase_Configuracion;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.modulos.AllowedCurrencies;
import smart.norbetia.modulos.Establishment;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.templates.TemplateType;
import smart.norbetia.tools.Funciones_aux;
import smart.norbetia.tools.Funciones_imagenes;

@SuppressLint("NewApi")
public class FuncionesUtils {

    
    /**
     * Returns the establishment for a numeric id string and reloads the complex list from shared
     * preferences at most once. The reload happens up front when the node list is null or empty,
     * and otherwise only after a lookup miss. Returns null when the list is still null after that;
     * a non-numeric id throws NumberFormatException from Integer.parseInt.
     */
    public static Establishment getEstablishmentFromArrayEstablishments(String id,  Context context) {

    	ArrayList<Establishment> Array_Establishment = new ArrayList<Establishment>();
    	Array_Establishment = Funciones_Utilidades.Obtener_Datos_Complex(context);
    	Establishment establishment = null;
    	// Records that the reload already ran, so a miss after it does not trigger a second
    	// reload.
    	boolean coge_de_shared = false;
   	 	if (Array_Establishment == null || Array_Establishment.size() == 0) {
   	 		Logger.debugSR1_Basic("COMPLEX", "array de complejos en nodo es null, coge de shared");
   	 		SharedPreferences serv_complejos = context.getSharedPreferences(Login.COMPLEJOS_HOTELEROS_SHARE, Context.MODE_MULTI_PROCESS);
   	 		// Passes the stored complex list string (empty when the key is absent) to
   	 		// FuncionesNodes.getComplexListNode and then re-reads the list. The lookup itself goes
   	 		// through the context, so the list serves only as a presence check and for the size
   	 		// log.
   	 		FuncionesNodes.getComplexListNode(context, serv_complejos.getString(Login.COMPLEJOS_HOTELEROS_SHARE, ""));
   	 		Array_Establishment = Funciones_Utilidades.Obtener_Datos_Complex(context);
   	 		coge_de_shared = true;	 		
   	 	} else {
   	 		Logger.debugSR1_Basic("COMPLEX", "array de complejos en nodo no es null");
   	 	}
   	 	
	    if (Array_Establishment != null) {
	    	Logger.debugSR1_Basic("COMPLEX", "getEstablishmentFromArrayEstablishments id " + id + " size:" + Array_Establishment.size());
	    	establishment = Funciones_Utilidades.Obtener_Datos_Hotel(Integer.parseInt(id), context);
	    	// Second chance: runs only when the first lookup missed and no reload has happened
	    	// yet.
	    	if (establishment == null && !coge_de_shared) {
	    		SharedPreferences serv_complejos = context.getSharedPreferences(Login.COMPLEJOS_HOTELEROS_SHARE, Context.MODE_MULTI_PROCESS);
	   	 		FuncionesNodes.getComplexListNode(context, serv_complejos.getString(Login.COMPLEJOS_HOTELEROS_SHARE, ""));	   	 			   	 		
	   	 		Array_Establishment = Funciones_Utilidades.Obtener_Datos_Complex(context);
	   	 		// If the re-read list is null, the earlier null establishment is returned.
	   	 		if (Array_Establishment != null) {
	   	 			Logger.debugSR1_Basic("COMPLEX", "getEstablishmentFromArrayEstablishments id cojio de shared porque fallo el nodo" + id);
	   	 			establishment = Funciones_Utilidades.Obtener_Datos_Hotel(Integer.parseInt(id), context);
	   	 		}
	    	}
	    } else {
	    	Logger.debugSR1_Basic("COMPLEX", "getEstablishmentFromArrayEstablishments return null");
	        return null;
	    }
   	 	
    	return establishment;
    }
	
	/**
	 * Returns false for a disabled module number and true otherwise. With requestsCapadas set,
	 * only 49 is switched off. Without it, 49 is off on parks templates, and 24 is off on a parks
	 * template when the current user is not a client of the complex, or whenever meetmeCapado is
	 * set. Example: requestsCapadas false, module 24, non-parks template and meetmeCapado true
	 * gives false.
	 */
	public static boolean modulo_Capado(int modulo) {
		boolean activo = true;
		if (Clase_Configuracion.requestsCapadas) {
			if (modulo == 49) {
				activo = false;
			}
		} else {
			if (modulo == 49) {
				if (TemplateType.esParquesTemplate()) {
					activo = false;
				}
			} else if (modulo == 24) {
				if (TemplateType.esParquesTemplate() && !MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe())) {
					activo = false;
				}
				if (Clase_Configuracion.meetmeCapado) {
					activo = false;
				}
			}
		}
		
		// Este módulo está siempre desactivado
		if (modulo == 44) {
			activo = false;
		}

		return activo;
	}
	
	/**
	 * Linear search for the allowed currency whose numeric id, as a string, equals id_currency.
	 * Returns null when the list is null, empty or has no match; id_currency must be non-null
	 * because equals is called on it.
	 */
	public static AllowedCurrencies obtiene_moneda_Currencie(final Context context, String id_currency) {
   	 	ArrayList<AllowedCurrencies> arrayCurrencies = Funciones_Utilidades.Obtener_Datos_AllowedCurrencies(context);
   	 	if (arrayCurrencies != null && arrayCurrencies.size() > 0) {
       		for (int i = 0; i <arrayCurrencies.size(); i++) {
       			if (id_currency.equals(String.valueOf(arrayCurrencies.get(i).getid()))) {
       				return arrayCurrencies.get(i);
       			}
       		}
   	 	} else {
   	 		return null;
   	 	}
   	 	return null;
   }
	

	/**
	 * Shows a generic toast-type AlertSR1 whose title and message keys are resolved against
	 * MenuManager.getMe() rather than the passed context. The parameter map stays empty, unlike
	 * the OK popups that put a label under key "1". Any exception is swallowed.
	 */
	public static void createToast(Context context, FragmentManager fm, String tittle, String message) {
		try {
			AlertSR1 dialog = new AlertSR1();
			TreeMap<String, String> parametros_tree = new TreeMap<String, String>();	
			dialog.init(context, ManagerInterno.TIPO_POUP_TOAST_GENERIC, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), tittle), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), message), 0, 2, parametros_tree);
			dialog.show(fm, "alert_dialog");
		} catch (Exception e) {}
		
	}
	
	/**
	 * Same dialog as createToast, plus a background thread that sleeps 2000 ms and then dismisses
	 * it. An interrupted sleep still reaches the dismiss, and failures from dismiss are printed,
	 * not thrown.
	 */
	public static void createToast2secs(Context context, FragmentManager fm, String tittle, String message) {
		try {			
			final AlertSR1 dialog = new AlertSR1();
			TreeMap<String, String> parametros_tree = new TreeMap<String, String>();	
			dialog.init(context, ManagerInterno.TIPO_POUP_TOAST_GENERIC, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), tittle), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), message),  0, 2, parametros_tree);
			dialog.show(fm, "alert_dialog");
			final AlertSR1 dialogaux = dialog;
			Thread t = new Thread() {
			    public void run() {
			        try {
			        	try {
			        		sleep(2000);
			        	} catch (InterruptedException e) {
			        		e.printStackTrace();
			        	}
		        		try {
		        			dialogaux.dismiss();
		        		} catch (Exception e1) {
		                    e1.printStackTrace();
		                }
			        } catch (Exception e) {}
			    }
			};
			t.start();
		} catch (Exception e) {}
	}
	
    /**
     * Shows a camera-launch popup with one OK label under key "1". The dialog title is the complex
     * name from Utils.getNameComplex(), and the message key is resolved against
     * MenuManager.getMe().
     */
    public static void createPopupOKLaunchCamera(final Context context, FragmentManager fm, String tittle, String message) {
        try {
            AlertSR1 dialog = new AlertSR1();
            TreeMap<String, String> parametros_tree = new TreeMap<String, String>();   
            parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));
            dialog.init(context, ManagerInterno.TIPO_POUP_LAUNCH_CAMERA, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), message), 0, 0, parametros_tree);
            dialog.show(fm, "alert_dialog");
        } catch (Exception e) {}
    }
   
    /**
     * Like the camera popup but of type TIPO_POUP_OK_GENERIC. Both the OK label and the message
     * key are resolved with the given context instead of MenuManager.getMe().
     */
    public static void createPopupOKGeneric(final Context context, FragmentManager fm, String tittle, String message) {
        try {
            AlertSR1 dialog = new AlertSR1();
            TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
            parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(context, "OK"));            
            dialog.init(context, ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, message), 0, 0, parametros_tree);
            dialog.show(fm, "alert_dialog");
        } catch (Exception e) {}
    }
    
	/**
	 * Handles a geolocation result. When retposicion is true it stores "yes" under
	 * GEOLOCATION_IDCOMPLEX, then stops if the user is already a client of the complex, if the
	 * establishment template is 5, or if that check throws. Otherwise it asks with a YES/NO dialog
	 * whether to log in and, on parks templates, starts the parks auto-login right after showing
	 * the dialog. A false retposicion does nothing.
	 */
	public static void funcion_dentro(boolean retposicion, Context context) {
		if (retposicion) {
			// marcamos que ha entrado dentro del complejo
			Funciones_aux.insertaElementoShared(context, Login.GEOLOCATION_IDCOMPLEX, "yes");			
			try {
				if (MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe()) || TemplateType.getTemplateEstablishment() == 5) {
					Logger.debugSR1_Basic("PARQUES", "funcion_dentro user ya creado");
					return;
				}
            } catch (Exception e1) {
				e1.printStackTrace();
				return;
			}
			try {
				AlertSR1 dialog = new AlertSR1();
				TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
				parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES"));
				parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
				
				// Message is the localized "located near" text, a space, the complex name, a
				// period and the "want to log in" text.
				final String loren = Funciones_Utilidades.Obtener_String_Key(context, "WE_HAVE_LOCATED_NEAR")+ " " + Utils.getNameComplex() 
						+". " + Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "WANT_TO_LOG_IN");
				
				dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_NEED_LOGIN_GEO, Utils.getNameComplex(), loren, 0, 0, parametros_tree);
				// Shown on MenuManager's own fragment manager and activity, not on the caller's
				// context.
				dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
				
				if (TemplateType.esParquesTemplate()) {
					UtilsLogin.AutoLoginParques();
				}
				
			} catch (Exception e) {}
		}
	}
	
	/**
	 * Silent variant of funcion_dentro. It returns at once without a connection; otherwise it
	 * marks the position as inside and, on parks templates for a user who is not yet a client,
	 * runs the parks auto-login with no dialog.
	 */
	public static void funcion_dentro_no_show_popup(boolean retposicion, Context context) {
		if (Funciones_aux.NoHayConexion(context)) {
			return;
		}
		
		if (retposicion) {
			Logger.debugSR1_Basic("PARQUES", "funcion_dentro_no_show_popup");
			Funciones_aux.insertaElementoShared(context, Login.GEOLOCATION_IDCOMPLEX, "yes");			
			try {
				if (MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe())) {
					return;
				}
			} catch (Exception e1) {
				e1.printStackTrace();
				return;
			}
			try {
				if (TemplateType.esParquesTemplate()) {
					// Connection is checked again before auto-login; if it dropped since the first
					// check, the marker is reset to "no".
					if (Funciones_aux.NoHayConexion(context)) {
						Funciones_aux.insertaElementoShared(context, Login.GEOLOCATION_IDCOMPLEX, "no");
					} else {
						UtilsLogin.AutoLoginParques();
					}
				}				
			} catch (Exception e) {}
		}
	}
	
	/**
	 * Shows an OK-only dialog, on MenuManager's fragment manager, saying the user was located near
	 * the complex and asking to enter it. All text keys are resolved with the given context.
	 */
	public static void muestraPopupGeoInfo(final Context context) {
		try {
			final String loren = Funciones_Utilidades.Obtener_String_Key(context, "WE_HAVE_LOCATED_NEAR")+ " " 
			+ Utils.getNameComplex() + ". " + Funciones_Utilidades.Obtener_String_Key(context, "WANT_TO_ENTER_COMPLEX");
			AlertSR1 dialog = new AlertSR1();
			TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
			parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(context, "OK"));
			dialog.init(context, ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), loren, 0, 0, parametros_tree);
			dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Rotates the whole bitmap by degree through a Matrix. createBitmap with filtering returns a
	 * new bitmap whose size follows the rotation; for example, a 400x300 image at 90 degrees comes
	 * back 300x400.
	 */
	public static Bitmap rotateImage(Bitmap bitmap, int degree) 
	{
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();	

		Matrix mtx = new Matrix();
		mtx.postRotate(degree);	
		
		return Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, true);
	}
	
	/**
	 * Reads the ORIENTATION column for a single MediaStore image and returns -1 when the query
	 * yields any row count other than one.
	 */
	public static int getOrientation(Context context, Uri photoUri) {
	  Cursor cursor = context.getContentResolver().query(photoUri,
	      new String[] { MediaStore.Images.ImageColumns.ORIENTATION }, null, null, null);
	 
	  if (cursor.getCount() != 1) {
	    return -1;
	  }
	 
	  cursor.moveToFirst();
	  return cursor.getInt(0);
	}

  
  /**
   * Resolves a content Uri to the MediaStore DATA column value through a CursorLoader.
   * loadInBackground runs on the calling thread here, and the value comes from the first row.
   */
  public static String getRealPathFromURI(Uri contentUri, Context context) {
        String[] proj = { MediaStore.Images.Media.DATA };
        CursorLoader loader = new CursorLoader(context, contentUri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }
  
    /**
     * Same lookup through a direct ContentResolver query; the finally block closes the cursor
     * whether the read succeeds or throws.
     */
    public static String getRealPathFromURI3(Context context, Uri contentUri) {    	
        Cursor cursor = null;
        try { 
            String[] proj = { MediaStore.Images.Media.DATA };
            cursor = context.getContentResolver().query(contentUri,  proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

  /**
   * Third form of the DATA-column lookup, querying the resolver directly and reading the first
   * row.
   */
  public static String getRealPathFromURI2(Uri contentURI, Context context) {
    Cursor cursor = context.getContentResolver().query(contentURI, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
    int column_index =cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
    cursor.moveToFirst();

    return cursor.getString(column_index);
}

  
  /**
   * Overload with the parameters reversed: queries DATA and ORIENTATION and returns the
   * orientation of the first row. It returns 0 when the resolver gives a null cursor, so callers
   * cannot tell that case from an unrotated image.
   */
  public static int getOrientation(Uri imageUri, Context context) {
        String[] columns = { MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.ORIENTATION };
        Cursor cursor = context.getContentResolver().query(imageUri, columns, null,
                null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            int pathColumnIndex = cursor
                    .getColumnIndex(columns[0]);
            int orientationColumnIndex = cursor
                    .getColumnIndex(columns[1]);
            cursor.getString(pathColumnIndex);

            int orientation = cursor.getInt(orientationColumnIndex);
            return orientation;
        } else {
            return 0;
        }
    }
    
    


	/**
	 * Derives a file name from a Uri. For content Uris it is the last segment of the first row's
	 * DATA path, for file Uris the last path segment, and for any other scheme "unknown_" plus the
	 * last segment. Example: a file Uri ending in /DCIM/a.jpg gives "a.jpg", and an http Uri
	 * ending in /x.png gives "unknown_x.png". A content query with no rows yields "unknown".
	 */
	public static String getFileNameByUri(Context context, Uri uri)
	{
	    String filename="unknown";//default fileName
	    String filePath;
	    Uri filePathUri = uri;

	  
	    if (uri.getScheme().toString().compareTo("content") == 0)
	    {
	        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
	        if (cursor.moveToFirst())
	        {
	            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
	            filePath = cursor.getString(column_index);
	            filePathUri = Uri.parse(filePath);
	            filename=filePathUri.getLastPathSegment().toString();
	        }
	    }
	    else if (uri.getScheme().compareTo("file") == 0)
		{
		    filename = filePathUri.getLastPathSegment().toString();
		}
	    else
	    {
	        filename = filename +"_" + filePathUri.getLastPathSegment();
	    }
	    return filename;
	}
  
    /**
     * Scales the bitmap to exactly newancho x newalto with independent x and y factors, so the
     * aspect ratio is not kept. Example: 800x600 to 200x50 uses factors 0.25 and about 0.083.
     */
    public static Bitmap resizeBitmap(Bitmap imagenBitmap, int newancho,
            int newalto) {

        Matrix matrix = new Matrix();
        int width_imag = imagenBitmap.getWidth();
        int height_imag = imagenBitmap.getHeight();
        float scaleWidth = ((float) newancho) / width_imag;
        float scaleHeight = ((float) newalto) / height_imag;
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(imagenBitmap, 0, 0, width_imag, height_imag,
                matrix, true);
    }
        
    /**
     * Reads the imagen_blob column of the cursor's first row and decodes it. It then stamps the
     * template image for key_template onto the lower-right area and returns JPEG bytes at quality
     * 100.
     */
    public static byte[] blending_images(Cursor cursor,
            final Context context, String key_template) {
        // Blending image downloaded and template

        cursor.moveToFirst();
        byte[] imagen_blob = cursor.getBlob(cursor
                .getColumnIndex("imagen_blob"));

        // Blending
        Bitmap foto = BitmapFactory.decodeByteArray(imagen_blob, 0,
                imagen_blob.length);
        context.getResources();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap marca = null;
        marca = Funciones_imagenes
                .TratamientoDeImagenesTemplateImageFetcher(context,key_template);

        // The stamp is scaled to one third of the photo width and a quarter of that in height; for
        // a 1200 px wide photo that is 400x100.
        marca = resizeBitmap(marca, foto.getWidth() / 3,
                (foto.getWidth() / 3) / 4);

        Bitmap bmOverlay = Bitmap.createBitmap(foto.getWidth(),
                foto.getHeight(), foto.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(foto, 0, 0, null);
        // Placed at x equal to two thirds of the width and y equal to the height minus the stamp
        // height, so its bottom-right corner meets the photo's. For a 1200x900 photo the stamp
        // spans x 800 to 1200 and y 800 to 900.
        canvas.drawBitmap(marca, (foto.getWidth() / 3) * 2, foto.getHeight()
                - ((foto.getWidth() / 3) / 4), null);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bmOverlay.compress(Bitmap.CompressFormat.JPEG, 100, bos);

        return bos.toByteArray();
    }
   
    /**
     * Inserts a MediaStore image row titled shaked_photo.jpg with a camera description and returns
     * the Uri that insert gives back.
     */
    public static Uri getUriShaked(Context context) {
    	 

        String fileName = "shaked_photo.jpg";
         
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, fileName);
        values.put(MediaStore.Images.Media.DESCRIPTION, "Image capture by camera");
        
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
	
    /**
     * Same as getUriShaked but titled funpicture_photo.jpg; each call inserts a new row.
     */
    public static Uri getUriFunPicture(Context context) {
   	 

        String fileName = "funpicture_photo.jpg";
         
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, fileName);
        values.put(MediaStore.Images.Media.DESCRIPTION, "Image capture by camera");
        
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
      
    /**
     * Overlays the template image, stretched to the full photo size, on top of the photo and
     * returns JPEG bytes at quality 100. On OutOfMemoryError or any exception during blending it
     * falls back to PNG bytes of the photo alone, and it returns null if that also fails.
     */
    public static byte[] blending_images_fun(Bitmap foto,
            final Context context, String key_template) {

        byte[] imagen_blob = null;
        try {
            // Blending

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;

            Bitmap marca = null;
           
            marca = Funciones_imagenes
                    .TratamientoDeImagenesTemplateImageFetcher(context, key_template);

            marca = resizeBitmap(marca, foto.getWidth(),
                    foto.getHeight());

            Bitmap bmOverlay = Bitmap.createBitmap(foto.getWidth(),
                    foto.getHeight(), foto.getConfig());
            Canvas canvas = new Canvas(bmOverlay);
            canvas.drawBitmap(foto, 0, 0, null);
            canvas.drawBitmap(marca, 0, 0, null);

            foto = null;

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bmOverlay.compress(Bitmap.CompressFormat.JPEG, 100, bos);

            return bos.toByteArray();

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            foto.compress(Bitmap.CompressFormat.PNG, 100, stream);
            imagen_blob = stream.toByteArray();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return imagen_blob;
    }

    /**
     * Decodes the byte array to a Bitmap and delegates to the Bitmap overload, whose result
     * replaces the input array reference.
     */
    public static byte[] blending_images_fun(byte[] imagen_blob,
            final Context context, String key_template) {
        Bitmap foto = BitmapFactory.decodeByteArray(imagen_blob, 0,
                imagen_blob.length);
        imagen_blob = blending_images_fun(foto, context, key_template);
        return imagen_blob;
    }
}
