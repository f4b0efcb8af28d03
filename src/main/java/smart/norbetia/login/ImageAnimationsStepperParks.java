/*
 * Rotates three intro images on a timer and pauses the rotation while the user touches a view.
 * Every PERIODO_SCROLL_COLOR ms the static timer's task checks the shared pausado flag and the
 * parks swipe position. When the rotation is not paused and the position is 0, it posts a step to
 * the UI thread that hides the visible image, shows the next one and zooms it. lanzaImagesIntro
 * starts the rotation, cancelling any earlier timer first. lanzaImagesIntroListener installs the
 * touch listener that toggles pausado.
 */
package smart.norbetia.login;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import java.util.Timer;
import java.util.TimerTask;

import smart.norbetia.R;
import smart.norbetia.imagescache.CacheImageView;

public class ImageAnimationsStepperParks {
	//THREADS
	static Timer timer_color; 
    static Thread thread_color = null;
    /**
     * Milliseconds, used as the timer's first delay, as its period and as the scale animation's
     * duration, so each zoom lasts exactly one rotation step.
     */
    static final int PERIODO_SCROLL_COLOR =4000;
    /**
     * Read by the timer thread and written by the touch listener; while it is true, ticks are
     * skipped but the timer keeps running.
     */
    static boolean pausado=false;
 
    /**
     * Returns at once; the task's onPreExecute cancels any running timer before doInBackground
     * schedules a new one.
     */
    public static void lanzaImagesIntro(final CacheImageView  icono_swipe1Intro_aux,
    		final CacheImageView  icono_swipe2Intro_aux,
    		final CacheImageView  icono_swipe3Intro_aux,
    		 Activity context_aux,
    		 RelativeLayout rel_animaciones_aux)
	{	
	 hiloImagesIntro miTarea = new hiloImagesIntro(icono_swipe1Intro_aux,
			 	icono_swipe2Intro_aux,
	    		icono_swipe3Intro_aux,
	    		 context_aux,
	    		 rel_animaciones_aux);
	miTarea.execute();	
	}

    public static void lanzaImagesIntroListener(View v)
    {
    	new LongTimeConsumingOperationTouchScroll(v).execute();
    }
    
    
  public static class hiloImagesIntro extends AsyncTask<String, Void, Boolean> 
    {
		CacheImageView  icono_swipe1Intro,icono_swipe2Intro,icono_swipe3Intro;
		Activity context;
	 RelativeLayout rel_animaciones ;
		  private Handler handler = new Handler(); 
		 int adelante_atras=0;
     public hiloImagesIntro(final CacheImageView  icono_swipe1Intro_aux,
    		final CacheImageView  icono_swipe2Intro_aux,
    		final CacheImageView  icono_swipe3Intro_aux,
    		 Activity context_aux,
    		 RelativeLayout rel_animaciones_aux){
    	 this.icono_swipe1Intro=icono_swipe1Intro_aux;
    	this.icono_swipe2Intro=icono_swipe2Intro_aux;
    	this.icono_swipe3Intro=icono_swipe3Intro_aux;	
    	this.context=context_aux;
    	this.rel_animaciones=rel_animaciones_aux;
     }

     protected void onPreExecute() {
    Log.d("BelmeTro", "CARGANDO HILO DE NUEVO");
    	 destruye_hilo_color();
     }

     protected void onPostExecute(final Boolean success) {
         Log.d("BelmeTro", "LongTimeConsumingOperationFondo");
     }

