package smart.norbetia.alertas;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import java.util.TreeMap;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.interfaces.Response_Alert;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Funciones_Utilidades;

/**
 * Dialog fragment that builds its whole layout in code from Clase_Configuracion_Alertas_Edit sizes
 * and keys, with an editable message and one or two buttons whose presses are routed by
 * identificador.
 */
public class AlertSR1 extends DialogFragment {
	private Context context;
	private String message;
	private String title;
	/**
	 * Button label keys looked up by position: "1" labels the first button in both layouts, "2"
	 * the second button of the two-button layout. A missing key passes null on to
	 * Obtener_String_Key.
	 */
	TreeMap<String,String>Botones;
	/**
	 * Passed back with every button press so the receiver can tell which alert answered. Defaults
	 * to empty, not null.
	 */
	private String identificador="";
	/**
	 * Kept so the anonymous listeners can dismiss this fragment, since inside them "this" is the
	 * listener.
	 */
	private DialogFragment me=this;
	/**
	 * When null, the second button of the two-button layout reports through ManagerInterno instead
	 * of this callback.
	 */
	private Response_Alert response_Alert=null;
	
	
	/**
	 * Builds the alert tree: a full-screen root centring a fixed-size visible block, with top and
	 * bottom logo strips and the bordered alert in the middle. tipo_vista is not read here.
	 * tipo_botones 1 gives one centred button, 2 gives two buttons at the bottom corners. Any
	 * other value gives no button, so the alert can then only be closed through the logo strips.
	 */
	private View CargarAlertaEditCustom(int tipo_vista, int tipo_botones){
		RelativeLayout Fondo_root=new RelativeLayout(context);
		// Sized to the whole device so the centring gravity places the visible block in the middle
		// of the screen.
		RelativeLayout.LayoutParams params_Fondo_root=new RelativeLayout.LayoutParams(Utils.getWidthDevice(context),Utils.getHeightDevice(context));
		Fondo_root.setLayoutParams(params_Fondo_root);
		Fondo_root.setGravity(Gravity.CENTER_VERTICAL|Gravity.CENTER_HORIZONTAL);
		
			RelativeLayout Fondo_Visible=new RelativeLayout(context);
			RelativeLayout.LayoutParams params_Fondo_Visible=new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Edit.getAncho_Fondo_Background(),Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Background());
			Fondo_Visible.setLayoutParams(params_Fondo_Visible);

