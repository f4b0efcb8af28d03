package smart.norbetia.alertas;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Funciones_Utilidades;

/**
 * Appearance PROFILE of the Alert
 */
public class AlertSR1 extends DialogFragment {

	private Context context;
	private String message;
	private String title;
	/**
	 * Anonymous click listeners below use this field to reach the fragment, because inside them
	 * "this" is the listener, not the dialog.
	 */
	private DialogFragment me = this;

	/**
	 * Builds the centered alert: a full-screen root holding a fixed-size visible area with an
	 * upper logo, a lower logo and the alert box itself. Every size comes from
	 * Clase_Configuracion_Alertas_Options_Basic. The tipo_vista parameter is not read here.
	 */
	private View CargarVistaOPTION_BASIC(int tipo_vista) {
		// window
		RelativeLayout Fondo_root = new RelativeLayout(context);
		// The root spans the whole device, so taps outside the visible area still land inside this
		// dialog view.
		RelativeLayout.LayoutParams params_Fondo_root = new RelativeLayout.LayoutParams(
				Utils.getWidthDevice(context),
				Utils.getHeightDevice(context));
		params_Fondo_root
				.addRule(RelativeLayout.CENTER_IN_PARENT);
		Fondo_root.setLayoutParams(params_Fondo_root);
		Fondo_root.setGravity(Gravity.CENTER);

		// Visible Background
		RelativeLayout Fondo_Visible = new RelativeLayout(context);
		RelativeLayout.LayoutParams params_Fondo_Visible = new RelativeLayout.LayoutParams(
				Clase_Configuracion_Alertas_Options_Basic.getAncho_Fondo_Background(),
				Clase_Configuracion_Alertas_Options_Basic.getAlto_Fondo_Background());
		params_Fondo_Visible
				.addRule(RelativeLayout.CENTER_IN_PARENT);
		Fondo_Visible.setLayoutParams(params_Fondo_Visible);

		// Logo Superior
		LinearLayout Fondo_Logo_Superior = new LinearLayout(context);
		// The height getters return a non-int value that is truncated by the cast, so 40.9 becomes
		// 40 px.
		RelativeLayout.LayoutParams params_Fondo_Logo_Superior = new RelativeLayout.LayoutParams(
				Clase_Configuracion_Alertas_Options_Basic.getAncho_Fondo_Background(),
				(int) Clase_Configuracion_Alertas_Options_Basic.getAlto_Fondo_Logo_Superior());
		params_Fondo_Logo_Superior
				.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params_Fondo_Logo_Superior
				.addRule(RelativeLayout.CENTER_HORIZONTAL);
		Fondo_Logo_Superior.setLayoutParams(params_Fondo_Logo_Superior);
		Fondo_Logo_Superior.setGravity(Gravity.CENTER_HORIZONTAL);
		Fondo_Visible.addView(Fondo_Logo_Superior);

		// Tapping the upper logo strip closes the dialog, and the lower strip below does the same.
		Fondo_Logo_Superior.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				me.dismiss();
			}
		});

		CacheImageView imageView_Logo_Superior = new CacheImageView(context);
		LinearLayout.LayoutParams lp_imageView_Logo_Superior = new LinearLayout.LayoutParams(
				Clase_Configuracion_Alertas_Options_Basic.getAncho_Fondo_Background(),
				(int) Clase_Configuracion_Alertas_Options_Basic.getAlto_Fondo_Logo_Superior());
		imageView_Logo_Superior.setLayoutParams(lp_imageView_Logo_Superior);
		Fondo_Logo_Superior.addView(imageView_Logo_Superior);
		Funciones_Utilidades.Obtener_Image_Template(context,
				imageView_Logo_Superior,
				8,
				"NAVIGATION_BAR_LOGO",
				Utils.getTamanioImageDownload(3, context),
				Clase_Configuracion_Alertas_Options_Basic.getAncho_Fondo_Background(),
				(int) Clase_Configuracion_Alertas_Options_Basic.getAlto_Fondo_Logo_Superior(),
				0, 0, 4);

		// Logo Inferior
		LinearLayout Fondo_Logo_Inferior = new LinearLayout(context);
		RelativeLayout.LayoutParams params_Fondo_Logo_Inferior = new RelativeLayout.LayoutParams(
				Clase_Configuracion_Alertas_Options_Basic.getAncho_Fondo_Background(),
				(int) Clase_Configuracion_Alertas_Options_Basic.getAlto_Fondo_Logo_Inferior());
		params_Fondo_Logo_Inferior
				.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		Fondo_Logo_Inferior.setLayoutParams(params_Fondo_Logo_Inferior);
		Fondo_Visible.addView(Fondo_Logo_Inferior);

		Fondo_Logo_Inferior.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				me.dismiss();
			}
		});

		// Alert Background
		RelativeLayout Fondo_alerta = new RelativeLayout(context);
		RelativeLayout.LayoutParams params_Fondo_alerta = new RelativeLayout.LayoutParams(
				Clase_Configuracion_Alertas_Options_Basic.getAncho_Fondo_Background(),
				Clase_Configuracion_Alertas_Options_Basic.getTamanio_Total_Alerta_Con_Bordes());
		Fondo_alerta.setLayoutParams(params_Fondo_alerta);
		// The alert is placed on the side away from a logo. If only the lower logo has height, the
		// alert goes to the top. If only the upper logo has height, it goes to the bottom. If both
		// or neither have height, it is centered. The rules are added after setLayoutParams, which
		// works because the same params object is changed before the first layout pass.
		if ((int) Clase_Configuracion_Alertas_Options_Basic.getAlto_Fondo_Logo_Superior() == 0
				&& (int) Clase_Configuracion_Alertas_Options_Basic
						.getAlto_Fondo_Logo_Inferior() != 0)
			params_Fondo_alerta.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		else if ((int) Clase_Configuracion_Alertas_Options_Basic.getAlto_Fondo_Logo_Superior() != 0
				&& (int) Clase_Configuracion_Alertas_Options_Basic
						.getAlto_Fondo_Logo_Inferior() == 0)
			params_Fondo_alerta.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		else
			params_Fondo_alerta.addRule(RelativeLayout.CENTER_IN_PARENT);
		Fondo_alerta.setPadding((int) Clase_Configuracion_Alertas_Options_Basic.getMargen_Borde(),
				(int) Clase_Configuracion_Alertas_Options_Basic.getMargen_Borde(),
				(int) Clase_Configuracion_Alertas_Options_Basic.getMargen_Borde(),
				(int) Clase_Configuracion_Alertas_Options_Basic.getMargen_Borde());
		// The logos were added before the alert, so by default the alert is drawn over them and
		// gets touches first where they overlap.
		Fondo_Visible.addView(Fondo_alerta);

		Funciones_Utilidades.Obtener_Image_Template(context, Fondo_alerta,
				1,
				Clase_Configuracion_Alertas_Options_Basic.getKey_Imagen_Background(),
				Utils.getTamanioImageDownload(3, context),
				Clase_Configuracion_Alertas_Options_Basic.getAncho_Fondo_Background(),
				Clase_Configuracion_Alertas_Options_Basic.getTamanio_Total_Alerta_Con_Bordes(),
				0, 4);

		// What will happen in front?
		if (Clase_Configuracion_Alertas_Options_Basic.getLogo_Superior_Front())
			Fondo_Logo_Superior.bringToFront();
		if (Clase_Configuracion_Alertas_Options_Basic.getLogo_Inferior_Front())
			Fondo_Logo_Inferior.bringToFront();

		// Title
		LinearLayout Fondo_Titulo = new LinearLayout(context);
		RelativeLayout.LayoutParams lp_Fondo_Titulo = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				(int) Clase_Configuracion_Alertas_Options_Basic.getAlto_Fondo_Titulo());
		lp_Fondo_Titulo.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		Fondo_Titulo.setLayoutParams(lp_Fondo_Titulo);
		// The message area is positioned BELOW this id. The id only has to be unique among the
		// children of Fondo_alerta, and it must be set before getId is read.
		Fondo_Titulo.setId(111);
		TextView textView_Titulo = new TextView(context);
		LinearLayout.LayoutParams lp_textView_Titulo = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		textView_Titulo.setLayoutParams(lp_textView_Titulo);
		Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_Options_Basic.getKey_Font_Titulo(),
				textView_Titulo, 4, Gravity.CENTER, 0, 0, 0, 0);
		textView_Titulo.setText(title);
		Fondo_Titulo.addView(textView_Titulo);
		Fondo_alerta.addView(Fondo_Titulo);

		// Message and buttons
		LinearLayout Fondo_Layout_Mensaje = new LinearLayout(context);
		// The message area has a fixed configured height and scrolls, so a long message never
		// pushes the buttons out of the alert.
		RelativeLayout.LayoutParams lp_Fondo_Layout_Mensaje = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				(int) Clase_Configuracion_Alertas_Options_Basic.getAlto_Fondo_Message());
		lp_Fondo_Layout_Mensaje.addRule(RelativeLayout.BELOW,
				Fondo_Titulo.getId());
		Fondo_Layout_Mensaje.setLayoutParams(lp_Fondo_Layout_Mensaje);
		Fondo_alerta.addView(Fondo_Layout_Mensaje);

		ScrollView ScrollView_Mensaje = new ScrollView(context);
		FrameLayout.LayoutParams lp_ScrollView_Mensaje = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				(int) Clase_Configuracion_Alertas_Options_Basic.getAlto_Fondo_Message());
		ScrollView_Mensaje.setLayoutParams(lp_ScrollView_Mensaje);
		Fondo_Layout_Mensaje.addView(ScrollView_Mensaje);

		LinearLayout Fondo_Message = new LinearLayout(context);
		RelativeLayout.LayoutParams lp_Fondo_Message = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The bottom margin leaves a configured gap between the end of the message text and the
		// button area.
		lp_Fondo_Message.setMargins(0,
				0,
				0,
				(int) Clase_Configuracion_Alertas_Options_Basic.getAlto_Margen_Mensaje_Botones());
		lp_Fondo_Message.addRule(RelativeLayout.BELOW,
				Fondo_Titulo.getId());
		Fondo_Message.setLayoutParams(lp_Fondo_Message);
		TextView textView_Message = new TextView(context);
		LinearLayout.LayoutParams lp_textView_Message = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		textView_Message.setLayoutParams(lp_textView_Message);
		Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_Options_Basic.getKey_Font_Mensaje(),
				textView_Message, 4, Gravity.CENTER, 0, 0, 0, 0);
		textView_Message.setText(message);
		Fondo_Message.addView(textView_Message);
		ScrollView_Mensaje.addView(Fondo_Message);

		LinearLayout Fondo_Botones = new LinearLayout(context);
		RelativeLayout.LayoutParams lp_Fondo_Botones = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				(int) Clase_Configuracion_Alertas_Options_Basic.getAlto_Fondo_Botones());
		// The buttons are pinned to the bottom of the padded alert box independently of the title
		// and message. Whether they overlap the message depends only on the configured heights
		// adding up within getTamanio_Total_Alerta_Con_Bordes.
		lp_Fondo_Botones.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		Fondo_Botones.setLayoutParams(lp_Fondo_Botones);
		Fondo_alerta.addView(Fondo_Botones);

		ScrollView ScrollView_Botones = new ScrollView(context);
		FrameLayout.LayoutParams lp_ScrollView_Botones = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				(int) Clase_Configuracion_Alertas_Options_Basic.getAlto_Fondo_Botones());
		ScrollView_Botones.setLayoutParams(lp_ScrollView_Botones);
		Fondo_Botones.addView(ScrollView_Botones);
		// The buttons sit in their own ScrollView, so a button list taller than
		// getAlto_Fondo_Botones scrolls instead of growing the alert.
		ScrollView_Botones.addView(VistaArrayBotones_Basic());

		Fondo_root.addView(Fondo_Visible);
		return Fondo_root;
	}

	/**
	 * Builds the same structure from Clase_Configuracion_Alertas_System, but anchored to the
	 * bottom of the screen, with a white box and fixed text colors. The upper logo here gets no
	 * image, and the tipo_vista parameter is not read.
	 */
	private View CargarVistaOPTION_SYSTEM(int tipo_vista) {
		// window
		RelativeLayout Fondo_root = new RelativeLayout(context);
		// Unlike the basic view, the root and the visible area align to the bottom, so the alert
		// appears as a bottom sheet.
		RelativeLayout.LayoutParams params_Fondo_root = new RelativeLayout.LayoutParams(
				Utils.getWidthDevice(context),
				Utils.getHeightDevice(context));
		params_Fondo_root
				.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		Fondo_root.setLayoutParams(params_Fondo_root);
		Fondo_root.setGravity(Gravity.BOTTOM);

		// Visible Background
		RelativeLayout Fondo_Visible = new RelativeLayout(context);
		RelativeLayout.LayoutParams params_Fondo_Visible = new RelativeLayout.LayoutParams(
				Clase_Configuracion_Alertas_System.getAncho_Fondo_Background(),
				Clase_Configuracion_Alertas_System.getAlto_Fondo_Background());
		params_Fondo_Visible
				.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		Fondo_Visible.setLayoutParams(params_Fondo_Visible);

		// Logo Superior
		LinearLayout Fondo_Logo_Superior = new LinearLayout(context);
		RelativeLayout.LayoutParams params_Fondo_Logo_Superior = new RelativeLayout.LayoutParams(
				Clase_Configuracion_Alertas_System.getAncho_Fondo_Background(),
				(int) Clase_Configuracion_Alertas_System.getAlto_Fondo_Logo_Superior());
		params_Fondo_Logo_Superior
				.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params_Fondo_Logo_Superior
				.addRule(RelativeLayout.CENTER_HORIZONTAL);
		Fondo_Logo_Superior.setLayoutParams(params_Fondo_Logo_Superior);
		Fondo_Logo_Superior.setGravity(Gravity.CENTER_HORIZONTAL);
		Fondo_Visible.addView(Fondo_Logo_Superior);

		Fondo_Logo_Superior.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				me.dismiss();
			}
		});

		// Logo Inferior
		LinearLayout Fondo_Logo_Inferior = new LinearLayout(context);
		RelativeLayout.LayoutParams params_Fondo_Logo_Inferior = new RelativeLayout.LayoutParams(
				Clase_Configuracion_Alertas_System.getAncho_Fondo_Background(),
				(int) Clase_Configuracion_Alertas_System.getAlto_Fondo_Logo_Inferior());
		params_Fondo_Logo_Inferior
				.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		Fondo_Logo_Inferior.setLayoutParams(params_Fondo_Logo_Inferior);
		Fondo_Visible.addView(Fondo_Logo_Inferior);

		Fondo_Logo_Inferior.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				me.dismiss();
			}
		});

		// Alert Background
		RelativeLayout Fondo_alerta = new RelativeLayout(context);
		RelativeLayout.LayoutParams params_Fondo_alerta = new RelativeLayout.LayoutParams(
				Clase_Configuracion_Alertas_System.getAncho_Fondo_Background(),
				Clase_Configuracion_Alertas_System.getTamanio_Total_Alerta_Con_Bordes());
		Fondo_alerta.setLayoutParams(params_Fondo_alerta);
		// The white color is set before the template background call below.
		Fondo_alerta.setBackgroundColor(Color.WHITE);

		// In this view the alert always aligns to the bottom, whatever the logo heights are.
		params_Fondo_alerta.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		Fondo_alerta.setPadding((int) Clase_Configuracion_Alertas_System.getMargen_Borde(),
				(int) Clase_Configuracion_Alertas_System.getMargen_Borde(),
				(int) Clase_Configuracion_Alertas_System.getMargen_Borde(),
				(int) Clase_Configuracion_Alertas_System.getMargen_Borde());
		Fondo_Visible.addView(Fondo_alerta);

		Funciones_Utilidades.Obtener_Image_Template(context, Fondo_alerta,
				1,
				Clase_Configuracion_Alertas_System.getKey_Imagen_Background(),
				Utils.getTamanioImageDownload(3, context),
				Clase_Configuracion_Alertas_System.getAncho_Fondo_Background(),
				Clase_Configuracion_Alertas_System.getTamanio_Total_Alerta_Con_Bordes(),
				0, 4);

		// What will happen in front?
		if (Clase_Configuracion_Alertas_System.getLogo_Superior_Front())
			Fondo_Logo_Superior.bringToFront();
		if (Clase_Configuracion_Alertas_System.getLogo_Inferior_Front())
			Fondo_Logo_Inferior.bringToFront();

		// Title
		LinearLayout Fondo_Titulo = new LinearLayout(context);
		RelativeLayout.LayoutParams lp_Fondo_Titulo = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				(int) Clase_Configuracion_Alertas_System.getAlto_Fondo_Titulo());
		lp_Fondo_Titulo.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		Fondo_Titulo.setLayoutParams(lp_Fondo_Titulo);
		// This uses the same id as the basic view. That is only safe because the two views never
		// share a parent.
		Fondo_Titulo.setId(111);
		TextView textView_Titulo = new TextView(context);
		LinearLayout.LayoutParams lp_textView_Titulo = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		textView_Titulo.setLayoutParams(lp_textView_Titulo);
		// The color is set before Pon_Atributos_texto, so any color that call applies replaces it.
		// The same holds for the message color below.
		textView_Titulo.setTextColor(Color.BLACK);
		Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_System.getKey_Font_Titulo(),
				textView_Titulo, 4, Gravity.CENTER, 0, 0, 0, 0);
		textView_Titulo.setText(title);
		Fondo_Titulo.addView(textView_Titulo);
		Fondo_alerta.addView(Fondo_Titulo);

		// Message and buttons
		LinearLayout Fondo_Layout_Mensaje = new LinearLayout(context);
		RelativeLayout.LayoutParams lp_Fondo_Layout_Mensaje = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				(int) Clase_Configuracion_Alertas_System.getAlto_Fondo_Message());
		lp_Fondo_Layout_Mensaje.addRule(RelativeLayout.BELOW,
				Fondo_Titulo.getId());
		Fondo_Layout_Mensaje.setLayoutParams(lp_Fondo_Layout_Mensaje);
		Fondo_alerta.addView(Fondo_Layout_Mensaje);

		ScrollView ScrollView_Mensaje = new ScrollView(context);
		FrameLayout.LayoutParams lp_ScrollView_Mensaje = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				(int) Clase_Configuracion_Alertas_System.getAlto_Fondo_Message());
		ScrollView_Mensaje.setLayoutParams(lp_ScrollView_Mensaje);
		Fondo_Layout_Mensaje.addView(ScrollView_Mensaje);

		LinearLayout Fondo_Message = new LinearLayout(context);
		RelativeLayout.LayoutParams lp_Fondo_Message = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp_Fondo_Message.setMargins(0,
				0,
				0,
				(int) Clase_Configuracion_Alertas_System.getAlto_Margen_Mensaje_Botones());
		lp_Fondo_Message.addRule(RelativeLayout.BELOW,
				Fondo_Titulo.getId());
		Fondo_Message.setLayoutParams(lp_Fondo_Message);
		TextView textView_Message = new TextView(context);
		LinearLayout.LayoutParams lp_textView_Message = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		textView_Message.setLayoutParams(lp_textView_Message);
		textView_Message.setTextColor(Color.DKGRAY);
		Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_System.getKey_Font_Mensaje(),
				textView_Message, 4, Gravity.CENTER, 0, 0, 0, 0);
		textView_Message.setText(message);
		Fondo_Message.addView(textView_Message);
		ScrollView_Mensaje.addView(Fondo_Message);

		LinearLayout Fondo_Botones = new LinearLayout(context);
		RelativeLayout.LayoutParams lp_Fondo_Botones = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				(int) Clase_Configuracion_Alertas_System.getAlto_Fondo_Botones());
		lp_Fondo_Botones.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		Fondo_Botones.setLayoutParams(lp_Fondo_Botones);
		Fondo_alerta.addView(Fondo_Botones);

		ScrollView ScrollView_Botones = new ScrollView(context);
		FrameLayout.LayoutParams lp_ScrollView_Botones = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				(int) Clase_Configuracion_Alertas_System.getAlto_Fondo_Botones());
		ScrollView_Botones.setLayoutParams(lp_ScrollView_Botones);
		Fondo_Botones.addView(ScrollView_Botones);
		// This view uses the System button builder rather than the basic one.
		ScrollView_Botones.addView(VistaArrayBotones_Basic_System());

		Fondo_root.addView(Fondo_Visible);
		return Fondo_root;
	}
}
