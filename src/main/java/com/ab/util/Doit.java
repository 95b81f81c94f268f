/*
 * One-method callback with the same signature as Doesit.
 */
package com.ab.util;

public interface Doit {
	void doit();
}
