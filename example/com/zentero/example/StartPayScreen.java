/*
 * Runs the pay screen from end to end. start builds an order intent from system properties, open
 * launches HostActivity with it and waits, and pay types into the first shown EditText and clicks
 * the view beside it. find and collect walk the view tree depth first and skip views that are not
 * shown. waitForChange compares text snapshots, so each step only moves on once the screen has
 * changed.
 */
package com.zentero.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import payserver.PayServer;

/**
 * The start: runs the stand-in pay server of stubs/, opens the example host under Robolectric with
 * an order given on the command line, prints what the pay screen shows once the order has loaded,
 * and, given a pay password, types it, presses the pay button and prints the screen again (README).
 */
@RunWith(RobolectricTestRunner.class)
public class StartPayScreen {

	@Test
	public void start() throws Exception {
		PayServer server = new PayServer();
		try {
			// Every property has a default, so a run with no -D options orders Gold pack for 10.00
			// on account alice of app 1001.
			HostActivity host = open(order(server.address(), System.getProperty("app_id", "1001"),
					System.getProperty("app_key", "a1001-secret-key"), System.getProperty("account", "alice"),
					System.getProperty("product", "Gold pack"), System.getProperty("amount", "10.00")));
			System.out.println("Pay screen: " + texts(host));
			String pwd = System.getProperty("pwd");
			if (pwd != null) {
				pay(host, pwd);
				System.out.println("After pay: " + texts(host));
			}
		} finally {
			// In finally, so the server stops even when opening or paying throws.
			server.stop();
		}
	}

	public static Intent order(String payServer, String appId, String appKey, String account, String product,
			String amount) {
		// A pay_server system property wins over the server's own address; order_id takes the
		// nanosecond clock so that repeated runs send distinct orders.
		return new Intent()
				.putExtra("pay_server", System.getProperty("pay_server", payServer)).putExtra("app_id", appId)
				.putExtra("app_key", appKey).putExtra("account", account).putExtra("product_name", product)
				.putExtra("amount", amount).putExtra("order_id", "order-" + System.nanoTime());
	}

	/** Opens the host and waits for the pay server's answer. */
	public static HostActivity open(Intent order) throws InterruptedException {
		HostActivity host = Robolectric.buildActivity(HostActivity.class, order).setup().get();
		// setup() runs onCreate, which only posts the order request; the answer is delivered on
		// the main looper that this wait drives.
		waitForChange(host);
		return host;
	}

	/** Types the pay password, presses the pay button beside it and waits for the answer. */
	public static void pay(Activity host, String pwd) throws InterruptedException {
		EditText edtPayPwd = find(host.getWindow().getDecorView(), EditText.class);
		edtPayPwd.setText(pwd);
		((ViewGroup) edtPayPwd.getParent()).getChildAt(1).performClick();
		waitForChange(host);
	}

	/** The texts of the shown views as the screen shows them, a hint in brackets where a field is empty. */
	public static List<String> texts(Activity host) {
		List<String> texts = new ArrayList<>();
		collect(host.getWindow().getDecorView(), texts);
		return texts;
	}

	public static <T extends View> T find(View view, Class<T> type) {
		// Pre-order search: a shown match is returned before its children are looked at, so the
		// first shown view of the type wins; null if there is none.
		if (type.isInstance(view) && view.isShown()) {
			return type.cast(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static void collect(View view, List<String> texts) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView) {
			TextView textView = (TextView) view;
			// The transformation gives what the screen draws, so a password field yields its
			// masked characters.
			CharSequence text = textView.getTransformationMethod() == null ? textView.getText()
					: textView.getTransformationMethod().getTransformation(textView.getText(), textView);
			if (text.length() > 0 || textView.getHint() != null) {
				texts.add(text.length() > 0 ? text.toString() : "[" + textView.getHint() + "]");
			}
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			collect(((ViewGroup) view).getChildAt(i), texts);
		}
	}

	/** Runs the main looper until the shown texts change, 20 seconds at most. */
	public static void waitForChange(Activity host) throws InterruptedException {
		List<String> before = texts(host);
		// 400 rounds of 50 ms; each round idles the main looper so that posted answers run, and
		// the loop ends without error if nothing changes.
		for (int i = 0; i < 400 && texts(host).equals(before); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
