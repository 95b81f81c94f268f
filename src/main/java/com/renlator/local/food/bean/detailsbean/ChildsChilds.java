/*
 * An empty class with no fields or methods, so its instances carry no data.
 */
package com.renlator.local.food.bean.detailsbean;

public class ChildsChilds  {

}
