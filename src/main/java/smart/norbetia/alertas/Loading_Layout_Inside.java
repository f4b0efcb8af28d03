/*
 * Builds an in-memory loading indicator: a centered RelativeLayout holding a cached image view
 * that spins forever once it has been laid out. Each of the three methods creates the container,
 * adds the image view, asks Funciones_Utilidades to load the "SPINNER_MENU_IMAGE" template image
 * into it, and then registers a one-shot global layout listener that starts the rotation. The
 * methods differ only in how the spinner is sized and where the Context comes from. None of them
 * attaches the returned view to a parent; the caller must add it to a layout.
 */
package smart.norbetia.alertas;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Funciones_Utilidades;

public class Loading_Layout_Inside {
	
	
	/**
	 * Spinner height is 20% of the device width, e.g. 1080 px wide gives (int)(1080*0.2) = 216 px.
	 * The container is sized by ancho and alto.
	 */
	public static View Load_Simple(int ancho, int alto) {
		RelativeLayout Fondo_Loading =  new RelativeLayout(MenuManager.getMe());
		RelativeLayout.LayoutParams params_Fondo_Liminte = new RelativeLayout.LayoutParams(ancho,alto);
		// CENTER_IN_PARENT only takes effect if the caller adds the container to a RelativeLayout.
		params_Fondo_Liminte.addRule(RelativeLayout.CENTER_IN_PARENT);
		// Only this variant gives the container a generated id, so only its result can be targeted
		// by id-based rules or lookups.
		Fondo_Loading.setId(Utils.getNumberId());
		Fondo_Loading.setLayoutParams(params_Fondo_Liminte);
		Fondo_Loading.setGravity(Gravity.CENTER);
		
		
		

		final CacheImageView Update_Loading = new CacheImageView(MenuManager.getMe());
		// Width wraps the content; with setAdjustViewBounds the width follows the loaded image's
		// aspect ratio at the fixed height.
		LinearLayout.LayoutParams lp_btn_expand = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,(int)(Utils.getWidthDevice(MenuManager.getMe())*0.2));
		Update_Loading.setLayoutParams(lp_btn_expand);
		Update_Loading.setAdjustViewBounds(true);
		Fondo_Loading.addView(Update_Loading);
		
		// Both size arguments receive the same 20%-of-width value used for the view height.
		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Update_Loading,8,"SPINNER_MENU_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,MenuManager.getMe()),(int)(Utils.getWidthDevice(MenuManager.getMe())*0.2),(int)(Utils.getWidthDevice(MenuManager.getMe())*0.2),0,0,3);
		
