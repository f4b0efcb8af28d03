/*
 * Static helpers shared across the app, most of which read or write JSON kept in SharedPreferences
 * and keyed by the current complex id from the "user" file's id_complex_app entry. obtiene_colors
 * and obtiene_fonts load server template data from that store into static fields, and
 * pinta_atributos_font_templates applies the fonts to TextViews, reloading them when
 * viene_de_pasarela is set. Other groups check connectivity and stored users, schedule weekly
 * alarms from a database table, crop bitmaps into circles, decide whether the device is inside the
 * complex radius, and format times, distances and photo URLs. Class-level state lives in static
 * fields seen by every caller in the process.
 */
package smart.norbetia.tools;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.Login;
import smart.norbetia.R;
import smart.norbetia.db.ImagesTemplatesDbAdapter;
import smart.norbetia.db.ScheduledAlertsDbAdapter;
import smart.norbetia.db.UsersDbAdapter;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.FuncionesUtils;
import smart.norbetia.lib.Logger;
import smart.norbetia.location.LocationUtilsMain;
import smart.norbetia.meetme.controller.fragment.FragmentMeetmeChatNew;
import smart.norbetia.notifications.AlarmReceiver;

public class Funciones_aux
{
	/**
	 * Sentinel meaning no server color was read; obtiene_colors writes the same literal 99999999
	 * when a key is missing or unparsable, so any color field can be compared against this value.
	 */
	public final static int NO_COLOR = 99999999;
	
	/**
	 * Cache of the parsed templates_fonts JSON; null until obtiene_fonts or a reload inside
	 * pinta_atributos_font_templates succeeds, and replaced whole on each reload.
	 */
	static JSONObject json_fonts;
	
	/**
	 * Theme colors as packed ARGB ints, each set by obtiene_colors from one key of the
	 * templates_colors JSON and left at NO_COLOR until then or when that key fails.
	 */
	public static int int_fromservercolor_unread_cell_aux = NO_COLOR;
	public static int int_fromservercolor_text_over_default_aux = NO_COLOR;
	public static int int_fromservercolor_default_color_aux = NO_COLOR;
	public static int int_fromservercolor_text_over_chat_bubble_aux = NO_COLOR;
	public static int int_fromservercolor_cell_background_sel_aux = NO_COLOR;
	public static int int_fromservercolor_cell_background_aux = NO_COLOR;
	public static int int_fromservercolor_text_over_nav_bar_aux = NO_COLOR;
	public static int int_fromservercolor_text_over_background_aux = NO_COLOR;
	public static int int_fromservercolor_navigation_bar_color_aux = NO_COLOR;
	public static int int_fromservercolor_loading_popup_spinner_aux = NO_COLOR;
	
	/**
	 * These colors are loaded in the same pass as the fields above and follow the same NO_COLOR
	 * rule.
	 */
	public static int int_fromservercolor_headlines_color = NO_COLOR;
	public static int int_fromservercolor_inbox_unread_title_color = NO_COLOR;
	public static int int_fromservercolor_subheadlines_color = NO_COLOR;
	
	public static int int_fromservercolor_color1 = NO_COLOR;
	public static int int_fromservercolor_color2 = NO_COLOR;
	public static int int_fromservercolor_color3 = NO_COLOR;
	public static int int_fromservercolor_color4 = NO_COLOR;
	public static int int_fromservercolor_map_icon_list_background_color = NO_COLOR;
	public static int int_fromservercolor_pin_map_text_color = NO_COLOR;
	public static int int_fromservercolor_circle_ticketing_explanation_color = NO_COLOR;

	public static int int_fromservercolor_menu_row_selected_color_aux = NO_COLOR;
	
	/**
	 * In-memory copy of the flag. setVieneDePasarela updates both this field and the stored value,
	 * but getVieneDePasarela reads only the stored one, so after a process restart the field is
	 * false while the stored value may still be true.
	 */
	public static boolean viene_de_pasarela=false;
	
	/**
	 * Values for the tipo argument of obtener_posicionGoogle; only TIPO_ESCRIBE_A_SHARED makes a
	 * positive result get written through FuncionesUtils.funcion_dentro.
	 */
	public static int TIPO_NO_ESCRIBE_A_SHARED = 0;
	public static int TIPO_ESCRIBE_A_SHARED = 1;
	
	/**
	 * Stores the flag in a preferences file and key both named viene_de_pasarela, as well as in
	 * the static field, and commits synchronously.
	 */
	public static void setVieneDePasarela(boolean pasarela,Context context)
	{
		viene_de_pasarela=pasarela;
		insertaBooleanElementoSharedSinIdComplex( context,"viene_de_pasarela", viene_de_pasarela);
	}
	/**
	 * Returns the persisted value, false when it was never stored; the static field is not
	 * consulted.
	 */
	public static boolean getVieneDePasarela(Context context)
	{
		return getBooleanElementoSharedSinIdComplex(context,"viene_de_pasarela");
				
	}
	
	/**
	 * Reads templates_colors from the per-complex templates_online store and converts each known
	 * key to a color int. An empty or invalid string makes the outer parse fail, and then every
	 * field keeps whatever value it already had. Once parsing succeeds, each key is handled in its
	 * own try, so one missing or bad key resets only its own field.
	 */
	public static void obtiene_colors(Context context)
	{
		// The empty default makes new JSONObject throw, which skips every assignment below.
		String colors = getVariosElementosShared( context,"templates_online", "templates_colors","");
		JSONObject json_info;
		try 
		{
			json_info = new JSONObject(colors);
		
			try
			{
				// Each value is itself JSON text with red, green and blue; for example
				// {"red":"255","green":"128","blue":"0"} becomes 0xFFFF8000 through RGBtoHEX.
				String str_fromservercolor_cell_background_sel = json_info.getString("CELL_BACKGROUND_COLOR_SELECTED");
				int_fromservercolor_cell_background_sel_aux = RGBtoHEX(str_fromservercolor_cell_background_sel);
			} 
			catch (Exception e2) 
			{
				// Only a missing key or a non-numeric channel reaches this catch. A value that is
				// present but lacks red, green or blue comes back from RGBtoHEX as white instead
				// of NO_COLOR.
				int_fromservercolor_cell_background_sel_aux = 99999999;
				e2.printStackTrace();
			}
			
			try
			{
				String str_fromservercolor_cell_background = json_info.getString("CELL_BACKGROUND_COLOR");
				int_fromservercolor_cell_background_aux = RGBtoHEX(str_fromservercolor_cell_background);
			} 
			catch (Exception e2) 
			{
				int_fromservercolor_cell_background_aux = 99999999;
				e2.printStackTrace();
			}
			
			try
			{
				String str_fromservercolor_text_over_nav_bar = json_info.getString("TEXT_OVER_NAVIGATION_BAR");
				int_fromservercolor_text_over_nav_bar_aux = RGBtoHEX(str_fromservercolor_text_over_nav_bar);
			} 
			catch (Exception e2) 
			{
				int_fromservercolor_text_over_nav_bar_aux = 99999999;
				e2.printStackTrace();
			}
			
			try
			{
				String str_fromservercolor_text_over_background = json_info.getString("TEXT_OVER_BACKGROUND_COLOR");
				int_fromservercolor_text_over_background_aux = RGBtoHEX(str_fromservercolor_text_over_background);
			} 
			catch (Exception e2) 
			{
				int_fromservercolor_text_over_background_aux = 99999999;
				e2.printStackTrace();
			}
			
			try
			{
				String str_fromservercolor_navigation_bar_color = json_info.getString("NAVIGATION_BAR_COLOR");
				int_fromservercolor_navigation_bar_color_aux = RGBtoHEX(str_fromservercolor_navigation_bar_color);
			} 
			catch (Exception e2) 
			{
				int_fromservercolor_navigation_bar_color_aux = 99999999;
				e2.printStackTrace();
			}
			
			try
			{
				String str_fromservercolor_loading_popup_spinner = json_info.getString("LOADING_POPUP_SPINNER");
				int_fromservercolor_loading_popup_spinner_aux = RGBtoHEX(str_fromservercolor_loading_popup_spinner);
			} 
			catch (Exception e2) 
			{
				int_fromservercolor_loading_popup_spinner_aux = 99999999;
				e2.printStackTrace();
			}
			
			try
			{
				String str_fromservercolor_unread_cell = json_info.getString("UNREAD_CELL");
				int_fromservercolor_unread_cell_aux = RGBtoHEX(str_fromservercolor_unread_cell);
			} 
			catch (Exception e2) 
			{
				int_fromservercolor_unread_cell_aux = 99999999;
				e2.printStackTrace();
			}
			
			try
			{
				String str_fromservercolor_text_over_default = json_info.getString("TEXT_OVER_DEFAULT_COLOR");
				int_fromservercolor_text_over_default_aux = RGBtoHEX(str_fromservercolor_text_over_default);
			} 
			catch (Exception e2) 
			{
				int_fromservercolor_text_over_default_aux = 99999999;
				e2.printStackTrace();
			}
			
			try
			{
				String str_fromservercolor_default_color = json_info.getString("DEFAULT_COLOR");
				int_fromservercolor_default_color_aux = RGBtoHEX(str_fromservercolor_default_color);
			} 
			catch (Exception e2) 
			{
				int_fromservercolor_default_color_aux = 99999999;
				e2.printStackTrace();
			}
			
			try
			{
				String str_fromservercolor_text_over_chat_bubble = json_info.getString("TEXT_OVER_OWN_CHAT_BUBBLE");
				int_fromservercolor_text_over_chat_bubble_aux = RGBtoHEX(str_fromservercolor_text_over_chat_bubble);
			} 
			catch (Exception e2) 
			{
				int_fromservercolor_text_over_chat_bubble_aux = 99999999;
				e2.printStackTrace();
			}
			
			try
			{
				String str_fromservercolor_headlines_color = json_info.getString("HEADLINES_COLOR");
				int_fromservercolor_headlines_color = RGBtoHEX(str_fromservercolor_headlines_color);
			} 
			catch (Exception e2) 
			{
				int_fromservercolor_headlines_color = 99999999;
				e2.printStackTrace();
			}
			
			try
			{
				String str_fromservercolor_subheadlines_color = json_info.getString("SUBHEADLINES_COLOR");
				int_fromservercolor_subheadlines_color = RGBtoHEX(str_fromservercolor_subheadlines_color);
			} 
			catch (Exception e2) 
			{
				int_fromservercolor_subheadlines_color = 99999999;
				e2.printStackTrace();
			}
			
			try
			{
				String str_fromservercolor_text_over_chat_bubble = json_info.getString("COLOR1");
				int_fromservercolor_color1 = RGBtoHEX(str_fromservercolor_text_over_chat_bubble);
			} 
			catch (Exception e2) 
			{
				int_fromservercolor_color1 = 99999999;
				e2.printStackTrace();
			}
			
			try
			{
				String str_fromservercolor_text_over_chat_bubble = json_info.getString("COLOR2");
				int_fromservercolor_color2 = RGBtoHEX(str_fromservercolor_text_over_chat_bubble);
			} 
			catch (Exception e2) 
			{
				int_fromservercolor_color2 = 99999999;
				e2.printStackTrace();
			}
			
			try
			{
				String str_fromservercolor_text_over_chat_bubble = json_info.getString("COLOR3");
				int_fromservercolor_color3 = RGBtoHEX(str_fromservercolor_text_over_chat_bubble);
			} 
			catch (Exception e2) 
			{
				int_fromservercolor_color3 = 99999999;
				e2.printStackTrace();
			}

			try
			{
				String str_fromservercolor_text_over_chat_bubble = json_info.getString("COLOR4");
				int_fromservercolor_color4 = RGBtoHEX(str_fromservercolor_text_over_chat_bubble);
			} 
			catch (Exception e2) 
			{
				int_fromservercolor_color4 = 99999999;
				e2.printStackTrace();
			}
			
			try
			{
				String str_fromservercolor_text_over_chat_bubble = json_info.getString("INBOX_UNREAD_TITLE_COLOR");
				int_fromservercolor_inbox_unread_title_color = RGBtoHEX(str_fromservercolor_text_over_chat_bubble);
			} 
			catch (Exception e2) 
			{
				int_fromservercolor_inbox_unread_title_color = 99999999;
				e2.printStackTrace();
			}
			
			try
			{
				String str_fromservercolor_text_over_chat_bubble = json_info.getString("PIN_MAP_TEXT_COLOR");
				int_fromservercolor_pin_map_text_color = RGBtoHEX(str_fromservercolor_text_over_chat_bubble);
			} 
			catch (Exception e2) 
			{
				int_fromservercolor_pin_map_text_color = 99999999;
				e2.printStackTrace();
			}
			
			try
			{
				String str_fromservercolor_text_over_chat_bubble = json_info.getString("MAP_ICON_LIST_BACKGROUND_COLOR");
				int_fromservercolor_map_icon_list_background_color = RGBtoHEX(str_fromservercolor_text_over_chat_bubble);
			} 
			catch (Exception e2) 
			{
				int_fromservercolor_map_icon_list_background_color = 99999999;
				e2.printStackTrace();
			}
			
			try
			{
				String str_fromservercolor_menu_row_selected_color = json_info.getString("MENU_ROW_SELECTED_COLOR");
				int_fromservercolor_menu_row_selected_color_aux = RGBtoHEX(str_fromservercolor_menu_row_selected_color);
			} 
			catch (Exception e2) 
			{
				int_fromservercolor_menu_row_selected_color_aux = 99999999;
				e2.printStackTrace();
			}
			
			try
			{
				String str_fromservercolor_calendar_buy_tickets_background = json_info.getString("CIRCLE_TICKETING_EXPLANATION_COLOR");
				int_fromservercolor_circle_ticketing_explanation_color = RGBtoHEX(str_fromservercolor_calendar_buy_tickets_background);
			}
			catch (Exception e) 
			{
				int_fromservercolor_circle_ticketing_explanation_color = 99999999;
				e.printStackTrace();
			}
			
		} 
		catch (JSONException e) 
		{
			// Reached only when the whole templates_colors text is not a JSON object; all fields
			// keep their previous values.
			e.printStackTrace();
		}
	}

