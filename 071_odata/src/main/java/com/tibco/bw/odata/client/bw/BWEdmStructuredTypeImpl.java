/*
 * Abstract store for a structured type's properties, navigation properties, open and abstract
 * flags, and base type; the lookup methods are left to subclasses.
 */
package com.tibco.bw.odata.client.bw;

import java.util.List;

public abstract class BWEdmStructuredTypeImpl extends BWEdmTypeImpl implements BWEdmStructuredType {

    /**
     * Holds BWEdmTyped, so it can carry navigation properties as well as the separate
     * navProperties list.
     */
    protected List<BWEdmTyped> properties;
    
    protected List<BWEdmNavigationProperty> navProperties;
    
    protected boolean isOpen;
    
    protected boolean isAbstract;
    
    protected BWEdmStructuredType baseType;

	public boolean isOpenType() {
		return isOpen;
	}

	public boolean isAbstract() {
		return isAbstract;
	}
}
