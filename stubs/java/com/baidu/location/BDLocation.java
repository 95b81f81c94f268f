/*
 * Stand-in for the Baidu location SDK's location type (served by no registry; its location service
 * is bound to a device and not rebuilt): only the member the app calls, the address text of a fix.
 * Nothing here gives a fix, so InyananApplication.locations stays null and the publish forms' 定位
 * shows their own failure message.
 */
package com.baidu.location;

public class BDLocation {
	private String addrStr;

	public String getAddrStr() {
		// Always null, as nothing sets it; Baidu's SDK fills it in from a fix.
		return addrStr;
	}
}
