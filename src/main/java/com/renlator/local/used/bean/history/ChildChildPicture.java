/*
 * Empty serializable type that ChildPicture holds as the element type of its picture list.
 */
package com.renlator.local.used.bean.history;

import java.io.Serializable;

public class ChildChildPicture implements Serializable {

	private static final long serialVersionUID = 1L;
}
