/*
 * Broadcast receiver whose onReceive is empty, so broadcasts delivered to it have no effect.
 */
package es.obnotix.bonbonland;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class OnUpgradeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
