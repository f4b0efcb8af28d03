/*
 * Builds the vertical "additional info" block for a lobby screen. It shows contact rows (phone,
 * email, website) plus opening hours, a text list and a bullet list, read from a room, else an
 * item, else a generic module. The entry method gathers the data, then appends the sections in a
 * fixed order. A running count of rendered entries decides whether a themed separator line goes
 * before each later section. Contact rows make their whole area clickable and pass their value
 * with an action code to ActionButton.LoadAction. Most views use MenuManager.getMe() as their
 * context rather than the context argument.
 */
package smart.norbetia.template.lobby_Touch;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Clase_Bullets;
import smart.norbetia.modulos.Clase_Item_Item;
import smart.norbetia.modulos.Clase_OpeningHours;
import smart.norbetia.modulos.Clase_Room;
import smart.norbetia.modulos.Clase_TextList;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.newfragments.ActionButton;
import smart.norbetia.views.Utils_componets_View;

/**
 * Holds only static builders and no fields, so every call creates new views and no state is shared
 * between calls.
 */
public class View_Aditional_Info_Lobby_Touch {
	
	 /**
	  * Returns the container even when there is nothing to show; in that case it is empty and
	  * never gets the orientation or layout params set below. The source priority is room, then
	  * item, then module, and only one of them is read.
	  */
	 public static View Obtener_View_Aditional_Info_Lobby_Touch(final Context context, Modulo_Generico mModulo_Generico, Clase_Item_Item miClase_Item_Item, Clase_Room miClase_Room) {
		 final  LinearLayout Layout_Fondo_Extra_Info = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	       String phone = null;
	       String email = null;
	       String website = null;
	       ArrayList<Clase_TextList> ArrayClase_TextList = null;
	       ArrayList<Clase_Bullets> ArrayClase_Bullets = null;
	       ArrayList<Clase_OpeningHours> ArrayClase_OpeningHours = null;

	       // The room branch reads only the three contact strings, so a room never produces hours,
	       // text list or bullet sections. If a getter throws, fields already read keep their
	       // values: if getEmail throws, the phone stays set and the email and website stay null.
	       if (miClase_Room != null) {
	           try {
	               phone = miClase_Room.getPhone();
	               email = miClase_Room.getEmail();
	               website = miClase_Room.getWebsite();
	           } catch (Exception ex) {

	           }

	       } else if (miClase_Item_Item != null) {
	           try {
	               phone = miClase_Item_Item.getPhone();
	               email = miClase_Item_Item.getEmail();
	               website = miClase_Item_Item.getWebsite();

	               // Each list getter is called twice, once for the null test and once for the
	               // assignment, inside the same try as the contact getters.
	               if (miClase_Item_Item.getOpeningHours() != null) {
	                   ArrayClase_OpeningHours = miClase_Item_Item.getOpeningHours();
	               }
	               if (miClase_Item_Item.getTextList() != null) {
	                   ArrayClase_TextList = miClase_Item_Item.getTextList();
	               }

	               if (miClase_Item_Item.getBulletList() != null) {
	                   ArrayClase_Bullets = miClase_Item_Item.getBulletList();
	               }


	           } catch (Exception ex) {

	           }


	       } else {  //Extra Info
	           // Reached only when both room and item are null. If mModulo_Generico is also null,
	           // the first call throws, the catch swallows it and every field stays null, so an
	           // empty container is returned.
	           try {
	               phone = mModulo_Generico.getPhone();
	               email = mModulo_Generico.getEmail();
	               website = mModulo_Generico.getWebsite();

	               if (mModulo_Generico.getOpeningHours() != null) {
	                   ArrayClase_OpeningHours = mModulo_Generico.getOpeningHours();
	               }

	               if (mModulo_Generico.getTextList() != null) {
	                   ArrayClase_TextList = mModulo_Generico.getTextList();
	               }

	               if (mModulo_Generico.getBulletList() != null) {
	                   ArrayClase_Bullets = mModulo_Generico.getBulletList();
	               }

	           } catch (Exception ex) {

	           }

	       }


	       // Counts rendered entries, not sections. It is used only to decide whether a separator
	       // must precede the next section. For example, three opening-hour entries make it 3, so
	       // the text list then gets a separator above it.
	       int Contador = 0;
	       // Contact strings pass this gate when they are non-null, while the rows below also need
	       // a non-zero length. So a phone of "" with nothing else still yields the container
	       // holding only its first separator line.
	       if ((phone != null) || (email != null) || (website != null) || ((ArrayClase_OpeningHours != null) && (ArrayClase_OpeningHours.size() > 0)) || ((ArrayClase_TextList != null) && (ArrayClase_TextList.size() > 0)) || ((ArrayClase_Bullets != null) && (ArrayClase_Bullets.size() > 0))) {
	    	   // Stays 0, so the side margins here and the contact-row margins derived from it as
	    	   // MargenLateral * 0.3 all evaluate to 0.
	    	   int MargenLateral = 0;
	           LinearLayout.LayoutParams lp_Layout_Fondo_Extra_Info = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	           Layout_Fondo_Extra_Info.setOrientation(LinearLayout.VERTICAL); //Vertical
	           lp_Layout_Fondo_Extra_Info.setMargins(MargenLateral, 0, MargenLateral, 0);
	           Layout_Fondo_Extra_Info.setLayoutParams(lp_Layout_Fondo_Extra_Info);



	           // Sizes scale with device height. On a 2000 px tall screen this gives 10 (then
	           // overwritten with 0 on the next line but one), a 4 px line height and a 40 px big
	           // margin.
	           int margen_superior_little = (int) (Utils.getHeightDevice(MenuManager.getMe()) * (0.005));
	           int alto_line_normal = (int)(Utils.getHeightDevice(MenuManager.getMe()) * 0.002);
	           // Forces the small margin to 0, so every separator built from it has no margin in
	           // that position whatever the screen height.
	           margen_superior_little = 0;
	           int margen_superior_big = (int) (Utils.getHeightDevice(MenuManager.getMe()) * (0.02));



	           // This first separator is added whenever any data passed the gate. It has zero side
	           // and top margin and the big margin below.
	           Layout_Fondo_Extra_Info.addView(getLineSeparation(
	        		 
	        		   "SEPARATION_LINE_ADDITIONAL_INFO_IMAGE", 
	        		   0, 
	        		   margen_superior_little, 
	        		   margen_superior_big, 
	        		   alto_line_normal));

	           // Opening hours are always the first section. The count grows by the number of
	           // entries, so a later section sees a positive count and gets a separator.
	           if ((ArrayClase_OpeningHours != null) && (ArrayClase_OpeningHours.size() > 0)) {
	               LinearLayout Latyout_OpeningHours = (LinearLayout) ObtenerViewOpeningHours_Lobby_Touch(MenuManager.getMe(), ArrayClase_OpeningHours);
	               Layout_Fondo_Extra_Info.addView(Latyout_OpeningHours);
	               Contador = Contador + ArrayClase_OpeningHours.size();
	           }
	           if ((ArrayClase_TextList != null) && (ArrayClase_TextList.size() > 0)) {

	               // A separator is added only when hours were rendered above; the first line
	               // already sits above the first section.
	               if (Contador > 0) {
	               	Layout_Fondo_Extra_Info.addView(getLineSeparation(
	               			 
	               		   "SEPARATION_LINE_ADDITIONAL_INFO_IMAGE", 
	               		   margen_superior_little, 
	               		   margen_superior_big, 
	               		   margen_superior_big, 
	               		   alto_line_normal));
	               }

	               LinearLayout Latyout_Text_List = (LinearLayout) ObtenerViewTextList_Lobby_Touch(MenuManager.getMe(), ArrayClase_TextList);
	               Layout_Fondo_Extra_Info.addView(Latyout_Text_List);
	               Contador = Contador + ArrayClase_TextList.size();
	           }

	           // Bullets can get two consecutive separator lines when an earlier section exists:
	           // the conditional one here plus the unconditional one added right after.
	           if ((ArrayClase_Bullets != null) && (ArrayClase_Bullets.size() > 0)) {
	              

		           if (Contador > 0) {
		               	Layout_Fondo_Extra_Info.addView(getLineSeparation(
		               			 
		               		   "SEPARATION_LINE_ADDITIONAL_INFO_IMAGE", 
		               		   margen_superior_little, 
		               		   margen_superior_big, 
		               		   margen_superior_big, 
		               		   alto_line_normal));
		           }

	               // Added on every bullet render regardless of the count. When bullets are the
	               // first section, they therefore sit below two lines: the first line and this
	               // one.
	               Layout_Fondo_Extra_Info.addView(getLineSeparation(
	                		 
	                		   "SEPARATION_LINE_ADDITIONAL_INFO_IMAGE", 
	                		   margen_superior_little, 
	                		   margen_superior_big, 
	                		   margen_superior_big, 
	                		   alto_line_normal));
	               LinearLayout Latyout_Bullet = (LinearLayout) ObtenerViewBullet_Lobby_Touch(MenuManager.getMe(), ArrayClase_Bullets);
	               Layout_Fondo_Extra_Info.addView(Latyout_Bullet);
	               Contador = Contador + ArrayClase_Bullets.size();
	               // Debug log of how many bullets were rendered, using the project's Logger.
	               Logger.debugSR1_Full("LOBBY", "bulletList.size(): "+ArrayClase_Bullets.size(),"");
	           }




	           // Contact rows need a non-empty string. Each one adds exactly 1 to the count, so a
	           // later contact row always gets a separator.
	           if ((phone != null) && (phone.length() > 0)) {
	               if (Contador > 0) {
	            	   // This separator has 0 side margin and the big margin both above and below.
	            	   // With a 40 px big margin that means 40 px of space on each side of the
	            	   // line.
	            	   Layout_Fondo_Extra_Info.addView(getLineSeparation(
	                  			 
	                  		   "SEPARATION_LINE_ADDITIONAL_INFO_IMAGE", 
	                  		   margen_superior_little, 
	                  		   margen_superior_big, 
	                  		   margen_superior_big, 
	                  		   alto_line_normal));
	               }

	               // The label is resolved from a string key here, and the result is passed as
	               // Titulo, which getContentTextExtraInfo resolves again as a key. The last
	               // argument is the action code handed to ActionButton.LoadAction on tap: 19 for
	               // phone, 17 for email, 20 for website.
	               Layout_Fondo_Extra_Info.addView(getContentTextExtraInfo(
	            		   Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ADDITIONAL_PHONE"), 
	            		   phone, 
	            		   (int) (MargenLateral * 0.3), 
	            		   19));

	               

	               Contador++;
	           }

	           if ((email != null) && (email.length() > 0)) {
	               if (Contador > 0) {
	            	   // Argument order differs from the phone separator: side 0, top the small
	            	   // margin (0), bottom the big margin. With a 40 px big margin the email and
	            	   // website lines get 0 px above and 40 px below, where the phone line gets
	            	   // 40 px on both sides.
	            	   Layout_Fondo_Extra_Info.addView(getLineSeparation(
	                 			 
	                 		   "SEPARATION_LINE_ADDITIONAL_INFO_IMAGE", 
	                 		   0, 
	                 		   margen_superior_little, 
	                 		   margen_superior_big, 
	                 		   alto_line_normal));
	               }

	               // Same row builder as the phone, with action code 17 and the email string as
	               // the click value.
	               Layout_Fondo_Extra_Info.addView(getContentTextExtraInfo(
	                		 
	            		   Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ADDITIONAL_EMAIL"), 
	            		   email, (int) (MargenLateral * 0.3), 
	            		   17));

	             

	               Contador++;
	           }

	           if ((website != null) && (website.length() > 0)) {
	               if (Contador > 0) {
	                 	Layout_Fondo_Extra_Info.addView(getLineSeparation(
	                			 
	                 		   "SEPARATION_LINE_ADDITIONAL_INFO_IMAGE", 
	                 		   0, 
	                 		   margen_superior_little, 
	                 		   margen_superior_big, 
	                 		   alto_line_normal));
	               }

	               // Same row builder, with action code 20 and the website string as the click
	               // value.
	               Layout_Fondo_Extra_Info.addView(getContentTextExtraInfo(
	            		   Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ADDITIONAL_WEBSITE"), 
	            		   website, 
	            		   (int) (MargenLateral * 0.3), 
	            		   20));

	             

	               Contador++;
	           }

	              
	        }
	       // The caller owns the returned view; it has no parent yet and must be added to a
	       // hierarchy to be shown.
	       return Layout_Fondo_Extra_Info ;
	   }
	 
