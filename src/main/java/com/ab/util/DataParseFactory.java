/*
 * Creates parsers for OptData. The type argument is ignored, and a JSONParse is always returned.
 */
package com.ab.util;

public class DataParseFactory {
	public static <T> IDataParse<T> newDataParse(String type,Doesit doesit){
		return new JSONParse<T>(doesit);
	}
	
	public static <T> IDataParse<T> newDataParse(String type){
		return new JSONParse<T>();
	}
}
