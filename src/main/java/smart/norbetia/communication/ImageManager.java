/*
 * Downloads image bytes from a server and stores them in the local images database through
 * ImagesDbAdapter, keyed by image id plus an ancho/alto pair. Each download builds a path
 * img/<id>/M:<modo>/[W:<ancho>/]H:<alto>/Q:<n>, with Q and the W segment picked from the size. It
 * prefixes the server address, taken from the "user" preferences or a parameter, reads the whole
 * body into memory and then writes it. Variants differ in who owns the adapter: some open and
 * close their own, others use the caller's. conSinThumbnail holds a second, lower-Q table for
 * thumbnails, and DownloadImageForNetwork times a test download to judge the connection.
 */
package smart.norbetia.communication;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.util.ByteArrayBuffer;

import smart.norbetia.Login;
import smart.norbetia.db.ImagesDbAdapter;

/**
 * Keeps no state between calls beyond a constant string, so one instance can be reused; each
 * method works only on its locals and on the adapter it opens or is given.
 */
public class ImageManager
{
	
		
	private final String PATH = "/data/data/t1pkg.org.communication.imagemanager/" ;
			
	public ImageManager()
	{
		
	}
	
	
	/**
	 * Downloads one image and upserts it through the caller's adapter: a lookup on id, ancho and
	 * alto decides between create_image and update_image. The adapter is expected to be open; if
	 * it throws IllegalStateException it is opened here, used and closed again. Any IOException,
	 * from building the URL to reading the body, ends the method silently with nothing stored.
	 */
	public void DownloadFromUrl(final Context context,int id_image,int ancho,int alto,String modo,final ImagesDbAdapter imagesDb)
	{
		try
		{
			String imageURL ="" ;
			// Branches are tried in order and the first matching pair wins, so if a Login size
			// constant equals 80×70 or an earlier pair, the earlier Q is used. Some branches omit
			// the W segment, and unmatched sizes fall to the last branch with W, H and Q:40.
			// Example: id 12, modo "c", 80×70 gives img/12/M:c/W:80/H:70/Q:80.
			if(ancho==80 && alto==70){
				imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/W:"+String.valueOf(ancho)+"/H:"+String.valueOf(alto)+"/Q:80";
			}else if(ancho == Login.IM_TIPO11_FOTO_SPONSOR_WIDTH && alto == Login.IM_TIPO11_FOTO_SPONSOR_HEIGHT){
				imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/H:"+String.valueOf(alto)+"/Q:80";
			}else if(ancho == Login.IM_TIPO9_FIELD_WIDTH && alto == Login.IM_TIPO9_FIELD_HEIGHT){
				imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/H:"+String.valueOf(alto)+"/Q:70";
			}else if(ancho == Login.IM_TIPO15_FOTO_TRAVEL_WIDTH && alto == Login.IM_TIPO15_FOTO_TRAVEL_HEIGHT){
				imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/H:"+String.valueOf(alto)+"/Q:98";
			}else if(ancho == 480 && alto == 353){
				imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/H:"+String.valueOf(alto)+"/Q:55";
			}else if(ancho == Login.IM_TIPO21_NAVIGATION_CONGRESS_WIDTH && alto == Login.IM_TIPO21_NAVIGATION_CONGRESS_HEIGHT){
				imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/H:"+String.valueOf(alto)+"/Q:70";
			}else if(ancho == Login.IM_TIPO16_FOTO_DOBLEANCHO_WIDTH && alto == Login.IM_TIPO16_FOTO_DOBLEANCHO_HEIGHT){
				imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/W:"+String.valueOf(ancho)+"/H:"+String.valueOf(alto)+"/Q:90";
			}else if(ancho == Login.IM_TIPO17_FOTO_NIGHTEVENT_WIDTH && alto == Login.IM_TIPO17_FOTO_NIGHTEVENT_HEIGHT){
				imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/H:"+String.valueOf(alto)+"/Q:80";
			}else if(ancho == 480 && alto == 353){
				imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/W:"+String.valueOf(ancho)+"/H:"+String.valueOf(alto)+"/Q:70";
			}else if(ancho == Login.IM_TIPO5_ICONO_MAPA_WIDTH&& alto == Login.IM_TIPO5_ICONO_MAPA_HEIGHT){
				imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/W:"+String.valueOf(ancho)+"/H:"+String.valueOf(alto)+"/Q:70";
			}else{
				imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/W:"+String.valueOf(ancho)+"/H:"+String.valueOf(alto)+"/Q:40";						
			}
			
						
			  // MODE_MULTI_PROCESS makes the preferences reload their file, so an address stored
			  // by another process of the app is picked up. The address is concatenated as is, so
			  // it has to end with the separator before img/. A value without a protocol makes new
			  // URL throw MalformedURLException, which is an IOException and so lands in the
			  // silent catch at the end.
			  SharedPreferences userData = context.getSharedPreferences("user",Context.MODE_MULTI_PROCESS);
		      String ServerAdressApp = userData.getString("authentication_server_address","");
			
			
			URL url = new URL(ServerAdressApp+imageURL);
		    
		    long startTime = System.currentTimeMillis();
		    
		    URLConnection ucon = url.openConnection();
		 
		    InputStream is = ucon.getInputStream();
		    BufferedInputStream bis = new BufferedInputStream(is);
		 
		    // The buffer starts at 50 bytes and grows as bytes are appended; the loop reads one
		    // byte per call from the BufferedInputStream until -1 marks the end of the stream, so
		    // the full image is held in memory before any database write.
		    ByteArrayBuffer baf = new ByteArrayBuffer(50);
		    int current = 0;
		    while ((current = bis.read()) != -1) {
		            baf.append((byte) current);
		    }
		 
		    
		    
		    try{
		    	
		    	// Only the row count matters: with no row for this id and size the bytes are
		    	// inserted, otherwise the stored row is replaced. A SQLiteException from either
		    	// write is printed and skipped, and the cursor is still closed afterwards.
		    	Cursor cursor = imagesDb.fetchImageByIdWidthHeight(id_image,ancho,alto);
	
				try{
					
					if(cursor.getCount()==0){
						imagesDb.create_image(id_image,ancho,alto,baf.toByteArray());
					}else{
						imagesDb.update_image(id_image,ancho,alto,baf.toByteArray());
					}
					
					
				}catch(SQLiteException e){
					e.printStackTrace();
				}	
				cursor.close();
		    	
			}catch(IllegalStateException e){
				// the shared adapter was closed: reopen it just for this write
				try{
					// The same lookup-then-write is repeated on the reopened adapter, which is
					// closed again at the end. Any failure on this path, including a second
					// IllegalStateException, is printed and the download is dropped.
					imagesDb.open();
					
					Cursor cursor = imagesDb.fetchImageByIdWidthHeight(id_image,ancho,alto);
					
					try{
						
						if(cursor.getCount()==0){
							imagesDb.create_image(id_image,ancho,alto,baf.toByteArray());
						}else{
							imagesDb.update_image(id_image,ancho,alto,baf.toByteArray());
						}
						
						
					}catch(SQLiteException nEx){
						nEx.printStackTrace();
					}
					
					cursor.close();
					imagesDb.close();
					
				}catch(Exception eIllegalState){
					eIllegalState.printStackTrace();
				}
				
			}
		    
		 
		    baf.clear();
		    bis.close();
		    is.close();
		} catch (IOException e) {
		}
		
	}
	
	
	
	
	/**
	 * Same download and upsert as the adapter-taking overload, but it opens its own
	 * ImagesDbAdapter on the given context and closes it in a finally block, so the database is
	 * released even when the lookup throws. The size table repeats the other overloads;
	 * conSinThumbnail's thumbnail==0 column matches it except for 480×353, which yields Q:50 there
	 * and Q:55 here.
	 */
	public void DownloadFromUrl(Context context,int id_image,int ancho,int alto,String modo)
	{		
		
		try
		{
			String imageURL="";
			if(ancho==80 && alto==70){
				imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/W:"+String.valueOf(ancho)+"/H:"+String.valueOf(alto)+"/Q:80";
			}else if(ancho == Login.IM_TIPO11_FOTO_SPONSOR_WIDTH && alto == Login.IM_TIPO11_FOTO_SPONSOR_HEIGHT){
				imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/H:"+String.valueOf(alto)+"/Q:80";
			}else if(ancho == Login.IM_TIPO9_FIELD_WIDTH && alto == Login.IM_TIPO9_FIELD_HEIGHT){
				imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/H:"+String.valueOf(alto)+"/Q:70";
			}else if(ancho == Login.IM_TIPO15_FOTO_TRAVEL_WIDTH && alto == Login.IM_TIPO15_FOTO_TRAVEL_HEIGHT){
				imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/H:"+String.valueOf(alto)+"/Q:98";
			}else if(ancho == 480 && alto == 353){
				imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/H:"+String.valueOf(alto)+"/Q:55";
			}else if(ancho == Login.IM_TIPO21_NAVIGATION_CONGRESS_WIDTH && alto == Login.IM_TIPO21_NAVIGATION_CONGRESS_HEIGHT){
				imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/H:"+String.valueOf(alto)+"/Q:70";
			}else if(ancho == Login.IM_TIPO16_FOTO_DOBLEANCHO_WIDTH && alto == Login.IM_TIPO16_FOTO_DOBLEANCHO_HEIGHT){
				imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/W:"+String.valueOf(ancho)+"/H:"+String.valueOf(alto)+"/Q:90";
			}else if(ancho == Login.IM_TIPO17_FOTO_NIGHTEVENT_WIDTH && alto == Login.IM_TIPO17_FOTO_NIGHTEVENT_HEIGHT){
				imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/H:"+String.valueOf(alto)+"/Q:80";
			}else if(ancho == 480 && alto == 353){
				imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/W:"+String.valueOf(ancho)+"/H:"+String.valueOf(alto)+"/Q:70";
			}else if(ancho == Login.IM_TIPO5_ICONO_MAPA_WIDTH && alto == Login.IM_TIPO5_ICONO_MAPA_HEIGHT){
				imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/W:"+String.valueOf(ancho)+"/H:"+String.valueOf(alto)+"/Q:70";
			}else{
				imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/W:"+String.valueOf(ancho)+"/H:"+String.valueOf(alto)+"/Q:40";						
			}
			
						
			  SharedPreferences userData = context.getSharedPreferences("user",Context.MODE_MULTI_PROCESS);
		      String ServerAdressApp = userData.getString("authentication_server_address","");
			
			
			URL url = new URL(ServerAdressApp+imageURL);
		    
		    long startTime = System.currentTimeMillis();
		    
		    URLConnection ucon = url.openConnection();
		 
		    InputStream is = ucon.getInputStream();
		    BufferedInputStream bis = new BufferedInputStream(is);
		 
		    ByteArrayBuffer baf = new ByteArrayBuffer(50);
		    int current = 0;
		    while ((current = bis.read()) != -1) {
		            baf.append((byte) current);
		    }
		 
		    
		    
		    ImagesDbAdapter imagesDb;
			imagesDb = new ImagesDbAdapter(context);
			imagesDb.open();	
			try{
				Cursor cursor = imagesDb.fetchImageByIdWidthHeight(id_image,ancho,alto);
				try{
					
					if(cursor.getCount()==0){
						Log.i("crea image",id_image+" _"+ancho+" "+alto);
						imagesDb.create_image(id_image,ancho,alto,baf.toByteArray());
					}else{
						Log.i("update image",id_image+" _"+ancho+" "+alto);
						imagesDb.update_image(id_image,ancho,alto,baf.toByteArray());
					}
					
				}catch(SQLiteException e){
					e.printStackTrace();
				}
				cursor.close();
			}finally{
				imagesDb.close();
			}	
			
		 
		    baf.clear();
		    bis.close();
		    is.close();
		} catch (IOException e) {
		}
	}
	
	
	
