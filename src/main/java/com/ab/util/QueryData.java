/*
 * Defines the two halves of an OptData request. callData runs on a worker thread and returns raw
 * JSON. showData receives the parsed object, or null, on the handler thread.
 */
package com.ab.util;

public interface QueryData<T> {
	String callData();
	void showData(T t);
}
