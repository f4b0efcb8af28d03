/*
 * Runs delayed UI animations on views found by id in MenuManager.getMe(): a background fade, and
 * scale, fade, slide, staggered-enter and staggered-exit effects. Most methods post a Runnable
 * through a Handler created on the calling thread, then hop to the UI thread of the given Activity
 * context before animating. The delay before an animation begins is the Handler delay plus the
 * ViewPropertyAnimator start delay. Failures are logged or ignored, never thrown to the caller.
 */
package smart.norbetia.animation;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import java.util.ArrayList;

import smart.norbetia.fragments.MenuManager;
import smart.norbetia.lib.Logger;

@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
public class Animation_Custom {

	
	/**
	 * Fades the given view's background over 500 ms, starting about 50 ms after a background
	 * thread hands the work to the UI thread.
	 */
	public static void LoadAnimationDialog(final View view) {
		
		try {

			Thread PintaBackground = new Thread(){
				@Override
				public void run(){        
				{	
				MenuManager.getMe().runOnUiThread(new Runnable() {         
				    public void run() {    
				    	
				    
				    	// Because this Handler is created inside runOnUiThread, it is bound to the
				    	// main looper. The plain thread above has no Looper, so creating a Handler
				    	// there would throw.
				    	new Handler().postDelayed(new Runnable() {
				      	
									
					 	@Override
						  public void run() {
					 		
						      // oscurece el fondo de transparente a negro semitransparente
						      ObjectAnimator colorFade = ObjectAnimator.ofObject(view, "backgroundColor", new ArgbEvaluator(), 0x00000000, 0x77000000);
						      colorFade.setDuration(500);
						      colorFade.start();
						    
						  				  
						  }
				      }, 50);
				    } 
				});
				}
				}
			}; 
			PintaBackground.start();   
			
		} catch (Exception e) {
			
		}
	}
	
	
	/**
	 * After time_delayed ms, scales the view to 1 on both axes and adds 1 to its alpha over a
	 * fixed 400 ms, after a further start delay of value_time.
	 */
	@SuppressLint("NewApi")
	public static void StartAnimationMenu(final Context context, final int elment, final int time_delayed, final int value_time) {
		
		try {
			Logger.debugSR1_Full("ANIMATION", "ENTRANDO EN StartAnimation MENU", "");
		    
			// new Handler() binds to the calling thread, so the caller needs a Looper. If it has
			// none, the constructor throws, and the catch below logs the error.
			new Handler().postDelayed(new Runnable() {
				
				
				@Override
				
				   @SuppressLint("NewApi")
				   @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
				

				
				 
				   public void run() {
					  ((Activity) context).runOnUiThread(new Runnable() {
					                public void run() {

					                		Logger.debugSR1_Full("ANIMATION", "LANZANDO ANIMATION SLIDE", "");
					                    try {
					                        // With time_delayed 300 and value_time 200, the
					                        // animation begins 500 ms after the call and ends at
					                        // 900 ms. The view is looked up in
					                        // MenuManager.getMe(), not in the context passed in.
					                        MenuManager.getMe().findViewById(elment).animate().setStartDelay(value_time).scaleX(1).scaleY(1).alphaBy(1).setDuration(400);
					                    } catch (Exception e) {
											Logger.debugSR1_Full("ANIMATION", "ERROR ANIMACION MENU 111111111: "+e.toString(), "");
										}
					                
					                }
					 });
				 
			}
	      }, time_delayed);
			
		} catch (Exception e) {
			Logger.debugSR1_Full("ANIMATION", "ERROR ANIMACION 2222222222: "+e.toString(), "");
			
		}
	}
	
	
	/**
	 * Like StartAnimationMenu but animates alpha to exactly 1. Here value_time is used both as the
	 * start delay and as the duration.
	 */
	@SuppressLint("NewApi")
	public static void StartAnimationItemFade(final Context context, final int elment, final int time_delayed, final int value_time) {
		
		try {
			Logger.debugSR1_Full("ANIMATION", "ENTRANDO EN StartAnimation MENU", "");
		    
			new Handler().postDelayed(new Runnable() {
				
				
				@Override
				
				   @SuppressLint("NewApi")
				   @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
				

				
				 
				   public void run() {
					  ((Activity) context).runOnUiThread(new Runnable() {
					                public void run() {

					                		Logger.debugSR1_Full("ANIMATION", "LANZANDO ANIMATION SLIDE", "");
					                    try {
					                        // With value_time 300, the fade starts 300 ms after
					                        // the Handler fires and lasts 300 ms, so it is fully
					                        // opaque 600 ms after that point.
					                        MenuManager.getMe().findViewById(elment).animate().setStartDelay(value_time).alpha(1).setDuration(value_time);
					                    } catch (Exception e) {
											Logger.debugSR1_Full("ANIMATION", "ERROR ANIMACION MENU 111111111: "+e.toString(), "");
										}
					                
					                }
					 });
				 
			}
	      }, time_delayed);

		} catch (Exception e) {
			Logger.debugSR1_Full("ANIMATION", "ERROR ANIMACION 2222222222: "+e.toString(), "");
			
		}
	}
	
	
	/**
	 * Makes the view visible and slides it horizontally back to a translationX of 0 over 400 ms.
	 */
	@SuppressLint("NewApi")
	public static void StartAnimationTranslationElement(final Context context, final int elment, final int time_delayed, final int value_time, final int recorrido) {

		
		try {
			Logger.debugSR1_Full("ANIMATION", "ENTRANDO EN StartAnimation XXXXXXXXXXXXXXXXX", "");
		    
			new Handler().postDelayed(new Runnable() {
				
				
				@Override
				
				   @SuppressLint("NewApi")
				   @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
				

				
				 
				   public void run() {
					  ((Activity) context).runOnUiThread(new Runnable() {
					                public void run() {

					                		Logger.debugSR1_Full("ANIMATION", "LANZANDO ANIMATION SLIDE", "");
					                    try {
					                    	// A missing view id is skipped quietly here, while the
					                    	// Y variant below relies on its catch instead.
					                    	if (MenuManager.getMe().findViewById(elment) != null) {
					                    		MenuManager.getMe().findViewById(elment).setVisibility(View.VISIBLE);
					                    		MenuManager.getMe().findViewById(elment).animate().setStartDelay(value_time).translationX(0).setDuration(400);
					                    	}
					                    	
					                    } catch (Exception e) {
											Logger.debugSR1_Full("ANIMATION", "ERROR ANIMACION StartAnimationTranslationElement 111111111: "+e.toString(), "");
										}
					                
					                }
					 });
				 
			}
	      }, time_delayed);

		} catch (Exception e) {
			Logger.debugSR1_Full("ANIMATION", "ERROR ANIMACION 2222222222: "+e.toString(), "");
			
		}
	}
	
	
	/**
	 * Vertical counterpart of StartAnimationTranslationElement, ending at a translationY of 0 over
	 * 400 ms.
	 */
	@SuppressLint("NewApi")
	public static void StartAnimationTranslationElementY(final Context context, final int elment, final int time_delayed, final int value_time, final int recorrido) {

		
		try {
			Logger.debugSR1_Full("ANIMATION", "ENTRANDO EN StartAnimation XXXXXXXXXXXXXXXXX", "");
		    
			new Handler().postDelayed(new Runnable() {
				
				
				@Override
				
				   @SuppressLint("NewApi")
				   @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
				

				
				 
				   public void run() {
					  ((Activity) context).runOnUiThread(new Runnable() {
					                public void run() {

					                		Logger.debugSR1_Full("ANIMATION", "LANZANDO ANIMATION SLIDE", "");
					                    try {
					                    	
					                    		// No null check, so an id not found in
					                    		// MenuManager.getMe() throws NullPointerException,
					                    		// which is logged.
					                    		MenuManager.getMe().findViewById(elment).setVisibility(View.VISIBLE);
												MenuManager.getMe().findViewById(elment).animate().setStartDelay(value_time).translationY(0).setDuration(400);
					                    	
					                    	
					                    } catch (Exception e) {
											Logger.debugSR1_Full("ANIMATION", "ERROR ANIMACION StartAnimationTranslationElement 111111111: "+e.toString(), "");
										}
					                
					                }
					 });
				 
			}
	      }, time_delayed);

		} catch (Exception e) {
			Logger.debugSR1_Full("ANIMATION", "ERROR ANIMACION 2222222222: "+e.toString(), "");
			
		}
	}
	
	
	
