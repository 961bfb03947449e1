/*
 * Holds a key atom and a list of field atoms, and finds a field by its identify string or by one
 * attribute value; both lookups ignore case, scan in list order and return the first match or
 * null.
 */
package com.tibco.bw.palette.pijdbc.model.meta;

import java.util.ArrayList;
import java.util.List;

/**
 * A property identified by an atom, holding a list of field atoms.
 */

public class MProperty {

	private Matom identify = null;

	private List<Matom> properties = new ArrayList<Matom>();

	public MProperty(Matom identify) {
		setIdentify(identify);
	}

	public Matom getIdentify() {
		return identify;
	}

	protected void setIdentify(Matom identify) {
		this.identify = identify;
	}

	/**
	 * The live list is returned, so callers fill it directly.
	 */
	public List<Matom> getProperties() {
		return properties;
	}

	public Matom getfieldByIdentify(String identify) {
		for (Matom matom : properties) {
			if (matom.getIdentify().equalsIgnoreCase(identify))
				return matom;
		}
		return null;
	}

	@SuppressWarnings("unused")
	public Matom getfieldByAttribute(String attriName, String attriValue) {
		for (Matom matom : properties) {
			String v = null;
			// Atoms lacking the attribute are skipped before the comparison, so they never match.
			if ((v = matom.getAttribute(attriName)) != null
					&& v.equalsIgnoreCase(attriValue)) {
				return matom;
			}
		}
		return null;
	}
}
