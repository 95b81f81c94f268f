/*
 * Empty type used only as the element type of SearchChilds' child list.
 */
package com.renlator.mainfragment.serchbean;

public class SearchChildChild {

}
