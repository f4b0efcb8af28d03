/*
 * Builds the park-shows panel from coded Android views: a framed, scrollable column with one row
 * per show turn and a timetable box below the rows. CreateTemplateParkes must run first, because
 * it gives the two containers the ids that the other methods later look up with
 * Activity.findViewById. getViewParquesTurnos refills the turns container and resizes the
 * timetable box to fill any height left in the frame. loadInfoHorario refills that box with either
 * a closed notice or today's opening and closing hours. Each size is a static field computed once
 * from device dimensions.
 */
package smart.norbetia.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.lib.FuncionesThemeParkShows;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsDates;
import smart.norbetia.lib.UtilsSchedule;
import smart.norbetia.modulos.Clase_Theme_Park_Shows;
import smart.norbetia.modulos.Funciones_Utilidades;

/**
 * The static sizes below run when the class is first used, so MenuManager.getMe() must already
 * return a usable reference by then. They are not recomputed afterwards, even if the screen
 * dimensions change.
 */
public class View_Theme_Park_Show {

	/**
	 * The outer container takes the full device width and 90% of its height.
	 */
	static int alto_contenedor = (int) (Utils.getHeightDevice(MenuManager
			.getMe()) * 0.9);
	static int ancho_contenedor = Utils.getWidthDevice(MenuManager.getMe());
	static int margen_marco = Utils
			.getTamanioMargenWidthParksPanel(MenuManager.getMe());

	/**
	 * The frame is inset by margen_marco on every side, so twice the margin is subtracted from
	 * each dimension.
	 */
	static int ancho_background_marco = ancho_contenedor - (margen_marco * 2);
	static int alto_background_marco = alto_contenedor - (margen_marco * 2);

	/**
	 * The inner margin is doubled and then applied on both sides of each row, so a row's interior
	 * loses four times the helper's value.
	 */
	static int margen_interior =  2 * Utils.getMargenWidthParksPanelInside(MenuManager.getMe());

