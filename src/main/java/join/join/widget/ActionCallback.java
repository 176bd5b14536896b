package join.join.widget;

/**
 * Called once when a RoundProgressBar2 reaches its maximum.
 */
public interface ActionCallback {

	void onComplete();
}