	/**
	 * Downloads the image at the quality conSinThumbnail picks for the thumbnail flag and writes
	 * it with create_image through the caller's adapter. Unlike DownloadFromUrl there is no
	 * lookup, so create_image is called whether or not a row for this id and size already exists.
	 * A closed adapter is handled as in DownloadFromUrl: reopened for one insert and closed again.
	 */
	public void DownloadFromUrlThumbnail(Context context,int id_image,int ancho,int alto,String modo,int thumbnail,ImagesDbAdapter imagesDb)
	{		
		
		try
		{
			String imageURL = conSinThumbnail(ancho, id_image, modo, alto, thumbnail);
		   
				  
			  SharedPreferences userData = context.getSharedPreferences("user",Context.MODE_MULTI_PROCESS);
		      String ServerAdressApp = userData.getString("authentication_server_address","");
							
			URL url = new URL(ServerAdressApp+imageURL);
		    
		    long startTime = System.currentTimeMillis();
		    
		    URLConnection ucon = url.openConnection();
		 
		    InputStream is = ucon.getInputStream();
		    BufferedInputStream bis = new BufferedInputStream(is);
		 
		    ByteArrayBuffer baf = new ByteArrayBuffer(50);
		    int current = 0;
		    while ((current = bis.read()) != -1) {
		            baf.append((byte) current);
		    }
		    
		    
			try{
				
				// Only IllegalStateException is caught around this first attempt; a
				// SQLiteException here is unchecked, is not an IOException, and so propagates out
				// of the method.
				imagesDb.create_image(id_image,ancho,alto,baf.toByteArray());
				
				
			}catch(IllegalStateException e){
				// the shared adapter was closed: reopen it just for this write
				try{
					imagesDb.open();
					
					try{
						
						imagesDb.create_image(id_image,ancho,alto,baf.toByteArray());
						
						
					}catch(SQLiteException nEx){
						nEx.printStackTrace();
					}
					
					imagesDb.close();
					
				}catch(Exception eIllegalState){
					eIllegalState.printStackTrace();
				}
				
			}

		    
		 
		    baf.clear();
		    bis.close();
		    is.close();
		} catch (IOException e) {
		}
	}
	
	
	
