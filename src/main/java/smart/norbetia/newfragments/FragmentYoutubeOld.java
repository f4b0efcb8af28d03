/*
 * Shows one YouTube video inside a screen whose layout depends on the establishment's template id.
 * onCreateView builds the view tree through CargarTemplate and reads the video id from the last
 * navigation element. It then calls pintaVideo, which puts a YouTubePlayerSupportFragment into the
 * Layout_Youtube container and initializes it with this fragment as listener.
 * onInitializationSuccess keeps the player in the static player_static, attaches the listeners and
 * cues the video; onLoaded starts playback, and onVideoEnded navigates back. The views, player and
 * ids are static fields shared by every instance; onDestroy releases the player and clears the
 * views.
 */
package smart.norbetia.newfragments;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.templates.TemplateType;

/**
 * Acts as tab-button receiver, fragment control and player-initialization listener; the last role
 * is what pintaVideo relies on when it passes this to initialize.
 */
public class FragmentYoutubeOld extends Fragment implements TabButtonControl, FragmentControl, YouTubePlayer.OnInitializedListener{


	//VARIABLE DE LA CLASE
	public static YouTubePlayerSupportFragment youTubePlayerSupportFragment;
	
	/**
	 * Both listeners are created in onCreateView before pintaVideo runs, so they already exist
	 * when onInitializationSuccess attaches them to the player.
	 */
	MHPlaybackEventListener listener1;
	MHPlayerStateChangeListener listener2;

	ThumbnailListener thumbListner;
	/**
	 * Passed as the developer key to YouTubePlayerSupportFragment.initialize in pintaVideo.
	 */
	public String mDeveloperKey =  "YOUR_YOUTUBE_API_KEY"; 
	/**
	 * Set from the container in onCreateView; pintaVideo uses its application context for the Play
	 * Services check, so pintaVideo must run after this is assigned.
	 */
	Context context;
	
	//CAMPOS
	
	static LinearLayout Layout_Fondo;	
	
	/**
	 * Its generated id is the container id for the child player fragment, so CargarTemplate must
	 * build it before pintaVideo; for a template other than 4, 5 or 7 it keeps whatever an earlier
	 * call left.
	 */
	static RelativeLayout Layout_Youtube;
	
	//SERVIRAN PARA FORZAR LA LIBERACION DE MEMORIA FINAL DE DESTROY FRAGMENT
	public static YouTubePlayer player_static;
	
	/**
	 * Reset to "" on each onCreateView, then filled from the "id_Video" navigation parameter and
	 * passed through Utils.getYoutubeVideoId before cueing.
	 */
	public static String id_Video;

	@Override
	public void onDestroy() {		
		super.onDestroy();
		try{
			Logger.debugSR1_Basic("YOUTUBE", "DESTROY FRAGMENT YOUTUBE");
					
			// The inner try lets the drawable cleanup below still run when release or logging
			// throws.
			try{
			        if(player_static != null)
					{
						Logger.debugSR1_Basic("YOUTUBE","LIBERA player_static");
						player_static.release();
						player_static = null;
					}
			        
				}catch (Exception e) {e.printStackTrace();}
				
				//PARA FORZAR ELIMINACION DE ICONOS DE LA MEMORIA
				FuncionesMemory.nullViewDrawablesRecursive(view);
				// Drawables are unbound before the static references are dropped; the next
				// onCreateView builds a fresh tree.
				FuncionesMemory.unbindDrawables(view);
				Layout_Fondo = null;
				view = null;
				System.gc();
									
		}catch (Exception e) {} //TODOS LOS ERRORES DEL DESTROY LOS DEJAMOS QUIETOS
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onSaveInstanceState(savedInstanceState);
		
		Logger.debugSR1_Basic("YOUTUBE", "oncreate");
		
		// The template id chooses the layout, the onPostExecute branch and the orientation set in
		// onPause.
		id_Template=TemplateType.getTemplateEstablishment();
		
		// CargarTemplate also assigns the static view; for an unhandled template it returns the
		// static view unchanged, possibly null.
		view = CargarTemplate(container, id_Template);	
		
		// Requires a non-null container, otherwise this throws before any player setup.
		context = container.getContext();
		
		NavegacionMenuManager.setBackTabNuevoManager();

		// Cleared first so that, without a navigation element, an empty id is cued rather than the
		// previous video.
		id_Video = "";
		
		try{
			if(Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null)
			{
				id_Video = Almacen_Navegacion.Obtener_Ultimo_Elemento().Obtener_Parametro("id_Video");					
				// The task only starts when a navigation element exists.
				new CargandoInfoSegundoPlano().execute();
			}
		}catch (Exception e) {
			 e.printStackTrace();	
		}		
		
		
		listener1 = new MHPlaybackEventListener();
		listener2 = new MHPlayerStateChangeListener();
		
		// Runs after the listeners are created, because the initialization callback attaches
		// listener1 and listener2.
		pintaVideo();
				
		return view;
	}

