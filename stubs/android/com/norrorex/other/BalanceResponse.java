/* Stand-in for the com.norrorex ad SDK: the server's answer to a balance request. */
package com.norrorex.other;

public class BalanceResponse extends ResponseData {

	public final float balance;

	BalanceResponse(float balance) {
		this.balance = balance;
	}
}
