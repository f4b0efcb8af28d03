/*
 * Builds a placeholder view for an empty result: a fixed-size root holding a centered column with
 * a template image above a template-styled message. All views are created on the context from
 * MenuManager.getMe() rather than on a passed-in context, and the image, font and text come from
 * the given keys.
 */
package smart.norbetia.lib;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.modulos.Funciones_Utilidades;

public class FuncionesView {
	
	/**
	 * Builds an empty-result view of the given size. An image 30% of the device width wide and 20%
	 * tall sits above centered text, with 5% margins taken from the device height and width.
	 */
	public static View Pinta_No_Result(int ancho, int alto, String KEY_IMAGEN, String KEY_FONT ,String KEY_STRING) {
		
		RelativeLayout Layout_Fondo_No_Info = new RelativeLayout(MenuManager.getMe());
		// The root keeps exactly the ancho by alto pixels passed in, and the content column is
		// centered inside it.
		RelativeLayout.LayoutParams lp_Layout_Fondo_No_Info = new RelativeLayout.LayoutParams(ancho, alto);					
		Layout_Fondo_No_Info.setLayoutParams(lp_Layout_Fondo_No_Info);
		
		LinearLayout Layout_Fondo_Container = new LinearLayout(MenuManager.getMe());
		RelativeLayout.LayoutParams lp_Layout_Fondo_Container = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// CENTER_IN_PARENT centers the wrap-height column vertically in the fixed root, and the
		// CENTER gravity centers its children horizontally.
		lp_Layout_Fondo_Container.addRule(RelativeLayout.CENTER_IN_PARENT);
		Layout_Fondo_Container.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo_Container.setGravity(Gravity.CENTER);
		Layout_Fondo_Container.setLayoutParams(lp_Layout_Fondo_Container);
		Layout_Fondo_No_Info.addView(Layout_Fondo_Container);
		
		CacheImageView  ImageView_No_Result = new CacheImageView(MenuManager.getMe());
		ImageView_No_Result.setId(Utils.getNumberId());
		LinearLayout.LayoutParams lp_ImageView_No_Result = new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(MenuManager.getMe())* 0.3),
				(int)(Utils.getWidthDevice(MenuManager.getMe()) * 0.2));
		ImageView_No_Result.setLayoutParams(lp_ImageView_No_Result);
		// FIT_XY stretches the loaded image to fill the 30% by 20% box, whatever the image's own
		// aspect ratio.
		ImageView_No_Result.setScaleType(ImageView.ScaleType.FIT_XY);
		ImageView_No_Result.setAdjustViewBounds(true);						
		Layout_Fondo_Container.addView(ImageView_No_Result);
		// The image is requested at 30% of device width for both sizes, so it is square while the
		// view is shorter. On a 1000-pixel-wide device that is 300x300 drawn into a 300x200 view.
		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), ImageView_No_Result, 
				8, KEY_IMAGEN, 
				Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), 
				(int)(Utils.getWidthDevice(MenuManager.getMe()) * 0.3), 
				(int)(Utils.getWidthDevice(MenuManager.getMe()) * 0.3), 
				0, 0, 3);

		TextView TextView_No_Info = new TextView(MenuManager.getMe());
		LinearLayout.LayoutParams lp_TextView_No_Info = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The top gap comes from the height and the side gaps from the width. A 1080x1920 device
		// gives 96 px above the text and 54 px on each side.
		int margen_superior = (int)(Utils.getHeightDevice(MenuManager.getMe()) * 0.05);
		int margen_lateral = (int)(Utils.getWidthDevice(MenuManager.getMe()) * 0.05);
		lp_TextView_No_Info.setMargins(margen_lateral, margen_superior, margen_lateral, 0);
		TextView_No_Info.setLayoutParams(lp_TextView_No_Info);
		Funciones_Utilidades.Pon_Atributos_texto_Full(
				Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), KEY_STRING), 
				MenuManager.getMe(), KEY_FONT, TextView_No_Info, 4, 
				Gravity.CENTER, 0, 0, 0, 0);
		Layout_Fondo_Container.addView(TextView_No_Info);
		
		// The root is returned without a parent, so the caller must add it to a layout.
		return Layout_Fondo_No_Info;
	}
}
