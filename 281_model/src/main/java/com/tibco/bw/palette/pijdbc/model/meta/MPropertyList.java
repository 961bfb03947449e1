/*
 * Groups properties under a key atom and finds one by the identify string of its key atom or by an
 * attribute value on that atom, ignoring case and returning the first match in list order, or
 * null.
 */
package com.tibco.bw.palette.pijdbc.model.meta;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of properties identified by an atom.
 */

public class MPropertyList {

	private Matom identify = null;

	private List<MProperty> properties = new ArrayList<MProperty>();

	public MPropertyList(Matom identify) {
		setIdentify(identify);
	}

	public List<MProperty> getProperties() {
		return properties;
	}

	public Matom getIdentify() {
		return identify;
	}

	public void setIdentify(Matom identify) {
		this.identify = identify;
	}

	public MProperty getPropertyByIdentify(String identify) {
		for (MProperty MProperty : properties) {
			// A property whose key atom or identify string is null throws NullPointerException
			// here.
			if (MProperty.getIdentify().getIdentify()
					.equalsIgnoreCase(identify))
				return MProperty;
		}
		return null;
	}

	@SuppressWarnings("unused")
	public MProperty getPropertyByAttribute(String attriName, String attriValue) {
		for (MProperty MProperty : properties) {
			String v = null;
			if ((v = MProperty.getIdentify().getAttribute(attriName)) != null
					&& v.equalsIgnoreCase(attriValue)) {
				return MProperty;
			}
		}
		return null;
	}
}
