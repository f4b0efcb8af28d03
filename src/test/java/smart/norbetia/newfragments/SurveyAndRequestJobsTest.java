/*
 * Robolectric tests of the hotel guest's restaurant survey and guest-desk request. Each test
 * starts MenuManager on the sample data or an edited copy, logs in, and drives the screens through
 * the Guest helpers. They then read back what the server stored for the guest. The survey tests
 * tap a star, optionally type a comment and send. send waits for the confirmation dialog, then
 * returns the first survey in the guest's user data for field-by-field checks. The request test
 * enables a product catalogue on the desk item and submits through BookingJobsTest's helper. It
 * then follows the synced request into the inbox and its detail.
 */
package smart.norbetia.newfragments;

import static org.junit.Assert.*;
import static smart.norbetia.newfragments.Guest.*;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;


import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import es.obnotix.bonbonland.AppRun;
import smart.norbetia.fragments.MenuManager;

@RunWith(RobolectricTestRunner.class)
public class SurveyAndRequestJobsTest {

	/** The survey button on the restaurant's detail opens its survey; the answers reach the server. */
	@Test
	public void answerTheServiceSurvey() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			login(app, menu, "101", "1234");
			openTheRestaurantSurvey(app, menu);
			// The fourth star, a comment, then Send.
			star(menu, 3).performClick();
			// The survey's first EditText is the free-text comment; its value must come back
			// verbatim in the comment field.
			views(current(menu).getView(), EditText.class).get(0).setText("Very good fish");
			JsonNode sent = send(app, menu);
			assertEquals(7, sent.path("survey").asInt());
			assertEquals(101, sent.path("itemId").asInt());
			assertEquals(3, sent.path("itemType").asInt());
			assertEquals("Very good fish", sent.path("comment").asText());
			// Star index 3 is sent as response 4, that is, index plus one; the second test's index
			// 4 likewise sends 5.
			assertEquals(71, sent.path("answers").get(0).path("question").asInt());
			assertEquals(4, sent.path("answers").get(0).path("response").asInt());
		} finally {
			app.stop();
		}
	}

	/** A survey that also holds a question the screen shows no row for (a comment question) is still sent. */
	@Test
	public void answerASurveyThatAlsoHasACommentQuestion() throws Exception {
		// Adds question 72, of questionType 5, to survey 7 in the hotel's data. The screen draws
		// no star row for it.
		AppRun app = new AppRun(AppRun.change(AppRun.sampleDataCopy(), "establishments/12.json", hotel ->
				((ArrayNode) hotel.at("/surveys/7/questions")).add(new ObjectMapper().readTree("{\"id\": 72, \"questionType\": 5, \"survey\": 7, "
						+ "\"status\": 1, \"itemOrder\": 2, \"questionText\": {\"en\": \"Anything else?\"}, \"responses\": []}"))));
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			login(app, menu, "101", "1234");
			openTheRestaurantSurvey(app, menu);
			star(menu, 4).performClick();
			JsonNode sent = send(app, menu);
			// Only question 71 is answered, and the added question contributes no answer entry.
			assertEquals(1, sent.path("answers").size());
			assertEquals(71, sent.path("answers").get(0).path("question").asInt());
			assertEquals(5, sent.path("answers").get(0).path("response").asInt());
		} finally {
			app.stop();
		}
	}

	/**
	 * The guest's request at the guest desk (module 49), with a product of the item's catalogue, reaches the server
	 * and the sync after it brings it back: the requests inbox (204, side-menu tab) lists it and opens its detail.
	 */
	@Test
	public void requestShowsInTheInbox() throws Exception {
		// The desk's item offers its catalogue: the towels, in a category of their own.
		AppRun app = new AppRun(AppRun.change(AppRun.sampleDataCopy(), "establishments/12.json", hotel -> {
			// Item 401 of module 49 is the desk item being edited.
			ObjectNode desk = (ObjectNode) hotel.at("/modulesData/49/items/401");
			((ObjectNode) desk.get("info")).put("productsCatalogEnabled", true);
			// Category 1 lists product 411, and the next line points product 411 back at category
			// 1, so both directions of the link agree.
			desk.set("productCategories", new ObjectMapper().readTree("{\"1\": {\"id\": 1, \"translatableName\": {\"en\": \"Room\"}, \"products\": [411]}}"));
			((ObjectNode) desk.at("/products/411")).put("category", 1);
		}));
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			login(app, menu, "101", "1234");
			BookingJobsTest.requestAtGuestDesk(app, menu, true, "Two more please");
			// Sent: the form goes back to the catalogue.
			until(app, "the form to go back", () -> !(current(menu) instanceof FragmentLeads));
			tapSideMenuTab(app, menu, "MY_REQUESTS");
			waitFor(app, menu, FragmentInboxGuestService.class);
			waitText(app, menu, "Towels - Bath towel");
			String list = AppRun.screenText(menu);
			// Each trailing newline makes the check match a whole line of screen text rather than
			// part of a longer one.
			assertTrue(list, list.contains("Towels - Bath towel\n") && list.contains("REQUEST_PENDING\n") && !list.contains("MY_REQUESTS_NO_RESULTS"));
			// Its detail (69) shows the request and the guest's comment.
			tap(menu, "Towels - Bath towel");
			// Waiting for the fragment class before its text ensures the text check reads the
			// detail screen, not the list it replaced.
			waitFor(app, menu, FragmentBookingDetail.class);
			waitText(app, menu, "REQUEST_SUMMARY");
			String detail = AppRun.screenText(menu);
			assertTrue(detail, detail.contains("Reception requests\n") && detail.contains("Two more please\n") && detail.contains("REQUEST_PENDING\n"));
		} finally {
			app.stop();
		}
	}

	/** Opens the restaurant (module 4) and, from its survey button, its survey. */
	private static void openTheRestaurantSurvey(AppRun app, MenuManager menu) throws Exception {
		openModule(app, menu, 4);
		// Each screen is awaited by class and then by a text on it, so the next tap reaches the
		// right fragment.
		waitFor(app, menu, FragmentGenericDetails.class);
		waitText(app, menu, "SURVEY");
		tap(menu, "SURVEY");
		waitFor(app, menu, FragmentSurveyItem.class);
		waitText(app, menu, "How was the food?");
	}

	/** Sends the survey's answers: once the app says they were sent, the survey the server got. */
	private static JsonNode send(AppRun app, MenuManager menu) throws Exception {
		tap(menu, "Send");
		// Polls up to 100 times, 200 ms each. The assertion that follows turns a timeout into a
		// failure that shows the dialog's text.
		for (int i = 0; i < 100 && !dialogText(menu).contains("SURVEY_ANSWERS_SENT_OK"); i++) app.idle(200);
		assertTrue(dialogText(menu), dialogText(menu).contains("SURVEY_ANSWERS_SENT_OK"));
		// Only the first survey of the stored user data is read, which assumes this guest sent no
		// survey earlier in the test.
		return userData(app, menu).path("surveys").get(0);
	}

	/** Star i (from 0) of the survey's first question. */
	private static View star(MenuManager menu, int i) {
		// Stars are clickable LinearLayouts tagged with their Integer index; the first match in
		// traversal order is returned.
		for (LinearLayout l : views(current(menu).getView(), LinearLayout.class))
			if (l.hasOnClickListeners() && Integer.valueOf(i).equals(l.getTag())) return l;
		// fail throws, so the return below only satisfies the compiler.
		fail("no star " + i);
		return null;
	}
}
