/*
 * Shows a web page inside the app. onCreateView builds a root with the background image and a
 * RelativeLayout holding a WebView. It reads "url", and optionally "arrows_yes_no", from the last
 * navigation entry and starts a task whose onPostExecute configures and loads the WebView on the
 * UI thread. The installed WebViewClient tracks redirects with two flags and shows a loading
 * overlay in the RelativeLayout while pages load. It removes the overlay when a load finishes with
 * no redirect pending. Views, url and the overlay are static and shared across instances, and SSL
 * errors cancel the load.
 */
package smart.norbetia.newfragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import smart.norbetia.alertas.Loading_Layout_Inside;
import smart.norbetia.analytics.AnalyticsUtils;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.Logger;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;

public class FragmentWebViewNew extends Fragment implements TabButtonControl, FragmentControl {

    /**
     * Assigned by CargarTemplate and returned from it; if building throws, whatever view is
     * already stored here (or null) is returned.
     */
    static View view = null;
    static int id_Template = 0;
    static Context context;

    static LinearLayout Layout_Fondo;
    /**
     * Empty until onCreateView reads the "url" navigation parameter; postWebView loads it.
     */
    static String url = "";
    static RelativeLayout Layout_relative;
    static WebView webview_carrito;
    ImageView FlechaAdelante;
    ImageView FlechaAtras;
    static String arrows_yes_no = "";
    /**
     * The loading overlay: non-null and visible while a page loads, and set back to null once
     * onPageFinished removes it.
     */
    static View Loading;

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cleanup failures are swallowed so onDestroy always completes after super.onDestroy.
        try {
            smart.norbetia.lib.FuncionesMemory.nullViewDrawablesRecursive(view);
            smart.norbetia.lib.FuncionesMemory.unbindDrawables(view);
            Layout_Fondo = null;
            view = null;
            System.gc();
        } catch (Exception x) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // Built before context is assigned; Cargar_Template_SR1 uses the container's context
        // instead.
        View view = CargarTemplate(container, id_Template);


        context = container.getContext();
        //Gestion navbar
        smart.norbetia.nav_bar.Gestion_Nav_Bar.HideALLOnlyLeft();
        smart.norbetia.nav_bar.Gestion_Nav_Bar.LoadLogoApp();
        //Gestion Botones menu
        smart.norbetia.modulos.NavegacionMenuManager.setBackTabNuevoManager();
        //ManagerInterno
        smart.norbetia.fragments.ManagerInterno.setCurrentView(213);
        // Any exception in this block, such as a missing "url" parameter, skips both the web task
        // and the analytics call; the empty layout is still returned.
        try {
            if (smart.norbetia.modulos.Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
                smart.norbetia.modulos.Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();

                url = nav.Obtener_Parametro("url").toString();

                try {
                    // The arrows parameter is optional; failing to read it is only printed and the
                    // page still loads.
                    arrows_yes_no = nav.Obtener_Parametro("arrows_yes_no").toString();
                } catch (Exception x) {
                    x.printStackTrace();
                }
                new CargandoInfoSegundoPlano().execute();
                // Records the screen under the name "Url".
                AnalyticsUtils.setScreenAnalytics("Url", context, true);

            }
        } catch (Exception a) {
            a.printStackTrace();
        }


