/*
 * Runs the radio stream as a started Android service that owns a single MediaPlayer on the music
 * stream. The live instance and the playing and stopped flags are static, so other classes read
 * state and call methods without binding. playUrl resolves the address through RadioSource and
 * prepares the player asynchronously; onPrepared starts playback. play, pause, stop, completion
 * and errors update both flags and then notify every registered ListenServiceCallbacks.
 */
package smart.norbetia.onlineradio.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import java.util.ArrayList;

import smart.norbetia.onlineradio.source.RadioSource;

public class ListenService extends Service implements MediaPlayer.OnPreparedListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener
{
	/**
	 * Kept only until onCreate calls it; a later startService call made before creation replaces
	 * it.
	 */
	private static ListenService.OnListenServiceInitListener initListener;
	public static ListenService listenService;
	public static int REQUEST_CODE_PAUSE=99;
	public static int REQUEST_CODE_PLAY=66;
	/**
	 * Paused means both flags are false; stopped means playing false and stopped true.
	 */
	public static boolean playing=false;
	public static boolean stopped=true;

	public interface OnListenServiceInitListener
	{
		void onListenServiceInit(ListenService ls);
	}

	public interface ListenServiceCallbacks
	{
		void onRadioStarted();
		void onRadioStopped();
	}

	private final ArrayList<ListenServiceCallbacks> mCallbackList = new ArrayList<ListenServiceCallbacks>();

	/**
	 * A listener is added at most once, but it is always told the current state at once, even if
	 * already registered.
	 */
	public void addCallbacks(ListenServiceCallbacks callbacks)
	{
		if(!mCallbackList.contains(callbacks))
			mCallbackList.add(callbacks);
		if(playing)
			callbacks.onRadioStarted();
		else callbacks.onRadioStopped();
	}

	public void removeCallbacks(ListenServiceCallbacks callbacks)
	{
		if (mCallbackList.contains(callbacks))
		{
			mCallbackList.remove(callbacks);
		}
	}

	private MediaPlayer mPlayer;
	public boolean urlSet=false;
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		createMediaPlayer();
		ListenService.listenService=this;
		if(initListener!=null)
			initListener.onListenServiceInit(this);
	}
	public void playUrl(final String url)
	{
		RadioSource radio = RadioSource.generateRadioSource(url);
		// Set as soon as a URL is requested, before its translation finishes.
		urlSet=true;
		radio.getRadioUrl(new RadioSource.RadioSourceCallback() {
			@Override
			public void onRadioSourceUrlTranslated(String url) {
				try {
					// Reset returns the player to idle so a new data source can be set; if that
					// throws, a fresh player replaces it.
					mPlayer.reset();
				} catch (Exception e) {
					createMediaPlayer();
				}
				Uri trackUri = Uri.parse(url);
				try {
					mPlayer.setDataSource(getApplicationContext(), trackUri);
				} catch (Exception e) {
					Log.e("MUSIC SERVICE", "Error setting data source", e);
					return;
				}
				// Runs only when setDataSource succeeded. A later failure reaches onError, which
				// calls stop.
				mPlayer.prepareAsync();
			}
			@Override
			public void onError(Exception e) {
				e.printStackTrace();
			}
		});
	}

	@Override
	public void onDestroy() {
		mPlayer.release();
		if(ListenService.listenService==this)
			ListenService.listenService=null;
		super.onDestroy();
	}
	private void createMediaPlayer()
	{
		mPlayer = new MediaPlayer();

		mPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
		mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

		mPlayer.setOnPreparedListener(this);
		mPlayer.setOnCompletionListener(this);
		mPlayer.setOnErrorListener(this);
	}
	public static void startService(Context context)
	{
		Intent intent=new Intent(context,ListenService.class);
		context.startService(intent);
	}
	/**
	 * With an instance already alive the listener runs synchronously; otherwise it is stored and
	 * run from onCreate.
	 */
	public static void startService(Context context,OnListenServiceInitListener initListener)
	{
		if(ListenService.listenService==null)
		{
			ListenService.initListener=initListener;
			startService(context);
		}
		else initListener.onListenServiceInit(ListenService.listenService);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// START_STICKY lets the system restart the service with a null intent, hence the check.
		if(intent!=null)
		{
			int request=intent.getIntExtra("request",0);
			if(request==REQUEST_CODE_PAUSE)
				pause();
			else
				if(request==REQUEST_CODE_PLAY)
					play();
		}
		return START_STICKY;
	}
	public void play()
	{
		// Flags change before callbacks run, so callbacks that read ListenService.playing see the
		// new state.
		playing=true;
		stopped=false;
		mPlayer.start();
		for(ListenServiceCallbacks callbacks:mCallbackList)
			if(callbacks!=null)
				callbacks.onRadioStarted();
	}
	public void stop()
	{
		playing=false;
		stopped=true;
		mPlayer.stop();
		for(ListenServiceCallbacks callbacks:mCallbackList)
			if(callbacks!=null)
				callbacks.onRadioStopped();
	}
	public void pause()
	{
		playing=false;
		stopped=false;
		mPlayer.pause();
		for(ListenServiceCallbacks callbacks:mCallbackList)
			if(callbacks!=null)
				callbacks.onRadioStopped();
	}
	@Override
	public void onTaskRemoved(Intent rootIntent) {
		super.onTaskRemoved(rootIntent);
		// Removing the app's task stops playback.
		stop();
	}
	@Override
	public boolean onUnbind(Intent intent) {
		mPlayer.stop();
		mPlayer.release();
		return false;
	}
	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		playing=false;
		stopped=true;
		for(ListenServiceCallbacks callbacks:mCallbackList)
			if(callbacks!=null)
				callbacks.onRadioStopped();
	}
	@Override
	public boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
		// Returning true marks the error as handled, so MediaPlayer does not also call
		// onCompletion.
		stop();
		return true;
	}
	@Override
	public void onPrepared(MediaPlayer mediaPlayer)
	{
		// Playback begins automatically once preparation finishes, so playUrl alone starts the
		// radio.
		playing=true;
		stopped=false;
		mediaPlayer.start();
		for(ListenServiceCallbacks callbacks:mCallbackList)
			if(callbacks!=null)
				callbacks.onRadioStarted();
	}
}
