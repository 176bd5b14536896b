/*
 * Pairs a task with the data array its handler message delivers.
 */
package cn.lorrenia.android.cache;

class TaskMessage<Data> {
	final Data[] data;
	final ImageAsyncTask task;

	TaskMessage(ImageAsyncTask task, Data... data) {
		this.task = task;
		this.data = data;
	}
}
