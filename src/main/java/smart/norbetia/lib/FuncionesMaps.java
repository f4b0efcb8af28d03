/*
 * Converts map points between JSON text and ClaseMaps lists, builds the location-button view,
 * shows a dimmed screen mask with a clear circle, and snaps a compass heading to a 60-degree step.
 * getArrayListClaseMaps and getJsonMapa use the same eleven keys, so text written by one can be
 * read back by the other. previewShow draws the mask bitmap on a new thread and then hands it to
 * the UI thread, which opens FragmentDialogCompassMask only when the side menu drawer reports
 * state 0. The other methods keep no state between calls.
 */
package smart.norbetia.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.norbetia.modulos.ClaseMaps;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.newfragments.FragmentDialogCompassMask;
import smart.norbetia.templates.TemplateType;
import smart.norbetia.views.Utils_componets_View;
import slide.menu.widget.MenuDrawerManager;

public class FuncionesMaps {
	
	/**
	 * Parses a JSON array whose items must all carry id, longitud, latitud, name, description,
	 * service, module, order, id_icon, type and id_imagen.
	 */
	public static ArrayList<ClaseMaps> getArrayListClaseMaps(String json)
	{
		ArrayList<ClaseMaps> ArrayListClaseMaps = new ArrayList<ClaseMaps>();
		  
  	  	// A missing key or a bad value throws JSONException, which stops the loop. The points
  	  	// parsed before that item are still returned, and invalid or empty text gives an empty
  	  	// list.
  	  	try 
        {           
  	  		JSONArray json_array = new JSONArray(json);	
  	  		double longitud;
  	  		double latitud;
  	  		String name;
  	  		String description;
  	  		int service;
  	  		int module;
  	  		int id;
  	  		int order;
  	  		int id_icon;
  	  		int type;
  	  		int id_imagen;  	  	
  	  		  	  	   	  		 
	  	  	for (int j=0;j<json_array.length();j++) { 
	  	  		JSONObject objeto = json_array.getJSONObject(j);
	  	  		id=objeto.getInt("id");
	  	  		longitud=objeto.getDouble("longitud");
    	  		latitud=objeto.getDouble("latitud");
    	  		name=objeto.getString("name");
    	  		description=objeto.getString("description");
    	  		service=objeto.getInt("service");
    	  		module=objeto.getInt("module");
    	  		order=objeto.getInt("order");
    	  		id_icon=objeto.getInt("id_icon");
    	  		type=objeto.getInt("type");
    	  		id_imagen=objeto.getInt("id_imagen");
    	  		
    	  		ClaseMaps ClaseMaps=new ClaseMaps(id,longitud, latitud, name, description, service,	module,	order,	id_icon,type,id_imagen);	    	  	  
    	  		ArrayListClaseMaps.add(ClaseMaps);  	  		  	  	
	  	  	}	
        } catch (JSONException e) {    			
				e.printStackTrace();
		}			  	  
        return ArrayListClaseMaps;
	}
	
