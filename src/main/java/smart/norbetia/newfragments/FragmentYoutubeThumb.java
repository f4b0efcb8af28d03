/*
 * Shows a YouTube video chosen by the last navigation entry inside a layout picked by the
 * establishment template. onCreateView reads the template id, builds the view tree through
 * CargarTemplate and reads the "id_Video" parameter. onActivityCreated then fills Layout_Youtube
 * with a thumbnail and a player view, so it depends on onCreateView having set context and
 * Layout_Youtube first. Player callbacks store the player in the static player_static, cue the
 * video, start it once loaded and navigate back when it ends. onDestroy releases the player and
 * drops the static view references.
 */
package smart.norbetia.newfragments;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;

import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.templates.TemplateType;

public class FragmentYoutubeThumb extends Fragment implements TabButtonControl, FragmentControl, YouTubePlayer.OnInitializedListener {

    /**
     * Holds the root built by CargarTemplate; onCreateView's local of the same name gets this same
     * object back, and onDestroy releases and clears this static copy.
     */
    static View view = null;
    /**
     * Template id read in onCreateView; CargarTemplate, onPause and the background task's
     * onPostExecute switch on it, handling only 4, 5 and 7.
     */
    static int id_Template = 0;
    /**
     * Raw "id_Video" navigation parameter; it always passes through Utils.getYoutubeVideoId before
     * reaching the thumbnail loader or cueVideo.
     */
    public static String id_Video;

    /**
     * Set as a side effect of the template builders; onActivityCreated adds the thumbnail and
     * player views to Layout_Youtube, so a builder must have run first.
     */
    static LinearLayout Layout_Fondo = null;
    static RelativeLayout Layout_Youtube = null; //YOUTUBE AREA


    /**
     * Shared player handle, set by onInitializationSuccess and read by the state listener's
     * onLoaded and the thumbnail click; onDestroy releases and nulls it.
     */
    public static YouTubePlayer player_static = null;
    /**
     * Listeners that onInitializationSuccess installs on the player.
     */
    MHPlayerStateChangeListener listener2 = new MHPlayerStateChangeListener();
    MHPlaybackEventListener listener1 = new MHPlaybackEventListener();
    ThumbnailListener thumbListner = null;
    public static YouTubePlayerSupportFragment youTubePlayerSupportFragment = null;

    /**
     * Taken from the container in onCreateView and used by onActivityCreated to build views and to
     * check Play services.
     */
    Context context = null;


    @Override
    public void onDestroy() {
        // The player is released in its own try so a failure there still lets the drawable cleanup
        // and static resets below run; clearing the statics stops them holding the old view tree
        // after the fragment is gone.
        super.onDestroy();

        try {
            Logger.debugSR1_Basic("YOUTUBE","DESTROY FRAGMENT YOUTUBE");

            try {
                if (player_static!=null) {
                    Logger.debugSR1_Basic("YOUTUBE","LIBERA player_static");
                    player_static.release();
                    // Nulled after release so the thumbnail click handler's null check skips
                    // cueing on a released player.
                    player_static = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            //PINTADOS
            FuncionesMemory.nullViewDrawablesRecursive(view);

            //FUNCIONES LIBERACION
            FuncionesMemory.unbindDrawables(view);

            //LIBERAR GENERAL
            Layout_Fondo = null;
            view = null;

            System.gc();
        } catch (Exception e) {
        }
    }


    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        Logger.debugSR1_Basic("YOUTUBE","oncreate");

        //LEE TEMPLATE ESTABLECIMIENTO
        FragmentYoutubeThumb.id_Template = TemplateType.getTemplateEstablishment();

        //CARGAR TEMPLATE DE ESTE FRAGMENT
        View view = FragmentYoutubeThumb.CargarTemplate(container, id_Template);

        // Must be set here because onActivityCreated, which runs after this method, builds its
        // views with it.
        context = container.getContext();

        //COMPLETAR NAVEGACION TEMPLATE
        NavegacionMenuManager.setBackTabNuevoManager();

        //OBTIENE PARAMETRO
        FragmentYoutubeThumb.id_Video = "";
        try {

            if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
                // Only when a navigation entry exists is the id read and the background task
                // started; an exception while reading is printed and the view is still returned.
                FragmentYoutubeThumb.id_Video = Almacen_Navegacion.Obtener_Ultimo_Elemento().Obtener_Parametro("id_Video");
                //Cargar pantalla
                new CargandoInfoSegundoPlano().execute();
            }

        } catch (Exception e) {

            e.printStackTrace();
        }


        return view;
    }


    @Override
    public void backTabButtonAction() {

        try {
            // Pops the navigation stack and shows the top bar again; onVideoEnded also calls this,
            // so a finished video leaves the screen the same way the back button does.
            Almacen_Navegacion.Back_Navegation_View();
            Gestion_Nav_Bar.Mostrar_Ocultar_Barra_Superior(true);
        } catch (Exception exception) {
        }

    }

    @Override
    public void nextTabButtonAction() {


    }

    @Override
    public void optionTabButtonAction(String ventana, int orden) {


    }


