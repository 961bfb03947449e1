package com.tibco.bw.odata.client.bw;

public interface BWEdmNavigationProperty extends BWEdmTyped {

    /**
     * get the relationship this navigation property is part of
     *
     * @return the relationship
     */
	public BWEdmAssociation getRelationship();

	/**
	 * Role names match BWEdmAssociationEnd.getRole on the ends this property navigates from and
	 * to.
	 */
	public String getFromRole();
	
	public String getToRole();
	
}
