/*
 * Abstract holder of an association's name, namespace, kind, ends and constraint. The fields are
 * protected and have no setters, so only subclasses or classes in this package fill them, and
 * subclasses supply the interface accessors.
 */
package com.tibco.bw.odata.client.bw;

public abstract class BWEdmAssociationImpl implements BWEdmAssociation {
	
	protected String namespace;
	
	protected String name;
	
	protected BWEdmTypeKind kind;
	
	protected BWEdmAssociationEnd end1;
	
	protected BWEdmAssociationEnd end2;
	
	protected BWEdmReferentialConstraint referentialConstraint;

	public String getNamespace() {
		return namespace;
	}
	
	public String getName() {
		return name;
	}
}