	/**
	 * Scales a single view to 1 on both axes with the animator's default duration. position is
	 * only written to the log.
	 */
	@SuppressLint("NewApi")
	public static void StartAnimationEnterElement(final Context context, final int elment, final int position, final int time_delayed, final int value_time) {

		
		try {
			Logger.debugSR1_Full("ANIMATION", "ENTRANDO EN StartAnimation", "");
		    
			new Handler().postDelayed(new Runnable() {
				
				
				@Override
				
				   @SuppressLint("NewApi")
				   @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
				

				
				 
				   public void run() {
					  ((Activity) context).runOnUiThread(new Runnable() {
					                public void run() {

					                		Logger.debugSR1_Full("ANIMATION", "LANZANDO ANIMACION 111111111: "+elment+ ", position: "+position+ ", value_time: "+value_time+", time_delayed: "+time_delayed, "");
					                    try {
					                        // The scale only shows if the view was scaled below 1
					                        // beforehand; at scale 1 the animation does nothing
					                        // visible.
					                        MenuManager.getMe().findViewById(elment).animate().setStartDelay(value_time).scaleX(1).scaleY(1);
					                    } catch (Exception e) {
											Logger.debugSR1_Full("ANIMATION", "ERROR ANIMACION 111111111: "+e.toString(), "");
										}
					                
					                }
					 });
				 
			}
	      }, time_delayed);

		} catch (Exception e) {
			Logger.debugSR1_Full("ANIMATION", "ERROR ANIMACION 2222222222: "+e.toString(), "");
			
		}
	}
	
	
	