     protected Boolean doInBackground(final String... args) {
    	 
    	  // A fresh Timer is created on every launch because onPreExecute cancelled the previous
    	  // one, and a cancelled Timer rejects new tasks.
    	  timer_color=new Timer();
    	  timer_color.schedule(new TimerTask() {

			
			@Override
			public void run() {
					Log.i("iteracion timer",pausado+" "+GestionLoginStepper.getPosicionSwipeActualParques());
					// Ticks that arrive while the parks swipe position is not 0 are ignored, so
					// images rotate only on that page.
					if(!pausado && GestionLoginStepper.getPosicionSwipeActualParques()==0)
					{
				  		// The timer task runs on its own thread, so posting to the layout moves
				  		// the view changes onto the UI thread.
				  		rel_animaciones.post(new Runnable() {
				  	         	public void run() 
				  	        {
									 
								 // Advances the single visible image 1→2→3→1; if none of the three
								 // is visible, no branch matches and the rotation never moves.
								 if(icono_swipe1Intro.getVisibility()==View.VISIBLE)
								  { 
									icono_swipe1Intro.setVisibility(View.INVISIBLE);
									icono_swipe1Intro.clearAnimation();
									icono_swipe2Intro.setVisibility(View.VISIBLE);
									icono_swipe3Intro.setVisibility(View.INVISIBLE);
									icono_swipe2Intro.startAnimation(AnimationUtils.loadAnimation(context, R.anim.zoom_in_intro));
									// Grows the shown image from 1.5x to 1.7x around its centre
									// over 4000 ms, and the next step calls clearAnimation on it
									// before moving on.
									ImageAnimationsStepperParks.scaleView(icono_swipe2Intro, 1.5f, 1.7f, 1.5f, 1.7f, 0.5f, 0.5f);
								  } 
								 else
								 {
									if(icono_swipe2Intro.getVisibility()==View.VISIBLE)
									  {
										icono_swipe1Intro.setVisibility(View.INVISIBLE);
										icono_swipe2Intro.clearAnimation();
										icono_swipe2Intro.setVisibility(View.INVISIBLE);
										icono_swipe3Intro.setVisibility(View.VISIBLE);
										ImageAnimationsStepperParks.scaleView(icono_swipe3Intro, 1.5f, 1.7f, 1.5f, 1.7f, 0.5f, 0.5f);
									  } 
									 else
									 {
										if(icono_swipe3Intro.getVisibility()==View.VISIBLE)
										  {
											icono_swipe1Intro.setVisibility(View.VISIBLE);
											icono_swipe3Intro.clearAnimation();
											icono_swipe2Intro.setVisibility(View.INVISIBLE);
											icono_swipe3Intro.setVisibility(View.INVISIBLE);
											ImageAnimationsStepperParks.scaleView(icono_swipe1Intro, 1.5f, 1.7f, 1.5f, 1.7f, 0.5f, 0.5f);
										  }
										
									 }
									
								 }
							}
	  	         	});
					
					}
			}
		}, PERIODO_SCROLL_COLOR, PERIODO_SCROLL_COLOR);
    	  return true;
	}
    }
    

    /**
     * Installs the pause-on-touch listener; onPreExecute first resets pausado, so a pause left
     * over from an earlier touch does not freeze the rotation.
     */
    public static class LongTimeConsumingOperationTouchScroll extends AsyncTask<String, Void, Boolean> 
    {
		View vista;
		
     protected LongTimeConsumingOperationTouchScroll(View vista_aux)
     {
    	this.vista=vista_aux;
     }

     protected void onPreExecute() {
    	 pausado=false;
     }

     protected void onPostExecute(final Boolean success) {
         Log.d("BelmeTro", "LongTimeConsumingOperationTouchScroll");
     }

     protected Boolean doInBackground(final String... args) {
     
    	 vista.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View button, MotionEvent theMotion) {
				
				   // Pause the image rotation while the user touches the view
				   if ((theMotion.getAction()==MotionEvent.ACTION_DOWN) || (theMotion.getAction()==MotionEvent.ACTION_MOVE))
				   {
						if(!pausado)
						   pausado=true;
				   } 
				   else if((theMotion.getAction()==MotionEvent.ACTION_UP) || (theMotion.getAction()==MotionEvent.ACTION_CANCEL))
				   {
					   if(pausado) 
						   pausado=false;
				   }
				// Returning false leaves the event unconsumed, so the view's own touch handling
				// still runs.
				return false;
			}
		});
    	 
    	  return true;
	}
    }
    /**
     * This method will scale the view based on the parameters given to it.
     * 
     * @param v
     *            Is the View to scale
     * @param xstartscale
     *            The horizontal scale at the start
     * @param xendscale
     *            The horizontal scale at the end
     * @param ystartScale
     *            The vertical scale at the start
     * @param yendScale
     *            The vertical scale at the end
     * @param fromX
     *            The x pivot, relative to the view's width
     * @param fromY
     *            The y pivot, relative to the view's height
     */
    public static void scaleView(final View v, final float xstartscale, final float xendscale, final float ystartScale, final float yendScale,
            final float fromX, final float fromY) {
        final Animation anim = new ScaleAnimation(xstartscale, xendscale, ystartScale, yendScale, Animation.RELATIVE_TO_SELF, fromX,
                Animation.RELATIVE_TO_SELF, fromY);
        // Without fillAfter the view would snap back to its normal size as soon as the animation
        // ends.
        anim.setFillAfter(true);
        anim.setDuration(PERIODO_SCROLL_COLOR);
        anim.setInterpolator(new DecelerateInterpolator());
        v.startAnimation(anim);
    }
    /**
     * Cancelling lets a tick that is already running finish but drops all later ones.
     */
    public static void destruye_hilo_color()
    {
    	if(timer_color!=null)
     	   timer_color.cancel();
     	if(thread_color!=null && thread_color.isAlive())
     	   thread_color.interrupt();	
    }
}
