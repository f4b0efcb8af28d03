/*
 * Builds and shows a dialog where the user picks an age range on a two-thumb seek bar and ticks
 * men and/or women, then hands the choice to an OnFilterConfiguredListener. openDialog loads two
 * thumb bitmaps first, and only once both arrive does it create the fragment through getInstance
 * and show it. The fragment's lifecycle then runs onCreate, onCreateView (inflateMe builds the
 * widgets, fillViews styles them) and onClick on the button. The bitmaps, widgets and listener
 * live in fields shared across these steps. A system-recreated instance has no listener and
 * dismisses itself.
 */
package smart.norbetia.meetme.controller.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.imagescache.ListenerGetImage;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.Utils;
import smart.norbetia.meetme.interactors.OnFilterConfiguredListener;
import smart.norbetia.meetme.view.FiltersRangeSeekBar;
import smart.norbetia.modulos.Funciones_Utilidades;

public class FragmentDialogFilters extends DialogFragment implements OnClickListener {

	private FiltersRangeSeekBar<Integer> rangeSeekBar;
	private CheckBox checkBoxMen;
	private CheckBox checkBoxWomen;
	private Bitmap bitmap1;
	private Bitmap bitmap2;
	private TextView textViewFilter;
	private TextView textViewTitle;
	private OnFilterConfiguredListener listener;
	private Context context;
	private View view;
	/**
	 * Starting lower and upper selection of the range bar, applied in fillViews; both lie inside
	 * the 0 to 99 range set there.
	 */
	private int MIN_EDAD = 20;
	private int MAX_EDAD = 30;

	/**
	 * Fields are set directly and the bitmaps are also kept in the arguments, so a fragment
	 * recreated by the system can restore them in onCreate.
	 */
	private static FragmentDialogFilters getInstance(Context context,Bitmap bitmap1, Bitmap bitmap2) {
		FragmentDialogFilters fdf = new FragmentDialogFilters();
		fdf.context = context;
		fdf.bitmap1 = bitmap1;
		fdf.bitmap2 = bitmap2;
		Bundle args = new Bundle();
		args.putParcelable("bitmap1", bitmap1);
		args.putParcelable("bitmap2", bitmap2);
		fdf.setArguments(args);
		return fdf;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A null context means the instance was not built by getInstance, as when the system
		// recreates the fragment. The context then comes from the activity, and the bitmaps come
		// from the arguments bundle.
		if (context == null) {
			context = getActivity();
			bitmap1 = getArguments().getParcelable("bitmap1");
			bitmap2 = getArguments().getParcelable("bitmap2");
		}
		// A recreated dialog has lost its listener and cannot deliver the filter
		if (savedInstanceState != null && listener == null) {
			dismiss();
		}
	}

