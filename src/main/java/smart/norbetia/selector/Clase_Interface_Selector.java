/*
 * Builds full-screen Android view trees in code for a stay-code entry screen, several loading
 * splashes and two styles of hotel-picker carousel, most of them in a portrait and a landscape
 * variant. Every size is a fraction of Utils.getWidthDevice or Utils.getHeightDevice, and the
 * landscape variants swap the two. The stay-code builders store their code field and error line in
 * static fields, which PutErrorMessage and the Enter listeners read, so messages always reach the
 * screen built last. The landscape splashes and the second picker read the last hotel id from
 * SharedPreferences and, when one is stored, style the screen from that hotel's saved JSON node
 * instead of the one passed in. Each builder returns its root view for the caller to attach, and
 * results flow out only through Code_Demo.ReturnCodeDemo or
 * Listener_Complex_Selector.onResponseComplex.
 */
package smart.norbetia.selector;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;

import smart.norbetia.Login;
import smart.norbetia.R;
import smart.norbetia.gif.GifDecoderView;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.interfaces.Code_Demo;
import smart.norbetia.lib.FuncionesNodes;
import smart.norbetia.lib.FuncionesUtils;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.login.RecursosGraficosLogin;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.pageindicator.CirclePageIndicator;
import smart.norbetia.tools.Funciones_aux;
import smart.norbetia.views.Utils_componets_View;

/**
 * Builds the views for the stay-code, splash and hotel-selector screens in code, sizing every
 * element as a fraction of the device's width or height.
 */
public class Clase_Interface_Selector {

	
	/**
	 * Shared by both stay-code builders: each call replaces the field, so the Enter listeners and
	 * PutErrorMessage act on whichever code screen was built last.
	 */
	static EditText view_Edit_Code;
	/**
	 * Set by the stay-code builders; it stays null until one of them has run, and PutErrorMessage
	 * does nothing before then.
	 */
	static TextView view_text_Error;
	
	/**
	 * Shows a message under the code field. A null view or a message rejected by Utils.checkStr
	 * leaves the current text as it is.
	 */
	public static void PutErrorMessage(String mensaje){
		// Both checks must pass. Before any stay-code builder has run, the field is null and the
		// call does nothing. A string that Utils.checkStr rejects cannot clear an earlier message,
		// so the old text stays until an accepted message replaces it.
		if(view_text_Error != null && Utils.checkStr(mensaje)){
			// This changes a live view, so like any Android view update it has to run on the UI
			// thread that owns the screen.
			view_text_Error.setText(mensaje);
		}
	}
	
	
	/**
	 * Portrait stay-code screen with a logo, a code field, an Enter button and a red error line.
	 * The code typed in is handed to code_demo, and fm is used for the no-connection popup.
	 */
	public static View LoadViewStayCode(final Context context,final Code_Demo code_demo,final FragmentManager fm){
	
		// Top margin for the logo, 15% of height. For example, a 1920 px high screen gives 288.
		int magen_alto = (int) (Utils.getHeightDevice(context) * 0.15);
		
		// The field and the button are both 9% of the height tall. At 1920 px that is 1920 × 0.09
		// = 172.8, which the int cast truncates to 172.
		int height_edit_text = (int) (Utils.getHeightDevice(context) * 0.09);
		// The gap above the code field is 5% of the height, which is 96 px at 1920.
		int margen_edit_text_top = (int) (Utils.getHeightDevice(context) * 0.05);
		// The same 3% gap goes above the Enter button and above the error row: 1920 × 0.03 = 57.6,
		// truncated to 57.
		int margen_button_text_top = (int) (Utils.getHeightDevice(context) * 0.03);
		
		// The field and button are 80% of the width, with 10% margins on each side, so they fill
		// the width exactly. At 1080 px that is 864 + 108 + 108.
		int width_edit_text = (int) (Utils.getWidthDevice(context) * 0.8);
		// Each product is truncated separately, so the parts can fall a pixel or so short of the
		// width. At 1081 px, 864.8 and 108.1 become 864 and 108, which sum to 1080.
		int margen_button_edit_enter_left_right = (int) (Utils.getWidthDevice(context) * 0.1);
		
		// The root spans the whole screen, and the helper is given vertical centring gravity.
		// Everything visible is placed in the keyed container added next, not directly in this
		// root.
		LinearLayout view_Layout = (LinearLayout)Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT,context,Utils.getWidthDevice(context),Utils.getHeightDevice(context),Gravity.CENTER_VERTICAL);
		 // The drawable background goes on the root, so it sits under the full-size keyed
		 // container that is added on top of it.
		 view_Layout.setBackgroundResource(R.drawable.background_stay);
		
		 // This full-size container is looked up by the background-image key and mode constant.
		 // The logo, field, button and error row all go into it, and their add order sets their
		 // top-to-bottom order.
		 LinearLayout view_Layout_Background_ = (LinearLayout)Utils_componets_View.getView_Key(Utils_componets_View.VIEW_LINEARLAYOUT, context, Utils.getWidthDevice(context),Utils.getHeightDevice(context),
										          "STAY_SELECTOR_CODE_BACKGROUND_IMAGE", Utils_componets_View.BACKGROUND_PLUS_ORIGINAL_NA_NI_SFITXY_SIN_ADJUST);
		