	/**
	 * Own-adapter variant of the thumbnail download: it opens an ImagesDbAdapter, inserts with
	 * create_image without a prior lookup, and closes the adapter in a finally block. Unlike the
	 * earlier methods, it logs a caught IOException instead of discarding it.
	 */
	public void DownloadFromUrlThumbnail(Context context,int id_image,int ancho,int alto,String modo, int thumbnail){
		try{
			
			String imageURL = conSinThumbnail(ancho, id_image, modo, alto, thumbnail);
			
				  
			  SharedPreferences userData = context.getSharedPreferences("user",Context.MODE_MULTI_PROCESS);
		      String ServerAdressApp = userData.getString("authentication_server_address","");
							
			URL url = new URL(ServerAdressApp+imageURL);
		    
		    long startTime = System.currentTimeMillis();
		    
		    URLConnection ucon = url.openConnection();
		 
		    InputStream is = ucon.getInputStream();
		    BufferedInputStream bis = new BufferedInputStream(is);
		 
		    ByteArrayBuffer baf = new ByteArrayBuffer(50);
		    int current = 0;
		    while ((current = bis.read()) != -1) {
		            baf.append((byte) current);
		    }
		    
		    
		    ImagesDbAdapter imagesDb = new ImagesDbAdapter(context);
			imagesDb.open();	
			try{
				
				imagesDb.create_image(id_image,ancho,alto,baf.toByteArray());
				
				
			}finally{
				imagesDb.close();
			}	
		    
		 
		    baf.clear();
		    bis.close();
		    is.close();
			 // Elapsed time is milliseconds divided by 1000 in integer arithmetic, so 2500 ms is
			 // logged as 2 sec and anything under a second as 0.
			 Log.d("ImageManager", "download ready in"
		                    + ((System.currentTimeMillis() - startTime) / 1000)
		                    + " sec");
			
		} catch (IOException e) {
			Log.d("ImageManager", "Error: " + e);
		}	
	}
	
