/*
 * Stores an identify string plus name/value attributes kept in insertion order; names compare
 * ignoring case, and a name may appear more than once.
 */
package com.tibco.bw.palette.pijdbc.model.meta;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The smallest element of the metadata structure: an identify string and a
 * list of name/value attributes.
 */

public class Matom {

	private String identify = null;

	private List<Pair<String, String>> attributes = new ArrayList<Pair<String, String>>();

	public String getIdentify() {
		return identify;
	}

	public void setIdentify(String identify) {
		this.identify = identify;
	}

	public String getAttribute(String name) {
		for (Pair<String, String> pair : attributes) {
			if (name.equalsIgnoreCase(pair.getName())) {
				return pair.getValue();
			}
		}
		return null;
	}

	public void setAttributes(String name, String value) {
		// Appends without replacing: after setting type=a then TYPE=b, getAttribute("type")
		// returns a, and removeAttribute("type") then drops only that first entry, exposing b.
		attributes.add(new Pair<String, String>(name, value));
	}

	public void removeAttribute(String name) {
		for (@SuppressWarnings("rawtypes")
		Iterator iterator = attributes.iterator(); iterator.hasNext();) {
			if (name.equalsIgnoreCase((String) ((Pair) iterator.next())
					.getName())) {
				iterator.remove();
				break;
			}
		}
	}

	public List<String> getAllAttriName() {
		List<String> result = new ArrayList<String>();

		for (Pair<String, String> pair : attributes) {
			// Names come in insertion order and may repeat.
			result.add(pair.getName());
		}

		return result;
	}
}
