/*
 * Holds one shared loading dialog and opens or closes it on the UI thread of the MenuManager
 * activity, using wait_mostrado, which AlertDialogWait raises once its view exists, to avoid
 * stacking dialogs.
 */
package smart.norbetia.loading;

import android.os.Handler;

import smart.norbetia.fragments.MenuManager;
import smart.norbetia.lib.Logger;
import smart.norbetia.modulos.Funciones_Utilidades;

public class AlertWaiting {
	 
	public static AlertDialogWait dialog_loading;
	/**
	 * Package-visible so AlertDialogWait can set it; it is cleared here only after a dismiss call
	 * returns.
	 */
	static boolean wait_mostrado = false;

	public static void showAlertLoading(final String keyStr, final boolean isGiff) {
		MenuManager.getMe().runOnUiThread(new Runnable() {
			public void run() {
				try{
					 
					// A new dialog is made only when none is marked shown and the current one is
					// absent or not visible; keyStr is a string key resolved to display text.
					if (!wait_mostrado) {
						if(dialog_loading == null || !dialog_loading.isVisible()) {
							dialog_loading = new AlertDialogWait();
							dialog_loading.init(MenuManager.getMe(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), keyStr), isGiff );

							dialog_loading.show(MenuManager.getMe().getSupportFragmentManager(), "alert_dialog");
							dialog_loading.setCancelable(false);

						}
					}

				}catch(Exception e){
					e.printStackTrace();
				}
			}
		});

	}



	public static void dismissAlertLoading() {
		Logger.debugSR1_Basic("staff", "dismiss loading1");
		// A call made before the dialog's view exists finds the flag false and does nothing. The
		// Handler is created on the UI thread and closes the dialog 10 ms later, re-checking the
		// flag so a second pending dismiss does nothing once the first has cleared it.
		if (wait_mostrado && dialog_loading != null && MenuManager.getMe() != null) { 
			MenuManager.getMe().runOnUiThread(new Runnable() {
				public void run() {
					try {

						 
						Handler handler = new Handler();
						handler.postDelayed(new Runnable() {
							public void run() {

								if (wait_mostrado) {

									try {

										if (dialog_loading != null) {
                                            Logger.debugSR1_Basic("SURVEY", "cierra alerta del todo");
											dialog_loading.dismiss();

                                            wait_mostrado = false;
                                            Logger.debugSR1_Basic("HOTELNEW", "cierra wait");
										}
									} catch (Exception e) {
										e.printStackTrace();

									}
								}

							}
						}, 10);

					} catch (Exception e) {

					}
				}
			});
        }
	}// Cierra Metodo 

}
