/*
 * Builds a horizontal minus, value, plus quantity picker bound to one Class_Room_Services item,
 * plus bitmap helpers that paint its rounded button backgrounds. PickerMasMenos_SR1 must run
 * first: it stores the item and the value TextView in fields that SumarValor, RestarValor and
 * setValor then read, and calling it again rebinds those fields to the newer picker. Each button
 * click changes the count, writes it into the item's quantity, passes the item to
 * FuncionesRoomServices.ActualizarClassRoomServices and then notifies the listener. Touch down,
 * and touch up or cancel, swap a button's background by redrawing a rounded bitmap through
 * LoadColorBackground.
 */
package smart.norbetia.lib;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import smart.norbetia.interfaces.ChangeCustomPicker;
import smart.norbetia.modulos.Funciones_Utilidades;

public class CustomPickerAndroid {
    /**
     * Current count shown by the picker; RestarValor keeps it from dropping below zero, while
     * SumarValor adds with no upper check.
     */
    int valor_picker = 0;
    /**
     * Null until PickerMasMenos_SR1 runs; while it is null, the value methods change only the
     * count and skip the text, item and update call.
     */
    TextView TextView_Value = null;
    /**
     * Item whose quantity the picker edits; it is set together with TextView_Value, so the null
     * check on the TextView also guards this field.
     */
    Class_Room_Services class_Room_Services = null;

