/*
 * Keeps the signed-in user's profile picture in step across the screens. A photo the user uploads
 * and a Facebook photo are stored in a local image database, and every access to it here is
 * wrapped in CacheUtils.Lock_images_face. The uploaded photo is copied to photo.jpg and sent
 * through WebServices on a background thread. Pictures are painted into CacheImageView or
 * ImageView widgets on the UI thread of the MenuManager.getMe() activity. pintaImButtonUser picks
 * the picture from the saved preference (checkLastIdSocial), the user's numeric photo id, the
 * "user_photo_or_facebook" flag and the social network picture URLs. pintaYSubeFoto ties the steps
 * together: upload, save the preference, then repaint.
 */
package smart.norbetia.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.io.FileOutputStream;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.Login;
import smart.norbetia.R;
import smart.norbetia.communication.ImageFacebookManager;
import smart.norbetia.db.ImagesFacebookDbAdapter;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.lib.FuncionesNodes;
import smart.norbetia.lib.FuncionesUtils;
import smart.norbetia.lib.FuncionesVistas;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.meetme.model.UserSocialNetwork;
import smart.norbetia.meetme.model.UserSocialNetworkDataFacebook;
import smart.norbetia.meetme.model.UserSocialNetworkDataGoogle;
import smart.norbetia.meetme.model.UserSocialNetworkDataLinkedIn;
import smart.norbetia.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.User_Info;
import smart.norbetia.social.ConstantesSocial;
import smart.norbetia.tools.Funciones_aux;
import smart.norbetia.webservices.WebServices;

/**
 * Only static members, so there is nothing to construct; the state it shares lives in
 * SharedPreferences, the image database and MenuManager.
 */
public class UtilsPhotoUserFb {

	
	/**
	 * Request codes for startActivityForResult. elige_subir_foto launches the picker with
	 * SELECT_IMAGE, so the result handler of the launching activity must test for that value.
	 */
	public static int SELECT_IMAGE = 0;
	public static int CAMERA_PIC_REQUEST = 1;
	public static int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 20;
	
	public static int SELECT_IMAGE_LEAD = 31;
	public static int CAMERA_PIC_REQUEST_LEAD = 32;
	
	public static int SELECT_IMAGE_CHAT = 41;
	public static int CAMERA_PIC_REQUEST_CHAT = 42;
	
