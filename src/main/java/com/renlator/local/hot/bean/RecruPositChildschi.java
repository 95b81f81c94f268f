/*
 * Declares no members; used only as the element type of RecruPositChilds.childs.
 */
package com.renlator.local.hot.bean;

public class RecruPositChildschi {
	
}
