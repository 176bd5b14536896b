/*
 * Handler bound to the main looper that delivers TaskMessage payloads back to their task on the UI
 * thread.
 */
package cn.lorrenia.android.cache;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ResultHandler extends Handler {
	ResultHandler() {
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		TaskMessage result = (TaskMessage) msg.obj;
		// 1 finishes the task with its single result, 2 passes all values to onProgressUpdate;
		// other codes are ignored.
		switch (msg.what) {
		case 1:
			// There is only one result
			result.task.finish(result.data[0]);
			break;
		case 2:
			result.task.onProgressUpdate(result.data);
			break;
		}
	}
}
