/*
 * Declares an empty class that has no fields, methods or state.
 */
package com.renlator.local.hot.hotfragment.Utils;

public class CommentsBean {
	
}