		// The animation is deferred until a layout pass gives the image a real width.
		ViewTreeObserver vto = Update_Loading.getViewTreeObserver(); 
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() { 
		    @Override 
		    @SuppressLint("NewApi")
			public void onGlobalLayout() { 
		        int width  = Update_Loading.getMeasuredWidth(); 
		        
		        // Passes with zero width keep the listener attached, so it tries again on the next
		        // layout. The first pass with a positive width removes it, so the animation starts
		        // exactly once.
		        if(width>0) {
		        	
		        	// removeOnGlobalLayoutListener exists only from API 16; older devices need the
		        	// deprecated name, which is why NewApi lint is suppressed.
		        	if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
						Update_Loading.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					} else {
						Update_Loading.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					}
		        	
		        	
		        	    // A full turn around the view's own center, since both pivots are 0.5
		        	    // relative to self.
		        	    RotateAnimation anim = new RotateAnimation(0.0f, 360.0f, 
		        	    		Animation.RELATIVE_TO_SELF, 0.5f, 
		        	    		Animation.RELATIVE_TO_SELF, 0.5f);
		        	    anim.setInterpolator(new LinearInterpolator());
		        	    anim.setRepeatCount(Animation.INFINITE);
		        	    // A linear interpolator with 1200 ms per turn gives a constant 300 degrees
		        	    // per second, repeated with no end.
		        	    anim.setDuration(1200);

		        	    Update_Loading.startAnimation(anim);
		          
		        }
		    } 
		});
		
		return Fondo_Loading;
		
	}
	
	/**
	 * Same as Load_Simple, but the spinner height is the caller's tamanio_loading in pixels
	 * instead of 20% of the device width. No id is assigned to the container.
	 */
	public static View Load_Avanced(int ancho, int alto,final int tamanio_loading) {
		RelativeLayout Fondo_Loading =  new RelativeLayout(MenuManager.getMe());
		RelativeLayout.LayoutParams params_Fondo_Liminte = new RelativeLayout.LayoutParams(ancho,alto);
		params_Fondo_Liminte.addRule(RelativeLayout.CENTER_IN_PARENT);
		Fondo_Loading.setLayoutParams(params_Fondo_Liminte);
		Fondo_Loading.setGravity(Gravity.CENTER);
		
		
		

		final CacheImageView Update_Loading = new CacheImageView(MenuManager.getMe());
		LinearLayout.LayoutParams lp_btn_expand = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,tamanio_loading);
		Update_Loading.setLayoutParams(lp_btn_expand);
		Update_Loading.setAdjustViewBounds(true);
		Fondo_Loading.addView(Update_Loading);
		
		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Update_Loading,8,"SPINNER_MENU_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,MenuManager.getMe()),tamanio_loading,tamanio_loading,0,0,3);
		
		ViewTreeObserver vto = Update_Loading.getViewTreeObserver(); 
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() { 
		    @Override 
		    @SuppressLint("NewApi")
			public void onGlobalLayout() { 
		        int width  = Update_Loading.getMeasuredWidth(); 
		        
		        if(width>0) {
		        	
		        	if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
						Update_Loading.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					} else {
						Update_Loading.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					}
		        	
		        	
		        	    RotateAnimation anim = new RotateAnimation(0.0f, 360.0f, 
		        	    		Animation.RELATIVE_TO_SELF, 0.5f, 
		        	    		Animation.RELATIVE_TO_SELF, 0.5f);
		        	    anim.setInterpolator(new LinearInterpolator());
		        	    anim.setRepeatCount(Animation.INFINITE);
		        	    anim.setDuration(1200);

		        	    Update_Loading.startAnimation(anim);
		          
		        }
		    } 
		});
		
		return Fondo_Loading;
		
	}
	
	/**
	 * Overload that takes an explicit Context in place of MenuManager.getMe() for every view,
	 * image load and size lookup. This allows it to be built outside that activity.
	 */
	public static View Load_Avanced(final Context context, int ancho, int alto,final int tamanio_loading) {
		RelativeLayout Fondo_Loading =  new RelativeLayout(context);
		RelativeLayout.LayoutParams params_Fondo_Liminte = new RelativeLayout.LayoutParams(ancho,alto);
		params_Fondo_Liminte.addRule(RelativeLayout.CENTER_IN_PARENT);
		Fondo_Loading.setLayoutParams(params_Fondo_Liminte);
		Fondo_Loading.setGravity(Gravity.CENTER);
		
		
		

		final CacheImageView Update_Loading = new CacheImageView(context);
		LinearLayout.LayoutParams lp_btn_expand = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,tamanio_loading);
		Update_Loading.setLayoutParams(lp_btn_expand);
		Update_Loading.setAdjustViewBounds(true);
		Fondo_Loading.addView(Update_Loading);
		
		Funciones_Utilidades.Obtener_Image_Template_Plus(context, Update_Loading,8,"SPINNER_MENU_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context),tamanio_loading,tamanio_loading,0,0,3);
		
		ViewTreeObserver vto = Update_Loading.getViewTreeObserver(); 
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() { 
		    @Override 
		    @SuppressLint("NewApi")
			public void onGlobalLayout() { 
		        int width  = Update_Loading.getMeasuredWidth(); 
		        
		        if(width>0) {
		        	
		        	if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
						Update_Loading.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					} else {
						Update_Loading.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					}
		        	
		        	
		        	    RotateAnimation anim = new RotateAnimation(0.0f, 360.0f, 
		        	    		Animation.RELATIVE_TO_SELF, 0.5f, 
		        	    		Animation.RELATIVE_TO_SELF, 0.5f);
		        	    anim.setInterpolator(new LinearInterpolator());
		        	    anim.setRepeatCount(Animation.INFINITE);
		        	    anim.setDuration(1200);

		        	    Update_Loading.startAnimation(anim);
		          
		        }
		    } 
		});
		
		return Fondo_Loading;
		
	}

}
