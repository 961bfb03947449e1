/*
 * Holds property lists under a key atom and looks one up by that atom's identify string or by one
 * of its attribute values, case-insensitively, returning the first match or null.
 */
package com.tibco.bw.palette.pijdbc.model.meta;

import java.util.ArrayList;
import java.util.List;

/**
 * A meta entry identified by an atom, holding a list of property lists.
 */

public class Meta {

	/**
	 * No constructor sets this, so it stays null until setIdentify is called, and a Meta without
	 * it makes MetaList lookups throw NullPointerException.
	 */
	private Matom identify = null;

	private List<MPropertyList> propertyLists = new ArrayList<MPropertyList>();

	public Matom getIdentify() {
		return identify;
	}

	public void setIdentify(Matom identify) {
		this.identify = identify;
	}

	public List<MPropertyList> getProperties() {
		return propertyLists;
	}

	public MPropertyList getPropertyListByIdentify(String identify) {
		for (MPropertyList propertyList : propertyLists) {
			if (propertyList.getIdentify().getIdentify()
					.equalsIgnoreCase(identify))
				return propertyList;
		}
		return null;
	}

	@SuppressWarnings("unused")
	public MPropertyList getPropertyListByAttribute(String attriName,
			String attriValue) {
		for (MPropertyList propertyList : propertyLists) {
			String v = null;
			if ((v = propertyList.getIdentify().getAttribute(attriName)) != null
					&& v.equalsIgnoreCase(attriValue)) {
				return propertyList;
			}
		}
		return null;
	}
}
