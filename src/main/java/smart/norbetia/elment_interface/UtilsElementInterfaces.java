/*
 * Builds Android view trees in code: rounded or bordered buttons, grouped list rows, labels, image
 * sliders, tabbed ViewPager galleries and the bitmaps that mark a selected carousel card. Button
 * builders draw a background bitmap with UtilsDraw, add widgets from getTypeView styled by
 * GestionTextView.LoadParam, swap colours on touch and route clicks by action code to
 * ManagerInterno or ActionButtonView. Gallery builders make one fragment per page, pass that
 * page's data as a JSON string argument, then attach an adapter and an indicator. Carousel cards
 * find their highlight through the pager tag and a map from page position to view id, and the
 * repinta methods reuse that map.
 */
package smart.norbetia.elment_interface;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.R;
import smart.norbetia.events.FuncionesEvents;
import smart.norbetia.events.ModuloEventActividadesCalendarAdapter;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.CustomPickerAndroid;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.moduloUserSync.Booking;
import smart.norbetia.moduloUserSync.EventSpeaker;
import smart.norbetia.moduloUserSync.Order;
import smart.norbetia.modulos.ActivitiesShedule;
import smart.norbetia.modulos.Calendar_Fecha_Extend;
import smart.norbetia.modulos.Categories_Modulo;
import smart.norbetia.modulos.Clase_Show;
import smart.norbetia.modulos.Clase_Slider_Show;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Item_Shedule;
import smart.norbetia.modulos.ModuloSheduleAdapter;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.modulos.Product_Categories_Item;
import smart.norbetia.newfragments.FragmentMyEventSpeakersList;
import smart.norbetia.newfragments.RecursosGraficos;
import smart.norbetia.pageindicator.CirclePageIndicator;
import smart.norbetia.pageindicator.PagerSlidingTabStrip;
import smart.norbetia.pageindicator.TabPageIndicator;
import smart.norbetia.ticketing.FragmentAdapterGalleryTickets;
import smart.norbetia.ticketing.FragmentGalleryTickets;
import smart.norbetia.ticketing.TicketCategoriaExtend;
import smart.norbetia.ticketing.TicketItem;
import smart.norbetia.tools.Funciones_aux;

/**
 * Every member is static. Each builder creates new, unattached views from the given Context or
 * from MenuManager.getMe(), and the caller adds the returned view to a parent whose type matches
 * the LayoutParams set here.
 */
public class UtilsElementInterfaces {

	/**
	 * TypeGroupItem codes are the PositionDrawable argument of BuildItemButtonGroup and pick where
	 * its images and texts go. They share numbers with the TypeView and TypeViewGroup codes below,
	 * so a value only has a meaning within its own group.
	 */
	public static final int TypeGroupItemCheckboxLeft = 12;
	public static final int TypeGroupItemCheckboxWebViewConditionLeft = 13;
	public static final int TypeGroupItemLeftImage = 0;
	public static final int TypeGroupItemLeftImageTextRightLeft = 5;
	public static final int TypeGroupItemLeftRightImage = 2;
	public static final int TypeGroupItemLeftRightImageTextRightLeft = 7;
	public static final int TypeGroupItemNoImage = 3;
	public static final int TypeGroupItemOnlyImageRightLeft = 8;
	public static final int TypeGroupItemRightImage = 1;
	public static final int TypeGroupItemRightImageFromText = 9;
	public static final int TypeGroupItemRightImageFromTextLeftImagen = 10;
	public static final int TypeGroupItemRightImageTextRightLeft = 6;
	public static final int TypeGroupItemSearch = 11;
	public static final int TypeGroupItemTextRightLeft = 4;
	/**
	 * TypeView codes are what Interfaces_Group_Button.getTypeView returns, and they choose the
	 * widget getTypeView creates: 0 and 5 give a TextView, 1 and 2 an EditText, 3 a TextView for
	 * HTML text and 4 a WebView.
	 */
	public static final int TypeViewEditText = 1;
	public static final int TypeViewEditTextPhone = 2;
	/**
	 * TypeViewGroup codes tell a row where it sits in a bordered group: no border, the only row,
	 * the top, a middle or the bottom row. ArrayLayoutGroup picks one per row, and
	 * BuildItemButtonGroup hands it to GetViewBackground on touch.
	 */
	public static final int TypeViewGroupBorderFalse = 0;
	public static final int TypeViewGroupBorderOnlyItem = 1;
	public static final int TypeViewGroupCornerBorderTrueInferior = 4;
	public static final int TypeViewGroupCornerBorderTrueInterMedio = 3;
	public static final int TypeViewGroupCornerBorderTrueSuperior = 2;
	public static final int TypeViewHTMLText = 3;
	public static final int TypeViewText = 0;
	public static final int TypeViewTextElipse = 5;
	public static final int TypeWebView = 4;

	/**
	 * Returns a plain rounded button shell with no content and no listeners. Unlike the other
	 * builders it uses RelativeLayout.LayoutParams, so the caller must add it to a RelativeLayout
	 * for the size and margins to take effect.
	 */
	public static View ButtonLayout(Context context, final int Ancho_Button,
			final int Alto_Button, final int corner,
			final int ColorBackground, int m_left, int m_top, int m_right,
			int m_botton) {

		final RelativeLayout Relative_Button = new RelativeLayout(context);
		RelativeLayout.LayoutParams lp_Relative_Button = new RelativeLayout.LayoutParams(
				Ancho_Button, Alto_Button);
		lp_Relative_Button.setMargins(m_left, m_top, m_right, m_botton);
		Relative_Button.setLayoutParams(lp_Relative_Button);

		// UtilsDraw draws the background once at exactly Ancho_Button by Alto_Button, so the
		// bitmap matches the layout size. A BitmapDrawable background is stretched to the view if
		// the view's bounds differ.
		Relative_Button.setBackgroundDrawable(new BitmapDrawable(
				UtilsDraw.CreateBackground(Ancho_Button, Alto_Button, corner,
						ColorBackground)));
		return Relative_Button;
	}
	