		// The container is attached to the root before it has children. That is fine, because
		// later addView calls still change the same object the root already holds.
		view_Layout.addView(view_Layout_Background_);
		
		 
		// The logo box is as wide as the screen and 15% of the height tall, and it sits under the
		// 15% top margin. On a 1920 px screen it spans from 288 down to 576.
		CacheImageView view_logo = (CacheImageView)Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_CACHEIMAGEVIEW, context, Utils.getWidthDevice(context),(int)(Utils.getHeightDevice(context) * 0.15), "STAY_SELECTOR_CODE_LOGO_IMAGE", 
				 Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_FIT_CENTER, 0, magen_alto, 0, 0,android.view.Gravity.CENTER_HORIZONTAL| android.view.Gravity.CENTER_VERTICAL);
		// With adjustViewBounds, the image view may shrink its bounds to keep the drawable's
		// aspect ratio inside the box it was given.
		view_logo.setAdjustViewBounds(true);
		view_Layout_Background_.addView(view_logo);
		// The bundled drawable is assigned after the keyed creation and after the view is
		// attached, so it is what the logo shows unless a later load replaces it.
		view_logo.setImageResource(R.drawable.stay_logo_code_view);
		
		
		 // The white box for the field uses the width and height computed above, horizontal
		 // orientation, 10% side margins and a 5%-of-height top margin.
		 LinearLayout view_Layout_Background_Edit_Text_ = (LinearLayout)Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_LINEARLAYOUT, context, width_edit_text, height_edit_text ,
				 											  "STAY_SELECTOR_CODE_EDIT_TEXT_BACKGROUND_IMAGE", LinearLayout.HORIZONTAL, 
				 											  margen_button_edit_enter_left_right, margen_edit_text_top, margen_button_edit_enter_left_right, 0,Gravity.CENTER_HORIZONTAL);
		
		 view_Layout_Background_.addView(view_Layout_Background_Edit_Text_);
		 // The box is painted opaque white. The field's background is made transparent further
		 // down, so this white is what the user sees behind the typed code.
		 view_Layout_Background_Edit_Text_.setBackgroundColor(0xFFFFFFFF);
		
		 
		 // Assigned to the static field so the click listener and later calls read this field
		 // through the class, not a local copy.
		 view_Edit_Code = (EditText)Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_EDITEXT, context, "Insert your code",
				 													  width_edit_text, height_edit_text,null, 0xFFFFFFFF, 0, 0, 0, 0,
				 													  android.view.Gravity.CENTER_VERTICAL| android.view.Gravity.LEFT, null,
				 													  android.view.Gravity.CENTER_HORIZONTAL| android.view.Gravity.TOP,
				 										          1, true);
		 
		 // A transparent background lets the white container behind the field show through.
		 view_Edit_Code.setBackgroundColor(0x00000000);
		 // Typeface, colour, gravity and size are all set again after the helper returns, so these
		 // calls decide how the field looks, whatever the helper applied.
		 view_Edit_Code.setTypeface(Typeface.DEFAULT);
		 view_Edit_Code.setTextColor(Color.DKGRAY);
		 view_Edit_Code.setGravity(Gravity.CENTER);
		 // The size comes from obtener_tam_letra_relativo with a base of 14, one below the 15 used
		 // for the button and the error line.
		 view_Edit_Code.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context,14));
		 // The hint is the same text that was already passed to the helper.
		 view_Edit_Code.setHint("Insert your code");
		 // The near-black hint reads against the white box behind the transparent field.
		 view_Edit_Code.setHintTextColor(Color.parseColor("#181818"));
		 // The field is exactly the size of its white box, so it fills it with no visible border.
		 view_Layout_Background_Edit_Text_.addView(view_Edit_Code);
		 
		 
		 // The Enter container matches the field in width, height and side margins, which stacks
		 // it directly under the field with a 3% gap.
		 LinearLayout view_Layout_Background_Button_Enter = (LinearLayout)Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_LINEARLAYOUT, context, width_edit_text, height_edit_text ,
					"STAY_SELECTOR_CODE_BUTTON_ENTER_BACKGROUND_IMAGE", LinearLayout.HORIZONTAL,
					margen_button_edit_enter_left_right, margen_button_text_top, margen_button_edit_enter_left_right, 0,Gravity.CENTER_HORIZONTAL);
			
		 view_Layout_Background_.addView(view_Layout_Background_Button_Enter);
		 // Opaque black is set after creation, so it replaces whatever background the keyed lookup
		 // applied.
		 view_Layout_Background_Button_Enter.setBackgroundColor(0xFF000000);
		 
		 
		 // The label is as large as its container and is the view that gets the click listener, so
		 // the whole black bar responds to taps.
		 TextView view_text_Enter_Button = (TextView)Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, "Enter",
						 													  width_edit_text, height_edit_text,null, 0xFFFFFFFF, 0, 0, 0, 0,
						 													  android.view.Gravity.CENTER_HORIZONTAL| android.view.Gravity.CENTER_VERTICAL, null,
						 													  android.view.Gravity.CENTER_HORIZONTAL| android.view.Gravity.CENTER_VERTICAL,
						 										          1, true);
		 
		 // The label is attached before it is styled. This works because each setter redraws the
		 // live view.
		 view_Layout_Background_Button_Enter.addView(view_text_Enter_Button);
		 view_text_Enter_Button.setTypeface(Typeface.DEFAULT);
		 view_text_Enter_Button.setText("Enter");
		 view_text_Enter_Button.setGravity(Gravity.CENTER);
		 // The button text uses a relative base of 15.
		 view_text_Enter_Button.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context,15));
		 view_text_Enter_Button.setTextColor(0xFFFFFFFF);
		 
		 // A button press does nothing when the field is empty. Any exception raised here is
		 // swallowed, so a failure shows nothing to the user.
		 view_text_Enter_Button.setOnClickListener(new View.OnClickListener() {
				
				// The listener closes over the final context, code_demo and fm parameters of this
				// builder call.
				@Override
				public void onClick(View arg0) {
				
					// One try block covers the connection check, the keyboard hiding and the
					// callback, so a failure in any of them stops the rest quietly.
					try {
						// The connection check comes first, so without a network a popup is shown
						// and the code is never sent.
						if(Funciones_aux.NoHayConexion(context)){
				    		 // The popup's title is the app name from Utils.getNameApp, and it is
				    		 // shown through the FragmentManager passed to the builder.
				    		 FuncionesUtils.createPopupOKGeneric(context, fm, Utils.getNameApp(context), "No connection");
				    		 // Returning here means a press without a connection never reads the
				    		 // field.
				    		 return;
				    	}
						
						// This reads the static field, so it always sees the field of whichever
						// builder ran last. Only the length is checked: "   " has length 3 and is
						// sent as is.
						if(view_Edit_Code!=null && view_Edit_Code.getText().toString().length() > 0){
							// The cast needs the context to be an Activity. If it isn't, the
							// exception is caught below and ReturnCodeDemo is not called.
							Almacen_Navegacion.hideKeyboard((Activity)context);
							// The whole entered code is written to the debug log under the tag
							// STAY_APP.
							Logger.debugSR1_Full("STAY_APP", "view_Edit_Code.getText().toString(): " + view_Edit_Code.getText().toString(), "");
							// The raw text is handed over untrimmed. getText() is read again here
							// rather than held in a local variable.
							code_demo.ReturnCodeDemo(view_Edit_Code.getText().toString());
						}
					} catch (Exception e) {
						
					}
				}
			});
		 
		 
		 // The error row uses the same side margins as the button and sits directly under it.
		 LinearLayout view_Layout_Error = (LinearLayout)Utils_componets_View.getView_MargenAlign(Utils_componets_View.VIEW_LINEARLAYOUT, context, 
				 																	LinearLayout.LayoutParams.WRAP_CONTENT, height_edit_text, margen_button_edit_enter_left_right, margen_button_text_top, 
				 																	margen_button_edit_enter_left_right, 0,Gravity.CENTER_HORIZONTAL| Gravity.TOP);
					
		 // The error row is added to the same container after the button, so the column reads
		 // logo, field, button, error.
		 view_Layout_Background_.addView(view_Layout_Error);
		 
		 // This replaces the static error view, so from now on PutErrorMessage writes here. The
		 // "Enter" text given to the helper is only a placeholder, cleared a few lines below.
		 view_text_Error = (TextView)Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, "Enter",
				 												  width_edit_text, height_edit_text,null, 0xFFFFFFFF, 0, 0, 0, 0,
				 														  Gravity.CENTER, null,
				 														  Gravity.CENTER,
 		 														  1, true);
		 
		 // The label is sized like the field but sits in a row whose width is WRAP_CONTENT, so the
		 // row takes the label's width.
		 view_Layout_Error.addView(view_text_Error);
		 view_text_Error.setTypeface(Typeface.DEFAULT);
		 // The text starts empty and is filled later through PutErrorMessage.
		 view_text_Error.setText("");
		 view_text_Error.setGravity(Gravity.CENTER);
		 view_text_Error.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context,15));
		 // The red colour marks the line as an error. Only PutErrorMessage ever puts text in it.
		 view_text_Error.setTextColor(0xFFFF0000);
		 
		 
		// The root is returned, but the static fields still point into this tree for as long as no
		// other stay-code builder runs.
		return view_Layout;
	
	}
	
	/**
	 * Landscape version of LoadViewStayCode. Every width is taken from getHeightDevice and every
	 * height from getWidthDevice, because these values are read in portrait terms.
	 */
	public static View LoadViewStayCodeHorizontal(final Context context,final Code_Demo code_demo,final FragmentManager fm){
		
		// The width value now drives the vertical sizes. A width value of 1080 gives a top margin
		// of 162 px for the logo.
		int magen_alto = (int) (Utils.getWidthDevice(context) * 0.15);
		
		// Vertical sizes use larger shares than in portrait: 12% for the field (129 at 1080), 9%
		// above it (97) and 7% above the button (75).
		int height_edit_text = (int) (Utils.getWidthDevice(context) * 0.12);
		int margen_edit_text_top = (int) (Utils.getWidthDevice(context) * 0.09);
		int margen_button_text_top = (int) (Utils.getWidthDevice(context) * 0.07);
		
		// The field is 60% of the height dimension, with 20% margins on each side, which together
		// make 100%.
		int width_edit_text = (int) (Utils.getHeightDevice(context) * 0.6);
		// Each side margin is 20% of the height value. At 1920 that gives 384 + 1152 + 384 = 1920
		// for the two margins and the field.
		int margen_button_edit_enter_left_right = (int) (Utils.getHeightDevice(context) * 0.2);
		
		// The root's width argument is the height value and its height argument is the width
		// value, which matches the landscape swap used for every size here.
		LinearLayout view_Layout = (LinearLayout)Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT,context,Utils.getHeightDevice(context),Utils.getWidthDevice(context),Gravity.CENTER_VERTICAL);
		 view_Layout.setBackgroundResource(R.drawable.background_stay);
		
		 // The background container takes the same swapped size as the root, so it covers the root
		 // completely.
		 LinearLayout view_Layout_Background_ = (LinearLayout)Utils_componets_View.getView_Key(Utils_componets_View.VIEW_LINEARLAYOUT, context, Utils.getHeightDevice(context),Utils.getWidthDevice(context),
										          "STAY_SELECTOR_CODE_BACKGROUND_IMAGE", Utils_componets_View.BACKGROUND_PLUS_ORIGINAL_NA_NI_SFITXY_SIN_ADJUST);
		
		view_Layout.addView(view_Layout_Background_);
		
		 
		// The logo box spans the full swapped width, and its height is 15% of the width value.
		CacheImageView view_logo = (CacheImageView)Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_CACHEIMAGEVIEW, context, Utils.getHeightDevice(context),(int)(Utils.getWidthDevice(context) * 0.15), "STAY_SELECTOR_CODE_LOGO_IMAGE", 
				 Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_FIT_CENTER, 0, magen_alto, 0, 0,android.view.Gravity.CENTER_HORIZONTAL| android.view.Gravity.CENTER_VERTICAL);
		view_logo.setAdjustViewBounds(true);
		view_Layout_Background_.addView(view_logo);
		view_logo.setImageResource(R.drawable.stay_logo_code_view);
		
		
		 LinearLayout view_Layout_Background_Edit_Text_ = (LinearLayout)Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_LINEARLAYOUT, context, width_edit_text, height_edit_text ,
				 											  "STAY_SELECTOR_CODE_EDIT_TEXT_BACKGROUND_IMAGE", LinearLayout.HORIZONTAL, 
				 											  margen_button_edit_enter_left_right, margen_edit_text_top, margen_button_edit_enter_left_right, 0,Gravity.CENTER_HORIZONTAL);
		
		 view_Layout_Background_.addView(view_Layout_Background_Edit_Text_);
		 // The white box and the transparent field inside it work the same way as in the portrait
		 // layout.
		 view_Layout_Background_Edit_Text_.setBackgroundColor(0xFFFFFFFF);
		
		 
		 // Reassigning the static field makes this landscape field the one that PutErrorMessage
		 // and both Enter listeners read from now on.
		 view_Edit_Code = (EditText)Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_EDITEXT, context, "Insert your code",
				 													  width_edit_text, height_edit_text,null, 0xFFFFFFFF, 0, 0, 0, 0,
				 													  android.view.Gravity.CENTER_VERTICAL| android.view.Gravity.LEFT, null,
				 													  android.view.Gravity.CENTER_HORIZONTAL| android.view.Gravity.TOP,
				 										          1, true);
		 
		 view_Edit_Code.setBackgroundColor(0x00000000);
		 view_Edit_Code.setTypeface(Typeface.DEFAULT);
		 view_Edit_Code.setTextColor(Color.DKGRAY);
		 view_Edit_Code.setGravity(Gravity.CENTER);
		 view_Edit_Code.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context,14));
		 view_Edit_Code.setHint("Insert your code");
		 view_Edit_Code.setHintTextColor(Color.parseColor("#181818"));
		 view_Layout_Background_Edit_Text_.addView(view_Edit_Code);
		 
		 
		 LinearLayout view_Layout_Background_Button_Enter = (LinearLayout)Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_LINEARLAYOUT, context, width_edit_text, height_edit_text ,
					"STAY_SELECTOR_CODE_BUTTON_ENTER_BACKGROUND_IMAGE", LinearLayout.HORIZONTAL,
					margen_button_edit_enter_left_right, margen_button_text_top, margen_button_edit_enter_left_right, 0,Gravity.CENTER_HORIZONTAL);
			
		 view_Layout_Background_.addView(view_Layout_Background_Button_Enter);
		 view_Layout_Background_Button_Enter.setBackgroundColor(0xFF000000);
		 
		 
		 TextView view_text_Enter_Button = (TextView)Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, "Enter",
						 													  width_edit_text, height_edit_text,null, 0xFFFFFFFF, 0, 0, 0, 0,
						 													  android.view.Gravity.CENTER_HORIZONTAL| android.view.Gravity.CENTER_VERTICAL, null,
						 													  android.view.Gravity.CENTER_HORIZONTAL| android.view.Gravity.CENTER_VERTICAL,
						 										          1, true);
		 
		 view_Layout_Background_Button_Enter.addView(view_text_Enter_Button);
		 view_text_Enter_Button.setTypeface(Typeface.DEFAULT);
		 view_text_Enter_Button.setText("Enter");
		 view_text_Enter_Button.setGravity(Gravity.CENTER);
		 view_text_Enter_Button.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context,15));
		 view_text_Enter_Button.setTextColor(0xFFFFFFFF);
		 
		 // This listener runs the same connection check and empty check as the portrait one and
		 // reads the same static field.
		 view_text_Enter_Button.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
				
					try {
						// Without a connection the popup shows and nothing is sent.
						if(Funciones_aux.NoHayConexion(context)){
				    		 FuncionesUtils.createPopupOKGeneric(context, fm, Utils.getNameApp(context), "No connection");
				    		 return;
				    	}
						
						// Unlike the portrait version, this path does not hide the keyboard before
						// sending the code.
						if(view_Edit_Code!=null && view_Edit_Code.getText().toString().length() > 0){
				
							Logger.debugSR1_Full("STAY_APP", "view_Edit_Code.getText().toString(): " + view_Edit_Code.getText().toString(), "");
							// The code goes to code_demo just as the portrait version sends it,
							// untrimmed.
							code_demo.ReturnCodeDemo(view_Edit_Code.getText().toString());
						}
					} catch (Exception e) {
						
					}
				}
			});
		 
		 
		 // The error row uses the landscape margins, so it lines up under the button exactly as in
		 // portrait.
		 LinearLayout view_Layout_Error = (LinearLayout)Utils_componets_View.getView_MargenAlign(Utils_componets_View.VIEW_LINEARLAYOUT, context, 
				 																	LinearLayout.LayoutParams.WRAP_CONTENT, height_edit_text, margen_button_edit_enter_left_right, margen_button_text_top, 
				 																	margen_button_edit_enter_left_right, 0,Gravity.CENTER_HORIZONTAL| Gravity.TOP);
					
		 view_Layout_Background_.addView(view_Layout_Error);
		 
		 // This overwrites the static error view, so messages now appear on this landscape screen.
		 view_text_Error = (TextView)Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, "Enter",
				 												  width_edit_text, height_edit_text,null, 0xFFFFFFFF, 0, 0, 0, 0,
				 														  Gravity.CENTER, null,
				 														  Gravity.CENTER,
 		 														  1, true);
		 
		 view_Layout_Error.addView(view_text_Error);
		 view_text_Error.setTypeface(Typeface.DEFAULT);
		 view_text_Error.setText("");
		 view_text_Error.setGravity(Gravity.CENTER);
		 view_text_Error.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context,15));
		 // The red text and the empty start are the same as in portrait.
		 view_text_Error.setTextColor(0xFFFF0000);
		 
		 
		// As in portrait, the static fields keep pointing at this tree after the method returns.
		return view_Layout;
	
	}
	
	
	/**
	 * Portrait loading screen: a black base, a keyed background, an animated "waves.gif", a wait
	 * text and a logo, all styled from nodo_precarga.
	 */
	public static View LoadViewComplexSplash(Context context, JsonNode nodo_precarga){
		// The loader strip is 40% of the width: 432 px at 1080.
		int width_loading =  (int) (Utils.getWidthDevice(context) * 0.4);
		// A 30% margin on each side of the 40% wide loader centres it: 0.3 + 0.4 + 0.3 = 1.0.
		int margen_width_loading =  (int) (Utils.getWidthDevice(context) * 0.3);
		// The loader is 6% of the height tall: 1920 × 0.06 = 115.2, truncated to 115.
		int height_loading =  (int) (Utils.getHeightDevice(context) * 0.06);
		
		// The wait-text box is 15% of the height tall (288 at 1920) and 70% of the width wide (756
		// at 1080).
		int height_text =  (int) (Utils.getHeightDevice(context) * 0.15);
		int width_text =  (int) (Utils.getWidthDevice(context) * 0.7);
		// The text is 70% wide with 15% margins on each side, so it is centred.
		int margen_width_text_left_right =  (int) (Utils.getWidthDevice(context) * 0.15);
		
		// The logo is 20% of the height by 20% of the width, so on a 1080 × 1920 screen it is 384
		// × 216 and not square.
		int height_logo =  (int) (Utils.getHeightDevice(context) * 0.2);
		int width_logo =  (int) (Utils.getWidthDevice(context) * 0.2);
		// Measured against the logo width alone, these side margins centre it: 0.4 + 0.2 + 0.4 =
		// 1.0.
		int margen_width_logo_left_right =  (int) (Utils.getWidthDevice(context) * 0.4);
		// The loader sits 30% of the height below the top edge, which is 576 px at 1920.
		int margen_top_loading =  (int) (Utils.getHeightDevice(context) * 0.3);
		// The logo row has a 15% top margin, counted from the bottom of the text box above it.
		int margen_top_logo =  (int) (Utils.getHeightDevice(context) * 0.15);
		
		// The base gets no gravity argument and a plain black colour. Everything else sits inside
		// the keyed layout added next.
		LinearLayout view_Layout_fondo = (LinearLayout)Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT,context,Utils.getWidthDevice(context),Utils.getHeightDevice(context));
		view_Layout_fondo.setBackgroundColor(0xFF000000);
		
		// The keyed background here uses the medium-size mode constant, while the stay-code screen
		// uses the original-size one.
		LinearLayout view_Layout = (LinearLayout)Utils_componets_View.getView_Key(Utils_componets_View.VIEW_LINEARLAYOUT, context, Utils.getWidthDevice(context),Utils.getHeightDevice(context),
		          "VIEW_LOADINDG_COMPLEX_LIST_BACKGROUND_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY_SIN_ADJUST);
		
		view_Layout_fondo.addView(view_Layout);
		 
		
		// The loader row has only side margins and a top margin, so the text row that follows
		// starts right below it.
		LinearLayout view_Layout_Loading = (LinearLayout)Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT, context, width_loading,height_loading,
					 margen_width_loading,margen_top_loading, margen_width_loading,0);
		
		view_Layout.addView(view_Layout_Loading);
		
		
	     // The stream is declared outside the try block so that it is still in scope when the
	     // GifDecoderView is constructed below.
	     InputStream stream = null;
	           try {
	               // If the asset can't be opened, only the stack trace is printed and the GIF
	               // view receives a null stream.
	               stream = context.getAssets().open("waves.gif");
	           } catch (IOException e) {
	               e.printStackTrace();
	           }
	           
	           // The decoder view is created from the asset stream and has its size set next.
	           GifDecoderView view = new GifDecoderView(context, stream);
	           
	           	// The GIF view gets the same width and height as its row, so it fills the row
	           	// exactly.
	           	LinearLayout.LayoutParams lp_param_loading = new LinearLayout.LayoutParams(width_loading,height_loading);
	           	view.setLayoutParams(lp_param_loading);
	           	view_Layout_Loading.addView(view);
	     
	    // The text row has 15% side margins and no top margin, so it starts right under the
	    // loader.
	    LinearLayout view_Layout_text = (LinearLayout)Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT, context, width_text,height_text,
	     					 margen_width_text_left_right,0, margen_width_text_left_right,0);
				
	    view_Layout.addView(view_Layout_text);
	    	 
	    	// This TextView is built directly instead of through the view helper, because
	    	// Pon_Atributos_texto_Full_Precarga applies both its text and its style from the node.
	    	TextView view_text_Splash = new TextView(context);
			LinearLayout.LayoutParams lp_view_text_Splash = new LinearLayout.LayoutParams(width_text,height_text);
			// Zero margins are set on purpose: the side spacing comes from the row's own margins.
			lp_view_text_Splash.setMargins(0, 0, 0, 0);
			view_text_Splash.setLayoutParams(lp_view_text_Splash);
			// The wait text is looked up in nodo_precarga by its key. The helper then applies it
			// with the font key, the value 4, centred gravity and four zero trailing values.
			Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(nodo_precarga, Funciones_Utilidades.Obtener_String_Key_Precarga(context, "VIEW_LOADINDG_COMPLEX_LIST_TEXT_WAIT", nodo_precarga), 
																					context, "VIEW_LOADINDG_COMPLEX_LIST_TEXT_FONT", view_text_Splash,
																					4,Gravity.CENTER_HORIZONTAL| Gravity.CENTER,
																					0,0,0,0);
			
			view_Layout_text.addView(view_text_Splash);
	
			// The row is four logo widths wide, while the logo inside it is only one logo width.
			LinearLayout view_Layout_logo = (LinearLayout)Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT, context, width_logo*4,height_logo,
			     					margen_width_logo_left_right,margen_top_logo,margen_width_logo_left_right,0);
					
			view_Layout.addView(view_Layout_logo);
			    	
			// Unlike the stay-code logo, this one gets no bundled drawable, so what it shows
			// depends only on the key lookup.
			CacheImageView view_logo = (CacheImageView)Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_CACHEIMAGEVIEW, context, width_logo,height_logo, "VIEW_LOADINDG_COMPLEX_LIST_LOGO_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_FIT_CENTER,0,0,0,0,Gravity.CENTER_HORIZONTAL| Gravity.CENTER_VERTICAL);
			view_logo.setAdjustViewBounds(true);
			view_Layout_logo.addView(view_logo);
		
		// The black base is returned, not the keyed layout, so the caller attaches the outermost
		// view.
		return view_Layout_fondo;
	}
	
	
	/**
	 * Same layout as LoadViewComplexSplash. The only difference is a red base instead of a black
	 * one.
	 */
	public static View LoadViewComplexSplashTest(Context context, JsonNode nodo_precarga){
		// Every size matches LoadViewComplexSplash, so the two screens line up exactly. A change
		// to one has to be copied to the other to keep them alike.
		int width_loading =  (int) (Utils.getWidthDevice(context) * 0.4);
		int margen_width_loading =  (int) (Utils.getWidthDevice(context) * 0.3);
		int height_loading =  (int) (Utils.getHeightDevice(context) * 0.06);
		
		int height_text =  (int) (Utils.getHeightDevice(context) * 0.15);
		int width_text =  (int) (Utils.getWidthDevice(context) * 0.7);
		int margen_width_text_left_right =  (int) (Utils.getWidthDevice(context) * 0.15);
		
		int height_logo =  (int) (Utils.getHeightDevice(context) * 0.2);
		int width_logo =  (int) (Utils.getWidthDevice(context) * 0.2);
		int margen_width_logo_left_right =  (int) (Utils.getWidthDevice(context) * 0.4);
		int margen_top_loading =  (int) (Utils.getHeightDevice(context) * 0.3);
		int margen_top_logo =  (int) (Utils.getHeightDevice(context) * 0.15);
		
		LinearLayout view_Layout_fondo = (LinearLayout)Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT,context,Utils.getWidthDevice(context),Utils.getHeightDevice(context));
		// This red base is the only line that differs from LoadViewComplexSplash.
		view_Layout_fondo.setBackgroundColor(0xFFFF0000);
		
		LinearLayout view_Layout = (LinearLayout)Utils_componets_View.getView_Key(Utils_componets_View.VIEW_LINEARLAYOUT, context, Utils.getWidthDevice(context),Utils.getHeightDevice(context),
		          "VIEW_LOADINDG_COMPLEX_LIST_BACKGROUND_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY_SIN_ADJUST);
		
		view_Layout_fondo.addView(view_Layout);
		 
		
		LinearLayout view_Layout_Loading = (LinearLayout)Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT, context, width_loading,height_loading,
					 margen_width_loading,margen_top_loading, margen_width_loading,0);
		
		view_Layout.addView(view_Layout_Loading);
		
		
	     // The asset is opened here in the same way, and a failed open leaves the stream null.
	     InputStream stream = null;
	           try {
	               stream = context.getAssets().open("waves.gif");
	           } catch (IOException e) {
	               e.printStackTrace();
	           }
	           
	           GifDecoderView view = new GifDecoderView(context, stream);
	           
	           	LinearLayout.LayoutParams lp_param_loading = new LinearLayout.LayoutParams(width_loading,height_loading);
	           	view.setLayoutParams(lp_param_loading);
	           	view_Layout_Loading.addView(view);
	     
	    LinearLayout view_Layout_text = (LinearLayout)Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT, context, width_text,height_text,
	     					 margen_width_text_left_right,0, margen_width_text_left_right,0);
				
	    view_Layout.addView(view_Layout_text);
	    	 
	    	TextView view_text_Splash = new TextView(context);
			LinearLayout.LayoutParams lp_view_text_Splash = new LinearLayout.LayoutParams(width_text,height_text);
			lp_view_text_Splash.setMargins(0, 0, 0, 0);
			view_text_Splash.setLayoutParams(lp_view_text_Splash);
			// The same text key, font key and trailing values as the portrait splash are used.
			Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(nodo_precarga, Funciones_Utilidades.Obtener_String_Key_Precarga(context, "VIEW_LOADINDG_COMPLEX_LIST_TEXT_WAIT", nodo_precarga), 
																					context, "VIEW_LOADINDG_COMPLEX_LIST_TEXT_FONT", view_text_Splash,
																					4,Gravity.CENTER_HORIZONTAL| Gravity.CENTER,
																					0,0,0,0);
			
			view_Layout_text.addView(view_text_Splash);
	
			LinearLayout view_Layout_logo = (LinearLayout)Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT, context, width_logo*4,height_logo,
			     					margen_width_logo_left_right,margen_top_logo,margen_width_logo_left_right,0);
					
			view_Layout.addView(view_Layout_logo);
			    	
			CacheImageView view_logo = (CacheImageView)Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_CACHEIMAGEVIEW, context, width_logo,height_logo, "VIEW_LOADINDG_COMPLEX_LIST_LOGO_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_FIT_CENTER,0,0,0,0,Gravity.CENTER_HORIZONTAL| Gravity.CENTER_VERTICAL);
			view_logo.setAdjustViewBounds(true);
			view_Layout_logo.addView(view_logo);
		
		// As in the portrait splash, the outermost base is returned.
		return view_Layout_fondo;
	}
	
	
