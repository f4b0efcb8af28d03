package smart.norbetia.newfragments;

import static org.junit.Assert.*;
import static smart.norbetia.newfragments.Guest.*;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.fasterxml.jackson.databind.JsonNode;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import es.obnotix.bonbonland.AppRun;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.lib.Funciones;

@RunWith(RobolectricTestRunner.class)
public class SurveyAndRequestJobsTest {

	/** The survey button on the restaurant's detail opens its survey; the answers reach the server. */
	@Test
	public void answerTheServiceSurvey() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			login(app, menu, "101", "1234");
			openModule(app, menu, 4);
			waitFor(app, menu, FragmentGenericDetails.class);
			waitText(app, menu, "SURVEY");
			tap(menu, "SURVEY");
			waitFor(app, menu, FragmentSurveyItem.class);
			waitText(app, menu, "How was the food?");
			// The fourth star, a comment, then Send.
			star(menu, 3).performClick();
			views(current(menu).getView(), EditText.class).get(0).setText("Very good fish");
			tap(menu, "Send");
			for (int i = 0; i < 100 && !dialogText(menu).contains("SURVEY_ANSWERS_SENT_OK"); i++) app.idle(200);
			assertTrue(dialogText(menu), dialogText(menu).contains("SURVEY_ANSWERS_SENT_OK"));
			JsonNode sent = userData(app, menu).path("surveys").get(0);
			assertEquals(7, sent.path("survey").asInt());
			assertEquals(101, sent.path("itemId").asInt());
			assertEquals(3, sent.path("itemType").asInt());
			assertEquals("Very good fish", sent.path("comment").asText());
			assertEquals(71, sent.path("answers").get(0).path("question").asInt());
			assertEquals(4, sent.path("answers").get(0).path("response").asInt());
		} finally {
			app.stop();
		}
	}

	/**
	 * A request the guest made (op_createLeads, as module 49's form sends it with its catalogue product)
	 * comes back in the user sync: the requests inbox (204, side-menu row) lists it and opens its detail.
	 */
	@Test
	public void requestShowsInTheInbox() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			login(app, menu, "101", "1234");
			// The request (module 49's "Reception requests") as the app sends it: op_createLeads.
			JsonNode made = post(app, "/v1/leads/create?establishment=12&userkey=" + Funciones.getUserKey(menu),
					"{\"service\": 401, \"comment\": \"Two more please\", \"productId\": 411, \"productType\": 1}");
			tapSideMenu(app, menu, smart.norbetia.menu_lateral.Clase_Gestion_Menu_Lateral.Zona_User, smart.norbetia.modulos.Funciones_Utilidades.Obtener_String_Key(menu, "MY_REQUESTS"));
			waitFor(app, menu, FragmentInboxGuestService.class);
			waitText(app, menu, "MY_REQUESTS_NO_RESULTS");
			// The guest pulls the list down (again while a sync is still running): the user sync brings the request.
			java.lang.reflect.Field f = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
			f.setAccessible(true);
			for (int i = 0; i < 20 && !AppRun.screenText(menu).contains("Towels - Bath towel"); i++) {
				((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) f.get(
						views(current(menu).getView(), android.support.v4.widget.SwipeRefreshLayout.class).get(0))).onRefresh();
				for (int k = 0; k < 10 && !AppRun.screenText(menu).contains("Towels - Bath towel"); k++) app.idle(200);
			}
			String list = AppRun.screenText(menu);
			assertTrue(list, list.contains("Towels - Bath towel\n") && list.contains("REQUEST_PENDING\n") && !list.contains("MY_REQUESTS_NO_RESULTS"));
			// Its detail (69) shows the request and the guest's comment.
			tap(menu, "Towels - Bath towel");
			waitFor(app, menu, FragmentBookingDetail.class);
			waitText(app, menu, "REQUEST_SUMMARY");
			String detail = AppRun.screenText(menu);
			assertTrue(detail, detail.contains("Reception requests\n") && detail.contains("Two more please\n") && detail.contains("REQUEST_PENDING\n"));
		} finally {
			app.stop();
		}
	}

	/** Star i (from 0) of the survey's first question. */
	private static View star(MenuManager menu, int i) {
		for (LinearLayout l : views(current(menu).getView(), LinearLayout.class))
			if (l.hasOnClickListeners() && Integer.valueOf(i).equals(l.getTag())) return l;
		fail("no star " + i);
		return null;
	}
}
