/*
 * The one callback a RoundProgressBar fires when progress reaches its maximum.
 */
package join.join.widget;

/**
 * Called once when a RoundProgressBar reaches its maximum.
 */
public interface ActionCallback {

	void onComplete();
}
