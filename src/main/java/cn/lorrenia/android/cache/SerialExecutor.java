/*
 * Runs submitted runnables one at a time on the shared thread pool, queuing them in order.
 */
package cn.lorrenia.android.cache;

import android.annotation.TargetApi;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

@TargetApi(11)
class SerialExecutor implements Executor {

	final ArrayDeque<Runnable> tasks = new ArrayDeque<Runnable>();

	Runnable active;

	/**
	 * active stays null once the queue is empty, which lets the next execute() start work again.
	 */
	protected synchronized void scheduleNext() {
		if ((active = tasks.poll()) != null) {
			ImageAsyncTask.THREAD_POOL_EXECUTOR.execute(active);
		}
	}

	@Override
	public synchronized void execute(Runnable r) {
		// Wrapping makes the finished runnable trigger scheduleNext, chaining the queue.
		tasks.offer(new SerialRunnable(this, r));
		if (active == null) {
			scheduleNext();
		}
	}
}
