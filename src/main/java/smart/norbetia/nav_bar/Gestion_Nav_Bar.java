/*
 * Builds and updates one top navigation bar whose views all live in static fields. BuildNavBar
 * takes the host RelativeLayout, sizes it from the device height, and adds the title, a logo
 * container and the left and right slots. Later methods change what each slot shows. Almost every
 * method posts its work to the UI thread through MenuManager.getMe().runOnUiThread, so calls from
 * any thread are applied in the order they were posted. Images are requested by template key
 * through Funciones_Utilidades.Obtener_Image_Template_Plus, and text is styled through
 * Pon_Atributos_texto_Full. BuildNavBar must run first: until then the view fields are null, and
 * most methods fail silently inside their catch blocks.
 */
package smart.norbetia.nav_bar;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.TreeMap;

import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.new_frontpage.NewFrontPage_Static_Establishment;
import smart.norbetia.template.Gestion_View_Lobby.Gestion_View_Lobby;
import smart.norbetia.templates.TemplateType;
import slide.menu.widget.MenuDrawerManager;

/**
 * Every member is static, so the process has exactly one bar, and a second BuildNavBar call
 * repoints all view fields at the children it creates in the new host.
 */
public class Gestion_Nav_Bar {

	/*
	 * Variable necesarias para el Layout Superior ( Navigation Bar )
	 */
	private static RelativeLayout.LayoutParams lp_Layout_TextoTitulo;
	/**
	 * Title text view, created only outside the template-5 branch of BuildNavBar. The text methods
	 * share its layout params through lp_Layout_TextoTitulo and replace that object on most calls.
	 */
	static TextView TextoTitulo = null;
	/**
	 * The host view handed to BuildNavBar, never created here. Its height is switched between
	 * Tamanio_Height_NavBar and 0 to show or hide the bar, and keyed bar images are loaded into
	 * it.
	 */
	static RelativeLayout Layout_Barra = null;
	/**
	 * Centred container that holds at most one logo image, because LoadLogoApp and loadLogoWithKey
	 * clear it before adding; the title methods hide it and the logo methods show it.
	 */
	static LinearLayout Layout_Fondo_Logo = null;
	private static int NumberidTitulo = Utils.getNumberId();
	private static int NumberidBotonLeft = Utils.getNumberId();
	/**
	 * Left slot. Each left loader clears its children first, so only the newest content remains.
	 * LoadImagenLogoLeft sets no click listener, so one attached by an earlier icon loader stays
	 * active.
	 */
	public static LinearLayout Button_Left = null;
	/**
	 * Right slot, refilled by the icon, text, spinner, two-image and lobby-button loaders. Each
	 * clears it first, and all but the spinner loader also reset its size and position.
	 */
	public static LinearLayout Button_Right = null;
	/**
	 * Badge slot filled by LoadImagenRightGlobo. It is added to the bar after Button_Right, and a
	 * RelativeLayout draws later children on top, so the badge appears over the right slot.
	 */
	public static RelativeLayout Globo_Right = null;
	/**
	 * Added to the bar in BuildNavBar and hidden by HideALLOnlyLeft; Load_LoadingRight places its
	 * spinner in Button_Right rather than here.
	 */
	public static RelativeLayout Loading_Right = null;
	/**
	 * Bar height in pixels. BuildNavBar sets it to 10% of the device height (192 on a 1920-pixel
	 * screen), or to 0 on view 20 with the new front page. It stays 0 before BuildNavBar, so
	 * showing the bar earlier gives it zero height.
	 */
	public static int Tamanio_Height_NavBar = 0;
	/**
	 * Progress animator started by Load_LoadingRight; HideLoadImagenRightNavBar reads it to stop
	 * the endlessly repeating animation before clearing the right slot.
	 */
	static ObjectAnimator animation_right = null;