	// Measures the download speed of a test image; true if it reaches 5 KB/s
	public boolean DownloadImageForNetwork(Context context)
	{		
		try
		{
			
			
		    // Two URLs from Login are used: the ping URL is only connected to, to time connection
		    // setup, and the main URL is downloaded in full and timed. Any IOException from
		    // either, other than the timeout caught below, reaches the outer catch and the method
		    // returns false.
		    URL url = new URL(Login.IMAGEN_BANDA_ANCHA);
		    
		    long startCon = System.currentTimeMillis();
		    URL urlAux = new URL(Login.IMAGEN_BANDA_ANCHA_PING);
			URLConnection coneccc =urlAux.openConnection();
			// With caches disabled, a cached response cannot shorten the measured latency.
			coneccc.setUseCaches(false);
			coneccc.connect();
			long endCon = System.currentTimeMillis();
			// Latency is the wall-clock milliseconds from before building the ping URL until
			// connect returns; it is subtracted from the download time further down.
			double connectionLatency = (double)(endCon-startCon);
		    
		   
		    
		    
		    Log.d("ImageManager", "download begining");
		    Log.d("ImageManager", "download url:" + url);
		    
		    long startTime=0,endTime=0;
		    double resultado=0;
		    InputStream is;
		    BufferedInputStream bis ;
		    try {
			    URLConnection ucon = url.openConnection();		    
			    // The 4000 ms limit applies only to establishing this connection; the ping
			    // connection and the reads below get no timeout here. startTime is taken before
			    // getInputStream, so the timed span includes connection setup for this URL.
			    ucon.setConnectTimeout(4000);
			    startTime = System.currentTimeMillis();
			    
			    is = ucon.getInputStream();
			    
			    bis = new BufferedInputStream(is);
			} catch (SocketTimeoutException e) {
				e.printStackTrace();
				Log.i("el timeout","expiro");
				return false;
			}
			 
		    ByteArrayBuffer baf = new ByteArrayBuffer(50);
		    int current = 0;
		    while ((current = bis.read()) != -1) {
		            baf.append((byte) current);
		    }
		    
		    endTime = System.currentTimeMillis();
		    // resultado is the whole timed download in milliseconds, and baf.length() is the
		    // number of bytes actually received.
		    resultado=endTime-startTime;
		    Log.i("long bytes imagen descargada",baf.length()+" bytes");
		    
		    Log.i("imagen bytes reales","2121 bytes");
		    
		    
		 
		    Log.i("ImageManager", "download ready in "
		                    +((endTime-startTime)/1000)+" sec");
		    Log.i("ImageManager", "download ready in "
                    +(endTime-startTime)+" milisec");
		    Log.i("connectionLatency",connectionLatency+" ");
		    // download time without the connection latency, in seconds
		    connectionLatency = ((resultado-connectionLatency)/1000.0);
		    Log.i("div",connectionLatency+" ");
		    // When the ping took as long as the timed download or longer, the difference is not a
		    // time left for the bytes; the whole timed download is used instead (at least one
		    // millisecond, so the division stays positive and finite).
		    if(connectionLatency<=0.0){
		    	connectionLatency = Math.max(resultado, 1.0)/1000.0;
		    }
		    // Example: 10240 bytes, a 1300 ms download and a 300 ms ping give (1300−300)/1000 =
		    // 1.0 s and 10240 B/s; with a 1500 ms ping the difference is negative, so 1300/1000 =
		    // 1.3 s is used and the speed is about 7877 B/s.
		    double velocidad = baf.length()/connectionLatency;
		    Log.i("velocidad",velocidad+" ");
		   
		    baf.clear();
		    bis.close();
		    is.close();
			// The threshold is 5*1024 = 5120 bytes per second: the 10240 B/s example returns true,
			// while 4096 bytes over 1.0 s would return false.
			if(velocidad<(5*1024)){
				Log.i("banda ancha insuficiente","banda ancha");
				return false;
			}else{
				Log.i("banda ancha suficiente","banda ancha");
				return true;
			}
			
				
		} catch (IOException e) {	
		        Log.d("ImageManager", "Error: " + e);
		       
		}	
		// Reached only after an IOException, including a failed ping connection, so any such
		// network error counts as a slow connection.
		return false;
		
	}
	
	
	

	
	/**
	 * Variant that takes the server address as a parameter instead of reading the "user"
	 * preferences, and always requests W, H and Q:40 whatever the size. It inserts with
	 * create_image on its own adapter without a lookup, then closes the adapter.
	 */
	public void DownloadFromUrlFromAlarmService(Context context,int id_image,int ancho,int alto,String modo,String adressServerAux)
	{		
		
		try
		{
			// Example: id 7, modo "c", 200×150 gives img/7/M:c/W:200/H:150/Q:40, appended directly
			// to adressServerAux.
			String imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/W:"+String.valueOf(ancho)+"/H:"+String.valueOf(alto)+"/Q:40";
			
			URL url = new URL(adressServerAux+imageURL);
		    
		    long startTime = System.currentTimeMillis();
		    
		    URLConnection ucon = url.openConnection();
		 
		    InputStream is = ucon.getInputStream();
		    BufferedInputStream bis = new BufferedInputStream(is);
		 
		    ByteArrayBuffer baf = new ByteArrayBuffer(50);
		    int current = 0;
		    while ((current = bis.read()) != -1) {
		            baf.append((byte) current);
		    }
		 
		   
			ImagesDbAdapter imagesDb = new ImagesDbAdapter(context);
			imagesDb.open();	
			imagesDb.create_image(id_image,ancho,alto,baf.toByteArray());
			imagesDb.close();
		  
		 
		    baf.clear();
		    bis.close();
		    is.close();
		    Log.d("ImageManager", "download ready in"
		                    + ((System.currentTimeMillis() - startTime) / 1000)
		                    + " sec");
				
		} catch (IOException e) {	
		        Log.d("ImageManager", "Error: " + e);
		       
		}	
	}
	
	
	
	
	// thumbnail != 0 requests a lower quality version of the image
	public String conSinThumbnail(int ancho, int id_image, String modo,int alto, int thumbnail){
		String imageURL ="";
		
		// With thumbnail 0 the sizes map to the same Q values as DownloadFromUrl except 480×353,
		// which gets Q:50 here. Any other value selects the lower-Q table below; in both tables
		// the first matching pair wins and unmatched sizes keep W and H with the last branch's Q.
		if(thumbnail==0){
			if(ancho==80 && alto==70){
				imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/W:"+String.valueOf(ancho)+"/H:"+String.valueOf(alto)+"/Q:80";
			}else if(ancho == Login.IM_TIPO11_FOTO_SPONSOR_WIDTH && alto == Login.IM_TIPO11_FOTO_SPONSOR_HEIGHT){
				imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/H:"+String.valueOf(alto)+"/Q:80";
			}else if(ancho == Login.IM_TIPO9_FIELD_WIDTH && alto == Login.IM_TIPO9_FIELD_HEIGHT){
				imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/H:"+String.valueOf(alto)+"/Q:70";
			}else if(ancho == Login.IM_TIPO15_FOTO_TRAVEL_WIDTH && alto == Login.IM_TIPO15_FOTO_TRAVEL_HEIGHT){
				imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/H:"+String.valueOf(alto)+"/Q:98";
			}else if(ancho == 480 && alto == 353){
				imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/H:"+String.valueOf(alto)+"/Q:50";
			}else if(ancho == Login.IM_TIPO21_NAVIGATION_CONGRESS_WIDTH && alto == Login.IM_TIPO21_NAVIGATION_CONGRESS_HEIGHT){
				imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/H:"+String.valueOf(alto)+"/Q:70";
			}else if(ancho == Login.IM_TIPO16_FOTO_DOBLEANCHO_WIDTH && alto == Login.IM_TIPO16_FOTO_DOBLEANCHO_HEIGHT){
				imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/W:"+String.valueOf(ancho)+"/H:"+String.valueOf(alto)+"/Q:90";
			}else if(ancho == Login.IM_TIPO17_FOTO_NIGHTEVENT_WIDTH && alto == Login.IM_TIPO17_FOTO_NIGHTEVENT_HEIGHT){
				imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/H:"+String.valueOf(alto)+"/Q:80";
			}else if(ancho == 480 && alto == 353){
				imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/W:"+String.valueOf(ancho)+"/H:"+String.valueOf(alto)+"/Q:50";
			}else if(ancho == Login.IM_TIPO5_ICONO_MAPA_WIDTH && alto == Login.IM_TIPO5_ICONO_MAPA_HEIGHT){
				imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/W:"+String.valueOf(ancho)+"/H:"+String.valueOf(alto)+"/Q:70";
			}else{
				imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/W:"+String.valueOf(ancho)+"/H:"+String.valueOf(alto)+"/Q:40";
			}
		}else if(ancho==80 && alto==70){
			// Example: id 12, modo "c", 80×70 with thumbnail 1 gives img/12/M:c/W:80/H:70/Q:45,
			// against Q:80 when thumbnail is 0.
			imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/W:"+String.valueOf(ancho)+"/H:"+String.valueOf(alto)+"/Q:45";
		}else if(ancho == Login.IM_TIPO11_FOTO_SPONSOR_WIDTH && alto == Login.IM_TIPO11_FOTO_SPONSOR_HEIGHT){
			imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/H:"+String.valueOf(alto)+"/Q:40";
		}else if(ancho == Login.IM_TIPO9_FIELD_WIDTH && alto == Login.IM_TIPO9_FIELD_HEIGHT){
			imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/H:"+String.valueOf(alto)+"/Q:35";
		}else if(ancho == Login.IM_TIPO15_FOTO_TRAVEL_WIDTH && alto == Login.IM_TIPO15_FOTO_TRAVEL_HEIGHT){
			imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/H:"+String.valueOf(alto)+"/Q:40";
		}else if(ancho == 480 && alto == 353){
			imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/H:"+String.valueOf(alto)+"/Q:20";
		}else if(ancho == Login.IM_TIPO21_NAVIGATION_CONGRESS_WIDTH && alto == Login.IM_TIPO21_NAVIGATION_CONGRESS_HEIGHT){
			imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/H:"+String.valueOf(alto)+"/Q:35";
		}else if(ancho == Login.IM_TIPO16_FOTO_DOBLEANCHO_WIDTH && alto == Login.IM_TIPO16_FOTO_DOBLEANCHO_HEIGHT){
			imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/W:"+String.valueOf(ancho)+"/H:"+String.valueOf(alto)+"/Q:20";
		}else if(ancho == Login.IM_TIPO17_FOTO_NIGHTEVENT_WIDTH && alto == Login.IM_TIPO17_FOTO_NIGHTEVENT_HEIGHT){
			imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/H:"+String.valueOf(alto)+"/Q:40";
		}else if(ancho == 480 && alto == 353){
			imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/W:"+String.valueOf(ancho)+"/H:"+String.valueOf(alto)+"/Q:20";
		}else if(ancho == Login.IM_TIPO5_ICONO_MAPA_WIDTH && alto == Login.IM_TIPO5_ICONO_MAPA_HEIGHT){
			imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/W:"+String.valueOf(ancho)+"/H:"+String.valueOf(alto)+"/Q:35";
		}else{
			// Unmatched sizes get Q:20 in this table against Q:40 in the thumbnail==0 table.
			imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/W:"+String.valueOf(ancho)+"/H:"+String.valueOf(alto)+"/Q:20";
		}
		
		// Only the relative path is returned; each caller here prepends the server address from
		// the preferences.
		return imageURL;
	}
	
	
	
