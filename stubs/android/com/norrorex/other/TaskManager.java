/* Stand-in for the com.norrorex ad SDK: the single background thread all requests run on, in the
 * order they were sent. After shutdown the next getInstance() starts a new one.
 */
package com.norrorex.other;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class TaskManager {

	private static TaskManager instance;

	private final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "norrorex-task");
			// does not keep the process alive
			thread.setDaemon(true);
			return thread;
		}
	});

	public static synchronized TaskManager getInstance() {
		if (instance == null) {
			instance = new TaskManager();
		}
		return instance;
	}

	public void execute(Runnable task) {
		executor.execute(task);
	}

	/** Tasks already sent still run; new ones go to a new TaskManager. */
	public void shutdown() {
		synchronized (TaskManager.class) {
			if (instance == this) {
				instance = null;
			}
		}
		executor.shutdown();
	}
}
