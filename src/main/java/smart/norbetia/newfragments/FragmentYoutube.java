/*
 * Plays a YouTube video picked through in-app navigation, inside a layout chosen by the
 * establishment template. onCreateView builds the template and reads "id_Video" from the last
 * navigation element. onActivityCreated then checks Google Play Services, puts a child
 * YouTubePlayerSupportFragment into the Layout_Youtube host and initializes it with this fragment
 * as the listener. onInitializationSuccess keeps the player in a static field, attaches both
 * listeners and loads the video; the state listener starts playback once it loads and navigates
 * back when it ends. Views, player and ids are static fields shared across these callbacks, and
 * onDestroy releases the player and clears them.
 */
package smart.norbetia.newfragments;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayer.ErrorReason;
import com.google.android.youtube.player.YouTubePlayer.PlaybackEventListener;
import com.google.android.youtube.player.YouTubePlayer.PlayerStateChangeListener;
import com.google.android.youtube.player.YouTubePlayer.Provider;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import smart.norbetia.Youtube_screen;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.templates.TemplateType;

/**
 * Implements TabButtonControl so the navigation bar's back action lands in backTabButtonAction,
 * and acts as its own OnInitializedListener for the child player fragment.
 */
public class FragmentYoutube extends Fragment implements TabButtonControl,FragmentControl, YouTubePlayer.OnInitializedListener{

	// API de YOUTUBE
	
	public static YouTubePlayer player_static;
	// Set this to the public key you got from the Google APIs website.
    public String mDeveloperKey = "YOUR_YOUTUBE_API_KEY";
	
    
    
	/**
	 * Only logs each playback event under the "YOUTUBE" tag; onInitializationSuccess attaches it
	 * to the player as the playback listener.
	 */
	private class MHPlaybackEventListener implements PlaybackEventListener {

		@Override
		public void onBuffering(boolean isBuffering) {
			Logger.debugSR1_Basic("YOUTUBE", "MHPlaybackEventListener onBuffering video");
		}

		@Override
		public void onPaused() {
			Logger.debugSR1_Basic("YOUTUBE", "MHPlaybackEventListener onpaused video");
		}

		@Override
		public void onPlaying() {
			Logger.debugSR1_Basic("YOUTUBE", "MHPlaybackEventListener onplaying video");

		}

		@Override
		public void onSeekTo(int newPositionMillis) {
			Logger.debugSR1_Basic("YOUTUBE", "MHPlaybackEventListener onseekto video");

		}

		@Override
		public void onStopped() {

			Logger.debugSR1_Basic("YOUTUBE", "MHPlaybackEventListener onstopped video");

		}

	}

	/**
	 * Drives the player's lifecycle: it starts playback when a video finishes loading and leaves
	 * the screen when the video ends.
	 */
	private class MHPlayerStateChangeListener implements PlayerStateChangeListener {

		@Override
		public void onAdStarted() {

		}

		@Override
		public void onError(ErrorReason reason) {
			

		}

		@Override
		public void onLoaded(String videoId) {
			// Reached after loadVideo in onInitializationSuccess, which assigns player_static
			// before loading, so the static reference is set by the time this fires.
			player_static.play(); 
			

			Logger.debugSR1_Basic("YOUTUBE", "onLoaded");
		}

		@Override
		public void onLoading() {
			Logger.debugSR1_Basic("YOUTUBE", "onLoading");
		}

		@Override
		public void onVideoEnded() {
			// Ending the video does the same as the close icon and the back tab: it pops the
			// navigation stack and shows the top bar again.
			backTabButtonAction();
			
		}

		@Override
		public void onVideoStarted() {
			
			Logger.debugSR1_Basic("YOUTUBE", "onVideoStarted ");
			
		}

	}

	// VARIABLES GENERALES PARA TODAS LAS PLANTILLAS
    static RelativeLayout Layout_Youtube;
	
	/**
	 * Created in onCreateView, which runs before onActivityCreated starts initialization, so both
	 * listeners exist when onInitializationSuccess attaches them.
	 */
	MHPlaybackEventListener listener1;
	MHPlayerStateChangeListener listener2;

	
	// FIN VARIABLES GENERALES PARA TODAS LAS PLANTILLAS
	
