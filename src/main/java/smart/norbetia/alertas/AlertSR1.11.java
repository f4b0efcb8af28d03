package smart.norbetia.alertas;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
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

import com.facebook.share.model.ShareLinkContent;
import java.util.Comparator;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.Login;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.social.FuncionesSocial;
import smart.norbetia.social.LinkedinLoginDialogFragment;
import smart.norbetia.social.TwitterLoginDialogFragment;

// Alert dialog: builds the alert's layout, the button list, and the share actions
// that open Facebook, Twitter or LinkedIn.
public class AlertSR1 extends DialogFragment {
	
	
	private String title, message;
	private Context context;
	TreeMap<String,String> Botones;
	String[] Array_Valores_Botones;
	private DialogFragment me=this;
	private String identificador="";

	private String info_response = "";

	
	/**
	 * Builds the full-screen alert: a bottom-aligned visible block holding an upper logo, a lower
	 * logo and the alert box with title, single-line message and scrollable buttons. The
	 * tipo_vista argument is not read here.
	 */
	private View CargarVistaMulti_Share(int tipo_vista){
		
		RelativeLayout Fondo_root=new RelativeLayout(context);
		RelativeLayout.LayoutParams params_Fondo_root = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context),Utils.getHeightDevice(context));
		params_Fondo_root.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		Fondo_root.setLayoutParams(params_Fondo_root);
		Fondo_root.setGravity(Gravity.BOTTOM);
		
		
		RelativeLayout Fondo_Visible=new RelativeLayout(context);
		RelativeLayout.LayoutParams params_Fondo_Visible = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_System_Message.getAncho_Fondo_Background(),Clase_Configuracion_Alertas_System_Message.getAlto_Fondo_Background());
		params_Fondo_Visible.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		Fondo_Visible.setLayoutParams(params_Fondo_Visible);
		
		
		LinearLayout Fondo_Logo_Superior=new LinearLayout(context);
		RelativeLayout.LayoutParams params_Fondo_Logo_Superior = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_System_Message.getAncho_Fondo_Background(),(int) Clase_Configuracion_Alertas_System_Message.getAlto_Fondo_Logo_Superior());
		params_Fondo_Logo_Superior.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params_Fondo_Logo_Superior.addRule ( RelativeLayout.CENTER_HORIZONTAL);
		Fondo_Logo_Superior.setLayoutParams(params_Fondo_Logo_Superior);
		Fondo_Logo_Superior.setGravity(Gravity.CENTER_HORIZONTAL);
		Fondo_Visible.addView(Fondo_Logo_Superior);
		// Tapping either logo area dismisses the dialog, acting as a close control.
		Fondo_Logo_Superior.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View arg0) {
				me.dismiss();
			}
		});
		
		CacheImageView imageView_Logo_Superior=new CacheImageView(context);
		LinearLayout.LayoutParams lp_imageView_Logo_Superior = new LinearLayout.LayoutParams(Clase_Configuracion_Alertas_System_Message.getAncho_Fondo_Background(), (int) Clase_Configuracion_Alertas_System_Message.getAlto_Fondo_Logo_Superior());
		imageView_Logo_Superior.setLayoutParams(lp_imageView_Logo_Superior);
		Fondo_Logo_Superior.addView(imageView_Logo_Superior);

		Funciones_Utilidades.Obtener_Image_Template(context,imageView_Logo_Superior, 8, "NAVIGATION_BAR_LOGO", Utils.getTamanioImageDownload(3, context), Clase_Configuracion_Alertas_System_Message.getAncho_Fondo_Background(), (int) Clase_Configuracion_Alertas_System_Message.getAlto_Fondo_Logo_Superior(),0,0,4);

		
		
		LinearLayout Fondo_Logo_Inferior=new LinearLayout(context);
		RelativeLayout.LayoutParams params_Fondo_Logo_Inferior = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_System_Message.getAncho_Fondo_Background(),(int) Clase_Configuracion_Alertas_System_Message.getAlto_Fondo_Logo_Inferior());
		params_Fondo_Logo_Inferior.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		Fondo_Logo_Inferior.setLayoutParams(params_Fondo_Logo_Inferior);
		Fondo_Visible.addView(Fondo_Logo_Inferior);
		Fondo_Logo_Inferior.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View arg0) {
				me.dismiss();
			}
		});

		
		RelativeLayout Fondo_alerta=new RelativeLayout(context);
		RelativeLayout.LayoutParams params_Fondo_alerta = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_System_Message.getAncho_Fondo_Background(),Clase_Configuracion_Alertas_System_Message.getTamanio_Total_Alerta_Con_Bordes());
		Fondo_alerta.setLayoutParams(params_Fondo_alerta);
		// The rule is added after setLayoutParams but still applies, since it changes the same
		// params object the view holds.
		params_Fondo_alerta.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		Fondo_alerta.setPadding((int)Clase_Configuracion_Alertas_System_Message.getMargen_Borde(), (int)Clase_Configuracion_Alertas_System_Message.getMargen_Borde(), (int)Clase_Configuracion_Alertas_System_Message.getMargen_Borde(), (int)Clase_Configuracion_Alertas_System_Message.getMargen_Borde());
		Fondo_Visible.addView(Fondo_alerta);
		
		
		Funciones_Utilidades.Obtener_Image_Template(context,Fondo_alerta, 1, Clase_Configuracion_Alertas_System_Message.getKey_Imagen_Background(), Utils.getTamanioImageDownload(3, context), Clase_Configuracion_Alertas_System_Message.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_System_Message.getTamanio_Total_Alerta_Con_Bordes(),0,4);
		
		// Raised only when the configuration asks, so a logo can overlap the alert box that was
		// added after it; otherwise the later-added box draws on top.
		if(Clase_Configuracion_Alertas_System_Message.getLogo_Superior_Front()){
			Fondo_Logo_Superior.bringToFront();
		
		}
		
		if(Clase_Configuracion_Alertas_System_Message.getLogo_Inferior_Front()){
			Fondo_Logo_Inferior.bringToFront();
		}
		
		
		
		LinearLayout Fondo_Titulo=new LinearLayout(context);
		RelativeLayout.LayoutParams lp_Fondo_Titulo = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) Clase_Configuracion_Alertas_System_Message.getAlto_Fondo_Titulo());
		lp_Fondo_Titulo.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		Fondo_Titulo.setLayoutParams(lp_Fondo_Titulo);  
		// A fixed id lets the message block be placed BELOW the title inside the RelativeLayout;
		// it must stay unique among Fondo_alerta's children.
		Fondo_Titulo.setId(111);
		
		TextView textView_Titulo = new TextView(context);
		LinearLayout.LayoutParams lp_textView_Titulo = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		textView_Titulo.setLayoutParams(lp_textView_Titulo);
		Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_System_Message.getKey_Font_Titulo(), textView_Titulo,4, Gravity.CENTER, 0, 0, 0, 0);
		textView_Titulo.setText(title);
		Fondo_Titulo.addView(textView_Titulo);
		
		
		Fondo_alerta.addView(Fondo_Titulo);
		
	
		
		LinearLayout Fondo_Layout_Mensaje=new LinearLayout(context);
		RelativeLayout.LayoutParams lp_Fondo_Layout_Mensaje = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,  (int) Clase_Configuracion_Alertas_System_Message.getAlto_Fondo_Message());
		lp_Fondo_Layout_Mensaje.addRule(RelativeLayout.BELOW, Fondo_Titulo.getId());
		Fondo_Layout_Mensaje.setLayoutParams(lp_Fondo_Layout_Mensaje); 
		Fondo_alerta.addView(Fondo_Layout_Mensaje);
		
		
		LinearLayout ScrollView_Mensaje=new LinearLayout(context);
		LinearLayout.LayoutParams lp_ScrollView_Mensaje = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) Clase_Configuracion_Alertas_System_Message.getAlto_Fondo_Message());
		ScrollView_Mensaje.setLayoutParams(lp_ScrollView_Mensaje);  
		ScrollView_Mensaje.setOrientation(LinearLayout.VERTICAL);
		Fondo_Layout_Mensaje.addView(ScrollView_Mensaje);
		
		LinearLayout Fondo_Message=new LinearLayout(context);
		RelativeLayout.LayoutParams lp_Fondo_Message = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,  LayoutParams.WRAP_CONTENT);
		lp_Fondo_Message.setMargins(0, 0,0, (int) Clase_Configuracion_Alertas_System_Message.getAlto_Margen_Mensaje_Botones());
		lp_Fondo_Message.addRule(RelativeLayout.BELOW, Fondo_Titulo.getId());
		Fondo_Message.setLayoutParams(lp_Fondo_Message);  
		
		TextView textView_Message = new TextView(context);
		LinearLayout.LayoutParams lp_textView_Message = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) Clase_Configuracion_Alertas_System_Message.getAlto_Fondo_Message());
		textView_Message.setLayoutParams(lp_textView_Message);
		// The message is forced to one line and cut with an ellipsis at the end, so long text
		// never grows past getAlto_Fondo_Message().
		textView_Message.setSingleLine();
		textView_Message.setEllipsize(TextUtils.TruncateAt.END);
		Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_System_Message.getKey_Font_Mensaje(), textView_Message,4, Gravity.CENTER, 0, 0, 0, 0);
		textView_Message.setText(message);
		Fondo_Message.addView(textView_Message);
		
		ScrollView_Mensaje.addView(Fondo_Message);
		
		
		LinearLayout Fondo_Botones=new LinearLayout(context);
		RelativeLayout.LayoutParams lp_Fondo_Botones = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) Clase_Configuracion_Alertas_System_Message.getAlto_Fondo_Botones());
		lp_Fondo_Botones.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		Fondo_Botones.setLayoutParams(lp_Fondo_Botones);  
		Fondo_alerta.addView(Fondo_Botones);
		
		// Only the button list scrolls; when buttons exceed getAlto_Fondo_Botones() the extra ones
		// are reached by scrolling inside the fixed-height area.
		ScrollView  ScrollView_Botones=new ScrollView(context);
		android.widget.FrameLayout.LayoutParams  lp_ScrollView_Botones = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) Clase_Configuracion_Alertas_System_Message.getAlto_Fondo_Botones());
		ScrollView_Botones.setLayoutParams(lp_ScrollView_Botones); 
		Fondo_Botones.addView(ScrollView_Botones);
		ScrollView_Botones.addView(VistaArrayBotones_Multi_Share());
		Fondo_root.addView(Fondo_Visible);
		
		
		return Fondo_root;
	}

	
	public View VistaArrayBotones_Multi_Share(){
		

		
		LinearLayout Fondo_VistaArrayBotones=new LinearLayout(context);
		LinearLayout.LayoutParams params_Fondo_Fondo_VistaArrayBotones = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		Fondo_VistaArrayBotones.setLayoutParams(params_Fondo_Fondo_VistaArrayBotones);  
		Fondo_VistaArrayBotones.setOrientation(LinearLayout.VERTICAL);
		Fondo_VistaArrayBotones.setGravity(Gravity.LEFT);

		int pos=0;
		// The loop runs over Botones.size() but reads Array_Valores_Botones[pos], so the array
		// must hold at least as many keys as the map has entries, each one a key of Botones, or
		// the lookup throws or yields null.
		for(int i=0;i<this.Botones.size();i++) {
			pos=i;
			
			LinearLayout Fondo_Boton=new LinearLayout(context);
			LinearLayout.LayoutParams lp_Fondo_Boton = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) Clase_Configuracion_Alertas_System_Message.getAlto_Fondo_Boton());
			lp_Fondo_Boton.setMargins((int) Clase_Configuracion_Alertas_System_Message.getMargen_Laterales_Botones(),(int) Clase_Configuracion_Alertas_System_Message.getAlto_Margen_Mensaje_Botones(),(int) Clase_Configuracion_Alertas_System_Message.getMargen_Laterales_Botones(), 0);

			Fondo_Boton.setLayoutParams(lp_Fondo_Boton);  
			Fondo_Boton.setOrientation(LinearLayout.VERTICAL);
			Fondo_Boton.setGravity(Gravity.LEFT);
			
			
			Funciones_Utilidades.Obtener_Image_Template(context,Fondo_Boton, 2, Clase_Configuracion_Alertas_System_Message.getKey_Imagen_Button(), Utils.getTamanioImageDownload(3, context), (int) Clase_Configuracion_Alertas_System_Message.getAnchoBoton(), (int) Clase_Configuracion_Alertas_System_Message.getAlto_Fondo_Boton(),0,4);
			
			// Copied into finals after the try block because the click listener below captures
			// them; the temporaries can't be captured since they are reassigned inside the try.
			final int id_share;
			final String key_name_json;
			
			String key_tmp="";
			int id_share_tmp=0;
			try {
				
				// A null or malformed JSON value throws JSONException, which is only printed; the
				// button is still added with empty text and share id 0, so tapping it does
				// nothing.
				JSONObject json_info=new JSONObject(Botones.get(Array_Valores_Botones[pos]));

				if(json_info.has("id_name")){
					key_tmp=json_info.getString("id_name");
				}
				
				if(json_info.has("id_share")){
					id_share_tmp=json_info.getInt("id_share");
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
	
			
			key_name_json=key_tmp;
			id_share=id_share_tmp;
			
			
			Log.d("PRUEBA_JSON", "key_name_json: "+key_name_json);
			Log.d("PRUEBA_JSON", "identificador: "+identificador);
			Log.d("PRUEBA_JSON", "Array_Valores_Botones[pos]: "+Botones.get(Array_Valores_Botones[pos]));
			Log.d("PRUEBA_JSON", "POS: "+pos);
			
			
			Fondo_Boton.setOnClickListener(new OnClickListener() {	
				
				@Override
				public void onClick(View arg0) {
					// Every button shares the same info_response payload; only id_share differs
					// between them, so the button chooses the network, not the content shared.
					OpenShare(info_response,id_share);
				}
			});
			
			TextView textView_boton = new TextView(context);
			LinearLayout.LayoutParams lp_textView_boton = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			textView_boton.setLayoutParams(lp_textView_boton);
			Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_System_Message.getKey_Font_Button(), textView_boton,4, Gravity.CENTER, 0, 0, 0, 0);
			textView_boton.setText(key_name_json);
			Fondo_Boton.addView(textView_boton);
			
			
			// Swaps the button background between the focused and normal image while pressed
			Fondo_Boton.setOnTouchListener(new OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// ACTION_CANCEL is handled with ACTION_UP so the normal image comes back when
					// the finger slides off or the gesture is taken away; otherwise the focused
					// image would stay.
					if(event.getAction()==MotionEvent.ACTION_DOWN){
						Funciones_Utilidades.Obtener_Image_Template(context,Fondo_Boton, 2, Clase_Configuracion_Alertas_System_Message.getKey_Imagen_Button_foco(), Utils.getTamanioImageDownload(3, context), (int) Clase_Configuracion_Alertas_System_Message.getAnchoBoton(), (int) Clase_Configuracion_Alertas_System_Message.getAlto_Fondo_Boton(),0,0);
					}else if(event.getAction()==MotionEvent.ACTION_UP||event.getAction()==MotionEvent.ACTION_CANCEL){
						Funciones_Utilidades.Obtener_Image_Template(context,Fondo_Boton, 2, Clase_Configuracion_Alertas_System_Message.getKey_Imagen_Button(), Utils.getTamanioImageDownload(3, context), (int) Clase_Configuracion_Alertas_System_Message.getAnchoBoton(), (int) Clase_Configuracion_Alertas_System_Message.getAlto_Fondo_Boton(),0,0);
					}
					// Returning false leaves the event unconsumed so the click listener set above
					// still fires after the press image swap.
					return false;
				}
			});
			
	
			Fondo_VistaArrayBotones.addView(Fondo_Boton);
	
		}

		return Fondo_VistaArrayBotones;

	}
	
	
	/**
	 * Switch keys are the numeric "id_share" values parsed from each button's JSON; any other
	 * value, including the 0 a button gets when the key is absent or its JSON fails to parse,
	 * falls to default and does nothing, and the dialog then stays open.
	 */
	public void OpenShare(String info, final int identificador) {
		switch (identificador) {
		// Facebook
		case 9:
			// The dialog is dismissed before the payload is parsed, so a JSONException here closes
			// the alert with nothing shared.
			me.dismiss();
			try {
				
				JSONObject json=new JSONObject(info);
				String name="";
				String caption="";
				String desc="";
				String link="";
				String imagestr="";
				try {
					name=json.getString("name");
				} catch (Exception e) {}
				try {
					caption=json.getString("caption");
				} catch (Exception e) {}
				try {
					desc=json.getString("description");
				} catch (Exception e) {}
				try {
					link=json.getString("link");
				} catch (Exception e) {}
				try {
					imagestr=json.getString("picture");
				} catch (Exception e) {}
				
				// Caption is the fallback for both title and description, so a payload with only a
				// caption still yields a titled post.
				if(!Utils.checkStr(name)) name=caption;
				
				if(!Utils.checkStr(desc)) desc=caption;
				
				Logger.debugSR1_Basic("FACEBOOK", "OPEN SHARE name:"+name+" caption: "+caption+" linkpreapp: "+link+" image: "+imagestr);
				
				
				
				// Set when the link points to the app's store page or was replaced by the stored
				// app link; only then is name and description also sent as the quote.
				boolean cambiolink_quote = false;
				if(!Utils.checkStr(link)) {
					try{
						// getActivity() can return null once the fragment is detached, which this
						// catch turns into an empty link; reading also fails over to empty when
						// Login.LINK_APP was never stored.
						SharedPreferences userData = getActivity().getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
						link = userData.getString(Login.LINK_APP,"");
						cambiolink_quote = true;
					}catch (Exception e){
						link = "";
					}
	
				} else {
					if(link.contains("https://market.android.com/details?id=") || link.contains("https://play.google.com/store/apps/details?id=")) {
						cambiolink_quote = true;
					}
				}
				
				String quote="";
				// Quote builds as "name - desc" when both exist, e.g. name "Spa" and desc "Open
				// daily" give "Spa - Open daily"; with only one present it is used alone, with
				// neither it stays empty.
				if(cambiolink_quote && (Utils.checkStr(name) || Utils.checkStr(desc))) {
					if(Utils.checkStr(name)){
						quote = name;
						if(Utils.checkStr(desc)) quote+=" - "+desc;
					} else if(Utils.checkStr(desc)){
						quote = desc;
					}
				}
								
				// Empty imagestr or link still reach Uri.parse as empty strings rather than being
				// left unset on the builder.
				ShareLinkContent linkContent = new ShareLinkContent.Builder()
													.setContentTitle(name)
													.setImageUrl(Uri.parse(imagestr))
													.setContentDescription(desc)
													.setQuote(quote)
													.setContentUrl(Uri.parse(link))
													.build();
				FuncionesSocial.publicaFacebook(linkContent);
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		// Twitter
		case 10:
			me.dismiss();
			Log.d("TWITTER", "CARGANDO TwitterLoginDialogFragment");
			TwitterLoginDialogFragment mTwitterFragment = new TwitterLoginDialogFragment();
			mTwitterFragment.setContext(context);
			mTwitterFragment.setInfo(info);
		    mTwitterFragment.show(MenuManager.getMeFragmentManager(), "mTwitterFragment");
			break;
		// LinkedIn
		case 12:
			// Unlike the other cases, a log line comes before dismiss; the order has no effect on
			// behaviour.
			Log.d("LINKEDIN", "1");
			me.dismiss();
			Log.d("LINKEDIN", "CARGANDO Tipo_SHARED_LINKEDIN");
			LinkedinLoginDialogFragment mLinkedinFragment = new LinkedinLoginDialogFragment();
			mLinkedinFragment.setContext(context);
			mLinkedinFragment.setInfo(info);
		    mLinkedinFragment.show(MenuManager.getMeFragmentManager(), "tag");
			break;
		// Also opens the Twitter dialog
		case 14:
			me.dismiss();
			Log.d("TWITTER", "CARGANDO TwitterLoginDialogFragment");
			TwitterLoginDialogFragment mTwitterFragment1 = new TwitterLoginDialogFragment();
			mTwitterFragment1.setContext(context);
			mTwitterFragment1.setInfo(info);
		    mTwitterFragment1.show(MenuManager.getMeFragmentManager(), "mTwitterFragment");
			break;
		default:
			break;
		}
	}
	
	class MyComparator implements Comparator<String> {

		@Override
		public int compare(String lhs, String rhs) {
			// Compares keys as numbers, so "10" sorts after "9", where a plain String order would
			// put it first; any key that isn't numeric throws NumberFormatException.
			return Float.valueOf(lhs.toString()) .compareTo(Float.valueOf(rhs.toString()));
		}
	}
}
