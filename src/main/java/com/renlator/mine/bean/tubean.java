package com.renlator.mine.bean;

import java.io.Serializable;

/**
 * The answer to a push binding; the app reads none of its members.
 */
public class tubean implements Serializable {
	private static final long serialVersionUID = 1L;
}
