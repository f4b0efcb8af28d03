/*
 * Provides navigation helpers: a timed loading dialog built on AsyncTask and a call that closes
 * the login screen. The dialog appears in the ProgressWaitDialog constructor. Running execute then
 * sleeps three seconds in the background, and onPostExecute dismisses the dialog. Callers
 * therefore create the task on the UI thread and then execute it.
 */
package smart.norbetia.lib;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.FragmentManager;

import java.util.TreeMap;

import smart.norbetia.Login;
import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.modulos.Funciones_Utilidades;

public class UtilsActivitiesNavegacion {

    public static void showCircleAlert(Context cont, FragmentManager fragmentManager) {



    }

    /*PROGRESS DIALOG*/
    static public class ProgressWaitDialog extends AsyncTask<String, Void, Boolean> {

        /**
         * Whether a dialog was requested; it is checked again before dismissing.
         */
        boolean progressDialog;
        Context cont;
        AlertSR1 dialog_loading;

        public ProgressWaitDialog(boolean show, String title, String progressDialogText, Context cont, FragmentManager fm) {
            this.cont = cont;
            this.progressDialog = show;

            if (show) {
                try {
                        dialog_loading = new AlertSR1();
                        TreeMap<String, String> parametros_tree = new TreeMap<>();
                        // The dialog text comes from the string key LOADING. If anything here
                        // throws, dialog_loading stays null, and the later dismiss fails inside
                        // its own catch.
                        dialog_loading.init(cont,ManagerInterno.TIPO_POUP_TOAST_GENERIC, "", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "LOADING"), 0, 16, parametros_tree);
                        dialog_loading.show(fm, "alert_dialog");

                } catch (Exception et1) {}
            }
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (this.progressDialog) {
                try {
                    dialog_loading.dismiss();
                } catch (Exception et) {
                }
            }
        }

        @Override
        protected Boolean doInBackground(String... args) {

            try {
                // This fixed wait sets how long the dialog stays up; an interrupt ends the wait
                // early and the task still returns true.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return true;
        }

    }

    public static void closeActivityLogin(){
        try{
            Login.closeLogin();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
