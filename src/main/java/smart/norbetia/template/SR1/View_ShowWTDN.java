/*
 * Builds and fills a screen listing the shows of a chosen day. The screen has a header with a
 * title, a date subtitle and a calendar button, above a scrolling list of rows.
 * Load_Template_Show_WTDN must run first, because it creates the header views and fills the static
 * fields that Load_Info_Template_Show_WTDN and Obtener_Fila later read and change.
 * Load_Info_Template_Show_WTDN styles the header, then either builds one row per show on a
 * background thread and swaps them in on the UI thread, or shows a no-items message. Each row from
 * Obtener_Fila opens a detail view on tap and has a bookmark icon that adds or removes that
 * showing from the saved favourites.
 */
package smart.norbetia.template.SR1;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.socialsharing.twitter.extpack.winterwell.json.JSONObject;
import com.norbetia.calendar.CaldroidFragment;

import java.util.ArrayList;

import smart.norbetia.alertas.Loading_Layout_Inside;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.FuncionesGenericModule;
import smart.norbetia.lib.FuncionesShowWTDN;
import smart.norbetia.lib.FuncionesThemeParkShows;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsDates;
import smart.norbetia.lib.UtilsImagen;
import smart.norbetia.lib.UtilsSchedule;
import smart.norbetia.lib.UtilsTextView;
import smart.norbetia.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.norbetia.modulos.Clase_List_WTDN_Show;
import smart.norbetia.modulos.Clase_Shows_WTDN;
import smart.norbetia.modulos.Clase_Theme_Park_Shows;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.templates.TemplateType;

/**
 * Every member is static, so only one such screen's views are tracked at a time, and a second
 * Load_Template_Show_WTDN call replaces the references that the fill and row code use.
 */
public class View_ShowWTDN {
	/**
	 * Header container, created by Load_Template_Show_WTDN and later given the decoration
	 * background image in Load_Info_Template_Show_WTDN.
	 */
	static RelativeLayout Relative_Superior;
	/**
	 * Body container whose children are swapped: first the loading view, then either the built
	 * rows or the no-items message.
	 */
	static RelativeLayout Relative_Inferior;

	/**
	 * Title and date subtitle. Obtener_Fila reads the title's text as a fallback navigation
	 * parameter, so the title should be filled before rows are built.
	 */
	static TextView TextView_Titulo_Modulo;
	static TextView TextView_Subtitulo_Modulo;

	static RadioGroup Radio_Group;
	static ListView lista_item_show_WTDN;
	static Clase_List_WTDN_Show clase_List_WTDN_Show;
	/**
	 * Background thread that builds the rows; each call to Load_Info_Template_Show_WTDN with a
	 * non-empty list replaces it.
	 */
	public static Thread PintaFilasThread_;
	/**
	 * Calendar button in the header; it stays disabled from creation until
	 * Load_Info_Template_Show_WTDN enables it.
	 */
	public static CacheImageView imageView_calendar;
	/**
	 * Calendar image width, computed in Load_Template_Show_WTDN and reused each time the normal or
	 * pressed image is loaded.
	 */
	static int tam_imagen_calendar;

	/**
	 * Creates the empty screen skeleton and returns its root; Layout_Fondo is the caller's content
	 * container and ends up inside a ScrollView. Sizes are fractions of the device size. With a
	 * width of 1000 px, the header is 800 px wide, the text column 600, the calendar column 200
	 * and the calendar image 140. With a height of 2000 px, the header is 300 px tall and the
	 * calendar image 150.
	 */
	public static View Load_Template_Show_WTDN(ViewGroup container,LinearLayout Layout_Fondo) {
		Context context = container.getContext();
		LinearLayout Layout_root = new LinearLayout(context);
		Layout_root.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);

		// control para que no pase los eventos a las vistas de debajo.
		Layout_root.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		// control para que no pase los eventos a las vistas de debajo.
		Layout_root.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		// ///////////////////////SUPERIOR/////////////////////////////////////
		Relative_Superior = new RelativeLayout(context);
		Layout_root.addView(Relative_Superior);

		// /////////////////////////INFERIOR///////////////////////
		ScrollView ScrollView_General = new ScrollView(context);
		FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		ScrollView_General.setLayoutParams(lp_ScrollView_General);
		ScrollView_General.setVerticalScrollBarEnabled(false);

		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		// The minimum height keeps the content at least 70% of the screen tall, even when the list
		// is short or empty.
		Layout_Fondo.setMinimumHeight((int) (Utils.getHeightDevice(context) * 0.7));

		int ancho_superior = (int) (Utils.getWidthDevice(context) * 0.8);
		int max_ancho_text = (int) (Utils.getWidthDevice(context) * 0.6);

