/*
 * Named type that also reports its namespace, full qualified name and kind.
 */
package com.tibco.bw.odata.client.bw;

public interface BWEdmType extends BWEdmNamed {

	public BWFullQualifiedName getFullQualifiedName();
	
	public String getNamespace();
	
	public BWEdmTypeKind getKind();
}