	public static String id_Video;
	
	/**
	 * Root of the template last built by CargarTemplate; onDestroy frees its drawables and then
	 * clears it.
	 */
	static View view = null;
	
	Context context;
	/**
	 * Set in onCreateView from TemplateType; onPause and the background task branch on it.
	 */
	static int id_Template = 0;

	/**
	 * Child player fragment, looked up or created in onActivityCreated inside the Layout_Youtube
	 * host.
	 */
	public static YouTubePlayerSupportFragment youTubePlayerSupportFragment;
    ThumbnailListener thumbListner;
	
	 @Override
	    public void onDestroy() {
	        super.onDestroy();
	        
	        try{
	        Logger.debugSR1_Basic("YOUTUBE", "DESTROY FRAGMENT YOUTUBE");
	        try {
				if(youTubePlayerSupportFragment!=null){
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
	        try {
				// The static player would outlive this fragment, so it is released and then nulled
				// in that order.
				if(player_static!=null){
					Logger.debugSR1_Basic("YOUTUBE", "LIBERA player_static");
					player_static.release();
					player_static = null;
		
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
     
	        // The template tree goes through the FuncionesMemory helpers before the static
	        // references to it are cleared, since afterwards it can no longer be reached.
	        FuncionesMemory.nullViewDrawablesRecursive(view);
	        FuncionesMemory.unbindDrawables(view);
	        Layout_Fondo = null;
	        view = null;
	        System.gc();
	        }catch(Exception e){
	        	
	        }
	        
	 }

	
	public FragmentYoutube() {
		
	}
	
	
	
	
	
	/**
	 * CICLO DE VIDA DE FRAGMENT
	 * 
	 ***************************************************************************************/
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		super.onSaveInstanceState(savedInstanceState);
		Logger.debugSR1_Basic("YOUTUBE", "oncreate");
		
		// Obtenemos el id template Plantilla SR1 = 4 , LobbyTouch = 5, Parques = 7 -----
		id_Template = TemplateType.getTemplateEstablishment();
		
		// For an id other than 4, 5 or 7 no layout is built and the static view is returned as it
		// stands, which is null after an onDestroy.
		View view = CargarTemplate(container, id_Template);

		// Requires a non-null container; this context is used later by onActivityCreated and by
		// onInitializationFailure to start the fallback activity.
		context = container.getContext();
	    
		NavegacionMenuManager.setBackTabNuevoManager();
		// Reset so that a value left in this static field by an earlier instance is not reused
		// when no navigation element is present.
		id_Video = "";
		// Obtenemos la informacion enviada a este fragment mediante la navegación 
		try {
			if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
				// The raw parameter is stored as it is; Utils.getYoutubeVideoId turns it into the
				// id handed to loadVideo.
				id_Video = Almacen_Navegacion.Obtener_Ultimo_Elemento().Obtener_Parametro("id_Video");

				// Cargamos los datos en segundo plano
				( new CargandoInfoSegundoPlano()).execute();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		
		// Both listeners are created here, after the layout is built, and are only attached once
		// the player is initialized.
		listener1 = new MHPlaybackEventListener();
		listener2 = new MHPlayerStateChangeListener();
		
		
		
		
 		return view;
	}

	

	/**
	 * 
	 * METODOS DE TABBUTTONCONTROL
	 * 
	 ***************************************************************************************/
	
	
	@Override
	public void backTabButtonAction() {
		try {

			
			// Returns to the previous navigation view and then shows the top bar; any exception is
			// swallowed, so a failure here leaves the screen unchanged.
			Almacen_Navegacion.Back_Navegation_View();

			Gestion_Nav_Bar.Mostrar_Ocultar_Barra_Superior(true);
		} catch (Exception e) {
		}

	}

	@Override
	public void nextTabButtonAction() {
	}

	@Override
	public void optionTabButtonAction(String identificador, int option) {
	}

	@Override
	public void onResume() {
		Logger.debugSR1_Basic("YOUTUBE", "onresume");
			// While visible the activity may rotate freely so the video can go landscape; onPause
			// puts back the orientation each template uses.
			getActivity()
			.setRequestedOrientation(
					ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);

		super.onResume();
	}
	
	@Override
	public void onPause() {

		
		// Restores the template's fixed orientation, for example id 5 returns to landscape and ids
		// 4 and 7 to portrait; any other id keeps whatever orientation is set.
		switch (id_Template) {

		case 4:
				getActivity().setRequestedOrientation(
						ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			
			break;

		case 5:
				
					getActivity().setRequestedOrientation(
							ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			
			break;

		case 7:
				getActivity().setRequestedOrientation(
						ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			
			break;
		default:
			break;

		}
		
		super.onPause();
	}
	
	/**
	 * CARGA DE LOS TEMPLATES - CONFIGURAMOS LOS TEMPLATE - CREAMOS TODOS LOS ELEMENTOS DEL LAYOUT, NO LES DAMOS VISIBILIDAD
	 * 
	 ***************************************************************************************/
	
	public static View CargarTemplate(ViewGroup container, int id_Template) {

		// Each builder also assigns the static Layout_Fondo and Layout_Youtube that
		// onActivityCreated uses; if a builder throws, the exception is swallowed and view keeps
		// its previous value.
		switch (id_Template) {

		case 4:
			try {
				view = Cargar_Template_SR1(container);
			} catch (Exception e) {
			}
			break;

		case 5:
			try {
				view = Cargar_Template_LobbyTouch(container);
			} catch (Exception e) {
			}
			break;
		case 7:
			try {
				view = Cargar_Template_Parques(container);
			} catch (Exception e) {
			}
			break;
		default:
			break;

		}

		return view;
	}

	// VARIABLES DEL LAYOUT
	static LinearLayout Layout_Fondo;
	
	
	// VARIABLES DEL LAYOUT 2 PLANTILLA LOBBY TOUCH
	static LinearLayout Layout_ContenedorYoutube;
	static CacheImageView image_CloseYoutube;
	
	/**
	 * Builds root, then Layout_Fondo, then the centred Layout_Youtube host, all filling the
	 * parent.
	 */
	public static View Cargar_Template_SR1(ViewGroup container) {

		Context context = container.getContext();

			LinearLayout Layout_root = new LinearLayout(context);
			LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			Layout_root.setLayoutParams(lp_Layout_root);
			// The empty listener makes the root clickable, so taps on it are consumed rather than
			// passed to views beneath the fragment.
			Layout_root.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});
					
					
					// LAYOUT PRINCIPAL
					Layout_Fondo = new LinearLayout(context);
					LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.MATCH_PARENT);
					Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
					Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
					Layout_Fondo.setGravity(Gravity.CENTER);
					
					// LAYOUT YOUTUBE
					Layout_Youtube = new RelativeLayout(context);
					RelativeLayout.LayoutParams lp_Layout_Youtube = new RelativeLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.MATCH_PARENT);
					Layout_Youtube.setLayoutParams(lp_Layout_Youtube);
					// onActivityCreated uses this id as the container for the child player
					// fragment, so the id must be set before that callback runs.
					Layout_Youtube.setId(Utils.getNumberId());
					Layout_Youtube.setGravity(Gravity.CENTER);
					
					// MONTAMOS EL LAYOUT DE YOUTUBE
					Layout_Fondo.addView(Layout_Youtube);
					
					
			Layout_root.addView(Layout_Fondo);

		return Layout_root;

	}
	
	/**
	 * Like the SR1 layout but on a black background, with a vertical container holding the close
	 * icon above the video host.
	 */
	public static View Cargar_Template_LobbyTouch(ViewGroup container) {

		Context context = container.getContext();

			LinearLayout Layout_root = new LinearLayout(context);
			LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			Layout_root.setLayoutParams(lp_Layout_root);
			Layout_root.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});
					
					
					// LAYOUT PRINCIPAL
					Layout_Fondo = new LinearLayout(context);
					LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.MATCH_PARENT);
					Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
					Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
					Layout_Fondo.setGravity(Gravity.CENTER);
					Layout_Fondo.setBackgroundColor(Color.BLACK);
					
					
					// LAYOUT CONTENEDOR YOUTUBE
					Layout_ContenedorYoutube = new LinearLayout(context);
					RelativeLayout.LayoutParams lp_Layout_ContenedorYoutube = new RelativeLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.MATCH_PARENT);
					Layout_ContenedorYoutube.setLayoutParams(lp_Layout_ContenedorYoutube);
					Layout_ContenedorYoutube.setOrientation(LinearLayout.VERTICAL);
					Layout_Fondo.addView(Layout_ContenedorYoutube);
					
					
					// IMAGEVIEW DE CLOSE
					int alto_ancho_close= (int) (Utils.getHeightDevice(context)*0.10);
					image_CloseYoutube = new CacheImageView(context);
					RelativeLayout.LayoutParams lp_Layout_CloseYoutube = new RelativeLayout.LayoutParams(
							alto_ancho_close,alto_ancho_close);
					lp_Layout_CloseYoutube.setMargins(alto_ancho_close/2, 0, alto_ancho_close/2, 0);
					
