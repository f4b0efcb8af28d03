package com.belmetro.push;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Receives the GCM push broadcast and hands it, holding a wake lock, to GCMIntentService,
 * which releases it with completeWakefulIntent when it has handled the push.
 */
public class GCMBroadcastReceiver extends WakefulBroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// The push intent is retargeted at GCMIntentService of this package before it is started.
		ComponentName comp = new ComponentName(context.getPackageName(), GCMIntentService.class.getName());
		startWakefulService(context, (intent.setComponent(comp)));
		// RESULT_OK tells the sender of the ordered broadcast that it was handled.
		setResultCode(Activity.RESULT_OK);
	}
}