	/**
	 * Repaints only when all three hold: the id changed, the new id is not -1, and there is a
	 * connection. For example, 5 → 7 while online paints photo 7, while 5 → -1 or 7 → 7 does
	 * nothing. Connectivity is checked on MenuManager.getMe(), not on con, and any exception is
	 * only printed.
	 */
	public static void checkPintaPhotoRecibida(NetworkInterface net, Context con, int photo_anterior 
			, int photo_nueva) {
		try{
			if (photo_anterior!=photo_nueva && photo_nueva!=-1 && !Funciones_aux.NoHayConexion(MenuManager.getMe())) {
				pintaPhotoUserInFragment(photo_nueva);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	
	/**
	 * Paints the photo with the given numeric id into the user images, using the width and height
	 * that CacheUtils reports for the "original" API size.
	 */
	public static void pintaPhotoUserInFragment(int photo_nueva) {
		CacheImageView im_btn_photo_fragment = null;
		int pinto=0;
		
		int ancho_en_bbdd = CacheUtils.obtieneAnchoImageApi("original");
		int alto_en_bbdd = CacheUtils.obtieneAltoImageApi("original");
		
			if (ManagerInterno.getCurrentView() == 78) {
			} else if (ManagerInterno.getCurrentView() == 77) {
			}
		if (pinto!=0) pintaImButtonFotoFromClass(im_btn_photo_fragment,String.valueOf(photo_nueva), 
	    		ancho_en_bbdd,alto_en_bbdd,true,2);
		
		
			// The side-menu image is null until the side menu has been built, and then it is
			// skipped. Its crop type comes from FuncionesVistas, so it matches the other side-menu
			// paints.
			CacheImageView im_btn_photo_fragment_lateral = Clase_Gestion_Menu_Lateral.getImagenUser();
			int tipo_crop = FuncionesVistas.getTipoCropFotoMenuLateral();
			if (im_btn_photo_fragment_lateral != null) {
				try {
					pintaImButtonFotoFromClass(
							im_btn_photo_fragment_lateral,String.valueOf(photo_nueva), 
				    		ancho_en_bbdd,alto_en_bbdd,true,tipo_crop);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
	}
		
	
	

	/**
	 * Posts the load to the UI thread of MenuManager.getMe(), so it may be called from any thread;
	 * the widget changes only when the runnable runs. idphoto is either a numeric photo id as text
	 * or the "photo_user" key used by pintaYSubeFoto, and the image is requested at the thumb
	 * download size.
	 */
	public static void pintaImButtonFotoFromClass(final CacheImageView imbuttonfoto, final String idphoto, final int ancho_en_bbdd, 
    		final int alto_en_bbdd, final boolean from_cache,final int color_circle) {
		
	    	MenuManager.getMe().runOnUiThread(new Runnable() {
	           public void run() {
	        	      imbuttonfoto.setImageByUrlTemplateCircle(MenuManager.getMe(),idphoto,Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_THUMB,
	            				MenuManager.getMe()), 
	            				ancho_en_bbdd,alto_en_bbdd,0,true,4,3,1,0,color_circle,
	            				"USER_ICON_BORDER_MENU",from_cache,false);
	           }
	    	});
	    }
	
	/**
	 * Same as pintaImButtonFotoFromClass, but the picture comes from a social network URL and is
	 * requested at the original download size instead of the thumb size.
	 */
	public static void pintaImButtonFotoUrlSocialFromClass(final CacheImageView imbuttonfoto, final String urlphoto, final int ancho_en_bbdd, 
    		final int alto_en_bbdd, final boolean from_cache,final int color_circle) {
		
	    	MenuManager.getMe().runOnUiThread(new Runnable() {
	           public void run() {
	        	   imbuttonfoto.setImageByUrlSocialTemplateCircle(MenuManager.getMe(),urlphoto,Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,
	            				MenuManager.getMe()), 
	            				ancho_en_bbdd,alto_en_bbdd,0,true,7,3,1,0,color_circle,
	            				"USER_ICON_BORDER_MENU",from_cache,false);  
	           }
	         });
	    	
	    }
	
	
	
	/*Metodos para subir foto de usuario*/
	public static int upload_foto(Context con,int por) {
		// Returns 1 only when the device is online, a "photo_user" row exists at the IM_TIPO8
		// size, and copying it to photo.jpg and starting the upload both succeeded; otherwise it
		// returns 0. por is only logged. A result of 1 means the upload thread was started, not
		// that the server received the photo.
		int tiene_foto=0;
		if (!Funciones_aux.NoHayConexion(con)) {
		
		// The database read and the file write happen under the shared image lock, so no other
		// method here can delete or rewrite "photo_user" halfway through.
		synchronized (CacheUtils.Lock_images_face) {
		ImagesFacebookDbAdapter dbHelper = new ImagesFacebookDbAdapter(con);
		Log.i("testin app3", " "+por);
		try {
			
			dbHelper.open();
			Cursor c = dbHelper.fetchImageByIdWidthHeight("photo_user",Login.IM_TIPO8_FOTO_USER_WIDTH,Login.IM_TIPO8_FOTO_USER_HEIGHT);
			
			if (c.getCount() != 0) {
				Log.i("testin app3", " con foto");
	    			try {
	    				// MODE_PRIVATE replaces any earlier photo.jpg. The file must be complete
	    				// before sube_photo_user runs, because only its name is handed on.
	    				FileOutputStream fos = con.openFileOutput("photo.jpg",Context.MODE_PRIVATE);
	    				fos.write(c.getBlob(c.getColumnIndex("imagen_blob")));
	    				fos.close();
	    				sube_photo_user("photo.jpg",con);
	    				// Setting the flag to "1" is what lets pintaImButtonUser later choose the
	    				// stored user-photo branch.
	    				pinta_share_foto_face("1",con);
	    				tiene_foto=1;
	    				// The helper is closed here because the return skips the close further
	    				// down.
	    				dbHelper.close();
	    				return tiene_foto;
	    		    }
	    		    catch (Exception ioe) {
	    		    	ioe.printStackTrace();
	    		    }  
			}else
				Log.i("testin app3", " sin foto");
		
		} catch (Exception mnf) {
			mnf.printStackTrace();
		}
		dbHelper.close();
		}
		}
		return tiene_foto; 
	}
	
	
	/**
	 * The dialog title is the saved "complex_name_app" (default "Resort"), and the dialog cannot
	 * be cancelled by tapping outside it. The picker is started from activity_aux, so the chosen
	 * image comes back to that activity's onActivityResult tagged with SELECT_IMAGE; context only
	 * builds the dialog and its strings.
	 */
	public static void elige_subir_foto(final Context context,final Activity activity_aux) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
	    String nombre_complejo = context.getSharedPreferences(
				"user", Context.MODE_PRIVATE).getString("complex_name_app","Resort");
		
		builder.setTitle(nombre_complejo)
		.setMessage(Funciones_Utilidades.Obtener_String_Key(context, "USER_WISH_PICTURE"))
		.setCancelable(false).setNeutralButton(
				Funciones_Utilidades.Obtener_String_Key(context, "CANCEL"),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						System.gc();
					}
				}).setPositiveButton(
				Funciones_Utilidades.Obtener_String_Key(context, "FROM_GALLERY_CAMERA"),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int id) {
						dialog.cancel();
						activity_aux.startActivityForResult(
								new Intent(
										Intent.ACTION_PICK,
										MediaStore.Images.Media.INTERNAL_CONTENT_URI),
								UtilsPhotoUserFb.SELECT_IMAGE);
						System.gc();
						}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	/**
	 * Deletes the stored "photo_user" image under the lock and then sets the flag to "0".
	 * pintaImButtonUser takes its stored-photo branch only for "1", so that branch stops being
	 * used.
	 */
	public static void remove_user_image(Context con) {
		synchronized (CacheUtils.Lock_images_face) {
		ImagesFacebookDbAdapter dbHelper = new ImagesFacebookDbAdapter(con);
		dbHelper.open();
		dbHelper.delete_imageByIdImage("photo_user");
		dbHelper.close();
		}
		pinta_share_foto_face("0",con);
	}

	/**
	 * Shows the cached Facebook photo, or downloads it first. When the user has no Facebook link,
	 * datosFaceUser returns "", new JSONObject("") throws JSONException, and the catch shows the
	 * default silhouette instead. picture may be "" when the Facebook entry has no data object.
	 */
	public static void paint_face_photo(Context con, final ImageView im_button_foto) {
		
			JSONObject json_face;
			String id_user="";
			String picture="";
			try {
				json_face = new JSONObject(datosFaceUser(con));
				if (!json_face.equals("")) {
					id_user = json_face.getString("id_social");
					if (!id_user.equals("")) {
						picture = json_face.getString("picture");

			        ImagesFacebookDbAdapter dbHelper = null;
			        int num;
							// Only the count is needed, so the cursor and the database are closed
							// before deciding; the download path then runs without holding the
							// lock.
							synchronized (CacheUtils.Lock_images_face) {
					dbHelper = new ImagesFacebookDbAdapter(con);
							dbHelper.open();
						Cursor c = dbHelper
								.fetchImageByIdWidthHeight(id_user,Login.IM_TIPO7_FOTO_FACEBOOK_WIDTH,Login.IM_TIPO7_FOTO_FACEBOOK_HEIGHT);
								num =c.getCount();
								c.close();
								dbHelper.close();	
							}
						// No stored image at the IM_TIPO7 size: the download runs off the UI
						// thread and paints afterwards; otherwise the stored image is painted now
						// and cropped to a circle.
						if (num == 0) {
							new LongTimeConsumingOperationInsertaImageResorts(
									con,id_user,picture,im_button_foto).execute();
						}else{
							TratamientoDeFotosFacebook(id_user,Login.IM_TIPO7_FOTO_FACEBOOK_WIDTH,Login.IM_TIPO7_FOTO_FACEBOOK_HEIGHT,im_button_foto,con);
							Funciones_aux.getCroppedBitmapCirclePainted(im_button_foto);
							}
					}
				}
			} catch (JSONException e) {

				// Fallback for a missing or unreadable Facebook link: the default silhouette,
				// cropped to a circle like the real photo.
				im_button_foto.setImageResource(R.drawable.no_silueta_masc);
				Funciones_aux.getCroppedBitmapCirclePainted(im_button_foto);

				e.printStackTrace();
			}

	}
	
	
		/**
		 * Downloads a missing Facebook photo in doInBackground and paints it in onPostExecute on
		 * the UI thread. It keeps the Context and ImageView until it finishes, and its Boolean
		 * result is always true and never read.
		 */
		private static class LongTimeConsumingOperationInsertaImageResorts extends
				AsyncTask<String, Void, Boolean> {
			private String id_user = "";
			private String picture = "";
			private Context context;
			private ImageView im_button_foto;
			public LongTimeConsumingOperationInsertaImageResorts(Context context, 
					String id_user, String picture, ImageView im_button_foto) {
				super();
				this.id_user = id_user;
				this.picture = picture;
				this.context = context;
				this.im_button_foto = im_button_foto;
				
			}

			@Override
			protected void onPreExecute() {

			}

			/**
			 * Reads the image back from the database by id_user and the IM_TIPO7 size; if nothing
			 * was stored for that key, the view is only cropped and keeps its old content.
			 */
			@Override
			protected void onPostExecute(Boolean success) {
				TratamientoDeFotosFacebook(id_user,Login.IM_TIPO7_FOTO_FACEBOOK_WIDTH,Login.IM_TIPO7_FOTO_FACEBOOK_HEIGHT,im_button_foto,context);	
				Funciones_aux.getCroppedBitmapCirclePainted(im_button_foto);
			}	

			@Override
			protected Boolean doInBackground(String... arg0) {
				// Runs on a worker thread, so the download never blocks the UI thread; the lock is
				// taken only later, when the image is read back.
				ImageFacebookManager ImManagerFacebook = new ImageFacebookManager();
				ImManagerFacebook.DownloadFromUrl(context, id_user, picture,Login.IM_TIPO7_FOTO_FACEBOOK_WIDTH,Login.IM_TIPO7_FOTO_FACEBOOK_HEIGHT);
				
				return true;
			}
		}
	
	/*Pinta la foto de usuario de facebook guardada en BBDD*/
	public static void TratamientoDeFotosFacebook(final String id_logo,final int ancho,final int alto,final ImageView imagen_a_pintar,final Context context) {
			synchronized (CacheUtils.Lock_images_face) {
			final ImagesFacebookDbAdapter dbHelper = new ImagesFacebookDbAdapter(
					context);
			imagen_a_pintar.setScaleType(ImageView.ScaleType.FIT_CENTER);
			dbHelper.open();
			Cursor c = dbHelper.fetchImageByIdWidthHeight(id_logo,ancho,alto);
			if (c.getCount() != 0) {
				byte[] imagen_bd = c.getBlob(c
						.getColumnIndex("imagen_blob"));
				if ( imagen_bd != null) {
					final Bitmap imagen_selected = BitmapFactory.decodeByteArray(
							imagen_bd, 0, imagen_bd.length);
					if (imagen_selected != null) {
						imagen_a_pintar.setImageBitmap(imagen_selected);
					} 
					System.gc();
				}
			}
			c.close();
			dbHelper.close();
			
			}
	}
	
	
	
	
	/**
	 * Writes the flag "user_photo_or_facebook" in the "share_pref_global" preferences: "1" after a
	 * successful upload_foto, "0" after remove_user_image. Readers get "no hay aun" when it has
	 * never been written.
	 */
	public static void pinta_share_foto_face(String cadena_img,Context cont) {
		Funciones_aux.insertaVariosElementosShared(cont,"share_pref_global","user_photo_or_facebook", cadena_img,Context.MODE_PRIVATE);
	}
	
	
	/*Esta funcion la uso para la foto que el propio usuario sube*/
	public static void TratamientoDeFotosUser(final String id_logo,final int ancho,final int alto,final ImageView imagen_a_pintar,final Context context) {
			synchronized (CacheUtils.Lock_images_face) {
			
				final ImagesFacebookDbAdapter dbHelper = new ImagesFacebookDbAdapter(context);
					dbHelper.open();
					Cursor c = dbHelper.fetchImageByIdWidthHeight(id_logo,ancho,alto);
					if (c.getCount() != 0) {
						final byte[] imagen_bd = c.getBlob(c.getColumnIndex("imagen_blob"));
						
						if ( imagen_bd != null) {
							final Bitmap imagen_selected = BitmapFactory.decodeByteArray(imagen_bd, 0, imagen_bd.length);
							if (imagen_selected != null) {
								Log.i("testin app3", "pinta imagen");
									imagen_a_pintar.setImageBitmap(imagen_selected);
									Log.i("testin app3", "pinto imagen");
							} else
								Log.i("testin app3", "no imagen 1");
							System.gc();
						}else
							Log.i("testin app3", "no imagen 2");
					}else
						Log.i("testin app3", "no imagen 3");
					
					c.close();
					dbHelper.close();
	
			}
	}
	
	
	/**
	 * The user's Facebook link (network 1 of the user's socialNetworks) as {"id_social", "picture"};
	 * "" when the user has none, which the callers' JSONObject turns into their no-Facebook branch.
	 */
	private static String datosFaceUser(Context cont) {
		User_Info user_info = Funciones_Utilidades.Obtener_Info_User(cont);
		ArrayList<UserSocialNetwork> array_user_social_networks = user_info != null ? user_info.getSocialNetworks(cont) : null;
		if (array_user_social_networks != null) {
			// The first Facebook entry with a non-empty social id wins. If building its JSON
			// fails, the loop moves on to the next entry and may end by returning "".
			for (UserSocialNetwork userSocialNetwork_aux : array_user_social_networks) {
				if (userSocialNetwork_aux.getSocialNetwork() == ConstantesSocial.ID_SOCIAL_NETWORKS_FACEBOOK
						&& Utils.checkStr(userSocialNetwork_aux.getSocialId())) {
					UserSocialNetworkDataFacebook user_facebook = userSocialNetwork_aux.getSocialNetworkDataFacebook(cont);
					try {
						// Only the two keys read by paint_face_photo, comprueba_face_en_share and
						// face_photo_BBDD are written; picture is "" when the entry has no
						// Facebook data object.
						return new JSONObject().put("id_social", userSocialNetwork_aux.getSocialId())
								.put("picture", user_facebook != null ? user_facebook.getPictureSocialData() : "").toString();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return "";
	}
	
	//nos dice si el user tiene id social
	public static String comprueba_face_en_share(Context cont) {
		// Returns "yes" only when the Facebook JSON parses and id_social is non-empty. With no
		// Facebook link the "" string makes the JSONObject constructor throw, giving "no" with the
		// log "no2".
		String res_face="no";
		JSONObject json_face;
        try {
			json_face = new JSONObject(datosFaceUser(cont));
			Log.i("json_face",json_face.toString()+" _");
		if (!json_face.equals("")) {
			if (json_face.getString("id_social")!=null &&
			!json_face.getString("id_social").equals("") && json_face.getString("id_social").length()!=0) {
				Log.i("res_face","yes");
				res_face="yes";
			} else
				Log.i("res_face","no1");
		}else
			Log.i("res_face","no3");
		} catch (JSONException e) {
			Log.i("res_face","no2");
			e.printStackTrace();
		}
		return res_face;
		
	}
	
	/**
	 * Downloads the Facebook photo only when no row exists at the IM_TIPO7 size. The download runs
	 * on the calling thread while the lock is held, so every other image-database method here
	 * waits for it; paint_face_photo does the same work through an AsyncTask instead.
	 */
	public static void face_photo_BBDD(Context con) {
		synchronized (CacheUtils.Lock_images_face) {
		ImageFacebookManager ImManagerFacebook = new ImageFacebookManager();
		ImagesFacebookDbAdapter dbHelper = new ImagesFacebookDbAdapter(con);
		JSONObject json_face;
		String id_user = "";
		String picture = "";
		try {
			json_face = new JSONObject(datosFaceUser(con));
			if (!json_face.equals("")) {
				id_user = json_face.getString("id_social");
				if (!id_user.equals("")) {
					picture = json_face.getString("picture");
					dbHelper.open();
					Cursor c = dbHelper.fetchImageByIdWidthHeight(id_user,Login.IM_TIPO7_FOTO_FACEBOOK_WIDTH,Login.IM_TIPO7_FOTO_FACEBOOK_HEIGHT);
						if (c.getCount() == 0) {
							ImManagerFacebook.DownloadFromUrl(con, id_user, picture,Login.IM_TIPO7_FOTO_FACEBOOK_WIDTH,Login.IM_TIPO7_FOTO_FACEBOOK_HEIGHT);
			
						}
					c.close();
					dbHelper.close();	
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		}
	}
	
	//Funciones de peticion de imagen
	public static void sube_photo_user(final String name_photo,final Context context) {
		  // Each call starts a new thread, so the upload never blocks the caller. context must
		  // implement NetworkInterface and MenuManager.establishment must be set, or the thread
		  // fails with a ClassCastException or NullPointerException that the caller never sees.
		  Thread loginThread = new Thread() {
			@Override
			public void run() {
				
				NetworkInterface fragm = (smart.norbetia.interfaces.NetworkInterface) context;
				
				WebServices webservice = new WebServices(MenuManager.getMe(), fragm,
						String.valueOf(MenuManager.establishment.getid_Establishment()), 1);
					webservice.setPhoto(name_photo);
			}
		};
		loginThread.start();
		
		
	}
	
	
	
	/**
	 * Chooses and paints the user's picture in this order. First, a real numeric photo id (not 0
	 * or -1) together with the user-photo preference paints that id. Next, the Facebook or
	 * LinkedIn preference paints the matching social URL or the avatar. Next, the flag "1" paints
	 * the stored "photo_user" blob. Otherwise the first social URL or the avatar is used. For
	 * example, with id 12 and the Facebook preference, the Facebook branch runs.
	 */
	public static void pintaImButtonUser(final CacheImageView im_button_foto, 
    		final int ancho_en_bbdd, final int alto_en_bbdd,final int color_circle) {
		
		//por si está null node_login_auxiliar, se carga desde el shared
		if (Funciones_Utilidades.node_login_auxiliar==null) {
			// The user info below is read from node_login_auxiliar, so it is first rebuilt from
			// the saved "user_node_shared" text when it is null.
			String info_save = FuncionesNodes.loadSharedUnique(MenuManager.getMe(), "user_node_shared");
			FuncionesNodes.getUserInfoNodeAuxiliar(MenuManager.getMe(), info_save);
			Log.d("FACEBOOK","LA INFO DE SOCIAL NETWORKS ES node_login_auxiliar==null: "+info_save);
		}else{
			Log.d("FACEBOOK","LA INFO DE SOCIAL NETWORKS ES node_login_auxiliar!=null: "+Funciones_Utilidades.node_login_auxiliar.toString());	
		}
		
		// Stays -1 when the user info lookup throws, which sends the choice to the social and
		// stored-photo branches.
		int photouser_aux = -1;
		User_Info user_info_aux = null;
		try {
			user_info_aux = Funciones_Utilidades.Obtener_Info_User_Param(
					MenuManager.getMe(), Funciones_Utilidades.node_login_auxiliar);
			photouser_aux = user_info_aux.getphoto();
		} catch (Exception e) {
		}

		final int photouser = photouser_aux;
		// May be null if the lookup above threw; the social branches then have no networks to
		// read and fall back to the default avatar.
		final User_Info user_info = user_info_aux;

		Log.i("testin app4", "foto " + photouser);
		// checkLastIdSocial already falls back to the user-photo preference when the saved social
		// network is not connected.
		final String social_photo_preferencia = checkLastIdSocial(MenuManager.getMe());
		final String foto_or_face = Funciones_aux.getVariosElementosShared(
				MenuManager.getMe(), "share_pref_global",
				"user_photo_or_facebook", "no hay aun");

		Log.i("testin app4", "foto " + social_photo_preferencia + ": " + foto_or_face);
			if (photouser != 0 && photouser != -1 && social_photo_preferencia.equals(ConstantesSocial.KEY_PREF_USER_PHOTO)) {
				MenuManager.getMe().runOnUiThread(new Runnable() {
					public void run() {
						// The view is hidden before the load starts, so the previous picture is
						// not shown while the new one loads.
						im_button_foto.setVisibility(View.INVISIBLE);
						pintaImButtonFotoFromClass(im_button_foto, String.valueOf(photouser), ancho_en_bbdd,
								alto_en_bbdd, true, color_circle);

					}

				});
			} else {
				MenuManager.getMe().runOnUiThread(new Runnable() {
					public void run() {
						if (social_photo_preferencia.equals(ConstantesSocial.KEY_PREF_SOCIAL_FACEBOOK)) {
							Log.i("testin app4","social networks user : "+(user_info != null ? user_info.getSocialNetworks() : null));
							// Facebook preference: the list is scanned from the front, so the
							// first network with a picture wins.
							ArrayList<UserSocialNetwork> array_user_social_networks = user_info != null ? user_info.getSocialNetworks(MenuManager.getMe()) : null;
							String url_image_social = getImageUrlFromSocial(array_user_social_networks,MenuManager.getMe(),false);
							Log.i("testin app4","social url face : "+url_image_social+" "+ancho_en_bbdd+" "+alto_en_bbdd);
							if (url_image_social != null && Utils.checkStr(url_image_social)) {

								pintaImButtonFotoUrlSocialFromClass(im_button_foto, url_image_social,ancho_en_bbdd, alto_en_bbdd,
										true,color_circle);
							} else
								Funciones_Utilidades.Obtener_Image_Template_Circle(MenuManager.getMe(), 
	        		  			im_button_foto,8,"AVATAR_USER_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, 
	        		  			MenuManager.getMe()),ancho_en_bbdd, alto_en_bbdd,0,0,3,color_circle,
	        		  			"USER_ICON_BORDER_MENU",5,false);
						} else if (social_photo_preferencia.equals(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN)) {
							// LinkedIn preference: passing true scans the list from the end.
							ArrayList<UserSocialNetwork> array_user_social_networks = user_info != null ? user_info.getSocialNetworks(MenuManager.getMe()) : null;
							String url_image_social = getImageUrlFromSocial(array_user_social_networks,MenuManager.getMe(),true);
							Log.i("testin app4","social url linkedin : "+url_image_social+" "+ancho_en_bbdd+" "+alto_en_bbdd);
							if (url_image_social != null && Utils.checkStr(url_image_social)) {
								
								
								pintaImButtonFotoUrlSocialFromClass(im_button_foto, url_image_social,ancho_en_bbdd, alto_en_bbdd,
										true,color_circle);
							} else
								Funciones_Utilidades.Obtener_Image_Template_Circle(MenuManager.getMe(), 
	        		  				im_button_foto,8,"AVATAR_USER_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, 
	        		  				MenuManager.getMe()),ancho_en_bbdd, alto_en_bbdd,0,0,3,color_circle,
	        		  				"USER_ICON_BORDER_MENU",5,false);
							Log.i("testin app4","imagen foto desde fuera " + foto_or_face +" ");

						} else if (foto_or_face.equals("1")) {
							// The stored blob is painted straight away, and the avatar template
							// call on the same view follows it.
							TratamientoDeFotosUser("photo_user", Login.IM_TIPO8_FOTO_USER_WIDTH,
									Login.IM_TIPO8_FOTO_USER_HEIGHT, im_button_foto, MenuManager.getMe());
							try {
	        		  			Funciones_Utilidades.Obtener_Image_Template_Circle(MenuManager.getMe(), 
	        		  				im_button_foto,8,"AVATAR_USER_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, 
	        		  				MenuManager.getMe()),ancho_en_bbdd, alto_en_bbdd,0,0,3,color_circle,
	        		  				"USER_ICON_BORDER_MENU",4,false);
							} catch (Exception e) {
							}
						} else {
							
							// Neither a social preference nor a stored upload: the first social
							// picture found is used, and the default avatar when there is none.
							ArrayList<UserSocialNetwork> array_user_social_networks = user_info != null ? user_info.getSocialNetworks(MenuManager.getMe()) : null;
							String url_image_social = getImageUrlFromSocial(array_user_social_networks,MenuManager.getMe(),false);
							Log.i("testin app4","social url todas : "+url_image_social+" "+ancho_en_bbdd+" "+alto_en_bbdd);
							if (url_image_social != null && Utils.checkStr(url_image_social)) {
								
								pintaImButtonFotoUrlSocialFromClass(im_button_foto, url_image_social,ancho_en_bbdd, alto_en_bbdd,
										true,color_circle);
							} else{
								Log.i("testin app4","pinta foto face en modifica menu, pinta avatar default");
								Funciones_Utilidades.Obtener_Image_Template_Circle(MenuManager.getMe(), 
										im_button_foto,8,"AVATAR_USER_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, 
										MenuManager.getMe()),ancho_en_bbdd, alto_en_bbdd,0,0,3,color_circle,
							  			"USER_ICON_BORDER_MENU",5,false);
							}
						}
					

					}
				});

			}
		
	}
	


	/**
	 * Entries with network 1 are read through their Facebook data, 4 through LinkedIn and 3
	 * through Google; other values are skipped. The method returns the first non-empty URL in scan
	 * order, and null for a null or empty list or when none has a picture. For example, [1 with
	 * URL F, 4 with URL L] gives F scanning forward and L scanning in reverse.
	 */
	public static String getImageUrlFromSocial(ArrayList<UserSocialNetwork> array_user_social_networks, Context contexto, boolean preferencia_linkedin){
		String pictureSocialData=null;//por si acaso no hay ninguna foto
		if (array_user_social_networks!=null && array_user_social_networks.size()!=0) {
		Logger.debugSR1_Basic("USER_INFO","getImageUrlFromSocial");
		UserSocialNetwork userSocialNetwork_aux;
		UserSocialNetworkDataFacebook user_facebook;
		UserSocialNetworkDataLinkedIn user_linkedin;
		UserSocialNetworkDataGoogle user_google;
		int socialnetwork;
		if(preferencia_linkedin){//recorre la lista desde el final
		
		for (int i=array_user_social_networks.size()-1; i>=0; i--) {
			userSocialNetwork_aux = array_user_social_networks.get(i);
			socialnetwork = userSocialNetwork_aux.getSocialNetwork();
			if (socialnetwork == 1) {
				user_facebook = userSocialNetwork_aux.getSocialNetworkDataFacebook(contexto);
				pictureSocialData = user_facebook.getPictureSocialData();
				if(Utils.checkStr(pictureSocialData)) return pictureSocialData;
			}else if (socialnetwork==4) {
				user_linkedin = userSocialNetwork_aux.getSocialNetworkDataLinkedin(contexto);
				pictureSocialData = user_linkedin.getPictureUrl();
				if(Utils.checkStr(pictureSocialData)) return pictureSocialData;
			}else if (socialnetwork==3) {
				Logger.debugSR1_Basic("USER_INFO","SOCIAL_NETWORK_GOOGLE photo");
				user_google = userSocialNetwork_aux.getSocialGooglePlusData(contexto);
				pictureSocialData=user_google.getPublicProfileUrl();
				if(Utils.checkStr(pictureSocialData)) return pictureSocialData;
			}
		}
		}else{//la primera red social con foto
		for (int i=0; i<array_user_social_networks.size(); i++) {
			userSocialNetwork_aux = array_user_social_networks.get(i);
			socialnetwork = userSocialNetwork_aux.getSocialNetwork();
			Log.i("meetme2","network "+socialnetwork);
			if (socialnetwork == 1) {
				user_facebook = userSocialNetwork_aux.getSocialNetworkDataFacebook(contexto);
				pictureSocialData = user_facebook.getPictureSocialData();
				if(Utils.checkStr(pictureSocialData)) return pictureSocialData;
			}else if (socialnetwork==4) {
				user_linkedin = userSocialNetwork_aux.getSocialNetworkDataLinkedin(contexto);
				pictureSocialData = user_linkedin.getPictureUrl();
				if(Utils.checkStr(pictureSocialData)) return pictureSocialData;
			}else if (socialnetwork==3) {
				Logger.debugSR1_Basic("USER_INFO","SOCIAL_NETWORK_GOOGLE photo");
				user_google = userSocialNetwork_aux.getSocialGooglePlusData(contexto);
				pictureSocialData=user_google.getPublicProfileUrl();
				if(Utils.checkStr(pictureSocialData)) return pictureSocialData;
			}
		}
		}
		// After a loop with no match, pictureSocialData may still hold an empty string from the
		// last entry checked, so null is returned instead.
		pictureSocialData=null;
		}
		
		return pictureSocialData;
	}
	
	
	public static String checkLastIdSocial(Context context) {

		// The preference file and its key share the name KEY_PREF_USER_PREFERENCIA. When nothing
		// has been saved, the user-photo preference is assumed.
		SharedPreferences sharedPreferences_aux = context.getSharedPreferences(
				ConstantesSocial.KEY_PREF_USER_PREFERENCIA, Context.MODE_MULTI_PROCESS);
			String key_SharedPreferences = sharedPreferences_aux.getString(
					ConstantesSocial.KEY_PREF_USER_PREFERENCIA, ConstantesSocial.KEY_PREF_USER_PHOTO);

		// A saved social key is returned only while that network is enabled; any unknown value
		// falls back to the user photo.
		if (key_SharedPreferences.equals(ConstantesSocial.KEY_PREF_USER_PHOTO))
			return key_SharedPreferences;
		else if (key_SharedPreferences
				.equals(ConstantesSocial.KEY_PREF_SOCIAL_FACEBOOK))
			return checkSocialEnabled(context, key_SharedPreferences);
		else if (key_SharedPreferences
				.equals(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN))
			return checkSocialEnabled(context, key_SharedPreferences);
		else if (key_SharedPreferences
				.equals(ConstantesSocial.KEY_PREF_SOCIAL_TWITTER))
			return checkSocialEnabled(context, key_SharedPreferences);
		else if (key_SharedPreferences
				.equals(ConstantesSocial.KEY_PREF_SOCIAL_GOOGLE_PLUS))
			return checkSocialEnabled(context, key_SharedPreferences);
		else
			return ConstantesSocial.KEY_PREF_USER_PHOTO;

	}

	/**
	 * Each social network keeps its own preference file, named after its key. A "status" other
	 * than 1, including a missing one (read as 0), gives back the user-photo preference.
	 */
	public static String checkSocialEnabled(Context context,
			String key_SharedPreferences) {
		SharedPreferences sharedPreferences_aux = context.getSharedPreferences(
				key_SharedPreferences, Context.MODE_MULTI_PROCESS);
			if (sharedPreferences_aux.getInt("status", 0)!=1)//if not connected or reject in any social
				return ConstantesSocial.KEY_PREF_USER_PHOTO;
		
		return key_SharedPreferences;
	}
	
	
	/**
	 * commit writes synchronously, so a checkLastIdSocial call straight after this one already
	 * sees the new key.
	 */
	public static void setLastPreferencePhoto(Context context,String key) {

			SharedPreferences sharedPreferences_aux = context.getSharedPreferences(
					ConstantesSocial.KEY_PREF_USER_PREFERENCIA, Context.MODE_MULTI_PROCESS);
			SharedPreferences.Editor edit = sharedPreferences_aux.edit();

			edit.putString(ConstantesSocial.KEY_PREF_USER_PREFERENCIA, key);
			edit.commit();
		

	}

	
	public static void pintaYSubeFoto(CacheImageView im_button_foto, final int re, int id_value) {
		// Runs from the gallery result. The catch keeps an exception here from closing the app
		// inside onActivityResult.
		try{//para evitar que se cierre la apli con el onActivityResult
  
   CacheImageView im_btn_photo_fragment = null;
   // id_value names a second view to repaint; -1 means there is none.
   if (id_value != -1) {
	  Logger.debugSR1_Full("IMAGEN_USER", "Actualizando imagen usuario con id: " + id_value, "");
	  im_btn_photo_fragment = 
	    (CacheImageView) MenuManager.getMe().findViewById(id_value);
   } else if (ManagerInterno.getCurrentView() != 78 && ManagerInterno.getCurrentView()
     == 77)
   {}
   
   // re equal to 0 is treated as "no photo selected", and only an error toast is shown.
   if (re == 0)//no se seleciono ninguna foto
    FuncionesUtils.createToast( MenuManager.getMe(), MenuManager.getMeFragmentManager(),
      Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ERR_IMAGE"));
   else{//se selecciono alguna foto
    // The selected image must already be stored under "photo_user" at the IM_TIPO8 size, because
    // upload_foto reads it from there. Without it, res2 is 0 and nothing is saved or repainted.
    int res2 = upload_foto(MenuManager.getMe(),0);
    Log.i("pintafoto","res: "+res2+" ");
    
    if (res2 == 1) {

     
     Log.i("pinta foto", " pintaYsubefoto 3");
     // The preference changes only after the upload has started, so the next pintaImButtonUser
     // prefers the user photo.
     setLastPreferencePhoto(MenuManager.getMe(),ConstantesSocial.KEY_PREF_USER_PHOTO);
     int tipo_crop = FuncionesVistas.getTipoCropFotoMenuLateral();
     // Paints from the "photo_user" key at the IM_TIPO8 size, matching the row that was just
     // uploaded.
     pintaImButtonFotoFromClass(
        im_button_foto, "photo_user",Login.IM_TIPO8_FOTO_USER_WIDTH,Login.IM_TIPO8_FOTO_USER_HEIGHT, false,tipo_crop);
     
     if (im_btn_photo_fragment != null) {
      pintaImButtonFotoFromClass(
        im_btn_photo_fragment, "photo_user",Login.IM_TIPO8_FOTO_USER_WIDTH,Login.IM_TIPO8_FOTO_USER_HEIGHT, false,tipo_crop);
     }
    }
   }
		} catch (Exception ignored) {
		ignored.printStackTrace();
	}
		
	}
	
    /**
     * Repaints the given view with crop type 1 and the side-menu image with the menu's own crop
     * type. A failure on iv is ignored silently and does not stop the side-menu repaint.
     */
    public static void actualizaPhotoImage(CacheImageView iv) {
			
    		int ancho_en_bbdd = CacheUtils.obtieneAnchoImageApi("original");
    		int alto_en_bbdd = CacheUtils.obtieneAltoImageApi("original");
    		
    		try{pintaImButtonUser(iv,ancho_en_bbdd, alto_en_bbdd,1);}catch(Exception e){}
    		
    		//actualiza la image del menu lateral
    		Logger.debugSR1_Basic("parques","imagen user menu1");
			CacheImageView im_btn_photo_fragment_lateral = Clase_Gestion_Menu_Lateral.getImagenUser();
    	    try{
    			if (im_btn_photo_fragment_lateral!=null) {
    				Logger.debugSR1_Basic("parques","imagen user menu2");
    				pintaImButtonUser(
    						im_btn_photo_fragment_lateral, ancho_en_bbdd,alto_en_bbdd,FuncionesVistas.getTipoCropFotoMenuLateral());
    			}else{
    				Logger.debugSR1_Basic("parques","imagen user menu3");
    			}
    		  }catch(Exception e){e.printStackTrace();}
	 }

    
    /**
     * The views checked below (60, 78, 77) don't show the user photo, so pinto stays 0 and only
     * the side-menu image is repainted.
     */
    public static void actualizaPhotoImage() {
  	    int pinto=0;
  	
  		int ancho_en_bbdd = CacheUtils.obtieneAnchoImageApi("original");
  		int alto_en_bbdd = CacheUtils.obtieneAltoImageApi("original");
  		
  		CacheImageView im_btn_photo_fragment=null;
  			if (ManagerInterno.getCurrentView() == 60) {
  				//no se muestra la foto de usuario en el panel, pinto= 0
  			}else if (ManagerInterno.getCurrentView() == 78) {
  				//no se muestra la foto de usuario en setting, pinto= 0
  			} else if (ManagerInterno.getCurrentView() == 77) {
  				//no se muestra la foto de usuario en meetme, pinto= 0
  			}
  		
  		
  		int tipo_crop = FuncionesVistas.getTipoCropFotoMenuLateral();
  		if (pinto!=0)
  			try{pintaImButtonUser(im_btn_photo_fragment,ancho_en_bbdd, alto_en_bbdd,tipo_crop);}catch(Exception e){}
  		
  		Logger.debugSR1_Basic("parques","imagen user menu1");
  		// The side-menu image is null until the side menu exists, and then only a debug line is
  		// logged.
  		CacheImageView im_btn_photo_fragment_lateral = Clase_Gestion_Menu_Lateral.getImagenUser();
  	    try{
  			if (im_btn_photo_fragment_lateral!=null) {
  				Logger.debugSR1_Basic("parques","imagen user menu2");
  				pintaImButtonUser(
  						im_btn_photo_fragment_lateral, ancho_en_bbdd,alto_en_bbdd,tipo_crop);
  			}else{
  				Logger.debugSR1_Basic("parques","imagen user menu3");
  			}
  	  }catch(Exception e){e.printStackTrace();}
  }
}
