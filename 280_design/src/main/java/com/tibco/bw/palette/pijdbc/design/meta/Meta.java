/*
 * Groups MPropertyList entries under an identifying Matom, which stays null until setIdentify is
 * called. Callers add entries through the live list from getProperties, and both lookups walk it
 * in order, returning the first match or null.
 */
package com.tibco.bw.palette.pijdbc.design.meta;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Meta {
	private Matom identify = null;
	private List<MPropertyList>  properties = new ArrayList<MPropertyList>();
	
	public Matom getIdentify() {
		return identify;
	}
	public void setIdentify(Matom identify) {
		this.identify = identify;
	}
	public List<MPropertyList> getProperties () {
		return properties;
	}
	
	/**
	 * The name comparison ignores case, and every entry needs its identify set before this runs.
	 */
	public MPropertyList getPropertyListByIdentify(String identify) {
		Iterator<MPropertyList> itor = properties.iterator();
		while (itor.hasNext()) {
			MPropertyList propertylist = itor.next();
			if (propertylist.getIdentify().getIdentify().equalsIgnoreCase(identify)) {
				return propertylist;
			}
		}
		return null;
	}
	
	/**
	 * An entry whose attrName attribute is absent is skipped rather than matched.
	 */
	public MPropertyList getPropertyListByAttribute(String attrName, String attrValue) {
		Iterator<MPropertyList> itor = properties.iterator();
		while (itor.hasNext()) {
			String value = null;
			MPropertyList propertylist = itor.next();
			if ( (value = propertylist.getIdentify().getAttribute(attrName)) != null && 
					value.equalsIgnoreCase(attrValue)) {
				return propertylist;
			}
		}
		return null;
	}
}
