/*
 * Qualified name whose string form is the stored fqn field, not built from namespace and name, so
 * all three must be set consistently.
 */
package com.tibco.bw.odata.client.bw;

public class BWFullQualifiedName {

	protected String namespace;
	
	protected String name;
	
	protected String fqn;
	
    public String getName() {
        return name;
    }
    
    public String getNamespace() {
    	return namespace;
    }
    
    public String getFullQualifiedNameAsString() {
        return fqn;
    }
}
