/*
 * Shows a full-screen hint about a compass control: a message and an arrow image placed low on the
 * screen, over a window background drawable supplied through `setDragable`, with no dimming.
 * `show` proceeds only when the `CompassMask` preference `hasBeenShown` is false and
 * `ManagerInterno` reports current view 156. `onDismiss` sets that flag once overlay content has
 * been built, so the hint normally appears once. Any tap on the overlay dismisses it. `setContext`
 * must be called before `show`, because both `show` and `onCreateView` use the context. A helper
 * can paint a full-screen bitmap with a transparent circle cut out.
 */
package smart.norbetia.newfragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.Utils;
import smart.norbetia.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.templates.TemplateType;
import slide.menu.widget.MenuDrawerManager;

public class FragmentDialogCompassMask extends DialogFragment implements View.OnClickListener {

    /**
     * Static and set true only inside `loadViewChatHelp`. Nothing here sets it back to false, so
     * after one build every later dismissal also records the flag.
     */
    public static boolean dialog_visible= false;

    /**
     * This must be set before `show`, which reads preferences through it. It must also be an
     * `Activity` for `runOnUiThread`.
     */
    private Context context;

    private LinearLayout layoutFondo;
    private View view;

    /**
     * This becomes the window background in `onCreateView`.
     */
    public Drawable drawable;

    public void setContext(Context context_)
    {
this.context = context_;
    }

    public void setDragable(Drawable drawable_){ this.drawable = drawable_;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
         if(context!=null){

            // `layoutFondo` must exist before `loadViewChatHelp`, which adds the overlay into it.
            view = inflateMe(context);

            // Because `onCreateView` runs on the UI thread, `runOnUiThread` runs the builder at
            // once, so the overlay is already in place when the view is returned.
            loadViewChatHelp();

            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(this.drawable);
            // A dim amount of 0 leaves only the supplied drawable between the overlay and the
            // screen behind.
            getDialog().getWindow().setDimAmount(0);

            getDialog().getWindow().setLayout(Utils.getWidthDevice(context),Utils.getHeightDevice(context));
        }else{
            try{
                dismiss();
                return null;
            }catch (Exception ex){ex.printStackTrace();}
        }

       return view;
    }

    /**
     * Each pixel is painted `color` except inside a circle centred at 90% width and 5% height,
     * with a radius of 3.5% of the height. On 1080×1920 the centre is (972, 96), the radius 67 and
     * the squared radius 4489. Pixel (1000, 100) gives 28²+4² = 800 ≤ 4489, so it is transparent.
     */
    private Drawable generateBackgroundDrawable(int color) {

        //region crear drawable con circulo transparente

        int devWidth = Utils.getWidthDevice(context),
            devHeight = Utils.getHeightDevice(context),
            wCenter = (int) (devWidth * 0.90f), hCenter = (int) (devHeight * 0.05f),
            radius = (int) (devHeight * 0.035f),
            squareRadius = radius * radius;

        // `ARGB_8888` keeps an alpha channel, so the transparent pixels stay see-through.
        Bitmap bitmap = Bitmap.createBitmap(devWidth,devHeight, Bitmap.Config.ARGB_8888);

        for (int i = 0; i < devWidth; i++)
            for (int j = 0; j < devHeight; j++)
            {
                // A bounding-box test comes before the distance test. On the example, x = 1040
                // lies beyond 972+67 = 1039 and gets `color` without the squared distance being
                // computed.
                if(i >= wCenter - radius && i <= wCenter + radius && j >= hCenter - radius && j <= hCenter + radius)
                {
                    int deltaX = (i - wCenter), deltaY = (j - hCenter);

                    if(deltaX * deltaX + deltaY * deltaY <= squareRadius) {
                        bitmap.setPixel(i, j, Color.TRANSPARENT);
                        continue;
                    }
                }

                bitmap.setPixel(i, j, color);
            }

        return new BitmapDrawable(context.getResources(),bitmap);
        //endregion
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drawables are released before the references are nulled, so the view tree can be
        // collected.
        FuncionesMemory.nullViewDrawablesRecursive(view);
        FuncionesMemory.unbindDrawables(view);
        layoutFondo = null;
         view = null;
        System.gc();
    }