		// The calendar column takes the width left over by the text column, 0.2 of the device
		// width, and the image takes 70% of that.
		int tam_ancho_content_calendar = ancho_superior - max_ancho_text;
		tam_imagen_calendar = (int) (tam_ancho_content_calendar * 0.7);

		int margen = Utils.getTamanioMargenTemplate(context);

		LinearLayout.LayoutParams lp_Relative_Superior = new LinearLayout.LayoutParams(
				ancho_superior, (int) (Utils.getHeightDevice(context) * 0.15));
		lp_Relative_Superior.setMargins(0, margen, 0, 0);

		Relative_Superior.setLayoutParams(lp_Relative_Superior);

		// /////////////////// Superior horizontal///////////////777

		LinearLayout Linear_Superior_horizontal = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Linear_Superior_horizontal = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		Linear_Superior_horizontal.setOrientation(LinearLayout.HORIZONTAL);
		Linear_Superior_horizontal.setLayoutParams(lp_Linear_Superior_horizontal);
		Relative_Superior.addView(Linear_Superior_horizontal);
	
				LinearLayout Linear_Superior_izq = new LinearLayout(context);
				LinearLayout.LayoutParams lp_Linear_Superior_izq = new LinearLayout.LayoutParams(
						max_ancho_text,
						LinearLayout.LayoutParams.MATCH_PARENT);
				Linear_Superior_izq.setOrientation(LinearLayout.VERTICAL);
				Linear_Superior_izq.setGravity(Gravity.CENTER_VERTICAL);
				Linear_Superior_izq.setLayoutParams(lp_Linear_Superior_izq);
				Linear_Superior_horizontal.addView(Linear_Superior_izq);
					
						TextView_Titulo_Modulo = new TextView(context);
						RelativeLayout.LayoutParams lp_TextView_Titulo_Modulo = new RelativeLayout.LayoutParams(
								max_ancho_text,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						TextView_Titulo_Modulo.setLayoutParams(lp_TextView_Titulo_Modulo);
						Linear_Superior_izq.addView(TextView_Titulo_Modulo);
			
							TextView_Subtitulo_Modulo = new TextView(context);
							RelativeLayout.LayoutParams lp_TextView_Subtitulo_Modulo = new RelativeLayout.LayoutParams(
									max_ancho_text,
									LinearLayout.LayoutParams.WRAP_CONTENT);
							TextView_Subtitulo_Modulo
									.setLayoutParams(lp_TextView_Subtitulo_Modulo);
							Linear_Superior_izq.addView(TextView_Subtitulo_Modulo);
	
		LinearLayout Linear_Superior_rg = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Linear_Superior_rg = new LinearLayout.LayoutParams(
				tam_ancho_content_calendar,
				LinearLayout.LayoutParams.MATCH_PARENT);
		Linear_Superior_rg.setOrientation(LinearLayout.VERTICAL);
		// Centers the calendar image both ways inside its column.
		Linear_Superior_rg.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
		Linear_Superior_rg.setLayoutParams(lp_Linear_Superior_rg);
		Linear_Superior_horizontal.addView(Linear_Superior_rg);
		
				imageView_calendar = new CacheImageView(context);
				LinearLayout.LayoutParams lp_imageView_calendar = new LinearLayout.LayoutParams(
						tam_imagen_calendar,(int) (Utils.getHeightDevice(context) * 0.15)/2);
				imageView_calendar.setLayoutParams(lp_imageView_calendar);
				// Disabled so the calendar cannot be opened before the day's data has been loaded.
				imageView_calendar.setEnabled(false);
				
				Linear_Superior_rg.addView(imageView_calendar);

		Relative_Inferior = new RelativeLayout(context);
		RelativeLayout.LayoutParams lp_Relative_Inferior = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		Relative_Inferior.setLayoutParams(lp_Relative_Inferior);

		LinearLayout linearLayout_No_info = new LinearLayout(context);
		LinearLayout.LayoutParams lp_linearLayout_No_info = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		linearLayout_No_info.setLayoutParams(lp_linearLayout_No_info);
		linearLayout_No_info
				.setOrientation(android.widget.LinearLayout.VERTICAL);
		// Hidden placeholder; the removeAllViews calls in Load_Info_Template_Show_WTDN drop it
		// before real content is shown.
		linearLayout_No_info.setVisibility(View.INVISIBLE);
		Relative_Inferior.addView(linearLayout_No_info);

		ImageView imageView_no_info = new ImageView(context);
		LinearLayout.LayoutParams lp_imageView_no_info = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		imageView_no_info.setLayoutParams(lp_imageView_no_info);
		linearLayout_No_info.addView(imageView_no_info);

		TextView textView_no_info = new TextView(context);
		android.widget.LinearLayout.LayoutParams lp_textView_no_info = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (Utils.getHeightDevice(context) * 0.15));
		textView_no_info.setLayoutParams(lp_textView_no_info);
		linearLayout_No_info.addView(textView_no_info);

