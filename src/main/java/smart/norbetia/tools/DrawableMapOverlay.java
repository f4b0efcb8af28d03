/*
 * Draws one picture stretched over the map area between two geographic points. The constructor
 * loads the picture once from the local images database, holding the CacheUtils.Lock_images_one
 * lock. It looks the image up by id and a fixed map width and height, then decodes it at reduced
 * size. Each draw call projects both points to screen pixels and paints the bitmap into the
 * rectangle they span. If no row or blob is found, or decoding runs out of memory, the bitmap
 * stays null and nothing is painted.
 */
package smart.norbetia.tools;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;

import smart.norbetia.Login;
import smart.norbetia.db.ImagesOneAppDbAdapter;
import smart.norbetia.imagescache.CacheUtils;

	public class DrawableMapOverlay extends Overlay
	{
		// geoPoint1 y geoPoint2 son los vertices del rectangulo de la imagen
		private static final double MAX_TAP_DISTANCE_KM = 3; 

	      private static final double MAX_TAP_DISTANCE_DEGREES = 80.99351999999999;
		private MapView mapView_aux;
		private Canvas canvas_aux;
		private Bitmap bitmpa_a_pintar;
		/**
		 * From the rectangle built in draw, geoPoint1 gives the right and top edges (north-east
		 * corner) and geoPoint2 the left and bottom edges (south-west corner).
		 */
		private GeoPoint geoPoint1;
		private GeoPoint geoPoint2;
		/**
		 * Reused on every draw; toPixels writes the projected coordinates into them.
		 */
		Point screenPoint1;
		Point screenPoint2;
		private Rect rect;
		ImagesOneAppDbAdapter db11;
		public DrawableMapOverlay(Context context,GeoPoint geoPoint1, GeoPoint geoPoint2,int drawablepneter) {
			screenPoint1 = new Point();
			screenPoint2 = new Point();
			this.geoPoint1 = geoPoint1;
			this.geoPoint2 = geoPoint2;
			try{
				// The same lock object is held for the whole open, query and close sequence on the
				// images database.
				synchronized (CacheUtils.Lock_images_one) {
					db11 = new ImagesOneAppDbAdapter(context);
					
					db11.open();
					
					//recogemos de la base de datos la imagen a pintar
					Cursor exc3= db11.fetchImageByIdWidthHeight(drawablepneter,Login.IM_TIPO19_FOTO_MAPA_WIDTH,Login.IM_TIPO19_FOTO_MAPA_HEIGHT);
					Log.i("cursor mapa off",exc3.getCount()+" ");
					if(exc3.getCount()==0){// No existe la foto en almacenamiento interno
						
					}else{
						BitmapFactory.Options options = new BitmapFactory.Options();
						// A sample size of 2 halves each dimension, e.g. a 800x600 blob decodes to
						// 400x300, a quarter of the pixels; it is stretched to the rectangle
						// anyway.
						options.inSampleSize = 2;
						options.inPurgeable = true;
						options.inInputShareable = true;

						byte[] imagen_blob= exc3.getBlob(exc3.getColumnIndex("imagen_blob"));
						
						if(imagen_blob!=null)	{			
							bitmpa_a_pintar= BitmapFactory.decodeByteArray(	imagen_blob, 0,imagen_blob.length,options);
							System.gc();
						}
					}
					exc3.close();
					db11.close();
					Log.i("pinta","en constructor");
				}
			}catch (OutOfMemoryError err) {
				err.printStackTrace();
			}catch (NullPointerException err) {
				err.printStackTrace();
			}
		}
		
		/**
		 * Returning false does not ask the map to redraw this overlay right away.
		 */
		public boolean draw(Canvas canvas, MapView mapView, boolean shadow, long when){
			super.draw(canvas,mapView, shadow);	
			try{
				mapView.getProjection().toPixels(geoPoint1, screenPoint1);
				mapView.getProjection().toPixels(geoPoint2, screenPoint2);
				rect= new Rect();
				// Left comes from point 2 and right from point 1, so geoPoint1 must lie east of
				// and north of geoPoint2 for a positive-size rectangle.
				rect.set(screenPoint2.x, screenPoint1.y, screenPoint1.x, screenPoint2.y);
				if(bitmpa_a_pintar!=null){
					// A null source rectangle scales the whole bitmap into rect.
					canvas.drawBitmap(bitmpa_a_pintar, null, rect,null);
				}
				rect=null;
			}catch (OutOfMemoryError err) {
				err.printStackTrace();
			}catch (NullPointerException err) {
				err.printStackTrace();
			}
				
			System.gc();
			return false;
		}
		
		public boolean onTap(GeoPoint p, MapView mapView) {
			// Reports every tap on the map as handled, regardless of where it falls.
			return true;
		}
		
		/**
		 * Uses the two points as left-top and right-bottom corners as given, without the swap done
		 * in draw.
		 */
		public Rect coge_rectangulo(Point screenPoint_rect1, Point screenPoint_rect2){
			Rect rectang= new Rect();
			rectang.set(screenPoint_rect1.x, screenPoint_rect1.y, screenPoint_rect2.x, screenPoint_rect2.y);
			return rectang;
		}
	}
