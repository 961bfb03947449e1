/*
 * Holds an identifying Matom and an ordered list of MetaList entries, which callers fill through
 * the list that getProperties returns, since the class has no add method. Both lookups scan that
 * list in order and return the first match, or null when nothing matches.
 */
package com.tibco.bw.palette.pijdbc.design.meta;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Member {
	private Matom identify = null;
	private List<MetaList>  properties = new ArrayList<MetaList>();
	public Member(Matom identify){
		setIdentify(identify);
	}
	
	public Matom getIdentify() {
		return identify;
	}
	protected void setIdentify(Matom identify) {
		this.identify = identify;
	}
	public List<MetaList> getProperties () {
		return properties;
	}
	
	/**
	 * Matching ignores case, so "foo" finds an entry identified as "FOO"; every entry scanned
	 * needs its identify set.
	 */
	public MetaList getMetaListByIdentify(String identify) {
		Iterator<MetaList> itor = properties.iterator();
		while (itor.hasNext()) {
			MetaList metalist = itor.next();
			if (metalist.getIdentify().getIdentify().equalsIgnoreCase(identify)) {
				return metalist;
			}
		}
		return null;
	}
	
	/**
	 * An entry whose attrName attribute is absent is skipped; the value comparison ignores case.
	 */
	public MetaList getMetaListByByAttribute(String attrName, String attrValue) {
		Iterator<MetaList> itor = properties.iterator();
		while (itor.hasNext()) {
			String value = null;
			MetaList metalist = itor.next();
			if ( (value = metalist.getIdentify().getAttribute(attrName)) != null && 
					value.equalsIgnoreCase(attrValue)) {
				return metalist;
			}
		}
		return null;
	}
}
