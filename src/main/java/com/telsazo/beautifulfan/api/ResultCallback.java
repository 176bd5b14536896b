/*
 * Single-method sink for a request's result of type T; DataRequestCallback hands one to
 * DataLoader.deliverResult.
 */
package com.telsazo.beautifulfan.api;

public interface ResultCallback<T> {
	void deliver(T result);
}
