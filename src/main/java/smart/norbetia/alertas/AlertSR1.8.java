package smart.norbetia.alertas;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import java.util.TreeMap;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Funciones_Utilidades;

public class AlertSR1 extends DialogFragment
{
	private Context context;
	private String identificador = "";
	private String title ;
	private String message;
	/**
	 * Holds this fragment so the anonymous listeners can call dismiss on it directly.
	 */
	private DialogFragment me = this;
	TreeMap<String,String> Botones ;


	// Builds the alert view with an editable message and either an OK button or Yes/No buttons.
	private View CargarAlertaEditYesNo(int tipo_vista, int tipo_botones) {

		// The root covers the whole device screen, and its CENTER gravity places the fixed-size
		// Fondo_Visible in the middle.
		RelativeLayout Fondo_root = new RelativeLayout(context);
		RelativeLayout.LayoutParams params_Fondo_root  = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));

		Fondo_root.setLayoutParams(params_Fondo_root);
		Fondo_root.setGravity(Gravity.CENTER);


		RelativeLayout Fondo_Visible = new RelativeLayout(context);
		RelativeLayout.LayoutParams params_Fondo_Visible  = new RelativeLayout.LayoutParams( Clase_Configuracion_Alertas.getAncho_Fondo_Background(), Clase_Configuracion_Alertas.getAlto_Fondo_Background());

		Fondo_Visible.setLayoutParams(params_Fondo_Visible);



		LinearLayout Fondo_Logo_Superior = new LinearLayout(context);
		RelativeLayout.LayoutParams params_Fondo_Logo_Superior  = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas.getAncho_Fondo_Background(), (int)Clase_Configuracion_Alertas_Options.getAlto_Fondo_Logo_Superior());
		params_Fondo_Logo_Superior.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params_Fondo_Logo_Superior.addRule(RelativeLayout.CENTER_HORIZONTAL);
		Fondo_Logo_Superior.setLayoutParams(params_Fondo_Logo_Superior);
		Fondo_Logo_Superior.setGravity(Gravity.CENTER_HORIZONTAL);
		Fondo_Visible.addView(Fondo_Logo_Superior);
		// Tapping the top logo strip closes the dialog without reporting any option to
		// ManagerInterno.
		Fondo_Logo_Superior.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				me.dismiss();

			}
		});


		CacheImageView imageView_Logo_Superior = new CacheImageView(context);
		LinearLayout.LayoutParams lp_imageView_Logo_Superior = new LinearLayout.LayoutParams( Clase_Configuracion_Alertas.getAncho_Fondo_Background(), (int)Clase_Configuracion_Alertas.getAlto_Fondo_Logo_Superior());
		imageView_Logo_Superior.setLayoutParams(lp_imageView_Logo_Superior);
		Fondo_Logo_Superior.addView(imageView_Logo_Superior);

		// The same width and height used for the logo view are passed so the downloaded image is
		// requested at the size it will be shown.
		Funciones_Utilidades.Obtener_Image_Template(context, imageView_Logo_Superior, 8, "NAVIGATION_BAR_LOGO", Utils.getTamanioImageDownload(3, context), Clase_Configuracion_Alertas.getAncho_Fondo_Background() ,(int)Clase_Configuracion_Alertas.getAlto_Fondo_Logo_Superior(),0,0, 4);


		LinearLayout Fondo_Logo_Inferior = new LinearLayout(context);
		RelativeLayout.LayoutParams params_Fondo_Logo_Inferior  = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas.getAncho_Fondo_Background(), (int)Clase_Configuracion_Alertas.getAlto_Fondo_Logo_Inferior());
		params_Fondo_Logo_Inferior.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		Fondo_Logo_Inferior.setLayoutParams(params_Fondo_Logo_Inferior);
		Fondo_Visible.addView(Fondo_Logo_Inferior);
		// Tapping the bottom logo strip also closes the dialog without reporting an option.
		Fondo_Logo_Inferior.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				me.dismiss();

			}
		});



		RelativeLayout Fondo_alerta = new RelativeLayout(context);
		RelativeLayout.LayoutParams params_Fondo_alerta  = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas.getAncho_Fondo_Background(), Clase_Configuracion_Alertas.getTamanio_Total_Alerta_Con_Bordes());
		Fondo_alerta.setLayoutParams(params_Fondo_alerta);
		// The rule is added after setLayoutParams, but it changes the same params object, so it
		// still applies when the layout is next measured.
		params_Fondo_alerta.addRule(RelativeLayout.CENTER_IN_PARENT);
		// The same border margin is applied on all four sides. This keeps the title, message and
		// buttons inside the frame drawn by the background image.
		Fondo_alerta.setPadding((int) Clase_Configuracion_Alertas.getMargen_Borde(),(int) Clase_Configuracion_Alertas.getMargen_Borde(),(int) Clase_Configuracion_Alertas.getMargen_Borde(),(int) Clase_Configuracion_Alertas.getMargen_Borde());
		Fondo_Visible.addView(Fondo_alerta);
		Funciones_Utilidades.Obtener_Image_Template(context, Fondo_alerta, 1, Clase_Configuracion_Alertas.getKey_Imagen_Background(), Utils.getTamanioImageDownload(3, context), Clase_Configuracion_Alertas.getAncho_Fondo_Background(), Clase_Configuracion_Alertas.getTamanio_Total_Alerta_Con_Bordes(), 0, 4);


		// The logo strips were added to Fondo_Visible before Fondo_alerta, so they draw underneath
		// it. Only bringToFront, called after Fondo_alerta is added, lets a logo overlap the alert
		// background. Moving these calls earlier would have no effect.
		if( Clase_Configuracion_Alertas.getLogo_Superior_Front()  ){
			Fondo_Logo_Superior.bringToFront();
		}

		if( Clase_Configuracion_Alertas.getLogo_Inferior_Front()  ){
			Fondo_Logo_Inferior.bringToFront();
		}



