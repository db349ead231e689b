/*
 * Maps a StringIds constant to its English text by array index; the 25 entries cover ids 0 to 24,
 * and the labels end in a space because callers append the value directly.
 */
package com.zentero.qcoinpay;

final class StringLookup {
	// Indexed by the ids of StringIds.
	private static final String[] TEXTS = {
		"Back",
		"Product: ",
		"Loading...",
		"The secure connection to the pay server failed",
		"Network error: the pay server can't be reached",
		"The pay server did not answer in time",
		"The pay server's answer could not be read",
		"The request could not be made",
		"Payment failed",
		"The order could not be verified",
		"This app does not take Q-coin payments",
		"Amount: ",
		" yuan",
		"Version ",
		"Back to the app",
		"Merchant: ",
		"Account: ",
		"Q-coin balance: ",
		"Pay password",
		"Pay",
		"Set a pay password for this account to pay with Q-coins",
		"The Q-coin balance is too low for this order",
		"Payment successful",
		"Paid %1$s yuan for %2$s",
		"The app has been told of the payment",
	};

	static String getString(int id) {
		// There is no range check: an id outside 0 to 24 throws ArrayIndexOutOfBoundsException.
		return TEXTS[id];
	}
}
