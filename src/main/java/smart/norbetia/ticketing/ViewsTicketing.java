/*
 * Builds the Android views for the ticketing screens: a ticket card with its QR code, and a
 * numbered three-step help popup. getViewItemQR lays out the card's front face inside a
 * ViewAnimator, sizing every part as a fraction of the device width or height. In coverflow mode
 * it also adds the back face from getViewItemQROtherSide, and the two faces flip through
 * AnimationFactory. Outside coverflow, a tap on the card stores the selection and opens another
 * screen. LongTimeConsumingOperationPopupExplicacion first fills static string and color fields
 * through obtiene_strings and obtiene_colors, then builds and shows a dialog that reads those
 * fields.
 */
package smart.norbetia.ticketing;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import java.util.TreeMap;

import org.json.JSONObject;

import smart.norbetia.R;
import smart.norbetia.animation.AnimationFactory;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.newfragments.FragmentMyTickets;
import smart.norbetia.newfragments.FragmentMyTicketsLocator;
import smart.norbetia.tools.Funciones_aux;

public class ViewsTicketing {
	  /**
	   * These color fields start at 99999999 and change only when obtiene_colors copies the values
	   * from Funciones_aux; they are static, so every caller shares them.
	   */
	  static int int_fromservercolor_color1=99999999;
		static int int_fromservercolor_color2=99999999;
		static int int_fromservercolor_circle_ticketing_explanation_color=99999999;
	  static String str_fromserver_noconnection;
	    static JSONObject json_strings_server;
	    /**
	     * These strings start empty and are filled by obtiene_strings; the popup reads them, so
	     * obtiene_strings must run before the popup's text is set.
	     */
	    static String str1_fromserver_ok="";
	    static String str_fromserver_sync_tickets="";
	    static String str_fromserver_how_access_with_your_tickets="";
	    
