/*
 * Runs doInBackground through a PriorityFutureTask on a fixed pool of five threads and delivers
 * the result to onPostExecute or onCancelled through one static handler. The constructor wires a
 * TaskCallable into a TaskFuture. executeOnExecutor stores the params and submits the future once.
 * The future's done() posts a result only while taskInvoked is still false. finish, run for the
 * posted message, picks the callback by cancellation and marks the task FINISHED. Status only
 * moves PENDING, RUNNING, FINISHED.
 */
package cn.lorrenia.android.cache;

import android.os.Message;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * AsyncTask clone: doInBackground runs on a pool whose queue hands out the newest task first,
 * onPostExecute or onCancelled runs on the main thread.
 */
public abstract class ImageAsyncTask<Params, Progress, Result> {

	private static final int POOL_SIZE = 5;

	/**
	 * Core and maximum size are both POOL_SIZE, so at most five tasks run at once and the rest
	 * wait in the queue. The one-second keep-alive does not apply to core threads by default.
	 */
	public static final Executor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(
			POOL_SIZE, POOL_SIZE, 1, TimeUnit.SECONDS,
			new BlockingLinkedQueue<Runnable>(), new TaskThreadFactory());

	/** Seconds within which PriorityFutureTask orders tasks oldest first. */
	static int priorityThreshold = 5;

	private static final ResultHandler handler = new ResultHandler();

	private final TaskCallable callable;

	private final TaskFuture future;

	private volatile TaskStatus status = TaskStatus.PENDING;

	/**
	 * Checked by postResultIfNotInvoked; while it is false, done() posts the result itself.
	 */
	final AtomicBoolean taskInvoked = new AtomicBoolean();

	public ImageAsyncTask() {
		callable = new TaskCallable(this);
		future = new TaskFuture(callable);
	}

	/**
	 * The future the pool runs: posts a result when the task was cancelled before it started.
	 */
	private class TaskFuture extends PriorityFutureTask<Result> {
		@SuppressWarnings("unchecked")
		TaskFuture(TaskCallable callable) {
			super(callable);
			// Passes the creation time, in milliseconds, to setSeconds before the task can be
			// queued.
			setSeconds(System.currentTimeMillis());
		}

		@Override
		protected void done() {
			try {
				// get() does not block here because done() runs only after the future has
				// completed. An interrupt is swallowed and posts nothing.
				postResultIfNotInvoked(get());
			} catch (InterruptedException e) {
			} catch (ExecutionException e) {
				// A failure inside doInBackground is rethrown on the pool thread with its original
				// cause.
				throw new RuntimeException("An error occured while executing doInBackground()",
						e.getCause());
			} catch (CancellationException e) {
				// A cancelled task still gets a null result posted, so finish and onCancelled run
				// even if doInBackground never started.
				postResultIfNotInvoked(null);
			}
		}
	}

	private void postResultIfNotInvoked(Result result) {
		if (!taskInvoked.get()) {
			postResult(result);
		}
	}

	Object postResult(Result result) {
		// Message code 1 and a TaskMessage holding this task and the result go to the static
		// ResultHandler.
		Message message = handler.obtainMessage(1, new TaskMessage<Result>(this, result));
		message.sendToTarget();
		return result;
	}

	protected abstract Result doInBackground(Params... params);

	protected void onPostExecute(Result result) {
	}

	protected void onProgressUpdate(Progress... values) {
	}

	protected void onCancelled(Result result) {
	}

	public final boolean isCancelled() {
		return future.isCancelled();
	}

	public final boolean cancel(boolean mayInterruptIfRunning) {
		return future.cancel(mayInterruptIfRunning);
	}

	@SuppressWarnings("unchecked")
	public final ImageAsyncTask<Params, Progress, Result> executeOnExecutor(Executor exec,
			Params... params) {
		// A task runs at most once; a second call throws, even after FINISHED.
		if (status != TaskStatus.PENDING) {
			throw new IllegalStateException("Cannot execute task: the task is " + status);
		}
		status = TaskStatus.RUNNING;
		// params must be set before the future is submitted, because this is the only place the
		// callable receives them.
		callable.params = params;
		exec.execute(future);
		return this;
	}

	void finish(Result result) {
		// A cancel() that comes after doInBackground has finished still routes the result to
		// onCancelled.
		if (isCancelled()) {
			onCancelled(result);
		} else {
			onPostExecute(result);
		}
		status = TaskStatus.FINISHED;
	}
}
