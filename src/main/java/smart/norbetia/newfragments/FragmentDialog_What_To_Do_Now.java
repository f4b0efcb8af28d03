/*
 * Shows a full-screen transparent dialog that, once two icon bitmaps have arrived from the image
 * cache, fills an empty vertical container with the view built by Views_What_To_Do_Now.
 * onCreateView builds the container and starts an AsyncTask whose onPostExecute, on the main
 * thread, requests both icons. Each icon arrives in resultBitmap, which adds the view only once
 * both are held. All state lives in static fields, so the dialog in me, its context and its
 * bitmaps are shared by every instance, and the latest one to create its view overwrites them.
 * setContext must be called before the dialog is shown.
 */
package smart.norbetia.newfragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.R;
import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.imagescache.ListenerGetImage;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.template.SR1.Views_What_To_Do_Now;

public class FragmentDialog_What_To_Do_Now extends DialogFragment implements ListenerGetImage{
	  static LinearLayout Layout_Fondo;
	  static Context context;   
	  private static DialogFragment me;
	  static int id_Template=0;
	  static int Hay_mapa=0;
	  static int id_modulo=0;
	  static int id_item=0;
	  static int margen=0;
	  /**
	   * Shared by progressDialogShow and the static progressDialogClose, so only the most recently
	   * shown progress dialog can be closed.
	   */
	  static ProgressDialog  mDialog;
	  static View view_dialog=null; 
	  static int Status=0;
	  /**
	   * Set to the current instance in onCreateView and handed to both image requests, so their
	   * results come back to resultBitmap.
	   */
	  static ListenerGetImage image_mask_listener;
	  /**
	   * Both icons are cleared at each onCreateView so that icons left by an earlier dialog cannot
	   * satisfy the both-present check in resultBitmap.
	   */
	  static Bitmap bitmap_icon_1=null;
	  static Bitmap bitmap_icon_2=null;
	  static View view=null;
	public void setInfo(String Info) {
		  try {
			new JSONObject(Info);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		 
	}	
	public void setContext(Context newcontext){
		context=newcontext;
	}   
	

       
	@SuppressLint("NewApi")
	@Override 
	public View onCreateView(LayoutInflater inflater, ViewGroup container,  
	  Bundle savedInstanceState) {
	  // Without a context from setContext nothing is built: the dialog held in me is dismissed and
	  // null returned; if that dismiss fails, the exception is printed and the method falls
	  // through to return the static view.
	  if(context!=null){
		  bitmap_icon_1=null;
		  bitmap_icon_2=null;
		  me=this; 
		  image_mask_listener=this;
		  view=inflateMe(context);
		  // The background step returns true at once, so the real work is the icon request that
		  // onPostExecute starts on the main thread.
		  new CargandoInfoSegundoPlano().execute(id_modulo,id_item);
		 // The title feature is requested here, before DialogFragment installs the returned view
		 // as the dialog content, which Android requires for requestFeature.
		 me.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		 me.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); 
		 // Window and container both span the whole device, and the transparent background plus
		 // dimAmount 0.6 darkens the screen behind the content by 60 percent.
		 me.getDialog().getWindow().setLayout(Utils.getWidthDevice(context), Utils.getHeightDevice(context));  
		 WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
		 lp.dimAmount=0.6f;
		 me.getDialog().getWindow().setAttributes(lp);

		 me.getDialog().setOnShowListener(new DialogInterface.OnShowListener() { 
			 @Override 
			 public void onShow(DialogInterface dialog) { 

			 } 
		}); 
	}else{
		try { 
		me.dismiss();
		 return null;
		} catch (Exception e) { 
			e.printStackTrace();
		} 
	}
	  return view; 
	}
	
	
	@SuppressLint("NewApi")
	private View inflateMe(Context context){
		   // Kept static because resultBitmap, called later from the image cache, adds the
		   // finished view to this container.
		   Layout_Fondo=new LinearLayout(context); 
		  LinearLayout.LayoutParams lp_Layout_Fondo=new LinearLayout.LayoutParams(Utils.getWidthDevice(context),Utils.getHeightDevice(context));
		  Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		  Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		  return Layout_Fondo;
	}
	
