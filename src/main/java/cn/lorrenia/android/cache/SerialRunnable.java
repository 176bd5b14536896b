/*
 * Wraps a command so its executor schedules the next queued runnable after it ends.
 */
package cn.lorrenia.android.cache;

class SerialRunnable implements Runnable {
	final SerialExecutor executor;

	SerialRunnable(SerialExecutor executor, Runnable command) {
		this.executor = executor;
		this.command = command;
	}

	private final Runnable command;

	@Override
	public void run() {
		try {
			command.run();
		} finally {
			executor.scheduleNext();
		}
	}
}
