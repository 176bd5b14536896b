/*
 * Background task that runs one cache maintenance command on the shared worker, picked by an
 * integer code passed as the first parameter.
 */
package cn.lorrenia.android.cache;

public class CommandTask extends ImageAsyncTask<Object, Void, Void> {

	final ImageWorker worker;

	protected CommandTask(ImageWorker worker) {
		this.worker = worker;
	}

	@Override
	protected Void doInBackground(Object... params) {
		return dispatchCommand(params);
	}

	protected Void dispatchCommand(Object... params) {
		// params[0] must be an Integer: 0 clears memory, 1 clears disk, 2 flushes, 3 closes; any
		// other code does nothing.
		switch ((Integer) params[0]) {
		case 0:
			worker.clearMemoryCacheInternal();
			break;
		case 1:
			worker.clearDiskCacheInternal();
			break;
		case 2:
			worker.flushCacheInternal();
			break;
		case 3:
			worker.closeCacheInternal();
			break;
		}
		return null;
	}

}