	@Override 
	public void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);  
 
	 }
 

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
	  super.onActivityCreated(savedInstanceState);
	}
 
	 
	@Override
	public void onStart() { 
	  super.onStart();
	}

	@Override
	public void onPause() {
	  super.onPause();
	}

 
	@Override
	public void onStop() {
	  super.onStop();
	}
 
	@Override 
	public void onDestroy() {
	  super.onDestroy();
	  // Drawables of the view tree are released before the static references are cleared, because
	  // once view is null these calls have nothing to walk.
	  FuncionesMemory.nullViewDrawablesRecursive(view);
	  FuncionesMemory.unbindDrawables(view);
	  Layout_Fondo=null;
	  view=null;
	  System.gc();
	}	

	
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {
	 public CargandoInfoSegundoPlano() { 

	 }

	 @Override 
	 protected void onPreExecute() {

	 }

	 @Override
	 protected void onPostExecute(final Boolean success) {
		 // Only template id 0 loads anything; id_Template is never reassigned in this class, so
		 // this case is the one taken.
		 switch(id_Template){
		 case 0:
			 Cargar_Info_Template_SR1();
			 break;
		 } 
	 }

	@Override
	protected Boolean doInBackground(Integer... params) { 
		return true;
	}
}

	
	public void progressDialogShow(){
		
		// Needs me attached to an activity, since getActivity supplies the dialog's owner; each
		// call replaces the reference in mDialog.
		mDialog = new ProgressDialog(me.getActivity(), R.style.DialogTransparenteHolo);  
		mDialog.setIndeterminate(true); 
		mDialog.show();		
	}
	
	
	public static void progressDialogClose(){
		// If no progress dialog was ever shown, mDialog is null and the resulting exception is
		// caught and printed.
		try { 
			if (mDialog.isShowing()) {
				mDialog.dismiss();
			}
		}
		catch(Exception e) { 
			e.printStackTrace();
		}
	}
	public static void AlertaConnection(){ 
		try {  
		   	  AlertSR1 dialog = new AlertSR1();
		      TreeMap<String, String> parametros_tree=new TreeMap<String, String>(); 
		      // Builds a toast-style popup whose message is the localized NO_CONNECTION string and
		      // shows it through MenuManager's fragment manager; any failure is silently dropped.
		      dialog.init(MenuManager.getMe(),ManagerInterno.TIPO_POUP_TOAST_GENERIC,"",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"),0,2,parametros_tree);
		       dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
		}catch (Exception e){}
	}
	
	public static void Cargar_Info_Template_SR1(){
		
		// Icons are square at 15 percent of screen width, e.g. a 1080 px wide screen gives
		// (int)(1080*0.15)=162 px per side.
		int icon_tamanio=(int)(Utils.getWidthDevice(context)*0.15);
		CacheImageView cacheImageView = new CacheImageView(MenuManager.getMe());
 		   int id=Funciones_Utilidades.GetIDForKey("WTDN_POPUP_BODY_ICON_MOVE_TIME1_IMAGE");  
 		   // Each request is keyed by the string form of the id resolved from its key name and
 		   // reports to image_mask_listener instead of setting an image directly.
 		   cacheImageView.setImageBitmapReturn(context, String.valueOf(id), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context), icon_tamanio, icon_tamanio, 0, true,5,3,0,0,image_mask_listener);
 		  
 		   CacheImageView cacheImageView_2 = new CacheImageView(MenuManager.getMe());
		   int id_2=Funciones_Utilidades.GetIDForKey("WTDN_POPUP_BODY_ICON_MOVE_TIME2_IMAGE");  
		   cacheImageView_2.setImageBitmapReturn(context, String.valueOf(id_2), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context), icon_tamanio, icon_tamanio, 0, true,5,3,0,0,image_mask_listener);
 		  
	}

	@Override
	public void resultBitmap(Bitmap bitmap, String key) {
		// A key that is not a number throws here before either icon is stored.
		int key_=Integer.valueOf(key);
		// The ids are resolved again from the same key names used for the requests, so the two
		// results may arrive in either order.
		if(key_==Funciones_Utilidades.GetIDForKey("WTDN_POPUP_BODY_ICON_MOVE_TIME1_IMAGE")){
			bitmap_icon_1=bitmap;
		}else if(key_==Funciones_Utilidades.GetIDForKey("WTDN_POPUP_BODY_ICON_MOVE_TIME2_IMAGE")){
			bitmap_icon_2=bitmap;
		}
		// The view is built only once both icons are held; the first arrival just stores its
		// bitmap and returns.
		if(bitmap_icon_1!=null&&bitmap_icon_2!=null){
			try{
			((Activity) context).runOnUiThread(new Runnable() { 
	    		 public void run() { 
	    			 // Layout_Fondo is null after onDestroy, so a result arriving after the dialog
	    			 // is gone adds nothing.
	    			 if(Layout_Fondo!=null){
	    				 Layout_Fondo.addView(Views_What_To_Do_Now.CreateViewDialogo_v2(context, me, bitmap_icon_1,bitmap_icon_2,Fragment_What_To_Do_Now.filter));
	    			 }
	    		 
	    		 }
	    	 });
			}catch(Exception e){}
		}
		
	}
	 
 
	
	
}
