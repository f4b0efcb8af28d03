/*
 * Memory helpers: reading how much of the current heap is in use, cancelling AsyncTasks collected
 * in a shared static list, and two recursive walks that detach drawables from a view tree.
 * arrAsyncTask is null until iniArrayAsyncTask runs. deleteArrayAsyntac calls that first, so
 * cancelling works even before anything was added.
 */
package smart.norbetia.lib;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

public class FuncionesMemory {
	
	/**
	 * Shared by the whole process and filled by other code. It stays null until iniArrayAsyncTask
	 * creates it.
	 */
	public static ArrayList<AsyncTask> arrAsyncTask;
	
	/**
	 * Subtracts free memory from the heap size the runtime currently holds. The result is -1 if
	 * either call throws.
	 */
	public static long getUsedMemorySize() {  
		long freeSize = -1;  
		long totalSize = -1;  
		long usedSize = -1;  
		try {  
			Runtime info = Runtime.getRuntime();  
			freeSize = info.freeMemory();
			totalSize = info.totalMemory();
			usedSize = totalSize - freeSize;  
		} catch (Exception e) {  
			e.printStackTrace();
		}  
	
		return usedSize;  
	}
	
	// Inicializa el array de asynctask pendientes de cancelar.
	public static void iniArrayAsyncTask() {
		if (arrAsyncTask == null || arrAsyncTask == null) {
			arrAsyncTask = new ArrayList<AsyncTask>();
		}
	}
	
	
	// Cancela las asynctask del array
	public static void deleteArrayAsyntac() {
		iniArrayAsyncTask();
		for (int i=0;i<arrAsyncTask.size();i++) {
			try {
				// cancel(true) also interrupts a task that is already running. Each cancel has its
				// own try, so one failure does not stop the others.
				arrAsyncTask.get(i).cancel(true);
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Walks the tree children first and then clears the view itself.
	 */
	public static void nullViewDrawablesRecursive(View view) {
        if (view != null) {
        	
        	try {
        		// For a view that is not a ViewGroup the cast throws and is ignored, so leaves go
        		// straight to nullViewDrawable.
        		ViewGroup viewGroup = (ViewGroup)view;
                int childCount = viewGroup.getChildCount();
                for (int index = 0; index < childCount; index++) {
                    View child = viewGroup.getChildAt(index);
                    nullViewDrawablesRecursive(child);
                }
        	}catch (Exception e) {}
            
            nullViewDrawable(view);
        	
        }
    }
	
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private static void nullViewDrawable(View view) {        	
		int sdk = Build.VERSION.SDK_INT;
    	
    	try {
    		// setBackground exists only from API 16 (Jelly Bean), so older devices use the
    		// deprecated setBackgroundDrawable.
    		if (sdk < 16) {
    			view.setBackgroundDrawable(null);
    		}else {
    			view.setBackground(null);
    			Logger.debugSR1_Full("MEMORY_LOBBY", "ELIMINANDO BITMAP BACKGROUND VIEW", "");
    		}
    	}catch (Exception e) {}
        
        try {	
        	// Only an ImageView passes this cast, so other views lose just their background.
        	ImageView iv = (ImageView)view;
        	try {
        		if (sdk < 16) {
        			iv.setBackgroundDrawable(null);
        		}else {
        			iv.setBackground(null);
        			Logger.debugSR1_Full("MEMORY_LOBBY", "ELIMINANDO BITMAP BACKGROUND", "");
        		}
        	}catch (Exception e) {}
        	iv.setImageDrawable(null);
        	Logger.debugSR1_Full("MEMORY_LOBBY", "ELIMINANDO BITMAP IMAGENVIEW", "");
        }catch (Exception e) {}
    };
    
    @SuppressLint("NewApi")
	public static void unbindDrawables(View view){
    	int sdk = Build.VERSION.SDK_INT;
    	
    	try{
	        if (view!=null && view.getBackground()!=null){
	            // Clearing the callback first stops the drawable from keeping a reference back to
	            // the view.
	            view.getBackground().setCallback(null);
	            if (sdk < 16) {
	    			view.setBackgroundDrawable(null);
	    		}else {
	    			view.setBackground(null);
	    			Logger.debugSR1_Full("MEMORY_LOBBY", "unbindDrawables ELIMINANDO BITMAP BACKGROUND VIEW", "");
	    		}
	        }
	        if (view instanceof ViewGroup){
	            // The children are visited before removeAllViews, because they can no longer be
	            // reached once they are removed.
	            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++){
	                unbindDrawables(((ViewGroup) view).getChildAt(i));
	            }
	            ((ViewGroup) view).removeAllViews();
	            Logger.debugSR1_Full("MEMORY_LOBBY", "ELIMINANDO removeAllViews BACKGROUND", "");
	        }
    	}catch (Exception e) {}
    }
}
