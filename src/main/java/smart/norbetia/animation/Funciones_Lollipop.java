package smart.norbetia.animation;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;

import smart.norbetia.lib.Logger;

@TargetApi(Build.VERSION_CODES.LOLLIPOP) 
public class Funciones_Lollipop {

	@SuppressLint("NewApi") @TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public static void SetElevationView(View view, float valor) {
		try {
			//habilita o deshabilita la sombra que hace google en new android
			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) 
			{ 
				// The fixed translationZ of 120 adds to the given elevation, so the shadow never
				// drops to valor alone, even when valor is 0.
				view.setElevation(valor); 
				view.setTranslationZ(120);
			}
			
		} catch (Exception e) {
		}
	}
	
	/**
	 * This only acts on API 21 and up, and only when the background is a RippleDrawable. Other
	 * backgrounds are just logged.
	 */
	@SuppressLint("NewApi")
	  public static void forceRippleAnimation(View v, float newX, float newY) {
        Logger.debugSR1_Full("ANIMATION_VIEW", "ENTRANDO forceRippleAnimation", "");
	    try {
	    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
	    		
	    	
	           Drawable background = v.getBackground();
	           if (background instanceof RippleDrawable) {
	           		         
	               Logger.debugSR1_Full("ANIMATION_VIEW", "ANIMACION jjjj forceRippleAnimation dentroooooo", "");
	        	   RippleDrawable r = (RippleDrawable) background;

	               // The hotspot sets where the ripple starts, in the view's own coordinates.
	               // Pressing and releasing the view makes the ripple play without a
	               // touch.
	               r.setHotspot(newX, newY);
	               v.setPressed(true);
	               v.setPressed(false);

	           } 
	           else
	           {
	               Logger.debugSR1_Full("ANIMATION_VIEW", "ANIMACION NOOOOOOOOOO background instanceof RippleDrawable", "");
	           }
	           
	       	}
	       }
	       catch (Exception e)
	       {
			       Logger.debugSR1_Full("ANIMATION_VIEW", "ERROR forceRippleAnimation: " + e.toString(), "");
	       }
	    }

	
	//FUNCIO QUE HACE CIRCULAR REVEAL SOBRE UNA VIEW -- ENTRA UNA VIEW 
	public static void CircularReveal(View view) {
		try {
			 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

		            // The centre is the bottom-right corner, and the radius grows from a quarter
		            // of the width to the full width. For example, width 400 gives a radius of 100
		            // to 400 px from (400, height).
		            Animator reveal = ViewAnimationUtils.createCircularReveal(view, view.getWidth(),view.getHeight(), view.getWidth()/4,  view.getWidth());

		            reveal.start();
		         }

		} catch (Exception e) {
		}
	}
}
