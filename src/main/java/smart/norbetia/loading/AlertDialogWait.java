/*
 * Shows a full-screen, title-less loading dialog built in code: a centered box holding either an
 * animated GIF read from the waves.gif asset or an image that spins without end, above a message
 * line. One of the init overloads must be called before the dialog is shown, because onCreateView
 * reads the stored context and dismisses the dialog when it is missing. Creating the view raises
 * the shared AlertWaiting.wait_mostrado flag, which AlertWaiting uses to decide whether a loading
 * dialog is up and may be dismissed. Two bitmap helpers compute and apply a width-based scale
 * factor.
 */
package smart.norbetia.loading;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

import smart.norbetia.R;
import smart.norbetia.alertas.Clase_Configuracion_Alertas_Loading_Text;
import smart.norbetia.gif.GifDecoderView;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.stay_free.Config_Static_COLOR;

public class AlertDialogWait extends DialogFragment {

	private View.OnClickListener okListener;
	private String message_wait;
	private Context context;
	/**
	 * Reference to this fragment, used to dismiss it when no context was supplied.
	 */
	private DialogFragment me = this; 
	private int rotation_tipo = 0;
	private int procedencia;
	/**
	 * Selects the GIF animation when true and the rotating image when false; only the
	 * three-argument init sets it.
	 */
	boolean isGiff = false;
	public AlertDialogWait() {
  
	}

	/**
	 * Stores the context used to build the views and the message shown under the indicator;
	 * message_qr is already display text, not a key.
	 */
	public void init(Context context, String message_qr, boolean isGiff) {
		this.context = context;
		this.message_wait = message_qr; 
        this.isGiff = isGiff;
	}

    /**
     * Leaves isGiff false, so a dialog set up this way shows the rotating image.
     */
    public void init(Context context, String message_qr, int rotation_tipo, int procedencia) {
        this.context = context;
        this.rotation_tipo = rotation_tipo;
        this.procedencia = procedencia;
        this.message_wait = message_qr;
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = null;
		// Without a context no view can be built, so the dialog dismisses itself and returns a
		// null view.
		if (context != null) {

			view = inflateMe(context);

			// The window is made title-less, transparent and as large as the screen;
			// requestFeature has to run before any content is set.
			getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			getDialog().setContentView(R.layout.alertas);
			getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

			// Called only on the path where a view was built, so wait_mostrado is raised only
			// then.
			initialize();
		} else {
			try {
				me.dismiss(); 

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return view;
	}

	private void initialize() {
		  
		getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				Logger.debugSR1_Basic("HOTELNEW", "keyCodeback " + keyCode);
				// Back sets wait_mostrado again and returns false, so the key is not consumed and
				// normal back handling still runs.
				if (keyCode == KeyEvent.KEYCODE_BACK) {


                    AlertWaiting.wait_mostrado = true;

				}

				return false; // pass on to be processed as normal
			}
		});

