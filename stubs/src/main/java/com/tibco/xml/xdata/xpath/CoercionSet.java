// Stand-in for the XML data library's set of type coercions of a mapping: the coercions in their order.
package com.tibco.xml.xdata.xpath;

import java.util.ArrayList;

public class CoercionSet {

	private final ArrayList<Coercion> coercions = new ArrayList<>();

	public void add(Coercion coercion) {
		coercions.add(coercion);
	}

	public int getCount() {
		return coercions.size();
	}

	public ArrayList<Coercion> getCoercionList() {
		return coercions;
	}
}