    @Override
    public void onResume() {
        Logger.debugSR1_Basic("YOUTUBE","onresume");
        // Full sensor rotation is allowed while the video screen is visible; onPause restores the
        // orientation the template expects.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        super.onResume();
    }

    @Override
    public void onPause() {

        // Templates 4 and 7 go back to portrait and 5 to landscape; any other id leaves the
        // requested orientation as it is.
        switch (FragmentYoutubeThumb.id_Template) {
            case 4: //SR1
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case 5: //LOBBY
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case 7:
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
        }
        super.onPause();
    }

    //CARGA TEMPLATE
    public static View CargarTemplate(ViewGroup container, int id_template) {

        // Ids 4 and 5 both use the SR1 builder and 7 uses the Parques builder; any other id leaves
        // the static view unchanged and returns it, and builder exceptions are swallowed the same
        // way.
        switch (id_template) {
            case 4: //SR1
                try {
                    view = Cargar_Template_SR1(container);
                } catch (Exception e) {
                }
                break;

            case 5: //LOBBY
                try {
                    view = Cargar_Template_SR1(container);


                } catch (Exception e) {
                }
                break;

            case 7: //PARQUES
                try {
                    view = Cargar_Template_Parques(container);
                } catch (Exception e) {
                }
                break;


        }

        return view;
    }

    /**
     * Builds root LinearLayout, then centered vertical Layout_Fondo, then Layout_Youtube, all
     * match_parent, and stores the two inner layouts in the static fields. The empty click
     * listener on the root makes it consume taps.
     */
    public static View Cargar_Template_SR1(ViewGroup container) {
        Context context = container.getContext();

        LinearLayout Layout_root = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_root.setLayoutParams(lp_Layout_root);
        Layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        Layout_Fondo = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
        Layout_Fondo.setGravity(Gravity.CENTER);


        Layout_Youtube = new RelativeLayout(context);
        RelativeLayout.LayoutParams lp_Layout_Youtube = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        Layout_Youtube.setLayoutParams(lp_Layout_Youtube);
        Layout_Youtube.setId(Utils.getNumberId());
        Layout_Youtube.setGravity(Gravity.CENTER);
        Layout_Fondo.addView(Layout_Youtube);


        Layout_root.addView(Layout_Fondo);
        return Layout_root;
    }


    /**
     * Builds the same three-level tree as Cargar_Template_SR1 and likewise assigns Layout_Fondo
     * and Layout_Youtube.
     */
    public static View Cargar_Template_Parques(ViewGroup container) {
        Context context = container.getContext();

        LinearLayout Layout_root = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_root.setLayoutParams(lp_Layout_root);
        Layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        Layout_Fondo = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
        Layout_Fondo.setGravity(Gravity.CENTER);


        Layout_Youtube = new RelativeLayout(context);
        RelativeLayout.LayoutParams lp_Layout_Youtube = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        Layout_Youtube.setLayoutParams(lp_Layout_Youtube);
        Layout_Youtube.setId(Utils.getNumberId());
        Layout_Youtube.setGravity(Gravity.CENTER);
        Layout_Fondo.addView(Layout_Youtube);


        Layout_root.addView(Layout_Fondo);
        return Layout_root;
    }


    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Logger.debugSR1_Basic("YOUTUBE","onactivitycreated");

