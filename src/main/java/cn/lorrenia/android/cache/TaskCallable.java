/*
 * Runs a task's background work at background thread priority and hands the result to postResult.
 */
package cn.lorrenia.android.cache;

import android.os.Process;

class TaskCallable extends ParamCallable {
	final ImageAsyncTask task;

	TaskCallable(ImageAsyncTask task) {
		this.task = task;
	}

	@Override
	public Object call() {
		// Set before the work runs, so it is true even if doInBackground throws.
		task.taskInvoked.set(true);
		Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
		return task.postResult(task.doInBackground(params));
	}
}