	/**
	 * Runs on the calling thread without posting, so it must be called on the UI thread; any
	 * exception, such as a null Layout_Barra before BuildNavBar, is swallowed.
	 */
	public static void Mostrar_Ocultar_Barra_Superior(boolean mostrar) {
		try {
			if (mostrar) {
				// Restores the stored height rather than a fixed one, so the zero height chosen
				// for view 20 with the new front page still holds when the bar is "shown".
				LinearLayout.LayoutParams lp_menu_mostrado = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						Tamanio_Height_NavBar);
				Layout_Barra.setLayoutParams(lp_menu_mostrado);
				// With a side-menu template, bezel touch lets the drawer be dragged from the
				// screen edge only while the bar shows; the hide branch switches touch to none.
				if (TemplateType.esMenuLateral())
					Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer()
							.setTouchMode(MenuDrawerManager.TOUCH_MODE_BEZEL);
			} else {
				LinearLayout.LayoutParams lp_menu_oculto = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, 0);
				Layout_Barra.setLayoutParams(lp_menu_oculto);
				if (TemplateType.esMenuLateral())
					Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer()
							.setTouchMode(MenuDrawerManager.TOUCH_MODE_NONE);
			}

		} catch (Exception e) {
		}
	}

	/**
	 * Each view is hidden in its own try block so a null field does not stop the rest from being
	 * hidden. The title, logo and badge, for example, are never created by the template-5 branch
	 * of BuildNavBar. Button_Left keeps its visibility.
	 */
	public static void HideALLOnlyLeft() {
		try {
			Button_Right.setVisibility(View.INVISIBLE);
		} catch (Exception e) {
		}
		try {
			TextoTitulo.setVisibility(View.INVISIBLE);
		} catch (Exception e) {
		}
		try {
			Layout_Fondo_Logo.setVisibility(View.INVISIBLE);
		} catch (Exception e) {
		}
		try {
			Globo_Right.setVisibility(View.INVISIBLE);
		} catch (Exception e) {
		}
		try {
			Loading_Right.setVisibility(View.INVISIBLE);
		} catch (Exception e) {
		}
		// Requests the default bar image again; it is posted to the UI thread, while the
		// visibility changes above take effect at once on the caller's thread.
		UpdateBackgroundNavBar();
	}

	/**
	 * Only changes visibility: the slot's children, click listener and any spinner animation stay
	 * as they are, unlike HideLoadImagenRightNavBar, which cancels and clears.
	 */
	public static void HideRightButon() {
		try {
			Button_Right.setVisibility(View.INVISIBLE);
		} catch (Exception e) {
		}
	}

	/**
	 * Posts the whole build to the UI thread. Template 5 gets only the two button slots and a
	 * front-page image. Every other template gets the title, logo container, buttons, badge and
	 * loading slot, plus a one-time layout listener that loads the images.
	 */
	public static void BuildNavBar(final RelativeLayout view) {
		MenuManager.getMe().runOnUiThread(new Runnable() {
			public void run() {
				try {
					if (TemplateType.getTemplateEstablishment() == 5) {

						// 10% of the device height, e.g. 1920 * 0.1 = 192 pixels; the cast drops
						// any fraction.
						Tamanio_Height_NavBar = (int) (Utils
								.getHeightDevice(MenuManager.getMe()) * 0.1);
						Layout_Barra = view;
						Layout_Barra.setScrollContainer(false);
						Button_Left = new LinearLayout(MenuManager.getMe());
						Button_Right = new LinearLayout(MenuManager.getMe());
						// The buttons are added to the host with no layout rules here; the loader
						// methods set their size and position later.
						Layout_Barra.addView(Button_Left);
						Layout_Barra.addView(Button_Right);
						// Loads the front-page background image into the host at full width and
						// bar height; the title, logo and badge fields are not assigned in this
						// branch.
						Funciones_Utilidades
								.Obtener_Image_Template_Plus(
										MenuManager.getMe(),
										Layout_Barra,
										1,
										"LOBBY_FRONTPAGE_BACKGROUND_IMAGE",
										Utils.getTamanioImageDownload(
												CacheUtils.TAMANIO_IMAGE_ORIGINAL,
												MenuManager.getMe()),
										Utils.getWidthDevice(MenuManager
												.getMe()),
										Tamanio_Height_NavBar, 0,
										0,
										3);
					} else {
						// Logo width as a fraction of device width: 0.56 for template 7 and 0.6
						// otherwise, e.g. 1080 * 0.56 = 604 pixels.
						double factor_ancho_logo;
						switch (TemplateType.getTemplateEstablishment()) {
						case 4:
							factor_ancho_logo = 0.6;
							break;
						case 7:
							factor_ancho_logo = 0.56;
							break;
						default:
							factor_ancho_logo = 0.6;
							break;
						}
						// View 20 with a new-style front page collapses the bar to height 0; every
						// other case uses 10% of the device height.
						switch (ManagerInterno.getCurrentView()) {
						case 20:
							if (NewFrontPage_Static_Establishment
									.checkEstablishmentNewFrontPage()) {
								// Multiplying by 0 always yields 0, so the bar is laid out with no
								// height.
								Tamanio_Height_NavBar = 0 * Utils
										.getHeightDevice(MenuManager
												.getMe());
							} else {
								Tamanio_Height_NavBar = (int) (Utils
										.getHeightDevice(MenuManager.getMe()) * 0.1);
							}
							break;
						default:
							Tamanio_Height_NavBar = (int) (Utils
									.getHeightDevice(MenuManager.getMe()) * 0.1);
							break;
						}
						Layout_Barra = view;
						// The title first fills the whole bar; the text methods later narrow it
						// with side margins or a fixed width.
						TextoTitulo = new TextView(MenuManager.getMe());
						lp_Layout_TextoTitulo = new RelativeLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.MATCH_PARENT);
						TextoTitulo.setLayoutParams(lp_Layout_TextoTitulo);
						// Children are added in this order: title, logo container, buttons, badge,
						// loading slot. A RelativeLayout draws later children on top, so the
						// buttons and badge stay above the title and logo where they overlap.
						Layout_Barra.addView(TextoTitulo);
						Layout_Barra.setGravity(Gravity.CENTER);
						Layout_Barra.setScrollContainer(false);

						Layout_Fondo_Logo = new LinearLayout(
								MenuManager.getMe());
						// The logo box is the width factor times the device width and 8% of the
						// device height, centred in the bar; on 1080x1920 with template 7 it is
						// 604x153.
						RelativeLayout.LayoutParams lp_Layout_Fondo_Logo = new RelativeLayout.LayoutParams(
								(int) (Utils.getWidthDevice(MenuManager
										.getMe()) * factor_ancho_logo),
								(int) (Utils.getHeightDevice(MenuManager
										.getMe()) * 0.08));
						Layout_Fondo_Logo.setLayoutParams(lp_Layout_Fondo_Logo);
						// The rule is added after setLayoutParams, which still works because the
						// view keeps this same params object and reads its rules at layout time.
						lp_Layout_Fondo_Logo
								.addRule(RelativeLayout.CENTER_IN_PARENT);
						Layout_Barra.addView(Layout_Fondo_Logo);
						Button_Left = new LinearLayout(MenuManager.getMe());
						Button_Right = new LinearLayout(MenuManager.getMe());
						Globo_Right = new RelativeLayout(MenuManager.getMe());
						Loading_Right = new RelativeLayout(MenuManager.getMe());
						Layout_Barra.addView(Button_Left);
						Layout_Barra.addView(Button_Right);
						Layout_Barra.addView(Globo_Right);
						Layout_Barra.addView(Loading_Right);

						Logger.debugSR1_Full(
								"NAVIGATION_BAR_BACKGROUND_IMAGE",
								"CARGANDO BARRA SUPERIOR: ", "");
						// The background, title and left icon are loaded once the bar has been laid out
						final ViewTreeObserver observer = Layout_Barra
								.getViewTreeObserver();
						observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

							@SuppressLint("NewApi")
							@Override
							public void onGlobalLayout() {

								// The listener removes itself first, so the loads below run on the
								// first layout pass only. Jelly Bean renamed the removal method,
								// so older releases use removeGlobalOnLayoutListener.
								if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
									Layout_Barra.getViewTreeObserver()
											.removeGlobalOnLayoutListener(this);
								} else {
									Layout_Barra.getViewTreeObserver()
											.removeOnGlobalLayoutListener(this);
								}
								Logger.debugSR1_Full(
										"NAVIGATION_BAR_BACKGROUND_IMAGE",
										"GetIDForKey NAVIGATION_BAR_BACKGROUND_IMAGE: "
												+ Funciones_Utilidades
														.GetIDForKey("NAVIGATION_BAR_BACKGROUND_IMAGE"));
								// Loads the medium-size bar image into Layout_Barra at full width,
								// with the 10% height computed here directly.
								Funciones_Utilidades
										.Obtener_Image_Template(
												MenuManager.getMe(),
												Layout_Barra,
												1,
												"NAVIGATION_BAR_BACKGROUND_IMAGE",
												Utils.getTamanioImageDownload(
														CacheUtils.TAMANIO_IMAGE_MEDIANA,
														MenuManager.getMe()),
												Utils.getWidthDevice(MenuManager
														.getMe()),
												(int) (Utils
														.getHeightDevice(MenuManager
																.getMe()) * 0.1),
												0, 0);
								// View 20 shows a two-line heading from the TODAYS_HIGHLIGHTS
								// string instead of the logo; all other views show the logo. The
								// left icon is loaded in both cases.
								if (ManagerInterno.getCurrentView() == 20) {
									ChangeTextNavBar_Key2Lines(
											Funciones_Utilidades
													.Obtener_String_Key(
															MenuManager.getMe(),
															"TODAYS_HIGHLIGHTS"),
											"FRONTPAGE_WELCOME_TEXT_NAVBAR_FONT");

								} else {
									LoadLogoApp();
								}
								LoadImagenLeftNavBar();
							}
						});
					}
				} catch (Exception e) {
				}
			}
		});
	}

	/**
	 * Falls back to NAVIGATION_BAR_BACKGROUND_IMAGE when Utils.checkStr rejects key_aux; the key
	 * is resolved before posting, so the runnable captures a final value.
	 */
	public static void changeBackgroundNavBarKey(String key_aux) {
		final String key = (Utils.checkStr(key_aux)) ? key_aux
				: "NAVIGATION_BAR_BACKGROUND_IMAGE";
		MenuManager.getMe().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Uses the original-size download tier and the same trailing arguments as
				// UpdateBackgroundNavBar; no try surrounds the load.
				Funciones_Utilidades
						.Obtener_Image_Template_Plus(
								MenuManager.getMe(),
								Layout_Barra,
								1,
								key,
								Utils.getTamanioImageDownload(
										CacheUtils.TAMANIO_IMAGE_ORIGINAL,
										MenuManager.getMe()),
								Utils.getWidthDevice(MenuManager.getMe()),
								(int) (Utils.getHeightDevice(MenuManager
										.getMe()) * 0.1),
								0,
								0,
								3);
			}
		});
	}

	/**
	 * Reloads the default bar image with the same arguments that changeBackgroundNavBarKey uses
	 * for its fallback key.
	 */
	public static void UpdateBackgroundNavBar() {

		MenuManager.getMe().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Funciones_Utilidades
						.Obtener_Image_Template_Plus(
								MenuManager.getMe(),
								Layout_Barra,
								1,
								"NAVIGATION_BAR_BACKGROUND_IMAGE",
								Utils.getTamanioImageDownload(
										CacheUtils.TAMANIO_IMAGE_ORIGINAL,
										MenuManager.getMe()),
								Utils.getWidthDevice(MenuManager.getMe()),
								(int) (Utils.getHeightDevice(MenuManager
										.getMe()) * 0.1),
								0,
								0,
								3);
			}
		});

	}

	public static void LoadImagen() {
	}

	/**
	 * Switches the bar back to logo mode: it restores the stored height, blanks and hides the
	 * title, shows the logo container and replaces its content with a fresh logo image.
	 */
	public static void LoadLogoApp() {
		MenuManager.getMe().runOnUiThread(new Runnable() {
			public void run() {
				try {
					LinearLayout.LayoutParams lp_menu_mostrado = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							Tamanio_Height_NavBar);
					Layout_Barra.setLayoutParams(lp_menu_mostrado);

					TextoTitulo.setText("");
					TextoTitulo.setVisibility(View.INVISIBLE);
					Layout_Fondo_Logo.setVisibility(View.VISIBLE);
					Layout_Fondo_Logo.setGravity(Gravity.CENTER);

					try {
						// Clearing first keeps repeated calls from stacking several logos in the
						// container.
						Layout_Fondo_Logo.removeAllViews();
					} catch (Exception e) {
					}
					// Same width factor as BuildNavBar, so the image matches its container: 0.56
					// of the width for template 7 and 0.6 for all others.
					double factor_ancho_logo;
					switch (TemplateType.getTemplateEstablishment()) {
					case 4:
						factor_ancho_logo = 0.6;
						break;
					case 7:
						factor_ancho_logo = 0.56;
						break;
					default:
						factor_ancho_logo = 0.6;
						break;
					}
					CacheImageView Imagen_Logo = new CacheImageView(
							MenuManager.getMe());
					LinearLayout.LayoutParams lp_Imagen_Logo = new LinearLayout.LayoutParams(
							(int) (Utils.getWidthDevice(MenuManager.getMe()) * factor_ancho_logo),
							(int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.08));
					Imagen_Logo.setLayoutParams(lp_Imagen_Logo);

					Imagen_Logo.setAdjustViewBounds(true);
					// Tapping the logo opens view 20, but only when it is not already showing and
					// GetActiveModule reports that module active. The navigation entry, with an
					// empty parameter map, is stored in Almacen_Navegacion before
					// ManagerInterno.show is called.
					Imagen_Logo.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							int fragment = 20;
							if (ManagerInterno.getCurrentView() != fragment) {
								if (Funciones_Utilidades.GetActiveModule(
										fragment, MenuManager.getMe()) == true) {

									TreeMap<String, String> treeParameters = new TreeMap<String, String>();
									Navegacion navegacion = new Navegacion(
											fragment, 0, treeParameters);
									Almacen_Navegacion
											.Aniadir_Elemento(navegacion);
									ManagerInterno.show(fragment,
											MenuManager.getMeFragmentManager(),
											0, 0, fragment + "");
								}
							}
						}
					});
					// The image is requested at exactly the image view's size, so the downloaded
					// bitmap matches the logo box.
					Funciones_Utilidades
							.Obtener_Image_Template_Plus(
									MenuManager.getMe(),
									Imagen_Logo,
									8,
									"LOGO_CLIENT_NAVIGATION_BAR_IMAGE",
									Utils.getTamanioImageDownload(
											CacheUtils.TAMANIO_IMAGE_ORIGINAL,
											MenuManager.getMe()),
									(int) (Utils.getWidthDevice(MenuManager
											.getMe()) * factor_ancho_logo),
									(int) (Utils.getHeightDevice(MenuManager
											.getMe()) * 0.08),
									0,
									0,
									1);
					Layout_Fondo_Logo.addView(Imagen_Logo);
				} catch (Exception e) {

				}

			}
		});
	}

	/**
	 * Applies the stored height with WRAP_CONTENT width, whereas the other show paths use
	 * FILL_PARENT; the catch hides a failure while Layout_Barra is still null.
	 */
	public static void NavBarVisible() {
		MenuManager.getMe().runOnUiThread(new Runnable() {
			public void run() {
				try {
					LinearLayout.LayoutParams lp_Barra = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							Tamanio_Height_NavBar);
					Layout_Barra.setLayoutParams(lp_Barra);
				} catch (Exception e) {

				}

			}
		});
	}

	/**
	 * Collapses the bar to height 0 without touching the drawer touch mode, unlike
	 * Mostrar_Ocultar_Barra_Superior(false).
	 */
	public static void NavBarInVisible() {
		MenuManager.getMe().runOnUiThread(new Runnable() {
			public void run() {
				try {
					LinearLayout.LayoutParams lp_Barra = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT, 0);
					Layout_Barra.setLayoutParams(lp_Barra);
				} catch (Exception e) {

				}

			}
		});
	}

	/**
	 * Text mode: shows the bar at the stored height, hides the logo, and shows Titulo on one line,
	 * cut with an ellipsis at the end and styled with the TITLE_NAVIGATION_BAR_FONT key.
	 */
	public static void ChangeTextNavBar(final String Titulo) {
		MenuManager.getMe().runOnUiThread(new Runnable() {
			public void run() {
				try {
					LinearLayout.LayoutParams lp_menu_mostrado = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							Tamanio_Height_NavBar);
					Layout_Barra.setLayoutParams(lp_menu_mostrado);
					Layout_Fondo_Logo.setVisibility(View.INVISIBLE);

					TextoTitulo.setVisibility(View.VISIBLE);

					// setSingleLine undoes any two-line setup left by the 2Lines variants, since
					// all of them share one title view.
					TextoTitulo.setSingleLine();
					TextoTitulo.setEllipsize(TextUtils.TruncateAt.END);
					Funciones_Utilidades
							.Pon_Atributos_texto_Full(
									Titulo,
									MenuManager.getMe(),
									"TITLE_NAVIGATION_BAR_FONT",
									TextoTitulo,
									4,
									Gravity.CENTER,
									0,
									0,
									0,
									0);
					// A new params object is built on each call and stored in the shared field,
					// discarding any RIGHT_OF rule or narrow width set by the gravity variants.
					lp_Layout_TextoTitulo = new RelativeLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.MATCH_PARENT);
					// 18% of the width on each side: on a 1080-pixel screen that is 194 pixels per
					// side, leaving 692 pixels of centred text area.
					int margin_lateral = (int) (Utils.getWidthDevice(MenuManager
							.getMe()) * 0.18);
					lp_Layout_TextoTitulo.setMargins(margin_lateral, 0,
							margin_lateral, 0);
					TextoTitulo.setLayoutParams(lp_Layout_TextoTitulo);
				} catch (Exception e) {

				}
			}
		});
	}

	/**
	 * Same as ChangeTextNavBar, except the font style comes from the caller's key instead of
	 * TITLE_NAVIGATION_BAR_FONT.
	 */
	public static void ChangeTextNavBar_Key(final String Titulo,
			final String key) {
		MenuManager.getMe().runOnUiThread(new Runnable() {
			public void run() {
				try {
					LinearLayout.LayoutParams lp_menu_mostrado = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							Tamanio_Height_NavBar);
					Layout_Barra.setLayoutParams(lp_menu_mostrado);
					Layout_Fondo_Logo.setVisibility(View.INVISIBLE);

					TextoTitulo.setVisibility(View.VISIBLE);

					TextoTitulo.setSingleLine();
					TextoTitulo.setEllipsize(TextUtils.TruncateAt.END);
					Funciones_Utilidades
							.Pon_Atributos_texto_Full(
									Titulo,
									MenuManager.getMe(),
									key,
									TextoTitulo,
									4,
									Gravity.CENTER,
									0,
									0,
									0,
									0);
					lp_Layout_TextoTitulo = new RelativeLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.MATCH_PARENT);
					int margin_lateral = (int) (Utils.getWidthDevice(MenuManager
							.getMe()) * 0.18);
					lp_Layout_TextoTitulo.setMargins(margin_lateral, 0,
							margin_lateral, 0);
					TextoTitulo.setLayoutParams(lp_Layout_TextoTitulo);
				} catch (Exception e) {

				}
			}
		});
	}

	/**
	 * Two-line version of ChangeTextNavBar_Key; BuildNavBar uses it for the view-20 heading.
	 */
	public static void ChangeTextNavBar_Key2Lines(final String Titulo,
			final String key) {
		MenuManager.getMe().runOnUiThread(new Runnable() {
			public void run() {
				try {
					LinearLayout.LayoutParams lp_menu_mostrado = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							Tamanio_Height_NavBar);
					Layout_Barra.setLayoutParams(lp_menu_mostrado);
					Layout_Fondo_Logo.setVisibility(View.INVISIBLE);

					TextoTitulo.setVisibility(View.VISIBLE);

					// setSingleLine(false) resets the maximum line count to unlimited, so
					// setMaxLines(2) must come after it for the two-line limit to hold.
					TextoTitulo.setSingleLine(false);
					TextoTitulo.setMaxLines(2);
					TextoTitulo.setEllipsize(TextUtils.TruncateAt.END);
					Funciones_Utilidades
							.Pon_Atributos_texto_Full(
									Titulo,
									MenuManager.getMe(),
									key,
									TextoTitulo,
									4,
									Gravity.CENTER,
									0,
									0,
									0,
									0);
					lp_Layout_TextoTitulo = new RelativeLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.MATCH_PARENT);
					int margin_lateral = (int) (Utils.getWidthDevice(MenuManager
							.getMe()) * 0.18);
					lp_Layout_TextoTitulo.setMargins(margin_lateral, 0,
							margin_lateral, 0);
					TextoTitulo.setLayoutParams(lp_Layout_TextoTitulo);
				} catch (Exception e) {

				}
			}
		});
	}

	/**
	 * Two-line title with the default TITLE_NAVIGATION_BAR_FONT key; otherwise the same steps as
	 * ChangeTextNavBar_Key2Lines.
	 */
	public static void ChangeTextNavBar2Lines(final String Titulo) {
		MenuManager.getMe().runOnUiThread(new Runnable() {

			public void run() {
				try {
					LinearLayout.LayoutParams lp_menu_mostrado = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							Tamanio_Height_NavBar);
					Layout_Barra.setLayoutParams(lp_menu_mostrado);
					Layout_Fondo_Logo.setVisibility(View.INVISIBLE);

					TextoTitulo.setVisibility(View.VISIBLE);

					TextoTitulo.setSingleLine(false);
					TextoTitulo.setMaxLines(2);
					TextoTitulo.setEllipsize(TextUtils.TruncateAt.END);
					Funciones_Utilidades
							.Pon_Atributos_texto_Full(
									Titulo,
									MenuManager.getMe(),
									"TITLE_NAVIGATION_BAR_FONT",
									TextoTitulo,
									4,
									Gravity.CENTER,
									0,
									0,
									0,
									0);
					lp_Layout_TextoTitulo = new RelativeLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.MATCH_PARENT);

					int margin_lateral = (int) (Utils.getWidthDevice(MenuManager
							.getMe()) * 0.18);
					lp_Layout_TextoTitulo.setMargins(margin_lateral, 0,
							margin_lateral, 0);
					TextoTitulo.setLayoutParams(lp_Layout_TextoTitulo);
				} catch (Exception e) {

				}
			}
		});
	}

	/**
	 * The Gravity parameter shadows the android.view.Gravity class, which is why the constants in
	 * this method are written with the full package name.
	 */
	public static void ChangeTextNavBarGravity(final String Titulo,
			final int Gravity) {
		MenuManager.getMe().runOnUiThread(new Runnable() {
			public void run() {
				try {
					LinearLayout.LayoutParams lp_menu_mostrado = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							Tamanio_Height_NavBar);
					Layout_Barra.setLayoutParams(lp_menu_mostrado);

					// For a non-centred title with a visible left button, the title is placed to
					// the right of Button_Left. It is 80% of the width when the right button is
					// INVISIBLE (864 pixels on a 1080 screen), otherwise full width. Any other
					// right-button state, including GONE or a null field, takes the full-width
					// branch.
					if (Gravity != android.view.Gravity.CENTER) {
						if (Button_Left != null
								&& Button_Left.getVisibility() == View.VISIBLE) {
							if (Button_Right != null
									&& Button_Right.getVisibility() == View.INVISIBLE) {
								lp_Layout_TextoTitulo = new RelativeLayout.LayoutParams(
										(int) (Utils
												.getWidthDevice(MenuManager
														.getMe()) * 0.8),
										LinearLayout.LayoutParams.MATCH_PARENT);
							} else {
								lp_Layout_TextoTitulo = new RelativeLayout.LayoutParams(
										LinearLayout.LayoutParams.MATCH_PARENT,
										LinearLayout.LayoutParams.MATCH_PARENT);
							}
							lp_Layout_TextoTitulo.addRule(
									RelativeLayout.RIGHT_OF,
									Button_Left.getId());
							TextoTitulo
									.setLayoutParams(lp_Layout_TextoTitulo);
						}
					}
					// When the gravity is CENTER or the left button is not visible, the title
					// keeps the layout params and margins from the last text call.
					TextoTitulo.setSingleLine();
					TextoTitulo.setEllipsize(TextUtils.TruncateAt.END);

					Funciones_Utilidades
							.Pon_Atributos_texto_Full(
									Titulo,
									MenuManager.getMe(),
									"TITLE_NAVIGATION_BAR_FONT",
									TextoTitulo,
									4,
									android.view.Gravity.CENTER,
									0,
									0,
									0,
									0);
					// The logo container's visibility is left unchanged here, unlike in
					// ChangeTextNavBar.
					TextoTitulo.setVisibility(View.VISIBLE);
				} catch (Exception e) {

				}
			}
		});
	}

	/**
	 * Two-line counterpart of ChangeTextNavBarGravity that also applies the given gravity to the
	 * title view itself before styling.
	 */
	public static void ChangeTextNavBar2Lines(final String Titulo,
			final int Gravity) {
		MenuManager.getMe().runOnUiThread(new Runnable() {
			public void run() {
				try {
					LinearLayout.LayoutParams lp_menu_mostrado = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							Tamanio_Height_NavBar);
					Layout_Barra.setLayoutParams(lp_menu_mostrado);
					if (Gravity != android.view.Gravity.CENTER) {

						if (Button_Left != null
								&& Button_Left.getVisibility() == View.VISIBLE) {
							if (Button_Right != null
									&& Button_Right.getVisibility() == View.INVISIBLE) {
								lp_Layout_TextoTitulo = new RelativeLayout.LayoutParams(
										(int) (Utils
												.getWidthDevice(MenuManager
														.getMe()) * 0.8),
										LinearLayout.LayoutParams.MATCH_PARENT);
							} else {
								lp_Layout_TextoTitulo = new RelativeLayout.LayoutParams(
										LinearLayout.LayoutParams.MATCH_PARENT,
										LinearLayout.LayoutParams.MATCH_PARENT);
							}
							lp_Layout_TextoTitulo.addRule(
									RelativeLayout.RIGHT_OF,
									Button_Left.getId());
							TextoTitulo
									.setLayoutParams(lp_Layout_TextoTitulo);
						}
					}
					TextoTitulo.setGravity(Gravity);

					TextoTitulo.setVisibility(View.VISIBLE);

					TextoTitulo.setMaxLines(2);
					TextoTitulo.setSingleLine(false);
					TextoTitulo.setEllipsize(TextUtils.TruncateAt.END);
					Funciones_Utilidades
							.Pon_Atributos_texto_Full(
									Titulo,
									MenuManager.getMe(),
									"TITLE_NAVIGATION_BAR_FONT",
									TextoTitulo,
									4,
									android.view.Gravity.CENTER,
									0,
									0,
									0,
									0);

					// Reapplies the shared lp_Layout_TextoTitulo. It holds the params from the
					// branch above when that branch ran, otherwise whatever an earlier text method
					// last stored there.
					TextoTitulo.setLayoutParams(lp_Layout_TextoTitulo);

				} catch (Exception e) {

				}
			}
		});
	}

	/**
	 * Picks sizing factors per template and applies them on the UI thread; templates other than 4
	 * and 7 leave the left slot unchanged.
	 */
	public static void LoadImagenLeftNavBar() {
		MenuManager.getMe().runOnUiThread(new Runnable() {

			public void run() {
				int id_Template = TemplateType.getTemplateEstablishmentStatic();
				switch (id_Template) {
				case 4:
					// The factors are left margin, right margin, container width, container
					// height, download width and download height, each a fraction of device width
					// or height. Template 4 on 1080x1920 gives margins of 54 and 54, a container
					// of 86x192 and an image request of 86x192.
					LoadImagenLeftNavBarNoKey(0.05, 0.05, 0.08, 0.1, 0.08, 0.1);
					break;
				case 7:
					// Template 7 on 1080x1920 gives margins of 54 and 10, a container of 151x192
					// and an image request of 108x192.
					LoadImagenLeftNavBarNoKey(0.05, 0.01, 0.14, 0.1, 0.10, 0.1);
					break;
				default:
					break;
				}
			}
		});
	}

	/**
	 * Does not post to the UI thread itself, so callers must already be on it, as
	 * LoadImagenLeftNavBar is. Rebuilds the left slot with the MENU_ICON_NAVIGATION_BAR_IMAGE icon
	 * and a drawer toggle.
	 */
	public static void LoadImagenLeftNavBarNoKey(
			final double margen_left_factor, final double margen_right_factor,
			final double ancho_contenedor_factor,
			final double alto_contenedor_factor,
			final double ancho_imagen_factor_descarga,
			final double alto_imagen_factor_descarga) {
		try {
			Button_Left.removeAllViews();
			Button_Left.setVisibility(View.VISIBLE);

			// Widths and horizontal margins scale with device width, heights with device height.
			RelativeLayout.LayoutParams lp_Button_Left = new RelativeLayout.LayoutParams(
					(int) (Utils.getWidthDevice(MenuManager.getMe()) * ancho_contenedor_factor),
					(int) (Utils.getHeightDevice(MenuManager.getMe()) * alto_contenedor_factor));

			int margin_center = (int) (Utils.getWidthDevice(MenuManager
					.getMe()) * margen_left_factor);
			int margin_lateral = (int) (Utils.getWidthDevice(MenuManager
					.getMe()) * margen_right_factor);
			lp_Button_Left.setMargins(margin_center, 0, margin_lateral, 0);

			lp_Button_Left
					.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			lp_Button_Left
					.addRule(RelativeLayout.CENTER_VERTICAL);
			Button_Left.setGravity(Gravity.CENTER_VERTICAL);
			Button_Left.setLayoutParams(lp_Button_Left);
			CacheImageView Imagen_Left = new CacheImageView(
					MenuManager.getMe());
			// The image view gets the container's size, while the download may ask for a different
			// size through the last two factors.
			LinearLayout.LayoutParams lp_Imagen_Left = new LinearLayout.LayoutParams(
					(int) (Utils.getWidthDevice(MenuManager.getMe()) * ancho_contenedor_factor),
					(int) (Utils.getHeightDevice(MenuManager.getMe()) * alto_contenedor_factor));
			Imagen_Left.setLayoutParams(lp_Imagen_Left);

			Imagen_Left.setAdjustViewBounds(true);
			Funciones_Utilidades
					.Obtener_Image_Template_Plus(
							MenuManager.getMe(),
							Imagen_Left,
							8,
							"MENU_ICON_NAVIGATION_BAR_IMAGE",
							Utils.getTamanioImageDownload(
									CacheUtils.TAMANIO_IMAGE_ORIGINAL,
									MenuManager.getMe()),
							(int) (Utils.getWidthDevice(MenuManager
									.getMe()) * ancho_imagen_factor_descarga),
							(int) (Utils.getHeightDevice(MenuManager
									.getMe()) * alto_imagen_factor_descarga),
							0,
							0,
							3);

			Button_Left.addView(Imagen_Left);

			// The click acts only on side-menu templates; elsewhere the icon can be tapped but
			// does nothing.
			Button_Left.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (TemplateType.esMenuLateral()) {
						int drawerState = Clase_Gestion_Menu_Lateral.mMenuDrawer
								.getDrawerState();
						// 8 and 4: drawer open or opening
						if (drawerState == 8
								|| drawerState == 4) {
							Clase_Gestion_Menu_Lateral.mMenuDrawer
									.closeMenu();
						} else {
							Clase_Gestion_Menu_Lateral.mMenuDrawer
									.toggleMenu();
						}

					}
				}
			});
		} catch (Exception e) {
		}

	}

	/**
	 * Key-driven variant with the same template dispatch as LoadImagenLeftNavBar, but the icon key
	 * comes from the caller.
	 */
	public static void LoadImagenLeftNavBar(final String KEY) {
		MenuManager.getMe().runOnUiThread(new Runnable() {

			public void run() {
				int id_Template = TemplateType.getTemplateEstablishmentStatic();
				switch (id_Template) {
				case 4:
					LoadImagenLeftNavBarKey(KEY, 0.05, 0.05, 0.08, 0.1, 0.10,
							0.08);
					break;
				case 7:
					LoadImagenLeftNavBarKey(KEY, 0.05, 0.01, 0.14, 0.1, 0.10,
							0.1);
					break;
				default:
					break;
				}
			}
		});
	}

	/**
	 * Posts its own runnable. When called from LoadImagenLeftNavBar(String), which already runs on
	 * the UI thread, runOnUiThread runs it at once instead of queueing it.
	 */
	public static void LoadImagenLeftNavBarKey(final String KEY,
			final double margen_left_factor, final double margen_right_factor,
			final double ancho_contenedor_factor,
			final double alto_contenedor_factor,
			final double ancho_imagen_factor_descarga,
			final double alto_imagen_factor_descarga) {

		MenuManager.getMe().runOnUiThread(new Runnable() {

			public void run() {
				try {

					Button_Left.removeAllViews();
					Button_Left.setVisibility(View.VISIBLE);

					RelativeLayout.LayoutParams lp_Button_Left = new RelativeLayout.LayoutParams(
							(int) (Utils.getWidthDevice(MenuManager.getMe()) * ancho_contenedor_factor),
							(int) (Utils.getHeightDevice(MenuManager.getMe()) * alto_contenedor_factor));

					int margin_center = (int) (Utils.getWidthDevice(MenuManager
							.getMe()) * margen_left_factor);
					int margin_lateral = (int) (Utils.getWidthDevice(MenuManager
							.getMe()) * margen_right_factor);
					lp_Button_Left.setMargins(margin_center, 0, margin_lateral,
							0);

					lp_Button_Left
							.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					lp_Button_Left
							.addRule(RelativeLayout.CENTER_VERTICAL);
					Button_Left.setGravity(Gravity.CENTER_VERTICAL);
					Button_Left.setLayoutParams(lp_Button_Left);
					CacheImageView Imagen_Left = new CacheImageView(
							MenuManager.getMe());
					LinearLayout.LayoutParams lp_Imagen_Left = new LinearLayout.LayoutParams(
							(int) (Utils.getWidthDevice(MenuManager
									.getMe()) * ancho_contenedor_factor),
							(int) (Utils.getHeightDevice(MenuManager
									.getMe()) * alto_contenedor_factor));
					Imagen_Left.setLayoutParams(lp_Imagen_Left);
					Imagen_Left.setAdjustViewBounds(true);
					Funciones_Utilidades
							.Obtener_Image_Template_Plus(
									MenuManager.getMe(),
									Imagen_Left,
									8,
									KEY,
									Utils.getTamanioImageDownload(
											CacheUtils.TAMANIO_IMAGE_ORIGINAL,
											MenuManager.getMe()),
									(int) (Utils.getWidthDevice(MenuManager
											.getMe()) * ancho_imagen_factor_descarga),
									(int) (Utils.getHeightDevice(MenuManager
											.getMe()) * alto_imagen_factor_descarga),
									0,
									0,
									3);

					Button_Left.addView(Imagen_Left);

					Button_Left.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (TemplateType.esMenuLateral()) {
								int drawerState = Clase_Gestion_Menu_Lateral.mMenuDrawer
										.getDrawerState();
								// 8 and 4: drawer open or opening
								if (drawerState == 8
										|| drawerState == 4) {
									Clase_Gestion_Menu_Lateral.mMenuDrawer
											.closeMenu();
								} else {
									Clase_Gestion_Menu_Lateral.mMenuDrawer
											.toggleMenu();
								}

							}

						}
					});
				} catch (Exception e) {

				}

			}
		});
	}

	/**
	 * Stops the spinner animation before clearing the slot, since the endlessly repeating animator
	 * would otherwise keep running on the removed ProgressBar; then hides the empty slot.
	 */
	public static void HideLoadImagenRightNavBar() {
		try {
			MenuManager.getMe().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						if (animation_right != null) {
							animation_right.cancel();
						}
					} catch (Exception e) {
					}

					// The outer catch covers only the posting; these steps run later on the UI
					// thread, outside it.
					Button_Right.removeAllViews();
					Button_Right.setVisibility(View.INVISIBLE);
				}
			});
		} catch (Exception e) {
		}
	}

	/**
	 * Replaces the right slot's content with a ProgressBar that fills it, keeping the slot's
	 * current size and position. It then starts a decelerating animator on the progress property,
	 * running 0 to 500 over 5 seconds and repeating until HideLoadImagenRightNavBar cancels it.
	 */
	public static void Load_LoadingRight() {
		try {
			MenuManager.getMe().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ProgressBar progressBar = new ProgressBar(MenuManager.getMe());
					LinearLayout.LayoutParams lp_progressBar = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.MATCH_PARENT);
					progressBar.setLayoutParams(lp_progressBar);

					Button_Right.removeAllViews();
					Button_Right.setVisibility(View.VISIBLE);
					Button_Right.addView(progressBar);
					animation_right = ObjectAnimator.ofInt(progressBar,
							"progress", 0, 500);
					animation_right.setDuration(5000);
					animation_right.setRepeatCount(ObjectAnimator.INFINITE);
					animation_right
							.setInterpolator(new DecelerateInterpolator());
					animation_right.start();
				}
			});
		} catch (Exception e) {
		}
	}

	/**
	 * Loads a right icon with the animation flag fixed at false.
	 */
	public static void LoadImagenRightNavBar(final String KEY) {
		MenuManager.getMe().runOnUiThread(new Runnable() {

			public void run() {
				int id_Template = TemplateType.getTemplateEstablishmentStatic();
				switch (id_Template) {
				case 4:
					// Template 4 on 1080x1920 gives margins of 54 left and 64 right, a container
					// of 86x192 and a download of 108x153.
					LoadImagenRightNavBarKey(KEY, 0.05, 0.06, 0.08, 0.1, 0.10,
							0.08, false);
					break;
				case 7:
					// Template 7 on 1080x1920 gives margins of 10 left and 54 right, a container
					// of 151x192 and a download of 108x192.
					LoadImagenRightNavBarKey(KEY, 0.01, 0.05, 0.14, 0.1, 0.10,
							0.1, false);
					break;
				default:
					break;
				}
			}
		});
	}

	/**
	 * Same dispatch as LoadImagenRightNavBar, with the caller's animation flag passed through.
	 */
	public static void LoadImagenRightNavBarAnimation(final String KEY,
			final boolean animation) {
		MenuManager.getMe().runOnUiThread(new Runnable() {

			public void run() {
				int id_Template = TemplateType.getTemplateEstablishmentStatic();
				switch (id_Template) {
				case 4:
					LoadImagenRightNavBarKey(KEY, 0.05, 0.06, 0.08, 0.1, 0.10,
							0.08, animation);
					break;
				case 7:
					LoadImagenRightNavBarKey(KEY, 0.01, 0.05, 0.14, 0.1, 0.10,
							0.1, animation);
					break;
				default:
					break;
				}
			}
		});
	}

	/**
	 * Shows two tappable images side by side in the right slot and reports the tapped image's key
	 * to listener; the listener is called at tap time, so it must not be null.
	 */
	public static void loadTwoImagesNavBarAnimation(
			final String key1,
			final String key2,
			final OnNavbarButtonPressedListener listener) {

		// Sizes are read on the calling thread before posting and captured as finals by the
		// runnable.
		final Context context = MenuManager.getMe();
		final int width100 = Utils.getWidthDevice(context);
		final int height100 = Utils.getHeightDevice(context);
		final int imageSize = (int) (height100 * 0.05); // half of the bar height
		MenuManager.getMe().runOnUiThread(new Runnable() {
			public void run() {

				try {
					Button_Right.removeAllViews();
					// Horizontal orientation lines the two images up in a row; the setting stays
					// on the shared slot for later loaders.
					Button_Right.setOrientation(LinearLayout.HORIZONTAL);
					Button_Right.setVisibility(View.VISIBLE);
					// The slot is 20% of the width by 10% of the height with a 2% right margin. On
					// 1080x1920 that is 216x192 with a 21-pixel margin, holding two right-aligned
					// 96x96 images (192 pixels in total).
					RelativeLayout.LayoutParams lpButtonRight = new RelativeLayout.LayoutParams(
							(int) (width100 * 0.2), (int) (height100 * 0.1));
					lpButtonRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					lpButtonRight.addRule(RelativeLayout.CENTER_VERTICAL);
					lpButtonRight.rightMargin = (int) (width100 * 0.02);
					Button_Right.setGravity(Gravity.RIGHT
							| Gravity.CENTER_VERTICAL);
					Button_Right.setLayoutParams(lpButtonRight);

					int idImagenRight1 = Utils.getNumberId();
					CacheImageView imagenRight1 = new CacheImageView(context);
					imagenRight1.setId(idImagenRight1);
					LinearLayout.LayoutParams paramsRight1 = new LinearLayout.LayoutParams(
							imageSize, imageSize);
					imagenRight1.setLayoutParams(paramsRight1);
					imagenRight1.setAdjustViewBounds(true);
					Button_Right.addView(imagenRight1);

					int idImagenRight2 = Utils.getNumberId();
					CacheImageView imagenRight2 = new CacheImageView(context);
					imagenRight2.setId(idImagenRight2);
					LinearLayout.LayoutParams paramsRight2 = new LinearLayout.LayoutParams(
							imageSize, imageSize);
					imagenRight2.setLayoutParams(paramsRight2);
					imagenRight2.setAdjustViewBounds(true);
					Button_Right.addView(imagenRight2);

					imagenRight1.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							listener.onNavbarButtonPressed(key1);
						}
					});

					imagenRight2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							listener.onNavbarButtonPressed(key2);
						}
					});

					// A no-op listener replaces any earlier one, such as the nextTabButtonAction
					// listener set by the icon and text loaders, so taps on the slot outside the
					// two images do nothing.
					Button_Right.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// no action
						}
					});

					// Both images request exactly their on-screen square size, with animation
					// argument 0.
					int animation = 0;
					Funciones_Utilidades.Obtener_Image_Template_Plus(context,
							imagenRight1,
							8,
							key1, Utils.getTamanioImageDownload(
									CacheUtils.TAMANIO_IMAGE_ORIGINAL,
									context), imageSize, imageSize, animation,
							0, 3);

					Funciones_Utilidades.Obtener_Image_Template_Plus(context,
							imagenRight2,
							8,
							key2, Utils.getTamanioImageDownload(
									CacheUtils.TAMANIO_IMAGE_ORIGINAL,
									context), imageSize, imageSize, animation,
							0, 3);
				} catch (Exception e) {
					// Unlike the other loaders, this one prints failures instead of dropping them
					// silently.
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Rebuilds the right slot as a single image aligned to the bar's right edge and vertically
	 * centred, then makes the whole slot call ManagerInterno.nextTabButtonAction on tap.
	 */
	public static void LoadImagenRightNavBarKey(final String KEY,
			final double margen_left_factor,
			final double margen_right_factor,
			final double ancho_contenedor_factor,
			final double alto_contenedor_factor,
			final double ancho_imagen_factor_descarga,
			final double alto_imagen_factor_descarga,
			final boolean animation_boolean) {

		MenuManager.getMe().runOnUiThread(new Runnable() {

			public void run() {
				try {

					Button_Right.removeAllViews();
					Button_Right.setVisibility(View.VISIBLE);
					RelativeLayout.LayoutParams lp_Button_Right = new RelativeLayout.LayoutParams(
							(int) (Utils.getWidthDevice(MenuManager.getMe()) * ancho_contenedor_factor),
							(int) (Utils.getHeightDevice(MenuManager.getMe()) * alto_contenedor_factor));
					int margin_center = (int) (Utils.getWidthDevice(MenuManager
							.getMe()) * margen_left_factor);
					int margin_lateral = (int) (Utils.getWidthDevice(MenuManager
							.getMe()) * margen_right_factor);
					lp_Button_Right.setMargins(margin_center, 0, margin_lateral,
							0);

					lp_Button_Right
							.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					lp_Button_Right
							.addRule(RelativeLayout.CENTER_VERTICAL);
					Button_Right.setGravity(Gravity.CENTER_VERTICAL);
					Button_Right.setLayoutParams(lp_Button_Right);
					// Each new image gets a fresh view id from Utils.getNumberId.
					int id_number_nav_bar_right = Utils.getNumberId();
					CacheImageView Imagen_Right = new CacheImageView(
							MenuManager.getMe());
					Imagen_Right.setId(id_number_nav_bar_right);
					LinearLayout.LayoutParams lp_Imagen_Right = new LinearLayout.LayoutParams(
							(int) (Utils.getWidthDevice(MenuManager
									.getMe()) * ancho_contenedor_factor),
							(int) (Utils.getHeightDevice(MenuManager
									.getMe()) * alto_contenedor_factor));
					Imagen_Right.setLayoutParams(lp_Imagen_Right);
					Imagen_Right.setAdjustViewBounds(true);
					Button_Right.addView(Imagen_Right);
					int animation = 0;
					// The flag becomes the loader's integer animation argument: 2 when requested,
					// 0 otherwise.
					if (animation_boolean) {
						animation = 2;
					}
					Funciones_Utilidades
							.Obtener_Image_Template_Plus(
									MenuManager.getMe(),
									Imagen_Right,
									8,
									KEY,
									Utils.getTamanioImageDownload(
											CacheUtils.TAMANIO_IMAGE_ORIGINAL,
											MenuManager.getMe()),
									(int) (Utils.getWidthDevice(MenuManager
											.getMe()) * ancho_imagen_factor_descarga),
									(int) (Utils.getHeightDevice(MenuManager
											.getMe()) * alto_imagen_factor_descarga),
									animation,
									0,
									3);

					Button_Right.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ManagerInterno.nextTabButtonAction();
						}
					});
				} catch (Exception e) {
				}

			}
		});
	}

	/**
	 * Draws a badge showing Number_Globo over KEY_BACKGROUND in the bar's bottom-right corner;
	 * zero or negative counts only hide the badge and keep its old children. It runs on the
	 * calling thread with no try, so it must be called on the UI thread after BuildNavBar has
	 * created Globo_Right.
	 */
	public static void LoadImagenRightGlobo(String KEY_BACKGROUND,
			int Number_Globo, String KEY_FONT) {
		if (Number_Globo > 0) {
			// removeAllViewsInLayout clears the previous image and number without requesting a
			// layout; the setLayoutParams call that follows requests one.
			Globo_Right.removeAllViewsInLayout();
			// Both dimensions use the device width, so the badge is square: 1080 * 0.077 = 83
			// pixels each way.
			RelativeLayout.LayoutParams lp_Globo_Right = new RelativeLayout.LayoutParams(
					(int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.077),
					(int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.077));
			// The bottom margin is 0.5% of the height (9 pixels on 1920) and the side margins are
			// 0.5% of the width (5 pixels on 1080).
			int margin_bottom = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.005);
			int margin_lateral = (int) (Utils.getWidthDevice(MenuManager
					.getMe()) * 0.005);
			lp_Globo_Right.setMargins(margin_lateral, 0, margin_lateral,
					margin_bottom);

			lp_Globo_Right
					.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			lp_Globo_Right
					.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			Globo_Right.setLayoutParams(lp_Globo_Right);
			CacheImageView ImageView_Globo = new CacheImageView(
					MenuManager.getMe());
			LinearLayout.LayoutParams lp_ImageView_Globo = new LinearLayout.LayoutParams(
					(int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.077),
					(int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.077));
			ImageView_Globo.setLayoutParams(lp_ImageView_Globo);
			ImageView_Globo.setScaleType(ImageView.ScaleType.FIT_XY);
			ImageView_Globo.setAdjustViewBounds(true);
			Globo_Right.addView(ImageView_Globo);
			Funciones_Utilidades
					.Obtener_Image_Template_Plus(
							MenuManager.getMe(),
							ImageView_Globo,
							8,
							KEY_BACKGROUND,
							Utils.getTamanioImageDownload(
									CacheUtils.TAMANIO_IMAGE_ORIGINAL,
									MenuManager.getMe()),
							(int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.077),
							(int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.077),
							1, 0, 3);

			// The number text is added after the image and matches its parent, so it is drawn
			// centred over the badge image.
			TextView TextView_Globo = new TextView(MenuManager.getMe());
			LinearLayout.LayoutParams lp_TextView_Globo = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			TextView_Globo.setLayoutParams(lp_TextView_Globo);
			Globo_Right.addView(TextView_Globo);
			Funciones_Utilidades.Pon_Atributos_texto_Full(
					String.valueOf(Number_Globo), MenuManager.getMe(), KEY_FONT,
					TextView_Globo, 4,
					Gravity.CENTER, 0, 0,
					0,
					0);
			Globo_Right.setVisibility(View.VISIBLE);

		} else {
			Globo_Right.setVisibility(View.INVISIBLE);
		}

	}

	public static void LoadLoadingRight() {
	}

	/**
	 * The right slot shows text instead of an icon: a TextView of 18% of the width by 10% of the
	 * height (194x192 on 1080x1920) with a 1% right margin, styled from KEY. Tapping it runs
	 * nextTabButtonAction.
	 */
	public static void LoadTextoRightNavBar(final String texto,
			final String KEY) {

		MenuManager.getMe().runOnUiThread(new Runnable() {

			public void run() {
				try {
					double ancho_contenedor_factor = 0.18;
					double alto_contenedor_factor = 0.1;

					Button_Right.removeAllViews();
					Button_Right.setVisibility(View.VISIBLE);

					RelativeLayout.LayoutParams lp_Button_Right = new RelativeLayout.LayoutParams(
							(int) (Utils.getWidthDevice(MenuManager.getMe()) * ancho_contenedor_factor),
							(int) (Utils.getHeightDevice(MenuManager.getMe()) * alto_contenedor_factor));

					int margin_center = 0;
					int margin_lateral = (int) (Utils.getWidthDevice(MenuManager
							.getMe()) * 0.01);
					lp_Button_Right.setMargins(margin_center, 0, margin_lateral,
							0);

					lp_Button_Right
							.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					lp_Button_Right
							.addRule(RelativeLayout.CENTER_VERTICAL);
					Button_Right.setGravity(Gravity.CENTER_VERTICAL);
					Button_Right.setLayoutParams(lp_Button_Right);

					TextView Imagen_Right = new TextView(MenuManager.getMe());
					LinearLayout.LayoutParams lp_Imagen_Right = new LinearLayout.LayoutParams(
							(int) (Utils.getWidthDevice(MenuManager
									.getMe()) * ancho_contenedor_factor),
							(int) (Utils.getHeightDevice(MenuManager
									.getMe()) * alto_contenedor_factor));
					Imagen_Right.setLayoutParams(lp_Imagen_Right);
					Button_Right.addView(Imagen_Right);

					Funciones_Utilidades
							.Pon_Atributos_texto_Full(
									texto,
									MenuManager.getMe(),
									KEY,
									Imagen_Right,
									4,
									Gravity.CENTER,
									0,
									0,
									0,
									0);

					Button_Right.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ManagerInterno.nextTabButtonAction();
						}
					});

				} catch (Exception e) {

				}

			}
		});
	}

	/**
	 * Hides the left slot without clearing it; any later left loader makes it visible again.
	 */
	public static void Hide_Icon_Menu() {
		try {
			Button_Left.setVisibility(View.INVISIBLE);
		} catch (Exception e) {
		}

	}

	public static void Delete_Background_Bar() {

	}

	/**
	 * The left slot shows the lobby app logo at 11% by 10% of the screen (118x192 on 1080x1920).
	 * Its margins are 3.68% on the left (39 pixels) and 5% on the right (54 pixels). No click
	 * listener is set, so one attached earlier stays active.
	 */
	public static void LoadImagenLogoLeft() {
		MenuManager.getMe().runOnUiThread(new Runnable() {

			public void run() {
				try {

					Button_Left.removeAllViews();
					Button_Left.setVisibility(View.VISIBLE);
					RelativeLayout.LayoutParams lp_Button_Left = new RelativeLayout.LayoutParams(
							(int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.11),
							(int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.1));
					int margin_center = (int) (Utils.getWidthDevice(MenuManager
							.getMe()) * 0.05);
					int margin_lateral = (int) (Utils.getWidthDevice(MenuManager
							.getMe()) * 0.0368);
					lp_Button_Left.setMargins(margin_lateral, 0, margin_center,
							0);

					lp_Button_Left
							.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					lp_Button_Left
							.addRule(RelativeLayout.CENTER_VERTICAL);
					Button_Left.setGravity(Gravity.CENTER_VERTICAL);
					Button_Left.setLayoutParams(lp_Button_Left);
					CacheImageView Imagen_Left = new CacheImageView(
							MenuManager.getMe());
					LinearLayout.LayoutParams lp_Imagen_Left = new LinearLayout.LayoutParams(
							(int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.11),
							(int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.1));
					Imagen_Left.setLayoutParams(lp_Imagen_Left);
					Imagen_Left.setAdjustViewBounds(true);
					// The download is requested at 20% by 8% of the screen (216x153 on 1080x1920),
					// a different size from the 11% by 10% view.
					Funciones_Utilidades
							.Obtener_Image_Template_Plus(
									MenuManager.getMe(),
									Imagen_Left,
									8,
									"LOBBY_NAVIGATION_BAR_LOGO_APP_IMAGE",
									Utils.getTamanioImageDownload(
											CacheUtils.TAMANIO_IMAGE_ORIGINAL,
											MenuManager.getMe()),
									(int) (Utils.getWidthDevice(MenuManager
											.getMe()) * 0.2),
									(int) (Utils.getHeightDevice(MenuManager
											.getMe()) * 0.08),
									0,
									0,
									3);

					Button_Left.addView(Imagen_Left);
				} catch (Exception e) {

				}

			}
		});
	}

	/**
	 * The right slot becomes a lobby button: a right-aligned row with a thin icon and the
	 * ALL_SERVICES text, and tapping anywhere on the slot opens view 102.
	 */
	public static void LoadButtonLobbyRight() {
		MenuManager.getMe().runOnUiThread(new Runnable() {

			public void run() {

				try {
					Button_Right.removeAllViews();
					Button_Right.setVisibility(View.VISIBLE);
					// The width wraps its content, so the slot grows with the label; the height is
					// 10% of the device height.
					RelativeLayout.LayoutParams lp_Button_Right = new RelativeLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							(int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.1));
					int margin_center = (int) (Utils.getWidthDevice(MenuManager
							.getMe()) * 0.05);
					int margin_lateral = (int) (Utils.getWidthDevice(MenuManager
							.getMe()) * 0.0368);
					lp_Button_Right.setMargins(margin_center, 0, margin_lateral,
							0);

					lp_Button_Right
							.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					lp_Button_Right
							.addRule(RelativeLayout.CENTER_VERTICAL);
					Button_Right.setGravity(Gravity.CENTER_VERTICAL);
					Button_Right.setLayoutParams(lp_Button_Right);

					LinearLayout Layout_Container_Info = new LinearLayout(
							MenuManager.getMe());
					LinearLayout.LayoutParams lp_Layout_Container_Info = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.MATCH_PARENT);
					Layout_Container_Info
							.setOrientation(LinearLayout.HORIZONTAL);
					Layout_Container_Info.setGravity(Gravity.RIGHT
							| Gravity.CENTER_VERTICAL);
					Layout_Container_Info
							.setLayoutParams(lp_Layout_Container_Info);
					Button_Right.addView(Layout_Container_Info);

					CacheImageView Imagen_Right = new CacheImageView(MenuManager.getMe());
					// The icon is 1.67% wide by 8% tall (18x153 on 1080x1920), with a 1% gap
					// before the text.
					LinearLayout.LayoutParams lp_Imagen_Right = new LinearLayout.LayoutParams(
							(int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.0167),
							(int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.08));
					lp_Imagen_Right
							.setMargins(
									0,
									0,
									(int) (Utils.getWidthDevice(MenuManager
											.getMe()) * 0.01), 0);
					Imagen_Right.setLayoutParams(lp_Imagen_Right);
					Imagen_Right.setAdjustViewBounds(true);
					Layout_Container_Info.addView(Imagen_Right);

					Funciones_Utilidades
							.Obtener_Image_Template_Plus(
									MenuManager.getMe(),
									Imagen_Right,
									8,
									"LOBBY_NAVIGATION_BAR_ICONO_MENU_IMAGE",
									Utils.getTamanioImageDownload(
											CacheUtils.TAMANIO_IMAGE_ORIGINAL,
											MenuManager.getMe()),
									(int) (Utils.getWidthDevice(MenuManager
											.getMe()) * 0.0167),
									(int) (Utils.getHeightDevice(MenuManager
											.getMe()) * 0.08),
									0,
									0,
									3);

					TextView TextView_Services = new TextView(
							MenuManager.getMe());
					LinearLayout.LayoutParams lp_TextView_Services = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.MATCH_PARENT);
					TextView_Services.setLayoutParams(lp_TextView_Services);
					Layout_Container_Info.addView(TextView_Services);
					Funciones_Utilidades
							.Pon_Atributos_texto_Full(
									Funciones_Utilidades
											.Obtener_String_Key(
													MenuManager.getMe(),
													"ALL_SERVICES"),
									MenuManager.getMe(),
									"LOBBY_NAVIGATION_BAR_TEXT_MENU_FONT",
									TextView_Services,
									4,
									Gravity.CENTER,
									0,
									0,
									0,
									0);
					// Keeps the label on a single line, with an end ellipsis if it is ever
					// constrained.
					TextView_Services.setSingleLine();
					TextView_Services.setEllipsize(TextUtils.TruncateAt.END);

					// Records a navigation entry for view 102 with empty parameters in
					// Almacen_Navegacion before calling ManagerInterno.show, passing 10 where the
					// logo click passes 0.
					Button_Right.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							final TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
							Navegacion navegacion = new Navegacion(
									102,
									0,
									parametros_tree);
							Almacen_Navegacion.Aniadir_Elemento(navegacion);
							ManagerInterno
									.show(102,
											MenuManager.getMeFragmentManager(),
											10,
											0,
											102 + "");
						}
					});

				} catch (Exception e) {
				}

			}
		});
	}

	/**
	 * The left slot is sized to wrap its content at 10% of the device height, with no margins,
	 * aligned left and vertically centred; Gestion_View_Lobby.Load_NavigationBarLEft fills it
	 * after it is cleared.
	 */
	public static void LoadButtonBackLobby() {
		MenuManager.getMe().runOnUiThread(new Runnable() {

			public void run() {

				try {
					Button_Left.removeAllViews();
					Button_Left.setVisibility(View.VISIBLE);
					RelativeLayout.LayoutParams lp_Button_Right = new RelativeLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							(int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.1));
					int margin_center = (int) (Utils.getWidthDevice(MenuManager
							.getMe()) * 0.05);
					lp_Button_Right.setMargins(0, 0, 0, 0);

					lp_Button_Right
							.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					lp_Button_Right
							.addRule(RelativeLayout.CENTER_VERTICAL);
					Button_Left.setGravity(Gravity.CENTER_VERTICAL);
					Button_Left.setLayoutParams(lp_Button_Right);
					Gestion_View_Lobby.Load_NavigationBarLEft(
							MenuManager.getMe(), Button_Left);

				} catch (Exception e) {

				}

			}
		});
	}

	/**
	 * Same steps as LoadLogoApp, but with the caller's image key and no tap action on the logo.
	 */
	public static void loadLogoWithKey(final String key) {
		MenuManager.getMe().runOnUiThread(new Runnable() {
			public void run() {
				try {
					LinearLayout.LayoutParams lp_menu_mostrado = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							Tamanio_Height_NavBar);
					Layout_Barra.setLayoutParams(lp_menu_mostrado);

					TextoTitulo.setText("");
					TextoTitulo.setVisibility(View.INVISIBLE);
					Layout_Fondo_Logo.setVisibility(View.VISIBLE);
					Layout_Fondo_Logo.setGravity(Gravity.CENTER);

					try {
						Layout_Fondo_Logo.removeAllViews();
					} catch (Exception e) {
					}

					double factor_ancho_logo;
					switch (TemplateType.getTemplateEstablishment()) {
					case 4:
						factor_ancho_logo = 0.6;
						break;
					case 7:
						factor_ancho_logo = 0.56;
						break;
					default:
						factor_ancho_logo = 0.6;
						break;
					}
					CacheImageView Imagen_Logo = new CacheImageView(
							MenuManager.getMe());
					LinearLayout.LayoutParams lp_Imagen_Logo = new LinearLayout.LayoutParams(
							(int) (Utils.getWidthDevice(MenuManager.getMe()) * factor_ancho_logo),
							(int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.08));
					Imagen_Logo.setLayoutParams(lp_Imagen_Logo);
					Imagen_Logo.setAdjustViewBounds(true);

					Funciones_Utilidades
							.Obtener_Image_Template_Plus(
									MenuManager.getMe(),
									Imagen_Logo,
									8,
									key,
									Utils.getTamanioImageDownload(
											CacheUtils.TAMANIO_IMAGE_ORIGINAL,
											MenuManager.getMe()),
									(int) (Utils.getWidthDevice(MenuManager.getMe()) * factor_ancho_logo),
									(int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.08),
									0,
									0,
									1);
					Layout_Fondo_Logo.addView(Imagen_Logo);
				} catch (Exception e) {

				}

			}
		});

	}

	/**
	 * Callback for loadTwoImagesNavBarAnimation; it receives key1 or key2 depending on which image
	 * was tapped.
	 */
	public interface OnNavbarButtonPressedListener {

		public void onNavbarButtonPressed(String key);
	}
}
