/*
 * Maps a JSON string onto the given class with a Jackson ObjectMapper and returns null whenever
 * reading fails.
 */
package com.ab.util;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

public final class JSONParse<T> implements IDataParse<T> {
	/**
	 * Each JSONParse gets its own mapper instance.
	 */
	ObjectMapper mObjectMapper = new ObjectMapper();
	/**
	 * This stays null when the no-argument constructor is used, so no callback runs.
	 */
	private Doesit doesit;

	public JSONParse(Doesit doesit) {
		this.doesit = doesit;
	}

	public JSONParse() {
	}

	@Override
	public T toBean(String data, Class<T> clazz) {
		try {
			return mObjectMapper.readValue(data, clazz);
		} catch (JsonParseException e) {
			// Only syntax errors trigger the callback. Mapping errors, such as unknown fields or
			// type mismatches, and other IO errors only print the stack trace.
			if (doesit != null) {
				doesit.doit();
			}
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Every caught failure ends here, so callers must treat null as "could not parse".
		return null;
	}

}