/**
 * Landscape loading screen. Widths and heights are swapped the same way as in
 * LoadViewStayCodeHorizontal, and the style node may be replaced by the stored data of the last
 * hotel.
 */
public static View LoadViewComplexSplash_Horizontal(Context context, JsonNode nodo_precarga){
		// The loader is 40% of the height value wide (768 at 1920), with 30% side margins: 576 +
		// 768 + 576 = 1920.
		int width_loading =  (int) (Utils.getHeightDevice(context) * 0.4);
		int margen_width_loading =  (int) (Utils.getHeightDevice(context) * 0.3);
		// The loader is 6% of the width value tall: 1080 × 0.06 = 64.8, truncated to 64.
		int height_loading =  (int) (Utils.getWidthDevice(context) * 0.06);
		
		int height_text =  (int) (Utils.getWidthDevice(context) * 0.15);
		// The text box is 70% of the height value wide and 15% of the width value tall: 1344 × 162
		// for 1080 × 1920.
		int width_text =  (int) (Utils.getHeightDevice(context) * 0.7);
		int margen_width_text_left_right =  (int) (Utils.getHeightDevice(context) * 0.15);
		
		// Unlike the other heights in this method, the logo height comes from the height value, so
		// the logo is square: 384 × 384 at 1920.
		int height_logo =  (int) (Utils.getHeightDevice(context) * 0.2);
		int width_logo =  (int) (Utils.getHeightDevice(context) * 0.2);
		int margen_width_logo_left_right =  (int) (Utils.getHeightDevice(context) * 0.4);
		// The loader's top margin is 20% of the width value, which is 216 at 1080.
		int margen_top_loading =  (int) (Utils.getWidthDevice(context) * 0.2);
		int margen_top_logo =  (int) (Utils.getWidthDevice(context) * 0.15);
		
		String string_ultimo_hotel;
		
		// "0" is the default and means no hotel was stored. In that case the nodo_precarga passed
		// in is kept.
		SharedPreferences ultimo_hotel = context.getSharedPreferences(Login.ULTIMO_HOTEL_SHARE,Context.MODE_MULTI_PROCESS);
		// MODE_MULTI_PROCESS is passed when the preferences are opened. The default "0" comes back
		// when no id is stored under ULTIMO_HOTEL_LOAD.
		string_ultimo_hotel = ultimo_hotel.getString(Login.ULTIMO_HOTEL_LOAD, "0");
		// If loading or parsing the stored hotel fails, the exception is swallowed and the
		// nodo_precarga passed in is still used.
		try{
			// Any other id, even one with no saved node, goes on to the load. A failure there
			// falls into the empty catch.
			if(!string_ultimo_hotel.equals("0")){
				// The saved JSON text for the hotel is read by its id from the store named
				// "hotel_node_shared".
				String info_node = FuncionesNodes.loadSharedHotels(context, "hotel_node_shared", string_ultimo_hotel);
			    ObjectMapper mapper = new ObjectMapper();
				// Java passes references by value, so reassigning the parameter changes only this
				// method's copy. The caller's node is left untouched.
				nodo_precarga = mapper.readTree(info_node);
			}
		}catch(Exception e){
			
		}
		
		// The base and the background are built with width then height, with no swap, unlike every
		// other size in this method.
		LinearLayout view_Layout_fondo = (LinearLayout)Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT,context,Utils.getWidthDevice(context),Utils.getHeightDevice(context));
		view_Layout_fondo.setBackgroundColor(0xFF000000);
		
		LinearLayout view_Layout = (LinearLayout)Utils_componets_View.getView_Key(Utils_componets_View.VIEW_LINEARLAYOUT, context, Utils.getWidthDevice(context),Utils.getHeightDevice(context),
		          "VIEW_LOADINDG_COMPLEX_LIST_BACKGROUND_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY_SIN_ADJUST);
		
		view_Layout_fondo.addView(view_Layout);
		 
		
		// The loader row has swapped-dimension side margins and its top margin.
		LinearLayout view_Layout_Loading = (LinearLayout)Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT, context, width_loading,height_loading,
					 margen_width_loading,margen_top_loading, margen_width_loading,0);
		
		view_Layout.addView(view_Layout_Loading);
		
		
	     InputStream stream = null;
	           try {
	               stream = context.getAssets().open("waves.gif");
	           } catch (IOException e) {
	               e.printStackTrace();
	           }
	           
	           // The decoder view is built from the asset stream and sized to match the loader
	           // row.
	           GifDecoderView view = new GifDecoderView(context, stream);
	           
	           	LinearLayout.LayoutParams lp_param_loading = new LinearLayout.LayoutParams(width_loading,height_loading);
	           	view.setLayoutParams(lp_param_loading);
	           	view_Layout_Loading.addView(view);
	     
	    // The text row's width and margins come from the height value, so the row is centred
	    // across that dimension.
	    LinearLayout view_Layout_text = (LinearLayout)Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT, context, width_text,height_text,
	     					 margen_width_text_left_right,0, margen_width_text_left_right,0);
				
	    view_Layout.addView(view_Layout_text);
	    	 
	    	TextView view_text_Splash = new TextView(context);
			// The text view takes the full text-box size and zero margins. The row's margins do
			// the centring.
			LinearLayout.LayoutParams lp_view_text_Splash = new LinearLayout.LayoutParams(width_text,height_text);
			lp_view_text_Splash.setMargins(0, 0, 0, 0);
			view_text_Splash.setLayoutParams(lp_view_text_Splash);
			// The sixth trailing argument is 1 here, unlike the portrait splash, which passes 0.
			Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(nodo_precarga, Funciones_Utilidades.Obtener_String_Key_Precarga(context, "VIEW_LOADINDG_COMPLEX_LIST_TEXT_WAIT", nodo_precarga), 
																					context, "VIEW_LOADINDG_COMPLEX_LIST_TEXT_FONT", view_text_Splash,
																					4,Gravity.CENTER_HORIZONTAL| Gravity.CENTER,
																					0,1,0,0);
			
			view_Layout_text.addView(view_text_Splash);
	
			// The logo row is four logo widths wide, just as in portrait, with 40% side margins
			// taken from the height value.
			LinearLayout view_Layout_logo = (LinearLayout)Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT, context, width_logo*4,height_logo,
			     					margen_width_logo_left_right,margen_top_logo,margen_width_logo_left_right,0);
					
			view_Layout.addView(view_Layout_logo);
			    	
			// The logo image is looked up by key from the loading-screen logo key. No bundled
			// drawable is set.
			CacheImageView view_logo = (CacheImageView)Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_CACHEIMAGEVIEW, context, width_logo,height_logo, "VIEW_LOADINDG_COMPLEX_LIST_LOGO_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_FIT_CENTER,0,0,0,0,Gravity.CENTER_HORIZONTAL| Gravity.CENTER_VERTICAL);
			view_logo.setAdjustViewBounds(true);
			view_Layout_logo.addView(view_logo);
		
		// The black base is returned as the root.
		return view_Layout_fondo;
	}

