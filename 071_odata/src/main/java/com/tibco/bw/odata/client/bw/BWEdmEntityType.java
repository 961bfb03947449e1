/*
 * Entity type that adds key properties, as objects and as names, navigation properties looked up
 * by name, and a stream flag.
 */
package com.tibco.bw.odata.client.bw;

import java.util.List;

public interface BWEdmEntityType extends BWEdmStructuredType {

	public boolean hasStream();
	
	public List<BWEdmProperty> getKeyProperties();
	
	public List<String> getKeyPropertyNames();
	
	public BWEdmNavigationProperty getNavigationProperty(String navigationPropName);
	
	public List<String> getNavigationPropertyNames();
}
