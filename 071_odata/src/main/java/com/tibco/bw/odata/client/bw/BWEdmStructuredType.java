/*
 * Type with a base type and with properties found by name or listed by name.
 */
package com.tibco.bw.odata.client.bw;

import java.util.List;

public interface BWEdmStructuredType extends BWEdmType {

	public BWEdmStructuredType getBaseType();
    
    public BWEdmTyped getProperty(String name);
    
    public List<String> getPropertyNames();
}
