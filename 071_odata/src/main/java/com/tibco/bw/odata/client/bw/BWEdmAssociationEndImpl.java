package com.tibco.bw.odata.client.bw;

/**
 * Stores the three end attributes in protected fields but answers only getRole; getEntityType and
 * getMultiplicity stay abstract for subclasses.
 */
public abstract class BWEdmAssociationEndImpl implements BWEdmAssociationEnd {

	protected String role;
	
	protected BWEdmEntityType entityType;
	
	protected BWEdmMultiplicity multiplicity;
	
	@Override
	public String getRole() {
		return role;
	}

}