	/**
	 * doInBackground does no work and returns true; onPostExecute then runs on the UI thread and
	 * dispatches on the template id.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean>
	{
		public CargandoInfoSegundoPlano() {	}
		
		@Override
		protected void onPreExecute()
		{							
		
		}
	 
		@Override
		protected Boolean doInBackground(Integer... params) 
		{			
			return true;
		}
	 
		@Override
		protected void onPostExecute(Boolean correcto)
		{						
	
			// Templates 4, 5 and 7 share the same call; each is wrapped so that an exception does
			// not escape the UI callback.
			switch(id_Template)
			{
				case 4:
					try{
						Cargar_Info_Template_SR1();
					}catch (Exception e) {
					}
				break;
				
				case 5:
					try{
						Cargar_Info_Template_SR1();
					}catch (Exception e) {
					}
				break;
					
				case 7:
					try{
						Cargar_Info_Template_SR1();
					}catch (Exception e) {
					}
				break;
				
				default:
				break;
			}
			
		}
	}
	
	
	/**
	 * Static, so every instance shares the last built tree until onDestroy nulls it.
	 */
	static View view = null;
	static int id_Template = 0;
	
	
	//BOTON BACK TAB
	@Override
	public void backTabButtonAction() 
	{
		// Pops the navigation stack and shows the top bar again; onVideoEnded reuses this, so a
		// finished video acts like the back button.
		try{
			Almacen_Navegacion.Back_Navegation_View();
			Gestion_Nav_Bar.Mostrar_Ocultar_Barra_Superior(true);
		}catch (Exception e) {}	
		
	}
	//BOTON NEXT TAB
	@Override
	public void nextTabButtonAction() 
	{
		
	}


