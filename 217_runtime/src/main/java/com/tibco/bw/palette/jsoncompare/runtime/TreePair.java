package com.tibco.bw.palette.jsoncompare.runtime;

/**
 * Pairs the value under one key in the original JSON with the value under the same key in the
 * updated JSON. A side stays null when the key is missing there.
 */
public class TreePair {

	private Object orig;
	private Object update;
	private String key;

	public TreePair(final String key) {
		this.key = key;
	}

	/**
	 * @return the key
	 */
	public String getKey() {
		return key;
	}

	/**
	 * @return the orig value matching the key
	 */
	public Object getOrig() {
		return orig;
	}

	/**
	 * @param orig
	 *            the orig to set
	 */
	public void setOrig(Object orig) {
		this.orig = orig;
	}

	/**
	 * @return the update value matching the key
	 */
	public Object getUpdate() {
		return update;
	}

	/**
	 * @param update
	 *            the update to set
	 */
	public void setUpdate(Object update) {
		this.update = update;
	}
}
