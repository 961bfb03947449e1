package com.tibco.bw.palette.pijdbc.design.meta;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class is meta property mapper. Define a property. Property is Attribute
 * plus a list of Atom
 * 
 */
public class MProperty {
	private Matom identify = null;
	private List<Matom> properties = new ArrayList<Matom>();

	/**
	 * @param identify
	 */
	public MProperty(Matom identify) {
		setIdentify(identify);
	}

	/**
	 * @return identify
	 */
	public Matom getIdentify() {
		return identify;
	}

	/**
	 * @param identify
	 */
	protected void setIdentify(Matom identify) {
		this.identify = identify;
	}

	/**
	 * @return the Properties List
	 */
	public List<Matom> getProperties() {
		return properties;
	}

	/**
	 * @param identify
	 * @return the Properties field with identify
	 */
	public Matom getfieldByIdentify(String identify) {
		// Case-insensitive match on each field's identify; the first match wins, and null means
		// none.
		Iterator<Matom> itor = properties.iterator();
		while (itor.hasNext()) {
			Matom matom = itor.next();
			if (matom.getIdentify().equalsIgnoreCase(identify)) {
				return matom;
			}
		}
		return null;
	}

	/**
	 * @param attrName
	 * @param attrValue
	 * @return the first field that has the attribute attrName with the value
	 *         attrValue
	 */
	public Matom getfieldByAttribute(String attrName, String attrValue) {
		// A null attrValue never matches, since equalsIgnoreCase(null) is false. Among duplicates,
		// the first field listed is returned.
		Iterator<Matom> itor = properties.iterator();
		while (itor.hasNext()) {
			Matom matom = itor.next();
			String value = null;
			if ((value = matom.getAttribute(attrName)) != null) {
				if (value.equalsIgnoreCase(attrValue)) {
					return matom;
				}
			}
		}
		return null;
	}

}
