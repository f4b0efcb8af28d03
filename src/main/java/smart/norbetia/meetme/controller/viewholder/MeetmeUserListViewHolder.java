/*
 * Builds a chat list row in code: inflate creates the image and text views and stores them, with
 * the image side, in fields, and bind fills them from a MeetmeUserWithChat, so inflate must run
 * before bind.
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
import smart.norbetia.meetme.model.MeetmeUserWithChat;
import smart.norbetia.modulos.Funciones_Utilidades;

/**
 * Meetme chat list row: the user's picture on the left with the name and age and the last message beside it. A photo id of -1 shows the default user image.
 */
public class MeetmeUserListViewHolder extends ViewHolder<MeetmeUserWithChat> {

	private CacheImageView imageViewUser;
	private TextView textViewName;
	private int ladoImagen;

	@Override
	public View inflate(RelativeLayout container) {
		// Clearing first lets a reused container be inflated again without stacking a second row.
		container.removeAllViews();
		Context context = container.getContext();
		int margen = (int) (Utils.getWidthDevice(context) * 0.02);
		// The image side is 8% of the device height, so 1920 px gives 153 px; the margin is 2% of
		// the width.
		ladoImagen = (int) (Utils.getHeightDevice(context) * 0.08);

		imageViewUser = new CacheImageView(context);
		imageViewUser.setId(Utils.getNumberId());
		RelativeLayout.LayoutParams paramsImage = new RelativeLayout.LayoutParams(ladoImagen, ladoImagen);
		paramsImage.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		paramsImage.addRule(RelativeLayout.CENTER_VERTICAL);
		// The left margin is doubled, while the text view gets no margins of its own.
		paramsImage.setMargins(margen * 2, margen, margen, margen);
		imageViewUser.setLayoutParams(paramsImage);

		textViewName = new TextView(context);
		RelativeLayout.LayoutParams paramsName = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The text is placed RIGHT_OF the image through the image's generated id.
		paramsName.addRule(RelativeLayout.RIGHT_OF, imageViewUser.getId());
		paramsName.addRule(RelativeLayout.CENTER_VERTICAL);
		textViewName.setLayoutParams(paramsName);
		textViewName.setGravity(Gravity.CENTER_VERTICAL);
		textViewName.setSingleLine();
		Funciones_Utilidades.Pon_Atributos_texto(context, "NAME_USER_MEETMEV2_LIST_USERS_FONT", textViewName, 4);

		container.addView(imageViewUser);
		container.addView(textViewName);
		return container;
	}

	@Override
	public void bind(MeetmeUserWithChat chat) {
		MeetmeUser item = chat.getMeetmeUser();
		Context context = imageViewUser.getContext();
		// Name and age follow the same rule as the grid cell: a null name gives "" and an age of 0
		// or less is omitted.
		String nombre = item.getname() == null ? "" : item.getname();
		if (item.getAge() > 0) {
			nombre = nombre + ", " + item.getAge();
		}
		// The last message goes on a new line after the name only when the chat has one with
		// non-null text.
		if (chat.getLastMensajeChat() != null && chat.getLastMensajeChat().getmessage() != null) {
			nombre = nombre + "\n" + chat.getLastMensajeChat().getmessage();
		}
		textViewName.setText(nombre);
		if (item.getPhoto() != -1) {
			imageViewUser.setImageById_Mode(context, String.valueOf(item.getPhoto()), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_THUMB, context),
					ladoImagen, ladoImagen, 0, true, 3, 2, 1, 8, 1, false);
		} else {
			UtilsImagen.EstablecerImagenDefault(8, imageViewUser, context, 8, 2, 5, String.valueOf(0));
		}
	}
}
