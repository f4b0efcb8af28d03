package smart.norbetia.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import smart.norbetia.lib.Logger;
import smart.norbetia.tools.Funciones_aux;

/**
 * Registrado por MenuManager para CONNECTIVITY_ACTION: al cambiar la conexion avisa al chat de
 * que hay o no hay conexion.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Runs on every connectivity broadcast, so the chat is told the state each time one
		// arrives.
		if (Funciones_aux.NoHayConexion(context)) {
			Logger.debugSR1_Full("NETWORK", "sin conexion", "");
			GestionConnectionData.Load_No_Connection_Chat();
		} else {
			Logger.debugSR1_Full("NETWORK", "con conexion", "");
			GestionConnectionData.Load_Connection_Chat();
		}
	}
}
