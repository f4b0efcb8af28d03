/*
 * Schedules view animations so that they start later on the UI thread. Each method posts a
 * Runnable to a Handler, then finds a view by id and starts a property animation on it. Most
 * methods find the view through MenuManager.getMe() cast to Activity, not through the passed
 * Context, so that activity must be alive and must hold the id. No state is shared between calls.
 * Exceptions are logged through Logger, except in LoadAnimationDialog and StartAnimationExit,
 * where they are dropped without a log.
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

/**
 * Only static helpers and no fields. Every method returns at once, and its animation runs after
 * the scheduled delay.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
public class Animation_Custom_NoMenuManager {

	/// OSCURECE EL FONDO DEL DIALOGO (DE TRANSPARENTE A NEGRO SEMITRANSPARENTE)
	public static void LoadAnimationDialog(final View view) {
		try {
			
		    // The new thread does no work itself. It only hands a Runnable to the UI thread, so
		    // the Handler created inside is bound to the main Looper.
		    Thread PintaBackground = new Thread() {
			    public void run() {
					MenuManager.getMe().runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							
							new Handler().postDelayed(new Runnable() {
								  
								public void run() {
									
									// ArgbEvaluator blends alpha and colour channels separately,
									// which gives a smooth fade. Plain int interpolation of
									// 0x00000000 to 0x77000000 would pass through meaningless
									// colours. The property name makes the animator call
									// setBackgroundColor on each frame.
									ObjectAnimator i = ObjectAnimator.ofObject(view, "backgroundColor", new ArgbEvaluator(),  0x00000000, 0x77000000);
									i.setDuration(500);
										  
										  i.start();
								}
								  
							  }, 50);
													
						}
									
					});
			        
			    }
			  };
			  
			PintaBackground.start();
		    
		} catch (Exception e) {
		}
	}
	
	
	
	@SuppressLint("NewApi")
	public static void StartAnimationMenu(final Context context, final int elment, int time_delayed,final int value_time) {
		try {
			
			
			Logger.debugSR1_Full("ANIMATION", "ENTRANDO EN StartAnimation MENU", "");
	  		
	  		// new Handler() binds to the calling thread's Looper. If it is called from a thread
	  		// without a Looper, the constructor throws, and the outer catch logs it.
	  		new Handler().postDelayed(new Runnable(){
				@SuppressLint("NewApi") @Override
				@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
				public void run() {
					((Activity) context).runOnUiThread(new Runnable() {
						
						@SuppressLint("NewApi") @Override
						@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
						public void run() {
							
							Logger.debugSR1_Full("ANIMATION", "LANZANDO ANIMATION SLIDE", "");
							
							try {
							
							  ((Activity) MenuManager.getMe()).findViewById(elment).animate().setStartDelay(value_time).scaleX(1).scaleY(1).alphaBy(1f).setDuration(400);
							} catch (Exception e) {
								Logger.debugSR1_Full("ANIMATION", "ERROR ANIMACION MENU 111111111: " + e.toString() , "");
							}
							
						}
					});
				}
				  
			  }, time_delayed);
			
			
		} catch (Exception e) {
			Logger.debugSR1_Full("ANIMATION", "ERROR ANIMACION 2222222222: " + e.toString() , "");
		}
	}
	
	
	@SuppressLint("NewApi")
	public static void StartAnimationItemFade(final Context context, final int elment, int time_delayed,final int value_time) {
		try {
			
			
			Logger.debugSR1_Full("ANIMATION", "ENTRANDO EN StartAnimation MENU", "");
	  		
	  		new Handler().postDelayed(new Runnable(){
				@SuppressLint("NewApi") @Override
				@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
				public void run() {
					((Activity) context).runOnUiThread(new Runnable() {
						
						@SuppressLint("NewApi") @Override
						@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
						public void run() {
							
							Logger.debugSR1_Full("ANIMATION", "LANZANDO ANIMATION SLIDE", "");
							
							try {
							
							  ((Activity) MenuManager.getMe()).findViewById(elment).animate().setStartDelay(value_time).alpha(1f).setDuration(value_time);
							} catch (Exception e) {
								Logger.debugSR1_Full("ANIMATION", "ERROR ANIMACION MENU 111111111: " + e.toString() , "");
							}
							
						}
					});
				}
				  
			  }, time_delayed);
			
			
		} catch (Exception e) {
			Logger.debugSR1_Full("ANIMATION", "ERROR ANIMACION 2222222222: " + e.toString() , "");
		}
	}

	@SuppressLint("NewApi")
	public static void StartAnimationTranslationElement(final Context context, final int elment, int time_delayed,final int value_time,final int recorrido, final int duration) {
		try {
			
			
			Logger.debugSR1_Full("ANIMATION", "ENTRANDO EN StartAnimation XXXXXXXXXXXXXXXXX", "");
	  		
	  		new Handler().postDelayed(new Runnable(){
				@SuppressLint("NewApi") @Override
				@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
				public void run() {
					((Activity) context).runOnUiThread(new Runnable() {
						
						@SuppressLint("NewApi") @Override
						@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
						public void run() {
							
							Logger.debugSR1_Full("ANIMATION", "LANZANDO ANIMATION SLIDE", "");
							
							try {
									
								// A missing id skips the animation without a log entry. This is
								// the one method that searches the passed context instead of
								// MenuManager.getMe().
								if (((Activity) context).findViewById(elment)!=null)
								{
								  ((Activity) context).findViewById(elment).setVisibility(View.VISIBLE);
								  ((Activity) context).findViewById(elment).animate().setStartDelay(value_time).translationX(recorrido).setDuration(duration);
							}
								
							} catch (Exception e) {
								Logger.debugSR1_Full("ANIMATION", "ERROR ANIMACION StartAnimationTranslationElement 111111111: " + e.toString() , "");
							}
							
						}
					});
				}
				  
			  }, time_delayed);
			
			
		} catch (Exception e) {
			Logger.debugSR1_Full("ANIMATION", "ERROR ANIMACION 2222222222: " + e.toString() , "");
		}
	}
	

	@SuppressLint("NewApi")
	public static void StartAnimationTranslationElementY(final Context context, final int elment, int time_delayed,final int value_time,final int recorrido) {
		try {
			
			
			Logger.debugSR1_Full("ANIMATION", "ENTRANDO EN StartAnimation XXXXXXXXXXXXXXXXX", "");
	  		
	  		new Handler().postDelayed(new Runnable(){
				@SuppressLint("NewApi") @Override
				@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
				public void run() {
					((Activity) context).runOnUiThread(new Runnable() {
						
						@SuppressLint("NewApi") @Override
						@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
						public void run() {
							
							Logger.debugSR1_Full("ANIMATION", "LANZANDO ANIMATION SLIDE", "");
							
							try {
								

								  ((Activity) MenuManager.getMe()).findViewById(elment).setVisibility(View.VISIBLE);
								  ((Activity) MenuManager.getMe()).findViewById(elment).animate().setStartDelay(value_time).translationY(0).setDuration(400);
							
								
							} catch (Exception e) {
								Logger.debugSR1_Full("ANIMATION", "ERROR ANIMACION StartAnimationTranslationElement 111111111: " + e.toString() , "");
							}
							
						}
					});
				}
				  
			  }, time_delayed);
			
			
		} catch (Exception e) {
			Logger.debugSR1_Full("ANIMATION", "ERROR ANIMACION 2222222222: " + e.toString() , "");
		}
	}
	
	/// ANIMACION SCALE DE ELEMENTOS 
	@SuppressLint("NewApi")
	public static void StartAnimationEnterElement(final Context context, final int elment,final int position, int time_delayed,final int value_time) {
		try {
			
			
			Logger.debugSR1_Full("ANIMATION", "ENTRANDO EN StartAnimation", "");
	  		
	  		new Handler().postDelayed(new Runnable(){
				@SuppressLint("NewApi") @Override
				@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
				public void run() {
					((Activity) context).runOnUiThread(new Runnable() {
						
						@SuppressLint("NewApi") @Override
						@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
						public void run() {
							
							Logger.debugSR1_Full("ANIMATION", "LANZANDO ANIMACION 111111111: " + elment + ", position: " + position + ", value_time: " + value_time + ", time_delayed: " + time_delayed, "");
							
							try {
								
								((Activity) MenuManager.getMe()).findViewById(elment).animate().setStartDelay(value_time).scaleX(1).scaleY(1);
								
							} catch (Exception e) {
								Logger.debugSR1_Full("ANIMATION", "ERROR ANIMACION 111111111: " + e.toString() , "");
							}
							
						}
					});
				}
				  
			  }, time_delayed);
			
			
		} catch (Exception e) {
			Logger.debugSR1_Full("ANIMATION", "ERROR ANIMACION 2222222222: " + e.toString() , "");
		}
	}
	
	
	public static void StartAnimationEnter(final Context context, final ArrayList<Integer>elment) {
		try {
			
			
			Logger.debugSR1_Full("ANIMATION", "ENTRANDO EN StartAnimation", "");
	  		
	  		// The whole sequence waits a fixed 500 ms before the loop runs.
	  		new Handler().postDelayed(new Runnable(){
				@SuppressLint("NewApi") @Override
				@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
				public void run() {
					
					
					for(int i=0;i<elment.size();i++)
					{
						// The loop index is copied into a final local so that each posted Runnable
						// keeps its own position.
						final int pos=i;
						((Activity) context).runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								
								Logger.debugSR1_Full("ANIMATION", "LANZANDO ANIMACION: " + pos, "");
								
								try {
									((Activity) MenuManager.getMe()).findViewById(elment.get(pos)).animate().setStartDelay(pos*200).scaleX(1).scaleY(1);
								} catch (Exception e) {
									Logger.debugSR1_Full("ANIMATION", "ERROR ENTRANDO EN StartAnimation+++++++:" + e.toString(), "");
								}
							
							}
						});		
					}
					
				}
				  
			  }, 500);
			
			
		} catch (Exception e) {
			Logger.debugSR1_Full("ANIMATION", "ERROR ENTRANDO EN StartAnimatio_______n: " + e.toString() , "");
		}
	}
	
	
	public static void StartAnimationExit(final Context context, final ArrayList<Integer>elment) {
		try {
			
			
			Logger.debugSR1_Full("ANIMATION", "ENTRANDO EN StartAnimation", "");
	  		
	  		// A delay of 0 still defers the loop until the Handler's queue processes it, so the
	  		// method returns before any view shrinks.
	  		new Handler().postDelayed(new Runnable(){
				@SuppressLint("NewApi") @Override
				@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
				public void run() {
			
					
					for(int i=0;i<elment.size();i++)
					{
						final int pos=i;
						Logger.debugSR1_Full("ANIMATION", "LANZANDO ANIMACION", "");
						
						// This runs on the Handler's thread without runOnUiThread, so the method
						// must be called from the UI thread. Each view shrinks to scale 0 over 100
						// ms, with a 100 ms stagger per index. For three ids, the last one starts
						// at 200 ms and finishes at 300 ms.
						try {
							
							((Activity) MenuManager.getMe()).findViewById(elment.get(pos)).animate().setStartDelay(pos*100).scaleX(0).scaleY(0).setDuration(100);
						} catch (Exception e) {
						}
						
					}
					
				}
				  
			  }, 0);
			
			
		} catch (Exception e) {
		}
	}
  
}