					image_CloseYoutube.setLayoutParams(lp_Layout_CloseYoutube);
					Layout_ContenedorYoutube.addView(image_CloseYoutube);
					
					
					// LAYOUT YOUTUBE
					Layout_Youtube = new RelativeLayout(context);
					RelativeLayout.LayoutParams lp_Layout_Youtube = new RelativeLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.MATCH_PARENT);
					Layout_Youtube.setLayoutParams(lp_Layout_Youtube);
					Layout_Youtube.setId(Utils.getNumberId());
					Layout_Youtube.setGravity(Gravity.CENTER);
					
					// MONTAMOS EL LAYOUT DE YOUTUBE
					Layout_ContenedorYoutube.addView(Layout_Youtube);
					
					
			Layout_root.addView(Layout_Fondo);

		return Layout_root;

	}

	
	/**
	 * Same structure as the SR1 layout: root, then Layout_Fondo, then the centred Layout_Youtube
	 * host.
	 */
	public static View Cargar_Template_Parques(ViewGroup container) {

		Context context = container.getContext();

			LinearLayout Layout_root = new LinearLayout(context);
			LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			Layout_root.setLayoutParams(lp_Layout_root);
			Layout_root.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});
					
					
					// LAYOUT PRINCIPAL
					Layout_Fondo = new LinearLayout(context);
					LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.MATCH_PARENT);
					Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
					Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
					Layout_Fondo.setGravity(Gravity.CENTER);
					
					// LAYOUT YOUTUBE
					Layout_Youtube = new RelativeLayout(context);
					RelativeLayout.LayoutParams lp_Layout_Youtube = new RelativeLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.MATCH_PARENT);
					Layout_Youtube.setLayoutParams(lp_Layout_Youtube);
					Layout_Youtube.setId(Utils.getNumberId());
					Layout_Youtube.setGravity(Gravity.CENTER);
					
					// MONTAMOS EL LAYOUT DE YOUTUBE
					Layout_Fondo.addView(Layout_Youtube);
					
					
			Layout_root.addView(Layout_Fondo);

		return Layout_root;

	}
	
	
	
	
	/**
	 * ONACTIVITY
	 * 
	 ***************************************************************************************/
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		Logger.debugSR1_Basic("YOUTUBE", "onactivitycreated");
		try {
		    
			
			Logger.debugSR1_Basic("YOUTUBE", "youTubePlayerSupportFragment es null0");
			/**
			 * API DE YOUTUBE
			 */
			
			try {

				// Only when Play Services reports SUCCESS is the player fragment added; otherwise
				// neither initialization callback fires and the host stays empty.
				int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context.getApplicationContext());
				
				if (status == ConnectionResult.SUCCESS) {
					
					
					FragmentManager fm = getChildFragmentManager();
					// An existing child player fragment in the host is reused as it is, and in
					// that branch initialize is not called again; only a message is logged.
					youTubePlayerSupportFragment = (YouTubePlayerSupportFragment) fm.findFragmentById(Layout_Youtube.getId());
					if (youTubePlayerSupportFragment == null) {
						youTubePlayerSupportFragment = YouTubePlayerSupportFragment.newInstance();
						// The transaction is only committed here; initialize is called on the new
						// instance a few lines below without waiting for the transaction to run.
						fm.beginTransaction().replace(Layout_Youtube.getId(), youTubePlayerSupportFragment).commit();
						

						// CARGAMOS EL ICONO DE CERRADO PARA EL TEMPLATE 2
						if (image_CloseYoutube!=null) {
							
							try {
								
								int alto_ancho_close= (int) (Utils.getHeightDevice(context)*0.10);
								// Loads the "CLOSE_ICON_VIDEO" template image into the close view
								// at the same square size the layout gave it.
								Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), image_CloseYoutube, 8, "CLOSE_ICON_VIDEO", 
										Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), alto_ancho_close, alto_ancho_close, 0, 0, 3);

								image_CloseYoutube.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View v) {
										backTabButtonAction();
									}
								});

							} catch (Exception e) {
								e.printStackTrace();
							}
								
							
						}
						
						youTubePlayerSupportFragment.initialize(mDeveloperKey, this);
					}else{
						Logger.debugSR1_Basic("YOUTUBE", "youTubePlayerSupportFragment no es null");
					}
			
				}
				
				

			} catch (Exception e) {
				
			}

			
		} catch (Exception e) {

		}
	}

		
	/**
	 * doInBackground does no work and returns true; onPostExecute runs on the UI thread and calls
	 * Cargar_Info_Template_SR1 for templates 4, 5 and 7 alike.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

		public CargandoInfoSegundoPlano() {
		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected void onPostExecute(Boolean resultado) {

			// Obtenemos el id template Plantilla SR1 = 4 , LobbyTouch = 5, Parques = 7 -----
			switch (id_Template) {

			case 4:
				try {
					Cargar_Info_Template_SR1();
				
				} catch (Exception e) {
				}
				break;

			case 5:
				try {

					Cargar_Info_Template_SR1();
		
				} catch (Exception e) {
				}
				
				break;
			case 7:
				try {
					Cargar_Info_Template_SR1();
				
				} catch (Exception e) {
				}
				
				break;
			default:
				break;

			}

		}

		// Codigo a Ejecutar e Segundo Plano
		@Override
		protected Boolean doInBackground(Integer... params) {

			return true;
		}

	}
	
	
	public static void Cargar_Info_Template_SR1() {
		
	}

	/**
	 * 
	 * METODOS DE YOUTUBE INICIALIZACION CALLBACKS DE YOUTUBE
	 **************************************************************************************/

	// Funciones de Callback enlazadas con el API de Youtube

	@Override
	public void onInitializationFailure(Provider provider,
			YouTubeInitializationResult result) {
		
		Logger.debugSR1_Basic("YOUTUBE", "ERROR AL CARGAR YOUTUBE 2");
		// Sin la app de YouTube el video se abre en Youtube_screen
		Intent intent = new Intent(context, Youtube_screen.class);
		intent.putExtra("video", id_Video);
		context.startActivity(intent);
	}

	@Override
	public void onInitializationSuccess(Provider provider,	YouTubePlayer player, boolean wasRestored) {
		Logger.debugSR1_Basic("YOUTUBE", "onInitializationSuccess");
		// A fresh start loads the video by its extracted id, and the state listener's onLoaded
		// then plays it; a restored player only resumes with play().
		player_static = player;

		player_static.setPlaybackEventListener(listener1);
		player_static.setPlayerStateChangeListener(listener2);
		player_static.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);

		if (!wasRestored) {
			player_static.loadVideo(Utils.getYoutubeVideoId(id_Video));
		}else{
			try {
				player_static.play();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	
	/**
	 * Alternative initialization listener with the same setup as onInitializationSuccess, except
	 * that on a fresh start it cues the video with cueVideo instead of loading it.
	 */
	private class ThumbnailListener implements YouTubePlayer.OnInitializedListener {

        

        @Override
        public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
         player_static=youTubePlayer;
          
         player_static.setPlaybackEventListener(listener1);
      		player_static.setPlayerStateChangeListener(listener2);
      		player_static.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);

      		if (!wasRestored) {
      			player_static.cueVideo(Utils.getYoutubeVideoId(id_Video));
      		}
        }

        @Override
        public void onInitializationFailure(YouTubePlayer.Provider provider,
                YouTubeInitializationResult reason) {
        	// Unlike the fragment's own failure handler, this one only logs and does not open
        	// Youtube_screen.
        	Logger.debugSR1_Basic("YOUTUBE", "ERROR AL CARGAR YOUTUBE 2");

        }
    }
	
}
