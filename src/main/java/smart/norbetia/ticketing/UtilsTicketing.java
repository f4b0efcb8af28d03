/*
 * Synchronises tickets: a scanned QR payload or a direct call supplies a locator and email, which
 * are kept in static fields and read by a background task. That task shows a non-cancelable dialog
 * with a scrolling, tinted stripe animation while WebServices.syncTickets runs. respuestaLlamada
 * handles a server reply: it trims a trailing "null", checks success, stores the tickets through
 * FuncionesTicketing and shows a success or error alert on the UI thread. The static context,
 * procede, locator, mail and server strings are shared by every method and the nested tasks, so
 * they must be set before a task or popup reads them.
 */
package smart.norbetia.ticketing;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.R;
import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsLoginAndUpdate;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.tools.Funciones_aux;
import smart.norbetia.url_direct.Gestion_Parametros;
import smart.norbetia.webservices.WebServices;

public class UtilsTicketing 
{

	/**
	 * Origin of a sync request; llamadaSyncTicketing loads the server strings itself only for
	 * PROCEDE_FORM and PROCEDE_BRUNCH.
	 */
	public static final int PROCEDE_QR = 0;
	public static final int PROCEDE_FORM = 1;
	public static final int PROCEDE_BRUNCH = 2;
	
	public static final String TIPO_TICKET_FASTFOOD = "2";
	public static final String TIPO_TICKET_ENTRADA = "1";
	/**
	 * Origin of the last sync, written by LongTimeConsumingOperationSync's constructor and by
	 * respuestaLlamada, and read by showPopupExplicacionSyncTickets.
	 */
	public static int procede = 0;

	/**
	 * Shared by all static methods and LongTimeConsumingOperationSync, which builds its dialog
	 * from it, so it must be assigned before a task is created.
	 */
	static Context context= null;
	static Animation rotation = null;
	static String str_fromserver_noconnection;
	static String str_fromserver_pleasewait;
	static String str1_fromserver_ok = "";
	static String str_fromserver_sync_tickets = "";
	static String str_fromserver_tickets_err_download = "";
	static String str_fromserver_tickets_err_getting_results = "";
	static String str_fromserver_tickets_download_ok = "";
	static String mail;
	static int height_device;

	/**
	 * Last locator received, read by the sync task's web call and by the explanation popups.
	 */
	public static String locator;
	public final static String MY_TICKETS_SHARED = "MY_TICKETS_SHARED";
	
	/**
	 * Returns true at the first entry with a ticket count above zero; an entry that throws, such
	 * as a null element, is logged and skipped. A null or empty list gives false.
	 */
	public static boolean hasTickets(ArrayList<MyTicketsData> arr)
	{
		if(arr != null && arr.size()>0)
		{
			for (int i=0;i<arr.size();i++)
			{
				try
				{
					if(arr.get(i).getNum_tickets()>0)
						return true;
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}


			}
		}
		return false;
	}
	
	/**
	 * Expects a JSON object with "email" and "locator" keys; a missing key or malformed JSON
	 * raises JSONException, which shows the error popup on the UI thread instead of syncing.
	 */
	public static void gestionCapturaQR (String stringQR ,Context context_aux,NetworkInterface net)
	{
		JSONObject jsonob = null;

		Logger.debugSR1_Basic("onactivityresult", "gestionCapturaQR 1");
		context = context_aux;
		// Loads the alert and title strings here, because llamadaSyncTicketing does not load them
		// for PROCEDE_QR.
		obtiene_strings(context);

		try 
		{
			Logger.debugSR1_Basic("onactivityresult", "gestionCapturaQR 2"+ stringQR);
			jsonob = new JSONObject(stringQR);
			mail = jsonob.getString("email");
			locator = jsonob.getString("locator");
			// Passes the static height_device as it stands, since the QR path has no height of its
			// own.
			llamadaSyncTicketing(context,str_fromserver_sync_tickets,PROCEDE_QR,height_device,locator,mail,net);
		} 
		catch (JSONException e) 
		{
			MenuManager.getMe().runOnUiThread(new Runnable() 
			{
				public void run()
				{
					new LongTimeConsumingOperationPopupOK(str_fromserver_tickets_err_getting_results,context,PROCEDE_QR,false).execute();

				}
			});	
			e.printStackTrace();
		}


	}
	