	/**
	 * Serialises each ClaseMaps into one JSON object. An empty list gives "[]".
	 */
	public static String getJsonMapa(ArrayList<ClaseMaps> ArrayListClaseMaps)
	{	
		JSONArray json_array = new JSONArray();
        for (int j=0;j<ArrayListClaseMaps.size();j++) { 
        	JSONObject objeto = new JSONObject();
        	try {         		
        		// Each put sits in its own try, so a failing field is just left out of that
        		// object. getArrayListClaseMaps would then reject the object, because it requires
        		// every key.
        		try {
        			objeto.put("latitud",ArrayListClaseMaps.get(j).getLatitud());
                } catch (Exception e) {}            
                try {
                	objeto.put("longitud",ArrayListClaseMaps.get(j).getLongitud());
                } catch (Exception e) {}   
                try {
                	objeto.put("name",ArrayListClaseMaps.get(j).getName());
                } catch (Exception e) {}   
                try {
                	objeto.put("service",ArrayListClaseMaps.get(j).getService());
                } catch (Exception e) {}    
                try {
                	objeto.put("module",ArrayListClaseMaps.get(j).getModule());
                } catch (Exception e) {}               
                try {
                    // A null description is written as an empty string, so the parser's
                    // getString("description") still finds a value.
                    if(ArrayListClaseMaps.get(j).getDescription()!=null){                   
                    	try {
                       	 objeto.put("description",ArrayListClaseMaps.get(j).getDescription());
	                       }catch (Exception e) {objeto.put("description","");}                                  
                    
                    }else{
                    	objeto.put("description",""); 	                          
                    }                    
                } catch (Exception e) {}           
                try {
                	objeto.put("id",ArrayListClaseMaps.get(j).getId());
                } catch (Exception e) {}
                
                try {
                	objeto.put("order",ArrayListClaseMaps.get(j).getOrder());
                } catch (Exception e) {}
                
                try {
                	objeto.put("id_icon",ArrayListClaseMaps.get(j).getId_icon());
                } catch (Exception e) {}  
                
                try {
                	objeto.put("type",ArrayListClaseMaps.get(j).getType());
                } catch (Exception e) {}    
              
                try {
                	objeto.put("id_imagen",ArrayListClaseMaps.get(j).getId_imagen());
                } catch (Exception e) {} 
                
        		json_array.put(objeto);				
        	}catch (Exception e) {			
				e.printStackTrace();
	        } 
       }         	  
       return json_array.toString();			
	}	
	
	
	/**
	 * Returns a CacheImageView of the given size, anchored bottom-right with zero margins. It
	 * carries the caller's id so the caller can find it again.
	 */
	public static   View LayoutRotateBrujula(final Context context,int wdith,int height,int margen,int id_location_button){			
	    	
			CacheImageView view_icon_brujula = (CacheImageView) Utils_componets_View.getView_MargenAlign(Utils_componets_View.VIEW_CACHEIMAGEVIEW,
					context, wdith, height, 0, 0, 0, 0,
					Gravity.BOTTOM | Gravity.RIGHT );
			view_icon_brujula.setId(id_location_button);
			view_icon_brujula.setAdjustViewBounds(true);
			
			// The image id is looked up at run time by the key MAP_USER_LOCATION_BUTTON_IMAGE, and
			// the image is requested at the original download size.
			view_icon_brujula.setImageById_Mode(context,String.valueOf(Funciones_Utilidades.ObtenerIdImagenForKey(context, "MAP_USER_LOCATION_BUTTON_IMAGE")),	
				Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), wdith, height, 0,
				true, 3, 3, 0, 0, 0, false);		    	
			
	    	
	    return view_icon_brujula;
	}
	
	//MASK
	public static void previewShow(final Context context, final int position_x, final int positin_y) {
		// the mask bitmap is created off the UI thread
		Logger.debugSR1_Full("BUG_HELPER", "antes del hilo","");
		// Builds a full-screen bitmap off the UI thread, then posts only the dialog work back to
		// the UI thread through MenuManager's activity.
		Thread loginThread = new Thread() {
			@Override
			public void run() {
				
				int width=Utils.getWidthDevice(context);
				int height=Utils.getHeightDevice(context);
				
				Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				Canvas osCanvas = new Canvas(bitmap);
				RectF outerRectangle = new RectF(0, 0, width,height);

				Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
				// setAlpha replaces the alpha from setColor, so the dark layer is drawn with alpha
				// 150 of 255.
				paint.setColor(0x99000000);
				paint.setAlpha(150);
				// set a value < 255 if you want to 'see-through' the whole thing

				osCanvas.drawRect(outerRectangle, paint);

				// re-use the paint
				paint.setColor(0x00000000);
				// SRC_OUT with a fully transparent colour replaces the pixels under the circle
				// with transparent ones. This cuts a see-through hole in the dark layer around the
				// given point.
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
				
				int xCircleCenter = position_x;
				int yCircleCenter = positin_y;
				// The radius follows the screen height. For example, a height of 1920 gives
				// (int)(1920 * 0.035) = 67 pixels.
				float radius = (int) (height*0.035f);
				osCanvas.drawCircle(xCircleCenter, yCircleCenter, radius,
						paint);							

				BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
				
				// Fragment dialogs and drawer changes must happen on the main thread, so this part
				// is posted there.
				MenuManager.getMe().runOnUiThread(new Runnable() {					
					public void run() {
						try{
							  int modemenulateral = Clase_Gestion_Menu_Lateral.mMenuDrawer.getDrawerState();
							  // The mask is shown only when the drawer state is 0. Any other state
							  // drops the prepared bitmap without showing anything.
							  if (modemenulateral == 0 ) 
							  {
								    try{
							        // cierra el menú lateral antes de mostrar la máscara
								    	if(TemplateType.esMenuLateral()){
								    	 Clase_Gestion_Menu_Lateral.mMenuDrawer.closeMenu();								    	 
								    	 Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(MenuDrawerManager.TOUCH_MODE_NONE);
								    	}
								    	
								    	FragmentDialogCompassMask mDialogCompassHelp=new FragmentDialogCompassMask();	 
						         		mDialogCompassHelp.setContext(context);
						         		mDialogCompassHelp.setDragable(bitmapDrawable);
										mDialogCompassHelp.show(MenuManager.getMeFragmentManager(), "tag");
										
									}catch (Exception e) {
										if(TemplateType.esMenuLateral()){
										 // If showing the dialog fails after touch was disabled,
										 // bezel touch is turned back on so the side menu can
										 // still be opened.
										 Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(MenuDrawerManager.TOUCH_MODE_BEZEL); 
										}
									}										      		  		    											
							  }
			        	}catch (Exception e) {
							
						}
					}
				});
								
			}
		};
		loginThread.start();

	}
	
	/**
	 * Snaps a heading in degrees to the nearest multiple of 60, with each sector centred on its
	 * value. For example, 345 and 29.9 give 0, 45 gives 60, and 200 gives 180. A value outside 0
	 * to 360, such as -10 or 360, matches no branch and returns 0.
	 */
	public static float getRightAzimuth(float azimuth) {
		float newAzimuth = 0;

		if((azimuth>=330 && azimuth<360) || (azimuth>=0 && azimuth<30)){
			newAzimuth = 0;
		}else if(azimuth>=30 && azimuth<90){
			newAzimuth = 60;
		}else if(azimuth>=270 && azimuth<330){
			newAzimuth = 300;
		}else if(azimuth>=90 && azimuth<150){
			newAzimuth = 120;
		}else if(azimuth>=150 && azimuth<210){
			newAzimuth = 180;
		}else if(azimuth>=210 && azimuth<270){
			newAzimuth = 240;
		}else if(azimuth>=270 && azimuth<330){
			newAzimuth = 300;
		}

		return newAzimuth;
	}
}