	/**
	 * Entry point. Two images are loaded asynchronously and the dialog is created and shown only
	 * from the load callback, so nothing appears until both have reported back.
	 */
	public static void openDialog(final Context context, OnFilterConfiguredListener listener) {
		int ancho100 = Utils.getWidthDevice(context);
		// The requested image size is 8% of the device width and is used for both sides, e.g. 1080
		// * 0.08 = 86.4, truncated to 86 px.
		int ancho008 = (int) (ancho100 * 0.08);
		final String icon1 = Funciones_Utilidades.getImageIdFromKey("WTDN_POPUP_BODY_ICON_MOVE_TIME1_IMAGE");
		final String icon2 = Funciones_Utilidades.getImageIdFromKey("WTDN_POPUP_BODY_ICON_MOVE_TIME2_IMAGE");
		// The dialog is shown once both seek bar thumb images have been loaded
		ListenerGetImage lgi = new ListenerGetImage() {
			Bitmap bmp1;
			Bitmap bmp2;

			@Override
			public void resultBitmap(Bitmap bitmap, String key) {
				// Any key other than icon1 is stored as the second image.
				if (key.equals(icon1)) {
					bmp1 = bitmap;
				} else {
					bmp2 = bitmap;
				}
				if (bmp1 != null && bmp2 != null) {
					FragmentDialogFilters filters = FragmentDialogFilters.getInstance(context, bmp1, bmp2);
					filters.setListener(listener);
					filters.show(MenuManager.getMeFragmentManager(), "tag");
				}
			}
		};
		
		// Two separate views, so each load reports to the shared listener on its own. They only
		// fetch the bitmaps and are never added to a layout here.
		CacheImageView cacheImageView = new CacheImageView(context);
		CacheImageView cacheImageView2 = new CacheImageView(context);
		
		cacheImageView.setImageBitmapReturn(context, icon1, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), ancho008, ancho008, 0, true, 5, 3, 0, 0, lgi);
		cacheImageView2.setImageBitmapReturn(context, icon2, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), ancho008, ancho008, 0, true, 5, 3, 0, 0, lgi);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The window has no title and no dimming and covers 80% by 50% of the screen, e.g. 864 by
		// 960 px on a 1080 by 1920 screen.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setDimAmount(0);
		getDialog().getWindow().setLayout((int) (Utils.getWidthDevice(context) * 0.8), (int) (Utils.getHeightDevice(context) * 0.5));
		// inflateMe creates the widget fields that fillViews then fills, so these two calls must
		// stay in this order.
		view = inflateMe(context);
		fillViews();
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the drawables of the view tree built in inflateMe, then asks the VM for a
		// collection.
		FuncionesMemory.nullViewDrawablesRecursive(view);
		FuncionesMemory.unbindDrawables(view);
		System.gc();
	}

	/**
	 * Takes texts, fonts, the button image and the bar colors from configuration keys. Every
	 * widget field must already be set by inflateMe, or a null field is dereferenced.
	 */
	public void fillViews() {
		checkBoxMen.setText(Funciones_Utilidades.Obtener_String_Key(getActivity(), "MEETMEV2_FILTER_MALE"));
		checkBoxWomen.setText(Funciones_Utilidades.Obtener_String_Key(getActivity(), "MEETMEV2_FILTER_FEMALE"));
		textViewTitle.setText(Funciones_Utilidades.Obtener_String_Key(getActivity(), "MEETMEV2_FILTER_USERS"));
		textViewFilter.setText(Funciones_Utilidades.Obtener_String_Key(getActivity(), "MEETMEV2_FILTER_OK_BUTTON_TEXT"));
		// The bar spans 0 to 99 and starts with MIN_EDAD to MAX_EDAD selected, 20 to 30 by
		// default.
		rangeSeekBar.setRangeValues(0, 99);
		rangeSeekBar.setSelectedMinValue(MIN_EDAD);
		rangeSeekBar.setSelectedMaxValue(MAX_EDAD);
		
		Funciones_Utilidades.Pon_Atributos_texto(getActivity(), "MEETMEV2_FILTER_TITLE_FONT", textViewTitle,4);
		Funciones_Utilidades.Pon_Atributos_texto(getActivity(), "MEETMEV2_FILTER_MALE_FONT", checkBoxMen,4);
		Funciones_Utilidades.Pon_Atributos_texto(getActivity(), "MEETMEV2_FILTER_FEMALE_FONT", checkBoxWomen,4);
		Funciones_Utilidades.Pon_Atributos_texto(getActivity(), "MEETMEV2_FILTER_OK_BUTTON_FONT", textViewFilter,4);
		Funciones_Utilidades.Obtener_Image_Template(getActivity(), textViewFilter,4, "MEETMEV2_FILTER_OK_BUTTON_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), textViewFilter.getWidth(), textViewFilter.getHeight(), 0, 0);
		int colorNotSelected = Funciones_Utilidades.getColorForKey("MEETMEV2_FILTER_POPUP_BODY_NOT_SELECTED_TIME_LINE_IMAGE");
		int colorSelected = Funciones_Utilidades.getColorForKey("MEETMEV2_FILTER_POPUP_BODY_SELECTED_TIME_LINE_IMAGE");
		rangeSeekBar.setColorBarra(colorSelected, colorNotSelected, Color.BLACK, Color.BLACK);
	}

	@SuppressLint("NewApi")
	private View inflateMe(Context context) {
		int ancho100 = Utils.getWidthDevice(context);
		int alto100 = Utils.getHeightDevice(context);
		int anchoSeekbar = (int) (ancho100 * 0.7);
		int altoSeekbar = (int) (alto100 * 0.15);
		int pxBetweenCheckboxes = (int) (ancho100 * 0.1);
		int padding = (int) (ancho100 * 0.05);
		int altoButton = (int) (alto100 * 0.12);
		int marginTopButton = (int) (alto100 * 0.03);

		LinearLayout layoutFondo = new LinearLayout(context);
		LinearLayout layoutCheckboxes = new LinearLayout(context);
		View separator = new View(context);
		View separatorBetweenCheckboxes = new View(context);

		textViewTitle = new TextView(context);
		checkBoxMen = new CheckBox(context);
		checkBoxWomen = new CheckBox(context);
		rangeSeekBar = generateSeekBar(context, anchoSeekbar, altoSeekbar);
		textViewFilter = new TextView(context);

		LinearLayout.LayoutParams paramsSeparatorCheckboxes = new LinearLayout.LayoutParams(pxBetweenCheckboxes, 0);
		LinearLayout.LayoutParams paramsSeekBar = new LinearLayout.LayoutParams(anchoSeekbar, altoSeekbar);
		LinearLayout.LayoutParams lpLayoutFondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// A 2 px line as wide as the seek bar.
		LinearLayout.LayoutParams paramsSeparator1 = new LinearLayout.LayoutParams(anchoSeekbar, 2);
		LinearLayout.LayoutParams paramsButtonFilter = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, altoButton);
		paramsButtonFilter.topMargin = marginTopButton;

		separatorBetweenCheckboxes.setLayoutParams(paramsSeparatorCheckboxes);
		rangeSeekBar.setLayoutParams(paramsSeekBar);
		layoutFondo.setLayoutParams(lpLayoutFondo);
		separator.setLayoutParams(paramsSeparator1);
		textViewFilter.setLayoutParams(paramsButtonFilter);

		layoutCheckboxes.setOrientation(LinearLayout.HORIZONTAL);
		layoutCheckboxes.setGravity(Gravity.CENTER);
		layoutCheckboxes.addView(checkBoxMen);
		layoutCheckboxes.addView(separatorBetweenCheckboxes);
		layoutCheckboxes.addView(checkBoxWomen);

		layoutFondo.addView(textViewTitle);
		layoutFondo.addView(separator);
		layoutFondo.addView(layoutCheckboxes);
		layoutFondo.addView(rangeSeekBar);
		layoutFondo.addView(textViewFilter);
		layoutFondo.setOrientation(LinearLayout.VERTICAL);
		layoutFondo.setPadding(padding, padding, padding, padding);
		layoutFondo.setBackgroundColor(Color.WHITE);
		layoutFondo.setGravity(Gravity.CENTER_HORIZONTAL);

		// The button is the only view that routes clicks to onClick.
		textViewFilter.setOnClickListener(this);
		textViewFilter.setGravity(Gravity.CENTER);

		return layoutFondo;
	}

	private FiltersRangeSeekBar<Integer> generateSeekBar(Context context, int anchoSeekbar, int altoSeekbar) {
		// The bitmaps must already be set by getInstance or onCreate, because they become the
		// thumb images here.
		FiltersRangeSeekBar<Integer> rangeSeekBar = new FiltersRangeSeekBar<Integer>(context, anchoSeekbar, altoSeekbar, 13, 13, bitmap1, bitmap2);
		return rangeSeekBar;
	}

	/**
	 * Set this before showing the dialog. Without it the button does nothing, and a recreated
	 * dialog closes itself in onCreate.
	 */
	public void setListener(OnFilterConfiguredListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// With no listener the click is ignored and the dialog stays open.
		if (listener != null) {
			int min = rangeSeekBar.getSelectedMinValue();
			int max = rangeSeekBar.getSelectedMaxValue();
			boolean men = checkBoxMen.isChecked();
			boolean women = checkBoxWomen.isChecked();
			// No gender selected means no gender filter
			if (!men && !women) {
				men = true;
				women = true;
			}
			// Example: with the bar at 20 to 30 and only the women box ticked, this delivers (20,
			// 30, false, true); with neither box ticked it delivers (20, 30, true, true).
			listener.onFilterConfigured(min, max, men, women);
			dismiss();
		}
	}

}
