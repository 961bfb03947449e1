/*
 * Plain holder pairing an Axiom namespace with a maxOccurs bound; neither setter checks its input.
 */
package com.tibco.bw.palette.salesforce.runtime;

import org.apache.axiom.om.OMNamespace;

public class Metadata {

	private OMNamespace namespace;

	/**
	 * Boxed, so it stays null until a bound is set.
	 */
	private Long maxOccurs;

	public void setNamespace(OMNamespace namespace) {
		this.namespace = namespace;
	}

	public OMNamespace getNamespace() {
		return namespace;
	}

	public Long getMaxOccurs() {
		return maxOccurs;
	}

	public void setMaxOccurs(Long maxOccurs) {
		this.maxOccurs = maxOccurs;
	}
}
