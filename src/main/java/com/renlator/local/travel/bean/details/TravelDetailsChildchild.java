/*
 * Empty class with no fields or methods; it holds no data.
 */
package com.renlator.local.travel.bean.details;

public class TravelDetailsChildchild {

}
