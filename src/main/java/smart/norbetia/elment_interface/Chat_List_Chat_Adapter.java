package smart.norbetia.elment_interface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.Funciones_Respoke_Intermedias;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.meetme.FuncionesMeetme;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.MyChatsItem;
import smart.norbetia.modulos.MyChatsItem.ChatType;
import smart.norbetia.test.Gestion_Imagenes_Precarga;

/**
 * Builds each chat row in code rather than from XML, with sizes taken as fractions of the device
 * width and height.
 */
public class Chat_List_Chat_Adapter extends ArrayAdapter<MyChatsItem> {

	/**
	 * Caches the row's child views so a recycled row skips rebuilding its layout tree.
	 */
	static class ViewHolder{
		RelativeLayout layout_relative_image;
		LinearLayout layout_general;
		LinearLayout layout_text;
		LinearLayout layout_hour;
		RelativeLayout layout_number;
		CacheImageView imagen_person_default;
		CacheImageView imagen_person;
		CacheImageView imagen_circle_number;
		TextView textview_name;
		TextView textview_type;
		TextView textview_time;
		TextView textview_number;

	}
	
	@Override
	public void add(MyChatsItem object) {
		super.add(object);
	
	}


	public Chat_List_Chat_Adapter(Context context, int textViewResourceId) {
		super(context, textViewResourceId);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Any exception in building or binding a row is swallowed, and the convertView as it
		// stands is returned, which is null if it failed before being created.
		try{

			MyChatsItem chatMessageObj = getItem(position);
			ChatType type = chatMessageObj.getType();
			
			// These four are set only when a new row is built; on a recycled row they stay 0.
			int height_item = 0;
			int margen = 0;
			int width_text_container = 0;
			int width_item = 0;
			
			
			// Used by no code in this method.
			int height = (int) (Utils.getHeightDevice(parent.getContext())*0.02);
			// For example, a 1080 px wide screen gives a 172 px avatar, 216 px time column and 97
			// px text lines.
			int width_item_image =  (int)(Utils.getWidthDevice(parent.getContext())*0.16);
			int width_text_hour =  (int)(Utils.getWidthDevice(parent.getContext())*0.2);
			int height_item_text =  (int)(Utils.getWidthDevice(parent.getContext())*0.09);
			

			LinearLayout.LayoutParams params;
			RelativeLayout.LayoutParams params2;
			

	        ViewHolder holder;

			// Only the first inflation of a row builds the views; later calls reuse them through
			// the tag.
			if (convertView == null) {
holder = new ViewHolder();

			// On a 1080 px screen this gives a 216 px row, 21 px margins and a 648 px text column.
			height_item = (int) (Utils.getWidthDevice(parent.getContext())*0.2);
			margen =(int) (Utils.getWidthDevice(parent.getContext())*0.02);
			width_text_container =  (int)(Utils.getWidthDevice(parent.getContext())*0.6);
			width_item =  Utils.getWidthDevice(parent.getContext());
			
			holder.layout_general = new LinearLayout(parent.getContext());
			holder.layout_general.setLayoutParams(new AbsListView.LayoutParams(width_item, height_item));
			holder.layout_general.setOrientation(LinearLayout.HORIZONTAL);
			holder.layout_general.setGravity(Gravity.CENTER_HORIZONTAL);

			holder.layout_relative_image = new RelativeLayout(parent.getContext());
			 params = new LinearLayout.LayoutParams(width_item_image, width_item_image);
			params.setMargins(margen, margen, margen, margen);
			holder.layout_relative_image.setLayoutParams(params);
			holder.layout_general.addView(holder.layout_relative_image);

			holder.imagen_person_default = new CacheImageView(parent.getContext());
			 params = new LinearLayout.LayoutParams(width_item_image, width_item_image);

			 holder.imagen_person_default.setLayoutParams(params);
			holder.layout_relative_image.addView(holder.imagen_person_default);

			// the avatar shares the layout params of the default image
			holder.imagen_person = new CacheImageView(parent.getContext());

			 // Stacked on top of the default image inside the same RelativeLayout, so a loaded
			 // avatar covers it.
			 holder.imagen_person.setLayoutParams(params);
			holder.layout_relative_image.addView(holder.imagen_person);
			 
			 holder.layout_text = new LinearLayout(parent.getContext());
			 params = new LinearLayout.LayoutParams(width_text_container, height_item);
			 holder.layout_text.setLayoutParams(params);
			 holder.layout_text.setGravity(Gravity.CENTER_VERTICAL);
			 holder.layout_text.setOrientation(LinearLayout.VERTICAL);
			
			 
			 holder.layout_general.addView(holder.layout_text);


			holder.textview_name = new TextView(parent.getContext());
			params = new LinearLayout.LayoutParams(width_text_container, height_item_text);
			holder.textview_name.setLayoutParams(params);
			holder.textview_name.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
			holder.layout_text.addView(holder.textview_name);
			
			holder.textview_type = new TextView(parent.getContext());
			params = new LinearLayout.LayoutParams(width_text_container, height_item_text);
			holder.textview_type.setLayoutParams(params);
			holder.textview_type.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
			holder.layout_text.addView(holder.textview_type);
			
			
			 holder.layout_hour = new LinearLayout(parent.getContext());
			 params = new LinearLayout.LayoutParams(width_text_hour,height_item);
			 holder.layout_hour.setLayoutParams(params);
			 holder.layout_hour.setOrientation(LinearLayout.VERTICAL);

			 holder.layout_general.addView(holder.layout_hour);
 


				 
			holder.textview_time = new TextView(parent.getContext());
			params = new LinearLayout.LayoutParams(width_text_hour, height_item_text);
			// Top margin of 1% of screen width, about 10 px on a 1080 px screen.
			params.setMargins(0, (int)((Utils.getWidthDevice(parent.getContext()))*0.01), 0, 0);
			
			holder.textview_time.setLayoutParams(params);
			holder.textview_time.setGravity(Gravity.CENTER);
			holder.layout_hour.addView(holder.textview_time);
			
			
			holder.layout_number = new RelativeLayout(parent.getContext());
			params = new LinearLayout.LayoutParams(width_text_hour, height_item_text);
			holder.layout_number.setLayoutParams(params);
			holder.layout_number.setGravity(Gravity.CENTER);

			holder.layout_hour.addView(holder.layout_number);

			holder.imagen_circle_number = new CacheImageView(parent.getContext());
			// Square badge image sized to one text line, centred behind the count text.
			params2 = new RelativeLayout.LayoutParams(height_item_text, height_item_text);
			params2.addRule(RelativeLayout.CENTER_IN_PARENT);
			holder.imagen_circle_number.setLayoutParams(params2);
			holder.layout_number.addView(holder.imagen_circle_number);


			holder.textview_number = new TextView(parent.getContext());
			params2 = new RelativeLayout.LayoutParams(height_item_text, ViewGroup.LayoutParams.WRAP_CONTENT);
			params2.setMargins(0, 0, 0, 0);
			params2.addRule(RelativeLayout.CENTER_IN_PARENT);
			holder.textview_number.setGravity(Gravity.CENTER);
			holder.textview_number.setLayoutParams(params2);
			holder.textview_number.setSingleLine();
			holder.textview_number.setMaxLines(1);

			holder.layout_number.addView(holder.textview_number);

			convertView = holder.layout_general; 

			
			
			convertView.setTag(holder);
				
		   }
		   else {
		        // Views come back from the tag set when the row was built, so every row must store
		        // its holder there.
		        holder = (ViewHolder) convertView.getTag();

		   }
			
			int numberMsgs = 0;
			
			// Unread counts come from a different source per chat type; other types keep 0.
			if (type == ChatType.RESPOKE) {
				// get notifications count for current RespokeItem:
				numberMsgs = Funciones_Respoke_Intermedias.getNumberMessageNoRead(getContext(), chatMessageObj.getRespokeItemId(), String.valueOf(chatMessageObj.getIdComplex()));

			} else if (type == ChatType.MEETME) {
				// get notifications count for current user
				numberMsgs = FuncionesMeetme.getUnreadChatsCount(getContext(), chatMessageObj.getMeetmeUserWithChat().getLastMensajeChat().getIdChat());
			}
			

		Logger.debugSR1_Full("RESPOKE", "EL NUMERO DE MENSAJES SIN LEER ES: "+numberMsgs, "");
		// Only the number text, its params and the badge image reach the displayed row; the new
		// RelativeLayout replaces the holder field but is never added to the view tree.
		if(numberMsgs > 0){
			
			holder.layout_number = new RelativeLayout(parent.getContext());
			params = new LinearLayout.LayoutParams(width_text_hour, height_item_text);
			holder.layout_number.setLayoutParams(params);
			
			holder.textview_number.setText(String.valueOf(numberMsgs));
			

			params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		    params2.addRule(RelativeLayout.CENTER_IN_PARENT);
			holder.textview_number.setGravity(Gravity.CENTER);
			holder.textview_number.setLayoutParams(params2);
			

			
			// Fetches the badge image through the shared fetcher.
			String urlString = Gestion_Imagenes_Precarga.getImagenURL(""+Funciones_Utilidades.GetIDForKey("ICON_ALERT_MY_CHATS_IMAGE"), MenuManager.getMe());

			MenuManager.mImageFetcher.loadImage(urlString, holder.imagen_circle_number);
			holder.imagen_circle_number.setScaleType(ImageView.ScaleType.FIT_CENTER);
			// COLOCAR NUMERO
		}
		else{
			//NO COLOCAR NUMERO
			holder.layout_number = new RelativeLayout(parent.getContext());
			// Zero-size container assigned to the holder only; the attached layout_number keeps
			// its old size and recycled rows keep the previous count text.
			params = new LinearLayout.LayoutParams(0, 0);
			holder.layout_number.setLayoutParams(params);
		}

		long millis = System.currentTimeMillis();
		long timestamp = chatMessageObj.getTimestampInMillis();
		
		Calendar calTimestamp = Calendar.getInstance();
		calTimestamp.setTimeInMillis(timestamp);
		Calendar calNow = Calendar.getInstance();
		calNow.setTimeInMillis(millis);
		
		String time;
		
		// Same calendar day and year shows HH:mm, otherwise dd/MM/yy; comparing day-of-year alone
		// would treat the same date a year ago as today.
		if (calTimestamp.get(Calendar.DAY_OF_YEAR) == calNow.get(Calendar.DAY_OF_YEAR)
				&& calTimestamp.get(Calendar.YEAR) == calNow.get(Calendar.YEAR)) {
			// today - show time
			time = FORMAT_HOUR.format(calTimestamp.getTime());
			
		} else {
			// some other day - show date
			time = FORMAT_DAY.format(calTimestamp.getTime());
		}
			
		
		holder.textview_name.setText(chatMessageObj.getUsername());
		// The type label is optional; a failed lookup leaves the previous text on a recycled row.
		try {
			holder.textview_type.setText(Funciones_Utilidades.Obtener_String_Key(parent.getContext(), chatMessageObj.getType().getTypeAsString()));

		} catch (Exception e) {

		}
		holder.textview_time.setText(time);
		
		// Styling runs after setText on every bind, so recycled rows get the same fonts.
		Funciones_Utilidades.Pon_Atributos_texto(parent.getContext(), "NAME_USER_MY_CHATS_FONT", holder.textview_name, 4, Gravity.LEFT|Gravity.CENTER_VERTICAL);
		Funciones_Utilidades.Pon_Atributos_texto(parent.getContext(), "LAST_MESSAGE_MY_CHATS_FONT", holder.textview_type, 4, Gravity.LEFT|Gravity.CENTER_VERTICAL);
		Funciones_Utilidades.Pon_Atributos_texto(parent.getContext(), "TIME_LAST_MESSAGE_MY_CHATS_FONT", holder.textview_time, 4, Gravity.CENTER);
		Funciones_Utilidades.Pon_Atributos_texto(parent.getContext(), "NUMBER_ALERT_MY_CHATS_FONT", holder.textview_number, 4, Gravity.LEFT|Gravity.CENTER_VERTICAL);

		
		
		// Respoke chats always show the generic avatar, and Meetme chats fall back to it when
		// there is no social image URL.
		if (type == ChatType.RESPOKE) {
			holder.imagen_person.setImageById_Mode(parent.getContext(), ""+Funciones_Utilidades.ObtenerIdImagenForKey(parent.getContext(), "AVATAR_USER_IMAGE"), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_THUMB, parent.getContext()), width_item_image, width_item_image, 0, true, 3, 2, 0, 0, 1, false);
		} else {
			// Meetme:
			String imageUrl = FuncionesMeetme.getImageUrlFromSocial(chatMessageObj.getMeetmeUserWithChat().getMeetmeUser(), null, getContext());
			if (imageUrl != null) {
				// getWidth and getHeight return 0 until the view has been laid out, so a first
				// bind passes zero sizes.
				holder.imagen_person.setImageByUrl(getContext(), imageUrl, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_THUMB, getContext()), holder.imagen_person.getWidth(), holder.imagen_person.getHeight(), 0, true, 7, 2, 0, 8, 1, false);
			} else {
				holder.imagen_person.setImageByUrl(getContext(), Funciones_Utilidades.getImageIdFromKey("AVATAR_USER_IMAGE"), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_THUMB, getContext()), holder.imagen_person.getWidth(), holder.imagen_person.getHeight(), 0, true, 7, 2, 0, 8, 1, false);
			}
		}
			
		} catch (Exception e) {
	
	}
		return convertView;
		
	}
	
    /**
     * Throws NullPointerException on a null array; decodeByteArray returns null for undecodable
     * data.
     */
    public Bitmap decodeToBitmap(byte[] decodedByte) {
        return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
    }
    
    
	/**
	 * Shared static formatters; SimpleDateFormat is not thread-safe, so they must only be used
	 * from the UI thread.
	 */
	private final static SimpleDateFormat FORMAT_HOUR = new SimpleDateFormat("HH:mm", Locale.getDefault());
	private final static SimpleDateFormat FORMAT_DAY = new SimpleDateFormat("dd/MM/yy", Locale.getDefault());
    
    
}