	/**
	 * Downloads one image once and stores the same bytes under two sizes, ancho×alto and
	 * ancho2×alto2, on its own adapter, which is closed in a finally block. The URL, and so the
	 * quality, comes only from the first pair.
	 */
	public void DownloadFromUrlInsertInTwoImages(Context context,int id_image,int ancho,int alto,String modo,int ancho2,int alto2)
	{		
		
		try
		{
			String imageURL="";
			if(ancho==80 && alto==70){
				imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/W:"+String.valueOf(ancho)+"/H:"+String.valueOf(alto)+"/Q:80";
			}else if(ancho == Login.IM_TIPO11_FOTO_SPONSOR_WIDTH && alto == Login.IM_TIPO11_FOTO_SPONSOR_HEIGHT){
				imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/H:"+String.valueOf(alto)+"/Q:80";
			}else if(ancho == Login.IM_TIPO9_FIELD_WIDTH && alto == Login.IM_TIPO9_FIELD_HEIGHT){
				imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/H:"+String.valueOf(alto)+"/Q:70";
			}else if(ancho == Login.IM_TIPO15_FOTO_TRAVEL_WIDTH && alto == Login.IM_TIPO15_FOTO_TRAVEL_HEIGHT){
				imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/H:"+String.valueOf(alto)+"/Q:98";
			}else if(ancho == 480 && alto == 353){
				imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/H:"+String.valueOf(alto)+"/Q:55";
			}else if(ancho == Login.IM_TIPO21_NAVIGATION_CONGRESS_WIDTH && alto == Login.IM_TIPO21_NAVIGATION_CONGRESS_HEIGHT){
				imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/H:"+String.valueOf(alto)+"/Q:70";
			}else if(ancho == Login.IM_TIPO16_FOTO_DOBLEANCHO_WIDTH && alto == Login.IM_TIPO16_FOTO_DOBLEANCHO_HEIGHT){
				imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/W:"+String.valueOf(ancho)+"/H:"+String.valueOf(alto)+"/Q:90";
			}else if(ancho == Login.IM_TIPO17_FOTO_NIGHTEVENT_WIDTH && alto == Login.IM_TIPO17_FOTO_NIGHTEVENT_HEIGHT){
				imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/H:"+String.valueOf(alto)+"/Q:80";
			}else if(ancho == 480 && alto == 353){
				imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/W:"+String.valueOf(ancho)+"/H:"+String.valueOf(alto)+"/Q:70";
			}else if(ancho == Login.IM_TIPO5_ICONO_MAPA_WIDTH && alto == Login.IM_TIPO5_ICONO_MAPA_HEIGHT){
				imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/W:"+String.valueOf(ancho)+"/H:"+String.valueOf(alto)+"/Q:70";
			}else{
				imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/W:"+String.valueOf(ancho)+"/H:"+String.valueOf(alto)+"/Q:40";						
			}
			
						
			  SharedPreferences userData = context.getSharedPreferences("user",Context.MODE_MULTI_PROCESS);
		      String ServerAdressApp = userData.getString("authentication_server_address","");
			
			
			URL url = new URL(ServerAdressApp+imageURL);
		    
		    long startTime = System.currentTimeMillis();
		    
		    URLConnection ucon = url.openConnection();
		 
		    InputStream is = ucon.getInputStream();
		    BufferedInputStream bis = new BufferedInputStream(is);
		 
		    ByteArrayBuffer baf = new ByteArrayBuffer(50);
		    int current = 0;
		    while ((current = bis.read()) != -1) {
		            baf.append((byte) current);
		    }
		 
		    
		    
		    ImagesDbAdapter imagesDb;
			imagesDb = new ImagesDbAdapter(context);
			imagesDb.open();	
			try{
				// Only the first pair is looked up: if it has no row, both pairs are created,
				// otherwise both are updated, whatever is stored under ancho2×alto2. Both writes
				// sit in one try, so a SQLiteException from the first write skips the second.
				Cursor cursor = imagesDb.fetchImageByIdWidthHeight(id_image,ancho,alto);
				try{
					
					if(cursor.getCount()==0){
						Log.i("crea image",id_image+" _"+ancho+" "+alto);
						imagesDb.create_image(id_image,ancho,alto,baf.toByteArray());
						imagesDb.create_image(id_image,ancho2,alto2,baf.toByteArray());
					}else{
						Log.i("update image",id_image+" _"+ancho+" "+alto);
						imagesDb.update_image(id_image,ancho,alto,baf.toByteArray());
						imagesDb.update_image(id_image,ancho2,alto2,baf.toByteArray());
					}
					
				}catch(SQLiteException e){
					e.printStackTrace();
				}
				cursor.close();
		    }finally{
		    	imagesDb.close();
		    }
		    
		    
		 
		    baf.clear();
		    bis.close();
		    is.close();
		    Log.d("ImageManager", "download ready in"
		                    + ((System.currentTimeMillis() - startTime) / 1000)
		                    + " sec");	
		} catch (IOException e) {
		        Log.d("ImageManager", "Error: " + e);
		}
		
	}
	
	
	public void DownloadFromUrlInsertInTwoImages(Context context,int id_image,int ancho,int alto,String modo,int ancho2,int alto2,ImagesDbAdapter imagesDb)
	{		
		
	}
	
