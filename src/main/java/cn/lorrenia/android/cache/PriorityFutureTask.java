/*
 * FutureTask that orders itself against others by a stored time in whole seconds.
 */
package cn.lorrenia.android.cache;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

abstract class PriorityFutureTask<Result> extends FutureTask<Result>
		implements Comparable {

	private int seconds = 0;

	public PriorityFutureTask(Callable<Result> callable) {
		super(callable);
	}

	public int comparePriority(PriorityFutureTask<Result> other) {
		int thisSec = this.seconds;
		int thatSec = other.seconds;
		// Times closer than priorityThreshold sort oldest first, farther apart sort newest first;
		// e.g. 100 vs 105 with threshold 10 gives -5, so 100 comes first.
		int v = thatSec - thisSec;
		if (Math.abs(v) < ImageAsyncTask.priorityThreshold) {
			return -v;
		} else {
			return v;
		}
	}

	public void setSeconds(long millis) {
		// Divides by 1000 first, then masks to 31 bits so the value stays non-negative.
		seconds = (int) (millis / 1000 & 0x7fffffff);// 去掉第一位符号位置
	}

	@Override
	public int compareTo(Object another) {
		return comparePriority((PriorityFutureTask<Result>) another);
	}
}
