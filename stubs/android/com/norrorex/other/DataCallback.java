/* Stand-in for the com.norrorex ad SDK: receives a raw server answer (null when the request failed). */
package com.norrorex.other;

interface DataCallback {

	void onData(byte[] data);
}