	/**
	 * Parses templates_fonts from the per-complex templates_online store into json_fonts. On empty
	 * or invalid text json_fonts keeps its previous value, which is null if nothing was ever
	 * loaded.
	 */
	public static void obtiene_fonts(Context context)
	{
		String fonts = getVariosElementosShared( context,"templates_online", "templates_fonts","");
		try 
		{
			json_fonts = new JSONObject(fonts);
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Applies size, color and typeface from the font entry named tipo to tv. The entry comes from
	 * json_fonts, which is reloaded from preferences first when viene_de_pasarela is set, or when
	 * the cached lookup fails, for example because json_fonts is still null. Size, color and
	 * typeface each sit in their own try, so one bad field does not stop the others. If the entry
	 * itself cannot be found, only the default title typeface is applied, with style bold.
	 */
	public static void pinta_atributos_font_templates(String tipo,TextView tv,int bold,Context context)
	{
		// On API levels above 18 the caller's bold style is dropped, so the fallbacks below use a
		// plain style.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2)
		{
			bold = 0; 
		}
		JSONObject json_font;
		try
		{
			if (viene_de_pasarela) // cojo el ultimo que haya salvado del json 
			{
				// Always rereads, so any fonts stored since the last load take effect.
				String fonts = getVariosElementosShared( context,"templates_online", "templates_fonts","");
				json_fonts = new JSONObject(fonts);
				json_font = new JSONObject(json_fonts.getString(tipo));
			}
			else // sino
			{
				try
				{
					// A null json_fonts or a missing tipo throws here. The retry rereads
					// preferences, and if tipo is still absent the JSONException escapes to the
					// outer catch.
					json_font = new JSONObject(json_fonts.getString(tipo));
				}
				catch(Exception e1)
				{
					e1.printStackTrace();
					String fonts = getVariosElementosShared( context,"templates_online", "templates_fonts","");
					json_fonts = new JSONObject(fonts);
					json_font = new JSONObject(json_fonts.getString(tipo));
				}
			}
			
			try
			{
				// DEFAULT_FONT keeps the view's current text size. Other entries need font_size as
				// an integer string, which is applied in sp because setTextSize(float) uses scaled
				// pixels.
				if(!tipo.equals("DEFAULT_FONT")) 
				{
					String size = json_font.getString("font_size");
					tv.setTextSize(Integer.parseInt(size));
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			try
			{
				// color is stored without the leading hash, so "1A2B3C" becomes "#1A2B3C"; a
				// missing or malformed color is ignored silently.
				String color = json_font.getString("color");
				tv.setTextColor(Color.parseColor("#"+color));
			}
			catch(Exception e)
			{
				
			}
			
			try
			{
				// font_type picks an asset path from string resources. Each branch either keeps
				// the loaded typeface's own style or forces NORMAL or BOLD. An unrecognised name
				// loads the same asset as one of the regular branches and keeps its own style.
				String type = json_font.getString("font_type");
				Typeface typefont;
				int style_tv = Typeface.NORMAL;
				if(type.equals("SingleSleeve"))
				{
					typefont = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.fuente_textos_SingleSleeve)); 
					style_tv = typefont.getStyle();
				}
				else 
				if(type.equals("BebasNeue"))
				{
					typefont = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.fuente_textos_BebasNeue)); 
				}
				else 
				if(type.equals("TitilliumText25L-400wt"))
				{
					typefont = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.fuente_textos_Titillium25)); 
					style_tv = typefont.getStyle();
				}
				else 
				if(type.equals("TitilliumText22L"))
				{
					typefont = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.fuente_textos_Titillium)); 
					style_tv = Typeface.NORMAL;
				}
				else 
				if(type.equals("TitilliumText22L-Bold"))
				{
					typefont = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.fuente_textos_TitilliumBold)); 
					style_tv = Typeface.BOLD;
				}
				else 
				if(type.equals("GillSans-Light"))
				{
					typefont = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.fuente_textos_GillSansLight)); 
					style_tv = typefont.getStyle();
				}
				else 
				if(type.equals("HelveticaNeue"))
				{
					typefont = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.fuente_textos_HelveticaNeue)); 
					style_tv = Typeface.NORMAL;
				}
				else 
				if(type.equals("HelveticaNeue-Bold"))
				{
					typefont = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.fuente_textos_HelveticaNeueBold)); 
					style_tv = Typeface.BOLD;
				}
				else 
				if(type.equals("HelveticaNeueLt"))
				{
					typefont = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.fuente_textos_HelveticaNeueLt)); 
					style_tv = Typeface.NORMAL;
				}
				else 
				if(type.equals("HelveticaNeue-Light"))
				{
					typefont = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.fuente_textos_HelveticaNeueLight));
					style_tv = typefont.getStyle();
				}
				else 
				if(type.equals("HelveticaNeue-Regular"))
				{
					typefont = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.fuente_textos_HelveticaNeueRegular)); 
					style_tv = Typeface.NORMAL;
				}
				else 
				if(type.equals("Georgia"))
				{
					typefont = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.fuente_textos_Georgia)); 
					style_tv = typefont.getStyle();
				}
				else 
				if(type.equals("HelveticaRounded LT BoldCn"))
				{
					typefont = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.fuente_textos_HelvRound)); 
					style_tv = typefont.getStyle();
				}
				else 
				if(type.equals("ChronicleTextG1-Semi"))
				{
					typefont = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.fuente_textos_ChronicleTextG1SemibdPro)); 
					style_tv = typefont.getStyle();
				}
				else 
				if(type.equals("GillSans"))
				{
					typefont = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.fuente_textos_GillSans)); 
					style_tv = typefont.getStyle();
				}
				else 
				if(type.equals("FrutigerBoldCn"))
				{
					typefont = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.fuente_textos_FrutigerBoldCn)); 
					style_tv = typefont.getStyle();
				}
				else
				{
					typefont = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.fuente_textos_HelveticaNeue)); 
					style_tv = typefont.getStyle();
				}
				tv.setTypeface(typefont,style_tv);
			}
			catch(Exception e)
			{
				// Reached when font_type is missing or an asset cannot be loaded from the resource
				// path.
				Typeface font_titulo = getDefaultFont(context);
				tv.setTypeface(font_titulo, bold);
				e.printStackTrace();
			}
		} 
		catch (JSONException e) 
		{
			// Reached when tipo is absent even after rereading, or when the stored fonts are not
			// valid JSON.
			Typeface font_titulo = getDefaultFont(context);
			tv.setTypeface(font_titulo, bold);
			e.printStackTrace();
		}
		catch (NullPointerException e) 
		{
			Typeface font_titulo = getDefaultFont(context);
			tv.setTypeface(font_titulo, bold);
			e.printStackTrace();
		}
	}
	/**
	 * Loads the typeface whose asset path is the fuente_textos_titulos string resource; a new
	 * Typeface is created on every call.
	 */
	public static Typeface getDefaultFont(Context context)
	{
		Typeface font_titulo = Typeface.createFromAsset(context.getAssets(),context.getResources().getString(R.string.fuente_textos_titulos)); 
		return font_titulo;
	}
		
	/**
	 * Returns true unless the active network reports itself connected. With no default network
	 * getActiveNetworkInfo returns null, and the exception that follows is swallowed, so the
	 * result stays true.
	 */
	public static boolean NoHayConexion(Context context)
	{
		boolean sinconexion=true;
		try
		{
			ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = conManager.getActiveNetworkInfo();

			if (networkInfo.isConnected())
			{
				sinconexion=false;
			} 
		}
		catch (Exception e)
		{
		
		}	
		
		return sinconexion;
		
	}	
	
	/**
	 * Opens the users table and checks for at least one row, closing both the cursor and the
	 * adapter on either branch before returning.
	 */
	public static boolean NoHayUsuarios(Context context)
	{
		boolean nousuarios;
		UsersDbAdapter db=new UsersDbAdapter(context);
		db.open();
		Cursor curso_cnt_bilcont =db.fetchAllUsers();	
		if (curso_cnt_bilcont.getCount()>=1)
		{
			nousuarios=false;
			curso_cnt_bilcont.close();
			db.close();
		}
		else
		{
			nousuarios=true;
			curso_cnt_bilcont.close();
			db.close();
		}
		return nousuarios;
		
	}	
	/**
	 * Same check against the adapter opened for the given complex id.
	 */
	public static boolean NoHayUsuarios(Context context,int id_complex)
	{
		boolean nousuarios;
		UsersDbAdapter db=new UsersDbAdapter(context,id_complex);
		db.open();
		Cursor curso_cnt_bilcont =db.fetchAllUsers();	
		if (curso_cnt_bilcont.getCount()>=1)
		{
			nousuarios=false;
			curso_cnt_bilcont.close();
			db.close();
		}
		else
		{
			nousuarios=true;
			curso_cnt_bilcont.close();
			db.close();
		}
		return nousuarios;
	}
	
	/**
	 * True only when package_app in the "user" file equals one specific value. The other
	 * comprueba_paquete helpers below follow the same pattern, each with its own value.
	 */
	public static boolean comprueba_paqueteHardRock(Context context)
	{
		return context.getSharedPreferences("user",Context.MODE_MULTI_PROCESS).getString("package_app","").equals("hardrock.app");
	}
	
	// muestra la cabecera del popup propia de cada paquete
	public static boolean comprueba_paquete_popup(Context context,Dialog dialog,LinearLayout lin_mirabi,LinearLayout lin_marine,LinearLayout lin_movie,LinearLayout lin_tusenfryd,LinearLayout lin_tusenfryd_back,LinearLayout lin_bobbe)
	{
		// Starts true and is cleared only in the final branch. Any of the five recognised package
		// values therefore returns true after making its own header layout visible, and any other
		// value returns false with no view changed.
		boolean es_paquete = true;
		String package_app = context.getSharedPreferences("user",Context.MODE_MULTI_PROCESS).getString("package_app","");
		if(package_app.equals("mirabilandia.app"))
		{
			lin_mirabi.setVisibility(View.VISIBLE);
			ImageView im1 = (ImageView) dialog.findViewById(R.id.popup_mirabi1);
			ImageView im2 = (ImageView) dialog.findViewById(R.id.popup_mirabi2);
			im1.setImageResource(R.drawable.mira_alertbgtl);
			im2.setImageResource(R.drawable.mira_alertbfbr);
		}
		else
		if(package_app.equals("marineland.app"))
		{
			lin_marine.setVisibility(View.VISIBLE);
			ImageView im_marine = (ImageView) dialog.findViewById(R.id.popup_marine);
		}
		else
		if(package_app.equals("moviepark.app"))
		{
			lin_movie.setVisibility(View.VISIBLE);
			ImageView im_movie = (ImageView) dialog.findViewById(R.id.popup_movie);
		}
		else
		if(package_app.equals("tusenfryd.app"))
		{
			lin_tusenfryd.setVisibility(View.VISIBLE);
			lin_tusenfryd_back.setVisibility(View.VISIBLE);
			ImageView im_back = (ImageView) dialog.findViewById(R.id.popup_tusen_back);
			ImageView im2 = (ImageView) dialog.findViewById(R.id.popup_tusen_front);
			im2.setImageResource(R.drawable.alertatysenfront);
		}
		else
		if(package_app.equals("bobbejaandland.app"))
		{
			lin_bobbe.setVisibility(View.VISIBLE);
			ImageView im_bobbe = (ImageView) dialog.findViewById(R.id.popup_bobbe);
		}
		else
		{
			es_paquete = false;
		}
		return es_paquete;
	}
	
	public static boolean comprueba_paquete_moviepark(Context context)
	{
		return context.getSharedPreferences("user",Context.MODE_MULTI_PROCESS).getString("package_app","").equals("moviepark.app");
	}
	
	public static boolean comprueba_paquete_marineland(Context context)
	{
		return context.getSharedPreferences("user",Context.MODE_MULTI_PROCESS).getString("package_app","").equals("marineland.app");
	}
	
	public static boolean comprueba_paquete_palladium(Context context)
	{
		return context.getSharedPreferences("user",Context.MODE_MULTI_PROCESS).getString("package_app","").equals("palladium.app");
	}
	
	public static boolean comprueba_paquete_paradisus(Context context)
	{
		return context.getSharedPreferences("user",Context.MODE_MULTI_PROCESS).getString("package_app","").equals("paradisus.app");
	}
	
	/**
	 * Maps package_app to a text color. The color starts red; two of the recognised values leave
	 * it red, three set an explicit ARGB color, and any other value, including an empty one, gives
	 * black.
	 */
	public static int getColorFrontApp(Context context)
	{
		int color = Color.RED;
		String package_app = context.getSharedPreferences("user",Context.MODE_MULTI_PROCESS).getString("package_app","");
		if(!package_app.equals("mirabilandia.app"))
		{
			if(package_app.equals("marineland.app"))
			{
				color = Color.argb(255, 29, 95, 115);
			}
			else
			if(package_app.equals("moviepark.app"))
			{
				color = Color.argb(255, 429, 95, 115);
			}
			else
			if(!package_app.equals("tusenfryd.app"))
			{
				color = package_app.equals("bobbejaandland.app") ? Color.argb(255, 29, 95, 115) : Color.BLACK;
			}
		}
		return color;
	}
	
	/**
	 * Returns 1 when the masked screen size bucket is exactly 3, the platform's large value, and 2
	 * otherwise; small, normal and extra-large screens all get 2.
	 */
	public static int compresionImagenTablet(Context contexto)
	{
		int resultado=2;
		if ((contexto.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 3)
		{
			resultado=1;
		}
		return resultado;
	}
	/**
	 * Loads a template image by name from the image table into imag while holding
	 * CacheUtils.Lock_images_templates, which serialises it with any other code locked on the same
	 * object. tipo selects the scale type with its own mapping, which differs from setScaleType:
	 * here 2 is FIT_XY and 5 is CENTER_CROP. When the name is empty, no row matches, the blob is
	 * null or decoding fails, the view shows the drawable whose id is stored as draw_fondo_tabla
	 * in the "user" file.
	 */
	public static void TratamientoDeImagenesTemplate(Context context,String name_imagen, ImageView imag, int tipo)
	{
		synchronized (CacheUtils.Lock_images_templates)
		{  
		SharedPreferences userData =context. getSharedPreferences("user",Context.MODE_MULTI_PROCESS);
		ImagesTemplatesDbAdapter db23 = new ImagesTemplatesDbAdapter(context);

		Bitmap imagen_selected;
		if(tipo==0)
		{
			imag.setScaleType(ImageView.ScaleType.CENTER);
		}
		else
		if(tipo==1)
		{
			imag.setScaleType(ImageView.ScaleType.FIT_CENTER);
		}
		else
		if(tipo==2)
		{
			imag.setScaleType(ImageView.ScaleType.FIT_XY);
		}
		else
		if (tipo==5)
		{
			imag.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		else
		{
			imag.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		}

		// The database is opened only for a non-empty name, which is why the close calls sit
		// inside this branch.
		if(name_imagen!=null&&name_imagen.length()!=0) // Nombre no es vacio
		{
		db23.open();
		Cursor exc3 = db23.fetchImageByName(name_imagen);
		if (exc3.getCount() != 0) // Hay imagenes
		{
			// The blob is taken from the cursor's current row.
			byte[] imagen_blob = exc3.getBlob(exc3.getColumnIndex("imagen_blob"));
			if (imagen_blob != null)
			{
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 1;
				options.inPurgeable = true;

				{
					options.inInputShareable = true;
				}
				imagen_selected = BitmapFactory.decodeByteArray(imagen_blob, 0,
						imagen_blob.length);

				if (imagen_selected != null)
				{
					imag.setImageBitmap(imagen_selected);
				}
				else
				{
					imag.setImageResource(userData.getInt("draw_fondo_tabla", 0));
				}
				// Requests a garbage collection after each decode.
				System.gc();
			}
			else   // No tengo la imagen en la tabla
			{
				imag.setImageResource(userData.getInt("draw_fondo_tabla", 0));
			}
		}
		else  // No hay imagen con ese nombre
		{
			imag.setImageResource(userData.getInt("draw_fondo_tabla", 0));
		}
		 exc3.close();
		 db23.close();
		}
		else // nombre imagen es vacio
		{
			imag.setImageResource(userData.getInt("draw_fondo_tabla", 0));
		}
		
		}
	}	
	/**
	 * Returns the same title typeface as getDefaultFont.
	 */
	static public Typeface getTypeFace(Context context)
	{
		Typeface font_titulo = Typeface.createFromAsset(context.getAssets(),context.getResources().getString(R.string.fuente_textos_titulos)); 
		get_fonts(context);
		return font_titulo;
	}
	/**
	 * Parses the fonts_strings preferences entry. An empty value or invalid JSON yields an empty
	 * object, so the result is never null.
	 */
	static public JSONObject get_fonts(Context context)
	{
		JSONObject jsonfonts = new JSONObject();
		String ret_fonts = context.getSharedPreferences("fonts_strings",Context.MODE_MULTI_PROCESS).getString("fonts_strings","");
		
		if(ret_fonts.length()>0)
		{
			try
			{
				jsonfonts=new JSONObject(ret_fonts);
			} 
			catch (JSONException e) 
			{
				e.printStackTrace();
			}
		}
		return jsonfonts;
	}
	/**
	 * Variant of pinta_atributos_font_templates that takes an already parsed fonts object and a
	 * fallback typeface from the caller. Unlike the template variant it always applies font_size
	 * and recognises a shorter list of font types. It applies font_titulo with style bold when the
	 * entry or its font_type is missing, or when jsonfonts is null.
	 */
	public static void pinta_atributos_font(String tipo,TextView tv,int bold,JSONObject jsonfonts,Context context,Typeface font_titulo)
	{
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2)
		{
			bold = 0; 
		}
		try
		{
			// The entry may be stored as a JSON string or as a nested object; getString returns
			// its text either way, and that text is parsed again here.
			JSONObject json_font = new JSONObject(jsonfonts.getString(tipo));
			Log.i("json_font1",jsonfonts.toString()+" ");
			try
			{
				String size = json_font.getString("font_size");
				tv.setTextSize(Integer.parseInt(size));
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			try
			{
				String color = json_font.getString("color");
				tv.setTextColor(Color.parseColor("#"+color));
			}
			catch(JSONException e)
			{
				e.printStackTrace();
			}
			
			// Declared outside the try so that the one recognised type which sets no style keeps
			// NORMAL.
			int style_tv = Typeface.NORMAL;
			try
			{
				String type = json_font.getString("font_type");
				Typeface typefont;
				if(type.equals("GillSans-Light"))
				{
					typefont = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.fuente_textos_GillSansLight)); 
					style_tv = typefont.getStyle();
				}
				else 
				if(type.equals("TitilliumText25L-400wt"))
				{
					typefont = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.fuente_textos_Titillium25)); 
					style_tv = typefont.getStyle();
				}
				else 
				if(type.equals("TitilliumText22L"))
				{
					typefont = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.fuente_textos_Titillium)); 
					style_tv = Typeface.NORMAL;
				}
				else 
				if(type.equals("TitilliumText22L-Bold"))
				{
					typefont = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.fuente_textos_TitilliumBold)); 
					style_tv = Typeface.BOLD;
				}
				else 
				if(type.equals("HelveticaNeue"))
				{
					typefont = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.fuente_textos_HelveticaNeue)); 
					style_tv = Typeface.NORMAL;
				}
				else 
				if(type.equals("HelveticaNeue-Bold"))
				{
					typefont = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.fuente_textos_HelveticaNeueBold)); 
					style_tv = Typeface.BOLD;
				}
				else 
				if(type.equals("HelveticaNeueLt"))
				{
					typefont = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.fuente_textos_HelveticaNeueLt)); 
					style_tv = Typeface.NORMAL;
				}
				else 
				if(type.equals("HelveticaNeue-Light"))
				{
					typefont = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.fuente_textos_HelveticaNeueLight));
					style_tv = typefont.getStyle();
				}
				else 
				if(type.equals("HelveticaNeue-Regular"))
				{
					typefont = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.fuente_textos_HelveticaNeueRegular)); 
					style_tv = Typeface.NORMAL;
				}
				else 
				if(type.equals("Georgia"))
				{
					typefont = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.fuente_textos_Georgia)); 
					
				}
				else 
				if(type.equals("HelveticaRounded LT BoldCn"))
				{
					typefont = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.fuente_textos_HelvRound)); 
					style_tv = typefont.getStyle();
				}
				else 
				if(type.equals("ChronicleTextG1-Semi"))
				{
					typefont = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.fuente_textos_ChronicleTextG1SemibdPro)); 
					style_tv = typefont.getStyle();
				}
				else
				{
					typefont = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.fuente_textos_HelveticaNeue)); 
					style_tv = typefont.getStyle();
				}
				tv.setTypeface(typefont,style_tv);
			}
			catch(JSONException e)
			{
				tv.setTypeface(font_titulo, bold);
				e.printStackTrace();
			}
		} 
		catch (JSONException e) 
		{
			tv.setTypeface(font_titulo, bold);
			e.printStackTrace();
		}
		catch (NullPointerException e) 
		{
			tv.setTypeface(font_titulo, bold);
			e.printStackTrace();
		}
	}
	
	/**
	 * Reports whether str, a JSON object of translations keyed by language code, has non-empty
	 * text for idioma_actual or, failing that, for en, then es, de, pt and fr in that order. Any
	 * key the code reaches that is absent throws, and the result is then false even if a later
	 * language has text. For example {"de":"","en":"","es":"Hola"} with "de" gives true, but
	 * {"es":"Hola"} with "de" gives false because getString("de") throws first.
	 */
	public static boolean funcion_comprueba_string_por_idioma(String str, String idioma_actual)
	{
		String str_ret;
		JSONObject json_str;
		try 
		{
			Log.i("0 "+idioma_actual,str+" ");
			json_str = new JSONObject(str);
			str_ret = json_str.getString(idioma_actual);
			Log.i("1", str_ret.toString()+" ");
			if(str_ret.equals("")) // si no hay lo que buscamos
			{
				if(str_ret.equals("")) // Lo siguiente intentamos ingles
				{
					str_ret = json_str.getString("en");
				}				
				if(str_ret.equals("")) // si no hay ingles cualquiera
				{
					if(str_ret.equals(""))
					{
						str_ret = json_str.getString("es");
					}
					if(str_ret.equals(""))
					{
						str_ret = json_str.getString("de");
					}
					if(str_ret.equals(""))
					{
						str_ret = json_str.getString("pt");
					}
					if(str_ret.equals(""))
					{
						str_ret = json_str.getString("fr");
					}
				}
			}
			else // si hay lo que buscamos
			{
				Log.i("2", str_ret.toString()+" ");					
			}
			
		} 
		catch (JSONException e) 
		{
			str_ret = "";
		}
		
		return !str_ret.equals("");
	}
	/**
	 * Picks the tablet text-size increase for the device height in pixels. Up to 800, 801 to 1024,
	 * 1025 to 1280 and above 1280 each map to one Login constant; for example, 1200 selects
	 * aumento3.
	 */
	public static float calcula_tamano_letra(Context context,int height_device)
	{
		float aumento=0;
		if(height_device<=800)
		{
			aumento=Login.aumento0_tamano_textos_fila_tablet;
		}
		else if(height_device>800&&height_device<=1024)
		{
			aumento=Login.aumento1_tamano_textos_fila_tablet;
		}
		else if(height_device>1024&&height_device<=1280)
		{
			aumento=Login.aumento3_tamano_textos_fila_tablet;
		}
		else if(height_device>1280)
		{
			aumento=Login.aumento4_tamano_textos_fila_tablet;
		}
		return aumento;
	}
	
	/**
	 * Looks up a currency symbol in the last-hotel JSON stored under Login.ULTIMO_HOTEL_SHARE.
	 * list_currencies holds an object keyed by currency id whose entries carry symbol, so with
	 * {"list_currencies":{"3":{"symbol":"€"}}} an id of "3" returns "€". A missing level at any
	 * depth returns an empty string.
	 */
	public static String obtiene_moneda(Context context,String id_currency)
	{
		SharedPreferences ultimo_hotel = context.getSharedPreferences(Login.ULTIMO_HOTEL_SHARE,Context.MODE_MULTI_PROCESS);
		String hotel = ultimo_hotel.getString(Login.ULTIMO_HOTEL_SHARE,"");
		String symbol="";
		try 
		{
			JSONObject json_ret;
			json_ret = new JSONObject(hotel);
			String id_lista = json_ret.getString("list_currencies");
			JSONObject jsonob2;
			jsonob2 = new JSONObject(id_lista);
			String id_lista2 = jsonob2.getString(id_currency);
			json_ret = new JSONObject(id_lista2);
			symbol = json_ret.getString("symbol");
		} 
		catch (JSONException e) 
		{
			symbol="";
			e.printStackTrace();
		}
		return symbol;
	}
	
	/**
	 * Rebuilds the weekly alarms from the scheduled alerts table. It first cancels request codes 0
	 * to Login.alarmas_activas - 1, the count stored by the previous run. It then schedules one
	 * repeating RTC_WAKEUP alarm per row, using the row position as the request code, and stores
	 * the new row count. The cancel loop must run before codes are reused, and the stored count
	 * must match what was scheduled.
	 */
	public static void alarm_manager_scheduled_alerts(Context context)
    {
		{
			ScheduledAlertsDbAdapter db13;
    	
			String alarm = Context.ALARM_SERVICE;
			
			db13 = new ScheduledAlertsDbAdapter(context);
			
			Log.i("context.ALARM_SERVICE", alarm+" :");
			AlarmManager am=(AlarmManager)context.getSystemService(alarm);
			
			Log.i("Login.alarmas_activas a borrar ",Login.alarmas_activas+" ");
			// Cancel intents carry no extras; AlarmManager matches by request code and intent
			// filter, which ignores extras, so this still removes the alarms created with extras
			// below.
			for(int j = 0; j < Login.alarmas_activas; j++)  // Cancel previous alerts
			{
				Intent intent2;
				intent2 = new Intent(context, AlarmReceiver.class);
				
				PendingIntent sender = PendingIntent.getBroadcast(context, j, intent2, PendingIntent.FLAG_CANCEL_CURRENT);
				am.cancel(sender);
			}
			
    		ArrayList<String> Esquema_alerts = new ArrayList<String>();
			db13 = new ScheduledAlertsDbAdapter(context);

	    	db13.open();
	    	
	    	Cursor curs = db13.fetchAllAlerts();

	    
			if(curs != null)
	        {
	       		curs.moveToFirst();
    			// The count is stored before scheduling so that the next run cancels exactly these
    			// request codes.
    			Login.alarmas_activas = curs.getCount();
				Log.i("curs.getCount()",curs.getCount()+" ");
	            SharedPreferences userData = context.getSharedPreferences("user",Context.MODE_MULTI_PROCESS);
	            // The notification logo id, app name and server address from the "user" file are
	            // copied into every intent as extras.
	            int notificationlogoint = userData.getInt("int_notification_logo", 0);
	            for(int i = 0; i < curs.getCount(); i++)
	            {
	            	int id_alerta_local = curs.getInt(curs.getColumnIndex("id"));
            		String titulo = curs.getString(curs.getColumnIndex("title"));
            		String ts_alert = curs.getString(curs.getColumnIndex("ts_alert"));
            		
            		Intent intent = new Intent(context, AlarmReceiver.class);
	            	intent.putExtra("id_schedule_alert", id_alerta_local);
	            	intent.putExtra("NOMBRE_NOTIFICATION_LOGO", notificationlogoint);
	            	String complex_name_app_resort = userData.getString("complex_name_app","Resort");
	            	intent.putExtra("NAME_APP", complex_name_app_resort);
					String ServerAdressApp = userData.getString("authentication_server_address", "");
					intent.putExtra("AUTHENTICATION_SERVER_ADDRESS", ServerAdressApp);
					intent.putExtra("alerta pulsado de imservice", "alerta pulsado de imservice");
					
					// FLAG_UPDATE_CURRENT keeps any existing PendingIntent for this code but
					// replaces its extras with this row's.
					PendingIntent sender = PendingIntent.getBroadcast(context, i, intent, PendingIntent.FLAG_UPDATE_CURRENT);

					// An empty or unknown timezone id makes TimeZone.getTimeZone return GMT.
					TimeZone tz = TimeZone.getTimeZone(userData.getString("timezone",""));
					// ts_alert is parsed in the device's default zone. Only its weekday, hour and
					// minute are used, so the calendar date in the string matters only through the
					// weekday it falls on.
					SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					Date date_alerta = null;
					try 
					{
						date_alerta = df.parse(ts_alert);
					} catch (ParseException e) {
						e.printStackTrace();
					}
					
					// date starts at now in the stored timezone and has its weekday, hour and
					// minute overwritten, which moves it within the current week; seconds and
					// milliseconds stay those of the current time.
					Calendar date = Calendar.getInstance(tz);
					Calendar date_tz = Calendar.getInstance(tz);
					
					Calendar date_aux = Calendar.getInstance();
					date_aux.setTime(date_alerta);
					// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
					int dia_semana = date_aux.get(Calendar.DAY_OF_WEEK);
					int hora = date_aux.get(Calendar.HOUR_OF_DAY);
					int minutos = date_aux.get(Calendar.MINUTE);
					
					Log.i("inserta alert schedule",titulo + " - " + dia_semana + " " + hora + ":" + minutos);
					date.set(Calendar.DAY_OF_WEEK, dia_semana);
					date.set(Calendar.HOUR_OF_DAY, hora);
					date.set(Calendar.MINUTE, minutos);
					
					// Calculo si ya ha pasado el dia y la hora para meterlo a la semana que viene
					if (dia_semana < date_tz.get(Calendar.DAY_OF_WEEK))
					{
						// Example: an alert on Monday (2) at 09:30 while it is Wednesday (4) in
						// the zone. Setting DAY_OF_WEEK lands on this week's Monday, which has
						// already passed, so seven days are added to reach the next Monday.
						date.add(Calendar.DATE, 7);
					}
					else if (dia_semana == date_tz.get(Calendar.DAY_OF_WEEK))
					{
						// el dia coincide con hoy
						if (hora < date_tz.get(Calendar.HOUR_OF_DAY)
								|| (hora == date_tz.get(Calendar.HOUR_OF_DAY) && minutos < date_tz.get(Calendar.MINUTE)))
						{
							// la hora ya ha pasado hoy
							date.add(Calendar.DATE, 7);
						}
					}
					
					Log.i("alerta fijada"+i,date.get(Calendar.YEAR)+" "+date.get(Calendar.MONTH)+" "+date.get(Calendar.DATE)+" "+date.get(Calendar.DAY_OF_WEEK)+" "+date.get(Calendar.HOUR_OF_DAY)+":"+date.get(Calendar.MINUTE));
					
					// 604800000 ms is 7 × 24 × 3600 × 1000, one week.
					long intervalo_semana = 604800000; // 7 dias
					
					// If the first trigger time is already in the past, AlarmManager fires it
					// right away and then repeats weekly.
					am.setRepeating(AlarmManager.RTC_WAKEUP,
							date.getTimeInMillis(), intervalo_semana, sender);
					
					curs.moveToNext();
	            }
     		}
			curs.close();
			db13.close();
		}
    }
	
    /**
     * Replaces the image with a copy in which only pixels inside a circle of radius width/2,
     * centred on the bitmap, stay visible. The circle is drawn first, then SRC_IN draws the bitmap
     * only where the circle already has alpha. For a 100×100 bitmap the circle touches all four
     * edges. A null drawable is caught as NullPointerException, while a drawable that is not a
     * BitmapDrawable throws ClassCastException to the caller.
     */
    public static void getCroppedBitmap(ImageView imview) // recorta la imagen en un circulo
    {
	    try
	    {
	    	BitmapDrawable drawable = (BitmapDrawable) imview.getDrawable();
	    	Bitmap bitmap = drawable.getBitmap();
	    	Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
	        Bitmap.Config.ARGB_8888);
	        Canvas canvas = new Canvas(output);
	
	        final Paint paint = new Paint();
	        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
	
	        paint.setAntiAlias(true);
	        // Clears the new bitmap to fully transparent so the corners outside the circle stay
	        // empty.
	        canvas.drawARGB(0, 0, 0, 0);
	        paint.setColor(0xff424242);
	        
	        canvas.drawCircle(bitmap.getWidth() / 2  , bitmap.getHeight() / 2 , bitmap.getWidth() / 2 , paint);
	        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN)); // solo se pinta la imagen dentro del circulo
	        canvas.drawBitmap(bitmap, rect, rect, paint);
	        imview.setImageBitmap(output);
	    }
	    catch(NullPointerException e)
	    {
	    	e.printStackTrace();
	    }
    }
 
	
	/**
	 * AsyncTask that replaces bmOut in the background with the result of
	 * CacheImageView.getImageAndRectangle for the given size and border color key. On the UI
	 * thread it then shows the result with FIT_CENTER and adjusted bounds. When is_my_image_chat
	 * is true, the view is handed to FragmentMeetmeChatNew and must be a CacheImageView. The
	 * one-argument constructor leaves bmOut null and width and height at 0.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	 static public class getCroppedBitmapRectanglePaintedBackgroundBorder extends AsyncTask <String,  Void, Boolean>
		{ 
		   private ImageView imview;
		   private boolean is_my_image_chat=false;
		   int width;
		   int height;
		   String key_color_borde;
		   Context context;
		   
		   Bitmap bmOut;
		  
		  
		   public getCroppedBitmapRectanglePaintedBackgroundBorder(ImageView imview)
		   {
		      this.imview = imview;
		   }
		  
		   public getCroppedBitmapRectanglePaintedBackgroundBorder(ImageView imview,boolean is_my_image_chat,Bitmap in_bitmap,int width,int height,String key_color_borde,Context context)
		   {
			   this.imview = imview;
			   this.is_my_image_chat=is_my_image_chat;
			   this.width = width;
			   this.height = height;
			   this.key_color_borde = key_color_borde;
			   this.context = context;
			   this.bmOut = in_bitmap;
		   }
		   
		  @Override
		  protected void onPreExecute() 
		  {
		     
		  }
		  @Override
		  protected void onPostExecute(Boolean success) 
		  { 
			   // Runs on the UI thread after doInBackground, so bmOut here is already the
			   // processed bitmap.
			   imview.setAdjustViewBounds(true);
			   imview.setImageBitmap(bmOut);
			   setScaleType(imview, 1);
			   imview.setVisibility(View.VISIBLE);
			   if(is_my_image_chat)
			   {
				   FragmentMeetmeChatNew.setImageViewMyUser((CacheImageView) imview);
			   }
		  }
		 
		  @Override
		  protected Boolean doInBackground(String... arg0) 
		  {
			  bmOut = CacheImageView.getImageAndRectangle(bmOut, width,  height,key_color_borde,context);
		      return true;
		  }
		}
	 
		/**
		 * Circle counterpart of the rectangle task: doInBackground passes bmOut, width and the
		 * color key to CacheImageView.getImageAndCircle, and onPostExecute shows the result in the
		 * same way.
		 */
		@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
		 static public class getCroppedBitmapCirclePaintedBackgroundBorder extends AsyncTask <String,  Void, Boolean>
		{ 
		   private ImageView imview;
		   private boolean is_my_image_chat=false;
		   int width;
		   String key_color_borde;
		   Context context;
		   
		   Bitmap bmOut;
		  
		  
		   public getCroppedBitmapCirclePaintedBackgroundBorder(ImageView imview)
		   {
		      this.imview = imview;
		   }
		  
		   public getCroppedBitmapCirclePaintedBackgroundBorder(ImageView imview,boolean is_my_image_chat,Bitmap in_bitmap,int width,String key_color_borde,Context context)
		   {
			   this.imview = imview;
			   this.is_my_image_chat=is_my_image_chat;
			   this.width = width;
			   this.key_color_borde = key_color_borde;
			   this.context = context;
			   this.bmOut = in_bitmap;
		   }
		   
		  @Override
		  protected void onPreExecute() 
		  {
		     
		  }
		  @Override
		  protected void onPostExecute(Boolean success) 
		  { 
			   imview.setAdjustViewBounds(true);
			   imview.setImageBitmap(bmOut);
			   setScaleType(imview, 1);
			   imview.setVisibility(View.VISIBLE);
			   if(is_my_image_chat)
			   {
				   FragmentMeetmeChatNew.setImageViewMyUser((CacheImageView) imview);
			   }
		  }
		 
		  @Override
		  protected Boolean doInBackground(String... arg0) 
		  {
			  bmOut = CacheImageView.getImageAndCircle(bmOut, width,key_color_borde,context);
			  return true;
		  }
		}
		 
	 
	 
	 
	/**
	 * AsyncTask that builds a circular copy of the view's current BitmapDrawable with a 2-pixel
	 * translucent grey ring and a 5-pixel margin, using the same pixel loop as
	 * getCroppedBitmapCirclePainted. Any exception during processing still returns true.
	 * onPostExecute changes the view only when bmOut was created.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	 static public class getCroppedBitmapCirclePaintedBackground extends AsyncTask <String,  Void, Boolean>
	{ 
	   private ImageView imview;
	   private boolean is_my_image_chat=false;
	   Bitmap bmOut;
	  
	  
	   public getCroppedBitmapCirclePaintedBackground(ImageView imview)
	   {
	      this.imview = imview;
	   }
	  
	   public getCroppedBitmapCirclePaintedBackground(ImageView imview,boolean is_my_image_chat)
	   {
		   this.imview = imview;
		   this.is_my_image_chat=is_my_image_chat;
	   }
	   
	  @Override
	  protected void onPreExecute() 
	  {
	     
	  }
	  @Override
	  protected void onPostExecute(Boolean success) 
	  { 
		  // bmOut stays null when the drawable could not be read, and in that case the view keeps
		  // its current image.
		  if(bmOut!=null)
		  {
		   imview.setImageBitmap(bmOut);
		   setScaleType(imview, 1);
		   imview.setVisibility(View.VISIBLE);
		   if(is_my_image_chat)
		   {
			   FragmentMeetmeChatNew.setImageViewMyUser((CacheImageView) imview);
		   }
		  }
	  }
	 
	  @Override
	  protected Boolean doInBackground(String... arg0) 
	  {
		  try
		  {
			    BitmapDrawable drawable = (BitmapDrawable) imview.getDrawable();
		    	Bitmap bmImageCircled = drawable.getBitmap();
			    boolean makeborder=true;
			    int width = bmImageCircled.getWidth();
			    int height = bmImageCircled.getHeight();
			    int startx,starty,sideLength;
			 	int middlex,middley;
	
			 	middlex = width/2;
			 	middley = height/2;
	
			 	// Worked example for a 200×100 bitmap: width > height, so sideLength is 100,
			 	// starty 0, startx 100 - 50 = 50, circleRadius 50 and the centre is (100, 50). The
			 	// output is 110×110, and source pixel (x, y) goes to (x - 45, y + 5), so only x
			 	// from 50 to 154 and y from 0 to 99 are copied.
			 	if (width > height)
			 	{
			 		sideLength = height;
			 		starty = 0;
			 		startx = middlex - (sideLength/2);
			 	}
			 	else
			 	{
			 		sideLength = width;
			 		startx = 0;
			 		starty = middley - (sideLength/2);
			 	}
			 	int circleRadius = (sideLength/2);
	
			 	int middleX = (startx + circleRadius);
			 	int middleY = (starty + circleRadius);

			 	int border=2;
			 	int sideDistance = 10;

			    // sideDistance adds 10 pixels so the 5-pixel offset leaves room on every side;
			    // positions that are never written keep the initial content of the new bitmap.
			    bmOut = Bitmap.createBitmap(sideLength + sideDistance,sideLength + sideDistance, Bitmap.Config.ARGB_8888);
	            bmOut.setHasAlpha(true);
	            
				for(int x = 0; x < width; x++)
				{
				    for(int y = 0; y < height; y++)
					{
				    	int distanceToMiddle;
						// Euclidean distance from the circle centre, truncated to an int once
						// after squaring and again after the square root.
						distanceToMiddle = (int) (Math.pow(middleX - x, 2) + Math.pow(middleY - y, 2) );
						distanceToMiddle = (int) Math.sqrt(distanceToMiddle);
						int pixel = bmImageCircled.getPixel(x,y);
						int A = Color.alpha(pixel);
						int R = Color.red(pixel);
						int G = Color.green(pixel);
						int B = Color.blue(pixel);

						int color = Color.argb(A,R,G,B);

						int afterx = (x - startx)+5; // (offset = 5)
						int aftery = (y - starty)+5;



						if (x >= (startx) && y >= (starty) && afterx < sideLength + sideDistance && aftery < sideLength + sideDistance)
						{

							if(distanceToMiddle > circleRadius) // fuera del circulo
							{
								// 0x00FFFFFF is white with zero alpha, so it renders transparent.
								color = 0x00FFFFFF;
							}
	   	        			else
	   	        			if(distanceToMiddle > circleRadius-border && makeborder)
	   	        			{
	   	        				// The ring is the pixels whose truncated distance is greater than
	   	        				// circleRadius - 2, that is radius - 1 or radius; they become grey
	   	        				// at alpha 150.
	   	        				int A1=150;
	   	        				color = Color.argb(A1, 100, 100, 100);
	   	        			}

							bmOut.setPixel(afterx, aftery, color);
						}
				    }
				}
			  
			    return true;
		  }
		  catch(Exception e)
		  {
			  return true;
		  }
	  }
	}
	 
	/**
	 * Same circular crop as getCroppedBitmapCirclePainted, run on the calling thread and shown at
	 * once with FIT_CENTER, but the 2-pixel ring is painted in ColorBorde instead of grey. The
	 * view must hold a BitmapDrawable, because nothing here catches exceptions. Work grows with
	 * width × height, since every source pixel is read with getPixel.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public static void getCroppedBitmapCirclePaintedColorBorde(ImageView imview, int ColorBorde)
    {
    	BitmapDrawable drawable = (BitmapDrawable) imview.getDrawable();
    	Bitmap bmImageCircled = drawable.getBitmap();
        boolean makeborder=true;
        int width = bmImageCircled.getWidth();
        int height = bmImageCircled.getHeight();
        int startx,starty,sideLength;
 	    int middlex,middley;   
 	    middlex = width/2;
 	    middley = height/2;
 	    
 	    if (width > height)
 	    {
 		 sideLength = height;
 		 starty = 0;
 		 startx = middlex - (sideLength/2);
 	    }
 	    else
 	    {
 		 sideLength = width;
 		 startx = 0;
 		 starty = middley - (sideLength/2);
 	    }
 	 
 	    int circleRadius = (sideLength/2);
 	    int middleX = (startx + circleRadius);    
 	    int middleY = (starty + circleRadius);
 	    
 	    int border=2;
 	    int sideDistance = 10;

	    Bitmap bmOut = Bitmap.createBitmap(sideLength + sideDistance,sideLength + sideDistance, Bitmap.Config.ARGB_8888);
        bmOut.setHasAlpha(true);
 	    for(int x = 0; x < width; x++)
 	    {
 		  for(int y = 0; y < height; y++)
 	      {
 			int distanceToMiddle = (int) (Math.pow(middleX - x, 2) + Math.pow(middleY - y, 2) );
 			distanceToMiddle = (int) Math.sqrt(distanceToMiddle);
 			int pixel = bmImageCircled.getPixel(x,y);
 			int A = Color.alpha(pixel);
 			int R = Color.red(pixel);
 			int G = Color.green(pixel);
 			int B = Color.blue(pixel);
 			
 			int color = Color.argb(A,R,G,B);

 			int afterx = (x - startx)+5; // (offset = 5)
 			int aftery = (y - starty)+5;
 			
 			if (x >= (startx) && y >= (starty) && afterx < sideLength + sideDistance && aftery < sideLength + sideDistance)
 			{
	 			if(distanceToMiddle > circleRadius) // fuera del circulo
	 			{
	 			  color = 0x00FFFFFF;
	 			}
	   	        else
	   	        if(distanceToMiddle > circleRadius-border && makeborder) // borde del circulo
	   	        {
	   	        	int A1=150;
	   	        	Color.argb(A1, 100, 100, 100);
	   	        	color = ColorBorde;
	   	        }

	 			bmOut.setPixel(afterx, aftery, color);
 			}
 	      }
 	    }
 	
 	    imview.setImageBitmap(bmOut);
        setScaleType(imview, 1);
    }
	 
	/**
	 * Crops the view's bitmap to a circle sized to its shorter side and shows the result with
	 * FIT_CENTER on the calling thread. A square 100×100 bitmap gives sideLength 100, radius 50, a
	 * 110×110 output and a shift of 5 pixels in both directions.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public static void getCroppedBitmapCirclePainted(ImageView imview)
    {
		Log.i("pintafoto","crop0");
    	BitmapDrawable drawable = (BitmapDrawable) imview.getDrawable();
    	Bitmap bmImageCircled = drawable.getBitmap();
        
        // With makeborder false the ring branch below never applies, so each copied pixel is
        // either kept or made transparent.
        boolean makeborder=false;
        int width = bmImageCircled.getWidth();
        int height = bmImageCircled.getHeight();
        int startx,starty,sideLength;
 	   int middlex,middley;   
 	    middlex = width/2;
 	    middley = height/2;
 	 
 	 
 	    
 	    if (width > height)
 	    {
 		starty = 0;
 		sideLength = height;
 		startx = middlex - (sideLength/2);
 	    }
 	    else
 	    {
 		 sideLength = width;
 		 startx = 0;
 		 starty = middley - (sideLength/2);
 	    }
 	 
 	    int circleRadius = (sideLength/2);
 	    int middleX = (startx + circleRadius);    
 	    int middleY = (starty + circleRadius);
 	    
 	   int border=2;
 	   
 	   int sideDistance = 10;
 	 	 
 	 int A=0;
 	 int R=0;
 	 int G=0;
 	 int B=0;
 	 
 	 int color,afterx,aftery;
 	 
 	 int distanceToMiddle = 0;

	 Log.i("pintafoto","crop1");
	 Bitmap bmOut = Bitmap.createBitmap(sideLength + sideDistance,sideLength + sideDistance, Bitmap.Config.ARGB_8888);
     bmOut.setHasAlpha(true);
     Log.i("pintafoto","crop2");
 	 for(int x = 0; x < width; x++) // BUSCO RECORTAR LA IMAGEN, nada de compararla con otros colores etc...
 	 {
 		for(int y = 0; y < height; y++)
 	    {
 			distanceToMiddle = (int) (Math.pow(middleX - x, 2) + Math.pow(middleY - y, 2) );
 			distanceToMiddle = (int) Math.sqrt(distanceToMiddle);
 			int pixel = bmImageCircled.getPixel(x,y);
 			A = Color.alpha(pixel);
 			R = Color.red(pixel);
 			G = Color.green(pixel);
 			B = Color.blue(pixel);
 			
 			 color = Color.argb(A,R,G,B);

 			 afterx = (x - startx)+5; // (offset = 5)
 			 aftery = (y - starty)+5;
 			
 			
 			
 			if (x >= (startx) && y >= (starty) && afterx < sideLength + sideDistance && aftery < sideLength + sideDistance)
 			{

	 			if(distanceToMiddle > circleRadius) // fuera del circulo
	 			{
	 			  color = 0x00FFFFFF;
	 			}
	   	        else
	   	        if(distanceToMiddle > circleRadius-border && makeborder)
	   	        {
	   	        	int A1=150;
	   	        	color = Color.argb(A1, 100, 100, 100);
	   	        }


	 			bmOut.setPixel(afterx, aftery, color);
 			}
 				
 	 
 	    }
 	}
 	
 	Log.i("pintafoto","crop3");
 	imview.setImageBitmap(bmOut);
 	 
      Log.i("pintafoto","crop4");
    setScaleType(imview, 1);
    Log.i("pintafoto","crop5");
    }
	
	/**
	 * True when the per-complex value under Login.GEOLOCATION_IDCOMPLEX is neither missing (the
	 * empty default) nor "no"; any other stored text counts as inside.
	 */
	static public boolean obtener_posicionShared(Context context)
	{
		boolean dentro=false;
		String str_metido = getElementoShared(context,Login.GEOLOCATION_IDCOMPLEX,"");
		if(!str_metido.equals("")&&!str_metido.equals("no"))
		{
			dentro = true;
		}
		return dentro;
	}
	/**
	 * Decides whether the device is inside the complex. A stored positive value wins. Otherwise it
	 * asks LocationUtilsMain, with context cast to MenuManager, and returns its "true" or "false"
	 * directly; only for any other answer or an exception does it fall back to obtener_posicion. A
	 * true result from the helper or the fallback is written through FuncionesUtils.funcion_dentro
	 * only when tipo is TIPO_ESCRIBE_A_SHARED, and a false result is never written.
	 */
	static public boolean obtener_posicionGoogle(Context context,int tipo)
	{
		boolean dentro=false;
		String str_metido = getElementoShared(context,Login.GEOLOCATION_IDCOMPLEX,"");
		if(!str_metido.equals("")&&!str_metido.equals("no"))
		{
			dentro = true;
		}
		else
		{
			try
			{
				// A context that is not a MenuManager throws ClassCastException here, and the
				// catch below turns that into the fallback path.
				String retornolocation = LocationUtilsMain.getLocation((MenuManager) context); // obtiene la posicion del movil para poder referirla cuando se dispara una geoevento
				if(retornolocation.equals("true"))
				{
					dentro = true;
					Log.i("posiciones","posicion true de getlocation");
					if(tipo == TIPO_ESCRIBE_A_SHARED)
					{
						FuncionesUtils.funcion_dentro(dentro,context);
					}
					return dentro;
				}
				else
				if(retornolocation.equals("false"))
				{
					dentro = false;
					Log.i("posiciones","posicion false de getlocation");
					return dentro;
				}
				else
				{
					Log.i("posiciones","posicion noservice de getlocation");
				}
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
			
			dentro = Funciones_aux.obtener_posicion(context);
			if(dentro)
			{
				if(tipo == TIPO_ESCRIBE_A_SHARED)
				{
					FuncionesUtils.funcion_dentro(dentro,context);
				}
			}
			
			
		}
		
		
		return dentro;
	}
	/**
	 * Compares the last known device position with the complex location and radius kept in the
	 * "user" file, opened here with MODE_PRIVATE. A missing or non-numeric complex_radius returns
	 * false at once. The position comes from the best provider, then from the network provider if
	 * that gives null or 0,0, then from the passive provider. A zero latitude or longitude, for
	 * the device or the complex, gives false. Any exception, including a missing location
	 * permission, also yields false.
	 */
	static public boolean obtener_posicion(Context context)
	{
		boolean dentro = false;
		try 
		{
				SharedPreferences userData = context.getSharedPreferences("user", Context.MODE_PRIVATE);
				String complex_radius = userData.getString("complex_radius", "");
				
				Log.i("complex_radius",complex_radius + " ");
				
				if(complex_radius!=null)
				{
					if(!complex_radius.equals("")) // si hay radio
					{
							Double radius = 0.0;
							try
							{
								radius = Double.parseDouble(complex_radius);
							}
							catch(NumberFormatException exc)
							{
								exc.printStackTrace();
								return dentro;	
							}
							
							Double lati = 0.0;
							Double longi = 0.0;

							LocationManager locationManager;
							locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

							Criteria criteria = new Criteria();
							Location lastlocation;
							// An empty Criteria accepts any provider, and enabledOnly false lets
							// the choice include disabled providers.
							String bestProvider = locationManager.getBestProvider(criteria, false);
							lastlocation = locationManager.getLastKnownLocation(bestProvider);
							Log.i("bestProvider",bestProvider + " ");
							// Sin posicion del mejor proveedor, se prueba con network y luego passive
							if(lastlocation==null || (lastlocation.getLatitude()==0 &&lastlocation.getLongitude()==0))
							{
								bestProvider = LocationManager.NETWORK_PROVIDER;
								lastlocation = locationManager.getLastKnownLocation(bestProvider);
								
								if(lastlocation == null)
								{
									bestProvider = LocationManager.PASSIVE_PROVIDER;
									lastlocation = locationManager.getLastKnownLocation(bestProvider);
									
									if (lastlocation != null) 
									{
										lati = lastlocation.getLatitude();
										longi = lastlocation.getLongitude();
									} 
								} 
								else 
								{
									lati = lastlocation.getLatitude();
									longi = lastlocation.getLongitude();
								}
							}
							else
							{
								if (lastlocation != null) 
								{
									Log.i("criteria","criteria");
									lati = lastlocation.getLatitude();
									longi = lastlocation.getLongitude();
								}
							}
							
							
							
							if(lati != 0 && longi != 0)  // no deberian haber posiciones cero, debe obtener last known location 
							{
								String complexlocation = userData.getString("complex_location", "");
								JSONObject json_location_hotel;
								try 
								{
									json_location_hotel = new JSONObject(complexlocation);
									Double lati_hotel = 0.0;
									Double longi_hotel = 0.0;
									// complex_location stores lat and long as strings, for example
									// {"lat":"10.5","long":"-20.25"}, and each is parsed with
									// Double.parseDouble.
									lati_hotel = Double.parseDouble(json_location_hotel.getString("lat"));
									longi_hotel = Double.parseDouble(json_location_hotel.getString("long"));
									
									if(lati_hotel!=0 && longi_hotel!=0)
									{
										Log.i("posiciones","metodo viejo, pos_actual: "+lati +" , "+ longi + " .bestprovider: "+bestProvider);
										Log.i("pos hotel normal",lati_hotel+" "+longi_hotel);
										Log.i("pos actual normal",lati+" "+longi);
										
										Location location_hotel = new Location("");
										location_hotel.setLatitude(lati_hotel);
										location_hotel.setLongitude(longi_hotel);
										
										Location location_actual = new Location("");
										location_actual.setLatitude(lati);
										location_actual.setLongitude(longi);
										
										// distanceTo returns meters, so complex_radius is compared
										// in meters. With radius "500", a distance of 320.5 gives
										// true and 612.0 gives false; a distance equal to the
										// radius counts as inside.
										float distancia2 = location_actual.distanceTo(location_hotel); // metros
										Log.i("distanciaa",distancia2+ " "+radius);
										
										if(distancia2<=radius)
										{
											dentro = true;
										}
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
					}
				}
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		return dentro;
	}
	
	
	
	/**
	 * Same radius test as obtener_posicion, but against the supplied location instead of a last
	 * known fix. location must be non-null, because it is read without a check and outside any
	 * catch.
	 */
	static public boolean obtener_posicionRadius(Context context,Location location)
	{
		boolean dentro = false;
		
			SharedPreferences userData = context.getSharedPreferences("user", Context.MODE_PRIVATE);
			String complex_radius = userData.getString("complex_radius", "");
			
				if(complex_radius!=null)
				{
					if(!complex_radius.equals("")) // si hay radio
					{
							Double radius = 0.0;
							try
							{
								radius = Double.parseDouble(complex_radius);
							}
							catch(NumberFormatException exc)
							{
								exc.printStackTrace();
								return dentro;	
							}
							
							Log.i("posiciones","con radio "+radius);
							
							double lati = location.getLatitude();
							double longi = location.getLongitude();
							Log.i("posiciones","lat "+lati+" lon "+longi);
							if(lati != 0 && longi != 0)  // no deberian haber posiciones cero
							{
								String complexlocation = userData.getString("complex_location", "");
								Log.i("posiciones","complexlocation "+complexlocation);
								JSONObject json_location_hotel;
								try 
								{
									json_location_hotel = new JSONObject(complexlocation);
									Double lati_hotel = 0.0;
									Double longi_hotel = 0.0;
									lati_hotel = Double.parseDouble(json_location_hotel.getString("lat"));
									longi_hotel = Double.parseDouble(json_location_hotel.getString("long"));
									
									if(lati_hotel!=0 && longi_hotel!=0)
									{
										Log.i("posiciones","metodo GOOGLE, pos_actual: "+lati +" , "+ longi );
										Log.i("pos hotel normal",lati_hotel+" "+longi_hotel);
										Log.i("pos actual normal",lati+" "+longi);
										
										Location location_hotel = new Location("");
										location_hotel.setLatitude(lati_hotel);
										location_hotel.setLongitude(longi_hotel);
										
										Location location_actual = new Location("");
										location_actual.setLatitude(lati);
										location_actual.setLongitude(longi);
										
										float distancia2 = location_actual.distanceTo(location_hotel); // metros
										Log.i("distanciaa",distancia2+ " "+radius);
										
										if(distancia2<=radius)
										{
											dentro = true;
										}
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
					}
				}
		
		
		
		return dentro;
	}
	
	/**
	 * Formats the distance between two locations in kilometres with one decimal; for example, 1534
	 * m becomes 1.534 and then "1.5". An endpoint with a latitude or longitude of 0 or -1 counts
	 * as unset and returns an empty string, as does any exception such as a null location.
	 * String.format uses the default locale, so the decimal separator may be a comma.
	 */
	public static String getDistanceInKm(Context context,Location location,Location location_destino)
	{
		String distancia_ret ="";
		try 
		{
			double lat = location.getLatitude(); // origen
			double longi = location.getLongitude(); // origen
			
			double lat2 = location_destino.getLatitude(); // destino
			double longi2 = location_destino.getLongitude(); // destino
			
			if(lat != 0 && longi != 0 && lat!=-1 && longi!=-1 && lat2 != 0 && longi2 != 0 && lat2!=-1 && longi2!=-1)
			{
				float distancia2 = location.distanceTo(location_destino); // metros
				
				Logger.debugSR1_Basic("POSICION","distancia "+distancia2);
				
				distancia2 = distancia2 / 1000 ; // pasarlo a kms
				Logger.debugSR1_Basic("POSICION","distancia2 en km "+distancia2);
				
				distancia_ret = String.format("%.1f", distancia2);
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}

		return distancia_ret;
	}
	
	
	/**
	 * Parses the per-complex meetme_filters value as a JSON array; the default "0" and any
	 * non-array text give an empty array.
	 */
	static public JSONArray getFiltroMeetme(String tipo,Context context)
	{
		JSONArray ret = new JSONArray();
		String rest = getElementoShared(context,"meetme_filters","0");
		
		try 
		{
			ret = new JSONArray(rest);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}

		Log.i("userData4",rest + " ");
		return ret;
	}
	/**
	 * Builds a fixed list of four filters with ids 17 to 20, named from the ALONE, FRIENDS, COUPLE
	 * and CHILDREN server strings in that id order. The keys are read in the order ALONE, COUPLE,
	 * FRIENDS, CHILDREN, so if one is missing, those read before it keep their text and the rest
	 * get empty names. The default "-" is not JSON, so with no stored strings all four names are
	 * empty.
	 */
	static public JSONArray getFiltroComing(Context context)
	{
		String str_fromserver_alone = "";
		String str_fromserver_couple = "";
		String str_fromserver_friends = "";
		String str_fromserver_children = "";
		
		String stringdestrings = context.getSharedPreferences("strings_complejo",Context.MODE_MULTI_PROCESS).getString("strings_complejo","-");
		try
		{
			JSONObject json_strings_server = new JSONObject(stringdestrings);
			
			str_fromserver_alone = json_strings_server.getString("ALONE");
			str_fromserver_couple = json_strings_server.getString("COUPLE");
			str_fromserver_friends = json_strings_server.getString("FRIENDS");
			str_fromserver_children = json_strings_server.getString("CHILDREN");
		}
		catch(JSONException e)
		{
			
		}
		
		JSONArray jsonarr = new JSONArray();
		
		try 
		{
			
			JSONObject jsonob = new JSONObject();
			jsonob.put("id", 17);
			jsonob.put("name", str_fromserver_alone);
			jsonarr.put(jsonob);
			
			JSONObject jsonob1 = new JSONObject();
			jsonob1.put("id", 18);
			jsonob1.put("name", str_fromserver_friends);
			jsonarr.put(jsonob1);
			
			JSONObject jsonob2 = new JSONObject();
			jsonob2.put("id", 19);
			jsonob2.put("name", str_fromserver_couple);
			jsonarr.put(jsonob2);
			
			JSONObject jsonob3 = new JSONObject();
			jsonob3.put("id", 20);
			jsonob3.put("name", str_fromserver_children);
			jsonarr.put(jsonob3);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		
		return jsonarr;
	}
	
	/**
	 * Returns the do_not_subscribe flag from the per-complex user_info_login JSON; a missing or
	 * invalid entry returns true.
	 */
	public static boolean comprueba_no_soy_meetme(Context context)
	{
		boolean error = true;
		try 
		{
			String info_user_login = Funciones_aux.getElementoShared(context, "user_info_login", "");
			JSONObject  json_ret = new JSONObject(info_user_login);
			
			error = json_ret.getBoolean("do_not_subscribe");
			
		}
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
		catch (NullPointerException e) 
		{
			e.printStackTrace();
		}

		return error;
			
	}
	
	/**
	 * Builds an image URL from the server address in the "user" file. For id 42, width 300 and
	 * height 200 it yields the address followed by img/42/M:R/W:300/H:200/Q:90, and a height of 0
	 * drops the H segment. The address is used as stored, so it must already end with a slash for
	 * the path to join.
	 */
	public static String getUrlPhoto(Context context,int id_foto,int ancho,int alto)
	{
		
		SharedPreferences userData = context.getSharedPreferences("user",Context.MODE_MULTI_PROCESS);
		String ServerAdressApp = userData.getString("authentication_server_address","");

		String url_ini = ServerAdressApp + "img/";
		String url_final;
		if(alto != 0)
			url_final = "/M:R/W:" + ancho + "/H:" + alto + "/Q:90";
		else
			url_final = "/M:R/W:" + ancho + "/Q:90";
		
		return url_ini + id_foto + url_final;
		
	}
	
	/**
	 * Maps tipo to a scale type: 0 is CENTER, 1 FIT_CENTER, 3 CENTER_CROP, 23 FIT_XY, and anything
	 * else CENTER_INSIDE. These codes differ from those in TratamientoDeImagenesTemplate.
	 */
	public static void setScaleType(ImageView imag, int tipo)
	{
		if(tipo==0)
		{
			imag.setScaleType(ImageView.ScaleType.CENTER);
		}
		else
		if(tipo==1)
		{
			imag.setScaleType(ImageView.ScaleType.FIT_CENTER);
		}
		else
		if(tipo==3)
		{
			imag.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		else if(tipo==23)
		{
			imag.setScaleType(ImageView.ScaleType.FIT_XY);
		}
		else
		{
			imag.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		}
	}
	
	/**
	 * Converts a "yyyy-MM-dd HH:mm:ss" string to "H:mm" in the stored timezone. The string is
	 * parsed in the device's default zone and then read in the stored one, so the two zones must
	 * match for the clock time to stay the same; with both the same, a time part of 09:05:00 gives
	 * "9:05". Text that does not parse is returned unchanged.
	 */
	public static String getHourFromDate(String hora_aux,Context context)
	{
		String timezone_share = context.getSharedPreferences("user",Context.MODE_MULTI_PROCESS).getString("timezone","");
		TimeZone tz = TimeZone.getTimeZone(timezone_share);
		Calendar date_tz = Calendar.getInstance(tz);
			
		try 
		{
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date lista_d;

			lista_d = df.parse(hora_aux);
			date_tz.setTime(lista_d);
			
			String hora_dia = String.valueOf(date_tz.get(Calendar.HOUR_OF_DAY));
			
			String minutes_str;
			int min_dia = date_tz.get(Calendar.MINUTE);
			if (min_dia < 10)
			{
				minutes_str = "0"+String.valueOf(min_dia);
			}
			else
			{
				minutes_str = String.valueOf(min_dia);
			}
			
			hora_aux = hora_dia + ":" + minutes_str;
			
		} 
		catch (ParseException e1) 
		{
			e1.printStackTrace();
		}

		return hora_aux;
		
	}
	
	/**
	 * Returns the screen density capped at 1.7; for example, 3.0 returns 1.7 while 1.5 is returned
	 * as is.
	 */
	public static float getDensity(Context context)
	{
		Resources resources = context.getResources();
		float dens = resources.getDisplayMetrics().density;
		if(dens>1.7) // densidad maxima
		{
			dens = (float) 1.7;
		}
		return dens;
	}
	
	/**
	 * Returns a text size from the shorter screen side divided by valor_relativo and then by
	 * scaledDensity. The first division is integer division: width 1080 in portrait,
	 * valor_relativo 20 and scaledDensity 3.0 give 1080/20 = 54, then 54/3.0 = 18.0, returned as
	 * 18. context must be an Activity, and valor_relativo must not be 0, which throws
	 * ArithmeticException.
	 */
	public static int obtener_tam_letra_relativo(Context context,int valor_relativo)
	{
		double tamanioTexto;
	    DisplayMetrics metrics = new DisplayMetrics();
	    ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
	    float dens = ((Activity) context).getResources().getDisplayMetrics().scaledDensity;
	    if(metrics.widthPixels>metrics.heightPixels)
	    {
	    	tamanioTexto  = metrics.heightPixels/valor_relativo/dens;
	    } 
	    else
	    {
	    	tamanioTexto  = metrics.widthPixels/valor_relativo/dens;
	    }
	    return (int) tamanioTexto;
	}
	
	/**
	 * On large-bucket screens only, converts the current text size from pixels back to sp and adds
	 * the increase chosen by calcula_tamano_letra. For example, 42 px at scaledDensity 3.0 is 14
	 * sp, and an increase of 2 sets 16 sp. Each call adds the increase again, so calling twice on
	 * the same view grows it twice.
	 */
	public static void adapta_tam_texto_tablet(TextView tex1,Context context,int HEIGHT_DEVICE)
	{
		if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 3)
		{
	   		float aumento=Funciones_aux.calcula_tamano_letra(context,HEIGHT_DEVICE);
	   		float tam1 = tex1.getTextSize() / context.getResources().getDisplayMetrics().scaledDensity;
	   		float tam1aux=tam1+aumento;
	   		tex1.setTextSize(tam1aux);
		}
	}
	
	/**
	 * Scales height by the factor that maps width to ancho_maximo; for example, 800×600 with a
	 * maximum width of 400 gives 0.5 × 600 = 300, truncated toward zero. A width of 0 makes the
	 * factor infinite, so the cast gives Integer.MAX_VALUE for a positive height.
	 */
	public static int recalcula_altura(int width,int height,int ancho_maximo)
	{
		float factor = ((float) ancho_maximo/(float) width); // obtener valor decimal
		return (int)(factor*height);
	}
	
	/**
	 * An empty or unrecognised stored id gives GMT, as TimeZone.getTimeZone does.
	 */
	public static TimeZone getTimezone(Context context)
	{
		String timezone_share = context.getSharedPreferences("user",Context.MODE_MULTI_PROCESS).getString("timezone","");
		TimeZone tz = TimeZone.getTimeZone(timezone_share);
		return tz;
	}
	
	/**
	 * Appends one entry to the JSON array stored in a file and key both named
	 * Login.INBOX_SHARED_HORAS. No duplicate check is made, so estaEnInboxHoras returns the first
	 * of any equal entries. A missing or invalid stored array starts a new one, and the old text
	 * is replaced on commit.
	 */
	public static void insertaEnInbox(String tipo,String hora_res,String dia_res,String id,Context context,String hora_llegada,long ts_llegada)
	{
		JSONObject jsonob = new JSONObject();
		try 
		{
			jsonob.put("status", tipo);
			jsonob.put("hora_res", hora_res);
			jsonob.put("dia_res", dia_res);
			jsonob.put("id", id);
			jsonob.put("ts_pinta", ts_llegada);
			jsonob.put("hora_pinta", hora_llegada);
		} 
		catch (JSONException e1) 
		{
			e1.printStackTrace();
		}
		SharedPreferences reservas_shared = context.getSharedPreferences(Login.INBOX_SHARED_HORAS,Context.MODE_MULTI_PROCESS);

		String reservas_shared_str = reservas_shared.getString(Login.INBOX_SHARED_HORAS,""); // reservas
		
		JSONArray jsonarr;
		try 
		{
			jsonarr = new JSONArray(reservas_shared_str);
			
		} 
		catch (JSONException e) 
		{
			jsonarr = new JSONArray();
			e.printStackTrace();
		}
		
		jsonarr.put(jsonob);
		
		SharedPreferences.Editor edit_complex = reservas_shared.edit();
		
		edit_complex.putString(Login.INBOX_SHARED_HORAS, jsonarr.toString());


		edit_complex.commit();
	}
	
	/**
	 * Returns the first stored entry whose status, hora_res, dia_res and id all equal the
	 * arguments as strings, or null if none does. Entries lacking any of those keys throw inside
	 * the loop and are skipped by the per-entry catch.
	 */
	public static JSONObject estaEnInboxHoras(String tipo,String hora_res,String dia_res,String id,Context context)
	{
		JSONObject post_status = null;
		
		SharedPreferences reservas_shared = context.getSharedPreferences(Login.INBOX_SHARED_HORAS,Context.MODE_MULTI_PROCESS);

		String reservas_shared_str = reservas_shared.getString(Login.INBOX_SHARED_HORAS,""); // reservas
		
		JSONArray jsonarr;
		try 
		{
			jsonarr = new JSONArray(reservas_shared_str);
		} 
		catch (JSONException e) 
		{
			jsonarr = new JSONArray();
			e.printStackTrace();
		}
		
		for(int i = 0; i < jsonarr.length(); i++)
		{
			try 
			{
				JSONObject object = new JSONObject(jsonarr.get(i).toString());

				if(object.getString("status").equals(tipo))
				{
					if(object.getString("hora_res").equals(hora_res))
					{
						if(object.getString("dia_res").equals(dia_res))
						{
							if(object.getString("id").equals(id))
							{
								post_status = object;
								break;
							}
						}
					}
				}
			} 
			catch (JSONException e) 
			{
				e.printStackTrace();
			}
		}
		
		return post_status;
	}
	
	/**
	 * Current time in epoch milliseconds, as a decimal string.
	 */
	public static String obtiene_ts(Context context)
	{
		String retorno = "";
		
		Calendar calendar_dia;
		calendar_dia = Calendar.getInstance();
		
		
		retorno = String.valueOf(calendar_dia.getTimeInMillis());
		
		return retorno;
	}
	
	/**
	 * Local wall-clock time as "H:mm", with minutes padded and the hour not, for example "7:05" or
	 * "14:30".
	 */
	public static String obtiene_ahora()
	{
		String retorno = "";
		
		Calendar calendar_dia;
		calendar_dia = Calendar.getInstance();
		
		int hour = calendar_dia.get(Calendar.HOUR_OF_DAY);
		int minute = calendar_dia.get(Calendar.MINUTE);

		String minutes_str;
		if (minute < 10)
		{
			minutes_str = "0"+String.valueOf(minute);
		}
		else
		{
			minutes_str = String.valueOf(minute);
		}
		
		retorno = hour + ":" + minutes_str;
		
		return retorno;
	}
	
	/**
	 * Stores one string per complex in a single JSON object: the file and key are both nameShared,
	 * and the object maps each complex id to its value. With id 12 the stored text becomes
	 * {"12":"value"}, and other complexes' entries are kept. getElementoShared reads this layout;
	 * the getVariosElementosShared family uses a different layout and cannot read these entries.
	 */
	public static void insertaElementoShared(Context context,String nameShared,String elemento_a_insertar)
	{
		int id_complex = (context.getSharedPreferences("user",Context.MODE_MULTI_PROCESS)).getInt("id_complex_app", 0);
	
		SharedPreferences file_shared = context.getSharedPreferences(nameShared,Context.MODE_MULTI_PROCESS);
		
		JSONObject json_str_coge = new JSONObject();
		try 
		{
			json_str_coge = new JSONObject(file_shared.getString(nameShared,""));
		} 
		catch (JSONException e) 
		{
				json_str_coge = new JSONObject();
				e.printStackTrace();
		}
		
		try
		{ 
			// put replaces any earlier value for this complex, so each complex keeps one value per
			// file.
			json_str_coge.put(String.valueOf(id_complex), elemento_a_insertar);
			SharedPreferences.Editor editor_shared = file_shared.edit();
			editor_shared.putString(nameShared, json_str_coge.toString());
			editor_shared.commit();
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Removes one named element from the per-complex object written by
	 * insertaVariosElementosShared. A missing name leaves the object unchanged but still rewrites
	 * it, and an empty or invalid stored value is replaced by {}.
	 */
	public static void RemoveElementosShared(Context context,String nameShared,String name_elemento_a_insertar,int tipo_elemento)
	{
		int id_complex = (context.getSharedPreferences("user",Context.MODE_MULTI_PROCESS)).getInt("id_complex_app", 0);
	
		SharedPreferences file_shared = context.getSharedPreferences(nameShared,Context.MODE_MULTI_PROCESS);
		
		JSONObject json_str_coge = new JSONObject();
		try 
		{
			// Reads the object under the complex-id key, unlike insertaElementoShared, which uses
			// nameShared as the key.
			json_str_coge = new JSONObject(file_shared.getString(String.valueOf(id_complex),""));
		} 
		catch (JSONException e) 
		{
				json_str_coge = new JSONObject();
				e.printStackTrace();
		}
		
		try
		{ 
			json_str_coge.remove(name_elemento_a_insertar);
			SharedPreferences.Editor editor_shared = file_shared.edit();
			editor_shared.putString(String.valueOf(id_complex), json_str_coge.toString());
			editor_shared.commit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Sets one named element inside the per-complex JSON object: the file is nameShared, the key
	 * is the current complex id, and the value is an object of names. With id 12, inserting
	 * "color" = "7" as type 1 stores {"color":7} under key "12". Type 1 needs a decimal integer
	 * string, because Integer.valueOf otherwise throws NumberFormatException, which is not caught
	 * here. Any other type stores the text as is.
	 */
	public static void insertaVariosElementosShared(Context context,String nameShared,String name_elemento_a_insertar,String elemento_a_insertar,int tipo_elemento) // 1->int ; 2->string
	{
		int id_complex = (context.getSharedPreferences("user",Context.MODE_MULTI_PROCESS)).getInt("id_complex_app", 0);
	
		SharedPreferences file_shared = context.getSharedPreferences(nameShared,Context.MODE_MULTI_PROCESS);
		
		JSONObject json_str_coge = new JSONObject();
		try 
		{
			json_str_coge = new JSONObject(file_shared.getString(String.valueOf(id_complex),""));
		} 
		catch (JSONException e) 
		{
				json_str_coge = new JSONObject();
				e.printStackTrace();
		}
		
		try
		{
			if(tipo_elemento == 1)
				json_str_coge.put(name_elemento_a_insertar, Integer.valueOf(elemento_a_insertar));
			else
				json_str_coge.put(name_elemento_a_insertar, elemento_a_insertar);
			
			SharedPreferences.Editor editor_shared = file_shared.edit();
			editor_shared.putString(String.valueOf(id_complex), json_str_coge.toString());
			editor_shared.commit();
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Same as the previous overload, but for the given complex id instead of the one stored in the
	 * "user" file.
	 */
	public static void insertaVariosElementosShared(Context context,String nameShared,String name_elemento_a_insertar,String elemento_a_insertar,int tipo_elemento, int id_complex) // 1->int ; 2->string
	{
		SharedPreferences file_shared = context.getSharedPreferences(nameShared,Context.MODE_MULTI_PROCESS);
		
		JSONObject json_str_coge = new JSONObject();
		try 
		{
			json_str_coge = new JSONObject(file_shared.getString(String.valueOf(id_complex),""));
		} 
		catch (JSONException e) 
		{
				json_str_coge = new JSONObject();
				e.printStackTrace();
		}
		
		try
		{
			if(tipo_elemento == 1)
				json_str_coge.put(name_elemento_a_insertar, Integer.valueOf(elemento_a_insertar));
			else
				json_str_coge.put(name_elemento_a_insertar, elemento_a_insertar);
			
			SharedPreferences.Editor editor_shared = file_shared.edit();
			editor_shared.putString(String.valueOf(id_complex), json_str_coge.toString());
			editor_shared.commit();
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Returns the whole per-complex object as JSON text, or "{}" when nothing valid is stored.
	 */
	public static String getVariosElementosSharedALL(Context context,String nameShared,String retorno_defecto)
	{
		int id_complex = (context.getSharedPreferences("user",Context.MODE_MULTI_PROCESS)).getInt("id_complex_app", 0);
	
		SharedPreferences file_shared = context.getSharedPreferences(nameShared,Context.MODE_MULTI_PROCESS);
		
		JSONObject json_str_coge = new JSONObject();
		try 
		{
			json_str_coge = new JSONObject(file_shared.getString(String.valueOf(id_complex),""));
		} 
		catch (JSONException e) 
		{
				json_str_coge = new JSONObject();
				e.printStackTrace();
		}
		
		String retorno = retorno_defecto;
		
		try
		{
			 retorno = json_str_coge.toString();
		}
		catch(Exception e)
		{
			
		}
		
		return retorno;
	}
	
	/**
	 * Reads one named element from the per-complex object written by insertaVariosElementosShared.
	 * A missing entry, invalid JSON or a missing name returns retorno_defecto. Numbers stored with
	 * type 1 come back as their decimal text.
	 */
	public static String getVariosElementosShared(Context context,String nameShared,String name_elemento_a_coger,String retorno_defecto)
	{
		int id_complex = (context.getSharedPreferences("user",Context.MODE_MULTI_PROCESS)).getInt("id_complex_app", 0);
	
		SharedPreferences file_shared = context.getSharedPreferences(nameShared,Context.MODE_MULTI_PROCESS);
		
		JSONObject json_str_coge = new JSONObject();
		try 
		{
			json_str_coge = new JSONObject(file_shared.getString(String.valueOf(id_complex),""));
		} 
		catch (JSONException e) 
		{
				json_str_coge = new JSONObject();
				e.printStackTrace();
		}
		
		String retorno;
		try
		{
			retorno = json_str_coge.getString(name_elemento_a_coger);
		}
		catch(JSONException e)
		{
			e.printStackTrace();
			retorno = retorno_defecto;
		}
		
		return retorno;
	}
	
	/**
	 * Same read, for an explicitly given complex id.
	 */
	public static String getVariosElementosShared(Context context,String nameShared,String name_elemento_a_coger,String retorno_defecto,int id_complex)
	{
	
		SharedPreferences file_shared = context.getSharedPreferences(nameShared,Context.MODE_MULTI_PROCESS);
		
		JSONObject json_str_coge = new JSONObject();
		try 
		{
			json_str_coge = new JSONObject(file_shared.getString(String.valueOf(id_complex),""));
		} 
		catch (JSONException e) 
		{
				json_str_coge = new JSONObject();
				e.printStackTrace();
		}
		
		String retorno;
		try
		{
			retorno = json_str_coge.getString(name_elemento_a_coger);
		}
		catch(JSONException e)
		{
			e.printStackTrace();
			retorno = retorno_defecto;
		}
		
		return retorno;
	}
	
	/**
	 * Returns the per-complex object as text, or "{}" on any failure.
	 */
	public static String getVariosElementosSharedActivitiesNew(Context context,String nameShared)
	{
		int id_complex = (context.getSharedPreferences("user",Context.MODE_MULTI_PROCESS)).getInt("id_complex_app", 0);
	
		SharedPreferences file_shared = context.getSharedPreferences(nameShared,Context.MODE_MULTI_PROCESS);
		
		JSONObject json_str_coge = new JSONObject();
		try 
		{
			json_str_coge = new JSONObject(file_shared.getString(String.valueOf(id_complex),""));
		} 
		catch (Exception e) 
		{
				json_str_coge = new JSONObject();
				e.printStackTrace();
		}
		
		return json_str_coge.toString();
	}
	
	/**
	 * Reads a value stored by insertaElementoShared for the current complex. It parses the object
	 * under key nameShared and returns the entry keyed by the complex id, or an empty string when
	 * that entry is absent or anything fails.
	 */
	public static String getElementoShared(Context context,String nameShared)
	{
		String retorno;
		try
		{
		int id_complex = (context.getSharedPreferences("user",Context.MODE_MULTI_PROCESS)).getInt("id_complex_app", 0);
	
		SharedPreferences file_shared = context.getSharedPreferences(nameShared,Context.MODE_MULTI_PROCESS);
		
		JSONObject json_str_coge = new JSONObject();
		try 
		{
			json_str_coge = new JSONObject(file_shared.getString(nameShared,""));
		} 
		catch (JSONException e) 
		{
				json_str_coge = new JSONObject();
				e.printStackTrace();
		}
		
		try
		{
			retorno = json_str_coge.getString(String.valueOf(id_complex));
		}
		catch(JSONException e)
		{
			e.printStackTrace();
			retorno = "";
		}
		
		}
		catch (Exception e)
		{
			e.printStackTrace();
			retorno = "";
		}
		return retorno;
	}
	
	/**
	 * Same lookup, returning valor_defecto instead of an empty string.
	 */
	public static String getElementoShared(Context context,String nameShared,String valor_defecto)
	{
		String retorno;
		try
		{
		int id_complex = (context.getSharedPreferences("user",Context.MODE_MULTI_PROCESS)).getInt("id_complex_app", 0);
	
		SharedPreferences file_shared = context.getSharedPreferences(nameShared,Context.MODE_MULTI_PROCESS);
		
		JSONObject json_str_coge = new JSONObject();
		try 
		{
			json_str_coge = new JSONObject(file_shared.getString(nameShared,""));
		} 
		catch (JSONException e) 
		{
				json_str_coge = new JSONObject();
				e.printStackTrace();
		}
		
		try
		{
			retorno = json_str_coge.getString(String.valueOf(id_complex));
		}
		catch(JSONException e)
		{
			e.printStackTrace();
			retorno = valor_defecto;
		}
		
		}
		catch (Exception e)
		{
			e.printStackTrace();
			retorno = valor_defecto;
		}
		return retorno;
	}
	
	/**
	 * Same lookup for a complex id given as text, logging the whole stored object first.
	 */
	public static String getElementoShared(Context context,String nameShared,String valor_defecto,String id_complex)
	{
		String retorno;
		try
		{
	
			SharedPreferences file_shared = context.getSharedPreferences(nameShared,Context.MODE_MULTI_PROCESS);
			JSONObject json_str_coge = new JSONObject();
			try 
			{
				json_str_coge = new JSONObject(file_shared.getString(nameShared,""));
			} 
			catch (JSONException e) 
			{
					json_str_coge = new JSONObject();
					e.printStackTrace();
			}
			Log.i("complex list",json_str_coge.toString()+" ");
			try
			{
				retorno = json_str_coge.getString(id_complex);
			}
			catch(JSONException e)
			{
				e.printStackTrace();
				retorno = valor_defecto;
			}
			
		}
		catch (Exception e)
		{
			e.printStackTrace();
			retorno = valor_defecto;
		}
		return retorno;
	}
	
	/**
	 * Sizes map icons at 6% of the stored device height, truncated; the default height of 800
	 * gives 48 for both Login fields.
	 */
	public static void redimensiona_tamano_icos_mapas(Context context)
	{
		int altura_device  = (context.getSharedPreferences("device_caracteristicas",Context.MODE_MULTI_PROCESS)).getInt("alto", 800);

		int param = (int) (altura_device * 0.06);
		Login.IM_TIPO5_ICONO_MAPA_HEIGHT = param;
		Login.IM_TIPO5_ICONO_MAPA_WIDTH = param;
	}
	/**
	 * Scales the view from 85% width and 90% height up to full size around its centre while fading
	 * it in, both over 300 ms. setAnimation only attaches the set, which then plays when the view
	 * is next drawn.
	 */
	public static void animacion_fade_zoomin_menu(View view) // zoom in con fundido
	{
		AnimationSet set = new AnimationSet(true);
		 
		Animation animation = new ScaleAnimation(0.85f, 1.0f,0.9f, 1.0f,Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
		animation.setDuration(300);
		animation.setStartOffset(0);
		animation.setInterpolator(new AccelerateDecelerateInterpolator());
		set.addAnimation(animation);
		 
		Animation animation2 = new AlphaAnimation(0.0f, 1);
		animation2.setDuration(300);
		animation2.setStartOffset(0);
		animation.setInterpolator(new AccelerateDecelerateInterpolator());
		set.addAnimation(animation2);
		 
		view.setAnimation(set);
	}
	
	/**
	 * Slides the view 50 pixels down into place over 300 ms while it fades in over 500 ms.
	 */
	public static void animacion_push_down_in_short(View view)
	{
		AnimationSet set = new AnimationSet(true);
		 
		Animation animation = new TranslateAnimation(0, 0, -50f, 0);
		animation.setDuration(300);
		animation.setStartOffset(0);
		animation.setInterpolator(new AccelerateDecelerateInterpolator());
		set.addAnimation(animation);
		 
		Animation animation2 = new AlphaAnimation(0, 1);
		animation2.setDuration(500);
		animation2.setStartOffset(0);
		animation.setInterpolator(new AccelerateDecelerateInterpolator());
		set.addAnimation(animation2);
		 
		view.setAnimation(set);
	}
	
	/**
	 * Version of insertaElementoShared for an explicit complex id: it sets the entry for
	 * id_complex inside the object stored under key nameShared.
	 */
	public static void insertaElementoSharedComplexByParam(Context context,String nameShared,String elemento_a_insertar,int id_complex)
	{
	
		SharedPreferences file_shared = context.getSharedPreferences(nameShared,Context.MODE_MULTI_PROCESS);
		
		JSONObject json_str_coge = new JSONObject();
		try 
		{
			json_str_coge = new JSONObject(file_shared.getString(nameShared,""));
		} 
		catch (JSONException e) 
		{
				json_str_coge = new JSONObject();
				e.printStackTrace();
		}
		
		try
		{ 
			json_str_coge.put(String.valueOf(id_complex), elemento_a_insertar);
			SharedPreferences.Editor editor_shared = file_shared.edit();
			editor_shared.putString(nameShared, json_str_coge.toString());
			editor_shared.commit();
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Reads back what insertaElementoSharedComplexByParam stored, or an empty string when the
	 * entry is missing or anything fails.
	 */
	public static String getElementoSharedComplexByParam(Context context,String nameShared,int id_complex)
	{
		String retorno;
		try
		{

		SharedPreferences file_shared = context.getSharedPreferences(nameShared,Context.MODE_MULTI_PROCESS);
		
		JSONObject json_str_coge = new JSONObject();
		try 
		{
			json_str_coge = new JSONObject(file_shared.getString(nameShared,""));
		} 
		catch (JSONException e) 
		{
				json_str_coge = new JSONObject();
				e.printStackTrace();
		}
		
				retorno = json_str_coge.getString(String.valueOf(id_complex));
			
		}
		catch(JSONException e)
		{
			e.printStackTrace();
			retorno = "";
		}
		catch (Exception e)
		{
			e.printStackTrace();
			retorno = "";
		}

		return retorno;
			
		
	}
	
	/**
	 * Logo id from the "user" file, 0 when unset.
	 */
	static public int getIdComplexLogo(Context context)
	{
		int id_logo_complex  = (context.getSharedPreferences("user",Context.MODE_MULTI_PROCESS)).getInt("id_logo_complex", 0);
		return id_logo_complex;
	}
	
	/**
	 * Stores a boolean in a file and key both named nameShared, with no per-complex separation,
	 * committing synchronously.
	 */
	public static void insertaBooleanElementoSharedSinIdComplex(Context context,String nameShared,boolean elemento_a_insertar)
	{
	
		SharedPreferences file_shared = context.getSharedPreferences(nameShared,Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor_shared = file_shared.edit();
		editor_shared.putBoolean(nameShared, elemento_a_insertar); 
		editor_shared.commit();
	}
	/**
	 * Reads that boolean, returning false when it is unset or on any error.
	 */
	static public boolean getBooleanElementoSharedSinIdComplex(Context context,String nameShared)
	{
		
		boolean retorno=false;
		try
		{
		SharedPreferences file_shared = context.getSharedPreferences(nameShared,Context.MODE_MULTI_PROCESS);
		
		
		 retorno= file_shared.getBoolean(nameShared,false); 
		
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return retorno;
	
	}
	
	/**
	 * Turns JSON text such as {"red":"12","green":"34","blue":"56"} into an opaque color int, here
	 * 0xFF0C2238. Invalid JSON or a missing channel returns Color.WHITE. A non-numeric channel
	 * throws NumberFormatException to the caller.
	 */
	public static int RGBtoHEX(String rgb)
	{
		int rgb1 = Color.WHITE;
		
		JSONObject jsonob;
		try {
			jsonob = new JSONObject(rgb);
			int i = Integer.parseInt(jsonob.getString("red"));
			int j = Integer.parseInt(jsonob.getString("green"));
			int k = Integer.parseInt(jsonob.getString("blue"));
			
			
			rgb1 = Color.rgb(i,j,k);
					
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		return rgb1;
		
	}
	
	/**
	 * Returns the start of the given yyyy-MM-dd day in epoch seconds, parsed as midnight in the
	 * device's default zone. Setting the parsed Date on a calendar in the stored timezone does not
	 * change the instant. An unparsable date returns 0.
	 */
	public static long getTimestampFromDate(String str_date,String hora,Context context)
	{
		long retorno = 0;
			
		String timezone_share = context.getSharedPreferences("user",Context.MODE_MULTI_PROCESS).getString("timezone","");

		TimeZone tz = TimeZone.getTimeZone(timezone_share);
		Calendar date = Calendar.getInstance(tz);
		
		DateFormat formatter ; 
		formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date date2;
		try 
		{
			date2 = formatter.parse(str_date);
			date.setTime(date2);
			
			retorno = (date.getTimeInMillis()/1000);
		} 
		catch (ParseException e) 
		{
			e.printStackTrace();
		}

		return retorno;
	}
	
	/**
	 * Like insertaElementoShared, but stores a JSON object under the current complex id;
	 * getElementoShared later returns it as JSON text.
	 */
	public static void insertaJsonElementoShared(Context context,String nameShared,JSONObject elemento_a_insertar)
	{
		int id_complex = (context.getSharedPreferences("user",Context.MODE_MULTI_PROCESS)).getInt("id_complex_app", 0);
	
		SharedPreferences file_shared = context.getSharedPreferences(nameShared,Context.MODE_MULTI_PROCESS);
		
		JSONObject json_str_coge = new JSONObject();
		try 
		{
			json_str_coge = new JSONObject(file_shared.getString(nameShared,""));
		} 
		catch (JSONException e) 
		{
				json_str_coge = new JSONObject();
				e.printStackTrace();
		}
		
		try
		{ 
			json_str_coge.put(String.valueOf(id_complex), elemento_a_insertar);
			SharedPreferences.Editor editor_shared = file_shared.edit();
			Logger.debugSR1_Basic("inserta en",id_complex+" idcomplex "+json_str_coge.toString());
			editor_shared.putString(nameShared, json_str_coge.toString());
			editor_shared.commit();
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Looks key up in the server strings through the instance from MenuManager.getMe() and returns
	 * the text found, or key itself if the lookup fails. With strings {"HELLO":"Hola"}, "HELLO"
	 * gives "Hola" and "BYE" gives "BYE".
	 */
	public static String obtiene_string_key(String key)
	{
		try
		{
			String stringdestrings = MenuManager.getMe().getSharedPreferences("strings_complejo",Context.MODE_MULTI_PROCESS).getString("strings_complejo","-");
			JSONObject json_strings_server = new JSONObject(stringdestrings);
			key = json_strings_server.getString(key);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return key;  
	}
	
}
