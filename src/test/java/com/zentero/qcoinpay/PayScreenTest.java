/*
 * Drives the Q-coin pay screen under Robolectric against a local PayServer, checking which texts
 * it shows and how it finishes for each order and payment outcome. Most tests build a host
 * Activity from an order Intent and create a QcoinActivity on it. They then wait for the order
 * answer to reach the screen and read its texts or click views found by child position. Expected
 * balances, passwords and refusals follow from the accounts and apps in the server's properties
 * file, so editing that file changes what these tests expect.
 */
package com.zentero.qcoinpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zentero.example.StartPayScreen;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import payserver.PayServer;

@RunWith(RobolectricTestRunner.class)
public class PayScreenTest {
	/**
	 * Must match the key the server signs app 1001's orders with; orderRefusalsShowInTheAlert
	 * shows that a different key ends in dialog_vertify_failed.
	 */
	private static final String KEY = "a1001-secret-key";
	private PayServer server;

	/**
	 * A new server for each test reloads balances from the properties file and binds a free port,
	 * so a payment or takePayments call in one test never reaches another.
	 */
	@Before
	public void startServer() throws Exception {
		server = new PayServer();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Opens the pay screen on a host as the example host does, and waits for the order. */
	private QcoinActivity open(String appId, String appKey, String account) throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class,
				StartPayScreen.order(server.address(), appId, appKey, account, "Gold pack", "10.00")).setup().get();
		QcoinActivity qcoin = new QcoinActivity(host);
		qcoin.onCreate();
		// Callers' assertions rely on this wait having let the order answer replace the opening
		// state of the screen.
		StartPayScreen.waitForChange(host);
		return qcoin;
	}

	private static String text(int id) {
		return StringLookup.getString(id);
	}

	/**
	 * Clicks the third child of the overlay's first child, which these tests take to be the
	 * alert's close button; changing the alert's child order breaks every test that uses this.
	 */
	private static void clickAlertClose(QcoinActivity qcoin) {
		((ViewGroup) qcoin.mainPayView.overlayLayout.getChildAt(0)).getChildAt(2).performClick();
	}

	@Test
	public void orderShowsDealAmountAccountAndPayField() throws Exception {
		List<String> texts = StartPayScreen.texts(StartPayScreen.open(
				StartPayScreen.order(server.address(), "1001", KEY, "alice", "Gold pack", "10.00")));
		assertTrue(texts.toString(), texts.containsAll(List.of("Gold pack", "10.00", "Merchant: Zentero Games",
				"Account: alice", "Q-coin balance: 100.00", "[Pay password]", "Pay")));
		assertFalse(texts.contains(text(StringIds.loading_state_loading)));
	}

	@Test
	public void payStatesTellMissingPayPasswordAndLowBalance() throws Exception {
		List<String> carol = StartPayScreen.texts(open("1001", KEY, "carol").hostActivity);
		// The server sends haspaypwd N only for an empty password field, and carol must then see
		// the no-password tip instead of a Pay button.
		assertTrue(carol.toString(), carol.contains(text(StringIds.tip_no_pay_password)));
		assertFalse(carol.contains("Pay"));
		List<String> bob = StartPayScreen.texts(open("1001", KEY, "bob").hostActivity);
		assertTrue(bob.toString(), bob.contains(text(StringIds.tip_balance_low)));
		assertFalse(bob.contains("Pay"));
	}

	@Test
	public void orderRefusalsShowInTheAlert() throws Exception {
		// An unknown account gets result 1002 from the server, and the alert shows that result's
		// message word for word.
		assertTrue(StartPayScreen.texts(open("1001", KEY, "nobody").hostActivity).contains("Unknown account: nobody"));
		assertTrue(StartPayScreen.texts(open("1001", "wrong-key", "alice").hostActivity)
				.contains(text(StringIds.dialog_vertify_failed)));
		assertTrue(StartPayScreen.texts(open("1002", "a1002-secret-key", "alice").hostActivity)
				.contains(text(StringIds.error_nosupport)));
	}

	@Test
	public void networkFailuresShowTheirTexts() throws Exception {
		server.stop();
		QcoinActivity qcoin = open("1001", KEY, "alice");
		assertTrue(StartPayScreen.texts(qcoin.hostActivity).contains(text(StringIds.net_io)));
		// Pairs each callback code with the text it must show; for example, code 3 is fed to a new
		// PayResponseCallback with no data and must bring up net_timeout.
		int[][] codes = { { 3, StringIds.net_timeout }, { 4, StringIds.net_nullpointer }, { 5, StringIds.net_ex },
				{ 6, StringIds.net_handshake_ex } };
		for (int[] code : codes) {
			new PayResponseCallback(qcoin).callback(code[0], null);
			assertTrue(StartPayScreen.texts(qcoin.hostActivity).contains(text(code[1])));
		}
	}

	@Test
	public void closeAndBackLeaveOrReturn() throws Exception {
		QcoinActivity failed = open("1001", KEY, "nobody");
		// Closing the alert of a refused order finishes the host with result code 200, while
		// closing an error over a loaded order only removes the overlay.
		clickAlertClose(failed);
		assertTrue(failed.hostActivity.isFinishing());
		assertEquals(200, shadowOf(failed.hostActivity).getResultCode());

		QcoinActivity loaded = open("1001", KEY, "alice");
		loaded.showError("Try again");
		clickAlertClose(loaded);
		assertFalse(loaded.hostActivity.isFinishing());
		assertNull(loaded.mainPayView.overlayLayout.getParent());

		((ViewGroup) loaded.mainPayView.titleBar.getChildAt(0)).getChildAt(0).performClick();
		assertTrue(loaded.hostActivity.isFinishing());
		assertEquals(200, shadowOf(loaded.hostActivity).getResultCode());
	}

	@Test
	public void onlyANonAlertOverlayHidesOnTouch() throws Exception {
		MainPayView mainPayView = open("1001", KEY, "alice").mainPayView;
		MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
		// true marks the overlay as an alert, which a touch must leave in place; the same touch
		// removes an overlay shown with false.
		mainPayView.showOverlay(new View(mainPayView.activity), true);
		mainPayView.overlayLayout.dispatchTouchEvent(touch);
		assertNotNull(mainPayView.overlayLayout.getParent());
		mainPayView.showOverlay(new View(mainPayView.activity), false);
		mainPayView.overlayLayout.dispatchTouchEvent(touch);
		assertNull(mainPayView.overlayLayout.getParent());
	}

	@Test
	public void wrongAndUnpaidPayPasswordsAreRefused() throws Exception {
		QcoinActivity qcoin = open("1001", KEY, "alice");
		// 000000 fails the server's password check and gets result 2002; 123456 passes it, but a
		// server without takePayments answers 2003 and leaves alice's 100.00 untouched.
		StartPayScreen.pay(qcoin.hostActivity, "000000");
		assertTrue(StartPayScreen.texts(qcoin.hostActivity).contains("Wrong pay password"));
		clickAlertClose(qcoin);
		assertNull(qcoin.mainPayView.overlayLayout.getParent());
		StartPayScreen.pay(qcoin.hostActivity, "123456");
		assertTrue(StartPayScreen.texts(qcoin.hostActivity)
				.contains("Not paid: the stand-in pay server takes no payments"));
		assertEquals("100.00", server.balance("alice"));
	}

	@Test
	public void paidOrderOpensTheSuccessScreen() throws Exception {
		// Must come before the pay call, because the server reads this flag when the payment
		// request arrives.
		server.takePayments();
		QcoinActivity qcoin = open("1001", KEY, "alice");
		StartPayScreen.pay(qcoin.hostActivity, "123456");
		PaySuccessView successView = qcoin.mainPayView.successView;
		assertTrue(successView.rootLayout.isShown());
		assertEquals(text(StringIds.pay_success_title), successView.titleText.getText().toString());
		assertEquals("Paid 10.00 yuan for Gold pack", successView.messageText.getText().toString());
		assertEquals(text(StringIds.pay_success_tip), successView.tipText.getText().toString());
		// 100.00 less the 10.00 order by BigDecimal subtraction, stored back as 90.00.
		assertEquals("90.00", server.balance("alice"));
		// The last child of the success layout is taken to be its button, which finishes with
		// RESULT_OK rather than the 200 of close or back.
		successView.rootLayout.getChildAt(successView.rootLayout.getChildCount() - 1).performClick();
		assertTrue(qcoin.hostActivity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(qcoin.hostActivity).getResultCode());
	}
}
