/*
 * Named entity set that knows its container and entity type and resolves the set reached through a
 * navigation property.
 */
package com.tibco.bw.odata.client.bw;

public interface BWEdmEntitySet extends BWEdmNamed {

	public BWEdmEntityContainer getEntityContainer();
	
	public BWEdmEntityType getEntityType();
	
	public BWEdmEntitySet getRelatedEntitySet(BWEdmNavigationProperty navigationProperty);
	
}
