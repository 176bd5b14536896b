/*
 * Creates pool threads named "AsyncTask #n", with n counting up from 1.
 */
package cn.lorrenia.android.cache;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class TaskThreadFactory implements ThreadFactory {
	/**
	 * Atomic so concurrent newThread calls each get a distinct number.
	 */
	private final AtomicInteger threadCount = new AtomicInteger(1);

	@Override
	public Thread newThread(Runnable r) {
		return new Thread(r, "AsyncTask #" + threadCount.getAndIncrement());
	}
}
