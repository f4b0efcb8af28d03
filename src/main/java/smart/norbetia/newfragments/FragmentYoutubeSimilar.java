/*
 * Shows a YouTube video inside a fragment. onCreateView builds a nested layout for template 4, 5
 * or 7 and reads the video reference from the last navigation element. onActivityCreated then
 * swaps a PlayerYouTubeFrag child into the inner RelativeLayout, but only if Google Play services
 * report success. The player, its listeners, the video reference and the layouts live in static
 * fields, which is how the nested player fragment's initialization callback reaches them. Once a
 * cued video loads, the state listener starts playback, and when it ends it navigates back.
 * onPause sets an orientation per template, and onDestroy releases the player and clears the view
 * tree.
 */
package smart.norbetia.newfragments;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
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
     * Implements the tab button callbacks so the surrounding navigation can forward button
     * presses; only the back action does anything here.
     */
    public class FragmentYoutubeSimilar extends Fragment implements TabButtonControl, FragmentControl
    {
       /**
        * Vertical wrapper around the player container; rebuilt by each template builder and set to
        * null in onDestroy.
        */
       static LinearLayout Layout_Fondo;
        /**
         * Player container whose generated id is the target of the child fragment transaction;
         * reassigned every time a template is built.
         */
        static RelativeLayout Layout_Youtube;
       /**
        * Root returned by CargarTemplate; for an unmatched template id that method returns
        * whatever this still holds, which is null after onDestroy.
        */
       static View view = null;
       /**
        * Read once per onCreateView; it selects the layout, the orientation set in onPause and the
        * branch taken in the task's post-execute step.
        */
       static  int id_Template = 0;

        /**
         * Raw video reference from the navigation parameter "id_Video"; reset to empty on each
         * onCreateView, so it stays empty when there is no navigation element.
         */
        public static String id_Video;
        public static YouTubePlayerSupportFragment youTubePlayerSupportFragment;

        /**
         * Created in onCreateView and attached to the player only when initialization succeeds;
         * both are inner classes, so they act on this fragment instance.
         */
        static MHPlaybackEventListener listener1;
        static MHPlayerStateChangeListener listener2;
        /**
         * The one shared player: set by the initialization callback, used by the cue step and
         * onLoaded, and released and nulled in onDestroy.
         */
        public static YouTubePlayer player_static;
        /**
         * Key passed to initialize in PlayerYouTubeFrag.init.
         */
        public static String mDeveloperKey = "YOUR_YOUTUBE_API_KEY";
        ThumbnailListener thumbListner;
        Context context;

        public void onDestroy()
        {
            super.onDestroy();

            try
            {
                Logger.debugSR1_Basic("YOUTUBE","DESTROY FRAGMENT YOUTUBE");

                // Kept in its own try so that a failing release still lets the drawable cleanup
                // below run.
                try
                    {
                        if(player_static!=null)
                        {
                            Logger.debugSR1_Basic("YOUTUBE","LIBERA player_static");
                            player_static.release();
                            player_static=null;
                        }

                    }
                    catch (Exception e1)
                    {
                        e1.printStackTrace();
                    }

                // Walks the static root to drop and unbind its drawables, then clears the static
                // references so the old view tree is no longer held by the class.
                FuncionesMemory.nullViewDrawablesRecursive(view);
                FuncionesMemory.unbindDrawables(view);

                Layout_Fondo = null;
                view = null;
                System.gc();
            }
            catch(Exception e){}
        }

        /**
         * Requires a non-null container: container.getContext() runs outside any try, and the
         * context it stores is needed later in onActivityCreated.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
        {
            super.onSaveInstanceState(savedInstanceState);
            Logger.debugSR1_Basic("YOUTUBE", "oncreate");

            id_Template = TemplateType.getTemplateEstablishment();

            // Holds the same object that CargarTemplate stored in the static view field when the
            // template id matched.
            View view=CargarTemplate(container,id_Template);

            context = container.getContext();

            NavegacionMenuManager.setBackTabNuevoManager();

            id_Video="";

            try
                {
                    // Without a navigation element the video reference stays empty and the
                    // background task is not started.
                    if(Almacen_Navegacion.Obtener_Ultimo_Elemento() !=null)
                    {
                        id_Video = Almacen_Navegacion.Obtener_Ultimo_Elemento().Obtener_Parametro("id_Video");

                        // The background step only returns true; onPostExecute then runs on the
                        // main thread and dispatches on id_Template.
                        new CargandoInfoSegundoPlano().execute();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }


            // These exist before the player callback can fire, because initialization only starts
            // in onActivityCreated, which runs after this method.
            listener1 = new MHPlaybackEventListener();
            listener2 = new MHPlayerStateChangeListener();

            return view;
        }




        /*
            * Vuelve a la vista anterior y muestra la barra superior.
            */
        @Override
        public void backTabButtonAction()
        {
            // Pops the current navigation view, then shows the top bar again; any exception is
            // swallowed, so a failed pop leaves the bar as it was.
            try
            {
                Almacen_Navegacion.Back_Navegation_View();

                Gestion_Nav_Bar.Mostrar_Ocultar_Barra_Superior(true);
            }
            catch(Exception e){}
        }

        @Override
        public void nextTabButtonAction() {  }

        @Override
        public void optionTabButtonAction(String identificador, int option) { }


        @Override
        public void onResume()
        {
            Logger.debugSR1_Basic("YOUTUBE", "onresume");
            // Lets the video rotate freely with the sensor while this fragment is resumed.
            getActivity().setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);

            super.onResume();
        }

        @Override
        public void onPause()
        {
            // Template 5 restores landscape, while templates 4 and 7 restore portrait; any other
            // id leaves the full-sensor setting from onResume in place.
            switch(id_Template)
                {
                    case 4:
                        getActivity().setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        break;

                    case 5:
                        getActivity().setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        break;

                    case 7:
                        getActivity().setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        break;
                }

            super.onPause();
        }



        /**
         *
         * FUNCIONES LOCALES
         *
         */
        public static View CargarTemplate(ViewGroup container, int id_Template)
        {
            // Templates 4 and 5 share the SR1 builder and 7 uses the Parques builder, which builds
            // the same hierarchy. If a builder throws, the exception is swallowed and the previous
            // static view is returned.
            switch (id_Template)
                {
                    default: break;

                    case 4: try { view = Cargar_Template_SR1(container); } catch(Exception e){}break;

                    case 5: try { view = Cargar_Template_SR1(container); } catch(Exception e){} break;

                    case 7: try { view = Cargar_Template_Parques(container); } catch(Exception e){} break;
                }

            return view;
        }

        /**
         * Builds root, Fondo and Youtube, all MATCH_PARENT and nested in that order, and stores
         * Fondo and Youtube in the static fields that onActivityCreated and onDestroy use.
         */
        public static View Cargar_Template_SR1(ViewGroup container)
        {

            Context context = container.getContext();

            LinearLayout Layout_root = new LinearLayout(context);
            LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
            Layout_root.setLayoutParams(lp_Layout_root);
            // An empty click listener makes the root clickable, so touches on it are consumed here
            // and don't fall through to views underneath.
            Layout_root.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v){}});

            Layout_Fondo = new LinearLayout(context);
            LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
            Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
            Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
            Layout_Fondo.setGravity(Gravity.CENTER);

            Layout_Youtube = new RelativeLayout(context);
            RelativeLayout.LayoutParams lp_Layout_Youtube = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
            Layout_Youtube.setLayoutParams(lp_Layout_Youtube);
            // A unique id is needed because the child fragment transaction looks up its container
            // by id.
            Layout_Youtube.setId(Utils.getNumberId());
            Layout_Youtube.setGravity(Gravity.CENTER);

            Layout_Fondo.addView(Layout_Youtube);
            Layout_root.addView(Layout_Fondo);

            return Layout_root;
        }

        /**
         * Same structure and settings as Cargar_Template_SR1, including the clickable root and the
         * generated container id.
         */
        public static View Cargar_Template_Parques(ViewGroup container)
        {
            Context context = container.getContext();

            LinearLayout Layout_root = new LinearLayout(context);
            LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
            Layout_root.setLayoutParams(lp_Layout_root);
            Layout_root.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v){}});

            Layout_Fondo = new LinearLayout(context);
            LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
            Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
            Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
            Layout_Fondo.setGravity(Gravity.CENTER);

            Layout_Youtube = new RelativeLayout(context);
            RelativeLayout.LayoutParams lp_Layout_Youtube = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
            Layout_Youtube.setLayoutParams(lp_Layout_Youtube);
            Layout_Youtube.setId(Utils.getNumberId());
            Layout_Youtube.setGravity(Gravity.CENTER);

            Layout_Fondo.addView(Layout_Youtube);

            Layout_root.addView(Layout_Fondo);

            return Layout_root;
        }

        /**
         * Depends on onCreateView having set context and Layout_Youtube. If Play services are not
         * available, or anything throws, the container stays empty and no player is created.
         */
        @Override
        public void onActivityCreated(Bundle savedInstanceState)
        {
            super.onActivityCreated(savedInstanceState);

            Logger.debugSR1_Basic("YOUTUBE","onactivitycreated");

            try
                {
                    Logger.debugSR1_Basic("YOUTUBE","youTubePlayerSupportFragment es null0");

                    // Check if Google Play services are available.
                    int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context.getApplicationContext());

                    if (status == ConnectionResult.SUCCESS)
                    {
                        FragmentManager fm = this.getChildFragmentManager();
                        // newInstance starts player initialization at once with the developer key,
                        // before the fragment is attached.
                        PlayerYouTubeFrag myFragment = PlayerYouTubeFrag.newInstance(id_Video);
                        // Targets Layout_Youtube's generated id, so a template must have been
                        // built for the transaction to find its container.
                        fm.beginTransaction().replace(Layout_Youtube.getId(), myFragment).commit();
                    }
                }
                catch (Exception e) {}

            // Keeps this fragment instance across configuration changes, which matter here because
            // onResume allows free rotation.
            setRetainInstance(true);
        }

        /**
         * Called from the task's onPostExecute for templates 4, 5 and 7; it has no body.
         */
        public static  void Cargar_Info_Template_SR1()
            {
            }



        /////////////////// CLASES NECESARIAS
          ///////////////////////////////////

            public static class PlayerYouTubeFrag extends YouTubePlayerSupportFragment
            {
                /**
                 * A public no-argument constructor lets the framework recreate this nested
                 * fragment.
                 */
                public PlayerYouTubeFrag() { }

                /**
                 * Stores the id under the "url" argument; the player callback cues from the static
                 * id_Video, not from this argument.
                 */
                public static PlayerYouTubeFrag newInstance(String idvideo)
                {
                    PlayerYouTubeFrag playerYouTubeFrag = new PlayerYouTubeFrag();

                    Bundle bundle = new Bundle();
                    bundle.putString("url", idvideo);
                    playerYouTubeFrag.setArguments(bundle);
                    playerYouTubeFrag.init();

                    return playerYouTubeFrag;
                }

                /**
                 * On success the callback stores the player in the static field, attaches both
                 * listeners and sets the default style; the failure callback is empty, so the
                 * container stays blank.
                 */
                private void init()
                {
                    initialize(mDeveloperKey, new YouTubePlayer.OnInitializedListener()
                    {
                        @Override
                        public void onInitializationFailure(YouTubePlayer.Provider arg0,
                                                            YouTubeInitializationResult arg1)
                        {
                        }

                        @Override
                        public void onInitializationSuccess(
                                YouTubePlayer.Provider provider, YouTubePlayer player,
                                boolean wasRestored)
                        {
                            player_static = player;

                            player_static.setPlaybackEventListener(listener1);
                            player_static.setPlayerStateChangeListener(listener2);
                            player_static.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);

                            // wasRestored is true when the player came back with its earlier
                            // state, so cueing again is skipped.
                            if (!wasRestored)
                            {
                                // Cue the video with a short delay
                                Handler handler = new Handler();
                                // The Handler uses the looper of the thread delivering this
                                // callback, and the cue runs 500 ms later on that thread.
                                handler.postDelayed(new Runnable()
                                {
                                    public void run()
                                    {
                                        try
                                        {
                                            // Cueing loads the video without starting it; playback
                                            // starts when the state listener's onLoaded calls
                                            // play. Errors, such as a player released in the
                                            // meantime, are swallowed.
                                            player_static.cueVideo(Utils.getYoutubeVideoId( id_Video) );
                                        }
                                        catch(Exception e) {}
                                    }
                                }, 500);
                            }
                        }
                    });
                }
            }

            /**
             * Same setup as the init callback, except that it cues at once with no delay and logs
             * on failure.
             */
            private class ThumbnailListener implements YouTubePlayer.OnInitializedListener
            {
                @Override
                public void onInitializationFailure(YouTubePlayer.Provider arg0,
                                                    YouTubeInitializationResult arg1)
                {
                    Logger.debugSR1_Basic("YOUTUBE","ERROR AL CARGAR YOUTUBE 2");
                }

                @Override
                public void onInitializationSuccess(
                        YouTubePlayer.Provider provider, YouTubePlayer player,
                        boolean wasRestored)
                {
                    player_static = player;

                    player_static.setPlaybackEventListener(listener1);
                    player_static.setPlayerStateChangeListener(listener2);
                    player_static.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);

                    if (!wasRestored)
                    {
                        player_static.cueVideo(Utils.getYoutubeVideoId( id_Video) );
                    }
                }

            }

            /**
             * Each playback event is only logged; no state changes.
             */
            private class MHPlaybackEventListener implements YouTubePlayer.PlaybackEventListener
            {
                @Override
                public void onBuffering(boolean arg0)
                {
                    Logger.debugSR1_Basic("YOUTUBE","MHPlaybackEventListener onBuffering video");
                }

                @Override
                public void onPaused()
                {
                    Logger.debugSR1_Basic("YOUTUBE","MHPlaybackEventListener onpaused video");
                }

                @Override
                public void onPlaying()
                {
                    Logger.debugSR1_Basic("YOUTUBE","MHPlaybackEventListener onplaying video");
                }

                @Override
                public void onSeekTo(int arg0)
                {
                    Logger.debugSR1_Basic("YOUTUBE","MHPlaybackEventListener onseekto video");
                }

                @Override
                public void onStopped()
                {
                    Logger.debugSR1_Basic("YOUTUBE","MHPlaybackEventListener onstopped video");
                }
            }

            /**
             * Drives autoplay and exit: a loaded video is played, and a finished one triggers the
             * back action.
             */
            private class MHPlayerStateChangeListener implements YouTubePlayer.PlayerStateChangeListener
            {
                @Override
                public void onAdStarted()
                {
                }

                @Override
                public void onError(YouTubePlayer.ErrorReason arg0)
                {
                }

                @Override
                public void onLoaded(String arg0)
                {
                    // onLoaded follows cueVideo, so calling play here turns the cue into automatic
                    // playback.
                    player_static.play();
                    Logger.debugSR1_Basic("YOUTUBE","onLoaded");
                }

                @Override
                public void onLoading()
                {
                    Logger.debugSR1_Basic("YOUTUBE","onLoading");
                }

                @Override
                public void onVideoEnded()
                {
                    // A finished video leaves the screen the same way the back button does.
                    backTabButtonAction();
                }

                @Override
                public void onVideoStarted()
                {
                    Logger.debugSR1_Basic("YOUTUBE","onVideoStarted ");
                }
            }

            /**
             * Its background step always returns true, so the post-execute branch always runs once
             * the task completes.
             */
            private class CargandoInfoSegundoPlano extends AsyncTask<Integer,Void,Boolean>
                {
                    public CargandoInfoSegundoPlano() { }

                    @Override
                    protected void onPreExecute() { }

                    @Override
                    protected void onPostExecute(Boolean result)
                    {
                        // Only template ids 4, 5 and 7 call the info loader; any other id does
                        // nothing.
                        switch(id_Template)
                            {
                                case 4: try{Cargar_Info_Template_SR1();} catch(Exception e){} break;

                                case 5: try{Cargar_Info_Template_SR1();} catch(Exception e){} break;

                                case 7:try{Cargar_Info_Template_SR1();} catch(Exception e){} break;
                            }
                    }

                    @Override
                    protected Boolean doInBackground(Integer... params)
                    {
                        return true;
                    }
                }
    }