	/**
	 * Builds an image button on a double-layer bordered background that switches to
	 * ColorBackgroundSelected while pressed. It uses LinearLayout.LayoutParams, so the parent must
	 * be a LinearLayout. On click, only action code 80 does anything: it hands identificador and
	 * the code to ManagerInterno.OptionButtonControl.
	 */
	public static View ButtonLayoutImageBorder(Context context, final int drawable,
			final int Ancho_Button, final int Alto_Button, final int corner,
			final int ColorBackground,final int ColorBackgroundSelected, int m_left, int m_top, int m_right,
			int m_botton, final int mBorderWidth, final int color_border, final int ActionButton, final String identificador) {

		final RelativeLayout Relative_Button = new RelativeLayout(context);
		LinearLayout.LayoutParams lp_Relative_Button = new LinearLayout.LayoutParams(
				Ancho_Button, Alto_Button);
		lp_Relative_Button.setMargins(m_left, m_top, m_right, m_botton);
		Relative_Button.setLayoutParams(lp_Relative_Button);

		Relative_Button.setBackgroundDrawable(new BitmapDrawable(
				UtilsDraw.CreateBackgroundBorderDobleCapa(Ancho_Button, Alto_Button, corner, ColorBackground, mBorderWidth, color_border)));
		
		
		ImageView ImageView_Button = new ImageView(context);
		// The icon is centred and 80% of the button height: for Alto_Button 50 it is 40 px tall.
		// WRAP_CONTENT width with adjustViewBounds lets the width follow the drawable's
		// proportions.
		RelativeLayout.LayoutParams lp_ImageView_Button = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, (int) (Alto_Button * 0.8));
		ImageView_Button.setLayoutParams(lp_ImageView_Button);
		lp_ImageView_Button.addRule(RelativeLayout.CENTER_IN_PARENT);
		ImageView_Button.setScaleType(ScaleType.FIT_XY);
		ImageView_Button.setImageResource(drawable);
		ImageView_Button.setAdjustViewBounds(true);
		Relative_Button.addView(ImageView_Button);
		// A new bordered bitmap is drawn on every press and release: in the selected colour on
		// ACTION_DOWN and in the normal colour on ACTION_UP or ACTION_CANCEL. Returning false
		// leaves the event to the view's own handling, so the click listener still fires.
		Relative_Button.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					Relative_Button.setBackgroundDrawable(new BitmapDrawable(
							UtilsDraw.CreateBackgroundBorderDobleCapa(Ancho_Button, Alto_Button, corner, ColorBackgroundSelected, mBorderWidth, color_border)));
				} else if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL) {
					
					Relative_Button.setBackgroundDrawable(new BitmapDrawable(
							UtilsDraw.CreateBackgroundBorderDobleCapa(Ancho_Button, Alto_Button, corner, ColorBackground, mBorderWidth, color_border)));
				}
				return false;
			}
		});

		// Setting a click listener also makes the view clickable, so it keeps receiving the
		// gesture after ACTION_DOWN. Without it, the release event that restores the normal
		// background would not arrive.
		Relative_Button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				// Any action code other than 80 is ignored by this button.
				if(ActionButton==80) {
					ManagerInterno.OptionButtonControl(identificador, ActionButton);
				}
				
			}
		});
		
		return Relative_Button;
	}

	/**
	 * Returns a container holding one image resource, scaled with FIT_XY to the full Ancho_Button
	 * by Alto_Button box. It has margins but no background and no touch or click handling.
	 */
	public static View LayoutImage(Context context, final int drawable,
			final int Ancho_Button, final int Alto_Button, int m_left, int m_top, int m_right,
			int m_botton) {

		final RelativeLayout Relative_Button = new RelativeLayout(context);
		LinearLayout.LayoutParams lp_Relative_Button = new LinearLayout.LayoutParams(
				Ancho_Button, Alto_Button);
		lp_Relative_Button.setMargins(m_left, m_top, m_right, m_botton);
		Relative_Button.setLayoutParams(lp_Relative_Button);
		
	
		ImageView ImageView_Button = new ImageView(context);
		RelativeLayout.LayoutParams lp_ImageView_Button = new RelativeLayout.LayoutParams(
				Ancho_Button, Alto_Button);
		ImageView_Button.setLayoutParams(lp_ImageView_Button);
		lp_ImageView_Button.addRule(RelativeLayout.CENTER_IN_PARENT);
		ImageView_Button.setScaleType(ScaleType.FIT_XY);
		ImageView_Button.setImageResource(drawable);
		ImageView_Button.setAdjustViewBounds(true);
		Relative_Button.addView(ImageView_Button);
		

		return Relative_Button;
	}
	
	/**
	 * Same as ButtonLayoutImageBorder, but with a plain rounded background from
	 * UtilsDraw.CreateBackground and a click listener with an empty body.
	 */
	public static View ButtonLayoutImage(Context context, final int drawable,
			final int Ancho_Button, final int Alto_Button, final int corner,
			final int ColorBackground,final int ColorBackgroundSelected, int m_left, int m_top, int m_right,
			int m_botton) {

		final RelativeLayout Relative_Button = new RelativeLayout(context);
		LinearLayout.LayoutParams lp_Relative_Button = new LinearLayout.LayoutParams(
				Ancho_Button, Alto_Button);
		lp_Relative_Button.setMargins(m_left, m_top, m_right, m_botton);
		Relative_Button.setLayoutParams(lp_Relative_Button);

		Relative_Button.setBackgroundDrawable(new BitmapDrawable(
				UtilsDraw.CreateBackground(Ancho_Button, Alto_Button, corner,
						ColorBackground)));
		
		
		ImageView ImageView_Button = new ImageView(context);
		RelativeLayout.LayoutParams lp_ImageView_Button = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, (int) (Alto_Button * 0.8));
		ImageView_Button.setLayoutParams(lp_ImageView_Button);
		lp_ImageView_Button.addRule(RelativeLayout.CENTER_IN_PARENT);
		ImageView_Button.setScaleType(ScaleType.FIT_XY);
		ImageView_Button.setImageResource(drawable);
		ImageView_Button.setAdjustViewBounds(true);
		Relative_Button.addView(ImageView_Button);
		Relative_Button.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					Relative_Button.setBackgroundDrawable(new BitmapDrawable(
							UtilsDraw.CreateBackground(Ancho_Button, Alto_Button, corner,
									ColorBackgroundSelected)));
				} else if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL) {
					
					Relative_Button.setBackgroundDrawable(new BitmapDrawable(
							UtilsDraw.CreateBackground(Ancho_Button, Alto_Button, corner,
									ColorBackground)));
				}
				return false;
			}
		});

		// The empty listener still matters: it marks the view clickable, so the touch listener
		// above sees ACTION_UP and restores ColorBackground.
		Relative_Button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
			}
		});
		
		return Relative_Button;
	}

	/**
	 * Builds one grouped row inside a rounded button by delegating to BuildItemButtonGroup.
	 * position_drawable picks the row layout, and Interface_iz supplies the row's id, texts and
	 * click action.
	 */
	public static View ButtonLayoutTextImage(Context context,
			final int Ancho_Button, final int Alto_Button,
			final int mBorderWidth, final int color_border, final int corner,
			final int ColorBackground, final int ColorBackgroundSelected,
			int m_left, int m_top, int m_right, int m_botton,
			final int Drawable_iz, final int Drawable_rg,
			final int position_drawable,
			final Interfaces_Group_Button Interface_iz,
			final Interfaces_Group_Button Interface_rg) {

		final RelativeLayout Relative_Button = new RelativeLayout(context);
		LinearLayout.LayoutParams lp_Relative_Button = new LinearLayout.LayoutParams(
				Ancho_Button, Alto_Button);
		lp_Relative_Button.setMargins(m_left, m_top, m_right, m_botton);
		Relative_Button.setLayoutParams(lp_Relative_Button);
		// Interface_iz must not be null: its button id is read here before any check and becomes
		// the view id, which callers can use with findViewById.
		Relative_Button.setId(Interface_iz.getId_Button());

		Relative_Button.setBackgroundDrawable(new BitmapDrawable(
				UtilsDraw.CreateBackground(Ancho_Button, Alto_Button, corner,
						ColorBackground)));
		LinearLayout Layout_Fondo_Botones = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo_Botones = new LinearLayout.LayoutParams(
				Ancho_Button, Ancho_Button);
		Layout_Fondo_Botones.setLayoutParams(lp_Layout_Fondo_Botones);
		Layout_Fondo_Botones.setOrientation(LinearLayout.VERTICAL);
		Relative_Button.addView(Layout_Fondo_Botones);

		// A lone row always gets the border-only background kind. Both branches make the same
		// BuildItemButtonGroup call except for passing Interface_rg or null. The layout in
		// position_drawable decides whether Interface_rg must be non-null.
		int TypeBackgroundView = TypeViewGroupBorderOnlyItem;
		if (Interface_rg != null) {
			Layout_Fondo_Botones.addView(BuildItemButtonGroup(context,
					Ancho_Button, Alto_Button, corner, mBorderWidth,
					color_border, ColorBackground, Interface_iz, Interface_rg,
					position_drawable, TypeBackgroundView));
		} else {
			Layout_Fondo_Botones.addView(BuildItemButtonGroup(context,
					Ancho_Button, Alto_Button, corner, mBorderWidth,
					color_border, ColorBackground, Interface_iz, null,
					position_drawable, TypeBackgroundView));
		}
		return Relative_Button;
	}

	/**
	 * Builds a rounded text button with a main text from Interface_iz and an optional second text
	 * from Interface_rg, both in one RelativeLayout. Pressing switches the background to
	 * ColorBackgroundSelected and both texts to their focus colours; releasing restores the normal
	 * colours. A click disables the button and runs Interface_iz's action.
	 */
	public static View ButtonLayoutText(final Context context,
			final int Ancho_Button, final int Alto_Button, final int corner,
			final int ColorBackground, final int ColorBackgroundSelected,
			int m_left, int m_top, int m_right, int m_botton,
			final Interfaces_Group_Button Interface_iz,
			final Interfaces_Group_Button Interface_rg) {

		final RelativeLayout Relative_Button = new RelativeLayout(context);
		LinearLayout.LayoutParams lp_Relative_Button = new LinearLayout.LayoutParams(
				Ancho_Button, Alto_Button);
		lp_Relative_Button.setMargins(m_left, m_top, m_right, m_botton);
		Relative_Button.setLayoutParams(lp_Relative_Button);
		Relative_Button.setId(Interface_iz.getId_Button());
		Relative_Button.setBackgroundDrawable(new BitmapDrawable(
				UtilsDraw.CreateBackground(Ancho_Button, Alto_Button, corner,
						ColorBackground)));
		new TextView(context);
		// v_rg_ stays null when there is no right-hand interface. It is copied into the final v_rg
		// so the anonymous touch listener can capture it.
		View v_rg_ = null;
		if (Interface_rg != null) {
			// getTypeView gets zero margins and width -1, which is LayoutParams.MATCH_PARENT, so
			// each text spans the whole button and its ConfigTextParam decides the rest of its
			// styling.
			v_rg_ = getTypeView(context, Interface_iz.getId_text(), Interface_rg,
					0, 0, 0, 0, -1);
			Relative_Button.addView(v_rg_);
			GestionTextView.LoadParam(Interface_rg.getConfigTextParam(), v_rg_,
					Interface_rg.getTypeView());
		}
		final View v_rg = v_rg_;
		final View v_iz = getTypeView(context, Interface_iz.getId_text(),
				Interface_iz, 0, 0, 0, 0, -1);
		Relative_Button.addView(v_iz);
		GestionTextView.LoadParam(Interface_iz.getConfigTextParam(), v_iz,
				Interface_iz.getTypeView());
		Relative_Button.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// Precondition: Interface_iz's kind must be 0 or 5, handled as a TextView, or
					// one of the EditText kinds 1 and 2. Any other kind is cast to EditText and
					// throws ClassCastException.
					if (Interface_iz.getTypeView() == TypeViewText
							|| Interface_iz.getTypeView() == TypeViewTextElipse) {

						((TextView) v_iz).setTextColor(Interface_iz
								.getConfigTextParam().getText_Color_Focus());

					} else {

						((EditText) v_iz).setTextColor(Interface_iz
								.getConfigTextParam().getText_Color_Focus());
					}
					if (Interface_rg != null) {
						// The rg branch tests Interface_rg's kind for both the plain text and
						// the ellipsis case.
						if (Interface_rg.getTypeView() == TypeViewText
								|| Interface_rg.getTypeView() == TypeViewTextElipse) {

							((TextView) v_rg).setTextColor(Interface_rg
									.getConfigTextParam()
									.getText_Color_Focus());

						} else {

							((EditText) v_rg).setTextColor(Interface_rg
									.getConfigTextParam()
									.getText_Color_Focus());
						}
					}
					// The pressed background is redrawn at full size in ColorBackgroundSelected
					// rather than tinted, so its corners match the normal state.
					Relative_Button.setBackgroundDrawable(new BitmapDrawable(
							UtilsDraw.CreateBackground(Ancho_Button,
									Alto_Button, corner, ColorBackgroundSelected)));
				} else if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL) {
					if (Interface_iz.getTypeView() == TypeViewText
							|| Interface_iz.getTypeView() == TypeViewTextElipse) {
						((TextView) v_iz).setTextColor(Interface_iz
								.getConfigTextParam().getText_Color_Normal());
					} else {
						((EditText) v_iz).setTextColor(Interface_iz
								.getConfigTextParam().getText_Color_Normal());
					}
					if (Interface_rg != null) {
						if (Interface_rg.getTypeView() == TypeViewText
								|| Interface_rg.getTypeView() == TypeViewTextElipse) {

							((TextView) v_rg).setTextColor(Interface_rg
									.getConfigTextParam()
									.getText_Color_Normal());

						} else {

							((EditText) v_rg).setTextColor(Interface_rg
									.getConfigTextParam()
									.getText_Color_Normal());
						}
					}
					Relative_Button.setBackgroundDrawable(new BitmapDrawable(
							UtilsDraw.CreateBackground(Ancho_Button,
									Alto_Button, corner, ColorBackground)));
				}
				// Returning false keeps the event flowing to the click listener.
				return false;
			}
		});

		Relative_Button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Disabling the view stops further clicks from reaching this listener, so a quick
				// second tap cannot run the action twice. Nothing in this method enables the view
				// again.
				Relative_Button.setEnabled(false);
				// Action code 80 goes to ManagerInterno.OptionButtonControl with the action id and
				// the button id. Every other code, including -1, goes with its info text to
				// ActionButtonView.LoadAction.
				if (Interface_iz.getAction_Button() == 80) {

					ManagerInterno.OptionButtonControl(Interface_iz.getId_Action(),
							Interface_iz.getId_Button());
				}
				else {
					ActionButtonView.LoadAction(Interface_iz.getAction_Button(), Interface_iz.getInfo_Action(), context);
				}

			}
		});
		return Relative_Button;
	}
	
	/**
	 * Variant of ButtonLayoutText with three differences. The background is double-layer, with a
	 * border mBorderWidth wide in color_border. Text attributes can come from a preloaded JSON
	 * node. There is an extra action code 81, and action code -1 leaves the button inert.
	 */
	public static View ButtonLayoutTextBorder(final Context context,
			final int Ancho_Button, final int Alto_Button, final int corner,
			final int ColorBackground, final int ColorBackgroundSelected,
			int m_left, int m_top, int m_right, int m_botton,
			final Interfaces_Group_Button Interface_iz,
			final Interfaces_Group_Button Interface_rg,final int mBorderWidth, final int color_border, final JsonNode nodeprecarga) {

		final RelativeLayout Relative_Button = new RelativeLayout(context);
		LinearLayout.LayoutParams lp_Relative_Button = new LinearLayout.LayoutParams(
				Ancho_Button, Alto_Button);
		lp_Relative_Button.setMargins(m_left, m_top, m_right, m_botton);
		Relative_Button.setLayoutParams(lp_Relative_Button);
		Relative_Button.setId(Interface_iz.getId_Button());
		
		
		
		Relative_Button.setBackgroundDrawable(new BitmapDrawable(
				UtilsDraw.CreateBackgroundBorderDobleCapa(Ancho_Button,
						Alto_Button, corner, ColorBackground, mBorderWidth, color_border)));
		new TextView(context);
		View v_rg_ = null;
		if (Interface_rg != null) {
			v_rg_ = getTypeView(context, Interface_iz.getId_text(), Interface_rg,
					0, 0, 0, 0, -1);
			Relative_Button.addView(v_rg_);
			GestionTextView.LoadParam(Interface_rg.getConfigTextParam(), v_rg_,
					Interface_rg.getTypeView());
			
			// With a preload node, the text is styled from nodeprecarga using its text name and
			// template key; a failure there is printed and leaves the LoadParam styling in place.
			// Without a node, the template key alone styles the view. Both calls centre the text
			// with zero margins.
			if(nodeprecarga!=null) {
				try {
					 Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(nodeprecarga, Interface_rg.getConfigTextParam().getText_Name(), context, Interface_rg.getKey_Template(), v_rg_, 4, Gravity.CENTER, 0, 0, 0, 0);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
			else {
				 Funciones_Utilidades.Pon_Atributos_texto(context, Interface_rg.getKey_Template(), v_rg_, 4, Gravity.CENTER, 0, 0, 0, 0);
			}
			
		}
		final View v_rg = v_rg_;
		final View v_iz = getTypeView(context, Interface_iz.getId_text(),
				Interface_iz, 0, 0, 0, 0, -1);
		Relative_Button.addView(v_iz);
		GestionTextView.LoadParam(Interface_iz.getConfigTextParam(), v_iz,
				Interface_iz.getTypeView());
		
		// The main text goes through the same choice between preload node and template key as the
		// right text above.
		if(nodeprecarga!=null) {
			try {
				 Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(nodeprecarga, Interface_iz.getConfigTextParam().getText_Name(), context, Interface_iz.getKey_Template(), v_iz, 4, Gravity.CENTER, 0, 0, 0, 0);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		else {
			 Funciones_Utilidades.Pon_Atributos_texto(context, Interface_iz.getKey_Template(), v_iz, 4, Gravity.CENTER, 0, 0, 0, 0);
		}
		// Touch feedback matches ButtonLayoutText, but each state redraws the bordered background
		// so the border survives the colour change.
		Relative_Button.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (Interface_iz.getTypeView() == TypeViewText
							|| Interface_iz.getTypeView() == TypeViewTextElipse) {

						((TextView) v_iz).setTextColor(Interface_iz
								.getConfigTextParam().getText_Color_Focus());

					} else {

						((EditText) v_iz).setTextColor(Interface_iz
								.getConfigTextParam().getText_Color_Focus());
					}
					if (Interface_rg != null) {
						if (Interface_rg.getTypeView() == TypeViewText
								|| Interface_iz.getTypeView() == TypeViewTextElipse) {

							((TextView) v_rg).setTextColor(Interface_rg
									.getConfigTextParam()
									.getText_Color_Focus());

						} else {

							((EditText) v_rg).setTextColor(Interface_rg
									.getConfigTextParam()
									.getText_Color_Focus());
						}
					}
					Relative_Button.setBackgroundDrawable(new BitmapDrawable(
							UtilsDraw.CreateBackgroundBorderDobleCapa(Ancho_Button,
									Alto_Button, corner, ColorBackgroundSelected, mBorderWidth, color_border)));
				} else if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL) {
					if (Interface_iz.getTypeView() == TypeViewText
							|| Interface_iz.getTypeView() == TypeViewTextElipse) {
						((TextView) v_iz).setTextColor(Interface_iz
								.getConfigTextParam().getText_Color_Normal());
					} else {
						((EditText) v_iz).setTextColor(Interface_iz
								.getConfigTextParam().getText_Color_Normal());
					}
					if (Interface_rg != null) {
						if (Interface_rg.getTypeView() == TypeViewText
								|| Interface_iz.getTypeView() == TypeViewTextElipse) {

							((TextView) v_rg).setTextColor(Interface_rg
									.getConfigTextParam()
									.getText_Color_Normal());

						} else {

							((EditText) v_rg).setTextColor(Interface_rg
									.getConfigTextParam()
									.getText_Color_Normal());
						}
					}
					Relative_Button.setBackgroundDrawable(new BitmapDrawable(
							UtilsDraw.CreateBackgroundBorderDobleCapa(Ancho_Button,
									Alto_Button, corner, ColorBackground, mBorderWidth, color_border)));
				}
				return false;
			}
		});

		Relative_Button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				// -1 means no action: the click is ignored and, unlike with the other codes, the
				// button stays enabled.
				if(Interface_iz.getAction_Button()!=-1) {
					Relative_Button.setEnabled(false);
					// Codes 80 and 81 go to ManagerInterno, and 81 also passes the info text; all
					// other codes go to ActionButtonView.LoadAction. The view is disabled first,
					// so a repeated tap cannot start the action again.
					if (Interface_iz.getAction_Button() == 80) {

						ManagerInterno.OptionButtonControl(Interface_iz.getId_Action(),
								Interface_iz.getId_Button());
					}
					else if (Interface_iz.getAction_Button() == 81) {
						ManagerInterno.OptionTabButtonActionExtends(Interface_iz.getId_Action(), Interface_iz.getId_Button(), Interface_iz.getInfo_Action());					
					} 
					else {
						ActionButtonView.LoadAction(Interface_iz.getAction_Button(), Interface_iz.getInfo_Action(), context);
					}
					
					
				}
				
		
				
			}
		});
		return Relative_Button;
	}
	
	
	
	/**
	 * Builds a text button with no drawn background and no touch feedback. The main text is
	 * restyled with a fixed font at size 13, and clicks follow the same routing for -1, 80, 81 and
	 * other codes as ButtonLayoutTextBorder.
	 */
	public static View ButtonLayoutTextBorderParques(final Context context,
			final int Ancho_Button, final int Alto_Button, final int corner,
			final int ColorBackground, final int ColorBackgroundSelected,
			int m_left, int m_top, int m_right, int m_botton,
			final Interfaces_Group_Button Interface_iz,
			final Interfaces_Group_Button Interface_rg,final int mBorderWidth, final int color_border, final JsonNode nodeprecarga) {

		final RelativeLayout Relative_Button = new RelativeLayout(context);
		LinearLayout.LayoutParams lp_Relative_Button = new LinearLayout.LayoutParams(
				Ancho_Button, Alto_Button);
		lp_Relative_Button.setMargins(m_left, m_top, m_right, m_botton);
		Relative_Button.setLayoutParams(lp_Relative_Button);
		Relative_Button.setId(Interface_iz.getId_Button());
		
		
		
		
		new TextView(context);
		// The optional second text is styled only by its ConfigTextParam, not by the fixed font
		// applied to the main text below.
		if (Interface_rg != null) {
			View v_rg = getTypeView(context, Interface_iz.getId_text(), Interface_rg,
					0, 0, 0, 0, -1);
			Relative_Button.addView(v_rg);
			GestionTextView.LoadParam(Interface_rg.getConfigTextParam(), v_rg,
					Interface_rg.getTypeView());
		
		}
		View v_iz = getTypeView(context, Interface_iz.getId_text(),
				Interface_iz, 0, 0, 0, 0, -1);
		Relative_Button.addView(v_iz);
		GestionTextView.LoadParam(Interface_iz.getConfigTextParam(), v_iz,
				Interface_iz.getTypeView());
		

		String fuente_ok = "TitilliumText22L-Bold";
		// Overrides the LoadParam styling of the main text with a fixed bold font name at size 13,
		// centred with no margins, without looking up a template key.
		Funciones_Utilidades.Pon_Atributos_texto_Full_No_Key(Interface_iz.getConfigTextParam().getText_Name(), context, -1, 13, fuente_ok, true, v_iz, 4, Gravity.CENTER, 0, 0, 0, 0);

		

		// No touch listener is set, so pressing shows no visual change; this click listener is
		// what makes the view clickable.
		Relative_Button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				if(Interface_iz.getAction_Button()!=-1) {
					Relative_Button.setEnabled(false);
					if (Interface_iz.getAction_Button() == 80) {

						ManagerInterno.OptionButtonControl(Interface_iz.getId_Action(),
								Interface_iz.getId_Button());
					}
					else if (Interface_iz.getAction_Button() == 81) {
						ManagerInterno.OptionTabButtonActionExtends(Interface_iz.getId_Action(), Interface_iz.getId_Button(), Interface_iz.getInfo_Action());					
					} 
					else {
						ActionButtonView.LoadAction(Interface_iz.getAction_Button(), Interface_iz.getInfo_Action(), context);
					}
					
					
				}
				
		
				
			}
		});
		return Relative_Button;
	}

	/**
	 * Returns a label that spans the full width and wraps its height. Its text, colours and font
	 * all come from configTextParam, applied as the plain text kind.
	 */
	public static View LabelSeccion(Context context,
			final ConfigTextParam configTextParam, int m_left, int m_top,
			int m_right, int m_botton) {

		final RelativeLayout Relative_LabelSeccion = new RelativeLayout(context);
		LinearLayout.LayoutParams lp_Relative_LabelSeccion = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp_Relative_LabelSeccion.setMargins(m_left, m_top, m_right, m_botton);
		Relative_LabelSeccion.setLayoutParams(lp_Relative_LabelSeccion);


		TextView TextView_LabelSeccion = new TextView(context);
		RelativeLayout.LayoutParams lp_TextView_LabelSeccion = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		TextView_LabelSeccion.setLayoutParams(lp_TextView_LabelSeccion);
		Relative_LabelSeccion.addView(TextView_LabelSeccion);
		GestionTextView.LoadParam(configTextParam, TextView_LabelSeccion,
				TypeViewText);

		return Relative_LabelSeccion;
	}

	/**
	 * Returns only a sized RelativeLayout with RelativeLayout.LayoutParams. This overload applies
	 * no background, margins, listeners or action.
	 */
	public static View ButtonLayout(Context context, final int Ancho_Button,
			final int Alto_Button, final int Curve,
			final int ColorBackground, final int ColorBackgroundSelecter,
			final int Atcion) {

		final RelativeLayout Relative_Button = new RelativeLayout(context);
		RelativeLayout.LayoutParams lp_Relative_Button = new RelativeLayout.LayoutParams(
				Ancho_Button, Alto_Button);
		Relative_Button.setLayoutParams(lp_Relative_Button);
		
		return Relative_Button;
	}

	/**
	 * Builds a vertical tile with an image on top and a bold caption below, on a rounded
	 * ColorBackground. The caption colour comes from the APP_SECONDARY_COLOR key and does not
	 * change when pressed; the background turns to the APP_PRIMARY_COLOR colour. A click calls
	 * ActionButtonView.LoadAction with tipo_action alone.
	 */
	public static View ButtonLayoutWitchImageText_Vertical(final Context context,
			final int drawable,  final int tipo_action,  final int Ancho_Button,
			final int Alto_Button, final int corner,final int ColorBackground, int m_left, int m_top, int m_right,
			int m_botton, String Text) {

		// The ids exist so the caption can be placed BELOW the image box. Every tile reuses 9993
		// and 9994, which works because RelativeLayout resolves these rules only among its own
		// children.
		int value_id = 9993;
		
		
		final RelativeLayout Relative_Button = new RelativeLayout(context);
		LinearLayout.LayoutParams lp_Relative_Button = new LinearLayout.LayoutParams(
				Ancho_Button, Alto_Button);
		lp_Relative_Button.setMargins(m_left, m_top, m_right, m_botton);
		Relative_Button.setLayoutParams(lp_Relative_Button);
		Relative_Button.setGravity(Gravity.CENTER_HORIZONTAL);
		
		Relative_Button.setBackgroundDrawable(new BitmapDrawable(
				UtilsDraw.CreateBackground(Ancho_Button, Alto_Button, corner,
						ColorBackground)));
		
		LinearLayout Layout_Imagen = new LinearLayout(context);
		RelativeLayout.LayoutParams lp_Layout_Imagen = new RelativeLayout.LayoutParams(
				Ancho_Button, (int)(Alto_Button * 0.54));
		// The height splits into 12% top margin, 54% image, 6% gap and 28% caption, which adds up
		// to the full height: for Alto_Button 100 that is 12, 54, 6 and 28 px.
		lp_Layout_Imagen.setMargins(0, (int)(Alto_Button * 0.12),  0, (int)(Alto_Button * 0.06));
		lp_Layout_Imagen.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		Layout_Imagen.setLayoutParams(lp_Layout_Imagen);
		Layout_Imagen.setGravity(Gravity.CENTER);
		Layout_Imagen.setId(value_id++);
		Relative_Button.addView(Layout_Imagen);
		ImageView ImageView_Button = new ImageView(context);
		LinearLayout.LayoutParams lp_ImageView_Button = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, (int) (Alto_Button * 0.54));
		ImageView_Button.setLayoutParams(lp_ImageView_Button);
		ImageView_Button.setScaleType(ScaleType.FIT_XY);
		ImageView_Button.setImageResource(drawable);
		ImageView_Button.setAdjustViewBounds(true);
		Layout_Imagen.addView(ImageView_Button);

		
		
		final TextView TextView_Button = new TextView(context);
		RelativeLayout.LayoutParams lp_TextView_Button = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (int) (Alto_Button * 0.28));
		lp_TextView_Button.addRule(RelativeLayout.BELOW, Layout_Imagen.getId());
		TextView_Button.setLayoutParams(lp_TextView_Button);
		TextView_Button.setId(value_id++);
		TextView_Button.setText(Text);

		TextView_Button.setTypeface(null, Typeface.BOLD);
		TextView_Button.setGravity(Gravity.CENTER_HORIZONTAL
				| Gravity.TOP);

		
		TextView_Button.setTextColor(Funciones_Utilidades.ObtenerColorForKey(context,"APP_SECONDARY_COLOR"));
		Relative_Button.addView(TextView_Button);

		Relative_Button.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					
					// The pressed colour is read from the colour key at each press rather than
					// taken from a parameter, so the caller's ColorBackground is used only for the
					// released state.
					Relative_Button.setBackgroundDrawable(new BitmapDrawable(
							UtilsDraw.CreateBackground(Ancho_Button,
									Alto_Button, corner,
									 Funciones_Utilidades.ObtenerColorForKey(context,"APP_PRIMARY_COLOR"))));
					TextView_Button.setTextColor(Funciones_Utilidades.ObtenerColorForKey(context,"APP_SECONDARY_COLOR"));
				} else if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL) {

					Relative_Button.setBackgroundDrawable(new BitmapDrawable(
							UtilsDraw.CreateBackground(Ancho_Button,
									Alto_Button, corner, ColorBackground)));
					TextView_Button.setTextColor(Funciones_Utilidades.ObtenerColorForKey(context,"APP_SECONDARY_COLOR"));
				}
				return false;
			}
		});

		Relative_Button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Only the action code is passed here; LoadAction gets no info text and no
				// context.
				ActionButtonView.LoadAction(tipo_action);

			}
		});
		return Relative_Button;
	}

	/**
	 * Returns a rounded tile holding one centred image, with no listeners.
	 */
	public static View ButtonLayoutWitchImage(Context context,
			final int drawable, final int Ancho_Button,
			final int Alto_Button, final int corner, final int ColorBackground,
			int m_left, int m_top, int m_right, int m_botton, String Text) {

		int value_id = 9997;
		
		
		final RelativeLayout Relative_Button = new RelativeLayout(context);
		LinearLayout.LayoutParams lp_Relative_Button = new LinearLayout.LayoutParams(
				Ancho_Button, Alto_Button);
		lp_Relative_Button.setMargins(m_left, m_top, m_right, m_botton);
		Relative_Button.setLayoutParams(lp_Relative_Button);
		Relative_Button.setGravity(Gravity.CENTER);
		
		Relative_Button.setBackgroundDrawable(new BitmapDrawable(
				UtilsDraw.CreateBackground(Ancho_Button, Alto_Button, corner,
						ColorBackground)));
		
		LinearLayout Layout_Imagen = new LinearLayout(context);
		RelativeLayout.LayoutParams lp_Layout_Imagen = new RelativeLayout.LayoutParams(
				Ancho_Button, Alto_Button);
		// The image box keeps the full tile size but has a margin of 10% of the height on every
		// side. For Alto_Button 80 the margin is 8 px, and the image inside is 80% of the height,
		// 64 px.
		lp_Layout_Imagen.setMargins((int)(Alto_Button*0.1), (int)(Alto_Button*0.1),   (int)(Alto_Button*0.1), (int)(Alto_Button*0.1));
		lp_Layout_Imagen.addRule(RelativeLayout.CENTER_IN_PARENT);
		Layout_Imagen.setLayoutParams(lp_Layout_Imagen);
		Layout_Imagen.setGravity(Gravity.CENTER);
		Layout_Imagen.setId(value_id++);
		Relative_Button.addView(Layout_Imagen);
		ImageView ImageView_Button = new ImageView(context);
		LinearLayout.LayoutParams lp_ImageView_Button = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, (int) (Alto_Button * 0.8));
		ImageView_Button.setLayoutParams(lp_ImageView_Button);
		ImageView_Button.setScaleType(ScaleType.FIT_XY);
		ImageView_Button.setImageResource(drawable);
		ImageView_Button.setAdjustViewBounds(true);
		Layout_Imagen.addView(ImageView_Button);
		return Relative_Button;
	}
		
		
	
	

	/**
	 * Stacks one BuildItemButtonGroup row per entry of ArrayGroup_iz inside a bordered box, with
	 * separator bars between rows. The rows share the height left after the bars, and each row's
	 * background kind records whether it is the top, a middle, the bottom or the only row.
	 * ArrayGroup_iz must not be null. ArrayGroup_rg may be null or shorter, and rows without a
	 * partner get a null right interface.
	 */
	public static View ArrayLayoutGroup(Context context, final int position_drawable,
			final int Ancho_Layout, final int Alto_Layout, final int corner,
			final int ColorBackground, int m_left, int m_top, int m_right,
			int m_botton, final int mBorderWidth, final int color_border,final ArrayList<Interfaces_Group_Button> ArrayGroup_iz, ArrayList<Interfaces_Group_Button> ArrayGroup_rg ) {

		final RelativeLayout Relative_Button = new RelativeLayout(context);
		LinearLayout.LayoutParams lp_Relative_Button = new LinearLayout.LayoutParams(
				Ancho_Layout, Alto_Layout);
		lp_Relative_Button.setMargins(m_left, m_top, m_right, m_botton);
		Relative_Button.setLayoutParams(lp_Relative_Button);
		Relative_Button.setGravity(Gravity.CENTER);
		
		
		Relative_Button.setBackgroundDrawable(new BitmapDrawable(
				UtilsDraw.CreateBackgroundBorderDobleCapa(Ancho_Layout, Alto_Layout, corner,
						ColorBackground, mBorderWidth, color_border)));
		LinearLayout Layout_Fondo_Botones = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo_Botones = new LinearLayout.LayoutParams(
				Ancho_Layout, Alto_Layout);
		Layout_Fondo_Botones.setLayoutParams(lp_Layout_Fondo_Botones);
		Layout_Fondo_Botones.setOrientation(LinearLayout.VERTICAL);
		Relative_Button.addView(Layout_Fondo_Botones);
		
		// An empty list leaves the bordered box with no rows; this guard also keeps the division
		// below from dividing by zero.
		if (ArrayGroup_iz.size() > 0) {
			// Each bar between rows takes mBorderWidth, and the remaining height is split evenly
			// with integer division. Alto_Layout 300, border 3 and 4 rows give 9 px of bars and
			// rows of (300-9)/4 = 72 px, leaving 3 px unused at the bottom.
			int tamanio_total_bordes = mBorderWidth * (ArrayGroup_iz.size() - 1);
			int Alto_Layout_Item = (Alto_Layout - tamanio_total_bordes)
					/ ArrayGroup_iz.size();
			for (int i = 0; i < ArrayGroup_iz.size(); i++) {
				// A bar goes before every row except the first, so n rows get n-1 bars. The bar
				// colour comes from APP_SECONDARY_COLOR, not from color_border.
				if (i != 0) {
					LinearLayout Layout_Barra_Separatoria = new LinearLayout(
							context);
					LinearLayout.LayoutParams lp_Layout_Barra_Separatoria = new LinearLayout.LayoutParams(
							Ancho_Layout, mBorderWidth);
					Layout_Barra_Separatoria
							.setLayoutParams(lp_Layout_Barra_Separatoria);
					Layout_Fondo_Botones.addView(Layout_Barra_Separatoria);
					Layout_Barra_Separatoria.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context, "APP_SECONDARY_COLOR"));
				}

				// With a border and several rows, row 0 is Superior, the last row Inferior and the
				// rest InterMedio: 4 rows give kinds 2, 3, 3, 4. A single bordered row is
				// BorderOnlyItem, and any row with border 0 stays BorderFalse.
				int TypeBackgroundView = TypeViewGroupBorderFalse;
				if (mBorderWidth > 0 && ArrayGroup_iz.size() > 1 && i == 0) {
					TypeBackgroundView = TypeViewGroupCornerBorderTrueSuperior;
				}
				if (mBorderWidth > 0 && ArrayGroup_iz.size() > 1
						&& i == ArrayGroup_iz.size() - 1) {
					TypeBackgroundView = TypeViewGroupCornerBorderTrueInferior;
				}
				if (mBorderWidth > 0 && ArrayGroup_iz.size() > 1
						&& i > 0 && i < ArrayGroup_iz.size() - 1) {
					TypeBackgroundView = TypeViewGroupCornerBorderTrueInterMedio;
				}
				if (mBorderWidth > 0 && ArrayGroup_iz.size() == 1) {
					TypeBackgroundView = TypeViewGroupBorderOnlyItem;
				}
				
				// Rows pair by index, so ArrayGroup_rg.get(i) is read only when that index exists.
				if(ArrayGroup_rg!=null && ArrayGroup_rg.size()>i) {
					
					Layout_Fondo_Botones.addView(BuildItemButtonGroup(context, Ancho_Layout,
							Alto_Layout_Item, corner, mBorderWidth, color_border,
							ColorBackground, ArrayGroup_iz.get(i), ArrayGroup_rg.get(i), position_drawable,
							TypeBackgroundView));
					
				}
				else {
					Layout_Fondo_Botones.addView(BuildItemButtonGroup(context, Ancho_Layout,
							Alto_Layout_Item, corner, mBorderWidth, color_border,
							ColorBackground, ArrayGroup_iz.get(i), null, position_drawable,
							TypeBackgroundView));
				}

			}
		}

		return Relative_Button;
	}

	/**
	 * Builds one row whose layout, picked by PositionDrawable from the TypeGroupItem codes, places
	 * the left and right images and the texts of Interface_iz and Interface_rg. After that,
	 * pressing the row calls GetViewBackground with TypeBackgroundView, and a click runs
	 * Interface_iz's action. Several layouts also give an image its own click action from
	 * getAction_drawable.
	 */
	public static View BuildItemButtonGroup(final Context context, final int AnchoItem,
			final int AltoItem, final int corner, final int widthborder,
			final int colorborder, final int ColorBackgroundItem,
			final Interfaces_Group_Button Interface_iz,
			final Interfaces_Group_Button Interface_rg,
			final int PositionDrawable, final int TypeBackgroundView) {

		final RelativeLayout Layout_Item_Button = new RelativeLayout(context);
		LinearLayout.LayoutParams lp_Layout_Item_Button = new LinearLayout.LayoutParams(
				AnchoItem, AltoItem);
		Layout_Item_Button.setLayoutParams(lp_Layout_Item_Button);

		// Interface_iz is dereferenced here, before the null check below, so it must be non-null;
		// its button id becomes the row's id.
		Layout_Item_Button.setId(Interface_iz.getId_Button());
		// -1 means no image. A null interface keeps its drawable at -1, which skips every image
		// branch that tests it.
		int Drawable = -1;
		int Drawable_rg = -1;
		if (Interface_iz != null) {
			Drawable = Interface_iz.getDrawable();
		}
		if (Interface_rg != null) {
			Drawable_rg = Interface_rg.getDrawable();
		}

		switch (PositionDrawable) {
		// Left image plus one text. Apart from its id, the text widget and its styling come from
		// Interface_rg, so Interface_rg must be non-null in this layout.
		case TypeGroupItemLeftImage: {

			if (Drawable != -1) {
				ImageView ImageView_Button_left = new ImageView(context);
				RelativeLayout.LayoutParams lp_ImageView_Button_left = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, (int) (AltoItem * 0.8));
				// For AltoItem 60 the icon is 48 px tall, with 12 px margins on both sides.
				lp_ImageView_Button_left.setMargins((int) (AltoItem * 0.2), 0,
						(int) (AltoItem * 0.2), 0);
				lp_ImageView_Button_left
						.addRule(RelativeLayout.CENTER_VERTICAL);
				lp_ImageView_Button_left.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				ImageView_Button_left.setLayoutParams(lp_ImageView_Button_left);
				ImageView_Button_left.setScaleType(ScaleType.FIT_XY);
				ImageView_Button_left.setImageResource(Drawable);
				ImageView_Button_left.setAdjustViewBounds(true);
				Layout_Item_Button.addView(ImageView_Button_left);
			}
			final View v_iz_imagen = getTypeView(context, Interface_iz.getId_text(),
					Interface_rg, 0, 0, 0, 0, -1);
			Layout_Item_Button.addView(v_iz_imagen);

			GestionTextView.LoadParam(Interface_rg.getConfigTextParam(), v_iz_imagen,
					Interface_rg.getTypeView());
			break;
		}
		// The image is added only when Interface_rg has a drawable. Its height is 70% of the row,
		// 42 px for AltoItem 60, and it is pinned to the right edge; the text comes from
		// Interface_iz.
		case TypeGroupItemRightImage: {

			if (Drawable_rg != -1) {
				ImageView ImageView_Button_right = new ImageView(context);
				RelativeLayout.LayoutParams lp_ImageView_Button_right = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, (int) (AltoItem * 0.7));
				lp_ImageView_Button_right.setMargins((int) (AltoItem * 0.2), 0,
						(int) (AltoItem * 0.2), 0);
				lp_ImageView_Button_right
						.addRule(RelativeLayout.CENTER_VERTICAL);
				lp_ImageView_Button_right
						.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				ImageView_Button_right.setLayoutParams(lp_ImageView_Button_right);
				ImageView_Button_right.setScaleType(ScaleType.FIT_XY);
				ImageView_Button_right.setImageResource(Drawable);
				ImageView_Button_right.setAdjustViewBounds(true);
				Layout_Item_Button.addView(ImageView_Button_right);
			}
			final View v_ir = getTypeView(context, Interface_iz.getId_text(),
					Interface_iz, 0, 0, 0, 0, -1);
			Layout_Item_Button.addView(v_ir);
			GestionTextView.LoadParam(Interface_iz.getConfigTextParam(), v_ir,
					Interface_iz.getTypeView());
			break;
		}
		// Text only, from Interface_iz, with no images.
		case TypeGroupItemNoImage: {
			View vn = getTypeView(context, Interface_iz.getId_text(),
					Interface_iz, 0, 0, 0, 0, -1);
			Layout_Item_Button.addView(vn);
			GestionTextView.LoadParam(Interface_iz.getConfigTextParam(), vn,
					Interface_iz.getTypeView());

			break;
		}
		// Two texts in one row: the left from Interface_iz and the right from Interface_rg. Both
		// fill the row's width and overlap, and Interface_rg must be non-null.
		case TypeGroupItemTextRightLeft: {

			final View v_iz = getTypeView(context, Interface_iz.getId_text(),
					Interface_iz, 0, 0, 0, 0, -1);
			final View v_rg = getTypeView(context, Interface_iz.getId_text(),
					Interface_rg, 0, 0, 0, 0, -1);
			Layout_Item_Button.addView(v_iz);
			Layout_Item_Button.addView(v_rg);

			GestionTextView.LoadParam(Interface_iz.getConfigTextParam(), v_iz,
					Interface_iz.getTypeView());
			GestionTextView.LoadParam(Interface_rg.getConfigTextParam(), v_rg,
					Interface_rg.getTypeView());

			break;
		}
		// A left-aligned horizontal group holds the optional left icon and the Interface_iz text.
		// The Interface_rg text is added to the row itself and spans its full width, so
		// Interface_rg must be non-null.
		case TypeGroupItemLeftImageTextRightLeft: {

			LinearLayout LayoutIz = new LinearLayout(context);
			RelativeLayout.LayoutParams lp_LayoutIz = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, AltoItem);
			LayoutIz.setOrientation(LinearLayout.HORIZONTAL);
			lp_LayoutIz.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			LayoutIz.setLayoutParams(lp_LayoutIz);
			LayoutIz.setGravity(Gravity.CENTER_VERTICAL);
			Layout_Item_Button.addView(LayoutIz);

			if (Drawable != -1) {
				ImageView ImageView_Button_LB = new ImageView(context);
				LinearLayout.LayoutParams lp_ImageView_Button_LB = new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, (int) (AltoItem * 0.8));
				// The icon gets only a left margin, 20% of AltoItem, because the text follows
				// directly after it in the same group.
				lp_ImageView_Button_LB.setMargins((int) (AltoItem * 0.2), 0, 0, 0);
				ImageView_Button_LB.setLayoutParams(lp_ImageView_Button_LB);
				ImageView_Button_LB.setScaleType(ScaleType.FIT_XY);
				ImageView_Button_LB.setImageResource(Drawable);
				ImageView_Button_LB.setAdjustViewBounds(true);
				LayoutIz.addView(ImageView_Button_LB);
			}

			final View v_iz_lb = getTypeView(context, Interface_iz.getId_text(),
					Interface_iz, 0, 0, 0, 0, -1);
			final View v_rg_lb = getTypeView(context, Interface_iz.getId_text(),
					Interface_rg, 0, 0, 0, 0, -1);
			LayoutIz.addView(v_iz_lb);
			Layout_Item_Button.addView(v_rg_lb);

			GestionTextView.LoadParam(Interface_iz.getConfigTextParam(),
					v_iz_lb, Interface_iz.getTypeView());
			GestionTextView.LoadParam(Interface_rg.getConfigTextParam(),
					v_rg_lb, Interface_rg.getTypeView());
			break;
		}
		// A right-aligned horizontal group holds the Interface_rg text followed by the optional
		// right icon. The Interface_iz text spans the row and is added after the group, so it is
		// drawn above the group.
		case TypeGroupItemRightImageTextRightLeft: {

			LinearLayout LayoutRg = new LinearLayout(context);
			RelativeLayout.LayoutParams lp_LayoutRg = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, AltoItem);
			LayoutRg.setOrientation(LinearLayout.HORIZONTAL);
			lp_LayoutRg.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			LayoutRg.setLayoutParams(lp_LayoutRg);
			LayoutRg.setGravity(Gravity.CENTER_VERTICAL);
			Layout_Item_Button.addView(LayoutRg);
			
			final View v_iz_lbrg = getTypeView(context, Interface_iz.getId_text(),
					Interface_iz, 0, 0, 0, 0, -1);
			// WRAP_CONTENT width keeps the right text as wide as its content, so the icon fits
			// beside it in the group; a full-width text would push the icon out.
			final View v_rg_lbrg = getTypeView(context, Interface_iz.getId_text(),
					Interface_rg, 0, 0, 0, 0, LayoutParams.WRAP_CONTENT);
			LayoutRg.addView(v_rg_lbrg);

			if (Drawable_rg != -1) {
				ImageView ImageView_Button_LBRG = new ImageView(context);
				LinearLayout.LayoutParams lp_ImageView_Button_LBRG = new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, (int) (AltoItem * 0.8));
				lp_ImageView_Button_LBRG.setMargins(0, 0,
						(int) (AltoItem * 0.2), 0);
				ImageView_Button_LBRG.setLayoutParams(lp_ImageView_Button_LBRG);
				ImageView_Button_LBRG.setScaleType(ScaleType.FIT_XY);
				ImageView_Button_LBRG.setImageResource(Drawable_rg);
				ImageView_Button_LBRG.setAdjustViewBounds(true);
				LayoutRg.addView(ImageView_Button_LBRG);
			}
			Layout_Item_Button.addView(v_iz_lbrg);


			GestionTextView.LoadParam(Interface_iz.getConfigTextParam(),
					v_iz_lbrg, Interface_iz.getTypeView());
			GestionTextView.LoadParam(Interface_rg.getConfigTextParam(),
					v_rg_lbrg, Interface_rg.getTypeView());
			break;
		}
		// Combines the two previous layouts: a right group with the Interface_rg text and the
		// right icon, and a left group with the left icon and the Interface_iz text. The right
		// group is added first, so where they overlap the left group is drawn over it.
		case TypeGroupItemLeftRightImageTextRightLeft: {

			LinearLayout LayoutRgT = new LinearLayout(context);
			RelativeLayout.LayoutParams lp_LayoutRgT = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, AltoItem);
			LayoutRgT.setOrientation(LinearLayout.HORIZONTAL);
			lp_LayoutRgT.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			LayoutRgT.setLayoutParams(lp_LayoutRgT);
			LayoutRgT.setGravity(Gravity.CENTER_VERTICAL);
			Layout_Item_Button.addView(LayoutRgT);

			LinearLayout LayoutIzT = new LinearLayout(context);
			RelativeLayout.LayoutParams lp_LayoutIzT = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, AltoItem);
			LayoutIzT.setOrientation(LinearLayout.HORIZONTAL);
			lp_LayoutIzT.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			LayoutIzT.setLayoutParams(lp_LayoutIzT);
			LayoutIzT.setGravity(Gravity.CENTER_VERTICAL);
			Layout_Item_Button.addView(LayoutIzT);
			
			final View v_iz_lbrgT = getTypeView(context, Interface_iz.getId_text(),
					Interface_iz, 0, 0, 0, 0, -1);
			final View v_rg_lbrgT = getTypeView(context, Interface_iz.getId_text(),
					Interface_rg, 0, 0, 0, 0, LayoutParams.WRAP_CONTENT);
			LayoutRgT.addView(v_rg_lbrgT);

			if (Drawable_rg != -1) {
				ImageView ImageView_Button_LBRG = new ImageView(context);
				LinearLayout.LayoutParams lp_ImageView_Button_LBRG = new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, (int) (AltoItem * 0.8));
				lp_ImageView_Button_LBRG.setMargins(0, 0,
						(int) (AltoItem * 0.2), 0);
				ImageView_Button_LBRG.setLayoutParams(lp_ImageView_Button_LBRG);
				ImageView_Button_LBRG.setScaleType(ScaleType.FIT_XY);
				ImageView_Button_LBRG.setImageResource(Drawable_rg);
				ImageView_Button_LBRG.setAdjustViewBounds(true);
				LayoutRgT.addView(ImageView_Button_LBRG);
	
				// When Interface_rg has a drawable action, the right icon gets its own click
				// listener with the same routing for 80, 81 and other codes. It uses
				// getAction_drawable as the code and getInfo_action_drawable as the info. Because
				// the icon is then clickable, taps on it do not reach the row's click action.
				if (Interface_rg.getAction_drawable() != -1) {
					ImageView_Button_LBRG.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							if (Interface_rg.getAction_drawable() == 80) {

								// For code 80, the drawable action code itself is passed where
								// other branches pass the button id.
								ManagerInterno.OptionButtonControl(
										Interface_rg.getId_Action(),
										Interface_rg.getAction_drawable());
							} else if (Interface_rg.getAction_drawable() == 81) {
								ManagerInterno.OptionTabButtonActionExtends(
										Interface_rg.getId_Action(),
										Interface_rg.getAction_drawable(),
										Interface_rg.getInfo_action_drawable());
							} else {
								ActionButtonView.LoadAction(
										Interface_rg.getAction_drawable(),
										Interface_rg.getInfo_action_drawable(), context);
							}
						}
					});
				}
			}
			if (Drawable != -1) {
				ImageView ImageView_Button_LB = new ImageView(context);
				LinearLayout.LayoutParams lp_ImageView_Button_LB = new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, (int) (AltoItem * 0.8));
				lp_ImageView_Button_LB.setMargins((int) (AltoItem * 0.2), 0, 0, 0);
				ImageView_Button_LB.setLayoutParams(lp_ImageView_Button_LB);
				ImageView_Button_LB.setScaleType(ScaleType.FIT_XY);
				ImageView_Button_LB.setImageResource(Drawable);
				ImageView_Button_LB.setAdjustViewBounds(true);
				LayoutIzT.addView(ImageView_Button_LB);
			}
			
			LayoutIzT.addView(v_iz_lbrgT);


			GestionTextView.LoadParam(Interface_iz.getConfigTextParam(),
					v_iz_lbrgT, Interface_iz.getTypeView());
			GestionTextView.LoadParam(Interface_rg.getConfigTextParam(),
					v_rg_lbrgT, Interface_rg.getTypeView());
			break;
		}
		// Images only: an optional icon at each edge, no texts and no listeners on the images.
		case TypeGroupItemOnlyImageRightLeft:

			if (Drawable != -1) {
				ImageView ImageView_Button_left_only = new ImageView(context);
				RelativeLayout.LayoutParams lp_ImageView_Button_left_only = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, (int) (AltoItem * 0.8));
				lp_ImageView_Button_left_only.setMargins((int) (AltoItem * 0.2), 0,
						(int) (AltoItem * 0.2), 0);
				lp_ImageView_Button_left_only
						.addRule(RelativeLayout.CENTER_VERTICAL);
				lp_ImageView_Button_left_only.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				ImageView_Button_left_only.setLayoutParams(lp_ImageView_Button_left_only);
				ImageView_Button_left_only.setScaleType(ScaleType.FIT_XY);
				ImageView_Button_left_only.setImageResource(Drawable);
				ImageView_Button_left_only.setAdjustViewBounds(true);
				Layout_Item_Button.addView(ImageView_Button_left_only);
			}
			if (Drawable_rg != -1) {
				ImageView ImageView_Button_only = new ImageView(context);
				RelativeLayout.LayoutParams lp_ImageView_Button_only = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, (int) (AltoItem * 0.8));
				lp_ImageView_Button_only.setMargins((int) (AltoItem * 0.2), 0,
						(int) (AltoItem * 0.2), 0);
				lp_ImageView_Button_only
						.addRule(RelativeLayout.CENTER_VERTICAL);
				lp_ImageView_Button_only
						.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				ImageView_Button_only.setLayoutParams(lp_ImageView_Button_only);
				ImageView_Button_only.setScaleType(ScaleType.FIT_XY);
				ImageView_Button_only.setImageResource(Drawable);
				ImageView_Button_only.setAdjustViewBounds(true);
				Layout_Item_Button.addView(ImageView_Button_only);

			}
			
			
			break;
			
		// Right image drawn from text: UtilsDraw.CreateBackgroundWidthText makes the bitmap from
		// Interface_rg's text name instead of using a resource, and Interface_iz supplies the
		// full-width text.
		case TypeGroupItemRightImageFromText: {

			if (Drawable_rg != -1) {
				ImageView ImageView_Button_from_text = new ImageView(context);
				RelativeLayout.LayoutParams lp_ImageView_Button_from_text = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, (int) (AltoItem * 0.8));
				lp_ImageView_Button_from_text.setMargins((int) (AltoItem * 0.2),
						0, (int) (AltoItem * 0.2), 0);
				lp_ImageView_Button_from_text
						.addRule(RelativeLayout.CENTER_VERTICAL);
				lp_ImageView_Button_from_text
						.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				ImageView_Button_from_text
						.setLayoutParams(lp_ImageView_Button_from_text);
				ImageView_Button_from_text.setScaleType(ScaleType.FIT_XY);
				String texto = Interface_rg.getConfigTextParam().getText_Name();
				// The corner argument is tripled and the text size is 40% of the row: corner 5 and
				// AltoItem 60 pass 15 and 24. The fill colour is read from the APP_PRIMARY_COLOR
				// key.
				ImageView_Button_from_text.setImageBitmap(UtilsDraw.CreateBackgroundWidthText(
						corner * 3, Funciones_Utilidades.ObtenerColorForKey(context,"APP_PRIMARY_COLOR"),
						texto,(int)(AltoItem * 0.4),context));
				ImageView_Button_from_text.setAdjustViewBounds(true);
				Layout_Item_Button.addView(ImageView_Button_from_text);
			}

			final View v = getTypeView(context, Interface_iz.getId_text(),
					Interface_iz, 0, 0, 0, 0, -1);
			Layout_Item_Button.addView(v);
			GestionTextView.LoadParam(Interface_iz.getConfigTextParam(), v,
					Interface_iz.getTypeView());
			break;
		}
		// The same text-drawn right image as the previous case, plus the optional left resource
		// icon; this layout adds no text view.
		case TypeGroupItemRightImageFromTextLeftImagen:

			if (Drawable != -1) {
				ImageView ImageView_Button_left = new ImageView(context);
				RelativeLayout.LayoutParams lp_ImageView_Button_left = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, (int) (AltoItem * 0.8));
				lp_ImageView_Button_left.setMargins((int) (AltoItem * 0.2), 0,
						(int) (AltoItem * 0.2), 0);
				lp_ImageView_Button_left
						.addRule(RelativeLayout.CENTER_VERTICAL);
				lp_ImageView_Button_left.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				ImageView_Button_left.setLayoutParams(lp_ImageView_Button_left);
				ImageView_Button_left.setScaleType(ScaleType.FIT_XY);
				ImageView_Button_left.setImageResource(Drawable);
				ImageView_Button_left.setAdjustViewBounds(true);
				Layout_Item_Button.addView(ImageView_Button_left);
			}
			if (Drawable_rg != -1) {
				ImageView ImageView_Button_from_text = new ImageView(context);
				RelativeLayout.LayoutParams lp_ImageView_Button_from_text = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, (int) (AltoItem * 0.8));
				lp_ImageView_Button_from_text.setMargins((int) (AltoItem * 0.2),
						0, (int) (AltoItem * 0.2), 0);
				lp_ImageView_Button_from_text
						.addRule(RelativeLayout.CENTER_VERTICAL);
				lp_ImageView_Button_from_text
						.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				ImageView_Button_from_text
						.setLayoutParams(lp_ImageView_Button_from_text);
				ImageView_Button_from_text.setScaleType(ScaleType.FIT_XY);
				String texto = Interface_rg.getConfigTextParam().getText_Name();
				ImageView_Button_from_text.setImageBitmap(UtilsDraw.CreateBackgroundWidthText(
						corner * 3, Funciones_Utilidades.ObtenerColorForKey(context,"APP_PRIMARY_COLOR"),
						texto,(int)(AltoItem * 0.4),context));
				ImageView_Button_from_text.setAdjustViewBounds(true);
				Layout_Item_Button.addView(ImageView_Button_from_text);
			}
			break;

		// A left group with an optional icon, which can carry its own click action, followed by
		// the Interface_iz text.
		case TypeGroupItemCheckboxLeft: {
			LinearLayout LayoutIzC = new LinearLayout(context);
			RelativeLayout.LayoutParams lp_LayoutIzC = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, AltoItem);
			LayoutIzC.setOrientation(LinearLayout.HORIZONTAL);
			lp_LayoutIzC.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			LayoutIzC.setLayoutParams(lp_LayoutIzC);
			LayoutIzC.setGravity(Gravity.CENTER_VERTICAL);
			Layout_Item_Button.addView(LayoutIzC);

			if (Drawable != -1) {
				ImageView ImageView_Button_LB = new ImageView(context);
				LinearLayout.LayoutParams lp_ImageView_Button_LB = new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT,  (int)(AltoItem * 0.8));
				lp_ImageView_Button_LB.setMargins((int)(AltoItem * 0.2), 0, 0, 0);
				ImageView_Button_LB.setLayoutParams(lp_ImageView_Button_LB);
				ImageView_Button_LB.setScaleType(ScaleType.FIT_XY);
				ImageView_Button_LB.setImageResource(Drawable);
				ImageView_Button_LB.setAdjustViewBounds(true);
				LayoutIzC.addView(ImageView_Button_LB);
				// The icon gets a listener only when a drawable action is set. Failures inside the
				// action are caught and ignored, so a tap on the icon cannot crash the row.
				if(Interface_iz.getAction_drawable()!= -1) {
					ImageView_Button_LB.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							
							try {
								if (Interface_iz.getAction_drawable() == 80) {

									ManagerInterno.OptionButtonControl(
											Interface_iz.getId_Action(),
											Interface_iz.getAction_drawable());
								} else if (Interface_iz.getAction_drawable() == 81) {
									ManagerInterno.OptionTabButtonActionExtends(
											Interface_iz.getId_Action(),
											Interface_iz.getAction_drawable(),
											Interface_iz.getInfo_action_drawable());
								} else {
									ActionButtonView.LoadAction(
											Interface_iz.getAction_drawable(),
											Interface_iz.getInfo_action_drawable(), context);
								}
							}
							catch(Exception w) {
								
							}
						}
					});
				}
			}
			
			final View vs_c = getTypeView(context, Interface_iz.getId_text(),
					Interface_iz, 0, 0, 0, 0, -1);
			
			LayoutIzC.addView(vs_c);
			GestionTextView.LoadParam(Interface_iz.getConfigTextParam(),vs_c, Interface_iz.getTypeView());
			break;
		}
		// Like TypeGroupItemCheckboxLeft, but the icon is sized from half the row height and has a
		// bottom margin; the text widget after it gets the rest of the group.
		case TypeGroupItemCheckboxWebViewConditionLeft: {
			LinearLayout LayoutIzCW = new LinearLayout(context);
			RelativeLayout.LayoutParams lp_LayoutIzCW = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, AltoItem);
			LayoutIzCW.setOrientation(LinearLayout.HORIZONTAL);
			lp_LayoutIzCW.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			LayoutIzCW.setLayoutParams(lp_LayoutIzCW);
			LayoutIzCW.setGravity(Gravity.CENTER_VERTICAL);
			Layout_Item_Button.addView(LayoutIzCW);
			// For AltoItem 100, AltoItem_2 is 50: the icon is 40 px tall with a 10 px left margin
			// and a 25 px bottom margin, which lifts it above the centre line of the vertically
			// centred group.
			int AltoItem_2 = AltoItem/2;

			if (Drawable != -1) {
				ImageView ImageView_Button_LB = new ImageView(context);
				LinearLayout.LayoutParams lp_ImageView_Button_LB = new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT,  (int)(AltoItem_2 * 0.8));
				lp_ImageView_Button_LB.setMargins((int)(AltoItem_2 * 0.2), 0, 0, AltoItem_2/2);
				ImageView_Button_LB.setLayoutParams(lp_ImageView_Button_LB);
				ImageView_Button_LB.setScaleType(ScaleType.FIT_XY);
				ImageView_Button_LB.setImageResource(Drawable);
				ImageView_Button_LB.setAdjustViewBounds(true);
				LayoutIzCW.addView(ImageView_Button_LB);
				
				if(Interface_iz.getAction_drawable()!= -1) {
					ImageView_Button_LB.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							
							try {
								if (Interface_iz.getAction_drawable() == 80) {

									ManagerInterno.OptionButtonControl(
											Interface_iz.getId_Action(),
											Interface_iz.getAction_drawable());
								} else if (Interface_iz.getAction_drawable() == 81) {
									ManagerInterno.OptionTabButtonActionExtends(
											Interface_iz.getId_Action(),
											Interface_iz.getAction_drawable(),
											Interface_iz.getInfo_action_drawable());
								} else {
									ActionButtonView.LoadAction(
											Interface_iz.getAction_drawable(),
											Interface_iz.getInfo_action_drawable(), context);
								}
							}
							catch(Exception w) {
								
							}
						}
					});
				}
					
			}
			
			final View vs_cw = getTypeView(context, Interface_iz.getId_text(),
					Interface_iz, 0, 0, 0, 0, -1);
			
			LayoutIzCW.addView(vs_cw);
			GestionTextView.LoadParam(Interface_iz.getConfigTextParam(),vs_cw, Interface_iz.getTypeView());
			break;
		}

		// An unknown PositionDrawable adds nothing to the row, which still gets the touch and
		// click listeners below.
		default:
			break;
		}

		// On ACTION_DOWN the row's background kind and geometry go to GetViewBackground. Release
		// and cancel do nothing, and false is returned so the click listener still runs.
		Layout_Item_Button.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					GetViewBackground(TypeBackgroundView, Layout_Item_Button,
							AnchoItem, AltoItem, corner, widthborder,
							colorborder, ColorBackgroundItem);

				} else if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL) {

				}

				return false;
			}
		});
		// Every click disables the row first, so a second tap on the same row is ignored until
		// other code enables it again.
		Layout_Item_Button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// The two branches differ only in the fallback. With a non-empty info text,
				// LoadAction gets the code, the text and the context; otherwise it gets the code
				// alone. Codes 80 and 81 go to ManagerInterno in both branches.
				if (Interface_iz.getInfo_Action() != null
						&& Interface_iz.getInfo_Action().length() > 0) {

					Layout_Item_Button.setEnabled(false);
					if (Interface_iz.getAction_Button() == 80) {
						
						ManagerInterno.OptionButtonControl(Interface_iz.getId_Action(),
								Interface_iz.getId_Button());
					} else if (Interface_iz.getAction_Button() == 81) {
						ManagerInterno.OptionTabButtonActionExtends(Interface_iz.getId_Action(), Interface_iz.getId_Button(), Interface_iz.getInfo_Action());					
					} 
					else {
						ActionButtonView.LoadAction(
								Interface_iz.getAction_Button(),
								Interface_iz.getInfo_Action(), context);
					}

				} else {
					Layout_Item_Button.setEnabled(false);
					if (Interface_iz.getAction_Button() == 80) {
						
						ManagerInterno.OptionButtonControl(Interface_iz.getId_Action(),
								Interface_iz.getId_Button());
					} else if (Interface_iz.getAction_Button() == 81) {
						ManagerInterno.OptionTabButtonActionExtends(Interface_iz.getId_Action(), Interface_iz.getId_Button(), Interface_iz.getInfo_Action());					
					} else {
						ActionButtonView.LoadAction(
								Interface_iz.getAction_Button());
					}

				}

			}
		});
		return Layout_Item_Button;
	}

	public static View GetViewBackground(int TypeBackgroundView,
			RelativeLayout Layout_Item_Button, int AnchoAlto,
			int AltoItem,final int corner, final int widthborder,
			final int colorborder,final int ColorBackground) {

		switch (TypeBackgroundView) {
		default:
			return null;
			

		}



	}
	
	/**
	 * Creates the bare widget for an interface's TypeView code. It uses
	 * RelativeLayout.LayoutParams tamanio_width wide (-1 is MATCH_PARENT, -2 WRAP_CONTENT) and
	 * MATCH_PARENT high, or WRAP_CONTENT high for a WebView. The widget gets Id_view unless that
	 * is -1. Text is left empty, and callers style the widget afterwards with
	 * GestionTextView.LoadParam. Any code outside the six TypeView values returns null, and the
	 * callers in this class pass the result straight to addView.
	 */
	@SuppressLint("SetJavaScriptEnabled") 
	public static View getTypeView(final Context context, int Id_view,final Interfaces_Group_Button interface_g, final int margin_left,
			final int margin_top, final int margin_right,
			final int margin_buttom, final int tamanio_width) {
		View view = null;
		int TypeView = interface_g.getTypeView();
		switch (TypeView) {
		case TypeViewText:

			TextView TextView_Label = new TextView(context);
			RelativeLayout.LayoutParams lp_TextView_Label = new RelativeLayout.LayoutParams(
					tamanio_width, LayoutParams.MATCH_PARENT);
			lp_TextView_Label.setMargins(margin_left, margin_top, margin_right,
					margin_buttom);
			TextView_Label.setLayoutParams(lp_TextView_Label);
			TextView_Label.setText("");
			// -1 keeps the widget's default id. The button builders above pass Interface_iz's text
			// id for both of their texts.
			if (Id_view != -1) {
				TextView_Label.setId(Id_view);
			}
			view = TextView_Label;
			break;
		// The plain and phone EditText kinds are built the same way here.
		case TypeViewEditText:
			EditText EditText_Label = new EditText(context);
			RelativeLayout.LayoutParams lp_EditText_Label = new RelativeLayout.LayoutParams(
					tamanio_width, LayoutParams.MATCH_PARENT);
			lp_EditText_Label.setMargins(margin_left, margin_top, margin_right,
					margin_buttom);
			EditText_Label.setLayoutParams(lp_EditText_Label);
			if (Id_view != -1) {
				EditText_Label.setId(Id_view);
			}
			view = EditText_Label;
			break;
		case TypeViewEditTextPhone:
			EditText EditText_Label_phone = new EditText(context);
			RelativeLayout.LayoutParams lp_EditText_Label_phone = new RelativeLayout.LayoutParams(
					tamanio_width, LayoutParams.MATCH_PARENT);
			lp_EditText_Label_phone.setMargins(margin_left, margin_top,
					margin_right, margin_buttom);
			EditText_Label_phone.setLayoutParams(lp_EditText_Label_phone);
			if (Id_view != -1) {
				EditText_Label_phone.setId(Id_view);
			}
			view = EditText_Label_phone;
			break;
		case TypeViewHTMLText:
			TextView TextView_Label_html = new TextView(context);
			RelativeLayout.LayoutParams lp_TextView_Label_html = new RelativeLayout.LayoutParams(
					tamanio_width, LayoutParams.MATCH_PARENT);
			lp_TextView_Label_html.setMargins(margin_left, margin_top,
					margin_right, margin_buttom);
			TextView_Label_html.setLayoutParams(lp_TextView_Label_html);
			TextView_Label_html.setText("");
			if (Id_view != -1) TextView_Label_html.setId(Id_view);
			
			view = TextView_Label_html;
			break;

		// The WebView gets JavaScript enabled, no scroll bars and two JavaScript bridges. Both
		// bridges read interface_g's info text as a JSON object, so that text must be a JSON
		// object holding the key the bridge looks up.
		case TypeWebView:
			WebView webView = new WebView(context);
			RelativeLayout.LayoutParams lp_webView = new RelativeLayout.LayoutParams(
					tamanio_width, LayoutParams.WRAP_CONTENT);
			
			lp_webView.setMargins(margin_left, margin_top,
					margin_right, margin_buttom);
			webView.setLayoutParams(lp_webView);
			WebSettings webSettings = webView.getSettings();
			webSettings.setJavaScriptEnabled(true);
			webView.setVerticalScrollBarEnabled(false);
			webView.setHorizontalScrollBarEnabled(false);
			// Page script calls condiction.open_condiction(n), and the argument is ignored. The
			// condiction string from the info JSON goes to ActionButtonView.LoadAction with code
			// 60. A JSONException is printed, and any other failure is swallowed.
			webView.addJavascriptInterface(new Object() {
			        @JavascriptInterface
			        public void open_condiction(int value) {
			        	try {
							JSONObject json = new JSONObject(interface_g.getInfo_Action());
							String privacity = (json.getString("condiction"));
							ActionButtonView.LoadAction(60, privacity, context);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						catch(Exception r) {
							
						}
			        }
			    }, "condiction");
			
			// The privacity bridge works the same way but reads the privacity key.
			webView.addJavascriptInterface(new Object() {
		        @JavascriptInterface
		        public void open_privacity(int value) {
		        	try {
						JSONObject json = new JSONObject(interface_g.getInfo_Action());
						String privacity = (json.getString("privacity"));
						ActionButtonView.LoadAction(60, privacity, context);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					catch(Exception r) {
						
					}
		        }
		    }, "privacity");
			
			if (Id_view != -1) webView.setId(Id_view);
			
			view = webView;
			break;
			
		case TypeViewTextElipse:
			TextView TextView_Label_Elipse = new TextView(context);
			RelativeLayout.LayoutParams lp_TextView_Label_Elipse = new RelativeLayout.LayoutParams(
					tamanio_width, LayoutParams.MATCH_PARENT);
			lp_TextView_Label_Elipse.setMargins(margin_left, margin_top,
					margin_right, margin_buttom);
			TextView_Label_Elipse.setLayoutParams(lp_TextView_Label_Elipse);
			TextView_Label_Elipse.setText("");

			if (Id_view != -1) {
				TextView_Label_Elipse.setId(Id_view);
			}
			view = TextView_Label_Elipse;
			break;
		default:
			break;
		}
		return view;
	}

	
	/**
	 * Builds a header tab strip over a ViewPager of the event's activity pages. The pages come
	 * from RecursosGraficos.FragmentAdapterEventActividades, sized to the device width and 90% of
	 * its height rather than to Ancho_View and Alto_View. The outer column is twice Alto_View
	 * tall; the header takes 13% and the pager 87% of Alto_View.
	 */
	public static View ViewSliderActivity_Congress(Context context, final int Ancho_View, final int Alto_View,
			ArrayList<ModuloEventActividadesCalendarAdapter> arrayList_actividades_calendar, int margen, final int id_value, int id_event,int current_item) {
		LinearLayout Layout_Slide_Congress_Activity;
		
		Layout_Slide_Congress_Activity = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Slide_Congress_Activity = new LinearLayout.LayoutParams(Ancho_View, Alto_View*2);
		Layout_Slide_Congress_Activity.setGravity(Gravity.CENTER_HORIZONTAL);
		Layout_Slide_Congress_Activity.setLayoutParams(lp_Layout_Slide_Congress_Activity);
		Layout_Slide_Congress_Activity.setOrientation(LinearLayout.VERTICAL);
		
		RecursosGraficos.FragmentAdapterEventActividades mAdapter_Room = new RecursosGraficos.FragmentAdapterEventActividades(context,Utils.getWidthDevice(context),
				(int)(Utils.getHeightDevice(context)*0.9),arrayList_actividades_calendar,id_event);
		ViewPager view_pager_activity_congress = new ViewPager(context);
		view_pager_activity_congress.setId(id_value);
		RelativeLayout.LayoutParams lp_Layout_view_pager_room = new RelativeLayout.LayoutParams(
				Ancho_View, (int)(Alto_View * 0.87));
		view_pager_activity_congress.setLayoutParams(lp_Layout_view_pager_room);
		view_pager_activity_congress.setAdapter(mAdapter_Room);
		mAdapter_Room.notifyDataSetChanged();
		
		
		// false skips the scroll animation, so the pager appears already on current_item.
		view_pager_activity_congress.setCurrentItem(current_item, false);

		LinearLayout Layout_Cabecera = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Cabecera = new LinearLayout.LayoutParams(Ancho_View, (int)(Alto_View * 0.13));
		Layout_Cabecera.setLayoutParams(lp_Layout_Cabecera);
		Layout_Slide_Congress_Activity.addView(Layout_Cabecera);
		
		
		// The header background is a template image loaded through MenuManager.getMe(). It is
		// requested 12% of Alto_View tall, while the header itself is 13%.
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Cabecera, 2, "BACKGROUND_OPTIONS_MY_CONGRESSES_SLIDER_GOOGLE_PLAY_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), Ancho_View, (int)(Alto_View * 0.12),0,0);

		
		 // The tab strip fills the header. Its underline colour and the fonts for selected and
		 // unselected tabs come from template keys, and vertical separators divide the tabs.
		 PagerSlidingTabStrip indicator = new PagerSlidingTabStrip(context);
		 LinearLayout.LayoutParams lp_indicator = new LinearLayout.LayoutParams(Ancho_View, (int)(Alto_View * 0.13));
		 indicator.setLayoutParams(lp_indicator);
		  Layout_Cabecera.addView(indicator);
		 indicator.setIndicatorColor(Funciones_Utilidades.ObtenerColorForKey(context,"UNDERLINE_MY_CONGRESSES_SLIDER_GOOGLE_PLAY_COLOR"));
		 indicator.setTextKeyFocus("OPTION_SELECTED_MY_CONGRESSES_SLIDER_GOOGLE_PLAY_FONT");
		 indicator.setTextKeyNormal("OPTION_NOT_SELECTED_MY_CONGRESSES_SLIDER_GOOGLE_PLAY_FONT");
		 indicator.setMargen_central(5);
		 indicator.setDividerPadding(0);
		  indicator.setVerticalSeparators(true);
		 


		// The pager is added below the header, and the tab strip is bound to it only after the
		// adapter has been set.
		Layout_Slide_Congress_Activity.addView(view_pager_activity_congress);
		
		indicator.setViewPager(view_pager_activity_congress);

		return Layout_Slide_Congress_Activity;

	}
	
	/**
	 * Builds a tabbed gallery with one FragmentGalleryShow page per Clase_Slider_Show entry; each
	 * page's shows travel as a JSON array string in the fragment's json argument. The layout
	 * mirrors ViewSliderActivity_Congress: a column twice Alto_View tall, a 13% header with a tab
	 * strip and an 87% pager.
	 */
	public static View ViewGalleryShow(Context context, final int Ancho_View, final int Alto_View,
			ArrayList<Clase_Slider_Show> ArrayListClase_Slider_Show, int margen, final int id_value) {
		LinearLayout Layout_Slide_Shows;
		Layout_Slide_Shows = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo_Scroll = new LinearLayout.LayoutParams(Ancho_View, Alto_View*2);
		Layout_Slide_Shows.setGravity(Gravity.CENTER_HORIZONTAL);
		Layout_Slide_Shows.setLayoutParams(lp_Layout_Fondo_Scroll);
		Layout_Slide_Shows.setOrientation(LinearLayout.VERTICAL);
		
		ArrayList<FragmentGalleryShow> listaFragments = new ArrayList<FragmentGalleryShow>();

		for (int i = 0; i < ArrayListClase_Slider_Show.size(); i++) {

			FragmentGalleryShow fragment = new FragmentGalleryShow();
			Bundle data = new Bundle();
			ArrayList<Clase_Show> ArrayListClase_Show = ArrayListClase_Slider_Show.get(i).getArrayListClase_Show();
			JSONArray json_array = new JSONArray();
			// Each show becomes one JSON object with Fecha, Hora, Id_Imagen, Item, Modulo and
			// Name. If any put fails, that show's object is not added and the loop goes on.
			for (int j = 0; j < ArrayListClase_Show.size(); j++) {
				JSONObject objecto = new JSONObject();
				try {
					objecto.put("Fecha", ArrayListClase_Show.get(j).getFecha());
					objecto.put("Hora", ArrayListClase_Show.get(j).getHora());
					objecto.put("Id_Imagen", ArrayListClase_Show.get(j).getId_imagen());
					objecto.put("Item", ArrayListClase_Show.get(j).getItem());
					objecto.put("Modulo", ArrayListClase_Show.get(j).getModulo());
					objecto.put("Name", ArrayListClase_Show.get(j).getName());
					
					json_array.put(objecto);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			
			data.putString("json", json_array.toString());			
			fragment.setArguments(data);
			listaFragments.add(fragment);

		}

		// context must be a FragmentActivity, because its support FragmentManager feeds the
		// adapter; any other Context throws ClassCastException here.
		FragmentManager fmp = ((FragmentActivity) context).getSupportFragmentManager();
		FragmentAdapterGalleryShow mAdapter_show = new FragmentAdapterGalleryShow(fmp, listaFragments, ArrayListClase_Slider_Show);
		ViewPager view_pager_show = new ViewPager(context);
		view_pager_show.setId(id_value);
		RelativeLayout.LayoutParams lp_Layout_view_pager_room = new RelativeLayout.LayoutParams(
				Ancho_View, (int)(Alto_View * 0.87));
		view_pager_show.setLayoutParams(lp_Layout_view_pager_room);
		view_pager_show.setAdapter(mAdapter_show);
		mAdapter_show.notifyDataSetChanged();
		view_pager_show.setCurrentItem(0, false);

		LinearLayout Layout_Cabecera = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Cabecera = new LinearLayout.LayoutParams(Ancho_View, (int)(Alto_View * 0.13));
		Layout_Cabecera.setLayoutParams(lp_Layout_Cabecera);
		Layout_Slide_Shows.addView(Layout_Cabecera);
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Cabecera, 2, "BACKGROUND_OPTIONS_GENERAL_SLIDER_GOOGLE_PLAY_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), Ancho_View, (int)(Alto_View * 0.13),0,0);
		
		
		 PagerSlidingTabStrip indicator = new PagerSlidingTabStrip(context);
			
		 LinearLayout.LayoutParams lp_indicator = new LinearLayout.LayoutParams(Ancho_View, (int)(Alto_View * 0.13));
		 indicator.setLayoutParams(lp_indicator);
		  Layout_Cabecera.addView(indicator);
		
		 indicator.setIndicatorColor(Funciones_Utilidades.ObtenerColorForKey(context,"UNDERLINE_GENERAL_SLIDER_GOOGLE_PLAY_COLOR"));
		 indicator.setTextKeyFocus("OPTION_SELECTED_GENERAL_SLIDER_GOOGLE_PLAY_FONT");
		 indicator.setTextKeyNormal("OPTION_NOT_SELECTED_GENERAL_SLIDER_GOOGLE_PLAY_FONT");
		 indicator.setMargen_central(5);
		 indicator.setDividerPadding(0);
		  indicator.setVerticalSeparators(true);
		 


		Layout_Slide_Shows.addView(view_pager_show);
		indicator.setViewPager(view_pager_show);

		return Layout_Slide_Shows;

	}
	
	
	/**
	 * Builds a tabbed gallery of module categories. For each category it looks up the display name
	 * and the category's items and packs them into a FragmentGalleryPOIs page. The header with its
	 * tab strip takes 13% of Alto_View, and the pager takes the other 87%, inside a wrapper with
	 * its own background image.
	 */
	public static View ViewGalleryPOIs(Context context, final int Ancho_View, final int Alto_View,
			ArrayList<Categories_Modulo> ArrayListCalendar_Fecha, int margen, final int id_value, int id_modulo) {
		LinearLayout Layout_Slide_Activities;
		Layout_Slide_Activities = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo_Scroll = new LinearLayout.LayoutParams(Ancho_View, Alto_View);
		Layout_Slide_Activities.setGravity(Gravity.CENTER_HORIZONTAL);
		Layout_Slide_Activities.setLayoutParams(lp_Layout_Fondo_Scroll);
		Layout_Slide_Activities.setOrientation(LinearLayout.VERTICAL);
		
		ArrayList<FragmentGalleryPOIs> listaFragments = new ArrayList<FragmentGalleryPOIs>();

		for (int i = 0; i < ArrayListCalendar_Fecha.size(); i++) {
			// A failure while building one category is printed, that category's fragment is not
			// added, and the loop moves on to the next category.
			try {
			FragmentGalleryPOIs fragment = new FragmentGalleryPOIs();
			Bundle data = new Bundle();
			int id_category = ArrayListCalendar_Fecha.get(i).getid_categoria();
			String name = Funciones_Utilidades.Obtener_Category_Name_Ids(id_modulo, id_category, context);
			data.putString("titulo", name);
			ArrayListCalendar_Fecha.get(i).getid_categoria();
			JSONArray json_array = new JSONArray();
			// If loading the items throws, the page is still added with whatever objects were
			// built so far, possibly none.
			try {
				ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo  = Funciones_Utilidades.ObtenerItems_Categoria_Modulo(id_category,id_modulo,context,name);
				for (int j = 0; j < Obtener_Todos_Item_Modulo.size(); j++) {
					JSONObject objecto = new JSONObject();
					try {
						objecto.put("Hora", Obtener_Todos_Item_Modulo.get(j).getHora());
						objecto.put("Hora_Final", Obtener_Todos_Item_Modulo.get(j).getHora_Final_WTDN());
						objecto.put("Name", Obtener_Todos_Item_Modulo.get(j).gettitulo());
						objecto.put("titulo_analytics", Obtener_Todos_Item_Modulo.get(j).getTitulo_analytics());
						objecto.put("Fecha",  Obtener_Todos_Item_Modulo.get(j).getFecha());
						// Modulo holds the whole Modulo_Generico object, while the other keys hold
						// plain values.
						objecto.put("Modulo", Obtener_Todos_Item_Modulo.get(j));
						objecto.put("Item", Obtener_Todos_Item_Modulo.get(j).getid_Item());
						objecto.put("Category", Obtener_Todos_Item_Modulo.get(j).getid_Categoria());
						json_array.put(objecto);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			catch(Exception n) {
				
			}
			
			
			data.putString("json", json_array.toString());
			fragment.setArguments(data);
			listaFragments.add(fragment);
			
			
			}
			catch(Exception rt) {
				rt.printStackTrace();
			}

		}

		FragmentManager fmp = ((FragmentActivity) context).getSupportFragmentManager();
		FragmentAdapterPOIsCategories mAdapter_Room = new FragmentAdapterPOIsCategories(fmp, listaFragments, ArrayListCalendar_Fecha,id_modulo,context);
		ViewPager view_pager_activities = new ViewPager(context);
		view_pager_activities.setId(id_value);
		RelativeLayout.LayoutParams lp_Layout_view_pager_room = new RelativeLayout.LayoutParams(Ancho_View, (int)(Alto_View * 0.87));
		view_pager_activities.setLayoutParams(lp_Layout_view_pager_room);
		
		view_pager_activities.setAdapter(mAdapter_Room);
		mAdapter_Room.notifyDataSetChanged();
		view_pager_activities.setCurrentItem(0, false);
		// Setting the offscreen limit to the page count keeps every category page created and
		// attached, so swiping never rebuilds a page; all pages stay in memory in exchange.
		view_pager_activities.setOffscreenPageLimit(mAdapter_Room.getCount());

		LinearLayout Layout_Cabecera = new LinearLayout(context);
		Layout_Cabecera.setId(Utils.getNumberId());
		LinearLayout.LayoutParams lp_Layout_Cabecera = new LinearLayout.LayoutParams(Ancho_View, (int)(Alto_View * 0.13));
		Layout_Cabecera.setLayoutParams(lp_Layout_Cabecera);
		Layout_Slide_Activities.addView(Layout_Cabecera);
		
		
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Cabecera, 2, "BACKGROUND_OPTIONS_GENERAL_SLIDER_GOOGLE_PLAY_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), Ancho_View, (int)(Alto_View * 0.13),0,0);
		
		
		 PagerSlidingTabStrip indicator = new PagerSlidingTabStrip(context);
			
		 LinearLayout.LayoutParams lp_indicator = new LinearLayout.LayoutParams(Ancho_View, (int)(Alto_View * 0.13));
		 indicator.setLayoutParams(lp_indicator);
		 Layout_Cabecera.addView(indicator);
		
		 indicator.setIndicatorColor(Funciones_Utilidades.ObtenerColorForKey(context,"UNDERLINE_GENERAL_SLIDER_GOOGLE_PLAY_COLOR"));
		 indicator.setTextKeyFocus("OPTION_SELECTED_GENERAL_SLIDER_GOOGLE_PLAY_FONT");
		 indicator.setTextKeyNormal("OPTION_NOT_SELECTED_GENERAL_SLIDER_GOOGLE_PLAY_FONT");
		 indicator.setMargen_central(5);
		 indicator.setDividerPadding(0);
		  indicator.setVerticalSeparators(true);

		// The pager sits inside Layout_Pager so the list background image can be drawn behind it
		// at the same 87% height.
		LinearLayout Layout_Pager = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Pager = new LinearLayout.LayoutParams(Ancho_View, (int)(Alto_View * 0.87));
		Layout_Pager.setLayoutParams(lp_Layout_Pager);
		Layout_Slide_Activities.addView(Layout_Pager);
		Layout_Pager.addView(view_pager_activities);
		
		
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Pager, 2, "BACKGROUND_ACTIVITY_LIST_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), Ancho_View, (int)(Alto_View * 0.87),0,0);
		

		
		indicator.setViewPager(view_pager_activities);

		return Layout_Slide_Activities;

	}
	
	/**
	 * Builds a tabbed gallery with one FragmentGalleryActivities page per date, titled with the
	 * date string; the date's activities go into the page's json argument. The layout matches
	 * ViewGalleryPOIs: a 13% header with tab strip and an 87% pager over a background image.
	 */
	public static View ViewGalleryActivities(Context context, final int Ancho_View, final int Alto_View,
			ArrayList<Calendar_Fecha_Extend> ArrayListCalendar_Fecha, int margen, final int id_value) {
		LinearLayout Layout_Slide_Activities;
		Layout_Slide_Activities = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo_Scroll = new LinearLayout.LayoutParams(Ancho_View, Alto_View);
		Layout_Slide_Activities.setGravity(Gravity.CENTER_HORIZONTAL);
		Layout_Slide_Activities.setLayoutParams(lp_Layout_Fondo_Scroll);
		Layout_Slide_Activities.setOrientation(LinearLayout.VERTICAL);
		
		ArrayList<FragmentGalleryActivities> listaFragments = new ArrayList<FragmentGalleryActivities>();

		for (int i = 0; i < ArrayListCalendar_Fecha.size(); i++) {
			try {
			FragmentGalleryActivities fragment = new FragmentGalleryActivities();
			Bundle data = new Bundle();
			data.putString("titulo", ArrayListCalendar_Fecha.get(i).getfecha());
																												
			JSONArray json_array = new JSONArray();
			// Each Calendar_Fecha_Extend holds parallel lists indexed by j, and getHoras sets the
			// count. The final hours, names, analytics titles, items and categories must be at
			// least as long, or the outer catch drops that date's page.
			for (int j = 0; j < ArrayListCalendar_Fecha.get(i).getHoras().size(); j++) {
				JSONObject objecto = new JSONObject();
				try {
					objecto.put("Hora", ArrayListCalendar_Fecha.get(i).getHoras().get(j));
					objecto.put("Hora_Final", ArrayListCalendar_Fecha.get(i).getHoras_Final().get(j));
					objecto.put("Name", ArrayListCalendar_Fecha.get(i).getName().get(j));
					objecto.put("titulo_analytics", ArrayListCalendar_Fecha.get(i).getTitulo_analytics().get(j));
					objecto.put("Fecha", ArrayListCalendar_Fecha.get(i).getfecha());
					objecto.put("Modulo", ArrayListCalendar_Fecha.get(i).getid_Modulo());
					objecto.put("Item", ArrayListCalendar_Fecha.get(i).getItem().get(j));
					objecto.put("Category", ArrayListCalendar_Fecha.get(i).getCategory().get(j));
					json_array.put(objecto);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			data.putString("json", json_array.toString());
			fragment.setArguments(data);
			listaFragments.add(fragment);
			
			
			}
			catch(Exception rt) {
				rt.printStackTrace();
			}

		}

		FragmentManager fmp = ((FragmentActivity) context).getSupportFragmentManager();
		FragmentAdapterGalleryActivities mAdapter_Room = new FragmentAdapterGalleryActivities(fmp, listaFragments, ArrayListCalendar_Fecha);
		ViewPager view_pager_activities = new ViewPager(context);
		view_pager_activities.setId(id_value);
		RelativeLayout.LayoutParams lp_Layout_view_pager_room = new RelativeLayout.LayoutParams(
				Ancho_View, (int)(Alto_View * 0.87));
		view_pager_activities.setLayoutParams(lp_Layout_view_pager_room);
		view_pager_activities.setAdapter(mAdapter_Room);
		mAdapter_Room.notifyDataSetChanged();
		view_pager_activities.setCurrentItem(0, false);
		// All date pages stay alive offscreen.
		view_pager_activities.setOffscreenPageLimit(mAdapter_Room.getCount());
		LinearLayout Layout_Cabecera = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Cabecera = new LinearLayout.LayoutParams(Ancho_View, (int)(Alto_View * 0.13));
		Layout_Cabecera.setLayoutParams(lp_Layout_Cabecera);
		Layout_Slide_Activities.addView(Layout_Cabecera);
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Cabecera, 2, "BACKGROUND_OPTIONS_GENERAL_SLIDER_GOOGLE_PLAY_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), Ancho_View, (int)(Alto_View * 0.13),0,0);
		
		 PagerSlidingTabStrip indicator = new PagerSlidingTabStrip(context);
		 
		 LinearLayout.LayoutParams lp_indicator = new LinearLayout.LayoutParams(Ancho_View, (int)(Alto_View * 0.13));
		 indicator.setLayoutParams(lp_indicator);
		  Layout_Cabecera.addView(indicator);
		
		 indicator.setIndicatorColor(Funciones_Utilidades.ObtenerColorForKey(context,"UNDERLINE_GENERAL_SLIDER_GOOGLE_PLAY_COLOR"));
		 indicator.setTextKeyFocus("OPTION_SELECTED_GENERAL_SLIDER_GOOGLE_PLAY_FONT");
		 indicator.setTextKeyNormal("OPTION_NOT_SELECTED_GENERAL_SLIDER_GOOGLE_PLAY_FONT");
		 indicator.setMargen_central(5);
		 indicator.setDividerPadding(0);
		  indicator.setVerticalSeparators(true);
		 
		LinearLayout Layout_Pager = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Pager = new LinearLayout.LayoutParams(Ancho_View, (int)(Alto_View * 0.87));
		Layout_Pager.setLayoutParams(lp_Layout_Pager);
		Layout_Slide_Activities.addView(Layout_Pager);
		Layout_Pager.addView(view_pager_activities);
		
		
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Pager, 2, "BACKGROUND_ACTIVITY_LIST_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), Ancho_View, (int)(Alto_View * 0.87),0,0);
		

		
		indicator.setViewPager(view_pager_activities);

		return Layout_Slide_Activities;

	}

	
	/**
	 * Builds the agenda gallery: one FragmentGalleryShedule page per ModuloSheduleAdapter, with
	 * each item turned into JSON according to its kind. A TabPageIndicator takes 12% of Alto_View
	 * above a pager that takes 88%, on a grey background. When a page is selected, its fragment is
	 * notified through IShowedFragment.
	 */
	@SuppressLint("NewApi")
	public static View ViewGalleryShedule2(Context context, final int Ancho_View, final int Alto_View,
			ArrayList<ModuloSheduleAdapter> ArrayList_ModuloSheduleAdapter, int margen, final int id_value) {
		LinearLayout Layout_Slide_Fotos;
		Layout_Slide_Fotos = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo_Scroll = new LinearLayout.LayoutParams(Ancho_View, Alto_View);
		Layout_Slide_Fotos.setGravity(Gravity.CENTER_HORIZONTAL);
		Layout_Slide_Fotos.setLayoutParams(lp_Layout_Fondo_Scroll);
		Layout_Slide_Fotos.setBackgroundColor(Color.GRAY);
		Layout_Slide_Fotos.setOrientation(LinearLayout.VERTICAL);
		
		ArrayList<FragmentGalleryShedule> listaFragments = new ArrayList<FragmentGalleryShedule>();

		for (int i = 0; i < ArrayList_ModuloSheduleAdapter.size(); i++) {

			FragmentGalleryShedule fragment = new FragmentGalleryShedule();
			Bundle data = new Bundle();

			data.putString("Titulo", String.valueOf(ArrayList_ModuloSheduleAdapter.get(i).getName_Tipo_Shedule()));
			data.putString("Tipo_shedule", String.valueOf(ArrayList_ModuloSheduleAdapter.get(i).getTipo_Shedule()));

			JSONArray json_array = new JSONArray();
			for (int j = 0; j < ArrayList_ModuloSheduleAdapter.get(i).getItem().size(); j++) {
				JSONObject objecto = new JSONObject();
				try {
					objecto.put("Tipo_estatus", String.valueOf(ArrayList_ModuloSheduleAdapter.get(i).getItem().get(j).getTipo_estatus()));
					objecto.put("Tipo_value", String.valueOf(ArrayList_ModuloSheduleAdapter.get(i).getItem().get(j).getTipo_value()));

					// Tipo_value selects the source: 0 order, 1 booking, 2 activity looked up in
					// its module, 3 activity without a lookup. Any other value leaves only
					// Tipo_estatus and Tipo_value in the object, which is still added.
					switch (ArrayList_ModuloSheduleAdapter.get(i).getItem().get(j).getTipo_value()) {
					case 0:
					{
						Order order = ArrayList_ModuloSheduleAdapter.get(i).getItem().get(j).getOrder();
						// Orders are looked up in module 18 by their service. The name joins that
						// module's name and the localised ORDERS string with " - " between them.
						Modulo_Generico modulo_generico_order = Funciones_Utilidades.Obtener_Item_Modulo(18, order.getService(), context,null,null);
						String name_order = modulo_generico_order.getModulo_Name() + " - " + Funciones_Utilidades.Obtener_String_Key(context, "ORDERS");
						objecto.put("Name", name_order);
						// Id_imagen is set only when the item has images; for orders and bookings
						// without images the key is absent.
						if (modulo_generico_order.getimages() != null && modulo_generico_order.getimages().size() > 0)
							objecto.put("Id_imagen", String.valueOf(modulo_generico_order.getimages().get(0)));
						objecto.put("id", String.valueOf(order.getId()));
						// getDeliveryDatetime is split on a space: for a value "D T", hora is T
						// and Fecha is D. If a part is missing, or the value is null, that field
						// is set to an empty string.
						try {
							objecto.put("hora", order.getDeliveryDatetime().split(" ")[1]);
						} catch (Exception e1) {
							objecto.put("hora", "");
						}
						try {
							objecto.put("Fecha", order.getDeliveryDatetime().split(" ")[0]);
						} catch (Exception e1) {
							objecto.put("Fecha", "");
						}
						// The module is written as the text 18, while bookings and activities
						// write their own module value.
						objecto.put("Module", String.valueOf(18));
						objecto.put("json_info", order.getInfo_json());
						break;
					}
					// Bookings take their name and image from the item found by their CMS module
					// and service, and their date and hour straight from the booking.
					case 1:{
						Booking booking = ArrayList_ModuloSheduleAdapter.get(i).getItem().get(j).getBooking();
						Modulo_Generico modulo_generico = Funciones_Utilidades.Obtener_Item_Modulo(booking.getCmsModule(), booking.getService(), context,null,null);
						objecto.put("Name", modulo_generico.gettitulo());
						if (modulo_generico.getimages() != null && modulo_generico.getimages().size() > 0)
							objecto.put("Id_imagen", String.valueOf(modulo_generico.getimages().get(0)));
						objecto.put("id", String.valueOf(booking.getId()));
						objecto.put("hora", booking.getBookingHour());
						objecto.put("Fecha", booking.getBookingDate());
						objecto.put("Module", booking.getCmsModule());
						objecto.put("json_info", booking.getInfo_json());

						break;
					}
					case 2: {
						ActivitiesShedule activitiesShedule = ArrayList_ModuloSheduleAdapter.get(i).getItem().get(j).getActivities();
						// getModulo and getItem must hold decimal integers. Otherwise
						// Integer.valueOf throws NumberFormatException, which the JSONException
						// handler does not catch, so it leaves this method.
						Modulo_Generico modulo_generico_actividades = Funciones_Utilidades.Obtener_Item_Modulo(Integer.valueOf(activitiesShedule.getModulo()),
								Integer.valueOf(activitiesShedule.getItem()), context,null,null);

						objecto.put("Name", activitiesShedule.getName());
						// Activities always get an Id_imagen, falling back to the text 0 when
						// there are no images or the first one cannot be written.
						if (modulo_generico_actividades.getimages() != null && modulo_generico_actividades.getimages().size() > 0)
							try{
								objecto.put("Id_imagen",String.valueOf(modulo_generico_actividades.getimages().get(0)));
							}catch (Exception e){
								objecto.put("Id_imagen", String.valueOf(0));
							}
						else { objecto.put("Id_imagen", String.valueOf(0)); }

						objecto.put("id", activitiesShedule.getItem());
						objecto.put("hora", activitiesShedule.getHora());
						objecto.put("Fecha", activitiesShedule.getFecha());
						objecto.put("Module", activitiesShedule.getModulo());
						objecto.put("json_info", activitiesShedule.getInfo());
						break;
					}
					// Personal activities skip the module lookup and always use image id 0.
					case 3: {
						ActivitiesShedule activitiesPersonal = ArrayList_ModuloSheduleAdapter.get(i).getItem().get(j).getActivities();
						objecto.put("Name", activitiesPersonal.getName());
						objecto.put("Id_imagen", String.valueOf(0));
						objecto.put("id", activitiesPersonal.getItem());
						objecto.put("hora", activitiesPersonal.getHora());
						objecto.put("Fecha", activitiesPersonal.getFecha());
						objecto.put("Module", activitiesPersonal.getModulo());
						objecto.put("json_info", activitiesPersonal.getInfo());
						break;
					}
					default:
						break;
					}
					json_array.put(objecto);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// The whole page travels as one string argument; the fragment has to parse json back
			// into objects.
			data.putString("json", json_array.toString());
			fragment.setArguments(data);
			listaFragments.add(fragment);

		}
		Log.d("SHEDULE_TIME", "FIN DE CARGAR GALLERY");

		FragmentManager fmp = ((FragmentActivity) context).getSupportFragmentManager();
		final FragmentAdapterGalleryShedule mAdapter_Room = new FragmentAdapterGalleryShedule(fmp, listaFragments,
				ArrayList_ModuloSheduleAdapter);
		final ViewPager view_pager_shedule = new ViewPager(context);
		view_pager_shedule.setId(id_value);
		RelativeLayout.LayoutParams lp_Layout_view_pager_room = new RelativeLayout.LayoutParams(
				Ancho_View, (int)(Alto_View * 0.88));
		view_pager_shedule.setLayoutParams(lp_Layout_view_pager_room);
		view_pager_shedule.setAdapter(mAdapter_Room);
		mAdapter_Room.notifyDataSetChanged();
		view_pager_shedule.setCurrentItem(0);
		// Every agenda page stays created offscreen, and the page-change listener below tells each
		// fragment when it is selected.
		view_pager_shedule.setOffscreenPageLimit(mAdapter_Room.getCount());


		TabPageIndicator indicator = new TabPageIndicator(context);


		LinearLayout.LayoutParams lp_Layout_indicator = new LinearLayout.LayoutParams(
				Ancho_View, (int)(Alto_View * 0.12));

		indicator.setLayoutParams(lp_Layout_indicator);
		
	
		// Both tab colours are read from the same APP_PRIMARY_COLOR key.
		int colorSelected = Funciones_Utilidades.ObtenerColorForKey(context,"APP_PRIMARY_COLOR");
	  
		int colorUnSelected = Funciones_Utilidades.ObtenerColorForKey(context,"APP_PRIMARY_COLOR");
		
		// Side padding is 10% of the device width, 108 px on a 1080 px screen; central padding is
		// 0.
		int paddingLateral = (int)(Utils.getWidthDevice(context)*.1);
		int paddingCentral = 0;
		
		
		int TamanioNormal = Utils.obtener_tam_letra_SubTitulo(context);
		int TamanioBold = Utils.obtener_tam_letra_Titulo(context);
		
		
		Layout_Slide_Fotos.addView(indicator);
	
		
		// Both fonts use the DEFAULT_FONT key, with the sub-title and title sizes from Utils, the
		// paddings above and the two colours.
		indicator.TabPageIndicatorValores("DEFAULT_FONT", "DEFAULT_FONT", TamanioNormal,TamanioBold, paddingLateral, paddingCentral, colorSelected,  colorUnSelected);

		Layout_Slide_Fotos.addView(view_pager_shedule);
		indicator.setViewPager(view_pager_shedule);
		// The scroll and state callbacks only log. onPageSelected fetches the selected page's
		// fragment and calls onShowedFragment when it implements IShowedFragment.
		view_pager_shedule.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {

				 Logger.debugSR1_Full("LOAD_IMAGE","onPageScrollStateChanged: "+state,"");

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				Logger.debugSR1_Full("LOAD_IMAGE","onPageScrolled positionOffset"+positionOffset,"");

			}

			@Override
			public void onPageSelected(int position) {
				Logger.debugSR1_Full("LOAD_IMAGE","onPageSelected position: "+position,"");
				// The fragment is obtained from the adapter's instantiateItem at the selected
				// position. The instanceof test skips fragments that do not implement
				// IShowedFragment.
				Fragment fragment = (Fragment) mAdapter_Room.instantiateItem(view_pager_shedule, position);
				if (fragment instanceof IShowedFragment) {
					((IShowedFragment)fragment).onShowedFragment();
				}

			}
		});

		return Layout_Slide_Fotos;

	}
	
	

	
	
	

	/**
	 * Builds the room-service category carousel: one FragmentGalleryRoomService card per product
	 * category, with a negative page margin so neighbouring cards show beside the current one.
	 * Each card receives its category data, the pager id, its position and a newly generated
	 * background view id. The container's tag keeps the JSON map from position to that id, so
	 * repinta_fondo_seleccionado can move the highlight.
	 */
	public static View ViewGalleryRoomServices(Bitmap bBitmap_Mask, Context context,final int Ancho_View, final int Alto_View,
			ArrayList<Product_Categories_Item> ArrayProduct_Categories_Item,int  margen, final int id_value) {
		RelativeLayout Layout_Slide_Fotos;
		Layout_Slide_Fotos = new RelativeLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo_Scroll = new LinearLayout.LayoutParams(Ancho_View, Alto_View);
		Layout_Slide_Fotos.setGravity(Gravity.CENTER);
		Layout_Slide_Fotos.setLayoutParams(lp_Layout_Fondo_Scroll);
		JSONObject jsonRelacionesIdsBackgrounds = new JSONObject(); 
		ArrayList<FragmentGalleryRoomService> listaFragments = new ArrayList<FragmentGalleryRoomService>();
		
		for (int i = 0; i < ArrayProduct_Categories_Item.size(); i++) {

			FragmentGalleryRoomService fragment = new FragmentGalleryRoomService();
			Bundle data = new Bundle();
			
			Log.d("CATALOGO" , "ArrayProduct_Categories_Item.get(i).getcategory_name(): " + ArrayProduct_Categories_Item.get(i).getcategory_name());
			
			try {
				// The first image id is used when the category has images; otherwise the id stored
				// for DEFAULT_IMAGE. A failure here is swallowed and leaves Imagen_ID unset.
				if( ArrayProduct_Categories_Item.get(i).getimagesString()!=null && ArrayProduct_Categories_Item.get(i).getimagesString().size() > 0 ) {
					
					data.putString("Imagen_ID", ArrayProduct_Categories_Item.get(i).getimagesString().get(0));
				}else{
					data.putString("Imagen_ID", String.valueOf(Funciones_Utilidades.GetIDForKey("DEFAULT_IMAGE")) );
				}
			}
			catch(Exception e) {
				
			}
			
			data.putString("Category_Name", ArrayProduct_Categories_Item.get(i).getcategory_name());
			data.putString("Category_Description", ArrayProduct_Categories_Item.get(i).getcategory_description());
			data.putString("Category_Order", String.valueOf(ArrayProduct_Categories_Item.get(i).getcategroy_order()));
			data.putString("Category_ID", String.valueOf(ArrayProduct_Categories_Item.get(i).getid()));
			data.putString("Service_ID", String.valueOf(ArrayProduct_Categories_Item.get(i).getid_service()));
			data.putString("ViewPager_ID", String.valueOf(id_value));
			data.putString("ViewPager_Position", String.valueOf(i));
			// Each card's background view gets an id from Utils.getNumberId. The id is recorded
			// both in the card's arguments and in the map under its position string, so "0" maps
			// to the first card's id.
			String id_background = String.valueOf(Utils.getNumberId());
			data.putString("ViewPager_Background_ID",id_background );
			try {
				jsonRelacionesIdsBackgrounds.put(String.valueOf(i), id_background);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The same mask bitmap object is set on every fragment.
			fragment.bBitmap_Mask = bBitmap_Mask; 

			fragment.setArguments(data);
			
			listaFragments.add(fragment);

		}

		FragmentManager fmp = ((FragmentActivity) context).getSupportFragmentManager();
		FragmentAdapterGalleryRoomService mAdapter_RoomService = new FragmentAdapterGalleryRoomService(fmp, listaFragments);
		ViewPager view_pager_room = new ViewPager(context);
		view_pager_room.setId(id_value);
		// Tag 0 means the first card's highlight has not been drawn yet;
		// LayoutCategoryRoomServices paints it and changes the tag to 1.
		view_pager_room.setTag(0);
		RelativeLayout.LayoutParams lp_Layout_view_pager_room = new RelativeLayout.LayoutParams(
				Ancho_View, Alto_View);
		view_pager_room.setLayoutParams(lp_Layout_view_pager_room);
		view_pager_room.setAdapter(mAdapter_RoomService);
		mAdapter_RoomService.notifyDataSetChanged();
		view_pager_room.setCurrentItem(0, false);
		// The negative margin pulls pages together: on a 1080 px screen it is -648 + 43 = -605 px,
		// so each page overlaps its neighbour and several cards are visible at once.
		view_pager_room.setPageMargin(-(int)(Utils.getWidthDevice(context)*0.6)+(int)(Utils.getWidthDevice(context)*0.4*0.1) );
		
		
		

		// Turning off child clipping lets the overlapping neighbour pages draw outside the current
		// page's bounds.
		view_pager_room.setClipChildren(false);
		
		
		Layout_Slide_Fotos.addView(view_pager_room);
		
		Layout_Slide_Fotos.setTag(jsonRelacionesIdsBackgrounds);

		return Layout_Slide_Fotos;

	}
	
	
	/**
	 * Speaker carousel built like ViewGalleryRoomServices: one FragmentGallerySpeakerEvents card
	 * per speaker. Each card's arguments hold the name, id, pager id, position and a generated
	 * background view id. The container tag keeps the position-to-id map for
	 * repinta_fondo_speaker_seleccionado.
	 */
	public static View ViewGallerySpeakers(Bitmap bBitmap_Mask, Context context,final int Ancho_View, final int Alto_View,
			ArrayList<EventSpeaker> ArrayProduct_Categories_Item,int margen, final int id_value) {
		RelativeLayout Layout_Slide_Fotos;
		Layout_Slide_Fotos = new RelativeLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo_Scroll = new LinearLayout.LayoutParams(Ancho_View, Alto_View);
		Layout_Slide_Fotos.setGravity(Gravity.CENTER);
		Layout_Slide_Fotos.setLayoutParams(lp_Layout_Fondo_Scroll);
		// posicionmedia stays 0, so every card is passed 0 and the pager opens on the first
		// speaker.
		int posicionmedia = 0;
		JSONObject jsonRelacionesIdsBackgrounds = new JSONObject(); 
		ArrayList<FragmentGallerySpeakerEvents> listaFragments = new ArrayList<FragmentGallerySpeakerEvents>();
		
		for (int i = 0; i < ArrayProduct_Categories_Item.size(); i++) {

			FragmentGallerySpeakerEvents fragment = new FragmentGallerySpeakerEvents();
			Bundle data = new Bundle();
			
			Logger.debugSR1_Basic("SPEAKER", ArrayProduct_Categories_Item.toString());
			
			try {
				if( ArrayProduct_Categories_Item.get(i).getimages()!=null && ArrayProduct_Categories_Item.get(i).getimages().size() > 0 ) {
					data.putString("Imagen_ID", String.valueOf(ArrayProduct_Categories_Item.get(i).getimages().get(0)));
				}else{
					// Speakers without images fall back to the id stored for AVATAR_USER_IMAGE.
					data.putString("Imagen_ID", String.valueOf(Funciones_Utilidades.GetIDForKey("AVATAR_USER_IMAGE")) );
				}
			}
			catch(Exception e) {
				
			}
			
			data.putString("Category_Name", ArrayProduct_Categories_Item.get(i).getName());
			data.putString("id", String.valueOf(ArrayProduct_Categories_Item.get(i).getId()));
			data.putString("ViewPager_ID", String.valueOf(id_value));
			data.putString("ViewPager_Position", String.valueOf(i));
			data.putString("posicionmedia", String.valueOf(posicionmedia));
			String id_background = String.valueOf(Utils.getNumberId());
			data.putString("ViewPager_Background_ID",id_background );
			try {
				jsonRelacionesIdsBackgrounds.put(String.valueOf(i), id_background);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			fragment.bBitmap_Mask = bBitmap_Mask; 

			fragment.setArguments(data);
			
			listaFragments.add(fragment);

		}

		FragmentManager fmp = ((FragmentActivity) context).getSupportFragmentManager();
		FragmentAdapterGallerySpeakerEvents mAdapter_RoomService = new FragmentAdapterGallerySpeakerEvents(fmp, listaFragments);
		ViewPager view_pager_room = new ViewPager(context);
		view_pager_room.setId(id_value);
		view_pager_room.setTag(0);

		RelativeLayout.LayoutParams lp_Layout_view_pager_room = new RelativeLayout.LayoutParams(
				Ancho_View, Alto_View);
		view_pager_room.setLayoutParams(lp_Layout_view_pager_room);
		view_pager_room.setAdapter(mAdapter_RoomService);
		mAdapter_RoomService.notifyDataSetChanged();
		view_pager_room.setCurrentItem(posicionmedia, false);
		int separacion = (int)(Utils.getWidthDevice(context)*0.4*0.1);
		int alejamiento = -(int)(Utils.getWidthDevice(context)*0.6);
		
		// On a 1080 px screen the margin is -756 + 21 = -735 px, a tighter overlap than in the
		// room-service carousel.
		int margen_page = -(int)(Utils.getWidthDevice(context)*0.7)+(int)(Utils.getWidthDevice(context)*0.2*0.1);
		Logger.debugSR1_Basic("SPEAKER", "PAGE " +  margen_page + " ");
		view_pager_room.setPageMargin(margen_page );
		

		view_pager_room.setClipChildren(false);
		
		
		Layout_Slide_Fotos.addView(view_pager_room);
		
		Layout_Slide_Fotos.setTag(jsonRelacionesIdsBackgrounds);

		return Layout_Slide_Fotos;

	}


	/**
	 * Builds an image slider: a ViewPager filled by RecursosGraficos.PagerSliderImageAdapter from
	 * the image list, with a CirclePageIndicator centred at the bottom.
	 */
	public static View ViewSliderPager(Context context, final int Ancho_View, final int Alto_View,
			ArrayList<String> ArrayImagenes, int margen, final int id_value) {
		RelativeLayout Layout_Slide_Fotos;
		Layout_Slide_Fotos = new RelativeLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo_Scroll = new LinearLayout.LayoutParams(Ancho_View, Alto_View);
		Layout_Slide_Fotos.setGravity(Gravity.CENTER_HORIZONTAL);
		Layout_Slide_Fotos.setLayoutParams(lp_Layout_Fondo_Scroll);

		// The dot container wraps its content, sits at the bottom centre and keeps margen on every
		// side.
		LinearLayout Layout_FondoCircles = new LinearLayout(context);
		RelativeLayout.LayoutParams lp_Layout_FondoCircles = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp_Layout_FondoCircles.setMargins(margen, margen, margen, margen);
		lp_Layout_FondoCircles.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp_Layout_FondoCircles.addRule(RelativeLayout.CENTER_HORIZONTAL);
		Layout_FondoCircles.setLayoutParams(lp_Layout_FondoCircles);

		ArrayList<FragmentSlider> listaFragments = new ArrayList<FragmentSlider>();
		for (int i = 0; i < ArrayImagenes.size(); i++) {
			FragmentSlider fragment = new FragmentSlider();
			Bundle data = new Bundle();
			data.putString("image", ArrayImagenes.get(i));
			data.putInt("ancho", Ancho_View);
			data.putInt("alto", Alto_View);
			fragment.setArguments(data);
			listaFragments.add(fragment);

		}

		((FragmentActivity) context).getSupportFragmentManager();
		
		RecursosGraficos.PagerSliderImageAdapter mAdapter_Room = new RecursosGraficos.PagerSliderImageAdapter(context,ArrayImagenes, 1, 5);
		
		ViewPager view_pager_room = new ViewPager(context);
		
		view_pager_room.setId(id_value);
		RelativeLayout.LayoutParams lp_Layout_view_pager_room = new RelativeLayout.LayoutParams(
				Ancho_View, Alto_View);
		view_pager_room.setLayoutParams(lp_Layout_view_pager_room);
		view_pager_room.setAdapter(mAdapter_Room);
		mAdapter_Room.notifyDataSetChanged();
		view_pager_room.setCurrentItem(0, false);
		CirclePageIndicator circle = new CirclePageIndicator(context);

		RelativeLayout.LayoutParams lp_Layout_circles = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		circle.setLayoutParams(lp_Layout_circles);

		// The pager is added before the dot container, so the RelativeLayout draws the dots on top
		// of the images.
		Layout_Slide_Fotos.addView(view_pager_room);
		Layout_Slide_Fotos.addView(Layout_FondoCircles);

		// The indicator is bound to the pager after the adapter is set, and only then placed in
		// its container.
		circle.setViewPager(view_pager_room);

		Layout_FondoCircles.addView(circle);

		return Layout_Slide_Fotos;

	}
	
	
	/**
	 * Same slider as ViewSliderPager, but the pages come from
	 * RecursosGraficos.PagerSliderImageAdapter_Cache_New.
	 */
	public static View ViewSliderPager_Cache_New(Context context, final int Ancho_View, final int Alto_View,
			ArrayList<String> ArrayImagenes, int margen, final int id_value) {
		RelativeLayout Layout_Slide_Fotos;
		Layout_Slide_Fotos = new RelativeLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo_Scroll = new LinearLayout.LayoutParams(Ancho_View, Alto_View);
		Layout_Slide_Fotos.setGravity(Gravity.CENTER_HORIZONTAL);
		Layout_Slide_Fotos.setLayoutParams(lp_Layout_Fondo_Scroll);

		LinearLayout Layout_FondoCircles = new LinearLayout(context);
		RelativeLayout.LayoutParams lp_Layout_FondoCircles = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp_Layout_FondoCircles.setMargins(margen, margen, margen, margen);
		lp_Layout_FondoCircles.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp_Layout_FondoCircles.addRule(RelativeLayout.CENTER_HORIZONTAL);
		Layout_FondoCircles.setLayoutParams(lp_Layout_FondoCircles);

		ArrayList<FragmentSlider> listaFragments = new ArrayList<FragmentSlider>();
		for (int i = 0; i < ArrayImagenes.size(); i++) {
			FragmentSlider fragment = new FragmentSlider();
			Bundle data = new Bundle();
			data.putString("image", ArrayImagenes.get(i));
			data.putInt("ancho", Ancho_View);
			data.putInt("alto", Alto_View);
			fragment.setArguments(data);
			listaFragments.add(fragment);

		}

		((FragmentActivity) context).getSupportFragmentManager();
		
		RecursosGraficos.PagerSliderImageAdapter_Cache_New mAdapter_Room = new RecursosGraficos.PagerSliderImageAdapter_Cache_New(context,ArrayImagenes, 1, 5);
		
		ViewPager view_pager_room = new ViewPager(context);
		
		view_pager_room.setId(id_value);
		RelativeLayout.LayoutParams lp_Layout_view_pager_room = new RelativeLayout.LayoutParams(
				Ancho_View, Alto_View);
		view_pager_room.setLayoutParams(lp_Layout_view_pager_room);
		view_pager_room.setAdapter(mAdapter_Room);
		mAdapter_Room.notifyDataSetChanged();
		view_pager_room.setCurrentItem(0, false);
		CirclePageIndicator circle = new CirclePageIndicator(context);

		RelativeLayout.LayoutParams lp_Layout_circles = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		circle.setLayoutParams(lp_Layout_circles);

		Layout_Slide_Fotos.addView(view_pager_room);
		Layout_Slide_Fotos.addView(Layout_FondoCircles);

		circle.setViewPager(view_pager_room);

		Layout_FondoCircles.addView(circle);

		return Layout_Slide_Fotos;

	}
	
	
	
	/**
	 * Builds one room-service card: a background view for the selection highlight, the category
	 * image masked by bBitmap_Mask, a two-line name at the bottom, and a transparent overlay that
	 * scrolls the carousel to this card on tap. Sizes follow the device width from
	 * MenuManager.getMe(). id_page and position must be integer strings, because they are parsed
	 * to find the pager and set its page.
	 */
	public static View LayoutCategoryRoomServices( final Bitmap bBitmap_Mask, String Category_Name, String Category_Description,final String Category_ID, String Imagen_ID, 
			  String Service_ID, final String id_page,final String position,String id_background) {
		

		// The card is 40% of the device width wide and 1.2 times that tall: 432 by 518 px on a
		// 1080 px screen.
		final int Ancho_Container = (int)(Utils.getWidthDevice(MenuManager.getMe())*0.4);
		final int Alto_Container = (int)(Ancho_Container*1.2);

		
		int margen_1 = (int)(Ancho_Container*0.03);
		int margen_2 = (int)(Ancho_Container*0.04);
		final int ajuste_Marco = 0;
		final RelativeLayout Relative_Layout_Package = new RelativeLayout(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Relative_Layout_Package = new LinearLayout.LayoutParams(Ancho_Container,Alto_Container);
		Relative_Layout_Package.setPadding(0, ajuste_Marco, 0, 0);
		lp_Relative_Layout_Package.setMargins(0, 0, 0, 0);

		Relative_Layout_Package.setLayoutParams(lp_Relative_Layout_Package);
		Relative_Layout_Package.setGravity(6);

		

		// The highlight view is factor_background times the card width tall, 509 px for a 432 px
		// card. That is the same size pintaColorPastillaSeleccionada draws.
		final int Alto_Container_background = (int)(Ancho_Container*factor_background);
		final CacheImageView imagen_background = new CacheImageView(MenuManager.getMe());
		RelativeLayout.LayoutParams lp_imagen_background = new RelativeLayout.LayoutParams(Ancho_Container,Alto_Container_background);
		lp_imagen_background.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp_imagen_background.setMargins(0,0, 0, 0);
		imagen_background.setLayoutParams(lp_imagen_background);
		Relative_Layout_Package.addView(imagen_background);
		
		

		CacheImageView imagen = new CacheImageView(MenuManager.getMe());

		// The category image takes 99% of the width and the full height, centred over the
		// highlight view.
		RelativeLayout.LayoutParams lp_imagen = new RelativeLayout.LayoutParams((int)(Ancho_Container*0.99),Alto_Container);
		lp_imagen.addRule(RelativeLayout.CENTER_IN_PARENT);
		lp_imagen.setMargins(0,0, 0, 0);
		imagen.setLayoutParams(lp_imagen);
		Relative_Layout_Package.addView(imagen);

		TextView TextView_Pie_Name = new TextView(MenuManager.getMe());

		// The name band is 30% of the card height, 155 px for a 518 px card. It is aligned to the
		// bottom, with side margins of half the template's double margin.
		RelativeLayout.LayoutParams lp_TextView_Pie_Rg_Price = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(Alto_Container*0.3));
		lp_TextView_Pie_Rg_Price.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		TextView_Pie_Name.setLayoutParams(lp_TextView_Pie_Rg_Price);
		Funciones_Utilidades.Pon_Atributos_texto_Full(Category_Name, MenuManager.getMe(), "TEXT_CATEGORY_ROOM_SERVICE_FONT",
				TextView_Pie_Name,  4,  Gravity.CENTER_VERTICAL | Gravity.LEFT,Utils.getTamanioMargenTemplateDoublePorcent(MenuManager.getMe())/2, 0,Utils.getTamanioMargenTemplateDoublePorcent(MenuManager.getMe())/2, (int) (Alto_Container*0.005) );
		Relative_Layout_Package.addView(TextView_Pie_Name);
		
		// Long names are cut to two lines ending in an ellipsis.
		TextView_Pie_Name.setMaxLines(2);
        TextView_Pie_Name.setEllipsize(TextUtils.TruncateAt.END);
		 imagen.setImageByIdMask(bBitmap_Mask,MenuManager.getMe(), Imagen_ID, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, MenuManager.getMe()),Ancho_Container, Alto_Container,0,true,6,2,0,0,0); 
		 
		 // The highlight view takes the id generated by the gallery, so repinta_fondo_seleccionado
		 // can find it through findViewById; id_background must therefore be an integer string.
		 imagen_background.setId(Integer.parseInt(id_background));
		 
		
		// Only the card at position 0 highlights itself when built. If the pager tag reads 0, it
		// paints the highlight and sets the tag to 1, so later rebuilds of the first card skip it.
		// When Utils.checkStr rejects the tag text, the highlight is painted without touching the
		// tag. A missing pager or null tag ends in the catch and is printed.
		if(position.equals(String.valueOf(0))) {
			
			try {
				ViewPager viewPager = (ViewPager) MenuManager.getMe().findViewById(Integer.parseInt(id_page));
				if ( Utils.checkStr( viewPager.getTag().toString() ) ) {
					if ( viewPager.getTag().toString().equals("0") ) {
						pintaColorPastillaSeleccionada(imagen_background);
						viewPager.setTag(1);
					}
				}else {
					pintaColorPastillaSeleccionada(imagen_background);
				}
			}
			catch(Exception o) {
				o.printStackTrace();
			}
		} 
		 
		 
		 
		 
		
		// The overlay is added last, so it sits above the images and the name and receives the
		// taps.
		final RelativeLayout Relative_Layout_Package_pulsable = new RelativeLayout(MenuManager.getMe());
		
		LinearLayout.LayoutParams lp_Relative_Layout_Package_pulsable = new LinearLayout.LayoutParams(Ancho_Container,Alto_Container);
		lp_Relative_Layout_Package_pulsable.setMargins(0, 0, 0, 0);
		Relative_Layout_Package_pulsable.setLayoutParams(lp_Relative_Layout_Package_pulsable);
		Relative_Layout_Package.addView(Relative_Layout_Package_pulsable);
		
		// A tap scrolls the pager, with animation, to this card's position; parse or lookup
		// failures are printed.
		Relative_Layout_Package_pulsable.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try{
				ViewPager view_pager_room_services;
				view_pager_room_services = (ViewPager) MenuManager.getMe().findViewById(Integer.valueOf(id_page));
				view_pager_room_services.setCurrentItem(Integer.valueOf(position),true);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
		
		
		return Relative_Layout_Package;
	}

	
	/**
	 * Moves the room-service highlight. It walks the position-to-id map built by
	 * ViewGalleryRoomServices, paints the highlight into the view at posicion and sets every other
	 * view to the transparent drawable. The map keys must run from 0 to length-1. A failure on one
	 * entry, such as a view that cannot be found, is printed and the loop goes on to the next.
	 */
	public static void repinta_fondo_seleccionado( int posicion , JSONObject jsonRelaciones) {
		
		
			for(int i = 0; i <jsonRelaciones.length(); i ++ ) {
				
				try {
					String id_background =  jsonRelaciones.getString(String.valueOf(i));
					CacheImageView imagen_background = (CacheImageView) MenuManager.getMe().findViewById(Integer.valueOf(id_background));
					
					if(i== posicion) {
						pintaColorPastillaSeleccionada(imagen_background);
					}
					else {
						imagen_background.setImageResource(R.drawable.transparente);
					}
					
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
	}
	
	/**
	 * Ratio of the highlight's height to the card width. LayoutCategoryRoomServices and
	 * pintaColorPastillaSeleccionada share it, so the painted bitmap and its view have the same
	 * size.
	 */
	static double factor_background = 1.18; 
	
/**
 * Speaker counterpart of repinta_fondo_seleccionado: paints the round speaker highlight at
 * posicion and clears the others.
 */
public static void repinta_fondo_speaker_seleccionado( int posicion , JSONObject jsonRelaciones) {
		
		
			for(int i = 0; i <jsonRelaciones.length(); i ++ ) {
				
				try {
					String id_background =  jsonRelaciones.getString(String.valueOf(i));
					CacheImageView imagen_background = (CacheImageView) MenuManager.getMe().findViewById(Integer.valueOf(id_background));
					
					if(i== posicion) {
						pintaColorSpeakerSeleccionada(imagen_background);
					}
					else {
						imagen_background.setImageResource(R.drawable.transparente);
					}
					
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
	}


	/**
	 * Paints the round speaker highlight as a square whose side is 70% of 30% of the device width:
	 * 226 px on a 1080 px screen, the size of the highlight view in LayoutSpeakerEvents. The white
	 * resource is tinted with a fixed colour literal, scaled, made round by
	 * CustomPickerAndroid.getRoundedBitmap and shown through changeBitmapColorModified.
	 */
	public static void pintaColorSpeakerSeleccionada(CacheImageView imagen) {
		
		  int Ancho_Container2 = (int)(Utils.getWidthDevice(MenuManager.getMe())*0.3);
		  int Ancho_Container =  (int)(Ancho_Container2*0.7);
		  int Alto_Container =    (int)(Ancho_Container2*0.7);
			int color = Color.parseColor("#FFFFFE");
			Drawable drawable1 = MenuManager.getMe().getResources()
					.getDrawable(R.drawable.blanco_fondo);

			drawable1.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
			Bitmap bitmap = CustomPickerAndroid.getRoundedBitmap(Bitmap.createScaledBitmap(
					 ((BitmapDrawable) drawable1).getBitmap(),
					 Ancho_Container, Alto_Container, false), color);
			changeBitmapColorModified(bitmap, imagen, color);
			bitmap.recycle();
			
	}
	
	
	/**
	 * Same round painting as the speaker highlight, but with the caller's colour and a square side
	 * of ancho_alto.
	 */
	public static void pintaColorSurveyCircle(CacheImageView imagen, int color, int ancho_alto) {
		
		Drawable drawable1 = MenuManager.getMe().getResources()
				.getDrawable(R.drawable.blanco_fondo);

		drawable1.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
		Bitmap bitmap = CustomPickerAndroid.getRoundedBitmap(Bitmap.createScaledBitmap(
				 ((BitmapDrawable) drawable1).getBitmap(),
				 ancho_alto, ancho_alto, false), color);
		changeBitmapColorModified(bitmap, imagen, color);
		bitmap.recycle();
		
	}
	
	



	/**
	 * Paints the room-service highlight. The white resource is tinted with the
	 * BORDER_CONTAINER_CATEGORY_ROOM_SERVICE_COLOR colour and scaled to 40% of the device width by
	 * factor_background times that, which is 432 by 509 px on a 1080 px screen. It is then rounded
	 * with radius 10 on every corner and shown through changeBitmapColor.
	 */
	public static void pintaColorPastillaSeleccionada(CacheImageView imagen) {
		
		  int Ancho_Container = (int)(Utils.getWidthDevice(MenuManager.getMe())*0.4);
		  
			int Alto_Container =  (int)(Ancho_Container*factor_background);
			
			int color = Funciones_Utilidades.ObtenerColorForKey(MenuManager.getMe(),"BORDER_CONTAINER_CATEGORY_ROOM_SERVICE_COLOR");
			Drawable drawable1 = MenuManager.getMe().getResources()
					.getDrawable(R.drawable.blanco_fondo);

			drawable1.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
			Bitmap bitmap = Bitmap.createScaledBitmap(
					 ((BitmapDrawable) drawable1).getBitmap(),
					 Ancho_Container, Alto_Container, false);
			int round = 10;
			bitmap = CustomPickerAndroid.getRoundedCornerBitmap(bitmap, round, round,round,round,round,round,round,round);
			changeBitmapColor(bitmap, imagen,color);
			bitmap.recycle();
			
			
		
	}
	

	
	 /**
	  * Shows a copy of sourceBitmap, one pixel narrower and shorter, in image, and redraws it
	  * through a LightingColorFilter that multiplies by colorOverlay and adds 1. sourceBitmap is
	  * recycled at the end, so callers must not draw it again afterwards.
	  */
	 private static void changeBitmapColor(Bitmap sourceBitmap, ImageView image,int colorOverlay) {
	        Bitmap resultBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0,
	                sourceBitmap.getWidth() - 1, sourceBitmap.getHeight() - 1);
	        Paint p = new Paint();
	        ColorFilter filter = new LightingColorFilter(colorOverlay, 1);
	        p.setColorFilter(filter);
	        image.setImageBitmap(resultBitmap);
	
	        Canvas canvas = new Canvas(resultBitmap);
	        canvas.drawBitmap(resultBitmap, 0, 0, p);
	        sourceBitmap.recycle(); 
	    }
	 
	 
	 /**
	  * Same as changeBitmapColor, but copies the full bitmap without dropping the last row and
	  * column.
	  */
	 public static void changeBitmapColorModified(Bitmap sourceBitmap, ImageView image,int colorOverlay) {
	        Bitmap resultBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0,
	                sourceBitmap.getWidth(), sourceBitmap.getHeight());
	        Paint p = new Paint();
	        ColorFilter filter = new LightingColorFilter(colorOverlay, 1);
	        p.setColorFilter(filter);
	        image.setImageBitmap(resultBitmap);
	
	        Canvas canvas = new Canvas(resultBitmap);
	        canvas.drawBitmap(resultBitmap, 0, 0, p);
	        sourceBitmap.recycle(); 
	    }
	

	/**
	 * Builds one speaker card: a round highlight view behind a square photo, the speaker's name
	 * below it, and a transparent overlay that scrolls the carousel to this card on tap. The card
	 * is 30% of the device width wide and 20% of its height tall. id_page, position and
	 * id_background must be integer strings.
	 */
	public static View LayoutSpeakerEvents( final Bitmap bBitmap_Mask, String Imagen_ID, 
			  final String id_page,final String position,String id_background, String Category_Name, String posicionmedia) {
		

		final int Ancho_Container = (int)(Utils.getWidthDevice(MenuManager.getMe())*0.3);
		final int Alto_Container = (int)(Utils.getHeightDevice(MenuManager.getMe())*0.2);

		
		int margen_1 = (int)(Ancho_Container*0.03);
		int margen_2 = (int)(Ancho_Container*0.04);
		final RelativeLayout Relative_Layout_Package = new RelativeLayout(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Relative_Layout_Package = new LinearLayout.LayoutParams(Ancho_Container,Alto_Container);
		Relative_Layout_Package.setLayoutParams(lp_Relative_Layout_Package);
		Relative_Layout_Package.setGravity(14);

		
		
		// On a 1080 px wide screen the card is 324 px wide, the photo 194 px square and the
		// highlight 226 px square, matching pintaColorSpeakerSeleccionada. The photo sits 16 px
		// from the top.
		final int anchoaltoimagen = (int)(Ancho_Container*0.6);
		final int anchoaltoimagen_background = (int)(Ancho_Container*0.7);
	
		final CacheImageView imagen_background = new CacheImageView(MenuManager.getMe());
		RelativeLayout.LayoutParams lp_imagen_background = new RelativeLayout.LayoutParams(anchoaltoimagen_background,anchoaltoimagen_background);
		
		imagen_background.setId(Utils.getNumberId());
		lp_imagen_background.addRule(RelativeLayout.CENTER_HORIZONTAL);
		imagen_background.setLayoutParams(lp_imagen_background);
		Relative_Layout_Package.addView(imagen_background);
		int margenarriba = (int)(Ancho_Container*0.05);
		
		CacheImageView imagen = new CacheImageView(MenuManager.getMe());

		RelativeLayout.LayoutParams lp_imagen = new RelativeLayout.LayoutParams(anchoaltoimagen,anchoaltoimagen);
		// The photo needs an id so the name can be placed BELOW it.
		imagen.setId(Utils.getNumberId());
		lp_imagen.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp_imagen.setMargins(0,margenarriba, 0, 0);
		imagen.setLayoutParams(lp_imagen);
		Relative_Layout_Package.addView(imagen);

		TextView TextView_Pie_Name = new TextView(MenuManager.getMe());

		RelativeLayout.LayoutParams lp_TextView_Pie_Rg_Price = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp_TextView_Pie_Rg_Price.addRule(RelativeLayout.BELOW, imagen.getId());
		TextView_Pie_Name.setLayoutParams(lp_TextView_Pie_Rg_Price);
		Logger.debugSR1_Basic("SPEAKER", "NAME " + Category_Name);
		Funciones_Utilidades.Pon_Atributos_texto_Full(Category_Name, MenuManager.getMe(), "SURVEY_ASK_SPEAKERNAME_FONT",
				TextView_Pie_Name,  4,  Gravity.CENTER,0,(int) (Utils.getTamanioMargenTemplatePorcent(MenuManager.getMe())*0.7),0,0);
		Relative_Layout_Package.addView(TextView_Pie_Name);
		
		TextView_Pie_Name.setMaxLines(2);
        TextView_Pie_Name.setEllipsize(TextUtils.TruncateAt.END);
        
        FuncionesEvents.pintaUserPhotoById(MenuManager.getMe(), imagen, Imagen_ID, anchoaltoimagen);
        
		// The id generated earlier is replaced by the gallery's id, so
		// repinta_fondo_speaker_seleccionado can find this view.
		imagen_background.setId(Integer.parseInt(id_background));
		 
		
		// Same first-card highlight rule as in LayoutCategoryRoomServices, using the round speaker
		// highlight.
		if(position.equals(String.valueOf(0))) {
			
			try {
				ViewPager viewPager = (ViewPager) MenuManager.getMe().findViewById(Integer.parseInt(id_page));
				if ( Utils.checkStr( viewPager.getTag().toString() ) ) {
					if ( viewPager.getTag().toString().equals("0") ) {
						pintaColorSpeakerSeleccionada(imagen_background);
						viewPager.setTag(1);
					}
				}else {
					pintaColorSpeakerSeleccionada(imagen_background);
				}
			}
			catch(Exception o) {
				o.printStackTrace();
			}
		} 
		 
		 
		 
		 
		
		// The overlay is added last so it takes the taps; a tap scrolls the pager to this card
		// with animation.
		final RelativeLayout Relative_Layout_Package_pulsable = new RelativeLayout(MenuManager.getMe());
		
		LinearLayout.LayoutParams lp_Relative_Layout_Package_pulsable = new LinearLayout.LayoutParams(Ancho_Container,Alto_Container);
		lp_Relative_Layout_Package_pulsable.setMargins(0, 0, 0, 0);
		Relative_Layout_Package_pulsable.setLayoutParams(lp_Relative_Layout_Package_pulsable);
		Relative_Layout_Package.addView(Relative_Layout_Package_pulsable);
		
		Relative_Layout_Package_pulsable.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try{
				ViewPager view_pager_room_services;
				view_pager_room_services = (ViewPager) MenuManager.getMe().findViewById(Integer.valueOf(id_page));
				view_pager_room_services.setCurrentItem(Integer.valueOf(position),true);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
		
		
		return Relative_Layout_Package;
	}
	
	
/**
 * Builds a speaker row: a square photo whose side is 8% of the device height, then a column with
 * the speaker's name and company, each half the photo height. The photo comes from
 * FragmentMyEventSpeakersList when from_speaker_list is true, otherwise from FuncionesEvents. Any
 * failure is swallowed, and the row is returned as far as it was built.
 */
public static View ObtenerFilaSpeakerActivity(EventSpeaker speaker, Context context, int id_event,JSONArray jsonarr_idsspeakers,boolean from_speaker_list){
		
		
		
		int margen_events = Utils.getTamanioMargenEvents(context);
		int margen_textos = Utils.getTamanioMargenTemplatePorcent(context);
		LinearLayout Layout_Fondo_Pastillas = new LinearLayout(context);
		try{
		
			LinearLayout.LayoutParams lp_Layout_Fondo_Pastillas = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			Layout_Fondo_Pastillas.setOrientation(LinearLayout.HORIZONTAL);
			lp_Layout_Fondo_Pastillas.setMargins(0, margen_events, 0, margen_events);
			Layout_Fondo_Pastillas.setLayoutParams(lp_Layout_Fondo_Pastillas);
			// On a 1920 px tall screen the photo is 153 px square and each text line is 76 px
			// tall.
			int alto_ancho_icono = (int)(Utils.getHeightDevice(context)*0.08);
			
			CacheImageView ImageView_Principal_Icono = new CacheImageView(context);
			RelativeLayout.LayoutParams lp_ImageView = new RelativeLayout.LayoutParams(alto_ancho_icono,alto_ancho_icono);
			ImageView_Principal_Icono.setLayoutParams(lp_ImageView);
			Layout_Fondo_Pastillas.addView(ImageView_Principal_Icono);
			
			if(from_speaker_list){
				FragmentMyEventSpeakersList.pintaUserPhotoSpeakerList(context, ImageView_Principal_Icono, speaker, alto_ancho_icono);
			}else{
				FuncionesEvents.pintaUserPhotoSpeaker(context, ImageView_Principal_Icono, speaker, alto_ancho_icono);
			}
			LinearLayout Layout_Fondo_textos = new LinearLayout(context);
			LinearLayout.LayoutParams lp_Layout_Fondo_Textos = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,alto_ancho_icono);
			Layout_Fondo_textos.setOrientation(LinearLayout.VERTICAL);
			Layout_Fondo_textos.setLayoutParams(lp_Layout_Fondo_Textos);
			Layout_Fondo_Pastillas.addView(Layout_Fondo_textos);
			
				// Both text views share one LayoutParams object, so changing it for one changes it
				// for the other.
				RelativeLayout.LayoutParams lp_TextView_Titulo_Modulo = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,alto_ancho_icono/2);
				TextView TextView_Titulo_Item = new TextView(context);
				
				TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Modulo);
				Layout_Fondo_textos.addView(TextView_Titulo_Item);
				TextView TextView_Titulo_desc = new TextView(context);
				TextView_Titulo_desc.setLayoutParams(lp_TextView_Titulo_Modulo);
				Layout_Fondo_textos.addView(TextView_Titulo_desc);
				
				
				// Name and company each use their own template font key, centred vertically with a
				// left margin of the template percentage margin.
				Funciones_Utilidades.Pon_Atributos_texto_Full(speaker.getName(), context,
						"SPEAKER_NAME_SPEAKERS_MY_CONGRESSES_FONT", TextView_Titulo_Item,  4,Gravity.CENTER_VERTICAL, margen_textos, 0, 0, 0);
				
				Funciones_Utilidades.Pon_Atributos_texto_Full(speaker.getCompanyName(), context,
						"SPEAKER_COMPANY_SPEAKERS_MY_CONGRESSES_FONT", TextView_Titulo_desc,  4,Gravity.CENTER_VERTICAL, margen_textos, 0, 0, 0);
		
		}catch(Exception e){
			
		}
		return Layout_Fondo_Pastillas;
			
	}



/**
 * State shared by ViewGalleryTickets, LoadingTickets and pintaPantalla. ViewGalleryTickets fills
 * these fields and pintaPantalla rebuilds from them, so pintaPantalla must not run before
 * ViewGalleryTickets. The static context also serves the progress dialog.
 */
static LinearLayout Layout_Slide_Activities; 
static ArrayList<TicketCategoriaExtend> ArrayListCalendar_Fecha;
static int Ancho_View;
static int Alto_View;
static int margen;
static int id_value;
static String locator;
/**
 * acaba holds pintaPantalla's result once LoadingTickets finishes, and it is reset to false when
 * the task starts; setAcaba lets other code set it.
 */
static boolean acaba = false;
public static void setAcaba(boolean value){
	acaba = value;
}
static Context context;
	/**
	 * Builds the ticket gallery: one FragmentGalleryTickets page per category, titled with the
	 * category's localised name, with each ticket of the category as a JSON object in the json
	 * argument. Besides returning the layout, it stores every argument and the layout itself in
	 * the static fields above. The header tab strip takes 13% of Alto_View and the pager 87%.
	 */
	public static View ViewGalleryTickets(Context context_, final int Ancho_View_, final int Alto_View_,
			ArrayList<TicketCategoriaExtend> ArrayListCalendar_Fecha_, int margen_, final int id_value_,String locator_) {
		context = context_;
		Ancho_View = Ancho_View_;
		Alto_View = Alto_View_;
		ArrayListCalendar_Fecha = ArrayListCalendar_Fecha_;
		margen = margen_;
		id_value = id_value_;
		locator = locator_;
		Layout_Slide_Activities = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo_Scroll = new LinearLayout.LayoutParams(Ancho_View, Alto_View);
		Layout_Slide_Activities.setGravity(Gravity.CENTER_HORIZONTAL);
		Layout_Slide_Activities.setLayoutParams(lp_Layout_Fondo_Scroll);
		Layout_Slide_Activities.setOrientation(LinearLayout.VERTICAL);
		
		Logger.debugSR1_Full("testin app", "ViewGalleryTickets", "");
		ArrayList<FragmentGalleryTickets> listaFragments = new ArrayList<FragmentGalleryTickets>();
		
		for (int i = 0; i < ArrayListCalendar_Fecha.size(); i++) {
			FragmentGalleryTickets fragment = new FragmentGalleryTickets();
			Bundle data = new Bundle();
			
			// The category name is used as a string key and looked up through
			// Funciones_aux.obtiene_string_key.
			String nameCategory = Funciones_aux.obtiene_string_key(ArrayListCalendar_Fecha.get(i).getCategoriaName());
			data.putString("titulo", nameCategory);	

			JSONArray json_array = new JSONArray();
			int numTickets = ArrayListCalendar_Fecha.get(i).getArrayTickets().size();
			for (int j = 0; j < numTickets; j++) {
				JSONObject objecto = new JSONObject();
				try {
					// Each ticket object also records the category's position and the category
					// count, its own position, the ticket count and the locator. For a category
					// with 3 tickets, posicion runs 0, 1, 2 and numTickets is 3.
					objecto.put("posCategoria",i);
					objecto.put("numCategorias",ArrayListCalendar_Fecha.size());
					objecto.put("categoryId", ArrayListCalendar_Fecha.get(i).getCategoriaId());
					objecto.put("categoryName", nameCategory);
					objecto.put("price", ArrayListCalendar_Fecha.get(i).getArrayTickets().get(j).getPrice());
					objecto.put("ticketId",ArrayListCalendar_Fecha.get(i).getArrayTickets().get(j).getTicketId());
					objecto.put("qrCode", ArrayListCalendar_Fecha.get(i).getArrayTickets().get(j).getQrCode());
					objecto.put("validFrom",ArrayListCalendar_Fecha.get(i).getArrayTickets().get(j).getValidFrom());
					objecto.put("validTo",ArrayListCalendar_Fecha.get(i).getArrayTickets().get(j).getValidTo());
					objecto.put("nameTicket", ArrayListCalendar_Fecha.get(i).getArrayTickets().get(j).getTicketType());
					objecto.put("posicion", j);
					objecto.put("locator", locator);
					objecto.put("numTickets", numTickets);
					objecto.put("legalId", ArrayListCalendar_Fecha.get(i).getArrayTickets().get(j).getLegalConditionTicket());
					
					json_array.put(objecto);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			data.putString("json", json_array.toString()); 
			fragment.setArguments(data);
			listaFragments.add(fragment);

		}
		Logger.debugSR1_Full("testin app", "FragmentAdapterGalleryTickets");
		FragmentManager fmp = ((FragmentActivity) context).getSupportFragmentManager();
		FragmentAdapterGalleryTickets mAdapter_Room = new FragmentAdapterGalleryTickets(fmp, listaFragments, ArrayListCalendar_Fecha);
		
		ViewPager view_pager_activities = new ViewPager(context);
		view_pager_activities.setId(id_value);
		RelativeLayout.LayoutParams lp_Layout_view_pager_room = new RelativeLayout.LayoutParams(Ancho_View, (int)(Alto_View * 0.87));
		view_pager_activities.setLayoutParams(lp_Layout_view_pager_room);
		view_pager_activities.setAdapter(mAdapter_Room);
		mAdapter_Room.notifyDataSetChanged();
		view_pager_activities.setCurrentItem(0, false);
		// All ticket pages stay alive offscreen.
		view_pager_activities.setOffscreenPageLimit(mAdapter_Room.getCount());
		
		LinearLayout Layout_Cabecera = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Cabecera = new LinearLayout.LayoutParams(Ancho_View, (int)(Alto_View * 0.13));
		Layout_Cabecera.setLayoutParams(lp_Layout_Cabecera);
		Layout_Slide_Activities.addView(Layout_Cabecera);
		PagerSlidingTabStrip indicator = new PagerSlidingTabStrip(context);
		LinearLayout.LayoutParams lp_indicator = new LinearLayout.LayoutParams(Ancho_View, (int)(Alto_View * 0.13));
		indicator.setLayoutParams(lp_indicator);
		Layout_Cabecera.addView(indicator);
		indicator.setMargen_central(5);
		// The tab indicator is centred and drawn with a shadow.
		indicator.setIndicatorGravity(Gravity.CENTER);
		indicator.setIndicatorShadow(true);
		LinearLayout Layout_Pager = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Pager = new LinearLayout.LayoutParams(Ancho_View, (int)(Alto_View * 0.87));
		Layout_Pager.setLayoutParams(lp_Layout_Pager);
		Layout_Slide_Activities.addView(Layout_Pager);
		Layout_Pager.addView(view_pager_activities);
		// The header background is the transparent drawable, so only the tab strip shows there.
		Layout_Cabecera.setBackgroundResource(R.drawable.transparente);
		indicator.setIndicatorColor(Funciones_Utilidades.ObtenerColorForKey(context,"UNDERLINE_GENERAL_SLIDER_GOOGLE_PLAY_COLOR"));
		indicator.setTextKeyFocus("OPTION_SELECTED_GENERAL_SLIDER_GOOGLE_PLAY_FONT");
		indicator.setTextKeyNormal("OPTION_NOT_SELECTED_GENERAL_SLIDER_GOOGLE_PLAY_FONT");
		
		indicator.setViewPager(view_pager_activities); 

		Logger.debugSR1_Full("testin app", "devuelve Layout_Slide_Activities");
		
		return Layout_Slide_Activities;
	}

	/**
	 * Runs pintaPantalla behind an indeterminate progress dialog that cannot be cancelled, built
	 * on the static context, so ViewGalleryTickets must have stored a context first.
	 */
	private static class LoadingTickets extends AsyncTask<Integer, Void, Boolean>{
		ProgressDialog mDialog;
		public LoadingTickets(){
		}
		
		@Override
		protected void onPreExecute(){
			mDialog = new ProgressDialog(context,R.style.DialogTransparenteHolo);
			mDialog.setIndeterminate( true );
			mDialog.setCancelable( false );
			mDialog.show();
			// acaba is cleared before the work starts, so a reader does not see the result of an
			// earlier run while this one is in progress.
			acaba = false;
		}
		
		@Override
		protected void onPostExecute(Boolean params){
			// Failures while dismissing the dialog are printed instead of thrown.
			try{
				if(mDialog.isShowing())
					mDialog.dismiss();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
		@Override
		protected Boolean doInBackground(Integer... arg0) {
			acaba = pintaPantalla();
			return true;
		}
	}
	
	/**
	 * Rebuilds the ticket pages from the static fields and appends a new header and pager to the
	 * stored Layout_Slide_Activities, below whatever it already holds. The ticket JSON here has no
	 * posCategoria or numCategorias, and the tab indicator colour is transparent. Always returns
	 * true.
	 */
	public static boolean pintaPantalla(){
		ArrayList<FragmentGalleryTickets> listaFragments = new ArrayList<FragmentGalleryTickets>();
		for (int i = 0; i < ArrayListCalendar_Fecha.size(); i++) {
			FragmentGalleryTickets fragment = new FragmentGalleryTickets();
			Bundle data = new Bundle();
			String key_name = ArrayListCalendar_Fecha.get(i).getCategoriaName();
			String nameCategory = Funciones_aux.obtiene_string_key(key_name);
			data.putString("titulo", nameCategory);
			
			JSONArray json_array = new JSONArray();
			int numTickets = ArrayListCalendar_Fecha.get(i).getArrayTickets().size();
			for (int j = 0; j < numTickets; j++) {
				JSONObject objecto = new JSONObject();
				try {
					objecto.put("categoryId", ArrayListCalendar_Fecha.get(i).getCategoriaId());
					objecto.put("categoryName", nameCategory);
					objecto.put("price", ArrayListCalendar_Fecha.get(i).getArrayTickets().get(j).getPrice());
					objecto.put("ticketId",ArrayListCalendar_Fecha.get(i).getArrayTickets().get(j).getTicketId());
					objecto.put("qrCode", ArrayListCalendar_Fecha.get(i).getArrayTickets().get(j).getQrCode());
					objecto.put("validFrom",ArrayListCalendar_Fecha.get(i).getArrayTickets().get(j).getValidFrom());
					objecto.put("validTo",ArrayListCalendar_Fecha.get(i).getArrayTickets().get(j).getValidTo());
					objecto.put("nameTicket", ArrayListCalendar_Fecha.get(i).getArrayTickets().get(j).getTicketType());
					objecto.put("posicion", j);
					objecto.put("locator", locator);
					objecto.put("numTickets", numTickets);
					objecto.put("legalId", ArrayListCalendar_Fecha.get(i).getArrayTickets().get(j).getLegalConditionTicket());
					json_array.put(objecto);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			data.putString("json", json_array.toString());	
			fragment.setArguments(data);
			listaFragments.add(fragment);

		}

		FragmentManager fmp = ((FragmentActivity) context).getSupportFragmentManager();
		FragmentAdapterGalleryTickets mAdapter_Room = new FragmentAdapterGalleryTickets(fmp, listaFragments, ArrayListCalendar_Fecha);
		
		ViewPager view_pager_activities = new ViewPager(context);
		view_pager_activities.setId(id_value);
		RelativeLayout.LayoutParams lp_Layout_view_pager_room = new RelativeLayout.LayoutParams(Ancho_View, (int)(Alto_View * 0.87));
		view_pager_activities.setLayoutParams(lp_Layout_view_pager_room);
		view_pager_activities.setAdapter(mAdapter_Room);
		mAdapter_Room.notifyDataSetChanged();
		view_pager_activities.setCurrentItem(0, false);
		view_pager_activities.setOffscreenPageLimit(mAdapter_Room.getCount());
		
		LinearLayout Layout_Cabecera = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Cabecera = new LinearLayout.LayoutParams(Ancho_View, (int)(Alto_View * 0.13));
		Layout_Cabecera.setLayoutParams(lp_Layout_Cabecera);
		Layout_Slide_Activities.addView(Layout_Cabecera);
		PagerSlidingTabStrip indicator = new PagerSlidingTabStrip(context);
		LinearLayout.LayoutParams lp_indicator = new LinearLayout.LayoutParams(Ancho_View, (int)(Alto_View * 0.13));
		indicator.setLayoutParams(lp_indicator);
		Layout_Cabecera.addView(indicator);
		indicator.setMargen_central(5);
		indicator.setIndicatorGravity(Gravity.CENTER);
		indicator.setIndicatorShadow(true);
		LinearLayout Layout_Pager = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Pager = new LinearLayout.LayoutParams(Ancho_View, (int)(Alto_View * 0.87));
		Layout_Pager.setLayoutParams(lp_Layout_Pager);
		Layout_Slide_Activities.addView(Layout_Pager);
		Layout_Pager.addView(view_pager_activities); 
		Layout_Cabecera.setBackgroundResource(R.drawable.transparente);
		indicator.setIndicatorColor(Color.TRANSPARENT);
		indicator.setTextKeyFocus("OPTION_SELECTED_SLIDER_GOOGLE_PLAY_FONT");
		indicator.setTextKeyNormal("OPTION_NOT_SELECTED_SLIDER_GOOGLE_PLAY"); 
		
		indicator.setViewPager(view_pager_activities); 
		
		return true;
	}
	
	/**
	 * Page transformer that shrinks, fades and shifts the pages beside the current one. position
	 * is the page's offset from the centre in page widths. Pages more than one width away are
	 * hidden; pages within one width are scaled between 1 and MIN_SCALE and faded between 1 and
	 * MIN_ALPHA.
	 */
	@SuppressLint("NewApi") @TargetApi(Build.VERSION_CODES.HONEYCOMB) public static class ZoomOutPageTransformer implements ViewPager.PageTransformer {
	    private static final float MIN_SCALE = 0.85f;
	    private static final float MIN_ALPHA = 0.5f;
	    @SuppressLint("NewApi") @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	    @Override
	    public void transformPage(View view, float position) {
	        int pageWidth = view.getWidth();
	        int pageHeight = view.getHeight();
	        // Pages more than one width to the left are made fully transparent.
	        if (position < -1) {
	            view.setAlpha(0);
	        } else if (position <= 1) {
	            // The scale never drops below 0.85: position 0.1 gives 0.9, and position 0.5 gives
	            // 0.85.
	            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
	            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
	            float horzMargin = pageWidth * (1 - scaleFactor) / 2;
	            // The shift moves the shrunken page back toward the centre by its horizontal
	            // margin minus half its vertical margin. At position 0 both margins are 0 and the
	            // page does not move.
	            if (position < 0) {
	                view.setTranslationX(horzMargin - vertMargin / 2);
	            } else {
	                view.setTranslationX(-horzMargin + vertMargin / 2);
	            }
	            view.setScaleX(scaleFactor);
	            view.setScaleY(scaleFactor);
	            // Alpha maps scale 0.85 to 0.5 and scale 1 to 1: position 0.1 gives 0.5 + (0.05 /
	            // 0.15) * 0.5, about 0.67.
	            view.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) / 
	                    (1 - MIN_SCALE) * (1 - MIN_ALPHA));
	        } else {
	            view.setAlpha(0);
	        }
	    }
	}
	/**
	 * Returns an ancho by alto container whose background is the template image for key,
	 * downloaded at the medium size.
	 */
	public static View getLineSeparation(int ancho,int alto , String key){
		LinearLayout Layout_Container_SeparationLine;
		Layout_Container_SeparationLine = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Layout_Container_SeparationLine = new LinearLayout.LayoutParams(ancho,alto);
		Layout_Container_SeparationLine.setGravity(Gravity.CENTER);
		Layout_Container_SeparationLine.setOrientation(LinearLayout.VERTICAL);
		Layout_Container_SeparationLine.setLayoutParams(lp_Layout_Container_SeparationLine);
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Container_SeparationLine, 2,key,Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, MenuManager.getMe()), ancho, alto,0,0);
		return Layout_Container_SeparationLine;
	}
	/**
	 * Fixed pager adapter with eight titled pages; each page is created through
	 * SuperAwesomeCardFragment.newInstance with its index.
	 */
	public static class MyPagerAdapter extends FragmentPagerAdapter {
		  private final String[] TITLES = { 
				  "Categories", "Home", "Top Paid", "Top Free", "Top Grossing",   "Top New Paid", "Top New Free", "Trending"          
		        };
		 
		  public MyPagerAdapter(FragmentManager fm) {
		    super(fm);
		  }
		 
		  @Override
		  public CharSequence getPageTitle(int position) {
		    // position must be between 0 and 7, the indices of TITLES; any other value throws
		    // ArrayIndexOutOfBoundsException.
		    return TITLES[position];
		  }
		 
		  @Override
		  public int getCount() {
		    return TITLES.length;
		  }
		 
		  @Override
		  public Fragment getItem(int position) {
		    return SuperAwesomeCardFragment.newInstance(position);
		  }
	 
	}

}
