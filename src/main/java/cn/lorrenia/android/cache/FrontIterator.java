/*
 * Iterator strategy that walks the queue from its first node forward along next links.
 */
package cn.lorrenia.android.cache;

class FrontIterator extends LinkedQueueIterator {
	FrontIterator(LinkedNodeQueue q) {
		super(q);
	}

	@Override
	LinkedNode firstNode() {
		return queue.first;
	}

	@Override
	LinkedNode successor(LinkedNode p) {
		return p.next;
	}

}
