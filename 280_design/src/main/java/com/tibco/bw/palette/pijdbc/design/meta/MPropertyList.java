package com.tibco.bw.palette.pijdbc.design.meta;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class is a map of PropertyList
 * 
 * 
 */
public class MPropertyList {
	private Matom identify = null;
	private List<MProperty> properties = new ArrayList<MProperty>();

	public MPropertyList(Matom identify) {
		setIdentify(identify);
	}

	/**
	 * @return the Properties List
	 */
	public List<MProperty> getProperties() {
		return properties;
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
	public void setIdentify(Matom identify) {
		this.identify = identify;
	}

	/**
	 * @param identify
	 * @return the Properties field with identify
	 */
	public MProperty getPropertyByIdentify(String identify) {
		// Compares the property's identify name ignoring case. The first match in insertion order
		// is returned, or null.
		Iterator<MProperty> itor = properties.iterator();
		while (itor.hasNext()) {
			MProperty property = itor.next();
			if (property.getIdentify().getIdentify()
					.equalsIgnoreCase(identify)) {
				return property;
			}
		}
		return null;
	}

	/**
	 * @param attrName
	 * @param attrValue
	 * @return the first property whose identify has the attribute attrName
	 *         with the value attrValue
	 */
	public MProperty getPropertyByAttribute(String attrName, String attrValue) {
		// Properties without attrName are skipped. A null attrValue matches nothing, and the first
		// matching property in list order wins.
		Iterator<MProperty> itor = properties.iterator();
		while (itor.hasNext()) {
			MProperty property = itor.next();
			String value = null;
			if ((value = property.getIdentify().getAttribute(attrName)) != null) {
				if (value.equalsIgnoreCase(attrValue)) {
					return property;
				}
			}
		}
		return null;
	}

}
