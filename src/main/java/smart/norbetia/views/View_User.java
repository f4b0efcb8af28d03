/*
 * Builds, in code, the rows, headers and buttons of the user area: a photo and name header,
 * section headers, menu rows with count badges, a checkbox row, action buttons, profile data rows
 * with their save buttons, and a set of variants for the parks login form. Every builder sizes its
 * views from Utils.getWidthDevice and the static margin fractions, creates them through
 * Utils_componets_View with template image and font keys, and returns the outer view for the
 * caller to add. Profile rows put the caller's ids on their value views and store values in tags.
 * The save buttons look those ids up on MenuManager.getMe() at tap time, so the rows must already
 * be attached to that activity when the button is pressed. Shared state lives in MenuManager:
 * user_info, establishment, the fragment manager, and id_photo_actualizar, which both photo
 * builders overwrite.
 */
package smart.norbetia.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.TreeMap;

import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.dialogs.AlertDialogPhotoUtils;
import smart.norbetia.dialogs.UtilsPhotoUserFb;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.lib.Funciones;
import smart.norbetia.lib.FuncionesUser;
import smart.norbetia.lib.FuncionesUtils;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsDates;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.User_Establishments;
import smart.norbetia.social.FacebookSyncDialogFragment;
import smart.norbetia.tools.Funciones_aux;

/**
 * Servicios para les vistas del Manager del User y sus fragment 
 *
 */
public class View_User {
	
	/**
	 * Row kinds passed as tipe_data to the profile row builders. The value picks the label key and
	 * which FuncionesUser picker a tap opens. The builders test the name kind with the literal 1,
	 * which equals TYPE_FILA_NAME, so renumbering these would change that test's meaning.
	 */
	public final static int TYPE_FILA_ROOM = 0;
	public final static int TYPE_FILA_NAME = 1;
	public final static int TYPE_FILA_BIRTHDAY = 2;
	public final static int TYPE_FILA_COUNTRY = 3;
	public final static int TYPE_FILA_GENDER = 4;
	public final static int TYPE_FILA_COME_WITH = 5;
	

	/**
	 * Side margin as a share of device width, used by nearly every builder. On a 1080 px device it
	 * gives a 54 px left margin, and half of it, 27 px, is the usual right margin. It is static
	 * and not final, so changing it resizes every row at once.
	 */
	static float margen_lateral_porcent = 0.05f;
	/**
	 * Share of a section header's height kept as bottom margin under its text. With alto 100 that
	 * is 20 px, leaving 80 px for the text.
	 */
	static float margen_alto_cabecera_seccion = 0.20f;
	
	/**
	 * Gap to the right of the header photo, as a share of device width: 1080 * 0.03 = 32.4,
	 * truncated to 32 px.
	 */
	static float margen_lateral_imagen_right = 0.03f;
	
	/**
	 * Row kinds for getView_File_Seccion_Activity, each picking an icon key, a label key and a
	 * click target in its switch. Values outside 0..7 match no case and give a row with empty text
	 * and a hidden icon slot.
	 */
	public final static int ACTIVITY_SHEDULE = 0;
	public final static int ACTIVITY_INBOX = 1;
	public final static int ACTIVITY_MEETME = 2;
	public final static int ACTIVITY_MY_PROFILE = 3;
	public final static int ACTIVITY_SOCIAL = 4;
	public final static int ACTIVITY_ALERT = 5;
	public final static int ACTIVITY_REQUESTS = 6;
	public final static int ACTIVITY_LANGUAGE = 7;

	
	
	public static View getView_Cabecera_Photo_User(Context context, int alto, final boolean photo_clikable){
		
		int margen_lateral_left_imagen = (int)((float)Utils.getWidthDevice(MenuManager.getMe())*margen_lateral_porcent);
		int margen_lateral_right = (int)((float)Utils.getWidthDevice(MenuManager.getMe())*(margen_lateral_porcent/2));
		int margen_lateral_right_imagen = (int)((float)Utils.getWidthDevice(MenuManager.getMe())*margen_lateral_imagen_right);
		// The photo is square: the row height minus the left margin above and below it. alto must
		// therefore exceed twice that margin (108 px on a 1080 px device), or the size turns
		// negative.
		int alto_photo = alto-(margen_lateral_left_imagen*2);
		int height_info_name_arrow = (int)((double)alto_photo*0.40);
		int width_icon_arrow = (int) ((double)height_info_name_arrow/2);
		int margen_icon_arrow = (int) ((double)width_icon_arrow/2);
		
		// The text column gets whatever the margins, the photo and the reserved arrow width and
		// margin leave over.
		int width_text = Utils.getWidthDevice(MenuManager.getMe()) - (margen_lateral_left_imagen + margen_lateral_right + margen_lateral_right_imagen + alto_photo + width_icon_arrow + margen_icon_arrow);		
		int height_info_other = alto_photo - height_info_name_arrow;

		
		// Width of the horizontal strip that holds photo and text: the device width minus both
		// side margins, 999 px on a 1080 px device.
		int width_menos_margen = Utils.getWidthDevice(MenuManager.getMe()) - (margen_lateral_left_imagen + margen_lateral_right);
		
		// The outer row carries the cell background image. It is created before the try, so there
		// is always a view to return even when building the children throws.
		LinearLayout view_fondo_cabecera = (LinearLayout) Utils_componets_View.getView_Key(Utils_componets_View.VIEW_LINEARLAYOUT, context, Utils.getWidthDevice(MenuManager.getMe()), alto, "USER_PAGE_LIST_CELL_BACKGROUND_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY);
		// Any exception while building the children ends in the empty catch at the end, so the
		// caller gets a partly filled header rather than an error.
		try {
			LinearLayout view_Cabecera_margen_fondo = (LinearLayout) Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, width_menos_margen, alto, margen_lateral_left_imagen, 0, margen_lateral_right, 0 );
			view_fondo_cabecera.addView(view_Cabecera_margen_fondo);
			
			LinearLayout view_Cabecera_margen = (LinearLayout) Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, alto_photo, alto_photo, 0, margen_lateral_left_imagen, margen_lateral_right_imagen, margen_lateral_left_imagen );
			view_Cabecera_margen_fondo.addView(view_Cabecera_margen);
					
			// The photo view gets a fresh generated id, which is published in
			// MenuManager.id_photo_actualizar. getView_Fila_Photo_Data does the same, so that
			// field refers to whichever of the two photo views was built last.
			final CacheImageView cacheimageview_imagen = (CacheImageView) Utils_componets_View.getView(Utils_componets_View.VIEW_CACHEIMAGEVIEW, context, alto_photo, alto_photo);
			cacheimageview_imagen.setId(Utils.getNumberId());
			MenuManager.id_photo_actualizar = cacheimageview_imagen.getId();
			view_Cabecera_margen.addView(cacheimageview_imagen);
			
			// The text column sits beside the photo box inside the same strip, with the left
			// margin above and below it. This matches the photo's vertical inset, so the text
			// lines up with the photo.
			LinearLayout view_text_info = (LinearLayout) Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT, context, width_text, alto_photo, 0, margen_lateral_left_imagen, 0, margen_lateral_left_imagen );
			view_Cabecera_margen_fondo.addView(view_text_info);
		