	    /**
	     * Title and subtitle pairs for the popup's three numbered steps, filled from the keys
	     * TICKETS_INFO_VIEW_TITLE1..3 and TICKETS_INFO_VIEW_SUBTITLE1..3.
	     */
	    static String str_fromserver_info_view_title1 ="";
	    static String str_fromserver_info_view_subtitle1 ="";
	    static String str_fromserver_info_view_title2 ="";
	    static String str_fromserver_info_view_subtitle2 ="";
	    static String str_fromserver_info_view_title3 ="";
	    static String str_fromserver_info_view_subtitle3 ="";
	    

	    
    public static View getViewItemQR2(final String categoryId,final String objeto ,final String categoryName ,final double price,double ticketId,final String qrCode,final String validFrom,final String validTo,final String nameTicket,  final int posicion,final String locator , String numTickets, final boolean es_coverflow,String str_valid_to,String str_locator,Context context,String str_conditions){	
			return new View(context);
		}
    
   
    /**
     * Returns a ViewAnimator whose first child is the front face: a header with the ticket name
     * and logo, a row with two date columns, the QR code, and a footer with the ticket number.
     * Only when es_coverflow is true is a second child added, the conditions face, together with
     * an icon that flips between them. Of the many parameters, only those passed into text, image
     * and click calls affect the result.
     */
    public static View getViewItemQR(final String categoryId,final String objeto ,final String categoryName ,final double price,double ticketId,final String qrCode,final String validFrom,final String validTo,final String nameTicket,  final int posicion,final String locator , String numTickets, final boolean es_coverflow,String str_valid_since,String str_valid_to,String str_locator,Context context,  String str_conditions,String texto_condiciones){	
    	
    	// The logo height is 8% of screen height, for example 153 px on a 1920 px tall screen.
    	int alto_imagen=(int) (Utils.getHeightDevice(context)*0.08);
    	int ancho_pastilla=0;
    	int ancho_pastilla_int=0;
    	int ancho_imagen_logo=0;
    	// Both branches give the same widths, so the card is 80% of screen width in either mode;
    	// on a 1080 px wide screen that is 864 px, with a 259 px logo (864 × 0.30, truncated).
    	if(es_coverflow){
    		ancho_pastilla=(int) (Utils.getWidthDevice(context)*0.8);
    		ancho_pastilla_int=(int) (Utils.getWidthDevice(context)*0.8);    		    				
    		ancho_imagen_logo=(int) (ancho_pastilla*0.30);    		
    	}else{
    		ancho_pastilla=(int) (Utils.getWidthDevice(context)*0.8);
    		ancho_pastilla_int=(int) (Utils.getWidthDevice(context)*0.8);    		
    		ancho_imagen_logo=(int) (ancho_pastilla*0.30);    		
    	}
    	
    	// Coverflow needs extra height for the spacer frame added above the item; outside
    	// coverflow the animator is 82% of screen height, the same as the inner column.
    	int alto_total_animator=0;
    	if(es_coverflow){
    		alto_total_animator=(int) (Utils.getHeightDevice(context)*0.90);    		
    	}else{    		
    		alto_total_animator=(int) (Utils.getHeightDevice(context)*0.82);
    	}
    	ViewAnimator viewAnimator= new ViewAnimator(context);
    	viewAnimator.setId(Utils.getNumberId());
    	// The side and top margins are 10% of screen width, and the card is 80%, so 0.1 + 0.8 +
    	// 0.1 fills the width; the top margin also uses width, not height.
    	RelativeLayout.LayoutParams lp_Layout_Layout_Item_animator=new RelativeLayout.LayoutParams(ancho_pastilla_int, alto_total_animator);
		lp_Layout_Layout_Item_animator.setMargins((int) (Utils.getWidthDevice(context)*0.1), (int) (Utils.getWidthDevice(context)*0.1), (int) (Utils.getWidthDevice(context)*0.1), 0);
		lp_Layout_Layout_Item_animator.addRule(RelativeLayout.CENTER_IN_PARENT);
		viewAnimator.setLayoutParams(lp_Layout_Layout_Item_animator);   

		// Outer vertical column at 82% of screen height; it holds the optional spacer and then the
		// 72% tall card body.
		LinearLayout Layout_Item_Con_Espacio = new LinearLayout(context);		
		LayoutParams lp_Layout_Layout_Item_con_espacio=new LayoutParams(ancho_pastilla_int, (int) (Utils.getHeightDevice(context)*0.82));
		Layout_Item_Con_Espacio.setOrientation(LinearLayout.VERTICAL);
        Layout_Item_Con_Espacio.setLayoutParams(lp_Layout_Layout_Item_con_espacio);
		
		// The card body is 72% of screen height, exactly the sum of its four rows: header 0.15 +
		// dates 0.13 + QR 0.34 + footer 0.10.
		LinearLayout Layout_Item = new LinearLayout(context);
		LayoutParams lp_Layout_Layout_Item=new LayoutParams(ancho_pastilla_int, (int) (Utils.getHeightDevice(context)*0.72));
		Layout_Item.setLayoutParams(lp_Layout_Layout_Item);
		Layout_Item.setGravity(Gravity.CENTER);
		Layout_Item.setOrientation(LinearLayout.VERTICAL);
		// The spacer is 9% of screen height and is added only in coverflow mode, so there the
		// column holds 0.09 + 0.72 = 0.81 of the 0.82 available.
		int margen_arriba=(int) (Utils.getHeightDevice(context)*0.09);
		FrameLayout fmlayout= new FrameLayout(context);
        LayoutParams lp_Layout_frame=new LayoutParams(LayoutParams.MATCH_PARENT, margen_arriba);
        fmlayout.setLayoutParams(lp_Layout_frame);
        fmlayout.setId(Utils.getNumberId());
        if(es_coverflow)Layout_Item_Con_Espacio.addView(fmlayout);		
		Layout_Item_Con_Espacio.addView(Layout_Item);
		LinearLayout Layout_Arriba = new LinearLayout(context);
		LayoutParams lp_Layout_Layout_Arriba=new LayoutParams(LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context)*0.15));
		lp_Layout_Layout_Arriba.setMargins(0, 0, 0, 0);
		Layout_Arriba.setLayoutParams(lp_Layout_Layout_Arriba);
		Layout_Arriba.setGravity(Gravity.CENTER_VERTICAL);
		Layout_Arriba.setOrientation(LinearLayout.HORIZONTAL);
		// The tap handler reads the final parameters captured from the enclosing call, so each
		// card opens its own ticket.
		Layout_Item.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// In coverflow mode a tap does nothing; the front face's only interaction there is
				// the info icon's flip.
				if (es_coverflow)return ;
				try{
						// TreeMap keeps the parameters sorted by key; they travel with the
						// navigation entry created below.
						TreeMap<String, String> parametros_tree = new TreeMap<>();
						parametros_tree.put("position", String.valueOf(posicion));
						parametros_tree.put("categoryId", categoryId);
						parametros_tree.put("categoryName", categoryName);

						parametros_tree.put("locator", locator);
						
						// The position, category and locator are stored before navigating, so the
						// opened screen or a later return can look up which ticket was last
						// chosen.
						FuncionesTicketing.setLastLocatorTicket(FuncionesTicketing.LAST_POSITION_LOCATOR_SELECTED, String.valueOf(posicion), context);
						FuncionesTicketing.setLastLocatorTicket(FuncionesTicketing.LAST_IDCATEGORY_LOCATOR_SELECTED, categoryId, context);
						FuncionesTicketing.setLastLocatorTicket(FuncionesTicketing.LAST_TICKET_LOCATOR_SELECTED, locator, context);
						// The navigation entry is pushed onto Almacen_Navegacion before
						// ManagerInterno.show, and both use the same screen id, 113. Any exception
						// here is caught and printed, so a failed tap leaves the current screen in
						// place.
						Navegacion navegacion=new Navegacion(113, 0, parametros_tree) ;
						Almacen_Navegacion.Aniadir_Elemento(navegacion);
							
							ManagerInterno.show(113,MenuManager.getMeFragmentManager(),10,0,String.valueOf(113));


				}catch(Exception e){e.printStackTrace();}
			}      	
        });

		// The header splits the card width 70/30 between the name and the logo; with an 864 px
		// card that gives 604 px and 259 px.
		int ancho_name=(int) (ancho_pastilla*0.70);
		LinearLayout Layout_Name = new LinearLayout(context);
		LayoutParams lp_Layout_Name=new LayoutParams(ancho_name, LayoutParams.MATCH_PARENT);
		Layout_Name.setLayoutParams(lp_Layout_Name);
		Layout_Name.setGravity(Gravity.CENTER);
		Layout_Arriba.addView(Layout_Name);	
		TextView TextView_Name = new TextView(context);
		LayoutParams lp_TextView_Name=new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		TextView_Name.setLayoutParams(lp_TextView_Name);
		Layout_Name.addView(TextView_Name);

		LinearLayout Layout_Start = new LinearLayout(context);
		LayoutParams lp_Layout_Start=new LayoutParams(ancho_imagen_logo, LayoutParams.MATCH_PARENT);
		Layout_Start.setLayoutParams(lp_Layout_Start);
		Layout_Start.setGravity(Gravity.CENTER);
		Layout_Arriba.addView(Layout_Start);	
		
		
		
		
		// margen is the template margin from Utils; it pads the date texts and insets the QR row
		// and logo.
		int margen=Utils.getTamanioMargenTemplate(context);
		int alto_medio=(int) (Utils.getHeightDevice(context)*0.13);
		LinearLayout Layout_Medio = new LinearLayout(context);
		LayoutParams lp_Layout_Layout_Medio=new LayoutParams(LayoutParams.MATCH_PARENT, alto_medio);
		Layout_Medio.setLayoutParams(lp_Layout_Layout_Medio);
		Layout_Medio.setGravity(Gravity.CENTER);
		Layout_Medio.setOrientation(LinearLayout.HORIZONTAL);
		
		
		
		// The QR row is 34% of screen height, 652 px on a 1920 px screen, and that same value is
		// later passed as the QR image size.
		int alto_QR=(int) (Utils.getHeightDevice(context)*0.34);
		LinearLayout Layout_QR = new LinearLayout(context);
		LayoutParams lp_Layout_Layout_QR=new LayoutParams(LayoutParams.MATCH_PARENT, alto_QR);
		lp_Layout_Layout_QR.setMargins(margen, 0, margen, 0);
		Layout_QR.setLayoutParams(lp_Layout_Layout_QR);
		Layout_QR.setGravity(Gravity.CENTER);
		Layout_QR.setOrientation(LinearLayout.HORIZONTAL);
		
		
		
		// The footer is a RelativeLayout and neither of its children gets a rule, so both sit at
		// its top-left and overlap: the ticket number is centered across the card, and the info
		// icon is right-aligned on top of it.
		RelativeLayout Layout_Abajo = new RelativeLayout(context);
		LayoutParams lp_Layout_Layout_Abajo=new LayoutParams(LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context)*0.10));
		Layout_Abajo.setLayoutParams(lp_Layout_Layout_Abajo);
		Layout_Abajo.setGravity(Gravity.CENTER_VERTICAL);
		
		
		LinearLayout Layout_Abajo_IdTicket = new LinearLayout(context);
		LayoutParams lp_Layout_Layout_IdTicket=new LayoutParams(ancho_pastilla, (int) (Utils.getHeightDevice(context)*0.10));
		Layout_Abajo_IdTicket.setLayoutParams(lp_Layout_Layout_IdTicket);
		Layout_Abajo_IdTicket.setGravity(Gravity.CENTER);
		Layout_Abajo_IdTicket.setOrientation(LinearLayout.VERTICAL);
		
		
		LinearLayout Layout_InfoIcon = new LinearLayout(context);
		LayoutParams lp_Layout_Layout_InfoIcon=new LayoutParams(LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context)*0.10));
		Layout_InfoIcon.setLayoutParams(lp_Layout_Layout_InfoIcon);
		Layout_InfoIcon.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
		Layout_InfoIcon.setOrientation(LinearLayout.HORIZONTAL);
		Layout_Abajo.addView(Layout_Abajo_IdTicket);
		Layout_Abajo.addView(Layout_InfoIcon);

		// Each date column is half of 80% of screen width, 432 px on a 1080 px screen, so the two
		// columns fill the card width.
		int ancho_dentro=(int) (Utils.getWidthDevice(context)*0.8);
		LinearLayout Layout_Medio_Izq = new LinearLayout(context);
		LayoutParams lp_Layout_Layout_Medio_Izq=new LayoutParams((ancho_dentro/2), LayoutParams.MATCH_PARENT);
		Layout_Medio_Izq.setLayoutParams(lp_Layout_Layout_Medio_Izq);
		Layout_Medio_Izq.setGravity(Gravity.CENTER);
		Layout_Medio_Izq.setOrientation(LinearLayout.VERTICAL);

		LinearLayout Layout_Medio_Der = new LinearLayout(context);
		LayoutParams lp_Layout_Layout_Medio_Der=new LayoutParams((ancho_dentro/2), LayoutParams.MATCH_PARENT);
		Layout_Medio_Der.setLayoutParams(lp_Layout_Layout_Medio_Der);
		Layout_Medio_Der.setGravity(Gravity.CENTER);
		Layout_Medio_Der.setOrientation(LinearLayout.VERTICAL);


		Layout_Medio.addView(Layout_Medio_Izq);
		Layout_Medio.addView(Layout_Medio_Der);


		// Each column is a label at 30% of the row height above a value at 70%; with a 249 px row
		// that gives 74 px and 174 px.
		TextView TextView_Valid_To = new TextView(context);		
		LayoutParams lp_TextView_Valid_To=new LayoutParams(LayoutParams.MATCH_PARENT, (int) (alto_medio*0.3));
		TextView_Valid_To.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
		TextView_Valid_To.setLayoutParams(lp_TextView_Valid_To);
		TextView_Valid_To.setPadding(margen, 0, 0, 0);


		TextView TextView_Valid_To_Date = new TextView(context);		
		LayoutParams lp_TextView_Valid_To_Date=new LayoutParams(LayoutParams.MATCH_PARENT, (int) (alto_medio*0.7));
		TextView_Valid_To_Date.setGravity(Gravity.TOP|Gravity.LEFT);
		TextView_Valid_To_Date.setLayoutParams(lp_TextView_Valid_To_Date);
		TextView_Valid_To_Date.setPadding(margen, 0, 0, 0);

		// The right column has no left padding, unlike the left column, which is padded by margen.
		TextView TextView_Locator_Text = new TextView(context);		
		LayoutParams lp_TextView_Locator_Text=new LayoutParams(LayoutParams.MATCH_PARENT, (int) (alto_medio*0.3));
		TextView_Locator_Text.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
		TextView_Locator_Text.setLayoutParams(lp_TextView_Locator_Text);


		TextView TextView_Locator_Text_Num = new TextView(context);		
		LayoutParams lp_TextView_Locator_Text_Num=new LayoutParams(LayoutParams.MATCH_PARENT, (int) (alto_medio*0.7));
		TextView_Locator_Text_Num.setGravity(Gravity.TOP|Gravity.LEFT);
		TextView_Locator_Text_Num.setLayoutParams(lp_TextView_Locator_Text_Num);




		// The left column gets the first label and date pair and the right column the second;
		// which strings go where is decided by the Pon_Atributos_texto_Full calls below.
		Layout_Medio_Izq.addView(TextView_Valid_To);
		Layout_Medio_Izq.addView(TextView_Valid_To_Date);
		Layout_Medio_Der.addView(TextView_Locator_Text);
		Layout_Medio_Der.addView(TextView_Locator_Text_Num);

		// The order of the rows here sets the vertical order on the card: header, dates, QR,
		// footer.
		Layout_Item.addView(Layout_Arriba);
		Layout_Item.addView(Layout_Medio);
		Layout_Item.addView(Layout_QR);
		Layout_Item.addView(Layout_Abajo);

		// The footer height is truncated to an int before being split 40/60 between the locator
		// label and the number, for example 192 px giving 76 and 115.
		TextView TextView_Locator_TicketId = new TextView(context);
		LayoutParams lp_TextView_TicketId_Text=new LayoutParams(ancho_pastilla, (int) (((int) (Utils.getHeightDevice(context)*0.10))*0.4));
		TextView_Locator_TicketId.setGravity(Gravity.CENTER);
		TextView_Locator_TicketId.setLayoutParams(lp_TextView_TicketId_Text);

		TextView TextView_Locator_TicketId_Num = new TextView(context);
		LayoutParams lp_TextView_TicketId_Num_Num=new LayoutParams(ancho_pastilla, (int) (((int) (Utils.getHeightDevice(context)*0.10))*0.6));
		TextView_Locator_TicketId_Num.setGravity(Gravity.CENTER);
		TextView_Locator_TicketId_Num.setLayoutParams(lp_TextView_TicketId_Num_Num);

		Layout_Abajo_IdTicket.addView(TextView_Locator_TicketId);
		Layout_Abajo_IdTicket.addView(TextView_Locator_TicketId_Num);

			// Text is placed with font keys from the template; the fourth-to-last argument is the
			// left margin percentage from Utils.
			Funciones_Utilidades.Pon_Atributos_texto_Full(nameTicket, context, "TICKET_PASSBOOK_TITLE_FONT",TextView_Name,4,Gravity.LEFT|Gravity.CENTER_VERTICAL,Utils.getTamanioMargenTemplatePorcent(context),0,0,0);


			// CacheImageView receives the logo requested under TICKET_PASSBOOK_LOGO_IMAGE at the
			// logo's width and height.
			CacheImageView ImageView_Icono_Start = new CacheImageView(context);
			LayoutParams lp_ImageView_Icono_Start=new LayoutParams(LayoutParams.MATCH_PARENT, alto_imagen);
			lp_ImageView_Icono_Start.setMargins(0,0,margen,0);
			lp_ImageView_Icono_Start.gravity=Gravity.CENTER;
			ImageView_Icono_Start.setLayoutParams(lp_ImageView_Icono_Start);
			Layout_Start.addView(ImageView_Icono_Start);

			Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),ImageView_Icono_Start, 8,"TICKET_PASSBOOK_LOGO_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),ancho_imagen_logo,alto_imagen,0,0,1,false);


			// The background image is requested for the card body at its full size, 80% of screen
			// width by 72% of screen height.
			Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),Layout_Item, 2,"TICKET_PASSBOOK_BACKGROUND_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),ancho_pastilla_int,(int) (Utils.getHeightDevice(context)*0.72),0,0,3,false);



			// The left column shows str_valid_since above validFrom.
			Funciones_Utilidades.Pon_Atributos_texto_Full(str_valid_since, context, "TICKET_PASSBOOK_VALID_UNTIL_TITLE_FONT",TextView_Valid_To,4,Gravity.BOTTOM|Gravity.LEFT,Utils.getTamanioMargenTemplatePorcent(context),0,0,0);

			Funciones_Utilidades.Pon_Atributos_texto_Full(validFrom, context, "TICKET_PASSBOOK_VALID_UNTIL_TEXT_FONT",TextView_Valid_To_Date,4,Gravity.TOP|Gravity.LEFT,Utils.getTamanioMargenTemplatePorcent(context),0,0,0);

			// The right column shows str_valid_to above validTo, even though the views are named
			// for the locator.
			Funciones_Utilidades.Pon_Atributos_texto_Full(str_valid_to, context, "TICKET_PASSBOOK_VALID_UNTIL_TITLE_FONT",TextView_Locator_Text,4,Gravity.BOTTOM|Gravity.LEFT,Utils.getTamanioMargenTemplatePorcent(context),0,0,0);

			Funciones_Utilidades.Pon_Atributos_texto_Full(validTo, context, "TICKET_PASSBOOK_VALID_UNTIL_TEXT_FONT",TextView_Locator_Text_Num,4,Gravity.TOP|Gravity.LEFT,Utils.getTamanioMargenTemplatePorcent(context),0,0,0);


			// The footer shows str_locator as its label and the ticket id as its value, not the
			// locator string.
			Funciones_Utilidades.Pon_Atributos_texto_Full(str_locator, context, "TICKET_PASSBOOK_LOCATOR_TITLE_FONT",TextView_Locator_TicketId,4,Gravity.CENTER,0,0,0,0);




			// Casting to long drops any fraction and avoids the ".0" that String.valueOf(double)
			// adds; 12345.0 becomes "12345".
			long ticketIdlong=(long) ticketId;
			Funciones_Utilidades.Pon_Atributos_texto_Full(String.valueOf(ticketIdlong), context, "TICKET_PASSBOOK_LOCATOR_TEXT_FONT",TextView_Locator_TicketId_Num,4,Gravity.CENTER,0,0,0,0);


			// The QR image fills the QR row, and FIT_CENTER keeps the generated square code
			// unstretched inside the wider row.
			ImageView ImageView_Icono_QR = new ImageView(context);
			LayoutParams lp_ImageView__Icono_QR=new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			lp_ImageView__Icono_QR.gravity=Gravity.CENTER;

			ImageView_Icono_QR.setLayoutParams(lp_ImageView__Icono_QR);
			Layout_QR.addView(ImageView_Icono_QR);
			ImageView_Icono_QR.setScaleType(ImageView.ScaleType.FIT_CENTER);
			int  ancho_alto_QR=alto_QR;
			// A failed QR generation is caught and printed, so the card is still returned, with an
			// empty QR area.
			try{
				Logger.debugSR1_Basic("testin app", "tamano qr "+ancho_alto_QR);
				QRFunctions.generateQRCode_general(qrCode, ImageView_Icono_QR, ancho_alto_QR);		        		
			}catch(Exception e1){
				e1.printStackTrace();
			}


			// The front face is added first and so is the child the ViewAnimator shows first.
			viewAnimator.addView(Layout_Item_Con_Espacio);
			int tam_imagen_ico=(int) (Utils.getHeightDevice(context)*0.03);
			
			if(es_coverflow){
				// Info icon flips the card to its back side with the conditions
				ImageView ImageView_Icono_IconInfo = new ImageView(context);
				LayoutParams lp_ImageView_Icono_IconInfo=new LayoutParams(tam_imagen_ico, tam_imagen_ico);
				lp_ImageView_Icono_IconInfo.setMargins(0, 0, margen, 0);
				lp_ImageView_Icono_IconInfo.gravity=Gravity.CENTER;
				ImageView_Icono_IconInfo.setLayoutParams(lp_ImageView_Icono_IconInfo);   		
				Layout_InfoIcon.addView(ImageView_Icono_IconInfo);	
				ImageView_Icono_IconInfo.setImageResource(R.drawable.info_icon);
				// The back face receives this same ViewAnimator so that its close icon can flip
				// back to the front.
				View view_otherside=getViewItemQROtherSide(categoryId,objeto ,categoryName ,price,ticketId,qrCode,validFrom,validTo,nameTicket,  posicion,locator , numTickets,es_coverflow,str_valid_to,str_locator,context,  viewAnimator,  str_conditions,texto_condiciones);

				// The back face is the animator's second child; it exists only in coverflow mode.
				viewAnimator.addView(view_otherside);

				ImageView_Icono_IconInfo.setOnClickListener(new View.OnClickListener() {  
					public void onClick(View v) {	
							AnimationFactory.flipTransition(viewAnimator, AnimationFactory.FlipDirection.LEFT_RIGHT);	
						}
		        	});  
			}


		// The caller receives the animator, not the card body, so it must place the animator in a
		// layout that accepts RelativeLayout parameters for the centering rule to apply.
		return viewAnimator;


	
}
    
    
    /**
     * Builds the conditions face: the same header as the front face, with conditions_str as its
     * title, a scrollable conditions text looked up by the key texto_condiciones, and, when
     * es_coverflow is true, a close icon that flips viewAnimator back. Its sizes match the front
     * face, so the flip does not change the card's footprint.
     */
    public static View getViewItemQROtherSide(final String categoryId,final String objeto ,final String categoryName ,final double price,double ticketId,final String qrCode,final String validFrom,final String validTo,final String nameTicket,  final int posicion,final String locator , String numTickets, final boolean es_coverflow,String str_valid_to,String str_locator,final Context context,final ViewAnimator viewAnimator,  String conditions_str,String texto_condiciones){
    	int alto_imagen=(int) (Utils.getHeightDevice(context)*0.08);
    	int ancho_pastilla=0;
    	int ancho_pastilla_int=0;
    	int ancho_imagen_logo=0;
    	// The same 80% width and 30% logo share as the front face keep both faces aligned.
    	ancho_pastilla=(int) (Utils.getWidthDevice(context)*0.8);
		ancho_pastilla_int=(int) (Utils.getWidthDevice(context)*0.8);    		    				
		ancho_imagen_logo=(int) (ancho_pastilla*0.30);    		
    	LinearLayout Layout_Item_Con_Espacio = new LinearLayout(context);		

    	LinearLayout.LayoutParams lp_Layout_Layout_Item_con_espacio=new LinearLayout.LayoutParams(ancho_pastilla_int, (int) (Utils.getHeightDevice(context)*0.82));
		Layout_Item_Con_Espacio.setOrientation(LinearLayout.VERTICAL);
        Layout_Item_Con_Espacio.setLayoutParams(lp_Layout_Layout_Item_con_espacio);
		
		LinearLayout Layout_Item = new LinearLayout(context);
		LayoutParams lp_Layout_Layout_Item=new LayoutParams(ancho_pastilla_int, (int) (Utils.getHeightDevice(context)*0.72));
		Layout_Item.setLayoutParams(lp_Layout_Layout_Item);
		Layout_Item.setGravity(Gravity.CENTER);
		Layout_Item.setOrientation(LinearLayout.VERTICAL);
		int margen_arriba=(int) (Utils.getHeightDevice(context)*0.09);
		FrameLayout fmlayout= new FrameLayout(context);
        LayoutParams lp_Layout_frame=new LayoutParams(LayoutParams.MATCH_PARENT, margen_arriba);
        fmlayout.setLayoutParams(lp_Layout_frame);
        fmlayout.setId(Utils.getNumberId());
        // When called from getViewItemQR, es_coverflow is always true, so the spacer and the close
        // icon are always present on the back.
        if(es_coverflow)Layout_Item_Con_Espacio.addView(fmlayout);		
		Layout_Item_Con_Espacio.addView(Layout_Item);
		LinearLayout Layout_Arriba = new LinearLayout(context);
		LayoutParams lp_Layout_Layout_Arriba=new LayoutParams(LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context)*0.15));
		lp_Layout_Layout_Arriba.setMargins(0, 0, 0, 0);
		Layout_Arriba.setLayoutParams(lp_Layout_Layout_Arriba);
		Layout_Arriba.setGravity(Gravity.CENTER_VERTICAL);
		Layout_Arriba.setOrientation(LinearLayout.HORIZONTAL);
		
		int ancho_name=(int) (ancho_pastilla*0.70);
		LinearLayout Layout_Name = new LinearLayout(context);
		LayoutParams lp_Layout_Name=new LayoutParams(ancho_name, LayoutParams.MATCH_PARENT);
		Layout_Name.setLayoutParams(lp_Layout_Name);
		Layout_Name.setGravity(Gravity.CENTER);
		Layout_Arriba.addView(Layout_Name);	
		TextView TextView_Name = new TextView(context);
		LayoutParams lp_TextView_Name=new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		TextView_Name.setLayoutParams(lp_TextView_Name);
		Layout_Name.addView(TextView_Name);

		LinearLayout Layout_Start = new LinearLayout(context);
		LayoutParams lp_Layout_Start=new LayoutParams(ancho_imagen_logo, LayoutParams.MATCH_PARENT);
		Layout_Start.setLayoutParams(lp_Layout_Start);
		Layout_Start.setGravity(Gravity.CENTER);
		Layout_Arriba.addView(Layout_Start);	
		
		int margen=Utils.getTamanioMargenTemplate(context);
		// The conditions area is 47% of screen height plus margen on each side; header 0.15 + 0.47
		// + icon row 0.10 = 0.72 of screen height, matching the front body before the margins.
		int alto_Texto_Conditions=(int) (Utils.getHeightDevice(context)*0.47);
		ScrollView Layout_Texto_Conditions = new ScrollView(context);
		LayoutParams lp_Layout_Layout__Texto_Conditions=new LayoutParams(LayoutParams.MATCH_PARENT, alto_Texto_Conditions);
		lp_Layout_Layout__Texto_Conditions.setMargins(margen, margen, margen, margen);
		Layout_Texto_Conditions.setLayoutParams(lp_Layout_Layout__Texto_Conditions);
		// The conditions text can scroll, but its scrollbar is hidden.
		Layout_Texto_Conditions.setVerticalScrollBarEnabled(false);
		
		TextView TextView_Conditions = new TextView(context);
		LayoutParams lp_TextView_Conditions=new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		TextView_Conditions.setGravity(Gravity.CENTER_HORIZONTAL);
		TextView_Conditions.setLayoutParams(lp_TextView_Conditions);
		Layout_Texto_Conditions.addView(TextView_Conditions);
		
		// Bottom row for the close icon, right-aligned, at the same 10% height as the front
		// footer.
		LinearLayout Layout_InfoIcon = new LinearLayout(context);
		LayoutParams lp_Layout_Layout_InfoIcon=new LayoutParams(LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context)*0.10));
		Layout_InfoIcon.setLayoutParams(lp_Layout_Layout_InfoIcon);
		Layout_InfoIcon.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
		Layout_InfoIcon.setOrientation(LinearLayout.HORIZONTAL);
		
		
		// The order here sets the back face's layout: header, conditions, close icon.
		Layout_Item.addView(Layout_Arriba);
		Layout_Item.addView(Layout_Texto_Conditions);
		Layout_Item.addView(Layout_InfoIcon);
		
		
		// The header text on the back is the conditions title passed in, not the ticket name.
		Funciones_Utilidades.Pon_Atributos_texto_Full(conditions_str, context, "TICKET_PASSBOOK_CONDITIONS_TITLE_BACK_SIDE_FONT",TextView_Name,4,Gravity.LEFT|Gravity.CENTER_VERTICAL,Utils.getTamanioMargenTemplatePorcent(context),0,0,0);
		
		// A plain ImageView, not a CacheImageView as on the front, receives the same logo key and
		// size.
		ImageView ImageView_Icono_Start = new ImageView(context);
		LayoutParams lp_ImageView_Icono_Start=new LayoutParams(LayoutParams.MATCH_PARENT, alto_imagen);
		lp_ImageView_Icono_Start.setMargins(0,0,margen,0);
		lp_ImageView_Icono_Start.gravity=Gravity.CENTER;
		ImageView_Icono_Start.setLayoutParams(lp_ImageView_Icono_Start);
		Layout_Start.addView(ImageView_Icono_Start);
		
		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),ImageView_Icono_Start, 8,"TICKET_PASSBOOK_LOGO_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),ancho_imagen_logo,alto_imagen,0,0,1,false);

		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),Layout_Item, 2,"TICKET_PASSBOOK_BACKGROUND_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),ancho_pastilla_int,(int) (Utils.getHeightDevice(context)*0.72),0,0,3,false);

		Logger.debugSR1_Basic("parques", "key conditions "+texto_condiciones);
		// texto_condiciones is a string key, resolved through Obtener_String_Key, and the resolved
		// text fills the scroll area.
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, texto_condiciones), context, "TICKET_PASSBOOK_CONDITIONS_TEXT_BACK_SIDE_FONT",TextView_Conditions,4,Gravity.LEFT|Gravity.CENTER_VERTICAL,Utils.getTamanioMargenTemplatePorcent(context),0,0,0);
		
		int tam_imagen_ico=(int) (Utils.getHeightDevice(context)*0.03);
		// The close icon is built only in coverflow mode; without it, nothing on this face
		// triggers a flip.
		if(es_coverflow){
			ImageView ImageView_Icono_IconInfo = new ImageView(context);
			LayoutParams lp_ImageView_Icono_IconInfo=new LayoutParams(tam_imagen_ico, tam_imagen_ico);
			lp_ImageView_Icono_IconInfo.setMargins(0, 0, margen, 0);
			lp_ImageView_Icono_IconInfo.gravity=Gravity.CENTER;
			ImageView_Icono_IconInfo.setLayoutParams(lp_ImageView_Icono_IconInfo);   		
			Layout_InfoIcon.addView(ImageView_Icono_IconInfo);	
			ImageView_Icono_IconInfo.setImageResource(R.drawable.close_icon);
			
			ImageView_Icono_IconInfo.setOnClickListener(new View.OnClickListener() {  
				public void onClick(View v) {	
					// This flip uses RIGHT_LEFT, the reverse of the LEFT_RIGHT the front's info
					// icon uses.
					AnimationFactory.flipTransition(viewAnimator, AnimationFactory.FlipDirection.RIGHT_LEFT);
				}  
			});  
		}

    	// The outer column is returned so that the caller can add it to the ViewAnimator as a
    	// sibling of the front face.
    	return Layout_Item_Con_Espacio;
    }
    
    
    ////************************************* Layout Screen Info Tickets**************************



	@SuppressLint("NewApi")
	public static void LongTimeConsumingOperationPopupExplicacion(final String text,final  Context context2,final int procedencia,boolean exito, final String locator){


		// Builds and shows a modal dialog with a logo, a title, three numbered steps (circle
		// number, title, subtitle, image) and an OK button. Pressing OK dismisses it and, only
		// when exito is true, refreshes the tickets screen according to procedencia. The text
		// parameter is not read.
		final Dialog dialog = new Dialog(context2,R.style.Dialog);

		// The strings and colors must be loaded first, because the Pon_Atributos_texto_Full calls
		// below read the static fields that these calls fill.
		obtiene_strings(context2);
		obtiene_colors(context2);
		
		// The small margin is 2.5% of screen height and the large one 5%; on a 1920 px screen that
		// is 48 px and 96 px.
		int margen_small=(int) (Utils.getHeightDevice(context2)*0.025);
		int margen=(int) (Utils.getHeightDevice(context2)*0.05);
		LinearLayout lin_total = new LinearLayout(context2);         
		lin_total.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams lp_linear = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT );
		lin_total.setLayoutParams(lp_linear);	            
		dialog.addContentView(lin_total, lp_linear);
		// Widths are fractions of screen width; on a 1080 px screen: 864 px content, 108 px side
		// margin, 432 px text and 108 px circles. The orientative height, twice the screen height,
		// is used only as the background image's requested height.
		int ancho_pastilla=(int) (Utils.getWidthDevice(context2)*0.80);
		int alto_pastilla_orientativo=Utils.getHeightDevice(context2)*2;
		int margen_pastilla=(int) (Utils.getWidthDevice(context2)*0.10);
		int ancho_texto=(int) (Utils.getWidthDevice(context2)*0.4);
		int ancho_alto_circulos=(int) (Utils.getWidthDevice(context2)*0.1);
		
		// The scroll is 80% wide with 10% margins on every side, so it is centered horizontally;
		// its scrollbar is hidden.
		ScrollView scroll= new ScrollView(context2);                        
        final LinearLayout.LayoutParams lp_Layout_Layout__Texto_Conditions=new LinearLayout.LayoutParams(ancho_pastilla, LayoutParams.FILL_PARENT);
        lp_Layout_Layout__Texto_Conditions.setMargins(margen_pastilla, margen_pastilla, margen_pastilla, margen_pastilla);
        scroll.setLayoutParams(lp_Layout_Layout__Texto_Conditions);    
        scroll.setVerticalScrollBarEnabled(false);
        lin_total.addView(scroll);
        // The RelativeLayout stacks three children: a spacer frame, the content column below it,
        // and the logo drawn last so that it lies on top.
        RelativeLayout rel_total_scroll = new RelativeLayout(context2);     
        rel_total_scroll.setId(Utils.getNumberId());
        RelativeLayout.LayoutParams lp_rel_total_scroll=new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT );
        rel_total_scroll.setGravity(Gravity.CENTER);
        rel_total_scroll.setLayoutParams(lp_rel_total_scroll);
        
        int alto_imagen_logo=(int) (Utils.getHeightDevice(context2)*0.15);
        // The logo is 15% of screen height and is added to rel_total_scroll after the content
        // column, so it is drawn over the content's top edge.
        CacheImageView ImageView_Icono_StartLogo = new CacheImageView(context2);
		LayoutParams lp_ImageView_Icono_StartLogo=new LayoutParams(LayoutParams.FILL_PARENT, alto_imagen_logo);
		lp_ImageView_Icono_StartLogo.setMargins(0,0,0,0);
		lp_ImageView_Icono_StartLogo.gravity=Gravity.CENTER;
		ImageView_Icono_StartLogo.setLayoutParams(lp_ImageView_Icono_StartLogo);
        
        
        // The logo overlaps the popup: half of it sits above the content
        int margen_frame=alto_imagen_logo/2;
        
        // The frame is half the logo's height; the content column begins below it, so the logo's
        // lower half overlaps the content.
        FrameLayout frame= new FrameLayout(context2);
        frame.setId(Utils.getNumberId());
        LinearLayout.LayoutParams FrameLayout_params=new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,margen_frame);
        frame.setLayoutParams(FrameLayout_params);
        
        
        
        LinearLayout lin_total_scroll = new LinearLayout(context2);     
        lin_total_scroll.setId(Utils.getNumberId());
        lin_total_scroll.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams lp_lin_total_scroll=new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT );
        // The BELOW rule needs the frame's id, which is set from Utils.getNumberId() above;
        // without an id the column would sit at the top.
        lp_lin_total_scroll.addRule(RelativeLayout.BELOW, frame.getId());
        lin_total.setGravity(Gravity.CENTER);
        lin_total_scroll.setLayoutParams(lp_lin_total_scroll);
        
        rel_total_scroll.addView(frame);
        
        rel_total_scroll.addView(lin_total_scroll);
        rel_total_scroll.addView(ImageView_Icono_StartLogo);
        
        // The scroll takes a single child, the relative layout holding everything else.
        scroll.addView(rel_total_scroll);
        
		// The 40% text is centered in the 80% content by a left margin of half the leftover width:
		// (864 − 432) / 2 = 216 px.
		int margen_texto_izq=((ancho_pastilla-ancho_texto)/2);
		TextView TextView_0= new TextView(context2);                        
        LinearLayout.LayoutParams lp_TextView_Name0=new LinearLayout.LayoutParams(ancho_texto, LayoutParams.WRAP_CONTENT);
        // The top margin clears the logo's overlapping half plus a gap. On a 1920 px screen: logo
        // 288 px, frame 144 px, title margin 144 + 48 = 192 px, so the title starts at 336 px,
        // below the logo's bottom at 288 px.
        lp_TextView_Name0.setMargins(margen_texto_izq, margen_frame+margen_small, 0, margen);
        TextView_0.setLayoutParams(lp_TextView_Name0);
        

		
        // One LayoutParams object is shared by TextView_1 to TextView_6, so changing it changes
        // all six views.
        LinearLayout.LayoutParams lp_TextView_Name=new LinearLayout.LayoutParams(ancho_texto, LayoutParams.WRAP_CONTENT);
        lp_TextView_Name.setMargins(margen_texto_izq, 0, 0, 0);
        
		TextView TextView_1= new TextView(context2);                        
        TextView_1.setLayoutParams(lp_TextView_Name);
        
		TextView TextView_2= new TextView(context2);                        
        TextView_2.setLayoutParams(lp_TextView_Name);

		TextView TextView_3= new TextView(context2);                        
        TextView_3.setLayoutParams(lp_TextView_Name);

		TextView TextView_4= new TextView(context2);                        
        TextView_4.setLayoutParams(lp_TextView_Name);

		TextView TextView_5= new TextView(context2);                        
        TextView_5.setLayoutParams(lp_TextView_Name);

		TextView TextView_6= new TextView(context2);                        
        TextView_6.setLayoutParams(lp_TextView_Name);

        final Button image_dialog_ok = new Button(context2);      
        // The button is 80% − 2 × 10% = 60% of screen width and 1.5 × 10% high, 648 × 162 px on a
        // 1080 px screen. Its 10% side margins fill the 80% content width.
        LinearLayout.LayoutParams lp_linear_button = new LinearLayout.LayoutParams(ancho_pastilla-(2*margen_pastilla),(int) ( 1.5*(margen_pastilla)));
        lp_linear_button.setMargins(margen_pastilla, margen_small, margen_pastilla, margen_pastilla);
        image_dialog_ok.setLayoutParams(lp_linear_button);
        // ImageView_1 to ImageView_3 share one LayoutParams object and are 15% of screen height
        // each.
        int alto_imagen=(int) (Utils.getHeightDevice(context2)*0.15);
        CacheImageView ImageView_1 = new CacheImageView(context2);
		LayoutParams lp_ImageView_Icono_Start=new LayoutParams(LayoutParams.FILL_PARENT, alto_imagen);
		lp_ImageView_Icono_Start.setMargins(0,margen_small,0,margen);
		lp_ImageView_Icono_Start.gravity=Gravity.CENTER;
		ImageView_1.setLayoutParams(lp_ImageView_Icono_Start);
		
		CacheImageView ImageView_2 = new CacheImageView(context2);
		ImageView_2.setLayoutParams(lp_ImageView_Icono_Start);

		CacheImageView ImageView_3 = new CacheImageView(context2);
		ImageView_3.setLayoutParams(lp_ImageView_Icono_Start);
		// getCircle starts transparent; the color is then read from the template key
		// TICKET_EXPLANATION_NUMBER_CIRCLE_COLOR. The same drawable object is set as the
		// background of all three circles.
		ShapeDrawable circulo=getCircle();
        circulo.getPaint().setColor(Funciones_Utilidades.ObtenerColorForKey(context2, "TICKET_EXPLANATION_NUMBER_CIRCLE_COLOR"));
        // The left margin centers each circle: (864 − 108) / 2 = 378 px on a 1080 px screen.
        int margen_circulo=((ancho_pastilla-ancho_alto_circulos)/2);
		
        
        // Each step row is as tall as the circle, and an id from getNumberId is set on each row.
        RelativeLayout relText1= new RelativeLayout(context2);
        relText1.setId(Utils.getNumberId());
        relText1.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams lp_Layout_Layout_rel1=new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, ancho_alto_circulos);
		lp_Layout_Layout_rel1.setMargins(0, 0, 0, 0);
		relText1.setLayoutParams(lp_Layout_Layout_rel1);
		
		// The inner layout is the circle itself, a square of ancho_alto_circulos with the oval as
		// its background.
		RelativeLayout relText1_inside= new RelativeLayout(context2);
		RelativeLayout.LayoutParams lp_Layout_Layout_rel1_inside=new RelativeLayout.LayoutParams(ancho_alto_circulos, ancho_alto_circulos);
        lp_Layout_Layout_rel1_inside.setMargins(margen_circulo, 0, 0, 0);
        relText1_inside.setLayoutParams(lp_Layout_Layout_rel1_inside);
		// setBackground exists only from API 16 (JELLY_BEAN); older devices use the deprecated
		// setBackgroundDrawable.
		int sdk = android.os.Build.VERSION.SDK_INT;
        if(sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
        	relText1_inside.setBackgroundDrawable(circulo);
        } else {
        	relText1_inside.setBackground(circulo);
        }
		// The number fills the whole row and is centered, so it lands over the centered circle; it
		// is added after the circle so that it is drawn on top.
		TextView TextView_Number1= new TextView(context2);                        
        LinearLayout.LayoutParams lp_TextView_Number1=new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		TextView_Number1.setLayoutParams(lp_TextView_Number1);
       
        relText1.addView(relText1_inside);
        relText1.addView(TextView_Number1);
		
		
		// Step two repeats step one's row and circle build; it reuses the same circle drawable and
		// margin.
		RelativeLayout relText2= new RelativeLayout(context2);
        relText2.setId(Utils.getNumberId());
        relText2.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams lp_Layout_Layout_rel2=new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, ancho_alto_circulos);
		lp_Layout_Layout_rel2.setMargins(0, 0, 0, 0);
		relText2.setLayoutParams(lp_Layout_Layout_rel2);
		
        RelativeLayout relText2_inside= new RelativeLayout(context2);
		RelativeLayout.LayoutParams lp_Layout_Layout_rel2_inside=new RelativeLayout.LayoutParams(ancho_alto_circulos, ancho_alto_circulos);
        lp_Layout_Layout_rel2_inside.setMargins(margen_circulo, 0, 0, 0);
        relText2_inside.setLayoutParams(lp_Layout_Layout_rel2_inside);
		if(sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
			relText2_inside.setBackgroundDrawable(circulo);
        } else {
			relText2_inside.setBackground(circulo);
        }
		TextView TextView_Number2= new TextView(context2);                        
        LinearLayout.LayoutParams lp_TextView_Number2=new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		TextView_Number2.setLayoutParams(lp_TextView_Number2);
       
        relText2.addView(relText2_inside);
        relText2.addView(TextView_Number2);

		
		
		// Step three repeats the same build as steps one and two.
		RelativeLayout relText3= new RelativeLayout(context2);
        relText3.setId(Utils.getNumberId());
        relText3.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams lp_Layout_Layout_rel3=new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, ancho_alto_circulos);
		lp_Layout_Layout_rel3.setMargins(0, 0, 0, 0);
		relText3.setLayoutParams(lp_Layout_Layout_rel3);
		
        RelativeLayout relText3_inside= new RelativeLayout(context2);
		RelativeLayout.LayoutParams lp_Layout_Layout_rel3_inside=new RelativeLayout.LayoutParams(ancho_alto_circulos, ancho_alto_circulos);
        lp_Layout_Layout_rel3_inside.setMargins(margen_circulo, 0, 0, 0);
        relText3_inside.setLayoutParams(lp_Layout_Layout_rel3_inside);
		if(sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
			relText3_inside.setBackgroundDrawable(circulo);
        } else {
			relText3_inside.setBackground(circulo);
        }
		TextView TextView_Number3= new TextView(context2);                        
        LinearLayout.LayoutParams lp_TextView_Number3=new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		TextView_Number3.setLayoutParams(lp_TextView_Number3);
       
        relText3.addView(relText3_inside);
        relText3.addView(TextView_Number3);
        
		
		// All four images are requested at half the content width and the logo's height, 432 × 288
		// px on a 1080 × 1920 screen, even though the step image views are laid out full width.
		int ancho_imagen=(int) (ancho_pastilla*0.5);
		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), ImageView_Icono_StartLogo, 8,"LOGO_CLIENT_NAVIGATION_BAR_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),ancho_imagen,alto_imagen_logo,0,0,3);
		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), ImageView_1, 8,"TICKETS_INFO_VIEW1_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),ancho_imagen,alto_imagen_logo,0,0,3);
		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), ImageView_2, 8,"TICKETS_INFO_VIEW2_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),ancho_imagen,alto_imagen_logo,0,0,3);                           
		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), ImageView_3, 8,"TICKETS_INFO_VIEW3_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),ancho_imagen,alto_imagen_logo,0,0,3);                           

		// The title and step texts come from the static fields set by obtiene_strings; if that
		// call had not run, they would still be empty.
		Funciones_Utilidades.Pon_Atributos_texto_Full(str_fromserver_how_access_with_your_tickets, context2, "TICKETS_INFO_TITLE_FONT",TextView_0,4,Gravity.CENTER,0,0,0,0);
		Funciones_Utilidades.Pon_Atributos_texto_Full(str_fromserver_info_view_title1, context2, "TICKETS_ITEM_TITLE_FONT",TextView_1,4,Gravity.CENTER,0,0,0,0);
		Funciones_Utilidades.Pon_Atributos_texto_Full(str_fromserver_info_view_subtitle1, context2, "TICKETS_ITEM_SUBTITLE_FONT",TextView_2,4,Gravity.CENTER,0,0,0,0);
		Funciones_Utilidades.Pon_Atributos_texto_Full(str_fromserver_info_view_title2, context2, "TICKETS_ITEM_TITLE_FONT",TextView_3,4,Gravity.CENTER,0,0,0,0);
		Funciones_Utilidades.Pon_Atributos_texto_Full(str_fromserver_info_view_subtitle2, context2, "TICKETS_ITEM_SUBTITLE_FONT",TextView_4,4,Gravity.CENTER,0,0,0,0);
		Funciones_Utilidades.Pon_Atributos_texto_Full(str_fromserver_info_view_title3, context2, "TICKETS_ITEM_TITLE_FONT",TextView_5,4,Gravity.CENTER,0,0,0,0);
		Funciones_Utilidades.Pon_Atributos_texto_Full(str_fromserver_info_view_subtitle3, context2, "TICKETS_ITEM_SUBTITLE_FONT",TextView_6,4,Gravity.CENTER,0,0,0,0);                           
		// The step numbers are literal "1", "2" and "3".
		Funciones_Utilidades.Pon_Atributos_texto_Full("1", context2, "TICKETS_ITEM_NUMBER_FONT",TextView_Number1,4,Gravity.CENTER,0,0,0,0);
		Funciones_Utilidades.Pon_Atributos_texto_Full("2", context2, "TICKETS_ITEM_NUMBER_FONT",TextView_Number2,4,Gravity.CENTER,0,0,0,0);
		Funciones_Utilidades.Pon_Atributos_texto_Full("3", context2, "TICKETS_ITEM_NUMBER_FONT",TextView_Number3,4,Gravity.CENTER,0,0,0,0);

		// The background image is set on the content column, not on the scroll or the dialog, so
		// it spans only the area below the frame.
		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), lin_total_scroll, 2,"TICKETS_INFO_BACKGROUND_POPUP",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),ancho_pastilla,alto_pastilla_orientativo,0,0,3);

		// The button gets a template image and then its text, the OK string, with its own font
		// key.
		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), image_dialog_ok, 7,"TICKETS_INFO_BUTTON_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),ancho_pastilla-(2*margen_pastilla),(int) ( 1.5*(margen_pastilla)),0,0,3);
		Funciones_Utilidades.Pon_Atributos_texto_Full(str1_fromserver_ok , context2, "TICKETS_INFO_BUTTON_FONT",image_dialog_ok,7,Gravity.CENTER,0,0,0,0);
		// The order of addView sets the popup's order: title, then each step's circle, title,
		// subtitle and image, then the button.
		lin_total_scroll.addView(TextView_0);    
		
		lin_total_scroll.addView(relText1);
		lin_total_scroll.addView(TextView_1);           
        lin_total_scroll.addView(TextView_2);        
        lin_total_scroll.addView(ImageView_1);
        
        lin_total_scroll.addView(relText2);
        lin_total_scroll.addView(TextView_3);           
        lin_total_scroll.addView(TextView_4);               
        lin_total_scroll.addView(ImageView_2);
        
        lin_total_scroll.addView(relText3);
        lin_total_scroll.addView(TextView_5);           
        lin_total_scroll.addView(TextView_6);          
        lin_total_scroll.addView(ImageView_3);
        
        lin_total_scroll.addView(image_dialog_ok);   
		
		
		
        // The dialog cannot be cancelled by back or outside taps, so the OK button is the only way
        // to close it.
        dialog.setCancelable(false);            
		dialog.show();
		// The listener is attached after show(); it captures exito, procedencia, locator and
		// context2 from this call.
		image_dialog_ok.setOnClickListener(new View.OnClickListener() {    

			@Override
			public void onClick(View v) {	
				
				   System.gc();


            		// Dismissal happens first and always; the refresh below runs only when exito
            		// is true.
            		if (dialog.isShowing())dialog.dismiss();	            
	                if(exito){
	                try{
	                	// procedencia 0 refreshes FragmentMyTickets with the locator; values other
	                	// than 0, 1 and 2 do nothing after dismissal.
	                	if(procedencia==0){
	                		FragmentMyTickets.actualizaFragmento(locator);
	                	}else if(procedencia==1){
	                 	FragmentMyTicketsLocator.goBack();
	                 	FragmentMyTickets.actualizaFragmento(locator);
	                	}else if(procedencia==2){
		                	Funciones_aux.insertaVariosElementosShared(context2, "PARAMS_TICKETS_BRANCH", "PARAMS_TICKETS_BRANCH_UPDATE", "0", 0, 0);
	                		Funciones_aux.insertaVariosElementosShared(context2, "PARAMS_TICKETS_BRANCH", "PARAMS_TICKETS_BRANCH_LOCATOR", "", 0, 0);
	                		Funciones_aux.insertaVariosElementosShared(context2, "PARAMS_TICKETS_BRANCH", "PARAMS_TICKETS_BRANCH_EMAIL", "", 0, 0);
	                		Funciones_aux.insertaVariosElementosShared(context2, "PARAMS_TICKETS_BRANCH", "PARAMS_TICKETS_BRANCH_ESTABLISHMENT", "", 0, 0);
	                		FragmentMyTickets.actualizaFragmento(locator);

	                	}
	                	
	                	}catch(Exception e){e.printStackTrace();}
				}
			
			}        		
			});
        
        
        
	}
	
	/**
	 * Fills the static string fields by key through Funciones_Utilidades.Obtener_String_Key; each
	 * call overwrites the previous values, and every later reader sees them.
	 */
	public static void obtiene_strings(Context context){
	    
	    
	    str_fromserver_noconnection=Funciones_Utilidades.Obtener_String_Key(context, "NO_CONNECTION") ;
	    
	    str1_fromserver_ok=Funciones_Utilidades.Obtener_String_Key(context, "OK") ;	    
	    str_fromserver_sync_tickets=Funciones_Utilidades.Obtener_String_Key(context, "SYNCHRONIZING_TICKETS") ;
	    str_fromserver_how_access_with_your_tickets=Funciones_Utilidades.Obtener_String_Key(context, "HOW_TO_ACCESS_WITH_YOUR_TICKETS") ;
	    
	    // These six keys give the popup's three title and subtitle pairs, in step order.
	    str_fromserver_info_view_title1=Funciones_Utilidades.Obtener_String_Key(context, "TICKETS_INFO_VIEW_TITLE1") ;
	    str_fromserver_info_view_subtitle1=Funciones_Utilidades.Obtener_String_Key(context, "TICKETS_INFO_VIEW_SUBTITLE1") ;
	    str_fromserver_info_view_title2=Funciones_Utilidades.Obtener_String_Key(context, "TICKETS_INFO_VIEW_TITLE2") ;
	    str_fromserver_info_view_subtitle2=Funciones_Utilidades.Obtener_String_Key(context, "TICKETS_INFO_VIEW_SUBTITLE2") ;
	    str_fromserver_info_view_title3=Funciones_Utilidades.Obtener_String_Key(context, "TICKETS_INFO_VIEW_TITLE3") ;
	    str_fromserver_info_view_subtitle3=Funciones_Utilidades.Obtener_String_Key(context, "TICKETS_INFO_VIEW_SUBTITLE3") ;
	}
	
	/**
	 * Returns a new oval drawable on each call, painted 0x00FFFFFF: white with zero alpha, so
	 * fully transparent until a caller sets a color.
	 */
	public static ShapeDrawable getCircle() {
	    ShapeDrawable mDrawable = new ShapeDrawable(new OvalShape());
	    mDrawable.getPaint().setColor(0x00FFFFFF);
	    return mDrawable;

	}
	
	/**
	 * Runs Funciones_aux.obtiene_colors first, then copies three of its static color fields into
	 * this class; the copy is taken once and does not follow later changes.
	 */
	public static void obtiene_colors(Context context){
		Funciones_aux.obtiene_colors(context);
		int_fromservercolor_color1=Funciones_aux.int_fromservercolor_color1;
		int_fromservercolor_color2=Funciones_aux.int_fromservercolor_color2;
		int_fromservercolor_circle_ticketing_explanation_color=Funciones_aux.int_fromservercolor_circle_ticketing_explanation_color;
		
    	
    }
}