	/**
	 * After 500 ms, scales each listed view up to 1, staggered by its index.
	 */
	public static void StartAnimationEnter(final Context context, final ArrayList<Integer> elment) {
		
		try {
			Logger.debugSR1_Full("ANIMATION", "ENTRANDO EN StartAnimation", "");
		    
			new Handler().postDelayed(new Runnable() {
				
				
				@Override
				
				   @SuppressLint("NewApi")
				   @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
				

				
				 
				   public void run() {
					   
					   for (int i=0; i<elment.size(); i++) {
					  // The loop index is copied into a final local so that each Runnable captures
					  // its own value.
					  final int pos = i;
					   
					   
						  ((Activity) context).runOnUiThread(new Runnable() {
						                public void run() {
	
						                    Logger.debugSR1_Full("ANIMATION", "LANZANDO ANIMACION: "+pos, "");
						                    try {
											// Each view gets its own Runnable and try block, so
											// one missing id does not stop the rest. For three ids
											// the start delays are 0, 200 and 400 ms.
											MenuManager.getMe().findViewById(elment.get(pos)).animate().setStartDelay(pos * 200).scaleX(1).scaleY(1);
						                    
						                    } catch (Exception e) {
						                    	Logger.debugSR1_Full("ANIMATION", "ERROR ENTRANDO EN StartAnimation+++++++:" +e.toString(), "");
												
											}
						                    
						                }
						                    
						    });  
					   }
			}
	      }, 500);
		
		
		} catch (Exception e) {
			Logger.debugSR1_Full("ANIMATION", "ERROR ENTRANDO EN StartAnimatio_______n: " +e.toString(), "");
			
		}	
		
	}


	/**
	 * Shrinks each listed view to scale 0 over 100 ms, staggered by 100 ms per index.
	 */
	public static void StartAnimationExit(final Context context, final ArrayList<Integer> elment) {
		
		try {
			Logger.debugSR1_Full("ANIMATION", "ENTRANDO EN StartAnimation", "");
		    
			// A delay of 0 still defers the work to a later pass of the calling thread's Looper.
			// This method animates on that thread without switching to the UI thread.
			new Handler().postDelayed(new Runnable() {
				
				
				@Override
				
				   @SuppressLint("NewApi")
				   @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
				

				
				 
				   public void run() {
					   
					   for (int i=0; i<elment.size(); i++) {
					  final int pos = i;

						                    Logger.debugSR1_Full("ANIMATION", "LANZANDO ANIMACION", "");
						                    try {
												// For three ids the views start shrinking at 0, 100
												// and 200 ms and are all gone by 300 ms. A failing
												// id is silently skipped.
												MenuManager.getMe().findViewById(elment.get(pos)).animate().setStartDelay(pos * 100).scaleX(0).scaleY(0).setDuration(100);
						                    
						                    } catch (Exception e) {
												
											}
					   }
				    
			}
	      }, 0);
		
		
		} catch (Exception e) {
			
			
		}	
		
	}


}
