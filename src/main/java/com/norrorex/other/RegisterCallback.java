package com.norrorex.other;

/**
 * Handles the registration response; on failure a retry is scheduled after 30 seconds.
 */
class RegisterCallback implements DataCallback {
	final Registrar owner;

	RegisterCallback(Registrar register) {
		this.owner = register;
	}

	@Override
	public void onData(byte[] data) {
		// Null or empty data counts as a failure. Success resets the failure count before the data
		// is stored and passed on.
		if (data != null && data.length > 0) {
			owner.failureCount = 0;
			owner.registerData = data;
			Registrar.onRegistered(owner , data);
		} else {
			LogUtil.error("test", "注册失败"); 
			owner.failureCount++;
			owner.handler.sendEmptyMessageDelayed(0, 30000);
		}
	}
}
