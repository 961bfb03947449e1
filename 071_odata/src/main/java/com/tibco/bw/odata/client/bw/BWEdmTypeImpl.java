/*
 * Abstract base that stores name, namespace, qualified name and kind. Nothing ties qName to name
 * and namespace, and getKind is left to subclasses.
 */
package com.tibco.bw.odata.client.bw;

public abstract class BWEdmTypeImpl implements BWEdmType {

	protected String name;
	
	protected BWFullQualifiedName qName;
	
	protected String namespace;
	
	protected BWEdmTypeKind kind;
	
	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public BWFullQualifiedName getFullQualifiedName() {
        return qName;
	}

	@Override
	public String getNamespace() {
		return namespace;
	}
}