	/**
	 * Stores its arguments in the shared statics before starting the task, because the task's
	 * constructor and doInBackground read context, locator and mail from there. Any other
	 * procedencia value starts nothing.
	 */
	public static void llamadaSyncTicketing(Context context_aux,String titulo,int procedencia,int alto_device,String locator_aux,String mail_aux,NetworkInterface net)
	{
		context = context_aux;
		height_device = alto_device;
		mail = mail_aux;
		locator = locator_aux;
		
		Logger.debugSR1_Full("BRANCH_TEST", "******************onStart onStart onStart ", locator + " " + mail);

		if(procedencia == PROCEDE_FORM || procedencia == PROCEDE_BRUNCH)
		{
			obtiene_strings(context);
			new LongTimeConsumingOperationSync(titulo,null,procedencia,net).execute();
		}
		else if (procedencia == PROCEDE_QR)
		{
			new LongTimeConsumingOperationSync(titulo,null,procedencia,net).execute();
		}

	}
	
	/** Inicia la animacion de sincronizacion sobre la imagen **/  
	public static void inflaSincronizando(RelativeLayout lin, ImageView imagen) 
	{ 
		initAnimationColor(imagen);

	}
	
	@SuppressLint("NewApi")
	private static void initAnimationOld(ImageView imagen)
	{
		Bitmap b =BitmapFactory.decodeResource(context.getResources(), R.drawable.anim_ticketing_tile_big);
		int alto_bitmap = b.getHeight();
		AnimationDrawable shiftedAnimation = getAnimation(b ,alto_bitmap);

		if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
			imagen.setBackgroundDrawable(shiftedAnimation);
		} else {
			imagen.setBackground(shiftedAnimation);
		}

