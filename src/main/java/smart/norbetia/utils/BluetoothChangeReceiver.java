/*
 * Responds to Bluetooth adapter state broadcasts by restarting or tearing down beacon scanning,
 * but only when beacons are enabled in the configuration. When Bluetooth goes off, it stops beacon
 * scanning, unbinds the shared MenuManager.beaconManager and sets it to null. When Bluetooth comes
 * on, it does the same teardown and then starts scanning again, so each start begins from a
 * cleared manager. The transitional states are only logged.
 */
package smart.norbetia.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import smart.norbetia.config.Clase_Configuracion;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.iBeacons.Funciones_Beacons;
import smart.norbetia.lib.Logger;

public class BluetoothChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final String action = intent.getAction();

        if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
            // A missing extra yields ERROR, which matches no case, so nothing happens.
            final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);

            if (Clase_Configuracion.enable_beacons){
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                        // Each teardown step has its own try block, so a failure, such as an
                        // already-null beaconManager, does not skip the steps after it.
                        try {
                            Funciones_Beacons.stopAtiveBluetooth();
                        }catch (Exception e){
                        }
                        try {
                            MenuManager.beaconManager.unbind(MenuManager.getMe());
                        }catch (Exception e){
                        }
                        try {
                            MenuManager.beaconManager = null;
                        }catch (Exception e){
                        }
                        Logger.debugSR1_Full("BEACONS"," BLUETOOTH STATE_OFF","");
                        break;
                    case BluetoothAdapter.STATE_ON:
                        try {
                            Funciones_Beacons.stopAtiveBluetooth();
                        }catch (Exception e){
                        }
                        try {
                            MenuManager.beaconManager.unbind(MenuManager.getMe());
                        }catch (Exception e){
                        }
                        try {
                            MenuManager.beaconManager = null;
                        }catch (Exception e){
                        }

                        // Runs after the teardown above, so the new scan does not sit alongside a
                        // manager from before.
                        Funciones_Beacons.startAtiveBluetooth();
                        Logger.debugSR1_Full("BEACONS"," BLUETOOTH STATE_ON","");
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        Logger.debugSR1_Full("BEACONS"," BLUETOOTH ENTRANDO STATE_OFF","");
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        Logger.debugSR1_Full("BEACONS"," BLUETOOTH ENTRANDO STATE_ON","");
                        break;
                }
            }
        }
    }

}
