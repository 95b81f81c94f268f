package com.ab.urls;

/**
 * Points the code's fixed server hosts at the address in the system property inyanan.server,
 * path kept; without the property a URL stays as it is.
 */
public class ServerAddress {
	public static String map(String url) {
		String server = System.getProperty("inyanan.server");
		if (server == null || url == null) {
			return url;
		}
		return url.replaceFirst("^http://203\\.0\\.113\\.(1|7|10)(:\\d+)?(?=/|$)", server);
	}
}
