/*
 * Adapts the parent queue so the four insertion entry points (add, offer, timed offer and put) all
 * go through its front-insertion methods, offerFirst and putFirst.
 */
package cn.lorrenia.android.cache;

import java.util.concurrent.TimeUnit;

public class BlockingLinkedQueue<E> extends LinkedNodeQueue<E> {

	@Override
	public boolean add(E obj) {
		return super.offerFirst(obj);
	}

	@Override
	public boolean offer(E e) {
		return super.offerFirst(e);
	}

	@Override
	public boolean offer(E e, long timeout, TimeUnit unit)
			throws InterruptedException {
		return super.offerFirst(e, timeout, unit);
	}

	@Override
	public void put(E e) throws InterruptedException {
		super.putFirst(e);
	}
}