    /**
     * Returns a LinearLayout of size ancho by alto split into three children of ancho / 3 each;
     * for example 300 px gives 100 px per part, and with integer division 301 leaves 1 px unused.
     * The start value is the item's quantity, pressed buttons use the key_background_button_focus
     * color and unpressed ones the key_background_button color, and listener may be null.
     */
    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public View PickerMasMenos_SR1(final Class_Room_Services class_Room_Services_,
                                   final int ancho, final int alto,
                                   final Context context,
                                   String key_background_button,
                                   String key_background_button_focus,
                                   String key_background_number,
                                   String key_font_Symbol,
                                   String key_fon_Number,
                                   final ChangeCustomPicker listener) {
        // Binds the item and seeds the count from its quantity before any view displays it.
        class_Room_Services = class_Room_Services_;
        valor_picker = class_Room_Services.getQuantity();
        // Both colors are resolved once and captured by the touch listeners, so later color
        // changes under these keys are not picked up by an existing picker.
        final int color_selected = Funciones_Utilidades.ObtenerColorForKey(context, key_background_button_focus);
        final int color_unselected = Funciones_Utilidades.ObtenerColorForKey(context, key_background_button);
        Funciones_Utilidades.ObtenerColorForKey(context, key_background_number);

        LinearLayout LinearLayoutFondo = new LinearLayout(context);
        LinearLayout.LayoutParams lp_LinearLayoutFondo = new LinearLayout.LayoutParams(ancho, alto);
        LinearLayoutFondo.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayoutFondo.setLayoutParams(lp_LinearLayoutFondo);

        final LinearLayout LinearLayoutBoton_Menos = new LinearLayout(context);
        LinearLayout.LayoutParams lp_LinearLayoutBoton_Menos = new LinearLayout.LayoutParams(ancho / 3, alto);
        LinearLayoutBoton_Menos.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayoutBoton_Menos.setLayoutParams(lp_LinearLayoutBoton_Menos);
        LinearLayoutFondo.addView(LinearLayoutBoton_Menos);
        LinearLayoutBoton_Menos.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) { //Selected
                    // tipo 0 rounds the left corners, matching the minus button's place at the
                    // left end.
                    LoadColorBackground(context, LinearLayoutBoton_Menos, ancho / 3, alto, color_selected, 0);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {  //Unselected
                    LoadColorBackground(context, LinearLayoutBoton_Menos, ancho / 3, alto, color_unselected, 0);
                }
                // Returning false leaves the touch unconsumed, so the click listener still fires
                // after ACTION_UP.
                return false;
            }
        });

        LinearLayoutBoton_Menos.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // The button stays disabled while the count changes and the listener runs, and is
                // re-enabled once both return.
                LinearLayoutBoton_Menos.setEnabled(false);

                // The count, text and item are updated before the listener is notified, so the
                // listener sees the new quantity.
                RestarValor();

                if (listener != null) {
                    listener.onChangeCustomPicker();
                }

                LinearLayoutBoton_Menos.setEnabled(true);
            }
        });


        TextView TextView_Boton_Menos = new TextView(context);
        LinearLayout.LayoutParams lp_TextView_Boton_Menos = new LinearLayout.LayoutParams(ancho / 3, alto);
        TextView_Boton_Menos.setLayoutParams(lp_TextView_Boton_Menos);
        TextView_Boton_Menos.setText("-");
        Funciones_Utilidades.Pon_Atributos_texto(context, key_font_Symbol, TextView_Boton_Menos, 4, Gravity.CENTER, 0, 0, 0, 0);

        LinearLayoutBoton_Menos.addView(TextView_Boton_Menos);

        // Paints the unpressed background up front so the button is visible before any touch.
        LoadColorBackground(context, LinearLayoutBoton_Menos, ancho / 3, alto, color_unselected, 0);


        // Kept in a field so SumarValor, RestarValor and setValor can refresh the number later.
        TextView_Value = new TextView(context);
        LinearLayout.LayoutParams lp_TextView_Value = new LinearLayout.LayoutParams(ancho / 3, alto);
        TextView_Value.setLayoutParams(lp_TextView_Value);
        TextView_Value.setText(String.valueOf(valor_picker));

        Log.d("BUG", "key_background_number: " + key_background_number);

        Funciones_Utilidades.PintaBackgroundColor(context, key_background_number, TextView_Value, 4);
        Funciones_Utilidades.Pon_Atributos_texto(context, key_fon_Number, TextView_Value, 4, Gravity.CENTER, 0, 0, 0, 0);

        LinearLayoutFondo.addView(TextView_Value);

        final LinearLayout LinearLayoutBoton_Mas = new LinearLayout(context);
        LinearLayout.LayoutParams lp_LinearLayoutBoton_Mas = new LinearLayout.LayoutParams(ancho / 3, alto);
        LinearLayoutBoton_Mas.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayoutBoton_Mas.setLayoutParams(lp_LinearLayoutBoton_Mas);
        LinearLayoutFondo.addView(LinearLayoutBoton_Mas);
        LinearLayoutBoton_Mas.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) { //Selected
                    // tipo 1 rounds the right corners, matching the plus button's place at the
                    // right end.
                    LoadColorBackground(context, LinearLayoutBoton_Mas, ancho / 3, alto, color_selected, 1);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {  //Unselected
                    LoadColorBackground(context, LinearLayoutBoton_Mas, ancho / 3, alto, color_unselected, 1);
                }
                return false;
            }
        });

        LinearLayoutBoton_Mas.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                LinearLayoutBoton_Mas.setEnabled(false);

                // As with the minus button, the item is updated before the listener is notified.
                SumarValor();
                if (listener != null) {
                    listener.onChangeCustomPicker();
                }

                LinearLayoutBoton_Mas.setEnabled(true);
            }
        });


        TextView TextView_Boton_Mas = new TextView(context);
        LinearLayout.LayoutParams lp_TextView_Boton_Mas = new LinearLayout.LayoutParams(ancho / 3, alto);
        TextView_Boton_Mas.setLayoutParams(lp_TextView_Boton_Mas);
        TextView_Boton_Mas.setText("+");
        Funciones_Utilidades.Pon_Atributos_texto(context, key_font_Symbol, TextView_Boton_Mas, 4, Gravity.CENTER, 0, 0, 0, 0);

        LinearLayoutBoton_Mas.addView(TextView_Boton_Mas);

        LoadColorBackground(context, LinearLayoutBoton_Mas, ancho / 3, alto, color_unselected, 1);


        // The layout is not attached to any parent here; the caller must add it.
        return LinearLayoutFondo;
    }

    /**
     * Adds one with no limit; the text, the item's quantity and the ActualizarClassRoomServices
     * call follow only after PickerMasMenos_SR1 has built the views.
     */
    public void SumarValor() {
        valor_picker++;

        if (TextView_Value != null) {
            TextView_Value.setText(String.valueOf(valor_picker));
            class_Room_Services.setQuantity(valor_picker);

            FuncionesRoomServices.ActualizarClassRoomServices(class_Room_Services);

        }
    }

    /**
     * At zero the count stays 0, yet the text, quantity and update call still run, so a minus
     * press at 0 still sends the item for update and the click handler still notifies the
     * listener.
     */
    public void RestarValor() {
        if (valor_picker > 0) {
            valor_picker--;
        }

        if (TextView_Value != null) {
            TextView_Value.setText(String.valueOf(valor_picker));
            class_Room_Services.setQuantity(valor_picker);

            FuncionesRoomServices.ActualizarClassRoomServices(class_Room_Services);

        }

    }

    /**
     * Negative values are ignored with no update at all; 0 and above replace the count and, once
     * the views exist, refresh the text and item. Unlike the buttons, it does not notify the
     * ChangeCustomPicker listener.
     */
    public void setValor(int valor) {
        if (valor >= 0) {
            valor_picker = valor;
        } else {
            return;
        }
        if (TextView_Value != null) {
            TextView_Value.setText(String.valueOf(valor_picker));
            class_Room_Services.setQuantity(valor_picker);

            FuncionesRoomServices.ActualizarClassRoomServices(class_Room_Services);

        }
    }

    /**
     * Fills an ancho by alto bitmap with color, then rounds corners with a radius of 12% of alto
     * truncated to int; for example alto 50 gives 6. tipo 0 rounds the left corners, tipo 1 the
     * right ones, and any other value none. Both sizes must be positive, because
     * Bitmap.createBitmap rejects zero.
     */
    public Bitmap ObtenerVistaColor(int ancho, int alto, int tipo, int color) {

        Rect rect = new Rect(0, 0, ancho, alto);
        Bitmap image = Bitmap.createBitmap(ancho, alto, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        Canvas canvas = new Canvas(image);
        paint.setColor(color);

        canvas.drawRect(rect, paint);
        int roundPx = (int) (alto * 0.12);

        if (tipo == 0) {
            image = getRoundedCornerBitmap(image, roundPx, roundPx, 0, 0, 0, 0, roundPx, roundPx);

        } else if (tipo == 1) {
            image = getRoundedCornerBitmap(image, 0, 0, roundPx, roundPx, roundPx, roundPx, 0, 0);
        } else {
            image = getRoundedCornerBitmap(image, 0, 0, 0, 0, 0, 0, 0, 0);
        }

        return image;
    }

    /**
     * Crops to a circle: it draws a disc centred in a new bitmap, then draws the source with
     * SRC_IN so only pixels inside the disc remain. The radius is half the width, so in a bitmap
     * wider than it is tall the disc is clipped at top and bottom. color -1 falls back to opaque
     * black; under SRC_IN the mask color's alpha scales the result.
     */
    public static Bitmap getRoundedBitmap(Bitmap bitmap, int color) {
        Paint paint = new Paint();
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        canvas.drawARGB(0, 0, 0, 0);
        paint.setAntiAlias(true);

        if (color != -1) {
            paint.setColor(color);
        } else {
            paint.setColor(0xff000000);
        }

        canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2, bitmap.getWidth() / 2, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);

        // The input bitmap is recycled, so the caller must not use it after this call.
        bitmap.recycle();
        return output;
    }

    /**
     * Builds a mask from a RoundRectShape whose eight values are x and y radii for the top-left,
     * top-right, bottom-right and bottom-left corners, in that order. It then draws the source
     * over the mask with SRC_IN, so pixels outside the rounded shape become transparent. All zeros
     * gives a plain rectangle.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int topLeftX, int topLeftY, int topRightX, int topRightY,
                                                int bottomRightX, int bottomRightY, int bottomLeftX, int bottomLeftY) {
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        RoundRectShape rrs = new RoundRectShape(new float[]{topLeftX, topLeftY, topRightX, topRightY, bottomRightX,
                bottomRightY, bottomLeftX, bottomLeftY}, null, null);

        // Clears to transparent so that, under SRC_IN, pixels outside the shape have zero alpha
        // and drop the source.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setAntiAlias(true);
        // Opaque black mask; under SRC_IN only its full alpha matters, so the source colors pass
        // through unchanged.
        paint.setColor(0xff000000);

        // The shape has no size of its own until resize, so this call must come before draw.
        rrs.resize(bitmap.getWidth(), bitmap.getHeight());
        rrs.draw(canvas, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        // Recycles the input, as getRoundedBitmap does, so the caller must not use the passed
        // bitmap afterward.
        bitmap.recycle();
        return output;
    }

    /**
     * Wraps a newly drawn rounded bitmap in a BitmapDrawable and sets it as the view's background.
     * It uses setBackground on API 16 and later and setBackgroundDrawable on older versions. Each
     * call allocates a new bitmap, so every touch down and every touch up creates one.
     */
    @SuppressLint("NewApi")
    public void LoadColorBackground(Context context, View v, int ancho, int alto, int color, int tipo) {
        //Obtengo la imagenes a bitmap
        Log.d("key", "COLOR BOTON: " + color);
        Drawable draw = new BitmapDrawable(context.getResources(), ObtenerVistaColor(ancho, alto, tipo, color));
        //Comprobamos la version para implementar un viejo metodo o nuevo metodo
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            v.setBackground(draw);
        } else {
            v.setBackgroundDrawable(draw);
        }
    }

}
