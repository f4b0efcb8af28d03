/*
 * Builds a vertical layout with a tab strip on top and a ViewPager beneath, with one tab and one
 * page per MeetmeTab. The strip is an anonymous PagerSlidingTabStrip whose addTextTab draws each
 * tab as an icon above uppercased text, taking both from the tab at that position rather than from
 * the text passed in. Sizes follow the device: the strip is a tenth of Utils.getHeightDevice and
 * each tab a third of Utils.getWidthDevice. The given listener receives page changes, and the
 * pager opens on activePage.
 */
package smart.norbetia.meetme.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.pageindicator.PagerSlidingTabStrip;

public class MeetmeStaticViews {

	public static View getTabsMeetme(final Context context, final ArrayList<MeetmeTab> tabsList, int activePage,
			final ViewPager.OnPageChangeListener pageChangeListener) {
		
		// Get The Option Size Tab
		final int ancho = Utils.getWidthDevice(context);
		// Example: a height of 2000 gives alto 200, so altoImagen is 50. Below, the icon is 83
		// square with margins of 25 above and below, which leaves 67 for the text.
		int alto = (int) (Utils.getHeightDevice(context)*0.10);
		final int altoTab = alto;
		final int altoImagen = alto/4;
		// A third of the width means three tabs span the screen; a width of 1080 gives 360-pixel
		// tabs, and a fourth tab extends past the screen width.
		final int anchoTab = ancho/3;
		
		// Generate View Contain Tabs And Viewpager
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		
		// Create Params Items
		LinearLayout.LayoutParams paramsTabs = new LinearLayout.LayoutParams(ancho, altoTab);
		LinearLayout.LayoutParams paramsContent = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		
		// Create Tab Scroller
		PagerSlidingTabStrip tabs = new PagerSlidingTabStrip (context){
			@Override
			protected void addTextTab(final int position, String _Text_Boton) {
				Context context = this.getContext();
				TextView Texto = new TextView(context);
			
				// ** ADD ICON TO TAB
				// Create Icon Tabs
				CacheImageView marker = new CacheImageView(context);
				LinearLayout.LayoutParams markerParams = new LinearLayout.LayoutParams(altoTab*5/12, altoTab*5/12);
				markerParams.bottomMargin = (int) (altoTab*0.125f);
				markerParams.topMargin = (int) (altoTab*0.125f);
				marker.setLayoutParams(markerParams);
				
				//Gets The Tab 
				final MeetmeTab tab = tabsList.get(position);
				
				LinearLayout tabLayout = new LinearLayout(context);
				tabLayout.setOrientation(LinearLayout.VERTICAL);
				tabLayout.setGravity(Gravity.CENTER);
				tabLayout.addView(marker);
				tabLayout.addView(Texto);
				
				// The text passed in is discarded and replaced by the localized string for this
				// tab's name key.
				_Text_Boton = Funciones_Utilidades.Obtener_String_Key(context, tab.getTabNameKey());
				
				//Sets Tab Text Formats 
				 Funciones_Utilidades.Pon_Atributos_texto(context,"MEETME_V2_SCROLLER_TAB_FONT", Texto, 4);
				 
			 	Texto.setText(_Text_Boton.toUpperCase(Locale.getDefault()));
				Texto.setGravity(Gravity.CENTER);
				Texto.setSingleLine();
				
				//Sets Tab Image
				Funciones_Utilidades.Obtener_Image_Template(context,marker,8,
						tab.getTabImageKey(),Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),
						anchoTab,altoImagen,1,0,3);
				
				LinearLayout.LayoutParams paramsLayout = new LinearLayout.LayoutParams
						(anchoTab,altoTab);
				LinearLayout.LayoutParams paramsText = new LinearLayout.LayoutParams(anchoTab, LinearLayout.LayoutParams.WRAP_CONTENT);
				
				Texto.setLayoutParams(paramsText);
				tabLayout.setLayoutParams(paramsLayout);
				
				this.addTab(position, tabLayout);
			}
			
		};
		
		// Add Atributes Tab
		tabs.setBackgroundColor (Funciones_Utilidades.getColorForKey("BACKGROUND_OPTIONS_GENERAL_SLIDER_GOOGLE_PLAY_IMAGE"));
		tabs.setdividerWidth(0);
		tabs.setWidthTabItem(anchoTab);
		tabs.setIndicatorColor(Funciones_Utilidades.getColorForKey("UNDERLINE_GENERAL_SLIDER_GOOGLE_PLAY_IMAGE"));
		tabs.setIndicatorHeight((int) (altoTab*0.05));
		
		// Create Pages
		ViewPager viewPager = new ViewPager (context);
		// The pager gets its adapter before it is linked to the strip, because the strip expects
		// an adapter on the pager when linked.
		FragmentAdapterMeetmeStay adapter = new FragmentAdapterMeetmeStay (context, tabsList);
		viewPager.setAdapter(adapter);
		
		// Add View Pager With Tabs
		tabs.setViewPager(viewPager);
		tabs.setLayoutParams(paramsTabs);
		// Given to the strip, which relays the pager's page changes, instead of being set on the
		// pager directly.
		tabs.setOnPageChangeListener(pageChangeListener);
		tabs.setTabPaddingLeftRight(0);
		
		// ** Add Content **
		viewPager.setLayoutParams(paramsContent);
		
		// ** Set Item Active
		viewPager.setCurrentItem(activePage,false);
		
		// ** Add Views 
		root.addView(tabs);
		root.addView(viewPager);
		return root;
	}

}
