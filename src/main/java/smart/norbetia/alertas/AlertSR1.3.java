package smart.norbetia.alertas;
import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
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

/**
 * Option alert whose buttons report a one-based choice to ManagerInterno under identificador.
 * title, message, context and Botones must be set before the view is built.
 */
public class AlertSR1 extends DialogFragment {

	private String message;
	private String title;
	private Context context;
	
	TreeMap<String,String> Botones;
	
	private String identificador = "";
	private DialogFragment me = this;
	
	
	/**
	 * Builds the whole alert view: a full-screen root, a centred background with optional upper
	 * and lower logos, and the alert box holding title, scrolling message and scrolling buttons.
	 * The view parameters are not read in the code shown, and all sizes come from
	 * Clase_Configuracion_Alertas_Options.
	 */
	private View CargarVistaOPTION(int tipo_vista, int tipo_botones){

		//Fondo general a pantalla completa
		RelativeLayout Fondo_root = new RelativeLayout (context);
		// The root fills the whole device screen so the visible background can be centred in it.
		RelativeLayout.LayoutParams params_Fondo_root =
				new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
		params_Fondo_root.addRule(RelativeLayout.CENTER_IN_PARENT);
		Fondo_root.setLayoutParams (params_Fondo_root);
		Fondo_root.setGravity(Gravity.CENTER);
		
		//Cofiguración para centrar todo el contenido
		RelativeLayout Fondo_Visible = new RelativeLayout (context);
		RelativeLayout.LayoutParams params_Fondo_Visible =
				 new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Options.getAncho_Fondo_Background()
						                              , Clase_Configuracion_Alertas_Options.getAlto_Fondo_Background());
		params_Fondo_Visible.addRule(RelativeLayout.CENTER_IN_PARENT);
		Fondo_Visible.setLayoutParams (params_Fondo_Visible);
		

		
		//Logos
		LinearLayout Fondo_Logo_Superior = new LinearLayout (context);
		RelativeLayout.LayoutParams params_Fondo_Logo_Superior =
				new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Options.getAncho_Fondo_Background(),
												(int) Clase_Configuracion_Alertas_Options.getAlto_Fondo_Logo_Superior()
												);

		params_Fondo_Logo_Superior.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params_Fondo_Logo_Superior.addRule(RelativeLayout.CENTER_HORIZONTAL);
		Fondo_Logo_Superior.setLayoutParams (params_Fondo_Logo_Superior);
		Fondo_Logo_Superior.setGravity(Gravity.CENTER_HORIZONTAL);
		Fondo_Visible.addView(Fondo_Logo_Superior);
		
		
		// Tapping either logo area dismisses the alert without reporting any option to
		// ManagerInterno.
		Fondo_Logo_Superior.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				me.dismiss();
			}
		});
		
		
		//IMAGEN LOGO SUPERIOR
		CacheImageView imageView_Logo_Superior = new CacheImageView(context);
		LinearLayout.LayoutParams lp_imageView_Logo_Superior = new LinearLayout.LayoutParams
				(Clase_Configuracion_Alertas_Options.getAncho_Fondo_Background(),
				(int) Clase_Configuracion_Alertas_Options.getAlto_Fondo_Logo_Superior());
		imageView_Logo_Superior.setLayoutParams(lp_imageView_Logo_Superior);
		Fondo_Logo_Superior.addView(imageView_Logo_Superior);
		//Obtener imagen
		Funciones_Utilidades.Obtener_Image_Template(context, imageView_Logo_Superior,
				8,
				 "NAVIGATION_BAR_LOGO",
				 Utils.getTamanioImageDownload(3,context),
				 Clase_Configuracion_Alertas_Options.getAncho_Fondo_Background(),
				 (int) Clase_Configuracion_Alertas_Options.getAlto_Fondo_Logo_Superior(),
				 0
				,0
				,4
		);
		
		
		LinearLayout Fondo_Logo_Inferior = new LinearLayout (context);
		RelativeLayout.LayoutParams params_Fondo_Logo_Inferior =
				new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Options.getAncho_Fondo_Background(),
												(int) Clase_Configuracion_Alertas_Options.getAlto_Fondo_Logo_Inferior()
												);

		params_Fondo_Logo_Inferior.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		Fondo_Logo_Inferior.setLayoutParams (params_Fondo_Logo_Inferior);
		Fondo_Visible.addView(Fondo_Logo_Inferior);
		
		Fondo_Logo_Inferior.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				me.dismiss();
			}
		});
		
		
		//Alerta
		RelativeLayout Fondo_alerta = new RelativeLayout (context);
		RelativeLayout.LayoutParams params_Fondo_alerta =	new RelativeLayout.LayoutParams(
				Clase_Configuracion_Alertas_Options.getAncho_Fondo_Background(),
				Clase_Configuracion_Alertas_Options.getTamanio_Total_Alerta_Con_Bordes()
				);
		Fondo_alerta.setLayoutParams(params_Fondo_alerta);
		// The alert box is pushed toward the free side of the background. With only a lower logo
		// it sits at the top, and with only an upper logo it sits at the bottom. With both logos
		// or neither it is centred. The heights are cast to int first, so a height below one pixel
		// counts as absent.
		if(((int)Clase_Configuracion_Alertas_Options.getAlto_Fondo_Logo_Superior()==0)&&((int)Clase_Configuracion_Alertas_Options.getAlto_Fondo_Logo_Inferior()!=0)){
			params_Fondo_alerta.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		}else if(((int)Clase_Configuracion_Alertas_Options.getAlto_Fondo_Logo_Superior()!=0)&&((int)Clase_Configuracion_Alertas_Options.getAlto_Fondo_Logo_Inferior()==0)){
			params_Fondo_alerta.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		}else{
			params_Fondo_alerta.addRule(RelativeLayout.CENTER_IN_PARENT);
		}
		
		
		// The same border margin on all four sides keeps title, message and buttons inside the
		// background image's edges.
		Fondo_alerta.setPadding((int)Clase_Configuracion_Alertas_Options.getMargen_Borde(),
					 (int)Clase_Configuracion_Alertas_Options.getMargen_Borde(),	 (int)Clase_Configuracion_Alertas_Options.getMargen_Borde(),
					 (int)Clase_Configuracion_Alertas_Options.getMargen_Borde());
		
		Fondo_Visible.addView (Fondo_alerta);
		
		
		// The background image is requested at the same width and total height as Fondo_alerta, so
		// it covers the padded area.
		Funciones_Utilidades.Obtener_Image_Template(context, Fondo_alerta,
				1,	//--------------- Identificador de que es una layout
				Clase_Configuracion_Alertas_Options.getKey_Imagen_Background(),
				Utils.getTamanioImageDownload(3,context),
				Clase_Configuracion_Alertas_Options.getAncho_Fondo_Background(),
				Clase_Configuracion_Alertas_Options.getTamanio_Total_Alerta_Con_Bordes(),
				   0
				 ,4
		);
		
		// These calls run after the alert is added, so a logo marked front is drawn over the alert
		// where they overlap. Without them, the later-added alert covers the logos.
		if(Clase_Configuracion_Alertas_Options.getLogo_Superior_Front()){
			Fondo_Logo_Superior.bringToFront();
		}
		if(Clase_Configuracion_Alertas_Options.getLogo_Inferior_Front()){
			Fondo_Logo_Inferior.bringToFront();
		}
		

		
		//Titulo
		LinearLayout Fondo_Titulo = new LinearLayout (context);
		RelativeLayout.LayoutParams lp_Fondo_Titulo =
				new RelativeLayout.LayoutParams (LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas_Options.getAlto_Fondo_Titulo());
		lp_Fondo_Titulo.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		Fondo_Titulo.setLayoutParams(lp_Fondo_Titulo);
		
		// A fixed id is needed so the message block can be placed BELOW the title inside the
		// RelativeLayout. The value only has to be unique among the alert's children.
		Fondo_Titulo.setId(111);
		
		//TITULO
		TextView textView_Titulo = new TextView (context);		
		LinearLayout.LayoutParams lp_textView_Titulo = new LinearLayout.LayoutParams(-1, LayoutParams.MATCH_PARENT);
		textView_Titulo.setLayoutParams(lp_textView_Titulo);
		Funciones_Utilidades.Pon_Atributos_texto(context,
				Clase_Configuracion_Alertas_Options.getKey_Font_Titulo()
				 ,textView_Titulo
				 ,4
				 ,Gravity.CENTER
				 ,0
				 ,0
				 ,0
				 ,0
				);

		textView_Titulo.setText(title);
		Fondo_Titulo.addView(textView_Titulo);
		Fondo_alerta.addView(Fondo_Titulo);
		
		
		//Message
		
		LinearLayout Fondo_Layout_Mensaje = new LinearLayout (context);
		RelativeLayout.LayoutParams lp_Fondo_Layout_Mensaje =
				new RelativeLayout.LayoutParams (LayoutParams.MATCH_PARENT,(int)Clase_Configuracion_Alertas_Options.getAlto_Fondo_Message());
		// The message area takes its height from configuration and is placed under the title. It
		// is not limited against the buttons area, which is aligned to the bottom separately. The
		// total alert height must leave room for title, message and buttons, or they overlap.
		lp_Fondo_Layout_Mensaje.addRule(RelativeLayout.BELOW,  Fondo_Titulo.getId());
		
		Fondo_Layout_Mensaje.setLayoutParams(lp_Fondo_Layout_Mensaje);
		Fondo_alerta.addView(Fondo_Layout_Mensaje);
		
		
	      //Set Scroll Mensaje
			ScrollView ScrollView_Mensaje = new ScrollView(context);
			FrameLayout.LayoutParams lp_ScrollView_Mensaje = new FrameLayout.LayoutParams(
					LayoutParams.MATCH_PARENT,
					(int)Clase_Configuracion_Alertas_Options.getAlto_Fondo_Message()
					);
			ScrollView_Mensaje.setLayoutParams(lp_ScrollView_Mensaje);
			Fondo_Layout_Mensaje.addView(ScrollView_Mensaje);
			
			
	      //set text message
			LinearLayout Fondo_Message = new LinearLayout(context);
			RelativeLayout.LayoutParams lp_Fondo_Message;
				lp_Fondo_Message = new RelativeLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			
	        lp_Fondo_Message.setMargins(
	        		0,
	        		0,
	        		0,
	        		(int)Clase_Configuracion_Alertas_Options.getAlto_Margen_Mensaje_Botones());
	        
	        // Fondo_Message ends up inside a ScrollView, which builds its own layout params for a
	        // child that lacks them. The RelativeLayout rule here therefore places nothing.
	        lp_Fondo_Message.addRule(RelativeLayout.BELOW,  Fondo_Titulo.getId());
	        
			Fondo_Message.setLayoutParams(lp_Fondo_Message);
			
			TextView textView_Message = new TextView(context);
			
			LinearLayout.LayoutParams lp_textView_Message = new LinearLayout.LayoutParams(-1, LayoutParams.MATCH_PARENT);
			
					textView_Message.setLayoutParams(lp_textView_Message);
					Funciones_Utilidades.Pon_Atributos_texto(context, 
							Clase_Configuracion_Alertas_Options.getKey_Font_Mensaje()
							 ,textView_Message
							 ,4
							 ,Gravity.CENTER
							 ,0
							 ,0
							 ,0
							 ,0
							);
					
			Fondo_Message.addView(textView_Message);
			
			textView_Message.setText(message);
			
			ScrollView_Mensaje.addView(Fondo_Message);
		
	
	// -- Fondo Botones
		//Layout Botones
		LinearLayout Fondo_Botones = new LinearLayout (context);
		RelativeLayout.LayoutParams lp_Fondo_Botones =
				new RelativeLayout.LayoutParams (LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas_Options.getAlto_Fondo_Botones());
		lp_Fondo_Botones.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		Fondo_Botones.setLayoutParams(lp_Fondo_Botones);
		Fondo_alerta.addView(Fondo_Botones);
		
		
		//Scroll de los botones
			ScrollView ScrollView_Botones = new ScrollView(context);
			FrameLayout.LayoutParams lp_ScrollView_Botones = new FrameLayout.LayoutParams(
					LayoutParams.MATCH_PARENT,
					(int)Clase_Configuracion_Alertas_Options.getAlto_Fondo_Botones()
					);
			ScrollView_Botones.setLayoutParams(lp_ScrollView_Botones);
			Fondo_Botones.addView(ScrollView_Botones);
			
			ScrollView_Botones.addView(VistaArrayBotones());
		
	
	Fondo_root.addView(Fondo_Visible);
	
		return Fondo_root;	
}
	

	/**
	 * Builds one vertical row per entry in Botones. With an empty map it returns an empty
	 * container, and the alert can then only be closed through the logos.
	 */
	public View VistaArrayBotones (){
		LinearLayout Fondo_VistaArrayBotones = new LinearLayout(context);
		LinearLayout.LayoutParams params_Fondo_Fondo_VistaArrayBotones = new LinearLayout.LayoutParams(-1, -2);
		Fondo_VistaArrayBotones.setLayoutParams(params_Fondo_Fondo_VistaArrayBotones);
		Fondo_VistaArrayBotones.setOrientation(LinearLayout.VERTICAL);
		Fondo_VistaArrayBotones.setGravity(Gravity.LEFT);

		for(int i=0; i< Botones.size(); i++){
			// pos is a final copy of i so the click listener below can capture the value each
			// button had when it was built.
			final int pos = i;
			
	    //FONDO BOTON
			final LinearLayout Fondo_Boton = new LinearLayout(context);
			LinearLayout.LayoutParams lp_Fondo_Boton = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT,(int)Clase_Configuracion_Alertas_Options.getAlto_Fondo_Boton());

			// Each button gets the message-to-buttons gap as its top margin, so every button,
			// including the first, is spaced from the one above.
			lp_Fondo_Boton.setMargins((int)Clase_Configuracion_Alertas_Options.getMargen_Laterales_Botones(),
					(int)Clase_Configuracion_Alertas_Options.getAlto_Margen_Mensaje_Botones(),
					(int)Clase_Configuracion_Alertas_Options.getMargen_Laterales_Botones(),
					0);
			Fondo_Boton.setLayoutParams(lp_Fondo_Boton);
			Fondo_Boton.setOrientation(LinearLayout.VERTICAL);
			Fondo_Boton.setGravity(Gravity.LEFT);
			
			//Se muestra la imagen
			Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton,
					2,	//--------------- 2-> Botones de layout
					Clase_Configuracion_Alertas_Options.getKey_Imagen_Button(),
					 Utils.getTamanioImageDownload(3,context),
					((int)Clase_Configuracion_Alertas_Options.getAnchoBoton()),
					(int)Clase_Configuracion_Alertas_Options.getAlto_Fondo_Boton(),
					   0
					 ,4
			);
			
			
		//TEXTVIEW
			TextView textView_boton = new TextView (context);
			
			LinearLayout.LayoutParams lp_textView_boton = new LinearLayout.LayoutParams(-1, -1);
			textView_boton.setLayoutParams(lp_textView_boton);
	
			Funciones_Utilidades.Pon_Atributos_texto(context, 
					Clase_Configuracion_Alertas_Options.getKey_Font_Button()
					 ,textView_boton
					 ,4
					 ,Gravity.CENTER
					 ,0
					 ,0
					 ,0
					 ,0
					);
			
			// Button labels are looked up by the keys "1", "2", … up to Botones.size(), so the map
			// must hold exactly those consecutive keys. A missing key, such as "1","3" or a
			// zero-based "0", passes null to Obtener_String_Key. The TreeMap's own iteration order
			// is not used here.
			textView_boton.setText(Funciones_Utilidades.Obtener_String_Key(context, Botones.get(String.valueOf(pos+1))));
			
			
			//Cambia la imagen del boton mientras esta pulsado
			  Fondo_Boton.setOnTouchListener(new OnTouchListener() {

			        @Override
			        public boolean onTouch(View v, MotionEvent event) {

			            if(event.getAction()== event.ACTION_DOWN){

			            	Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton,
			    					2,	//--------------- 2-> Botones de layout
			    					Clase_Configuracion_Alertas_Options.getKey_Imagen_Button_foco(),
			    					 Utils.getTamanioImageDownload(3,context),
			    					((int)Clase_Configuracion_Alertas_Options.getAnchoBoton()),
			    					(int)Clase_Configuracion_Alertas_Options.getAlto_Fondo_Boton(),
			    					   0
			    					 ,0
			    			);
			            	
			            

			            }else if(event.getAction()== event.ACTION_UP || event.getAction()== event.ACTION_CANCEL){
			            	
			            	Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton,
			    					2,	//--------------- 2-> Botones de layout
			    					Clase_Configuracion_Alertas_Options.getKey_Imagen_Button(),
			    					 Utils.getTamanioImageDownload(3,context),
			    					((int)Clase_Configuracion_Alertas_Options.getAnchoBoton()),
			    					(int)Clase_Configuracion_Alertas_Options.getAlto_Fondo_Boton(),
			    					   0
			    					 ,0
			    			);
			            	
			            }
			          // Returning false leaves the event unconsumed, so the click listener still
			          // fires on release. The touch listener only swaps the pressed and normal
			          // background images.
			          return false;
			           }
			    });
			
			
			Fondo_Boton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					
					// The option reported to ManagerInterno is one-based (pos+1), matching the map
					// key whose label this button shows, and goes with identificador so the
					// receiver can tell which alert answered. Dismissal comes after the report.
					ManagerInterno.OptionButtonControl (identificador, pos+1);
					me.dismiss();
				}
			});
			
			Log.d("ALERTAS", "(int)Clase_Configuracion_Alertas_Options.getAnchoBoton(): "+(int)Clase_Configuracion_Alertas_Options.getAnchoBoton());
			
			Fondo_Boton.addView(textView_boton);
			Fondo_VistaArrayBotones.addView(Fondo_Boton);
		
		}
		
		return Fondo_VistaArrayBotones;
	}

    
}