			// The name line is 40% of the photo height and the second line takes the remaining
			// 60%, created further down.
			LinearLayout view_info_name_arrow = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, width_text, height_info_name_arrow);
			view_text_info.addView(view_info_name_arrow);
			
			// isUser drives both lines. A client of the complex sees name, room and stay dates.
			// Anyone else sees a placeholder or stay name and a login button.
			boolean isUser = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());
			
			if(isUser){
				TextView view_text_titulo_cabecera_Data = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, MenuManager.user_info.getname(), LinearLayout.LayoutParams.WRAP_CONTENT, height_info_name_arrow	, null, -1, 0, 0, 0, 0, 19, "USER_PAGE_LIST_USER_NAME_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT, 1,true);			
				// The name view wraps its content, so setMaxWidth keeps a long name inside the 718
				// px column instead of letting it run past the row.
				view_text_titulo_cabecera_Data.setMaxWidth(width_text);
				view_info_name_arrow.addView(view_text_titulo_cabecera_Data);
			}else{
				// The default text is the translated USER_NOT_LOGGED string. When Utils.isStayFree
				// is true, the stored user name is shown instead, even for a non-client.
				String texto = Funciones_Utilidades.Obtener_String_Key(context, "USER_NOT_LOGGED");
				if(Utils.isStayFree(context)){
					texto = MenuManager.user_info.getname();
				}
				TextView view_text_titulo_cabecera_Data = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, texto, LinearLayout.LayoutParams.WRAP_CONTENT, height_info_name_arrow	, null, -1, 0, 0, 0, 0, 19, "USER_PAGE_LIST_USER_NAME_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT, 1,true);			
				view_text_titulo_cabecera_Data.setMaxWidth(width_text);
				view_info_name_arrow.addView(view_text_titulo_cabecera_Data);
				
			}

		
			// Second line of the text column. Its contents depend on isUser: room and dates for
			// clients, the login button for others.
			LinearLayout view_info_other_info = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, width_text, height_info_other	);
			view_text_info.addView(view_info_other_info);
			if(isUser){
				// The left half of the second line (359 px for a 718 px column) holds the room key
				// icon and number, aligned to the bottom.
				LinearLayout view_info_ciudad_room = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, (width_text/2), height_info_other, Gravity.BOTTOM | Gravity.LEFT);
				view_info_other_info.addView(view_info_ciudad_room);
				// The room number is read from the user's original JSON for the establishment id
				// from Funciones_Utilidades. With no entry or no room, the icon and text are
				// skipped and this half stays empty.
				User_Establishments user_Establishments = Funciones_Utilidades.getInfoUserEstablisment(MenuManager.user_info.getjson_user_original(), Funciones_Utilidades.getEstablishmentId());
				String room_number = null;
				if(user_Establishments!=null && user_Establishments.getUser_Room()!=null){
					room_number = user_Establishments.getUser_Room();
				}
				
				if(room_number!=null){
					// The key icon is half the second line's height on each side, for example 58
					// px for a 116 px line.
					CacheImageView view_icon_key = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_CACHEIMAGEVIEW, context, height_info_other/2, height_info_other/2, "KEY_ROOM_ZONE_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_FIT_CENTER, margen_icon_arrow, 0, 0, 0, 19);
					view_info_ciudad_room.addView(view_icon_key);
					TextView view_text_room = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, room_number, LinearLayout.LayoutParams.WRAP_CONTENT, height_info_other/2	, null, -1, 2, 0, 0, 0, 19, "USER_ROOM_MENU_USER_ZONE_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT, 1,true);			
					view_info_ciudad_room.addView(view_text_room);
				}
				
				// The date box fills what the room half leaves. It gets the check-in/check-out
				// block only when both dates pass Utils.checkStr.
				LinearLayout view_info_Date = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, LinearLayout.LayoutParams.MATCH_PARENT, height_info_other, Gravity.BOTTOM | Gravity.LEFT);
				view_info_other_info.addView(view_info_Date);
				
				// Dates are looked up by the establishment from
				// Funciones.getEstablecimientoActual, while the room above comes from
				// Funciones_Utilidades.getEstablishmentId.
				int id_establishment = Funciones.getEstablecimientoActual(context);
				String checkoutUserDay = MenuManager.user_info.getUser_checkout(id_establishment);
				String checkinUserDay = MenuManager.user_info.getUser_checkin(id_establishment); 
				
				if(Utils.checkStr(checkoutUserDay)  && Utils.checkStr(checkinUserDay)){
						
					Logger.debugSR1_Full("NEW_USER", "checkoutUserDay: "+checkoutUserDay, "");
					Logger.debugSR1_Full("NEW_USER", "checkinUserDay: "+checkinUserDay, "");
					
					// The block gets 80% of half the column as width and 80% of the line height,
					// plus 20% of that half as its left offset. For 718 and 116 this gives width
					// (359*0.8) = 287, height 92 and offset 71.
					view_info_Date.addView(getLayoutCheck_Date(context, (int)((width_text/2)*0.8), (int)(height_info_other*0.8), checkinUserDay, checkoutUserDay, margen_icon_arrow, (int)((width_text/2)*0.2)));
				}
			}else{
				
				// Login button sizes. The margin above and below is 10% of the second line and the
				// button takes the rest: 116 gives a margin of 11 and a height of 94. The lock
				// slot is 30% and the arrow slot 25% of 40% of the text column, so 86 and 71 px
				// for a 718 px column.
				int height_button_margen = (int)((double)height_info_other*0.10);
				int height_button = height_info_other - (height_button_margen*2);
				int width_button = (int)((double)width_text*0.40);
				int width_view_button_left = (int)((double)width_button*0.3);
				int width_view_button_right = (int)((double)width_button*0.25);
				
				// The button background wraps its content. Its real width is lock slot + label +
				// arrow slot, not the 40% figure the slots were computed from.
				LinearLayout view_background_button_login = (LinearLayout) Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, LinearLayout.LayoutParams.WRAP_CONTENT, height_button, "USER_PAGE_LIST_LOGIN_BUTTON_BACKGROUND_IMAGE", Utils_componets_View.BACKGROUND_PLUS_ORIGINAL_NA_NI_SFITXY, 0, height_button_margen, 0, height_button_margen, Gravity.CENTER_VERTICAL | Gravity.LEFT);							
				view_info_other_info.addView(view_background_button_login);
					
				LinearLayout view_button_left = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, width_view_button_left, height_button, Gravity.CENTER);
				view_background_button_login.addView(view_button_left);
				
				CacheImageView view_icon_left = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_CACHEIMAGEVIEW, context, (width_view_button_left/2), height_button, "USER_PAGE_LIST_LOGIN_BUTTON_LOCK_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_FIT_CENTER, 0, 0, 0, 0, Gravity.CENTER);
				view_button_left.addView(view_icon_left);
				
				LinearLayout view_button_text = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, LinearLayout.LayoutParams.WRAP_CONTENT, height_button);
				view_background_button_login.addView(view_button_text);
				
				TextView view_text_login = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, Funciones_Utilidades.Obtener_String_Key(context, "LOGIN"), LinearLayout.LayoutParams.WRAP_CONTENT, height_button	, null, -1, 1, 0, 0, 0, 19, "USER_PAGE_LOGIN_BUTTON_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT, 1,true);			
				// The label is capped at 60% of the device width. A failure applying the cap is
				// ignored, and the label is still added.
				try {
					view_text_login.setMaxWidth((int)((Utils.getWidthDevice(context))*(0.60)));
				} catch (Exception e) {
				}
				view_button_text.addView(view_text_login);
				
				LinearLayout view_button_right = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, width_view_button_right, height_button, Gravity.CENTER);
				view_background_button_login.addView(view_button_right);
				
				CacheImageView view_icon_right = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_CACHEIMAGEVIEW, context, (width_view_button_right/2), height_button, "USER_PAGE_LIST_LOGIN_BUTTON_ARROW_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_FIT_CENTER, 0, 0, 0, 0, Gravity.CENTER);
				view_button_right.addView(view_icon_right);
				
				// Tapping anywhere on the button background starts the login flow through
				// FuncionesUser.aIniciarSession.
				view_background_button_login.setOnClickListener(new View.OnClickListener() {									
					@Override
					public void onClick(View arg0) {
						FuncionesUser.aIniciarSession();
					}
				});
			}

			// The photo is loaded last, at the API's original image size. A failure here only
			// prints a stack trace and does not drop the click listener set below.
			try {
				UtilsPhotoUserFb.pintaImButtonUser(cacheimageview_imagen, CacheUtils.obtieneAnchoImageApi("original"), CacheUtils.obtieneAltoImageApi("original"), 5);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The listener is always attached. The final photo_clikable flag is checked at tap
			// time, so non-clickable headers simply ignore taps.
			cacheimageview_imagen.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(photo_clikable){
						AlertDialogPhotoUtils.AlertDialogPhoto(v, MenuManager.getMe(), cacheimageview_imagen, MenuManager.getMe());
					}
					
				}
			});
		} catch (Exception e) {}
		return view_fondo_cabecera;	
	}
	
	/**
	 * Builds a section title bar: a background image across the full width, then a box narrowed by
	 * the side margin on both sides, with a bottom margin of 20% of alto, holding bottom-aligned
	 * text. With 1080 px and alto 100: side margins 54, text box 972 x 80, bottom margin 20.
	 */
	public static View getView_Cabecera_Seccion(Context context, int alto, String texto){

		int margen_lateral =  (int)((float)Utils.getWidthDevice(MenuManager.getMe())*margen_lateral_porcent);
		int margen_buttom =  (int)((float)alto*margen_alto_cabecera_seccion);
		int ancho_view = Utils.getWidthDevice(context)-(margen_lateral*2);
		int alto_texto = alto-margen_buttom;
		
		LinearLayout view_Cabecera_Seccion = (LinearLayout) Utils_componets_View.getView_Key(Utils_componets_View.VIEW_LINEARLAYOUT, context, Utils.getWidthDevice(context), alto, "USER_PAGE_LIST_HEADER_BACKGROUND_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY);
		
		// The inner box's height plus its bottom margin equals alto exactly, so the text rests 20%
		// above the bar's bottom edge.
		LinearLayout view_Cabecera_Seccion_margen = (LinearLayout) Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho_view, alto_texto, margen_lateral, 0, margen_lateral, margen_buttom);
		view_Cabecera_Seccion.addView(view_Cabecera_Seccion_margen);
		
		TextView view_text_titulo_cabecera = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, texto, LinearLayout.LayoutParams.MATCH_PARENT, alto_texto	, null, -1, 0, 0, 0, 0, 83, "USER_PAGE_LIST_HEADER_TEXT_FONT", Gravity.BOTTOM | Gravity.LEFT, 1,true);
		view_Cabecera_Seccion_margen.addView(view_text_titulo_cabecera);	
		
		return view_Cabecera_Seccion;
	}
	

	/**
	 * Builds a row with text on the left and a CheckBox on the right, both centred vertically in a
	 * RelativeLayout so the text width does not push the box. Tapping the row anywhere calls
	 * performClick on the box, which toggles it and so runs the listener passed in. Row taps and
	 * box taps therefore share one path.
	 */
	public static View getViewWithCheckbox(final Context context, String text, int alto, boolean lineSeparation , boolean checkedAtStart, CompoundButton.OnCheckedChangeListener listener) {
		int leftMargin = (int)((float)Utils.getWidthDevice(MenuManager.getMe())*margen_lateral_porcent); // Left margin*
		// The checkbox's right gap is 5.2% of the device width (56 px of 1080), while the text's
		// left gap uses the shared 5% (54 px).
		int rightMargin = (int) (Utils.getWidthDevice(context)*0.052); // Right margin*
		// With lineSeparation the row is one pixel taller than requested: alto 120 becomes 121.
		if (lineSeparation){
			alto = alto+1;
		}
		RelativeLayout layoutWithCheckbox = new RelativeLayout(context);
		LinearLayout.LayoutParams paramsLayout = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), alto);
		
		layoutWithCheckbox.setLayoutParams(paramsLayout);
		// The background template image is sized to the whole row, including that extra pixel.
		Funciones_Utilidades.Obtener_Image_Template(context, layoutWithCheckbox, 1, "USER_PAGE_LIST_CELL_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), Utils.getWidthDevice(context), alto, 0, 0, 3);
		
		// The text view is created MATCH_PARENT wide. The RelativeLayout params set below replace
		// that with WRAP_CONTENT before it is added, so it does not cover the checkbox.
		TextView textView = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, text, LinearLayout.LayoutParams.MATCH_PARENT, alto	, null, -1, 0, 0, 0, 0, 19, "USER_PAGE_LIST_CELL_TEXT_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT, 1,true);
		CheckBox checkBox = new CheckBox(context);
		checkBox.setChecked(checkedAtStart);
		checkBox.setOnCheckedChangeListener(listener);

		RelativeLayout.LayoutParams paramsTextView = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		paramsTextView.addRule(RelativeLayout.CENTER_VERTICAL);
		paramsTextView.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		paramsTextView.setMargins(leftMargin, 0, 0, 0);
		textView.setLayoutParams(paramsTextView);

		RelativeLayout.LayoutParams paramsCheckBox = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		paramsCheckBox.addRule(RelativeLayout.CENTER_VERTICAL);
		paramsCheckBox.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		paramsCheckBox.setMargins(0, 0, rightMargin, 0);
		checkBox.setLayoutParams(paramsCheckBox);

		layoutWithCheckbox.addView(textView);
		layoutWithCheckbox.addView(checkBox);
		// Without this forwarding, only the small box area would react to taps.
		layoutWithCheckbox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkBox.performClick();
			}
		});

		return layoutWithCheckbox;
	}
	
	/**
	 * Builds one menu row of the user page for Type_Activity: icon, label, optional count badge
	 * and a right arrow, all inside the side margins. With update true, the row already attached
	 * under id is emptied and refilled in place, keeping its size and background. Otherwise a new
	 * row is created with that id. Widths on a 1080 px device: margins 54 and 27, usable 999, icon
	 * 129, badge 108, arrow 86 plus a 75 px gap before it, leaving 601 px of text, or 730 without
	 * an icon.
	 */
	public static View getView_File_Seccion_Activity(Context context, int alto, final int Type_Activity, final boolean line_separation, final int id, boolean update, boolean withIcon){
		
		int margen_lateral_left = (int)((float)Utils.getWidthDevice(MenuManager.getMe())*margen_lateral_porcent);
		int margen_lateral_right = (int)((float)Utils.getWidthDevice(MenuManager.getMe())*(margen_lateral_porcent/2));
		int line_separation_value = 1;
		int alto_total = alto;
		int width_total = Utils.getWidthDevice(context)-(margen_lateral_left+margen_lateral_right);
		
		int icon_width = (int)((Utils.getWidthDevice(context))*(0.12));
		int globo_width = (int)((Utils.getWidthDevice(context))*(0.10));
		int arrow_width = (int)((Utils.getWidthDevice(context))*(0.08));
		int margen_globo_width = (int)((Utils.getWidthDevice(context))*(0.07));
	
		
		int text_width = width_total-(icon_width+globo_width+arrow_width+margen_globo_width);
		// Without an icon, the icon slot's width moves to the text, so the row's total width stays
		// the same.
		if(!withIcon) text_width += icon_width;
		
		// A separator makes only the background row one pixel taller. The inner row keeps alto, so
		// one pixel of background shows below it.
		if(line_separation){
			alto_total = alto + line_separation_value;
		}
		
		LinearLayout view_File_Seccion_Activity_Fondo;
		// update needs the row to be attached to MenuManager.getMe() already. If findViewById
		// returns null, removeAllViews throws before the try and the exception leaves this method.
		if (update) {
			view_File_Seccion_Activity_Fondo = (LinearLayout) MenuManager.getMe().findViewById(id);
			view_File_Seccion_Activity_Fondo.removeAllViews();
		}
		else view_File_Seccion_Activity_Fondo = (LinearLayout) Utils_componets_View.getView_Key_ID(Utils_componets_View.VIEW_LINEARLAYOUT, context, Utils.getWidthDevice(context), alto_total, "USER_PAGE_LIST_CELL_BACKGROUND_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY, id);
		
		try {
			// The inner row spans the full device width at alto. Every click listener below is set
			// on it rather than on the outer background.
			LinearLayout view_File_Seccion_Activity = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, Utils.getWidthDevice(context), alto);
			view_File_Seccion_Activity_Fondo.addView(view_File_Seccion_Activity);
			
			LinearLayout view_File_Seccion_Activity_margen = (LinearLayout) Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, width_total, alto, margen_lateral_left, 0, margen_lateral_right, 0);
			view_File_Seccion_Activity.addView(view_File_Seccion_Activity_margen);
			
			LinearLayout view_icon =  (LinearLayout) Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, icon_width, alto, null, Utils_componets_View.BACKGROUND_MEDIANA_NA_NI, 0, 0, 0, 19);
			view_File_Seccion_Activity_margen.addView(view_icon);
			
			LinearLayout view_text =  (LinearLayout) Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT, context, text_width, alto, 0, 0, 0, 0);
			view_File_Seccion_Activity_margen.addView(view_text);
			
			// The badge container is a RelativeLayout so ObtenerBitmapForNumber can stack the
			// count text over its image.
			RelativeLayout view_globo =  (RelativeLayout) Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_RELATIVELAYOUT, context, globo_width, alto, 0, 0, 0, 0);
			view_File_Seccion_Activity_margen.addView(view_globo);
			
			// The arrow slot's left margin (75 px on 1080) is the gap between badge and arrow. Its
			// own width, 86, holds an arrow image half as wide.
			LinearLayout view_arrow = (LinearLayout) Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, arrow_width, alto, margen_globo_width, 0, 0, 0);
			view_File_Seccion_Activity_margen.addView(view_arrow);
	
			CacheImageView view_icon_arrow = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_CACHEIMAGEVIEW, context, (int)(arrow_width*0.5), alto, "ARROW_USER_ZONE_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_FIT_CENTER, 0, 0, 0, 0, 21);
			view_arrow.addView(view_icon_arrow);
			
			String key_Icon = null;
			String Texto = "";
			
			// Each case sets the icon key, the translated label and the click target. The
			// schedule, inbox, meet-me and requests cases also fill the badge, each inside its own
			// try, so a failing count leaves that badge empty without affecting the rest of the
			// row.
			switch (Type_Activity) {
			case ACTIVITY_SHEDULE:
				key_Icon = "ICON_MYSCHEDULE_BUTTON_USER_PAGE_IMAGE";
				Texto = Funciones_Utilidades.Obtener_String_Key(context, "MY_SCHEDULE");
				view_File_Seccion_Activity.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						FuncionesUser.aSchedule_width_back();
					}
				});
		
				try {
					TextView TextView_Number_MyShedule = new TextView(MenuManager.getMe());
					// The count comes from FuncionesUser.refrescaSchedule_INT. Zero or below keeps
					// the badge invisible while it still occupies its 108 px.
					ObtenerBitmapForNumber(FuncionesUser.refrescaSchedule_INT(), "ICON_ALERT_MYSCHEDULE_IMAGE", "NUMBER_ALERT_MYSCHEDULE_FONT", globo_width, alto, view_globo, TextView_Number_MyShedule);
				} catch (Exception e) {
				}			
				
				break;
			case ACTIVITY_INBOX:
				key_Icon = "ICON_INBOX_BUTTON_USER_PAGE_IMAGE";
				Texto = Funciones_Utilidades.Obtener_String_Key(context, "INBOX");
				view_File_Seccion_Activity.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						FuncionesUser.aInbox();
					}
				});
				try {
					TextView TextView_Number_InBox = new TextView(MenuManager.getMe());
					ObtenerBitmapForNumber(FuncionesUser.refrescaInbox_INT(context), "ICON_ALERT_INBOX_IMAGE", "NUMBER_ALERT_INBOX_FONT", globo_width, alto, view_globo, TextView_Number_InBox);
				} catch (Exception e) {
				}
				break;
			case ACTIVITY_MEETME:
				key_Icon = "ICON_MEET_ME_BUTTON_USER_PAGE_IMAGE";
				Texto = Funciones_Utilidades.Obtener_String_Key(context, "MEET_ME");
				view_File_Seccion_Activity.setOnClickListener(new View.OnClickListener() {						
					@Override
					public void onClick(View arg0) {
						FuncionesUser.aMeetme_width_back();
					}
				});	
				try {
					TextView TextView_Number_Meetme = new TextView(MenuManager.getMe());
					ObtenerBitmapForNumber(FuncionesUser.refrescaMeetme_INT(), "ICON_ALERT_MEETME_IMAGE", "NUMBER_ALERT_MEETME_FONT", globo_width, alto, view_globo, TextView_Number_Meetme);
				} catch (Exception e) {
				}
				break;
			case ACTIVITY_MY_PROFILE:
				key_Icon = "ICON_MY_DATA_BUTTON_USER_PAGE_IMAGE";
				Texto = Funciones_Utilidades.Obtener_String_Key(context, "MY_DATA");
				view_File_Seccion_Activity.setOnClickListener(new View.OnClickListener() {						
					@Override
					public void onClick(View arg0) {
						Logger.debugSR1_Full("NEW_USER", "ENTRANDO EN LA PANTALLA DATOS", "");
						TreeMap<String, String> parametros_tree = new TreeMap<String, String>();								
						// Profile and language rows push a Navegacion entry onto
						// Almacen_Navegacion and then call ManagerInterno.show. The same numeric
						// code appears in the entry, the show call and its tag, so all three must
						// change together.
						Navegacion navegacion = new Navegacion(110, 0, parametros_tree);
						Almacen_Navegacion.Aniadir_Elemento(navegacion);
						ManagerInterno.show(110, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(110));
					}
				});	
				break;
			case ACTIVITY_SOCIAL:
				key_Icon = "ICON_SOCIALNETWORKS_BUTTON_USER_PAGE_IMAGE";
				Texto = Funciones_Utilidades.Obtener_String_Key(context, "CONNECT_SOCIAL_NETWORKS");
				view_File_Seccion_Activity.setOnClickListener(new View.OnClickListener() {						
					@Override
					public void onClick(View arg0) {
						FuncionesUser.aSocialNetworks();
					}
				});	
				break;
			case ACTIVITY_ALERT:
				key_Icon = "ICON_MYSCHEDULE_BUTTON_USER_PAGE_IMAGE";
				view_File_Seccion_Activity.setOnClickListener(new View.OnClickListener() {						
					@Override
					public void onClick(View arg0) {
					}
				});	
				break;
				case ACTIVITY_REQUESTS:
				key_Icon = "ICON_MY_REQUESTS_BUTTON_USER_PAGE_IMAGE";
				Texto = Funciones_Utilidades.Obtener_String_Key(context, "MY_REQUESTS");
				view_File_Seccion_Activity.setOnClickListener(new View.OnClickListener() {						
					@Override
					public void onClick(View arg0) {
						FuncionesUser.aRequests();
					}
				});	
				try {
					TextView TextView_Number_Requests = new TextView(MenuManager.getMe());
					ObtenerBitmapForNumber(FuncionesUser.refrescaRequests_INT(context), "ICON_ALERT_REQUESTS_IMAGE", "NUMBER_ALERT_REQUESTS_FONT", globo_width, alto, view_globo, TextView_Number_Requests);
				} catch (Exception e) {
				}
				break;
				// The language row sets no icon key. Its icon slot is hidden further down, while
				// text_width keeps the value chosen by withIcon.
				case ACTIVITY_LANGUAGE:
				Texto = Funciones_Utilidades.Obtener_String_Key(context, "LANGUAGE");
				view_File_Seccion_Activity.setOnClickListener(new View.OnClickListener() {						
					@Override
					public void onClick(View arg0) {
						TreeMap<String, String> parametros_tree = new TreeMap<String, String>();								
						Navegacion navegacion = new Navegacion(133, 0, parametros_tree);
						Almacen_Navegacion.Aniadir_Elemento(navegacion);
						ManagerInterno.show(133, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(133));
					}							
				});	
				break;
			}
			
			// A null icon key (language row or an unmatched type) sets the icon slot to GONE, so
			// it takes no space in the horizontal row.
			if(key_Icon!=null){
				CacheImageView view_icon_fila = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_CACHEIMAGEVIEW, context, (int)(icon_width*0.5), alto, key_Icon, Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_FIT_CENTER, 0, 0, 0, 0, 19);
				view_icon.addView(view_icon_fila);
			}else{
				view_icon.setVisibility(View.GONE);
			}
			// The social row splits its height 60/40 between title and sync status line, for
			// example 60 and 40 px of a 100 px row. The status text comes from the stay variant
			// when Utils.isStayFree is true.
			if(Type_Activity==ACTIVITY_SOCIAL){
				TextView view_text_titulo_cabecera = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, Texto, LinearLayout.LayoutParams.MATCH_PARENT, (int)(alto*0.6)	, null, -1, 0, 0, 0, 0, 83, "USER_PAGE_LIST_CELL_TEXT_FONT", Gravity.BOTTOM | Gravity.LEFT, 1,true);		
				view_text.addView(view_text_titulo_cabecera);
				String texto_sync;
				if(Utils.isStayFree(context)){
					 texto_sync = FuncionesUser.getSyncSocialText_Stay(context);
				}else{
					
					 texto_sync = FuncionesUser.getSyncSocialText(context);
				}
				TextView view_text_subtitulo_cabecera = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, texto_sync, LinearLayout.LayoutParams.MATCH_PARENT, (int)(alto*0.4), null, -1, 0, 0, 0, 0, 51, "USER_PAGE_LIST_CELL_SUBTEXT_FONT", Gravity.TOP | Gravity.LEFT, 1,true);
				view_text.addView(view_text_subtitulo_cabecera);
			}else{
				// All other rows show a single label over the full height.
				TextView view_text_titulo_cabecera = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, Texto, LinearLayout.LayoutParams.MATCH_PARENT, alto	, null, -1, 0, 0, 0, 0, 19, "USER_PAGE_LIST_CELL_TEXT_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT, 1,true);		
				view_text.addView(view_text_titulo_cabecera);
			}
		} catch (Exception e) {}
		
		return view_File_Seccion_Activity_Fondo;
	}
	
	
	/**
	 * Builds the bottom action bar. A client in a non-stay app gets a log-out button, with a
	 * view-resorts button beside it when rewards mode is off and there is more than one complex. A
	 * client in a stay app gets only the resorts button. A non-client gets the resorts button at
	 * full width under that same rewards and complex-count condition, or an empty bar.
	 */
	public static View getView_Button_Acction(final Context context, int alto_view_button){
		
		// Worked for a 1080 px device and alto 150: top margin 45, side margin 54/2 = 27, button
		// height 150 - 45 - 27 = 78, bar width 1080 - 54 = 1026, gap between two buttons 13.
		int margen_top = (int)((double)alto_view_button*0.3);
		int margen_lateral_left_imagen = (int)((float)Utils.getWidthDevice(MenuManager.getMe())*margen_lateral_porcent)/2;
		int alto_button = alto_view_button-margen_top-margen_lateral_left_imagen;
		int width_button = Utils.getWidthDevice(context)-(margen_lateral_left_imagen*2);
		int margen_in_button =(margen_lateral_left_imagen/2);
		
		LinearLayout view_Button_Action_Background = (LinearLayout) Utils_componets_View.getView_Key(Utils_componets_View.VIEW_LINEARLAYOUT, context, Utils.getWidthDevice(context), alto_view_button, "USER_PAGE_LIST_HEADER_BACKGROUND_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY);
		
		LinearLayout view_Button_Action_margen = (LinearLayout) Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, width_button, alto_button, margen_lateral_left_imagen, margen_top, margen_lateral_left_imagen, margen_lateral_left_imagen);
		view_Button_Action_Background.addView(view_Button_Action_margen);
		
		boolean isUser = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());
		
		if(isUser){
			int width_button_double = width_button;
			if(!Utils.isStayApp(context)){
				if(!Utils.isRewards(MenuManager.getMe()) && Funciones_Utilidades.complex_size_mayor_1(context)){
					// Two buttons split the bar minus the gap: (1026 - 13) / 2 = 506 each, and 506
					// + 13 + 506 = 1025 fits within 1026.
					width_button_double = (width_button-margen_in_button)/2;
					LinearLayout view_Button_Other_Resort = (LinearLayout) Utils_componets_View.getView_Key(Utils_componets_View.VIEW_LINEARLAYOUT, context, width_button_double, alto_button, "BACKGROUND_VIEW_OTHER_RESORTS_BUTTON_USER_PAGE_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY_SIN_ADJUST);
					view_Button_Action_margen.addView(view_Button_Other_Resort);
					TextView view_text_Other_Resort = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "VIEW_RESORTS"), width_button_double	, alto_button	, null, -1, 0, 0, 0, 0, Gravity.CENTER, "TEXT_VIEW_OTHER_RESORTS_BUTTON_USER_PAGE_FONT", Gravity.CENTER, 1,true);
					view_Button_Other_Resort.addView(view_text_Other_Resort);	
					view_Button_Other_Resort.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							try {
								FuncionesUser.aOtrosComplejos(context);
							} catch (Exception e) {}
						}
					});
					// Spacer between the resorts and log-out buttons. Its height is the whole bar
					// height, not the button height.
					LinearLayout view_margen = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, margen_in_button, alto_view_button);
					view_Button_Action_margen.addView(view_margen);
				}
				
				LinearLayout view_Button_Closed_Session = (LinearLayout) Utils_componets_View.getView_Key(Utils_componets_View.VIEW_LINEARLAYOUT, context, width_button_double, alto_button, "BACKGROUND_LOG_OUT_BUTTON_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY_SIN_ADJUST);
				view_Button_Action_margen.addView(view_Button_Closed_Session);
				TextView view_Closed_Session = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "LOGOUT"), width_button_double, alto_button, null, -1, 0, 0, 0, 0, Gravity.CENTER, "TEXT_LOG_OUT_BUTTON_FONT", Gravity.CENTER, 1,true);
				view_Button_Closed_Session.addView(view_Closed_Session);
				// Log out asks first. It shows an AlertSR1 of type TIPO_POUP_CLOSE_SESSION with
				// YES and NO labels under keys "1" and "2", titled with the complex name. Any
				// failure building or showing the dialog is ignored.
				view_Button_Closed_Session.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						try {
							AlertSR1 dialog = new AlertSR1();
							TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
							parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES"));
							parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
							dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_CLOSE_SESSION, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "IF_CONTINUE_DELETE_USER_OK"), 0, 0, parametros_tree);
							dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");		
						} catch (Exception e) {}
										
					}
				});
			}else{
				// In a stay app width_button_double was never halved, so the resorts button spans
				// the full bar, followed by the spacer.
				LinearLayout view_Button_Other_Resort = (LinearLayout) Utils_componets_View.getView_Key(Utils_componets_View.VIEW_LINEARLAYOUT, context, width_button_double, alto_button, "BACKGROUND_VIEW_OTHER_RESORTS_BUTTON_USER_PAGE_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY_SIN_ADJUST);
				view_Button_Action_margen.addView(view_Button_Other_Resort);
				TextView view_text_Other_Resort = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "VIEW_RESORTS"), width_button_double	, alto_button	, null, -1, 0, 0, 0, 0, Gravity.CENTER, "TEXT_VIEW_OTHER_RESORTS_BUTTON_USER_PAGE_FONT", Gravity.CENTER, 1,true);
				view_Button_Other_Resort.addView(view_text_Other_Resort);	
				view_Button_Other_Resort.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						try {
							FuncionesUser.aOtrosComplejos(context);
						} catch (Exception e) {}
					}
				});
				LinearLayout view_margen = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, margen_in_button, alto_view_button);
				view_Button_Action_margen.addView(view_margen);
			}
			
		}else{
			// Non-clients get no log-out button, and without the rewards and complex condition the
			// bar shows only its background.
			if(!Utils.isRewards(MenuManager.getMe()) && Funciones_Utilidades.complex_size_mayor_1(context)){
				LinearLayout view_Button_Other_Resort = (LinearLayout) Utils_componets_View.getView_Key(Utils_componets_View.VIEW_LINEARLAYOUT, context, width_button, alto_button, "BACKGROUND_VIEW_OTHER_RESORTS_BUTTON_USER_PAGE_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY_SIN_ADJUST);
				view_Button_Action_margen.addView(view_Button_Other_Resort);
				TextView view_text_Other_Resort = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "VIEW_RESORTS"), width_button	, alto_button	, null, -1, 0, 0, 0, 0, Gravity.CENTER, "TEXT_VIEW_OTHER_RESORTS_BUTTON_USER_PAGE_FONT", Gravity.CENTER, 1,true);
				view_Button_Other_Resort.addView(view_text_Other_Resort);	
				view_Button_Other_Resort.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						try {
							FuncionesUser.aOtrosComplejos(context);
						} catch (Exception e) {
						}
						
					
					}
				});

			}
		}					
		
		return view_Button_Action_Background;
		
	}
	
	/**
	 * Builds the same layout as getView_Cabecera_Seccion: a full-width header background, a box
	 * with a 20% bottom margin, and bottom-aligned text.
	 */
	public static View getView_Cabecera_My_Data(Context context, int alto, String texto){

		int margen_lateral =  (int)((float)Utils.getWidthDevice(MenuManager.getMe())*margen_lateral_porcent);
		int margen_buttom =  (int)((float)alto*margen_alto_cabecera_seccion);
		int ancho_view = Utils.getWidthDevice(context)-(margen_lateral*2);
		int alto_texto = alto-margen_buttom;
		
		LinearLayout view_Cabecera_My_Data = (LinearLayout) Utils_componets_View.getView_Key(Utils_componets_View.VIEW_LINEARLAYOUT, context, Utils.getWidthDevice(context), alto, "USER_PAGE_LIST_HEADER_BACKGROUND_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY);
		
		LinearLayout view_Cabecera_My_Data_margen = (LinearLayout) Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho_view, alto_texto, margen_lateral, 0, margen_lateral, margen_buttom);
		view_Cabecera_My_Data.addView(view_Cabecera_My_Data_margen);
		
		TextView view_text_titulo_My_Data = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, texto, LinearLayout.LayoutParams.MATCH_PARENT, alto_texto	, null, -1, 0, 0, 0, 0, 83, "USER_PAGE_LIST_HEADER_TEXT_FONT", Gravity.BOTTOM | Gravity.LEFT, 1,true);
		view_Cabecera_My_Data_margen.addView(view_text_titulo_My_Data);	
		
		return view_Cabecera_My_Data;	
	}
	
	/**
	 * Builds the profile photo row: a square photo inset by 20% of alto at top and bottom, a label
	 * and a right arrow. For 1080 px and alto 150: photo 90, gap before the label 27, arrow 86,
	 * label width 999 - (90 + 86 + 27) = 796. Like the header photo, its view id is stored in
	 * MenuManager.id_photo_actualizar.
	 */
	public static View getView_Fila_Photo_Data(Context context, int alto){
		
		int margen_lateral_left = (int)((float)Utils.getWidthDevice(MenuManager.getMe())*margen_lateral_porcent);
		int margen_lateral_right = (int)((float)Utils.getWidthDevice(MenuManager.getMe())*(margen_lateral_porcent/2));
		int width_total = Utils.getWidthDevice(context)-(margen_lateral_left+margen_lateral_right);
		
		int width_arrow = (int)((Utils.getWidthDevice(context))*(0.08));
		// The inset is 20% of the row height, so the photo side is 60% of it: 90 px of 150.
		int margen_alto_photo = (int)((float)alto*0.2);
		
		int margen_left_text = (margen_lateral_left/2);
		int height_photo = (alto - (margen_alto_photo *2));
		int width_text = width_total-(height_photo+width_arrow+margen_left_text);
		
		LinearLayout view_Normal_Fila_Photo_Data = (LinearLayout) Utils_componets_View.getView_Key(Utils_componets_View.VIEW_LINEARLAYOUT, context, Utils.getWidthDevice(context), alto, "USER_PAGE_LIST_CELL_BACKGROUND_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY);
		
		LinearLayout view_Normal_Photo_Data_margen = (LinearLayout) Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, width_total, width_total, margen_lateral_left, 0, margen_lateral_right, 0);
		view_Normal_Fila_Photo_Data.addView(view_Normal_Photo_Data_margen);
						
		LinearLayout view_icon = (LinearLayout) Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT, context, height_photo, height_photo, 0, margen_alto_photo, 0, margen_alto_photo);
		view_Normal_Photo_Data_margen.addView(view_icon);
		
		final CacheImageView cacheimageview_icon =  (CacheImageView) Utils_componets_View.getView(Utils_componets_View.VIEW_CACHEIMAGEVIEW, context, height_photo, height_photo);
		cacheimageview_icon.setId(Utils.getNumberId());
		MenuManager.id_photo_actualizar = cacheimageview_icon.getId();
		// The listener is on the inner strip rather than the photo, so a tap anywhere inside the
		// margins opens the photo dialog for this photo view.
		view_Normal_Photo_Data_margen.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AlertDialogPhotoUtils.AlertDialogPhoto(v, MenuManager.getMe(), cacheimageview_icon, MenuManager.getMe());
				
			}
		});
		
		
		view_icon.addView(cacheimageview_icon);
		// A failure loading the photo is printed, and the label and arrow are still added.
		try {
			UtilsPhotoUserFb.pintaImButtonUser(cacheimageview_icon, CacheUtils.obtieneAnchoImageApi("original"), CacheUtils.obtieneAltoImageApi("original"), 5);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		LinearLayout view_text =  (LinearLayout) Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT, context, width_text, alto, margen_left_text, 0, 0, margen_alto_photo);
		view_Normal_Photo_Data_margen.addView(view_text);
		
		TextView view_text_Photo_Data = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, Funciones_Utilidades.Obtener_String_Key(context, "PROFILE_PHOTO"), width_text	, alto, null, -1, 0, 0, 0, 0, 19, "USER_PAGE_LIST_CELL_TEXT_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT, 1,true);
		view_text.addView(view_text_Photo_Data);
		
		LinearLayout view_arrow = (LinearLayout) Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT, context, width_arrow, alto, 0, 0, 0, 0);
		view_Normal_Photo_Data_margen.addView(view_arrow);

		CacheImageView view_icon_arrow = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_CACHEIMAGEVIEW, context, (int)(width_arrow*0.5), alto, "ARROW_USER_ZONE_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_FIT_CENTER, 0, 0, 0, 0, 21);
		view_arrow.addView(view_icon_arrow);
		
		return view_Normal_Fila_Photo_Data;	
	}
	/**
	 * Builds one profile data row: the value text (an EditText for the name row) carrying the
	 * caller's id and the value_name tag, plus a right arrow. getView_Button_Save_Data later reads
	 * those ids and tags back. Editing is enabled only when
	 * MenuManager.establishment.getlogin_type() is 1. In that case the name row is editable, and
	 * the birthday, country and gender rows open a FuncionesUser picker that receives id_fila.
	 */
	public static View getView_Normal_Fila_Data(Context context, int alto, String texto, final int id_fila, final int tipe_data, String value_name){
		
		int margen_lateral_left = (int)((float)Utils.getWidthDevice(MenuManager.getMe())*margen_lateral_porcent);
		int margen_lateral_right = (int)((float)Utils.getWidthDevice(MenuManager.getMe())*(margen_lateral_porcent/2));
		int width_total = Utils.getWidthDevice(context)-(margen_lateral_left+margen_lateral_right);
		
		int arrow_width = (int)((Utils.getWidthDevice(context))*(0.08));
		// The text takes everything but the arrow slot: 999 - 86 = 913 px on a 1080 px device.
		int text_width = width_total-arrow_width;
		LinearLayout view_Normal_Fila;
		try {
			// For other login types an empty texto gives a zero-height row, so blank fields
			// disappear. A null texto throws on length(), and the catch falls back to a
			// full-height row.
			if(MenuManager.establishment.getlogin_type()!=1 && texto.length()==0){
				view_Normal_Fila = (LinearLayout) Utils_componets_View.getView_Key(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, Utils.getWidthDevice(context), 0, "USER_PAGE_LIST_CELL_BACKGROUND_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY);
			}else{
				view_Normal_Fila = (LinearLayout) Utils_componets_View.getView_Key(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, Utils.getWidthDevice(context), alto, "USER_PAGE_LIST_CELL_BACKGROUND_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY);
				
			}
		} catch (Exception e) {
			view_Normal_Fila = (LinearLayout) Utils_componets_View.getView_Key(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, Utils.getWidthDevice(context), alto, "USER_PAGE_LIST_CELL_BACKGROUND_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY);
		}
		
		
		LinearLayout view_Normal_Fila_margen = (LinearLayout) Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, width_total, alto, margen_lateral_left, 0, margen_lateral_right, 0);
		view_Normal_Fila.addView(view_Normal_Fila_margen);
		
		LinearLayout view_text =  (LinearLayout) Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT, context, text_width, alto, 0, 0, 0, 0);
		view_Normal_Fila_margen.addView(view_text);
		
		LinearLayout view_arrow = (LinearLayout) Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, arrow_width, alto, 0, 0, 0, 0);
		view_Normal_Fila_margen.addView(view_arrow);

		CacheImageView view_icon_arrow = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_CACHEIMAGEVIEW, context, (int)(arrow_width*0.5), alto, "ARROW_USER_ZONE_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_FIT_CENTER, 0, 0, 0, 0, 21);
		view_arrow.addView(view_icon_arrow);

		// tipe_data 1 is the name kind. The EditText gets a transparent background so it matches
		// the plain rows.
		if(tipe_data==1 && MenuManager.establishment.getlogin_type()==1){
			try {
				EditText view_text_titulo_cabecera = (EditText) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_EDITEXT, context, texto, LinearLayout.LayoutParams.MATCH_PARENT, alto	, null, -1, 0, 0, 0, 0, 19, "USER_PAGE_LIST_CELL_TEXT_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT, 1,true);			
				view_text_titulo_cabecera.setId(id_fila);
				view_text_titulo_cabecera.setTag(value_name);
				view_text_titulo_cabecera.setBackgroundColor(Color.TRANSPARENT);
				view_text.addView(view_text_titulo_cabecera);
			} catch (Exception e) {}
		}else{
			try {
				TextView view_text_titulo_cabecera = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, texto, LinearLayout.LayoutParams.MATCH_PARENT, alto	, null, -1, 0, 0, 0, 0, 19, "USER_PAGE_LIST_CELL_TEXT_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT, 1,true);
				view_text_titulo_cabecera.setId(id_fila);
				view_text_titulo_cabecera.setTag(value_name);
				view_text.addView(view_text_titulo_cabecera);
				
				// An empty birthday in edit mode shows the SELECT_DATE_OF_BIRTH prompt as its
				// text. The tag still holds value_name, and the tag is what the save button sends.
				if(tipe_data==TYPE_FILA_BIRTHDAY && MenuManager.establishment.getlogin_type()==1){
					if(texto!=null && texto.length()==0){
						view_text_titulo_cabecera.setText(Funciones_Utilidades.Obtener_String_Key(context, "SELECT_DATE_OF_BIRTH"));
					}
				}
			} catch (Exception e) {}
		}
		
		Logger.debugSR1_Full("AUTHENTICATOR", "MenuManager.user_info.getautologin(): "+MenuManager.user_info.getautologin(), "");
		// Other login types get no listener, so the row is read-only. The name case does nothing
		// because the EditText itself takes input.
		if(MenuManager.establishment.getlogin_type()==1){
			view_Normal_Fila.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					switch (tipe_data) {
					case TYPE_FILA_NAME:
						break;
					case TYPE_FILA_BIRTHDAY:
						FuncionesUser.LanchAlertBirthday(context, id_fila);
						break;
					
					case TYPE_FILA_COUNTRY:
						FuncionesUser.LanchAlertCountry(context, id_fila);
						break;
					case TYPE_FILA_GENDER:
						FuncionesUser.LanchAlertGender(context, id_fila);
						break;
					}
				}
			});
		}
		
		return view_Normal_Fila;	
	}
	
	/**
	 * Builds the check-in/check-out block: two equal columns separated by a 1 px line image. Each
	 * column is (ancho - 1) / 2 wide, for example 143 px for ancho 287. The whole block is offset
	 * by margen_left_layout on its left.
	 */
	public static View getLayoutCheck_Date(Context context, int ancho, int alto, String Date_IN, String Date_OUT, int margen, int margen_left_layout){
		
		int width_line = 1;
		int width_date_modulo = (ancho-width_line)/2;
		Logger.debugSR1_Full("NEW_USER", "getLayoutCheck_Date: "+Date_IN+" Date_OUT: "+Date_OUT, "");
		LinearLayout view_Check_Date =  (LinearLayout) Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, ancho, alto, margen_left_layout, 0, 0, 0);
		
		try {
			LinearLayout view_Check_Modulo_IN = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, width_date_modulo, alto	);
			view_Check_Date.addView(view_Check_Modulo_IN);
			// The columns are filled in the order IN, line, OUT by getLayoutModulo, so the
			// horizontal layout shows check-in on the left.
			getLayoutModulo(context, width_date_modulo, alto, Date_IN, view_Check_Modulo_IN, Funciones_Utilidades.Obtener_String_Key(context, "IN"));
			
			LinearLayout view_separation_line = (LinearLayout) Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_LINEARLAYOUT, context, width_line, alto	, "USER_PAGE_LIST_SEPARATION_LINE_CHECKIN_OUT_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY, 0, 0, margen, 0);
			view_Check_Date.addView(view_separation_line);
			
			LinearLayout view_Check_Modulo_OUT = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, width_date_modulo, alto);
			view_Check_Date.addView(view_Check_Modulo_OUT);		
			getLayoutModulo(context, width_date_modulo, alto, Date_OUT, view_Check_Modulo_OUT, Funciones_Utilidades.Obtener_String_Key(context, "OUT"));
		} catch (Exception e) {}
		
		return view_Check_Date;
	}
	
	/**
	 * Fills one date column: a top strip with the type label (40% of alto) and, below it, the day
	 * number and short month side by side (60% of alto), each half the width. For alto 92 the
	 * strips are 36 and 55 px. Day and month each sit in their own try, so a date UtilsDates
	 * cannot handle drops that part while the label stays.
	 */
	public static void getLayoutModulo(Context context, int ancho, int alto, String Date, LinearLayout view_Check_Modulo, String type){
		
		int alto_status = (int)((double)alto*0.4);
		try {
			int alto_date_info = (int)((double)alto*0.6);
			Logger.debugSR1_Full("NEW_USER", "getLayoutModulo Date: "+Date+" type: "+type, "");
			LinearLayout view_Check_STATUS = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, ancho, alto_status	);
			
			TextView view_text_type = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, type, ancho, alto_status	, null, -1, 0, 0, 0, 0, 19, "USER_PAGE_LIST_IN_OUT_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT, 1,true);			
			view_Check_STATUS.addView(view_text_type);	
			
			// The label strip is attached before the date strip, which gives the label-over-date
			// order.
			view_Check_Modulo.addView(view_Check_STATUS);
			
			UtilsDates.getMesShorDate(Date);
			
			LinearLayout view_Check_Date_Info = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, ancho, alto_date_info	);

			try {
				TextView view_text_number_day = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, UtilsDates.getDayForDate(Date), ancho/2, alto_date_info	, null, -1, 0, 0, 0, 0, 19, "USER_PAGE_LIST_DAY_NUMBER_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT, 1,true);
				view_Check_Date_Info.addView(view_text_number_day);
			} catch (Exception e) {}

			try {
				TextView view_text_mes = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, UtilsDates.getMesShorDate(Date), ancho/2	, alto_date_info	, null, -1, 0, 0, 0, 0, 19, "USER_PAGE_LIST_DAY_MONTH_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT, 1,true);
				view_Check_Date_Info.addView(view_text_mes);	
			} catch (Exception e) {}
			
			view_Check_Modulo.addView(view_Check_Date_Info);
		} catch (Exception e) {}
		
	}
	
	
	/**
	 * Builds the save button for the profile rows. On tap it finds the name EditText and the date,
	 * country and gender views by the ids given to getView_Normal_Fila_Data, checks that the name
	 * and country text are not blank, and calls FuncionesUser.LlamadaServicioUpdateSaveDataUser.
	 * The call carries the room, the stored check-in and check-out for the current establishment,
	 * the country and gender tags, and the date tag. Blank fields produce a MUST_FILL_FIELDS toast
	 * instead.
	 */
	public static View getView_Button_Save_Data(final Context context, int alto,final NetworkInterface net, final int id_fila_name, final int id_fila_Date, final int id_fila_Pais, final int id_fila_Sexo){

		// Same sizing as getView_Button_Acction: 1080 px and alto 150 give a top margin of 45, a
		// side margin of 27 and a button of 1026 x 78.
		int margen_top = (int)((double)alto*0.3);
		int margen_lateral_left_imagen = (int)((float)Utils.getWidthDevice(MenuManager.getMe())*margen_lateral_porcent)/2;
		int alto_button = alto-margen_top-margen_lateral_left_imagen;
		int width_button = Utils.getWidthDevice(context)-(margen_lateral_left_imagen*2);
	
		
		LinearLayout view_Button_Button_Save_Data = (LinearLayout) Utils_componets_View.getView_Key(Utils_componets_View.VIEW_LINEARLAYOUT, context, Utils.getWidthDevice(context), alto, "USER_PAGE_LIST_HEADER_BACKGROUND_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY);
		
		LinearLayout view_Button_Save_Data = (LinearLayout) Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, width_button, alto_button, margen_lateral_left_imagen, margen_top, margen_lateral_left_imagen, margen_lateral_left_imagen);
		view_Button_Button_Save_Data.addView(view_Button_Save_Data);
		
		LinearLayout view_Button_Save_Data_ = (LinearLayout) Utils_componets_View.getView_Key(Utils_componets_View.VIEW_LINEARLAYOUT, context, width_button, alto_button, "USER_PAGE_LIST_BUTTON_SAVE_PROFILE_BACKGROUND_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY_SIN_ADJUST);
		view_Button_Save_Data.addView(view_Button_Save_Data_);
		TextView view_text_Save_data = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SAVE_DATA"), width_button	, alto_button	, null, -1, 0, 0, 0, 0, Gravity.CENTER, "TEXT_VIEW_OTHER_RESORTS_BUTTON_USER_PAGE_FONT", Gravity.CENTER, 1,true);
		view_Button_Save_Data_.addView(view_text_Save_data);	
		view_Button_Save_Data_.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					Logger.debugSR1_Full("AUTOLOGIN_EDIT", "inicio onClick 1", "");
					// The name row must be the EditText variant (login type 1). A plain TextView
					// under that id fails the cast, and the outer catch only logs it.
					EditText Text_Name = (EditText) MenuManager.getMe().findViewById(id_fila_name);
					TextView Text_Date = (TextView) MenuManager.getMe().findViewById(id_fila_Date);
					TextView Text_Pais = (TextView) MenuManager.getMe().findViewById(id_fila_Pais);
					TextView Text_Sexo = (TextView) MenuManager.getMe().findViewById(id_fila_Sexo);
			
					int id_establishment = Funciones.getEstablecimientoActual(context);
					
					User_Establishments user_Establishments = Funciones_Utilidades.getInfoUserEstablisment(MenuManager.user_info.getjson_user_original(), Funciones_Utilidades.getEstablishmentId());
					String room_number = null;
					
					Logger.debugSR1_Full("AUTOLOGIN_EDIT", "inicio onClick 2", "");
					if(user_Establishments!=null && user_Establishments.getUser_Room()!=null){
						room_number = user_Establishments.getUser_Room();
					}
					
													
					// The date falls back to an empty string when the date row has no tag, and the
					// request is still made with it.
					String date = "";
					
					try {
						date = Text_Date.getTag().toString();
					} catch (Exception e) {
					}

					
					Logger.debugSR1_Full("AUTOLOGIN_EDIT", "LlamadaServicioSaveDataUser onclick 1 ", "");
					// These log lines call getTag().toString() on the country and gender views, so
					// a null tag throws here. The outer catch then logs, and no request is made.
					Logger.debugSR1_Full("AUTOLOGIN_EDIT", "Text_Pais.getTag().toString() "+Text_Pais.getTag().toString(), "");
					Logger.debugSR1_Full("AUTOLOGIN_EDIT", "Text_Name.getText().toString() "+Text_Name.getText().toString(), "");
					Logger.debugSR1_Full("AUTOLOGIN_EDIT", "Text_Sexo.getTag().toString() "+Text_Sexo.getTag().toString(), "");
					Logger.debugSR1_Full("AUTOLOGIN_EDIT", "date "+date, "");
					
					// Country is checked by its shown text but sent as its tag.
					if(!Utils.checkStrTrim(Text_Name.getText().toString()) || !Utils.checkStrTrim(Text_Pais.getText().toString())){
						FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MUST_FILL_FIELDS"));
						
					}else{
						// The final argument is null here. The parks save button passes its
						// travels-with tag in that same position.
						FuncionesUser.LlamadaServicioUpdateSaveDataUser(context, net, room_number, Text_Name.getText().toString(), MenuManager.user_info.getUser_checkin(id_establishment), MenuManager.user_info.getUser_checkout(id_establishment), Text_Pais.getTag().toString(), date, Text_Sexo.getTag().toString(),null);
						Logger.debugSR1_Full("AUTOLOGIN_EDIT", "LlamadaServicioSaveDataUser onclick 2 ", "");
					}
					
				} catch (Exception e) {
					Logger.debugSR1_Full("AUTOLOGIN_EDIT", "ERROR HACIENDO LA LLAMADA LlamadaServicioSaveDataUser "+e.toString(), "");
				}
								
			}
		});
		
		return view_Button_Button_Save_Data;
		
	}
	
	/**
	 * Fills a badge container with a number drawn over a template image. Counts above zero make it
	 * VISIBLE. Zero or below makes it INVISIBLE, which keeps its space so the rows stay aligned.
	 * The image is added before the text, so in the RelativeLayout the number is drawn on top, and
	 * the number is written even when the badge is hidden.
	 */
	public static void ObtenerBitmapForNumber(int Number_Globo, String Key_Imagen_Background, String Key_Font_Number, int ancho, int alto, RelativeLayout Contenedor_Globo, TextView TextView_Globo){
		
		int visible = View.INVISIBLE;
		if(Number_Globo>0){
			visible = View.VISIBLE;
		}
		
        try {
        	// The container gets LinearLayout params because its parent row is a LinearLayout. Its
        	// children get RelativeLayout params because the container itself is a RelativeLayout.
        	LinearLayout.LayoutParams lp_Contenedor_Globo = new LinearLayout.LayoutParams(ancho, alto);
        	Contenedor_Globo.setLayoutParams(lp_Contenedor_Globo);
        	Contenedor_Globo.setVisibility(visible);
        	Contenedor_Globo.setGravity(Gravity.CENTER_HORIZONTAL);
        	
        	CacheImageView ImageView_Globo = new CacheImageView(MenuManager.getMe());
        	RelativeLayout.LayoutParams lp_ImageView_Globo = new RelativeLayout.LayoutParams(ancho, alto);
			ImageView_Globo.setLayoutParams(lp_ImageView_Globo);
			ImageView_Globo.setScaleType(ImageView.ScaleType.FIT_XY);
			ImageView_Globo.setAdjustViewBounds(true);
			Contenedor_Globo.addView(ImageView_Globo);
			
			// The image is requested at alto by alto, while the view is ancho by alto with FIT_XY,
			// so it is stretched to the badge width.
			Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), ImageView_Globo, 8, Key_Imagen_Background, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), alto, alto, 0, 0, 3);

			RelativeLayout.LayoutParams lp_TextView_Globo = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			TextView_Globo.setLayoutParams(lp_TextView_Globo);
			Contenedor_Globo.addView(TextView_Globo);
		
			Funciones_Utilidades.Pon_Atributos_texto_Full(String.valueOf(Number_Globo), MenuManager.getMe(), Key_Font_Number, TextView_Globo, 4, Gravity.CENTER, 0, 0, 0, 0);
        } catch (Exception e) {}
	}

	/**
	 * Returns a 1 px high light-grey strip of the given width, laid out for a LinearLayout parent.
	 */
	public static View cargaBarraSeparatoria(int ancho, Context context) {
		FrameLayout fm = new FrameLayout(context);
		LinearLayout.LayoutParams lnfm = new LinearLayout.LayoutParams(ancho, 1);
		fm.setLayoutParams(lnfm);
		fm.setBackgroundColor(Color.LTGRAY);
		return fm;
	}


	/**
	 * Parks form row: label on the left (45% of ancho) and value on the right (55%), with no
	 * margins or arrow, for example 450 and 550 px for ancho 1000. For tipe_data 1 under login
	 * type 1, the label shows the NAME string and the value is an EditText holding texto.
	 * Otherwise the label depends on the row kind and the value is a TextView. The value view
	 * carries id_fila and the value_name tag that getView_Button_Save_Data_Parques reads back.
	 */
	public static View getView_Normal_Fila_Data_Parques(Context context, int ancho, int alto, String texto, final int id_fila,
														final int tipe_data, String value_name){
		Logger.debugSR1_Basic("parques", "getView_Normal_Fila_Data_Parques "+tipe_data+" : "+texto+" : "+value_name);

		int width_total = ancho;

		int margen_top = 0;

		// margen_top is 0, so alto is unchanged. The same value is passed as the inner top margin.
		alto = alto + margen_top;

		int arrow_width = 0;
		int text_width = width_total-arrow_width;

		int ancho_texto_izq = (int) ((float) text_width*0.45);
		int ancho_texto_der = (int) ((float) text_width*0.55);


		LinearLayout view_Normal_Fila;

		
			view_Normal_Fila = (LinearLayout) Utils_componets_View.getView_Key(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, ancho, alto, "USER_PAGE_LIST_CELL_BACKGROUND_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY);


		LinearLayout view_Normal_Fila_margen = (LinearLayout) Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, width_total, alto, 0, margen_top, 0, 0);
		view_Normal_Fila.addView(view_Normal_Fila_margen);

		LinearLayout view_text =  (LinearLayout) Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT, context, text_width, alto, 0, 0, 0, 0);
		view_text.setOrientation(LinearLayout.HORIZONTAL);
		view_Normal_Fila_margen.addView(view_text);


		if(tipe_data==1 && MenuManager.establishment.getlogin_type()==1){
			try {
				TextView view_text_titulo_cabecera = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, texto, ancho_texto_izq, alto	, null, -1, 0, 0, 0, 0, 19, "USER_PAGE_LIST_CELL_TEXT_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT, 1,true);
				view_text.addView(view_text_titulo_cabecera);
				// The label view is created with texto and then overwritten with the translated
				// NAME string in the login label font.
				Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context,"NAME"), context, "NAME_LABEL_LOGIN_FONT", view_text_titulo_cabecera, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);

				EditText view_edittext_titulo_cabecera = (EditText) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_EDITEXT, context, texto, ancho_texto_der, alto	, null, -1, 0, 0, 0, 0, 19, "USER_PAGE_LIST_CELL_TEXT_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT, 1,true);
				view_edittext_titulo_cabecera.setId(id_fila);
				view_edittext_titulo_cabecera.setTag(value_name);
				view_edittext_titulo_cabecera.setBackgroundColor(Color.TRANSPARENT);
				view_text.addView(view_edittext_titulo_cabecera);


				Funciones_Utilidades.Pon_Atributos_texto_Full(texto, context, "NAME_TEXTFIELD_LOGIN_FONT", view_edittext_titulo_cabecera, 5, Gravity.CENTER_VERTICAL | Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);

			} catch (Exception e) {}
		}else{
			try {
				TextView view_text_titulo_cabecera = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, texto, ancho_texto_izq, alto, null, -1, 0, 0, 0, 0, 19, "USER_PAGE_LIST_CELL_TEXT_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT, 1,true);
				view_text.addView(view_text_titulo_cabecera);


				// The label text depends on the row kind. Kinds other than birthday, gender and
				// come-with keep texto as their label.
				if(tipe_data==TYPE_FILA_BIRTHDAY){

					Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "BIRTHDATE"), context, "BIRTHDATE_LABEL_LOGIN_FONT", view_text_titulo_cabecera, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
				}else if(tipe_data==TYPE_FILA_GENDER){
					Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "LOGIN_PARKS_GENDER"), context, "GENDER_LABEL_LOGIN_FONT", view_text_titulo_cabecera, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
				}else if(tipe_data==TYPE_FILA_COME_WITH){
					Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "LOGIN_PARKS_TRAVELS_WITH"), context, "TRAVELS_WITH_LABEL_LOGIN_FONT", view_text_titulo_cabecera, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
				}



				// The value view also starts with texto. Under login type 1 it is restyled with
				// the button font for its kind.
				TextView view_text_titulo_detalle_cabecera = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, texto, ancho_texto_der, alto	, null, -1, 0, 0, 0, 0, 19, "USER_PAGE_LIST_CELL_TEXT_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT, 1,true);
				view_text_titulo_detalle_cabecera.setId(id_fila);
				view_text_titulo_detalle_cabecera.setTag(value_name);
				view_text.addView(view_text_titulo_detalle_cabecera);


				if(MenuManager.establishment.getlogin_type()==1){

					if(tipe_data==TYPE_FILA_BIRTHDAY){
						Funciones_Utilidades.Pon_Atributos_texto_Full(texto, context, "BIRTHDATE_BUTTON_LOGIN_FONT", view_text_titulo_detalle_cabecera, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
					}else if(tipe_data==TYPE_FILA_GENDER){
						Funciones_Utilidades.Pon_Atributos_texto_Full(texto, context, "TRAVELS_WITH_BUTTON_LOGIN_FONT", view_text_titulo_detalle_cabecera, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
					}else if(tipe_data==TYPE_FILA_COME_WITH){
						// An empty come-with value shows the SELECT_OPTION prompt. The tag still
						// holds value_name.
						if(Utils.checkStr(texto)) {
							Funciones_Utilidades.Pon_Atributos_texto_Full(texto, context, "TRAVELS_WITH_BUTTON_LOGIN_FONT", view_text_titulo_detalle_cabecera, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
						}else{
							Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context,"SELECT_OPTION"), context, "TRAVELS_WITH_BUTTON_LOGIN_FONT", view_text_titulo_detalle_cabecera, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
						}
					}
				}

			} catch (Exception e) {}
		}


		Logger.debugSR1_Full("AUTHENTICATOR", "MenuManager.user_info.getautologin(): "+MenuManager.user_info.getautologin(), "");
		// Tap targets exist only under login type 1. Here the come-with row opens
		// LanchAlertTravelsWith, and there is no country case.
		if(MenuManager.establishment.getlogin_type()==1){
			view_Normal_Fila.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					switch (tipe_data) {
						case TYPE_FILA_NAME:
							break;
						case TYPE_FILA_BIRTHDAY:
							FuncionesUser.LanchAlertBirthday(context, id_fila);
							break;
						case TYPE_FILA_GENDER:
							FuncionesUser.LanchAlertGender(context, id_fila);
							break;
						case TYPE_FILA_COME_WITH:
							FuncionesUser.LanchAlertTravelsWith(context, id_fila);
							break;
					}
				}
			});
		}

		return view_Normal_Fila;
	}



	/**
	 * Gender row for the parks form: a label on the left (45%) and male and female images to its
	 * right, each in a slot of 27.5% of the width. For ancho 1000 and alto 100: slots 275, image
	 * width 275 - 2*27 = 221, image height 100 - 2*20 = 60. A tap on either image swaps the two
	 * image keys and writes "0" or "1" into the hidden view's tag, which the save button reads as
	 * the gender.
	 */
	public static View getView_Genero_Fila_Data_Parques(Context context, int ancho, int alto_aux, String texto, final int id_fila,
														final int tipe_data, String value_name, final int id_imagen_male_sexo, final int id_imagen_female_sexo){
		Logger.debugSR1_Basic("parques", "getView_Normal_Fila_Data_Parques "+tipe_data+" : "+texto+" : "+value_name);

		int width_total = ancho;

		int margen_top = 0;

		int alto = alto_aux + margen_top;

		int arrow_width = 0;
		int text_width = width_total-arrow_width;

		int ancho_texto_izq = (int) ((float) text_width*0.45);


		LinearLayout view_Normal_Fila;


		view_Normal_Fila = (LinearLayout) Utils_componets_View.getView_Key(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, ancho, alto, "USER_PAGE_LIST_CELL_BACKGROUND_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY);


		LinearLayout view_Normal_Fila_margen = (LinearLayout) Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, width_total, alto, 0, margen_top, 0, 0);
		view_Normal_Fila.addView(view_Normal_Fila_margen);

		LinearLayout view_text =  (LinearLayout) Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT, context, text_width, alto, 0, 0, 0, 0);
		view_text.setOrientation(LinearLayout.HORIZONTAL);
		view_Normal_Fila_margen.addView(view_text);

		try {
			TextView view_text_titulo_cabecera = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, texto, ancho_texto_izq, alto, null, -1, 0, 0, 0, 0, 19, "USER_PAGE_LIST_CELL_TEXT_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT, 1,true);
			view_text.addView(view_text_titulo_cabecera);


			if(tipe_data==TYPE_FILA_BIRTHDAY){

				Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "BIRTHDATE"), context, "BIRTHDATE_LABEL_LOGIN_FONT", view_text_titulo_cabecera, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
			}else if(tipe_data==TYPE_FILA_GENDER){
				Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "LOGIN_PARKS_GENDER"), context, "GENDER_LABEL_LOGIN_FONT", view_text_titulo_cabecera, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
			}else if(tipe_data==TYPE_FILA_COME_WITH){
				Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "LOGIN_PARKS_TRAVELS_WITH"), context, "TRAVELS_WITH_LABEL_LOGIN_FONT", view_text_titulo_cabecera, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
			}


			int margen_bottom = (int) (((double) alto) * .2);
			int alto_imagen = alto-(margen_bottom*2);
			// Each image slot is 27.5% of the width. Ten percent of the slot is taken off each
			// side, leaving 221 of 275 px for the image.
			int ancho_imagenes_der = (int)(((double)text_width)*.275);
			int margen_ancho_imagenes_der =  (int)(((double)ancho_imagenes_der)*.1);
			int ancho_imagenes =  ancho_imagenes_der-(margen_ancho_imagenes_der*2);

			LinearLayout.LayoutParams lp_ImageView_sexo;

			CacheImageView imagen_male = new CacheImageView(context);
			lp_ImageView_sexo = new LinearLayout.LayoutParams(ancho_imagenes, alto_imagen);
			// Margins are set on top, right and bottom. The same params object is reused for the
			// female image, so both images share size and margins.
			lp_ImageView_sexo.setMargins(0, margen_bottom, margen_ancho_imagenes_der, margen_bottom);
			imagen_male.setLayoutParams(lp_ImageView_sexo);
			view_text.addView(imagen_male);


			CacheImageView imagen_female = new CacheImageView(context);
			imagen_female.setLayoutParams(lp_ImageView_sexo);
			view_text.addView(imagen_female);

			imagen_male.setId(id_imagen_male_sexo);
			imagen_female.setId(id_imagen_female_sexo);

			String imagen_male_key;
			String imagen_female_key;

			// Initial selection: value_name "0" highlights male, and any other value highlights
			// female. A null value_name throws here, so the hidden tag view is never added.
			if (value_name.equals("0")) {
				imagen_male_key 	= "MALE_BUTTON_LOGIN_SELECTED_IMAGE";
				imagen_female_key =  "FEMALE_BUTTON_LOGIN_IMAGE";
			} else {
				imagen_male_key 	= "MALE_BUTTON_LOGIN_IMAGE";
				imagen_female_key = "FEMALE_BUTTON_LOGIN_SELECTED_IMAGE";
			}

			Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), imagen_male, 8, imagen_male_key, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), ancho_imagenes, alto_imagen, 0, 0, 1);
			Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), imagen_female, 8, imagen_female_key, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), ancho_imagenes, alto_imagen, 0, 0, 1);


			// Hidden view holding the selected gender ("0" male, "1" female) in its tag
			TextView view_text_titulo_detalle_cabecera = new TextView(context);
			LinearLayout.LayoutParams lp_texto = new LinearLayout.LayoutParams(0,0);
			view_text_titulo_detalle_cabecera.setLayoutParams(lp_texto);

			view_text_titulo_detalle_cabecera.setId(id_fila);
			view_text_titulo_detalle_cabecera.setTag(value_name);
			view_text.addView(view_text_titulo_detalle_cabecera);


			// Taps act only when the row kind is TYPE_FILA_GENDER. Both images are reloaded on
			// every tap, so exactly one shows its selected key.
			imagen_male.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (tipe_data) {
						case TYPE_FILA_GENDER:
							String imagen_male_key  = "MALE_BUTTON_LOGIN_SELECTED_IMAGE";
							String imagen_female_key  = "FEMALE_BUTTON_LOGIN_IMAGE";

							Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), imagen_male, 8, imagen_male_key, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), ancho_imagenes, alto_imagen, 0, 0, 1);
							Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), imagen_female, 8, imagen_female_key, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), ancho_imagenes, alto_imagen, 0, 0, 1);

							view_text_titulo_detalle_cabecera.setTag("0");
							break;
					}

				}
			});

			imagen_female.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (tipe_data) {
						case TYPE_FILA_GENDER:
							String imagen_male_key  = "MALE_BUTTON_LOGIN_IMAGE";
							String imagen_female_key  = "FEMALE_BUTTON_LOGIN_SELECTED_IMAGE";

							Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), imagen_male, 8, imagen_male_key, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), ancho_imagenes, alto_imagen, 0, 0, 1);
							Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), imagen_female, 8, imagen_female_key, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), ancho_imagenes, alto_imagen, 0, 0, 1);

							view_text_titulo_detalle_cabecera.setTag("1");
							break;
					}
				}
			});

		} catch (Exception e) {}


		return view_Normal_Fila;
	}


	/**
	 * Save button for the parks form. On tap it reads the name, date and gender views and, when
	 * id_fila_Vienescon is not -1, the travels-with view, all by id. It fills gaps from stored
	 * data: country from user info or Utils.getCountry, check-in today, check-out tomorrow, room
	 * from the user UID. It then requires a name, a date tag, and a travels-with tag unless that
	 * row is absent. A client gets an update call; a non-client gets a save or update call
	 * depending on Funciones_aux.obtener_posicionShared.
	 */
	public static View getView_Button_Save_Data_Parques(final Context context, int ancho, int alto,final NetworkInterface net, final int id_fila_name, final int id_fila_Date, final int id_fila_Vienescon, final int id_fila_Sexo, final int margen_bottom){

		int margen_top = 0;
		int alto_button = alto;
		int width_button = ancho;


		LinearLayout view_Button_Button_Save_Data = (LinearLayout) Utils_componets_View.getView_Key(Utils_componets_View.VIEW_LINEARLAYOUT, context, width_button, alto, "NO_EXISTE_IMAGEN_Y_PINTA_DEFAULT", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY);

		// The caller's margen_bottom is applied as the inner box's bottom margin.
		LinearLayout view_Button_Save_Data = (LinearLayout) Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, width_button, alto_button, 0, margen_top, 0, margen_bottom);
		view_Button_Button_Save_Data.addView(view_Button_Save_Data);

		LinearLayout view_Button_Save_Data_ = (LinearLayout) Utils_componets_View.getView_Key(Utils_componets_View.VIEW_LINEARLAYOUT, context, width_button, alto_button, "BACKGROUND_ENTER_BUTTON_LOGIN_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY_SIN_ADJUST);
		view_Button_Save_Data.addView(view_Button_Save_Data_);
		TextView view_text_Save_data = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SAVE_DATA"), width_button, alto_button, null, -1, 0, 0, 0, 0, Gravity.CENTER, "TEXT_ENTER_BUTTON_LOGIN_FONT", Gravity.CENTER, 1, true);
		view_Button_Save_Data_.addView(view_text_Save_data);
		view_Button_Save_Data_.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					Logger.debugSR1_Full("AUTOLOGIN_EDIT", "inicio onClick 1", "");
					EditText Text_Name = (EditText) MenuManager.getMe().findViewById(id_fila_name);
					TextView Text_Date = (TextView) MenuManager.getMe().findViewById(id_fila_Date);
					TextView Text_Sexo = (TextView) MenuManager.getMe().findViewById(id_fila_Sexo);


					TextView Text_Vienescon = null;

					// -1 means the form has no travels-with row. Text_Vienescon stays null and an
					// empty string is sent in its place.
					if(id_fila_Vienescon!=-1){
						Text_Vienescon = (TextView) MenuManager.getMe().findViewById(id_fila_Vienescon);
					}


					int id_establishment = Funciones.getEstablecimientoActual(context);

					User_Establishments user_Establishments = Funciones_Utilidades.getInfoUserEstablisment(MenuManager.user_info.getjson_user_original(), Funciones_Utilidades.getEstablishmentId());
					Logger.debugSR1_Full("AUTOLOGIN_EDIT", "inicio onClick 2", "");
					String room_number = null;

					if(user_Establishments!=null && user_Establishments.getUser_Room()!=null){
						room_number = user_Establishments.getUser_Room();
					}

					String checkin = MenuManager.user_info.getUser_checkin(id_establishment);
					String checkout = MenuManager.user_info.getUser_checkout(id_establishment);
					String country = MenuManager.user_info.getcountry();

					Logger.debugSR1_Basic("AUTOLOGIN_EDIT", room_number+" : "+checkin+" : "+checkout+" : "+country);

					// Blank stored values are replaced before the call: the device country from
					// Utils.getCountry, today for check-in, tomorrow for check-out.
					if(!Utils.checkStr(country)){
						country = Utils.getCountry(context);
					}

					if(!Utils.checkStr(checkin)){
						checkin = UtilsDates.getStrDateActual();
					}
					if(!Utils.checkStr(checkout)){
						checkout = UtilsDates.getStrDateActualTomorrow();
					}

					// The room falls back to the user's UID as text. A failure there only prints,
					// and room_number keeps its value.
					if(!Utils.checkStr(room_number)){
						try {
							room_number = String.valueOf(MenuManager.user_info.getUID());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}


					Logger.debugSR1_Basic("AUTOLOGIN_EDIT",room_number+" : "+checkin+" : "+checkout+" : "+country+" _ "+MenuManager.user_info.getUID());

					String date = "";

					try {
						date = Text_Date.getTag().toString();
					} catch (Exception e) {
					}


					Logger.debugSR1_Full("AUTOLOGIN_EDIT", "LlamadaServicioSaveDataUser onclick 1 ", "");

					String tagvienescon = "";

					if(Text_Vienescon!=null){
						tagvienescon = Text_Vienescon.getTag().toString();
						Logger.debugSR1_Full("AUTOLOGIN_EDIT", "Text_Pais.getTag().toString() "+tagvienescon, "");
					}

					Logger.debugSR1_Full("AUTOLOGIN_EDIT", "Text_Name.getText().toString() "+Text_Name.getText().toString(), "");
					Logger.debugSR1_Full("AUTOLOGIN_EDIT", "Text_Sexo.getTag().toString() "+Text_Sexo.getTag().toString(), "");
					Logger.debugSR1_Full("AUTOLOGIN_EDIT", "date "+date, "");



					// The date checked here is the tag text, so a birthday row without a tag fails
					// validation. A null gender tag has already thrown on the log line above and
					// ended in the catch.
					if((Utils.checkStr(tagvienescon) || id_fila_Vienescon==-1)  && Utils.checkStr(Text_Name.getText().toString()) && Utils.checkStr(date)){

						boolean isUser = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());

						if(isUser){
							Logger.debugSR1_Full("AUTOLOGIN_EDIT", "updatedata call ", "");
							// For clients, check-out is reset to tomorrow whatever was stored,
							// while check-in keeps the stored or fallback value.
							checkout = UtilsDates.getStrDateActualTomorrow();
							FuncionesUser.LlamadaServicioUpdateSaveDataUser(context, net, room_number, Text_Name.getText().toString(), checkin, checkout, country, date, Text_Sexo.getTag().toString() , tagvienescon);
						}else{
							Logger.debugSR1_Full("AUTOLOGIN_EDIT", "autologin call ", "");
							// Non-clients send today and tomorrow in both branches below.
							checkin = UtilsDates.getStrDateActual();
							checkout = UtilsDates.getStrDateActualTomorrow();
							// The boolean from Funciones_aux.obtener_posicionShared picks
							// LlamadaServicioSaveDataUser when true and
							// LlamadaServicioUpdateSaveDataUser when false, with the same
							// arguments.
							if(Funciones_aux.obtener_posicionShared(MenuManager.getMe())){
								Logger.debugSR1_Full("AUTOLOGIN_EDIT", " pillo geoposicion autologin call ", "");
								FuncionesUser.LlamadaServicioSaveDataUser(context, net, room_number, Text_Name.getText().toString(), checkin, checkout, country, date, Text_Sexo.getTag().toString() , tagvienescon);
							}else{
								Logger.debugSR1_Full("AUTOLOGIN_EDIT", " no pillo geoposicion, updatedata", "");
								FuncionesUser.LlamadaServicioUpdateSaveDataUser(context, net, room_number, Text_Name.getText().toString(), checkin, checkout, country, date, Text_Sexo.getTag().toString() , tagvienescon);
							}
						}

					}else{
						// Missing fields show the MUST_FILL_FIELDS toast, and nothing is sent.
						FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MUST_FILL_FIELDS"));
						}

				} catch (Exception e) {
					Logger.debugSR1_Full("AUTOLOGIN_EDIT", "ERROR HACIENDO LA LLAMADA LlamadaServicioSaveDataUser "+e.toString(), "");
				}

			}
		});

		return view_Button_Button_Save_Data;

	}





	/**
	 * Facebook button for the parks form. The outer box is alto plus 30% (130 px for alto 100)
	 * with its content centred, and an inner box with a 30 px top margin holds the button of
	 * height alto. A tap shows a FacebookSyncDialogFragment through MenuManager's fragment
	 * manager, and errors while showing it are only logged.
	 */
	public static View getView_Button_Facebook_Data_Parques(final Context context, int ancho, int alto){

		int margen_top = (int)((double)alto*0.3);
		// The side margin is 0, so the label below keeps the full button width.
		int margen_lateral_left_imagen = 0;
		int alto_button = alto+margen_top;
		int width_button = ancho;


		LinearLayout view_Button_Button_Save_Data = (LinearLayout) Utils_componets_View.getView_Key(Utils_componets_View.VIEW_LINEARLAYOUT, context, width_button, alto_button, "NO_EXISTE_IMAGEN_Y_PINTA_DEFAULT", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY);
		view_Button_Button_Save_Data.setGravity(Gravity.CENTER);

		LinearLayout view_Button_Save_Data = (LinearLayout) Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, width_button, alto_button, margen_lateral_left_imagen, margen_top, 0, 0);
		view_Button_Button_Save_Data.addView(view_Button_Save_Data);

		LinearLayout view_Button_Save_Data_ = (LinearLayout) Utils_componets_View.getView_Key(Utils_componets_View.VIEW_LINEARLAYOUT, context, width_button, alto, "FACEBOOK_BUTTON_LOGIN_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY_SIN_ADJUST);
		view_Button_Save_Data.addView(view_Button_Save_Data_);
		// The label spans the whole button, centred, with the INCLUDE_FACEBOOK_INFO string in the
		// Facebook login font.
		TextView view_text_Save_data = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "INCLUDE_FACEBOOK_INFO"), width_button-margen_lateral_left_imagen, alto, null, -1, 0, 0, 0, 0, Gravity.CENTER, "FACEBOOK_BUTTON_LOGIN_FONT", Gravity.CENTER, 1, true);
		view_Button_Save_Data_.addView(view_text_Save_data);
		// The listener is on the button box itself, so the 30 px area above it does not react to
		// taps.
		view_Button_Save_Data_.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					FacebookSyncDialogFragment mFacebookFragment = new FacebookSyncDialogFragment();
					mFacebookFragment.show(MenuManager.getMeFragmentManager(),"tag");

				} catch (Exception e) {
					Logger.debugSR1_Full("AUTOLOGIN_EDIT", "ERROR HACIENDO LA LLAMADA LlamadaServicioSaveDataUser "+e.toString(), "");
				}

			}
		});

		return view_Button_Button_Save_Data;

	}






}