        try {

            Logger.debugSR1_Basic("YOUTUBE","youTubePlayerSupportFragment es null0");

            // Views are added only when Play services report SUCCESS; any other status leaves
            // Layout_Youtube empty.
            int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context.getApplicationContext());
            if (status == ConnectionResult.SUCCESS) {

                //MODO INICIAL EN IMAGEN
                YouTubeThumbnailView thumb = new YouTubeThumbnailView(context);
                // The thumbnail is added first and the player view second, so in this
                // RelativeLayout the player is drawn above the thumbnail.
                Layout_Youtube.addView(thumb);
                // The thumbnail and the player both use Utils.getYoutubeVideoId(id_Video).
                thumb.initialize(mDeveloperKey, new ThumbnailListenerThumbnail(Utils.getYoutubeVideoId(id_Video)));

                //MODO REPRODUCTOR
                player_static = null;
                // With player_static cleared just above, thumbnail taps do nothing until this
                // player view's initialization succeeds.
                YouTubePlayerView playerView = new YouTubePlayerView(context);
                playerView.setBackgroundColor(Color.RED);
                Layout_Youtube.addView(playerView);
                // Passing this routes the result to onInitializationSuccess or
                // onInitializationFailure below.
                playerView.initialize(mDeveloperKey, this);
            }


        } catch (Exception e) {
        }


    }

    public static void Cargar_Info_Template_SR1() {

    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        // Failure only logs; player_static stays null, so thumbnail taps are ignored.
        Logger.debugSR1_Basic("YOUTUBE","ERROR AL CARGAR YOUTUBE 2");
    }


    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        Logger.debugSR1_Basic("YOUTUBE","onInitializationSuccess2");
        this.player_static = player;

        this.player_static.setPlaybackEventListener(this.listener1);
        this.player_static.setPlayerStateChangeListener(this.listener2);
        player_static.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);

        // A fresh player cues the video; a restored one keeps its state. cueVideo loads without
        // playing, and listener2's onLoaded then calls play, so the video starts on its own once
        // loaded.
        if (!wasRestored) {
            player_static.cueVideo(Utils.getYoutubeVideoId(FragmentYoutubeThumb.id_Video));
        }
    }

    /**
     * doInBackground does no work, so this task only defers onPostExecute, which runs on the UI
     * thread after onCreateView has returned.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        public CargandoInfoSegundoPlano() {
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(final Boolean success) {

            // Templates 4, 5 and 7 all call the same loader; any other id does nothing.
            switch (FragmentYoutubeThumb.id_Template) {
                case 4: //SR1
                    try {
                        FragmentYoutubeThumb.Cargar_Info_Template_SR1();
                    } catch (Exception e) {
                    }
                    break;

                case 5: //LOBBY
                    try {
                        FragmentYoutubeThumb.Cargar_Info_Template_SR1();
                    } catch (Exception e) {
                    }
                    break;

                case 7: //PARQUES
                    try {
                        FragmentYoutubeThumb.Cargar_Info_Template_SR1();
                    } catch (Exception e) {
                    }
                    break;

            }


        }

        @Override
        protected Boolean doInBackground(Integer... numbers) {


            return true;
        }
    }

    /**
     * Alternative player-init listener: it stores the player with fresh listener instances and a
     * default style but cues nothing.
     */
    private class ThumbnailListener implements YouTubePlayer.OnInitializedListener {

        String videoID = "";

        public ThumbnailListener(String idVideo) {
            this.videoID = idVideo;
        }

        @Override
        public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
            Logger.debugSR1_Basic("YOUTUBE","ERROR AL CARGAR YOUTUBE 2");
        }


        @Override
        public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
            Logger.debugSR1_Basic("YOUTUBE","onInitializationSuccess1");
            FragmentYoutubeThumb.player_static = player;

            FragmentYoutubeThumb.player_static.setPlaybackEventListener(new MHPlaybackEventListener());
            FragmentYoutubeThumb.player_static.setPlayerStateChangeListener(new MHPlayerStateChangeListener());
            player_static.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);


        }


    }

    /**
     * Drives playback flow: starts the player on each load and leaves the screen at the end of a
     * video.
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

            // Runs after every load, including a cue from a thumbnail tap, so any cued video plays
            // without a further tap.
            player_static.play();
            Logger.debugSR1_Basic("YOUTUBE","onLoaded");

        }

        @Override
        public void onLoading() {
            Logger.debugSR1_Basic("YOUTUBE","onLoading");


        }

        @Override
        public void onVideoEnded() {
            // Video end triggers the same back navigation as the tab's back button.
            FragmentYoutubeThumb.this.backTabButtonAction();

        }

        @Override
        public void onVideoStarted() {
            Logger.debugSR1_Basic("YOUTUBE","onVideoStarted ");
        }
    }


    /**
     * Playback events are only logged.
     */
    private class MHPlaybackEventListener implements YouTubePlayer.PlaybackEventListener {

        @Override
        public void onBuffering(boolean arg0) {
            Logger.debugSR1_Basic("YOUTUBE","MHPlaybackEventListener onBuffering video");
        }

        @Override
        public void onPaused() {
            Logger.debugSR1_Basic("YOUTUBE","MHPlaybackEventListener onpaused video");
        }

        @Override
        public void onPlaying() {
            Logger.debugSR1_Basic("YOUTUBE","MHPlaybackEventListener onplaying video");
        }

        @Override
        public void onSeekTo(int arg0) {
            Logger.debugSR1_Basic("YOUTUBE","MHPlaybackEventListener onseekto video");
        }

        @Override
        public void onStopped() {
            Logger.debugSR1_Basic("YOUTUBE","MHPlaybackEventListener onstopped video");
        }

    }


    /**
     * Loads the thumbnail for the given id. Tapping it cues that id on the shared player, if one
     * has initialized.
     */
    private class ThumbnailListenerThumbnail implements YouTubeThumbnailView.OnInitializedListener {

        String videoID = "";

        public ThumbnailListenerThumbnail(String vidId) {
            videoID = vidId;
        }

        @Override
        public void onInitializationFailure(YouTubeThumbnailView arg0, YouTubeInitializationResult arg1) {
        }

        @Override
        public void onInitializationSuccess(YouTubeThumbnailView view, YouTubeThumbnailLoader loader) {

            // The loader shows the thumbnail for videoID; a tap cues that same id, and the state
            // listener's onLoaded then plays it.
            loader.setVideo(videoID);
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Taps before the player has initialized, or after onDestroy has released it,
                    // are ignored.
                    if (player_static != null) {
                        player_static.cueVideo(videoID);
                    }

                }
            });
        }
    }

    /**
     * Passed as the developer key to both the thumbnail and player initialize calls in
     * onActivityCreated.
     */
    public String mDeveloperKey = "YOUR_YOUTUBE_API_KEY";


}
