/*
 * Groups meta lists under a key atom given at construction, finding one by its key atom's identify
 * string or by an attribute value on that atom; matching ignores case and yields the first hit in
 * list order or null.
 */
package com.tibco.bw.palette.pijdbc.model.meta;

import java.util.ArrayList;
import java.util.List;

/**
 * A member identified by an atom, holding a list of meta lists.
 */

public class Member {

	private Matom identify = null;

	private List<MetaList> metaLists = new ArrayList<MetaList>();

	public Member(Matom identify) {
		setIdentify(identify);
	}

	public Matom getIdentify() {
		return identify;
	}

	protected void setIdentify(Matom identify) {
		this.identify = identify;
	}

	/**
	 * Returns the meta lists themselves, not a copy, so additions made here are seen by both
	 * lookups.
	 */
	public List<MetaList> getProperties() {
		return metaLists;
	}

	public MetaList getMetaListByIdentify(String identify) {
		for (MetaList metaList : metaLists) {
			if (metaList.getIdentify().getIdentify().equalsIgnoreCase(identify))
				return metaList;
		}
		return null;
	}

	@SuppressWarnings("unused")
	public MetaList getMetaListByByAttribute(String attriName, String attriValue) {
		for (MetaList metaList : metaLists) {
			String v = null;
			if ((v = metaList.getIdentify().getAttribute(attriName)) != null
					&& v.equalsIgnoreCase(attriValue)) {
				return metaList;
			}
		}
		return null;
	}
}