	/**
	 * Row height comes from the device width, not its height, so rows stay in proportion to the
	 * width.
	 */
	static int alto_fila = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.2);
	static int ancho_fila = ancho_background_marco;

	static int ancho_fila_interior = ancho_background_marco - (margen_interior * 2);

	/**
	 * The turn-name column gets 55% of the row interior; the hours and icon columns share the
	 * rest.
	 */
	static int ancho_fila_turno = (int) (ancho_fila_interior * 0.55);

	/**
	 * Besides feeding the width expression below, this value is passed as one of the margin
	 * arguments of the start-time text in each row.
	 */
	static int ancho_fila_hours_margen = 3;

	// (ancho_fila_hours_margen / 100) es division entera
	static int ancho_fila_hours = (int) ((ancho_fila_interior - (ancho_fila_turno + Utils
			.getWidthDevice(MenuManager.getMe()) * (ancho_fila_hours_margen / 100))) * 0.7);

	/**
	 * Each separation line is inset by 2% of the row width on both sides, leaving it 96% as wide
	 * as the row.
	 */
	static int margen_lateral_linea_separation = (int) (ancho_fila * 0.02);

	static int ancho_linea_separation = ancho_fila - (2 * margen_lateral_linea_separation);

	/**
	 * The icon column takes whatever is left, so the three columns always add up to the interior
	 * width. For example, with an interior of 1000: the turn column is 550, hours is
	 * (1000-550)*0.7 = 315 because the device-width term is zero, and the icon column is
	 * 1000-(550+315) = 135.
	 */
	static int ancho_fila_icon_favorite = ancho_fila_interior - (ancho_fila_hours + ancho_fila_turno);

	static int ancho_zone_horario = ancho_background_marco;
	/**
	 * The timetable zone is half as tall as the frame is wide; the four shares below (15%, 30%,
	 * 15%, 40%) add up to its whole height.
	 */
	static int alto_zone_horario = ancho_background_marco/2;

	static int alto_zone_horario_titulo = (int) (alto_zone_horario * 0.15);

	static int alto_zone_horario_date = (int) (alto_zone_horario * 0.3);

	static int alto_zone_open_closed_hours = (int) (alto_zone_horario * 0.15);

	static int alto_zone_hours = (int) (alto_zone_horario * 0.4);
	/**
	 * Combined height of the open/close label band and the hours band, 55% of the zone.
	 */
	static int alto_zone_hours_combi = alto_zone_open_closed_hours+alto_zone_hours;
	
	/**
	 * Open and close hours each take half the zone width, side by side.
	 */
	static int ancho_zone_hours_mitad = ancho_zone_horario/2;

	/**
	 * One-unit top margins passed to the timetable texts to space them out slightly.
	 */
	static int margen_superior_layout_hours = 1;
	static int margen_superior_layout_date = 1;
	static int margen_superior_layout_label_hours = 1;
	static int margen_superior_layout_hurs = 1;

	// CREAR TEMPLATE COMPLETO PARQUES
	public static void CreateTemplateParkes(Context context,
			int id_container_turnos, int id_container_calendar,
			LinearLayout LayoutFondo) {

		// FONDO CONTENEDOR GENERAL CON COLOR FONDO
		LinearLayout view_content = (LinearLayout) Utils_componets_View
				.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho_contenedor, alto_contenedor,
						Gravity.CENTER);
		// Nesting order is LayoutFondo, then the full container, then the inset frame, then the
		// scroll view, then the vertical info column. The turns container and the timetable box
		// are siblings inside that column, so the timetable always follows the rows.
		LayoutFondo.addView(view_content);

		// PARA IMAGE
		LinearLayout view_fondo_marco = (LinearLayout) Utils_componets_View
				.getView_Key_MargenFull(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho_background_marco,
						alto_background_marco,
						"DETAIL_PANEL_BACKGROUND_CALENDAR_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY_SIN_ADJUST,
						margen_marco, margen_marco, margen_marco, margen_marco,
						13);
		// The frame is requested with a keyed background image, and a gray color is set on it
		// right after.
		view_content.addView(view_fondo_marco);
		view_fondo_marco.setBackgroundColor(Color.GRAY);

		// SCROOL PARA EL INTERIOR
		ScrollView view_scroll_content = (ScrollView) Utils_componets_View
				.getView_Margen(Utils_componets_View.VIEW_SCROLLVIEW, context, ancho_background_marco,
						alto_background_marco - margen_marco, 0, 0, 0,
						margen_marco);
		// The scroll view is margen_marco shorter than the frame and gets a margin of the same
		// size, so its content can scroll when rows plus the timetable exceed that height.
		view_fondo_marco.addView(view_scroll_content);

		// CONTENEDOR DE INFO PARA SCROLL
		LinearLayout view_content_info = (LinearLayout) Utils_componets_View
				.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho_background_marco, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The info column wraps its content, so its height is the sum of the rows and the
		// timetable box, and that is what the scroll view measures.
		view_scroll_content.addView(view_content_info);

		// CONTENEDOR TURNOS PARQUE
		LinearLayout view_content_turnos = (LinearLayout) Utils_componets_View
				.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho_background_marco, ViewGroup.LayoutParams.WRAP_CONTENT);
		// This id is the only link later methods have to the turns container; reusing an id
		// already present in the Activity could make findViewById return a different view.
		view_content_turnos.setId(id_container_turnos);
		view_content_info.addView(view_content_turnos);

		// CONTENEDOR HORARIO PARQUE
		RelativeLayout view_content_horus = (RelativeLayout) Utils_componets_View
				.getView(Utils_componets_View.VIEW_RELATIVELAYOUT, context, ancho_zone_horario, ViewGroup.LayoutParams.MATCH_PARENT);
		// Created with MATCH_PARENT height, which getViewParquesTurnos later replaces with an
		// explicit height.
		view_content_horus.setId(id_container_calendar);
		view_content_info.addView(view_content_horus);

	}

	/**
	 * Only writes a debug log; the turns container and timetable box are left exactly as they
	 * were.
	 */
	public static void getViewParquesTurnosNO_RESULT(Context context,
			int id_container_turnos) {
		Logger.debugSR1_Full("TURN_CALENDAR",
				"*********getViewParquesCalendarEstablismentNO_RESULT******",
				"");

	}

	/**
	 * Clears the turns container and rebuilds one row per list entry, in list order, then sizes
	 * the timetable box. It needs the template from CreateTemplateParkes already attached to the
	 * Activity that context refers to.
	 */
	public static void getViewParquesTurnos(Context context,
			ArrayList<Clase_Theme_Park_Shows> ArrayListClase_Theme_Park_Shows,
			int id_container_turnos, int id_container_calendar) {

		Logger.debugSR1_Full("TURN_CALENDAR",
				"*********getViewParquesCalendarEstablisment******", "");

		// Any exception here, for example a missing container or a context that is not an
		// Activity, is swallowed and the method just stops, leaving the layout as it was at that
		// point.
		try {

			// CONTENEDOR TURNOS DEL PARQUE
			LinearLayout view_content_info = (LinearLayout) ((Activity) context)
					.findViewById(id_container_turnos);
			// Clearing first means calling this again replaces the rows instead of appending
			// duplicates; the later addView calls trigger the relayout.
			view_content_info.removeAllViewsInLayout();

			// Counts only rows whose construction finished without an exception; the timetable
			// height below is based on this count.
			int contador_filas = 0;

			for (int i = 0; i < ArrayListClase_Theme_Park_Shows.size(); i++) {

				Logger.debugSR1_Full("TURN_CALENDAR",
						"ArrayListClase_Theme_Park_Shows.get(i).getStarts(): "
								+ ArrayListClase_Theme_Park_Shows.get(i)
										.getStarts(), "");

				// Each row has its own try, so one bad entry does not stop the rows after it.
				try {
					// CONTENEDOR DE UNA FILA
					LinearLayout view_content_fila = (LinearLayout) Utils_componets_View
							.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho_fila, alto_fila);
					// The outer row is exactly alto_fila tall and holds the content band plus a
					// 1-unit separation line.
					view_content_info.addView(view_content_fila);

					// CONTENEDOR DE UN UNA FILA CON MARGEN
					// RestarAltoFila para linea de separacion
					int alto_fila_sin_separation = alto_fila - 1;

					// Taking one unit off the content band makes band plus separation line add up
					// to alto_fila, which the height calculation after the loop relies on.
					LinearLayout view_content_fila_margen = (LinearLayout) Utils_componets_View
							.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, ancho_fila_interior,
									alto_fila_sin_separation, margen_interior,
									0, margen_interior, 0);
					view_content_fila.addView(view_content_fila_margen);

					// TITULO TURNO

					TextView view_text_turn = (TextView) Utils_componets_View
							.getView_Key_Margen_Font_Limit(
									Utils_componets_View.VIEW_TEXTVIEW,
									context,
									ArrayListClase_Theme_Park_Shows.get(i)
											.getTurnName(),
									ancho_fila_turno, alto_fila_sin_separation,
									null, -1, 0, 0, 0, 0,
									Gravity.CENTER_VERTICAL | Gravity.LEFT,
									"STD_SECTION_TURN_NUMBER_FONT",
									Gravity.CENTER_VERTICAL | Gravity.LEFT, 1, true);
					view_content_fila_margen.addView(view_text_turn);

					// HORARIO TURNO
					TextView view_text_hours = (TextView) Utils_componets_View
							.getView_Key_Margen_Font_Limit(
									Utils_componets_View.VIEW_TEXTVIEW,
									context,
									UtilsDates
											.getHourMinutes(ArrayListClase_Theme_Park_Shows
													.get(i).getStarts()),
									ancho_fila_hours, alto_fila_sin_separation,
									null, -1, 0, 0, ancho_fila_hours_margen,
									0, Gravity.CENTER_VERTICAL | Gravity.RIGHT,
									"STD_SECTION_TURN_HOUR_FONT",
									Gravity.CENTER_VERTICAL | Gravity.RIGHT, 1, true);
					// The start time shown is the entry's start value reformatted by
					// UtilsDates.getHourMinutes.
					view_content_fila_margen.addView(view_text_hours);

					// ICONO FAVORITO
					String item = ArrayListClase_Theme_Park_Shows.get(i)
							.getModule()
							+ "_"
							+ ArrayListClase_Theme_Park_Shows.get(i)
									.getCategory()

							+ "_"
							+ ArrayListClase_Theme_Park_Shows.get(i)
									.getId_item();

					// item combines module, category and item id with underscores; together with
					// id_turno it identifies this turn in the favourite store.
					Logger.debugSR1_Full("TURN_CALENDAR",
							"view item item item: " + item, "");

					// Default icon for a turn not yet saved; it is swapped for the unbookmark icon
					// when the turn is already a favourite.
					String key_icon = "ICON_BOOKMARK_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE";

					// id_turno is built from the entry's date followed by its start, passed
					// through getStringtoOnltyInteger, so two turns of the same show on different
					// dates or times get different keys.
					String id_turno = String.valueOf(FuncionesThemeParkShows
							.getStringtoOnltyInteger(ArrayListClase_Theme_Park_Shows
									.get(i).getDate()
									+ ArrayListClase_Theme_Park_Shows.get(i)
											.getStarts()));

					Logger.debugSR1_Full(
							"WTDN_SHOW",
							"id_turno: " + id_turno + " ANTERIOR: "
									+ ArrayListClase_Theme_Park_Shows.get(i)
											.getDate()
									+ ArrayListClase_Theme_Park_Shows.get(i)
											.getStarts(), "");

					if (FuncionesThemeParkShows.isFavoriteItem(item, id_turno,
							context)) {
						key_icon = "ICON_UNBOOKMARK_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE";
					}

					// The click listener is attached to this wrapper, not to the image, so the
					// image inside can be replaced without registering the listener again.
					LinearLayout view_content_fila_icon = (LinearLayout) Utils_componets_View
							.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho_fila_icon_favorite,
									alto_fila_sin_separation);
					view_content_fila_margen.addView(view_content_fila_icon);

					CacheImageView view_icon_favorito = (CacheImageView) Utils_componets_View
							.getView_Key_MargenFull(Utils_componets_View.VIEW_CACHEIMAGEVIEW, context,
									ancho_fila_icon_favorite,
									alto_fila_sin_separation, key_icon, Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_FIT_CENTER, 0,
									0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT);
					view_icon_favorito.setAdjustViewBounds(true);
					view_content_fila_icon.addView(view_icon_favorito);
					// pos copies the loop index so the listener can read the same entry later; the
					// list itself is read again at click time.
					final int pos = i;

					// On each tap the favourite state is checked again instead of relying on the
					// icon shown, so repeated taps alternate between adding and removing.
					view_content_fila_icon
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View view) {

									try {

										// Removing: the entry is deleted, a message with the turn
										// name is shown, and the icon reverts to bookmark.
										if (FuncionesThemeParkShows
												.isFavoriteItem(item,
														id_turno, context)) {
											// A failed delete is ignored, so the icon still
											// switches back to bookmark even if the stored
											// favourite remains.
											try {
												FuncionesThemeParkShows
														.DeleteItemFavorite_Turn_And_Delete(
																item,
																id_turno,
																context);

											} catch (Exception e) {
											}
											// The old image is removed before the new one is
											// added, so the wrapper never holds more than the
											// single icon.
											view_content_fila_icon
													.removeAllViews();
											FuncionesThemeParkShows
													.LoadPopudGeneric(
															context,
															"",
															Funciones_Utilidades
																	.Obtener_String_Key(
																			context,
																			"DELETE_TO_SCHEDULE_WITH_TURNS")
																	+ " "
																	+ ArrayListClase_Theme_Park_Shows
																			.get(pos)
																			.getTurnName());

											CacheImageView view_icon_favorito = (CacheImageView) Utils_componets_View
													.getView_Key_MargenFull(
															Utils_componets_View.VIEW_CACHEIMAGEVIEW,
															context,
															ancho_fila_icon_favorite,
															alto_fila_sin_separation,
															"ICON_BOOKMARK_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
															Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_FIT_CENTER, 0, 0, 0, 0,
															Gravity.CENTER_VERTICAL | Gravity.LEFT);
											view_icon_favorito
													.setAdjustViewBounds(true);
											view_content_fila_icon
													.addView(view_icon_favorito);

										} else {

											// Date and start joined with a space form the moment
											// checked before saving, for example a date, a space
											// and then a time.
											String date_alarm = ArrayListClase_Theme_Park_Shows
													.get(pos).getDate()
													+ " "
													+ ArrayListClase_Theme_Park_Shows
															.get(pos)
															.getStarts();

											// A turn is saved only when check_date_suprerior
											// accepts this moment; otherwise only an out-of-time
											// message is shown and the icon stays unchanged.
											if (UtilsDates
													.check_date_suprerior(date_alarm)) {

												// The whole show entry is passed here, not just
												// id_turno, so the stored favourite can hold its
												// details.
												FuncionesThemeParkShows
														.AddItemFavorite_Turn(
																item,
																ArrayListClase_Theme_Park_Shows
																		.get(pos),
																context);
												FuncionesThemeParkShows
														.LoadPopudGeneric(
																context,
																"",
																Funciones_Utilidades
																		.Obtener_String_Key(
																				context,
																				"ADDED_TO_SCHEDULE_WITH_TURNS"));

												view_content_fila_icon
														.removeAllViews();

												CacheImageView view_icon_favorito = (CacheImageView) Utils_componets_View
														.getView_Key_MargenFull(
																Utils_componets_View.VIEW_CACHEIMAGEVIEW,
																context,
																ancho_fila_icon_favorite,
																alto_fila_sin_separation,
																"ICON_UNBOOKMARK_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
																Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_FIT_CENTER, 0, 0, 0, 0,
																Gravity.CENTER_VERTICAL | Gravity.LEFT);
												view_icon_favorito
														.setAdjustViewBounds(true);
												view_content_fila_icon
														.addView(view_icon_favorito);

											} else {
												FuncionesThemeParkShows
														.LoadPopudGeneric(
																context,
																"",
																Funciones_Utilidades
																		.Obtener_String_Key(
																				context,
																				"ADDED_TURNS_OUT_OF_TIME"));
											}

										}
										// Runs after both the add and the remove path, and also
										// after an out-of-time tap, unless something earlier
										// throws; all exceptions in the handler are dropped.
										UtilsSchedule
												.refreshScheduleUpdates(context);
									} catch (Exception e) {
									}

								}
							});

					// LINEA DE SEPARACION TURNO Y TURNO
					LinearLayout view_layout_separation = (LinearLayout) Utils_componets_View
							.getView_Margen(Utils_componets_View.VIEW_LINEARLAYOUT, context,
									ancho_linea_separation, 1,
									margen_lateral_linea_separation, 0,
									margen_lateral_linea_separation, 0);
					view_content_fila.addView(view_layout_separation);

					// The separation line image fills the 1-unit strip between this row and the
					// next one.
					CacheImageView view_separation = (CacheImageView) Utils_componets_View
							.getView_Key_MargenFull(Utils_componets_View.VIEW_CACHEIMAGEVIEW, context, ancho_fila, 1,
									"STD_SECTION_TIMETABLE_SEPARATION_LINE_IMAGE",
									Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY, 0, 0, 0, 0, Gravity.CENTER);
					view_layout_separation.addView(view_separation);

					// Incremented only after the row's last step, so a row that throws anywhere
					// before this point is not counted.
					contador_filas++;

				} catch (Exception e) {
				}
			}

			// alto fila * numero de filas
			int tamanio_filas = alto_fila * contador_filas;

			// The timetable box keeps its base height unless the rows leave more free space than
			// that in the frame.
			int alto_tamanio_relative = alto_zone_horario;

			// PESO RESTANTE
			if (alto_background_marco - tamanio_filas > alto_zone_horario) {
				// Worked case: frame height 1500, alto_fila 200, three rows = 600, base zone 450.
				// Since 1500-600 = 900 > 450, the surplus is 1500-(450+600) = 450 and the box
				// becomes 900, reaching the frame bottom. With six rows (1200), only 300 remain,
				// so the box stays 450 and the content scrolls.
				int sobrante = alto_background_marco
						- (alto_zone_horario + tamanio_filas);

				alto_tamanio_relative = alto_tamanio_relative + sobrante;
			}

			// CONTENEDOR HORARIO PARQUE DESDE VIEW
			RelativeLayout view_content_horus_relative = (RelativeLayout) ((Activity) context)
					.findViewById(id_container_calendar);

			// LinearLayout.LayoutParams are used because the box's parent is the vertical info
			// column, which is a LinearLayout.
			LinearLayout.LayoutParams lp_Layout = new LinearLayout.LayoutParams(
					ancho_zone_horario, alto_tamanio_relative);
			view_content_horus_relative.setLayoutParams(lp_Layout);

		} catch (Exception e) {
		}

	}

	/**
	 * Unlike the turns method, this has no try/catch, so a missing container or a non-Activity
	 * context makes it throw to the caller. open_hours and close_hours are shown exactly as passed
	 * in, without reformatting.
	 */
	public static void loadInfoHorario(Context context,
			int id_container_calendar, String day, String open_hours,
			String close_hours, boolean closed) {

		// CONTENEDOR HORARIO PARQUE
		RelativeLayout view_content_horus_relative = (RelativeLayout) ((Activity) context)
				.findViewById(id_container_calendar);
		// Clearing lets repeated calls switch between the closed and open layouts without leftover
		// views.
		view_content_horus_relative.removeAllViewsInLayout();

		// CONTENEDOR MARGEN PARA INFORMACION DEL HORARIO
		LinearLayout view_content_horus = (LinearLayout) Utils_componets_View
				.getView(Utils_componets_View.VIEW_LINEARLAYOUT_PARAMRELATIVE, context, ancho_zone_horario, alto_zone_horario,
						RelativeLayout.ALIGN_PARENT_BOTTOM);
		// The content keeps the base zone height and is aligned to the bottom of the box, so when
		// getViewParquesTurnos has stretched the box, the empty space ends up above the timetable.
		view_content_horus_relative.addView(view_content_horus);

		// When closed is true, only a centered CLOSED text filling the whole zone is shown, and
		// the day and hours arguments are not used.
		if (closed) {
			Logger.debugSR1_Full("TURN_CALENDAR",
					"closed loadInfoHorario: " + closed, "");

			// TEXTO CERRADO
			TextView view_text_closed = (TextView) Utils_componets_View
					.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context,
							Funciones_Utilidades.Obtener_String_Key(context,
									"CLOSED"), ancho_zone_horario,
							alto_zone_horario, null, -1, 0,
							margen_superior_layout_hours, 0, 0,
							Gravity.CENTER, "STD_SECTION_TIMETABLE_CLOSED_FONT",
							Gravity.CENTER, 1, true);
			view_content_horus.addView(view_text_closed);

		} else {
			Logger.debugSR1_Full("TURN_CALENDAR",
					"open loadInfoHorario: " + closed, "");

			// TITULO HOY
			TextView view_text_titulo = (TextView) Utils_componets_View
					.getView_Key_Margen_Font_Limit(
							Utils_componets_View.VIEW_TEXTVIEW,
							context,
							Funciones_Utilidades.Obtener_String_Key(context,
									"TODAY"),
							ancho_zone_horario,
							ViewGroup.LayoutParams.WRAP_CONTENT, null, -1, 0,
							margen_superior_layout_hours, 0, 0,
							Gravity.CENTER,
							"STD_SECTION_TIMETABLE_TODAY_TITLE_FONT",
							Gravity.CENTER, 1, true);
			// Open layout, top to bottom: the TODAY title, the formatted date, then one horizontal
			// band with an opening-hours half and a closing-hours half.
			view_content_horus.addView(view_text_titulo);

			// TITULO FECHA
			TextView view_text_date = (TextView) Utils_componets_View
					.getView_Key_Margen_Font_Limit(
							Utils_componets_View.VIEW_TEXTVIEW,
							context,
							UtilsDates.getDAY_SHORTMES_YEAR(day, true), ancho_zone_horario,
							ViewGroup.LayoutParams.WRAP_CONTENT, null, -1, 0,
							margen_superior_layout_date, 0, 0,
							Gravity.CENTER,
							"STD_SECTION_TIMETABLE_TODAY_DAY_FONT",
							Gravity.CENTER, 1, true);
			view_content_horus.addView(view_text_date);

			// This horizontal band places the left half (open) and the right half (close) next to
			// each other; each half stacks a label over its value.
			LinearLayout view_text_horus_combi = (LinearLayout) Utils_componets_View
					.getView(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, ancho_zone_horario,
							ViewGroup.LayoutParams.WRAP_CONTENT);
			view_content_horus.addView(view_text_horus_combi);

			LinearLayout view_text_horus_combi_left = (LinearLayout) Utils_componets_View
					.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho_zone_hours_mitad,
							ViewGroup.LayoutParams.WRAP_CONTENT);
			view_text_horus_combi.addView(view_text_horus_combi_left);

			// ETIQUETA WE OPEN
			TextView view_text_open_label = (TextView) Utils_componets_View
					.getView_Key_Margen_Font_Limit(
							Utils_componets_View.VIEW_TEXTVIEW,
							context,
							Funciones_Utilidades.Obtener_String_Key(context,
									"WE_OPEN"),
							ancho_zone_hours_mitad, ViewGroup.LayoutParams.WRAP_CONTENT,
							null, -1, 0, margen_superior_layout_label_hours, 0,
							0, Gravity.CENTER,
							"STD_SECTION_TIMETABLE_OPEN_TITLE_FONT",
							Gravity.CENTER, 1, true);
			view_text_horus_combi_left.addView(view_text_open_label);

			// VALOR WE OPEN
			TextView view_text_open_value = (TextView) Utils_componets_View
					.getView_Key_Margen_Font_Limit(
							Utils_componets_View.VIEW_TEXTVIEW,
							context,
							open_hours,
							ancho_zone_hours_mitad, ViewGroup.LayoutParams.WRAP_CONTENT, null,
							-1, 0, margen_superior_layout_hurs, 0, 0,
							Gravity.CENTER,
							"STD_SECTION_TIMETABLE_OPEN_HOUR_FONT",
							Gravity.CENTER, 1, true);
			view_text_horus_combi_left.addView(view_text_open_value);

			// The right half has the same structure as the left one, with the close label over
			// close_hours.
			LinearLayout view_text_horus_combi_right = (LinearLayout) Utils_componets_View
					.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho_zone_hours_mitad,
							ViewGroup.LayoutParams.WRAP_CONTENT);
			view_text_horus_combi.addView(view_text_horus_combi_right);

			// ETIQUETA WE CLOSE
			TextView view_text_closed_label = (TextView) Utils_componets_View
					.getView_Key_Margen_Font_Limit(
							Utils_componets_View.VIEW_TEXTVIEW,
							context,
							Funciones_Utilidades.Obtener_String_Key(context,
									"WE_CLOSE"),
							ancho_zone_hours_mitad,
							ViewGroup.LayoutParams.WRAP_CONTENT, null, -1, 0,
							margen_superior_layout_label_hours, 0, 0,
							Gravity.CENTER,
							"STD_SECTION_TIMETABLE_CLOSE_TITLE_FONT",
							Gravity.CENTER, 1, true);
			view_text_horus_combi_right.addView(view_text_closed_label);

			// VALOR WE CLOSED
			TextView view_text_closed_value = (TextView) Utils_componets_View
					.getView_Key_Margen_Font_Limit(
							Utils_componets_View.VIEW_TEXTVIEW,
							context,
							close_hours, ancho_zone_hours_mitad, ViewGroup.LayoutParams.WRAP_CONTENT,
							null, -1, 0, margen_superior_layout_hurs, 0, 0,
							Gravity.CENTER,
							"STD_SECTION_TIMETABLE_CLOSE_HOUR_FONT",
							Gravity.CENTER, 1, true);
			view_text_horus_combi_right.addView(view_text_closed_value);
		}

	}

}
