/*
 * Shows a QR code image rendered from a string on its own navigable screen. open stores the string
 * in a static field, pushes a navigation entry and calls ManagerInterno.show with id 132.
 * onCreateView then builds the layout in code and starts a background task that shows a "please
 * wait" text, renders the QR bitmap from the stored string off the UI thread, hides the text and
 * places the bitmap. The string and the loading text are static, so open must run before the view
 * is created, and the latest call applies to every instance.
 */
package smart.norbetia.newfragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.TreeMap;

import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.optimization.TaskHelper;
import smart.norbetia.ticketing.QRFunctions;

public class FragmentQRCode extends Fragment implements TabButtonControl,FragmentControl {

    /**
     * Set only by open and read by the background task, so every instance renders the string from
     * the most recent open call; it is null if open was never called.
     */
    private static String data;
    /**
     * Static so that the static cierraProgrees and the static nested task can reach it; each
     * onCreateView replaces it with the new view's text.
     */
    public static TextView tx_loading;
    RelativeLayout layout;


    /**
     * Clears drawables from the layout tree before dropping the reference. A null layout or a
     * failing cleanup is swallowed, and System.gc is requested either way.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debugSR1_Full("QR","----------------onDestroy QR","");
        try {
            FuncionesMemory.nullViewDrawablesRecursive(layout);
            FuncionesMemory.unbindDrawables(layout);
            layout = null;
        } catch (Exception e) {

        }
        System.gc();
    }

    public static void open(String data) {
        FragmentQRCode.data=data;
        // The same id is used for the navigation entry, the show call and the tag string "132".
        int qrFragment = 132;
        TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
        // The navigation entry carries an empty parameter map; the QR content travels only through
        // the static field.
        Navegacion navegacion = new Navegacion(qrFragment,0,parametros_tree);
        //---- añadimos elemento de navegacion.
        Almacen_Navegacion.Aniadir_Elemento(navegacion);
        ManagerInterno.show(qrFragment, MenuManager.getMeFragmentManager(),10,0,String.valueOf(qrFragment));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = container.getContext();
        // Sizes come from the device screen. On a 1080x1920 screen the image is 1080x1080, the
        // spacer frame is 192x192, the layout is 1080x1728 and the size passed to the QR generator
        // is 384.
        int imagensize = Utils.getWidthDevice(context);
        int ivSize = (int) (Utils.getHeightDevice(context)*0.20);
        int altofrag = (int) (Utils.getHeightDevice(context)*0.90);
        int altofragmargen = (int) (Utils.getHeightDevice(context)*0.10);
        int anchofrag = Utils.getWidthDevice(context);
        CacheImageView iv = new CacheImageView(context);

        layout = new RelativeLayout(context);
        LinearLayout.LayoutParams paramsLayout = new LinearLayout.LayoutParams(anchofrag, altofrag);
        layout.setLayoutParams(paramsLayout);
        layout.setGravity(Gravity.CENTER);
        FrameLayout fm = new FrameLayout(context);
        LinearLayout.LayoutParams paramsframe = new LinearLayout.LayoutParams(altofragmargen,altofragmargen);
        // A generated id is required because the image's BELOW rule refers to this frame by id,
        // which pushes the image down by the spacer's height.
        fm.setId(Utils.getNumberId());
        fm.setLayoutParams(paramsframe);
        layout.addView(fm);
        RelativeLayout.LayoutParams paramsIv = new RelativeLayout.LayoutParams(imagensize,imagensize);
        paramsIv.addRule(RelativeLayout.BELOW, fm.getId());
        iv.setLayoutParams(paramsIv);

        tx_loading = new TextView(context);
        LinearLayout.LayoutParams lp_Layout_Fondo_tx = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        tx_loading.setVisibility(View.INVISIBLE);
        tx_loading.setLayoutParams(lp_Layout_Fondo_tx);
        layout.addView(tx_loading);

        // The image is added after the loading text, so it is drawn on top of it.
        layout.addView(iv);

        Logger.debugSR1_Basic("QR","oncreate qr");
        // execute() starts the task here, and the returned task is passed to TaskHelper.execute.
        // onPreExecute therefore runs now, after tx_loading was created above.
        TaskHelper.execute(new CargandoInfoSegundoPlano_2_VIEW(iv,ivSize).execute());

        return layout;
    }

    @Override
    public void optionTabButtonAction(String identificador, int id_reporte) {

    }

    @Override
    public void backTabButtonAction() {
        Almacen_Navegacion.Back_Navegation_View();
    }

    @Override
    public void nextTabButtonAction() {

    }

    /**
     * Posts to the activity's UI thread, so it can be called from any thread. If tx_loading is
     * still null, the exception is printed rather than thrown.
     */
    public static void cierraProgrees() {
        MenuManager.getMe().runOnUiThread(new Runnable() {
            public void run() {
                Logger.debugSR1_Full("testin app","cierraProgrees");
                try {
                    tx_loading.setVisibility(View.INVISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Static so that it holds no reference to the fragment; it keeps the image view and the target
     * size itself.
     */
    private static class CargandoInfoSegundoPlano_2_VIEW extends AsyncTask<String, Void, Boolean> {

        View vista;
        CacheImageView iv;
        int ivSize;
        public CargandoInfoSegundoPlano_2_VIEW(CacheImageView iv_aux,int ivSize_aux) {
            iv = iv_aux;
            ivSize = ivSize_aux;
        }

        /**
         * Runs on the UI thread before the background work. It uses the TEXT_OVER_BACKGROUND font
         * key when defined, otherwise TICKETS_SYNC_TITLE_FONT, and shows the localized PLEASE_WAIT
         * string followed by "..."; any failure leaves the text hidden.
         */
        @Override
        protected void onPreExecute() {
            try {
                String keyfont;
                boolean fuente = Funciones_Utilidades.hasKeyFont(MenuManager.getMe(), "TEXT_OVER_BACKGROUND");
                if (fuente) {
                    keyfont = "TEXT_OVER_BACKGROUND";
                } else {
                    keyfont = "TICKETS_SYNC_TITLE_FONT";
                }
                String str_fromserver_sync_tickets = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "PLEASE_WAIT");
                Funciones_Utilidades.Pon_Atributos_texto_Full(str_fromserver_sync_tickets + "...", MenuManager.getMe(), keyfont, tx_loading, 4, Gravity.CENTER, 0, 0, 0, 0);
                tx_loading.setVisibility(View.VISIBLE);
            } catch (Exception e) {

            }
        }

        /**
         * Hides the loading text first, then sets the bitmap only when generation produced one, so
         * a failed render leaves the image view empty.
         */
        @Override
        protected void onPostExecute(Boolean success) {
            cierraProgrees();
            MenuManager.getMe().runOnUiThread(new Runnable() {
                public void run() {
                    if(ImageBitmap!=null){
                        iv.setImageBitmap(ImageBitmap);
                        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    }
                }
            });
        }

        /**
         * Written on the background thread and read in onPostExecute; it stays null if generation
         * throws.
         */
        Bitmap ImageBitmap;
        /**
         * Always returns true; success is signalled only by ImageBitmap being non-null.
         */
        @Override
        protected Boolean doInBackground(String... params) {

            try {
                ImageBitmap = QRFunctions.generateQRCode_generalVista(data,iv,ivSize);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
    }
}
