/*
 * Keeps decoded bitmaps in one process-wide map keyed by string id and tracks their total byte
 * size against a limit. Each put adjusts size by the bytes of the replaced and the new bitmap, and
 * checkSize then evicts the least recently accessed entries until the total fits. All state is
 * static and shared. init sets the limit from the heap and empties the map; without it the limit
 * stays 12000000.
 */
package smart.norbetia.imagescache;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import smart.norbetia.lib.Logger;

public class CacheMemoryCache {
	   private static final String TAG="MemoryCache";
	   /**
	    * The synchronizedMap wrapper locks single calls only, so whole iterations must hold the
	    * map's monitor, as checkSize does. get and put count as access and move the entry to the
	    * end; containsKey does not.
	    */
	   public static Map<String, Bitmap> cache=Collections.synchronizedMap(new LinkedHashMap<String, Bitmap>(10,1.5f,true));//Last argument true for LRU ordering
	   /**
	    * Sum of getSizeInBytes over the stored bitmaps, in bytes.
	    */
	   public static long size=0;//current allocated size
	   public static long limit=12000000;//max memory
	   
	   
	   /**
	    * The limit is 30% of the heap, and the division happens first: with a maxMemory of
	    * 268435456 this gives 26843545 * 3 = 80530635.
	    */
	   public static void init(){
		   // Usamos el 30% del tamaño máximo disponible para la caché.
		   setLimit((Runtime.getRuntime().maxMemory()/10)*3);
		   clear();
	   }
	   
	   public static void initOnlyLimit(){
		   setLimit((Runtime.getRuntime().maxMemory()/10)*3);
	   }
	   
	   /**
	    * Nothing is evicted here; a lower limit only takes effect on the next put.
	    */
	   public static void setLimit(long new_limit){
	       limit=new_limit;
	   }

	   public static Bitmap get(String id){
	       try{
	           if(!cache.containsKey(id))
	        	   Logger.debugSR1_Full("FREE_CACHE","GET   noooooo Contiene el id: " + id,"");
	           else
	        	   Logger.debugSR1_Full("FREE_CACHE","GET Contiene el id: " + id,"");
	               // This runs on both branches; the if/else only chooses the log message.
	               return cache.get(id);
	       }catch(Exception ex){
	    	   Logger.debugSR1_Full("FREE_CACHE","GET ERRORR","");
	           ex.printStackTrace();
	           return null;
	       }
	   }
	   
	   /**
	    * Calls checkSize before inserting as well, so an over-limit map is trimmed before the new
	    * entry arrives.
	    */
	   public static void putNotSobreescribe(String id, Bitmap bitmap){
		   try{
			   checkSize();
		        if(cache.containsKey(id)){
		            // The old bitmap is subtracted so a replaced id is not counted twice.
		            // Replacing a 1000-byte bitmap with a 400-byte one lowers size by 600.
		            size-=getSizeInBytes(cache.get(id));	
		            Logger.debugSR1_Full("FREE_CACHE","Contiene el id: " + id,"");
		        }else
		        	 Logger.debugSR1_Full("FREE_CACHE","No contiene el id: " + id,"");
		        	
		        cache.put(id, bitmap);
		        size+=getSizeInBytes(bitmap); 
		        checkSize();
			   }catch(Exception ee){
				   Logger.debugSR1_Full("FREE_CACHE","Errorrr putNotSobreescribe: " + id,"");
				   ee.printStackTrace();
			   }
	   }
	   
	   public static void put(String id, Bitmap bitmap){
	       try{
		       if(cache.containsKey(id)){
		           size-=getSizeInBytes(cache.get(id));	       
		       }
		       cache.put(id, bitmap);
		       size+=getSizeInBytes(bitmap);
		       checkSize();
	       }catch(Throwable th){
	           th.printStackTrace();
	       }
	   }
	   
	   /**
	    * With limit 100 and size 130, and entries of 20, 15 and 40 bytes in access order, the
	    * first two are removed: 130 → 110 → 95.
	    */
	   public static void checkSize() {
	       if(size>limit){
	           synchronized(cache){
	           Iterator<Map.Entry<String, Bitmap>> iter=cache.entrySet().iterator();//least recently accessed item will be the first one iterated  
	           while(iter.hasNext()){
	               Map.Entry<String, Bitmap> entry=iter.next();
	               size-=getSizeInBytes(entry.getValue());
	               iter.remove();
	               // If the newest bitmap alone exceeds the limit, every entry is removed,
	               // including that bitmap.
	               if(size<=limit) break;
	           }
	           }
	       }
	   }

	   public static void clear() {
		   try{
		   cache.clear();
	       size=0;
	       
	       }
		   catch(NullPointerException ex){
			   ex.printStackTrace();
		   }
	   }
	   
	   public static long getSizeInBytes(Bitmap bitmap) {
	       // A null bitmap counts as 0 bytes.
	       return bitmap == null ? 0 : bitmap.getRowBytes()*bitmap.getHeight();
	   }
	   
	   
	   /**
	    * Empties the map, recycles every bitmap and resets size to zero.
	    */
	   public static void recycleImageBitmaps(){
		   
		   try{
			   Iterator<Map.Entry<String, Bitmap>> iter=cache.entrySet().iterator(); 
			   while(iter.hasNext()){
	               Map.Entry<String, Bitmap> entry=iter.next();
	               iter.remove();
	               
	               try{
	            	   // A null value throws here and is swallowed, so the remaining entries are
	            	   // still removed.
	            	   entry.getValue().recycle();
	               }catch(Exception e){	            	   
	               }
			   }
			   size=0;
		   }catch(Exception e){			   
		   }
		   
	   }
}
