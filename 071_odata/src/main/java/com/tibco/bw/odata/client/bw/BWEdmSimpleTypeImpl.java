/*
 * Abstract join of BWEdmTypeImpl's stored naming fields with the BWEdmSimpleType contract; it adds
 * nothing itself.
 */
package com.tibco.bw.odata.client.bw;

public abstract class BWEdmSimpleTypeImpl extends BWEdmTypeImpl implements BWEdmSimpleType {

	
}
