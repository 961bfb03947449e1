/*
 * Holds meta entries under a key atom and finds one by its key atom's identify string or by an
 * attribute value on that atom, ignoring case and returning the first match in list order or null.
 */
package com.tibco.bw.palette.pijdbc.model.meta;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of meta entries identified by an atom.
 */

public class MetaList {

	private Matom identify = null;

	private List<Meta> metas = new ArrayList<Meta>();

	public Matom getIdentify() {
		return identify;
	}

	public void setIdentify(Matom identify) {
		this.identify = identify;
	}

	public List<Meta> getProperties() {
		return metas;
	}

	public Meta getMetaByIdentify(String identify) {
		for (Meta meta : metas) {
			if (meta.getIdentify().getIdentify().equalsIgnoreCase(identify))
				return meta;
		}
		return null;
	}

	@SuppressWarnings("unused")
	public Meta getMetaByAttribute(String attriName, String attriValue) {
		for (Meta meta : metas) {
			String v = null;
			// Comparing only non-null values keeps entries lacking the attribute from matching.
			if ((v = meta.getIdentify().getAttribute(attriName)) != null
					&& v.equalsIgnoreCase(attriValue)) {
				return meta;
			}
		}
		return null;
	}
}
