/*
 * Collects the results of an attribute search in five lists, filled in place through their
 * getters, plus a count that is set on its own.
 */
package com.tibco.bw.palette.pijdbc.runtime.output;

import java.util.ArrayList;
import java.util.List;

/**
 * The attributes an attribute search found: one entry in each list per attribute, and their count.
 */
public class JDBCAFSearchAttributeOutput {

	/**
	 * Final lists created empty and returned directly, so callers add to them in place; adding one
	 * entry to every list per attribute keeps entry i of each list about the same attribute.
	 */
	private final List<String> attributeNames = new ArrayList<String>();
	private final List<String> attributeValues = new ArrayList<String>();
	private final List<String> elementPaths = new ArrayList<String>();
	private final List<String> elementTemplate = new ArrayList<String>();
	private final List<String> timestamp = new ArrayList<String>();
	/**
	 * Not derived from the lists: it stays 0 until setiCount is called and can differ from their
	 * size.
	 */
	private int iCount;

	public List<String> getAttributeNames() {
		return attributeNames;
	}

	public List<String> getAttributeValues() {
		return attributeValues;
	}

	public List<String> getElementPaths() {
		return elementPaths;
	}

	public List<String> getElementTemplate() {
		return elementTemplate;
	}

	public List<String> getTimestamp() {
		return timestamp;
	}

	public int getiCount() {
		return iCount;
	}

	public void setiCount(int iCount) {
		this.iCount = iCount;
	}
}
