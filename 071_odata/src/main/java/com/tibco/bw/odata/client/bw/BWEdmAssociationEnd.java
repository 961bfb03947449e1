/*
 * One side of an association: its role name, entity type and multiplicity.
 */
package com.tibco.bw.odata.client.bw;

public interface BWEdmAssociationEnd {
	
	public String getRole();

	public BWEdmEntityType getEntityType();
	
	public BWEdmMultiplicity getMultiplicity();
    
}
