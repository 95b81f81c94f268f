/*
 * Converts a raw string into an instance of the requested class.
 */
package com.ab.util;

/**
 * 数据解析接口
 * 
 */
public interface IDataParse<T> {
	T toBean(String data, Class<T> clazz);
}