         // Raising the flag here marks the loading dialog as shown, so
         // AlertWaiting.showAlertLoading will not open a second one and dismissAlertLoading may
         // now close this one.
         AlertWaiting.wait_mostrado = true;
        Logger.debugSR1_Basic("HOTELNEW", "habilita qr dialog boolean");
	}

	@Override
    public void onActivityCreated(Bundle arg0) {
        try
        {
            super.onActivityCreated(arg0);
            // The zoom animation style is applied after super.onActivityCreated; any failure is
            // printed and the dialog still shows, just without it.
            getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimationZoom;
        }
        catch (Exception e){
        	e.printStackTrace();
        }
		
     
    }


    @SuppressLint("NewApi")
    private View inflateMe(Context context) {
        // Crear el Layout principal

        // esto ocupara toda la ventana
        RelativeLayout Fondo_root = new RelativeLayout(context);
        RelativeLayout.LayoutParams params_Fondo_root = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context),
                Utils.getHeightDevice(context));
        Fondo_root.setLayoutParams(params_Fondo_root);
        Fondo_root.setGravity(Gravity.CENTER);

        // An empty click listener makes the full-screen layer clickable, so taps on it are
        // absorbed instead of reaching anything beneath.
        Fondo_root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {

            }
        });

        // Este sera el fondo, inicialmente transparente
        LinearLayout Fondo_Liminte = new LinearLayout(context);
        RelativeLayout.LayoutParams params_Fondo_Liminte = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context),
                Utils.getHeightDevice(context));
        Fondo_Liminte.setLayoutParams(params_Fondo_Liminte);
        Fondo_Liminte.setGravity(Gravity.CENTER);
        Fondo_root.addView(Fondo_Liminte);

        // Y luego el fondo de la alerta
        LinearLayout Fondo_alerta = new LinearLayout(context);
        RelativeLayout.LayoutParams params_Fondo_alerta = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        Fondo_alerta.setLayoutParams(params_Fondo_alerta);
        Fondo_alerta.setBackgroundResource(R.drawable.cuadro_meetme5);
        Fondo_alerta.setOrientation(LinearLayout.VERTICAL);
        Fondo_alerta.setGravity(Gravity.CENTER);
        Fondo_Liminte.addView(Fondo_alerta);
        Fondo_alerta.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {

            }
        });

        // Contenedor del indicador de carga
        LinearLayout Layout_Update = new LinearLayout(context);
        // A square container whose side is 17% of the device width, e.g. 183 px on a 1080 px wide
        // screen.
        LinearLayout.LayoutParams lp_Layout_Update = new LinearLayout.LayoutParams(
                (int) (Utils.getWidthDevice(getActivity()) * 0.17), (int) (Utils
                .getWidthDevice(getActivity()) * 0.17));
        Layout_Update.setOrientation(LinearLayout.HORIZONTAL);
        Layout_Update.setGravity(Gravity.CENTER);
        Layout_Update.setLayoutParams(lp_Layout_Update);
        Fondo_alerta.addView(Layout_Update);

        ImageView Update_Loading = null;

        if(isGiff) {

            InputStream stream = null;
            try {
                // If the asset cannot be opened, the IOException is printed and the stream stays
                // null when it is handed to GifDecoderView.
                stream = context.getAssets().open("waves.gif");
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The GIF view is sized from the screen at 40% of the width by 6% of the height, e.g.
            // 432 × 115 px on a 1080 × 1920 screen.
            int width_loading = (int) (Utils.getWidthDevice(context) * 0.4);
            int height_loading = (int) (Utils.getHeightDevice(context) * 0.06);
            GifDecoderView view = new GifDecoderView(context, stream);
            LinearLayout.LayoutParams lp_param_loading = new LinearLayout.LayoutParams(width_loading, height_loading);
            view.setLayoutParams(lp_param_loading);
            Layout_Update.addView(view);

        }else{

            // The image keeps its aspect ratio at a height of 20% of the device width; this is the
            // view the layout listener below sets spinning.
            Update_Loading = new ImageView(context);
            LinearLayout.LayoutParams lp_btn_expand = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    (int) (Utils.getWidthDevice(getActivity()) * 0.2));
            Update_Loading.setLayoutParams(lp_btn_expand);
            Update_Loading.setAdjustViewBounds(true);
            Layout_Update.addView(Update_Loading);
            Update_Loading.setImageResource(R.drawable.white);

        }

        // Final copy so the anonymous listener can reach the image; it is null on the GIF path,
        // which the check below relies on.
        final ImageView Update_Loading_final = Update_Loading;

        TextView TextView_Texto_Loading = new TextView(context);
        LinearLayout.LayoutParams lp_TextView_Texto_Loading = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (Utils.getHeightDevice(getActivity()) * 0.2));
        TextView_Texto_Loading.setLayoutParams(lp_TextView_Texto_Loading);
        Fondo_alerta.addView(TextView_Texto_Loading);
        // Pon_Atributos_texto_Full applies the text, font key and center gravity; the loading
        // color is set afterwards, replacing any color that call may have applied.
        Funciones_Utilidades.Pon_Atributos_texto_Full(message_wait, context,
                Clase_Configuracion_Alertas_Loading_Text.getKey_Font_Titulo(),
                TextView_Texto_Loading, 4,
                Gravity.CENTER, 0, 0, 0, 0);


        TextView_Texto_Loading.setTextColor(Config_Static_COLOR.LOADING_COLOR_TEXT); 


        if(!isGiff && Update_Loading_final != null) {

            ViewTreeObserver vto = Update_Loading.getViewTreeObserver();

            // Arranca la rotacion cuando la imagen ya tiene tamaño
            vto.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
                @SuppressLint("NewApi")
                @Override
                public void onGlobalLayout() {
                    // Waits until the image has a measured width, then removes itself so the
                    // animation starts once and not on every later layout pass; the pre-Jelly Bean
                    // branch uses the older method name. The cast below requires the context to be
                    // a FragmentActivity.
                    int width = Update_Loading_final.getMeasuredWidth();
                    if (width > 0) {

                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            Update_Loading_final.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        } else {
                            Update_Loading_final.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        }
                        ((FragmentActivity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                Log.d("ROTACION", "ROTANDO");

                                // One full turn about the image center every 3000 ms at constant
                                // speed, repeated without end.
                                RotateAnimation anim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF,
                                        0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                anim.setInterpolator(new LinearInterpolator());
                                anim.setRepeatCount(Animation.INFINITE);
                                anim.setDuration(3000);
                                Update_Loading_final.startAnimation(anim);

                            }

                        });

                    }

                }
            });
        }


        return Fondo_root;
    }



    /**
     * Scale factor that fits the bitmap to the display width, e.g. a 540 px wide bitmap on a 1080
     * px display gives 2.0; the context must be an Activity.
     */
    private float getBitmapScalingFactor(Bitmap bm) {
        int displayWidth = ((Activity) context).getWindowManager()
                .getDefaultDisplay().getWidth();
        int imageViewWidth = displayWidth;
        return (float) imageViewWidth / bm.getWidth();

    }

    /**
     * Multiplies both sides by the factor and truncates, so 540 × 300 at 2.0 becomes 1080 × 600,
     * with filtering enabled.
     */
    public static Bitmap ScaleBitmap(Bitmap bm, float scalingFactor) {
        int scaleHeight = (int) (bm.getHeight() * scalingFactor);
        int scaleWidth = (int) (bm.getWidth() * scalingFactor);
        return Bitmap.createScaledBitmap(bm, scaleWidth, scaleHeight, true);
    }
}
