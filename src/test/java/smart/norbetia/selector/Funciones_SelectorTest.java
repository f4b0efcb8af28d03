/*
 * Checks what the selector reads back from the shared preferences where the demo code is stored:
 * whether a code is found and what JSON goes to the server. It looks first with nothing stored,
 * then after a code is stored, then after a lobby user is stored too.
 */
package smart.norbetia.selector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The demo code that the establishment selector stores goes into the data sent to the server. */
@RunWith(RobolectricTestRunner.class)
public class Funciones_SelectorTest {

	@Test
	public void demoCodeIsSentUnlessALobbyUserIsSet() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// A fresh context has no demo code, so FindCode is false and getJsonData gives an empty
		// object.
		assertFalse(Funciones_Selector.FindCode(context));
		assertEquals("{}", Funciones_Selector.getJsonData(context));

		// commit writes synchronously, so the very next read already sees DEMO7.
		context.getSharedPreferences("code_demo_app_preference", Context.MODE_MULTI_PROCESS).edit()
				.putString("code_demo_app", "DEMO7").commit();
		assertTrue(Funciones_Selector.FindCode(context));
		assertEquals("{\"code\":\"DEMO7\"}", Funciones_Selector.getJsonData(context));
		assertEquals("{\"code\":\"DEMO7\"}", Funciones_Selector.getJsonDataUser(context));

		context.getSharedPreferences("code_demo_app_preference", Context.MODE_MULTI_PROCESS).edit()
				.putInt("code_demo_app_user_lobby", 3).commit();
		// Once a lobby user (here 3) is stored, getJsonDataUser leaves the code out, while
		// getJsonData still sends it.
		assertEquals("{}", Funciones_Selector.getJsonDataUser(context));
		assertEquals("{\"code\":\"DEMO7\"}", Funciones_Selector.getJsonData(context));
	}
}
