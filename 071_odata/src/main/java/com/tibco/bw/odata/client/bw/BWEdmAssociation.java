/*
 * Relationship type with two ends, reached by role through getEnd or directly, plus its
 * referential constraint.
 */
package com.tibco.bw.odata.client.bw;

public interface BWEdmAssociation extends BWEdmType{

	public BWEdmAssociationEnd getEnd(String end);
	
	public BWEdmAssociationEnd getEnd1();
	
	public BWEdmAssociationEnd getEnd2();
	
	public BWEdmReferentialConstraint getReferentialConstraint();
	
}
