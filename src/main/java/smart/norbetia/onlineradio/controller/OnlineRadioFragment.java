/*
 * Builds a radio player screen entirely in code: a logo, a title, a play/pause button and a volume
 * seek bar with an icon, sized as fractions of the device width and height. setKeys fills these
 * views from keyed template values and wires the seek bar to the system music volume. A background
 * thread from run keeps the bar in step with volume changes made elsewhere. The fragment registers
 * itself with ListenService as its callbacks, so start and stop events swap the button image and
 * enable or disable the bar; onDestroy unregisters it.
 */
package smart.norbetia.onlineradio.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.imagescache.ListenerGetImage;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.onlineradio.UtilsRadio;
import smart.norbetia.onlineradio.service.ListenService;
import smart.norbetia.onlineradio.view.CustomSeekBar;

public class OnlineRadioFragment extends Fragment implements TabButtonControl,View.OnClickListener,
		ListenService.ListenServiceCallbacks,Runnable
{
	/**
	 * Vertical column holding logo, title, button and seek bar row; it sits inside a FrameLayout
	 * that onCreateView returns.
	 */
	private LinearLayout root;
	private CacheImageView imageViewLogo,imageViewPlayPause,imageViewVolume;
	private TextView textViewTitle;
	private AudioManager audioManager;
	private CustomSeekBar seekBarVolume;
	/**
	 * Last volume the polling thread pushed to the bar; starting at 0 means the first poll posts
	 * an update unless the volume is 0.
	 */
	private int lastVolume = 0;
	@Nullable @Override public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		Gestion_Nav_Bar.HideALLOnlyLeft();
		Gestion_Nav_Bar.LoadLogoApp();
		// Must be set before setKeys runs, because setKeys reads the stream range from it and
		// starts the polling thread that uses it.
		audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
		int width100 = Utils.getWidthDevice(getActivity());
		int height100 = Utils.getHeightDevice(getActivity());
		FrameLayout layoutRealRoot=new FrameLayout(getActivity());
		root=new LinearLayout(getActivity());
		imageViewLogo=new CacheImageView(getActivity());
		imageViewPlayPause=new CacheImageView(getActivity());
		imageViewVolume=new CacheImageView(getActivity());
		textViewTitle=new TextView(getActivity());
		seekBarVolume = new CustomSeekBar(getActivity());
		RelativeLayout layoutSeekBar=new RelativeLayout(getActivity());
		layoutSeekBar.addView(seekBarVolume);
		layoutSeekBar.addView(imageViewVolume);
		root.setGravity(Gravity.CENTER_HORIZONTAL);
		root.setOrientation(LinearLayout.VERTICAL);
		layoutSeekBar.setGravity(Gravity.CENTER_VERTICAL);
		// Padding is a share of the screen: on a 1080x1920 device this is 21 px left and right and
		// 19 px top and bottom.
		seekBarVolume.setPadding((int)(width100*.02),(int)(height100*.01),(int)(width100*.02),(int)(height100*.01));
		// Square logo at 60% of width, e.g. 648 px on a 1080 px wide screen.
		LinearLayout.LayoutParams paramsLogo=new LinearLayout.LayoutParams((int)(width100*.6F),(int)(width100*.6F));
		paramsLogo.topMargin=(int)(height100*0.02);
		paramsLogo.bottomMargin=(int)(height100*0.02);
		LinearLayout.LayoutParams paramsPlayPause=new LinearLayout.LayoutParams((int)(width100*.16F),(int)(width100*.16F));
		paramsPlayPause.topMargin=(int)(height100*0.02);
		paramsPlayPause.bottomMargin=(int)(height100*0.02);
		// With width 1080 the bar is 810 px wide starting 108 px in (ending at 918), while the 43
		// px icon is pinned 86 px from the right edge (951 to 994), so the two do not overlap.
		RelativeLayout.LayoutParams paramsSeekbar=new RelativeLayout.LayoutParams((int)(width100*.75),(int)(height100*.05));
		paramsSeekbar.leftMargin=(int)(width100*0.1);
		paramsSeekbar.addRule(RelativeLayout.CENTER_VERTICAL);
		RelativeLayout.LayoutParams paramsVolume=new RelativeLayout.LayoutParams((int)(width100*.04),(int)(width100*.04));
		paramsVolume.rightMargin=(int)(width100*0.08);
		paramsVolume.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		paramsVolume.addRule(RelativeLayout.CENTER_VERTICAL);
		FrameLayout.LayoutParams paramsRoot=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT
				,FrameLayout.LayoutParams.MATCH_PARENT);
		imageViewLogo.setLayoutParams(paramsLogo);
		imageViewPlayPause.setLayoutParams(paramsPlayPause);
		imageViewVolume.setLayoutParams(paramsVolume);
		seekBarVolume.setLayoutParams(paramsSeekbar);
		root.setLayoutParams(paramsRoot);
		root.addView(imageViewLogo);
		root.addView(textViewTitle);
		root.addView(imageViewPlayPause);
		root.addView(layoutSeekBar);
		layoutRealRoot.addView(root);
		imageViewPlayPause.setOnClickListener(this);
		setKeys();
		// The listener adds this fragment to the service's callbacks; addCallbacks answers at once
		// with the current state, which sets the button image and the bar's enabled state.
		UtilsRadio.initRadio(getActivity(),new ListenService.OnListenServiceInitListener() {
			public void onListenServiceInit(ListenService ls) {
				ls.addCallbacks(OnlineRadioFragment.this);
			}
		});
		return layoutRealRoot;
	}
	private void setKeys()
	{
		Funciones_Utilidades.Obtener_Image_Template(getActivity(), root,
				2, "MAIN_BACKGROUND_ONLINE_RADIO_IMAGE",
				Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,getActivity()), root.getWidth(), root.getHeight(), 0,0
				, 2);
		Funciones_Utilidades.Obtener_Image_Template(getActivity(), imageViewLogo,
				8, "ONLINE_RADIO_TOP_IMAGE",
				Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,getActivity()), imageViewLogo.getWidth()
				, imageViewLogo.getHeight(), 0,0
				, 3);
		Funciones_Utilidades.Obtener_Image_Template(getActivity(), imageViewVolume
				,8, "ONLINE_RADIO_VOLUME_IMAGE",
				Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,getActivity()), imageViewVolume.getWidth()
				, imageViewVolume.getHeight(), 0,0
				, 3);
		String title=Funciones_Utilidades.Obtener_String_Key(getActivity(),"ONLINE_RADIO_STREAM_TITLE");
		Funciones_Utilidades.Pon_Atributos_texto_Full(title,getActivity(),"ONLINE_RADIO_TITLE_FONT",textViewTitle,4,Gravity.CENTER,0,0,0,0);
		// Filled part of the bar uses this fixed opaque colour; only the unfilled track colour
		// comes from a key.
		int colorSelected=0xFFFF00FF;
		int colorNotSelected=Funciones_Utilidades.getColorForKey("ONLINE_RADIO_NOT_SELECTED_TIME_LINE_IMAGE");
		// Bar thickness is 1% of screen height and the thumb six times that, e.g. 19 px and 114 px
		// on a 1920 px tall screen.
		int heightBars=(int)(Utils.getHeightDevice(getActivity())*0.01);
		int sizeThumb=heightBars*6;
		Drawable progressDrawable=new ColorDrawable(colorSelected);
		Drawable backgroundDrawable=new ColorDrawable(colorNotSelected);
		// ClipDrawable shows only the left part of the colour in proportion to its level (0 to
		// 10000), which the seek bar sets from progress.
		ClipDrawable clipProgress=new ClipDrawable(progressDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
		// Only the background is inset top and bottom, so the unfilled track is thinner than the
		// filled colour band.
		InsetDrawable d1=new InsetDrawable(backgroundDrawable,0,heightBars,0,heightBars);
		LayerDrawable ld = new LayerDrawable(new Drawable[]{d1,clipProgress});
		seekBarVolume.setProgressDrawable(ld);
		// Bar range equals the device's music volume steps, so each progress value maps directly
		// to one volume index.
		seekBarVolume.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		seekBarVolume.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
		seekBarVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Also fires when the polling thread calls setProgress; that writes back the
				// volume just read. Flag 0 shows no system volume UI.
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,progress,0);
			}
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		// The polling thread runs until the fragment is no longer added.
		new Thread(this).start();
		// This view is never added to the layout; it serves only to fetch the thumb bitmap, which
		// the listener applies to the bar when it arrives.
		CacheImageView imageView=new CacheImageView(getActivity());
		imageView.setImageBitmapReturn(getActivity()
				,Funciones_Utilidades.getImageIdFromKey("ONLINE_RADIO_VOLUME_THUMB_IMAGE"),Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,getActivity()),sizeThumb,sizeThumb
				,0,true,5
				,3,
				0,0, new ListenerGetImage()
				{
					public void resultBitmap(Bitmap bitmap,String key)
					{
						seekBarVolume.setThumb(new BitmapDrawable(bitmap));
					}
				});
		updatePlayPause();
	}
	private void updatePlayPause()
	{
		String key;
		// Shows the pause image while the service reports playing, otherwise the play image.
		if(ListenService.playing)
			key="ONLINE_RADIO_PAUSE_BUTTON_IMAGE";
		else
			key="ONLINE_RADIO_PLAY_BUTTON_IMAGE";
		Funciones_Utilidades.Obtener_Image_Template(getActivity(), imageViewPlayPause,
				8, key,
				Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,getActivity()), imageViewPlayPause.getWidth()
				, imageViewPlayPause.getHeight(), 0,0
				, 3);
	}
	public void backTabButtonAction()
	{
		Almacen_Navegacion.Back_Navegation_View();
	}
	@Override public void nextTabButtonAction()
	{
	}
	@Override public void onClick(View view)
	{
		// Clicks before the service instance exists are ignored.
		if(ListenService.listenService!=null)
			if(ListenService.playing)
				UtilsRadio.pauseRadio();
			else
				UtilsRadio.playRadio();
	}
	@Override public void onDestroy()
	{
		super.onDestroy();
		// Unregisters so the service no longer calls into this fragment's views after it is
		// destroyed.
		if(ListenService.listenService!=null)
			ListenService.listenService.removeCallbacks(this);
	}
	@Override public void onRadioStarted()
	{
		updatePlayPause();
		// The volume bar is enabled only while the radio plays.
		seekBarVolume.setEnabled(true);
	}
	@Override public void onRadioStopped()
	{
		updatePlayPause();
		seekBarVolume.setEnabled(false);
	}
	// Polls the system music volume so the seek bar follows external volume changes
	@Override public void run()
	{
		// Checks every 100 ms; an interrupt is only printed and the loop keeps going.
		while (isAdded())
		{
			final int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			if(lastVolume!=volume)
			{
				lastVolume=volume;
				// setProgress is posted to the view's thread because this loop runs on a
				// background thread.
				seekBarVolume.post(new Runnable() {
					@Override public void run() {
						seekBarVolume.setProgress(volume);
					}
				});
			}
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
