package smart.norbetia.alertas;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import smart.norbetia.R;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Funciones_Utilidades;

public class AlertSR1 extends DialogFragment {

	/* ============== */
	/* DECLARACIONES */
	/* ============= */


	private Context context;
	private String message;
	/**
	 * Holds this fragment so the click listeners can dismiss it.
	 */
	private DialogFragment me = this;


	/* ============= */
	/* PRIVADOS */
	/* ============= */
	private View CargarVistaLoadingText(int tipo_vista) {

		RelativeLayout Fondo_root = new RelativeLayout(context);
		// The root fills the whole device, and that is what lets the listener above block input
		// across the entire screen.
		RelativeLayout.LayoutParams params_Fondo_root = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
		Fondo_root.setLayoutParams(params_Fondo_root);
		Fondo_root.setGravity(Gravity.CENTER);
		// An empty listener makes the full-screen root consume taps, so touches do not reach the
		// screens underneath while the alert is showing.
		Fondo_root.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Solo absorbe el toque
			}
		});

		LinearLayout Fondo_Liminte = new LinearLayout(context);
		// This band spans the full width but takes its height from the loading-text configuration,
		// with the white box centered inside it.
		RelativeLayout.LayoutParams params_Fondo_Liminte = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), Clase_Configuracion_Alertas_Loading_Text.getAlto_Fondo_Background());
		Fondo_Liminte.setLayoutParams(params_Fondo_Liminte);
		Fondo_Liminte.setGravity(Gravity.CENTER);
		Fondo_root.addView(Fondo_Liminte);



		LinearLayout Fondo_alerta = new LinearLayout(context);
		RelativeLayout.LayoutParams params_Fondo_alerta = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Loading_Text.getAncho_Fondo_Background(), RelativeLayout.LayoutParams.WRAP_CONTENT);
		Fondo_alerta.setLayoutParams(params_Fondo_alerta);
		Fondo_alerta.setBackgroundColor(Color.WHITE);
		Fondo_alerta.setOrientation(LinearLayout.VERTICAL);
		Fondo_alerta.setGravity(Gravity.CENTER);
		Fondo_alerta.setPadding((int) Clase_Configuracion_Alertas_Loading_Text.getMargen_Borde(), (int) Clase_Configuracion_Alertas_Loading_Text.getMargen_Borde(), (int) Clase_Configuracion_Alertas_Loading_Text.getMargen_Borde(), (int) Clase_Configuracion_Alertas_Loading_Text.getMargen_Borde());
		Fondo_Liminte.addView(Fondo_alerta);
		// Taps on the box itself are consumed too, so this alert can never be dismissed by touch.
		Fondo_alerta.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Solo absorbe el toque
			}
		});
		Funciones_Utilidades.Obtener_Image_Template(context, Fondo_alerta, 2, Clase_Configuracion_Alertas_Loading_Text.getKey_Imagen_Background(), Utils.getTamanioImageDownload(3, context), Clase_Configuracion_Alertas_Loading_Text.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_Loading_Text.getAlto_Fondo_Background(), 0, 4);

		final LinearLayout Layout_Update = new LinearLayout(context);
		// The square holder is 17% of the device width, so a 1080 px wide screen gives 183 px. The
		// spinner inside asks for 20% (216 px), so its height is bounded by this holder.
		LinearLayout.LayoutParams lp_Layout_Update = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(getActivity()) * 0.17), (int) (Utils.getWidthDevice(getActivity()) * 0.17));
		;
		Layout_Update.setOrientation(LinearLayout.HORIZONTAL);
		Layout_Update.setGravity(Gravity.CENTER);
		Layout_Update.setLayoutParams(lp_Layout_Update);
		Fondo_alerta.addView(Layout_Update);

		final CacheImageView Update_Loading = new CacheImageView(context);
		LinearLayout.LayoutParams lp_btn_expand = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) (Utils.getWidthDevice(getActivity()) * 0.2));
		Update_Loading.setLayoutParams((lp_btn_expand));
		Update_Loading.setAdjustViewBounds(true);
		Layout_Update.addView(Update_Loading);

		// The spinner image is loaded through the template loader by key, with its requested size
		// at 20% of the width on both sides.
		Funciones_Utilidades.Obtener_Image_Template_Plus(context, Update_Loading, 8, "SPINNER_MENU_IMAGE", Utils.getTamanioImageDownload(1, context), (int) (Utils.getWidthDevice(getActivity()) * 0.2), (int) (Utils.getWidthDevice(getActivity()) * 0.2), 0, 11, 3);

		TextView TextView_Texto_Loading = new TextView(context);
		LinearLayout.LayoutParams lp_TextView_Texto_Loading = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		TextView_Texto_Loading.setLayoutParams(lp_TextView_Texto_Loading);

		Fondo_alerta.addView(TextView_Texto_Loading);

		// A 2 px margin is passed for all four sides of the text.
		int margen = 2;
		// Here message is treated as a key and resolved through Obtener_String_Key; the
		// external-login variant shows message as literal text.
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, message), context, Clase_Configuracion_Alertas_Loading_Text.getKey_Font_Titulo(), TextView_Texto_Loading, 4, Gravity.CENTER, margen, margen, margen, margen);


		ViewTreeObserver vto = Update_Loading.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			@SuppressLint("NewApi")
			public void onGlobalLayout() {
				// Only proceed once the spinner has a nonzero measured width, so the rotation
				// pivot at 0.5 of its own size is real; a layout pass before measuring reports 0
				// and the listener simply waits for the next pass.
				int width = Update_Loading.getMeasuredWidth();
				if (width > 0) {

					// The listener must be removed after the first measured pass, or every later
					// layout would start a fresh animation on the spinner. Below Jelly Bean only
					// the older removeGlobalOnLayoutListener name exists, which is why NewApi is
					// suppressed.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
						Update_Loading.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					} else {
						Update_Loading.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					}

					((FragmentActivity) context).runOnUiThread(new Runnable() {
						public void run() {
							Log.d("ROTACION", "ROTANDO");
							// One full turn about the view's own center, repeated forever at a
							// constant speed; 1200 ms per turn is 300 degrees per second. It keeps
							// running until the view is detached with the dialog.
							RotateAnimation anim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
							anim.setInterpolator(new LinearInterpolator());
							anim.setRepeatCount(Animation.INFINITE);
							anim.setDuration(1200);

							Update_Loading.startAnimation(anim);
						}
					});
				}
			}
		});
		return Fondo_root;
	}

	/**
	 * Same structure as CargarVistaLoadingText, but it uses the bundled spinner_loading drawable
	 * and sets message as plain black text, with no template lookup.
	 */
	private View CargarVistaLoadingTextLoginExterno(int tipo_vista) {

		RelativeLayout Fondo_root = new RelativeLayout(context);
		RelativeLayout.LayoutParams params_Fondo_root = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context),Utils.getHeightDevice(context));
		Fondo_root.setLayoutParams(params_Fondo_root);
		Fondo_root.setGravity(Gravity.CENTER);
		Fondo_root.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Solo absorbe el toque
			}
		});
		
		LinearLayout Fondo_Liminte = new LinearLayout (context);
		RelativeLayout.LayoutParams params_Fondo_Liminte= new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), Clase_Configuracion_Alertas_Loading_Text.getAlto_Fondo_Background());
		Fondo_Liminte.setLayoutParams(params_Fondo_Liminte);
		Fondo_Liminte.setGravity(Gravity.CENTER);
		Fondo_root.addView(Fondo_Liminte);

		
		
		LinearLayout Fondo_alerta = new LinearLayout(context);
		RelativeLayout.LayoutParams params_Fondo_alerta = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Loading_Text.getAncho_Fondo_Background(), RelativeLayout.LayoutParams.WRAP_CONTENT);
		Fondo_alerta.setLayoutParams(params_Fondo_alerta);
		Fondo_alerta.setBackgroundColor(Color.WHITE);
		Fondo_alerta.setOrientation(LinearLayout.VERTICAL);
		Fondo_alerta.setGravity(Gravity.CENTER);
		Fondo_alerta.setPadding((int)Clase_Configuracion_Alertas_Loading_Text.getMargen_Borde(),(int)Clase_Configuracion_Alertas_Loading_Text.getMargen_Borde(),(int)Clase_Configuracion_Alertas_Loading_Text.getMargen_Borde(),(int)Clase_Configuracion_Alertas_Loading_Text.getMargen_Borde());
		Fondo_Liminte.addView(Fondo_alerta);
		Fondo_alerta.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Solo absorbe el toque
			}
		});
		Funciones_Utilidades.Obtener_Image_Template(context, Fondo_alerta, 2, Clase_Configuracion_Alertas_Loading_Text.getKey_Imagen_Background(), Utils.getTamanioImageDownload(3,context), Clase_Configuracion_Alertas_Loading_Text.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_Loading_Text.getAlto_Fondo_Background(), 0, 4);

		final LinearLayout Layout_Update = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Update = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(getActivity()) * 0.17), (int) (Utils.getWidthDevice(getActivity()) * 0.17));;
		Layout_Update.setOrientation(LinearLayout.HORIZONTAL);
		Layout_Update.setGravity(Gravity.CENTER);
		Layout_Update.setLayoutParams(lp_Layout_Update);
		Fondo_alerta.addView(Layout_Update);

		final CacheImageView Update_Loading = new CacheImageView(context);
		LinearLayout.LayoutParams lp_btn_expand = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) (Utils.getWidthDevice(getActivity()) * 0.2));
		Update_Loading.setLayoutParams((lp_btn_expand));
		Update_Loading.setAdjustViewBounds(true);
		Layout_Update.addView(Update_Loading);
		
		// A local drawable means this spinner shows without waiting for any image download.
		Update_Loading.setImageResource(R.drawable.spinner_loading);

        TextView TextView_Texto_Loading = new TextView(context);
		LinearLayout.LayoutParams lp_TextView_Texto_Loading = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  LinearLayout.LayoutParams.WRAP_CONTENT);
		TextView_Texto_Loading.setLayoutParams(lp_TextView_Texto_Loading);

		Fondo_alerta.addView(TextView_Texto_Loading);
		
		TextView_Texto_Loading.setGravity(Gravity.CENTER);
		TextView_Texto_Loading.setTextColor(Color.BLACK);
		TextView_Texto_Loading.setText(message);

		
		ViewTreeObserver vto = Update_Loading.getViewTreeObserver();
	    vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
		@SuppressLint("NewApi")
		public void onGlobalLayout() {
	        // Same measured-width gate as in the text variant: the rotation starts once, after the
	        // spinner has a real size.
	        int width = Update_Loading.getMeasuredWidth();
	        if(width>0){

	            // Remove the listener on first success so later layouts do not restart the
	            // animation; the branch picks the method name that exists on the running API
	            // level.
	            if(Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN) {
	                Update_Loading.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	            } else {
	                Update_Loading.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	            }

	            ((FragmentActivity)context).runOnUiThread(new Runnable() {
	                public void run() {
	                	Log.d("ROTACION", "ROTANDO");
		                RotateAnimation anim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,   Animation.RELATIVE_TO_SELF, 0.5f);
		                anim.setInterpolator(new LinearInterpolator());
		                anim.setRepeatCount(Animation.INFINITE);
		                anim.setDuration(1200); 

		                Update_Loading.startAnimation(anim);    
	                }
	            });
	            
	        }
	    }
	});
		
		return Fondo_root;
	}
	
	/**
	 * Spinner-only loader sized from Clase_Configuracion_Alertas_Loading. Unlike the text
	 * variants, a tap on the box dismisses the dialog; taps outside it are still consumed by the
	 * root.
	 */
	private View CargarVistaLoadingBasic(int tipo_vista) {

		RelativeLayout Fondo_root = new RelativeLayout(context);
		RelativeLayout.LayoutParams params_Fondo_root = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context),Utils.getHeightDevice(context));
		Fondo_root.setLayoutParams(params_Fondo_root);
		Fondo_root.setGravity(Gravity.CENTER);
		Fondo_root.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Solo absorbe el toque
			}
		});
		
		LinearLayout Fondo_Liminte = new LinearLayout (context);
		RelativeLayout.LayoutParams params_Fondo_Liminte= new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), Clase_Configuracion_Alertas_Loading.getAlto_Fondo_Background());
		Fondo_Liminte.setLayoutParams(params_Fondo_Liminte);
		Fondo_Liminte.setGravity(Gravity.CENTER);
		Fondo_root.addView(Fondo_Liminte);

		
		
		LinearLayout Fondo_alerta = new LinearLayout(context);
		RelativeLayout.LayoutParams params_Fondo_alerta = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Loading.getAncho_Fondo_Background(), RelativeLayout.LayoutParams.WRAP_CONTENT);
		Fondo_alerta.setLayoutParams(params_Fondo_alerta);
		Fondo_alerta.setOrientation(LinearLayout.VERTICAL);
		Fondo_alerta.setGravity(Gravity.CENTER);
		Fondo_alerta.setPadding((int)Clase_Configuracion_Alertas_Loading.getMargen_Borde(),(int)Clase_Configuracion_Alertas_Loading.getMargen_Borde(),(int)Clase_Configuracion_Alertas_Loading.getMargen_Borde(),(int)Clase_Configuracion_Alertas_Loading.getMargen_Borde());
		Fondo_Liminte.addView(Fondo_alerta);
		// Unlike the text loaders, tapping the box closes the dialog, using the me field that
		// points at this fragment.
		Fondo_alerta.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
                me.dismiss();
			}
		});
		Funciones_Utilidades.Obtener_Image_Template(context, Fondo_alerta, 2, Clase_Configuracion_Alertas_Loading.getKey_Imagen_Background(), Utils.getTamanioImageDownload(3,context), Clase_Configuracion_Alertas_Loading.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_Loading.getAlto_Fondo_Background(), 0, 4);

		LinearLayout Layout_Update = new LinearLayout(MenuManager.getMe());
		// The holder here is 20% of the width and the spinner 30%, larger than in the text
		// variants because there is no text below it.
		LinearLayout.LayoutParams lp_Layout_Update = new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(getActivity())*0.2), (int)(Utils.getWidthDevice(getActivity())*0.2));;
		Layout_Update.setOrientation(LinearLayout.HORIZONTAL);
		Layout_Update.setGravity(Gravity.CENTER);
		Layout_Update.setLayoutParams(lp_Layout_Update);
		Fondo_alerta.addView(Layout_Update);

		final CacheImageView Update_Loading = new CacheImageView(MenuManager.getMe());
		LinearLayout.LayoutParams lp_btn_expand = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int)(Utils.getWidthDevice(getActivity())*0.3));
		Update_Loading.setLayoutParams((lp_btn_expand));
		Update_Loading.setAdjustViewBounds(true);
		Layout_Update.addView(Update_Loading);

		// The requested size is 30% by 20% of the width, which differs from the holder's square
		// size.
		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Update_Loading, 8, "SPINNER_MENU_IMAGE", Utils.getTamanioImageDownload(1,MenuManager.getMe()), (int)(Utils.getWidthDevice(getActivity())*0.3), (int)(Utils.getWidthDevice(getActivity())*0.2), 0, 0, 3);

		
		ViewTreeObserver vto = Update_Loading.getViewTreeObserver();
	    vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
		@SuppressLint("NewApi")
		public void onGlobalLayout() {
	        // Same one-shot start of the rotation as in the other builders, waiting for a measured
	        // width above 0.
	        int width = Update_Loading.getMeasuredWidth();
	        if(width>0){

	            if(Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN) {
	                Update_Loading.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	            } else {
	                Update_Loading.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	            }

	            // This builder runs on MenuManager.getMe() rather than the context field, so it
	            // depends on that activity being available when layout happens.
	            MenuManager.getMe().runOnUiThread(new Runnable() {
	                public void run() {

	                	Log.d("ROTACION", "ROTANDO");
		                
	                	RotateAnimation anim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,   Animation.RELATIVE_TO_SELF, 0.5f);
		                anim.setInterpolator(new LinearInterpolator());
		                anim.setRepeatCount(Animation.INFINITE);
		                anim.setDuration(1200); 
		                Update_Loading.startAnimation(anim);    
                
	                }
	            });
	            
	        }
	    }
	});
		
		return Fondo_root;
	}

}