		shiftedAnimation.start();		
	}
	
	/**
	 * Tints the stripe bitmap with the configured progress colour and sets the scrolling frames as
	 * the view's background, using the pre-Jelly Bean setter on older devices.
	 */
	@SuppressLint("NewApi")
	private static void initAnimationColor(ImageView imagen)
	{

		int color_stripe_progress = Funciones_Utilidades.ObtenerColorForKey(context, "SYNC_PROGRESS_STRIPE_COLOR");

		Logger.debugSR1_Basic("parques","color striper "+ color_stripe_progress);
		Bitmap bi =BitmapFactory.decodeResource(context.getResources(), R.drawable.anim_sync_loading);

		// A bitmap decoded from resources may be immutable, and a Canvas needs a mutable bitmap,
		// so it is copied first.
		Bitmap b = bi.copy(Bitmap.Config.ARGB_8888, true);
		Canvas myCanvas = new Canvas(b); 

		// LightingColorFilter multiplies each RGB channel by the configured colour, and the bitmap
		// is then drawn onto its own canvas, tinting it in place.
		ColorFilter filter = new LightingColorFilter( color_stripe_progress, 1 );
		Paint pnt = new Paint();
		pnt.setColorFilter(filter);
		myCanvas.drawBitmap(b, 0, 0, pnt);


		int alto_bitmap = b.getHeight();
		AnimationDrawable shiftedAnimation = getAnimation(b ,alto_bitmap,context);

		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			imagen.setBackgroundDrawable(shiftedAnimation);
		} else {
			imagen.setBackground(shiftedAnimation);
		}

		shiftedAnimation.start();		
	}

	/**
	 * Builds a looping animation of 10 frames of 50 ms each, so one full scroll takes 500 ms; each
	 * frame repeats horizontally to fill wider views.
	 */
	private static AnimationDrawable getAnimation(Bitmap bitmap,int alto_imagen,Context context) {
		AnimationDrawable animation = new AnimationDrawable();
		animation.setOneShot(false);

		List<Bitmap> shiftedBitmaps = getShiftedBitmaps(bitmap,alto_imagen);

		int duration = 50;
		for (Bitmap image : shiftedBitmaps) {
			BitmapDrawable navigationBackground = new BitmapDrawable(context.getResources(), image);
			navigationBackground.setTileModeX(Shader.TileMode.REPEAT);
			animation.addFrame(navigationBackground, duration);
		}
		return animation;
	}

	/**
	 * Rotates the bitmap left by shiftX pixels with wrap-around. For width 200 and shiftX 20,
	 * source columns 20 to 200 land at 0 to 180, and columns 0 to 20 fill 180 to 200.
	 */
	private static Bitmap getShiftedBitmap(Bitmap bitmap, int shiftX,int alto_imagen) {
		Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());

		Canvas newBitmapCanvas = new Canvas(newBitmap);

		Rect srcRect1 = new Rect(shiftX, 0, bitmap.getWidth(), bitmap.getHeight());
		Rect destRect1 = new Rect(srcRect1);
		destRect1.offset(-shiftX, 0);
		newBitmapCanvas.drawBitmap(bitmap, srcRect1, destRect1, null);

		Rect srcRect2 = new Rect(0, 0, shiftX, bitmap.getHeight());
		Rect destRect2 = new Rect(srcRect2);
		destRect2.offset(bitmap.getWidth() - shiftX, 0);
		newBitmapCanvas.drawBitmap(bitmap, srcRect2, destRect2, null);

		return newBitmap;
	}

	private static List<Bitmap> getShiftedBitmaps(Bitmap bitmap,int alto_imagen) {
		List<Bitmap> shiftedBitmaps = new ArrayList<Bitmap>();
		int fragments = 10;
		// For width 200 this gives 20, so the frames are shifted by 0, 20 and so on up to 180.
		// Integer division drops any remainder, so a width below 10 gives a shift of 0 and no
		// movement.
		int shiftLength = bitmap.getWidth() / fragments;

		for (int i = 0; i < fragments; i++) {
			shiftedBitmaps.add(getShiftedBitmap(bitmap, shiftLength * i,alto_imagen));
		}

		return shiftedBitmaps;
	}
	
	/**
	 * Same frames as the overload above, but takes its resources from the shared static context.
	 */
	private static AnimationDrawable getAnimation(Bitmap bitmap,int alto_imagen) {
		AnimationDrawable animation = new AnimationDrawable();
		animation.setOneShot(false);

		List<Bitmap> shiftedBitmaps = getShiftedBitmaps(bitmap,alto_imagen);

		int duration = 50;
		for (Bitmap image : shiftedBitmaps) {
			BitmapDrawable navigationBackground = new BitmapDrawable(context.getResources(), image);
			navigationBackground.setTileModeX(Shader.TileMode.REPEAT);
			animation.addFrame(navigationBackground, duration);
		}
		return animation;
	}
	
	
	
	/**
	 * Handles the sync reply. A null body or success=false shows the download error popup.
	 * Otherwise the tickets are stored, and procede and locator are set for the explanation popup
	 * before the success alert is shown, all on the UI thread.
	 */
	public static void respuestaLlamada (Context context,String content_aux, String locator_aux,int procedencia)
	{
		if(content_aux == null)
		{
			//si el resultado es vacio
			Logger.debugSR1_Basic("LOGTAG", "respuesta vacia");
			MenuManager.getMe().runOnUiThread(new Runnable() 
			{
				public void run()
				{
					showPopupOK(str_fromserver_tickets_err_download);
				}
			});
		}
		else
		{
			// quita un "null" final que pueda venir pegado a la respuesta
			final String content = (content_aux.length() > 4
					&& content_aux.substring(content_aux.length() - 4, content_aux.length()).equals("null"))
					? content_aux.substring(0,content_aux.length() - 4) : content_aux;
			
			// The trimmed content is checked here; a body of exactly "null" is not trimmed, since
			// trimming needs more than four characters.
			if(UtilsLoginAndUpdate.getSuccess(content) == false)
			{
				//si el resultado devuelve success = false
				MenuManager.getMe().runOnUiThread(new Runnable() 
				{
					public void run()
					{
						showPopupOK(str_fromserver_tickets_err_download);
					}
				});
			}
			else
			{
				Logger.debugSR1_Basic("LOGTAG", "locator "+locator_aux+" synctickets "+content);

				MenuManager.getMe().runOnUiThread(new Runnable() 
				{
					public void run()
					{

						// Storing runs inside the UI-thread runnable, before the success popup, so
						// the tickets exist once the user sees it.
						FuncionesTicketing.insertaTicketsLocalizador(context, content, locator_aux);

						procede = procedencia;
						locator = locator_aux;
						showPopupOKExitoTickets(str_fromserver_tickets_download_ok);

					}
				});
			}
			
			
		}
	}
	
	
	
	
	
	/**
	 * Reads every key through MenuManager.getMe() rather than the passed context, so that activity
	 * must already exist.
	 */
	public static void obtiene_strings(Context context)
	{
		str_fromserver_noconnection =  Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO_CONNECTION");
		str_fromserver_pleasewait =  Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"PLEASE_WAIT");
		str1_fromserver_ok =  Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"OK");
		str_fromserver_sync_tickets =  Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"SYNCHRONIZING_TICKETS");
		str_fromserver_tickets_err_download =  Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"TICKETS_DOWNLOAD_ERROR");
		str_fromserver_tickets_err_getting_results =  Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"SYNC_TICKETS_ERR");
		str_fromserver_tickets_download_ok =  Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"SYNC_TICKETS_OK");
		
	}

	/**
	 * True only when the parameters from Gestion_Parametros hold a non-empty locator, email and
	 * establishment, and checkEstablishmentTicket accepts that establishment. A missing key resets
	 * all three to "", which gives false.
	 */
	public static boolean checkHasNewTicketsBrunch(Context context)
	{
		boolean info = false;

		JSONObject jsonob_tickets = null;
		String locator = "";
		String mail = "";
		String establishment = "";
		

		jsonob_tickets = Gestion_Parametros.GetInfoParamTickets(context);

		if(jsonob_tickets != null)
		{
			try 
			{
				locator = jsonob_tickets.getString("locator");
				mail =  jsonob_tickets.getString("email");
				establishment = jsonob_tickets.getString("establishment");
			}
			catch (Exception e)
			{
				locator = "";
				mail = "";
				establishment = "";
				e.printStackTrace();
			}

		}


		if (locator != null && mail != null && locator.length() >0 && mail.length() >0 && establishment.length()>0)
		{
		
			if(establishment == null || establishment.length()<=0)
				info = false;
			else
			{
				boolean correct;
				correct = Gestion_Parametros.checkEstablishmentTicket(establishment,context);

				if (correct)
				{

					info = true;

				}
				else 
				{
					info = false;
				}
			}
		}
		else
		{
			info = false;
		}
		
  		Logger.debugSR1_Full("BRANCH_TEST", info ? "checkHasNewTicketsBrunch true" : "checkHasNewTicketsBrunch false");
  		
  		return info;
	}
	
	
	
	
	
	/*****

	 POPUP OK SINCRONIZANDO TICKETS

	******/
	
	public static void showPopupOK(String message)
	{
		// Any failure while building or showing the alert is swallowed, so nothing is shown and no
		// error reaches the caller.
		try {
			AlertSR1 dialog = new AlertSR1();
			TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
			// Key "1" carries the OK button label for AlertSR1.
			parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"OK"));
			dialog.init(context, ManagerInterno.TIPO_POUP_TOAST_GENERIC, Utils.getNameComplex(),message,0,0, parametros_tree);
			dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
		} catch (Exception e) {} 
	}
	
	public static void showPopupOKExitoTickets(String message)
	{
		try {
			AlertSR1 dialog = new AlertSR1();
			TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
			parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"OK"));
			// Differs from showPopupOK only in the popup type.
			dialog.init(context, ManagerInterno.TIPO_POUP_SYNC_TICKETS_SUCCESS, Utils.getNameComplex(),message,0,0, parametros_tree);
			dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
		} catch (Exception e) {} 
	}
	
	
	
	public static void showPopupExplicacionSyncTickets()
	{
		// Uses the procede and locator left by respuestaLlamada, so it should follow a successful
		// sync.
		ViewsTicketing.LongTimeConsumingOperationPopupExplicacion("", context,procede,true,locator);
	}







	/**
	 ***********************************************************************************
	 *LongTimeConsumingOperationPopupOK*
	 ***********************************************************************************
    */
	private static class LongTimeConsumingOperationPopupOK extends AsyncTask<String, Void, Boolean> 
	{
		/**
		 * All work happens in onPreExecute on the UI thread; doInBackground only returns true. The
		 * dialog cannot be cancelled, so the OK button is the only way to close it.
		 */
		private Dialog dialog = null;
		private Context context = null;
		private String titulo = "";
		/**
		 * This procede shadows the outer static one and holds the origin given to the constructor.
		 */
		private int procede = 0;
		private boolean success = false;

		public LongTimeConsumingOperationPopupOK(String titu,Context context_aux,int procede_aux,boolean success_aux)
		{
			dialog = new Dialog(context_aux,R.style.Dialog);
			dialog.setContentView(R.layout.custom_dialog_ok_zero);
			titulo = titu;
			context = context_aux;
			procede = procede_aux;
			success = success_aux;
		}

		@Override
		protected void onPreExecute() 
		{
			Logger.debugSR1_Basic("testin app", "muestra popup1 "+titulo);
			Log.i("on pre", "execute");
			SharedPreferences userData = context.getSharedPreferences("user",Context.MODE_MULTI_PROCESS);
			// Falls back to the app_name resource when no complex name is saved.
			String complex_name_app_resort = userData.getString("complex_name_app",context.getResources().getString(R.string.app_name));

			LinearLayout rel_mirabilandia = (LinearLayout) dialog.findViewById(R.id.rel_stars_mirabilandia);

			LinearLayout rel_marine = (LinearLayout) dialog.findViewById(R.id.rel_marine);
			LinearLayout rel_movie = (LinearLayout) dialog.findViewById(R.id.rel_movie);
			LinearLayout rel_tusenfryd = (LinearLayout) dialog.findViewById(R.id.rel_tusenfryd);
			LinearLayout rel_bobbe = (LinearLayout) dialog.findViewById(R.id.rel_bobbe);
			LinearLayout rel_tusenfryd_back = (LinearLayout) dialog.findViewById(R.id.rel_tusenfryd_back);

			Funciones_aux.comprueba_paquete_popup(context, dialog, rel_mirabilandia, rel_marine, rel_movie, rel_tusenfryd, rel_tusenfryd_back,rel_bobbe);

			TextView title = (TextView) dialog.findViewById(R.id.titlecustomdialog);
			title.setText(complex_name_app_resort);
			TextView text = (TextView) dialog.findViewById(R.id.textcustomdialog);
			text.setText(titulo);

			Funciones_aux.pinta_atributos_font_templates("SPLASH_ALERT_TITLE", title, 0,context);
			Funciones_aux.pinta_atributos_font_templates("SPLASH_ALERT", text, 0,context);
			// The sizes scale with screen density; at density 2 the title gets 24 and the text 16.
			title.setTextSize(12*Funciones_aux.getDensity(context));
			text.setTextSize(8*Funciones_aux.getDensity(context));

			ImageView view = (ImageView) dialog.findViewById(R.id.relcustomdialog);
			
			//inicializar los botones
			Button image_dialog_ok = (Button) dialog.findViewById(R.id.imagecustomdialog_ok);
			image_dialog_ok.setText(str1_fromserver_ok);
			Funciones_aux.pinta_atributos_font_templates("OPTION_BUTTON_TITLE", image_dialog_ok, 0,context);
			image_dialog_ok.setTextSize(12*Funciones_aux.getDensity(context));

			dialog.setCancelable(false);
			dialog.show();


			image_dialog_ok.setOnClickListener(new View.OnClickListener() 
			{

				@Override
				public void onClick(View v)
				{
					Logger.debugSR1_Basic("testin app","antes quita dialog");
					System.gc();
					if (dialog.isShowing()) 
					{
						dialog.dismiss();
					}
					Logger.debugSR1_Basic("testin app", "pulsa ok "+success+" "+procede);
					// On success the explanation popup follows, using the outer static locator.
					if(success)
					{
						ViewsTicketing.LongTimeConsumingOperationPopupExplicacion("", context,procede,success,locator);						
					}						
					else if (procede == PROCEDE_QR)
					{
						
					}

				}
			});

		}

		@Override
		protected void onPostExecute(Boolean success) 
		{
		}

		@Override
		protected Boolean doInBackground(String... strings) 
		{			
			return true;
		}
		
		

	}
	
	
	/**
	 ***********************************************************************************
	 *LongTimeConsumingOperationSync*
	 ***********************************************************************************
	 */

	private static class LongTimeConsumingOperationSync extends AsyncTask<String, Void, Boolean> 
	{

		/**
		 * Lives from onPreExecute, which shows the dialog and starts the animation, through
		 * onPostExecute, which dismisses it. Only doInBackground runs off the UI thread.
		 */
		private Dialog dialog = null;
		private String titu = "";
		ImageView image_dialog;
		Intent intent = null;
		NetworkInterface net = null;
		String ret = "";

		public LongTimeConsumingOperationSync(String titu_aux,Intent intent_aux,int procedencia,NetworkInterface net_aux) 
		{
			titu = titu_aux;
			dialog = new Dialog(context,R.style.Dialog);
			dialog.setContentView(R.layout.custom_dialog_sync_ticketing);
			intent = intent_aux;
			// No procede field exists here, so this writes the outer static procede.
			procede = procedencia;
			net = net_aux;
			ret = "";

		}


		@Override
		protected void onPreExecute() 
		{
			TextView title = (TextView) dialog.findViewById(R.id.titlecustomdialog);
			TextView text = (TextView) dialog.findViewById(R.id.textcustomdialog);

			text.setText(titu);
			title.setText("");

			Funciones_Utilidades.Pon_Atributos_texto_Full(titu, context, "TICKETS_SYNC_TITLE_FONT", text, 4, Gravity.CENTER, 0, 0, 0,0);
			
			text.setShadowLayer(2, 1, 1, Color.GRAY);
			
			title.setText("");
			ImageView rel_dialog = (ImageView) dialog.findViewById(R.id.relcustomdialog);
			rel_dialog.setImageResource(R.drawable.transparente);


			RelativeLayout botones_lin = (RelativeLayout) dialog.findViewById(R.id.botones);
			botones_lin.setBackgroundColor(Color.WHITE);


			image_dialog = (ImageView) dialog.findViewById(R.id.image_sync);
			ImageView image_dialog_background = (ImageView) dialog.findViewById(R.id.image_sync_background);

			int color_back = Funciones_Utilidades.ObtenerColorForKey(context, "SYNC_PROGRESS_BACK_COLOR");
			image_dialog_background.setBackgroundColor(color_back);

			// The layout argument does not change the result; only image_dialog receives the
			// animated background.
			inflaSincronizando(botones_lin,image_dialog);
			dialog.setCancelable(false);

			// A failure to show the dialog is logged, and the task still goes on to sync.
			try
			{
				dialog.show();
			}
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}

		@Override
		protected void onPostExecute(Boolean success)
		{
			try 
			{
				// Failures are ignored here so that the dismiss below still runs.
				image_dialog.clearAnimation();
			} 
			catch (Exception e) 
			{
			}
			if (dialog.isShowing())
			{
				dialog.dismiss();
			}
		}

		@Override
		protected Boolean doInBackground(String... strings) 
		{	
			// Without a connection no request is made, yet the task still returns true and
			// dismisses the dialog.
			if(Funciones_aux.NoHayConexion(context))
			{
				//sin conexion no se sincroniza
			}
			else 
			{
				WebServices webservice = new WebServices(context,net,1);
				// Reads the static locator and mail set by llamadaSyncTicketing; net is passed to
				// WebServices along with the context.
				webservice.syncTickets(locator, mail);
			}
			return true;
		}



	}
	
}
