package com.tibco.bw.odata.client.bw;

/**
 * Multiplicity of an association end or typed element; each constant stores a string code given to
 * its constructor, with MANY and ONE storing their own names.
 */
public enum BWEdmMultiplicity {

	MANY("MANY"),
	ONE("ONE"),
	ZERO_TO_ONE("Z_T_O");
	

	protected String value;
	
	private BWEdmMultiplicity(String value) {
		this.value = value;
	}
}
