package smart.norbetia.meetme;

import static org.junit.Assert.*;
import static smart.norbetia.events.EventJobsTest.*;
import static smart.norbetia.newfragments.Guest.login;
import static smart.norbetia.newfragments.Guest.openModule;
import static smart.norbetia.newfragments.Guest.post;
import static smart.norbetia.newfragments.Guest.tap;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import com.fasterxml.jackson.databind.JsonNode;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import es.obnotix.bonbonland.AppRun;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.meetme.controller.fragment.FragmentMeetmeBienvenida;
import smart.norbetia.meetme.controller.fragment.FragmentMeetmeChatNew;
import smart.norbetia.meetme.controller.fragment.FragmentMeetmeMatchings;
import smart.norbetia.meetme.controller.fragment.FragmentMeetmeProfileEdit;
import smart.norbetia.meetme.controller.fragment.FragmentMeetmeUserProfile;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;

@RunWith(RobolectricTestRunner.class)
public class MeetmeJobsTest {

	/** A client opens Meet Me, joins it and finds the other guest who is in it. */
	@Test
	public void joinMeetMeAndSeeTheOtherGuest() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			String other = otherGuestJoins(app, "102", "5678");
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			login(app, menu, "101", "1234");
			joinMeetme(app, menu);
			assertTrue(current(menu) instanceof FragmentMeetmeMatchings);
			waitScreen(app, menu, "John");
			// The other guest now sees her in Meet Me too.
			JsonNode seen = post(app, "/v1/meetme/users?establishment=12&userkey=" + other, "{}").path("data");
			assertEquals("Ana", seen.elements().next().path("name").asText());
		} finally {
			app.stop();
		}
	}

	/** From the other guest's profile a chat opens; a message goes out and the reply shows up. */
	@Test
	public void chatWithAnotherGuest() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			String other = otherGuestJoins(app, "102", "5678");
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			login(app, menu, "101", "1234");
			joinMeetme(app, menu);
			tapText(menu, waitScreenLine(app, menu, "John"));
			waitScreen(app, menu, "MEETMEV2_CHAT_BUTTON_TEXT");
			assertTrue(current(menu) instanceof FragmentMeetmeUserProfile);
			tapText(menu, "MEETMEV2_CHAT_BUTTON_TEXT");
			for (int i = 0; i < 100 && !(current(menu) instanceof FragmentMeetmeChatNew); i++) app.idle(200);
			views(current(menu).getView(), EditText.class).get(0).setText("Dinner at eight?");
			tapText(menu, "Send");
			waitScreen(app, menu, "Dinner at eight?");
			// The other guest's device has the chat and the message, once the app's send is through.
			JsonNode chats = post(app, "/v1/users/get?establishment=12&userkey=" + other, "{}").path("data").path("chats");
			for (int i = 0; i < 50 && chats.size() == 0; i++) {
				app.idle(200);
				chats = post(app, "/v1/users/get?establishment=12&userkey=" + other, "{}").path("data").path("chats");
			}
			String chatId = chats.fieldNames().next();
			JsonNode messages = post(app, "/v1/meetme/getmessages?establishment=12&userkey=" + other, "{\"chatId\":" + chatId + "}").path("data");
			for (int i = 0; i < 50 && messages.size() == 0; i++) {
				app.idle(200);
				messages = post(app, "/v1/meetme/getmessages?establishment=12&userkey=" + other, "{\"chatId\":" + chatId + "}").path("data");
			}
			assertEquals("Dinner at eight?", messages.elements().next().path("message").asText());
			// Its reply comes in through the chat's poll.
			post(app, "/v1/meetme/sendtext?establishment=12&userkey=" + other, "{\"chatId\":" + chatId + ",\"message\":\"See you there\"}");
			// The chat polls every 5 s of real time.
			long end = System.currentTimeMillis() + 20000;
			while (!AppRun.screenText(menu).contains("See you there") && System.currentTimeMillis() < end) app.idle(200);
			assertTrue(AppRun.screenText(menu), AppRun.screenText(menu).contains("See you there"));
		} finally {
			app.stop();
		}
	}

	/**
	 * A stay with no name: the profile screen (78) offers "manually" and no "complete later"; the
	 * guest enters the name on the profile (77), saves, goes back and joins.
	 */
	@Test
	public void namelessStayEntersTheNameThenJoins() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			String other = otherGuestJoins(app, "102", "5678");
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			login(app, menu, "103", "9012");
			openModule(app, menu, 24);
			waitScreen(app, menu, "1\nCONNECTED_USERS_IN_HOTEL");
			tapText(menu, "START_BUTTON_MEETMEV2_INTRO_TEXT");
			assertFalse(waitScreen(app, menu, "MANUALLY").contains("COMPLETE_LATER"));
			tapText(menu, "MANUALLY");
			for (int i = 0; i < 100 && !(current(menu) instanceof FragmentMeetmeProfileEdit); i++) app.idle(200);
			app.idle(500);
			views(current(menu).getView(), EditText.class).get(0).setText("Lucia Perez");
			tapText(menu, "SAVE");
			waitDialog(app, menu, "DATA_SAVED_SUCCESSFULLY");
			tapDialog(menu, "OK");
			menu.onBackPressed();
			waitScreen(app, menu, "COMPLETE_LATER");
			tapText(menu, "COMPLETE_LATER");
			waitDialog(app, menu, "MEETME_SIGNED_IN_SUCCESSFULLY");
			tapDialog(menu, "OK");
			for (int i = 0; i < 100 && !(current(menu) instanceof FragmentMeetmeMatchings); i++) app.idle(200);
			assertTrue(current(menu) instanceof FragmentMeetmeMatchings);
			// The other guest in Meet Me now sees her by the name she entered.
			JsonNode seen = post(app, "/v1/meetme/users?establishment=12&userkey=" + other, "{}").path("data");
			assertEquals("Lucia", seen.elements().next().path("name").asText());
		} finally {
			app.stop();
		}
	}

	/** The device turns while the Meet Me options menu is open: the app comes back on Meet Me, not crashed. */
	@Test
	public void optionsMenuOpenWhenTheDeviceTurns() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			otherGuestJoins(app, "102", "5678");
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			login(app, menu, "101", "1234");
			joinMeetme(app, menu);
			// The options icon, second of the two on the right of the bar.
			tap(Gestion_Nav_Bar.Button_Right.getChildAt(1));
			waitDialog(app, menu, "SIGN_OUT_MEETME");
			menu.recreate();
			app.idle(1000);
			MenuManager turned = MenuManager.getMe();
			assertNotSame(menu, turned);
			assertTrue(current(turned) instanceof FragmentMeetmeMatchings);
			// The menu lost its Meet Me screen with the turn, so it is closed.
			assertNull(dialogText(turned));
		} finally {
			app.stop();
		}
	}

	/** Menu 24 as a client not yet in Meet Me: the welcome, its start button, then "complete later" joins. */
	static void joinMeetme(AppRun app, MenuManager menu) throws Exception {
		openModule(app, menu, 24);
		waitScreen(app, menu, "1\nCONNECTED_USERS_IN_HOTEL");
		assertTrue(current(menu) instanceof FragmentMeetmeBienvenida);
		tapText(menu, "START_BUTTON_MEETMEV2_INTRO_TEXT");
		waitScreen(app, menu, "COMPLETE_LATER");
		tapText(menu, "COMPLETE_LATER");
		waitDialog(app, menu, "MEETME_SIGNED_IN_SUCCESSFULLY");
		tapDialog(menu, "OK");
		for (int i = 0; i < 100 && !(current(menu) instanceof FragmentMeetmeMatchings); i++) app.idle(200);
	}

	static String waitScreenLine(AppRun app, MenuManager menu, String line) throws Exception {
		waitScreen(app, menu, line);
		return line;
	}

	/** Another guest (room, password) logs in and joins Meet Me from its own device; its userkey. */
	static String otherGuestJoins(AppRun app, String room, String password) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b & 0xff));
		JsonNode u = post(app, "/v1/users/loginclient?establishment=12", "{\"room\":\"" + room + "\",\"passwordHash\":\"" + hex + "\"}");
		String key = u.path("data").path("userkey").asText();
		assertTrue(post(app, "/v1/meetme/join?establishment=12&userkey=" + key, "{}").path("success").asBoolean());
		return key;
	}
}
