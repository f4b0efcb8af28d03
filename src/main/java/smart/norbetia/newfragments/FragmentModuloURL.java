/*
 * Shows a web page inside the app, full screen over a template background. onCreateView builds the
 * view tree through CargarTemplate and resets the navigation bar. It then reads the "module",
 * "item" and "url_param" parameters of the last navigation entry and starts
 * CargandoInfoSegundoPlano, which fetches the module's room list off the main thread. Its
 * onPostExecute picks the address (url_param first, otherwise the first room's website) and, if
 * there is a connection, calls iniWebView and then postWebView. The WebView client keeps a loading
 * overlay over the page while it loads, using loadingFinished and redirect to keep it up across
 * redirects; most views and values are static fields shared by every instance.
 */
package smart.norbetia.newfragments;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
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

import java.util.ArrayList;

import smart.norbetia.alertas.Loading_Layout_Inside;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.FuncionesUtils;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Clase_Room;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.tools.Funciones_aux;

/**
 * Implements the tab-bar callbacks of TabButtonControl; only the back button acts, popping the
 * navigation stack.
 */
@SuppressLint("SetJavaScriptEnabled")
public class FragmentModuloURL extends Fragment implements TabButtonControl, FragmentControl {

    ImageView FlechaAtras,FlechaAdelante;

    /**
     * Root of the built template; set by CargarTemplate, returned from onCreateView and cleared in
     * onDestroy.
     */
    static  View view = null;
    static Context context;

    static LinearLayout Layout_Fondo;
    static RelativeLayout Layout_relative;
    static WebView webview_carrito;
    /**
     * Selects the layout in CargarTemplate and the branch in onPostExecute; only 0 has a case, so
     * any other value builds no new view and loads no page.
     */
    static int id_Template = 0;
    /**
     * Address loaded by postWebView; filled in onPostExecute before iniWebView and postWebView
     * run.
     */
    static String url = "";

    static String  arrows_yes_no = "";
    static int id_modulo =-1;
    static int id_item = -1;

    /**
     * Result of Obtener_Modulo_Room from the background task; onPostExecute reads element 0 only
     * when url_param is blank.
     */
    static ArrayList<Clase_Room> ArrayListClaseRoom = null;
    /**
     * Address passed in the navigation entry; when it passes Utils.checkStrTrim it takes priority
     * over the room's website.
     */
    static String url_param = "";

    /**
     * loadingFinished is false while a load is in progress; redirect marks a new request that
     * began before the previous load finished, so the next onPageFinished keeps the overlay.
     */
    boolean loadingFinished = true;
    boolean redirect = false;

    /**
     * Loading overlay added to Layout_relative while a page loads; null or INVISIBLE means none is
     * shown.
     */
    static View Loading;

    @Override
    public void onDestroy() {
        try{
            // Drawables are released while view still points at the tree; clearing view first
            // would leave nothing to walk. Any failure is swallowed so super.onDestroy still runs.
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            Layout_Fondo = null;
            view = null;
            System.gc();
        }catch (Exception e){
        }
        super.onDestroy();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        try{
            // If container is null, the template call fails inside its own catch and the next line
            // throws, so the navigation-bar setup below is skipped.
            CargarTemplate(container,id_Template);
            context = container.getContext();

            //PREPARATIVOS DE NAV BAR
            Gestion_Nav_Bar.HideALLOnlyLeft();
            Gestion_Nav_Bar.LoadLogoApp();

            NavegacionMenuManager.setBackTabNuevoManager();
            ManagerInterno.setCurrentView(213);
            // These fields are static, so they are reset on every creation to keep an earlier
            // instance's values from being reused when the navigation entry lacks them.
            id_item = -1;
            id_modulo = -1;
            url_param = null;
        } catch(Exception e) {

        }
        try{
            if(Almacen_Navegacion.Obtener_Ultimo_Elemento() != null){
                Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
                // Each parameter is parsed in its own try, so a missing or non-numeric value keeps
                // its -1 or null default and the others are still read.
                try{
                    id_modulo = Integer.valueOf(nav.Obtener_Parametro("module"));
                }catch(Exception e){

                }
                try{
                    id_item = Integer.valueOf(nav.Obtener_Parametro("item"));
                }catch(Exception e){
                }
                try{
                    url_param = nav.Obtener_Parametro("url_param");
                }catch(Exception e){

                }

                // The task starts only when a navigation entry exists; without one the WebView
                // stays empty.
                CargandoInfoSegundoPlano ll = new CargandoInfoSegundoPlano();
                ll.execute(id_modulo,id_item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns the static view, which keeps its earlier value if the template switch had no
        // matching case.
        return view;
    }


    @Override
    public void backTabButtonAction() {
        try{
            Almacen_Navegacion.Back_Navegation_View();
        } catch(Exception e) {

        }
    }


    @Override
    public void nextTabButtonAction() {

    }


    @Override
    public void optionTabButtonAction(String identificador, int option) {}



    /**
     * Stores the built layout in the static view as well as returning it; an unknown id leaves
     * view unchanged.
     */
    public static View CargarTemplate(ViewGroup container, int id_Template){
        switch(id_Template){
            case 0:
                try{view = Cargar_Template_SR1(container);}catch(Exception e){};
                break;
            default:break;
        }


        return view;
    }




    /**
     * Builds a full-size LinearLayout with the generic background, holding a RelativeLayout whose
     * only child is the WebView; the RelativeLayout is kept static so the loading overlay can be
     * stacked over the WebView later.
     */
    public static View Cargar_Template_SR1(ViewGroup container){

        Context context = container.getContext();

        LinearLayout Layout_root=null;
        LinearLayout.LayoutParams lp_Layout_root=null;
        Layout_root = new LinearLayout(context);
        lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_root.setLayoutParams(lp_Layout_root);
        // Setting a click listener makes the root clickable, so touches on it are consumed here
        // instead of reaching views beneath it.
        Layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                //Dummie
            }
        });




        webview_carrito = new WebView(context);
        LinearLayout.LayoutParams lp_Layout_Fondo_webview = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        webview_carrito.setLayoutParams(lp_Layout_Fondo_webview);

        // Loads the BACKGROUND_GENERIC template image, sized to the device's width and height,
        // into the root layout.
        Funciones_Utilidades.Obtener_Image_Template(context, Layout_root, 2, "BACKGROUND_GENERIC",
                Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context),Utils.getWidthDevice(context), Utils.getHeightDevice(context),0,0);