		// Each addView has its own try, so an exception while attaching the header does not stop
		// the body from being attached.
		try {
			Layout_Fondo.addView(Relative_Superior);
		} catch (Exception e) {
		}
		try {
			Layout_Fondo.addView(Relative_Inferior);
		} catch (Exception e) {
		}

		// The ScrollView holds Layout_Fondo as its only child, so the header and the list scroll
		// together.
		ScrollView_General.addView(Layout_Fondo);
		Layout_root.addView(ScrollView_General);

		return Layout_root;
	}

	/**
	 * Fills the skeleton with one day's data: date becomes the subtitle, and the list decides
	 * between the row path and the no-items path. It relies on the static views from
	 * Load_Template_Show_WTDN. On the row path it also needs context to be an Activity, because
	 * the finished rows are posted back with runOnUiThread.
	 */
	public static void Load_Info_Template_Show_WTDN(final Context context,
			final ArrayList<Clase_Shows_WTDN> ArrayListClase_Shows_WTDN,
			int ID_Modulo, String Name_titulo,
			final LinearLayout Layout_Fondo,String date,String date_no_format) {

		TextView_Titulo_Modulo.setBackgroundColor(Color.TRANSPARENT);

		// Applies the detail-screen background image to the whole screen.
		Clase_Gestion_Menu_Lateral
				.pintaBackgroundFondoTodaLaPantalla("MAIN_BACKGROUND_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE");

		// Loads the normal calendar image at the size computed in Load_Template_Show_WTDN; the
		// touch listener below swaps it for the pressed image and back.
		Funciones_Utilidades.Obtener_Image_Template_Plus(context,
				imageView_calendar,8,"CALENDAR_SELECT_DAY_BUTTON_IMAGE",
				Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),
				tam_imagen_calendar, (int)(Utils.getHeightDevice(context)*0.15)/2, 0,0, 1);
		
		imageView_calendar.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// ACTION_CANCEL also restores the normal image, so an interrupted or slid-off
				// press does not leave the pressed image showing.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					
					Funciones_Utilidades.Obtener_Image_Template_Plus(context,
							imageView_calendar,8,"CALENDAR_SELECT_DAY_BUTTON_SELECTED_IMAGE",
							Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),
							tam_imagen_calendar, (int)(Utils.getHeightDevice(context)*0.15)/2, 0,0,1);
					
				} else if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL) {
					Funciones_Utilidades.Obtener_Image_Template_Plus(context,
									imageView_calendar,8,"CALENDAR_SELECT_DAY_BUTTON_IMAGE",
									Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),
									tam_imagen_calendar, (int)(Utils.getHeightDevice(context)*0.15)/2, 0,0,1);
				}
				// Returning false leaves the event unconsumed, so the click listener below still
				// fires.
				return false;
			}
		});
		
		imageView_calendar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the calendar as a dialog through the app's fragment manager, with
				// MenuManager.getMe() as its context.
				CaldroidFragment mDialogCalendar = new CaldroidFragment();
		
				/**set context desde calendario.***/
				mDialogCalendar.setContext(MenuManager.getMe());
			
				/** Call show method with dialog and tag name.**/
				mDialogCalendar.show(MenuManager.getMeFragmentManager(), "tag");
			}
		});
		
		// The header decoration image is requested at the full device width and 35% of the device
		// height.
		Funciones_Utilidades.Obtener_Image_Template(context,
				Relative_Superior,1,"MAIN_DECORATION_STD_SECTION_ITEM_LIST_SCREEN_IMAGE",
				Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),
				Utils.getWidthDevice(context),
				(int) (Utils.getHeightDevice(context) * 0.35),0,0);

		// Title and subtitle styling share one try, so an exception while styling the title also
		// leaves the subtitle unstyled.
		try {
			String texto_titulo = Funciones_Utilidades.Obtener_String_Key(
					context, "OUR_SHOWS");

			Funciones_Utilidades.Pon_Atributos_texto_Full(texto_titulo,
					context,
					"TITLE_OVER_MAIN_DECORATION_STD_SECTION_ITEM_LIST_SCREEN_FONT",
					TextView_Titulo_Modulo, 4, Gravity.CENTER_VERTICAL,
					Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);

			Funciones_Utilidades
					.Pon_Atributos_texto_Full(
							date,
							context,
							"SUBTITLE_OVER_MAIN_DECORATION_STD_SECTION_LIST_CATEGORY_SCREEN_FONT",
							TextView_Subtitulo_Modulo, 4, Gravity.CENTER_VERTICAL,
							Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
		} catch (Exception e) {
		}

		// A null list and an empty list both take the no-items branch.
		if (ArrayListClase_Shows_WTDN != null
				&& ArrayListClase_Shows_WTDN.size() > 0) {

			imageView_calendar.setEnabled(true);
			
			final LinearLayout linearLayout_Group = new LinearLayout(context);
			linearLayout_Group.setOrientation(LinearLayout.VERTICAL);
			RelativeLayout.LayoutParams lp_linearLayout_Group = new RelativeLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
			linearLayout_Group.setLayoutParams(lp_linearLayout_Group);

			// Margen superior de la parte superior.
			// Altura layout menu superior.
			// Margen inferior que deja el panel superor.
			int height = (int) (Utils.getHeightDevice(context) * 0.9)
					- ((int) (Utils.getHeightDevice(context) * 0.15) + Utils
							.getTamanioMargenTemplate(context));

			View Loading = Loading_Layout_Inside.Load_Simple(
					Utils.getWidthDevice(context), height);

			// The loading view replaces whatever the body held, including the hidden placeholder
			// from Load_Template_Show_WTDN.
			Relative_Inferior.removeAllViews();
			Relative_Inferior.addView(Loading);

			PintaFilasThread_ = new Thread() {
				public void run() {
					try {
						// Rows are built in list order. A row whose build throws is logged and
						// left out, and the remaining rows still appear.
						for (int i = 0; i < ArrayListClase_Shows_WTDN.size(); i++) {
							final int pos_final = i;
							
							try {
								linearLayout_Group.addView(Obtener_Fila(context,
										ArrayListClase_Shows_WTDN.get(pos_final),i));
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						((Activity) context).runOnUiThread(new Runnable() {
							public void run() {
								Relative_Inferior.removeAllViews();
								Relative_Inferior.addView(linearLayout_Group);
								imageView_calendar.setEnabled(true);
								
							}
						});

					} catch (Exception e) {
					}
				}
			};
			// The thread starts right away, and this method returns while the loading view is
			// still shown.
			PintaFilasThread_.start();

		}

		else {

			// The calendar is enabled here too, so another day can be picked when the current one
			// has no shows.
			imageView_calendar.setEnabled(true);
			Relative_Inferior.removeAllViews();

			LinearLayout linearLayout_No_Info = new LinearLayout(context);
			linearLayout_No_Info.setOrientation(LinearLayout.VERTICAL);
			linearLayout_No_Info.setGravity(Gravity.CENTER);
			
			RelativeLayout.LayoutParams lp_linearLayout_No_Info = new RelativeLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					(int) (Utils.getHeightDevice(context) * 0.7));
			linearLayout_No_Info.setLayoutParams(lp_linearLayout_No_Info);
			
			Relative_Inferior.addView(linearLayout_No_Info);

			TextView TextView_No_Info = new TextView(MenuManager.getMe());
			LinearLayout.LayoutParams lp_TextView_No_Info = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					(int) (Utils.getHeightDevice(context) * 0.7));
			
			// The top margin is 5% of the screen height and the side margins are 5% of its width:
			// on a 1000 x 2000 px screen, that is 100 px on top and 50 px on each side.
			int margen_superior = (int)(Utils.getHeightDevice(MenuManager.getMe())*0.05);
			TextView_No_Info.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);

			int margen_lateral = (int) (Utils
					.getWidthDevice(MenuManager.getMe()) * 0.05);

			lp_TextView_No_Info.setMargins(margen_lateral, margen_superior,
					margen_lateral, 0);
			
			TextView_No_Info.setLayoutParams(lp_TextView_No_Info);

			Funciones_Utilidades
					.Pon_Atributos_texto_Full(
							Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO_ITEMS_WTDN_SHOWS"),
							MenuManager.getMe(),"NO_ITEMS_WTDN_SHOWS_FONT",TextView_No_Info,
							4, Gravity.CENTER,0,0, 0, 0);
			
			linearLayout_No_Info.addView(TextView_No_Info);
		}
	
	}

	// *********************************OBTENER_FILA**************************************************/

	public static View Obtener_Fila(final Context context,
			final Clase_Shows_WTDN clase_Shows_WTDN,final int pos) {

		// Builds one row for a show: an image panel, the title, the start time and a bookmark
		// icon, all inside Layout_fila_margen, which is wrapped by the returned Layout_fila.
		// titulo_prametro is the module's display name, or the header title text as a fallback,
		// and is passed to the screen opened on tap.
		String titulo_prametro = "";
		TemplateType.getTamanioFilasListados(context);
		boolean is_parques = true;
		int altura_fila_aux = TemplateType
				.getTamanioFilasListadosParques(context);

		boolean has_cuadro_imagen = true;

		// Any exception while reading the name is logged, and titulo_prametro keeps its empty
		// starting value.
		try {
			titulo_prametro = clase_Shows_WTDN.getModulo_generico().getName_Mostrar();
		} catch (Exception e1) {
			try {
				e1.printStackTrace();
			} catch (Exception e) {
			}
		}

		try {

			// When the name does not pass Utils.checkStr, the header title text is used instead.
			if (!Utils.checkStr(titulo_prametro)) {
				titulo_prametro = TextView_Titulo_Modulo.getText()
						.toString();
			}
		} catch (Exception e) {
		}

		int altura_fila = altura_fila_aux;
		// The image panel is 80% of the row height. A 200 px row gives a 160 px tall panel; with a
		// 20 px panel margin, the image inside is 180 x 140 px.
		int alto_imagen = (int) (altura_fila * 0.8);

		int margen_panel_image = Utils.getMargenPanelParkImagen(context);
		int ancho_fila = LinearLayout.LayoutParams.WRAP_CONTENT;

		int margen_texto_right = Utils.getTamanioMargenTemplatePorcent(context) * 2;

		LinearLayout Layout_fila = new LinearLayout(context);

		LinearLayout.LayoutParams lp_Layout_fila = new LinearLayout.LayoutParams(
				ancho_fila, LinearLayout.LayoutParams.WRAP_CONTENT);
		Layout_fila.setOrientation(LinearLayout.HORIZONTAL);
		Layout_fila.setLayoutParams(lp_Layout_fila);

		LinearLayout Layout_fila_margen = new LinearLayout(context);

		LinearLayout.LayoutParams lp_Layout_fila_margen = new LinearLayout.LayoutParams(
				ancho_fila, altura_fila);

		Layout_fila_margen.setGravity(Gravity.CENTER_VERTICAL);
		Layout_fila_margen.setOrientation(LinearLayout.HORIZONTAL);

		// The first row gets an extra top gap of 20% of the row height, and every row gets a
		// bottom gap of 10%. With 200 px rows, that is 40 px above the first row and 20 px below
		// each one.
		if (pos == 0) {
			lp_Layout_fila_margen.setMargins(0, (int) (altura_fila * 0.2), 0,
					(int) (altura_fila * 0.1));
		} else {
			lp_Layout_fila_margen.setMargins(0, 0, 0,
					(int) (altura_fila * 0.1));
		}

		Layout_fila_margen.setLayoutParams(lp_Layout_fila_margen);
		Layout_fila.addView(Layout_fila_margen);

		int ancho_imagen_sobre_panel = altura_fila - (margen_panel_image);
		int alto_imagen_sobre_panel = alto_imagen - (margen_panel_image);

		CacheImageView imageView_item = new CacheImageView(context);

		LinearLayout.LayoutParams lp_imageView_item = new LinearLayout.LayoutParams(
				ancho_imagen_sobre_panel, alto_imagen_sobre_panel);

		imageView_item.setLayoutParams(lp_imageView_item);

		RelativeLayout rel_imageView_item;
		if (clase_Shows_WTDN != null) {

			if (has_cuadro_imagen == true) {
				// Spacer before the image panel, three template margin units wide.
				int margen_izq_imagen = Utils.getTamanioMargenTemplatePorcent(context) * 3;
				LinearLayout rel_imageView_item_margen_dentro = new LinearLayout(
						context);
				LinearLayout.LayoutParams lp_rel_imageView_item_margen_dentro = new LinearLayout.LayoutParams(
						margen_izq_imagen, alto_imagen);
				rel_imageView_item_margen_dentro
						.setLayoutParams(lp_rel_imageView_item_margen_dentro);

				Layout_fila_margen.addView(rel_imageView_item_margen_dentro);

				rel_imageView_item = new RelativeLayout(context);
				RelativeLayout.LayoutParams lp_rel_imageView_item = new RelativeLayout.LayoutParams(
						altura_fila, alto_imagen);
				lp_rel_imageView_item.addRule(RelativeLayout.CENTER_IN_PARENT);
				rel_imageView_item.setGravity(Gravity.CENTER);
				rel_imageView_item.setLayoutParams(lp_rel_imageView_item);

				// The panel's frame image is drawn at row height by 80% of it, and the show image
				// is centered on top of it.
				Funciones_Utilidades.Obtener_Image_Template(context,
						rel_imageView_item,1,"PANEL_BACKGROUND_IMAGE_LIST_ITEM_PARK_IMAGE",
						Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),
						altura_fila,
						alto_imagen,0,0);
				rel_imageView_item.addView(imageView_item);

				// Image
				if (clase_Shows_WTDN.getModulo_generico().getimages() != null
						&& clase_Shows_WTDN.getModulo_generico().getimages().size() > 0) {
					String is_image = String.valueOf(clase_Shows_WTDN.getModulo_generico().getimages().get(0));
					imageView_item.setImageById_Mode(context, is_image,
							Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_THUMB, context),
							ancho_imagen_sobre_panel, alto_imagen_sobre_panel,
							0, true, 3, 2, 1,
							1, 0, true);

					Layout_fila_margen.addView(rel_imageView_item);

				} else {

					UtilsImagen.EstablecerImagenDefault(1,
									imageView_item,
									context, 8,	2,	3,"");

					Layout_fila_margen.addView(rel_imageView_item);
						}
				
			} else {

				// Without the frame, the image is sized as a square of the full row height.
				if (clase_Shows_WTDN.getModulo_generico().getimages() != null
						&& clase_Shows_WTDN.getModulo_generico().getimages().size() > 0) {
					String is_image = String.valueOf(clase_Shows_WTDN.getModulo_generico().getimages().get(0));

					imageView_item.setImageById_Mode(context, is_image,
							Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_THUMB, context),
							altura_fila, altura_fila,
							0, true, 3, 2,
							1, 1,0, true);

					Layout_fila_margen.addView(imageView_item);
				} else {
					UtilsImagen.EstablecerImagenDefault(1,
									imageView_item, context, 8,	2,	3,String.valueOf(0));
					
					Layout_fila_margen.addView(imageView_item);

				}
			}

		}

		TextView textView_item = new TextView(context);
		LinearLayout.LayoutParams lp_textView_item = new LinearLayout.LayoutParams(
				ancho_fila, LinearLayout.LayoutParams.MATCH_PARENT);
		textView_item.setLayoutParams(lp_textView_item);

		// texto_fila is reused for setTextParques and as the row's tag.
		String texto_fila = clase_Shows_WTDN.getModulo_generico().gettitulo();

		Funciones_Utilidades
				.Pon_Atributos_texto_Full(
						clase_Shows_WTDN.getModulo_generico().gettitulo(),
						context,
						"TEXT_ITEM_STD_SECTION_ITEM_LIST_SCREEN_FONT",
						textView_item, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL,
						Utils.getTamanioMargenTemplatePorcent(context), 0,
						margen_texto_right, 0);
		
				// The row background spans 94% of the device width and 90% of the row height: 940
				// x 180 px on a 1000 px screen with 200 px rows.
				Funciones_Utilidades.Obtener_Image_Template(context,
					Layout_fila_margen,2,
					"BACKGROUND_ITEM_STD_SECTION_ITEM_LIST_SCREEN_IMAGE",
					Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),
					Utils.getWidthDevice(context)- (int) (Utils.getWidthDevice(context) * 0.06),
					(int) (altura_fila * 0.9),0,0);

		// setTextParques runs after the font styling. The release branch of the touch listener
		// calls it again after restoring the normal style, keeping the same order.
		if (is_parques == true) {
			UtilsTextView.setTextParques(textView_item, texto_fila, true,
					context, true);
		}

		// Copied into a final local so the click listener can capture it.
		final String titulo_prametro_final = titulo_prametro;

		Layout_fila_margen.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A press swaps in the selected background and font, and release or cancel
				// restores the normal ones. Returning false lets the click listener run as well.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {

					String texto_fila = clase_Shows_WTDN.getModulo_generico().gettitulo();

					Funciones_Utilidades.Obtener_Image_Template(context,
							Layout_fila_margen,2,
							"BACKGROUND_ITEM_SELECTED_STD_SECTION_ITEM_LIST_SCREEN_IMAGE",
					Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),
					Utils.getWidthDevice(context)- (int) (Utils.getWidthDevice(context) * 0.06),
					(int) (altura_fila * 0.9),0,0);
					
					Funciones_Utilidades.Pon_Atributos_texto_Full(
							clase_Shows_WTDN.getModulo_generico().gettitulo(),
							context,
							"TEXT_ITEM_SELECTED_STD_SECTION_ITEM_LIST_SCREEN_FONT",
							textView_item, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL,
							Utils.getTamanioMargenTemplatePorcent(context), 0,
							margen_texto_right, 0);
					
				} else if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL) {
					
					String texto_fila = clase_Shows_WTDN.getModulo_generico().gettitulo();

					Funciones_Utilidades.Obtener_Image_Template(context,
							Layout_fila_margen,2,
							"BACKGROUND_ITEM_STD_SECTION_ITEM_LIST_SCREEN_IMAGE",
							Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),
					Utils.getWidthDevice(context)- (int) (Utils.getWidthDevice(context) * 0.06),
					(int) (altura_fila * 0.9),0,0);
					
					Funciones_Utilidades.Pon_Atributos_texto_Full(
							clase_Shows_WTDN.getModulo_generico().gettitulo(),
							context,
							"TEXT_ITEM_STD_SECTION_ITEM_LIST_SCREEN_FONT",
							textView_item, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL,
							Utils.getTamanioMargenTemplatePorcent(context), 0,
							margen_texto_right, 0);

					if (is_parques == true) {
						
						UtilsTextView.setTextParques(textView_item,
									texto_fila, true, context, true);
					}

				}

				return false;
			}
		});

		// The row's title is stored as the view's tag.
		Layout_fila_margen.setTag(texto_fila);
		Layout_fila_margen.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

						
						// Items of module 7 go through FuncionesGenericModule.va_a_tours_anterior,
						// and all others open FuncionesShowWTDN.Load_generic_detail_view. Both
						// pass the row's module and item ids and titulo_prametro_final.
						if(clase_Shows_WTDN.getModulo_generico().getid_modulo() == 7){
						
						int item_id = clase_Shows_WTDN.getModulo_generico().getid_Item();
						int modulo = clase_Shows_WTDN.getModulo_generico().getid_modulo();
						FuncionesGenericModule.va_a_tours_anterior(modulo, item_id, titulo_prametro_final,
								false);
						}
						
						else{
							FuncionesShowWTDN.Load_generic_detail_view(
									clase_Shows_WTDN.getModulo_generico().getid_modulo(),
									clase_Shows_WTDN.getModulo_generico().getid_Item(),
									-1, 1, titulo_prametro_final, false);
						}
	
			}
		});

		TextView textView_time;
		
				textView_time = new TextView(context);
				LinearLayout.LayoutParams lp_textView_time = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.MATCH_PARENT);
				textView_time.setLayoutParams(lp_textView_time);
				// The time column is capped at 15% of the device width, and the same 15% is
				// reserved in tam_resta below.
				textView_time.setMaxWidth((int)(Utils.getWidthDevice(context)*0.15));
				// Shows the show's time as hours and minutes through UtilsDates.getHourMinutes,
				// styled with its own font key.
				Funciones_Utilidades
						.Pon_Atributos_texto_Full(
								UtilsDates.getHourMinutes(clase_Shows_WTDN.getTime()),
								context,
								"SELECT_A_DATE_WTDN_SHOWS_FONT",
								textView_time,
								4, Gravity.LEFT | Gravity.CENTER_VERTICAL,
								0,
								0,
								Utils.getTamanioMargenTemplatePorcent(context),
								0);
		
		final CacheImageView imageView_favorite = new CacheImageView(context);
		// The bookmark icon is a square 60% of the panel height, with a right margin of 30%: 96 px
		// and 48 px for a 160 px panel.
		LinearLayout.LayoutParams lp_imageView_calendar = new LinearLayout.LayoutParams(
				(int) (alto_imagen * 0.6),(int) (alto_imagen * 0.6));
				lp_imageView_calendar.setMargins(0, 0, (int) (alto_imagen * 0.3), 0);
		imageView_favorite.setLayoutParams(lp_imageView_calendar);
		
		// Favourite key made of the CMS module, category and item ids joined by underscores.
		// Together with id_turno, it identifies one showing of one item.
		String id_item=clase_Shows_WTDN.getModulo_generico().getcmsModule()+"_"+
				clase_Shows_WTDN.getModulo_generico().getid_Categoria()+"_"+
				clase_Shows_WTDN.getModulo_generico().getid_Item();
		
		// Identificador del turno: fecha y hora del pase reducidas a sus digitos.
		final String id_turno=String.valueOf(FuncionesThemeParkShows.getStringtoOnltyInteger(clase_Shows_WTDN.getDate_no_format() + 
				clase_Shows_WTDN.getTime()));
		
		String imagen_icon;
		
		// The icon shows the remove action when the showing is already a favourite and the add
		// action otherwise; the click listener swaps it after each change.
		if(FuncionesThemeParkShows.isFavoriteItem(id_item, id_turno, context)==true)
		imagen_icon="ICON_UNBOOKMARK_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE";
		else
		imagen_icon="ICON_BOOKMARK_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE";	
		
		Funciones_Utilidades.Obtener_Image_Template_Plus(context,
				imageView_favorite,8,imagen_icon,
				Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),
				(int)(alto_imagen * 0.6),
				(int)(alto_imagen * 0.6),0,0,1);
		
		// This listener does nothing and returns false, so the click still fires.
		imageView_favorite.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
					return false;
			}
		});

		
		imageView_favorite.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				try {
				
			// When the showing is already saved, it is removed and the add icon is shown;
			// exceptions from the removal are caught and the icon is still swapped.
			if(FuncionesThemeParkShows.isFavoriteItem(id_item, id_turno, context)==true){
				
				try {
				FuncionesThemeParkShows.DeleteItemFavorite_Turn_And_Delete(id_item, id_turno, context);
				} catch (Exception e) {
					
				}
				
				String imagen_icon="ICON_BOOKMARK_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE";
				Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),
						imageView_favorite,8,imagen_icon,
						Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),
						(int)(alto_imagen * 0.6),
						(int)(alto_imagen * 0.6),0,0,3);
				
			}else{
				// Reminder text made of the show title, the WILL_BEGIN_AT string and the start
				// time, ending with an exclamation mark.
				String text_description = clase_Shows_WTDN.getModulo_generico().gettitulo()+ ": "+
						Funciones_Utilidades.Obtener_String_Key(context, "WILL_BEGIN_AT")+" "+
						UtilsDates.getHourMinutes(clase_Shows_WTDN.getTime())+"!";
				
				// Only the time, the module, category and item ids, the unformatted date, the
				// hotel id and the reminder text come from the show; the other fields are zero,
				// empty or false.
				Clase_Theme_Park_Shows clase_Theme_Park_Shows =  new Clase_Theme_Park_Shows(
						0,
						0,
						clase_Shows_WTDN.getTime(),
						"",
						0,
						0.0d,
						0.0d,
						0.0d,
						0.0d,
						0,
						0,
						false,
						false,
						false,
						"",
						"",
						clase_Shows_WTDN.getModulo_generico().getid_modulo(),
						clase_Shows_WTDN.getModulo_generico().getid_Categoria(),
						clase_Shows_WTDN.getModulo_generico().getid_Item(),
						clase_Shows_WTDN.getDate_no_format(),
						clase_Shows_WTDN.getModulo_generico().getid_hotel(),
						text_description
						
						);
				
				// The date and start values, joined by a space, form the moment passed to
				// check_date_suprerior, and the favourite is added only when that check returns
				// true.
				String date_alarm=clase_Theme_Park_Shows.getDate()+" "+clase_Theme_Park_Shows.getStarts();
				
				if(UtilsDates.check_date_suprerior(date_alarm)== true){
				
				FuncionesThemeParkShows.AddItemFavorite_Turn(id_item, clase_Theme_Park_Shows, context);
				
				String imagen_icon="ICON_UNBOOKMARK_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE";
				Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),
						imageView_favorite,8,imagen_icon,
						Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),
						(int)(alto_imagen * 0.6),
						(int)(alto_imagen * 0.6),0,0,3);
				
					// A JSON object with the module, item and name is passed to getDiaglogView
					// together with the confirmation text.
					JSONObject json = new JSONObject();
						
						json.put("module",clase_Shows_WTDN.getModulo_generico().getid_modulo());
						json.put("item",clase_Shows_WTDN.getModulo_generico().getid_Item());
						json.put("name",clase_Shows_WTDN.getModulo_generico().getName_Mostrar());
						String text_dialog =  clase_Shows_WTDN.getModulo_generico().gettitulo()+ ": "+
								Funciones_Utilidades.Obtener_String_Key(context, "ADDED_TO_SCHEDULE_WITH_TURNS")+" "+
								UtilsDates.getHourMinutes(clase_Shows_WTDN.getTime())+"!";
						
					FuncionesShowWTDN.getDiaglogView(context,text_dialog,json.toString());

			}else{
				// When the check fails, nothing is saved and a popup shows the
				// ADDED_TURNS_OUT_OF_TIME string.
				String text_alert = Funciones_Utilidades.Obtener_String_Key(context, "ADDED_TURNS_OUT_OF_TIME");
				FuncionesThemeParkShows.LoadPopudGeneric(context,"", text_alert);
			}
		}
				
			// The schedule refresh runs after either branch, but it shares the try, so it is
			// skipped when anything above throws.
			UtilsSchedule.refreshScheduleUpdates(context);
		} catch (Exception e) {
			
		}
				
			}
		});
		
		// Width reserved for everything in the row except the title: the icon, its margin, the
		// time column, the image panel at row height, and the title's left and right margins. On a
		// 1000 px screen with 200 px rows and a 10 px margin unit: 96 + 48 + 150 + 200 + 10 + 20 =
		// 524, leaving 476 px for the title.
		int tam_resta = (int)(alto_imagen * 0.6)+(int)(alto_imagen * 0.3)+
				((int) (Utils.getWidthDevice(context) * 0.15)) +
				altura_fila +Utils.getTamanioMargenTemplatePorcent(context)
			+margen_texto_right;
		
		int tam_max_text =  Utils.getWidthDevice(context)-tam_resta;
		textView_item.setMaxWidth(tam_max_text);
		
		// Children are added in this order, so the row reads left to right: spacer and image
		// panel, title, time, then bookmark icon.
		Layout_fila_margen.addView(textView_item);
		Layout_fila_margen.addView(textView_time);
		Layout_fila_margen.addView(imageView_favorite);

		return Layout_fila;
	}
}