//	TITULO

		LinearLayout Fondo_Titulo = new LinearLayout(context);
		RelativeLayout.LayoutParams lp_Fondo_Titulo = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas.getAlto_Fondo_Titulo());
		lp_Fondo_Titulo.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		Fondo_Titulo.setLayoutParams(lp_Fondo_Titulo);
		// The fixed id lets the message containers anchor themselves BELOW the title.
		// RelativeLayout rules need a real id, so removing this would stack the message over the
		// title.
		Fondo_Titulo.setId(111);

		TextView textView_Titulo = new TextView(context);
		LinearLayout.LayoutParams lp_textView_Titulo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		textView_Titulo.setLayoutParams(lp_textView_Titulo);
		Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Titulo(), textView_Titulo, 4, 17, 0, 0, 0, 0);
		textView_Titulo.setText(title);
		Fondo_Titulo.addView(textView_Titulo);
		Fondo_alerta.addView(Fondo_Titulo);


//		MENSAJE

		LinearLayout Fondo_Layout_Mensaje = new LinearLayout(context);
		RelativeLayout.LayoutParams lp_Fondo_Layout_Mensaje = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)Clase_Configuracion_Alertas.getAlto_Fondo_Message());
		lp_Fondo_Layout_Mensaje.addRule(RelativeLayout.BELOW, Fondo_Titulo.getId());

		Fondo_Layout_Mensaje.setLayoutParams(lp_Fondo_Layout_Mensaje);
		Fondo_alerta.addView(Fondo_Layout_Mensaje);

		// The ScrollView has the same fixed height as the message area, so longer text scrolls
		// inside the alert instead of pushing the buttons down.
		ScrollView ScrollView_Mensaje = new ScrollView(context);
		FrameLayout.LayoutParams lp_ScrollView_Mensaje = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)Clase_Configuracion_Alertas.getAlto_Fondo_Message());
		ScrollView_Mensaje.setLayoutParams(lp_ScrollView_Mensaje);
		Fondo_Layout_Mensaje.addView(ScrollView_Mensaje);



		LinearLayout Fondo_Message = new LinearLayout(context);
		RelativeLayout.LayoutParams lp_Fondo_Message = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)Clase_Configuracion_Alertas.getAlto_Fondo_Message());
		lp_Fondo_Message.setMargins(0,0,0,(int)Clase_Configuracion_Alertas.getAlto_Margen_Mensaje_Botones());
		lp_Fondo_Message.addRule(RelativeLayout.BELOW, Fondo_Titulo.getId());
		Fondo_Message.setLayoutParams(lp_Fondo_Message);

		final EditText textView_Message = new EditText(context);
		LinearLayout.LayoutParams lp_textView_Message = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		// The minimum height keeps the gray edit box at least as tall as the message area even
		// when the text is short.
		Fondo_Message.setMinimumHeight((int)Clase_Configuracion_Alertas.getAlto_Fondo_Message());
		textView_Message.setLayoutParams(lp_textView_Message);
		Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Mensaje(), textView_Message, 4, 17, 0, 0, 0, 0);
		textView_Message.setBackgroundColor(Color.LTGRAY);
		textView_Message.setText(message);
		Fondo_Message.addView(textView_Message);
		ScrollView_Mensaje.addView(Fondo_Message);


		// tipo_botones 1 builds a single centred OK button and 2 builds Yes on the left and No on
		// the right. Any other value adds no buttons, so only the logo strips can close the alert.
		switch(tipo_botones)
		{
			case 1:
					LinearLayout Fondo_Boton_OK = new LinearLayout(context);
					RelativeLayout.LayoutParams lp_Fondo_Boton_OK = new RelativeLayout.LayoutParams((int)Clase_Configuracion_Alertas.getAnchoBoton(),(int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones());
					lp_Fondo_Boton_OK.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					lp_Fondo_Boton_OK.addRule(RelativeLayout.CENTER_IN_PARENT);
					Fondo_Boton_OK.setOrientation(LinearLayout.VERTICAL);
					// Equal left and right margins are given to the OK button. Yes and No each get
					// the margin only on their outer side.
					lp_Fondo_Boton_OK.setMargins((int)Clase_Configuracion_Alertas.getMargen_Laterales_Botones(),0,(int)Clase_Configuracion_Alertas.getMargen_Laterales_Botones(),0);
					Fondo_Boton_OK.setLayoutParams(lp_Fondo_Boton_OK);
					Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_OK, 2, Clase_Configuracion_Alertas.getKey_Imagen_Button_OK(), Utils.getTamanioImageDownload(3, context), (int)Clase_Configuracion_Alertas.getAnchoBoton(),(int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0, 4);

					final TextView textView_boton_OK = new TextView(context);
					LinearLayout.LayoutParams lp_textView_boton_OK = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
					textView_boton_OK.setLayoutParams(lp_textView_boton_OK);
					Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_OK(), textView_boton_OK, 4, 17, 0, 0, 0, 0);
					// Botones must hold key "1" when tipo_botones is 1. Its value is passed as a
					// key to Obtener_String_Key rather than shown directly.
					textView_boton_OK.setText(Funciones_Utilidades.Obtener_String_Key(context, Botones.get("1")));

					// Returning false from this listener leaves the event unconsumed, so the click
					// listener below still fires. The listener only swaps the label font and
					// background image to their focus variants on ACTION_DOWN and restores them on
					// ACTION_UP or ACTION_CANCEL. Without the CANCEL branch, a finger dragged off
					// the button would leave it stuck in the focus look.
					Fondo_Boton_OK.setOnTouchListener(new OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if( event.getAction() == MotionEvent.ACTION_DOWN ){
								Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_OK_Foco(), textView_boton_OK, 4, 17, 0, 0, 0, 0);
								Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_OK, 2, Clase_Configuracion_Alertas.getKey_Imagen_Button_foco_OK(), Utils.getTamanioImageDownload(3, context), (int)Clase_Configuracion_Alertas.getAnchoBoton(),(int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0, 0);
							}
							else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL ){
								Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_OK(), textView_boton_OK, 4, 17, 0, 0, 0, 0);
								Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_OK, 2, Clase_Configuracion_Alertas.getKey_Imagen_Button_OK(), Utils.getTamanioImageDownload(3, context), (int)Clase_Configuracion_Alertas.getAnchoBoton(),(int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0, 0);
							}
							return false;
						}
					});

					Fondo_Boton_OK.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							// The OK button reports option 1 for this alert's identificador before
							// closing the dialog.
							ManagerInterno.OptionButtonControl(identificador, 1);
							me.dismiss();

						}
					});
					Fondo_Boton_OK.addView(textView_boton_OK);
					Fondo_alerta.addView(Fondo_Boton_OK);
				break;

			case 2:

					LinearLayout Fondo_Boton_Yes = new LinearLayout(context);
					RelativeLayout.LayoutParams lp_Fondo_Boton_Yes = new RelativeLayout.LayoutParams((int)Clase_Configuracion_Alertas.getAnchoBoton(),(int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones());
					lp_Fondo_Boton_Yes.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					lp_Fondo_Boton_Yes.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					lp_Fondo_Boton_Yes.setMargins((int)Clase_Configuracion_Alertas.getMargen_Laterales_Botones(),0,0,0);

					Fondo_Boton_Yes.setLayoutParams(lp_Fondo_Boton_Yes);
					Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_Yes, 2, Clase_Configuracion_Alertas.getKey_Imagen_Button_YES(), Utils.getTamanioImageDownload(3, context), (int)Clase_Configuracion_Alertas.getAnchoBoton(),(int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0, 4);


					final TextView textView_boton_Yes = new TextView(context);
					LinearLayout.LayoutParams lp_textView_boton_Yes = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
					textView_boton_Yes.setLayoutParams(lp_textView_boton_Yes);
					Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_YES(), textView_boton_Yes, 4, 17, 0, 0, 0, 0);
					// The Yes label reads key "1" of Botones, the same key as the OK label. For
					// tipo_botones 2, Botones needs both "1" and "2".
					textView_boton_Yes.setText(Funciones_Utilidades.Obtener_String_Key(context, Botones.get("1")));

					// Same press feedback as the OK button: focus look on ACTION_DOWN, normal look
					// on ACTION_UP or ACTION_CANCEL. Returning false lets the click still reach
					// the click listener.
					Fondo_Boton_Yes.setOnTouchListener(new OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if( event.getAction() == MotionEvent.ACTION_DOWN ){
								Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_YES_Foco(), textView_boton_Yes, 4, 17, 0, 0, 0, 0);
								Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_Yes, 2, Clase_Configuracion_Alertas.getKey_Imagen_Button_foco_YES(), Utils.getTamanioImageDownload(3, context), (int)Clase_Configuracion_Alertas.getAnchoBoton(),(int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0, 0);
							}
							else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL ){
								Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_YES(), textView_boton_Yes, 4, 17, 0, 0, 0, 0);
								Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_Yes, 2, Clase_Configuracion_Alertas.getKey_Imagen_Button_YES(), Utils.getTamanioImageDownload(3, context), (int)Clase_Configuracion_Alertas.getAnchoBoton(),(int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0, 0);
							}

							return false;
						}
					});

					Fondo_Boton_Yes.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							// Yes reports option 1, the same code as OK, so whoever handles
							// identificador cannot tell OK and Yes apart by the option number.
							ManagerInterno.OptionButtonControl(identificador, 1);
							me.dismiss();

						}
					});
					Fondo_Boton_Yes.addView(textView_boton_Yes);
					Fondo_alerta.addView(Fondo_Boton_Yes);





					LinearLayout Fondo_Boton_No = new LinearLayout(context);
					RelativeLayout.LayoutParams lp_Fondo_Boton_No = new RelativeLayout.LayoutParams((int)Clase_Configuracion_Alertas.getAnchoBoton(),(int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones());
					lp_Fondo_Boton_No.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					lp_Fondo_Boton_No.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					lp_Fondo_Boton_No.setMargins(0,0,(int)Clase_Configuracion_Alertas.getMargen_Laterales_Botones(),0);
					Fondo_Boton_No.setLayoutParams(lp_Fondo_Boton_No);
					Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_No, 2, Clase_Configuracion_Alertas.getKey_Imagen_Button_NO(), Utils.getTamanioImageDownload(3, context), (int)Clase_Configuracion_Alertas.getAnchoBoton(),(int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0, 4);


					final TextView textView_boton_No = new TextView(context);
					LinearLayout.LayoutParams lp_textView_boton_No = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
					textView_boton_No.setLayoutParams(lp_textView_boton_No);
					Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_NO(), textView_boton_No, 4, 17, 0, 0, 0, 0);
					textView_boton_No.setText(Funciones_Utilidades.Obtener_String_Key(context, Botones.get("2")));

					// Same press feedback as the other buttons. Returning false keeps the click
					// listener reachable.
					Fondo_Boton_No.setOnTouchListener(new OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if( event.getAction() == MotionEvent.ACTION_DOWN ){
								Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_NO_Foco(), textView_boton_No, 4, 17, 0, 0, 0, 0);
								Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_No, 2, Clase_Configuracion_Alertas.getKey_Imagen_Button_foco_NO(), Utils.getTamanioImageDownload(3, context), (int)Clase_Configuracion_Alertas.getAnchoBoton(),(int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0, 0);
							}
							else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL ){
								Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_NO(), textView_boton_No, 4, 17, 0, 0, 0, 0);
								Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_No, 2, Clase_Configuracion_Alertas.getKey_Imagen_Button_NO(), Utils.getTamanioImageDownload(3, context), (int)Clase_Configuracion_Alertas.getAnchoBoton(),(int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0, 0);
							}
							return false;
						}
					});

					Fondo_Boton_No.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							// No is the only button that reports option 2.
							ManagerInterno.OptionButtonControl(identificador, 2);
							me.dismiss();

						}
					});
					Fondo_Boton_No.addView(textView_boton_No);
					Fondo_alerta.addView(Fondo_Boton_No);
				break;
			default:
				break;
		}

		Fondo_root.addView(Fondo_Visible);

		return Fondo_root;
	}
}