        Layout_relative = new RelativeLayout(context);
        RelativeLayout.LayoutParams  lp_Layout_relative = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        Layout_relative.setLayoutParams(lp_Layout_relative);




        Layout_relative.addView(webview_carrito);
        Layout_root.addView(Layout_relative);

        return Layout_root;
    }

    /**
     * Clears any earlier page and history by loading about:blank, then enables JavaScript and DOM
     * storage and fits the page to the screen width. It must run before postWebView so that the
     * client handling redirects and the overlay is attached.
     */
    public void iniWebView(){
        webview_carrito.loadUrl("about:blank");
        webview_carrito.clearHistory();

        webview_carrito.getSettings().setJavaScriptEnabled(true);
        webview_carrito.getSettings().setBuiltInZoomControls(false);
        webview_carrito.getSettings().setDomStorageEnabled(true);
        webview_carrito.getSettings().setUseWideViewPort(true);
        webview_carrito.getSettings().setLoadWithOverviewMode(true);

        try
        {
            webview_carrito.setWebViewClient(new UrlWebViewClient_Sin_Flechas());
            webview_carrito.setVisibility(View.VISIBLE);

            // Scale 1 together with overview mode and wide viewport makes the page open zoomed out
            // to fit its full width.
            webview_carrito.setInitialScale(1);
            webview_carrito.getSettings().setLoadWithOverviewMode(true);
            webview_carrito.getSettings().setUseWideViewPort(true);
        }
        catch (ActivityNotFoundException e)
        {

            e.printStackTrace();
        }
        catch (NullPointerException e)
        {

            e.printStackTrace();
        }
    }

    public void postWebView(){
        try{
            Logger.debugSR1_Basic("MODULO_URL", "postWebView");
            webview_carrito.loadUrl(url);
        }catch(Exception e){
            e.printStackTrace();
            // If loadUrl throws, the address is handed to another app through an ACTION_VIEW
            // intent instead.
            Intent i = new Intent("android.intent.action.VIEW", Uri.parse( url));
            startActivity(i);
        }

    }

    /**
     * Keeps every navigation inside the WebView and shows the loading overlay from the start of a
     * load until its final page finishes.
     */
    private class UrlWebViewClient_Sin_Flechas extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {


            // A new request while the previous load is still running counts as a redirect, so the
            // pending onPageFinished of the earlier page will not hide the overlay.
            if (!loadingFinished) {
                redirect = true;
            }

            loadingFinished = false;
            // Loads the requested address in this same WebView; returning true below stops the
            // system from handling the link itself.
            view.loadUrl(url);

            // The overlay is created only if none is shown, so repeated calls do not stack
            // overlays; it is sized to the device width and 90% of its height, e.g. 1920 px tall
            // gives 1728 px.
            if(Loading!=null && Loading.getVisibility()!= View.INVISIBLE){
                Logger.debugSR1_Basic("MODULO_URL", "shouldOverrideUrlLoading no inicia loading");
            } else {
                Loading = Loading_Layout_Inside.Load_Simple(Utils.getWidthDevice(context),(int)(Utils.getHeightDevice(context)*0.90));
                Loading.setVisibility(View.VISIBLE);
                Layout_relative.addView(Loading);
                Logger.debugSR1_Basic("MODULO_URL", "shouldOverrideUrlLoading inicia loading");
            }


            return true;
            }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            loadingFinished = false;
            //SHOW LOADING IF IT ISNT ALREADY VISIBLE
            if(Loading!=null && Loading.getVisibility()!= View.INVISIBLE){
                Logger.debugSR1_Basic("MODULO_URL", "onPageStarted2 " + loadingFinished);
            } else {
                Loading = Loading_Layout_Inside.Load_Simple(Utils.getWidthDevice(context),(int)(Utils.getHeightDevice(context)*0.90));
                Loading.setVisibility(View.VISIBLE);
                Layout_relative.addView(Loading);
                Logger.debugSR1_Basic("MODULO_URL", "onPageStarted1 " + loadingFinished);
            }
        }


        @Override
        public void onPageFinished(WebView view, String url)  {
            // Trace for one redirect: A starts, then B is requested before A finishes, so redirect
            // becomes true. A's finish leaves loadingFinished false and resets redirect, and B's
            // finish then sets loadingFinished and removes the overlay.
            if(!redirect){
                loadingFinished = true;
            }
            Logger.debugSR1_Basic("MODULO_URL", "onPageFinished " + redirect + " " + loadingFinished);

            if(loadingFinished && !redirect){
                //HIDE LOADING IT PAGE HAS FINISHED LOADING
                try{
                    if(Loading!=null){
                        Loading.setVisibility(View.INVISIBLE);
                        Layout_relative.removeView(Loading);
                        // Nulling Loading after removing it lets the next load create a fresh
                        // overlay.
                        Loading = null;
                        Logger.debugSR1_Basic("MODULO_URL", "onPageFinished cierra");
                    }else{
                        Logger.debugSR1_Basic("MODULO_URL", "onPageFinished estaba cerrado");
                    }
                } catch (Exception e) {};

            } else{
                redirect = false;
            }
        };

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl){
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Refuse pages with invalid SSL certificates
            handler.cancel();
        }


    }




    ////////////CARGA EN SEGUNDO PLANO LA INFORMACION DEL MODULO/////////////
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        public CargandoInfoSegundoPlano(){

        }

        @Override
        protected void onPreExecute() {

        }

        /**
         * Runs on the main thread after the fetch; it chooses the address and loads it only when
         * there is a connection, otherwise it shows the NO_CONNECTION toast.
         */
        @Override
        protected void onPostExecute(Boolean result) {

            switch (id_Template){
                case 0:
                   try{
                       // A non-blank url_param wins. Otherwise the room list is read, and if it is
                       // null or empty the get throws and the catch leaves the page unloaded.
                       if(Utils.checkStrTrim(url_param)){
                           url=url_param;
                           if(!Funciones_aux.NoHayConexion(context)){
                               iniWebView();
                               postWebView();
                           } else {
                               FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
                           }
                       } else {
                           Logger.debugSR1_Full("MODULO_URL", "ArrayListClaseRoom.get(0).getWebsite(): "+ArrayListClaseRoom.get(0).getWebsite(),"");
                           if(ArrayListClaseRoom.get(0).getWebsite()!=null){
                               url = ArrayListClaseRoom.get(0).getWebsite();
                               // Addresses under either of two fixed prefixes are replaced by the
                               // value of the TERMS_AND_CONDITIONS_ANDROID string.
                               if(url.contains("http://manager.hotelsuite.example/user_files/files/partner_a/") || url.contains("https://static.guestportal.example/partner_a/")){
                                   Logger.debugSR1_Full("MODULO_URL", "CASO DE PARTNER A CONDITIONS","");
                                   url = Funciones_Utilidades.Obtener_String_Key(context,"TERMS_AND_CONDITIONS_ANDROID");
                               }

                               if(!Funciones_aux.NoHayConexion(context)){
                                   iniWebView();
                                   postWebView();
                               } else {
                                   FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
                               }

                           }
                       }
                    } catch (Exception e) {

                    }
                    break;
                default:break;

            }

        }

        /**
         * Runs off the main thread with the module id in args[0] and the item id in args[1]. Any
         * failure leaves ArrayListClaseRoom unchanged, and the result is always true, so
         * onPostExecute runs either way.
         */
        @Override
        protected Boolean doInBackground(Integer... args) {
            try {
                        ArrayListClaseRoom = Funciones_Utilidades.Obtener_Modulo_Room(args[0], args[1], context);

            } catch(Exception e) {}

            return true;
        }
    }

}