        return view;
    }


    @Override
    public void backTabButtonAction() {
        try {
            smart.norbetia.modulos.Almacen_Navegacion.Back_Navegation_View();
        } catch (Exception x) {
        }
    }

    @Override
    public void nextTabButtonAction() {

    }

    @Override
    public void optionTabButtonAction(String identificador, int option) {

    }


    // Desde aquí para abajo son los elementos propios de crear las templates
    public static View CargarTemplate(ViewGroup container, int id_Template) {


        // Only id 0 builds the web layout; id_Template is never reassigned here.
        switch (id_Template) {
            case 0:
                try {
                    view = Cargar_Template_SR1(container);
                } catch (Exception a) {
                }

                break;
        }


        return view;
    }


    public static View Cargar_Template_SR1(ViewGroup container) {

        Context context = container.getContext();

        LinearLayout Layout_root = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_root.setLayoutParams(lp_Layout_root);

        Layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }

        });

        // Stored statically so iniWebView, postWebView and the clients can reach it after
        // onCreateView returns.
        webview_carrito = new WebView(context);
        LinearLayout.LayoutParams lp_Layout_Fondo_webview = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        webview_carrito.setLayoutParams(lp_Layout_Fondo_webview);

        // The background image goes on the root, behind the RelativeLayout that holds the WebView,
        // at original download size.
        Funciones_Utilidades.Obtener_Image_Template(context, Layout_root, 2,
                "GENERAL_BACKGROUND",
                smart.norbetia.lib.Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),
                smart.norbetia.lib.Utils.getWidthDevice(context),
                smart.norbetia.lib.Utils.getHeightDevice(context), 0, 0);

        Layout_relative = new RelativeLayout(context);
        RelativeLayout.LayoutParams lp_Layout_relative = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        Layout_relative.setLayoutParams(lp_Layout_relative);

        Layout_relative.addView(webview_carrito);

        Layout_root.addView(Layout_relative);

        return Layout_root;


    }

    /**
     * Loading about:blank and clearing history first drops any page left over in the shared static
     * WebView. JavaScript and DOM storage are then enabled, zoom controls are turned off, and wide
     * viewport with overview mode lets pages fit the screen width.
     */
    public void iniWebView() {
        webview_carrito.loadUrl("about:blank");
        webview_carrito.clearHistory();
        webview_carrito.getSettings().setJavaScriptEnabled(true);
        webview_carrito.getSettings().setBuiltInZoomControls(false);
        webview_carrito.getSettings().setDomStorageEnabled(true);
        webview_carrito.getSettings().setUseWideViewPort(true);
        webview_carrito.getSettings().setLoadWithOverviewMode(true);


        try {
            // Installs the client that manages the loading overlay and redirect flags, before any
            // URL is loaded.
            webview_carrito.setWebViewClient(new UrlWebViewClient_Sin_Flechas());

            webview_carrito.setVisibility(View.VISIBLE);

            // Scale 1 is the smallest initial scale; with overview mode and wide viewport, the
            // page starts zoomed out to fit the width.
            webview_carrito.setInitialScale(1);
            webview_carrito.getSettings().setLoadWithOverviewMode(true);
            webview_carrito.getSettings().setUseWideViewPort(true);

        } catch (android.content.ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (NullPointerException e1) {
            e1.printStackTrace();
        }
    }


    /**
     * Must run after iniWebView so the settings and client apply to this load.
     */
    public void postWebView() {


        try {


            Logger.debugSR1_Basic("url", "url: " + url);

            webview_carrito.loadUrl(url);
        } catch (Exception x) {
            x.printStackTrace();

            // If loadUrl throws, the URL is handed to an external app; if startActivity also
            // throws, onPostExecute's catch swallows it.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }



    /**
     * Loads every requested URL in the same WebView and cancels on SSL errors; its back/forward
     * checks in onPageFinished take no action.
     */
    private class UrlWebViewClient extends WebViewClient {
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return false;
        }

        public void onPageFinished(WebView view, String url) {
            try {
                if (webview_carrito.canGoBack()) {


                }
                if (webview_carrito.canGoForward()) {

                }
            } catch (Exception x) {
                x.printStackTrace();
            }

        }

        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {


        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {


            // Cancelling aborts loading the page whose certificate failed, so it is never shown.
            handler.cancel();

        }
    }


    /**
     * loadingFinished is true when no load is in progress; redirect marks a new URL requested
     * before the previous load finished.
     */
    boolean loadingFinished = true;
    boolean redirect = false;

    //SIN FLECHAS
    // Web View Client
    private class UrlWebViewClient_Sin_Flechas extends WebViewClient {


        /**
         * If callbacks arrive in this order: A starts (loadingFinished=false), B is requested
         * (redirect=true), A finishes (redirect reset, overlay kept), B starts, B finishes
         * (loadingFinished=true, overlay removed). The overlay stays up across the redirect.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!loadingFinished) {
                redirect = true;
            }

            loadingFinished = false;
            // The URL is loaded here and true is returned, so the WebView does not also handle the
            // navigation itself.
            view.loadUrl(url);
            // A new overlay is created only when none is shown, so overlays do not stack over
            // repeated callbacks.
            if (!(Loading != null && Loading.getVisibility() != View.INVISIBLE)) {
                // The overlay is the full device width and 90% of the device height, e.g. 1920 px
                // tall gives (int)(1920 * 0.9) = 1728.
                Loading = Loading_Layout_Inside.Load_Simple(smart.norbetia.lib.Utils.getWidthDevice(context), (int) (smart.norbetia.lib.Utils.getHeightDevice(context) * 0.9));
                ;
                Loading.setVisibility(View.VISIBLE);
                Layout_relative.addView(Loading);
                Logger.debugSR1_Basic("MODULO_URL", "shouldOverrideUrlLoading inicia loading");
            } else {
                Logger.debugSR1_Basic("MODULO_URL", "shouldOverrideUrlLoading no inicia loading");
            }

            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // Marks a load as in progress so that a URL requested before it finishes counts as a
            // redirect.
            loadingFinished = false;
            //SHOW LOADING IF IT ISNT ALREADY VISIBLE

            if (!(Loading != null && Loading.getVisibility() != View.INVISIBLE)) {
                Loading = Loading_Layout_Inside.Load_Simple(smart.norbetia.lib.Utils.getWidthDevice(context), (int) (smart.norbetia.lib.Utils.getHeightDevice(context) * 0.9));
                ;
                Loading.setVisibility(View.VISIBLE);
                Layout_relative.addView(Loading);
                Logger.debugSR1_Basic("MODULO_URL", "onPageStarted1 " + loadingFinished);
            } else {
                Logger.debugSR1_Basic("MODULO_URL", "onPageStarted2 " + loadingFinished);
            }
        }

        public void onPageFinished(WebView view, String url) {
            // A finish that follows a redirect does not mark loading as done, so the overlay
            // survives until the redirected page finishes.
            if (!redirect) {
                loadingFinished = true;
            }

            Logger.debugSR1_Basic("MODULO_URL", "onPageFinished " + redirect + " " + loadingFinished);

            // The overlay is removed only when loading is done with no redirect pending; otherwise
            // redirect is cleared so the next finish can close it.
            if (loadingFinished && !redirect) {

                //QUITAR LOADING
                try {
                    // The null check makes a second finish harmless after the overlay has already
                    // been removed.
                    if (Loading != null) {
                        Loading.setVisibility(View.INVISIBLE);
                        Layout_relative.removeView(Loading);
                        Loading = null;
                        Logger.debugSR1_Basic("MODULO_URL", "onPageFinished cierra");
                    } else {
                        Logger.debugSR1_Basic("MODULO_URL", "onPageFinished estaba cerrado");

                    }
                } catch (Exception x) {
                }

            } else {
                redirect = false;
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {


            handler.cancel();

        }


    }



    /**
     * doInBackground does no work, so the task only defers WebView setup to onPostExecute on the
     * UI thread, after url has been read.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {


        public CargandoInfoSegundoPlano() {
        }

        @Override
        protected void onPreExecute() {
            // Codigo antes de cargar.

        }

        @Override
        protected void onPostExecute(Boolean b) {
            // Codigo para cuando se cargon todoo.
            switch (id_Template) {
                case 0:
                    try {
                        // Setup and load errors are swallowed, leaving the WebView blank.
                        iniWebView();
                        postWebView();
                    } catch (Exception a) {

                    }
                    break;

            }
        }

        @Override
        protected Boolean doInBackground(Integer... params) {


            return true;
        }
    }


}
