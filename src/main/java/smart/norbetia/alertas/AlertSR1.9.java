package smart.norbetia.alertas;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import java.util.TreeMap;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.social.FacebookLoginDialogFragment;

/**
 * Builds a full-screen alert view in code. The view has a title, a scrollable message and one or
 * two image buttons, with logo strips above and below. Button labels are looked up from Botones by
 * the keys "1" and "2".
 */
public class AlertSR1 extends DialogFragment {

	private Context context;
	private DialogFragment me = this;

	private String title;
	private String message;
	TreeMap<String, String> Botones;
	private int Tipo_Share;
	private String info_response = "";

    /**
     * Returns a root sized to the whole device screen. tipo_botones picks the button set: 1 gives
     * a single OK button, 2 gives a Yes/No pair, and any other value gives no buttons. Botones
     * must hold key "1", and also key "2" when tipo_botones is 2, before this is called.
     */
    private View CargarAlertaShared(int tipo_vista,int tipo_botones) {
		
		// Fondo_root Background
		RelativeLayout Fondo_root = new RelativeLayout(context);
		RelativeLayout.LayoutParams params_Fondo_root = new RelativeLayout.LayoutParams(
				Utils.getWidthDevice(context),
				Utils.getHeightDevice(context));
		Fondo_root.setLayoutParams(params_Fondo_root);
		Fondo_root.setGravity(Gravity.CENTER);

		// Fondo_Visible Background
		RelativeLayout Fondo_Visible = new RelativeLayout(context);
		RelativeLayout.LayoutParams params_Fondo_Visible = new RelativeLayout.LayoutParams(
				Clase_Configuracion_Alertas.getAncho_Fondo_Background(),
				Clase_Configuracion_Alertas.getAlto_Fondo_Background());
		Fondo_Visible.setLayoutParams(params_Fondo_Visible);

		// Fondo_Logo_Superior Background
		LinearLayout Fondo_Logo_Superior = new LinearLayout(context);
		RelativeLayout.LayoutParams params_Fondo_Logo_Superior = new RelativeLayout.LayoutParams(
				Clase_Configuracion_Alertas.getAncho_Fondo_Background(),
				(int) Clase_Configuracion_Alertas_Options
						.getAlto_Fondo_Logo_Superior());
		params_Fondo_Logo_Superior.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params_Fondo_Logo_Superior.addRule(RelativeLayout.CENTER_HORIZONTAL);
		Fondo_Logo_Superior.setLayoutParams(params_Fondo_Logo_Superior);
		Fondo_Logo_Superior.setGravity(Gravity.CENTER_HORIZONTAL);
		Fondo_Visible.addView(Fondo_Logo_Superior);
		// Tapping the upper logo strip closes the dialog, so it also works as a dismiss area.
		Fondo_Logo_Superior.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				me.dismiss();

			}
		});

		CacheImageView imageView_Logo_Superior = new CacheImageView(context);
		LinearLayout.LayoutParams lp_imageView_Logo_Superior = new LinearLayout.LayoutParams(
				Clase_Configuracion_Alertas.getAncho_Fondo_Background(),
				(int) Clase_Configuracion_Alertas.getAlto_Fondo_Logo_Superior());
		imageView_Logo_Superior.setLayoutParams(lp_imageView_Logo_Superior);
		Fondo_Logo_Superior.addView(imageView_Logo_Superior);
		Funciones_Utilidades.Obtener_Image_Template( context,
				imageView_Logo_Superior, 8, "NAVIGATION_BAR_LOGO",
				Utils.getTamanioImageDownload(
						3,context),
				Clase_Configuracion_Alertas.getAncho_Fondo_Background(),
				(int) Clase_Configuracion_Alertas.getAlto_Fondo_Logo_Superior(), 0, 0, 4);

		// Fondo_Logo_Inferior Background
		LinearLayout Fondo_Logo_Inferior = new LinearLayout(context);
		RelativeLayout.LayoutParams params_Fondo_Logo_Inferior = new RelativeLayout.LayoutParams(
				Clase_Configuracion_Alertas.getAncho_Fondo_Background(),
				(int) Clase_Configuracion_Alertas.getAlto_Fondo_Logo_Inferior());
		params_Fondo_Logo_Inferior.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		Fondo_Logo_Inferior.setLayoutParams(params_Fondo_Logo_Inferior);
		Fondo_Visible.addView(Fondo_Logo_Inferior);
		// The lower logo strip also closes the dialog when tapped.
		Fondo_Logo_Inferior.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				me.dismiss();

			}
		});

		// Fondo_alerta Background
		RelativeLayout Fondo_alerta = new RelativeLayout(context);
		RelativeLayout.LayoutParams params_Fondo_alerta = new RelativeLayout.LayoutParams(
				Clase_Configuracion_Alertas.getAncho_Fondo_Background(),
				Clase_Configuracion_Alertas
						.getTamanio_Total_Alerta_Con_Bordes());
		Fondo_alerta.setLayoutParams(params_Fondo_alerta);
		// The rule is added after setLayoutParams, and it still takes effect. This works because
		// the view holds this same params object and reads the rule when it is laid out.
		params_Fondo_alerta.addRule(RelativeLayout.CENTER_IN_PARENT);
		Fondo_alerta.setPadding(
				(int) Clase_Configuracion_Alertas.getMargen_Borde(),
				(int) Clase_Configuracion_Alertas.getMargen_Borde(),
				(int) Clase_Configuracion_Alertas.getMargen_Borde(),
				(int) Clase_Configuracion_Alertas.getMargen_Borde());
		Fondo_Visible.addView(Fondo_alerta);
		Funciones_Utilidades.Obtener_Image_Template( context, Fondo_alerta,
				1,
				Clase_Configuracion_Alertas.getKey_Imagen_Background(),
				Utils.getTamanioImageDownload(
						3,context),
				Clase_Configuracion_Alertas.getAncho_Fondo_Background(),
				Clase_Configuracion_Alertas
						.getTamanio_Total_Alerta_Con_Bordes(), 0,4);

		// These calls must stay after Fondo_alerta is added. bringToFront only moves a strip above
		// siblings that are already attached, so with the flag set the logo draws over the alert's
		// background.
		if (Clase_Configuracion_Alertas.getLogo_Superior_Front()) {
			Fondo_Logo_Superior.bringToFront();
		}
		if (Clase_Configuracion_Alertas.getLogo_Inferior_Front()) {
			Fondo_Logo_Inferior.bringToFront();
		}

		// Fondo_Titulo Background
		LinearLayout Fondo_Titulo = new LinearLayout(context);
		RelativeLayout.LayoutParams lp_Fondo_Titulo = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, (int) Clase_Configuracion_Alertas.getAlto_Fondo_Titulo());
		lp_Fondo_Titulo.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		Fondo_Titulo.setLayoutParams(lp_Fondo_Titulo);
		// Fondo_Titulo needs this id because the message containers are placed BELOW it by id.
		// Without an id, the BELOW rule has nothing to anchor to and the message overlaps the
		// title. The value only needs to be unique among Fondo_alerta's children.
		Fondo_Titulo.setId(111);

		TextView textView_Titulo = new TextView(context);
		LinearLayout.LayoutParams lp_textView_Titulo = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		textView_Titulo.setLayoutParams(lp_textView_Titulo);
		Funciones_Utilidades.Pon_Atributos_texto( context,
				Clase_Configuracion_Alertas.getKey_Font_Titulo(),
				textView_Titulo, 4, Gravity.CENTER_HORIZONTAL
						| Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
		textView_Titulo.setText(this.title);
		Fondo_Titulo.addView(textView_Titulo);
		Fondo_alerta.addView(Fondo_Titulo);

		// Fondo_Layout_Mensaje Background
		LinearLayout Fondo_Layout_Mensaje = new LinearLayout(context);
		RelativeLayout.LayoutParams lp_Fondo_Layout_Mensaje = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, (int) Clase_Configuracion_Alertas.getAlto_Fondo_Message());
		lp_Fondo_Layout_Mensaje.addRule(RelativeLayout.BELOW,
				Fondo_Titulo.getId());
		Fondo_Layout_Mensaje.setLayoutParams(lp_Fondo_Layout_Mensaje);
		Fondo_alerta.addView(Fondo_Layout_Mensaje);
		
		// The message sits in a ScrollView of fixed height. Text longer than
		// getAlto_Fondo_Message() then scrolls inside the alert instead of pushing the buttons
		// down.
		ScrollView ScrollView_Mensaje =new ScrollView(context);
		FrameLayout.LayoutParams lp_ScrollView_Mensaje = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, (int) Clase_Configuracion_Alertas.getAlto_Fondo_Message());
		ScrollView_Mensaje.setLayoutParams(lp_ScrollView_Mensaje);
		Fondo_Layout_Mensaje.addView(ScrollView_Mensaje);

		// Fondo_Mensaje Background
		LinearLayout Fondo_Message = new LinearLayout(context);
		RelativeLayout.LayoutParams lp_Fondo_Message = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, (int) Clase_Configuracion_Alertas.getAlto_Fondo_Message());
		// The bottom margin keeps a gap between the end of the message and the button row.
		lp_Fondo_Message.setMargins(0, 0, 0, (int) Clase_Configuracion_Alertas.getAlto_Margen_Mensaje_Botones());
		lp_Fondo_Message.addRule(RelativeLayout.BELOW,
				Fondo_Titulo.getId());
		Fondo_Message.setLayoutParams(lp_Fondo_Message);

		TextView textView_Message = new TextView(context);
		LinearLayout.LayoutParams lp_textView_Message = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// The minimum height keeps short messages filling the full message area, so their vertical
		// centering matches the configured box.
		Fondo_Message.setMinimumHeight((int) Clase_Configuracion_Alertas
				.getAlto_Fondo_Message());
		textView_Message.setLayoutParams(lp_textView_Message);
		Funciones_Utilidades.Pon_Atributos_texto( context,
				Clase_Configuracion_Alertas.getKey_Font_Mensaje(),
				textView_Message, 4, Gravity.CENTER_HORIZONTAL
						| Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
		textView_Message.setText(this.message);
		Fondo_Message.addView(textView_Message);
		ScrollView_Mensaje.addView(Fondo_Message);

		switch (tipo_botones) {
		case 1:
			/*
			 * *************** Generar 1 Botones ***************
			 */

			// Generar Fondo_boton_ok Background
			 LinearLayout Fondo_Boton_OK = new LinearLayout(context);
		        RelativeLayout.LayoutParams lp_Fondo_Boton_OK = new RelativeLayout.LayoutParams(
		                (int) Clase_Configuracion_Alertas.getAnchoBoton(),
		                (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones());
		        lp_Fondo_Boton_OK.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		        // CENTER_IN_PARENT together with ALIGN_PARENT_BOTTOM centers the single button
		        // horizontally and keeps it on the bottom edge. The equal side margins keep it
		        // away from the borders.
		        lp_Fondo_Boton_OK.addRule(RelativeLayout.CENTER_IN_PARENT);
		        Fondo_Boton_OK.setOrientation(LinearLayout.VERTICAL);
		        lp_Fondo_Boton_OK.setMargins(
		                (int) Clase_Configuracion_Alertas.getMargen_Laterales_Botones(), 0,
		                (int) Clase_Configuracion_Alertas.getMargen_Laterales_Botones(), 0);
		        Fondo_Boton_OK.setLayoutParams(lp_Fondo_Boton_OK);
		        Funciones_Utilidades.Obtener_Image_Template( context,
		                Fondo_Boton_OK,
		                2,
		                Clase_Configuracion_Alertas.getKey_Imagen_Button_OK(),
		                Utils.getTamanioImageDownload(
								3,context),
		                (int) Clase_Configuracion_Alertas.getAnchoBoton(),
		                (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0,4);

		        TextView textView_boton_OK = new TextView(context);
		        LinearLayout.LayoutParams lp_textView_boton_OK = new LinearLayout.LayoutParams(
		                ViewGroup.LayoutParams.MATCH_PARENT,
		                ViewGroup.LayoutParams.MATCH_PARENT);
		        textView_boton_OK.setLayoutParams(lp_textView_boton_OK);
		        Funciones_Utilidades.Pon_Atributos_texto( context,
		                Clase_Configuracion_Alertas.getKey_Font_Button_OK(),
		                textView_boton_OK, 4, Gravity.CENTER_HORIZONTAL
		                        | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
		        // The label comes from Botones key "1" and is resolved to a string through
		        // Obtener_String_Key.
		        textView_boton_OK.setText(Funciones_Utilidades.Obtener_String_Key(context,Botones.get("1")));
		        
		        // While pressed, the button switches to its focus font and image. On UP or CANCEL
		        // it switches back, so a press that slides off the button also restores the normal
		        // look.
		        Fondo_Boton_OK.setOnTouchListener(new View.OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) { 
			 	        		Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_OK_Foco(), textView_boton_OK, 4, Gravity.CENTER_HORIZONTAL
												  | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
			 	        		Funciones_Utilidades.Obtener_Image_Template( context,
			 	        				Fondo_Boton_OK,
												  2,
												  Clase_Configuracion_Alertas.getKey_Imagen_Button_foco_OK(),
												  Utils.getTamanioImageDownload(
						3,context),
												  (int) Clase_Configuracion_Alertas.getAnchoBoton(),
												  (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0,0);

			 	       
		        } else if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL)) {
		        	Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_OK(), textView_boton_OK, 4, Gravity.CENTER_HORIZONTAL
							  | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
	 
	 	        		Funciones_Utilidades.Obtener_Image_Template( context,
	 	        				Fondo_Boton_OK,
										  2,
										  Clase_Configuracion_Alertas.getKey_Imagen_Button_OK(),
										  Utils.getTamanioImageDownload(
						3,context),
										  (int) Clase_Configuracion_Alertas.getAnchoBoton(),
										  (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0,0);
		        	
		        }
						// Returning false leaves the event unconsumed, so the click listener below
						// still receives the tap. Returning true here would stop the button from
						// acting.
						return false;
					} 
		        });
		        Fondo_Boton_OK.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
		        		 // The work runs through the activity's runOnUiThread. getActivity() must
		        		 // not be null when the click arrives, so the fragment has to still be
		        		 // attached.
		        		 me.getActivity().runOnUiThread(new Runnable() {
		        			 
				            @Override
				            public void run() {
				                // change UI elements here
								me.dismiss();
								Log.d("FACEBOOK", "CARGANDO FacebookLoginDialogFragment");
								FacebookLoginDialogFragment mFacebookFragment = new FacebookLoginDialogFragment();
								Bundle args = new Bundle();
								mFacebookFragment.setArguments(args);

								mFacebookFragment.show(MenuManager.getMeFragmentManager(), "tag");
								// After this the fragment's context field is null. Any later code
								// in this fragment that reads context, including the touch
								// listeners, gets null.
								context = null;
				            }
				        });

					}
				});
		        Fondo_Boton_OK.addView(textView_boton_OK);
		        Fondo_alerta.addView(Fondo_Boton_OK);
			break;

		case 2:
			/*
			 * *************** Generar 2 Botones ***************
			 */

			// Generar Fondo_boton_yes Background
			LinearLayout Fondo_Boton_Yes = new LinearLayout(context);
			RelativeLayout.LayoutParams lp_Fondo_Boton_Yes = new RelativeLayout.LayoutParams(
					(int) Clase_Configuracion_Alertas.getAnchoBoton(),
					(int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones());
			lp_Fondo_Boton_Yes.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			// Yes sits against the left edge and No against the right, each with the lateral
			// margin on its outer side only. If getAnchoBoton() is too large, the two buttons meet
			// or overlap in the middle.
			lp_Fondo_Boton_Yes.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			lp_Fondo_Boton_Yes.setMargins(
					(int) Clase_Configuracion_Alertas.getMargen_Laterales_Botones(),
					0, 0, 0);
			Fondo_Boton_Yes.setLayoutParams(lp_Fondo_Boton_Yes);
			Funciones_Utilidades.Obtener_Image_Template( context,
					Fondo_Boton_Yes,
					2,
					Clase_Configuracion_Alertas.getKey_Imagen_Button_YES(),
					Utils.getTamanioImageDownload(
						3,context),
					(int) Clase_Configuracion_Alertas.getAnchoBoton(),
					(int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0,4);

			TextView textView_boton_Yes = new TextView(context);
			LinearLayout.LayoutParams lp_textView_boton_Yes = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			textView_boton_Yes.setLayoutParams(lp_textView_boton_Yes);
			Funciones_Utilidades.Pon_Atributos_texto( context,
					Clase_Configuracion_Alertas.getKey_Font_Button_YES(),
					textView_boton_Yes, 4, Gravity.CENTER_HORIZONTAL
							| Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
			textView_boton_Yes.setText(Funciones_Utilidades.Obtener_String_Key(context,Botones.get("1")));
			// Same press feedback as the OK button, using the Yes focus font and image.
			Fondo_Boton_Yes.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) { 
		 	        		Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_YES_Foco(), textView_boton_Yes, 4, Gravity.CENTER_HORIZONTAL
										  | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
		 	        		Funciones_Utilidades.Obtener_Image_Template( context,
		 	        				Fondo_Boton_Yes,
										  2,
										  Clase_Configuracion_Alertas.getKey_Imagen_Button_foco_YES(),
										  Utils.getTamanioImageDownload(
												  3,context),
										  (int) Clase_Configuracion_Alertas.getAnchoBoton(),
										  (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0,0);

		 	       
	        } else if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL)) {
	        	Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_YES(), textView_boton_Yes, 4, Gravity.CENTER_HORIZONTAL
						  | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
 
 	        		Funciones_Utilidades.Obtener_Image_Template( context,
 	        				Fondo_Boton_Yes,
									  2,
									  Clase_Configuracion_Alertas.getKey_Imagen_Button_YES(),
									  Utils.getTamanioImageDownload(
												  3,context),
									  (int) Clase_Configuracion_Alertas.getAnchoBoton(),
									  (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0,0);
	        	
	        }
					// This returns false for the same reason as on the OK button: the Yes click
					// listener must still fire.
					return false;
				}
	        });

			Fondo_Boton_Yes.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

				// Yes does not dismiss the alert. It passes info_response and Tipo_Share to
				// OpenShare, so closing the alert is left to what that call does.
				me.getActivity().runOnUiThread(new Runnable() {
        			 
		            @Override
		            public void run() {
		                // change UI elements here
		            	 OpenShare(info_response,Tipo_Share);

		            }

		        });

				}
			});
			Fondo_Boton_Yes.addView(textView_boton_Yes);
			Fondo_alerta.addView(Fondo_Boton_Yes);

			// Generar Fondo_boton_No Background
			LinearLayout Fondo_Boton_No = new LinearLayout(context);
			RelativeLayout.LayoutParams lp_Fondo_Boton_No = new RelativeLayout.LayoutParams(
					(int) Clase_Configuracion_Alertas.getAnchoBoton(),
					(int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones());
			lp_Fondo_Boton_No.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			lp_Fondo_Boton_No.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			lp_Fondo_Boton_No.setMargins(0, 0,
					(int) Clase_Configuracion_Alertas.getMargen_Laterales_Botones(),
					0);
			Fondo_Boton_No.setLayoutParams(lp_Fondo_Boton_No);
			Funciones_Utilidades.Obtener_Image_Template( context,
					Fondo_Boton_No,
					2,
					Clase_Configuracion_Alertas.getKey_Imagen_Button_NO(),
					Utils.getTamanioImageDownload(
						3,context),
					(int) Clase_Configuracion_Alertas.getAnchoBoton(),
					(int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0,4);

			TextView textView_boton_No = new TextView(context);
			LinearLayout.LayoutParams lp_textView_boton_No = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			textView_boton_No.setLayoutParams(lp_textView_boton_No);
			Funciones_Utilidades.Pon_Atributos_texto( context,
					Clase_Configuracion_Alertas.getKey_Font_Button_NO(),
					textView_boton_No, 4, Gravity.CENTER_HORIZONTAL
							| Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
			
			// The No label comes from Botones key "2".
			textView_boton_No.setText(Funciones_Utilidades.Obtener_String_Key(context,Botones.get("2")));
			// Same press feedback as the other buttons, using the No focus font and image.
			Fondo_Boton_No.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_NO_Foco(), textView_boton_No, 4, Gravity.CENTER_HORIZONTAL
												  | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
						Funciones_Utilidades.Obtener_Image_Template( context,
								Fondo_Boton_No,
												  2,
												  Clase_Configuracion_Alertas.getKey_Imagen_Button_foco_NO(),
												  Utils.getTamanioImageDownload(
												3,context),
												  (int) Clase_Configuracion_Alertas.getAnchoBoton(),
												  (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0,0);
					
	        } else if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL)) {
	        	Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_NO(), textView_boton_No, 4	, Gravity.CENTER_HORIZONTAL
						  | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
 
 	        		Funciones_Utilidades.Obtener_Image_Template( context,
 	        				Fondo_Boton_No,
									  2,
									  Clase_Configuracion_Alertas.getKey_Imagen_Button_NO(),
									  Utils.getTamanioImageDownload(
					3,context),
									  (int) Clase_Configuracion_Alertas.getAnchoBoton(),
									  (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0,0);
	        	
	        }
					// This returns false so the No click listener still receives the tap.
					return false;
				}
	        });

			Fondo_Boton_No.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

				// No only dismisses the alert, and it does so on the UI thread.
				me.getActivity().runOnUiThread(new Runnable() {
        			 
		            @Override
		            public void run() {
		                // change UI elements here
		            	 me.dismiss();
		            }
		        });

				}
			});
			Fondo_Boton_No.addView(textView_boton_No);
			Fondo_alerta.addView(Fondo_Boton_No);

			break;

		default:
			break;

		}


		// Fondo_Visible is attached to the root last, after all of its children are in place.
		// Fondo_root centers it on the screen through its CENTER gravity.
		Fondo_root.addView(Fondo_Visible);
		return Fondo_root;
	}

}
