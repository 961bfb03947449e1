/*
 * Kind of a type, exposed as a string value.
 */
package com.tibco.bw.odata.client.bw;

public interface BWEdmTypeKind {
	
	public String getValue();
}
