/*
 * Builds Android views in code and gives each one the LayoutParams class its parent will expect. A
 * VIEW_* number picks the view class and the params class. Each overload adds a different set of
 * extras: margins, weight, gravity or RelativeLayout rules, an id, a background color, or an image
 * loaded by key. Image backgrounds go through SetBackgroundView. In most cases it registers a
 * one-shot global layout listener on the new view, then starts the load through
 * Funciones_Utilidades or CacheImageView once the view has been laid out, so the caller must
 * attach the returned view to a window before any image appears. The text factories build the
 * view, then the optional background, then call SetFontView, which passes text and font settings
 * to Funciones_Utilidades. Every method is static and keeps no state between calls.
 */
package smart.norbetia.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import smart.norbetia.config.Clase_Configuracion;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Funciones_Utilidades;

/**
 * Factory for programmatically built views. Each getView* method switches on a VIEW_* value,
 * creates the view, and attaches LayoutParams of the type the parent expects. Any type a method
 * has no case for returns null, so callers must null-check.
 */
public class Utils_componets_View {
    /**
     * VIEW_* values select the view class and the LayoutParams class. A _RELATIVE or PARAMRELATIVE
     * suffix means RelativeLayout.LayoutParams, so the view must be added to a RelativeLayout. The
     * others use LinearLayout.LayoutParams and belong in a LinearLayout. A parent of the other
     * kind will fail when it casts the params.
     */
    public static final int VIEW_LINEARLAYOUT = 0;
    /**
     * A RelativeLayout carrying RelativeLayout.LayoutParams. In the overloads that take align, the
     * value becomes a rule on those params, so it positions the layout inside its own
     * RelativeLayout parent and does not affect its children.
     */
    public static final int VIEW_RELATIVELAYOUT = 1;
    /**
     * A plain TextView in LinearLayout params. Its value 2 is also reused as the tipo_container
     * argument that the key factories pass for their LinearLayout cases.
     */
    public static final int VIEW_TEXTVIEW = 2;
    /**
     * An EditText in LinearLayout params. The text factories pass the literal 5 to
     * Pon_Atributos_texto_Full for it, and 5 as tipo_container for its background.
     */
    public static final int VIEW_EDITEXT = 3;
    /**
     * A CacheImageView in LinearLayout params. adjustViewBounds is not turned on, so the image box
     * follows ancho and alto as given.
     */
    public static final int VIEW_CACHEIMAGEVIEW = 4;
    /**
     * A CacheImageView in RelativeLayout params. Most factories turn on adjustViewBounds for it,
     * so when one side is WRAP_CONTENT the view resizes to keep the drawable's aspect ratio.
     */
    public static final int VIEW_CACHEIMAGEVIEW_RELATIVE = 5;
    /**
     * A ScrollView in LinearLayout params. A ScrollView takes a single direct child, so content
     * has to go inside one container that is added to it.
     */
    public static final int VIEW_SCROLLVIEW = 6;
    /**
     * A vertical LinearLayout with a no-op click listener. Gravity is applied to it only in some
     * overloads, for example getView_MargenAlign, and not in getView_Key_Margen.
     */
    public static final int VIEW_LINEARLAYOUT_ONCLICK = 7;
    /**
     * A LinearLayout with HORIZONTAL orientation in LinearLayout params. Its children line up left
     * to right, so any weights given to them split the width.
     */
    public static final int VIEW_LINEARLAYOUT_HORIZONTAL = 8;
    /**
     * A TextView in RelativeLayout params. Whether align becomes text gravity or a parent rule
     * differs between overloads: getView_MargenAlign adds a rule, while getView_Key_Margen sets
     * gravity.
     */
    public static final int VIEW_TEXTVIEW_RELATIVE = 9;
    /**
     * An EditText in RelativeLayout params. Only the text factories and SetFontView have a case
     * for it; the general factories return null for 10.
     */
    public static final int VIEW_EDITEXT_RELATIVE = 10;
    /**
     * A vertical LinearLayout meant for a RelativeLayout parent. It carries RelativeLayout params
     * while arranging its own children linearly.
     */
    public static final int VIEW_LINEARLAYOUT_PARAMRELATIVE = 11;
    /**
     * The horizontal counterpart of the previous type. Every overload that takes align applies it
     * to this type as a parent rule, never as gravity.
     */
    public static final int VIEW_LINEARLAYOUT_PARAMRELATIVE_HORIZONTAL = 12;
    /**
     * A RelativeLayout meant for a LinearLayout parent. Only the four-argument getView has a case
     * for it; every other factory returns null for 13.
     */
    public static final int VIEW_RELATIVELAYOUT_PARAMLINEAR = 13;
    /**
     * A vertical LinearLayout in LinearLayout params. It differs from VIEW_LINEARLAYOUT only in
     * the tipo_container value its image background is given.
     */
    public static final int VIEW_LINEARLAYOUT_TILMODE = 14;

    /**
     * BACKGROUND_* values are the TipoView argument of SetBackgroundView. They share numbers with
     * VIEW_*, so passing one family where the other is expected compiles but selects an unrelated
     * case.
     */
    public static final int BACKGROUND_MEDIANA_NA_NI = 0;
    /**
     * Loads through Obtener_Image_Template with the original-size variant from
     * getTamanioImageDownload.
     */
    public static final int BACKGROUND_ORIGINAL_NA_NI = 1;
    /**
     * Same path as the two values above, with the thumbnail size variant.
     */
    public static final int BACKGROUND_THUMB_NA_NI = 2;
    /**
     * PLUS values go through Obtener_Image_Template_Plus, which takes one more trailing integer
     * than Obtener_Image_Template. The view is passed without a cast, so any view type works.
     */
    public static final int BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY = 3;
    /**
     * Each SIN_ADJUST value differs from its plain counterpart only in the trailing literal, 5
     * instead of 3. For example, 4 and 3 make identical calls apart from that last argument.
     */
    public static final int BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY_SIN_ADJUST = 4;
    public static final int BACKGROUND_PLUS_ORIGINAL_NA_NI_SFITXY = 5;
    public static final int BACKGROUND_PLUS_ORIGINAL_NA_NI_SFITXY_SIN_ADJUST = 6;
    public static final int BACKGROUND_PLUS_THUMB_NA_NI_SFITXY = 7;
    public static final int BACKGROUND_PLUS_THUMB_NA_NI_SFITXY_SIN_ADJUST = 8;
    public static final int BACKGROUND_PLUS_MEDIANA_NA_NI_CENTER_INSIDE = 9;
    public static final int BACKGROUND_PLUS_MEDIANA_NA_NI_FIT_CENTER = 10;
    /**
     * ID values call a method on the view cast to CacheImageView, so they only suit the two
     * CacheImageView types. This value is the only one that calls setImageById; the other ID
     * values use setImageById_Mode.
     */
    public static final int BACKGROUND_ID_MEDIANA_DEFAULT1_NA_CENTERCROP_CIRCLE = 11;
    public static final int BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP_CIRCLE = 12;
    /**
     * The NO_ values pair with the same name without the prefix: 12 with 13, 14 with 15, and 17
     * with 18. Each pair passes identical arguments except the final boolean, which is true for
     * the first and false for the NO_ one.
     */
    public static final int NO_BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP_CIRCLE = 13;
    public static final int BACKGROUND_ID_MEDIANA_NA_NI_FIT_CENTER = 14;
    public static final int NO_BACKGROUND_ID_MEDIANA_NA_NI_FIT_CENTER = 15;
    public static final int NO_BACKGROUND_PLUS_MEDIANA_NA_NI_FIT_CENTER = 16;
    public static final int BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP = 17;
    public static final int NO_BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP = 18;
    /**
     * Uses getTamanoOriginalImage for the size, and passes 5 where
     * BACKGROUND_ID_MEDIANA_NA_NI_FIT_CENTER passes 3. Every other argument matches that case.
     */
    public static final int BACKGROUND_ID_TEMPLATE_NA_NI_FIT_CENTER = 19;
    public static final int BACKGROUND_ORIGINAL_NA_NI_FIT_CENTER = 20;
    /**
     * CONFIG values take their size from a Clase_Configuracion getter, called when the layout
     * callback runs rather than when the view is built.
     */
    public static final int BACKGROUND_PLUS_CONFIG_NA_NI_FIT_CENTER = 21;
    public static final int BACKGROUND_PLUS_CONFIG_NA_NI_SFITXY = 22;
    /**
     * Loads through setImageById_Mode with the size from Clase_Configuracion.Get_Type_ImageCode.
     * Every other argument matches BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP.
     */
    public static final int BACKGROUND_ID_CONFIG_NI_NA_CENTERCROP = 23;
    public static final int BACKGROUND_PLUS_CONFIG_NA_NI_SFITXY_SIN_ADJUST = 24;
    /**
     * Same trailing arguments as BACKGROUND_ORIGINAL_NA_NI_FIT_CENTER, but the size comes from
     * Clase_Configuracion.Get_Type_ImageCode instead of the original variant.
     */
    public static final int BACKGROUND_CONFIG_NA_NI_FIT_CENTER = 25;
    /**
     * Plus path with the original size and the same trailing 1 as
     * BACKGROUND_PLUS_MEDIANA_NA_NI_FIT_CENTER.
     */
    public static final int BACKGROUND_PLUS_ORIGINAL_NA_NI_FIT_CENTER = 26;



