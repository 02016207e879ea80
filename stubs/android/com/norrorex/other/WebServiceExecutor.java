/* Stand-in for the com.norrorex ad SDK: sends a request task to the TaskManager's background executor. */
package com.norrorex.other;

public class WebServiceExecutor {

	public static void execute(BaseRequestTask<?> task) {
		TaskManager.getInstance().execute(task);
	}
}
