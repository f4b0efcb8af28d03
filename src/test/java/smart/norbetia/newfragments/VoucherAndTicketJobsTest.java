/*
 * Drives the app through Robolectric as a guest would, to check the voucher list and redeeming a
 * voucher through a restaurant booking. Each test builds an AppRun over sample data, in one case
 * edited through JSON changes on a copy, then starts MenuManager. Each test stops the app in a
 * finally block, so a failed assertion does not leave it running. redeemDinnerAtMar is the shared
 * path from list to detail, booking form and confirmed booking, and ends by asserting the voucher
 * on the booking detail.
 */
package smart.norbetia.newfragments;

import static org.junit.Assert.*;
import static smart.norbetia.newfragments.Guest.*;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.fasterxml.jackson.databind.node.ObjectNode;

import es.obnotix.bonbonland.AppRun;
import smart.norbetia.fragments.MenuManager;

@RunWith(RobolectricTestRunner.class)
public class VoucherAndTicketJobsTest {

	/**
	 * Resort credit: the guest's vouchers come in the user data; menu 22 lists the active one, its
	 * detail (210) redeems it through the booking form of its restaurant; once booked, the server
	 * marks it redeemed and menu 22 shows it so.
	 */
	@Test
	public void voucherListedAndRedeemed() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			// Logging in as room 101 is what gives the guest vouchers; visitorSeesNoVouchers
			// leaves this step out and so gets the empty list.
			login(app, menu, "101", "1234");
			redeemDinnerAtMar(app, menu);
			// The server redeemed the voucher: it comes back redeemed in the user's data.
			openModule(app, menu, 22);
			// The list is reopened after the booking, so it is drawn again from the user data the
			// server sent back rather than kept from before.
			waitFor(app, menu, FragmentResortCredit.class);
			waitText(app, menu, "REDEEMED_COUPON");
		} finally {
			app.stop();
		}
	}

	/**
	 * A voucher redeemed from its detail stays the booking's voucher when the turn the guest picks
	 * carries a voucher of its own (the time field shows turn vouchers): the booking redeems MAR20.
	 */
	@Test
	public void redeemedVoucherIsKeptOnATurnWithItsOwnVoucher() throws Exception {
		// Gives the second turn in room 101's list a voucher of its own, so the booking form has a
		// competing voucher to offer at a time.
		File data = AppRun.change(AppRun.sampleDataCopy(), "turns.json",
				turns -> ((ObjectNode) turns.get("101").get(1)).putObject("voucher").put("id", 7101).put("voucherCode", "LUNCH10"));
		// The second edit is applied to the copy that the first edit returned, so both changes
		// reach the app; it switches on voucherInfoEnabled for the third booking-form field.
		AppRun app = new AppRun(AppRun.change(data, "fields/bookings.json",
				fields -> ((ObjectNode) fields.get(2)).put("voucherInfoEnabled", true)));
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			login(app, menu, "101", "1234");
			// The test's real check is the last assertion inside redeemDinnerAtMar: the booking
			// must still carry MAR20 and not the turn's voucher.
			redeemDinnerAtMar(app, menu);
		} finally {
			app.stop();
		}
	}

	/**
	 * Menu 22 lists the guest's voucher Dinner at Mar (-20%); its detail (20% off dinner) redeems it:
	 * books its restaurant for two, on the form's second day, at 14:00, and the booking holds MAR20.
	 */
	private static void redeemDinnerAtMar(AppRun app, MenuManager menu) throws Exception {
		openModule(app, menu, 22);
		waitFor(app, menu, FragmentResortCredit.class);
		waitText(app, menu, "Dinner at Mar");
		// The trailing newline makes the discount end a line of screen text, so a longer text that
		// only starts with -20% does not match.
		assertTrue(AppRun.screenText(menu).contains("-20%\n"));
		tap(menu, "Dinner at Mar");
		waitFor(app, menu, FragmentResortCreditDetail.class);
		waitText(app, menu, "REDEEM");
		assertTrue(AppRun.screenText(menu).contains("20% off dinner\n"));
		tap(menu, "REDEEM");
		waitFor(app, menu, FragmentBookingForm.class);
		waitText(app, menu, "Time");
		tap(menu, "Date");
		waitDialog(app, menu);
		tapIn(dialog(menu), option(menu, 2));
		// Lets the form settle after the date dialog closes before People and Time are picked.
		app.idle(300);
		pick(app, menu, "People", "2");
		pick(app, menu, "Time", "14:00");
		tap(menu, "Book");
		waitFor(app, menu, FragmentBookingDetail.class);
		waitText(app, menu, "BOOKING_CONFIRMED");
		// The screen text is the assertion message, so a failure shows what the booking detail did
		// display.
		assertTrue(AppRun.screenText(menu), AppRun.screenText(menu).contains("VOUCHER: MAR20\n"));
	}

	/** A guest who is not a client of the hotel has no vouchers: menu 22 shows its no-results view. */
	@Test
	public void visitorSeesNoVouchers() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			openModule(app, menu, 22);
			waitFor(app, menu, FragmentResortCredit.class);
			waitText(app, menu, "TEXT_NO_RESULTS_RESORT_CREDIT");
			// The no-results text alone could show above a list that was still drawn, so the
			// voucher's title is also checked to be absent.
			assertFalse(AppRun.screenText(menu).contains("Dinner at Mar"));
		} finally {
			app.stop();
		}
	}
}
