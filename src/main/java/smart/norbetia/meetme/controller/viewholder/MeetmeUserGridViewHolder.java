/*
 * Builds a grid cell in code: inflate creates the image and name views and stores them, with the
 * image side, in fields, and bind fills them from a MeetmeUser, so inflate must run before bind.
 */
package smart.norbetia.meetme.controller.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsImagen;
import smart.norbetia.meetme.controller.viewholder.master.ViewHolder;
import smart.norbetia.meetme.model.MeetmeUser;
import smart.norbetia.modulos.Funciones_Utilidades;

/**
 * Meetme user grid cell: the picture on top with the name and age under it. A photo id of -1 shows the default user image.
 */
public class MeetmeUserGridViewHolder extends ViewHolder<MeetmeUser> {

	private CacheImageView imageViewUser;
	private TextView textViewName;
	private int ladoImagen;

	@Override
	public View inflate(RelativeLayout container) {
		// Clearing first lets a reused container be inflated again without stacking a second cell.
		container.removeAllViews();
		Context context = container.getContext();
		// The margin is 2% of the device width: at 1080 px it is 21, so the square image side is
		// 360 − 42 = 318 px.
		int margen = (int) (Utils.getWidthDevice(context) * 0.02);
		// three cells fill the width of the screen
		ladoImagen = Utils.getWidthDevice(context) / 3 - margen * 2;

		imageViewUser = new CacheImageView(context);
		// A generated id is needed so the name can be placed BELOW the image.
		imageViewUser.setId(Utils.getNumberId());
		RelativeLayout.LayoutParams paramsImage = new RelativeLayout.LayoutParams(ladoImagen, ladoImagen);
		paramsImage.addRule(RelativeLayout.CENTER_HORIZONTAL);
		paramsImage.topMargin = margen;
		imageViewUser.setLayoutParams(paramsImage);

		textViewName = new TextView(context);
		RelativeLayout.LayoutParams paramsName = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		paramsName.addRule(RelativeLayout.BELOW, imageViewUser.getId());
		paramsName.bottomMargin = margen;
		textViewName.setLayoutParams(paramsName);
		textViewName.setGravity(Gravity.CENTER);
		textViewName.setSingleLine();
		Funciones_Utilidades.Pon_Atributos_texto(context, "NAME_USER_MEETMEV2_LIST_USERS_FONT", textViewName, 4);

		container.addView(imageViewUser);
		container.addView(textViewName);
		return container;
	}

	@Override
	public void bind(MeetmeUser item) {
		Context context = imageViewUser.getContext();
		String nombre = item.getname() == null ? "" : item.getname();
		// A null name becomes "" and an age of 0 or less is omitted, so a null name with age 25
		// shows ", 25".
		if (item.getAge() > 0) {
			nombre = nombre + ", " + item.getAge();
		}
		textViewName.setText(nombre);
		// The photo is requested as a thumbnail drawn as a ladoImagen square.
		if (item.getPhoto() != -1) {
			imageViewUser.setImageById_Mode(context, String.valueOf(item.getPhoto()), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_THUMB, context),
					ladoImagen, ladoImagen, 0, true, 3, 2, 1, 8, 1, false);
		} else {
			UtilsImagen.EstablecerImagenDefault(8, imageViewUser, context, 8, 2, 5, String.valueOf(0));
		}
	}
}