	/**
	 * Same two-size store as the context-only overload, but it uses the caller's adapter and does
	 * no reopening. Any exception from the lookup or the writes, including IllegalStateException
	 * from a closed adapter, is printed and the bytes are dropped, while the streams are still
	 * closed below.
	 */
	public void DownloadFromUrlInsertInTwoImages(Context context,int id_image,int ancho,int alto,String modo,int ancho2,int alto2,ImagesDbAdapter imagesDb,int i)
	{		
		
		try
		{
			String imageURL="";
			if(ancho==80 && alto==70){
				imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/W:"+String.valueOf(ancho)+"/H:"+String.valueOf(alto)+"/Q:80";
			}else if(ancho == Login.IM_TIPO11_FOTO_SPONSOR_WIDTH && alto == Login.IM_TIPO11_FOTO_SPONSOR_HEIGHT){
				imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/H:"+String.valueOf(alto)+"/Q:80";
			}else if(ancho == Login.IM_TIPO9_FIELD_WIDTH && alto == Login.IM_TIPO9_FIELD_HEIGHT){
				imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/H:"+String.valueOf(alto)+"/Q:70";
			}else if(ancho == Login.IM_TIPO15_FOTO_TRAVEL_WIDTH && alto == Login.IM_TIPO15_FOTO_TRAVEL_HEIGHT){
				imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/H:"+String.valueOf(alto)+"/Q:98";
			}else if(ancho == 480 && alto == 353){
				imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/H:"+String.valueOf(alto)+"/Q:55";
			}else if(ancho == Login.IM_TIPO21_NAVIGATION_CONGRESS_WIDTH && alto == Login.IM_TIPO21_NAVIGATION_CONGRESS_HEIGHT){
				imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/H:"+String.valueOf(alto)+"/Q:70";
			}else if(ancho == Login.IM_TIPO16_FOTO_DOBLEANCHO_WIDTH && alto == Login.IM_TIPO16_FOTO_DOBLEANCHO_HEIGHT){
				imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/W:"+String.valueOf(ancho)+"/H:"+String.valueOf(alto)+"/Q:90";
			}else if(ancho == Login.IM_TIPO17_FOTO_NIGHTEVENT_WIDTH && alto == Login.IM_TIPO17_FOTO_NIGHTEVENT_HEIGHT){
				imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/H:"+String.valueOf(alto)+"/Q:80";
			}else if(ancho == 480 && alto == 353){
				imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/W:"+String.valueOf(ancho)+"/H:"+String.valueOf(alto)+"/Q:70";
			}else if(ancho == Login.IM_TIPO5_ICONO_MAPA_WIDTH && alto == Login.IM_TIPO5_ICONO_MAPA_HEIGHT){
				imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/W:"+String.valueOf(ancho)+"/H:"+String.valueOf(alto)+"/Q:70";
			}else{
				imageURL = "img/"+String.valueOf(id_image)+"/M:"+modo+"/W:"+String.valueOf(ancho)+"/H:"+String.valueOf(alto)+"/Q:40";						
			}
			
						
			  SharedPreferences userData = context.getSharedPreferences("user",Context.MODE_MULTI_PROCESS);
		      String ServerAdressApp = userData.getString("authentication_server_address","");
			
			
			URL url = new URL(ServerAdressApp+imageURL);
		    
		    long startTime = System.currentTimeMillis();
		    
		    URLConnection ucon = url.openConnection();
		 
		    InputStream is = ucon.getInputStream();
		    BufferedInputStream bis = new BufferedInputStream(is);
		 
		    ByteArrayBuffer baf = new ByteArrayBuffer(50);
		    int current = 0;
		    while ((current = bis.read()) != -1) {
		            baf.append((byte) current);
		    }
		 
		    

		    try{
				Cursor cursor = imagesDb.fetchImageByIdWidthHeight(id_image,ancho,alto);
				
				try{
					
					if(cursor.getCount()==0){
						Log.i("crea image",id_image+" _"+ancho+" "+alto);
						imagesDb.create_image(id_image,ancho,alto,baf.toByteArray());
						imagesDb.create_image(id_image,ancho2,alto2,baf.toByteArray());
					}else{
						Log.i("update image",id_image+" _"+ancho+" "+alto);
						imagesDb.update_image(id_image,ancho,alto,baf.toByteArray());
						imagesDb.update_image(id_image,ancho2,alto2,baf.toByteArray());
					}
					
				}catch(SQLiteException e){
					e.printStackTrace();
				}
				cursor.close();
		    }catch(Exception ex){
		    	ex.printStackTrace();
		    }
		    		    
		    
		 
		    baf.clear();
		    bis.close();
		    is.close();
		    Log.d("ImageManager", "download ready in"
		                    + ((System.currentTimeMillis() - startTime) / 1000)
		                    + " sec");	
		} catch (IOException e) {
		        Log.d("ImageManager", "Error: " + e);
		}
		
	}
	
	

}
