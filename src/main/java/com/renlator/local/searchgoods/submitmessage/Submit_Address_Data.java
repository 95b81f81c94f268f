/*
 * Serializable holder for a list of Submit_Address_Data_Address entries. The getter returns the
 * stored list itself, and the list is null until setAddress is called.
 */
package com.renlator.local.searchgoods.submitmessage;

import java.io.Serializable;
import java.util.ArrayList;

public class Submit_Address_Data implements Serializable {
	private ArrayList<Submit_Address_Data_Address> address;

	public ArrayList<Submit_Address_Data_Address> getAddress() {
		return address;
	}

	public void setAddress(ArrayList<Submit_Address_Data_Address> address) {
		this.address = address;
	}

}