	@Override
	public void optionTabButtonAction(String identificador, int option) {
		
	}
	
	
	@Override
	public void onResume()
	{
		Logger.debugSR1_Basic("YOUTUBE", "onresume");

		// Allows any orientation while the video is visible; onPause picks the orientation per
		// template.
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);	
		super.onResume();		
	}
	@Override
	public void onPause() 
	{
			// Template 4 and 7 go back to portrait, 5 to landscape, and any other id leaves the
			// orientation as it is.
			switch(id_Template)
			{
				case 4:
					getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);	
				break;
				
				case 5:
					getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);	
				break;
					
				case 7:
					getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				break;
				
				default:
				break;
			}
			
		
		super.onResume();
	}
	






	//CARGAR TEMPLATES DE FORMA SEPARADA PARA PODER GESTIONAR MAS FACIL

	
	public static View CargarTemplate(ViewGroup container, int id_Template)
	{
		
		// Templates 4 and 5 build the SR1 tree and 7 the parks tree; the two trees are identical,
		// and an exception leaves the static view as it was.
		switch(id_Template)
		{
			case 4:
				try{
					view = Cargar_Template_SR1(container);
				}catch (Exception e) {}
			break;
 
			
			case 5:
				try{
					view = Cargar_Template_SR1(container);
				}catch (Exception e) {}
			break;
				
			case 7:
				try{
					view = Cargar_Template_Parques(container);
				}catch (Exception e) {}
			break;
			
			default:
			break;
		}
		
		
		return view;
	
	}
	
	
	
	
	
	//1_******************************************************TEMPLATE SR1 ****************************************************************
	

	
	
		public static View Cargar_Template_SR1(ViewGroup container)
		{
				// Both template builders create a root, a vertical centered Layout_Fondo and a
				// Layout_Youtube inside it, and overwrite the static layout fields.
				Context context = container.getContext();
			
				LinearLayout Layout_root = new LinearLayout(context);
				LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				Layout_root.setLayoutParams(lp_Layout_root);
				// Setting a click listener makes the root clickable, so taps on empty space are
				// consumed here rather than reaching views underneath.
				Layout_root.setOnClickListener(new View.OnClickListener() 
				{
					@Override
					public void onClick(View v)
					{
					
					}
				});	

				// /////////////////FONDO CABECERA
				
				Layout_Fondo = new LinearLayout(context);
				LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
				Layout_Fondo.setLayoutParams(lp_Layout_Fondo);				
				Layout_Fondo.setGravity(Gravity.CENTER);
				
				//////////////VIDEO YOUTUBE//////////////////
				
				
				Layout_Youtube = new RelativeLayout(context);
				RelativeLayout.LayoutParams lp_Layout_Youtube = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);				
				Layout_Youtube.setLayoutParams(lp_Layout_Youtube);
				// A unique generated id is needed because the child fragment manager locates and
				// replaces the player fragment by this container id.
				Layout_Youtube.setId(smart.norbetia.lib.Utils.getNumberId());
				Layout_Youtube.setGravity(Gravity.CENTER);
				Layout_Fondo.addView(Layout_Youtube);
				
				
				Layout_root.addView(Layout_Fondo);					
				
								
				return Layout_root;
				
		}	
		
		
		/**
		 * Same tree as Cargar_Template_SR1, kept separate so the parks template can change on its
		 * own.
		 */
		public static View Cargar_Template_Parques(ViewGroup container)
		{
				Context context = container.getContext();
			
				LinearLayout Layout_root = new LinearLayout(context);
				LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				Layout_root.setLayoutParams(lp_Layout_root);
				Layout_root.setOnClickListener(new View.OnClickListener() 
				{
					@Override
					public void onClick(View v)
					{
					
					}
				});	

				// /////////////////FONDO CABECERA
				
				Layout_Fondo = new LinearLayout(context);
				LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
				Layout_Fondo.setLayoutParams(lp_Layout_Fondo);				
				Layout_Fondo.setGravity(Gravity.CENTER);
				
				//////////////VIDEO YOUTUBE//////////////////
				
				
				Layout_Youtube = new RelativeLayout(context);
				RelativeLayout.LayoutParams lp_Layout_Youtube = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);				
				Layout_Youtube.setLayoutParams(lp_Layout_Youtube);
				Layout_Youtube.setId(smart.norbetia.lib.Utils.getNumberId());
				Layout_Youtube.setGravity(Gravity.CENTER);
				Layout_Fondo.addView(Layout_Youtube);
				
				
				Layout_root.addView(Layout_Fondo);					
				
								
				return Layout_root;
				
		}	
		
		
		//Prepara el video si Google Play Services esta disponible en el dispositivo
		public void pintaVideo(){
			Logger.debugSR1_Basic("YOUTUBE", "onactivitycreated");		
						
			try{
					Logger.debugSR1_Basic("YOUTUBE", "youTubePlayerSupportFragment es null0");
					
					
					// The player is only set up when Play Services reports SUCCESS; with any other
					// status the container stays empty and nothing is logged.
					int status = GooglePlayServicesUtil
							.isGooglePlayServicesAvailable(context.getApplicationContext());

					if (status == ConnectionResult.SUCCESS) {
						
				        FragmentManager fm = getChildFragmentManager();
						// An existing player fragment in the container is reused and not
						// initialized again, so no second player is added.
						youTubePlayerSupportFragment = ((YouTubePlayerSupportFragment) fm.findFragmentById(Layout_Youtube.getId()));
						
						if(youTubePlayerSupportFragment == null)
						{
							youTubePlayerSupportFragment = YouTubePlayerSupportFragment.newInstance();
							// commit is asynchronous; initialize is called on the new instance
							// right after the transaction is queued.
							fm.beginTransaction().replace(Layout_Youtube.getId(), youTubePlayerSupportFragment).commit();																
							youTubePlayerSupportFragment.initialize(mDeveloperKey, this);
							
						}else{
							Logger.debugSR1_Basic("YOUTUBE", "youTubePlayerSupportFragment no es null");
						}
						
					}
			}catch (Exception e) {}	
		}


		/**
		 * Called from CargandoInfoSegundoPlano.onPostExecute for templates 4, 5 and 7.
		 */
		public static void Cargar_Info_Template_SR1(){

			
			
			
		}
		
		
	

		
		////////////////////////PREPARA VIDEO////////////
		
		
		@Override
		public void onInitializationFailure(YouTubePlayer.Provider provider,
				YouTubeInitializationResult error) {
			// Failure is only logged; player_static stays null, so onDestroy skips release and
			// onLoaded is never reached.
			Logger.debugSR1_Basic("YOUTUBE", "ERROR AL CARGAR YOUTUBE 2");
			
			
		}

		@Override
		public void onInitializationSuccess(YouTubePlayer.Provider provider,
				YouTubePlayer player, boolean wasRestored) 
		{
					
			// Kept in the static field so that onDestroy can release it and onLoaded can start
			// playback.
			player_static = player;
			
			player_static.setPlaybackEventListener(listener1);
			player_static.setPlayerStateChangeListener(listener2);

			player_static.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);

			// When wasRestored is true the player brings back its own state, so the video is not
			// cued again; otherwise cueVideo loads it without playing, and onLoaded then calls
			// play.
			if (!wasRestored) 
			{
			
				player_static.cueVideo(Utils.getYoutubeVideoId(id_Video));

			} 
		}
		//LISTENERS////////////////////////////////////////////////////////////////////////

		private class  MHPlaybackEventListener implements YouTubePlayer.PlaybackEventListener {


			/**
			 * The playback callbacks only log.
			 */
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
			public void onSeekTo(int arg0) {
				 Logger.debugSR1_Basic("YOUTUBE", "MHPlaybackEventListener onseekto video");
			}

			@Override
			public void onStopped() {
				 Logger.debugSR1_Basic("YOUTUBE", "MHPlaybackEventListener onstopped video");
			}

		}

		/**
		 * Drives autoplay and the return navigation from the player's state changes.
		 */
		private class MHPlayerStateChangeListener implements YouTubePlayer.PlayerStateChangeListener {

			@Override
			public void onAdStarted() {
				
			}

			@Override
			public void onError(YouTubePlayer.ErrorReason arg0) {
			}

			@Override
			public void onLoaded(String arg0) {
				// Starts playback as soon as the cued video has loaded, which turns cueVideo into
				// autoplay.
				player_static.play();
				 Logger.debugSR1_Basic("YOUTUBE", "onLoaded");
			}

			@Override
			public void onLoading() {
				 Logger.debugSR1_Basic("YOUTUBE", "onLoading");
			}

			@Override
			public void onVideoEnded() {
				backTabButtonAction() ;
			}

			@Override
			public void onVideoStarted() {
				
				 Logger.debugSR1_Basic("YOUTUBE", "onVideoStarted ");
			}

		}
		
		/**
		 * Mirrors the fragment's own initialization callbacks and writes the same static
		 * player_static, so whichever success callback runs last owns the player.
		 */
		private class ThumbnailListener implements YouTubePlayer.OnInitializedListener {

			@Override
			public void onInitializationFailure(YouTubePlayer.Provider provider,
					YouTubeInitializationResult error) {
				Logger.debugSR1_Basic("YOUTUBE", "ERROR AL CARGAR YOUTUBE 2");
			}

			@Override
			public void onInitializationSuccess(YouTubePlayer.Provider provider,
					YouTubePlayer player, boolean wasRestored) 
			{
				player_static = player;
				
				player_static.setPlaybackEventListener(listener1);
				player_static.setPlayerStateChangeListener(listener2);

				player_static.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);

				if (!wasRestored) 
				{
					player_static.cueVideo(Utils.getYoutubeVideoId(id_Video));
				}
			}

		}
		
}
