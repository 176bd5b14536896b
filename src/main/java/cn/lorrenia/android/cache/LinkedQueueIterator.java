/*
 * Base iterator over the queue's linked nodes, where subclasses supply the start node and the step
 * direction. Each read of the next node and its item happens under the queue lock. The item is
 * captured at that moment, so next() returns it even if the node is changed before the call.
 */
package cn.lorrenia.android.cache;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.locks.ReentrantLock;

abstract class LinkedQueueIterator implements Iterator {

	final LinkedNodeQueue queue;

	LinkedNode next;

	Object nextItem;

	private LinkedNode lastNode;

	LinkedQueueIterator(LinkedNodeQueue q) {
		queue = q;
		ReentrantLock lock = q.lock;
		lock.lock();
		try {
			next = firstNode();
			nextItem = next == null ? null : next.item;
		} finally {
			lock.unlock();
		}
	}

	abstract LinkedNode firstNode();

	abstract LinkedNode successor(LinkedNode p);

	/**
	 * Skips nodes with a null item; a node that is its own successor sends iteration back to
	 * firstNode().
	 */
	private LinkedNode findNext(LinkedNode node) {
		for (LinkedNode p = node;;) {

			LinkedNode s = successor(p);
			if (s == null) {
				return null;
			} else if (s.item != null) {
				return s;
			} else if (s == p) {
				return firstNode();
			} else {
				p = s;
			}
		}
	}

	void advance() {
		ReentrantLock lock = queue.lock;
		lock.lock();
		try {

			next = findNext(next);
			nextItem = (next == null) ? null : next.item;
		} finally {
			lock.unlock();
		}
	}

	@Override
	public boolean hasNext() {
		return next != null;
	}

	@Override
	public Object next() {
		if (next == null) {
			throw new NoSuchElementException();
		}
		lastNode = next;
		Object x = nextItem;
		advance();
		return x;
	}

	@Override
	public void remove() {
		// lastNode is cleared first so a second remove() without next() throws.
		LinkedNode n = lastNode;
		if (n == null) {
			throw new IllegalStateException();
		}
		lastNode = null;
		ReentrantLock lock = queue.lock;
		lock.lock();
		try {
			// A node whose item is already null is left alone rather than unlinked again.
			if (n.item != null) {
				queue.unlink(n);
			}
		} finally {
			lock.unlock();
		}
	}
}
