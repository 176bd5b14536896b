/*
 * Doubly linked queue node holding one item and both neighbour links.
 */
package cn.lorrenia.android.cache;

final class LinkedNode<E> {
	E item;

	LinkedNode<E> next;

	LinkedNode<E> prev;

	LinkedNode(E x) {
		item = x;
	}
}
