/*
 * Each constant is an index into StringLookup's array, so the numbers must run without gaps from 0
 * in the array's order. A new text needs both a constant and an entry at that position.
 */
package com.zentero.qcoinpay;

/** Ids of the texts that StringLookup gives, in the order of its table. */
final class StringIds {
	static final int goback = 0;
	static final int tip_product = 1;
	static final int loading_state_loading = 2;
	static final int net_handshake_ex = 3;
	static final int net_io = 4;
	static final int net_timeout = 5;
	static final int net_ex = 6;
	static final int net_nullpointer = 7;
	static final int pay_fail = 8;
	static final int dialog_vertify_failed = 9;
	static final int error_nosupport = 10;
	static final int pay_amount = 11;
	static final int tip_yuan = 12;
	static final int version_start = 13;
	static final int result_msg_back = 14;
	static final int tip_merchant = 15;
	static final int tip_account = 16;
	static final int tip_balance = 17;
	static final int hint_pay_password = 18;
	static final int btn_pay = 19;
	static final int tip_no_pay_password = 20;
	static final int tip_balance_low = 21;
	static final int pay_success_title = 22;
	/**
	 * A format string that takes the amount first and the product second.
	 */
	static final int pay_success_msg = 23;
	static final int pay_success_tip = 24;
}