	/**
	 * Sizes only: no margins, gravity, id or background. ancho and alto go straight into
	 * LayoutParams, so MATCH_PARENT and WRAP_CONTENT are accepted. VIEW_EDITEXT_RELATIVE and
	 * VIEW_LINEARLAYOUT_TILMODE have no case here and return null.
	 */
	public static View getView(int Tipo_View, Context mContext, int ancho, int alto){
		// Locals are declared up front and assigned only inside the case that uses them, so a
		// single call touches at most one of them.
		LinearLayout Layout;
		LinearLayout Layout_click;
		LinearLayout Layout_h;
		RelativeLayout Relative;
		LinearLayout.LayoutParams lp_LinearLayout;
		RelativeLayout.LayoutParams lp_Relative;
		// view is assigned only inside a matching case, and its value at the end of the switch is
		// what the caller receives.
		View view=null;
		switch (Tipo_View) {
		// Example: getView(VIEW_LINEARLAYOUT, ctx, MATCH_PARENT, WRAP_CONTENT) gives a vertical
		// LinearLayout that fills its parent's width and is as tall as its children.
		case VIEW_LINEARLAYOUT:
			Layout = new LinearLayout(mContext);
			view=Layout;
			lp_LinearLayout = new LinearLayout.LayoutParams(ancho, alto);
			// A LinearLayout is horizontal by default, so the vertical orientation has to be set
			// explicitly for children to stack top to bottom.
			Layout.setOrientation(LinearLayout.VERTICAL);
			Layout.setLayoutParams(lp_LinearLayout);
			break;
		case VIEW_RELATIVELAYOUT:
			Relative = new RelativeLayout(mContext);
			// Because these are RelativeLayout.LayoutParams, the returned RelativeLayout must
			// itself be added to a RelativeLayout.
			lp_Relative = new RelativeLayout.LayoutParams(ancho, alto);
			Relative.setLayoutParams(lp_Relative);
			view=Relative;
			break;
		case VIEW_TEXTVIEW:
			TextView TextView_ = new TextView(mContext);
			LinearLayout.LayoutParams lp_TextView_ = new LinearLayout.LayoutParams(ancho, alto);
			TextView_.setLayoutParams(lp_TextView_);
			view=TextView_;
			break;
		case VIEW_EDITEXT:
			EditText EditText_ = new EditText(mContext);
			LinearLayout.LayoutParams lp_EditText_ = new LinearLayout.LayoutParams(ancho, alto);
			EditText_.setLayoutParams(lp_EditText_);
			view=EditText_;
			break;
		case VIEW_CACHEIMAGEVIEW:
			CacheImageView cacheImageView = new CacheImageView(mContext);
			LinearLayout.LayoutParams lp_cacheImageView = new LinearLayout.LayoutParams(ancho, alto);
			cacheImageView.setLayoutParams(lp_cacheImageView);
			view=cacheImageView;
			break;
		case VIEW_CACHEIMAGEVIEW_RELATIVE:
			CacheImageView cacheImageView_relative = new CacheImageView(mContext);
			RelativeLayout.LayoutParams lp_cacheImageView_relative = new RelativeLayout.LayoutParams(ancho, alto);
			// Example: with adjustViewBounds on, a 400x200 image in a view 200 pixels wide with
			// WRAP_CONTENT height is measured 100 pixels tall, keeping the 2:1 ratio.
			cacheImageView_relative.setAdjustViewBounds(true);
			cacheImageView_relative.setLayoutParams(lp_cacheImageView_relative);
			view=cacheImageView_relative;
			break;
		case VIEW_SCROLLVIEW:
			ScrollView ScrollView_ = new ScrollView(mContext);
			LinearLayout.LayoutParams lp_ScrollView_ = new LinearLayout.LayoutParams(ancho, alto);
			ScrollView_.setLayoutParams(lp_ScrollView_);
			view=ScrollView_;
			break;
		case VIEW_LINEARLAYOUT_ONCLICK:
			Layout_click = new LinearLayout(mContext);
			LinearLayout.LayoutParams lp_Layout_click = new LinearLayout.LayoutParams(ancho, alto);
			Layout_click.setOrientation(LinearLayout.VERTICAL);
			Layout_click.setLayoutParams(lp_Layout_click);
			// The listener does nothing. Having one makes the layout clickable, so it consumes
			// taps that would otherwise reach its parent.
			Layout_click.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
					}
				} );
			view=Layout_click;
			break;
		case VIEW_LINEARLAYOUT_HORIZONTAL:
			Layout_h = new LinearLayout(mContext);
			LinearLayout.LayoutParams lp_Layout_h = new LinearLayout.LayoutParams(ancho, alto);
			// With HORIZONTAL orientation, children compete for width rather than height.
			Layout_h.setOrientation(LinearLayout.HORIZONTAL);
			Layout_h.setLayoutParams(lp_Layout_h);
			view=Layout_h;
			break;
		case VIEW_TEXTVIEW_RELATIVE:
			TextView TextView_relative = new TextView(mContext);
			RelativeLayout.LayoutParams lp_TextView_relative = new RelativeLayout.LayoutParams(ancho, alto);
			TextView_relative.setLayoutParams(lp_TextView_relative);
			view=TextView_relative;
			break;
		case VIEW_LINEARLAYOUT_PARAMRELATIVE:
			// This LinearLayout arranges its own children linearly but is positioned by its
			// RelativeLayout parent.
			LinearLayout Layout_r = new LinearLayout(mContext);
			RelativeLayout.LayoutParams lp_Layout_r = new RelativeLayout.LayoutParams(ancho, alto);
			Layout_r.setOrientation(LinearLayout.VERTICAL);
			Layout_r.setLayoutParams(lp_Layout_r);
			view=Layout_r;
			break;
		case VIEW_LINEARLAYOUT_PARAMRELATIVE_HORIZONTAL:
			LinearLayout Layout_rh = new LinearLayout(mContext);
			RelativeLayout.LayoutParams lp_Layout_rh = new RelativeLayout.LayoutParams(ancho, alto);
			Layout_rh.setOrientation(LinearLayout.HORIZONTAL);
			Layout_rh.setLayoutParams(lp_Layout_rh);
			view=Layout_rh;
			break;
		case VIEW_RELATIVELAYOUT_PARAMLINEAR:
			// Children added to this layout need RelativeLayout params, while the layout itself
			// needs a LinearLayout parent.
			RelativeLayout Relative_linear = new RelativeLayout(mContext);
			LinearLayout.LayoutParams lp_Relative_linear = new LinearLayout.LayoutParams(ancho, alto);
			Relative_linear.setLayoutParams(lp_Relative_linear);
			view=Relative_linear;
			break;
		default:
			break;
		}
		return view;
	}



	/**
	 * Adds margins and one alignment value, whose meaning depends on the params type. For
	 * LinearLayout children align is a Gravity mask applied to the view's content. For
	 * RelativeLayout params it is a RelativeLayout rule verb, such as CENTER_IN_PARENT, passed to
	 * addRule. A caller must pass the kind that matches the chosen VIEW_* type.
	 */
	public static View getView_MargenAlign(int Tipo_View, Context mContext, int ancho, int alto, int margen_left, int margen_top, int margen_right, int margen_bottom, int align){
		LinearLayout Layout;
		LinearLayout Layout_click;
		LinearLayout Layout_h;
		RelativeLayout Relative;
		LinearLayout.LayoutParams lp_LinearLayout;
		RelativeLayout.LayoutParams lp_Relative;
		View view=null;
		switch (Tipo_View) {
		case VIEW_LINEARLAYOUT:
			Layout = new LinearLayout(mContext);
			view=Layout;
			lp_LinearLayout = new LinearLayout.LayoutParams(ancho, alto);
			// setMargins takes raw pixels. A caller working in dp must convert first: for example,
			// 8 dp at density 2.0 is 16 pixels.
			lp_LinearLayout.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			Layout.setOrientation(LinearLayout.VERTICAL);
			// setGravity on a LinearLayout positions its children inside it. For example,
			// Gravity.CENTER centers every child, not the layout itself.
			Layout.setGravity(align);
			Layout.setLayoutParams(lp_LinearLayout);
			break;
		case VIEW_RELATIVELAYOUT:
			Relative = new RelativeLayout(mContext);
			// A new RelativeLayout.LayoutParams starts with no rules, so the align added below is
			// the only rule this view carries when returned.
			lp_Relative = new RelativeLayout.LayoutParams(ancho, alto);
			lp_Relative.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			// addRule(verb) sets the rule to TRUE. This only makes sense for parent-relative
			// verbs; sibling verbs need the two-argument form used in
			// getView_Key_MargenFull_Id_IdAlig.
			lp_Relative.addRule(align);
			Relative.setLayoutParams(lp_Relative);
			view=Relative;
			break;
		case VIEW_TEXTVIEW:
			TextView TextView_ = new TextView(mContext);
			LinearLayout.LayoutParams lp_TextView_ = new LinearLayout.LayoutParams(ancho, alto);
			lp_TextView_.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			// On a TextView, gravity places the text within the view's own box. It has little
			// visible effect in a direction where the view is WRAP_CONTENT, because the box is
			// then no larger than the text.
			TextView_.setGravity(align);
			TextView_.setLayoutParams(lp_TextView_);
			view=TextView_;
			break;
		case VIEW_EDITEXT:
			EditText EditText_ = new EditText(mContext);
			LinearLayout.LayoutParams lp_EditText_ = new LinearLayout.LayoutParams(ancho, alto);
			lp_EditText_.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			EditText_.setGravity(align);
			EditText_.setLayoutParams(lp_EditText_);
			view=EditText_;
			break;
		case VIEW_CACHEIMAGEVIEW:
			CacheImageView cacheImageView = new CacheImageView(mContext);
			LinearLayout.LayoutParams lp_cacheImageView = new LinearLayout.LayoutParams(ancho, alto);
			lp_cacheImageView.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			// The image cases take margins but never use align. Their LinearLayout params carry no
			// gravity, and the scale type is left unchanged.
			cacheImageView.setLayoutParams(lp_cacheImageView);
			view=cacheImageView;
			break;
		case VIEW_CACHEIMAGEVIEW_RELATIVE:
			CacheImageView cacheImageView_relative = new CacheImageView(mContext);
			RelativeLayout.LayoutParams lp_cacheImageView_relative = new RelativeLayout.LayoutParams(ancho, alto);
			lp_cacheImageView_relative.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			cacheImageView_relative.setAdjustViewBounds(true);
			// Rules on one params object accumulate. Adding another verb to these params later
			// keeps this one alongside it.
			lp_cacheImageView_relative.addRule(align);
			cacheImageView_relative.setLayoutParams(lp_cacheImageView_relative);
			view=cacheImageView_relative;
			break;
		case VIEW_SCROLLVIEW:
			ScrollView ScrollView_ = new ScrollView(mContext);
			LinearLayout.LayoutParams lp_ScrollView_ = new LinearLayout.LayoutParams(ancho, alto);
			lp_ScrollView_.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			// The ScrollView ignores align; only its size and margins come from the arguments.
			ScrollView_.setLayoutParams(lp_ScrollView_);
			view=ScrollView_;
			break;
		case VIEW_LINEARLAYOUT_ONCLICK:
			Layout_click = new LinearLayout(mContext);
			LinearLayout.LayoutParams lp_Layout_click = new LinearLayout.LayoutParams(ancho, alto);
			lp_Layout_click.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			Layout_click.setOrientation(LinearLayout.VERTICAL);
			Layout_click.setLayoutParams(lp_Layout_click);
			// Unlike getView_Key_Margen, this overload also applies the gravity to the clickable
			// layout.
			Layout_click.setGravity(align);
			Layout_click.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
					}
				} );
			view=Layout_click;
			break;
		case VIEW_LINEARLAYOUT_HORIZONTAL:
			Layout_h = new LinearLayout(mContext);
			LinearLayout.LayoutParams lp_Layout_h = new LinearLayout.LayoutParams(ancho, alto);
			lp_Layout_h.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			Layout_h.setOrientation(LinearLayout.HORIZONTAL);
			Layout_h.setGravity(align);
			Layout_h.setLayoutParams(lp_Layout_h);
			view=Layout_h;
			break;
		case VIEW_TEXTVIEW_RELATIVE:
			TextView TextView_relative = new TextView(mContext);
			RelativeLayout.LayoutParams lp_TextView_relative = new RelativeLayout.LayoutParams(ancho, alto);
			lp_TextView_relative.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			// Here VIEW_TEXTVIEW_RELATIVE takes align as a rule. A Gravity constant passed by
			// mistake would be read as whatever RelativeLayout verb shares its number.
			lp_TextView_relative.addRule(align);
			TextView_relative.setLayoutParams(lp_TextView_relative);
			view=TextView_relative;
			break;
		case VIEW_LINEARLAYOUT_PARAMRELATIVE:
			LinearLayout Layout_r = new LinearLayout(mContext);
			RelativeLayout.LayoutParams lp_Layout_r = new RelativeLayout.LayoutParams(ancho, alto);
			lp_Layout_r.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			Layout_r.setOrientation(LinearLayout.VERTICAL);
			// PARAMRELATIVE layouts take align as a rule on their params here. They are positioned
			// inside the parent, while their own children keep the default gravity.
			lp_Layout_r.addRule(align);
			Layout_r.setLayoutParams(lp_Layout_r);
			view=Layout_r;
			break;
		case VIEW_LINEARLAYOUT_PARAMRELATIVE_HORIZONTAL:
			LinearLayout Layout_rh = new LinearLayout(mContext);
			RelativeLayout.LayoutParams lp_Layout_rh = new RelativeLayout.LayoutParams(ancho, alto);
			lp_Layout_rh.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			Layout_rh.setOrientation(LinearLayout.HORIZONTAL);
			lp_Layout_rh.addRule(align);
			Layout_rh.setLayoutParams(lp_Layout_rh);
			view=Layout_rh;
			break;
		default:
			break;
		}
		return view;
	}

	/**
	 * Same as the four-argument getView, with margins in pixels added to every type.
	 */
	public static View getView_Margen(int Tipo_View, Context mContext, int ancho, int alto, int margen_left, int margen_top, int margen_right, int margen_bottom){
		LinearLayout Layout;
		LinearLayout Layout_click;
		LinearLayout Layout_h;
		RelativeLayout Relative;
		LinearLayout.LayoutParams lp_LinearLayout;
		RelativeLayout.LayoutParams lp_Relative;
		View view=null;
		switch (Tipo_View) {
		case VIEW_LINEARLAYOUT:
			Layout = new LinearLayout(mContext);
			view=Layout;
			lp_LinearLayout = new LinearLayout.LayoutParams(ancho, alto);
			lp_LinearLayout.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			Layout.setOrientation(LinearLayout.VERTICAL);
			Layout.setLayoutParams(lp_LinearLayout);
			break;
		case VIEW_RELATIVELAYOUT:
			Relative = new RelativeLayout(mContext);
			lp_Relative = new RelativeLayout.LayoutParams(ancho, alto);
			// Margins on RelativeLayout params offset the view from whatever it is aligned to.
			// With no rule, as here, left and top margins of 10 place it 10 pixels from the
			// parent's top-left corner.
			lp_Relative.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			Relative.setLayoutParams(lp_Relative);
			view=Relative;
			break;
		case VIEW_TEXTVIEW:
			TextView TextView_ = new TextView(mContext);
			LinearLayout.LayoutParams lp_TextView_ = new LinearLayout.LayoutParams(ancho, alto);
			lp_TextView_.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			TextView_.setLayoutParams(lp_TextView_);
			view=TextView_;
			break;
		case VIEW_EDITEXT:
			EditText EditText_ = new EditText(mContext);
			LinearLayout.LayoutParams lp_EditText_ = new LinearLayout.LayoutParams(ancho, alto);
			lp_EditText_.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			EditText_.setLayoutParams(lp_EditText_);
			view=EditText_;
			break;
		case VIEW_CACHEIMAGEVIEW:
			CacheImageView cacheImageView = new CacheImageView(mContext);
			LinearLayout.LayoutParams lp_cacheImageView = new LinearLayout.LayoutParams(ancho, alto);
			lp_cacheImageView.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			cacheImageView.setLayoutParams(lp_cacheImageView);
			view=cacheImageView;
			break;
		case VIEW_CACHEIMAGEVIEW_RELATIVE:
			CacheImageView cacheImageView_relative = new CacheImageView(mContext);
			RelativeLayout.LayoutParams lp_cacheImageView_relative = new RelativeLayout.LayoutParams(ancho, alto);
			lp_cacheImageView_relative.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			// adjustViewBounds is turned on for the relative image even though no alignment is
			// given.
			cacheImageView_relative.setAdjustViewBounds(true);
			cacheImageView_relative.setLayoutParams(lp_cacheImageView_relative);
			view=cacheImageView_relative;
			break;
		case VIEW_SCROLLVIEW:
			ScrollView ScrollView_ = new ScrollView(mContext);
			LinearLayout.LayoutParams lp_ScrollView_ = new LinearLayout.LayoutParams(ancho, alto);
			lp_ScrollView_.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			ScrollView_.setLayoutParams(lp_ScrollView_);
			view=ScrollView_;
			break;
		case VIEW_LINEARLAYOUT_ONCLICK:
			Layout_click = new LinearLayout(mContext);
			LinearLayout.LayoutParams lp_Layout_click = new LinearLayout.LayoutParams(ancho, alto);
			lp_Layout_click.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			Layout_click.setOrientation(LinearLayout.VERTICAL);
			Layout_click.setLayoutParams(lp_Layout_click);
			Layout_click.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
					}
				} );
			view=Layout_click;
			break;
		case VIEW_LINEARLAYOUT_HORIZONTAL:
			Layout_h = new LinearLayout(mContext);
			LinearLayout.LayoutParams lp_Layout_h = new LinearLayout.LayoutParams(ancho, alto);
			lp_Layout_h.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			Layout_h.setOrientation(LinearLayout.HORIZONTAL);
			Layout_h.setLayoutParams(lp_Layout_h);
			view=Layout_h;
			break;
		// No gravity or rule is applied, so the text view sits at the RelativeLayout's top-left,
		// offset by its margins.
		case VIEW_TEXTVIEW_RELATIVE:
			TextView TextView_relative = new TextView(mContext);
			RelativeLayout.LayoutParams lp_TextView_relative = new RelativeLayout.LayoutParams(ancho, alto);
			lp_TextView_relative.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			TextView_relative.setLayoutParams(lp_TextView_relative);
			view=TextView_relative;
			break;
		case VIEW_LINEARLAYOUT_PARAMRELATIVE:
			LinearLayout Layout_r = new LinearLayout(mContext);
			RelativeLayout.LayoutParams lp_Layout_r = new RelativeLayout.LayoutParams(ancho, alto);
			lp_Layout_r.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			Layout_r.setOrientation(LinearLayout.VERTICAL);
			Layout_r.setLayoutParams(lp_Layout_r);
			view=Layout_r;
			break;
		case VIEW_LINEARLAYOUT_PARAMRELATIVE_HORIZONTAL:
			LinearLayout Layout_rh = new LinearLayout(mContext);
			RelativeLayout.LayoutParams lp_Layout_rh = new RelativeLayout.LayoutParams(ancho, alto);
			lp_Layout_rh.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			Layout_rh.setOrientation(LinearLayout.HORIZONTAL);
			Layout_rh.setLayoutParams(lp_Layout_rh);
			view=Layout_rh;
			break;
		default:
			break;
		}
		return view;
	}

	/**
	 * weight goes only into LinearLayout.LayoutParams. The RelativeLayout-param cases ignore it.
	 * With weight > 0, a 0 size along the parent's orientation lets the weight share out the free
	 * space. For example, two children with weights 1 and 2 get one third and two thirds.
	 */
	public static View getView_Margen_Weight(int Tipo_View, Context mContext, int ancho, int alto, int margen_left, int margen_top, int margen_right, int margen_bottom, int weight){
		LinearLayout Layout;
		LinearLayout Layout_click;
		LinearLayout Layout_h;
		RelativeLayout Relative;
		LinearLayout.LayoutParams lp_LinearLayout;
		RelativeLayout.LayoutParams lp_Relative;
		View view=null;
		switch (Tipo_View) {
		case VIEW_LINEARLAYOUT:
			Layout = new LinearLayout(mContext);
			view=Layout;
			// The int weight widens to float in this constructor. Weight only shares out space
			// left after fixed sizes. In a 300-pixel horizontal parent, a child with width 100 and
			// weight 0 next to a child with width 0 and weight 1 leaves the second child 200
			// pixels.
			lp_LinearLayout = new LinearLayout.LayoutParams(ancho, alto, weight);
			lp_LinearLayout.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			Layout.setOrientation(LinearLayout.VERTICAL);
			Layout.setLayoutParams(lp_LinearLayout);
			break;
		case VIEW_RELATIVELAYOUT:
			Relative = new RelativeLayout(mContext);
			lp_Relative = new RelativeLayout.LayoutParams(ancho, alto);
			lp_Relative.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			Relative.setLayoutParams(lp_Relative);
			view=Relative;
			break;
		case VIEW_TEXTVIEW:
			TextView TextView_ = new TextView(mContext);
			// In a vertical parent, a TextView with alto 0 and weight 1 stretches to the remaining
			// height. The text size does not change.
			LinearLayout.LayoutParams lp_TextView_ = new LinearLayout.LayoutParams(ancho, alto, weight);
			lp_TextView_.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			TextView_.setLayoutParams(lp_TextView_);
			view=TextView_;
			break;
		case VIEW_EDITEXT:
			EditText EditText_ = new EditText(mContext);
			LinearLayout.LayoutParams lp_EditText_ = new LinearLayout.LayoutParams(ancho, alto, weight);
			lp_EditText_.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			EditText_.setLayoutParams(lp_EditText_);
			view=EditText_;
			break;
		case VIEW_CACHEIMAGEVIEW:
			CacheImageView cacheImageView = new CacheImageView(mContext);
			LinearLayout.LayoutParams lp_cacheImageView = new LinearLayout.LayoutParams(ancho, alto, weight);
			lp_cacheImageView.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			cacheImageView.setLayoutParams(lp_cacheImageView);
			view=cacheImageView;
			break;
		case VIEW_CACHEIMAGEVIEW_RELATIVE:
			CacheImageView cacheImageView_relative = new CacheImageView(mContext);
			RelativeLayout.LayoutParams lp_cacheImageView_relative = new RelativeLayout.LayoutParams(ancho, alto);
			lp_cacheImageView_relative.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			cacheImageView_relative.setAdjustViewBounds(true);
			cacheImageView_relative.setLayoutParams(lp_cacheImageView_relative);
			view=cacheImageView_relative;
			break;
		case VIEW_SCROLLVIEW:
			ScrollView ScrollView_ = new ScrollView(mContext);
			// A ScrollView with weight 1 and height 0 in a vertical parent takes whatever height
			// its siblings leave, so siblings below it stay on screen while its content scrolls.
			LinearLayout.LayoutParams lp_ScrollView_ = new LinearLayout.LayoutParams(ancho, alto, weight);
			lp_ScrollView_.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			ScrollView_.setLayoutParams(lp_ScrollView_);
			view=ScrollView_;
			break;
		case VIEW_LINEARLAYOUT_ONCLICK:
			Layout_click = new LinearLayout(mContext);
			// The clickable layout takes weight the same way as the other LinearLayout-param
			// cases.
			LinearLayout.LayoutParams lp_Layout_click = new LinearLayout.LayoutParams(ancho, alto, weight);
			lp_Layout_click.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			Layout_click.setOrientation(LinearLayout.VERTICAL);
			Layout_click.setLayoutParams(lp_Layout_click);
			Layout_click.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
					}
				} );
			view=Layout_click;
			break;
		case VIEW_LINEARLAYOUT_HORIZONTAL:
			Layout_h = new LinearLayout(mContext);
			LinearLayout.LayoutParams lp_Layout_h = new LinearLayout.LayoutParams(ancho, alto, weight);
			lp_Layout_h.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			Layout_h.setOrientation(LinearLayout.HORIZONTAL);
			Layout_h.setLayoutParams(lp_Layout_h);
			view=Layout_h;
			break;
		case VIEW_TEXTVIEW_RELATIVE:
			TextView TextView_relative = new TextView(mContext);
			RelativeLayout.LayoutParams lp_TextView_relative = new RelativeLayout.LayoutParams(ancho, alto);
			lp_TextView_relative.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			TextView_relative.setLayoutParams(lp_TextView_relative);
			view=TextView_relative;
			break;
		case VIEW_LINEARLAYOUT_PARAMRELATIVE:
			LinearLayout Layout_r = new LinearLayout(mContext);
			RelativeLayout.LayoutParams lp_Layout_r = new RelativeLayout.LayoutParams(ancho, alto);
			lp_Layout_r.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			Layout_r.setOrientation(LinearLayout.VERTICAL);
			Layout_r.setLayoutParams(lp_Layout_r);
			view=Layout_r;
			break;
		case VIEW_LINEARLAYOUT_PARAMRELATIVE_HORIZONTAL:
			LinearLayout Layout_rh = new LinearLayout(mContext);
			RelativeLayout.LayoutParams lp_Layout_rh = new RelativeLayout.LayoutParams(ancho, alto);
			lp_Layout_rh.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			Layout_rh.setOrientation(LinearLayout.HORIZONTAL);
			Layout_rh.setLayoutParams(lp_Layout_rh);
			view=Layout_rh;
			break;
		default:
			break;
		}
		return view;
	}

	
	/**
	 * gravity is used two ways. It is passed to setGravity for LinearLayout-param content and for
	 * VIEW_TEXTVIEW_RELATIVE. It is passed to addRule for the RelativeLayout and PARAMRELATIVE
	 * layouts. Both image view cases ignore it.
	 */
	public static View getView(int Tipo_View, Context mContext, int ancho, int alto, int gravity){
		LinearLayout Layout;
		LinearLayout Layout_click;
		LinearLayout Layout_h;
		RelativeLayout Relative;
		LinearLayout.LayoutParams lp_LinearLayout;
		RelativeLayout.LayoutParams lp_Relative;
		View view=null;
		switch (Tipo_View) {
		case VIEW_LINEARLAYOUT:
			Layout = new LinearLayout(mContext);
			view=Layout;
			lp_LinearLayout = new LinearLayout.LayoutParams(ancho, alto);
			Layout.setOrientation(LinearLayout.VERTICAL);
			// Gravity here applies on both axes as the value specifies. Gravity.CENTER_VERTICAL,
			// for example, centers children vertically and leaves their horizontal position at the
			// start.
			Layout.setGravity(gravity);
			Layout.setLayoutParams(lp_LinearLayout);
			break;
		case VIEW_RELATIVELAYOUT:
			Relative = new RelativeLayout(mContext);
			lp_Relative = new RelativeLayout.LayoutParams(ancho, alto);
			lp_Relative.addRule(gravity);
			Relative.setLayoutParams(lp_Relative);
			view=Relative;
			break;
		case VIEW_TEXTVIEW:
			TextView TextView_ = new TextView(mContext);
			LinearLayout.LayoutParams lp_TextView_ = new LinearLayout.LayoutParams(ancho, alto);
			TextView_.setGravity(gravity);
			TextView_.setLayoutParams(lp_TextView_);
			view=TextView_;
			break;
		case VIEW_EDITEXT:
			EditText EditText_ = new EditText(mContext);
			LinearLayout.LayoutParams lp_EditText_ = new LinearLayout.LayoutParams(ancho, alto);
			EditText_.setGravity(gravity);
			EditText_.setLayoutParams(lp_EditText_);		
			view=EditText_;
			break;
		case VIEW_CACHEIMAGEVIEW:
			CacheImageView cacheImageView = new CacheImageView(mContext);			
			LinearLayout.LayoutParams lp_cacheImageView = new LinearLayout.LayoutParams(ancho, alto);
			
			cacheImageView.setLayoutParams(lp_cacheImageView);
			view=cacheImageView;
			break;
		case VIEW_CACHEIMAGEVIEW_RELATIVE:
			CacheImageView cacheImageView_relative = new CacheImageView(mContext);			
			RelativeLayout.LayoutParams lp_cacheImageView_relative = new RelativeLayout.LayoutParams(ancho, alto);
			
			cacheImageView_relative.setLayoutParams(lp_cacheImageView_relative);
			cacheImageView_relative.setAdjustViewBounds(true);
			view=cacheImageView_relative;
			break;
		case VIEW_SCROLLVIEW:
			ScrollView ScrollView_ = new ScrollView(mContext);
			LinearLayout.LayoutParams lp_ScrollView_ = new LinearLayout.LayoutParams(ancho, alto);
			ScrollView_.setLayoutParams(lp_ScrollView_);
			view=ScrollView_;
			break;
		case VIEW_LINEARLAYOUT_ONCLICK:
			Layout_click = new LinearLayout(mContext);
			LinearLayout.LayoutParams lp_Layout_click = new LinearLayout.LayoutParams(ancho, alto);
			Layout_click.setOrientation(LinearLayout.VERTICAL);
			Layout_click.setGravity(gravity);
			Layout_click.setLayoutParams(lp_Layout_click);
			Layout_click.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
					}
				} );
			view=Layout_click;
			break;
		case VIEW_LINEARLAYOUT_HORIZONTAL:
			Layout_h = new LinearLayout(mContext);
			LinearLayout.LayoutParams lp_Layout_h = new LinearLayout.LayoutParams(ancho, alto);
			Layout_h.setOrientation(LinearLayout.HORIZONTAL);
			Layout_h.setGravity(gravity);
			Layout_h.setLayoutParams(lp_Layout_h);
			view=Layout_h;
			break;
		case VIEW_TEXTVIEW_RELATIVE:
			TextView TextView_relative = new TextView(mContext);
			RelativeLayout.LayoutParams lp_TextView_relative = new RelativeLayout.LayoutParams(ancho, alto);
			// getView_MargenAlign treats this same type's value as a rule instead, so the kind of
			// value to pass depends on which overload is chosen.
			TextView_relative.setGravity(gravity);
			TextView_relative.setLayoutParams(lp_TextView_relative);
			view=TextView_relative;
			break;
		case VIEW_LINEARLAYOUT_PARAMRELATIVE:
			LinearLayout Layout_r = new LinearLayout(mContext);
			RelativeLayout.LayoutParams lp_Layout_r = new RelativeLayout.LayoutParams(ancho, alto);
			lp_Layout_r.addRule(gravity);
			Layout_r.setOrientation(LinearLayout.VERTICAL);
			Layout_r.setLayoutParams(lp_Layout_r);
			view=Layout_r;
			break;
		case VIEW_LINEARLAYOUT_PARAMRELATIVE_HORIZONTAL:
			LinearLayout Layout_rh = new LinearLayout(mContext);
			RelativeLayout.LayoutParams lp_Layout_rh = new RelativeLayout.LayoutParams(ancho, alto);
			lp_Layout_rh.addRule(gravity);
			Layout_rh.setOrientation(LinearLayout.HORIZONTAL);
			Layout_rh.setLayoutParams(lp_Layout_rh);
			view=Layout_rh;
			break;
		default:
			break;
		}
		return view;
	}
	/**
	 * Like getView, then calls SetBackgroundView with key and Tipo_View_Background. The last
	 * argument to SetBackgroundView becomes tipo_container for the loader. Each case passes the
	 * value written at its call, and these values are kept as they are. This is the only overload
	 * besides the 11-argument getView_Key_MargenFull that handles VIEW_LINEARLAYOUT_TILMODE.
	 */
	public static View getView_Key(int Tipo_View, Context mContext, int ancho, int alto, String key,int Tipo_View_Background){
		LinearLayout Layout;
		LinearLayout Layout_click;
		LinearLayout Layout_h;
		RelativeLayout Relative;
		LinearLayout.LayoutParams lp_LinearLayout;
		RelativeLayout.LayoutParams lp_Relative;
		View view=null;
		switch (Tipo_View) {
		case VIEW_LINEARLAYOUT:
			Layout = new LinearLayout(mContext);
			view=Layout;
			lp_LinearLayout = new LinearLayout.LayoutParams(ancho, alto);
			Layout.setOrientation(LinearLayout.VERTICAL);
			Layout.setLayoutParams(lp_LinearLayout);
			// This debug trace runs when the view is built, before any image is requested.
			Logger.debugSR1_Full("STAY_DEMO", "getView_Key getView_Key getView_Key cargando la imagen con key: "+key, "");
			// The listener is registered before the view is attached. Loading therefore starts on
			// the first layout pass after the caller adds the view to a window.
			SetBackgroundView(ancho, alto, Tipo_View_Background, view, VIEW_TEXTVIEW,mContext,key);
			break;
		case VIEW_RELATIVELAYOUT:
			Relative = new RelativeLayout(mContext);
			lp_Relative = new RelativeLayout.LayoutParams(ancho, alto);
			Relative.setLayoutParams(lp_Relative);
			// This is the only case in this method that passes 1 (VIEW_RELATIVELAYOUT) as
			// tipo_container.
			SetBackgroundView(ancho, alto, Tipo_View_Background, Relative, VIEW_RELATIVELAYOUT,mContext,key);
			view=Relative;
			break;
		case VIEW_TEXTVIEW:
			TextView TextView_ = new TextView(mContext);	
			LinearLayout.LayoutParams lp_TextView_ = new LinearLayout.LayoutParams(ancho, alto);
			TextView_.setLayoutParams(lp_TextView_);
			// Text views pass VIEW_CACHEIMAGEVIEW, the number 4, as tipo_container, while the view
			// itself stays a TextView.
			SetBackgroundView(ancho, alto, Tipo_View_Background, TextView_, VIEW_CACHEIMAGEVIEW,mContext,key);
			view=TextView_;
			break;
		case VIEW_EDITEXT:
			EditText EditText_ = new EditText(mContext);
			LinearLayout.LayoutParams lp_EditText_ = new LinearLayout.LayoutParams(ancho, alto);
			EditText_.setLayoutParams(lp_EditText_);
			// Every EditText case in the key factories passes the literal 5 as tipo_container,
			// whether its params are linear or relative.
			SetBackgroundView(ancho, alto, Tipo_View_Background, EditText_, 5,mContext,key);
			view=EditText_;
			break;
		case VIEW_CACHEIMAGEVIEW:
			CacheImageView cacheImageView = new CacheImageView(mContext);			
			LinearLayout.LayoutParams lp_cacheImageView = new LinearLayout.LayoutParams(ancho, alto);
			cacheImageView.setLayoutParams(lp_cacheImageView);
			// Both image cases pass 8 as tipo_container. They are also the only views here that
			// the ID background values can be used with, since those values cast the view to
			// CacheImageView.
			SetBackgroundView(ancho, alto, Tipo_View_Background, cacheImageView, 8,mContext,key);
			view=cacheImageView;
			break;
		case VIEW_CACHEIMAGEVIEW_RELATIVE:
			CacheImageView cacheImageView_relative = new CacheImageView(mContext);			
			RelativeLayout.LayoutParams lp_cacheImageView_relative = new RelativeLayout.LayoutParams(ancho, alto);
			cacheImageView_relative.setLayoutParams(lp_cacheImageView_relative);
			cacheImageView_relative.setAdjustViewBounds(true);
			SetBackgroundView(ancho, alto, Tipo_View_Background, cacheImageView_relative, 8,mContext,key);
			view=cacheImageView_relative;
			break;
		case VIEW_SCROLLVIEW:
			ScrollView ScrollView_ = new ScrollView(mContext);
			LinearLayout.LayoutParams lp_ScrollView_ = new LinearLayout.LayoutParams(ancho, alto);
			ScrollView_.setLayoutParams(lp_ScrollView_);
			// The ScrollView passes 18. The loader receives the ScrollView itself, not the child
			// the caller adds to it later.
			SetBackgroundView(ancho, alto, Tipo_View_Background, ScrollView_, 18,mContext,key);
			view=ScrollView_;
			break;
		case VIEW_LINEARLAYOUT_ONCLICK:
			Layout_click = new LinearLayout(mContext);
			LinearLayout.LayoutParams lp_Layout_click = new LinearLayout.LayoutParams(ancho, alto);
			Layout_click.setOrientation(LinearLayout.VERTICAL);
			Layout_click.setLayoutParams(lp_Layout_click);
			// The background listener is registered before the click listener. Neither does
			// anything until later, so swapping them gives the same view.
			SetBackgroundView(ancho, alto, Tipo_View_Background, Layout_click, VIEW_TEXTVIEW,mContext,key);
			Layout_click.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
					}
				} );
			view=Layout_click;
			break;
		case VIEW_LINEARLAYOUT_HORIZONTAL:
			Layout_h = new LinearLayout(mContext);
			LinearLayout.LayoutParams lp_Layout_h = new LinearLayout.LayoutParams(ancho, alto);
			Layout_h.setOrientation(LinearLayout.HORIZONTAL);
			Layout_h.setLayoutParams(lp_Layout_h);
			SetBackgroundView(ancho, alto, Tipo_View_Background, Layout_h, VIEW_TEXTVIEW,mContext,key);
			view=Layout_h;
			break;
		case VIEW_TEXTVIEW_RELATIVE:
			TextView TextView_relative = new TextView(mContext);
			RelativeLayout.LayoutParams lp_TextView_relative = new RelativeLayout.LayoutParams(ancho, alto);
			TextView_relative.setLayoutParams(lp_TextView_relative);
			SetBackgroundView(ancho, alto, Tipo_View_Background, TextView_relative, VIEW_CACHEIMAGEVIEW,mContext,key);
			view=TextView_relative;
			break;
		case VIEW_LINEARLAYOUT_PARAMRELATIVE:
			LinearLayout Layout_r = new LinearLayout(mContext);
			RelativeLayout.LayoutParams lp_Layout_r = new RelativeLayout.LayoutParams(ancho, alto);
			Layout_r.setOrientation(LinearLayout.VERTICAL);
			Layout_r.setLayoutParams(lp_Layout_r);
			SetBackgroundView(ancho, alto, Tipo_View_Background, Layout_r, VIEW_TEXTVIEW,mContext,key);
			view=Layout_r;
			break;
		case VIEW_LINEARLAYOUT_PARAMRELATIVE_HORIZONTAL:
			LinearLayout Layout_rh = new LinearLayout(mContext);
			RelativeLayout.LayoutParams lp_Layout_rh = new RelativeLayout.LayoutParams(ancho, alto);
			Layout_rh.setOrientation(LinearLayout.HORIZONTAL);
			Layout_rh.setLayoutParams(lp_Layout_rh);
			SetBackgroundView(ancho, alto, Tipo_View_Background, Layout_rh, VIEW_TEXTVIEW,mContext,key);
			view=Layout_rh;
			break;
		case VIEW_LINEARLAYOUT_TILMODE:
			LinearLayout Layout_tilmode = new LinearLayout(mContext);
			LinearLayout.LayoutParams lp_Layout_tilmode = new LinearLayout.LayoutParams(ancho, alto);
			Layout_tilmode.setOrientation(LinearLayout.VERTICAL);
			Layout_tilmode.setLayoutParams(lp_Layout_tilmode);
			Logger.debugSR1_Full("STAY_DEMO", "getView_Key getView_Key getView_Key cargando la imagen con key: "+key, "");
			// For TILMODE, the value passed to SetBackgroundView matches
			// BACKGROUND_ID_CONFIG_NI_NA_CENTERCROP.
			SetBackgroundView(ancho, alto, Tipo_View_Background, Layout_tilmode, BACKGROUND_ID_CONFIG_NI_NA_CENTERCROP,mContext,key);
			view=Layout_tilmode;
			break;
		default:
			break;
		}
		return view;
	}
	
	/**
	 * Same as getView_Key, but also sets the view id so RelativeLayout rules and findViewById can
	 * refer to it. The id should be unique within the parent for those lookups to be unambiguous.
	 */
	public static View getView_Key_ID(int Tipo_View, Context mContext, int ancho, int alto, String key,int Tipo_View_Background, int id){
		LinearLayout Layout;
		LinearLayout Layout_click;
		LinearLayout Layout_h;
		RelativeLayout Relative;
		LinearLayout.LayoutParams lp_LinearLayout;
		RelativeLayout.LayoutParams lp_Relative;
		View view=null;
		switch (Tipo_View) {
		case VIEW_LINEARLAYOUT:
			Layout = new LinearLayout(mContext);
			view=Layout;
			lp_LinearLayout = new LinearLayout.LayoutParams(ancho, alto);
			Layout.setOrientation(LinearLayout.VERTICAL);
			Layout.setLayoutParams(lp_LinearLayout);
			// The id is set before SetBackgroundView, so it is already on the view when the
			// deferred load runs. An id of -1 equals View.NO_ID, which leaves the view without an
			// id for rules or findViewById.
			Layout.setId(id);
			SetBackgroundView(ancho, alto, Tipo_View_Background, view, VIEW_TEXTVIEW,mContext,key);
			break;
		case VIEW_RELATIVELAYOUT:
			Relative = new RelativeLayout(mContext);
			lp_Relative = new RelativeLayout.LayoutParams(ancho, alto);
			Relative.setLayoutParams(lp_Relative);
			// For a RelativeLayout, this id is what a sibling's rule such as BELOW would reference
			// to be placed next to it.
			Relative.setId(id);
			SetBackgroundView(ancho, alto, Tipo_View_Background, Relative, VIEW_RELATIVELAYOUT,mContext,key);
			view=Relative;
			break;
		case VIEW_TEXTVIEW:
			TextView TextView_ = new TextView(mContext);	
			LinearLayout.LayoutParams lp_TextView_ = new LinearLayout.LayoutParams(ancho, alto);
			TextView_.setLayoutParams(lp_TextView_);
			TextView_.setId(id);
			SetBackgroundView(ancho, alto, Tipo_View_Background, TextView_, VIEW_CACHEIMAGEVIEW,mContext,key);
			view=TextView_;
			break;
		case VIEW_EDITEXT:
			EditText EditText_ = new EditText(mContext);
			LinearLayout.LayoutParams lp_EditText_ = new LinearLayout.LayoutParams(ancho, alto);
			EditText_.setLayoutParams(lp_EditText_);
			EditText_.setId(id);
			SetBackgroundView(ancho, alto, Tipo_View_Background, EditText_, 5,mContext,key);
			view=EditText_;
			break;
		case VIEW_CACHEIMAGEVIEW:
			CacheImageView cacheImageView = new CacheImageView(mContext);			
			LinearLayout.LayoutParams lp_cacheImageView = new LinearLayout.LayoutParams(ancho, alto);
			cacheImageView.setLayoutParams(lp_cacheImageView);
			cacheImageView.setId(id);
			SetBackgroundView(ancho, alto, Tipo_View_Background, cacheImageView, 8,mContext,key);
			view=cacheImageView;
			break;
		case VIEW_CACHEIMAGEVIEW_RELATIVE:
			CacheImageView cacheImageView_relative = new CacheImageView(mContext);			
			RelativeLayout.LayoutParams lp_cacheImageView_relative = new RelativeLayout.LayoutParams(ancho, alto);
			cacheImageView_relative.setLayoutParams(lp_cacheImageView_relative);
			cacheImageView_relative.setAdjustViewBounds(true);
			cacheImageView_relative.setId(id);
			SetBackgroundView(ancho, alto, Tipo_View_Background, cacheImageView_relative, 8,mContext,key);
			view=cacheImageView_relative;
			break;
		case VIEW_SCROLLVIEW:
			ScrollView ScrollView_ = new ScrollView(mContext);
			LinearLayout.LayoutParams lp_ScrollView_ = new LinearLayout.LayoutParams(ancho, alto);
			ScrollView_.setLayoutParams(lp_ScrollView_);
			ScrollView_.setId(id);
			SetBackgroundView(ancho, alto, Tipo_View_Background, ScrollView_, 18,mContext,key);
			view=ScrollView_;
			break;
		case VIEW_LINEARLAYOUT_ONCLICK:
			Layout_click = new LinearLayout(mContext);
			LinearLayout.LayoutParams lp_Layout_click = new LinearLayout.LayoutParams(ancho, alto);
			Layout_click.setOrientation(LinearLayout.VERTICAL);
			Layout_click.setLayoutParams(lp_Layout_click);
			Layout_click.setId(id);
			SetBackgroundView(ancho, alto, Tipo_View_Background, Layout_click, VIEW_TEXTVIEW,mContext,key);
			Layout_click.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
					}
				} );
			view=Layout_click;
			break;
		case VIEW_LINEARLAYOUT_HORIZONTAL:
			Layout_h = new LinearLayout(mContext);
			LinearLayout.LayoutParams lp_Layout_h = new LinearLayout.LayoutParams(ancho, alto);
			Layout_h.setOrientation(LinearLayout.HORIZONTAL);
			Layout_h.setLayoutParams(lp_Layout_h);
			Layout_h.setId(id);
			SetBackgroundView(ancho, alto, Tipo_View_Background, Layout_h, VIEW_TEXTVIEW,mContext,key);
			view=Layout_h;
			break;
		case VIEW_TEXTVIEW_RELATIVE:
			TextView TextView_relative = new TextView(mContext);
			RelativeLayout.LayoutParams lp_TextView_relative = new RelativeLayout.LayoutParams(ancho, alto);
			TextView_relative.setLayoutParams(lp_TextView_relative);
			TextView_relative.setId(id);
			SetBackgroundView(ancho, alto, Tipo_View_Background, TextView_relative, VIEW_CACHEIMAGEVIEW,mContext,key);
			view=TextView_relative;
			break;
		case VIEW_LINEARLAYOUT_PARAMRELATIVE:
			LinearLayout Layout_r = new LinearLayout(mContext);
			RelativeLayout.LayoutParams lp_Layout_r = new RelativeLayout.LayoutParams(ancho, alto);
			Layout_r.setOrientation(LinearLayout.VERTICAL);
			Layout_r.setLayoutParams(lp_Layout_r);
			Layout_r.setId(id);
			SetBackgroundView(ancho, alto, Tipo_View_Background, Layout_r, VIEW_TEXTVIEW,mContext,key);
			view=Layout_r;
			break;
		case VIEW_LINEARLAYOUT_PARAMRELATIVE_HORIZONTAL:
			LinearLayout Layout_rh = new LinearLayout(mContext);
			RelativeLayout.LayoutParams lp_Layout_rh = new RelativeLayout.LayoutParams(ancho, alto);
			Layout_rh.setOrientation(LinearLayout.HORIZONTAL);
			Layout_rh.setLayoutParams(lp_Layout_rh);
			Layout_rh.setId(id);
			SetBackgroundView(ancho, alto, Tipo_View_Background, Layout_rh, VIEW_TEXTVIEW,mContext,key);
			view=Layout_rh;
			break;
		// getView_Key_ID has no TILMODE case, so 14 returns null here even though getView_Key
		// accepts it.
		default:
			break;
		}
		return view;
	}
	
	/**
	 * key here names a color, not an image. Any exception from the color lookup leaves the default
	 * background in place, and the view is still returned.
	 */
	public static View getView_KeyColor(int Tipo_View, Context mContext, int ancho, int alto, String key){
		LinearLayout Layout;
		LinearLayout Layout_click;
		LinearLayout Layout_h;
		RelativeLayout Relative;
		LinearLayout.LayoutParams lp_LinearLayout;
		RelativeLayout.LayoutParams lp_Relative;
		View view=null;
		switch (Tipo_View) {
		// No listener and no deferred load in this method. The color is applied at once, so the
		// view shows it even before it is attached.
		case VIEW_LINEARLAYOUT:
			Layout = new LinearLayout(mContext);			
			view=Layout;
			lp_LinearLayout = new LinearLayout.LayoutParams(ancho, alto);
			Layout.setOrientation(LinearLayout.VERTICAL);
			Layout.setLayoutParams(lp_LinearLayout);
			try{
				// A failed lookup is swallowed, so an unknown key gives a view with no background
				// color instead of an error.
				Layout.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(mContext, key));
			}catch(Exception e){}
			break;
		case VIEW_RELATIVELAYOUT:
			Relative = new RelativeLayout(mContext);			
			lp_Relative = new RelativeLayout.LayoutParams(ancho, alto);
			Relative.setLayoutParams(lp_Relative);
			try{
				// The color is resolved once, here. The view keeps this int color and does not
				// follow later changes to whatever ObtenerColorForKey reads.
				Relative.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(mContext, key));
			}catch(Exception e){}
			view=Relative;
			break;
		case VIEW_TEXTVIEW:
			TextView TextView_ = new TextView(mContext);
			LinearLayout.LayoutParams lp_TextView_ = new LinearLayout.LayoutParams(ancho, alto);
			TextView_.setLayoutParams(lp_TextView_);
			try{
				TextView_.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(mContext, key));
			}catch(Exception e){}
			view=TextView_;
			break;
		case VIEW_EDITEXT:
			EditText EditText_ = new EditText(mContext);		
			LinearLayout.LayoutParams lp_EditText_ = new LinearLayout.LayoutParams(ancho, alto);
			EditText_.setLayoutParams(lp_EditText_);
			try{
				EditText_.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(mContext, key));
			}catch(Exception e){}
			view=EditText_;
			break;
		case VIEW_CACHEIMAGEVIEW:
			CacheImageView cacheImageView = new CacheImageView(mContext);			
			LinearLayout.LayoutParams lp_cacheImageView = new LinearLayout.LayoutParams(ancho, alto);
			cacheImageView.setLayoutParams(lp_cacheImageView);
			try{
				// On an image view the background color fills behind the drawable, so it shows
				// around an image that does not cover the whole view.
				cacheImageView.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(mContext, key));
			}catch(Exception e){}
			view=cacheImageView;
			break;
		case VIEW_CACHEIMAGEVIEW_RELATIVE:
			CacheImageView cacheImageView_relative = new CacheImageView(mContext);			
			RelativeLayout.LayoutParams lp_cacheImageView_relative = new RelativeLayout.LayoutParams(ancho, alto);
			cacheImageView_relative.setLayoutParams(lp_cacheImageView_relative);
			cacheImageView_relative.setAdjustViewBounds(true);
			try{
				cacheImageView_relative.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(mContext, key));
			}catch(Exception e){}
			view=cacheImageView_relative;
			break;
		case VIEW_SCROLLVIEW:
			ScrollView ScrollView_ = new ScrollView(mContext);
			LinearLayout.LayoutParams lp_ScrollView_ = new LinearLayout.LayoutParams(ancho, alto);
			ScrollView_.setLayoutParams(lp_ScrollView_);
			try{
				// On a ScrollView the color fills the viewport behind the child, including the
				// area below short content.
				ScrollView_.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(mContext, key));
			}catch(Exception e){}
			view=ScrollView_;
			break;
		case VIEW_LINEARLAYOUT_ONCLICK:
			Layout_click = new LinearLayout(mContext);
			LinearLayout.LayoutParams lp_Layout_click = new LinearLayout.LayoutParams(ancho, alto);
			Layout_click.setOrientation(LinearLayout.VERTICAL);
			Layout_click.setLayoutParams(lp_Layout_click);
			try{
				Layout_click.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(mContext, key));
			}catch(Exception e){}
			Layout_click.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
					}
				} );
			view=Layout_click;
			break;
		case VIEW_LINEARLAYOUT_HORIZONTAL:
			Layout_h = new LinearLayout(mContext);
			LinearLayout.LayoutParams lp_Layout_h = new LinearLayout.LayoutParams(ancho, alto);
			Layout_h.setOrientation(LinearLayout.HORIZONTAL);
			Layout_h.setLayoutParams(lp_Layout_h);
			try{
				Layout_h.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(mContext, key));
			}catch(Exception e){}
			view=Layout_h;
			break;
		case VIEW_TEXTVIEW_RELATIVE:
			TextView TextView_relative = new TextView(mContext);
			RelativeLayout.LayoutParams lp_TextView_relative = new RelativeLayout.LayoutParams(ancho, alto);
			TextView_relative.setLayoutParams(lp_TextView_relative);
			try{
				TextView_relative.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(mContext, key));
			}catch(Exception e){}
			view=TextView_relative;
			break;
		case VIEW_LINEARLAYOUT_PARAMRELATIVE:
			LinearLayout Layout_r = new LinearLayout(mContext);
			RelativeLayout.LayoutParams lp_Layout_r = new RelativeLayout.LayoutParams(ancho, alto);
			Layout_r.setOrientation(LinearLayout.VERTICAL);
			Layout_r.setLayoutParams(lp_Layout_r);
			try{
				Layout_r.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(mContext, key));
			}catch(Exception e){}
			view=Layout_r;
			break;
		case VIEW_LINEARLAYOUT_PARAMRELATIVE_HORIZONTAL:
			LinearLayout Layout_rh = new LinearLayout(mContext);
			RelativeLayout.LayoutParams lp_Layout_rh = new RelativeLayout.LayoutParams(ancho, alto);
			Layout_rh.setOrientation(LinearLayout.HORIZONTAL);
			Layout_rh.setLayoutParams(lp_Layout_rh);
			try{
				Layout_rh.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(mContext, key));
			}catch(Exception e){}
			view=Layout_rh;
			break;
		default:
			break;
		}
		return view;
	}
	
	/**
	 * One margin value is used on all four sides. align is a gravity for LinearLayout-param views
	 * and an addRule verb for the RelativeLayout-param cases, except
	 * VIEW_LINEARLAYOUT_PARAMRELATIVE and VIEW_TEXTVIEW_RELATIVE, which apply it as gravity.
	 */
	public static View getView_Key_Margen(int Tipo_View, Context mContext, int ancho, int alto, String key,int Tipo_View_Background, int margen, int align){
		LinearLayout Layout;
		LinearLayout Layout_click;
		LinearLayout Layout_h;
		RelativeLayout Relative;
		LinearLayout.LayoutParams lp_LinearLayout;
		RelativeLayout.LayoutParams lp_Relative;
		View view=null;
		switch (Tipo_View) {
		case VIEW_LINEARLAYOUT:
			Layout = new LinearLayout(mContext);
			view=Layout;
			lp_LinearLayout = new LinearLayout.LayoutParams(ancho, alto);
			// A single margen value goes on all four sides. For example, margen 12 gives 12 pixels
			// on each side, so two such views stacked in a LinearLayout sit 24 pixels apart, since
			// LinearLayout adds neighboring margins together.
			lp_LinearLayout.setMargins(margen, margen, margen, margen);
			Layout.setOrientation(LinearLayout.VERTICAL);
			Layout.setGravity(align);
			Layout.setLayoutParams(lp_LinearLayout);
			SetBackgroundView(ancho, alto, Tipo_View_Background, view, VIEW_TEXTVIEW,mContext,key);
			break;
		case VIEW_RELATIVELAYOUT:
			Relative = new RelativeLayout(mContext);
			lp_Relative = new RelativeLayout.LayoutParams(ancho, alto);
			lp_Relative.setMargins(margen, margen, margen, margen);
			// align becomes a parent rule that positions this RelativeLayout within its own
			// RelativeLayout parent.
			lp_Relative.addRule(align);
			Relative.setLayoutParams(lp_Relative);
			SetBackgroundView(ancho, alto, Tipo_View_Background, Relative, VIEW_RELATIVELAYOUT,mContext,key);
			view=Relative;
			break;
		case VIEW_TEXTVIEW:
			TextView TextView_ = new TextView(mContext);
			LinearLayout.LayoutParams lp_TextView_ = new LinearLayout.LayoutParams(ancho, alto);
			lp_TextView_.setMargins(margen, margen, margen, margen);
			TextView_.setGravity(align);
			TextView_.setLayoutParams(lp_TextView_);
			SetBackgroundView(ancho, alto, Tipo_View_Background, TextView_, VIEW_CACHEIMAGEVIEW,mContext,key);
			view=TextView_;
			break;
		case VIEW_EDITEXT:
			EditText EditText_ = new EditText(mContext);
			LinearLayout.LayoutParams lp_EditText_ = new LinearLayout.LayoutParams(ancho, alto);
			lp_EditText_.setMargins(margen, margen, margen, margen);
			EditText_.setGravity(align);
			EditText_.setLayoutParams(lp_EditText_);
			SetBackgroundView(ancho, alto, Tipo_View_Background, EditText_, 5,mContext,key);
			view=EditText_;
			break;
		case VIEW_CACHEIMAGEVIEW:
			CacheImageView cacheImageView = new CacheImageView(mContext);
			LinearLayout.LayoutParams lp_cacheImageView = new LinearLayout.LayoutParams(ancho, alto);
			lp_cacheImageView.setMargins(margen, margen, margen, margen);
			cacheImageView.setLayoutParams(lp_cacheImageView);
			SetBackgroundView(ancho, alto, Tipo_View_Background, cacheImageView, 8,mContext,key);
			view=cacheImageView;
			break;
		case VIEW_CACHEIMAGEVIEW_RELATIVE:
			CacheImageView cacheImageView_relative = new CacheImageView(mContext);
			RelativeLayout.LayoutParams lp_cacheImageView_relative = new RelativeLayout.LayoutParams(ancho, alto);
			// The rule is added before the margins and adjustViewBounds. They touch separate
			// settings, so their order does not change the result.
			lp_cacheImageView_relative.addRule(align);
			cacheImageView_relative.setAdjustViewBounds(true);
			lp_cacheImageView_relative.setMargins(margen, margen, margen, margen);
			cacheImageView_relative.setLayoutParams(lp_cacheImageView_relative);
			SetBackgroundView(ancho, alto, Tipo_View_Background, cacheImageView_relative, 8,mContext,key);
			view=cacheImageView_relative;
			break;
		case VIEW_SCROLLVIEW:
			ScrollView ScrollView_ = new ScrollView(mContext);
			LinearLayout.LayoutParams lp_ScrollView_ = new LinearLayout.LayoutParams(ancho, alto);
			lp_ScrollView_.setMargins(margen, margen, margen, margen);
			ScrollView_.setLayoutParams(lp_ScrollView_);
			SetBackgroundView(ancho, alto, Tipo_View_Background, ScrollView_, 18,mContext,key);
			view=ScrollView_;
			break;
		case VIEW_LINEARLAYOUT_ONCLICK:
			Layout_click = new LinearLayout(mContext);
			LinearLayout.LayoutParams lp_Layout_click = new LinearLayout.LayoutParams(ancho, alto);
			Layout_click.setOrientation(LinearLayout.VERTICAL);
			// The clickable layout gets margins here, but align is not applied to it, unlike
			// VIEW_LINEARLAYOUT just above.
			lp_Layout_click.setMargins(margen, margen, margen, margen);
			Layout_click.setLayoutParams(lp_Layout_click);
			Layout_click.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
					}
				} );
			SetBackgroundView(ancho, alto, Tipo_View_Background, Layout_click, VIEW_TEXTVIEW,mContext,key);
			view=Layout_click;
			break;
		case VIEW_LINEARLAYOUT_HORIZONTAL:
			Layout_h = new LinearLayout(mContext);
			LinearLayout.LayoutParams lp_Layout_h = new LinearLayout.LayoutParams(ancho, alto);
			lp_Layout_h.setMargins(margen, margen, margen, margen);
			Layout_h.setOrientation(LinearLayout.HORIZONTAL);
			Layout_h.setGravity(align);
			Layout_h.setLayoutParams(lp_Layout_h);
			SetBackgroundView(ancho, alto, Tipo_View_Background, Layout_h, VIEW_TEXTVIEW,mContext,key);
			view=Layout_h;
			break;
		case VIEW_TEXTVIEW_RELATIVE:
			TextView TextView_relative = new TextView(mContext);
			RelativeLayout.LayoutParams lp_TextView_relative = new RelativeLayout.LayoutParams(ancho, alto);
			lp_TextView_relative.setMargins(margen, margen, margen, margen);
			TextView_relative.setGravity(align);
			TextView_relative.setLayoutParams(lp_TextView_relative);
			SetBackgroundView(ancho, alto, Tipo_View_Background, TextView_relative, VIEW_CACHEIMAGEVIEW,mContext,key);
			view=TextView_relative;
			break;
		case VIEW_LINEARLAYOUT_PARAMRELATIVE:
			LinearLayout Layout_r = new LinearLayout(mContext);
			RelativeLayout.LayoutParams lp_Layout_r = new RelativeLayout.LayoutParams(ancho, alto);
			lp_Layout_r.setMargins(margen, margen, margen, margen);
			Layout_r.setOrientation(LinearLayout.VERTICAL);
			Layout_r.setGravity(align);
			Layout_r.setLayoutParams(lp_Layout_r);
			SetBackgroundView(ancho, alto, Tipo_View_Background, Layout_r, VIEW_TEXTVIEW,mContext,key);
			view=Layout_r;
			break;
		case VIEW_LINEARLAYOUT_PARAMRELATIVE_HORIZONTAL:
			LinearLayout Layout_rh = new LinearLayout(mContext);
			RelativeLayout.LayoutParams lp_Layout_rh = new RelativeLayout.LayoutParams(ancho, alto);
			lp_Layout_rh.setMargins(margen, margen, margen, margen);
			Layout_rh.setOrientation(LinearLayout.HORIZONTAL);
			// In this overload the horizontal PARAMRELATIVE case reads align as a rule, while the
			// vertical one above reads it as gravity, so the same number means different things in
			// neighboring cases.
			lp_Layout_rh.addRule(align);
			Layout_rh.setLayoutParams(lp_Layout_rh);
			SetBackgroundView(ancho, alto, Tipo_View_Background, Layout_rh, VIEW_TEXTVIEW,mContext,key);
			view=Layout_rh;
			break;
		default:
			break;
		}
		return view;
	}
	
	/**
	 * When id_align is -1, align is added as a parent rule. Otherwise align is a sibling verb
	 * anchored to the view whose id is id_align. That sibling must be in the same RelativeLayout
	 * for the rule to take effect. Only the RelativeLayout, image-relative and text-relative cases
	 * read id_align.
	 */
	public static View getView_Key_MargenFull_Id_IdAlig(int Tipo_View, Context mContext, int ancho, int alto, String key,int Tipo_View_Background, int margen_left, int margen_top, int margen_right, int margen_bottom, int align, int id, int id_align){
		LinearLayout Layout;
		LinearLayout Layout_click;
		LinearLayout Layout_h;
		RelativeLayout Relative;
		LinearLayout.LayoutParams lp_LinearLayout;
		RelativeLayout.LayoutParams lp_Relative;
		View view=null;
		switch (Tipo_View) {
		case VIEW_LINEARLAYOUT:
			Layout = new LinearLayout(mContext);
			view=Layout;
			lp_LinearLayout = new LinearLayout.LayoutParams(ancho, alto);
			lp_LinearLayout.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			Layout.setOrientation(LinearLayout.VERTICAL);
			Layout.setGravity(align);
			Layout.setId(id);
			Layout.setLayoutParams(lp_LinearLayout);
			SetBackgroundView(ancho, alto, Tipo_View_Background, view, VIEW_TEXTVIEW,mContext,key);
			break;
		case VIEW_RELATIVELAYOUT:
			Relative = new RelativeLayout(mContext);
			lp_Relative = new RelativeLayout.LayoutParams(ancho, alto);
			lp_Relative.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			// The value -1 is the marker for "no anchor view"; any other value is used as a view
			// id.
			if(id_align!=-1){
				// Example: align RelativeLayout.BELOW with id_align 5 puts this layout under the
				// sibling whose id is 5.
				lp_Relative.addRule(align, id_align);
			}else{
				lp_Relative.addRule(align);
			}
			// The view's own id is set after its rule, so views from this method can chain: a
			// second call passes the first view's id as its id_align.
			Relative.setId(id);
			Relative.setLayoutParams(lp_Relative);
			SetBackgroundView(ancho, alto, Tipo_View_Background, Relative, VIEW_RELATIVELAYOUT,mContext,key);
			view=Relative;
			break;
		case VIEW_TEXTVIEW:
			TextView TextView_ = new TextView(mContext);
			LinearLayout.LayoutParams lp_TextView_ = new LinearLayout.LayoutParams(ancho, alto);
			lp_TextView_.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			TextView_.setGravity(align);
			TextView_.setId(id);
			TextView_.setLayoutParams(lp_TextView_);
			SetBackgroundView(ancho, alto, Tipo_View_Background, TextView_, VIEW_CACHEIMAGEVIEW,mContext,key);
			view=TextView_;
			break;
		case VIEW_EDITEXT:
			EditText EditText_ = new EditText(mContext);
			LinearLayout.LayoutParams lp_EditText_ = new LinearLayout.LayoutParams(ancho, alto);
			lp_EditText_.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			EditText_.setGravity(align);
			EditText_.setId(id);
			EditText_.setLayoutParams(lp_EditText_);
			SetBackgroundView(ancho, alto, Tipo_View_Background, EditText_, 5,mContext,key);
			view=EditText_;
			break;
		case VIEW_CACHEIMAGEVIEW:
			CacheImageView cacheImageView = new CacheImageView(mContext);
			LinearLayout.LayoutParams lp_cacheImageView = new LinearLayout.LayoutParams(ancho, alto);
			lp_cacheImageView.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			cacheImageView.setLayoutParams(lp_cacheImageView);
			cacheImageView.setId(id);
			SetBackgroundView(ancho, alto, Tipo_View_Background, cacheImageView, 8,mContext,key);
			view=cacheImageView;
			break;
		case VIEW_CACHEIMAGEVIEW_RELATIVE:
			CacheImageView cacheImageView_relative = new CacheImageView(mContext);
			RelativeLayout.LayoutParams lp_cacheImageView_relative = new RelativeLayout.LayoutParams(ancho, alto);
			if(id_align!=-1){
				lp_cacheImageView_relative.addRule(align, id_align);
			}else{
				lp_cacheImageView_relative.addRule(align);
			}
			cacheImageView_relative.setAdjustViewBounds(true);
			lp_cacheImageView_relative.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			cacheImageView_relative.setLayoutParams(lp_cacheImageView_relative);
			cacheImageView_relative.setId(id);
			SetBackgroundView(ancho, alto, Tipo_View_Background, cacheImageView_relative, 8,mContext,key);
			view=cacheImageView_relative;
			break;
		case VIEW_SCROLLVIEW:
			ScrollView ScrollView_ = new ScrollView(mContext);
			LinearLayout.LayoutParams lp_ScrollView_ = new LinearLayout.LayoutParams(ancho, alto);
			lp_ScrollView_.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			ScrollView_.setLayoutParams(lp_ScrollView_);
			ScrollView_.setId(id);
			SetBackgroundView(ancho, alto, Tipo_View_Background, ScrollView_, 18,mContext,key);
			view=ScrollView_;
			break;
		case VIEW_LINEARLAYOUT_ONCLICK:
			Layout_click = new LinearLayout(mContext);
			LinearLayout.LayoutParams lp_Layout_click = new LinearLayout.LayoutParams(ancho, alto);
			Layout_click.setOrientation(LinearLayout.VERTICAL);
			Layout_click.setId(id);
			lp_Layout_click.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			Layout_click.setLayoutParams(lp_Layout_click);
			Layout_click.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
					}
				} );
			SetBackgroundView(ancho, alto, Tipo_View_Background, Layout_click, VIEW_TEXTVIEW,mContext,key);
			view=Layout_click;
			break;
		case VIEW_LINEARLAYOUT_HORIZONTAL:
			Layout_h = new LinearLayout(mContext);
			LinearLayout.LayoutParams lp_Layout_h = new LinearLayout.LayoutParams(ancho, alto);
			lp_Layout_h.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			Layout_h.setOrientation(LinearLayout.HORIZONTAL);
			Layout_h.setGravity(align);
			Layout_h.setId(id);
			Layout_h.setLayoutParams(lp_Layout_h);
			SetBackgroundView(ancho, alto, Tipo_View_Background, Layout_h, VIEW_TEXTVIEW,mContext,key);
			view=Layout_h;
			break;
		case VIEW_TEXTVIEW_RELATIVE:
			TextView TextView_relative = new TextView(mContext);
			RelativeLayout.LayoutParams lp_TextView_relative = new RelativeLayout.LayoutParams(ancho, alto);
			lp_TextView_relative.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			if(id_align!=-1){
				lp_TextView_relative.addRule(align, id_align);
			}else{
				lp_TextView_relative.addRule(align);
			}
			TextView_relative.setId(id);			
			TextView_relative.setLayoutParams(lp_TextView_relative);
			SetBackgroundView(ancho, alto, Tipo_View_Background, TextView_relative, VIEW_CACHEIMAGEVIEW,mContext,key);
			view=TextView_relative;
			break;
		case VIEW_LINEARLAYOUT_PARAMRELATIVE:
			LinearLayout Layout_r = new LinearLayout(mContext);
			RelativeLayout.LayoutParams lp_Layout_r = new RelativeLayout.LayoutParams(ancho, alto);
			lp_Layout_r.setMargins(margen_left, margen_top, margen_right, margen_bottom);			
			Layout_r.setOrientation(LinearLayout.VERTICAL);
			// The vertical PARAMRELATIVE case ignores id_align and applies align as gravity. It
			// therefore sits at the parent's top-left, offset by its margins, unless rules are
			// added to its params afterwards.
			Layout_r.setGravity(align);
			Layout_r.setId(id);
			Layout_r.setLayoutParams(lp_Layout_r);
			SetBackgroundView(ancho, alto, Tipo_View_Background, Layout_r, VIEW_TEXTVIEW,mContext,key);
			view=Layout_r;
			break;
		case VIEW_LINEARLAYOUT_PARAMRELATIVE_HORIZONTAL:
			LinearLayout Layout_rh = new LinearLayout(mContext);
			RelativeLayout.LayoutParams lp_Layout_rh = new RelativeLayout.LayoutParams(ancho, alto);
			lp_Layout_rh.setMargins(margen_left, margen_top, margen_right, margen_bottom);			
			Layout_rh.setOrientation(LinearLayout.HORIZONTAL);			
			// The horizontal PARAMRELATIVE case takes align as a parent rule but, like the
			// vertical one, does not read id_align.
			lp_Layout_rh.addRule(align);
			Layout_rh.setId(id);
			Layout_rh.setLayoutParams(lp_Layout_rh);
			SetBackgroundView(ancho, alto, Tipo_View_Background, Layout_rh, VIEW_TEXTVIEW,mContext,key);
			view=Layout_rh;
			break;
		default:
			break;
		}
		return view;
	}
	
	/**
	 * Same as getView_Key_MargenFull_Id_IdAlig without a sibling anchor: align is always added as
	 * a parent rule, or used as gravity.
	 */
	public static View getView_Key_MargenFull_Id(int Tipo_View, Context mContext, int ancho, int alto, String key,int Tipo_View_Background, int margen_left, int margen_top, int margen_right, int margen_bottom, int align, int id){
		LinearLayout Layout;
		LinearLayout Layout_click;
		LinearLayout Layout_h;
		RelativeLayout Relative;
		LinearLayout.LayoutParams lp_LinearLayout;
		RelativeLayout.LayoutParams lp_Relative;
		View view=null;
		switch (Tipo_View) {
		case VIEW_LINEARLAYOUT:
			Layout = new LinearLayout(mContext);
			view=Layout;
			lp_LinearLayout = new LinearLayout.LayoutParams(ancho, alto);
			lp_LinearLayout.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			Layout.setOrientation(LinearLayout.VERTICAL);
			Layout.setGravity(align);
			Layout.setId(id);
			Layout.setLayoutParams(lp_LinearLayout);
			SetBackgroundView(ancho, alto, Tipo_View_Background, view, VIEW_TEXTVIEW,mContext,key);
			break;
		case VIEW_RELATIVELAYOUT:
			Relative = new RelativeLayout(mContext);
			lp_Relative = new RelativeLayout.LayoutParams(ancho, alto);
			lp_Relative.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			lp_Relative.addRule(align);
			Relative.setId(id);
			Relative.setLayoutParams(lp_Relative);
			SetBackgroundView(ancho, alto, Tipo_View_Background, Relative, VIEW_RELATIVELAYOUT,mContext,key);
			view=Relative;
			break;
		case VIEW_TEXTVIEW:
			TextView TextView_ = new TextView(mContext);
			LinearLayout.LayoutParams lp_TextView_ = new LinearLayout.LayoutParams(ancho, alto);
			lp_TextView_.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			TextView_.setGravity(align);
			TextView_.setId(id);
			TextView_.setLayoutParams(lp_TextView_);
			SetBackgroundView(ancho, alto, Tipo_View_Background, TextView_, VIEW_CACHEIMAGEVIEW,mContext,key);
			view=TextView_;
			break;
		case VIEW_EDITEXT:
			EditText EditText_ = new EditText(mContext);
			LinearLayout.LayoutParams lp_EditText_ = new LinearLayout.LayoutParams(ancho, alto);
			lp_EditText_.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			EditText_.setGravity(align);
			EditText_.setId(id);
			EditText_.setLayoutParams(lp_EditText_);
			SetBackgroundView(ancho, alto, Tipo_View_Background, EditText_, 5,mContext,key);
			view=EditText_;
			break;
		case VIEW_CACHEIMAGEVIEW:
			CacheImageView cacheImageView = new CacheImageView(mContext);
			LinearLayout.LayoutParams lp_cacheImageView = new LinearLayout.LayoutParams(ancho, alto);
			lp_cacheImageView.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			cacheImageView.setLayoutParams(lp_cacheImageView);
			cacheImageView.setId(id);
			SetBackgroundView(ancho, alto, Tipo_View_Background, cacheImageView, 8,mContext,key);
			view=cacheImageView;
			break;
		case VIEW_CACHEIMAGEVIEW_RELATIVE:
			CacheImageView cacheImageView_relative = new CacheImageView(mContext);
			RelativeLayout.LayoutParams lp_cacheImageView_relative = new RelativeLayout.LayoutParams(ancho, alto);
			lp_cacheImageView_relative.addRule(align);
			lp_cacheImageView_relative.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			cacheImageView_relative.setLayoutParams(lp_cacheImageView_relative);
			cacheImageView_relative.setId(id);
			// adjustViewBounds is a property of the view, not of the params, so setting it after
			// setLayoutParams gives the same result.
			cacheImageView_relative.setAdjustViewBounds(true);
			SetBackgroundView(ancho, alto, Tipo_View_Background, cacheImageView_relative, 8,mContext,key);
			view=cacheImageView_relative;
			break;
		case VIEW_SCROLLVIEW:
			ScrollView ScrollView_ = new ScrollView(mContext);
			LinearLayout.LayoutParams lp_ScrollView_ = new LinearLayout.LayoutParams(ancho, alto);
			lp_ScrollView_.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			ScrollView_.setLayoutParams(lp_ScrollView_);
			ScrollView_.setId(id);
			SetBackgroundView(ancho, alto, Tipo_View_Background, ScrollView_, 18,mContext,key);
			view=ScrollView_;
			break;
		case VIEW_LINEARLAYOUT_ONCLICK:
			Layout_click = new LinearLayout(mContext);
			LinearLayout.LayoutParams lp_Layout_click = new LinearLayout.LayoutParams(ancho, alto);
			Layout_click.setOrientation(LinearLayout.VERTICAL);
			Layout_click.setId(id);
			lp_Layout_click.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			Layout_click.setLayoutParams(lp_Layout_click);
			Layout_click.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
					}
				} );
			SetBackgroundView(ancho, alto, Tipo_View_Background, Layout_click, VIEW_TEXTVIEW,mContext,key);
			view=Layout_click;
			break;
		case VIEW_LINEARLAYOUT_HORIZONTAL:
			Layout_h = new LinearLayout(mContext);
			LinearLayout.LayoutParams lp_Layout_h = new LinearLayout.LayoutParams(ancho, alto);
			lp_Layout_h.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			Layout_h.setOrientation(LinearLayout.HORIZONTAL);
			Layout_h.setGravity(align);
			Layout_h.setId(id);
			Layout_h.setLayoutParams(lp_Layout_h);
			SetBackgroundView(ancho, alto, Tipo_View_Background, Layout_h, VIEW_TEXTVIEW,mContext,key);
			view=Layout_h;
			break;
		case VIEW_TEXTVIEW_RELATIVE:
			TextView TextView_relative = new TextView(mContext);
			RelativeLayout.LayoutParams lp_TextView_relative = new RelativeLayout.LayoutParams(ancho, alto);
			lp_TextView_relative.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			// This overload uses align as gravity for TEXTVIEW_RELATIVE, while
			// getView_Key_MargenFull_Id_IdAlig adds it as a rule for the same type.
			TextView_relative.setGravity(align);
			TextView_relative.setId(id);
			TextView_relative.setLayoutParams(lp_TextView_relative);
			SetBackgroundView(ancho, alto, Tipo_View_Background, TextView_relative, VIEW_CACHEIMAGEVIEW,mContext,key);
			view=TextView_relative;
			break;
		case VIEW_LINEARLAYOUT_PARAMRELATIVE:
			LinearLayout Layout_r = new LinearLayout(mContext);
			RelativeLayout.LayoutParams lp_Layout_r = new RelativeLayout.LayoutParams(ancho, alto);
			lp_Layout_r.setMargins(margen_left, margen_top, margen_right, margen_bottom);			
			Layout_r.setOrientation(LinearLayout.VERTICAL);
			Layout_r.setGravity(align);
			Layout_r.setId(id);
			Layout_r.setLayoutParams(lp_Layout_r);
			SetBackgroundView(ancho, alto, Tipo_View_Background, Layout_r, VIEW_TEXTVIEW,mContext,key);
			view=Layout_r;
			break;
		case VIEW_LINEARLAYOUT_PARAMRELATIVE_HORIZONTAL:
			LinearLayout Layout_rh = new LinearLayout(mContext);
			RelativeLayout.LayoutParams lp_Layout_rh = new RelativeLayout.LayoutParams(ancho, alto);
			lp_Layout_rh.setMargins(margen_left, margen_top, margen_right, margen_bottom);			
			Layout_rh.setOrientation(LinearLayout.HORIZONTAL);			
			lp_Layout_rh.addRule(align);
			Layout_rh.setId(id);
			Layout_rh.setLayoutParams(lp_Layout_rh);
			SetBackgroundView(ancho, alto, Tipo_View_Background, Layout_rh, VIEW_TEXTVIEW,mContext,key);
			view=Layout_rh;
			break;
		default:
			break;
		}
		return view;
	}
	
	/**
	 * Margins only, with no alignment. The RelativeLayout-param cases get no rule, so they sit at
	 * the parent's top-left.
	 */
	public static View getView_Key_MargenFull(int Tipo_View, Context mContext, int ancho, int alto, String key,int Tipo_View_Background, int margen_left, int margen_top, int margen_right, int margen_bottom){
		LinearLayout Layout;
		LinearLayout Layout_click;
		LinearLayout Layout_h;
		RelativeLayout Relative;
		LinearLayout.LayoutParams lp_LinearLayout;
		RelativeLayout.LayoutParams lp_Relative;
		View view=null;
		switch (Tipo_View) {
		case VIEW_LINEARLAYOUT:
			Layout = new LinearLayout(mContext);
			view=Layout;
			lp_LinearLayout = new LinearLayout.LayoutParams(ancho, alto);
			lp_LinearLayout.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			Layout.setOrientation(LinearLayout.VERTICAL);
			Layout.setLayoutParams(lp_LinearLayout);			
			SetBackgroundView(ancho, alto, Tipo_View_Background, view, VIEW_TEXTVIEW,mContext,key);
			break;
		case VIEW_RELATIVELAYOUT:
			Relative = new RelativeLayout(mContext);
			lp_Relative = new RelativeLayout.LayoutParams(ancho, alto);
			lp_Relative.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			
			Relative.setLayoutParams(lp_Relative);
			SetBackgroundView(ancho, alto, Tipo_View_Background, Relative, VIEW_RELATIVELAYOUT,mContext,key);
			view=Relative;
			break;
		case VIEW_TEXTVIEW:
			TextView TextView_ = new TextView(mContext);
			LinearLayout.LayoutParams lp_TextView_ = new LinearLayout.LayoutParams(ancho, alto);
			lp_TextView_.setMargins(margen_left, margen_top, margen_right, margen_bottom);			
			TextView_.setLayoutParams(lp_TextView_);
			SetBackgroundView(ancho, alto, Tipo_View_Background, TextView_, VIEW_CACHEIMAGEVIEW,mContext,key);
			view=TextView_;
			break;
		case VIEW_EDITEXT:
			EditText EditText_ = new EditText(mContext);
			LinearLayout.LayoutParams lp_EditText_ = new LinearLayout.LayoutParams(ancho, alto);
			lp_EditText_.setMargins(margen_left, margen_top, margen_right, margen_bottom);			
			EditText_.setLayoutParams(lp_EditText_);
			SetBackgroundView(ancho, alto, Tipo_View_Background, EditText_, 5,mContext,key);
			view=EditText_;
			break;
		case VIEW_CACHEIMAGEVIEW:
			CacheImageView cacheImageView = new CacheImageView(mContext);
			LinearLayout.LayoutParams lp_cacheImageView = new LinearLayout.LayoutParams(ancho, alto);
			lp_cacheImageView.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			cacheImageView.setLayoutParams(lp_cacheImageView);
			SetBackgroundView(ancho, alto, Tipo_View_Background, cacheImageView, 8,mContext,key);
			view=cacheImageView;
			break;
		case VIEW_CACHEIMAGEVIEW_RELATIVE:
			CacheImageView cacheImageView_relative = new CacheImageView(mContext);
			RelativeLayout.LayoutParams lp_cacheImageView_relative = new RelativeLayout.LayoutParams(ancho, alto);
			lp_cacheImageView_relative.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			// This image case does not call setAdjustViewBounds, so the view keeps ImageView's
			// default of false and its box is set by ancho and alto alone.
			cacheImageView_relative.setLayoutParams(lp_cacheImageView_relative);
			SetBackgroundView(ancho, alto, Tipo_View_Background, cacheImageView_relative, 8,mContext,key);
			view=cacheImageView_relative;
			break;
		case VIEW_SCROLLVIEW:
			ScrollView ScrollView_ = new ScrollView(mContext);
			LinearLayout.LayoutParams lp_ScrollView_ = new LinearLayout.LayoutParams(ancho, alto);
			lp_ScrollView_.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			ScrollView_.setLayoutParams(lp_ScrollView_);
			SetBackgroundView(ancho, alto, Tipo_View_Background, ScrollView_, 18,mContext,key);
			view=ScrollView_;
			break;
		case VIEW_LINEARLAYOUT_ONCLICK:
			Layout_click = new LinearLayout(mContext);
			LinearLayout.LayoutParams lp_Layout_click = new LinearLayout.LayoutParams(ancho, alto);
			Layout_click.setOrientation(LinearLayout.VERTICAL);
			lp_Layout_click.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			Layout_click.setLayoutParams(lp_Layout_click);
			Layout_click.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
					}
				} );				
			// Here the background listener is registered after the click listener, the reverse of
			// getView_Key. Both take effect only later, so the order gives the same view.
			SetBackgroundView(ancho, alto, Tipo_View_Background, Layout_click, VIEW_TEXTVIEW,mContext,key);
			view=Layout_click;
			break;
		case VIEW_LINEARLAYOUT_HORIZONTAL:
			Layout_h = new LinearLayout(mContext);
			LinearLayout.LayoutParams lp_Layout_h = new LinearLayout.LayoutParams(ancho, alto);
			lp_Layout_h.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			Layout_h.setOrientation(LinearLayout.HORIZONTAL);
			Layout_h.setLayoutParams(lp_Layout_h);
			SetBackgroundView(ancho, alto, Tipo_View_Background, Layout_h, VIEW_TEXTVIEW,mContext,key);
			view=Layout_h;
			break;
		case VIEW_TEXTVIEW_RELATIVE:
			TextView TextView_relative = new TextView(mContext);
			RelativeLayout.LayoutParams lp_TextView_relative = new RelativeLayout.LayoutParams(ancho, alto);
			lp_TextView_relative.setMargins(margen_left, margen_top, margen_right, margen_bottom);			
			TextView_relative.setLayoutParams(lp_TextView_relative);
			SetBackgroundView(ancho, alto, Tipo_View_Background, TextView_relative, VIEW_CACHEIMAGEVIEW,mContext,key);
			view=TextView_relative;
			break;
		case VIEW_LINEARLAYOUT_PARAMRELATIVE:
			LinearLayout Layout_r = new LinearLayout(mContext);
			RelativeLayout.LayoutParams lp_Layout_r = new RelativeLayout.LayoutParams(ancho, alto);
			lp_Layout_r.setMargins(margen_left, margen_top, margen_right, margen_bottom);			
			Layout_r.setOrientation(LinearLayout.VERTICAL);			
			Layout_r.setLayoutParams(lp_Layout_r);
			SetBackgroundView(ancho, alto, Tipo_View_Background, Layout_r, VIEW_TEXTVIEW,mContext,key);
			view=Layout_r;
			break;
		case VIEW_LINEARLAYOUT_PARAMRELATIVE_HORIZONTAL:
			LinearLayout Layout_rh = new LinearLayout(mContext);
			RelativeLayout.LayoutParams lp_Layout_rh = new RelativeLayout.LayoutParams(ancho, alto);
			lp_Layout_rh.setMargins(margen_left, margen_top, margen_right, margen_bottom);			
			Layout_rh.setOrientation(LinearLayout.HORIZONTAL);						
			Layout_rh.setLayoutParams(lp_Layout_rh);
			SetBackgroundView(ancho, alto, Tipo_View_Background, Layout_rh, VIEW_TEXTVIEW,mContext,key);
			view=Layout_rh;
			break;
		// This overload has no TILMODE case, so 14 returns null; the 11-argument overload below
		// handles it.
		default:
			break;
		}
		return view;
	}
	
	/**
	 * Adds align to the margin version, used as gravity or as a rule depending on the case. This
	 * overload and getView_Key are the only ones that handle VIEW_LINEARLAYOUT_TILMODE.
	 */
	public static View getView_Key_MargenFull(int Tipo_View, Context mContext, int ancho, int alto, String key,int Tipo_View_Background, int margen_left, int margen_top, int margen_right, int margen_bottom, int align){
		// Only the VIEW_LINEARLAYOUT case reads Layout, and it assigns it first, so the null start
		// has no effect on the result.
		LinearLayout Layout=null;

		LinearLayout Layout_click;
		LinearLayout Layout_h;
		RelativeLayout Relative;

		LinearLayout.LayoutParams lp_LinearLayout;
		RelativeLayout.LayoutParams lp_Relative;
		View view=null;
		switch (Tipo_View) {
		case VIEW_LINEARLAYOUT:
			Layout = new LinearLayout(mContext);
			view=Layout;
			
			lp_LinearLayout = new LinearLayout.LayoutParams(ancho, alto);
				
			lp_LinearLayout.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			
			Layout.setOrientation(LinearLayout.VERTICAL);	
			Layout.setGravity(align);
			Layout.setLayoutParams(lp_LinearLayout);
			SetBackgroundView(ancho, alto, Tipo_View_Background, view, VIEW_TEXTVIEW,mContext,key);
			break;
		case VIEW_RELATIVELAYOUT:
			Relative = new RelativeLayout(mContext);
			lp_Relative = new RelativeLayout.LayoutParams(ancho, alto);
			lp_Relative.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			lp_Relative.addRule(align);
			Relative.setLayoutParams(lp_Relative);
			SetBackgroundView(ancho, alto, Tipo_View_Background, Relative, VIEW_RELATIVELAYOUT,mContext,key);
			view=Relative;
			break;
		case VIEW_TEXTVIEW:
			TextView TextView_ = new TextView(mContext);
			LinearLayout.LayoutParams lp_TextView_ = new LinearLayout.LayoutParams(ancho, alto);
			lp_TextView_.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			TextView_.setGravity(align);
			TextView_.setLayoutParams(lp_TextView_);
			SetBackgroundView(ancho, alto, Tipo_View_Background, TextView_, VIEW_CACHEIMAGEVIEW,mContext,key);
			view=TextView_;
			break;
		case VIEW_EDITEXT:
			EditText EditText_ = new EditText(mContext);
			LinearLayout.LayoutParams lp_EditText_ = new LinearLayout.LayoutParams(ancho, alto);
			lp_EditText_.setMargins(margen_left, margen_top, margen_right, margen_bottom);			
			EditText_.setGravity(align);
			EditText_.setLayoutParams(lp_EditText_);
			SetBackgroundView(ancho, alto, Tipo_View_Background, EditText_, 5,mContext,key);
			view=EditText_;
			break;
		case VIEW_CACHEIMAGEVIEW:
			CacheImageView cacheImageView = new CacheImageView(mContext);
			LinearLayout.LayoutParams lp_cacheImageView = new LinearLayout.LayoutParams(ancho, alto);
			lp_cacheImageView.setMargins(margen_left, margen_top, margen_right, margen_bottom);			
			cacheImageView.setLayoutParams(lp_cacheImageView);
			SetBackgroundView(ancho, alto, Tipo_View_Background, cacheImageView, 8,mContext,key);
			view=cacheImageView;
			break;
		case VIEW_CACHEIMAGEVIEW_RELATIVE:
			CacheImageView cacheImageView_relative = new CacheImageView(mContext);
			RelativeLayout.LayoutParams lp_cacheImageView_relative = new RelativeLayout.LayoutParams(ancho, alto);
			// This image case adds the rule but, like the 10-argument overload, does not call
			// setAdjustViewBounds.
			lp_cacheImageView_relative.addRule(align);
			lp_cacheImageView_relative.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			cacheImageView_relative.setLayoutParams(lp_cacheImageView_relative);			
			SetBackgroundView(ancho, alto, Tipo_View_Background, cacheImageView_relative, 8,mContext,key);
			view=cacheImageView_relative;
			break;
		case VIEW_SCROLLVIEW:
			ScrollView ScrollView_ = new ScrollView(mContext);
			LinearLayout.LayoutParams lp_ScrollView_ = new LinearLayout.LayoutParams(ancho, alto);
			lp_ScrollView_.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			ScrollView_.setLayoutParams(lp_ScrollView_);
			SetBackgroundView(ancho, alto, Tipo_View_Background, ScrollView_, 18,mContext,key);
			view=ScrollView_;
			break;
		case VIEW_LINEARLAYOUT_ONCLICK:
			Layout_click = new LinearLayout(mContext);
			LinearLayout.LayoutParams lp_Layout_click = new LinearLayout.LayoutParams(ancho, alto);
			Layout_click.setOrientation(LinearLayout.VERTICAL);
			lp_Layout_click.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			Layout_click.setLayoutParams(lp_Layout_click);
			Layout_click.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
					}
				} );			
			SetBackgroundView(ancho, alto, Tipo_View_Background, Layout_click, VIEW_TEXTVIEW,mContext,key);
			view=Layout_click;
			break;
		case VIEW_LINEARLAYOUT_HORIZONTAL:
			Layout_h = new LinearLayout(mContext);
			LinearLayout.LayoutParams lp_Layout_h = new LinearLayout.LayoutParams(ancho, alto);
			lp_Layout_h.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			Layout_h.setOrientation(LinearLayout.HORIZONTAL);
			Layout_h.setGravity(align);
			Layout_h.setLayoutParams(lp_Layout_h);
			SetBackgroundView(ancho, alto, Tipo_View_Background, Layout_h, VIEW_TEXTVIEW,mContext,key);
			view=Layout_h;
			break;
		case VIEW_TEXTVIEW_RELATIVE:
			TextView TextView_relative = new TextView(mContext);
			RelativeLayout.LayoutParams lp_TextView_relative = new RelativeLayout.LayoutParams(ancho, alto);
			lp_TextView_relative.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			TextView_relative.setGravity(align);			
			TextView_relative.setLayoutParams(lp_TextView_relative);
			SetBackgroundView(ancho, alto, Tipo_View_Background, TextView_relative, VIEW_CACHEIMAGEVIEW,mContext,key);
			view=TextView_relative;
			break;
		case VIEW_LINEARLAYOUT_PARAMRELATIVE:
			LinearLayout Layout_r = new LinearLayout(mContext);
			RelativeLayout.LayoutParams lp_Layout_r = new RelativeLayout.LayoutParams(ancho, alto);
			lp_Layout_r.setMargins(margen_left, margen_top, margen_right, margen_bottom);		
			
			Layout_r.setOrientation(LinearLayout.VERTICAL);
			Layout_r.setGravity(align);

			Layout_r.setLayoutParams(lp_Layout_r);
			SetBackgroundView(ancho, alto, Tipo_View_Background, Layout_r, VIEW_TEXTVIEW,mContext,key);
			view=Layout_r;
			break;
		case VIEW_LINEARLAYOUT_PARAMRELATIVE_HORIZONTAL:
			LinearLayout Layout_rh = new LinearLayout(mContext);
			RelativeLayout.LayoutParams lp_Layout_rh = new RelativeLayout.LayoutParams(ancho, alto);
			lp_Layout_rh.setMargins(margen_left, margen_top, margen_right, margen_bottom);					
			
			Layout_rh.setOrientation(LinearLayout.HORIZONTAL);
			lp_Layout_rh.addRule(align);
			Layout_rh.setLayoutParams(lp_Layout_rh);
			SetBackgroundView(ancho, alto, Tipo_View_Background, Layout_rh, VIEW_TEXTVIEW,mContext,key);
			view=Layout_rh;
			break;
		case VIEW_LINEARLAYOUT_TILMODE:
			LinearLayout Layout_tilmode = new LinearLayout(mContext);
			LinearLayout.LayoutParams lp_Layout_tilmode = new LinearLayout.LayoutParams(ancho, alto);
			lp_Layout_tilmode.setMargins(margen_left, margen_top, margen_right, margen_bottom);		
			
			Layout_tilmode.setOrientation(LinearLayout.VERTICAL);
			// TILMODE takes align as gravity for its children, the same way VIEW_LINEARLAYOUT does
			// in this overload.
			Layout_tilmode.setGravity(align);
			Layout_tilmode.setLayoutParams(lp_Layout_tilmode);
			SetBackgroundView(ancho, alto, Tipo_View_Background, Layout_tilmode, BACKGROUND_ID_CONFIG_NI_NA_CENTERCROP,mContext,key);
			view=Layout_tilmode;
			break;
		default:
			break;
		}
		return view;
	}
	
	/**
	 * Applies text, font and alignment through Pon_Atributos_texto_Full. The text margins are
	 * passed to that call, not to the view's LayoutParams. Any failure is swallowed, so the view
	 * keeps its defaults. Types other than the four text types are ignored.
	 */
	public static void SetFontView(Context mContext, View view, int Tipo_View_Texto, String texto, String definicion_key_font, int align_texto, int margen_left, int margen_top, int margen_right, int margen_bottom){
		// Tipo_View_Texto alone decides whether anything happens and which literal, 4 or 5, is
		// passed on. The view is never inspected, so VIEW_TEXTVIEW passed with an EditText still
		// sends 4 for it.
		switch (Tipo_View_Texto) {
		case VIEW_TEXTVIEW:
			try{
				// Each call has its own try. An Exception thrown by Pon_Atributos_texto_Full stays
				// inside this method, and the caller cannot tell that the text or font was not
				// applied.
				Funciones_Utilidades.Pon_Atributos_texto_Full(texto, mContext,definicion_key_font, view, 4, align_texto,margen_left,margen_top,margen_right,margen_bottom);
			}catch(Exception e){}
			break;
		case VIEW_EDITEXT:
			try{
				Funciones_Utilidades.Pon_Atributos_texto_Full(texto, mContext,definicion_key_font, view, 5, align_texto,margen_left,margen_top,margen_right,margen_bottom);
			}catch(Exception e){}
			break;
		case VIEW_TEXTVIEW_RELATIVE:
			try{
				// The relative TextView passes the same 4 as VIEW_TEXTVIEW; the params type makes
				// no difference to how the text is set.
				Funciones_Utilidades.Pon_Atributos_texto_Full(texto, mContext,definicion_key_font, view, 4, align_texto,margen_left,margen_top,margen_right,margen_bottom);
			}catch(Exception e){}
			break;
		case VIEW_EDITEXT_RELATIVE:
			try{
				// Likewise, the relative EditText shares 5 with VIEW_EDITEXT.
				Funciones_Utilidades.Pon_Atributos_texto_Full(texto, mContext,definicion_key_font, view, 5, align_texto,margen_left,margen_top,margen_right,margen_bottom);
			}catch(Exception e){}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Builds a text view with an optional background and then font settings. It returns null for
	 * non-text types, or when creating the view throws. The background is skipped when key is null
	 * or Tipo_View_Background is -1.
	 */
	public static View getView_Key_Margen_Font(int Tipo_View, Context mContext, String texto, int ancho, int alto, String key,int Tipo_View_Background, int margen_left, int margen_top, int margen_right, int margen_bottom, int align, String definicion_key_font, int align_texto){
		// Each case returns from inside its try. The break lines after the catch run only when an
		// exception was caught, and the final return null follows.
		switch (Tipo_View) {
		case VIEW_TEXTVIEW:				
			try{
				// The view is built inside the try, so an exception from the constructor or the
				// params skips straight to the catch and the method returns null.
				TextView TextView_ = new TextView(mContext);
				LinearLayout.LayoutParams lp_TextView_ = new LinearLayout.LayoutParams(ancho, alto);
				TextView_.setLayoutParams(lp_TextView_);
				
				// The value -1 is the marker for "no background".
				if(key!=null && Tipo_View_Background!=-1){
					try{	
						// The inner try keeps a failing background from losing the text view;
						// execution continues to the font step.
						SetBackgroundView(ancho, alto, Tipo_View_Background, TextView_, VIEW_CACHEIMAGEVIEW,mContext,key);
					}catch(Exception e){}
				}
				
				// SetFontView catches an Exception from Pon_Atributos_texto_Full itself, so that
				// kind of failure does not reach the outer catch here.
				SetFontView(mContext, TextView_, Tipo_View, texto, definicion_key_font, align_texto,margen_left,margen_top,margen_right,margen_bottom);
				
				return TextView_;
			}catch(Exception e){}
			break;
		case VIEW_EDITEXT:
			try{
				EditText EditText_ = new EditText(mContext);
				LinearLayout.LayoutParams lp_EditText_ = new LinearLayout.LayoutParams(ancho, alto);
				EditText_.setLayoutParams(lp_EditText_);			
				if(key!=null && Tipo_View_Background!=-1){
					try{	
						SetBackgroundView(ancho, alto, Tipo_View_Background, EditText_, 5,mContext,key);
					}catch(Exception e){}
				}
				
				SetFontView(mContext, EditText_, Tipo_View, texto, definicion_key_font, align_texto,margen_left,margen_top,margen_right,margen_bottom);
				
				return EditText_;
			}catch(Exception e){}
			break;
		case VIEW_TEXTVIEW_RELATIVE:
			try{
				TextView TextView_relative = new TextView(mContext);
				RelativeLayout.LayoutParams lp_TextView_relative = new RelativeLayout.LayoutParams(ancho, alto);
				// The align rule is set only for the relative variants. The LinearLayout cases do
				// not read align.
				lp_TextView_relative.addRule(align);
				
				TextView_relative.setLayoutParams(lp_TextView_relative);
				if(key!=null && Tipo_View_Background!=-1){
					try{
						
						SetBackgroundView(ancho, alto, Tipo_View_Background, TextView_relative, VIEW_CACHEIMAGEVIEW,mContext,key);
					}catch(Exception e){}
				}
				
				SetFontView(mContext, TextView_relative, Tipo_View, texto, definicion_key_font, align_texto,margen_left,margen_top,margen_right,margen_bottom);
				
				return TextView_relative;
			}catch(Exception e){}
			break;
		case VIEW_EDITEXT_RELATIVE:
			try{
				EditText EditText_Relative = new EditText(mContext);
				RelativeLayout.LayoutParams lp_EditText_Relative = new RelativeLayout.LayoutParams(ancho, alto);
				// The relative EditText gets its parent rule from align in the same way as the
				// relative TextView above.
				lp_EditText_Relative.addRule(align);
				EditText_Relative.setLayoutParams(lp_EditText_Relative);
				
				if(key!=null && Tipo_View_Background!=-1){
					try{
						
						SetBackgroundView(ancho, alto, Tipo_View_Background, EditText_Relative, 5,mContext,key);
					}catch(Exception e){}
				}
				SetFontView(mContext, EditText_Relative, Tipo_View, texto, definicion_key_font, align_texto,margen_left,margen_top,margen_right,margen_bottom);
				return EditText_Relative;
			}catch(Exception e){}
			break;
		default:
			break;
		}
		// Reached for non-text types and for any case whose outer try caught an exception.
		return null;
	}
	
	/**
	 * Like getView_Key_Margen_Font, with line limits. When one_line is true, limit is not used.
	 * Otherwise the text is capped at limit lines and ends in an ellipsis. Font setup is skipped
	 * when definicion_key_font is null, and then texto is not set either.
	 */
	public static View getView_Key_Margen_Font_Limit(int Tipo_View, Context mContext, String texto, int ancho, int alto, String key,int Tipo_View_Background, int margen_left, int margen_top, int margen_right, int margen_bottom, int align, String definicion_key_font, int align_texto, int limit, boolean one_line){
		switch (Tipo_View) {
		case VIEW_TEXTVIEW:				
			try{
				TextView TextView_ = new TextView(mContext);
				LinearLayout.LayoutParams lp_TextView_ = new LinearLayout.LayoutParams(ancho, alto);
				TextView_.setLayoutParams(lp_TextView_);
				// one_line takes priority. With one_line true and limit 3, the text still shows on
				// a single line.
				if(one_line){
					// setSingleLine is set before the ellipsis because END truncation only shows
					// once the text is limited to a line count.
					TextView_.setSingleLine();
					TextView_.setEllipsize(TextUtils.TruncateAt.END);
				}else{
					// Example: limit 2 with a four-line text shows two lines, the second ending in
					// an ellipsis.
					TextView_.setMaxLines(limit);
					TextView_.setEllipsize(TextUtils.TruncateAt.END);
				}
				
				if(key!=null && Tipo_View_Background!=-1){
					try{	
						SetBackgroundView(ancho, alto, Tipo_View_Background, TextView_, VIEW_CACHEIMAGEVIEW,mContext,key);
					}catch(Exception e){}
				}
				// The font step has its own try on top of SetFontView's internal one. Either way,
				// a font failure leaves the line settings in place and the view is still returned.
				if(definicion_key_font!=null){
					try{
						SetFontView(mContext, TextView_, Tipo_View, texto, definicion_key_font, align_texto,margen_left,margen_top,margen_right,margen_bottom);
					}catch(Exception e){}
				}
				return TextView_;
			}catch(Exception e){}
			break;
		case VIEW_EDITEXT:
			try{
				EditText EditText_ = new EditText(mContext);
				LinearLayout.LayoutParams lp_EditText_ = new LinearLayout.LayoutParams(ancho, alto);
				EditText_.setLayoutParams(lp_EditText_);
				if(one_line){
					// The EditText gets the same single-line and ellipsis settings; setSingleLine
					// also makes it a single-line input field.
					EditText_.setSingleLine();
					EditText_.setEllipsize(TextUtils.TruncateAt.END);
				}else{
					EditText_.setMaxLines(limit);
					EditText_.setEllipsize(TextUtils.TruncateAt.END);
				}
				if(key!=null && Tipo_View_Background!=-1){
					try{	
						SetBackgroundView(ancho, alto, Tipo_View_Background, EditText_, 5,mContext,key);
					}catch(Exception e){}
				}
				if(definicion_key_font!=null){
					try{
						SetFontView(mContext, EditText_, Tipo_View, texto, definicion_key_font, align_texto,margen_left,margen_top,margen_right,margen_bottom);
					}catch(Exception e){}
				}
				return EditText_;
			}catch(Exception e){}
			break;
		case VIEW_TEXTVIEW_RELATIVE:
			try{
				TextView TextView_relative = new TextView(mContext);
				RelativeLayout.LayoutParams lp_TextView_relative = new RelativeLayout.LayoutParams(ancho, alto);
				// The rule is added before the line settings. Rules and line limits are
				// independent, and setLayoutParams follows them.
				lp_TextView_relative.addRule(align);
				if(one_line){
					TextView_relative.setSingleLine();
					TextView_relative.setEllipsize(TextUtils.TruncateAt.END);
				}else{
					TextView_relative.setMaxLines(limit);
					TextView_relative.setEllipsize(TextUtils.TruncateAt.END);
				}
				TextView_relative.setLayoutParams(lp_TextView_relative);
				if(key!=null && Tipo_View_Background!=-1){
					try{					
						SetBackgroundView(ancho, alto, Tipo_View_Background, TextView_relative, VIEW_CACHEIMAGEVIEW,mContext,key);
					}catch(Exception e){}
				}
				if(definicion_key_font!=null){
					try{
						SetFontView(mContext, TextView_relative, Tipo_View, texto, definicion_key_font, align_texto,margen_left,margen_top,margen_right,margen_bottom);
					}catch(Exception e){}
				}
				return TextView_relative;
			}catch(Exception e){}
			break;
		case VIEW_EDITEXT_RELATIVE:
			try{
				EditText EditText_Relative = new EditText(mContext);
				RelativeLayout.LayoutParams lp_EditText_Relative = new RelativeLayout.LayoutParams(ancho, alto);
				lp_EditText_Relative.addRule(align);
				EditText_Relative.setLayoutParams(lp_EditText_Relative);
				if(one_line){
					EditText_Relative.setSingleLine();
					EditText_Relative.setEllipsize(TextUtils.TruncateAt.END);
				}else{
					EditText_Relative.setMaxLines(limit);
					EditText_Relative.setEllipsize(TextUtils.TruncateAt.END);
				}
				if(key!=null && Tipo_View_Background!=-1){
					try{
						
						SetBackgroundView(ancho, alto, Tipo_View_Background, EditText_Relative, 5,mContext,key);
					}catch(Exception e){}
				}
				if(definicion_key_font!=null){
					try{
						SetFontView(mContext, EditText_Relative, Tipo_View, texto, definicion_key_font, align_texto,margen_left,margen_top,margen_right,margen_bottom);
					}catch(Exception e){}
				}
				return EditText_Relative;
			}catch(Exception e){}
			break;
		default:
			break;
		}
		return null;
	}
	
	
	/**
	 * Font variant with an id and an optional sibling anchor. As in the other IdAlig method, -1 in
	 * id_alig means a parent rule. Font errors are caught separately, so the view is still
	 * returned with its background even if the font fails.
	 */
	public static View getView_Key_Margen_Font_ID_IDAlig(int Tipo_View, Context mContext, String texto, int ancho, int alto, String key,int Tipo_View_Background, int margen_left, int margen_top, int margen_right, int margen_bottom, int align, String definicion_key_font, int align_texto, int id, int id_alig){
		// Same structure as getView_Key_Margen_Font, with setId and the anchor choice added.
		switch (Tipo_View) {
		case VIEW_TEXTVIEW:				
			try{
				TextView TextView_ = new TextView(mContext);
				LinearLayout.LayoutParams lp_TextView_ = new LinearLayout.LayoutParams(ancho, alto);
				TextView_.setLayoutParams(lp_TextView_);
				// The id is set right after the params, before the background and font, so it is
				// on the view whatever those later steps do.
				TextView_.setId(id);
				if(key!=null && Tipo_View_Background!=-1){
					try{	
						SetBackgroundView(ancho, alto, Tipo_View_Background, TextView_, VIEW_CACHEIMAGEVIEW,mContext,key);
					}catch(Exception e){}
				}
				// The font call is wrapped again here. Together with SetFontView's own catch, an
				// Exception in the font step does not cost the caller the view.
				try{
				SetFontView(mContext, TextView_, Tipo_View, texto, definicion_key_font, align_texto,margen_left,margen_top,margen_right,margen_bottom);
				}catch(Exception e){}
				return TextView_;
			}catch(Exception e){}
			break;
		case VIEW_EDITEXT:
			try{
				EditText EditText_ = new EditText(mContext);
				LinearLayout.LayoutParams lp_EditText_ = new LinearLayout.LayoutParams(ancho, alto);
				EditText_.setLayoutParams(lp_EditText_);
				EditText_.setId(id);
				if(key!=null && Tipo_View_Background!=-1){
					try{	
						SetBackgroundView(ancho, alto, Tipo_View_Background, EditText_, 5,mContext,key);
					}catch(Exception e){}
				}
				
				try{
				SetFontView(mContext, EditText_, Tipo_View, texto, definicion_key_font, align_texto,margen_left,margen_top,margen_right,margen_bottom);
				}catch(Exception e){}
				return EditText_;
			}catch(Exception e){}
			break;
		case VIEW_TEXTVIEW_RELATIVE:
			try{
				TextView TextView_relative = new TextView(mContext);
				RelativeLayout.LayoutParams lp_TextView_relative = new RelativeLayout.LayoutParams(ancho, alto);
				// Example: align RelativeLayout.RIGHT_OF with id_alig 7 places the text to the
				// right of the view whose id is 7 in the same parent.
				if(id_alig!=-1){
					lp_TextView_relative.addRule(align, id_alig);
				}else{
					lp_TextView_relative.addRule(align);
				}
				TextView_relative.setId(id);
				TextView_relative.setLayoutParams(lp_TextView_relative);
				if(key!=null && Tipo_View_Background!=-1){
					try{					
						SetBackgroundView(ancho, alto, Tipo_View_Background, TextView_relative, VIEW_CACHEIMAGEVIEW,mContext,key);
					}catch(Exception e){}
				}
				try{
				SetFontView(mContext, TextView_relative, Tipo_View, texto, definicion_key_font, align_texto,margen_left,margen_top,margen_right,margen_bottom);
				}catch(Exception e){}
				return TextView_relative;
			}catch(Exception e){}
			break;
		case VIEW_EDITEXT_RELATIVE:
			try{
				EditText EditText_Relative = new EditText(mContext);
				RelativeLayout.LayoutParams lp_EditText_Relative = new RelativeLayout.LayoutParams(ancho, alto);
				if(id_alig!=-1){
					lp_EditText_Relative.addRule(align, id_alig);
				}else{
					lp_EditText_Relative.addRule(align);
				}
				EditText_Relative.setId(id);
				EditText_Relative.setLayoutParams(lp_EditText_Relative);
				if(key!=null && Tipo_View_Background!=-1){
					try{
						SetBackgroundView(ancho, alto, Tipo_View_Background, EditText_Relative, 5,mContext,key);
					}catch(Exception e){}
				}
				try{
				SetFontView(mContext, EditText_Relative, Tipo_View, texto, definicion_key_font, align_texto,margen_left,margen_top,margen_right,margen_bottom);
				}catch(Exception e){}
				return EditText_Relative;
			}catch(Exception e){}
			break;
		default:
			break;
		}
		return null;
	}
	
	
	/**
	 * Font variant with an id. align is always added as a parent rule for the relative cases. A
	 * font failure jumps to the outer catch, and the method then returns null.
	 */
	public static View getView_Key_Margen_Font_ID(int Tipo_View, Context mContext, String texto, int ancho, int alto, String key,int Tipo_View_Background, int margen_left, int margen_top, int margen_right, int margen_bottom, int align, String definicion_key_font, int align_texto, int id){
		switch (Tipo_View) {
		case VIEW_TEXTVIEW:				
			try{
				TextView TextView_ = new TextView(mContext);
				LinearLayout.LayoutParams lp_TextView_ = new LinearLayout.LayoutParams(ancho, alto);
				TextView_.setLayoutParams(lp_TextView_);
				// The LinearLayout-param cases match the IDAlig variant; the two methods differ
				// only in their relative cases.
				TextView_.setId(id);
				if(key!=null && Tipo_View_Background!=-1){
					try{	
						SetBackgroundView(ancho, alto, Tipo_View_Background, TextView_, VIEW_CACHEIMAGEVIEW,mContext,key);
					}catch(Exception e){}
				}
				
				// The font call has no extra try here, unlike the IDAlig variant. SetFontView
				// still catches Exceptions inside, so the view is returned.
				SetFontView(mContext, TextView_, Tipo_View, texto, definicion_key_font, align_texto,margen_left,margen_top,margen_right,margen_bottom);
				
				return TextView_;
			}catch(Exception e){}
			break;
		case VIEW_EDITEXT:
			try{
				EditText EditText_ = new EditText(mContext);
				LinearLayout.LayoutParams lp_EditText_ = new LinearLayout.LayoutParams(ancho, alto);
				EditText_.setLayoutParams(lp_EditText_);
				EditText_.setId(id);
				if(key!=null && Tipo_View_Background!=-1){
					try{	
						SetBackgroundView(ancho, alto, Tipo_View_Background, EditText_, 5,mContext,key);
					}catch(Exception e){}
				}
				
				SetFontView(mContext, EditText_, Tipo_View, texto, definicion_key_font, align_texto,margen_left,margen_top,margen_right,margen_bottom);
				
				return EditText_;
			}catch(Exception e){}
			break;
		case VIEW_TEXTVIEW_RELATIVE:
			try{
				TextView TextView_relative = new TextView(mContext);
				RelativeLayout.LayoutParams lp_TextView_relative = new RelativeLayout.LayoutParams(ancho, alto);
				// The relative cases add align as a one-argument parent rule; this signature has
				// no anchor argument.
				lp_TextView_relative.addRule(align);
				TextView_relative.setId(id);
				TextView_relative.setLayoutParams(lp_TextView_relative);
				if(key!=null && Tipo_View_Background!=-1){
					try{					
						SetBackgroundView(ancho, alto, Tipo_View_Background, TextView_relative, VIEW_CACHEIMAGEVIEW,mContext,key);
					}catch(Exception e){}
				}
				
				SetFontView(mContext, TextView_relative, Tipo_View, texto, definicion_key_font, align_texto,margen_left,margen_top,margen_right,margen_bottom);
				
				return TextView_relative;
			}catch(Exception e){}
			break;
		case VIEW_EDITEXT_RELATIVE:
			try{
				EditText EditText_Relative = new EditText(mContext);
				RelativeLayout.LayoutParams lp_EditText_Relative = new RelativeLayout.LayoutParams(ancho, alto);
				lp_EditText_Relative.addRule(align);
				EditText_Relative.setId(id);
				EditText_Relative.setLayoutParams(lp_EditText_Relative);
				if(key!=null && Tipo_View_Background!=-1){
					try{
						SetBackgroundView(ancho, alto, Tipo_View_Background, EditText_Relative, 5,mContext,key);
					}catch(Exception e){}
				}
				
				SetFontView(mContext, EditText_Relative, Tipo_View, texto, definicion_key_font, align_texto,margen_left,margen_top,margen_right,margen_bottom);
				
				return EditText_Relative;
			}catch(Exception e){}
			break;
		default:
			break;
		}
		return null;
	}

	
	// Most types wait for the first layout pass, unregister the listener and then load the image.
	public static void SetBackgroundView(final int ancho, final int alto, int TipoView, final View view, final int tipo_container,final Context mContext,final String key){
		// TipoView is a BACKGROUND_* value, not a VIEW_* value.
		switch (TipoView) {
		// Medium size through Obtener_Image_Template, which, unlike the Plus loader, takes no
		// trailing mode integer.
		case BACKGROUND_MEDIANA_NA_NI:
			// This catch only covers registering the listener. A failure inside onGlobalLayout is
			// not caught here.
			try{
				// On a view not yet attached, getViewTreeObserver returns a temporary observer
				// whose listeners move to the window's observer on attach. That is why registering
				// here works before the caller adds the view.
				view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					@SuppressLint("NewApi")
					public void onGlobalLayout() {
						// Removing the listener before loading the image means the load runs once,
						// on the first layout pass. Without it, every later relayout of the view
						// would start the load again. API levels below 16 only have the older
						// removeGlobalOnLayoutListener name, which is why the SDK check is here.
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
							// Removal calls view.getViewTreeObserver() at callback time instead of
							// keeping a reference. After attach, the live observer can be a
							// different object from the one used for registration.
							view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						} else {
							view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						}
						// The load starts only after layout, so the view exists in the tree when
						// the loader receives it. The first integer passed to
						// getTamanioImageDownload selects the size variant: 3 for this medium
						// case, 1 for original and 4 for thumb.
						Funciones_Utilidades.Obtener_Image_Template(mContext, view, tipo_container, key, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,mContext), ancho, alto, 0, 0);
					}
				});
			}catch(Exception e){}
			break;
		case BACKGROUND_ORIGINAL_NA_NI:
			try{
				view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					@SuppressLint("NewApi")
					public void onGlobalLayout() {
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
							view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						} else {
							view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						}
						// ancho and alto reach the loader as the requested LayoutParams sizes, not
						// the measured ones. With MATCH_PARENT the loader gets -1, and with
						// WRAP_CONTENT it gets -2.
						Funciones_Utilidades.Obtener_Image_Template(mContext, view, tipo_container, key, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,mContext), ancho, alto, 0, 0);
					}
				});
			}catch(Exception e){}
			break;
		case BACKGROUND_THUMB_NA_NI:
			try{
				view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					@SuppressLint("NewApi")
					public void onGlobalLayout() {
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
							view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						} else {
							view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						}
						// The size is computed inside the callback, so getTamanioImageDownload
						// runs at layout time with the captured context.
						Funciones_Utilidades.Obtener_Image_Template(mContext, view, tipo_container, key, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_THUMB,mContext), ancho, alto, 0, 0);
					}
				});
			}catch(Exception e){}
			break;
		// The cases are not in numeric order. A switch matches by value, so placing this case (22)
		// before 3 changes nothing.
		case BACKGROUND_PLUS_CONFIG_NA_NI_SFITXY:
			try{
				view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					@SuppressLint("NewApi")
					public void onGlobalLayout() {
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
							view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						} else {
							view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						}
						// The final integer passed to Obtener_Image_Template_Plus differs per
						// case: 3 for SFITXY, 5 for SIN_ADJUST, 4 for CENTER_INSIDE and 1 for
						// FIT_CENTER.
						Funciones_Utilidades.Obtener_Image_Template_Plus(mContext, view, tipo_container, key, Clase_Configuracion.get_type_Image_Template(mContext), ancho, alto, 0, 0, 3);
					}
				});
			}catch(Exception e){}
			break;
		case BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY:
			try{
				view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					@SuppressLint("NewApi")
					public void onGlobalLayout() {
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
							view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						} else {
							view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						}
						// Plus calls pass the view without a cast, so these cases accept any view
						// type, including the LinearLayouts built by the key factories.
						Funciones_Utilidades.Obtener_Image_Template_Plus(mContext, view, tipo_container, key, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,mContext), ancho, alto, 0, 0, 3);
					}
				});
			}catch(Exception e){}
			break;
		case BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY_SIN_ADJUST:
			try{
				view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					@SuppressLint("NewApi")
					public void onGlobalLayout() {
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
							view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						} else {
							view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						}
						Funciones_Utilidades.Obtener_Image_Template_Plus(mContext, view, tipo_container, key, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,mContext), ancho, alto, 0, 0, 5);
					}
				});
			}catch(Exception e){}
			break;
		case BACKGROUND_PLUS_ORIGINAL_NA_NI_SFITXY:
			try{
				view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					@SuppressLint("NewApi")
					public void onGlobalLayout() {
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
							view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						} else {
							view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						}
						Funciones_Utilidades.Obtener_Image_Template_Plus(mContext, view, tipo_container, key, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,mContext), ancho, alto, 0, 0, 3);
					}
				});
			}catch(Exception e){}
			break;
		case BACKGROUND_PLUS_CONFIG_NA_NI_SFITXY_SIN_ADJUST:
			try{
				view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					@SuppressLint("NewApi")
					public void onGlobalLayout() {
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
							view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						} else {
							view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						}
						// This debug trace runs at load time, unlike the construction-time trace
						// in getView_Key.
						Logger.debugSR1_Full("STAY_DEMO", "cargando la imagen con key: "+key, "");
						// The configuration getter runs inside the callback, so it reads the
						// configuration as it stands at the first layout pass.
						Funciones_Utilidades.Obtener_Image_Template_Plus(mContext, view, tipo_container, key, Clase_Configuracion.get_type_Image_Template(mContext), ancho, alto, 0, 0, 5);
					}
				});
			}catch(Exception e){}
			break;
		case BACKGROUND_PLUS_ORIGINAL_NA_NI_SFITXY_SIN_ADJUST:
			try{
				view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					@SuppressLint("NewApi")
					public void onGlobalLayout() {
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
							view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						} else {
							view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						}
						Logger.debugSR1_Full("STAY_DEMO", "cargando la imagen con key: "+key, "");
						Funciones_Utilidades.Obtener_Image_Template_Plus(mContext, view, tipo_container, key, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,mContext), ancho, alto, 0, 0, 5);
					}
				});
			}catch(Exception e){}
			break;
		case BACKGROUND_PLUS_THUMB_NA_NI_SFITXY:
			try{
				view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					@SuppressLint("NewApi")
					public void onGlobalLayout() {
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
							view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						} else {
							view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						}
						Funciones_Utilidades.Obtener_Image_Template_Plus(mContext, view, tipo_container, key, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_THUMB,mContext), ancho, alto, 0, 0, 3);
					}
				});
			}catch(Exception e){}
			break;
		case BACKGROUND_PLUS_THUMB_NA_NI_SFITXY_SIN_ADJUST:
			try{
				view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					@SuppressLint("NewApi")
					public void onGlobalLayout() {
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
							view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						} else {
							view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						}
						Funciones_Utilidades.Obtener_Image_Template_Plus(mContext, view, tipo_container, key, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_THUMB,mContext), ancho, alto, 0, 0, 5);
					}
				});
			}catch(Exception e){}
			break;
		case BACKGROUND_PLUS_MEDIANA_NA_NI_CENTER_INSIDE:
			try{
				view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					@SuppressLint("NewApi")
					public void onGlobalLayout() {
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
							view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						} else {
							view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						}
						Funciones_Utilidades.Obtener_Image_Template_Plus(mContext, view, tipo_container, key, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,mContext), ancho, alto, 0, 0, 4);
					}
				});
			}catch(Exception e){}
			break;
		case BACKGROUND_PLUS_MEDIANA_NA_NI_FIT_CENTER:
			try{
				view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					@SuppressLint("NewApi")
					public void onGlobalLayout() {
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
							view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						} else {
							view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						}
						Funciones_Utilidades.Obtener_Image_Template_Plus(mContext, view, tipo_container, key, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,mContext), ancho, alto, 0, 0, 1);
					}
				});
			}catch(Exception e){}
			break;
		case BACKGROUND_ID_MEDIANA_DEFAULT1_NA_CENTERCROP_CIRCLE:
			// Types 11 to 20 and 23 cast the view to CacheImageView. Any other view type throws
			// ClassCastException. For the listener cases that exception happens inside
			// onGlobalLayout, outside this try block, so the catch here does not cover it.
			try{
				// No ID case passes tipo_container on. The CacheImageView call receives the
				// context, key, size, ancho, alto and literal flags only.
				view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					@SuppressLint("NewApi")
					public void onGlobalLayout() {
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
							view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						} else {
							view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						}
						((CacheImageView) view).setImageById(mContext, key, Utils.getTamanoMedianoImage(mContext), ancho, alto, 0, true, 3, 2, 0, 1, 1);
					}
				});
			}catch(Exception e){}
			break;
		case BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP_CIRCLE:
			try{
				view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					@SuppressLint("NewApi")
					public void onGlobalLayout() {
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
							view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						} else {
							view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						}
						((CacheImageView) view).setImageById_Mode(mContext, key, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,mContext), ancho, alto, 0, true, 3, 2, 1, 0, 1, true);
					}
				});
			}catch(Exception e){}
			break;
		case NO_BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP_CIRCLE:
			try{
				view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					@SuppressLint("NewApi")
					public void onGlobalLayout() {
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
							view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						} else {
							view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						}
						((CacheImageView) view).setImageById_Mode(mContext, key, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,mContext), ancho, alto, 0, true, 3, 2, 1, 0, 1, false);
					}
				});
			}catch(Exception e){}
			break;
		case BACKGROUND_ID_MEDIANA_NA_NI_FIT_CENTER:
			try{
				view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					@SuppressLint("NewApi")
					public void onGlobalLayout() {
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
							view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						} else {
							view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						}
						((CacheImageView) view).setImageById_Mode(mContext, key, Utils.getTamanoMedianoImage(mContext), ancho, alto, 0, true, 3, 1, 0, 0, 0, true);
					}
				});
			}catch(Exception e){}
			break;
		case BACKGROUND_ID_TEMPLATE_NA_NI_FIT_CENTER:
			try{
				view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					@SuppressLint("NewApi")
					public void onGlobalLayout() {
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
							view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						} else {
							view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						}
						((CacheImageView) view).setImageById_Mode(mContext, key, Utils.getTamanoOriginalImage(mContext), ancho, alto, 0, true, 5, 1, 0, 0, 0, true);
					}
				});
			}catch(Exception e){}
			break;
		case NO_BACKGROUND_ID_MEDIANA_NA_NI_FIT_CENTER:
			try{
				view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					@SuppressLint("NewApi")
					public void onGlobalLayout() {
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
							view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						} else {
							view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						}
						((CacheImageView) view).setImageById_Mode(mContext, key, Utils.getTamanoMedianoImage(mContext), ancho, alto, 0, true, 3, 1, 0, 0, 0, false);
					}
				});
			}catch(Exception e){}
			break;
		case BACKGROUND_ID_CONFIG_NI_NA_CENTERCROP:
			try{
				// The size comes from Get_Type_ImageCode, read when the callback runs, so it
				// reflects the configuration at first layout.
				view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					@SuppressLint("NewApi")
					public void onGlobalLayout() {
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
							view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						} else {
							view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						}
						((CacheImageView) view).setImageById_Mode(mContext, key, Clase_Configuracion.Get_Type_ImageCode(mContext), ancho, alto, 0, true, 3, 2, 1, 0, 0, true);
					}
				});
			}catch(Exception e){}
			break;
		case BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP:
			try{
				view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					@SuppressLint("NewApi")
					public void onGlobalLayout() {
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
							view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						} else {
							view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						}
						((CacheImageView) view).setImageById_Mode(mContext, key, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,mContext), ancho, alto, 0, true, 3, 2, 1, 0, 0, true);
					}
				});
			}catch(Exception e){}
			break;
		case NO_BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP:
			// loads immediately, without waiting for layout
			try{
				// Both traces are logged before the cast. If the view is not a CacheImageView, the
				// ClassCastException is caught by this try and nothing loads.
				Logger.debugSR1_Full("LOBBY","ID DE LA IMAGEN ES**** NO_BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP: ","");
				Logger.debugSR1_Full("LOBBY","ID DE LA IMAGEN ES**** DENTROOOO NO_BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP: ","");
				((CacheImageView) view).setImageById_Mode(mContext, key, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,mContext), ancho, alto, 0, true, 3, 2, 1, 0, 0, false);
			}catch(Exception e){}
			break;
		case BACKGROUND_ORIGINAL_NA_NI_FIT_CENTER:
			try{
				view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					@SuppressLint("NewApi")
					public void onGlobalLayout() {
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
							view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						} else {
							view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						}
						((CacheImageView) view).setImageById_Mode(mContext, key, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,mContext), ancho, alto, 0, true, 5, 1, 1, 0, 0, false);
					}
				});
			}catch(Exception e){}
			break;
		case BACKGROUND_PLUS_CONFIG_NA_NI_FIT_CENTER:
			try{
				view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					@SuppressLint("NewApi")
					public void onGlobalLayout() {
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
							view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						} else {
							view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						}
						// Uses the same configuration getter as
						// BACKGROUND_PLUS_CONFIG_NA_NI_SFITXY, with trailing 1 instead of 3.
						Funciones_Utilidades.Obtener_Image_Template_Plus(mContext, view, tipo_container, key, Clase_Configuracion.get_type_Image_Template(mContext), ancho, alto, 0, 0, 1);
					}
				});
			}catch(Exception e){}
			break;
		case BACKGROUND_CONFIG_NA_NI_FIT_CENTER:
			try{
				view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					@SuppressLint("NewApi")
					public void onGlobalLayout() {
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
							view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						} else {
							view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						}
						((CacheImageView) view).setImageById_Mode(mContext, key, Clase_Configuracion.Get_Type_ImageCode(mContext), ancho, alto, 0, true, 5, 1, 1, 0, 0, false);
					}
				});
			}catch(Exception e){}
			break;
		case BACKGROUND_PLUS_ORIGINAL_NA_NI_FIT_CENTER:
			try{
				view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					@SuppressLint("NewApi")
					public void onGlobalLayout() {
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
							view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						} else {
							view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						}
						Funciones_Utilidades.Obtener_Image_Template_Plus(mContext, view, tipo_container, key, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,mContext), ancho, alto, 0, 0, 1);
					}
				});
			}catch(Exception e){}
			break;
		// A value with no case falls through here without registering anything, so the view keeps
		// whatever background it already had.
		default:
			break;
		}
	}
}
