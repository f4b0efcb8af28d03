/*
 * Drives the push path end to end under Robolectric. Each test starts the app through AppRun and
 * logs in guest 101. Then push() broadcasts a push intent and runs, by hand, the service the
 * receiver starts. The tests read the notification posted to the shadow NotificationManager and
 * the intent it would open. A push for establishment 12 opens the inbox flow, a content-available
 * push posts nothing, and one for 13 is worded and routed as coming from another establishment.
 */
package com.belmetro.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static smart.norbetia.newfragments.Guest.login;
import static smart.norbetia.notifications.NotificationJobsTest.*;
import static smart.norbetia.newfragments.Guest.tapIn;
import static smart.norbetia.newfragments.Guest.waitFor;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import es.obnotix.bonbonland.AppRun;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.NotificationsMenu;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsRedirecciones;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.newfragments.FragmentInboxDetails;

/**
 * Push registration at the start, and a push from the hotel received
 * (GCMBroadcastReceiver -> GCMIntentService -> Gestion_Push), notified and routed to its alert.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

	@Test
	public void registeredDeviceGetsTheHotelPushAndItLeadsToTheAlert() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			// The 180000 ms budget covers the first start in a JVM (see AppRun.follow).
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			login(app, menu, "101", "1234");
			// main registered the device: the token went to the server with the user
			String token = Utils.getPushToken(menu);
			// The token is the assertion message, so a failure shows its value.
			assertTrue(token, token.length() > 0);
			// The server's token is looked up by the logged-in user's key, which checks that it
			// was stored for that user.
			assertEquals(token, app.server.pushToken(MenuManager.user_info.getuserkey()));

			Notification n = push(app, menu, "302", null, "12");
			assertEquals("Dinner offer: 20% off tonight", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
			// getSavedIntent reads the intent inside the PendingIntent without sending it.
			Intent open = shadowOf(n.contentIntent).getSavedIntent();
			assertEquals(NotificationsMenu.class.getName(), open.getComponent().getClassName());
			assertEquals("inbox", open.getStringExtra("inbox"));
			// The alert id is already recorded when the push is handled, before the guest taps
			// anything.
			assertTrue(UtilsRedirecciones.getLastIdAlert(menu).contains("302"));

			// the guest taps it: NotificationsMenu refreshes the user's data, goes, and the
			// new-alert popup leads to the alert of the push
			n.contentIntent.send();
			app.follow(NotificationsMenu.class, 5000);
			// current() is the NotificationsMenu that follow just built, so this checks that it
			// finished itself after passing on.
			assertTrue(app.current().isFinishing());
			// This waits up to 50 x 200 ms = 10 s of app time for the new-alert dialog.
			for (int i = 0; i < 50 && dialog(menu) == null; i++) app.idle(200);
			tapIn(dialog(menu), Funciones_Utilidades.Obtener_String_Key(menu, "VIEW"));
			waitFor(app, menu, FragmentInboxDetails.class);
			waitText(app, menu, "20% off tonight in our restaurants");
		} finally {
			app.stop();
		}
	}

	@Test
	public void silentPushShowsNothing() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			login(app, menu, "101", "1234");
			// A content-available value of "1" gives a silent push, and push() returns null when
			// nothing was posted.
			assertTrue(push(app, menu, "302", "1", "12") == null);
		} finally {
			app.stop();
		}
	}

	@Test
	public void aPushIsJudgedByTheEstablishmentItCameFrom() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			login(app, menu, "101", "1234");
			// a push from the other establishment (13) says so, and opens the other-establishment entry
			Notification n = push(app, menu, "302", null, "13");
			String text = n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
			// Only the start and end of the text are checked; the middle is not.
			assertTrue(text, text.startsWith("Notification from ") && text.endsWith(". Look in the hotel app."));
			assertEquals("otrocomplex", shadowOf(n.contentIntent).getSavedIntent().getStringExtra("otrocomplex"));
			// the next one, from the hotel itself (12), is the hotel's own alert
			n = push(app, menu, "302", null, "12");
			assertEquals("Dinner offer: 20% off tonight", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
			assertEquals("inbox", shadowOf(n.contentIntent).getSavedIntent().getStringExtra("inbox"));
		} finally {
			app.stop();
		}
	}

	/**
	 * Delivers a GCM push for the alert as the system does (broadcast to the manifest's receiver,
	 * which hands it to GCMIntentService); the notification it posts, or null.
	 */
	static Notification push(AppRun app, MenuManager menu, String alertId, String contentAvailable, String establishment) throws Exception {
		// The receive action, with the app's package as category, makes the broadcast reach the
		// app's receiver as a system push would.
		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE");
		push.addCategory(menu.getPackageName());
		push.putExtra("message", "Dinner offer: 20% off tonight");
		push.putExtra("alertId", alertId);
		push.putExtra("establishment", establishment);
		if (contentAvailable != null) push.putExtra("content-available", contentAvailable);
		menu.sendBroadcast(push);
		// The idle lets the receiver run. Robolectric records the services it starts rather than
		// running them.
		app.idle(200);
		// The side menu's radio row starts the radio's service too.
		Intent service = shadowOf(menu.getApplication()).getNextStartedService();
		// Started services come out in order, and any ListenService starts are skipped so the next
		// other service is the one checked.
		while (service != null && service.getComponent().getClassName().equals(smart.norbetia.onlineradio.service.ListenService.class.getName()))
			service = shadowOf(menu.getApplication()).getNextStartedService();
		assertEquals(GCMIntentService.class.getName(), service.getComponent().getClassName());
		// The service is built with the captured intent, and handleIntent runs its work directly
		// on this thread.
		Robolectric.buildIntentService(GCMIntentService.class, service).create().handleIntent();
		app.idle(200);
		NotificationManager nm = (NotificationManager) menu.getSystemService(Context.NOTIFICATION_SERVICE);
		// This is the first of all notifications posted so far, or null if there are none.
		return shadowOf(nm).getAllNotifications().isEmpty() ? null : shadowOf(nm).getAllNotifications().get(0);
	}
}