/**
 * Same as LoadViewComplexSplash_Horizontal, including the override of the style node with the last
 * stored hotel.
 */
public static View LoadViewComplexSplash_HorizontalLobby(Context context, JsonNode nodo_precarga){
	// The body matches LoadViewComplexSplash_Horizontal line for line, so every size is the same
	// as there.
	int width_loading =  (int) (Utils.getHeightDevice(context) * 0.4);
	int margen_width_loading =  (int) (Utils.getHeightDevice(context) * 0.3);
	int height_loading =  (int) (Utils.getWidthDevice(context) * 0.06);
	
	int height_text =  (int) (Utils.getWidthDevice(context) * 0.15);
	int width_text =  (int) (Utils.getHeightDevice(context) * 0.7);
	int margen_width_text_left_right =  (int) (Utils.getHeightDevice(context) * 0.15);
	
	int height_logo =  (int) (Utils.getHeightDevice(context) * 0.2);
	int width_logo =  (int) (Utils.getHeightDevice(context) * 0.2);
	int margen_width_logo_left_right =  (int) (Utils.getHeightDevice(context) * 0.4);
	int margen_top_loading =  (int) (Utils.getWidthDevice(context) * 0.2);
	int margen_top_logo =  (int) (Utils.getWidthDevice(context) * 0.15);
	
	String string_ultimo_hotel;
	
	// The same preferences file and key are read as in the other landscape splash.
	SharedPreferences ultimo_hotel = context.getSharedPreferences(Login.ULTIMO_HOTEL_SHARE,Context.MODE_MULTI_PROCESS);
	string_ultimo_hotel = ultimo_hotel.getString(Login.ULTIMO_HOTEL_LOAD, "0");
	try{
		// A stored id other than "0" replaces the style node used below. A failed load or parse
		// keeps the node that was passed in.
		if(!string_ultimo_hotel.equals("0")){
			String info_node = FuncionesNodes.loadSharedHotels(context, "hotel_node_shared", string_ultimo_hotel);
		    ObjectMapper mapper = new ObjectMapper();
			// The reassignment is local to this method. The caller's node is left untouched.
			nodo_precarga = mapper.readTree(info_node);
		}
	}catch(Exception e){
		
	}
	
	// The base and background again use width then height, without the swap.
	LinearLayout view_Layout_fondo = (LinearLayout)Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT,context,Utils.getWidthDevice(context),Utils.getHeightDevice(context));
	view_Layout_fondo.setBackgroundColor(0xFF000000);
	
	LinearLayout view_Layout = (LinearLayout)Utils_componets_View.getView_Key(Utils_componets_View.VIEW_LINEARLAYOUT, context, Utils.getWidthDevice(context),Utils.getHeightDevice(context),
	          "VIEW_LOADINDG_COMPLEX_LIST_BACKGROUND_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY_SIN_ADJUST);
	
	view_Layout_fondo.addView(view_Layout);
	 
	
	LinearLayout view_Layout_Loading = (LinearLayout)Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT, context, width_loading,height_loading,
				 margen_width_loading,margen_top_loading, margen_width_loading,0);
	
	view_Layout.addView(view_Layout_Loading);
	
	
     InputStream stream = null;
           try {
               stream = context.getAssets().open("waves.gif");
           } catch (IOException e) {
               e.printStackTrace();
           }
           
           // The GIF view comes from the same asset stream pattern as the other splashes.
           GifDecoderView view = new GifDecoderView(context, stream);
           
           	LinearLayout.LayoutParams lp_param_loading = new LinearLayout.LayoutParams(width_loading,height_loading);
           	view.setLayoutParams(lp_param_loading);
           	view_Layout_Loading.addView(view);
     
    LinearLayout view_Layout_text = (LinearLayout)Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT, context, width_text,height_text,
     					 margen_width_text_left_right,0, margen_width_text_left_right,0);
			
    view_Layout.addView(view_Layout_text);
    	 
    	TextView view_text_Splash = new TextView(context);
		LinearLayout.LayoutParams lp_view_text_Splash = new LinearLayout.LayoutParams(width_text,height_text);
		lp_view_text_Splash.setMargins(0, 0, 0, 0);
		view_text_Splash.setLayoutParams(lp_view_text_Splash);
		// The text is styled from the possibly replaced node, with the same arguments as the other
		// landscape splash, including the 1.
		Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(nodo_precarga, Funciones_Utilidades.Obtener_String_Key_Precarga(context, "VIEW_LOADINDG_COMPLEX_LIST_TEXT_WAIT", nodo_precarga), 
																				context, "VIEW_LOADINDG_COMPLEX_LIST_TEXT_FONT", view_text_Splash,
																				4,Gravity.CENTER_HORIZONTAL| Gravity.CENTER,
																				0,1,0,0);
		
		view_Layout_text.addView(view_text_Splash);

		LinearLayout view_Layout_logo = (LinearLayout)Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT, context, width_logo*4,height_logo,
		     					margen_width_logo_left_right,margen_top_logo,margen_width_logo_left_right,0);
				
		view_Layout.addView(view_Layout_logo);
		    	
		CacheImageView view_logo = (CacheImageView)Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_CACHEIMAGEVIEW, context, width_logo,height_logo, "VIEW_LOADINDG_COMPLEX_LIST_LOGO_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_FIT_CENTER,0,0,0,0,Gravity.CENTER_HORIZONTAL| Gravity.CENTER_VERTICAL);
		view_logo.setAdjustViewBounds(true);
		view_Layout_logo.addView(view_logo);
	
	// The black base is returned.
	return view_Layout_fondo;
}
	
	
	/**
	 * Portrait hotel picker: a close "X", logo, title, welcome text, a divider, and a ViewPager
	 * carousel of array_complejos with a dot indicator. The picked hotel is reported through
	 * listener_Complex_Selector.
	 */
	public static View LoadViewSelectorComplex(final Context context, JSONArray array_complejos,JsonNode nodo_precarga,final Listener_Complex_Selector listener_Complex_Selector ){
		
		// The logo is 22% of each dimension: 422 × 237 for height × width on a 1080 × 1920 screen.
		int height_logo =  (int) (Utils.getHeightDevice(context) * 0.22);
		int width_logo =  (int) (Utils.getWidthDevice(context) * 0.22);
		int margen_width_logo_left_right =  (int) (Utils.getWidthDevice(context) * 0.4);
		
		// The close row is 8% of the height tall, which is 153 px at 1920.
		int height_icon_close = (int) (Utils.getHeightDevice(context) * 0.08);
		int margen_top_items = (int) (Utils.getHeightDevice(context) * 0.05);
		int width_items = (int) (Utils.getWidthDevice(context) * 0.9);
		
		// The title gets 8% of the height and the welcome text 22%: 153 and 422 px at 1920.
		int height_title =  (int) (Utils.getHeightDevice(context) * 0.08);
		int height_subtitle =  (int) (Utils.getHeightDevice(context) * 0.22);
		
		// The divider is 70% wide with 15% margins on each side, so it is centred.
		int margen_line_separation =  (int) (Utils.getWidthDevice(context) * 0.15);
		int width_line_separation =  (int) (Utils.getWidthDevice(context) * 0.7);
		
		// The subtitle box is 80% wide with 10% side margins, so it is centred: 0.1 + 0.8 + 0.1 =
		// 1.0.
		int margen_width_text_left_right =  (int) (Utils.getWidthDevice(context) * 0.1);
		int width_text =  (int) (Utils.getWidthDevice(context) * 0.8);
		// The "SELECT YOUR HOTEL" label is 10% of the height tall: 192 at 1920.
		int height_text_select_hotel = (int) (Utils.getHeightDevice(context) * 0.1);
		
		// The carousel spans the full width and 30% of the height, which is 1080 × 576 at 1080 ×
		// 1920.
		int width_pager_complex =  Utils.getWidthDevice(context);
		int height_pager_complex =  (int) (Utils.getHeightDevice(context) * 0.3);
		// The dot indicator sits 3% of the height above the carousel's bottom edge, which is 57 px
		// at 1920.
		int margen_bottom_circle =  (int) (Utils.getHeightDevice(context) * 0.03);
		
		
		// The base is plain black with no gravity argument, so its children stack from the top in
		// the order they are added.
		LinearLayout view_Layout = (LinearLayout)Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT,context,Utils.getWidthDevice(context),Utils.getHeightDevice(context));
		view_Layout.setBackgroundColor(0xFF000000);
		
		// The close label is created with empty text and full width. Its text, size and colour are
		// set once it is attached.
		TextView view_text_Close = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, "",Utils.getWidthDevice(context),
				 																		 height_icon_close,null, 0xFFFFFFFF, 0, 0, 0, 0,
				 																  android.view.Gravity.CENTER_VERTICAL| android.view.Gravity.RIGHT, null,
				 																  android.view.Gravity.CENTER_VERTICAL| android.view.Gravity.RIGHT,
																				  1, false);
		
		view_Layout.addView(view_text_Close);
		view_text_Close.setTypeface(Typeface.DEFAULT);
		view_text_Close.setGravity(Gravity.CENTER_VERTICAL| Gravity.RIGHT);
		view_text_Close.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context,18));
		view_text_Close.setTextColor(0xFFFFFFFF);
		// The trailing spaces keep the "X" away from the right edge, because the text is
		// right-aligned.
		view_text_Close.setText("X       ");
		// The listener is attached to the label itself, so a tap anywhere across the full-width
		// row counts as closing.
		view_text_Close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
			
				// Closing is reported as code 0 with a null payload. The listener must handle the
				// null.
				listener_Complex_Selector.onResponseComplex(0,null);
			}
		});
		
		
		// The logo row is exactly the logo's size, with side margins taken from the width.
		LinearLayout view_Layout_logo = (LinearLayout)Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT, context, width_logo,height_logo,
			     					margen_width_logo_left_right,0, margen_width_logo_left_right,0);
					
		view_Layout.addView(view_Layout_logo);
		    	
		// The logo is created from the stay-code logo key and then given a different bundled
		// drawable right after.
		CacheImageView view_logo = (CacheImageView)Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_CACHEIMAGEVIEW, context, width_logo,height_logo, "STAY_SELECTOR_CODE_LOGO_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_FIT_CENTER,0,0,0,0,Gravity.CENTER_HORIZONTAL| Gravity.CENTER_VERTICAL);
		view_logo.setAdjustViewBounds(true);
		view_Layout_logo.addView(view_logo);
		// The drawable is set last, so it is what shows once the view is built, unless a later
		// load replaces it.
		view_logo.setImageResource(R.drawable.logo_splash_stay);
		
		
		// The title is full width and centred, in bold at relative size 19. Its text is the fixed
		// title string.
		TextView view_text_title = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, "",Utils.getWidthDevice(context),
																				 height_title,null, 0xFFFFFFFF, 0, 0, 0, 0,
																				  android.view.Gravity.CENTER, null,
																				  android.view.Gravity.CENTER,
																				  1, false);
		
		view_Layout.addView(view_text_title);
		view_text_title.setTypeface(Typeface.DEFAULT_BOLD);
		view_text_title.setGravity(Gravity.CENTER);
		view_text_title.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context,19));
		view_text_title.setTextColor(0xFFFFFFFF);
		view_text_title.setText("STAY Brand Experience");
		
		
		
		// The subtitle row holds a label that has 5 passed as its second-to-last helper value,
		// where most labels here pass 1.
		LinearLayout view_Layout_subtitle = (LinearLayout)Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT, context, width_text,height_subtitle,
			     					margen_width_text_left_right,0, margen_width_text_left_right,0);
			view_Layout.addView(view_Layout_subtitle);
			 // The label matches its row exactly: 80% of the width by 22% of the height.
			 TextView view_text_subtitle = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, "",width_text,
					 																		height_subtitle,null, 0xFFFFFFFF, 0, 0, 0, 0,
					 																  android.view.Gravity.CENTER, null,
					 																  android.view.Gravity.CENTER_HORIZONTAL| android.view.Gravity.CENTER_VERTICAL,
					 																 5, false);
				
				view_Layout_subtitle.addView(view_text_subtitle);
				view_text_subtitle.setTypeface(Typeface.DEFAULT);
				view_text_subtitle.setGravity(Gravity.CENTER);
				view_text_subtitle.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context,15));
				view_text_subtitle.setTextColor(0xFFFFFFFF);
				view_text_subtitle.setText("Welcome, this is a demonstration of our app. Select one of the hotels and you will be able to see how would your app be with our solution");  
		
				
		// The divider is 1 px high, so its background colour is the visible line.
		LinearLayout view_Layout_line = (LinearLayout)Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT, context, width_line_separation,1,
					 margen_line_separation,0, margen_line_separation,0);
					
		// The mid-grey background of this 1-pixel-high row is the line itself.
		view_Layout_line.setBackgroundColor(0xFF888888);
		view_Layout.addView(view_Layout_line);
		
		// The select label is full width and 10% of the height tall, and its text is set after
		// creation.
		TextView view_text_Select = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, "",Utils.getWidthDevice(context),
				 												 					  height_text_select_hotel,null, 0xFFFFFFFF, 0, 0, 0, 0,
				 																 		  android.view.Gravity.CENTER, null,
				 																		  android.view.Gravity.CENTER_HORIZONTAL| android.view.Gravity.CENTER,
																				 			1, false);
		
		view_Layout.addView(view_text_Select);
		view_text_Select.setTypeface(Typeface.DEFAULT);
		view_text_Select.setGravity(Gravity.CENTER);
		view_text_Select.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context,15));
		view_text_Select.setTextColor(0xFFFFFFFF);
		view_text_Select.setText("SELECT YOUR HOTEL");
		
		// A RelativeLayout holds the pager so the dot indicator can overlap its bottom edge.
		RelativeLayout Layout_item = new RelativeLayout(context);
		// LinearLayout.LayoutParams are used because this container goes into the vertical
		// LinearLayout root.
		LinearLayout.LayoutParams lp_Layout_item = new LinearLayout.LayoutParams(width_pager_complex,height_pager_complex);
		Layout_item.setLayoutParams(lp_Layout_item);
		view_Layout.addView(Layout_item);
		
		ViewPager viewPager_complex = new ViewPager(context);
		LinearLayout.LayoutParams lp_viewPager = new LinearLayout.LayoutParams(width_pager_complex,height_pager_complex);
		viewPager_complex.setLayoutParams(lp_viewPager);
		// The pager is added before the indicator, so it is drawn beneath it.
		Layout_item.addView(viewPager_complex);
		
		// The array, the style node, the pager's size, false and the listener all go to the
		// adapter. A hotel picked on a page is reported from there, not from this method.
		RecursosGraficosLogin.ShowCarruselComplex adapter = new RecursosGraficosLogin.ShowCarruselComplex(context,array_complejos,nodo_precarga,width_pager_complex,height_pager_complex,false,listener_Complex_Selector);
		// The adapter has to be set before the indicator is bound to the pager a few lines below.
		viewPager_complex.setAdapter(adapter);
		
		CirclePageIndicator circle = new CirclePageIndicator(context);
		// The indicator spans the container's width at its natural height, centred, and is pinned
		// to the bottom with the 3% margin.
		RelativeLayout.LayoutParams lp_Layout_circles = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp_Layout_circles.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp_Layout_circles.setMargins(0,0,0,margen_bottom_circle);
		lp_Layout_circles.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		circle.setLayoutParams(lp_Layout_circles);
		// The indicator is bound to the pager; this must happen after the adapter is set.
		circle.setViewPager(viewPager_complex);
		// Fill and stroke colours are set once the pager is bound.
		circle.setFillColor(0xFFCCCCCC);
		circle.setStrokeColor(0xFF888888);
		// This no-op listener is registered on the indicator, so page changes trigger nothing else
		// here.
		circle.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){
			@Override
			public void onPageScrollStateChanged(int paramInt){}

			@Override
			public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2){}

			@Override
			public void onPageSelected(int paramInt){}
		});
		// The indicator is added after the pager, so it is drawn over the lower part of the
		// carousel.
		Layout_item.addView(circle);
		
		
		// The root column is returned. It holds no static state, unlike the stay-code screens.
		return view_Layout;
	}
	
	/**
	 * Landscape version of LoadViewSelectorComplex. Its widths come from the height dimension and
	 * its heights from the width dimension.
	 */
	public static View LoadViewSelectorComplex_Horizontal(final Context context, JSONArray array_complejos,JsonNode nodo_precarga,final Listener_Complex_Selector listener_Complex_Selector ){
		
		// Every size here swaps the dimensions: heights come from the width value and widths from
		// the height value. At 1080 × 1920 the logo is 422 wide by 237 tall.
		int height_logo =  (int) (Utils.getWidthDevice(context) * 0.22);
		int width_logo =  (int) (Utils.getHeightDevice(context) * 0.22);
		int margen_width_logo_left_right =  (int) (Utils.getHeightDevice(context) * 0.4);
		
		// The close row is 8% of the width value tall: 86 at 1080.
		int height_icon_close = (int) (Utils.getWidthDevice(context) * 0.08);
		int margen_top_items = (int) (Utils.getWidthDevice(context) * 0.05);
		int width_items = (int) (Utils.getHeightDevice(context) * 0.9);
		
		// The title gets 8% and the welcome text 22% of the width value: 86 and 237 at 1080.
		int height_title =  (int) (Utils.getWidthDevice(context) * 0.08);
		int height_subtitle =  (int) (Utils.getWidthDevice(context) * 0.22);
		
		// The divider is centred: 15% + 70% + 15% of the height value, which is 288 + 1344 + 288 =
		// 1920.
		int margen_line_separation =  (int) (Utils.getHeightDevice(context) * 0.15);
		int width_line_separation =  (int) (Utils.getHeightDevice(context) * 0.7);
		
		int margen_width_text_left_right =  (int) (Utils.getHeightDevice(context) * 0.1);
		int width_text =  (int) (Utils.getHeightDevice(context) * 0.8);
		// The select label is 10% of the width value tall: 108 at 1080.
		int height_text_select_hotel = (int) (Utils.getWidthDevice(context) * 0.1);
		
		// The pager is 70% of the height dimension, with 15% margins on each side, so it is
		// centred.
		int width_pager_complex =  (int) (Utils.getHeightDevice(context) * 0.7);
		int margen_width_pager_complex =  (int) (Utils.getHeightDevice(context) * 0.15);
		// The carousel is 30% of the width value tall: 324 at 1080.
		int height_pager_complex =  (int) (Utils.getWidthDevice(context) * 0.3);
		int margen_bottom_circle =  (int) (Utils.getWidthDevice(context) * 0.03);
		
		
		// The root is built with height as width and width as height, the same swap the sizes use.
		LinearLayout view_Layout = (LinearLayout)Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT,context,Utils.getHeightDevice(context),Utils.getWidthDevice(context));
		view_Layout.setBackgroundColor(0xFF000000);
		
		// The close label spans the full swapped width, so its right-aligned "X" sits at the
		// landscape right edge.
		TextView view_text_Close = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, "",Utils.getHeightDevice(context),
				 																		 height_icon_close,null, 0xFFFFFFFF, 0, 0, 0, 0,
				 																  android.view.Gravity.CENTER_VERTICAL| android.view.Gravity.RIGHT, null,
				 																  android.view.Gravity.CENTER_VERTICAL| android.view.Gravity.RIGHT,
																				  1, false);
		
		view_Layout.addView(view_text_Close);
		view_text_Close.setTypeface(Typeface.DEFAULT);
		view_text_Close.setGravity(Gravity.CENTER_VERTICAL| Gravity.RIGHT);
		view_text_Close.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context,18));
		view_text_Close.setTextColor(0xFFFFFFFF);
		view_text_Close.setText("X       ");
		view_text_Close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
			
				// As in portrait, closing is reported as code 0 with a null payload.
				listener_Complex_Selector.onResponseComplex(0,null);
			}
		});
		
		
		LinearLayout view_Layout_logo = (LinearLayout)Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT, context, width_logo,height_logo,
			     					margen_width_logo_left_right,0, margen_width_logo_left_right,0);
					
		view_Layout.addView(view_Layout_logo);
		    	
		// The logo is created from the stay-code logo key and then replaced by the bundled splash
		// logo drawable on the next lines.
		CacheImageView view_logo = (CacheImageView)Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_CACHEIMAGEVIEW, context, width_logo,height_logo, "STAY_SELECTOR_CODE_LOGO_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_FIT_CENTER,0,0,0,0,Gravity.CENTER_HORIZONTAL| Gravity.CENTER_VERTICAL);
		view_logo.setAdjustViewBounds(true);
		view_Layout_logo.addView(view_logo);
		view_logo.setImageResource(R.drawable.logo_splash_stay);
		
		
		// The title spans the swapped width and is styled the same way as in portrait.
		TextView view_text_title = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, "",Utils.getHeightDevice(context),
																				 height_title,null, 0xFFFFFFFF, 0, 0, 0, 0,
																				  android.view.Gravity.CENTER, null,
																				  android.view.Gravity.CENTER,
																				  1, false);
		
		view_Layout.addView(view_text_title);
		view_text_title.setTypeface(Typeface.DEFAULT_BOLD);
		view_text_title.setGravity(Gravity.CENTER);
		view_text_title.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context,19));
		view_text_title.setTextColor(0xFFFFFFFF);
		view_text_title.setText("STAY Brand Experience");
		
		
		
		LinearLayout view_Layout_subtitle = (LinearLayout)Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT, context, width_text,height_subtitle,
			     					margen_width_text_left_right,0, margen_width_text_left_right,0);
			view_Layout.addView(view_Layout_subtitle);
			 TextView view_text_subtitle = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, "",width_text,
					 																		height_subtitle,null, 0xFFFFFFFF, 0, 0, 0, 0,
					 																  android.view.Gravity.CENTER, null,
					 																  android.view.Gravity.CENTER_HORIZONTAL| android.view.Gravity.CENTER_VERTICAL,
					 																 5, false);
				
				view_Layout_subtitle.addView(view_text_subtitle);
				view_text_subtitle.setTypeface(Typeface.DEFAULT);
				view_text_subtitle.setGravity(Gravity.CENTER);
				view_text_subtitle.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context,15));
				view_text_subtitle.setTextColor(0xFFFFFFFF);
				view_text_subtitle.setText("Welcome, this is a demonstration of our app. Select one of the hotels and you will be able to see how would your app be with our solution");  
		
				
		// The grey 1-pixel line uses the swapped 70% width and 15% margins.
		LinearLayout view_Layout_line = (LinearLayout)Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT, context, width_line_separation,1,
					 margen_line_separation,0, margen_line_separation,0);
					
		view_Layout_line.setBackgroundColor(0xFF888888);
		view_Layout.addView(view_Layout_line);
		
		// The select label spans the full swapped width.
		TextView view_text_Select = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, "",Utils.getHeightDevice(context),
				 												 					  height_text_select_hotel,null, 0xFFFFFFFF, 0, 0, 0, 0,
				 																 		  android.view.Gravity.CENTER, null,
				 																		  android.view.Gravity.CENTER_HORIZONTAL| android.view.Gravity.CENTER,
																				 			1, false);
		
		view_Layout.addView(view_text_Select);
		view_text_Select.setTypeface(Typeface.DEFAULT);
		view_text_Select.setGravity(Gravity.CENTER);
		view_text_Select.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context,15));
		view_text_Select.setTextColor(0xFFFFFFFF);
		view_text_Select.setText("SELECT YOUR HOTEL");
		
		RelativeLayout Layout_item = new RelativeLayout(context);
		LinearLayout.LayoutParams lp_Layout_item = new LinearLayout.LayoutParams(width_pager_complex,height_pager_complex);
		// Here the carousel container has the 15% side margins, unlike in portrait, where it spans
		// the full width.
		lp_Layout_item.setMargins(margen_width_pager_complex, 0, margen_width_pager_complex, 0);
		Layout_item.setLayoutParams(lp_Layout_item);
		view_Layout.addView(Layout_item);
		
		ViewPager viewPager_complex = new ViewPager(context);
		LinearLayout.LayoutParams lp_viewPager = new LinearLayout.LayoutParams(width_pager_complex,height_pager_complex);
		// The side margins are already on the RelativeLayout, so the pager fills that container
		// without a further inset.
		lp_viewPager.setMargins(0, 0, 0, 0);
		viewPager_complex.setLayoutParams(lp_viewPager);
		Layout_item.addView(viewPager_complex);
		
		// The adapter gets the narrower 70% width, so its pages are laid out for the inset
		// carousel.
		RecursosGraficosLogin.ShowCarruselComplex adapter = new RecursosGraficosLogin.ShowCarruselComplex(context,array_complejos,nodo_precarga,width_pager_complex,height_pager_complex,false,listener_Complex_Selector);
		viewPager_complex.setAdapter(adapter);
		
		CirclePageIndicator circle = new CirclePageIndicator(context);
		RelativeLayout.LayoutParams lp_Layout_circles = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp_Layout_circles.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp_Layout_circles.setMargins(0,0,0,margen_bottom_circle);
		lp_Layout_circles.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		circle.setLayoutParams(lp_Layout_circles);
		// The indicator is bound after the adapter is set, as in portrait.
		circle.setViewPager(viewPager_complex);
		circle.setFillColor(0xFFCCCCCC);
		circle.setStrokeColor(0xFF888888);
		circle.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){
			@Override
			public void onPageScrollStateChanged(int paramInt){}

			@Override
			public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2){}

			@Override
			public void onPageSelected(int paramInt){}
		});
		// The indicator is drawn over the bottom of the carousel, 3% of the width value above its
		// edge.
		Layout_item.addView(circle);
		
		
		// The swapped-size root column is returned.
		return view_Layout;
	}
	
	/**
	 * Full-screen view whose only content is the given background resource.
	 */
	public static View LoadViewSplash(Context context,int resource_id){
		// The root is sized width then height, and nothing but the background is set.
		LinearLayout view_Layout = (LinearLayout)Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT,context,Utils.getWidthDevice(context),Utils.getHeightDevice(context));
		view_Layout.setBackgroundResource(resource_id);
		return view_Layout;
	}
	
	
	/**
	 * This does the same as LoadViewSplash: a full-screen root, width then height, whose
	 * background is resource_id.
	 */
	public static View LoadViewSplashLobby(Context context,int resource_id){
		LinearLayout view_Layout = (LinearLayout)Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT,context,Utils.getWidthDevice(context),Utils.getHeightDevice(context));
		view_Layout.setBackgroundResource(resource_id);
		return view_Layout;
	}
	
	/**
	 * Unlike LoadViewSplashLobby, this one uses height as the width and width as the height, for
	 * landscape.
	 */
	public static View LoadViewSplashLobbyApps(Context context,int resource_id){
		// Height is passed as the width and width as the height, so on a device that reports
		// portrait values the view fills a landscape screen.
		LinearLayout view_Layout = (LinearLayout)Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT,context,Utils.getHeightDevice(context),Utils.getWidthDevice(context));
		view_Layout.setBackgroundResource(resource_id);
		return view_Layout;
	}
	
	/**
	 * Second hotel-picker style: a full-screen image background, a stamp image, a translucent info
	 * box with three styled texts, and a carousel. It may use the last stored hotel's data as its
	 * style node.
	 */
	public static View LoadViewSelectorComplex_2(final Context context, JSONArray array_complejos,JsonNode nodo_precarga,final Listener_Complex_Selector listener_Complex_Selector){
		
		
		// This top margin comes from the device width, not its height.
		int margen_Top_Info_Text = (int) (Utils.getWidthDevice(context) * 0.265);
		// The translucent info box is 35% of the height tall (672 at 1920), and its top margin of
		// 1080 × 0.265 = 286 comes from the width.
		int height_Info_Text = (int) (Utils.getHeightDevice(context) * 0.35);
		
		// The carousel has a 6% gap above it (115 at 1920) and is 27% of the height tall (518).
		int height_Top_Selector_Complex = (int) (Utils.getHeightDevice(context) * 0.06);
		int height_Selector_Complex = (int) (Utils.getHeightDevice(context) * 0.27);
		int width_selector_info = (int) (Utils.getWidthDevice(context) * 0.84);
		
		// Text width as a share of the device: 0.84 × 0.92 ≈ 0.77. At 1080 px wide the box is 907
		// and the text is 834.
		int text_width_selector_info = (int) (width_selector_info * 0.92); 	// 0.84 * 0.92 = 0.77
		// Margins of 4% on each side plus 92% of text fill the info box: 0.04 + 0.92 + 0.04 = 1.0.
		int margen_text_width_selector_info = (int) (width_selector_info * 0.04);
		
		// 7% + 84% + 7% = 98% of the width, so the box is centred with 2% of the width left over.
		int margen_width_selector_info = (int) (Utils.getWidthDevice(context) * 0.07);
		int margen_height_top_title = (int) (Utils.getHeightDevice(context) * 0.02);
		// Multiplying by 0 keeps the subtitle flush under the title. No cast is needed, because
		// the product is already an int.
		int margen_height_top_subtitle = (Utils.getHeightDevice(context) * 0);
		// The description sits 1.5% of the height below the subtitle: 1920 × 0.015 = 28.8,
		// truncated to 28.
		int margen_height_top_description = (int) (Utils.getHeightDevice(context) * 0.015);
		// The indicator is 8% of the height below the carousel: 153 at 1920.
		int margen_top_circle = (int) (Utils.getHeightDevice(context) * 0.08);
		
		// The stamp is square, 30% of the width on each side: 324 × 324 at 1080.
		int height_width_stamp = (int) (Utils.getWidthDevice(context) * 0.3);
		// The stamp's left margin of 61.6% plus its width of 30% puts its right edge at 91.6% of
		// the screen width.
		int margen_width_stamp = (int) (Utils.getWidthDevice(context) * 0.616);
		// The stamp's top margin is 47.4% of the height: 1920 × 0.474 = 910.08, truncated to 910.
		int margen_height_stamp = (int) (Utils.getHeightDevice(context) * 0.474);
		
		String string_ultimo_hotel;
		
		SharedPreferences ultimo_hotel = context.getSharedPreferences(Login.ULTIMO_HOTEL_SHARE,Context.MODE_MULTI_PROCESS);
		// The same stored last-hotel id is read here as in the landscape splashes. "0" is the
		// default.
		string_ultimo_hotel = ultimo_hotel.getString(Login.ULTIMO_HOTEL_LOAD, "0");
		
		// This logs the stored hotel id; "0" means no hotel was stored.
		Logger.debugSR1_Full("PRECARGA_HOTEL", "ULTIMO_HOTEL_LOAD: " + string_ultimo_hotel, "");
		
		// A failure to load or parse the stored hotel is swallowed, and the node passed in stays
		// in use.
		try{
			// Only a stored id other than "0" triggers the load. Otherwise the node passed in
			// drives every key lookup below.
			if(!string_ultimo_hotel.equals("0")){
				String info_node = FuncionesNodes.loadSharedHotels(context, "hotel_node_shared", string_ultimo_hotel);
				// The full saved JSON text is written to the debug log before it is parsed.
				Logger.debugSR1_Full("PRECARGA_HOTEL", "info_node: " + info_node, "");
			    ObjectMapper mapper = new ObjectMapper();
				// A parse failure leaves nodo_precarga as it was, because the exception falls into
				// the empty catch.
				nodo_precarga = mapper.readTree(info_node);
			}
		}catch(Exception e){
			
		}
		
		
		// Type 1 yields a RelativeLayout, so the image, the content column and the stamp are
		// stacked on top of one another in the order they are added.
		RelativeLayout view_Layout_fondo = (RelativeLayout)Utils_componets_View.getView(Utils_componets_View.VIEW_RELATIVELAYOUT,context,Utils.getWidthDevice(context),Utils.getHeightDevice(context));
		// The black base shows wherever the background image does not cover.
		view_Layout_fondo.setBackgroundColor(0xFF000000);
		
		// The background image is added first, so every later child is drawn on top of it.
		CacheImageView ImageView_complex = new CacheImageView(context);
		RelativeLayout.LayoutParams lp_ImageView = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context),Utils.getHeightDevice(context));
		// RelativeLayout params sized to the whole screen make the image cover the base
		// completely.
		ImageView_complex.setLayoutParams(lp_ImageView);
		view_Layout_fondo.addView(ImageView_complex);
		// The background image is keyed from nodo_precarga, so it must be set after the stored
		// hotel has possibly replaced the node.
		ImageView_complex.setImageByIdCacheHiloOpcional(context, Funciones_Utilidades.Obtener_ImageKey_Stepper(nodo_precarga, context, "BACKGROUND_COMPLEX_LIST_IMAGE"), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),
													    Utils.getWidthDevice(context), Utils.getHeightDevice(context),0,true,11,2,0,0,0,false);
		
		// This content column is created with the helper's relative-layout-params type and sized
		// to the whole screen, so it overlays the image and stacks the info box, carousel and
		// dots.
		LinearLayout view_Layout = (LinearLayout)Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT_PARAMRELATIVE,context,Utils.getWidthDevice(context),Utils.getHeightDevice(context));
		view_Layout_fondo.addView(view_Layout);
		
		// Only the left and top margins are set, so the stamp's position is measured from the
		// top-left corner: 665 px in and 910 px down on a 1080 × 1920 screen.
		LinearLayout view_Layout_stamp = (LinearLayout)Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT_PARAMRELATIVE, context, height_width_stamp,height_width_stamp,
																							margen_width_stamp,margen_height_stamp, 0,0);
		// The stamp is added last, so it is drawn above the content column.
		view_Layout_fondo.addView(view_Layout_stamp);
		
		// The stamp image fills its square box exactly.
		CacheImageView ImageView_stamp = new CacheImageView(context);
		LinearLayout.LayoutParams lp_ImageView_stamp = new LinearLayout.LayoutParams(height_width_stamp,height_width_stamp);
		ImageView_stamp.setLayoutParams(lp_ImageView_stamp);
		view_Layout_stamp.addView(ImageView_stamp);
		// The stamp image is looked up by key in the possibly replaced node. Its call differs from
		// the background call only in its size arguments and one numeric value, 1 where the
		// background passes 2.
		ImageView_stamp.setImageByIdCacheHiloOpcional(context, Funciones_Utilidades.Obtener_ImageKey_Stepper(nodo_precarga, context, "STAMP_COMPLEX_LIST_IMAGE"), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),
				 								      height_width_stamp, height_width_stamp,0,true,11,1,0,0,0,false);
	
		
		// The info box is 84% wide with 7% side margins, and it sits below a top margin taken from
		// the width.
		LinearLayout view_Layout_Info = (LinearLayout)Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT, context, width_selector_info,
		 														height_Info_Text, margen_width_selector_info,margen_Top_Info_Text, margen_width_selector_info,0);

		// The colour is white with alpha 0x99, about 60% opaque, so the background image shows
		// through.
		view_Layout_Info.setBackgroundColor(Color.parseColor("#99ffffff"));
		view_Layout.addView(view_Layout_Info);
		
		TextView view_text_title = new TextView(context);
		  // Each of the three texts is 92% of the box wide and as tall as its content, so the
		  // box's fixed height has to fit all three.
		  LinearLayout.LayoutParams lp_view_text_title = new LinearLayout.LayoutParams(text_width_selector_info,LinearLayout.LayoutParams.WRAP_CONTENT);
		  // A 4% side margin on each side of the 92% text fills the box. The 2% top margin
		  // separates the title from the box's top edge.
		  lp_view_text_title.setMargins(margen_text_width_selector_info, margen_height_top_title, margen_text_width_selector_info, 0);
		  view_text_title.setLayoutParams(lp_view_text_title);
		  // The welcome text and its font both come from the style node by key, with top-centred
		  // gravity.
		  Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(nodo_precarga, Funciones_Utilidades.Obtener_String_Key_Precarga(context, "WELCOME_COMPLEX_LIST", nodo_precarga), 
				  																  context, "WELCOME_COMPLEX_LIST_FONT", view_text_title,
				  																		4,Gravity.CENTER_HORIZONTAL| Gravity.TOP,
				  																		0,0,0,0);
		view_Layout_Info.addView(view_text_title);
		
		
		TextView view_text_subtitle = new TextView(context);
		  LinearLayout.LayoutParams lp_view_text_subtitle = new LinearLayout.LayoutParams(text_width_selector_info,LinearLayout.LayoutParams.WRAP_CONTENT);
		  // With a zero top margin, the subtitle sits directly under the title.
		  lp_view_text_subtitle.setMargins(margen_text_width_selector_info, margen_height_top_subtitle, margen_text_width_selector_info, 0);
		  view_text_subtitle.setLayoutParams(lp_view_text_subtitle);
		  // The subtitle text and font keys are read from the same, possibly replaced, node.
		  Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(nodo_precarga, Funciones_Utilidades.Obtener_String_Key_Precarga(context, "SUBTITLE_COMPLEX_LIST", nodo_precarga), 
				  																  context, "SUBTITLE_COMPLEX_LIST_FONT", view_text_subtitle,
				  																		4,Gravity.CENTER_HORIZONTAL| Gravity.TOP,
				  																		0,0,0,0);
		view_Layout_Info.addView(view_text_subtitle);
		
		
		
		TextView view_text_description = new TextView(context);
		  LinearLayout.LayoutParams lp_view_text_description = new LinearLayout.LayoutParams(text_width_selector_info,LinearLayout.LayoutParams.WRAP_CONTENT);
		  // The description is set 1.5% of the height below the subtitle.
		  lp_view_text_description.setMargins(margen_text_width_selector_info, margen_height_top_description, margen_text_width_selector_info, 0);
		  view_text_description.setLayoutParams(lp_view_text_description);
		  // The description uses the destination text key with its own font key and the same
		  // layout values as the other two texts.
		  Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(nodo_precarga, Funciones_Utilidades.Obtener_String_Key_Precarga(context, "SELECT_DESTINATION", nodo_precarga), 
				  																  context, "SELECT_COMPLEX_COMPLEX_LIST_FONT", view_text_description,
				  																		4,Gravity.CENTER_HORIZONTAL| Gravity.TOP,
				  																		0,0,0,0);
		view_Layout_Info.addView(view_text_description);
		
		ViewPager viewPager_complex = new ViewPager(context);
		// The carousel has the same width and side margins as the info box, so both line up, and
		// it sits 6% of the height below the box.
		LinearLayout.LayoutParams lp_viewPager = new LinearLayout.LayoutParams(width_selector_info,height_Selector_Complex);
		lp_viewPager.setMargins(margen_width_selector_info, height_Top_Selector_Complex,margen_width_selector_info,0);
		viewPager_complex.setLayoutParams(lp_viewPager);
		view_Layout.addView(viewPager_complex);
		
		// A different adapter class is used here. It receives the possibly replaced node, the box
		// width, the carousel height, false and the listener.
		RecursosGraficosLogin.ShowCarruselComplex_No_Name adapter = new RecursosGraficosLogin.ShowCarruselComplex_No_Name(context,array_complejos,nodo_precarga,width_selector_info,height_Selector_Complex,false,listener_Complex_Selector);
		viewPager_complex.setAdapter(adapter);
		
		CirclePageIndicator circle = new CirclePageIndicator(context);
		// The indicator spans the full width, is as tall as its content, and sits 8% of the height
		// below the carousel.
		LinearLayout.LayoutParams lp_Layout_circles = new LinearLayout.LayoutParams(Utils.getWidthDevice(context),LinearLayout.LayoutParams.WRAP_CONTENT);
		lp_Layout_circles.setMargins(0,margen_top_circle,0,0);
		circle.setLayoutParams(lp_Layout_circles);
		// The indicator is bound after the pager's adapter is set.
		circle.setViewPager(viewPager_complex);
		circle.setFillColor(0xFFCCCCCC);
		circle.setStrokeColor(0xFF888888);
		// The dot radius is 1% of the width, for example 10 px on a 1080 px wide screen.
		circle.setRadius((int) (Utils.getWidthDevice(context) * 0.01));
		circle.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){
			@Override
			public void onPageScrollStateChanged(int paramInt){}

			@Override
			public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2){}

			@Override
			public void onPageSelected(int paramInt){}
		});
		// The indicator goes last in the content column, under the carousel.
		view_Layout.addView(circle);
		// The RelativeLayout base is returned. It holds the background image, the content column
		// and the stamp, drawn in that order.
		return view_Layout_fondo;
	}
}
