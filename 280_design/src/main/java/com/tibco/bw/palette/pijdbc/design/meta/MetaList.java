/*
 * Holds Meta entries under an identifying Matom that is null until setIdentify runs, and
 * getProperties hands out the live list that callers fill. Lookups return the first entry in list
 * order that matches, or null.
 */
package com.tibco.bw.palette.pijdbc.design.meta;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MetaList {
	private Matom identify = null;
	private List<Meta>  properties = new ArrayList<Meta>();
	
	public MetaList() {};
	
	public Matom getIdentify() {
		return identify;
	}
	public void setIdentify(Matom identify) {
		this.identify = identify;
	}
	public List<Meta> getProperties () {
		return properties;
	}
	
	/**
	 * The comparison ignores case, so "abc" matches an entry identified as "ABC".
	 */
	public Meta getMetaByIdentify(String identify) {
		Iterator<Meta> itor = properties.iterator();
		while (itor.hasNext()) {
			Meta meta = itor.next();
			if (meta.getIdentify().getIdentify().equalsIgnoreCase(identify)) {
				return meta;
			}
		}
		return null;
	}
	
	/**
	 * Entries without attrName never match.
	 */
	public Meta getMetaByAttribute(String attrName, String attrValue) {
		Iterator<Meta> itor = properties.iterator();
		while (itor.hasNext()) {
			String value = null;
			Meta meta = itor.next();
			if ( (value = meta.getIdentify().getAttribute(attrName)) != null && 
					value.equalsIgnoreCase(attrValue)) {
				return meta;
			}
		}
		return null;
	}
}
