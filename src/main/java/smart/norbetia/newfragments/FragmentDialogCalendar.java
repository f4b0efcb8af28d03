/*
 * Shows a title-less, undimmed, transparent full-screen dialog holding a white square panel, the
 * width of the device, anchored at the bottom centre. A tap that reaches the backing layout around
 * the panel dismisses the dialog. State is held in static fields: `setContext` must run before the
 * dialog is shown, because `onCreateView` dismisses itself when `context` is null. `me` records
 * the current instance for the click handler and the progress dialog. `onDestroy` releases
 * drawables and clears the static view references.
 */
package smart.norbetia.newfragments;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import smart.norbetia.R;
import smart.norbetia.alertas.Tipos_Animaciones_Dialog;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.Utils;
import smart.norbetia.templates.TemplateType;
import smart.norbetia.views.Utils_componets_View;

public class FragmentDialogCalendar extends DialogFragment implements TabButtonControl,FragmentControl
{

    /**
     * Set in `onCreateView` only when `context` is present. The dismiss listener, the no-context
     * branch and `progressDialogShow` all act through it.
     */
    private static DialogFragment me;

    static LinearLayout Layout_Fondo;
    /**
     * Static and shared by all instances. `setContext` must fill it before showing, and nothing in
     * this class clears it.
     */
    static Context context;

    //--------INFO
    static String name = "";
    /**
     * Starts at 1 and is replaced with `TemplateType.getTemplateEstablishment()` on each
     * `onCreateView` that has a context.
     */
    static int id_Template=1;

    /**
     * Static, so it outlives an instance until `onDestroy` nulls it; the no-context branch can
     * return it.
     */
    static View view=null;

    public void setInfo(String Info)
    {
    }

    //------------CONTEXTO
    public void setContext(Context context_)
    {
        context=context_;
    }

    @Override
    @SuppressLint("NewApi")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        if(context!=null)
        {
            id_Template=TemplateType.getTemplateEstablishment();

            me = this;

            // The view is built before the window calls. `DialogFragment` sets it as the dialog
            // content only after `onCreateView` returns, which is why `requestFeature` is still
            // accepted here.
            view = inflateMe(context);
            me.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

            // A transparent window background lets only the white panel and the layouts show.
            me.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            me.getDialog().getWindow()
                    .setLayout(Utils.getWidthDevice(context),Utils.getHeightDevice(context));

            // Clearing `FLAG_DIM_BEHIND` keeps the screen behind at full brightness.
            me.getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            me.getDialog().setOnShowListener(new DialogInterface.OnShowListener() {

                @Override
                public void onShow(DialogInterface dialog)
                {

                }
            });
        }else
        {
            // With no context the dialog removes itself through the previous `me`. If `me` is null
            // the exception is printed and the method returns the static `view`.
            try
            {
                me.dismiss();
                return null;
            }catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }

        return view;
    }

    @SuppressLint("NewApi")
    private View inflateMe(Context context)
    {
        try
        {
            // The animation is set inside a try, so a missing dialog or window is printed and
            // building continues.
            getDialog().getWindow().getAttributes().windowAnimations =Tipos_Animaciones_Dialog.ANIMATION_TIPO_DIALOG_IDIOMAS;
        }catch (Exception ex){ex.printStackTrace();}

        int ancho_calendario_fondo=Utils.getWidthDevice(context);
        // The height equals the width, which makes the panel square; for example a device 1080 px
        // wide gives a 1080×1080 panel.
        int alto_calendario_fondo=ancho_calendario_fondo;

        LinearLayout Layout_fondo_alert = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_fondo_alert = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
        Layout_fondo_alert.setLayoutParams(lp_Layout_fondo_alert);

        //---layout main-----
        RelativeLayout Layout_Content = new RelativeLayout(context);
        LinearLayout.LayoutParams lp_Layout_Content = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));

        Layout_Content.setLayoutParams(lp_Layout_Content);
        Layout_fondo_alert.addView(Layout_Content);

        // The empty listener makes `Layout_Content` clickable, so taps that reach it do nothing.
        Layout_Content.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
            }
        });

        Layout_Fondo = new LinearLayout(context);
        RelativeLayout.LayoutParams lp_Layout_Fondo = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // `BOTTOM|CENTER_HORIZONTAL` places the square panel at the bottom edge, centred
        // horizontally.
        Layout_Fondo.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(lp_Layout_Fondo);

        // Any tap that reaches this full-size layout dismisses the current `me`, and any exception
        // is ignored.
        Layout_Fondo.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                try{
                    me.dismiss();
                }catch (Exception ex){}
            }
        });

        // The cast assumes `getView` with `VIEW_LINEARLAYOUT` returns a `LinearLayout` of the
        // given width and height.
        LinearLayout view_content_calendario = (LinearLayout)Utils_componets_View.
                getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho_calendario_fondo, alto_calendario_fondo);

        Layout_Fondo.addView(view_content_calendario);

        ////------------------------pon el color de fondo de la actividad
        view_content_calendario.setBackgroundColor(Color.WHITE);

        // The finished tree is `Layout_fondo_alert` > `Layout_Content` > `Layout_Fondo` > panel,
        // and the outermost layout is returned as the dialog view.
        Layout_Content.addView(Layout_Fondo);

        return Layout_fondo_alert;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drawables are released from the static view before the references are nulled; `me` and
        // `context` stay set.
        FuncionesMemory.nullViewDrawablesRecursive(view);
        FuncionesMemory.unbindDrawables(view);

        Layout_Fondo=null;

        view = null;
        System.gc();
    }

    //----------------------------------------------------------------------------- Progress Dialog
    static ProgressDialog mDialog;
    public void progressDialogShow() {
        // This needs `me` set by an earlier `onCreateView`, because the activity comes from it.
        mDialog = new ProgressDialog(me.getActivity(), R.style.DialogTransparenteHolo);
        mDialog.setIndeterminate(true);
        mDialog.show();
    }

    public static void progressDialogClose()
    {
        // If `progressDialogShow` never ran, `mDialog` is null; the exception is caught and
        // printed.
        try{
            if(mDialog.isShowing())
            {
                mDialog.dismiss();
            }
        }catch(Exception ex){ex.printStackTrace();}
    }
    //----------------------------------------------------------------------------- Progress Dialog

    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean>
    {

        public CargandoInfoSegundoPlano(){}

        @Override
        protected void onPreExecute()
        {

        }

        @Override
        protected void onPostExecute(Boolean resultado)
        {
            // This switch reads the static `id_Template` at completion time.
            switch (id_Template)
            {
            }

        }

        @Override
        protected Boolean doInBackground(Integer... arg0) {

            return true;
        }

    }

    //------------------------------------------------------------------------------------------MANEJO BOTONES
    @Override
    public void optionTabButtonAction(String identificador, int option)
    {

    }

    /**
     * The tab buttons take no action while this dialog is shown.
     */
    @Override
    public void backTabButtonAction()
    {
    }

    @Override
    public void nextTabButtonAction()
    {

    }

}