	 /**
	  * Makes a full-width LinearLayout of height alto with the given margins, then asks
	  * Funciones_Utilidades.Obtener_Image_Template_Plus to fill it for the theme key. The side
	  * margin is applied to both left and right. The top and bottom margins come from the next two
	  * parameters.
	  */
	 public static View getLineSeparation(final String key_color_tema,
         	final int margen_lateral,
         	final int margen_superior_top,
         	final int margen_superior_button,
         	final int alto){
     	final LinearLayout Layout_Fondo_LineaSeparation = new LinearLayout (MenuManager.getMe() );
         LinearLayout.LayoutParams lp_Layout_Fondo_LineaSeparation = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.MATCH_PARENT, alto);
    	 
         lp_Layout_Fondo_LineaSeparation.setMargins(margen_lateral, margen_superior_top, margen_lateral, margen_superior_button );
    	    	 Layout_Fondo_LineaSeparation.setLayoutParams(lp_Layout_Fondo_LineaSeparation );
    	
         // The device width, not the layout's measured width, is passed along with alto as the
         // target size, because the view has not been laid out yet.
         int widthDisplay = Utils.getWidthDevice(MenuManager.getMe());
         
 	    Funciones_Utilidades.Obtener_Image_Template_Plus (MenuManager.getMe(),
 	    		Layout_Fondo_LineaSeparation ,
 	    		2,
 	    		key_color_tema,  
 	    		Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), widthDisplay, alto, 0, 0, 2);
     	
    	 // Every call returns a new view, so each separator in the block is a distinct instance
    	 // that can be added once.
    	 return Layout_Fondo_LineaSeparation;
       }
	 
	 /**
	  * Stacks a title TextView over a value TextView in a vertical layout. A click anywhere in the
	  * layout runs ActionButton.LoadAction(action, value). The action and value parameters are
	  * final because the anonymous listener captures them.
	  */
	 public static View getContentTextExtraInfo(final String Titulo, final String value, final int margen, final int action) {
	        LinearLayout Layout_Fondo_ExtraText_Info = new LinearLayout(MenuManager.getMe());
	        LinearLayout.LayoutParams lp_Layout_Fondo_ExtraText_Info = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	        Layout_Fondo_ExtraText_Info.setOrientation(LinearLayout.VERTICAL); //Vertical
	        Layout_Fondo_ExtraText_Info.setLayoutParams(lp_Layout_Fondo_ExtraText_Info);
	        Layout_Fondo_ExtraText_Info.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View view) {
	                // Uses the value captured at build time, so changing the data model later does
	                // not change what the tap sends.
	                ActionButton.LoadAction(action, value);
	            }
	        });

	        TextView TextView_Extra_TextInfo_Titulo = new TextView(MenuManager.getMe());
	        LinearLayout.LayoutParams lp_TextView_Extra_TextInfo_Titulo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	        // Both text views get the same side margins and a bottom margin of 2% of device
	        // height; for example, 40 px on a 2000 px screen.
	        lp_TextView_Extra_TextInfo_Titulo.setMargins(margen, 0, margen, (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.02));
	        TextView_Extra_TextInfo_Titulo.setLayoutParams(lp_TextView_Extra_TextInfo_Titulo);
	        Layout_Fondo_ExtraText_Info.addView(TextView_Extra_TextInfo_Titulo);
	        // Titulo is treated as a string key and resolved here before styling with the title
	        // font key. The value below is shown as given.
	        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), Titulo), MenuManager.getMe(), 
	        		"TITLE_ITEM_ADDITIONAL_INFO_FONT", TextView_Extra_TextInfo_Titulo, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, 0, 0, 0, 0);

	        TextView TextView_Extra_TextInfo_Value = new TextView(MenuManager.getMe());
	        LinearLayout.LayoutParams lp_TextView_Extra_TextInfo_Value = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	        lp_TextView_Extra_TextInfo_Value.setMargins(margen, 0, margen, (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.02));
	        TextView_Extra_TextInfo_Value.setLayoutParams(lp_TextView_Extra_TextInfo_Value);
	        Layout_Fondo_ExtraText_Info.addView(TextView_Extra_TextInfo_Value);
	        Funciones_Utilidades.Pon_Atributos_texto_Full(value, MenuManager.getMe(), 
	        		"VALUE_ITEM_ADDITIONAL_INFO_FONT", TextView_Extra_TextInfo_Value, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, 0, 0, 0, 0);
	        return Layout_Fondo_ExtraText_Info;
	    }
	 /**
	  * Needs a non-empty list: get(0) for the header icon runs outside the try, so an empty list
	  * throws IndexOutOfBoundsException. The entry method only calls this after checking size > 0.
	  * The result is one header row, then one vertical item per entry.
	  */
	 public static View ObtenerViewOpeningHours_Lobby_Touch(final Context context, final ArrayList<Clase_OpeningHours> ArrayClase_OpeningHours){

		    LinearLayout view_OpeningHours = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.CENTER_VERTICAL);

		    // The header is 6% of device height and the icon 5%, and the icon is centred by
		    // splitting the difference. On a 2000 px screen that gives 120, 100 and a margin of
		    // (120 - 100) / 2 = 10 above and below.
		    int  alto_cabecera = (int) (Utils.getHeightDevice(context) *0.06);
		    int  alto_icon = (int) (Utils.getHeightDevice(context) * 0.05);
		    int margen_icon_top = (alto_cabecera - alto_icon) / 2;
		    
		    
		    LinearLayout view_TextList_cabercera = (LinearLayout) Utils_componets_View.getView(
		    		Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.CENTER_VERTICAL);
		    view_OpeningHours.addView(view_TextList_cabercera );
		    view_TextList_cabercera.setMinimumHeight(alto_cabecera);
			
		    
			// An icon id of -1 means no icon. Only the first entry's icon is used, for the whole
			// header, and the id is converted to a string key for the image view.
			if (ArrayClase_OpeningHours.get(0).getIcon() != -1) {
				CacheImageView view_icon_cabecera = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(
						Utils_componets_View.VIEW_CACHEIMAGEVIEW, 
						context, 
						alto_icon,  
						alto_icon,  
						String.valueOf(ArrayClase_OpeningHours.get(0).getIcon()), 
						Utils_componets_View.BACKGROUND_CONFIG_NA_NI_FIT_CENTER,  
						0, 
						margen_icon_top, 
						0, 
						margen_icon_top,
						19);
				view_TextList_cabercera.addView(view_icon_cabecera);
			}
			
		    	// The header title is the localized "SCHEDULES" text; it sits beside the icon, or
		    	// alone when there is none.
		    	TextView view_text_titulo_cabecera = (TextView) Utils_componets_View.getView_Key_Margen_Font(
		    			Utils_componets_View.VIEW_TEXTVIEW,
						context, 
						Funciones_Utilidades.Obtener_String_Key(context, "SCHEDULES"),  
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT,
						null, 
						-1,
						1,
						0,
						0,
							0, 
							19,"ADDITIONAL_INFO_OPENINGHOURS_TITLE_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT);
				view_TextList_cabercera.addView(view_text_titulo_cabecera);

				
				// An exception in any entry ends the loop silently. Rows already added stay, so a
				// partial list is returned.
				try {
				for(int i = 0; i < ArrayClase_OpeningHours.size(); i++){
					
					 LinearLayout view_TextList_item = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					 view_OpeningHours.addView(view_TextList_item );

					 TextView view_text_name = (TextView) Utils_componets_View.getView_Key_Margen_Font(
					    			Utils_componets_View.VIEW_TEXTVIEW,
									context, 
									ArrayClase_OpeningHours.get(i).getName(),
									ViewGroup.LayoutParams.MATCH_PARENT,
									ViewGroup.LayoutParams.WRAP_CONTENT,
									null, 
									-1,
										0,
										0,
										0,
										0, 
										19,
										"ADDITIONAL_INFO_OPENINGHOURS_NAME_FONT",
										Gravity.CENTER_VERTICAL | Gravity.LEFT);
							view_TextList_item.addView(view_text_name);
							
							// Joins start and end with " - ". Each getter's result is concatenated
							// as is, so a null start shows as the text null.
							String texto_hours = ArrayClase_OpeningHours.get(i).getStarts() + " - " + ArrayClase_OpeningHours.get(i).getEnds();
							TextView view_text_hours = (TextView) Utils_componets_View.getView_Key_Margen_Font(
					    			Utils_componets_View.VIEW_TEXTVIEW,
									context, 
									texto_hours,
									ViewGroup.LayoutParams.MATCH_PARENT,
									ViewGroup.LayoutParams.WRAP_CONTENT,
									null, 
									-1,
										0,
										0,
										0,
										0, 
										51,
										"ADDITIONAL_INFO_OPENINGHOURS_HOURS_FONT",
										Gravity.CENTER_VERTICAL | Gravity.LEFT);
							view_TextList_item.addView(view_text_hours);
				}
				} catch (Exception e) {
				}
			
			
			
			
			return view_OpeningHours; 
			
		}
	 
	/**
	 * For each entry, builds a horizontal header holding an optional icon and the name, with the
	 * full-width description below. All entries go into one vertical container, and nothing is
	 * added when the list is empty.
	 */
	public static View ObtenerViewTextList_Lobby_Touch(final Context context, final ArrayList<Clase_TextList> ArrayClase_TextList){
		
	    LinearLayout view_TextList = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
		
	
		try {
		
		for(int i = 0; i < ArrayClase_TextList.size(); i++){
			
			 LinearLayout view_TextList_item = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
			 view_TextList.addView(view_TextList_item );

			    // The same 6% and 5% sizing as the opening-hours header, recomputed on each pass
			    // of the loop; the values are identical every time.
			    int  alto_cabecera = (int) (Utils.getHeightDevice(context) *0.06);
			    int  alto_icon = (int) (Utils.getHeightDevice(context) * 0.05);
			    int margen_icon_top = (alto_cabecera - alto_icon) / 2;
			    
			    
			    LinearLayout view_TextList_cabercera = (LinearLayout) Utils_componets_View.getView(
			    		Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT);
			    view_TextList_item.addView(view_TextList_cabercera );
			    view_TextList_cabercera.setMinimumHeight(alto_cabecera);
				
			    
				// Passed as a margin argument of the name view. It becomes 1 only when an icon
				// precedes the name, so names without an icon get 0.
				int margen_text = 0;
				// -1 marks an entry with no icon; each entry decides this independently, unlike
				// opening hours, where only the first entry is checked.
				if (ArrayClase_TextList.get(i).getIcon() != -1) {
					CacheImageView view_icon_cabecera = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(
							Utils_componets_View.VIEW_CACHEIMAGEVIEW, 
							context, 
							alto_icon,  
							alto_icon,  
							String.valueOf(ArrayClase_TextList.get(i).getIcon()), 
							Utils_componets_View.BACKGROUND_CONFIG_NA_NI_FIT_CENTER,  
							0, 
							margen_icon_top, 
							0, 
							margen_icon_top,
							19);
					view_TextList_cabercera.addView(view_icon_cabecera);
					margen_text = 1;
				}
				
			    	TextView view_text_name = (TextView) Utils_componets_View.getView_Key_Margen_Font(
			    			Utils_componets_View.VIEW_TEXTVIEW,
							context, 
							ArrayClase_TextList.get(i).getName(),
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT,
							null, 
							-1,
								margen_text, 
								0,
								0,
								0, 
								19,"ADDITIONAL_INFO_TEXT_LIST_NAME_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT);
				view_TextList_cabercera.addView(view_text_name);
				// Giving the name the header's minimum height lets its vertical centring line up
				// with the icon in the same row.
				view_text_name.setMinimumHeight(alto_cabecera);
				
			TextView view_text_description = (TextView) Utils_componets_View.getView_Key_Margen_Font(
	    			Utils_componets_View.VIEW_TEXTVIEW,
					context, 
					ArrayClase_TextList.get(i).getDescription(),
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT,
					null, 
					-1,
					0,
						0,
						0,
						0, 
						51,
						"ADDITIONAL_INFO_TEXT_LIST_DESCRIPTION_FONT",
						Gravity.CENTER_VERTICAL | Gravity.LEFT);
	       // The description is added to the item, not the header, so it spans the full width
	       // beneath the icon and name.
	       view_TextList_item.addView(view_text_description);	

		}
		} catch (Exception e) {
		}
		
		 
		
		return view_TextList; 
		
	}
	
	/**
	 * The outer container is sized to the device width in pixels rather than MATCH_PARENT. Each
	 * bullet is one horizontal row with an optional icon and its text.
	 */
	public static View ObtenerViewBullet_Lobby_Touch(final Context context, final  ArrayList<Clase_Bullets>  ArrayListBullet){
		
		LinearLayout view_Bullets = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, 
				Utils.getWidthDevice(context), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
			
		
		try {
			
		for(int i = 0; i < ArrayListBullet.size(); i++){
			 LinearLayout view_TextList_item = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
			 view_Bullets.addView(view_TextList_item );

			    int  alto_cabecera = (int) (Utils.getHeightDevice(context) *0.06);
			    int  alto_icon = (int) (Utils.getHeightDevice(context) * 0.05);
			    int margen_icon_top = (alto_cabecera - alto_icon) / 2;
			    
			    
			    LinearLayout view_TextList_cabercera = (LinearLayout) Utils_componets_View.getView(
			    		Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT);
			    view_TextList_item.addView(view_TextList_cabercera );
			    view_TextList_cabercera.setMinimumHeight(alto_cabecera);
				
			    
				// Each bullet's icon is checked on its own; -1 means the row shows text only.
				if (ArrayListBullet.get(i).getIcon() != -1) {
					CacheImageView view_icon_cabecera = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(
							Utils_componets_View.VIEW_CACHEIMAGEVIEW, 
							context, 
							alto_icon,  
							alto_icon,  
							String.valueOf(ArrayListBullet.get(i).getIcon()), 
							Utils_componets_View.BACKGROUND_CONFIG_NA_NI_FIT_CENTER,  
							0, 
							margen_icon_top, 
							0, 
							margen_icon_top,
							19);
					view_TextList_cabercera.addView(view_icon_cabecera);
				}
				
			    	// Uses the limited variant of the text builder; its two trailing arguments
			    	// apply the single-line limit, and the 1 passed after -1 sets the text's
			    	// margin argument.
			    	TextView view_text_name = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW,
							context, 
							ArrayListBullet.get(i).getText(),
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT,
							null,  
							-1,
								1,
								0,
								0,
								0, 
								19,"ADDITIONAL_INFO_BULLETS_NAME_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT,
								1, true); //Limit, single line
									
				view_TextList_cabercera.addView(view_text_name);
		}
		} catch (Exception e) {
		}
		
		 
		
		return view_Bullets; 
		
	}
}
