/*
 * One-method callback that JSONParse runs when its input is malformed JSON.
 */
package com.ab.util;

public interface Doesit {
	void doit();
}
