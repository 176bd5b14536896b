/*
 * The three lifecycle states a task can report.
 */
package cn.lorrenia.android.cache;

public enum TaskStatus {
	PENDING, RUNNING, FINISHED
}
