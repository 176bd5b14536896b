package cn.lorrenia.android.cache;

/**
 * Walks from the queue's first node forward along next links.
 */
class FrontIterator extends LinkedQueueIterator {
	final LinkedNodeQueue queue2;

	FrontIterator(LinkedNodeQueue q) {
		super(q);
		queue2 = q;
	}

	@Override
	LinkedNode firstNode() {
		return queue2.first;
	}

	@Override
	LinkedNode successor(LinkedNode p) {
		return p.next;
	}

}