    @SuppressLint("NewApi")  private View inflateMe(Context context)
    {
         layoutFondo = new LinearLayout(context);  LinearLayout.LayoutParams lpLayoutFondo = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));  layoutFondo.setOrientation(LinearLayout.VERTICAL);  layoutFondo.setLayoutParams(lpLayoutFondo);
        return layoutFondo;
    }

    public void loadViewChatHelp(){
        try
        {
            ((Activity)context).runOnUiThread(new Runnable() {
                public void run() {

                    dialog_visible = true;

                    final RelativeLayout rootLayout = new RelativeLayout(context);
                    RelativeLayout.LayoutParams lp_rootLayout = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context),Utils.getHeightDevice(context));
                    rootLayout.setLayoutParams(lp_rootLayout);

//
//                    Inicializacion de los views
//
                    TextView tvMessage = new TextView(context);
                    CacheImageView civArrow = new CacheImageView(context), civChat = new CacheImageView(context);

                    // The arrow image is requested by the id mapped to its key, sized to 7% of the
                    // device width on each side. `civChat` is added without an image being loaded
                    // into it.
                    String message      =   Funciones_Utilidades.Obtener_String_Key(context, "HERE_YOU_CAN_USE_COMPASS");    civArrow.setImageById_Mode(context, String.valueOf(Funciones_Utilidades.GetIDForKey("NORMAN_FRONT_EXPLANATION_ARROW_IMAGE")), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_THUMB, context), (int) (Utils.getWidthDevice(context)*0.07), (int) (Utils.getWidthDevice(context)*0.07), 0, true,3,3,0,1,0,false);
                    tvMessage.setText(message);

                    // On a 1920 px tall, 1080 px wide screen these give 192, 108 and 120.
                    int tenPercentOfHeight = Utils.getHeightDevice(context) / 10;
                    int tenPercentOfWidth = Utils.getWidthDevice(context) / 10;
                    int porcentWidthLeft = Utils.getWidthDevice(context) / 9;

                    RelativeLayout.LayoutParams paramsMessage = new RelativeLayout.LayoutParams((int)(Utils.getWidthDevice(context)*0.75), RelativeLayout.LayoutParams.WRAP_CONTENT);

                    paramsMessage.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    paramsMessage.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    // With the example values the message has a left margin of 0.48×120 = 57, a
                    // top margin of 192×8.7 = 1670 and a right margin of 120, with a width of 75%
                    // of the screen.
                    paramsMessage.setMargins((int)((float) porcentWidthLeft*0.48),(int)((float)tenPercentOfHeight*8.7f),porcentWidthLeft,0);
                    RelativeLayout.LayoutParams paramsArrow = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // The arrow shares the message's top margin of 1670, so the two line up. Its
                    // right margin is 108×1.2 = 129 from the right edge.
                    paramsArrow.setMargins(0, (int)((float)tenPercentOfHeight*8.7f), (int)((float)tenPercentOfWidth*1.2), 0);
                    paramsArrow.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

                    tvMessage.setLayoutParams(paramsMessage);
                    civArrow.setLayoutParams(paramsArrow);

                    Funciones_Utilidades.Pon_Atributos_texto(context, "NORMAN_FRONT_EXPLANATION_TEXT_FONT", tvMessage, 4, Gravity.CENTER);

                    rootLayout.addView(tvMessage); rootLayout.addView(civArrow); rootLayout.addView(civChat);


                    layoutFondo.addView(rootLayout);


                    // any tap on the overlay closes it
                    for(View v : new View[]{rootLayout, tvMessage, civArrow, civChat})
                        v.setOnClickListener(new View.OnClickListener()
                        {
                            public void onClick(View v)
                            {
                                    dismiss();
                            }
                        });
                }
            });
        }
        catch(Exception e) {
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        SharedPreferences prefs = context.getSharedPreferences("CompassMask", Context.MODE_PRIVATE);
        // Reading with a default of false means the hint is allowed on first run.
        boolean restoredText = prefs.getBoolean("hasBeenShown", false);
        // The hint shows only when the flag is unset and the current view id equals 156; otherwise
        // the dialog is not shown.
        if(!restoredText && ManagerInterno.getCurrentView() == 156) {
            super.show(manager, tag);
        }
        else {
            dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // When the template uses the side menu, its drawer touch mode is returned to bezel when
        // the dialog closes.
        if(TemplateType.esMenuLateral())
            Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(MenuDrawerManager.TOUCH_MODE_BEZEL);
        // The flag is recorded only if overlay content has been built at some point, so a
        // dismissal from the `show` else-branch before any build leaves the hint eligible.
        if(dialog_visible) {
            SharedPreferences prefs = context.getSharedPreferences("CompassMask", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("hasBeenShown", true);
            // `apply` writes the preference asynchronously, while the in-memory value updates at
            // once for the next `show`.
            editor.apply();
        }

        super.onDismiss(dialog);
    }

    @Override
    public void onClick(View v) {

        // This handles taps delivered to the fragment as a `View.OnClickListener` and dismisses in
        // the same way as the overlay listeners.
        dismiss();
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

}
