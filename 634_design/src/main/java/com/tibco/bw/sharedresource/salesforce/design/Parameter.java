/*
 * Mutable description of one schema element parameter: its name, qualified name, type entry,
 * nillability and occurrence bounds, filled through setters and read back through getters.
 * Occurrence data is held twice, once as the raw minOccurs and maxOccurs strings and once as three
 * boolean flags.
 */
package com.tibco.bw.sharedresource.salesforce.design;

import javax.xml.namespace.QName;

public class Parameter {

	private String maxOccurs;
	/**
	 * Points into the TypeEntry graph, and the setter stores the reference exactly as given.
	 */
	private TypeEntry type;
	private String name;
	private boolean nillable;
	private QName qname;
	/**
	 * Nothing here derives these flags from the minOccurs and maxOccurs strings, so whoever fills
	 * the object must set both forms so that they agree.
	 */
	private boolean minOccursIs0;
	private boolean maxOccursIsExactlyOne;
	private boolean maxOccursIsUnbounded;
	private String minOccurs;

	public void setMinOccurs(String minOccurs) {
		this.minOccurs = minOccurs;
	}

	public void setMaxOccurs(String maxOccurs) {
		this.maxOccurs = maxOccurs;
	}

	public void setType(TypeEntry type) {
		this.type = type;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNillable(boolean nillable) {
		this.nillable = nillable;
	}

	public void setQname(QName qname) {
		this.qname = qname;
	}

	public void setMinOccursIs0(boolean minOccursIs0) {
		this.minOccursIs0 = minOccursIs0;
	}

	public void setMaxOccursIsExactlyOne(boolean maxOccursIsExactlyOne) {
		this.maxOccursIsExactlyOne = maxOccursIsExactlyOne;
	}

	public void setMaxOccursIsUnbounded(boolean maxOccursIsUnbounded) {
		this.maxOccursIsUnbounded = maxOccursIsUnbounded;
	}

	public String getMinOccurs() {
		return minOccurs;
	}

	public String getMaxOccurs() {
		return maxOccurs;
	}

	public TypeEntry getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public boolean isNillable() {
		return nillable;
	}

	public QName getQName() {
		return qname;
	}

	public boolean getMinOccursIs0() {
		return minOccursIs0;
	}

	public boolean getMaxOccursIsExactlyOne() {
		return maxOccursIsExactlyOne;
	}

	public boolean getMaxOccursIsUnbounded() {
		return maxOccursIsUnbounded;
	}

}
