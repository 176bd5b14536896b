/*
 * Keeps a doubly linked list between first and last, plus a count, all changed only while holding
 * lock. Every insert signals notEmpty so that one waiting take or timed poll can wake. The timed
 * and blocking insert variants never wait, since there is no capacity limit. Removal from the
 * front leaves the dead node pointing at itself.
 */
package cn.lorrenia.android.cache;

import java.util.AbstractQueue;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Unbounded linked blocking queue under one lock. Takes come from the front; the plain inserts go
 * to the back, offerFirst and putFirst to the front.
 */
public class LinkedNodeQueue<E> extends AbstractQueue<E> implements BlockingQueue<E> {

	/**
	 * first is null exactly when the queue is empty, as is last.
	 */
	LinkedNode<E> first;

	LinkedNode<E> last;

	private int count;

	final ReentrantLock lock = new ReentrantLock();

	/**
	 * Signalled once per insert, so each element can wake one waiting taker.
	 */
	private final Condition notEmpty = lock.newCondition();

	/**
	 * The caller must hold lock. notEmpty.signal throws IllegalMonitorStateException otherwise.
	 */
	private void linkFirst(E e) {
		LinkedNode<E> node = new LinkedNode<E>(e);
		node.next = first;
		if (first == null) {
			last = node;
		} else {
			first.prev = node;
		}
		first = node;
		count++;
		notEmpty.signal();
	}

	private void linkLast(E e) {
		LinkedNode<E> node = new LinkedNode<E>(e);
		node.prev = last;
		if (last == null) {
			first = node;
		} else {
			last.next = node;
		}
		last = node;
		count++;
		notEmpty.signal();
	}

	/**
	 * Removes the first node. It is left linked to itself, so an iterator standing on it restarts
	 * from the front.
	 */
	private E unlinkFirst() {
		LinkedNode<E> f = first;
		if (f == null) {
			return null;
		}
		LinkedNode<E> n = f.next;
		E item = f.item;
		// Clearing item lets the element be collected while the dead node may still be referenced.
		f.item = null;
		f.next = f;
		first = n;
		if (n == null) {
			// When the last element is gone, both ends become null.
			last = null;
		} else {
			n.prev = null;
		}
		count--;
		return item;
	}

	/**
	 * Removes node x; the caller holds the lock.
	 */
	void unlink(LinkedNode<E> x) {
		LinkedNode<E> p = x.prev;
		LinkedNode<E> n = x.next;
		// If x is first, unlinkFirst handles the ends and the count.
		if (p == null) {
			unlinkFirst();
			return;
		}
		if (n == null) {
			// If x was last, its predecessor becomes the new tail.
			last = p;
			p.next = null;
			x.prev = null;
		} else {
			p.next = n;
			n.prev = p;
		}
		x.item = null;
		count--;
	}

	public boolean offerFirst(E e) {
		// Nulls are refused because poll and unlinkFirst use null to mean empty.
		if (e == null) {
			throw new NullPointerException();
		}
		lock.lock();
		try {
			linkFirst(e);
			return true;
		} finally {
			lock.unlock();
		}
	}

	/**
	 * Never waits: the queue has no limit, so the timeout is ignored.
	 */
	public boolean offerFirst(E e, long timeout, TimeUnit unit) throws InterruptedException {
		return offerFirst(e);
	}

	public void putFirst(E e) throws InterruptedException {
		offerFirst(e);
	}

	@Override
	public boolean offer(E e) {
		if (e == null) {
			throw new NullPointerException();
		}
		lock.lock();
		try {
			linkLast(e);
			return true;
		} finally {
			lock.unlock();
		}
	}

	@Override
	public boolean offer(E e, long timeout, TimeUnit unit) throws InterruptedException {
		return offer(e);
	}

	@Override
	public void put(E e) throws InterruptedException {
		offer(e);
	}

	@Override
	public E poll() {
		lock.lock();
		try {
			return unlinkFirst();
		} finally {
			lock.unlock();
		}
	}

	@Override
	public E take() throws InterruptedException {
		// lockInterruptibly lets an interrupted pool thread give up while waiting for the lock.
		lock.lockInterruptibly();
		try {
			E x;
			// Loops because await can return spuriously, or another taker may already have taken
			// the element.
			while ((x = unlinkFirst()) == null) {
				notEmpty.await();
			}
			return x;
		} finally {
			lock.unlock();
		}
	}

	@Override
	public E poll(long timeout, TimeUnit unit) throws InterruptedException {
		long nanos = unit.toNanos(timeout);
		lock.lockInterruptibly();
		try {
			E x;
			while ((x = unlinkFirst()) == null) {
				if (nanos <= 0) {
					return null;
				}
				// awaitNanos returns the time left, so repeated wakeups do not stretch the total
				// wait. Example: 1 s is asked, the thread wakes after 0.4 s to an empty queue, and
				// it waits about 0.6 s more.
				nanos = notEmpty.awaitNanos(nanos);
			}
			return x;
		} finally {
			lock.unlock();
		}
	}

	@Override
	public E peek() {
		lock.lock();
		try {
			return first == null ? null : first.item;
		} finally {
			lock.unlock();
		}
	}

	@Override
	public int size() {
		lock.lock();
		try {
			return count;
		} finally {
			lock.unlock();
		}
	}

	@Override
	public int remainingCapacity() {
		// Integer.MAX_VALUE is the BlockingQueue convention for no bound.
		return Integer.MAX_VALUE;
	}

	@Override
	public int drainTo(Collection<? super E> c) {
		return drainTo(c, Integer.MAX_VALUE);
	}

	@Override
	public int drainTo(Collection<? super E> c, int maxElements) {
		int n = 0;
		E x;
		// Each element is taken with its own poll, so other threads may interleave, and elements
		// added meanwhile may be drained too.
		while (n < maxElements && (x = poll()) != null) {
			c.add(x);
			n++;
		}
		return n;
	}

	@Override
	@SuppressWarnings("unchecked")
	public Iterator<E> iterator() {
		return new FrontIterator(this);
	}
}
