// Stand-in for the ActiveSpaces data grid client (not served by Maven Central): only what the project calls; spaces are kept in memory (see impl/LocalSpace).
package com.tibco.as.space;

import java.util.LinkedHashMap;

/** A record of named fields, kept in a map. */
public class Tuple extends LinkedHashMap<String, Object> {

	private static final long serialVersionUID = 1L;

	public static Tuple create() {
		return new Tuple();
	}

	public Tuple putString(String name, String value) {
		put(name, value);
		return this;
	}

	public Tuple putInt(String name, int value) {
		put(name, value);
		return this;
	}

	public Tuple putLong(String name, long value) {
		put(name, value);
		return this;
	}

	public Tuple putBoolean(String name, boolean value) {
		put(name, value);
		return this;
	}

	public Tuple putBlob(String name, byte[] value) {
		put(name, value);
		return this;
	}

	public String getString(String name) {
		Object v = get(name);
		return v == null ? null : v.toString();
	}

	public Integer getInt(String name) {
		Object v = get(name);
		return v == null ? null : v instanceof Number ? ((Number) v).intValue() : Integer.valueOf(v.toString());
	}

	public Long getLong(String name) {
		Object v = get(name);
		return v == null ? null : v instanceof Number ? ((Number) v).longValue() : Long.valueOf(v.toString());
	}

	public Boolean getBoolean(String name) {
		Object v = get(name);
		return v == null ? null : v instanceof Boolean ? (Boolean) v : Boolean.valueOf(v.toString());
	}

	public byte[] getBlob(String name) {
		return (byte[]) get(name);
	}
}
