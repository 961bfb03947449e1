package com.tibco.bw.palette.pijdbc.design.meta;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class is the most basic attribute. Identify is main attribute. Attributes is a pairs of attribute name and value list
 * 
 *
 */
public class Matom {
	/**
	 * property identify
	 */
	private String identify = null;

	/**
	 * property many identify-attributes pair
	 */
	private List<Pair<String, String>> attributes = new ArrayList<Pair<String, String>>();

	/**
	 * @return identify
	 */
	public String getIdentify() {
		return identify;
	}

	/**
	 * @param identify
	 */
	public void setIdentify(String identify) {
		this.identify = identify;
	}

	/**
	 * @param attrName
	 * @return attribute
	 */
	public String getAttribute(String attrName) {
		// Names compare ignoring case. setAttributes appends without replacing, so with duplicate
		// names the earliest pair's value is returned.
		Iterator iterator = attributes.iterator();
		while (iterator.hasNext()) {
			@SuppressWarnings("unchecked")
			Pair<String, String> a = (Pair<String, String>) iterator.next();
			if (attrName.equalsIgnoreCase(a.getName())) {
				return a.getValue();
			}
		}
		return null;
	}

	/**
	 * @param attrName
	 * @param attrValue
	 */
	public void setAttributes(String attrName, String attrValue) {
		// Appends even if attrName already exists; lookups then still see the earlier value.
		attributes.add(new Pair<String, String>(attrName, attrValue));
	}

	/**
	 * @param attrName
	 */
	public void removeAttribute(String attrName) {
		Iterator<Pair<String, String>> iter = attributes.iterator();
		while (iter.hasNext()) {
			Pair<String, String> attr = iter.next();
			if (attrName.equalsIgnoreCase(attr.getName())) {
				// Only the first matching pair is removed; later duplicates remain.
				iter.remove();
				return;
			}
		}
	}

	/**
	 * @return all attribute name list
	 */
	public List<String> getAllAttriName() {
		List<String> allNames = new ArrayList<String>();
		Iterator<Pair<String, String>> iter = attributes.iterator();
		while (iter.hasNext()) {
			Pair<String, String> attr = iter.next();
			allNames.add(attr.getName());
		}
		return allNames;

	}

}
