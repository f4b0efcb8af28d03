/*
 * Runs the social-network registration profile screen and ties it to a Google API client.
 * onCreateView stores this instance in static fields as the network and Google callback target,
 * builds the layout shell and starts an empty background task whose onPostExecute fills the shell.
 * It then has Google_Sync_Stay build the client. onStart starts the client and onStop stops it,
 * while onResume restarts it after a Google click or failed connection. Google connection events
 * go to Google_Sync_Stay; server replies and tab actions go to
 * Funciones_Perfil_Register_Social_SR1.
 */
package smart.norbetia.stay_free;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.lib.Logger;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.newfragments.FragmentControl;
import smart.norbetia.newfragments.FragmentControlExtends;
import smart.norbetia.optimization.TaskHelper;

public class Fragment_PerfilRegisterSocial_SR1 extends Fragment implements NetworkInterface,
GoogleApiClient.ConnectionCallbacks,
GoogleApiClient.OnConnectionFailedListener, FragmentControl, FragmentControlExtends, TabButtonControl
{

    public static String TAG_GENERAL = "FRAGMENT_INICIALREGISTERSOCIAL";
    public static Context context = null;
    public static LinearLayout Layout_Fondo = null;
    static View view = null;

    //PARA GOOGLE
    public static ConnectionResult mConnectionResult;

    public static NetworkInterface net = null;


    /**
     * Both set to this instance in onCreateView and passed to
     * Google_Sync_Stay.buildGoogleAPIClient, so Google connection events come back to this class.
     */
    public static GoogleApiClient.ConnectionCallbacks connectionCallbacks;
    public static GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener;

    /**
     * onConnectionFailed acts only while googlePlusClicked is true and then sets
     * googlePlusConnectionFailed; onResume clears both and restarts the API when either is set.
     */
    public static boolean googlePlusClicked = false;
    public static boolean googlePlusConnectionFailed = false;

    public static int iconcheck_face = 0;
    public static int iconcheck_google = 0;
    public static int iconcheck_linkedin = 0;


    public void onInflate(Activity activity, AttributeSet attrs,
                             Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onInflate enter","");
        super.onInflate(activity, attrs, savedInstanceState);
        Logger.debugSR1_Full(TAG_GENERAL, "onInflate exit","");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Logger.debugSR1_Full(TAG_GENERAL, "onCreateView enter");

        // Must come before CargarTemplate, which builds its LinearLayout from this static context.
        context = container.getContext();

        net = this;

        connectionCallbacks = this;

        onConnectionFailedListener = this;

        // Cleared so that a failed connection from an earlier view is not reported until the user
        // clicks again.
        googlePlusClicked = false;

        Gestion_Nav_Bar.NavBarInVisible();

        View view = CargarTemplate(container);

        TaskHelper.execute(new CargandoInfoSegundoPlano().execute());

        Logger.debugSR1_Full(TAG_GENERAL, "onCreateView exit");

        // The client is built after the task starts and stored in Google_Sync_Stay's static field,
        // which start_google_api and stop_google_api use.
        Google_Sync_Stay.mGoogleApiClient = Google_Sync_Stay.buildGoogleAPIClient(context, connectionCallbacks, onConnectionFailedListener);

        return view;
    }

    public void onActivityCreated(Bundle savedInstanceState) {

        Logger.debugSR1_Full(TAG_GENERAL, "onActivityCreated enter");
        super.onActivityCreated(savedInstanceState);
        Logger.debugSR1_Full(TAG_GENERAL, "onActivityCreated exit");

    }

    public void onAttach(Activity activity) {
        Logger.debugSR1_Full(TAG_GENERAL, "onAttach enter");
        super.onAttach(activity);
        Logger.debugSR1_Full(TAG_GENERAL, "onAttach exit");
    }

    public void onCreate(Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onCreate enter");
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String tag = savedInstanceState.getString("tag");
            Logger.debugSR1_Full(TAG_GENERAL, "savedInstanceState.tag=" + (tag == null ? "null" : tag));
        } else {
            Logger.debugSR1_Full(TAG_GENERAL, "savedInstanceState is null");
        }
        Logger.debugSR1_Full(TAG_GENERAL, "onCreate exit");
    }

    public void onDestroy() {
        Logger.debugSR1_Full(TAG_GENERAL, "onDestroy enter");
        super.onDestroy();
        Logger.debugSR1_Full(TAG_GENERAL, "onDestroy exit");
    }

    public void onDestroyView() {
        Logger.debugSR1_Full(TAG_GENERAL, "onDestroyView enter");
        super.onDestroyView();
        Logger.debugSR1_Full(TAG_GENERAL, "onDestroyView exit");
    }

    public void onDetach() {
        Logger.debugSR1_Full(TAG_GENERAL, "onDetach enter");
        super.onDetach();
        Logger.debugSR1_Full(TAG_GENERAL, "onDetach exit");
    }

    public void onPause() {
        Logger.debugSR1_Full(TAG_GENERAL, "onPause enter");
        super.onPause();
        Logger.debugSR1_Full(TAG_GENERAL, "onPause exit");
    }

    public void onResume() {
        // Both flags are cleared before the restart, so one click or failure leads to at most one
        // restart here.
        if(googlePlusClicked || googlePlusConnectionFailed){
            googlePlusConnectionFailed = false;
            googlePlusClicked = false;
            Google_Sync_Stay.start_google_api(this,this,context);
        }
        Logger.debugSR1_Full(TAG_GENERAL, "onResume enter");
        super.onResume();
        Logger.debugSR1_Full(TAG_GENERAL, "onResume exit");
    }

    public void onViewStateRestored(Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onViewStateRestored enter");
        super.onViewStateRestored(savedInstanceState);
        Logger.debugSR1_Full(TAG_GENERAL, "onViewStateRestored exit");
    }

    public void onSaveInstanceState(Bundle outState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onSaveInstanceState enter");
        super.onSaveInstanceState(outState);
        outState.putString("tag", TAG_GENERAL);
        Logger.debugSR1_Full(TAG_GENERAL, "onSaveInstanceState exit");
    }

    public void onStart()
    {
        Logger.debugSR1_Full(TAG_GENERAL, "onStart enter");
        // The Google API is started before super.onStart and stopped before super.onStop, so it
        // runs only while the fragment is started.
        Google_Sync_Stay.start_google_api(this,this,context);
        super.onStart();
        Logger.debugSR1_Full(TAG_GENERAL, "onStart exit");
    }

    public void onStop()
    {
        Logger.debugSR1_Full(TAG_GENERAL, "onStop enter");
        Google_Sync_Stay.stop_google_api();
        super.onStop();
        Logger.debugSR1_Full(TAG_GENERAL, "onStop exit");
    }

    /**
     * Replaces the static Layout_Fondo and view on each call; if loading throws, it returns the
     * view from the previous call, or null on the first call.
     */
    public static View CargarTemplate(ViewGroup container)
    {
        try
        {
            Layout_Fondo = new LinearLayout(context);
            view = View_Perfil_Register_Social_SR1.Cargar_Template_Perfil_Register_Social(container.getContext(), Layout_Fondo);

        }catch(Exception e){



        }
        return view;
    }



    @Override
    public void onResponse(int success, String content, int whoIsCalling) {

        Funciones_Perfil_Register_Social_SR1.Gestion_Info_Server_Response(context, success, content, whoIsCalling, TAG_GENERAL);

    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {

        // Failures are passed on only after a user click; the failed flag makes the next onResume
        // try again.
        if (googlePlusClicked) {
            googlePlusClicked = false;
            googlePlusConnectionFailed = true;
            Google_Sync_Stay.onConnectionFailed(context,result, TAG_GENERAL);
        }

    }

    @Override
    public void onConnected(Bundle connectionHint) {

        // On connect, the helper gets net so that any request it makes replies to onResponse here.
        Google_Sync_Stay.onConnected(context, net, TAG_GENERAL);

    }

    @Override
    public void onConnectionSuspended(int cause) {
        Google_Sync_Stay.onConnectionSuspended();
    }


    @Override
    public void optionTabButtonActionExtends(String identificador, int option, String info) {

        // The info string is passed in two argument positions, together with net for any network
        // call.
        Funciones_Perfil_Register_Social_SR1.Return_Param_Advanced_Fuction(context, identificador, option, info, info,net);

    }

    @Override
    public void optionTabButtonAction(String identificador, int option) {

        Funciones_Perfil_Register_Social_SR1.Return_Param_Simple_Function(context, identificador, option, TAG_GENERAL, net);

    }

    @Override
    public void backTabButtonAction() {

        // No try here, so an exception from the navigation store reaches the caller.
        Almacen_Navegacion.Back_Navegation_View();

    }

    @Override
    public void nextTabButtonAction() {

    }

    /*
     * CARGANDO SITIO INFO
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {


        public CargandoInfoSegundoPlano()
        {
        }

        @Override
        protected void onPreExecute()
        {
        }


        /**
         * Already on the UI thread; fills Layout_Fondo with the profile content and drops any
         * failure.
         */
        @Override
        protected void onPostExecute(Boolean resultado)
        {

            ((Activity)context).runOnUiThread(new Runnable() {
                public void run() {

                    try {

                        View_Perfil_Register_Social_SR1.Cargar_Info_Perfil_Register_Social(context,Layout_Fondo);

                    }catch(Exception e){

                    }

                }
            });

        }

        @Override
        protected Boolean doInBackground(final Integer... parametros)
        {
            // No background work; it always returns true, which onPostExecute ignores.
            Boolean devolverCentroencargado = true;
            return devolverCentroencargado;
        }

    }

}