				LinearLayout Fondo_Logo_Superior=new LinearLayout(context);//contendra la imagen personalizada
				RelativeLayout.LayoutParams params_Fondo_Logo_Superior=new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Edit.getAncho_Fondo_Background(),(int)Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Logo_Superior());
				params_Fondo_Logo_Superior.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				params_Fondo_Logo_Superior.addRule(RelativeLayout.CENTER_HORIZONTAL);
				Fondo_Logo_Superior.setLayoutParams(params_Fondo_Logo_Superior);
				Fondo_Logo_Superior.setGravity(Gravity.CENTER_HORIZONTAL);
				Fondo_Visible.addView(Fondo_Logo_Superior);
				// Tapping the logo strip closes the alert without reporting any button.
				Fondo_Logo_Superior.setOnClickListener(new View.OnClickListener(){	
					@Override
					public void onClick(View arg0) {	
						me.dismiss();
					}				
				});
				
					CacheImageView imageView_Logo_Superior =new CacheImageView(context);
					LinearLayout.LayoutParams lp_imageView_Logo_Superior =new LinearLayout.LayoutParams(Clase_Configuracion_Alertas_Edit.getAncho_Fondo_Background(),(int)Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Logo_Superior());
					imageView_Logo_Superior.setLayoutParams(lp_imageView_Logo_Superior);
					Fondo_Logo_Superior.addView(imageView_Logo_Superior);
				
					// Fills the top strip with the NAVIGATION_BAR_LOGO template image, sized to
					// the strip's own width and height.
					Funciones_Utilidades.Obtener_Image_Template(context, imageView_Logo_Superior, 8, "NAVIGATION_BAR_LOGO",Utils.getTamanioImageDownload(3,context),Clase_Configuracion_Alertas_Edit.getAncho_Fondo_Background(), (int)Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Logo_Superior(), 0, 0, 4);
				
				LinearLayout Fondo_Logo_Inferior=new LinearLayout(context);//contendra la imagen personalizada
				RelativeLayout.LayoutParams params_Fondo_Logo_Inferior=new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Edit.getAncho_Fondo_Background(),(int)Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Logo_Inferior());
				params_Fondo_Logo_Inferior.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
								Fondo_Logo_Inferior.setLayoutParams(params_Fondo_Logo_Inferior);
				Fondo_Visible.addView(Fondo_Logo_Inferior);
				Fondo_Logo_Inferior.setOnClickListener(new View.OnClickListener(){	
					@Override
					public void onClick(View arg0) {	
						me.dismiss();
					}				
				});
				
					
				
				// Added after both logo strips, so it draws over them unless one of the
				// bringToFront calls below lifts a strip back on top.
				RelativeLayout Fondo_alerta=new RelativeLayout(context);//fondo background, con los bordes dentro de este
				RelativeLayout.LayoutParams params_Fondo_alerta=new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Edit.getAncho_Fondo_Background(),Clase_Configuracion_Alertas_Edit.getTamanio_Total_Alerta_Con_Bordes());
				Fondo_alerta.setLayoutParams(params_Fondo_alerta);
				params_Fondo_alerta.addRule(RelativeLayout.CENTER_IN_PARENT);//para que quede en el centro
				// The same border margin on all four sides keeps the title, message and buttons
				// inside the border drawn by the background image.
				Fondo_alerta.setPadding((int)Clase_Configuracion_Alertas_Edit.getMargen_Borde(),(int)Clase_Configuracion_Alertas_Edit.getMargen_Borde(),(int)Clase_Configuracion_Alertas_Edit.getMargen_Borde(),(int)Clase_Configuracion_Alertas_Edit.getMargen_Borde());
				Fondo_Visible.addView(Fondo_alerta);

					
					Funciones_Utilidades.Obtener_Image_Template(context, Fondo_alerta, 1,Clase_Configuracion_Alertas_Edit.getKey_Imagen_Background(),Utils.getTamanioImageDownload(3,context),Clase_Configuracion_Alertas_Edit.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_Edit.getTamanio_Total_Alerta_Con_Bordes(), 0 ,4);

				// Z-order depends on this coming after every sibling has been added to
				// Fondo_Visible; a view added later would cover the strip again.
				if(Clase_Configuracion_Alertas_Edit.getLogo_Superior_Front()) Fondo_Logo_Superior.bringToFront();
				if(Clase_Configuracion_Alertas_Edit.getLogo_Inferior_Front()) Fondo_Logo_Inferior.bringToFront();
				LinearLayout Fondo_Titulo=new LinearLayout(context);//contendra el texto del titulo
				RelativeLayout.LayoutParams lp_Fondo_Titulo=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,(int)(Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Titulo()));
				lp_Fondo_Titulo.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				Fondo_Titulo.setLayoutParams(lp_Fondo_Titulo);
				// The id is needed so the message block can be placed BELOW the title. It must not
				// clash with other ids under Fondo_alerta.
				Fondo_Titulo.setId(111);
				
					TextView textView_Titulo=new TextView(context);
					LinearLayout.LayoutParams lp_textView_Titulo=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
					textView_Titulo.setLayoutParams(lp_textView_Titulo);
					Funciones_Utilidades.Pon_Atributos_texto(context,Clase_Configuracion_Alertas_Edit.getKey_Font_Titulo(), textView_Titulo, 4, Gravity.CENTER,0,0,0,0);
					textView_Titulo.setText(title);
				Fondo_Titulo.addView(textView_Titulo);
				Fondo_alerta.addView(Fondo_Titulo);
		
				
				LinearLayout Fondo_Layout_Mensaje=new LinearLayout(context);//contendrá el scroll del mensaje
				RelativeLayout.LayoutParams lp_Fondo_Layout_Mensaje=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Message());
				lp_Fondo_Layout_Mensaje.addRule(RelativeLayout.BELOW, Fondo_Titulo.getId());
				Fondo_Layout_Mensaje.setLayoutParams(lp_Fondo_Layout_Mensaje);
				Fondo_Layout_Mensaje.setGravity(Gravity.CENTER);
				Fondo_alerta.addView(Fondo_Layout_Mensaje);
				
				// The scroll view and the EditText are given the same height, so nothing scrolls
				// unless the text view grows past that height.
				ScrollView ScrollView_Mensaje=new ScrollView(context);
				FrameLayout.LayoutParams lp_ScrollView_Mensaje=new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Message());
				ScrollView_Mensaje.setLayoutParams(lp_ScrollView_Mensaje);
				Fondo_Layout_Mensaje.addView(ScrollView_Mensaje);
				
				LinearLayout Fondo_Message=new LinearLayout(context);//contendrá el texto editable del mensaje
				// These are RelativeLayout params, yet the view is added to a ScrollView. The
				// BELOW rule therefore has no effect here; only the size and the bottom margin can
				// apply.
				RelativeLayout.LayoutParams lp_Fondo_Message=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Message());
				
				Fondo_Message.setGravity(Gravity.CENTER);
				lp_Fondo_Message.setMargins(0, 0,0, (int)Clase_Configuracion_Alertas_Edit.getAlto_Margen_Mensaje_Botones());
				lp_Fondo_Message.addRule(RelativeLayout.BELOW, Fondo_Titulo.getId());
				Fondo_Message.setLayoutParams(lp_Fondo_Message);
				
					// Final because the second button's click handler reads the edited text when
					// it is pressed.
					final EditText textView_Message=new EditText(context);
					LinearLayout.LayoutParams lp_textView_Message=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Message());
					textView_Message.setLayoutParams(lp_textView_Message);
					Funciones_Utilidades.Pon_Atributos_texto(context,Clase_Configuracion_Alertas_Edit.getKey_Font_Mensaje(), textView_Message, 4, Gravity.CENTER,0,0,0,0);
					textView_Message.setBackgroundColor(Color.LTGRAY);
					textView_Message.setText(message);
				Fondo_Message.addView(textView_Message);
				ScrollView_Mensaje.addView(Fondo_Message);
				

				switch(tipo_botones){
				case 1:
						final LinearLayout Fondo_Boton_OK=new LinearLayout(context);
						RelativeLayout.LayoutParams lp_Fondo_Boton_OK=new RelativeLayout.LayoutParams((int)Clase_Configuracion_Alertas_Edit.getAnchoBoton(),(int)Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones());
						lp_Fondo_Boton_OK.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
						// CENTER_IN_PARENT also sets vertical centring, which takes the place of
						// ALIGN_PARENT_BOTTOM in RelativeLayout, so the single button is centred
						// rather than pinned to the bottom.
						lp_Fondo_Boton_OK.addRule(RelativeLayout.CENTER_IN_PARENT);
						Fondo_Boton_OK.setOrientation(LinearLayout.VERTICAL);
						lp_Fondo_Boton_OK.setMargins((int)Clase_Configuracion_Alertas_Edit.getMargen_Laterales_Botones(),0,(int)Clase_Configuracion_Alertas_Edit.getMargen_Laterales_Botones(),0);
						Fondo_Boton_OK.setLayoutParams(lp_Fondo_Boton_OK);
						
						// The last argument is 4 for this first load; the press and release
						// reloads below pass 0 there instead.
						Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_OK, 2,Clase_Configuracion_Alertas_Edit.getKey_Imagen_Button_OK(),Utils.getTamanioImageDownload(3,context),(int)Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int)Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones(), 0 ,4);
						
							final TextView textView_boton_OK=new TextView(context);
							LinearLayout.LayoutParams lp_textView_boton_OK=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
							textView_boton_OK.setLayoutParams(lp_textView_boton_OK);
							Funciones_Utilidades.Pon_Atributos_texto(context,Clase_Configuracion_Alertas_Edit.getKey_Font_Button_OK(), textView_boton_OK, 4, Gravity.CENTER,0,0,0,0);
							// Botones.get("1") labels this single button.
							textView_boton_OK.setText(Funciones_Utilidades.Obtener_String_Key(context, Botones.get("1")));
							
							// Swaps to the focus font and image on press and restores the normal
							// ones on release or cancel. Returning false leaves the event
							// unconsumed, so the click listener still fires.
							Fondo_Boton_OK.setOnTouchListener(new View.OnTouchListener() {
								@Override
								public boolean onTouch(View v, MotionEvent event) {
									if (event.getAction() == MotionEvent.ACTION_DOWN) {
										  // cambio de color Fondo
										Funciones_Utilidades.Pon_Atributos_texto(context,Clase_Configuracion_Alertas_Edit.getKey_Font_Button_OK_Foco(), textView_boton_OK, 4, Gravity.CENTER,0,0,0,0);
										Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_OK, 2,Clase_Configuracion_Alertas_Edit.getKey_Imagen_Button_foco_OK(),Utils.getTamanioImageDownload(3,context),(int)Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int)Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones(), 0 ,0);

									} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
										Funciones_Utilidades.Pon_Atributos_texto(context,Clase_Configuracion_Alertas_Edit.getKey_Font_Button_OK(), textView_boton_OK, 4, Gravity.CENTER,0,0,0,0);
										Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_OK, 2,Clase_Configuracion_Alertas_Edit.getKey_Imagen_Button_OK(),Utils.getTamanioImageDownload(3,context),(int)Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int)Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones(), 0 ,0);
									}
									return false;
								}
							});
							Fondo_Boton_OK.setOnClickListener(new View.OnClickListener(){	
								@Override
								public void onClick(View arg0) {	
									// Reports button 1 through ManagerInterno and never through
									// response_Alert, even when a callback is set.
									ManagerInterno.OptionButtonControl(identificador,1);
									me.dismiss();
								}				
							});
							
							
							Fondo_Boton_OK.addView(textView_boton_OK);
						Fondo_alerta.addView(Fondo_Boton_OK);
						break;
				case 2:

					
					final LinearLayout Fondo_Boton_Yes=new LinearLayout(context);//contendrá su imagen de fondo
					RelativeLayout.LayoutParams lp_Fondo_Boton_Yes=new RelativeLayout.LayoutParams((int)Clase_Configuracion_Alertas_Edit.getAnchoBoton(),(int)Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones());
					lp_Fondo_Boton_Yes.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					lp_Fondo_Boton_Yes.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					lp_Fondo_Boton_Yes.setMargins((int)Clase_Configuracion_Alertas_Edit.getMargen_Laterales_Botones(), 0, 0, 0);
					Fondo_Boton_Yes.setLayoutParams(lp_Fondo_Boton_Yes);
					
					Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_Yes, 2,Clase_Configuracion_Alertas_Edit.getKey_Imagen_Button_YES(),Utils.getTamanioImageDownload(3,context),(int)Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int)Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones(), 0 ,4);
					
						final TextView textView_boton_Yes=new TextView(context);
						LinearLayout.LayoutParams lp_textView_boton_Yes=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
						textView_boton_Yes.setLayoutParams(lp_textView_boton_Yes);
						Funciones_Utilidades.Pon_Atributos_texto(context,Clase_Configuracion_Alertas_Edit.getKey_Font_Button_YES(), textView_boton_Yes, 4, Gravity.CENTER,0,0,0,0);
						// Uses label key "1", the same key the single-button layout uses.
						textView_boton_Yes.setText(Funciones_Utilidades.Obtener_String_Key(context, Botones.get("1")));
						
						Fondo_Boton_Yes.setOnTouchListener(new View.OnTouchListener() {
							@Override
							public boolean onTouch(View v, MotionEvent event) {
								if (event.getAction() == MotionEvent.ACTION_DOWN) {
									Funciones_Utilidades.Pon_Atributos_texto(context,Clase_Configuracion_Alertas_Edit.getKey_Font_Button_YES_Foco(), textView_boton_Yes, 4, Gravity.CENTER,0,0,0,0);
									  // cambio de color Fondo
									Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_Yes, 2,Clase_Configuracion_Alertas_Edit.getKey_Imagen_Button_foco_YES(),Utils.getTamanioImageDownload(3,context),(int)Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int)Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones(), 0 ,0);
								} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
									Funciones_Utilidades.Pon_Atributos_texto(context,Clase_Configuracion_Alertas_Edit.getKey_Font_Button_YES(), textView_boton_Yes, 4, Gravity.CENTER,0,0,0,0);
									Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_Yes, 2,Clase_Configuracion_Alertas_Edit.getKey_Imagen_Button_YES(),Utils.getTamanioImageDownload(3,context),(int)Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int)Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones(), 0 ,0);
								}
								return false;
							}
						});
						Fondo_Boton_Yes.setOnClickListener(new View.OnClickListener(){	
							@Override
							public void onClick(View arg0) {
									// The first button always reports an empty string, not the
									// edited message, and never goes through response_Alert.
									ManagerInterno.OptionTabButtonActionExtends(identificador,1,"");
							me.dismiss();
						}				
					});
						Fondo_Boton_Yes.addView(textView_boton_Yes);
					Fondo_alerta.addView(Fondo_Boton_Yes);
				
					
					
					
					final LinearLayout Fondo_Boton_No=new LinearLayout(context);//contendrá su imagen de fondo
					RelativeLayout.LayoutParams lp_Fondo_Boton_No=new RelativeLayout.LayoutParams((int)Clase_Configuracion_Alertas_Edit.getAnchoBoton(),(int)Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones());
					lp_Fondo_Boton_No.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					lp_Fondo_Boton_No.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					lp_Fondo_Boton_No.setMargins(0,0,(int)Clase_Configuracion_Alertas_Edit.getMargen_Laterales_Botones(), 0);
					Fondo_Boton_No.setLayoutParams(lp_Fondo_Boton_No);
					
					Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_No, 2,Clase_Configuracion_Alertas_Edit.getKey_Imagen_Button_NO(),Utils.getTamanioImageDownload(3,context),(int)Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int)Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones(), 0 ,4);

						final TextView textView_boton_No=new TextView(context);
						LinearLayout.LayoutParams lp_textView_boton_No=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
						textView_boton_No.setLayoutParams(lp_textView_boton_No);
						Funciones_Utilidades.Pon_Atributos_texto(context,Clase_Configuracion_Alertas_Edit.getKey_Font_Button_NO(), textView_boton_No, 4, Gravity.CENTER,0,0,0,0);
						textView_boton_No.setText(Funciones_Utilidades.Obtener_String_Key(context, Botones.get("2")));
						
						Fondo_Boton_No.setOnTouchListener(new View.OnTouchListener() {
							@Override
							public boolean onTouch(View v, MotionEvent event) {
								if (event.getAction() == MotionEvent.ACTION_DOWN) {
									Funciones_Utilidades.Pon_Atributos_texto(context,Clase_Configuracion_Alertas_Edit.getKey_Font_Button_NO_Foco(), textView_boton_No, 4, Gravity.CENTER,0,0,0,0);
									  // cambio de color Fondo
									Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_No, 2,Clase_Configuracion_Alertas_Edit.getKey_Imagen_Button_foco_NO(),Utils.getTamanioImageDownload(3,context),(int)Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int)Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones(), 0 ,0);

								} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
									Funciones_Utilidades.Pon_Atributos_texto(context,Clase_Configuracion_Alertas_Edit.getKey_Font_Button_NO(), textView_boton_No, 4, Gravity.CENTER,0,0,0,0);
									Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_No, 2,Clase_Configuracion_Alertas_Edit.getKey_Imagen_Button_NO(),Utils.getTamanioImageDownload(3,context),(int)Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int)Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones(), 0 ,0);

								}
								return false;
							}
						});
						
						// This button is reported as option 2 together with the current text of
						// the EditText, so it is the one that returns what the user typed.
						Fondo_Boton_No.setOnClickListener(new View.OnClickListener(){	
							@Override
							public void onClick(View arg0) {
								if(response_Alert!=null)
									me.getActivity().runOnUiThread(new Runnable(){
										@Override
										public void run() {
											// The log text says "si" although this handler belongs
											// to the second button.
											Logger.debugSR1_Full("AUTHENTICATOR", "pulsando sobre el boton si, textView_Message.getText().toString(): "+textView_Message.getText().toString(), "");
										response_Alert.onResponse_alert(identificador,2,textView_Message.getText().toString());
										me.dismiss();
									}});
								else{
										// Without a callback, the same option 2 and text go to
										// ManagerInterno.
										ManagerInterno.OptionTabButtonActionExtends(identificador,2,textView_Message.getText().toString());
									me.dismiss();
								}
								
							}				
						});
						
						Fondo_Boton_No.addView(textView_boton_No);
					Fondo_alerta.addView(Fondo_Boton_No);
					
					break;
				

			
			}

		// Attached last, once the whole subtree is built, and returned to the caller as the
		// dialog's content.
		Fondo_root.addView(Fondo_Visible);
return Fondo_root;
}
}
