/*
 * Serializable holder for an IDoc search: the criteria text, whether basic types are searched, and
 * the matching IDocObj list. The no-argument constructor and reset set the same defaults: the
 * match-all pattern ".*", basic-type mode and a new empty list.
 */
package com.tibco.bw.palette.sap.design;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IDocResultSet implements Serializable {

	private static final long serialVersionUID = -2469930440699514343L;
	private String criteria;
	private boolean isBasicType;
	private List<IDocObj> results;

	public IDocResultSet() {
		criteria = ".*";
		isBasicType = true;
		results = new ArrayList<IDocObj>();
	}

	public IDocResultSet(String criteria, boolean isBasicType,
			List<IDocObj> results) {
		this.criteria = criteria;
		this.isBasicType = isBasicType;
		// The caller's list reference is stored as given, so later changes to that list show
		// through getResults.
		this.results = results;
	}

	public String getCriteria() {
		return criteria;
	}

	public void setCriteria(String criteria) {
		this.criteria = criteria;
	}

	public boolean isBasicType() {
		return isBasicType;
	}

	public void setBasicType(boolean isBasicType) {
		this.isBasicType = isBasicType;
	}

	public List<IDocObj> getResults() {
		return results;
	}

	public void setResults(List<IDocObj> results) {
		this.results = results;
	}

	public void reset() {
		criteria = ".*";
		isBasicType = true;
		results = new ArrayList<IDocObj>();
	}
}
