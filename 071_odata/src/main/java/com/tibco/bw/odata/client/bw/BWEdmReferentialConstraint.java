/*
 * Links the principal and dependent roles of an association's constraint.
 */
package com.tibco.bw.odata.client.bw;

public interface BWEdmReferentialConstraint {
	
	public BWEdmReferentialConstraintRole getPrincipal();
	
	public BWEdmReferentialConstraintRole getDependent();
	
}
